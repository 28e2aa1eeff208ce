/*
 * Sends a BACnet ReinitializeDevice request to a remote device as a device manager job. run checks
 * that the job was submitted through the network and returns quietly when it has no config.
 * Otherwise it hands the config to the static reinit, which other callers can also use directly
 * with their own address and character set. On failure run logs the exception, stores its text as
 * a "failureCause" property, marks the job log failed and rethrows it.
 */
package com.tridium.bacnetws.job;

import com.tridium.bacnet.job.BDeviceManagerJob;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;

import java.text.MessageFormat;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.enums.BCharacterSetEncoding;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BReinitializeDeviceJob performs a Reinitialize operation
 * on the specified remote device.
 *
 */
public class BReinitializeDeviceJob
  extends BDeviceManagerJob
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReinitializeDeviceJob.class);

////////////////////////////////////////////////////////////////
// Job
////////////////////////////////////////////////////////////////

  public void run(Context cx) throws Exception
  {
    // A null inherited bacnet reference means the job did not go through the network's submit
    // method, so it fails at once.
    if (bacnet == null)
      throw new IllegalStateException("Must submit thru BacnetNetwork.submitDeviceManagerJob()");
    // A job built with the no-arg constructor has no params and ends without sending anything or
    // marking a failure.
    if (params == null)
      return;
    
    if (log.isTraceOn())
      log.trace("Reinitializing device at " + params.getDeviceAddress() + " with command" +
                params.getReinitializeCommand() + "...");

    try
    {
      // Passing null for the address and character set makes reinit take both from params.
      reinit(client(),params,null,null);
    }
    catch (Exception e)
    {
      log.message("Exception sending ReinitializeDevice: " + e,e);
      // The exception is argument {0} of the lexicon pattern.
      String reason = MessageFormat.format(lex.getText("reinitDevice.fail"),new Object[]{e});
      add("failureCause",BString.make(e.toString()));
      log().failed(reason);
      // Rethrowing after log().failed lets the caller see the original exception as well.
      throw e;
    }
  }
  /**
   * A non-null rdAddress or rdCharacterSet overrides the config's value. params must not be null,
   * since its password is read first.
   */
  static public void reinit(BBacnetClientLayer client, BReinitializeDeviceConfig params, BBacnetAddress rdAddress, BCharacterSetEncoding rdCharacterSet) throws BacnetException
  {
    String password = null;
    String pwText = params.getPassword().getString();
    // An empty password text is passed to the client as null, not as an empty string.
    if (pwText.length()>0)
      password = pwText;
      
    if (rdAddress==null) rdAddress = params.getDeviceAddress();
    if (rdCharacterSet==null) rdCharacterSet = params.getCharacterSet();
    
    client.reinitializeDevice(rdAddress,
                              params.getReinitializedStateOfDevice(),password,
                              rdCharacterSet);
  }
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BReinitializeDeviceJob() {}
  public BReinitializeDeviceJob(BBacnetWsNetwork bacnetws, BReinitializeDeviceConfig params)
  {
    super(bacnetws);
    this.params = params;
  }
  
////////////////////////////////////////////////////////////////  
// Attribute "params"
////////////////////////////////////////////////////////////////

  private BReinitializeDeviceConfig params;  
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  static         Lexicon lex = Lexicon.make("bacnetws");
}
