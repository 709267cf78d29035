/*
 * Stand-in for the host platform's call context: the logged-in user, as WorkbenchEnvironment
 * gives it.
 */
package nc.bs.framework.common;

import nc.desktop.ui.WorkbenchEnvironment;

public class InvocationInfoProxy {

  private static final InvocationInfoProxy INSTANCE = new InvocationInfoProxy();

  public static InvocationInfoProxy getInstance() {
    return INSTANCE;
  }

  public String getUserCode() {
    return WorkbenchEnvironment.getInstance().getLoginUser().getUser_code();
  }
}
