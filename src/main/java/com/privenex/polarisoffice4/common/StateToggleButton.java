/*
 * A check box that reports one of four state codes: 0 or 1 (unchecked or checked) while it has
 * only been set from code, and 10 or 11 once a touch on it has been released. SetState moves
 * between these codes. onDraw paints an optional bitmap resource centered over the standard
 * drawing.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class StateToggleButton extends CheckBox {
	
	/**
	 * Chooses the 0/1 range in GetState; it is cleared by a touch release or by SetState with 10
	 * or 11.
	 */
	protected boolean mInit	= true;
	private int mBtnDrawableID = -1;
	
	public StateToggleButton(Context context) {
		super(context);
	}
	
	public StateToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StateToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void SetButtonImg(int btnID)
	{
		mBtnDrawableID = btnID;
	}
	
	public int GetState()
	{
		if(mInit)
			return isChecked() ? 1 : 0;
		else
			return isChecked() ? 11 : 10;
	}
	
	public void SetState(int state)
	{
		// Codes other than the four listed, and the current code, change nothing. For example,
		// SetState(11) on an untouched, unchecked box clears mInit and checks it.
		if(state != GetState())
		{
			switch(state)
			{
				case 0: mInit = true; setChecked(false); break;
				case 1: mInit = true; setChecked(true);	break;
				case 10: mInit = false; setChecked(false); break;			
				case 11: mInit = false; setChecked(true); break;
			}
		}
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap img = null;
		// The bitmap is decoded from resources on every draw, and -1 means no image.
		if(mBtnDrawableID != -1)
			img = BitmapFactory.decodeResource(getContext().getResources(), mBtnDrawableID);
			
		if(img != null)
		{
			Paint paint = new Paint();
			int nLeft = 0, nTop = 0;
			
			paint.setAntiAlias(true);
			int nHeight = getHeight();
			int nWidth = getWidth();
			
			int nImgHeight = img.getHeight();
			int nImgWidth = img.getWidth();
		
			// A 40-pixel-wide image in a 100-pixel-wide view starts at x = 30.
			nLeft = (nWidth - nImgWidth)/2;
			nTop = (nHeight - nImgHeight)/2;
			canvas.drawBitmap(img, nLeft, nTop, paint);
		}
	}
	
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		super.dispatchSetPressed(pressed);
	}
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}
	
	@Override
	protected boolean verifyDrawable(Drawable who) {
		return false;
	}
	
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
    	return super.onCreateDrawableState(extraSpace);
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Cleared before the touch is dispatched, so the state after a tap is reported as 10 or
		// 11.
		if(event.getAction() == MotionEvent.ACTION_UP)
			mInit =  false;
		
		return super.dispatchTouchEvent(event);
	}

}
