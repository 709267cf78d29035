/*
 * Stand-in for the host platform's online payment: one bank transfer.
 */
package nc.vo.obm.pay;

import nc.vo.pub.SuperVO;

public class OnlinePaymentVO extends SuperVO {
}
