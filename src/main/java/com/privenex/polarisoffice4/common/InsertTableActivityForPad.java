/*
 * A dialog-sized activity that lets the user pick a table's column count, row count and one of six
 * styles, then returns them in the result Intent. One layout holds two layers: a table layer with
 * column and row wheels and a preview view, and a style layer with six style buttons; mIsStyle
 * picks which layer is shown. Row and column values arrive from touches on the preview, from wheel
 * handler messages and from onActivityResult, and each path updates m_nCol or m_nRow and redraws
 * the preview. initLayer must run after every setContentView so that the view fields point at the
 * current hierarchy. Confirm returns RESULT_OK with the wheel values and the style, and back on
 * the table layer returns RESULT_CANCELED.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseE;

import java.util.ArrayList;

public class InsertTableActivityForPad extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_WHEEL_BUTTON_TYPE {



	
	/**
	 * Upper bounds passed to the column and row wheels in initLayer; MIN_COLS_ROWS is the shared
	 * lower bound.
	 */
	private static final int MAX_ROWS = 30;
	private static final int MAX_COLS = 20;
	private static final int MIN_COLS_ROWS = 1;
	private static final int SPIN_TYPE_COLS = 1;
	private static final int SPIN_TYPE_ROWS = 2;
	
	
	
	private LinearLayout mTableLayer;
	
	private LinearLayout mStyleLayer;

	private int m_nRow = 2;
	private int m_nCol = 2;
	InsertTableDrawView m_DrawView;
	/**
	 * One listener instance, attached to the preview each time initLayer runs.
	 */
	TouchListenerClass TocuchListener = new TouchListenerClass();	
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	private LinearLayout mButtonLayout = null;
	
	private ImageView mStyleView;

	/**
	 * Style number from 1 to 6; selectStyle reads style[m_nStyle - 1], so a value outside that
	 * range throws.
	 */
	private int m_nStyle;
	private WheelButton mColSpin;
	private WheelButton mRowSpin;
	

	private ArrayList<ImageButton> StyleButtonList;
	
	

	/**
	 * Images for the style-open button in style order, indexed by m_nStyle minus one.
	 */
	private final int[] style = {	CMR.drawable.ico_insert_table_style_01_selector,
									CMR.drawable.ico_insert_table_style_02_selector,
									CMR.drawable.ico_insert_table_style_03_selector,
									CMR.drawable.ico_insert_table_style_04_selector,
									CMR.drawable.ico_insert_table_style_05_selector,
									CMR.drawable.ico_insert_table_style_06_selector  };
	private ImageButton mGoStyle;
	
	/**
	 * True while the style layer replaces the table layer; it is saved across recreation and
	 * initLayer reads it to choose the visible layer.
	 */
	private boolean mIsStyle = false;
	

	
	
	private boolean mIsModifiedStyle = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView( CMR.layout.insert_table_pad );
		// initLayer looks up views from the layout that was just set, so it must come after
		// setContentView.
		initLayer();
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
		Toast toast = Toast.makeText( this, CMR.string.dm_msg_insert_table, Toast.LENGTH_SHORT );
		toast.show();
	}

	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		// Saves the wheels' current values rather than the fields, so the restored counts match
		// what the wheels showed.
		outState.putBoolean( "mIsStyle", mIsStyle );
		outState.putInt( "m_nCol", mColSpin.getIntData() );
		outState.putInt( "m_nRow", mRowSpin.getIntData() );
		outState.putInt( "m_nStyle" , m_nStyle);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
		
		// This runs after onCreate, so the views bound in initLayer already exist and are
		// re-synced to the restored values below.
		mIsStyle = savedInstanceState.getBoolean( "mIsStyle" );
		m_nCol = savedInstanceState.getInt( "m_nCol" );
		m_nRow = savedInstanceState.getInt( "m_nRow" );		
		m_nStyle = savedInstanceState.getInt( "m_nStyle");	

		mColSpin.setSelectionDirect( m_nCol );
		mRowSpin.setSelectionDirect( m_nRow );
		m_DrawView.setRowCol( m_nRow, m_nCol );
		m_DrawView.invalidate();
		
		this.selectStyle();
		
		if( mIsStyle )
		{
			mButtonLayout.setVisibility( View.GONE );
			this.setTitle( CMR.string.dm_change_style );
			mTableLayer.setVisibility( View.GONE );
			mStyleLayer.setVisibility( View.VISIBLE );
		}
		else
		{
			mButtonLayout.setVisibility( View.VISIBLE );
			this.setTitle( CMR.string.dm_table_insert );
			mStyleLayer.setVisibility( View.GONE );
			mTableLayer.setVisibility( View.VISIBLE );
			spinUpdate();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Re-applies the dialog dimensions each time the activity returns to the foreground;
		// initLayer sets the same size.
		getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.insert_table_dialog_width),
								  getResources().getDimensionPixelSize(CMR.dimen.insert_table_dialog_height));

	}

	private void onShowFieldValueError(int nMin, int nMax) {
		

		String formattedString = null;
		if( null != formattedString )
		{
			Toast toastMsg = Toast.makeText(this ,String.format(formattedString, nMin, nMax ), Toast.LENGTH_SHORT);
			toastMsg.setGravity(Gravity.CENTER, 0, 0);
			toastMsg.show();
		}
	}	

	@Override
	public void onBackPressed() {

		// Back on the style layer returns to the table layer and keeps the activity open; only
		// back on the table layer closes it.
		if(mStyleLayer.getVisibility()==View.VISIBLE)
		{
			mButtonLayout.setVisibility( View.VISIBLE );
			this.setTitle( CMR.string.dm_table_insert );
			mStyleLayer.setVisibility( View.GONE );
			mTableLayer.setVisibility( View.VISIBLE );
			spinUpdate();
			mIsStyle = false;
		}
		else
		{
			// Cancels with zero row and column extras so the caller gets no table size.
			Intent intent = new Intent();
			intent.putExtra("id_inserttable_row", 0);
			intent.putExtra("id_inserttable_col", 0);
			setResult(RESULT_CANCELED, intent);
			
			super.onBackPressed();
		}
	}
	
	@Override
	public void onLocaleChange(int nLocale) 
	{
	}
	
	

	@Override
	public void onChangeScreen(int nType) 
	{
		// Re-inflates for the new screen and rebinds every view, because the old references point
		// into the discarded hierarchy.
		setContentView(CMR.layout.insert_table_pad);
		initLayer();
		super.onChangeScreen(nType);
	}
	


	
	public void onStyleClick( View v )
	{
		// Maps the pressed button to a style from 1 to 6, and an unknown id leaves m_nStyle
		// unchanged; the table layer is then shown again.
		if(v.getId() == CMR.id.btn_style1)
			m_nStyle = 1;
		else if(v.getId() == CMR.id.btn_style2)
			m_nStyle = 2;
		else if(v.getId() == CMR.id.btn_style3)
			m_nStyle = 3;
		else if(v.getId() == CMR.id.btn_style4)
			m_nStyle = 4;
		else if(v.getId() == CMR.id.btn_style5)
			m_nStyle = 5;
		else if(v.getId() == CMR.id.btn_style6)
			m_nStyle = 6;
		
		mTableLayer.setVisibility( View.VISIBLE );
		mTableLayer.requestFocus();
		spinUpdate();
		mStyleLayer.setVisibility( View.GONE );
		mIsStyle = false;
		
		mButtonLayout.setVisibility( View.VISIBLE );
		this.setTitle( CMR.string.dm_table_insert );
		selectStyle();
		
	}
	
	
	public void onOpenStyle( View v )
	{
		//스타일 변경 버튼을 구현하면 
		if(v.getId() == CMR.id.Insert_Style_Btn)
		{
			
			// Setting the flag before reloading the layout makes initLayer show the style layer.
			mIsStyle = true;
			setContentView(CMR.layout.insert_table_pad);
			initLayer();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) 
		{

			// Type 0 updates columns and 1 updates rows, and any other type is ignored; these
			// match the last argument each wheel gets from initLayout.
			int wheel_type = data.getIntExtra("key_wheel_type", 0);
			int wheel_value = data.getIntExtra("key_value", 0);
			CMLog.d("#####", "TABLE>onActivityResult: wheel_type: " + wheel_type + "wheel_value: " + wheel_value);
			switch(wheel_type) 
			{
				case 0:
				{
					m_nCol = wheel_value;
					mColSpin.setSelectionDirect( wheel_value );
					m_DrawView.setRowCol( m_nRow, m_nCol );
					m_DrawView.invalidate();
					break;
				}
				case 1:
				{
					m_nRow = wheel_value;
					mRowSpin.setSelectionDirect( wheel_value );
					m_DrawView.setRowCol( m_nRow, m_nCol );
					m_DrawView.invalidate();
					break;
				}
			}
		}
	}
	
	public void actionTitleBarButtonClick() 
	{
		Intent intent = new Intent();
		// Row and column are read from the wheels, not from the fields.
		intent.putExtra("id_inserttable_row", mRowSpin.getIntData());
		intent.putExtra("id_inserttable_col", mColSpin.getIntData());
		intent.putExtra("id_inserttable_style", m_nStyle);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	public void selectStyle()
	{
		// For example, m_nStyle 3 shows style[2], the third image; the loop then clears the
		// pressed state of each style button.
		mGoStyle.setImageResource( style[ m_nStyle - 1 ] );

		
		for(int i = 0; i < StyleButtonList.size(); i++)
			StyleButtonList.get(i).setPressed(false);
	}
	
	private void spinUpdate() 
	{
		// Posting defers the sync to the UI thread's queue instead of running it within the
		// current call; it copies m_nCol and m_nRow into both wheels and redraws the preview.
		mTableLayer.post( new Runnable() 
		{
			public void run()
			{
				mColSpin.setSelectionDirect( m_nCol );
				mRowSpin.setSelectionDirect( m_nRow );
				m_DrawView.setRowCol( m_nRow, m_nCol );
				m_DrawView.invalidate();
			}
		});
	}
	
	private void initLayer() 
	{
		
		// Each view is looked up again here, so this must follow every setContentView.
		mTableLayer = (LinearLayout) findViewById( CMR.id.inserttable_layer );	
		mStyleLayer = (LinearLayout) findViewById( CMR.id.changestyle_layer);
		mButtonLayout = (LinearLayout)findViewById(CMR.id.button_layout);
		mBtnConfirm = (Button) findViewById( CMR.id.btn_confirm );
		mBtnCancel = (Button) findViewById( CMR.id.btn_cancel );
		mBtnConfirm.setOnClickListener( mActionBarButtonListener );
		mBtnCancel.setOnClickListener( mDialogCloseListener );
		
		getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.insert_table_dialog_width),
				  getResources().getDimensionPixelSize(CMR.dimen.insert_table_dialog_height));

		mGoStyle = ( ImageButton ) findViewById( CMR.id.Insert_Style_Btn );	
		m_DrawView = ( InsertTableDrawView )findViewById( CMR.id.InsertTable_Word_DrawView );
		mColSpin = (WheelButton)findViewById( CMR.id.InsertTable_Word_Cols );
		// The last argument is 0 for the column wheel and 1 for the row wheel, the same values
		// onActivityResult switches on.
		mColSpin.initLayout( this, 2, 0 );
		mRowSpin = (WheelButton)findViewById( CMR.id.InsertTable_Word_Rows );
		mRowSpin.initLayout( this, 2, 1 );		

		mColSpin.addIntData( MIN_COLS_ROWS, MAX_COLS, MAX_COLS+1, 1, 2, CMR.string.dm_enter_col );
		// Codes 1 and 2 tell mHandler which wheel changed.
		mColSpin.addHandler( mHandler, 1 );
		mRowSpin.addIntData( MIN_COLS_ROWS, MAX_ROWS, MAX_ROWS+1, 1, 2, CMR.string.dm_enter_row );
		mRowSpin.addHandler( mHandler, 2 );
		
		m_DrawView.setOnTouchListener( TocuchListener );
		
		// While mIsModifiedStyle is false, each call reloads the style from the launching intent's
		// "style_num" extra, defaulting to 1.
		if( mIsModifiedStyle == false )
			m_nStyle = getIntent().getIntExtra( "style_num" , 1 );
		
		
		//스타일 ArrayList 초기화
		StyleButtonList = new ArrayList<ImageButton>(6);

		//버튼에 대해 ArrayList에 추가
		ImageButton btn = (ImageButton)findViewById( CMR.id.btn_style1 ); StyleButtonList.add(btn);
		ImageButton btn1 = (ImageButton)findViewById( CMR.id.btn_style2 ); StyleButtonList.add(btn1);
		ImageButton btn2 = (ImageButton)findViewById( CMR.id.btn_style3 ); StyleButtonList.add(btn2);		
		ImageButton btn3 = (ImageButton)findViewById( CMR.id.btn_style4 ); StyleButtonList.add(btn3);
		ImageButton btn4 = (ImageButton)findViewById( CMR.id.btn_style5 ); StyleButtonList.add(btn4);
		ImageButton btn5 = (ImageButton)findViewById( CMR.id.btn_style6 ); StyleButtonList.add(btn5);
		
		// selectStyle needs StyleButtonList filled first, so it runs after the list is built.
		selectStyle();
		spinUpdate();
		if(mIsStyle)
		{
			mButtonLayout.setVisibility( View.GONE );
			this.setTitle( CMR.string.dm_change_style );
			mTableLayer.setVisibility( View.GONE );
			mStyleLayer.setVisibility( View.VISIBLE );
		}
		else
		{
			mButtonLayout.setVisibility( View.VISIBLE );
			this.setTitle( CMR.string.dm_table_insert );
			mStyleLayer.setVisibility( View.GONE );
			mTableLayer.setVisibility( View.VISIBLE );
			spinUpdate();
		}
	}

	// OnTouch method of mDrawView
	class TouchListenerClass implements View.OnTouchListener {
		
	    /**
	     * Splits the view into a 5 by 5 grid and maps the touch point to a cell; for example,
	     * width 500 gives one_w 100, so x = 250 gives column 3.
	     */
	    public boolean onTouch(View v, MotionEvent event) 
	    {
	        int action = event.getAction();
	        float x = event.getX();
	        float y = event.getY();
	        int width = v.getWidth();
	        int one_w = width / 5;
	        int height = v.getHeight();
	        int one_h = height / 5;
	        int row=1, col=1;
	        switch (action) 
	        {
	            case MotionEvent.ACTION_DOWN:
	            case MotionEvent.ACTION_MOVE:
	            case MotionEvent.ACTION_UP:
	                // Points on or past an edge change nothing, yet the event is still consumed so
	                // that the rest of the gesture keeps reaching this listener.
	                if (x>0 && x<width && y>0 && y<height) 
	                {
	                	col = (int)x/one_w + 1;
	                	row = (int)y/one_h + 1;
	                	m_nCol = col; 
	                	m_nRow = row;
	                	mRowSpin.setSelection(m_nRow);
	                	mColSpin.setSelection(m_nCol);
	                	m_DrawView.setRowCol( m_nRow, m_nCol );
	                	m_DrawView.invalidate();
	                }
	                return true;
	            default:
	                return false;
	        }
	    }
	}
	/**
	 * Wheel change messages: what 1 re-reads the column wheel and what 2 re-reads the row wheel,
	 * then the preview is redrawn; other codes do nothing.
	 */
	Handler mHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			if( msg.what == 1 )
			{
				m_nCol = mColSpin.getIntData();
				m_DrawView.setRowCol( m_nRow, m_nCol );
				m_DrawView.invalidate();
			}
			else if( msg.what == 2 )
			{
				m_nRow = mRowSpin.getIntData();
				m_DrawView.setRowCol( m_nRow, m_nCol );
				m_DrawView.invalidate();
			}
		}
	};
	View.OnClickListener mActionBarButtonListener = new View.OnClickListener() {
		@Override
		public void onClick( View v )
		{
			actionTitleBarButtonClick();
		}
	};

	/**
	 * finish without setResult leaves the activity's default canceled result.
	 */
	View.OnClickListener mDialogCloseListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View view )
		{
			finish();
		}
	};

	
}
