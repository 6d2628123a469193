package com.privenex.common.util;

import android.util.Log;

/**
 * The office's log calls; they go to Android's Log. sdk() logs the SDK hooks under one tag.
 */
public class CMLog {
	private static final String SDK_TAG = "PolarisSDK";

	/**
	 * Plain pass-throughs to Log; this class does no level filtering.
	 */
	public static void d(String tag, String msg) { Log.d(tag, msg); }
	public static void i(String tag, String msg) { Log.i(tag, msg); }
	public static void e(String tag, String msg) { Log.e(tag, msg); }
	public static void w(String tag, String msg) { Log.w(tag, msg); }
	public static void v(String tag, String msg) { Log.v(tag, msg); }
	public static void sdk(String msg) { Log.i(SDK_TAG, msg); }
}
