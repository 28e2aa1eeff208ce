/*
 * BACnet network whose bacnetComm and localDevice properties default to the workstation stack and
 * the local workstation device. The license is checked once, either at start or at the first job
 * submission. A failed check puts the network into fatal fault, and from then on job submission
 * returns null. Job submission dispatches on the config's type to a matching job class, and
 * unknown configs go to the superclass. The lookups return only workstation devices.
 */
package com.tridium.bacnetws;

import com.tridium.bacnet.datatypes.BRequestConfig;
import com.tridium.bacnetws.datatypes.BBackupConfig;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BGetEventInfoConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.datatypes.BRestoreConfig;
import com.tridium.bacnetws.job.BBackupJob;
import com.tridium.bacnetws.job.BDeviceCommControlJob;
import com.tridium.bacnetws.job.BGetEnrollmentSummaryJob;
import com.tridium.bacnetws.job.BGetEventInformationJob;
import com.tridium.bacnetws.job.BReinitializeDeviceJob;
import com.tridium.bacnetws.job.BRestoreJob;
import com.tridium.bacnetws.stack.BBacnetWsStack;

import javax.baja.agent.AgentList;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetWsNetwork extends BBacnetNetwork
{
	public BBacnetWsNetwork()
	{
		initLicenseState();
	}

	public static final Property bacnetComm = newProperty(0, new BBacnetWsStack(), null);
	public static final Property localDevice = newProperty(0, new BLocalBacnetWsDevice(), null);
	
	public static final Type TYPE = Sys.loadType(BBacnetWsNetwork.class);
	/**
	 * equals is based on identity, so only this exact instance equals jobContext, not another
	 * BasicContext.
	 */
	public static final Context jobContext = new BasicContext() {
		public final boolean equals(Object obj) { return (this == obj); }
		public final String toString() { return "BacnetWs:jobContext"; }
	};
	
	/**
	 * Set to false by the constructor and to true in checkLicense's finally block, so the check
	 * runs at most once, whether it passes or fails.
	 */
	private boolean licenseChecked;
	
	@Override
	public Type getType() { return TYPE; }
	
	@Override
	public void started() throws Exception
	{
		super.started();
		checkLicense();
	}
	
	// an override of the doSubmitDeviceManagerJob() method of BBacnetNetwork;
	// submits a job for each request type supported by the BBacnetWsNetwork
	public BOrd doSubmitDeviceManagerJob(BValue request, Context cx)
	{
		checkLicense();
		// Returns a null ord, so no job is created, when the license check or anything else has
		// left the network in fatal fault.
		if (isFatalFault()) { return null; }

		BRequestConfig config = (BRequestConfig) request;
		
		Type jobType = config.getType();
		// is() also matches subtypes, so the first matching branch wins if one config type extends
		// another.
		if (jobType.is(BGetEventInfoConfig.TYPE))
			return new BGetEventInformationJob(this, (BGetEventInfoConfig) config).submit(cx);
		else if (jobType.is(BGetESummConfig.TYPE))
			return new BGetEnrollmentSummaryJob(this, (BGetESummConfig) config).submit(cx);
		else if (jobType.is(BCommControlConfig.TYPE))
			return new BDeviceCommControlJob(this, (BCommControlConfig) config).submit(cx);
		else if (jobType.is(BReinitializeDeviceConfig.TYPE))
			return new BReinitializeDeviceJob(this, (BReinitializeDeviceConfig) config).submit(cx);
		else if (jobType.is(BBackupConfig.TYPE))
			return new BBackupJob(this, (BBackupConfig) config).submit(cx);
		else if (jobType.is(BRestoreConfig.TYPE))
			return new BRestoreJob(this, (BRestoreConfig) config).submit(cx);
		else
			return super.doSubmitDeviceManagerJob(request, cx);
	}
	
	public Type getDeviceFolderType() { return BBacnetWsDeviceFolder.TYPE; }
	
	protected Feature getWsLicenseFeature()
	{
		// Protected, so a subclass can supply a different feature; a null result skips the check
		// entirely.
		return Sys.getLicenseManager().getFeature("tridium", "bacnetws");
	}
	
	// checks the license once; a failed check puts the network in fatal fault
	private final void checkLicense()
	{
		if (licenseChecked)
			return;

		try
		{
			Feature f = getWsLicenseFeature();
			if (f != null) f.check();
		}
		catch (Exception e)
		{
			getLog().error("Unlicensed: " + toPathString(), e);
			// Marks the network as fatally faulted, which makes later doSubmitDeviceManagerJob
			// calls return null.
			configFatal("Unlicensed: " + e);
		}
		finally
		{
			licenseChecked = true;
		}
	}
	
	private final void initLicenseState() { licenseChecked = false; }
	
	// The following lookups return only BBacnetWsDevice objects;
	// any other device type found yields null.
	public BBacnetWsDevice lookupWsDevice(BBacnetObjectIdentifier deviceInstance) {
		// A device found under this id that is not a BBacnetWsDevice is treated the same as no
		// device at all.
		BBacnetDevice dev = doLookupDeviceById(deviceInstance);
		if (dev == null)
			return null;
		else 
			return (dev.getType().is(BBacnetWsDevice.TYPE)) ? (BBacnetWsDevice)dev : null;
	}
	
	public BBacnetWsDevice lookupWsDevice(BBacnetAddress address) {
		BBacnetDevice dev = doLookupDeviceByAddress(address);
		if (dev == null)
			return null;
		else 
			return (dev.getType().is(BBacnetWsDevice.TYPE)) ? (BBacnetWsDevice)dev : null;
	}
	
	public AgentList getAgents(Context cx)
	{
		AgentList list = super.getAgents(cx);
		list.remove("bacnet:BacnetDeviceManager");
		return list;
	}
}
