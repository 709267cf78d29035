/*
 * Checks the 计算 action on a baod card prepared in setUp. setUp seeds salary, bonus, prepaid and
 * th_bonus rows, opens the node, presses add, writes the head items that the employee pick and
 * cycle dates would leave, then runs before-edit on def6 and selects D2, the 2023-06 month.
 * calculate arms an OK answer, fires the action and returns the message it showed, and assertItems
 * reads numeric head items to within 0.005. Tests change single items with fill and calculate
 * again, so later calls see the earlier changes.
 */
package nc.ui.hr.baod_orders.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import nc.desktop.ui.Workbench;
import nc.test.TestSupport;
import nc.ui.hr.baod_orders.view.ShowBillForm;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pub.bill.BillEditEvent;
import nc.vo.pub.lang.UFDouble;

/**
 * 计算 on a card filled as the employee pick and the cycle dates leave it. Person P1 (张三, clerk
 * E001) takes leave 2023-05-22..23; workdays May 23, June 22, July 21. Cycle 2023-05-15..07-20:
 * May and June come from EMPLOYEE_SALARY_PRIM2023, July from v_classify_salary_0410. The window
 * def7..def8 (2023-05-15..09-25) has 94 workdays, the cycle 47, so vchangerate is 0.5.
 */
public class CalculationActionTest {

  private Workbench bench;

  private BillCardPanel card;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDb();
    TestSupport.exec("insert into bd_psndoc(pk_psndoc, name) values ('P1', '张三'), ('P2', '李四')");
    TestSupport.exec("insert into hi_psnjob(pk_psndoc, clerkcode) values ('P1', 'E001')");
    TestSupport.exec("insert into tbm_leavereg values ('P1', '2023-05-22', '2023-05-23')");
    // May adds 工资 and 奖金 to 9200; 其他公司管理费用 and 李四's row are not counted.
    prim("张三", "工资", "2023-05-01", 8000);
    prim("张三", "奖金", "2023-05-01", 1200);
    prim("张三", "其他公司管理费用", "2023-05-01", 999);
    prim("张三", "工资", "2023-06-01", 12500);
    prim("李四", "工资", "2023-06-01", 7777);
    // July pays 7000 + 1000 + 500 − 100 = 8400. The June row of 99999 is ignored because June
    // comes from PRIM2023, and P2's row is someone else's.
    salary("P1", "202307", 7000, 1000, 500, -100);
    salary("P1", "202306", 99999, 0, 0, 0);
    salary("P2", "202307", 5555, 0, 0, 0);
    // Documents of list HR0030 with month codes; def6 picks D2, whose code is 2023-06.
    TestSupport.exec("insert into bd_defdoclist values ('L30', 'HR0030')");
    TestSupport.exec("insert into bd_defdoc(pk_defdoc, pk_defdoclist, code) values ('D1', 'L30', '2023-05'),"
        + " ('D2', 'L30', '2023-06')");
    String bonus = "insert into THSJ.v_nc_bdbcfzx values (?, ?, ?, ?, ?, ?, ?, ?)";
    // The granted ("Y") June row is the month D2 selects; its five amounts become the yf items,
    // halved.
    TestSupport.exec(bonus, "P1", "2023-06-01", "Y", 2000, 1000, 600, 400, 200);
    // Neither this 'N' June row nor the May row, a month def6 does not select, shows up in the
    // expected sums.
    TestSupport.exec(bonus, "P1", "2023-06-01", "N", 7, 7, 7, 7, 7);
    TestSupport.exec(bonus, "P1", "2023-05-01", "Y", 9000, 9000, 9000, 9000, 9000);
    TestSupport.exec(bonus, "P2", "2023-06-01", "Y", 5000, 5000, 5000, 5000, 5000);
    // This 'N' July row gives the df items unscaled: 300, 200, 100, 50 and 25.
    TestSupport.exec(bonus, "P1", "2023-07-01", "N", 300, 200, 100, 50, 25);
    // Only the 2023-06 prepaid 800 counts, and it appears as yfpredict_bonus −400.
    TestSupport.exec("insert into THSJ.v_nc_bdbcyfdk values ('P1', '2023-06', 800), ('P1', '2023-05', 9000)");
    String manage = "insert into th_bonus(vdef1, cost_corp, cost_dept, postname, workcycle_begin, workcycle_end,"
        + " function_bonus, dr) values ('E001', '华东院', ?, '设计师', ?, ?, ?, ?)";
    // Only this row counts (3000 × 0.5 = 1500): the next one has dr 1, the one after is in another
    // dept, and the last falls outside the cycle.
    TestSupport.exec(manage, "设计一所", "2023-01-01", "2023-12-31", 3000, 0);
    TestSupport.exec(manage, "设计一所", "2023-01-01", "2023-12-31", 2000, 1);
    TestSupport.exec(manage, "设计二所", "2023-01-01", "2023-12-31", 5000, 0);
    TestSupport.exec(manage, "设计一所", "2023-10-01", "2023-12-31", 4000, 0);

    bench = Workbench.open("baod");
    bench.getPart(Baod_ordersAddAction.class).actionPerformed(new ActionEvent(this, 0, "add"));
    card = bench.getPart(ShowBillForm.class).getBillCardPanel();
    fill("clerkcode", "P1", "def1", "华东院", "deptname", "设计一所", "postname", "设计师", "dfmanage_bonus", "100",
        "start_cycle", "2023-05-15", "finish_cycle", "2023-07-20", "bdamount", "260000", "def11", "300000",
        "def7", "2023-05-15", "def8", "2023-09-25", "leave_days", "2", "work_days", "47", "def9", "260",
        "scheme", "1");
    // The before-edit pass runs first, as it would when the field is entered, and then D2 is set
    // as the only key.
    card.beforeEdit(new BillEditEvent(card, "def6", -1));
    ((UIRefPane) card.getHeadItem("def6").getComponent()).setPKs(new String[] {"D2"});
  }

  private static void prim(String name, String category, String month, int amount) throws Exception {
    TestSupport.exec("insert into EMPLOYEE_SALARY_PRIM2023(employee_name, cost_category, query_year_month, amount)"
        + " values (?, ?, ?, ?)", name, category, Date.valueOf(month), amount);
  }

  /** A month's row: 基本工资, 预发设计费, 岗位补贴, the deductions 0 but 事假扣款（扣公司补贴）. */
  private static void salary(String psn, String period, int basic, int design, int post, int leave)
      throws Exception {
    // The ten zero columns are the deductions; only 事假扣款 in the last column varies.
    TestSupport.exec("insert into v_classify_salary_0410 values (?, ?, ?, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, ?)",
        psn, period, basic, design, post, leave);
  }

  /**
   * Pairs of key and value; a null value leaves the item empty.
   */
  private void fill(String... keyValues) {
    for (int i = 0; i < keyValues.length; i += 2) {
      card.setHeadItem(keyValues[i], keyValues[i + 1]);
    }
  }

  /** Presses 计算 and answers the dialog it shows; returns the dialog's message. */
  private String calculate() throws Exception {
    // Armed before the action that shows the box; waits at most 20 seconds.
    Future<String> message = TestSupport.answer(TestSupport.OK);
    bench.getPart(CalculationAction.class).actionPerformed(new ActionEvent(this, 0, "calculation"));
    return message.get(20, TimeUnit.SECONDS);
  }

  /**
   * Each key doubles as its assertion's message, and values are compared as doubles within 0.005.
   */
  private void assertItems(double[] expected, String... keys) {
    for (int i = 0; i < keys.length; i++) {
      assertEquals(keys[i], expected[i], ((UFDouble) card.getHeadItem(keys[i]).getValueObject()).doubleValue(),
          0.005);
    }
  }

  @Test
  public void calculatesTheOrder() throws Exception {
    // The ratio uses the same days over def9: 49 / 260 = 18.85%, shown to one decimal place as
    // 18.8%.
    assertEquals("计算完成！", calculate());
    // this_amount 260000 × (2 + 47) / 260; May 11/23 × 9200 + June 12500; July 14/21 × 8400.
    assertEquals("18.8%", card.getHeadItem("days_ratio").getValueObject());
    assertItems(new double[] {49000, 16900, 5600}, "this_amount", "yfmonthly_pay", "attrname");
    // Granted 2023-06 bonuses, the prepaid 800 (negated) and th_bonus 3000, each × 0.5.
    assertItems(new double[] {1000, 500, 300, -400, 200, 100, 1500}, "yfdesign_bonus", "yfmarket_bonus",
        "yfteam_bonus", "yfpredict_bonus", "yfservice_charge", "yfbonus_total", "yfmanage_bonus");
    // The July 'N' row comes through unscaled.
    assertItems(new double[] {300, 200, 100, 50, 25}, "dfdesign_bonus", "dfmarket_bonus", "dfteam_bonus",
        "dfservice_charge", "dfbonus_total");
    // 49000 less every paid and pending item (26375) and dfmanage_bonus 100.
    assertItems(new double[] {22525, 49000, 725}, "subsidy_mount", "income_total", "mount_total");
  }

  @Test
  public void daysRatioFollowsSchemeAndLeave() throws Exception {
    // Scheme 2 leaves the leave days out: 47 / 260 = 18.1%, and 260000 × 47 / 260 = 47000.
    fill("scheme", "2");
    calculate();
    assertEquals("18.1%", card.getHeadItem("days_ratio").getValueObject());
    assertItems(new double[] {47000}, "this_amount");
    // With 22 leave days, the result uses the 25 work days alone: 25 / 260 = 9.6%, and 260000 × 25
    // / 260 = 25000.
    fill("scheme", "1", "leave_days", "22", "work_days", "25");
    calculate();
    assertEquals("9.6%", card.getHeadItem("days_ratio").getValueObject());
    assertItems(new double[] {25000}, "this_amount");
  }

  @Test
  public void startAndFinishMonthsAreProrated() throws Exception {
    // Inside May: 8 of 23 workdays of 9200; nothing pending for May.
    fill("finish_cycle", "2023-05-26");
    calculate();
    assertItems(new double[] {3200, 0, 0, 0, 0, 0, 0}, "yfmonthly_pay", "attrname", "dfdesign_bonus",
        "dfmarket_bonus", "dfteam_bonus", "dfservice_charge", "dfbonus_total");
    // A second July row adds to the first: 14/21 × 9000 up to July 20, all of it to July's last day.
    salary("P1", "202307", 600, 0, 0, 0);
    fill("finish_cycle", "2023-07-20");
    calculate();
    assertItems(new double[] {6000}, "attrname");
    // A finish on July's last day takes the whole month, while May and June still give 16900.
    fill("finish_cycle", "2023-07-31");
    calculate();
    assertItems(new double[] {16900, 9000}, "yfmonthly_pay", "attrname");
  }

  @Test
  public void emptyPendingManageBonusCountsAsZero() throws Exception {
    // With dfmanage_bonus empty, subsidy_mount is 100 higher than in calculatesTheOrder and
    // mount_total is 100 lower.
    fill("dfmanage_bonus", null);
    assertEquals("计算完成！", calculate());
    assertItems(new double[] {22625, 625}, "subsidy_mount", "mount_total");
  }

  @Test
  public void emptyRequiredItemOrTooHighAmountStops() throws Exception {
    fill("scheme", null);
    assertEquals("下列项目不能为空: scheme", calculate());
    assertNull(card.getHeadItem("this_amount").getValueObject());
    // def11 of 300000 is the cap; an amount 0.01 above it stops the calculation before this_amount
    // is written.
    fill("scheme", "1", "bdamount", "300000.01");
    assertEquals("不可大于系统登记的保底金额", calculate());
    assertNull(card.getHeadItem("this_amount").getValueObject());
  }
}
