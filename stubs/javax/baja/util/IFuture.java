// Stand-in for the host framework's handle on a queued call.
package javax.baja.util;

import javax.baja.sys.BValue;

public interface IFuture
{
  /** Waits for the call; returns its result or throws its failure. */
  BValue waitFor();
}
