/*
 * Stand-in for the host platform's card helpers.
 */
package nc.ui.pubapp.uif2app.view.util;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pub.bill.BillItem;
import nc.vo.uif2.LoginContext;

public class BillPanelUtils {

  /** Scopes every reference item of the card to the context's organisation. */
  public static void setOrgForAllRef(BillCardPanel card, LoginContext context) {
    for (BillItem item : card.getHeadItems()) {
      if (item.getComponent() instanceof UIRefPane) {
        ((UIRefPane) item.getComponent()).setPk_org(context.getPk_org());
      }
    }
  }
}
