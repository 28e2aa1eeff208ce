// Stand-in for the host framework's component: dynamic children, actions, agents and start-up.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.baja.agent.AgentList;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

public class BComponent extends BComplex
{
  /** Adds a child; a null name gets one made from the type name. */
  public void add(String name, BValue v)
  {
    if (v instanceof BComponent && !((BComponent) v).isParentLegal(this))
      throw new IllegalArgumentException(v.getType() + " is not allowed under " + getType());
    Map<String, BValue> m = values();
    if (name == null)
    {
      int n = 1;
      while (m.containsKey(v.getType().getTypeName() + n)) n++;
      name = v.getType().getTypeName() + n;
    }
    if (m.containsKey(name)) throw new IllegalArgumentException("duplicate name " + name);
    adopt(name, v);
  }

  public BValue[] getChildren(Class c)
  {
    List<BValue> l = new ArrayList<>();
    for (BValue v : values().values()) if (c.isInstance(v)) l.add(v);
    return l.toArray((BValue[]) java.lang.reflect.Array.newInstance(c, l.size()));
  }

  /** Calls post; when that queues nothing, runs the do method here and returns its result. */
  public BValue invoke(Action a, BValue arg, Context cx)
  {
    if (post(a, arg, cx) != null) return null;
    Invocation inv = new Invocation(this, a, arg, cx);
    inv.run();
    return inv.waitFor();
  }

  public IFuture post(Action a, BValue arg, Context cx) { return null; }
  public AgentList getAgents(Context cx) { return Sys.getRegistry().getAgents(getType()); }
  public boolean isParentLegal(BComponent p) { return true; }
  public void started() throws Exception { }

  /** Starts this component, then its child components. */
  public void start() throws Exception
  {
    started();
    for (BValue v : getChildren(BComponent.class)) ((BComponent) v).start();
  }

  public String toPathString() { return parent instanceof BComponent ? ((BComponent) parent).toPathString() + "/" + name : ""; }
  public String toString(Context cx) { return name != null ? name : getType().toString(); }
}
