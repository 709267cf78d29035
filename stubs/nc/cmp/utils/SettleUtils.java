/*
 * Stand-in for the host platform's settlement helpers.
 */
package nc.cmp.utils;

import java.util.ArrayList;
import java.util.List;

import nc.vo.cmp.settlement.SettlementAggVO;

public class SettleUtils {

  public static List<SettlementAggVO> filterSettleInfo4NetSettleFlagUnSettle(SettlementAggVO[] aggvos) {
    return new ArrayList<SettlementAggVO>();
  }

  public static boolean isExistInnerAccount(SettlementAggVO aggvo) {
    return false;
  }
}
