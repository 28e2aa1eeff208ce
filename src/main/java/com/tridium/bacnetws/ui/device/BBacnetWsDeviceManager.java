/*
 * Workbench device manager for a BBacnetWsNetwork. It plugs in its own model, controller and learn
 * objects through the make* factory methods. The model's "new" types come from getDeviceTypes,
 * which offers every concrete BACnet device type except BBacnetWsDevice. doLoadValue caches the
 * network and copies column references from the loaded model.
 */
package com.tridium.bacnetws.ui.device;

import com.tridium.bacnet.ui.device.BBacnetDeviceManager;
import com.tridium.bacnet.ui.device.BacnetDeviceModel;
import com.tridium.bacnetws.BBacnetWsDevice;
import com.tridium.bacnetws.BBacnetWsNetwork;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Array;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class BBacnetWsDeviceManager extends BBacnetDeviceManager
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetWsDeviceManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public final static UiLexicon wslex = new UiLexicon(BBacnetWsDeviceManager.class);

  protected class Model extends BacnetDeviceModel
  {
    protected Model(BBacnetDeviceManager deviceManager)
    {
      super(deviceManager);
    }

    public MgrTypeInfo[] getNewTypes()
    {
      // New-device choices are recomputed from the registry on each call.
      return BBacnetWsDeviceManager.getDeviceTypes();
    }
  }

  protected class Learn extends BacnetWsDeviceLearn
  {
    protected Learn(BBacnetWsDeviceManager deviceManager)
    {
      super(deviceManager);
    }
  }

  protected MgrModel makeModel()
  {
    return new Model(this);
  }

  protected MgrController makeController()
  {
    return new BacnetWsDeviceController(this);
  }

  protected MgrLearn makeLearn()
  {
    return new Learn(this);
  }

  /**
   * These column fields stay null until doLoadValue has run.
   */
  protected MgrColumn colUseCov,
  colMacAddr,
  colNetNum;

  public MgrColumn colOid;

  public void doLoadValue(BObject object, Context context)
  {
    // The network is cached before the superclass load, so getWsNetwork can return it without the
    // lazy lookup.
    bacnetws = (BBacnetWsNetwork) ((BIDeviceFolder)object).getNetwork();
    super.doLoadValue(object, context);

    // The column references are read from bacModel() only after the superclass load.
    colMacAddr = bacModel().colMacAddr;
    colNetNum = bacModel().colNetNum;
    colUseCov = bacModel().colUseCov;
    colOid = bacModel().colOid;
  }

  public static MgrTypeInfo[] getDeviceTypes()
  {
    // all concrete BACnet device types except BBacnetWsDevice
    final TypeInfo[] devices = Sys.getRegistry().getConcreteTypes(BBacnetDevice.TYPE.getTypeInfo());
    final Array deviceArray = new Array(TypeInfo.class);
    for (int i=0; i<devices.length; i++)
    {
      // Filters out the WS device type. For example, if the registry lists three device types and
      // one is BBacnetWsDevice, the result holds two.
      if (!devices[i].equals(BBacnetWsDevice.TYPE.getTypeInfo()))
        deviceArray.add(devices[i]);
    }
    // trim() gives an array sized to the kept entries; the cast matches the TypeInfo component
    // type.
    return MgrTypeInfo.makeArray((TypeInfo[])deviceArray.trim());
  }

  private BBacnetWsNetwork bacnetws;

  public BBacnetWsNetwork getWsNetwork()
  {
    // Lazily resolves the network from the current folder value when doLoadValue has not set it
    // yet.
    if (this.bacnetws == null)
    {
      BIDeviceFolder folder = (BIDeviceFolder)getCurrentValue();
      this.bacnetws = (BBacnetWsNetwork)folder.getNetwork();
    }
    return this.bacnetws;
  }
}
