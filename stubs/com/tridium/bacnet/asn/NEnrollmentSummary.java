// Stand-in for the BACnet driver's enrollment summary record of a GetEnrollmentSummary answer.
package com.tridium.bacnet.asn;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetEventType;
import javax.baja.sys.BString;

public final class NEnrollmentSummary
{
  public NEnrollmentSummary(BBacnetObjectIdentifier objectId, int eventType, int eventState, int priority, long notificationClass)
  {
    this.objectId = objectId;
    this.eventType = eventType;
    this.eventState = eventState;
    this.priority = priority;
    this.notificationClass = notificationClass;
  }

  public BString toJob() { return BString.make(objectId + ";" + eventType + ";" + eventState + ";" + priority + ";" + notificationClass); }

  public static String fromJob(String s)
  {
    String[] f = s.split(";");
    return new NEnrollmentSummary(BBacnetObjectIdentifier.make(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]),
      Integer.parseInt(f[3]), Long.parseLong(f[4])) + "\n";
  }

  public String toString()
  {
    return objectId + " eventType=" + BBacnetEventType.tag(eventType) + " eventState=" + NEventSummary.stateTag(eventState)
      + " priority=" + priority + " notificationClass=" + notificationClass;
  }

  public final BBacnetObjectIdentifier objectId;
  public final int eventType, eventState, priority;
  public final long notificationClass;
}
