// Stand-in for the host framework's boolean value.
package javax.baja.sys;

public final class BBoolean extends BSimple
{
  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  private BBoolean(boolean b) { this.b = b; }
  public boolean getBoolean() { return b; }
  public String toString(Context cx) { return String.valueOf(b); }

  public static final BBoolean TRUE = new BBoolean(true), FALSE = new BBoolean(false);
  private final boolean b;
}
