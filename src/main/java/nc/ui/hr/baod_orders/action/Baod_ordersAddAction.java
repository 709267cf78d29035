/*
 * Switches the bound app model into ADD state when triggered. The action is enabled only while the
 * model is in NOT_EDIT, so adding cannot start during another edit.
 */
package nc.ui.hr.baod_orders.action;

import java.awt.event.ActionEvent;

import nc.ui.pubapp.uif2app.actions.AbstractReferenceAction;
import nc.ui.uif2.UIState;
import nc.ui.uif2.model.AbstractAppModel;

public class Baod_ordersAddAction extends AbstractReferenceAction {

  private static final long serialVersionUID = 1L;

  private AbstractAppModel model;

  @Override
  public void doAction(ActionEvent e) throws Exception {
    this.model.setUiState(UIState.ADD);
  }

  public AbstractAppModel getModel() {
    return this.model;
  }

  /**
   * Must be called before the action is used, because doAction and isActionEnable dereference the
   * model. Registering as a listener lets enablement be re-evaluated on model events.
   */
  public void setModel(AbstractAppModel model) {
    this.model = model;
    this.model.addAppEventListener(this);
  }

  @Override
  protected boolean isActionEnable() {
    if (this.model.getUiState() == UIState.NOT_EDIT) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean isManual() {
    return true;
  }
}
