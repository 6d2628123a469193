/*
 * Builds the text font panel and keeps it in two-way sync with the document engine. cmdUI reads
 * the current font face, size, colors and attribute bits from the engine and pushes them into the
 * size button, the two color selectors, the effect button and the font-face list. The set* methods
 * turn the user's picks into mCmd.SetFont calls. Sheet documents (extension type 5 or 20) are read
 * through the sheet format info, with its flags packed into the same attribute bits the editor
 * font info uses. The font-face list shows mFontNames, which getFontFaceList rebuilds before each
 * selection, so row indices refer to the latest list.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonPanelColor;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;
import com.privenex.polarisoffice4.panel.kit.FontEffectButton;
import com.privenex.polarisoffice4.panel.kit.FontSizeButton;

import java.util.ArrayList;
import java.util.List;

public class EditPanelTextFont extends EditPanelContentBase implements LocaleChangeListener, E.EV_MASK_ATT, E.EV_DOCEXTENSION_TYPE {
	/**
	 * Serves as the message what of the font-face list handler, as the handler id given to
	 * addHandler, and as the type passed to getFontFace.
	 */
	private final int FONT_FACE = 1;
	
	private FontSizeButton	mFontSizeButton;
	private CommonPanelColor mFontColorSelection;
	private FontEffectButton	mFontEffectButton;
	private CommonPanelColor	mFontBgColorSelection;		//BackGround Color
	private int mPanelType = 0;
	
	private CommonPanelList		mFontFaceListView;
	
	private String mFontFace;			// active Font Face
	/**
	 * Names shown by the font-face list in row order; getFontFaceList rebuilds it, and mHandler
	 * and cmdUIFontFace index into it.
	 */
	List<String> mFontNames;

	private boolean isSheet = false;	
	private boolean isSlide = false;
	private boolean isSlide2003 = false;
	
	public EditPanelTextFont(EvBaseViewerActivity ebva, EditPanelCommand cmd, int nPanelType) {
		super(ebva, cmd, CMR.layout.panel_edit_font);
		
		mPanelType = nPanelType;

		mFontNames= new ArrayList<String>();
	
		// object types and documents for which the highlight UI is hidden
		boolean isDisableHighlight = false;		// highlight hidden.  
		int objectType = ebva.getScreenView().GetObjCtrlType();
		
		// Highlight is hidden for object types 0, 1, 2, 4, 6 and 7, for object type 3 in doc type
		// 3, and for every object in doc type 2; for example, object type 3 in doc type 1 keeps
		// it.
		if (objectType == 4 || objectType == 0 || objectType == 7 || objectType == 6 || objectType == 1 || objectType == 2)
			isDisableHighlight = true;
		
		if (objectType == 0 && 3 == ebva.getDocType() || objectType == 3 && 3 == ebva.getDocType() || 2 == ebva.getDocType())
			isDisableHighlight = true;
		
		if (2 == ebva.getDocType())
			isSheet = true;

		// isSlide2003 is set only when doc type 3 has extension type 1, and it is passed to the
		// effect button alongside isSlide.
		if (3 == ebva.getDocType()){
			isSlide = true;
			
			if( 1 == ebva.getDocExtensionType() )
				isSlide2003 = true;
		}

		//hide component
		if(!isDisableHighlight){			
			setLeft(CMR.id.anchor_word_text_fontsize, CMR.id.anchor_word_text_fontcolor, CMR.id.anchor_word_text_fonteffect, CMR.id.anchor_word_text_fontface, CMR.id.anchor_word_text_fonthighlight);
			setLeftRes(CMR.string.dm_font_size, CMR.string.dm_font_color, CMR.string.dm_effect, CMR.string.dm_font_face, CMR.string.dm_highlight);	// Title Resource Settting.
		}else{
			setLeft(CMR.id.anchor_word_text_fontsize, CMR.id.anchor_word_text_fontcolor, CMR.id.anchor_word_text_fonteffect, CMR.id.anchor_word_text_fontface, 0);
			setLeftRes(CMR.string.dm_font_size, CMR.string.dm_font_color, CMR.string.dm_effect, CMR.string.dm_font_face, 0);
		}
		
		// initUI reads isSheet, isSlide, isSlide2003 and mPanelType, so all of them must be set
		// before this call.
		initUI();

		// Applies the highlight row's visibility and sets the same anchors and titles as the
		// branch above.
		hideComponent(isDisableHighlight);
	}

	public void initUI() {
		mFontSizeButton = (FontSizeButton)findViewById(CMR.id.fontSizeButton);
		mFontSizeButton.addListener(this);

		mFontColorSelection = (CommonPanelColor) findViewById(CMR.id.fontColorSelection);
		// Picks the color selector's type from the panel type: 1 gives 1, 3 gives 3, 10 gives 5,
		// and 4 gives 16 for extension type 5, else 1; any other panel type keeps the selector's
		// own type. updateByColorPicker routes picked colors by comparing against this type.
		if(mPanelType == 1){
			mFontColorSelection.setType(1);
		}else if (mPanelType == 4){
			if( mEbva.getDocExtensionType() == 5 )
				mFontColorSelection.setType(16);
			else
				mFontColorSelection.setType(1);
		}else if (mPanelType == 3){
			mFontColorSelection.setType(3);
		}else if (mPanelType == 10){
			mFontColorSelection.setType(5);
		}
		mFontColorSelection.setColor(getFontColor(0), false);
		mFontColorSelection.setOnChangeColorHandler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message arg0) {
				// Reads the picked color back from the selector and sends it as the sixth SetFont
				// argument with mask 16384; the background handler below uses mask 32768 and the
				// seventh argument instead.
				int color = mFontColorSelection.getColor();
				mCmd.SetFont(1, null, 0, 16384, 0, color, 0, 0, 0);
				return true;
			}
		});
		
		mFontEffectButton = (FontEffectButton)findViewById(CMR.id.fontEffectButton);
		if(isSheet)
			mFontEffectButton.setIsSheet(true);
		
		if(isSlide)
			mFontEffectButton.setDisableSlideFunction(isSlide, isSlide2003);
		
		mFontEffectButton.addListener(this);
		
		mFontBgColorSelection = (CommonPanelColor) findViewById(CMR.id.fontBGColorSelection);
		if(mPanelType == 1){
			mFontBgColorSelection.setType(2);
		}else if (mPanelType == 4){
			if( mEbva.getDocExtensionType() == 5 )
				mFontBgColorSelection.setType(16);
			else
				mFontBgColorSelection.setType(2);
		}else if (mPanelType == 3){
			mFontBgColorSelection.setType(4);
		}else if (mPanelType == 10){
			mFontBgColorSelection.setType(6);
		}
		mFontBgColorSelection.setColor(getFontBGColor(0), false);
		mFontBgColorSelection.setOnChangeColorHandler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message arg0) {
				int color = mFontBgColorSelection.getColor();
				mCmd.SetFont(3, null, 0, 32768, 0, 0, color, 0, 0);
				return true;
			}
		});
		
		mFontFaceListView = (CommonPanelList)findViewById(CMR.id.fontfaceListView);
		mFontFaceListView.initializeFontface();
		// Row picks are posted to mHandler with what set to FONT_FACE and the row in arg1.
		mFontFaceListView.addHandler(mHandler, FONT_FACE);
		
		// Fills mFontNames from the engine's font list, so the list has rows before cmdUI first
		// runs.
		makeFontData();
		
	}
	
	/**
	 * Shows or hides both the highlight anchor and the background color selector, and resets the
	 * left anchors and titles to match: four entries when hidden, five when shown.
	 */
	public void hideComponent(boolean isDisableHighlight) {
		if(isDisableHighlight){
			findViewById(CMR.id.anchor_word_text_fonthighlight).setVisibility(View.GONE);
			findViewById(CMR.id.fontBGColorSelection).setVisibility(View.GONE);
			setLeft(CMR.id.anchor_word_text_fontsize, CMR.id.anchor_word_text_fontcolor, CMR.id.anchor_word_text_fonteffect, CMR.id.anchor_word_text_fontface, 0);
			setLeftRes(CMR.string.dm_font_size, CMR.string.dm_font_color, CMR.string.dm_effect, CMR.string.dm_font_face, 0);	// Title Resource Settting.
		}else{
			findViewById(CMR.id.anchor_word_text_fonthighlight).setVisibility(View.VISIBLE);
			findViewById(CMR.id.fontBGColorSelection).setVisibility(View.VISIBLE);
			setLeft(CMR.id.anchor_word_text_fontsize, CMR.id.anchor_word_text_fontcolor, CMR.id.anchor_word_text_fonteffect, CMR.id.anchor_word_text_fontface, CMR.id.anchor_word_text_fonthighlight);
			setLeftRes(CMR.string.dm_font_size, CMR.string.dm_font_color, CMR.string.dm_effect, CMR.string.dm_font_face, CMR.string.dm_highlight);	// Title Resource Settting.
		}
		
	}
	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// arg1 is a 1-based row number, so arg1 1 selects mFontNames index 0; it must lie
			// between 1 and the list size.
			int cmd = msg.arg1;
			
			switch(msg.what){
			case FONT_FACE:
				setFontFace(msg.what, mFontNames.get(cmd - 1));
				break;
			}
		}
		
	};

	@Override
	public void cmdUI() {
				
		int newFontSize			= 0;
		int newFontColor;
		int newFontBGColor 		= 0;
		String newFontFace 		= null; 
		int newAtt				= 0;
		
		String[]	fontList	= mEbva.mEvInterface.IGetUseFontNames();

		// For extension types 5 and 20 the state comes from the sheet format info, and the
		// background color stays 0.
		if ( mEbva.getDocExtensionType() == 5 || mEbva.getDocExtensionType() == 20 ) {
			EV.SHEET_FORMAT_INFO	formatInfo	= mEbva.mEvInterface.IGetFormatInfo();
			
			// Falls back to the first name in the engine's font list when the sheet has no font
			// name.
			if ( formatInfo.szFontName != null )
				newFontFace = formatInfo.szFontName;
			else if ( fontList != null )
				newFontFace = fontList[0];
			
			
			// The size is taken only when bit 4 of dwFontMask is set; otherwise 0 goes to the size
			// button.
			if ( (formatInfo.dwFontMask & 4) > 0 )
				newFontSize = formatInfo.nFontSize;
			
			newFontColor	= formatInfo.dwFontColor;
			// Packs the sheet booleans into attribute bits: bold 0x400, italic 0x200, underline
			// 0x100 and strikeout 0x80, so bold plus underline gives 0x500.
			if ( formatInfo.bBold > 0 )
				newAtt |= 0x400;
			if ( formatInfo.bItalic > 0 )
				newAtt |= 0x200;
			if ( formatInfo.bUnderLine > 0 )
				newAtt |= 0x100;
			if ( formatInfo.bStrikeout > 0 )
				newAtt |= 0x80;
			
		} else {
			EV.FONT_INFO fontinfo	= mEbva.mEvInterface.IGetFontAttInfo_Editor();
			newFontFace 		= fontinfo.szFontName;
			newFontSize			= fontinfo.nFSize;
			newFontColor		= fontinfo.nFColor;
			newFontBGColor		= fontinfo.nBColor;
			newAtt				= fontinfo.nFontAtt;
		}
				
		// The list must be rebuilt before cmdUIFontFace runs at the end, because the row it
		// selects is an index into the new mFontNames.
		getFontFaceList(newFontFace); 
		mFontSizeButton.cmdUI(newFontSize);
		mFontColorSelection.setColor(newFontColor, false);
		mFontBgColorSelection.setColor(newFontBGColor, false);
		mFontEffectButton.cmdUI(newAtt);
		
		cmdUIFontFace(newFontFace);
	}
	
    /**
     * Forwards to the effect button, which owns the indexed sub-buttons.
     */
    public void setVisibility( int index, int visibility )
    {
		mFontEffectButton.setVisibility(index, visibility);
    }
	
	/**
	 * A change_recent request refreshes the recent colors of both selectors. The color then goes
	 * to the first selector whose type equals nFieldType; with panel type 4 and extension type 5,
	 * both selectors have type 16, so only the font color is updated.
	 */
	public void updateByColorPicker(boolean change_recent, int nFieldType, int color) {
		if (change_recent) {
			mFontColorSelection.updateRecentColor();
			mFontBgColorSelection.updateRecentColor();
		}
		if (nFieldType == mFontColorSelection.getType()) {
			mFontColorSelection.setColor(color, true);
		}
		else if (nFieldType == mFontBgColorSelection.getType()) {
			mFontBgColorSelection.setColor(color, true);
		}
	}
	
	/**
	 * nFieldType is not read; every wheel value goes to the size button.
	 */
	public void updateByWheelButton(int nFieldType, int nValue) {
		mFontSizeButton.updateByWheelButton(nValue);
	}

	/**
	 * getFontFaceList uses only the first eight names (length minus three) as a fallback list; the
	 * last three serve only as lookup keys in cmdUIFontFace.
	 */
	private String[] mFixFontSet = new String[]{"Times New Roman", "Arial", "Tahoma", "Courier New", "Verdana", "Gulim", "Dotum", "Batang", "굴림", "돋움", "바탕"};
	/**
	 * Runs once from initUI and keeps the engine's current face in mFontFace.
	 */
	private void makeFontData()
	{
		// getFontFace may return null on sheets; getFontFaceList then lists only the fixed names.
		mFontFace = getFontFace(FONT_FACE);
		getFontFaceList(mFontFace);
	}

	/**
	 * Selects the list row for newFontFace: a case-insensitive exact match first, then the
	 * romanized counterpart, else no selection.
	 */
	private void cmdUIFontFace(String newFontFace){
		int index;

		//동일 폰트 존재 
		for(index = 0; index < mFontNames.size(); ++index){
			if( mFontNames.get(index).equalsIgnoreCase(newFontFace) ){
				mFontFaceListView.setSelection(index);	
				return;
			}
		}
		
		//동일 폰트는 없는 경우 비교하여 index를 찾아준다.
		String other="";
		// No exact match: map the Korean name to its romanized entry in mFixFontSet (index 8 to 5,
		// 9 to 6, 10 to 7) and try again. matches() treats the name as a regex; a null newFontFace
		// has no romanized entry.
		if(newFontFace == null)
			other = "";
		else if(newFontFace.matches(mFixFontSet[8])) //굴림
			other = mFixFontSet[5];
		else if(newFontFace.matches(mFixFontSet[9])) //돋움
			other = mFixFontSet[6];
		else if(newFontFace.matches(mFixFontSet[10])) //바탕
			other = mFixFontSet[7];
		
		
		if(other.length() > 0){
			for(index = 0; index < mFontNames.size(); ++index){
				if( mFontNames.get(index).equalsIgnoreCase(other) ){
					mFontFaceListView.setSelection(index);
					return;
				}
			}
		}
		
		// -1 is used when no row matches, including a null face, since equalsIgnoreCase(null)
		// returns false.
		mFontFaceListView.setSelection(-1);	
	}
	
	
	/**
	 * Builds the same attribute bits as cmdUI, without touching any UI.
	 */
	public int getFontEffect() {
		int newAtt = 0;
		
		if ( mEbva.getDocExtensionType() == 5 || mEbva.getDocExtensionType() == 20 ) {
			EV.SHEET_FORMAT_INFO	formatInfo	= mEbva.mEvInterface.IGetFormatInfo();
			if ( formatInfo.bBold > 0 )
				newAtt |= 0x400;
			if ( formatInfo.bItalic > 0 )
				newAtt |= 0x200;
			if ( formatInfo.bUnderLine > 0 )
				newAtt |= 0x100;
			if ( formatInfo.bStrikeout > 0 )
				newAtt |= 0x80;
		} else {
			EV.FONT_INFO fontinfo = mEbva.mEvInterface.IGetFontAttInfo_Editor();
			newAtt				= fontinfo.nFontAtt;
		}
		
		return newAtt;
	}
	
	/**
	 * Only the face is sent, with mask 3; type is not read.
	 */
	public void setFontFace(int type, String face){
		mCmd.SetFont(2, face, 0, 3, 0, 0, 0, 0, 0) ;
	}

	/**
	 * Only the size is sent, as the third argument with mask 4.
	 */
	public void setFontSize(int Type, int size) {
		mCmd.SetFont(0, null, size, 4, 0, 0, 0, 0, 0);
	}

	/**
	 * Always reads the editor font info, even for extension types 5 and 20, where getFontColor
	 * switches to the sheet format info.
	 */
	public int getFontBGColor(int Type) {
		EV.FONT_INFO fontinfo	= mEbva.mEvInterface.IGetFontAttInfo_Editor();
		int newFontBGColor	= fontinfo.nBColor;
		return newFontBGColor;
	}
	
	public int getFontColor(int Type){
		int newFontColor;

		if ( mEbva.getDocExtensionType() == 5 || mEbva.getDocExtensionType() == 20 ) {
			EV.SHEET_FORMAT_INFO	formatInfo	= mEbva.mEvInterface.IGetFormatInfo();
			newFontColor	= formatInfo.dwFontColor;
		} else {
			EV.FONT_INFO fontinfo	= mEbva.mEvInterface.IGetFontAttInfo_Editor();
			newFontColor	= fontinfo.nFColor;
		}
		return newFontColor;
	}

	public void setFontBGColor(int Type, int fontColor) {
		mCmd.SetFont(3, null, 0, 32768, 0, 0, fontColor, 0, 0);
	}

	public void setFontColor(int Type, int fontColor) {
		mCmd.SetFont(1, null, 0, 16384, 0, fontColor, 0, 0, 0);
	}

	/**
	 * nAttInfo starts at 0, so the cleared bits stay 0 and only the set bits count. btnID 1 sends
	 * mask 0x30000 with attribute 0, btnID 2 sends mask 0x30200 with attribute 8, and btnID 3
	 * sends mask 0x30200 with attribute 4. Any other btnID sends mask 0.
	 */
	public void setFontEffectEffect(int type, int btnID) {
		int nMaskAtt = 0;
		int nAttInfo = 0;

		switch(btnID){
		case 1:
			nMaskAtt |= 0x10000 | 0x20000;
			nAttInfo &= ~8;
			nAttInfo &= ~4;
			break;
		case 2:
			nMaskAtt |= 0x200;
			nAttInfo &= ~0x20;
			
			nMaskAtt |= 0x10000 | 0x20000;
			nAttInfo |= 8;
			nAttInfo &= ~4;
			break;
		case 3:
			nMaskAtt |= 0x200;
			nAttInfo &= ~0x20;
			
			nMaskAtt |= 0x10000 | 0x20000;
			nAttInfo &= ~8;
			nAttInfo |= 4;
			break;
		}

		mCmd.SetFont(5, null, 0, nMaskAtt, nAttInfo, 0, 0, 0, 0);
	}
	
	/**
	 * Every btnID from 1 to 3 sends mask 0x3000, with attribute 0, 1 or 2 respectively.
	 */
	public void setFontEffectPositon(int type, int btnID) {
		int nMaskAtt = 0;
		int nAttInfo = 0;
		
		switch (btnID) {
		case 1:
			nMaskAtt |= 0x2000 | 0x1000;
			nAttInfo &= ~2;
			nAttInfo &= ~1;
			break;
		case 2:
			nMaskAtt |= 0x2000 | 0x1000;
			nAttInfo &= ~2;
			nAttInfo |= 1;
			break;
		case 3:
			nMaskAtt |= 0x2000 | 0x1000;
			nAttInfo &= ~1;
			nAttInfo |= 2;
			break;
		}
		mCmd.SetFont(6, null, 0, nMaskAtt, nAttInfo, 0, 0, 0, 0);
	}

	/**
	 * Reads the engine's current attribute bits the same way getFontEffect does, so each button
	 * can invert its own bit.
	 */
	public void setFontEffectStyle(int type, int btnID) {
		int nMaskAtt 		= 0;
		int nAttInfo 		= 0;
		int nEngineAttInfo 	= 0;
		
		if ( mEbva.getDocExtensionType() == 5 || mEbva.getDocExtensionType() == 20 ) {
			EV.SHEET_FORMAT_INFO	formatInfo	= mEbva.mEvInterface.IGetFormatInfo();
			if ( formatInfo.bBold > 0 )
				nEngineAttInfo |= 0x400;
			if ( formatInfo.bItalic > 0 )
				nEngineAttInfo |= 0x200;
			if ( formatInfo.bUnderLine > 0 )
				nEngineAttInfo |= 0x100;
			if ( formatInfo.bStrikeout > 0 )
				nEngineAttInfo |= 0x80;
		} else {
			EV.FONT_INFO	AttInfo	= mEbva.mEvInterface.IGetFontAttInfo_Editor();
			nEngineAttInfo = AttInfo.nFontAtt;
		}

		// each button toggles its attribute against the engine's current state
		switch(btnID)
		{
		// Example: with bold set (0x400 present), btnID 1 sends mask 32 with attribute 0; with
		// bold clear, it sends mask 32 with attribute 1024.
		case 1:
			nMaskAtt |= 32;
			if( ( nEngineAttInfo & 0x400 ) == 0)
				nAttInfo |= 1024;
			break;
		case 2:
			nMaskAtt |= 64;
			if( ( nEngineAttInfo & 0x200 ) == 0)
				nAttInfo |= 512;
			break;
		case 3:
			nMaskAtt |= 128;
			if( ( nEngineAttInfo & 0x100 ) == 0 )
				nAttInfo |= 256;
			break;
		case 4:
			nMaskAtt |= 256;
			if( ( nEngineAttInfo & 0x80 ) == 0 )
				nAttInfo |= 128;
			break;
		// Button 5 sends mask 512 and sets attribute 32 only if bit 0x20 is clear. The sheet path
		// never sets 0x20, so on sheets this always sends 32.
		case 5:
			nAttInfo &= ~8;
			nAttInfo &= ~4;

			nMaskAtt |= 512;

			if( ( nEngineAttInfo & 0x20 ) == 0 )
				nAttInfo |= 32;

			break;
		}

		mCmd.SetFont(7, null, 0, nMaskAtt, nAttInfo, 0, 0, 0, 0);
	}
	
	/**
	 * Uses the same face rule as cmdUI; on a sheet with neither a font name nor a font list it
	 * returns null.
	 */
	public String getFontFace(int type) { 
		String fontface = null;		//글꼴 
		
		mEbva.mEvInterface.IGetUseFontCount();		

		if ( mEbva.getDocExtensionType() == 5 || mEbva.getDocExtensionType() == 20 ) {
			EV.SHEET_FORMAT_INFO	formatInfo	= mEbva.mEvInterface.IGetFormatInfo();

			if ( formatInfo.szFontName != null )
				fontface = formatInfo.szFontName;
			else {
				String[]	fontList = null;
				fontList= mEbva.mEvInterface.IGetUseFontNames();
				if ( fontList != null )
					fontface = fontList[0];
			}
			
		} else {
			EV.FONT_INFO fontinfo = mEbva.mEvInterface.IGetFontAttInfo_Editor();
			fontface			= fontinfo.szFontName;
		}
		return fontface;
	}
	
	/**
	 * Clears mFontNames and refills it from the engine's font names, or from the first eight fixed
	 * names when the engine returns null, noting whether newFontFace is already present.
	 */
	public void getFontFaceList(String newFontFace) {
		String[]	fontList 			= null;

		fontList	= mEbva.mEvInterface.IGetUseFontNames();
		mFontNames.clear();
		boolean bExist = false;
		if ( fontList == null ) {
			for (int j = 0; j < mFixFontSet.length - 3; j++) {
				mFontNames.add(mFixFontSet[j]);
				// newFontFace may be null; getFontFace can return null for a sheet with no
				// font name and no font list, and then nothing matches here.
				if (mFixFontSet[j].equalsIgnoreCase(newFontFace))
					bExist = true;
			}
		} else {
			for (int i=0; i < fontList.length; i++){
				mFontNames.add(fontList[i]);
				if(newFontFace.equalsIgnoreCase(fontList[i]))
					bExist = true;
			}
		}
		
		// A non-null face missing from the list is appended at the end, so cmdUIFontFace can always
		// find an exact match for the face passed in.
		if(!bExist && newFontFace != null)
			mFontNames.add(newFontFace); //없는 폰트는 list 마지막에 추가
	}
	
	/**
	 * The null checks cover the window before initUI has assigned the widgets.
	 */
	@Override
	public void onLocaleChanged() {
		super.onLocaleChanged();
		
		if(mFontEffectButton != null) mFontEffectButton.onLocaleChanged();
		if(mFontColorSelection != null) mFontColorSelection.onLocaleChanged();
		if(mFontBgColorSelection != null) mFontBgColorSelection.onLocaleChanged();
		if(mFontFaceListView != null) mFontFaceListView.onLocaleChanged();
	}
	
}
