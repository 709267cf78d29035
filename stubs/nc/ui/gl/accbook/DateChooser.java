/*
 * Stand-in for the host platform's date-range chooser: a start and an end date typed as
 * yyyy-MM-dd; an empty field is not chosen (null).
 */
package nc.ui.gl.accbook;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DateChooser extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JTextField startField = new JTextField(10);

  private final JTextField endField = new JTextField(10);

  public DateChooser() {
    super(new FlowLayout(FlowLayout.LEFT));
    add(new JLabel("从"));
    add(startField);
    add(new JLabel("到"));
    add(endField);
  }

  public String getStartDate() {
    return text(startField);
  }

  public String getEndDate() {
    return text(endField);
  }

  private static String text(JTextField field) {
    String s = field.getText().trim();
    return s.isEmpty() ? null : s;
  }
}
