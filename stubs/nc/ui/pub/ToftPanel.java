/*
 * Stand-in for the host platform's function panel: a panel with a title and toolbar buttons whose
 * presses go to onButtonClicked.
 */
package nc.ui.pub;

import javax.swing.JPanel;

public abstract class ToftPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private ButtonObject[] buttons = new ButtonObject[0];

  public ToftPanel() {
  }

  public void setButtons(ButtonObject[] buttons) {
    this.buttons = buttons;
  }

  public ButtonObject[] getButtons() {
    return buttons;
  }

  public abstract String getTitle();

  public abstract void onButtonClicked(ButtonObject bo);
}
