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
 * Settings for a backup request: the base directory, a per-device directory name, the target
 * device by address and identifier, the character set, and a password. Both directory properties
 * start empty, as BOrd.DEFAULT and "".
 */
public class BBackupConfig
  extends BRequestConfig
{
  /*-
  class BBackupConfig
  {
    properties
    {
      baseDirectory : BOrd = BOrd.DEFAULT
      deviceDirectoryName : String = ""
      deviceAddress: BBacnetAddress
      deviceId: BBacnetObjectIdentifier
      characterSet: BCharacterSetEncoding
      password : BPassword
    }
  }
  -*/

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "baseDirectory"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>baseDirectory</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#getBaseDirectory
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#setBaseDirectory
   */
  public static final Property baseDirectory = newProperty(0, BOrd.DEFAULT, null);
  
  /**
   * Get the <code>baseDirectory</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#baseDirectory
   */
  public BOrd getBaseDirectory() { return (BOrd)get(baseDirectory); }
  
/**
   * Set the <code>baseDirectory</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#baseDirectory
   */
  public void setBaseDirectory(BOrd v) { set(baseDirectory, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceDirectoryName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceDirectoryName</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#getDeviceDirectoryName
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#setDeviceDirectoryName
   */
  public static final Property deviceDirectoryName = newProperty(0, "", null);
  
  /**
   * Get the <code>deviceDirectoryName</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#deviceDirectoryName
   */
  public String getDeviceDirectoryName() { return getString(deviceDirectoryName); }
  
/**
   * Set the <code>deviceDirectoryName</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#deviceDirectoryName
   */
  public void setDeviceDirectoryName(String v) { setString(deviceDirectoryName, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#getDeviceAddress
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#setDeviceAddress
   */
  public static final Property deviceAddress = newProperty(4, BBacnetAddress.DEFAULT, null);
  
  /**
   * Get the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#deviceAddress
   */
  public BBacnetAddress getDeviceAddress() { return (BBacnetAddress)get(deviceAddress); }
  
/**
   * Set the <code>deviceAddress</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#deviceAddress
   */
  public void setDeviceAddress(BBacnetAddress v) { set(deviceAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceId"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>deviceId</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#getDeviceId
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#setDeviceId
   */
  public static final Property deviceId = newProperty(4, BBacnetObjectIdentifier.DEFAULT, null);
  
  /**
   * Get the <code>deviceId</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#deviceId
   */
  public BBacnetObjectIdentifier getDeviceId() { return (BBacnetObjectIdentifier)get(deviceId); }
  
/**
   * Set the <code>deviceId</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#deviceId
   */
  public void setDeviceId(BBacnetObjectIdentifier v) { set(deviceId, v, null); }

////////////////////////////////////////////////////////////////
// Property "characterSet"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#getCharacterSet
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#setCharacterSet
   */
  public static final Property characterSet = newProperty(4, BCharacterSetEncoding.ansiX3_4, null);
  
  /**
   * Get the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#characterSet
   */
  public BCharacterSetEncoding getCharacterSet() { return (BCharacterSetEncoding)get(characterSet); }
  
/**
   * Set the <code>characterSet</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#characterSet
   */
  public void setCharacterSet(BCharacterSetEncoding v) { set(characterSet, v, null); }

////////////////////////////////////////////////////////////////
// Property "password"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#getPassword
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#setPassword
   */
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  
  /**
   * Get the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#password
   */
  public BPassword getPassword() { return (BPassword)get(password); }
  
/**
   * Set the <code>password</code> property.
   * @see com.tridium.bacnetws.datatypes.BBackupConfig#password
   */
  public void setPassword(BPassword v) { set(password, v, null); }

  // Convenience overload taking a plain-text password.
  public void setPassword(String v) { setPassword(BPassword.make(v)); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BBackupConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
