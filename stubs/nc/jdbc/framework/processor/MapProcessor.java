/*
 * Stand-in for the host platform's processor of one row: the first row as a mutable map keyed by
 * lower-case column label, or null when there is no row.
 */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class MapProcessor implements ResultSetProcessor {

  @Override
  public Object handleResultSet(ResultSet rs) throws SQLException {
    return rs.next() ? toMap(rs) : null;
  }

  static Map<String, Object> toMap(ResultSet rs) throws SQLException {
    ResultSetMetaData meta = rs.getMetaData();
    Map<String, Object> row = new HashMap<String, Object>();
    for (int i = 1; i <= meta.getColumnCount(); i++) {
      row.put(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
    }
    return row;
  }
}
