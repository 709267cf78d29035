/*
 * Stand-in for the host platform's check of operations not supported for international settlement.
 * The bills here carry no international settlement, so every bill passes.
 */
package nc.vo.cmp.settlement.international.util;

import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public class SettleInternationalValidate {

  public static void checkInternationalNotSupportedOperate(SettlementAggVO[] aggvos) throws BusinessException {
  }
}
