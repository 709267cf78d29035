/*
 * Pays several settlement bills as one combined online payment. doAction turns the editor value
 * into an array of bills and rejects the batch if any bill's body pay_last total differs from its
 * header primal. It then filters the bills, has ICMPPaymentService validate the combination,
 * checks the CA signature and asks for confirmation. doZhifu builds the combined transfer through
 * ICopyCMPPaymentService, passes its online payment VOs to an e-bank UI loaded by reflection,
 * signs them and saves them. The bills are then re-read and pushed into the model and editor.
 */
package nc.ui.cmp.settlement.actions;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.cmp.utils.CmpUtils;
import nc.cmp.utils.DataUtil;
import nc.cmp.utils.SettleUtils;
import nc.desktop.ui.WorkbenchEnvironment;
import nc.itf.cmp.ebank.ICMPPaymentService;
import nc.itf.cmp.ebank.copy.ICopyCMPPaymentService;
import nc.itf.cmp.settlement.ISettlementQueryService;
import nc.pubitf.obm.IObmBuluUI;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.uif2.ShowStatusBarMsgUtil;
import nc.vo.cmp.BusiStatus;
import nc.vo.cmp.SettleStatus;
import nc.vo.cmp.settlement.NetpayTransferVO;
import nc.vo.cmp.settlement.SettleEnumCollection;
import nc.vo.cmp.settlement.SettlementAggVO;
import nc.vo.cmp.settlement.SettlementBodyVO;
import nc.vo.cmp.settlement.SettlementHeadVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.obm.pay.OnlinePaymentVO;
import nc.vo.obm.pay.PaymentRetMsg;
import nc.vo.obm.sec.ObmCAInfoAccessor;
import nc.vo.obm.sec.ObmCASignature;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 按单合并支付按钮动作类
 * 结算人员选择结算单据后按单合并支付按钮进行的批量转账操作
 *
 */
public class ZfNewAction extends SettleDefaultAction {

	/**
	 * The service is looked up once, when the action is constructed, and doZhifu reuses it to both
	 * build and save the transfer.
	 */
	ICopyCMPPaymentService paymentService = NCLocator.getInstance().lookup(
			ICopyCMPPaymentService.class);
	/**
	 * This holds the bills of the latest doZhifu call.
	 */
	private SettlementAggVO[] aggVOs;
	/**
	 * Created lazily by getEbankUI.
	 */
	private IObmBuluUI ebank;

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 8899125168078379198L;

	public ZfNewAction() {
		// 按单合并支付
		this.setBtnName("按单合并支付");
		this.putValue("ZfNewAction", getBtnName());
		// NC的CODE标识
		this.putValue("Code", "按单合并支付");
	}

	/**
	 * 网银支付入口，实际操作在doZhifu中
	 */
	public void doAction(ActionEvent e) throws Exception {
		SettlementAggVO[] aggvos = null;
		try {
			// The editor value may be a single bill or an array, and both forms are turned into an
			// array.
			Object obj = this.getValue();
			if (obj.getClass().isArray()) {
				aggvos = (SettlementAggVO[]) obj;
			} else {
				aggvos = new SettlementAggVO[] { (SettlementAggVO) obj };
			}

			//校验表头表体合计金额
			StringBuffer error = new StringBuffer("业务单据编号:");
			for (SettlementAggVO settlementAggVO:aggvos){
				UFDouble headPrimal = (UFDouble)settlementAggVO.getParentVO().getAttributeValue("primal");
				UFDouble bodyPrimal = new UFDouble(0.0);
				for (SettlementBodyVO settlementBodyVO:((SettlementBodyVO[]) settlementAggVO.getChildrenVO())){
		            bodyPrimal = bodyPrimal.add(settlementBodyVO.getPay_last());
		        }
				if(headPrimal.compareTo(bodyPrimal)!=0){
		            String billcode = (String)settlementAggVO.getParentVO().getAttributeValue("billcode");
		            error.append(billcode);
		            error.append(",");
		        }
			}
			// 7 is the length of the prefix, so a longer buffer means at least one bill
			// mismatched. For example, bad bills A1 and A2 give one exception listing "A1,A2," and
			// no bill is paid.
			if(error.length()!=7){
				throw new BusinessException(error + "表体合计金额不等于表头金额!");
			}
			
			// Ineligible bills are dropped. If none remain, an error goes to the status bar;
			// otherwise only the remaining bills continue.
			List<SettlementAggVO> aggLst = SettleUtils.filterSettleInfo4NetSettleFlagUnSettle(aggvos);

			if(aggLst.size() ==0){
				ShowStatusBarMsgUtil.showErrorMsg(NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set1_0",
						"03607set1-0078"), NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("3607set1_0", "03607set1-0079"),getModel()
						.getContext());
				return;
			}else{
				aggvos = aggLst.toArray(new SettlementAggVO[0]);
			}
			ICMPPaymentService cmpPaymentService = NCLocator.getInstance().lookup(ICMPPaymentService.class);
			// This server-side check of the combination runs before signing and confirmation.
			cmpPaymentService.validateCombinPay(aggvos);
			// CA签名检查
			this.getEdit().getClientSigner().checkIfCASign();
			int i = MessageDialog.showYesNoDlg(this.getEdit(),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0029"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0050"));
			// 用户选择"是"
			if (i != MessageDialog.ID_YES)
				return;
			// A result of null or -1 means nothing was saved, so the bills are not re-read and no
			// success message is shown.
			Integer rtn = doZhifu(this.getEdit(), aggvos);
			if (rtn == null || rtn.intValue() == -1) {
				return;
			}
			
			//重新查询单据
			List<String> pkLst = CmpUtils.makeList();
			for(SettlementAggVO aggvo : aggvos){
				pkLst.add(aggvo.getParentVO().getPrimaryKey());
			}
			// Every paid bill is re-read by primary key, so the list and the editor show the
			// server's state.
			aggvos = NCLocator.getInstance().lookup(ISettlementQueryService.class).querySettlementAggVOsByPks(pkLst.toArray(new String[0]));
            // When isListSelected is false, the editor's load bean switches to the first re-read
            // bill.
            if(!isListSelected()){
                this.getEdit().setLoadBean(aggvos[0]);
            }
			//列表重新加载数据
			this.getModel().directlyUpdate(aggvos);
			this.getEdit().setValue(aggvos[0]);

			// 先Show成功信息
			ShowStatusBarMsgUtil.showStatusBarMsg(
					NCLangRes4VoTransl.getNCLangRes().getStrByID("3607set_0", "03607set-0051"),
					this.getModel().getContext());
		} catch (BusinessException be) {
			// The error is logged with its stack trace, then rethrown as a new BusinessException
			// that carries only the message.
			Logger.error(be.getMessage(), be);
			throw new BusinessException(be.getMessage());
		}
	}

	@Override
	protected boolean isActionEnable() {

		SettlementAggVO[] aggvos = getSelectedAggVOs();
		// A null selection, an empty selection or a null first element disables the button.
		if (aggvos == null || aggvos.length == 0 || aggvos[0] == null) {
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
			// 表头交易类型是否是代发工资
			if ("DS".equals(head.getPk_tradetype())) {
				return false;
			}
			if (head.getPk_ftsbill() != null) {
				return false;
			}
			// 内部账户校验
			if (SettleUtils.isExistInnerAccount(currentAggvo)) {
				return false;
			}
			// 表体有结算失败
			for (SettlementBodyVO body : ((SettlementBodyVO[]) currentAggvo.getChildrenVO())) {
				if (body.getSettlestatus() != null
						&& body.getSettlestatus().equals(SettleStatus.SETTLERESET.getStatus())) {
					return false;
				}
			}

		}
		// Once every per-bill rule passes, the superclass still decides the final result.
		return super.isActionEnable();
	}

	/**
	 * 合并付款的批量转账
	 * 
	 * @param parent
	 * @param aggs
	 * @return 0 成功，-1 未执行后续操作，null 中止
	 * @throws BusinessException
	 */
	public Integer doZhifu(Container parent, SettlementAggVO[] aggs) throws BusinessException {

		// The container and the bills are recorded before the payment is built, so getAggVOs
		// returns them even when doZhifu fails later.
		this.setContainer(parent);
		this.setAggVOs(aggs);

		// The combined transfer is built under the login user. Its online payment VOs are shown by
		// the e-bank dialog and are later signed and saved.
		NetpayTransferVO transferVO = paymentService.doCombinPayDelOBMLog(aggs, this.operaterID);
		PaymentRetMsg[] rets = getEbankUI().doObmBusinessBulu(parent, transferVO.getOnlinePaymentVOs(),
				3, "CMP");

		// Processing continues only when the reply is non-empty and its first element has tranflag
		// 0. Anything else returns -1, so doAction stops without re-reading the bills.
		int len = rets == null ? 0 : rets.length;
		if (len != 0 && rets[0].getTranflag() != null && rets[0].getTranflag().equals(0)) {
			// 检查返回信息是否有错误
			for (PaymentRetMsg paymentRetMsg : rets) {
				// Replies are checked in order: retFlag 2 throws with that reply's message,
				// retFlag 1 returns null, and any other value lets the loop go on. Saving happens
				// only when no reply has flag 1 or 2.
				if (paymentRetMsg.getRetFlag() == 2) {
					throw new BusinessException(paymentRetMsg.getMsg());
				} else if (paymentRetMsg.getRetFlag() == 1) {
					return null;
				}
			}
			// 签名信息写入支付信息
			setCAInfoToPaymentVO(transferVO.getOnlinePaymentVOs());

			// The save uses the login user captured when the action was created and the current
			// business date.
			paymentService.savePaymentAndDealCombim(transferVO, this.operaterID, WorkbenchEnvironment.getInstance().getBusiDate());
			return 0;
		} else {
			// 避免出错了还进入后续操作
			return -1;
		}
	}

	public SettlementAggVO[] getAggVOs() {
		return aggVOs;
	}

	/**
	 * The login user is read from WorkbenchEnvironment once, when the action is created, and stays
	 * fixed for the life of this instance; a payment is saved on the business date of its own time.
	 */
	private final String operaterID = WorkbenchEnvironment.getInstance().getLoginUser().getPrimaryKey();

	public void setAggVOs(SettlementAggVO[] aggVOs) {

		this.aggVOs = aggVOs;
	}

	/**
	 * 将签名信息保存到支付信息VO中
	 * 
	 * @param onlinepaymentvos
	 */
	private void setCAInfoToPaymentVO(OnlinePaymentVO[] onlinepaymentvos) {

		ObmCASignature obmca = new ObmCASignature();
		// signPayInfo receives the payment VOs as a SuperVO array, together with an
		// ObmCAInfoAccessor and the current user.
		obmca.signPayInfo(onlinepaymentvos, new ObmCAInfoAccessor(), DataUtil.getCurrentUser());
	}

	protected IObmBuluUI getEbankUI() {
		// The e-bank entry class is loaded by name on first use and cached. Any loading or
		// instantiation failure is rethrown as a RuntimeException.
		if (ebank == null) {
			try {
				Class clazz = Class.forName("nc.ui.ebank.out.EbankEntrance");
				ebank = (IObmBuluUI) clazz.newInstance();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		return ebank;
	}

}
