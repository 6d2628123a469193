/*
 * Builds the image-format edit panel and turns its input into EditPanelCommand calls on the
 * selected object. The panel has brightness and contrast wheels, a reset button, nine shadow
 * buttons, a line thickness selector, a line color picker and an arrange section. Widget events
 * pass through mHandler, keyed by the ids given to addHandler, and through mClickListener into
 * SetImageEffect, SetStyle and SetObjectAttribute. cmdUI works in the other direction:
 * getBWPGrapAttrInfo_Editor copies the object's attributes from the engine into fields, and cmdUI
 * then pushes those fields into the widgets. Both paths share mShadowStyle, which must hold a
 * shadow button index (0–8) by the time a shadow button is clicked.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.WheelButton;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice4.panel.kit.PanelKitArrange;

import java.util.ArrayList;

public class EditPanelImageFormat extends EditPanelContentBase implements
		LocaleChangeListener,
		E.EV_IMAGE_MASK,
		E.EV_SHADOW_STYLE,
		EvBaseE.EV_WHEEL_BUTTON_TYPE,
		E.EV_LINE_THICK,
		E.EV_FRAME_ALIGN_TYPE {
	
	private WheelButton mAdujustBright;
	/**
	 * The message ids given to addHandler and matched against msg.what in mHandler are
	 * ADUJUST_BRIGHT, ADUJUST_CONTRAST, LINE_THICK and LINE_COLOR, so the four values must stay
	 * distinct.
	 */
	private final int ADUJUST_BRIGHT = 0;
	
	private WheelButton mAdujustContrast;
	private final int ADUJUST_CONTRAST = 1;
	
	private CommonImageButton mLineThick;
	private final int LINE_THICK = 2;
	
	private CommonPanelColor mColorSelectionLine;
	private final int LINE_COLOR = 3;
	
	private Button mResetImage;
	
	private PanelKitArrange mArrange;

	
	/**
	 * Shadow button ids in grid order. Position i here is also position i in mButtonList and the
	 * value of the matching btn_styleN constant, so reordering this array breaks the index mapping
	 * in cmdUI and in the click listener.
	 */
	private final int mButtonId[] = { 
										  CMR.id.btn_style1
										, CMR.id.btn_style2
										, CMR.id.btn_style3
										, CMR.id.btn_style4
										, CMR.id.btn_style5
										, CMR.id.btn_style6
										, CMR.id.btn_style7
										, CMR.id.btn_style8
										, CMR.id.btn_style9 
									};
	
	/**
	 * Shadow button indices, named by the direction each button stands for, with btn_style5 (index
	 * 4) meaning no shadow. cmdUI and setShadowStyle translate between these indices and the
	 * engine's shadow values.
	 */
	private final int btn_style1_SHADOW_RIGHT_BOTTOM = 0;
	private final int btn_style2_SHADOW_BOTTOM = 1;
	private final int btn_style3_SHADOW_LEFT_BOTTOM = 2;
	private final int btn_style4_SHADOW_RIGHT = 3;
	private final int btn_style5_SHADOW_NONE = 4;
	private final int btn_style6_SHADOW_LEFT = 5;
	private final int btn_style7_SHADOW_RIGHT_TOP = 6;
	private final int btn_style8_SHADOW_TOP = 7;
	private final int btn_style9_SHADOW_LEFT_TOP = 8;
	
	/**
	 * Holds the engine's shadow value from getBWPGrapAttrInfo_Editor until cmdUI converts it, and
	 * a button index at all other times.
	 */
	private int mShadowStyle = btn_style5_SHADOW_NONE;

	/**
	 * Snapshot filled by getBWPGrapAttrInfo_Editor and read by cmdUI. mLineIndex is already a
	 * thickness selector index, not a width.
	 */
	private int mBright;
	private int mContrast;
	private int mLineIndex;
	private int mLineColor;

	private ArrayList<ImageButton> mButtonList;
	
	/**
	 * Passes the panel layout to the base class and pairs four left anchors with four labels by
	 * position, with zeros filling the fifth slot. Then initUI wires the widgets, looking them up
	 * by id in that layout.
	 */
	public EditPanelImageFormat(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		super(ebva, cmd, CMR.layout.panel_edit_image_format);

        // setting the anchored views.
        // : AnchoredView.
        setLeft(	  CMR.id.anchor_image_adjust
                	, CMR.id.anchor_image_effect
                	, CMR.id.anchor_image_line
                	, CMR.id.anchor_image_arrange
                	, 0
                );
        
        // setting left text resources.
        // : Left text resources.
        setLeftRes(		  CMR.string.dm_adjust
        				, CMR.string.dm_effect
        				, CMR.string.dm_line
        				, CMR.string.dm_arrange
                        , 0
                  );
		
        
		initUI();
	}
	
	public void initUI() {
		
		// ====================================
		// ## LINE COLOR #3 ##
		// ====================================
		
		mColorSelectionLine = (CommonPanelColor)findViewById(CMR.id.image_line_color);
		// updateByColorPicker compares against this same type, so picker results meant for other
		// fields are ignored by this panel.
		mColorSelectionLine.setType(7);
		// Each color change is read back from the panel and applied to the object's line at once.
		mColorSelectionLine.setOnChangeColorHandler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message arg0) {
				int color = mColorSelectionLine.getColor();
				setLineColor(0, color);
				return true;
			}
		});

		// ====================================
		// ## BRIGHT ##
		// ====================================
		
        mAdujustBright = (WheelButton)findViewById(CMR.id.imageFormatAdjust01);
        // The 14 here and the 15 used for contrast are the field types that updateByWheelButton
        // checks.
        mAdujustBright.initLayout(getContext(), 4, 14);
        mAdujustBright.addIntData(-100, 100, 201, 1, 0, 10, CMR.string.dm_enter_brightness);
        mAdujustBright.addHandler(mHandler, ADUJUST_BRIGHT);
        
		// ====================================
		// ## CONTRAST ##
		// ====================================
        
        mAdujustContrast = (WheelButton)findViewById(CMR.id.imageFormatAdjust02);
        mAdujustContrast.initLayout(getContext(), 4, 15);
        mAdujustContrast.addIntData(-100, 100, 201, 1, 0, 10, CMR.string.dm_enter_contrast);
        mAdujustContrast.addHandler(mHandler, ADUJUST_CONTRAST);
        
		// ====================================
		// ## RESET BUTTON ##
		// ====================================
        
    	mResetImage = (Button)findViewById(CMR.id.imageFormatAdjust_reset_image);
        // The reset button shares mClickListener with the shadow buttons, and onClick tells them
        // apart by view id.
        mResetImage.setOnClickListener(mClickListener);
        

		// ====================================
		// ## SHADOW BUTTON ##
		// ====================================
		
        mButtonList = new ArrayList<ImageButton>(9);
        
        // Ids are read in mButtonId order so that a list index equals its btn_styleN constant. A
        // lookup that returns null throws when the listener is set.
        for ( int i=0; i<9; i++ ) {
        	ImageButton button;
        	button = (ImageButton)findViewById(mButtonId[i]);
        	button.setOnClickListener(mClickListener);
        	mButtonList.add(i, button);
        }
        
		// ====================================
		// ## LINE THICK #2 ##
		// ====================================
        
        mLineThick = (CommonImageButton)findViewById(CMR.id.image_line_width);
        mLineThick.initImage(CMR.layout.common_radio_button_04, 4, true, CMR.array.imageformat_line_width);
        // Thickness changes arrive in mHandler as LINE_THICK, with the choice in arg1, and are
        // handled by setLineWidth.
        mLineThick.addHandler(mHandler, LINE_THICK);
		
		// ===============================
		// # ARRANGE #
		// =============================== 

		mArrange = (PanelKitArrange) findViewById(CMR.id.imageFormatArrange);
		// The arrange kit receives the same activity and command object as this panel, and cmdUI
		// refreshes it last.
		mArrange.initLayer(mEbva, mCmd);
	}
	
    // ============================================
    // getter / setter.
    // ============================================     
    
    /**
     * get ui.
     * 
     */
	@Override 
	public void cmdUI() {
		
		// get.
		getBWPGrapAttrInfo_Editor();
		
		// redraw.
        mColorSelectionLine.setColor(mLineColor, false);
		// These fields were refreshed by the call just above, so the widgets show the current
		// object and not the previous one.
		mAdujustBright.setSelection(mBright);
		mAdujustContrast.setSelection(mContrast);
		mLineThick.setSelection(mLineIndex);
		
		// All nine are cleared first so that only the style read from the engine ends up selected.
		for(int i=0; i<9; i++) {
			mButtonList.get(i).setSelected(false);
		}
		
		int btn_style_shadow = btn_style5_SHADOW_NONE;
		
		// Maps the engine's shadow value to a button index, the inverse of setShadowStyle. For
		// example, engine 5 gives index 0 (btn_style1), and sending index 0 back gives 5. Unknown
		// values keep index 4, which means no shadow.
		switch(mShadowStyle) {
		
		case 0:
			btn_style_shadow = btn_style5_SHADOW_NONE;
			break;
			
		case 1:
			btn_style_shadow = btn_style6_SHADOW_LEFT;
			break;
			
		case 2:
			btn_style_shadow = btn_style4_SHADOW_RIGHT;
			break;

		case 3:
			btn_style_shadow = btn_style8_SHADOW_TOP;
			break;

		case 4:
			btn_style_shadow = btn_style2_SHADOW_BOTTOM;
			break;

		case 5:
			btn_style_shadow = btn_style1_SHADOW_RIGHT_BOTTOM;
			break;

		case 6:
			btn_style_shadow = btn_style3_SHADOW_LEFT_BOTTOM;
			break;

		case 7:
			btn_style_shadow = btn_style7_SHADOW_RIGHT_TOP;
			break;
			
		case 8:
			btn_style_shadow = btn_style9_SHADOW_LEFT_TOP;
			break;
			
		default:
			break;
		}
		
		// From here on mShadowStyle holds the button index, which mClickListener uses to deselect
		// the previous button.
		mButtonList.get(btn_style_shadow).setSelected(true);

		// set mShadowStyle.
		mShadowStyle = btn_style_shadow;
		
		// Refreshes the arrange section after this panel's own widgets.
		mArrange.cmdUI();
	}

	/**
	 * colorpicker에서 선택된 색상을 객체에 적용시켜주기 위해, 라디오 버튼에 색상을 갱신한다.
	 * 
	 * @param change_recent	: 최근 사용된 컬러 목록을 갱신할지 여부.
	 * @param nFieldType	: 컬러 피커에서 결정된 타입값으로 진행. 
	 * @param color			: 컬러 피커에서 결정된 값.
	 */	 
	public void updateByColorPicker(boolean change_recent, int nFieldType, int color) {

		// The recent colors are updated even when the field type checked below does not match.
		if ( change_recent == true ) {
			
			mColorSelectionLine.updateRecentColor();
		}
		
		if ( nFieldType == mColorSelectionLine.getType() ) {
			
			mColorSelectionLine.setColor(color, true);
		}
	}
	
	/**
	 * 휠 버튼에서 입력된 값을 밝기 또는 대비에 적용한다.
	 * 
	 * @param nFieldType	: 14. 밝기, 15. 대비.
	 * @param nValue		: 입력된 값.
	 */
	public void updateByWheelButton(int nFieldType, int nValue) {
		
		// Mirrors mHandler: a typed value is shown on the wheel and sent with the same
		// SetImageEffect arguments a wheel change sends. A type other than 14 or 15 does nothing.
		if ( nFieldType == 14 ) {
			
			mAdujustBright.setSelection(nValue);
			mCmd.SetImageEffect(30, 2, nValue, 0, 0, 0, 0);
			
		} else if ( nFieldType == 15 ) {
			
			mAdujustContrast.setSelection(nValue);
			mCmd.SetImageEffect(31, 4, 0, nValue, 0, 0, 0);
		}
	}

    // ============================================
    // clicklistener, handler, runnable.
    // ============================================     
   
	Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {

			// Only LINE_THICK and LINE_COLOR use arg1; brightness and contrast read the wheel's
			// current value instead.
			int data = msg.arg1;
			
			// what is the id each widget passed to addHandler.
			switch (msg.what) {
			
			case ADUJUST_BRIGHT:
				mCmd.SetImageEffect(30, 2, mAdujustBright.getIntData(), 0, 0, 0, 0);
				break;
				
			case ADUJUST_CONTRAST:
				mCmd.SetImageEffect(31, 4, 0, mAdujustContrast.getIntData(), 0, 0, 0);
				break;
				
			case LINE_THICK:
				setLineWidth(data);
				break;
				
			case LINE_COLOR:
				setLineColor(1, data);
				break;
			
			default:
				break;
			}
		}
	};
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Reset sends the effect-reset command and then reruns cmdUI, so every widget reloads
			// from the engine.
			if ( v.getId() == CMR.id.imageFormatAdjust_reset_image ) {

				mCmd.SetImageEffect(32, 6, 0, 0, 0, 0, 0);
				cmdUI();
			} else {
				
				// unselected.
				mButtonList.get(mShadowStyle).setSelected(false);
				
				// The previous button was found through mShadowStyle, so it must already be a
				// button index. An id that matches no case leaves the style unchanged, and the
				// same style is selected and sent again.
				if ( v.getId() == CMR.id.btn_style1 ) {
					mShadowStyle = btn_style1_SHADOW_RIGHT_BOTTOM;
					
				} else if ( v.getId() == CMR.id.btn_style2 ) {
					mShadowStyle = btn_style2_SHADOW_BOTTOM;
					
				} else if ( v.getId() == CMR.id.btn_style3 ) {
					mShadowStyle = btn_style3_SHADOW_LEFT_BOTTOM;
					
				} else if ( v.getId() == CMR.id.btn_style4 ) {
					mShadowStyle = btn_style4_SHADOW_RIGHT;
					
				} else if ( v.getId() == CMR.id.btn_style5 ) {
					mShadowStyle = btn_style5_SHADOW_NONE;
					
				} else if ( v.getId() == CMR.id.btn_style6 ) {
					mShadowStyle = btn_style6_SHADOW_LEFT;
					
				} else if ( v.getId() == CMR.id.btn_style7 ) {
					mShadowStyle = btn_style7_SHADOW_RIGHT_TOP;					
					
				} else if ( v.getId() == CMR.id.btn_style8 ) {
					mShadowStyle = btn_style8_SHADOW_TOP;					
					
				} else if ( v.getId() == CMR.id.btn_style9 ) {
					mShadowStyle = btn_style9_SHADOW_LEFT_TOP;
				}

				// selected.
				mButtonList.get(mShadowStyle).setSelected(true);
				// setShadowStyle converts the button index to the engine's value.
				setShadowStyle(mShadowStyle);
			}
		}
	};

	// ============================================
	// API 호출.
	// ============================================
	/**
	 * 개체에서 어트리뷰트를 불러온다.
	 * 
	 */		
	public void getBWPGrapAttrInfo_Editor() {

		// Copies the selected object's attributes into fields; cmdUI reads them straight after
		// this call.
		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEbva.mEvInterface.IGetBWPGrapAttrInfo_Editor();
		
		mBright = graphicAtt.nBright;
		mContrast = graphicAtt.nContrast;
		mShadowStyle = graphicAtt.nShadowStyle;
		
		CMLog.d("#####", "IMAGE>>m_nBorderThickness = " + graphicAtt.nBorderThickness);
		
		// Buckets the stored width into selector indices: 0 gives 0, 1–5 gives 1, 6–45 gives 2,
		// and anything above 45 gives 3. For example, 30 gives index 2, and a negative width falls
		// into index 1.
		if ( graphicAtt.nBorderThickness == 0 ) {
			
			mLineIndex = 0;
			
		} else if( graphicAtt.nBorderThickness <= 5 )	{
			
			mLineIndex = 1;					

		} else if( graphicAtt.nBorderThickness <= 45 )	{
			
			mLineIndex = 2;
			
		} else {
			
			mLineIndex = 3;
			
		}

		mLineColor = graphicAtt.nBorderColor;
	}
	
	/**
	 * 개체에 특정색상을 지정한다.
	 * 
	 * @param Type		: 현재 사용되지 않음.
	 * @param color		: 설정할 색상값.
	 */
	public void setLineColor(int Type, int color) {
		
		// Only color reaches the command, in the fifth argument, alongside mask 16.
		mCmd.SetObjectAttribute(42, 16, 0, 0, color, 0, 0, 0, 0, 0, 0);
	}	
	
	/**
	 * 개체의 그림자를 결정한다.
	 * 
	 * @param num	: 그림자 버튼 인덱스(0~8). 4이면 그림자를 없앤다.
	 */
	public void setShadowStyle(int num) {
		
		int eEV_shadow_style = 0;
		
		// Inverse of the mapping in cmdUI. For example, index 3 (btn_style4) sends 2, and cmdUI
		// maps engine 2 back to index 3. An out-of-range index sends 0, which cmdUI shows as no
		// shadow.
		switch (num) {
		
		case 0:
			eEV_shadow_style = 5;
			break;
			
		case 1:
			eEV_shadow_style = 4;
			break;
			
		case 2:
			eEV_shadow_style = 6;
			break;
			
		case 3:
			eEV_shadow_style = 2;
			break;
			
		case 4:
			eEV_shadow_style = 0;
			break;
			
		case 5:
			eEV_shadow_style = 1;
			break;
			
		case 6:
			eEV_shadow_style = 7;
			break;
			
		case 7:
			eEV_shadow_style = 3;
			break;
			
		case 8:
			eEV_shadow_style = 8;
			break;
			
		default:
			break;
			
		}
		
		
		CMLog.d("#####", "setShadowStyle = " + eEV_shadow_style);
		mCmd.SetStyle(33, eEV_shadow_style);
	}
	
	/**
	 * line width.
	 * 
	 * @param type : 선 두께 항목 인덱스.
	 */
	public void setLineWidth(int type) {
		
		int value = 0;
				
		// Choices 1–4 send widths 0, 5, 45 and 120, and each reads back into its own bucket in
		// getBWPGrapAttrInfo_Editor: 5 gives index 1, 45 gives 2 and 120 gives 3. Any other value
		// sends 1.
		switch (type) {
		
		case 1:
			value = 0;
			break;
			
		case 2:
			value = 5;
			break;
			
		case 3:
			value = 45;
			break;
			
		case 4:
			value = 120;
			break;
			
		default:
			value = 1;
			break;
			
		}
		
		CMLog.d("#####", "setLineWidth = " + value);
		// The width goes in the sixth argument, with mask 32.
		mCmd.SetObjectAttribute(40, 32, 0, 0, 0, value, 0, 0, 0, 0, 0);
	}

	/**
	 * onLocaleChanged
	 */
	@Override
	public void onLocaleChanged() {

		// ### super ###
		super.onLocaleChanged();
		
		// After super runs, the texts are reapplied from resources, and the labels are looked up
		// by id on each call.
		mResetImage.setText(CMR.string.dm_reset_image_effect);
		
		TextView tv; 
		
	    tv = (TextView)findViewById(CMR.id.panel_text_brightness); 
		tv.setText(CMR.string.dm_brightness);
		
	    tv = (TextView)findViewById(CMR.id.panel_text_contrast); 
		tv.setText(CMR.string.dm_contrast);
		
		// Child kits refresh their own texts.
		if (mColorSelectionLine!=null) {
			mColorSelectionLine.onLocaleChanged();
		}
		
		if (mLineThick!=null) {
			mLineThick.onLocaleChanged();
		}
		
		if (mArrange!=null) {
			mArrange.onLocaleChanged();
		}
	}

}
