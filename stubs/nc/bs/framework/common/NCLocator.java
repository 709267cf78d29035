/*
 * Stand-in for the host platform's service locator: one instance per service interface. The host's
 * own services are known here; the project's services are read from the main code's resource
 * nc-services.properties (interface=implementation).
 */
package nc.bs.framework.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NCLocator {

  private static final NCLocator INSTANCE = new NCLocator();

  private final Properties registry = new Properties();

  private final Map<String, Object> services = new HashMap<String, Object>();

  private NCLocator() {
    registry.setProperty("nc.itf.uap.IUAPQueryBS", "nc.impl.uap.UAPQueryBSImpl");
    registry.setProperty("nc.itf.cmp.settlement.ISettlementQueryService",
        "nc.impl.cmp.settlement.SettlementQueryServiceImpl");
    registry.setProperty("nc.itf.cmp.ebank.ICMPPaymentService", "nc.impl.cmp.ebank.CMPPaymentServiceImpl");
    registry.setProperty("nc.itf.cmp.ebank.copy.ICopyCMPPaymentService", "nc.impl.cmp.ebank.CMPPaymentServiceImpl");
    try (InputStream in = NCLocator.class.getResourceAsStream("/nc-services.properties")) {
      if (in != null) {
        registry.load(in);
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public static NCLocator getInstance() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public <T> T lookup(Class<T> type) {
    return (T) lookup(type.getName());
  }

  public synchronized Object lookup(String name) {
    Object service = services.get(name);
    if (service == null) {
      String impl = registry.getProperty(name);
      if (impl == null) {
        throw new IllegalStateException("no service registered for " + name);
      }
      try {
        service = Class.forName(impl).newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      services.put(name, service);
    }
    return service;
  }
}
