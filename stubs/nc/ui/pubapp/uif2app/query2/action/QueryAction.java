/*
 * Stand-in for the host platform's query action: opens the query-condition dialog (set up once by
 * the node's initialiser), runs the node's query service on the scheme chosen with OK and loads the
 * result into the model. Enabled while nothing is being edited.
 */
package nc.ui.pubapp.uif2app.query2.action;

import java.awt.event.ActionEvent;

import nc.ui.pubapp.uif2app.query2.IQueryConditionDLGInitializer;
import nc.ui.pubapp.uif2app.query2.QueryConditionDLGDelegator;
import nc.ui.pubapp.uif2app.query2.model.IQueryService;
import nc.ui.querytemplate.querytree.IQueryScheme;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.UIState;
import nc.ui.uif2.model.AbstractAppModel;

public class QueryAction extends NCAction {

  private static final long serialVersionUID = 1L;

  private final String[] conditionFields;

  private AbstractAppModel model;

  private IQueryConditionDLGInitializer initializer;

  private IQueryService queryService;

  private QueryConditionDLGDelegator delegator;

  public QueryAction(String... conditionFields) {
    this.conditionFields = conditionFields;
  }

  @Override
  public void doAction(ActionEvent e) throws Exception {
    if (delegator == null) {
      delegator = new QueryConditionDLGDelegator(conditionFields);
      initializer.initQueryConditionDLG(delegator);
    }
    IQueryScheme scheme = delegator.showQueryDialog();
    if (scheme != null) {
      model.initModel(queryService.queryByQueryScheme(scheme));
    }
  }

  @Override
  protected boolean isActionEnable() {
    return model.getUiState() == UIState.NOT_EDIT;
  }

  public void setModel(AbstractAppModel model) {
    this.model = model;
  }

  public void setQryCondDLGInitializer(IQueryConditionDLGInitializer initializer) {
    this.initializer = initializer;
  }

  public void setQueryService(IQueryService queryService) {
    this.queryService = queryService;
  }
}
