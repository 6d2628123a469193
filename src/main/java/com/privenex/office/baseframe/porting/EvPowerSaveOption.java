package com.privenex.office.baseframe.porting;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps the screen from dimming off while a PDF is shown, and gives that back when it leaves. */
public class EvPowerSaveOption
{
	public void setPowerSaveOnResume(Activity activity)
	{
		// Pair with setPowerRestoreOnPause, because the flag stays on the window until it is
		// cleared.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public void setPowerRestoreOnPause(Activity activity)
	{
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
