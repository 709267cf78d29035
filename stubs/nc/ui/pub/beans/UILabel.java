/*
 * Stand-in for the host platform's label.
 */
package nc.ui.pub.beans;

import javax.swing.JLabel;

public class UILabel extends JLabel {

  private static final long serialVersionUID = 1L;
}
