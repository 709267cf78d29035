/*
 * Stand-in for the host platform's settlement card editor: shows one bill, its head in the card's
 * head items and its lines in the body table (template /templet/settlement.txt); getValue is the
 * bill shown. getClientSigner gives the CA signer of the card.
 */
package nc.ui.cmp.settlement.actions;

import nc.ui.pub.bill.BillModel;
import nc.ui.pubapp.uif2app.view.BillForm;
import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.SuperVO;

public class SettlementCardEditor extends BillForm {

  private static final long serialVersionUID = 1L;

  private final ClientSigner clientSigner = new ClientSigner();

  private Object value;

  public ClientSigner getClientSigner() {
    return clientSigner;
  }

  /** The bill the card reloads from; this card shows what setValue gives it. */
  public void setLoadBean(Object loadBean) {
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public void setValue(Object object) {
    value = object;
    super.setValue(object);
    BillModel body = getBillCardPanel().getBillModel();
    body.setRowCount(0);
    if (object != null) {
      for (SuperVO line : ((AggregatedValueObject) object).getChildrenVO()) {
        Object[] row = new Object[body.getColumnCount()];
        for (int col = 0; col < row.length; col++) {
          row[col] = line.getAttributeValue(body.getColumnName(col));
        }
        body.addRow(row);
      }
    }
  }
}
