/*
 * Stand-in for the host platform's query service of a node's query action.
 */
package nc.ui.pubapp.uif2app.query2.model;

import nc.ui.querytemplate.querytree.IQueryScheme;

public interface IQueryService {

  Object[] queryByQueryScheme(IQueryScheme queryScheme) throws Exception;
}
