/*
 * Stand-in for the host platform's base of the body paste actions: doAction pastes the lines copied
 * on the card (line action 4 at the selected line, otherwise after the last line) and selects the
 * last pasted line, if any was pasted.
 */
package nc.ui.pubapp.uif2app.actions;

import java.awt.event.ActionEvent;

import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.model.AbstractAppModel;

public abstract class AbstractBodyPasteLineAction extends NCAction {

  private static final long serialVersionUID = 1L;

  private BillCardPanel cardPanel;

  private AbstractAppModel model;

  public abstract int getType();

  protected abstract int lastPastedRow();

  public void doAction() {
    if (getType() == 4) {
      cardPanel.pasteLine();
    } else {
      cardPanel.pasteLineToTail();
    }
    int row = lastPastedRow();
    if (row >= 0 && cardPanel.getBillModel().getPasteLineNumer() > 0) {
      cardPanel.getBodyPanel().getTable().setRowSelectionInterval(row, row);
    }
  }

  @Override
  public void doAction(ActionEvent e) throws Exception {
    doAction();
  }

  /** Takes over the name, code and other values of the given action. */
  public void putActionValue(NCAction action) {
    for (Object key : action.getKeys()) {
      putValue((String) key, action.getValue((String) key));
    }
  }

  public BillCardPanel getCardPanel() {
    return cardPanel;
  }

  public void setCardPanel(BillCardPanel cardPanel) {
    this.cardPanel = cardPanel;
  }

  public AbstractAppModel getModel() {
    return model;
  }

  public void setModel(AbstractAppModel model) {
    this.model = model;
  }
}
