/*
 * Stand-in for the host platform's card edit event: the item key, the body row (-1 for the head)
 * and the new and old values.
 */
package nc.ui.pub.bill;

import java.util.EventObject;

public class BillEditEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String key;

  private final int row;

  private final Object value;

  private final Object oldValue;

  public BillEditEvent(Object source, String key, int row, Object value, Object oldValue) {
    super(source);
    this.key = key;
    this.row = row;
    this.value = value;
    this.oldValue = oldValue;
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
