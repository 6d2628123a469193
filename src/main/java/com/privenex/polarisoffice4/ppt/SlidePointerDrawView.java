/*
 * Draws a presentation pointer from touch events that its owner passes in through onTouch rather
 * than through normal dispatch. A quick tap shows a tap marker that disappears after a second. A
 * drag draws a stroke with a moving marker, and the stroke is cleared a second after the finger
 * lifts. Every state change ends in a message to mHandler, which invalidates the view, so drawing
 * follows the pointer status set by onTouch, setColor and onClear. Five marker colours map to five
 * pairs of bitmaps chosen through mPointerIndex.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privenex.common.define.CMR;

public class SlidePointerDrawView extends ImageView
{
	private Paint mPaint = null;
	private Path mPath = null;
	private Point mPointerPosition = null;
	/**
	 * Index n in both arrays holds the same colour (0 red through 4 purple), matching the marker
	 * colours checked in setColor.
	 */
	private Bitmap[] mPointerTap = new Bitmap[5];
	private Bitmap[] mPointerDrag = new Bitmap[5];
	
	/**
	 * Chooses what onDraw paints: nothing for NONE, the tap bitmap for TAP, and the path plus the
	 * drag bitmap for MOVE.
	 */
	private int mPointerStatus = PointerStatus.POINTER_NONE;
	private int mPointerTapHalfWidth = 0;
	private int mPointerTapHalfHeight = 0;
	private int mPointerDragHalfWidth = 0;
	private int mPointerDragHalfHeight = 0;
	/**
	 * Always in 0..4, because setColor assigns only those values.
	 */
	private int mPointerIndex = 0;
	
	/**
	 * Delay in milliseconds before the tap marker hides or the drawn path is cleared.
	 */
	private static final int DELAY_TIME = 1000;
	
	public class PointerStatus
	{
		public static final int POINTER_NONE = 0;
		public static final int POINTER_TAP = 1;
		public static final int POINTER_MOVE = 2;
	}
	
	public class EventType
	{
		public static final int UPDATE_EVENT = 1;
		public static final int HIDE_POINTER_EVENT = 2;
		public static final int DELETE_PATH_EVENT = 3;
	}
	
	/**
	 * Uses the looper of the thread that built the view, so invalidate and the resets below run
	 * there; a message is queued even when the caller is already on that thread.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
	            case EventType.UPDATE_EVENT:
	                invalidate();
	                break;
	            case EventType.HIDE_POINTER_EVENT:
	            	mPointerStatus = PointerStatus.POINTER_NONE;
	                invalidate();
	                break;
				case EventType.DELETE_PATH_EVENT:
					mPointerStatus = PointerStatus.POINTER_NONE;
	            	// Clearing the path also drops the stroke, because the status reset stops
	            	// onDraw from painting it.
	            	mPath.reset();
	                invalidate();
	                break;
	        }
        }
	};
	
	public SlidePointerDrawView(Context context)
	{
		super(context);
		setInit();
	}
	
	public SlidePointerDrawView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setInit();
	}
	
	public SlidePointerDrawView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setInit();
	}
	
	private void setInit()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(3f);
		mPath = new Path();
		mPointerPosition = new Point(0, 0);
		mPointerTap[0] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_red_onetouch);
		mPointerTap[1] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_yellow_onetouch);
		mPointerTap[2] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_green_onetouch);
		mPointerTap[3] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_blue_onetouch);
		mPointerTap[4] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_purple_onetouch);
		// The centring offsets come from the first bitmap of each set and are applied to every
		// colour.
		mPointerTapHalfWidth = mPointerTap[0].getWidth() / 2;
		mPointerTapHalfHeight = mPointerTap[0].getHeight() / 2;
		mPointerDrag[0] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_red_normal);
		mPointerDrag[1] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_yellow_normal);
		mPointerDrag[2] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_green_normal);
		mPointerDrag[3] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_blue_normal);
		mPointerDrag[4] = BitmapFactory.decodeResource(getResources(), CMR.drawable.pointer_purple_normal);
		mPointerDragHalfWidth = mPointerDrag[0].getWidth() / 2;
		mPointerDragHalfHeight = mPointerDrag[0].getHeight() / 2;
	}
	
	public void setColor(int lineColor)
	{
		mPaint.setColor(lineColor);
		
		// Colours are compared by exact ARGB value; a colour matching none of the five changes
		// only the stroke colour and keeps the previous marker index.
		if( lineColor == getResources().getColor(CMR.color.marker_color01) )
		{
			mPointerIndex = 0;
		}
		else if( lineColor == getResources().getColor(CMR.color.marker_color02) )
		{
			mPointerIndex = 1;
		}
		else if( lineColor == getResources().getColor(CMR.color.marker_color03) )
		{
			mPointerIndex = 2;
		}
		else if( lineColor == getResources().getColor(CMR.color.marker_color04) )
		{
			mPointerIndex = 3;
		}
		else if( lineColor == getResources().getColor(CMR.color.marker_color05) )
		{
			mPointerIndex = 4;
		}
	}
	
	public void onClear()
	{
		// Goes through the handler so that a new touch can remove the clear before it runs.
		mHandler.sendEmptyMessage(EventType.DELETE_PATH_EVENT);
	}
	
	
	// Normal touch handling is disabled; events are passed in through onTouch(MotionEvent)
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves raw touches to other handlers; the pointer only moves when
		// onTouch is called directly.
		return false;
	}
	
	/**
	 * 펜 포인터 표시 및 이벤트를 전달합니다.
	 * @param event
	 */
	public void onTouch(MotionEvent event)
	{
		float fX = event.getX();
        float fY = event.getY();
        
        // Cancelling the pending hide and clear keeps the marker and path visible while a new
        // touch is in progress.
        mHandler.removeMessages(EventType.HIDE_POINTER_EVENT);
        mHandler.removeMessages(EventType.DELETE_PATH_EVENT);
        
        // The action is not masked, so multi-pointer actions match no case and only trigger a
        // redraw.
        switch (event.getAction())
        {
        	case MotionEvent.ACTION_DOWN:
        		// Down starts a new path and resets the status, so an up event with no move in
        		// between counts as a tap.
        		mPointerStatus = PointerStatus.POINTER_NONE;
        		mPath.reset();
        		mPath.moveTo(fX, fY);
        		break;
        	case MotionEvent.ACTION_MOVE:
        		mPointerStatus = PointerStatus.POINTER_MOVE;
        		mPath.lineTo(fX, fY);
        		// The drag marker is centred on the finger: with a 40x40 bitmap (half 20) and a
        		// touch at (100, 150) it is drawn at (80, 130).
        		mPointerPosition.set((int)(fX - mPointerDragHalfWidth), (int)(fY - mPointerDragHalfHeight));
		  		break;
		  	case MotionEvent.ACTION_UP:
		  		// Status NONE here means no move happened since the down event, so the gesture is
		  		// a tap.
		  		if( mPointerStatus == PointerStatus.POINTER_NONE )
		  		{
		  			mPointerStatus = PointerStatus.POINTER_TAP;
					mPointerPosition.set((int)(fX - mPointerTapHalfWidth), (int)(fY - mPointerTapHalfHeight));
					mHandler.sendEmptyMessageDelayed(EventType.HIDE_POINTER_EVENT, DELAY_TIME);
		  		}
		  		else if( mPointerStatus == PointerStatus.POINTER_MOVE )
		  		{
		  			mPath.lineTo(fX, fY);
		  			mPointerPosition.set((int)(fX - mPointerDragHalfWidth), (int)(fY - mPointerDragHalfHeight));
		  			// The stroke stays visible for DELAY_TIME after the finger lifts, then the
		  			// delete message resets both path and status.
		  			mHandler.sendEmptyMessageDelayed(EventType.DELETE_PATH_EVENT, DELAY_TIME);
		  		}
        		break;
    	}
        
        // update Pointer Event
 		mHandler.sendEmptyMessage(EventType.UPDATE_EVENT);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if( mPointerTap != null && mPointerDrag != null )
		{
			if( mPointerStatus == PointerStatus.POINTER_TAP )
			{
				// mPointerPosition already holds the top-left corner worked out in onTouch, so the
				// bitmap is drawn there unchanged.
				canvas.drawBitmap(mPointerTap[mPointerIndex], mPointerPosition.x, mPointerPosition.y, null);
			}
			else if( mPointerStatus == PointerStatus.POINTER_MOVE )
			{
				canvas.drawPath(mPath, mPaint);
				canvas.drawBitmap(mPointerDrag[mPointerIndex], mPointerPosition.x, mPointerPosition.y, null);
			}
		}
	}
}
