/*
 * Stand-in for the host platform's query-condition dialog: a modal dialog with one reference pane
 * a condition field, where a person types keys. OK builds the query scheme of the filled fields.
 */
package nc.ui.pubapp.uif2app.query2;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.ui.pub.beans.UIRefPane;

public class QueryConditionDLGDelegator {

  private final Map<String, UIRefPane> fields = new LinkedHashMap<String, UIRefPane>();

  public QueryConditionDLGDelegator(String... fieldCodes) {
    for (String code : fieldCodes) {
      fields.put(code, new UIRefPane());
    }
  }

  public UIRefPane getFieldEditor(String code) {
    return fields.get(code);
  }
}
