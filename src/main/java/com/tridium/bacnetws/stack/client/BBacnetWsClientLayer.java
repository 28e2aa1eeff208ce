package com.tridium.bacnetws.stack.client;

import com.tridium.bacnet.asn.NWriteAccessSpec;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import com.tridium.bacnetws.stack.BBacnetWsStack;

import java.util.Vector;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Lets a write go out as a one-element WritePropertyMultiple request instead of WriteProperty.
 */
public class BBacnetWsClientLayer extends BBacnetClientLayer
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
// Property "useWritePropertyMultiple"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>useWritePropertyMultiple</code> property.
   * @see #getUseWritePropertyMultiple
   * @see #setUseWritePropertyMultiple
   */
  public static final Property useWritePropertyMultiple = newProperty(4, false, null);
  
  /**
   * Get the <code>useWritePropertyMultiple</code> property.
   * @see #useWritePropertyMultiple
   */
  public boolean getUseWritePropertyMultiple() { return getBoolean(useWritePropertyMultiple); }
  
  /**
   * Set the <code>useWritePropertyMultiple</code> property.
   * @see #useWritePropertyMultiple
   */
  public void setUseWritePropertyMultiple(boolean v) { setBoolean(useWritePropertyMultiple, v, null); } 

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetWsClientLayer.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public final BBacnetWsStack wsstack()
  {
    // The cast requires the parent to be a BBacnetWsStack.
    return (BBacnetWsStack)getParent();
  }


  /**
   * Write a value to a BACnet device property.
   * Uses WritePropertyMultiple when enabled, falling back to WriteProperty on failure.
   *
   * @param deviceAddress A BBacnetAddress instance.
   * @param objectIdentifier A BBacnetObjectIdentifier instance.
   * @param propertyID The BACnet property identifier.
   * @param arrayIndex the BACnet array index.
   * @param propertyValue A desired value.
   * @param priority the write priority.
   * @exception BacnetException A BACnet problem occurred.
   */
  public void writeProperty(BBacnetAddress deviceAddress, BBacnetObjectIdentifier objectIdentifier,
    int propertyID, int arrayIndex, byte[] propertyValue, int priority)
    throws BacnetException
  {
    boolean writePropertyMultipleSuccess = false;
    // With the property off, which is its default, every write goes straight to the inherited
    // WriteProperty.
    if(getUseWritePropertyMultiple())
    {
      try
      {
        Vector v = new Vector();
        // The request carries exactly one access spec, so it covers only this one property.
        v.add(new NWriteAccessSpec(objectIdentifier, propertyID, arrayIndex, propertyValue, priority));

        writePropertyMultiple(deviceAddress, v);
        writePropertyMultipleSuccess = true;
      }
      catch(Exception e)
      {
        // Any exception from the multiple write, not only BacnetException, leads to one retry with
        // WriteProperty. The failure is logged only at trace level.
        log.trace("Exception using WritePropertyMultiple [" + e + "]: using WriteProperty...");
        writePropertyMultipleSuccess = false;
      }
    }
    // Reached both when the property is off and when the multiple write failed. An exception from
    // this fallback goes to the caller.
    if(!writePropertyMultipleSuccess)
    {
      super.writeProperty(deviceAddress, objectIdentifier, propertyID, arrayIndex,
        propertyValue, priority);
    }
  }

}
