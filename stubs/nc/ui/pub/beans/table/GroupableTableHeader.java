/*
 * Stand-in for the host platform's table header with column groups. No table here sets a group, so
 * a column's groups are none (null).
 */
package nc.ui.pub.beans.table;

import java.util.Enumeration;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GroupableTableHeader extends JTableHeader {

  private static final long serialVersionUID = 1L;

  public GroupableTableHeader(TableColumnModel model) {
    super(model);
  }

  public Enumeration<ColumnGroup> getColumnGroups(TableColumn column) {
    return null;
  }
}
