// Stand-in for the host framework's slot: named after the static field that holds it.
package javax.baja.sys;

public abstract class Slot
{
  Slot(int flags) { this.flags = flags; }
  public String getName() { return name; }
  public int getFlags() { return flags; }
  public String toString() { return name; }

  String name;
  final int flags;
}
