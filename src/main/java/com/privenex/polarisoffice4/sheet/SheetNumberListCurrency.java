/*
 * Shows a side panel for a spreadsheet cell's currency format, with a decimal-places wheel, a
 * currency-symbol list and a negative-number list. onCreate fetches the engine's current format
 * record, and layout() seeds the widgets from its wDecimalPlaces, wCurrency and wNegative.
 * Messages from the symbol list reach mHandler and reset the decimal wheel to 0 or 2. The confirm
 * button and onSaveInstanceState both run actionTitleBarButtonClick, which writes the selections
 * back and calls ISheetFormat only when number_type is 2. On the save-state path bIsSaveInstance
 * keeps the panel open.
 */
package com.privenex.polarisoffice4.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class SheetNumberListCurrency extends BaseActivity implements
		E.EV_SHEET_FORMAT, E.EV_SHEET_CURRENCY, E.EV_SHEET_NEGATIVE,
		EvBaseE.PopupDialogEventType, EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_WHEEL_BUTTON_TYPE {
	
	/**
	 * Message codes that tell mHandler which list sent a message.
	 */
	static final int NEGATIVE_LIST = 0;
	static final int SYMBOL_LIST = 1;
	
	private CommonPanelList list_number = null;
	/**
	 * Created in layout() only when number_type is 2, the same case in which
	 * actionTitleBarButtonClick reads it.
	 */
	private WheelButton mDecimalSpin = null;
	private CommonPanelList list_symbol = null;
	protected EvInterface mEvInterface = null;
	EV.SHEET_FORMAT_INFO m_sFormatInfo = null;
	int m_nDialogType = 0;
	private int number_type = 0;
	private boolean bIsSaveInstance = false;
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	private LinearLayout mButtonLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.sheet_numbers_list_currency);
        
        LinearLayout sheetLayout = (LinearLayout)findViewById(CMR.id.id_sheet_number_list_currency);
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
		// Must run before layout(), which seeds all three widgets from this record.
		m_sFormatInfo			= mEvInterface.IGetFormatInfo();
	
		
		layout();

	}
	@Override
    protected void onSaveInstanceState(Bundle outState) {
 		
 		super.onSaveInstanceState(outState);

 		// The format is applied while the state is saved, and the flag stops that call from
 		// finishing the activity.
 		bIsSaveInstance = true;
 		this.actionTitleBarButtonClick();
    }
	
	View.OnClickListener mDialogCloseListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			finish();

		}

	};
	
	View.OnClickListener mActionBarButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			actionTitleBarButtonClick();
		}
	};
	
	public void actionTitleBarButtonClick() {
		// Example: with symbol index 4, negative index 1 and 2 on the wheel, the engine receives
		// format 2, 2 decimals, currency 4 and negative 1, plus the separator value as it was
		// read.
		if (number_type == 2)// CURRENCY
		{
			m_sFormatInfo.wDecimalPlaces = mDecimalSpin.getIntData(); // decimal places
			m_sFormatInfo.wFormat = 2;
			m_sFormatInfo.wCurrency = list_symbol.getSelection();
			m_sFormatInfo.wNegative = list_number.getSelection();
			// Format codes outside 0 to 8 are not sent, and the early return also skips finish().
			if (m_sFormatInfo.wFormat < 0 || m_sFormatInfo.wFormat > 8) return;	
			mEvInterface.ISheetFormat(m_sFormatInfo.wFormat,
					m_sFormatInfo.wDecimalPlaces, m_sFormatInfo.bSeparate,
					m_sFormatInfo.wCurrency, m_sFormatInfo.wNegative,
					m_sFormatInfo.wDate, m_sFormatInfo.wTime,
					m_sFormatInfo.wFraction, true);
		}
		// Runs for every number_type, so a panel opened with a type other than 2 just closes on
		// confirm.
		if(!bIsSaveInstance) finish();
		bIsSaveInstance = false;
	}
	
	private void layout() {
		setTitle(CMR.string.dm_format_currency);
		// Read after setTitle, but before the wheel check below and before any confirm.
		number_type = getIntent().getExtras().getInt("number_type"); // 0,1,2,3,etc

		if(2 ==  number_type) {
			mDecimalSpin = (WheelButton) findViewById(CMR.id.spin_decimalplaces_currency);
		    mDecimalSpin.initLayout( this ,5 , 6);
			// Wheel type 6 matches the case handled in onActivityResult, and the wheel starts at
			// the current decimal places.
			mDecimalSpin.addIntData(0, 30, 31, 1, m_sFormatInfo.wDecimalPlaces, CMR.string.dm_enter_decimal_places);
		}

		list_symbol = (CommonPanelList) findViewById(CMR.id.sheetNumberSymbolList);
		list_symbol.initializeTextArray(
				CMR.layout.edit_panel_common_list_sheet_symbol, 7,
				CMR.array.symbol_str);
		// The list is registered with mHandler under SYMBOL_LIST, so its messages can be told
		// apart from those of the negative-number list.
		list_symbol.addHandler(mHandler, SYMBOL_LIST);
		list_symbol.setSelection(m_sFormatInfo.wCurrency);

		list_number = (CommonPanelList) findViewById(CMR.id.sheetNumberList_currency);
		list_number.initializeTextArray(
				CMR.layout.edit_panel_common_list_sheet_negative, 5,
				CMR.array.negative);
		list_number.addHandler(mHandler, NEGATIVE_LIST);
		list_number.setSelection(m_sFormatInfo.wNegative);

	}

	/**
	 * Negative-list messages need no extra action. A symbol-list message shifts its arg1 down by
	 * one before choosing the default decimal places.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case NEGATIVE_LIST:
				break;
			case SYMBOL_LIST:
				onSetCurrencyDecimal(msg.arg1-1);
				break;
			}
		};
	};
	
	/**
	 * Example: arg1 1 or 2 gives type 0 or 1, and the wheel goes to 0; arg1 3 to 7 gives type 2 to
	 * 6, and the wheel goes to 2. Any other value leaves the wheel unchanged.
	 */
	private void onSetCurrencyDecimal(int type) {

		switch (type) {

		case 0:
		case 1:
			mDecimalSpin.setSelection(0);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			mDecimalSpin.setSelection(2);
			break;
		}
	}
	
	@Override
	public void onLocaleChange(int nLocale) {
		TextView tvDecimalPlaces = (TextView) findViewById(CMR.id.text_decimalplaces_currency);
		if (tvDecimalPlaces != null)
			tvDecimalPlaces.setText(CMR.string.dm_decimal_places);

		TextView tvSymbol = (TextView) findViewById(CMR.id.txt_symbol);
		if (tvSymbol != null)
			tvSymbol.setText(CMR.string.dm_number_symbol);

		TextView tvNegative = (TextView) findViewById(CMR.id.txt_nagative_currency);
		if (tvNegative != null)
			tvNegative.setText(CMR.string.dm_number_negative_numbers);

		// The lists also reload their text for the new locale; they are null-checked in case this
		// runs before layout().
		if (list_number != null) {
			list_number.onLocaleChanged();
		}
		
		if (list_symbol != null) {
			list_symbol.onLocaleChanged();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // A RESULT_OK reply with wheel type 6 sets the decimal wheel to the returned value; a
	        // missing type defaults to 0 and is ignored.
	        if (resultCode == Activity.RESULT_OK)
			{	
				int wheel_type = data.getIntExtra("key_wheel_type", 0);
				int wheel_value = data.getIntExtra("key_value", 0);
				CMLog.d("#####", "SHEET NUM>onActivityResult: wheel_type: " + wheel_type + "wheel_value: " + wheel_value);
				switch(wheel_type)
				{
				case 6:
					mDecimalSpin.setSelection(wheel_value);
					break;
				}
			}
	    }
}
