/*
 * Stand-in for the host platform's table model.
 */
package nc.ui.pub.beans.table;

import javax.swing.table.DefaultTableModel;

public class NCTableModel extends DefaultTableModel {

  private static final long serialVersionUID = 1L;
}
