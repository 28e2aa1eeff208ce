// Stand-in for the BACnet driver's base of device manager job requests.
package com.tridium.bacnet.datatypes;

import javax.baja.sys.BStruct;

public abstract class BRequestConfig extends BStruct { }
