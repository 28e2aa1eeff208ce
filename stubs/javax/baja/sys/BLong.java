// Stand-in for the host framework's long value.
package javax.baja.sys;

public final class BLong extends BSimple
{
  public static BLong make(long l) { return new BLong(l); }
  private BLong(long l) { this.l = l; }
  public long getLong() { return l; }
  public BSimple decodeFromString(String t) { return make(Long.parseLong(t.trim())); }
  public boolean equals(Object o) { return o instanceof BLong && ((BLong) o).l == l; }
  public int hashCode() { return Long.hashCode(l); }
  public String toString(Context cx) { return String.valueOf(l); }

  private final long l;
}
