package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * Image button at the right of a list row. It does not show the pressed state that the row passes
 * down to its children when the row itself is pressed; only a press on the button shows.
 */
public class ListImgRightButton extends ImageButton {

	public ListImgRightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setPressed(boolean pressed) {
		// A press passed down from a pressed row is ignored. Unpressing always goes through, so
		// the button never stays pressed.
		if (pressed && getParent() instanceof View && ((View) getParent()).isPressed())
			return;
		super.setPressed(pressed);
	}
}
