// Stand-in for the BACnet driver's view of a device's Device object.
package javax.baja.bacnet.config;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;

public class BBacnetDeviceObject extends BComponent
{
  public BBacnetObjectIdentifier getObjectId() { return ((BBacnetDevice) getParent().getParent()).getObjectId(); }
}
