/*
 * Stand-in for the host platform's cash-management collection helpers.
 */
package nc.cmp.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CmpUtils {

  public static boolean isListNull(Object[] objs) {
    return objs == null || objs.length == 0;
  }

  public static <T> List<T> makeList() {
    return new ArrayList<T>();
  }

  @SuppressWarnings("rawtypes")
  public static List covertArraysToList(Object[] objs) {
    return new ArrayList<Object>(Arrays.asList(objs));
  }
}
