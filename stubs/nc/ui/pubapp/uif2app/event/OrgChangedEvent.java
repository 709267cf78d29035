/*
 * Stand-in for the host platform's event of the node's organisation being changed.
 */
package nc.ui.pubapp.uif2app.event;

import nc.ui.uif2.AppEvent;

public class OrgChangedEvent extends AppEvent {

  private final String oldPkOrg;

  private final String newPkOrg;

  public OrgChangedEvent(Object source, String oldPkOrg, String newPkOrg) {
    super("OrgChanged", source, newPkOrg);
    this.oldPkOrg = oldPkOrg;
    this.newPkOrg = newPkOrg;
  }

  public String getOldPkOrg() {
    return oldPkOrg;
  }

  public String getNewPkOrg() {
    return newPkOrg;
  }
}
