package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view that keeps the selected cell (mSelectedView) on screen when it shrinks, for example
 * when the soft keyboard opens.
 */
public class ScrollView2 extends ScrollView {

	public View mSelectedView = null;

	public ScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Acts only when the view gets shorter and a cell is selected.
		if (mSelectedView != null && h < oldh) {
			// Posted so the scroll is worked out after the new size is laid out. The cell may have
			// been cleared by then, hence the second null check.
			post(new Runnable() {
				public void run() {
					if (mSelectedView == null)
						return;
					Rect rect = new Rect();
					mSelectedView.getDrawingRect(rect);
					offsetDescendantRectToMyCoords(mSelectedView, rect);
					int delta = computeScrollDeltaToGetChildRectOnScreen(rect);
					if (delta != 0)
						smoothScrollBy(0, delta);
				}
			});
		}
	}
}
