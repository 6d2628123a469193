/*
 * Adds FLAG_SECURE to the given window on start and posts SCREENSHOT_PROTECTED to the handler;
 * stop clears the flag again. The handler is used only for that single message and is not kept.
 */
package com.talsara.safer;

import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/** Marks the activity's window secure, so the screenshot keys and screen recorders get no picture (1061). */
final class ScreenCaptureKeyGuard {
	private Window window = null;
	private boolean registered = false;

	ScreenCaptureKeyGuard() {
	}

	/**
	 * Returns false and changes nothing if any argument is null. The flag affects only this one
	 * window, not other windows of the app.
	 */
	final boolean start(final Context mContext, final Handler mHandler, final Window mWindow) {
		if (mContext == null || mHandler == null || mWindow == null)
			return false;
		window = mWindow;
		window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		registered = true;
		ScreenCaptureMonitor.sendMessage(mHandler, SAFER.SCREENSHOT_PROTECTED, null);
		return true;
	}

	final void stop() {
		// Requires a prior successful start, since window is set only there.
		window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		window = null;
		registered = false;
	}

	final boolean isRegistered() {
		return registered;
	}
}
