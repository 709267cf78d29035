/*
 * Prepares reference pickers just before a header field is edited. The employee picker is limited
 * to the organisation held in pk_org, and the def6 picker allows multiple selection of leaf
 * entries only.
 */
package nc.ui.hr.baod_orders.ace.handler;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.bill.BillItem;
import nc.ui.pubapp.uif2app.event.IAppEventHandler;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailBeforeEditEvent;

/**
 * 主表编辑前处理类
 */
public class AceHeadTailBeforeEditHandler implements IAppEventHandler<CardHeadTailBeforeEditEvent> {

  @Override
  public void handleAppEvent(CardHeadTailBeforeEditEvent e) {
	  String key = e.getKey();
	  if("clerkcode".equals(key)) {
		 BillItem item = e.getBillCardPanel().getHeadItem(key);
		 String  pk_org = (String) e.getBillCardPanel().getHeadItem("pk_org").getValueObject();
		 // The cast expects these header items to be reference fields.
		 UIRefPane ref = (UIRefPane) item.getComponent();
		 ref.setPk_org(pk_org);
	  }
	  if("def6".equals(key)) {
		  BillItem item = e.getBillCardPanel().getHeadItem(key);
		  UIRefPane ref = (UIRefPane) item.getComponent();
		  ref.setMultiSelectedEnabled(true);
		  ref.setNotLeafSelectedEnabled(false);
	  }
  }
}
