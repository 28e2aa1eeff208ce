// Stand-in for the host framework's file path: ^ is the station home, / the file system root.
package javax.baja.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.baja.naming.OrdQuery;

public class FilePath implements OrdQuery
{
  public FilePath(String body)
  {
    this(body.startsWith("^") ? "^" : body.startsWith("/") ? "/" : "", new ArrayList<>());
    names.addAll(merge(body.substring(prefix.length())).names);
  }

  private FilePath(String prefix, List<String> names) { this.prefix = prefix; this.names = names; }

  /** This path with a relative one appended; . and .. are resolved. */
  public FilePath merge(String rel)
  {
    List<String> n = new ArrayList<>(names);
    for (String p : rel.split("/"))
    {
      if (p.isEmpty() || p.equals(".")) continue;
      if (p.equals("..") && !n.isEmpty() && !n.get(n.size() - 1).equals("..")) n.remove(n.size() - 1);
      else n.add(p);
    }
    return new FilePath(prefix, n);
  }

  public FilePath getParent() { return names.isEmpty() ? null : new FilePath(prefix, new ArrayList<>(names.subList(0, names.size() - 1))); }
  public String getName() { return names.isEmpty() ? null : names.get(names.size() - 1); }
  public String getBody() { return prefix + String.join("/", names); }
  public String toString() { return "file:" + getBody(); }

  /** The station home is system property baja.home, else the working directory. */
  File toFile()
  {
    File f = prefix.equals("/") ? new File("/") : new File(System.getProperty("baja.home", System.getProperty("user.dir")));
    for (String n : names) f = new File(f, n);
    return f;
  }

  private final String prefix;
  private final List<String> names;
}
