/*
 * Stand-in for the host platform's node login context: the node's organisation and its status bar.
 */
package nc.vo.uif2;

import javax.swing.JLabel;

import nc.desktop.ui.WorkbenchEnvironment;

public class LoginContext {

  private final JLabel statusBar = new JLabel(" ");

  private String pk_org = WorkbenchEnvironment.getInstance().getOrgId();

  public String getPk_org() {
    return pk_org;
  }

  public void setPk_org(String pk_org) {
    this.pk_org = pk_org;
  }

  public JLabel getStatusBar() {
    return statusBar;
  }

  public void setStatusMessage(String msg) {
    statusBar.setText(msg);
  }
}
