/*
 * Turns touch, pinch, key, mouse-wheel and IME text events from an editor view into calls on the
 * document engine, and keeps the caret, object handles, soft keyboard and popup menu in step with
 * the engine. The touch callbacks share mTouchStatus: it is set to 1 on touch down, 2 once a drag
 * or pinch starts, 3 while a pinch zooms, 5 after a pinch, 6 after a double tap and 7 after an
 * object takes a long press, and it goes back to 0 on release. Object hit-testing, handle drawing
 * and object gestures go to EvObjectProc, and caret blinking and drawing go to CaretTask. IME
 * edits arrive in onTextChanged, which compares them with the remembered composing text and flags,
 * and sends them through insertString and deleteString. updateCaretPos then reports the selection
 * back to the InputMethodManager.
 */
package com.privenex.office.baseframe.gestureproc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.baseframe.EvInputConnection;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.PopupMenuWindow;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;

import java.util.GregorianCalendar;

/*
 * EvEditGestureProc Class
 *All cases input from motionevent are defined in EvEditGestureProc
 */
public class EvEditGestureProc extends EvBaseGestureProc implements E.EV_PARAGRAPH_MASK
{
	private final String LOG_CAT = "EvEditGestureProc";
	private EvBaseViewerActivity mActivity;
	protected EvObjectProc mEvObjectProc = null;		//!< A pointer to ObjectProc
	int index = 0;
	/**
	 * Caret offset inside the IME editable as last seen. deleteString uses it to work out how far
	 * to step right before deleting, and updateCaretPos and onUpdateSelection refresh it.
	 */
	int mSavedCaretPos = 0;								//!<A variable to save caret pos
	/**
	 * Set by onTextChanged and cleared by sendEmptyCommit. When true, the next committed or
	 * composing change replaces the engine's pending composition instead of deleting committed
	 * text.
	 */
	protected boolean mbPrevComposing = false;			//!<Does previous character combination or not(protected)
	/**
	 * Set together with mbPrevComposing by onTextChanged, but cleared only by finishComposingText.
	 * A commit with nothing removed then sends an empty synchronizing insert instead of inserting
	 * the text a second time.
	 */
	protected boolean mbPrevComposingOrg = false;		//!<Does real previous text combination or not(protected)
	protected CaretTask mCaretTask = null;				//!<A task for caret treatment
 
	/**
	 * Composing text last sent to the engine. Its length gives the composing position in
	 * onTextChanged, and sendEmptyCommit only sends a commit while it is non-empty.
	 */
	protected String mPrevText = null;					//!<Save text

	/*!< A variable for flick move*/
	protected boolean mIsFastMove = false;				//!<Does pointer move quickly
	/**
	 * Armed on a touch down inside the selected object. The first drag uses it to measure speed
	 * once, then clears it.
	 */
	protected boolean mIsFastMoveFlag = false;			//!<Does pointer move quickly(flag)
	/**
	 * Touch-down position. It is the base for the flick distance on release and for the replayed
	 * press when a fast move is detected.
	 */
	protected Point mFastMovePoint = new Point();		//!<Save point for flick move
	public boolean mIsMultiSelectionMode = false;			//!< Does multi selected or not

	/**
	 * Buffers for historical pen points. A drag copies at most 99 points into them, so 256 entries
	 * always suffice.
	 */
	private int [] mPenDragX = new int[256];
	private int [] mPenDragY= new int[256];
	
	/**
	 * Time in milliseconds of the armed touch down. Drag speed is measured against it.
	 */
	long prev_time = 0;
	
	private boolean m_bShiftPressed = false;
	private boolean m_bAltPressed = false;
	
	/*!< A variable for SheetEditor */
	public boolean m_bSheetPopupMenu = false;

	/**
	 * Maximum number of characters passed to IInsertString in one call.
	 */
	private final int BUFFER_SIZE = 256;
	/**********************************************************************
	 * EvEditGestureProc Constructor
	 * @param listener
	 * @param view
	 **********************************************************************
	 */
	public EvEditGestureProc(PLActivity activity, View view, EvGestureCallback listener)
	{

		super(activity, view, listener);
		mAdvGestureDetector.setIsLongpressEnabled(true);
		
		CMLog.d(LOG_CAT, "EvEditGestureProc(EvGestureCallback listener, View view)");

		// mEvObjectProc must exist before the popup menu, which is built around it. The activity
		// must be an EvBaseViewerActivity or these casts throw ClassCastException.
		mCaretTask = new CaretTask(listener);

		mEvObjectProc = new EvObjectProc(view, listener);
		mPopupMenu = new PopupMenuWindow((EvBaseViewerActivity)activity, view, mEvObjectProc);

		mActivity = ((EvBaseViewerActivity)activity);
		
		mEvObjectProc.setDocType(mActivity.getDocType());

		// Wheel scroll step used by onGenericMotion; getOffset always yields 80.
		mOffset = getOffset();
		
	}
	
	/**********************************************************************
	 * Gesturefinalize function
	 * Remove mEvObjectProc, mCaretTask, mPopupMenu
	 * @param
	 * @return
	 **********************************************************************
	 */
	@Override
	public void Gesturefinalize()
	{
		// After this the helper fields are null. Callbacks that dereference them would throw, so
		// only onSingleTapConfirmed, which checks for null, tolerates events that arrive late.
		mEvObjectProc.EvObjectProcfinalize();
		mCaretTask.CaretTaskfinalize();

		mEvObjectProc = null;
		mCaretTask = null;
		
		if(mPopupMenu != null)
			mPopupMenu.PopupMenuFinalize();
		
		// The base class is finalized last, after this class has released its own helpers.
		super.Gesturefinalize();
	}

	/**********************************************************************
	 * OnObjectPoints function(Set Object information)
	 * @param parama: object information
	 * @return
	 **********************************************************************
	 */
	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	{
		// mTransformInfo may be absent, so it only gets the new points when it exists.
		mEvObjectProc.setObjectInfo(param);
		if(mTransformInfo != null) {
			mTransformInfo.setParam(param);
		}
		
		// For object type 5 in document type 2, the action bar's property and insert buttons are
		// disabled. Nothing in this class enables them again.
		if(mEvObjectProc.getObjectType() == 5 && mActivity.getDocType() == 2) {
			mActivity.getMainActionBar().getActionBarProperty().setEnabled(false);
			mActivity.getMainActionBar().getActionBarInsert().setEnabled(false);
		}
	}
	
	/**********************************************************************
	 * GetObjCtrlType function
	 * @param
	 * @return getObjectType() of mEvObjectProc
	 **********************************************************************
	 */
	@Override
	public int GetObjCtrlType()
	{
		return mEvObjectProc.getObjectType();
	}
	
	/**********************************************************************
	 * GetRectInfo function
	 * @param
	 * @return getRectInfo() of mEvObjectProc
	 **********************************************************************
	 */
	@Override
	public EvObjectProc.OBJECT_RECT_INFO GetRectInfo()
	{
		return mEvObjectProc.getRectInfo();
	}
	
	/**********************************************************************
	 * GetMultiInfo function
	 * @param
	 * @return getMultiInfo() of mEvObjectProc
	 **********************************************************************
	 */
	@Override
	public EvObjectProc.OBJECT_MULTI_INFO GetMultiInfo()
	{
		return mEvObjectProc.getMultiInfo();
	}
	
	/**********************************************************************
	 * GetObjectProc function
	 * @param
	 * @return getObjectProc() of mEvObjectProc
	 **********************************************************************
	 */
	@Override
	public EvObjectProc GetObjectProc()
	{
		return mEvObjectProc.getObjectProc();
	}
						
	/**********************************************************************
	 * GetObjCtrlSize function
	 * @param
	 * @return getObjectSize() of mEvObjectProc
	 **********************************************************************
	 */
	@Override
	public Point GetObjCtrlSize()
	{		
		return mEvObjectProc.getObjectSize();
	}
	/***********************************************************
	 * OnSheetAutoFilterIndexCellRect function(Only for Sheet)
	 * @param a_aRect : array Rect of AutoFilter
	 * @param a_aClipRect : array Rect of Clipping of AutoFilter
	 * @param a_nClipCount : The number of Clipping
	 * @return
	 ***********************************************************
	 */
	@Override
	public void OnSheetAutoFilterIndexCellRect(int[] a_aRect, int[] a_aClipRect, int a_nClipCount)
	{
		mEvObjectProc.setSheetAutoFilterInfo(a_aRect, a_aClipRect, a_nClipCount);		
	}
	


	/**********************************************************************
	 * onDraw function
	 * Following the current ActionMode, draw "CaretTask" or "ObjectProc"
	 * @param canvas: canvas of current activity
	 * @param mPaint: bitmap
	 * @return
	 **********************************************************************
	 */
	@Override
	public void onDraw(Canvas canvas, Bitmap mPaint)
	{
		// The caret is only refreshed and drawn in action mode 0. CaretOnOff is fed the current
		// engine caret info first, so the drawing matches the engine's state.
		if(mActionMode == 0)
		{
			mCaretTask.CaretOnOff(mEvInterface.IGetCaretInfo_Editor());		 	
			mCaretTask.DrawCaret(canvas,  mPaint);					
		}
				
		// Object handles are drawn in modes 0, 1, 3 and 9. In mode 1 they are always drawn for
		// document type 2, but otherwise only while find/replace is active. Other modes draw no
		// handles.
		switch ( mActionMode )
		{
		case 0:
		case 1:
		case 3:
		case 9:
			if (mActionMode == 1 && mActivity.getDocType() == 2)
			{
				if(mEvObjectProc != null)
					mEvObjectProc.drawObjectProc(canvas);
				break;
			}
			if (mActionMode == 1 && !mActivity.IsFindReplaceText() || mEvObjectProc == null)
			    break;
				
			if(mEvObjectProc != null)
				mEvObjectProc.drawObjectProc(canvas);
			break;
			
		default:
			break;
		}
		// The base class draws last, so whatever it paints lies above the caret and handles.
		super.onDraw(canvas, mPaint);
	}
	
	/**********************************************************************
	 * onTouchDown function
	 * @param e: motion event
	 * @return true
	 **********************************************************************
	 */
	@Override
	public boolean onTouchDown(MotionEvent e) 
	{
		// Every touch down turns the caret back to manual mode, even when the rest of the press is
		// ignored.
		mCaretTask.setManualOnOff(true);		
		
		// Presses are ignored while status 6 is pending from a double tap, or in mode 3. The event
		// is still reported as consumed.
		if ( mTouchStatus != 6 &&  mActionMode != 3 )
		{	
			super.onTouchDown(e);
		
			int x = (int) e.getX();
			int y = (int) e.getY();
			
			// Fast-move state is reset on every accepted press, so a previous gesture's offset
			// never leaks into this one.
			mIsFastMove = false;
			mIsFastMoveFlag = false;
			mFastMovePoint.set(0, 0);
					
			// A new press is only started from idle status 0.
			if ( mTouchStatus == 0 )
			{
				mTouchStatus = 1;
				mFastMovePoint.set(x, y);
				
				/*
				 * if checkObjectPoint is true 
				 * judge that is selected object and return mObjectProc.mSelectedImage
				 */
				if (mEvObjectProc.checkObjectPoint(x, y, true) != 1)
				{
					mEvInterface.IHIDAction(0, x, y, 0);
					// A press inside an already selected object arms the speed check, so the first
					// drag can tell a quick flick from a slow object drag.
					if (mEvObjectProc.getObjectType() != 0
							&& mEvObjectProc.isPointInObject(x, y) )
					{
						mIsFastMoveFlag = true;
						GregorianCalendar cal = new GregorianCalendar();
						prev_time = cal.getTimeInMillis();
					}
				}
			}
		}
		return true;	
	}

	/**********************************************************************
	 * onTouchDrag function
	 * @param e1: event1, e2: event2, distanceX,distanceY: direction distance 
	 * @return true
	 **********************************************************************        
	 */
	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
		// The first drag of a press promotes status 1 to 2, so a later release is handled as a
		// drag end rather than a tap or flick.
		if ( mTouchStatus == 1 )
		{
			mTouchStatus = 2;
		}
		if ( mActionMode != 3 )
		{	
			int x = (int) e2.getX();
			int y = (int) e2.getY();
			
			// Status 5 follows a pinch. The drag resumes as a fresh engine press at the current
			// point, with 27 as the last argument, unless checkObjectPoint returns 1.
			if ( mTouchStatus == 5 )
			{
				mTouchStatus = 2;
				/*
				 * if checkObjectPoint is true 
				 * judge that is selected object and return mObjectProc.mSelectedImage
				 */
				if (mEvObjectProc.checkObjectPoint(x, y, true) != 1)
				{
					mEvInterface.IHIDAction(0, x, y, 27);
				}
			}
			else if( mTouchStatus == 2 || mTouchStatus == 6)
			{	
				if ( mIsFastMoveFlag )
				{
					// Speed is pixels moved in this event divided by milliseconds since touch
					// down, and each axis counts only past 5 pixels. Example: distanceX 30 after
					// 20 ms gives 1.5, which is above 0.6, so it is a fast move. A zero time
					// difference gives an infinite speed and also counts as fast.
					GregorianCalendar cal2 = new GregorianCalendar();
					long now_time = cal2.getTimeInMillis();
					double time_diff = now_time - prev_time;
					double vx = 0;
					double vy = 0;
									
					if (Math.abs(distanceX) > 5)
					{
						vx = distanceX < 0 ? -distanceX : distanceX;
						vx = vx / time_diff;
					}
					if (Math.abs(distanceY) > 5)
					{
						vy = distanceY < 0 ? -distanceY : distanceY;
						vy = vy / time_diff;
					}
	
					if (vx > 0.6 || vy > 0.6)
					{
						// On a fast move the engine gets a release at the touch-down point and
						// then a press at that point shifted by -3000. The following move and
						// release events are shifted the same way.
						mIsFastMove = true;
						mEvObjectProc.setFastMoveAction();
						mEvInterface.IHIDAction(2, mFastMovePoint.x, mFastMovePoint.y, 0);
						mEvInterface.IHIDAction(0, mFastMovePoint.x - 3000, mFastMovePoint.y- 3000, 0);
					}
					else
					{
						mIsFastMove = false;
					}
					mIsFastMoveFlag = false;
				}
				
				// While an image selection shows a caret, the drag moves that caret directly
				// instead of sending engine move actions.
				if ( mEvObjectProc.isCaretDisplay() &&
					 mEvObjectProc.getObjectInfo().mSelectedImage == 1 )
				{
					/*
					 * if image is selected(mObjectProc.mSelectedImage == 1),act following gesture
					 */
					mEvObjectProc.moveCaret(mEvInterface, x, y);									
				}
				else if ( mActionMode == 5 )
				{
					int	N = e2.getHistorySize();	
													
					if( N > 0 && N < 100 )
	            	{
		                for (int j=0; j < N; j++)
		        		{
		                	mPenDragX[j] = (int) e2.getHistoricalX(j);
		                	mPenDragY[j] = (int) e2.getHistoricalY(j);
		        		}
		                mEvInterface.ISetPenPosition(mPenDragX, mPenDragY, N);		                
	            	}
	            	else if(N == 0)
	            	{
	            		mPenDragX[0] = (int) e2.getX();
	                	mPenDragY[0] = (int) e2.getY();
	                	mEvInterface.ISetPenPosition(mPenDragX, mPenDragY, 1);

				}
	            else
	            {
	            		mPenDragX[0] = (int) e2.getX();
	                	mPenDragY[0] = (int) e2.getY();
	                	mEvInterface.ISetPenPosition(mPenDragX, mPenDragY, 1);
	            		
	            }
				}
				else if ( mActionMode != 6 )
				{
					if ( mIsFastMove )
					{
						mEvInterface.IHIDAction(1, x - 3000, y - 3000, 0);
					}
					else
					{
						mEvInterface.IHIDAction(1, x, y, 0);
					}

				}
			}
		// Each accepted drag commits and clears the IME editable, so composing text does not
		// survive a drag.
		updateCaretPos(true,true);	
		}
		return true;
	}
				
	
	
	/**********************************************************************
	 * onTouchUp function
	 * @param e: motion event
	 * @return true
	 **********************************************************************
	 */
	@Override
	public boolean onTouchUp(MotionEvent e) 
	{
		boolean bShowPopup = false;
		CMLog.d(LOG_CAT, "onSingleTouchUp mTouchState =" + mTouchStatus);	
		if( mActionMode != 3 )
		{	
			int x = (int) e.getX();
			int y = (int) e.getY();
			
			// The sub status is reset on every release, so a pinch marker does not carry into the
			// next gesture.
			mSubTouchStatus = 0;
			
			// Releasing an image-caret drag moves the caret to the release point and always asks
			// for the popup.
			if ( mEvObjectProc.isCaretDisplay() && mEvObjectProc.getObjectInfo().mSelectedImage == 1 )
			{
				/*
				 * if mObjectProc.mSelectedImage==1
				 */
				mEvObjectProc.setCaretInfo(null);
				mEvObjectProc.moveCaret(mEvInterface,x, y);
				bShowPopup = true;
			}
			else
			{	
				// Status 1 means no drag was reported. A single pointer that still moved more than
				// 10 pixels on either axis is taken as a flick. Example: down (100,200), up
				// (100,150) calls IFlick(0, 50), and the early return skips the caret update and
				// popup.
				if( mTouchStatus == 1 )
				{
					if(e.getPointerCount() == 1 && (Math.abs(mFastMovePoint.x - x) > 10 || Math.abs(mFastMovePoint.y - y) > 10))
					{
						mEvObjectProc.checkObjectPoint(x, y, false);
						mEvInterface.IFlick(mFastMovePoint.x - x, mFastMovePoint.y - y);
						mTouchStatus = 0;
						return true;
					}
					else
					{
						// A short tap is promoted to 2 so it takes the normal release path below.
						mTouchStatus = 2;
					}
				}
				
				if ( mTouchStatus == 2 )
				{

					// A fast move releases at the shifted point. Otherwise, mode 6 sends no
					// release because it sent no moves.
					if ( mIsFastMove )
					{
						mEvInterface.IHIDAction(2, x - 3000, y - 3000, 0);
					}
					else if (mActionMode != 6)
					{
						mEvInterface.IHIDAction(2, x, y, 0);
					}
					
					// The popup is only offered in mode 0 and outside cropping mode, which
					// requires the activity to be an EvBaseEditorActivity.
					if (mActionMode == 0)
					{
						if(mEvObjectProc.checkPopupShow(x,y,mIsMultiSelectionMode) &&
								!((EvBaseEditorActivity)mActivity).mbCroppingMode)
						{
							bShowPopup = true;
						}
					}
					// The object point is checked again after the engine release, so the object
					// state matches the new selection.
					mEvObjectProc.checkObjectPoint(x, y, false);
				}
				else if (mTouchStatus == 6)
				{
					// The release that ends a double tap is sent unshifted, and it also re-enables
					// touch down by returning status to 0 below.
					mIsFastMove = false;
					mEvInterface.IHIDAction(2, x, y, 0);
					
				}
			}
			mIsFastMove = false;
			
			// Status 7 from a long press reaches here without any engine release; it only updates
			// the caret and resets the status.
			updateCaretPos(true,true);
			if(mActionMode == 0)
			{
				// Document type 2 casts to SheetEditorActivity. The filter popup is dismissed
				// before the menu shows unless a filter is being processed, and the shown state is
				// kept in m_bSheetPopupMenu.
				if(mActivity.getDocType() == 2)
				{
					SheetEditorActivity sheetEditorActivity = (SheetEditorActivity)mActivity;
					if(bShowPopup&& !mIsMultiSelectionMode)
					{
						if(!sheetEditorActivity.getFilterProcessing())
						{
							sheetEditorActivity.dismissFilterPopup();
							mPopupMenu.show();
						}
						else
							mPopupMenu.show();
						
						m_bSheetPopupMenu = bShowPopup;
					}
				}
				else
				{
					if(bShowPopup && !mIsMultiSelectionMode)
						mPopupMenu.show();
				}		
			}			
			// Every release outside mode 3 ends with idle status, whichever branch ran.
			mTouchStatus = 0;
		}
		return true;
	}
	
	/**********************************************************************
	 * onScaleBegin function
	 * @param detector: object that can recognize 'Pinch' gesture
	 * @return false/true
	 **********************************************************************
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		CMLog.d(LOG_CAT, "onScaleBegin :" + mTouchStatus);
		// A pinch that starts before any drag is treated as a drag, so the zoom setup below can
		// run.
		if ( mTouchStatus == 1 )
			mTouchStatus = 2;
		
		mCaretTask.setManualOnOff(true);
		
		if ( mTouchStatus == 2 )
		{
			// The focus, start span and current zoom ratio are captured once. onScale computes
			// each zoom relative to them.
			mMultiTouchPreCenter.set( detector.getFocusX(), detector.getFocusY() );
			mMultiTouchPreSpace = mMultiTouchBeginSpace = detector.getCurrentSpan();
			// The zoom ratio changes while scaling,
			// so the starting value is taken when scaling begins.
	    	mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
	    	if ( mActivity != null)
	    	{
	    		// In document type 1 the status stays 2, and the pinch does not zoom, when the
	    		// text-to-speech helper exists and reflow is on. Every other document type enters
	    		// zoom status 3.
	    		if(mActivity.getDocType() == 1)
	    		{
	    			WordEditorActivity wordEditorActivity = (WordEditorActivity)mActivity;
	    			if(wordEditorActivity == null || wordEditorActivity.getEvTextToSpeechHelper() == null || wordEditorActivity.getReflowText() == false)
	    			{
	    				mTouchStatus = 3;
	    			}    			  
	    		}
	    		else
	    			mTouchStatus = 3;
	    		
	    		// The sub status marks a pinch and the method returns true even when zooming was
	    		// not entered. A missing activity makes it return false.
	    		mSubTouchStatus = 3;
	    		return true;
	    	}
		}		
		return false;
	}
	
	/**********************************************************************
	 * onScaleEnd function
	 * @param detector: object that can recognize 'Pinch' gesture
	 * @return
	 **********************************************************************
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		CMLog.d(LOG_CAT, "onScaleEnd :" + mTouchStatus);
		// Only a pinch that actually zoomed is finished here. The spans are reset to 1 so no old
		// span is reused, and the base scale takes the final ratio.
		if(mTouchStatus == 3)
		{
			mMultiTouchBeginSpace = 1.0f;
			mMultiTouchPreSpace = 1.0f;			
			mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
			mGyroTiltCurrentValue = 0;
			mTouchStatus = 2;
			// The engine gets a zoom with mode 2 at the current ratio. The status then becomes 5,
			// so the next drag sends a fresh press rather than a move.
			mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
			mTouchStatus = 5;
			
			// When the gesture was marked as a pinch, handler message 3 is posted after 100 ms.
			if ( mSubTouchStatus == 3 && m_oHandler != null )
			{
				m_oHandler.sendEmptyMessageDelayed( 3, 100 );
			}
		}
	}

	/**********************************************************************
	 * onScale function
	 * @param detector: object that can recognize 'Pinch' gesture
	 * @return false/true
	 **********************************************************************
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		CMLog.d(LOG_CAT, "onScale :" + mTouchStatus);
		if ( mTouchStatus == 3 )
		{
			// Spans of 10 pixels or less are ignored but still consumed, so fingers that are very
			// close do not produce extreme ratios.
			float newDist = detector.getCurrentSpan();			
			if (newDist > 10f)
			{
				PointF center = new PointF( detector.getFocusX(), detector.getFocusY() );				
				// The scale is proportional to the start values, not to the previous step.
				// Example: begin ratio 100, begin span 200, current span 300 gives 150, which is
				// then clamped to the configured min and max.
				int nScale = (int) (mMultiTouchBeginScale * ( newDist / mMultiTouchBeginSpace  ));
				// set min, max zoom value				
				nScale = minMax( nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom );				
				// The engine is only called when the clamped ratio differs from the current one,
				// and it zooms around the pinch focus.
				if ( getConfigInfo().nZoomRatio != nScale )
					mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1, 0, 1, (int) center.x, (int) center.y);
				CMLog.d(LOG_CAT, "onScale nScale = " + nScale);
				mMultiTouchPreSpace = newDist;
				mGyroTiltCurrentValue = 0;
			}
			return true;
		}
		return false;
	}
	
	/**********************************************************************
	 * onDoubleTap function
	 * @param e: motion event
	 * @return false/true
	 **********************************************************************
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onDoubleTap");
		// Outside mode 0 a double tap only hides the keyboard and stops the caret timer.
		if(mActionMode != 0)
		{
			onShowIme(false);
			mCaretTask.TimerOff();
			return true;
		}

		CMLog.d(LOG_CAT, " mEvObjectProc.GetObjCtrlType() = " + mEvObjectProc.getObjectType());
				
		// Object type 8 is left to onDoubleTapConfirmed, and the engine gets no double-tap action.
		if(mEvObjectProc.getObjectType() == 8)
			return false;	
		
		// For object type 7 in document type 3, with view open type 1, an RTL locale sets
		// paragraph attribute mask 1048576 before the double tap reaches the engine.
		if (mEvObjectProc.getObjectType() == 7 &&
				mActivity.getDocType() == 3)
		{
			if (  ((EvBaseView)getView()).GetOpenType() == 1)
			{
				int mLocaleCode = Utils.getCurrentLocaleType(mActivity.getResources());
				if(Utils.isCountryUseRtoL(mLocaleCode))
					mEvInterface.ISetParaAttributeMask(1048576, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, true);
			}
		}
		// The type is captured before the engine action, which can change the selection. The
		// branches below read the type after the tap, but the final keyboard check uses this
		// earlier value.
		int nObjType = mEvObjectProc.getObjectType();
		mEvInterface.IHIDAction(3, (int) e.getX(), (int) e.getY(), 0);
		// Status 6 makes onTouchDown ignore presses until the release that follows the double tap.
		mTouchStatus = 6;
		
		// When the tap selects object type 3, a dictionary lookup is requested and the popup is
		// shown. The keyboard appears only when the dictionary panel is hidden.
		if(mEvObjectProc.getObjectType() == 3)
		{
			mActivity.sendDictionaryMessage();

			if(!mActivity.isShownDictionaryPanel())
			    onShowIme(true);

			mPopupMenu.show();
		}
		else if ( mEvObjectProc.getObjectType() == 0 )
		{			
			EV.CARET_INFO ci = mEvInterface.IGetCaretInfo_Editor();
			if(ci.bCaret == 1)
			{
				if(mCaretTask.CaretOnOff(ci))
				{
				    onShowIme(true);
				}
				
				mPopupMenu.show();		    				
			}			
		}
		
		// In document type 3 the keyboard is hidden unless the type before the tap was 7, 1, 4 or
		// 2. This runs last, so it overrides a keyboard shown just above.
		if(mActivity.getDocType() == 3 && nObjType != 7 && nObjType != 1 
				&& nObjType != 4 && nObjType != 2)
			onShowIme(false);
		
		return false;
	}
	
	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e)
	{
		// A confirmed double tap on object type 8 sends message 14, unless the user configuration
		// is read-only.
		if(mEvObjectProc.getObjectType() == 8)
		{
			if (!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
			{
				mCallbackListener.ActivityMsgProc(14, 0, 0, 0, 0, null);
			}
		}
		return false;
	}

	/**********************************************************************
	 * onSingleTapConfirmed function
	 * @param e: MotionEvent
	 * @return false/true
	 **********************************************************************
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		// Taps that arrive after Gesturefinalize find null helpers and are consumed without
		// action.
		if (mEvObjectProc == null || mCaretTask == null || mEvInterface == null) return true;
		if(mActionMode == 3)
			return true;
		
		boolean bShowIme = false;
		boolean bShowPopupMenu = false;		
		// Outside mode 0 a tap hides the keyboard and stops the caret timer. In mode 2 it also
		// sends message 15 first.
		if (mActionMode != 0){
			if(mActionMode == 2)
				mCallbackListener.ActivityMsgProc(15, 0, 0, 0, 0, 0);
			
			onShowIme(false);
			mCaretTask.TimerOff();
			return true;
		}
			
		switch ( mEvObjectProc.getObjectType() )
		{
		case 0:
		{
			// On plain text, the keyboard follows CaretOnOff's result, and the popup is requested
			// only while a caret is shown.
			EV.CARET_INFO ci = mEvInterface.IGetCaretInfo_Editor();
			if (mCaretTask.CaretOnOff(ci))
				bShowIme = true;
			if ( ci.bCaret == 1 )
				bShowPopupMenu = true;
			break;
		}
		case 2:
			// On object type 2 the popup appears only when the tap lands in the cell mark area.
			if( mEvObjectProc.isCellObjMarkArea( (int) e.getX(), (int) e.getY() ) )
			{
				 bShowPopupMenu = true;
			}
			break;
		case 8:			
			// Object type 8 sends message 13 on a single tap, unless the user configuration is
			// read-only.
			if(!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
			{
				mCallbackListener.ActivityMsgProc(13, 0, 0, 0, 0, null);
			}
			break;
		case 13:
			// tapping the center of a blank image inserts an image
			if( mEvObjectProc.isCenterOfBlankImage( (int) e.getX(), (int) e.getY() )
					&& B2BConfig.useInsertImage() )
			{
				((EvBaseEditorActivity)mActivity).OnInsertImage("blank");
			}
			break;
		default:
			break;
		}
		
		// The keyboard is shown or hidden on every tap in mode 0, so a tap on a non-text object
		// always closes it.
		onShowIme(bShowIme);
		
		if(bShowPopupMenu && !mIsMultiSelectionMode)
			mPopupMenu.show();
		
		// Any inline popup of the action bar is closed before the panel check below.
		if(mActivity.getMainActionBar() != null)
		{
			mActivity.getMainActionBar().dismissInlinePopupMenu();
        }

		// An open main panel, either the pad or the phone version, is hidden on tap. When the
		// keyboard is about to appear, the screen view is first told that the keyboard replaces
		// the panel.
		if(mActivity.getMainActionBar() != null)
		{
			if(MyApplication.getIsPad()) {
				if (mActivity.getMainActionBar().getPanelMainPad().isShown()) {
					if (bShowIme) {
						mActivity.getScreenView().setChangekeyboradtoPanel(true);
					}
					mActivity.getMainActionBar().getPanelMainPad().hidePanel();
				}
			}
			else {
				if (mActivity.getMainActionBar().getPanelMainPhone().isShown()) {
					if (bShowIme) {
						mActivity.getScreenView().setChangekeyboradtoPanel(true);
					}
					mActivity.getMainActionBar().getPanelMainPhone().hidePanel();
				}
			}
		}
		
		return true;
	}
	
	/**********************************************************************
	 * onLongPress function
	 * @param e: MotionEvent
	 **********************************************************************
	 */
	@Override
	public void onLongPress(MotionEvent e)
	{
		CMLog.d(LOG_CAT, "onLongPress");
		// Object type 31 ignores long press. Otherwise status 7 is set only when the object
		// handler takes the press, which keeps onTouchUp from sending an engine release.
		if(mEvObjectProc.getObjectType() != 31)
		{
			if(mEvObjectProc.LongPressObjCtrl((int)e.getX(), (int)e.getY()))
			{
					mTouchStatus = 7;
			}
		}
	}
	
	/**********************************************************************
	 * onFling function
	 * @param e1: event1
	 * @param e2: event2
	 * @param velocityX : velocity flick X
	 * @param velocityY : velocity flick Y
	 * @return false/true
	 **********************************************************************
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		// Pen, mode 8 and mode 3 swallow flings. During a fast move the document always scrolls,
		// and FlingObjCtrl is not called because of short-circuit evaluation.
		if ( mActionMode == 5 || mActionMode == 8 || mActionMode == 3)
			return true;
		
		// if the object consumed the fling, do not scroll the document
		if(mIsFastMove || !mEvObjectProc.FlingObjCtrl())
			return super.onFling(e1, e2, velocityX, velocityY);
		else
			return true;
	}
	
	/**********************************************************************
	 * insertString function
	 * @param strText : text saved on Buffer, compType : insert type, compPos : character postion
	 * @return
	 **********************************************************************
	 */
	public void insertString(String strText, int compType, int compPos)
	{
		// Text is sent in pieces of at most BUFFER_SIZE characters, each at compPos plus its start
		// offset. Example: 600 characters go as 256 at +0, 256 at +256 and 88 at +512, as t counts
		// 600, 344 and 88.
		int s = 0;
		int t = strText.length();
		if (t != 0)
		{
			while (t > 0)
			{
				if (t > BUFFER_SIZE)
				{
					String chunk = strText.substring(s, s+BUFFER_SIZE);
	                mEvInterface.IInsertString(chunk, compType, compPos + s, BUFFER_SIZE);
				}
				else
				{
					String chunk = strText.substring(s, s+t);
	                mEvInterface.IInsertString(chunk, compType, compPos + s, t);
				}
				t = t - BUFFER_SIZE ;
				s = s + BUFFER_SIZE ; 
			}
		}
		else
		{
			// An empty string is still sent once with length 0. onTextChanged relies on this empty
			// insert to synchronize a composition. A null string throws at length().
			mEvInterface.IInsertString(strText, compType, compPos, t);
		}
	}

	/**********************************************************************
	 * sendEmptyCommit function
	 * @param bPrevClear: 
	 * @return 
	 **********************************************************************
	 */
	public void sendEmptyCommit(boolean bPrevClear)
	{
	    CMLog.v(LOG_CAT, "sendEmptyCommit");
		// The empty commit goes to the engine only while composing text is pending, and the
		// remembered text is cleared first when asked. The composing flag is always cleared, but
		// the Org flag is kept.
		if (mPrevText != null && mPrevText.length() > 0)
		{
			if (bPrevClear)
				setPrevText("");
			
			mEvInterface.IInsertString("", 1, 0, 0);
		}
		
		setPrevComposing(false);
	}

	/**********************************************************************
	 * setPrevText(protected) function
	 * @param text: previous text
	 * @return
	 **********************************************************************
	 */
	@Override
	public void setPrevText(CharSequence text)
	{
		// The text is stored as a plain String, so any spans on it are dropped. Null input throws.
		mPrevText = text.toString();
	}

	public int getPrevTextLen()
	{
		// A text that was never set counts as length 0.
		return mPrevText != null ? mPrevText.length() : 0;
	}
	
	public boolean isPrevComposing()
	{
		return mbPrevComposing;
	}
	
	public boolean isPrevComposingOrg()
	{
		return mbPrevComposingOrg;
	}
	
	public void setPrevComposing(boolean bComposing)
	{
		mbPrevComposing = bComposing;
	}
	
	public void setPrevComposingOrg(boolean bComposing)
	{
		mbPrevComposingOrg = bComposing;
	}
	
	public void setSavedCaretPos(int nPos)
	{
		mSavedCaretPos = nPos;
	}
	
	public int getSavedCaretPos(){
		return mSavedCaretPos;
	}

	/**********************************************************************
	 * onUpdateSelection function
	 * @param nPos: character position
	 * @return
	 **********************************************************************
	 */
	@Override
	public void onUpdateSelection(int nPos)
	{
		if( nPos != getSavedCaretPos() )
			setSavedCaretPos(nPos);
	}

	/**********************************************************************
	 * deleteString function
	 * @param start,before(character position)
	 * @return
	 **********************************************************************
	 */
	public void deleteString(int start, int before)
	{
		// Nothing happens for a count of 0 or less. Otherwise the caret first steps right, using
		// the same move code as the right arrow key, until it reaches the end of the replaced
		// range. Then before characters are deleted with the backspace code. Example: start 3,
		// before 2, saved caret 4 gives one step right and two deletions. The saved caret is then
		// lowered by before, whatever steps were made.
		if (before > 0)
		{
			int right = (start + before) - getSavedCaretPos();
			if( right > 0 )
			{
				for (int t=right ; t > 0 ; t--)
	            {
					mEvInterface.ICaretMove( 3, false, false );
	            }
			}

			mEvInterface.ICharInsert( 2, 8, before );
			setSavedCaretPos( getSavedCaretPos() - before );
		}
	}
	
	/**********************************************************************
	 * onTextChanged function
	 * @param bComposing: does combination or not, text:text information 
	 * start:start position, before: before text position, after: after text position
	 **********************************************************************
	 */
	@Override
	public void onTextChanged(boolean bComposing, CharSequence text, int start, int before, int after)
	{
		
		// While a touch gesture is in progress, IME changes are not applied; only the pending
		// composition is flushed.
		if ( mTouchStatus != 0 )
		{
			sendEmptyCommit(true);
		}
		else
		{
			if ( text instanceof Spannable )
			{
				Spannable sp = (Spannable)text;
				BackgroundColorSpan[] bspans = sp.getSpans(0, sp.length(), BackgroundColorSpan.class);
				
				// A background colour span marks composing highlight in the editable, and the
				// caret's manual mode is turned off while it is present.
				if ( bspans.length >= 1 )
					mCaretTask.setManualOnOff(false);
				else
					mCaretTask.setManualOnOff(true);
			}
							
			// Only the inserted slice start..start+after is forwarded. An event that neither adds
			// nor removes anything is treated as a flush.
			String strText = text.subSequence(start, start + after).toString();
			
			int endPos = strText.length();
			if (endPos == 0 && before == 0)
			{
				sendEmptyCommit(true);
			}
			else
			{
				if (!bComposing)	// com->deco / deco->com / etc
				{
					// Pure commit with nothing removed: if the text was already composing in the
					// engine, an empty insert turns it into committed text. Otherwise the text
					// itself is inserted as committed.
					if ( before == 0 )	// deco->com 
					{
						if (isPrevComposingOrg())
							insertString("",1,0);	// synchronize
						else
							insertString(strText,1,0);
					}
					else	// com->deco or remove + deco->com
					{
						// The replace path is bracketed by message 11 with arguments 0 and 1. A
						// previous composition is overwritten and then committed, while committed
						// text is deleted and the new text inserted.
						mCallbackListener.ActivityMsgProc(11, 0, 0, 0, 0, null);
						if (isPrevComposing())
						{
							insertString(strText,0,0);	// change comp.
							insertString("",1,0);	// synchronize
						}
						else	// remove + deco
						{
							deleteString(start, before);
							insertString(strText,1,0);
						}
						mCallbackListener.ActivityMsgProc(11, 1, 0, 0, 0, null);
					}
					// After any commit the caret is synced with a soft commit only, so the
					// editable is kept, and the remembered composing text is cleared.
					updateCaretPos(true,false);
					setPrevText("");
				}
				else	// comp->comp
				{
					// The composing position is the remembered length minus the removed count.
					// Example: remembered "abc", before 1, after 1 gives compPos 2 and compLen 0.
					int prevPos = getPrevTextLen();
					int compPos = prevPos - before;
					int compLen = after - before;
								
					if (compLen == 0)	// no removed & no added
					{
						// When the previous state was not composing, the removed characters are
						// real committed text. They are deleted, and the new composition then
						// starts at offset 0.
						if (!isPrevComposing())	// remove + deco->comp
						{
							deleteString(start, before);	// composition merged to real
							compPos = 0;
						}
					}
					else if (compLen < 0)	// removed
					{
						if (!isPrevComposing())	// remove + deco->comp
						{
							deleteString(start, before);	// composition merged to real
							compPos = 0;
						}
					}
					
					insertString(strText,0,compPos);	// change comp.
					updateCaretPos(false,false);
								
					// With added text the new composing slice is remembered. Otherwise the
					// remembered text is shortened by before. Example: "abc" with before 1 becomes
					// "ab", and removing as many characters as it holds, or more, empties it.
					if (after > 0)
						setPrevText(text.subSequence(start, start + after).toString());
					else if(mPrevText != null)
					{
						int t = mPrevText.length();
						if( t > 0 && t > before){
							setPrevText(mPrevText.subSequence(0, t - before).toString());
						}
						else{
							setPrevText("");
						}	
					}				
				}
				// Both flags follow the current event on every non-empty path. Only
				// finishComposingText makes them differ.
				setPrevComposing(bComposing);
				setPrevComposingOrg(bComposing);
			}
		}
	}

	/**********************************************************************
	 * updateCaretPos function
	 * @param bSoftCommit: soft commit of the composing text
	 * @param bHardCommit: hard commit (clears the editable)
	 **********************************************************************
	 */
	@Override
	public void updateCaretPos(boolean bSoftCommit, boolean bHardCommit)
	{
		// Nothing happens without a view, or when the IME is not active for this view.
		if (getView() == null) return;
		final InputMethodManager imm = EvUtil.getInputMethodManager(getView().getContext());
		if (imm != null && imm.isActive(getView()) )
		{
			final int batchEdit = ((EvBaseView)getView()).getBatchEditNesting();			
			Editable editable = ((EvBaseView)getView()).getEditableText();
					
			int selStart, selEnd;
			int candStart, candEnd;
			
			// Inside a batch edit only the selection end is saved, and the IME is not updated
			// until the batch ends.
			if ( batchEdit != 0 ) {
				setSavedCaretPos(Selection.getSelectionEnd(editable));		
				return ;
			}
			
			if (bSoftCommit)
			{
				if (bHardCommit)
				{
					// A hard commit while idle resets the engine's composition colours. If a
					// composition was pending, the IME is told there is no composing span and is
					// restarted, so it drops its own composition.
					if ( mTouchStatus ==  0)
					{
						mEvInterface.ISetCompBackColor(0, 0, 0, 0, 0xFFFFFFFF, 0xFFFFFFFF, 0, 1, 0xFFFFFFFF);
					}
					
					if ( isPrevComposing())
					{
						imm.updateSelection(getView(), 0, 0, -1, -1);
						imm.restartInput(getView());
					}
				}
			}
			
			// A hard commit clears the editable and flushes the engine's composition before the
			// selection is read, so the values reported describe the cleared buffer.
			if (bHardCommit)
			{
				((EvBaseView)getView()).clearEditable();
				sendEmptyCommit(true);
			}

			selStart = Selection.getSelectionStart(editable);
			selEnd = Selection.getSelectionEnd(editable);
			candStart = candEnd = -1;

			// The composing span is reported only on a non-soft update of a non-empty editable.
			// Otherwise -1 tells the IME there is none.
			if (editable.length() > 0  && !bSoftCommit)
			{
				candStart = EvInputConnection.getComposingSpanStart(editable);
				candEnd = EvInputConnection.getComposingSpanEnd(editable);
			}
			setSavedCaretPos(selEnd);
			imm.updateSelection(getView(), selStart, selEnd, candStart, candEnd);
		}
	}

	/**********************************************************************
	 * finishComposingText function
	 * @param
	 * @return true
	 **********************************************************************
	 */
	@Override
	public boolean finishComposingText()
	{		
		// Clearing the Org flag as well means the next commit is inserted as text, not sent as an
		// empty synchronize.
		sendEmptyCommit(true);
		setPrevComposingOrg(false);
		
		return true;
	}

	/**********************************************************************
	 * onShowIme function
	 * @param bShow: Does show Intput Manager or not
	 * @return true
	 **********************************************************************
	 */
	@Override
	public boolean onShowIme(boolean bShow )
	{
		// An encrypted document never shows the keyboard. With a specific B2BConfig company
		// setting, outside edit mode, the keyboard is hidden even when showing was asked for.
		if (bShow && !mActivity.getIsEncryptDoc())
		{
			if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && EvBaseViewerActivity.mIsEditMode==false)
			{
				EvUtil.hideIme(getView().getContext(), getView().getWindowToken());
				return true;
			}
			
			EvUtil.showIme(getView());
			// After the keyboard is shown, the activity is told with message 9. The method always
			// returns true.
			mCallbackListener.ActivityMsgProc(9, 0, 0, 0, 0, null);
		}
		else
			EvUtil.hideIme(getView().getContext(), getView().getWindowToken());

		return true;
	}
	
	/**********************************************************************
	 * onKeyDown function
	 * @param keyCode: event KeyCode, event: key event
	 * @return true/false
	 **********************************************************************
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{	
		// Only ACTION_DOWN events are handled; anything else returns false without touching the
		// modifier state.
		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return false;

		// metaKeyStatus holds modifier bits left by earlier key presses: 1 shift, 2 ctrl and 4
		// home/end. The event's own meta state can add shift or ctrl but never removes them.
		boolean isHomeEndKey = (metaKeyStatus & 4) != 0;
		boolean isShift =  (metaKeyStatus & 1) != 0;
		boolean isCtrl = (metaKeyStatus & 2) != 0;
		
		isShift = (event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0 ? true : isShift;
		isCtrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0 ? true : isCtrl;	

		switch (keyCode)
		{
		// Key code 2 cancels on every API level: below 14 directly, and from 14 on by falling into
		// the 132 case. Key code 132 cancels only from API 14 on and otherwise breaks out. Each
		// cancel sends message 49 before ICancel.
		case 2:
			if (Build.VERSION.SDK_INT < 14)
			{
				mCallbackListener.ActivityMsgProc(49, 0, 0, 0, 0, null);
				mEvInterface.ICancel();
			    return true;
			}
			// falls through
		case 132:
			if (Build.VERSION.SDK_INT >= 14)
			{
				mCallbackListener.ActivityMsgProc(49, 0, 0, 0, 0, null);
				mEvInterface.ICancel();
			    return true;
			}
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			// Ctrl+Up cancels like the keys above. In crop mode Up only sends message 49.
			// Otherwise the caret moves up, the object selection is dropped, and a hard commit
			// syncs the IME.
			if(isCtrl)
			{
				mCallbackListener.ActivityMsgProc(49, 0, 0, 0, 0, null);
				mEvInterface.ICancel();
				return true;
			}
			if ( mActivity instanceof EvBaseEditorActivity && ((EvBaseEditorActivity)mActivity).isCropMode() ) {
				mCallbackListener.ActivityMsgProc(49, 0, 0, 0, 0, null);
				return true;
			}
			
			mEvInterface.ICaretMove(0, isShift, isCtrl);
			mEvObjectProc.unsetObjetInfo();
			mEvObjectProc.checkObjectPoint(0, 0, false);			
			updateCaretPos(true, true);
			metaKeyStatus = 0;
			return true;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			// With the home/end bit, Down and Right both use move code 5, the same code key 123
			// uses, and Left uses code 4. Up and Down sync with a hard commit, but Left and Right
			// use a soft one.
			if(isHomeEndKey == true)
				mEvInterface.ICaretMove(5, isShift, isCtrl);
			else
				mEvInterface.ICaretMove(1, isShift, isCtrl);
			mEvObjectProc.unsetObjetInfo();
			mEvObjectProc.checkObjectPoint(0, 0, false);	
			updateCaretPos(true, true);
			metaKeyStatus = 0;
			return true;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(isHomeEndKey == true)
				mEvInterface.ICaretMove(4, isShift, isCtrl);
			else
				mEvInterface.ICaretMove(2, isShift, isCtrl);
			mEvObjectProc.unsetObjetInfo();
			mEvObjectProc.checkObjectPoint(0, 0, false);
			updateCaretPos(true, false);
			metaKeyStatus = 0;
			return true;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(isHomeEndKey == true)
				mEvInterface.ICaretMove(5, isShift, isCtrl);
			else
				mEvInterface.ICaretMove(3, isShift, isCtrl);
			mEvObjectProc.unsetObjetInfo();
			mEvObjectProc.checkObjectPoint(0, 0, false);
			updateCaretPos(true, false);
			metaKeyStatus = 0;
			return true;
			
		case KeyEvent.KEYCODE_DEL:
			CMLog.e(LOG_CAT,  "onKeyDown keyCode: KEYCODE_DEL");
			// Backspace deletes one character in the engine with the same code deleteString uses,
			// then syncs the caret without clearing the editable.
			mEvInterface.ICharInsert( 2, 8, 1 /* backspace */);
			updateCaretPos(true, false);
			metaKeyStatus = 0;
			return true;
		case KeyEvent.KEYCODE_SHIFT_LEFT:
			// Shift only records its bit and returns without resetting, so it applies to the next
			// key.
			metaKeyStatus |= 1;
			return true;

		case KeyEvent.KEYCODE_ALT_LEFT:
			// Alt sets the ctrl bit only when the home/end bit is already set.
			if((metaKeyStatus & 4) != 0)
				metaKeyStatus |= 2;
			return true;
		
		case KeyEvent.KEYCODE_ENTER:
			mEvInterface.ICharInsert( 0, 10, 0 /* enter */ );
			updateCaretPos(true, true);
			metaKeyStatus = 0;
			return true;
			
		// These four keys move the caret directly. They neither sync the IME nor clear the
		// modifier bits.
		case 122:
			  mEvInterface.ICaretMove(4, isShift, isCtrl);
			  return true;
		case 123:
			  mEvInterface.ICaretMove(5, isShift, isCtrl);
			  return true;
	
		case 92:
			  mEvInterface.ICaretMove(6, isShift, isCtrl);
			  return true;
		case 93:
			  mEvInterface.ICaretMove(7, isShift, isCtrl);
			  return true;
		case 140:
		{
			// Key code 140 is forwarded to the activity with the event as message 48.
			mCallbackListener.ActivityMsgProc(48, 0, 0, 0, 0, event);
			return true;
		}
		default:
			break;
		}
		// Unhandled keys clear the modifier bits and return false, so default key handling still
		// runs.
		metaKeyStatus = 0;
		
		return false;
	}

	/**********************************************************************
	 * onKeyUp function
	 * @param keyCode: event KeyCode, event: key event
	 * @return false
	 **********************************************************************
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// An event that is not ACTION_UP clears the modifier bits and is not consumed.
		if (event.getAction() != KeyEvent.ACTION_UP)
		{
			metaKeyStatus = 0;
			return false;
		}		

		final boolean isCtrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;

		switch(keyCode)
		{
		case KeyEvent.KEYCODE_A:
		case KeyEvent.KEYCODE_C:
		case KeyEvent.KEYCODE_E:
		case KeyEvent.KEYCODE_M:
		case KeyEvent.KEYCODE_V:
		case KeyEvent.KEYCODE_X:
		case KeyEvent.KEYCODE_Y:
		case KeyEvent.KEYCODE_Z:
			// Ctrl shortcuts are forwarded to the activity as message 48 on key release. The key
			// is still not consumed.
			if(isCtrl)
			{
				mCallbackListener.ActivityMsgProc(48, 0, 0, 0, 0, event);
			}
			break;
		/* if key type is Home & End
		 * metaKeyStatus is same with Ctrl key Event
		 */
		case KeyEvent.KEYCODE_ALT_LEFT:
			// Releasing Alt with the home/end bit set moves the caret with code 4 and ctrl, then
			// syncs with a hard commit.
			if((metaKeyStatus & 4) != 0)
			{
				mEvInterface.ICaretMove(4, false, true);
				updateCaretPos(true, true);
			}
			break;	

		default:
			break;
		}

		// Every key release ends with the modifier bits cleared and returns false.
		metaKeyStatus = 0;
		return false;
	}

	/**********************************************************************
	 * getScrollBarRect function
	 * @param rectH: Horizontal Rect, rectV: Vertical Rect
	 * @return
	 **********************************************************************
	 */
	@Override
	protected void getScrollBarRect(RectF rectH, RectF rectV)
	{
		//Editor's screen scroll(in EvEditGestureProc)
		EV.SCROLLINFO_EDITOR screenInfo = mEvInterface.IGetScrollInfo_Editor();
		
		// The engine's editor scroll position and size are passed to the base overload, which
		// computes both bar rectangles.
		getScrollBarRect(rectH, rectV, screenInfo.nCurPosX, screenInfo.nCurPosY, screenInfo.nWidth, screenInfo.nHeight);
	}
	
	/**********************************************************************
	 * getRotateAngle function
	 * @param
	 * @return
	 **********************************************************************
	 */
	public int getRotateAngle()
	{
		return mEvObjectProc.getRotateAngle();
	}
	
	private int mOffset;
	
	/**
	 * Only wheel scroll events are handled. A negative vertical axis value scrolls by +mOffset and
	 * a positive one by -mOffset. Zero and any other event return false, so they pass on to
	 * default handling.
	 */
	@Override
	public boolean onGenericMotion(View v, MotionEvent event) {
		boolean isScroll = false;
		switch(event.getAction()){
		   case MotionEvent.ACTION_SCROLL:
		       float vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
		       if(vscroll < 0){
		           // scroll down
		    	   mEvInterface.IScroll(6, 80, 0, mOffset, 0);
		    	   isScroll = true;
		       }else if(vscroll > 0){
		           //scroll up
		    	   mEvInterface.IScroll(6, 80, 0, -mOffset, 0);
		    	   isScroll = true;
		       }
		}
		return isScroll;
	}

    private int getOffset() {
        return Math.round(80.0f);
    }
}
