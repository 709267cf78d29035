/*
 * Stand-in for the host platform's separator between function-panel buttons.
 */
package nc.ui.pub;

public class SeparatorButtonObject extends ButtonObject {

  public SeparatorButtonObject() {
    super("", "", 0, "separator");
  }
}
