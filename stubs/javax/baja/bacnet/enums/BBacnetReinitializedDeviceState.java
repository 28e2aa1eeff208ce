// Stand-in for the BACnet driver's ReinitializeDevice states (BACnet's values).
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;

public final class BBacnetReinitializedDeviceState extends BFrozenEnum
{
  private BBacnetReinitializedDeviceState(int ordinal) { super(ordinal); }
  public static BBacnetReinitializedDeviceState make(int ordinal) { return (BBacnetReinitializedDeviceState) coldstart.getRange().get(ordinal, false); }

  public static final BBacnetReinitializedDeviceState coldstart = new BBacnetReinitializedDeviceState(0);
  public static final BBacnetReinitializedDeviceState warmstart = new BBacnetReinitializedDeviceState(1);
  public static final BBacnetReinitializedDeviceState startBackup = new BBacnetReinitializedDeviceState(2);
  public static final BBacnetReinitializedDeviceState endBackup = new BBacnetReinitializedDeviceState(3);
  public static final BBacnetReinitializedDeviceState startRestore = new BBacnetReinitializedDeviceState(4);
  /**
   * BACnet also defines abortRestore (6), and this stub has no constant for it.
   */
  public static final BBacnetReinitializedDeviceState endRestore = new BBacnetReinitializedDeviceState(5);
}
