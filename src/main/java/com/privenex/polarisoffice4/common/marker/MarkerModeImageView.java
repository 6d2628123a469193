/*
 * Image view that can paint a thin coloured bar over its image, as an indicator of the current
 * marker colour. init sets a default fill colour and places the bar in dip units; onSizeChanged
 * moves the bar into the centre when the view is not square. setColor and setMarker change the
 * colour and whether the bar is drawn, but neither calls invalidate.
 */
package com.privenex.polarisoffice4.common.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privenex.common.util.Utils;

public class MarkerModeImageView extends ImageView {

	private Paint mPaint = null;
	private Rect mColorRect = null;
	
	/**
	 * When false, onDraw paints only the image and no colour bar.
	 */
	private boolean mbMarker = true;
	
	public MarkerModeImageView(Context context) {
		super(context);
		
		init();
	}

	public MarkerModeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public MarkerModeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	private void init() {
		// Marker Mode Color (0xFFE32D0F)
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0xFFE32D0F);

		mColorRect = new Rect();
		mColorRect.set(	Utils.dipToPixel(getContext(), 6f),
					Utils.dipToPixel(getContext(), 29.33f),
					Utils.dipToPixel(getContext(), 32f),
					Utils.dipToPixel(getContext(), 30.67f));		
	}
	
	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// A square view keeps the position from init; otherwise the bar is rebuilt and shifted to
		// centre a 36dip area, e.g. w=100px, h=36px at density 1 gives ix=32, iy=0.
		if(mColorRect != null && w != h ) {
			int iMin = Utils.dipToPixel(getContext(), 36f);
			int ix = Math.round((w-iMin)/2.0f);
			int iy = Math.round((h-iMin)/2.0f);
			
			mColorRect.set(	Utils.dipToPixel(getContext(), 6f),
						Utils.dipToPixel(getContext(), 29.33f),
						Utils.dipToPixel(getContext(), 32f),
						Utils.dipToPixel(getContext(), 30.67f));

			mColorRect.offset(ix, iy);
		}
	}
	
	public void setMarker(boolean _bMarker) {
		mbMarker = _bMarker;
	}
	
	public void setColor(int color) {
		mPaint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(mbMarker) {
			canvas.drawRect(mColorRect, mPaint);
		}
	}
	
}
