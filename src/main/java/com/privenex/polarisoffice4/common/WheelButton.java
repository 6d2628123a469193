/*
 * Combines a decrement button, an increment button and a horizontally scrolling WheelScroll into a
 * stepper that picks one value from a generated list. initLayout inflates the children and must
 * run before any data or selection call. addIntData or addFloatData then builds the list, with
 * floats stored as integers scaled by ten. Buttons, long presses and code all move the
 * WheelScroll, whose scroll-end reports arrive in onItemScroll and become handler messages, while
 * ENTER on the wheel, or a tap on it, opens a number input activity. m_bSendMsg and
 * m_nCodeSelection together keep a selection made by code from being echoed to the handler.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.porting.activity.PLActivity;

import java.util.ArrayList;

public class WheelButton extends LinearLayout implements View.OnLongClickListener, View.OnClickListener, WheelScroll.OnItemSelectListener, WheelScroll.OnItemScrollListener, EvBaseE.BaseActivityEventType
{
	/**
	 * Display types handled in initLayout; each sets the font size and how many entries are
	 * visible, and any other value leaves both at zero.
	 */
	public static final int TYPE_03_PANEL	 	= 4;
	public static final int TYPE_03_SMALL		= 2;
	public static final int TYPE_03_WIDE		= 3;
	public static final int TYPE_05				= 5;
	
	/**
	 * Data kinds stored in m_nType and sent to the input screen as key_data_type; with DATA_FLOAT
	 * every list value is in tenths.
	 */
	static final int	DATA_INT					= 0;
	static final	int DATA_FLOAT					= 1;
	private Context mContext;
	
	
	/**
	 * Bounds of the list in stored units (tenths for float data); every selection by value is
	 * clamped to this range.
	 */
	private int		m_nMin;
	private int		m_nMax;
	private int		m_nType;
	private int		m_nTitle;
	private int		m_nWheelType;
	/**
	 * False right after a selection made by code, so that the next scroll report ending on
	 * m_nCodeSelection is not posted; button presses set it back to true.
	 */
	private boolean	m_bSendMsg;
	private int		m_nCodeSelection = -1;
	
	private int				mCurrentSelection;
	private Handler			mHandler;
	private int				mSpinType;
	private int mType;
	
	private ImageButton			mDecButton;
	private ImageButton			mInsButton;
	private WheelScroll			mGallery;
	
	private int		mFontSize;
	private int		mVisibleViews;
	/**
	 * Number of entries one click on a decrement or increment button moves; it is 1 unless the
	 * seven-argument addIntData sets it.
	 */
	private int mButtonUint;
	
	public WheelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mButtonUint = 1;
		m_bSendMsg = true;
	}
	
	public WheelButton(Context context)
	{
		super(context);
		mContext = context;
		mButtonUint = 1;
		m_bSendMsg = true;
	}

	/**
	 * Inflates the wheel_button layout into this view and wires the children; mGallery and both
	 * buttons stay null until this runs, so setEnabled and every data method need it first.
	 */
	public void initLayout(Context context, int display_type, int wheel_type)
	{
		mContext = context;
		m_nWheelType = wheel_type;
		mType = display_type;
		LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(CMR.layout.wheel_button, this, true);
		
		mDecButton	= (ImageButton)findViewById(CMR.id.sb_prev);
		mInsButton	= (ImageButton)findViewById(CMR.id.sb_next);
		mGallery	= (WheelScroll)findViewById(CMR.id.sb_gallery);
		mGallery.setOnKeyListener(mKeyListener);
		
		ViewGroup.LayoutParams lp	= mGallery.getLayoutParams();
		
		// Only these four display types set mFontSize and mVisibleViews, which the shorter
		// addIntData and addFloatData overloads pass on.
		if(mType == TYPE_03_PANEL)
		{
			mFontSize	= Utils.dipToPixel(mContext, 17.33f);
			mVisibleViews = 3;
		}
		else if(mType == TYPE_03_SMALL)
		{
			mFontSize	= Utils.dipToPixel(mContext, 17.33f);
			mVisibleViews = 3;
		}
		else if(mType == TYPE_03_WIDE)
		{
			mFontSize	= Utils.dipToPixel(mContext, 18.67f);
			mVisibleViews = 3;
		}
		else if(mType == TYPE_05)
		{
			mFontSize	= Utils.dipToPixel(mContext, 18.67f);
			mVisibleViews = 5;
		}
		
		mGallery.setLayoutParams(lp);
		
		mHandler	= null;
		
		mGallery.setVerticalScrollBarEnabled(false);
		mGallery.setHorizontalScrollBarEnabled(false);
		
		mDecButton.setOnClickListener(this);
		mInsButton.setOnClickListener(this);
		mInsButton.setOnLongClickListener(this);
		mDecButton.setOnLongClickListener(this);
		
		// Consumes DPAD_RIGHT key-downs on the increment button so focus does not move past it;
		// other keys and all key-ups go on to default handling.
		mInsButton.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				return (event.getAction() != KeyEvent.ACTION_UP) ?
						(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) : false;
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		// Re-arms sending so the scroll this click starts is reported to the handler when it
		// settles.
		m_bSendMsg = true;
		if (v.getId() == CMR.id.sb_prev)
		{
			// WheelScroll clamps the step at either end and does nothing if the position would not
			// change.
			mGallery.goLeft(mButtonUint);
		}
		else if (v.getId() == CMR.id.sb_next)
		{
			mGallery.goRight(mButtonUint);
		}
	}

	@Override
	public boolean onLongClick(View v)
	{
		m_bSendMsg	= true;
		if (v.getId() == CMR.id.sb_prev)
		{
			mGallery.goStart();
		}
		else if (v.getId() == CMR.id.sb_next)
		{
			mGallery.goEnd();
		}
		// Returning true consumes the long press, so the single-step click does not also fire.
		return true;
	}

	/**
	 * Clamps the value to [m_nMin, m_nMax], finds its list index and jumps there without
	 * animation; for example, with min 0 and max 50, a data value of 70 becomes 50. The resulting
	 * position is recorded so the scroll report this jump causes is suppressed.
	 */
	public void setSelectionDirect(int data)
	{
		if (data < m_nMin)
			data = m_nMin;
		data = (data > m_nMax ) ? m_nMax : data;
		int sel = mGallery.getIndex(data);
		CMLog.d("#####", "m_bSendMsg ..false....... ");
		m_bSendMsg = false;
		mGallery.setSelectionDirect(sel);
		m_nCodeSelection = mGallery.getSelectedItemPosition();
	}
	
	public void setSelection(int data)
	{
		if (data < m_nMin)
			data = m_nMin;
		data = (data > m_nMax )? m_nMax : data;
		int sel = mGallery.getIndex(data);
		CMLog.d("#####", "m_bSendMsg ..false....... ");
		m_bSendMsg = false;
		mGallery.setSelectionDirect(sel);
		m_nCodeSelection = mGallery.getSelectedItemPosition();
	}
	
	/**
	 * Converts to tenths by truncation before clamping: 2.5f becomes 25, and so does 2.57f.
	 */
	public void setSelection(float fData)
	{
		int nData = (int)(fData * 10);
		if (nData < m_nMin)
			nData = m_nMin;
		nData = (nData > m_nMax ) ? m_nMax : nData;
		int sel = mGallery.getIndex(nData);
		CMLog.d("#####", "m_bSendMsg ..false....... ");
		m_bSendMsg = false;
		mGallery.setSelectionDirect(sel);
		m_nCodeSelection = mGallery.getSelectedItemPosition();
	}
	
	public void setSelectionDirect(float fData)
	{
		int nData = (int)(fData * 10);
		if (nData < m_nMin)
			nData = m_nMin;
		nData = (nData > m_nMax ) ? m_nMax : nData;
		int sel = mGallery.getIndex(nData);
		CMLog.d("#####", "m_bSendMsg ..false....... ");
		m_bSendMsg = false;
		mGallery.setSelectionDirect(sel);
		m_nCodeSelection = mGallery.getSelectedItemPosition();
	}
	
	/**
	 * Returns 0 when the wheel reports a negative position; otherwise it returns the stored value
	 * at that position.
	 */
	public int getIntData()
	{
		int position	= mGallery.getSelectedItemPosition();
		return (position < 0) ? 0 : mGallery.getData(position);
	}
	
	/**
	 * Scales stored tenths back, so a stored 25 returns 2.5; a negative position gives 0.
	 */
	public Float getFloatData()
	{
		int position	= mGallery.getSelectedItemPosition();
		return (position < 0) ? 0 : (float)mGallery.getData(position) / 10;
	}
	
	public void addIntData(int nMin, int nMax, int nNumber, int nUnit, int nCur, int nTitle)
	{
		addIntData(nMin, nMax, nNumber, nUnit, nCur, nTitle, mFontSize, mVisibleViews);
	}
	
	
	public void addIntData(int nMin, int nMax, int nNumber, int nUnit, int nCur, int buttonUnit, int nTitle)
	{
		mButtonUint = buttonUnit;
		addIntData(nMin, nMax, nNumber, nUnit, nCur, nTitle, mFontSize, mVisibleViews);
	}
	
	/**
	 * Builds up to nNumber candidates nMin, nMin+nUnit, and so on, stopping at the first one above
	 * nMax. For example, nMin 1, nMax 10, nNumber 20 and nUnit 2 give 1, 3, 5, 7, 9. The index of
	 * the entry equal to nCur becomes the selection; with no match the previous mCurrentSelection
	 * is kept, and setSelectionDirect clamps it into the list.
	 */
	public void addIntData(int nMin, int nMax, int nNumber, int nUnit, int nCur, int nTitle, int nFontSize, int nVisibleViews)
	{
		m_nType	= DATA_INT;
		m_nTitle	= nTitle;
		m_nMin = nMin;
		m_nMax = nMax;
		
		ArrayList<Integer> intList = new ArrayList<Integer>();
		for (int i=0; i<nNumber; i++)
		{
			int data = nMin+i*nUnit;
			if (data == nCur)
				mCurrentSelection	= i;
			if (data > nMax)
				break;
			intList.add(data);
		}
		
		mGallery.initView(getContext(), intList, true, nFontSize, nVisibleViews, m_nType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		mGallery.getView().setCurrentPosition(mCurrentSelection);
		// Suppresses the scroll report that this initial selection may trigger.
		m_bSendMsg = false;
		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect(mCurrentSelection);		
		m_nCodeSelection = mGallery.getSelectedItemPosition();
	}

	public void addFloatData(float fMin, float fMax, int nNumber, float fUnit, float fCur, int nTitle)
	{
		addFloatData(fMin, fMax, nNumber, fUnit, fCur, nTitle, mFontSize, mVisibleViews);
	}
	
	/**
	 * Float variant of addIntData in which the bounds, current value and step are first truncated
	 * to tenths. For example, 0.5 to 5.0 with step 0.5 gives 5, 10, ..., 50, and WheelScroll is
	 * told the values are not integers.
	 */
	public void addFloatData(float fMin, float fMax, int nNumber, float fUnit, float fCur, int nTitle, int nFontSize, int nVisibleViews)
	{
		m_nType	= DATA_FLOAT;
		m_nTitle	= nTitle;
		m_nMin = (int)(fMin * 10);
		m_nMax = (int)(fMax * 10);
		int nCur	= (int)(fCur * 10);
		int nUnit	= (int)(fUnit * 10);
		ArrayList<Integer> intList = new ArrayList<Integer>();
		for (int i=0; i<nNumber; i++)
		{
			int data = m_nMin+i*nUnit;
			if (data == nCur)
				mCurrentSelection	= i;
			if (data > m_nMax)
				break;
			intList.add(data);
		}
		mGallery.initView(getContext(), intList, false, nFontSize, nVisibleViews, m_nType);
		mGallery.setOnItemSelectListener(this);
		mGallery.setOnItemScrollListener(this);
		m_bSendMsg = false;
		mGallery.getView().setCurrentPosition(mCurrentSelection);
		mGallery.setSelectionDirect(mCurrentSelection);
		m_nCodeSelection = mGallery.getSelectedItemPosition();
	}
	
	/**
	 * Handler and message code used by sendMessage; while mHandler is null, scroll reports are
	 * dropped.
	 */
	public void addHandler(Handler handler, int spintype)
	{
		mHandler	= handler;
		mSpinType	= spintype;
	}
	
	/**
	 * One-shot suppression: the first call after a programmatic selection re-arms the flag and is
	 * dropped only if it ends on the entry selected by code, and later calls post mSpinType to the
	 * handler.
	 */
	private void sendMessage(int position)
	{
		CMLog.d("#####", "sendMessage called....... "+m_bSendMsg);
		if(!m_bSendMsg){
			m_bSendMsg = true;
			if (position == m_nCodeSelection)
				return;
		}
		
		if(mHandler != null && m_bSendMsg){
			Message msg = Message.obtain();
			msg.what = mSpinType;			
			mHandler.sendMessage(msg);
		}		
	}

	/**
	 * Ignores position. When enabled, it opens the phone or pad number input screen with the wheel
	 * type, data type, bounds and title id. mContext must be a PLActivity, which receives the
	 * result under request code 31.
	 */
	@Override
	public void onItemSelect(int position) {
		
		CMLog.d("#####", "Wheel Button onClick ");
		CMLog.d("#####", "WheelType: "+m_nWheelType+", Type: "+m_nType+"Max: "+m_nMax+", Min: "+m_nMin+"Title: "+m_nTitle);
		if (isEnabled()) {
			Intent inputNumber;
			if (!MyApplication.getIsPad()) {
				inputNumber = new Intent(getContext(), CommonNumerInputActivity.class);
			} else {
				inputNumber = new Intent(getContext(), CommonNumerInputActivityForPad.class);
			}
			inputNumber.putExtra("key_wheel_type", m_nWheelType);
			inputNumber.putExtra("key_data_type", m_nType);
			inputNumber.putExtra("key_max", m_nMax); 
			inputNumber.putExtra("key_min", m_nMin);
			inputNumber.putExtra("key_title_id", m_nTitle);
			int nCurrentValue = 0;
			// The value is sent in stored units, so for float data a current 2.5 is sent as 25,
			// matching key_min and key_max.
			if(m_nType == DATA_INT)
				nCurrentValue = this.getIntData();
			else
				nCurrentValue = (int)(this.getFloatData() * 10);
			CMLog.d("#####", "Value: "+nCurrentValue);
			
			// Pass the current value to the number input screen.
			inputNumber.putExtra("key_value", nCurrentValue);
			((PLActivity)mContext).startActivityForResult(inputNumber, 31);
		}
	}

	/**
	 * Called by WheelScroll each time a scroll settles; sendMessage decides whether the handler is
	 * told.
	 */
	@Override
	public void onItemScroll(int position)
	{
		sendMessage(position);
	}
	
	/**
	 * Propagates the state to all three children so the buttons and the wheel ignore input while
	 * disabled.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mDecButton.setEnabled(enabled);
		mInsButton.setEnabled(enabled);
		mGallery.setEnabled(enabled);
	}
	
	/**
	 * True while any of the three child views has focus.
	 */
	public boolean isFocuse() {
		boolean bRet = true;
		bRet = mDecButton.isFocused() || mInsButton.isFocused() || mGallery.isFocused();
		return bRet;
	}

	public WheelScroll getGallery() {
		return this.mGallery;
	}
	
	/**
	 * Attached to the wheel in initLayout. An ENTER key-down opens the input screen as a tap
	 * would; the event is never consumed, so default key handling still runs.
	 */
	View.OnKeyListener mKeyListener = new View.OnKeyListener() {		
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				return false;
			}
			
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				onItemSelect(mGallery.getPosition());
				break;
			}
			
			return false;
		}
	};
}
