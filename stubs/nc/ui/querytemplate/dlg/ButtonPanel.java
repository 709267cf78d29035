/*
 * Stand-in for the host platform's dialog button row: an OK button (child 0) and a Cancel button
 * (child 1).
 */
package nc.ui.querytemplate.dlg;

import java.awt.LayoutManager;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JButton okButton = new JButton("确定");

  private final JButton cancelButton = new JButton("取消");

  public ButtonPanel(LayoutManager layout) {
    super(layout);
    add(okButton);
    add(cancelButton);
  }

  public void addOKActionListener(ActionListener l) {
    okButton.addActionListener(l);
  }

  public void addCancelActionListener(ActionListener l) {
    cancelButton.addActionListener(l);
  }
}
