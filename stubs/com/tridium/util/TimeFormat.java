// Stand-in for the host framework's time formatter (YYYY, MM, DD, HH, mm, ss patterns).
package com.tridium.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.baja.sys.BAbsTime;

public final class TimeFormat
{
  public static String format(BAbsTime t, String pattern)
  {
    return new SimpleDateFormat(pattern.replace("YYYY", "yyyy").replace("DD", "dd")).format(new Date(t.getMillis()));
  }
}
