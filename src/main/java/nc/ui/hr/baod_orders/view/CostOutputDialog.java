/*
 * Exports the rows of a grouped-header table pane to an .xls workbook whose path and sheet name
 * the user picks. The OK action reads the table and its GroupableTableHeader from the pane's
 * viewports and collects cell values, header texts and each column's first group text. It writes a
 * two-row header, with group names merged across row 0, then data from row 2 onward. It writes the
 * file and closes the dialog, or shows why the file could not be written and closes it as cancelled.
 */
package nc.ui.hr.baod_orders.view;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.bs.logging.Logger;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.table.ColumnGroup;
import nc.ui.pub.beans.table.GroupableTableHeader;
import nc.ui.pub.print.version55.print.output.common.FileChooserPane;
import nc.ui.querytemplate.dlg.ButtonPanel;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;

public class CostOutputDialog extends UIDialog {

  private static final long serialVersionUID = -8255260629066398635L;

  private ButtonPanel buttonPanel;

  /**
   * Lazily built once and reused; it supplies the output file path read by the OK action.
   */
  private FileChooserPane filechooserpane;
  /**
   * Holds the sheet name applied to the workbook's only sheet on OK.
   */
  private UITextField textField;
  /**
   * Table pane to export. Its child components 2 and 3 are expected to be viewports holding the
   * data table and the grouped header.
   */
  private UITablePane costp;
  /**
   * Stacks the file chooser, the sheet-name field and the OK/Cancel buttons vertically in a
   * 400x120 dialog.
   */
  @SuppressWarnings({ "hiding", "unused" })
  public CostOutputDialog(Container parent, UITablePane costaccountuipanel) {

    this.costp = costaccountuipanel;

    setLayout(new VerticalFlowLayout());
    setSize(new Dimension(400, 120));
    getContentPane().add(getOutputFileChooserPanel());
    getContentPane().add(getSheetNamePrefixTextField());
    getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
  }

  private Component getOutputFileChooserPanel() {

    JPanel jp = new JPanel();
    jp.add(new JLabel("输出文件路径"));
    if (this.filechooserpane == null) {
      final FileSystemView fsv = FileSystemView.getFileSystemView();
      // The default file name is a fixed label plus the current local date plus ".xls", placed in
      // the user's home directory.
      this.filechooserpane =
          new FileChooserPane("全员收入统计表" + new UFDate().toLocalString() + ".xls");
      this.filechooserpane.setCurrentDirectory(fsv.getHomeDirectory().toString());

      // Directories stay visible so the user can navigate; ordinary files are shown only when
      // their names end with ".xls".
      this.filechooserpane.setFileFilter(new FileFilter() {

        @Override
        public String getDescription() {
          return ".xls";
        }

        @Override
        public boolean accept(File file) {
          if ((!file.getName().endsWith(".xls")) && (!file.isDirectory()))
            return false;

          return true;
        }
      });
    }
    jp.add(this.filechooserpane);
    return jp;
  }

  private Component getSheetNamePrefixTextField() {
    JPanel jp = new JPanel();
    jp.add(new JLabel("SHEET名称"));

    if (this.textField == null) {
      this.textField = new UITextField();
      this.textField.setPreferredSize(new Dimension(250, 20));
      // Sheet names longer than 100 characters cannot be typed here. The field defaults to the
      // same label used in the file name.
      this.textField.setMaxLength(100);
      textField.setText("全员收入统计表");
    }
    jp.add(this.textField);
    return jp;
  }

  private ButtonPanel getButtonPanel() {
    if (this.buttonPanel == null) {
      // Centred, with 5 px horizontal and 10 px vertical gaps.
      this.buttonPanel = new ButtonPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
      this.buttonPanel.addOKActionListener(new OKAction());
      this.buttonPanel.addCancelActionListener(new CancelAction());
    }

    return this.buttonPanel;
  }

  private class OKAction implements ActionListener {
    @SuppressWarnings("deprecation")
    @Override
    public void actionPerformed(ActionEvent e) {
      // Casts assume the pane's fixed child order. A different layout throws ClassCastException or
      // an index error before anything is written.
      JViewport jv2 = (JViewport) costp.getComponent(2);
      JViewport jv3 = (JViewport) costp.getComponent(3);

      ArrayList<String> arrh = new ArrayList<>();
      Map<String, String> arrhc = new HashMap<>();
      ArrayList<Object[]> arrb = new ArrayList<>();

      GroupableTableHeader gth = (GroupableTableHeader) jv3.getComponent(0);
      UITable ut = (UITable) jv2.getComponent(0);
      JTableHeader tableHeader =ut.getTableHeader();

      int rowCount = ut.getRowCount();
      int columnCount = ut.getColumnCount();

      // Copies every cell into a row-major list of Object arrays, so the workbook is built from a
      // snapshot of the table's values.
      for (int j = 0; j < rowCount; j++) {
        Object[] rs = new Object[columnCount];

        for (int j2 = 0; j2 < columnCount; j2++) {
          rs[j2] = ut.getValueAt(j, j2);
        }
        arrb.add(rs);
      }

      TableColumnModel columnModel = tableHeader.getColumnModel();
      int cc = columnModel.getColumnCount();
      // Collects each column's header text in arrh. When the header reports groups for a column,
      // only the first group's text is kept in arrhc, keyed by the column index as a string.
      for (int i = 0; i < cc; i++) {
        TableColumn column = columnModel.getColumn(i);
        
        Object headerValue = column.getHeaderValue();

        arrh.add(String.valueOf(headerValue));

        @SuppressWarnings("rawtypes")
		Enumeration columnGroups = gth.getColumnGroups(column);
        if (columnGroups != null) {

		ColumnGroup nextElement = (ColumnGroup) columnGroups.nextElement();

          String comb = nextElement.getText();
          arrhc.put(String.valueOf(i), comb);
        }

      }
      Logger.info("-----------------表体数据----------------");
      for (int i = 0; i < arrb.size(); i++) {
        Logger.info(arrb.get(i).toString());
      }
      Logger.info("--------------结尾------------------");

      HSSFWorkbook workbook = new HSSFWorkbook();
      HSSFSheet sheet = workbook.createSheet();

      // Row 0 carries group names and row 1 carries column names. A column without a group shows
      // its own name merged across both rows.
      HSSFRow rowh = sheet.createRow(0);
      
      HSSFRow rowh1 = sheet.createRow(1);

      // groupStart is the first column of the current run of identical group names, and groupName
      // is that run's name. Together they decide which row-0 cells are merged.
      int groupStart = 0;
      String groupName = null;
      for (int i = 0; i < arrh.size(); i++) {
        HSSFCell cell = rowh.createCell(i);
        HSSFCell cell1 = rowh1.createCell(i);
        HSSFCellStyle style = workbook.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style.setBorderRight(HSSFCellStyle.BORDER_THIN);
        style.setFillForegroundColor(IndexedColors.AQUA.getIndex());
        cell.setCellStyle(style);
        cell.setCellValue(String.valueOf(arrh.get(i)));
        
        cell1.setCellStyle(style);
        cell1.setCellValue(String.valueOf(arrh.get(i)));
        // A grouped column's row-0 cell is overwritten with the group name and given a centered
        // style.
        if (arrhc.get(String.valueOf(i)) != null) {
        	
          String arrhcv = arrhc.get(String.valueOf(i));
          
          HSSFCellStyle combst = workbook.createCellStyle();
          combst.setAlignment(HSSFCellStyle.ALIGN_CENTER);
          combst.setFillForegroundColor(IndexedColors.AQUA.getIndex());
          combst.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
          combst.setBorderTop(HSSFCellStyle.BORDER_THIN);
          combst.setBorderBottom(HSSFCellStyle.BORDER_THIN);
          combst.setBorderLeft(HSSFCellStyle.BORDER_THIN);
          combst.setBorderRight(HSSFCellStyle.BORDER_THIN);
          cell.setCellValue(arrhcv);
          cell.setCellStyle(combst);
          //// 获取表头组信息进行合并
          if (groupName != null && !arrhcv.equals(groupName)) {
            CellRangeAddress region = new CellRangeAddress(0, 0, groupStart, i - 1);
            sheet.addMergedRegion(region);
            groupName = arrhcv;
            groupStart = i;
          } else if (arrhcv.equals(groupName)) {
            if (i == arrh.size() - 1) {
              CellRangeAddress regionr = new CellRangeAddress(0, 0, groupStart, i);
              sheet.addMergedRegion(regionr);
            }
          } else {
            groupName = arrhcv;
            groupStart = i;
          }
        } else {//合并上下单元格
          // An ungrouped column ends the pending run of a group, which is merged up to the
          // column before it.
          if (groupName != null && groupStart < i - 1) {
            sheet.addMergedRegion(new CellRangeAddress(0, 0, groupStart, i - 1));
          }
          groupName = null;
      	   // A two-row merge per ungrouped column keeps its single header label spanning the
      	   // group-header band.
      	   CellRangeAddress region = new CellRangeAddress(0, 1, i, i);
      	   sheet.addMergedRegion(region);
        }
      }
      // 表格样式
      // One style serves all data cells, as an .xls workbook holds at most 4000 styles.
      HSSFCellStyle style = workbook.createCellStyle();
      style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
      style.setBorderTop(HSSFCellStyle.BORDER_THIN);
      style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
      style.setBorderRight(HSSFCellStyle.BORDER_THIN);
      for (int i = 0; i < arrb.size(); i++) {
        // Data rows are offset by 2 to sit below the two header rows.
        HSSFRow rowb = sheet.createRow(i + 2);

        Object[] objects = arrb.get(i);
        for (int j = 0; j < objects.length; j++) {
          HSSFCell cell = rowb.createCell(j);
          workbook.createDataFormat();
          // Every cell first gets its text form, with null shown as empty. Numeric types are then
          // overwritten below.
          cell.setCellValue(String.valueOf(objects[j] == null ? "" : objects[j]));
          // UFDouble and BigDecimal values are stored as doubles with the "General" format, so the
          // spreadsheet treats them as numbers rather than text.
          if ((objects[j] instanceof UFDouble)) {
            style.setDataFormat(HSSFDataFormat.getBuiltinFormat("General"));
            cell.setCellValue(((UFDouble) objects[j]).doubleValue());
          }
          if ((objects[j] instanceof BigDecimal)) {
            style.setDataFormat(HSSFDataFormat.getBuiltinFormat("General"));
            cell.setCellValue(((BigDecimal) objects[j]).doubleValue());
          }

          cell.setCellStyle(style);
        }
      }
      // 列宽
      for (int i = 0; i < columnCount; i++) {
        // POI widths are in 1/256 of a character, so 5000 gives each column roughly 19 characters.
        sheet.setColumnWidth(i, 5000);
      }

      // The single sheet created above is index 0, and it takes the user's sheet-name text.
      workbook.setSheetName(0, textField.getText());
      FileOutputStream out = null;
      try {
        // A failure while opening or writing the file is shown, and the dialog closes as
        // cancelled.
        String filePath = filechooserpane.getFilePath();
        out = new FileOutputStream(filePath);

        workbook.write(out);

        out.close();
      } catch (Exception e1) {

        e1.printStackTrace();
        MessageDialog.showErrorDlg(CostOutputDialog.this, null, e1.getMessage());
        closeCancel();
        return;
      }

      closeOK();
    }
  }

  private class CancelAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      // Closes the dialog as cancelled without building or writing a workbook.
      closeCancel();
    }
  }
}
