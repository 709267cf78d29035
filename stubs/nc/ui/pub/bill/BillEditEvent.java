/*
 * Stand-in for the host platform's card edit event: the item key and the body row (-1 for the
 * head).
 */
package nc.ui.pub.bill;

import java.util.EventObject;

public class BillEditEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String key;

  private final int row;

  public BillEditEvent(Object source, String key, int row) {
    super(source);
    this.key = key;
    this.row = row;
  }

  public String getKey() {
    return key;
  }

  public int getRow() {
    return row;
  }
}
