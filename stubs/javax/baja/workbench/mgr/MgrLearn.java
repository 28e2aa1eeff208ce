// Stand-in for the workbench's learn pane: waits for a job, then shows its end.
package javax.baja.workbench.mgr;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;

public class MgrLearn
{
  public MgrLearn(BAbstractManager manager) { this.manager = manager; }
  public BAbstractManager getManager() { return manager; }

  /** Waits for the job of the ord to end, then calls jobComplete; a null ord sets no job. */
  public void setJob(BOrd ord)
  {
    if (ord == null) return;
    BJob job = (BJob) ord.get();
    try { job.join(); }
    catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
    jobComplete(job);
  }

  public void jobComplete(BJob job) { System.out.println("job " + job.getType().getTypeName() + " ended: " + job.getJobState()); }

  private final BAbstractManager manager;
}
