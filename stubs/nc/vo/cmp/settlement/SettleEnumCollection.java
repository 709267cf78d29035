/*
 * Stand-in for the host platform's settlement enumerations.
 */
package nc.vo.cmp.settlement;

public class SettleEnumCollection {

  /** Direction of a settlement bill or line: receipt or payment. */
  public enum Direction {
    REC(0), PAY(1);

    public final Integer VALUE;

    Direction(int value) {
      this.VALUE = value;
    }
  }
}
