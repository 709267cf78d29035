/*
 * Runs the query action of the baod node against four seeded orders and checks what the model and
 * the card show. query answers the query dialog with an org and a clerk, then collects the primary
 * keys from the model's data in order. b1 and b2 are live org1 orders, b3 belongs to org2, and b4
 * is in org1 but has dr 1.
 */
package nc.ui.hr.baod_orders.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import nc.desktop.ui.Workbench;
import nc.test.TestSupport;
import nc.ui.hr.baod_orders.view.ShowBillForm;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pubapp.uif2app.query2.action.QueryAction;
import nc.vo.th.baod.entity.AggBaodVO;

public class Baod_ordersQueryTest {

  private Workbench baod;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDb();
    order("b1", "org1", "p1", "pkA,pkB", 0);
    order("b2", "org1", "p2", "pkC", 0);
    order("b3", "org2", "p1", "pkD", 0);
    // With dr 1, this order appears in no result.
    order("b4", "org1", "p1", "pkE", 1);
    baod = Workbench.open("baod");
  }

  private static void order(String pk, String org, String clerk, String def6, int dr) throws Exception {
    TestSupport.exec("insert into baod_order (pk_baod_order, pk_org, clerkcode, def6, start_cycle, bdamount, dr)"
        + " values (?, ?, ?, ?, ?, ?, ?)", pk, org, clerk, def6, "2024-01-01 00:00:00", 1000, dr);
  }

  /** Presses the query button and answers its dialog with the given conditions. */
  private List<String> query(String org, String clerk) throws Exception {
    // Armed before the action, since the action opens the dialog.
    TestSupport.answer("确定", org, clerk);
    baod.getPart(QueryAction.class).actionPerformed(new ActionEvent(this, 0, "Query"));
    List<String> pks = new ArrayList<String>();
    for (Object o : baod.getModel().getData()) {
      pks.add(((AggBaodVO) o).getParentVO().getPrimaryKey());
    }
    return pks;
  }

  private UIRefPane ref(String key) {
    return (UIRefPane) baod.getPart(ShowBillForm.class).getBillCardPanel().getHeadItem(key).getComponent();
  }

  @Test
  public void queryByOrgLoadsItsLiveOrdersAndShowsTheFirst() throws Exception {
    // The windows open before the query, so that the query dialog can be picked out afterwards.
    List<Window> before = Arrays.asList(Window.getWindows());
    assertEquals("[b1, b2]", query("org1", "").toString());
    // The first order of the result is the one shown on the card.
    assertEquals("p1", ref("clerkcode").getRefPK());
    assertEquals("2024-01-01", baod.getPart(ShowBillForm.class).getBillCardPanel().getHeadItem("start_cycle")
        .getValueObject().toString());
    String clerkOrg = null;
    for (Window w : Window.getWindows()) {
      if (w instanceof UIDialog && !before.contains(w)) {
        // the query dialog's condition panel holds label, pk_org, label, clerkcode
        JPanel conditions = (JPanel) ((UIDialog) w).getContentPane().getComponent(0);
        // Index 3 is the clerkcode ref, scoped to the org chosen in the dialog.
        clerkOrg = ((UIRefPane) conditions.getComponent(3)).getRefModel().getPk_org();
      }
    }
    assertEquals("org1", clerkOrg);
  }

  @Test
  public void conditionsCombineAndNoMatchLoadsNothing() throws Exception {
    assertEquals("[b2]", query("org1", "p2").toString());
    // No match clears the selection as well as the card's clerk ref.
    assertEquals("[]", query("org2", "p2").toString());
    assertNull(baod.getModel().getSelectedData());
    assertNull(ref("clerkcode").getRefPK());
  }

  @Test
  public void shownOrderRestoresEveryDef6Key() throws Exception {
    query("org1", "");
    assertArrayEquals(new String[] {"pkA", "pkB"}, ref("def6").getRefPKs());
    // Changing the selected row reloads def6 from that order's comma list.
    baod.getModel().setSelectedRow(1);
    assertArrayEquals(new String[] {"pkC"}, ref("def6").getRefPKs());
    baod.getModel().setSelectedRow(0);
    assertArrayEquals(new String[] {"pkA", "pkB"}, ref("def6").getRefPKs());
  }
}
