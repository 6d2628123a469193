/*
 * Keeps a static flag marking the printer as unsupported, which is changed by its setter and
 * logged on each read, alongside a brand check that logs its result.
 */
package com.privenex.polarisprint.print.setting;

import android.os.Build;

import com.privenex.common.util.CMLog;

public class Config {
    private static final String TAG = Config.class.getSimpleName();
	private static final String samsung = "samsung";
	/**
	 * Starts false until setNotSupportPrinter changes it.
	 */
	private static boolean isNotSupportPrinter = false;
	
	public static boolean isSamsungModel() {
		boolean isSamsung = false;
		String device = Build.BRAND;
		if ( samsung.toLowerCase().equals(samsung) ) {
			isSamsung = true;
		}

        CMLog.i(TAG, "isSamsung : " + isSamsung);
		return isSamsung;
	}

    public static boolean isNotSupportPrinter() {
        CMLog.i(TAG, "isNotSupportPrinter : " + isNotSupportPrinter);
        return isNotSupportPrinter;
    }

	public static void setNotSupportPrinter(boolean isNotSupportPrinter) {
		Config.isNotSupportPrinter = isNotSupportPrinter;
	}

}
