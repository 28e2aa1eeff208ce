/*
 * Device folder for the workstation network: it may only sit under a BBacnetWsNetwork or another
 * such folder, so folders can nest, and its agent list drops the standard BACnet device manager.
 */
package com.tridium.bacnetws;

import javax.baja.agent.AgentList;
import javax.baja.bacnet.BBacnetDeviceFolder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetWsDeviceFolder extends BBacnetDeviceFolder
{
	public static final Type TYPE = Sys.loadType(BBacnetWsDeviceFolder.class);
	
	public Type getType() { return TYPE; }
	
	@Override
	public boolean isParentLegal(BComponent p) { 
		return p instanceof BBacnetWsNetwork || p instanceof BBacnetWsDeviceFolder;
	}
	
	/**
	 * The cast throws if getNetwork() returns anything other than a BBacnetWsNetwork.
	 */
	public final BBacnetWsNetwork wsNetwork() { return (BBacnetWsNetwork)getNetwork(); }
	
	@Override
	public AgentList getAgents(Context cx)
	{
		AgentList list = super.getAgents(cx);
		list.remove("bacnet:BacnetDeviceManager");
		return list;
	}
	
	@Override
	public String toString(Context cx) { return "BacnetWsDeviceFolder:"+getName(); }
}
