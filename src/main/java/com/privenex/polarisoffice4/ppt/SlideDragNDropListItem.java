/*
 * Holds one slide thumbnail bitmap and a flag saying whether an image is present; the adapter
 * creates placeholders with false and null and fills them later through the setters.
 */
package com.privenex.polarisoffice4.ppt;

import android.graphics.Bitmap;

//slide manager drag list view
public class SlideDragNDropListItem {

	private boolean	mbExistImage = false;
	private Bitmap	mImage = null;

	public SlideDragNDropListItem(boolean bExist, Bitmap image) {
		mbExistImage = bExist;
		mImage = image;
	};
	
	public Bitmap getImage() {
		return mImage;
	}

	public void setImage(Bitmap image) {
		this.mImage = image;
	}

	public boolean getExistImage() {
		return mbExistImage;
	}

	public void setExistImage(boolean bExistImage) {
		this.mbExistImage = bExistImage;
	}

}
