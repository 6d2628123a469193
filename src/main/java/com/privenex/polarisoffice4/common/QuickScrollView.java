/*
 * Draws a draggable scroll thumb on the right edge of the document view and keeps it in step with
 * the engine's vertical scroll position. show() maps the engine position to a thumb offset through
 * scroll2Pos() and reveals the thumb after a short delay. A hide timer then removes the thumb
 * after a pause, unless it is being dragged. Dragging maps the thumb offset back to an engine
 * scroll through Pos2Scroll(). Both directions share mFinalPos and mMaxPos, so the track size must
 * be known before either mapping runs.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class QuickScrollView extends View implements E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE {
	// Resource
	private PLActivity mActivity = null;
	private RelativeLayout mParentLayout = null;
	private EvInterface mEvInterface = null;
	
	/**
	 * Offset of the finger from the thumb's top edge at touch-down, so a drag keeps the thumb
	 * under the same point instead of jumping its top to the finger.
	 */
	private int mDownPos = 0;
	/**
	 * Current thumb top in view pixels, from 0 to mMaxPos; written by both scroll2Pos and
	 * Pos2Scroll and read by onDraw and by touch hit testing.
	 */
	private int mFinalPos = 0;
	/**
	 * Largest thumb top, the track height minus the thumb height.
	 */
	private int mMaxPos = 0;
	private int mType = 0;
	
	/**
	 * True while a drag that started on the thumb is in progress; it selects the pressed bitmap
	 * and keeps the thumb from auto-hiding.
	 */
	private boolean mUserMode = false;
	
	private Handler mHideHandler = null;
	private Runnable mHideTimerTask = null;
	private Handler mShowHandler = null;
	private Runnable mShowTimerTask = null;
	
	int quickScroll_THUMB_WIDTH = 0;
	int quickScroll_THUMB_HEIGHT = 0;
	static final int QUICKSCROLL_SHOWING_TIME = 1700;
	static final int QUICKSCROLL_DELAY_TIME = 200;
	
	private Bitmap mQuickPress = null;
	private Bitmap mQuickNormal = null;
	
	public QuickScrollView(Context context) {
		super(context);
		
		mQuickNormal = BitmapFactory.decodeResource(getResources(), CMR.drawable.quick_scroll_normal);
		
		// thumb 크기는 Normal 이미지 크기를 사용
		quickScroll_THUMB_WIDTH = mQuickNormal.getWidth();
		quickScroll_THUMB_HEIGHT = mQuickNormal.getHeight();
		
		mActivity = (PLActivity) context;
		mType = ((EvBaseViewerActivity)mActivity).getDocType();
		mEvInterface = EvInterface.getInterface();
		
		mParentLayout = (RelativeLayout)mActivity.findViewById(CMR.id.docViewLayout);
		
		// A thumb-wide column filling the parent's height on its right side, so the view's own
		// height becomes the track length seen in onSizeChanged.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(quickScroll_THUMB_WIDTH, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.rightMargin = 10;
		mParentLayout.addView(this, lp);
		
		this.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View _view, MotionEvent event) {
				int x = (int)event.getX();
				int y = (int)event.getY();
				
				// Remembers the mode before this event so the view is redrawn only when the
				// pressed state flips.
				boolean onInvalidate = mUserMode;
				
				switch(event.getAction()){
				case MotionEvent.ACTION_MOVE:
					if(mUserMode){
						// Example: thumb top 100 and finger down at 120 give mDownPos 20; moving
						// to 300 puts the thumb top at 280, clamped into 0..mMaxPos.
						y -= mDownPos;
						if(y < 0)
							y = 0;
						
						if(y > mMaxPos)
							y = mMaxPos;
						
						Pos2Scroll(y, mMaxPos);
						return true;
					}
					break;
				case MotionEvent.ACTION_DOWN:
					// Only a touch-down inside the thumb's current rectangle starts a drag; any
					// other touch returns false and is left to other handlers.
					Rect rc = new Rect(0, mFinalPos, quickScroll_THUMB_WIDTH, mFinalPos + quickScroll_THUMB_HEIGHT);
					if(rc.contains(x, y)){
						mDownPos = y - mFinalPos;
						mUserMode = true;
						return true;
					}
					break;
				default:
					mUserMode = false;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mUserMode = false;
					break;
				}
				
				if(onInvalidate != mUserMode)
					_view.invalidate();
				return false;
			}
		});
		
		mQuickPress = BitmapFactory.decodeResource(getResources(), CMR.drawable.quick_scroll_pressed);
		setVisibility(View.GONE);
	}
	
	/**
	 * Stops both timers and recycles both bitmaps; the view must not be shown or drawn after this
	 * call.
	 */
	public void QuickScrollFinalize(){
		if(mHideHandler != null){
			mHideHandler.removeCallbacks(mHideTimerTask);
			mHideTimerTask = null;
			mHideHandler = null;
		}
		
		if(mShowHandler != null){
			mShowHandler.removeCallbacks(mShowTimerTask);
			mShowTimerTask = null;
			mShowHandler = null;
		}

		mActivity = null;
		mEvInterface = null;
		
		mQuickPress.recycle();
		mQuickNormal.recycle();
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(mUserMode)
			canvas.drawBitmap(mQuickPress, 0, mFinalPos, null);
		else
			canvas.drawBitmap(mQuickNormal, 0, mFinalPos, null);
		
		super.onDraw(canvas);
	}
	
	public void show(int view_height) {
		if(mType == 2)								// 문서 타입 2에서는 퀵스크롤바 안보임
			return;
		
		// Unlike in onSizeChanged, this value is not clamped at zero.
		mMaxPos = view_height - quickScroll_THUMB_HEIGHT;
		// A visible thumb is hidden first so that it reappears only after the show delay; during a
		// drag it stays up.
		if(!mUserMode && isShown()){
			hide();
		}

		// Each call made before the 200 ms delay runs out restarts it, so the thumb appears only
		// once scroll updates pause.
		if (scroll2Pos()) {				
			if(mShowHandler == null){
				mShowHandler = new Handler();
				mShowTimerTask = new Runnable() {
					@Override
					public void run() {
						showScroll();
					}
				};
				mShowHandler.postDelayed(mShowTimerTask, QUICKSCROLL_DELAY_TIME);
			}
			else{
				updateShowTimer();
			}
		};
	}
	
	@Override
	public boolean isShown() {
		return getVisibility() ==  View.VISIBLE;
	}
	
	private void updateShowTimer(){
		if(mShowHandler != null){
			mShowHandler.removeCallbacks(mShowTimerTask);
			mShowHandler.postDelayed(mShowTimerTask, QUICKSCROLL_DELAY_TIME);
		}
	}
	
	private void updateHideTimer(){
		if(mHideHandler != null){
			mHideHandler.removeCallbacks(mHideTimerTask);
			mHideHandler.postDelayed(mHideTimerTask, QUICKSCROLL_SHOWING_TIME);
		}
	}
	
	private void showScroll() {
		setVisibility( View.VISIBLE );
		if(mHideHandler == null){	// view 사라지기 위한 타이머 미생성 상탤 경우
			mHideHandler = new Handler();
			// 생성된 view를 1.7초 동안 보여주고 없애기 위한 타이머 생성.
			mHideTimerTask = new Runnable(){
				@Override
				public void run() {
					// During a drag the hide is put off by another full showing time instead of
					// hiding.
					if(mUserMode){
						mHideHandler.removeCallbacks(this);
						mHideHandler.postDelayed(this, QUICKSCROLL_SHOWING_TIME);
					}
					else
						hide();				
				}
			};
			mHideHandler.postDelayed(mHideTimerTask, QUICKSCROLL_SHOWING_TIME);
		}
		else
			updateHideTimer();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Track height minus thumb height, floored at 0 for views shorter than the thumb.
		mMaxPos = h - quickScroll_THUMB_HEIGHT;
		if(mMaxPos < 0)
			mMaxPos = 0;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void hide() {
		if(mShowHandler != null)
			mShowHandler.removeCallbacks(mShowTimerTask);
		
		if(mHideHandler != null)
			mHideHandler.removeCallbacks(mHideTimerTask);
		
		if(isShown())
			setVisibility( View.GONE );
	}
	
	private void Pos2Scroll(int pos, int max) {
		if(pos == 0 || pos == max){	// 처음과 끝 위치는 현재 위치와 같을 때만 무시
			if(mFinalPos == pos){
				return;
			}
		}
		else {
			// 오차가 10보다 작으면 그때는 그냥 리턴해서 따라가지 않아도 됨. 10 이상일때는 무조건 따라가야 함.
			if (Math.abs(mFinalPos - pos) < 10) {
				return;
			}			
		}
		
		EV.SCROLLINFO_EDITOR si = mEvInterface.IGetScrollInfo_Editor();
		// The engine height minus the track height is the scrollable range; for example, track 450
		// and height 1350 give 900.
		int core_height = mMaxPos + quickScroll_THUMB_HEIGHT;
		int available = si.nHeight - core_height;
		
		if(available <= 0)
			return;
		
		int oldPos = si.nCurPosY;
		// Maps the thumb top proportionally: pos 200 of max 400 with range 900 gives 450, and the
		// engine is scrolled by the difference from the current position.
		int newPos = (int)((double)(available * pos) / max);
		
		mEvInterface.IScroll(6, -1, 0, newPos - oldPos, 0);
		updateHideTimer();
		// Stored only after a scroll, so moves below the 10 px threshold add up against the last
		// applied position.
		mFinalPos = pos;
		invalidate();
	}
	
	public boolean scroll2Pos() {
		if(mUserMode){	// 유저가 thumb을 드래그 중이면 숨김 타이머만 갱신
			updateHideTimer();
		}
		else {			
			int core_height = mMaxPos + quickScroll_THUMB_HEIGHT;
			EV.SCROLLINFO_EDITOR si = mEvInterface.IGetScrollInfo_Editor();
			
			// Returns false, and the thumb is not shown, when the document fits in the track or
			// the current position lies past the range.
			if (si.nHeight > core_height) {
				// Example: mMaxPos 400, range 900 and nCurPosY 450 give thumb top 200.
				int real_si_height = si.nHeight - core_height;
				
				if(si.nCurPosY <= real_si_height){
					mFinalPos = (int)((double)(mMaxPos * si.nCurPosY) / (double)real_si_height);			// thumb의 y좌표 계산
					
					// 위쪽 끝 or 아래쪽 끝 근처면 끝으로 맞춤
					if(mFinalPos < 5)
						mFinalPos = 0;
					else if(mFinalPos > mMaxPos - 5)
						mFinalPos = mMaxPos;
					
					invalidate();

					return true;
				}
			}
		}
		return false;
	}
}
