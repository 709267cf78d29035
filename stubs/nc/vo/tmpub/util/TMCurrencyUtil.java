/*
 * Stand-in for the host platform's currency helper: the decimal digits of a currency from
 * bd_currtype.
 */
package nc.vo.tmpub.util;

import nc.pubitf.bbd.CurrtypeQuery;
import nc.vo.pub.BusinessException;

public class TMCurrencyUtil {

  public static int getCurrtypeDigit(String pk_currtype) throws BusinessException {
    Number digit = (Number) CurrtypeQuery.column("currdigit", pk_currtype);
    if (digit == null) {
      throw new BusinessException("币种不存在: " + pk_currtype);
    }
    return digit.intValue();
  }
}
