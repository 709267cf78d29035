/*
 * Lets the user record a guaranteed-income entry against a card being edited. It lists each
 * contract period with its guaranteed amount, then takes a date range and an amount. On OK it
 * checks the input and writes it into head items of the card panel taken from the edit event.
 */
package nc.ui.hr.baod_orders.view;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import nc.ui.gl.accbook.DateChooser;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UITextField;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailAfterEditEvent;
import nc.ui.querytemplate.dlg.ButtonPanel;
import nc.vo.pub.lang.UFDouble;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ShowMoneyDialog extends UIDialog {

	private static final long serialVersionUID = -8255260629066398635L;

	private ButtonPanel buttonPanel;

	private UITextField  textField;
	private DateChooser startDateChooser;
	// Kept so the OK action can reach the originating card panel after the dialog opens.
	private CardHeadTailAfterEditEvent edit;
	

	public ShowMoneyDialog(CardHeadTailAfterEditEvent edit,List<Map<String,String>> listmap) {
		this.edit = edit;
		setLayout(new VerticalFlowLayout());
		setSize(new Dimension(500, 350));
		getContentPane().add(getContractPanel(listmap));
		getContentPane().add(getStartAsEndDate());
		getContentPane().add(getMoneyText());
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
	}

	private ButtonPanel getButtonPanel() {
		if (this.buttonPanel == null) {
			this.buttonPanel = new ButtonPanel(new FlowLayout(FlowLayout.CENTER, 2, 10));
			// Removes the component at index 1 of the button panel, and only an OK listener is
			// attached, so the dialog offers a single confirm button.
			this.buttonPanel.remove(1);
			this.buttonPanel.addOKActionListener(new OKAction());
		}

		return this.buttonPanel;
	}

	// Each map needs "begindate", "glbdef7" and "glbdef2". The lines are joined with <br> inside
	// <html> so the JLabel renders them on separate lines.
	private Component getContractPanel(List<Map<String,String>> listmap) {
		JPanel jp = new JPanel();
		StringBuffer description = new StringBuffer();
		for(int i=0;i<listmap.size();i++){
			Map<String,String> map = listmap.get(i);
			String begindate = map.get("begindate");
			String glbdef7 = map.get("glbdef7");
			// glbdef2 is scaled by 10000 and rounded half-up to two decimals for display. For
			// example, "1.5" is shown as 15000.00.
			UFDouble money = new UFDouble(String.valueOf(map.get("glbdef2")));
			description.append("合同周期:"+begindate+","+glbdef7+",保底金额:"+money.multiply(10000).setScale(2, UFDouble.ROUND_HALF_UP)+"元<br>");
		}
		JLabel descriptionLabel = new JLabel(new StringBuilder().append("<html>")
				.append(description.toString()).append("</html>").toString());
		descriptionLabel.setPreferredSize(new Dimension(400, 200));
		descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jp.add(descriptionLabel);
		return jp;
	}

	private Component getStartAsEndDate() {
		
		JPanel jp = new JPanel();
		this.startDateChooser = new DateChooser();
		
		this.startDateChooser.setPreferredSize(new Dimension(350, 40));
		jp.add(startDateChooser);
		return jp;
	}
	
	private Component getMoneyText() {
		JPanel jp = new JPanel();
		jp.add(new JLabel("本次保底收入金额:"));
		if (this.textField == null) {
			this.textField = new UITextField();
			this.textField.setPreferredSize(new Dimension(200, 20));
		}
		jp.add(this.textField);
		return jp;
	}

	private class OKAction implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			String startDate = startDateChooser.getStartDate();
			String endDate = startDateChooser.getEndDate();
			String money = textField.getText();
			// A missing date or an empty amount shows a hint and leaves the dialog open for
			// correction.
			if(startDate == null || endDate == null || money == null || "".equals(money)){
				MessageDialog.showHintDlg(null, "提示", "请填写日期范围和本次保底收入金额！");
				return;
			}
			try {
				// The parse only validates the amount. The original text, not the parsed number,
				// is what is written to the card.
				Double.parseDouble(money);
			} catch (Exception e) {
				MessageDialog.showHintDlg(null, "提示", "金额输入有误！");
				return;
			}
			
			// The start date goes to bdcontract_period and the end date to def2. The same amount
			// text fills both bdamount and def11.
			edit.getBillCardPanel().setHeadItem("bdcontract_period", startDate);
			edit.getBillCardPanel().setHeadItem("def2", endDate);
			edit.getBillCardPanel().setHeadItem("bdamount", money);
			edit.getBillCardPanel().setHeadItem("def11", money);
			
			
			closeOK();
		}
	}
}
