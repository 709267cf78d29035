/*
 * Stand-in for the host platform's group of table columns under one header text.
 */
package nc.ui.pub.beans.table;

public class ColumnGroup {

  private final String text;

  public ColumnGroup(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
