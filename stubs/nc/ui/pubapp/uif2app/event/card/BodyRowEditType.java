/*
 * Stand-in for the host platform's kinds of body line edits.
 */
package nc.ui.pubapp.uif2app.event.card;

public enum BodyRowEditType {
  PASTELINE, PASTELINETOTAIL
}
