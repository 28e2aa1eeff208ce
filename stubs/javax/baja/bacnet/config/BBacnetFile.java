// Stand-in for the BACnet driver's file object helpers: whole files through AtomicReadFile/AtomicWriteFile.
package javax.baja.bacnet.config;

import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import java.io.ByteArrayOutputStream;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

public final class BBacnetFile
{
  public static byte[] readFile(BBacnetDevice device, BBacnetObjectIdentifier file) throws BacnetException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] chunk;
    // The loop stops at the first chunk shorter than 480 bytes, whereas a BACnet AtomicReadFile
    // acknowledgment carries its own end-of-file flag.
    do
    {
      chunk = client(device).atomicReadFile(device.getAddress(), file, b.size(), CHUNK);
      b.write(chunk, 0, chunk.length);
    }
    while (chunk.length == CHUNK);
    return b.toByteArray();
  }

  public static void writeFile(BBacnetDevice device, BBacnetObjectIdentifier file, byte[] data) throws BacnetException
  {
    client(device).atomicWriteFile(device.getAddress(), file, 0, data);
  }

  private static BBacnetClientLayer client(BBacnetDevice d) { return ((BBacnetStack) d.network().getBacnetComm()).getClient(); }

  private static final int CHUNK = 480;
}
