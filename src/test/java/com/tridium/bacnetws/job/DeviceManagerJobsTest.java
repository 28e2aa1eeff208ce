/*
 * Builds each device manager job directly against s.network, runs it through run, and checks the
 * job state, its results and the effect on the simulated field devices. A job's results are its
 * BString children. The failureCause slot holds the reason a job failed, or why a successful job
 * could do nothing. The helpers fill each config with the target's address or id, and with the
 * password for protected jobs. Backup and restore share one TemporaryFolder, so restore can read
 * what backup wrote.
 */
package com.tridium.bacnetws.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tridium.bacnet.enums.BAcknowledgmentFilter;
import com.tridium.bacnet.enums.BEventStateFilter;
import com.tridium.bacnetws.datatypes.BBackupConfig;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BGetEventInfoConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.datatypes.BRestoreConfig;
import com.tridium.bacnetws.enums.BReinitializeCommand;
import com.tridium.bacnetws.stack.BBacnetWsStack;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.config.BBacnetFile;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetCommControl;
import javax.baja.bacnet.enums.BBacnetEventType;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BString;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import station.StationTest;

/** The six device manager jobs, each built and submitted just behind the licence check. */
public class DeviceManagerJobsTest extends StationTest
{
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  private BGetEventInformationJob eventInfo(BBacnetObjectIdentifier id) throws Exception
  {
    BGetEventInfoConfig c = new BGetEventInfoConfig();
    c.setObjectId(id);
    return run(new BGetEventInformationJob(s.network, c));
  }

  /**
   * Reads the failureCause slot as a string. Failed jobs set it, and so does a job that succeeds
   * without a usable service.
   */
  private static String cause(BJob job) { return ((BString) job.get("failureCause")).getString(); }
  private static int results(BJob job) { return job.getChildren(BString.class).length; }

  @Test
  public void eventInformationByServiceTheDeviceSupports() throws Exception
  {
    BGetEventInformationJob j = eventInfo(s.wsDevice.getObjectId());
    assertSame(BJobState.success, j.getJobState());
    // 29 is the GetEventInformation confirmed service choice. The three entries come back as
    // results and also reach the server's event handler.
    assertEquals(29, j.getServiceChoice());
    assertEquals(3, results(j));
    assertEquals(3, ((BBacnetWsStack) s.network.getBacnetComm()).getServer().getEventHandler().received.size());

    j = eventInfo(s.plainDevice.getObjectId());
    // The plain device lacks GetEventInformation, so choice 3 (GetAlarmSummary) is used. Each
    // result reads object;state;acknowledged.
    assertEquals(3, j.getServiceChoice());
    assertEquals(List.of("analogValue:1;4;false"), List.of(((BString) j.getChildren(BString.class)[0]).getString()));

    j = eventInfo(bare(new BBacnetDevice()).getObjectId());
    assertSame(BJobState.success, j.getJobState());
    // With neither service available, the job still succeeds, sets the choice to -1 and records
    // why.
    assertEquals(-1, j.getServiceChoice());
    assertTrue(cause(j).startsWith("The device supports neither"));

    j = eventInfo(BBacnetObjectIdentifier.make(8, 4242));
    // An unknown instance fails the job, and the cause names the object id.
    assertSame(BJobState.failed, j.getJobState());
    assertTrue(cause(j), cause(j).contains("No BacnetDevice found for objectId device:4242"));
  }

  private BGetEnrollmentSummaryJob enrollments(BGetESummConfig c) throws Exception
  {
    c.setDeviceAddress(s.wsDevice.getAddress());
    return run(new BGetEnrollmentSummaryJob(s.network, c));
  }

  @Test
  public void enrollmentSummaryReturnsWhatPassesTheFilters() throws Exception
  {
    BGetEnrollmentSummaryJob j = enrollments(new BGetESummConfig());
    assertSame(BJobState.success, j.getJobState());
    // Each result reads object;event type;event state;priority;notification class. With no filter,
    // all four enrollments are returned.
    assertEquals(4, results(j));

    BGetESummConfig c = new BGetESummConfig();
    c.setAcknowledgment(BAcknowledgmentFilter.notAcked);
    c.getPriority().setInt(com.tridium.bacnet.datatypes.BPriorityFilter.maxPriority, 50, null);
    BJob j2 = enrollments(c);
    // notAcked with a maximum priority of 50 keeps analogInput:1 (unacknowledged, priority 10). It
    // drops binaryInput:2 (priority 100) and both acknowledged entries.
    assertEquals(1, results(j2));
    assertEquals("analogInput:1;5;3;10;1", ((BString) j2.getChildren(BString.class)[0]).getString());

    c = new BGetESummConfig();
    c.setEventType(BBacnetEventType.changeOfState);
    c.setNotificationClass(1);
    // binaryInput:1 and binaryInput:2 are both changeOfState, but only binaryInput:1 has
    // notification class 1.
    assertEquals("binaryInput:1;1;2;50;1", ((BString) enrollments(c).getChildren(BString.class)[0]).getString());

    c = new BGetESummConfig();
    c.setEventState(BEventStateFilter.offnormal);
    // The offnormal filter passes two of the four enrollments.
    assertEquals(2, results(enrollments(c)));

    input("notificationClass=2\n\n");
    // The field editor dialog reads notificationClass=2 and then a blank line that accepts, and
    // returns the edited config. Only analogInput:2 has notification class 2.
    j = enrollments((BGetESummConfig) BWbFieldEditor.dialog(null, "getESumm", new BGetESummConfig()));
    assertEquals("analogInput:2;5;0;200;2", ((BString) j.getChildren(BString.class)[0]).getString());
  }

  @Test
  public void commControlDisablesTheDeviceOrFailsOnTheWrongPassword() throws Exception
  {
    BCommControlConfig c = new BCommControlConfig();
    c.setDeviceAddress(s.wsDevice.getAddress());
    c.setEnableDisable(BBacnetCommControl.disable);
    c.setPassword("wrong");
    BJob j = run(new BDeviceCommControlJob(s.network, c));
    assertSame(BJobState.failed, j.getJobState());
    // A wrong password fails the job with the device's error.
    assertTrue(cause(j), cause(j).contains("ErrorException"));

    c.setPassword("secret");
    assertSame(BJobState.success, run(new BDeviceCommControlJob(s.network, c)).getJobState());
    assertFalse(s.wsField.isCommunicating());
    // After disable, the station's record of the device no longer reports service 39 as supported.
    assertFalse(s.wsDevice.isServiceSupported(39));
  }

  @Test
  public void reinitializeSendsWarmstartThenColdstart() throws Exception
  {
    BReinitializeDeviceConfig c = new BReinitializeDeviceConfig();
    c.setDeviceAddress(s.wsDevice.getAddress());
    c.setPassword("secret");
    assertSame(BJobState.success, run(new BReinitializeDeviceJob(s.network, c)).getJobState());
    c.setReinitializeCommand(BReinitializeCommand.coldStart);
    run(new BReinitializeDeviceJob(s.network, c));
    // The field device records 1 for the default warmstart and 0 for coldstart, in the order they
    // were sent.
    assertEquals(List.of(1, 0), s.wsField.reinits);
  }

  private BJob backup(BBacnetDevice d) throws Exception
  {
    BBackupConfig c = new BBackupConfig();
    // The base directory is the temporary folder, and the files are written to a subdirectory
    // named after the device.
    c.setBaseDirectory(BOrd.make("file:" + dir.getRoot()));
    c.setDeviceDirectoryName(d.getName());
    c.setDeviceAddress(d.getAddress());
    c.setDeviceId(d.getObjectId());
    c.setPassword("secret");
    return run(new BBackupJob(s.network, c));
  }

  @Test
  public void backupWritesEachConfigurationFile() throws Exception
  {
    assertSame(BJobState.success, backup(s.wsDevice).getJobState());
    // Each file is named with its object name, its file instance and an index starting at 0:
    // config is file 1 at index 0, and schedule is file 2 at index 1.
    assertEquals("setpoint=21.5\n", Files.readString(new File(dir.getRoot(), "WsDevice/config_1_0").toPath()));
    assertEquals("mon-fri 07:00-18:00\n", Files.readString(new File(dir.getRoot(), "WsDevice/schedule_2_1").toPath()));
    // The backup is bracketed by the reinitialize states startbackup (2) and endbackup (3) on the
    // field device.
    assertEquals(List.of(2, 3), s.wsField.reinits);

    assertSame(BJobState.success, backup(s.plainDevice).getJobState());
    assertEquals("mode=auto\n", Files.readString(new File(dir.getRoot(), "PlainDevice/settings_1_0").toPath()));
  }

  @Test
  public void backupFailsOnABusyDeviceOrAFileNameLeavingTheDirectory() throws Exception
  {
    // A backup state of 4 fails the job before any reinitialize is sent, so reinits stays empty.
    s.wsField.backupState(4);
    BJob j = backup(s.wsDevice);
    assertSame(BJobState.failed, j.getJobState());
    assertTrue(cause(j), cause(j).contains("another backup or restore is in progress"));
    assertEquals(List.of(), s.wsField.reinits);

    // File 1's object name (property 77) is changed to a path containing "..". The job rejects
    // that name, and nothing is written outside the device directory.
    s.wsField.backupState(0).property(BBacnetObjectIdentifier.make(10, 1), 77, "../escaped");
    j = backup(s.wsDevice);
    assertSame(BJobState.failed, j.getJobState());
    assertTrue(cause(j), cause(j).contains("Invalid configuration file name: ../escaped"));
    assertFalse(new File(dir.getRoot(), "escaped_1_0").exists());
  }

  private BJob restore(File from) throws Exception
  {
    BRestoreConfig c = new BRestoreConfig();
    c.setDirectory(BOrd.make("file:" + from));
    c.setDeviceAddress(s.wsDevice.getAddress());
    c.setDeviceId(s.wsDevice.getObjectId());
    c.setPassword("secret");
    return run(new BRestoreJob(s.network, c));
  }

  @Test
  public void restoreWritesTheBackupFilesBackInIndexOrder() throws Exception
  {
    backup(s.wsDevice);
    File saved = new File(dir.getRoot(), "WsDevice");
    // The saved copy is edited first, so reading back proves that restore wrote the directory's
    // content and not what the device already held.
    Files.writeString(new File(saved, "config_1_0").toPath(), "setpoint=19\n");
    assertSame(BJobState.success, restore(saved).getJobState());
    assertArrayEquals("setpoint=19\n".getBytes(), BBacnetFile.readFile(s.wsDevice, BBacnetObjectIdentifier.make(10, 1)));
    assertArrayEquals("mon-fri 07:00-18:00\n".getBytes(), BBacnetFile.readFile(s.wsDevice, BBacnetObjectIdentifier.make(10, 2)));
    // Restore adds startrestore (4) and endrestore (5) after the backup's 2 and 3.
    assertEquals(List.of(2, 3, 4, 5), s.wsField.reinits);

    File one = dir.newFolder("one");
    Files.writeString(new File(one, "config_1_0").toPath(), "x");
    BJob j = restore(one);
    assertSame(BJobState.failed, j.getJobState());
    // A directory holding one file fails against a device that has two files, yet 4 and 5 are
    // still sent.
    assertTrue(cause(j), cause(j).contains("Cannot restore: found 1 backup file(s)"));
    assertEquals(List.of(2, 3, 4, 5, 4, 5), s.wsField.reinits);

    s.wsField.backupState(3);
    assertSame(BJobState.failed, restore(saved).getJobState());
    // With backup state 3 the restore is refused before any reinitialize is sent.
    assertEquals(List.of(2, 3, 4, 5, 4, 5), s.wsField.reinits);
  }
}
