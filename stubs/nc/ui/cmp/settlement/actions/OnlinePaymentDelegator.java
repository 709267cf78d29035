/*
 * Stand-in for the host platform's batch net payment of settlement bills: one transfer a bill with
 * one payment a line to pay, paid by the payment server; a bill with a failed payment is reported
 * with the failure.
 */
package nc.ui.cmp.settlement.actions;

import nc.cmp.utils.DataUtil;
import nc.desktop.ui.WorkbenchEnvironment;
import nc.impl.cmp.ebank.CMPPaymentServiceImpl;
import nc.vo.cmp.settlement.NetpayTransferVO;
import nc.vo.cmp.settlement.PaymentInfoVO4Batch;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public class OnlinePaymentDelegator {

  public NetpayTransferVO[] doBatchBulu(SettlementAggVO[] aggvos, SettlementCardEditor editor)
      throws BusinessException {
    NetpayTransferVO[] transfers = new NetpayTransferVO[aggvos.length];
    for (int i = 0; i < aggvos.length; i++) {
      transfers[i] = new NetpayTransferVO();
      transfers[i].setAggVOs(new SettlementAggVO[] {aggvos[i]});
      transfers[i].setOnlinePaymentVOs(CMPPaymentServiceImpl.payments(transfers[i].getAggVOs(), false));
    }
    return transfers;
  }

  public PaymentInfoVO4Batch[] doBatchNetTransfer(NetpayTransferVO[] transfers) throws BusinessException {
    PaymentInfoVO4Batch[] result = new PaymentInfoVO4Batch[transfers.length];
    for (int i = 0; i < transfers.length; i++) {
      Exception ex;
      try {
        int failed = CMPPaymentServiceImpl.pay(transfers[i].getOnlinePaymentVOs(), DataUtil.getCurrentUser(),
            WorkbenchEnvironment.getInstance().getBusiDate());
        ex = failed == 0 ? null : new BusinessException(failed + "笔支付失败: 收款账户为空");
      } catch (BusinessException e) {
        ex = e;
      }
      result[i] = new PaymentInfoVO4Batch(transfers[i].getAggVOs()[0], ex);
    }
    return result;
  }
}
