/*
 * Runs the online-transfer button on the settlement list: it checks the selected bills, asks for
 * confirmation, sends the payments through the payment services, then refreshes the model and
 * shows a summary on the status bar. doAction first rejects any bill whose header amount differs
 * from its body total, then filters the selection and splits it by trade type. A single "DS" bill
 * goes to the payroll transfer path; every other selection is validated, its payment records are
 * CA-signed, and the bills are sent as one batch. isActionEnable decides whether the button is
 * available, and the two static showNetPayTransferInfo overloads build the result message for each
 * path.
 */
package nc.ui.cmp.settlement.actions;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.cmp.pub.exception.ExceptionHandler;
import nc.cmp.utils.CmpUtils;
import nc.cmp.utils.DataUtil;
import nc.cmp.utils.SettleUtils;
import nc.itf.cmp.ebank.ICMPPaymentService;
import nc.itf.cmp.pub.CmpSelfDefButtonNameConst;
import nc.itf.cmp.settlement.ISettlementQueryService;
import nc.pubitf.bbd.CurrtypeQuery;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.uif2.ShowStatusBarMsgUtil;
import nc.ui.uif2.model.AbstractUIAppModel;
import nc.vo.cmp.BusiStatus;
import nc.vo.cmp.SettleStatus;
import nc.vo.cmp.settlement.CheckException;
import nc.vo.cmp.settlement.NetpayTransferVO;
import nc.vo.cmp.settlement.PaymentInfoVO4Batch;
import nc.vo.cmp.settlement.SettleEnumCollection;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.cmp.settlement.SettlementHeadVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.obm.pay.OnlinePaymentVO;
import nc.vo.obm.sec.ObmCAInfoAccessor;
import nc.vo.obm.sec.ObmCASignature;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;
import nc.vo.tmpub.util.TMCurrencyUtil;

public class SettleListNetPayTransferAction extends SettleDefaultAction {

	private static final long serialVersionUID = 8899125168078379198L;

	/**
	 * The button name comes from the shared constant holder and doubles as the tooltip, while the
	 * "Code" value is a fixed literal.
	 */
	public SettleListNetPayTransferAction() {
		setBtnName(CmpSelfDefButtonNameConst.getInstance().getConstBtnnameNetpaytransferName());
		putValue(Action.SHORT_DESCRIPTION, getBtnName());
		putValue("Code", "网上转账");
	}

	public void doAction(ActionEvent e) throws Exception {
		SettlementAggVO[] selectedOperaDatas = getSelectedAggVOs();
		CheckException.checkArgument(selectedOperaDatas == null, NCLangRes4VoTransl.
		        getNCLangRes().getStrByID("3607set_0", "03607set-0052"));

		// The prefix literal is seven characters long, so the buffer stays at length 7 unless at
		// least one mismatching bill code is appended.
		StringBuffer error = new StringBuffer("业务单据编号:");
		for (SettlementAggVO settlementAggVO : selectedOperaDatas) {
		    // The header amount is compared with the sum of the body pay_last values; for example,
		    // a header of 100 with bodies of 60 and 30 sums to 90, so that bill code is recorded.
		    UFDouble headPrimal = (UFDouble) settlementAggVO.getParentVO().getAttributeValue("primal");
		    UFDouble bodyPrimal = new UFDouble(0.0);
	        SettlementBodyVO[] settlementBodyVOs = (SettlementBodyVO[]) settlementAggVO.getChildrenVO();
	        for (SettlementBodyVO settlementBodyVO : settlementBodyVOs) {
	            bodyPrimal = bodyPrimal.add(settlementBodyVO.getPay_last());
	        }
	        if (headPrimal.compareTo(bodyPrimal) != 0) {
	        	String billcode = (String) settlementAggVO.getParentVO().getAttributeValue("billcode");
	            error.append(billcode);
	            error.append(",");
	        }		    
		}
		// Every mismatching bill is collected first, so a single exception names all of them
		// instead of stopping at the first one.
		if(error.length() != 7){
			throw new BusinessException(error+"表体合计金额不等于表头金额!");
		}
        // When the filter leaves nothing, the user gets a status-bar error and the method returns
        // without throwing.
        List<SettlementAggVO> aggLst = SettleUtils.filterSettleInfo4NetSettleFlagUnSettle(selectedOperaDatas);
        if (aggLst.size() == 0) {
            // 弹出提示
            ShowStatusBarMsgUtil.showErrorMsg(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set1_0", "03607set1-0078"),
            		NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set1_0", "03607set1-0079"), getModel().getContext());
            return;
        }
        // From here on, len and every later step use the filtered array, not the original
        // selection.
        selectedOperaDatas = aggLst.toArray(new SettlementAggVO[0]);

		// 单据类型为发薪单的，直接调用工资单网上转账功能
		int len = selectedOperaDatas.length;
		// A "DS" bill in a multi-bill selection aborts the whole action; only a lone "DS" bill is
		// allowed, and it is routed to the payroll path.
		if (len > 1) {
			for (SettlementAggVO aggvo : selectedOperaDatas) {
				SettlementHeadVO settlementHeadVO = (SettlementHeadVO) aggvo.getParentVO();
				if ("DS".equals(settlementHeadVO.getPk_tradetype())) {
					ExceptionHandler.createandthrowException(NCLangRes4VoTransl.
					        getNCLangRes().getStrByID("3607set1_0", "03607set1-0227"));
				}
			}
		} else {
			SettlementHeadVO head = (SettlementHeadVO) selectedOperaDatas[0].getParentVO();
			String pk_tradetype = head.getPk_tradetype();
			if ("DS".equals(pk_tradetype)) {
				int num = MessageDialog.showYesNoDlg(getEdit(), NCLangRes4VoTransl.
				        getNCLangRes().getStrByID("3607set_0", "03607set-0029"), NCLangRes4VoTransl.
				        getNCLangRes().getStrByID("3607set_0", "03607set-0050"));
				// Any dialog result other than yes returns before anything is sent.
				if (num != MessageDialog.ID_YES) {
					return;
				}
				// The client CA identity check runs before the payroll transfer call, so a failed
				// check stops the payment.
				getEdit().getClientSigner().identifyCA();
				doSalaryBillNetPay(selectedOperaDatas[0]);
				String id = selectedOperaDatas[0].getParentVO().getPrimaryKey();
				// The bill is reloaded by primary key so the model and the summary show the state
				// after the transfer, and it is reported through the overload that totals failed
				// amounts by currency.
				SettlementAggVO[] newaggvos = NCLocator.getInstance().
				        lookup(ISettlementQueryService.class).querySettlementAggVOsByPks(new String[] { id });
				getModel().directlyUpdate(newaggvos);
				showNetPayTransferInfo(getModel(), newaggvos);
				return;
			}
		}
		// The primary keys are gathered here so the bills can be reloaded once the batch transfer
		// has changed them on the server.
		SettlementAggVO[] aggvos = new SettlementAggVO[len];
		List<String> ids = new LinkedList<>();
		for (int i = 0; i < len; i++) {
			aggvos[i] = selectedOperaDatas[i];
			ids.add(aggvos[i].getParentVO().getPrimaryKey());
		}
		NCLocator.getInstance().lookup(ICMPPaymentService.class).validatePay(selectedOperaDatas);
		int num = MessageDialog.showYesNoDlg(getEdit(), NCLangRes4VoTransl.getNCLangRes().
		        getStrByID("3607set_0", "03607set-0029"), NCLangRes4VoTransl.getNCLangRes().
		        getStrByID("3607set_0", "03607set-0050"));
		if (num != MessageDialog.ID_YES) {
			return;
		}
		try {
			PaymentInfoVO4Batch[] results = doBatchZhuanzhang(aggvos);
			SettlementAggVO[] newaggvos = NCLocator.getInstance().
			        lookup(ISettlementQueryService.class).querySettlementAggVOsByPks(ids.toArray(new String[0]));
			// The model is refreshed before the null check, so the list is updated even when no
			// transfer records were produced.
			getModel().directlyUpdate(newaggvos);
			if (results == null) {
				return;
			}
			showNetPayTransferInfo(getModel(), results);
		} catch (BusinessException ex) {
			// The full stack trace goes to the log; the exception thrown on carries only the
			// message.
			Logger.error(ex.getMessage(), ex);
			throw new BusinessException(ex.getMessage());
		}	

	}
	
	@Override
	protected boolean isActionEnable() {
		SettlementAggVO[] aggvos = getSelectedAggVOs();
		// An empty selection, or a null first element, disables the button.
		if ((aggvos == null) || 
			(aggvos.length == 0) || 
			(aggvos[0] == null)) {
			return false;
		}
		for (SettlementAggVO currentAggvo : aggvos) {
			SettlementHeadVO head = (SettlementHeadVO) currentAggvo.getParentVO();
			if (SettleEnumCollection.Direction.REC.VALUE.equals(head.getDirection())) {
				return false;
			}
			if ((head.getBusistatus() == null) || (!head.getBusistatus().equals(
			        BusiStatus.Sign.getBillStatusKind()))) {
				return false;
			}
			if (head.getPk_ftsbill() != null) {
				return false;
			}
	        /**
	         * 不能存在内部账户
	         */
	        if(SettleUtils.isExistInnerAccount(currentAggvo)){
	            return false;
	        }
	        		
			// A single body line with the SETTLERESET status is enough to disable the button for
			// the whole selection.
			for (SettlementBodyVO body : (SettlementBodyVO[]) currentAggvo.getChildrenVO()) {
				if ((body.getSettlestatus() != null) && (body.getSettlestatus().equals(
				        SettleStatus.SETTLERESET.getStatus()))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The bill is wrapped in a one-element array and sent together with the current user.
	 */
	private void doSalaryBillNetPay(SettlementAggVO settlement) throws BusinessException {
		ICMPPaymentService service = NCLocator.getInstance()
		        .lookup(ICMPPaymentService.class);
		service.doNetTransfer4SalaryBill(DataUtil.getCurrentUser(), new SettlementAggVO[]{settlement});
	}

	/**
	 * Sorts batch results into successes and failures, depending on whether a result carries an
	 * exception.
	 */
	public static void showNetPayTransferInfo(AbstractUIAppModel model, PaymentInfoVO4Batch[] batch) throws BusinessException {
		int successCount = 0;
		StringBuffer successMsg = new StringBuffer();
		
		int failCount = 0;
		StringBuffer failMsg = new StringBuffer();

		for (PaymentInfoVO4Batch one : batch) {
			if (one.getEx() != null) {
				failCount++;
				failMsg.append(((SettlementHeadVO) one.getAggvo().getParentVO()).getBillcode());
				failMsg.append("\n");
				failMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0053"));
				failMsg.append(one.getEx().getMessage());
				failMsg.append("\n");
			} else {
				successCount++;
				successMsg.append(((SettlementHeadVO) one.getAggvo().getParentVO()).getBillcode());
				successMsg.append(" ;");
			}
		}

		StringBuffer allMsg = new StringBuffer();
		// When at least one bill succeeded, the message shows the success count and bill codes,
		// followed by the codes and failure details of any failed bills.
		if (successCount > 0) {
			allMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0051"))
				.append(successCount)
				.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0054"));
			allMsg.append("\n");
			allMsg.append(successMsg);
			if (failCount > 0) {
				allMsg.append("\n");
				allMsg.append(failMsg);
			}
		} else {
			// This branch runs only when no bill succeeded, so the failed count is shown and the
			// failure details follow it.
			allMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0055"))
				.append(failCount)
				.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0054"));
			allMsg.append("\n");
			allMsg.append(failMsg);
		}
		ShowStatusBarMsgUtil.showStatusBarMsg(allMsg.toString(), model.getContext());
	}

	/**
	 * Adds up, per currency, the pay amounts of body lines that ended in payment failure, and
	 * reports them with the bill count.
	 */
	public static void showNetPayTransferInfo(AbstractUIAppModel model, SettlementAggVO[] bills) throws BusinessException {
		Map<String, UFDouble> map = new HashMap<String, UFDouble>();
		int size = 0;
		for (SettlementAggVO aggvo : bills) {
			size++;
			for (SettlementBodyVO child : (SettlementBodyVO[]) aggvo.getChildrenVO()) {
				// Only lines with the PAY direction and the PAYFAIL status count; the status
				// constant is boxed to Integer so it can be compared with the body's value.
				if(child.getDirection().equals(SettleEnumCollection.Direction.PAY.VALUE)
						&& Integer.valueOf(SettleStatus.PAYFAIL.getStatus()).equals(child.getSettlestatus())
						) {
					String currtype = child.getPk_currtype();
					int orgCurrRateDigit = TMCurrencyUtil.getCurrtypeDigit(child.getPk_currtype());
					// The amount is rebuilt at the currency's precision before it is added, so two
					// failed lines of 10.00 and 5.50 in one currency give an entry of 15.50.
					UFDouble money = new UFDouble(child.getPay().getDouble(), orgCurrRateDigit);
					if (map.containsKey(currtype)) {
						UFDouble sumMoney = map.get(currtype);
						map.put(currtype, sumMoney.add(money));
					} else {
						map.put(currtype, money);
					}
				}
			}
		}
		// size counts bills, not failed lines, so the message appears whenever bills were passed
		// in, even if no currency totals were found.
		if (size > 0) {
			CurrtypeQuery currtypeQuery=CurrtypeQuery.getInstance();
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0051"))
				.append(size)
				.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0011"));
			// The map is a HashMap, so the currency lines come out in no fixed order.
			for (Map.Entry<String, UFDouble> ety : map.entrySet()) {
				sBuffer.append("\t").append(currtypeQuery.getCurrtypeName(ety.getKey())).append(": ");
				sBuffer.append(ety.getValue()).append("\n");
			}
			ShowStatusBarMsgUtil.showStatusBarMsg(sBuffer.toString(), model.getContext());
		}
	}

	/**
	 * Builds transfer records, collects all their payment records, signs them, and only then sends
	 * the batch, because the signing must happen before the transfer call.
	 */
	private PaymentInfoVO4Batch[] doBatchZhuanzhang(SettlementAggVO[] aggvos) throws BusinessException {
		OnlinePaymentDelegator delegator = new OnlinePaymentDelegator();
		NetpayTransferVO[] netPayTransferVOs = delegator.doBatchBulu(aggvos, getEdit());

		// Returns null when no transfer records were produced, and the caller then skips the
		// summary.
		if (CmpUtils.isListNull((Object[]) netPayTransferVOs))
			return null;

		List<OnlinePaymentVO> lst = CmpUtils.makeList();
		for (NetpayTransferVO netpayTransferVO : netPayTransferVOs) {
			lst.addAll(CmpUtils.covertArraysToList((Object[]) netpayTransferVO.getOnlinePaymentVOs()));
		}

		ObmCASignature obmca = new ObmCASignature();

		// All payment records across every bill are signed in one call, using the current user.
		obmca.signPayInfo(lst.toArray(new OnlinePaymentVO[0]), new ObmCAInfoAccessor(), DataUtil.getCurrentUser());
		return delegator.doBatchNetTransfer(netPayTransferVOs);
	}
}
