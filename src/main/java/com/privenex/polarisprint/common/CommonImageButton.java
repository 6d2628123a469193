/*
 * Groups four buttons from an inflated layout into a selector that acts like radio buttons or
 * toggles, and reports clicks to a Handler. initImage must run first: it inflates the layout into
 * this view, collects button_01 to button_04 into mBtnList and gives them background images from a
 * typed array. Most other methods index mBtnList and assume it exists. Each click updates the
 * selection, then onSendMessage posts a Message whose what is the layer id from addHandler, arg1
 * the 1-based button number and arg2 whether that button is now selected.
 */
package com.privenex.polarisprint.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

import java.util.ArrayList;

public class CommonImageButton extends LinearLayout implements LocaleChangeListener, View.OnClickListener, View.OnKeyListener {

	private Context		mContext;
	private boolean		m_bTobble;			//True : Radio, False: CheckBox.
	private int			m_nButtonCount;
	private ArrayList<Button>	mBtnList;
	private int					mButtonTextArrayId = 0;
	
	private Handler			mHandler;
	public int				mLayerId;
	
	public CommonImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.mContext = context;
	}
	
	private void initLayer(int layerId, boolean isClick, boolean isText) {
		
		LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.m_bTobble = isClick;
		this.m_nButtonCount = 4;
		inf.inflate(layerId, this, true);
	}
	
	private void initButton() {
		
		mBtnList = new ArrayList<Button>(m_nButtonCount);
		mBtnList.add((Button)findViewById(CMR.id.button_01));
		mBtnList.add((Button)findViewById(CMR.id.button_02));
		mBtnList.add((Button)findViewById(CMR.id.button_03));
		mBtnList.add((Button)findViewById(CMR.id.button_04));
		
		for(int i = 0; i< m_nButtonCount; i++) {
			mBtnList.get(i).setOnClickListener(this);	
			
			// Only the last button gets the key listener, so onKey consumes right-arrow presses on
			// it and focus does not move on past the group.
			if(i+1 == m_nButtonCount)
				mBtnList.get(i).setOnKeyListener(this);
		}
		
		// In radio mode the first button starts selected, so the group begins with a choice made.
		if(m_bTobble)
			mBtnList.get(0).setSelected(true);
	}
	
	private void initImageResource(int dataArrayID) {
		TypedArray imgArray = getResources().obtainTypedArray(dataArrayID);
		
		// Entry i sets the background of button i, so the array must hold no more than four
		// entries.
		for(int i = 0; i<imgArray.length(); i++) {
			int id = imgArray.getResourceId(i, 0);
			mBtnList.get(i).setBackgroundResource(id);
		}
		
		imgArray.recycle();
	}
	
	public void initImage(int layerId, boolean isClick, int dataArrayID) {
		initLayer(layerId, isClick, true);
		initButton();
		initImageResource(dataArrayID);
	}
	
	@Override
	public void onClick(View v) {
		
		int id = 0;
		
		// Maps the clicked view to a 1-based number; a view that matches none of the four buttons
		// leaves it 0.
		if(v.getId() == CMR.id.button_01)
			id = 1;
		else if(v.getId() == CMR.id.button_02)
			id = 2;
		else if(v.getId() == CMR.id.button_03)
			id = 3;
		else if(v.getId() == CMR.id.button_04)
			id = 4;
		
		if(m_bTobble)  //Radio.
		{
			// Clicking the already-selected button in radio mode changes nothing and sends no
			// message.
			if(v.isSelected() == false) {
				clearSelection();
				v.setSelected(true);
				
				onSendMessage(id);
			}
		}
		else {		//Toggle
			
			if(v.isSelected()) {
				v.setSelected(false);
				
			}
			else {
				v.setSelected(true);
				
			}
			
			onSendMessage(id);
		}
	}
	
	public void setSelection(int id) {
		
		if(mBtnList != null) {
			if(m_bTobble)
				clearSelection();
				
			// Unlike onClick, this index is 0-based and sends no message; an out-of-range index in
			// radio mode just leaves everything cleared.
			if(id >= 0 && id < m_nButtonCount)
				mBtnList.get(id).setSelected(true);
		}
	}
	
	public void setVisibility(int index, int isVisible)
	{
		mBtnList.get(index).setVisibility(isVisible);
	}
	
	public boolean isSelected(int id) {
		if(id < m_nButtonCount )
			return mBtnList.get(id).isSelected();
		else
			return false;
	}
	
	public int getSelection() {
		for(int i=0; i<m_nButtonCount; i++) {
			if(mBtnList.get(i).isSelected())
				return i;
		}
		return -1;
	}
	
	public void clearSelection() {
		for(int i=0; i<m_nButtonCount; i++) {
			mBtnList.get(i).setSelected(false);
		}
	}
	
	public void clearSelection(int index)
	{
		mBtnList.get(index).setSelected(false);
	}
	
	public void setAllEnable(boolean bEnabled) {
		for(int i=0; i<m_nButtonCount; i++)
			mBtnList.get(i).setEnabled(bEnabled);
	}
	
	public void addHandler(int id, Handler handler) {
		mHandler = handler;
		mLayerId = id;
	}
	
	public void onSendMessage(int id) {
		if(mHandler != null) {
			Message msg = Message.obtain();
			msg.what = mLayerId;
			msg.arg1 = id;
			
			// Converts the 1-based id back to a list index to read that button's state.
			if(isSelected(id -1))
				msg.arg2 = 1;
			else
				msg.arg2 = 0;
			
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	public void onLocaleChanged() {
		// mButtonTextArrayId starts at 0, and only a nonzero id reloads the images.
		if(mButtonTextArrayId != 0)
			initImageResource(mButtonTextArrayId);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		boolean result = false;
		
		if(event.getAction() != KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				result = true;
				break;
			}
		}
		
		return result;
	}

	public void setEnabled(int nArrayPosition, boolean bEnabled)
	{
		mBtnList.get(nArrayPosition).setEnabled(bEnabled);
	}
	
	public void setText(int nArrayPosition, int nStringRes)
	{
		mBtnList.get(nArrayPosition).setText(nStringRes);
	}
}
