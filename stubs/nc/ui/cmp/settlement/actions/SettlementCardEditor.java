/*
 * Stand-in for the host platform's settlement card editor.
 */
package nc.ui.cmp.settlement.actions;

import nc.ui.pubapp.uif2app.view.BillForm;

public class SettlementCardEditor extends BillForm {

  private static final long serialVersionUID = 1L;

  private final ClientSigner clientSigner = new ClientSigner();

  private Object loadBean;

  public ClientSigner getClientSigner() {
    return clientSigner;
  }

  public void setLoadBean(Object loadBean) {
    this.loadBean = loadBean;
  }

  public Object getLoadBean() {
    return loadBean;
  }
}
