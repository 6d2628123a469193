/*
 * Reports a rooted device when any of the listed su binary or Superuser app files exists, or the
 * listed su app data directory exists.
 */
package com.talsara.safer;

import java.io.File;

final class RootDetector {
	private static String[] ROOT_FILES = { "/system/bin/su",
	"/system/sbin/su",
	"/system/xbin/su",
	"/system/app/Superuser.apk"
	};

	private static String[] ROOT_DIRECTORIES = { "/data/data/com.noshufou.android.su"
	};

	static boolean isRooted() {
		boolean root = false;

		// Stops at the first path found; directories are checked only when no file matched.
		for (final String path : ROOT_FILES) {
			root = new File(path).isFile();
			if (root) {
				final String mMessage = "detect rooting file : " + path;
				break;
			}
		}

		if (!root) {
			for (final String path : ROOT_DIRECTORIES) {
				root = new File(path).isDirectory();
				if (root) {
					final String mMessage = "detect rooting directory : " + path;
					break;
				}
			}
		}

		return root;
	}
}
