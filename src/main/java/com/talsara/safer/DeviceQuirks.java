/*
 * Classifies the running device by matching Build.MODEL, and for most checks
 * Build.VERSION.SDK_INT, against fixed tables of model names. Each table maps a model to the API
 * level at which it needs special handling, and each predicate compares that level with the
 * running one in its own way. isListedDevice checks the model alone and is what HdmiMonitor uses
 * to decide whether charging changes count as display events. All tables are static and filled
 * once at class initialization.
 */
package com.talsara.safer;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

final class DeviceQuirks {
	/**
	 * Each table is an anonymous HashMap subclass filled by an instance initializer, which is why
	 * each declares its own serialVersionUID.
	 */
	private static final HashMap<String, Integer> sdkMismatchModels = new HashMap<String, Integer>() {
		private static final long serialVersionUID = -905294215581680254L;

		{
			put("IM-A810S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-A760S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-A810K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-T100K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-A770K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-A710K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("KM-S300", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("KM-S220", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("KM-S200", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("KM-S120", Build.VERSION_CODES.FROYO);
			put("EV-S100", Build.VERSION_CODES.GINGERBREAD_MR1);
			// A second put on the same key replaces the first, so EV-S100 matches only when the
			// running level is FROYO (8), not GINGERBREAD_MR1 (10).
			put("EV-S100", Build.VERSION_CODES.FROYO);
			put("IM-A725L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-A720L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("IM-A690L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("LG-LU2300", Build.VERSION_CODES.FROYO);
		}
	};
	private static final HashMap<String, Integer> sdkUpgradeModels = new HashMap<String, Integer>() {
		private static final long serialVersionUID = 8174957416741364449L;

		{
			put("LG-SU640", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("XT910S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("HTC Sensation Z710e", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHV-E160S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M110S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M180S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M340S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHV-E110S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M250K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHV-E120K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("Dell Venue", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M130K", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHV-E120L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M220L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M130L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("SHW-M340L", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("LG-LU6800", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("LG-LU3000", Build.VERSION_CODES.GINGERBREAD_MR1);

		}
	};
	private static final HashMap<String, Integer> sdk10Models = new HashMap<String, Integer>() {
		private static final long serialVersionUID = -6875131962212693183L;

		{
			put("LG-F100S", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("LG-LU5400", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("LG-LU6500", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("LG-KU8800", Build.VERSION_CODES.GINGERBREAD_MR1);
			put("HTC_P515E", Build.VERSION_CODES.GINGERBREAD_MR1);

		}
	};
	private static final HashMap<String, Integer> sdk16Models = new HashMap<String, Integer>() {
		private static final long serialVersionUID = -8228646745111518072L;

		{
			put("SHV-E250S", Build.VERSION_CODES.JELLY_BEAN);
		}
	};

	static boolean isSdkMismatchDevice() {
		final String mModel = Build.MODEL;

		// Any device below API 8 counts as a mismatch whatever its model.
		if (Build.VERSION.SDK_INT < 8)
			return true;

		// The stored Integer is unboxed for the comparison, so KM-S120 matches on API 8 and not on
		// API 10.
		if (sdkMismatchModels.containsKey(mModel))
			if (sdkMismatchModels.get(mModel) == Build.VERSION.SDK_INT)
				return true;

		return false;
	}

	static boolean isSdkUpgradeDevice() {
		final String mModel = Build.MODEL;

		// Inverted test: false only for a listed model whose recorded level is at or above the
		// running one; SHW-M110S gives false on API 10 and true on API 16, and any unlisted model
		// gives true.
		if (sdkUpgradeModels.containsKey(mModel)
				&& sdkUpgradeModels.get(mModel) >= Build.VERSION.SDK_INT)
			return false;

		return true;
	}

	static boolean isSdk10Device() {
		final String mModel = Build.MODEL;

		// Needs an exact level match, so LG-KU8800 is true only on API 10.
		if (sdk10Models.containsKey(mModel)
				&& sdk10Models.get(mModel) == Build.VERSION.SDK_INT)
			return true;

		return false;
	}

	static boolean isSdk16Device() {
		final String mModel = Build.MODEL;

		// True only for SHV-E250S running API 16 (JELLY_BEAN).
		if (sdk16Models.containsKey(mModel)
				&& sdk16Models.get(mModel) == Build.VERSION.SDK_INT)
			return true;

		return false;
	}

	static boolean isListedDevice() {
		final String deviceModels[] = { "HTC Sensation Z710e",
				"LG-SU640", "LG-F100S", "LG-F120S",
				"IM-A760S", "IM-A800S", "IM-A840S", "IM-A820L"
		};
		// Matching is exact and case-sensitive; a model differing only in letter case or suffix is
		// not listed.
		final List<String> modelString = new ArrayList<String>(
				Arrays.asList(deviceModels));

		return (modelString.contains(Build.MODEL)) ? true : false;
	}
}
