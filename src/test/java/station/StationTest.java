package station;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import fielddevice.SimulatedDevice;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import org.junit.Before;

/** Starts the example station before each test; helpers for jobs, console input and output. */
public abstract class StationTest
{
  protected ExampleStation s;

  @Before
  public void startStation() throws Exception
  {
    s = new ExampleStation();
    s.station.start();
  }

  /** Submits the job as doSubmitDeviceManagerJob would and waits for its end. */
  @SuppressWarnings("unchecked")
  protected static <T extends BJob> T run(T job) throws InterruptedException
  {
    BJob j = (BJob) job.submit(null).get();
    j.join();
    return (T) j;
  }

  /** Puts the device on the network with a field device at 1:0C that supports no event service. */
  protected <T extends BBacnetDevice> T bare(T device)
  {
    device.setAddress(BBacnetAddress.make(1, "0C"));
    device.setObjectId(BBacnetObjectIdentifier.make(8, 1003));
    new SimulatedDevice(device.getAddress(), 1003);
    s.network.add("Bare", device);
    return device;
  }

  protected static BOrd submit(BJob job) { return job.submit(null); }

  protected static void input(String lines) { System.setIn(new ByteArrayInputStream(lines.getBytes())); }

  public interface Body { void run() throws Exception; }

  /** What the body prints to standard output. */
  public static String output(Body body) throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(b, true));
    try { body.run(); }
    finally { System.setOut(out); }
    return b.toString();
  }
}
