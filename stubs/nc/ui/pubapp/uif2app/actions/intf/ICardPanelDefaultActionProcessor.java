/*
 * Stand-in for the host platform's marker of card line actions: the line action code they carry out.
 */
package nc.ui.pubapp.uif2app.actions.intf;

public interface ICardPanelDefaultActionProcessor {

  int getType();
}
