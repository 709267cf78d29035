/*
 * Stand-in for the host platform's action initialiser: gives an action its code and, as its name,
 * the code itself (no language resources are here).
 */
package nc.ui.uif2.actions;

import nc.ui.uif2.NCAction;

public class ActionInitializer {

  public static void initializeAction(NCAction action, String code) {
    action.setCode(code);
    action.setBtnName(code);
  }
}
