// Stand-in for the host framework's ord: scheme:body parts joined by '|'.
package javax.baja.naming;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.baja.file.FilePath;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;

public final class BOrd extends BSimple
{
  public static BOrd make(String s) { return new BOrd(s); }
  private BOrd(String s) { this.s = s; }

  /** A new handle ord that resolves to the object. */
  public static BOrd mount(BObject o)
  {
    BOrd ord = make("handle:" + HANDLES.incrementAndGet());
    SPACE.put(ord.s, o);
    return ord;
  }

  /**
   * An ord that was never mounted gives null here, while the framework throws when it cannot
   * resolve an ord.
   */
  public BObject get() { return SPACE.get(s); }
  public BOrd normalize() { return make(s.trim()); }

  public OrdQuery[] parse()
  {
    String[] parts = s.isEmpty() ? new String[0] : s.split("\\|");
    OrdQuery[] q = new OrdQuery[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      String scheme = parts[i].substring(0, Math.max(0, parts[i].indexOf(':'))), body = parts[i].substring(scheme.length() + 1);
      q[i] = scheme.equals("file") ? new FilePath(body) : new OrdQuery() { };
    }
    return q;
  }

  public BSimple decodeFromString(String t) { return make(t.trim()); }
  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String toString(Context cx) { return s; }

  public static final BOrd DEFAULT = make("");
  private static final Map<String, BObject> SPACE = new ConcurrentHashMap<>();
  private static final AtomicInteger HANDLES = new AtomicInteger();
  private final String s;
}
