/*
 * Stand-in for the host platform's UI model: the node's login context, its editing state and the
 * listeners its events go to.
 */
package nc.ui.uif2.model;

import java.util.ArrayList;
import java.util.List;

import nc.ui.uif2.AppEvent;
import nc.ui.uif2.AppEventConst;
import nc.ui.uif2.AppEventListener;
import nc.ui.uif2.UIState;
import nc.vo.uif2.LoginContext;

public abstract class AbstractUIAppModel {

  private final List<AppEventListener> listeners = new ArrayList<AppEventListener>();

  private LoginContext context = new LoginContext();

  private UIState uiState = UIState.NOT_EDIT;

  public void addAppEventListener(AppEventListener l) {
    if (!listeners.contains(l)) {
      listeners.add(l);
    }
  }

  public void fireEvent(AppEvent event) {
    for (AppEventListener l : new ArrayList<AppEventListener>(listeners)) {
      l.handleEvent(event);
    }
  }

  public LoginContext getContext() {
    return context;
  }

  public UIState getUiState() {
    return uiState;
  }

  public void setUiState(UIState uiState) {
    this.uiState = uiState;
    fireEvent(new AppEvent(AppEventConst.UISTATE_CHANGED, this, uiState));
  }

  /** Puts changed data back into the model without a round trip to the server. */
  public abstract void directlyUpdate(Object obj);
}
