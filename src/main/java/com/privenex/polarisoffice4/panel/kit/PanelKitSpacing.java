/*
 * Shows paragraph spacing controls: wheels for spacing before and after a paragraph and for line
 * spacing, plus a slide toggle that picks points or percent for line spacing. initLayer inflates
 * the layout and fills the before/after wheels from the engine's paragraph attributes. cmdUI must
 * run next to fill the line-spacing wheel for the current unit and attach its handler. Wheel
 * changes arrive as messages on mHandler, which sends the value to the editor through
 * EditPanelCommand.SetParaMask; after a line-spacing change it re-reads the attributes to resync
 * the other wheels. Values typed into a wheel's entry field come back through updateByWheelButton,
 * keyed by the field type each wheel was created with.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.WheelButton;
import com.privenex.polarisoffice4.common.slideButtonEx;
import com.privenex.polarisoffice4.panel.EditPanelCommand;

public class PanelKitSpacing extends LinearLayout implements LocaleChangeListener , EvBaseE.EV_WHEEL_BUTTON_TYPE, E.EV_PARAGRAPH_MASK{
	/**
	 * Message codes for mHandler; for MSG_UINT, arg1 == 1 means convert the line-spacing value to
	 * points and any other value means convert to percent.
	 */
	private final int MSG_LS = 0;
	private final int MSG_BEFORE = 1;
	private final int MSG_AFTER = 2;
	private final int MSG_UINT = 3;

	/**
	 * Wheel ranges: before and after spacing run 0 to 316, and line spacing runs 1 to 200 in
	 * points or 10 to 500 in percent. Each wheel gets max + 1 as the third addIntData argument.
	 */
	private final static int MIN_ASPACE = 0x00;
	private final static int MAX_ASPACE = 0x13C;
	private final static int MIN_BSPACE = 0x00;
	private final static int MAX_BSPACE = 0x13C;
	private final static int MIN_LS_PT = 0x01;
	private final static int MAX_LS_PT = 0xC8;
	private final static int MIN_LS_PER = 0x0A;
	private final static int MAX_LS_PER = 0x1F4;

	private EvBaseViewerActivity mEbva = null;
	private EditPanelCommand mCmd;

	private TextView mTvUint;
	private WheelButton mWheelBefore;
	private WheelButton mWheelAfter;
	private WheelButton mWheelLineSpacing;
	private slideButtonEx mButtonUnit;
	/**
	 * Last paragraph attributes read from the engine, refreshed by addEvent, cmdUI, updateUI and
	 * onLocaleChanged, so it can lag the engine between those calls.
	 */
	private EV.SET_PARAATT_INFO mParaAtt_info;

	public PanelKitSpacing(Context context) {
		super(context);
	}

	public PanelKitSpacing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflates the spacing panel layout and wires up its controls.
	 */
	public void initLayer(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		// Both must be stored before addEvent runs, because it reads attributes through mEbva.
		mEbva = ebva;
		mCmd = cmd;

		LayoutInflater flater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		flater.inflate(CMR.layout.edit_panel_kit_spacing, this, true);

		addEvent();
	}

	/**
	 * Applies the value of a wheel button whenever it changes.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int val;
			int i = msg.arg1;

			switch (msg.what) {
			case MSG_LS:
				int width = mWheelLineSpacing.getGallery().getWidth();
				int height = mWheelLineSpacing.getGallery().getHeight();
				mWheelLineSpacing.getGallery().onSizeChanged(width, height, width, height);

				// Flag 1 is sent when the toggle is opened (percent) and 0 otherwise, matching
				// cmdUI, which opens the toggle when nLineSpace is 1.
				if ( mButtonUnit.isOpened() ) {
					setLineSpacing(1, mWheelLineSpacing.getIntData());
				} else {
					setLineSpacing(0, mWheelLineSpacing.getIntData());
				}
				// Re-reads the attributes after the engine applies the line spacing, so the
				// before/after wheels follow any change that came with it.
				updateUI();
				break;

			case MSG_BEFORE:
				setBefore(mWheelBefore.getIntData());
				break;

			case MSG_AFTER:
				setAfter(mWheelAfter.getIntData());
				break;

			case MSG_UINT:
				// Percent to points: 150 gives (150 - 100) / 10 = 5, while anything under 100
				// gives a negative result and falls back to 1, the point minimum.
				if (i == 1) {
					val = mWheelLineSpacing.getIntData() - 100;
					if(val >= 0)
						i = val / 10;
					else
						i = 1;

					mWheelLineSpacing.addIntData( 0x01, 0xC8, 0xC9, 0x01,
							i, 0x05,
							CMR.string.dm_enter_line_spacing );

					mTvUint.setText(CMR.string.dm_para_line_spacing_pt);
					mTvUint.setSelected(true);
				} else {
					// Points to percent: 12 gives 12 * 10 + 100 = 220, and 50 gives 600, which is
					// clamped to 500.
					val = mWheelLineSpacing.getIntData() * 10 + 100;
					if (val > MAX_LS_PER)
						val = MAX_LS_PER;

					mWheelLineSpacing.addIntData( 0x0A, 0x1F4, 0x1F5, 0x01,
							val, 0x0A,
							CMR.string.dm_enter_line_spacing );

					mTvUint.setText(CMR.string.dm_para_line_spacing_percent);
					mTvUint.setSelected(true);
				}
			}
		}
	};

	private void addEvent()
	{
		// Read the current paragraph attributes from the engine.
		mParaAtt_info = mEbva.mEvInterface.IGetParaAttInfo_Editor();

		// wheel button - spacing before, nFieldType: 9
		mWheelBefore = (WheelButton) findViewById(CMR.id.fontParaSpacing_before);
		// The third initLayout argument is the field type that updateByWheelButton later receives
		// to pick this wheel.
		mWheelBefore.initLayout(getContext(), 4, 9);
		mWheelBefore.addIntData(MIN_ASPACE, MAX_ASPACE, MAX_ASPACE + 1, 0x01, mParaAtt_info.ParaTopValue, 0x05, CMR.string.dm_enter_before_spacing);

		// wheel button - spacing after, nFieldType: 10
		mWheelAfter = (WheelButton) findViewById(CMR.id.fontParaSpacing_after);
		mWheelAfter.initLayout(getContext(), 4, 10);
		mWheelAfter.addIntData(MIN_BSPACE, MAX_BSPACE, MAX_BSPACE + 1, 0x01, mParaAtt_info.ParaBottomValue, 0x05, CMR.string.dm_enter_after_spacing);

		// wheel button - LineSpacing, nFieldType: 8
		mWheelLineSpacing = (WheelButton) findViewById(CMR.id.fontParaSpacing_linespacing);
		// Only laid out here; its range and value are filled by cmdUI or by a unit listener, so it
		// stays empty until one of them runs.
		mWheelLineSpacing.initLayout(getContext(), 4, 8);
		mTvUint = (TextView)findViewById(CMR.id.line_spacing_uint_textview);

		// The before/after handlers are attached at once, but the line-spacing handler is attached
		// only in cmdUI.
		mWheelBefore.addHandler(mHandler, MSG_BEFORE);
		mWheelAfter.addHandler(mHandler, MSG_AFTER);
		mButtonUnit = (slideButtonEx) findViewById(CMR.id.slide_btn_spacing);
		mButtonUnit.changeToggleText(CMR.string.dm_unit_pt, CMR.string.dm_unit_percent);
		mButtonUnit.setOnDrawerRightListener(rightListener);
		mButtonUnit.setOnDrawerLeftListener(leftListener);

	}
	
	public void cmdUI()
	{
		mParaAtt_info = mEbva.mEvInterface.IGetParaAttInfo_Editor();
		// nLineSpace 1 is treated as percent and any other value as points.
		if( mParaAtt_info.nLineSpace == 1 )
		{
			mTvUint.setText(CMR.string.dm_para_line_spacing_percent);
			mTvUint.setSelected(true);
			mButtonUnit.setOpened(true);
			mWheelLineSpacing.addIntData(MIN_LS_PER, MAX_LS_PER, MAX_LS_PER + 1, 0x01, mParaAtt_info.nLineSpaceValue, 0x0A, CMR.string.dm_enter_line_spacing);
		}
		else
		{
			mTvUint.setText(CMR.string.dm_para_line_spacing_pt);
			mTvUint.setSelected(true);
			mButtonUnit.setOpened(false);
			mWheelLineSpacing.addIntData(MIN_LS_PT, MAX_LS_PT, MAX_LS_PT + 1, 0x01, mParaAtt_info.nLineSpaceValue, 0x05, CMR.string.dm_enter_line_spacing);

		}
		// This is the only place the line-spacing handler is attached, so turning that wheel
		// reaches the engine only after cmdUI has run.
		mWheelLineSpacing.addHandler(mHandler, MSG_LS);
		mWheelBefore.setSelection(mParaAtt_info.ParaTopValue);
		mWheelAfter.setSelection(mParaAtt_info.ParaBottomValue);

	}

	// Syncs the before/after wheels with the engine's paragraph attributes.
	private void updateUI() {

		mParaAtt_info = mEbva.mEvInterface.IGetParaAttInfo_Editor();

		CMLog.v("WWWW", "LS Uint:" + mParaAtt_info.nLineSpace + "LS Value" +  mParaAtt_info.nLineSpaceValue + "," + mWheelLineSpacing.getIntData());


		// Compares first, so a wheel that already matches the engine is left untouched.
		if (mWheelBefore.getIntData() != mParaAtt_info.ParaTopValue) {
			mWheelBefore.setSelection(mParaAtt_info.ParaTopValue);
		}
		if (mWheelAfter.getIntData() != mParaAtt_info.ParaBottomValue) {
			mWheelAfter.setSelection(mParaAtt_info.ParaBottomValue);
		}
	}

	/**
	 * Applies a value entered for the given wheel button field.
	 */
	public void updateByWheelButton(int nFieldType, int nValue) {
		switch (nFieldType) {
			case 8:
				// The unit flag comes from the toggle's state, as in the MSG_LS handler.
				mWheelLineSpacing.setSelection(nValue);
				if ( mButtonUnit.isOpened() ) {
					setLineSpacing(1, nValue);
				} else {
					setLineSpacing(0, nValue);
				}
				break;
				
			case 9:
				mWheelBefore.setSelection(nValue);
				setBefore(nValue);
				break;
				
			case 10:
				mWheelAfter.setSelection(nValue);
				setAfter(nValue);
				break;
				
			default:
				break;
		}
	}

	public void setAfter(int nValue)
	{
		// Each setter passes its own mask pair and puts the value in its own SetParaMask argument
		// slot; line spacing also passes the unit flag in the slot before its value.
		mCmd.SetParaMask(15, 4096, 0, 0, 0, 0, 0, 0, 0, 0, 0, nValue, 0, 0);
	}

	public void setBefore(int nValue)
	{
		mCmd.SetParaMask(14, 16, 0, 0, 0, 0, 0, 0, 0, 0, nValue, 0, 0, 0);
	}

	public void setLineSpacing(int nFlag, int nValue)
	{
		CMLog.v("WWWW", "setLineSpacing:" + nFlag + "," + nValue);
		mCmd.SetParaMask(13, 16392, 0, 0, 0, 0, 0, 0, nFlag, nValue, 0, 0, 0, 0);
	}

	// Called when the UI locale changes.
	@Override
	public void onLocaleChanged() {
		mParaAtt_info = mEbva.mEvInterface.IGetParaAttInfo_Editor();
		if( mParaAtt_info.nLineSpace == 1 )
		{
			mTvUint.setText(CMR.string.dm_para_line_spacing_percent);
			mTvUint.setSelected(true);

			// Only the selection is reset; the wheel keeps the range last filled by cmdUI or a
			// unit listener.
			mWheelLineSpacing.setSelection(mParaAtt_info.nLineSpaceValue);
		}
		else
		{
			mTvUint.setText(CMR.string.dm_para_line_spacing_pt);
			mTvUint.setSelected(true);

			mWheelLineSpacing.setSelection(mParaAtt_info.nLineSpaceValue);
		}

		// The before/after labels are reloaded so they show the new locale's strings.
		TextView tv = (TextView) findViewById(CMR.id.panel_text_para_before_pt);
		tv.setText(CMR.string.dm_para_before_pt);
		TextView tv1 = (TextView) findViewById(CMR.id.panel_text_para_after_pt);
		tv1.setText(CMR.string.dm_para_after_pt);
	}

	private slideButtonEx.OnDrawerLeftListener leftListener = new slideButtonEx.OnDrawerLeftListener() {
		// Unit 0 = pt
		@Override
		public void onDrawerLefted(View v) {
			if (v.getId() == CMR.id.slide_btn_spacing) {
			// The engine converts the current line spacing to points; results under 1 are raised
			// to the 1 pt minimum of the wheel range.
			int nLineSpc = mEbva.mEvInterface.IGetLineSpaceUnitChange(0);
			if ( nLineSpc < 1 )
				nLineSpc = 1;

			mWheelLineSpacing.addIntData(0x01, 0xC8, 0xC9, 0x01, nLineSpc, 0x05, CMR.string.dm_enter_line_spacing);
			mTvUint.setText(CMR.string.dm_para_line_spacing_pt);
			mTvUint.setSelected(true);
			// MSG_LS makes the handler apply the refilled value, with the unit flag taken from the
			// toggle's state.
			Message ms = new Message();
			ms.what = MSG_LS;
			mHandler.sendMessage(ms);
			} else {
				CMLog.d("PPTCHARTLAYOUT", "onDrawerLefted View not Exist");
			}
		}
	};

	// Right button: set the line spacing wheel to percent
	private slideButtonEx.OnDrawerRightListener rightListener = new slideButtonEx.OnDrawerRightListener() {
		// Unit 1 = percent
		@Override
		public void onDrawerRighted(View v) {
			if (v.getId() == CMR.id.slide_btn_spacing) {
			mEbva.mEvInterface.IGetParaAttInfo_Editor();
			int nLineSpc = mEbva.mEvInterface.IGetLineSpaceUnitChange(1);

			// The converted percent value is capped at 500, the wheel's percent maximum.
			if ( nLineSpc > 500 )
				nLineSpc = 500;

			mWheelLineSpacing.addIntData(0x0A, 0x1F4, 0x1F5, 0x01, nLineSpc, 0x0A, CMR.string.dm_enter_line_spacing);
			mTvUint.setText(CMR.string.dm_para_line_spacing_percent);
			mTvUint.setSelected(true);
			Message ms = new Message();
			ms.what = MSG_LS;
			mHandler.sendMessage(ms);
			} else {
				CMLog.d("PPTCHARTLAYOUT", "onDrawerRighted View not Exist");
			}
		}
	};
}
