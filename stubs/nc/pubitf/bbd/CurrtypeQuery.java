/*
 * Stand-in for the host platform's currency query: the name of a currency from bd_currtype.
 */
package nc.pubitf.bbd;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.vo.pub.BusinessException;

public class CurrtypeQuery {

  private static final CurrtypeQuery INSTANCE = new CurrtypeQuery();

  public static CurrtypeQuery getInstance() {
    return INSTANCE;
  }

  /** The currency's name, or null for an unknown key. */
  public String getCurrtypeName(String pk_currtype) throws BusinessException {
    return (String) column("name", pk_currtype);
  }

  /** One column of the currency's row in bd_currtype, or null. */
  public static Object column(String column, String pk_currtype) throws BusinessException {
    SQLParameter param = new SQLParameter();
    param.addParam(pk_currtype);
    return NCLocator.getInstance().lookup(IUAPQueryBS.class).executeQuery(
        "select " + column + " from bd_currtype where pk_currtype = ?", param, new ColumnProcessor());
  }
}
