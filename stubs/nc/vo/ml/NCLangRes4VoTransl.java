/*
 * Stand-in for the host platform's language resources. No resource files are here, so a text is
 * its id.
 */
package nc.vo.ml;

public class NCLangRes4VoTransl {

  private static final NCLangRes4VoTransl INSTANCE = new NCLangRes4VoTransl();

  public static NCLangRes4VoTransl getNCLangRes() {
    return INSTANCE;
  }

  public String getStrByID(String resDir, String resId) {
    return resId;
  }
}
