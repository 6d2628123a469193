/*
 * Shows a chart's series names, item names and values as an editable grid of cells and hands the
 * edited values back to the caller as string arrays. onCreate builds the header row and a 20-by-20
 * grid, then initData fills it from the chart the engine returns. Tapping a cell copies its text
 * into one shared input field; the field's text goes back into the selected cell on the OK button,
 * the IME done action, or when a different cell is tapped while the field's text differs. Cells
 * are reached only through numeric ids, with series names in grid row 1, item names in column 1,
 * and data from row 2, column 2 on. The done button trims empty trailing data rows and columns and
 * sets a result only once some cell has been committed.
 */
package com.privenex.polarisoffice4.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class ChartDataActivity extends PLActivity {
	
	/**
	 * The single editor whose text is written into the selected cell.
	 */
	EditText mTextInputField	= null;
	/**
	 * Despite its name, this holds the currently selected cell, which receives the next commit;
	 * initRowColumn starts it at the first series-name cell.
	 */
	TextView mPrevSelected	= null;
	TextView mCellInfoTitle = null;
	ImageButton mButtonOk 	= null;
	Button mActivityDoneBtn		= null;
	TextView mTvDataSheetTitle	= null;
	ScrollView2 mScrollView		= null;
	
	/**
	 * Number of items (data rows) to return; starts at the chart's count and only grows on commit
	 * until examineChartData trims it.
	 */
	int mRowCnt = -1;
	/**
	 * Number of series (data columns), kept the same way as mRowCnt.
	 */
	int mColCnt = -1;
	
	// cell view ids are nBaseID + row * 100 + col
	final int nBaseID = 10000;
	/**
	 * Column letters: grid column c is labelled by the character at index c-1.
	 */
	final String mStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	boolean mbPPTChart = true;
	
	EV.BWP_CHART mBwpChart	= null;

	/**
	 * Set by the first commit; while false, the done button closes the screen without a result.
	 */
	boolean mbFix = false;
	
	@Override
	public void finish() {
		
		super.finish();
		mBwpChart = null;
		mScrollView = null;
	}

	protected void onPause() {
		super.onPause();
		// hide the soft keyboard when the activity is paused
		if( getWindow().getCurrentFocus() != null )
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);			
		}
	}
	
	/**
	 * Shrinks mColCnt and then mRowCnt so that the last data column and the last data row each
	 * hold at least one non-empty cell. Only data cells are checked, not names. Example: 3 series
	 * by 4 items with column 3 empty gives 2 series, and the row pass then checks only those 2
	 * columns.
	 */
	private void examineChartData() {
		
		int nCol = mColCnt;
		int nRow = mRowCnt;
		
		// Carries over between passes: if every column is empty, nCol reaches 0 with this still
		// true, the row loop's inner loop never runs, and so nRow also drops to 0.
		boolean bAllEmpty = false;
		for( int i = nCol - 1; i >= 0; i-- ) {
			
			for( int j = nRow - 1; j >= 0; j-- ) {
					
				// Data cell for series i and item j: grid row j+2, column i+2.
				int nID = (j+2) * 100 + nBaseID + 2 + i;
				TextView v = (TextView) findViewById(nID);
				
				if( v.getText().toString().length() != 0 ) {
					
					bAllEmpty = false;
					break;
				}
				else {
										
					bAllEmpty = true;
				}
			}
			
			if( bAllEmpty )
				nCol--;
			else
				break;
		}
		
		for( int i = nRow - 1; i >= 0; i-- ) {
			
			for( int j = nCol - 1; j >= 0; j-- ) {
					
				int nID = (i+2) * 100 + nBaseID + 2 + j;
				TextView v = (TextView) findViewById(nID);
				
				if( v.getText().toString().length() != 0 ) {
					
					bAllEmpty = false;
					break;
				}
				else {
					
					bAllEmpty = true;
				}
			}
			
			if( bAllEmpty )
				nRow--;
			else
				break;
		}
		
		mColCnt = nCol;
		mRowCnt = nRow;
	}
	
	/**
	 * Only returns data when a chart was loaded and a cell was committed; otherwise it finishes
	 * without calling setResult.
	 */
	private void ResultOk() {
		
		Intent intent = new Intent();
		
		if( mBwpChart == null ) {
			
			// DO NOTHING!
		}
		else if( mbFix ) {
			
			examineChartData();
			
			int nCol = mColCnt;
			int nRow = mRowCnt;
			String[] str;
			
			// Serial Name
			str = new String[nCol];
			// Blank series names become "col1", "col2" and so on, by 1-based position.
			for( int i = 0; i < nCol ; i++ ) {
				
				int nID = i + nBaseID + 102;
				TextView v = (TextView) findViewById(nID);
				if( v.getText().toString().length() == 0 ) {
					
					String s = "col" + Integer.toString(i+1);
					str[i] = s;
				}
				else {
					
					str[i] = v.getText().toString();
				}
			}
			intent.putExtra("Serial Name", str);
			
			// Item Name
			str = new String[nRow];
			// Blank item names become "item1", "item2" and so on.
			for( int i = 0; i < nRow ; i++ ) {
				
				int nID = (i + 2) * 100 + nBaseID + 1;
				TextView v = (TextView) findViewById(nID);
				if( v.getText().toString().length() == 0 ) {
					
					String s = "item" + Integer.toString(i+1);
					str[i] = s;
				}
				else {
					
					str[i] = v.getText().toString();
				}
			}
			intent.putExtra("Item Name", str);
			
			// Serial Data
			str = new String[nCol*nRow];
			int nIndex = 0;
			for( int i = 0; i < nCol ; i++ ) {
				
				for( int j = 0; j < nRow; j++ ) {
					
					int nID = (j + 2) * 100 + nBaseID + 2 + i;
					TextView v = (TextView) findViewById(nID);
					if( v.getText().toString().length() == 0 ) {
						
						str[nIndex] = "0";
						nIndex++;
					}
					else {
						
						str[nIndex] = v.getText().toString();
						nIndex++;
					}
				}
			}
			
			intent.putExtra("Serial Data", str);
			setResult(Activity.RESULT_OK, intent);
		}
		
		finish();
	}
	
	OnClickListener ClickName = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// A tap on the input field itself only resets its text colour.
			if( v.getId() == mTextInputField.getId() ) {
				
				mTextInputField.setTextColor(Color.BLACK);
			}
			else {
				
				v.setSelected(true);

				if(mPrevSelected != null ) {
					
					int vID = v.getId();
					int lastID = mPrevSelected.getId();
					// Before moving, the old cell receives the field's text, but only if that text
					// differs from what the cell already shows.
					if( vID != lastID ) {
					
						mPrevSelected.setSelected(false);
						String strPrev = mPrevSelected.getText().toString();
						int nCompare = strPrev.compareTo(mTextInputField.getText().toString());						
						if( nCompare != 0 ) {
							
							inputBtnChartData();
						}
					}
				}
				
				mPrevSelected = (TextView)v;
				mTextInputField.setText(mPrevSelected.getText());
				// Selects all the text so typing replaces the cell content.
				mTextInputField.setSelection(0, mTextInputField.getText().length());
				
				int nID = mPrevSelected.getId() - nBaseID;
				
				int nRow = nID/100;
				int nCol = nID % 100;
				
				// Builds the cell label, e.g. id 10203 gives row 2, column 3, and so " (C2)".
				String str = " (" + mStr.substring(nCol-1, nCol);
				str += Integer.toString(nRow);
				str += ")";
				mCellInfoTitle.setText(str);
				
				mScrollView.mSelectedView = mPrevSelected;
				
				CMLog.d("Polarisoffice4", "ChartDataActivity v.getID = " + v.getId());
				// Ids from 10102 up are the series-name cells in row 1 and get a text keypad.
				if( v.getId() >= 10102 && v.getId() <= 10120 ) {
					
					mTextInputField.setInputType( InputType.TYPE_CLASS_TEXT);					
				}
				else {
					
					// names get a text keypad, data cells a number keypad
					if( v.getId()%100 == 1 ) { //Item Name
						mTextInputField.setInputType( InputType.TYPE_CLASS_TEXT);
					}
					else { //Item Data
						mTextInputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
					}
				}
			}
		}
	};
	
	/**
	 * Commits the field's text to the selected cell and widens the counts to include it. Example:
	 * cell id 10504 is row 5, column 4, so mRowCnt becomes at least 4 and mColCnt at least 3; name
	 * cells in row 1 or column 1 give 0 and never widen a count.
	 */
	private void inputBtnChartData() {
		
		if( mPrevSelected != null ) {
							
			mPrevSelected.setText(mTextInputField.getText());
			mPrevSelected.setGravity(Gravity.LEFT);
			mPrevSelected.setGravity(Gravity.CENTER);
			
			CMLog.d("Polarisoffice4", "mPrevSelected.getWidth() = " + mPrevSelected.getWidth());
			CMLog.d("Polarisoffice4", "mPrevSelected.getHeight() = " + mPrevSelected.getHeight());
			
			int nID = mPrevSelected.getId() - nBaseID;
			int nRow = nID/100;
			int nCol = nID%100;
		
			if(mRowCnt < nRow - 1)
				mRowCnt = nRow - 1;

			if(mColCnt < nCol - 1)
				mColCnt = nCol - 1;
			
			mbFix = true;
		}
	}
	
	OnClickListener ClickBtn = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if( v.getId() == CMR.id.btnOk) {
				
				inputBtnChartData();
			}
			else if( v.getId() == CMR.id.activie_done_button) {
				
				ResultOk();
			}
		}
	};
	
	/**
	 * Converts density-independent pixels to pixels, truncating, e.g. 74 dip at density 2.0 gives
	 * 148.
	 */
	private int dipToInt(float number) {
		
		int num = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, getResources().getDisplayMetrics());
		return num;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
    	setContentView(CMR.layout.chart_data);
    	
    	mTvDataSheetTitle = (TextView) findViewById(CMR.id.data_sheet_title);
    	mScrollView = (ScrollView2) findViewById(CMR.id.scrollChartView);
	    mTextInputField = (EditText)findViewById(CMR.id.editText1);
	    
	    mButtonOk   = (ImageButton) findViewById(CMR.id.btnOk);
	    mCellInfoTitle = (TextView) findViewById(CMR.id.data_sheet_cellinfo);
	    
	    mButtonOk.setOnClickListener(ClickBtn);
	    
	    mActivityDoneBtn= (Button)findViewById(CMR.id.activie_done_button);
	    mActivityDoneBtn.setOnClickListener(ClickBtn);
	    
	    mTextInputField.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				boolean ret = false;
				
				if( actionId == EditorInfo.IME_ACTION_DONE) {
					
					inputBtnChartData();
					ret= true;
				}
				
				return ret;
			}
		});
	    
	    Intent nIntent = getIntent();
	    // Read from the launching intent, defaulting to true when absent.
	    mbPPTChart = nIntent.getBooleanExtra("PPT_CHART", true);
		
	    TableLayout tl = (TableLayout)findViewById(CMR.id.TableGrid);
	    
	    // Order matters: initRowColumn creates the cell ids and the first selection that initData
	    // writes into and copies from.
	    initHeader( tl );	    
	    initRowColumn( tl );
	    initData();
	    
	    // Text keypad to match the first selected cell, which holds a series name.
	    mTextInputField.setInputType( InputType.TYPE_CLASS_TEXT);
	    
	    // Focus goes to the cell label rather than the input field at start.
	    mCellInfoTitle.requestFocus();
	    mTextInputField.addTextChangedListener(new AlertTextWatcher());
	    mTextInputField.setOnClickListener(ClickName);
	}
	
	/**
	 * Any edit in the input field resets its text colour to black.
	 */
	private class AlertTextWatcher implements TextWatcher
	{

		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(
				CharSequence s,
				int start,
				int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(
				CharSequence s,
				int start,
				int before,
				int count) {
			
			mTextInputField.setTextColor(Color.BLACK);
		}
		
	}

	@SuppressWarnings("deprecation")
	private void initHeader(TableLayout aTl) {
	    
	    TableRow tr = new TableRow(this);
		
	    for( int i = 0; i < 20; i++ ) {
	    	
	    	TextView txtView = new TextView(this);
	    	txtView.setWidth( dipToInt(74.0f) );
	    	if( i != 0 )
	    		txtView.setText(mStr.toCharArray(), i-1, 1);
	    	else
	    		txtView.setWidth( dipToInt(24) );
	    	txtView.setGravity(Gravity.CENTER);
	    	
	    	TableRow.LayoutParams txtParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			txtParam.setMargins(0, 0, 0, 0);
			
			txtView.setLayoutParams(txtParam);
	    	
	    	txtView.setBackgroundResource(CMR.drawable.sheet_base_column_bar_bg);
	    	txtView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9);
	    	txtView.setTextColor(0xff797979);
	    	txtView.setShadowLayer(0.2f, 0f, getResources().getInteger(CMR.integer.po_shadow_dy_chart_data_activity), getResources().getColor(CMR.color.po_chart_data_activity_shadow_color));
			
	    	tr.addView(txtView);
	    }
	    aTl.addView(tr, new TableLayout.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
}

	@SuppressWarnings("deprecation")
	private void initRowColumn(TableLayout aTl) {
		
		TextView txtView1 = null;
		
	    for( int i = 0; i < 20; i++ ) {
	    	
	    	TableRow tr = new TableRow(this);
	    	tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
	    	tr.setBackgroundColor(0xffd7d7d7);

	    	for( int j = 0; j < 20; j++ ) {
	    		
	    		int nID = (i+1) * 100 + nBaseID + j;
	    		
	    		txtView1 = new TextView(this);
	    		txtView1.setId(nID);
	    		txtView1.setGravity(Gravity.CENTER);
	    		
	    		TableRow.LayoutParams txtParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
				txtParam.setMargins(0, 0, 1, 1);
				
				txtView1.setLayoutParams(txtParam);
	    			    		
	    		if( j == 0 ) {
	    			
	    			txtView1.setTextColor(0xff797979);
	    			txtView1.setText(Integer.toString(i+1));
	    			txtView1.setWidth(dipToInt(23.33f));
	    			txtView1.setBackgroundColor(0xffebeff5);
	    			txtView1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9);
	    			txtView1.setShadowLayer(0.2f, 0f, getResources().getInteger(CMR.integer.po_shadow_dy_chart_data_activity), getResources().getColor(CMR.color.po_chart_data_activity_shadow_color));
	    		}
	    		else {
	    			
	    			txtView1.setBackgroundResource(CMR.drawable.chart_textview_selector);
	 				txtView1.setOnClickListener(ClickName);
					
					txtView1.setWidth(dipToInt(73.33f));
					txtView1.setFocusable(true);
					txtView1.setClickable(true);
					txtView1.setTextColor(0xff202020);
					txtView1.setTextSize(TypedValue.COMPLEX_UNIT_PT, 9);
	    		}
	    		txtView1.setSingleLine(true);
	    		txtView1.setHeight(dipToInt(39.33f));
	    		tr.addView(txtView1);
	    	}
	    	aTl.addView(tr, new TableLayout.LayoutParams( TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT) );
	    }
	    
	    // The corner cell at row 1, column 1 is neither a name nor a value, so it is disabled.
	    txtView1 = (TextView) findViewById(nBaseID+101);
	    txtView1.setEnabled(false);
	    mPrevSelected = (TextView) findViewById(nBaseID+102);
	    mPrevSelected.setSelected(true);
	}
	
	private void initData() {
		
		// Series names are filled up to the array's length, while item names and values use
		// nItemCnt and nSerialCnt.
		mBwpChart = EvInterface.getInterface().IGetBwpChart();
		
		for( int i = 0; i < mBwpChart.strSerialName.length; i++ ) {
			
			int nID = i + nBaseID + 102;
			TextView v = (TextView) findViewById(nID);
			v.setText(mBwpChart.strSerialName[i]);
		}
		
		for( int i = 0; i < mBwpChart.nItemCnt; i++ ) {
			
			int nID = (i + 2) * 100 + nBaseID + 1;
			TextView v = (TextView) findViewById(nID);
			v.setText(mBwpChart.strItemName[i]);
		}
		
		mRowCnt = mBwpChart.nItemCnt;
		mColCnt = mBwpChart.nSerialCnt;
		
		int nIndex = 0;
		for( int i = 0; i < mBwpChart.nSerialCnt ; i++ ) {
			
			for( int j = 0; j < mBwpChart.nItemCnt; j++ ) {
				
				int nID = (j + 2) * 100 + nBaseID + 2 + i;
				TextView v = (TextView) findViewById(nID);
				v.setText(mBwpChart.serialData[nIndex]);
				nIndex++;
			}
		}
		
		// Shows the initially selected cell's text in the field, all of it selected.
		mTextInputField.setText(mPrevSelected.getText());
		mTextInputField.setSelection(0, mTextInputField.getText().length());
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		
		// Sets these two texts again from resources after a configuration change.
		mTvDataSheetTitle.setText(CMR.string.dm_data_sheet);
		mActivityDoneBtn.setText(CMR.string.cm_btn_done);
		
		super.onConfigurationChanged(newConfig);
	}
}
