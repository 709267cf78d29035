/*
 * Stand-in for the host platform's cash-management context helper: the logged-in user.
 */
package nc.cmp.utils;

import nc.desktop.ui.WorkbenchEnvironment;

public class DataUtil {

  public static String getCurrentUser() {
    return WorkbenchEnvironment.getInstance().getLoginUser().getPrimaryKey();
  }
}
