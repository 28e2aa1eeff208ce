// Stand-in for a BACnet field device: simulated in memory, reached through its address, answering from its own state.
package fielddevice;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.AsnUtil.Enumerated;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.util.BacnetBitStringUtil;

public final class SimulatedDevice
{
  /** A device answering ReadProperty, WriteProperty, the file services, ReinitializeDevice, DCC and the named services. */
  public SimulatedDevice(BBacnetAddress address, int instance, String... services)
  {
    id = BBacnetObjectIdentifier.make(8, instance);
    for (String s : BASE) supported.add(BacnetBitStringUtil.getBitIndex("BacnetServicesSupported", s));
    for (String s : services) supported.add(BacnetBitStringUtil.getBitIndex("BacnetServicesSupported", s));
    boolean[] bits = new boolean[40];
    for (int b : supported) bits[b] = true;
    property(id, 97, bits).property(id, 154, configFiles).property(id, 339, 0L).property(id, 341, 0L);
    address.bind(this::answer);
  }

  public SimulatedDevice property(BBacnetObjectIdentifier object, int propertyId, Object value)
  {
    objects.computeIfAbsent(object, k -> new HashMap<>()).put(propertyId, value);
    return this;
  }

  /** Gives the device Backup_And_Restore_State (338) in that state. */
  public SimulatedDevice backupState(int state) { return property(id, 338, new Enumerated(state)); }

  /** Adds a file object and lists it in Configuration_Files. */
  public SimulatedDevice file(int instance, String name, byte[] data)
  {
    BBacnetObjectIdentifier f = BBacnetObjectIdentifier.make(10, instance);
    configFiles.add(f);
    files.put(f, data);
    return property(f, 77, name).property(f, 41, false);
  }

  public SimulatedDevice enrollment(BBacnetObjectIdentifier object, int eventType, int eventState, boolean acked, int priority, int notificationClass)
  {
    enrollments.add(new int[] { object.getObjectType(), object.getInstanceNumber(), eventType, eventState, acked ? 1 : 0, priority, notificationClass });
    return this;
  }

  public boolean isCommunicating() { return System.currentTimeMillis() >= disabledUntil; }

  /** Answers a request PDU [0, service, data...] with an ack, error or reject PDU, or null when silent. */
  synchronized byte[] answer(byte[] pdu)
  {
    int service = pdu[1];
    services.add(service);
    if (!isCommunicating() && service != DCC && service != REINITIALIZE) return null;
    if (!supported.contains(service == GET_EVENT_INFORMATION ? 39 : service)) return new byte[] { 6, (byte) service, 9 };
    AsnUtil.In in = new AsnUtil.In(Arrays.copyOfRange(pdu, 2, pdu.length));
    AsnUtil.Out out = new AsnUtil.Out();
    try
    {
      switch (service)
      {
        case READ_PROPERTY: readProperty(in, out); break;
        case WRITE_PROPERTY: write(in, false); break;
        case WRITE_PROPERTY_MULTIPLE: while (in.more()) write(in, true); break;
        case REINITIALIZE: reinitialize(in); break;
        case DCC: communicationControl(in); break;
        case GET_ENROLLMENT_SUMMARY: enrollmentSummary(in, out); break;
        case GET_EVENT_INFORMATION: eventInformation(out); break;
        case GET_ALARM_SUMMARY: alarmSummary(out); break;
        case ATOMIC_READ_FILE: readFile(in, out); break;
        case ATOMIC_WRITE_FILE: writeFile(in, out); break;
        default: return new byte[] { 6, (byte) service, 9 };
      }
    }
    catch (Refused r) { return new AsnUtil.Out().raw(new byte[] { 5, (byte) service }).app(new Enumerated(r.cls)).app(new Enumerated(r.code)).bytes(); }
    byte[] data = out.bytes();
    return new AsnUtil.Out().raw(new byte[] { (byte) (data.length == 0 ? 2 : 3), (byte) service }).raw(data).bytes();
  }

  private void readProperty(AsnUtil.In in, AsnUtil.Out out) throws Refused
  {
    BBacnetObjectIdentifier o = (BBacnetObjectIdentifier) in.ctx(0, AsnUtil.OID);
    int p = (int) AsnUtil.number(in.ctx(1, AsnUtil.ENUMERATED));
    Object index = in.opt(2, AsnUtil.UNSIGNED);
    Map<Integer, Object> props = objects.get(o);
    if (props == null) throw new Refused(1, 31);
    Object v = p == 42 && files.containsKey(o) ? (Object) (long) files.get(o).length : props.get(p);
    if (v == null && !props.containsKey(p)) throw new Refused(2, 32);
    if (index != null)
    {
      if (!(v instanceof List)) throw new Refused(2, 50);
      int i = (int) (long) (Long) index;
      List<?> l = (List<?>) v;
      if (i > l.size()) throw new Refused(2, 42);
      v = i == 0 ? (Object) (long) l.size() : l.get(i - 1);
    }
    out.ctx(0, o).ctx(1, new Enumerated(p));
    if (index != null) out.ctx(2, index);
    out.open(3).app(v).close(3);
  }

  /** One property write: object id, then property, index, value and priority; in a WritePropertyMultiple they are inside tag 1. */
  private void write(AsnUtil.In in, boolean multiple) throws Refused
  {
    BBacnetObjectIdentifier o = (BBacnetObjectIdentifier) in.ctx(0, AsnUtil.OID);
    int t = multiple ? 0 : 1;
    if (multiple) in.open(1);
    int p = (int) AsnUtil.number(in.ctx(t, AsnUtil.ENUMERATED));
    // Array index and priority are read and dropped here, and writing a property the object lacks
    // adds it; a BACnet device writes the indexed element and, for commandable properties, the
    // priority slot, and answers unknown-property for one it lacks.
    in.opt(t + 1, AsnUtil.UNSIGNED);
    Object v = new AsnUtil.In(in.enclosed(t + 2)).app();
    in.opt(t + 3, AsnUtil.UNSIGNED);
    if (multiple) in.close(1);
    if (!objects.containsKey(o)) throw new Refused(1, 31);
    property(o, p, v);
  }

  private void checkPassword(Object given) throws Refused
  {
    if (password != null && !password.equals(given)) throw new Refused(4, 26);
  }

  private void reinitialize(AsnUtil.In in) throws Refused
  {
    int state = (int) AsnUtil.number(in.ctx(0, AsnUtil.ENUMERATED));
    checkPassword(in.opt(1, AsnUtil.CHARS));
    reinits.add(state);
    if (state <= 1) disabledUntil = 0;
    else if (objects.get(id).containsKey(338)) backupState(state == 2 ? 3 : state == 4 ? 4 : 0);
  }

  private void communicationControl(AsnUtil.In in) throws Refused
  {
    Object minutes = in.opt(0, AsnUtil.UNSIGNED);
    int mode = (int) AsnUtil.number(in.ctx(1, AsnUtil.ENUMERATED));
    checkPassword(in.opt(2, AsnUtil.CHARS));
    if (mode == 0) disabledUntil = 0;
    else if (mode == 1) disabledUntil = minutes == null ? Long.MAX_VALUE : System.currentTimeMillis() + 60000L * (Long) minutes;
  }

  /** Filters by acknowledgment, event state, event type, priority range and notification class as sent. */
  private void enrollmentSummary(AsnUtil.In in, AsnUtil.Out out)
  {
    int ack = (int) AsnUtil.number(in.ctx(0, AsnUtil.ENUMERATED));
    Object state = in.opt(2, AsnUtil.ENUMERATED), type = in.opt(3, AsnUtil.ENUMERATED);
    long min = 0, max = 255;
    if (in.isOpen(4))
    {
      in.open(4);
      min = (Long) in.ctx(0, AsnUtil.UNSIGNED);
      max = (Long) in.ctx(1, AsnUtil.UNSIGNED);
      in.close(4);
    }
    Object nc = in.opt(5, AsnUtil.UNSIGNED);
    for (int[] e : enrollments)
    {
      int s = e[3];
      boolean stateOk = state == null || new boolean[] { s >= 2, s == 1, s == 0, true, s != 0 }[(int) AsnUtil.number(state)];
      if ((ack == 1 && e[4] == 0) || (ack == 2 && e[4] == 1) || !stateOk || (type != null && AsnUtil.number(type) != e[2])
        || e[5] < min || e[5] > max || (nc != null && (Long) nc != e[6])) continue;
      out.app(BBacnetObjectIdentifier.make(e[0], e[1])).app(new Enumerated(e[2])).app(new Enumerated(s)).app(e[5]).app(e[6]);
    }
  }

  /** Enrollments not in normal state or not acknowledged, all in one answer. */
  private void eventInformation(AsnUtil.Out out)
  {
    out.open(0);
    for (int[] e : enrollments)
      if (e[3] != 0 || e[4] == 0)
        out.ctx(0, BBacnetObjectIdentifier.make(e[0], e[1])).ctx(1, new Enumerated(e[3])).ctx(2, e[4] == 1).ctx(3, e[5]);
    // Always one answer with more-events false, and the last-received object in the request is
    // never read; a BACnet device may split the list and resumes after that object.
    out.close(0).ctx(1, false);
  }

  private void alarmSummary(AsnUtil.Out out)
  {
    for (int[] e : enrollments)
      if (e[3] != 0) out.app(BBacnetObjectIdentifier.make(e[0], e[1])).app(new Enumerated(e[3])).app(e[4] == 1);
  }

  private void readFile(AsnUtil.In in, AsnUtil.Out out) throws Refused
  {
    byte[] data = files.get(in.app());
    if (data == null) throw new Refused(1, 31);
    // Only stream access is read; a record-access request (tag 1) fails the decode with an
    // exception rather than a BACnet error.
    in.open(0);
    int start = (int) AsnUtil.number(in.app()), end = (int) Math.min(data.length, start + AsnUtil.number(in.app()));
    out.app(end == data.length).open(0).app(start).app(Arrays.copyOfRange(data, Math.min(start, end), end)).close(0);
  }

  /** Writes the data at the start position; the file ends after it. */
  private void writeFile(AsnUtil.In in, AsnUtil.Out out) throws Refused
  {
    BBacnetObjectIdentifier f = (BBacnetObjectIdentifier) in.app();
    if (!files.containsKey(f)) throw new Refused(1, 31);
    in.open(0);
    int start = (int) AsnUtil.number(in.app());
    // A start of -1, BACnet's append, isn't handled here, and bytes past the written data are
    // dropped; a BACnet stream write keeps them.
    byte[] data = (byte[]) in.app(), now = Arrays.copyOf(files.get(f), start + data.length);
    System.arraycopy(data, 0, now, start, data.length);
    files.put(f, now);
    out.ctx(0, start);
  }

  private static final class Refused extends Exception
  {
    Refused(int cls, int code) { this.cls = cls; this.code = code; }
    final int cls, code;
  }

  private static final String[] BASE = { "readProperty", "writeProperty", "atomicReadFile", "atomicWriteFile", "reinitializeDevice", "deviceCommunicationControl" };
  private static final int GET_ALARM_SUMMARY = 3, GET_ENROLLMENT_SUMMARY = 4, ATOMIC_READ_FILE = 6, ATOMIC_WRITE_FILE = 7, READ_PROPERTY = 12,
    WRITE_PROPERTY = 15, WRITE_PROPERTY_MULTIPLE = 16, DCC = 17, REINITIALIZE = 20, GET_EVENT_INFORMATION = 29;

  public final BBacnetObjectIdentifier id;
  /** The password ReinitializeDevice and DeviceCommunicationControl require; null for none. */
  public String password;
  /** Every service choice requested, in order. */
  public final List<Integer> services = new ArrayList<>();
  /** Every ReinitializeDevice state received, in order. */
  public final List<Integer> reinits = new ArrayList<>();
  private final Set<Integer> supported = new HashSet<>();
  private final Map<BBacnetObjectIdentifier, Map<Integer, Object>> objects = new LinkedHashMap<>();
  private final Map<BBacnetObjectIdentifier, byte[]> files = new HashMap<>();
  private final List<BBacnetObjectIdentifier> configFiles = new ArrayList<>();
  private final List<int[]> enrollments = new ArrayList<>();
  private volatile long disabledUntil;
}
