/*
 * Imports payable or prepayment write-off body lines from the first sheet of an .xls workbook into
 * the bill card held by editorModel. doAction calls importData, which looks up the card's trade
 * type name and returns silently unless it is one of four accepted names. It then checks the
 * required head fields, asks for a file, validates the required cells of every data row, and
 * appends one body line per sheet row from index 2 on. Each line mixes raw cell values, keys
 * translated by sqlexecuteQuery and sqlexecuteQueryDoc, and fields copied from an ap_payableitem
 * row that queryBillItem finds by the head bill number and the row's invoice number. After all
 * rows are added, the lines that were there before the import are deleted, relation items are
 * loaded and edit formulas run. The rowCount field holds the pre-import line count, recorded by
 * doAction before importData runs, so a failure can remove the lines added so far.
 */
package nc.ui.arap.actions;

import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Icon;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanProcessor;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.pub.templet.converter.util.helper.ExceptionUtils;
import nc.sfbase.client.ClientToolKit;
import nc.ui.arap.view.ArapBillCardForm;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pub.bill.BillModel;
import nc.ui.pub.report.ReportBaseClass;
import nc.ui.pubapp.uif2app.actions.BodyAddLineAction;
import nc.vo.arap.payable.PayableBillItemVO;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;

/**
 * Builds on BodyAddLineAction, so the toolbar plumbing is inherited, but doAction is replaced
 * entirely: it runs the spreadsheet import instead of adding a single blank line.
 */
public class ImportBodyAction extends BodyAddLineAction{
	
	/**
	 * Query service looked up once, when the instance is created. It is shared by sqlexecuteQuery,
	 * sqlexecuteQueryDoc and queryBillItem, so every database read in this class goes through this
	 * one reference.
	 */
	private IUAPQueryBS iuap = (IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class.getName());
	
	/**
	 * Static accessor that returns the serialVersionUID constant declared further down. The import
	 * logic does not depend on it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Card form whose BillCardPanel receives the imported lines. doAction and importData
	 * dereference it without a null check, so it must be set through setEditorModel before the
	 * action is triggered.
	 */
	private ArapBillCardForm editorModel;
	
	/**
	 * Read by importData through the action passed in, rather than through the field directly;
	 * doAction passes this instance, so both paths reach the same card form.
	 */
	public ArapBillCardForm getEditorModel() {
		return editorModel;
	}

	
	/**
	 * Injects the card form the import writes into. Replacing it between an import and a failure
	 * changes which panel doAction rolls back, because the rollback re-reads editorModel.
	 */
	public void setEditorModel(ArapBillCardForm arapBillCardForm) {
		this.editorModel = arapBillCardForm;
	}

	/**
	 * Serialization id. It is returned by getSerialversionuid and has no role in the import flow.
	 */
	private static final long serialVersionUID = 3494691988067685023L;
	/** 文件导入对话框 */
	private javax.swing.JFileChooser m_chooser = null;
	
	/**
	 * Used only as the owner component handed to showSaveDialog in importData, so the file dialog
	 * is positioned relative to it.
	 */
	private ReportBaseClass parent;
	
	/**
	 * Field initializers run before the constructor body, so the icon is already loaded when the
	 * constructor stores it under the SmallIcon key.
	 */
	private Icon icon = ClientToolKit.loadImageIcon("\\themeroot\\blue\\themeres\\ui\\toolbaricons\\template.png");
	
	/**
	 * 行数
	 */
	private int rowCount=0;

	
	/**
	 * Sets the action code, button and display names, the tooltip and the icon, and binds Alt+R as
	 * the accelerator. The labels shown to users are the Chinese text used in these calls.
	 */
	public ImportBodyAction() {
		super();
		// The code string identifies this action to the framework; other configuration that refers
		// to the action by code would need to change with it.
		setCode("importbodyaction");
		setBtnName("导入");
		setName("导入");
		// Registers Alt+R through the standard Swing ACCELERATOR_KEY so the import can be started
		// from the keyboard.
		putValue(javax.swing.Action.ACCELERATOR_KEY,
				javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_R, 
				java.awt.event.InputEvent.ALT_MASK));
		// Makes the name appear next to the icon on the toolbar and keeps the button visible.
		setShowNameInToolbar(true);
		setIsShow(true);
		putValue(javax.swing.Action.SHORT_DESCRIPTION, "导入");
		// Toolbars pick up the template icon from this key.
		putValue(javax.swing.Action.SMALL_ICON, icon);
	}

	

	
	/** Excle 文件导入对话框
	 *
	 *  @return
	 */
	public javax.swing.JFileChooser getChooser() {
	    // Creates the chooser lazily on first call and then returns the same cached instance.
	    // importData builds its own chooser each time instead, so this cache does not affect the
	    // import.
	    if (m_chooser == null) {
	    	m_chooser = new javax.swing.JFileChooser();
	    	// The dialog type only changes the dialog's title and button text; it does not stop
	    	// the user from choosing an existing file.
	    	m_chooser.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
	    }
		return m_chooser;
	}

	@Override
	public void doAction(ActionEvent e) throws Exception {
		rowCount = editorModel.getBillCardPanel().getRowCount();//导入前表体行数
		// All import work runs inside this try, so any exception from validation, translation
		// lookups, missing invoice rows or cell-type mismatches reaches the cleanup below before
		// it is passed to the caller.
		try {
			importData(this);
		} catch (Exception ex) {
			// rowCount is the number of body lines before the import, recorded above. The guard
			// skips the cleanup when no line was added. Example: 3 lines existed and the failure
			// happened with 7 lines present; the loop below deletes indices 6, 5, 4 and 3 and
			// leaves the original 3 lines.
			if (editorModel.getBillCardPanel().getRowCount() > rowCount) {// 行数多于导入前，说明有行数被添加
				int rowCounts = editorModel.getBillCardPanel().getRowCount();//当前表体行数
				// Deletes from the last line backwards, so each deletion removes the current tail
				// and the indices of the lines still to be deleted do not shift.
				for (int j = rowCounts; j >rowCount ; j--) {
					System.out.println(j);
					// delLine takes an array of indices; j-1 converts the 1-based loop counter
					// into the 0-based index of the current last line.
					editorModel.getBillCardPanel().getBillModel().delLine(new int[]{j-1});
				}
			}
			// This is the message Apache POI gives when getStringCellValue is called on a numeric
			// cell. It is replaced with a user-facing message saying that everything except
			// quantities and amounts must be stored as text in the sheet.
			if ("Cannot get a text value from a numeric cell".equals(ex.getMessage())) {
				throw new Exception("除了数量和金额，所有内容必须为文本格式！请检查Excle！"); 
			}
			// Every other exception, including the translation and missing-invoice messages built
			// in the helpers below, is rethrown unchanged after the partial lines are removed.
			throw ex;
		}
	}

	/**
	 * 应付导入模板
	 * 
	 * @param importBodyAction
	 * 
	 * @throws Exception
	 */
	public void importData(ImportBodyAction importBodyAction) throws Exception {
		
		// The card panel is taken from the action passed in; doAction passes itself, so this is
		// the panel of editorModel. Every line added, written and deleted below goes through cp.
		BillCardPanel cp = importBodyAction.getEditorModel().getBillCardPanel();

		//获取单据模板类型
		String type = sqlexecuteQuery("billtypename","bd_billtype","pk_billtypeid",cp.getHeadItem("pk_tradetypeid").getValueObject().toString(),null,0);
		//获取表头账单号
		String billno = cp.getHeadItem("billno").getValueObject().toString();
		// The type name was resolved just above from the head item pk_tradetypeid through
		// bd_billtype, with enablestate 0, so no enablestate filter applies. If the id is not
		// found, sqlexecuteQuery throws. Any type other than the four listed names ends the import
		// here, before any dialog appears and before any line is touched.
		if (!"应付单（非项目）".equals(type)&&!"应付单（项目）".equals(type)&&!"预付核销单（非项目）".equals(type)&&!"预付核销单（项目）".equals(type)) {
			return;
		}
		//判断表头必填字段
		importHeadBeforeCheck(cp,type);
		
		// Holds the selected path as a string. It is filled only after the user confirms the
		// dialog.
		String filePath = null;

		// 输入流
		FileInputStream fis = null;

		// 创建对Excel工作簿文件的引用
		HSSFWorkbook workbook = null;
		// A fresh chooser is built on every run instead of the cached one from getChooser, so the
		// dialog does not remember the previously chosen directory.
		javax.swing.JFileChooser jfile = new javax.swing.JFileChooser();
		jfile.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
		// Blocks until the user closes the dialog. The returned state decides whether the import
		// goes on.
		int state = jfile.showSaveDialog(parent);
		// Only an explicit cancel stops the import here, and at that point nothing has been added
		// to the card, so there is nothing to roll back.
		if (state == javax.swing.JFileChooser.CANCEL_OPTION) {
			return;
		}
		// toString on the selected File gives its path, which is then opened directly as a stream.
		filePath = jfile.getSelectedFile().toString();

		// Opens the chosen file. A missing file is caught below and passed to
		// ExceptionUtils.wrapException rather than being thrown from this method directly.
		try {
			fis = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			// The message of the original FileNotFoundException is copied into a plain Exception
			// before it is handed to ExceptionUtils.wrapException.
			ExceptionUtils.wrapException(new Exception(e.getMessage()));
			e.printStackTrace();
		}
		// HSSFWorkbook reads only the binary .xls format. The whole workbook is parsed into memory
		// in this constructor, which is why the stream can be closed in the finally block right
		// after.
		try {
			workbook = new HSSFWorkbook(fis);
		} catch (IOException e) {
			// Read failures, such as a file that is not a valid .xls workbook, are printed and
			// passed to ExceptionUtils.wrapException, the same way as an open failure.
			e.printStackTrace();
			ExceptionUtils.wrapException(new Exception(e.getMessage()));
		} finally {
			// The stream is closed in finally, whether or not parsing succeeded. A close failure
			// goes through the same wrapException path.
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
				ExceptionUtils.wrapException(new Exception(e.getMessage()));
			}
		}
		// 创建工作表的引用
		HSSFSheet sheet = workbook.getSheetAt(0);
		// 获取excle行数
		int rowNum = sheet.getLastRowNum() + 1;
		//前序表体行数
		rowCount = cp.getRowCount();
		//判断表体必填
		importBodyBeforeCheck(sheet,type,rowNum);
		// 遍历数据
		for (int i = 2; i < rowNum; i++) {
			// Before this line, rowNum was set to getLastRowNum() + 1, rowCount saved the current
			// line count, and importBodyBeforeCheck validated every row. The loop starts at sheet
			// row 2 because rows 0 and 1 are template headers; for example, getLastRowNum() of 5
			// gives rows 2 to 5, which is four new lines. count is read before addLine, so it is
			// the 0-based index of the line about to be appended, and every setBodyValueAt below
			// targets that line.
			int count = cp.getRowCount();
			// 添加行
			cp.addLine();

			// 适用于应付单（非项目） 模板，设置值
			if ("应付单（非项目）".equals(type)) {
				// 发票号
				String vbillcode = sheet.getRow(i).getCell(4).getStringCellValue();
				// Non-project payable layout: the invoice number is in column 4. It is used with
				// the head billno to fetch the stored ap_payableitem row, and the lookup throws if
				// no row matches. The row's pk_org then limits the department lookups for columns
				// 20 and onward.
				PayableBillItemVO billItem = queryBillItem(billno,vbillcode);
				//获取主组织id
				String pk_org = billItem.getPk_org();
				// 表体各项字段赋值
				// 费用类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(0).getStringCellValue(),"999"), count,"def25");
				// 采购类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(1).getStringCellValue(),"05"),
						count,"def30");
				// 发票日期
				cp.setBodyValueAt(sheet.getRow(i).getCell(2).getStringCellValue(), count, "def1");
				// 业务类型名称
				cp.setBodyValueAt(sqlexecuteQuery("pk_inoutbusiclass", "bd_inoutbusiclass", "name",
						sheet.getRow(i).getCell(3).getStringCellValue(),null,2), count, "pk_subjcode");
				// 发票号
				cp.setBodyValueAt(vbillcode, count, "def12");
				// 数量
				Object quantity_bal  = sheet.getRow(i).getCell(5).getCellType() == Cell.CELL_TYPE_STRING ? sheet.getRow(i).getCell(5).getStringCellValue() : sheet.getRow(i).getCell(5).getNumericCellValue();
				// The quantity cell is passed as a String when it is stored as text, or as a
				// Double otherwise. The same value goes into both quantity_bal and quantity_cr.
				cp.setBodyValueAt(quantity_bal, count, "quantity_bal");
				cp.setBodyValueAt(quantity_bal, count, "quantity_cr");
				// 结算方式
				cp.setBodyValueAt(sqlexecuteQuery("pk_balatype", "bd_balatype", "name",
						sheet.getRow(i).getCell(6).getStringCellValue(),null,2), count, "pk_balatype");
				// 税码
				cp.setBodyValueAt(sqlexecuteQuery("pk_taxcode", "bd_taxcode", "description",
						sheet.getRow(i).getCell(7).getStringCellValue(),null,2), count, "taxcodeid");
				// 税率
				cp.setBodyValueAt(sheet.getRow(i).getCell(8).getStringCellValue(), count, "taxrate");
				// 无税单价
				Object price = null;
				// Column 9 is the one optional amount in this layout: it is not in the required
				// list in importBodyBeforeCheck. cellValue returns null for a missing or blank cell,
				// in which case price stays null and both price keys are cleared.
				if (cellValue(sheet, i, 9)!=null) {
					price = sheet.getRow(i).getCell(9).getCellType() == Cell.CELL_TYPE_STRING ? sheet.getRow(i)
							.getCell(9).getStringCellValue() : sheet.getRow(i).getCell(9).getNumericCellValue();
				}
				// The same unit price is written to both the document-currency and local-currency
				// price keys.
				cp.setBodyValueAt(price, count, "price");
				cp.setBodyValueAt(price, count, "local_price");
				// 价税合计
				Object caltaxmny = sheet.getRow(i).getCell(10).getCellType() == Cell.CELL_TYPE_STRING ? sheet
						.getRow(i).getCell(10).getStringCellValue() : sheet.getRow(i).getCell(10).getNumericCellValue();
				// The column 10 total is required by the body check, so it is read without a null
				// guard. It fills caltaxmny, notax_cr and local_notax_cr with the same value.
				cp.setBodyValueAt(caltaxmny, count, "caltaxmny");
				cp.setBodyValueAt(caltaxmny, count, "notax_cr");
				cp.setBodyValueAt(caltaxmny, count, "local_notax_cr");
				// 本币税额
				cp.setBodyValueAt(sheet.getRow(i).getCell(11).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(11).getStringCellValue() :  sheet.getRow(i).getCell(11).getNumericCellValue(), count, "local_tax_cr");
				// 含税金额
				Object money_bal= sheet.getRow(i).getCell(12).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(12).getStringCellValue() :  sheet.getRow(i).getCell(12).getNumericCellValue();
				// The column 12 amount is copied into five keys: the document and local balances,
				// the document and local credits, and occupationmny.
				cp.setBodyValueAt(money_bal, count, "money_bal");
				cp.setBodyValueAt(money_bal, count, "local_money_bal");
				cp.setBodyValueAt(money_bal, count, "money_cr");
				cp.setBodyValueAt(money_bal, count, "local_money_cr");
				cp.setBodyValueAt(money_bal, count, "occupationmny");
				// 合同编号
				cp.setBodyValueAt(cellValue(sheet, i, 13), count, "def29");
				// 票据类型
				cp.setBodyValueAt(cellValue(sheet, i, 14)==null ? null : sheet.getRow(i).getCell(14).getStringCellValue(), count, "def21");
				// 摊入协议名称
				cp.setBodyValueAt(cellValue(sheet, i, 15)==null ? null : sqlexecuteQueryDoc(sheet.getRow(i).getCell(15).getStringCellValue(),"CUST"), count, "def13");
				// 费用承担公司
				cp.setBodyValueAt(cellValue(sheet, i, 16)==null ? null : sheet.getRow(i).getCell(16).getStringCellValue(), count, "def22");
				// 客户
				cp.setBodyValueAt(cellValue(sheet, i, 17)==null ? null : sheet.getRow(i).getCell(17).getStringCellValue(), count, "def17");
				//项目
				cp.setBodyValueAt(cellValue(sheet, i, 18)==null ? null : sheet.getRow(i).getCell(18).getStringCellValue(), count, "def2");
				//责任部门
				cp.setBodyValueAt(cellValue(sheet, i, 19)==null ? null : sheet.getRow(i).getCell(19).getStringCellValue(), count, "def40");
				//预算所在部门
				cp.setBodyValueAt(sqlexecuteQuery("pk_dept", "org_dept", "name",
						sheet.getRow(i).getCell(20).getStringCellValue(),pk_org,2), count, "def23");
				//物料编码
				String pk_material = sqlexecuteQuery("pk_material", "bd_material", "name",
						sheet.getRow(i).getCell(21).getStringCellValue(),null,2);
				// The material key is looked up by name in bd_material with the enablestate 2
				// filter. The resulting pk is written to both material and material_src.
				cp.setBodyValueAt(pk_material, count, "material");
				cp.setBodyValueAt(pk_material, count, "material_src");
				//自动补填
				//含税单价
				cp.setBodyValueAt(billItem.getTaxprice(), count, "taxprice");
				//集团本位币含税单价
				cp.setBodyValueAt(billItem.getLocal_taxprice(), count, "local_taxprice");
				//合同号
				cp.setBodyValueAt(billItem.getAssetpactno(), count, "assetpactno");
				//项目
				cp.setBodyValueAt(billItem.getBankrollprojet(), count, "bankrollprojet");
				//单据类型
				cp.setBodyValueAt(billItem.getBillclass(), count, "billclass");
				//单据日期
				cp.setBodyValueAt(billItem.getBilldate(), count, "billdate");
				//单据编号
				cp.setBodyValueAt(billItem.getBillno(), count, "billno");
				//业务日期
				cp.setBodyValueAt(billItem.getBusidate(), count, "busidate");
				//购销类型
				cp.setBodyValueAt(billItem.getBuysellflag(), count, "buysellflag");
				//收支项目
				cp.setBodyValueAt(billItem.getCashitem(), count, "cashitem");
				//WBS
				cp.setBodyValueAt(billItem.getCbs(), count, "cbs");
				//客户关键字
				cp.setBodyValueAt(billItem.getCheckelement(), count, "checkelement");
				//客户类型
				cp.setBodyValueAt(billItem.getChecktype(), count, "checktype");
				//备注
				cp.setBodyValueAt(billItem.getComment(), count, "comment");
				//商品批号
				cp.setBodyValueAt(billItem.getConfernum(), count, "confernum");
				//合同号
				cp.setBodyValueAt(billItem.getContractno(), count, "contractno");
				//系统内单据更改状态
				cp.setBodyValueAt(billItem.getCoordflag(), count, "coordflag");
				//成本中心
				cp.setBodyValueAt(billItem.getCostcenter(), count, "costcenter");
				//方向
				cp.setBodyValueAt(billItem.getDirection(), count, "direction");
				//设备型号
				cp.setBodyValueAt(billItem.getEquipmentcode(), count, "equipmentcode");
				//资产卡片
				cp.setBodyValueAt(billItem.getFacard(), count, "facard");
				//散户
				cp.setBodyValueAt(billItem.getFreecust(), count, "freecust");
				//全局本币余额
				cp.setBodyValueAt(billItem.getGlobalbalance(), count, "globalbalance");
				//全局本币贷方金额
				cp.setBodyValueAt(billItem.getGlobalcrebit(), count, "globalcrebit");
				//全局本币无税余额
				cp.setBodyValueAt(billItem.getGlobalnotax_cre(), count, "globalnotax_cre");
				//全局本币汇率
				cp.setBodyValueAt(billItem.getGlobalrate(), count, "globalrate");
				//集团本币余额
				cp.setBodyValueAt(billItem.getGroupbalance(), count, "groupbalance");
				//集团本币贷方金额
				cp.setBodyValueAt(billItem.getGroupcrebit(), count, "groupcrebit");
				//集团本币无税余额
				cp.setBodyValueAt(billItem.getGroupnotax_cre(), count, "groupnotax_cre");
				//集团本比汇率
				cp.setBodyValueAt(billItem.getGrouprate(), count, "grouprate");
				//内部订单
				cp.setBodyValueAt(billItem.getInnerorderno(), count, "innerorderno");
				//发票号码
				cp.setBodyValueAt(billItem.getInvoiceno(), count, "invoiceno");
				//不可抵扣
				cp.setBodyValueAt(billItem.getNosubtax(), count, "nosubtax");
				//不可抵扣税率
				cp.setBodyValueAt(billItem.getNosubtaxrate(), count, "nosubtaxrate");
				//对方类型
				cp.setBodyValueAt(billItem.getObjtype(), count, "objtype");
				//供应商对方是否为一般纳税人
				cp.setBodyValueAt(billItem.getOpptaxflag(), count, "opptaxflag");
				//采购订单号
				cp.setBodyValueAt(billItem.getOrdercubasdoc(), count, "ordercubasdoc");
				//入库单号
				cp.setBodyValueAt(billItem.getOutstoreno(), count, "outstoreno");
				//挂起标志
				cp.setBodyValueAt(billItem.getPausetransact(), count, "pausetransact");
				//收款方
				cp.setBodyValueAt(billItem.getPayaccount(), count, "payaccount");
				//单据类型id
				cp.setBodyValueAt(billItem.getPk_billtype(), count, "pk_billtype");
				//币种
				cp.setBodyValueAt(billItem.getPk_currtype(), count, "pk_currtype");
				//部门id
				cp.setBodyValueAt(billItem.getPk_deptid(), count, "pk_deptid");
				//部门（版本）属性
				cp.setBodyValueAt(billItem.getPk_deptid_v(), count, "pk_deptid_v");
				// 利润中心
				cp.setBodyValueAt(billItem.getPk_fiorg(), count, "pk_fiorg");
				// 利润中心（版本）
				cp.setBodyValueAt(billItem.getPk_fiorg_v(), count, "pk_fiorg_v");
				// 集团
				cp.setBodyValueAt(billItem.getPk_group(), count, "pk_group");
				// 组织
				cp.setBodyValueAt(billItem.getPk_org(), count, "pk_org");
				// 组织（版本）
				cp.setBodyValueAt(billItem.getPk_org_v(), count, "pk_org_v");
				// 应付单主表id
				cp.setBodyValueAt(billItem.getPk_payablebill(), count, "pk_payablebill");
				// 收款协议
				cp.setBodyValueAt(billItem.getPk_payterm(), count, "pk_payterm");
				// 责任中心
				cp.setBodyValueAt(billItem.getPk_pcorg(), count, "pk_pcorg");
				// 责任中心（版本）
				cp.setBodyValueAt(billItem.getPk_pcorg_v(), count, "pk_pcorg_v");
				// 业务员
				cp.setBodyValueAt(billItem.getPk_psndoc(), count, "pk_psndoc");
				// 现金流量表id
				cp.setBodyValueAt(billItem.getPk_ssitem(), count, "pk_ssitem");
				// 交易类型
				cp.setBodyValueAt(billItem.getPk_tradetype(), count, "pk_tradetype");
				// 交易类型id
				cp.setBodyValueAt(billItem.getPk_tradetypeid(), count, "pk_tradetypeid");
				// 单价
				cp.setBodyValueAt(billItem.getPostprice(), count, "postprice");
				// 无税单价
				cp.setBodyValueAt(billItem.getPostpricenotax(), count, "postpricenotax");
				// 数量
				cp.setBodyValueAt(billItem.getPostquantity(), count, "postquantity");
				// 单位
				cp.setBodyValueAt(billItem.getPostunit(), count, "postunit");
				// 产品组
				cp.setBodyValueAt(billItem.getProductline(), count, "productline");
				// 项目
				cp.setBodyValueAt(billItem.getProject(), count, "project");
				//项目WBS
				cp.setBodyValueAt(billItem.getProject_task(), count, "project_task");
				//采购部门
				cp.setBodyValueAt(billItem.getPu_deptid(), count, "pu_deptid");
				//采购部门（版本）
				cp.setBodyValueAt(billItem.getPu_deptid_v(), count, "pu_deptid_v");
				//采购组织
				cp.setBodyValueAt(billItem.getPu_org(), count, "pu_org");
				//采购组织（版本）
				cp.setBodyValueAt(billItem.getPu_org_v(), count, "pu_org_v");
				//采购业务员
				cp.setBodyValueAt(billItem.getPu_psndoc(), count, "pu_psndoc");
				//采购订单号
				cp.setBodyValueAt(billItem.getPurchaseorder(), count, "purchaseorder");
				//汇率
				cp.setBodyValueAt(billItem.getRate(), count, "rate");
				//收款账户
				cp.setBodyValueAt(billItem.getRecaccount(), count, "recaccount");
				//行号
				cp.setBodyValueAt(i-1, count, "rowno");
				//行类型
				cp.setBodyValueAt(billItem.getRowtype(), count, "rowtype");
				//辅助属性说明
				cp.setBodyValueAt(billItem.getScomment(), count, "scomment");
				//发往国家
				cp.setBodyValueAt(billItem.getSendcountryid(), count, "sendcountryid");
				//结算方
				cp.setBodyValueAt(billItem.getSett_org(), count, "sett_org");
				//结算方（版本）
				cp.setBodyValueAt(billItem.getSett_org_v(), count, "sett_org_v");
				//结算币种
				cp.setBodyValueAt(billItem.getSettlecurr(), count, "settlecurr");
				//结算金额
				cp.setBodyValueAt(billItem.getSettlemoney(), count, "settlemoney");
				//源头单据id
				cp.setBodyValueAt(billItem.getSrc_billid(), count, "src_billid");
				//源头单据类型
				cp.setBodyValueAt(billItem.getSrc_billtype(), count, "src_billtype");
				//源头行id
				cp.setBodyValueAt(billItem.getSrc_itemid(), count, "src_itemid");
				//源头交易类型
				cp.setBodyValueAt(billItem.getSrc_tradetype(), count, "src_tradetype");
				//项目运营产品线
				cp.setBodyValueAt(billItem.getSubjcode(), count, "subjcode");
				//对方档案
				cp.setBodyValueAt(billItem.getSupplier(), count, "supplier");
				//客户税号
				cp.setBodyValueAt(billItem.getTaxnum(), count, "taxnum");
				//扣税类别
				cp.setBodyValueAt(billItem.getTaxtype(), count, "taxtype");
				//源头档案
				cp.setBodyValueAt(billItem.getTop_billid(), count, "top_billid");
				//源头单据类型
				cp.setBodyValueAt(billItem.getTop_billtype(), count, "top_billtype");
				//源头版本
				cp.setBodyValueAt(billItem.getTop_changets(), count, "top_changets");
				//源头行id
				cp.setBodyValueAt(billItem.getTop_itemid(), count, "top_itemid");
				//源头交易类型
				cp.setBodyValueAt(billItem.getTop_tradetype(), count, "top_tradetype");
				//应付单发票产品编号
				cp.setBodyValueAt(billItem.getVatcode(), count, "vatcode");
				//供应商方产品编号
				cp.setBodyValueAt(billItem.getVendorvatcode(), count, "vendorvatcode");
				
				// From here the remaining def fields are copied from the stored item. The def
				// numbers left out are exactly those already set from the sheet in this branch: 1,
				// 2, 12, 13, 17, 21, 22, 23, 25, 29, 30 and 40, so the spreadsheet values are not
				// overwritten. Any def added to or removed from the sheet mapping above needs the
				// matching change in this list.
				cp.setBodyValueAt(billItem.getDef3(), count, "def3");
				cp.setBodyValueAt(billItem.getDef4(), count, "def4");
				cp.setBodyValueAt(billItem.getDef5(), count, "def5");
				cp.setBodyValueAt(billItem.getDef6(), count, "def6");
				cp.setBodyValueAt(billItem.getDef7(), count, "def7");
				cp.setBodyValueAt(billItem.getDef8(), count, "def8");
				cp.setBodyValueAt(billItem.getDef9(), count, "def9");
				cp.setBodyValueAt(billItem.getDef10(), count, "def10");
				cp.setBodyValueAt(billItem.getDef11(), count, "def11");
				cp.setBodyValueAt(billItem.getDef14(), count, "def14");
				cp.setBodyValueAt(billItem.getDef15(), count, "def15");
				cp.setBodyValueAt(billItem.getDef16(), count, "def16");
				cp.setBodyValueAt(billItem.getDef18(), count, "def18");
				cp.setBodyValueAt(billItem.getDef19(), count, "def19");
				cp.setBodyValueAt(billItem.getDef20(), count, "def20");
				cp.setBodyValueAt(billItem.getDef24(), count, "def24");
				cp.setBodyValueAt(billItem.getDef26(), count, "def26");
				cp.setBodyValueAt(billItem.getDef27(), count, "def27");
				cp.setBodyValueAt(billItem.getDef28(), count, "def28");
				cp.setBodyValueAt(billItem.getDef31(), count, "def31");
				cp.setBodyValueAt(billItem.getDef32(), count, "def32");
				cp.setBodyValueAt(billItem.getDef33(), count, "def33");
				cp.setBodyValueAt(billItem.getDef34(), count, "def34");
				cp.setBodyValueAt(billItem.getDef35(), count, "def35");
				cp.setBodyValueAt(billItem.getDef36(), count, "def36");
				cp.setBodyValueAt(billItem.getDef37(), count, "def37");
				cp.setBodyValueAt(billItem.getDef38(), count, "def38");
				cp.setBodyValueAt(billItem.getDef39(), count, "def39");
				cp.setBodyValueAt(billItem.getDef41(), count, "def41");
				cp.setBodyValueAt(billItem.getDef42(), count, "def42");
				cp.setBodyValueAt(billItem.getDef43(), count, "def43");
				cp.setBodyValueAt(billItem.getDef44(), count, "def44");
				cp.setBodyValueAt(billItem.getDef45(), count, "def45");
				cp.setBodyValueAt(billItem.getDef46(), count, "def46");
				cp.setBodyValueAt(billItem.getDef47(), count, "def47");
				cp.setBodyValueAt(billItem.getDef48(), count, "def48");
				cp.setBodyValueAt(billItem.getDef49(), count, "def49");
				cp.setBodyValueAt(billItem.getDef50(), count, "def50");
				cp.setBodyValueAt(billItem.getDef51(), count, "def51");
				cp.setBodyValueAt(billItem.getDef52(), count, "def52");
				cp.setBodyValueAt(billItem.getDef53(), count, "def53");
				cp.setBodyValueAt(billItem.getDef54(), count, "def54");
				cp.setBodyValueAt(billItem.getDef55(), count, "def55");
				cp.setBodyValueAt(billItem.getDef56(), count, "def56");
				cp.setBodyValueAt(billItem.getDef57(), count, "def57");
				cp.setBodyValueAt(billItem.getDef58(), count, "def58");
				cp.setBodyValueAt(billItem.getDef59(), count, "def59");
				// def60 is the last def field copied in this branch. After this the loop goes on
				// to the next sheet row.
				cp.setBodyValueAt(billItem.getDef60(), count, "def60");
			} else if ("应付单（项目）".equals(type)) {// 适用于应付单（项目） 模板，设置值
				// 发票号
				String vbillcode = sheet.getRow(i).getCell(6).getStringCellValue();
				// Project payable layout: the invoice number is in column 6, and the same cell is
				// written again to def12 below. As in the other branches, def12 matches the column
				// that queryBillItem searches in ap_payableitem.
				PayableBillItemVO billItem = queryBillItem(billno,vbillcode);
				//获取主组织id
				String pk_org = billItem.getPk_org();
				// 表体各项字段赋值
				// 费用类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(0).getStringCellValue(),"999"), count,
						"def25");
				// 采购类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(1).getStringCellValue(),"05"), count,
						"def30");
				// 合同编号
				cp.setBodyValueAt(sheet.getRow(i).getCell(2).getStringCellValue(), count, "def18");
				// 项目
				cp.setBodyValueAt(sqlexecuteQuery("pk_project", "bd_project", "project_name",
						sheet.getRow(i).getCell(3).getStringCellValue(),null,2), count, "project");
				// 客户
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(4).getStringCellValue(),"HR016"), count,
						"def6");
				// 项目地区
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(5).getStringCellValue(),"88"), count, "def7");
				// 发票号码
				cp.setBodyValueAt(sheet.getRow(i).getCell(6).getStringCellValue(), count, "def12");
				// 数量
				Object quantity_bal  = sheet.getRow(i).getCell(7).getCellType() == Cell.CELL_TYPE_STRING ? sheet
						.getRow(i).getCell(7).getStringCellValue() : sheet.getRow(i).getCell(7).getNumericCellValue();
				// This layout keeps the quantity in column 7. As in the other branches, text cells
				// give a String and numeric cells a Double.
				cp.setBodyValueAt(quantity_bal, count, "quantity_bal");
				cp.setBodyValueAt(quantity_bal, count, "quantity_cr");
				// 发票明细
				cp.setBodyValueAt(sqlexecuteQuery("pk_taxcode", "bd_taxcode", "description",
						sheet.getRow(i).getCell(8).getStringCellValue(),null,2), count, "taxcodeid");
				// 税率
				cp.setBodyValueAt(sheet.getRow(i).getCell(9).getStringCellValue(), count, "taxrate");
				// 结算方式
				cp.setBodyValueAt(sqlexecuteQuery("pk_balatype", "bd_balatype", "name",
						sheet.getRow(i).getCell(10).getStringCellValue(),null,2), count, "pk_balatype");
				// 无税单价
				Object price = null;
				// Column 11 is the optional price in this layout; it is left out of the required
				// list for this type. A blank or missing cell leaves price null for both price
				// keys.
				if (cellValue(sheet, i, 11)!=null) {
					price = sheet.getRow(i).getCell(11).getCellType() == Cell.CELL_TYPE_STRING ? sheet.getRow(i)
							.getCell(11).getStringCellValue() : sheet.getRow(i).getCell(11).getNumericCellValue();
				}
				// Both price keys receive the same value, or null when column 11 was empty.
				cp.setBodyValueAt(price, count, "price");
				cp.setBodyValueAt(price, count, "local_price");
				// 价税合计
				Object caltaxmny = sheet.getRow(i).getCell(12).getCellType() == Cell.CELL_TYPE_STRING ? sheet
						.getRow(i).getCell(12).getStringCellValue() : sheet.getRow(i).getCell(12).getNumericCellValue();
				// The column 12 total goes into the same three keys as in the non-project branch;
				// only the column position differs.
				cp.setBodyValueAt(caltaxmny, count, "caltaxmny");
				cp.setBodyValueAt(caltaxmny, count, "notax_cr");
				cp.setBodyValueAt(caltaxmny, count, "local_notax_cr");
				// 本币税额
				cp.setBodyValueAt(sheet.getRow(i).getCell(13).getCellType() == Cell.CELL_TYPE_STRING  ? sheet
						.getRow(i).getCell(13).getStringCellValue() : sheet.getRow(i).getCell(13).getNumericCellValue(), count, "local_tax_cr");
				// 票据类型
				cp.setBodyValueAt(cellValue(sheet, i, 14), count, "def29");
				// 含税金额
				Object money_bal= sheet.getRow(i).getCell(15).getCellType() == Cell.CELL_TYPE_STRING  ? sheet
						.getRow(i).getCell(15).getStringCellValue() : sheet.getRow(i).getCell(15).getNumericCellValue();
				// The column 15 amount fills the same five balance, credit and occupation keys as
				// in the other layouts.
				cp.setBodyValueAt(money_bal, count, "money_bal");
				cp.setBodyValueAt(money_bal, count, "local_money_bal");
				cp.setBodyValueAt(money_bal, count, "money_cr");
				cp.setBodyValueAt(money_bal, count, "local_money_cr");
				cp.setBodyValueAt(money_bal, count, "occupationmny");
				// 票据签收
				cp.setBodyValueAt(cellValue(sheet, i, 16)==null ? null : sheet.getRow(i).getCell(16).getStringCellValue(), count, "def21");
				// 费用承担部门
				cp.setBodyValueAt(sqlexecuteQuery("pk_dept", "org_dept", "name",sheet.getRow(i).getCell(17).getStringCellValue(),pk_org,2), count, "def22");
				// 备注
				cp.setBodyValueAt(cellValue(sheet, i, 18)==null ? null : sheet.getRow(i).getCell(18).getStringCellValue(), count, "def5");
				// 款项用途
				cp.setBodyValueAt(cellValue(sheet, i, 19)==null ? null : sheet.getRow(i).getCell(19).getStringCellValue(), count, "def2");
				//业务类型名称
				cp.setBodyValueAt(sqlexecuteQuery("pk_inoutbusiclass", "bd_inoutbusiclass", "name",
						sheet.getRow(i).getCell(20).getStringCellValue(),null,2), count, "pk_subjcode");
				//物料编码
				String pk_material = sqlexecuteQuery("pk_material", "bd_material", "name",
						sheet.getRow(i).getCell(21).getStringCellValue(),null,2);
				// Material comes from column 21 here as well, and the translated pk is stored in
				// both material keys.
				cp.setBodyValueAt(pk_material, count, "material");
				cp.setBodyValueAt(pk_material, count, "material_src");
				//自动补填
				//含税单价
				cp.setBodyValueAt(billItem.getTaxprice(), count, "taxprice");
				//集团本位币含税单价
				cp.setBodyValueAt(billItem.getLocal_taxprice(), count, "local_taxprice");
				//合同号
				cp.setBodyValueAt(billItem.getAssetpactno(), count, "assetpactno");
				//项目
				cp.setBodyValueAt(billItem.getBankrollprojet(), count, "bankrollprojet");
				//单据类型
				cp.setBodyValueAt(billItem.getBillclass(), count, "billclass");
				//单据日期
				cp.setBodyValueAt(billItem.getBilldate(), count, "billdate");
				//单据编号
				cp.setBodyValueAt(billItem.getBillno(), count, "billno");
				//业务日期
				cp.setBodyValueAt(billItem.getBusidate(), count, "busidate");
				//购销类型
				cp.setBodyValueAt(billItem.getBuysellflag(), count, "buysellflag");
				//收支项目
				cp.setBodyValueAt(billItem.getCashitem(), count, "cashitem");
				//WBS
				cp.setBodyValueAt(billItem.getCbs(), count, "cbs");
				//客户关键字
				cp.setBodyValueAt(billItem.getCheckelement(), count, "checkelement");
				//客户类型
				cp.setBodyValueAt(billItem.getChecktype(), count, "checktype");
				//备注
				cp.setBodyValueAt(billItem.getComment(), count, "comment");
				//商品批号
				cp.setBodyValueAt(billItem.getConfernum(), count, "confernum");
				//合同号
				cp.setBodyValueAt(billItem.getContractno(), count, "contractno");
				//系统内单据更改状态
				cp.setBodyValueAt(billItem.getCoordflag(), count, "coordflag");
				//成本中心
				cp.setBodyValueAt(billItem.getCostcenter(), count, "costcenter");
				//方向
				cp.setBodyValueAt(billItem.getDirection(), count, "direction");
				//设备型号
				cp.setBodyValueAt(billItem.getEquipmentcode(), count, "equipmentcode");
				//资产卡片
				cp.setBodyValueAt(billItem.getFacard(), count, "facard");
				//散户
				cp.setBodyValueAt(billItem.getFreecust(), count, "freecust");
				//全局本币余额
				cp.setBodyValueAt(billItem.getGlobalbalance(), count, "globalbalance");
				//全局本币贷方金额
				cp.setBodyValueAt(billItem.getGlobalcrebit(), count, "globalcrebit");
				//全局本币无税余额
				cp.setBodyValueAt(billItem.getGlobalnotax_cre(), count, "globalnotax_cre");
				//全局本币汇率
				cp.setBodyValueAt(billItem.getGlobalrate(), count, "globalrate");
				//集团本币余额
				cp.setBodyValueAt(billItem.getGroupbalance(), count, "groupbalance");
				//集团本币贷方金额
				cp.setBodyValueAt(billItem.getGroupcrebit(), count, "groupcrebit");
				//集团本币无税余额
				cp.setBodyValueAt(billItem.getGroupnotax_cre(), count, "groupnotax_cre");
				//集团本比汇率
				cp.setBodyValueAt(billItem.getGrouprate(), count, "grouprate");
				//内部订单
				cp.setBodyValueAt(billItem.getInnerorderno(), count, "innerorderno");
				//发票号码
				cp.setBodyValueAt(billItem.getInvoiceno(), count, "invoiceno");
				//不可抵扣
				cp.setBodyValueAt(billItem.getNosubtax(), count, "nosubtax");
				//不可抵扣税率
				cp.setBodyValueAt(billItem.getNosubtaxrate(), count, "nosubtaxrate");
				//对方类型
				cp.setBodyValueAt(billItem.getObjtype(), count, "objtype");
				//供应商对方是否为一般纳税人
				cp.setBodyValueAt(billItem.getOpptaxflag(), count, "opptaxflag");
				//采购订单号
				cp.setBodyValueAt(billItem.getOrdercubasdoc(), count, "ordercubasdoc");
				//入库单号
				cp.setBodyValueAt(billItem.getOutstoreno(), count, "outstoreno");
				//挂起标志
				cp.setBodyValueAt(billItem.getPausetransact(), count, "pausetransact");
				//收款方
				cp.setBodyValueAt(billItem.getPayaccount(), count, "payaccount");
				//单据类型id
				cp.setBodyValueAt(billItem.getPk_billtype(), count, "pk_billtype");
				//币种
				cp.setBodyValueAt(billItem.getPk_currtype(), count, "pk_currtype");
				//部门id
				cp.setBodyValueAt(billItem.getPk_deptid(), count, "pk_deptid");
				//部门（版本）属性
				cp.setBodyValueAt(billItem.getPk_deptid_v(), count, "pk_deptid_v");
				// 利润中心
				cp.setBodyValueAt(billItem.getPk_fiorg(), count, "pk_fiorg");
				// 利润中心（版本）
				cp.setBodyValueAt(billItem.getPk_fiorg_v(), count, "pk_fiorg_v");
				// 集团
				cp.setBodyValueAt(billItem.getPk_group(), count, "pk_group");
				// 组织
				cp.setBodyValueAt(billItem.getPk_org(), count, "pk_org");
				// 组织（版本）
				cp.setBodyValueAt(billItem.getPk_org_v(), count, "pk_org_v");
				// 应付单主表id
				cp.setBodyValueAt(billItem.getPk_payablebill(), count, "pk_payablebill");
				// 收款协议
				cp.setBodyValueAt(billItem.getPk_payterm(), count, "pk_payterm");
				// 责任中心
				cp.setBodyValueAt(billItem.getPk_pcorg(), count, "pk_pcorg");
				// 责任中心（版本）
				cp.setBodyValueAt(billItem.getPk_pcorg_v(), count, "pk_pcorg_v");
				// 业务员
				cp.setBodyValueAt(billItem.getPk_psndoc(), count, "pk_psndoc");
				// 现金流量表id
				cp.setBodyValueAt(billItem.getPk_ssitem(), count, "pk_ssitem");
				// 交易类型
				cp.setBodyValueAt(billItem.getPk_tradetype(), count, "pk_tradetype");
				// 交易类型id
				cp.setBodyValueAt(billItem.getPk_tradetypeid(), count, "pk_tradetypeid");
				// 单价
				cp.setBodyValueAt(billItem.getPostprice(), count, "postprice");
				// 无税单价
				cp.setBodyValueAt(billItem.getPostpricenotax(), count, "postpricenotax");
				// 数量
				cp.setBodyValueAt(billItem.getPostquantity(), count, "postquantity");
				// 单位
				cp.setBodyValueAt(billItem.getPostunit(), count, "postunit");
				// 产品组
				cp.setBodyValueAt(billItem.getProductline(), count, "productline");
				//项目WBS
				cp.setBodyValueAt(billItem.getProject_task(), count, "project_task");
				//采购部门
				cp.setBodyValueAt(billItem.getPu_deptid(), count, "pu_deptid");
				//采购部门（版本）
				cp.setBodyValueAt(billItem.getPu_deptid_v(), count, "pu_deptid_v");
				//采购组织
				cp.setBodyValueAt(billItem.getPu_org(), count, "pu_org");
				//采购组织（版本）
				cp.setBodyValueAt(billItem.getPu_org_v(), count, "pu_org_v");
				//采购业务员
				cp.setBodyValueAt(billItem.getPu_psndoc(), count, "pu_psndoc");
				//采购订单号
				cp.setBodyValueAt(billItem.getPurchaseorder(), count, "purchaseorder");
				//汇率
				cp.setBodyValueAt(billItem.getRate(), count, "rate");
				//收款账户
				cp.setBodyValueAt(billItem.getRecaccount(), count, "recaccount");
				//行号
				cp.setBodyValueAt(i-1, count, "rowno");
				//行类型
				cp.setBodyValueAt(billItem.getRowtype(), count, "rowtype");
				//辅助属性说明
				cp.setBodyValueAt(billItem.getScomment(), count, "scomment");
				//发往国家
				cp.setBodyValueAt(billItem.getSendcountryid(), count, "sendcountryid");
				//结算方
				cp.setBodyValueAt(billItem.getSett_org(), count, "sett_org");
				//结算方（版本）
				cp.setBodyValueAt(billItem.getSett_org_v(), count, "sett_org_v");
				//结算币种
				cp.setBodyValueAt(billItem.getSettlecurr(), count, "settlecurr");
				//结算金额
				cp.setBodyValueAt(billItem.getSettlemoney(), count, "settlemoney");
				//源头单据id
				cp.setBodyValueAt(billItem.getSrc_billid(), count, "src_billid");
				//源头单据类型
				cp.setBodyValueAt(billItem.getSrc_billtype(), count, "src_billtype");
				//源头行id
				cp.setBodyValueAt(billItem.getSrc_itemid(), count, "src_itemid");
				//源头交易类型
				cp.setBodyValueAt(billItem.getSrc_tradetype(), count, "src_tradetype");
				//项目运营产品线
				cp.setBodyValueAt(billItem.getSubjcode(), count, "subjcode");
				//对方档案
				cp.setBodyValueAt(billItem.getSupplier(), count, "supplier");
				//客户税号
				cp.setBodyValueAt(billItem.getTaxnum(), count, "taxnum");
				//扣税类别
				cp.setBodyValueAt(billItem.getTaxtype(), count, "taxtype");
				//源头档案
				cp.setBodyValueAt(billItem.getTop_billid(), count, "top_billid");
				//源头单据类型
				cp.setBodyValueAt(billItem.getTop_billtype(), count, "top_billtype");
				//源头版本
				cp.setBodyValueAt(billItem.getTop_changets(), count, "top_changets");
				//源头行id
				cp.setBodyValueAt(billItem.getTop_itemid(), count, "top_itemid");
				//源头交易类型
				cp.setBodyValueAt(billItem.getTop_tradetype(), count, "top_tradetype");
				//应付单发票产品编号
				cp.setBodyValueAt(billItem.getVatcode(), count, "vatcode");
				//供应商方产品编号
				cp.setBodyValueAt(billItem.getVendorvatcode(), count, "vendorvatcode");

				// The def copy list for this layout leaves out 2, 5, 6, 7, 12, 18, 21, 25, 29 and
				// 30, which the sheet supplied above. The card's def22 keeps the department found
				// from column 17.
				cp.setBodyValueAt(billItem.getDef1(), count, "def1");
				cp.setBodyValueAt(billItem.getDef3(), count, "def3");
				cp.setBodyValueAt(billItem.getDef4(), count, "def4");
				cp.setBodyValueAt(billItem.getDef8(), count, "def8");
				cp.setBodyValueAt(billItem.getDef9(), count, "def9");
				cp.setBodyValueAt(billItem.getDef10(), count, "def10");
				cp.setBodyValueAt(billItem.getDef11(), count, "def11");
				cp.setBodyValueAt(billItem.getDef13(), count, "def13");
				cp.setBodyValueAt(billItem.getDef14(), count, "def14");
				cp.setBodyValueAt(billItem.getDef15(), count, "def15");
				cp.setBodyValueAt(billItem.getDef16(), count, "def16");
				cp.setBodyValueAt(billItem.getDef17(), count, "def17");
				cp.setBodyValueAt(billItem.getDef19(), count, "def19");
				cp.setBodyValueAt(billItem.getDef20(), count, "def20");
				// The stored item's def22 is written under the card's def23 key, not def22.
				// Changing this key would overwrite the department value that column 17 put in
				// def22.
				cp.setBodyValueAt(billItem.getDef22(), count, "def23");
				cp.setBodyValueAt(billItem.getDef24(), count, "def24");
				cp.setBodyValueAt(billItem.getDef26(), count, "def26");
				cp.setBodyValueAt(billItem.getDef27(), count, "def27");
				cp.setBodyValueAt(billItem.getDef28(), count, "def28");
				cp.setBodyValueAt(billItem.getDef31(), count, "def31");
				cp.setBodyValueAt(billItem.getDef32(), count, "def32");
				cp.setBodyValueAt(billItem.getDef33(), count, "def33");
				cp.setBodyValueAt(billItem.getDef34(), count, "def34");
				cp.setBodyValueAt(billItem.getDef35(), count, "def35");
				cp.setBodyValueAt(billItem.getDef36(), count, "def36");
				cp.setBodyValueAt(billItem.getDef37(), count, "def37");
				cp.setBodyValueAt(billItem.getDef38(), count, "def38");
				cp.setBodyValueAt(billItem.getDef39(), count, "def39");
				cp.setBodyValueAt(billItem.getDef40(), count, "def40");
				cp.setBodyValueAt(billItem.getDef41(), count, "def41");
				cp.setBodyValueAt(billItem.getDef42(), count, "def42");
				cp.setBodyValueAt(billItem.getDef43(), count, "def43");
				cp.setBodyValueAt(billItem.getDef44(), count, "def44");
				cp.setBodyValueAt(billItem.getDef45(), count, "def45");
				cp.setBodyValueAt(billItem.getDef46(), count, "def46");
				cp.setBodyValueAt(billItem.getDef47(), count, "def47");
				cp.setBodyValueAt(billItem.getDef48(), count, "def48");
				cp.setBodyValueAt(billItem.getDef49(), count, "def49");
				cp.setBodyValueAt(billItem.getDef50(), count, "def50");
				cp.setBodyValueAt(billItem.getDef51(), count, "def51");
				cp.setBodyValueAt(billItem.getDef52(), count, "def52");
				cp.setBodyValueAt(billItem.getDef53(), count, "def53");
				cp.setBodyValueAt(billItem.getDef54(), count, "def54");
				cp.setBodyValueAt(billItem.getDef55(), count, "def55");
				cp.setBodyValueAt(billItem.getDef56(), count, "def56");
				cp.setBodyValueAt(billItem.getDef57(), count, "def57");
				cp.setBodyValueAt(billItem.getDef58(), count, "def58");
				cp.setBodyValueAt(billItem.getDef59(), count, "def59");
				// Last def copy for the project payable branch.
				cp.setBodyValueAt(billItem.getDef60(), count, "def60");
			} else if ("预付核销单（非项目）".equals(type)) {
				// 预付核销单（非项目）
				// 发票号
				String vbillcode = sheet.getRow(i).getCell(4).getStringCellValue();
				// Non-project prepayment write-off layout: the invoice number is in column 4, as
				// in the non-project payable layout. The columns after 4 follow a different order,
				// so indexes must not be carried over from the payable branch.
				PayableBillItemVO billItem = queryBillItem(billno,vbillcode);
				//获取主组织id
				String pk_org = billItem.getPk_org();
				// 表体各项字段赋值
				// 费用类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(0).getStringCellValue(),"999"), count,
						"def25");
				// 采购类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(1).getStringCellValue(),"05"), count,
						"def30");
				// 发票日期
				cp.setBodyValueAt(sheet.getRow(i).getCell(2).getStringCellValue(), count, "def1");
				// 业务类型名称
				cp.setBodyValueAt(sqlexecuteQuery("pk_inoutbusiclass", "bd_inoutbusiclass", "name",
						sheet.getRow(i).getCell(3).getStringCellValue(),null,2), count, "pk_subjcode");
				// 发票号
				cp.setBodyValueAt(vbillcode, count, "def12");
				// 物料编码
				String pk_material = sqlexecuteQuery("pk_material", "bd_material", "name",
						sheet.getRow(i).getCell(5).getStringCellValue(),null,2);
				// In this layout the material name is in column 5. The same pk fills material and
				// material_src.
				cp.setBodyValueAt(pk_material, count, "material");
				cp.setBodyValueAt(pk_material, count, "material_src");
				// 税码
				cp.setBodyValueAt(sqlexecuteQuery("pk_taxcode", "bd_taxcode", "description",
						sheet.getRow(i).getCell(6).getStringCellValue(),null,2), count, "taxcodeid");
				// 税率
				cp.setBodyValueAt(sheet.getRow(i).getCell(7).getStringCellValue(), count, "taxrate");
				// 无税单价
				Object price = null;
				// Column 8 is the optional price here: it is missing from this type's required
				// list. The value falls back to null when the cell is absent or blank.
				if (cellValue(sheet, i, 8)!=null) {
					price = sheet.getRow(i).getCell(8).getCellType() == Cell.CELL_TYPE_STRING ? sheet.getRow(i).getCell(8).getStringCellValue() : sheet.getRow(i).getCell(8).getNumericCellValue();
				}
				// The same price value fills both the document and local price keys.
				cp.setBodyValueAt(price, count, "price");
				cp.setBodyValueAt(price, count, "local_price");
				// 价税合计
				Object caltaxmny = sheet.getRow(i).getCell(9).getCellType() == Cell.CELL_TYPE_STRING ? sheet.getRow(i).getCell(9).getStringCellValue() : sheet.getRow(i).getCell(9).getNumericCellValue();
				// The column 9 total fills caltaxmny, notax_cr and local_notax_cr.
				cp.setBodyValueAt(caltaxmny, count, "caltaxmny");
				cp.setBodyValueAt(caltaxmny, count, "notax_cr");
				cp.setBodyValueAt(caltaxmny, count, "local_notax_cr");
				// 本币税额
				cp.setBodyValueAt(sheet.getRow(i).getCell(10).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(10).getStringCellValue() :  sheet.getRow(i).getCell(10).getNumericCellValue(), count, "local_tax_cr");
				// 含税金额
				Object money_bal= sheet.getRow(i).getCell(11).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(11).getStringCellValue() :  sheet.getRow(i).getCell(11).getNumericCellValue();
				// The column 11 amount is spread over the five balance and credit keys.
				cp.setBodyValueAt(money_bal, count, "money_bal");
				cp.setBodyValueAt(money_bal, count, "local_money_bal");
				cp.setBodyValueAt(money_bal, count, "money_cr");
				cp.setBodyValueAt(money_bal, count, "local_money_cr");
				cp.setBodyValueAt(money_bal, count, "occupationmny");
				// 应税内含为0，否则为1
				String taxtype= sheet.getRow(i).getCell(12).getStringCellValue();
				// Column 12 must hold the exact text compared here to get 0; any other text,
				// including a close variant, gives 1. The column is required, and a numeric cell
				// there throws from getStringCellValue before this comparison runs.
				cp.setBodyValueAt("应税内含".equals(taxtype)?0:1, count, "taxtype");
				// 报销部门
				cp.setBodyValueAt(sqlexecuteQuery("pk_dept", "org_dept", "name",
						sheet.getRow(i).getCell(13).getStringCellValue(),pk_org,2), count, "def23");
				// 发票收款对象类型
				Object objtype =  cellValue(sheet, i, 14);
				// cellValue returns a String for text cells, so the chain maps the first label to
				// 1, the second to 2, and everything else to 3. Example: the department label
				// gives 2; a numeric cell gives a Double, which matches neither label, so it gives
				// 3.
				cp.setBodyValueAt("供应商".equals(objtype)?1:"部门".equals(objtype)?2:3, count, "objtype");
				// Column 15 is optional. A blank cell writes null into def2.
				cp.setBodyValueAt(cellValue(sheet, i, 15)==null ? null : sheet.getRow(i).getCell(15).getStringCellValue(), count, "def2");
				// 发票对方单位
				cp.setBodyValueAt(sqlexecuteQuery("pk_supplier", "bd_supplier", "name",
						sheet.getRow(i).getCell(16).getStringCellValue(),null,2), count, "supplier");
				// 部门
				cp.setBodyValueAt(sqlexecuteQuery("pk_dept", "org_dept", "name",
						sheet.getRow(i).getCell(17).getStringCellValue(),pk_org,2), count, "pk_deptid");
				// 部门版本
				cp.setBodyValueAt(sqlexecuteQuery("pk_vid", "org_dept_v", "name",
						sheet.getRow(i).getCell(17).getStringCellValue(),pk_org,2), count, "pk_deptid_v");
				//自动补填
				//含税单价
				cp.setBodyValueAt(billItem.getTaxprice(), count, "taxprice");
				// In this layout the quantities and pk_balatype come from the stored item, not the
				// sheet. pk_deptid, supplier, objtype and taxtype are not copied, so the values
				// resolved from the sheet above are kept.
				cp.setBodyValueAt(billItem.getLocal_taxprice(), count, "local_taxprice");
				// The stored quantity_bal and quantity_cr replace the sheet quantity used in the
				// payable layouts, because this layout has no quantity column.
				cp.setBodyValueAt(billItem.getQuantity_bal(), count, "quantity_bal");
				cp.setBodyValueAt(billItem.getQuantity_cr(), count, "quantity_cr");
				// The settlement type also comes from the stored item, since no sheet column in
				// this layout supplies it.
				cp.setBodyValueAt(billItem.getPk_balatype(), count, "pk_balatype");
				cp.setBodyValueAt(billItem.getAssetpactno(), count, "assetpactno");
				cp.setBodyValueAt(billItem.getBankrollprojet(), count, "bankrollprojet");
				cp.setBodyValueAt(billItem.getBillclass(), count, "billclass");
				cp.setBodyValueAt(billItem.getBilldate(), count, "billdate");
				cp.setBodyValueAt(billItem.getBillno(), count, "billno");
				cp.setBodyValueAt(billItem.getBusidate(), count, "busidate");
				cp.setBodyValueAt(billItem.getBuysellflag(), count, "buysellflag");
				cp.setBodyValueAt(billItem.getCashitem(), count, "cashitem");
				cp.setBodyValueAt(billItem.getCbs(), count, "cbs");
				cp.setBodyValueAt(billItem.getCheckelement(), count, "checkelement");
				cp.setBodyValueAt(billItem.getChecktype(), count, "checktype");
				cp.setBodyValueAt(billItem.getComment(), count, "comment");
				cp.setBodyValueAt(billItem.getConfernum(), count, "confernum");
				cp.setBodyValueAt(billItem.getContractno(), count, "contractno");
				cp.setBodyValueAt(billItem.getCoordflag(), count, "coordflag");
				cp.setBodyValueAt(billItem.getCostcenter(), count, "costcenter");
				cp.setBodyValueAt(billItem.getDirection(), count, "direction");
				cp.setBodyValueAt(billItem.getEquipmentcode(), count, "equipmentcode");
				cp.setBodyValueAt(billItem.getFacard(), count, "facard");
				cp.setBodyValueAt(billItem.getFreecust(), count, "freecust");
				cp.setBodyValueAt(billItem.getGlobalbalance(), count, "globalbalance");
				cp.setBodyValueAt(billItem.getGlobalcrebit(), count, "globalcrebit");
				cp.setBodyValueAt(billItem.getGlobalnotax_cre(), count, "globalnotax_cre");
				cp.setBodyValueAt(billItem.getGlobalrate(), count, "globalrate");
				cp.setBodyValueAt(billItem.getGroupbalance(), count, "groupbalance");
				cp.setBodyValueAt(billItem.getGroupcrebit(), count, "groupcrebit");
				cp.setBodyValueAt(billItem.getGroupnotax_cre(), count, "groupnotax_cre");
				cp.setBodyValueAt(billItem.getGrouprate(), count, "grouprate");
				cp.setBodyValueAt(billItem.getInnerorderno(), count, "innerorderno");
				cp.setBodyValueAt(billItem.getInvoiceno(), count, "invoiceno");
				cp.setBodyValueAt(billItem.getNosubtax(), count, "nosubtax");
				cp.setBodyValueAt(billItem.getNosubtaxrate(), count, "nosubtaxrate");
				// The objtype copy that the payable branches perform is left out between
				// opptaxflag and the other fields here, so the mapping from column 14 stays in
				// effect.
				cp.setBodyValueAt(billItem.getOpptaxflag(), count, "opptaxflag");
				cp.setBodyValueAt(billItem.getOrdercubasdoc(), count, "ordercubasdoc");
				cp.setBodyValueAt(billItem.getOutstoreno(), count, "outstoreno");
				cp.setBodyValueAt(billItem.getPausetransact(), count, "pausetransact");
				cp.setBodyValueAt(billItem.getPayaccount(), count, "payaccount");
				cp.setBodyValueAt(billItem.getPk_billtype(), count, "pk_billtype");
				cp.setBodyValueAt(billItem.getPk_currtype(), count, "pk_currtype");
				// pk_deptid and pk_deptid_v are not copied here; they were set from column 17
				// through org_dept and org_dept_v.
				cp.setBodyValueAt(billItem.getPk_fiorg(), count, "pk_fiorg");
				cp.setBodyValueAt(billItem.getPk_fiorg_v(), count, "pk_fiorg_v");
				cp.setBodyValueAt(billItem.getPk_group(), count, "pk_group");
				cp.setBodyValueAt(billItem.getPk_org(), count, "pk_org");
				cp.setBodyValueAt(billItem.getPk_org_v(), count, "pk_org_v");
				cp.setBodyValueAt(billItem.getPk_payablebill(), count, "pk_payablebill");
				cp.setBodyValueAt(billItem.getPk_payterm(), count, "pk_payterm");
				cp.setBodyValueAt(billItem.getPk_pcorg(), count, "pk_pcorg");
				cp.setBodyValueAt(billItem.getPk_pcorg_v(), count, "pk_pcorg_v");
				cp.setBodyValueAt(billItem.getPk_psndoc(), count, "pk_psndoc");
				cp.setBodyValueAt(billItem.getPk_ssitem(), count, "pk_ssitem");
				cp.setBodyValueAt(billItem.getPk_tradetype(), count, "pk_tradetype");
				cp.setBodyValueAt(billItem.getPk_tradetypeid(), count, "pk_tradetypeid");
				cp.setBodyValueAt(billItem.getPostprice(), count, "postprice");
				cp.setBodyValueAt(billItem.getPostpricenotax(), count, "postpricenotax");
				cp.setBodyValueAt(billItem.getPostquantity(), count, "postquantity");
				cp.setBodyValueAt(billItem.getPostunit(), count, "postunit");
				cp.setBodyValueAt(billItem.getProductline(), count, "productline");
				cp.setBodyValueAt(billItem.getProject(), count, "project");
				cp.setBodyValueAt(billItem.getProject_task(), count, "project_task");
				cp.setBodyValueAt(billItem.getPu_deptid(), count, "pu_deptid");
				cp.setBodyValueAt(billItem.getPu_deptid_v(), count, "pu_deptid_v");
				cp.setBodyValueAt(billItem.getPu_org(), count, "pu_org");
				cp.setBodyValueAt(billItem.getPu_org_v(), count, "pu_org_v");
				cp.setBodyValueAt(billItem.getPu_psndoc(), count, "pu_psndoc");
				cp.setBodyValueAt(billItem.getPurchaseorder(), count, "purchaseorder");
				cp.setBodyValueAt(billItem.getRate(), count, "rate");
				cp.setBodyValueAt(billItem.getRecaccount(), count, "recaccount");
				// Line numbering comes from the sheet position, not from the stored item: sheet
				// row 2 gives rowno 1, row 3 gives 2, and so on.
				cp.setBodyValueAt(i-1, count, "rowno");
				cp.setBodyValueAt(billItem.getRowtype(), count, "rowtype");
				cp.setBodyValueAt(billItem.getScomment(), count, "scomment");
				cp.setBodyValueAt(billItem.getSendcountryid(), count, "sendcountryid");
				cp.setBodyValueAt(billItem.getSett_org(), count, "sett_org");
				cp.setBodyValueAt(billItem.getSett_org_v(), count, "sett_org_v");
				cp.setBodyValueAt(billItem.getSettlecurr(), count, "settlecurr");
				cp.setBodyValueAt(billItem.getSettlemoney(), count, "settlemoney");
				cp.setBodyValueAt(billItem.getSrc_billid(), count, "src_billid");
				cp.setBodyValueAt(billItem.getSrc_billtype(), count, "src_billtype");
				cp.setBodyValueAt(billItem.getSrc_itemid(), count, "src_itemid");
				cp.setBodyValueAt(billItem.getSrc_tradetype(), count, "src_tradetype");
				cp.setBodyValueAt(billItem.getSubjcode(), count, "subjcode");
				// supplier and taxtype copies are left out here, so the values set from columns 16
				// and 12 remain.
				cp.setBodyValueAt(billItem.getTaxnum(), count, "taxnum");
				cp.setBodyValueAt(billItem.getTop_billid(), count, "top_billid");
				cp.setBodyValueAt(billItem.getTop_billtype(), count, "top_billtype");
				cp.setBodyValueAt(billItem.getTop_changets(), count, "top_changets");
				cp.setBodyValueAt(billItem.getTop_itemid(), count, "top_itemid");
				cp.setBodyValueAt(billItem.getTop_tradetype(), count, "top_tradetype");
				cp.setBodyValueAt(billItem.getVatcode(), count, "vatcode");
				cp.setBodyValueAt(billItem.getVendorvatcode(), count, "vendorvatcode");

				// The def copy list leaves out only 1, 2, 12, 23, 25 and 30, the defs written from
				// the sheet in this branch. def21, def22 and def29, which other layouts take from
				// the sheet, are copied from the stored item here.
				cp.setBodyValueAt(billItem.getDef3(), count, "def3");
				cp.setBodyValueAt(billItem.getDef4(), count, "def4");
				cp.setBodyValueAt(billItem.getDef5(), count, "def5");
				cp.setBodyValueAt(billItem.getDef6(), count, "def6");
				cp.setBodyValueAt(billItem.getDef7(), count, "def7");
				cp.setBodyValueAt(billItem.getDef8(), count, "def8");
				cp.setBodyValueAt(billItem.getDef9(), count, "def9");
				cp.setBodyValueAt(billItem.getDef10(), count, "def10");
				cp.setBodyValueAt(billItem.getDef11(), count, "def11");
				cp.setBodyValueAt(billItem.getDef13(), count, "def13");
				cp.setBodyValueAt(billItem.getDef14(), count, "def14");
				cp.setBodyValueAt(billItem.getDef15(), count, "def15");
				cp.setBodyValueAt(billItem.getDef16(), count, "def16");
				cp.setBodyValueAt(billItem.getDef17(), count, "def17");
				cp.setBodyValueAt(billItem.getDef18(), count, "def18");
				cp.setBodyValueAt(billItem.getDef19(), count, "def19");
				cp.setBodyValueAt(billItem.getDef20(), count, "def20");
				cp.setBodyValueAt(billItem.getDef21(), count, "def21");
				cp.setBodyValueAt(billItem.getDef22(), count, "def22");
				cp.setBodyValueAt(billItem.getDef24(), count, "def24");
				cp.setBodyValueAt(billItem.getDef26(), count, "def26");
				cp.setBodyValueAt(billItem.getDef27(), count, "def27");
				cp.setBodyValueAt(billItem.getDef28(), count, "def28");
				cp.setBodyValueAt(billItem.getDef29(), count, "def29");
				cp.setBodyValueAt(billItem.getDef31(), count, "def31");
				cp.setBodyValueAt(billItem.getDef32(), count, "def32");
				cp.setBodyValueAt(billItem.getDef33(), count, "def33");
				cp.setBodyValueAt(billItem.getDef34(), count, "def34");
				cp.setBodyValueAt(billItem.getDef35(), count, "def35");
				cp.setBodyValueAt(billItem.getDef36(), count, "def36");
				cp.setBodyValueAt(billItem.getDef37(), count, "def37");
				cp.setBodyValueAt(billItem.getDef38(), count, "def38");
				cp.setBodyValueAt(billItem.getDef39(), count, "def39");
				cp.setBodyValueAt(billItem.getDef40(), count, "def40");
				cp.setBodyValueAt(billItem.getDef41(), count, "def41");
				cp.setBodyValueAt(billItem.getDef42(), count, "def42");
				cp.setBodyValueAt(billItem.getDef43(), count, "def43");
				cp.setBodyValueAt(billItem.getDef44(), count, "def44");
				cp.setBodyValueAt(billItem.getDef45(), count, "def45");
				cp.setBodyValueAt(billItem.getDef46(), count, "def46");
				cp.setBodyValueAt(billItem.getDef47(), count, "def47");
				cp.setBodyValueAt(billItem.getDef48(), count, "def48");
				cp.setBodyValueAt(billItem.getDef49(), count, "def49");
				cp.setBodyValueAt(billItem.getDef50(), count, "def50");
				cp.setBodyValueAt(billItem.getDef51(), count, "def51");
				cp.setBodyValueAt(billItem.getDef52(), count, "def52");
				cp.setBodyValueAt(billItem.getDef53(), count, "def53");
				cp.setBodyValueAt(billItem.getDef54(), count, "def54");
				cp.setBodyValueAt(billItem.getDef55(), count, "def55");
				cp.setBodyValueAt(billItem.getDef56(), count, "def56");
				cp.setBodyValueAt(billItem.getDef57(), count, "def57");
				cp.setBodyValueAt(billItem.getDef58(), count, "def58");
				cp.setBodyValueAt(billItem.getDef59(), count, "def59");
				// Last def copy for the non-project prepayment branch.
				cp.setBodyValueAt(billItem.getDef60(), count, "def60");
			} else {
				// 预付核销单（项目）
				// 发票号
				String vbillcode = sheet.getRow(i).getCell(6).getStringCellValue();
				// Project prepayment write-off layout, reached for the fourth accepted type: the
				// invoice number is in column 6. The lookup throws if the head bill has no item
				// with that def12.
				PayableBillItemVO billItem = queryBillItem(billno,vbillcode);
				//获取主组织id
				String pk_org = billItem.getPk_org();
				// 表体各项字段赋值
				// 费用类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(0).getStringCellValue(),"999"), count,
						"def25");
				// 采购类型
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(1).getStringCellValue(),"05"), count,
						"def30");
				// 合同编号
				cp.setBodyValueAt(sheet.getRow(i).getCell(2).getStringCellValue(), count, "def18");
				// 项目
				cp.setBodyValueAt(sqlexecuteQuery("pk_project", "bd_project", "project_name",
						sheet.getRow(i).getCell(3).getStringCellValue(),null,2), count, "project");
				// 客户
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(4).getStringCellValue(),"HR016"), count,
						"def6");
				// 项目地区
				cp.setBodyValueAt(sqlexecuteQueryDoc(sheet.getRow(i).getCell(5).getStringCellValue(),"88"), count, "def7");
				// 发票号码
				cp.setBodyValueAt(vbillcode, count, "def12");
				// 物料编码
				String pk_material = sqlexecuteQuery("pk_material", "bd_material", "name",
						sheet.getRow(i).getCell(7).getStringCellValue(),null,2);
				// Material sits in column 7 in this layout. The pk goes to both material keys.
				cp.setBodyValueAt(pk_material, count, "material");
				cp.setBodyValueAt(pk_material, count, "material_src");
				// 发票明细
				cp.setBodyValueAt(sqlexecuteQuery("pk_taxcode", "bd_taxcode", "description",
						sheet.getRow(i).getCell(8).getStringCellValue(),null,2), count, "taxcodeid");
				// 税率
				cp.setBodyValueAt(sheet.getRow(i).getCell(9).getStringCellValue(), count, "taxrate");
				// 无税单价
				Object price = null;
				// Column 10 is the optional price here; it is absent from the required list. A
				// blank cell gives a null price.
				if (cellValue(sheet, i, 10)!=null) {
					price = sheet.getRow(i).getCell(10).getCellType() == Cell.CELL_TYPE_STRING ? sheet
							.getRow(i).getCell(10).getStringCellValue() : sheet.getRow(i).getCell(10).getNumericCellValue();
				}
				// Both price keys receive the same value, or null when column 10 was empty.
				cp.setBodyValueAt(price, count, "price");
				cp.setBodyValueAt(price, count, "local_price");
				// 价税合计
				Object caltaxmny = sheet.getRow(i).getCell(11).getCellType() == Cell.CELL_TYPE_STRING ? sheet
						.getRow(i).getCell(11).getStringCellValue() : sheet.getRow(i).getCell(11).getNumericCellValue();
				// The column 11 total fills the three tax-inclusive total keys.
				cp.setBodyValueAt(caltaxmny, count, "caltaxmny");
				cp.setBodyValueAt(caltaxmny, count, "notax_cr");
				cp.setBodyValueAt(caltaxmny, count, "local_notax_cr");
				// 本币税额
				cp.setBodyValueAt(sheet.getRow(i).getCell(12).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(12).getStringCellValue() :  sheet.getRow(i).getCell(12).getNumericCellValue(), count, "local_tax_cr");
				// 含税金额
				Object money_bal= sheet.getRow(i).getCell(13).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(13).getStringCellValue() :  sheet.getRow(i).getCell(13).getNumericCellValue();
				// The column 13 amount fills the five balance, credit and occupation keys.
				cp.setBodyValueAt(money_bal, count, "money_bal");
				cp.setBodyValueAt(money_bal, count, "local_money_bal");
				cp.setBodyValueAt(money_bal, count, "money_cr");
				cp.setBodyValueAt(money_bal, count, "local_money_cr");
				cp.setBodyValueAt(money_bal, count, "occupationmny");
				// 报销部门
				cp.setBodyValueAt(sqlexecuteQuery("pk_dept", "org_dept", "name",
						sheet.getRow(i).getCell(14).getStringCellValue(),pk_org,2), count, "def22");
				// 应税内含为0，否则为1
				String taxtype= sheet.getRow(i).getCell(15).getStringCellValue();
				// Same rule as the non-project prepayment layout, but read from column 15: the
				// exact label gives 0 and anything else gives 1.
				cp.setBodyValueAt("应税内含".equals(taxtype)?0:1, count, "taxtype");
				// 发票收款对象类型
				Object objtype =  cellValue(sheet, i, 16);
				// Column 16 is mapped the same way as column 14 in the non-project prepayment
				// layout: 1, 2, or 3 for anything else.
				cp.setBodyValueAt("供应商".equals(objtype)?1:"部门".equals(objtype)?2:3, count, "objtype");
				// 发票对方单位
				cp.setBodyValueAt(sqlexecuteQuery("pk_supplier", "bd_supplier", "name",
						sheet.getRow(i).getCell(17).getStringCellValue(),null,2), count, "supplier");
				// 款项用途
				cp.setBodyValueAt(cellValue(sheet, i, 18)==null ? null : sheet.getRow(i).getCell(18).getStringCellValue(), count, "def2");
				//业务类型名称
				cp.setBodyValueAt(sqlexecuteQuery("pk_inoutbusiclass", "bd_inoutbusiclass", "name",
						sheet.getRow(i).getCell(19).getStringCellValue(),null,2), count, "pk_subjcode");
				//自动补填
				//含税单价
				cp.setBodyValueAt(billItem.getTaxprice(), count, "taxprice");
				// Quantities and settlement type again come from the stored item. Unlike the
				// non-project prepayment branch, pk_deptid and pk_deptid_v are copied from the
				// stored item here, because this layout has no department-id column.
				cp.setBodyValueAt(billItem.getLocal_taxprice(), count, "local_taxprice");
				cp.setBodyValueAt(billItem.getQuantity_bal(), count, "quantity_bal");
				cp.setBodyValueAt(billItem.getQuantity_cr(), count, "quantity_cr");
				cp.setBodyValueAt(billItem.getPk_balatype(), count, "pk_balatype");
				cp.setBodyValueAt(billItem.getAssetpactno(), count, "assetpactno");
				cp.setBodyValueAt(billItem.getBankrollprojet(), count, "bankrollprojet");
				cp.setBodyValueAt(billItem.getBillclass(), count, "billclass");
				cp.setBodyValueAt(billItem.getBilldate(), count, "billdate");
				cp.setBodyValueAt(billItem.getBillno(), count, "billno");
				cp.setBodyValueAt(billItem.getBusidate(), count, "busidate");
				cp.setBodyValueAt(billItem.getBuysellflag(), count, "buysellflag");
				cp.setBodyValueAt(billItem.getCashitem(), count, "cashitem");
				cp.setBodyValueAt(billItem.getCbs(), count, "cbs");
				cp.setBodyValueAt(billItem.getCheckelement(), count, "checkelement");
				cp.setBodyValueAt(billItem.getChecktype(), count, "checktype");
				cp.setBodyValueAt(billItem.getComment(), count, "comment");
				cp.setBodyValueAt(billItem.getConfernum(), count, "confernum");
				cp.setBodyValueAt(billItem.getContractno(), count, "contractno");
				cp.setBodyValueAt(billItem.getCoordflag(), count, "coordflag");
				cp.setBodyValueAt(billItem.getCostcenter(), count, "costcenter");
				cp.setBodyValueAt(billItem.getDirection(), count, "direction");
				cp.setBodyValueAt(billItem.getEquipmentcode(), count, "equipmentcode");
				cp.setBodyValueAt(billItem.getFacard(), count, "facard");
				cp.setBodyValueAt(billItem.getFreecust(), count, "freecust");
				cp.setBodyValueAt(billItem.getGlobalbalance(), count, "globalbalance");
				cp.setBodyValueAt(billItem.getGlobalcrebit(), count, "globalcrebit");
				cp.setBodyValueAt(billItem.getGlobalnotax_cre(), count, "globalnotax_cre");
				cp.setBodyValueAt(billItem.getGlobalrate(), count, "globalrate");
				cp.setBodyValueAt(billItem.getGroupbalance(), count, "groupbalance");
				cp.setBodyValueAt(billItem.getGroupcrebit(), count, "groupcrebit");
				cp.setBodyValueAt(billItem.getGroupnotax_cre(), count, "groupnotax_cre");
				cp.setBodyValueAt(billItem.getGrouprate(), count, "grouprate");
				cp.setBodyValueAt(billItem.getInnerorderno(), count, "innerorderno");
				cp.setBodyValueAt(billItem.getInvoiceno(), count, "invoiceno");
				cp.setBodyValueAt(billItem.getNosubtax(), count, "nosubtax");
				cp.setBodyValueAt(billItem.getNosubtaxrate(), count, "nosubtaxrate");
				cp.setBodyValueAt(billItem.getOpptaxflag(), count, "opptaxflag");
				cp.setBodyValueAt(billItem.getOrdercubasdoc(), count, "ordercubasdoc");
				cp.setBodyValueAt(billItem.getOutstoreno(), count, "outstoreno");
				cp.setBodyValueAt(billItem.getPausetransact(), count, "pausetransact");
				cp.setBodyValueAt(billItem.getPayaccount(), count, "payaccount");
				cp.setBodyValueAt(billItem.getPk_billtype(), count, "pk_billtype");
				cp.setBodyValueAt(billItem.getPk_currtype(), count, "pk_currtype");
				// The stored department id is used as is; no sheet column overrides it in this
				// layout.
				cp.setBodyValueAt(billItem.getPk_deptid(), count, "pk_deptid");
				cp.setBodyValueAt(billItem.getPk_deptid_v(), count, "pk_deptid_v");
				cp.setBodyValueAt(billItem.getPk_fiorg(), count, "pk_fiorg");
				cp.setBodyValueAt(billItem.getPk_fiorg_v(), count, "pk_fiorg_v");
				cp.setBodyValueAt(billItem.getPk_group(), count, "pk_group");
				cp.setBodyValueAt(billItem.getPk_org(), count, "pk_org");
				cp.setBodyValueAt(billItem.getPk_org_v(), count, "pk_org_v");
				cp.setBodyValueAt(billItem.getPk_payablebill(), count, "pk_payablebill");
				cp.setBodyValueAt(billItem.getPk_payterm(), count, "pk_payterm");
				cp.setBodyValueAt(billItem.getPk_pcorg(), count, "pk_pcorg");
				cp.setBodyValueAt(billItem.getPk_pcorg_v(), count, "pk_pcorg_v");
				cp.setBodyValueAt(billItem.getPk_psndoc(), count, "pk_psndoc");
				cp.setBodyValueAt(billItem.getPk_ssitem(), count, "pk_ssitem");
				cp.setBodyValueAt(billItem.getPk_tradetype(), count, "pk_tradetype");
				cp.setBodyValueAt(billItem.getPk_tradetypeid(), count, "pk_tradetypeid");
				cp.setBodyValueAt(billItem.getPostprice(), count, "postprice");
				cp.setBodyValueAt(billItem.getPostpricenotax(), count, "postpricenotax");
				cp.setBodyValueAt(billItem.getPostquantity(), count, "postquantity");
				cp.setBodyValueAt(billItem.getPostunit(), count, "postunit");
				cp.setBodyValueAt(billItem.getProductline(), count, "productline");
				cp.setBodyValueAt(billItem.getProject_task(), count, "project_task");
				cp.setBodyValueAt(billItem.getPu_deptid(), count, "pu_deptid");
				cp.setBodyValueAt(billItem.getPu_deptid_v(), count, "pu_deptid_v");
				cp.setBodyValueAt(billItem.getPu_org(), count, "pu_org");
				cp.setBodyValueAt(billItem.getPu_org_v(), count, "pu_org_v");
				cp.setBodyValueAt(billItem.getPu_psndoc(), count, "pu_psndoc");
				cp.setBodyValueAt(billItem.getPurchaseorder(), count, "purchaseorder");
				cp.setBodyValueAt(billItem.getRate(), count, "rate");
				cp.setBodyValueAt(billItem.getRecaccount(), count, "recaccount");
				// rowno follows the sheet row index minus one, as in every branch.
				cp.setBodyValueAt(i-1, count, "rowno");
				cp.setBodyValueAt(billItem.getRowtype(), count, "rowtype");
				cp.setBodyValueAt(billItem.getScomment(), count, "scomment");
				cp.setBodyValueAt(billItem.getSendcountryid(), count, "sendcountryid");
				cp.setBodyValueAt(billItem.getSett_org(), count, "sett_org");
				cp.setBodyValueAt(billItem.getSett_org_v(), count, "sett_org_v");
				cp.setBodyValueAt(billItem.getSettlecurr(), count, "settlecurr");
				cp.setBodyValueAt(billItem.getSettlemoney(), count, "settlemoney");
				cp.setBodyValueAt(billItem.getSrc_billid(), count, "src_billid");
				cp.setBodyValueAt(billItem.getSrc_billtype(), count, "src_billtype");
				cp.setBodyValueAt(billItem.getSrc_itemid(), count, "src_itemid");
				cp.setBodyValueAt(billItem.getSrc_tradetype(), count, "src_tradetype");
				cp.setBodyValueAt(billItem.getSubjcode(), count, "subjcode");
				cp.setBodyValueAt(billItem.getTaxnum(), count, "taxnum");
				cp.setBodyValueAt(billItem.getTop_billid(), count, "top_billid");
				cp.setBodyValueAt(billItem.getTop_billtype(), count, "top_billtype");
				cp.setBodyValueAt(billItem.getTop_changets(), count, "top_changets");
				cp.setBodyValueAt(billItem.getTop_itemid(), count, "top_itemid");
				cp.setBodyValueAt(billItem.getTop_tradetype(), count, "top_tradetype");
				cp.setBodyValueAt(billItem.getVatcode(), count, "vatcode");
				cp.setBodyValueAt(billItem.getVendorvatcode(), count, "vendorvatcode");

				// The def copy list leaves out 2, 6, 7, 12, 18, 22, 25 and 30, which the sheet set
				// above. The card's def22 keeps the department found from column 14.
				cp.setBodyValueAt(billItem.getDef1(), count, "def1");
				cp.setBodyValueAt(billItem.getDef3(), count, "def3");
				cp.setBodyValueAt(billItem.getDef4(), count, "def4");
				cp.setBodyValueAt(billItem.getDef5(), count, "def5");
				cp.setBodyValueAt(billItem.getDef8(), count, "def8");
				cp.setBodyValueAt(billItem.getDef9(), count, "def9");
				cp.setBodyValueAt(billItem.getDef10(), count, "def10");
				cp.setBodyValueAt(billItem.getDef11(), count, "def11");
				cp.setBodyValueAt(billItem.getDef13(), count, "def13");
				cp.setBodyValueAt(billItem.getDef14(), count, "def14");
				cp.setBodyValueAt(billItem.getDef15(), count, "def15");
				cp.setBodyValueAt(billItem.getDef16(), count, "def16");
				cp.setBodyValueAt(billItem.getDef17(), count, "def17");
				cp.setBodyValueAt(billItem.getDef19(), count, "def19");
				cp.setBodyValueAt(billItem.getDef20(), count, "def20");
				cp.setBodyValueAt(billItem.getDef21(), count, "def21");
				// The stored def22 goes to the card's def23 key, so the sheet-derived def22 is not
				// overwritten.
				cp.setBodyValueAt(billItem.getDef22(), count, "def23");
				cp.setBodyValueAt(billItem.getDef24(), count, "def24");
				cp.setBodyValueAt(billItem.getDef26(), count, "def26");
				cp.setBodyValueAt(billItem.getDef27(), count, "def27");
				cp.setBodyValueAt(billItem.getDef28(), count, "def28");
				cp.setBodyValueAt(billItem.getDef29(), count, "def29");
				cp.setBodyValueAt(billItem.getDef31(), count, "def31");
				cp.setBodyValueAt(billItem.getDef32(), count, "def32");
				cp.setBodyValueAt(billItem.getDef33(), count, "def33");
				cp.setBodyValueAt(billItem.getDef34(), count, "def34");
				cp.setBodyValueAt(billItem.getDef35(), count, "def35");
				cp.setBodyValueAt(billItem.getDef36(), count, "def36");
				cp.setBodyValueAt(billItem.getDef37(), count, "def37");
				cp.setBodyValueAt(billItem.getDef38(), count, "def38");
				cp.setBodyValueAt(billItem.getDef39(), count, "def39");
				cp.setBodyValueAt(billItem.getDef40(), count, "def40");
				cp.setBodyValueAt(billItem.getDef41(), count, "def41");
				cp.setBodyValueAt(billItem.getDef42(), count, "def42");
				cp.setBodyValueAt(billItem.getDef43(), count, "def43");
				cp.setBodyValueAt(billItem.getDef44(), count, "def44");
				cp.setBodyValueAt(billItem.getDef45(), count, "def45");
				cp.setBodyValueAt(billItem.getDef46(), count, "def46");
				cp.setBodyValueAt(billItem.getDef47(), count, "def47");
				cp.setBodyValueAt(billItem.getDef48(), count, "def48");
				cp.setBodyValueAt(billItem.getDef49(), count, "def49");
				cp.setBodyValueAt(billItem.getDef50(), count, "def50");
				cp.setBodyValueAt(billItem.getDef51(), count, "def51");
				cp.setBodyValueAt(billItem.getDef52(), count, "def52");
				cp.setBodyValueAt(billItem.getDef53(), count, "def53");
				cp.setBodyValueAt(billItem.getDef54(), count, "def54");
				cp.setBodyValueAt(billItem.getDef55(), count, "def55");
				cp.setBodyValueAt(billItem.getDef56(), count, "def56");
				cp.setBodyValueAt(billItem.getDef57(), count, "def57");
				cp.setBodyValueAt(billItem.getDef58(), count, "def58");
				cp.setBodyValueAt(billItem.getDef59(), count, "def59");
				// Last def copy for the project prepayment branch, and the end of the per-row
				// work.
				cp.setBodyValueAt(billItem.getDef60(), count, "def60");
			}
		}
		// 删除导入前的原有行
		for (int j = 0; j < rowCount; j++) {
			cp.getBillModel().delLine(new int[] { 0 });
		}
		// 加载关联项并执行表体编辑公式
		BillModel tableModel = importBodyAction.getEditorModel().getBillCardPanel().getBodyPanel().getTableModel();
		// Loads relation item values across the body model once, after all values are in place and
		// the old lines are gone.
		tableModel.loadLoadRelationItemValue();
		// Counted after the deletion, so the loop covers exactly the imported lines at indices 0
		// to n-1.
		int rowCounts = cp.getRowCount();
		for (int x = 0; x < rowCounts; x++) {
			// Runs the edit formulas tied to pk_subjcode on each line, as if that field had been
			// edited in the card. The pk_subjcode key was filled from the business-type lookup in
			// every layout.
			importBodyAction.getEditorModel().getBillCardPanel().getBillModel().execEditFormulasByKey(x, "pk_subjcode");
		}

	}

	// 导入模板表头检查
	private void importHeadBeforeCheck(BillCardPanel cp,String type) throws Exception {
		//应付单（非项目）
		if ("应付单（非项目）".equals(type)) {
			// Non-project payable needs five head items: def3, def5, def20, supplier and
			// recaccount. The check stops at the first null value and throws with that item's
			// message, before any file dialog is shown.
			Object def3 = cp.getHeadItem("def3").getValueObject();
			if (def3 == null) throw new Exception("请先填写表头建议付款日期！");
			Object def5 = cp.getHeadItem("def5").getValueObject();
			if (def5 == null) throw  new Exception("请先填写表头费用承担部门！");
			Object def20 = cp.getHeadItem("def20").getValueObject();
			if (def20 == null) throw new Exception("请先填写表头预算所在部门！");
			Object supplier = cp.getHeadItem("supplier").getValueObject();
			if (supplier == null) throw  new Exception("请先填写表头对方单位名称！");
			Object recaccount = cp.getHeadItem("recaccount").getValueObject();
			if (recaccount == null) throw  new Exception("请先填写表头对方银行账户！");

		}
		//应付单（项目）
		else if("应付单（项目）".equals(type)){
			// Project payable needs only def3 and def5. The messages match those of the
			// non-project payable check.
			Object def3 = cp.getHeadItem("def3").getValueObject();
			if (def3 == null) throw new Exception("请先填写表头建议付款日期！");
			Object def5 = cp.getHeadItem("def5").getValueObject();
			if (def5 == null) throw  new Exception("请先填写表头费用承担部门！");
		}
		//预付核销单（非项目）
		else if("预付核销单（非项目）".equals(type)){
			// Non-project prepayment needs def5 and def20. These head values are checked for
			// presence only; they are not read by the import itself.
			Object def5 = cp.getHeadItem("def5").getValueObject();
			if (def5 == null) throw  new Exception("请先填写表头费用承担部门！");
			Object def20 = cp.getHeadItem("def20").getValueObject();
			if (def20 == null) throw new Exception("请先填写表头预算所在部门！");
		}
		//预付核销单（项目）
		else{
			// The final else covers the project prepayment type. It is reached only for that type,
			// because importData has already returned for any name outside the four accepted ones.
			Object def5 = cp.getHeadItem("def5").getValueObject();
			if (def5 == null) throw  new Exception("请先填写表头费用承担部门！");
		}
	}

	// 导入模板表体检查
	private void importBodyBeforeCheck(HSSFSheet sheet, String type,int rowNum) throws Exception {
		// 遍历数据
		for (int i = 2; i < rowNum; i++) {
			// For every data row from index 2 to rowNum-1, the list of required column indexes for
			// the type is chosen. The columns left out of each list are the ones read through
			// cellValue or the optional price guard in importData.
			int[] index = null;
			if ("应付单（非项目）".equals(type)) {// 适用于应付单（非项目） 模板，设置值
				// Non-project payable: columns 9 and 13 to 19 may be blank. This matches
				// importData, which reads column 9 behind a null check and columns 13 to 19
				// through cellValue.
				index = new int[] {0,1,2,3,4,5,6,7,8,10,11,12,20,21};
			} else if ("应付单（项目）".equals(type)) {// 适用于应付单（项目） 模板，设置值
				// Project payable: columns 11, 14, 16, 18 and 19 may be blank.
				index = new int[] {0,1,2,3,4,5,6,7,8,9,10,12,13,15,17,20,21};
			} else if ("预付核销单（非项目）".equals(type)) {
				// Non-project prepayment: columns 8 and 15 may be blank.
				index = new int[] {0,1,2,3,4,5,6,7,9,10,11,12,13,14,16,17,18};
			} else {
				// Project prepayment: columns 10 and 18 may be blank.
				index = new int[] {0,1,2,3,4,5,6,7,8,9,11,12,13,14,15,16,17,19,20};
			}
			// Each required cell must exist, must not be of the blank type, and must not hold an
			// empty string. The first failure throws the single shared message and stops
			// validation.
			// A row emptied in the sheet is not stored, and counts as a row of blank cells.
			if (sheet.getRow(i)==null) throw new Exception("带*标题为必填项，请确认后进行导入！请检查Excle！");
			for (int j = 0; j < index.length; j++) {
				//判断空类型
				if (sheet.getRow(i).getCell(index[j])==null) throw new Exception("带*标题为必填项，请确认后进行导入！请检查Excle！");
				// A cell can exist with the blank type after its formatting is kept and its
				// content removed, so this is checked separately from the null test above.
				if (sheet.getRow(i).getCell(index[j]).getCellType()==Cell.CELL_TYPE_BLANK) throw new Exception("带*标题为必填项，请确认后进行导入！请检查Excle！");
				// Text cells give a String and everything else goes to getNumericCellValue, which
				// returns a Double. So only an empty text cell can fail the empty-string test
				// below; a numeric value is never null or "".
				Object value= sheet.getRow(i).getCell(index[j]).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(index[j]).getStringCellValue() :  sheet.getRow(i).getCell(index[j]).getNumericCellValue();
				//判断空
				if (value==null||"".equals(value)) throw new Exception("带*标题为必填项，请确认后进行导入！请检查Excle！");
			}
		}
	}
	
	//判断空类型及获取内容
	private Object cellValue(HSSFSheet sheet, int i, int j) {
		// Shared reader for optional cells: it returns null when the cell is absent or of the
		// blank type.
		if (sheet.getRow(i).getCell(j)==null) {
			return null;
		}
		// A blank-type cell is treated the same as a missing one, so callers can use a single null
		// check.
		if (sheet.getRow(i).getCell(j).getCellType()==Cell.CELL_TYPE_BLANK) {
			return null;
		}
		// Returns a String for text cells; any other type goes through getNumericCellValue and
		// returns a Double.
		return sheet.getRow(i).getCell(j).getCellType() == Cell.CELL_TYPE_STRING  ? sheet.getRow(i).getCell(j).getStringCellValue() : sheet.getRow(i).getCell(j).getNumericCellValue();
	}
	/**
	 * @describe 通过sql返回表字段属性
	 * @return
	 * @throws Exception 
	 */
	private String sqlexecuteQuery(String out ,String table,String key,String value,String pk_org,int enablestate) throws Exception {
		// The out, table and key names are concatenated into the SQL text; only value and pk_org
		// are bound as parameters. Example: sqlexecuteQuery("pk_balatype", "bd_balatype", "name",
		// v, null, 2) builds "select pk_balatype from bd_balatype where name = ? and nvl(dr,0) = 0
		// and enablestate = 2".
		StringBuffer sql = new StringBuffer();
		sql.append(new StringBuilder("select ").append(out).append(" from ").append(table).append(" where ").append(key).append(" = ?")
				.append(" and nvl(dr,0) = 0").toString());
		// The parameter for value is added first, to match the first placeholder in the where
		// clause.
		SQLParameter param = new SQLParameter();
		param.addParam(value);
		// With a non-null pk_org, a second placeholder and parameter are added, so department
		// lookups are limited to the organisation of the matched payable item.
		if (pk_org!=null) {
			sql.append(" and pk_org = ?");
			param.addParam(pk_org);
		}
		// Only the value 2 adds the enablestate filter. The trade-type lookup in importData passes
		// 0 and so searches regardless of enable state.
		if (enablestate==2) {
			sql.append(" and enablestate = 2");
		}
		// ColumnProcessor returns one column value, or null when no row matches.
		Object object = iuap.executeQuery(sql.toString(), param, new ColumnProcessor());
		// A missing match is turned into an exception that names the untranslated value. doAction
		// then removes the lines added so far.
		if (object == null) throw new Exception(new StringBuilder("数据翻译失败，待翻译值:").append(value).toString());
		// The result is converted with toString, so callers always get the key as a String.
		return object.toString();
	}
	
	/**
	 * @describe 查询自定义档案定义
	 * @return
	 * @throws Exception 
	 */
	private String sqlexecuteQueryDoc(String name,String code) throws Exception {
		// Finds a pk_defdoc by name within the defdoc list whose code is passed in. The list codes
		// used by importData are literals fixed per column.
		String sql ="select  pk_defdoc from bd_defdoc where name = ?"
				+ " and pk_defdoclist = (select pk_defdoclist from bd_defdoclist where code = ?) ";
		SQLParameter param = new SQLParameter();
		// The name is added before the code because the name placeholder comes first in the SQL;
		// swapping the two calls would swap the bindings.
		param.addParam(name);
		param.addParam(code);
		Object object = iuap.executeQuery(sql, param, new ColumnProcessor());
		// Fails with the same translation message as sqlexecuteQuery, naming the value that was
		// not found.
		if (object == null) throw new Exception(new StringBuilder("数据翻译失败，待翻译值:").append(name).toString());
		return object.toString();
	}
	
	/**
	 * 通过发票号和账单单号查询应付单明细
	 */
	private PayableBillItemVO queryBillItem(String billno,String vbillcode) throws Exception {
		// Selects the ap_payableitem row whose def12 equals the invoice number and whose parent
		// bill has the given bill number, with both tables filtered to nvl(dr,0) = 0. importData
		// writes the same invoice number back into the card's def12 key.
		String sql="select * from ap_payableitem where def12 = ?"
				+ " and pk_payablebill = (select pk_payablebill from ap_payablebill where billno = ?"
				+ " and nvl( dr, 0 ) = 0) and nvl( dr, 0 ) = 0";
		SQLParameter param = new SQLParameter();
		// The invoice number is bound first and billno second, following the order of the two
		// placeholders.
		param.addParam(vbillcode);
		param.addParam(billno);
		// BeanProcessor maps the result columns onto a PayableBillItemVO, which the branches of
		// importData then copy field by field.
		PayableBillItemVO payableBillItemVO =(PayableBillItemVO) iuap.executeQuery(sql, param, new BeanProcessor
				(PayableBillItemVO.class));
		// Throws a message asking the user to check the invoice number when no item matches. This
		// stops the import at the current sheet row.
		if (payableBillItemVO==null) throw new Exception("请检查发票号是否正确！");
		return payableBillItemVO;
	}
	
	

}
