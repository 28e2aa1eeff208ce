// Stand-in for the host framework's string value.
package javax.baja.sys;

public final class BString extends BSimple
{
  public static BString make(String s) { return new BString(s); }
  private BString(String s) { this.s = s; }
  public String getString() { return s; }
  public BSimple decodeFromString(String t) { return make(t); }
  public boolean equals(Object o) { return o instanceof BString && ((BString) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String toString(Context cx) { return s; }

  public static final BString DEFAULT = make("");
  private final String s;
}
