/*
 * Stand-in for the host platform's net transfer: the bills and the online payments made for them.
 */
package nc.vo.cmp.settlement;

import nc.vo.obm.pay.OnlinePaymentVO;

public class NetpayTransferVO {

  private SettlementAggVO[] aggVOs;

  private OnlinePaymentVO[] onlinePaymentVOs;

  public SettlementAggVO[] getAggVOs() {
    return aggVOs;
  }

  public void setAggVOs(SettlementAggVO[] aggVOs) {
    this.aggVOs = aggVOs;
  }

  public OnlinePaymentVO[] getOnlinePaymentVOs() {
    return onlinePaymentVOs;
  }

  public void setOnlinePaymentVOs(OnlinePaymentVO[] onlinePaymentVOs) {
    this.onlinePaymentVOs = onlinePaymentVOs;
  }
}
