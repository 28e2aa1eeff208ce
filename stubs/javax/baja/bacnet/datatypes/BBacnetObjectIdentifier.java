// Stand-in for the BACnet driver's object identifier (object type and instance), written like device:1001.
package javax.baja.bacnet.datatypes;

import java.util.Arrays;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;

public final class BBacnetObjectIdentifier extends BSimple
{
  public static BBacnetObjectIdentifier make(int type) { return make(type, 4194303); }
  public static BBacnetObjectIdentifier make(int type, int instance) { return new BBacnetObjectIdentifier(type, instance); }

  /** Reads the type:instance form; the type is a name or a number. */
  public static BBacnetObjectIdentifier make(String s)
  {
    String[] p = s.trim().split(":");
    // Only BACnet object types 0 to 17 have names in this stub. BACnet defines more, such as
    // trendLog (20), and such a name falls through to parseInt and throws, so give those types by
    // number.
    int t = Arrays.asList(TYPES).indexOf(p[0]);
    return make(t >= 0 ? t : Integer.parseInt(p[0]), Integer.parseInt(p[1]));
  }

  private BBacnetObjectIdentifier(int type, int instance) { this.type = type; this.instance = instance; }

  public int getObjectType() { return type; }
  public int getInstanceNumber() { return instance; }
  public boolean equals(Object o) { return o instanceof BBacnetObjectIdentifier && ((BBacnetObjectIdentifier) o).type == type && ((BBacnetObjectIdentifier) o).instance == instance; }
  public int hashCode() { return type << 22 | instance; }
  public String toString(Context cx) { return (type < TYPES.length ? TYPES[type] : String.valueOf(type)) + ":" + instance; }

  /** BACnet's object type names by value. */
  private static final String[] TYPES = { "analogInput", "analogOutput", "analogValue", "binaryInput", "binaryOutput",
    "binaryValue", "calendar", "command", "device", "eventEnrollment", "file", "group", "loop", "multiStateInput",
    "multiStateOutput", "notificationClass", "program", "schedule" };
  public static final BBacnetObjectIdentifier DEFAULT = make(8);
  private final int type, instance;
}
