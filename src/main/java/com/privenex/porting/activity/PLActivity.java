/*
 * Activity base class that logs each lifecycle step through CMLog. For create, pause and resume it
 * also passes the activity to the SDK's activity-event listener held by InterfaceManager. Its
 * directory getters return PLFile wrappers, so subclasses get the porting file type.
 */
package com.privenex.porting.activity;

import android.app.Activity;
import android.os.Bundle;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.file.PLFile;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Base activity that hands out PL file folders and forwards lifecycle events to the SDK listener
 * when one is registered.
 */
public class PLActivity extends Activity
{
	/**
	 * Builds a new PLFile from the platform cache folder's absolute path on each call, and the
	 * covariant return lets callers use it as a PLFile without a cast.
	 */
	@Override
    public PLFile getCacheDir()
	{
        return new PLFile(super.getCacheDir().getAbsolutePath());
    }
	@Override
    public PLFile getFilesDir()
	{
    	return new PLFile(super.getFilesDir().getAbsolutePath());
    }

	@Override
    public FileOutputStream openFileOutput( String name, int mode ) throws FileNotFoundException
    {
    	// The platform's stream is a plain FileOutputStream, which keeps the mode (append, private).
    	return super.openFileOutput(name, mode);
    }


	/** Activity super class **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The platform method runs before logging and forwarding, so the listener gets an activity
		// whose base setup is already done.
		super.onCreate(savedInstanceState);

		CMLog.sdk( this.getClass().getName() + " onCreate" );
		// The listener is optional, and when mIActivityEvent is null the event is only logged.
		if(InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null)
			InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onCreate(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		CMLog.sdk( this.getClass().getName() + " onPause" );
		if(InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null)
			InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		CMLog.sdk( this.getClass().getName() + " onResume" );
		if(InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null)
			InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onResume(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		CMLog.sdk( this.getClass().getName()  + " onRestoreInstanceState" );
	};

	/**
	 * Start, stop, destroy and the state save and restore are only logged and are not passed to
	 * the listener.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		CMLog.sdk( this.getClass().getName()  + " onStart" );
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		CMLog.sdk( this.getClass().getName()  + " onSaveInstanceState" );
	}

	@Override
	protected void onStop() {
		super.onStop();

		CMLog.sdk( this.getClass().getName() + " onStop" );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		CMLog.sdk( this.getClass().getName()  + " onDestroy" );
	}


}
