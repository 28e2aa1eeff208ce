// Stand-in for the host framework's immutable simple value.
package javax.baja.sys;

public abstract class BSimple extends BValue
{
  public BValue newCopy() { return this; }

  /** Reads a value of this class back from the text a user typed. */
  public BSimple decodeFromString(String s) { throw new IllegalArgumentException("not editable: " + getType()); }
}
