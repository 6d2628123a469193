/*
 * A ScrollView with up to five sections, each registered through setLeftButton as a radio button
 * plus an anchor TextView whose top marks where the section starts. Tapping a radio scrolls its
 * anchor to the top. While a touch is active, every scroll change checks the radio of the section
 * with the most visible height and restarts a 300 ms timer. When the timer fires and the position
 * has not moved, the view snaps to the nearest anchor in the direction of the largest scroll step.
 * finalizeThis cancels the timer and drops the handler.
 */
package com.privenex.polarisoffice4.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.define.CMR;

public class EditPanelBodyScrollView extends ScrollView {
	/**
	 * Slot i pairs mRadios[i] with mAnchors[i]; a null slot means that section is absent.
	 */
	private RadioButton[] mRadios = new RadioButton[5];
	private TextView[] mAnchors = new TextView[5];
	private int mFinalY = 0;
	/**
	 * Largest-magnitude signed scroll step since the last settle; its sign gives the snap
	 * direction.
	 */
	private int mMaxYChange = 0;
	private View.OnClickListener mRadioClickListener = null; 
	private Handler mTimerHandler = null;
	private Runnable mTimerRunnable = null;
	/**
	 * True from ACTION_DOWN until 400 ms after ACTION_UP, so fling steps just after lift are still
	 * tracked.
	 */
	private boolean mIsTouch = false;

	public EditPanelBodyScrollView(Context context) {
		super(context);
		init();
	}
	
	public EditPanelBodyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditPanelBodyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}	

	private void init(){
		setVerticalFadingEdgeEnabled(false);
		mRadios[0] = null; mAnchors[0] = null;
		mRadios[1] = null; mAnchors[1] = null;
		mRadios[2] = null; mAnchors[2] = null;
		mRadios[3] = null; mAnchors[3] = null;
		mRadios[4] = null; mAnchors[4] = null;
		mTimerHandler = new Handler();
		
		// Once scrolling has settled, snap to the nearest anchor in the scroll direction
		mTimerRunnable = new Runnable() {
			@Override
			public void run() {
				// Skips snapping if the view moved after the last tracked step, since untracked
				// steps never update mFinalY.
				if(mFinalY == getScrollY()){
					// Downward: first anchor at or below Y. Example: change 80, Y 1000, anchors
					// 0/600/1100 → diff 100 < 130, so it snaps to 1100. A diff of 0 stops without
					// scrolling.
					if(mMaxYChange > 50){
						for(int i=0; i<mAnchors.length; ++i){
							if(mAnchors[i] != null){
								int top = mAnchors[i].getTop();
								int diff = top-mFinalY;
								if(diff>=0){
									if(diff<mMaxYChange+50&&diff!=0)
										smoothScrollTo(0,top);
									break;
								}	
							}
						}
					}else if(mMaxYChange < -50){
						// Upward mirror: last anchor at or above Y, within 50 plus the step's
						// magnitude.
						for(int i=mAnchors.length-1; i>=0; --i){
							if(mAnchors[i] != null){
								int top = mAnchors[i].getTop();
								int diff = mFinalY-top;
								if(diff>=0){
									if(diff<50-mMaxYChange&&diff!=0)
										smoothScrollTo(0,top);
									break;
								}	
							}
						}
					}
					// The reset happens only once settled; an unsettled run keeps the accumulated
					// step.
					mMaxYChange = 0;
				}
			}
		};
		mRadioClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if( v.getId() == CMR.id.panel_edit_left_item1){
					scrollLeft(0);
				}else if(v.getId() == CMR.id.panel_edit_left_item2){
					scrollLeft(1);
				}else if(v.getId() == CMR.id.panel_edit_left_item3){
					scrollLeft(2);
				}else if(v.getId() == CMR.id.panel_edit_left_item4){
					scrollLeft(3);
				}else if(v.getId() == CMR.id.panel_edit_left_item5){
					scrollLeft(4);
				}
			}};
	}
	
	public void finalizeThis(){
		if(mTimerHandler != null){
			mTimerHandler.removeCallbacks(mTimerRunnable);
			mTimerRunnable = null;
			mTimerHandler = null;
		}

	}
	
	/**
	 * index must be 0 to 4. A null t clears the slot and hides r; otherwise r is dereferenced and
	 * must be non-null.
	 */
	public void setLeftButton(int index, RadioButton r, TextView t){
		if(t == null){
			mRadios[index] = null;
			mAnchors[index] = null;
			if(r != null)
				r.setVisibility(View.GONE);
		}else{
			mRadios[index] = r;
			mAnchors[index] = t;
			r.setOnClickListener(mRadioClickListener);
			r.setVisibility(View.VISIBLE);
		}			
	}

	/**
	 * Returns the lowest checked slot index, or -1 if none is checked.
	 */
	public int getLeftSelectedButton(){
		for(int i=0; i<mRadios.length; ++i){
			if(mRadios[i] != null){
				if(mRadios[i].isChecked()){
					return i;
				}
			}
		}
		return -1;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Other actions, including ACTION_CANCEL, leave the flag unchanged.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			mIsTouch = true;
		}else if(ev.getAction() == MotionEvent.ACTION_UP){
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mIsTouch = false;
				}
			},400);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Untracked scroll changes are ignored entirely, including the super call.
		if(mIsTouch){
			int diff = t - oldt;
			if(Math.abs(diff) > Math.abs(mMaxYChange))
				mMaxYChange = diff;
			RadioButton r_check = null;		
			if(oldt != t){
				int r_index = -1;
				int[] topArr = new int[5];
				int[] bottomArr = new int[5];
				int[] area = new int[5];
				
				int firstI = -1;
				int lastI = -1;
				int scrollmax = getChildAt(0).getHeight();
				int view_size = getHeight();
				// Bounds are built bottom-up: a present section spans from its anchor to the next
				// top (child height for slot 4), and absent slots get zero height. Example:
				// anchors 0/500/1200 in slots 0 to 2, height 2000 → [0,500], [500,1200],
				// [1200,2000].
				for(int i=4; i>=0; --i){
					if(mRadios[i] == null){
						if(i == 4){
							topArr[4] = scrollmax;
							bottomArr[4] = scrollmax;
						}else{
							topArr[i] = topArr[i+1];
							bottomArr[i] = topArr[i+1];
						}
					}else{
						if(lastI == -1)
							lastI = i;
						firstI = i;
						topArr[i] = mAnchors[i].getTop();
						if(i == 4)
							bottomArr[i] = scrollmax;
						else
							bottomArr[i] = topArr[i+1];
					}
				}
				// Visible height of each section within the viewport
				for(int i=0; i<5; ++i){
					// Continuing the example with t=400 and view 800: slot 0 shows 100, slot 1
					// shows 700 and slot 2 shows 0, so slot 1 wins.
					if(topArr[i] == bottomArr[i]){
						area[i] = 0;
						continue;
					}
					if(bottomArr[i] < t){
						area[i] = 0;
					}else if(topArr[i] > t + view_size){
						area[i] = 0;
					}else if(topArr[i] < t){
						if(bottomArr[i] < t+view_size){
							area[i] = bottomArr[i] - t;
						}else{
							area[i] = view_size;
						}
					}else{
						if(bottomArr[i] < t+view_size){
							area[i] = bottomArr[i] - topArr[i];
						}else{
							area[i] = t + view_size - topArr[i];
						}
					}
				}
				int maxV = 0;
				// A strict comparison means ties go to the lower index; if every area is 0,
				// nothing is checked.
				for(int i=0; i<5; ++i){
					if(area[i] > maxV){
						maxV = area[i];
						r_index = i;
					}
				}
				// At either scroll end, the first or last present section is forced even if little
				// of it is visible.
				if(t <= 0)
					r_index = firstI;
				else if(t >= scrollmax - view_size)
					r_index = lastI;
				if(r_index != -1){
					r_check = mRadios[r_index];
				}
		    }
			if(r_check != null){
				r_check.setChecked(true);
			}			
			mFinalY = t;
			// Each tracked step restarts the settle timer, so it fires 300 ms after the last one.
			mTimerHandler.removeCallbacks(mTimerRunnable);
			mTimerHandler.postDelayed(mTimerRunnable, 300);
			super.onScrollChanged(l, t, oldl, oldt);
		}
	}
	
    private void scrollLeft(int index){
   		if(mAnchors[index] != null){
			int top = mAnchors[index].getTop();
			smoothScrollTo(0,top);
		}
    }
	
}
