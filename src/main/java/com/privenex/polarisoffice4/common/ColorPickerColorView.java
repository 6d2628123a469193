package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swatch of the colour being picked; unlike ColorView it redraws as soon as the colour is set.
 */
public class ColorPickerColorView extends ColorView {

	public ColorPickerColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setColor(int aColor) {
		super.setColor(aColor);
		// Without this, the swatch would keep showing the old colour until something else redraws
		// it.
		invalidate();
	}
}
