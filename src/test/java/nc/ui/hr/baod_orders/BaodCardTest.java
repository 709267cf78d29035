/*
 * Drives the baod card node as a user would and checks what it fills in. setUp rebuilds the
 * database with one person P1, his job, a 2024 contract, an approved earlier order and two leave
 * days, then opens the node and keeps its form and card panel. The helpers act on that card: add
 * presses the add action, type commits text into a head editor, focus fires an editor's focus
 * listeners, and value reads a head item back. Add has to come first, since the head editors stay
 * disabled until the model is in ADD. A message box or dialog that an edit opens is answered
 * through TestSupport.answer, armed before that edit.
 */
package nc.ui.hr.baod_orders;

import static nc.test.TestSupport.exec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import nc.desktop.ui.Workbench;
import nc.test.TestSupport;
import nc.ui.hr.baod_orders.action.Baod_ordersAddAction;
import nc.ui.hr.baod_orders.view.ShowBillForm;
import nc.ui.hr.baod_orders.view.ShowMoneyDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.uif2.UIState;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.th.baod.entity.AggBaodVO;
import nc.vo.th.baod.entity.BaodVO;

/** 保底收入订单卡片 (node baod): add, employee, cycle dates, guarantee dialog, before-edit, def6, org. */
public class BaodCardTest {

  /**
   * Each test fails after 60 seconds, which also ends a run that is left waiting on a dialog
   * nobody answers.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(60);

  /**
   * Set in setUp for each test: the opened node, then the form and card panel taken from it.
   */
  private Workbench node;

  private ShowBillForm form;

  private BillCardPanel card;

  /** P1 张三 in 华东院/设计一所/设计师, a 2024 contract of 1.5, an approved order to 2023-12-31, 2 days' leave. */
  @Before
  public void setUp() throws Exception {
    TestSupport.resetDb();
    exec("insert into bd_psndoc(pk_psndoc, name) values(?, ?)", "P1", "张三");
    exec("insert into org_hrorg(pk_hrorg, name) values(?, ?)", "H1", "华东院");
    exec("insert into org_dept(pk_dept, name) values(?, ?)", "D1", "设计一所");
    exec("insert into om_post(pk_post, postname) values(?, ?)", "T1", "设计师");
    // This job row links P1 to H1, D1 and T1, so picking P1 fills def1, deptname and postname with
    // 华东院, 设计一所 and 设计师.
    exec("insert into hi_psnjob(pk_psndoc, clerkcode, pk_hrorg, pk_dept, pk_post, lastflag, endflag, ismainjob)"
        + " values(?, ?, ?, ?, ?, 'Y', 'N', 'Y')", "P1", "0001", "H1", "D1", "T1");
    // The card shows this amount of 1.5 as bdamount 15000, and a contract amount of 2 as 20000.
    contract("2024-01-01", "2024-12-31", 1.5);
    // An approved order ("1") from 2023-10-01 to 2024-01-15 with income 3000; the card takes the
    // accepted period and amount from it.
    order("1");
    // 2024-02-05 and 2024-02-06 are a Monday and a Tuesday, so both leave days fall inside a
    // January to March cycle.
    exec("insert into tbm_leavereg values(?, ?, ?)", "P1", "2024-02-05", "2024-02-06");
    node = Workbench.open("baod");
    form = node.getPart(ShowBillForm.class);
    card = form.getBillCardPanel();
  }

  /**
   * Inserts a P1 contract with glbdef6 'Y' and glbdef7 equal to the end date; the amount goes to
   * glbdef2.
   */
  private static void contract(String begin, String end, double amount) throws Exception {
    exec("insert into hi_psndoc_glbdef15(pk_psndoc, begindate, enddate, glbdef2, glbdef6, glbdef7) values(?, ?, ?, ?, 'Y', ?)",
        "P1", begin, end, amount, end);
  }

  /**
   * The key is "O" plus the status, so two orders with different statuses get different keys;
   * every other column is the same on each call.
   */
  private static void order(String approvestatus) throws Exception {
    exec("insert into baod_order(pk_baod_order, clerkcode, start_cycle, finish_cycle, def8, income_total, approvestatus, dr)"
        + " values(?, ?, ?, ?, ?, ?, ?, 0)", "O" + approvestatus, "P1", "2023-10-01", "2024-01-15", "2023-12-31", 3000, approvestatus);
  }

  private void add() {
    // Fires the add action directly with a synthetic event instead of going through its button.
    node.getPart(Baod_ordersAddAction.class).actionPerformed(new ActionEvent(this, 0, "Add"));
  }

  /** Types into a head editor as a person does and commits it (Enter, or the ref's stopEditing). */
  private void type(String key, String text) {
    // Ref panes commit through stopEditing and plain fields through postActionEvent, which
    // notifies the action listeners as Enter would; an editor of any other type fails the cast.
    Component editor = card.getHeadItem(key).getComponent();
    if (editor instanceof UIRefPane) {
      ((UIRefPane) editor).getUITextField().setText(text);
      ((UIRefPane) editor).stopEditing();
    } else {
      ((UITextField) editor).setText(text);
      ((UITextField) editor).postActionEvent();
    }
  }

  /** The head editor gains focus. */
  private void focus(String key) {
    // Only ref-pane items work here. Each listener gets a synthetic FOCUS_GAINED on the calling
    // thread, so no window needs real focus.
    Component editor = ((UIRefPane) card.getHeadItem(key).getComponent()).getUITextField();
    for (FocusListener l : editor.getFocusListeners()) {
      l.focusGained(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
    }
  }

  private Object value(String key) {
    return card.getHeadItem(key).getValueObject();
  }

  /**
   * The employee goes first because picking him clears start_cycle.
   */
  private void pickP1AndCycle(String start, String finish) {
    add();
    type("clerkcode", "P1");
    type("start_cycle", start);
    type("finish_cycle", finish);
  }

  /**
   * Before add, the action is enabled and clerkcode is disabled; add flips both and disables the
   * action itself.
   */
  @Test
  public void addPutsTheModelInAddAndDisablesItself() {
    Baod_ordersAddAction add = node.getPart(Baod_ordersAddAction.class);
    assertTrue(add.isEnabled());
    assertFalse(card.getHeadItem("clerkcode").getComponent().isEnabled());
    add();
    assertEquals(UIState.ADD, node.getModel().getUiState());
    assertTrue(card.getHeadItem("clerkcode").getComponent().isEnabled());
    assertFalse(add.isEnabled());
  }

  @Test
  public void pickingAnEmployeeClearsTheHeadAndFillsHisJob() {
    // remark and start_cycle, typed before the pick, are wiped by it, and dfmanage_bonus starts at
    // 0.
    add();
    type("remark", "旧备注");
    type("start_cycle", "2024-01-01");
    type("clerkcode", "P1");
    assertNull(value("remark"));
    assertNull(value("start_cycle"));
    assertEquals(new UFDouble(0), value("dfmanage_bonus"));
    assertEquals("张三", value("clerkname"));
    assertEquals("华东院", value("def1"));
    assertEquals("设计一所", value("deptname"));
    assertEquals("设计师", value("postname"));
  }

  @Test
  public void cycleDatesFillContractAcceptedAndDays() {
    pickP1AndCycle("2024-01-01", "2024-03-31");
    assertEquals("已签约保底合同", value("bdtype"));
    assertEquals(new UFDate("2024-01-01"), value("bdcontract_period"));
    assertEquals(new UFDate("2024-12-31"), value("def2"));
    assertEquals(new UFDouble(15000), value("bdamount"));
    assertEquals(new UFDouble(15000), value("def11"));
    assertEquals(new UFDate("2024-01-01"), value("def7"));
    assertEquals(new UFDate("2023-10-01"), value("bdaccepted_period"));
    assertEquals(new UFDate("2024-01-15"), value("def3"));
    assertEquals(new UFDouble(3000), value("bdaccepted_mount"));
    assertEquals(1, value("def4"));
    // The cycle 2024-01-01..03-31 has 23 + 21 + 21 = 65 weekdays; taking away the 2 leave days
    // gives work_days 63.
    assertEquals(new UFDouble(2), value("leave_days"));
    assertEquals(new UFDouble(63), value("work_days"));
    // 262 is the number of weekdays in the contract year 2024: 52 full weeks, plus Monday Dec 30
    // and Tuesday Dec 31, with leave not deducted.
    assertEquals(new UFDouble(262), value("def9"));
  }

  @Test
  public void severalContractsOpenTheDialogWhoseOkWritesTheGuarantee() throws Exception {
    // A second contract that overlaps the first makes the card ask which one applies.
    contract("2024-03-01", "2025-02-28", 2);
    add();
    type("clerkcode", "P1");
    type("start_cycle", "2024-01-01");
    // Armed before finish_cycle is typed, because that edit opens the dialog; the answer presses
    // 确定 with a range and an amount, and the future yields the dialog's listed text.
    Future<String> dialog = TestSupport.answer("确定", "2024-01-01", "2024-06-30", "20000");
    type("finish_cycle", "2024-03-31");
    String listed = dialog.get();
    assertTrue(listed, listed.contains("合同周期:2024-01-01,2024-12-31,保底金额:15000.00元"));
    assertTrue(listed, listed.contains("合同周期:2024-03-01,2025-02-28,保底金额:20000.00元"));
    assertEquals("已签约保底合同", value("bdtype"));
    assertEquals(new UFDate("2024-01-01"), value("bdcontract_period"));
    // The range and amount come from the dialog input, not from either stored contract.
    assertEquals(new UFDate("2024-06-30"), value("def2"));
    assertEquals(new UFDouble(20000), value("bdamount"));
    assertEquals(new UFDouble(20000), value("def11"));
    // 130 is the number of weekdays in 2024-01-01..06-30: 23 + 21 + 21 + 22 + 23 + 20.
    assertEquals(new UFDouble(130), value("def9"));
  }

  /** No contract: 公司决策承诺, an empty list; the dialog stays open on empty or wrong input. */
  @Test
  public void withoutContractTheDialogAsksUntilTheInputIsRight() throws Exception {
    exec("delete from hi_psndoc_glbdef15");
    add();
    type("clerkcode", "P1");
    type("start_cycle", "2024-01-01");
    // The edit runs on another thread because it does not return until the dialog is gone;
    // meanwhile this thread finds the dialog and drives it.
    Future<?> edit = CompletableFuture.runAsync(() -> type("finish_cycle", "2024-03-31"));
    ShowMoneyDialog dialog = showingMoneyDialog();
    assertEquals("公司决策承诺", value("bdtype"));
    // Each bad input shows a hint and leaves the dialog open.
    assertEquals("请填写日期范围和本次保底收入金额！", okWith(dialog, "2024-01-01", "2024-03-31", ""));
    assertEquals("金额输入有误！", okWith(dialog, "2024-01-01", "2024-03-31", "八千"));
    assertTrue(dialog.isShowing());
    // Disposing the dialog on the event thread lets the pending edit return; with no accepted
    // input, bdamount stays empty.
    SwingUtilities.invokeLater(dialog::dispose);
    edit.get();
    assertNull(value("bdamount"));
  }

  /**
   * Polls all windows every 50 ms with no limit of its own; the 60-second rule stops it if the
   * dialog never shows.
   */
  private static ShowMoneyDialog showingMoneyDialog() throws InterruptedException {
    while (true) {
      for (Window w : Window.getWindows()) {
        if (w instanceof ShowMoneyDialog && w.isShowing()) {
          return (ShowMoneyDialog) w;
        }
      }
      Thread.sleep(50);
    }
  }

  /** Fills the dialog's fields, presses 确定 and returns the hint it shows. */
  private static String okWith(final ShowMoneyDialog dialog, final String... texts) throws Exception {
    // The answer for the hint box is armed before the click, so it is ready when the box appears.
    Future<String> hint = TestSupport.answer(TestSupport.OK);
    // Runs on the event thread. Editable text components take texts in the order find returns
    // them, so texts needs one entry per editable field or the index runs past the array; every
    // button titled 确定 is clicked.
    SwingUtilities.invokeLater(() -> {
      List<Component> all = TestSupport.find(dialog, Component.class);
      int i = 0;
      for (Component c : all) {
        if (c instanceof JTextComponent && ((JTextComponent) c).isEditable()) {
          ((JTextComponent) c).setText(texts[i++]);
        }
      }
      for (Component c : all) {
        if (c instanceof AbstractButton && "确定".equals(((AbstractButton) c).getText())) {
          ((AbstractButton) c).doClick();
        }
      }
    });
    // Blocks until the hint box has been answered.
    return hint.get();
  }

  /**
   * Without an approved overlapping order the accepted totals come from the contracts wholly inside
   * the cycle; leave counts weekdays in the cycle once each.
   */
  @Test
  public void acceptedTotalsFallBackToGuaranteeContractsAndTypedDef7Stays() throws Exception {
    exec("delete from baod_order");
    // Status "0" replaces the approved order, so baod_order no longer supplies bdaccepted_period,
    // def3 and bdaccepted_mount.
    order("0");
    // After P1 come a period inside the cycle, the accepted period 2023-07-01..12-31 and 4000;
    // this row supplies the expected accepted values.
    exec("insert into employees_guarantee_contract values(?, ?, ?, ?, ?, ?)",
        "P1", "2024-01-01", "2024-02-29", "2023-07-01", "2023-12-31", 4000);
    // This period starts on 2023-12-01, before the cycle, so the row is left out and its 5000
    // never appears.
    exec("insert into employees_guarantee_contract values(?, ?, ?, ?, ?, ?)",
        "P1", "2023-12-01", "2024-02-29", "2023-01-01", "2023-06-30", 5000);
    // Repeats Feb 6 from setUp; that day still counts once.
    exec("insert into tbm_leavereg values(?, ?, ?)", "P1", "2024-02-06", "2024-02-06");
    // Only Friday Mar 29 is a weekday inside the cycle, since Mar 30–31 are a weekend and April is
    // past the end; so leave is Feb 5, Feb 6 and Mar 29 = 3, and work_days = 65 − 3 = 62.
    exec("insert into tbm_leavereg values(?, ?, ?)", "P1", "2024-03-29", "2024-04-03");
    add();
    type("clerkcode", "P1");
    // Typed before the cycle dates and kept by them; in cycleDatesFillContractAcceptedAndDays,
    // where def7 is not typed, it becomes 2024-01-01.
    type("def7", "2024-02-01");
    type("start_cycle", "2024-01-01");
    type("finish_cycle", "2024-03-31");
    assertEquals(new UFDate("2024-02-01"), value("def7"));
    assertEquals(new UFDate("2023-07-01"), value("bdaccepted_period"));
    assertEquals(new UFDate("2023-12-31"), value("def3"));
    assertEquals(new UFDouble(4000), value("bdaccepted_mount"));
    assertEquals(1, value("def4"));
    assertEquals(new UFDouble(3), value("leave_days"));
    assertEquals(new UFDouble(62), value("work_days"));
  }

  @Test
  public void aRejectedCycleShowsTheErrorAndClearsTheEditedDate() throws Exception {
    pickP1AndCycle("2024-01-01", "2024-03-31");
    Future<String> error = TestSupport.answer(TestSupport.OK);
    // 2025-01-31 runs past the contract end of 2024-12-31, so the error box shows and the edited
    // finish_cycle is cleared.
    type("finish_cycle", "2025-01-31");
    assertEquals("本次保底截止时间需小于等于保底合同截止时间!", error.get());
    assertNull(value("finish_cycle"));
    error = TestSupport.answer(TestSupport.OK);
    // finish_cycle is empty at this point, so this edit passes; the next one puts the finish
    // before the start and fails while counting leave, which clears the finish again but keeps the
    // start.
    type("start_cycle", "2024-04-01");
    type("finish_cycle", "2024-03-31");
    assertTrue(error.get(), error.get().startsWith("获取请假天数失败:"));
    assertNull(value("finish_cycle"));
    assertEquals(new UFDate("2024-04-01"), value("start_cycle"));
  }

  @Test
  public void beforeEditScopesTheEmployeeRefAndMakesDef6MultiLeaf() {
    add();
    // The pk_org typed on the card is the org the clerkcode ref gets scoped to once it gains
    // focus.
    type("pk_org", "ORG1");
    focus("clerkcode");
    UIRefPane clerk = (UIRefPane) card.getHeadItem("clerkcode").getComponent();
    assertEquals("ORG1", clerk.getRefModel().getPk_org());
    // Focusing def6 makes its ref multi-select and leaf-only.
    focus("def6");
    UIRefPane def6 = (UIRefPane) card.getHeadItem("def6").getComponent();
    assertTrue(def6.isMultiSelectedEnabled());
    assertFalse(def6.isNotLeafSelectedEnabled());
  }

  @Test
  public void def6KeepsEverySelectedKeyAsACommaList() {
    add();
    focus("def6");
    // The spaces after the commas are dropped, and getValue joins the keys with plain commas.
    type("def6", "K1, K2,K3");
    type("clerkname", "张三");
    AggBaodVO vo = (AggBaodVO) form.getValue();
    assertEquals("K1,K2,K3", vo.getParentVO().getDef6());
    assertEquals("张三", vo.getParentVO().getAttributeValue("clerkname"));
    // setValue splits a comma list back into the ref's keys.
    BaodVO head = new BaodVO();
    head.setDef6("X1,X2");
    AggBaodVO shown = new AggBaodVO();
    shown.setParentVO(head);
    form.setValue(shown);
    assertArrayEquals(new String[] {"X1", "X2"},
        ((UIRefPane) card.getHeadItem("def6").getComponent()).getRefPKs());
  }

  @Test
  public void orgChangeStartsANewRecordWhenEditableAndScopesTheRefs() {
    // The node's UIRefPane part, used here as the org selector outside the card.
    UIRefPane org = node.getPart(UIRefPane.class);
    // Not in ADD yet, so the org change keeps the head as it is and only rescopes def6.
    card.setHeadItem("remark", "已选单据");
    org.getUITextField().setText("ORG1");
    org.stopEditing();
    assertEquals("已选单据", value("remark"));
    assertEquals("ORG1", ((UIRefPane) card.getHeadItem("def6").getComponent()).getRefModel().getPk_org());
    // In ADD, the org change starts a fresh record: the draft remark goes, pk_org takes the new
    // org, and clerkcode is scoped to it.
    add();
    type("remark", "草稿");
    org.getUITextField().setText("ORG2");
    org.stopEditing();
    assertNull(value("remark"));
    assertEquals("ORG2", value("pk_org"));
    assertEquals("ORG2", ((UIRefPane) card.getHeadItem("clerkcode").getComponent()).getRefModel().getPk_org());
  }
}
