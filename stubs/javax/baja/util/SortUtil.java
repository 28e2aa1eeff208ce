// Stand-in for the host framework's sort helper: sorts keys and moves values alike.
package javax.baja.util;

import java.util.Arrays;
import java.util.Comparator;

public final class SortUtil
{
  public static void sort(Object[] keys, Object[] values, Comparator c)
  {
    Object[] k = keys.clone(), v = values.clone();
    Integer[] order = new Integer[k.length];
    for (int i = 0; i < order.length; i++) order[i] = i;
    Arrays.sort(order, (a, b) -> c.compare(k[a], k[b]));
    for (int i = 0; i < order.length; i++) { keys[i] = k[order[i]]; values[i] = v[order[i]]; }
  }
}
