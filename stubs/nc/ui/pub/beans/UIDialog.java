/*
 * Stand-in for the host platform's dialog: a modal JDialog whose showModal answers ID_OK (1) after
 * closeOK and ID_CANCEL (2) after closeCancel or when the window is closed.
 */
package nc.ui.pub.beans;

import java.awt.Frame;

import javax.swing.JDialog;

public class UIDialog extends JDialog {

  private static final long serialVersionUID = 1L;

  public static final int ID_OK = 1;

  public static final int ID_CANCEL = 2;

  private int result = ID_CANCEL;

  public UIDialog() {
    super((Frame) null, true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public int showModal() {
    result = ID_CANCEL;
    setLocationRelativeTo(null);
    setVisible(true);
    return result;
  }

  public void closeOK() {
    result = ID_OK;
    dispose();
  }

  public void closeCancel() {
    result = ID_CANCEL;
    dispose();
  }
}
