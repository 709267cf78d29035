/*
 * Stand-in for the host platform's client login environment, read from system properties:
 * nc.user.pk, nc.user.code, nc.busidate (yyyy-MM-dd, default today), nc.org.
 */
package nc.desktop.ui;

import nc.vo.pub.lang.UFDate;
import nc.vo.sm.UserVO;

public class WorkbenchEnvironment {

  private static final WorkbenchEnvironment INSTANCE = new WorkbenchEnvironment();

  public static WorkbenchEnvironment getInstance() {
    return INSTANCE;
  }

  public UserVO getLoginUser() {
    return new UserVO(System.getProperty("nc.user.pk", "1001USER0000000001"),
        System.getProperty("nc.user.code", "admin"));
  }

  public UFDate getBusiDate() {
    String date = System.getProperty("nc.busidate");
    return date == null ? new UFDate() : new UFDate(date);
  }

  public String getOrgId() {
    return System.getProperty("nc.org");
  }
}
