/*
 * Watches the Bluetooth adapter and tries to switch Bluetooth off whenever it turns on, posting
 * each outcome to a Handler as a message code. register stores the context and handler, reads the
 * current adapter state and subscribes to state-change broadcasts, and onReceive then calls
 * disableBluetooth on each change to on. The bluetoothEnabled flag is false only after a failed
 * disable attempt, which lets a later change to off be reported as 1053. unregister relies on the
 * context stored by a successful register.
 */
package com.talsara.safer;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

final class BluetoothMonitor extends BroadcastReceiver {
	private Context context = null;
	private Handler handler = null;

	private BluetoothAdapter bluetoothAdapter;

	private boolean bluetoothEnabled = true;
	private int bluetoothState;
	private boolean registered = false;

	BluetoothMonitor() {
	}

	final boolean register(final Context mContext, final Handler mHandler) {

		if (mContext == null || mHandler == null)
			return false;

		// already registered with this context
		if (context == mContext)
			return true;

		// Registered with a different context: the second registration is refused instead of
		// replacing the first.
		if (registered)
			return false;

		this.context = mContext;
		this.handler = mHandler;

		// getDefaultAdapter returns null on devices without Bluetooth, in which case the state is
		// taken as off.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		bluetoothState = (bluetoothAdapter != null) ? bluetoothAdapter.getState()
				: BluetoothAdapter.STATE_OFF;

		final IntentFilter myFilter = new IntentFilter();
		myFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// registerReceiver returns a matching sticky intent or null, so the immediate disable
		// attempt runs only when it returns null and Bluetooth is already on.
		if (context.registerReceiver(this, myFilter) == null) {
			if (bluetoothState == BluetoothAdapter.STATE_ON) {
				if (disableBluetooth() == 1) {
					ScreenCaptureMonitor.sendMessage(handler,
							1052, // bluetooth disabled
							null);
					bluetoothEnabled = true;
				} else {
					ScreenCaptureMonitor.sendMessage(handler,
							1051, // bluetooth could not be disabled
							null);
					bluetoothEnabled = false;
				}
			}
		}
		// Set even when the initial disable attempt failed, because the receiver itself is now
		// registered.
		registered = true;

		return true;
	}

	final void unregister() {
		try {
			// If the receiver is not registered the platform throws IllegalArgumentException, the
			// fields keep their values and only a log line is written.
			context.unregisterReceiver(this);
			context = null;
			handler = null;
			registered = false;
		} catch (IllegalArgumentException e) {
			final String err = "IllegalArgumentException:" + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorBluetooth:close "+err);
		}
	}

	final boolean isRegistered() {
		return registered;
	}

	private boolean isBluetoothOn() {
		// Reads the state recorded by register or the latest broadcast, not a fresh value from the
		// adapter.
		return (registered && bluetoothState == BluetoothAdapter.STATE_ON) ? true
				: false;
	}

	private int getBluetoothState() {
		return bluetoothState;
	}

	@Override
	public final void onReceive(Context c, Intent i) {
		final String action = i.getAction();
		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			// The new state is read back from the adapter rather than from the intent extras.
			bluetoothState = bluetoothAdapter.getState();
			switch (bluetoothState) {
			case BluetoothAdapter.STATE_ON:
				if (disableBluetooth() == 1) {
					ScreenCaptureMonitor.sendMessage(handler,
							1052, // bluetooth disabled
							null);
					bluetoothEnabled = true;
				} else {
					ScreenCaptureMonitor.sendMessage(handler,
							1051, // bluetooth could not be disabled
							null);
					bluetoothEnabled = false;
				}
				break;
			case BluetoothAdapter.STATE_OFF:
				// Off is reported only when the last disable attempt failed; after a successful
				// disable the resulting off change sends nothing.
				if (!bluetoothEnabled) {
					ScreenCaptureMonitor.sendMessage(
							handler,
							1053, // bluetooth turned off after a failed disable
							null);
				}
				break;

			default:
				break;
			}
		}
	}

	// returns 1 if disabled, 0 if disable() failed, -1 on exception
	private int disableBluetooth() {
		// Stays -1 when disable() throws, because both handlers only log and fall through to the
		// return.
		int disabled = -1;

		try {
			try {
				// disable() returning true means shutdown was accepted and begun, so a result of 1
				// does not mean the adapter is already off.
				disabled = (bluetoothAdapter.disable()) ? 1 : 0;
			} catch (SecurityException se) {
				final String err = "SECURITY_EXCEPTION: " + se.getMessage();
				ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorBluetooth:disableBluetooth SecurityException: "+se.getMessage());
			} catch (Exception e) {
				final String err = "Exception: " + e.getMessage();
				ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorBluetooth:disableBluetooth "+err);
			}
			return disabled;
		} finally {
		}
	}
}
