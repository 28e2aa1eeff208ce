// Stand-in for the host framework's growable typed array.
package javax.baja.util;

import java.util.ArrayList;
import java.util.List;

public final class Array
{
  public Array(Class<?> cls) { this.cls = cls; }
  public void add(Object o) { list.add(o); }
  public Object[] trim() { return list.toArray((Object[]) java.lang.reflect.Array.newInstance(cls, list.size())); }

  private final Class<?> cls;
  private final List<Object> list = new ArrayList<>();
}
