/*
 * Stand-in for the host platform's event that a card's body cell is about to be edited.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;

public class CardBodyBeforeEditEvent extends CardEditEvent {

  public CardBodyBeforeEditEvent(BillCardPanel card, String key) {
    super("CardBodyBeforeEditEvent", card, key);
  }
}
