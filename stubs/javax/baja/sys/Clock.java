// Stand-in for the host framework's clock.
package javax.baja.sys;

public final class Clock
{
  public static BAbsTime time() { return BAbsTime.make(millis()); }
  public static long millis() { return System.currentTimeMillis(); }
}
