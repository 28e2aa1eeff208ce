// Stand-in for the host framework's value class.
package javax.baja.sys;

public abstract class BValue extends BObject
{
  public abstract BValue newCopy();
  public String toString(Context cx) { return super.toString(); }
  public String toString() { return toString(null); }
}
