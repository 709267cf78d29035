/*
 * Serves the query dialog's searches by looking up the IBaod_ordersMaintain service through
 * NCLocator on every call and returning its result for the scheme as an Object array.
 */
package nc.ui.hr.baod_orders.ace.serviceproxy;

import nc.bs.framework.common.NCLocator;
import nc.itf.hr.IBaod_ordersMaintain;
import nc.ui.pubapp.uif2app.query2.model.IQueryService;
import nc.ui.querytemplate.querytree.IQueryScheme;

public class AceBaod_ordersMaintainProxy implements IQueryService {

  @Override
  public Object[] queryByQueryScheme(IQueryScheme queryScheme) throws Exception {

    IBaod_ordersMaintain query =
        NCLocator.getInstance().lookup(IBaod_ordersMaintain.class);

    return query.query(queryScheme);

  }

}
