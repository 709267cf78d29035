/*
 * Stand-in for the host platform's permission profiles. A user has no profile unless one is
 * configured: system property nc.permorgs.<user code> = comma-separated organisation codes (the
 * reference panes here take typed codes as keys).
 */
package nc.vo.uap.rbac.profile;

public class FunctionPermProfileManager {

  private static final FunctionPermProfileManager INSTANCE = new FunctionPermProfileManager();

  public static FunctionPermProfileManager getInstance() {
    return INSTANCE;
  }

  public IFunctionPermProfile getProfile(String userCode) {
    final String orgs = System.getProperty("nc.permorgs." + userCode);
    if (orgs == null) {
      return null;
    }
    return new IFunctionPermProfile() {
      @Override
      public String[] getPermPkorgs() {
        return orgs.split(",");
      }
    };
  }
}
