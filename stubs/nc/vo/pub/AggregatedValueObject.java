/*
 * Stand-in for the host platform's aggregate of one head VO and its body VOs.
 */
package nc.vo.pub;

public abstract class AggregatedValueObject {

  public abstract SuperVO getParentVO();

  public abstract void setParentVO(SuperVO parent);

  public abstract SuperVO[] getChildrenVO();

  public abstract void setChildrenVO(SuperVO[] children);
}
