// Stand-in for the BACnet driver's bit string names: BACnet's bit numbers of BACnetServicesSupported.
package javax.baja.bacnet.util;

import java.util.Arrays;

public final class BacnetBitStringUtil
{
  public static int getBitIndex(String bitString, String name)
  {
    // Only BacnetServicesSupported is known in this stub. Any other bit string gives -1, and so
    // does a service BACnet numbers past getEventInformation (39).
    return bitString.equals("BacnetServicesSupported") ? Arrays.asList(SERVICES).indexOf(name) : -1;
  }

  private static final String[] SERVICES = { "acknowledgeAlarm", "confirmedCOVNotification", "confirmedEventNotification",
    "getAlarmSummary", "getEnrollmentSummary", "subscribeCOV", "atomicReadFile", "atomicWriteFile", "addListElement",
    "removeListElement", "createObject", "deleteObject", "readProperty", "readPropertyConditional", "readPropertyMultiple",
    "writeProperty", "writePropertyMultiple", "deviceCommunicationControl", "confirmedPrivateTransfer",
    "confirmedTextMessage", "reinitializeDevice", "vtOpen", "vtClose", "vtData", "authenticate", "requestKey", "iAm",
    "iHave", "unconfirmedCOVNotification", "unconfirmedEventNotification", "unconfirmedPrivateTransfer",
    "unconfirmedTextMessage", "timeSynchronization", "whoHas", "whoIs", "readRange", "utcTimeSynchronization",
    "lifeSafetyOperation", "subscribeCOVProperty", "getEventInformation" };
}
