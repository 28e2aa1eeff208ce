/*
 * Checks the request config datatypes on their own, without a station. It covers which
 * GetEnrollmentSummary filters count as set, how that config prints in the job context compared
 * with any other context, and how the reinitialize command maps to a device state.
 */
package com.tridium.bacnetws.datatypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tridium.bacnet.datatypes.BPriorityFilter;
import com.tridium.bacnet.enums.BAcknowledgmentFilter;
import com.tridium.bacnet.enums.BEventStateFilter;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.enums.BReinitializeCommand;
import javax.baja.bacnet.enums.BBacnetEventType;
import javax.baja.bacnet.enums.BBacnetReinitializedDeviceState;
import javax.baja.sys.BasicContext;
import org.junit.Test;

public class RequestConfigTest
{
  @Test
  public void enrollmentFiltersCountOnlyOnceChangedFromTheirDefaults()
  {
    BGetESummConfig c = new BGetESummConfig();
    // By default the acknowledgment filter is set, to all, while every other filter is null. A
    // notification class of -1 stands for no filter.
    assertSame(BAcknowledgmentFilter.all, c.getAcknowledgmentFilter());
    assertNull(c.getEnrollmentFilter());
    assertNull(c.getEventStateFilter());
    assertNull(c.getEventTypeFilter());
    assertNull(c.getPriorityFilter());
    assertEquals(-1, c.getNotificationClassFilter());

    c.setEventState(BEventStateFilter.fault);
    c.setEventType(BBacnetEventType.outOfRange);
    // The priority filter is changed through its maxPriority slot, not through a setter on the
    // config.
    c.getPriority().setInt(BPriorityFilter.maxPriority, 9, null);
    c.setNotificationClass(0);
    assertSame(BEventStateFilter.fault, c.getEventStateFilter());
    assertSame(BBacnetEventType.outOfRange, c.getEventTypeFilter());
    assertEquals(9, c.getPriorityFilter().getMaxPriority());
    // A value of 0 comes back as a real filter, so only -1 means unset.
    assertEquals(0, c.getNotificationClassFilter());
  }

  @Test
  public void enrollmentToStringIsCompactOnlyInTheJobContext()
  {
    BGetESummConfig c = new BGetESummConfig();
    c.setEventState(BEventStateFilter.fault);
    // The job context gives one line with short keys. Any other context gives one indented line
    // per filter with long keys, each line starting with a newline.
    assertEquals("ack:all; eventState:fault", c.toString(BBacnetWsNetwork.jobContext));
    assertEquals("\n  ackFilter:all\n  eventStateFilter:fault", c.toString(new BasicContext()));
  }

  @Test
  public void reinitializeCommandMapsToTheDeviceState()
  {
    // A command resolves to the same shared instance whether looked up by ordinal or by tag. The
    // config's default command maps to warmstart.
    assertSame(BReinitializeCommand.warmStart, BReinitializeCommand.make(1));
    assertSame(BReinitializeCommand.coldStart, BReinitializeCommand.make("coldStart"));
    BReinitializeDeviceConfig c = new BReinitializeDeviceConfig();
    assertSame(BBacnetReinitializedDeviceState.warmstart, c.getReinitializedStateOfDevice());
    c.setReinitializeCommand(BReinitializeCommand.coldStart);
    assertSame(BBacnetReinitializedDeviceState.coldstart, c.getReinitializedStateOfDevice());
  }
}
