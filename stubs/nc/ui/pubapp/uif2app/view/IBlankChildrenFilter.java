/*
 * Stand-in for the host platform's filter that drops blank body lines from an aggregated VO.
 */
package nc.ui.pubapp.uif2app.view;

import nc.ui.pub.bill.BillCardPanel;

public interface IBlankChildrenFilter {

  void filter(BillCardPanel card, Object aggVO);
}
