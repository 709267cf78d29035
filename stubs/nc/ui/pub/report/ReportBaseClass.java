/*
 * Stand-in for the host platform's report panel.
 */
package nc.ui.pub.report;

import javax.swing.JPanel;

public class ReportBaseClass extends JPanel {

  private static final long serialVersionUID = 1L;
}
