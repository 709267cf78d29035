/*
 * 保底收入订单表头 (table baod_order): the card's head values as attributes, def6 (the
 * comma-joined keys of the chosen bonus periods) with its own accessors.
 */
package nc.vo.th.baod.entity;

import nc.vo.pub.SuperVO;

public class BaodVO extends SuperVO {

  @Override
  public String getPKFieldName() {
    return "pk_baod_order";
  }

  public String getDef6() {
    return (String) getAttributeValue("def6");
  }

  public void setDef6(String def6) {
    setAttributeValue("def6", def6);
  }
}
