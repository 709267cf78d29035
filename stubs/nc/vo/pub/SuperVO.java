/*
 * Stand-in for the host platform's value-object base: attribute values kept by name (lower case),
 * with the primary key under the attribute the subclass names.
 */
package nc.vo.pub;

import java.util.LinkedHashMap;
import java.util.Map;

public class SuperVO {

  private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

  public Object getAttributeValue(String name) {
    return attributes.get(name.toLowerCase());
  }

  public void setAttributeValue(String name, Object value) {
    attributes.put(name.toLowerCase(), value);
  }

  /** Name of the primary-key attribute; subclasses with a key override it. */
  public String getPKFieldName() {
    return null;
  }

  public String getPrimaryKey() {
    String pkField = getPKFieldName();
    Object pk = pkField == null ? null : getAttributeValue(pkField);
    return pk == null ? null : pk.toString();
  }
}
