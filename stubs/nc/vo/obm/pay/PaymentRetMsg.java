/*
 * Stand-in for the host platform's reply of the e-bank to a payment: transfer flag, result flag
 * (0 done, 1 cancelled, 2 failed) and message.
 */
package nc.vo.obm.pay;

public class PaymentRetMsg {

  private final Integer tranflag;

  private final int retFlag;

  private final String msg;

  public PaymentRetMsg(Integer tranflag, int retFlag, String msg) {
    this.tranflag = tranflag;
    this.retFlag = retFlag;
    this.msg = msg;
  }

  public Integer getTranflag() {
    return tranflag;
  }

  public int getRetFlag() {
    return retFlag;
  }

  public String getMsg() {
    return msg;
  }
}
