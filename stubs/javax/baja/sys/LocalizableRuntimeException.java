// Stand-in for the host framework's exception whose message comes from a module lexicon.
package javax.baja.sys;

import java.text.MessageFormat;
import javax.baja.util.Lexicon;

public class LocalizableRuntimeException extends BajaRuntimeException
{
  public LocalizableRuntimeException(String module, String key, Object[] args, Throwable cause)
  {
    super(MessageFormat.format(Lexicon.make(module).getText(key), args), cause);
  }
}
