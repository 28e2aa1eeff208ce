package com.tridium.bacnetws.datatypes;

import com.tridium.bacnet.datatypes.BRequestConfig;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.enums.BBacnetCommControl;
import javax.baja.bacnet.enums.BCharacterSetEncoding;
import javax.baja.security.BPassword;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings for a device communication control request: the target address, the character set,
 * whether to enable or disable, how long, and a password. enableDisable starts at enable and
 * duration at BRelTime.DEFAULT.
 */
public class BCommControlConfig extends BRequestConfig
{
/*-
class BCommControlConfig
{
  properties
  {
    deviceAddress: BBacnetAddress
    characterSet: BCharacterSetEncoding
    enableDisable: BBacnetCommControl
    duration: BRelTime
    password : BPassword
  }
}
-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "deviceAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#getDeviceAddress
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#setDeviceAddress
   */
  public static final Property deviceAddress = newProperty(4, BBacnetAddress.DEFAULT, null);
  
  /**
   * Get the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#deviceAddress
   */
  public BBacnetAddress getDeviceAddress() { return (BBacnetAddress)get(deviceAddress); }
  
/**
   * Set the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#deviceAddress
   */
  public void setDeviceAddress(BBacnetAddress v) { set(deviceAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "characterSet"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#getCharacterSet
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#setCharacterSet
   */
  public static final Property characterSet = newProperty(4, BCharacterSetEncoding.ansiX3_4, null);
  
  /**
   * Get the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#characterSet
   */
  public BCharacterSetEncoding getCharacterSet() { return (BCharacterSetEncoding)get(characterSet); }
  
/**
   * Set the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#characterSet
   */
  public void setCharacterSet(BCharacterSetEncoding v) { set(characterSet, v, null); }

////////////////////////////////////////////////////////////////
// Property "enableDisable"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>enableDisable</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#getEnableDisable
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#setEnableDisable
   */
  public static final Property enableDisable = newProperty(0, BBacnetCommControl.enable, null);
  
  /**
   * Get the <code>enableDisable</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#enableDisable
   */
  public BBacnetCommControl getEnableDisable() { return (BBacnetCommControl)get(enableDisable); }
  
/**
   * Set the <code>enableDisable</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#enableDisable
   */
  public void setEnableDisable(BBacnetCommControl v) { set(enableDisable, v, null); }

////////////////////////////////////////////////////////////////
// Property "duration"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>duration</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#getDuration
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#setDuration
   */
  public static final Property duration = newProperty(0, BRelTime.DEFAULT, null);
  
  /**
   * Get the <code>duration</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#duration
   */
  public BRelTime getDuration() { return (BRelTime)get(duration); }
  
/**
   * Set the <code>duration</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#duration
   */
  public void setDuration(BRelTime v) { set(duration, v, null); }

////////////////////////////////////////////////////////////////
// Property "password"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#getPassword
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#setPassword
   */
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  
  /**
   * Get the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#password
   */
  public BPassword getPassword() { return (BPassword)get(password); }
  
/**
   * Set the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BCommControlConfig#password
   */
  public void setPassword(BPassword v) { set(password, v, null); }

  // Convenience overload taking a plain-text password.
  public void setPassword(String v) { setPassword(BPassword.make(v)); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BCommControlConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
