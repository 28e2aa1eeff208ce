/*
 * Sends a BACnet DeviceCommunicationControl request as a manager job, using the address,
 * enable/disable choice, duration, password and character set held in a BCommControlConfig. The
 * work lives in the static dcc method, so it can be called with the job's client or any other
 * client layer, optionally overriding address and charset; run only adds the job checks and
 * failure handling.
 */
package com.tridium.bacnetws.job;

import com.tridium.bacnet.job.BDeviceManagerJob;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BCommControlConfig;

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
 * BDeviceCommControlJob does a Bacnet DeviceCommunicationControl
 * request on a device.
 */
public class BDeviceCommControlJob extends BDeviceManagerJob
{

////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceCommControlJob.class);

////////////////////////////////////////////////////////////////
// Create
////////////////////////////////////////////////////////////////

  public BDeviceCommControlJob()
  {
  }

  /**
   * Public constructor takes the network and the communication control configuration.
   */
  public BDeviceCommControlJob(BBacnetWsNetwork network, BCommControlConfig params)
  {
    super(network);
    this.params = params;
  }


////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public void run(Context cx)
         throws Exception
  {
    // Refuses to run unless the inherited bacnet reference is set, which the message ties to
    // submission through the network.
    if (bacnet == null)
      throw new IllegalStateException("Must submit thru BacnetNetwork.submitDeviceManagerJob()");

    // A job built with no configuration finishes quietly without sending anything.
    if (params == null) return;

    if (log.isTraceOn())
    {
      log.trace("Executing Communication Control to device at " + params.getDeviceAddress() +
        ": " + params.getEnableDisable() + " for " + params.getDuration());
    }

    try
    {
      dcc(client(), params, null, null);
    }
    catch (Exception e)
    {
      // The failure is logged with its stack trace, stored as a failureCause string child, marked
      // failed in the job log and rethrown so the job ends in failure.
      log.message("Exception sending DeviceCommunicationControl: " + e, e);

      String msg = MessageFormat.format(lex.getText("devCommCtrl.fail"), e);
      add("failureCause", BString.make(e.toString()));
      log().failed(msg);
      throw e;
    }
  }

  /**
   * Either override may be null to take the value from params; for example passing an address with
   * a null charset sends to that address with the configured character set.
   */
  public static void dcc(BBacnetClientLayer client,
                         BCommControlConfig params,
                         BBacnetAddress address,
                         BCharacterSetEncoding charset)
    throws BacnetException
  {
    String password = null;
    String pw = params.getPassword().getString();
    // An empty password becomes null, so no password is sent.
    if (pw.length() > 0)
    {
      password = pw;
    }

    if (address == null)
    {
      address = params.getDeviceAddress();
    }

    if (charset == null)
    {
      charset = params.getCharacterSet();
    }
    // send it
    client.deviceCommunicationControl(address,
      params.getEnableDisable(),
      params.getDuration(),
      password,
      charset);
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  static final Lexicon lex = Lexicon.make("bacnetws");

  private BCommControlConfig params;

}
