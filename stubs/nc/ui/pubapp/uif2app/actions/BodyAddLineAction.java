/*
 * Stand-in for the host platform's base of card body line actions, with the toolbar settings of an
 * action: its name, whether the toolbar shows the name beside the icon and whether it shows the
 * button at all.
 */
package nc.ui.pubapp.uif2app.actions;

import nc.ui.uif2.NCAction;

public abstract class BodyAddLineAction extends NCAction {

  private static final long serialVersionUID = 1L;

  private boolean showNameInToolbar;

  private boolean isShow = true;

  public void setName(String name) {
    putValue(NAME, name);
  }

  public void setShowNameInToolbar(boolean showNameInToolbar) {
    this.showNameInToolbar = showNameInToolbar;
  }

  public boolean isShowNameInToolbar() {
    return showNameInToolbar;
  }

  public void setIsShow(boolean isShow) {
    this.isShow = isShow;
  }

  public boolean isShow() {
    return isShow;
  }
}
