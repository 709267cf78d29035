/*
 * Stand-in for the host platform's panel.
 */
package nc.ui.pub.beans;

import javax.swing.JPanel;

public class UIPanel extends JPanel {

  private static final long serialVersionUID = 1L;
}
