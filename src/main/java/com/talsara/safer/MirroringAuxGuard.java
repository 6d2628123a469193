/*
 * Keeps a DisplayManager listener on the handler's thread and counts every display the system
 * reports. Whenever more than one exists, it posts MIRRORING_LEAK_APPEARED once; when the count
 * falls back to one, it posts MIRRORING_LEAK_DISAPPEARED. start registers and checks at once, so a
 * display already attached is reported right away. stop unregisters and clears the state without
 * posting anything.
 */
package com.talsara.safer;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;

/**
 * Watches the displays besides the built-in one (screen mirroring, presentation and external
 * displays): one appearing is a leak (1021), the last leaving reports 1022.
 */
final class MirroringAuxGuard implements DisplayManager.DisplayListener {
	private DisplayManager displayManager = null;
	private Handler handler = null;
	private boolean registered = false;
	/**
	 * Remembers whether the appeared message was posted, so each message goes out only on a change
	 * and not on every callback.
	 */
	private boolean active = false;

	MirroringAuxGuard() {
	}

	/**
	 * Returns false, without registering, when either argument is null or the service is
	 * unavailable. The handler is stored before that service check.
	 */
	final boolean start(final Context mContext, final Handler mHandler) {
		if (mContext == null || mHandler == null)
			return false;
		handler = mHandler;
		displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
		if (displayManager == null)
			return false;
		// Callbacks arrive on mHandler's thread, the same one the messages are posted to.
		displayManager.registerDisplayListener(this, mHandler);
		registered = true;
		// Reports displays that were already present before registration, since no added callback
		// will come for them.
		check();
		return true;
	}

	final void stop() {
		displayManager.unregisterDisplayListener(this);
		registered = false;
		active = false;
	}

	final boolean isRegistered() {
		return registered;
	}

	final boolean isActive() {
		// False after stop even when active was true, because registered is checked first.
		return registered && active;
	}

	private void check() {
		// More than one display counts as a leak. Example: built-in screen plus a mirroring target
		// gives 2, so active becomes true.
		final boolean mirrored = displayManager.getDisplays().length > 1;
		if (mirrored && !active) {
			active = true;
			ScreenCaptureMonitor.sendMessage(handler, SAFER.MIRRORING_LEAK_APPEARED, null);
		} else if (!mirrored && active) {
			active = false;
			ScreenCaptureMonitor.sendMessage(handler, SAFER.MIRRORING_LEAK_DISAPPEARED, null);
		}
	}

	@Override
	public void onDisplayAdded(int displayId) {
		check();
	}

	@Override
	public void onDisplayRemoved(int displayId) {
		check();
	}

	@Override
	public void onDisplayChanged(int displayId) {
	}
}
