/*
 * Stand-in for the host platform's list of bound SQL parameter values, in '?' order.
 */
package nc.jdbc.framework;

import java.util.ArrayList;
import java.util.List;

public class SQLParameter {

  private final List<Object> params = new ArrayList<Object>();

  public void addParam(Object value) {
    params.add(value);
  }

  public List<Object> getParameters() {
    return params;
  }
}
