/*
 * Tracks whether an external display is attached by listening for several vendor and platform
 * display broadcasts and, on models accepted by DeviceQuirks.isListedDevice, for battery changes
 * where USB charging stands for a connection. Each handled event sets hdmiState to 1021 or 1022
 * and posts that same code to the handler given at register. Registration works as in
 * BluetoothMonitor: one context at a time, and unregister depends on a prior register.
 */
package com.talsara.safer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;

final class HdmiMonitor extends BroadcastReceiver {
	private Context context = null;
	private Handler handler = null;

	private static final String MOTOROLA_DISPLAY_ACTION = "com.motorola.intent.action.externaldisplaystate";
	private static final String HDMI_EXTRA = "hdmi";
	private static final String HDMI_PLUG_ACTION = "android.intent.action.HDMI_PLUG";
	private static final String HDMI_PLUGGED_ACTION = "android.intent.action.HDMI_PLUGGED";
	private static final String TVOUT_PLUG_ACTION = "android.intent.action.TVOUT_PLUG";
	private boolean charging = false;

	// 1021: external display connected, 1022: disconnected
	private int hdmiState = 1022;
	private boolean registered = false;

	HdmiMonitor() {
	}

	final boolean register(final Context mContext, final Handler mHandler) {

		if (mContext == null || mHandler == null)
			return false;

		// already registered with this context
		if (context == mContext)
			return true;

		if (registered)
			return false;

		this.context = mContext;
		this.handler = mHandler;

		final IntentFilter myFilter = new IntentFilter();
		myFilter.addAction(HDMI_PLUG_ACTION);
		myFilter.addAction(HDMI_PLUGGED_ACTION);
		myFilter.addAction(MOTOROLA_DISPLAY_ACTION);
		myFilter.addAction("com.lge.bridge.HDMI_STATUS");
		myFilter.addAction(TVOUT_PLUG_ACTION);

		// Battery broadcasts are added only for listed models, matching the same check in
		// onReceive.
		if (DeviceQuirks.isListedDevice()) {
			myFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		}
		// ACTION_BATTERY_CHANGED is sticky, so on listed models the current battery intent reaches
		// onReceive right after registration.
		context.registerReceiver(this, myFilter);

		registered = true;

		return true;
	}

	final void unregister() {
		try {
			context.unregisterReceiver(this);
			context = null;
			handler = null;
			registered = false;
		} catch (IllegalArgumentException e) {
			final String err = "IllegalArgumentException:" + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorMIRRORING:close "+err);
		}
	}

	final boolean isRegistered() {
		return registered;
	}

	final boolean isHdmiConnected() {
		// True only while registered and after the last handled event reported a connection.
		return (registered && hdmiState == 1021) ? true
				: false;
	}

	private int getHdmiState() {
		return hdmiState;
	}

	@Override
	public final void onReceive(Context c, Intent i) {
		final String action = i.getAction();

		Bundle b = null;
		if (i != null)
			b = i.getExtras();

		// The Motorola broadcast carries an int extra "hdmi": 1 means connected, any other value
		// including a missing extra (read as 0) means disconnected; with no extras the branch does
		// nothing.
		if (action.equals(MOTOROLA_DISPLAY_ACTION)) {
			if (null != b) {
				int hdmiValue = b.getInt(HDMI_EXTRA);
				if (1 == hdmiValue) {
					hdmiState = 1021;
					ScreenCaptureMonitor.sendMessage(handler,
							1021, null);
				} else {
					hdmiState = 1022;
					ScreenCaptureMonitor.sendMessage(handler,
							1022, null);
				}

				int hdcp = b.getInt("EXTRA_HDCP");
				String temp = "hdcp : " + hdcp;
			}
		}

		/*
		 * input extra : state(int) 1 - hdmi plugged, 0 - hdmi unplugged
		 */
		if (action.equals(HDMI_PLUG_ACTION)) {
			// A missing "state" extra reads as -1 and is treated as disconnected.
			int state = i.getIntExtra("state", -1);
			if (1 == state) {
				hdmiState = 1021;
				ScreenCaptureMonitor.sendMessage(handler,
						1021, null);
			} else {
				hdmiState = 1022;
				ScreenCaptureMonitor.sendMessage(handler,
						1022, null);
			}
		}

		/*
		 * input extra : state(boolean) true - hdmi plugged, false - hdmi unplugged
		 */
		if (action.equals(HDMI_PLUGGED_ACTION)) {
			// A missing boolean extra reads as false and is treated as disconnected.
			boolean state = b.getBoolean("state");
			if (true == state) {
				hdmiState = 1021;
				ScreenCaptureMonitor.sendMessage(handler,
						1021, null);
			} else {
				hdmiState = 1022;
				ScreenCaptureMonitor.sendMessage(handler,
						1022, null);
			}
		}

		/*
		 * input extra : status(int) 1 - mirroring on, otherwise mirroring off
		 */
		if (action.equals("com.lge.bridge.MIRRORING_STATUS")) {
			// A missing "status" extra reads as 0, treated as mirroring off.
			int state = b.getInt("status");
			if (1 == state) {
				hdmiState = 1021;
				ScreenCaptureMonitor.sendMessage(handler,
						1021, null);

			} else {
				hdmiState = 1022;
				ScreenCaptureMonitor.sendMessage(handler,
						1022, null);
			}
		}

		if (DeviceQuirks.isListedDevice())
			if (i.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
				// Only changes are reported: USB sets charging, AC or unplugged (0) clears it, and
				// any other plug type keeps the previous value; going from USB to AC sends 1022
				// once, while repeated USB broadcasts send nothing.
				boolean oldChargingState = charging;
				int action_plug = i.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0);
				if (BatteryManager.BATTERY_PLUGGED_USB == action_plug) {
					charging = true;
				} else if (BatteryManager.BATTERY_PLUGGED_AC == action_plug) {
					charging = false;
				} else if (0 == action_plug) {
					charging = false;
				}
				if (oldChargingState != charging) {
					if (charging) {
						hdmiState = 1021;
						ScreenCaptureMonitor.sendMessage(handler,
								1021,
								null);

					} else {
						hdmiState = 1022;
						ScreenCaptureMonitor.sendMessage(handler,
								1022,
								null);
					}
				}
			}

		// TV-out events are received but not handled
		if (action.equals(TVOUT_PLUG_ACTION)) {
		}
	}
}
