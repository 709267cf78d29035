/*
 * Stand-in for the host platform's exception helper: always throws the message as an unchecked
 * business exception.
 */
package nc.vo.pubapp.pattern.exception;

public class ExceptionUtils {

  public static void wrappBusinessException(String msg) {
    throw new BusinessRuntimeException(msg);
  }
}
