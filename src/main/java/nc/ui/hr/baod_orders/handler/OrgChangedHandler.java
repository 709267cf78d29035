/*
 * Receives organization-change events and takes no action on them, since the handler body is
 * empty.
 */
package nc.ui.hr.baod_orders.handler;

import nc.ui.pubapp.uif2app.event.IAppEventHandler;
import nc.ui.pubapp.uif2app.event.OrgChangedEvent;

public class OrgChangedHandler implements IAppEventHandler<OrgChangedEvent>{

  @Override
  public void handleAppEvent(OrgChangedEvent e) {
  }

}
