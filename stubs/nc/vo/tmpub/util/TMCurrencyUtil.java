/*
 * Stand-in for the host platform's currency helper.
 */
package nc.vo.tmpub.util;

import nc.vo.pub.BusinessException;

public class TMCurrencyUtil {

  public static int getCurrtypeDigit(String pk_currtype) throws BusinessException {
    return 2;
  }
}
