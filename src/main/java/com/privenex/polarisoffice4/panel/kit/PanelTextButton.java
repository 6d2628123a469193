/*
 * Button whose text shadow depends on its pressed state and is set again on every draw.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.privenex.common.define.CMR;

public class PanelTextButton extends Button {
	
	public PanelTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PanelTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PanelTextButton(Context context) {
		super(context);
	}
	/**
	 * Drops the text shadow while pressed before drawing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Resources res = getResources();
		if(isPressed()) {
			setShadowLayer(0, 0, 0, res.getColor(CMR.color.po_panel_text_button_shadow_color));
		} else {
			// When released, the text gets a 0.5 radius shadow with a vertical offset from a
			// resource; when pressed, radius 0 removes it.
			setShadowLayer(0.5f, 0, res.getInteger(CMR.integer.po_shadow_dy_panel_text_button), res.getColor(CMR.color.po_panel_text_button_shadow_color));
		}
		// The shadow is set before super.onDraw so this frame's text is drawn with it.
		super.onDraw(canvas);
	}

}
