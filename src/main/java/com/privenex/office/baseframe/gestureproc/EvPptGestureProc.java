/*
 * Presentation editing gestures are built on the edit handler with long press enabled. Each fling
 * first asks the activity, through message 45, whether the editor may handle it.
 */
package com.privenex.office.baseframe.gestureproc;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.porting.activity.PLActivity;

public class EvPptGestureProc extends EvEditGestureProc {		
	
	public EvPptGestureProc(PLActivity activity, View view, EvGestureCallback listener) {
		super(activity, view, listener);		
		mAdvGestureDetector.setIsLongpressEnabled(true);
		CMLog.d("EvPptGestureProc", "EvPptGestureProc");

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int ret =mCallbackListener.ActivityMsgProc(45, 0, 0, 0, 0, null); 
		// Only a reply of 1 passes the fling to the base editor; any other reply consumes it here.
		return ret==1 ? super.onFling(e1, e2, velocityX, velocityY) : true;
	}
}
