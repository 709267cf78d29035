/*
 * Stand-in for the host platform's query-condition dialog: a modal dialog with one reference pane
 * a condition field, where a person types keys. OK builds the query scheme of the filled fields.
 */
package nc.ui.pubapp.uif2app.query2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.querytemplate.dlg.ButtonPanel;
import nc.ui.querytemplate.querytree.IQueryScheme;

public class QueryConditionDLGDelegator {

  private final Map<String, UIRefPane> fields = new LinkedHashMap<String, UIRefPane>();

  private final UIDialog dialog = new UIDialog();

  public QueryConditionDLGDelegator(String... fieldCodes) {
    JPanel conditions = new JPanel(new GridLayout(0, 2, 6, 6));
    for (String code : fieldCodes) {
      fields.put(code, new UIRefPane());
      conditions.add(new JLabel(code));
      conditions.add(fields.get(code));
    }
    ButtonPanel buttons = new ButtonPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.addOKActionListener(e -> {
      for (UIRefPane field : fields.values()) {
        field.stopEditing();
      }
      dialog.closeOK();
    });
    buttons.addCancelActionListener(e -> dialog.closeCancel());
    conditions.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    dialog.getContentPane().add(conditions, BorderLayout.NORTH);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.setSize(360, 80 + 28 * fieldCodes.length);
  }

  public UIRefPane getFieldEditor(String code) {
    return fields.get(code);
  }

  /** Shows the dialog; the scheme of the filled conditions on OK, null on Cancel. */
  public IQueryScheme showQueryDialog() {
    if (dialog.showModal() != UIDialog.ID_OK) {
      return null;
    }
    final Map<String, String[]> filled = new LinkedHashMap<String, String[]>();
    for (Map.Entry<String, UIRefPane> field : fields.entrySet()) {
      if (field.getValue().getRefPKs() != null) {
        filled.put(field.getKey(), field.getValue().getRefPKs());
      }
    }
    return () -> filled;
  }
}
