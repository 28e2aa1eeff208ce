// Stand-in for the BACnet driver's workbench device manager.
package com.tridium.bacnet.ui.device;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;

public class BBacnetDeviceManager extends BAbstractManager
{
  protected MgrModel makeModel() { return new BacnetDeviceModel(this); }
  protected MgrController makeController() { return new BacnetDeviceController(this); }
  protected MgrLearn makeLearn() { return new BacnetDeviceLearn(this); }

  public BacnetDeviceModel bacModel() { return (BacnetDeviceModel) getModel(); }
  public BBacnetNetwork getNetwork() { return (BBacnetNetwork) ((BIDeviceFolder) getCurrentValue()).getNetwork(); }
}
