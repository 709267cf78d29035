/*
 * 保底收入订单维护服务.
 */
package nc.itf.hr;

import nc.ui.querytemplate.querytree.IQueryScheme;
import nc.vo.pub.BusinessException;
import nc.vo.th.baod.entity.AggBaodVO;

public interface IBaod_ordersMaintain {

  /**
   * Implemented by reading baod_order: one head-only aggregate per matching row, in key order.
   */
  AggBaodVO[] query(IQueryScheme queryScheme) throws BusinessException;
}
