// Stand-in for the BACnet driver's exception for a BACnet Error answer (error class and code).
package javax.baja.bacnet.io;

import javax.baja.bacnet.BacnetException;

public class ErrorException extends BacnetException
{
  public ErrorException(int errorClass, int errorCode)
  {
    super("BACnet error: class " + errorClass + ", code " + errorCode);
    this.errorClass = errorClass;
    this.errorCode = errorCode;
  }

  public final int errorClass, errorCode;
}
