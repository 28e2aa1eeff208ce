// Stand-in for the workbench's manager controller: selection and commands.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;

public class MgrController
{
  public MgrController(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }
  public IMgrCommand[] getCommands() { return new IMgrCommand[0]; }
  public BComponent[] getSelectedComponents() { return selection; }

  public void setSelection(BComponent[] selection)
  {
    this.selection = selection;
    updateCommands();
  }

  /** Called on every change of selection. */
  protected void updateCommands() { }

  public interface IMgrCommand { }

  /** A command labelled by the lexicon's KEY.label. */
  public static class MgrCommand implements IMgrCommand
  {
    public MgrCommand(BWidget owner, Lexicon lex, String key) { this.lex = lex; this.key = key; }
    public String getName() { return key; }
    public String getLabel() { return lex.getText(key + ".label"); }
    /**
     * Flags are dropped in this stub, while the workbench uses them to place the command in menus
     * and toolbars.
     */
    public void setFlags(int flags) { }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public CommandArtifact doInvoke() throws Exception { return null; }

    private final Lexicon lex;
    private final String key;
    private boolean enabled = true;
  }

  public static class ToggleCommand
  {
    public void setSelected(boolean selected) { this.selected = selected; }
    private boolean selected;
  }

  public final ToggleCommand learnMode = new ToggleCommand();
  private final BAbstractManager manager;
  private BComponent[] selection = new BComponent[0];
}
