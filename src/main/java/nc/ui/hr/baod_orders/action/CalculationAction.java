/*
 * Computes settlement amounts on a bill card when the calculate button is pressed. doAction reads
 * head fields, derives a day ratio and this period's payable amount, then gathers paid salary,
 * paid and pending bonuses and a prorated performance bonus through the query methods, and writes
 * each result back to head items. getSalary and getYearSalary return monthly rows keyed by
 * wa_period, which doAction prorates at the start and finish months. getpaidBonus and
 * getPendingBonus read bonus views through a database link, and getManageBonus sums bonuses
 * matching the card's organisation, department and post. The editor must be injected first.
 */
package nc.ui.hr.baod_orders.action;

import com.alibaba.fastjson.JSONObject;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.hr.utils.SpecialDataUtil;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.jdbc.framework.processor.MapProcessor;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.editor.BillForm;
import nc.ui.uif2.model.AbstractUIAppModel;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

/**
 * Keeps no per-run state: every intermediate amount is a local of doAction. The only fields are
 * the injected model and editor, the query service and three date formatters whose patterns
 * (yyyy-MM, yyyy-MM-dd, yyyyMM) match the period keys used in the queries.
 */
public class  CalculationAction  extends NCAction {


	private static final long serialVersionUID = 4674049033067277460L;
	
	/**
	 * Set through setModel, which also registers this action as a listener on it; doAction itself
	 * never reads the model.
	 */
	private AbstractUIAppModel model;
	
	/**
	 * Must be injected before doAction or getManageBonus runs, because both dereference it without
	 * a null check to read and write head items.
	 */
	public BillForm editor;

	
	/**
	 * Resolved once when the action is constructed; every query in this class runs through it with
	 * bound SQLParameter values and a processor that shapes the result.
	 */
	private IUAPQueryBS bs = NCLocator.getInstance().lookup(IUAPQueryBS.class);
	//截止时间格式
	private SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
	//时间格式
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	//年月格式
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");

	
	public CalculationAction(){
		setCode("calculationAction");
		setBtnName("计算");
	}
	
	
	public BillForm getEditor() {
		return editor;
	}


	public void setEditor(BillForm editor) {
		this.editor = editor;
	}


	public AbstractUIAppModel getModel() {
		return this.model;
	}
	
	public void setModel(AbstractUIAppModel model) {
		this.model = model;
		// Registering here ties listener setup to injection, so each model passed in gets this
		// action added as a listener.
		this.model.addAppEventListener(this);
	}
	
	/**
	 * Order matters. Editing is stopped and required fields are validated before any value is
	 * read, so the latest typed values are used. The ratio and this_amount come first, then paid
	 * salary (which also yields the adjustment attrname), then paid bonuses scaled by vchangerate,
	 * then pending bonuses. The subsidy and totals come last because they depend on every earlier
	 * value.
	 */
	@Override
	public void doAction(ActionEvent e) throws Exception {
		
		//节点停止编辑，防止数据改变未记录
		editor.getBillCardPanel().stopEditing();
		//判断必输项
		editor.getBillCardPanel().dataNotNullValidate();
		//职员编码
		String clerkcode=(String) editor.getBillCardPanel().getHeadItem("clerkcode").getValueObject();
		//请假日期
		UFDouble leave_days= new UFDouble(editor.getBillCardPanel().getHeadItem("leave_days").getValueObject().toString());
		//工作日期
		UFDouble work_days= new UFDouble(editor.getBillCardPanel().getHeadItem("work_days").getValueObject().toString());
		//基本工资
		UFDouble def9= new UFDouble(editor.getBillCardPanel().getHeadItem("def9").getValueObject().toString());
		//职务前保底金额
		UFDouble amountBefore= new UFDouble(editor.getBillCardPanel().getHeadItem("def11").getValueObject().toString());
		//职务后最终有效保底
		UFDouble amountAfter=(UFDouble) editor.getBillCardPanel().getHeadItem("bdamount").getValueObject();
		//判断职务后最终有效保底是否大于职务前保底
		if(amountAfter.compareTo(amountBefore)==1) {
			// Uses compareTo==1, so an after-position amount equal to the registered one passes;
			// only a larger one is rejected with this message.
			ExceptionUtils.wrappBusinessException("不可大于系统登记的保底金额");
		}
		//比例
		UFDouble days_ratio=new UFDouble(UFDouble.ZERO_DBL);
		//方案
		String scheme=(String) editor.getBillCardPanel().getHeadItem("scheme").getValueObject();
		//本月应发绩效
		UFDouble this_amount=new UFDouble(UFDouble.ZERO_DBL);
		//请假日期小于22天  比例等于(请假+工作)/基本工资
		if(leave_days.compareTo(new UFDouble(22))==-1) {
			// Under 22 leave days, scheme "1" divides leave plus work days by def9, and any other
			// scheme uses work days alone; at 22 or more, every scheme uses work days alone.
			// Example: leave 3, work 18, def9 22 and scheme "1" give 21/22 ≈ 0.9545, so an
			// amountAfter of 10000 yields this_amount ≈ 9545.45.
			if("1".equals(scheme)) {
				days_ratio=leave_days.add(work_days).div(def9);		
			}else {
				days_ratio=  work_days.div(def9);		
			}
		}else { //不小于22天  比例等于工作/基本工资
			days_ratio= work_days.div(def9);
		}
		//本月应发绩效等于原绩效 * 比例
		this_amount=amountAfter.multiply(days_ratio);
		//设置本月应发绩效
		editor.getBillCardPanel().setHeadItem("this_amount",this_amount );
		// The ratio is shown as a one-decimal percentage string, e.g. 0.9545 × 100 = 95.45…
		// formatted as "95.5%". Only this text goes to days_ratio, while this_amount keeps the
		// unrounded ratio.
		DecimalFormat df = new DecimalFormat("0.0");
		//比例
		String result = df.format(days_ratio.multiply(100.00).doubleValue());
		//设置比例
		editor.getBillCardPanel().setHeadItem("days_ratio",result+"%");
		//已发月薪
		UFDouble yfmonthly_pay=new UFDouble(UFDouble.ZERO_DBL);
		//调整金额
		UFDouble attrname=new UFDouble(UFDouble.ZERO_DBL);
		//开始周期
		UFDate start_cycle=(UFDate) editor.getBillCardPanel().getHeadItem("start_cycle").getValueObject();
		// Converted to java.util.Date so the interval SQL helper, the yyyyMM formatter and
		// Calendar arithmetic can use it.
		Date start_cycles = sdf.parse(start_cycle.toString());
		//截止周期
		UFDate finish_cycle=(UFDate) editor.getBillCardPanel().getHeadItem("finish_cycle").getValueObject();
		Date finish_cycles = sdf.parse(finish_cycle.toString());
		
		//查询期间月工资
		List<Map<String, String>> salaryListMap = getSalary(clerkcode,SpecialDataUtil.getDateIntervalsql("N", start_cycles, finish_cycles));
		//查询期间年终奖
		List<Map<String, String>> yearSalaryListMap = getYearSalary(clerkcode,SpecialDataUtil.getDateIntervalsql("Y", start_cycles, finish_cycles));
		// Year-end rows are appended to the monthly list so both kinds pass through the same
		// per-month handling below, matched by their yyyyMM wa_period.
		for(int i=0;i<yearSalaryListMap.size();i++) {
			salaryListMap.add(yearSalaryListMap.get(i));
		}
		// Each row falls into one case. The start month, when the period does not begin on day 1,
		// is prorated into yfmonthly_pay. Otherwise the finish month adds to attrname instead of
		// to the paid salary. Every other month is added in full. When start and finish
		// share a month, the work-day query covers just that span.
		for(int i=0;i<salaryListMap.size();i++) {
			//工资
			Map<String,String> map=salaryListMap.get(i);
			//对方接口
			JSONObject jsonObject = null;
			//判断开始时间下的月份  同时  开始周期不是月初
			if(formatter.format(start_cycles).equals(map.get("wa_period")) && !(start_cycle.getDay()==1)) {
				//判断开始年同截止年   同时     开始月同截止月的
				if(start_cycle.getYear()==finish_cycle.getYear()&& start_cycle.getMonth()==finish_cycle.getMonth()) {
					//调用对方接口   开始工作日  截止工作日
					jsonObject= SpecialDataUtil.getWorkDaysn(start_cycles ,finish_cycles,clerkcode);
				}else {
					// 获取日历对象
			        Calendar cal = Calendar.getInstance();
			        // 设置日历的时间为指定日期
			        cal.setTime(start_cycles);
			        // 获取月份的最后一天
			        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			        //本月最后一天
			        Date lastDayOfMonth = cal.getTime();
					//调用对方接口   开始工作日  截止工作日(本月最后一天)
					jsonObject= SpecialDataUtil.getWorkDaysn(start_cycles ,lastDayOfMonth,clerkcode);
				}
				// The response carries a data object whose workday and beginday values give the
				// proration factor. Example: workday 12, beginday 22 and amount 11000 add 12/22 ×
				// 11000 = 6000.
				JSONObject data = jsonObject.getJSONObject("data");
				//本月工作日
				UFDouble thiswork_days=new UFDouble(data.getString("workday"));
				//本月法定工作日
				UFDouble beginday=new UFDouble(data.getString("beginday"));
				//月薪
				yfmonthly_pay=yfmonthly_pay.add((thiswork_days).div(beginday).multiply(new UFDouble(String.valueOf(map.get("amount")))));
			}else if(formatter.format(finish_cycles).equals(map.get("wa_period")) ) {
				//月薪
				UFDouble salary=new UFDouble(String.valueOf(map.get("amount")));
				//判断结束日期是否是月末
				if(!(finish_cycle.getDay()==finish_cycle.getDaysMonth())) {
					//判断开始年同截止年   同时     开始月同截止月的
					if(start_cycle.getYear()==finish_cycle.getYear()&& start_cycle.getMonth()==finish_cycle.getMonth()) {
						//调用对方接口   开始工作日  截止工作日
						jsonObject= SpecialDataUtil.getWorkDaysn(start_cycles ,finish_cycles,clerkcode);
					}else {
						// 获取日历对象
				        Calendar cal = Calendar.getInstance();
				        // 设置日历的时间为指定日期
				        cal.setTime(finish_cycles);
				        // 获取本月的第一天
				        cal.set(Calendar.DAY_OF_MONTH, 1);
				        //本月的第一天
				        Date firstDayOfMonth = cal.getTime();
						//调用对方接口   开始工作日  截止工作日
						jsonObject= SpecialDataUtil.getWorkDaysn(firstDayOfMonth ,finish_cycles,clerkcode);
					}
						// Proration happens only when the service reports endday as zero; any
						// other endday adds nothing to attrname. A finish date on the month's last
						// day takes the full amount in the else branch instead.
						JSONObject data = jsonObject.getJSONObject("data");
						//本月工作日
						UFDouble thiswork_days=new UFDouble(data.getString("workday"));
						//结束日期是否是月末
						UFDouble endday=new UFDouble(data.getString("endday"));
						//本月法定工作日
						UFDouble beginday=new UFDouble(data.getString("beginday"));
						//结束日期不是月末
						if(endday.compareTo(UFDouble.ZERO_DBL)==0) {
							// attrname adds up the finish month's rows and is kept apart from
							// yfmonthly_pay; it is written to the card later and enters the
							// subsidy and income totals on its own.
							attrname=attrname.add((thiswork_days).div(beginday).multiply(salary));
						}
				}else {
					//调整金额等于月薪
					attrname=attrname.add(salary);
				}
			}else {
		        // Months strictly between the start and finish months are counted at their full
		        // amount. So is a start month that begins on day 1, when it differs from the
		        // finish month. String.valueOf lets amount be any object the query returns.
		        yfmonthly_pay=yfmonthly_pay.add(new UFDouble(String.valueOf(map.get("amount"))));
			}
		}
		//设置已发月薪
		editor.getBillCardPanel().setHeadItem("yfmonthly_pay",yfmonthly_pay);
		
		//年终奖日期
		UFDate def7=(UFDate) editor.getBillCardPanel().getHeadItem("def7").getValueObject();
		// def7 to def8 is the window for the ratio. workDay is the work-day count across it, and
		// practicalWorkDay is the figure the intersection helper returns for it and the
		// start–finish period.
		Date def7s = sdf.parse(def7.toString());
		//年终奖截止日期
		UFDate def8=(UFDate) editor.getBillCardPanel().getHeadItem("def8").getValueObject();
		Date def8s = sdf.parse(def8.toString());
		//展示组件
		UIRefPane ref = (UIRefPane) editor.getBillCardPanel().getHeadItem("def6").getComponent();
		//获取新的pks
		String[] def6s = ref.getRefPKs();
		//应出勤天数
		UFDouble workDay=new UFDouble(SpecialDataUtil.getWorkDaysn(def7s ,def8s,clerkcode).getJSONObject("data").getString("workday"));
		//实际出勤天数
		UFDouble practicalWorkDay=new UFDouble(SpecialDataUtil.DateIntersection(start_cycles, finish_cycles, def7s, def8s,clerkcode));
		//月薪与年终奖之比例
		UFDouble vchangerate = new UFDouble(UFDouble.ZERO_DBL);
		//判断应出勤天数是否等于0
		if(workDay.compareTo(vchangerate)!=0) {
			// Guarded so a window with zero work days leaves the ratio at zero rather than
			// dividing by zero. For example, 110 of 220 gives 0.5, which scales every paid bonus
			// in getpaidBonus and yfmanage_bonus.
			vchangerate = practicalWorkDay.div(workDay);
		}
		//查询期间已发奖金数
		Map<String, UFDouble> paidBonusMap = getpaidBonus(clerkcode,def6s,vchangerate);
		//事业部项目已发奖金
		UFDouble yfdesign_bonus=paidBonusMap.get("designbonus");
		//职能部门市场奖金
		UFDouble yfmarket_bonus=paidBonusMap.get("marketbonus");
		//动态基金费
		UFDouble yfteam_bonus=paidBonusMap.get("thismanagebonus");
		//预发待扣
		UFDouble yfpredict_bonus=paidBonusMap.get("yfpredict_bonus");
		//服务费
		UFDouble yfservice_charge=paidBonusMap.get("servicebonus");
		//奖项
		UFDouble yfbonus_total=paidBonusMap.get("awardsbonus");
		//查询绩效工资
		UFDouble yfmanage_bonus=new UFDouble(getManageBonus(clerkcode,def7s,def8s));
		//按比实发年终奖 = 比例 * 绩效工资
		yfmanage_bonus=vchangerate.multiply(yfmanage_bonus);
		//设置事业部项目已发奖金
		editor.getBillCardPanel().setHeadItem("yfdesign_bonus",yfdesign_bonus);
		//设置职能部门市场奖金
		editor.getBillCardPanel().setHeadItem("yfmarket_bonus",yfmarket_bonus);
		//设置动态基金费
		editor.getBillCardPanel().setHeadItem("yfteam_bonus",yfteam_bonus);
		//设置预发待扣
		editor.getBillCardPanel().setHeadItem("yfpredict_bonus",yfpredict_bonus);
		//设置服务费
		editor.getBillCardPanel().setHeadItem("yfservice_charge",yfservice_charge);
		//设置奖项
		editor.getBillCardPanel().setHeadItem("yfbonus_total",yfbonus_total);
		//设置按比实发年终奖
		editor.getBillCardPanel().setHeadItem("yfmanage_bonus",yfmanage_bonus);
		
		
		//查询待发起的加项
		Map<Object,Object> compensationMap=getPendingBonus(clerkcode,inputFormat.format(finish_cycles));
		//事业部项目待发奖金
		UFDouble dfdesign_bonus=new UFDouble( String.valueOf(compensationMap.get("designbonus")));
		//职能部门市场待发奖金
		UFDouble dfmarket_bonus=new UFDouble( String.valueOf(compensationMap.get("marketbonus")));
		//动态基金费
		UFDouble dfteam_bonus=new UFDouble( String.valueOf(compensationMap.get("thismanagebonus")));
		//服务费
		UFDouble dfservice_charge=new UFDouble( String.valueOf(compensationMap.get("servicebonus")));
		//奖项
		UFDouble dfbonus_total=new UFDouble( String.valueOf(compensationMap.get("awardsbonus")));
		//待发按比
		UFDouble dfmanage_bonus = (UFDouble) editor.getBillCardPanel().getHeadItem("dfmanage_bonus").getValueObject();
		// 未填时按0计
		if(dfmanage_bonus==null) dfmanage_bonus=new UFDouble(UFDouble.ZERO_DBL);

		//设置待发起报销调整金额
		editor.getBillCardPanel().setHeadItem("attrname",attrname);
		//设置事业部项目待发奖金
		editor.getBillCardPanel().setHeadItem("dfdesign_bonus",dfdesign_bonus);
		//设置职能部门市场待发奖金
		editor.getBillCardPanel().setHeadItem("dfmarket_bonus",dfmarket_bonus);
		//设置动态基金费
		editor.getBillCardPanel().setHeadItem("dfteam_bonus",dfteam_bonus);
		//设置服务费
		editor.getBillCardPanel().setHeadItem("dfservice_charge",dfservice_charge);
		//设置奖项
		editor.getBillCardPanel().setHeadItem("dfbonus_total",dfbonus_total);
		
		//本期累计应发绩效 - 已发月薪- 已发事业部项目- 已发市场奖金- 已发动态基金费 - 已发预发待扣- 已发服务费 - 已发奖项- 已发按比/固定奖金 -报销调整金额 -待发事业部项目-待发市场奖金 -待发动态基金费- 待发服务费-待发奖项 -待发按比/固定奖金 = 补贴金额
		UFDouble subsidy_mount=this_amount.sub(yfmonthly_pay).sub(yfdesign_bonus).sub(yfmarket_bonus).sub(yfteam_bonus).sub(yfpredict_bonus).sub(yfservice_charge).sub(yfbonus_total).sub(yfmanage_bonus).sub(attrname).sub(dfdesign_bonus).sub(dfmarket_bonus).sub(dfteam_bonus).sub(dfservice_charge).sub(dfbonus_total).sub(dfmanage_bonus);
		//设置补贴金额
		editor.getBillCardPanel().setHeadItem("subsidy_mount",subsidy_mount);
		
		//累计应发总计 = 已发月薪 + 已发事业部项目 + 已发市场奖金  + 已发动态基金费 +  已发预发待扣 + 已发服务费  +  已发奖项 +  已发按比/固定奖金  + 报销调整金额 + 待发事业部项目 + 待发市场奖金 +  待发动态基金费 + 待发服务费  +  待发奖项 +  待发按比/固定奖金 + 补贴金额
		UFDouble income_total=yfmonthly_pay.add(yfdesign_bonus).add(yfmarket_bonus).add(yfteam_bonus).add(yfpredict_bonus).add(yfservice_charge).add(yfbonus_total).add(yfmanage_bonus).add(attrname).add(dfdesign_bonus).add(dfmarket_bonus).add(dfteam_bonus).add(dfservice_charge).add(dfbonus_total).add(dfmanage_bonus).add(subsidy_mount);
		//设置累计应发总计
		editor.getBillCardPanel().setHeadItem("income_total",income_total);
		
		//总计应发按比=  待发事业部项目 +  待发市场奖金 + 待发动态基金费  +  待发奖项 + 待发按比/固定奖金
		UFDouble mount_total=dfdesign_bonus.add(dfmarket_bonus).add(dfteam_bonus).add(dfbonus_total).add(dfmanage_bonus);
		//设置总计应发按比
		editor.getBillCardPanel().setHeadItem("mount_total",mount_total);
		
		// Shown only after every result field has been written; passing null gives the dialog no
		// parent component.
		MessageDialog.showHintDlg(null, "提示", "计算完成！");
	}
	
	/**
	 * 查询期间月工资
	 */
	public List<Map<String, String>> getSalary(String clerkcode, String salarysql) throws BusinessException{
		
		// Builds one amount per row as the sum of the quoted salary and deduction columns,
		// together with WA_PERIOD, which doAction matches against yyyyMM strings. salarysql is
		// appended directly after WA_PERIOD, so it must be a complete condition; only the person
		// key is bound as a parameter.
		StringBuffer sql=new StringBuffer();
		sql.append("select ");
		sql.append("\"基本工资\" +");
		sql.append("\"预发设计费\" +");
		sql.append("\"岗位补贴\" +");
		sql.append("\"资质补贴\"+");
		sql.append("\"预发待扣\" +");
		sql.append("\"病假扣款（扣公司补贴）\" +");
		sql.append("\"病假扣款（扣基本工资）\" +");
		sql.append("\"病假扣款（扣预发待扣）\" +");
		sql.append("\"病假扣款（扣预发奖金）\" +");
		sql.append("\"产假扣款（扣公司补贴）\" +");
		sql.append("\"产假扣款（扣基本工资）\" +");
		sql.append("\"产假扣款（扣预发待扣）\" +");
		sql.append("\"产假扣款（扣预发奖金）\" +");
		sql.append("\"事假扣款（扣公司补贴）\" as amount,");
		sql.append("WA_PERIOD");
		sql.append(" from");
		sql.append(" v_classify_salary_0410 where pk_psndoc = ? ");
		sql.append(" and WA_PERIOD"+salarysql);
		SQLParameter param = new SQLParameter();
		param.addParam(clerkcode);
		// Rows come back as maps; doAction reads amount through String.valueOf, so the value need
		// not actually be a String.
		List<Map<String, String>> listMap = (List<Map<String,String>>)bs.executeQuery(sql.toString(), param, new MapListProcessor());
		return listMap;
	}
	
	/**
	 * 查询期间年工资
	 */
	public List<Map<String, String>> getYearSalary(String clerkcode, String salarysql) throws BusinessException{
		
		// Returns one row per month: amounts from the yearly table are summed per yyyyMM period,
		// excluding one cost category. The person is matched by the name stored in bd_psndoc for
		// the given key rather than by the key itself.
		StringBuffer sql=new StringBuffer();
		sql.append("SELECT");
		sql.append(" TO_CHAR( query_year_month, 'YYYYMM' ) AS WA_PERIOD,");
		sql.append(" sum( amount ) AS amount ");
		sql.append(" FROM");
		sql.append(" EMPLOYEE_SALARY_PRIM2023");
		sql.append(" WHERE");
		sql.append(" EMPLOYEE_NAME = (select name from bd_psndoc where pk_psndoc = ?)");
		sql.append(" AND TO_CHAR( query_year_month, 'YYYYMM' )" +salarysql);
		sql.append(" AND cost_category <> '其他公司管理费用'");
		sql.append(" GROUP BY TO_CHAR( query_year_month, 'YYYYMM' )");
		SQLParameter param = new SQLParameter();
		param.addParam(clerkcode);
		List<Map<String, String>> listMap = (List<Map<String,String>>)bs.executeQuery(sql.toString(), param, new MapListProcessor());
		return listMap;
	}
	
	/**
	 * 查询待发起的加项
	 */
	public Map<Object, Object> getPendingBonus(String clerkcode,String bonusperiod) throws BusinessException{
		
		// Reads the not-yet-granted (isgranted = 'N') amounts for one period. The caller passes
		// yyyy-MM, and "-01" is appended to form the bonusperiod value compared in the view;
		// MapProcessor yields a single row map or null.
		String sql ="SELECT designbonus,marketbonus,thismanagebonus,servicebonus,awardsbonus FROM THSJ.v_nc_bdbcfzx@THSJ_PM_DBLINK where "
				+ "psndoc_id = ? "
				+ "and bonusperiod = ? and isgranted ='N'";
		SQLParameter param = new SQLParameter();
		param.addParam(clerkcode);
		param.addParam(bonusperiod + "-01");
		Map<Object, Object> pendingBonus = (Map<Object,Object>) bs.executeQuery(sql, param, new MapProcessor());
		// With no row, zeros are supplied for all five keys, so the caller's String.valueOf gives
		// "0" and every pending amount becomes zero.
		if(pendingBonus==null) {
			Map<Object,Object> map=new HashMap<Object,Object>();
			map.put("designbonus", 0);
			map.put("marketbonus", 0);
			map.put("thismanagebonus", 0);
			map.put("servicebonus", 0);
			map.put("awardsbonus", 0);
			pendingBonus=map;
		}
		return pendingBonus;
	}
	
	/**
	 * 查询已发待扣
	 */
	public Map<String, UFDouble> getpaidBonus(String clerkcode,String[] def6s,UFDouble vchangerate) throws BusinessException{
		//事业部项目已发奖金
		UFDouble designbonus=new UFDouble(UFDouble.ZERO_DBL);
		//职能部门市场奖金
		UFDouble marketbonus=new UFDouble(UFDouble.ZERO_DBL);
		//动态基金费
		UFDouble thismanagebonus=new UFDouble(UFDouble.ZERO_DBL);
		//预发待扣
		UFDouble yfpredict_bonus=new UFDouble(UFDouble.ZERO_DBL);
		//服务费
		UFDouble servicebonus=new UFDouble(UFDouble.ZERO_DBL);
		//奖项
		UFDouble awardsbonus=new UFDouble(UFDouble.ZERO_DBL);
		
		
		// First resolves the selected def6 keys to their codes in the defdoc list coded HR0030;
		// those codes are the periods used by both later queries. One placeholder is added per
		// key, and the last one closes the IN list.
		StringBuffer defdocsql =new StringBuffer();
		defdocsql.append("SELECT");
		defdocsql.append(" code");
		defdocsql.append(" FROM");
		defdocsql.append(" bd_defdoc");
		defdocsql.append(" WHERE");
		defdocsql.append(" pk_defdoclist = ( SELECT pk_defdoclist FROM bd_defdoclist WHERE code = 'HR0030')");
		defdocsql.append(" AND pk_defdoc IN (");
		SQLParameter defdocparam = new SQLParameter();
		for(int i=0;i<def6s.length;i++) {
			if(i==def6s.length-1) {
				defdocsql.append("?)");
			}else {
				defdocsql.append("?,");
			}
			defdocparam.addParam(def6s[i]);
		}
		// ColumnListProcessor returns just the code column, one entry per matching defdoc.
		List<String> defdoclist = (List<String>) bs.executeQuery(defdocsql.toString(), defdocparam, new ColumnListProcessor());
		
		
		StringBuffer sql =new StringBuffer();
		sql.append("SELECT");
		sql.append("	bonusperiod,");
		sql.append(" designbonus,");
		sql.append("	marketbonus,");
		sql.append(" thismanagebonus,");
		sql.append(" servicebonus,");
		sql.append(" awardsbonus");
		sql.append(" FROM");
		sql.append(" THSJ.v_nc_bdbcfzx @THSJ_PM_DBLINK");
		sql.append(" WHERE");
		sql.append(" psndoc_id = ?");
		SQLParameter param = new SQLParameter();
		param.addParam(clerkcode);
		// Granted (isgranted = 'Y') bonuses are fetched for the resolved periods, each code
		// extended with "-01" to the same period form that getPendingBonus builds.
		sql.append(" AND bonusperiod IN (");
		for(int i=0;i<defdoclist.size();i++) {
			if(i==defdoclist.size()-1) {
				sql.append("?)");
			}else {
				sql.append("?,");
			}
			param.addParam(defdoclist.get(i) + "-01");
		}
		sql.append(" AND isgranted = 'Y'");
		List<Map<String, String>> listmap = (List<Map<String, String>>) bs.executeQuery(sql.toString(), param, new MapListProcessor());
		
		
		// For each period, only the first matching row is used (break), so a period contributes at
		// most once; each of its five amounts is scaled by vchangerate before being added.
		// Example: vchangerate 0.5 and designbonus 2000 add 1000.
		for(int i=0;i<defdoclist.size();i++) {
			//本期年月
			String bonusperiod=defdoclist.get(i)+"-01";
			//拿到对象的月份
			for(int j=0;j<listmap.size();j++) {
				//拿取对象
				Map<String, String> map=listmap.get(j);
				//判断本期年月是否等于拿取的对象年月
				if(bonusperiod.equals(map.get("bonusperiod"))) {
					//事业部项目已发奖金
					UFDouble designmoney=new UFDouble(String.valueOf(map.get("designbonus")));
					//职能部门市场奖金
					UFDouble marketmoney=new UFDouble(String.valueOf(map.get("marketbonus")));
					//动态基金费
					UFDouble thismanagemoney=new UFDouble(String.valueOf(map.get("thismanagebonus")));
					//服务费
					UFDouble servicemoney=new UFDouble(String.valueOf(map.get("servicebonus")));
					//奖项
					UFDouble awardsmoney=new UFDouble(String.valueOf(map.get("awardsbonus")));
					//乘以比例
					designbonus=designbonus.add(vchangerate.multiply(designmoney));
					marketbonus=marketbonus.add(vchangerate.multiply(marketmoney));
					thismanagebonus=thismanagebonus.add(vchangerate.multiply(thismanagemoney));
					servicebonus=servicebonus.add(vchangerate.multiply(servicemoney));
					awardsbonus=awardsbonus.add(vchangerate.multiply(awardsmoney));
					break;
				}
			}
			
		}
		
		
		// Prepaid amounts come from a second view keyed by costpaydate, which is compared with the
		// bare code without "-01". Each period again contributes only its first matching row,
		// scaled by vchangerate.
		StringBuffer sqlpaymoney =new StringBuffer();
		sqlpaymoney.append("SELECT");
		sqlpaymoney.append(" costpaydate,");
		sqlpaymoney.append(" paymoney");
		sqlpaymoney.append("	FROM");
		sqlpaymoney.append(" THSJ.v_nc_bdbcyfdk @THSJ_PM_DBLINK");
		sqlpaymoney.append(" WHERE");
		sqlpaymoney.append(" psndoc_id = ?");
		SQLParameter payparam = new SQLParameter();
		payparam.addParam(clerkcode);
		sqlpaymoney.append(" AND costpaydate IN (");
		for(int i=0;i<defdoclist.size();i++) {
			if(i==defdoclist.size()-1) {
				sqlpaymoney.append("?)");
			}else {
				sqlpaymoney.append("?,");
			}
			payparam.addParam(defdoclist.get(i));
		}
		List<Map<String, String>> bdbcyfdklistmap = (List<Map<String, String>>) bs.executeQuery(sqlpaymoney.toString(), payparam, new MapListProcessor());
		for(int i=0;i<defdoclist.size();i++) {
			//本期年月
			String bonusperiod=defdoclist.get(i);
			//拿到对象的月份
			for(int j=0;j<bdbcyfdklistmap.size();j++) {
				//拿取对象
				Map<String, String> map=bdbcyfdklistmap.get(j);
				//判断本期年月是否等于拿取的对象年月
				if(bonusperiod.equals(map.get("costpaydate"))) {
					//预发金额
					UFDouble paymoney=new UFDouble(String.valueOf(map.get("paymoney")));
					//累加预发待扣
					yfpredict_bonus=yfpredict_bonus.add((vchangerate.multiply(paymoney)));
					break;
				}
			}
		}
		
		
		// yfpredict_bonus is stored negated, so a scaled total of 800 is returned as −800.
		// doAction's subtraction in subsidy_mount therefore adds 800, while income_total adds
		// −800.
		Map<String,UFDouble> paidBonusMap =new HashMap<String,UFDouble>();
		//事业部项目
		paidBonusMap.put("designbonus", designbonus);
		//职能部门
		paidBonusMap.put("marketbonus", marketbonus);
		//动态基金费
		paidBonusMap.put("thismanagebonus", thismanagebonus);
		//预发待扣 取负
		paidBonusMap.put("yfpredict_bonus", yfpredict_bonus.multiply(-1));
		//服务费
		paidBonusMap.put("servicebonus", servicebonus);
		//奖项
		paidBonusMap.put("awardsbonus", awardsbonus);
		return paidBonusMap;
	
	}
	
	/**
	 * 查询绩效工资（查询）
	 */
	public String getManageBonus(String pk_id,Date begindate,Date enddate) throws BusinessException {
		//组织
		String orgname =  (String) editor.getBillCardPanel().getHeadItem("def1").getValueObject();
		//部门
		String deptname =  (String) editor.getBillCardPanel().getHeadItem("deptname").getValueObject();
		//岗位
		String postname =  (String) editor.getBillCardPanel().getHeadItem("postname").getValueObject();

		
		// Filters th_bonus by the person's clerk codes from hi_psnjob and by the card's def1,
		// deptname and postname values. A null value becomes an IS NULL condition with no
		// parameter, which keeps placeholders and bound parameters in step.
		SQLParameter param = new SQLParameter();
		StringBuffer sql=new StringBuffer();
		sql.append("select sum(function_bonus) as function_bonus from th_bonus where vdef1 in (select clerkcode from hi_psnjob where pk_psndoc = ?) and dr = 0");
		param.addParam(pk_id);
		//判断组织是否为空
		if(orgname != null) {
			sql.append(" and cost_corp = ?");
			param.addParam(orgname);
		}else {
			sql.append(" and cost_corp is  null");
		}
		//判断部门是否为空
		if(deptname != null) {
			sql.append(" and cost_dept = ?");
			param.addParam(deptname);
		}else {
			sql.append(" and cost_dept is  null");
		}
		//判断岗位是否为空
		if(postname != null) {
			sql.append(" and postname = ?");
			param.addParam(postname);
		}else {
			sql.append(" and postname is  null");
		}
		//界定范围
		sql.append(" and (workcycle_begin <= ? AND workcycle_end >= ?)");
		param.addParam(sdf.format(enddate));
		param.addParam(sdf.format(begindate));

		Object function_bonus = bs.executeQuery(sql.toString(), param, new ColumnProcessor());
		// A sum over no rows comes back as null; returning "0" gives the caller's new UFDouble a
		// number to parse.
		if(function_bonus == null) {
			function_bonus = "0";
		}
		return function_bonus.toString();
	}
}
