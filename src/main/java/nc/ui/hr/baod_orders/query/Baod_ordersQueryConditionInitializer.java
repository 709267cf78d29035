/*
 * Sets up the query dialog's reference filters. The main organization filter works off the
 * "pk_org" condition, and the staff reference on "clerkcode" gets its own filter.
 */
package nc.ui.hr.baod_orders.query;

import java.util.ArrayList;
import java.util.List;

import nc.ui.pubapp.uif2app.query2.IQueryConditionDLGInitializer;
import nc.ui.pubapp.uif2app.query2.QueryConditionDLGDelegator;
import nc.ui.pubapp.uif2app.query2.refregion.QueryDefaultOrgFilter;
import nc.ui.scmpub.query.refregion.QPsndocFilter;

public class Baod_ordersQueryConditionInitializer implements IQueryConditionDLGInitializer {

  @Override
  public void initQueryConditionDLG(QueryConditionDLGDelegator condDLGDelegator) {
    // 主组织过滤
    List<String> targetFields = new ArrayList<String>();
    // The target field list stays empty, so this filter names no dependent fields to restrict by
    // the chosen organization.
    QueryDefaultOrgFilter orgFilter =
        new QueryDefaultOrgFilter(condDLGDelegator, "pk_org", targetFields);
    // 设置参照过滤条件
    orgFilter.addEditorListener();

    // 职员过滤条件
    filterRef(condDLGDelegator);
  }

  // 职员参照过滤
  private void filterRef(QueryConditionDLGDelegator condDLGDelegator) {
  	new QPsndocFilter(condDLGDelegator, "clerkcode").addEditorListener();
  }
}
