// Stand-in for the BACnet driver's event summary record of a GetEventInformation answer.
package com.tridium.bacnet.asn;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BString;

public final class NEventSummary
{
  public NEventSummary(BBacnetObjectIdentifier objectId, int eventState, boolean acked, int priority)
  {
    this.objectId = objectId;
    this.eventState = eventState;
    this.acked = acked;
    this.priority = priority;
  }

  public BString toJob() { return BString.make(objectId + ";" + eventState + ";" + acked + ";" + priority); }

  public static String fromJob(String s)
  {
    String[] f = s.split(";");
    return new NEventSummary(BBacnetObjectIdentifier.make(f[0]), Integer.parseInt(f[1]), Boolean.parseBoolean(f[2]), Integer.parseInt(f[3])) + "\n";
  }

  /** BACnet's event state names by value. */
  static String stateTag(int state) { return state < STATES.length ? STATES[state] : String.valueOf(state); }

  public String toString() { return objectId + " eventState=" + stateTag(eventState) + " acknowledged=" + acked + " priority=" + priority; }

  private static final String[] STATES = { "normal", "fault", "offnormal", "highLimit", "lowLimit", "lifeSafetyAlarm" };
  public final BBacnetObjectIdentifier objectId;
  /**
   * One priority and one acknowledged flag here; BACnet's event summary carries three priorities
   * and three acknowledged-transition bits.
   */
  public final int eventState, priority;
  public final boolean acked;
}
