// Stand-in for the workbench's field editor dialog, on the console.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public final class BWbFieldEditor
{
  /**
   * Prints the shown properties (flag 4 = set by the code, not shown), reads name=value lines (dotted
   * names reach into structs) until an empty line; returns the edited value, or null for "cancel".
   */
  public static BValue dialog(BWidget owner, String title, BValue value)
  {
    System.out.println("== " + title + " ==");
    print((BComplex) value, "");
    System.out.println("name=value lines, an empty line to accept, cancel to cancel:");
    for (String l; (l = BDialog.readLine()) != null && !l.trim().isEmpty(); )
    {
      if (l.trim().equals("cancel")) return null;
      try { set((BComplex) value, l.substring(0, l.indexOf('=')).trim(), l.substring(l.indexOf('=') + 1)); }
      catch (RuntimeException e) { System.out.println("  not set: " + e); }
    }
    return value;
  }

  private static void print(BComplex c, String prefix)
  {
    for (Property p : c.getPropertiesArray())
    {
      if ((p.getFlags() & 4) != 0) continue;
      BValue v = c.get(p);
      if (v instanceof BComplex) print((BComplex) v, prefix + p.getName() + ".");
      else System.out.println("  " + prefix + p.getName() + " = " + v);
    }
  }

  private static void set(BComplex c, String path, String text)
  {
    int dot = path.indexOf('.');
    if (dot > 0) { set((BComplex) c.get(path.substring(0, dot)), path.substring(dot + 1), text); return; }
    if (!(c.getSlot(path) instanceof Property) || (c.getSlot(path).getFlags() & 4) != 0) throw new IllegalArgumentException("no property " + path);
    Property p = (Property) c.getSlot(path);
    c.set(p, ((BSimple) c.get(p)).decodeFromString(text), null);
  }
}
