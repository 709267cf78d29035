/*
 * Stand-in for the host platform's settlement bill line (table cmp_detail).
 */
package nc.vo.cmp.settlement;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

public class SettlementBodyVO extends SuperVO {

  @Override
  public String getPKFieldName() {
    return "pk_detail";
  }

  public Integer getDirection() {
    return (Integer) getAttributeValue("direction");
  }

  public Integer getSettlestatus() {
    return (Integer) getAttributeValue("settlestatus");
  }

  public String getPk_currtype() {
    return (String) getAttributeValue("pk_currtype");
  }

  public UFDouble getPay() {
    return (UFDouble) getAttributeValue("pay");
  }

  public UFDouble getPay_last() {
    return (UFDouble) getAttributeValue("pay_last");
  }
}
