// Stand-in for the BACnet driver's network: the station's BACnet network, its devices and worker thread.
package javax.baja.bacnet;

import com.tridium.bacnet.stack.BBacnetStack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.export.BLocalBacnetDevice;
import javax.baja.driver.BIDeviceFolder;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

public class BBacnetNetwork extends BComponent implements BIDeviceFolder
{
  public static final Property bacnetComm = newProperty(0, new BBacnetStack(), null);
  public static final Property localDevice = newProperty(0, new BLocalBacnetDevice(), null);
  public static final Type TYPE = Sys.loadType(BBacnetNetwork.class);

  /** The started network of the station. */
  public static BBacnetNetwork bacnet() { return bacnet; }

  public BValue getBacnetComm() { return get(bacnetComm); }
  public BBacnetNetwork getNetwork() { return this; }
  public Log getLog() { return Log.getLog("bacnet"); }

  public void started() throws Exception { bacnet = this; }

  public BOrd submitDeviceManagerJob(BValue config) { return doSubmitDeviceManagerJob(config, null); }

  /** The driver's own job requests are not stood in for; a request it does not serve gives no job. */
  public BOrd doSubmitDeviceManagerJob(BValue config, Context cx) { return null; }

  public void configFatal(String cause) { fatalCause = cause; }
  public boolean isFatalFault() { return fatalCause != null; }

  public BBacnetDevice lookupDevice(BBacnetObjectIdentifier id) { return doLookupDeviceById(id); }
  public BBacnetDevice lookupDeviceById(BBacnetObjectIdentifier id) { return doLookupDeviceById(id); }
  public BBacnetDevice doLookupDeviceById(BBacnetObjectIdentifier id) { return find(this, id, null); }
  public BBacnetDevice doLookupDeviceByAddress(BBacnetAddress address) { return find(this, null, address); }

  /** Searches the devices under the component and its device folders. */
  private static BBacnetDevice find(BComponent c, BBacnetObjectIdentifier id, BBacnetAddress address)
  {
    for (BValue v : c.getChildren(BComponent.class))
    {
      if (v instanceof BBacnetDevice)
      {
        BBacnetDevice d = (BBacnetDevice) v;
        if (id != null ? d.getObjectId().equals(id) : d.getAddress().equals(address)) return d;
      }
      else if (v instanceof BBacnetDeviceFolder)
      {
        BBacnetDevice d = find((BComponent) v, id, address);
        if (d != null) return d;
      }
    }
    return null;
  }

  /** Runs the work on this network's worker thread. */
  public synchronized IFuture postAsync(Runnable r)
  {
    if (worker == null)
      worker = Executors.newSingleThreadExecutor(t -> { Thread th = new Thread(t, "bacnet:" + getName()); th.setDaemon(true); return th; });
    worker.execute(r);
    return r instanceof IFuture ? (IFuture) r : null;
  }

  private static volatile BBacnetNetwork bacnet;
  private volatile String fatalCause;
  private ExecutorService worker;
}
