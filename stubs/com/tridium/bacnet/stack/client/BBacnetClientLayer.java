// Stand-in for the BACnet driver's client layer: encodes each request, hands it to the device at the address, decodes the answer.
package com.tridium.bacnet.stack.client;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.AsnUtil.Enumerated;
import com.tridium.bacnet.asn.NAlarmSummary;
import com.tridium.bacnet.asn.NEnrollmentSummary;
import com.tridium.bacnet.asn.NEventSummary;
import com.tridium.bacnet.asn.NWriteAccessSpec;
import java.util.Vector;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetRecipientProcess;
import javax.baja.bacnet.enums.BBacnetCommControl;
import javax.baja.bacnet.enums.BBacnetReinitializedDeviceState;
import javax.baja.bacnet.enums.BCharacterSetEncoding;
import javax.baja.bacnet.io.ErrorException;
import javax.baja.log.Log;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BRelTime;

/** A PDU is [type, service choice, service data...]. */
public class BBacnetClientLayer extends BComponent
{
  public static final int REQUEST = 0, SIMPLE_ACK = 2, COMPLEX_ACK = 3, ERROR = 5, REJECT = 6;
  public static final int GET_ALARM_SUMMARY = 3, GET_ENROLLMENT_SUMMARY = 4, ATOMIC_READ_FILE = 6, ATOMIC_WRITE_FILE = 7,
    READ_PROPERTY = 12, WRITE_PROPERTY = 15, WRITE_PROPERTY_MULTIPLE = 16, DEVICE_COMMUNICATION_CONTROL = 17,
    REINITIALIZE_DEVICE = 20, GET_EVENT_INFORMATION = 29;

  /** Sends a confirmed request; returns the decoder over the ack's service data. */
  protected AsnUtil.In request(BBacnetAddress address, int service, AsnUtil.Out data) throws BacnetException
  {
    // A BACnet confirmed-request header also has a max-segments and max-APDU octet and an invoke
    // ID, and puts the PDU type in the upper four bits; in this stub the PDU is just a whole-byte
    // type, the service choice and the data, with no segmentation.
    byte[] req = new AsnUtil.Out().raw(new byte[] { REQUEST, (byte) service }).raw(data.bytes()).bytes();
    byte[] ans = address.send(req);
    if (ans == null) throw new BacnetException("no answer from " + address + " (timeout)");
    AsnUtil.In in = new AsnUtil.In(java.util.Arrays.copyOfRange(ans, 2, ans.length));
    switch (ans[0])
    {
      case SIMPLE_ACK: case COMPLEX_ACK: return in;
      case ERROR: throw new ErrorException((int) AsnUtil.number(in.app()), (int) AsnUtil.number(in.app()));
      default: throw new BacnetException("request rejected by " + address + ", reason " + (ans.length > 2 ? ans[2] : -1));
    }
  }

  public byte[] readProperty(BBacnetAddress a, BBacnetObjectIdentifier id, int propertyId) throws BacnetException
  {
    return readProperty(a, id, propertyId, -1);
  }

  public byte[] readProperty(BBacnetAddress a, BBacnetObjectIdentifier id, int propertyId, int arrayIndex) throws BacnetException
  {
    AsnUtil.Out out = new AsnUtil.Out().ctx(0, id).ctx(1, new Enumerated(propertyId));
    if (arrayIndex >= 0) out.ctx(2, arrayIndex);
    AsnUtil.In in = request(a, READ_PROPERTY, out);
    in.ctx(0, AsnUtil.OID);
    in.ctx(1, AsnUtil.ENUMERATED);
    in.opt(2, AsnUtil.UNSIGNED);
    return in.enclosed(3);
  }

  public void writeProperty(BBacnetAddress a, BBacnetObjectIdentifier id, int propertyId, int arrayIndex, byte[] value, int priority)
    throws BacnetException
  {
    AsnUtil.Out out = new AsnUtil.Out().ctx(0, id).ctx(1, new Enumerated(propertyId));
    if (arrayIndex >= 0) out.ctx(2, arrayIndex);
    out.open(3).raw(value).close(3);
    if (priority > 0) out.ctx(4, priority);
    request(a, WRITE_PROPERTY, out);
  }

  public void writePropertyMultiple(BBacnetAddress a, Vector specs) throws BacnetException
  {
    AsnUtil.Out out = new AsnUtil.Out();
    for (Object o : specs)
    {
      NWriteAccessSpec s = (NWriteAccessSpec) o;
      out.ctx(0, s.objectId).open(1).ctx(0, new Enumerated(s.propertyId));
      if (s.arrayIndex >= 0) out.ctx(1, s.arrayIndex);
      out.open(2).raw(s.value).close(2);
      if (s.priority > 0) out.ctx(3, s.priority);
      out.close(1);
    }
    request(a, WRITE_PROPERTY_MULTIPLE, out);
  }

  public void reinitializeDevice(BBacnetAddress a, BBacnetReinitializedDeviceState state, String password, BCharacterSetEncoding charset)
    throws BacnetException
  {
    AsnUtil.Out out = new AsnUtil.Out().ctx(0, new Enumerated(state.getOrdinal()));
    if (password != null) out.ctx(1, password);
    request(a, REINITIALIZE_DEVICE, out);
  }

  /** The duration goes out in whole minutes; none (0) means until enabled again. */
  public void deviceCommunicationControl(BBacnetAddress a, BBacnetCommControl enableDisable, BRelTime duration, String password,
    BCharacterSetEncoding charset) throws BacnetException
  {
    AsnUtil.Out out = new AsnUtil.Out();
    if (duration.getMinutes() > 0) out.ctx(0, duration.getMinutes());
    out.ctx(1, new Enumerated(enableDisable.getOrdinal()));
    if (password != null) out.ctx(2, password);
    request(a, DEVICE_COMMUNICATION_CONTROL, out);
  }

  /** A null eventType or a notificationClass below 0 is not sent; the recipient process stand-in has no fields to send. */
  public Vector getEnrollmentSummary(BBacnetAddress a, int acknowledgment, BBacnetRecipientProcess enrollment, int eventState,
    BEnum eventType, int[] priority, long notificationClass) throws BacnetException
  {
    AsnUtil.Out out = new AsnUtil.Out().ctx(0, new Enumerated(acknowledgment)).ctx(2, new Enumerated(eventState));
    if (eventType != null) out.ctx(3, new Enumerated(eventType.getOrdinal()));
    out.open(4).ctx(0, priority[0]).ctx(1, priority[1]).close(4);
    if (notificationClass >= 0) out.ctx(5, notificationClass);
    AsnUtil.In in = request(a, GET_ENROLLMENT_SUMMARY, out);
    Vector v = new Vector();
    while (in.more())
      v.add(new NEnrollmentSummary((BBacnetObjectIdentifier) in.app(), (int) AsnUtil.number(in.app()), (int) AsnUtil.number(in.app()),
        (int) AsnUtil.number(in.app()), AsnUtil.number(in.app())));
    return v;
  }

  /** Asks again after the last summary while the device says more events follow. */
  public Vector getEventInformation(BBacnetAddress a, BBacnetObjectIdentifier lastReceived) throws BacnetException
  {
    Vector v = new Vector();
    boolean more = true;
    while (more)
    {
      AsnUtil.Out out = new AsnUtil.Out();
      if (lastReceived != null) out.ctx(0, lastReceived);
      AsnUtil.In in = request(a, GET_EVENT_INFORMATION, out);
      in.open(0);
      while (!in.isClose(0))
      {
        // In BACnet's GetEventInformation answer, tag 2 holds acknowledged-transition bits and tag
        // 3 three time stamps, followed by notify type, event enable and priorities; this stub
        // reads a boolean at 2 and one priority at 3.
        NEventSummary s = new NEventSummary((BBacnetObjectIdentifier) in.ctx(0, AsnUtil.OID), (int) AsnUtil.number(in.ctx(1, AsnUtil.ENUMERATED)),
          (Boolean) in.ctx(2, AsnUtil.BOOLEAN), (int) AsnUtil.number(in.ctx(3, AsnUtil.UNSIGNED)));
        v.add(s);
        lastReceived = s.objectId;
      }
      in.close(0);
      more = (Boolean) in.ctx(1, AsnUtil.BOOLEAN);
    }
    return v;
  }

  public Vector getAlarmSummary(BBacnetAddress a) throws BacnetException
  {
    AsnUtil.In in = request(a, GET_ALARM_SUMMARY, new AsnUtil.Out());
    Vector v = new Vector();
    while (in.more())
      v.add(new NAlarmSummary((BBacnetObjectIdentifier) in.app(), (int) AsnUtil.number(in.app()), (Boolean) in.app()));
    return v;
  }

  /** Stream access: returns at most count bytes from start; fewer at the end of the file. */
  public byte[] atomicReadFile(BBacnetAddress a, BBacnetObjectIdentifier file, int start, int count) throws BacnetException
  {
    // Only stream access is offered here; BACnet's AtomicReadFile also has record access under tag
    // 1.
    AsnUtil.In in = request(a, ATOMIC_READ_FILE, new AsnUtil.Out().app(file).open(0).app(start).app(count).close(0));
    in.app();
    in.open(0);
    in.app();
    return (byte[]) in.app();
  }

  public void atomicWriteFile(BBacnetAddress a, BBacnetObjectIdentifier file, int start, byte[] data) throws BacnetException
  {
    request(a, ATOMIC_WRITE_FILE, new AsnUtil.Out().app(file).open(0).app(start).app(data).close(0));
  }

  protected final Log log = Log.getLog("bacnet.client");
}
