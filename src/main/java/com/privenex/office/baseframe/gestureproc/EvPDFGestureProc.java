/*
 * Turns touch, pinch, arrow-key and mouse-wheel input on a PDF view into calls on the engine
 * interface and messages to the activity's callback. A touch down checks the object under the
 * finger, sends a press and looks up any hyperlink there. Drags and the touch up send moves and a
 * release while mTouchStatus is 2. A pinch moves the status from 2 to 3 and sets the zoom from the
 * ratio of finger spans. Ending the pinch commits that zoom and leaves status 5, so the next drag
 * starts a fresh press. Object points reported by the engine go to mEvObjectProc, and object type
 * 3 opens the popup menu.
 */
package com.privenex.office.baseframe.gestureproc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.PopupMenuWindow;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.porting.activity.PLActivity;

public class EvPDFGestureProc extends EvBaseGestureProc {
	private final String LOG_CAT = "EvPDFGestureProc";
	/**
	 * Set to true by onTouchDown when the engine reports a hyperlink (bUse == 1) under the touch
	 * point; nothing in this class clears it.
	 */
	private boolean mHyperLinkMode = false;
	protected CaretTask mCaretTask;
	protected EvObjectProc mEvObjectProc;
	/**
	 * Set by onDoubleTap and cleared on touch up; while it is true, onTouchDrag sends no move
	 * actions.
	 */
	private boolean isSelect = false;
	private EvBaseViewerActivity mActivity;
	private View.OnKeyListener onKeyListener;
	/**
	 * Step in pixels for arrow-key and mouse-wheel scrolling; getOffset fixes it at 80.
	 */
	private int mOffset;

	public EvPDFGestureProc(PLActivity activity, View view, EvGestureCallback listener) {
		super(activity, view, listener);

		// Only a key-down on mView, while mView has focus, scrolls: left/right shift x by mOffset
		// and up/down shift y, e.g. DPAD_UP gives (0, -80). Any other key or action returns false,
		// so it stays unhandled.
		onKeyListener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_keyEvent) {
				boolean bReturn = false;

				boolean bAction = false;
				boolean bFocusedView = false;
				if (a_keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					bAction = true;
				}

				if (mView.isFocused()) {
					if (mView.equals(a_view)) {
						bFocusedView = true;
					}
				}

				if (bAction && bFocusedView) {
					switch (a_keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						mEvInterface.IScroll(6, 40, -mOffset, 0, 0);
						bReturn = true;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						mEvInterface.IScroll(6, 40, mOffset, 0, 0);
						bReturn = true;
						break;
					case KeyEvent.KEYCODE_DPAD_UP:
						mEvInterface.IScroll(6, 40, 0, -mOffset, 0);
						bReturn = true;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						mEvInterface.IScroll(6, 40, 0, mOffset, 0);
						bReturn = true;
						break;
					}
				}

				return bReturn;
			}
		};

		mAdvGestureDetector.setIsLongpressEnabled(true);
		CMLog.d(LOG_CAT, "EvEditGestureProc(EvGestureCallback listener, View view)");
		// mEvObjectProc must exist before the PopupMenuWindow is built, because it is passed to
		// it; both casts require the activity to be an EvBaseViewerActivity.
		mCaretTask = new CaretTask(listener);
		mEvObjectProc = new EvObjectProc(view, listener);
		mPopupMenu = new PopupMenuWindow((EvBaseViewerActivity)activity, view, mEvObjectProc);
		mActivity = (EvBaseViewerActivity) activity;
		mEvObjectProc.setDocType(mActivity.getDocType());

		mOffset = getOffset();

		// The key listener is installed only after mOffset is set, so an early key press cannot
		// scroll by 0.
		view.setOnKeyListener(onKeyListener);
	}

	@Override
	public void Gesturefinalize() {
		mEvObjectProc.EvObjectProcfinalize();
		mCaretTask.CaretTaskfinalize();

		mEvObjectProc = null;
		mCaretTask = null;

		if (mPopupMenu != null) {
			mPopupMenu.PopupMenuFinalize();
		}

		super.Gesturefinalize();
	}

	@Override
	public boolean onTouchDown(MotionEvent e) {
		super.onTouchDown(e);
		// Status 2 marks an active single-finger touch, which onTouchUp, onTouchDrag and
		// onScaleBegin check for.
		mTouchStatus = 2;

		int h = mEvObjectProc.checkObjectPoint((int) e.getX(), (int) e.getY(), Boolean.valueOf(true));

		if (h != 1)
			mEvObjectProc.checkObjectPoint((int) e.getX(), (int) e.getY(), true);
		mEvInterface.IHIDAction(0, (int) e.getX(), (int) e.getY(), 1);
		// The hyperlink lookup uses the same integer point as the press that was just sent.
		EV.HYPERLINK_INFO hli = mEvInterface.IGetHyperLinkInfoEx((int) e.getX(), (int) e.getY());
		if (hli.bUse == 1)
			mHyperLinkMode = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Resets the status to 2 and returns false, leaving the fling unhandled here.
		mTouchStatus = 2;
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent e) {
		// In action mode the touch up only hides the IME and stops the caret timer; mTouchStatus
		// and isSelect are left as they are.
		if (mActionMode != 0) {
			onShowIme(false);
			mCaretTask.TimerOff();
		} else {
			// A release is sent only from status 2, not after a pinch (3 or 5) or a double tap
			// (6).
			if (mTouchStatus == 2) {
				mEvObjectProc.checkObjectPoint((int) e.getX(), (int) e.getY(), false);
				mEvInterface.IHIDAction(2, (int) e.getX(), (int) e.getY(), 2);
			}

			isSelect = false;
			mTouchStatus = 0;
		}
		return true;
	}

	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		CMLog.d(LOG_CAT, "onTouchDrag mTouchState = " + mTouchStatus);
		// Status 5 is left by onScaleEnd, so the first drag after a pinch restarts a press at the
		// drag point instead of sending a move.
		if (mTouchStatus == 5) {
			mTouchStatus = 2;

			int h = mEvObjectProc.checkObjectPoint((int) e2.getX(), (int) e2.getY(), Boolean.valueOf(true));
			if (h != 1) {
				mEvObjectProc.checkObjectPoint((int) e2.getX(), (int) e2.getY(), true);
				mEvInterface.IHIDAction(0, (int) e2.getX(), (int) e2.getY(), 0);
			}
		} else if (!isSelect && mTouchStatus == 2) {
			mEvInterface.IHIDAction(1, (int) e2.getX(), (int) e2.getY(), 1);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		boolean Ret = false;
		// A pinch starts only from status 2; the focus, span and current zoom are saved as the
		// baseline that onScale scales from.
		if (mTouchStatus == 2) {
			mMultiTouchPreCenter.set(detector.getFocusX(), detector.getFocusY());
			mMultiTouchBeginSpace = mMultiTouchPreSpace = detector.getCurrentSpan();
			mTouchStatus = 3;
			mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
			Ret = true;
		}
		return Ret;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (mTouchStatus == 3) {
			// The spans are reset to 1 so that stale pinch values do not remain in the shared
			// fields.
			mMultiTouchBeginSpace = mMultiTouchPreSpace = 1;
			mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
			mGyroTiltCurrentValue = 0;

			mTouchStatus = 2;
			// The current zoom is committed with mode 2; then status 5 makes the next drag
			// re-press instead of move.
			mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
			mTouchStatus = 5;
		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		boolean Ret = false;
		if (mTouchStatus == 3) {
			float CurrentSpace = detector.getCurrentSpan();

			// Spans of 15 px or less change nothing but are still consumed, because Ret is set to
			// true below.
			if (CurrentSpace > 15) {
				PointF CurrentCenter = new PointF(detector.getFocusX(), detector.getFocusY());

				// Example: baseline zoom 100, baseline span 200, current span 300 gives 100 * 1.5
				// = 150, which is then clamped to [nMinZoom, nMaxZoom] and sent, centred on the
				// pinch focus, only if it differs from the current zoom.
				int nScale = (int) (mMultiTouchBeginScale * (CurrentSpace / mMultiTouchBeginSpace));
				nScale = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);
				if (getConfigInfo().nZoomRatio != nScale) {
					mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1, 0, 1, (int) CurrentCenter.x,
							(int) CurrentCenter.y);
				}
				CMLog.d(LOG_CAT, "nScale = " + nScale + "getConfigInfo().nZoomRatio = " + getConfigInfo().nZoomRatio);
				mMultiTouchPreSpace = CurrentSpace;
				mGyroTiltCurrentValue = 0;
			}
			Ret = true;
		}
		return Ret;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		CMLog.d(LOG_CAT, "onDoubleTap");
		CMLog.d("EvEditGestureProc", " mEvObjectProc.GetObjCtrlType() = " + mEvObjectProc.getObjectType());
		CMLog.d("EvEditGestureProc", " mEvObjectProc.GetObjInfo () x: " + mEvObjectProc.getObjectInfo().clipEndPoint.x + " y: " + mEvObjectProc.getObjectInfo().clipEndPoint.y);
		CMLog.d("EvEditGestureProc", " mEvObjectProc.GetObjInfo () x: " + mEvObjectProc.getObjectInfo().editEndPoint.x + " y: " + mEvObjectProc.getObjectInfo().editEndPoint.y);
		
		// The PDF viewer is told of the double tap before the action-mode check, so it hears of it
		// in both branches.
		if(mActivity instanceof PDFViewerActivity){
			((PDFViewerActivity) mActivity).setDoubleTab();
		}

		if (mActionMode != 0) {
			onShowIme(false);
			mCaretTask.TimerOff();
			return true;
		} else {
			// Outside action mode the tap point goes to the engine as action 3, and status 6 plus
			// isSelect block drags and the release until the next touch up; false is returned.
			mEvInterface.IHIDAction(3, (int) e.getX(), (int) e.getY(), 0);
			mTouchStatus = 6;
			isSelect = true;
		}

		return false;
	}

	@Override
	public int GetObjCtrlType() {
		return mEvObjectProc.getObjectType();
	}

	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY objinfo) {
		mEvObjectProc.setObjectInfo(objinfo);

		// Type 3 shows the popup menu only when the action bar's inline popup exists and is not
		// showing; in a PDFViewerActivity, type 3 also continues the dictionary search either way.
		if (mEvObjectProc.getObjectType() == 3) {
			if (mActivity.getMainActionBar().mInlinePopupMenu != null	&& !mActivity.getMainActionBar().mInlinePopupMenu.isShowing()) {
				mPopupMenu.show();
			}
		}
		if (mEvObjectProc.getObjectType() == 3 && mActivity instanceof PDFViewerActivity){
			((PDFViewerActivity)mActivity).runDictionarySearchContinue();
		}

	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		// The confirmed double tap is consumed with no action, and the long press below does
		// nothing even though it is enabled.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	protected void getScrollBarRect(RectF hor, RectF ver) {
		// The scroll-bar rectangles are built from the engine's current editor scroll position and
		// document size.
		EV.SCROLLINFO_EDITOR info = mEvInterface.IGetScrollInfo_Editor();
		getScrollBarRect(hor, ver, info.nCurPosX, info.nCurPosY, info.nWidth, info.nHeight);
	}

	@Override
	public void onDraw(Canvas canvas, Bitmap content) {
		// The object proc draws onto the canvas before the base class draws.
		mEvObjectProc.drawObjectProc(canvas);
		super.onDraw(canvas, content);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		EV.HYPERLINK_INFO hli = mEvInterface.IGetHyperLinkInfoEx((int) e.getX(), (int) e.getY());
		boolean bHyperLinkMode = false;

		// A hyperlink counts only when bUse is 1 and the link string is non-null and non-empty; it
		// is sent to the activity as message 6, and any other tap is sent as message 7 with its
		// coordinates.
		if (hli.bUse == 1 && hli.szHyperLink != null && hli.szHyperLink.length() > 0)
			bHyperLinkMode = true;

		if (bHyperLinkMode) {
			CMLog.d(LOG_CAT, "hyperlinkInfo.szHyperLink = " + hli.szHyperLink);
			CMLog.d(LOG_CAT, "hyperlinkInfo.szHyperText = " + hli.szHyperText);
			mCallbackListener.ActivityMsgProc(6, 0, 0, 0, 0, hli.szHyperLink);
		} else {
			mCallbackListener.ActivityMsgProc(7, (int)e.getX(), (int)e.getY(), 0, 0, null);
		}

		return true;
	}

	private int getOffset() {
		float fValue = 80.0F;
		// Always 80, since Math.round(80.0F) is 80.
		return Math.round(fValue);
	}

	/** Scrolls the view vertically on mouse wheel events. */
	@Override
	public boolean onGenericMotion(View view, MotionEvent event) {
		boolean result = false;
		final float vscroll;

		switch (event.getAction()) {
			case MotionEvent.ACTION_SCROLL:
				vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
				// A negative wheel value scrolls by +mOffset on y, and a positive one by -mOffset.
				// A value of zero, or any other action, returns false.
				if (vscroll < 0) {
					// down
					mEvInterface.IScroll(6, 80, 0, mOffset, 0);
					result = true;
				} else if (vscroll > 0) {
					// up
					mEvInterface.IScroll(6, 80, 0, -mOffset, 0);
					result = true;
				}
				break;
		}
		return result;
	}
}
