/*
 * Turns touches on the slide list into either a tap that selects a slide or a long press followed
 * by a drag that reorders slides, tracked by mGestureMode and a Handler that runs the delayed
 * steps. A down on a row schedules a fade animation, and the animation's end promotes the gesture
 * to a hold and starts the drag, which shows a translucent bitmap of the row in its own window.
 * Moves reposition that window, auto-scroll near the edges and place the indicator view at the
 * drop slot; on up the listener receives onSelect for a tap or onDrop(start, end) after a drag.
 * Each touch and key event clears pending messages first, so steps from an earlier gesture don't
 * run. setParent must be called before long presses or keys, since both dereference m_oActivity.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.PLProject;

public class SlideDragNDropListView extends ListView{
	
	private final String LOG_CAT = "SlideDragNDropListView";
	private ImageView mDragView = null;
	private View mSelectView = null;
	private AlphaAnimation mAnimation = null;
	private SlideDragNDropListener mSlideDragNDropListener;
	private View mIndicatorView;
	/**
	 * Normal path is NONE, DOWN, PREPARE_HOLD while the row fades, HOLD, then HOLD_MOVE once
	 * dragging; a move beyond the slop before the hold gives DOWN_MOVE.
	 */
	private int mGestureMode = 0;
	private int mStartPosition = 0;
	/**
	 * Drop target set by moveIndicator, already adjusted for the dragged item being removed first.
	 */
	private int mEndPosition = 0;
	private int mTouchSlop = 0;
	/**
	 * Fixed pixel offsets, converted from dp, that shift the floating image right and up from the
	 * row's screen position.
	 */
	private int mOffsetX = 0;
	private int mOffsetY = 0;
	private int mPrevX = 0;
	private int mPrevY = 0;
	private int mStartX = 0;
	private int mStartY = 0;
	/**
	 * Screen position of the dragged row when the drag started; later positions are this plus the
	 * finger's travel.
	 */
	private int[] mLocation = new int[2];
	private static int START_LONG_PRESS = 1;
	private static int END_LONG_PRESS = 2;
	private static int START_DRAG = 3;
	private static int RUN_DRAG = 4;
	/**
	 * Pixels scrolled per drag step in the outer and inner parts of an edge band.
	 */
	private static int SLOWSPEED = 8;
	private static int FASTSPEED = 32;
	
	private PPTMainActivity m_oActivity;
	public void setParent(EvBaseViewerActivity a_oActivity){
		m_oActivity = (PPTMainActivity)a_oActivity;
	}
	
	public class GestureMode {
		public static final int GESTURE_NONE = 0x00000000;
		public static final int GESTURE_DOWN = 0x00000001;
		public static final int GESTURE_PREPARE_HOLD = 0x00000002;
		public static final int GESTURE_HOLD = 0x00000003;
		public static final int GESTURE_DOWN_MOVE = 0x00000004;
		public static final int GESTURE_HOLD_MOVE = 0x00000005;
	}

	public interface SlideDragNDropListener {
		
        public void onStartAnimation();
        public void onEndAnimation(int position);
		public void onSelect(View v, int position);
		public void onDrop(int start, int end);
		public boolean onMovePrevious();
		public boolean onMoveNext();
		public void moveLast();
	}

	public SlideDragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mOffsetX = Utils.dipToPixel(getContext(), 30.67f);
		mOffsetY = Utils.dipToPixel(getContext(), 13.33f);
		// Fades to 0.3 alpha over 200 ms; only the end of this animation promotes a long press to
		// a hold.
		mAnimation = new AlphaAnimation(1.0f, 0.3f);
		mAnimation.setDuration(200);
		mAnimation.setAnimationListener(new Animation.AnimationListener()
		{   
			public void onAnimationStart(Animation animation)
			{   
				CMLog.d(LOG_CAT, "AnimationListener.onAnimationStart");
			}   
			
			public void onAnimationRepeat(Animation animation)
			{   
				CMLog.d(LOG_CAT, "AnimationListener.onAnimationRepeat");
			}   
			
			public void onAnimationEnd(Animation animation)
			{   
				CMLog.d(LOG_CAT, "AnimationListener.onAnimationEnd");
				if (mSelectView != null) {
					mSelectView.clearAnimation();
					mSelectView = null;
				}
				// Posting END_LONG_PRESS makes a hold take the tap timeout plus the 200 ms
				// animation.
				mHandler.sendEmptyMessage(END_LONG_PRESS);
			}   
		});
	};
	
	public void setSlideDragNDropListener(SlideDragNDropListener listener){
		
		mSlideDragNDropListener = listener;
	};
	
	public void setSlideIndicatorView(View view){
		
		mIndicatorView = view;
	};
	
	public void setSelectedItem(int position){
		
		// Scrolls only when the position is at or past a visible edge: at or above the first it is
		// pinned to the top, at or below the last its top is placed one row height above the
		// bottom, using the first child's height. Rows strictly inside the view cause no scroll.
		if(position <= getFirstVisiblePosition()){
			setSelectionFromTop(position, 0);
		} else if(position >= getLastVisiblePosition()){
			View child = getChildAt(0);
			if(child != null){
				setSelectionFromTop(position, getMeasuredHeight() - child.getMeasuredHeight());
			} else {
				setSelection(position);
			}				
		}
	};
    
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
	        // Steps run only when the configured company check passes or edit mode is on, and the
	        // user config is not read-only; a long press is never started for an encrypted
	        // document.
	        if (PLProject.COMPANY_2 != B2BConfig.COMPANY.CHECK_POINT || EvBaseViewerActivity.mIsEditMode ) {
	            if (!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
	                if(msg.what == START_LONG_PRESS){
	                    if(!m_oActivity.getIsEncryptDoc())
                            onStartLongPress();
	                } else if(msg.what == END_LONG_PRESS){
	                    onEndLongPress();
	                } else if(msg.what == START_DRAG){
	                    onStartDrag();
	                } else if(msg.what == RUN_DRAG){
	                    onRunDrag(mPrevX, mPrevY);
	                    // RUN_DRAG reposts itself every tap timeout, so edge auto-scroll continues
	                    // while the finger is still, until the next event clears it.
	                    mHandler.sendEmptyMessageDelayed(RUN_DRAG, ViewConfiguration.getTapTimeout());
	                }
	            }
	        }
        }
    };
    

	public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
		int x, y;
		x = (int) event.getX();
		y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CMLog.d(LOG_CAT, "onTouchEvent ACTION_DOWN" );
			removeAllMessages();
			mStartX = mPrevX = x;
			mStartY = mPrevY = y;
			// pointToPosition returns -1 when the touch misses every row; -1 later disables the
			// long press, tap and drop.
			mEndPosition = mStartPosition = pointToPosition(mStartX, mStartY);
			mGestureMode = GestureMode.GESTURE_DOWN;
			onPrepareLongPress();
			break;
		case MotionEvent.ACTION_MOVE:
			CMLog.d(LOG_CAT, "onTouchEvent ACTION_MOVE");
			int dx = Math.abs(mPrevX - x);
			int dy = Math.abs(mPrevY - y);
			// Small moves return without reaching super and keep the pending long press; outside a
			// drag mPrevX and mPrevY are not updated, so the slop is measured from the down point.
			if(dx < mTouchSlop && dy < mTouchSlop){
				return result;
			}
			// Also calls onCancelLongPress, which rolls PREPARE_HOLD back to DOWN, so moving
			// during the fade aborts the long press and the mode becomes DOWN_MOVE below.
			removeAllMessages();
			if(mGestureMode == GestureMode.GESTURE_HOLD){
				// Drag moves return before super so the list does not scroll itself under the
				// finger.
				onStartDrag();
				return result;
			} else if(mGestureMode == GestureMode.GESTURE_HOLD_MOVE){
				onRunDrag(x, y);
				mHandler.sendEmptyMessageDelayed(RUN_DRAG, ViewConfiguration.getTapTimeout());
				return result;
			} else {
				mGestureMode = GestureMode.GESTURE_DOWN_MOVE;
			}
			break;
		// Handles ACTION_UP and also ACTION_CANCEL and any other action.
		default:
			CMLog.d(LOG_CAT, "onTouchEvent ACTION_UP" );
			removeAllMessages();
			if(mGestureMode == GestureMode.GESTURE_DOWN){
				if(mSlideDragNDropListener != null && mStartPosition != -1){					
					// getChildAt takes an index among visible children, so the adapter position is
					// offset by the first visible position.
					int position = mStartPosition - getFirstVisiblePosition();
					mSlideDragNDropListener.onSelect(getChildAt(position), mStartPosition);
				}
			} else if(mGestureMode == GestureMode.GESTURE_HOLD_MOVE) {
				onStopDrag();
				if(mSlideDragNDropListener != null && mStartPosition != -1 && mEndPosition != -1){
					mSlideDragNDropListener.onDrop(mStartPosition, mEndPosition);
				}
			}
			mGestureMode =  GestureMode.GESTURE_NONE;
			break;
		}
		
		// result is always true at this point, so super receives down, up and non-drag moves, and
		// ordinary scrolling still works.
		if(result == true)
			result = super.onTouchEvent(event);
		return result;
	};
    
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean result = true;
        
        switch(keyCode){
        case KeyEvent.KEYCODE_DPAD_UP:
            removeAllMessages();
            // Up selects the previous slide; down selects the next one, or adds a slide when there
            // is no next; left and right always add. Enter clears pending messages, then falls
            // through to the default branch.
            mSlideDragNDropListener.onMovePrevious();
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
        	removeAllMessages();
            if(!mSlideDragNDropListener.onMoveNext())
            	m_oActivity.onClickAdd(null);
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        	m_oActivity.onClickAdd(null);
        	break;
        case KeyEvent.KEYCODE_ENTER:
            removeAllMessages();
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        
        return result;
    };
	
	private void removeAllMessages(){
		mHandler.removeMessages(START_LONG_PRESS);
		mHandler.removeMessages(END_LONG_PRESS);
		mHandler.removeMessages(START_DRAG);
		mHandler.removeMessages(RUN_DRAG);
		onCancelLongPress();
	}
	
	private void onPrepareLongPress(){
		CMLog.d(LOG_CAT, "onPrepareLongPress");
		if(mGestureMode == GestureMode.GESTURE_DOWN && mStartPosition != -1){
			if(mSlideDragNDropListener != null){
				mSlideDragNDropListener.onStartAnimation();
			}
			// The listener is told immediately, but the row only starts fading after the tap
			// timeout.
			mHandler.sendEmptyMessageDelayed(START_LONG_PRESS, ViewConfiguration.getTapTimeout());
		}
	}
	
	private void onStartLongPress(){
		CMLog.d(LOG_CAT, "onStartLongPress");
		// Rechecks the mode because a move since the down may have changed it.
		if(mGestureMode == GestureMode.GESTURE_DOWN && mStartPosition != -1){
			int position = mStartPosition - getFirstVisiblePosition();
			View view = getChildAt(position);
			if(view != null){
				mSelectView = view.findViewById(CMR.id.slide_listitem);
			} else {
				return;
			}
			mSelectView.startAnimation(mAnimation);
			mGestureMode = GestureMode.GESTURE_PREPARE_HOLD;
		}
	}
	
	private void onEndLongPress(){
		CMLog.d(LOG_CAT, "onEndLongPress");
		int position = -1;
		// Only a gesture still in PREPARE_HOLD becomes a hold and starts the drag; otherwise the
		// listener gets onEndAnimation(-1).
		if(mStartPosition != -1){
			if(mGestureMode == GestureMode.GESTURE_PREPARE_HOLD){
				position = mStartPosition;
				mGestureMode =GestureMode.GESTURE_HOLD;
				mHandler.sendEmptyMessage(START_DRAG);
			}
			if(mSlideDragNDropListener != null){
				mSlideDragNDropListener.onEndAnimation(position);
			}
		}
	}
	
	private void onCancelLongPress(){
		CMLog.d(LOG_CAT, "onCancelLongPress");
		// In DOWN the listener gets -1 to undo its onStartAnimation; in PREPARE_HOLD the fade is
		// cleared and the mode drops back to DOWN.
		if(mGestureMode == GestureMode.GESTURE_DOWN){
			if(mSlideDragNDropListener != null){
				mSlideDragNDropListener.onEndAnimation(-1);
			}	
		} else if(mGestureMode == GestureMode.GESTURE_PREPARE_HOLD){
			mGestureMode = GestureMode.GESTURE_DOWN;
			if(mSelectView != null){
				mSelectView.clearAnimation();
				mSelectView = null;
			}
		}
	}
	
	private void onStartDrag(){
		CMLog.d(LOG_CAT, "onStartDrag");
		if(mStartPosition != -1 && mGestureMode == GestureMode.GESTURE_HOLD){
			int position = mStartPosition - getFirstVisiblePosition();
			View view = getChildAt(position);
			if(view != null){
				View item = view.findViewById(CMR.id.slide_listitem);
				item.getLocationOnScreen(mLocation);
				item.setDrawingCacheEnabled(true);
				Context context = getContext();
				mDragView = new ImageView(context);
				// The floating image is a bitmap made from the row's drawing cache, shown at alpha
				// 127, about half opacity.
				Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache(true));
				mDragView.setImageBitmap(bitmap);
				mDragView.setAlpha(127);
				mDragView.measure(0, 0);
				
				WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.gravity = Gravity.TOP|Gravity.LEFT;
				params.x = mLocation[0] + mOffsetX;
				params.y = mLocation[1] - mOffsetY;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				// Not focusable or touchable, so touches keep reaching the list while the image
				// floats above it.
				params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
				params.format = PixelFormat.TRANSPARENT;
				params.windowAnimations = 0;
				wm.addView(mDragView, params);
				// Runs while the mode is still HOLD, so this first placement never scrolls.
				onRunDrag(mStartX, mStartY);
				mGestureMode = GestureMode.GESTURE_HOLD_MOVE;
			}
		}
	}
	
	public void onStopDrag(){
		CMLog.d(LOG_CAT, "onStopDrag");
		mGestureMode = 0;
		if(mDragView != null){
			mDragView.setVisibility(View.GONE);
			mDragView.setImageDrawable(null);
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(mDragView);
			mDragView = null;
		}
		// mIndicatorView is used without a null check, so it must be set before a drag ends.
		mIndicatorView.setVisibility(View.GONE);
	}
	
	private void onRunDrag(int x, int y){
		CMLog.d(LOG_CAT, "onRunDrag");
		if(mDragView == null)
			return;
		
		boolean scrolling = true;
        if (mGestureMode == GestureMode.GESTURE_HOLD) {
            scrolling = false;
        }
		int scrollingSpeed = 0;
        final int height = getHeight();
        final int firstPosition = getFirstVisiblePosition();
        final int lastPosition = getLastVisiblePosition();
        // y is clamped at 0, so a finger above the list counts as the top edge.
        y = Math.max(y, 0);
        if(scrolling){
        	int top = mDragView.getMeasuredHeight();
        	int bottom = height - mDragView.getMeasuredHeight();
            // Scrolls only within one drag-image height of the bottom while moving down or staying
            // still; e.g. height 800 and image 100 give a band from 700, where y 760 is above 750
            // and scrolls 32, while y 720 scrolls 8. On the last item the step is capped at the
            // remaining overflow.
            if(y >= bottom && y >= mPrevY){
                View view = getChildAt(lastPosition - firstPosition); 
                if(view != null){
                	if(y > (bottom + height) / 2){
                		scrollingSpeed = FASTSPEED;
                	} else {
                		scrollingSpeed = SLOWSPEED;
                	}
                	if(lastPosition == getCount() - 1){
                		scrollingSpeed = Math.min(view.getBottom() - height, scrollingSpeed);
                	}
                	setSelectionFromTop(lastPosition, view.getTop() - scrollingSpeed);
                }
            } else if(y <= top && y <= mPrevY) {
                View view = getChildAt(0);
                if(view != null){                	
                	if(y < top /2 ){
                		scrollingSpeed = -FASTSPEED;
                	} else {
                		scrollingSpeed = -SLOWSPEED;
                	}
                	if(firstPosition == 0){
                		scrollingSpeed = Math.max(view.getTop(), scrollingSpeed);
                	}
                	setSelectionFromTop(firstPosition, view.getTop() - scrollingSpeed);
                }
            }
        } 

        mPrevX = x;
        mPrevY = y;
        
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)mDragView.getLayoutParams();
        params.x = mLocation[0] + (x - mStartX) + mOffsetX;
        params.y = mLocation[1] + (y - mStartY) - mOffsetY;
        wm.updateViewLayout(mDragView, params);
        // scrollingSpeed is passed so the indicator accounts for the scroll just requested.
        moveIndicator(y, params.y, scrollingSpeed);
	};
    
	private void moveIndicator(int y, int dragViewTop, int offsetTop){
		
		if(mIndicatorView != null){
			int coords[] = new int[2];
			int startPosition;
			int endPosition;
			getLocationOnScreen(coords);
			// Probes the rows under the floating image's top and bottom edges, converted to list
			// coordinates at x 0.
			startPosition = pointToPosition(0, dragViewTop - coords[1]);
			endPosition = pointToPosition(0, dragViewTop - coords[1] + mDragView.getMeasuredHeight());
			if(startPosition != -1 || endPosition != -1){			
				View startView = getChildAt(startPosition - getFirstVisiblePosition());
				View endView = getChildAt(endPosition - getFirstVisiblePosition());
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mIndicatorView.getLayoutParams();
				FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams)getLayoutParams();
				// With no row under the top edge the indicator sits above the row under the bottom
				// edge and targets it; otherwise it sits below the row under the top edge and
				// targets the next index. Both margins are read as FrameLayout params, and the
				// list's top margin turns list coordinates into parent coordinates.
				if(startView == null){
					mEndPosition = endPosition;
					lp.topMargin = endView.getTop() - mIndicatorView.getHeight() + lp2.topMargin - offsetTop;
				} else {
					mEndPosition = startPosition + 1;
					lp.topMargin = startView.getBottom() + lp2.topMargin - offsetTop;
				}
				
				// onDrop removes the item before inserting, so targets below it shift up by one;
				// e.g. start 1 with the indicator below row 3 gives 4, then 3, and the item lands
				// after that row.
				if(mStartPosition < mEndPosition){
					mEndPosition -= 1;
				}
				mIndicatorView.setLayoutParams(lp);
				mIndicatorView.setVisibility(View.VISIBLE);
				
			}
		}
	};	
}
