/*
 * Shows a side panel for editing a spreadsheet cell's number, percentage or scientific format,
 * chosen by the integer extra "number_type" (1, 5 or 7). onCreate loads the engine's current
 * format record into m_sFormatInfo, and layout() uses it to seed the decimal-places wheel and, for
 * type 1 only, the separator check box and negative-number list. The confirm button and
 * onSaveInstanceState both run actionTitleBarButtonClick, which copies the widget values back into
 * the record and sends every field to ISheetFormat. Cancel closes the panel without applying
 * anything.
 */
package com.privenex.polarisoffice4.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.WheelButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;

public class SheetNumberList extends BaseActivity implements
		E.EV_SHEET_FORMAT, E.EV_SHEET_NEGATIVE, EvBaseE.PopupDialogEventType,
		EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_WHEEL_BUTTON_TYPE {

	/**
	 * Created only when number_type is 1, the same case in which actionTitleBarButtonClick reads
	 * it; check_seperator follows the same rule.
	 */
	private CommonPanelList list_number = null;
	private LinearLayout mSheetListLayer = null;
	private WheelButton mDecimalSpin = null;
	private CheckBox check_seperator = null;
	protected EvInterface mEvInterface = null;
	/**
	 * Format record read in layout() for the initial widget values and written in
	 * actionTitleBarButtonClick; fields this panel does not edit, such as wDate or wTime, are sent
	 * back with the values it was read with.
	 */
	private EV.SHEET_FORMAT_INFO m_sFormatInfo = null;
	/**
	 * Read from the launching intent in layout(); any value other than 1, 5 or 7 leaves the
	 * optional widgets unset, and confirming then only closes the panel.
	 */
	private int number_type = 0;
	/**
	 * True only from onSaveInstanceState until the end of the actionTitleBarButtonClick call it
	 * makes, so that call applies the format without finishing.
	 */
	private boolean bIsSaveInstance = false;
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	private LinearLayout mButtonLayout = null;

	
	//-------------------------------------------------------------------------//	
	// BaseActivity 를 상속하다.
	//-------------------------------------------------------------------------//	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CMR.layout.sheet_numbers_list);
        
        LinearLayout sheetLayout = (LinearLayout)findViewById(CMR.id.id_sheet_number_list);
        // On a pad the width is 400 raw pixels; on a phone it is 280 dp converted to pixels for
        // the current screen.
        if(MyApplication.getIsPad()){
        	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.MATCH_PARENT));
        	sheetLayout.setLayoutParams(lp);
        }else{
        	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(Utils.dipToPixel(this, 280), ViewGroup.LayoutParams.MATCH_PARENT));
    		sheetLayout.setLayoutParams(lp);
        }
        
		mButtonLayout = (LinearLayout)findViewById(CMR.id.button_layout);
        mBtnConfirm = (Button)findViewById(CMR.id.btn_confirm);
        mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);
        
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		
		mEvInterface = EvInterface.getInterface();
		// Must run before layout(), which reads m_sFormatInfo to seed the widgets.
		m_sFormatInfo			= mEvInterface.IGetFormatInfo();	
		
		layout();
    }
	
 	@Override
    protected void onSaveInstanceState(Bundle outState) {
 		
 		super.onSaveInstanceState(outState);

 		// Saving state applies the current edits, but the flag keeps the activity open;
 		// actionTitleBarButtonClick clears it again afterwards.
 		bIsSaveInstance = true;
 		this.actionTitleBarButtonClick();
    }
	
	
    public void actionTitleBarButtonClick(){
    	// Example: with the box checked, 2 on the wheel and negative item 3 selected, the engine
    	// receives format 1, 2 decimals, separator 1 and negative 3.
    	if(number_type == 1)//Number
    	{
    		m_sFormatInfo.wDecimalPlaces = mDecimalSpin.getIntData();
    		m_sFormatInfo.wFormat = 1;
    		m_sFormatInfo.bSeparate = check_seperator.isChecked() == true ? 1 : 0;
    		m_sFormatInfo.wNegative = list_number.getSelection();
    		// Format codes outside 0 to 8 are not sent, and this early return also skips the
    		// finish() below.
    		if (m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 8) 
    			return;
    		
    			mEvInterface.ISheetFormat(
    				m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces,
    				m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency,
    				m_sFormatInfo.wNegative, m_sFormatInfo.wDate,
    				m_sFormatInfo.wTime, m_sFormatInfo.wFraction, true);
    		
    	}
    	else if(number_type == 5)
    	{
    		m_sFormatInfo.wFormat = 5;
    		m_sFormatInfo.wDecimalPlaces = mDecimalSpin.getIntData();
    		if (m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 8)
    			return;
    		
    			mEvInterface.ISheetFormat(
    				m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces,
    				m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency,
    				m_sFormatInfo.wNegative, m_sFormatInfo.wDate,
    				m_sFormatInfo.wTime, m_sFormatInfo.wFraction, true);
    	}
    	else if(number_type == 7)
    	{
    		m_sFormatInfo.wFormat = 7;
    		m_sFormatInfo.wDecimalPlaces = mDecimalSpin.getIntData();
    		if (m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 8)
    			return;
    		
    			mEvInterface.ISheetFormat(
    				m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces,
    				m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency,
    				m_sFormatInfo.wNegative, m_sFormatInfo.wDate,
    				m_sFormatInfo.wTime, m_sFormatInfo.wFraction, true);
    	}
    	
    	// An ordinary confirm closes the panel after applying; the save-state path leaves it open.
    	if(!bIsSaveInstance) finish(); 
    	bIsSaveInstance = false;
    }
	
	View.OnClickListener mDialogCloseListener	= new View.OnClickListener(){ @Override public void onClick(View v){ finish(); }};
	View.OnClickListener mActionBarButtonListener	= new View.OnClickListener(){ @Override public void onClick(View v){ actionTitleBarButtonClick(); }};
	
	CompoundButton.OnCheckedChangeListener mCheckListner = new CompoundButton.OnCheckedChangeListener(){
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// Copies the checked state into the selected state, so styling keyed on selection
			// follows the box.
			if(isChecked) check_seperator.setSelected(true);
			else	check_seperator.setSelected(false);
		}
	};
	
	private void layout()
	{
		// Must be set before the switch below and before any actionTitleBarButtonClick, since both
		// branch on it.
		number_type   =   getIntent().getExtras().getInt("number_type"); //  0,1,2,3,etc
		mSheetListLayer = (LinearLayout)findViewById(CMR.id.sheet_list_layer);
		mDecimalSpin = (WheelButton)findViewById(CMR.id.spin_decimalplaces);
	    // The last argument, 6, is the wheel type that onActivityResult matches when a typed value
	    // comes back.
	    mDecimalSpin.initLayout( this ,5 , 6);
		// The wheel starts at the engine's current decimal places.
		mDecimalSpin.addIntData(0, 30, 31, 1, m_sFormatInfo.wDecimalPlaces, CMR.string.dm_enter_decimal_places);
		
		switch(number_type)
		{
		case 1:
			setTitle(CMR.string.dm_format_number);
			mSheetListLayer.setVisibility(View.VISIBLE);			
			check_seperator = (CheckBox) findViewById(CMR.id.check_seperator);
			// Reset first, then set from the record below, after the listener is attached, so the
			// selected state is synced too.
			check_seperator.setChecked(false);
			check_seperator.setSelected(false);
			check_seperator.setPressed(false);
			check_seperator.setOnCheckedChangeListener(mCheckListner);
			check_seperator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
				}
			});
			
			list_number = (CommonPanelList) findViewById(CMR.id.sheetNumberList);
			list_number.initializeTextArray(
					CMR.layout.edit_panel_common_list_sheet_negative, 5,
					CMR.array.negative);
			
			int selectedNegativeNum = m_sFormatInfo.wNegative;
			// The engine's wNegative value is used directly as the list index, and
			// actionTitleBarButtonClick writes the list selection back the same way.
			list_number.setSelection(selectedNegativeNum);
			
			// Any positive bSeparate counts as on; confirming writes back exactly 1 or 0.
			boolean separate = m_sFormatInfo.bSeparate > 0;
			check_seperator.setChecked(separate);
			break;
		case 5:
			setTitle(CMR.string.dm_format_percentage);
			// The negative-number and separator section applies only to the number format, so it
			// is removed from the layout here.
			mSheetListLayer.setVisibility(View.GONE);
			break;
		case 7:
			setTitle(CMR.string.dm_format_scientific);
			mSheetListLayer.setVisibility(View.GONE);
			break;
		}
		
	}
	
	@Override
	public void onLocaleChange(int nLocale){
		// Each label is looked up and checked for null before its text is set again in the new
		// locale.
		TextView tvDecimalPlaces = (TextView) findViewById(CMR.id.text_decimalplaces);
		if(tvDecimalPlaces != null)
			tvDecimalPlaces.setText(CMR.string.dm_decimal_places);
		TextView tvSeperator = (TextView) findViewById(CMR.id.text_seperator);
		if(tvSeperator != null)
			tvSeperator.setText(CMR.string.dm_number_1000_seperator);
		TextView tvNegative = (TextView) findViewById(CMR.id.txt_nagative);
		if(tvNegative != null)
			tvNegative.setText(CMR.string.dm_number_negative_numbers);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply with wheel type 6 updates the decimal wheel; a missing type
		// defaults to 0 and is ignored.
		if (resultCode == Activity.RESULT_OK)
		{	
			int wheel_type = data.getIntExtra("key_wheel_type", 0);
			int wheel_value = data.getIntExtra("key_value", 0);
			CMLog.d("#####", "SHEET>onActivityResult: wheel_type: " + wheel_type + "wheel_value: " + wheel_value);
			switch(wheel_type)
			{
			case 6:
				mDecimalSpin.setSelection(wheel_value);
				break;
			}
		}
	}
}
