/*
 * Stand-in for the host platform's card edit events: the card, the item key, the body row (-1 for
 * the head) and the new and old values.
 */
package nc.ui.pubapp.uif2app.event.card;

import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.AppEvent;

public class CardEditEvent extends AppEvent {

  private final String key;

  private final int row;

  private final Object value;

  private final Object oldValue;

  public CardEditEvent(String type, BillCardPanel card, String key, int row, Object value, Object oldValue) {
    super(type, card, null);
    this.key = key;
    this.row = row;
    this.value = value;
    this.oldValue = oldValue;
  }

  public BillCardPanel getBillCardPanel() {
    return (BillCardPanel) getSource();
  }

  public String getKey() {
    return key;
  }

  public int getRow() {
    return row;
  }

  public Object getValue() {
    return value;
  }

  public Object getOldValue() {
    return oldValue;
  }
}
