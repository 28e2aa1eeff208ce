// Stand-in for the host framework's device folder interface of a driver.
package javax.baja.driver;

import javax.baja.sys.BComponent;

public interface BIDeviceFolder
{
  BComponent getNetwork();
}
