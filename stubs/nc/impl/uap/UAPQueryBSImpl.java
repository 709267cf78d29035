/*
 * Stand-in for the host platform's query server: runs the statement on the H2 database of
 * DataSourceCenter.
 */
package nc.impl.uap;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.DataSourceCenter;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessException;

public class UAPQueryBSImpl implements IUAPQueryBS {

  @Override
  public Object executeQuery(String sql, SQLParameter param, ResultSetProcessor processor)
      throws BusinessException {
    try (PreparedStatement ps = DataSourceCenter.prepare(sql, param);
        ResultSet rs = ps.executeQuery()) {
      return processor.handleResultSet(rs);
    } catch (SQLException e) {
      throw new BusinessException(e);
    }
  }
}
