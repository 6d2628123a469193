/*
 * Turns raw touch, fling, tilt and key input on a document view into calls on the engine interface
 * (EvInterface) and messages to an activity callback, and shows two overlays: a page or zoom
 * readout and an object transform readout. The constructor builds both overlays and attaches a
 * gesture detector as the view's touch listener. Subclasses supply tap, drag, long-press and pinch
 * handling, and report scroll-bar geometry. Calling setPageInfoTimer shows the scroll bars and
 * page info, then starts a PageInfoTask on a Timer thread that fades the bars and hides them
 * again. Because that thread must not touch views, every visibility change goes through Handler
 * messages. Gesturefinalize detaches the listeners and drops the references, after which most
 * methods can no longer be used.
 */
package com.privenex.office.baseframe.gestureproc;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.baseframe.gestureproc.porting.EvAdvanceMotionDetector;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.PopupMenuWindow;
import com.privenex.porting.activity.PLActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract base for the gesture processors. A subclass must implement double tap, long press,
 * touch up, drag, single tap, the three scale callbacks and getScrollBarRect(hor, ver). It acts as
 * the listener for both the gesture detector and the motion detector. Implementing the constant
 * interfaces of E makes their names usable here without qualification.
 */
public abstract class EvBaseGestureProc implements EvAdvanceGestureDetector.OnEvGestureListener, EvAdvanceMotionDetector.OnEvMotionListener, E, E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_OBJECT_POINT_TYPE, E.EV_ZOOM_TYPE, E.EV_KEY_TYPE, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_HID_ACTION, E.EV_CHAR_INPUT, E.EV_VKEYS, E.EDVA_PAGE_INFO_TYPE, E.EV_GUI_EVENT, EvGestureCallback.msg {
    /**
     * Values held in mActionMode through setActionMode. In this class, only FREEDRAW_MARK_MODE
     * changes what the gesture detector does.
     */
    public static final int NORMAL_MODE = 0;
    public static final int FIND_MODE = 1;
    public static final int WORD_MEMO_MODE = 2;
    public static final int WORD_TTS_MODE = 3;
    public static final int FREE_SHAPE_DRAWING_MODE = 4;
    public static final int FREEDRAW_MARK_MODE = 5;
    public static final int FREEDRAW_MARK_OPTION_MODE = 6;
    public static final int FREEDRAW_PANNING_MODE = 7;
    public static final int FREEDRAW_ERASER_MODE = 8;
    public static final int SLIDE_NOTE_MODE = 9;
         
    /**
     * Receives numeric ActivityMsgProc codes. It becomes null after Gesturefinalize, and
     * PageInfoTask treats the resulting NullPointerException as the signal to stop its timer.
     */
    protected EvGestureCallback mCallbackListener = null;
    protected View   mView = null;
    /**
     * 0 hides the page info overlay. 1 shows the current and total page numbers. Any other nonzero
     * value shows the zoom percentage, as chosen in PageInfoLayout.setText.
     */
    protected int    mPageInfoType = 0;
    
    protected EvAdvanceGestureDetector mAdvGestureDetector = null;
    protected EvAdvanceMotionDetector  mAdvMotionDetector  = null;
    /**
     * A java.util.Timer, so its tasks run on the timer's own thread rather than the UI thread. It
     * is non-null only while a fade sequence is running.
     */
    protected Timer                  mPageInfoTimer = null;
    protected PageInfoLayout         mPageInfo = null;
    
    /**
     * Scroll-bar opacity starts at 230 when a PageInfoTask is created, and the task lowers it
     * toward 0 during the fade window.
     */
    protected final int mInitialScrollBarAlpha = 230;
    protected       int mScrollBarAlpha = mInitialScrollBarAlpha;
    /**
     * Controls whether onDraw paints scroll bars. setPageInfoTimer sets it to true, and
     * PageInfoTask clears it when the sequence ends.
     */
    protected       boolean mbScrollbar = false;
    /**
     * Pixel geometry for getScrollBarRect: bar thickness, the smallest thumb length, and the inset
     * from the view edges.
     */
    protected final float mScrollBarThickness = 10;
    protected final float mScrollBarMinSize = 30;
    protected final float mScrollBarMargin = 4;
    
    protected TransformInfoLayout mTransformInfo = null;    
    public    PopupMenuWindow mPopupMenu = null;
    
    private   PLActivity mActivity = null;

    protected EvInterface   mEvInterface = null;
    
    /**
     * Pinch state shared with subclasses. onMotionTilt zooms about mMultiTouchPreCenter, then
     * resets the begin space and begin scale so that a pinch which continues measures from the
     * tilt-adjusted zoom.
     */
    protected PointF mMultiTouchPreCenter = new PointF(0,0);
    protected float mMultiTouchPreSpace = 1f;
    protected float mMultiTouchBeginSpace = 1.0f;
    protected int mMultiTouchBeginScale = 0 ;    /* Starting scaling factor. */

    protected int   mGyroTiltCurrentValue = 0;
    /**
     * A tilt must exceed 5 in absolute value before it changes the zoom. mGyroPreviousTime
     * throttles tilt zoom steps to at least 15 ms apart.
     */
    protected final int GYRO_TILT_THRESHOLD = 5;
    protected       long mGyroPreviousTime = 0;
    
/*________________________________________________________________________________________________________
 *                                             * TouchStauts *                                            *
 *________________________________________________________________________________________________________*/    
    protected final int GESTURE_NONE        = 0x00;
    /**
     * Coarse gesture state in mTouchStatus. onMotionTilt acts only in GESTURE_CHANGE_SCALE, and
     * cancelGesture sends its HID action only when the state is not GESTURE_NONE.
     */
    protected final int GESTURE_DOWN        = 0x01;
    protected final int GESTURE_DRAG        = 0x02;
    protected final int GESTURE_CHANGE_SCALE= 0x03;    //multi touch flag
    protected final int GESTURE_FLING       = 0x04;
    protected final int GESTURE_LATE_DRAG   = 0x05;
    protected final int GESTURE_DOUBLE_TAP  = 0x06;
    protected final int GESTURE_LONG_PRESS  = 0x07;

    protected int mTouchStatus = GESTURE_NONE;
    protected int mActionMode = NORMAL_MODE;
            
/*________________________________________________________________________________________________________
 *                                              * MetaKey *                                               *
 *________________________________________________________________________________________________________*/
    public final int    METAKEY_NONE                = 0;
    /**
     * Bit flags that are ORed into metaKeyStatus. For example, shift plus ctrl gives 1 | 2 = 3,
     * and testing with & METAKEY_CTRL_PRESSED then gives a nonzero result.
     */
    public final int    METAKEY_SHIFT_PRESSED       = 1;
    public final int    METAKEY_CTRL_PRESSED        = 1 << 1;
    public final int    METAKEY_HOME_END_KEY_FLAG   = 1 << 2;
    public final int	METAKEY_CTRL_ON       = 0x1000;

    protected int metaKeyStatus = METAKEY_NONE;
    
/*________________________________________________________________________________________________________
 *                                              * SubTouch *                                              *
 *________________________________________________________________________________________________________*/
    public final int RESTART_FLICK_TIME = 100;
    /**
     * Finer tap-sequence state in mSubTouchStatus. onFling treats STATE_DOWN_WAITMOVE specially,
     * and m_oHandler returns the state to STATE_NONE.
     */
    protected static final int STATE_NONE              = 0x00;
    protected static final int STATE_DOWN              = 0x01;
    protected static final int STATE_DOWN_MOVE         = 0x02;
    protected static final int STATE_DOWN_WAITMOVE     = 0x03;
    protected static final int STATE_DOUBLE_TAP        = 0x05;
    protected static final int STATE_LONG_PRESS        = 0x06;
    protected static final int STATE_DOWN_UP           = 0x0A;
    protected static final int STATE_DOWN_UP_DOWN      = 0x0B;
    protected static final int STATE_DOWN_UP_DOWN_MOVE = 0x0C;
    protected static final int STATE_DOWN_UP_DOWN_UP   = 0x14;

    protected int mSubTouchStatus = STATE_NONE;
    
    /**
     * A message whose what is 3 resets mSubTouchStatus to STATE_NONE. Every other message is
     * ignored. The no-argument Handler constructor binds it to the looper of the thread that
     * creates this object.
     */
    public Handler m_oHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
            	case 3:
            		mSubTouchStatus = STATE_NONE;
            		break;
            }
        }
    };
    
/*________________________________________________________________________________________________________
 *                                                * class *                                               *
 *________________________________________________________________________________________________________*/
    
    public class PageInfoLayout{
    	/**
    	 * Message codes for mHandler. PAGEINFO_INVISIBLE (0) is also compared against
    	 * mPageInfoType and against the result of getPageInfoType, so type 0 always means hidden.
    	 */
    	protected static final int   PAGEINFO_INVISIBLE   = 0x00;
    	protected static final int   PAGEINFO_VISIBLE     = 0x01;
    	protected static final int   PAGEINFO_SETTEXT     = 0x02;
        protected PLActivity          mActivity = null;
        protected FrameLayout     mPageInfoLayout = null;
        protected TextView        mPageInfoCurrent = null;
        protected TextView        mPageInfoTotal = null;
        protected TextView        mPageInfoZoom = null;
        protected LinearLayout    mPageInfoPage = null;
        
        /**
         * Inflates page_zoom_info into the activity's pageinfo frame and caches its four views.
         * That frame must already exist in the activity's content.
         */
        public PageInfoLayout(PLActivity activity){
        	mActivity = activity;
        	mPageInfoLayout = (FrameLayout) activity.findViewById(CMR.id.pageinfo);    	        
            LayoutInflater inflater = activity.getLayoutInflater();
            inflater.inflate(CMR.layout.page_zoom_info, mPageInfoLayout);
            mPageInfoPage = (LinearLayout)mPageInfoLayout.findViewById(CMR.id.page_info);
            mPageInfoCurrent = (TextView)mPageInfoLayout.findViewById(CMR.id.current_page);
            mPageInfoTotal = (TextView)mPageInfoLayout.findViewById(CMR.id.total_page);
            mPageInfoZoom = (TextView)mPageInfoLayout.findViewById(CMR.id.zoom_percent);
        }
        
        /**
         * Removes the inflated children and drops the references. After this, setVisibility still
         * returns safely because of its null check on the layout.
         */
        public void PageInfofinalize(){
        	mActivity = null;
        	mPageInfoLayout.removeAllViews();
        	mPageInfoLayout = null;
        }
        
        /**
         * Reads the engine configuration on every call and changes nothing unless both the current
         * page and the total pages are positive. For example, with type 1 and page 3 of 10, it
         * shows "3" and "10" and hides the zoom view. With type 2 and zoom 150, it shows "150%"
         * and hides the page row.
         */
        private void setText() {      		  
        	EV.CONFIG_INFO configInfo = mEvInterface.IGetConfig();
    		int nCurPage = configInfo.nCurPage;
    		int nTotalPage = configInfo.nTotalPages;
    		
    		if(nCurPage > 0 && nTotalPage > 0){
    			// type 1 shows the page numbers, otherwise the zoom ratio
    			if(mPageInfoType == 1){
    	    		mPageInfoCurrent.setText(Integer.toString(nCurPage));
    	    		mPageInfoTotal.setText(Integer.toString(nTotalPage));
    				mPageInfoZoom.setVisibility(View.GONE);
    				mPageInfoPage.setVisibility(View.VISIBLE);
    			}else{
                    mPageInfoZoom.setText(Integer.toString(configInfo.nZoomRatio) + "%");
                    mPageInfoPage.setVisibility(View.GONE);
                    mPageInfoZoom.setVisibility(View.VISIBLE);
    			}
    		}
        }
        
        /**
         * Lets callers on any thread, including the PageInfoTask timer thread, request visibility
         * or text changes that then run on this handler's thread. It dispatches through the outer
         * mPageInfo rather than this instance, so messages still queued after Gesturefinalize
         * clears mPageInfo do nothing.
         */
        protected Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case PAGEINFO_INVISIBLE:
                	if(mPageInfo != null)
                		mPageInfo.setVisibility(View.INVISIBLE);
                    break;
                case PAGEINFO_VISIBLE:
                	if(mPageInfo != null)
                		mPageInfo.setVisibility(View.VISIBLE);
                    break;
                case PAGEINFO_SETTEXT:
                    if(mPageInfo != null)
                        mPageInfo.setText();
                    break;
                }
            }
        };
        
        /**
         * Refreshes the text before showing, so the overlay never appears with stale numbers.
         * Hiding leaves the text untouched.
         */
        private void setVisibility(int visibility){
        	if (visibility == View.VISIBLE)
        		setText();
        	
        	if(mPageInfoLayout != null)
        		mPageInfoLayout.setVisibility(visibility);
        }
    };
    
    /**
     * Readout shown while an object is being edited. setParam turns the engine's editing data into
     * one or two strings and a layout type. setText then shows the matching views: text1, text2
     * and a middle separator.
     */
    public class TransformInfoLayout implements E.EV_OBJECT_EDITING_TYPE{
    	/**
    	 * Layout types that decide which of the three text views are visible. The initial type is
    	 * 3, which shows both texts with the separator.
    	 */
    	public static final int TRANSFORMINFO_WIDTH  = 1;
    	public static final int TRANSFORMINFO_HEIGHT = 2;
    	public static final int TRANSFORMINFO_WIDTHHEIGHT = 3;
    	public static final int TRANSFORMINFO_ROTATE = 4;
    	
    	protected static final int   TRANSFORMINFO_INVISIBLE   = 0x00;
    	protected static final int   TRANSFORMINFO_VISIBLE     = 0x01;
    	protected static final int   TRANSFORMINFO_SETTEXT     = 0x02;
        protected PLActivity           mActivity = null;
        protected FrameLayout      mTransformInfoLayout = null;
        protected TextView         mTransformInfomText1 = null;
        protected TextView         mTransformInfomMid = null;
        protected TextView         mTransformInfomText2 = null;
    	private   String           mString1;
    	private   String           mString2;
    	protected int              mTransformInfoType = 3;
        
        public TransformInfoLayout(PLActivity activity){
        	mActivity = activity;
        	// A document type of 2 uses the transform_info_sheet frame. Every other type uses
        	// transform_info.
        	if(((EvBaseViewerActivity)activity).getDocType()== 2 ){
        		mTransformInfoLayout = (FrameLayout) activity.findViewById(CMR.id.transform_info_sheet);
        	}else{
        		mTransformInfoLayout = (FrameLayout) activity.findViewById(CMR.id.transform_info);
        	}
            LayoutInflater inflater = activity.getLayoutInflater();
            inflater.inflate(CMR.layout.transform_info_layout, mTransformInfoLayout);
    	    mTransformInfomText1 = (TextView)mTransformInfoLayout.findViewById(CMR.id.transform_info_text1);
    	    mTransformInfomMid  = (TextView)mTransformInfoLayout.findViewById(CMR.id.transform_info_mid);
    	    mTransformInfomText2 = (TextView)mTransformInfoLayout.findViewById(CMR.id.transform_info_text2);
        }
        
        public void TransformInfofinalize(){
        	mActivity = null;
        	mTransformInfoLayout.removeAllViews();
        	mTransformInfoLayout = null;
        }
        
        /**
         * WIDTH and ROTATE both show only text1 with mString1. HEIGHT shows only text2 with
         * mString2. WIDTHHEIGHT shows both, separated by the middle view. Any other type hides all
         * three.
         */
        private void setText() {      		  
        	switch(mTransformInfoType){
        	case TRANSFORMINFO_WIDTH:
        		mTransformInfomText1.setText(mString1);
        		mTransformInfomText1.setVisibility(View.VISIBLE);
        		mTransformInfomMid.setVisibility(View.GONE);
        		mTransformInfomText2.setVisibility(View.GONE);
        		break;
        	case TRANSFORMINFO_HEIGHT:
        		mTransformInfomText2.setText(mString2);
        		mTransformInfomText1.setVisibility(View.GONE);
        		mTransformInfomMid.setVisibility(View.GONE);
        		mTransformInfomText2.setVisibility(View.VISIBLE);
        		break;
        	case TRANSFORMINFO_WIDTHHEIGHT:
        		mTransformInfomText1.setText(mString1);
        		mTransformInfomText2.setText(mString2);
        		mTransformInfomText1.setVisibility(View.VISIBLE);
        		mTransformInfomMid.setVisibility(View.VISIBLE);
        		mTransformInfomText2.setVisibility(View.VISIBLE);
        		break;
        	case TRANSFORMINFO_ROTATE:
        		mTransformInfomText1.setText(mString1);
        		mTransformInfomText1.setVisibility(View.VISIBLE);
        		mTransformInfomMid.setVisibility(View.GONE);
        		mTransformInfomText2.setVisibility(View.GONE);
        		break;
        	default:
        		mTransformInfomText1.setVisibility(View.GONE);
        		mTransformInfomMid.setVisibility(View.GONE);
        		mTransformInfomText2.setVisibility(View.GONE);
        		break;
        	}
        }
        
        /**
         * Same dispatch scheme as the page info handler. It goes through the outer mTransformInfo,
         * so a null reference turns a message into a no-op.
         */
        protected Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case TRANSFORMINFO_INVISIBLE:
                	if(mTransformInfo != null)
                		mTransformInfo.setVisibility(View.INVISIBLE);
                    break;
                case TRANSFORMINFO_VISIBLE:
                	if(mTransformInfo != null)
                		mTransformInfo.setVisibility(View.VISIBLE);
                    break;
                case TRANSFORMINFO_SETTEXT:
                    if(mTransformInfo != null)
                    	mTransformInfo.setText();
                    break;
                }
            }
        };
        
        /**
         * Refreshes the text before showing, so the readout never appears with the previous
         * object's values.
         */
        private void setVisibility(int visibility){
        	if (visibility == View.VISIBLE)
        		setText();
        	
        	if(mTransformInfoLayout != null)
        		mTransformInfoLayout.setVisibility(visibility);
        }
        
        /**
         * Because this calls setVisibility directly rather than through mHandler, it touches views
         * and must run on the UI thread. eEditing 0 hides the readout. Every other value shows it,
         * and values not handled below keep the type and strings from the previous call.
         */
        public void setParam(EV.EDITOR_OBJECT_POINTARRAY param){
            EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE a = param.ptObjRange;
            Point endPoint = a.endPoint;					/* Point of dragging */
			Point staPoint = a.startPoint;
			int type = a.nObjectType;
			Point oSize = a.sObjectSize;					/* Object size during editing */
			Point fromPagePoint = a.startPointFromPage;
			Point editingStart = a.editingStartPoint;
			Point editingEnd = a.editingEndPoint;
			int rotate = param.ptObjRange.nEditingAngle;	/* Rotation angle during editing */
			
			// Screen pixels per object unit, taken from the drag span. For example, start x 100,
			// end x 300 and object width 400 give unit 0.5. This is float division, so an object
			// width of 0 gives an infinite or NaN value rather than an exception.
			float unit = (float)(endPoint.x - staPoint.x)/(float)(oSize.x);
			String temp_s;
			int temp_i;
			int x_len;
			int y_len;
			int line_len;
			switch(a.eEditing){
			case 1:	// move: show position
				mTransformInfoType = TRANSFORMINFO_WIDTHHEIGHT;
				// Converts the position back to page units and divides by 10 to show one decimal
				// place. For example, fromPage x 200, unit 0.5, start x 100 and editingStart x 150
				// give (100 - 100 + 150) / 0.5 = 300, which displays as "X : 30.0cm".
				temp_i = (int)((fromPagePoint.x * unit - staPoint.x + editingStart.x)/unit);
				temp_s = Float.toString(temp_i/10f); //x unit 'cm'
				mString1 = "X : "+temp_s+"cm";
				
				temp_i = (int)((fromPagePoint.y * unit - staPoint.y + editingStart.y)/unit);
				temp_s = Float.toString(temp_i/10f); //x unit 'cm'				
				mString2 = "Y : "+temp_s+"cm";
				break;
            case 2:	// resize: show size
            	switch(type){
            	case 9:
            		mTransformInfoType = TRANSFORMINFO_WIDTH;
            		x_len = editingEnd.x - editingStart.x;
            		y_len = editingEnd.y - editingStart.y;
            		// Length of the diagonal. For example, x_len 30 and y_len 40 give 50. With
            		// unit 0.5 that becomes 100, which displays as "L : 10.0cm".
            		line_len = (int)Math.pow(Math.pow(x_len, 2)+Math.pow(y_len, 2), 0.5);
           			temp_i = (int)(line_len/unit);
           			temp_s = Float.toString(temp_i/10f); //x unit 'cm'
           			mString1 = "L : "+temp_s+"cm";
            		break;
            	// Type 11 reports only the height, but it still uses text1 through the WIDTH
            	// layout, so it reads mString1.
            	case 11:
             	   mTransformInfoType = TRANSFORMINFO_WIDTH;
             	   y_len = editingEnd.y - editingStart.y;
           			temp_i = (int)(y_len/unit);
           			temp_s = Float.toString(temp_i/10f); //x unit 'cm'
           			mString1 = "H : "+temp_s+"cm";
             	   break;
            	case 12:
            		mTransformInfoType = TRANSFORMINFO_WIDTH;
            		x_len = editingEnd.x - editingStart.x;
           			temp_i = (int)(x_len/unit);
           			temp_s = Float.toString(temp_i/10f); //x unit 'cm'
           			mString1 = "W : "+temp_s+"cm";
           			break;
            	default:
            		// Every other object type shows both width and height, each divided by unit
            		// and then by 10 for display.
            		mTransformInfoType = TRANSFORMINFO_WIDTHHEIGHT;
           			temp_i = (int)((editingEnd.x - editingStart.x)/unit);
           			temp_s = Float.toString(temp_i/10f); //x unit 'cm'
           			mString1 = "W : "+temp_s+"cm";
           			temp_i = (int)((editingEnd.y - editingStart.y)/unit);
           			temp_s = Float.toString(temp_i/10f); //x unit 'cm'
           			mString2 = "H : "+temp_s+"cm";
           			break;
            	}
                break;
			case 3:	// rotate: show angle
				mTransformInfoType = TRANSFORMINFO_ROTATE;
				// The angle is shown as an integer followed by character 186. mString2 is left
				// unchanged but is not shown under the ROTATE layout.
				mString1 = Integer.toString(rotate) + (char)186;
			default:
				break;
            }
			if(a.eEditing == 0){
				setVisibility(View.GONE);
			}else{
				setVisibility(View.VISIBLE);
			}
        }
    };
    
    /**
     * The order of steps matters. The engine interface is fetched first. Then both overlays
     * inflate into the activity's views. Then the detector is attached. Utils.isICS chooses the
     * detector class, and only the ICS variant is also registered as the generic motion listener.
     * The motion detector is created only when the vendor check returns true, so
     * mAdvMotionDetector may stay null.
     */
    public EvBaseGestureProc(PLActivity a_activity, View a_view, EvGestureCallback a_listener) {
        mActivity = a_activity;
        mEvInterface = EvInterface.getInterface();
        
        //Call Back Listener
        mCallbackListener = a_listener;
        mView = a_view;
        
        mPageInfo = new PageInfoLayout(a_activity);
        mTransformInfo = new TransformInfoLayout(a_activity);
        
        if (Utils.isICS()) {
            mAdvGestureDetector = new EvAdvanceGestureDetectorICS(a_activity, a_view, this);
            a_view.setOnGenericMotionListener((EvAdvanceGestureDetectorICS)mAdvGestureDetector);
        } else {
            mAdvGestureDetector = new EvAdvanceGestureDetector(a_activity, a_view, this);
        }
        
        a_view.setOnTouchListener(mAdvGestureDetector);
        
        if (Utils.isSamsungVender(a_activity)) {
            mAdvMotionDetector = new EvAdvanceMotionDetector(a_activity, this);
        }
    }
    
    protected View getView() {
        return mView;
    }
    
    /**
     * Detaches the touch and key listeners first, so that no event reaches the detectors while
     * they are being released. It then finalizes each helper that exists and clears the
     * references. After this, the constructor-created state is gone, so calls that use
     * mEvInterface, mCallbackListener or mView will throw.
     */
    public void Gesturefinalize() {
        //  clear
        mView.setOnTouchListener(null);
        mView.setOnKeyListener(null);
        
        if (null != mAdvMotionDetector) {
            mAdvMotionDetector.Motionfinalize();
        }
        
        if (null != mAdvGestureDetector) {
            mAdvGestureDetector.AdvanceGesturefinalize();
        }
        
        if (null != mPageInfo) {
            mPageInfo.PageInfofinalize();
        }
        
        if (null != mTransformInfo) {
            mTransformInfo.TransformInfofinalize();
        }
        
        //  release
        mAdvMotionDetector = null;
        mAdvGestureDetector = null;
        mEvInterface = null;
        mCallbackListener = null;
        mView = null;
        mPageInfo = null;
    }
    
    /**
     * Cancels any show or hide request that is still queued, so only the latest call takes effect,
     * then queues the new state. PageInfoTask calls this from the timer thread. The catch covers
     * mPageInfo having been cleared by Gesturefinalize while the timer was still running.
     */
    protected void setPageInfoType(int pageInfoType) {
    	mPageInfoType = pageInfoType;
        try
        {
            mPageInfo.mHandler.removeMessages(PageInfoLayout.PAGEINFO_VISIBLE);
            mPageInfo.mHandler.removeMessages(PageInfoLayout.PAGEINFO_INVISIBLE);
            
            if(mPageInfoType!= 0)
            {
            	mPageInfo.mHandler.sendEmptyMessage(PageInfoLayout.PAGEINFO_VISIBLE);
            }
            else
            {
            	mPageInfo.mHandler.sendEmptyMessage(PageInfoLayout.PAGEINFO_INVISIBLE);
            }
        }
        catch(NullPointerException ne)
        {
        }
    }
    
    /**
     * Draws both thumbs in dark gray with a corner radius of 5. A rect set to (-1, -1, -1, -1) has
     * zero size and produces no visible mark.
     */
    protected void drawScrollBar(Canvas canvas, final RectF hor, final RectF ver) {
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        canvas.drawRoundRect(hor, 5, 5, paint);
        canvas.drawRoundRect(ver, 5, 5, paint);
    }
    
    /**
     * x and y are the scroll offsets, and docWidth and docHeight are the document size in the same
     * pixels. Results are written into h and v. A bar that is not needed is set to (-1, -1, -1,
     * -1).
     */
    protected final void getScrollBarRect(final RectF h, final RectF v, final float x, final float y, final float docWidth, final float docHeight) {
        RectF screenRect = new RectF(0, 0, getView().getWidth(), getView().getHeight());
        EV.CONFIG_INFO info = EvInterface.getInterface().IGetConfig();

        // 가로 스크롤 상태 
        if (docWidth > screenRect.width() && info.nReflowState == 0 && info.nFitToWidthZoomValue != info.nZoomRatio) {
            // The horizontal track stops short of the right edge by the bar thickness, so it does
            // not overlap the vertical bar in the corner.
            RectF scrollBarHOutline = new RectF(4, 4, screenRect.right - mScrollBarMargin - mScrollBarThickness, screenRect.bottom - mScrollBarMargin);
            // The thumb start is proportional to the offset. For example, with a 1000 x 600 view
            // the track runs from 4 to 986 (width 982). With docWidth 4000 and x 1000, sx = 4 +
            // 982 * 0.25 = 249.5, the width is 982 * 1000 / 4000 = 245.5, and the thumb sits at y
            // 586.
            float horizentalSx = scrollBarHOutline.left + scrollBarHOutline.width() * x / docWidth;
            float horizentalSy = scrollBarHOutline.bottom - mScrollBarThickness;
            float horizentalWidth = scrollBarHOutline.width() * screenRect.width() / docWidth;
            // Enforces a minimum thumb length of 30. When the thumb would pass the right edge, it
            // is pulled back so that it ends at the track end.
            if (horizentalWidth < mScrollBarMinSize) {
                horizentalWidth = mScrollBarMinSize;
            }
            if (horizentalSx + mScrollBarMinSize > screenRect.right) {
                horizentalSx = scrollBarHOutline.right - mScrollBarMinSize;
            }
            h.set(horizentalSx, horizentalSy, horizentalSx + horizentalWidth, horizentalSy + mScrollBarThickness);
        } else {
            h.set(-1, -1, -1, -1);
        }
        
        // Same layout on the other axis. The vertical track stops short of the bottom by the bar
        // thickness. Its end clamp compares against the track bottom rather than the view edge.
        if (docHeight > screenRect.height()) {
            RectF scrollBarVOutline = new RectF(4, 4, screenRect.right - mScrollBarMargin, screenRect.bottom - mScrollBarMargin - mScrollBarThickness);
            float verticalSx = scrollBarVOutline.right - mScrollBarThickness;
            float verticalSy = scrollBarVOutline.top + scrollBarVOutline.height() * y / docHeight;
            float verticalHeight = scrollBarVOutline.height() * screenRect.height() / docHeight;
            if (verticalHeight < mScrollBarMinSize) {
                verticalHeight = mScrollBarMinSize;
            }
            if (verticalSy + mScrollBarMinSize > scrollBarVOutline.bottom) {
                verticalSy = scrollBarVOutline.bottom - mScrollBarMinSize;
            }
                        
            v.set(verticalSx, verticalSy, verticalSx + mScrollBarThickness, verticalSy + verticalHeight);
        } else {
            v.set(-1, -1, -1, -1);
        }
    }
    
    /**
     * Subclasses fill hor and ver for onDraw. Like the final overload, they use (-1, -1, -1, -1)
     * for a bar that is not shown.
     */
    abstract protected void getScrollBarRect(final RectF hor, final RectF ver);
    
    /**
     * Does not draw the content bitmap. Each frame replaces any queued text refresh with a single
     * new one, and only while page info is shown. Scroll bars are painted only while a
     * setPageInfoTimer sequence has them enabled.
     */
    public void onDraw(Canvas canvas, Bitmap content) {
        mPageInfo.mHandler.removeMessages(PageInfoLayout.PAGEINFO_SETTEXT);
        if(mPageInfoType != PageInfoLayout.PAGEINFO_INVISIBLE){
        	mPageInfo.mHandler.sendEmptyMessage(PageInfoLayout.PAGEINFO_SETTEXT);
        }
        
        if (mbScrollbar) {
            RectF hor = new RectF();
            RectF ver = new RectF();
            getScrollBarRect(hor, ver);
            drawScrollBar(canvas, hor, ver);
        }
    }
    
    @Override
    public abstract boolean onDoubleTap(MotionEvent e);
    
    @Override
    public abstract boolean onDoubleTapConfirmed(MotionEvent e);
    
    @Override
    public boolean onTouchDown(MotionEvent e) {
        // Sends callback code 3 on every touch down and consumes the event.
        mCallbackListener.ActivityMsgProc( 3, 0, 0, 0, 0, null);
        return true;
    }
    
    @Override
    public abstract void onLongPress(MotionEvent e);
    
    @Override
    public abstract boolean onTouchUp(MotionEvent e);
    
    @Override
    public abstract boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    
    @Override
    public abstract boolean onSingleTapConfirmed(MotionEvent e);
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float accelationX, float accelationY) {

        // A fling that arrives while the tap sequence is waiting for movement only ends that wait.
        // Otherwise, the velocity is reversed and divided by 22, with truncation toward zero. For
        // example, 2200 becomes -100, 30 becomes -1 and 10 becomes 0.
        if ( mSubTouchStatus == STATE_DOWN_WAITMOVE ) {
        	mSubTouchStatus = STATE_NONE;
        }else{
        	mTouchStatus = GESTURE_FLING;
        
        	int velocityX = (int) (accelationX*(-1)/22);
        	int velocityY = (int) (accelationY*(-1)/22);
        
        	mEvInterface.IFlick(velocityX, velocityY);
        }

        
        return true;
    }

    @Override
    public abstract boolean onScaleBegin(ScaleGestureDetector detector);
    
    @Override
    public abstract boolean onScale(ScaleGestureDetector detector);
    
    @Override
    public abstract void onScaleEnd(ScaleGestureDetector detector);
    
    /**
     * MotionEvent
     */
    @Override
    public void onMotionTwoTapping() {
        
    }
    
    @Override
    public void onMotionPanningGyro(int accelerationX, int accelerationY) {
        
    }
    
    /**
     * Tilt zoom applies only during a pinch. It runs at most once per 15 ms and ignores tilt
     * values of 5 or less in absolute value.
     */
    @Override
    public void onMotionTilt(int tiltValue) {
      if(mTouchStatus != GESTURE_CHANGE_SCALE)
        {
            return;
        }
        
        long gyroCurrentTime = System.currentTimeMillis();
        if(gyroCurrentTime - mGyroPreviousTime < 15)
        {
            return;
        }
        
        // small tilt values are ignored
        if(Math.abs(tiltValue) > GYRO_TILT_THRESHOLD)
        {
            // For example, tilt 10 with zoom 100 gives a factor of 14, so the zoom becomes 114,
            // clamped to the engine's minimum and maximum zoom. A tilt of -300 at zoom 100 with a
            // minimum of 25 is clamped to 25.
            int nScaleFactor = (int)(tiltValue * 1.425f);  
            int nScale = getConfigInfo().nZoomRatio + nScaleFactor;
            nScale = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);
            
            CMLog.d("EvBaseGestureProc", "tilt = " + nScaleFactor + " nScale = " + nScale);
    
            // The engine is called only when the clamped zoom actually differs. The timestamp and
            // pinch baseline below are updated even when the zoom is already at a limit.
            if (EvBaseGestureProc.this.getConfigInfo().nZoomRatio != nScale) {
                int nSelType;
                nSelType = 1;
                mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, nSelType, 0, 1, (int)mMultiTouchPreCenter.x, (int)mMultiTouchPreCenter.y);
          }
           mGyroPreviousTime = System.currentTimeMillis();
           mMultiTouchBeginSpace = mMultiTouchPreSpace;
           mMultiTouchBeginScale = nScale;
        }
    }
    
    /**
     * While a gesture is active, sends HID action 5 at the detector's last touch point, then
     * cancels the detector. Both steps are skipped when the detector has been released.
     */
    public void cancelGesture() {
        if( mTouchStatus != GESTURE_NONE && mTransformInfo != null && mAdvGestureDetector != null ) {
            mEvInterface.IHIDAction(5, (int) mAdvGestureDetector.getLastMotionX(),
                    (int) mAdvGestureDetector.getLastMotionY(), 0);
        }
        if( null != mAdvGestureDetector )
            mAdvGestureDetector.cancel();
    }
    
    /**
     * Does not consume Back by default. Subclasses may override this.
     */
    public boolean  onBackPressed() {
        return false;
    }
    
    /**
     * Select-all goes straight to the engine. Copy, cut and paste are forwarded as callback code
     * 50 with the menu id as the second argument. The start and stop selecting ids are accepted
     * but do nothing. It always returns false.
     */
    public boolean onTextContextMenuItem(int id) {
        if ( id == android.R.id.selectAll ) {
            mEvInterface.ISelectAll();
        } else if ( id == android.R.id.startSelectingText) {
            // nothing to do
        } else if ( id == android.R.id.stopSelectingText) {
            // nothing to do
        } else if (id == android.R.id.copy) {
            mCallbackListener.ActivityMsgProc( 50, id, 0, 0 ,0 ,null);
        } else if (id == android.R.id.cut) {
            mCallbackListener.ActivityMsgProc( 50, id, 0, 0 ,0 ,null);
        } else if (id == android.R.id.paste) {
            mCallbackListener.ActivityMsgProc( 50, id, 0, 0 ,0 ,null);
        }
        return false;
    }
    
    /**
     * Reads through EV() rather than IGetConfig, which PageInfoLayout.setText uses.
     */
    public EV.CONFIG_INFO getConfigInfo() {
        return mEvInterface.EV().getConfigInfo();
    }
    
    /**
     * The landscape flag is 1 or 0. A height of 1 or less skips the screen change entirely. For
     * document type 2, IChangeScreen is skipped while getOpenedFirst returns true. Code 12 is sent
     * before the change, and code 5 is always sent at the end.
     */
    public void OnSurfaceChanged(int nWidth, int nHeight) {
    	
    	int bLandScape = 0;
    	if( mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
    		bLandScape = 1;
    	
    	if( nHeight > 1 ) {
    		mCallbackListener.ActivityMsgProc( 12, 0, 0, 0, 0, null);
    		int docType = ((EvBaseViewerActivity)mActivity).getDocType();
    		if( docType == 2 ) {
    			if( !((EvBaseViewerActivity)mActivity).getOpenedFirst() ) {
    				mEvInterface.IChangeScreen(bLandScape, nWidth, nHeight);
    			}
    		}
    		else {
    			mEvInterface.IChangeScreen(bLandScape, nWidth, nHeight);
    		}
    	}
    	    	
	  	mCallbackListener.ActivityMsgProc( 5, 0, 0, 0,  0, null);
    }
    
    /**
     * Each of these three forwards a fixed callback code: 8, 10 and 44.
     */
    public void OnNewDocument() {        
    	mCallbackListener.ActivityMsgProc(8, 0, 0, 0, 0, null);
    }
    
    public void OnTemplateDocument() {
    	mCallbackListener.ActivityMsgProc(10, 0, 0, 0, 0, null);
    }
    
    public void OnLoadComplete() {
        // load complte message.
    	mCallbackListener.ActivityMsgProc(44, 0, 0, 0,  0, null);
    }
    
    /**
     * These do nothing here. Because they are package-private, only subclasses in this package can
     * override them.
     */
    void DrawCaret(Canvas canvas, Bitmap content){
    	
    }
    
    void DrawCaretOnNative(Canvas canvas, Bitmap content){
    	
    }
    
    /**
     * Default object-editing hooks for processors without object support. They return zero, null,
     * or a 0 x 0 size.
     */
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY a_oData) {
    	
    }
    
    public int GetObjCtrlType() {
        return 0;
    }
    
    public EvObjectProc.OBJECT_RECT_INFO GetRectInfo() {
        return null;
    }
    
    public EvObjectProc.OBJECT_MULTI_INFO GetMultiInfo() {
        return null;
    }
    
    public EvObjectProc GetObjectProc() {
        return null;
    }

    public Point GetObjCtrlSize()  {
        return new Point(0,0);
    }
    
    public int GetObjCtrlSelIndex() {
        return 0;
    }
    
    public void OnSheetAutoFilterIndexCellRect(final int[] a_aRect, final int[] a_aClipRect, final int a_nClipCount) {
        
    }
    
    /**
     * Handles only ACTION_DOWN for Page Up and Page Down. The first IScroll argument is 0 for Page
     * Up and 1 for Page Down. Only those two keys report the event as consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean bRetrunCode = false;
    	
    	if(event.getAction() == KeyEvent.ACTION_DOWN){
	    	switch(keyCode) {
	    	case KeyEvent.KEYCODE_PAGE_UP:
	    		mEvInterface.IScroll(0, -2, 0, 0, 0);
	            bRetrunCode = true;
	            break;
	        
	    	case KeyEvent.KEYCODE_PAGE_DOWN:
	    		mEvInterface.IScroll(1, -2, 0, 0, 0);
	            bRetrunCode = true;   	
	    	        }
    	    	}
    	        
    	        return bRetrunCode;
    }
    
    public boolean onKeyUp(int keyCode, KeyEvent event){
    	return false;
    }
    
    /**
     * Defaults for the text input hooks. Only onShowIme reports true. The batch-edit and composing
     * calls report false.
     */
    public void updateCaretPos(boolean a_blsMSG_LATE_SHOW_INPUTWINDOW, boolean a_blSetSelection) {}
    
    public boolean finishComposingText(){ return false;}
    
    public boolean onShowIme(boolean bShow){return true;}
    
    public void setPrevText(CharSequence text){}
    
    public void onTextChanged(boolean bComposing, CharSequence text, int start, int before, int after){
    }
    
    public void onUpdateSelection(int nPos){}
    
    public boolean beginBatchEdit(){return false;}
    
    public boolean endBatchEdit(){return false;}
    
	/**
	 * Needs an event with at least two pointers. For example, pointers at (0, 0) and (30, 40) are
	 * 50 apart.
	 */
	protected float spacing(MotionEvent event) 
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /** Calculate the mid point of the first two fingers */
    protected PointF midPoint(MotionEvent event) 
    {
        // For example, (0, 0) and (30, 40) give (15, 20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }
    
    /**
     * Checks min first, so if min exceeds max the result is min. For example, 450 with a range of
     * 25 to 400 gives 400, and 10 gives 25.
     */
    protected int minMax(int value, int min, int max){
    	if (value < min)
    		return min;
    	
    	return value > max ? max : value;
    }
    
    /**
     * Stops any further PageInfoTask runs. It leaves mbScrollbar and the overlay visibility as
     * they are.
     */
    public void killPageInfoTimer()
    {
        // Pageinfo 사용 중지 처리 
        if(mPageInfoTimer != null)
        {
            mPageInfoTimer.cancel();
            mPageInfoTimer = null;
        }
    }
    
    /**
     * Maps engine callback ids to an overlay type. The first group gives 1, which shows page
     * numbers. The second group gives 2, which shows the zoom. Any other id gives 0, which makes
     * setPageInfoTimer do nothing.
     */
    protected int getPageInfoType(int nCallBackID) {
        int returnType = 0;
        switch(nCallBackID) {
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 27:
            case 61:
            case 284:
                {   
                	returnType = 1;
                }
                break;
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            {
                returnType = 2;
            }
            break;
        }
        return returnType;
    }
    
    /**
     * Requires the gesture detector, so it must not be called after Gesturefinalize. Every mode
     * except FREEDRAW_MARK_MODE turns the always-in-move-region setting off.
     */
    public void setActionMode(int nMode) {
    	this.mActionMode = nMode;
    	
    	if( mActionMode == EvBaseGestureProc.FREEDRAW_MARK_MODE  ) 
    		mAdvGestureDetector.SetAlwaysInMoveRegion( true );
    	else
    		mAdvGestureDetector.SetAlwaysInMoveRegion( false );
    }
    
    public int getActionMode() { return this.mActionMode; }
    
    /**
     * Restarts the fade sequence from the current time. It cancels any running timer, enables
     * scroll bars and shows the overlay, then schedules a fresh task that runs immediately and
     * then every 50 ms. Timer.schedule throws IllegalStateException for a cancelled timer, and
     * that exception is caught.
     */
    public void setPageInfoTimer(int nCallBackID) {
    	int pageInfoType= getPageInfoType(nCallBackID);
    	if (pageInfoType != PageInfoLayout.PAGEINFO_INVISIBLE ) {
    		if(mPageInfoTimer != null){
            	mPageInfoTimer.cancel();
            	mPageInfoTimer = null;
            }
            mbScrollbar = true;
            
            setPageInfoType(pageInfoType);
            
            if(mPageInfoTimer == null){
                try {
                	mPageInfoTimer = new Timer();
                	mPageInfoTimer.schedule(new PageInfoTask(System.currentTimeMillis()), 0, 50);
                } catch(IllegalStateException e) {
                    
                }
            }
    	}
    }
    
    /**
     * Calls setText directly, not through the handler, so the caller must be on the UI thread.
     */
    public void setPageInfoText()
    {
    	if(mPageInfo != null)
    		mPageInfo.setText();
    }
    
    /**
     * Runs every 50 ms on the timer thread. Before 650 ms it does nothing. From 650 ms up to but
     * not including 1500 ms it fades the bars and asks for a repaint with code 2. At 1500 ms or
     * later it stops the timer, disables the bars and hides the page info.
     */
    class PageInfoTask extends TimerTask {
       protected final long mInfoInterval = 1500;
       protected final long mScrollBarInterval = 650;
       protected final long mAnimInterval = 200;
       protected final float mMinusRatio = 1.15f;
       long mStartTime;
       
       PageInfoTask(long startTime) {
           mStartTime = startTime;
           // Each new task restarts at full opacity. setPageInfoTimer creates one per sequence.
           mScrollBarAlpha = mInitialScrollBarAlpha;
       }
       @Override
       public void run() {
           // Elapsed time since the sequence started, which selects the branch below.
           long diffTime = System.currentTimeMillis() - mStartTime;
           
           if (diffTime < mScrollBarInterval) {
               // do nothing
           } else if (diffTime >= mInfoInterval) {
               mScrollBarAlpha = 0;
               if(mPageInfoTimer != null){
                   mPageInfoTimer.cancel();
                   mPageInfoTimer = null;
                }
                mbScrollbar = false;
                setPageInfoType(0);
           } else if(diffTime > mScrollBarInterval && diffTime < (mScrollBarInterval + mAnimInterval) ) {
               // The alpha falls by 1.15 per millisecond. For example, 750 ms gives 230 - 115 =
               // 115, and 849 ms gives 1. A tick at exactly 650 ms falls through to the last
               // branch and sets the alpha to 0.
               mScrollBarAlpha = (int)(mInitialScrollBarAlpha - (diffTime - mScrollBarInterval) * mMinusRatio);
               try {
                   // A NullPointerException here means the listener was cleared by
                   // Gesturefinalize, so the timer stops itself instead of running on.
                   mCallbackListener.ActivityMsgProc( 2, 0, 0, 0 ,0 ,null);
               } catch(NullPointerException ne) {
                   if(mPageInfoTimer != null){
                       mPageInfoTimer.cancel();
                       mPageInfoTimer = null;
                    }
               }
           } else {
               // From 850 ms up to 1500 ms the bars stay fully transparent, but a repaint is still
               // requested on each tick.
               mScrollBarAlpha = 0;
               try {
                   mCallbackListener.ActivityMsgProc( 2, 0, 0, 0 ,0 ,null);
               } catch(NullPointerException e) {
                   if(mPageInfoTimer != null){
                       mPageInfoTimer.cancel();
                       mPageInfoTimer = null;
                    }
               }
           }
       }
    }
}
