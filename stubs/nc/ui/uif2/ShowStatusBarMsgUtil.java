/*
 * Stand-in for the host platform's status-bar messages: writes to the status bar of the node whose
 * context is given.
 */
package nc.ui.uif2;

import nc.vo.uif2.LoginContext;

public class ShowStatusBarMsgUtil {

  public static void showStatusBarMsg(String msg, LoginContext context) {
    context.setStatusMessage(msg);
  }

  public static void showErrorMsg(String title, String msg, LoginContext context) {
    context.setStatusMessage(title + ": " + msg);
  }
}
