// Stand-in for the BACnet driver's priority range filter; the default takes every priority.
package com.tridium.bacnet.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public final class BPriorityFilter extends BStruct
{
  public static final Property minPriority = newProperty(0, 0, null);
  public static final Property maxPriority = newProperty(0, 255, null);
  public int getMinPriority() { return getInt(minPriority); }
  public int getMaxPriority() { return getInt(maxPriority); }
}
