// Stand-in for the BACnet driver's alarm summary record of a GetAlarmSummary answer.
package com.tridium.bacnet.asn;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BString;

public final class NAlarmSummary
{
  public NAlarmSummary(BBacnetObjectIdentifier objectId, int alarmState, boolean acked)
  {
    this.objectId = objectId;
    this.alarmState = alarmState;
    this.acked = acked;
  }

  public BString toJob() { return BString.make(objectId + ";" + alarmState + ";" + acked); }

  public static String fromJob(String s)
  {
    String[] f = s.split(";");
    return new NAlarmSummary(BBacnetObjectIdentifier.make(f[0]), Integer.parseInt(f[1]), Boolean.parseBoolean(f[2])) + "\n";
  }

  public String toString() { return objectId + " alarmState=" + NEventSummary.stateTag(alarmState) + " acknowledged=" + acked; }

  public final BBacnetObjectIdentifier objectId;
  public final int alarmState;
  /**
   * One flag here, where BACnet's alarm summary carries three acknowledged-transition bits.
   */
  public final boolean acked;
}
