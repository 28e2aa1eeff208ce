// Stand-in for the BACnet driver's ASN codec: BACnet application and context tags over byte arrays.
package com.tridium.bacnet.asn;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

public final class AsnUtil
{
  /**
   * BACnet also has signed (3), double (5), date (10) and time (11) tags; this stub has no
   * constants for them, and In decodes them as unsigned numbers.
   */
  public static final int NULL = 0, BOOLEAN = 1, UNSIGNED = 2, REAL = 4, OCTETS = 6, CHARS = 7, BITS = 8, ENUMERATED = 9, OID = 12;

  /** An enumerated value, told apart from an unsigned one on the wire. */
  public static final class Enumerated
  {
    public Enumerated(int value) { this.value = value; }
    public final int value;
    public String toString() { return String.valueOf(value); }
  }

  public static byte[] toAsn(Object v) { return new Out().app(v).bytes(); }
  public static int fromAsnEnumerated(byte[] b) { return (int) number(new In(b).app()); }
  public static long fromAsnUnsignedInteger(byte[] b) { return number(new In(b).app()); }
  public static int fromAsnUnsignedInt(byte[] b) { return (int) number(new In(b).app()); }
  public static String fromAsnCharacterString(byte[] b) { return (String) new In(b).app(); }

  /** Every application-tagged value; object identifiers as themselves, others as strings. */
  public static BValue[] fromAsn(byte[] b)
  {
    List<BValue> l = new ArrayList<>();
    for (In in = new In(b); in.more(); )
    {
      Object v = in.app();
      l.add(v instanceof BValue ? (BValue) v : BString.make(String.valueOf(v)));
    }
    return l.toArray(new BValue[0]);
  }

  /** The number held by an unsigned, enumerated or boolean value. */
  public static long number(Object v)
  {
    if (v instanceof Enumerated) return ((Enumerated) v).value;
    if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
    return ((Number) v).longValue();
  }

  /** Encoder. */
  public static final class Out
  {
    public Out app(Object v)
    {
      if (v instanceof Boolean) { b.write(0x10 | (((Boolean) v) ? 1 : 0)); return this; }
      if (v instanceof List) { for (Object o : (List<?>) v) app(o); return this; }
      // Every Number but Float, even a negative int or a Double, gets the unsigned tag in this
      // stub; BACnet has signed and double tags for those.
      return put(v == null ? NULL : v instanceof Float ? REAL : v instanceof Number ? UNSIGNED : v instanceof byte[] ? OCTETS
        : v instanceof String ? CHARS : v instanceof boolean[] ? BITS : v instanceof Enumerated ? ENUMERATED : OID, false, content(v));
    }

    public Out ctx(int tag, Object v) { return put(tag, true, v instanceof Boolean ? new byte[] { (byte) (((Boolean) v) ? 1 : 0) } : content(v)); }
    public Out open(int tag) { b.write(tag << 4 | 0x0e); return this; }
    public Out close(int tag) { b.write(tag << 4 | 0x0f); return this; }
    public Out raw(byte[] r) { b.write(r, 0, r.length); return this; }
    public byte[] bytes() { return b.toByteArray(); }

    private Out put(int tag, boolean context, byte[] c)
    {
      // Tag numbers above 14 don't fit four bits in this stub, here or in open and close; BACnet
      // writes 0xF there and the number in the next octet.
      b.write(tag << 4 | (context ? 8 : 0) | Math.min(c.length, 5));
      if (c.length >= 5)
      {
        // Any length of 254 or more gets the 255 marker and four octets here, and In takes a 254
        // marker as the length itself; BACnet uses 254 and two octets up to 65535, and 255 only
        // beyond that.
        if (c.length < 254) b.write(c.length);
        else { b.write(255); b.write(ByteBuffer.allocate(4).putInt(c.length).array(), 0, 4); }
      }
      return raw(c);
    }

    private static byte[] content(Object v)
    {
      if (v == null) return new byte[0];
      if (v instanceof Float) return ByteBuffer.allocate(4).putFloat((Float) v).array();
      if (v instanceof byte[]) return (byte[]) v;
      if (v instanceof String)
      {
        byte[] s = ((String) v).getBytes(StandardCharsets.UTF_8), c = new byte[s.length + 1];
        System.arraycopy(s, 0, c, 1, s.length);
        return c;
      }
      if (v instanceof boolean[])
      {
        boolean[] bits = (boolean[]) v;
        byte[] c = new byte[1 + (bits.length + 7) / 8];
        c[0] = (byte) (c.length * 8 - 8 - bits.length);
        for (int i = 0; i < bits.length; i++) if (bits[i]) c[1 + i / 8] |= 0x80 >> (i % 8);
        return c;
      }
      if (v instanceof BBacnetObjectIdentifier)
      {
        BBacnetObjectIdentifier id = (BBacnetObjectIdentifier) v;
        return ByteBuffer.allocate(4).putInt(id.getObjectType() << 22 | id.getInstanceNumber()).array();
      }
      long n = number(v);
      int len = 1;
      while (len < 8 && (n >>> (8 * len)) != 0) len++;
      return Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(n).array(), 8 - len, 8);
    }

    private final ByteArrayOutputStream b = new ByteArrayOutputStream();
  }

  /** Decoder. */
  public static final class In
  {
    public In(byte[] b) { this.b = b; }

    public boolean more() { return pos < b.length; }
    public boolean isTag(int tag) { return more() && (b[pos] & 0xf8) == (tag << 4 | 8) && (b[pos] & 7) < 6; }
    public boolean isOpen(int tag) { return more() && (b[pos] & 0xff) == (tag << 4 | 0x0e); }
    public boolean isClose(int tag) { return more() && (b[pos] & 0xff) == (tag << 4 | 0x0f); }
    public void open(int tag) { expect(isOpen(tag), tag); pos++; }
    public void close(int tag) { expect(isClose(tag), tag); pos++; }

    public Object app()
    {
      int h = b[pos] & 0xff;
      expect((h & 8) == 0, -1);
      if (h >> 4 == BOOLEAN) { pos++; return (h & 7) == 1; }
      return decode(h >> 4, content());
    }

    /** A context-tagged value, decoded as the application tag kind says. */
    public Object ctx(int tag, int kind)
    {
      expect(isTag(tag), tag);
      byte[] c = content();
      return kind == BOOLEAN ? (Object) (c[0] != 0) : decode(kind, c);
    }

    public Object opt(int tag, int kind) { return isTag(tag) ? ctx(tag, kind) : null; }

    /** The bytes between an opening and a closing tag. */
    public byte[] enclosed(int tag)
    {
      open(tag);
      int start = pos, depth = 0;
      while (depth > 0 || !isClose(tag))
      {
        int h = b[pos] & 0xff;
        if ((h & 0x0f) == 0x0e) { depth++; pos++; }
        else if ((h & 0x0f) == 0x0f) { depth--; pos++; }
        else if ((h & 8) == 0 && h >> 4 == BOOLEAN) pos++;
        else content();
      }
      byte[] r = Arrays.copyOfRange(b, start, pos);
      close(tag);
      return r;
    }

    private byte[] content()
    {
      int len = b[pos++] & 7;
      if (len == 5)
      {
        len = b[pos++] & 0xff;
        if (len == 255) { len = ByteBuffer.wrap(b, pos, 4).getInt(); pos += 4; }
      }
      byte[] c = Arrays.copyOfRange(b, pos, pos + len);
      pos += len;
      return c;
    }

    private static Object decode(int kind, byte[] c)
    {
      switch (kind)
      {
        case NULL: return null;
        case REAL: return ByteBuffer.wrap(c).getFloat();
        case OCTETS: return c;
        case CHARS: return new String(c, 1, c.length - 1, StandardCharsets.UTF_8);
        case BITS:
          boolean[] bits = new boolean[(c.length - 1) * 8 - c[0]];
          for (int i = 0; i < bits.length; i++) bits[i] = (c[1 + i / 8] & (0x80 >> (i % 8))) != 0;
          return bits;
        case OID:
          int id = ByteBuffer.wrap(c).getInt();
          return BBacnetObjectIdentifier.make(id >>> 22, id & 0x3fffff);
        default:
          long n = 0;
          for (byte x : c) n = n << 8 | (x & 0xff);
          return kind == ENUMERATED ? new Enumerated((int) n) : (Object) n;
      }
    }

    private void expect(boolean ok, int tag) { if (!ok) throw new IllegalArgumentException("bad BACnet encoding at " + pos + (tag >= 0 ? ", tag " + tag : "")); }

    private final byte[] b;
    private int pos;
  }
}
