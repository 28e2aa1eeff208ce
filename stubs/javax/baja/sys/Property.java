// Stand-in for the host framework's property slot.
package javax.baja.sys;

public final class Property extends Slot
{
  Property(int flags, BValue def) { super(flags); this.def = def; }
  public boolean isEquivalentToDefaultValue(BValue v) { return BComplex.equivalent(def, v); }

  final BValue def;
}
