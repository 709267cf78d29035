/*
 * Runs the online transfer for the single settlement bill held in the editor. doAction checks that
 * the body rows' pay_last total equals the header primal, then filters the bill through
 * SettleUtils and runs the SettleValidate chain. It checks the CA signature and asks the user to
 * confirm. Bills of trade type "DS" are sent to the server-side ICMPPaymentService and all others
 * to PaymentProc.doZhuanzhang; afterwards the bill is always re-read by primary key and pushed
 * back into the editor and model. isActionEnable decides from the selected bills whether the
 * button can be used.
 */
package nc.ui.cmp.settlement.actions;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import nc.bs.framework.common.NCLocator;
import nc.cmp.settlement.validate.SettleValidate;
import nc.cmp.utils.CmpUtils;
import nc.cmp.utils.DataUtil;
import nc.cmp.utils.SettleUtils;
import nc.itf.cmp.ebank.ICMPPaymentService;
import nc.itf.cmp.pub.CmpSelfDefButtonNameConst;
import nc.itf.cmp.settlement.ISettlementQueryService;
import nc.pubitf.bbd.CurrtypeQuery;
import nc.ui.cmp.netpayment.PaymentProc;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.uif2.ShowStatusBarMsgUtil;
import nc.ui.uif2.model.AbstractUIAppModel;
import nc.vo.cmp.BusiStatus;
import nc.vo.cmp.SettleStatus;
import nc.vo.cmp.settlement.SettleEnumCollection;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.cmp.settlement.SettlementHeadVO;
import nc.vo.cmp.settlement.international.util.SettleInternationalValidate;
import nc.vo.cmp.validate.CMPValidate;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;
import nc.vo.tmpub.util.TMCurrencyUtil;

/**
 * 网上转账按钮
 */
public class SettleNetPayTransferAction extends SettleDefaultAction {
	private static final long serialVersionUID = -4257102182028309094L;
	
	public SettleNetPayTransferAction(){
		// The button name comes from CmpSelfDefButtonNameConst and is also used as the tooltip
		// text.
		setBtnName(CmpSelfDefButtonNameConst.getInstance().getConstBtnnameNetpaytransferName());
		this.putValue(Action.SHORT_DESCRIPTION, getBtnName());
		this.putValue("Code", "网上转账");
	}
	public void doAction(ActionEvent e) throws Exception {
		// Only the bill loaded in the editor is processed; when nothing is loaded the action does
		// nothing.
		SettlementAggVO aggvo = (SettlementAggVO) this.getEdit().getValue();
        if(aggvo == null){
            return;
        }
        //校验表头表体合计金额
        UFDouble headPrimal = (UFDouble)aggvo.getParentVO().getAttributeValue("primal");
        UFDouble bodyPrimal = new UFDouble(0.0);
        for (SettlementBodyVO settlementBodyVO:((SettlementBodyVO[]) aggvo.getChildrenVO())){
            bodyPrimal = bodyPrimal.add(settlementBodyVO.getPay_last());
        }
        if(headPrimal.compareTo(bodyPrimal)!=0){
            String billcode = (String)aggvo.getParentVO().getAttributeValue("billcode");
            throw new BusinessException("业务单据编号:"+ billcode+"，表体合计金额不等于表头金额!");
        }
        
		// The filter takes an array and returns a list. An empty result means the bill is not
		// eligible, so an error goes to the status bar and nothing is sent.
		List<SettlementAggVO> aggLst = SettleUtils.filterSettleInfo4NetSettleFlagUnSettle(new SettlementAggVO[] { aggvo });
		if(aggLst.size() ==0){
			ShowStatusBarMsgUtil.showErrorMsg(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set1_0",
					"03607set1-0078"), NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("3607set1_0", "03607set1-0079"),getModel()
					.getContext());
			return;
		}
		
		// The instance returned by the filter replaces the editor value, so every later step works
		// on it.
		aggvo = aggLst.get(0);
		this.validate(aggvo);
		
		SettlementHeadVO head = (SettlementHeadVO) aggvo.getParentVO();
		String pk_tradetype = head.getPk_tradetype();
		// DS bills go through identifyCA and all other bills through checkIfCASign. Both run
		// before the confirmation dialog, so the user is never asked to confirm a transfer that
		// fails the signature check.
		if ("DS".equals(pk_tradetype)) {
			this.getEdit().getClientSigner().identifyCA();
		} else {
			this.getEdit().getClientSigner().checkIfCASign();
		}

		int num = MessageDialog.showYesNoDlg(this.getEdit(),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0029"),
				NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0050"));
		// 用户选择"是"
		if (num != MessageDialog.ID_YES)
			return;
		try {
			// The DS path hands the whole transfer to the server and reads the bill back, so the
			// summary shows the lines as paid. On the other path, a return of -1 from PaymentProc
			// ends the action without the summary message, although the finally block still runs.
			if ("DS".equals(pk_tradetype)) {
				this.doSalaryBillNetPay(aggvo);
				aggvo = NCLocator.getInstance().lookup(ISettlementQueryService.class).querySettlementAggVOsByPks(new String[]{aggvo.getParentVO().getPrimaryKey()})[0];
			} else {
				PaymentProc paymentProc = new PaymentProc();
				Integer rtn = paymentProc.doZhuanzhang(this.getEdit(), aggvo);
				if (rtn.intValue() == -1) {
					return;
				}
			}

			// This is reached only when the transfer call neither threw nor returned -1.
			showNetPayTransferInfo(this.getModel(), new SettlementAggVO[] { aggvo });
		} catch (BusinessException ex) {
			// The BusinessException is rewrapped, so the caller receives a new exception with the
			// original as its cause.
			throw new BusinessException(ex);
		} finally{
			//重新查询单据
			aggvo = NCLocator.getInstance().lookup(ISettlementQueryService.class).querySettlementAggVOsByPks(new String[]{aggvo.getParentVO().getPrimaryKey()})[0];
			this.getEdit().setValue(aggvo);
			this.getEdit().setLoadBean(aggvo);
			this.getModel().directlyUpdate(aggvo);
		}
    }
	/**
	 * The server transfers salary bills under the current user, and no client-side payment dialog
	 * is shown.
	 */
	private void doSalaryBillNetPay(SettlementAggVO settlement) throws BusinessException {
		// 由服务端处理
		ICMPPaymentService service = NCLocator.getInstance().lookup(ICMPPaymentService.class);
		service.doNetTransfer4SalaryBill(DataUtil.getCurrentUser(), new SettlementAggVO[] { settlement });
	}

	/**
	 * Each check receives a one-element array, and any BusinessException it raises aborts doAction
	 * before signing or confirmation.
	 */
	private void validate(SettlementAggVO aggvo) throws BusinessException {
		//校验数据信息是否合法
		SettleValidate.validatePayData(new SettlementAggVO[] { aggvo });
		SettleValidate.validateOBM(new SettlementAggVO[] { aggvo });
		// 结算单据的网上结算状态校验
		SettleValidate.validateNetPayState(new SettlementAggVO[] { aggvo });
		// 校验结算单据表体没有为负数的行
		SettleValidate.validateNetPayNegativeRow(new SettlementAggVO[] { aggvo });
		// 付款单据是否包含合并单据
		SettleValidate.validateCombin(new SettlementAggVO[] { aggvo }, true);
		//校验收付款方单位
		SettleValidate.validateSupplier(new SettlementAggVO[] { aggvo });
		// 结算单据单据完整性校验
		SettleValidate.dataIntegralityValidate(new SettlementAggVO[] { aggvo });
		// 校验国际结算不支持的操作
		SettleInternationalValidate.checkInternationalNotSupportedOperate(new SettlementAggVO[] { aggvo });
		// 系统验证方法
		CMPValidate.validate(new AggregatedValueObject[] { aggvo });
	}
	/**
	 * 按币种统计网上转账金额
	 * @param model
	 * @param aggVOs
	 * @throws BusinessException
	 */
	public static void showNetPayTransferInfo(AbstractUIAppModel model, SettlementAggVO[] aggVOs)
			throws BusinessException {
		// The map is keyed by currency primary key, and each value is the running total for that
		// currency.
		Map<String, UFDouble> map = new HashMap<String, UFDouble>();
		// This counts bills, not rows, so the count reaches the message even when none of the rows
		// matched.
		int size = 0;
		for (SettlementAggVO aggvo : aggVOs) {
			size++;
			SettlementBodyVO[] children = (SettlementBodyVO[]) aggvo.getChildrenVO();
			for (SettlementBodyVO child : children) {
				// Only pay-direction rows in PAYFAIL status are summed. The status is compared
				// through Integer.equals, so a row with a null status never matches.
				if (child.getDirection().equals(SettleEnumCollection.Direction.PAY.VALUE)
						&& Integer.valueOf(SettleStatus.PAYFAIL.getStatus()).equals(child.getSettlestatus())) {
					String currtype = child.getPk_currtype();
					int orgCurrRateDigit = TMCurrencyUtil.getCurrtypeDigit(child.getPk_currtype());
					// The pay amount is rebuilt with the currency's digit count from
					// TMCurrencyUtil, so each currency total keeps that currency's precision.
					UFDouble money = new UFDouble(child.getPay().getDouble(), orgCurrRateDigit);
					// The first row of a currency seeds the map and later rows add to it; failed
					// rows of 100 and 50 in one currency give 150.
					if (map.containsKey(currtype)) {
						UFDouble sumMoney = map.get(currtype);
						map.put(currtype, sumMoney.add(money));
					} else {
						map.put(currtype, money);
					}
				}

			}
		}
		// When at least one bill was passed, the message is a localized prefix, the bill count and
		// a second localized text, followed by one tab-indented "currency name: total" line per
		// entry. Because the map is a HashMap, the currency lines come in no fixed order.
		if (size > 0) {
			CurrtypeQuery currtypeQuery = CurrtypeQuery.getInstance();
			StringBuffer sBuffer=new StringBuffer();
			sBuffer.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0051")).append(size)
					.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0011"));
			for (Iterator<Map.Entry<String, UFDouble>> iterator = map.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, UFDouble> entry = iterator.next();
				sBuffer.append("\t").append(currtypeQuery.getCurrtypeName(entry.getKey()))
						.append(": ");
				sBuffer.append(entry.getValue()).append("\n");
			}
			ShowStatusBarMsgUtil.showStatusBarMsg(sBuffer.toString(), model.getContext());
		}
	}
	@Override
	protected boolean isActionEnable() {
		// The method returns false as soon as any selected bill breaks a rule, so the button is
		// enabled only when every selected bill qualifies.
		SettlementAggVO[] aggvos = getSelectedAggVOs();
		if (CmpUtils.isListNull(aggvos)) {
			return false;
		}
		for (SettlementAggVO currentAggvo : aggvos) {
			// 单据为收方
			SettlementHeadVO head = (SettlementHeadVO) currentAggvo.getParentVO();
			if (SettleEnumCollection.Direction.REC.VALUE.equals(head.getDirection())) {
				return false;
			}
			// 单据不是已签字
			if (head.getBusistatus() == null
					|| !head.getBusistatus().equals(BusiStatus.Sign.getBillStatusKind())) {
				return false;
			}

			// A bill that already carries a pk_ftsbill value disables the button.
			if (head.getPk_ftsbill() != null) {
				return false;
			}

			// 内部账户校验
			if (SettleUtils.isExistInnerAccount(currentAggvo)) {
				return false;
			}
			// 表体有结算失败
			for (SettlementBodyVO body : ((SettlementBodyVO[]) currentAggvo.getChildrenVO())) {
				// Any body row in SETTLERESET status disables the button, and rows with a null
				// status are ignored.
				if (body.getSettlestatus() != null
						&& body.getSettlestatus().equals(SettleStatus.SETTLERESET.getStatus())) {
					return false;
				}
			}
		}
		// The superclass isActionEnable is not consulted here.
		return true;
	}
}
