/*
 * Stand-in for the host platform's initialiser of a query dialog, called before it shows.
 */
package nc.ui.pubapp.uif2app.query2;

public interface IQueryConditionDLGInitializer {

  void initQueryConditionDLG(QueryConditionDLGDelegator condDLGDelegator);
}
