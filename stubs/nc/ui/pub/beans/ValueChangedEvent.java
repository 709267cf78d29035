/*
 * Stand-in for the host platform's value-change event of a reference pane: the newly selected keys.
 */
package nc.ui.pub.beans;

import java.util.EventObject;

public class ValueChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String[] newValue;

  public ValueChangedEvent(Object source, String[] newValue) {
    super(source);
    this.newValue = newValue;
  }

  public Object getNewValue() {
    return newValue;
  }
}
