/*
 * Watches WiFi network state changes and compares the current SSID, with quotes removed, against a
 * whitelist fixed at construction. When connected to a network not on the list, it posts
 * WIFI_LEAK_APPEARED with the SSID and tries to turn WiFi off, posting WIFI_DEACTIVATED if that
 * call succeeds. Once no such connection remains, it posts WIFI_LEAK_DISAPPEARED a single time.
 * start registers and runs the check at once; stop unregisters and resets the flags.
 */
package com.talsara.safer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Watches the WiFi connection. A network whose SSID is not on the whitelist is a leak (1001); the
 * guard then switches WiFi off (1002). Leaving it reports 1003.
 */
final class WifiGuard extends BroadcastReceiver {
	/**
	 * Held by reference and checked with contains, so entries must be bare SSIDs without the
	 * surrounding quotes.
	 */
	private final ArrayList<String> whitelist;
	private Context context = null;
	private Handler handler = null;
	private WifiManager wifiManager;
	private boolean registered = false;
	private boolean active = false;

	WifiGuard(ArrayList<String> whitelist) {
		this.whitelist = whitelist;
	}

	final boolean start(final Context mContext, final Handler mHandler) {
		if (mContext == null || mHandler == null)
			return false;
		context = mContext;
		handler = mHandler;
		// Uses the application context when asking for the WiFi service. Returns false before
		// registering if the service is missing.
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null)
			return false;
		context.registerReceiver(this, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		registered = true;
		// Checks the current connection right away instead of waiting for the first broadcast.
		check();
		return true;
	}

	final void stop() {
		try {
			context.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "WifiGuard:stop " + e.getMessage());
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
		// The intent's contents are ignored; every broadcast triggers a fresh query of
		// WifiManager.
		check();
	}

	private void check() {
		final WifiInfo info = wifiManager.getConnectionInfo();
		// Connected means WiFi is on, connection info exists, and the network id is not -1, the
		// value WifiInfo uses when no network is associated.
		final boolean connected = wifiManager.isWifiEnabled() && info != null && info.getNetworkId() != -1;
		// The system reports SSIDs in quotes, for example "\"Office\"" becomes Office before the
		// whitelist lookup.
		final String ssid = (info == null || info.getSSID() == null) ? "" : info.getSSID().replace("\"", "");
		// This branch does not test active first. Each check that finds a non-whitelisted network
		// posts the leak message and tries to disable WiFi again.
		if (connected && !whitelist.contains(ssid)) {
			active = true;
			ScreenCaptureMonitor.sendMessage(handler, SAFER.WIFI_LEAK_APPEARED, ssid);
			// WIFI_DEACTIVATED is posted only when setWifiEnabled returns true. A refused call
			// leaves just the leak message.
			if (wifiManager.setWifiEnabled(false))
				ScreenCaptureMonitor.sendMessage(handler, SAFER.WIFI_DEACTIVATED, ssid);
		} else if (active) {
			active = false;
			ScreenCaptureMonitor.sendMessage(handler, SAFER.WIFI_LEAK_DISAPPEARED, null);
		}
	}
}
