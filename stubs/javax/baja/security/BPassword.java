// Stand-in for the host framework's password value.
package javax.baja.security;

import javax.baja.sys.BSimple;
import javax.baja.sys.Context;

public final class BPassword extends BSimple
{
  public static BPassword make(String s) { return new BPassword(s); }
  private BPassword(String s) { this.s = s; }
  public String getString() { return s; }
  public BSimple decodeFromString(String t) { return make(t); }
  public boolean equals(Object o) { return o instanceof BPassword && ((BPassword) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String toString(Context cx) { return s.isEmpty() ? "" : "****"; }

  public static final BPassword DEFAULT = make("");
  private final String s;
}
