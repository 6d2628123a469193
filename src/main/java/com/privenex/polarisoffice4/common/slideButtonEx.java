package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Two-state slide switch showing the left text when closed and the right text when opened. A
 * slide to a side, or a tap, moves it and tells the matching drawer listener; setOpened only sets
 * the state. A locked or disabled button ignores touches.
 */
public class slideButtonEx extends TextView {

	public interface OnDrawerLeftListener {
		void onDrawerLefted(android.view.View v);
	}

	public interface OnDrawerRightListener {
		void onDrawerRighted(android.view.View v);
	}

	private OnDrawerLeftListener mLeftListener = null;
	private OnDrawerRightListener mRightListener = null;
	private CharSequence mLeftText = "";
	private CharSequence mRightText = "";
	private boolean mOpened = false;
	private boolean mLocked = false;
	private float mDownX;

	public slideButtonEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable so that super.onTouchEvent takes the down event and the up event still arrives
		// here.
		setClickable(true);
	}

	public void setOnDrawerLeftListener(OnDrawerLeftListener l) { mLeftListener = l; }
	public void setOnDrawerRightListener(OnDrawerRightListener l) { mRightListener = l; }

	public void changeToggleText(int a_nLeftText, int a_nRightText) {
		mLeftText = getResources().getText(a_nLeftText);
		mRightText = getResources().getText(a_nRightText);
		refresh();
	}

	public void setOpened(boolean a_bOpened) {
		mOpened = a_bOpened;
		refresh();
	}

	public boolean isOpened() { return mOpened; }
	public void lock() { mLocked = true; }
	public void unlock() { mLocked = false; }

	/**
	 * Closed shows the left text aligned left and opened shows the right text aligned right. The
	 * selected state follows opened, for state drawables.
	 */
	private void refresh() {
		setText(mOpened ? mRightText : mLeftText);
		setGravity((mOpened ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		setSelected(mOpened);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes the touch, so it neither changes the state nor reaches the parent.
		if (mLocked || !isEnabled())
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - mDownX;
			boolean bOpen;
			// A move beyond the touch slop is a slide. With a slop of 16 px, dx 40 opens and dx
			// -40 closes; smaller moves are taps.
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				bOpen = dx > 0;		// slid to the right opens, to the left closes
			else
				bOpen = !mOpened;	// a tap flips
			// Listeners hear only of real changes; sliding towards the side it is already on does
			// nothing.
			if (bOpen != mOpened) {
				setOpened(bOpen);
				if (bOpen && mRightListener != null)
					mRightListener.onDrawerRighted(this);
				else if (!bOpen && mLeftListener != null)
					mLeftListener.onDrawerLefted(this);
			}
			break;
		}
		// Super still handles the click and the pressed state.
		return super.onTouchEvent(event);
	}
}
