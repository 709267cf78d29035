/*
 * Stand-in for the host platform's reference pane. With no reference data here, a person types the
 * selected key into the field (several, comma-separated, when multi-select is on); Enter, leaving
 * the field or stopEditing commits the text and fires the value-changed listeners when it changed.
 */
package nc.ui.pub.beans;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import nc.ui.bd.ref.AbstractRefModel;

public class UIRefPane extends JPanel {

  private static final long serialVersionUID = 1L;

  private final UITextField textField = new UITextField();

  private final List<ValueChangedListener> listeners = new ArrayList<ValueChangedListener>();

  private final AbstractRefModel refModel = new AbstractRefModel();

  private boolean multiSelected;

  private boolean notLeafSelected = true;

  private String[] pks = new String[0];

  public UIRefPane() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    textField.addActionListener(e -> stopEditing());
    textField.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        stopEditing();
      }
    });
  }

  public UITextField getUITextField() {
    return textField;
  }

  /** Commits the typed text as the selected keys. */
  public void stopEditing() {
    String text = textField.getText().trim();
    List<String> typed = new ArrayList<String>();
    for (String s : multiSelected ? text.split(",") : new String[] {text}) {
      if (!s.trim().isEmpty()) {
        typed.add(s.trim());
      }
    }
    select(typed.toArray(new String[0]), true);
  }

  private void select(String[] newPks, boolean fire) {
    String[] old = pks;
    refModel.setSelectedValues(newPks);
    pks = newPks = refModel.getRefPKs();
    textField.setText(String.join(",", newPks));
    if (fire && !Arrays.equals(old, newPks)) {
      ValueChangedEvent event = new ValueChangedEvent(this, newPks.clone());
      for (ValueChangedListener l : new ArrayList<ValueChangedListener>(listeners)) {
        l.valueChanged(event);
      }
    }
  }

  public void addValueChangedListener(ValueChangedListener l) {
    listeners.add(l);
  }

  public String getRefPK() {
    return pks.length == 0 ? null : pks[0];
  }

  public String[] getRefPKs() {
    return pks.length == 0 ? null : pks.clone();
  }

  /** Sets one key (null clears) without firing value-changed listeners. */
  public void setPK(String pk) {
    select(pk == null || pk.isEmpty() ? new String[0] : new String[] {pk}, false);
  }

  public void setPKs(String[] newPks) {
    select(newPks == null ? new String[0] : newPks.clone(), false);
  }

  public AbstractRefModel getRefModel() {
    return refModel;
  }

  /**
   * The real reference pane builds its reference model from the node name it is given; this stub
   * only shows the name as the text field's tooltip, and getRefModel keeps returning the model
   * made with the pane.
   */
  public void setRefNodeName(String refNodeName) {
    textField.setToolTipText(refNodeName);
  }

  public void setPk_org(String pk_org) {
    refModel.setPk_org(pk_org);
  }

  public void setMultiSelectedEnabled(boolean multiSelected) {
    this.multiSelected = multiSelected;
  }

  public boolean isMultiSelectedEnabled() {
    return multiSelected;
  }

  /**
   * The flag is only stored and read back: stopEditing and select never look at it, unlike the
   * real pane, which with false lets a person pick only leaf entries.
   */
  public void setNotLeafSelectedEnabled(boolean notLeafSelected) {
    this.notLeafSelected = notLeafSelected;
  }

  public boolean isNotLeafSelectedEnabled() {
    return notLeafSelected;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    textField.setEnabled(enabled);
  }
}
