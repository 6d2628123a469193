/*
 * Button that redraws its text shadow on every draw to match its pressed state.
 */
package com.privenex.polarisoffice4.common.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.privenex.common.define.CMR;

/**
 * Button whose text shadow is dropped while pressed.
 */
public class MarkerColorPickerButton  extends Button {

	public MarkerColorPickerButton(Context context) {
		super(context);
	}

	public MarkerColorPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarkerColorPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The shadow is set before super.onDraw so this same frame uses it; otherwise the shadow
		// has radius 1, x offset 0, and a y offset and colour read from resources.
		if( isPressed() )
			setShadowLayer(0, 0, 0, 0);
		else
			setShadowLayer(1, 0, getResources().getInteger(CMR.integer.po_shadow_dy_market_color_picker_button), getResources().getColor(CMR.color.po_market_color_picker_button_shdow_color));
		
		super.onDraw(canvas);
		
	}

}
