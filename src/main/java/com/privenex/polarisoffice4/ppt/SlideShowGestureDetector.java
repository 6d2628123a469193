/*
 * Turns raw touch events into down, move, up, fling, confirmed single-tap and double-tap callbacks
 * on a listener. Each gesture keeps a copy of its down event, and the previous gesture's up event
 * is kept for double-tap matching. A TAP message is delayed by the double-tap timeout; a second
 * down event that arrives before it fires and lies close enough becomes a double tap. Movement
 * past the touch slop cancels the tap, and an up event after such movement computes a velocity and
 * reports a fling. One VelocityTracker is obtained per gesture and released on up or cancel.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SlideShowGestureDetector implements View.OnTouchListener
{
	/** The listener that is used to notify when gestures occur. */
    private SlideShowGestureDetectorListener mListener;

	/** Used for detecting fling. */
    private VelocityTracker mVelocityTracker;

    /** True while the touch has not left the tap slop region. */
    private boolean mAlwaysInTapRegion;
    
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /**
	 * Message object for the handler to use.
	 */
    private static final int TAP = 1;

	/**
	 * Compared with the squared distance from the down point, so 400 is a radius of 20 pixels;
	 * moving past it during the first tap rules out a double tap.
	 */
	private int mBiggerTouchSlopSquare = 400;
	private boolean mIsDoubleTapping;
	/**
	 * Still holds the previous gesture's value when the next down event checks for a double tap,
	 * because it is reset only after that check.
	 */
	private boolean mAlwaysInBiggerTapRegion;
	private int mTouchSlopSquare;
	private int mDoubleTapSlopSquare;
	private MotionEvent mPreviousUpEvent;
	private MotionEvent mCurrentDownEvent;
	private int mMaximumFlingVelocity;
	private float mLastMotionY;
	private float mLastMotionX;

	private boolean mStillDown;

	/**
	 * When true, every down event starts outside both tap regions, so each move goes straight to
	 * onTouchMove, no double tap is ever recognised, and each up event takes the fling path.
	 */
	private boolean mAlwaysInMoveRegion = false;

	private boolean mIsDoubleTappingEnabled = true;
	
	private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown)
	{
		
        // The first tap must have stayed within the bigger region; then the second down must come
        // within the timeout and lie inside the double-tap slop.
        if (!mAlwaysInBiggerTapRegion || !mIsDoubleTappingEnabled) 
        {
            return false;
        }
        else if (secondDown.getEventTime() - firstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT)
        {
            // Coordinates are cut to ints before subtracting; with a slop of 100 (square 10000),
            // downs at (200, 300) and (260, 370) give 3600 + 4900 = 8500, which counts as a double
            // tap.
            int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
            int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
            return (deltaX * deltaX + deltaY * deltaY < mDoubleTapSlopSquare);
        }
        else
        {
        	return false;
        }
    }

	/**
	 * The handler that is used to send messages when a tap occurs.
	 */
	private Handler mHandler = new Handler() 
	{
	    @Override
	    public void handleMessage(Message msg) 
	    {
	        switch (msg.what) 
	        {
	            
	            case TAP:
	                // If the user's finger is still down, do not count it as a tap
	                if ( ( mListener != null ) && !mStillDown) 
	                {
	                    mListener.onSingleTapConfirmed(mCurrentDownEvent);
	                }
	                break;

	            default:
	                // Only TAP is ever posted, so any other message code throws.
	                throw new RuntimeException("Unknown message " + msg);
	        }
	    }
	};



	public  SlideShowGestureDetector(Context context, SlideShowGestureDetectorListener listener, boolean isDoubleTapEnabled) 
	{
        if (listener == null) 
        {
            throw new NullPointerException("EvAdvanceGestureDetector must not be null");
        }

		mListener = listener;
		mIsDoubleTappingEnabled = isDoubleTapEnabled;
   
		ViewConfiguration configuration = ViewConfiguration.get(context);
		int touchSlop = configuration.getScaledTouchSlop();
		int doubleTapSlop = configuration.getScaledDoubleTapSlop();
		// Slops are kept squared so that distance checks need no square root.
		mTouchSlopSquare = touchSlop * touchSlop;
		mDoubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
		// Used as the cap in computeCurrentVelocity, which keeps fling speeds within the platform
		// maximum.
		mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}
	
	public void GestureDetectorFinalize()
	{
		// After this, a pending TAP fires without a callback.
		mListener = null;
	}
	
	public void SetAlwaysInMoveRegion(boolean AlwaysInMoveRegion)
	{
		mAlwaysInMoveRegion = AlwaysInMoveRegion;
	}
		
	@Override
	public boolean onTouch(View v, MotionEvent ev) 
	{
		final int action = ev.getAction();
		float y = ev.getY();
		float x = ev.getX();
		boolean handled = false;
		// Obtained lazily because ACTION_UP and cancel release it, and the next event starts a
		// fresh tracker.
		if (mVelocityTracker == null) 
		{
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		
		
		// Masking strips the pointer index, so secondary-finger events are recognised and ignored.
		switch (action & MotionEvent.ACTION_MASK) 
		{
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_DOWN:
				// A pending TAP means the previous tap is still waiting for confirmation; removing
				// it ensures that tap is never reported as a single tap.
				boolean hadTapMessage = mHandler.hasMessages(TAP);
				if (hadTapMessage) 
				{
					mHandler.removeMessages(TAP);
				}
				if ((mCurrentDownEvent != null) && (mPreviousUpEvent != null) && hadTapMessage && isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, ev) ) 
				{
					// This is a second tap
					mIsDoubleTapping = true;
					// Give a callback with the first tap of the double-tap
					handled |= mListener.onDoubleTap(mCurrentDownEvent);
				} 
				else 
				{
					// This is a first tap
					mHandler.sendEmptyMessageDelayed(TAP, DOUBLE_TAP_TIMEOUT);
				}
				mLastMotionX = x;
				mLastMotionY = y;
	    	    // The old copy is recycled before a new one is obtained, so only one down event is
	    	    // held at a time.
	    	    if (mCurrentDownEvent != null) 
	    	    {
	    	        mCurrentDownEvent.recycle();
	    	    }
	    	    mCurrentDownEvent = MotionEvent.obtain(ev);
	    	    if (mAlwaysInMoveRegion)
				{
					mAlwaysInTapRegion = false;
					mAlwaysInBiggerTapRegion = false;
				}
				else
				{
					mAlwaysInTapRegion = true;
					mAlwaysInBiggerTapRegion = true;
				}
				mStillDown = true;
				
				handled |= mListener.onTouchDown(ev);
				break;

			case MotionEvent.ACTION_MOVE:
	    	    // Deltas are last position minus current, so moving the finger left or up gives
	    	    // positive values.
	    	    float scrollX = mLastMotionX - x;
	    	    float scrollY = mLastMotionY - y;
	    	    // During a double tap the last position is never updated, so each move reports the
	    	    // total distance from the down point.
	    	    if (mIsDoubleTapping) 
	    	    {
	    	        // Give the move events of the double-tap
	    	    	handled |= mListener.onTouchMove(mCurrentDownEvent, ev, scrollX, scrollY);
	    	        
	    	    } 
	    	    else if ( mAlwaysInTapRegion ) 
	    	    {
					
		    	    
	        	    final int deltaX = (int) (x - mCurrentDownEvent.getX());
	        	    final int deltaY = (int) (y - mCurrentDownEvent.getY());
	        	    int distance = (deltaX * deltaX) + (deltaY * deltaY);
	        	    // Until the slop is crossed, no move is reported; the first reported move then
	        	    // carries the whole distance travelled so far, and the TAP is cancelled.
	        	    if (distance > mTouchSlopSquare) 
	        	    {
	        	    	handled = mListener.onTouchMove(mCurrentDownEvent, ev, scrollX, scrollY);
	        	        mLastMotionX = x;
	        	        mLastMotionY = y;
	        	        mAlwaysInTapRegion = false;
	        	        mHandler.removeMessages(TAP);
	        	    }
					
	        	    if (distance > mBiggerTouchSlopSquare) 
	        	    {
	        	        mAlwaysInBiggerTapRegion = false;
	        	    }
	        	    
	    	    } 
	    	    else 
	    	    {
	            	// Outside the tap region each move reports only the distance since the
	            	// previous move.
	            	handled = mListener.onTouchMove(mCurrentDownEvent, ev, scrollX, scrollY);
	    	        mHandler.removeMessages(TAP);
	    	        mLastMotionX = x;
	    	        mLastMotionY = y;
	    	    }
	    	    break;
	    	    
			case MotionEvent.ACTION_UP:
	    	    mStillDown = false;
	    	    // A copy is taken because the listener may change the original event.
	    	    MotionEvent currentUpEvent = MotionEvent.obtain(ev);
	    	    if (mIsDoubleTapping) 
	    	    {
					handled = mListener.onTouchUp(ev);
	            	handled |= mListener.onDoubleTapConfirmed(ev);
	    	    } 
	    	    else if (mAlwaysInTapRegion) 
	    	    {
	    	    	handled = mListener.onTouchUp(ev);
	    	    } 
	    	    else 
	    	    {
	    	    	// A fling must travel the minimum tap distance
	    	        final VelocityTracker velocityTracker = mVelocityTracker;
	    	        // A units value of 1000 gives velocities in pixels per second.
	    	        velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
	    	        final float velocityY = velocityTracker.getYVelocity();
	    	        final float velocityX = velocityTracker.getXVelocity();
	    	        // The return value of onFling is ignored; only onTouchUp decides what is
	    	        // returned.
	    	        mListener.onFling(mCurrentDownEvent, ev, velocityX, velocityY);
	    	        handled = mListener.onTouchUp(ev);
	    	    }
	    	    if (mPreviousUpEvent != null) 
	    	    {
	    	        mPreviousUpEvent.recycle();
	    	    }
	    	    // Hold the event we obtained above - listeners may have changed the original.
	    	    mPreviousUpEvent = currentUpEvent;
	    	    mVelocityTracker.recycle();
	    	    mVelocityTracker = null;
	    	    // Reset here so the next gesture starts as a possible first tap.
	    	    mIsDoubleTapping = false;
	    	    break;
			case MotionEvent.ACTION_CANCEL:
				cancel();
				break;
		}
		return handled;
	}
	
	
    /**
     * Cancels taps, double taps, etc.
     */
	public void cancel() 
	{
	     // Clears all tap state, so the next down event cannot pair with an earlier tap and no
	     // pending tap is confirmed.
	     mHandler.removeMessages(TAP);
	     mVelocityTracker.recycle();
	     mVelocityTracker = null;
	     mIsDoubleTapping = false;
	     mStillDown = false;
	     mAlwaysInTapRegion = false;
	     mAlwaysInBiggerTapRegion = false;
	}

    /**
     * Every method returns whether the event was used, and onTouch passes that on to the view
     * system.
     */
    public interface SlideShowGestureDetectorListener
    {
    	boolean onTouchDown(MotionEvent e);
		
		/**
		 * e1 is the gesture's stored down event; distances follow the sign rule of onTouch (last
		 * position minus current).
		 */
		boolean onTouchMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
		
		boolean onTouchUp(MotionEvent e);
		
		boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
		
		boolean onSingleTapConfirmed(MotionEvent e);
		
		boolean onDoubleTapConfirmed(MotionEvent e);
		
		boolean onDoubleTap(MotionEvent e);
    }

}
