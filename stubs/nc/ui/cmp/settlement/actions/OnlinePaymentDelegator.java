/*
 * Stand-in for the host platform's batch net payment of settlement bills.
 */
package nc.ui.cmp.settlement.actions;

import nc.vo.cmp.settlement.NetpayTransferVO;
import nc.vo.cmp.settlement.PaymentInfoVO4Batch;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public class OnlinePaymentDelegator {

  public NetpayTransferVO[] doBatchBulu(SettlementAggVO[] aggvos, SettlementCardEditor editor)
      throws BusinessException {
    return new NetpayTransferVO[0];
  }

  public PaymentInfoVO4Batch[] doBatchNetTransfer(NetpayTransferVO[] transfers) throws BusinessException {
    return new PaymentInfoVO4Batch[0];
  }
}
