/*
 * Turns Android touch, pinch, tap, long-press and mouse-wheel events on a document view into calls
 * on the engine interface in mEvInterface, and paints highlight rectangles for marked text. The
 * callbacks share mTouchStatus as a small state machine: a down from 0 sets 1, a drag moves 1 to
 * 2, a pinch moves 2 to 3 and ends in 5, a long press sets 7, and a touch-up always returns to 0.
 * The first drag after a down may switch on fast move, which shifts every later drag and release
 * coordinate by FASTMOVE_EXTERNAL_POINT until the up. Object-point callbacks fill a text-mark
 * buffer that onDraw paints in action modes 0, 1 and 3.
 */
package com.privenex.office.baseframe.gestureproc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

import java.util.Arrays;
import java.util.GregorianCalendar;

public class EvViewGestureProc extends EvBaseGestureProc
{
    private final String LOG_CAT = "EvViewGestureProc";
    /**
     * True while the current gesture is in fast move, where coordinates sent to the engine are
     * shifted by FASTMOVE_EXTERNAL_POINT on both axes.
     */
    protected boolean mIsFastMove;
    static final public int FASTMOVE_EXTERNAL_POINT = 3000;
    /**
     * Armed by a down from state 0 so the speed check runs on the first drag only; cleared once
     * that check has run.
     */
    protected boolean mIsFastMoveFlag;
    /**
     * Down position, used as the flick origin and as the point re-sent when switching into fast
     * move.
     */
    protected Point mFastMovePoint;
    /**
     * Time of the down in milliseconds; the drag speed divides by the time elapsed since then.
     */
    long prev_time;

    private EvBaseViewerActivity mActivity;
    /**
     * Wheel scroll step, fixed at 80 by getOffset.
     */
    private int mOffset;
    private OBJECT_TEXTMARK_INFO mTextMarkInfo = null;

    public EvViewGestureProc(PLActivity activity, View designateView,EvGestureCallback listener)
    {
        super(activity, designateView,listener);

        mIsFastMove = false;
        mIsFastMoveFlag = false;
        mFastMovePoint = new Point();
        prev_time = 0;

        // Needed so onLongPress fires and can set state 7.
        mAdvGestureDetector.setIsLongpressEnabled(true);
        mActivity = (EvBaseViewerActivity)activity;
        mOffset = getOffset();

        mTextMarkInfo = new OBJECT_TEXTMARK_INFO();
    }

    @Override
    public boolean onTouchDown(MotionEvent evt)
    {
        // A down in state 6 is ignored entirely, including the base class handling.
        if(mTouchStatus == 6) {
            return true;
        }

        super.onTouchDown(evt);

        final int nCurPosX = (int)evt.getX();
        final int nCurPosY = (int)evt.getY();

        mIsFastMove = false;
        mIsFastMoveFlag = false;
        mFastMovePoint.set(0, 0);
        // Only a down from idle starts a gesture: it sends action 0 at the point, stores it as the
        // flick origin and arms the speed check.
        if( mTouchStatus == 0) {
            mTouchStatus = 1;
            mFastMovePoint.set(nCurPosX, nCurPosY);
            mEvInterface.IHIDAction( 0 , nCurPosX, nCurPosY, 0 );

            // set fast scroll
            mIsFastMoveFlag = true;
            GregorianCalendar cal = new GregorianCalendar();
            prev_time = cal.getTimeInMillis();
        }

        return true;
    }

    @Override
    public boolean onTouchUp (MotionEvent evt)
    {
        final int nCurPosX = (int)evt.getX();
        final int nCurPosY = (int)evt.getY();
        mSubTouchStatus = 0;

        // State 1 means no drag or pinch since the down. A one-pointer release more than 10 px
        // away on either axis is a flick with the down-minus-up displacement, e.g. down (100,200),
        // up (60,205) gives IFlick(40,-5) and no action 2. Otherwise it falls through as state 2
        // so a tap still sends action 2.
        if(mTouchStatus == 1) {
            if( evt.getPointerCount() == 1 && (Math.abs( mFastMovePoint.x - nCurPosX ) > 10
                    || Math.abs( mFastMovePoint.y - nCurPosY ) > 10) )  {
                mEvInterface.IFlick(mFastMovePoint.x - nCurPosX, mFastMovePoint.y - nCurPosY);
                mTouchStatus = 0;
                return true;
            }
            mTouchStatus = 2;
        }

        if(mTouchStatus == 2) {
            // The release is shifted the same way as the drags, so the engine sees the whole
            // gesture in one coordinate space.
            if(mIsFastMove) {
                mEvInterface.IHIDAction( 2, nCurPosX - FASTMOVE_EXTERNAL_POINT, nCurPosY - FASTMOVE_EXTERNAL_POINT, 0);
            } else {
                mEvInterface.IHIDAction( 2, nCurPosX, nCurPosY, 0 );
            }
        } else if(mTouchStatus == 6) {
            mIsFastMove = false;
            mEvInterface.IHIDAction( 2, nCurPosX, nCurPosY, 0 );
        }

        // fast move clear
        mIsFastMove = false;

        // Every path ends at 0, so the next down starts a fresh gesture.
        mTouchStatus = 0;
        return true;
    }

    @Override
    public boolean onTouchDrag(MotionEvent curEvt, MotionEvent evt, float x_dist, float y_dist)
    {
        CMLog.d(LOG_CAT, "onTouchDrag mTouchState =" + mTouchStatus);
        if( mTouchStatus == 1) {
            mTouchStatus = 2;
        }

        final int nCurPosX = (int)evt.getX();
        final int nCurPosY = (int)evt.getY();

        // State 5 is left by onScaleEnd: the first drag after a pinch restarts the stroke with
        // action 0 and flag 27 and sends no move in this call.
        if(mTouchStatus == 5) {
            mTouchStatus = 2;
            mEvInterface.IHIDAction(0, nCurPosX, nCurPosY, 27);
        } else if(mTouchStatus == 2 || mTouchStatus == 6) {

            //////////////////////////////////////////////////////////////////////////
            // fast move
            //////////////////////////////////////////////////////////////////////////
            if(mIsFastMoveFlag) {
                GregorianCalendar cal = new GregorianCalendar();
                long now_time = cal.getTimeInMillis();
                double time_diff = now_time - prev_time;

                double x_v = 0;
                if(Math.abs(x_dist) > 5)
                    x_v = x_dist < 0 ? -x_dist/time_diff : x_dist/time_diff;

                double y_v = 0;
                if(Math.abs(y_dist) > 5)
                    y_v = y_dist < 0 ? -y_dist/time_diff : y_dist/time_diff;

                if(x_v > 0.6 || y_v > 0.6) {
                    mIsFastMove = true;
                    // The stroke is ended at the down point and restarted at that point minus 3000
                    // on both axes, e.g. (500,400) becomes (-2500,-2600), so later moves continue
                    // in the shifted space.
                    mEvInterface.IHIDAction(2, mFastMovePoint.x, mFastMovePoint.y, 0);
                    mEvInterface.IHIDAction(0, mFastMovePoint.x - FASTMOVE_EXTERNAL_POINT, mFastMovePoint.y - FASTMOVE_EXTERNAL_POINT, 0);
                }
                else  {
                    mIsFastMove = false;
                }
                mIsFastMoveFlag = false;
            }

            if(mIsFastMove) {
                mEvInterface.IHIDAction(1, nCurPosX - FASTMOVE_EXTERNAL_POINT, nCurPosY - FASTMOVE_EXTERNAL_POINT, 0);
            } else {
                mEvInterface.IHIDAction(1, nCurPosX, nCurPosY, 0);
            }
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // A pinch can start only from state 1 or 2; other states refuse it by returning false.
        if(mTouchStatus == 1) {
            mTouchStatus = 2;
        }
        if(mTouchStatus == 2) {
            // The starting span and zoom ratio stored here are the base that onScale scales from.
            mMultiTouchPreCenter.set(detector.getFocusX(), detector.getFocusY());
            mMultiTouchBeginSpace = detector.getCurrentSpan();
            mMultiTouchPreSpace = mMultiTouchBeginSpace;
            mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
            mTouchStatus = 3;
            mSubTouchStatus = 3;
            return true;
        }
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        if(mTouchStatus != 3) {
            return;
        }

        mMultiTouchBeginSpace = 1f;
        mMultiTouchPreSpace = 1f;
        mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
        mGyroTiltCurrentValue = 0;

        mTouchStatus = 2;
        // Commits the current zoom ratio with argument 2; the state 2 set just before is replaced
        // by 5, so the next drag re-sends a down.
        mEvInterface.ISetZoom( 0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);

        mTouchStatus = 5;

        // Message 3 is posted after 100 ms only while mSubTouchStatus is still 3 from
        // onScaleBegin, i.e. onTouchUp has not cleared it yet.
        if(mSubTouchStatus == 3 && m_oHandler != null) {
            m_oHandler.sendEmptyMessageDelayed(3, 100);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        if(mTouchStatus != 3) {
            return false;
        }

        final float newDist = detector.getCurrentSpan();
        // Spans of 15 px or less are skipped, but the event is still consumed.
        if(newDist > 15f) {
            final PointF mCurCenter = new PointF(detector.getFocusX(), detector.getFocusY());

            // Zoom scales with the span ratio, e.g. base 100 at span 200 and span now 300 gives
            // 150, clamped to the configured range and sent only if it differs.
            final int nScale = (int) (mMultiTouchBeginScale * (newDist/mMultiTouchBeginSpace) );
            int nZoom = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);

            if(getConfigInfo().nZoomRatio != nZoom)
                mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 1, (int)mCurCenter.x , (int)mCurCenter.y );
            CMLog.d(LOG_CAT, "onScale nScale = " + nZoom);

            mMultiTouchPreSpace = newDist;
            mGyroTiltCurrentValue = 0;
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        // Consumed here so the zoom toggle runs only in onDoubleTapConfirmed.
        return true;
    }

    @Override
    public boolean onDoubleTapConfirmed(MotionEvent evt)
    {
        EV.CONFIG_INFO info = getConfigInfo();
        int nZoomRatio;

        // Toggles around fit-to-width: above it returns to it, otherwise goes to three times it,
        // e.g. fit 100 at ratio 80 gives 300, and at 300 gives 100. The zoom centres on the tap.
        if(info.nZoomRatio > info.nFitToWidthZoomValue)
            nZoomRatio = info.nFitToWidthZoomValue;
        else
            nZoomRatio = info.nFitToWidthZoomValue * 3;

        CMLog.d(LOG_CAT, "onDoubleTap ScreenZoomRatio ZoomRatio = " + nZoomRatio);

        if(info.nZoomRatio != nZoomRatio) {
            mEvInterface.ISetZoom(0, nZoomRatio, 0, 0, 0, 0, 0, 1, 1, (int) evt.getX(), (int) evt.getY());
        }

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed (MotionEvent evt)
    {
        boolean bHyperLinkMode = false;
        EV.HYPERLINK_INFO hyperlinkInfo = mEvInterface.IGetHyperLinkInfoEx( (int)evt.getX(), (int)evt.getY());

        // A link counts only when bUse is 1 and the link text is non-empty; then message 6 carries
        // the link, otherwise message 7 carries the tap position.
        if(hyperlinkInfo.bUse == 1) {
            if(hyperlinkInfo.szHyperLink != null) {
                if(hyperlinkInfo.szHyperLink.length() > 0)
                    bHyperLinkMode = true;
            }
        }

        if(bHyperLinkMode) {
            CMLog.d(LOG_CAT, "hyperlinkInfo.szHyperLink = " + hyperlinkInfo.szHyperLink);
            CMLog.d(LOG_CAT, "hyperlinkInfo.szHyperText = " + hyperlinkInfo.szHyperText);
            mCallbackListener.ActivityMsgProc( 6, 0, 0, 0, 0, hyperlinkInfo.szHyperLink );
        }
        else {
            mCallbackListener.ActivityMsgProc( 7, (int)evt.getX(), (int)evt.getY(), 0, 0, null);

        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        // In state 7 drags and the release send nothing to the engine until onTouchUp resets to 0.
        mTouchStatus = 7;
    }

    @Override
    protected void getScrollBarRect(RectF horScrollRect, RectF verScrollRect)
    {
        EV.SCREEN_INFO screenInfo = mEvInterface.IGetScreenPos();
        getScrollBarRect(horScrollRect, verScrollRect, screenInfo.nX, screenInfo.nY, screenInfo.nWidth, screenInfo.nHeight);
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap thumbNail) {
        switch(mActionMode) {
            case 0:
            case 1:
            case 3: {
                // Marks are drawn before super.onDraw, so anything the base class draws lands on
                // top.
                drawBaseTextMark(canvas);
            }
            break;
            default:
                break;
        }
        super.onDraw(canvas, thumbNail);
    }

    private void drawBaseTextMark(Canvas canvas)
    {
        if(mTextMarkInfo == null)
            return;
        Paint textMarkPaint = new Paint();
        // Half-transparent blue fill.
        textMarkPaint.setARGB(127, 0, 143, 225);
        textMarkPaint.setStyle( Paint.Style.FILL );

        // The buffer is flat left, top, right, bottom quadruples; rectangle i sits at indices 4i
        // to 4i+3.
        for(int i=0; i < mTextMarkInfo.nTextRectCount; i++) {
            int l = mTextMarkInfo.mTextRectInfos[i*4];
            int t = mTextMarkInfo.mTextRectInfos[i*4+1];
            int r = mTextMarkInfo.mTextRectInfos[i*4+2];
            int b = mTextMarkInfo.mTextRectInfos[i*4+3];
            canvas.drawRect(l, t, r, b, textMarkPaint);
        }
    }

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY objPointArray) {
        setObjectInfo(objPointArray);
    }

    public void setObjectInfo(EV.EDITOR_OBJECT_POINTARRAY objPointArray)
    {
        // A null array clears all marks.
        if( null == objPointArray )
        {
            mTextMarkInfo.SetInit();
            return;
        }

        // Only the low 12 bits select the type; higher bits are ignored.
        int nObjType = 0xfff & objPointArray.ptObjRange.nObjectType;

        // only text area objects carry text mark rectangles
        if( 3 != nObjType  )
        {
            mTextMarkInfo.SetInit();
            return;
        }

        int nTextRectCount = objPointArray.ptObjRange.nMarkingRectCount;


        if( nTextRectCount > 0 )
        {
            // Capped at 100 rectangles so at most 400 shorts are requested, which fits the buffer;
            // the count kept is what the engine returns, not the requested one.
            nTextRectCount = nTextRectCount > mTextMarkInfo.MAX_OBJECT_TEXTRECT_COUNT? mTextMarkInfo.MAX_OBJECT_TEXTRECT_COUNT: nTextRectCount;
            mTextMarkInfo.nTextRectCount = EvInterface.getInterface().IGetTextMarkRectInfo( mTextMarkInfo.mTextRectInfos, nTextRectCount*4 );
        }
        else
        {
            // Old rectangle values stay in the buffer, but a zero count means none are drawn.
            mTextMarkInfo.nTextRectCount = 0;
            return;
        }
    }

    private class  OBJECT_TEXTMARK_INFO
    {
        public final int MAX_OBJECT_TEXTRECT_COUNT = 100;
        public int nTextRectCount = 0;
        public short[] mTextRectInfos = new short[MAX_OBJECT_TEXTRECT_COUNT*4];

        private OBJECT_TEXTMARK_INFO()
        {

        }

        public void SetInit()
        {
            nTextRectCount = 0;

            // Clears the coordinates as well as the count.
            Arrays.fill( mTextRectInfos, (short)0 );
        }
    }

    private int getOffset() {
        float offset = 80;
        return Math.round(offset);
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        boolean mScroll = false;
        // Only wheel scrolling is handled: a negative vertical axis scrolls by +mOffset, a
        // positive one by -mOffset, and zero or any other action returns false, leaving the event
        // unconsumed.
        switch(event.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                float vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                if(vscroll < 0) {
                    mEvInterface.IScroll( 6,  80, 0, mOffset, 0);
                    mScroll = true;
                }
                else if(vscroll > 0) {
                    mEvInterface.IScroll( 6,  80, 0, -mOffset, 0);
                    mScroll = true;
                }
                break;
        }
        return mScroll;
    }
}
