// Stand-in for the workbench's directory chooser: reads an ord; an empty line cancels.
package javax.baja.ui.file;

import javax.baja.naming.BOrd;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public final class BDirectoryChooser
{
  public static BOrd show(BWidget owner)
  {
    System.out.println("directory ord (like file:^backups), empty to cancel:");
    String l = BDialog.readLine();
    return l == null || l.trim().isEmpty() ? null : BOrd.make(l.trim());
  }
}
