/*
 * Stand-in for the host platform's template exception helper: throws the exception again,
 * unchecked.
 */
package nc.pub.templet.converter.util.helper;

import nc.vo.pubapp.pattern.exception.BusinessRuntimeException;

public class ExceptionUtils {

  public static void wrapException(Exception e) {
    throw new BusinessRuntimeException(e.getMessage(), e);
  }
}
