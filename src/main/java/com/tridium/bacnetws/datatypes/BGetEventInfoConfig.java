package com.tridium.bacnetws.datatypes;

import com.tridium.bacnet.datatypes.BRequestConfig;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Single setting for a get event information request: the object identifier, which defaults to
 * BBacnetObjectIdentifier.make(8).
 */
public class BGetEventInfoConfig extends BRequestConfig
{
/*-
class BGetEventInfoConfig
{
  properties
  {
    objectId: BBacnetObjectIdentifier = BBacnetObjectIdentifier.make(8)
  }
}
-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "objectId"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>objectId</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetEventInfoConfig#getObjectId
   * @see com.tridium.bacnetws.datatypes.BGetEventInfoConfig#setObjectId
   */
  public static final Property objectId = newProperty(4, BBacnetObjectIdentifier.make(8), null);
  
  /**
   * Get the <code>objectId</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetEventInfoConfig#objectId
   */
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  
/**
   * Set the <code>objectId</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetEventInfoConfig#objectId
   */
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BGetEventInfoConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
