// Stand-in for the BACnet driver's event handler: logs each event summary and keeps it.
package com.tridium.bacnet.stack.server;

import com.tridium.bacnet.asn.NEventSummary;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.log.Log;

public final class BacnetEventHandler
{
  public void processEventSummary(NEventSummary summary, BBacnetObjectIdentifier deviceId)
  {
    Log.getLog("bacnet.server").message("event from " + deviceId + ": " + summary);
    received.add(summary);
  }

  public final List<NEventSummary> received = new CopyOnWriteArrayList<>();
}
