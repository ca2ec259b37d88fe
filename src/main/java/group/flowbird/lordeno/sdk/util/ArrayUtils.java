/*
 * Joins any number of arrays into one new array, in argument order.
 */
package group.flowbird.lordeno.sdk.util;

import java.lang.reflect.Array;
import java.util.Arrays;

public class ArrayUtils {

  public static <T> T[] concat(T[]... arrays) {
    if (arrays.length == 0) {
      return (T[]) Array.newInstance(arrays.getClass(), 0);
    }
    int totalLength = 0;
    for (int i = 0; i < arrays.length; i++) {
      totalLength += arrays[i].length;
    }
    // The result takes the first array's runtime type; for example, [a,b] and [c] copy to
    // [a,b,null], then c fills offset 2.
    T[] result = Arrays.copyOf(arrays[0], totalLength);
    int offset = arrays[0].length;
    for (int i = 1; i < arrays.length; i++) {
      System.arraycopy(arrays[i], 0, result, offset, arrays[i].length);
      offset += arrays[i].length;
    }
    return result;
  }

}
