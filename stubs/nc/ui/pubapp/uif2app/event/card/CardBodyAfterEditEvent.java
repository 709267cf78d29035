/*
 * Stand-in for the host platform's event that a card's body cell was edited.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;

public class CardBodyAfterEditEvent extends CardEditEvent {

  public CardBodyAfterEditEvent(BillCardPanel card, String key) {
    super("CardBodyAfterEditEvent", card, key);
  }
}
