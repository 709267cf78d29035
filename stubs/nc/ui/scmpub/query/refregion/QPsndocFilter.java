/*
 * Stand-in for the host platform's person filter of a query dialog: the person field's reference is
 * scoped to the organisation chosen in the pk_org condition.
 */
package nc.ui.scmpub.query.refregion;

import java.util.Collections;

import nc.ui.pubapp.uif2app.query2.QueryConditionDLGDelegator;
import nc.ui.pubapp.uif2app.query2.refregion.QueryDefaultOrgFilter;

public class QPsndocFilter {

  private final QueryConditionDLGDelegator delegator;

  private final String psnField;

  public QPsndocFilter(QueryConditionDLGDelegator delegator, String psnField) {
    this.delegator = delegator;
    this.psnField = psnField;
  }

  public void addEditorListener() {
    new QueryDefaultOrgFilter(delegator, "pk_org", Collections.singletonList(psnField)).addEditorListener();
  }
}
