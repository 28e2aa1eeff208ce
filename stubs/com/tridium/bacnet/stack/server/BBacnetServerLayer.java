// Stand-in for the BACnet driver's server layer; its event handler stands for the station's alarm routing.
package com.tridium.bacnet.stack.server;

import javax.baja.sys.BComponent;

public class BBacnetServerLayer extends BComponent
{
  public BacnetEventHandler getEventHandler() { return handler; }

  private final BacnetEventHandler handler = new BacnetEventHandler();
}
