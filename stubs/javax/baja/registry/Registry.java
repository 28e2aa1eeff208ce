// Stand-in for the host framework's registry: types, modules and agents from the module descriptors.
package javax.baja.registry;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.baja.agent.AgentList;
import javax.baja.sys.BObject;
import javax.baja.sys.Type;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Registry
{
  /** Reads META-INF/module.xml and, for each dependency it names, META-INF/NAME/module.xml. */
  public Registry()
  {
    try
    {
      for (Enumeration<URL> e = getClass().getClassLoader().getResources("META-INF/module.xml"); e.hasMoreElements(); )
        read(e.nextElement());
    }
    catch (Exception e) { throw new IllegalStateException("module descriptor", e); }
  }

  private void read(URL url) throws Exception
  {
    Element m;
    try (InputStream in = url.openStream()) { m = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(); }
    NodeList types = m.getElementsByTagName("type");
    for (int i = 0; i < types.getLength(); i++)
    {
      Element t = (Element) types.item(i);
      String cls = t.getAttribute("class"), spec = m.getAttribute("name") + ":" + t.getAttribute("name");
      declared.put(cls, m.getAttribute("name"));
      NodeList agents = t.getElementsByTagName("agent");
      for (int j = 0; j < agents.getLength(); j++)
        agentsOn.computeIfAbsent(((Element) agents.item(j)).getAttribute("on"), k -> new ArrayList<>()).add(spec);
    }
    NodeList deps = m.getElementsByTagName("dependency");
    for (int i = 0; i < deps.getLength(); i++)
      read(getClass().getClassLoader().getResource("META-INF/" + ((Element) deps.item(i)).getAttribute("name") + "/module.xml"));
  }

  /** The module of a declared class or of its package; otherwise bacnet for the driver's packages, else baja. */
  public String moduleOf(Class<?> c)
  {
    if (declared.containsKey(c.getName())) return declared.get(c.getName());
    for (Map.Entry<String, String> e : declared.entrySet())
      if (e.getKey().substring(0, e.getKey().lastIndexOf('.')).equals(c.getPackageName())) return e.getValue();
    // A class that no descriptor declares still gets a type here, with its module guessed from its
    // package. The framework takes a type's module from the module that declares it.
    return c.getPackageName().contains(".bacnet") ? "bacnet" : "baja";
  }

  public Type loadType(Class<?> c)
  {
    synchronized (types) { return types.computeIfAbsent(c, k -> new Type(k, moduleOf(k))); }
  }

  public Type getType(String spec)
  {
    for (Map.Entry<String, String> e : declared.entrySet())
      if (spec.equals(e.getValue() + ":" + e.getKey().replaceAll(".*\\.B", ""))) return loadType(forName(e.getKey()));
    synchronized (types) { for (Type t : types.values()) if (t.getTypeSpec().equals(spec)) return t; }
    throw new IllegalArgumentException("unknown type " + spec);
  }

  /** The concrete subtypes of base among the declared and loaded types. */
  public TypeInfo[] getConcreteTypes(TypeInfo base)
  {
    for (String cls : declared.keySet()) forName(cls);
    List<TypeInfo> l = new ArrayList<>();
    synchronized (types)
    {
      for (Type t : types.values()) if (!t.isAbstract() && t.is(base.getType())) l.add(t.getTypeInfo());
    }
    return l.toArray(new TypeInfo[0]);
  }

  /** The agents declared on the type and its supertypes, the type's own first. */
  public AgentList getAgents(Type type)
  {
    List<String> l = new ArrayList<>();
    for (Class<?> c = type.getTypeClass(); BObject.class.isAssignableFrom(c); c = c.getSuperclass())
      for (String a : agentsOn.getOrDefault(loadType(c).getTypeSpec(), List.of())) if (!l.contains(a)) l.add(a);
    return new AgentList(l);
  }

  private static Class<?> forName(String cls)
  {
    try { return Class.forName(cls); }
    catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
  }

  private final Map<String, String> declared = new LinkedHashMap<>();
  private final Map<String, List<String>> agentsOn = new LinkedHashMap<>();
  private final Map<Class<?>, Type> types = new LinkedHashMap<>();
}
