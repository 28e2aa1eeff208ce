// Stand-in for the BACnet driver's device manager learn pane.
package com.tridium.bacnet.ui.device;

import javax.baja.workbench.mgr.MgrLearn;

public class BacnetDeviceLearn extends MgrLearn
{
  public BacnetDeviceLearn(BBacnetDeviceManager manager) { super(manager); }
}
