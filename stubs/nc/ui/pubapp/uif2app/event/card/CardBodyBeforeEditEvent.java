/*
 * Stand-in for the host platform's event that a card's body cell is about to be edited.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;

public class CardBodyBeforeEditEvent extends CardEditEvent {

  public CardBodyBeforeEditEvent(BillCardPanel card, String key, int row, Object value, Object oldValue) {
    super("CardBodyBeforeEditEvent", card, key, row, value, oldValue);
  }
}
