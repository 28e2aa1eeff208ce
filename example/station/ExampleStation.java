// Example station: a WS network, a WS device and a WS folder with a plain device; main opens the console workbench.
package station;

import com.tridium.bacnetws.BBacnetWsDevice;
import com.tridium.bacnetws.BBacnetWsDeviceFolder;
import com.tridium.bacnetws.BBacnetWsNetwork;
import fielddevice.SimulatedDevice;
import java.nio.charset.StandardCharsets;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.workbench.WbShell;

public final class ExampleStation
{
  public final BComponent station = new BComponent();
  public final BBacnetWsNetwork network = new BBacnetWsNetwork();
  public final BBacnetWsDevice wsDevice = new BBacnetWsDevice();
  public final BBacnetWsDeviceFolder folder = new BBacnetWsDeviceFolder();
  public final BBacnetDevice plainDevice = new BBacnetDevice();
  /**
   * Simulated field devices, paired with wsDevice and plainDevice by address and assigned in the
   * constructor.
   */
  public final SimulatedDevice wsField, plainField;

  public ExampleStation()
  {
    station.add("BacnetWsNetwork", network);
    network.add("WsDevice", wsDevice);
    network.add("Folder", folder);
    // A plain BBacnetDevice is placed under the WS folder, so lookups and manager rows must tell
    // it apart from a WS device.
    folder.add("PlainDevice", plainDevice);
    // Both devices are on network 1 and differ only in MAC. Their device instances, 1001 and 1002,
    // are repeated by the field devices.
    wsDevice.setAddress(BBacnetAddress.make(1, "0A"));
    wsDevice.setObjectId(BBacnetObjectIdentifier.make(8, 1001));
    plainDevice.setAddress(BBacnetAddress.make(1, "0B"));
    plainDevice.setObjectId(BBacnetObjectIdentifier.make(8, 1002));

    // Answers at wsDevice's address as instance 1001 and lists the three services it supports.
    // Backup state 0 lets a backup start, and files 1 and 2 are backed up in that order. Each
    // enrollment gives the object, event type, event state, acknowledged flag, priority and
    // notification class.
    wsField = new SimulatedDevice(wsDevice.getAddress(), 1001, "getEventInformation", "getEnrollmentSummary", "writePropertyMultiple")
      .backupState(0).file(1, "config", bytes("setpoint=21.5\n")).file(2, "schedule", bytes("mon-fri 07:00-18:00\n"))
      .enrollment(BBacnetObjectIdentifier.make(0, 1), 5, 3, false, 10, 1)
      .enrollment(BBacnetObjectIdentifier.make(0, 2), 5, 0, true, 200, 2)
      .enrollment(BBacnetObjectIdentifier.make(3, 1), 1, 2, true, 50, 1)
      .enrollment(BBacnetObjectIdentifier.make(3, 2), 1, 1, false, 100, 3)
      .property(BBacnetObjectIdentifier.make(1, 1), 85, 0f);
    // Protected requests sent without this password get an error reply.
    wsField.password = "secret";
    // Lists only getAlarmSummary, so requests for the other services are rejected or replaced by
    // fallbacks.
    plainField = new SimulatedDevice(plainDevice.getAddress(), 1002, "getAlarmSummary")
      .file(1, "settings", bytes("mode=auto\n"))
      .enrollment(BBacnetObjectIdentifier.make(2, 1), 5, 4, false, 20, 1)
      .enrollment(BBacnetObjectIdentifier.make(2, 2), 5, 0, true, 20, 1)
      .property(BBacnetObjectIdentifier.make(1, 1), 85, 0f);
  }

  private static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

  public static void main(String[] args) throws Exception
  {
    ExampleStation s = new ExampleStation();
    s.station.start();
    WbShell shell = new WbShell(s.station);
    shell.open(s.network);
    // run blocks on the console until the session quits, and System.exit then ends the JVM.
    shell.run();
    System.exit(0);
  }
}
