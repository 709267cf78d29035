/*
 * Stand-in for the host platform's cash-management exception helper.
 */
package nc.cmp.pub.exception;

import nc.vo.pub.BusinessException;

public class ExceptionHandler {

  public static void createandthrowException(String msg) throws BusinessException {
    throw new BusinessException(msg);
  }
}
