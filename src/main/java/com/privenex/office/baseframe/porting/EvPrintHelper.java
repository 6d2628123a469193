/*
 * Print support is decided only by whether the package named in the lookup is installed; the
 * constructor keeps no state.
 */
package com.privenex.office.baseframe.porting;

import android.content.Context;
import android.content.pm.PackageManager;

import com.privenex.porting.activity.PLActivity;

public class EvPrintHelper {
	
	public EvPrintHelper(PLActivity activity) {
	}
	
	public static boolean isSupportPrint(Context context) {
		boolean bRet = false;
        try {
			context.getPackageManager().getPackageInfo("com.sec.android.app.mobileprint", 0);
			bRet = true;
        } catch (PackageManager.NameNotFoundException e) {
        	bRet = false;
        }

		return bRet;
	}
}
