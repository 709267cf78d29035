/*
 * 出勤天数工具: working days, leave days and month lists of a person's cycle, computed from the
 * leave registrations in tbm_leavereg. Working days are Monday to Friday.
 */
package nc.hr.utils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.vo.pub.BusinessException;

/**
 * Every method is static and shares no state; workDays() combines weekdays(), a day-by-day count
 * of Monday to Friday, with leaveDays(), which runs one database query per call.
 */
public class SpecialDataUtil {

  /**
   * 查询人员在期间内的出勤天数: {"code":"1","data":{"workday","leaveday","beginday","endday"}},
   * or {"code":"0","msg":...} when begin is after end.
   */
  public static JSONObject getWorkDays(String begin, String end, String pk_psndoc) throws BusinessException {
    // Only the first ten characters of each string are parsed as an ISO date, so 2024-03-05
    // 08:00:00 counts as 2024-03-05; a string shorter than ten characters throws from substring.
    return workDays(LocalDate.parse(begin.substring(0, 10)), LocalDate.parse(end.substring(0, 10)), pk_psndoc);
  }

  public static JSONObject getWorkDaysn(Date begin, Date end, String pk_psndoc) throws BusinessException {
    return workDays(toLocalDate(begin), toLocalDate(end), pk_psndoc);
  }

  /**
   * Both ends are inclusive. Example: 2024-03-01 to 2024-03-31, with leave on 2024-03-04 and
   * 2024-03-05, gives 21 weekdays, leaveday 2, workday 19, beginday 21 and endday 1.
   */
  private static JSONObject workDays(LocalDate begin, LocalDate end, String pk_psndoc) throws BusinessException {
    JSONObject result = new JSONObject();
    // Checked before the query, so an inverted range never reaches the database; equal dates are a
    // one-day range.
    if (begin.isAfter(end)) {
      result.put("code", "0");
      result.put("msg", "开始日期不能大于结束日期: " + begin + " > " + end);
      return result;
    }
    int leaveday = leaveDays(begin, end, pk_psndoc);
    YearMonth beginMonth = YearMonth.from(begin);
    JSONObject data = new JSONObject();
    // Leave days are weekdays inside the same range, so workday never goes below zero.
    data.put("workday", String.valueOf(weekdays(begin, end) - leaveday));
    data.put("leaveday", String.valueOf(leaveday));
    // Weekdays of the whole month of begin, whatever end and leave are; any begin in February 2024
    // gives 21.
    data.put("beginday", String.valueOf(weekdays(beginMonth.atDay(1), beginMonth.atEndOfMonth())));
    // 1 only when end is the last day of its month: 2024-02-29 gives 1, 2024-02-28 gives 0.
    data.put("endday", end.equals(YearMonth.from(end).atEndOfMonth()) ? "1" : "0");
    result.put("code", "1");
    result.put("data", data);
    return result;
  }

  /**
   * 期间月份条件 " in ('yyyymm',...)": "Y" gives the months read from EMPLOYEE_SALARY_PRIM2023
   * (2023 up to June, and every other year), "N" those read by period (2023 from July, and every
   * other year); " in ('1111')" when there is none.
   */
  public static String getDateIntervalsql(String flag, Date begin, Date end) {
    List<String> months = new ArrayList<String>();
    // Walks whole months from the month of begin through the month of end, ignoring the day; a
    // begin in a later month than end gives no month.
    for (YearMonth m = YearMonth.from(toLocalDate(begin)); !m.isAfter(YearMonth.from(toLocalDate(end))); m = m.plusMonths(1)) {
      // Example: from 2023-05 to 2023-08, Y gives in ('202305','202306') and N gives in
      // ('202307','202308'); from 2024-01 to 2024-02 both give in ('202401','202402').
      boolean prim2023 = m.getYear() != 2023 || m.getMonthValue() <= 6;
      boolean byPeriod = m.getYear() != 2023 || m.getMonthValue() > 6;
      // Any flag other than Y, null included, takes the by-period months.
      if ("Y".equals(flag) ? prim2023 : byPeriod) {
        months.add(String.format("'%04d%02d'", m.getYear(), m.getMonthValue()));
      }
    }
    // The placeholder keeps the list non-empty, since an empty in () is not valid SQL.
    return " in (" + (months.isEmpty() ? "'1111'" : String.join(",", months)) + ")";
  }

  /** 两个期间交集内的出勤天数, "0" when they do not overlap. */
  public static String DateIntersection(Date start1, Date end1, Date start2, Date end2, String pk_psndoc)
      throws BusinessException {
    // The overlap runs from the later start to the earlier end: March 2024 with 2024-03-15 to
    // 2024-04-10 gives 2024-03-15 to 2024-03-31, 11 weekdays before leave.
    LocalDate begin = max(toLocalDate(start1), toLocalDate(start2));
    LocalDate end = min(toLocalDate(end1), toLocalDate(end2));
    // Periods that share one day overlap on that day rather than giving 0.
    if (begin.isAfter(end)) {
      return "0";
    }
    return workDays(begin, end, pk_psndoc).getJSONObject("data").getString("workday");
  }

  /** Weekdays in [begin, end] covered by the person's leave registrations. */
  @SuppressWarnings("unchecked")
  private static int leaveDays(LocalDate begin, LocalDate end, String pk_psndoc) throws BusinessException {
    SQLParameter param = new SQLParameter();
    param.addParam(pk_psndoc);
    List<Map<String, Object>> rows = (List<Map<String, Object>>) NCLocator.getInstance().lookup(IUAPQueryBS.class)
        .executeQuery("select leavebegindate, leaveenddate from tbm_leavereg where pk_psndoc = ?", param,
            new MapListProcessor());
    // A set, so a day covered by two registrations counts once.
    Set<LocalDate> days = new HashSet<LocalDate>();
    for (Map<String, Object> row : rows) {
      // Each registration is clipped to [begin, end]; one wholly outside gives from after to and
      // adds nothing.
      LocalDate from = max(begin, LocalDate.parse(row.get("leavebegindate").toString().substring(0, 10)));
      LocalDate to = min(end, LocalDate.parse(row.get("leaveenddate").toString().substring(0, 10)));
      for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
        if (isWeekday(d)) {
          days.add(d);
        }
      }
    }
    return days.size();
  }

  private static int weekdays(LocalDate begin, LocalDate end) {
    int count = 0;
    for (LocalDate d = begin; !d.isAfter(end); d = d.plusDays(1)) {
      if (isWeekday(d)) {
        count++;
      }
    }
    return count;
  }

  private static boolean isWeekday(LocalDate d) {
    return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
  }

  private static LocalDate toLocalDate(Date date) {
    // java.sql.Date cannot be turned into an Instant, so it is converted directly; other Dates use
    // the JVM default zone, so the day they give depends on that zone.
    return date instanceof java.sql.Date ? ((java.sql.Date) date).toLocalDate()
        : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
  }

  private static LocalDate max(LocalDate a, LocalDate b) {
    return a.isAfter(b) ? a : b;
  }

  private static LocalDate min(LocalDate a, LocalDate b) {
    return a.isBefore(b) ? a : b;
  }
}
