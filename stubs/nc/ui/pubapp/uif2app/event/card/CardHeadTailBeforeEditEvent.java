/*
 * Stand-in for the host platform's event that a card's head item is about to be edited.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;

public class CardHeadTailBeforeEditEvent extends CardEditEvent {

  public CardHeadTailBeforeEditEvent(BillCardPanel card, String key) {
    super("CardHeadTailBeforeEditEvent", card, key);
  }
}
