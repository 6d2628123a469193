/*
 * A sheet panel for cell text alignment and wrap. The two button groups report choices through
 * handler messages, which map them to engine alignment codes and send both codes with
 * ISheetSetAlignment. cmdUI reads the current format info, converts the codes back to button
 * selections and sets the wrap slide button. The slide button's listeners issue ISheetWrap.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.slideButtonEx;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

public class EditPanelCellAlign extends EditPanelContentBase implements LocaleChangeListener{
	private CommonImageButton mTextHorizontalAlign, mTextVerticalAlign;
	private slideButtonEx mWrapTextBtn;
	/**
	 * Initial codes only; GetAlignInfo overwrites both during construction via initUI and cmdUI.
	 */
	private int m_nHAlign = 268;
	private int m_nVAlign = 271;

	// mHandler01, mHandler02: horizontal and vertical alignment change
	Handler mHandler01 = new Handler(){
		@Override
		public void handleMessage(Message aMsg)
		{
			int nValueIDX = 0;
			// arg1 values 1, 2 and 3 map to 265, 266 and 267; any other value keeps the current
			// code, and the pair is still sent.
			nValueIDX = aMsg.arg1;
			switch(nValueIDX)
			{
				case 0:
					break;
				case 1:	
					m_nHAlign = 265;
					break;
				case 2:
					m_nHAlign = 266;
					break;
				case 3:
					m_nHAlign = 267;
					break;
				default:
					break;
			}

			setAlignInfo(m_nHAlign, m_nVAlign);
		}
	};
	
	Handler mHandler02 = new Handler(){
		@Override
		public void handleMessage(Message aMsg)
		{
			int nValueIDX = 0;
			// Offset by 4, so arg1 values 1 to 3 land on cases 5 to 7, which map to 269 to 271.
			nValueIDX = aMsg.arg1 + 4;
			switch(nValueIDX)
			{
				case 4:
					break;
				case 5:	
					m_nVAlign = 269;
					break;
				case 6:	
					m_nVAlign = 270;
					break;
				case 7:
					m_nVAlign = 271;
					break;
				default:
					break;
			}

			setAlignInfo(m_nHAlign, m_nVAlign);
		}
	};
	
	/** slide btn Left, Right Listener */
	private slideButtonEx.OnDrawerLeftListener leftListener = new slideButtonEx.OnDrawerLeftListener() {
		// Both slide directions make the same ISheetWrap call; any other view is only logged.
		@Override
		public void onDrawerLefted(View v) {
			if(v.getId() == CMR.id.slide_btn_wrap_text){
				setWrapText();
			}else{
				CMLog.d("PPTCHARTLAYOUT", "onDrawerLefted View not Exist");
			}
		}
	};
	
	private slideButtonEx.OnDrawerRightListener rightListener = new slideButtonEx.OnDrawerRightListener() {
		@Override
		public void onDrawerRighted(View v) {
			if(v.getId() == CMR.id.slide_btn_wrap_text){
				setWrapText();
			}else{
				CMLog.d("PPTCHARTLAYOUT", "onDrawerRighted View not Exist");
			}
		}
	};

	
	public EditPanelCellAlign(EvBaseViewerActivity ebva) {
		super(ebva, CMR.layout.panel_edit_cell_align);
		
		// Only two of the five positions get an anchor and a title; the rest are 0.
		setLeft(CMR.id.anchor_sheet_text_alignment, CMR.id.anchor_sheet_text_control, 0, 0, 0);
		setLeftRes(CMR.string.dm_alignment, CMR.string.dm_Wrap_text, 0, 0, 0);
		
		initUI();
	}
	
	public void initUI() {
		initTextAlignment();
		initTextControl();
		
		// Runs last, so the controls reflect the current cell once built.
		cmdUI();
	}
	
	private void initTextAlignment()
	{
		mTextHorizontalAlign = (CommonImageButton)findViewById(CMR.id.btn_horizontal_align);
		mTextHorizontalAlign.initImage(CMR.layout.common_radio_button_03_widewide_title, 3, true, CMR.array.sheet_align_01 );
		mTextHorizontalAlign.addHandler(mHandler01, 0);
		
		mTextVerticalAlign = (CommonImageButton)findViewById(CMR.id.btn_vertical_align);
		mTextVerticalAlign.initImage(CMR.layout.common_radio_button_03_widewide_title, 3, true, CMR.array.fontpara_align_02 );
		mTextVerticalAlign.addHandler(mHandler02, 1);
	}

	private void initTextControl()
	{
		mWrapTextBtn = (slideButtonEx)findViewById(CMR.id.slide_btn_wrap_text);
		// A provisional state; getWrapText, called from cmdUI, sets the real one.
		mWrapTextBtn.setOpened(true);
		mWrapTextBtn.setOnDrawerRightListener(rightListener);
		mWrapTextBtn.setOnDrawerLeftListener(leftListener);
		
		// Marquee titles scroll only while selected.
		TextView tv = (TextView)findViewById(CMR.id.form_title_wrap_text);
		if(tv != null){
			tv.setSelected(true);
		}
		
	}	
		
	private void ChangeSelectionState()
	{	
		// Horizontal codes 265 to 267 become selections 0 to 2, and any other code gives -1.
		// Vertical codes 269 to 271 become 0 to 2, and any other code falls back to 0.
		int align_horizontal = -1;
		switch(m_nHAlign)
		{
		case  265: 
			align_horizontal = 0;
			break;
		case  266: 
			align_horizontal = 1;
			break;	
		case  267: 
			align_horizontal = 2;
			break;
		}
	
		mTextHorizontalAlign.setSelection(align_horizontal);
		
		int align_vertical = 0;
		switch(m_nVAlign)
		{
		case 269: 
			align_vertical = 0;
			break;
		case 270: 
			align_vertical = 1;
			break;		
		case 271: 
			align_vertical = 2;
			break;							
		}
		
		mTextVerticalAlign.setSelection(align_vertical);
	}
	
	@Override
	public void cmdUI() {
		// Codes must be fetched before ChangeSelectionState reads the fields.
		GetAlignInfo();
		ChangeSelectionState();
		getWrapText();
	}
	
	public void setAlignInfo(int aHAlign, int aVAlign) {
		// Both codes are always sent, even when only one group changed.
		mEbva.mEvInterface.ISheetSetAlignment(aHAlign, aVAlign);
	}

	public void GetAlignInfo() {
		EV.SHEET_FORMAT_INFO sFormatInfo = mEbva.mEvInterface
				.IGetFormatInfo();
		
		m_nHAlign = sFormatInfo.wHorizontalAlignment;
		m_nVAlign = sFormatInfo.wVerticalAlignment;
	}
	
	public void setWrapText()
	{
		mEbva.mEvInterface.ISheetWrap();	
	}
	
	public  void getWrapText()
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEbva.mEvInterface
				.IGetFormatInfo();
		
		// The mapping is inverted: wrap on → setOpened(false), wrap off → setOpened(true).
		if(sFormatInfo.bWrap){
			mWrapTextBtn.setOpened(false);
		}else{
			mWrapTextBtn.setOpened(true);
		}
	}
	
	@Override
	public void onLocaleChanged(){
		super.onLocaleChanged();
		if(mTextHorizontalAlign != null){
			mTextHorizontalAlign.onLocaleChanged();
		}
		if(mTextVerticalAlign != null){
			mTextVerticalAlign.onLocaleChanged();
		}
		
		TextView tv = (TextView)findViewById(CMR.id.form_title_wrap_text);
		if(tv != null){
			tv.setText(CMR.string.dm_Wrap_text);
			tv.setSelected(true);
		}
		
		if(mWrapTextBtn != null){
			// Refreshes the show and hide labels of the slide button for the new locale.
			mWrapTextBtn.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show,CMR.string.dm_chart_slidebtn_text_Hide);
		}
	}
}
