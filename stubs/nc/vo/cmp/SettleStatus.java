/*
 * Stand-in for the host platform's settlement states of a settlement line.
 */
package nc.vo.cmp;

public enum SettleStatus {
  NONE(0), SUCCESS(1), PAYFAIL(2), SETTLERESET(3);

  private final int status;

  SettleStatus(int status) {
    this.status = status;
  }

  public int getStatus() {
    return status;
  }
}
