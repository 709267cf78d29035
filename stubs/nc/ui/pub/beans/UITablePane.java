/*
 * Stand-in for the host platform's table pane: a scroll pane holding a UITable under a groupable
 * header. Its children are the two scroll bars, then the viewport of the table (child 2) and the
 * viewport of the header (child 3).
 */
package nc.ui.pub.beans;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

import nc.ui.pub.beans.table.GroupableTableHeader;

public class UITablePane extends JScrollPane {

  private static final long serialVersionUID = 1L;

  private final UITable table = new UITable();

  public UITablePane() {
    table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
    setViewport(new JViewport());
    setViewportView(table);
    setColumnHeaderView(table.getTableHeader());
  }

  public UITable getTable() {
    return table;
  }
}
