/*
 * Forwards headset-unplug broadcasts to the set Handler as empty message 0, skipping the first
 * unplug received while a handler is set.
 */
package com.privenex.polarisoffice4.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class HeadsetBroadcastReceiver extends BroadcastReceiver {
	private Handler mHandler = null;
	private boolean mbCheck = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG) && intent.hasExtra("state")) {
			if(intent.getIntExtra("state", 0) == 0) {
				if(mHandler != null)
					if(mbCheck) {
						mHandler.sendEmptyMessage(0);
					} else {
						// The first unplug only arms this flag, which is never cleared; every
						// later unplug sends the message.
						mbCheck = true;
					}
			} else if(intent.getIntExtra("state", 0) == 1) {
				
			}
		}
	}
	public void setHandler(Handler handler) {
		mHandler = handler;
	}
}
