/*
 * Stand-in for the host platform's payment server and its bank. Payments are made from the bills'
 * pay lines not yet paid, one a line or, combined, one per payer account, payee account and
 * currency with the summed amount. The bank pays only signed payments; a payment succeeds when it
 * has a payee account, else fails. Each paid line's settlestatus (SUCCESS or PAYFAIL), the user and
 * the date are written to cmp_detail and into the line object.
 */
package nc.impl.cmp.ebank;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.cmp.settlement.validate.SettleValidate;
import nc.cmp.utils.SettleUtils;
import nc.desktop.ui.WorkbenchEnvironment;
import nc.itf.cmp.ebank.ICMPPaymentService;
import nc.itf.cmp.ebank.copy.ICopyCMPPaymentService;
import nc.itf.cmp.settlement.ISettlementQueryService;
import nc.jdbc.framework.DataSourceCenter;
import nc.jdbc.framework.SQLParameter;
import nc.vo.cmp.SettleStatus;
import nc.vo.cmp.settlement.NetpayTransferVO;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.obm.pay.OnlinePaymentVO;
import nc.vo.obm.sec.ObmCAInfoAccessor;
import nc.vo.obm.sec.ObmCASignature;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class CMPPaymentServiceImpl implements ICMPPaymentService, ICopyCMPPaymentService {

  @Override
  public void validatePay(SettlementAggVO[] aggvos) throws BusinessException {
    SettleValidate.validatePayData(aggvos);
    SettleValidate.validateOBM(aggvos);
    SettleValidate.validateNetPayState(aggvos);
    SettleValidate.validateNetPayNegativeRow(aggvos);
  }

  /** As validatePay, and every line to pay has a payee account, which the combination is keyed by. */
  @Override
  public void validateCombinPay(SettlementAggVO[] aggvos) throws BusinessException {
    validatePay(aggvos);
    for (SettlementAggVO aggvo : aggvos) {
      for (SettlementBodyVO line : SettleUtils.unpaidPayLines(aggvo)) {
        SettleValidate.check(line.getAttributeValue("pk_oppaccount") != null, aggvo, "收款账户为空，不能合并支付!");
      }
    }
  }

  /** Pays the bills as the server holds them (read again by key), one payment a line. */
  @Override
  public void doNetTransfer4SalaryBill(String user, SettlementAggVO[] aggvos) throws BusinessException {
    String[] pks = new String[aggvos.length];
    for (int i = 0; i < pks.length; i++) {
      pks[i] = aggvos[i].getParentVO().getPrimaryKey();
    }
    netPay(NCLocator.getInstance().lookup(ISettlementQueryService.class).querySettlementAggVOsByPks(pks), user);
  }

  @Override
  public NetpayTransferVO doCombinPayDelOBMLog(SettlementAggVO[] aggvos, String operatorId) throws BusinessException {
    NetpayTransferVO transfer = new NetpayTransferVO();
    transfer.setAggVOs(aggvos);
    transfer.setOnlinePaymentVOs(payments(aggvos, true));
    return transfer;
  }

  @Override
  public void savePaymentAndDealCombim(NetpayTransferVO transferVO, String operatorId, UFDate busidate)
      throws BusinessException {
    pay(transferVO.getOnlinePaymentVOs(), operatorId, busidate);
  }

  /** Signs and pays one payment a line to pay, under the user on the business date; the number of payments. */
  public static int netPay(SettlementAggVO[] aggvos, String user) throws BusinessException {
    OnlinePaymentVO[] payments = payments(aggvos, false);
    new ObmCASignature().signPayInfo(payments, new ObmCAInfoAccessor(), user);
    pay(payments, user, WorkbenchEnvironment.getInstance().getBusiDate());
    return payments.length;
  }

  /** The payments for the bills' lines to pay: one a line, or combined by accounts and currency. */
  public static OnlinePaymentVO[] payments(SettlementAggVO[] aggvos, boolean combine) {
    Map<String, OnlinePaymentVO> payments = new LinkedHashMap<String, OnlinePaymentVO>();
    for (SettlementAggVO aggvo : aggvos) {
      String billcode = aggvo.getParentVO().getBillcode();
      for (SettlementBodyVO line : SettleUtils.unpaidPayLines(aggvo)) {
        String key = combine ? line.getAttributeValue("pk_account") + "|" + line.getAttributeValue("pk_oppaccount")
            + "|" + line.getPk_currtype() : line.getPrimaryKey();
        OnlinePaymentVO payment = payments.get(key);
        if (payment == null) {
          payment = new OnlinePaymentVO();
          for (String attr : new String[] {"pk_account", "pk_oppaccount", "pk_currtype"}) {
            payment.setAttributeValue(attr, line.getAttributeValue(attr));
          }
          payment.setAttributeValue("billcodes", billcode);
          payments.put(key, payment);
        } else if (!("," + payment.getAttributeValue("billcodes") + ",").contains("," + billcode + ",")) {
          payment.setAttributeValue("billcodes", payment.getAttributeValue("billcodes") + "," + billcode);
        }
        UFDouble amount = (UFDouble) payment.getAttributeValue("amount");
        payment.setAttributeValue("amount", amount == null ? line.getPay() : amount.add(line.getPay()));
        payment.getLines().add(line);
      }
    }
    return payments.values().toArray(new OnlinePaymentVO[0]);
  }

  /** The bank: pays signed payments and writes their lines' status; the number of failed payments. */
  public static int pay(OnlinePaymentVO[] payments, String user, UFDate date) throws BusinessException {
    for (OnlinePaymentVO payment : payments) {
      if (payment.getAttributeValue("signuser") == null) {
        throw new BusinessException("支付信息未经CA签名，不能支付!");
      }
    }
    int failed = 0;
    for (OnlinePaymentVO payment : payments) {
      boolean paid = payment.getAttributeValue("pk_oppaccount") != null;
      failed += paid ? 0 : 1;
      Integer status = (paid ? SettleStatus.SUCCESS : SettleStatus.PAYFAIL).getStatus();
      for (SettlementBodyVO line : payment.getLines()) {
        SQLParameter param = new SQLParameter();
        for (Object value : new Object[] {status, user, date.toString(), line.getPrimaryKey()}) {
          param.addParam(value);
        }
        try {
          DataSourceCenter.executeUpdate(
              "update cmp_detail set settlestatus = ?, settleuser = ?, settledate = ? where pk_detail = ?", param);
        } catch (SQLException e) {
          throw new BusinessException(e);
        }
        line.setAttributeValue("settlestatus", status);
        line.setAttributeValue("settleuser", user);
        line.setAttributeValue("settledate", date.toString());
      }
    }
    return failed;
  }
}
