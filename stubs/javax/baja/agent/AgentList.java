// Stand-in for the host framework's list of agents (views) of a component, by type spec.
package javax.baja.agent;

import java.util.List;

public final class AgentList
{
  public AgentList(List<String> ids) { this.ids = ids; }
  public void remove(String id) { ids.remove(id); }
  public String get(int i) { return ids.get(i); }
  public String toString() { return ids.toString(); }

  private final List<String> ids;
}
