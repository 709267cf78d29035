/*
 * Stand-in for the host platform's common check of cash-management bills: each has a head with a
 * key.
 */
package nc.vo.cmp.validate;

import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.BusinessException;

public class CMPValidate {

  public static void validate(AggregatedValueObject[] vos) throws BusinessException {
    for (AggregatedValueObject vo : vos) {
      if (vo.getParentVO() == null || vo.getParentVO().getPrimaryKey() == null) {
        throw new BusinessException("单据表头或主键为空!");
      }
    }
  }
}
