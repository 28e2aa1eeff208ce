// Stand-in for the BACnet driver's device manager controller: the BACnet commands and their enabling.
package com.tridium.bacnet.ui.device;

import java.util.Arrays;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrController;

public class BacnetDeviceController extends MgrController
{
  public BacnetDeviceController(BBacnetDeviceManager manager) { super(manager); }

  /** The driver stand-in has no BACnet commands of its own. */
  protected IMgrCommand[] makeBacnetCommands() { return new IMgrCommand[0]; }

  protected IMgrCommand[] append(IMgrCommand[] a, IMgrCommand[] b)
  {
    IMgrCommand[] r = Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }

  public IMgrCommand[] getCommands()
  {
    if (commands == null) commands = makeBacnetCommands();
    return commands;
  }

  protected void setBacnetCommandsEnable(boolean enabled) { }
  protected void updateCommands() { setBacnetCommandsEnable(getSelectedComponents().length > 0); }

  public BComponent[] getSelectedComponentsWithoutFolders()
  {
    return Arrays.stream(getSelectedComponents()).filter(c -> !(c instanceof BIDeviceFolder)).toArray(BComponent[]::new);
  }

  private IMgrCommand[] commands;
}
