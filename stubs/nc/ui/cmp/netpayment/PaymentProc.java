/*
 * Stand-in for the host platform's net payment of one settlement bill.
 */
package nc.ui.cmp.netpayment;

import nc.ui.cmp.settlement.actions.SettlementCardEditor;
import nc.vo.cmp.settlement.SettlementAggVO;

public class PaymentProc {

  public Integer doZhuanzhang(SettlementCardEditor editor, SettlementAggVO aggvo) throws Exception {
    return -1;
  }
}
