// Stand-in for the BACnet driver's exception: a request that failed or was not answered.
package javax.baja.bacnet;

public class BacnetException extends Exception
{
  public BacnetException(String msg) { super(msg); }
}
