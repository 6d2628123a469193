/*
 * Draws one colour swatch: a rectangle filled with the swatch colour, centred in the view, with a
 * state bitmap drawn over it. initResource must run first, because it loads the three bitmaps and
 * the fill paint; until then onDraw returns without drawing anything. onSizeChanged keeps
 * mBgImageRect equal to the whole view, and onDraw derives the centred icon rectangle from it on
 * first use. Touch events and setSelected only change state and ask for a repaint, and onDraw then
 * picks which bitmap to draw.
 */
package com.privenex.polarisoffice4.common.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privenex.common.define.CMR;

	public class MarkerColorImageView extends ImageView {

	private Paint mPaint = null;
	
	private BitmapDrawable mIcon = null;
	private BitmapDrawable mBgSelect = null;
	private BitmapDrawable mBgPress = null;
	
	private Rect mIconImageRect = null;
	private Rect mBgImageRect = null;
	
	private int mColor = 0x0;
	private boolean mbPress = false;

	public MarkerColorImageView(Context context) {
		super(context);
	}

	public MarkerColorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarkerColorImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Keeps the colour both in the paint and in mColor, so getColor returns the exact value passed
	 * here, which callers use to match swatches by colour.
	 */
	public void initResource(int color) {
		mIcon = (BitmapDrawable) getResources().getDrawable(CMR.drawable.slide_color_veiw);
		mBgSelect = (BitmapDrawable) getResources().getDrawable(CMR.drawable.slide_color_veiw_selected);
		mBgPress = (BitmapDrawable) getResources().getDrawable(CMR.drawable.slide_color_veiw_pressed);
		
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(color);
		
		mColor = color;
	}
	
	public int getColor() {
		return mColor;
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The repaint is posted as a message, so invalidate runs later on the thread that created
		// mHandler, not inside this call.
		mHandler.sendEmptyMessage(UPDATE_STATE);
	}

	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if(mBgImageRect == null)
			mBgImageRect = new Rect();
		
		mBgImageRect.set(0, 0, w, h);
		// mIconImageRect is null until the first onDraw creates it, so this only recentres an
		// existing rect; for example w=h=60 with a 40x40 bitmap gives (10,10,50,50).
		if(mIconImageRect != null) {
			Bitmap bitmap = mIcon.getBitmap();
			mIconImageRect.set((w - bitmap.getWidth())/2,
							   (h - bitmap.getHeight())/2,
							   (bitmap.getWidth()+w)/2,
							   (bitmap.getHeight()+h)/2);			
		}
	}
	public static final int UPDATE_STATE = 0x1;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case UPDATE_STATE:
				invalidate();
				break;
			}
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mbPress = true;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mbPress = false;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// Relies on mBgImageRect from onSizeChanged; leaving the view bounds clears the
			// pressed look, and moving back in does not set it again.
			if(!mBgImageRect.contains((int)event.getX(), (int)event.getY())) {
				mbPress = false;
				invalidate();
			}
			break;			
		}
		
		// The superclass still gets every event, so click handling and listeners work alongside
		// the press tracking above.
		handled = super.onTouchEvent(event);
		
		return handled;
	}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean handled = false;	
	
	handled = super.onKeyDown(keyCode, event);
	
	return handled;
}
	
	@Override
	protected void onDraw(Canvas canvas) {		
		if(mIcon == null || mBgSelect == null || mBgPress == null)
			return;
		
		// The centred rect is built only once, from the background size at the first draw; later
		// resizes go through onSizeChanged instead.
		if(mIconImageRect == null) {
			if(mBgImageRect != null) {				
				Bitmap bitmap = mIcon.getBitmap();	
	            mIconImageRect = new Rect();
	            mIconImageRect.set(  (mBgImageRect.width()-bitmap.getWidth())/2,
	            					 (mBgImageRect.height()-bitmap.getHeight())/2,
	            					 (mBgImageRect.width()+bitmap.getWidth())/2,
	            					 (mBgImageRect.height()+bitmap.getHeight())/2);
			}
		}
		
		// The colour fill is drawn first so the state bitmap below is painted over it.
		canvas.drawRect(mIconImageRect, mPaint);
		
		// Selected wins over pressed or focused, which wins over the plain icon.
		if(isSelected()) {
        	canvas.drawBitmap(mBgSelect.getBitmap(), mBgImageRect, mBgImageRect, null);
		}
		else if(mbPress || isFocused()) {
        	canvas.drawBitmap(mBgPress.getBitmap(), mBgImageRect, mBgImageRect, null);
		 
		}
		else {
          	canvas.drawBitmap(mIcon.getBitmap(), mIconImageRect.left, mIconImageRect.top, null);			
		}
		
	}

}
