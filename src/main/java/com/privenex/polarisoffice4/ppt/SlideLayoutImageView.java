/*
 * An ImageView that can paint one shared bitmap, scaled into a fixed rectangle, underneath its
 * normal content, which lets several thumbnails show the same master slide.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SlideLayoutImageView extends ImageView
{
	private Bitmap mMasterImage = null;
	private Rect mImageRect = null;
	
	public SlideLayoutImageView(Context context)
	{
		super(context);
	}
	
	public SlideLayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public SlideLayoutImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public void setMasterImage(Bitmap MasterImage, int left, int top, int width, int height)
	{
		this.mMasterImage = MasterImage;
		// Converts size to edges: left 5, top 4, width 120, height 90 gives the rectangle (5, 4,
		// 125, 94).
		this.mImageRect = new Rect(left, top, left + width, top + height);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(mMasterImage != null)
		{
			// A null source rectangle scales the whole bitmap into mImageRect; it is drawn before
			// super.onDraw, so the view's own drawable appears on top.
			canvas.drawBitmap(mMasterImage, null, mImageRect, null);	
		}
		
		super.onDraw(canvas);
	}
}
