/*
 * Stand-in for the host platform's argument check of settlement actions.
 */
package nc.vo.cmp.settlement;

import nc.vo.pub.BusinessException;

public class CheckException {

  /** Throws the message when the condition holds. */
  public static void checkArgument(boolean condition, String msg) throws BusinessException {
    if (condition) {
      throw new BusinessException(msg);
    }
  }
}
