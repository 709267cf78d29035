/*
 * Stand-in for the host platform's listener of a reference pane's value.
 */
package nc.ui.pub.beans;

public interface ValueChangedListener {

  void valueChanged(ValueChangedEvent e);
}
