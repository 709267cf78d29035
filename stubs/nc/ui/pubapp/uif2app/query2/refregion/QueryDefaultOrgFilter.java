/*
 * Stand-in for the host platform's organisation filter of a query dialog: when the organisation
 * condition changes, the target fields' references are scoped to the chosen organisation.
 */
package nc.ui.pubapp.uif2app.query2.refregion;

import java.util.List;

import nc.ui.pubapp.uif2app.query2.QueryConditionDLGDelegator;

public class QueryDefaultOrgFilter {

  private final QueryConditionDLGDelegator delegator;

  private final String orgField;

  private final List<String> targetFields;

  public QueryDefaultOrgFilter(QueryConditionDLGDelegator delegator, String orgField, List<String> targetFields) {
    this.delegator = delegator;
    this.orgField = orgField;
    this.targetFields = targetFields;
  }

  public void addEditorListener() {
    delegator.getFieldEditor(orgField).addValueChangedListener(e -> {
      for (String field : targetFields) {
        delegator.getFieldEditor(field).setPk_org(delegator.getFieldEditor(orgField).getRefPK());
      }
    });
  }
}
