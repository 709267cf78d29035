/*
 * Stand-in for the host platform's checks of settlement bills before a net payment.
 */
package nc.cmp.settlement.validate;

import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public class SettleValidate {

  public static void validatePayData(SettlementAggVO[] aggvos) throws BusinessException {
  }

  public static void validateOBM(SettlementAggVO[] aggvos) throws BusinessException {
  }

  public static void validateNetPayState(SettlementAggVO[] aggvos) throws BusinessException {
  }

  public static void validateNetPayNegativeRow(SettlementAggVO[] aggvos) throws BusinessException {
  }

  public static void validateCombin(SettlementAggVO[] aggvos, boolean combin) throws BusinessException {
  }

  public static void validateSupplier(SettlementAggVO[] aggvos) throws BusinessException {
  }

  public static void dataIntegralityValidate(SettlementAggVO[] aggvos) throws BusinessException {
  }
}
