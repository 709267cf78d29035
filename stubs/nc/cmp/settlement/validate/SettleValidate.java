/*
 * Stand-in for the host platform's checks of settlement bills before a net payment: plain checks on
 * each bill's own data. A failed check throws a BusinessException naming the bill code.
 */
package nc.cmp.settlement.validate;

import nc.cmp.utils.SettleUtils;
import nc.vo.cmp.BusiStatus;
import nc.vo.cmp.SettleStatus;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class SettleValidate {

  /** Every line has a currency and an amount. */
  public static void validatePayData(SettlementAggVO[] aggvos) throws BusinessException {
    for (SettlementAggVO aggvo : aggvos) {
      for (SettlementBodyVO line : aggvo.getChildrenVO()) {
        check(line.getPk_currtype() != null && line.getPay() != null, aggvo, "表体行币种或金额为空!");
      }
    }
  }

  /** Every line to pay has the payer's bank account, which the e-bank pays from. */
  public static void validateOBM(SettlementAggVO[] aggvos) throws BusinessException {
    for (SettlementAggVO aggvo : aggvos) {
      for (SettlementBodyVO line : SettleUtils.unpaidPayLines(aggvo)) {
        check(line.getAttributeValue("pk_account") != null, aggvo, "付款账户为空，不能网上支付!");
      }
    }
  }

  /** The bill is signed and none of its lines is reset. */
  public static void validateNetPayState(SettlementAggVO[] aggvos) throws BusinessException {
    for (SettlementAggVO aggvo : aggvos) {
      check(BusiStatus.Sign.getBillStatusKind().equals(aggvo.getParentVO().getBusistatus()), aggvo, "单据未签字!");
      for (SettlementBodyVO line : aggvo.getChildrenVO()) {
        check(!Integer.valueOf(SettleStatus.SETTLERESET.getStatus()).equals(line.getSettlestatus()), aggvo,
            "表体有结算重置的行!");
      }
    }
  }

  public static void validateNetPayNegativeRow(SettlementAggVO[] aggvos) throws BusinessException {
    for (SettlementAggVO aggvo : aggvos) {
      for (SettlementBodyVO line : SettleUtils.unpaidPayLines(aggvo)) {
        check(line.getPay().compareTo(UFDouble.ZERO_DBL) >= 0, aggvo, "表体有负数行，不能网上支付!");
      }
    }
  }

  /** The data here keeps no combination of bills, so no bill is a combined one. */
  public static void validateCombin(SettlementAggVO[] aggvos, boolean combin) throws BusinessException {
  }

  /** No line pays from an account to the same account. */
  public static void validateSupplier(SettlementAggVO[] aggvos) throws BusinessException {
    for (SettlementAggVO aggvo : aggvos) {
      for (SettlementBodyVO line : aggvo.getChildrenVO()) {
        Object payee = line.getAttributeValue("pk_oppaccount");
        check(payee == null || !payee.equals(line.getAttributeValue("pk_account")), aggvo, "收付款账户相同!");
      }
    }
  }

  /** The bill has a code, a trade type and lines. */
  public static void dataIntegralityValidate(SettlementAggVO[] aggvos) throws BusinessException {
    for (SettlementAggVO aggvo : aggvos) {
      check(aggvo.getParentVO().getBillcode() != null && aggvo.getParentVO().getPk_tradetype() != null
          && aggvo.getChildrenVO().length > 0, aggvo, "单据不完整!");
    }
  }

  /** Throws "业务单据编号:code，msg" unless the condition holds. */
  public static void check(boolean ok, SettlementAggVO aggvo, String msg) throws BusinessException {
    if (!ok) {
      throw new BusinessException("业务单据编号:" + aggvo.getParentVO().getBillcode() + "，" + msg);
    }
  }
}
