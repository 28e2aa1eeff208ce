// Stand-in for the BACnet driver's character set enum; strings go out as ANSI X3.4 / UTF-8.
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;

public final class BCharacterSetEncoding extends BFrozenEnum
{
  private BCharacterSetEncoding(int ordinal) { super(ordinal); }

  public static final BCharacterSetEncoding ansiX3_4 = new BCharacterSetEncoding(0);
}
