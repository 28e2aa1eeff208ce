// Stand-in for the BACnet driver's event type enum (BACnet's values).
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBacnetEventType extends BFrozenEnum
{
  private BBacnetEventType(int ordinal) { super(ordinal); }
  public static String tag(int ordinal) { return changeOfBitstring.getRange().get(ordinal, false).getTag(); }

  public static final BBacnetEventType changeOfBitstring = new BBacnetEventType(0);
  public static final BBacnetEventType changeOfState = new BBacnetEventType(1);
  public static final BBacnetEventType changeOfValue = new BBacnetEventType(2);
  public static final BBacnetEventType commandFailure = new BBacnetEventType(3);
  public static final BBacnetEventType floatingLimit = new BBacnetEventType(4);
  public static final BBacnetEventType outOfRange = new BBacnetEventType(5);
  public static final BBacnetEventType changeOfLifeSafety = new BBacnetEventType(8);
  public static final BBacnetEventType extended = new BBacnetEventType(9);
  public static final BBacnetEventType bufferReady = new BBacnetEventType(10);
  /**
   * BACnet also defines complexEventType (6) and event types past unsignedRange (11), and this
   * stub has no constants for them.
   */
  public static final BBacnetEventType unsignedRange = new BBacnetEventType(11);
  public static final Type TYPE = Sys.loadType(BBacnetEventType.class);
}
