/*
 * Opens only to cancel this app's notification with id 1234, then finishes at once without setting
 * any layout.
 */
package com.privenex.polarisprint.print;

import android.app.NotificationManager;
import android.os.Bundle;

import com.privenex.porting.activity.PLActivity;

public class NotificationConfirm extends PLActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String ns = NotificationConfirm.this.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		mNotificationManager.cancel(1234);

		finish();
	}
}
