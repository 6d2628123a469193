/*
 * Preview of a marker stroke: a fixed two-segment curve drawn with a round-capped, anti-aliased
 * stroke paint. MarkerOptionsView changes the stroke width, colour and alpha through the setters,
 * and each setter repaints.
 */
package com.privenex.polarisoffice4.common.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privenex.common.util.Utils;

public class MarkerPreviewImageView extends ImageView {

	private Paint mPaint = null;
	private Path mPath = null;
	
	
	public MarkerPreviewImageView(Context context) {
		super(context);
		
		init();
	}

	public MarkerPreviewImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}

	public MarkerPreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	private void init() {
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(10);
		mPaint.setColor(0xFFE32D0F);
		// The alpha stays at 40 until setTransparency is called, because setColor keeps whatever
		// alpha is already set.
		mPaint.setAlpha(40);
		
		int sx = Utils.dipToPixel(getContext(), 44f);
		int sy = Utils.dipToPixel(getContext(), 26f);
		int mx = Utils.dipToPixel(getContext(), 88f);
		int my = Utils.dipToPixel(getContext(), 0f);
		int ex = Utils.dipToPixel(getContext(), 125f);
		int ey = Utils.dipToPixel(getContext(), 18.67f);
		
		int ex2 = Utils.dipToPixel(getContext(), 162f);
		int ey2 = Utils.dipToPixel(getContext(), 37.33f);
		int mx2 = Utils.dipToPixel(getContext(), 206f);
		int my2 = Utils.dipToPixel(getContext(), 11.33f);
		
		// Two quadratic curves meet at (ex,ey); the second starts again with moveTo at the same
		// point, so together they form one wave in dip coordinates.
		mPath = new Path();
		mPath.moveTo(sx, sy);
		mPath.quadTo(mx, my, ex, ey);
		
		mPath.moveTo(ex, ey);
		mPath.quadTo(ex2, ey2, mx2, my2);		
	}
	
	/**
	 * The thickness is taken as a stroke width in pixels, not dip.
	 */
	public void setThickness(int thickness) {
		mPaint.setStrokeWidth(thickness);
		invalidate();
	}
	
	public void setColor(int color) {
		// Paint.setColor also replaces alpha with the colour's own, so the alpha is saved and put
		// back to keep the pen or highlighter transparency.
		int alpha = mPaint.getAlpha();
		mPaint.setColor(color);
		mPaint.setAlpha(alpha);
		invalidate();
	}
	
	public void setTransparency(int _iTransparency) {
		mPaint.setAlpha(_iTransparency);
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawPath(mPath, mPaint);	

	}

}
