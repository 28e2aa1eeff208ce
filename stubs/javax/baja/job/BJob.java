// Stand-in for the host framework's job: submit runs it on its own thread.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public abstract class BJob extends BComponent
{
  public static final Property jobState = newProperty(0, BJobState.unknown, null);
  public BJobState getJobState() { return (BJobState) get(jobState); }

  public abstract void run(Context cx) throws Exception;

  /** Starts run on a thread; the ord resolves to this job. Success when run returns, failed when it throws. */
  public BOrd submit(Context cx)
  {
    complete(BJobState.running);
    thread = new Thread(() -> {
      try
      {
        run(cx);
        if (isAlive()) complete(BJobState.success);
      }
      catch (Throwable t) { complete(BJobState.failed); }
    }, getType().getTypeName());
    thread.start();
    return BOrd.mount(this);
  }

  public void complete(BJobState state) { set(jobState, state, null); }
  public boolean isAlive() { return getJobState() == BJobState.running; }
  public void lease(int count) { }
  public void join() throws InterruptedException { thread.join(); }
  public JobLog log() { return log; }

  /** Prints the job's log lines with its name. */
  public final class JobLog
  {
    public void message(String s) { print("message", s); }
    public void success(String s) { print("success", s); }
    public void failed(String s) { print("failed", s); }
    private void print(String kind, String s) { System.out.println("[" + getType().getTypeName() + "] " + kind + ": " + s); }
  }

  private final JobLog log = new JobLog();
  private Thread thread;
}
