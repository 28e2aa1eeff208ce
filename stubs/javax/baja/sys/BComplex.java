// Stand-in for the host framework's complex value: slots are the static Property and Action fields.
package javax.baja.sys;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BComplex extends BValue
{
  /**
   * Facets are ignored in this stub, so no slot carries any. In the framework, a slot keeps the
   * facets it was made with.
   */
  protected static Property newProperty(int flags, BValue def, BFacets f) { return new Property(flags, def); }
  protected static Property newProperty(int flags, boolean def, BFacets f) { return new Property(flags, BBoolean.make(def)); }
  protected static Property newProperty(int flags, int def, BFacets f) { return new Property(flags, BInteger.make(def)); }
  protected static Property newProperty(int flags, long def, BFacets f) { return new Property(flags, BLong.make(def)); }
  protected static Property newProperty(int flags, String def, BFacets f) { return new Property(flags, BString.make(def)); }
  protected static Action newAction(int flags, BValue arg, BFacets f) { return new Action(flags, arg); }
  protected static Action newAction(int flags, BFacets f) { return new Action(flags, null); }

  /** The slots of a class and its superclasses by field name; a subclass field replaces a superclass one. */
  static Map<String, Slot> slots(Class<?> c)
  {
    Map<String, Slot> m = SLOTS.get(c);
    if (m != null) return m;
    m = new LinkedHashMap<>(c == BComplex.class ? Map.of() : slots(c.getSuperclass()));
    try
    {
      for (Field f : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
        f.setAccessible(true);
        Slot s = (Slot) f.get(null);
        s.name = f.getName();
        m.put(s.name, s);
      }
    }
    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    SLOTS.put(c, m);
    return m;
  }

  final Map<String, BValue> values()
  {
    if (values == null)
    {
      values = new LinkedHashMap<>();
      for (Slot s : slots(getClass()).values())
        if (s instanceof Property) adopt(s.name, ((Property) s).def.newCopy());
    }
    return values;
  }

  void adopt(String n, BValue v)
  {
    if (v instanceof BComplex) { ((BComplex) v).parent = this; ((BComplex) v).name = n; }
    values.put(n, v);
  }

  public String getName() { return name; }
  public BComplex getParent() { return parent; }
  /**
   * Only the fixed slots taken from static fields are found here, so children added to a component
   * are never slots in this stub. The framework gives such children dynamic slots.
   */
  public Slot getSlot(String n) { return slots(getClass()).get(n); }

  public Property[] getPropertiesArray()
  {
    return slots(getClass()).values().stream().filter(s -> s instanceof Property).toArray(Property[]::new);
  }

  public BValue get(String n) { return values().get(n); }
  public BValue get(Property p) { values(); return values.get(p.name); }
  /**
   * The context is ignored here and no change callback runs. The framework's set notifies the
   * component of the change.
   */
  public void set(Property p, BValue v, Context cx) { values(); adopt(p.name, v); }
  public boolean getBoolean(Property p) { return ((BBoolean) get(p)).getBoolean(); }
  public int getInt(Property p) { return ((BInteger) get(p)).getInt(); }
  public long getLong(Property p) { return ((BLong) get(p)).getLong(); }
  public String getString(Property p) { return ((BString) get(p)).getString(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setLong(Property p, long v, Context cx) { set(p, BLong.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public BValue newCopy()
  {
    try
    {
      Constructor<? extends BComplex> k = getClass().getDeclaredConstructor();
      k.setAccessible(true);
      BComplex c = k.newInstance();
      c.values = new LinkedHashMap<>();
      for (Map.Entry<String, BValue> e : values().entrySet()) c.adopt(e.getKey(), e.getValue().newCopy());
      return c;
    }
    catch (ReflectiveOperationException e) { throw new BajaRuntimeException("cannot copy " + getType(), e); }
  }

  /** Equal simples, or complexes of one class whose values are equivalent name by name. */
  static boolean equivalent(BValue a, BValue b)
  {
    if (a instanceof BComplex && b instanceof BComplex && a.getClass() == b.getClass())
    {
      Map<String, BValue> x = ((BComplex) a).values(), y = ((BComplex) b).values();
      if (!x.keySet().equals(y.keySet())) return false;
      for (String k : x.keySet()) if (!equivalent(x.get(k), y.get(k))) return false;
      return true;
    }
    return a == null ? b == null : a.equals(b);
  }

  public String toString(Context cx) { return getType().getTypeName() + values(); }

  private static final Map<Class<?>, Map<String, Slot>> SLOTS = new ConcurrentHashMap<>();
  private Map<String, BValue> values;
  BComplex parent;
  String name;
}
