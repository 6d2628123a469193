/*
 * Gives the slide show a drawing surface and a bitmap to render into. getBitmap keeps one bitmap
 * and creates a new one only when the requested size changes. drawAllContents copies that bitmap
 * onto the surface. surfaceChanged tracks the surface size: the first size after creation is
 * reported as onSurfaceCreated, while a later, different size also goes to the engine through
 * IChangeScreen. The stored size is shared state that surfaceDestroyed resets.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.office.evengine.EvInterface;

/**
 * Surface the slide show is drawn on. The engine renders into the bitmap from getBitmap and
 * drawAllContents posts it; the first size of a new surface goes to onSurfaceCreated, a later
 * size change is passed to the engine and to onSurfaceChanged.
 */
public class SlideShowSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * onSurfaceChanged receives the height from before the change together with the new one.
	 */
	public interface SlideShowSurfaceViewListener {
		void onSurfaceCreated(int width, int height);
		void onSurfaceChanged(int oldHeight, int newHeight);
	}

	private EvInterface mEvInterface = null;
	private SlideShowSurfaceViewListener mListener = null;
	private Bitmap mBitmap = null;
	/**
	 * A size of zero by zero means no size has been reported since the surface was created or
	 * destroyed.
	 */
	private int mWidth = 0;
	private int mHeight = 0;

	public SlideShowSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setEvInterface(EvInterface a_evInterface) { mEvInterface = a_evInterface; }
	public void setSlideShowSurfaceViewListener(SlideShowSurfaceViewListener l) { mListener = l; }

	/**
	 * A bitmap of the same size is reused. For another size the old bitmap is recycled, so a
	 * caller must not keep drawing into a bitmap from an earlier call. Asking for getBitmap(0,
	 * 600) recycles the current bitmap and returns null.
	 */
	public Bitmap getBitmap(int w, int h) {
		if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
			if (mBitmap != null)
				mBitmap.recycle();
			mBitmap = (w > 0 && h > 0) ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : null;
		}
		return mBitmap;
	}

	public void drawAllContents() {
		SurfaceHolder holder = getHolder();
		synchronized (holder) {
			Canvas canvas = holder.lockCanvas();
			// lockCanvas returns null when the surface cannot be drawn on yet, and nothing is
			// drawn then.
			if (canvas == null)
				return;
			// Black fills any part of the surface the bitmap does not cover, and the whole surface
			// when there is no bitmap.
			canvas.drawColor(Color.BLACK);
			if (mBitmap != null)
				canvas.drawBitmap(mBitmap, 0, 0, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The first size of a new surface is only recorded and reported; it is not passed to the
		// engine.
		if (mWidth == 0 && mHeight == 0) {
			mWidth = width;
			mHeight = height;
			if (mListener != null)
				mListener.onSurfaceCreated(width, height);
		} else if (mWidth != width || mHeight != height) {
			// The old height is saved before the fields are overwritten, so the listener gets both
			// values.
			int nOldHeight = mHeight;
			mWidth = width;
			mHeight = height;
			if (mEvInterface != null)
				mEvInterface.IChangeScreen(1, width, height);
			if (mListener != null)
				mListener.onSurfaceChanged(nOldHeight, height);
		}
		// Redraws on every call, including when the size has not changed.
		drawAllContents();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the size makes the next surface's first size count as a creation again.
		mWidth = mHeight = 0;
	}
}
