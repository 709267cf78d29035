/*
 * Stand-in for the host platform's common check of cash-management bills.
 */
package nc.vo.cmp.validate;

import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.BusinessException;

public class CMPValidate {

  public static void validate(AggregatedValueObject[] vos) throws BusinessException {
  }
}
