/*
 * Stand-in for the host platform's table.
 */
package nc.ui.pub.beans;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class UITable extends JTable {

  private static final long serialVersionUID = 1L;

  public UITable() {
  }

  public UITable(TableModel model) {
    super(model);
  }

  /** Gives the columns, in order, the preferred widths given. */
  public void setColumnWidth(int[] widths) {
    for (int i = 0; i < widths.length && i < getColumnCount(); i++) {
      getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
    }
  }
}
