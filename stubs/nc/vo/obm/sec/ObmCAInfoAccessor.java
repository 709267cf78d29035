/*
 * Stand-in for the host platform's access to the signing attributes of a payment.
 */
package nc.vo.obm.sec;

public class ObmCAInfoAccessor {
}
