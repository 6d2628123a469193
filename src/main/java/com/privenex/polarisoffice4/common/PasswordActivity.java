/*
 * Asks for a document password and returns it to the caller in the key_new_file result extra, or
 * returns the string exit when the user backs out. The title bar button stays disabled while the
 * field is empty. Both that button and the keyboard's Done action end in
 * actionTitleBarButtonClick. A REFAIL intent extra makes the incorrect-password notice visible on
 * resume, and typing hides it again.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.util.EvUtil;

public class PasswordActivity extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT {
	
	private EditText	mEditText				= null;
	private boolean 	mbRefail 				= false;
	private TextView 	mTextView 				= null;
	private TextView	mPwTextview				= null;
	
	@Override
	protected void onResume() {
		super.onResume();

		if( mbRefail )
		{
			mTextView.setVisibility( View.VISIBLE );
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.password);
		
		mbRefail = getIntent().getBooleanExtra( "REFAIL", false );
		mEditText = (EditText) findViewById(CMR.id.password_edittext);
		mTextView = (TextView) findViewById(CMR.id.incorrect_text);
		mTextView.setTextColor(0xffff0000);
		mTextView.setVisibility( View.GONE );
		mTextView = (TextView) findViewById(CMR.id.incorrect_text);
		mPwTextview = (TextView) findViewById(CMR.id.password_textview);

		mEditText.addTextChangedListener( mPasswordTextWatcher );

		mEditText.setOnEditorActionListener( new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event)
			{
				// Done with an empty field does nothing. Returning false lets the editor's default
				// Done handling still run.
				if( actionId == EditorInfo.IME_ACTION_DONE && mEditText.length() > 0 )
				{
					actionTitleBarButtonClick();
				}

				return false;
			}
		} );
		

		mActionTitleBar = new ActionTitleBar( this, CMR.id.actiontitlebar_layout, 1, 70 );
		mActionTitleBar.setTitle( CMR.string.cm_hint_password );
		// Stays disabled until the text watcher sees at least one character.
		mActionTitleBar.getButton().setEnabled( false );
		mActionTitleBar.show();
		
		mbRefail = getIntent().getBooleanExtra( "REFAIL", false );
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	public void onLocaleChange(int nLocale) {
		if( mTextView != null )
			mTextView.setText( CMR.string.fm_err_extract_password );
		
		if (mPwTextview != null)
			mPwTextview.setText(CMR.string.fm_err_viewmode_password);
		
	}
	
	@Override
	public void onBackPressed() {
		Intent result = new Intent();
		// The exit string marks a cancelled prompt under the same extra key the password uses, and
		// the result code is RESULT_OK in both cases, so the caller tells them apart by the value.
		result.putExtra("key_new_file", "exit");
		setResult(RESULT_OK, result);
		finish();
		super.onBackPressed();
	}

	TextWatcher	mPasswordTextWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged( CharSequence s, int start, int before, int count )
		{
			mActionTitleBar.getButton().setEnabled( true );
			// The button is enabled first and then disabled again if the field is now empty, for
			// example after the last character is deleted.
			if( mEditText.length() <= 0 )
				mActionTitleBar.getButton().setEnabled( false );
				
		}
		
		@Override
		public void beforeTextChanged( CharSequence s, int start, int count, int after )
		{
			// Hides the incorrect-password notice as soon as the user edits the field.
			mTextView.setVisibility( View.GONE );
		}
		
		@Override
		public void afterTextChanged( Editable s )
		{
			
		}
	};

	@Override
	protected void onPause()
	{
		// Hides the keyboard through the field's window token before the activity leaves the
		// foreground.
		EvUtil.hideIme( this, mEditText.getWindowToken() );
		super.onPause();
	}
	
	public void actionTitleBarButtonClick() {		
		String password = mEditText.getText().toString();
		Intent result = new Intent();
		result.putExtra("key_new_file", password);
		setResult(RESULT_OK, result);
		finish();
		
	}
	

}
