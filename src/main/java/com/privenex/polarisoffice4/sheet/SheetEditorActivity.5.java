package com.privenex.polarisoffice4.sheet;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.porting.PLProject;

import java.util.ArrayList;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener,
E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE,
E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_SHEET_COMMENT_EDIT,
SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EEV_SHEET_ADVANCED_CELL_TYPE {
	
	private SheetBtKeyController mBtKeyContoller;
	private ExEditText mCellInlineEdit;
	private ArrayList<Integer> mLoadedSheetPages;
	private ExEditText mMainFunctionEditText;
	protected LinearLayout mSheetFunctionMenu;
	protected LinearLayout mSheetCell;
	protected LinearLayout mSheetSubCell;
	private Button mFunctionSaveButton;
	private Button mFunctionSaveOkButton;
	private ImageButton mFunctionButton;
	private Toast mToast;
	EV.SHEET_CELL_INFO m_sCellInfo;
	EV.SHEET_FORMAT_INFO m_sFormatInfo;
	private int m_nErrMsgId;
	private int mStartSelPosition;
	private int mEndSelPosition;
	int m_nEditMode;
	private String mCellText;
	PopupWindow mPopup;
	PopupWindow mAutoFilterPopup;
	private boolean m_bFunctionProcessing;
	private boolean m_bFilterPopup;
	private SheetTabBar m_oSheetbar;
	private int mRequestSheetPage;
	Handler mEventHandler;
	
	public boolean IsCanSort(){
		// Sorting needs a non-empty selection that covers more than one cell.
		return !IsEmptyCell() && IsCellSelected()&&!IsSingleCell();
	}
	
	private void allMenuDisableforFunctionMode() { 
		if(getMainActionBar().getActionBarInsert().isEnabled())
			getMainActionBar().getActionBarInsert().setEnabled(false);
		if(getMainActionBar().getActionBarProperty().isEnabled())
			getMainActionBar().getActionBarProperty().setEnabled(false);
		if(getMainActionBar().getActionBarMenu().isEnabled())
			getMainActionBar().getActionBarMenu().setEnabled(false);						
		if(mFunctionButton.isEnabled())
			mFunctionButton.setEnabled(false);
	}
	
	private void allMenuEnableforNormalMode(){  
		if(!getMainActionBar().getActionBarInsert().isEnabled())
			getMainActionBar().getActionBarInsert().setEnabled(true);
		if(!getMainActionBar().getActionBarProperty().isEnabled())
			getMainActionBar().getActionBarProperty().setEnabled(true);
		if(!getMainActionBar().getActionBarMenu().isEnabled())
			getMainActionBar().getActionBarMenu().setEnabled(true);
		// The function button is re-enabled only when a single cell is selected.
		if(!mFunctionButton.isEnabled()){
			boolean bUseFunction = ( IsSingleCell());
			mFunctionButton.setEnabled(bUseFunction);			
		}
	}

	public void menuDisable(){
		mFunctionButton.setEnabled(false);
		mFunctionSaveButton.setEnabled(false);
		mFunctionSaveOkButton.setEnabled(false);
		mMainFunctionEditText.setEnabled(false);
		getMainActionBar().getActionBarInsert().setEnabled(false);
		
		// Object control type 8 leaves the property menu enabled unless the sheet is protected;
		// type 0 leaves it unchanged; every other type disables it.
		int objCtrlType = getScreenView().GetObjCtrlType();
		if(objCtrlType == 8){
			if(IsProtectSheet()){
				getMainActionBar().getActionBarProperty().setEnabled(false);
			} else { // 시트 보호 상태가 아닐때는 enable
				getMainActionBar().getActionBarProperty().setEnabled(true);
			}			
		} else if(objCtrlType != 0){
			getMainActionBar().getActionBarProperty().setEnabled(false);	
		}
	}
	
	public void menuEnable(){
		boolean bUseFunction = ( IsSingleCell());
		mFunctionButton.setEnabled(bUseFunction);
		mFunctionSaveButton.setEnabled(true);
		mFunctionSaveOkButton.setEnabled(true);
		mMainFunctionEditText.setEnabled(true);
		getMainActionBar().getActionBarInsert().setEnabled(true);
		getMainActionBar().getActionBarProperty().setEnabled(true);
		getMainActionBar().getActionBarMenu().setEnabled(true);
	}	

	@Override
	public int ActivityMsgProc(int what, int arg1, int arg2, int arg3, int arg4, Object obj) {

		int ret = 1;
		if( isShowSearchBar() )
			return ret;

		switch (what) {
		case 1:
			// ---------------------------------------------------------------------
			// 편집 금지 SDK Version
			// ---------------------------------------------------------------------
			if (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !mIsEditMode)
				break;
			if(ReplaceBarClose()) {
				ret = 0;
				break;
			}
			// Editing opens only when the sheet is not protected and no password screen is active;
			// otherwise the matching refusal message is sent to the event handler.
			if(!IsProtectSheet() && !getMainActionBar().mPassWordActivity) {
				// The inline editor opens only while the cell popup exists and is hidden, and not
				// during formula range selection.
				if(!IsSelectionFunctionMode() && mPopup != null && !mPopup.isShowing()) {
					makeCellEdit(true);
					if(this.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
						m_oSheetbar.show(false);
						moveCellInlineEdit();
					}
				}
				break;
			}
			// 편집할 수 없는 이유에 맞는 메시지를 보낸다.
			if(IsProtectSheet())
				m_nErrMsgId = CMR.string.dm_cannot_modified_protect_sheet;
			else if(bEncryptDoc)
				m_nErrMsgId = CMR.string.dm_cannot_modified_encrypt_sheet;
			else
				m_nErrMsgId = CMR.string.dm_cannot_modified_over_memory_sheet;
			mEventHandler.sendEmptyMessage(m_nErrMsgId);
			break;
		case 3:
			// In formula range-selection mode the edit mode is kept; otherwise it returns to mode
			// 1 and the text being typed is saved to mCellText.
			if(IsSelectionFunctionMode() == true)
			{			
				onChangeImm(false);
				mView.requestFocus();				
			}						
			else{		
				setEditMode( 1 );
				onChangeImm(false);	
				if(mCellInlineEdit.isFocused()) {
					mCellText = mCellInlineEdit.getText().toString();
				}
				mView.requestFocus();	
			}
			mSheetCell.setVisibility(View.GONE);			
			if(this.getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
			{	
				m_oSheetbar.show(true);		
			}
	
			super.ActivityMsgProc(what, arg1, arg2, arg3, arg4, obj);
			break;
		case 4:
			// Ignored unless edit mode bit 1 is set or range selection is in progress.
			if ((m_nEditMode & 1) == 0 && !IsSelectionFunctionMode())
				break;

			if (IsSelectionFunctionMode()) {
				setEditMode(16);
			}else
				setEditMode(2);

			mEvInterface.IHIDAction(4, arg1, arg2, 0);			
			break;
		case 15:
			ShowMemo();
			break;
		case 18:
			OnInsertDeleteCell(0);
			break;
		case 19:
			OnFormatHeight();
			break;
		case 20:
			OnFormatWidth();
			break;
		case 21:
			mEvInterface.ISheetSetRowColSize(1, 0, 1);
			break;
		case 22:
			mEvInterface.ISheetSetRowColSize(0, 0, 1);
			break;
		case 23:
			OnEVSheetFuction(781, 1, 0);
			break;
		case 24:
			OnEVSheetFuction(780, 0, 0);
			break;
		case 25:
			OnEVSheetFuction(791, 0, 0);
			break;
		case 29:
			OnEVSheetFuction(791, 0, 0);
			break;
		case 30:
		{
			Intent intent = new Intent(this, SheetInsertCells.class);
			intent.putExtra("type", 18);
			startActivity(intent);
			break;
		}
		case 35:
			OnEVSheetFuction(781, 1, 1);
			break;
		case 36:
			OnEVSheetFuction(780, 0, 1);
			break;
		case 46:
			OnSheetHyperlinkClick( (EV.SHEET_HYPERLINK_INFO) obj );
			break;
		case 47:
			ret = sheetKeyProc(arg1, (KeyEvent)obj);
			break;
		default:
			ret = super.ActivityMsgProc(what, arg1, arg2, arg3, arg4, obj);
			break;
		}
		return ret;
	}
	
	protected int sheetKeyProc(int a_keyCode, KeyEvent a_keyEvent){
		
		if ( a_keyEvent.getAction() == KeyEvent.ACTION_DOWN )
			return mBtKeyContoller.sheetKeyDownProc(a_keyCode, a_keyEvent);
		else
			return mBtKeyContoller.sheetKeyUpProc(a_keyCode, a_keyEvent);
	}

	private void OnSheetHyperlinkClick( EV.SHEET_HYPERLINK_INFO linkInfo )
	{
		// The link text is split at "!" and the part before it is taken as the sheet name; text
		// without "!" is used whole.
		String[] sheetInfo = linkInfo.szHyperLinkText.split("!");
		String sheetName = sheetInfo[0];
		int moveIndex = -1;
		String[] pPageList = mEvInterface.IGetSheetNameList();
		// A null list or a null first entry ends the method without moving.
		if(pPageList != null && pPageList[0] != null) {
			for(int i=0; i<pPageList.length; i++) {
				if(pPageList[i].equals( sheetName ) ) {
					// Sheet indices from the engine are 1-based, so the list position is shifted
					// by one. If names repeat, the last match wins.
					moveIndex = i + 1;
				}
			}
		}else
			return;
		
		if(moveIndex == -1) {
			CMLog.w("SheetEditorActivity", "sheet move fail, sheet name ["+sheetName+"] is not exist");
		}else if(moveIndex != mEvInterface.IGetCurrentSheetIndex() ) {
			mEvInterface.IMovePage(6, moveIndex);
		}
	}

	protected void makeCellEdit(Boolean isCell)
	{
		cellInlineEditStyle();
		mCellInlineEdit.setText(mCellText);
		if(isCell)
		{
			setEditMode( 8 );
			// If the formula bar already has focus it keeps it; both fields get the same text.
			if(mMainFunctionEditText.isFocused() == false){
				mCellInlineEdit.requestFocus();
			}
			mMainFunctionEditText.setText(mCellText);
		}
	}

	protected void cellInlineEditStyle()
	{
		// Returns early until cell info exists; the later steps also read m_sFormatInfo, and any
		// null there is caught by the handler below.
		if(m_sCellInfo == null || mCellInlineEdit == null)
			return;
		try {
			// 1. 셀정보를 얻는다.
			m_sCellInfo = mEvInterface.IGetCellInfo();

			// Paint & Background init
			mCellInlineEdit.setPaintFlags(0);		
			// Limits typed cell input to 1024 characters.
			mCellInlineEdit.setFilters( new InputFilter[] { new InputFilter.LengthFilter(1024) } ); 

			// Input Type init
			mCellInlineEdit.setImeOptions( mCellInlineEdit.getImeOptions() );

			// Italic
			if(m_sFormatInfo.bItalic > 0)
				mCellInlineEdit.setTypeface(mCellInlineEdit.getTypeface(), Typeface.ITALIC);
			else if(m_sFormatInfo.bItalic == 0)
				mCellInlineEdit.setTypeface(null, Typeface.NORMAL);

			// Bold & UnderLine & Strikeout
			if( m_sFormatInfo.bBold > 0 )
				mCellInlineEdit.setPaintFlags( mCellInlineEdit.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG );
			if( m_sFormatInfo.bUnderLine > 0 )
				mCellInlineEdit.setPaintFlags( mCellInlineEdit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
			if( m_sFormatInfo.bStrikeout > 0 )
				mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			// Set Smooth Font
			mCellInlineEdit.setPaintFlags( mCellInlineEdit.getPaintFlags() | Paint.ANTI_ALIAS_FLAG );

			// Set Font Color
			mCellInlineEdit.setTextColor(m_sFormatInfo.dwFontColor);
			// A zero fill color is treated as no fill, so the editor shows white instead of a
			// transparent background.
			if( m_sFormatInfo.dwFillColor == 0 )
				mCellInlineEdit.setBackgroundColor(Color.WHITE);
			else
				mCellInlineEdit.setBackgroundColor(m_sFormatInfo.dwFillColor);	
			
			// Make CellRect
			makeCellRect();
			
			mCellInlineEdit.setPadding(5, 0, 0, 1);			
			
		} catch ( NullPointerException e) {
			CMLog.w("SheetEditorActivity", "NullPointerException");
			e.printStackTrace();
		}		
	}
	
	protected void makeCellRect(){
		Display display = ( (WindowManager)getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay();
		
		int zoomRatio = mEvInterface.IGetConfig().nZoomRatio;
		// Font size scales with zoom: a 10 pt font at 100% zoom gives 10*2*100/100-2 = 18. Integer
		// arithmetic runs before the float store, so fractions are dropped.
		float nFontSize = m_sFormatInfo.nFontSize * 2 * zoomRatio / 100 - 2;
		mCellInlineEdit.setTextSize(nFontSize);
		
		// Width spans the active cell plus 2 pixels; if the engine's edit-text range reaches past
		// the cell's right edge, that wider span is used so long text is not clipped.
		int nWidth = m_sCellInfo.tActiveRange.nRight - m_sCellInfo.tActiveRange.nLeft + 2;
		int nHeight = m_sCellInfo.tActiveRange.nBottom - m_sCellInfo.tActiveRange.nTop  + 5;
		
		if ( m_sCellInfo.tEditTextRange.nRight > m_sCellInfo.tActiveRange.nRight ){
			nWidth = m_sCellInfo.tEditTextRange.nRight - m_sCellInfo.tEditTextRange.nLeft + 2;
		}
		
		// Engine ranges can be inverted or stale, so negative sizes are clamped to zero before
		// being handed to the view.
		if ( nWidth < 0 )
			nWidth = 0;
		if ( nHeight < 0) 
			nHeight = 0;
		
		mCellInlineEdit.setMaxHeight( nHeight );
		// Maximum width runs from the cell's left edge to the right edge of the display, so the
		// editor may grow rightward but not past the screen.
		mCellInlineEdit.setMaxWidth ( display.getWidth() - m_sCellInfo.tActiveRange.nLeft + 2); 
		mCellInlineEdit.setWidth( nWidth );
		mCellInlineEdit.setHeight( nHeight );
		
		mCellInlineEdit.setSingleLine( false );
		// Line height estimate is the font size plus a tenth of the zoom, e.g. 18 + 100/10 = 28;
		// nHeight divided by this gives how many lines fit.
		int nTextSize = (int)nFontSize + zoomRatio / 10; 
		int nRealWidth = 0;
		
		// nTextSize can be zero at low zoom and small fonts, making the integer division throw;
		// the catch falls back to zero, which becomes one line below.
		try{
			nRealWidth = nHeight / nTextSize ; 	
		}catch(ArithmeticException e){
			nRealWidth = 0;
		}
		// At least one line is always allowed, even when the cell is shorter than one text line.
		mCellInlineEdit.setMaxLines( nRealWidth > 0 ? nRealWidth : 1);
	}	
	

	private void moveCellInlineEdit()
	{
		
		if(mCellInlineEdit.isFocused() ==  true || mMainFunctionEditText.isFocused() ==  true)
		{
			// 1. 셀 정보를 얻는다.
			m_sCellInfo = mEvInterface.IGetCellInfo();
			makeCellRect();

			int subLeft, subTop = 0;
			// Edit-text coordinates are used only when the active cell is away from the top-left
			// corner; otherwise the selected range gives the position.
			if(m_sCellInfo.tActiveRange.nLeft > 1 && m_sCellInfo.tActiveRange.nTop > 1)
			{
				subLeft = m_sCellInfo.tEditTextRange.nLeft;
				subTop = m_sCellInfo.tEditTextRange.nTop;
			}
			else
			{
				subLeft = m_sCellInfo.tSelectedRange.nLeft;
				subTop = m_sCellInfo.tSelectedRange.nTop;
			}
			
			int padLeft = getStdCellPadding();
			// Offsets are pulled back by the standard padding only when larger than it, so the
			// padding never goes negative.
			mSheetCell.setPadding(subLeft > padLeft  ? subLeft - padLeft : subLeft,
					subTop > padLeft ? subTop - padLeft : subTop,
							0, 0);
			
			padLeft = getSubCellPadding();
			mSheetSubCell.setPadding(padLeft, padLeft, padLeft, padLeft);

			// The cell overlay is shown after a delay, and only if one of the edit fields still
			// has focus then, so a focus loss during the delay keeps it hidden.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mCellInlineEdit.isFocused() ==  true || mMainFunctionEditText.isFocused() ==  true)
					{
						mSheetCell.setVisibility(View.VISIBLE);
					}
				}
			}, getDelayTime());
			mSheetSubCell.invalidate();
		}
	}
	
	@Override
	public void OnSearchMode( int nResult, int nCurrentPage, int nTotalPage, int nReplaceAllCount ) {
		
		CMLog.d( "SheetEditorActivity", "OnSearchMode nReuslt = "+ nResult);
		switch ( nResult ) {
		// set Content value for Replace Operation in Sheet
		case 51:
			mReplaceAllCount = nReplaceAllCount;
			mEventHandler.sendMessage( fillMsg( 1,  searchResultCode, 51, searchContent, 1 ) );
			break;
		// Other Status message is handled by Base Activity
		default:
			super.OnSearchMode( nResult, nCurrentPage, nTotalPage, nReplaceAllCount );
			break;	
		}	
	}
	
	/**
	 * 토스트 메시지 표시
	 * @param a_nResId : 메시지 id
	 */
	private void onToastMessage(int a_nResId) {
		// A single Toast is reused so repeated messages replace each other and do not queue.
		if(mToast == null)
			mToast = Toast.makeText(getApplicationContext(), a_nResId, Toast.LENGTH_SHORT);
		else 
			mToast.setText(a_nResId);
		
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}

	// 찾기 다이얼로그 보여질때는 함수dialog를 닫는다. 포커스는 필요하지 않다.
	@Override
	public void OnFindDialog()
	{
		functionMenuShow(false);
	}
	
	public void functionMenuShow(boolean bShow)
	{
		// Read-only configuration hides the function menu; the edit-mode check below then
		// overrides the request for that build.
		if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly)
			bShow = false;
		
		// ---------------------------------------------------------------------
		// 편집 금지 SDK Version
		// ---------------------------------------------------------------------
		if (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ){
			if(EvBaseViewerActivity.mIsEditMode) { 
				bShow = true;
			} else { 
				bShow = false;
			}
		}

		if(bShow)
		{
			if(mSheetFunctionMenu.getVisibility() == View.GONE){
				mSheetFunctionMenu.setVisibility(View.VISIBLE);
			}
			if(mMainFunctionEditText.getVisibility() == View.GONE){
				mMainFunctionEditText.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if(mSheetFunctionMenu.getVisibility() == View.VISIBLE){
				mSheetFunctionMenu.setVisibility(View.GONE);
			}
			if(mMainFunctionEditText.getVisibility() == View.VISIBLE){
				mMainFunctionEditText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClickActionBar() {
		super.onClickActionBar();
	}

	public void onSetEditSelection(ExEditText edit)
	{
		// Negative saved positions mean no selection to restore. The end is clamped to the text
		// length; an out-of-range start resets both to zero.
		if( edit == null || mEndSelPosition < 0 || mStartSelPosition < 0 ) return;
		if(edit.length() < mEndSelPosition ) mEndSelPosition = edit.length();
		
		try {
			edit.setSelection(mStartSelPosition, mEndSelPosition);
		}catch (IllegalAccessError e) {
			mStartSelPosition = mEndSelPosition = 0;
		}catch (IndexOutOfBoundsException e ) {
			mStartSelPosition = mEndSelPosition = 0;
		}
	}

	public boolean GetFunctionStatus() {
		
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
		
		// True only for text starting with '=' in a cell whose format code is not 8; empty text
		// returns false.
		if(mMainFunctionEditText.getText().toString().length() != 0)
		{
			if(mMainFunctionEditText.getText().toString().charAt(0) != '=')
			{
				return false;
			}
			
			if(m_sFormatInfo.wFormat == 8) {
				return false;
			}
				
			return true;
		}
		return false;
	}

	public ExEditText getFunctionEdit()
	{
		return mMainFunctionEditText;
	}

	public ExEditText getInlineEdit()
	{
		return mCellInlineEdit;
	}

	public SheetTabBar getSheetBar(){
		return m_oSheetbar;
	}
	
	public boolean getFunctionProcessing()
	{
		return m_bFunctionProcessing;
	}
	
	public boolean getFilterProcessing()
	{
		return m_bFilterPopup;
	}
	
	public void dismissFilterPopup()
	{
		if(mAutoFilterPopup != null && mAutoFilterPopup.isShowing())
			mAutoFilterPopup.dismiss();
	}
	
	/**
	 * With no loaded-page list, every page is treated as loaded.
	 */
	public boolean isSheetPageLoaded( int aReqPage ) {
		if ( mLoadedSheetPages == null )
			return true;
		
		return mLoadedSheetPages.contains( aReqPage );
	}
	
	public void requestSheetPageIndex( int aReqPage ) {
		mRequestSheetPage = aReqPage;
	}
	
	public EV.SHEET_INFO getCurrentSheetInfo() {
		int currentSheetIndex = mEvInterface.IGetCurrentSheetIndex();
		EV.SHEET_INFO sheetInfo = mEvInterface.EV().getSheetInfo();
		mEvInterface.IGetSheetInfo(sheetInfo, currentSheetIndex);
		return sheetInfo;
	}
	
	public void ShowToast(){
		String strToast = "";
		int CurrentSheetNum = mEvInterface.IGetConfig().nCurPage;
		String pPageList[] = mEvInterface.IGetSheetNameList();
		// nCurPage is 1-based, so one is subtracted to index the name list.
		strToast += pPageList[(CurrentSheetNum-1)];
		strToast += " ";
		if(IsProtectSheet() == true)
			strToast += getResources().getString(CMR.string.dm_sheet_protected);
		else
			strToast += getResources().getString(CMR.string.dm_sheet_unprotected);
		
		Toast.makeText(getApplicationContext(), strToast, Toast.LENGTH_SHORT).show();
	}
}
