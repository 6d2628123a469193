/*
 * Builds a row of two to six image buttons by inflating a layout into this LinearLayout and
 * reports taps to a Handler as Messages. initImage or initImageTitle must run first, because only
 * they inflate the layer, fill mBtnList, register clicks and set images. The selection methods all
 * work on mBtnList and mButtonCount. In toggle mode the buttons behave like a radio group.
 * Otherwise each button flips on and off independently.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

import java.util.ArrayList;

public class CommonImageButton extends LinearLayout implements LocaleChangeListener, View.OnClickListener {
	private ArrayList<ImageButton> mBtnList;
	private int mButtonCount;
	/**
	 * True means at most one button is selected and tapping the selected one is ignored.
	 */
	private boolean mTobble;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Set only by initImageTitle; onLocaleChanged re-reads the title only when this is true.
	 */
	private boolean mExistTitle;
	private int mTitleResId = 0;
	/**
	 * Sent as Message.what. The init methods set it, and addHandler overwrites it.
	 */
	public int mLayerId;

	public CommonImageButton(Context context, AttributeSet as) {
		super(context, as);
		mContext = context;
		mExistTitle = false;
	}

	public void initImage(int layerId, int nButtonCount, boolean tobble, int dataArrayNorID) {
		// Layer 구성
		initLayer(layerId, nButtonCount, tobble, false);
		// Button 구성
		initButton();
		// 리소스 로딩
		initImageResource(dataArrayNorID);
	}

	public void initImageTitle(int layerId, int nButtonCount, boolean tobble, int dataArrayNorID, int titleResId) {
		// Layer 구성
		initLayer(layerId, nButtonCount, tobble, false);
		// Button 구성
		initButton();
		// 리소스 로딩
		initImageResource(dataArrayNorID);

		mExistTitle = true;
		mTitleResId = titleResId;
		setButtonTitle();
	}

	// 버튼 Layer를 로딩한다.
	private void initLayer(int layerId, int buttonCount, boolean tobble, boolean isText) {

		mLayerId = layerId;
		mTobble = tobble;
		mButtonCount = buttonCount;

		// Layer 로딩
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become children of this view and
		// findViewById can reach the button ids.
		inflater.inflate(layerId, this, true);
	}

	// 버튼 구성
	private void initButton() {
		// The count selects how many of button_01 to button_06 are collected, in order; a count
		// outside 2 to 6 adds none.
		mBtnList = new ArrayList<ImageButton>(mButtonCount);

		// 버튼 할당
		switch (mButtonCount) {
		case 6:
			mBtnList.add((ImageButton) findViewById(CMR.id.button_01));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_02));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_03));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_04));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_05));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_06));
			break;
		case 5:
			mBtnList.add((ImageButton) findViewById(CMR.id.button_01));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_02));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_03));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_04));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_05));
			break;
		case 4:
			mBtnList.add((ImageButton) findViewById(CMR.id.button_01));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_02));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_03));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_04));
			break;
		case 3:
			mBtnList.add((ImageButton) findViewById(CMR.id.button_01));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_02));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_03));
			break;
		case 2:
			mBtnList.add((ImageButton) findViewById(CMR.id.button_01));
			mBtnList.add((ImageButton) findViewById(CMR.id.button_02));
			break;
		default:
			break;
		}

		// 버튼 클릭 리스너 등록
		for (int i = 0; i < mButtonCount; i++) {
			mBtnList.get(i).setOnClickListener(this);
		}

		// 첫번째 버튼 선택 - 토글 버튼의 경우
		if (mTobble) {
			mBtnList.get(0).setSelected(true);
		}
	}

	/**
	 * Entry i of the typed array becomes the image of button i, so the array must not be longer
	 * than the button list.
	 */
	private void initImageResource(int dataArrayNorID) {
		TypedArray ta = getResources().obtainTypedArray(dataArrayNorID);
		for (int i = 0; i < ta.length(); i++) {
			int id = ta.getResourceId(i, 0);
			mBtnList.get(i).setImageResource(id);
		}
		ta.recycle();
	}

	private void setButtonTitle() {
		TextView tv = (TextView) findViewById(CMR.id.title);
		if (tv == null)
			return;

		if (mTitleResId != 0)
			tv.setText(mTitleResId);
	}

	@Override
	public void onClick(View v) {

		// One-based button number sent as arg1; it stays 0 for a view whose id matches no button.
		int command = 0;

		if (v.getId() == CMR.id.button_01) {
			command = 1;
		} else if (v.getId() == CMR.id.button_02) {
			command = 2;
		} else if (v.getId() == CMR.id.button_03) {
			command = 3;
		} else if (v.getId() == CMR.id.button_04) {
			command = 4;
		} else if (v.getId() == CMR.id.button_05) {
			command = 5;
		} else if (v.getId() == CMR.id.button_06) {
			command = 6;
		}

		// Example: tapping button_03 while button_01 is selected clears all, selects button_03 and
		// sends arg1 = 3, arg2 = 1. Tapping button_03 again does nothing.
		if (mTobble) {
			if (!v.isSelected()) {
				clearSelection();
				v.setSelected(true);

				onSendMessage(command);
			}
		} else {
			// The state is flipped before sending, so arg2 reports the new state.
			if (v.isSelected()) {
				v.setSelected(false);
			} else {
				v.setSelected(true);
			}

			onSendMessage(command);
		}
	}

	/**
	 * Toggle mode clears first, so an out-of-range index leaves nothing selected. Independent mode
	 * only adds to the current selection.
	 */
	public void setSelection(int index) {
		if (mBtnList == null) {
			return;
		}
		if (mTobble) {
			clearSelection();
		}

		if (index >= 0 && index < mButtonCount) {
			mBtnList.get(index).setSelected(true);
		}
	}

	public void setVisibility(int index, int nVisible) {
		mBtnList.get(index).setVisibility(nVisible);
	}

	public boolean isSelected(int index) {
		// An index at or beyond the button count reports false.
		if (index < mButtonCount)
			return mBtnList.get(index).isSelected();
		else
			return false;
	}

	// 선택된 아이템 확인
	public int getSelection() {
		// Returns the lowest selected index, or -1 when none is selected.
		for (int i = 0; i < mButtonCount; i++) {
			if (mBtnList.get(i).isSelected()) {
				return i;
			}
		}

		return -1;
	}

	// 전체 선택 해지
	public void clearSelection() {
		for (int i = 0; i < mButtonCount; i++) {
			mBtnList.get(i).setSelected(false);
		}
	}

	public void clearSelection(int index) {
		mBtnList.get(index).setSelected(false);
	}

	public void setAllEnable(boolean enable) {
		for (int i = 0; i < mButtonCount; i++) {
			mBtnList.get(i).setEnabled(enable);
		}
	}

	// 버튼 탭 이벤트 수신 핸들러
	public void addHandler(Handler handler, int layerId) {
		// Until this is called, onSendMessage drops every tap.
		mHandler = handler;
		mLayerId = layerId;
	}

	// 버튼 탭 이벤트를 핸들러로 전송한다.
	public void onSendMessage(int command) {
		if (mHandler != null) {
			// arg2 is 1 when button command - 1 is selected after the click, else 0.
			Message msg = Message.obtain();

			msg.what = mLayerId;
			msg.arg1 = command;
			if (isSelected(command - 1))
				msg.arg2 = 1;
			else
				msg.arg2 = 0;

			mHandler.sendMessage(msg);
		}
	}

	// LocaleChangeListener Interface 구현
	@Override
	public void onLocaleChanged() {
		// Re-reads the string resource so a titled bar shows text in the new locale.
		if (mExistTitle) {
			setButtonTitle();
		}
	}
}
