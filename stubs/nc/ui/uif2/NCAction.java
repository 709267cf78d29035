/*
 * Stand-in for the host platform's action: a Swing Action whose actionPerformed runs doAction and
 * shows any exception in an error dialog. isActionEnable decides the enabled state, evaluated again
 * on every application event the action listens to.
 */
package nc.ui.uif2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nc.ui.pub.beans.MessageDialog;

public abstract class NCAction extends AbstractAction implements AppEventListener {

  private static final long serialVersionUID = 1L;

  public abstract void doAction(ActionEvent e) throws Exception;

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      doAction(e);
    } catch (Exception ex) {
      MessageDialog.showErrorDlg(null, null, ex.getMessage() == null ? ex.toString() : ex.getMessage());
    } finally {
      updateStatus();
    }
  }

  protected boolean isActionEnable() {
    return true;
  }

  public void updateStatus() {
    boolean enable;
    try {
      enable = isActionEnable();
    } catch (RuntimeException e) {
      enable = false;
    }
    setEnabled(enable);
  }

  @Override
  public void handleEvent(AppEvent event) {
    updateStatus();
  }

  public void setCode(String code) {
    putValue("Code", code);
  }

  public void setBtnName(String name) {
    putValue(NAME, name);
  }

  public String getBtnName() {
    return (String) getValue(NAME);
  }
}
