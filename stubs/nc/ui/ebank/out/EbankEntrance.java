/*
 * Stand-in for the host platform's e-bank dialog.
 */
package nc.ui.ebank.out;

import java.awt.Container;

import nc.pubitf.obm.IObmBuluUI;
import nc.vo.obm.pay.OnlinePaymentVO;
import nc.vo.obm.pay.PaymentRetMsg;
import nc.vo.pub.BusinessException;

public class EbankEntrance implements IObmBuluUI {

  @Override
  public PaymentRetMsg[] doObmBusinessBulu(Container parent, OnlinePaymentVO[] vos, int busiType, String module)
      throws BusinessException {
    return new PaymentRetMsg[0];
  }
}
