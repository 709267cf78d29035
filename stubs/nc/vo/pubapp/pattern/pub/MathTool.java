/*
 * Stand-in for the host platform's number helper.
 */
package nc.vo.pubapp.pattern.pub;

import nc.vo.pub.lang.UFDouble;

public class MathTool {

  /** True for null or a value equal to zero. */
  public static boolean isZero(UFDouble d) {
    return d == null || d.compareTo(UFDouble.ZERO_DBL) == 0;
  }
}
