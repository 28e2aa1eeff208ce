/*
 * Adds four BACnet device-management actions to a remote device: Communication Control,
 * Reinitialize Device, Get Enrollment Summary and Get Event Information. The post override queues
 * these actions as asynchronous Invocations, and the framework then runs the matching doX method.
 * The Communication Control and Reinitialize handlers pass the config struct, the device address
 * and the character set to static job helpers. Their BacnetExceptions are logged and rethrown as
 * localized runtime exceptions. The event-information handler checks the device's
 * supported-services bits to pick a request, and sends event summaries to the server layer's event
 * handler.
 */
package com.tridium.bacnetws;

import com.tridium.bacnet.asn.NAlarmSummary;
import com.tridium.bacnet.asn.NEventSummary;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.client.BBacnetClientLayer;
import com.tridium.bacnet.stack.server.BBacnetServerLayer;
import com.tridium.bacnetws.datatypes.BCommControlConfig;
import com.tridium.bacnetws.datatypes.BGetESummConfig;
import com.tridium.bacnetws.datatypes.BReinitializeDeviceConfig;
import com.tridium.bacnetws.job.BDeviceCommControlJob;
import com.tridium.bacnetws.job.BReinitializeDeviceJob;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.util.BacnetBitStringUtil;
import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

public class BBacnetWsDevice extends BBacnetDevice
{
	public BBacnetWsDevice() { }
	
	/*
	 * Device Communication Control Request.
	 */
	
	public static final Action commControl = newAction(132, new BCommControlConfig(), null);
	/**
	 * The struct must be a BCommControlConfig, because doCommControl casts it; any other struct
	 * fails with a ClassCastException.
	 */
	public void commControl(BStruct arg) { invoke(commControl, arg, null); }
	
	/*
	 * Reinitialize Device Request.
	 */
	public static final Action reinitializeDevice = newAction(132, new BReinitializeDeviceConfig(), null);
	/**
	 * The struct must be a BReinitializeDeviceConfig, because doReinitializeDevice casts it before
	 * sending.
	 */
	public void reinitializeDevice(BStruct arg) { invoke(reinitializeDevice, arg, null); }
	
	/*
	 * Get Enrollment Summary request.
	 */
	public static final Action getEnrollmentSummary = newAction(20, new BGetESummConfig(), null);
	/**
	 * The cast is safe because doGetEnrollmentSummary returns BString.DEFAULT when it succeeds and
	 * throws when it fails.
	 */
	public BString getEnrollmentSummary(BStruct arg) { return (BString) invoke(getEnrollmentSummary, arg, null); }
	
	/*
	 * Get Event Information request.
	 */
	public static final Action getEventInformation = newAction(20, null);
	/**
	 * Takes no argument, so post forwards a null arg in the Invocation.
	 */
	public BString getEventInformation() { return (BString) invoke(getEventInformation, null, null); }
	
	public static final Type TYPE = Sys.loadType(BBacnetWsDevice.class);
	/**
	 * One shared log for all handlers; trace text is only built when tracing is on.
	 */
	public static final Log wslog = Log.getLog("bacnetws");
	
	public Type getType() { return TYPE; }
	
	@Override
	public String toString(Context cx) {
		StringBuffer buff = new StringBuffer();
		buff.append("BacnetWsDevice {").append(getName()).append("}");
		return buff.toString();
	}

	/**
	 * The client layer comes from the network returned by BBacnetNetwork.bacnet(), not from this
	 * device's parent, and its comm must be a BBacnetStack or the cast throws.
	 */
	private final BBacnetClientLayer client() 
	{ 
		return ((BBacnetStack)BBacnetNetwork.bacnet().getBacnetComm()).getClient();
	}
	
	/**
	 * Unlike client(), the server layer is read from this device's own network().
	 */
	private final BBacnetServerLayer server() 
	{ 
		return ((BBacnetStack)network().getBacnetComm()).getServer();
	}

	@Override
	public Type getNetworkType() { return BBacnetWsNetwork.TYPE; }
	
	/**
	 * The four actions are matched by equals and go through postAsync instead of running on the
	 * caller's thread. The ctx is dropped, because postAction builds the Invocation with a null
	 * context. Every other action falls through to the superclass.
	 */
	public IFuture post(Action a, BValue arg, Context ctx)
	{
		if (a.equals(commControl))
			return postAction(commControl, arg);
		else if (a.equals(reinitializeDevice))
			return postAction(reinitializeDevice, arg);
		else if (a.equals(getEnrollmentSummary))
			return postAction(getEnrollmentSummary, arg);
		else if (a.equals(getEventInformation))
			return postAction(getEventInformation, arg);
		else
			return super.post(a, arg, ctx);
	}
	
	private final IFuture postAction(Action a, BValue arg) { return postAsync(new Invocation(this, a, arg, null)); }
	
	/*
	 * Called via invocation; sends a Device Communication Control request to the device.
	 */
	public void doCommControl(BStruct s) throws BacnetException
	{
		BCommControlConfig arg = (BCommControlConfig)s;
		if (wslog.isTraceOn())
			wslog.trace("Sending Device Communication Control request to device " + this +
					"\n  Comm Control: " + arg.getEnableDisable() + " for " + arg.getDuration() + " minutes."); 
		try
		{
			// Sends the request through the client layer, using this device's address and
			// character set for any strings.
			BDeviceCommControlJob.dcc(client(), arg, getAddress(), getCharacterSet());
		}
		catch (BacnetException be)
		{
			wslog.message("BacnetException sending Device Communication Control to " +
				this + ": " + be, be);
			// The BacnetException stays the cause. Its text fills the "devCommCtrl.fail" message
			// from the "bacnetws" lexicon.
			throw new LocalizableRuntimeException("bacnetws", "devCommCtrl.fail", new Object[] { be.toString() }, be);
		}
	}
	
	/*
	 * Called via invocation; sends a Reinitialize Device request to the device.
	 */
	public void doReinitializeDevice(BStruct s) throws BacnetException
	{
		BReinitializeDeviceConfig arg = (BReinitializeDeviceConfig)s;
		if (wslog.isTraceOn())
			wslog.trace("Sending Reinitialize Device request (" + arg.getReinitializeCommand()
				+ ") to device " + this);
		try
		{
			BReinitializeDeviceJob.reinit(client(), arg, getAddress(), getCharacterSet());
		}
		catch (BacnetException be)
		{
			wslog.message("BacnetException sending Reinitialize Device to " +
				this + ": " + be, be);
			throw new LocalizableRuntimeException("bacnetws", "reinitDevice.fail", new Object[] { be.toString() }, be);
		}
	}
	
	/*
	 * Called via invocation; sends a GetEnrollmentSummary request and prints the response.
	 */
	public BString doGetEnrollmentSummary(BStruct s) 
	{
		BGetESummConfig arg = (BGetESummConfig)s;
		if (wslog.isTraceOn())
			wslog.trace("Getting enrollment information for " + this + "\n  Criteria:" + s);
		try
		{
			// The acknowledgment filter and event state are passed as enum ordinals. The priority
			// range is packed as a two-element array in the order {min, max}.
			Vector summaries = client().getEnrollmentSummary(getAddress(), arg.getAcknowledgmentFilter().getOrdinal(),
					arg.getEnrollmentFilter(), arg.getEventState().getOrdinal(), arg.getEventTypeFilter(),
					new int[] {arg.getPriority().getMinPriority(), arg.getPriority().getMaxPriority()},
					arg.getNotificationClassFilter());
			// TODO: Do something useful with this enrollment information. 
			System.out.println("Enrollment Summary response:");
			for (Iterator it = summaries.iterator(); it.hasNext(); )
			{
				System.out.println("\n" + it.next());
			}
			System.out.println("\n");
		}
		catch (BacnetException be)
		{
			// As with commControl and reinitialize, the failure is logged, then rethrown as a
			// localized runtime exception, so the caller can tell it apart from an empty result.
			wslog.message("BacnetException sending GetEnrollmentSummary to " +
				this + ": " + be, be);
			throw new LocalizableRuntimeException("bacnetws", "getESumm.fail", new Object[] { be.toString() }, be);
		}
		// Returns BString.DEFAULT on success; the summaries only reach standard output.
		return BString.DEFAULT;
	}
	
	/*
	 * Called via invocation; sends GetEventInformation, or GetAlarmSummary as a fallback.
	 */
	public BString doGetEventInformation()
	{
		// GetEventInformation is tested first, so GetAlarmSummary is used only when that bit is
		// clear in the device's supported-services bit string.
		if (isServiceSupported(BacnetBitStringUtil.getBitIndex("BacnetServicesSupported", "getEventInformation")))
		{
			if (wslog.isTraceOn())
				wslog.trace("Getting event information for " + this);
			try
			{
				List summaries = client().getEventInformation(getAddress(), null);
				for (ListIterator it = summaries.listIterator(); it.hasNext(); )
				{
					NEventSummary summ = (NEventSummary)it.next();
					// Each summary is processed under this device's object id, which attributes
					// the events to this device.
					server().getEventHandler().processEventSummary(summ, getObjectId());
				}
			}
			catch (BacnetException be)
			{
				// This failure is only logged, not rethrown, so the caller still gets
				// BString.DEFAULT.
				wslog.message("BacnetException sending GetEventInformation: " + be, be);
			}
		}
		else if (isServiceSupported(BacnetBitStringUtil.getBitIndex("BacnetServicesSupported", "getAlarmSummary")))
		{
			if (wslog.isTraceOn())
				wslog.trace("GetEventInformation not supported; trying GetAlarmSummary (events will not be routed to Alarm Service)");
			try
			{
				List alarms = client().getAlarmSummary(getAddress());
				int ct = 0;
				for (ListIterator it = alarms.listIterator(); it.hasNext(); )
				{
					NAlarmSummary alarm = (NAlarmSummary)it.next();
					// The counter is pre-incremented, so alarms are numbered from 1; for example,
					// three alarms print as #1, #2, #3.
					System.out.println("Alarm #" + ++ct + ':' + alarm);
				}
				System.out.println("AlarmSummary Information for " + this);
			}
			catch (BacnetException be)
			{
				wslog.message("BacnetException sending GetAlarmSummary: " + be, be);
			}
		}
		else
			wslog.message("Unable to get Event Information or Alarm Summary - These services are not supported by the device!");
		// Every branch reaches here, including both logged-failure paths and the unsupported case.
		return BString.DEFAULT;
	}
}
