/*
 * Stand-in for the host platform's card item: a key, a data type, a required flag and the editor
 * component. setValue converts to the item's type (a yyyy-MM-dd text to UFDate, a number or a
 * numeric text to UFDouble, ...); a reference item keeps its value, the selected key, in its
 * UIRefPane. A decimal shows at 2 places, half up; its value stays as set.
 */
package nc.ui.pub.bill;

import java.math.BigDecimal;

import javax.swing.JComponent;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class BillItem {

  public static final int STRING = 0;

  public static final int INTEGER = 1;

  public static final int DECIMAL = 2;

  public static final int DATE = 3;

  public static final int BOOLEAN = 4;

  public static final int UFREF = 5;

  private final String key;

  private final int dataType;

  private final boolean required;

  private final JComponent component;

  private Object value;

  public BillItem(String key, int dataType, boolean required) {
    this.key = key;
    this.dataType = dataType;
    this.required = required;
    this.component = dataType == UFREF ? new UIRefPane() : new UITextField();
  }

  public String getKey() {
    return key;
  }

  /** True when the item must be filled in. */
  public boolean isNull() {
    return required;
  }

  public JComponent getComponent() {
    return component;
  }

  public Object getValueObject() {
    return dataType == UFREF ? ((UIRefPane) component).getRefPK() : value;
  }

  public void setValue(Object v) {
    Object converted = convert(v);
    if (dataType == UFREF) {
      ((UIRefPane) component).setPK((String) converted);
    } else {
      value = converted;
      ((UITextField) component).setText(toText(converted));
    }
  }

  /** The text the item shows for a value: a decimal at 2 places, half up. */
  String toText(Object v) {
    if (v == null) {
      return "";
    }
    return dataType == DECIMAL ? ((UFDouble) v).setScale(2, UFDouble.ROUND_HALF_UP).toString() : v.toString();
  }

  /** The value in this item's type; an empty text is null. */
  public Object convert(Object v) {
    if (v == null || "".equals(v.toString().trim())) {
      return null;
    }
    String s = v.toString().trim();
    switch (dataType) {
      case DATE:
        return v instanceof UFDate ? v : new UFDate(s);
      case DECIMAL:
        if (v instanceof UFDouble) {
          return v;
        }
        return new UFDouble(v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : s);
      case INTEGER:
        return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : Integer.valueOf(s);
      case BOOLEAN:
        return v instanceof Boolean ? v : Boolean.valueOf("Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s));
      default:
        return s;
    }
  }

  public void setEnabled(boolean enabled) {
    component.setEnabled(enabled);
  }
}
