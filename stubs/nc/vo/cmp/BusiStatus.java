/*
 * Stand-in for the host platform's business states of a settlement bill.
 */
package nc.vo.cmp;

public enum BusiStatus {
  Save(1), Sign(2);

  private final int billStatusKind;

  BusiStatus(int billStatusKind) {
    this.billStatusKind = billStatusKind;
  }

  public Integer getBillStatusKind() {
    return billStatusKind;
  }
}
