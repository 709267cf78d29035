/*
 * Pastes copied body rows at the selected row of the current body table, then reports the pasted
 * rows to the model. doAction asks the card panel to allow line action 4 on the current body
 * table, runs the inherited paste only if that returns true, and then fires a row-edit event.
 */
package nc.ui.pubapp.uif2app.actions;

import java.awt.event.ActionEvent;

import nc.ui.pubapp.uif2app.actions.intf.ICardPanelDefaultActionProcessor;
import nc.ui.pubapp.uif2app.event.card.BodyRowEditType;
import nc.ui.pubapp.uif2app.event.card.CardBodyAfterRowEditEvent;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.actions.ActionInitializer;

public class BodyPasteLineAction extends AbstractBodyPasteLineAction implements
    ICardPanelDefaultActionProcessor {

  private static final long serialVersionUID = 3863250456233836803L;

  public BodyPasteLineAction() {
    this.setCode("PasteLine");
    NCAction action = new NCAction() {

      private static final long serialVersionUID = 1L;

      @Override
      public void doAction(ActionEvent e) throws Exception {
      }
    };
    ActionInitializer.initializeAction(action, "PasteLine");
    this.putActionValue(action);
  }

  @Override
  public void doAction() {

    // Read before the paste runs, so the event's row indexes start where the selection was when
    // the action began.
    int selectedRow =
        this.getCardPanel().getBodyPanel().getTable().getSelectedRow();
    boolean doOperateFlag =
        this.getCardPanel().doLineAction(
            super.getCardPanel().getCurrentBodyTableCode(), 4);
    if (doOperateFlag) {
      super.doAction();
      this.fireEvent(selectedRow);
    }

  }

  private void fireEvent(int selectedRow) {
    int pasteLineNumer =
        this.getCardPanel().getBillModel().getPasteLineNumer();
    if (pasteLineNumer > 0) {
      int[] rows = new int[pasteLineNumer];
      for (int i = 0; i < pasteLineNumer; i++) {
        // Rows are taken as consecutive from that selection: selection 3 with 2 pasted lines gives
        // rows 3 and 4.
        rows[i] = selectedRow + i;
      }

      // 单据类型为F1时不触发行编辑事件
      Object pk_billtype = this.getCardPanel().getHeadItem("pk_billtype") == null ? null
          : this.getCardPanel().getHeadItem("pk_billtype").getValueObject();
      // With the constant first, a null bill type, or no pk_billtype head item, fails the
      // comparison, so the event is still fired.
      if (!"F1".equals(pk_billtype)) {
        this.getModel().fireEvent(
            new CardBodyAfterRowEditEvent(this.getCardPanel(),
                BodyRowEditType.PASTELINE, rows));
      }
    }
  }

  @Override
  public int getType() {
    // Matches the code passed to doLineAction above.
    return 4;
  }

  @Override
  protected int lastPastedRow() {
    // Reports the row just above the current selection as the last pasted row.
    return this.getCardPanel().getBodyPanel().getTable().getSelectedRow() - 1;
  }
}
