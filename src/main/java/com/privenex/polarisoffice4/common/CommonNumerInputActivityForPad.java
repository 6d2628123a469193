/*
 * An on-screen keypad activity lets the user enter a bounded number. The number is an integer, a
 * one-decimal float kept as tenths, or a sheet row height or column width. onCreate reads the
 * bounds, title and start value from intent extras, then initLayer sets up the field, its length
 * filter, the text watcher and the buttons. Keypad clicks edit the text at the cursor, and the
 * watcher clamps it to range and enables or disables confirm. actionTitleBarButtonClick parses and
 * checks the value, then either returns it with setResult or, for row height and column width,
 * applies it through EvInterface before finishing.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;

public class CommonNumerInputActivityForPad extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.PopupDialogEventType {
	
	private final static int INTEGER = 0;
	private final static int FLOAT = 1;
	
	private EditText		mEditNumber;
	private Toast 			m_ToastMsg;
	
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	
	// 0. integer/ 1. float/ 5. row height/ 6. column width
    private int mFieldType;
    /**
     * Returned unchanged in the result intent so the caller can tell which input asked for the
     * value.
     */
    private int mWheelType;
    /**
     * For FLOAT the bounds are in tenths, so a max of 100 means 10.0.
     */
    private int mMaxNumber;
    private int mMinNumber;
    private int mTitle;
    /**
     * For FLOAT this holds the typed value times ten, truncated to int.
     */
    private int mValue;
    /**
     * Confirming a value equal to this finishes without calling setResult.
     */
    private int mStartValue;
    private int mMaxLen;
    private int mMinLen;
    boolean isDot = false;
    boolean isDel = false;
    boolean wasSecondnumberZero = false;
    /**
     * Recomputed by the watcher: true while the field is empty or all its text is selected, which
     * is when the minus key may insert "-".
     */
    boolean canMinus = false;
    int savePos = 0;
    
    
    /**
     * Obtained in onCreate and used only to apply row height or column width.
     */
    private EvInterface mEvInterface = null;
    private String mStrValue = null;
	
	View.OnClickListener mActionBarButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			actionTitleBarButtonClick();
		}
	};
	
	/**
	 * Finishes without setResult, so the caller receives Android's default cancelled result.
	 */
	View.OnClickListener mDialogCloseListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	
	 private View.OnClickListener mClickListener = new View.OnClickListener() {
	// button Click Listener
			String value = null;		
		@Override
		public void onClick(View v) {
			// value starts as the current text, and each branch replaces it with the string to
			// insert.
			value = mEditNumber.getText().toString();
			int id = v.getId();
	        if (id == CMR.id.key0) {// 0 click
	    		// no '0' directly after a leading minus
	    		if(mEditNumber.getText().toString().startsWith("-") 
	    				&& (mEditNumber.getSelectionStart() == 1)) {
	    			value = "";
	    		}
	    		else {
	    			value = "0";
	    		}
	        } else if (id == CMR.id.key1) {// 1 click
	            value = "1";     
	        } else if (id == CMR.id.key2) {// 2 click
	            value = "2";
	        } else if (id == CMR.id.key3) {// 3 click
	            value = "3";
	        } else if (id == CMR.id.key4) {// 4 click
	            value = "4";
	        } else if (id == CMR.id.key5) {// 5 click
	            value = "5";
	        } else if (id == CMR.id.key6) {// 6 click
	            value = "6";
	        } else if (id == CMR.id.key7) {// 7 click
	            value = "7";
	        } else if (id == CMR.id.key8) {// 8 click
	            value = "8";
	        } else if (id == CMR.id.key9) {// 9 click
	            value = "9";
	        } else if (id == CMR.id.button_del) {// control click
	    		// With no selection this removes the character before the cursor. With a
	    		// selection, the replace below removes the selected text instead.
	    		if((mEditNumber.getText().length() != 0)
						&& (mEditNumber.getSelectionStart() > 0)
						&& (mEditNumber.getSelectionStart() == mEditNumber.getSelectionEnd())) {
					mEditNumber.getText().delete(mEditNumber.getSelectionStart()-1, 
																		mEditNumber.getSelectionStart());
				}
				value = "";
	        } else if(id == CMR.id.button_empty) {
				if(mFieldType == FLOAT) {
					if(mEditNumber.getText().toString().contains(".")) {
						value = "";
					}
					else if(value.length() >= 1){
						value = ".";
					}
				}
				else {
					if(mMinNumber < 0) {
						// A minus is refused unless canMinus is set or the whole text is selected.
						// In the latter case the selection is cleared below, so "-" replaces
						// everything.
						if((canMinus == false) && ((mEditNumber.getSelectionStart() !=0) || (mEditNumber.getSelectionEnd() != mEditNumber.getText().length()))) {
							value = "";
						}
						else {
						value = "-";
					}
				} else {
					value = "";
				}
				}
			}
			
			// The LengthFilter set in setMinMaxLength also caps the text at mMaxLen characters.
			if(mEditNumber.getText().toString().length() <= mMaxLen) {
				// first add string in exisiting string insert to selection start point. 
				// but if selection area text is located  blank it! 
				if(mEditNumber.getSelectionStart() != mEditNumber.getSelectionEnd())
					mEditNumber.getText().replace(mEditNumber.getSelectionStart(), mEditNumber.getSelectionEnd(), "");
				
    			// a leading '0' not followed by '.' is removed before new input
	    		if((mEditNumber.getText().length() > 0)  && (mEditNumber.getText().charAt(0) == '0')
	    				&& ((mEditNumber.getText().length() == 1) || (mEditNumber.getText().charAt(1) != '.'))) {
	    			// For example "0" followed by key 5 gives "5", while "0.5" keeps its zero.
	    			mEditNumber.getText().delete(0, 1);
    			}
				// Inserting at the cursor after the selection is cleared makes a key press replace
				// the selected text.
				mEditNumber.getText().insert(mEditNumber.getSelectionStart(), value);
			}
	    }
	};
	
	private TextWatcher textwatcher = new TextWatcher() {
		
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		public void afterTextChanged(Editable s) {
			
			int  intValue = 0;
			float floatValue = (float)0;
			boolean isError = false;
			
			if((mEditNumber.getText().length() != 0) 
							&& ((mEditNumber.getSelectionStart() !=0) || (mEditNumber.getSelectionEnd() != mEditNumber.getText().length()))) {
				canMinus = false;
			}
			else {
				canMinus = true;
			}
			
			/* clamp to the numeric range once enough characters are entered */
			if(s.length() != 0) {				
				int nNumLen = mEditNumber.getText().toString().length(); 
				boolean bCheckLimit = false;					

				// mMinLen counts the sign of the minimum, so for a min of -10 (mMinLen 3) the
				// two-character "-5" is already checked.
				if(nNumLen >= mMinLen) {
					bCheckLimit = true;
				} else {
					// a negative minimum counts its sign, so check one character earlier
					if(mMinNumber < 0 && nNumLen == mMinLen - 1) {
						bCheckLimit = true;
					}
				}					

				if(bCheckLimit == true) {
					try {
						// Row height (5) and column width (6) are parsed as integers, like
						// INTEGER.
						if ((mFieldType == INTEGER )
								|| (mFieldType == 6) || (mFieldType == 5)) {
							intValue = Integer.valueOf(mEditNumber.getText().toString());
							
						} else {
							// Scaling to tenths lets the float be compared with bounds stored in
							// tenths: "2.5" becomes 25.0.
							floatValue = Float.valueOf(mEditNumber.getText().toString())*10;
						}
					} catch (NumberFormatException e) {
						isError = true;
						warning();
					}					

					if (isError == false) {
						if ((mFieldType == INTEGER)
								|| (mFieldType == 6) || (mFieldType == 5)) {
							// A positive value below the minimum is kept while ten times it still
							// fits the maximum, so more digits can follow. With min 50 and max
							// 900, "12" stays because 120 <= 900, while "950" becomes "900".
							if (((intValue < mMinNumber) && !((intValue > 0) && (intValue * 10 <= mMaxNumber)))
									|| (intValue > mMaxNumber)) {
								intValue = Math.max(intValue, mMinNumber);
								intValue = Math.min(intValue, mMaxNumber);
	
								// setText calls this watcher again, and the clamped value is then
								// in range, so no second rewrite happens.
								mEditNumber.setText(String.format("%d", intValue));
								// setText moves the caret, so it is put back at the end for
								// further typing.
								mEditNumber.setSelection(mEditNumber.getText().toString().length());
								
								warning();
							}
						} else {
							if ((floatValue < mMinNumber) || (floatValue > mMaxNumber)) {
								floatValue = Math.max(floatValue, mMinNumber);
								floatValue = Math.min(floatValue, mMaxNumber);
	
								// Locale.US keeps '.' as the separator, which Float.valueOf parses
								// on the next pass.
								mEditNumber.setText(String.format(Locale.US, "%.1f", floatValue / 10));
								mEditNumber.setSelection(mEditNumber.getText().toString().length());
								
								warning();
							}
						}
					}													
				}
			}	
			
			String check = mEditNumber.getText().toString();
			
			// disable confirm button for blank input
			if((check.length() == 0) ||
				(check.matches("^\\s*$")  ) ||
				(check.matches("^\\.*$")) ||
				(check.matches("^\\-*$"))   ){
				mBtnConfirm.setEnabled(false);
			}
			else {
				mBtnConfirm.setEnabled(true);
			}
		}
	};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.input_number_pad);
		
		mEvInterface = EvInterface.getInterface();
		
		mWheelType = getIntent().getIntExtra("key_wheel_type", 0);
		mFieldType = getIntent().getIntExtra("key_data_type", 0);
		mMaxNumber =  getIntent().getIntExtra("key_max", 0);
		mMinNumber = getIntent().getIntExtra("key_min", 0);
		mTitle = getIntent().getIntExtra("key_title_id", 0);
		mStartValue = getIntent().getIntExtra("key_value", 0);
		mValue = mStartValue;

		// When key_data_type is INTEGER or missing, key_filed_type may replace the type. Types 6
		// and 5 then get their own title and fixed bounds of 1 to 1440.
		if(mFieldType == 0 )
		{
			mFieldType = getIntent().getIntExtra("key_filed_type", 0);
			if(mFieldType == 6)
			{
				mTitle = CMR.string.dm_column_width;
				mMinNumber = 1;
				mMaxNumber = 1440;
			}
			else if(mFieldType == 5)
			{
				mTitle = CMR.string.dm_row_height;
				mMinNumber = 1;
				mMaxNumber = 1440;
			}
			mStrValue = getIntent().getStringExtra("key_filed_get_value");
		}
		
		CMLog.d("#####", "CommonNumerInputActivity ");
		CMLog.d("#####", "WheelType: " + mWheelType + "Type: " + mFieldType);
		CMLog.d("#####", "Max: " + mMaxNumber + "Min: " + mMinNumber);
		CMLog.d("#####", "Title: " + mTitle + "Value: " + mValue);

		setTitle(mTitle);
		initLayer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!(mEditNumber != null && mEditNumber.hasFocus())) {
			mEditNumber.requestFocus();			
		}
		
		ImmManager.showDisposableIme(this);
	}
	
	/** 확인 버튼*/
	public void actionTitleBarButtonClick() {
		// A float is stored in tenths and truncated, so "12.3" gives 123. Text that fails to parse
		// shows the range warning and keeps the activity open.
		try {			
			if ( (mFieldType == INTEGER )
					|| (mFieldType == 6) || (mFieldType == 5)) {			
				mValue = Integer.valueOf(mEditNumber.getText().toString());
			} else {
				mValue = (int)(Float.valueOf(mEditNumber.getText().toString())*10);
			}
		} catch (Exception e) {
			warning();
			return;
		}
		
		if(mValue == mStartValue) {
			finish();
		}
		else {
			// A value out of range shows the warning and keeps the activity open so the user can
			// correct it.
			if ( (mValue < mMinNumber) || (mValue > mMaxNumber) ) {
				warning();
			} else {
				// Types other than row height and column width return the wheel type, data type
				// and value as RESULT_OK extras.
				if ( (mFieldType != 6) && (mFieldType != 5) ) {
					Intent result = new Intent();
					result.putExtra("key_wheel_type", mWheelType);
					result.putExtra("key_data_type", mFieldType);
					result.putExtra("key_value", mValue);				
					setResult(RESULT_OK, result);
				} else {
					String value = mEditNumber.getText().toString();
					value.trim();
					if(value.length() == 0)
						return;
					int nValue = Integer.parseInt(value);
					// The first argument selects what is resized: 0 for a row (type 5), 1 for a
					// column (type 6).
					if(mFieldType == 5)
						mEvInterface.ISheetSetRowColSize(0, nValue, 0);
					else if(mFieldType == 6)
						mEvInterface.ISheetSetRowColSize(1, nValue, 0);
				}
				finish();
			}
		}
	}
	
	/**
	 * The edit field must be found before setMinMaxLength uses it. The watcher is attached only
	 * after the start text is set, because it touches mBtnConfirm, which is looked up later.
	 */
	private void initLayer()
	{
		// Input Number Box
		mEditNumber = (EditText)findViewById(CMR.id.edit_num);
		setMinMaxLength();

		// set number box's value, Input Type = number except minus
		if(( mFieldType == INTEGER ) || (mFieldType == 6) || (mFieldType == 5)) {				
			mEditNumber.setText(String.format("%d", mValue));
			mEditNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEditNumber.setImeOptions(EditorInfo.IME_NULL);
		} else if(mFieldType == FLOAT) {				
			// A start value of 25 tenths is shown as "2.5".
			mEditNumber.setText(String.format(Locale.US, "%.1f", mValue/10f));
			mEditNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			mEditNumber.setImeOptions(EditorInfo.IME_ACTION_NONE);
		}

		if(mEditNumber != null && textwatcher != null) {
			mEditNumber.addTextChangedListener(textwatcher);			
		}

		// below code is related operation set number blank then disable confirm button
		
		mBtnConfirm = (Button) findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button) findViewById(CMR.id.btn_cancel);
			
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
			
		// allow input minus letter when set minus number in min range 
		if(mMinNumber < 0) {
			mEditNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		}

		// The initial confirm state and canMinus come from whether the start text is empty, since
		// the watcher has not run yet.
		if((mEditNumber != null) && (mEditNumber.getText().toString().length() == 0)) {
			mBtnConfirm.setEnabled(false);
			canMinus = true;
		}
		else {
			mBtnConfirm.setEnabled(true);
			canMinus = false;
		}
				
		if (!(mEditNumber != null && mEditNumber.hasFocus())) {
			mEditNumber.requestFocus();
		}
		ImmManager.showDisposableIme(this);
	}
	
	/**
	 * With max 1440 the limit is 4 + 1 = 5 characters, and a min of -10 raises it to 6 with
	 * mMinLen 3. For FLOAT with max 100 the limit is 3 + 1 + 1 = 5.
	 */
	private void setMinMaxLength() {
		InputFilter[] filters = new InputFilter[1];

		// digits of the maximum plus one, one more for a sign or a decimal point
		mMaxLen = (String.format("%d", mMaxNumber).length()) + 1;
		mMinLen = String.format("%d", mMinNumber).length();
		if((mMinNumber < 0) || (mFieldType == 1)) {
			mMaxLen += 1;
		}
		filters[0] = new InputFilter.LengthFilter(mMaxLen);

		mEditNumber.setFilters(filters);
	}

	// show or update a centered toast
	private void onToastMessage(String strMsg){

		// One toast is reused, so repeated warnings update its text instead of queueing new
		// toasts.
		if (m_ToastMsg == null) {
			m_ToastMsg = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
		} else {
			m_ToastMsg.setText(strMsg);
		}

		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
		m_ToastMsg.show();
	}
	
	/**
	 * The error string is formatted with the bounds. For FLOAT they are divided by ten, so 10 and
	 * 720 are shown as 1.0 and 72.0.
	 */
	private void warning(){		

		String formattedString;
		if((mFieldType == INTEGER ) || (mFieldType == 6) || (mFieldType == 5))	{
			formattedString = getResources().getString(CMR.string.dm_value_field_err);
			if(formattedString != null) {
				onToastMessage(String.format(formattedString, mMinNumber, mMaxNumber));
			}
		} else {
			formattedString = getResources().getString(CMR.string.dm_value_field_err_float);
			if(formattedString != null) {
				onToastMessage(String.format(formattedString, mMinNumber/10f, mMaxNumber/10f));
			}
		}		
	}

	@Override
	public void onLocaleChange(int newLocale){
	}
}
