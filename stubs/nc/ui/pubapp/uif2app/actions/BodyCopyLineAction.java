/*
 * Stand-in for the host platform's copy-line action of a card body: remembers copies of the
 * selected body lines on the card, for the paste actions.
 */
package nc.ui.pubapp.uif2app.actions;

import java.awt.event.ActionEvent;

import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.actions.ActionInitializer;

public class BodyCopyLineAction extends NCAction {

  private static final long serialVersionUID = 1L;

  private BillCardPanel cardPanel;

  public BodyCopyLineAction() {
    ActionInitializer.initializeAction(this, "CopyLine");
  }

  @Override
  public void doAction(ActionEvent e) throws Exception {
    cardPanel.copyLine();
  }

  public void setCardPanel(BillCardPanel cardPanel) {
    this.cardPanel = cardPanel;
  }
}
