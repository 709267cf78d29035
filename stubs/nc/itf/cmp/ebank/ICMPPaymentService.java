/*
 * Stand-in for the host platform's payment service of cash management.
 */
package nc.itf.cmp.ebank;

import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public interface ICMPPaymentService {

  void validatePay(SettlementAggVO[] aggvos) throws BusinessException;

  void doNetTransfer4SalaryBill(String user, SettlementAggVO[] aggvos) throws BusinessException;

  void validateCombinPay(SettlementAggVO[] aggvos) throws BusinessException;
}
