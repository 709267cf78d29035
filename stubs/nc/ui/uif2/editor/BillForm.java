/*
 * Stand-in for the host platform's card editor: a bill card built from a template resource, bound
 * to the node's model. It shows the model's selected VO and is editable while the model is being
 * edited; getValue builds a VO of the configured classes from the head items.
 */
package nc.ui.uif2.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pub.bill.BillItem;
import nc.ui.uif2.AppEvent;
import nc.ui.uif2.AppEventConst;
import nc.ui.uif2.AppEventListener;
import nc.ui.uif2.UIState;
import nc.ui.uif2.model.AbstractAppModel;
import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.SuperVO;

public class BillForm extends JPanel implements AppEventListener {

  private static final long serialVersionUID = 1L;

  private AbstractAppModel model;

  private final BillCardPanel billCardPanel = new BillCardPanel();

  private Class<? extends AggregatedValueObject> aggVOClass;

  private Class<? extends SuperVO> headVOClass;

  public BillForm() {
    super(new BorderLayout());
    add(billCardPanel, BorderLayout.CENTER);
    billCardPanel.setEnabled(false);
  }

  public void setTemplet(String resource) {
    billCardPanel.loadTemplet(resource);
    billCardPanel.setEnabled(isEditable());
  }

  public void setVOClasses(Class<? extends AggregatedValueObject> aggVOClass,
      Class<? extends SuperVO> headVOClass) {
    this.aggVOClass = aggVOClass;
    this.headVOClass = headVOClass;
  }

  public AbstractAppModel getModel() {
    return model;
  }

  public void setModel(AbstractAppModel model) {
    this.model = model;
    model.addAppEventListener(this);
  }

  public BillCardPanel getBillCardPanel() {
    return billCardPanel;
  }

  public boolean isEditable() {
    return model != null && model.getUiState() != UIState.NOT_EDIT;
  }

  /**
   * Builds the VO from the head items only, so no body lines go into it; the platform's card
   * editor also fills the aggregated VO's body lines.
   */
  public Object getValue() {
    try {
      AggregatedValueObject agg = aggVOClass.newInstance();
      SuperVO head = headVOClass.newInstance();
      for (BillItem item : billCardPanel.getHeadItems()) {
        head.setAttributeValue(item.getKey(), item.getValueObject());
      }
      agg.setParentVO(head);
      return agg;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Loads only the head items from the VO's parent; the platform's card editor also loads the body
   * lines into the card.
   */
  public void setValue(Object object) {
    SuperVO head = object == null ? null : ((AggregatedValueObject) object).getParentVO();
    for (BillItem item : billCardPanel.getHeadItems()) {
      item.setValue(head == null ? null : head.getAttributeValue(item.getKey()));
    }
  }

  @Override
  public void handleEvent(AppEvent event) {
    if (AppEventConst.UISTATE_CHANGED.equals(event.getType())) {
      billCardPanel.setEnabled(isEditable());
    } else if (AppEventConst.SELECTION_CHANGED.equals(event.getType()) && !isEditable()) {
      setValue(model.getSelectedData());
    }
  }
}
