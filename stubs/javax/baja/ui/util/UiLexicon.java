// Stand-in for the workbench's lexicon of the module that holds a class.
package javax.baja.ui.util;

import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

public class UiLexicon extends Lexicon
{
  public UiLexicon(Class<?> cls) { super(Sys.getRegistry().moduleOf(cls)); }
  public String get(String key) { return getText(key); }
}
