// Stand-in for the BACnet driver's device address (network:MAC, like 1:0A), over an in-memory table of devices.
package javax.baja.bacnet.datatypes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;

public final class BBacnetAddress extends BSimple
{
  public static BBacnetAddress make(int networkNumber, String mac) { return new BBacnetAddress(networkNumber, mac); }
  private BBacnetAddress(int net, String mac) { this.net = net; this.mac = mac; }

  public int getNetworkNumber() { return net; }
  public String getMacAddress() { return mac; }

  /** Puts a device at this address: it takes a request and gives its answer, or null for none. */
  public void bind(UnaryOperator<byte[]> device) { LINK.put(this, device); }

  /** Hands a request to the device at this address; null when none answers. */
  public byte[] send(byte[] request)
  {
    UnaryOperator<byte[]> d = LINK.get(this);
    return d == null ? null : d.apply(request);
  }

  public boolean equals(Object o) { return o instanceof BBacnetAddress && ((BBacnetAddress) o).net == net && ((BBacnetAddress) o).mac.equalsIgnoreCase(mac); }
  public int hashCode() { return net * 31 + mac.toUpperCase().hashCode(); }
  public String toString(Context cx) { return net + ":" + mac; }

  public static final BBacnetAddress DEFAULT = make(0, "");
  private static final Map<BBacnetAddress, UnaryOperator<byte[]>> LINK = new ConcurrentHashMap<>();
  private final int net;
  private final String mac;
}
