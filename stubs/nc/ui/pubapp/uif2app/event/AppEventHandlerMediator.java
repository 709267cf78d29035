/*
 * Stand-in for the host platform's event-handler registry of a node: listens to the model and hands
 * each event to the handlers registered for its type, in the order they were registered.
 */
package nc.ui.pubapp.uif2app.event;

import java.util.ArrayList;
import java.util.List;

import nc.ui.uif2.AppEvent;
import nc.ui.uif2.AppEventListener;
import nc.ui.uif2.model.AbstractUIAppModel;

public class AppEventHandlerMediator implements AppEventListener {

  private final List<Class<?>> types = new ArrayList<Class<?>>();

  private final List<IAppEventHandler<?>> handlers = new ArrayList<IAppEventHandler<?>>();

  public AppEventHandlerMediator(AbstractUIAppModel model) {
    model.addAppEventListener(this);
  }

  public <E> void addHandler(Class<E> type, IAppEventHandler<E> handler) {
    types.add(type);
    handlers.add(handler);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void handleEvent(AppEvent event) {
    for (int i = 0; i < types.size(); i++) {
      if (types.get(i).isInstance(event)) {
        ((IAppEventHandler) handlers.get(i)).handleAppEvent(event);
      }
    }
  }
}
