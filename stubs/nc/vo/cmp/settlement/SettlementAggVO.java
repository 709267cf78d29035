/*
 * Stand-in for the host platform's settlement bill: head and lines.
 */
package nc.vo.cmp.settlement;

import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.SuperVO;

public class SettlementAggVO extends AggregatedValueObject {

  private SettlementHeadVO head;

  private SettlementBodyVO[] bodies = new SettlementBodyVO[0];

  @Override
  public SettlementHeadVO getParentVO() {
    return head;
  }

  @Override
  public void setParentVO(SuperVO parent) {
    this.head = (SettlementHeadVO) parent;
  }

  @Override
  public SettlementBodyVO[] getChildrenVO() {
    return bodies;
  }

  @Override
  public void setChildrenVO(SuperVO[] children) {
    bodies = new SettlementBodyVO[children.length];
    System.arraycopy(children, 0, bodies, 0, children.length);
  }
}
