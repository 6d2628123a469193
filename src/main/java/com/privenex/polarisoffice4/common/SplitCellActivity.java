/*
 * Lets the user choose how many rows and columns to split the selected table cells into, typed
 * either in two text fields or on an on-screen digit keypad. onCreate asks the engine interface
 * for the selected cell count, then initLayer wires up the fields, the keypad and the two buttons.
 * One shared text watcher recalculates the allowed maximum through updateMaxData on every edit,
 * clamps the edited field and shows a toast when it clamps, and enables confirm only while both
 * fields hold text. Confirm returns both values as string extras with RESULT_OK, while cancel
 * finishes without setting a result.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvUtil;

public class SplitCellActivity extends BaseActivity implements View.OnClickListener, EvBaseE.EV_ACTIONBAR_EVENT
{
	/**
	 * Starting values written into the rows and columns fields before the watcher is attached, so
	 * they are never checked against the limit.
	 */
	private int def_Raws = 1;
	private int def_Cols = 2;
	private EvInterface mEvInterface = null;
	private int mViewAngle;
	/**
	 * Number of cells the split applies to; updateMaxData divides the 50-cell budget by it.
	 */
	private int mSelectedCellCount = 1;

	private static final int MAX_CELLSIZE = 7;
	private static final int MIN_CELLSIZE = 1;
	private static final int SPLIT_MAX_CELL = 50;
	/**
	 * Upper bound for the field being edited, recomputed by updateMaxData before each check and
	 * shown in the warning toast.
	 */
	private int mMaxData = SPLIT_MAX_CELL;

	private EditText mEdit_Rows;
	private EditText mEdit_Cols;

	private Toast		m_ToastMsg = null;

	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;

	private Button button0;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button_del;

	View.OnClickListener mActionBarButtonListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0)
		{
			actionTitleBarButtonClick();
		}
	};

	/**
	 * Finishing without setResult leaves the caller with the default canceled result.
	 */
	View.OnClickListener mDialogCloseListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0)
		{
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.split_cell);
		setTitle(CMR.string.dm_split);

		mEvInterface  = EvInterface.getInterface();
		// Read before initLayer so the count is in place when the watcher first runs.
		mSelectedCellCount = mEvInterface.IGetApplyCellCount();
		initLayer();

	}

	private void initLayer()
	{
		mEdit_Cols = (EditText)findViewById(CMR.id.split_cell_columns_edittext);
		// Consumes the touch so the default EditText handling does not run; it only focuses the
		// field and puts the caret at the touched character, and that focus decides which field
		// the keypad writes to.
		mEdit_Cols.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.requestFocus();
				int pointIndex = EvUtil.getTextIndex((EditText)v,event, SplitCellActivity.this);
				((EditText)v).setSelection(pointIndex);
				return true;
			}
		});
		// Set before addTextChangedListener, so this default does not pass through splitWatcher.
		mEdit_Cols.setText(String.format("%d", def_Cols));
		mEdit_Cols.addTextChangedListener(splitWatcher);
		mEdit_Rows = (EditText)findViewById(CMR.id.split_cell_rows_edittext);
		mEdit_Rows.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.requestFocus();
				int pointIndex = EvUtil.getTextIndex((EditText)v,event, SplitCellActivity.this);
				((EditText)v).setSelection(pointIndex);
				return true;
			}
		});
		mEdit_Rows.setText(String.format("%d", def_Raws));
		mEdit_Rows.addTextChangedListener(splitWatcher);

		mBtnConfirm = (Button)findViewById(CMR.id.btn_confirm);
		mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);
		mBtnConfirm.setOnClickListener(mActionBarButtonListener);
		mBtnCancel.setOnClickListener(mDialogCloseListener);

		// Both fields were just filled, so this normally enables confirm; the watcher keeps it in
		// step afterwards.
		if( mEdit_Cols.getText().toString().length() == 0 || mEdit_Rows.getText().toString().length() == 0)
		{
			mBtnConfirm.setEnabled(false);
		}
		else
			mBtnConfirm.setEnabled(true);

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

		// The digit keys and the delete key share one listener that branches on the view id.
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

		button0.setOnClickListener(mClickListener);
		button_del.setOnClickListener(mClickListener);
	}

	/**
	 * A digit key replaces the whole content of the focused field with that one digit rather than
	 * appending, so keypad values are single digits. Delete drops the last character. Whenever the
	 * columns field is not focused, the rows field is the target.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener()
	{
		String cols = null;
		String rows = null;

		@Override
		public void onClick(View view)
		{

			cols = mEdit_Cols.getText().toString();
			rows = mEdit_Rows.getText().toString();

			if( view.getId() == CMR.id.key0)
			{
				if ( mEdit_Cols.isFocused() )
					cols = "0";
				else
					rows = "0";
			}
			else if (view.getId() == CMR.id.key1 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "1";
				else
					rows = "1";
			}
			else if (view.getId() == CMR.id.key2 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "2";
				else
					rows = "2";
			}
			else if (view.getId() == CMR.id.key3 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "3";
				else
					rows = "3";
			}
			else if (view.getId() == CMR.id.key4 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "4";
				else
					rows = "4";
			}
			else if (view.getId() == CMR.id.key5 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "5";
				else
					rows = "5";
			}
			else if (view.getId() == CMR.id.key6 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "6";
				else
					rows = "6";
			}
			else if (view.getId() == CMR.id.key7 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "7";
				else
					rows = "7";
			}
			else if (view.getId() == CMR.id.key8 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "8";
				else
					rows = "8";
			}
			else if (view.getId() == CMR.id.key9 )
			{
				if ( mEdit_Cols.isFocused() )
					cols = "9";
				else
					rows = "9";
			}
			else if (view.getId() == CMR.id.button_del)
			{
				if (mEdit_Cols.isFocused())
				{
					if (mEdit_Cols.length() >= 1)
					{
						// An empty field is skipped by the length check; deleting the only digit
						// leaves the field empty, which disables confirm through the watcher.
						cols = cols.substring(0, cols.length() - 1);
					}
				}
				else
				{
					if (rows.length() >= 1)
					{
						rows = rows.substring(0, rows.length() - 1);
					}
				}
			}

			// Both fields are rewritten even if only one changed, and each setText fires
			// splitWatcher; the caret is moved to the end because setText resets it.
			mEdit_Cols.setText(cols);
			mEdit_Cols.setSelection(mEdit_Cols.getText().toString().length());

			mEdit_Rows.setText(rows);
			mEdit_Rows.setSelection(mEdit_Rows.getText().toString().length());
		}
	};

	/**
	 * Attached to both fields; afterTextChanged tells them apart by comparing the Editable's
	 * identity with each field's text.
	 */
	TextWatcher splitWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// The bound is recomputed first so the clamp below uses the limit for the current
			// values.
			updateMaxData();

			if( s.length() != 0 )
			{
				// Only the field that currently receives input is clamped; the other field's
				// setText from the keypad handler passes unchecked.
				if(mEdit_Cols.isInputMethodTarget() && s == mEdit_Cols.getText())
				{
					int nColumnData = Integer.parseInt(s.toString());
					if(nColumnData <= 0 || nColumnData > mMaxData)
					{
						// Clamps into 1..mMaxData, so 0 becomes 1 and, with a bound of 6, 9
						// becomes 6. The setText re-enters this watcher with the clamped value.
						nColumnData = Math.max(nColumnData, 1);
						nColumnData = Math.min(nColumnData, mMaxData);
						mEdit_Cols.setText(String.format("%d", nColumnData ));
						mEdit_Cols.setSelection(mEdit_Cols.length());

						warning();
					}
				}

				if(mEdit_Rows.isInputMethodTarget() && s == mEdit_Rows.getText())
				{
					int nRowData = Integer.parseInt(s.toString());
					if(nRowData <= 0 || nRowData > mMaxData)
					{
						nRowData = Math.max(nRowData, 1);
						nRowData = Math.min(nRowData, mMaxData);
						mEdit_Rows.setText(String.format("%d", nRowData ));
						mEdit_Rows.setSelection(mEdit_Rows.length());

						warning();
					}
				}
			}
			// Emptiness is the only condition here; the values were range-checked above.
			if( mEdit_Cols.getText().toString().length() != 0 && mEdit_Rows.getText().toString().length() != 0 )
				mBtnConfirm.setEnabled(true);
			else
				mBtnConfirm.setEnabled(false);
		}
	};
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onLocaleChange( int nLocale )
	{
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onClick(View arg0)
	{

	}

	/**
	 * Sends the values back as strings under "rows" and "cols", with an empty field sent as "0".
	 */
	public void actionTitleBarButtonClick()
	{
		Intent intent = new Intent();
		String rowString =  mEdit_Rows.getText().toString();
		String colString =  mEdit_Cols.getText().toString();
		if(rowString.length() == 0)
			rowString = "0";

		if(colString.length() == 0)
			colString = "0";

		intent.putExtra("rows", rowString);
		intent.putExtra("cols", colString);

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Works out the largest value allowed in the edited field, so that selected cells times rows
	 * times columns stays within 50, capped at 7. Example: with 2 selected cells, rows focused at
	 * 3 and columns at 4, the bound starts at 50/2 = 25. The divisor 3*4/3 = 4 is the other
	 * field's value, 25/4 = 6 and min(6, 7) = 6, giving 2*6*4 = 48 cells. If either field is empty
	 * the bound stays at 50 divided by the count, without the cap of 7. A count below 1 leaves the
	 * previous bound in place.
	 */
	private void updateMaxData()
	{
		if (mSelectedCellCount >= 1)
		{
			  // 행 * 열
	          int nRowData,nColumnData;

	          mMaxData = SPLIT_MAX_CELL/mSelectedCellCount;

	          // More than 50 selected cells would give a bound of 0, so it is raised to 1.
	          if( mSelectedCellCount > SPLIT_MAX_CELL)
	  		  {
				  mMaxData = 1;
	  		  }
	          else
	          {
	        	  if( mEdit_Cols.getText().toString().length() != 0 && mEdit_Rows.getText().toString().length() != 0 )
	        	  {

		        	  nRowData 		= Integer.parseInt(mEdit_Rows.getText().toString());		// 행
		        	  nColumnData	= Integer.parseInt(mEdit_Cols.getText().toString());	// 열

		        	 int nFocusData;
		        	  // Rows counts as the edited field when it is the input method target;
		        	  // otherwise columns is assumed.
		        	  if (mEdit_Rows.isInputMethodTarget())
					  {
		        		  nFocusData = nRowData;
		        	  }
		        	  else//col
		        	  {
		        		  nFocusData = nColumnData;
		        	  }
		        	  int nTemp = nRowData * nColumnData;
		        	  // Zeros are turned into 1 so the divisor below is always at least 1.
		        	  if (nTemp==0)
		        	  {
		        		  if (nRowData == 0)
		        			  nRowData = 1;
		        		  if (nColumnData == 0)
		        			  nColumnData =1;
		        	  }
		       		if (nFocusData==0)
		        	  {
		       			 nFocusData = 1;
		        	  }

		             // limit the edited field by the value of the other field
		             mMaxData /= nRowData * nColumnData / nFocusData;

		             mMaxData = Math.min(mMaxData, MAX_CELLSIZE);

	        	  }
	          }

		}

	}
	/**
	 * The message format receives the minimum 1 and then the current bound.
	 */
	private void warning()
	{

		String strMsg = getResources().getString(CMR.string.dm_value_field_err);
		if (strMsg != null)
			onToastMessage(String.format(strMsg, MIN_CELLSIZE, mMaxData));
	}

	/**
	 * One Toast is reused, so quick repeated warnings replace its text instead of queuing new
	 * toasts.
	 */
	private void onToastMessage(String strMsg)
	{
		if (m_ToastMsg == null)
			m_ToastMsg = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
		else
			m_ToastMsg.setText(strMsg);

		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
		m_ToastMsg.show();

	}

}
