// Stand-in for the host framework's relative time (a duration).
package javax.baja.sys;

public final class BRelTime extends BSimple
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }
  private BRelTime(long millis) { this.millis = millis; }

  public int getMinutes() { return (int) (millis / 60000L); }

  /** A number with an optional unit: ms (the default), s, min or h. */
  public BSimple decodeFromString(String t)
  {
    String[] p = t.trim().split("(?<=\\d)(?=[a-z])");
    long n = Long.parseLong(p[0]);
    String unit = p.length > 1 ? p[1] : "ms";
    switch (unit)
    {
      case "ms": return make(n);
      case "s": return make(n * 1000L);
      case "min": return make(n * 60000L);
      case "h": return make(n * 3600000L);
      default: throw new IllegalArgumentException("unit " + unit);
    }
  }

  public boolean equals(Object o) { return o instanceof BRelTime && ((BRelTime) o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
  public String toString(Context cx) { return millis + "ms"; }

  public static final BRelTime DEFAULT = make(0);
  private final long millis;
}
