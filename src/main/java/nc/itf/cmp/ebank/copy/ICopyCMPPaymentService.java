/*
 * 按单合并支付服务: builds one transfer whose online payments combine the bills' pay lines, and
 * pays it.
 */
package nc.itf.cmp.ebank.copy;

import nc.vo.cmp.settlement.NetpayTransferVO;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

public interface ICopyCMPPaymentService {

  NetpayTransferVO doCombinPayDelOBMLog(SettlementAggVO[] aggvos, String operatorId) throws BusinessException;

  void savePaymentAndDealCombim(NetpayTransferVO transferVO, String operatorId, UFDate busidate)
      throws BusinessException;
}
