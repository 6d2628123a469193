package com.privenex.polarisoffice4.api.interfaces;

import android.app.Activity;

/**
 * Office Activity의 life cycle event를 전달받기 위한 interface.
 */
public interface IActivityEvent
{
	/**
	 * onCreate() Activity life cycle에서 처리할 event를 callback 합니다.
	 */
	public void onCreate(Activity a);
	
	/**
	 * onResume() Activity life cycle에서 처리할 event를 callback 합니다.
	 */
	public void onResume(Activity a);
	
	/**
	 * onPause() Activity life cycle에서 처리할 event를 callback 합니다.
	 */
	public void onPause(Activity a);
}
