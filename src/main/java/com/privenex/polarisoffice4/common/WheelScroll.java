/*
 * Scrolls a WheelView child horizontally to a chosen entry and reports to two listeners:
 * onItemScroll when a scroll settles and onItemSelect when the child is tapped. setSelectionDirect
 * jumps at once, while setSelection and the go methods animate with a Timer whose ticks post
 * scrollTo through a Handler. onScrollChanged restarts a 200 ms check on every step, and once the
 * offset stops changing onScrollEnd snaps to the entry under it. Selections requested before
 * layout wait in mInstantSelection until onSizeChanged; initView must run before any selection
 * call.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WheelScroll extends HorizontalScrollView
{
	public interface OnItemScrollListener
	{
		public void onItemScroll(int position);
	}
	
	public interface OnItemSelectListener
	{
		public void onItemSelect(int position);
	}

	protected OnItemScrollListener	onItemScrollListener;
	protected OnItemSelectListener	onItemSelectListener;
	private WheelView					mView;
	/**
	 * Selection waiting for a usable width, or -1 when none is pending.
	 */
	private int						mInstantSelection	= -1;
	/**
	 * Offset of the last requested entry; onScrollEnd compares the settled offset with it to tell
	 * a scroll started here from a user scroll.
	 */
	private int						mTargetX;
	View.OnClickListener			mClickListener		= new View.OnClickListener()
	{
		public void onClick(View v)
		{
			if (onItemSelectListener != null)
			{
				onItemSelectListener.onItemSelect(mView.getCurrentPosition());
			}
		}
	};
	/**
	 * Offset from the most recent scroll change, or -1 while no scroll is in progress, which marks
	 * the next change as a start.
	 */
	private int						mFinalX				= -1;
	private Handler						mTimerHandler		= null;
	private Runnable					mTimerRunnable		= null;
	protected Timer					mScrollTimer		= null;

	public WheelScroll(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setSmoothScrollingEnabled(true);
		mTimerHandler = new Handler();
		// Runs 200 ms after the latest scroll change; if the offset still equals mFinalX, the
		// scroll has stopped, so it reports the end and resets mFinalX.
		mTimerRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				if (mFinalX == getScrollX())
				{
					onScrollEnd(mFinalX);
					mFinalX = -1;
				}
			}
		};

	}

	/**
	 * Cancels the pending scroll-end check and drops the handler; onScrollChanged uses
	 * mTimerHandler without a null check, so the view must not scroll afterwards.
	 */
	public void finalizeThis()
	{
		if (mTimerHandler != null)
		{
			mTimerHandler.removeCallbacks(mTimerRunnable);
			mTimerRunnable = null;
			mTimerHandler = null;
		}
	}
	
	public void setOnItemSelectListener(OnItemSelectListener l)
	{
		onItemSelectListener = l;
	}

	public void setOnItemScrollListener(OnItemScrollListener l)
	{
		onItemScrollListener = l;
	}

	public void setView(WheelView view)
	{
		mView = view;
	}

	public WheelView getView()
	{
		return mView;
	}

	public int getSelectedItemPosition()
	{
		return mView.getCurrentPosition();
	}

	/**
	 * Finds the WheelView by id inside this view, makes taps on it report onItemSelect and hands
	 * it the values; every other method reads mView, so this call comes first.
	 */
	public void initView(Context c, ArrayList<Integer> list, boolean isInteger, int textViewSize, int visibleViews, int type)
    {
		mView = (WheelView)findViewById(CMR.id.wheel_view);
		mView.setOnClickListener(mClickListener);
		mView.init(this, list, isInteger, textViewSize, visibleViews, type);		
	}

	/**
	 * Animated selection. It clamps into [0, count-1], so with count 5 a position of 7 becomes 4,
	 * and marks it current. It scrolls only once this view has width and the content is at least
	 * as wide; otherwise the position is kept for onSizeChanged.
	 */
	private void setSelection(int position)
	{
		if (position < 0)
			position = 0;
		if (position > mView.getDataCount() - 1)
			position = mView.getDataCount() - 1;
		
		mView.setCurrentPosition(position);
		int wid = getWidth();
		if (wid == 0 || mView.getWidth() < wid) {
			mInstantSelection = position;
		} else {
				mInstantSelection = -1;
				scrollToPositon(position, true);
		}
	}
	
	public void setSelectionDirect(int position)
	{
		if (position < 0) {
			position = 0;
		}
		if (position > mView.getDataCount() - 1) {
			position = mView.getDataCount() - 1;
		}
		
		mView.setCurrentPosition(position);
		int wid = getWidth();
		if (wid == 0 || mView.getWidth() < wid) {
			mInstantSelection = position;
		} else {
				mInstantSelection = -1;
				scrollToPositon(position, false);
		}
	}
	
	public int getIndex(int data)
	{
		return mView.indexOf(data);
	}

	public int getData()
	{
		return mView.getData(mView.getCurrentPosition());
	}
	
	public int getData(int index)
	{
		return mView.getData(index);
	}
	
	public void goStart()
	{
		setSelection(0);
	}
	
	public void goEnd()
	{
		setSelection(mView.getDataCount() - 1);
	}
	
	/**
	 * For example, current 3 with amount 5 clamps to 0; when the clamped position equals the
	 * current one, nothing scrolls and no report follows.
	 */
	public void goLeft(int amount)
	{
		int newPosition = mView.getCurrentPosition() - amount;
		if (newPosition < 0) {
			newPosition = 0;
		}
		
		if (newPosition != mView.getCurrentPosition()) {
			mView.setCurrentPosition(newPosition);
			scrollToPositon(newPosition, true);
		}
	}
	
	public void goRight(int amount)
	{
		int newPosition = mView.getCurrentPosition() + amount;
		if (newPosition > mView.getDataCount() - 1) {
			newPosition = mView.getDataCount() - 1;
		}
		
		if (newPosition != mView.getCurrentPosition()) {
			mView.setCurrentPosition(newPosition);
			scrollToPositon(newPosition, true);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		// While disabled, scroll changes neither start the end check nor reach the superclass.
		if (!isEnabled())
			return;
		if (mFinalX == -1)
			onScrollStart(oldl);
		mFinalX = l;
		// Each change pushes the end check 200 ms further, so it fires only after scrolling
		// pauses.
		mTimerHandler.removeCallbacks(mTimerRunnable);
		mTimerHandler.postDelayed(mTimerRunnable, 200);
		super.onScrollChanged(l, t, oldl, oldt);
		// Repaints the WheelView band around the new offset, starting 100 px left of it.
		mView.invalidate(new Rect(l - 100, 0, mView.getWidth() + l - 100, mView.getHeight() + 20));
		
	}

	private void scrollToPositon(int childPosition, boolean scroll)
	{
		mTargetX = mView.getChildScrollDistance(childPosition);
		CMLog.d("WWWW", "scrollToPositon ==>mTargetX:" + mTargetX+","+getScrollX());
		if (mTargetX != getScrollX())
		{
			if(scroll){
				timerScrollX(mTargetX);
			}else{
				// An immediate jump is skipped while the width is under 3 px.
				if(getWidth() < 3){
					CMLog.d("WWWW", "returned");
					return;
				}
				scrollTo(mTargetX, 0);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Consumes touches while disabled so they cannot scroll the view.
		return !isEnabled() ? true : super.onTouchEvent(ev);
	}

	private void onScrollStart(int startX)
	{
		CMLog.v("WWWW", "onScrollStart :" + startX);
	}

	private void onScrollEnd(int endX)
	{
		CMLog.v("WWWW", "onScrollEnd " + endX);
		// A settled offset other than the target means a user scroll, so the entry under it is
		// selected with an animated snap, which may produce a second report when that snap
		// settles.
		if (mTargetX != endX)
		{
			int pos = mView.getChildPosition(getScrollX());
			setSelection(pos);
			if (onItemScrollListener != null)
				onItemScrollListener.onItemScroll(mView.getCurrentPosition());
		}
		else
		{
			if (onItemScrollListener != null)
			{
				onItemScrollListener.onItemScroll(mView.getCurrentPosition());
				return;
			}

		}
	}
	
	/*-----------------------------------------------------------------------------
	 * @ purpose : timer scroll 
	 -----------------------------------------------------------------------------*/
	private void timerScrollX(int xpos)
	{
		int cur = getScrollX();
		startTimer(cur, xpos);
	}
	
	/**
	 * Cancels any running timer so an earlier animation stops. Distances shorter than the view
	 * width use the short profile; ticks start after 30 ms and repeat every 30 ms.
	 */
	public void startTimer(int from, int to)
	{
		if (from != to) {
			if (mScrollTimer != null) {
				mScrollTimer.cancel();
				mScrollTimer = null;
			}
			if (mScrollTimer == null) {
				mScrollTimer = new Timer();
				int width = getWidth();
				int unit_width = mView.getVisibleWidth();
				if (Math.abs(from - to) < width) {
					mScrollTimer.schedule(new ScrollTimerTask(true, from, to,
							unit_width), 30, 30);
				} else {
					mScrollTimer.schedule(new ScrollTimerTask(false, from, to,
							unit_width), 30, 30);
				}
			}
		}
	}

	/**
	 * Runs on the Timer thread and computes an offset for tick n = elapsed ms / 30. The scrollTo
	 * goes through mHandler, created on the thread that built the task. Once the interval is over,
	 * the task cancels the shared timer.
	 */
	class ScrollTimerTask extends TimerTask
	{
		long mScrollInterval;
		int mFrom;
		int mTo;
		int mUnitWidth;
		long mStartTime;
		float mAccel;
		double mPosArray[] = new double[22];
		int mCnt = 0;
		int mPos;
		Runnable mShowRunnable = new Runnable() {
			public void run() {
				scrollTo(mPos, 0);
			}
		};
		protected Handler mHandler = new Handler();
		
		ScrollTimerTask(boolean bShort, int from, int to, int unit_width)
		{
			mScrollInterval = 600;
			// Distance in entry widths, rounded; for example, 250 px with 100 px entries gives 3.
			mCnt = (int) ((float) Math.abs(from - to) / (float) unit_width + 0.5);
			// From five entries up, the table gives the offset from the target in entry widths,
			// easing from 5 to 0 over ticks 0 to 20. For example, a target of 1000 with width 100
			// gives 500 at tick 0, 750 at tick 10 and 1000 at tick 20.
			if (mCnt >= 5) {
				mScrollInterval = 600;
				mPosArray[0] = 5.0;
				mPosArray[1] = 4.94;
				mPosArray[2] = 4.82;
				mPosArray[3] = 4.64;
				mPosArray[4] = 4.4;
				mPosArray[5] = 4.1;
				mPosArray[6] = 3.8;
				mPosArray[7] = 3.5;
				mPosArray[8] = 3.2;
				mPosArray[9] = 2.85;
				mPosArray[10] = 2.5;
				mPosArray[11] = 2.15;
				mPosArray[12] = 1.8;
				mPosArray[13] = 1.5;
				mPosArray[14] = 1.2;
				mPosArray[15] = .9;
				mPosArray[16] = .6;
				mPosArray[17] = .36;
				mPosArray[18] = .18;
				mPosArray[19] = .06;
				mPosArray[20] = .00;
				mPosArray[21] = .00;
			} else if (bShort) {
				mScrollInterval = 300;
				// Accelerates at a constant rate for half the interval, then decelerates
				// symmetrically; a = (to-from)/150² puts the 150 ms midpoint halfway.
				mAccel = (float) (to - from) / (float) (150 * 150);
			} else {
				mScrollInterval = 600;
				mAccel = (float) (to - from) / (float) (300 * 300);
			}
			mStartTime = System.currentTimeMillis();
			mFrom = from;
			mTo = to;
			mUnitWidth = unit_width;
		}

		public void run()
		{
			long diffTime = System.currentTimeMillis() - mStartTime;
			int n = (int)(diffTime / 30);
			// Ticks past interval/30 (10 or 20) stop the timer, which also keeps n inside the
			// 22-entry table.
			if (n > mScrollInterval / 30) {
				if (mScrollTimer != null) {
					mScrollTimer.cancel();
					mScrollTimer = null;
				}
			} else {

				int pos = 0;
				// For example, going from 0 to 300 on the short profile gives 150 at tick 5, 300 -
				// a·90²/2 = 246 at tick 7, and 300 at tick 10.
				if (mScrollInterval == 300) {
					if (n > 5) {
						pos = (int) (mTo - mAccel * Math.pow((10 - n) * 30, 2)
								/ 2);
					} else {
						pos = (int) (mFrom + mAccel * Math.pow(n * 30, 2) / 2);
					}
				} else if (mCnt >= 5) {
					if (mTo > mFrom) {
						pos = mTo - (int) (mPosArray[n] * (double) mUnitWidth);
					} else {
						pos = mTo + (int) (mPosArray[n] * (double) mUnitWidth);
					}
				} else {
					if (n > 10)
						pos = (int) (mTo - mAccel * Math.pow((20 - n) * 30, 2)
								/ 2);
					else
						pos = (int) (mFrom + mAccel * Math.pow(n * 30, 2) / 2);
				}
				mPos = pos;
				mHandler.post(mShowRunnable);
			}
		}
	}

	@Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Posts twice: the first run gives the WheelView the new width, and the second then
		// applies any pending selection, which stays pending if the view is still too narrow.
		post(new Runnable() {
			public void run() {
				if (mView != null)
				{
					mView.setParentWidth(getWidth());
					post(new Runnable()
					{
						public void run() {
							if (mInstantSelection != -1) {
								setSelectionDirect(mInstantSelection);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Returns the pending selection rather than the current one, or -1 when none is pending.
	 */
	public int getPosition()
	{
		return mInstantSelection;
	}
}
