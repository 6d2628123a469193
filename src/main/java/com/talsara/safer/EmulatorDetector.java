/*
 * Reports emulator-like builds: manufacturer "unknown" or model "sdk", any case.
 */
package com.talsara.safer;

import android.os.Build;

final class EmulatorDetector {
	private static boolean isEmulator() {
		return Build.MANUFACTURER.equalsIgnoreCase("unknown")
				|| Build.MODEL.equalsIgnoreCase("sdk") ? true : false;
	}
}
