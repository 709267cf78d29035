/*
 * Stand-in for the host platform's settlement bill query service.
 */
package nc.itf.cmp.settlement;

import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public interface ISettlementQueryService {

  SettlementAggVO[] querySettlementAggVOsByPks(String[] pks) throws BusinessException;
}
