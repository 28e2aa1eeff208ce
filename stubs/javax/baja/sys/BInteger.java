// Stand-in for the host framework's integer value.
package javax.baja.sys;

public final class BInteger extends BSimple
{
  public static BInteger make(int i) { return new BInteger(i); }
  private BInteger(int i) { this.i = i; }
  public int getInt() { return i; }
  public BSimple decodeFromString(String t) { return make(Integer.parseInt(t.trim())); }
  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger) o).i == i; }
  public int hashCode() { return i; }
  public String toString(Context cx) { return String.valueOf(i); }

  private final int i;
}
