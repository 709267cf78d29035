/*
 * Stand-in for the host platform's currency query.
 */
package nc.pubitf.bbd;

import nc.vo.pub.BusinessException;

public class CurrtypeQuery {

  private static final CurrtypeQuery INSTANCE = new CurrtypeQuery();

  public static CurrtypeQuery getInstance() {
    return INSTANCE;
  }

  public String getCurrtypeName(String pk_currtype) throws BusinessException {
    return pk_currtype;
  }
}
