/*
 * Stand-in for the host platform's function-panel button: a name and a hint.
 */
package nc.ui.pub;

public class ButtonObject {

  private final String name;

  private final String hint;

  public ButtonObject(String name, String hint, int power, String code) {
    this.name = name;
    this.hint = hint;
  }

  public String getName() {
    return name;
  }

  public String getHint() {
    return hint;
  }
}
