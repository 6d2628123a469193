/*
 * Turns touch gestures on the slide view into slide-show actions: the constructor installs a
 * SlideShowGestureDetector as the view's touch listener, and that detector calls back into the
 * methods here. One gesture-mode field, shared by every callback, decides whether a down, move or
 * up is passed on. Where an event goes depends on the mode set by setSlideShowMode: the pointer
 * draw view, the engine's HID or pen calls, or slide play and the hyperlink popup. Gesturefinalize
 * comes last; it detaches the listener and drops the references.
 */
package com.privenex.polarisoffice4.ppt;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class SlideShowGestureProc implements SlideShowGestureDetector.SlideShowGestureDetectorListener, E.EV_HID_ACTION, E.EV_SLIDESHOW_PLAY_TYPE
{
	/**
	 * Values for mGestureMode, which records what gesture the current touch belongs to.
	 */
	public class GestureMode
	{
		public static final int GESTURE_NONE				= 0;
		public static final int GESTURE_SINGLE_TAP	= 1;
		public static final int GESTURE_FLING			= 2;
		public static final int GESTURE_DOUBLE_TAP	= 3;
	};
	
	private final String LOG_CAT = "SlideShowGestureProc";
	
	private SlideShowGestureDetector	 mGestureDetector				= null;
	private SlideShowGestureProcListener mListener							= null;
	private View										mSlideImage						= null;
	private SlidePointerDrawView			mPointerDraw					= null;
	private SlideShowPopupMenuWindow		mPopup							= null ;
	private EvInterface							mEvInterface					= null;
	
	private int										mSlideShowMode					= 0;
	private int										mGestureMode					= 0;
	
	/**
	 * Reused buffers for historical pen points; a move fills at most 99 entries.
	 */
	private int[]									mPenDragX						= new int[256];
	private int[]									mPenDragY						= new int[256];
	
	public interface SlideShowGestureProcListener
	{
		public void onDoubleTapConfirmed();
	}
	
	/**
	 * Touches reach this object from construction on, because the detector is registered on
	 * slideImage here; slideImage must be non-null.
	 */
	SlideShowGestureProc(PLActivity activity, SlideShowGestureProcListener listener, View slideImage, SlidePointerDrawView pointerDraw)
	{
		mEvInterface 		= EvInterface.getInterface();
		mGestureDetector 	= new SlideShowGestureDetector(activity, this, false);
		mListener 		= listener;
		mSlideImage 		= slideImage;
		mPointerDraw 		= pointerDraw;
		mSlideImage.setOnTouchListener(mGestureDetector);
		mPopup 			= new SlideShowPopupMenuWindow(activity, slideImage);
	}
	
	/**
	 * Unhooks the touch listener after finalizing the detector so the view stops feeding it; this
	 * relies on mSlideImage still being set.
	 */
	public void Gesturefinalize()
	{
		if (mGestureDetector != null)
			mGestureDetector.GestureDetectorFinalize();
		
		if (mPopup != null)
			mPopup.PopupMenuFinalize();
		
		mEvInterface 	= null;
		mGestureDetector = null;
		mListener 		= null;
		mSlideImage.setOnTouchListener(null);
		mSlideImage		= null;
		mPointerDraw 	= null;
	}
	
	public void cancelGesture()
	{
		if (mGestureDetector != null)
			mGestureDetector.cancel();
	}
	
	public void setSlideShowMode(int slideShowMode)
	{
		mSlideShowMode = slideShowMode;
		// mGestureDetector is dereferenced without a null check, so this must come before
		// Gesturefinalize.
		if (mSlideShowMode == 4)
			mGestureDetector.SetAlwaysInMoveRegion(true);
		else
			mGestureDetector.SetAlwaysInMoveRegion(false);
	}
	
	@Override
	public boolean onTouchDown(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onTouchDown");
		
		// A down starts a forwarded sequence only from NONE or FLING; during a tap or double tap
		// it is ignored, so the matching move and up are not forwarded either.
		if (mGestureMode == GestureMode.GESTURE_NONE || mGestureMode == GestureMode.GESTURE_FLING) {
			mGestureMode = GestureMode.GESTURE_SINGLE_TAP;
			if (mSlideShowMode == 2 ) {				
				mPointerDraw.onTouch(e);
			} else if (mSlideShowMode == 4 || mSlideShowMode == 6) {
				mEvInterface.IHIDAction(0, (int)e.getX(), (int)e.getY(), 0);
			}
		}
		
		return true;
	}

	
	@Override
	public boolean onTouchUp(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onTouchUp");
		
		// Closes only a sequence opened by onTouchDown, sending HID action 2 in modes 4 and 6
		// after the action 0 sent on down.
		if (mGestureMode == GestureMode.GESTURE_SINGLE_TAP ) {
			if (mSlideShowMode == 2  ) {
				mPointerDraw.onTouch(e);
			} else if (mSlideShowMode == 4 || mSlideShowMode == 6) {
				mEvInterface.IHIDAction(2, (int)e.getX(), (int)e.getY(), 0);
			}
		}
		
		// A fling state is kept here; the next touch down or single tap resets it.
		if (mGestureMode != GestureMode.GESTURE_FLING) {
			mGestureMode = GestureMode.GESTURE_NONE;
		}
		
		return true;
	}

	
	@Override
	public boolean onTouchMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		CMLog.d(LOG_CAT, "onTouchMove");
		
		if (mGestureMode == GestureMode.GESTURE_SINGLE_TAP) {
			if (mSlideShowMode == 2) {
				mPointerDraw.onTouch(e2);
			} else if (mSlideShowMode == 4) {
				// Samples batched between move callbacks. For 1 to 99 samples all are copied and
				// sent at once, e.g. 5 samples give a count of 5. With none, or 100 or more, only
				// the current point is sent with a count of 1.
				int N = e2.getHistorySize(); // History size. 
				if (0 < N && N < 100) {
					for (int j = 0; j < N; j++) {
						mPenDragX[j] = (int)e2.getHistoricalX(j);
						mPenDragY[j] = (int)e2.getHistoricalY(j);
					}
					
					mEvInterface.ISetPenPosition(mPenDragX, mPenDragY, N);
				} else if (N == 0) {
					mPenDragX[0] = (int)e2.getX();
					mPenDragY[0] = (int)e2.getY();

					mEvInterface.ISetPenPosition(mPenDragX, mPenDragY, 1);
				} else {
					mPenDragX[0] = (int)e2.getX();
					mPenDragY[0] = (int)e2.getY();

					mEvInterface.ISetPenPosition(mPenDragX, mPenDragY, 1);
				}
			} else if (mSlideShowMode == 6) {
				mEvInterface.IHIDAction(1, (int)e2.getX(), (int)e2.getY(), 0);
			}
		}
		
		return true;
	}

	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onSingleTapConfirmed");
		
		// A tap ending a fling does nothing but clear the mode.
		if (mGestureMode != GestureMode.GESTURE_FLING) {
			if( mSlideShowMode == 1 && mGestureMode != GestureMode.GESTURE_FLING)
			{
				EV.HYPERLINK_INFO srHyperLinkInfo =  mEvInterface.IGetHyperLinkInfoEx( (int)e.getX(), (int)e.getY());
				// A tap on a hyperlink shows the popup at the tap point and returns before the
				// mode reset; otherwise mode 1 sends play code 2.
				if (srHyperLinkInfo != null && srHyperLinkInfo.bUse == 1)
				{
					mPopup.setPosition((int)e.getX(), (int)e.getY());
					mPopup.setHyperlink(srHyperLinkInfo);
					mPopup.show();
					return false;
				}
				
				mEvInterface.ISlideShowPlay(2);
			}
		}
		
		mGestureMode = GestureMode.GESTURE_NONE;
		return false;
	}

	
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onDoubleTap");
		// onTouchDown ignores further downs until onTouchUp or onSingleTapConfirmed clears this
		// mode.
		mGestureMode = GestureMode.GESTURE_DOUBLE_TAP;
		return false;
	}

	
	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onDoubleTapConfirmed");
		// mListener is nulled by Gesturefinalize, so this callback must not arrive after it.
		mListener.onDoubleTapConfirmed();
		return false;
	}

	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		CMLog.d(LOG_CAT, "onFling");
		
		// Only a mostly horizontal fling changes the slide.
		if( mSlideShowMode == 1 && Math.abs(velocityX) > Math.abs(velocityY))
		{
			// Example: velocityX -900 against velocityY 300 passes the check and, being negative,
			// sends code 2. The FLING mode set here keeps onTouchUp and onSingleTapConfirmed from
			// acting on the same gesture.
			mGestureMode = GestureMode.GESTURE_FLING;
			if(velocityX > 0)
			{
				mEvInterface.ISlideShowPlay(1);
			}
			else
			{
				mEvInterface.ISlideShowPlay(2);
			}
		}
		
		return true;
	}
}
