/*
 * 保底收入订单维护服务的实现: reads the baod_order rows that are not deleted and match every
 * condition of the query scheme, the values bound as parameters, in key order.
 */
package nc.impl.hr;

import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.hr.IBaod_ordersMaintain;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.ui.querytemplate.querytree.IQueryScheme;
import nc.vo.pub.BusinessException;
import nc.vo.th.baod.entity.AggBaodVO;
import nc.vo.th.baod.entity.BaodVO;

/**
 * Builds one query from the scheme's conditions, then wraps each row as an aggregate that holds
 * only its head.
 */
public class Baod_ordersMaintainImpl implements IBaod_ordersMaintain {

  @Override
  @SuppressWarnings("unchecked")
  public AggBaodVO[] query(IQueryScheme queryScheme) throws BusinessException {
    StringBuilder sql = new StringBuilder("select * from baod_order where dr = 0");
    SQLParameter param = new SQLParameter();
    // Each key goes into the statement text as the column name and each value is bound, so the
    // parameters follow the map's order and then each array's order.
    for (Map.Entry<String, String[]> condition : queryScheme.getConditions().entrySet()) {
      // 同一条件的多个值取其一
      sql.append(" and ").append(condition.getKey()).append(" in (");
      for (int i = 0; i < condition.getValue().length; i++) {
        // Example: key pk_org with values A and B adds and pk_org in (?, ?), with A then B bound.
        sql.append(i == 0 ? "?" : ", ?");
        param.addParam(condition.getValue()[i]);
      }
      sql.append(")");
    }
    sql.append(" order by pk_baod_order");
    List<Map<String, Object>> rows = (List<Map<String, Object>>) NCLocator.getInstance()
        .lookup(IUAPQueryBS.class).executeQuery(sql.toString(), param, new MapListProcessor());
    AggBaodVO[] result = new AggBaodVO[rows.size()];
    // Every column of the row becomes an attribute under the name the processor gives it; no rows
    // yields an empty array.
    for (int i = 0; i < result.length; i++) {
      BaodVO head = new BaodVO();
      for (Map.Entry<String, Object> column : rows.get(i).entrySet()) {
        head.setAttributeValue(column.getKey(), column.getValue());
      }
      result[i] = new AggBaodVO();
      result[i].setParentVO(head);
    }
    return result;
  }
}
