// Stand-in for the host framework's file interface.
package javax.baja.file;

import java.io.IOException;
import java.io.OutputStream;

public interface BIFile
{
  String getFileName();
  OutputStream getOutputStream() throws IOException;
  byte[] read() throws IOException;
  BIFile[] listFiles();
}
