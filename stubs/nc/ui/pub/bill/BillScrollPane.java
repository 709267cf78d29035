/*
 * Stand-in for the host platform's body panel of a card: the body table in a scroll pane. Before a
 * person edits a cell, the card is told.
 */
package nc.ui.pub.bill;

import java.util.EventObject;

import javax.swing.JScrollPane;

import nc.ui.pub.beans.UITable;

public class BillScrollPane extends JScrollPane {

  private static final long serialVersionUID = 1L;

  private final BillModel tableModel;

  private final UITable table;

  public BillScrollPane(final BillModel tableModel, final BillEditListener editListener) {
    this.tableModel = tableModel;
    this.table = new UITable(tableModel) {
      private static final long serialVersionUID = 1L;

      @Override
      public boolean editCellAt(int row, int column, EventObject e) {
        if (tableModel.isCellEditable(row, column) && !isEditing()) {
          editListener.beforeEdit(new BillEditEvent(tableModel, getColumnName(column), row));
        }
        return super.editCellAt(row, column, e);
      }
    };
    // Columns keep their width; a wide body scrolls horizontally.
    table.setAutoResizeMode(UITable.AUTO_RESIZE_OFF);
    setViewportView(table);
  }

  public UITable getTable() {
    return table;
  }

  public BillModel getTableModel() {
    return tableModel;
  }
}
