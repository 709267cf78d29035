/*
 * Stand-in for the host platform's card editor of bill nodes: a person's edits on the card are
 * fired on the model as card edit events; entering ADD starts a new record (cleared, with the
 * context's organisation).
 */
package nc.ui.pubapp.uif2app.view;

import nc.ui.pub.bill.BillEditEvent;
import nc.ui.pub.bill.BillEditListener;
import nc.ui.pubapp.uif2app.event.card.CardBodyAfterEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardBodyBeforeEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailAfterEditEvent;
import nc.ui.pubapp.uif2app.event.card.CardHeadTailBeforeEditEvent;
import nc.ui.uif2.AppEvent;
import nc.ui.uif2.AppEventConst;
import nc.ui.uif2.UIState;

public class BillForm extends nc.ui.uif2.editor.BillForm implements BillEditListener {

  private static final long serialVersionUID = 1L;

  public BillForm() {
    getBillCardPanel().addEditListener(this);
  }

  /** The filter of blank body lines; the nodes here configure none. */
  public IBlankChildrenFilter getBlankChildrenFilter() {
    return null;
  }

  /** Clears the card for a new record and puts the context's organisation into pk_org. */
  public void addNew() {
    setValue(null);
    if (getBillCardPanel().getHeadItem("pk_org") != null) {
      getBillCardPanel().setHeadItem("pk_org", getModel().getContext().getPk_org());
    }
  }

  @Override
  public void handleEvent(AppEvent event) {
    super.handleEvent(event);
    if (AppEventConst.UISTATE_CHANGED.equals(event.getType()) && event.getContextObject() == UIState.ADD) {
      addNew();
    }
  }

  @Override
  public void beforeEdit(BillEditEvent e) {
    getModel().fireEvent(e.getRow() < 0 ? new CardHeadTailBeforeEditEvent(getBillCardPanel(), e.getKey())
        : new CardBodyBeforeEditEvent(getBillCardPanel(), e.getKey()));
  }

  @Override
  public void afterEdit(BillEditEvent e) {
    getModel().fireEvent(e.getRow() < 0 ? new CardHeadTailAfterEditEvent(getBillCardPanel(), e.getKey())
        : new CardBodyAfterEditEvent(getBillCardPanel(), e.getKey()));
  }
}
