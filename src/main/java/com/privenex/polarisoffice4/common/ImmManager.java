/*
 * Shows and hides the soft keyboard for the view that has focus, either in an activity or, when a
 * dialog was given, in that dialog. The static helpers do a one-off show after a 300 ms delay, or
 * an immediate hide, without keeping any state. An instance instead keeps a Handler and a
 * runnable, built in init, that calls showForcedIme. showDelayedIme and onResume schedule that
 * show 300 ms later, and onPause cancels a pending show before hiding the keyboard. Both
 * constructors run init, so the handler and input manager exist before any other method is called.
 */
package com.privenex.polarisoffice4.common;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.define.CMModelDefine;
import com.privenex.porting.activity.PLActivity;

public class ImmManager {

	/**
	 * Delay in milliseconds before a scheduled keyboard show runs, used by both the static and the
	 * instance paths.
	 */
	private static final int DELAY_TIME = 300;
	private PLActivity mActivity;
	/**
	 * When non-null, focus is looked up in this dialog rather than in the activity.
	 */
	private AlertDialog mDiaglog;
	private InputMethodManager mInputMethodManager;
	private Handler mDelayHandler;
	private Runnable mDelayHandleTask;
	private int mInputFlag;

	/**
	 * The Handler binds to the calling thread's Looper, so call this from a Looper thread such as
	 * the UI thread; the focused view is read when the task runs, not when it is posted.
	 */
	public static void showDisposableIme (final PLActivity a_activity) {
		final PLActivity activity = a_activity;
		Runnable delayHandleTask = new Runnable() {
			public void run() {
				View focusedView = activity.getCurrentFocus();
				if (focusedView != null) {
					InputMethodManager imm = (InputMethodManager)activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		};
		new Handler().postDelayed(delayHandleTask, DELAY_TIME);
	}
	
	public static void hideDisposableIme (final PLActivity a_activity) {
		View focusedView = a_activity.getCurrentFocus();
		if (focusedView != null) {
			// A view that is not attached to a window has no token, and hiding then does nothing.
			if (focusedView.getWindowToken() != null) {
				InputMethodManager imm = (InputMethodManager)a_activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
			}
		}
	}
	public ImmManager(PLActivity a_activity) {
		mActivity = a_activity;
		init();
	}
	
	public ImmManager(PLActivity a_activity, AlertDialog a_dialog){
		mActivity = a_activity;
		mDiaglog = a_dialog;
		init();
	}
	
	public void onPause() {
		if (mDelayHandler.hasMessages(0)) {
			mDelayHandler.removeCallbacks(mDelayHandleTask);
		}

		this.hideForcedIme();
	}
	
	public void onResume() {
		// Whether the keyboard comes back on resume depends on a model-specific setting.
		if(CMModelDefine.B.SHOW_RESUME_KEYPAD()){
			mDelayHandler.postDelayed(mDelayHandleTask, DELAY_TIME);
		}
	}

	public void showForcedIme() {
		View v = null;
		
		if (mDiaglog == null) {
			v = mActivity.getCurrentFocus();
		} else {
			v = mDiaglog.getCurrentFocus();
		}

		// When nothing has focus the show is skipped; a flag of 0 requests no special show mode.
		if (v != null)
			mInputMethodManager.showSoftInput(v, mInputFlag);
	}
	
	public void showDelayedIme () {
		mDelayHandler.postDelayed(mDelayHandleTask, DELAY_TIME);
	}
	
	public void hideForcedIme() {
		View v = null;
		if (mDiaglog == null) {
			v = mActivity.getCurrentFocus();
		} else {
			v = mDiaglog.getCurrentFocus();
		}

		if (v != null) {
			if (v.getWindowToken() != null) {
				mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}

	private void init() {
		mDelayHandler = new Handler();
		mDelayHandleTask = new Runnable() {
			@Override
			public void run() {
				showForcedIme();
			}
		};
		mInputMethodManager = (InputMethodManager)mActivity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		mInputFlag = 0;
	}

}
