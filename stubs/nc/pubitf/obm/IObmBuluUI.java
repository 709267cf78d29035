/*
 * Stand-in for the host platform's e-bank dialog interface: shows payments for confirmation and
 * answers one reply per payment.
 */
package nc.pubitf.obm;

import java.awt.Container;

import nc.vo.obm.pay.OnlinePaymentVO;
import nc.vo.obm.pay.PaymentRetMsg;
import nc.vo.pub.BusinessException;

public interface IObmBuluUI {

  PaymentRetMsg[] doObmBusinessBulu(Container parent, OnlinePaymentVO[] vos, int busiType, String module)
      throws BusinessException;
}
