package com.tridium.bacnetws.datatypes;

import com.tridium.bacnet.datatypes.BPriorityFilter;
import com.tridium.bacnet.datatypes.BRequestConfig;
import com.tridium.bacnet.enums.BAcknowledgmentFilter;
import com.tridium.bacnet.enums.BEventStateFilter;
import com.tridium.bacnetws.BBacnetWsNetwork;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetRecipientProcess;
import javax.baja.bacnet.enums.BBacnetEventType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Filters for an enrollment summary request. Acknowledgment is always part of the request. Every
 * other filter counts as set only while its value differs from its property default. The *Filter
 * lookups return null for an unset filter, or -1 for notificationClass.
 */
public class BGetESummConfig extends BRequestConfig
{
/*-
class BGetESummConfig
{
  properties
  {
    deviceAddress: BBacnetAddress
    acknowledgment : BAcknowledgmentFilter
    enrollment : BBacnetRecipientProcess
    eventState : BEventStateFilter
    eventType : BEnum
    priority : BPriorityFilter
    notificationClass : long
  }
}
-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "deviceAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getDeviceAddress
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setDeviceAddress
   */
  public static final Property deviceAddress = newProperty(4, BBacnetAddress.DEFAULT, null);
  
  /**
   * Get the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#deviceAddress
   */
  public BBacnetAddress getDeviceAddress() { return (BBacnetAddress)get(deviceAddress); }
  
/**
   * Set the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#deviceAddress
   */
  public void setDeviceAddress(BBacnetAddress v) { set(deviceAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "acknowledgment"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>acknowledgment</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getAcknowledgment
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setAcknowledgment
   */
  public static final Property acknowledgment = newProperty(0, BAcknowledgmentFilter.all, null);
  
  /**
   * Get the <code>acknowledgment</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#acknowledgment
   */
  public BAcknowledgmentFilter getAcknowledgment() { return (BAcknowledgmentFilter)get(acknowledgment); }
  
/**
   * Set the <code>acknowledgment</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#acknowledgment
   */
  public void setAcknowledgment(BAcknowledgmentFilter v) { set(acknowledgment, v, null); }

////////////////////////////////////////////////////////////////
// Property "enrollment"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>enrollment</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getEnrollment
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setEnrollment
   */
  public static final Property enrollment = newProperty(0, new BBacnetRecipientProcess(), null);
  
  /**
   * Get the <code>enrollment</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#enrollment
   */
  public BBacnetRecipientProcess getEnrollment() { return (BBacnetRecipientProcess)get(enrollment); }
  
/**
   * Set the <code>enrollment</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#enrollment
   */
  public void setEnrollment(BBacnetRecipientProcess v) { set(enrollment, v, null); }

////////////////////////////////////////////////////////////////
// Property "eventState"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eventState</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getEventState
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setEventState
   */
  public static final Property eventState = newProperty(0, BEventStateFilter.all, null);
  
  /**
   * Get the <code>eventState</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#eventState
   */
  public BEventStateFilter getEventState() { return (BEventStateFilter)get(eventState); }
  
/**
   * Set the <code>eventState</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#eventState
   */
  public void setEventState(BEventStateFilter v) { set(eventState, v, null); }

////////////////////////////////////////////////////////////////
// Property "eventType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eventType</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getEventType
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setEventType
   */
  public static final Property eventType = newProperty(0, BDynamicEnum.make(-1, BEnumRange.make(BBacnetEventType.TYPE, new int[]{-1}, new String[]{"all"})), null);
  
  /**
   * Get the <code>eventType</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#eventType
   */
  public BEnum getEventType() { return (BEnum)get(eventType); }
  
/**
   * Set the <code>eventType</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#eventType
   */
  public void setEventType(BEnum v) { set(eventType, v, null); }

////////////////////////////////////////////////////////////////
// Property "priority"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>priority</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getPriority
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setPriority
   */
  public static final Property priority = newProperty(0, new BPriorityFilter(), null);
  
  /**
   * Get the <code>priority</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#priority
   */
  public BPriorityFilter getPriority() { return (BPriorityFilter)get(priority); }
  
/**
   * Set the <code>priority</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#priority
   */
  public void setPriority(BPriorityFilter v) { set(priority, v, null); }

////////////////////////////////////////////////////////////////
// Property "notificationClass"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>notificationClass</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#getNotificationClass
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#setNotificationClass
   */
  public static final Property notificationClass = newProperty(0, -1L, null);
  
  /**
   * Get the <code>notificationClass</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#notificationClass
   */
  public long getNotificationClass() { return getLong(notificationClass); }
  
/**
   * Set the <code>notificationClass</code> property.
   * @see com.tridium.bacnetws.datatypes.BGetESummConfig#notificationClass
   */
  public void setNotificationClass(long v) { setLong(notificationClass, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BGetESummConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Convenience Methods
////////////////////////////////////////////////////////////////

  public String toString(Context cx) 
  {
    StringBuffer sb = new StringBuffer();
    // This is a reference comparison. Only the exact jobContext instance gets the compact
    // single-line form with "; " separators. Any other context, null included, gets one indented
    // line per filter.
    if( cx==BBacnetWsNetwork.jobContext )
    {
      // Acknowledgment prints unconditionally; the others print only when set. Example: with only
      // priority changed, the output is the ack part followed by a single "; priorityFilter:"
      // part.
      sb.append("ack:").append(getAcknowledgment());
      if( isEnrollmentUsed() )
        sb.append("; enrollment:").append(getEnrollment());
      if( isEventStateUsed() )
        sb.append("; eventState:").append(getEventState());
      if( isEventTypeUsed() )
        sb.append("; eventTypeFilter:").append(getEventType());
      if( isPriorityUsed() )
        sb.append("; priorityFilter:").append(getPriority());
      if( isNotificationClassUsed() )
        sb.append("; notificationClassFilter:").append(getNotificationClass());
    } else {
      sb.append("\n  ackFilter:").append(getAcknowledgment());
      if( isEnrollmentUsed() )
        sb.append("\n  enrollmentFilter:").append(getEnrollment());
      if( isEventStateUsed() )
        sb.append("\n  eventStateFilter:").append(getEventState());
      if( isEventTypeUsed() )
        sb.append("\n  eventTypeFilter:").append(getEventType());
      if( isPriorityUsed() )
        sb.append("\n  priorityFilter:").append(getPriority());
      if( isNotificationClassUsed() )
        sb.append("\n  notificationClassFilter:").append(getNotificationClass());
    }
    
    return sb.toString();
  }


// state used?

  public boolean isEnrollmentUsed()
  {
    // True once enrollment is no longer equivalent to the default-constructed
    // BBacnetRecipientProcess held by the property.
    return !enrollment.isEquivalentToDefaultValue(getEnrollment());
  }
  
  public boolean isEventStateUsed()
  {
    return !eventState.isEquivalentToDefaultValue(getEventState());
  }
  
  public boolean isEventTypeUsed()
  {
    // The default is a dynamic enum with ordinal -1 labelled "all" over the BBacnetEventType
    // range. Any other enum value, including a real event type, counts as set.
    return !eventType.isEquivalentToDefaultValue(getEventType());
  }

  public boolean isPriorityUsed()
  {
    return !priority.isEquivalentToDefaultValue(getPriority());
  }

  public boolean isNotificationClassUsed()
  {
    // Passes the stored value from get() rather than the primitive long. Because the default is
    // -1, any other number, 0 included, turns this filter on.
    return !notificationClass.isEquivalentToDefaultValue(get(notificationClass));
  }


  
// look ups...
  
  public BAcknowledgmentFilter getAcknowledgmentFilter()
  {
    // Never null, since acknowledgment has no unset state and is always sent.
    return getAcknowledgment();
  }

  public BBacnetRecipientProcess getEnrollmentFilter()
  {
    // Returns null while enrollment is at its default, so callers must check for null before use.
    return isEnrollmentUsed()?getEnrollment():null;
  }

  public BEventStateFilter getEventStateFilter()
  {
    return isEventStateUsed()?getEventState():null;
  }
  
  public BEnum getEventTypeFilter()
  {
    return isEventTypeUsed()?getEventType():null;
  }

  public BPriorityFilter getPriorityFilter()
  {
    return isPriorityUsed()?getPriority():null;
  }

  public long getNotificationClassFilter()
  {
    // A long cannot be null, so -1, the property default, stands for "no filter". An explicitly
    // set -1 is also treated as unused, so the two cases cannot be told apart.
    return isNotificationClassUsed()?getNotificationClass():-1;
  }

}
