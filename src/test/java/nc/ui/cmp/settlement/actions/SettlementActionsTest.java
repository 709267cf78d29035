/*
 * Drives the settlement node's card transfer, list transfer and ZfNewAction against thirteen pay
 * bills seeded in H2 and picked by list row. Each test selects rows, presses an action while a
 * helper thread answers its dialog, then checks the line statuses and paying users read back by
 * statuses() and the status bar text. The combined payment also shows an e-bank dialog titled CMP,
 * which ebank() answers.
 */
package nc.ui.cmp.settlement.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import nc.bs.framework.common.NCLocator;
import nc.desktop.ui.Workbench;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.test.TestSupport;
import nc.ui.cmp.settlement.view.SettlementListView;
import nc.ui.uif2.NCAction;
import nc.vo.cmp.settlement.SettlementAggVO;

public class SettlementActionsTest {

  /**
   * The paying user expected in settleuser after a payment, taken from the nc.user.pk property
   * when it is set.
   */
  private static final String USER = System.getProperty("nc.user.pk", "1001USER0000000001");

  /**
   * Answers the e-bank dialog, which is closed by setting its pane's value rather than by clicking
   * a button, so TestSupport.answer is not used for it.
   */
  private static final ExecutorService ANSWERS = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r);
    t.setDaemon(true);
    return t;
  });

  private Workbench node;

  /**
   * Rows by bill code: 0 JS001 CNY 100 + 50 without payee account, 1 JS002 USD 80, 2 JS003 CNY 30,
   * 3 JS004 CNY 45 (JS003/JS004 same accounts), 4 JS005 DS, 5 JS006 receipt, 6 JS007 primal 99 of
   * 90, 7 JS008 unsigned, 8 JS009 inner account, 9 JS010 pk_ftsbill, 10 JS011 reset line, 11 JS012
   * paid, 12 JS013 DS without payee account.
   */
  @Before
  public void setUp() throws Exception {
    TestSupport.resetDb();
    TestSupport.exec("insert into bd_currtype values ('CNY', '人民币', 2), ('USD', '美元', 2)");
    // Arguments are code, type, line settlestatus, busistatus, head amount, pk_ftsbill, then the
    // lines; JS001 has two lines, 100 to B1 and 50 without payee account.
    bill("JS001", "D5", 0, 2, 150, null, "a", 100, "CNY", "B1", "b", 50, "CNY", null);
    bill("JS002", "D5", 0, 2, 80, null, "a", 80, "USD", "B2");
    bill("JS003", "D5", 0, 2, 30, null, "a", 30, "CNY", "B1");
    bill("JS004", "D5", 0, 2, 45, null, "a", 45, "CNY", "B1");
    bill("JS005", "DS", 0, 2, 20, null, "a", 20, "CNY", "B3");
    bill("JS006", "D4", 0, 2, 10, null, "a", 10, "CNY", "B1");
    // JS006 becomes a receipt: head direction 0.
    TestSupport.exec("update cmp_settlement set direction = 0 where billcode = 'JS006'");
    bill("JS007", "D5", 0, 2, 99, null, "a", 90, "CNY", "B1");
    bill("JS008", "D5", 0, 1, 10, null, "a", 10, "CNY", "B1");
    bill("JS009", "D5", 0, 2, 10, null, "a", 10, "CNY", "B1");
    TestSupport.exec("update cmp_detail set inneraccount = 'Y' where pk_detail = 'JS009a'");
    bill("JS010", "D5", 0, 2, 10, "F1", "a", 10, "CNY", "B1");
    bill("JS011", "D5", 3, 2, 10, null, "a", 10, "CNY", "B1");
    bill("JS012", "D5", 1, 2, 10, null, "a", 10, "CNY", "B1");
    bill("JS013", "DS", 0, 2, 20, null, "a", 20, "CNY", null);
    node = Workbench.open("settlement");
  }

  /** A signed pay bill whose lines (suffix, pay, currency, payee account) pay from account A1. */
  private static void bill(String code, String type, int status, int busistatus, int primal, String fts,
      Object... lines) throws Exception {
    // The head amount primal is what the line sum is checked against: JS007 heads 99 over one 90
    // line.
    TestSupport.exec("insert into cmp_settlement values (?, ?, ?, 1, ?, ?, ?)", code, code, type, busistatus,
        primal, fts);
    // Groups of four per line; pk_detail is the code plus the suffix, such as JS001a, and pay_last
    // equals pay.
    for (int i = 0; i < lines.length; i += 4) {
      TestSupport.exec("insert into cmp_detail (pk_detail, pk_settlement, direction, settlestatus, pk_currtype, "
          + "pay, pay_last, pk_account, pk_oppaccount, inneraccount) values (?, ?, 1, ?, ?, ?, ?, 'A1', ?, 'N')",
          code + lines[i], code, status, lines[i + 2], lines[i + 1], lines[i + 1], lines[i + 3]);
    }
  }

  private void select(int... rows) {
    JTable table = node.getPart(SettlementListView.class).getTable();
    // Cleared first, so exactly the given rows end up selected.
    table.clearSelection();
    for (int row : rows) {
      table.addRowSelectionInterval(row, row);
    }
  }

  /** Presses the action, answering its first dialog with the button; the dialog's message. */
  private String press(Class<? extends NCAction> type, String button) throws Exception {
    Future<String> answer = TestSupport.answer(button);
    node.getPart(type).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    return answer.get();
  }

  /** Answers the e-bank dialog (titled by the module "CMP") with the option; its message. */
  private static Future<String> ebank(final int option) {
    return ANSWERS.submit(() -> {
      // Polls every 50 ms for up to 20 s for a showing dialog titled CMP and takes its first
      // content component as the option pane.
      for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
        for (Window w : Window.getWindows()) {
          if (w.isShowing() && w instanceof JDialog && "CMP".equals(((JDialog) w).getTitle())) {
            JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            Thread.sleep(100); // the pane resets its value once it is shown
            // Setting the value on the event thread closes the pane as choosing that option would.
            SwingUtilities.invokeAndWait(() -> pane.setValue(option));
            return (String) pane.getMessage();
          }
        }
      }
      throw new IllegalStateException("no e-bank dialog");
    });
  }

  /** The lines whose key is like the pattern, in key order, as "line=settlestatus user" texts. */
  @SuppressWarnings("unchecked")
  private static String statuses(String like) throws Exception {
    SQLParameter param = new SQLParameter();
    param.addParam(like);
    // nvl gives - for a line no user settled; the list's toString yields [a, b].
    List<Object> rows = (List<Object>) NCLocator.getInstance().lookup(IUAPQueryBS.class).executeQuery(
        "select pk_detail || '=' || settlestatus || ' ' || nvl(settleuser, '-') from cmp_detail "
            + "where pk_detail like ? order by pk_detail", param, new ColumnListProcessor());
    return rows.toString();
  }

  private String statusBar() {
    return node.getModel().getContext().getStatusBar().getText();
  }

  @Test
  public void cardTransferPaysTheBillOrTheSalaryBillAndSumsFailedLinesByCurrency() throws Exception {
    select(0);
    press(SettleNetPayTransferAction.class, TestSupport.YES);
    // Line a pays (1) and line b, without payee account, fails (2); both record the user.
    assertEquals("[JS001a=1 " + USER + ", JS001b=2 " + USER + "]", statuses("JS001%"));
    // Failed amounts are summed per currency name with two decimals: the 50 of JS001b.
    assertEquals("03607set-00511" + "03607set-0011\t人民币: 50.00\n", statusBar());
    SettlementAggVO shown = (SettlementAggVO) node.getPart(SettlementCardEditor.class).getValue();
    assertEquals(Integer.valueOf(2), shown.getChildrenVO()[1].getSettlestatus());
    // The card shows the refreshed bill, and it equals row 0 of the model.
    assertEquals(shown, node.getModel().getData().get(0));
    select(4);
    press(SettleNetPayTransferAction.class, TestSupport.YES);
    assertEquals("[JS005a=1 " + USER + "]", statuses("JS005%"));
    // JS013 is a DS bill without payee account; its 20 shows as failed.
    select(12);
    press(SettleNetPayTransferAction.class, TestSupport.YES);
    assertEquals("03607set-00511" + "03607set-0011\t人民币: 20.00\n", statusBar());
  }

  @Test
  public void listTransferReportsEachBill() throws Exception {
    select(1, 2);
    press(SettleListNetPayTransferAction.class, TestSupport.YES);
    // JS002 in USD and JS003 in CNY are both reported by code.
    assertEquals("03607set-00512" + "03607set-0054\nJS002 ;JS003 ;", statusBar());
    assertEquals("[JS002a=1 ", statuses("JS002%").substring(0, 10));
    assertEquals(Integer.valueOf(1), ((SettlementAggVO) node.getModel().getData().get(2)).getChildrenVO()[0]
        .getSettlestatus());
    // one bill paid, one with a failed line: both reported
    select(0, 3);
    press(SettleListNetPayTransferAction.class, TestSupport.YES);
    assertEquals("03607set-00511" + "03607set-0054\nJS004 ;\nJS001\n03607set-00531笔支付失败: 收款账户为空\n", statusBar());
    // the bill with a failed line alone: no success, the failed count and its failure reported
    select(0);
    press(SettleListNetPayTransferAction.class, TestSupport.YES);
    assertEquals("03607set-00551" + "03607set-0054\nJS001\n03607set-00531笔支付失败: 收款账户为空\n", statusBar());
    // a lone DS bill goes to the salary transfer of the server
    select(4);
    press(SettleListNetPayTransferAction.class, TestSupport.YES);
    assertEquals("03607set-00511" + "03607set-0011", statusBar());
    assertTrue(statuses("JS005%").startsWith("[JS005a=1 "));
  }

  @Test
  public void combinedPaymentPaysOneSummedPayment() throws Exception {
    select(2, 3);
    Future<String> ebank = ebank(JOptionPane.CANCEL_OPTION);
    press(ZfNewAction.class, TestSupport.YES);
    ebank.get();
    // Cancelling the e-bank dialog leaves JS003a unsettled, with no user, and the status bar
    // blank.
    assertEquals("[JS003a=0 -]", statuses("JS003%"));
    assertEquals(" ", statusBar());
    ebank = ebank(JOptionPane.OK_OPTION);
    press(ZfNewAction.class, TestSupport.YES);
    // JS003 and JS004 share payer, payee and currency, so their 30 and 45 combine into one payment
    // of 75.
    assertEquals("1 笔网上支付:\nJS003,JS004  A1 → B1  人民币 75", ebank.get());
    assertTrue(statuses("JS00%").contains("JS003a=1 ") && statuses("JS00%").contains("JS004a=1 "));
    assertEquals("03607set-0051", statusBar());
  }

  @Test
  public void checksStopThePayment() throws Exception {
    select(6);
    assertEquals("业务单据编号:JS007，表体合计金额不等于表头金额!", press(SettleNetPayTransferAction.class, TestSupport.OK));
    select(1, 6);
    // The list check reports the same amount mismatch as the card, but with an ASCII comma.
    assertEquals("业务单据编号:JS007,表体合计金额不等于表头金额!", press(SettleListNetPayTransferAction.class, TestSupport.OK));
    select(1, 4);
    // A DS bill selected with another bill stops the list transfer.
    assertEquals("03607set1-0227", press(SettleListNetPayTransferAction.class, TestSupport.OK));
    select(0, 2);
    // JS001 has a line without payee account, so the combined payment refuses it.
    assertEquals("业务单据编号:JS001，收款账户为空，不能合并支付!", press(ZfNewAction.class, TestSupport.OK));
    select(11);
    // With JS012 already paid, the card transfer reports in the status bar instead of a dialog, so
    // it is called directly.
    node.getPart(SettleNetPayTransferAction.class).actionPerformed(null);
    assertEquals("03607set1-0078: 03607set1-0079", statusBar());
    // No line of any bill carries the user: none of these checks paid anything.
    assertTrue(!statuses("%").contains(USER));
  }

  @Test
  public void buttonsFollowTheSelection() {
    // row -> card, list, combined enabled
    int[][] rules = {{1, 1, 1, 1}, {4, 1, 1, 0}, {5, 0, 0, 0}, {7, 0, 0, 0}, {8, 0, 0, 0}, {9, 0, 0, 0},
        {10, 0, 0, 0}};
    // Row 1 (JS002) enables all three, the DS bill of row 4 all but the combined payment, and the
    // receipt, unsigned, inner-account, pk_ftsbill and reset-line rows none.
    for (int[] rule : rules) {
      select(rule[0]);
      String row = "row " + rule[0];
      assertEquals(row, rule[1] == 1, node.getPart(SettleNetPayTransferAction.class).isEnabled());
      assertEquals(row, rule[2] == 1, node.getPart(SettleListNetPayTransferAction.class).isEnabled());
      assertEquals(row, rule[3] == 1, node.getPart(ZfNewAction.class).isEnabled());
    }
  }
}
