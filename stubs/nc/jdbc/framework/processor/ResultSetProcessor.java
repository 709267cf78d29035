/*
 * Stand-in for the host platform's result-set processor: turns a JDBC result into the shape the
 * caller asked for.
 */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetProcessor {

  Object handleResultSet(ResultSet rs) throws SQLException;
}
