/*
 * Stand-in for the host platform's unchecked business exception.
 */
package nc.vo.pubapp.pattern.exception;

public class BusinessRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public BusinessRuntimeException(String msg) {
    super(msg);
  }

  public BusinessRuntimeException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
