// Stand-in for the host framework's log; trace is on when system property NAME.trace is true.
package javax.baja.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Log
{
  public static Log getLog(String name) { return LOGS.computeIfAbsent(name, Log::new); }
  private Log(String name) { this.name = name; }

  public boolean isTraceOn() { return Boolean.getBoolean(name + ".trace"); }
  public void trace(String s) { if (isTraceOn()) System.out.println("TRACE [" + name + "] " + s); }
  public void message(String s) { System.out.println("MESSAGE [" + name + "] " + s); }
  /**
   * This stub drops the throwable, while the framework's log records it with the message.
   */
  public void message(String s, Throwable t) { message(s); }
  public void error(String s, Throwable t) { System.out.println("ERROR [" + name + "] " + s + (t == null ? "" : ": " + t)); }

  private static final Map<String, Log> LOGS = new ConcurrentHashMap<>();
  private final String name;
}
