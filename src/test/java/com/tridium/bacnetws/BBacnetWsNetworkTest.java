/*
 * Checks the WS network's licence gate, its device lookup and the places where its folder and
 * local device types may be added. The licence test subclasses the network to count calls to
 * getWsLicenseFeature, runs started directly and captures the log. Lookup is tried by object id
 * and by address against the WS device, against the plain device under the WS folder, and against
 * an unknown instance. Placement is checked by adding children and expecting
 * IllegalArgumentException wherever a parent refuses them.
 */
package com.tridium.bacnetws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tridium.bacnetws.datatypes.BBackupConfig;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BGetEventInfoConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.datatypes.BRestoreConfig;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.license.Feature;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import org.junit.Test;
import station.StationTest;

public class BBacnetWsNetworkTest extends StationTest
{
  /** The licence is checked once, on start; the network then submits no job for any config. */
  @Test
  public void unlicensedNetworkIsFatalAndSubmitsNoJob() throws Exception
  {
    // A one-element array lets the anonymous subclass increment a counter that the test reads
    // afterwards.
    int[] checks = { 0 };
    BBacnetWsNetwork n = new BBacnetWsNetwork() {
      protected Feature getWsLicenseFeature() { checks[0]++; return super.getWsLicenseFeature(); }
    };
    String log = output(n::started);
    assertTrue(log, log.contains("Unlicensed: "));
    assertTrue(n.isFatalFault());
    // Each of the six config types is refused with a null result instead of a job ord.
    for (BValue config : new BValue[] { new BGetEventInfoConfig(), new BGetESummConfig(), new BCommControlConfig(),
      new BReinitializeDeviceConfig(), new BBackupConfig(), new BRestoreConfig() })
      assertNull(n.submitDeviceManagerJob(config));
    // Only one licence check happens across started and the six submissions, so submitting reuses
    // the fault set at start instead of checking again.
    assertEquals(1, checks[0]);
    // The shared network is in fatal fault as well.
    assertTrue(s.network.isFatalFault());
  }

  /** Only a BacnetWsDevice is found. */
  @Test
  public void lookupFindsOnlyWsDevices()
  {
    assertSame(s.wsDevice, s.network.lookupWsDevice(BBacnetObjectIdentifier.make(8, 1001)));
    assertSame(s.wsDevice, s.network.lookupWsDevice(BBacnetAddress.make(1, "0A")));
    // The plain device sits under the WS folder, yet lookup by its id or its address finds nothing
    // because it is not a WS device.
    assertNull(s.network.lookupWsDevice(s.plainDevice.getObjectId()));
    assertNull(s.network.lookupWsDevice(s.plainDevice.getAddress()));
    // No device has instance 4242, so lookup returns null.
    assertNull(s.network.lookupWsDevice(BBacnetObjectIdentifier.make(8, 4242)));
  }

  /** Where a WS folder and a local WS device may be added. */
  @Test
  public void foldersAndLocalDeviceOnlyUnderTheirParents()
  {
    // A WS folder may be nested inside another WS folder.
    s.folder.add("Sub", new BBacnetWsDeviceFolder());
    assertRefused(s.station, new BBacnetWsDeviceFolder());
    // A local WS device is refused under a folder but accepted directly under the network on the
    // next line.
    assertRefused(s.folder, new BLocalBacnetWsDevice());
    s.network.add("Local2", new BLocalBacnetWsDevice());
  }

  private static void assertRefused(BComponent parent, BComponent child)
  {
    // The child is added with a null name. The parent must refuse it with
    // IllegalArgumentException; any other outcome, including success, fails.
    try { parent.add(null, child); }
    catch (IllegalArgumentException expected) { return; }
    throw new AssertionError(child.getType() + " added under " + parent.getType());
  }
}
