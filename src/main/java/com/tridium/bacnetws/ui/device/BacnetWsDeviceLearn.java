/*
 * Extends the base BACnet device learn view for the web-services driver, supplying device types
 * from the manager and turning finished jobs into dialogs. jobComplete checks the completed job's
 * type: enrollment-summary, reinitialize-device, communication-control and event-information jobs
 * each produce a success or failure message, using text from a lexicon keyed on this class.
 * Summary results arrive as BString children of the job, and each is converted to display text by
 * a summary class's fromJob call. Failure text comes from the job's failureCause string, or is
 * empty when that is absent, and is substituted into a lexicon pattern.
 */
package com.tridium.bacnetws.ui.device;

import com.tridium.bacnet.asn.NAlarmSummary;
import com.tridium.bacnet.asn.NEnrollmentSummary;
import com.tridium.bacnet.asn.NEventSummary;
import com.tridium.bacnet.ui.device.BacnetDeviceLearn;
import com.tridium.bacnetws.job.BDeviceCommControlJob;
import com.tridium.bacnetws.job.BGetEnrollmentSummaryJob;
import com.tridium.bacnetws.job.BGetEventInformationJob;
import com.tridium.bacnetws.job.BReinitializeDeviceJob;

import java.text.MessageFormat;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BString;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BacnetWsDeviceLearn UI object used by the BacnetWs driver
 */

public class BacnetWsDeviceLearn extends BacnetDeviceLearn
{
	public BacnetWsDeviceLearn(BBacnetWsDeviceManager manager)
	{
		super(manager);
		// The lexicon must exist before any job completes, since every dialog reads its titles and
		// messages from wslex.
		initLexicon();
	}
	
	/**
	 * The lexicon is keyed on this class.
	 */
	private final void initLexicon() { wslex = new UiLexicon(BacnetWsDeviceLearn.class);	}
	
	/**
	 * The learned item is ignored, so every discovered device is offered the same type list from
	 * the manager.
	 */
	public MgrTypeInfo[] toTypes(Object item)	{ return BBacnetWsDeviceManager.getDeviceTypes(); }

	public void jobComplete(BJob job)
	{
		Type jobType = job.getType();
		// Leases the job to depth one so that its properties and child strings are loaded before
		// they are read below.
		job.lease(1);
		if (jobType == BGetEnrollmentSummaryJob.TYPE)
		{
			if (job.getJobState() == BJobState.success)
			{
				BTextEditorPane editor = new BTextEditorPane("", 20, 120, false);
				StringBuffer sb = new StringBuffer(wslex.getText("getESumm.header"));
				// The filter value follows the header text directly, with no separator added
				// between them.
				sb.append("Filter:").append(job.get("filter"));
				sb.append("\n\n");
				// Each child string is parsed into one summary entry.
				BString[] results = (BString[])job.getChildren(BString.class);
				for (int i = 0; i < results.length; i++)
					sb.append(NEnrollmentSummary.fromJob(results[i].getString()));
				
				editor.setText(sb.toString());
				BDialog.message(getManager(), wslex.getText("getESumm.title"), editor);
		  }
			else
			{
				BString errorObj = (BString)job.get("failureCause");
				String error = (errorObj != null) ? errorObj.getString() : "";
				// MessageFormat replaces the {0} placeholder in the lexicon pattern with the
				// failure cause; when no cause is present, the pattern is shown with an empty
				// substitution.
				String msg = MessageFormat.format(wslex.getText("getESumm.fail"), error);
				BDialog.message(getManager(), wslex.getText("getESumm.title"), msg);
			}
		}
		else if (jobType == BReinitializeDeviceJob.TYPE)
		{
			String msg = null;
			if (job.getJobState() == BJobState.success)
			{
				msg = wslex.getText("reinitDevice.success");
			}
			else
			{
				BString errorObj = (BString)job.get("failureCause");
				String error = (errorObj != null) ? errorObj.getString() : "";
				msg = MessageFormat.format(wslex.getText("reinitDevice.fail"), error);
			}
			BDialog.message(getManager(), wslex.getText("reinitDevice.title"), msg);
		}
		else if (jobType == BDeviceCommControlJob.TYPE)
		{
			String msg = null;
			if (job.getJobState() == BJobState.success)
			{
				msg = wslex.getText("devCommCtrl.success");
			}
			else
			{
				BString errorObj = (BString)job.get("failureCause");
				String error = (errorObj != null) ? errorObj.getString() : "";
				msg = MessageFormat.format(wslex.getText("devCommCtrl.fail"), error);
			}
			BDialog.message(getManager(), wslex.getText("devCommCtrl.title"), msg);
		}
			
		// This check is separate from the chain above, so the final else hands every job that is
		// not an event-information job to the base class, including the three types already
		// handled here.
		if (jobType == BGetEventInformationJob.TYPE)
		{
			if (job.getJobState() == BJobState.success)
			{
				BTextEditorPane editor = new BTextEditorPane("", 20, 120, false);
				StringBuffer sb = new StringBuffer();
				String msg = null;
				// Only a successful job reaches this switch, and the branch taken depends on the
				// service choice number the job reports.
				switch(((BGetEventInformationJob)job).getServiceChoice())
				{
				case 29:
					sb.append(wslex.getText("getEventInfo.header")).append("\n\n");
					BString[] results = (BString[])job.getChildren(BString.class);
					for (int i = 0; i < results.length; i++)
						sb.append(NEventSummary.fromJob(results[i].getString()));
					editor.setText(sb.toString());
					BDialog.message(getManager(), wslex.getText("getEventInfo.title"), editor);
					break;
				// Shows two dialogs in sequence: first a notice built from the unsupported and
				// alarm-summary texts, then, once the buffer is cleared, the job's children parsed
				// as alarm summaries.
				case 3:
					BString errorObj = (BString)job.get("failureCause");
					String error = (errorObj != null) ? errorObj.getString() : "";
					msg = MessageFormat.format(wslex.getText("getEventInfo.fail"), error);
					sb.append(wslex.getText("getEventInfo.unsupported")).append("\n").append(wslex.getText("getEventInfo.alarmSummary"));
					sb.append("\n(").append(wslex.getText("getASumm.warning")).append(")");
					BDialog.message(getManager(), wslex.getText("getEventInfo.title"), sb.toString());
					// Clearing the buffer keeps the notice text out of the second dialog.
					sb.setLength(0);
					sb.append(wslex.getText("getASumm.header")).append("\n\n");
					BString[] alarmResults = (BString[])job.getChildren(BString.class);
					for (int i = 0; i < alarmResults.length; i++)
						sb.append(NAlarmSummary.fromJob(alarmResults[i].getString()));
					editor.setText(sb.toString());
					BDialog.message(getManager(), wslex.getText("getASumm.title"), editor);
					break;
				// Any other service choice shows only the failure pattern filled with
				// failureCause, then returns without calling the base class.
				default:
					BString err = (BString)job.get("failureCause");
					error = (err != null) ? err.getString() : "";
					editor.setText(MessageFormat.format(wslex.getText("getEventInfo.fail"), error));
					BDialog.message(getManager(), wslex.getText("getEventInfo.title"), editor);
					return;
				}
			}
			else
			{
				BString errorObj = (BString)job.get("failureCause");
				String error = (errorObj != null) ? errorObj.getString() : "";
				String msg = MessageFormat.format(wslex.getText("getEventInfo.fail"), error);
				BDialog.message(getManager(), wslex.getText("getEventInfo.title"), msg);
			}
		}
		else
			super.jobComplete(job);
	}
	
	/**
	 * Set in the constructor and read by every dialog that jobComplete shows.
	 */
	UiLexicon wslex;
}
