/*
 * Shows a picker of sheet number formats for date, time or fraction, chosen by the "number_type"
 * intent extra (3, 4 or 6), and applies the picked entry to the spreadsheet engine. onCreate reads
 * the current format snapshot from EvInterface, then layout() fills the list and preselects the
 * entry matching that snapshot. Confirm routes through actionTitleBarButtonClick to one
 * OnSheetFormat* method, which changes one field of the snapshot and sends the whole snapshot back
 * through ISheetFormat. Cancel just finishes.
 */
package com.privenex.polarisoffice4.sheet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;

public class SheetNumberListDate  extends BaseActivity implements E.EV_SHEET_FORMAT, 
														   E.EV_SHEET_NEGATIVE,
														   EvBaseE.PopupDialogEventType,
														   EvBaseE.EV_ACTIONBAR_EVENT, 
														   EvBaseE.EV_WHEEL_BUTTON_TYPE {

	protected  EvInterface mEvInterface = null;		
	
	private CommonPanelList list_number = null;
	/**
	 * Holds every format field read from the engine; the OnSheetFormat* methods change only one or
	 * two fields and send it back whole, so the other settings keep their read values.
	 */
	private EV.SHEET_FORMAT_INFO m_sFormatInfo = null;
	/**
	 * Stays 0 until layout() reads the extra, so any check on it must run after layout().
	 */
	private int number_type = 0;
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	private LinearLayout mButtonLayout = null;

	/**
	 * Cancel closes the screen without writing anything to the engine.
	 */
	View.OnClickListener 	mDialogCloseListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			finish();
		}
	};
	
	View.OnClickListener 	mActionBarButtonListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			actionTitleBarButtonClick();
		}
	};
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.sheet_numbers_list_date);
		LinearLayout sheetLayout = (LinearLayout) findViewById(CMR.id.id_sheet_number_list_date);
		if(MyApplication.getIsPad()){
			// On a pad the width is 400 raw pixels; on a phone it is 280dp converted to pixels for
			// the screen density.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(400 , ViewGroup.LayoutParams.MATCH_PARENT));
			sheetLayout.setLayoutParams(lp);
		}else{
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(Utils.dipToPixel(this, 280.0F) , ViewGroup.LayoutParams.MATCH_PARENT));
			sheetLayout.setLayoutParams(lp);
		}
		mButtonLayout = (LinearLayout)findViewById(CMR.id.button_layout);
		mBtnConfirm = (Button)findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);	
		
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);		
				
		// These two steps must come before layout(), which reads m_sFormatInfo to preselect the
		// list entry.
		mEvInterface 	= EvInterface.getInterface();
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
	
		list_number = (CommonPanelList)findViewById(CMR.id.sheetNumberList);
		layout();
		// Only the date and time lists register the handler, because only they can start with the
		// confirm button disabled.
		if(number_type==3||number_type==4) 
			list_number.addHandler(mHandler,0);	// lets the list re-enable the confirm button
	}
	private void layout(){
		// The extra is read with getInt, so a missing "number_type" key gives 0, which matches no
		// branch and leaves the list unfilled.
		number_type = getIntent().getExtras().getInt("number_type");
		if(number_type== 3){
			setTitle(CMR.string.dm_format_date);
			list_number.initializeTextArray(CMR.layout.edit_panel_common_list_sheet_date,9,CMR.array.date);
			list_number.setSelection(m_sFormatInfo.wDate);
			// The date list has 9 entries (0 to 8); a stored wDate of 9 or more has no row, so
			// confirm stays off until mHandler receives a message.
			if(m_sFormatInfo.wDate>=9) mBtnConfirm.setEnabled(false); // current format is not in the list
		}
		else if(number_type== 4){
			setTitle(CMR.string.dm_format_time);
			list_number.initializeTextArray(CMR.layout.edit_panel_common_list_sheet_time,4,CMR.array.time);		
			list_number.setSelection(m_sFormatInfo.wTime);
			if(m_sFormatInfo.wTime>=4) mBtnConfirm.setEnabled(false);
		}
		else if (number_type== 6){
			setTitle(CMR.string.dm_fraction);
			// The fraction branch never disables confirm, even when wFraction is outside the 9
			// list entries.
			list_number.initializeTextArray(CMR.layout.edit_panel_common_list_sheet_fraction,9,CMR.array.fraction);
			list_number.setSelection(m_sFormatInfo.wFraction);
		}
	}
	/**
	 * Only indexes 0 to 8 are copied into wDate; any other index leaves the engine's previous
	 * wDate, so 12 sends the old date style with wFormat set to 3.
	 */
	private void OnSheetFormatDate(int nDateFormat )
	{
		m_sFormatInfo.wFormat = 3;
		
		switch( nDateFormat )
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:			
			m_sFormatInfo.wDate = nDateFormat;
			break;
			
		default:
			break;
		}
		
		if( m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 0x8 )
		{
			return ;
		}
		
		// All snapshot fields are passed, so decimals, separator, currency and negative style are
		// sent back unchanged.
		mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, 
									m_sFormatInfo.wDecimalPlaces, 
									m_sFormatInfo.bSeparate, 
									m_sFormatInfo.wCurrency, 
									m_sFormatInfo.wNegative, 
									m_sFormatInfo.wDate, 
									m_sFormatInfo.wTime, 
									m_sFormatInfo.wFraction, 
									true );
	}
	/**
	 * The same flow as the date method, but with wFormat 4 and valid indexes 0 to 3 for wTime.
	 */
	private void OnSheetFormatTime(int nTimeFormat)
	{
		m_sFormatInfo.wFormat = 4;
		
		switch( nTimeFormat )
		{
		case 0:
		case 1:
		case 2:
		case 3:
			m_sFormatInfo.wTime = nTimeFormat;
			break;
			
		default:
			break;
		}
		
		if( m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 0x8 )
		{
			return ;
		}
		
		mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, 
									m_sFormatInfo.wDecimalPlaces, 
									m_sFormatInfo.bSeparate, 
									m_sFormatInfo.wCurrency, 
									m_sFormatInfo.wNegative, 
									m_sFormatInfo.wDate, 
									m_sFormatInfo.wTime, 
									m_sFormatInfo.wFraction, 
									true );
	}
	/**
	 * The same flow with wFormat 6 and fraction indexes 0 to 8.
	 */
	private void OnSheetFormatFraction(int nFractionFormat)
	{
		m_sFormatInfo.wFormat = 6;
		
		switch( nFractionFormat )
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			m_sFormatInfo.wFraction = nFractionFormat;
			break;
			
		default:
			break;
		}
		
		if( m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 0x8 )
		{
			return ;
		}
		
		mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, 
								  m_sFormatInfo.wDecimalPlaces, 
								  m_sFormatInfo.bSeparate, 
								  m_sFormatInfo.wCurrency, 
								  m_sFormatInfo.wNegative, 
								  m_sFormatInfo.wDate, 
								  m_sFormatInfo.wTime, 
								  m_sFormatInfo.wFraction, 
								  true );
	}
	public void actionTitleBarButtonClick() 
	{		
		// Any other number_type applies nothing, but the screen still closes.
		switch (number_type) 
		{
		case 3:
			OnSheetFormatDate(list_number.getSelection());
			break;
		case 4:
			OnSheetFormatTime(list_number.getSelection());
			break;
		case 6:
			OnSheetFormatFraction(list_number.getSelection());
			break;
		default:
			break;
		}

		finish();
	}
	
	@Override
	public void onLocaleChange(int nLocale) {
		
		// A locale change can arrive before onCreate has found the list, so a null check comes
		// first.
		if(list_number!=null)
		{
			list_number.onLocaleChanged();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Every message turns confirm on; its contents are ignored.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(mBtnConfirm!=null) 
				mBtnConfirm.setEnabled(true);
		}
	};
}
