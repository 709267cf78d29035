/*
 * Stand-in for the host platform's card editor that shows the model's current bill.
 */
package nc.ui.pubapp.uif2app.view;

public class ShowUpableBillForm extends BillForm {

  private static final long serialVersionUID = 1L;
}
