// Stand-in for the host framework's fixed enum: its values are the static fields of its class.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { getRange(); return tag; }

  /** Tags are the names of the static fields; a field repeating a value (DEFAULT) makes no new tag. */
  public BEnumRange getRange() { return range(getClass()); }

  static BEnumRange range(Class<?> cls)
  {
    return RANGES.computeIfAbsent(cls, c -> {
      BEnumRange r = new BEnumRange(Sys.loadType(c));
      for (Field f : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || f.getType() != c) continue;
        try
        {
          f.setAccessible(true);
          BFrozenEnum e = (BFrozenEnum) f.get(null);
          if (e != null && e.tag == null) { e.tag = f.getName(); r.put(e); }
        }
        catch (IllegalAccessException x) { throw new IllegalStateException(x); }
      }
      return r;
    });
  }

  private static final Map<Class<?>, BEnumRange> RANGES = new ConcurrentHashMap<>();
  private final int ordinal;
  private String tag;
}
