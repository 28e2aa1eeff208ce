// Stand-in for the BACnet driver's enable-disable enum of DeviceCommunicationControl (BACnet's values).
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;

public final class BBacnetCommControl extends BFrozenEnum
{
  private BBacnetCommControl(int ordinal) { super(ordinal); }

  public static final BBacnetCommControl enable = new BBacnetCommControl(0);
  public static final BBacnetCommControl disable = new BBacnetCommControl(1);
  public static final BBacnetCommControl disableInitiation = new BBacnetCommControl(2);
}
