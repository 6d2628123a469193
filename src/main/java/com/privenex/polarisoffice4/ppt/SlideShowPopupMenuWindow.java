/*
 * Shows a small popup with a hyperlink button over the slide show, near a point the caller
 * supplies. Callers set the link with setHyperlink and the point with setPosition, then call
 * show(). show() waits 300 ms on the handler, then showFromRunnable rebuilds the one-item command
 * list, converts the point to screen coordinates with setRect, and doAction builds the buttons,
 * sizes the window, picks an arrow background and position, shows it, and starts a 2.5 s
 * auto-dismiss timer. Dragging on a button restarts that timer, and a click runs Excute, which
 * moves the page through the engine interface or opens the link as a URI. Every dismiss clears the
 * items through InitItem.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.porting.EvClipboardHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

@SuppressWarnings("deprecation")
public class SlideShowPopupMenuWindow extends PopupWindow implements
		E.EV_LINK_TYPE, E.EV_MOVE_TYPE {
	/**
	 * Popup modes held in mPopupType. InitItem resets it to GENERAL, and doAction uses CARET and
	 * ROTATE to change the vertical gap and the order in which placements are tried.
	 */
	static final int POPUPMENU_TYPE_GENERAL = 0;
	static final int POPUPMENU_TYPE_CARET = 1;
	static final int POPUPMENU_TYPE_ROTATE = 2;

	/**
	 * Capacity of mCmdArray. AddButton silently ignores commands once this many are stored.
	 */
	static final int POPUPMENU_MAX_ITEM_SIZE = 10;
	/**
	 * Pixel distance between the selection and the popup. The arrow gab is the inset from each
	 * popup edge to the left and right arrow tips that doAction scores.
	 */
	static final int POPUPMENU_VERTICAL_GAP = 25;
	static final int POPUPMENU_ARROW_GAB = 33;

	/**
	 * Arrow positions. The UP variants are used when the popup sits above or over the selection,
	 * and the UNDER variants when it sits below. The switch in doAction maps each one to a
	 * background drawable.
	 */
	static final int POPUPMENU_AROW_UPLEFT = 1;
	static final int POPUPMENU_AROW_UPCENTER = 2;
	static final int POPUPMENU_AROW_UPRIGHT = 3;
	static final int POPUPMENU_AROW_UNDERLEFT = 4;
	static final int POPUPMENU_AROW_UNDERCENTER = 5;
	static final int POPUPMENU_AROW_UNDERRIGHT = 6;

	public static final int POPUP_CMDID_RUNHYPERLINK = 1;
	
	public static final int POPUPMENU_MSG_NONE = 0;
	public static final int POPUPMENU_MSG_STARTTIMER = 1;
	public static final int POPUPMENU_MSG_ENDTIMER = 2;
	
	/**
	 * Both values are in milliseconds: how long the popup stays before auto-dismiss, and the delay
	 * before show() builds it.
	 */
	static final int POPUPMENU_SHOWING_TIME = 2500;
	static final int POPUPMENU_WAIT_TIME = 300;

	PLActivity mActivity = null;
	EvClipboardHelper mClipboard = null;
	EvInterface mInterface = null;

	Rect mSelectRect = new Rect(0, 0, 0, 0);
	View mParentView = null;
	Rect mParentRect = new Rect(0, 0, 0, 0);

	LinearLayout mLinearLayout = null;
	HorizontalScrollView mFrameLayout = null;
	int mItemSize = 0;
	int mPopupType = POPUPMENU_TYPE_GENERAL;

	/**
	 * Only the first mItemSize entries are meaningful; deleteButton zeroes the slot it vacates.
	 */
	int[] mCmdArray = new int[POPUPMENU_MAX_ITEM_SIZE]; // 버튼 아이디 저장

	Handler mHandler = null;
	Runnable mShowRunnable = null;
	Runnable mWaitRunnable = null;
	int mDocType = 0;

	EV.HYPERLINK_INFO hyperlinkInfo = null;
	/**
	 * Filled by setPosition and passed to setRect as left, top, right, bottom relative to
	 * mParentView.
	 */
	int positionX=0, positionY=0, positionWidth=0, positionHeight=0;

	public SlideShowPopupMenuWindow(PLActivity activity, View parentView) {
		super(activity);
		mHandler = new Handler();

		mActivity = activity;

		mInterface = EvInterface.getInterface();

		// The popup takes no focus, so the window underneath keeps key input. Outside touches are
		// still reported to the content view as ACTION_OUTSIDE.
		setOutsideTouchable(true);
		setFocusable(false);

		mParentView = parentView;

		mFrameLayout = new HorizontalScrollView(activity);
		mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		mLinearLayout = new LinearLayout(activity);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mLinearLayout.setGravity(Gravity.CENTER);
		mFrameLayout.addView(mLinearLayout);

		setOutsideTouchable(true);
		setContentView(mFrameLayout);

		mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_down_center);

		// The window background is cleared because mFrameLayout's own background carries the arrow
		// image, which doAction swaps per placement.
		setBackgroundDrawable(null);

		mFrameLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch outside closes the popup. Returning false leaves the event unconsumed.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Pending runnables are removed before the handler is dropped, so no queued show or
	 * auto-dismiss runs afterwards. The window keeps no views or engine references after this, so
	 * it belongs at the end of its life.
	 */
	public void PopupMenuFinalize() {
		if (mShowRunnable != null) {
			mHandler.removeCallbacks(mShowRunnable);
		}
		mShowRunnable = null;

		if (mWaitRunnable != null) {
			mHandler.removeCallbacks(mWaitRunnable);
		}
		mWaitRunnable = null;

		mHandler = null;

		mFrameLayout.removeAllViews();

		mActivity = null;
		mClipboard = null;
		mInterface = null;
		mParentView = null;

		mLinearLayout = null;
		mFrameLayout = null;

		mParentRect = null;
		mCmdArray = null;
		
		hyperlinkInfo = null;
		positionX=0;
		positionY=0;
		positionWidth=0;
		positionHeight=0;
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);

	}
	/**
	 * Right and bottom are set equal to left and top, so the selection is a zero-size point;
	 * setPosition(100, 40) gives the rect (100,40,100,40) before setRect adds the parent's screen
	 * offset.
	 */
	public void setPosition(int x, int y){
		positionX=x;
		positionY=y;
		positionWidth=x;
		positionHeight=y;
	}
	public void setHyperlink(EV.HYPERLINK_INFO info){
		hyperlinkInfo = info;
	}

	/**
	 * If the popup is already visible, its timers are cancelled and it is closed first. Each call
	 * then reschedules the build 300 ms ahead, so rapid repeated calls keep postponing it and only
	 * the last one shows.
	 */
	public void show() {
		if (mParentView == null || mActivity == null)
			return;

		if (isShowing()) {

			if(mWaitRunnable != null)
				mHandler.removeCallbacks(mWaitRunnable);
			if(mShowRunnable != null)
				mHandler.removeCallbacks(mShowRunnable);

			dismiss();
		}

		// The wait runnable is created once and reused; later calls just re-post it.
		if (mWaitRunnable == null) {
			mWaitRunnable = new Runnable() {
				@Override
				public void run() {
					showFromRunnable();
				}
			};
			mHandler.postDelayed(mWaitRunnable, POPUPMENU_WAIT_TIME);
		} else {
			mHandler.removeCallbacks(mWaitRunnable);
			if (mShowRunnable != null)
				mHandler.removeCallbacks(mShowRunnable);
			mHandler.postDelayed(mWaitRunnable, POPUPMENU_WAIT_TIME);
		}
	}

	/**
	 * Nothing is shown without a hyperlink, or when setRect finds the point outside the parent's
	 * visible area.
	 */
	public void showFromRunnable() {
		InitItem();
		if(hyperlinkInfo!=null){
			AddButton(POPUP_CMDID_RUNHYPERLINK);
			if(!setRect(positionX, positionY, positionWidth, positionHeight))
				return;
			doAction();
		}
	}

	private boolean isExistCmd(int cmd) {
		for (int k = 0; k < mItemSize; ++k) {
			if (mCmdArray[k] == cmd) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Later entries shift left over the removed one; a missing id leaves the list unchanged. For
	 * example, [1,4,7] with size 3, after deleting 4, becomes [1,7,0] with size 2.
	 */
	private void deleteButton(int cmd) {
		int k;
		int idx = -1;
		for (k = 0; k < mItemSize; ++k) {
			if (mCmdArray[k] == cmd) {
				idx = k;
				break;
			}
		}
		if (idx == -1) {
			return;
		}

		for (k = idx; k < (mItemSize - 1); ++k) {
			mCmdArray[k] = mCmdArray[k + 1];
		}
		mCmdArray[mItemSize - 1] = 0;

		--mItemSize;
	}

	/**
	 * Needs setRect to have filled mParentRect and mSelectRect (screen coordinates) and at least
	 * one command.
	 */
	private void doAction() { 

		if(mItemSize == 0)
			return;

		String str;

		Context context = mParentView.getContext();

		// Number of pixels in one dp, used to scale the padding, minimum width and button height
		// below.
		float dip_len = Utils.dipToPx(context, 1);
		int i;
		int pw, ph, pTop, pBottom;
		pw = mParentRect.width();
		ph = mParentRect.height();
		pTop = mParentRect.top;
		pBottom = mParentRect.bottom;

		// An empty parent rect means setRect never found a visible parent, so there is nothing to
		// place against.
		if (pw == 0 && ph == 0)
			return;

		int def_padding = (int) (8 * dip_len);
		int def_minwidth = (int) (58.67 * dip_len);

		boolean first = true;

		// Runs at most twice: a second pass only when the first build is at least as wide as the
		// parent, with smaller padding. The break at the end leaves after the first accepted
		// layout.
		while (true) {
			for (i = 0; i < mItemSize; ++i) {

				str = getResString(mCmdArray[i]);

				// A divider image goes between neighbouring buttons, not before the first.
				if (i > 0) {
					ImageView iv = new ImageView(context);
					iv.setBackgroundResource(CMR.drawable.popuptoast_line);
					mLinearLayout.addView(iv);
				}

				Button b = new Button(context);
				b.setId(mCmdArray[i]);
				b.setText(str);
				b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33f);
				b.setTextColor(context.getResources().getColorStateList(CMR.color.popuptoast_btn_text));

				// The background depends on the button's place, so a lone button or the two end
				// buttons get matching end styles.
				if (mItemSize == 1) {

					b.setBackgroundResource(CMR.drawable.popuptoast_selected_sel);

				} else {
					if (i == 0) {
						b.setBackgroundResource(CMR.drawable.popuptoast_left_selected_sel);
					} else if (i == mItemSize - 1) {
						b.setBackgroundResource(CMR.drawable.popuptoast_right_selected_sel);
					} else {
						b.setBackgroundResource(CMR.drawable.popuptoast_center_selected_sel);

					}
				}
				b.setPadding(def_padding, 0, def_padding, 0);
				b.setMinWidth(def_minwidth);

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						(int) (34 * dip_len));
				b.setLayoutParams(params);
				b.setGravity(Gravity.CENTER);

				b.setShadowLayer(0.50f, 0.0f, (float) context.getResources().getInteger(CMR.integer.po_shadow_dy_popup_menu_window), context.getResources().getColor(CMR.color.po_popup_menu_window_shadow_color));

				b.setClickable(true);

				// Dragging on a button restarts the auto-dismiss countdown. Returning false lets
				// the button still process the touch into a click.
				b.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_MOVE:
							UpdateTimer();
							break;
						}
						return false;
					}
				});

				b.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Excute(v.getId());
					}
				});

				mLinearLayout.addView(b);
			}

			// measure(0, 0) passes UNSPECIFIED in both directions, giving the row's natural size.
			mLinearLayout.measure(0, 0);
			
			int popup_width = mLinearLayout.getMeasuredWidth();
			int popup_height = mLinearLayout.getMeasuredHeight();

			// The frame's padding, which comes from its background drawable, is added to get the
			// full window size.
			popup_width += mFrameLayout.getPaddingLeft();
			popup_width += mFrameLayout.getPaddingRight();
			popup_height += mFrameLayout.getPaddingTop();
			popup_height += mFrameLayout.getPaddingBottom();

			// 처음 한 번은 버튼 여백을 줄여 부모 폭에 맞춰 다시 만든다
			if (first && popup_width >= pw) {
				first = false;
				mLinearLayout.removeAllViews();
				// Each button loses one_minus pixels of padding on both sides, so the row shrinks
				// by up to 2*mItemSize*one_minus, which is more than diff. For example, pw=300,
				// width 340 and one item give diff 40 and one_minus 21; at 3 px/dp, padding goes
				// from 24 to 3 and minimum width from 176 to 134.
				int diff = popup_width - pw;
				int one_minus = diff / (mItemSize * 2) + 1;
				def_padding -= one_minus;
				def_minwidth -= mItemSize * one_minus * 2;
				continue;
			}

			int x;

			// On the second pass the width is capped just under the parent width instead of
			// retrying.
			if (popup_width > pw)
				popup_width = pw - 2;

			setHeight(popup_height);
			setWidth(popup_width);

			// The selection is clamped into the parent: top and bottom against the parent's screen
			// top and bottom, left against 0 and right against pw.
			if (mSelectRect.top < pTop)
				mSelectRect.top = pTop;
			if (mSelectRect.left < 0)
				mSelectRect.left = 0;
			if (mSelectRect.bottom > pBottom)
				mSelectRect.bottom = pBottom;
			if (mSelectRect.right > pw)
				mSelectRect.right = pw;

			int w = getWidth();
			int h = getHeight();

			int sh;
			sh = mSelectRect.bottom - mSelectRect.top;

			// The popup is centred on the selection, then kept within 0..pw-w. For example, a
			// selection centre of 50 with w=200 gives -50, which is clamped to 0.
			x = (mSelectRect.right + mSelectRect.left) / 2 - w / 2;
			if (x < 0) {
				x = 0;
			} else if (x + w > pw) {
				x = pw - w;
			}

			int Pos_Type = POPUPMENU_AROW_UPLEFT;

			int left_pos, center_pos, right_pos;

			// Screen x of the three candidate arrow tips.
			left_pos = x + POPUPMENU_ARROW_GAB;
			center_pos = x + w / 2;
			right_pos = x + w - POPUPMENU_ARROW_GAB;

			float xx_l = (float) (-1.0), xx_c = (float) (-1.0), xx_r = (float) (-1.0);

			// Each tip strictly inside the selection gets the ratio of its larger to its smaller
			// distance to the selection edges; a value of 1 means dead centre, and -1 means the
			// tip is outside. For a selection from 100 to 200, a tip at 120 scores 80/20=4 and a
			// tip at 150 scores 1.
			if (left_pos > mSelectRect.left && left_pos < mSelectRect.right) {
				if (left_pos - mSelectRect.left > mSelectRect.right - left_pos) {
					xx_l = (float) (left_pos - mSelectRect.left)
							/ (float) (mSelectRect.right - left_pos);
				} else {
					xx_l = (float) (mSelectRect.right - left_pos)
							/ (float) (left_pos - mSelectRect.left);
				}
			}
			if (center_pos > mSelectRect.left && center_pos < mSelectRect.right) {
				if (center_pos - mSelectRect.left > mSelectRect.right
						- center_pos) {
					xx_c = (float) (center_pos - mSelectRect.left)
							/ (float) (mSelectRect.right - center_pos);
				} else {
					xx_c = (float) (mSelectRect.right - center_pos)
							/ (float) (center_pos - mSelectRect.left);
				}
			}
			if (right_pos > mSelectRect.left && right_pos < mSelectRect.right) {
				if (right_pos - mSelectRect.left > mSelectRect.right - right_pos) {
					xx_r = (float) (right_pos - mSelectRect.left)
							/ (float) (mSelectRect.right - right_pos);
				} else {
					xx_r = (float) (mSelectRect.right - right_pos)
							/ (float) (right_pos - mSelectRect.left);
				}
			}

			// Among tips that scored, the one with the smallest ratio, nearest the selection's
			// middle, wins; ties go to the centre or right tip.
			if (xx_l > 0) {
				if (xx_c > 0) {
					if (xx_r > 0) {
						if (xx_l < xx_r) {
							if (xx_l < xx_c) {
								Pos_Type = POPUPMENU_AROW_UPLEFT;
							} else {
								Pos_Type = POPUPMENU_AROW_UPCENTER;
							}
						} else {
							if (xx_r < xx_c) {
								Pos_Type = POPUPMENU_AROW_UPRIGHT;
							} else {
								Pos_Type = POPUPMENU_AROW_UPCENTER;
							}
						}
					} else {
						if (xx_l < xx_c) {
							Pos_Type = POPUPMENU_AROW_UPLEFT;
						} else {
							Pos_Type = POPUPMENU_AROW_UPCENTER;
						}
					}
				} else {
					if (xx_r > 0) {
						if (xx_l < xx_r) {
							Pos_Type = POPUPMENU_AROW_UPLEFT;
						} else {
							Pos_Type = POPUPMENU_AROW_UPRIGHT;
						}
					} else {
						Pos_Type = POPUPMENU_AROW_UPLEFT;
					}
				}
			} else {
				if (xx_c > 0) {
					if (xx_r > 0) {
						if (xx_r < xx_c) {
							Pos_Type = POPUPMENU_AROW_UPRIGHT;
						} else {
							Pos_Type = POPUPMENU_AROW_UPCENTER;
						}
					} else {
						Pos_Type = POPUPMENU_AROW_UPCENTER;
					}
				} else {
					if (xx_r > 0) {
						Pos_Type = POPUPMENU_AROW_UPRIGHT;
					} else {
						Pos_Type = -1;
					}
				}
			}

			// No tip lies strictly inside, which is always the case for the zero-width point set
			// by setPosition. The tip nearest the selection centre is chosen, with ties favouring
			// right and then centre.
			if (Pos_Type == -1) {
				int s_center = (mSelectRect.right + mSelectRect.left) / 2;

				int abs_1, abs_2, abs_3;
				abs_1 = Math.abs(left_pos - s_center);
				abs_2 = Math.abs(center_pos - s_center);
				abs_3 = Math.abs(right_pos - s_center);

				if (abs_1 < abs_2) {
					if (abs_1 < abs_3) {
						Pos_Type = POPUPMENU_AROW_UPLEFT;
					} else {
						Pos_Type = POPUPMENU_AROW_UPRIGHT;
					}
				} else if (abs_3 < abs_2) {
					Pos_Type = POPUPMENU_AROW_UPRIGHT;
				} else {
					Pos_Type = POPUPMENU_AROW_UPCENTER;
				}
			}

			// CARET uses a tighter 6 px gap instead of 25.
			int v_gap = POPUPMENU_VERTICAL_GAP;

			if (mPopupType == POPUPMENU_TYPE_CARET) {
				v_gap = 6;
			}

			int y1 = -1, y2 = -1, y3 = -1;

			// ROTATE tries below the selection first, then centred on it, then just inside its
			// top, then above it, clamped to the parent top.
			if (mPopupType == POPUPMENU_TYPE_ROTATE) {
				y3 = mSelectRect.bottom + v_gap;
				if (sh > ph * 2.0f / 3.0f) {
					y2 = mSelectRect.top + sh / 2 - h / 2;
					y3 = -1;
				} else if (y3 + h > pBottom) {
					y2 = mSelectRect.top + sh / 2 - h / 2;
					y3 = -1;
					if (y2 + h > pBottom) {
						y2 = mSelectRect.top + v_gap;
						if (y2 + h > pBottom) {
							y1 = mSelectRect.top - v_gap - h;
							y2 = -1;
							if (y1 < pTop)
								y1 = pTop + v_gap;
						}
					}
				}
			} else {
				// Other modes try above first. A selection taller than two thirds of the parent
				// gets the popup centred over it; if the popup would cross the parent top, it goes
				// below at bottom+27 (+4 for CARET), or centred if that overflows. For example,
				// top 100, h 60 and gap 25 give y1=15, which is too high when pTop is 50.
				y1 = mSelectRect.top - v_gap - h;
				if (sh > ph * 2.0f / 3.0f) {
					y2 = mSelectRect.top + sh / 2 - h / 2;
					y1 = -1;
				} else if (y1 < pTop) {
					y1 = -1;
					y3 = mSelectRect.bottom + 27
							+ ((mPopupType == POPUPMENU_TYPE_CARET) ? 4 : 0);
					if (y3 + h > pBottom) {
						y3 = -1;
						y2 = mSelectRect.top + sh / 2 - h / 2;
					}
				}
			}

			int y;

			// -1 marks an unused candidate. Centred or above placements keep an UP arrow; only the
			// below placement y3 turns it into the matching UNDER arrow.
			if (y2 != -1) {
				y = y2;
				if (Pos_Type == POPUPMENU_AROW_UPLEFT)
					Pos_Type = POPUPMENU_AROW_UPLEFT;
				else if (Pos_Type == POPUPMENU_AROW_UPCENTER)
					Pos_Type = POPUPMENU_AROW_UPCENTER;
				else
					Pos_Type = POPUPMENU_AROW_UPRIGHT;
			} else if (y3 != -1) {
				y = y3;
				if (Pos_Type == POPUPMENU_AROW_UPLEFT)
					Pos_Type = POPUPMENU_AROW_UNDERLEFT;
				else if (Pos_Type == POPUPMENU_AROW_UPCENTER)
					Pos_Type = POPUPMENU_AROW_UNDERCENTER;
				else
					Pos_Type = POPUPMENU_AROW_UNDERRIGHT;
			} else {
				y = y1;
				if (Pos_Type == POPUPMENU_AROW_UPLEFT)
					Pos_Type = POPUPMENU_AROW_UPLEFT;
				else if (Pos_Type == POPUPMENU_AROW_UPCENTER)
					Pos_Type = POPUPMENU_AROW_UPCENTER;
				else
					Pos_Type = POPUPMENU_AROW_UPRIGHT;
			}

			switch (Pos_Type) {
			case POPUPMENU_AROW_UPLEFT:
				mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_up_left);
				break;
			case POPUPMENU_AROW_UPCENTER:
				mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_up_center);
				break;
			case POPUPMENU_AROW_UPRIGHT:
				mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_up_right);
				break;
			case POPUPMENU_AROW_UNDERLEFT:
				mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_down_left);
				break;
			case POPUPMENU_AROW_UNDERCENTER:
				mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_down_center);
				break;
			case POPUPMENU_AROW_UNDERRIGHT:
				mFrameLayout.setBackgroundResource(CMR.drawable.popuptoast_bg_down_right);
				break;
			}

			// Gravity 0 places the window with x and y measured from the top-left, matching the
			// screen coordinates from setRect.
			showAtLocation(mParentView, 0, x, y);

			// The first show starts the auto-dismiss timer; later shows restart the same runnable.
			if (mShowRunnable == null) {
				mShowRunnable = new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				};
				mHandler.postDelayed(mShowRunnable, POPUPMENU_SHOWING_TIME);
			} else {
				UpdateTimer();
			}
			break;
		}
	}
	
	/**
	 * Restarts the 2.5 s countdown; does nothing before the first timer exists.
	 */
	private void UpdateTimer() {
		if(mShowRunnable != null) {
			mHandler.removeCallbacks(mShowRunnable);
			mHandler.postDelayed(mShowRunnable, POPUPMENU_SHOWING_TIME);
		}
	}

	/**
	 * getGlobalVisibleRect returns the parent's visible screen rect and its origin offset p, which
	 * turns view-relative coordinates into screen ones. Returns false if the parent is not visible
	 * or the selection lies wholly outside it; a zero-size point exactly on the left or top edge
	 * counts as outside.
	 */
	private boolean setRect(int left, int top, int right, int bottom) {
		boolean ret = false;
		Rect r = new Rect();
		Point p = new Point();

		if (mParentView.getGlobalVisibleRect(r, p)) {

			mSelectRect.left = p.x + left;
			mSelectRect.top = p.y + top;
			mSelectRect.right = p.x + right;
			mSelectRect.bottom = p.y + bottom;
			mParentRect.set(r);

			if (mSelectRect.right <= r.left || mSelectRect.left >= r.right
					|| mSelectRect.top >= r.bottom
					|| mSelectRect.bottom <= r.top)
				return false;

			return true;
		}
		return ret;
	}

	/**
	 * Duplicates and additions past capacity are dropped silently.
	 */
	private void AddButton(int cmd_id) {
		if ((mItemSize == POPUPMENU_MAX_ITEM_SIZE) || isExistCmd(cmd_id))
			return;

		mCmdArray[mItemSize] = cmd_id;
		++mItemSize;
	}

	/**
	 * Called before each build and by every dismiss, so a later show never reuses stale buttons or
	 * selection.
	 */
	public void InitItem() {
		mPopupType = POPUPMENU_TYPE_GENERAL;

		mSelectRect.bottom = 0;
		mSelectRect.top = 0;
		mSelectRect.right = 0;
		mSelectRect.left = 0;

		mItemSize = 0;
		mLinearLayout.removeAllViews();

	}

	/**
	 * 하이퍼링크 버튼이 선택되었을 때
	 * @param cmd_id 선택된 버튼에 해당된 타입
	 */
	protected void Excute(int cmd_id) {
		// Link types 6 to 10 become page moves through IMovePage, with type 10 also passing the
		// target slide page; higher types do nothing. Types below 6 open szHyperLink with an
		// ACTION_VIEW intent.
		switch (cmd_id) {
		case POPUP_CMDID_RUNHYPERLINK:
			if (hyperlinkInfo.nLinkType >= 6) { // 페이지 이동 링크
				switch (hyperlinkInfo.nLinkType) {
				case 6:
					mInterface.IMovePage(0, 0);
					break;
				case 7:
					mInterface.IMovePage(1, 0);
					break;
				case 8:
					mInterface.IMovePage(3, 0);
					break;
				case 9:
					mInterface.IMovePage(5, 0);
					break;
				case 10:
					mInterface.IMovePage(6, hyperlinkInfo.nSlidePage);
					break;
				}
			} else {
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(hyperlinkInfo.szHyperLink)));
			}
			break;
		default:
			break;
		}

		// The popup closes after any command, even an unknown id.
		dismiss();
	}

	/**
	 * Items are cleared before the window closes, including closes from a touch outside and from
	 * the timer.
	 */
	@Override
	public void dismiss() {
		InitItem();
		super.dismiss();
	}

	/**
	 * Unknown command ids yield an empty label.
	 */
	private String getResString(int cmd_id) {
		String str = "";

		Resources r = mParentView.getContext().getResources();

		switch (cmd_id) {
		case POPUP_CMDID_RUNHYPERLINK:
			str = r.getString(CMR.string.dm_run_hyperlink);
			break;

		default:
			break;
		}

		return str;
	}
}
