/*
 * Stand-in for the host platform's payable/receivable bill card editor.
 */
package nc.ui.arap.view;

import nc.ui.pubapp.uif2app.view.BillForm;

public class ArapBillCardForm extends BillForm {

  private static final long serialVersionUID = 1L;
}
