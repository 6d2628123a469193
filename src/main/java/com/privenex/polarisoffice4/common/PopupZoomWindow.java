/*
 * Builds and drives a zoom popup made of two parts: a vertical slider with plus and minus buttons
 * inflated into the activity's right panel, and two fit buttons inflated into the bottom panel.
 * Each control reads the current zoom from the engine config through EvInterface, works out a new
 * ratio and applies it with ISetZoom. After a button or key changes the zoom, Zoom2Pos moves the
 * thumb to match. Slider taps and drags go the other way: Pos2Zoom maps the thumb's pixel offset
 * between the plus button's bottom and the minus button's top to a zoom. The thumb is placed by
 * resizing the mUpSlide and mPosControl views, and mDownPos and mPrevPos are shared across the
 * touch handlers and both mapping methods.
 */
package com.privenex.polarisoffice4.common;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.porting.activity.PLActivity;

public class PopupZoomWindow implements LocaleChangeListener, E.EV_ZOOM_TYPE, E.EV_DOCTYPE, E.EV_KEY_TYPE, E.EV_DOCEXTENSION_TYPE {
	
	/**
	 * Pixels the thumb's travel may extend past the plus and minus buttons' edges; Pos2Zoom also
	 * uses it as the smallest thumb movement that triggers a new zoom.
	 */
	static final int THUMB_ZOOM_OVERLAP = 7;
	PLActivity			mActivity			= null;
	EvBaseViewerActivity mBaseActivity		= null;

	FrameLayout			mPanelLayout		= null;
	RelativeLayout      mRootLayout			= null;
	LinearLayout		mLinearLayout1		= null;
	FrameLayout			mBottomLayout		= null;

	FrameLayout			mPosControl			= null;
	ImageButton 		mThumb				= null;
	ImageButton 		mPlus				= null;
	ImageButton 		mMinus				= null;
	ImageView			mUpSlide			= null;
	
	EvInterface			mEvInterface		= null;
	
	/**
	 * Y of the last touch-down: in the thumb's own coordinates for drags, in mLinearLayout1's
	 * coordinates for taps on the track.
	 */
	int					mDownPos			= 0;
	/**
	 * Slider offset last applied by Pos2Zoom or shown by Zoom2Pos; -1 until the first of these
	 * runs.
	 */
	int					mPrevPos			= -1;
	
	/**
	 * Top bound of the thumb centre, cached by the first Zoom2Pos call that finds the thumb laid
	 * out; -1 means not cached yet.
	 */
	int					mFirstHighPos		= -1;
	
	/**
	 * Filled by checkDoctype, which must run before the constructor puts them on the bottom
	 * buttons.
	 */
	String				mRightButtonString	= null;
	String				mLeftButtonString	= null;
	
    private Button m_btnLeftBtn		= null;
    private Button m_btnRightBtn	= null;
    
	/**
	 * Only non-up events are handled; up events return false. Down and up arrows step the zoom,
	 * left and right are consumed so focus does not leave the thumb, and key code 61 moves focus
	 * to the minus button.
	 */
	View.OnKeyListener mThumbKeyListener = (v, keyCode, event) -> {
		boolean retValue = false;

		if (event.getAction() == KeyEvent.ACTION_UP) {
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    minusButtonClick();
                    retValue = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    plusButtonClick();
                    retValue = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    retValue = true;
                    break;
                case 61:
                    mMinus.requestFocus();
                    retValue = true;
                    break;
            }
        }

		return retValue;
	};
	
	/**
	 * Shared by plus, minus and both bottom buttons and dispatched on the view id. Keys that are
	 * handled, including the arrows marked "do nothing", return true, which stops the default
	 * focus search. Every other key, and all up events, return false. With Tab, focus cycles plus,
	 * thumb, minus, left button, right button, then plus again.
	 */
	View.OnKeyListener	mMultiKeyListener = (v, keyCode, event) -> {
        boolean retValue = true;
        if(event.getAction() == KeyEvent.ACTION_UP){
        	retValue = false;
        }else{
        	int id = v.getId();

            if(id == CMR.id.zoom_btn_plus ) {
                if(keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    mThumb.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // do nothing
                } else {
                    retValue = false;
                }
            } else if(id == CMR.id.zoom_btn_minus) {
                if(keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    m_btnLeftBtn.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    mThumb.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // do nothing
                } else {
                    retValue = false;
                }
            } else if(id == CMR.id.button1) {
                if(keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    m_btnRightBtn.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    mMinus.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // do nothing
                } else {
                    retValue = false;
                }
            } else if(id == CMR.id.button2) {
                if(keyCode == KeyEvent.KEYCODE_TAB) {
                    mPlus.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    mMinus.requestFocus();
                } else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // do nothing
                } else {
                    retValue = false;
                }
            } else {
                retValue = false;
            }
        }

		return retValue;
	};
	    
	/**
	 * The activity must also be an EvBaseViewerActivity because of the cast. checkDoctype runs
	 * first because it reads mBaseActivity and fills the strings used as button text below.
	 */
	public PopupZoomWindow(PLActivity activity) {
	 	mActivity = activity;
	 	mBaseActivity = (EvBaseViewerActivity)activity;
	 	
	 	checkDoctype();
	 	
		mEvInterface = EvInterface.getInterface();
	 	
		View		v_root;

		mBottomLayout = (FrameLayout) mActivity.findViewById(CMR.id.main_bottom_panel);
		// inflate with a non-null root attaches the layout and returns that root, so bottomV is
		// mBottomLayout itself and hiding it hides the whole bottom panel.
		View bottomV = activity.getLayoutInflater().inflate(CMR.layout.popup_zoom_bottom_layout, mBottomLayout);
		bottomV.setVisibility(View.GONE);
		
		// String resource
        m_btnLeftBtn  = (Button) bottomV.findViewById(CMR.id.button1);
        m_btnRightBtn = (Button) bottomV.findViewById(CMR.id.button2);
        m_btnLeftBtn.setText(mLeftButtonString);
        m_btnRightBtn.setText(mRightButtonString);
        
        m_btnLeftBtn.setOnKeyListener(mMultiKeyListener);
        m_btnRightBtn.setOnKeyListener(mMultiKeyListener);
        
        // Zooms to the smaller of the fit-to-height and fit-to-width ratios; for example, with 80
        // and 120 it picks 80. ISetZoom is skipped when the zoom is already there, and the popup
        // closes either way.
        m_btnLeftBtn.setOnClickListener(arg0 -> {
            EV.CONFIG_INFO ci = mEvInterface.IGetConfig();

            int nZoom = ci.nFitToHeightZoomValue < ci.nFitToWidthZoomValue ? ci.nFitToHeightZoomValue : ci.nFitToWidthZoomValue;

            if( nZoom != ci.nZoomRatio ) {
                mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                Zoom2Pos();
            }

            hide();
        });
        
        // Zooms to the fit-to-width ratio and then always closes the popup.
        m_btnRightBtn.setOnClickListener(arg0 -> {
            EV.CONFIG_INFO ci = mEvInterface.IGetConfig();

            int nZoom = ci.nFitToWidthZoomValue;

            if( nZoom != ci.nZoomRatio ) {
                mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                Zoom2Pos();
            }

            hide();
        });
        
        if (MyApplication.getIsPad() == true)
        {
        	final float iPad_font = 10.66f;
        	m_btnLeftBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iPad_font);
        	m_btnRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iPad_font);
        }	   	  
		mPanelLayout = (FrameLayout) mActivity.findViewById(CMR.id.main_right_panel);
		v_root = activity.getLayoutInflater().inflate(CMR.layout.popup_zoom_layout, mPanelLayout);

		// Holds when main_right_panel exists, because inflate then returns that panel. Otherwise
		// none of the slider widgets are looked up and all stay null.
		if (mPanelLayout == v_root) { // view의 root가 바뀜.
			
			mRootLayout = mPanelLayout.findViewById(CMR.id.popup_zoom_relative);	
			mRootLayout.setVisibility(View.GONE);
			mLinearLayout1 = mPanelLayout.findViewById(CMR.id.linearLayout1);		
			// 슬라이더 영역을 누르면 그 위치로 thumb를 옮기고 줌을 맞춘다
			mLinearLayout1.setOnTouchListener((v, event) -> {
                int yy = (int)event.getY();
                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN : {

                        // For example, upper 100, under 400 and a thumb height of 40 give high_pos
                        // 100-7+20=113 and low_pos 400+7-20=387.
                        int upper = mPlus.getBottom();
                        int under = mMinus.getTop();
                        int height = mThumb.getHeight();

                        int high_pos	= upper - THUMB_ZOOM_OVERLAP + height / 2;
                        int low_pos	= under + THUMB_ZOOM_OVERLAP - height / 2;

                        // A tap is accepted up to half a thumb height beyond either button
                        // (80..420 in the example) and is then clamped to 113..387, so a tap at 90
                        // puts the thumb centre at 113.
                        if(yy >= upper - height / 2 && yy <= under + height / 2) {
                            mDownPos = yy;
                            mDownPos = Math.max(mDownPos, high_pos);
                            mDownPos = Math.min(mDownPos, low_pos);

                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mUpSlide.getLayoutParams();
                            // mUpSlide spans from the plus button's bottom to the thumb centre,
                            // and mPosControl gets the centre minus half the thumb height.
                            lp.height = mDownPos - upper;

                            mUpSlide.setLayoutParams(lp);
                            lp = (LinearLayout.LayoutParams)mPosControl.getLayoutParams();

                            lp.height = mDownPos - height / 2;

                            mPosControl.setLayoutParams(lp);

                            // Passes the offset from the top and the track length; in the example,
                            // a tap at 250 gives Pos2Zoom(137, 274).
                            Pos2Zoom((mDownPos - high_pos), (low_pos - high_pos));
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP :
                        break;
                    default: 	break;
                }

                // Returning false leaves the event unconsumed.
                return false;
            });
			// zoom popup layout
			PopupZoomLayout layout1 = mPanelLayout.findViewById(CMR.id.popup_zoom_linear);

			layout1.setParent(this);

			mPlus = mPanelLayout.findViewById(CMR.id.zoom_btn_plus);
			mPlus.setOnKeyListener(mMultiKeyListener);
			// Steps up to the next preset above the current zoom (25, 50, 75, 100, 125, 200, 300,
			// 400), or to nMaxZoom from 400 on, and caps the result at nMaxZoom; for example, 110
			// becomes 125. It is the same logic as plusButtonClick.
			mPlus.setOnClickListener(v -> {
                EV.CONFIG_INFO ci = mEvInterface.IGetConfig();
                int nZoom;

                if( ci.nZoomRatio < 25) nZoom = 25;
                else if( ci.nZoomRatio < 50) nZoom = 50;
                else if( ci.nZoomRatio < 75) nZoom = 75;
                else if( ci.nZoomRatio < 100) nZoom = 100;
                else if( ci.nZoomRatio < 125) nZoom = 125;
                else if( ci.nZoomRatio < 200) nZoom = 200;
                else if( ci.nZoomRatio < 300) nZoom = 300;
                else if( ci.nZoomRatio < 400) nZoom = 400;
                else nZoom = ci.nMaxZoom;

                if( nZoom > ci.nMaxZoom )
                    nZoom = ci.nMaxZoom;

                if( nZoom != ci.nZoomRatio ) {
                    mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                    Zoom2Pos();
                }
            });

			mMinus = mPanelLayout.findViewById(CMR.id.zoom_btn_minus);
			mMinus.setOnKeyListener(mMultiKeyListener);
			// Steps down to the next preset below the current zoom, or to nMinZoom at 25 or less,
			// and never goes under nMinZoom; for example, 150 becomes 125. It is the same logic as
			// minusButtonClick.
			mMinus.setOnClickListener(v -> {
                EV.CONFIG_INFO ci = mEvInterface.IGetConfig();
                int nZoom;

                if( ci.nZoomRatio > 300 ) nZoom = 300;
                else if( ci.nZoomRatio > 200) nZoom = 200;
                else if( ci.nZoomRatio > 125) nZoom = 125;
                else if( ci.nZoomRatio > 100) nZoom = 100;
                else if( ci.nZoomRatio > 75) nZoom = 75;
                else if( ci.nZoomRatio > 50) nZoom = 50;
                else if( ci.nZoomRatio > 25) nZoom = 25;
                else nZoom = ci.nMinZoom;

                if( nZoom < ci.nMinZoom )
                    nZoom = ci.nMinZoom;

                if( nZoom != ci.nZoomRatio ) {
                    mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                    Zoom2Pos();
                }
            });

			mPosControl = mPanelLayout.findViewById(CMR.id.zoom_pos_dummy);
			mUpSlide = mPanelLayout.findViewById(CMR.id.zoom_upslide);
			mThumb = mPanelLayout.findViewById(CMR.id.zoom_thumb);
			mThumb.setOnKeyListener(mThumbKeyListener);
			// A down event records y in the thumb's coordinates. Each move then turns the drag
			// into a new thumb centre in parent coordinates, clamps it to the track, resizes the
			// spacer views and asks Pos2Zoom for a zoom.
			mThumb.setOnTouchListener((v, event) -> {
                int x = (int)event.getX();
                int y = (int)event.getY();

                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN : {
                        v.setPressed(true);
                        mDownPos = y;
                        break;
                    }	
                    case MotionEvent.ACTION_MOVE : {
                        if (!v.isPressed()) v.setPressed(true);

                        int height = v.getHeight();
                        int thum_top = v.getTop();

                        int upper = mPlus.getBottom();
                        int under = mMinus.getTop();

                        int high_pos	= upper - THUMB_ZOOM_OVERLAP + height / 2;
                        int low_pos	= under + THUMB_ZOOM_OVERLAP - height / 2;

                        // For example, thumb top 200, height 40, down at y=10 and now y=30 give
                        // 200+30-10+20=240.
                        int new_pos	= thum_top + y - mDownPos + height / 2;
                        if (new_pos < high_pos) new_pos = high_pos;
                        if (new_pos > low_pos) new_pos = low_pos;

                        // Measured from mUpSlide's own top, whereas the tap handler measures from
                        // the plus button's bottom.
                        int new_slider	= new_pos - mUpSlide.getTop();

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mUpSlide.getLayoutParams();
                        lp.height = new_slider;

                        mUpSlide.setLayoutParams(lp);
                        lp = (LinearLayout.LayoutParams)mPosControl.getLayoutParams();
                        lp.height = new_pos - height / 2;

                        mPosControl.setLayoutParams(lp);

                        Pos2Zoom((new_pos - high_pos), (low_pos - high_pos));
                        break;
                    }
                    default: 	break;
                }
                return false;
            });
		}
	}	

	/**
	 * Drops the view and engine references. After this, onLocaleChanged does nothing because
	 * mBottomLayout is null, and the methods that touch views must not be called.
	 */
	public void PopupZoomFinalize()
	{		
		mActivity = null;
		mPanelLayout		= null;
		mRootLayout         = null;
		mLinearLayout1		= null;
		mBottomLayout		= null;
	
		mPosControl			= null;
		mThumb				= null;
		mPlus				= null;
		mMinus				= null;
		mUpSlide			= null;
		
		mEvInterface		= null;
	}
	
	/**
	 * Chooses the left button's label from the document type (3; 2 or 38; anything else). The
	 * right button always gets the fit-to-width label.
	 */
	private void checkDoctype(){
		
		int docType = mBaseActivity.getDocType();
		
		switch(docType){
		case 3:
			mLeftButtonString = mBaseActivity.getResources().getString(CMR.string.dm_fit_slide);
			mRightButtonString = mBaseActivity.getResources().getString(CMR.string.dm_fittowidth);
			
			break;
		case 2:
		case 38:
			mLeftButtonString = mBaseActivity.getResources().getString(CMR.string.dm_fit_width_height);
			mRightButtonString = mBaseActivity.getResources().getString(CMR.string.dm_fittowidth);
			
			break;
		default:
			mLeftButtonString = mBaseActivity.getResources().getString(CMR.string.dm_fit_page);
			mRightButtonString = mBaseActivity.getResources().getString(CMR.string.dm_fittowidth);
		}
	}

	/**
	 * requestFocusFromTouch also gives the plus button focus while the device is in touch mode.
	 */
	public void setFocus() {
        mPlus.requestFocus();
        mPlus.requestFocusFromTouch();
	}
	
	/**
	 * Called for D-pad up on the thumb; same stepping and capping as the plus button's click
	 * listener.
	 */
	private void plusButtonClick()	{
        EV.CONFIG_INFO ci = mEvInterface.IGetConfig();
        int nZoom;

        if( ci.nZoomRatio < 25) nZoom = 25;
        else if( ci.nZoomRatio < 50) nZoom = 50;
        else if( ci.nZoomRatio < 75) nZoom = 75;
        else if( ci.nZoomRatio < 100) nZoom = 100;
        else if( ci.nZoomRatio < 125) nZoom = 125;
        else if( ci.nZoomRatio < 200) nZoom = 200;
        else if( ci.nZoomRatio < 300) nZoom = 300;
        else if( ci.nZoomRatio < 400) nZoom = 400;
        else nZoom = ci.nMaxZoom;

        if( nZoom > ci.nMaxZoom )
            nZoom = ci.nMaxZoom;

        if( nZoom != ci.nZoomRatio ) {
            mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            Zoom2Pos();
        }				
	}
	
	/**
	 * Called for D-pad down on the thumb; same stepping and flooring as the minus button's click
	 * listener.
	 */
	private void minusButtonClick() {
        EV.CONFIG_INFO ci = mEvInterface.IGetConfig();
        int nZoom;

        if( ci.nZoomRatio > 300 ) nZoom = 300;
        else if( ci.nZoomRatio > 200) nZoom = 200;
        else if( ci.nZoomRatio > 125) nZoom = 125;
        else if( ci.nZoomRatio > 100) nZoom = 100;
        else if( ci.nZoomRatio > 75) nZoom = 75;
        else if( ci.nZoomRatio > 50) nZoom = 50;
        else if( ci.nZoomRatio > 25) nZoom = 25;
        else nZoom = ci.nMinZoom;

        if( nZoom < ci.nMinZoom )
            nZoom = ci.nMinZoom;

        if( nZoom != ci.nZoomRatio ) {
            mEvInterface.ISetZoom( 0, nZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            Zoom2Pos();
        }
	}

    /*
	 * windows methods
	 */
	public void show() {
		// Places the thumb before the popup becomes visible. If the thumb has not been laid out
		// yet, Zoom2Pos returns early and the layout is left as it was.
		Zoom2Pos();
        setFocus();
		mRootLayout.setVisibility(View.VISIBLE);
		mPanelLayout.setVisibility(View.VISIBLE);
		mBottomLayout.setVisibility(View.VISIBLE);
	}
	
	public void hide() {
		mPanelLayout.setVisibility(View.GONE);
		mRootLayout.setVisibility(View.GONE);
		mBottomLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Removes the inflated children from both panels; the fields still point at the detached
	 * views.
	 */
	public void remove() {
		mPanelLayout.removeAllViews();
		mPanelLayout.setVisibility(View.GONE);

		mBottomLayout.removeAllViews();
		mBottomLayout.setVisibility(View.GONE);
	}
	

	private void Pos2Zoom(int pos, int max) {
		// At either end (pos 0 or max) it fires whenever pos changed. Elsewhere it fires only
		// after a move of at least THUMB_ZOOM_OVERLAP pixels from mPrevPos: with mPrevPos 100, pos
		// 104 is skipped and pos 107 is applied.
		if (pos == 0 || pos == max ? mPrevPos != pos : Math.abs(mPrevPos - pos) >= THUMB_ZOOM_OVERLAP) {
	        EV.CONFIG_INFO ci = mEvInterface.IGetConfig();
	    	int cur_zoom = ci.nZoomRatio;
	   	    if( cur_zoom > ci.nMaxZoom )    cur_zoom = ci.nMaxZoom;
	   	    if( cur_zoom < ci.nMinZoom )    cur_zoom = ci.nMinZoom;

	   	    float newZoom;
	   	    // length is the distance from the bottom, so the top of the track gives the largest
	   	    // zoom. When nMinZoom is under 100, the lower third of the track covers nMinZoom..100
	   	    // and the upper two thirds cover 100..nMaxZoom. For example, with min 25, max 400 and
	   	    // max 300, pos 250 gives ratio 0.1667 and 25+0.1667*75/0.333≈62.
	   	    float length = max - pos;
	    	if(ci.nMinZoom < 100) { //33:67의 비율로 나눈다
	    		float ratio = length / max;	    				    		
		   		if(ratio < 0.333f)
		    		newZoom = ci.nMinZoom + ratio * (100 - ci.nMinZoom) / 0.333f;
		   		else
		   			newZoom = 100 + (ratio - 0.333f) * (ci.nMaxZoom - 100) / 0.667f;	     		
		    } else	
		    	newZoom = ci.nMinZoom + ((ci.nMaxZoom - ci.nMinZoom) * length / max);
	   		// The cast truncates, and mPrevPos changes only when a zoom is actually applied.
	   		mEvInterface.ISetZoom(0, (int) newZoom, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		   	mPrevPos = pos;
		}
	}
	
	/**
	 * Inverse of Pos2Zoom with the same one-third split. For example, with min 25 and max 400, a
	 * zoom of 100 gives ratio 0.333, which the inversion turns into an offset of 0.667 of the
	 * track from the top.
	 */
	public void Zoom2Pos() {

        EV.CONFIG_INFO ci = mEvInterface.IGetConfig();
    	int cur_zoom = ci.nZoomRatio;
	    if( cur_zoom > ci.nMaxZoom )    cur_zoom = ci.nMaxZoom;
	    if( cur_zoom < ci.nMinZoom )    cur_zoom = ci.nMinZoom;

    	float ratio = 0;
	    if(cur_zoom >= ci.nMinZoom) {
		    if(ci.nMinZoom < 100) {
		    	if(cur_zoom < 100)
		    		ratio = (float)(cur_zoom - ci.nMinZoom) / (100 - ci.nMinZoom) * 0.333f;
		   		else
		    		ratio = (float)(cur_zoom - 100) / (ci.nMaxZoom - 100) * 0.667f + 0.333f;
		    } else	
		    	ratio = (float)(cur_zoom - ci.nMinZoom) / (ci.nMaxZoom - ci.nMinZoom);
	    }
	    // Inverted because the top of the track is the largest zoom.
	    ratio = 1.0f - ratio;

		int high_pos, low_pos;
		int new_pos;
		int height;
		
		// The first call needs a laid-out thumb: a height of 0 returns before anything is cached
		// or resized. low_pos is taken as the root height minus high_pos, so the bottom margin
		// mirrors the top margin.
		if(mFirstHighPos == -1) {
			height = mThumb.getHeight();
			if(height == 0)
				return;
			int upper = mPlus.getBottom();				
			int under = mMinus.getTop();
	
			high_pos	= upper - THUMB_ZOOM_OVERLAP + height / 2;		
			mFirstHighPos = high_pos;
			low_pos		= mRootLayout.getHeight() - high_pos;
			new_pos		= (int) (ratio * (low_pos - high_pos));
		    if(new_pos < 0) new_pos = 0;
		    if(new_pos + high_pos > low_pos) new_pos = low_pos - high_pos;
		} else {			
			int upper = mPlus.getBottom();								
			// Later calls reuse the cached top bound and recover the thumb height by inverting the
			// high_pos formula; for example, upper 100 and high_pos 113 give 2*(113-100+7)=40.
			high_pos		= mFirstHighPos; 
			height = 2 * (high_pos - upper + THUMB_ZOOM_OVERLAP);			
			low_pos		= mRootLayout.getHeight() - high_pos;
			new_pos		= (int) (ratio * (low_pos - high_pos));
		}
						
		// Recording the displayed offset makes Pos2Zoom's movement threshold count from where the
		// thumb now sits.
		mPrevPos	= new_pos;
		int new_slider	= new_pos + high_pos - mUpSlide.getTop();
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mUpSlide.getLayoutParams();
		lp.height = new_slider;
		mUpSlide.setLayoutParams(lp);		
				

		lp = (LinearLayout.LayoutParams)mPosControl.getLayoutParams();
		lp.height = new_pos + high_pos - height / 2;
		mPosControl.setLayoutParams(lp);
	}
	
	/**
	 * View.isShown also checks the ancestors, so a part counts only while its panel is visible
	 * too.
	 */
	public boolean isShown() {
		return (mRootLayout.isShown() || mBottomLayout.isShown());
	}

	/**
	 * Rereads the labels for the new locale. The null check makes this a no-op after
	 * PopupZoomFinalize.
	 */
	@Override
	public void onLocaleChanged() {
		if (null != mBottomLayout)
		{
			checkDoctype();
			m_btnLeftBtn.setText(mLeftButtonString);
			m_btnRightBtn.setText(mRightButtonString);
		}
	}
}
