package com.tridium.bacnetws.datatypes;

import com.tridium.bacnet.datatypes.BRequestConfig;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BCharacterSetEncoding;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings for a restore request: a single source directory, the target device by address and
 * identifier, the character set, and a password. The directory starts empty, as BOrd.DEFAULT.
 */
public class BRestoreConfig extends BRequestConfig
{
  /*-
class BRestoreConfig
{
  properties
  {
    directory : BOrd = BOrd.DEFAULT
    deviceAddress: BBacnetAddress
    deviceId: BBacnetObjectIdentifier
    characterSet: BCharacterSetEncoding
    password : BPassword
  }
}
-*/

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "directory"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>directory</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#getDirectory
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#setDirectory
   */
  public static final Property directory = newProperty(0, BOrd.DEFAULT, null);
  
  /**
   * Get the <code>directory</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#directory
   */
  public BOrd getDirectory() { return (BOrd)get(directory); }
  
/**
   * Set the <code>directory</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#directory
   */
  public void setDirectory(BOrd v) { set(directory, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#getDeviceAddress
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#setDeviceAddress
   */
  public static final Property deviceAddress = newProperty(4, BBacnetAddress.DEFAULT, null);
  
  /**
   * Get the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#deviceAddress
   */
  public BBacnetAddress getDeviceAddress() { return (BBacnetAddress)get(deviceAddress); }
  
/**
   * Set the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#deviceAddress
   */
  public void setDeviceAddress(BBacnetAddress v) { set(deviceAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceId"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceId</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#getDeviceId
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#setDeviceId
   */
  public static final Property deviceId = newProperty(4, BBacnetObjectIdentifier.DEFAULT, null);
  
  /**
   * Get the <code>deviceId</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#deviceId
   */
  public BBacnetObjectIdentifier getDeviceId() { return (BBacnetObjectIdentifier)get(deviceId); }
  
/**
   * Set the <code>deviceId</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#deviceId
   */
  public void setDeviceId(BBacnetObjectIdentifier v) { set(deviceId, v, null); }

////////////////////////////////////////////////////////////////
// Property "characterSet"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#getCharacterSet
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#setCharacterSet
   */
  public static final Property characterSet = newProperty(4, BCharacterSetEncoding.ansiX3_4, null);
  
  /**
   * Get the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#characterSet
   */
  public BCharacterSetEncoding getCharacterSet() { return (BCharacterSetEncoding)get(characterSet); }
  
/**
   * Set the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#characterSet
   */
  public void setCharacterSet(BCharacterSetEncoding v) { set(characterSet, v, null); }

////////////////////////////////////////////////////////////////
// Property "password"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#getPassword
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#setPassword
   */
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  
  /**
   * Get the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#password
   */
  public BPassword getPassword() { return (BPassword)get(password); }
  
/**
   * Set the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BRestoreConfig#password
   */
  public void setPassword(BPassword v) { set(password, v, null); }

  // Convenience overload taking a plain-text password.
  public void setPassword(String v) { setPassword(BPassword.make(v)); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BRestoreConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
