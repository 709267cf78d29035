/*
 * Stand-in for the host platform's group of table columns under one header text. No table here
 * groups its columns, so no group is ever made.
 */
package nc.ui.pub.beans.table;

public abstract class ColumnGroup {

  public abstract String getText();
}
