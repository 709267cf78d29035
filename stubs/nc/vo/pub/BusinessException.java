/*
 * Stand-in for the host platform's checked business exception.
 */
package nc.vo.pub;

public class BusinessException extends Exception {

  private static final long serialVersionUID = 1L;

  public BusinessException(String message) {
    super(message);
  }

  public BusinessException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
