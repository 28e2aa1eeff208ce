// Stand-in for the host framework's enum value.
package javax.baja.sys;

public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();

  /** A tag of the range, or an ordinal. */
  public BSimple decodeFromString(String t)
  {
    t = t.trim();
    return (BSimple) (t.matches("-?\\d+") ? getRange().get(Integer.parseInt(t), false) : getRange().get(t));
  }

  public String toString(Context cx) { return getTag(); }
}
