// Stand-in for the workbench's manager column.
package javax.baja.workbench.mgr;

import java.util.function.Function;
import javax.baja.sys.BComponent;

public class MgrColumn
{
  public MgrColumn(String name, Function<BComponent, Object> value) { this.name = name; this.value = value; }
  public String getName() { return name; }
  public Object get(BComponent row) { return value.apply(row); }

  private final String name;
  private final Function<BComponent, Object> value;
}
