/*
 * Resets the form when the user switches organisation. An editable form starts a fresh record, and
 * every head and body reference is then scoped to the new organisation from the login context.
 */
package nc.ui.hr.baod_orders.ace.handler;

import nc.ui.pubapp.uif2app.event.IAppEventHandler;
import nc.ui.pubapp.uif2app.event.OrgChangedEvent;
import nc.ui.pubapp.uif2app.view.BillForm;
import nc.ui.pubapp.uif2app.view.util.BillPanelUtils;
import nc.vo.uif2.LoginContext;

public class AceOrgChangedHandler implements IAppEventHandler<OrgChangedEvent> {

  private BillForm billForm = null;

  public AceOrgChangedHandler(BillForm bill) {
    billForm = bill;
  }

  @Override
  public void handleAppEvent(OrgChangedEvent e) {

    // 切换后，清空数据
    if (billForm.isEditable()) {
      billForm.addNew();
    }

    // 设置组织权限(表头和表体)
    LoginContext context = billForm.getModel().getContext();
    BillPanelUtils.setOrgForAllRef(billForm.getBillCardPanel(), context);
  }

}
