/*
 * Stand-in for the host platform's online payment: one bank transfer (attributes pk_account payer
 * account, pk_oppaccount payee account, pk_currtype, amount, billcodes, signuser) and the settlement
 * lines it pays.
 */
package nc.vo.obm.pay;

import java.util.ArrayList;
import java.util.List;

import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.pub.SuperVO;

public class OnlinePaymentVO extends SuperVO {

  private final List<SettlementBodyVO> lines = new ArrayList<SettlementBodyVO>();

  public List<SettlementBodyVO> getLines() {
    return lines;
  }
}
