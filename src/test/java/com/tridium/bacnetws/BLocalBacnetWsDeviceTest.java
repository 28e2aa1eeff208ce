/*
 * Runs BLocalBacnetWsDevice.main with Asia/Tokyo as the default zone and checks the three times it
 * prints, all parsed with BAbsTime.FORMAT. The first line gives the current time, the second the
 * next local midnight and the third the next full hour. The expected values are computed
 * independently from the first line's time.
 */
package com.tridium.bacnetws;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import javax.baja.sys.BAbsTime;
import org.junit.Test;
import station.StationTest;

public class BLocalBacnetWsDeviceTest
{
  /** The time helper, in a zone off UTC: startd is the next local midnight, starth the next full hour. */
  @Test
  public void mainPrintsNextLocalMidnightAndNextHour() throws Exception
  {
    TimeZone zone = TimeZone.getDefault(), tokyo = TimeZone.getTimeZone("Asia/Tokyo");
    // Tokyo is nine hours off UTC, so local midnight differs from UTC midnight. The finally block
    // restores the previous zone even if main throws.
    TimeZone.setDefault(tokyo);
    String[] lines;
    try { lines = StationTest.output(() -> BLocalBacnetWsDevice.main(new String[0])).split("\n"); }
    finally { TimeZone.setDefault(zone); }
    SimpleDateFormat f = new SimpleDateFormat(BAbsTime.FORMAT);
    // The current time is whatever follows the first colon of line one. Lines two and three drop a
    // seven-character label before parsing.
    long now = f.parse(lines[0].substring(lines[0].indexOf(':') + 1)).getTime();
    Calendar midnight = Calendar.getInstance(tokyo);
    midnight.setTimeInMillis(now);
    midnight.add(Calendar.DAY_OF_MONTH, 1);
    for (int field : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND }) midnight.set(field, 0);
    assertEquals(midnight.getTimeInMillis(), f.parse(lines[1].substring(7)).getTime());
    // Tokyo's offset is a whole number of hours, so the next local hour equals the next epoch
    // hour. For example, 10:30:15 gives 11:00:00, and exactly 10:00:00 also gives 11:00:00.
    assertEquals((now / 3600000L + 1) * 3600000L, f.parse(lines[2].substring(7)).getTime());
  }
}
