/*
 * Defines a fixed two-value enumeration of ReinitializeDevice commands, cold start at ordinal 0
 * and warm start at ordinal 1, with cold start as the default.
 */
package com.tridium.bacnetws.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BReinitializeCommand defines the enumeration of ReinitializeDevice commands.
 */
public final class BReinitializeCommand extends BFrozenEnum
{
  private BReinitializeCommand(int ordinal) { super(ordinal); }

  public final Type getType() { return TYPE; }

  public static final BReinitializeCommand make(int ordinal)
  {
    // Looks the ordinal up in the range shared by every instance, reached here through coldStart;
    // for example 1 returns warmStart.
    return (BReinitializeCommand) coldStart.getRange().get(ordinal, false);
  }

  public static final BReinitializeCommand make(String tag)
  {
    return (BReinitializeCommand) coldStart.getRange().get(tag);
  }

  public static final int COLD_START = 0;
  public static final int WARM_START = 1;

  public final static BReinitializeCommand coldStart = new BReinitializeCommand(COLD_START);
  public final static BReinitializeCommand warmStart = new BReinitializeCommand(WARM_START);

  public static final Type TYPE = Sys.loadType(BReinitializeCommand.class);
  public static final BReinitializeCommand DEFAULT = coldStart;
}
