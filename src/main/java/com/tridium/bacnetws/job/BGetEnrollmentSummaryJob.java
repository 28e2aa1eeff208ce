/*
 * Asks one device for its event enrollment summaries as a manager job, filtered by the
 * acknowledgment, enrollment, event state, event type, priority and notification class settings of
 * a BGetESummConfig. Each summary returned becomes a child of the job and is printed to standard
 * output, and the job then marks itself successful; failures are recorded and rethrown.
 */
package com.tridium.bacnetws.job;

import com.tridium.bacnet.asn.NEnrollmentSummary;
import com.tridium.bacnet.job.BDeviceManagerJob;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.datatypes.BGetESummConfig;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.baja.job.BJobState;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BGetEnrollmentSummaryJob submits a GetEnrollmentSummary service request to the
 *   specified device.
 */
public class BGetEnrollmentSummaryJob extends BDeviceManagerJob
{

////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGetEnrollmentSummaryJob.class);

////////////////////////////////////////////////////////////////
// Create
////////////////////////////////////////////////////////////////

  public BGetEnrollmentSummaryJob()
  {
    
  }


  /**
   * Public constructor takes the network and the summary filter configuration.
   */
  public BGetEnrollmentSummaryJob(BBacnetWsNetwork bacnetws, BGetESummConfig params)
  {
    super(bacnetws);
    this.params = params;
    // The filter configuration is also stored on the job as a child named filter, so the criteria
    // stay visible alongside the results.
    add("filter",params);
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

    if (log.isTraceOn())
      log.trace("Getting enrollment information from " + params.getDeviceAddress() + "\nCriteria:" + params);

    try
    {
      // Enumerated filters are passed as their ordinals and the priority range as a two-element
      // array, minimum first; for example a range of 3 to 100 becomes {3, 100}.
      Vector enrollmentSummary = client().getEnrollmentSummary(params.getDeviceAddress(),
        params.getAcknowledgmentFilter().getOrdinal(), params.getEnrollmentFilter(), params.getEventState().getOrdinal(),
        params.getEventTypeFilter(), new int[] { params.getPriority().getMinPriority(), params.getPriority().getMaxPriority() },
        params.getNotificationClassFilter());

      log.trace("Enrollment Summary response:");
      Iterator i = enrollmentSummary.iterator();
      int count = 0;
      while (i.hasNext())
      {
        NEnrollmentSummary ns = (NEnrollmentSummary)i.next();
        System.out.println("\nEnrollmentSummary #" + (++count) + ':' + ns);
        // A null name lets the component pick one, so any number of summaries can be added; an
        // empty result adds none and still succeeds.
        add(null, ns.toJob());
      }
      System.out.println("\n");
      log().success(lex.getText("getESumm.success"));
      // Completes the job explicitly as success once every summary has been added.
      complete(BJobState.success);
    } 
    catch (Exception e)
    {
      log.message("Exception sending GetEnrollmentSummary to " + params.getDeviceAddress() + ": " + e, e);

      String msg = MessageFormat.format(lex.getText("getESumm.fail"), e);
      add("failureCause", BString.make(e.toString()));
      log().failed(msg);
      throw e;
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  static final Lexicon lex = Lexicon.make("bacnetws");

  private BGetESummConfig params;

}
