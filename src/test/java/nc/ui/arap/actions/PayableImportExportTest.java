/*
 * Drives the payable card's body export and import actions against an H2 database seeded in setUp
 * with bill types, documents, references and a saved bill PB1 whose items hold invoices INV1 and
 * INV2. setUp fills the card head and two body lines keyed by reference keys; export() has a file
 * of the chosen type written through the file chooser and importFile() reads one back, each
 * chooser answered from a helper thread. The tests check each type's template, that an import
 * rebuilds the lines, that failing imports keep the lines they found, and that another trade type
 * shows no dialog.
 */
package nc.ui.arap.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nc.desktop.ui.Workbench;
import nc.test.TestSupport;
import nc.ui.arap.view.ArapBillCardForm;
import nc.ui.pub.bill.BillCardPanel;

public class PayableImportExportTest {

  /**
   * Index t is the type number: setUp stores TYPES[t] under key Tt and export(t) puts Tt in the
   * head, so expect[t] and typed[t] follow this order.
   */
  private static final String[] TYPES = {"应付单（非项目）", "应付单（项目）", "预付核销单（非项目）", "预付核销单（项目）"};

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private final ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");

  private Workbench node;

  private BillCardPanel cp;

  @Before
  public void setUp() throws Exception {
    TestSupport.resetDb();
    for (int i = 0; i < TYPES.length; i++) {
      TestSupport.exec("insert into bd_billtype values (?, ?, 0)", "T" + i, TYPES[i]);
    }
    // T9 is a type the actions leave alone, as the last test checks.
    TestSupport.exec("insert into bd_billtype values ('T9', '其他应付单', 0)");
    // Each list Lcode holds one document Dcode; the lines refer to D keys and the export writes
    // names, so def25 D999 exports as 办公费.
    String[][] docs = {{"999", "办公费"}, {"05", "日常采购"}, {"HR016", "土建"}, {"88", "华东"}, {"CUST", "客户甲"}};
    for (String[] d : docs) {
      TestSupport.exec("insert into bd_defdoclist values (?, ?)", "L" + d[0], d[0]);
      TestSupport.exec("insert into bd_defdoc values (?, ?, ?, ?, 2)", "D" + d[0], "L" + d[0], d[0], d[1]);
    }
    String[] refs = {"bd_inoutbusiclass", "B1", "差旅预算", "bd_balatype", "BT1", "网银", "bd_taxcode", "TX1",
        "增值税13%", "bd_material", "M1", "电脑", "bd_project", "P1", "机场改造", "bd_supplier", "S1", "供应商甲"};
    for (int i = 0; i < refs.length; i += 3) {
      TestSupport.exec("insert into " + refs[i] + " values (?, ?, 2, 0)", refs[i + 1], refs[i + 2]);
    }
    TestSupport.exec("insert into org_dept values ('DP1', '01', '财务部', 'ORG1', 2, 0)");
    TestSupport.exec("insert into org_dept_v values ('DV1', '财务部', 'ORG1', 2, 0)");
    TestSupport.exec("insert into ap_payablebill values ('PB1', 'BILL001', 0)");
    // The saved items carry def4 item-INVn and pk_pcorg PC1, which addLine never sets; the import
    // test expects both on the imported lines, so they come from these rows, matched by the
    // invoice number in def12.
    for (String inv : new String[] {"INV1", "INV2"}) {
      TestSupport.exec("insert into ap_payableitem (pk_payablebill, def12, pk_org, pk_pcorg, def4, taxprice,"
          + " objtype, taxtype, quantity_cr, pk_balatype, pk_deptid) values ('PB1', ?, 'ORG1', 'PC1', ?, 11.3,"
          + " 2, 1, 7, 'BT1', 'DP1')", inv, "item-" + inv);
    }
    node = Workbench.open("payable");
    cp = node.getPart(ArapBillCardForm.class).getBillCardPanel();
    // def3 must be filled for an import: with it cleared, the import fails with the payment-date
    // message.
    String[] head = {"billno", "BILL001", "def3", "2024-03-31", "def5", "DP1", "def20", "DP1", "supplier", "S1",
        "recaccount", "6222"};
    for (int i = 0; i < head.length; i += 2) {
      cp.setHeadItem(head[i], head[i + 1]);
    }
    twoLines();
  }

  private void twoLines() {
    // Cleared first, so every call leaves exactly the lines INV1 and INV2.
    cp.getBillModel().setRowCount(0);
    addLine("INV1");
    addLine("INV2");
  }

  /** A body line as the bill holds it: keys of the references, plain values as text. */
  private void addLine(String inv) {
    int row = cp.getRowCount();
    cp.addLine();
    String[] values = {"def25", "D999", "def30", "D05", "def1", "2024-01-05", "pk_subjcode", "B1", "def12", inv,
        "quantity_cr", "2", "pk_balatype", "BT1", "taxcodeid", "TX1", "taxrate", "13", "price", "10",
        "local_notax_cr", "20", "local_tax_cr", "2.6", "local_money_cr", "22.6", "def13", "DCUST", "def22", "DP1",
        "def23", "DP1", "material", "M1", "def18", "HT-1", "project", "P1", "def6", "DHR016", "def7", "D88",
        "supplier", "S1", "pk_deptid", "DP1", "pk_tradetypeid", "T2"};
    for (int i = 0; i < values.length; i += 2) {
      cp.setBodyValueAt(values[i + 1], row, values[i]);
    }
    // taxtype and objtype are set as numbers, not as text like the values above.
    cp.setBodyValueAt(0, row, "taxtype");
    cp.setBodyValueAt(1, row, "objtype");
  }

  private File export(int type, String name) throws Exception {
    cp.setHeadItem("pk_tradetypeid", "T" + type);
    File file = new File(dir.getRoot(), name);
    // Prepared before the action, which blocks in the modal file chooser; any non-null button
    // approves the path.
    Future<String> dialog = TestSupport.answer("any", file.getPath());
    node.getPart(OutputBodyAction.class).actionPerformed(ev);
    dialog.get();
    // A name without .xls gets the extension from the export; the first test's last checks show a
    // name already ending in .xls is not extended again.
    return file.getName().endsWith(".xls") ? file : new File(file.getPath() + ".xls");
  }

  private static HSSFWorkbook read(File file) throws Exception {
    try (FileInputStream in = new FileInputStream(file)) {
      return new HSSFWorkbook(in);
    }
  }

  private static String cell(HSSFSheet sheet, int row, int col) {
    // getStringCellValue throws on a numeric cell, so each check also shows the cell holds text.
    return sheet.getRow(row).getCell(col).getStringCellValue();
  }

  /** Runs the import on the file and returns the message of its failure, or null. */
  private String importFile(File file) throws Exception {
    Future<String> dialog = TestSupport.answer("any", file.getPath());
    try {
      node.getPart(ImportBodyAction.class).doAction(ev);
      return null;
    } catch (Exception e) {
      return e.getMessage();
    } finally {
      // Cancelled whether or not a dialog showed, so a helper still waiting after a failure raised
      // before the chooser cannot answer a later dialog.
      dialog.cancel(true);
    }
  }

  @Test
  public void exportWritesTheTemplateOfEachTypeWithNames() throws Exception {
    // Per type, triples of column, the header text in row 1 and the name written in rows 2 and 3
    // for both lines.
    String[][] expect = {{"3", "预算名称*", "差旅预算", "7", "税码*", "增值税13%", "20", "成本归属部门*", "财务部"},
        {"3", "项目名称*", "机场改造", "10", "结算方式*", "网银", "21", "物料*", "电脑"},
        {"14", "往来对象*", "供应商", "16", "对方单位名称*", "供应商甲", "18", "应付类型*", "预付核销单（非项目）"},
        {"15", "扣税类别*", "应税内含", "4", "专业*", "土建", "5", "费用事项*", "华东"}};
    for (int t = 0; t < TYPES.length; t++) {
      HSSFSheet sheet = read(export(t, "out" + t)).getSheetAt(0);
      // Row 0 is the notice, merged over A1:K1 with wrapped text and 1500 twips high; rows 1 to 3
      // are the header and the two lines.
      assertTrue(cell(sheet, 0, 0).startsWith("*导入须知"));
      assertEquals("A1:K1", sheet.getMergedRegion(0).formatAsString());
      assertTrue(sheet.getRow(0).getCell(0).getCellStyle().getWrapText());
      assertEquals(1500, sheet.getRow(0).getHeight());
      assertEquals(3, sheet.getLastRowNum());
      // The invoice number sits in column 4 for the non-project types and in column 6 for the
      // project types.
      assertEquals("INV2", cell(sheet, 3, t % 2 == 0 ? 4 : 6));
      for (int i = 0; i < expect[t].length; i += 3) {
        int col = Integer.parseInt(expect[t][i]);
        assertEquals(expect[t][i + 1], cell(sheet, 1, col));
        assertEquals(expect[t][i + 2], cell(sheet, 2, col));
        assertEquals(expect[t][i + 2], cell(sheet, 3, col));
      }
      assertEquals("办公费", cell(sheet, 2, 0));
    }
    assertTrue(export(0, "named.xls").isFile());
    assertFalse(new File(dir.getRoot(), "named.xls.xls").exists());
  }

  @Test
  public void importReplacesTheLinesFromTheFileOfEachType() throws Exception {
    // Per type, two pairs of field and value the import must set; type 2, for one, sets
    // pk_deptid_v to DV1 and taxtype to 0.
    Object[][] typed = {{"def23", "DP1", "objtype", 2}, {"project", "P1", "def22", "DP1"},
        {"pk_deptid_v", "DV1", "taxtype", 0}, {"def22", "DP1", "objtype", 1}};
    for (int t = 0; t < TYPES.length; t++) {
      twoLines();
      File file = export(t, "in" + t);
      assertNull(importFile(file));
      assertEquals(2, cp.getRowCount());
      for (int row = 0; row < 2; row++) {
        assertEquals(row + 1, cp.getBodyValueAt(row, "rowno"));
        assertEquals("INV" + (row + 1), cp.getBodyValueAt(row, "def12"));
        assertEquals("item-INV" + (row + 1), cp.getBodyValueAt(row, "def4"));
        assertEquals("D999", cp.getBodyValueAt(row, "def25"));
        assertEquals("B1", cp.getBodyValueAt(row, "pk_subjcode"));
        assertEquals("M1", cp.getBodyValueAt(row, "material"));
        assertEquals("TX1", cp.getBodyValueAt(row, "taxcodeid"));
        assertEquals("PC1", cp.getBodyValueAt(row, "pk_pcorg"));
        for (int k = 0; k < 4; k += 2) {
          assertEquals(typed[t][k + 1], cp.getBodyValueAt(row, (String) typed[t][k]));
        }
      }
    }
  }

  private File edited(File file, int row, int col, Object value) throws Exception {
    HSSFWorkbook book = read(file);
    // A col below zero removes the whole row, a null value removes the cell, a Double writes a
    // number and anything else writes text.
    if (col < 0) {
      book.getSheetAt(0).removeRow(book.getSheetAt(0).getRow(row));
    } else if (value == null) {
      book.getSheetAt(0).getRow(row).removeCell(book.getSheetAt(0).getRow(row).getCell(col));
    } else if (value instanceof Double) {
      book.getSheetAt(0).getRow(row).getCell(col).setCellValue((Double) value);
    } else {
      book.getSheetAt(0).getRow(row).getCell(col).setCellValue((String) value);
    }
    File out = new File(dir.getRoot(), "edited" + row + col + ".xls");
    try (FileOutputStream o = new FileOutputStream(out)) {
      book.write(o);
    }
    return out;
  }

  @Test
  public void failuresLeaveTheLinesOfBeforeTheImport() throws Exception {
    File file = export(0, "bad.xls");
    cp.getBillModel().setRowCount(0);
    assertEquals("数据翻译失败，待翻译值:不存在", importFile(edited(file, 3, 0, "不存在")));
    assertEquals(0, cp.getRowCount());

    addLine("INV1");
    assertNull(importFile(file));
    // The two lines come from the import just above; with def3 cleared the next import stops
    // before it reads the file, and they stay.
    cp.setHeadItem("def3", null);
    assertEquals("请先填写表头建议付款日期！", importFile(file));
    assertEquals(2, cp.getRowCount());
    twoLines();
    cp.setHeadItem("def3", "2024-03-31");
    // Each file changes the second line, row 3: an unknown name, a removed required cell, an
    // unknown invoice, and numbers where text is required.
    assertEquals("数据翻译失败，待翻译值:不存在", importFile(edited(file, 3, 0, "不存在")));
    assertEquals("带*标题为必填项，请确认后进行导入！请检查Excle！", importFile(edited(file, 3, 21, null)));
    assertEquals("请检查发票号是否正确！", importFile(edited(file, 3, 4, "INV9")));
    assertEquals("除了数量和金额，所有内容必须为文本格式！请检查Excle！", importFile(edited(file, 3, 2, 20240105d)));
    assertEquals("除了数量和金额，所有内容必须为文本格式！请检查Excle！", importFile(edited(file, 3, 17, 45296d)));
    // Removing the first line's row also counts as a missing required value.
    assertEquals("带*标题为必填项，请确认后进行导入！请检查Excle！", importFile(edited(file, 2, -1, null)));
    assertEquals(2, cp.getRowCount());
    // rowno stays unset, so none of the failed imports touched the lines twoLines made.
    assertNull(cp.getBodyValueAt(0, "rowno"));
    assertNull(cp.getBodyValueAt(1, "rowno"));
  }

  @Test
  public void anotherTradeTypeShowsNoDialogAndChangesNothing() throws Exception {
    // With def3 empty an import of a handled type would throw, so a quiet return shows the action
    // skipped this type.
    cp.setHeadItem("pk_tradetypeid", "T9");
    cp.setHeadItem("def3", null);
    Future<String> dialog = TestSupport.answer(null);
    node.getPart(ImportBodyAction.class).doAction(ev);
    node.getPart(OutputBodyAction.class).doAction(ev);
    try {
      // A dialog answered within one second fails the test; the timeout is the expected path.
      fail("dialog shown: " + dialog.get(1, TimeUnit.SECONDS));
    } catch (TimeoutException expected) {
      dialog.cancel(true);
    }
    assertEquals(2, cp.getRowCount());
    assertEquals("INV2", cp.getBodyValueAt(1, "def12"));
  }
}
