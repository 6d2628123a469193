/*
 * Draws a filled color swatch with a one-pixel border. onSizeChanged stores the view bounds in
 * mClientRc, and onDraw reads them to build an inset fill rectangle. When the transparency lies in
 * 0..255, the color is drawn with that alpha, plus a text label. Otherwise the outline color fills
 * the whole bounds and the color is drawn inset over it.
 */
package com.privenex.polarisprint.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.common.util.Utils;

class ColorView extends View {

	/* 채워질 색상 */
	int		mColor			= 0xFFFFFFFF;
	int		mTextColor		= 0xFF000000;
	/**
	 * Starts as 0xFFFFFFFF, which is -1 as an int, so onDraw takes the outline branch until
	 * setTransparency sets a value from 0 to 255.
	 */
	int		mTransparency	= 0xFFFFFFFF;
	int		outLineColor	= 0xFFFFFFFF;
	String	mText			= "";
	Rect	mClientRc		= null;

	public ColorView(Context context) {
		super(context);
	}
	
	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (null == mClientRc)
		{
			mClientRc = new Rect();
		}
		
		mClientRc.set(0, 0, w, h);
	}
	
	public void setColor(int aColor)
	{
		mColor = aColor;
	}
	
	public void setText(String aText)
	{
		mText = aText;
		invalidate();
	}
	
	public void setTextColor(int color)
	{
		mTextColor = color;
	}
	
	public int getColor()
	{
		return mColor;
	}
	
	public void setOutLineColor(int color)
	{
		outLineColor = color;
	}

	/** 0x00 ~ 0xFF, 숫자가 낮을수록 투명. */
	public void setTransparency(int aTransparency)
	{
		mTransparency = aTransparency;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		Rect fillRect = new Rect();
		
		// Inset by one pixel per side: a 40x40 view gives (1,1)-(39,39), leaving the ring that the
		// outline color shows through.
		fillRect.set(mClientRc.left+1, mClientRc.top+1, mClientRc.right-1, mClientRc.bottom-1);
		
		if (0<=mTransparency && 255 >= mTransparency)
		{
			paint.setColor(mColor);
			paint.setAlpha(mTransparency);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(fillRect, paint);
			
			paint.setColor(mTextColor);
			paint.setTextSize(Utils.dipToPx(getContext(), 17.5f));
			canvas.drawText(mText, (fillRect.centerX()/2) - Utils.dipToPx(getContext(), 6.0f),
								   fillRect.centerY() + Utils.dipToPx(getContext(), 7.0f), 
								   paint);
		}
		else
		{
			paint.setColor(outLineColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(mClientRc, paint);
			
			paint.setColor(mColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(fillRect, paint);
		}
		
	}
}
