/*
 * Stand-in for the host platform's reference model. With no reference data here, what a person
 * types into the pane are the selected codes (which are also the keys); the model holds them, the
 * org and the keys the pane is filtered to (a value outside the filter is not selected).
 */
package nc.ui.bd.ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class AbstractRefModel {

  private String[] values = new String[0];

  private String pk_org;

  private String[] filterPks;

  public void setSelectedValues(String[] values) {
    List<String> kept = new ArrayList<String>();
    for (String v : values == null ? new String[0] : values) {
      if (filterPks == null || Arrays.asList(filterPks).contains(v)) {
        kept.add(v);
      }
    }
    this.values = kept.toArray(new String[0]);
  }

  /** The selected codes, or null when none is selected. */
  public String[] getRefCodeValues() {
    return values.length == 0 ? null : values.clone();
  }

  public String[] getRefPKs() {
    return values.clone();
  }

  /** One row per selected value, the code first. */
  public Vector<Vector<Object>> getSelectedData() {
    Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
    for (String v : values) {
      Vector<Object> row = new Vector<Object>();
      row.add(v);
      rows.add(row);
    }
    return rows;
  }

  public void setPk_org(String pk_org) {
    this.pk_org = pk_org;
  }

  public String getPk_org() {
    return pk_org;
  }

  public void setFilterPks(String[] filterPks) {
    this.filterPks = filterPks;
  }
}
