/*
 * Stand-in for the host platform's settlement query server: reads the bills (cmp_settlement) and
 * their lines (cmp_detail) from the database. Amounts become UFDouble, number(10) codes Integer.
 */
package nc.impl.cmp.settlement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.cmp.settlement.ISettlementQueryService;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.cmp.settlement.SettlementHeadVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

public class SettlementQueryServiceImpl implements ISettlementQueryService {

  private static final List<String> AMOUNTS = Arrays.asList("primal", "pay", "pay_last");

  @Override
  public SettlementAggVO[] querySettlementAggVOsByPks(String[] pks) throws BusinessException {
    List<SettlementAggVO> bills = new ArrayList<SettlementAggVO>();
    for (String pk : pks) {
      List<Map<String, Object>> heads = rows("select * from cmp_settlement where pk_settlement = ?", pk);
      if (heads.isEmpty()) {
        continue;
      }
      SettlementAggVO bill = new SettlementAggVO();
      bill.setParentVO(fill(new SettlementHeadVO(), heads.get(0)));
      List<SettlementBodyVO> lines = new ArrayList<SettlementBodyVO>();
      for (Map<String, Object> row : rows("select * from cmp_detail where pk_settlement = ? order by pk_detail", pk)) {
        lines.add(fill(new SettlementBodyVO(), row));
      }
      bill.setChildrenVO(lines.toArray(new SettlementBodyVO[0]));
      bills.add(bill);
    }
    return bills.toArray(new SettlementAggVO[0]);
  }

  @Override
  @SuppressWarnings("unchecked")
  public SettlementAggVO[] queryAllSettlementAggVOs() throws BusinessException {
    List<String> pks = (List<String>) query().executeQuery(
        "select pk_settlement from cmp_settlement order by billcode", null, new ColumnListProcessor());
    return querySettlementAggVOsByPks(pks.toArray(new String[0]));
  }

  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> rows(String sql, String pk) throws BusinessException {
    SQLParameter param = new SQLParameter();
    param.addParam(pk);
    return (List<Map<String, Object>>) query().executeQuery(sql, param, new MapListProcessor());
  }

  private static IUAPQueryBS query() {
    return NCLocator.getInstance().lookup(IUAPQueryBS.class);
  }

  private static <T extends SuperVO> T fill(T vo, Map<String, Object> row) {
    for (Map.Entry<String, Object> e : row.entrySet()) {
      Object v = e.getValue();
      if (v instanceof BigDecimal) {
        BigDecimal d = (BigDecimal) v;
        v = AMOUNTS.contains(e.getKey()) ? new UFDouble(d.stripTrailingZeros().toPlainString()) : (Object) d.intValue();
      }
      vo.setAttributeValue(e.getKey(), v);
    }
    return vo;
  }
}
