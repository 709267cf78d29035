/*
 * Stand-in for the host platform's validation failure: a business exception naming what is wrong.
 */
package nc.vo.pub;

public class ValidationException extends BusinessException {

  private static final long serialVersionUID = 1L;

  public ValidationException(String message) {
    super(message);
  }
}
