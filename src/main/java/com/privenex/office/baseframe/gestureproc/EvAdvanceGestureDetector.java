/*
 * Turns raw touches on a view into gesture callbacks. onTouch notes the press, then either reports
 * each move as a drag itself or feeds the event to the scale and gesture detectors, whose
 * callbacks forward to the listener, and last reports a release or cancel. A copy of the press is
 * kept so drags and flings have a start event even when the framework gives none. The last touch
 * position is kept for cancel() and the getters. After AdvanceGesturefinalize the listener is null
 * and onTouch returns false at once.
 */
package com.privenex.office.baseframe.gestureproc;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch listener of the document views: Android's GestureDetector and ScaleGestureDetector find
 * the taps, double taps, long presses, drags, flings and pinches, and the listener hears of each,
 * and of every press and release.
 */
public class EvAdvanceGestureDetector implements View.OnTouchListener
{
	/**
	 * The same listener object is handed to the ScaleGestureDetector, so it also receives the
	 * pinch callbacks.
	 */
	public interface OnEvGestureListener extends ScaleGestureDetector.OnScaleGestureListener
	{
		boolean onTouchDown(MotionEvent e);
		boolean onTouchUp(MotionEvent e);
		boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
		boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
		boolean onSingleTapConfirmed(MotionEvent e);
		boolean onDoubleTap(MotionEvent e);
		/** The second tap of a double tap was released. */
		boolean onDoubleTapConfirmed(MotionEvent e);
		void onLongPress(MotionEvent e);
		/**
		 * Reached through EvAdvanceGestureDetectorICS, which passes generic motion on.
		 */
		boolean onGenericMotion(View v, MotionEvent event);
	}

	protected OnEvGestureListener mListener;
	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;

	/** When set, every touch is a drag: no taps, double taps or long presses. */
	private boolean mAlwaysInMoveRegion = false;
	/**
	 * Copy of the last ACTION_DOWN, owned here: it is recycled when the next press replaces it.
	 */
	private MotionEvent mDownEvent;
	private float mLastMotionX, mLastMotionY;

	public EvAdvanceGestureDetector(Context context, View view, OnEvGestureListener listener)
	{
		mListener = listener;
		mScaleDetector = new ScaleGestureDetector(context, listener);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				// Returning true on down is what lets GestureDetector go on to report scrolls,
				// flings and taps for this touch.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// Drags are held back while a pinch is in progress, so two-finger zooming does not
				// also scroll. A null first event falls back to the stored press.
				return !mScaleDetector.isInProgress() && mListener.onTouchDrag(e1 != null ? e1 : mDownEvent, e2, distanceX, distanceY);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				return !mScaleDetector.isInProgress() && mListener.onFling(e1 != null ? e1 : mDownEvent, e2, velocityX, velocityY);
			}

			@Override
			public void onLongPress(MotionEvent e)
			{
				if (mListener != null)
					mListener.onLongPress(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				return mListener != null && mListener.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				return mListener.onDoubleTap(e);
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e)
			{
				// onDoubleTapEvent fires for the down, the moves and the up of the second tap;
				// only its up becomes onDoubleTapConfirmed.
				return e.getActionMasked() == MotionEvent.ACTION_UP && mListener.onDoubleTapConfirmed(e);
			}
		});
	}

	/** Drops the listener; touches that still arrive are not handled. */
	public void AdvanceGesturefinalize()
	{
		mListener = null;
	}

	public void SetAlwaysInMoveRegion(boolean alwaysInMoveRegion)
	{
		mAlwaysInMoveRegion = alwaysInMoveRegion;
	}

	public void setIsLongpressEnabled(boolean enabled)
	{
		mGestureDetector.setIsLongpressEnabled(enabled);
	}

	public float getLastMotionX()
	{
		return mLastMotionX;
	}

	public float getLastMotionY()
	{
		return mLastMotionY;
	}

	/** Ends the gesture in progress: pending taps and long presses are dropped. */
	public void cancel()
	{
		// A cancel event made at the last position makes both detectors drop their pending state.
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, mLastMotionX, mLastMotionY, 0);
		mGestureDetector.onTouchEvent(cancel);
		mScaleDetector.onTouchEvent(cancel);
		cancel.recycle();
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev)
	{
		if (mListener == null)
			return false;

		boolean handled = false;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
		{
			if (mDownEvent != null)
				mDownEvent.recycle();
			mDownEvent = MotionEvent.obtain(ev);
			// The press is reported before the detectors see it, so the listener hears onTouchDown
			// ahead of any gesture from the same event.
			handled = mListener.onTouchDown(ev);
		}

		// In this mode the detectors are bypassed. The distance is the previous position minus the
		// current one, the same sign as onScroll: a finger moving from x 100 to 90 gives distanceX
		// 10.
		if (mAlwaysInMoveRegion)
		{
			if (action == MotionEvent.ACTION_MOVE)
				handled = mListener.onTouchDrag(mDownEvent, ev, mLastMotionX - ev.getX(), mLastMotionY - ev.getY());
		}
		else
		{
			handled |= mScaleDetector.onTouchEvent(ev);
			handled |= mGestureDetector.onTouchEvent(ev);
		}

		// Checked again because a callback above may have finalized the detector.
		if (mListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL))
			handled |= mListener.onTouchUp(ev);

		// Stored after the event is handled, so the next move's drag distance is measured from
		// this event.
		mLastMotionX = ev.getX();
		mLastMotionY = ev.getY();
		return handled;
	}
}
