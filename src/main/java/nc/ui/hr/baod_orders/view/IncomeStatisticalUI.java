/*
 * Builds an income report per employee job position over a range of accounting months and shows it
 * in a table. The user picks financial organizations, a start and end period, and optionally
 * incentive types, an employee code and a name. The query button turns these into SQL fragments in
 * onButtonClicked. calcula then gets the month lists from getDateIntervalsql and rows from
 * QueryData, and adds the fixed/floating split, the ratio and a totals row. The export button
 * hands the same table pane to CostOutputDialog. All components are created lazily by getters and
 * cached in fields, so every getter call returns the same instance.
 */
package nc.ui.hr.baod_orders.view;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.desktop.ui.WorkbenchEnvironment;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.SeparatorButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.beans.table.NCTableModel;
import nc.ui.resa.refmodel.CostCenterTreeRefModel;
import nc.vo.fipub.exception.ExceptionHandler;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;
import nc.vo.pubapp.pattern.pub.MathTool;
import nc.vo.uap.rbac.profile.FunctionPermProfileManager;
import nc.vo.uap.rbac.profile.IFunctionPermProfile;

/**
 * Toolbar panel whose filter bar, result table and progress strip are all owned by this instance
 * and reached only through the lazy getters below.
 */
public class IncomeStatisticalUI extends ToftPanel {

	
	private static final long serialVersionUID = -3038845740036357554L;
	
	/**
	 * Query button; onButtonClicked tells the two buttons apart by object identity, so this
	 * instance must be the one registered in initialize.
	 */
	private ButtonObject bt_recalcula = new ButtonObject("查询", "",2, "recalcula");

	/**
	 * Export button, also matched by identity in onButtonClicked.
	 */
	private ButtonObject bt_output = new ButtonObject("导出", "",2, "output");
	
	
	private SeparatorButtonObject separatorBtn = new SeparatorButtonObject();
	
	private UIPanel ivjUIPanel0 = null;
	private UIPanel ivjUIPanel2 = null;
	private UIPanel ivjUIPanel4 = null;
	private UIPanel ivjUIPanel45 = null;
	private UIRefPane ivjOrgPanel = null;
	private UIRefPane ivjcostcpanel = null;
	private UIRefPane ivjperiodpanel = null;
	private UIRefPane ivjperiodpanels = null;
	private UITablePane ivjTablePanel = null;
	private UILabel ivjOrgLabel = null;
	private UILabel ivjperiodLabel = null;
	private UILabel ivjperiodLabels = null;
	private UITextField ivjCodeText = null;
	private UITextField ivjNameText = null;
	private UILabel ivjCodeLabel = null;
	private UILabel ivjNameLabel = null;
	private UILabel ivjPostLabel = null; // 激励类型 岗位属性
	private UIRefPane ivjPostPane = null;
	/**
	 * Query service looked up once when the panel is constructed and shared by QueryData and
	 * queryDftDocUser.
	 */
	private IUAPQueryBS iuap = NCLocator.getInstance().lookup(IUAPQueryBS.class);
	/**
	 * Progress bar created by getprogressbar and placed at the east side of the bottom strip.
	 */
	private JProgressBar pb;
	/**
	 * Parses the start and end period values; a value that does not match this pattern throws
	 * ParseException, which onButtonClicked shows in a hint dialog.
	 */
	private SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
	
	
	
	public IncomeStatisticalUI() {
		
		super();
		   initialize();
	}
	
	/**
	 * Lays out the filter bar at the north, the table in the centre and the progress strip at the
	 * south, then registers the toolbar buttons in the order query, separator, export. Because the
	 * getters return cached instances, each call places the same components again rather than
	 * creating new ones.
	 */
	private void initialize() {
		setLayout(new java.awt.BorderLayout());
		add(getUIPanel0(), java.awt.BorderLayout.NORTH);
		add(getUIPanel2(), java.awt.BorderLayout.CENTER);
		add(getUIPanel4(), java.awt.BorderLayout.SOUTH);
		setButtons(new ButtonObject[] { bt_recalcula, separatorBtn, bt_output});
	
	}
	
	private UILabel getOrgLabel() {
	    if (ivjOrgLabel == null)  {
	        ivjOrgLabel = new UILabel();
	        ivjOrgLabel.setName("pkorg");
	        ivjOrgLabel.setText("财务组织");
	    }
	    return ivjOrgLabel;
	}
	
	/**
	 * Financial organization reference. Its selected codes become the organization IN list used by
	 * both branches of QueryData.
	 */
	private UIRefPane getOrgPanel() {
	    if (ivjOrgPanel == null) {
	        ivjOrgPanel = new UIRefPane();
	        ivjOrgPanel.setName("pkorg");
	        ivjOrgPanel.setRefNodeName("财务组织");
            // The profile is looked up by the login user's code; when it is null no filter is set
            // and the reference offers every organization.
            IFunctionPermProfile profile = FunctionPermProfileManager.getInstance().getProfile(
                    WorkbenchEnvironment.getInstance().getLoginUser().getUser_code());
            if(profile != null){
               ivjOrgPanel.getRefModel().setFilterPks(profile.getPermPkorgs());
            }
            ivjOrgPanel.setBounds(new java.awt.Rectangle(100, 20));
            ivjOrgPanel.setPreferredSize(new java.awt.Dimension(170, 20));
            // Multi-select makes getRefCodeValues return one code per chosen organization, and
            // onButtonClicked joins them into an IN list.
            ivjOrgPanel.setMultiSelectedEnabled(true);
            ivjOrgPanel.addValueChangedListener(new ValueChangedListener(){

				@Override
				public void valueChanged(ValueChangedEvent e) {
					
					  // The new value arrives as an array of selected keys; only the first one is
					  // passed to the cost-center reference below.
					  String[] newValue = (String[])e.getNewValue();
					  initialize();
					  // The cost-center model is updated only once that reference field has been
					  // assigned.
					  if (ivjcostcpanel != null) {
						    ((CostCenterTreeRefModel)IncomeStatisticalUI.this.ivjcostcpanel.getRefModel()).setCurrentOrgCreated(true);
						    ((CostCenterTreeRefModel)IncomeStatisticalUI.this.ivjcostcpanel.getRefModel()).setPk_org(newValue[0]);
						  }
				}});
	    }    
	    return ivjOrgPanel;
	} 
	
	
	
	
	private UILabel getperiodlabel() {
		if (ivjperiodLabel == null) {
			ivjperiodLabel = new UILabel();
			ivjperiodLabel.setName("startPeriod");
			ivjperiodLabel.setText("开始期间");
		}
		return ivjperiodLabel;
	}
	
	
	
	/**
	 *    开始期间参照   
	 */
	private UIRefPane getperiodpanel() {
		// Start period reference. onButtonClicked reads the first column of its first selected row
		// and parses it with inputFormat.
		if (ivjperiodpanel == null) {
			ivjperiodpanel = new UIRefPane();
			ivjperiodpanel.setName("startPeriod");
			// Start and end both use the same accounting period archive, so the two values share
			// one format and can be compared.
			ivjperiodpanel.setRefNodeName("会计期间档案");
			ivjperiodpanel.setBounds(new java.awt.Rectangle(100, 20));
			ivjperiodpanel.setPreferredSize(new java.awt.Dimension(170, 20));
			ivjperiodpanel.addValueChangedListener(new ValueChangedListener() {

				@Override
				public void valueChanged(ValueChangedEvent e) {
					initialize();
				}
			});
		}
		return ivjperiodpanel;
	}
	
	private UILabel getperiodlabels() {
		if (ivjperiodLabels == null) {
			ivjperiodLabels = new UILabel();
			ivjperiodLabels.setName("endPeriod");
			ivjperiodLabels.setText("结束期间");
		}
		return ivjperiodLabels;
	}
	/**
	 *    结束期间参照   
	 */
	private UIRefPane getperiodpanels() {
		// End period reference, read the same way as the start period; calcula rejects a range
		// whose start is after its end.
		if (ivjperiodpanels == null) {
			ivjperiodpanels = new UIRefPane();
			ivjperiodpanels.setName("endPeriod");
			ivjperiodpanels.setRefNodeName("会计期间档案");
			ivjperiodpanels.setBounds(new java.awt.Rectangle(100, 20));
			ivjperiodpanels.setPreferredSize(new java.awt.Dimension(170, 20));
			ivjperiodpanels.addValueChangedListener(new ValueChangedListener() {
				@Override
				public void valueChanged(ValueChangedEvent e) {
					initialize();
				}
			});
		}
		return ivjperiodpanels;
	}
	
	
	private java.awt.Component getCodeLabel() {
        if (ivjCodeLabel == null) {
        	ivjCodeLabel = new UILabel();
        	ivjCodeLabel.setName("code");
        	ivjCodeLabel.setText("员工号");
        }
        return ivjCodeLabel;
    }
	
	private UITextField getCodeText() {
        // Free-text employee code. An empty field adds no condition in QueryData, and a non-empty
        // one is matched exactly through a bound parameter.
        if (ivjCodeText == null) {
        	ivjCodeText = new UITextField();
        	ivjCodeText.setBounds(new java.awt.Rectangle(100, 20));
        	ivjCodeText.setPreferredSize(new java.awt.Dimension(170, 20));
        }    
        return ivjCodeText;
    }
	private UILabel getNameLabel() {
        if (ivjNameLabel == null) {
            ivjNameLabel = new UILabel();
            ivjNameLabel.setName("name");
            ivjNameLabel.setText("员工姓名");
        }
        return ivjNameLabel;
    }
	
	private UITextField getNameText() {
        // Free-text employee name, used only as an exact bound match, and only when non-empty.
        if (ivjNameText == null) {
            ivjNameText = new UITextField();
            ivjNameText.setBounds(new java.awt.Rectangle(100, 20));
            ivjNameText.setPreferredSize(new java.awt.Dimension(170, 20));
        }    
        return ivjNameText;
    }
	
	private UILabel getPostLabel() {
		if (ivjPostLabel == null) {
			ivjPostLabel = new UILabel();
			ivjPostLabel.setName("postLabel");
			ivjPostLabel.setText("激励类型");
		}
		return ivjPostLabel;
	}
	
	// 激励类型--岗位属性
	private UIRefPane getPostPane() {
		// Multi-select incentive type reference. The codes it returns are the bd_defdoc codes that
		// onButtonClicked turns into the incentive type condition.
		if (ivjPostPane == null) {
			ivjPostPane = new UIRefPane();
			ivjPostPane.setName("postPane");
			ivjPostPane.setRefNodeName("岗位属性(自定义档案)");
			ivjPostPane.setBounds(new java.awt.Rectangle(100, 20));
			ivjPostPane.setPreferredSize(new java.awt.Dimension(170, 20));
			ivjPostPane.setMultiSelectedEnabled(true);
			ivjPostPane.addValueChangedListener(new ValueChangedListener() {
				@Override
				public void valueChanged(ValueChangedEvent e) {
					initialize();
				}
			});
		}
		return ivjPostPane;
	}
	
	private UITablePane getTablePanel() {
		// Created once and shared: calcula replaces its table model on each query, and onoutput
		// passes this same pane to the export dialog.
		if (ivjTablePanel == null) {
			try {
				ivjTablePanel = new UITablePane();
				ivjTablePanel.setName("TablePanel");
				ivjTablePanel.setLayout(new java.awt.CardLayout());
			} catch (java.lang.Throwable e) {
			}
		}
		return ivjTablePanel;
	}
	
	public String getTitle() {
		return "全员收入统计表";
	}
	
	public JProgressBar getprogressbar() {
		// Created on first use with determinate mode, so it shows a fixed value until something
		// sets its progress.
		if (pb == null) {
			pb = new JProgressBar();
			pb.setIndeterminate(false);
		}
		return pb;
	}
	
	private UIPanel getUIPanel0() {
		// Filter bar: labels and inputs in a FlowLayout in reading order, pinned to the west. Any
		// construction error is passed to handleException.
		if (ivjUIPanel0 == null) {
			try {
				ivjUIPanel0 = new UIPanel();
				ivjUIPanel0.setLayout(new java.awt.BorderLayout());
				UIPanel sel = new UIPanel();
				sel.setLayout(new java.awt.FlowLayout());
				sel.add(getOrgLabel());
				sel.add(getOrgPanel());
				sel.add(getperiodlabel());
				sel.add(getperiodpanel());
				sel.add(getperiodlabels());
				sel.add(getperiodpanels());
				sel.add(getPostLabel()); // 激励类型
				sel.add(getPostPane());
				sel.add(getCodeLabel());
				sel.add(getCodeText());
				sel.add(getNameLabel());
				sel.add(getNameText());
				ivjUIPanel0.add(sel,java.awt.BorderLayout.WEST);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel0;

	}
	
	
	private UIPanel getUIPanel2() {
		if (ivjUIPanel2 == null) {
			ivjUIPanel2 = new UIPanel();
			ivjUIPanel2.setLayout(new java.awt.BorderLayout());
			// A zero preferred width lets BorderLayout stretch the table to the panel width, while
			// the height asks for 500 pixels.
			ivjUIPanel2.setPreferredSize(new java.awt.Dimension(0, 500));
			ivjUIPanel2.add(getTablePanel(),java.awt.BorderLayout.CENTER);
		}
		return ivjUIPanel2;
	}
	

	private UIPanel getUIPanel4() {
		if (ivjUIPanel4 == null) {
			ivjUIPanel4 = new UIPanel();
			ivjUIPanel4.setLayout(new java.awt.BorderLayout());
			ivjUIPanel4.add(getUIPanel45(),java.awt.BorderLayout.CENTER);
		}
		return ivjUIPanel4;
	}
	
	private UIPanel getUIPanel45() {
		// Thin 10-pixel strip that holds only the progress bar, at its east edge.
		if (ivjUIPanel45 == null) {

			try {
				ivjUIPanel45 = new UIPanel();
				ivjUIPanel45.setName("UIPanel3");
				ivjUIPanel45.setPreferredSize(new java.awt.Dimension(0, 10));
				ivjUIPanel45.setLayout(new java.awt.BorderLayout());
				ivjUIPanel45.add(getprogressbar(),java.awt.BorderLayout.EAST);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}

		}
		return ivjUIPanel45;

	}
	
	private void handleException(Throwable e) {
		// Every construction error caught in the getters ends here and goes to
		// ExceptionHandler.consume.
		ExceptionHandler.consume(e);
	}
	
	/**
	 * Handles both toolbar buttons. First it commits any pending input in the reference fields
	 * (stopEditing) so the models report what the user typed, then reads all filters, then
	 * branches on the button. Any Exception, from parsing, business checks or the query, is shown
	 * as a hint with its message.
	 */
	public void onButtonClicked(ButtonObject bo) {
		try { 
			// 激励类型的值
			getPostPane().stopEditing();
			// 财务组织摄制值
			getOrgPanel().stopEditing();
			// 开始月份
			getperiodpanel().stopEditing();
			// 结束月份
			getperiodpanels().stopEditing();
			// 获取激励类型表中的编码
			String[] codeType = getPostPane().getRefModel().getRefCodeValues();
			// Null when no organization is chosen; the check below then stops the query.
			String[] code = getOrgPanel().getRefModel().getRefCodeValues();
			// 定义开始和结束月份
			String startPeriod = null;
			String endPeriod = null;
			
			// 获取开始月份信息
			Vector startPeriodData = getperiodpanel().getRefModel().getSelectedData();
			// A period is taken only when a row is selected; otherwise it stays null and the check
			// below rejects the query.
			if (startPeriodData != null && startPeriodData.size() > 0) {
				
				Vector v = (Vector) startPeriodData.get(0);
				startPeriod = v.get(0).toString();
			}
			// 获取结束月份信息
			Vector endPeriodData = getperiodpanels().getRefModel().getSelectedData();
			if (endPeriodData != null && endPeriodData.size() > 0) {
				Vector v = (Vector) endPeriodData.get(0);
				endPeriod = v.get(0).toString();
			}

			if (bo == bt_recalcula) {
				String psncode = getCodeText().getText();
				String psnname = getNameText().getText();
				// All three filters are mandatory; the message reaches the user through the catch
				// block at the end of the method.
				if (null == code || null == startPeriod || null == endPeriod) {
					ExceptionUtils.wrappBusinessException("财务组织、开始期间、结束期间必须选择，请选择后再操作！");
				}
				// Builds the organization condition, e.g. codes 01 and 02 give "in ('01','02')".
				// Each code is quoted by toSqlLiteral, and the trailing comma is dropped before
				// the closing parenthesis.
				StringBuffer codein = new StringBuffer();
				codein.append("in (");
				for (int i = 0; i < code.length; i++) {
					codein.append(toSqlLiteral(code[i]) + ",");
				}
				codein.deleteCharAt(codein.length() - 1);
				codein.append(")");
				// Stays empty when no incentive type is chosen, and QueryData then adds no
				// incentive condition.
				StringBuffer codeTypein = new StringBuffer();
				if(null != codeType) {
					String userCode = InvocationInfoProxy.getInstance().getUserCode();
					// Non-null only when the user's code exists as an enabled document in the two
					// document lists checked by queryDftDocUser.
					String pk_defdoc = queryDftDocUser(userCode);
					codeTypein.append("bd_defdoc.code in (");
					for (int i = 0; i < codeType.length; i++) {
						 String type = codeType[i].substring(0,1);
						// For such a user, any chosen code starting with A, B, C or F replaces the
						// whole list with four LIKE prefix tests, whatever its position in the
						// loop. Example: D02 then A01 gives "(bd_defdoc.code like 'A%' ... or
						// bd_defdoc.code like 'F%')" after the comma removal below. Otherwise the
						// result is "bd_defdoc.code in ('D02','E05')".
						if(pk_defdoc != null && ("A".equals(type) || "B".equals(type) || "C".equals(type) || "F".equals(type))) {
							codeTypein.setLength(0);
							codeTypein.append("(bd_defdoc.code like 'A%' or bd_defdoc.code like 'B%' or bd_defdoc.code like 'C%' or bd_defdoc.code like 'F%',");
							break;
						}
						codeTypein.append(toSqlLiteral(codeType[i]) + ",");
					}
					// Works for both forms: it removes the comma after the last quoted code or
					// after the last LIKE test before the parenthesis is closed.
					codeTypein.deleteCharAt(codeTypein.length() - 1);
					codeTypein.append(")");
				}
				// 重算
				calcula(codein.toString(), startPeriod, endPeriod,psncode,psnname,codeTypein.toString());
			}
			// Export needs no filters; it works on whatever the table currently shows.
			if (bo == bt_output) {
				onoutput();
			}
		} catch (Exception e) {
			// Business exceptions and ParseException from a period in the wrong format both land
			// here.
			MessageDialog.showHintDlg(this, "提示", e.getMessage());
		}
	}
	
	
			
	//  重算
	private void calcula(String codein, String startPeriod, String endPeriod,String psncode,String psnname,String codeTypein) throws Exception {
		 // Both periods parse to the first day of their month at midnight. The map holds the three
		 // month IN fragments that QueryData splices into its SQL.
		 Map<String, String> map = getDateIntervalsql(inputFormat.parse(startPeriod), inputFormat.parse(endPeriod));
		 UITablePane tablepanel = getTablePanel();
		 NCTableModel model = new NCTableModel();
		 // 32 columns: the row number, the 10 fields that precede the amounts in each query row
		 // (month count through the job end date), four computed columns (total, fixed, floating,
		 // ratio) and 17 amount columns in query order. The column widths below must keep this
		 // count.
		 String[] m_sTitle = new String[] { "行数", "发放月数", "员工号", "姓名", "成本归属公司", "成本归属部门", "岗位",
					"激励类型", "主职/兼职", "该岗位起始日期", "该岗位结束日期", "收入总计", "收入:固定部分", "收入:浮动部分", "固浮比(%)",
					"部门承担","预发待扣","公司补贴","资质补贴及审图资格补贴", "设计奖金", "市场费奖金+重点项目市场费奖金", "部级、省市获奖项目设计奖励",
					"本期所级管理团队奖金（不含本期已发放管理预发奖金，含本期所级缓发奖金）", "大客户经理奖金", "所级人员保底补差金额", "设计人员保底补差金额",
					"技术管理奖金", "管理预算相关补贴","总师、职能人员奖金", "公司级管理者计算奖金", "公司级管理者保底补差","分红"
		 };
		 // 标题
		 Vector<Object> vTitle = convertToVector(m_sTitle);
		 // 计算结果集
		 Vector<Vector<Object>> vresult = new Vector<Vector<Object>>();			
		ArrayList<Object> list = QueryData(codein, startPeriod, endPeriod, map, psncode, psnname, codeTypein);
		 //合计
		 UFDouble totalsrzj = new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalgdbf = new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalfdbf = new UFDouble(UFDouble.ZERO_DBL);
         
         UFDouble totalbmcd = new UFDouble(UFDouble.ZERO_DBL); 
         UFDouble totalyfdk = new UFDouble(UFDouble.ZERO_DBL);  
         
         UFDouble totaldesignbonus = new UFDouble(UFDouble.ZERO_DBL);  
         UFDouble totalmarketbonus = new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalawardsbonus = new UFDouble(UFDouble.ZERO_DBL);
         
         UFDouble totalgsbt = new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalzzbt = new UFDouble(UFDouble.ZERO_DBL);
         
         
         UFDouble totalmanagementbonus = new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalservicebonus = new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalguaranteebonus1= new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalguaranteebonus2= new UFDouble(UFDouble.ZERO_DBL);
         
         UFDouble totalspecialbonus= new UFDouble(UFDouble.ZERO_DBL);
         UFDouble totalallowancebonus= new UFDouble(UFDouble.ZERO_DBL);
         
         
         UFDouble totalfunction_bonus = new UFDouble(UFDouble.ZERO_DBL); 
         UFDouble totalmanage_jsbonus = new UFDouble(UFDouble.ZERO_DBL);  
         UFDouble totalmanage_bdamount = new UFDouble(UFDouble.ZERO_DBL); 
         UFDouble totalshare_bonus = new UFDouble(UFDouble.ZERO_DBL);
         
		 for (int i = 0; i < list.size(); i++) {
			 Vector<Object> v = new Vector<Object>();
			 // Each row holds 27 values in QueryData's select order: 0 is the paid month count,
			 // 1-9 are text and date fields, and 10-26 are amounts.
			 Object[] objects = (Object[])list.get(i);
			 //行号
			 v.add(i+1);
			 for (int j = 0; j < objects.length; j++) {
				 // A month count of zero is blanked so the cell shows empty instead of 0.
				 if(j == 0) {
					 if (objects[j] != null) {
						if (Integer.parseInt(objects[j].toString()) == 0) {
							objects[j] = null;
						}
					 }
				 }
				 // Amounts are shown at scale 2, rounded half up, and zero amounts are
				 // blanked. This rewrite happens after the j==9 step, so the sums computed there
				 // read the raw database values.
				 if(j>9) {
					 if (objects[j] != null) {
						 UFDouble data = new UFDouble(String.valueOf(objects[j]));
						 if (MathTool.isZero(data)){
							   objects[j]=null;
						   }else{
							 objects[j] =  data.setScale(2, UFDouble.ROUND_HALF_UP);
							}
					 }
				 }
				 v.add(objects[j]);
				 // After the job end date (index 9) the four computed cells are inserted, so they
				 // line up under the total, fixed, floating and ratio titles before the raw
				 // amounts follow.
				 if(j == 9) {
					    UFDouble srzj = new UFDouble(UFDouble.ZERO_DBL);
					    UFDouble gdbf = new UFDouble(UFDouble.ZERO_DBL);
					    UFDouble fdbf = new UFDouble(UFDouble.ZERO_DBL);
					    UFDouble gfb = new UFDouble(UFDouble.ZERO_DBL);
					    
					    // A null amount counts as 0.00 so that one missing source still gives a
					    // total.
					    UFDouble bmcd = new UFDouble(objects[10] == null ? "0.00" : String.valueOf(objects[10]));
					    UFDouble yfdk  = new UFDouble(objects[11] == null ? "0.00" : String.valueOf(objects[11]));
					    UFDouble gsbt  = new UFDouble(objects[12] == null ? "0.00" : String.valueOf(objects[12]));
					    UFDouble zzbt  = new UFDouble(objects[13] == null ? "0.00" : String.valueOf(objects[13]));
					    UFDouble designbonus  = new UFDouble(objects[14] == null ? "0.00" : String.valueOf(objects[14]));
					    UFDouble marketbonus  = new UFDouble(objects[15] == null ? "0.00" : String.valueOf(objects[15]));
					    UFDouble awardsbonus  = new UFDouble(objects[16] == null ? "0.00" : String.valueOf(objects[16]));
					    
					    UFDouble managementbonus  = new UFDouble(objects[17] == null ? "0.00" : String.valueOf(objects[17]));
					    UFDouble servicebonus  = new UFDouble(objects[18] == null ? "0.00" : String.valueOf(objects[18]));
					    UFDouble guaranteebonus1  = new UFDouble(objects[19] == null ? "0.00" : String.valueOf(objects[19]));
					    UFDouble guaranteebonus2  = new UFDouble(objects[20] == null ? "0.00" : String.valueOf(objects[20]));
					    
					    UFDouble specialbonus  = new UFDouble(objects[21] == null ? "0.00" : String.valueOf(objects[21]));
					    UFDouble allowancebonus  = new UFDouble(objects[22] == null ? "0.00" : String.valueOf(objects[22]));
					    UFDouble function_bonus  = new UFDouble(objects[23] == null ? "0.00" : String.valueOf(objects[23]));
					    UFDouble manage_jsbonus  = new UFDouble(objects[24] == null ? "0.00" : String.valueOf(objects[24]));
					    UFDouble manage_bdamount  = new UFDouble(objects[25] == null ? "0.00" : String.valueOf(objects[25]));
					    UFDouble share_bonus  = new UFDouble(objects[26] == null ? "0.00" : String.valueOf(objects[26]));
					   
					   
					    
						// Fixed = department cost + advance deduction + company subsidy +
						// qualification subsidy; floating = the 13 bonus columns. Example:
						// 8000+0+1000+1000 = 10000 fixed and 2500 floating give a total of 12500,
						// a ratio of 0.25 and the text "25.00%".
						gdbf = bmcd.add(yfdk).add(gsbt).add(zzbt);
						fdbf = designbonus.add(marketbonus).add(awardsbonus).add(managementbonus)
						.add(servicebonus).add(guaranteebonus1).add(guaranteebonus2).add(specialbonus)
						.add(allowancebonus).add(function_bonus).add(manage_jsbonus).add(manage_bdamount)
						.add(share_bonus);
						
						srzj = gdbf.add(fdbf);
						// The ratio is computed only when both parts are non-zero, so a missing
						// fixed part never divides by zero; otherwise it stays 0.
						if (!MathTool.isZero(fdbf) && !MathTool.isZero(gdbf)) {
							gfb = fdbf.div(gdbf);
						}
						// A zero total leaves the four computed cells blank but still adds them,
						// which keeps the row at 32 cells.
						if (MathTool.isZero(srzj)) {
							v.add(null);
							v.add(null);
							v.add(null);
							v.add(null);
                            
						} else {
							// 保留小数点后两位
							DecimalFormat df = new DecimalFormat("0.00");
							// 乘以100表示转换为百分数
							String result = df.format(gfb.multiply(100.0).doubleValue());
							v.add(srzj.setScale(2, UFDouble.ROUND_HALF_UP));
							v.add(gdbf.setScale(2, UFDouble.ROUND_HALF_UP));
							v.add(fdbf.setScale(2, UFDouble.ROUND_HALF_UP));
							// 添加百分比符号
							v.add(result + "%");
							
						}
						//收入总计
						totalsrzj = totalsrzj.add(srzj);
						//固定部分
						totalgdbf = totalgdbf.add(gdbf);
						//浮动部分
						totalfdbf = totalfdbf.add(fdbf);
						
						//部门承担
						totalbmcd = totalbmcd.add(bmcd);
						//预发待扣
						 totalyfdk = totalyfdk.add(yfdk);
						 //公司补贴
						 totalgsbt = totalgsbt.add(gsbt);
						 //资质补贴
						 totalzzbt = totalzzbt.add(zzbt);
						 //设计奖金
						 totaldesignbonus = totaldesignbonus.add(designbonus);
						 //市场奖金
						 totalmarketbonus = totalmarketbonus.add(marketbonus);
						 //获奖项目设计奖励
						 totalawardsbonus = totalawardsbonus.add(awardsbonus);
						 //管理团队奖金
						totalmanagementbonus = totalmanagementbonus.add(managementbonus);
						
						//大客户经理奖金
						totalservicebonus = totalservicebonus.add(servicebonus);
						//所级人员保底补差
						totalguaranteebonus1 = totalguaranteebonus1.add(guaranteebonus1);
						//设计人员保底补差
						 totalguaranteebonus2= totalguaranteebonus2.add(guaranteebonus2);
						//技术管理奖金
						 totalspecialbonus= totalspecialbonus.add(specialbonus);
						 //管理预算相关补贴
						 totalallowancebonus= totalallowancebonus.add(allowancebonus);
						 
						 
						 //总师，职能人员奖金
						 totalfunction_bonus = totalfunction_bonus.add(function_bonus); 
						 //公司级管理计算奖金
						 totalmanage_jsbonus = totalmanage_jsbonus.add(manage_jsbonus);  
						 //公司级管理者保底补差
						 totalmanage_bdamount = totalmanage_bdamount.add(manage_bdamount);
						 //分红
						 totalshare_bonus = totalshare_bonus.add(share_bonus);
					}
				  }
			  // Rows appear in the query's order: employee code, then job start date.
			  vresult.add(v);
			 }
		 //合计添加一行数据
		 Vector<Object> vTotal = new Vector<Object>();
		 vTotal.add("合计");
		 vTotal.add(null);//发放月数
		 vTotal.add(null);//员工号
		 vTotal.add(null);//姓名
		 vTotal.add(null);//成本归属公司
		 vTotal.add(null);//成本归属部门
		 vTotal.add(null);//岗位
		 vTotal.add(null);//激励类型
		 vTotal.add(null);//主职/兼职
		 vTotal.add(null);//该岗位起始日期
		 vTotal.add(null);//该岗位结束日期
		 //各种总计
		 vTotal.add(totalsrzj.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalgdbf.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalfdbf.setScale(2, UFDouble.ROUND_HALF_UP));
		//固浮比 = 浮动部分合计 / 固定部分合计
		UFDouble totalgfb = MathTool.isZero(totalfdbf) || MathTool.isZero(totalgdbf) ? UFDouble.ZERO_DBL : totalfdbf.div(totalgdbf);
		//保留小数点后两位
		DecimalFormat df = new DecimalFormat("0.00");
		//乘以100表示转换为百分数
		String result = df.format(totalgfb.multiply(100.0).doubleValue());
		 vTotal.add(result + "%");
		 
		 //各种合计
		 vTotal.add(totalbmcd.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalyfdk.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalgsbt.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalzzbt.setScale(2, UFDouble.ROUND_HALF_UP));
		 
		 vTotal.add(totaldesignbonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalmarketbonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalawardsbonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalmanagementbonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalservicebonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalguaranteebonus1.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalguaranteebonus2.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalspecialbonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalallowancebonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 
		 vTotal.add(totalfunction_bonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalmanage_jsbonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalmanage_bdamount.setScale(2, UFDouble.ROUND_HALF_UP));
		 vTotal.add(totalshare_bonus.setScale(2, UFDouble.ROUND_HALF_UP));
		 vresult.add(vTotal);
		 // A new model replaces the old one on every query, so earlier results are dropped.
		 model.setDataVector(vresult, vTitle);
		 tablepanel.getTable().setModel(model);
		 tablepanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		 // With auto-resize off, the fixed widths below apply and the wide table
		 // scrolls horizontally.
		 tablepanel.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		 tablepanel.getTable().setColumnWidth(
				 new int[] { 50, 50, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150 , 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150});
		}
			
	/**
	 * @Description 导出
	 **/
	private void onoutput() {
		// The dialog gets this panel as owner and the shared table pane as its data; a
		// cancelled dialog returns early, and otherwise the method simply ends once the dialog closes.
		CostOutputDialog costDlg = new CostOutputDialog(this, getTablePanel());
		if (costDlg.showModal() == UIDialog.ID_CANCEL) {
			return;
		}
	}

	/**   
	 * @Description 将Object[]转换为Vector
	 * @param objArray
	 * @return
	 **/
	public Vector<Object> convertToVector(Object[] objArray) {
		// Returns null for a null array; otherwise copies the elements in order into a Vector
		// sized to the array, as NCTableModel expects for column titles.
		if (objArray == null) {
			return null;
		}
		Vector<Object> v = new Vector<Object>(objArray.length);
		for (int i = 0; i < objArray.length; i++) {
			v.addElement(objArray[i]);
		}
		return v;

	}
	/**   
	 * @Description 比较期间获取期间内的年、月
	 * @param startDate 开始期间
	 * @param endDate 结束期间
	 * @return 期间条件集合
	 **/
	private static Map<String, String> getDateIntervalsql(Date startDate, Date endDate) {
		// 判断开始时间是否大于结束时间
		if (startDate.compareTo(endDate) == 1) {
			// Date.compareTo returns 1 only when the start is strictly after the end, so an equal
			// start and end is one valid month.
			ExceptionUtils.wrappBusinessException("开始期间不能大于结束期间!");
		}
		// 获取开始月份和结束月份
		Calendar startCal = Calendar.getInstance();
		startCal.setTime(startDate);

		// Walks the months; it starts at the parsed start date, the first of a month at midnight,
		// so it can land exactly on the end date.
		Calendar currentCal = Calendar.getInstance();
		currentCal.setTime(startDate);

		// Three month lists in the same " in ('yyyymm',...)" form, one for each data source that
		// QueryData queries.
		StringBuffer wa_periodin = new StringBuffer();
		StringBuffer query_year_monthin = new StringBuffer();
		StringBuffer allin = new StringBuffer();
		allin.append(" in (");
		wa_periodin.append(" in (");
		query_year_monthin.append(" in (");
		// 循环遍历开始月份和结束月份之间的每一个月
		while (currentCal.getTime().before(endDate) || currentCal.getTime().equals(endDate)) {
			// 获取当前月份
			int year = currentCal.get(Calendar.YEAR);
			int month = currentCal.get(Calendar.MONTH) + 1; // 注意：月份从0开始，需加1
			// 格式化年月字符串（YYYYMM）
			String yearMonthStr = String.format("%04d%02d", year, month);
			// 判断年月并追加到相应字符串
			if (year == 2023) {
				//2023年6月及之前的数据查PRIM2023
				if (month <= 6) {
					query_year_monthin.append("'" + yearMonthStr + "',");
				//2023年6月之后的数据查hr_laborcost
				} else {
					wa_periodin.append("'" + yearMonthStr + "',");
				}
			} else {
				query_year_monthin.append("'" + yearMonthStr + "',");
				wa_periodin.append("'" + yearMonthStr + "',");
			}
			// allin gets every month in the range, whatever its year.
			allin.append("'" + yearMonthStr + "',");
			// 将日期推进到下一个月
			currentCal.add(Calendar.MONTH, 1);
			// Resetting to day 1 keeps each step on the first of a month at midnight, so the
			// equals test can match the end date.
			currentCal.set(Calendar.DAY_OF_MONTH, 1); // 注意：每个月的第一天
		}
		// 去除最后一个逗号并添加右括号
		if (wa_periodin.substring(wa_periodin.length() - 1).equals("(")) {
			wa_periodin.append("'1111'");
		} else {
			wa_periodin.deleteCharAt(wa_periodin.length() - 1);
		}
		wa_periodin.append(")");
		
		// 去除最后一个逗号并添加右括号
		if (query_year_monthin.substring(query_year_monthin.length() - 1).equals("(")) {
			query_year_monthin.append("'1111'");
		} else {
			query_year_monthin.deleteCharAt(query_year_monthin.length() - 1);
		}
		query_year_monthin.append(")");
		
		// 去除最后一个逗号并添加右括号
		allin.deleteCharAt(allin.length() - 1);
		allin.append(")");
		// 结果封装为Map
		Map<String, String> map = new HashMap<>();
		map.put("wa_periodin", wa_periodin.toString()); //hr_laborcost的期间集合
		map.put("query_year_monthin", query_year_monthin.toString());//PRIM2023的期间集合
		map.put("allin", allin.toString());//开始到结束期间集合
		return map;
	}
	/**   
	 * @Description 查询数据
	 * @param startPeriod 开始期间
	 * @param endPeriod 结束期间
	 * @param psncode 人员编号
	 * @param psnname 人员名称
	 * @param codeTypein 激励类型
	 * @return 
	 * @throws BusinessException 
	 **/
	private ArrayList<Object> QueryData(String codein, String startPeriod, String endPeriod,Map<String, String> map,String psncode,String psnname,String codeTypein) throws BusinessException {
		// Builds a single statement. An outer select sums a UNION ALL of two branches: cost-based
		// amounts per job record, and bonus amounts from a linked view. The ? placeholders are
		// bound in text order: bonus window (end, start), code, name, job window (end, start),
		// then code and name again for the second branch. Any new placeholder must keep the
		// addParam calls in that order.
		StringBuffer sql = new StringBuffer();
		SQLParameter param = new SQLParameter();
		// The 27 output columns and their order are what calcula's indices 0-26 rely on.
		sql.append(" SELECT  ");
		sql.append(" sum( ffyf ) AS ffyf,");
		sql.append(" psncode,");
		sql.append(" psnname,");
		sql.append(" hrorgname,");
		sql.append(" deptname,");
		sql.append(" postname,");
		sql.append(" defname,");
		sql.append(" ismainjob,");
		sql.append(" begindate,");
		sql.append(" enddate,");
		sql.append(" sum( bmcd ) AS bmcd,");
		sql.append(" sum( yfdk ) AS yfdk,");
		sql.append(" sum( gsbt ) AS gsbt,");
		sql.append(" sum( zzbt ) AS zzbt,");
		sql.append(" sum( designbonus ) AS designbonus,");
		sql.append(" sum( marketbonus ) AS marketbonus,");
		sql.append(" sum( awardsbonus ) AS awardsbonus,");
		// The management bonus is reduced by the advance deduction, with a missing side counted as
		// 0. Example: 5000 - 1200 = 3800. yfdk itself is still reported separately and counted in
		// the fixed part.
		sql.append(" COALESCE( sum( managementbonus ), 0 ) - COALESCE( sum( yfdk ), 0 ) AS managementbonus,");
		sql.append(" sum( servicebonus ) AS servicebonus,");
		sql.append(" sum( guaranteebonus1 ) AS guaranteebonus1,");
		sql.append(" sum( guaranteebonus2 ) AS guaranteebonus2,");
		sql.append(" sum( specialbonus ) AS specialbonus,");
		sql.append(" sum( allowancebonus ) AS allowancebonus,");
		sql.append(" sum( function_bonus ) AS function_bonus,");
		sql.append(" sum( manage_jsbonus ) AS manage_jsbonus,");
		sql.append(" sum( manage_bdamount ) AS manage_bdamount,");
		sql.append(" sum( share_bonus ) AS share_bonus");
		sql.append(" FROM(");
		sql.append(" SELECT");
		sql.append(" CASE ");
		// Within each name, organization, department and post partition, only the job record with
		// the latest begindate carries amounts; older records get NULL. This way, several job
		// records that join the same cost aggregates do not repeat the money. The month count adds
		// the distinct months found in both cost sources.
		sql.append(" \tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append(" \tCOALESCE( laborcost_table.count, 0 ) + COALESCE( PRIM2023_table.count, 0 )");
		sql.append(" END AS ffyf,");
		sql.append(" \thi_psnjob.clerkcode AS psncode,");
		sql.append(" \tbd_psndoc.name AS psnname,");
		sql.append(" \torg_hrorg.name AS hrorgname,");
		sql.append(" \torg_dept.name AS deptname,");
		// The displayed post and incentive type come from om_posts (through jobglbdef30), while
		// the partitions and cost joins use om_post (through pk_post).
		sql.append(" \tom_posts.postname AS postname,");
		sql.append(" \tbd_defdoc.name AS defname,");
		sql.append(" CASE");
		sql.append(" \t\thi_psnjob.ismainjob");
		sql.append(" \t\tWHEN 'Y' THEN");
		sql.append(" \t\t'主职' ELSE '兼职'");
		sql.append(" END AS ismainjob,");
		sql.append(" \thi_psnjob.begindate AS begindate,");
		sql.append(" \thi_psnjob.enddate AS enddate,");
		sql.append(" CASE");
		sql.append(" \tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append(" \t\tCOALESCE(laborcost_table.bmcd, 0) + COALESCE(PRIM2023_table.bmcd, 0)");
		sql.append(" END AS bmcd,");
		sql.append(" CASE");
		sql.append(" \tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		// yfdk combines the design and management advance deductions from both cost sources.
		sql.append(" \t\tCOALESCE(laborcost_table.sjyfdk, 0) + COALESCE(PRIM2023_table.sjyfdk, 0) + COALESCE(laborcost_table.glyfdk, 0)+ COALESCE( PRIM2023_table.glyfdk, 0 )");
		sql.append(" \t\tEND AS yfdk,");
		sql.append(" CASE");
		sql.append(" \tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append(" \t\tCOALESCE(laborcost_table.gsbt, 0) + COALESCE(PRIM2023_table.gsbt, 0)");
		sql.append(" END AS gsbt,");
		sql.append(" CASE");
		sql.append(" \tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append(" \tCOALESCE(laborcost_table.zzbt, 0) + COALESCE(PRIM2023_table.zzbt, 0)");
		sql.append(" END AS zzbt,");
		// These bonus columns are NULL here and are filled only by the second branch.
		sql.append(" NULL AS designbonus,");
		sql.append(" NULL AS marketbonus,");
		sql.append(" NULL AS awardsbonus,");
		sql.append(" NULL AS managementbonus,");
		sql.append(" NULL AS servicebonus,");
		sql.append(" NULL AS guaranteebonus1,");
		sql.append(" NULL AS guaranteebonus2,");
		sql.append(" NULL AS specialbonus,");
		sql.append(" NULL AS allowancebonus,");
		sql.append(" CASE");
		// The th_bonus sums also go only on the latest job record of each partition.
		sql.append("\tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append("\tbonus_table.function_bonus");
		sql.append(" END AS function_bonus,");
		sql.append(" CASE");
		sql.append("\tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append("\tbonus_table.manage_jsbonus");
		sql.append(" END AS manage_jsbonus,");
		sql.append(" CASE");
		sql.append("\tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append("\tbonus_table.manage_bdamount");
		sql.append(" END AS manage_bdamount,");
		sql.append(" CASE");
		sql.append("\tWHEN ROW_NUMBER ( ) OVER ( PARTITION BY bd_psndoc.name, org_hrorg.name, org_dept.name, om_post.postname ORDER BY hi_psnjob.begindate DESC ) = 1 THEN");
		sql.append(" \tbonus_table.share_bonus");
		sql.append(" END AS share_bonus");
		sql.append(" FROM");
		sql.append(" \t\tbd_psndoc bd_psndoc");
		sql.append(" LEFT JOIN hi_psnjob hi_psnjob ON bd_psndoc.pk_psndoc = hi_psnjob.pk_psndoc");
		sql.append(" LEFT JOIN org_adminorg org_hrorg ON hi_psnjob.pk_org = org_hrorg.pk_adminorg");
		sql.append(" LEFT JOIN org_dept org_dept ON hi_psnjob.pk_dept = org_dept.pk_dept");
		sql.append(" LEFT JOIN om_post om_post ON hi_psnjob.pk_post = om_post.pk_post");
		sql.append(" LEFT JOIN om_post om_posts ON hi_psnjob.jobglbdef30 = om_posts.pk_post");
		sql.append(" LEFT JOIN bd_defdoc bd_defdoc ON om_posts.glbdef1 = bd_defdoc.pk_defdoc");
		//奖金表
		sql.append(" LEFT JOIN (");
		sql.append("\t\tSELECT");
		sql.append(" \t\t\t\tvdef1,");
		sql.append(" \t\t\t\tcost_corp,");
		sql.append(" \t\t\t\tcost_dept,");
		sql.append(" \t\t\t\tpostname,");
		sql.append(" \t\t\t\tsum(function_bonus) as function_bonus,");
		sql.append(" \t\t\t\tsum(manage_jsbonus) as manage_jsbonus,");
		sql.append(" \t\t\t\tsum(manage_bdamount) as manage_bdamount,");
		sql.append(" \t\t\t\tsum(share_bonus) as share_bonus");
		sql.append(" \t\tFROM");
		sql.append(" \t\t\t\tth_bonus");
        sql.append("        WHERE");
        sql.append("        \t\tdr = '0'  AND (SUBSTR(workcycle_begin, 1, 7) <= ? AND SUBSTR(workcycle_end, 1, 7) >= ?) GROUP BY vdef1,cost_corp,cost_dept,postname");
        // End period first, then start period, in the order of the two ? above.
        param.addParam(endPeriod);
        param.addParam(startPeriod);
        sql.append(" \t)bonus_table ON hi_psnjob.clerkcode = bonus_table.vdef1");
        sql.append("\tAND COALESCE(org_hrorg.name,'N') = COALESCE(bonus_table.cost_corp,'N')");
        sql.append("\tAND COALESCE(org_dept.name,'N') = COALESCE(bonus_table.cost_dept,'N')");
        sql.append("\tAND COALESCE(om_post.postname,'N') = COALESCE(bonus_table.postname,'N')");
		// hr_laborcost aggregate per worker, organization, department and post, matched to the job
		// record by primary keys, one column per outlay type; count is the number of distinct wage
		// periods.
		sql.append(" LEFT JOIN (");
		sql.append(" \t\tSELECT");
		sql.append(" \t\t\t\tworkercode,cost_org,cost_dept,post,");
		sql.append(" \t\t\t\tSUM( CASE WHEN outlaytype = '部门承担人力成本' THEN decimalmny END ) AS bmcd,");
		sql.append(" \t\t\t\tSUM( CASE WHEN outlaytype = '设计预发待扣' THEN decimalmny END ) AS sjyfdk,");
		sql.append(" \t\t\t\tSUM( CASE WHEN outlaytype = '管理预发待扣' THEN decimalmny END ) AS glyfdk,");
		// Company management costs whose wage type is the qualification subsidy are left out of
		// gsbt because zzbt collects them, so they are not counted twice.
		sql.append(" \t\t\t\tSUM( CASE WHEN outlaytype = '公司管理费用' AND wa_type <> '资质补贴' THEN decimalmny END ) AS gsbt,");
		sql.append(" \t\t\t\tSUM( CASE WHEN wa_type = '资质补贴' THEN decimalmny END ) AS zzbt,");
		sql.append(" \t\t\t\tSUM( CASE WHEN outlaytype in('部门承担人力成本','设计预发待扣','管理预发待扣','公司管理费用','其他公司管理费用','经济补偿金部门','经济补偿金公司') THEN decimalmny END) AS GDBF,");
		sql.append("                COUNT(DISTINCT wa_period) AS count");
		sql.append(" \t\tFROM");
		sql.append(" \t\t\t\thr_laborcost");
        sql.append("        WHERE");
        // Only the months routed to this source by getDateIntervalsql are read.
        sql.append("        \t\tdr = 0 AND wa_period "+map.get("wa_periodin"));
		sql.append(" \t\tGROUP BY");
		sql.append(" \t\t\t\tworkercode,cost_org,cost_dept,post");
		sql.append(" ) laborcost_table ON hi_psnjob.clerkcode = laborcost_table.workercode");
		sql.append("\tAND COALESCE( org_hrorg.pk_adminorg, 'N' ) = COALESCE( laborcost_table.cost_org, 'N' )");
		sql.append("\tAND COALESCE( org_dept.pk_dept, 'N' ) = COALESCE( laborcost_table.cost_dept, 'N' )");
		sql.append("\tAND COALESCE( om_post.pk_post, 'N' ) = COALESCE( laborcost_table.post, 'N' )");
		// PRIM2023 aggregate, matched by organization name, department code and post name rather
		// than by keys.
		sql.append(" LEFT JOIN (");
		sql.append(" \t\tSELECT");
		sql.append(" \t\t\t\tclerk_code,company,deptcode,position,");
		sql.append(" \t\t\t\tSUM( CASE WHEN cost_category = '部门承担人力成本' THEN amount END ) AS bmcd,");
		sql.append(" \t\t\t\tSUM( CASE WHEN cost_category = '设计预发待扣' THEN amount END ) AS sjyfdk,");
		sql.append(" \t\t\t\tSUM( CASE WHEN cost_category = '管理预发待扣' THEN amount END ) AS glyfdk,");
		sql.append(" \t\t\t\tSUM( CASE WHEN cost_category = '公司管理费用' THEN amount END ) AS gsbt,");
		sql.append(" \t\t\t\tSUM( CASE WHEN cost_category = '资质补贴' THEN amount END ) AS zzbt,");
		sql.append(" \t\t\t\tSUM( CASE WHEN cost_category in('部门承担人力成本','设计预发待扣','管理预发待扣','公司管理费用','其他公司管理费用','经济补偿金部门','经济补偿金公司') THEN amount END) AS GDBF,");
		sql.append("                COUNT(DISTINCT query_year_month) AS count");
		sql.append(" \t\tFROM");
		sql.append(" \t\t\t\tEMPLOYEE_SALARY_PRIM2023");
        sql.append("        WHERE");
        // Months are compared as yyyymm text against the query_year_monthin list.
        sql.append("        \t\tTO_CHAR(query_year_month, 'YYYYMM') "+map.get("query_year_monthin"));
		sql.append(" \t\tGROUP BY");
		sql.append(" \t\t\t\tclerk_code,company,deptcode,position");
		sql.append(" ) PRIM2023_table ON hi_psnjob.clerkcode = PRIM2023_table.clerk_code");
		sql.append("\tAND COALESCE( org_hrorg.name, 'N' ) = COALESCE( PRIM2023_table.company, 'N' )");
		sql.append("\tAND COALESCE( org_dept.code, 'N' ) = COALESCE( PRIM2023_table.deptcode, 'N' )");
		sql.append("\tAND COALESCE( om_post.postname, 'N' ) = COALESCE( PRIM2023_table.position, 'N' )");
        // Both branches drop deleted rows and the post named 发薪人员, and keep only the selected
        // organization codes.
        sql.append(" WHERE");
        sql.append(" \t\tbd_psndoc.dr = 0 AND hi_psnjob.dr = 0");
        sql.append("        AND om_posts.postname <> '发薪人员'");
        sql.append("        AND org_hrorg.code "+codein);
        //员工编码
        if (psncode != null && !"".equals(psncode)) {
        	sql.append(" \tAND\thi_psnjob.clerkcode = ?");
        	param.addParam(psncode);
		}
        //员工姓名
        if (psnname != null && !"".equals(psnname)) {
        	sql.append(" \tAND\tbd_psndoc.name = ?");
        	param.addParam(psnname);
		}
        //岗位属性
        if (codeTypein != null && !"".equals(codeTypein)) {
        	sql.append("   AND  " + codeTypein);
		}
        //时间范围
        sql.append(" AND (( SUBSTR( hi_psnjob.begindate, 1, 7 ) <= ? AND SUBSTR( hi_psnjob.enddate, 1, 7 ) >= ? )OR ( enddate IS NULL ) ) ");
        param.addParam(endPeriod);
        param.addParam(startPeriod);
        // Second branch: bonus amounts from the v_nc_qysr view over a database link, with the cost
        // columns NULL so the outer sum keeps both sources apart.
        sql.append(" UNION ALL");
        sql.append(" SELECT");
        sql.append("\tNULL AS ffyf,");
        sql.append("\thi_psnjob.clerkcode AS psncode,");
        sql.append("\tbd_psndoc.name AS psnname,");
        sql.append("\torg_hrorg.name AS hrorgname,");
        sql.append("\torg_dept.name AS deptname,");
        sql.append("\tom_posts.postname AS postname,");
        sql.append("\tbd_defdoc.name AS defname,");
        sql.append("\tCASE hi_psnjobs.ismainjob WHEN 'Y' THEN '主职' WHEN 'N' THEN '兼职' END AS ismainjob,");
        sql.append("\thi_psnjobs.begindate AS begindate,");
        sql.append("\thi_psnjobs.enddate AS enddate,");
        sql.append("\tNULL AS bmcd,");
        sql.append("\tNULL AS yfdk,");
        sql.append("\tNULL AS gsbt,");
        sql.append("\tNULL AS zzbt,");
        sql.append("\tsum( designbonus ) AS designbonus,");
        sql.append("\tsum( marketbonus ) AS marketbonus,");
        sql.append("\tsum( awardsbonus ) AS awardsbonus,");
        sql.append("\tsum( managementbonus ) AS managementbonus,");
        sql.append("\tsum( servicebonus ) AS servicebonus,");
        sql.append("\tsum( guaranteebonus1 ) AS guaranteebonus1,");
        sql.append("\tsum( guaranteebonus2 ) AS guaranteebonus2,");
        sql.append("\tsum( specialbonus ) AS specialbonus,");
        sql.append("\tsum( allowancebonus ) AS allowancebonus,");
        sql.append("\tNULL AS function_bonus,");
        sql.append("\tNULL AS manage_jsbonus,");
        sql.append("\tNULL AS manage_bdamount,");
        sql.append("\tNULL AS share_bonus");
        sql.append("\tFROM");
        sql.append("\t\tthsj.v_nc_qysr @THSJ_PM_DBLINK v_nc_qysr");
        sql.append("\t\tLEFT JOIN bd_psndoc bd_psndoc ON v_nc_qysr.psndoc_id = bd_psndoc.pk_psndoc");
        // Keeps one hi_psnjob row per clerk code, so joining a person's code does not multiply the
        // view rows.
        sql.append("\t\tLEFT JOIN ( SELECT pk_psndoc, clerkcode, ROW_NUMBER ( ) OVER ( PARTITION BY clerkcode ORDER BY clerkcode ) AS rn FROM hi_psnjob ) hi_psnjob ON bd_psndoc.pk_psndoc = hi_psnjob.pk_psndoc AND hi_psnjob.rn = 1");
        sql.append("\t\tLEFT JOIN org_adminorg org_hrorg ON v_nc_qysr.costcomid = org_hrorg.pk_adminorg");
        sql.append("\t\tLEFT JOIN org_dept org_dept ON v_nc_qysr.costdeptid = org_dept.pk_dept");
        sql.append("\t\tLEFT JOIN om_post om_post1 ON v_nc_qysr.position = om_post1.pk_post");
		sql.append(" \t\tLEFT JOIN om_post om_posts ON v_nc_qysr.basepostid = om_posts.pk_post");
		sql.append(" \t\tLEFT JOIN bd_defdoc bd_defdoc ON om_posts.glbdef1 = bd_defdoc.pk_defdoc");
        // Latest job record (by begindate) for each person, organization, department and base
        // post; it supplies the main/part-time flag and the job dates shown for bonus rows.
        sql.append("\t\tLEFT JOIN (");
        sql.append("\t\tSELECT pk_psndoc, pk_org, pk_dept, jobglbdef30, begindate, enddate, ismainjob, ");
        sql.append("\t\tROW_NUMBER() OVER (PARTITION BY pk_psndoc, pk_org, pk_dept, jobglbdef30 ORDER BY begindate DESC) AS rn");
        sql.append("\t\tFROM hi_psnjob");
        sql.append("\t\t) hi_psnjobs ON v_nc_qysr.psndoc_id = hi_psnjobs.pk_psndoc");
        sql.append("\t\tAND v_nc_qysr.costcomid = hi_psnjobs.pk_org");
        sql.append("\t\tAND v_nc_qysr.costdeptid = hi_psnjobs.pk_dept");
        sql.append("\t\tAND v_nc_qysr.basepostid = hi_psnjobs.jobglbdef30");
        sql.append("\t\tAND hi_psnjobs.rn = 1");
        sql.append(" \tWHERE");
        // The bonus view is filtered on every month in the range, without the 2023 split.
        sql.append("\tv_nc_qysr.costpaydate "+map.get("allin"));
        sql.append("\tAND om_posts.postname <> '发薪人员' ");
        sql.append("    AND org_hrorg.code "+codein);
        //员工编码
        if (psncode != null && !"".equals(psncode)) {
            sql.append( " \tAND\thi_psnjob.clerkcode = ?");
            param.addParam(psncode);
        }
        //员工姓名
        if (psnname != null && !"".equals(psnname)) {
            sql.append(" \tAND\tbd_psndoc.name = ?");
            param.addParam(psnname);
        }
        //岗位属性
        if (codeTypein != null && !"".equals(codeTypein)) {
            sql.append("   AND  " + codeTypein);
        }
        // Bonus amounts are summed per employee and job key before the outer grouping.
        sql.append(" GROUP BY");
        sql.append(" hi_psnjob.clerkcode,");
        sql.append(" bd_psndoc.name,");
        sql.append(" org_hrorg.name, ");
        sql.append(" org_dept.name, ");
        sql.append(" om_posts.postname,");
        sql.append(" bd_defdoc.name,");
        sql.append(" hi_psnjobs.begindate,");
        sql.append(" hi_psnjobs.enddate,");
        sql.append(" hi_psnjobs.ismainjob");
        // Rows from the two branches merge into one report line only when all nine keys match,
        // including the job start and end dates. Results are ordered by employee code, then start
        // date.
        sql.append(" ) GROUP BY psncode,psnname,hrorgname,deptname,postname,defname,ismainjob,begindate,enddate  ORDER BY psncode,begindate");
		// ArrayListProcessor returns each row as an Object[] in select order, which calcula casts
		// and reads by index.
		return  (ArrayList) iuap.executeQuery(sql.toString(), param, new ArrayListProcessor());
	}
	
	/**
	 * 验证激励类型
	 * @param userCode
	 * @return 管理员或系统管理岗
	 * @throws Exception
	 */
    private String queryDftDocUser(String userCode) throws Exception {
        // Looks for an enabled document (enablestate '2') whose code equals the user code in
        // document lists THJTGL or THZGSGL. A null result means no match, and onButtonClicked then
        // keeps the exact code list.
        String sql =  "select pk_defdoc from bd_defdoc where pk_defdoclist in(select pk_defdoclist from bd_defdoclist where code in ('THJTGL','THZGSGL')) and enablestate ='2' and code = ?";
        SQLParameter param = new SQLParameter();
        param.addParam(userCode);
        String pk_defdoc = (String)iuap.executeQuery(sql, param, new ColumnProcessor());
        return pk_defdoc;
    }

    private static String toSqlLiteral(String value) {
        // Wraps the value in single quotes and doubles any quote inside it, e.g. O'X becomes
        // 'O''X'; a null value becomes 'null' through String.valueOf.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
}
