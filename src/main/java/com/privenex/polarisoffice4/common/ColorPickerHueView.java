/*
 * A horizontal (portrait) or vertical (landscape) hue strip that the user drags along to pick a
 * hue from 0 up to 360. Init picks the orientation and marker bitmaps, and must run before the
 * first layout, because onSizeChanged reads mPortrait to decide whether the bar length is the
 * width or the height. onSizeChanged then builds one color per pixel along that length, and onDraw
 * paints them as one-pixel lines with a marker at the current hue. Touches turn a position into a
 * hue and report it to the parent activity through onChangeHue; setHue moves the marker from
 * outside without reporting.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.define.CMR;

public class ColorPickerHueView extends View {

	/**
	 * Stays null until Init runs, and onDraw draws nothing while it is null, so the view is blank
	 * before Init.
	 */
	private Paint mPaint;
	/**
	 * One opaque color per pixel along the bar, rebuilt on every size change.
	 */
	private int mHueBarColors[] = null;
	private Rect mHueViewRect = new Rect();
	private Rect mHueBarRect = new Rect();
	/**
	 * Current hue in degrees, from 0 up to but not including 360 when set by touch.
	 */
	private float mHue;
	/**
	 * Marker drawn by onDraw, switched between the pressed and normal bitmaps by touch events.
	 */
	private Bitmap mHuePoint = null;
	private Bitmap mPressPoint = null;
	private Bitmap mNormalPoint = null;
	private boolean mPortrait;

	private ColorPickerActivity mColorPicker = null;

	public ColorPickerHueView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColorPickerHueView(Context context, AttributeSet set) {
		super(context, set);
	}

	public ColorPickerHueView(Context context) {
		super(context);
	}

	public void setHue(float h) {
		mHue = h;
		invalidate();
	}

	public float getH() {
		return mHue;
	}

	public void setParent(ColorPickerActivity cpa) {
		mColorPicker = cpa;

	}

	public void Init() {
		mPaint = new Paint();
		mPaint.setStrokeWidth(1);

		// Landscape gets its own marker bitmaps and a vertical bar; any other orientation counts
		// as portrait.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mPortrait = false;
			mPressPoint = BitmapFactory.decodeResource(getResources(),
					CMR.drawable.colorpicker_hue_point_land_pressed);
			mNormalPoint = BitmapFactory.decodeResource(getResources(),
					CMR.drawable.colorpicker_hue_point_land_normal);
		} else {
			mPortrait = true;
			mPressPoint = BitmapFactory.decodeResource(getResources(),
					CMR.drawable.colorpicker_hue_point_pressed);
			mNormalPoint = BitmapFactory.decodeResource(getResources(),
					CMR.drawable.colorpicker_hue_point_normal);
		}
		mHuePoint = mNormalPoint;
	}

	/**
	 * Splits the bar into six ramps (red to yellow, to green, to cyan, to blue, to magenta, to
	 * red), each of size / 6 entries. Up to five leftover slots are filled with the pure corner
	 * color after each of the first five ramps, so exactly size entries are written. Example: size
	 * 20 gives base_n 3, remain 2 and step 127.5, so the ramps fill 3+1+3+1+3+3+3+3 = 20 slots.
	 */
	private void SetHueBarColors(int size) { // size : color count
		mHueBarColors = new int[size];

		int i, j = 0;
		int base_n = size / 6;
		int remain = size % 6;

		// Spreads the steps so that the last entry of a ramp, at i = base_n - 1, reaches 255.
		float base_step = 255 / (float) (base_n - 1);

		for (i = 0; i < base_n; i++)
			mHueBarColors[j++] = Color.argb(255, 255, (int) (i * base_step), 0);
		if (remain > 0) {
			mHueBarColors[j++] = Color.argb(255, 255, 255, 0);}

		for (i = 0; i < base_n; i++)
			mHueBarColors[j++] = Color.argb(255, 255 - (int) (i * base_step),
					255, 0);
		if (remain > 1)
			mHueBarColors[j++] = Color.argb(255, 0, 255, 0);
		
		for (i = 0; i < base_n; i++)
			mHueBarColors[j++] = Color
					.argb(255, 0, 255, (int) (i * base_step));
		if (remain > 2)
			mHueBarColors[j++] = Color.argb(255, 0, 255, 255);
		
		for (i = 0; i < base_n; i++)
			mHueBarColors[j++] = Color.argb(255, 0, 255 - (int) (i * base_step),
					255);
		if (remain > 3)
			mHueBarColors[j++] = Color.argb(255, 0, 0, 255);
		
		for (i = 0; i < base_n; i++)
			mHueBarColors[j++] = Color
					.argb(255, (int) (i * base_step), 0, 255);
		if (remain > 4)
			mHueBarColors[j++] = Color.argb(255, 255, 0, 255);
		
		for (i = 0; i < base_n; i++)
			mHueBarColors[j++] = Color.argb(255, 255, 0,
					255 - (int) (i * base_step));

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The padded rect is the same in both orientations; only the axis whose length sets the
		// number of colors changes.
		if(mPortrait){
			mHueViewRect.set(getPaddingLeft(), getPaddingTop(), w
					- getPaddingRight(), h - getPaddingBottom());
			mHueBarRect.set(mHueViewRect);
			SetHueBarColors(mHueBarRect.width());
		}else{
			mHueViewRect.set(getPaddingLeft(), getPaddingTop(), w
					- getPaddingRight(), h - getPaddingBottom());
			mHueBarRect.set(mHueViewRect);
			SetHueBarColors(mHueBarRect.height());
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected void onDraw(Canvas canvas) {
		if (mPaint != null) {
			int i;
			if(mPortrait){
				// 12dp offset added across the bar, so the marker sits off-center by this amount.
				int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
				
				for (i = 0; i < mHueBarColors.length; i++) {
					mPaint.setColor(mHueBarColors[i]);
					canvas.drawLine(mHueBarRect.left + i, mHueBarRect.top, mHueBarRect.left + i,
							mHueBarRect.bottom, mPaint);
				}
				int x = mHueBarRect.left
						+ (int) (mHue / 360.0f * mHueBarRect.width());
				canvas.drawBitmap(mHuePoint, x - mHuePoint.getWidth() / 2,
						(mHueViewRect.height() - mHuePoint.getHeight()) / 2+margin, null);
			}else{
				int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
				
				for (i = 0; i < mHueBarColors.length; i++) {
					mPaint.setColor(mHueBarColors[i]);
					canvas.drawLine(mHueBarRect.left, mHueBarRect.top + i, 
							mHueBarRect.right, mHueBarRect.top + i, mPaint);
				}
				int y = mHueBarRect.top
						+ (int) (mHue / 360.0f * mHueBarRect.height());
				// In landscape the marker is centered across the bar width plus the same 12dp
				// offset, and centered on y along it.
				int x = (mHueViewRect.width()-mHuePoint.getWidth()) / 2+margin;
				canvas.drawBitmap(mHuePoint, x,
						y - mHuePoint.getHeight() / 2, null);
				
			}

		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		float oldHue = mHue;
		int x,y;
		if(mPortrait){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Clamps to the last pixel of the bar, right - 1, so the hue stays below 360.
				// Example: width 360 and a touch at left + 400 give x = left + 359 and hue 359.
				x = Math.max((int)event.getX(), mHueBarRect.left);
				x = Math.min(x, mHueBarRect.right-1);
				mHue = (float)(x-mHueBarRect.left)*360f/mHueBarRect.width();
				mHuePoint = mPressPoint;
				break;
			// On release the hue is taken from the final position once more, and the marker goes
			// back to the normal bitmap.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
				mHuePoint = mNormalPoint;
				
				x = Math.max((int)event.getX(), mHueBarRect.left);
				x = Math.min(x, mHueBarRect.right-1);
				mHue = (float)(x-mHueBarRect.left)*360f/mHueBarRect.width();
				mHuePoint = mNormalPoint;
				break;
				
			default:
				mHuePoint = mNormalPoint;
				break;
			
			}
		}else{
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				y = Math.max((int)event.getY(), mHueBarRect.top);
				y = Math.min(y, mHueBarRect.bottom-1);
				mHue = (float)(y-mHueBarRect.top)*360f/mHueBarRect.height();
				mHuePoint = mPressPoint;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
				mHuePoint = mNormalPoint;
				
				y = Math.max((int)event.getY(), mHueBarRect.top);
				y = Math.min(y, mHueBarRect.bottom-1);
				mHue = (float)(y-mHueBarRect.top)*360f/mHueBarRect.height();
				mHuePoint = mNormalPoint;
				
				break;
			default:
				mHuePoint = mNormalPoint;
				break;
			
			}
		}
			
		// The parent is told only when the hue moved by more than 0.1 degree, so repeated events
		// at the same spot send nothing.
		if(Math.abs(oldHue - mHue)>0.1 && mColorPicker != null){	
			mColorPicker.onChangeHue(mHue);
		}
		invalidate();
		
		// Consumes every event so that the following move and up events keep arriving.
		return true;
	}
}
