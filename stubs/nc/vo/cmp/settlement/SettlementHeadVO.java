/*
 * Stand-in for the host platform's settlement bill head (table cmp_settlement).
 */
package nc.vo.cmp.settlement;

import nc.vo.pub.SuperVO;

public class SettlementHeadVO extends SuperVO {

  @Override
  public String getPKFieldName() {
    return "pk_settlement";
  }

  public String getBillcode() {
    return (String) getAttributeValue("billcode");
  }

  public String getPk_tradetype() {
    return (String) getAttributeValue("pk_tradetype");
  }

  public Integer getDirection() {
    return (Integer) getAttributeValue("direction");
  }

  public Integer getBusistatus() {
    return (Integer) getAttributeValue("busistatus");
  }

  public String getPk_ftsbill() {
    return (String) getAttributeValue("pk_ftsbill");
  }
}
