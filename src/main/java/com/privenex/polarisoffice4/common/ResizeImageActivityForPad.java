/*
 * Lets the user type a new width and height for an object, enter digits with an on-screen keypad,
 * and optionally keep the aspect ratio; the result goes back to the caller as Intent extras.
 * onCreate reads the "type", size and, for tables, row and column extras, then initLayer wires the
 * views and works out a minimum size for each axis. Each keypad press edits whichever field has
 * input focus, and every edit runs resizeImageWatcher. The watcher clamps the focused value to its
 * range and, when the ratio box is checked, recalculates the other field. Confirm parses both
 * fields and finishes with RESULT_OK.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.util.EvUtil;

public class ResizeImageActivityForPad extends BaseActivity implements View.OnClickListener, EvBaseE.EV_ACTIONBAR_EVENT
{
	private EditText mEdit_Width, mEdit_Height;
	/**
	 * Original size from the width and height extras. Read by the minimum-size step and by every
	 * ratio calculation in the watcher.
	 */
	private Point mImageSize = new Point();
	/**
	 * Upper bound for either dimension. With the ratio box checked, the watcher shrinks the bound
	 * of the shorter side to match the ratio.
	 */
	private static final int MAX_OBJECTSIZE = 558;
	private static final int MIN_OBJECTSIZE = 2;
	/**
	 * Lower bound used only in warning checks and toasts when the ratio box is unchecked; the
	 * checked case uses MIN_OBJECTSIZE.
	 */
	private static final int MIN_OBJECTSIZE_NORMAL = 1;
	/**
	 * Per-axis minimums computed once in initLayer from mImageSize and, for tables, from mCol and
	 * mRow.
	 */
	private int minHorizontalsize;
	private int minVerticalsize;
	private Button button0 ;
	private Button button1 ;
	private Button button2 ;
	private Button button3 ;
	private Button button4 ;
	private Button button5 ;
	private Button button6 ;
	private Button button7 ;
	private Button button8 ;
	private Button button9 ;
	private Button button_del ;
	private Button button_dot ;
	private CheckBox checkBox ;
	private Toast		m_ToastMsg = null;
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * Default to 1 and are overwritten only when the type is "table", where they scale the minimum
	 * size.
	 */
	private int mCol = 1;
	private int mRow = 1;

	/**
	 * Set by the delete key so the shared insertion step at the end of mClickListener is skipped
	 * for that press. That step clears it again.
	 */
	private boolean isDel = false;

	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;

	String mType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.resize_image_pad);
		setTitle(CMR.string.dm_resize);

		Intent intent = getIntent();
		// Passed to matches for exact type checks and to contains for substring checks ("image",
		// "line"). It must be present, because every branch calls methods on it.
		mType = intent.getStringExtra("type");
		if( mType.matches("table") == true )
		{
			mCol = intent.getIntExtra("col", 0);
			mRow = intent.getIntExtra("row", 0);
		}
		mWidth = intent.getIntExtra("width", 0);
		mHeight = intent.getIntExtra("height", 0);

		initLayer();
	}

	private void initLayer()
	{
		mEdit_Width = (EditText)findViewById(CMR.id.resize_width_edittext);
		// Returning true consumes the touch, so the EditText's own touch handling does not run.
		// The caret is placed only at the index EvUtil computes from the event.
		mEdit_Width.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.requestFocus();
				int index = EvUtil.getTextIndex((EditText)v, event, ResizeImageActivityForPad.this);
				((EditText)v).setSelection(index);
				return true;
			}
		});
		// For "multi" the fields start empty, so confirm stays disabled until both are filled.
		if(mType.matches("multi") == false )
		{
			mEdit_Width.setText(String.valueOf(mWidth));
			mEdit_Width.setSelection(mEdit_Width.getText().toString().length());		// cursor postion modify.
		}
		// The watcher is attached after the initial setText so that pre-filling the fields does
		// not run the clamping logic.
		mEdit_Width.addTextChangedListener(resizeImageWatcher);

		mEdit_Height = (EditText)findViewById(CMR.id.resize_height_edittext);
		mEdit_Height.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.requestFocus();
				int index = EvUtil.getTextIndex((EditText)v, event, ResizeImageActivityForPad.this);
				((EditText)v).setSelection(index);
				return true;
			}
		});
		if(mType.matches("multi") == false )
		{
			mEdit_Height.setText(String.valueOf(mHeight));
			mEdit_Height.setSelection(mEdit_Height.getText().toString().length());
		}
		mEdit_Height.addTextChangedListener(resizeImageWatcher);

		mBtnConfirm = (Button) findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button) findViewById(CMR.id.btn_cancel);
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);

		mImageSize.x = mWidth;
		mImageSize.y = mHeight;

		//calculate minimum value

		int result ;

		// A zero side cannot be divided by, so the other side's value is used as is. Example: x=0,
		// y=50 gives minHorizontal=2 and minVertical=50.
		if(mImageSize.x == 0 || mImageSize.y == 0)
		{
			minHorizontalsize = mImageSize.x;
			minVerticalsize = mImageSize.y;
			if(mImageSize.x == 0)
				minHorizontalsize = MIN_OBJECTSIZE;
			else
				minVerticalsize = MIN_OBJECTSIZE;


		}

		else if(mImageSize.x > mImageSize.y )
		{
			// The longer side's minimum is the shorter side's minimum times (integer ratio + 1).
			// Example: 300x100, not a table, gives result 3+1=4, minVertical=2, minHorizontal=8.
			// As a table with mCol=3 it gives minVertical=12, minHorizontal=48.
			result = mImageSize.x / mImageSize.y;

			if(mType.matches("table") == true )
				minVerticalsize = mCol * 4;
			else
				minVerticalsize = MIN_OBJECTSIZE;

			result += 1;

			minHorizontalsize = minVerticalsize * result;
		}
		else
		{
			// Mirrors the branch above, with height as the longer or equal side and mRow scaling
			// the base. Example: 100x100 gives result 1+1=2, so minHorizontal=2 and minVertical=4.
			result = mImageSize.y / mImageSize.x;

			if(mType.matches("table") == true )
				minHorizontalsize = mRow * 4;
			else
				minHorizontalsize = MIN_OBJECTSIZE;

			result += 1;

			minVerticalsize = minHorizontalsize * result;
		}


		button0 = (Button)findViewById(CMR.id.key0);
		button1 = (Button)findViewById(CMR.id.key1);
		button2 = (Button)findViewById(CMR.id.key2);
		button3 = (Button)findViewById(CMR.id.key3);
		button4 = (Button)findViewById(CMR.id.key4);
		button5 = (Button)findViewById(CMR.id.key5);
		button6 = (Button)findViewById(CMR.id.key6);
		button7 = (Button)findViewById(CMR.id.key7);
		button8 = (Button)findViewById(CMR.id.key8);
		button9 = (Button)findViewById(CMR.id.key9);
		button_del = (Button)findViewById(CMR.id.button_del);
		button_dot = (Button)findViewById(CMR.id.button_empty);

		// The dot key stays disabled and gets no click listener, so only digits and delete reach
		// mClickListener.
		button_dot.setEnabled(false);

		button0.setOnClickListener(mClickListener);
		button1.setOnClickListener(mClickListener);
		button2.setOnClickListener(mClickListener);
		button3.setOnClickListener(mClickListener);
		button4.setOnClickListener(mClickListener);
		button5.setOnClickListener(mClickListener);
		button6.setOnClickListener(mClickListener);
		button7.setOnClickListener(mClickListener);
		button8.setOnClickListener(mClickListener);
		button9.setOnClickListener(mClickListener);
		button_del.setOnClickListener(mClickListener);

		if(mEdit_Width.getText().toString().length() == 0 || mEdit_Height.getText().toString().length() == 0)
		{
			mBtnConfirm.setEnabled(false);
		}
		else
		{
			mBtnConfirm.setEnabled(true);
		}

		checkBox = (CheckBox) findViewById(CMR.id.keep_ratio);
		checkBox.setOnClickListener(mCheckBoxClickListener);

		// Image types start with the ratio locked. Line types have it forced off and greyed out,
		// and other types keep the layout's default state.
		if(mType.contains("image") == true )
		{
			checkBox.setChecked(true);
		}
		else if(mType.contains("line") == true )
		{
			checkBox.setChecked(false);
			checkBox.setEnabled(false);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override public void onLocaleChange(int nLocale) {
	}


	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * A field that does not parse shows the range toast and sends whatever was parsed before the
	 * failure, else 0. Example: width "12" and empty height return width=12, height=0. The result
	 * is RESULT_OK either way.
	 */
	public void actionTitleBarButtonClick()
	{
		Intent intent = new Intent();

		int width = 0;
		int height = 0;
		try
		{
			width = Integer.valueOf(mEdit_Width.getText().toString());
			height = Integer.valueOf(mEdit_Height.getText().toString());

			intent.putExtra("width", width);
			intent.putExtra("height", height);
		}
		catch( NumberFormatException e )
		{
			warning();

			intent.putExtra("width", width);
			intent.putExtra("height", height);

		}

		setResult(RESULT_OK, intent);
		finish();
	}

	View.OnClickListener mActionBarButtonListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			actionTitleBarButtonClick();
		}
	};

	View.OnClickListener mDialogCloseListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			finish();
		}
	};

	/**
	 * Checking the box rewrites the focused field with its own text. That fires the watcher, which
	 * recalculates the other dimension from the original ratio. Unchecking only re-enables confirm
	 * when both fields have text.
	 */
	private View.OnClickListener mCheckBoxClickListener = new View.OnClickListener()
	{
		String widthValue = null;
		String heightValue = null;
		@Override
		public void onClick(View v)
		{
			if(v.getId() == CMR.id.keep_ratio)
			{
				if(checkBox.isChecked() == true)
				{
					if(mEdit_Width.isInputMethodTarget() == true)
					{
						widthValue = mEdit_Width.getText().toString();
						mEdit_Width.setText(widthValue);
						mEdit_Width.setSelection(mEdit_Width.length());
					}
					else if(mEdit_Height.isInputMethodTarget() == true)
					{
						heightValue = mEdit_Height.getText().toString();
						mEdit_Height.setText(heightValue);
						mEdit_Height.setSelection(mEdit_Height.length());
					}
				}
				else
				{
					if(mEdit_Width.getText().toString().length() > 0 && mEdit_Height.getText().toString().length() > 0)
					{
						mBtnConfirm.setEnabled(true);
					}
				}

			}

		}
	};

	/**
	 * value is kept between presses. Digit keys set it, and the final step inserts it at the
	 * cursor of the field that has input focus.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener()
	{
		String value = null;
		@Override
		public void onClick(View v)
		{
			if(v.getId() == CMR.id.key0)
			{
				value = "0";
			}
			else if(v.getId() == CMR.id.key1)
			{
				value = "1";
			}
			else if(v.getId() == CMR.id.key2)
			{
				value = "2";
			}
			else if(v.getId() == CMR.id.key3)
			{
				value = "3";
			}
			else if(v.getId() == CMR.id.key4)
			{
				value = "4";
			}
			else if(v.getId() == CMR.id.key5)
			{
				value = "5";
			}
			else if(v.getId() == CMR.id.key6)
			{
				value = "6";
			}
			else if(v.getId() == CMR.id.key7)
			{
				value = "7";
			}
			else if(v.getId() == CMR.id.key8)
			{
				value = "8";
			}
			else if(v.getId() == CMR.id.key9)
			{
				value = "9";
			}
			else if(v.getId() == CMR.id.button_del)
			{
				// Selecting all and deleting clears the field. Otherwise, if the selection start
				// is past 0, only the character just before it is removed and the text from the
				// start onward is kept. Example: "123" with the cursor at 2 becomes "13" with the
				// cursor at 1. At position 0 the text is set back unchanged.
				int mSavePos;
				if(mEdit_Width.isInputMethodTarget() == true)
				{
					value=mEdit_Width.getText().toString();

					if(mEdit_Width.getSelectionStart() == 0 && mEdit_Width.getSelectionEnd() == mEdit_Width.getText().toString().length())
					{
						value="";
					}
					else if(value.length() > 0)
					{
						if(mEdit_Width.getSelectionStart() > 0)
						{
							String cut="";
							cut =value.substring(mEdit_Width.getSelectionStart(), mEdit_Width.getText().toString().length());
							value =value.substring(0, mEdit_Width.getSelectionStart()-1);
							value +=cut;
						}
					}

					mSavePos = mEdit_Width.getSelectionEnd();
					mEdit_Width.setText(value);

					if(mSavePos > 0)
					{
						mEdit_Width.setSelection(mSavePos-1);
					}
				}
				else if(mEdit_Height.isInputMethodTarget() == true)
				{
					value=mEdit_Height.getText().toString();

					if(mEdit_Height.getSelectionStart() == 0 && mEdit_Height.getSelectionEnd() == mEdit_Height.getText().toString().length())
					{
						value="";
					}
					else if(value.length()>=1)
					{
						if(mEdit_Height.getSelectionStart() > 0)
						{
							String cut="";
							cut =value.substring(mEdit_Height.getSelectionStart(), mEdit_Height.getText().toString().length());
							value =value.substring(0, mEdit_Height.getSelectionStart()-1);
							value +=cut;
						}
					}

					mSavePos = mEdit_Height.getSelectionEnd();
					mEdit_Height.setText(value);

					if(mSavePos > 0)
					{
						mEdit_Height.setSelection(mSavePos-1);
					}
				}

				isDel = true;
			}
			else if(v.getId() == CMR.id.button_empty)
			{
				if(mEdit_Width.isInputMethodTarget() == true)
				{
					if(mEdit_Width.getText().toString().contains(".") == true)
					{
						value ="";
					}
					else if(value.length()>0)
					{
						value =".";
					}
				}
				else if(mEdit_Height.isInputMethodTarget() == true)
				{
					if(mEdit_Height.getText().toString().contains(".") == true)
					{
						value ="";
					}
					else if(value.length()>=1)
					{
						value =".";
					}
				}
			}


			if(!isDel)
			{
				if(mEdit_Width.isInputMethodTarget() == true)
				{
					// Collapsing the selection to its start makes the digit go in at the cursor
					// without replacing selected text. The insert then fires resizeImageWatcher.
					mEdit_Width.setSelection(mEdit_Width.getSelectionStart());
					mEdit_Width.getText().insert(mEdit_Width.getSelectionStart(), value);
				}
				else if(mEdit_Height.isInputMethodTarget() == true)
				{
					mEdit_Height.setSelection(mEdit_Height.getSelectionStart());
					mEdit_Height.getText().insert(mEdit_Height.getSelectionStart(), value);
				}
			}
			else
			{
				isDel = false;
			}

		}
	};

	TextWatcher resizeImageWatcher = new TextWatcher() {

		public void beforeTextChanged( CharSequence s, int start, int count, int after ) {};

		public void onTextChanged( CharSequence s, int start, int before, int count ) {
		};

		// Runs after every change to either field, including its own setText calls. Those calls
		// run it again with the clamped value, which is then in range and stops the chain. Locals
		// start at MIN_OBJECTSIZE so a failed parse falls back to that value.
		public void afterTextChanged( Editable s ) {
			int width = MIN_OBJECTSIZE;
			int height = MIN_OBJECTSIZE;

			int org_width = MIN_OBJECTSIZE;
			int org_height = MIN_OBJECTSIZE;

			int maxWidth = MAX_OBJECTSIZE;
			int maxHeight = MAX_OBJECTSIZE;

			// With the ratio locked, the shorter side's bound shrinks so the longer side can't go
			// past MAX_OBJECTSIZE. Example: 200x400 gives maxWidth = 200*558/400 = 279, and
			// maxHeight stays 558.
			if(checkBox.isChecked() == true)
			{
				if(mImageSize.x < mImageSize.y)
				{
					maxWidth = mImageSize.x * MAX_OBJECTSIZE/mImageSize.y;
				}
				else
				{
					maxHeight = mImageSize.y * MAX_OBJECTSIZE/mImageSize.x;
				}
			}


			// Empty fields or a bare "0" (or "0" plus any one character under matches) disable
			// confirm. The branch below can enable it again.
			if(mEdit_Width.getText().toString().length() == 0 || mEdit_Height.getText().toString().length() == 0
					|| mEdit_Height.getText().toString().matches("0") || mEdit_Height.getText().toString().matches("0.")
					|| mEdit_Width.getText().toString().matches("0") || mEdit_Width.getText().toString().matches("0."))
			{
				mBtnConfirm.setEnabled(false);
			}

			if( s.length() > 0 )	// Text length is greater than 0 In case.
			{

				if(mEdit_Width.getText().toString().length()>0 && mEdit_Height.getText().toString().length()>0)
				{
					mBtnConfirm.setEnabled(true);
				}

				if( mEdit_Width.isInputMethodTarget() == true )	// The focus from width input field.
				{
					try
					{
						width = Integer.valueOf(mEdit_Width.getText().toString());
					}
					catch( NumberFormatException e )
					{
						warning();
					}

					try
					{
						height = Integer.valueOf(mEdit_Height.getText().toString());
						// Kept so the ratio step can skip rewriting the height when it already
						// holds the computed value. That avoids a needless setText, which would
						// run this watcher again.
						org_height = height;
					}
					catch( NumberFormatException e )
					{
						warning();
					}

					if(mEdit_Width.getText().toString().length() > 1 && mEdit_Width.getText().toString().startsWith("0"))
					{
						if(!mEdit_Width.getText().toString().startsWith(".", 1))
						{
						}
					}

					if(width < minHorizontalsize || width > maxWidth )	// Resize is not possible for values smaller than the minimum
					{
						int local_width = width;
						// Example: typing 600 with maxWidth 558 clamps to 558, which is above the
						// minimum, so the field is rewritten. Typing 1 with a minimum of 8 clamps
						// to 8 but leaves the text as typed, so the field is not changed. Confirm
						// then depends on the box state and on neither field being "0".
						width = Math.min (Math.max (width, minHorizontalsize), maxWidth);

						if(width > minHorizontalsize )
						{
							mEdit_Width.setText(String.valueOf(width));
						}
						else
						{
							if( checkBox.isChecked() == false && width <= maxWidth )
							{
								if(mEdit_Width.getText().toString().equals("0")==false && mEdit_Height.getText().toString().equals("0") == false )
								{
									mBtnConfirm.setEnabled(true);
								}
								else
								{
									mBtnConfirm.setEnabled(false);
								}
							}
							else
							{
								mBtnConfirm.setEnabled(false);
							}
						}

						mEdit_Width.setSelection(mEdit_Width.getText().toString().length());

						// The toast appears only for values outside the range the user sees.
						// Unchecked that is 1..558; checked it is 2..max, so a value between the
						// floor and the computed minimum is clamped without a warning.
						if( (checkBox.isChecked() == false && (local_width > maxWidth
								|| local_width < MIN_OBJECTSIZE_NORMAL))
								|| (checkBox.isChecked() == true && (local_width > maxWidth
								|| local_width < MIN_OBJECTSIZE)))
							warning();
					}

					if(checkBox.isChecked() == true)
					{
						// Integer division rounds down. Example: original 300x100 with width 150
						// gives height 100*150/300 = 50.
						height = mImageSize.y * width / mImageSize.x;

						if(!(mEdit_Height.getText().length() > 0 && (org_height==height)))
						{
							mEdit_Height.setText(String.valueOf(height));
							mEdit_Height.setSelection(mEdit_Height.length());
						}
					}

				}
				else if( mEdit_Height.isInputMethodTarget() == true )	// The focus from height input field.
				{

					try
					{
						height = Integer.valueOf(mEdit_Height.getText().toString());
					}
					catch( NumberFormatException e )
					{
						warning();
					}

					try
					{
						width = Integer.valueOf(mEdit_Width.getText().toString());
						org_width = width;
					}
					catch( NumberFormatException e )
					{
						warning();
					}

					if(mEdit_Height.getText().toString().length() > 1 && mEdit_Height.getText().toString().startsWith("0"))
					{
						if(!mEdit_Height.getText().toString().startsWith(".", 1))
						{
							mEdit_Height.setSelection(mEdit_Height.getText().toString().length());
						}
					}

					// Same clamping as the width branch, applied on the vertical axis.
					if(height < minVerticalsize || height > maxHeight)	// Resize is not possible for values smaller than the minimum
					{


						int local_height = height;
						height = Math.min (Math.max (height, minVerticalsize), maxHeight);

						if(height > minVerticalsize)
						{
							mEdit_Height.setText(String.valueOf(height));
						}
						else
						{
							if(checkBox.isChecked() == false && height <= maxHeight)
							{
								if(mEdit_Width.getText().toString().equals("0")==false && mEdit_Height.getText().toString().equals("0") == false )
								{
									mBtnConfirm.setEnabled(true);
								}
								else
								{
									mBtnConfirm.setEnabled(false);
								}
							}
							else
							{
								mBtnConfirm.setEnabled(false);
							}
						}

						mEdit_Height.setSelection(mEdit_Height.getText().toString().length());

						if( (checkBox.isChecked() == false && (local_height > maxHeight
								|| local_height < MIN_OBJECTSIZE_NORMAL))
								|| (checkBox.isChecked() == true && (local_height > maxHeight
								|| local_height < MIN_OBJECTSIZE)))
							warning();
					}

					if(checkBox.isChecked() == true)
					{
						// Example: original 200x400 with height 100 gives width 200*100/400 = 50.
						// The field is rewritten only if it is empty or holds a different number.
						width = mImageSize.x * height / mImageSize.y;

						if(mEdit_Width.getText().length() > 0 && org_width==width)
						{
						}
						else
						{
							mEdit_Width.setText(String.valueOf(width));
							mEdit_Width.setSelection(mEdit_Width.length());
						}
					}
				}
			}
			else
			{
				// Reached when the edited field has just been emptied, for example by the delete
				// key.
				warning();
			}
		}
	};

	/**
	 * The toast text is the resource string filled with a minimum and MAX_OBJECTSIZE. With the
	 * ratio unlocked both branches use 1 as the minimum. With it locked, the focused axis's
	 * computed minimum is used.
	 */
	private void warning()
	{

		final String formattedString = getResources().getString(CMR.string.dm_value_field_err);
		if( formattedString != null )
		{
			if(checkBox.isChecked() == false)
			{
				if(mEdit_Height.isInputMethodTarget())
				{
					onToastMessage(String.format(formattedString, MIN_OBJECTSIZE_NORMAL, MAX_OBJECTSIZE));
				}
				else
				{

					onToastMessage(String.format(formattedString, MIN_OBJECTSIZE_NORMAL, MAX_OBJECTSIZE));
				}
			}
			else
			{
				if(mEdit_Height.isInputMethodTarget())
				{
					onToastMessage(String.format(formattedString, minVerticalsize, MAX_OBJECTSIZE));
				}
				else
				{

					onToastMessage(String.format(formattedString, minHorizontalsize, MAX_OBJECTSIZE));
				}
			}
		}
	}

	/**
	 * A single Toast is reused and only its text is replaced, so quick repeated warnings update
	 * one centred message.
	 */
	private void onToastMessage(String strMsg)
	{
		if( m_ToastMsg == null )
		{
			m_ToastMsg = Toast.makeText(getBaseContext(), strMsg, Toast.LENGTH_SHORT);
		}
		else
		{
			m_ToastMsg.setText(strMsg);
		}
		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
		m_ToastMsg.show();
	}
}
