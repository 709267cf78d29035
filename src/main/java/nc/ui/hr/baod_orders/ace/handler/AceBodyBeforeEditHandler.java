/*
 * Runs before a card body cell is edited. It currently does nothing, so every body edit goes
 * ahead.
 */
package nc.ui.hr.baod_orders.ace.handler;

import nc.ui.pubapp.uif2app.event.IAppEventHandler;
import nc.ui.pubapp.uif2app.event.card.CardBodyBeforeEditEvent;

public class AceBodyBeforeEditHandler implements IAppEventHandler<CardBodyBeforeEditEvent> {

  @Override
  public void handleAppEvent(CardBodyBeforeEditEvent e) {

  }
}
