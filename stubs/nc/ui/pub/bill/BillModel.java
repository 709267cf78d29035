/*
 * Stand-in for the host platform's body table model: one column per body item key (a key not yet
 * there is added when a value is set under it) and the lines of the body. It also counts the lines
 * the last paste inserted.
 */
package nc.ui.pub.bill;

import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

public class BillModel extends DefaultTableModel {

  private static final long serialVersionUID = 1L;

  private int pasteLineNumer;

  private boolean editable = true;

  private BillEditListener editListener;

  public int indexOf(String key) {
    return columnIdentifiers.indexOf(key);
  }

  public void addBodyItem(String key) {
    if (indexOf(key) < 0) {
      addColumn(key);
    }
  }

  public Object getValueAt(int row, String key) {
    int col = indexOf(key);
    return col < 0 ? null : getValueAt(row, col);
  }

  public void setValueAt(Object value, int row, String key) {
    addBodyItem(key);
    super.setValueAt(value, row, indexOf(key));
  }

  /** A value a person edited in the table: stored, then told to the card. */
  @Override
  public void setValueAt(Object value, int row, int column) {
    super.setValueAt(value, row, column);
    if (editListener != null) {
      editListener.afterEdit(new BillEditEvent(this, getColumnName(column), row));
    }
  }

  void setEditListener(BillEditListener editListener) {
    this.editListener = editListener;
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return editable;
  }

  void setEditable(boolean editable) {
    this.editable = editable;
  }

  public void addLine() {
    addRow(new Object[getColumnCount()]);
  }

  public void delLine(int[] rows) {
    int[] sorted = rows.clone();
    Arrays.sort(sorted);
    for (int i = sorted.length - 1; i >= 0; i--) {
      removeRow(sorted[i]);
    }
  }

  public int getPasteLineNumer() {
    return pasteLineNumer;
  }

  void setPasteLineNumer(int pasteLineNumer) {
    this.pasteLineNumer = pasteLineNumer;
  }

  /** Loads the relation items of the template; the templates here define none. */
  public void loadLoadRelationItemValue() {
  }

  /** Runs the edit formulas of an item; the templates here define none. */
  public void execEditFormulasByKey(int row, String key) {
  }
}
