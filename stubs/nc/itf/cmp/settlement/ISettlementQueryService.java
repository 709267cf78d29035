/*
 * Stand-in for the host platform's settlement bill query service.
 */
package nc.itf.cmp.settlement;

import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.pub.BusinessException;

public interface ISettlementQueryService {

  /** The bills of the given keys, in that order; a key without a bill is left out. */
  SettlementAggVO[] querySettlementAggVOsByPks(String[] pks) throws BusinessException;

  /** All bills, by bill code. */
  SettlementAggVO[] queryAllSettlementAggVOs() throws BusinessException;
}
