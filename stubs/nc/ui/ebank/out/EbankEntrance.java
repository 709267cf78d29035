/*
 * Stand-in for the host platform's e-bank dialog: a modal dialog listing the payments (bills, payer
 * and payee account, currency, amount). Confirming answers each payment with tranflag 0 and retFlag
 * 0; cancelling with retFlag 1.
 */
package nc.ui.ebank.out;

import java.awt.Container;

import javax.swing.JOptionPane;

import nc.pubitf.bbd.CurrtypeQuery;
import nc.pubitf.obm.IObmBuluUI;
import nc.vo.obm.pay.OnlinePaymentVO;
import nc.vo.obm.pay.PaymentRetMsg;
import nc.vo.pub.BusinessException;

public class EbankEntrance implements IObmBuluUI {

  @Override
  public PaymentRetMsg[] doObmBusinessBulu(Container parent, OnlinePaymentVO[] vos, int busiType, String module)
      throws BusinessException {
    StringBuilder list = new StringBuilder(vos.length + " 笔网上支付:");
    for (OnlinePaymentVO vo : vos) {
      list.append("\n").append(vo.getAttributeValue("billcodes")).append("  ")
          .append(vo.getAttributeValue("pk_account")).append(" → ").append(vo.getAttributeValue("pk_oppaccount"))
          .append("  ").append(CurrtypeQuery.getInstance().getCurrtypeName((String) vo.getAttributeValue("pk_currtype")))
          .append(" ").append(vo.getAttributeValue("amount"));
    }
    boolean confirmed = JOptionPane.showConfirmDialog(parent, list.toString(), module,
        JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    PaymentRetMsg[] rets = new PaymentRetMsg[vos.length];
    for (int i = 0; i < rets.length; i++) {
      rets[i] = new PaymentRetMsg(0, confirmed ? 0 : 1, null);
    }
    return rets;
  }
}
