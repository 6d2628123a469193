/*
 * Layout inside a PopupZoomWindow that makes the window run Zoom2Pos once after each size change.
 * onSizeChanged collapses the parent's mPosControl and mUpSlide to 1 pixel high and raises
 * mFirstSizeChange. The next drawChild call with a child of positive height then calls Zoom2Pos
 * and clears the flag. setParent must be called first; without it, size changes do nothing extra.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PopupZoomLayout extends LinearLayout {

	PopupZoomWindow mParent = null;
	boolean mFirstSizeChange = false;
	
	public PopupZoomLayout(Context context) {
		super(context);
	}
	
	public PopupZoomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	if ( mParent != null ) {
    		LinearLayout.LayoutParams Param = new LayoutParams(LayoutParams.WRAP_CONTENT, 1);
    		mParent.mPosControl.setLayoutParams(Param);
    		
    		LinearLayout.LayoutParams ParamUpSlide = new LayoutParams(LayoutParams.WRAP_CONTENT, 1);
    		mParent.mUpSlide.setLayoutParams(ParamUpSlide);
    		
    		mFirstSizeChange = true;
    	}
    	
    	super.onSizeChanged(w, h, oldw, oldh);
    }

	public void setParent(PopupZoomWindow popupZoomWindow) {
		mParent = popupZoomWindow;
		
	}
	
	protected boolean drawChild (Canvas canvas, View child, long drawingTime) {
		if ( mFirstSizeChange ) {
			// Waits until a child has real height, so Zoom2Pos runs after layout has produced
			// sizes. Later draws skip the call until the next size change.
			if ( mParent != null && child.getHeight() > 0 ) {
				mParent.Zoom2Pos();
				mFirstSizeChange = false;
			}
		}
		
		return super.drawChild (canvas, child, drawingTime);
	}
}
