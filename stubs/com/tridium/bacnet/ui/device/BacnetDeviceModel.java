// Stand-in for the BACnet driver's device manager model: device and folder rows and their columns.
package com.tridium.bacnet.ui.device;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetDeviceFolder;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;

public class BacnetDeviceModel extends MgrModel
{
  public BacnetDeviceModel(BBacnetDeviceManager manager) { super(manager); }

  protected boolean isRow(BComponent c) { return c instanceof BBacnetDevice || c instanceof BBacnetDeviceFolder; }
  public MgrColumn[] getColumns() { return new MgrColumn[] { colOid, colNetNum, colMacAddr, colUseCov }; }

  private static MgrColumn column(String name, java.util.function.Function<BBacnetDevice, Object> f)
  {
    return new MgrColumn(name, c -> c instanceof BBacnetDevice ? f.apply((BBacnetDevice) c) : "");
  }

  public final MgrColumn colOid = column("objectId", BBacnetDevice::getObjectId);
  public final MgrColumn colNetNum = column("network", d -> d.getAddress().getNetworkNumber());
  public final MgrColumn colMacAddr = column("mac", d -> d.getAddress().getMacAddress());
  public final MgrColumn colUseCov = column("cov", d -> d.isServiceSupported(5));
}
