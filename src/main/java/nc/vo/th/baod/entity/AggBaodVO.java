/*
 * 保底收入订单: the order head; the order has no body lines.
 */
package nc.vo.th.baod.entity;

import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.SuperVO;

public class AggBaodVO extends AggregatedValueObject {

  private BaodVO head;

  @Override
  public BaodVO getParentVO() {
    return head;
  }

  @Override
  public void setParentVO(SuperVO parent) {
    this.head = (BaodVO) parent;
  }

  @Override
  public SuperVO[] getChildrenVO() {
    return new SuperVO[0];
  }

  @Override
  public void setChildrenVO(SuperVO[] children) {
  }
}
