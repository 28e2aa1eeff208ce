// Stand-in for the workbench's dialogs, on the console: questions and answers are lines.
package javax.baja.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import javax.baja.ui.pane.BTextEditorPane;

public final class BDialog
{
  public static final int YES = 1, NO = 2;

  /** Asks y/n; a "no" (or no answer) returns NO. */
  public static int confirm(BWidget owner, String title, Object text)
  {
    System.out.println("== " + title + " ==\n" + text + " [y/n]");
    String l = readLine();
    return l != null && l.trim().startsWith("y") ? YES : NO;
  }

  public static void message(BWidget owner, String title, Object content)
  {
    System.out.println("== " + title + " ==\n" + (content instanceof BTextEditorPane ? ((BTextEditorPane) content).getText() : content));
  }

  /** The next line of standard input, or null at its end. */
  public static synchronized String readLine()
  {
    try
    {
      if (in != System.in) { in = System.in; reader = new BufferedReader(new InputStreamReader(in)); }
      return reader.readLine();
    }
    catch (IOException e) { return null; }
  }

  private static InputStream in;
  private static BufferedReader reader;
}
