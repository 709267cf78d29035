/*
 * Stand-in for the host platform's base of settlement actions: the card editor, the list model and
 * the bills selected in the list (else the card's bill).
 */
package nc.ui.cmp.settlement.actions;

import java.awt.Container;

import nc.ui.uif2.NCAction;
import nc.ui.uif2.model.AbstractAppModel;
import nc.vo.cmp.settlement.SettlementAggVO;

public abstract class SettleDefaultAction extends NCAction {

  private static final long serialVersionUID = 1L;

  private SettlementCardEditor edit;

  private AbstractAppModel model;

  private boolean listSelected;

  public SettlementCardEditor getEdit() {
    return edit;
  }

  public void setEdit(SettlementCardEditor edit) {
    this.edit = edit;
  }

  public AbstractAppModel getModel() {
    return model;
  }

  public void setModel(AbstractAppModel model) {
    this.model = model;
    model.addAppEventListener(this);
  }

  public boolean isListSelected() {
    return listSelected;
  }

  public void setListSelected(boolean listSelected) {
    this.listSelected = listSelected;
  }

  /** The window the action's dialogs belong to; the dialogs here take their parent from the caller. */
  public void setContainer(Container container) {
  }

  public SettlementAggVO[] getSelectedAggVOs() {
    Object[] selected = model.getSelectedOperaDatas();
    SettlementAggVO[] aggvos = new SettlementAggVO[selected.length];
    System.arraycopy(selected, 0, aggvos, 0, selected.length);
    return aggvos;
  }

  public Object getValue() {
    return isListSelected() ? getSelectedAggVOs() : edit.getValue();
  }

  @Override
  protected boolean isActionEnable() {
    return model != null && model.getSelectedData() != null;
  }
}
