// Stand-in for the workbench's type entry of a manager's "new" list.
package javax.baja.workbench.mgr;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

public final class MgrTypeInfo
{
  public static MgrTypeInfo[] makeArray(TypeInfo[] types)
  {
    MgrTypeInfo[] a = new MgrTypeInfo[types.length];
    for (int i = 0; i < a.length; i++) a[i] = new MgrTypeInfo(types[i]);
    return a;
  }

  private MgrTypeInfo(TypeInfo info) { this.info = info; }
  /**
   * This stub shows the type spec, not the type's display name.
   */
  public String getDisplayName() { return info.getTypeSpec(); }

  public BComponent newInstance() throws ReflectiveOperationException
  {
    return (BComponent) info.getType().getTypeClass().getDeclaredConstructor().newInstance();
  }

  private final TypeInfo info;
}
