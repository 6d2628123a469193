package com.privenex.polarisoffice4.common;

import com.privenex.common.define.CMR;

/**
 * Phone form of the resize screen: the pad screen's body with the phone layout.
 */
public class ResizeImageActivity extends ResizeImageActivityForPad {

	@Override
	public void setContentView(int layoutResID) {
		// Only the pad layout is swapped for the phone one; any other layout passes through
		// unchanged.
		super.setContentView(layoutResID == CMR.layout.resize_image_pad ? CMR.layout.resize_image : layoutResID);
	}
}
