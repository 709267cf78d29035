/*
 * Stand-in for the host platform's result of one bill in a batch payment: the bill and the failure,
 * if any.
 */
package nc.vo.cmp.settlement;

public class PaymentInfoVO4Batch {

  private final SettlementAggVO aggvo;

  private final Exception ex;

  public PaymentInfoVO4Batch(SettlementAggVO aggvo, Exception ex) {
    this.aggvo = aggvo;
    this.ex = ex;
  }

  public SettlementAggVO getAggvo() {
    return aggvo;
  }

  public Exception getEx() {
    return ex;
  }
}
