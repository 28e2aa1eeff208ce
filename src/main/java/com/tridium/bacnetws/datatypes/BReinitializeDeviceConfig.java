package com.tridium.bacnetws.datatypes;

import com.tridium.bacnet.datatypes.BRequestConfig;
import com.tridium.bacnetws.enums.BReinitializeCommand;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.enums.BBacnetReinitializedDeviceState;
import javax.baja.bacnet.enums.BCharacterSetEncoding;
import javax.baja.security.BPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings for a reinitialize device request: the target address, the character set, the command
 * to send, and a password. The command starts at warmStart.
 */
public class BReinitializeDeviceConfig extends BRequestConfig
{
/*-
class BReinitializeDeviceConfig
{
  properties
  {
    deviceAddress: BBacnetAddress
    characterSet: BCharacterSetEncoding
    reinitializeCommand: BReinitializeCommand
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
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#getDeviceAddress
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#setDeviceAddress
   */
  public static final Property deviceAddress = newProperty(4, BBacnetAddress.DEFAULT, null);
  
  /**
   * Get the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#deviceAddress
   */
  public BBacnetAddress getDeviceAddress() { return (BBacnetAddress)get(deviceAddress); }
  
/**
   * Set the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#deviceAddress
   */
  public void setDeviceAddress(BBacnetAddress v) { set(deviceAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "characterSet"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#getCharacterSet
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#setCharacterSet
   */
  public static final Property characterSet = newProperty(4, BCharacterSetEncoding.ansiX3_4, null);
  
  /**
   * Get the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#characterSet
   */
  public BCharacterSetEncoding getCharacterSet() { return (BCharacterSetEncoding)get(characterSet); }
  
/**
   * Set the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#characterSet
   */
  public void setCharacterSet(BCharacterSetEncoding v) { set(characterSet, v, null); }

////////////////////////////////////////////////////////////////
// Property "reinitializeCommand"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>reinitializeCommand</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#getReinitializeCommand
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#setReinitializeCommand
   */
  public static final Property reinitializeCommand = newProperty(0, BReinitializeCommand.warmStart, null);
  
  /**
   * Get the <code>reinitializeCommand</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#reinitializeCommand
   */
  public BReinitializeCommand getReinitializeCommand() { return (BReinitializeCommand)get(reinitializeCommand); }
  
/**
   * Set the <code>reinitializeCommand</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#reinitializeCommand
   */
  public void setReinitializeCommand(BReinitializeCommand v) { set(reinitializeCommand, v, null); }

////////////////////////////////////////////////////////////////
// Property "password"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#getPassword
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#setPassword
   */
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  
  /**
   * Get the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#password
   */
  public BPassword getPassword() { return (BPassword)get(password); }
  
/**
   * Set the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig#password
   */
  public void setPassword(BPassword v) { set(password, v, null); }

  // Convenience overload taking a plain-text password.
  public void setPassword(String v) { setPassword(BPassword.make(v)); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BReinitializeDeviceConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public BBacnetReinitializedDeviceState getReinitializedStateOfDevice()
  {
    // Converts by ordinal only. This relies on BReinitializeCommand ordinals lining up with
    // BBacnetReinitializedDeviceState ordinals. Reordering or inserting a constant in either enum
    // silently changes which state is returned.
    return BBacnetReinitializedDeviceState.make(getReinitializeCommand().getOrdinal());
  }
  
}
