// Stand-in for the host framework's action call: runs the component's do method for the action.
package javax.baja.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;

public class Invocation implements Runnable, IFuture
{
  /**
   * The context is dropped in this stub, so no do method ever receives it, unlike the host
   * framework, which passes it on to the action.
   */
  public Invocation(BComponent target, Action action, BValue arg, Context cx)
  {
    this.target = target;
    this.action = action;
    this.arg = arg;
  }

  public void run()
  {
    try
    {
      String n = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
      for (Method m : target.getClass().getMethods())
        if (m.getName().equals(n))
        {
          Object r = m.getParameterCount() == 0 ? m.invoke(target) : m.invoke(target, arg);
          finish((BValue) r, null);
          return;
        }
      throw new NoSuchMethodException(n);
    }
    catch (InvocationTargetException e) { finish(null, e.getCause()); }
    catch (Throwable e) { finish(null, e); }
  }

  private synchronized void finish(BValue r, Throwable t) { result = r; failure = t; done = true; notifyAll(); }

  public synchronized BValue waitFor()
  {
    while (!done)
    {
      try { wait(); }
      catch (InterruptedException e) { throw new BajaRuntimeException("interrupted", e); }
    }
    if (failure instanceof RuntimeException) throw (RuntimeException) failure;
    if (failure != null) throw new BajaRuntimeException(failure.toString(), failure);
    return result;
  }

  private final BComponent target;
  private final Action action;
  private final BValue arg;
  private BValue result;
  private Throwable failure;
  private boolean done;
}
