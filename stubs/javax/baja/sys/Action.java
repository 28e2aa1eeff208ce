// Stand-in for the host framework's action slot.
package javax.baja.sys;

public final class Action extends Slot
{
  Action(int flags, BValue arg) { super(flags); this.arg = arg; }
  public BValue getParameterDefault() { return arg; }

  final BValue arg;
}
