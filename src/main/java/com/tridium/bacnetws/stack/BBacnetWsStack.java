/*
 * Stack component for the BACnet WS driver. Its client property holds a BBacnetWsClientLayer
 * instead of the base client layer, and bacnetws() reaches the owning network through the
 * component tree.
 */
package com.tridium.bacnetws.stack;

import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnetws.BBacnetWsNetwork;
import com.tridium.bacnetws.stack.client.BBacnetWsClientLayer;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetWsStack extends BBacnetStack
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
// Property "client"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>client</code> property.
   */
  public static final Property client = newProperty(0, new BBacnetWsClientLayer (), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetWsStack.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  

  public BBacnetWsNetwork bacnetws()
  {
    // Casts the parent directly. A parent that is not a BBacnetWsNetwork throws
    // ClassCastException, and a stack with no parent returns null.
    return (BBacnetWsNetwork)getParent();
  }

}
