/*
 * Stand-in for the host platform's base of actions that refer to the node's model.
 */
package nc.ui.pubapp.uif2app.actions;

import nc.ui.uif2.NCAction;

public abstract class AbstractReferenceAction extends NCAction {

  private static final long serialVersionUID = 1L;

  /** True when the action's enabled state is decided by isActionEnable alone. */
  protected boolean isManual() {
    return false;
  }
}
