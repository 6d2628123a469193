/*
 * Lets the user pick a column count, a row count and one of six table styles, then returns them to
 * the caller in the result Intent. Two wheel buttons and touches on a preview grid both write
 * m_nCol and m_nRow, and each change is pushed to InsertTableDrawView and redrawn. A table layer
 * and a style layer take turns on screen, and mIsStyle records which one shows so restore and
 * layout rebuilds can bring it back. initLayer must run after every setContentView, because it
 * binds all the views from the layout just set. Confirming from the title bar returns RESULT_OK;
 * backing out of the table layer returns RESULT_CANCELED.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;

import java.util.ArrayList;

public class InsertTableActivity extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.EV_WHEEL_BUTTON_TYPE {

	/**
	 * Bounds handed to addIntData: columns run from 1 to 20 and rows from 1 to 30.
	 */
	private static final int	MIN_COLS_ROWS = 1;
	private static final int	MAX_COLS	= 20;
	private static final int	MAX_ROWS	= 30;

	/**
	 * Codes passed to addHandler, so each wheel's message reaches mHandler with msg.what telling
	 * which wheel changed.
	 */
	private static final int	SPIN_TYPE_COLS     	= 1;
	private static final int	SPIN_TYPE_ROWS     	= 2;
	
	// 사용자가 설정한 행,열,스타일번호를 저장
	private int	m_nCol = 2;
	private int	m_nRow = 2;
	/**
	 * One-based style number; onStyleClick sets 1 to 6, and selectStyle reads style[m_nStyle-1],
	 * so style 1 uses element 0.
	 */
	private int	m_nStyle;
	
	// Table 탭과 Style 탭의 Layer
	private LinearLayout mTableLayer;
	private LinearLayout mStyleLayer;
	
	
	private	WheelButton	mColSpin;
	private	WheelButton	mRowSpin;
	
	private ImageButton		mGoStyle;
	private ImageView		mStyleView;
	/**
	 * The six style buttons in btn_style1 to btn_style6 order, rebuilt on every initLayer call.
	 */
	private ArrayList<ImageButton> StyleButtonList;
	
	InsertTableDrawView m_DrawView;
	TouchListenerClass TocuchListener = new TouchListenerClass();
	
	/**
	 * Icons shown on mGoStyle for the current style, indexed by m_nStyle minus one.
	 */
	private final int[] style = new int[]{
			CMR.drawable.ico_insert_table_style_01_selector,
			CMR.drawable.ico_insert_table_style_02_selector,
			CMR.drawable.ico_insert_table_style_03_selector,
			CMR.drawable.ico_insert_table_style_04_selector,
			CMR.drawable.ico_insert_table_style_05_selector,
			CMR.drawable.ico_insert_table_style_06_selector
	};
	
	// Table 입력창과 Style 선택창의 상태를  Style Layer가 보여지는 창의 상태를 저장
	private boolean mIsStyle = false;
	
	/**
	 * Set once the user picks a style, so a later initLayer keeps that pick instead of reloading
	 * style_num from the launch Intent.
	 */
	private boolean mIsModifiedStyle = false;

	// Updates the preview when a wheel button value changes
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SPIN_TYPE_COLS) {
				m_nCol = mColSpin.getIntData();
				m_DrawView.setRowCol(m_nRow, m_nCol);
				m_DrawView.invalidate();
			} else if (msg.what == SPIN_TYPE_ROWS) {
				m_nRow = mRowSpin.getIntData();
				m_DrawView.setRowCol(m_nRow, m_nCol);
				m_DrawView.invalidate();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			setContentView(CMR.layout.insert_table);
		}else {
			setContentView(CMR.layout.insert_table_land);
		}
		// Called after setContentView, since its findViewById lookups need the layout that was
		// just set.
		initLayer();
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Toast toast = Toast.makeText(getApplicationContext(),CMR.string.dm_msg_insert_table, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	@Override 
	protected void onSaveInstanceState(Bundle outState) 
	{ 
		// Wheel values are saved rather than the fields, so the restored counts match what the
		// wheels showed.
		outState.putBoolean("mIsStyle", mIsStyle);
		outState.putInt("m_nCol", mColSpin.getIntData());
		outState.putInt("m_nRow", mRowSpin.getIntData());
		outState.putInt("m_nStyle", m_nStyle);
	}

	@Override 
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{ 
		super.onRestoreInstanceState(savedInstanceState); 
		
		mIsStyle = savedInstanceState.getBoolean("mIsStyle");
		this.m_nCol = savedInstanceState.getInt("m_nCol");
		this.m_nRow = savedInstanceState.getInt("m_nRow");
		this.m_nStyle = savedInstanceState.getInt("m_nStyle");

		// Restored values go back into both wheels and the preview; then title type and visible
		// layer follow mIsStyle (type 0 for the style layer, 2 for the table layer).
		mColSpin.setSelectionDirect(this.m_nCol);
		mRowSpin.setSelectionDirect(this.m_nRow);
		m_DrawView.setRowCol(m_nRow, m_nCol);
		m_DrawView.invalidate();
		selectStyle();

		if(mIsStyle) {
	    	mActionTitleBar.setTitle(CMR.string.dm_change_style);
		    mActionTitleBar.changeType(0);
	    	
	    	mTableLayer.setVisibility(View.GONE);
			mStyleLayer.setVisibility(View.VISIBLE);
			
		} else {
	    	mActionTitleBar.setTitle(CMR.string.dm_table_insert);
		    mActionTitleBar.changeType(2);
		    
		    mStyleLayer.setVisibility(View.GONE);
		    mTableLayer.setVisibility(View.VISIBLE);
		    
		    spinUpdate();
		}
		mActionTitleBar.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

    private void onShowFieldValueError( int nMin, int nMax ) {
        String strErrorMessage = null;

        if( strErrorMessage != null ) {
            Toast toastMsg = Toast.makeText(getApplicationContext(), String.format( strErrorMessage, nMin, nMax ) , Toast.LENGTH_SHORT );
            toastMsg.setGravity( Gravity.CENTER, 0, 0 );
            toastMsg.show();
        }
    }
    
    
    
   @Override
	public void onBackPressed() {
		 	// From the style layer, Back only returns to the table layer and stays open; from the
		 	// table layer it cancels with row and column both 0.
		 	if(mStyleLayer.getVisibility() == View.VISIBLE){
		    	mActionTitleBar.setTitle( CMR.string.dm_table_insert );
			    mActionTitleBar.changeType(2);
			    mActionTitleBar.show();
		    	
		    	mStyleLayer.setVisibility(View.GONE);
		    	mTableLayer.setVisibility(View.VISIBLE);
		    	
		    	spinUpdate();
		    	mIsStyle = false;
		    } else {
		    	Intent intent = new Intent();
				intent.putExtra("id_inserttable_row", 0);
				intent.putExtra("id_inserttable_col", 0);
				
				setResult(RESULT_CANCELED, intent);
				super.onBackPressed();
		    }
		}
    
	@Override
	public void onLocaleChange(int localeID) {
	}
	
	/**
	 * Rebuilds the views for the new orientation; the fields survive, so initLayer redraws the
	 * same counts, style and layer.
	 */
	@Override
	public void onChangeScreen(int nType) {
		if (nType == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(CMR.layout.insert_table);
		} else {
			setContentView(CMR.layout.insert_table_land);
		}
		initLayer();
		
		super.onChangeScreen(nType);
	}

	/**
	 * Maps the button id to style 1 to 6; an unmatched id keeps the old m_nStyle but still
	 * switches back to the table layer.
	 */
	public	void	onStyleClick(View view)
	{
		if (view.getId() == CMR.id.btn_style1) {
			m_nStyle = 1;
		} else if (view.getId() == CMR.id.btn_style2) {
			m_nStyle = 2;
		} else if (view.getId() == CMR.id.btn_style3) {
			m_nStyle = 3;
		} else if (view.getId() == CMR.id.btn_style4) {
			m_nStyle = 4;
		} else if (view.getId() == CMR.id.btn_style5) {
			m_nStyle = 5;
		} else if (view.getId() == CMR.id.btn_style6) {
			m_nStyle = 6;
		}
        
		mTableLayer.setVisibility(View.VISIBLE);
		mTableLayer.requestFocus();

        spinUpdate();

		mStyleLayer.setVisibility(View.GONE);
		mIsStyle = false;
		
    	mActionTitleBar.setTitle( CMR.string.dm_table_insert );
    	mActionTitleBar.changeType(2);
    	mActionTitleBar.show();
    	
    	// Marked before selectStyle so later layout rebuilds keep this choice.
    	mIsModifiedStyle = true;
		selectStyle();
	}
	
	public void onOpenStyle(View view)
    {
		int id = view.getId();
        // Only the Insert_Style_Btn id opens the style layer; other views are ignored.
        if (id == CMR.id.Insert_Style_Btn) {
        	mActionTitleBar.setTitle( CMR.string.dm_change_style );
        	mActionTitleBar.changeType(0);
        	mActionTitleBar.show();
            mTableLayer.setVisibility(View.GONE);
            mStyleLayer.setVisibility(View.VISIBLE);
            mStyleLayer.requestFocus();
            mIsStyle = true;

    		selectStyle();

        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // A wheel type of 0 sets the columns and 1 sets the rows; any other type, and any result
         // other than RESULT_OK, changes nothing.
         if(resultCode == RESULT_OK ) {
        	int wheel_type = data.getIntExtra("key_wheel_type", 0);
        	int wheel_value = data.getIntExtra("key_value", 0);
        	CMLog.d( "#####", "TABLE>onActivityResult: wheel_type: " + wheel_type + "wheel_value: " + wheel_value );
         	switch( wheel_type ) {
         	case 0:
     			m_nCol = wheel_value;
     			mColSpin.setSelectionDirect(wheel_value);
     			m_DrawView.setRowCol(m_nRow, m_nCol);
                m_DrawView.invalidate();
         		break;
         		
         	case 1:
         		m_nRow = wheel_value;
     			mRowSpin.setSelectionDirect(wheel_value);
     			m_DrawView.setRowCol(m_nRow, m_nCol);
                m_DrawView.invalidate();
         		break;
         		
         	default:
         		break;

         	}
         }
     }
    
    /**
     * Counts come from the wheels at confirm time, together with the current style number.
     */
    public void actionTitleBarButtonClick() {
		Intent intent = new Intent();
		int row = mRowSpin.getIntData();
		int col = mColSpin.getIntData();
		intent.putExtra("id_inserttable_row", row);
		intent.putExtra("id_inserttable_col", col);
		intent.putExtra( "id_inserttable_style", m_nStyle );

		setResult(RESULT_OK, intent);
		finish();
    }
    
    /**
     * Example: m_nStyle 3 shows style[2], the style_03 selector, on mGoStyle; then all six style
     * buttons are cleared of their pressed state.
     */
    public void selectStyle(){
    	mGoStyle.setImageResource(style[(m_nStyle-1)]);
    	
		for(int i=0; i<this.StyleButtonList.size();i++)
		{
			StyleButtonList.get(i).setPressed(false);
		}
    }
    
    /**
     * Posting to mTableLayer delays the update until the UI thread runs the Runnable, and it reads
     * m_nCol and m_nRow then, not when posted.
     */
    private void spinUpdate() {
    	mTableLayer.post(new Runnable() {
    		public void run() {
    			mColSpin.setSelectionDirect(m_nCol);
    			mRowSpin.setSelectionDirect(m_nRow);
    			m_DrawView.setRowCol(m_nRow, m_nCol);
        		m_DrawView.invalidate();
    		}
    	});
    }
    
    private void	initLayer()
	{
    	// A new title bar is built each call, because the previous one was bound to the layout
    	// being replaced.
    	mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 2, 18);
    	mActionTitleBar.setTitle(CMR.string.dm_table_insert);
        mActionTitleBar.show();


    	mTableLayer = 	(LinearLayout)findViewById(CMR.id.inserttable_layer);
		mStyleLayer =  	(LinearLayout)findViewById(CMR.id.changestyle_layer);
       
    	mGoStyle		=	(ImageButton)findViewById(CMR.id.Insert_Style_Btn);
    	
        m_DrawView 	=	(InsertTableDrawView)findViewById( CMR.id.InsertTable_Word_DrawView );        
        
        // Giving the preview a click listener makes it clickable, while the touch listener below
        // does the real work.
        m_DrawView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
        
        mColSpin = (WheelButton)findViewById(CMR.id.InsertTable_Word_Cols);
        mColSpin.initLayout(this, 2, 0);
		
		mRowSpin = (WheelButton)findViewById(CMR.id.InsertTable_Word_Rows);
		mRowSpin.initLayout(this, 2, 1);

		mColSpin.addIntData( MIN_COLS_ROWS, MAX_COLS, MAX_COLS+1, 1, 2, CMR.string.dm_enter_col );
		mColSpin.addHandler( mHandler, SPIN_TYPE_COLS );
    	
		mRowSpin.addIntData( MIN_COLS_ROWS, MAX_ROWS, MAX_ROWS+1, 1, 2, CMR.string.dm_enter_row );
		mRowSpin.addHandler( mHandler, SPIN_TYPE_ROWS );
		
        m_DrawView.setOnTouchListener(TocuchListener);
        
        // Before any user pick, the style comes from the launch Intent's style_num extra and
        // defaults to 1.
        if (!mIsModifiedStyle) {
	        Intent intent = getIntent();        		
			m_nStyle = intent.getIntExtra("style_num", 1);
		}
        
       

		StyleButtonList = new ArrayList<ImageButton>(6);
		
		ImageButton btn = (ImageButton)findViewById(CMR.id.btn_style1);
		StyleButtonList.add(btn);

        btn = (ImageButton)findViewById(CMR.id.btn_style2);
        StyleButtonList.add(btn);

        btn = (ImageButton)findViewById(CMR.id.btn_style3);
        StyleButtonList.add(btn);

        btn = (ImageButton)findViewById(CMR.id.btn_style4);
        StyleButtonList.add(btn);

        btn = (ImageButton)findViewById(CMR.id.btn_style5);
        StyleButtonList.add(btn);

        btn = (ImageButton)findViewById(CMR.id.btn_style6);
        StyleButtonList.add(btn);
		
        selectStyle();
        
        spinUpdate();
        
        // Restores the visible layer and matching title after a rebuild, using the same rule as
        // onRestoreInstanceState.
        if(mIsStyle) {
	    	mActionTitleBar.setTitle(CMR.string.dm_change_style);
		    mActionTitleBar.changeType(0);
	    	
	    	mTableLayer.setVisibility(View.GONE);
			mStyleLayer.setVisibility(View.VISIBLE);
			
		} else {
	    	mActionTitleBar.setTitle(CMR.string.dm_table_insert);
		    mActionTitleBar.changeType(2);
		    
		    mStyleLayer.setVisibility(View.GONE);
		    mTableLayer.setVisibility(View.VISIBLE);
		    
		    spinUpdate();
		}
		mActionTitleBar.show();
        
	}
    
    /**
     * While none of the style button, the wheels or the title-bar button has focus, the four D-pad
     * keys move focus to the title bar and are consumed; every other key goes to the base class.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean bRet = false;
    	if( mGoStyle.isFocused() || mColSpin.isFocuse() || mRowSpin.isFocuse() || mActionTitleBar.getButton().isFocused() ) {
    		bRet = super.onKeyDown(keyCode, event);
    	} else {
	    	switch(keyCode) {
	    	case KeyEvent.KEYCODE_DPAD_UP:
	    	case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				mActionTitleBar.setFocus();
				bRet = true;
				break;
			default:
				bRet = super.onKeyDown(keyCode, event);
				break;
	    	}
    	}
    	return bRet;
    }
    
	/**
	 * Maps a touch on the preview to a cell in a fixed 5 by 5 grid. Example: in a 500 by 500 view
	 * a cell is 100 pixels, so a touch at x 250 and y 40 gives 3 columns and 1 row. Points on or
	 * beyond an edge are ignored. Returning false lets the view go on handling the event.
	 */
	class TouchListenerClass implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent t ) 
		{
			float x = t.getX();
			float y = t.getY();
			int width = v.getWidth();
			int one_w = width / 5;
			int height = v.getHeight();
			int one_h = height / 5;

			switch( t.getAction() )
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				if (x > 0 && x < width && y > 0 && y < height)
				{
					InsertTableActivity.this.m_nCol = ((int) x / one_w) + 1;
					InsertTableActivity.this.m_nRow = ((int) y / one_h) +1;
					mRowSpin.setSelection( m_nRow );
					mColSpin.setSelection( m_nCol );
					
					// The loop body runs once because of the break.
					do{	
						m_DrawView.setRowCol(m_nRow, m_nCol);
						m_DrawView.invalidate();
						break;

				}while(true);
				}
			default:
				break;
			}

			return false;
		}
	}
}
