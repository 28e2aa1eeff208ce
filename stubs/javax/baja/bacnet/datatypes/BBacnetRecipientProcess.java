// Stand-in for the BACnet driver's recipient process filter; the simulated devices keep no recipients.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BStruct;

public final class BBacnetRecipientProcess extends BStruct { }
