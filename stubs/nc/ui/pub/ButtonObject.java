/*
 * Stand-in for the host platform's function-panel button: a name, a hint and a code.
 */
package nc.ui.pub;

public class ButtonObject {

  private final String name;

  private final String hint;

  private final String code;

  public ButtonObject(String name, String hint, int power, String code) {
    this.name = name;
    this.hint = hint;
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public String getHint() {
    return hint;
  }

  public String getCode() {
    return code;
  }
}
