/*
 * Stand-in for the host platform's data model: a list of aggregated VOs with a selected row and
 * selected rows.
 */
package nc.ui.uif2.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.ui.uif2.AppEvent;
import nc.ui.uif2.AppEventConst;
import nc.vo.pub.AggregatedValueObject;

/**
 * In this stub the class is concrete and holds its own list of VOs; the platform's
 * AbstractAppModel is abstract, and node models extend it.
 */
public class AbstractAppModel extends AbstractUIAppModel {

  private final List<Object> data = new ArrayList<Object>();

  private int[] selectedRows = new int[0];

  public void initModel(Object[] objs) {
    data.clear();
    if (objs != null) {
      data.addAll(Arrays.asList(objs));
    }
    selectedRows = data.isEmpty() ? new int[0] : new int[] {0};
    fireEvent(new AppEvent(AppEventConst.MODEL_INITIALIZED, this, null));
    fireEvent(new AppEvent(AppEventConst.SELECTION_CHANGED, this, null));
  }

  public List<Object> getData() {
    return data;
  }

  public Object getSelectedData() {
    return selectedRows.length == 0 ? null : data.get(selectedRows[0]);
  }

  public void setSelectedRow(int row) {
    setSelectedRows(row < 0 ? new int[0] : new int[] {row});
  }

  public void setSelectedRows(int[] rows) {
    selectedRows = rows.clone();
    fireEvent(new AppEvent(AppEventConst.SELECTION_CHANGED, this, null));
  }

  public Object[] getSelectedOperaDatas() {
    Object[] result = new Object[selectedRows.length];
    for (int i = 0; i < selectedRows.length; i++) {
      result[i] = data.get(selectedRows[i]);
    }
    return result;
  }

  /** Replaces the held VOs that have the same head key as the given one(s). */
  @Override
  public void directlyUpdate(Object obj) {
    Object[] objs = obj instanceof Object[] ? (Object[]) obj : new Object[] {obj};
    for (Object o : objs) {
      String pk = ((AggregatedValueObject) o).getParentVO().getPrimaryKey();
      for (int i = 0; i < data.size(); i++) {
        if (pk != null && pk.equals(((AggregatedValueObject) data.get(i)).getParentVO().getPrimaryKey())) {
          data.set(i, o);
        }
      }
    }
    fireEvent(new AppEvent(AppEventConst.DATA_UPDATED, this, obj));
    fireEvent(new AppEvent(AppEventConst.SELECTION_CHANGED, this, null));
  }
}
