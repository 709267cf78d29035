/*
 * Stand-in for the host platform's processor of one bean: the first row put into a new instance of
 * the given class through its setters (columns matched case-insensitively, values converted to
 * String, Integer or UFDouble where the setter takes one), or null when there is no row.
 */
package nc.jdbc.framework.processor;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import nc.vo.pub.lang.UFDouble;

public class BeanProcessor implements ResultSetProcessor {

  private final Class<?> type;

  public BeanProcessor(Class<?> type) {
    this.type = type;
  }

  @Override
  public Object handleResultSet(ResultSet rs) throws SQLException {
    if (!rs.next()) {
      return null;
    }
    try {
      Object bean = type.newInstance();
      ResultSetMetaData meta = rs.getMetaData();
      for (int i = 1; i <= meta.getColumnCount(); i++) {
        Object value = rs.getObject(i);
        String setter = "set" + meta.getColumnLabel(i);
        for (Method m : type.getMethods()) {
          if (value != null && m.getName().equalsIgnoreCase(setter) && m.getParameterTypes().length == 1) {
            m.invoke(bean, convert(value, m.getParameterTypes()[0]));
          }
        }
      }
      return bean;
    } catch (ReflectiveOperationException e) {
      throw new SQLException(e);
    }
  }

  private static Object convert(Object value, Class<?> to) {
    if (to == String.class) {
      return value.toString();
    }
    if (to == Integer.class) {
      return Integer.valueOf(new BigDecimal(value.toString().trim()).intValue());
    }
    if (to == UFDouble.class) {
      return new UFDouble(value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
    }
    return value;
  }
}
