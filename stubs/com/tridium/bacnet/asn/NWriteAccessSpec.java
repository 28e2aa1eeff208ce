// Stand-in for the BACnet driver's write access specification of a WritePropertyMultiple request.
package com.tridium.bacnet.asn;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

public final class NWriteAccessSpec
{
  public NWriteAccessSpec(BBacnetObjectIdentifier objectId, int propertyId, int arrayIndex, byte[] value, int priority)
  {
    this.objectId = objectId;
    this.propertyId = propertyId;
    this.arrayIndex = arrayIndex;
    this.value = value;
    this.priority = priority;
  }

  public final BBacnetObjectIdentifier objectId;
  public final int propertyId, arrayIndex, priority;
  public final byte[] value;
}
