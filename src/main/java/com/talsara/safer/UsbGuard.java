/*
 * Listens for the USB state broadcast and tracks its "connected" extra. It posts USB_LEAK_APPEARED
 * when the extra turns true and USB_LEAK_DISAPPEARED when it turns false again. start registers,
 * then replays the sticky value it gets back, so a cable already connected is reported at once.
 * stop unregisters, logs instead of throwing if the receiver was not registered, and resets both
 * flags.
 */
package com.talsara.safer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/** Watches the USB state broadcast: a host connection is a leak (1011), its end reports 1012. */
final class UsbGuard extends BroadcastReceiver {
	/**
	 * The USB state action as a literal string, for use in the IntentFilter.
	 */
	static final String ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE";
	private Context context = null;
	private Handler handler = null;
	private boolean registered = false;
	/**
	 * Last reported state. Messages are sent only when the extra differs from it.
	 */
	private boolean active = false;

	UsbGuard() {
	}

	final boolean start(final Context mContext, final Handler mHandler) {
		if (mContext == null || mHandler == null)
			return false;
		context = mContext;
		handler = mHandler;
		// the USB state is sticky: its last value comes back at once
		final Intent last = context.registerReceiver(this, new IntentFilter(ACTION_USB_STATE));
		registered = true;
		if (last != null)
			onReceive(context, last);
		return true;
	}

	final void stop() {
		try {
			context.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "UsbGuard:stop " + e.getMessage());
		}
		registered = false;
		active = false;
	}

	final boolean isRegistered() {
		return registered;
	}

	final boolean isActive() {
		return registered && active;
	}

	@Override
	public final void onReceive(Context c, Intent i) {
		// A missing extra reads as false, which only matters if active is already true.
		final boolean connected = i.getBooleanExtra("connected", false);
		if (connected && !active) {
			active = true;
			ScreenCaptureMonitor.sendMessage(handler, SAFER.USB_LEAK_APPEARED, null);
		} else if (!connected && active) {
			active = false;
			ScreenCaptureMonitor.sendMessage(handler, SAFER.USB_LEAK_DISAPPEARED, null);
		}
	}
}
