/*
 * Abstract base for request configurations that registers its own Baja type and defines the
 * integer request-type codes 100 to 106. It keeps the chosen code in the protected requestType
 * field, which getRequestType returns. This class never assigns the field itself, so subclasses
 * must set it.
 */
package com.tridium.bacnetws.datatypes;

import com.tridium.bacnet.datatypes.BRequestConfig;

import javax.baja.bacnet.BacnetConst;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

abstract public class BWsRequestConfig extends BRequestConfig
  implements BacnetConst
{
/*-
class BWsRequestConfig
{
  properties
  {
  }
}
-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  /** The static Type instance. */
  public static final Type TYPE = Sys.loadType(BWsRequestConfig.class);
  
  /** Learn about our type dynamically. */
  public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Request Type Enums
////////////////////////////////////////////////////////////////

  public static final int GET_EVENT_INFORMATION = 100;
  /**
   * Codes run consecutively from 100, so renumbering any one changes the value that code paths
   * comparing against getRequestType expect.
   */
  public static final int GET_ENROLLMENT_SUMMARY = 101;
  public static final int DEVICE_COMMUNICATION_CONTROL = 102;
  public static final int REINITIALIZE_DEVICE = 103;
  public static final int TIME_SYNCH_DEPRECATED = 104;
  public static final int BACKUP = 105;
  public static final int RESTORE = 106;

  /**
   * An unassigned int defaults to 0, which matches none of the codes above.
   */
  protected int requestType;

////////////////////////////////////////////////////////////////
// Convenience Methods
////////////////////////////////////////////////////////////////

  public int getRequestType() { return requestType; }
}
