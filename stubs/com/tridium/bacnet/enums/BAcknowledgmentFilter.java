// Stand-in for the BACnet driver's acknowledgment filter (BACnet's values).
package com.tridium.bacnet.enums;

import javax.baja.sys.BFrozenEnum;

public final class BAcknowledgmentFilter extends BFrozenEnum
{
  private BAcknowledgmentFilter(int ordinal) { super(ordinal); }

  public static final BAcknowledgmentFilter all = new BAcknowledgmentFilter(0);
  public static final BAcknowledgmentFilter acked = new BAcknowledgmentFilter(1);
  public static final BAcknowledgmentFilter notAcked = new BAcknowledgmentFilter(2);
}
