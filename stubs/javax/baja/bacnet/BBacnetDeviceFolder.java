// Stand-in for the BACnet driver's device folder.
package javax.baja.bacnet;

import javax.baja.driver.BIDeviceFolder;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

public class BBacnetDeviceFolder extends BComponent implements BIDeviceFolder
{
  public BBacnetNetwork getNetwork()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BBacnetNetwork)) p = p.getParent();
    return (BBacnetNetwork) p;
  }

  public boolean isParentLegal(BComponent p) { return p instanceof BBacnetNetwork || p instanceof BBacnetDeviceFolder; }
}
