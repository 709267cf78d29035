/*
 * Stand-in for the host platform's event that a card's head item was edited.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;

public class CardHeadTailAfterEditEvent extends CardEditEvent {

  public CardHeadTailAfterEditEvent(BillCardPanel card, String key) {
    super("CardHeadTailAfterEditEvent", card, key);
  }
}
