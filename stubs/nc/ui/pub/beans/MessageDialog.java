/*
 * Stand-in for the host platform's message boxes: real modal dialogs. showYesNoDlg answers
 * ID_YES (4) or ID_NO (8).
 */
package nc.ui.pub.beans;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageDialog {

  public static final int ID_OK = 1;

  public static final int ID_CANCEL = 2;

  public static final int ID_YES = 4;

  public static final int ID_NO = 8;

  public static int showHintDlg(Component parent, String title, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.INFORMATION_MESSAGE);
    return ID_OK;
  }

  public static int showErrorDlg(Component parent, String title, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.ERROR_MESSAGE);
    return ID_OK;
  }

  public static int showYesNoDlg(Component parent, String title, String msg) {
    int answer = JOptionPane.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_OPTION);
    return answer == JOptionPane.YES_OPTION ? ID_YES : ID_NO;
  }
}
