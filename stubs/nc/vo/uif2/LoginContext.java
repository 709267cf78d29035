/*
 * Stand-in for the host platform's node login context: group, organisation and user of the node,
 * and the node's status bar.
 */
package nc.vo.uif2;

import javax.swing.JLabel;

import nc.desktop.ui.WorkbenchEnvironment;

public class LoginContext {

  private String pk_group = WorkbenchEnvironment.getInstance().getGroupId();

  private String pk_org = WorkbenchEnvironment.getInstance().getOrgId();

  private String pk_loginUser = WorkbenchEnvironment.getInstance().getLoginUser().getPrimaryKey();

  public String getPk_group() {
    return pk_group;
  }

  public String getPk_org() {
    return pk_org;
  }

  public void setPk_org(String pk_org) {
    this.pk_org = pk_org;
  }

  public String getPk_loginUser() {
    return pk_loginUser;
  }

  private JLabel statusBar = new JLabel(" ");

  public JLabel getStatusBar() {
    return statusBar;
  }

  public void setStatusMessage(String msg) {
    statusBar.setText(msg);
  }
}
