/*
 * Chart formatting edit panel: it shows the chart's border, font, font size and data-label number
 * format, and in the mbPPT layout only an arrange-order control. Each control's listener or
 * handler reads the current chart state from mEbva.mEvInterface, changes one field and sends the
 * whole record back through mCmd. The command ids used are 82 for font, 83 for title border, 84
 * for data labels and 91 for object position. cmdUI pulls engine state into the widgets.
 * mFontFace, mFontRatio and m_FaceList are shared between the handlers and are refreshed from the
 * engine whenever one of them runs.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.common.WheelButton;
import com.privenex.polarisoffice4.common.slideButtonEx;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;

import java.util.ArrayList;

public class EditPanelChartFormat extends EditPanelContentBase implements LocaleChangeListener, IEditPanelTap,
															E.EV_DOCEXTENSION_TYPE, E.EV_SHEET_CHART_FONTLIST_TYPE, E.EV_SHEET_CHART_FONT_SIZE
{
	/**
	 * These are the msg.what codes that mHandler switches on; each is also passed as the id to the
	 * matching addHandler call in initUI.
	 */
	static final int CHAR_FONT_FACE			= 0;
	static final int CHAR_FONT_SIZE			= 1;
	
	/**
	 * This is the number of fNames slots scanned for the first non-empty chart font name.
	 */
	static final int BORA_CHART_FONT_ELEMENTS_SIZE		= 6;
	
	private boolean mbPPT								= false;
	
	private slideButtonEx mBorderBtn;
	private CommonPanelList mFFaceView; 										// 폰트 페이스 및 폰트 사이즈 제어
	private CommonImageButton mFSizeView;       								// 폰트 페이스 및 폰트 사이즈 제어
	private CommonPanelList mFSizeView_std;
	
	private CommonImageButton mBtnOrder;
	
	private ArrayList<String> mFontData;
	private int selectedListIndex 						= 0;
	private String mFontFace; 
	private String[] m_FaceList;
	/**
	 * cmdUIFontFace falls back to this list when the face is not in the engine list; entries past
	 * index 7 select the same positions as entries 5 to 7.
	 */
	private String[] mFontSet = { "Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim", "Dotum", "Batang", "굴림", "돋움", "바탕" };
	private float mFontRatio; 
	/**
	 * Ratios run from largest to smallest, and setFontSize and cmdUI map them to size positions.
	 * In the standard UI position p uses index p-1, otherwise index 5-p, so position 1 gives 1.50
	 * in one layout and 0.50 in the other.
	 */
	private float[] mFontRatioSet = { 1.50f, 1.25f, 1.00f, 0.75f, 0.50f };
	
	//The Variables to define DataLabels
	private slideButtonEx mNumberSlideBtn	= null;
	private WheelButton  mNumberSpin		= null;
	private Button  mNumberNeg1				= null;
	private Button  mNumberNeg2				= null;
	
	private int bEnableNumFmt;
	private int nDecPlaces;	 
	private int nNegativeType;
	
	public EditPanelChartFormat(EvBaseViewerActivity ebva, EditPanelCommand cmd)
	{
		super(ebva, cmd, CMR.layout.panel_edit_chart_format);		
		
		// Doc type 3 switches the panel into the mbPPT layout.
		if ( (ebva.getDocType()) == 3) {
			mbPPT = true;
		}
		
		// initUI branches on mbPPT, so the flag must be set before this call.
		initUI();
		
		if (mbPPT) {
			// setLeft takes five anchor slots; in mbPPT only the fourth one, arrange, is filled
			// and the zeros leave the rest empty.
			setLeft(0, 0, 0, CMR.id.anchor_chart_format_arrange, 0);	
			setLeftRes(0, 0, 0, CMR.string.dm_arrange, 0);
			findViewById(CMR.id.chart_format_border).setVisibility(View.GONE);
			findViewById(CMR.id.chart_format_text).setVisibility(View.GONE);
			findViewById(CMR.id.chart_format_textsize).setVisibility(View.GONE);
			findViewById(CMR.id.chart_format_numbers).setVisibility(View.GONE);
			findViewById(CMR.id.anchor_chart_format_border).setVisibility(View.GONE);
			findViewById(CMR.id.anchor_chart_format_font).setVisibility(View.GONE);
			findViewById(CMR.id.anchor_chart_format_fontsize).setVisibility(View.GONE);
			findViewById(CMR.id.anchor_chart_format_numbers).setVisibility(View.GONE);

			setLeftButtonChecked(3);
		} else {																				
			// Here slots one, two, three and five get border, font, font size and numbers, and the
			// fourth, arrange, stays 0.
			setLeft(CMR.id.anchor_chart_format_border, CMR.id.anchor_chart_format_font, CMR.id.anchor_chart_format_fontsize, 0, CMR.id.anchor_chart_format_numbers);
			setLeftRes(CMR.string.dm_border, CMR.string.dm_font, CMR.string.dm_font_size, 0, CMR.string.dm_format_number);
			findViewById(CMR.id.chart_format_arrange).setVisibility(View.GONE);
			findViewById(CMR.id.anchor_chart_format_arrange).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void initUI()
	{	
		if (mbPPT) {
			mBtnOrder = (CommonImageButton)findViewById(CMR.id.btnchartorder);			
			mBtnOrder.initImageTitle(CMR.layout.common_radio_button_04_title, 4, false, CMR.array.chart_arrange_order, CMR.string.dm_arrange_order);
			mBtnOrder.addHandler(mOrderHandler, 0);
			mBtnOrder.clearSelection();
		} else {																				
			mBorderBtn = (slideButtonEx)findViewById(CMR.id.slide_btn_border);
			mBorderBtn.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
			// An opened border switch corresponds to a hidden border; cmdUI resets this from the
			// engine's bShowBorder.
			mBorderBtn.setOpened(true);
			mBorderBtn.setOnDrawerRightListener(rightListener);
			mBorderBtn.setOnDrawerLeftListener(leftListener);
			
			mFFaceView = (CommonPanelList) findViewById(CMR.id.chartfonttext);
			mFFaceView.initializeFontface();
			mFFaceView.addHandler(mHandler, CHAR_FONT_FACE);
					
			mFontRatio = 1.00f;
			// This choice of widget also decides which way setFontSize and cmdUI index
			// mFontRatioSet.
			if (CMModelDefine.B.USE_STANDARD_UI()) {    				// Can be normally selected View 
				mFSizeView_std = (CommonPanelList)findViewById(CMR.id.chartfontsize_std);
				mFSizeView_std.initializeTextArray(CMR.layout.edit_panel_common_list_chart_font_size, 5, CMR.array.chart_font_size_list);				
				mFSizeView_std.addHandler(mHandler, CHAR_FONT_SIZE);
			} else {
				mFSizeView = (CommonImageButton)findViewById(CMR.id.chartfontsize);
				mFSizeView.initImage(CMR.layout.common_radio_button_05, 5, true, CMR.array.chart_font_size);
				mFSizeView.addHandler(mHandler, CHAR_FONT_SIZE);
			}
			
			
			// This must run before any face message arrives, because mHandler indexes m_FaceList,
			// which is loaded here.
			makeFontData();			
		
			// DataLabels Initialize UI
			
			mNumberSlideBtn = (slideButtonEx)findViewById(CMR.id.slide_btn_number_value);
			mNumberSlideBtn.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
			mNumberSlideBtn.setOnDrawerRightListener(rightListener);
			mNumberSlideBtn.setOnDrawerLeftListener(leftListener);
			
			mNumberSpin				= (WheelButton)findViewById(CMR.id.chart_spin_decimalplaces);
			mNumberNeg1				= (Button)findViewById(CMR.id.chart_btn_neganum1);
			mNumberNeg2				= (Button)findViewById(CMR.id.chart_btn_neganum2);
		
			mNumberNeg1.setOnClickListener(clickListener);
			mNumberNeg2.setOnClickListener(clickListener);
	
			TextView tv = (TextView)findViewById(CMR.id.form_number);  // The Function that makes the selective DrawerButton
			if(tv!= null)
				tv.setSelected(true);
			
		}
	}
	
	private void makeFontData()
	{
		// Clearing rather than replacing the list keeps the same mFontData instance across
		// reloads.
		if (mFontData == null)
			mFontData = new ArrayList<String> ();
		else
			mFontData.clear();
		
		EV.CHART_FONTDATA m_sChartFontData = getChartFontName();
		m_FaceList = getChartFontNameList();
		
		// Bora에서 MultiSelect 되거나 또는 빈 Font Name 인 경우 highlight 처리 하지 않음.
		int i;
		// The first non-empty name of the six slots becomes mFontFace. If all six are empty,
		// mFontFace keeps the last slot's empty value and the face list is still rebuilt.
		for (i = 0 ; i < BORA_CHART_FONT_ELEMENTS_SIZE ; i++)
		{
			mFontFace = m_sChartFontData.fNames[i] ;
			mFontRatio = m_sChartFontData.fRatio;
			if(0 != mFontFace.compareTo(""))
				break;
		}

		if((mFontFace != null) && mFontFace.length() > 0)
		{
			int facecnt = m_FaceList.length;
			for(i = 0 ; i < facecnt ; i++)
				if((m_FaceList[i].length() == 0) || m_FaceList[i].equalsIgnoreCase(mFontFace))
					break;
		}

				
		// mFontData keeps m_FaceList's order, so an index into one is valid for the other.
		for(String face : m_FaceList)
		{
			mFontData.add(face);
		}					
	}	
	
	/**
	 * Highlights newFontFace in the face list, first by a case-insensitive match against
	 * mFontData. Failing that it uses the mFontSet position: index 6 selects 6, and index 9
	 * selects 9-3=6. With no match in either list the selection is left as it was.
	 */
	private void cmdUIFontFace(String newFontFace)
	{
		int index = 0;
		
		for (index = 0; index < m_FaceList.length; ++index) {
			if (mFontData.get(index).equalsIgnoreCase(newFontFace) ) {
				mFFaceView.setSelection(index);
				return;
			}
		}
		for(index = 0;index<mFontSet.length;++index)
		{
			if(mFontSet[index].equalsIgnoreCase(newFontFace))
			{
				if(index > 7)
					mFFaceView.setSelection(index-3);
				else
					mFFaceView.setSelection(index);
				break;
			}
		}
		
	}
	
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage( Message msg)
		{
			switch( msg.what)
			{
				case CHAR_FONT_FACE:
					// arg1 is taken as one-based, so arg1 of 1 sends m_FaceList[0]; the current
					// mFontRatio is resent unchanged so only the face changes.
					setChartFontInfo( m_FaceList[msg.arg1-1], mFontRatio);
					break;
					
				case CHAR_FONT_SIZE:
	    			setFontSize(msg.arg1);
					break;
			}
		}
	};		
	
	View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The current label info is re-read so every other field is sent back unchanged. The
			// two buttons behave as a radio pair storing negative type 1 or 2, and a click from
			// any other view resends the info as it is.
			EV.GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo = getChartDataLabelInfo();
			if (v.getId() == CMR.id.chart_btn_neganum1)
			{
				mNumberNeg1.setSelected(true);
				mNumberNeg2.setSelected(false);
				m_sChartDatalabelInfo.nNegativeType = 1;
			}
			else if (v.getId() == CMR.id.chart_btn_neganum2)
			{
				mNumberNeg1.setSelected(false);
				mNumberNeg2.setSelected(true);
				m_sChartDatalabelInfo.nNegativeType = 2;
			}
			mCmd.SetChartDataLabelInfo(84,
					m_sChartDatalabelInfo.nChart, m_sChartDatalabelInfo.nFlag, m_sChartDatalabelInfo.nLabelPos,
					m_sChartDatalabelInfo.bEnableNumFmt, m_sChartDatalabelInfo.nDecPlaces, m_sChartDatalabelInfo.nNegativeType);
		}
	};
	
	
	private void setFontSize(int position)
	{
		int nFontRatioSetIndex;																// 선택된 폰트 사이즈로 제어
		// Positions outside 1 to 5 are ignored without sending anything.
		if(position < 1 || position > mFontRatioSet.length)
			return;
		// The face is reloaded from the engine so the size change is sent with the chart's current
		// font name.
		EV.CHART_FONTDATA m_sChartFontData = getChartFontName();
		m_FaceList = getChartFontNameList();
		
		// Bora에서 MultiSelect 되거나 또는 빈 Font Name 인 경우 highlight 처리 하지 않음.
		int i;
		for (i = 0 ; i < BORA_CHART_FONT_ELEMENTS_SIZE ; i++)
		{
			mFontFace = m_sChartFontData.fNames[i] ;
			if(0 != mFontFace.compareTo(""))
				break;
		}
		
		// Example: position 2 gives index 1 (1.25) in the standard UI and index 3 (0.75)
		// otherwise.
		if (CMModelDefine.B.USE_STANDARD_UI())      
			nFontRatioSetIndex = position-1;
		else
			nFontRatioSetIndex = mFontRatioSet.length - position;
		mFontRatio = mFontRatioSet[nFontRatioSetIndex];
		setChartFontInfo(mFontFace, mFontRatio );
	}
	
	@Override
	public void cmdUI() {
		if (mbPPT) {			
			
		}  else {
			EV.GUI_SHEET_CHART_TITLEINFO_EVENT m_sChartTitleInfo = getChartTitleInfo ( ); 
			// A shown border closes the switch, matching rightListener/leftListener, where left
			// means show.
			if (m_sChartTitleInfo.bShowBorder)
				mBorderBtn.setOpened(false);
			else
				mBorderBtn.setOpened(true);
			
			EV.CHART_FONTDATA m_sChartFontData = getChartFontName();
			String[] str_font_list = getChartFontNameList();
			int i; 
			for (i = 0 ; i < BORA_CHART_FONT_ELEMENTS_SIZE ; i++)
			{
				mFontFace = m_sChartFontData.fNames[i] ;
				mFontRatio = m_sChartFontData.fRatio;
				if(0 != mFontFace.compareTo(""))
					break;
			}
			
			// This is an exact, case-sensitive match; if nothing matches, selectedListIndex keeps
			// its earlier value.
			for (i = 0; i < str_font_list.length; i++)
			{
			    String text = str_font_list[i];
			    if (text.compareTo(mFontFace) == 0) {
			        selectedListIndex = i;
			        break;
			    }
			}
			//선택된 FontFace를 ListView에서 Highlight 처리 함.
			mFFaceView.setSelection(selectedListIndex);
			// This may override the selection just made, using a case-insensitive match or the
			// mFontSet fallback.
			cmdUIFontFace(mFontFace);
			
			// 선택된 폰트 사이즈 제어 	
			if (mFontRatio > mFontRatioSet[0])
			    selectedListIndex = 0;
			else if (mFontRatio < mFontRatioSet[4])
			    selectedListIndex = 4;
			else {
				// The loop takes the first ratio not above mFontRatio. For example 1.30 stops at
				// i=1 (1.25), giving index 1 in the standard UI and 4-1=3 otherwise.
				for (i = 0 ; i<mFontRatioSet.length ; i++) {				// Font의 Ratio를 확인하여 선택하는 부분.  Text인경우라 설정되어 있어야 하는부분.
					if (mFontRatio >= mFontRatioSet[i]) { 
					    if (CMModelDefine.B.USE_STANDARD_UI()) {
       					    selectedListIndex = i; break;
   						} else {
   						    selectedListIndex = 4-i; break;
   						}
					}
				}
			}
			
			if (CMModelDefine.B.USE_STANDARD_UI())  {
					if(mFSizeView_std!= null) mFSizeView_std.setSelection(selectedListIndex);
			} else {
					if(mFSizeView!= null) mFSizeView.setSelection(selectedListIndex);
			}	
			
			// Update The Detail Data
			chartNumbers();
		}
	}
	
	// DataLabels 코드
	public void chartNumbers()
	{
		// Syncs the number-format controls from the engine's data label info; the switch is opened
		// when bEnableNumFmt is 0, the same state rightListener sends.
		EV.GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo = getChartDataLabelInfo();
		
		if(m_sChartDatalabelInfo.bEnableNumFmt > 0)
			mNumberSlideBtn.setOpened(false);
		else
			mNumberSlideBtn.setOpened(true);
		
		// The spinner is rebuilt on every refresh, seeded with the engine's nDecPlaces, and its
		// handler re-registered.
		mNumberSpin.initLayout(getContext(), 4, 7);
		mNumberSpin.addIntData(0, 30, 31, 1, m_sChartDatalabelInfo.nDecPlaces, CMR.string.dm_enter_decimal_places);
		mNumberSpin.addHandler(mNumberSpinHandler, 0);
		
		// Negative types other than 1 or 2 leave both buttons' selected states as they were.
		if(m_sChartDatalabelInfo.nNegativeType == 1)
		{
			mNumberNeg1.setSelected(true);
			mNumberNeg2.setSelected(false);
		}
		else if(m_sChartDatalabelInfo.nNegativeType == 2)
		{
			mNumberNeg1.setSelected(false);
			mNumberNeg2.setSelected(true);
		}
		
		setChartNumbersUseEnable((m_sChartDatalabelInfo.bEnableNumFmt != 0));
		
		// A label position of 0 forces the switch open, locks it and disables the number controls,
		// overriding the enable state set just above.
		if(m_sChartDatalabelInfo.nLabelPos == 0)
		{
			mNumberSlideBtn.setOpened(true);
			mNumberSlideBtn.setEnabled(false);
			mNumberSlideBtn.lock();
			setChartNumbersUseEnable(false);
		}
		else
		{
			mNumberSlideBtn.setEnabled(true);
			mNumberSlideBtn.unlock();
		}
		
	}
	
	private void setChartNumbersUseEnable(boolean bUse) {
		mNumberSpin.setEnabled(bUse);
		mNumberNeg1.setEnabled(bUse);
		mNumberNeg2.setEnabled(bUse);
		return;
	}
	
	@Override
	public void setData()
	{
		
	}	
	
	@Override
	public void updateUI(int nType)
	{	
		
  	}	
	
	public EV.CHART_FONTDATA getChartFontName() {											// 서체 얻기 		
		EV.CHART_FONTDATA m_sChartFontData = mEbva.mEvInterface.IGetChartFontData();
		return m_sChartFontData;
	}
	
	public String[] getChartFontNameList() {												// 서체, 폰트 정보 얻기
		String[] str_font_list = mEbva.mEvInterface.IGetUseFontNames();
		return str_font_list;
	}
	
	public void setChartFormatBorder(boolean bShowBorder){									// Chart Format 테두리 표시 여부
		// bShowBorder -  Border 표시여부
		EV.GUI_SHEET_CHART_TITLEINFO_EVENT mChartTitleInfo = mEbva.mEvInterface.IGetChartTitleInfo();
		
		if(bShowBorder)
		{	
			mChartTitleInfo.bShowBorder = true;
		} else {
			mChartTitleInfo.bShowBorder = false;
		}
		
		mCmd.SetChartTitleInfo(83, mChartTitleInfo.nChart,
				mChartTitleInfo.nChartStyle, mChartTitleInfo.bShowTitle, mChartTitleInfo.bShowBorder);
	}
	 
	public void setChartFontInfo(String fontName, float fontRatio) {		// 서체, 폰트 정보 설정 		
		mCmd.SetChartFontInfo (82, fontName, fontRatio);
	}
	
	public EV.GUI_SHEET_CHART_TITLEINFO_EVENT getChartTitleInfo() {
		return mEbva.mEvInterface.IGetChartTitleInfo();	
		
	}

	public EV.GUI_SHEET_CHART_DATALABELINFO_EVENT getChartDataLabelInfo()
	{
		return mEbva.mEvInterface.IGetChartDataLabelInfo();

	}

	private slideButtonEx.OnDrawerLeftListener leftListener = new slideButtonEx.OnDrawerLeftListener()
	{

		@Override
		public void onDrawerLefted(View view)
		{
			// A left drag means show or enable. For the number switch the negative type comes from
			// the button selection, defaulting to 2 when neg1 is not selected, and decimal places
			// come from the spinner.
			if (view.getId() == CMR.id.slide_btn_border)
			{
				setChartFormatBorder(true);
			}
			else if (view.getId() == CMR.id.slide_btn_number_value)
			{
				EV.GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo = getChartDataLabelInfo();
				m_sChartDatalabelInfo.bEnableNumFmt = 1;

				if(mNumberNeg1.isSelected())
					m_sChartDatalabelInfo.nNegativeType = 1;
				else
					m_sChartDatalabelInfo.nNegativeType = 2;

				m_sChartDatalabelInfo.nDecPlaces = mNumberSpin.getIntData();

				mCmd.SetChartDataLabelInfo(84,
						m_sChartDatalabelInfo.nChart, m_sChartDatalabelInfo.nFlag, m_sChartDatalabelInfo.nLabelPos,
						m_sChartDatalabelInfo.bEnableNumFmt, m_sChartDatalabelInfo.nDecPlaces, m_sChartDatalabelInfo.nNegativeType);

				setChartNumbersUseEnable((m_sChartDatalabelInfo.bEnableNumFmt != 0));

			}
			else
			{
				CMLog.d( "PPTCHARTLAYOUT", "onDrawerLefted View not Exist");
			}
		}

	};

	private slideButtonEx.OnDrawerRightListener rightListener = new slideButtonEx.OnDrawerRightListener()
	{

		@Override
		public void onDrawerRighted(View view)
		{
			if (view.getId() == CMR.id.slide_btn_border)
			{
				setChartFormatBorder(false);
			}
			else if (view.getId() == CMR.id.slide_btn_number_value)
			{
				EV.GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo = getChartDataLabelInfo();
				// Only the enable flag is cleared; the stored decimal places and negative type are
				// sent back as they were.
				m_sChartDatalabelInfo.bEnableNumFmt = 0;

				mCmd.SetChartDataLabelInfo(84,
						m_sChartDatalabelInfo.nChart, m_sChartDatalabelInfo.nFlag, m_sChartDatalabelInfo.nLabelPos,
						m_sChartDatalabelInfo.bEnableNumFmt, m_sChartDatalabelInfo.nDecPlaces, m_sChartDatalabelInfo.nNegativeType);

				setChartNumbersUseEnable((m_sChartDatalabelInfo.bEnableNumFmt != 0));


			}
			else
			{
				CMLog.d( "PPTCHARTLAYOUT", "onDrawerRighted View not Exist");
			}
		}

	};

	private Handler mNumberSpinHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Any message resends the spinner's current value, with the other label fields re-read
			// from the engine; the message contents are not used.
			EV.GUI_SHEET_CHART_DATALABELINFO_EVENT m_sChartDatalabelInfo = getChartDataLabelInfo();
			m_sChartDatalabelInfo.nDecPlaces = mNumberSpin.getIntData();

			mCmd.SetChartDataLabelInfo(84,
					m_sChartDatalabelInfo.nChart, m_sChartDatalabelInfo.nFlag, m_sChartDatalabelInfo.nLabelPos,
					m_sChartDatalabelInfo.bEnableNumFmt, m_sChartDatalabelInfo.nDecPlaces, m_sChartDatalabelInfo.nNegativeType);
		}
	};
	
	public void setChartFormatArrange(int actionID, int nIndex) {	
		// Arrange commands are sent only for extension types 19 and 1.
		if(mEbva.mDocExtensionType != 19 && mEbva.mDocExtensionType != 1)
			return;
		
		if(CMR.id.btnchartorder == actionID) {
			// Indexes 1 to 4 each map to one SetObjPos code; any other index sends nothing but is
			// still logged.
			switch(nIndex) {
			case 1:
				mCmd.SetObjPos(91,0x03);
				break;
			case 2:
				mCmd.SetObjPos(91,0x01);
				break;
			case 3:
				mCmd.SetObjPos(91,0x02);
				break;
			case 4:
				mCmd.SetObjPos(91,0x04);
				break;
			}
			CMLog.d("EvBaseEditorActivity", "setChartFormatArrange = nIndex = " + nIndex);
		}	
		
	}
	
	Handler mOrderHandler = new Handler() {	
		@Override
		public void handleMessage(Message msg) {
			// Clearing the selection first keeps the order buttons from staying selected after a
			// tap.
			mBtnOrder.clearSelection();
			setChartFormatArrange(CMR.id.btnchartorder, msg.arg1);
		}
	};
	
	@Override
	public void onLocaleChanged() {
		super.onLocaleChanged();

		if (mbPPT) {
			mBtnOrder.onLocaleChanged();
		} else {																	
			if (CMModelDefine.B.USE_STANDARD_UI())  {
					if (mFSizeView_std != null) mFSizeView_std.onLocaleChanged();
			} else {
					if (mFSizeView != null )mFSizeView.onLocaleChanged();
			}
			
			if (mFFaceView!= null) mFFaceView.onLocaleChanged(); 	      		
			TextView tv = 	(TextView)findViewById(CMR.id.form_border);					// DrawerButton의 TextView Suppor
			if(tv!= null)
				tv.setText(CMR.string.dm_border);
			
			tv = (TextView)findViewById(CMR.id.form_number);
			if(tv!= null) {
				tv.setText(CMR.string.dm_chart_number_value);
				tv.setSelected(true);
			}
			
			tv = (TextView)findViewById(CMR.id.form_number_places);
			if(tv!= null)
				tv.setText(CMR.string.dm_chart_number_places);
			
			tv = (TextView)findViewById(CMR.id.form_number_negative);
			if(tv!= null)
				tv.setText(CMR.string.dm_chart_number_value);
			
			if(mBorderBtn != null)
				mBorderBtn.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
			if(mNumberSlideBtn != null)
				mNumberSlideBtn.changeToggleText(CMR.string.dm_chart_slidebtn_text_Show, CMR.string.dm_chart_slidebtn_text_Hide);
			
		}
	}
	
	public void updateByWheelButton(int nFieldType, int nValue)
	{
		// The spinner is set first, then a message is posted so mNumberSpinHandler sends the value
		// to the engine later on the handler's thread.
		mNumberSpin.setSelection(nValue);
		Message msg = mNumberSpinHandler.obtainMessage();
		mNumberSpinHandler.sendMessage(msg);
	}
}
