/*
 * Stand-in for the host platform's event that body lines of a card were inserted by a line action.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.AppEvent;

public class CardBodyAfterRowEditEvent extends AppEvent {

  private final BodyRowEditType rowEditType;

  private final int[] rows;

  public CardBodyAfterRowEditEvent(BillCardPanel card, BodyRowEditType rowEditType, int[] rows) {
    super("CardBodyAfterRowEdit", card, null);
    this.rowEditType = rowEditType;
    this.rows = rows;
  }

  public BillCardPanel getBillCardPanel() {
    return (BillCardPanel) getSource();
  }

  public BodyRowEditType getRowEditType() {
    return rowEditType;
  }

  public int[] getRows() {
    return rows;
  }
}
