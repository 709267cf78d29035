/*
 * Stand-in for the host platform's cost-centre reference model: scoped to an organisation, and to
 * the cost centres created under it.
 */
package nc.ui.resa.refmodel;

import nc.ui.bd.ref.AbstractRefModel;

public class CostCenterTreeRefModel extends AbstractRefModel {

  private boolean currentOrgCreated;

  public void setCurrentOrgCreated(boolean currentOrgCreated) {
    this.currentOrgCreated = currentOrgCreated;
  }
}
