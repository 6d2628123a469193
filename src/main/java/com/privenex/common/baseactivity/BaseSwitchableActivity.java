package com.privenex.common.baseactivity;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

/**
 * Base screen that works on the open document: gives its subclass the engine interface.
 */
public class BaseSwitchableActivity extends BaseActivity {
	protected EvInterface mEvInterface = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so a subclass has it once its own super call returns.
		mEvInterface = EvInterface.getInterface();
	}
}
