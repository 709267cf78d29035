/*
 * Stand-in for the host platform's exception sink: logs the exception and goes on.
 */
package nc.vo.fipub.exception;

import nc.bs.logging.Logger;

public class ExceptionHandler {

  public static void consume(Throwable t) {
    Logger.error(t.getMessage(), t);
  }
}
