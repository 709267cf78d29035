/*
 * Stand-in for the host platform's generic query service: runs a statement with bound parameters
 * and hands the result to a processor.
 */
package nc.itf.uap;

import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessException;

public interface IUAPQueryBS {

  Object executeQuery(String sql, SQLParameter param, ResultSetProcessor processor)
      throws BusinessException;
}
