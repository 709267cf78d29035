/*
 * Stand-in for the host platform's workbench: opens one node (first argument: baod, income,
 * payable or settlement) in a window with a toolbar of the node's actions and a status bar. It
 * creates the project's classes and joins them as the host's node configuration would.
 */
package nc.desktop.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;

import nc.bs.framework.common.NCLocator;
import nc.itf.cmp.settlement.ISettlementQueryService;
import nc.ui.arap.actions.ImportBodyAction;
import nc.ui.arap.actions.OutputBodyAction;
import nc.ui.arap.view.ArapBillCardForm;
import nc.ui.cmp.settlement.actions.SettleDefaultAction;
import nc.ui.cmp.settlement.actions.SettleListNetPayTransferAction;
import nc.ui.cmp.settlement.actions.SettleNetPayTransferAction;
import nc.ui.cmp.settlement.actions.SettlementCardEditor;
import nc.ui.cmp.settlement.actions.ZfNewAction;
import nc.ui.cmp.settlement.view.SettlementListView;
import nc.ui.hr.baod_orders.ace.handler.AceBodyAfterEditHandler;
import nc.ui.hr.baod_orders.ace.handler.AceBodyBeforeEditHandler;
import nc.ui.hr.baod_orders.ace.handler.AceHeadTailAfterEditHandler;
import nc.ui.hr.baod_orders.ace.handler.AceHeadTailBeforeEditHandler;
import nc.ui.hr.baod_orders.ace.handler.AceOrgChangedHandler;
import nc.ui.hr.baod_orders.ace.serviceproxy.AceBaod_ordersMaintainProxy;
import nc.ui.hr.baod_orders.action.Baod_ordersAddAction;
import nc.ui.hr.baod_orders.action.CalculationAction;
import nc.ui.hr.baod_orders.handler.OrgChangedHandler;
import nc.ui.hr.baod_orders.query.Baod_ordersQueryConditionInitializer;
import nc.ui.hr.baod_orders.view.IncomeStatisticalUI;
import nc.ui.hr.baod_orders.view.ShowBillForm;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.SeparatorButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pubapp.uif2app.actions.BodyAddLineAction;
import nc.ui.pubapp.uif2app.actions.BodyCopyLineAction;
import nc.ui.pubapp.uif2app.actions.BodyPasteLineAction;
import nc.ui.pubapp.uif2app.actions.BodyPasteToTailAction;
import nc.ui.pubapp.uif2app.event.AppEventHandlerMediator;
import nc.ui.pubapp.uif2app.event.OrgChangedEvent;
import nc.ui.pubapp.uif2app.event.card.CardBodyAfterEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardBodyAfterRowEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardBodyBeforeEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailAfterEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailBeforeEditEvent;
import nc.ui.pubapp.uif2app.query2.action.QueryAction;
import nc.ui.uif2.NCAction;
import nc.ui.uif2.ShowStatusBarMsgUtil;
import nc.ui.uif2.UIState;
import nc.ui.uif2.actions.ActionInitializer;
import nc.ui.uif2.model.AbstractAppModel;
import nc.vo.pub.BusinessException;
import nc.vo.th.baod.entity.AggBaodVO;
import nc.vo.th.baod.entity.BaodVO;

public class Workbench extends JFrame {

  private static final long serialVersionUID = 1L;

  private final JToolBar toolBar = new JToolBar();

  private final AbstractAppModel model = new AbstractAppModel();

  private final List<Object> parts = new ArrayList<Object>();

  public static void main(final String[] args) {
    SwingUtilities.invokeLater(() -> open(args.length == 0 ? "baod" : args[0]).setVisible(true));
  }

  /** Builds the window of a node, joined and ready to show. */
  public static Workbench open(String node) {
    Workbench workbench = new Workbench(node);
    if ("baod".equals(node)) {
      workbench.baod();
    } else if ("income".equals(node)) {
      workbench.income();
    } else if ("payable".equals(node)) {
      workbench.payable();
    } else if ("settlement".equals(node)) {
      workbench.settlement();
    } else {
      throw new IllegalArgumentException("unknown node " + node);
    }
    workbench.pack();
    workbench.setSize(Math.max(1100, workbench.getWidth()), 750);
    return workbench;
  }

  private Workbench(String node) {
    super(node);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().add(model.getContext().getStatusBar(), BorderLayout.SOUTH);
  }

  public AbstractAppModel getModel() {
    return model;
  }

  /** The joined object of the given type (an action, the editor, the panel ...). */
  public <T> T getPart(Class<T> type) {
    for (Object part : parts) {
      if (type.isInstance(part)) {
        return type.cast(part);
      }
    }
    throw new IllegalArgumentException("no part " + type.getName());
  }

  private <T> T part(T part) {
    parts.add(part);
    return part;
  }

  private void addAction(NCAction action) {
    model.addAppEventListener(action);
    action.updateStatus();
    toolBar.add(part(action));
  }

  private void setBody(JComponent body) {
    getContentPane().add(part(body), BorderLayout.CENTER);
  }

  /** 保底收入订单: card, edit and org handlers, add, calculate and query actions. */
  private void baod() {
    final ShowBillForm form = part(new ShowBillForm());
    form.setModel(model);
    form.setVOClasses(AggBaodVO.class, BaodVO.class);
    form.setTemplet("/templet/baod_orders.txt");
    AppEventHandlerMediator mediator = new AppEventHandlerMediator(model);
    mediator.addHandler(CardHeadTailBeforeEditEvent.class, new AceHeadTailBeforeEditHandler());
    mediator.addHandler(CardHeadTailAfterEditEvent.class, new AceHeadTailAfterEditHandler());
    mediator.addHandler(CardBodyBeforeEditEvent.class, new AceBodyBeforeEditHandler());
    mediator.addHandler(CardBodyAfterEditEvent.class, new AceBodyAfterEditHandler());
    mediator.addHandler(OrgChangedEvent.class, new AceOrgChangedHandler(form));
    mediator.addHandler(OrgChangedEvent.class, new OrgChangedHandler());

    Baod_ordersAddAction add = new Baod_ordersAddAction();
    ActionInitializer.initializeAction(add, "Add");
    add.setModel(model);
    addAction(add);
    CalculationAction calculation = new CalculationAction();
    calculation.setModel(model);
    calculation.setEditor(form);
    addAction(calculation);
    QueryAction query = new QueryAction("pk_org", "clerkcode");
    ActionInitializer.initializeAction(query, "Query");
    query.setModel(model);
    query.setQryCondDLGInitializer(new Baod_ordersQueryConditionInitializer());
    query.setQueryService(new AceBaod_ordersMaintainProxy());
    addAction(query);

    final UIRefPane org = part(new UIRefPane());
    org.setRefNodeName("业务单元");
    org.setPreferredSize(new java.awt.Dimension(200, 22));
    org.addValueChangedListener(e -> {
      model.getContext().setPk_org(org.getRefPK());
      try {
        model.fireEvent(new OrgChangedEvent(org, org.getRefPK()));
      } catch (RuntimeException ex) {
        MessageDialog.showErrorDlg(this, null, ex.getMessage());
      }
    });
    JPanel body = new JPanel(new BorderLayout());
    JPanel orgPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    orgPanel.add(new JLabel("pk_org"));
    orgPanel.add(org);
    body.add(orgPanel, BorderLayout.NORTH);
    body.add(form, BorderLayout.CENTER);
    setBody(body);
  }

  /** 全员收入统计表: the function panel, its buttons on the toolbar. */
  private void income() {
    final ToftPanel panel = new IncomeStatisticalUI();
    setTitle(panel.getTitle());
    for (final ButtonObject bo : panel.getButtons()) {
      if (bo instanceof SeparatorButtonObject) {
        toolBar.addSeparator();
        continue;
      }
      JButton button = new JButton(bo.getName());
      button.setToolTipText(bo.getHint());
      button.addActionListener(e -> {
        try {
          panel.onButtonClicked(bo);
        } catch (RuntimeException ex) {
          MessageDialog.showErrorDlg(panel, null, ex.getMessage());
        }
      });
      toolBar.add(button);
    }
    setBody(panel);
  }

  /**
   * 应付单: the bill card with an open body, import/export (shown as the actions ask), copy and
   * the body paste actions; row-edit events go to the status bar.
   */
  private void payable() {
    ArapBillCardForm form = part(new ArapBillCardForm());
    form.setModel(model);
    form.setTemplet("/templet/arap_payable.txt");
    model.setUiState(UIState.EDIT);
    ImportBodyAction importAction = new ImportBodyAction();
    importAction.setEditorModel(form);
    addAction(importAction);
    OutputBodyAction outputAction = new OutputBodyAction();
    outputAction.setEditorModel(form);
    addAction(outputAction);
    BodyCopyLineAction copy = new BodyCopyLineAction();
    copy.setCardPanel(form.getBillCardPanel());
    addAction(copy);
    BodyPasteLineAction paste = new BodyPasteLineAction();
    paste.setCardPanel(form.getBillCardPanel());
    paste.setModel(model);
    addAction(paste);
    BodyPasteToTailAction pasteToTail = new BodyPasteToTailAction();
    pasteToTail.setCardPanel(form.getBillCardPanel());
    pasteToTail.setModel(model);
    addAction(pasteToTail);
    for (Component button : toolBar.getComponents()) {
      Action action = ((AbstractButton) button).getAction();
      if (action instanceof BodyAddLineAction) {
        ((AbstractButton) button).setHideActionText(!((BodyAddLineAction) action).isShowNameInToolbar());
        button.setVisible(((BodyAddLineAction) action).isShow());
      }
    }
    model.addAppEventListener(e -> {
      if (e instanceof CardBodyAfterRowEditEvent) {
        CardBodyAfterRowEditEvent rowEdit = (CardBodyAfterRowEditEvent) e;
        ShowStatusBarMsgUtil.showStatusBarMsg(rowEdit.getRowEditType() + " " + Arrays.toString(rowEdit.getRows()),
            model.getContext());
      }
    });
    setBody(form);
  }

  /**
   * 结算单: the bills from ISettlementQueryService in a list and a card, the card and list net
   * transfer and the combined payment; the list tab shows the list actions, the card tab the card's.
   */
  private void settlement() {
    SettlementCardEditor card = part(new SettlementCardEditor());
    card.setModel(model);
    card.setTemplet("/templet/settlement.txt");
    final SettleDefaultAction[] actions = {new SettleNetPayTransferAction(), new SettleListNetPayTransferAction(),
        new ZfNewAction()};
    for (SettleDefaultAction action : actions) {
      action.setModel(model);
      action.setEdit(card);
      addAction(action);
    }
    final JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("列表", part(new SettlementListView(model)));
    tabs.addTab("卡片", card);
    ChangeListener view = e -> {
      boolean list = tabs.getSelectedIndex() == 0;
      for (SettleDefaultAction action : actions) {
        action.setListSelected(list);
      }
      toolBar.getComponent(0).setVisible(!list);
      toolBar.getComponent(1).setVisible(list);
    };
    tabs.addChangeListener(view);
    view.stateChanged(null);
    setBody(tabs);
    try {
      model.initModel(NCLocator.getInstance().lookup(ISettlementQueryService.class).queryAllSettlementAggVOs());
    } catch (BusinessException e) {
      MessageDialog.showErrorDlg(this, null, e.getMessage());
    }
  }
}
