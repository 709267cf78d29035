/*
 * Stand-in for the host platform's CA signing of payments: stamps each payment with the signing
 * user.
 */
package nc.vo.obm.sec;

import nc.vo.pub.SuperVO;

public class ObmCASignature {

  public void signPayInfo(SuperVO[] vos, ObmCAInfoAccessor accessor, String user) {
    for (SuperVO vo : vos) {
      vo.setAttributeValue("signuser", user);
    }
  }
}
