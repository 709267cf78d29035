/*
 * Stand-in for the host platform's bill card: head items (from a template resource) above a body
 * table. A person's edits are told to the edit listeners (before an editor opens, after a value is
 * committed); a listener's exception is shown in an error dialog. It also copies body lines and
 * pastes them at the selection or after the last line.
 */
package nc.ui.pub.bill;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.vo.pub.ValidationException;

public class BillCardPanel extends JPanel implements BillEditListener {

  private static final long serialVersionUID = 1L;

  public static final String BODY_TABLE_CODE = "body";

  private final Map<String, BillItem> headItems = new LinkedHashMap<String, BillItem>();

  private final JPanel headPanel = new JPanel(new GridLayout(0, 4, 4, 2));

  private final BillModel billModel = new BillModel();

  private final BillScrollPane bodyPanel = new BillScrollPane(billModel, this);

  private final List<BillEditListener> editListeners = new ArrayList<BillEditListener>();

  private final List<Vector<Object>> copiedLines = new ArrayList<Vector<Object>>();

  public BillCardPanel() {
    super(new BorderLayout());
    add(headPanel, BorderLayout.NORTH);
    add(bodyPanel, BorderLayout.CENTER);
    billModel.setEditListener(this);
  }

  /**
   * Loads a template resource: one item a line, "head|body key type [Y]" with type string, date,
   * decimal, integer, boolean or ref, and Y for a required item; '#' starts a comment.
   */
  public void loadTemplet(String resource) {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        BillCardPanel.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
        if (f.length < 3) {
          continue;
        }
        if ("body".equals(f[0])) {
          billModel.addBodyItem(f[1]);
        } else {
          addHeadItem(new BillItem(f[1], dataType(f[2]), f.length > 3 && "Y".equals(f[3])));
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static int dataType(String name) {
    String[] names = {"string", "integer", "decimal", "date", "boolean", "ref"};
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name)) {
        return i;
      }
    }
    throw new IllegalArgumentException("unknown item type " + name);
  }

  public void addHeadItem(final BillItem item) {
    headItems.put(item.getKey(), item);
    headPanel.add(new JLabel(item.getKey() + (item.isNull() ? " *" : "")));
    headPanel.add(item.getComponent());
    JComponent editor = item.getComponent();
    if (editor instanceof UIRefPane) {
      editor = ((UIRefPane) editor).getUITextField();
      ((UIRefPane) item.getComponent()).addValueChangedListener(
          e -> afterEdit(new BillEditEvent(this, item.getKey(), -1)));
    } else {
      ((UITextField) editor).addActionListener(e -> commit(item));
    }
    editor.addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        beforeEdit(new BillEditEvent(BillCardPanel.this, item.getKey(), -1));
      }

      @Override
      public void focusLost(FocusEvent e) {
        commit(item);
      }
    });
  }

  /** Takes what a person typed into a head item; tells the listeners when the value changed. */
  private void commit(BillItem item) {
    if (item.getComponent() instanceof UIRefPane) {
      ((UIRefPane) item.getComponent()).stopEditing();
      return;
    }
    Object old = item.getValueObject();
    String text = ((UITextField) item.getComponent()).getText();
    if (text.equals(item.toText(old))) {
      return;
    }
    Object value;
    try {
      value = item.convert(text);
    } catch (RuntimeException e) {
      item.setValue(old);
      MessageDialog.showErrorDlg(this, null, item.getKey() + ": " + e.getMessage());
      return;
    }
    if (!Objects.equals(old, value)) {
      item.setValue(value);
      afterEdit(new BillEditEvent(this, item.getKey(), -1));
    }
  }

  public void addEditListener(BillEditListener l) {
    editListeners.add(l);
  }

  @Override
  public void beforeEdit(BillEditEvent e) {
    try {
      for (BillEditListener l : editListeners) {
        l.beforeEdit(e);
      }
    } catch (RuntimeException ex) {
      MessageDialog.showErrorDlg(this, null, ex.getMessage());
    }
  }

  @Override
  public void afterEdit(BillEditEvent e) {
    try {
      for (BillEditListener l : editListeners) {
        l.afterEdit(e);
      }
    } catch (RuntimeException ex) {
      MessageDialog.showErrorDlg(this, null, ex.getMessage());
    }
  }

  public BillItem getHeadItem(String key) {
    return headItems.get(key);
  }

  public BillItem[] getHeadItems() {
    return headItems.values().toArray(new BillItem[0]);
  }

  public void setHeadItem(String key, Object value) {
    getHeadItem(key).setValue(value);
  }

  /** Commits the head editors and the body cell being edited. */
  public void stopEditing() {
    for (BillItem item : getHeadItems()) {
      commit(item);
    }
    if (bodyPanel.getTable().isEditing()) {
      bodyPanel.getTable().getCellEditor().stopCellEditing();
    }
  }

  /** Throws a ValidationException naming the required head items left empty. */
  public void dataNotNullValidate() throws ValidationException {
    List<String> empty = new ArrayList<String>();
    for (BillItem item : getHeadItems()) {
      Object v = item.getValueObject();
      if (item.isNull() && (v == null || v.toString().trim().isEmpty())) {
        empty.add(item.getKey());
      }
    }
    if (!empty.isEmpty()) {
      throw new ValidationException("下列项目不能为空: " + String.join(", ", empty));
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    for (BillItem item : getHeadItems()) {
      item.setEnabled(enabled);
    }
    billModel.setEditable(enabled);
  }

  public BillModel getBillModel() {
    return billModel;
  }

  public BillScrollPane getBodyPanel() {
    return bodyPanel;
  }

  public String getCurrentBodyTableCode() {
    return BODY_TABLE_CODE;
  }

  /** The host's hook that lets a node veto a body line action; no node here vetoes. */
  public boolean doLineAction(String tableCode, int lineAction) {
    return true;
  }

  public Object getBodyValueAt(int row, String key) {
    return billModel.getValueAt(row, key);
  }

  public void setBodyValueAt(Object value, int row, String key) {
    billModel.setValueAt(value, row, key);
  }

  public void addLine() {
    billModel.addLine();
  }

  public int getRowCount() {
    return billModel.getRowCount();
  }

  /** Remembers copies of the selected body lines. */
  public void copyLine() {
    copiedLines.clear();
    for (int row : bodyPanel.getTable().getSelectedRows()) {
      copiedLines.add(new Vector<Object>((Vector<?>) billModel.getDataVector().get(row)));
    }
  }

  /** Inserts the copied lines before the selected line, which stays the one selected. */
  public void pasteLine() {
    int row = bodyPanel.getTable().getSelectedRow();
    paste(row < 0 ? billModel.getRowCount() : row);
    if (row >= 0) {
      bodyPanel.getTable().setRowSelectionInterval(row + copiedLines.size(), row + copiedLines.size());
    }
  }

  /** Appends the copied lines after the last line. */
  public void pasteLineToTail() {
    paste(billModel.getRowCount());
  }

  private void paste(int at) {
    for (int i = 0; i < copiedLines.size(); i++) {
      billModel.insertRow(at + i, new Vector<Object>(copiedLines.get(i)));
    }
    billModel.setPasteLineNumer(copiedLines.size());
  }
}
