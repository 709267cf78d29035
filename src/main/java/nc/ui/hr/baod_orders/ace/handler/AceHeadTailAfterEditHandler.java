/*
 * Fills in and recalculates the guarantee order header after the user edits the employee or either
 * cycle date. Choosing an employee clears every header field and then loads that person's name, HR
 * organisation, department and post. Once the employee and both cycle dates are set, editing a
 * cycle date does several things. It matches the person's guarantee contracts against the cycle
 * and either writes the contract period and amount or opens a dialog when there are zero or
 * several matches. It totals earlier approved orders that overlap the cycle, checks the cycle end
 * against the contract period, and fetches leave and work days through SpecialDataUtil. All
 * lookups share one IUAPQueryBS and one day-level formatter, both created in the instance
 * initializer.
 */
package nc.ui.hr.baod_orders.ace.handler;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.hr.utils.SpecialDataUtil;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.jdbc.framework.processor.MapProcessor;
import nc.ui.hr.baod_orders.view.ShowMoneyDialog;
import nc.ui.pubapp.uif2app.event.IAppEventHandler;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailAfterEditEvent;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;

/**
 * 原件主表编辑后处理类
 */
public class AceHeadTailAfterEditHandler implements IAppEventHandler<CardHeadTailAfterEditEvent> {

	/**
	 * Query service used by every lookup below. It is resolved once per handler instance in the
	 * initializer block.
	 */
	private IUAPQueryBS bs;
	// 格式化日期到天
	private SimpleDateFormat sdf;

	{
		bs = NCLocator.getInstance().lookup(IUAPQueryBS.class);
		// Day-precision pattern that getDate uses both to parse the latest stored date and to
		// format the following day.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public void handleAppEvent(CardHeadTailAfterEditEvent e) {
		// Any failure from the queries or from date parsing is rethrown as a business exception
		// carrying only its message, so the card shows it as an error.
		try {
			String key = e.getKey();
			// 表头员工编码名称赋值
			if ("clerkcode".equals(key)) {
				// Clearing comes first so nothing from the previous employee survives. This
				// includes both cycle dates, so specialData cannot run again until new dates are
				// entered.
				emptyData(e);// 清空数据
			
				// The value read here is the person's primary key rather than the code text. It is
				// passed straight to the pk_psndoc lookups.
				String  pk_id = (String) e.getBillCardPanel().getHeadItem("clerkcode").getValueObject();// 获取工号主键
				if(pk_id!=null) {
					// When no current main job row exists, the returned map holds nulls, so
					// organisation, department and post are left empty instead of failing.
					Map<String,String> psnjobmap = getPsnjobByID(pk_id);// 人员信息
					e.getBillCardPanel().setHeadItem("clerkname", getPsnName(pk_id));
				    // def1 holds the HR organisation name.
				    e.getBillCardPanel().setHeadItem("def1", psnjobmap.get("hrorgname"));
					e.getBillCardPanel().setHeadItem("deptname", psnjobmap.get("deptname"));
					e.getBillCardPanel().setHeadItem("postname", psnjobmap.get("postname"));
				}
			}
			// 专属处理
			if ("start_cycle".equals(key)) {
				// itemKey tells specialData which date field to blank if a later check rejects the
				// cycle.
				specialData(e,"start_cycle");
			}
			if ("finish_cycle".equals(key)) {
				specialData(e,"finish_cycle");
			}
		} catch (Exception e1) {
			ExceptionUtils.wrappBusinessException(e1.getMessage() + "");
		}
	}

	/**
	 * 专属处理
	 * 
	 * @param e
	 * @param itemKey
	 * @throws Exception
	 */
	public void specialData(CardHeadTailAfterEditEvent e, String itemKey) throws Exception {

		// As in handleAppEvent, this holds the person's primary key; it is used both for pk_psndoc
		// lookups and as the clerkcode filter on orders.
		String clerkcode = (String) e.getBillCardPanel().getHeadItem("clerkcode").getValueObject();
		UFDate start_cycle = (UFDate) e.getBillCardPanel().getHeadItem("start_cycle").getValueObject();// 周期开始日期
		UFDate finish_cycle = (UFDate) e.getBillCardPanel().getHeadItem("finish_cycle").getValueObject();// 周期截止日期
		// 工号及周期起止日期均不为空时才处理
		if (clerkcode != null && start_cycle != null && finish_cycle != null) {
			// Keeps only the yyyy-MM-dd part so the later string comparisons and query parameters
			// work at day level.
			String start_cycles = start_cycle.toString().substring(0, 10);
			String finish_cycles = finish_cycle.toString().substring(0, 10);

			UFDate bdaccepted_period = null;// 已收保底起始日期
			UFDate def2 = null;// 保底合同截止日期
			UFDate def3 = null;// 已收保底截止日期
			int def4 = 0;// 收保底周期个数
			UFDouble bdaccepted_mount = new UFDouble(UFDouble.ZERO_DBL);// 已收保底总金额
			// 保底金额 保底合同起始日期 保底合同截止日期
			List<Map<String, String>> bdmap = getbdData(clerkcode);
			List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();//满足时间的数据集
			UFDouble bdamount = new UFDouble(UFDouble.ZERO_DBL);// 保底金额
			UFDate bdcontract_period = null;// 保底合同起始日期
			// This default type stays when no contract overlaps the cycle.
			String bdtype = "公司决策承诺";//保底类型，默认公司决策承诺
			// 集合取值
			for (int i = 0; i < bdmap.size(); i++) {
				Map<String, String> map = bdmap.get(i);
				UFDate begindate = new UFDate(map.get("begindate"));// 开始日期
				UFDate glbdef7 = new UFDate(map.get("glbdef7"));// 结束日期
				// 判断保底时间段是否存在选择时间段内
				if (start_cycle.compareTo(glbdef7) <= 0 && finish_cycle.compareTo(begindate) >= 0) {
					bdtype = "已签约保底合同";//覆盖保底值
					listmap.add(map);//把满足要求的数据发送到浮窗
					// With several matches this keeps the amount of the last matching row. The
					// header only receives it when exactly one contract matches.
					bdamount = new UFDouble(String.valueOf(map.get("glbdef2")));// 保底金额
					// 内部赋值
					if (bdcontract_period == null) {// 保底合同起始日期
						bdcontract_period = begindate;
						def2 = glbdef7;// 保底合同截止日期
					}
					// This check and the next widen the range to the earliest begin date and the
					// latest end date across all matching contracts.
					if (bdcontract_period.compareTo(begindate) == 1) {// 控制最小时间
						bdcontract_period = begindate;
					}
					if (def2.compareTo(glbdef7) == -1) {// 控制最大时间
						def2 = glbdef7;
					}
				}
			}
			
			e.getBillCardPanel().setHeadItem("bdtype",bdtype); 
			// With zero or several matches, the dialog receives the matching rows and the contract
			// fields are left to it. Exactly one match is written straight to the header.
			if(listmap.size()==0||listmap.size()>=2) {//没有或有多个保底值
				new ShowMoneyDialog(e,listmap).showModal();
			}else {//保底值只有一个
			    e.getBillCardPanel().setHeadItem("bdcontract_period", bdcontract_period);// 保底合同起始日期
			    e.getBillCardPanel().setHeadItem("def2", def2);// 保底合同截止日期
			    // The stored amount is scaled by 10000 before it is shown, e.g. 1.5 becomes 15000.
			    // def11 receives the same figure.
			    e.getBillCardPanel().setHeadItem("bdamount", bdamount.multiply(10000.0));// 保底金额
			    e.getBillCardPanel().setHeadItem("def11", bdamount.multiply(10000.0));// 保底金额
			}
			
			// def7 is only filled automatically when empty, so a value the user entered is kept.
			UFDate def7 =(UFDate) e.getBillCardPanel().getHeadItem("def7").getValueObject();
			if(def7==null) {//如果检入日期为空，则进行自动赋值
			  // getDate returns null when the person has no approved order, which leaves the field
			  // empty.
			  e.getBillCardPanel().setHeadItem("def7", getDate(clerkcode));//自动赋值检入日期
			}
			// 查询已经收取的保底数据
			List<Map<String, String>> listMap = GetbdDateOrMoney(clerkcode, start_cycles, finish_cycles);
			// 集合取值
			for (int i = 0; i < listMap.size(); i++) {
				Map<String, String> map = listMap.get(i);
				UFDate begindate = new UFDate(map.get("begindate"));// 保底开始日期
				UFDate enddate = new UFDate(map.get("enddate"));// 保底结束日期
				// def4 counts every returned row, one per earlier order or, on the fallback path,
				// one per contract record.
				def4 += 1;// 周期个数
				// 内部赋值
				if (bdaccepted_period == null) {// 已收保底起始日期
					bdaccepted_period = begindate;
					def3 = enddate;// 已收保底截止日期
				}
				if (bdaccepted_period.compareTo(begindate) == 1) {// 控制最小时间
					bdaccepted_period = begindate;
				}
				if (def3.compareTo(enddate) == -1) {// 控制最大时间
					def3 = enddate;
				}
				// Running total of the money column, e.g. rows of 3000 and 2000 give 5000.
				bdaccepted_mount = bdaccepted_mount.add(new UFDouble(String.valueOf(map.get("money"))));// 已收保底总金额
																										// =已收保底总金额+本单
			}
			// These four fields are written even when no rows came back, which sets the dates to
			// null, the total to zero and the count to 0.
			e.getBillCardPanel().setHeadItem("bdaccepted_period", bdaccepted_period);// 已收保底起始日期
			e.getBillCardPanel().setHeadItem("def3", def3);// 已收保底截止日期
			e.getBillCardPanel().setHeadItem("bdaccepted_mount", bdaccepted_mount);// 已收保底总金额
			e.getBillCardPanel().setHeadItem("def4", def4);// 收保底周期个数
			// 判断本次保底截止日期是否在保底合同周期内
			if (bdcontract_period != null && def2 != null && finish_cycles != null) {
				// Truncating both bounds to the day keeps time parts out of the comparison with
				// the cycle end.
				UFDate bdcontract_periodDate = new UFDate(bdcontract_period.toString().substring(0, 10));
				UFDate def2Date = new UFDate(def2.toString().substring(0, 10));
				UFDate finish_cycleDate = new UFDate(finish_cycles);
				// A rejected cycle first clears the edited date field, then raises the error. The
				// raise stops the remaining steps, so the user must enter the date again.
				if (finish_cycleDate.compareTo(bdcontract_periodDate) == -1) {
					e.getBillCardPanel().setHeadItem(itemKey, null);
					ExceptionUtils.wrappBusinessException("本次保底截止时间需大于等于保底合同开始时间！");
				}
				if (finish_cycleDate.compareTo(def2Date) == 1) {
					e.getBillCardPanel().setHeadItem(itemKey, null);
					ExceptionUtils.wrappBusinessException("本次保底截止时间需小于等于保底合同截止时间!");
				}
			}
			// 查询正常出勤天数
			JSONObject jsonObject = SpecialDataUtil.getWorkDays(start_cycles, finish_cycles, clerkcode);
			UFDouble leave_days = new UFDouble(UFDouble.ZERO_DBL);// 请假天数
			UFDouble work_days = new UFDouble(UFDouble.ZERO_DBL);// 正常出勤天数
			if ("1".equals(jsonObject.getString("code"))) {
				JSONObject data = jsonObject.getJSONObject("data");
				// 数据赋值
				leave_days = new UFDouble(data.getString("leaveday"));// 请假天数
				work_days = new UFDouble(data.getString("workday"));// 正常出勤天数
				e.getBillCardPanel().setHeadItem("leave_days", leave_days);
				e.getBillCardPanel().setHeadItem("work_days", work_days);
			} else {
				// On failure the edited date is cleared the same way as for the contract checks.
				e.getBillCardPanel().setHeadItem(itemKey, null);
				ExceptionUtils.wrappBusinessException("获取请假天数失败:" + jsonObject.get("msg"));
			}
			// 保底周期计薪天数赋值
			Object startDate = e.getBillCardPanel().getHeadItem("bdcontract_period").getValueObject();
			Object endDate = e.getBillCardPanel().getHeadItem("def2").getValueObject();
			if (startDate != null && endDate != null) {
				startDate = startDate.toString().substring(0, 10);
				endDate = endDate.toString().substring(0, 10);
				JSONObject jsonData = SpecialDataUtil.getWorkDays(startDate.toString(), endDate.toString(), clerkcode);
				if ("1".equals(jsonData.getString("code"))) {
					JSONObject data = jsonData.getJSONObject("data");
					// 数据赋值
					UFDouble leaveday = new UFDouble(data.getString("leaveday"));
					UFDouble workday = new UFDouble(data.getString("workday"));
					// def9 is the number of payable days in the contract period, taken as leave
					// days plus work days, e.g. 2 + 20 gives 22.
					e.getBillCardPanel().setHeadItem("def9", leaveday.add(workday));
				} else {
					ExceptionUtils.wrappBusinessException("获取保底合同周期计薪天数失败:" + jsonData.get("msg"));
				}
			}
			return;
		}
	}

	/**
	 * 查询人员名称
	 * 
	 * @param pk_id
	 * @return
	 * @throws BusinessException
	 */
	public String getPsnName(String pk_id) throws BusinessException {
		// Returns the name from the first matching row, or null when no person has that key.
		String sql = "select name from bd_psndoc where pk_psndoc = ?";
		SQLParameter param = new SQLParameter();
		param.addParam(String.valueOf(pk_id));
		return (String) bs.executeQuery(sql, param, new ColumnProcessor());
	}

	/**
	 * 通过PK查询人员任职信息
	 * 
	 * @param pk_id
	 * @return
	 * @throws BusinessException
	 */
	public Map<String, String> getPsnjobByID(String pk_id) throws BusinessException {
		// Joins the person's job record with name, HR organisation, department and post. Only the
		// latest, unended, main job row qualifies.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT");
		sql.append(" hi_psnjob.clerkcode as clerkcode,");
		sql.append(" bd_psndoc.name as name,");
		sql.append(" org_hrorg.name AS hrorgname,");
		sql.append(" org_dept.name AS deptname,");
		sql.append(" om_post.postname AS postname");
		sql.append(" FROM");
		sql.append(" hi_psnjob hi_psnjob");
		sql.append(" LEFT JOIN bd_psndoc bd_psndoc ON hi_psnjob.pk_psndoc = bd_psndoc.pk_psndoc");
		sql.append(" LEFT JOIN org_hrorg org_hrorg ON hi_psnjob.pk_hrorg = org_hrorg.pk_hrorg");
		sql.append(" LEFT JOIN org_dept org_dept ON hi_psnjob.pk_dept = org_dept.pk_dept");
		sql.append(" LEFT JOIN om_post om_post ON hi_psnjob.pk_post = om_post.pk_post");
		sql.append(" WHERE");
		sql.append(" hi_psnjob.lastflag = 'Y' ");
		sql.append(" AND hi_psnjob.endflag = 'N' ");
		sql.append(" AND hi_psnjob.ismainjob = 'Y' ");
		sql.append(" AND hi_psnjob.pk_psndoc = ?");
		SQLParameter param = new SQLParameter();
		param.addParam(String.valueOf(pk_id));
		// MapProcessor yields only the first row, keyed by column alias.
		Map<String, String> psnjobmap = (Map<String, String>) bs.executeQuery(sql.toString(), param, new MapProcessor());
		// With no row, a map of null names is returned, so callers can read its keys without a
		// null check. bdtype records which branch produced the map.
		if (psnjobmap == null) {
			Map<String, String> map = new HashMap<>();
			map.put("hrorgname", null);
			map.put("deptname", null);
			map.put("bdtype", "公司决策承诺");
			psnjobmap = map;
		}else {
			psnjobmap.put("bdtype", "已签约保底合同");
		}
		return psnjobmap;
	}

	/**
	 * 通过工号查询人员任职信息
	 * 
	 * @param code
	 * @return
	 * @throws BusinessException
	 */
	public Map<String, String> getPsnjobByCode(String code) throws BusinessException {
		// Same lookup as getPsnjobByID, but keyed by clerk code and returning the person key in
		// place of the name.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT");
		sql.append(" hi_psnjob.pk_psndoc AS pk_psndoc,");
		sql.append(" org_hrorg.name AS hrorgname,");
		sql.append(" org_dept.name AS deptname,");
		sql.append(" om_post.postname AS postname");
		sql.append(" FROM");
		sql.append(" hi_psnjob hi_psnjob");
		sql.append(" LEFT JOIN org_hrorg org_hrorg ON hi_psnjob.pk_hrorg = org_hrorg.pk_hrorg");
		sql.append(" LEFT JOIN org_dept org_dept ON hi_psnjob.pk_dept = org_dept.pk_dept");
		sql.append(" LEFT JOIN om_post om_post ON hi_psnjob.pk_post = om_post.pk_post");
		sql.append(" WHERE");
		sql.append(" hi_psnjob.lastflag = 'Y' ");
		sql.append(" AND hi_psnjob.endflag = 'N' ");
		sql.append(" AND hi_psnjob.ismainjob = 'Y' ");
		sql.append(" AND hi_psnjob.clerkcode = ?");
		SQLParameter param = new SQLParameter();
		param.addParam(String.valueOf(code));
		Map<String, String> psnjobmap = (Map<String, String>) bs.executeQuery(sql.toString(), param, new MapProcessor());
		if (psnjobmap == null) {
			Map<String, String> map = new HashMap<>();
			map.put("hrorgname", null);
			map.put("deptname", null);
			map.put("bdtype", "公司决策承诺");
			psnjobmap = map;
		}else {
			psnjobmap.put("bdtype", "已签约保底合同");
		}
		return psnjobmap;
	}

	/**
	 * 查询保底合同金额及起始日期
	 * 
	 * @param clerkcode
	 * @return
	 * @throws BusinessException
	 */
	public List<Map<String, String>> getbdData(String clerkcode) throws BusinessException {
		// Reads the person's contract rows flagged GLBDEF6 = 'Y'. specialData treats BEGINDATE as
		// the start, GLBDEF7 as the end and GLBDEF2 as the amount.
		String sql = "SELECT BEGINDATE,ENDDATE,GLBDEF2,GLBDEF7 FROM hi_psndoc_glbdef15 WHERE  pk_psndoc = ?"
				+ " AND GLBDEF6 = 'Y' ";
		SQLParameter param = new SQLParameter();
		param.addParam(String.valueOf(clerkcode));
		List<Map<String, String>> bdmap = (List<Map<String, String>>) bs.executeQuery(sql, param,
				new MapListProcessor());
		return bdmap;
	}

	/**
	 * 数据清空方法
	 * 
	 * @param e
	 * @throws BusinessException
	 */
	public void emptyData(CardHeadTailAfterEditEvent e) throws BusinessException {
		// Resets every header value the form computes or the user enters for an order, so nothing
		// carries over from the previous employee.
		e.getBillCardPanel().setHeadItem("attrname", null);



		e.getBillCardPanel().setHeadItem("bdaccepted_mount", null);

		e.getBillCardPanel().setHeadItem("bdaccepted_period", null);

		e.getBillCardPanel().setHeadItem("bdamount", null);

		e.getBillCardPanel().setHeadItem("bdcontract_period", null);

		e.getBillCardPanel().setHeadItem("bdtype", null);


		e.getBillCardPanel().setHeadItem("clerkname", null);



		e.getBillCardPanel().setHeadItem("days_ratio", null);



		e.getBillCardPanel().setHeadItem("def1", null);

		e.getBillCardPanel().setHeadItem("def2", null);

		e.getBillCardPanel().setHeadItem("def3", null);

		e.getBillCardPanel().setHeadItem("def4", null);

		e.getBillCardPanel().setHeadItem("def5", null);

		e.getBillCardPanel().setHeadItem("def6", null);

		e.getBillCardPanel().setHeadItem("def7", null);

		e.getBillCardPanel().setHeadItem("def8", null);

		e.getBillCardPanel().setHeadItem("def9", null);

		e.getBillCardPanel().setHeadItem("def11", null);







		e.getBillCardPanel().setHeadItem("deptname", null);

		e.getBillCardPanel().setHeadItem("dfbonus_total", null);

		e.getBillCardPanel().setHeadItem("dfdesign_bonus", null);

		// dfmanage_bonus is reset to 0.0 rather than null, unlike the other fields.
		e.getBillCardPanel().setHeadItem("dfmanage_bonus", 0.0);

		e.getBillCardPanel().setHeadItem("dfmarket_bonus", null);

		e.getBillCardPanel().setHeadItem("dfservice_charge", null);

		e.getBillCardPanel().setHeadItem("dfteam_bonus", null);

		e.getBillCardPanel().setHeadItem("finish_cycle", null);

		e.getBillCardPanel().setHeadItem("income_total", null);

		e.getBillCardPanel().setHeadItem("leave_days", null);

		e.getBillCardPanel().setHeadItem("mount_total", null);




		e.getBillCardPanel().setHeadItem("postname", null);
		e.getBillCardPanel().setHeadItem("remark", null);
		e.getBillCardPanel().setHeadItem("scheme", null);


		e.getBillCardPanel().setHeadItem("baod_type", null);

		e.getBillCardPanel().setHeadItem("start_cycle", null);

		e.getBillCardPanel().setHeadItem("subsidy_mount", null);

		e.getBillCardPanel().setHeadItem("this_amount", null);

		e.getBillCardPanel().setHeadItem("work_days", null);

		e.getBillCardPanel().setHeadItem("yfbonus_total", null);

		e.getBillCardPanel().setHeadItem("yfdesign_bonus", null);

		e.getBillCardPanel().setHeadItem("yfmanage_bonus", null);

		e.getBillCardPanel().setHeadItem("yfmarket_bonus", null);

		e.getBillCardPanel().setHeadItem("yfmonthly_pay", null);

		e.getBillCardPanel().setHeadItem("yfpredict_bonus", null);

		e.getBillCardPanel().setHeadItem("yfservice_charge", null);

		e.getBillCardPanel().setHeadItem("yfteam_bonus", null);

	}

	/**
	 * 自动赋值检入日期
	 * @param clerkcode
	 * @return
	 * @throws Exception
	 */
	public String getDate(String clerkcode) throws Exception {
		// Takes the latest def8 among the person's approved, undeleted orders. MAX returns a
		// single row whose value is null when no order matches.
		String sql = "select MAX(def8) as def8 from baod_order where clerkcode = ? and dr = 0 and approvestatus = '1' order by def8 desc";
		SQLParameter param = new SQLParameter();
		param.addParam(String.valueOf(clerkcode));
		String def8 = (String) bs.executeQuery(sql, param, new ColumnProcessor());
		if(def8!=null) {
			Calendar calendar = Calendar.getInstance();
			// def8 must begin with a yyyy-MM-dd date. The method returns the following day, and
			// Calendar rolls over month ends, e.g. the 31st gives the 1st of the next month.
			calendar.setTime(sdf.parse(def8));
			calendar.add(Calendar.DATE, 1);
			return sdf.format(calendar.getTime());
		}
		return null;
	}
	
	/**
	 * 查询已收保底的起止日期及金额
	 * @param clerkcode
	 * @param startdate
	 * @param enddate
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, String>> GetbdDateOrMoney(String clerkcode,String startdate,String enddate) throws Exception{
		// Selects approved, undeleted orders whose cycle overlaps the given range at day level.
		// income_total is aliased to money so both queries return the same keys.
		String sql = "select income_total as money,start_cycle as begindate,finish_cycle as enddate from baod_order  where clerkcode = ? "
				+ "and (SUBSTR(finish_cycle,1,10) >= ? and SUBSTR(start_cycle,1,10) <= ?) and approvestatus = '1' and dr = 0";
		SQLParameter param = new SQLParameter();
		param.addParam(String.valueOf(clerkcode));
		param.addParam(String.valueOf(startdate));
		param.addParam(String.valueOf(enddate));
		List<Map<String, String>> listMap = (List<Map<String, String>>) bs.executeQuery(sql, param, new MapListProcessor());
		// Only when no order overlaps does it fall back to the guarantee contract table. That
		// table requires the contract to lie wholly inside the range rather than merely overlap
		// it.
		if(listMap.size()==0) {
			sql = "select guaranteed_start_date as begindate,guaranteed_end_date as enddate,guaranteed_amount as money from employees_guarantee_contract where pk_psndoc = ? and "
					+ "(contract_start_date >= ? and contract_end_date <= ?)" ;
			SQLParameter contractParam = new SQLParameter();
			contractParam.addParam(String.valueOf(clerkcode));
			contractParam.addParam(String.valueOf(startdate));
			contractParam.addParam(String.valueOf(enddate));
			listMap = (List<Map<String, String>>) bs.executeQuery(sql, contractParam, new MapListProcessor());
		}
		return listMap;
	}
}
