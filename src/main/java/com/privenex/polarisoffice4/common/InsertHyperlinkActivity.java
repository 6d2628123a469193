/*
 * A dialog-sized activity that collects a hyperlink URL and, for text links, the text to display,
 * then returns them to the caller. The "hyper_type" extra chooses the insert or edit title and
 * whether the text row is shown; image types edit only the URL. Prefilled values come from the
 * "hyper_url" and "hyper_text" extras. Text watchers enable or disable the confirm button and show
 * a toast at the length limit, which is read from resources. Confirm normalizes the URL and
 * returns RESULT_OK with the same extra keys, while cancel just finishes.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.util.EvUtil;

public class InsertHyperlinkActivity extends BaseActivity implements View.OnClickListener,EvBaseE.EV_ACTIONBAR_EVENT {
	
	public static final int HYPER_TYPE_INSERT_TEXT = 0;
	public static final int HYPER_TYPE_INSERT_IMAGE = 1;
	public static final int HYPER_TYPE_MODIFY_TEXT = 3;
	public static final int HYPER_TYPE_MODIFY_IMAGE = 4;
	
	private int mHyperType = 0;
	private LinearLayout mLayer1 = null;
	
	private int m_nHyperlinkMax;
	private EditText mEdit_Text = null;
	private EditText mEdit_Url = null;
	private TextView mTextView_Text = null;
	private TextView mTextView_Url = null;
	private String mTextString = null;
	private String mUrlString = null;

	private Toast m_ToastMsg = null;
	private String m_toastString = null;
	
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.insert_hyperlink);

		Intent intent = getIntent();
		int type = intent.getIntExtra("hyper_type", HYPER_TYPE_INSERT_TEXT);
		
		// A type outside these four keeps the default title from the layout or theme.
		if(type == HYPER_TYPE_INSERT_TEXT || type == HYPER_TYPE_INSERT_IMAGE)
		{
			setTitle(CMR.string.dm_insert_hyperlink);
		}
		else if (type == HYPER_TYPE_MODIFY_TEXT || type == HYPER_TYPE_MODIFY_IMAGE) 
		{
			setTitle(CMR.string.dm_edit_hyperlink);
		}
		setLayout();
		
		mBtnConfirm = (Button) findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button) findViewById(CMR.id.btn_cancel);
		
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		
		m_nHyperlinkMax = getResources().getInteger(CMR.integer.dm_hyperlink_max);
		String formattedString = getResources().getString(CMR.string.dm_edittext_maxlength);
		// The resource format string receives the limit as its single argument, so the toast text
		// is built once here and reused by both watchers.
		m_toastString = String.format(formattedString, m_nHyperlinkMax);

		initLayer();
		
	}
	
	View.OnClickListener mActionBarButtonListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			actionTitleBarButtonClick();
		}
	};
	
	View.OnClickListener mDialogCloseListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private void setLayout() {
		// Screens wider than 320 dp get the preference dialog size, narrower ones the small picker
		// size; width and height are given the same value, so the window is square.
		if(Utils.getWidthDip(this) > 320) {
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), 
					getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width));
		}else {
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), 
					getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width));
		}
	}
	
	private void initLayer()
	{
		mLayer1 = (LinearLayout)findViewById(CMR.id.insert_hyperlink_layer01);
		
		Intent intent = getIntent();
		// The type is stored here because actionTitleBarButtonClick uses it to decide whether to
		// return the text.
		mHyperType = intent.getIntExtra("hyper_type", HYPER_TYPE_INSERT_TEXT);
		
		if(mHyperType == HYPER_TYPE_INSERT_TEXT || mHyperType == HYPER_TYPE_MODIFY_TEXT) {
			mTextView_Url = (TextView)findViewById(CMR.id.insert_hyperlink_layer02_text);
			mTextView_Url.setText(CMR.string.dm_inserthyperdlg_url);
			mEdit_Url = (EditText)findViewById(CMR.id.insert_hyperlink_layer02_edittext);
			mUrlString = intent.getStringExtra("hyper_url");
			if (mUrlString == null || mUrlString.startsWith("tel:")) {
				mEdit_Url.setText("http://");
				mUrlString = mEdit_Url.getText().toString();
			} else
				mEdit_Url.setText(mUrlString);
			
			mEdit_Url.addTextChangedListener(hyperUrlWatcher);
			
			mTextView_Text = (TextView)findViewById(CMR.id.insert_hyperlink_layer01_text);
			mTextView_Text.setText(CMR.string.dm_inserthyperdlg_word);
			mEdit_Text = (EditText)findViewById(CMR.id.insert_hyperlink_layer01_edittext);
			// The text is only stored here; onResume writes it into the field.
			mTextString = intent.getStringExtra("hyper_text");
			
			mEdit_Text.addTextChangedListener(hyperTextWatcher);
		} else {
			// Image types hide the text row and leave mEdit_Text null, which the null checks in
			// the focus setup and in onPause rely on.
			mLayer1.setVisibility(View.GONE);
			mTextView_Url = (TextView)findViewById(CMR.id.insert_hyperlink_layer02_text);
			mTextView_Url.setText(CMR.string.dm_inserthyperdlg_url);
			mEdit_Url = (EditText)findViewById(CMR.id.insert_hyperlink_layer02_edittext);
			mUrlString = intent.getStringExtra("hyper_url");
			// Unlike the text branch, this branch keeps a "tel:" URL as given.
			if (mUrlString == null) {
				mEdit_Url.setText("http://");
				mUrlString = mEdit_Url.getText().toString();
			} else
				mEdit_Url.setText(mUrlString);
			
			mEdit_Url.addTextChangedListener(hyperUrlWatcher);
		}
		
		// Put the cursor at the end of the text when an edit field gains focus.
		if(mEdit_Url != null){
			mEdit_Url.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus == true) {
						Editable urlEdit = ((EditText)v).getText();
						((EditText)v).setSelection(urlEdit.length());
					}
				}
			});
		}
		if(mEdit_Text != null){
			mEdit_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus == true) {
						Editable urlEdit = ((EditText)v).getText();
						// An empty field gets an explicit selection at position 0.
						if(urlEdit.length() > 0) {
							((EditText)v).setSelection(urlEdit.length());
						}
						else
						{	
							((EditText)v).setSelection(0);
						}
					}					
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		// A non-empty prefilled text fills the text field and moves focus to the URL field, and an
		// empty one focuses the text field. When the text is null, as for image types, focus is
		// left alone.
		if (mTextString != null)
		{
			if (mTextString.length() > 0) {
				mEdit_Text.setText(mTextString);
				mEdit_Url.requestFocus();
			}
			else
				mEdit_Text.requestFocus();
		}	
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if(mEdit_Text != null){
			// The keyboard is hidden through both fields' window tokens, because either field may
			// own it.
			EvUtil.hideIme(this, mEdit_Text.getWindowToken());
		}		
				
		if(mEdit_Url != null){
			EvUtil.hideIme(this, mEdit_Url.getWindowToken());
		}
		
		super.onPause();
	}
	
	@Override
	public void onLocaleChange(int nLocale) {
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
	}
	
	public void actionTitleBarButtonClick() {

		Intent intent = new Intent();
		String hyperUrl = mEdit_Url.getText().toString();
		if (hyperUrl.startsWith("HTTP://") || hyperUrl.startsWith("Http://"))
			hyperUrl = hyperUrl.replaceFirst("H(ttp|TTP)", "http");
		if (!hyperUrl.startsWith("http")) {
			hyperUrl = "http://" + hyperUrl;
		}
		
		// Only text types return the display text; image types return just the URL.
		if(mHyperType == HYPER_TYPE_INSERT_TEXT || mHyperType == HYPER_TYPE_MODIFY_TEXT) {
			intent.putExtra("hyper_text", mEdit_Text.getText().toString());
		}
		intent.putExtra("hyper_url", hyperUrl);
		// setResult runs before finish so the caller receives RESULT_OK; cancel finishes without a
		// result.
		setResult(RESULT_OK, intent);
		
		finish();
	}
	
	TextWatcher hyperUrlWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if( mEdit_Url != null) 
			{	
				if (mEdit_Url.getText().toString().length() >= m_nHyperlinkMax) {	// max chars reached
					onToastMessage(m_toastString);
				} else if (mEdit_Url.getText().toString().length() == 0) { // empty url
					mBtnConfirm.setEnabled(false);
				} else {
					mBtnConfirm.setEnabled(true);
				}
			}	
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	TextWatcher hyperTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if( mEdit_Text != null) 
			{								
				if (mEdit_Text.getText().toString().length() >= m_nHyperlinkMax) {	// max chars reached
					onToastMessage(m_toastString);
				} else if (mEdit_Text.getText().toString().length() == 0 || mEdit_Text.getText().toString().matches("^\\s*$")) { // empty text
					mBtnConfirm.setEnabled(false);
				} else {	// normal word
					mBtnConfirm.setEnabled(true);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};
	
	private void onToastMessage(String strMsg)
    {
    	// A single Toast is reused, so repeated limit hits update the message instead of queuing
    	// new toasts.
    	if(m_ToastMsg == null)
    	{
    		m_ToastMsg = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
    	}
    	else
    	{
    		m_ToastMsg.setText(strMsg);
    	}
		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
    	m_ToastMsg.show();
    }
	
}
