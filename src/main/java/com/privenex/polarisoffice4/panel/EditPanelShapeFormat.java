/*
 * Builds a shape-formatting edit panel that shows fill, line, effect and arrange controls, plus
 * arrow-end pickers for shape type 7, and turns user picks into editor commands. Picker widgets
 * post messages to mHandler, and shadow buttons go through mClickListener; the matching setter
 * maps each list position to an engine code and sends it through mCmd. cmdUI works the other way:
 * it reads the selected object's attributes, caches them in the m_n* fields and re-selects every
 * control. The setters read those cached fields, so they depend on cmdUI having run for the
 * current selection.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;
import com.privenex.polarisoffice4.panel.kit.PanelKitArrange;

import java.util.ArrayList;

public class EditPanelShapeFormat extends EditPanelContentBase implements LocaleChangeListener, E.EV_LINE_ARROW_TYPE, E.EV_BORDER_STYLE ,E.EV_SHADOW_STYLE, E.EV_IMAGE_MASK, E.EV_LINE_THICK, E.EV_FRAME_ALIGN_TYPE {

	/**
	 * Message `what` codes registered with the picker widgets through addHandler; mHandler uses
	 * them to route a pick to line width, start arrow, end arrow or dash style.
	 */
	private final int LINEWIDTH = 1;
	private final int LINE_START = 2;
	private final int LINE_END = 3;
	private final int DASH = 4;

	private final static int STYLE_NONE	= 0;
	/**
	 * One-based number of the selected shadow preset: button mButtonId[i] is style i+1, and 0
	 * means none is selected.
	 */
	private int mStyleNumber = STYLE_NONE;

	private CommonImageButton mLineWidth;
	private CommonImageButton mDashList;
	private CommonPanelList mDashList_std;
	private CommonImageButton mLineEnd;
	private CommonImageButton mLineStart;

	private final int[] mButtonId =
	{
		CMR.id.btn_style1, CMR.id.btn_style2, CMR.id.btn_style3,
		CMR.id.btn_style4, CMR.id.btn_style5, CMR.id.btn_style6,
		CMR.id.btn_style7, CMR.id.btn_style8, CMR.id.btn_style9
	};

	/**
	 * Attribute cache filled by cmdUI from the engine; setLineWidth and setStyle also update the
	 * thickness and border-style entries so later picks see the current values.
	 */
	private int m_nBorderStyle = 0;
	private int m_nArrowStyle = 0;
	private int m_nFillColor = 0;
	private int m_nBorderColor = 0;
	private int m_nLeftArrowSelectedNum = 0;
	private int m_nRightArrowSelectedNum = 0;
	private int m_nBorderThickness = 0;
	private int m_nDasheSelectedNum = 0;

	private CommonPanelColor mColorSelectionFill;
	private CommonPanelColor mColorSelectionLine;

	private PanelKitArrange mArrange;

	private ArrayList<ImageButton> mButtonList;

	EV.BWP_GRAP_ATTR_INFO					mGraphicAtt;

	 private EvBaseViewerActivity mActivity = null;
	 View.OnClickListener mClickListener = new View.OnClickListener() {

		 @Override
		 public void onClick(View v) {
			 // Deselects all nine buttons first, so at most one button stays highlighted after the
			 // click.
			 for (int i = 0; i < 9; i++) {
				 mButtonList.get(i).setSelected(false);
			 }

			 if (v.getId() == mButtonId[0]) {
				 mStyleNumber = 1;
			 } else if (v.getId() == mButtonId[1]) {
				 mStyleNumber = 2;
			 } else if (v.getId() == mButtonId[2]) {
				 mStyleNumber = 3;
			 } else if (v.getId() == mButtonId[3]) {
				 mStyleNumber = 4;
			 } else if (v.getId() == mButtonId[4]) {
				 mStyleNumber = 5;
			 } else if (v.getId() == mButtonId[5]) {
				 mStyleNumber = 6;
			 } else if (v.getId() == mButtonId[6]) {
				 mStyleNumber = 7;
			 } else if (v.getId() == mButtonId[7]) {
				 mStyleNumber = 8;
			 } else if (v.getId() == mButtonId[8]) {
				 mStyleNumber = 9;
			 } else {
				 mStyleNumber = 0;
			 }

			 // An unrecognised view id leaves every button deselected and sends no shadow command.
			 if (mStyleNumber > 0){
				 mButtonList.get(mStyleNumber - 1).setSelected(true);
				 setShadowStyle(mStyleNumber);
			 }
		 }
	 };

	 Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the position the picker reported, which each case below maps to an
			// engine value.
			int nPosition = msg.arg1;
			int nArrowType = 0;

			switch(msg.what){
			case LINEWIDTH:
				setLineWidth(nPosition);
				break;
			case LINE_START:
				// Passing 0 as the other index leaves the end-arrow bits of the cached arrow type
				// unchanged, so only the start arrow is replaced. cmdUI then reloads the cache
				// from the engine.
				nArrowType = ChangeIndextoArrow(nPosition,0);
				mCmd.SetObjectAttribute(
						43,
						2048,
						0,0,0,0,0,0,0,
						nArrowType,
						0);
				cmdUI();
				break;
			case LINE_END:
				// Mirror of LINE_START: a left index of 0 keeps the start-arrow bits and changes
				// only the end arrow.
				nArrowType = ChangeIndextoArrow(0,nPosition);
				mCmd.SetObjectAttribute(
						44,
						4096,
						0,0,0,0,0,0,0,
						nArrowType,
						0);
				cmdUI();
				break;
			case DASH:
				setStyle(nPosition);
				break;
			default:
				break;
			}
		}
	};

	 /**
	  * shape_type decides which variant initLine builds. All later null checks on
	  * mColorSelectionFill, mLineStart and mLineEnd rely on that choice.
	  */
	 public EditPanelShapeFormat(EvBaseViewerActivity activity, EditPanelCommand cmd, int shape_type) {

		super(activity, CMR.layout.panel_edit_shape_format);

		mActivity = activity;
		mCmd = cmd;
		// 타입 7은 채우기 없이 라인, 이펙트, 배열과 화살표 종류를 보여줍니다.
		if( shape_type == 7 )
		{
			setLeft(0, CMR.id.anchor_line, CMR.id.anchor_effect, CMR.id.anchor_arrange, 0);
			setLeftRes(0, CMR.string.dm_line, CMR.string.dm_effect, CMR.string.dm_arrange, 0);
			setLeftButtonChecked(1);
			initLine(true);
		}
		else //다른 타입일 경우 채우기를 추가합니다.
		{
			setLeft(CMR.id.anchor_fill, CMR.id.anchor_line, CMR.id.anchor_effect, CMR.id.anchor_arrange, 0);
			setLeftRes(CMR.string.dm_fill, CMR.string.dm_line, CMR.string.dm_effect, CMR.string.dm_arrange, 0);
			initLine(false);
		}

		mLineWidth = ((CommonImageButton)findViewById(CMR.id.image_line_width));
		// Both layouts use four width entries; the standard UI adds a title string.
		if (CMModelDefine.B.USE_STANDARD_UI() == true)
			mLineWidth.initImageTitle(CMR.layout.common_radio_button_04_title, 4, true, CMR.array.imageformat_line_width, CMR.string.dm_width);
		else
			mLineWidth.initImage(CMR.layout.common_radio_button_04, 4, true, CMR.array.imageformat_line_width);
		mLineWidth.addHandler(mHandler, LINEWIDTH);
		mLineWidth.setSelection(0);

		// Only one dash widget is created. mDashList_std or mDashList stays null, and later code
		// tests that to find the active variant.
		if (CMModelDefine.B.USE_STANDARD_UI() == true) {
			findViewById(CMR.id.dashListView).setVisibility(View.GONE);
			mDashList_std = (CommonPanelList)findViewById(CMR.id.dashListView_std);
			mDashList_std.initializeImageArray(CMR.layout.edit_panel_common_list_dash, 5, CMR.array.format_dash_std, CMR.string.dm_dash);
			mDashList_std.addHandler(mHandler, DASH);
		}
		else {
			mDashList = ((CommonImageButton)findViewById(CMR.id.dashListView));
			mDashList.initImage(CMR.layout.common_radio_button_05, 5, true, CMR.array.format_dash);
			mDashList.addHandler(mHandler, DASH);
		}

		// List index i matches mButtonId[i], so mButtonList.get(mStyleNumber - 1) is the button
		// for a style number.
		mButtonList = new ArrayList<ImageButton>(9);
		for (int i = 0; i < 9; i++ ) {
			ImageButton b = (ImageButton)findViewById(mButtonId[i]);
			b.setOnClickListener(mClickListener);
			mButtonList.add(i, b);
		}

		mArrange = (PanelKitArrange)findViewById(CMR.id.imageFormatArrange);
		mArrange.initLayer(mEbva, cmd);
	}

	/**
	 * With true, no fill picker is created and mColorSelectionFill stays null, and only this
	 * branch creates the arrow pickers. With false, the arrow views are hidden and mLineStart and
	 * mLineEnd stay null.
	 */
	private void initLine(boolean islineFormat) {

		if(islineFormat)
		{
			findViewById(CMR.id.anchor_fill).setVisibility(View.GONE); //채우기를 숨기게 됨
			findViewById(CMR.id.fontColorSelection).setVisibility(View.GONE);//채우기를 숨기게 됨
			mColorSelectionLine = (CommonPanelColor)findViewById(CMR.id.image_line_color);
			// The type tag lets updateByColorPicker send a picked colour only to the widget whose
			// type matches. The line picker uses 11 here and 9 in the fill variant.
			mColorSelectionLine.setType(11);
			mColorSelectionLine.setColor(m_nBorderColor, false);
			mColorSelectionLine.setOnChangeColorHandler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					int color = mColorSelectionLine.getColor();
					setLineColr(0, color);
					return true;
				}

			});
			mLineStart = ((CommonImageButton)findViewById(CMR.id.arrow_type_start));
			mLineStart.initImageTitle(CMR.layout.common_radio_button_05_title, 5, true, CMR.array.array_type_start, CMR.string.dm_arrow_type_start);
			mLineStart.addHandler(mHandler, LINE_START);

			mLineEnd = ((CommonImageButton)findViewById(CMR.id.arrow_type_end));
			mLineEnd.initImageTitle(CMR.layout.common_radio_button_05_title, 5, true, CMR.array.array_type_end, CMR.string.dm_arrow_type_end);
			mLineEnd.addHandler(mHandler, LINE_END);
		}
		else //채우기면 선과, 채우기 선택을 가능하게 함
		{
			findViewById(CMR.id.arrow_type_start).setVisibility(View.GONE);
			findViewById(CMR.id.arrow_type_end).setVisibility(View.GONE);
			mColorSelectionFill = (CommonPanelColor)findViewById(CMR.id.fontColorSelection);
			mColorSelectionFill.setType(8);
			mColorSelectionFill.setColor(m_nFillColor, false);
			mColorSelectionFill.setOnChangeColorHandler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					int color = mColorSelectionFill.getColor();
					setFillColr(0, color);
					return true;

				}
			});

			mColorSelectionLine = (CommonPanelColor)findViewById(CMR.id.image_line_color);
			mColorSelectionLine.setType(9);
			mColorSelectionLine.setColor(m_nBorderColor, false);
			mColorSelectionLine.setOnChangeColorHandler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					int color = mColorSelectionLine.getColor();
					setLineColr(0, color);
					return true;
				}
			});
		}
	}

	@Override
	public void cmdUI() {

		// Reads the current object's attributes from the engine, caches them, and then selects
		// each control to match.
		EV.BWP_GRAP_ATTR_INFO sGrapAtt = getBWPGrapAttrInfo_Editor();

		m_nFillColor =sGrapAtt.nFillColor;
		m_nBorderColor = sGrapAtt.nBorderColor;
		m_nBorderThickness = sGrapAtt.nBorderThickness;
		m_nBorderStyle = sGrapAtt.nBorderStyle;

		// Inverse of setShadowStyle. For example, engine style 0 selects button 5, and clicking
		// button 5 sends 0 back. Unknown styles leave all buttons deselected.
		switch(sGrapAtt.nShadowStyle)
		{
			case 0 :
				mStyleNumber = 5;
				break;

			case 1 :
				mStyleNumber = 6;
				break;

			case 2 :
				mStyleNumber = 4;
				break;

			case 3 :
				mStyleNumber = 8;
				break;

				case 4 :
					mStyleNumber = 2;
					break;

				case 5 :
					mStyleNumber = 1;
					break;

				case 6 :
					mStyleNumber = 3;
					break;

			case 7 :
				mStyleNumber = 7;
				break;

			case 8 :
				mStyleNumber = 9;
				break;

			default :
				mStyleNumber = 0;
				break;
		}
		for (int i = 0; i < 9; i++ ) {
			mButtonList.get(i).setSelected(false);
		}
		if (mStyleNumber > 0){
			mButtonList.get(mStyleNumber - 1).setSelected(true);
		}

		CMLog.d("#####", "SHAPE>>m_nBorderThickness = "+m_nBorderThickness);
		// 선 스타일이 없으면 두께를 0으로 처리
		if (m_nBorderStyle == 0) {
			m_nBorderThickness = 0;
		}

		// Buckets the thickness to a width position. For example, 30 is above 5 and at most 45, so
		// it gives 2. Anything above 45, such as 120, gives 3.
		int nSelectedNum;
		if (m_nBorderThickness == 0) {
			nSelectedNum = 0;    // 라인 두께가 0일 때 값 예외처리.
		} else if (m_nBorderThickness <= 5) {
			nSelectedNum = 1;
		} else if (m_nBorderThickness <= 45) {
			nSelectedNum = 2;
		} else {
			nSelectedNum = 3;
		}
		mLineWidth.setSelection(nSelectedNum);
		// A border style not listed in ChagetoDashesLineIndex yields -1.
		m_nDasheSelectedNum = ChagetoDashesLineIndex(m_nBorderStyle);

		m_nArrowStyle = sGrapAtt.nArrowType;
		m_nLeftArrowSelectedNum = ChangetoLeftArrowIndex(m_nArrowStyle);
		m_nRightArrowSelectedNum = ChangetoRightArrowIndex(m_nArrowStyle);

		if (mColorSelectionFill != null) {
			mColorSelectionFill.setColor(m_nFillColor, false);
		}
		// Created in both branches of initLine, so it needs no null check.
		mColorSelectionLine.setColor(m_nBorderColor, false);

		if (CMModelDefine.B.USE_STANDARD_UI() == true) {
			if (mDashList_std != null)
				mDashList_std.setSelection(m_nDasheSelectedNum);
		}
		else {
			if (mDashList != null)
				mDashList.setSelection(m_nDasheSelectedNum);
		}

		if (mLineStart != null)
			mLineStart.setSelection(m_nLeftArrowSelectedNum);

		if (mLineEnd != null)
			mLineEnd.setSelection(m_nRightArrowSelectedNum);

		mArrange.cmdUI();

	}

	/**
	 * change_recent refreshes the recent-colour list of every picker that exists; the colour
	 * itself goes only to the picker whose type equals nFieldType.
	 */
	public void updateByColorPicker(boolean change_recent, int nFieldType, int color) {

		if (mColorSelectionFill != null) {
			if(change_recent){
				mColorSelectionFill.updateRecentColor();
			}
			if(nFieldType == mColorSelectionFill.getType()) {
				mColorSelectionFill.setColor(color, true);
			}
		}

		if (mColorSelectionLine != null) {
			if(change_recent){
				mColorSelectionLine.updateRecentColor();
			}
			if(nFieldType == mColorSelectionLine.getType()) {
				mColorSelectionLine.setColor(color, true);
			}

		}

	}

	/**
	 * Maps an engine border style to a dash list position: 15, 4, 3, 11 and 9 give 0 to 4.
	 * setStyle performs the reverse mapping.
	 */
	private int ChagetoDashesLineIndex(int nBorderStyle) {
		int temp = -1;
		switch(nBorderStyle)
		{
		case 15:
			temp = 0;
		break;

		case 4:
			temp = 1;
		break;

		case 3:
			temp = 2;
		break;

		case 11:
			temp = 3;
		break;

		case 9:
			temp = 4;
		break;

		default:
			break;
		}
		return temp;
	}

	/**
	 * Tests start-arrow bits in a fixed order, and the first match wins. For example, 0x12 has
	 * 0x02 set and gives 1; no start bit gives 0.
	 */
	private int ChangetoLeftArrowIndex(int nArrowType) {
		int temp = 0;
		if((nArrowType & 0x02) != 0)
			temp = 1;
		else if((nArrowType & 0x01) != 0)
			temp = 2;
		else if((nArrowType & 0x04) != 0)
			temp = 3;
		else if((nArrowType & 0x08) != 0)
			temp = 4;
		return temp;
	}

	/**
	 * Same scheme for the end-arrow bits in the upper nibble. For example, 0x12 has 0x10 set and
	 * gives 2.
	 */
	private int ChangetoRightArrowIndex(int nArrowType) {
		int temp = 0;
		if((nArrowType & 0x20) != 0)
			temp = 1;
		else if((nArrowType & 0x10) != 0)
			temp = 2;
		else if((nArrowType & 0x40) != 0)
			temp = 3;
		else if((nArrowType & 0x80) != 0)
			temp = 4;
		return temp;
	}

	/**
	 * Starts from the cached m_nArrowStyle. Index 0 leaves that side untouched, and any other
	 * listed index clears its nibble and then sets one bit. Example: cache 0x21 with left index 4
	 * gives 0x21 & 0xfff0 = 0x20, then 0x20 | 0x04 = 0x24.
	 */
	private int ChangeIndextoArrow (int left_ArrowIndex , int right_ArrowIndex) {
		int arrowType = m_nArrowStyle;
		switch(left_ArrowIndex) {
		case 1:
			arrowType &= 0xfff0;
			break;
		case 2:
			arrowType &= 0xfff0;
			arrowType |= 0x0002;
			break;
		case 3:
			arrowType &= 0xfff0;
			arrowType |= 0x0001;
			break;
		case 4:
			arrowType &= 0xfff0;
			arrowType |= 0x0004;
			break;
		case 5:
			arrowType &= 0xfff0;
			arrowType |= 0x0008;
			break;
		}

		switch(right_ArrowIndex) {
		case 1:
			arrowType &= 0x000f;
			break;
		case 2:
			arrowType &= 0x000f;
			arrowType |= 0x20;
			break;
		case 3:
			arrowType &= 0x000f;
			arrowType |= 0x0010;
			break;
		case 4:
			arrowType &= 0x000f;
			arrowType |= 0x0040;
			break;
		case 5:
			arrowType &= 0x00f;
			arrowType |= 0x0080;
			break;
		}

		return arrowType;
	}

	public void setFillColr(int Type, int color){

		// A colour of 0 is sent with the second argument 2 instead of 1.
		if(color == 0)
			mCmd.SetObjectAttribute(
					45,
					2,
					color,
					0,0,0,0,0,0,0,0);
		else
			mCmd.SetObjectAttribute(
					45,
					1,
					color,
					0,0,0,0,0,0,0,0);

		return;
	}

	public void setLineColr(int Type, int color){
		mCmd.SetObjectAttribute(
				42,
				16,0,
				0,
				color,
				0,0,0,0,0,0);
		return;
	}

	/**
	 * With cached thickness 0, no command is sent and only the standard-UI list selection is
	 * cleared. Otherwise positions 2 to 5 map to 4, 3, 11 and 9, and any other position maps to
	 * 15. The code is cached so that setLineWidth and cmdUI stay in step.
	 */
	public void setStyle(int Type) {
		int temp = 0;
		if (m_nBorderThickness == 0) {
			if (mDashList_std != null)
				mDashList_std.clearSelection();
		} else {
			switch(Type) {
			case 2:	temp = 4;  			break;
			case 3:	temp = 3; 	break;
			case 4:	temp = 11; 	     	break;
			case 5:	temp = 9; 	break;
			default: temp = 15; break;
			}

			m_nBorderStyle = temp;
			mCmd.SetObjectAttribute(
					41,
					64,
					0,0,0,0,
					temp,
					0,0,0,0);
		}
		return ;
	}

	/**
	 * 라인은 굵기값으로만 설정합니다. 단.. 라인굵기가 0이 아닌가운데 BS_NONE 상태이면 BS_SOLID로 같이 보내야 합니다.
	 *
	 * @param type
	 */
	public void setLineWidth(int type ) {
		// A position outside 1 to 4 keeps this 1 as the thickness.
		int temp = 1;

		switch ( type ) {
			case 1:
				temp = 0;
				break;
			case 2:
				temp = 5;
				break;
			case 3:
				temp = 45;
				break;
			case 4:
				temp = 120;
				break;
		}

		m_nBorderThickness = temp;
		// A nonzero width on a shape without a border style first sends style 15 and moves the
		// dash picker to its first entry.
		if(m_nBorderThickness != 0 && m_nBorderStyle == 0) {
			m_nBorderStyle = 15	;
			mCmd.SetObjectAttribute(
					41,
					64,
					0,
					0,
					0,0,m_nBorderStyle,
					0,0,0,0);
			if (mDashList_std != null) {
				mDashList_std.clearSelection();
				mDashList_std.setSelection(0);
			} else if (mDashList != null) {
				mDashList.setSelection(0);
			}

		}else {
			// Otherwise the dash picker is re-synced to the cached style, which gives -1 for a
			// style it cannot map.
			m_nDasheSelectedNum = ChagetoDashesLineIndex(m_nBorderStyle);
			if (mDashList_std != null)
				mDashList_std.setSelection(m_nDasheSelectedNum);
			else if (mDashList != null)
				mDashList.setSelection(m_nDasheSelectedNum);
		}

		CMLog.d("#####", "setLineWidth = "+temp);
		// The thickness command is sent last, after any style command above.
		mCmd.SetObjectAttribute(
				40,
				32,
				0,0,0,
				temp,
				0,0,0,0,0);
	}

	public EV.BWP_GRAP_ATTR_INFO getBWPGrapAttrInfo_Editor(){
		return mEbva.mEvInterface.IGetBWPGrapAttrInfo_Editor();
	}

	/**
	 * Reverse of the mapping in cmdUI. For example, button 1 sends 5. A number outside 1 to 9
	 * sends 0.
	 */
	public void setShadowStyle(int num)
	{
		int temp = 0;
		switch(num) {
		case 1: temp = 5;
				break;
		case 2: temp = 4;
				break;
		case 3: temp = 6;
				break;
		case 4: temp = 2;
				break;
		case 5: temp = 0;
				break;
		case 6: temp = 1;
				break;
		case 7: temp = 7;
				break;
		case 8: temp = 3;
				break;
		case 9: temp = 8;
				break;
		}

		CMLog.d("#####", "setShadowStyle = "+temp);
			mCmd.SetStyle(33, temp);
	}

	/**
	 * Forwards the locale change to each child that exists. The null checks cover widgets that are
	 * built only for one shape variant or one UI mode.
	 */
	@Override
	public void onLocaleChanged()
	{
		super.onLocaleChanged();
		if (mColorSelectionFill != null) mColorSelectionFill.onLocaleChanged();
		if (mColorSelectionLine != null) mColorSelectionLine.onLocaleChanged();
		if (mLineWidth != null) mLineWidth.onLocaleChanged();

		if (CMModelDefine.B.USE_STANDARD_UI() == true) {
			if (mDashList_std != null)
				mDashList_std.onLocaleChanged();
		}
		else {
			if (mDashList != null)
				mDashList.onLocaleChanged();
		}

		if (mLineStart != null) mLineStart.onLocaleChanged();
		if (mLineEnd != null) mLineEnd.onLocaleChanged();
		if (mArrange != null) mArrange.onLocaleChanged();
	}
}
