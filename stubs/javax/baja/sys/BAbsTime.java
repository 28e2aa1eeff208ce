// Stand-in for the host framework's absolute time.
package javax.baja.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class BAbsTime extends BSimple
{
  public static BAbsTime now() { return make(Clock.millis()); }
  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  private BAbsTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }
  /** Offset of the default time zone at this instant, in milliseconds. */
  public int getTimeZoneOffset() { return TimeZone.getDefault().getOffset(millis); }
  public String toString(Context cx) { return new SimpleDateFormat(FORMAT).format(new Date(millis)); }

  public static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS zzz";
  private final long millis;
}
