/*
 * Stand-in for the host platform's listener of a person's edits on a card: told before an editor
 * opens and after a value is committed.
 */
package nc.ui.pub.bill;

public interface BillEditListener {

  void beforeEdit(BillEditEvent e);

  void afterEdit(BillEditEvent e);
}
