/*
 * Runs a device backup as a manager job. It checks that no backup or restore is already underway,
 * sends START_BACKUP, and polls the device until it reports readiness or the preparation time runs
 * out. It then reads each entry of Configuration_Files and writes its bytes to a file under the
 * configured base directory. Every device read and command goes through the WebSocket client layer
 * reached via the network's comm stack. Any failure is recorded in a failureCause child and
 * rethrown, and END_BACKUP follows whenever START_BACKUP was attempted.
 */
package com.tridium.bacnetws.job;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.job.BDeviceManagerJob;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BBackupConfig;
import com.tridium.bacnetws.stack.BBacnetWsStack;
import com.tridium.bacnetws.stack.client.BBacnetWsClientLayer;

import java.io.OutputStream;
import java.text.MessageFormat;

import javax.baja.bacnet.config.BBacnetFile;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetReinitializedDeviceState;
import javax.baja.bacnet.io.ErrorException;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BBackupJob does BACnet backup procedure on a device.
 */
public class BBackupJob extends BDeviceManagerJob
{

////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBackupJob.class);

////////////////////////////////////////////////////////////////
// Create
////////////////////////////////////////////////////////////////

  public BBackupJob()
  {
  }


  /**
   * Public constructor takes the network and the backup configuration.
   */
  public BBackupJob(BBacnetWsNetwork bacnetws, BBackupConfig params)
  {
    super(bacnetws);
    this.bacnetws = bacnetws;
    this.params = params; 
  }


////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public void run(Context cx)
         throws Exception
  {
    // Refuses to run when the inherited bacnet reference is unset; the message says the job must
    // be submitted through the network.
    if (bacnet == null) throw new IllegalStateException("Must submit thru BacnetNetwork.submitDeviceManagerJob()");

    // Without a configuration there is nothing to back up, so the job returns without logging
    // anything.
    if (params == null) return;

    if (log.isTraceOn()) log.trace("Backing up device at " + params.getDeviceAddress() + "...");
    String password = null;
    String pw = params.getPassword().getString();
    // An empty password is sent as null rather than as an empty string.
    if (pw.length() > 0)
    {
      password = pw;
    }
    boolean startSent = false;
    try
    {
      boolean hasBackupState;
      try
      {
        // 338 = Backup_And_Restore_State
        int abrs = AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(), params.getDeviceId(), 338));
        // Any nonzero state stops the backup before START_BACKUP is sent, so startSent stays false
        // and no END_BACKUP follows.
        if (abrs != 0) throw new IllegalStateException("Cannot backup device; another backup or restore is in progress!");
        hasBackupState = true;
      }
      catch (ErrorException ex) { log().message("Device does not have Backup_And_Restore_State property; proceeding with backup..."); hasBackupState = false; }

      // This is compared with waited, which is in milliseconds, so the seconds read from the device
      // are turned into milliseconds too.
      long backupPrepTime = 60000L;
      // 339 = Backup_Preparation_Time
      try { backupPrepTime = 1000L * AsnUtil.fromAsnUnsignedInteger(wsClient().readProperty(
              params.getDeviceAddress(), params.getDeviceId(), 339)); }
      catch (ErrorException ex) { log().message("Device does not have Backup_Preparation_Time property, defaulting to 60 sec."); }

      log().message("Sending START_BACKUP command...");
      // Set before the command rather than after, so END_BACKUP is still attempted if the
      // START_BACKUP request itself throws.
      startSent = true;
      wsClient().reinitializeDevice(params.getDeviceAddress(), BBacnetReinitializedDeviceState.startBackup, password,
        params.getCharacterSet());

      if (hasBackupState)
      {
        log().message("Monitoring Backup_And_Restore_State...");
        // Polls in 10 second steps; with a preparation time of 45 sec (45000 ms) the checks at
        // waited 0, 10000, 20000, 30000 and 40000 pass, so at most five sleeps and about 50 sec
        // pass before files are read, even if state 3 never arrives.
        long waited = 0L;
        int abrs = AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(), params.getDeviceId(), 338));
        // poll until the device reports it is ready for backup (state 3) or the preparation time elapses
        while ((waited < backupPrepTime) && (abrs != 3))
        {
          log().message("Waiting for device backup preparation to complete (" + (waited / 1000L) + " sec)...");
          try
          {
            Thread.sleep(10000L);
          }
          catch (InterruptedException ex) {}
          waited += 10000L;

          // Checked after each sleep so a canceled job stops polling, while the finally block
          // still sends END_BACKUP.
          if (!isAlive()) throw new BajaRuntimeException(lex.getText("backup.canceled"));

          abrs = AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(), params.getDeviceId(), 338));
        }

      }


      log().message("Reading Configuration_Files...");
      // 154 = Configuration_Files; array index 0 gives the array length
      int configFileIdLen = AsnUtil.fromAsnUnsignedInt(wsClient().readProperty(params.getDeviceAddress(), params.getDeviceId(), 154, 0));
      BBacnetObjectIdentifier[] configFileIds = new BBacnetObjectIdentifier[configFileIdLen];

      // The whole array is read separately and must match the length read at index 0; if the two
      // reads disagree the backup fails instead of pairing ids with the wrong slots.
      BValue[] ids = AsnUtil.fromAsn(wsClient().readProperty(params.getDeviceAddress(), params.getDeviceId(), 154));
      if (ids.length != configFileIds.length)
      {
        throw new BajaRuntimeException("ids.length=" + ids.length + ", configFileIds.length=" + configFileIds.length);
      }
      String fileName;
      BFileSystem fs = BFileSystem.INSTANCE;
      for (int i = 0; i < configFileIds.length; i++)
      {
        configFileIds[i] = (BBacnetObjectIdentifier) ids[i];
        // 77 = Object_Name, 42 = File_Size, 41 = Archive
        fileName = AsnUtil.fromAsnCharacterString(wsClient().readProperty(params.getDeviceAddress(), configFileIds[i], 77));
        AsnUtil.fromAsnUnsignedInteger(wsClient().readProperty(params.getDeviceAddress(), configFileIds[i], 42));
        AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(), configFileIds[i], 41));
        BOrd baseDir = params.getBaseDirectory().normalize();
        FilePath fp = toFilePath(baseDir);
        printLine("fileId:" + configFileIds[i] + " fileName=" + fileName + " dir=" + fp);
        FilePath deviceDir = fp.merge(params.getDeviceDirectoryName());
        printLine("  dir->" + deviceDir);
        // Index and instance number keep names unique even when two files share an Object_Name;
        // for example name cfg, instance 5, index 1 gives cfg_5_1.
        String entryName = fileName + '_' + configFileIds[i].getInstanceNumber() + '_' + i;
        FilePath entryPath = deviceDir.merge(entryName);
        // Rejects a device-supplied name that, once merged, does not land as a direct child named
        // exactly entryName under the device directory, such as one carrying extra path segments.
        if (!isDirectChild(deviceDir, entryPath, entryName))
        {
          throw new BajaRuntimeException("Invalid configuration file name: " + fileName);
        }
        printLine("fp=" + entryPath);

        BIFile file = fs.makeFile(entryPath, null);

          // The whole file is read into memory through the device looked up by id, then written in
          // one call; the stream is closed even when the write fails.
          byte[] bytes = BBacnetFile.readFile(bacnetws.doLookupDeviceById(params.getDeviceId()), configFileIds[i]);
          OutputStream os = file.getOutputStream();
          try
          {
            os.write(bytes);
          }
          finally
          {
            os.close();
          }
      }

      log().success("Finished Backup Procedure!");
    }
    catch (Exception e)
    {
      log.message("Exception backing up device: " + e, e);

      // The exception is passed as the first MessageFormat argument to the lexicon's backup.fail
      // text.
      String msg = MessageFormat.format(lex.getText("backup.fail"), e);
      add("failureCause", BString.make(e.toString()));
      log().failed(msg);
      // Rethrown after logging so the job itself ends in failure; the finally block runs before
      // the exception leaves the method.
      throw e;
    }
    finally
    {
      // Runs on success, on failure and on cancellation, so END_BACKUP is always attempted once
      // START_BACKUP went out; a busy device's own backup or restore is left alone.
      if (startSent)
      {
        log().message("Sending END_BACKUP command...");
        wsClient().reinitializeDevice(params.getDeviceAddress(), BBacnetReinitializedDeviceState.endBackup, password, params.getCharacterSet());
      }
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  static final Lexicon lex = Lexicon.make("bacnetws");

  private BBacnetWsNetwork bacnetws;

  private BBackupConfig params;

  /**
   * Returns the first FilePath among the ord's parsed queries; an ord containing none throws
   * IllegalStateException.
   */
  public static FilePath toFilePath(BOrd baseDir)
  {
    OrdQuery[] qs = baseDir.parse();
    for (int i = 0; i < qs.length; i++)
    {
      if (qs[i] instanceof FilePath) return (FilePath) qs[i];
    }

    throw new IllegalStateException();
  }

////////////////////////////////////////////////////////////////
// Access
////////////////////////////////////////////////////////////////

  private final BBacnetWsClientLayer wsClient() 
  { 
    // Assumes the network's comm is a BBacnetWsStack whose client is the WebSocket client layer;
    // anything else fails the cast.
    return (BBacnetWsClientLayer) ((BBacnetWsStack) bacnetws.getBacnetComm()).getClient();
  }

////////////////////////////////////////////////////////////////
// Private Methods
////////////////////////////////////////////////////////////////

  private static final void printLine(String str)
  {
    System.out.println(str);
  }

  private static boolean isDirectChild(FilePath dir, FilePath child, String name)
  {
    FilePath parent = child.getParent();
    // Compares the path bodies of the expected directory and the child's actual parent, plus the
    // final name, so a merge that resolved elsewhere returns false; a child with no parent also
    // returns false.
    return parent != null
      && name.equals(child.getName())
      && dir.getBody().equals(parent.getBody());
  }

}
