/*
 * Stand-in for the host platform's decimal value type: an immutable BigDecimal-backed number with
 * the arithmetic the project calls.
 */
package nc.vo.pub.lang;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Immutable decimal backed by BigDecimal: each operation returns a new instance, and equality goes
 * through compareTo, so values that differ only in scale, such as 1.0 and 1.00, count as equal.
 */
public class UFDouble implements Comparable<UFDouble> {

  public static final UFDouble ZERO_DBL = new UFDouble(0);

  public static final int ROUND_HALF_UP = BigDecimal.ROUND_HALF_UP;

  private final BigDecimal value;

  private UFDouble(BigDecimal value) {
    this.value = value;
  }

  public UFDouble(double d) {
    this(BigDecimal.valueOf(d));
  }

  /** The value rounded half-up to {@code power} decimal places. */
  public UFDouble(double d, int power) {
    this(BigDecimal.valueOf(d).setScale(power, BigDecimal.ROUND_HALF_UP));
  }

  public UFDouble(String s) {
    this(new BigDecimal(s.trim()));
  }

  public UFDouble(UFDouble d) {
    this(d.value);
  }

  public UFDouble add(UFDouble d) {
    return new UFDouble(value.add(d.value));
  }

  public UFDouble sub(UFDouble d) {
    return new UFDouble(value.subtract(d.value));
  }

  public UFDouble multiply(UFDouble d) {
    return new UFDouble(value.multiply(d.value));
  }

  public UFDouble multiply(double d) {
    return multiply(new UFDouble(d));
  }

  /** Division to 34 significant digits; a zero divisor throws ArithmeticException. */
  public UFDouble div(UFDouble d) {
    return new UFDouble(value.divide(d.value, MathContext.DECIMAL128));
  }

  public UFDouble setScale(int scale, int roundingMode) {
    return new UFDouble(value.setScale(scale, roundingMode));
  }

  @Override
  public int compareTo(UFDouble d) {
    return value.compareTo(d.value);
  }

  public double getDouble() {
    return value.doubleValue();
  }

  public double doubleValue() {
    return value.doubleValue();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UFDouble && compareTo((UFDouble) o) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(value.doubleValue());
  }

  @Override
  public String toString() {
    return value.toPlainString();
  }
}
