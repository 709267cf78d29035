/*
 * Stand-in for the host platform's list view of settlement bills: a table of the model's bills
 * (head fields), refreshed when the model's data change. The rows a person selects become the
 * model's selected rows, and the model's selection is shown in the table.
 */
package nc.ui.cmp.settlement.view;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import nc.ui.uif2.AppEvent;
import nc.ui.uif2.AppEventConst;
import nc.ui.uif2.AppEventListener;
import nc.ui.uif2.model.AbstractAppModel;
import nc.vo.pub.AggregatedValueObject;

public class SettlementListView extends JScrollPane implements AppEventListener {

  private static final long serialVersionUID = 1L;

  private static final String[] COLUMNS = {"billcode", "pk_tradetype", "direction", "busistatus", "primal",
      "pk_ftsbill"};

  private final AbstractAppModel model;

  private final DefaultTableModel rows = new DefaultTableModel(COLUMNS, 0) {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }
  };

  private final JTable table = new JTable(rows);

  private boolean syncing;

  public SettlementListView(AbstractAppModel model) {
    this.model = model;
    setViewportView(table);
    model.addAppEventListener(this);
    table.getSelectionModel().addListSelectionListener(e -> {
      if (!syncing && !e.getValueIsAdjusting()) {
        model.setSelectedRows(table.getSelectedRows());
      }
    });
  }

  public JTable getTable() {
    return table;
  }

  @Override
  public void handleEvent(AppEvent event) {
    syncing = true;
    try {
      if (AppEventConst.MODEL_INITIALIZED.equals(event.getType())
          || AppEventConst.DATA_UPDATED.equals(event.getType())) {
        rows.setRowCount(0);
        for (Object bill : model.getData()) {
          Object[] row = new Object[COLUMNS.length];
          for (int col = 0; col < row.length; col++) {
            row[col] = ((AggregatedValueObject) bill).getParentVO().getAttributeValue(COLUMNS[col]);
          }
          rows.addRow(row);
        }
      }
      table.clearSelection();
      for (Object selected : model.getSelectedOperaDatas()) {
        int row = model.getData().indexOf(selected);
        table.addRowSelectionInterval(row, row);
      }
    } finally {
      syncing = false;
    }
  }
}
