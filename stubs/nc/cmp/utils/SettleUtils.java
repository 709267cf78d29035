/*
 * Stand-in for the host platform's settlement helpers: which bills still have pay lines to pay
 * (pay direction, not yet paid: no status, NONE or PAYFAIL), and whether a bill uses an inner
 * account (a line flagged inneraccount = 'Y').
 */
package nc.cmp.utils;

import java.util.ArrayList;
import java.util.List;

import nc.vo.cmp.SettleStatus;
import nc.vo.cmp.settlement.SettleEnumCollection;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;

public class SettleUtils {

  public static List<SettlementAggVO> filterSettleInfo4NetSettleFlagUnSettle(SettlementAggVO[] aggvos) {
    List<SettlementAggVO> list = new ArrayList<SettlementAggVO>();
    for (SettlementAggVO aggvo : aggvos) {
      if (!unpaidPayLines(aggvo).isEmpty()) {
        list.add(aggvo);
      }
    }
    return list;
  }

  /** The bill's pay lines not yet paid. */
  public static List<SettlementBodyVO> unpaidPayLines(SettlementAggVO aggvo) {
    List<SettlementBodyVO> lines = new ArrayList<SettlementBodyVO>();
    for (SettlementBodyVO line : aggvo.getChildrenVO()) {
      Integer status = line.getSettlestatus();
      if (SettleEnumCollection.Direction.PAY.VALUE.equals(line.getDirection()) && (status == null
          || status == SettleStatus.NONE.getStatus() || status == SettleStatus.PAYFAIL.getStatus())) {
        lines.add(line);
      }
    }
    return lines;
  }

  public static boolean isExistInnerAccount(SettlementAggVO aggvo) {
    for (SettlementBodyVO line : aggvo.getChildrenVO()) {
      if ("Y".equals(line.getAttributeValue("inneraccount"))) {
        return true;
      }
    }
    return false;
  }
}
