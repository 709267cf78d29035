/*
 * Stand-in for the host platform's log: writes to standard error.
 */
package nc.bs.logging;

public class Logger {

  public static void info(Object msg) {
    System.err.println("INFO " + msg);
  }

  public static void error(Object msg, Throwable t) {
    System.err.println("ERROR " + msg);
    if (t != null) {
      t.printStackTrace();
    }
  }
}
