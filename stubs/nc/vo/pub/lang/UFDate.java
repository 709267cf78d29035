/*
 * Stand-in for the host platform's date value type: a calendar day parsed from
 * "yyyy-MM-dd[ HH:mm:ss]", printed as "yyyy-MM-dd".
 */
package nc.vo.pub.lang;

import java.time.LocalDate;

public class UFDate implements Comparable<UFDate> {

  private final LocalDate date;

  /** Today. */
  public UFDate() {
    this.date = LocalDate.now();
  }

  public UFDate(String s) {
    this.date = LocalDate.parse(s.trim().substring(0, 10));
  }

  public int getYear() {
    return date.getYear();
  }

  public int getMonth() {
    return date.getMonthValue();
  }

  public int getDay() {
    return date.getDayOfMonth();
  }

  /** Number of days in this date's month. */
  public int getDaysMonth() {
    return date.lengthOfMonth();
  }

  @Override
  public int compareTo(UFDate o) {
    return Integer.signum(date.compareTo(o.date));
  }

  public String toLocalString() {
    return toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UFDate && date.equals(((UFDate) o).date);
  }

  @Override
  public int hashCode() {
    return date.hashCode();
  }

  @Override
  public String toString() {
    return date.toString();
  }
}
