/*
 * Exports the body rows of the bill card on screen to an .xls workbook laid out as an import
 * template. doAction looks up the bill's trade type name in bd_billtype and goes on only for four
 * payable or prepay-verification types. It then asks for a target file, builds an HSSF workbook
 * and hands the shared sheet field to outputData. outputData writes a merged notice in row 0, a
 * type-specific header in row 1 and one sheet row per body row from row 2 on, turning reference
 * keys into display names through getBodyValueAt and sqlexecuteQuery. doAction then styles row 0
 * and writes the file, so outputData must run before that styling step.
 */
package nc.ui.arap.actions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.sfbase.client.ClientToolKit;
import nc.ui.arap.view.ArapBillCardForm;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pubapp.uif2app.actions.BodyAddLineAction;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 表体数据导出为Excel
 */
public class OutputBodyAction extends BodyAddLineAction {

	private static final long serialVersionUID = 3494691988068685023L;
    /**
     * Bill card form the export reads from. It must be injected through setEditorModel before
     * doAction runs, because doAction and outputData both dereference it directly.
     */
    private ArapBillCardForm editorModel;
	/**
	 * Loaded once per instance when the action is constructed, and attached as the toolbar icon in
	 * the constructor.
	 */
	private Icon icon = ClientToolKit
			.loadImageIcon("\\themeroot\\blue\\themeres\\ui\\toolbaricons\\cite_model_normal.png");
	/**
	 * Query service looked up once at construction; every name lookup in sqlexecuteQuery goes
	 * through it.
	 */
	private IUAPQueryBS iuap = (IUAPQueryBS) NCLocator.getInstance().lookup(
			IUAPQueryBS.class.getName());
	
	/**
	 * Sheet being filled during one export. doAction replaces it with a fresh sheet on each
	 * confirmed export and outputData writes into it, so outputData only has a target after
	 * doAction has assigned it.
	 */
	private Sheet sheet = null;

	public ArapBillCardForm getEditorModel() {
		return editorModel;
	}

	public void setEditorModel(ArapBillCardForm arapBillCardForm) {
		this.editorModel = arapBillCardForm;
	}

	/**
	 * Registers the action as 导出, with Alt+R as its keyboard accelerator and the icon loaded
	 * above, showing its name on the toolbar.
	 */
	public OutputBodyAction() {
		this.setCode("OutputBodyAction");
		this.setBtnName("导出");
		this.setName("导出");
		this.putValue(Action.ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.ALT_MASK));
		this.setShowNameInToolbar(true);
		this.setIsShow(true);
		putValue(Action.SHORT_DESCRIPTION, "导出");
		putValue(Action.SMALL_ICON, icon);
	}

	/**
	 * Looks up the trade type, opens a save dialog, builds the workbook and writes it. It returns
	 * without output when the type is not one of the four handled or the dialog is cancelled.
	 * Exceptions from the lookup or from file writing propagate to the caller.
	 */
	public void doAction(ActionEvent e) throws Exception {
		//获取交易类型
		String type = sqlexecuteQuery("billtypename", "bd_billtype", "pk_billtypeid", editorModel.getBillCardPanel().getHeadItem("pk_tradetypeid").getValueObject().toString());
		
		// The head item pk_tradetypeid holds a bd_billtype key, and its billtypename decides both
		// whether export happens and which column layout outputData uses. Any other name, or null
		// when no row matches, skips the export entirely.
		if ("应付单（非项目）".equals(type) || "应付单（项目）".equals(type) || "预付核销单（非项目）".equals(type) || "预付核销单（项目）".equals(type)) {
			
			// 打开文件资源管理器
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("选择导出路径");
			// 设置选择模式为只选择文件
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// The filter only narrows what the dialog lists; a typed name may still lack the
			// extension, which is handled below.
			FileNameExtensionFilter filter = new FileNameExtensionFilter("Excel文件 (*.xls)", "xls");
			//设置文件类型过滤器
	        fileChooser.setFileFilter(filter);
	        //设置选择器默认名称
	        fileChooser.setSelectedFile(new File("MyFileName"));
	        //显示隐藏文件
	        fileChooser.setFileHidingEnabled(false);
	        
			// With a null parent the dialog has no owner window. Only APPROVE_OPTION leads to a
			// file being written.
			int result = fileChooser.showSaveDialog(null);
			// 当点击指定文件的时候
			if (result == JFileChooser.APPROVE_OPTION) {
				// 创建一个新创建的Excel工作薄
				Workbook workbook = new HSSFWorkbook();
				// 在Excel工作薄中建一张工作表，其名为缺省值
				sheet = workbook.createSheet("Sheet1");
				
				// Fills row 0, row 1 and row 2 onward of the sheet just created. This call must
				// come before the styling below, because row 0 does not exist until outputData
				// writes it and getRow(0) would otherwise return nothing to style.
				outputData(this, type);
		        
		        //单元格样式，自动换行
				CellStyle cellStyle = workbook.createCellStyle();
				// Cell A1 holds the multi-line import notice, which outputData merges across
				// columns A to K.
				Cell firstCell = sheet.getRow(0).getCell(0);
				//设置行高
				sheet.getRow(0).setHeight((short)1500);
				//第一行自动换行
				cellStyle.setWrapText(true);
				// Wrapping makes the \n breaks in the notice show as separate lines. Together with
				// the row height of 1500 set above, in twentieths of a point (75 points), the four
				// lines fit in row 0.
				firstCell.setCellStyle(cellStyle);
		        
				// 选择文件生成，没有后缀的情况下，自动添加后缀
		        File selectedFile = fileChooser.getSelectedFile();
		        // The check ignores case, so "Data.XLS" is kept as is while "report" becomes
		        // "report.xls" in the same directory.
		        if (!selectedFile.getName().toLowerCase().endsWith(".xls")) {
		            selectedFile = new File(selectedFile.getParentFile(), selectedFile.getName() + ".xls"); // 添加扩展名
		        }
				// Opening the stream truncates any existing file of that name, so choosing an
				// existing file overwrites it.
				FileOutputStream outputStream = new FileOutputStream(selectedFile);
				// HSSFWorkbook writes the binary .xls format, which matches the extension enforced
				// above.
				try {
					workbook.write(outputStream);
				} finally {
					outputStream.close();
				}
				
			}
		}
		
	}
	
	/**
	 * Writes the template into the shared sheet field: the notice in row 0, the headers in row 1,
	 * and body row i in sheet row i + 2. The panel comes from the given action's editorModel, and
	 * doAction passes itself. A type name that matches none of the first three branches gets the
	 * last layout, which in practice means 预付核销单（项目）, because doAction filters out every other
	 * name. In each branch the header order and the cell indexes in the loop must stay in step, or
	 * the columns misalign.
	 */
	public void outputData(OutputBodyAction outputBodyAction, String type) throws Exception {
		//合并单元格
		sheet.addMergedRegion(new CellRangeAddress(0,0, 0, 10));
		
		//导入须知
		createRowAndCells(sheet, 0, new String[] {"*导入须知:\n1.除了数量和金额，所有内容必须为文本格式;\n2.带*标题为必填项，请确认后进行导入;\n3.某行进行拆分时，请将对应的发票号带入到新行；发票号不可修改；"});
		
		BillCardPanel cp = outputBodyAction.editorModel.getBillCardPanel();
		// Number of body rows; zero leaves only the notice and header rows in the sheet.
		int count = cp.getRowCount();
		
		// Layout for 应付单（非项目）: 22 columns, A to V.
		if ("应付单（非项目）".equals(type)) {
			//标题
			createRowAndCells(sheet, 1, new String[] {"摘要*", "费用归属*", "预算编号*", "预算名称*", "发票号*", "数量*", "结算方式*", "税码*", "税率*", "单价", "金额*", "税额*", "价税合计*", "民航发展基金", "汇款附言", "客户", "客户层级", "原发票日期yyyy-mm-dd hh:mm:ss", "备注", "人员", "成本归属部门*", "物料*"});
			//数据
			for (int i = 0; i < count; i++) {
				//行数
				Row rows = sheet.createRow(i+2);
				// Each row mixes plain fields, copied with toString, and reference fields,
				// resolved to names through getBodyValueAt. A null value in either case reaches
				// setCellValue as a null String, which POI stores as a blank cell. For example,
				// def25 holding a bd_defdoc key is written as that record's name.
				rows.createCell(0).setCellValue(getBodyValueAt(cp, i, "def25", "name", "bd_defdoc", "pk_defdoc"));  //摘要
				rows.createCell(1).setCellValue(getBodyValueAt(cp, i, "def30", "name", "bd_defdoc", "pk_defdoc"));  //费用归属
				rows.createCell(2).setCellValue(cp.getBodyValueAt(i, "def1")==null ? null : cp.getBodyValueAt(i, "def1").toString());  //预算编号
				rows.createCell(3).setCellValue(getBodyValueAt(cp, i, "pk_subjcode", "name", "bd_inoutbusiclass", "pk_inoutbusiclass"));  //预算名称
				rows.createCell(4).setCellValue(cp.getBodyValueAt(i, "def12")==null ? null : cp.getBodyValueAt(i, "def12").toString());  //发票号
				// Quantities, rates, prices and amounts are also written through toString, so they
				// land as text cells rather than numeric ones.
				rows.createCell(5).setCellValue(cp.getBodyValueAt(i, "quantity_cr")==null ? null : cp.getBodyValueAt(i, "quantity_cr").toString());  //数量
				rows.createCell(6).setCellValue(getBodyValueAt(cp, i, "pk_balatype", "name", "bd_balatype", "pk_balatype"));  //结算方式
				// The tax code is rendered from its description column, unlike the other
				// references, which use a name column.
				rows.createCell(7).setCellValue(getBodyValueAt(cp, i, "taxcodeid", "description", "bd_taxcode", "pk_taxcode"));  //税码*
				rows.createCell(8).setCellValue(cp.getBodyValueAt(i, "taxrate")==null ? null : cp.getBodyValueAt(i, "taxrate").toString());  //税率*
				rows.createCell(9).setCellValue(cp.getBodyValueAt(i, "price")==null ? null : cp.getBodyValueAt(i, "price").toString());  //单价
				rows.createCell(10).setCellValue(cp.getBodyValueAt(i, "local_notax_cr")==null ? null : cp.getBodyValueAt(i, "local_notax_cr").toString());  //金额*
				rows.createCell(11).setCellValue(cp.getBodyValueAt(i, "local_tax_cr")==null ? null : cp.getBodyValueAt(i, "local_tax_cr").toString());  //税额*
				rows.createCell(12).setCellValue(cp.getBodyValueAt(i, "local_money_cr")==null ? null : cp.getBodyValueAt(i, "local_money_cr").toString());  //价税合计*
				rows.createCell(13).setCellValue(cp.getBodyValueAt(i, "def29")==null ? null : cp.getBodyValueAt(i, "def29").toString());  //民航发展基金
				rows.createCell(14).setCellValue(cp.getBodyValueAt(i, "def21")==null ? null : cp.getBodyValueAt(i, "def21").toString());  //汇款附言
				rows.createCell(15).setCellValue(getBodyValueAt(cp, i, "def13", "name", "bd_defdoc", "pk_defdoc"));  //客户
				rows.createCell(16).setCellValue(cp.getBodyValueAt(i, "def22")==null ? null : cp.getBodyValueAt(i, "def22").toString());  //客户层级
				rows.createCell(17).setCellValue(cp.getBodyValueAt(i, "def17")==null ? null : cp.getBodyValueAt(i, "def17").toString());  //原发票日期
				rows.createCell(18).setCellValue(cp.getBodyValueAt(i, "def2")==null ? null : cp.getBodyValueAt(i, "def2").toString());  //备注
				rows.createCell(19).setCellValue(cp.getBodyValueAt(i, "def40")==null ? null : cp.getBodyValueAt(i, "def40").toString());  //人员
				// In this layout the cost department comes from def23, while def22 is exported as
				// a plain value under 客户层级.
				rows.createCell(20).setCellValue(getBodyValueAt(cp, i, "def23", "name", "org_dept", "pk_dept"));  //成本归属部门
				rows.createCell(21).setCellValue(getBodyValueAt(cp, i, "material", "name", "bd_material", "pk_material"));  //物料
			}
		} else if ("应付单（项目）".equals(type)) {
			//标题
			createRowAndCells(sheet, 1, new String[] {"摘要*", "费用归属*", "项目编号*", "项目名称*", "专业*", "费用事项*", "发票号*", "数量*", "税码*", "税率*", "结算方式*", "单价", "金额*", "税额*", "民航发展基金", "价税合计*", "汇款附言", "成本归属部门*", "票据号/保理申请编号", "备注", "预算名称*", "物料*"});
			//数据
			for (int i = 0; i < count; i++) {
				//行数
				Row rows = sheet.createRow(i+2);
				// Layout for 应付单（项目）: 22 columns. The project name is read from bd_project through
				// its project_name column.
				rows.createCell(0).setCellValue(getBodyValueAt(cp, i, "def25", "name", "bd_defdoc", "pk_defdoc"));  //摘要*
				rows.createCell(1).setCellValue(getBodyValueAt(cp, i, "def30", "name", "bd_defdoc", "pk_defdoc"));  //费用归属*
				rows.createCell(2).setCellValue(cp.getBodyValueAt(i, "def18")==null ? null : cp.getBodyValueAt(i, "def18").toString());  //项目编号*
				rows.createCell(3).setCellValue(getBodyValueAt(cp, i, "project", "project_name", "bd_project", "pk_project"));  //项目名称*
				rows.createCell(4).setCellValue(getBodyValueAt(cp, i, "def6", "name", "bd_defdoc", "pk_defdoc"));  //专业*
				rows.createCell(5).setCellValue(getBodyValueAt(cp, i, "def7", "name", "bd_defdoc", "pk_defdoc"));  //费用事项*
				rows.createCell(6).setCellValue(cp.getBodyValueAt(i, "def12")==null ? null : cp.getBodyValueAt(i, "def12").toString());  //发票号*
				rows.createCell(7).setCellValue(cp.getBodyValueAt(i, "quantity_cr")==null ? null : cp.getBodyValueAt(i, "quantity_cr").toString());  //数量*
				rows.createCell(8).setCellValue(getBodyValueAt(cp, i, "taxcodeid", "description", "bd_taxcode", "pk_taxcode"));  //税码*
				rows.createCell(9).setCellValue(cp.getBodyValueAt(i, "taxrate")==null ? null : cp.getBodyValueAt(i, "taxrate").toString());  //税率*
				rows.createCell(10).setCellValue(getBodyValueAt(cp, i, "pk_balatype", "name", "bd_balatype", "pk_balatype"));  //结算方式*
				rows.createCell(11).setCellValue(cp.getBodyValueAt(i, "price")==null ? null : cp.getBodyValueAt(i, "price").toString());  //单价
				rows.createCell(12).setCellValue(cp.getBodyValueAt(i, "local_notax_cr")==null ? null : cp.getBodyValueAt(i, "local_notax_cr").toString());  //金额*
				rows.createCell(13).setCellValue(cp.getBodyValueAt(i, "local_tax_cr")==null ? null : cp.getBodyValueAt(i, "local_tax_cr").toString());  //税额*
				rows.createCell(14).setCellValue(cp.getBodyValueAt(i, "def29")==null ? null : cp.getBodyValueAt(i, "def29").toString());  //民航发展基金
				rows.createCell(15).setCellValue(cp.getBodyValueAt(i, "local_money_cr")==null ? null : cp.getBodyValueAt(i, "local_money_cr").toString());  //价税合计*
				rows.createCell(16).setCellValue(cp.getBodyValueAt(i, "def21")==null ? null : cp.getBodyValueAt(i, "def21").toString());  //汇款附言
				// In the project layouts the cost department is resolved from def22 instead of
				// def23.
				rows.createCell(17).setCellValue(getBodyValueAt(cp, i, "def22", "name", "org_dept", "pk_dept"));  //成本归属部门*
				rows.createCell(18).setCellValue(cp.getBodyValueAt(i, "def5")==null ? null : cp.getBodyValueAt(i, "def5").toString());  //票据号/保理申请编号
				rows.createCell(19).setCellValue(cp.getBodyValueAt(i, "def2")==null ? null : cp.getBodyValueAt(i, "def2").toString());  //备注
				rows.createCell(20).setCellValue(getBodyValueAt(cp, i, "pk_subjcode", "name", "bd_inoutbusiclass", "pk_inoutbusiclass"));  //预算名称*
				rows.createCell(21).setCellValue(getBodyValueAt(cp, i, "material", "name", "bd_material", "pk_material"));  //物料*
			}
		} else if ("预付核销单（非项目）".equals(type)) {
			//标题
			createRowAndCells(sheet, 1, new String[] {"摘要*", "费用归属*", "预算编号*", "预算名称*", "发票号*", "物料*", "税码*", "税率*", "单价", "金额*", "税额*", "价税合计*", "扣税类别*", "成本归属部门*", "往来对象*", "备注", "对方单位名称*", "付款部门*", "应付类型*"});
			//数据
			for (int i = 0; i < count; i++) {
				//行数
				Row rows = sheet.createRow(i+2);
				// Layout for 预付核销单（非项目）: 19 columns, A to S.
				rows.createCell(0).setCellValue(getBodyValueAt(cp, i, "def25", "name", "bd_defdoc", "pk_defdoc"));  //摘要
				rows.createCell(1).setCellValue(getBodyValueAt(cp, i, "def30", "name", "bd_defdoc", "pk_defdoc"));  //费用归属
				rows.createCell(2).setCellValue(cp.getBodyValueAt(i, "def1")==null ? null : cp.getBodyValueAt(i, "def1").toString());  //预算编号
				rows.createCell(3).setCellValue(getBodyValueAt(cp, i, "pk_subjcode", "name", "bd_inoutbusiclass", "pk_inoutbusiclass"));  //预算名称
				rows.createCell(4).setCellValue(cp.getBodyValueAt(i, "def12")==null ? null : cp.getBodyValueAt(i, "def12").toString());  //发票号
				rows.createCell(5).setCellValue(getBodyValueAt(cp, i, "material", "name", "bd_material", "pk_material"));  //物料
				rows.createCell(6).setCellValue(getBodyValueAt(cp, i, "taxcodeid", "description", "bd_taxcode", "pk_taxcode"));  //税码
				rows.createCell(7).setCellValue(cp.getBodyValueAt(i, "taxrate")==null ? null : cp.getBodyValueAt(i, "taxrate").toString());  //税率
				rows.createCell(8).setCellValue(cp.getBodyValueAt(i, "price")==null ? null : cp.getBodyValueAt(i, "price").toString());  //单价
				rows.createCell(9).setCellValue(cp.getBodyValueAt(i, "local_notax_cr")==null ? null : cp.getBodyValueAt(i, "local_notax_cr").toString());  //金额
				rows.createCell(10).setCellValue(cp.getBodyValueAt(i, "local_tax_cr")==null ? null : cp.getBodyValueAt(i, "local_tax_cr").toString());  //税额
				rows.createCell(11).setCellValue(cp.getBodyValueAt(i, "local_money_cr")==null ? null : cp.getBodyValueAt(i, "local_money_cr").toString());  //价税合计
				// An empty taxtype leaves the cell blank, text "0" maps to 应税内含, and every other value
				// maps to 应税外加.
				rows.createCell(12).setCellValue(cp.getBodyValueAt(i, "taxtype")==null ? null : ("0".equals(cp.getBodyValueAt(i, "taxtype").toString()) ? "应税内含" : "应税外加"));  //扣税类别*
				rows.createCell(13).setCellValue(getBodyValueAt(cp, i, "def23", "name", "org_dept", "pk_dept"));  //成本归属部门
				// A missing objtype becomes -1, and the Object result is unboxed to int. The
				// values 1, 2 and 3 map to 供应商, 部门 and 业务员, and anything else, including -1,
				// leaves the cell blank.
				int objtype = (int) (cp.getBodyValueAt(i, "objtype")==null ? -1 : cp.getBodyValueAt(i, "objtype"));
				rows.createCell(14).setCellValue(objtype == 1 ? "供应商" : (objtype == 2 ? "部门" : (objtype == 3 ? "业务员" : null)));  //往来对象*
				rows.createCell(15).setCellValue(cp.getBodyValueAt(i, "def2")==null ? null : cp.getBodyValueAt(i, "def2").toString());  //备注
				rows.createCell(16).setCellValue(getBodyValueAt(cp, i, "supplier", "name", "bd_supplier", "pk_supplier"));  //对方单位名称
				rows.createCell(17).setCellValue(getBodyValueAt(cp, i, "pk_deptid", "name", "org_dept", "pk_dept"));  //付款部门
				// Each row's own pk_tradetypeid is resolved to its billtypename, the same lookup
				// doAction performs for the head.
				rows.createCell(18).setCellValue(getBodyValueAt(cp, i, "pk_tradetypeid", "billtypename", "bd_billtype", "pk_billtypeid"));  //应付类型*
			}
		} else {
			//标题
			createRowAndCells(sheet, 1, new String[] {"摘要*", "费用归属*", "项目编号*", "项目名称*", "专业*", "费用事项*", "发票号*", "物料*", "税码*", "税率*", "单价", "金额*", "税额*", "价税合计*", "成本归属部门*", "扣税类别*", "往来对象*", "对方单位名称*", "备注", "预算名称*", "应付类型*"});
			//数据
			for (int i = 0; i < count; i++) {
				//行数
				Row rows = sheet.createRow(i+2);
				// Layout for 预付核销单（项目）: 21 columns. It uses def22 for the cost department and the
				// same taxtype and objtype mappings as the non-project prepay layout.
				rows.createCell(0).setCellValue(getBodyValueAt(cp, i, "def25", "name", "bd_defdoc", "pk_defdoc"));  //摘要*
				rows.createCell(1).setCellValue(getBodyValueAt(cp, i, "def30", "name", "bd_defdoc", "pk_defdoc"));  //费用归属*
				rows.createCell(2).setCellValue(cp.getBodyValueAt(i, "def18")==null ? null : cp.getBodyValueAt(i, "def18").toString());  //项目编号*
				rows.createCell(3).setCellValue(getBodyValueAt(cp, i, "project", "project_name", "bd_project", "pk_project"));  //项目名称*
				rows.createCell(4).setCellValue(getBodyValueAt(cp, i, "def6", "name", "bd_defdoc", "pk_defdoc"));  //专业*
				rows.createCell(5).setCellValue(getBodyValueAt(cp, i, "def7", "name", "bd_defdoc", "pk_defdoc"));  //费用事项*
				rows.createCell(6).setCellValue(cp.getBodyValueAt(i, "def12")==null ? null : cp.getBodyValueAt(i, "def12").toString());  //发票号*
				rows.createCell(7).setCellValue(getBodyValueAt(cp, i, "material", "name", "bd_material", "pk_material"));  //物料*
				rows.createCell(8).setCellValue(getBodyValueAt(cp, i, "taxcodeid", "description", "bd_taxcode", "pk_taxcode"));  //税码*
				rows.createCell(9).setCellValue(cp.getBodyValueAt(i, "taxrate")==null ? null : cp.getBodyValueAt(i, "taxrate").toString());  //税率*
				rows.createCell(10).setCellValue(cp.getBodyValueAt(i, "price")==null ? null : cp.getBodyValueAt(i, "price").toString());  //单价
				rows.createCell(11).setCellValue(cp.getBodyValueAt(i, "local_notax_cr")==null ? null : cp.getBodyValueAt(i, "local_notax_cr").toString());  //金额*
				rows.createCell(12).setCellValue(cp.getBodyValueAt(i, "local_tax_cr")==null ? null : cp.getBodyValueAt(i, "local_tax_cr").toString());  //税额*
				rows.createCell(13).setCellValue(cp.getBodyValueAt(i, "local_money_cr")==null ? null : cp.getBodyValueAt(i, "local_money_cr").toString());  //价税合计*
				rows.createCell(14).setCellValue(getBodyValueAt(cp, i, "def22", "name", "org_dept", "pk_dept"));  //成本归属部门*
				rows.createCell(15).setCellValue(cp.getBodyValueAt(i, "taxtype")==null ? null : ("0".equals(cp.getBodyValueAt(i, "taxtype").toString()) ? "应税内含" : "应税外加"));  //扣税类别*
				int objtype = (int) (cp.getBodyValueAt(i, "objtype")==null ? -1 : cp.getBodyValueAt(i, "objtype"));
				rows.createCell(16).setCellValue(objtype == 1 ? "供应商" : (objtype == 2 ? "部门" : (objtype == 3 ? "业务员" : null)));  //往来对象*
				rows.createCell(17).setCellValue(getBodyValueAt(cp, i, "supplier", "name", "bd_supplier", "pk_supplier"));  //对方单位名称*
				rows.createCell(18).setCellValue(cp.getBodyValueAt(i, "def2")==null ? null : cp.getBodyValueAt(i, "def2").toString());  //备注
				rows.createCell(19).setCellValue(getBodyValueAt(cp, i, "pk_subjcode", "name", "bd_inoutbusiclass", "pk_inoutbusiclass"));  //预算名称*
				rows.createCell(20).setCellValue(getBodyValueAt(cp, i, "pk_tradetypeid", "billtypename", "bd_billtype", "pk_billtypeid"));  //应付类型*
			}
		}
	}
	
	/**
	 * The sheet parameter shadows the field of the same name, and the annotation silences that
	 * warning.
	 */
	@SuppressWarnings("hiding")
	private void createRowAndCells(Sheet sheet, int rowIndex, String... cellValues) {
		// Writes the values left to right from column 0 into a newly created row. For row 0 this
		// is the single notice string, and for row 1 it is the header labels.
		Row row = sheet.createRow(rowIndex);
		for (int i = 0; i < cellValues.length; i++) {
			Cell cell = row.createCell(i);
			cell.setCellValue(cellValues[i]);
		}
	}
	
	/**
	 * Resolves a reference cell to a display value. A null body value returns null without any
	 * query; otherwise the value is cast to String and used as the key. For example, item material
	 * with out name, table bd_material and key pk_material yields that material's name.
	 */
	private String getBodyValueAt(BillCardPanel cp, int rowIndex,
			String item, String out, String table, String key) throws Exception {
		return cp.getBodyValueAt(rowIndex,
				item) == null ? null : sqlexecuteQuery(out, table, key, (String) cp
						.getBodyValueAt(rowIndex,
								item));
	}
	
    /**
     * Only value is bound as a parameter; out, table and key are concatenated into the statement.
     * For example, the arguments billtypename, bd_billtype and pk_billtypeid build "select
     * billtypename from bd_billtype where pk_billtypeid = ?".
     */
    private String sqlexecuteQuery(String out, String table, String key,
                                   String value) throws Exception {
        // 查询值以参数方式传入
        String sql = "select " + out + " from " + table + " where " + key
                     + " = ?";
        SQLParameter param = new SQLParameter();
        param.addParam(value);
        Object object = iuap.executeQuery(sql, param,
                	new ColumnProcessor());
        // A null result from the query service means no match and is passed back as null. Any
        // other result is returned as its toString.
        if (object == null) {
            return null;
        }
        return object.toString();
    }

}
