/*
 * Tests the body copy, paste and paste-to-tail actions of the payable node. Each test opens the
 * node, gives its bill card five body lines whose def1 values are L0 to L4, and runs the actions
 * by calling actionPerformed on them directly. Results are checked in three places: the def1
 * values of all rows joined in order, the status bar text, and the selected table row. The node's
 * model listener writes each row-edit event to the status bar as its type followed by its rows.
 */
package nc.ui.pubapp.uif2app.actions;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import org.junit.Before;
import org.junit.Test;

import nc.desktop.ui.Workbench;
import nc.ui.arap.view.ArapBillCardForm;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.NCAction;

public class BodyPasteActionsTest {

  private Workbench node;

  private BillCardPanel cp;

  @Before
  public void setUp() {
    // Runs before each test, so every test starts from a newly opened node with its own model and
    // five lines; getPart finds the form by its type among the joined parts.
    node = Workbench.open("payable");
    cp = node.getPart(ArapBillCardForm.class).getBillCardPanel();
    fiveLines(cp);
  }

  private static void fiveLines(BillCardPanel card) {
    for (int i = 0; i < 5; i++) {
      card.addLine();
      card.setBodyValueAt("L" + i, i, "def1");
    }
  }

  private void press(Class<? extends NCAction> action) {
    // The test itself is the event source and the command string is empty; the action runs
    // directly, without going through a toolbar button.
    node.getPart(action).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
  }

  /** Copies rows 0-1, selects the given row and presses the paste action. */
  private void copyAndPaste(int selected, Class<? extends NCAction> paste) {
    cp.getBodyPanel().getTable().setRowSelectionInterval(0, 1);
    press(BodyCopyLineAction.class);
    // The copy has already read the selection of rows 0-1, so the single row selected here only
    // sets where the paste goes.
    cp.getBodyPanel().getTable().setRowSelectionInterval(selected, selected);
    press(paste);
  }

  private String lines() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < cp.getRowCount(); i++) {
      s.append(cp.getBodyValueAt(i, "def1")).append(' ');
    }
    // trim removes the trailing separator; a row with no def1 would show up as "null".
    return s.toString().trim();
  }

  private String statusBar() {
    return node.getModel().getContext().getStatusBar().getText();
  }

  @Test
  public void pasteInsertsTheCopiedLinesAtTheSelection() {
    copyAndPaste(2, BodyPasteLineAction.class);
    // The two copied rows go in before L2, so rows 2 and 3 hold L0 L1, the event names rows [2,
    // 3], and the last pasted row (3) ends up selected.
    assertEquals("L0 L1 L0 L1 L2 L3 L4", lines());
    assertEquals("PASTELINE [2, 3]", statusBar());
    assertEquals(3, cp.getBodyPanel().getTable().getSelectedRow());
  }

  @Test
  public void pasteToTailAppendsTheCopiedLines() {
    copyAndPaste(2, BodyPasteLineAction.class);
    press(BodyPasteToTailAction.class);
    // After the first paste the body has 7 rows, so the tail copies land at rows 7 and 8.
    assertEquals("L0 L1 L0 L1 L2 L3 L4 L0 L1", lines());
    assertEquals("PASTELINETOTAIL [7, 8]", statusBar());
    assertEquals(8, cp.getBodyPanel().getTable().getSelectedRow());
  }

  @Test
  public void onlyBillTypeF1OrNothingCopiedFireNoEvent() {
    // Nothing has been copied yet, so both paste actions leave the five lines unchanged.
    press(BodyPasteLineAction.class);
    press(BodyPasteToTailAction.class);
    assertEquals("L0 L1 L2 L3 L4", lines());

    // With bill type F1 the lines are still pasted, but the status bar stays a single space, so no
    // row-edit message reached it.
    cp.setHeadItem("pk_billtype", "F1");
    copyAndPaste(2, BodyPasteLineAction.class);
    press(BodyPasteToTailAction.class);
    assertEquals("L0 L1 L0 L1 L2 L3 L4 L0 L1", lines());
    assertEquals(" ", statusBar());

    // A new card without a pk_billtype head item is put into all three actions; pasting rows 0-1
    // at row 4 reports the event again, as [4, 5].
    cp = new BillCardPanel();
    fiveLines(cp);
    node.getPart(BodyPasteLineAction.class).setCardPanel(cp);
    node.getPart(BodyPasteToTailAction.class).setCardPanel(cp);
    node.getPart(BodyCopyLineAction.class).setCardPanel(cp);
    // a card without a pk_billtype head item
    copyAndPaste(4, BodyPasteLineAction.class);
    assertEquals("PASTELINE [4, 5]", statusBar());
    press(BodyPasteToTailAction.class);
    // The body had 5 + 2 = 7 rows, so the tail paste fills rows 7 and 8.
    assertEquals("L0 L1 L2 L3 L0 L1 L4 L0 L1", lines());
    assertEquals("PASTELINETOTAIL [7, 8]", statusBar());
  }
}
