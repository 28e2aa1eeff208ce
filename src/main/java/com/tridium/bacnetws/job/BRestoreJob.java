package com.tridium.bacnetws.job;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.job.BDeviceManagerJob;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BRestoreConfig;
import com.tridium.bacnetws.stack.BBacnetWsStack;
import com.tridium.bacnetws.stack.client.BBacnetWsClientLayer;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.StringTokenizer;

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
import javax.baja.util.SortUtil;

/**
 * This Job restores the specified remote device from the
 * backup files found in the specified directory.
 *
 */
public class BRestoreJob
  extends BDeviceManagerJob
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRestoreJob.class);

////////////////////////////////////////////////////////////////  
// Constructors
////////////////////////////////////////////////////////////////

  public BRestoreJob()
  {
    // Both constructors build the comparator, so a job made either way can sort backup files.
    initComparator();
  }
  public BRestoreJob(BBacnetWsNetwork bacnetws, BRestoreConfig params)
  {
    super(bacnetws);
    initComparator();
    this.bacnetws = bacnetws;
    this.params = params;
  }

////////////////////////////////////////////////////////////////
// Job
////////////////////////////////////////////////////////////////
  
  public void run(Context cx) throws Exception
  {
    if (bacnet == null)
      throw new IllegalStateException("Must submit thru BacnetNetwork.submitDeviceManagerJob()");
    if (params == null)
      return;
  
    if (log.isTraceOn())
      log.trace("Restoring device at " + params.getDeviceAddress() + "...");

    // An empty password text is sent as null, not as a zero-length string.
    String password = null;
    String pwText = params.getPassword().getString();
    if (pwText.length()>0)
      password = pwText;
    boolean startSent = false;
    try
    {
      // Set to 1 only when Backup_And_Restore_State could be read and was 0. When the property is
      // absent, the state is never polled after START_RESTORE.
      int ownExternalFiles = 0;
      try
      {
        // 338 = Backup_And_Restore_State
        int currRestState =
          AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(),
                                                            params.getDeviceId(),
                                                            338));
        // This throw is not an ErrorException, so it reaches the outer catch. START_RESTORE has not
        // gone out, so the finally block sends no END_RESTORE.
        if (currRestState != 0)
          throw new IllegalStateException("Cannot restore device; another backup or restore is in progress!");
        ownExternalFiles = 1;
      }
      catch (ErrorException e)
      {
        log().message("Device does not have Backup_And_Restore_State property; proceeding with backup...");
      }
      // The default is 60000 ms. The seconds read from property 341 are turned into milliseconds
      // to compare against the elapsed milliseconds counted in the polling loop.
      long startupWaitTime = 60000;
      try
      {

        // 341 = Restore_Preparation_Time
        startupWaitTime = 1000L *
          AsnUtil.fromAsnUnsignedInteger(wsClient().readProperty(params.getDeviceAddress(),
                                                                 params.getDeviceId(),
                                                                 341));

      }
      catch (ErrorException e)
      {
        log().message("Device does not have Restore_Preparation_Time property, defaulting to 60 sec.");
      }
      log().message("Sending START_RESTORE command...");
      startSent = true;
      wsClient().reinitializeDevice(params.getDeviceAddress(),
                                 BBacnetReinitializedDeviceState.startRestore,password,
                                 params.getCharacterSet());
      if (ownExternalFiles != 0)
      {
        log().message("Monitoring Backup_And_Restore_State...");
        //read the state of the device
        int currRestState =
          AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(),
                                                            params.getDeviceId(),
                                                            338));
        long waited = 0;
        // Poll every 10 s until the state reads 4 or the wait time is used up. With 60000 this
        // gives at most 6 waits (waited 0 to 50000). A timeout does not throw; the restore goes
        // on.
        while ( ((waited) < startupWaitTime) &&
        //we must wait here until the device is ready
         (currRestState != 4))
        {
          long progress = waited / 1000;
          log().message("Waiting for device restore preparation to complete (" + progress + " sec)...");
          try
          {
            // Cancellation is detected through isAlive() after each wait, not through the
            // interrupt.
            Thread.sleep(10000);
          }
          catch (InterruptedException e) { }
          waited += 10000;
          if (!isAlive()) throw new BajaRuntimeException(lex.getText("restore.canceled"));
          //check the state again..
          currRestState =
          AsnUtil.fromAsnEnumerated(wsClient().readProperty(params.getDeviceAddress(),
                                                            params.getDeviceId(),
                                                            338));
        }

      }
      // Reading array index 0 returns the element count, which sizes both arrays below.
      log().message("Reading Configuration_Files list...");
      // 154 = Configuration_Files, array index 0 = array size
      int nFiles = AsnUtil.fromAsnUnsignedInt(wsClient().readProperty(params.getDeviceAddress(),
                                                        params.getDeviceId(),
                                                          154,
                                                         0));
      BBacnetObjectIdentifier[] configFileIds = new BBacnetObjectIdentifier[nFiles];
      //read the list of remote configuration file ids

      byte[] idsOctetStr = wsClient().readProperty(params.getDeviceAddress(),
                                                        params.getDeviceId(),
                                                         154);
      String[] configFileNames = new String[nFiles];
      BValue[] ids = AsnUtil.fromAsn(idsOctetStr);
      // The full list read must hold exactly the counted number of ids, because ids are copied by
      // position.
      if (ids.length!=configFileIds.length)
        throw new BajaRuntimeException("ids.length="+ids.length+", configFileIds.length="+configFileIds.length);

      BFileSystem fileSystem = BFileSystem.INSTANCE;

      for (int i=0; i<configFileIds.length; i++)
      {
        configFileIds[i] = (BBacnetObjectIdentifier)ids[i];
        //read file name
        configFileNames[i] = AsnUtil.fromAsnCharacterString(
                            wsClient().readProperty(params.getDeviceAddress(),
                                                    configFileIds[i],
                                                    77));
        AsnUtil.fromAsnEnumerated(
                    wsClient().readProperty(params.getDeviceAddress(),
                                            configFileIds[i],
                                            41));
      }
      // The directory ord must contain a FilePath query, or toFilePath throws
      // IllegalStateException.
      BIFile[] files = fileSystem.makeDir(toFilePath(params.getDirectory().normalize())).listFiles();
      // Files are paired with remote ids by position after sorting, so the counts must match
      // exactly.
      if (files.length!=configFileIds.length)
      {
        throw new BajaRuntimeException("Cannot restore: found "+files.length+" backup file(s) in directory "+params.getDirectory()+
          ", but "+configFileIds.length+" file(s) are exposed on the remote device!");
      }

      //sort the files knowing that there are the same amount as file ids.
      SortUtil.sort(files,files,backupFileComparator);

      // After sorting, the i-th local file is written to the i-th id, in the order the device
      // listed them.
      for (int i=0; i<files.length; i++)
      {
        BIFile bf = files[i];
        printLine("file #"+i+": "+"remote fileId:"+configFileIds[i]+"; local fileName="+bf.getFileName());
        byte[] contents = bf.read();
        BBacnetFile.writeFile(bacnetws.lookupDevice(params.getDeviceId()),configFileIds[i],contents);
      }
      log().success("Finished Restore Procedure!");
    }
    catch (Exception e)
    {
      log.message("Exception restoring device: " + e,e);
      String reason = MessageFormat.format(lex.getText("restore.fail"),new Object[]{e});
      add("failureCause",BString.make(e.toString()));
      log().failed(reason);
      throw e;
    }
    finally
    {
      // Once START_RESTORE went out, END_RESTORE is sent on success, on failure and on
      // cancellation. If this call throws, its exception replaces any exception already propagating.
      if (startSent)
      {
        log().message("Sending END_RESTORE command...");
        wsClient().reinitializeDevice(params.getDeviceAddress(),
                                   BBacnetReinitializedDeviceState.endRestore,password,
                                   params.getCharacterSet());
      }
    }
  }

  /**
   * Returns the first FilePath among the ord's queries. Throws IllegalStateException if there is
   * none.
   */
  static public FilePath toFilePath(BOrd ord)
  {
    OrdQuery[] queries = ord.parse();
    for (int i=0; i<queries.length; i++)
      if (queries[i] instanceof FilePath)
        return (FilePath)queries[i];
    throw new IllegalStateException();
  }

  private final void initComparator()
  {
    backupFileComparator = new BackupFileComparator();
  }
  private final BBacnetWsClientLayer wsClient()
  {
    // This cast expects the network's comm to be a BBacnetWsStack. Any other stack gives a
    // ClassCastException.
    return (BBacnetWsClientLayer)((BBacnetWsStack)bacnetws.getBacnetComm()).getClient();
  }
  //prints a debug line to standard output
  private final static void printLine(String s)
  {
    System.out.println(s);
  }
  /**
   * Orders backup files by the integer after the last underscore, numerically. For example,
   * "a_b_10" sorts after "a_b_9".
   */
  class BackupFileComparator
    implements Comparator
  {
    public int compare(Object o1, Object o2) {
      BIFile bf1 = null;
      BIFile bf2 = null;
      if (! (o1 instanceof BIFile))
        throw new ClassCastException("BackupFileComparator only compares BIFiles");
      if (! (o2 instanceof BIFile))
        throw new ClassCastException("BackupFileComparator only compares BIFiles");
      try {
        bf1 = (BIFile)o1;
        bf2 = (BIFile)o2;
        //since the specification of file names for external backups is device dependent
        //do the minimal thing and sort based on whatever the last integer on the name is.
        StringTokenizer st1 = new StringTokenizer(bf1.getFileName(),"_");
        int numTokens = st1.countTokens();
        // Names with fewer than three underscore-separated tokens are rejected.
        if (numTokens < 3)
          throw new IllegalArgumentException("invalid backup file for comparison:"+bf1.getFileName());
        //skip all but the last token
        for (int i=0; i<(numTokens-1); i++) st1.nextToken();

        int file1id = Integer.parseInt(st1.nextToken());

        StringTokenizer st2 = new StringTokenizer(bf2.getFileName(),"_");
        numTokens = st2.countTokens();
        if (numTokens < 3)
          throw new IllegalArgumentException("invalid backup file for comparison:"+bf2.getFileName());
        //skip all but the last token
        for (int i=0; i<(numTokens-1); i++) st2.nextToken();
        int file2id = Integer.parseInt(st2.nextToken());

        return file1id - file2id;
      }
      catch (Exception e) {
        // Any parse or name failure surfaces as ClassCastException, which aborts the sort and the
        // restore.
        throw new ClassCastException("BackupFileComparator cannot compare:"+e.toString());
      }
    }
  }
////////////////////////////////////////////////////////////////  
// Attributes
////////////////////////////////////////////////////////////////
  
  static         Lexicon lex = Lexicon.make("bacnetws");
  private BBacnetWsNetwork bacnetws;
  private BRestoreConfig params;
  private BackupFileComparator backupFileComparator;
  
}
