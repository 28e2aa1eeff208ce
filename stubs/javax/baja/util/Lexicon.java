// Stand-in for the host framework's module lexicon: lexicon/MODULE.lexicon on the class path.
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class Lexicon
{
  public static Lexicon make(String module) { return LEXICONS.computeIfAbsent(module, Lexicon::new); }

  protected Lexicon(String module)
  {
    try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream("lexicon/" + module + ".lexicon"))
    {
      if (in == null) throw new IllegalStateException("no lexicon for module " + module);
      texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (java.io.IOException e) { throw new IllegalStateException(e); }
  }

  /** The text of a key, or the key itself when the lexicon lacks it. */
  public String getText(String key) { return texts.getProperty(key, key); }

  private static final Map<String, Lexicon> LEXICONS = new ConcurrentHashMap<>();
  private final Properties texts = new Properties();
}
