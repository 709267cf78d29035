/*
 * Pastes copied body rows after the last row of the current body table, then reports the pasted
 * rows to the model. It follows the same flow as the insert-at-selection paste but uses line
 * action code 5, and the event names the rows at the end of the table.
 */
package nc.ui.pubapp.uif2app.actions;

import java.awt.event.ActionEvent;

import nc.ui.pubapp.uif2app.actions.intf.ICardPanelDefaultActionProcessor;
import nc.ui.pubapp.uif2app.event.card.BodyRowEditType;
import nc.ui.pubapp.uif2app.event.card.CardBodyAfterRowEditEvent;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.actions.ActionInitializer;

public class BodyPasteToTailAction extends AbstractBodyPasteLineAction
    implements ICardPanelDefaultActionProcessor {

  private static final long serialVersionUID = -3045319122603006824L;

  public BodyPasteToTailAction() {
    this.setCode("PasteLineToTail");
    NCAction action = new NCAction() {

      private static final long serialVersionUID = 1L;

      @Override
      public void doAction(ActionEvent e) throws Exception {
      }
    };
    ActionInitializer.initializeAction(action, "PasteLineToTail");
    this.putActionValue(action);
  }

  @Override
  public void doAction() {
    boolean doOperateFlag =
        this.getCardPanel().doLineAction(
            super.getCardPanel().getCurrentBodyTableCode(), 5);
    if (doOperateFlag) {
      super.doAction();
      this.fireEvent();
    }
  }

  private void fireEvent() {
    // Read after the paste, so the last pasteLineNumer rows are the new ones: 10 rows after
    // pasting 3 gives rows 7, 8 and 9.
    int rowCount = getCardPanel().getBillModel().getRowCount();
    int pasteLineNumer =
        this.getCardPanel().getBillModel().getPasteLineNumer();
    if (pasteLineNumer > 0) {
      int[] rows = new int[pasteLineNumer];
      for (int i = 0; i < pasteLineNumer; i++) {
        rows[i] = rowCount - pasteLineNumer + i;
      }
      // 单据类型为F1时不触发行编辑事件
      Object pk_billtype = this.getCardPanel().getHeadItem("pk_billtype") == null ? null
          : this.getCardPanel().getHeadItem("pk_billtype").getValueObject();
      // A null bill type, or no pk_billtype head item, passes this check.
      if (!"F1".equals(pk_billtype)) {
        this.getModel().fireEvent(
            new CardBodyAfterRowEditEvent(this.getCardPanel(),
                BodyRowEditType.PASTELINETOTAIL, rows));
      }
    }
  }

  @Override
  public int getType() {
    // Matches the code passed to doLineAction above.
    return 5;
  }

  @Override
  protected int lastPastedRow() {
    // The table's final row is reported as the last pasted row; an empty table gives -1.
    return this.getCardPanel().getBodyPanel().getTable().getRowCount() - 1;
  }
}
