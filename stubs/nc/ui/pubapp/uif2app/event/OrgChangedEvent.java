/*
 * Stand-in for the host platform's event of the node's organisation being changed to a new one.
 */
package nc.ui.pubapp.uif2app.event;

import nc.ui.uif2.AppEvent;

public class OrgChangedEvent extends AppEvent {

  public OrgChangedEvent(Object source, String newPkOrg) {
    super("OrgChanged", source, newPkOrg);
  }
}
