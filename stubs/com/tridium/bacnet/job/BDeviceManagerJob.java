// Stand-in for the BACnet driver's device manager job: bacnet is set only when the job is submitted.
package com.tridium.bacnet.job;

import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import com.tridium.bacnet.stack.server.BBacnetServerLayer;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJob;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.Context;

public abstract class BDeviceManagerJob extends BJob
{
  public BDeviceManagerJob() { }
  public BDeviceManagerJob(BBacnetNetwork network) { this.network = network; }

  public BOrd submit(Context cx)
  {
    bacnet = network;
    return super.submit(cx);
  }

  protected BBacnetClientLayer client() { return ((BBacnetStack) bacnet.getBacnetComm()).getClient(); }
  protected BBacnetServerLayer server() { return ((BBacnetStack) bacnet.getBacnetComm()).getServer(); }

  protected static final Log log = Log.getLog("bacnet.job");
  protected BBacnetNetwork bacnet;
  private BBacnetNetwork network;
}
