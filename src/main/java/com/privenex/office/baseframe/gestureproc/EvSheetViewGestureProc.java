/*
 * View-only sheet gestures are built on the view handler. Each touch down hides a shown zoom
 * popup, sends message 2 to the activity and sends a press to the engine. Drags send moves, and
 * touch up sends a release from status 2. A pinch goes from status 2 to 3, scales the zoom by the
 * span ratio and leaves status 5 at its end. The first drag after a pinch then re-presses with
 * extra value 27.
 */
package com.privenex.office.baseframe.gestureproc;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.actionbar.MainActionBar;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.porting.activity.PLActivity;

public class EvSheetViewGestureProc extends EvViewGestureProc {
	private final String LOG_CAT = "EvSheetViewGestureProc";
	/**
	 * Kept so that onTouchDown can check whether the activity has a main action bar.
	 */
	private PLActivity m_activity = null;
	public EvSheetViewGestureProc(PLActivity activity, View view, EvGestureCallback listener) {
		super(activity, view , listener);
		m_activity = activity;
	}

	@Override
	public boolean onTouchDown(MotionEvent e) {
		// The zoom popup is checked only for an EvBaseViewerActivity, and its action bar is used
		// without a null check.
		if(m_activity instanceof EvBaseViewerActivity)
		{
			MainActionBar mab = ((EvBaseViewerActivity)m_activity).getMainActionBar();
			if(mab.mPopupZoom.isShown())
			{
				mab.mPopupZoom.hide();
			}
		}
		
		mCallbackListener.ActivityMsgProc(2, 0, 0, 0, 0, null);
		
		mTouchStatus = 2;
		mEvInterface.IHIDAction(0, (int) e.getX(), (int) e.getY(), 0);
		return true;
	}
	
	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {		
		// Every drag except the first one after a pinch sends a move, whatever the status.
		if(mTouchStatus == 5){
			mTouchStatus = 2;
			mEvInterface.IHIDAction(0, (int) e2.getX(), (int) e2.getY(), 27);
		} else {
			mEvInterface.IHIDAction(1, (int)e2.getX(),(int)e2.getY(), 0);
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchUp(MotionEvent e) {
		// Only status 2 releases and resets to 0, so after a pinch status 5 stays until the next
		// drag or touch down.
		if(mTouchStatus == 2){
			mEvInterface.IHIDAction(2, (int)e.getX(), (int)e.getY(), 0);
			mTouchStatus = 0;
		}
		
		return true;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		boolean Ret = false;
		// A pinch starts only from status 2 and records the focus, span and current zoom as its
		// baseline.
		if(mTouchStatus == 2){
			mMultiTouchPreCenter.set(detector.getFocusX(), detector.getFocusY());
			mMultiTouchBeginSpace = mMultiTouchPreSpace = detector.getCurrentSpan();
			mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
			mTouchStatus = 3;		
			Ret = true;
		}
		return Ret;
	}	
		
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if(mTouchStatus == 3){
			// The baseline is reset and the zoom committed with mode 2, then status 5 lets the
			// next drag re-press.
			mMultiTouchBeginSpace = mMultiTouchPreSpace = 1;
			mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
			mGyroTiltCurrentValue = 0;

			mTouchStatus = 2;
			mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
			mTouchStatus = 5;	
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		boolean Ret = false;
		if(mTouchStatus == 3){
			float CurrentSpace = detector.getCurrentSpan();
			
			// Spans of 10 px or less are ignored but still consumed. Example: baseline zoom 120,
			// span 100 to 50 gives 60, clamped to [nMinZoom, nMaxZoom].
			if (CurrentSpace > 10) {
				PointF CurrentCenter = new PointF(detector.getFocusX(), detector.getFocusY());
				
				int nScale = (int) (mMultiTouchBeginScale * (CurrentSpace / mMultiTouchBeginSpace));
				nScale   = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);
				if(getConfigInfo().nZoomRatio != nScale){
					mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1,
										  0, 1, (int) CurrentCenter.x, (int) CurrentCenter.y);
				}

				CMLog.d(LOG_CAT, "onScale nScale = " + nScale);
				mMultiTouchPreSpace = CurrentSpace;
				mGyroTiltCurrentValue = 0;
			}
			Ret = true;
		}
		return Ret;
	}
	
	@Override
	protected int getPageInfoType(int nCallBackID) {
		// Callback IDs 14 and 16 to 19 return 2, and all others return 0.
		int nRet = 0;
		switch(nCallBackID) {
		case 14:
		case 16:
		case 17:
		case 18:
		case 19:
			nRet = 2;
			break;
		}
		return nRet;
	}
}
