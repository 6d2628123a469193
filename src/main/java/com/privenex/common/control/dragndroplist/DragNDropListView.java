package com.privenex.common.control.dragndroplist;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.privenex.polarisoffice4.common.RemoveListener;

/**
 * List whose rows are reordered by press-and-hold, then drag; the row under the finger at the lift
 * is the dropped row's new position. A tap or a scroll stays a normal list gesture.
 */
public class DragNDropListView extends ListView {

	private DropListener mDropListener = null;
	private DragListener mDragListener = null;
	private RemoveListener mRemoveListener = null;
	private boolean mDragMode = false;
	private int mStartPosition = INVALID_POSITION;
	private View mDragView = null;
	private int mDownX, mDownY;
	private final int mTouchSlop;
	private final Handler mHandler = new Handler();

	private final Runnable mStartDrag = new Runnable() {
		public void run() {
			// getChildAt counts only visible children, so the adapter position is shifted by the
			// first visible one.
			mDragView = getChildAt(mStartPosition - getFirstVisiblePosition());
			// If the row scrolled away before the timeout, no drag starts.
			if (mDragView == null)
				return;
			mDragMode = true;
			mDragView.setAlpha(0.5f);
			// The list's own press and scroll tracking ends here; the drag takes the gesture.
			MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
			DragNDropListView.super.onTouchEvent(cancel);
			cancel.recycle();
			if (mDragListener != null)
				mDragListener.onStartDrag(mDragView, mStartPosition, mStartPosition, mDragMode);
		}
	};

	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDropListener(DropListener l) { mDropListener = l; }
	public void setDragListener(DragListener l) { mDragListener = l; }
	/** Kept for the caller; a drag only reorders, it never removes a row. */
	public void setRemoveListener(RemoveListener l) { mRemoveListener = l; }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			mStartPosition = pointToPosition(x, y);
			// A press on a footer row, such as the add button, never starts a drag.
			if (mStartPosition != INVALID_POSITION && mStartPosition < rowCount())
				mHandler.postDelayed(mStartDrag, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragMode) {
				if (mDragListener != null)
					mDragListener.onDrag(x, y, this);
				// Consumed, so the list does not scroll while a row is being dragged.
				return true;
			}
			// Moving past the touch slop before the long press fires turns the gesture into a
			// scroll, and no drag starts.
			if (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)
				mHandler.removeCallbacks(mStartDrag);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Removed on lift as well, so a quick tap cannot start a drag afterwards.
			mHandler.removeCallbacks(mStartDrag);
			if (mDragMode) {
				// A cancel passes INVALID_POSITION, so the row is not moved.
				stopDrag(ev.getAction() == MotionEvent.ACTION_UP ? dropPosition(y) : INVALID_POSITION);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Rows of the adapter without header and footer views such as the add button. */
	private int rowCount() {
		return getCount() - getHeaderViewsCount() - getFooterViewsCount();
	}

	private int dropPosition(int y) {
		// x is 0, so only the height decides the row. Above the list gives row 0, below it gives
		// the last row, and a footer position is clamped to the last row.
		int to = pointToPosition(0, y);
		if (to == INVALID_POSITION)
			to = (y < 0) ? 0 : rowCount() - 1;
		return Math.min(to, rowCount() - 1);
	}

	private void stopDrag(int to) {
		mDragMode = false;
		mDragView.setAlpha(1.0f);
		if (mDragListener != null)
			mDragListener.onStopDrag(mDragView);
		mDragView = null;
		// Dropping a row on its own place does not call onDrop.
		if (mDropListener != null && to != INVALID_POSITION && to != mStartPosition)
			mDropListener.onDrop(mStartPosition, to);
	}
}
