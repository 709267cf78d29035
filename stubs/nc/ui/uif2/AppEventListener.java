/*
 * Stand-in for the host platform's listener of application events.
 */
package nc.ui.uif2;

public interface AppEventListener {

  void handleEvent(AppEvent event);
}
