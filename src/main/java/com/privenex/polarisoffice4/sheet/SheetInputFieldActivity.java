/*
 * Collects one value for a spreadsheet edit, in a mode chosen by the "key_filed_type" intent
 * extra. getValue reads the type, the starting text and, for type 34, a list of names already in
 * use. onCreate then sends types 5 and 6 to doaction_number and every other type to
 * doaction_string; each of these shows one of the two EditText views and hides the other. A
 * watcher on the visible field enables the title-bar button only while the input is acceptable.
 * actionTitleBarButtonClick either applies a number through the engine interface or returns the
 * text to the caller as an activity result, and then finishes.
 */
package com.privenex.polarisoffice4.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class SheetInputFieldActivity extends PLActivity implements
	EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.PopupDialogEventType, E.EV_SHEET_EDIT
{
    ActionTitleBar 	mActionTitleBar;

    private int		mFieldType;
    private int 	mTitleResId;
    
    private String	mStrValue;
    
    private EditText mInputField;
    private EditText mSheetNameEdit = null;

    /**
     * String resource id sent as the message code when number input is clamped. It stays 0 in text
     * mode, so the handler never shows a toast there.
     */
    private int 	m_nErrMsgId = 0;
    /**
     * Inclusive bounds for number mode, set by doaction_number before its watcher is attached.
     */
    private int 	m_nMin = 0;
    private int		m_nMax = 0;
    
    private Handler mEventHandler	= null;
    private Toast	mToast			= null;
    
	InputMethodManager mImm = null;


	private EvInterface mEvInterface = null;
	
	/**
	 * Names the new text must not match. It is filled only for type 34 and is read by isExistFile
	 * on every keystroke in text mode.
	 */
	String[] strArItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		setContentView( CMR.layout.sheet_inputfield );
		
		mEvInterface = EvInterface.getInterface();
		
		// Must run before addActionBar and the mode split, because both read mFieldType and
		// mTitleResId, which this call sets.
		getValue();

		addActionBar();
		
		// msg.what carries the error string id. Posting through the handler defers the toast until
		// the watcher's own setText has returned.
		mEventHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg)
			{
				int nEvent = msg.what;
				if (m_nErrMsgId > 0)
				{
					onToastMessage(msg.what);
				}
			}
		};

		// 5: row height, 6: column width
		if (mFieldType == 5 || mFieldType == 6)
		{
			doaction_number(mFieldType);
		}
		else
		{
			doaction_string(mFieldType);
		}

		// Keeps the keyboard shown and resizes the window so the field stays visible above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

    private void addActionBar()
    {       
        // actionbar initilize.
        mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1, 66);

        mActionTitleBar.setTitle(mTitleResId);
        mActionTitleBar.setButtonText(CMR.string.dm_done);
        mActionTitleBar.show();
    }
    
	private void getValue()
	{
		// A missing extra gives 0, which selects text mode and leaves mTitleResId at 0.
		mFieldType = getIntent().getIntExtra("key_filed_type", 0);
		
		if (mFieldType == 6)
		{
			mTitleResId = CMR.string.dm_column_width;
		}
		else if (mFieldType == 5)
		{
			mTitleResId = CMR.string.dm_row_height;
		}
		else
		{
			if(mFieldType == 34)
			{
				mTitleResId = CMR.string.dm_rename;
				
				strArItem = getIntent().getStringArrayExtra("key_filed_get_listvalue");
			}
		}
		
		// May be null when the caller passes no starting value.
		mStrValue = getIntent().getStringExtra("key_filed_get_value");
	}

	private void doaction_number(int nType)
	{
		int nHintId = 0;

		switch(nType)
		{
			case 5:
				nHintId = CMR.string.dm_row_height;
				m_nErrMsgId = CMR.string.dm_row_height_error;
				m_nMin = 1;
				m_nMax = 1440;
				break;
			case 6:
				nHintId = CMR.string.dm_column_width;
				m_nErrMsgId = CMR.string.dm_column_width_error;
				m_nMin = 1;
				m_nMax = 1440;
				break;
		}
		
		mInputField = (EditText) findViewById(CMR.id.sheet_inputfield);
		mSheetNameEdit = (EditText) findViewById(CMR.id.edit_name);
		
		mInputField.setVisibility(View.VISIBLE);
		mSheetNameEdit.setVisibility(View.GONE);
		
		// The filters depend on nType, so row and column input can be limited differently before
		// it reaches the watcher.
		InputValueFilter filter = new InputValueFilter(getBaseContext(), nType);
		mInputField.setFilters(filter.getFilters());
		mInputField.setText(mStrValue);
		mInputField.setHint(nHintId);
		mInputField.setSelectAllOnFocus(true);
		mInputField.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		if (mImm == null)
		{
			mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		
		// mImm is cached in a field because actionTitleBarButtonClick uses it again to hide the
		// keyboard.
		mImm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
		
		mInputField.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				String value = mInputField.getText().toString();
				value.trim();
				if (value.length() == 0)
				{
					mActionTitleBar.getButton().setEnabled(false);
				}
				else
				{
					int nValue = Integer.parseInt(value);
					
					// Out-of-range input is replaced with the nearest bound: 2000 becomes 1440 and
					// 0 becomes 1. That setText runs this watcher again with an in-range value,
					// which enables the button, and the error toast is queued.
					if (nValue < m_nMin || nValue > m_nMax)
					{
						if (nValue < m_nMin)
						{
							mInputField.setText(String.format("%d", m_nMin));
							mInputField.setSelection(mInputField.length());
						}
						else if (nValue > m_nMax)
						{
							mInputField.setText(String.format("%d", m_nMax));
							mInputField.setSelection(mInputField.length());
						}
						
						mEventHandler.sendEmptyMessage(m_nErrMsgId);
					}
					else
					{
						mActionTitleBar.getButton().setEnabled(true);
					}
				}
			}
		});
	}


	private void doaction_string(int nType)
	{
		mInputField = (EditText) findViewById(CMR.id.sheet_inputfield);
		mSheetNameEdit = (EditText) findViewById(CMR.id.edit_name);
		
		mInputField.setVisibility(View.GONE);
		mSheetNameEdit.setVisibility(View.VISIBLE);
		
		mSheetNameEdit.setText(mStrValue);
		// Caps sheet names at 31 characters. setFilters replaces any filters that the layout set.
		mSheetNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
		mSheetNameEdit.setSelectAllOnFocus(true);
		mSheetNameEdit.addTextChangedListener(editNameWatcher);

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
	}
	
	TextWatcher editNameWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable s){
	        
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after){
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count){
			String fileName = mSheetNameEdit.getText().toString();	  
			
			// The button is enabled only for a non-empty name that matches no entry exactly. The
			// match is case-sensitive, so "Sheet1" and "sheet1" count as different names.
			if(fileName.length() > 0 && isExistFile(fileName) == false)
			{
				mActionTitleBar.getButton().setEnabled(true);
			}
			else
			{
				mActionTitleBar.getButton().setEnabled(false);
			}
		}
	};
	
	private void onToastMessage(int aResId)
	{
		// Reuses a single toast, so repeated clamps change its text instead of stacking new
		// toasts.
		if(mToast == null)
		{
			mToast = Toast.makeText(getApplicationContext(), aResId, Toast.LENGTH_SHORT);
		}
		else
		{
			mToast.setText(aResId);
		}

		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
	
	/**
	 * Walks strArItem in order and returns true at the first exact, case-sensitive match.
	 */
	public boolean isExistFile(String fileName) 
	{	
		boolean result = false;
		
		for(int i = 0; i < strArItem.length; i++) 
		{
			if(strArItem[i].compareTo(fileName) == 0) 
			{
				result = true;
				
				return result;
			}
		}
		
		return result;
	}
	
	public void actionTitleBarButtonClick()
	{
		if (mFieldType == 5 || mFieldType == 6)
		{
			String value = mInputField.getText().toString();
			value.trim();
			
			if (value.length() == 0)
			{
				// An empty field sends nothing to the engine and keeps the activity open.
				return;
			}
			
			int nValue = Integer.parseInt(value);

			// The first argument picks a row (0) or a column (1). The size is applied in the
			// engine right away, so no activity result is set for the caller.
			if (mFieldType == 5)
			{
				mEvInterface.ISheetSetRowColSize(0, nValue, 0);
			}
			else if (mFieldType == 6)
			{
				mEvInterface.ISheetSetRowColSize(1, nValue, 0);
			}

			mImm.hideSoftInputFromWindow(mInputField.getWindowToken(), 0);
		}
		else
		{
			// Text mode does not change the sheet here. It hands the type and the edited text back
			// to the caller.
			Intent intent = new Intent();
			intent.putExtra("key_filed_type", mFieldType);
			intent.putExtra("key_filed_set_value", mSheetNameEdit.getText().toString());
			setResult(Activity.RESULT_OK, intent);
		}
		
		finish();
	}
}
