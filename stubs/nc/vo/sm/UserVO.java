/*
 * Stand-in for the host platform's user record: the logged-in user's key and code.
 */
package nc.vo.sm;

public class UserVO {

  private final String primaryKey;

  private final String userCode;

  public UserVO(String primaryKey, String userCode) {
    this.primaryKey = primaryKey;
    this.userCode = userCode;
  }

  public String getPrimaryKey() {
    return primaryKey;
  }

  public String getUser_code() {
    return userCode;
  }
}
