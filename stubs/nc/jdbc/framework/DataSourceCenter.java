/*
 * Stand-in for the host platform's data source: one JDBC connection to an H2 database in Oracle
 * mode (system property nc.db.url), created with schema.sql on first use. Statements run with
 * their parameters bound; a database-link suffix such as "@THSJ_PM_DBLINK" is dropped, because
 * the linked schema lives in the same database.
 */
package nc.jdbc.framework;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.h2.tools.RunScript;

public final class DataSourceCenter {

  public static final String DEFAULT_URL = "jdbc:h2:./ncdata;MODE=Oracle";

  private static Connection connection;

  private DataSourceCenter() {
  }

  public static synchronized Connection getConnection() throws SQLException {
    if (connection == null || connection.isClosed()) {
      connection = DriverManager.getConnection(System.getProperty("nc.db.url", DEFAULT_URL), "sa", "");
      try (InputStreamReader schema = new InputStreamReader(
          DataSourceCenter.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8)) {
        RunScript.execute(connection, schema);
      } catch (java.io.IOException e) {
        throw new SQLException(e);
      }
    }
    return connection;
  }

  /** The statement as H2 runs it: database-link suffixes removed. */
  public static String localSql(String sql) {
    return sql.replaceAll("\\s*@\\w+", "");
  }

  public static PreparedStatement prepare(String sql, SQLParameter param) throws SQLException {
    PreparedStatement ps = getConnection().prepareStatement(localSql(sql));
    if (param != null) {
      List<Object> values = param.getParameters();
      for (int i = 0; i < values.size(); i++) {
        ps.setObject(i + 1, values.get(i));
      }
    }
    return ps;
  }

  public static int executeUpdate(String sql, SQLParameter param) throws SQLException {
    try (PreparedStatement ps = prepare(sql, param)) {
      return ps.executeUpdate();
    }
  }
}
