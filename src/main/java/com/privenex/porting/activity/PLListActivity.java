/*
 * ListActivity counterpart of PLActivity that passes create, pause and resume to the SDK
 * activity-event listener after the platform method runs, without logging.
 */
package com.privenex.porting.activity;

import android.app.ListActivity;
import android.os.Bundle;

import com.privenex.polarisoffice4.InterfaceManager;

public class PLListActivity extends ListActivity
{

	/** Activity super class **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This step is skipped when no listener is set in the SDK interface.
		if(InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null)
			InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onCreate(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null)
			InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(InterfaceManager.getInstance().getSdkInterface().mIActivityEvent != null)
			InterfaceManager.getInstance().getSdkInterface().mIActivityEvent.onResume(this);
	}


}
