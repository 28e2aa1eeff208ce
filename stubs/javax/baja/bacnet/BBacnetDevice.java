// Stand-in for the BACnet driver's device: address, object id and the services its field device supports.
package javax.baja.bacnet;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.stack.BBacnetStack;
import javax.baja.bacnet.config.BBacnetConfigDeviceExt;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BCharacterSetEncoding;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

public class BBacnetDevice extends BComponent
{
  public static final Property address = newProperty(0, BBacnetAddress.DEFAULT, null);
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public static final Property characterSet = newProperty(0, BCharacterSetEncoding.ansiX3_4, null);
  public static final Property config = newProperty(0, new BBacnetConfigDeviceExt(), null);
  public static final Type TYPE = Sys.loadType(BBacnetDevice.class);

  public BBacnetAddress getAddress() { return (BBacnetAddress) get(address); }
  public void setAddress(BBacnetAddress v) { set(address, v, null); }
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier) get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }
  public BCharacterSetEncoding getCharacterSet() { return (BCharacterSetEncoding) get(characterSet); }
  public BBacnetConfigDeviceExt getConfig() { return (BBacnetConfigDeviceExt) get(config); }
  public Type getNetworkType() { return BBacnetNetwork.TYPE; }

  public BBacnetNetwork network()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BBacnetNetwork)) p = p.getParent();
    return (BBacnetNetwork) p;
  }

  /** Reads Protocol_Services_Supported (97) from the field device; false when it does not answer. */
  public boolean isServiceSupported(int bit)
  {
    try
    {
      boolean[] bits = (boolean[]) new AsnUtil.In(((BBacnetStack) network().getBacnetComm()).getClient()
        .readProperty(getAddress(), getObjectId(), 97)).app();
      return bit >= 0 && bit < bits.length && bits[bit];
    }
    catch (BacnetException e) { return false; }
  }

  public IFuture postAsync(Runnable r) { return network().postAsync(r); }
}
