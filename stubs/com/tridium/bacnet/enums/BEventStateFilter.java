// Stand-in for the BACnet driver's event state filter (BACnet's values).
package com.tridium.bacnet.enums;

import javax.baja.sys.BFrozenEnum;

public final class BEventStateFilter extends BFrozenEnum
{
  private BEventStateFilter(int ordinal) { super(ordinal); }

  public static final BEventStateFilter offnormal = new BEventStateFilter(0);
  public static final BEventStateFilter fault = new BEventStateFilter(1);
  public static final BEventStateFilter normal = new BEventStateFilter(2);
  public static final BEventStateFilter all = new BEventStateFilter(3);
  public static final BEventStateFilter active = new BEventStateFilter(4);
}
