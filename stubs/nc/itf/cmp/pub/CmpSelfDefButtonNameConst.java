/*
 * Stand-in for the host platform's button names of cash management.
 */
package nc.itf.cmp.pub;

public class CmpSelfDefButtonNameConst {

  private static final CmpSelfDefButtonNameConst INSTANCE = new CmpSelfDefButtonNameConst();

  public static CmpSelfDefButtonNameConst getInstance() {
    return INSTANCE;
  }

  public String getConstBtnnameNetpaytransferName() {
    return "网上转账";
  }
}
