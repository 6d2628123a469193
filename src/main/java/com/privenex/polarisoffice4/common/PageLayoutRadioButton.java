/*
 * Radio button that switches its text shadow between two offsets and colours defined in resources.
 * The choice depends on whether the button is pressed or checked, and the shadow is reapplied on
 * every draw before the normal RadioButton drawing runs.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.privenex.common.define.CMR;

public class PageLayoutRadioButton extends RadioButton {


	public PageLayoutRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PageLayoutRadioButton(Context context) {
		super(context);
	}

	public PageLayoutRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected void onDraw (Canvas canvas) {	
		// Shadow radius 0.5 and horizontal offset 0 are fixed; only the vertical offset and the
		// colour come from resources.
		if (isPressed() || isChecked())
			setShadowLayer (0.5f, 0, this.getResources().getInteger(CMR.integer.po_shadow_dy_page_layout_radio_button_pressed),
							this.getResources().getColor(CMR.color.po_page_layout_radio_button_pressed_shadow_color));
		else
			setShadowLayer (0.5f, 0, this.getResources().getInteger(CMR.integer.po_shadow_dy_page_layout_radio_button_unpressed),
							this.getResources().getColor(CMR.color.po_page_layout_radio_button_unpressed_shadow_color));
		
		// This runs after setShadowLayer, so the current frame already uses the new shadow.
		super.onDraw (canvas);
	}
}
