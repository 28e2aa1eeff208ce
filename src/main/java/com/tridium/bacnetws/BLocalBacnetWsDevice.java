/*
 * Local device identity for the workstation network, with a default modelName and accepted only
 * under a BBacnetWsNetwork. Its main method prints the current time next to the start of the next
 * local day and of the next hour.
 */
package com.tridium.bacnetws;

import javax.baja.bacnet.export.BLocalBacnetDevice;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalBacnetWsDevice extends BLocalBacnetDevice
{
	public BLocalBacnetWsDevice() { }
	
	public static final Property modelName = newProperty(1, "NiagaraAX BACnet Workstation", null);
	
	public static final Type TYPE = Sys.loadType(BLocalBacnetWsDevice.class);
	
	public Type getType() { return TYPE; }
	
	@Override
	public String toString(Context cx)
	{
		StringBuffer buff = new StringBuffer();
		buff.append("Local Bacnet Workstation Device [")
			.append(getObjectId()).append(']');
		return buff.toString();
	}
	
	@Override
	public final boolean isParentLegal(BComponent p) { return p instanceof BBacnetWsNetwork; }
	
	private static final void print(String s) { System.out.println(s); }
	
	public static void main(String[] args)
	{
		BAbsTime now = BAbsTime.now();
		long millis = now.getMillis();
		
		// start of the next local day (milliseconds per day)
		long startNextDay = (millis + 86400000L)
			- (millis + now.getTimeZoneOffset()) % 86400000L;
		
		// start of the next hour (milliseconds per hour)
		long startNextHour = (millis + 3600000L)
			- (millis % 3600000L);
		
		BAbsTime startd = BAbsTime.make(startNextDay);
		BAbsTime starth = BAbsTime.make(startNextHour);
		
		
		print("   now:" + now + "\n" + "startd:" + startd + "\n" + "starth:" + starth);
		
	}

}
