/*
 * Runs a colour-picker screen that edits one colour three ways: a hue strip, a saturation/value
 * area and three decimal red, green and blue fields. Every change is stored in mColor and pushed
 * to the other controls. Strip or area changes arrive through onChangeHue or onChangeSV, which
 * rewrite all three fields. Typed values pass through resetColorWatcher to onChangeR, onChangeG or
 * onChangeB, which update both graphic views. Confirm returns the colour together with the
 * caller's "color_type" value unchanged.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.util.EvUtil;

/**
 * Keeps the edited colour as an opaque ARGB int and the type code read from the launch intent.
 */
public class ColorPickerActivity extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT {
	private ColorPickerMainView mMainView 		= null;
	private ColorPickerHueView mHueView 		= null;

	private ColorPickerColorView mColorView 	= null;

	private EditText mColorRedInput 	= null;
	private EditText mColorGreenInput 	= null;
	private EditText mColorBlueInput 	= null;

	private int mType	 				= 0;
	/**
	 * Used when the launching intent carries no "color_value" extra.
	 */
	private int mColor 					= Color.RED;

	/**
	 * Inclusive bounds for a typed channel value; anything outside 0..255 is rejected by the text
	 * watcher.
	 */
	private final int mMIN				= 0;
	private final int mMAX				= 255;
	
	/**
	 * A single toast is created once and then re-texted, so repeated messages replace each other
	 * instead of queueing.
	 */
	private Toast mToast 				= null; 
	/**
	 * While true, the text watcher ignores changes, so text written by fillColorInfo does not loop
	 * back into onChangeR, onChangeG or onChangeB.
	 */
	private boolean mProtectTextWatcher	= false;

	private Button mBtnConfirm			= null;
	private Button mBtnCancel			= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Screens wider than 320 dip get the wide layout. The same test later picks the window
		// size.
		if(Utils.getWidthDip(this) > 320)
			setContentView(CMR.layout.common_colorpicker_wide);
		else
			setContentView(CMR.layout.common_colorpicker);
		
		Intent intent = getIntent();
		mType = intent.getIntExtra("color_type",0);
		mColor = intent.getIntExtra("color_value",Color.RED);
		
		mColorView = (ColorPickerColorView) findViewById(CMR.id.colorpicker_color);
		mColorRedInput = (EditText) findViewById(CMR.id.colorpicker_red_inputfield);
		mColorGreenInput = (EditText) findViewById(CMR.id.colorpicker_green_inputfield);
		mColorBlueInput = (EditText) findViewById(CMR.id.colorpicker_blue_inputfield);
		
		mBtnConfirm = (Button)findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);
		
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		
		if(Utils.getWidthDip(this) > 320)
		{
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				// In landscape the dimension resources are passed in swapped order, so the dialog
				// is laid out sideways.
				getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width));
			}
			else
			{
				getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.colorpicker_height));
			}
		}
		else
		{
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width));
			else
				getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height));
		}
		
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			mColorRedInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			mColorGreenInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			mColorBlueInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}
		
		// Fills the fields before the watchers are attached, so the initial text triggers no
		// channel callbacks.
		fillColorInfo(mColor, false);
		// Puts each caret after the last digit so typing appends.
		mColorRedInput.setSelection(mColorRedInput.length());
		mColorGreenInput.setSelection(mColorGreenInput.length());
		mColorBlueInput.setSelection(mColorBlueInput.length());
		
		mColorRedInput.addTextChangedListener(resetColorWatcher);
		mColorGreenInput.addTextChangedListener(resetColorWatcher);
		mColorBlueInput.addTextChangedListener(resetColorWatcher);
		
		mColorRedInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus == false)
					EvUtil.hideIme(getApplicationContext(), mColorRedInput.getWindowToken());
			}
		});
		
		mColorBlueInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus == false)
					EvUtil.hideIme(getApplicationContext(), mColorBlueInput.getWindowToken());
			}
		});
		
		mColorGreenInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus == false)
					EvUtil.hideIme(getApplicationContext(), mColorGreenInput.getWindowToken());
			}
		});

		mMainView = (ColorPickerMainView)findViewById(CMR.id.colorpicker_main);
		mMainView.setParent(this);
		mMainView.Init();
		
		mHueView = (ColorPickerHueView)findViewById(CMR.id.colorpicker_hue);
		mHueView.setParent(this);
		mHueView.Init();

		// The hue strip and the S/V area start from the incoming colour. For example, Color.RED
		// gives hue 0, saturation 1 and value 1.
		float[] f = new float[3];
		Color.RGBToHSV(Color.red(mColor), Color.green(mColor), Color.blue(mColor), f);
		mHueView.setHue(f[0]);
		mMainView.setHSV(f[0], f[1], f[2]);
		
	}

	@Override
	public void onChangeScreen(int nType)
	{
		super.onChangeScreen(nType);
		// Type 1 gets the same size as the wide portrait branch of onCreate, and any other type
		// gets the wide landscape size. The narrow-screen sizes are not used here.
		if(nType == 1)
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), getResources().getDimensionPixelSize(CMR.dimen.colorpicker_height));
		else
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_height), getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width));
	}
	
	View.OnClickListener mActionBarButtonListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			actionTitleBarButtonClick();
		}
	};
	
	View.OnClickListener mDialogCloseListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Centres the toast and shows it immediately, reusing mToast if it already exists.
	 */
	private void onToastMessage(String msg)
	{
		if(mToast == null)
			mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		else
			mToast.setText(msg);

		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	@Override
	protected void onPause() 
	{
		// Hides the soft keyboard for whichever field it belongs to. The null checks cover a pause
		// before onCreate has found the fields.
		if(mColorRedInput != null)
			EvUtil.hideIme(this, mColorRedInput.getWindowToken());
		if(mColorBlueInput != null)
			EvUtil.hideIme(this, mColorBlueInput.getWindowToken());
		if(mColorGreenInput != null)
			EvUtil.hideIme(this, mColorGreenInput.getWindowToken());
		
		super.onPause();
	}
	
	/**
	 * Always repaints the swatch. The three fields are rewritten only when bFromKey is false. For
	 * typed input, rewriting the field being edited would re-enter the watcher and move the caret.
	 */
	private void fillColorInfo(int color, boolean bFromKey)
	{
		mColorView.setColor(color);
		if(!bFromKey)
		{
			mProtectTextWatcher = true;
			
			String text;
			int colorNum = Color.red(color);
			text = "" + colorNum;

			mColorRedInput.setText(text);
			
			colorNum = Color.green(color);
			text = "" + colorNum;
			mColorGreenInput.setText(text);
			
			colorNum = Color.blue(color);
			text = "" + colorNum;
			mColorBlueInput.setText(text);
			
			mColorRedInput.clearFocus();
			mColorGreenInput.clearFocus();
			mColorBlueInput.clearFocus();
			
			// Resets only after all three setText calls, so none of them reaches the watcher's
			// channel logic.
			mProtectTextWatcher = false;			
		}		
	}
	
	/**
	 * Returns -1 for text that is not an int. That value falls below mMIN, so it takes the same
	 * out-of-range path as a too-large number.
	 */
	static int safeParseInt(String str) {
		int r = -1;
		try {
			r = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return r;
	}

	TextWatcher	resetColorWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		// Finds which field changed by comparing editables. Clamped values are written back while
		// mProtectTextWatcher is still false, so the watcher runs a second time on the new text.
		// For example, clearing the red field writes "0", and the second pass calls onChangeR(0).
		// Typing "300" or "-5" writes "255", shows the limit toast, and the second pass calls
		// onChangeR(255).
		@Override
		public void afterTextChanged(Editable s) 
		{
			if(mProtectTextWatcher)
				return;
			
			if(mColorRedInput.getEditableText() == s)
			{
				String value = mColorRedInput.getText().toString();
				value.trim();
				if(value.length() == 0)
				{
					String str = "0";
					mColorRedInput.setText(str);
					// Selects the whole replacement so the next keystroke overwrites it.
					mColorRedInput.setSelection(0,  mColorRedInput.length());
				}
				else
				{
					int nValue = safeParseInt(value);
					if(mMIN<=nValue && nValue<=mMAX) 
					{
						onChangeR(nValue);
					}
					else
					{
						mColorRedInput.setText("255");
						mColorRedInput.setSelection(0,  mColorRedInput.length());
						onToastMessage(getResources().getString(CMR.string.dm_color_limit));
					}
				}
			}
			else if(mColorGreenInput.getEditableText() == s)
			{
				String value = mColorGreenInput.getText().toString();
				value.trim();
				if(value.length() == 0)
				{
					String str = "0";
					mColorGreenInput.setText(str);
					mColorGreenInput.setSelection(0,  mColorGreenInput.length());
				}
				else
				{
					int nValue = safeParseInt(value);
					if(mMIN<=nValue && nValue<=mMAX) 
					{
						onChangeG(nValue);
					}
					else
					{
						mColorGreenInput.setText("255");
						mColorGreenInput.setSelection(0,  mColorGreenInput.length());
						onToastMessage(getResources().getString(CMR.string.dm_color_limit));
					}
				}
			}
			else if(mColorBlueInput.getEditableText() == s)
			{
				String value = mColorBlueInput.getText().toString();
				value.trim();
				if(value.length() == 0)
				{
					String str = "0";
					mColorBlueInput.setText(str);
					mColorBlueInput.setSelection(0,  mColorBlueInput.length());
				}
				else
				{
					int nValue = safeParseInt(value);
					if(mMIN<=nValue && nValue<=mMAX) 
					{
						onChangeB(nValue);
					}
					else
					{
						mColorBlueInput.setText("255");
						mColorBlueInput.setSelection(0,  mColorBlueInput.length());
						onToastMessage(getResources().getString(CMR.string.dm_color_limit));
					}
				}
			}
		}
	};

	@Override
	public void onLocaleChange(int nLocale) 
	{
		
	}
	
	/**
	 * Sends back the untouched type code and the current colour, then closes the screen.
	 */
	public void actionTitleBarButtonClick() 
	{
		Intent intent = new Intent();
		intent.putExtra("color_type",mType);
		intent.putExtra("color_value",mColor);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Back closes the screen without calling setResult, so the caller receives
		// RESULT_CANCELED. Up and down move focus only when nothing relevant has focus. Enter just
		// hides the keyboard of the focused field. Returning false leaves every key for further
		// handling.
		if( event.getAction() == KeyEvent.ACTION_UP)
		{
			switch(keyCode)
			{
				case KeyEvent.KEYCODE_BACK :
					finish();
					break;
				case KeyEvent.KEYCODE_DPAD_UP :
					if(isNofocus())
						mActionTitleBar.getButton().requestFocus();
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN :
					if(isNofocus())
						mColorRedInput.requestFocus();
					break;
				case KeyEvent.KEYCODE_ENTER :
					if(mColorRedInput.isFocused())
						EvUtil.hideIme(this, mColorRedInput.getWindowToken());
					else if(mColorGreenInput.isFocused())
						EvUtil.hideIme(this, mColorGreenInput.getWindowToken());
					else if(mColorBlueInput.isFocused())
						EvUtil.hideIme(this, mColorBlueInput.getWindowToken());
					break;
			}
		}
		return false;
	}
	
	/**
	 * True only when none of the three fields and none of the title-bar button have focus.
	 */
	private boolean isNofocus()
	{
		return (mColorRedInput.isFocused()==false && mColorGreenInput.isFocused()==false && 
				mColorBlueInput.isFocused()==false && mActionTitleBar.getButton().isFocused()==false);
	}
	
	/**
	 * Keeps the current saturation and value from the main view and combines them with the new
	 * hue. The main view is updated so its area reflects the hue, and all three fields are
	 * rewritten.
	 */
	public void onChangeHue(float hue)
	{
		float[] f = new float[3];
		f[0] = hue;
		f[1] = mMainView.getS();
		f[2] = mMainView.getV();
		
		mColor = Color.HSVToColor(f);
		
		mMainView.setHSV(hue, f[1], f[2]);
		fillColorInfo(mColor, false);
	}
	
	/**
	 * Takes the hue from the hue view. The hue view is not updated because only S and V changed.
	 */
	public void onChangeSV(float s, float v)
	{
		float[] f = new float[3];
		f[0] = mHueView.getH();
		f[1] = s;
		f[2] = v;
		
		mColor = Color.HSVToColor(f);
		
		fillColorInfo(mColor, false);
	}

	/**
	 * Does nothing if the typed value equals the current red channel. Otherwise it rebuilds an
	 * opaque colour and moves both graphic views. For example, with pure red, typing 128 into
	 * green in onChangeG gives ARGB (255, 255, 128, 0) and a hue of about 30.1 degrees, with S and
	 * V both 1.
	 */
	public void onChangeR(int v)
	{
		int r = Color.red(mColor);
		int g = Color.green(mColor);
		int b = Color.blue(mColor);
		
		if(v != r)
		{
			r = v;
			mColor = Color.argb(0xff, r, g, b);
			
			float[] f = new float[3];
			Color.RGBToHSV(r, g, b, f);
			mMainView.setHSV(f[0], f[1], f[2]);
			mHueView.setHue(f[0]);
			
			// True, so the fields the user is editing are left as typed.
			fillColorInfo(mColor, true);
		}
	}
	
	public void onChangeG(int v)
	{
		int r = Color.red(mColor);
		int g = Color.green(mColor);
		int b = Color.blue(mColor);
		
		if(v != g)
		{
			g = v;
			mColor = Color.argb(0xff, r, g, b);
			
			float[] f = new float[3];
			Color.RGBToHSV(r, g, b, f);
			mMainView.setHSV(f[0], f[1], f[2]);
			mHueView.setHue(f[0]);
			
			fillColorInfo(mColor, true);
		}
	}
	
	/**
	 * Mirrors onChangeR for the blue channel, keeping red and green from mColor.
	 */
	public void onChangeB(int v)
	{
		int r = Color.red(mColor);
		int g = Color.green(mColor);
		int b = Color.blue(mColor);
		
		if(v != b)
		{
			b = v;
			mColor = Color.argb(0xff, r, g, b);
			
			float[] f = new float[3];
			Color.RGBToHSV(r, g, b, f);
			mMainView.setHSV(f[0], f[1], f[2]);
			mHueView.setHue(f[0]);
			
			fillColorInfo(mColor, true);
		}
	}
}
