/*
 * Runs a page-setup screen for a word document: margins, paper size, orientation, column count,
 * and whether the change applies to the current page or all pages. The screen shows one of two
 * panels, either the main option panel or a custom-margin panel with four wheel controls. At
 * creation the current paper record is read from the engine interface into the fields mMargin,
 * mSize, mDir, mCol and m_nCustom*, and the buttons are checked to match. Clicks and radio-group
 * changes then update those fields. On confirm, the fields are compared with a fresh engine
 * record, a change mask is built, and everything is returned to the caller as Intent extras with
 * RESULT_OK. Margins are held as integers in tenths and shown on the wheels as floats, so a stored
 * 25 appears as 2.5.
 */
package com.privenex.polarisoffice4.word;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseSwitchableActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.PageLayoutRadioButton;
import com.privenex.polarisoffice4.common.WheelButton;

public class PageLayoutActivityForPad extends BaseSwitchableActivity implements
		E, View.OnClickListener, RadioGroup.OnCheckedChangeListener, EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_WHEEL_BUTTON_TYPE {
	
	/**
	 * Wheel identifiers for the four margin sides; the wheels themselves are registered with the
	 * ids 2 to 5 in initLayer.
	 */
	private static final int SPIN_TYPE_TOP = 1;
	private static final int SPIN_TYPE_BOTTOM = 2;
	private static final int SPIN_TYPE_LEFT = 3;
	private static final int SPIN_TYPE_RIGHT = 4;
	
	/**
	 * Margin preset codes, compared directly with the engine record's a_MarginType and written
	 * back into it; MARGIN_USER means the four custom values apply.
	 */
	public final int MARGIN_BASIC = 0;
	public final int MARGIN_NARROW = 1;
	public final int MARGIN_WIDE = 2;
	public final int MARGIN_USER = 3;
	
	/**
	 * Wheel range for custom margins: 0.0 to 5.5 in steps of 0.1 gives (5.5 - 0.0) / 0.1 + 1 = 56
	 * entries, which matches MARGIN_COUNT.
	 */
	public final float MARGIN_MIN_VALUE = (float) 0.0;
	public final float MARGIN_MAX_VALUE = (float) 5.5;
	public final int MARGIN_COUNT = 56;
	
	/**
	 * Paper size and orientation codes, in the same numbering as the engine's a_SizeType and
	 * a_OrientationType.
	 */
	public final int SIZE_A3 = 0, SIZE_A4 = 1, SIZE_A5 = 2, SIZE_LETTER = 3, SIZE_ETC = 4;
	public final int DIR_PORTRAIT = 0, DIR_LANDSCAPE = 1;
	/**
	 * Bits of the change mask returned as "MASK"; for example, a change of size and orientation
	 * only gives 1 | 4 = 5.
	 */
	public final int MASK_SIZE = 1 << 0;
	public final int MASK_MARGIN = 1 << 1;
	public final int MASK_DIR = 1 << 2;
	public final int MASK_COL = 1 << 3;
	/**
	 * Current selections: orientation code, margin code, column count (1 to 3) and size code, each
	 * mirrored into the paper record on confirm.
	 */
	private int mDir, mMargin, mCol, mSize;
	
	private PageLayoutRadioButton mMarginsDefault = null;
	private PageLayoutRadioButton mMarginsNarrow = null;
	private PageLayoutRadioButton mMarginsWide = null;
	private PageLayoutRadioButton mMarginsCustom = null;
	
	private PageLayoutRadioButton  mSizeLetter 			= null;
	private PageLayoutRadioButton  mSizeA3 			= null;
	private PageLayoutRadioButton  mSizeA4 			= null;
	private PageLayoutRadioButton  mSizeA5 			= null;
	private PageLayoutRadioButton  mOrientationVertical = null;
	private PageLayoutRadioButton  mOrientationHorizontal = null;
	private PageLayoutRadioButton  mColumns1 			= null;
	private PageLayoutRadioButton  mColumns2			= null;
	private PageLayoutRadioButton  mColumns3			= null;
	private RadioButton  mCurrentPage				= null;
	private RadioButton  mAllPage					= null;
	private RadioGroup mRG_Size				= null;
	private RadioGroup mRG_Orientation			= null;
	private RadioGroup mRG_Column				= null;
	private RadioGroup mRG_Button				= null;
	private LinearLayout mPagelayoutLayer			= null;
	private LinearLayout mCustomLayer			= null;
	
	private WheelButton mCustomTop 				= null;
	private WheelButton mCustomBottom 			= null;
	private WheelButton mCustomLeft 			= null;
	private WheelButton mCustomRight 			= null;
	
	private TextView margins						= null;
	private TextView size							= null;
	private TextView orientation					= null;
	private TextView columns						= null;
	private TextView help							= null;
	private TextView tvTop							= null;
	private TextView tvBottom						= null;
	private TextView tvLeft							= null;
	private TextView tvRight						= null;
	
	private Button mBtnConfirm 					= null;
	private Button mBtnCancel 					= null;

	/**
	 * 0 applies the layout to the current page, 1 to all pages; set by the rg_button group and
	 * copied into a_bAllPage.
	 */
	private int mIsAllPage = 0;
	/**
	 * True while the custom-margin panel is the one shown; saved across recreation so that panel
	 * can be shown again.
	 */
	private boolean mIsStyle = false;
	
	/**
	 * Custom margins in tenths of the wheel unit; the wheels display these values divided by 10.
	 */
	private int m_nCustomTop;
	private int m_nCustomBottom;
	private int m_nCustomLeft;
	private int m_nCustomRight;
	
	/**
	 * Layout type passed to every WheelButton.initLayout call; it must be set before initLayer
	 * runs.
	 */
	private int m_wheelbtnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayer reads this value, so it is assigned before the views are built.
        m_wheelbtnType = 3;
        setContentView(CMR.layout.word_pagelayout_pad);
        initLayer();
        // Runs after initLayer because it checks buttons and moves wheels that initLayer looks up.
        setButtonCheckStatusFromEngineData();
    }
    
    /**
     * Saves only the panel flag and the four custom margins; the preset selections are read again
     * from the engine in onCreate.
     */
    @Override
	protected void onSaveInstanceState(Bundle outState) {
    	outState.putBoolean("mIsStyle", mIsStyle);
    	outState.putInt("m_nCustomTop", m_nCustomTop);
    	outState.putInt("m_nCustomRight", m_nCustomRight);
    	outState.putInt("m_nCustomLeft", m_nCustomLeft);
    	outState.putInt("m_nCustomBottom", m_nCustomBottom);
	}
    
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	mIsStyle = savedInstanceState.getBoolean("mIsStyle");
    	m_nCustomTop = savedInstanceState.getInt("m_nCustomTop");
    	m_nCustomRight = savedInstanceState.getInt("m_nCustomRight");
    	m_nCustomLeft = savedInstanceState.getInt("m_nCustomLeft");
    	m_nCustomBottom = savedInstanceState.getInt("m_nCustomBottom");
    	if(mIsStyle)
    	{
    		setTitle(CMR.string.dm_custom_margins);
			mPagelayoutLayer.setVisibility(View.GONE);
			mCustomLayer.setVisibility(View.VISIBLE);
			
			// Pushes the restored tenths onto the wheels, since the values given to initLayer were
			// the ones held before the restore.
			spinUpdate(m_nCustomTop, m_nCustomLeft, m_nCustomRight, m_nCustomBottom );
    	}else
    	{
    		mPagelayoutLayer.setVisibility(View.VISIBLE);
    		mCustomLayer.setVisibility(View.GONE);
    	}
	}
    
    @Override
	protected void onResume() {
		super.onResume();
	}
    
    /**
     * Clears all four margin buttons, checks the one passed in, and then derives mMargin from
     * whichever is now checked. The argument must be one of the four margin buttons.
     */
    private void SetMargins(View columnBtn)
	{
		mMarginsDefault.setChecked(false);
		mMarginsNarrow.setChecked(false);
		mMarginsWide.setChecked(false);
		mMarginsCustom.setChecked(false);
		
		((PageLayoutRadioButton)columnBtn).setChecked(true);
		
		if(mMarginsDefault.isChecked()) 
		{				
			mMargin = MARGIN_BASIC;
		}
		else if(mMarginsNarrow.isChecked())
		{
			mMargin = MARGIN_NARROW;
		}
		else if(mMarginsWide.isChecked())
		{
			mMargin = MARGIN_WIDE; 
		}
		else if(mMarginsCustom.isChecked())
		{
			mMargin = MARGIN_USER; 
		}
	}
	
	/**
	 * Same pattern as SetMargins for paper size; SIZE_ETC has no button, so it is never chosen
	 * here.
	 */
	private void SetSize(View columnBtn)
	{
		mSizeLetter.setChecked(false);
		mSizeA3.setChecked(false);
		mSizeA4.setChecked(false);
		mSizeA5.setChecked(false);
		
		((PageLayoutRadioButton)columnBtn).setChecked(true);
		
		if(mSizeLetter.isChecked()) 
		{				
			mSize = SIZE_LETTER; 
		}
		else if(mSizeA3.isChecked()) 
		{				
			mSize = SIZE_A3; 
		}
		else if(mSizeA4.isChecked())
		{
			mSize = SIZE_A4;
		}
		else if(mSizeA5.isChecked())
		{
			mSize = SIZE_A5; 
		}		
		
	}
	
	/**
	 * Any state other than portrait checked is treated as landscape, so passing the horizontal
	 * button gives DIR_LANDSCAPE.
	 */
	private void SetOrientation(View columnBtn)
	{
		mOrientationVertical.setChecked(false);
		mOrientationHorizontal.setChecked(false);
		
		((PageLayoutRadioButton)columnBtn).setChecked(true);
		
		if(mOrientationVertical.isChecked()) 
		{				
			mDir = DIR_PORTRAIT; 
		}
		else 
		{				
			mDir = DIR_LANDSCAPE; 
		}
		
	}
	
	/**
	 * Same pattern for columns, except that the column count itself (1, 2 or 3) is stored instead
	 * of a code.
	 */
	private void SetColumns(View columnBtn)
	{
		mColumns1.setChecked(false);
		mColumns2.setChecked(false);
		mColumns3.setChecked(false);
		
		((PageLayoutRadioButton)columnBtn).setChecked(true);
		
		if(mColumns1.isChecked()) 
		{				
			mCol = 1; 
		}
		else if(mColumns2.isChecked()) 
		{				
			mCol = 2; 
		}
		else if(mColumns3.isChecked())
		{
			mCol = 3;
		}
		
	}

	/**
	 * Performs the same steps as the custom-margin branch of onClick: selects custom, switches to
	 * the wheel panel, and loads the wheels from m_nCustom*.
	 */
	public void OnClickCustom(View target)
	{
		SetMargins((PageLayoutRadioButton)target);
		
		setTitle(CMR.string.dm_custom_margins);
		mPagelayoutLayer.setVisibility(View.GONE);
		mCustomLayer.setVisibility(View.VISIBLE);
		
		spinUpdate();
		
		mIsStyle = true;
	}
	
	/**
	 * Receives a value typed for one wheel. key_wheel_type is the id given to that wheel in
	 * initLayout (2 top, 3 bottom, 4 left, 5 right), and key_value is in tenths.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		
		// The panel flag is set even if the result is not RESULT_OK, because this result can only
		// come from the custom panel.
		mIsStyle = true;
		
		if(resultCode == RESULT_OK) {
			int wheel_type 	= data.getIntExtra("key_wheel_type", 0);
			float wheel_value  = (float)data.getIntExtra("key_value", 0);
			
			int nCustomValue;
			// The raw integer is kept as the stored tenths, and the wheel gets the value divided
			// by 10: key_value 25 stores 25 and selects 2.5.
			nCustomValue = (int)wheel_value;
			wheel_value = wheel_value / 10.0f;
			
			CMLog.d("#####", "PL>onActivityResult: wheel_type: "+wheel_type+"wheel_value: "+wheel_value);
			switch(wheel_type) {
				case 2:
					mCustomTop.setSelectionDirect(wheel_value);
					m_nCustomTop = nCustomValue;
					break;
				case 3:
					mCustomBottom.setSelectionDirect(wheel_value); 
					m_nCustomBottom = nCustomValue;
					break;
				case 4:
					mCustomLeft.setSelectionDirect(wheel_value); 
					m_nCustomLeft = nCustomValue;
					break;
				case 5:
					mCustomRight.setSelectionDirect(wheel_value); 
					m_nCustomRight = nCustomValue;
					break;
			}
		}
		
	}

	/**
	 * Re-applies localized strings to the headings, the custom-margin labels and the page-scope
	 * buttons after a locale switch.
	 */
	@Override
	public void onLocaleChange(int nLocale) {
		setTitle(CMR.string.dm_word_columns);
		help.setText(CMR.string.dm_word_pagelayout_help);
		margins.setText(CMR.string.dm_word_pagelayout_margins);
		size.setText(CMR.string.dm_word_pagelayout_size);
		orientation.setText(CMR.string.dm_word_pagelayout_orientation);
		columns.setText(CMR.string.dm_word_pagelayout_column);

		mMarginsCustom.setText(CMR.string.dm_custom);
		tvTop.setText(CMR.string.dm_top);
		tvBottom.setText(CMR.string.dm_bottom);
		tvLeft.setText(CMR.string.dm_left);
		tvRight.setText(CMR.string.dm_right);
		mCurrentPage.setText(CMR.string.dm_current_page);
		mAllPage.setText(CMR.string.dm_all_pages);
	}
	
	/**
	 * On the custom panel, Back returns to the main panel without reading the wheels, so
	 * m_nCustom* keep their last committed values, while custom stays the selected margin type.
	 */
	@Override
	public void onBackPressed() {
		
		if(mCustomLayer.getVisibility() == View.VISIBLE) {
			mCustomLayer.setVisibility(View.GONE);
			mPagelayoutLayer.setVisibility(View.VISIBLE);
			setTitle(CMR.string.dm_page_layout);
			mIsStyle = false;
			
			SetMargins(mMarginsCustom);
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Keeps the radio groups and the PageLayoutRadioButton check states in step. For size and
	 * columns, every button is cleared and only the matching one is checked. An unknown id clears
	 * them all and leaves the stored value as it was.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		if(group == mRG_Size) {
				mSizeLetter.setChecked(false);
				mSizeA3.setChecked(false);
				mSizeA4.setChecked(false);
				mSizeA5.setChecked(false);
				if(checkedId == CMR.id.pagelayout_size_letter){
					mSize = SIZE_LETTER;
					mSizeLetter.setChecked(true);
				} else if(checkedId == CMR.id.pagelayout_size_a3) {
					mSize = SIZE_A3;
					mSizeA3.setChecked(true);
				} else if(checkedId == CMR.id.pagelayout_size_a4) {
					mSize = SIZE_A4;
					mSizeA4.setChecked(true);
				} else if(checkedId == CMR.id.pagelayout_size_a5) {
					mSize = SIZE_A5;
					mSizeA5.setChecked(true);
				}
		} else if(group == mRG_Orientation) {
			if(checkedId == CMR.id.pagelayout_orientation_vertical) {
				mDir = DIR_PORTRAIT;
				mOrientationVertical.setChecked(true);
				mOrientationHorizontal.setChecked(false);
			} else {
				mDir = DIR_LANDSCAPE;
				mOrientationVertical.setChecked(false);
				mOrientationHorizontal.setChecked(true);
			}
		} else if(group == mRG_Column) {
				mColumns1.setChecked(false);
				mColumns2.setChecked(false);
				mColumns3.setChecked(false);
				if(checkedId == CMR.id.pagelayout_columns_1) {
					mCol = 1;
					mColumns1.setChecked(true);
				} else if(checkedId == CMR.id.pagelayout_columns_2) {
					mCol = 2;
					mColumns2.setChecked(true);
				} else if(checkedId == CMR.id.pagelayout_columns_3) {
					mCol = 3;
					mColumns3.setChecked(true);
				}
		} else if(group == mRG_Button){
			if(checkedId == CMR.id.pagelayout_button_current_page) {
				mIsAllPage = 0;
			} else if(checkedId == CMR.id.pagelayout_button_all_page){
				mIsAllPage = 1;
			}
		}
	}


    /**
     * The confirm button does one of two things, depending on which panel is visible: it commits
     * the wheel values, or it builds the result and finishes.
     */
    public void actionTitleBarButtonClick() {
		
    	// 1. Custom Spin 임일때 - Custom Spin 에서 [확인] 버튼 클릭한 경우
    	if(mCustomLayer.getVisibility() == View.VISIBLE) {
    		// custom spin 값 변경된 값 저장.
			m_nCustomTop = mCustomTop.getIntData();
			// Reads the wheels back into the stored tenths; this is the only path here that
			// commits the wheel positions outside the Handler.
			m_nCustomLeft = mCustomLeft.getIntData();
			m_nCustomBottom = mCustomBottom.getIntData();
			m_nCustomRight = mCustomRight.getIntData();
			
			mCustomLayer.setVisibility(View.GONE);
			mPagelayoutLayer.setVisibility(View.VISIBLE);
			mIsStyle = false;
			
			setTitle(CMR.string.dm_page_layout);
			
			// Selects custom in the margin group so that mMargin becomes MARGIN_USER for the final
			// confirm.
			SetMargins(mMarginsCustom);    	// 항목 중 Custom 으로 변경.
    	} else 		// 2. 일반적인 경우.
    	{
			
    		int mask = 0;
			
			// A fresh engine record is fetched so the mask reflects only real differences from the
			// document's current layout.
			EV.PAPER_INFO a_pPaper = mEvInterface.EV().getPaperInfo();
			mEvInterface.IGetPaperInfo(a_pPaper);

			// For custom margins, the margin bit is set only if at least one side differs from the
			// engine's value; the margin type and all four sides are then written together. If
			// every side matches, no margin field changes.
			if(mMargin == MARGIN_USER)
			{
				if(a_pPaper.a_Top != mCustomTop.getIntData() || 
						a_pPaper.a_Left != mCustomLeft.getIntData() ||
						a_pPaper.a_Bottom != mCustomBottom.getIntData() ||
						a_pPaper.a_Right != mCustomRight.getIntData())
				{
					mask |= MASK_MARGIN;
					a_pPaper.a_MarginType = mMargin;
					a_pPaper.a_Top = mCustomTop.getIntData(); 
					a_pPaper.a_Left = mCustomLeft.getIntData();
					a_pPaper.a_Bottom = mCustomBottom.getIntData();  
					a_pPaper.a_Right = mCustomRight.getIntData();
				}
			}else
			{
				// For a preset, only the type code is compared and written, and the engine's four
				// side values pass through unchanged.
				if ( a_pPaper.a_MarginType != mMargin )
				{
					mask |= MASK_MARGIN;
					a_pPaper.a_MarginType = mMargin;
				}
			}
			if ( a_pPaper.a_SizeType != mSize ) 
			{	
				a_pPaper.a_SizeType = mSize;
				mask |= MASK_SIZE;
			}
			if ( a_pPaper.a_OrientationType != mDir )
			{
				a_pPaper.a_OrientationType = mDir;
				mask |= MASK_DIR;
			}
			if ( a_pPaper.a_Column != mCol )
			{
				a_pPaper.a_Column = mCol;
				mask |= MASK_COL;	
			}
			
			// The page-scope flag is copied into the record but sets no mask bit, so a scope-only
			// change returns mask 0.
			if ( a_pPaper.a_bAllPage != mIsAllPage )
			{
				a_pPaper.a_bAllPage = mIsAllPage;
			}
			CMLog.d("#####", "ISetPaperInfo: mask"+mask+"a_MarginType"+a_pPaper.a_MarginType + ", a_pPaper.a_SizeType:" + a_pPaper.a_SizeType + ", a_pPaper.a_OrientationType:" + a_pPaper.a_OrientationType + ", a_pPaper.a_Colum:" + a_pPaper.a_Column);
			
			// Finish activity
			Intent intent = new Intent();
			intent.putExtra("MASK", mask);
			intent.putExtra("PAPER_BOTTOM", a_pPaper.a_Bottom);
			intent.putExtra("PAPER_COLUMN", a_pPaper.a_Column);
			intent.putExtra("PAPER_LEFT", a_pPaper.a_Left);
			intent.putExtra("PAPER_MARGINTYPE", a_pPaper.a_MarginType);
			intent.putExtra("PAPER_ORIENTATIONTYPE", a_pPaper.a_OrientationType);
			intent.putExtra("PAPER_RIGHT", a_pPaper.a_Right);
			intent.putExtra("PAPER_SIZETYPE", a_pPaper.a_SizeType);
			intent.putExtra("PAPER_TOP", a_pPaper.a_Top);
			intent.putExtra("PAPER_ALLPAGE", a_pPaper.a_bAllPage);
			setResult(RESULT_OK, intent);
			
			finish();
    	}
    	
	}

	/**
	 * Passes a paper record to IGetPaperInfo and copies its margin type, size, orientation, column
	 * count and four side values into the fields. Button states are not touched here.
	 */
	private void getPaperInfoEngine() {
	    EV.PAPER_INFO a_pPaper = mEvInterface.EV().getPaperInfo();
		mEvInterface.IGetPaperInfo(a_pPaper);

		CMLog.d("#####", "getPaperInfoEngin: a_MarginType"+a_pPaper.a_MarginType + ", a_pPaper.a_SizeType:" + a_pPaper.a_SizeType + ", a_pPaper.a_OrientationType:" + a_pPaper.a_OrientationType + ", a_pPaper.a_Colum:" + a_pPaper.a_Column + ", a_pPaper.a_Top:" + a_pPaper.a_Top + ", a_pPaper.a_Left:" + a_pPaper.a_Left + ", a_pPaper.a_Right:" + a_pPaper.a_Right + ", a_pPaper.a_Bottom:" + a_pPaper.a_Bottom);
		mMargin = a_pPaper.a_MarginType;
		mSize = a_pPaper.a_SizeType;
		mDir = a_pPaper.a_OrientationType;
		mCol = a_pPaper.a_Column;
		
		m_nCustomTop = a_pPaper.a_Top;
		m_nCustomLeft = a_pPaper.a_Left;
		m_nCustomBottom = a_pPaper.a_Bottom;
		m_nCustomRight =  a_pPaper.a_Right;
	}
	
	/**
	 * Handles clicks only for the margin buttons. The three presets just update the selection,
	 * while custom also opens the wheel panel loaded with the stored tenths.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.getId() == CMR.id.pagelayout_margins_default ||
				v.getId() == CMR.id.pagelayout_margins_narrow ||
				v.getId() == CMR.id.pagelayout_margins_wide)
		{
			SetMargins((PageLayoutRadioButton)v);
		}
		else if(v.getId() == CMR.id.pagelayout_margins_custom)
		{
			SetMargins((PageLayoutRadioButton)v);
			
			setTitle(CMR.string.dm_custom_margins);
			mPagelayoutLayer.setVisibility(View.GONE);
			mCustomLayer.setVisibility(View.VISIBLE);
			
			spinUpdate();
			
			mIsStyle = true;
		}
	}
	
	/**
	 * Moves each wheel to its stored value in tenths divided by 10, for example 15 becomes 1.5.
	 */
	private void spinUpdate()
	{
		mCustomTop.setSelectionDirect(m_nCustomTop/10.0f);
		mCustomLeft.setSelectionDirect(m_nCustomLeft/10.0f);
		mCustomRight.setSelectionDirect(m_nCustomRight/10.0f); 
		mCustomBottom.setSelectionDirect(m_nCustomBottom/10.0f);
	}
	
	/**
	 * The same conversion as the other spinUpdate, but it uses the values passed in instead of the
	 * fields.
	 */
	private void spinUpdate(int top, int left, int right, int botttom )
	{
		mCustomTop.setSelectionDirect(top/10.0f);
		mCustomLeft.setSelectionDirect(left/10.0f);
		mCustomRight.setSelectionDirect(right/10.0f); 
		mCustomBottom.setSelectionDirect(botttom/10.0f);
	}
	
	@Override
	public void onChangeScreen(int nType) {
		super.onChangeScreen(nType);
	}
	
	/**
	 * Looks up every view, attaches listeners, and registers each wheel with its side id and
	 * 0.1-step range. The panel shown first depends on mIsStyle.
	 */
	private void initLayer() {
		setTitle(CMR.string.dm_page_layout);

		margins = (TextView) findViewById(CMR.id.word_pagelayout_margins);
		size = (TextView) findViewById(CMR.id.word_pagelayout_size);
		orientation = (TextView) findViewById(CMR.id.word_pagelayout_orientation);
		columns = (TextView) findViewById(CMR.id.word_pagelayout_column);
		help = (TextView) findViewById(CMR.id.word_pagelayout_help);
		
		mMarginsDefault = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_default);
		mMarginsDefault.setOnClickListener(this);
		mMarginsNarrow = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_narrow);
		mMarginsNarrow.setOnClickListener(this);
		mMarginsWide = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_wide);
		mMarginsWide.setOnClickListener(this);
		mMarginsCustom = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_margins_custom);
		mMarginsCustom.setOnClickListener(this);

		mSizeLetter = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_letter);
		mSizeA3 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_a3);
		mSizeA4 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_a4);
		mSizeA5 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_size_a5);
		mOrientationVertical = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_orientation_vertical);
		mOrientationHorizontal = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_orientation_horizontal);
		mColumns1 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_columns_1);
		mColumns2 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_columns_2);
		mColumns3 = (PageLayoutRadioButton)findViewById(CMR.id.pagelayout_columns_3);
		mCurrentPage = (RadioButton)findViewById(CMR.id.pagelayout_button_current_page);
		mAllPage = (RadioButton)findViewById(CMR.id.pagelayout_button_all_page);
		
		// Shared listener that changes the text shadow when the state flips, giving checked and
		// unchecked buttons a different look; only the size buttons and the custom-margin button
		// use it.
		CompoundButton.OnCheckedChangeListener occl = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					buttonView.setShadowLayer(0.5f, 0, getResources().getInteger(CMR.integer.po_shadow_dy_page_layout_activity_checked), getResources().getColor(CMR.color.po_page_layout_activity_checked_shadow_color));
				} else {
					buttonView.setShadowLayer(0.5f, 0, getResources().getInteger(CMR.integer.po_shadow_dy_page_layout_activity_unchecked), getResources().getColor(CMR.color.po_page_layout_activity_unchecked_shadow_color));
				}
			}
		};
		
		mSizeLetter.setOnCheckedChangeListener(occl);
		mSizeA3.setOnCheckedChangeListener(occl);
		mSizeA4.setOnCheckedChangeListener(occl);
		mSizeA5.setOnCheckedChangeListener(occl);
		mMarginsCustom.setOnCheckedChangeListener(occl);
		
		// All four groups report to this activity's onCheckedChanged, which tells them apart by
		// reference.
		mRG_Size = (RadioGroup)findViewById(CMR.id.rg_size);
		mRG_Size.setOnCheckedChangeListener(this);
		mRG_Orientation = (RadioGroup)findViewById(CMR.id.rg_orientation);
		mRG_Orientation.setOnCheckedChangeListener(this);
		mRG_Column = (RadioGroup)findViewById(CMR.id.rg_column);
		mRG_Column.setOnCheckedChangeListener(this);
		mRG_Button = (RadioGroup)findViewById(CMR.id.rg_button);
		mRG_Button.setOnCheckedChangeListener(this);
		
		mPagelayoutLayer = (LinearLayout)findViewById(CMR.id.pagelayout_layer);
		mCustomLayer = (LinearLayout)findViewById(CMR.id.pagelayout_custom_layer);

		tvTop = (TextView)findViewById(CMR.id.pagelayout_custom_top_text);

		mCustomTop = (WheelButton)findViewById(CMR.id.pagelayout_custom_top_spin);
		// The third argument is the wheel id later returned as key_wheel_type in onActivityResult.
		mCustomTop.initLayout( this, m_wheelbtnType, 2);

		tvBottom = (TextView)findViewById(CMR.id.pagelayout_custom_bottom_text);
		mCustomBottom = (WheelButton)findViewById(CMR.id.pagelayout_custom_bottom_spin);
		mCustomBottom.initLayout( this, m_wheelbtnType, 3);

		tvLeft = (TextView)findViewById(CMR.id.pagelayout_custom_left_text);
		mCustomLeft = (WheelButton)findViewById(CMR.id.pagelayout_custom_left_spin);
		mCustomLeft.initLayout( this, m_wheelbtnType, 4);

		tvRight = (TextView)findViewById(CMR.id.pagelayout_custom_right_text);
		mCustomRight = (WheelButton)findViewById(CMR.id.pagelayout_custom_right_spin);
		mCustomRight.initLayout( this, m_wheelbtnType, 5);

		mBtnConfirm = (Button)findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);
		
		// Confirm goes through actionTitleBarButtonClick, while Cancel finishes at once with no
		// result set.
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		
		if(mIsStyle)
		{
			setTitle(CMR.string.dm_custom_margins);
			mPagelayoutLayer.setVisibility(View.GONE);
			mCustomLayer.setVisibility(View.VISIBLE);
		}else
		{
    		mPagelayoutLayer.setVisibility(View.VISIBLE);
			mCustomLayer.setVisibility(View.GONE);
		}
		
		// The initial wheel values come from m_nCustom* as they are at this point; in onCreate
		// that is before the engine is read, and initButtonCheckStatus moves the wheels afterward
		// for MARGIN_USER.
		mCustomTop.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, (float) 0.1, m_nCustomTop/10.0f, CMR.string.dm_enter_top);
		mCustomBottom.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, (float) 0.1, m_nCustomBottom/10.0f, CMR.string.dm_enter_bottom);
		mCustomLeft.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, (float) 0.1, m_nCustomLeft/10.0f, CMR.string.dm_enter_left);
		mCustomRight.addFloatData(MARGIN_MIN_VALUE, MARGIN_MAX_VALUE, MARGIN_COUNT, (float) 0.1, m_nCustomRight/10.0f, CMR.string.dm_enter_right);	
		
		if(mIsStyle) {
			spinUpdate( m_nCustomTop, m_nCustomLeft, m_nCustomRight, m_nCustomBottom );
		}
	}
	
    /**
     * Reloads every field from the engine and then updates the buttons;
     * setButtonCheckStatusFromCurrentData skips the reload and uses the fields as they stand.
     */
    public void setButtonCheckStatusFromEngineData() {
    	getPaperInfoEngine();
    	initButtonCheckStatus();
    }
    
    public void setButtonCheckStatusFromCurrentData() {
    	initButtonCheckStatus();
    }
    
    /**
     * Checks the buttons that match the fields. An unknown margin code falls back to the default
     * preset, while an unknown size, orientation or column count leaves those buttons untouched.
     * For MARGIN_USER the wheels are also moved to the stored tenths.
     */
    public void initButtonCheckStatus() {
    	switch(mMargin) {
    		case MARGIN_NARROW:
    			SetMargins(mMarginsNarrow);
    			break;
    		case MARGIN_WIDE:
    			SetMargins(mMarginsWide);
    			break;
    		case MARGIN_USER:    			
    			SetMargins(mMarginsCustom);
    			spinUpdate();
    			break;
    		case MARGIN_BASIC:
    		default:
    			SetMargins(mMarginsDefault);
    	}
    	
    	switch(mSize)
    	{	    	
    		case SIZE_A3:
    			SetSize(mSizeA3);
    			break;
    		case SIZE_A4:
    			SetSize(mSizeA4);
    			break;
    		case SIZE_A5:
    			SetSize(mSizeA5);
    			break;
    		case SIZE_LETTER:
    			SetSize(mSizeLetter);
    			break;
    	}
    	
    	switch(mDir)
    	{
    		case DIR_PORTRAIT:
    			SetOrientation(mOrientationVertical);
    			break;
    		case DIR_LANDSCAPE:
    			SetOrientation(mOrientationHorizontal);
    			break;
    	}
    	
    	switch(mCol)
    	{
    		case 1:
    			SetColumns(mColumns1);
    			break;
    		case 2:
    			SetColumns(mColumns2);
    			break;
    		case 3:
    			SetColumns(mColumns3);
    			break;
    	}
    	
    	// 공통 항목
    	if(mIsAllPage == 0)
    	{
			// Set directly on the two buttons, so the rg_button listener fires and sets mIsAllPage
			// to the same value.
			mCurrentPage.setChecked(true);
			mAllPage.setChecked(false);
    	}else if(mIsAllPage == 1)
    	{
    		mAllPage.setChecked(true);
    		mCurrentPage.setChecked(false);
    	}
}
	
	/**
	 * Copies one wheel's integer value into its stored field, chosen by msg.what: 1 top, 2 bottom,
	 * 3 left, 4 right; any other what is ignored.
	 */
	Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what) {
	        	case 1:
	        		m_nCustomTop = mCustomTop.getIntData();
	        		break;
	        	case 2:
	        		m_nCustomBottom = mCustomBottom.getIntData();
	        		break;
	        	case 3:
	        		m_nCustomLeft = mCustomLeft.getIntData();
	        		break;
	        	case 4:
	        		m_nCustomRight = mCustomRight.getIntData();
	        		break;
        	}
        }
    };
    
    /**
     * Confirm handler attached in initLayer.
     */
    View.OnClickListener mActionBarButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			actionTitleBarButtonClick();
		}
	};
	
	/**
	 * Cancel handler: closes the screen without calling setResult, so the caller gets the default
	 * canceled result.
	 */
	View.OnClickListener mDialogCloseListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
