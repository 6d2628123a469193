/*
 * A single-field text editor opened with an intent that carries a field type, a title resource, an
 * initial value and a document type. The done button returns the field type and the edited text
 * with RESULT_OK. For document types 2 and 3 a watcher disables the done button while the text is
 * empty, and type 2 also caps the input at 31 characters and selects it all on focus.
 */
package com.privenex.polarisoffice4.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.porting.activity.PLActivity;

public class CommonInputFieldActivity extends PLActivity implements EvBaseE.EV_ACTIONBAR_EVENT, E.EV_DOCTYPE {
	private EditText mInputField;
	private String mValue;
	private int mFieldType;
	private int mTitleResId;
	private ActionTitleBar mActionTitleBar;
	private int mDocType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.common_inputfield);

		mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1,
				50);

		mFieldType = getIntent().getIntExtra("key_filed_type", 0);
		mTitleResId = getIntent().getIntExtra("key_title_text", 0);
		mValue = getIntent().getStringExtra("key_filed_get_value");
		mDocType = getIntent().getIntExtra("docType", 0);

		mInputField = (EditText) findViewById(CMR.id.common_inputfield);
		mActionTitleBar.setTitle(mTitleResId);
		mActionTitleBar.setButtonText(CMR.string.dm_done);

		mInputField.setText(mValue);
		// Puts the cursor after the initial text.
		mInputField.setSelection(mValue.length());

		editTextFilter();

		mActionTitleBar.show();
		// Keeps the keyboard visible and resizes the window so the field stays above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard when the activity leaves the foreground, using the focused view's
		// window token.
		imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * Called for the title bar button; the field type is echoed back so the caller can tell which
	 * field was edited.
	 */
	public void actionTitleBarButtonClick() {
		Intent intent = new Intent();
		intent.putExtra("key_filed_type", mFieldType);
		intent.putExtra("key_filed_set_value", mInputField.getText().toString());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void editTextFilter() {
		if (mDocType == 2) {
			InputFilter[] fileNameFilters = new InputFilter[1];
			// Limits input to 31 characters for document type 2.
			fileNameFilters[0] = new InputFilter.LengthFilter(31);
			mInputField.setFilters(fileNameFilters);
			mInputField.setSelectAllOnFocus(true);
			mInputField.addTextChangedListener(editNameWatcher);
		} else if (mDocType == 3) {
			mInputField.addTextChangedListener(editNameWatcher);
		}
	}

	/**
	 * Enables the done button only while the field holds at least one character.
	 */
	TextWatcher editNameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String fileName = mInputField.getText().toString();
			if (fileName.length() <= 0) {
				mActionTitleBar.getButton().setEnabled(false);
			} else {
				mActionTitleBar.getButton().setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Sets the title and the button text again after a configuration change.
		mActionTitleBar.setTitle(mTitleResId);
		mActionTitleBar.setButtonText(CMR.string.dm_done);
		super.onConfigurationChanged(newConfig);
	}
}
