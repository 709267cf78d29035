/*
 * Stand-in for the host platform's card edit events: the card and the key of the edited item.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.AppEvent;

public class CardEditEvent extends AppEvent {

  private final String key;

  public CardEditEvent(String type, BillCardPanel card, String key) {
    super(type, card, null);
    this.key = key;
  }

  public BillCardPanel getBillCardPanel() {
    return (BillCardPanel) getSource();
  }

  public String getKey() {
    return key;
  }
}
