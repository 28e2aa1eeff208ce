/*
 * Adds six device commands to the base BACnet command set: event information, enrollment summary,
 * communication control, reinitialize, backup and restore. Each inner MgrCommand delegates to a
 * do* method. That method builds a config object, usually through an editor dialog, and fills in
 * identity data from the selected device. It then submits the config as a device-manager job on
 * the network and attaches the job to the manager's learn pane. setBacnetCommandsEnable turns
 * these commands on only when exactly one BACnet device is selected, and every do* method relies
 * on that by taking element 0 of the selection. Exceptions are caught, printed and shown in a
 * message dialog, and each handler returns null.
 */
package com.tridium.bacnetws.ui.device;

import com.tridium.bacnet.ui.device.BBacnetDeviceManager;
import com.tridium.bacnet.ui.device.BacnetDeviceController;
import com.tridium.bacnetws.datatypes.BBackupConfig;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BGetEventInfoConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.datatypes.BRestoreConfig;
import com.tridium.util.TimeFormat;

import java.text.MessageFormat;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Clock;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.file.BDirectoryChooser;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrController;

public class BacnetWsDeviceController extends BacnetDeviceController
{

  /////////////////////////////////////////////////////////////////
  // Constructor
  /////////////////////////////////////////////////////////////////

  protected BacnetWsDeviceController(BBacnetDeviceManager manager)
  {
    super(manager);
    // The commands are final fields, so they are assigned here after super(manager).
    // makeBacnetCommands reads them later.
    getEventInformation = new GetEventInformation(manager);
    getEnrollmentSummary = new GetEnrollmentSummary(manager);
    deviceCommunicationControl = new DeviceCommunicationControl(manager);
    reinitializeDevice = new ReinitializeDevice(manager);
    backup = new Backup(manager);
    restore = new Restore(manager);
    // All six commands receive the same flags value.
    getEventInformation.setFlags(7);
    getEnrollmentSummary.setFlags(7);
    deviceCommunicationControl.setFlags(7);
    reinitializeDevice.setFlags(7);
    backup.setFlags(7);
    restore.setFlags(7);
  }

  ///////////////////////////////////////////////////////////////////////////
  //  Command Definitions
  ///////////////////////////////////////////////////////////////////////////

  public final MgrController.MgrCommand getEventInformation;
  public final MgrController.MgrCommand getEnrollmentSummary;
  public final MgrController.MgrCommand deviceCommunicationControl;
  public final MgrController.MgrCommand reinitializeDevice;
  public final MgrController.MgrCommand backup;
  public final MgrController.MgrCommand restore;

  ////////////////////////////////////////////////////////////
  // Bacnet Commands
  ////////////////////////////////////////////////////////////

  protected IMgrCommand[] makeBacnetCommands()
  {
    // The six WS commands are appended after the inherited commands, in this fixed order.
    return append(super.makeBacnetCommands(), new IMgrCommand[] { getEventInformation,
      getEnrollmentSummary, deviceCommunicationControl, reinitializeDevice, backup, restore });
  }

  /**
   * Used for enabling commands.
   */
  protected void setBacnetCommandsEnable(boolean enabled)
  {
    // The base class first updates its own commands, then this method sets the six added ones.
    super.setBacnetCommandsEnable(enabled);

    if (enabled)
    {
      // b stays false unless exactly one selected component is a BBacnetDevice. For example, two
      // selected devices give length 2, so all six commands stay disabled.
      boolean b = false;
      BComponent[] devices = getSelectedComponentsWithoutFolders();

      if (devices.length == 1)
      {
        b = (devices[0].getType().is(BBacnetDevice.TYPE));
      }

      getEventInformation.setEnabled(b);
      getEnrollmentSummary.setEnabled(b);
      deviceCommunicationControl.setEnabled(b);
      reinitializeDevice.setEnabled(b);
      backup.setEnabled(b);
      restore.setEnabled(b);
    }
    else
    {
      getEventInformation.setEnabled(false);
      getEnrollmentSummary.setEnabled(false);
      deviceCommunicationControl.setEnabled(false);
      reinitializeDevice.setEnabled(false);
      backup.setEnabled(false);
      restore.setEnabled(false);
    }
  }

  /**
   * The "getEventInfo" key prefixes this command's lexicon entries, such as getEventInfo.label,
   * .confirm, .fail and .title. The other inner commands follow the same pattern with their own
   * keys.
   */
  class GetEventInformation extends MgrCommand
  {
    GetEventInformation(BWidget owner)
    {
      super(owner, lex(), "getEventInfo");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return controller.doGetEventInformation();
    }

    /**
     * Captures the enclosing controller so doInvoke can call its handler.
     */
    final BacnetWsDeviceController controller = BacnetWsDeviceController.this;
  }

  /////////////////////////////////////////////////////////////////
  // GetEventInformation
  /////////////////////////////////////////////////////////////////

  public CommandArtifact doGetEventInformation()
    throws Exception
  {
    try
    {
      // A confirm result of 2 ends the request without submitting a job.
      if (BDialog.confirm(getManager(), lex().get("getEventInfo.label"),
        lex().get("getEventInfo.confirm")) == 2)
      {
        return null;
      }

      BBacnetDevice selectedDevice = (BBacnetDevice)getSelectedComponentsWithoutFolders()[0];
      BBacnetNetwork network = ((BBacnetDeviceManager)getManager()).getNetwork();
      BGetEventInfoConfig config = new BGetEventInfoConfig();
      // This request identifies the device only by its object ID. The other commands send its
      // address.
      config.setObjectId(selectedDevice.getObjectId());
      getManager().getLearn().setJob(network.submitDeviceManagerJob(config));

    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The caught exception is the {0} argument of the failure pattern.
      String errMsg = MessageFormat.format(lex().get("getEventInfo.fail"), e);
      BDialog.message(getManager(), lex().get("getEventInfo.title"), errMsg);
    }
    return null;
  }

  class GetEnrollmentSummary extends MgrCommand
  {
    GetEnrollmentSummary(BWidget owner)
    {
      super(owner, lex(), "getESumm");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return controller.doGetEnrollmentSummary();
    }

    final BacnetWsDeviceController controller = BacnetWsDeviceController.this;
  }

  /////////////////////////////////////////////////////////////////
  // GetEnrollmentSummary
  /////////////////////////////////////////////////////////////////

  public CommandArtifact doGetEnrollmentSummary()
    throws Exception
  {
    try
    {
      // The dialog returns null when the user cancels, and then nothing is submitted.
      BGetESummConfig config = (BGetESummConfig)BWbFieldEditor.dialog(getManager(),
        lex().get("getESumm.title"), new BGetESummConfig());

      if (config != null)
      {
        BBacnetDevice selectedDevice = (BBacnetDevice)getSelectedComponentsWithoutFolders()[0];
        BBacnetNetwork network = ((BBacnetDeviceManager)getManager()).getNetwork();
        // Only the address is added here; unlike the commands below, no character set is set.
        config.setDeviceAddress((BBacnetAddress)selectedDevice.getAddress().newCopy());
        getManager().getLearn().setJob(network.submitDeviceManagerJob(config));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // This failure message is used as is, without formatting in the exception.
      String errMsg = lex().get("getESumm.fail");
      BDialog.message(getManager(), lex().get("getESumm.title"), errMsg);
    }
    return null;
  }

  class DeviceCommunicationControl extends MgrCommand
  {
    DeviceCommunicationControl(BWidget owner)
    {
      super(owner, lex(), "devCommCtrl");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return controller.doDeviceCommunicationControl();
    }

    final BacnetWsDeviceController controller = BacnetWsDeviceController.this;
  }

  /////////////////////////////////////////////////////////////////
  // DeviceCommunicationControl
  /////////////////////////////////////////////////////////////////

  public CommandArtifact doDeviceCommunicationControl()
    throws Exception
  {
    try
    {
      BCommControlConfig config = (BCommControlConfig)BWbFieldEditor.dialog(getManager(),
        lex().get("devCommCtrl.title"), new BCommControlConfig());

      if (config != null)
      {
        BBacnetDevice selectedDevice = (BBacnetDevice)getSelectedComponentsWithoutFolders()[0];
        BBacnetNetwork network = ((BBacnetDeviceManager)getManager()).getNetwork();
        config.setDeviceAddress((BBacnetAddress)selectedDevice.getAddress().newCopy());
        // The device's character set travels with the request, next to its address.
        config.setCharacterSet(selectedDevice.getCharacterSet());
        getManager().getLearn().setJob(network.submitDeviceManagerJob(config));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errMsg = MessageFormat.format(lex().get("devCommCtrl.fail"), e);
      BDialog.message(getManager(), lex().get("devCommCtrl.title"), errMsg);
    }
    return null;
  }

  class ReinitializeDevice extends MgrCommand
  {
    ReinitializeDevice(BWidget owner)
    {
      super(owner, lex(), "reinitDevice");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return controller.doReinitializeDevice();
    }

    final BacnetWsDeviceController controller = BacnetWsDeviceController.this;
  }

  /////////////////////////////////////////////////////////////////
  // ReinitializeDevice
  /////////////////////////////////////////////////////////////////

  public CommandArtifact doReinitializeDevice()
    throws Exception
  {
    try
    {
      BReinitializeDeviceConfig config = (BReinitializeDeviceConfig)BWbFieldEditor.dialog(getManager(),
        lex().get("reinitDevice.title"), new BReinitializeDeviceConfig());

      if (config != null)
      {
        BBacnetDevice selectedDevice = (BBacnetDevice)getSelectedComponentsWithoutFolders()[0];
        BBacnetNetwork network = ((BBacnetDeviceManager)getManager()).getNetwork();
        config.setDeviceAddress((BBacnetAddress)selectedDevice.getAddress().newCopy());
        config.setCharacterSet(selectedDevice.getCharacterSet());
        getManager().getLearn().setJob(network.submitDeviceManagerJob(config));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errMsg = MessageFormat.format(lex().get("reinitDevice.fail"), e);
      BDialog.message(getManager(), lex().get("reinitDevice.title"), errMsg);
    }
    return null;
  }

  class Backup extends MgrCommand
  {
    Backup(BWidget owner)
    {
      super(owner, lex(), "backup");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return controller.doBackup();
    }

    final BacnetWsDeviceController controller = BacnetWsDeviceController.this;
  }

  /////////////////////////////////////////////////////////////////
  // Backup
  /////////////////////////////////////////////////////////////////

  public CommandArtifact doBackup()
    throws Exception
  {
    try
    {
      // A null result from the chooser means the user cancelled, and the command ends before any
      // config is built.
      BOrd backupDirectory = BDirectoryChooser.show(getManager());
      if (backupDirectory == null)
      {
        return null;
      }

      BBackupConfig config = new BBackupConfig();
      config.setBaseDirectory(backupDirectory);
      final BBacnetDevice selectedDevice = (BBacnetDevice)getSelectedComponentsWithoutFolders()[0];
      // The default folder name is the device name followed directly by the current time in the
      // YYYYMMDD_HHmm pattern, with no separator.
      config.setDeviceDirectoryName(selectedDevice.getName() + TimeFormat.format(Clock.time(), "YYYYMMDD_HHmm"));

      // The user can edit the pre-filled config. The returned object, not the original, carries
      // the device data below.
      BBackupConfig configReturned = (BBackupConfig)BWbFieldEditor.dialog(getManager(),
        lex().get("backup.title"), config);

      if (configReturned == null)
      {
        return null;
      }

      configReturned.setDeviceAddress((BBacnetAddress)selectedDevice.getAddress().newCopy());
      // The device ID comes from the device object in the device's config, not from the selected
      // component itself.
      configReturned.setDeviceId(selectedDevice.getConfig().getDeviceObject().getObjectId());
      configReturned.setCharacterSet(selectedDevice.getCharacterSet());
      BBacnetNetwork network = ((BBacnetDeviceManager)getManager()).getNetwork();
      // Learn mode is switched on before the job is attached to the learn pane.
      learnMode.setSelected(true);
      getManager().getLearn().setJob(network.submitDeviceManagerJob(configReturned));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errMsg = MessageFormat.format(lex().get("backup.fail"), e);
      BDialog.message(getManager(), lex().get("backup.title"), errMsg);
    }
    return null;
  }

  class Restore extends MgrCommand
  {
    Restore(BWidget owner)
    {
      super(owner, lex(), "restore");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      return controller.doRestore();
    }

    final BacnetWsDeviceController controller = BacnetWsDeviceController.this;
  }

  /////////////////////////////////////////////////////////////////
  // Restore
  /////////////////////////////////////////////////////////////////

  public CommandArtifact doRestore()
    throws Exception
  {
    try
    {
      // Restore starts from the chosen directory but, unlike backup, does not pre-fill a device
      // folder name.
      BOrd restoreDirectory = BDirectoryChooser.show(getManager());
      if (restoreDirectory == null)
      {
        return null;
      }

      BRestoreConfig config = new BRestoreConfig();
      config.setDirectory(restoreDirectory);
      final BBacnetDevice selectedDevice = (BBacnetDevice)getSelectedComponentsWithoutFolders()[0];

      BRestoreConfig configReturned = (BRestoreConfig)BWbFieldEditor.dialog(getManager(),
        lex().get("restore.title"), config);

      if (configReturned == null)
      {
        return null;
      }

      // Restore sends the same device address, device ID and character set as backup.
      configReturned.setDeviceAddress((BBacnetAddress)selectedDevice.getAddress().newCopy());
      configReturned.setDeviceId(selectedDevice.getConfig().getDeviceObject().getObjectId());
      configReturned.setCharacterSet(selectedDevice.getCharacterSet());
      BBacnetNetwork network = ((BBacnetDeviceManager)getManager()).getNetwork();
      learnMode.setSelected(true);
      getManager().getLearn().setJob(network.submitDeviceManagerJob(configReturned));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      String errMsg = MessageFormat.format(lex().get("restore.fail"), e);
      BDialog.message(getManager(), lex().get("restore.title"), errMsg);
    }
    return null;
  }

  /**
   * Returns the WS manager's lexicon rather than the base controller's, so all keys above resolve
   * there.
   */
  private final UiLexicon lex()
  {
    return BBacnetWsDeviceManager.wslex;
  }

}
