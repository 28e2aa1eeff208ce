/*
 * Exercises BBacnetWsDeviceManager both through a WbShell and directly through doLoadValue. It
 * checks which view the network and the folder open, the rows shown, the device types New offers,
 * when the commands are enabled, what each command submits, and what the learn prints for finished
 * jobs. Console answers are fed with input before the step that reads them, and printed text comes
 * back from output. Commands reach the network through submitDeviceManagerJob, which one test
 * overrides to record each config.
 */
package com.tridium.bacnetws.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tridium.bacnetws.BBacnetWsDevice;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BBackupConfig;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BGetEventInfoConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.datatypes.BRestoreConfig;
import com.tridium.bacnetws.job.BBackupJob;
import com.tridium.bacnetws.job.BDeviceCommControlJob;
import com.tridium.bacnetws.job.BGetEnrollmentSummaryJob;
import com.tridium.bacnetws.job.BGetEventInformationJob;
import com.tridium.bacnetws.job.BReinitializeDeviceJob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.workbench.WbShell;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrController.MgrCommand;
import javax.baja.workbench.mgr.MgrTypeInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import station.StationTest;

/** The manager view, the device types it offers, command enabling, the six commands up to their submission, and the learn's dialogs for finished jobs. */
public class BBacnetWsDeviceManagerTest extends StationTest
{
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void shellOpensTheWsManagerFromTheAgentsOfNetworkAndFolder() throws Exception
  {
    WbShell shell = new WbShell(s.station);
    for (BComponent c : new BComponent[] { s.network, s.folder })
    {
      // The network and the folder both have this single agent, so opening either one gives the WS
      // manager.
      assertEquals("[bacnetws:BacnetWsDeviceManager]", c.getAgents(null).toString());
      BBacnetWsDeviceManager m = (BBacnetWsDeviceManager) shell.open(c);
      // Even when opened on the folder, the manager reports the enclosing network.
      assertSame(s.network, m.getWsNetwork());
      // The rows are the direct children: the network shows its WS device and its folder, and the
      // folder shows its plain device.
      assertArrayEquals(c == s.network ? new BComponent[] { s.wsDevice, s.folder } : new BComponent[] { s.plainDevice }, m.getModel().getRows());
    }
  }

  /**
   * Display names are type specs such as bacnet:BacnetDevice.
   */
  private static List<String> specs(MgrTypeInfo[] types) { return Arrays.stream(types).map(MgrTypeInfo::getDisplayName).toList(); }

  @Test
  public void newOffersEveryConcreteDeviceTypeButTheWsDevice() throws Exception
  {
    WbShell shell = new WbShell(s.station);
    BBacnetWsDeviceManager m = (BBacnetWsDeviceManager) shell.open(s.folder);
    List<String> types = specs(m.getModel().getNewTypes());
    assertTrue(types.contains("bacnet:BacnetDevice"));
    assertFalse(types.contains("bacnetws:BacnetWsDevice"));
    // The learn's type list matches the manager's New list, in the same order.
    assertEquals(types, specs(((BacnetWsDeviceLearn) m.getLearn()).toTypes(null)));
    // The answers are the new command, the 1-based position of bacnet:BacnetDevice in that list,
    // and then quit to end run.
    input("new\n" + (types.indexOf("bacnet:BacnetDevice") + 1) + "\nquit\n");
    output(shell::run);
    // The new device is named after its type with 1 appended, and its class is exactly
    // BBacnetDevice.
    assertSame(BBacnetDevice.class, s.folder.get("BacnetDevice1").getClass());
  }

  @Test
  public void commandsAreEnabledOnlyForExactlyOneDevice()
  {
    BBacnetDevice second = new BBacnetDevice();
    s.network.add("Second", second);
    BBacnetWsDeviceManager m = new BBacnetWsDeviceManager();
    // Loading the manager directly, without a shell, is enough to get its controller.
    m.doLoadValue(s.network, null);
    BacnetWsDeviceController c = (BacnetWsDeviceController) m.getController();
    BComponent[][] selections = { {}, { s.wsDevice }, { s.wsDevice, second }, { s.folder }, { s.folder, second } };
    // Commands are enabled when the selection holds exactly one device, and a folder does not
    // count. So the folder with Second is enabled, while the folder alone and two devices are not.
    boolean[] enabled = { false, true, false, false, true };
    for (int i = 0; i < selections.length; i++)
    {
      c.setSelection(selections[i]);
      for (MgrController.IMgrCommand cmd : c.getCommands()) assertEquals(Arrays.toString(selections[i]), enabled[i], ((MgrCommand) cmd).isEnabled());
    }
  }

  @Test
  public void commandsSubmitTheirConfigOnlyWhenAccepted() throws Exception
  {
    List<BValue> sent = new ArrayList<>();
    // Records every config the commands pass, then hands it to the real network.
    BBacnetWsNetwork n = new BBacnetWsNetwork() {
      public BOrd submitDeviceManagerJob(BValue config) { sent.add(config); return super.submitDeviceManagerJob(config); }
    };
    BComponent station = new BComponent();
    station.add("Net", n);
    BBacnetWsDevice d = new BBacnetWsDevice();
    d.setAddress(BBacnetAddress.make(2, "01"));
    d.setObjectId(BBacnetObjectIdentifier.make(8, 2001));
    n.add("Dev", d);
    station.start();
    BBacnetWsDeviceManager m = new BBacnetWsDeviceManager();
    m.doLoadValue(n, null);
    BacnetWsDeviceController c = (BacnetWsDeviceController) m.getController();
    c.setSelection(new BComponent[] { d });
    String ord = "file:" + dir.getRoot();
    // There is one answer per command, in command order: event info, enrollment summary, comm
    // control, reinitialize, backup and restore. Backup's cancel is a lone newline, and restore
    // cancels after being given its directory.
    String[] cancel = { "n\n", "cancel\n", "cancel\n", "cancel\n", "\n", ord + "\ncancel\n" };
    // The accept answers say yes, accept the defaults, set the password, or give a directory and
    // then accept.
    String[] accept = { "y\n", "\n", "password=secret\n\n", "\n", ord + "\n\n", ord + "\n\n" };
    for (String[] answers : new String[][] { cancel, accept })
    {
      String out = output(() -> {
        for (int i = 0; i < 6; i++)
        {
          input(answers[i]);
          ((MgrCommand) c.getCommands()[i]).doInvoke();
        }
      });
      // Nothing printed reports a job as ended.
      assertFalse(out, out.contains("ended"));
    }
    // Only the six accepted dialogs submitted a config; the cancelled ones sent nothing.
    assertEquals(6, sent.size());
    assertEquals(d.getObjectId(), ((BGetEventInfoConfig) sent.get(0)).getObjectId());
    assertEquals(d.getAddress(), ((BGetESummConfig) sent.get(1)).getDeviceAddress());
    assertEquals("secret", ((BCommControlConfig) sent.get(2)).getPassword().getString());
    assertEquals(d.getAddress(), ((BReinitializeDeviceConfig) sent.get(3)).getDeviceAddress());
    BBackupConfig b = (BBackupConfig) sent.get(4);
    // The backup directory name is the device name followed by eight digits, an underscore and
    // four digits.
    assertTrue(b.getDeviceDirectoryName(), b.getDeviceDirectoryName().matches("Dev\\d{8}_\\d{4}"));
    assertEquals(d.getObjectId(), b.getDeviceId());
    assertEquals(BOrd.make(ord), ((BRestoreConfig) sent.get(5)).getDirectory());
  }

  private String learn(BJob job) throws Exception
  {
    BBacnetWsDeviceManager m = new BBacnetWsDeviceManager();
    m.doLoadValue(s.network, null);
    // The learn receives the ord returned by submit and prints its dialog for the finished job.
    return output(() -> m.getLearn().setJob(submit(job)));
  }

  private String eventInfo(BBacnetObjectIdentifier id) throws Exception
  {
    BGetEventInfoConfig c = new BGetEventInfoConfig();
    c.setObjectId(id);
    return learn(new BGetEventInformationJob(s.network, c));
  }

  @Test
  public void learnListsEventInformationOrAlarmsOrTheCause() throws Exception
  {
    String out = eventInfo(s.wsDevice.getObjectId());
    // The WS device's event summaries are printed under the Event Information heading.
    assertTrue(out, out.contains("== Event Information ==\nEvent summaries of the device:\n\nanalogInput:1 eventState=highLimit"));
    out = eventInfo(s.plainDevice.getObjectId());
    // The plain device gets a note about the fallback, followed by a separate Alarm Summary
    // section.
    assertTrue(out, out.contains("== Event Information ==\nThe device does not support GetEventInformation.\nGetAlarmSummary was used instead."));
    assertTrue(out, out.contains("== Alarm Summary ==\nAlarm summaries of the device:\n\nanalogValue:1 alarmState=lowLimit"));
    out = eventInfo(bare(new BBacnetDevice()).getObjectId());
    assertTrue(out, out.contains("== Event Information ==\nGet Event Information failed: The device supports neither"));
    out = eventInfo(BBacnetObjectIdentifier.make(8, 4242));
    assertTrue(out, out.contains("== Event Information ==\nGet Event Information failed: java.lang.IllegalArgumentException: No BacnetDevice"));
  }

  @Test
  public void learnShowsSuccessOrCauseOfTheOtherJobs() throws Exception
  {
    BGetESummConfig e = new BGetESummConfig();
    e.setDeviceAddress(s.wsDevice.getAddress());
    String out = learn(new BGetEnrollmentSummaryJob(s.network, e));
    // The filter printed here is the multi-line form, not the compact job-context form.
    assertTrue(out, out.contains("== Enrollment Summary ==\nEnrollment summaries of the device\nFilter:\n  ackFilter:all\n\nanalogInput:1 eventType=outOfRange"));
    e = new BGetESummConfig();
    e.setDeviceAddress(s.plainDevice.getAddress());
    out = learn(new BGetEnrollmentSummaryJob(s.network, e));
    // The plain device rejects GetEnrollmentSummary, and this shows up as a failed job.
    assertTrue(out, out.contains("Get Enrollment Summary failed: javax.baja.bacnet.BacnetException: request rejected"));

    BReinitializeDeviceConfig r = new BReinitializeDeviceConfig();
    r.setDeviceAddress(s.wsDevice.getAddress());
    assertTrue(learn(new BReinitializeDeviceJob(s.network, r)).contains("Reinitialize Device failed: javax.baja.bacnet.io.ErrorException"));
    r.setPassword("secret");
    assertTrue(learn(new BReinitializeDeviceJob(s.network, r)).contains("== Reinitialize Device ==\nReinitialize Device sent."));

    BCommControlConfig d = new BCommControlConfig();
    d.setDeviceAddress(s.wsDevice.getAddress());
    assertTrue(learn(new BDeviceCommControlJob(s.network, d)).contains("Device Communication Control failed: javax.baja.bacnet.io.ErrorException"));
    d.setPassword("secret");
    assertTrue(learn(new BDeviceCommControlJob(s.network, d)).contains("== Device Communication Control ==\nDevice Communication Control sent."));

    BBackupConfig b = new BBackupConfig();
    b.setBaseDirectory(BOrd.make("file:" + dir.getRoot()));
    b.setDeviceAddress(s.plainDevice.getAddress());
    b.setDeviceId(s.plainDevice.getObjectId());
    // A successful backup prints a generic job-ended line instead of a titled section. The plain
    // device's backup succeeds here even without a password.
    assertTrue(learn(new BBackupJob(s.network, b)).contains("job BackupJob ended: success"));
  }
}
