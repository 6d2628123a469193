/*
 * A color swatch: a black fill over the whole view with the chosen color drawn inset by one pixel,
 * which leaves a 1 px black border.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

class ColorView extends View {

	int mColor = Color.WHITE;
	/**
	 * Set by onSizeChanged, and onDraw reads it, so drawing assumes that a layout has already
	 * happened.
	 */
	Rect mClientRc = null;	
	
	public ColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ColorView(Context context, AttributeSet set) {
		super(context, set);		
	}

	public ColorView(Context context) {
		super(context);
	}
	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if ( mClientRc == null ) {
			mClientRc = new Rect();
		}		
		mClientRc.set(0, 0, w, h);
		
	}

	
	/**
	 * Only stores the color; it appears on the next draw.
	 */
	public void setColor(int aColor) {
		mColor = aColor;
	}
	
	public int getColor() {
		return mColor;
	}

	
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		Rect rect = new Rect();
		
		rect.set(mClientRc.left+1, mClientRc.top+1, mClientRc.right-1, mClientRc.bottom-1);
		
		// outline
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(mClientRc, paint);
		
		// inner rect
		paint.setColor(mColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rect, paint);
	}
	
}
