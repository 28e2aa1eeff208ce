// Stand-in for the workbench's manager model: the rows, columns and new types.
package javax.baja.workbench.mgr;

import java.util.Arrays;
import javax.baja.sys.BComponent;

public class MgrModel
{
  protected MgrModel(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }
  public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[0]; }
  public MgrColumn[] getColumns() { return new MgrColumn[0]; }
  protected boolean isRow(BComponent c) { return true; }

  /** The child components of the shown component that are rows. */
  public BComponent[] getRows()
  {
    return Arrays.stream(((BComponent) manager.getCurrentValue()).getChildren(BComponent.class)).map(v -> (BComponent) v)
      .filter(this::isRow).toArray(BComponent[]::new);
  }

  private final BAbstractManager manager;
}
