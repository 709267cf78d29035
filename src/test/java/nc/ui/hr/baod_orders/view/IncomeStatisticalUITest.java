/*
 * Drives the income statistics node. setUp seeds an org, a dept, posts, two people and cost rows
 * in hr_laborcost, EMPLOYEE_SALARY_PRIM2023, th_bonus and THSJ.v_nc_qysr, then opens the node.
 * query types the six filters into the panel's text fields and presses 查询; table reads the first
 * table, and assertRow joins one row's values with "|", printing null for empty cells. The tests
 * check per-person rows, the total row, export to an .xls file through a dialog, and the messages
 * for bad filters. Dialogs are answered through TestSupport.answer, armed before the button press.
 */
package nc.ui.hr.baod_orders.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.desktop.ui.Workbench;
import nc.test.TestSupport;
import nc.ui.pub.beans.UITablePane;

public class IncomeStatisticalUITest {

  @Rule
  public Timeout timeout = Timeout.seconds(60);

  /**
   * Export targets go into a folder that JUnit deletes after each test.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Workbench workbench;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDb();
    exec("org_adminorg", "ORG1", "01", "总院");
    exec("org_dept(pk_dept, code, name)", "DEPT1", "D01", "设计一所");
    exec("om_post", "POST1", "设计师", null);
    // The base posts point at DEFA and DEFB, whose names 设计类 and 管理类 appear in the rows.
    exec("om_post", "BASE1", "设计岗", "DEFA");
    exec("om_post", "BASE2", "管理岗", "DEFB");
    exec("bd_defdoc", "DEFA", "LIST", "A01", "设计类", 2);
    exec("bd_defdoc", "DEFB", "LIST", "B01", "管理类", 2);
    // The last argument is ismainjob: 'Y' shows as 主职 and 'N' as 兼职.
    person("P1", "E001", "张三", "BASE1", "2022-01-01", "Y");
    person("P2", "E002", "李四", "BASE2", "2022-03-01", "N");
    cost("E001", "部门承担人力成本", "工资", "202401", 8000);
    cost("E001", "部门承担人力成本", "工资", "202402", 8000);
    cost("E001", "公司管理费用", "资质补贴", "202401", 1000);
    cost("E001", "公司管理费用", "补贴", "202402", 500);
    cost("E002", "管理预发待扣", "工资", "202401", 1200);
    prim2023("E001", "2023-05-01", 7000);
    exec("th_bonus(vdef1, cost_corp, cost_dept, postname, workcycle_begin, workcycle_end, function_bonus, dr)",
        "E001", "总院", "设计一所", "设计师", "2024-01-01", "2024-01-31", 300, 0);
    exec("THSJ.v_nc_qysr(psndoc_id, costcomid, costdeptid, position, basepostid, costpaydate, designbonus)",
        "P1", "ORG1", "DEPT1", "POST1", "BASE1", "202402", 2000);
    exec("THSJ.v_nc_qysr(psndoc_id, costcomid, costdeptid, position, basepostid, costpaydate, managementbonus)",
        "P2", "ORG1", "DEPT1", "POST1", "BASE2", "202401", 5000);
    workbench = Workbench.open("income");
  }

  @Test
  public void queryShowsOneRowPerJobAndTotal() throws Exception {
    query("01", "2023-05", "2024-02", "", "", "");
    // E001: fixed 8000+8000+7000 + 500 + 1000, floating 2000 + 300; E002: advance deduction 1200
    // is fixed and comes off the management bonus 5000.
    assertRow(0, "1|3|E001|张三|总院|设计一所|设计岗|设计类|主职|2022-01-01|null|26800.00|24500.00|2300.00|9.39%"
        + "|23000.00|null|500.00|1000.00|2000.00|null|null|null|null|null|null|null|null|300.00|null|null|null");
    assertRow(1, "2|1|E002|李四|总院|设计一所|管理岗|管理类|兼职|2022-03-01|null|5000.00|1200.00|3800.00|316.67%"
        + "|null|1200.00|null|null|null|null|null|3800.00|null|null|null|null|null|null|null|null|null");
    // The ratio total is the floating total over the fixed total.
    assertRow(2, "合计|null|null|null|null|null|null|null|null|null|null|31800.00|25700.00|6100.00|23.74%"
        + "|23000.00|1200.00|500.00|1000.00|2000.00|0.00|0.00|3800.00|0.00|0.00|0.00|0.00|0.00|300.00|0.00|0.00|0.00");
    // One row for each of the two people, plus the total row.
    assertEquals(3, table().getRowCount());
  }

  @Test
  public void exportWritesTwoHeaderRowsAndNumericCells() throws Exception {
    // Only 2024 months are in range, so E001 loses the 7000 of 2023-05.
    query("01", "2024-01", "2024-02", "", "", "");
    File cancelled = new File(folder.getRoot(), "no.xls");
    // Cancelling the export dialog writes no file.
    Future<String> cancel = TestSupport.answer("取消", cancelled.getPath());
    press("导出");
    cancel.get(20, TimeUnit.SECONDS);
    assertFalse(cancelled.exists());

    File file = new File(folder.getRoot(), "out.xls");
    Future<String> ok = TestSupport.answer("确定", file.getPath(), "收入");
    press("导出");
    ok.get(20, TimeUnit.SECONDS);
    try (FileInputStream in = new FileInputStream(file); HSSFWorkbook wb = new HSSFWorkbook(in)) {
      HSSFSheet sheet = wb.getSheetAt(0);
      assertEquals("收入", sheet.getSheetName());
      // Each of the 32 columns is one region spanning header rows 0 and 1, titled with the table's
      // column name.
      assertEquals(32, sheet.getNumMergedRegions());
      for (int i = 0; i < 32; i++) {
        String title = table().getColumnName(i);
        assertEquals(title, sheet.getRow(0).getCell(i).getStringCellValue());
        assertEquals(title, sheet.getRow(1).getCell(i).getStringCellValue());
        CellRangeAddress merged = sheet.getMergedRegion(i);
        assertEquals("0-1:" + i, merged.getFirstRow() + "-" + merged.getLastRow() + ":" + merged.getFirstColumn());
      }
      // Rows 2 and 3 hold the two people and row 4 the total.
      assertEquals(4, sheet.getLastRowNum());
      Cell[] row = {sheet.getRow(2).getCell(0), sheet.getRow(2).getCell(1), sheet.getRow(2).getCell(2),
          sheet.getRow(2).getCell(10), sheet.getRow(2).getCell(11), sheet.getRow(2).getCell(14)};
      assertEquals("1", row[0].getStringCellValue());
      assertEquals(2.0, row[1].getNumericCellValue(), 0);
      assertEquals("E001", row[2].getStringCellValue());
      // An empty cell is written as an empty string.
      assertEquals("", row[3].getStringCellValue());
      // 19800 = 8000 + 8000 + 1000 + 500 + 2000 + 300; the ratio 2300 / 17500 is kept as the text
      // 13.14%.
      assertEquals(19800.0, row[4].getNumericCellValue(), 0);
      assertEquals("13.14%", row[5].getStringCellValue());
      // 24800 = 19800 + E002's 5000.
      assertEquals(24800.0, sheet.getRow(4).getCell(11).getNumericCellValue(), 0);
    }
  }

  @Test
  public void exportsManyRowsAndShowsAFailedWrite() throws Exception {
    // Adds 130 people with no costs, giving 132 person rows plus the total.
    for (int i = 100; i < 230; i++) {
      person("Q" + i, "E" + i, "员工" + i, "BASE1", "2023-01-01", "Y");
    }
    query("01", "2024-01", "2024-02", "", "", "");
    File file = new File(folder.getRoot(), "many.xls");
    Future<String> ok = TestSupport.answer("确定", file.getPath(), "收入");
    press("导出");
    ok.get(20, TimeUnit.SECONDS);
    try (FileInputStream in = new FileInputStream(file); HSSFWorkbook wb = new HSSFWorkbook(in)) {
      // Two header rows and 133 table rows end at row index 134.
      assertEquals(134, wb.getSheetAt(0).getLastRowNum());
    }
    // The folder "none" does not exist, so this write fails.
    File bad = new File(folder.getRoot(), "none/out.xls");
    TestSupport.answer("确定", bad.getPath(), "收入");
    // Waits for the CostOutputDialog to show before arming the OK answer, then returns the message
    // that answer receives.
    Future<String> error = Executors.newSingleThreadExecutor().submit(() -> {
      while (Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof CostOutputDialog && w.isShowing())) {
        Thread.sleep(10);
      }
      return TestSupport.answer(TestSupport.OK).get();
    });
    press("导出");
    // The error message begins with the failed path, and no file is left behind.
    assertTrue(error.get(20, TimeUnit.SECONDS).startsWith(bad.getPath()));
    assertFalse(bad.exists());
  }

  @Test
  public void requiredFiltersAndPeriodOrderAreChecked() throws Exception {
    assertEquals("财务组织、开始期间、结束期间必须选择，请选择后再操作！", queryMessage("", "2024-01", "2024-02"));
    assertEquals("开始期间不能大于结束期间!", queryMessage("01", "2024-03", "2024-02"));
    // A start without the dash comes back as the date parse exception's own message.
    assertEquals("Unparseable date: \"202401\"", queryMessage("01", "202401", "2024-02"));
  }

  @Test
  public void incentiveCodesWidenForAManagerUser() throws Exception {
    // Without a setting for the login user, A01 keeps only E001, plus the total row.
    query("01", "2024-01", "2024-02", "A01", "", "");
    assertEquals(2, table().getRowCount());
    assertEquals("E001", table().getValueAt(0, 2));
    // The login user as an enabled document of list THJTGL: A01 stands for A/B/C/F.
    exec("bd_defdoclist", "LJT", "THJTGL");
    exec("bd_defdoc", "DU", "LJT", InvocationInfoProxy.getInstance().getUserCode(), "管理员", 2);
    query("01", "2024-01", "2024-02", "A01", "", "");
    assertEquals(3, table().getRowCount());
    assertEquals("E002", table().getValueAt(1, 2));
  }

  @Test
  public void employeeCodeAndNameFilter() throws Exception {
    // Each filter alone leaves one person plus the total.
    query("01", "2024-01", "2024-02", "", "E002", "");
    assertEquals(2, table().getRowCount());
    assertEquals("E002", table().getValueAt(0, 2));
    query("01", "2024-01", "2024-02", "", "", "张三");
    assertEquals(2, table().getRowCount());
    assertEquals("E001", table().getValueAt(0, 2));
    // Code E002 with name 张三 matches nobody, so only the total row is left.
    query("01", "2024-01", "2024-02", "", "E002", "张三");
    assertEquals(1, table().getRowCount());
  }

  @Test
  public void months2023SplitBetweenSources() throws Exception {
    // Up to 2023-06 only PRIM2023 counts, later in 2023 only hr_laborcost, from 2024 both.
    cost("E001", "部门承担人力成本", "工资", "202305", 1);
    cost("E001", "部门承担人力成本", "工资", "202307", 20);
    prim2023("E001", "2023-07-01", 300);
    prim2023("E001", "2024-01-01", 4000);
    query("01", "2023-05", "2024-02", "", "E001", "");
    assertEquals("5", table().getValueAt(0, 1).toString());
    // 27020 = 23000 + 20 from hr_laborcost in 2023-07 + 4000 from PRIM2023 in 2024-01; the 1 of
    // 2023-05 and the 300 of 2023-07 are left out.
    assertEquals("27020.00", table().getValueAt(0, 15).toString());
  }

  @Test
  public void zeroTotalRowLeftBlank() throws Exception {
    // A person with no cost rows at all.
    person("P3", "E003", "王五", "BASE1", "2023-01-01", "Y");
    query("01", "2024-01", "2024-02", "", "E003", "");
    assertRow(0, "1|null|E003|王五|总院|设计一所|设计岗|设计类|主职|2023-01-01|null|null|null|null|null"
        + "|null|null|null|null|null|null|null|null|null|null|null|null|null|null|null|null|null");
    // The total row's ratio, taken over zero totals, shows 0.00%.
    assertEquals("0.00%", table().getValueAt(1, 14));
  }

  /**
   * Builds one "?" per value; table may carry a column list after its name.
   */
  private static void exec(String table, Object... values) throws Exception {
    StringBuilder marks = new StringBuilder();
    for (int i = 0; i < values.length; i++) {
      marks.append(i == 0 ? "?" : ",?");
    }
    TestSupport.exec("insert into " + table + " values (" + marks + ")", values);
  }

  private static void person(String pk, String code, String name, String basePost, String begin,
      String main) throws Exception {
    // Adds a bd_psndoc row, then a job in ORG1, DEPT1 and POST1 with the base post in jobglbdef30.
    exec("bd_psndoc", pk, name, 0);
    exec("hi_psnjob(pk_psndoc, clerkcode, pk_org, pk_dept, pk_post, jobglbdef30, begindate, ismainjob, dr)",
        pk, code, "ORG1", "DEPT1", "POST1", basePost, begin, main, 0);
  }

  private static void cost(String code, String outlay, String waType, String period, int amount)
      throws Exception {
    // Columns: code, org, dept, post, outlay type, wage type, period as yyyyMM, amount, and 0.
    exec("hr_laborcost", code, "ORG1", "DEPT1", "POST1", outlay, waType, period, amount, 0);
  }

  private static void prim2023(String code, String month, int amount) throws Exception {
    // The month goes in as a SQL date, always under 部门承担人力成本 for 总院, D01 and 设计师.
    exec("EMPLOYEE_SALARY_PRIM2023", "", code, "总院", "D01", "设计师", "部门承担人力成本",
        java.sql.Date.valueOf(month), amount);
  }

  /** Types the filters into the panel (org, start, end, incentive types, code, name), presses 查询. */
  private void query(String... texts) {
    // Text fields take the filters in the order find returns them; fields beyond the given texts
    // keep what they held.
    List<JTextComponent> fields = TestSupport.find(workbench.getPart(IncomeStatisticalUI.class), JTextComponent.class);
    for (int i = 0; i < texts.length; i++) {
      fields.get(i).setText(texts[i]);
    }
    press("查询");
  }

  private String queryMessage(String org, String start, String end) throws Exception {
    Future<String> message = TestSupport.answer(TestSupport.OK);
    query(org, start, end, "", "", "");
    return message.get(20, TimeUnit.SECONDS);
  }

  private void press(String text) {
    // Clicks the first button with that text, and throws IllegalArgumentException if no button has
    // it.
    for (AbstractButton b : TestSupport.find(workbench, AbstractButton.class)) {
      if (text.equals(b.getText())) {
        b.doClick();
        return;
      }
    }
    throw new IllegalArgumentException(text);
  }

  private JTable table() {
    // The first UITablePane found is taken to be the result table.
    return TestSupport.find(workbench, UITablePane.class).get(0).getTable();
  }

  private void assertRow(int row, String expected) {
    StringBuilder actual = new StringBuilder();
    // String concatenation prints an empty cell as "null".
    for (int i = 0; i < table().getColumnCount(); i++) {
      actual.append(i == 0 ? "" : "|").append(table().getValueAt(row, i));
    }
    assertEquals(expected, actual.toString());
  }
}
