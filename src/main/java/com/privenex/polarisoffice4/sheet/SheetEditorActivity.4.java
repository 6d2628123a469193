package com.privenex.polarisoffice4.sheet;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.actionbar.MainActionBar;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.porting.PLProject;
import java.util.Date;

/**
 * Editor screen for spreadsheets. Receives engine callbacks for redraws, focus, formula text,
 * auto-filter and lazy sheet loading, and keeps the inline cell editor and the main formula field
 * in step with the engine.
 */
public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener
																		, E.EV_SHEET_EDIT
																		, E.EV_SHEET_SHPW_ROWCOL
																		, E.EV_SHEET_EDITOR_STATUS
																		, E.EV_STATUS
																		, E.EV_SHEET_CELL_TYPE
																		, E.EV_SHEET_FORMAT
																		, E.EV_SHEET_CHART_TYPE
																		, E.EV_SHEET_CHART_SERIES
																		, E.EV_SHEET_CHART_LEGEND
																		, E.EV_SHEET_FUNCTION
																		, E.EV_SHEET_CLEAR
																		, E.EV_SHEET_INSERT_CELL
																		, E.EV_SHEERT_CHART_DIMENSIONS
																		, E.EV_SHEET_COMMENT_EDIT
																		, SheetEnum.SHEET_FUNCTION_LIST
																		, E.EV_SCROLL_COMMAND_TYPE
																		, E.EV_SCROLL_FACTOR_TYPE
																		, E.EV_KEY_TYPE
																		, E.EEV_SHEET_ADVANCED_CELL_TYPE
{
	
	private ExEditText	mMainFunctionEditText;
	private ExEditText  mCellInlineEdit;

	protected LinearLayout			mSheetCell;
	
	private Button	mFunctionSaveButton;
	private Button	mFunctionSaveOkButton;
	
	EV.SHEET_CELL_INFO m_sCellInfo;
	EV.SHEET_FORMAT_INFO m_sFormatInfo;
	EV.SHEET_INFO m_sSheetInfo;
	
	private int mStartSelPosition;
	private int mEndSelPosition;

	long m_nEditStatus;

	private String mCellText;
	private String strSystemTime;
	private String strSystemDate;

	PopupWindow mPopup;
	
	private boolean m_bFunctionProcessing; 
	
	private boolean m_bFilterPopup; 	

	//Merge
	protected boolean m_bSheetFormatMerge;
	protected String m_strSheetFormatMerge;
	
	// Set when the formula text is filled in by the engine rather than typed by the user.
	boolean		mbFormulaInputByInternalProcess = false;
	
	private SheetTabBar m_oSheetbar;
	
	String[] m_sfilter_list_item;
	int m_nTotalCount;
	int m_nFocusedIndex;
	boolean[] m_baFixedItem;
	boolean[] m_baCheckedItem;
	
	Handler mEventHandler;
	
	
	/**
	 * Refreshes the cached edit status, cell, format and sheet info that match the invalidate ID,
	 * before the base class draws. Unlisted IDs fall through to the base class with no refresh.
	 */
	@Override
	public void OnDrawBitmap(int nInvalidateID, int bShowAutomap)
	{
		switch(nInvalidateID)
		{
		case 2:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 45:
		case 256:
		case 261:
		case 263:
		case 264:
		case 773:
		{
			setEditMode(1);
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			// getSheetInfo supplies the object, and IGetSheetInfo then fills it for the current
			// sheet index. Both calls are needed to have current sheet data.
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo(m_sSheetInfo , mEvInterface.IGetCurrentSheetIndex());
			// Protected sheets keep the soft keyboard state as it is. Only unprotected sheets have
			// it hidden here.
			if(IsProtectSheet() == false) {
				onChangeImm(false);
			}
			mEventHandler.sendEmptyMessage(256);
			m_oSheetbar.constructSheetbar();
			// An insert that just ended takes priority over a move. Both flags are cleared, so
			// only one of the two tab-bar messages is sent.
			if(m_oSheetbar.getbEndOfInsertSheet()){
				m_oSheetbar.setbEndOfInsertSheet(false);
				m_oSheetbar.setIsMovedSheet(false);
				m_oSheetbar.getHandler().sendEmptyMessage(-530);
			}else if(m_oSheetbar.isMovedSheet()){
				m_oSheetbar.setIsMovedSheet(false);
				m_oSheetbar.getHandler().sendEmptyMessage(-532);
			}
			if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT){
				functionMenuShow(true);
			}
			
		}
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 44:
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo(m_sSheetInfo , mEvInterface.IGetCurrentSheetIndex());
			// These IDs refresh cell, format and sheet info but not the edit status. The inline
			// editor is then moved to follow the cell.
			moveCellInlineEdit();
			break;
		case 33:
		case 262:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			setEditMode(1);
			break;
		case 257:
		{	
			if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT){
				m_oSheetbar.constructSheetbar();
				functionMenuShow(false);
			}
		}
		break;
		case 265:
		case 266:
		case 267:
		case 268:
		case 269:
		case 270:
		case 271:
		case 285:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			break;
		case 272:
		case 273:
		case 274:
		case 276:
		case 277:
		case 278:
		case 279:
		case 280:
		case 281:
		case 282:
		case 283:
		case 286:
		case 287:
		case 288:
		case 289:
		case 336:
		case 337:
		case 768:
		case 769:
		case 772:
		case 777:
		case 778:
		case 779:
		case 780:
		case 781:
		case 785:
		case 787:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			break;
		case 275:
		case 299:
		case 512:
		case 770:
		case 784:
		case 786:
		case 790:
		case 791:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			mEventHandler.sendEmptyMessage(256);
			break;
		case 284:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();	
			mEventHandler.sendEmptyMessage(256);
			if(m_oSheetbar.IsSheetTabEditMode())
				m_oSheetbar.constructSheetbar();		
			break;
		case 771:
			if(IsSelectionFunctionMode())
			{
				mMainFunctionEditText.requestFocus();
			}
			break;
		case 774:
		case 775:
		case 776:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo(m_sSheetInfo , mEvInterface.IGetCurrentSheetIndex());
			// Only 776 also resets the keyboard, focus and tab bar. 774 and 775 stop after
			// refreshing the status and sheet info.
			if(nInvalidateID == 776)
			{
				if(IsProtectSheet() == false) {
					onChangeImm(false);
					mView.requestFocus();
				}
				m_oSheetbar.constructSheetbar();	
			}
			break;
		case 782:
		case 783:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			break;
		case 789:
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			break;
		default : 
			break;
		}

		super.OnDrawBitmap(nInvalidateID, bShowAutomap);
	}
	

	/**
	 * m_sFormatInfo must have been filled by an earlier redraw callback, or this dereference
	 * fails. Alignment pairs not listed here leave the inline editor's gravity as it was.
	 */
	@Override
	public void OnSheetFocus()
	{
		int nHAlign = m_sFormatInfo.wHorizontalAlignment;
		int nVAlign = m_sFormatInfo.wVerticalAlignment;

		switch(nHAlign)
		{
		case 265:
			if(nVAlign == 269)
				mCellInlineEdit.setGravity(Gravity.LEFT|Gravity.TOP);
			else if(nVAlign == 270)
				mCellInlineEdit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			else if(nVAlign == 271)
				mCellInlineEdit.setGravity(Gravity.LEFT|Gravity.BOTTOM);
			break;
		case 266:
			if(nVAlign == 269)
				mCellInlineEdit.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
			else if(nVAlign == 270)
				mCellInlineEdit.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			else if(nVAlign == 271)
				mCellInlineEdit.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
			break;
		case 267:
			if(nVAlign == 269)
				mCellInlineEdit.setGravity(Gravity.RIGHT|Gravity.TOP);
			else if(nVAlign == 270)
				mCellInlineEdit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			else if(nVAlign == 271)
				mCellInlineEdit.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
			break;
		}

		makeCellEdit(false);

		if(IsEditInCellMode() == true)
		{
			onChangeImm(true);
		}
		else
		{
			if(IsSelectionFunctionMode())
				setEditMode(4);
			
			// The field is switched to multi-line, set to one line, and then its max lines are
			// applied. Keep this order so the later max-lines setting is not overridden.
			mMainFunctionEditText.setSingleLine(false);
			mMainFunctionEditText.setLines(1);
			changeMainFunctionEditMaxLines();
			onChangeImm(true);
			
			moveCellInlineEdit();

			// The selection is restored only when the inline editor still holds focus after being
			// moved.
			if( mCellInlineEdit.isFocused() )
			{
				onSetEditSelection(mCellInlineEdit);
			}
		}
	}

	@Override
	public void OnSheetInputField(int nStatus, int nCommand)
	{
		// Only status 1 is handled. Commands 1 and 6 close the cell panel and return to mode 1.
		// Any other command keeps the formula field editing. Recalculation runs for every command
		// except 1.
		if(nStatus == 1)
		{
			try {
				// The caret is reset to the start of the formula field. A failure is only logged,
				// so later steps still run.
				mMainFunctionEditText.setSelection(0, 0);
			} catch (Exception e) {
				CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
			}

			if(nCommand == 1)
			{
				mSheetCell.setVisibility(View.GONE);
				setEditMode(1);
			}
			else
			{
				if(nCommand == 6)
				{
					mSheetCell.setVisibility(View.GONE);
					setEditMode(1);
				}
				else if(IsSelectionFunctionMode())
				{
					onChangeImm(false);
				}
				else
				{
					setEditMode(4);
				}
				
				mEvInterface.ISheetRecalculate();
			}
		}
	}

	@Override
	public void OnSheetChart(int nStatus)
	{

	}

	@Override
	public void OnSetNameBoxText(String sText)
	{

	}

	/**
	 * Builds today's date with the given time and formats it with the device's time format.
	 * Fractional seconds are truncated, so 12.9 becomes 12.
	 */
	@Override
	public String OnGetSystemTime(int nHour, int nMinute, double dSecond)
	{
		Date oTime = new Date();
		oTime.setHours(nHour);
		oTime.setMinutes(nMinute);
		oTime.setSeconds((int)dSecond);

		strSystemTime = DateFormat.getTimeFormat(this).format( oTime ).toString();

		if(strSystemTime != null)
		{
			return strSystemTime;
		} else
		{
			return null;
		}
	}

	/**
	 * The year and month are converted to Date's conventions. For example, 2020 and 3 become
	 * setYear(120) and setMonth(2). The result uses the device's long date format.
	 */
	@Override
	public String OnGetSystemDate(int nYear, int nMonth, int nDay)
	{
		Date oDate = new Date();
		oDate.setYear(nYear-1900);
		oDate.setMonth(nMonth-1);
		oDate.setDate(nDay);

		strSystemDate = DateFormat.getLongDateFormat(this).format( oDate ).toString();

		if(strSystemDate != null)
		{
			return strSystemDate;
		} else
		{
			return null;
		}
	}

	@Override
	public String OnGetFormulaFieldText()
	{
		// Reads from whichever editor has focus. The main formula field is used when the inline
		// editor does not have focus.
		if(mCellInlineEdit.isFocused() == true)
			mCellText = mCellInlineEdit.getText().toString();
		else
			mCellText = mMainFunctionEditText.getText().toString();

		if(mCellText != null) return mCellText;
		else return null;
	}


	@Override
	public void OnSetFormulaFieldText(String mText)
	{
		if(mMainFunctionEditText!=null)
		{
			// Marks the text as written by the engine before setText, so that listeners can tell
			// it apart from user typing. A null value clears both fields.
			mbFormulaInputByInternalProcess = true;
			mCellText = mText;
			if(mCellText == null)
			{
				mMainFunctionEditText.setText("");
				mCellInlineEdit.setText("");
			}
			else
			{
				mMainFunctionEditText.setText(mCellText);
				mCellInlineEdit.setText(mCellText);
			}
		}
	}

	@Override
	public int[] OnGetFormulaFieldSelection()
	{
		int cellPostion[] = new int[] { mStartSelPosition, mEndSelPosition };
		return cellPostion;
	}

	@Override
	public void OnSetFormulaFieldSelection(int startPos, int endPos)
	{
		// Negative positions are clamped to 0. If a position is past the end of the text, the
		// stored selection resets to 0,0 instead of throwing.
		if(startPos < 0 ) startPos = 0;
		if(endPos < 0 ) endPos = 0;
		
		mStartSelPosition = startPos;
		mEndSelPosition = endPos;

		try
		{
			// The main field takes priority when it is focused or in selection-function mode. If
			// neither editor qualifies, the positions are stored but not applied.
			if(mMainFunctionEditText.isFocused() || IsSelectionFunctionMode())
			{
				mMainFunctionEditText.setSelection(mStartSelPosition, mEndSelPosition);
			}
			else if(mCellInlineEdit.isFocused())
			{
				mCellInlineEdit.setSelection(mStartSelPosition, mEndSelPosition);
			}
		} catch (IllegalAccessError|IndexOutOfBoundsException e)
		{
			mEndSelPosition = 0;
			mStartSelPosition = 0;
		}
	}

	@Override
	public int[] OnGetSheetScrollIInfo()
	{
		return null;
	}

	@Override
	public void OnSetSheetScrollIInfo(int nValue, int nMin, int nMax, int nFactor, int nPageFactor)
	{

	}

	@Override
	public void OnSheetAutoFilterStatusChanged(int nStatus) 
	{
		// Status 0 clears the filter index rectangles only when no filter is running. Passing null
		// arrays with a count of 0 draws nothing.
		if(nStatus == 0)
		{
			if(mEvInterface.ISheetFilterIsRunning() == false)
			{
				int[] bFilter = null;
				getScreenView().OnSheetAutoFilterIndexCellRect(bFilter, bFilter, 0);
				getScreenView().drawAllContents();
			}				
		}
	}

	@Override
	public void OnSheetAutoFilterMenu(int FocusedIndex, String[] filterObjArr,
			boolean[] bFixedItemArr, boolean[] bCheckedItemArr, int nCount) 
	{
		// The engine's arrays are kept by reference for the popup. They are assumed to hold nCount
		// entries.
		m_nTotalCount = nCount;
		m_sfilter_list_item = filterObjArr;
		m_nFocusedIndex = FocusedIndex;
		m_baFixedItem = bFixedItemArr;
		m_baCheckedItem = bCheckedItemArr;
		m_bFilterPopup = true;
		makeAutoFilterPopup();
	}

	@Override
	public void OnSheetAutoFilterIndexCellRect(int[] a_aRect, int[] a_aClipRect, int a_nClipCount) 
	{
		if(mEvInterface.ISheetFilterIsRunning())
			getScreenView().OnSheetAutoFilterIndexCellRect(a_aRect, a_aClipRect, a_nClipCount);
	}

	@Override
	public void OnSheetOutOfMemory() 
	{
		getMainActionBar().setPassWordStyle();
		String message = getResources().getString(CMR.string.dm_cannot_modified_over_memory_sheet);
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void OnSheetDynamicLoading_Start(int a_nSheetIndex) 
	{
		// Dialog 9 stays open from the start of loading until painting begins. It is not closed on
		// completion.
		showDialog(9);
	}

	@Override
	public void OnSheetDynamicLoading_Complete(int a_nSheetIndex) 
	{
	}

	@Override
	public void OnSheetDynamicLoading_PaintStart(int a_nSheetIndex) 
	{
		removeDialog(9);
		m_oSheetbar.constructSheetbar();
	}
	
 	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
 	{
 		super.onActivityResult(requestCode, resultCode, data);
 		switch (requestCode)
 		{
 		// Result from the function picker. The field is filled with "=NAME(" and the caret is put
 		// after the "(". For "SUM", the text is "=SUM(" and the caret is at 5.
 		case 0:
 			if(resultCode == RESULT_OK)
 			{
 				Bundle b = null;
                b = data.getBundleExtra(Intent.EXTRA_INTENT);
 				if(b != null)
 				{
 					String strTitle = b.getString("functionTitle");
 					
 					String strFunction = ("="+strTitle+"(");
 					int idx = strFunction.length();
 					// Focus and the engine's sheet focus come before edit mode 16 and setText, so
 					// the text lands in an active formula edit.
 					mMainFunctionEditText.requestFocus();
 					mEvInterface.ISheetFocus();
 					
 					mEndSelPosition = idx;
 					mStartSelPosition = idx;
 					
 					setEditMode(16);
 					
 					mMainFunctionEditText.setText(strFunction);
 					
 					try {
 						mMainFunctionEditText.setSelection(mStartSelPosition, mEndSelPosition);
 					} catch (Exception e) {
 						CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
 					}
 					
 					mCellText = strFunction;
 				}
 			}
 			break;
		case 50:
 			// Format info is re-read so the number-format selection on the action bar matches the
 			// cell after the number dialog. Each panel is null-checked because it may not have
 			// been created.
 			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			if (MyApplication.getIsPad()) {
				if(mMainActionBar != null 
						&& mMainActionBar.getPanelMainPad() != null 
						&& mMainActionBar.getPanelMainPad().getCellNumber() != null )
				{
					mMainActionBar.getPanelMainPad().getCellNumber().setNumberSelection(m_sFormatInfo.wFormat);
				}
			} else {
				if(mMainActionBar != null 
						&& mMainActionBar.getPanelMainPhone() != null 
						&& mMainActionBar.getPanelMainPhone().getCellNumber() != null )
				{
					mMainActionBar.getPanelMainPhone().getCellNumber().setNumberSelection(m_sFormatInfo.wFormat);
				}
			}
			break;
		case 100:
			afterMoveSheet();
			m_oSheetbar.constructSheetbar();
			break;
		default: 
			break;	
 		}
 	}
	
	public void afterMoveSheet(){
		if(IsProtectSheet()){
			getMainActionBar().sheetProtect();
		}else{
			getMainActionBar().sheetUnProtect();
		}
	}
	
	
	/**
	 * Back closes one layer at a time: first the open panel, then the inline popup, the memo, the
	 * replace bar, and any active edit. Only when none of these apply does the activity close, or
	 * the sheet tab edit mode end.
	 */
	@Override
	public void onBackPressed()
	{
		if(MyApplication.getIsPad()){		
			if(getMainActionBar().getPanelMainPad() != null && getMainActionBar().getPanelMainPad().isShown()){
				getMainActionBar().getPanelMainPad().hidePanel();
				return;
			}
		}else{
			if(getMainActionBar().getPanelMainPhone() != null && getMainActionBar().getPanelMainPhone().isShown()){
				getMainActionBar().getPanelMainPhone().hidePanel();
				return;
			}
		}
		if(getMainActionBar().dismissInlinePopupMenu()){
			return ;
		}else if(isShowMemo()){
			HideMemo();
		}else if(ReplaceBarClose()){
			getMainActionBar().show();
			functionMenuShow(true);
		}else if(IsEditInFieldMode() || IsEditInCellMode() || m_bFunctionProcessing)
		{
			setEditMode(1);

			mView.requestFocus();	
			mCellText = mMainFunctionEditText.getText().toString();
			
			// Command 1 ends the edit through OnSheetInputField with command 1. That path hides
			// the cell panel without recalculating.
			mEvInterface.ISheetInputField(1);
			mSheetCell.setVisibility(View.GONE);
			if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
				m_oSheetbar.show(true);
			m_bFunctionProcessing = false;
			mFunctionSaveOkButton.setVisibility(View.GONE);
			mFunctionSaveButton.setVisibility(View.VISIBLE);
			
			mEventHandler.sendEmptyMessage(256);
			if(mPopup.isShowing()){
				mPopup.dismiss();
			}
		}
		else
		{		
			if(mPopup.isShowing()){
				mPopup.dismiss();
			}else{
				// Normal-mode menus are re-enabled only for an unprotected sheet. They are not
				// re-enabled for document type 38 or object control type 5.
				if(!IsProtectSheet() && getDocExtensionType() != 38 && getScreenView().GetObjCtrlType() != 5){
					allMenuEnableforNormalMode();
				}
				
				if(m_oSheetbar.IsSheetTabEditMode())
					m_oSheetbar.constructSheetbar();
				else
					super.onBackPressed();
			}
		}
	}

	
	public void DisableCurrentSheetStatus()
	{
		onChangeImm(false);
		MainActionBar actionBar = getMainActionBar();
		if(actionBar.mPopupZoom.isShown())
		{
			actionBar.mPopupZoom.hide();
		}
		
		if(IsEditInFieldMode() || IsEditInCellMode() || IsSelectionFunctionMode())
		{
			setEditMode(1);

			mView.requestFocus();			
			// Command 6 also returns to mode 1 without moving the caret into function editing.
			// Unlike command 1, it is followed by a recalculation.
			mEvInterface.ISheetInputField(6);
			mSheetCell.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * When cells are already merged, the option reads "split" and is always enabled. Otherwise
	 * "merge" is enabled only for a selection of more than one cell.
	 */
	public boolean IsCanMergeCell()
	{
		boolean isSingleCell = IsSingleCell();
		boolean isCellSelected = IsCellSelected();	
		
		if (IsMergeCells())
		{
			m_bSheetFormatMerge = true;
			m_strSheetFormatMerge = getString(CMR.string.dm_split_cells);
		}
		else 
		{
			m_strSheetFormatMerge = getString(CMR.string.dm_merge_cells);
			if (isSingleCell || !isCellSelected)
				m_bSheetFormatMerge = false;			
			else 
				m_bSheetFormatMerge = true;
		}
		
		return m_bSheetFormatMerge;
	}
	
	public boolean IsCanFreeze()
	{
		// Reads the cached sheet info, which the redraw callbacks refresh.
		return m_sSheetInfo.bFreeze >0 ? true : false;
	}
	
	/**
	 * A1 means the first row and column of the active range are both 0. The local variable shadows
	 * the cached field and fetches fresh info.
	 */
	public boolean IsA1Selected()
	{
		EV.SHEET_CELL_INFO m_sCellInfo = mEvInterface.IGetCellInfo();
		
		return (m_sCellInfo.tActiveRange.nRow1 == 0 && m_sCellInfo.tActiveRange.nCol1 == 0) ? true : false; 
	}
}
