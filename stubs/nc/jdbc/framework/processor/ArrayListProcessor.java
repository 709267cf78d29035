/*
 * Stand-in for the host platform's processor of all rows as Object arrays in select order.
 */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ArrayListProcessor implements ResultSetProcessor {

  @Override
  public Object handleResultSet(ResultSet rs) throws SQLException {
    ArrayList<Object[]> list = new ArrayList<Object[]>();
    int columns = rs.getMetaData().getColumnCount();
    while (rs.next()) {
      Object[] row = new Object[columns];
      for (int i = 0; i < columns; i++) {
        row[i] = rs.getObject(i + 1);
      }
      list.add(row);
    }
    return list;
  }
}
