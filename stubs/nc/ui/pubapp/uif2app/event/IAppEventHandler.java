/*
 * Stand-in for the host platform's handler of one type of application event.
 */
package nc.ui.pubapp.uif2app.event;

public interface IAppEventHandler<E> {

  void handleAppEvent(E e);
}
