/*
 * A saturation/value square for one hue: saturation grows from left to right and value falls from
 * top to bottom. The gradient is rendered into an off-screen bitmap whenever the hue or the size
 * changes, and onDraw copies that bitmap and places a marker at mTouchPoint. Touches are clamped
 * into the square and turned into S and V, which are reported to the parent activity through
 * onChangeSV. setHSV moves the marker from outside without reporting.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.define.CMR;

public class ColorPickerMainView extends View implements
		GestureDetector.OnGestureListener {

	private Paint mPaint;
	private Point mTouchPoint = new Point();
	/**
	 * Full-value colors of the current hue at 256 saturation steps; they are the top row of each
	 * column.
	 */
	private int mMainColors[] = new int[256];
	private Rect mMainViewBgRect = new Rect();
	private Rect mMainViewRect = new Rect();
	private Canvas mMainViewCanvas = null;
	/**
	 * Off-screen render of the square, replaced on every size change; mMainViewCanvas draws into
	 * it.
	 */
	private Bitmap mMainViewBitmap = null;
	private Bitmap mPressPoint = null;
	private Bitmap mNormalPoint = null;
	private Bitmap mPoint = null;
	private float mH;
	private float mS;
	private float mV;

	private ColorPickerActivity mColorPicker = null;

	private GestureDetector mGestureDetector = null;

	public ColorPickerMainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColorPickerMainView(Context context, AttributeSet set) {
		super(context, set);
	}

	public ColorPickerMainView(Context context) {
		super(context);
	}

	public void setHSV(float h, float s, float v) {
		// mH is assigned before the redraw, since DrawMainView checks mH to skip drawing.
		boolean hueChanged = h != mH;

		mH = h;
		if (hueChanged)
			UpdateMainColors(h);
		mS = s;
		mV = v;
		// Maps S to x and V to y, with y inverted. Example: a 200 px tall square and v 0.75 give
		// top + 50.
		mTouchPoint.x = (int) (mMainViewRect.left + mMainViewRect.width() * s);
		mTouchPoint.y = (int) (mMainViewRect.top + mMainViewRect.height() - mMainViewRect.height() * v);

		invalidate();
	}

	public void setParent(ColorPickerActivity cpa) {
		mColorPicker = cpa;

	}

	public float getS() {
		return mS;
	}

	public float getV() {
		return mV;
	}

	public void Init() {
		mGestureDetector = new GestureDetector(this);

		mPaint = new Paint();

		mPressPoint = BitmapFactory.decodeResource(getResources(),
				CMR.drawable.colorpicker_point_pressed);
		mNormalPoint = BitmapFactory.decodeResource(getResources(),
				CMR.drawable.colorpicker_point_normal);
		mPoint = mNormalPoint;

		// -1 means no hue yet, and DrawMainView renders nothing until setHSV supplies a real one.
		mH = -1f;
	}

	public void UpdateMainColors(float h) {
		float hsv[] = new float[3];
		hsv[0] = h;
		hsv[2] = 1.0f;

		int i;
		for (i = 0; i < 256; i++) {
			hsv[1] = i / 255.0f;
			// Saturation i/255 at full value, so column 0 is white and column 255 is the pure hue.
			mMainColors[i] = Color.HSVToColor(hsv);
		}
		DrawMainView();
	}

	private void DrawMainView() {
		if (mH == -1)
			return;
		if (mMainViewCanvas == null || mPaint == null)
			return;
		int i;
		// Each of the 256 columns gets a stroke this wide, so together they cover the width.
		// Example: width 511 gives a 2 px step.
		float x_stepsize = (float) (mMainViewRect.width() + 1) / 256;
		int colors[] = { 0x00000000, 0 };

		mPaint.setStrokeWidth(x_stepsize);

		Shader shader;
		for (i = 0; i < 256; i++) {
			colors[0] = mMainColors[i];
			colors[1] = 0xff000000;
			// Vertical gradient from the column's color at the top to opaque black at the bottom,
			// which is the value axis.
			shader = new LinearGradient(0f, 0f, 0f, mMainViewRect.height(),
					colors, null, Shader.TileMode.REPEAT);
			mPaint.setShader(shader);
			mMainViewCanvas.drawLine(i * x_stepsize, 0, i * x_stepsize,
					mMainViewRect.height(), mPaint);

		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mMainViewBgRect.set(getPaddingLeft(), getPaddingTop(), w
				- getPaddingRight(), h - getPaddingBottom());
		mMainViewRect.set(mMainViewBgRect);

		mMainViewBitmap = Bitmap.createBitmap(mMainViewRect.width(),
				mMainViewRect.height(), Bitmap.Config.ARGB_8888);
		mMainViewCanvas = new Canvas(mMainViewBitmap);

		// Repaints into the new bitmap when a hue is already known.
		DrawMainView();

		if (mH != -1) {
			// Puts the marker back at the stored S and V inside the new rect; the hue is
			// unchanged, so the colors are not recomputed here.
			setHSV(mH, mS, mV);
		}

		super.onSizeChanged(w, h, oldw, oldh);

	}

	protected void onDraw(Canvas canvas) {
		if (mMainViewBitmap != null) {
			canvas.drawBitmap(mMainViewBitmap, mMainViewRect.left,
					mMainViewRect.top, null);

			if (mPoint != null) {
				// The marker is drawn only when the point lies within 2 px of the square; a point
				// on the right edge is pulled in to right - 1.
				Rect t = new Rect(mMainViewRect.left - 2, mMainViewRect.top - 2,
						mMainViewRect.right + 2, mMainViewRect.bottom + 2);
				if (t.contains(mTouchPoint.x, mTouchPoint.y)) {
					if (mTouchPoint.x >= mMainViewRect.right)
						mTouchPoint.x = mMainViewRect.right - 1;
					canvas.drawBitmap(mPoint, mTouchPoint.x - mPoint.getWidth()
							/ 2, mTouchPoint.y - mPoint.getHeight() / 2, null);
				}
			}

		}

	}

	/**
	 * Handles every touch itself instead of going through onTouchEvent, and always returns true.
	 * Each event is clamped into the square and turned into S and V before the marker bitmap is
	 * chosen.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		float x, y;

		x = event.getX();
		y = event.getY();
		mTouchPoint.set((int) x, (int) y);

		float oldS = mS;
		float oldV = mV;

		if (x < mMainViewRect.left)
			mTouchPoint.x = mMainViewRect.left;
		if (x >= mMainViewRect.right)
			mTouchPoint.x = mMainViewRect.right - 1;
		if (y < mMainViewRect.top)
			mTouchPoint.y = mMainViewRect.top;
		if (y >= mMainViewRect.bottom)
			mTouchPoint.y = mMainViewRect.bottom - 1;

		mS = (float) (mTouchPoint.x - mMainViewRect.left)
				/ mMainViewRect.width();
		// Example: height 200 and a clamped y at top + 50 give V = 1 - 0.25 = 0.75.
		mV = 1.0f - (float) (mTouchPoint.y - mMainViewRect.top)
				/ mMainViewRect.height();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:

			mPoint = mPressPoint;
			break;
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mPoint = mNormalPoint;
			break;
		}
		invalidate();

		// The detector is fed each event, but every listener method here either returns false or
		// does nothing.
		mGestureDetector.onTouchEvent(event);

		// The parent hears only changes larger than 0.001 in S or V.
		if (Math.abs(oldS - mS) > 0.001f || Math.abs(oldV - mV) > 0.001f) {
			if (mColorPicker != null)
				mColorPicker.onChangeSV(mS, mV);
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
