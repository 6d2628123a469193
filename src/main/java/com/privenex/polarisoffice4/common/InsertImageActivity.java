package com.privenex.polarisoffice4.common;

import com.privenex.common.define.CMR;

/**
 * Phone form of the image picker: the pad screen's body with the phone layout.
 */
public class InsertImageActivity extends InsertImageActivityForPad {

	/**
	 * Only the layout differs; picking and returning the result come from the pad screen.
	 */
	@Override
	protected int getLayoutId() {
		return CMR.layout.insert_image;
	}
}
