/*
 * Stand-in for the host platform's processor of all rows as maps keyed by lower-case column label
 * (an empty list when there is none).
 */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapListProcessor implements ResultSetProcessor {

  @Override
  public Object handleResultSet(ResultSet rs) throws SQLException {
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    while (rs.next()) {
      list.add(MapProcessor.toMap(rs));
    }
    return list;
  }
}
