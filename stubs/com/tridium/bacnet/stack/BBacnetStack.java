// Stand-in for the BACnet driver's stack: its client and server layers.
package com.tridium.bacnet.stack;

import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import com.tridium.bacnet.stack.server.BBacnetServerLayer;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BBacnetStack extends BComponent
{
  public static final Property client = newProperty(0, new BBacnetClientLayer(), null);
  public static final Property server = newProperty(0, new BBacnetServerLayer(), null);
  public BBacnetClientLayer getClient() { return (BBacnetClientLayer) get(client); }
  public BBacnetServerLayer getServer() { return (BBacnetServerLayer) get(server); }
}
