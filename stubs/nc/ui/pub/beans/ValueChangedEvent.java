/*
 * Stand-in for the host platform's value-change event of a reference pane: the old and new
 * selected keys.
 */
package nc.ui.pub.beans;

import java.util.EventObject;

public class ValueChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String[] oldValue;

  private final String[] newValue;

  public ValueChangedEvent(Object source, String[] oldValue, String[] newValue) {
    super(source);
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public Object getOldValue() {
    return oldValue;
  }

  public Object getNewValue() {
    return newValue;
  }
}
