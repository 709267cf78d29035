/*
 * Stand-in for the host platform's net payment of one settlement bill: signs and pays one payment a
 * line to pay through the payment server, which writes each line's result into the given bill too.
 * Returns 0, or -1 when the bill had nothing to pay.
 */
package nc.ui.cmp.netpayment;

import nc.cmp.utils.DataUtil;
import nc.impl.cmp.ebank.CMPPaymentServiceImpl;
import nc.ui.cmp.settlement.actions.SettlementCardEditor;
import nc.vo.cmp.settlement.SettlementAggVO;

public class PaymentProc {

  public Integer doZhuanzhang(SettlementCardEditor editor, SettlementAggVO aggvo) throws Exception {
    return CMPPaymentServiceImpl.netPay(new SettlementAggVO[] {aggvo}, DataUtil.getCurrentUser()) == 0 ? -1 : 0;
  }
}
