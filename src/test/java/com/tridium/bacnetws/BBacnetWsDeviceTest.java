/*
 * Drives the WS device's four actions the way the workbench does, posting each and waiting on the
 * returned future, and checks WriteProperty against WritePropertyMultiple on the stack's client.
 * Every action call goes through invoke. The failure method wraps invoke, turns the expected
 * RuntimeException into its message, and throws if the action succeeds instead. Password-protected
 * actions are tried first without a password, to see the localized failure prefix, and then with
 * the field device's password, to see the effect on the field device. Printed results are read
 * from the text that output captures, and they are counted by splitting on eventType=.
 */
package com.tridium.bacnetws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.enums.BEventStateFilter;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.stack.BBacnetWsStack;
import com.tridium.bacnetws.stack.client.BBacnetWsClientLayer;
import java.util.List;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetCommControl;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.util.IFuture;
import org.junit.Test;
import station.StationTest;

/** The four device actions as the workbench invokes them (post, then wait), and writes through WritePropertyMultiple. */
public class BBacnetWsDeviceTest extends StationTest
{
  /**
   * post queues the action and returns a future. A null future means nothing was queued, so the
   * assert fails before waitFor blocks. waitFor returns the action's result, and a failed action
   * surfaces as a RuntimeException, which failure relies on.
   */
  private BValue invoke(BBacnetWsDevice d, Action a, BValue arg)
  {
    IFuture f = d.post(a, arg, null);
    assertNotNull("queued off the caller's thread", f);
    return f.waitFor();
  }

  /**
   * Always runs against s.wsDevice and returns the exception's message. An action that completes
   * normally counts as a failure of the test.
   */
  private String failure(Action a, BValue arg)
  {
    try { invoke(s.wsDevice, a, arg); }
    catch (RuntimeException e) { return e.getMessage(); }
    throw new AssertionError("no failure");
  }

  @Test
  public void commControlDisablesTheDeviceAndReportsALocalizedFailure()
  {
    BCommControlConfig c = new BCommControlConfig();
    c.setEnableDisable(BBacnetCommControl.disable);
    // Without a password the field device answers with an error, and the message is the localized
    // prefix followed by the exception's class name.
    assertTrue(failure(BBacnetWsDevice.commControl, c).startsWith("Device Communication Control failed: javax.baja.bacnet.io.ErrorException"));
    c.setPassword("secret");
    invoke(s.wsDevice, BBacnetWsDevice.commControl, c);
    // With the password, disable takes effect on the field device itself, not only on the
    // station's record of it.
    assertFalse(s.wsField.isCommunicating());
  }

  @Test
  public void reinitializeReachesTheDeviceAndReportsALocalizedFailure()
  {
    BReinitializeDeviceConfig c = new BReinitializeDeviceConfig();
    assertTrue(failure(BBacnetWsDevice.reinitializeDevice, c).startsWith("Reinitialize Device failed: "));
    c.setPassword("secret");
    invoke(s.wsDevice, BBacnetWsDevice.reinitializeDevice, c);
    // The default command is warmstart, which the field device records as 1. The failed attempt
    // above recorded nothing, so the list holds one entry.
    assertEquals(List.of(1), s.wsField.reinits);
  }

  @Test
  public void enrollmentSummaryPrintsTheFilteredSummaries() throws Exception
  {
    BGetESummConfig c = new BGetESummConfig();
    String all = output(() -> invoke(s.wsDevice, BBacnetWsDevice.getEnrollmentSummary, c));
    // Splitting gives one more piece than there are matches, so 4 means all four enrollments of
    // the field device printed when no filter is set.
    assertEquals(4, all.split("eventType=").length - 1);
    c.setEventState(BEventStateFilter.fault);
    String fault = output(() -> invoke(s.wsDevice, BBacnetWsDevice.getEnrollmentSummary, c));
    // Only binaryInput:2 is in the fault state, so exactly one line remains.
    assertTrue(fault, fault.contains("binaryInput:2 eventType=changeOfState eventState=fault"));
    assertEquals(1, fault.split("eventType=").length - 1);
  }

  @Test
  public void eventInformationGoesToTheEventHandlerElseAlarmsArePrinted() throws Exception
  {
    invoke(s.wsDevice, BBacnetWsDevice.getEventInformation, null);
    // The WS device supports GetEventInformation, so the results go to the server's event handler
    // instead of being printed. The handler receives three entries, one fewer than the four
    // enrollments, and the one left out is the enrollment in state 0.
    assertEquals(3, ((BBacnetWsStack) s.network.getBacnetComm()).getServer().getEventHandler().received.size());

    // This WS device points at the plain device's address and id. That field device lists only
    // getAlarmSummary, so the action falls back to the alarm summary.
    BBacnetWsDevice alarmsOnly = new BBacnetWsDevice();
    alarmsOnly.setAddress(s.plainDevice.getAddress());
    alarmsOnly.setObjectId(s.plainDevice.getObjectId());
    s.network.add("AlarmsOnly", alarmsOnly);
    String alarms = output(() -> invoke(alarmsOnly, BBacnetWsDevice.getEventInformation, null));
    // Only analogValue:1 is unacknowledged with state 4 (lowLimit). analogValue:2 has state 0 and
    // is acknowledged, so no second alarm is printed.
    assertTrue(alarms, alarms.contains("Alarm #1:analogValue:1 alarmState=lowLimit"));
    assertFalse(alarms, alarms.contains("Alarm #2"));

    BBacnetWsDevice neither = bare(new BBacnetWsDevice());
    String none = output(() -> invoke(neither, BBacnetWsDevice.getEventInformation, null));
    // With neither service available, the action prints a message instead of failing.
    assertTrue(none, none.contains("Unable to get Event Information or Alarm Summary"));
  }

  /** WriteProperty when off; one WritePropertyMultiple when on; WriteProperty again when it is rejected. */
  @Test
  public void writeGoesThroughWritePropertyMultipleWhenOn() throws Exception
  {
    // The client is reached through the global bacnet network's comm, cast to the WS stack. Both
    // casts throw ClassCastException if another stack or client is installed.
    BBacnetWsClientLayer client = (BBacnetWsClientLayer) ((BBacnetWsStack) BBacnetNetwork.bacnet().getBacnetComm()).getClient();
    BBacnetObjectIdentifier ao = BBacnetObjectIdentifier.make(1, 1);
    // WritePropertyMultiple is off here, so the write goes out as WriteProperty, whose BACnet
    // confirmed service choice is 15.
    client.writeProperty(s.wsDevice.getAddress(), ao, 85, -1, AsnUtil.toAsn(12.5f), 8);
    assertEquals(List.of(15), s.wsField.services);
    client.setUseWritePropertyMultiple(true);
    // Once switched on, a single request with choice 16 carries the write, and reading the value
    // back confirms that it was stored.
    client.writeProperty(s.wsDevice.getAddress(), ao, 85, -1, AsnUtil.toAsn(21.5f), 8);
    assertEquals(List.of(15, 16), s.wsField.services);
    assertEquals(21.5f, new AsnUtil.In(client.readProperty(s.wsDevice.getAddress(), ao, 85)).app());
    // The plain field device lists no writePropertyMultiple, so it rejects 16 and the client
    // retries with 15. Both requests appear in that order, and the value is still written.
    client.writeProperty(s.plainDevice.getAddress(), ao, 85, -1, AsnUtil.toAsn(7f), 8);
    assertEquals(List.of(16, 15), s.plainField.services);
    assertEquals(7f, new AsnUtil.In(client.readProperty(s.plainDevice.getAddress(), ao, 85)).app());
  }
}
