// Stand-in for the workbench: a console shell that opens a component's first agent view and reads commands.
package javax.baja.workbench;

import java.util.Arrays;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.util.IFuture;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController.IMgrCommand;
import javax.baja.workbench.mgr.MgrController.MgrCommand;
import javax.baja.workbench.mgr.MgrTypeInfo;

public final class WbShell
{
  public WbShell(BComponent root) { this.root = root; }

  /** Opens the first agent of the component's agent list on it. */
  public BAbstractManager open(BComponent c) throws ReflectiveOperationException
  {
    System.out.println("agents of " + c.toPathString() + ": " + c.getAgents(null));
    view = (BAbstractManager) Sys.getRegistry().getType(c.getAgents(null).get(0)).getTypeClass().getDeclaredConstructor().newInstance();
    view.doLoadValue(c, null);
    print();
    return view;
  }

  public void print()
  {
    System.out.println("== " + view.getType().getTypeName() + " on " + ((BComponent) view.getCurrentValue()).toPathString() + " ==");
    BComponent[] rows = view.getModel().getRows();
    for (int i = 0; i < rows.length; i++)
    {
      StringBuilder sb = new StringBuilder("  " + (i + 1) + " " + rows[i].getName() + " (" + rows[i].getType() + ")");
      for (MgrColumn col : view.getModel().getColumns()) sb.append(' ').append(col.getName()).append('=').append(col.get(rows[i]));
      System.out.println(sb);
    }
    StringBuilder sb = new StringBuilder("commands:");
    for (IMgrCommand c : view.getController().getCommands())
      sb.append("\n  ").append(((MgrCommand) c).getName()).append(" (").append(((MgrCommand) c).getLabel()).append(')')
        .append(((MgrCommand) c).isEnabled() ? "" : " disabled");
    System.out.println(sb + "\n(open PATH | select N... | COMMAND | new | invoke N ACTION | quit)");
  }

  /** Reads and runs lines until quit or the end of input. */
  public void run()
  {
    for (String line; (line = BDialog.readLine()) != null; )
    {
      String[] w = line.trim().split("\\s+");
      try
      {
        if (w[0].equals("quit")) return;
        else if (w[0].equals("open")) open(resolve(w[1]));
        else if (w[0].equals("select")) select(Arrays.copyOfRange(w, 1, w.length));
        else if (w[0].equals("new")) create();
        else if (w[0].equals("invoke")) invoke(row(w[1]), w[2]);
        else if (!w[0].isEmpty()) command(w[0]);
      }
      catch (Exception e) { System.out.println("failed: " + e); }
    }
  }

  private BComponent resolve(String path)
  {
    BComplex c = root;
    for (String n : path.split("/")) if (!n.isEmpty()) c = (BComplex) c.get(n);
    return (BComponent) c;
  }

  private BComponent row(String n) { return view.getModel().getRows()[Integer.parseInt(n) - 1]; }

  private void select(String[] rows)
  {
    view.getController().setSelection(Arrays.stream(rows).map(this::row).toArray(BComponent[]::new));
    print();
  }

  private void command(String name) throws Exception
  {
    for (IMgrCommand c : view.getController().getCommands())
    {
      MgrCommand m = (MgrCommand) c;
      if (!m.getName().equals(name)) continue;
      if (!m.isEnabled()) System.out.println(name + " is disabled");
      else m.doInvoke();
      return;
    }
    System.out.println("no command " + name);
  }

  private void create() throws ReflectiveOperationException
  {
    MgrTypeInfo[] types = view.getModel().getNewTypes();
    for (int i = 0; i < types.length; i++) System.out.println("  " + (i + 1) + " " + types[i].getDisplayName());
    System.out.println("type number:");
    String l = BDialog.readLine();
    if (l == null || l.trim().isEmpty()) return;
    ((BComponent) view.getCurrentValue()).add(null, types[Integer.parseInt(l.trim()) - 1].newInstance());
    print();
  }

  /** Asks for the action's argument with the field editor, then posts or invokes it and waits. */
  private void invoke(BComponent c, String name)
  {
    if (!(c.getSlot(name) instanceof Action)) { System.out.println("no action " + name + " on " + c.getName()); return; }
    Action a = (Action) c.getSlot(name);
    BValue arg = a.getParameterDefault();
    if (arg != null && (arg = BWbFieldEditor.dialog(view, name, arg.newCopy())) == null) return;
    try
    {
      IFuture f = c.post(a, arg, null);
      System.out.println(name + " done: " + (f != null ? f.waitFor() : c.invoke(a, arg, null)));
    }
    catch (RuntimeException e) { System.out.println(name + " failed: " + e.getMessage()); }
  }

  private final BComponent root;
  private BAbstractManager view;
}
