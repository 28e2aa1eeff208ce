/*
 * Retrieves the current event states of one device as a manager job. It looks the device up by the
 * configured object id and checks its supported-services bits: GetEventInformation is used when
 * available, otherwise GetAlarmSummary, and when neither is supported the job records a
 * failureCause and returns without throwing. Each summary returned becomes a child of the job, and
 * the serviceChoice property records which request produced them. Only GetEventInformation results
 * are also passed to the server's event handler.
 */
package com.tridium.bacnetws.job;

import com.tridium.bacnet.asn.NAlarmSummary;
import com.tridium.bacnet.asn.NEventSummary;
import com.tridium.bacnet.job.BDeviceManagerJob;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BGetEventInfoConfig;

import java.text.MessageFormat;
import java.util.ListIterator;
import java.util.Vector;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.util.BacnetBitStringUtil;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BGetEventInformationJob submits a GetEventInformation service request to the
 *   specified device, falling back to GetAlarmSummary when the device
 *   does not support GetEventInformation.
 */
public class BGetEventInformationJob extends BDeviceManagerJob
{

////////////////////////////////////////////////////////////////
//BGetEventInformationJob Property
////////////////////////////////////////////////////////////////

  public static final Property serviceChoice =
    newProperty(0, -1, null);
  

////////////////////////////////////////////////////////////////
//Property & Action Accessors
////////////////////////////////////////////////////////////////

  public int getServiceChoice() 
  { 
    return getInt(serviceChoice);
  }
  
  public void setServiceChoice(int choice) 
  { 
    // Sets without a context; the value stays at its default of -1 until one of the two requests
    // returns.
    setInt(serviceChoice, choice, null);
  }
////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BGetEventInformationJob.class);

////////////////////////////////////////////////////////////////
// Create
////////////////////////////////////////////////////////////////

  public BGetEventInformationJob()
  {
  }


  /**
   * Public constructor takes the network and the event information configuration.
   */
  public BGetEventInformationJob(BBacnetWsNetwork bacnetws, BGetEventInfoConfig params)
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
    if (bacnet == null)
      throw new IllegalStateException("Must submit thru BacnetNetwork.submitDeviceManagerJob()");

    if (params == null) return;

    try
    {
      // An unknown object id throws here and fails the job through the catch below.
      BBacnetDevice device = bacnetws.lookupDeviceById(params.getObjectId());
      if (device == null)
        throw new IllegalArgumentException("No BacnetDevice found for objectId " + params.getObjectId());
      if (log.isTraceOn())
      {
        log.trace("Getting event information from " + device.getObjectId() + " at " + device.getAddress() + "...");
      }

      // The bit index is found by service name in the BacnetServicesSupported bit string, and the
      // device's own supported-services data answers whether that bit is set.
      if (device.isServiceSupported(BacnetBitStringUtil.getBitIndex("BacnetServicesSupported", "getEventInformation")))
      {
        // Every element is cast to NEventSummary below, so the list must hold only those.
        Vector eventSummaries = client().getEventInformation(device.getAddress(), null);
        
        // Set after the request returns, so a failed request leaves serviceChoice unchanged.
        setServiceChoice(29);
        ListIterator i = eventSummaries.listIterator();
        while (i.hasNext())
        {
          NEventSummary ns = (NEventSummary)i.next();
          add(null, ns.toJob());
          // Each summary is handed to the event handler together with the device's object id,
          // after being added as a child.
          server().getEventHandler().processEventSummary(ns, device.getObjectId());
        }
      }
      else
      {
        if (device.isServiceSupported(BacnetBitStringUtil.getBitIndex(
               "BacnetServicesSupported", "getAlarmSummary")))
        {
        
          String eventMsg = lex.getText("getEventInfo.unsupported");
          log().message(eventMsg);
          String msg = lex.getText("getASumm.warning");
          if (log.isTraceOn())
          {
            log.trace(eventMsg + "\n  Trying GetAlarmSummary - " + msg);
          }
          // Alarm summaries are only added as children; unlike the branch above they are not
          // passed to the event handler.
          Vector alarms = client().getAlarmSummary(device.getAddress());
          setServiceChoice(3);
          ListIterator i = alarms.listIterator();
          while (i.hasNext())
          {

            NAlarmSummary ns = (NAlarmSummary)i.next();
            add(null, ns.toJob());
          }
        }
        else
        {
          // Neither service is supported: the message goes to both the job log and the component
          // log, and the job returns normally with failureCause set instead of throwing.
          String msg = lex.getText("getASumm.unsupported");
          log().message(msg);
          log.message(msg);
          add("failureCause", BString.make(msg));
          return;
        }
      }
    }
    catch (Exception e)
    {
      log.message("Exception sending GetEventInformation: " + e, e);

      String msg = MessageFormat.format(lex.getText("getEventInfo.fail"), e);
      add("failureCause", BString.make(e.toString()));
      log().failed(msg);
      // Rethrown after the failure is recorded, so the job ends in failure.
      throw e;
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  static final Lexicon lex = Lexicon.make("bacnetws");
  
  private BBacnetWsNetwork bacnetws;

  private BGetEventInfoConfig params;

}
