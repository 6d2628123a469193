package com.privenex.polarisoffice4.sheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import com.privenex.common.define.CMR;
import com.privenex.common.manage.dialog.DialogManager;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.CommonNumerInputActivity;
import com.privenex.polarisoffice4.common.CommonNumerInputActivityForPad;
import com.privenex.polarisoffice4.common.DlgFactory;
import com.privenex.polarisoffice4.common.ExEditText;

import java.util.ArrayList;

public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener,
                                                                        E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL,
                                                                        E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE,
                                                                        E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES,
                                                                        E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR,
                                                                        E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_SHEET_COMMENT_EDIT,
                                                                        SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE,
                                                                        E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EEV_SHEET_ADVANCED_CELL_TYPE
{
    private ExEditText mCellInlineEdit;
    private ExEditText mMainFunctionEditText;
    protected LinearLayout mSheetCell;

    private ArrayList<Integer>  mLoadedSheetPages;

    EV.SHEET_CELL_INFO      m_sCellInfo;
    EV.SHEET_FORMAT_INFO    m_sFormatInfo;
    private SheetTabBar     m_oSheetbar;

    EV.SHEET_INFO           m_sSheetInfo;
    int                     m_nEditMode;
    int                     m_nDialogType;
    private String          m_strInputValue;
    private int             mRequestSheetPage;
    private int             mNumberType;

    private AlertDialog mListPopup;
    private int         m_nPopupType;

    private AlertDialog mMsgPopup;
    private int         m_nErrMsgId;

    Handler mEventHandler;

    protected void initSheetBar()
    {
        if( m_oSheetbar == null )
        {
            m_oSheetbar = new SheetTabBar(this);
            m_oSheetbar.createView();
        }

        m_oSheetbar.show(true);
    }

    public void setEditMode(int a_nMode)
    {
        m_nEditMode = a_nMode;
    }

    @Override
    public void setEvListener()
    {
        mEvInterface.ISetListener(this, this, null, null, this, null, null);
    }

    /**
     * Bit 0x20 of dwCellType marks a merged cell. The explicit -1 test keeps an all-bits-set "no
     * info" value from reading as merged; the hidden row and column checks below follow the same
     * pattern.
     */
    public boolean IsMergeCells()
    {
        return ((m_sFormatInfo.dwCellType & 0x0020)!=0 && m_sFormatInfo.dwCellType != -1 ) ? true : false;
    }

    boolean IsSingleMergeCell()
    {
        // True only when a merged cell is selected as a single anchor cell. Example: Row1=Row2=3
        // and Col1=Col2=2 gives differences of 0 and 0.
        return IsMergeCells() && m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1==0 && m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1==0;
    }

    boolean IsSingleCell()
    {
        // A column of -1 means no selection, so the result is false whatever the other bounds
        // hold.
        if(m_sCellInfo.tSelectedRange.nCol1 == -1 )
            return false;
        // A selection still counts as a single cell when it equals the active range exactly. For
        // example, a click on a merged block selects the whole block, and that block is also the
        // active range.
        return (m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1==0 && m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1==0) ||
                ( m_sCellInfo.tActiveRange.nRow1 == m_sCellInfo.tSelectedRange.nRow1 && m_sCellInfo.tActiveRange.nRow2 == m_sCellInfo.tSelectedRange.nRow2 &&
                        m_sCellInfo.tActiveRange.nCol1 == m_sCellInfo.tSelectedRange.nCol1 && m_sCellInfo.tActiveRange.nCol2 == m_sCellInfo.tSelectedRange.nCol2);
    }

    public boolean IsCellSelected()
    {
        if ( m_sCellInfo != null )
            return m_sCellInfo.tSelectedRange.nCol1 != -1;
        else
            return false;
    }

    boolean IsEmptyCell()
    {
        return m_sFormatInfo.dwCellType == 0 ;
    }

    public boolean IsHiddenRow()
    {
        return ((m_sFormatInfo.dwCellType & 0x0040)!=0 && m_sFormatInfo.dwCellType != -1 ) ? true : false;
    }

    public boolean IsHiddenCol()
    {
        return ((m_sFormatInfo.dwCellType & 0x0080)!=0 && m_sFormatInfo.dwCellType != -1 ) ? true : false;
    }

    public boolean IsWholeRows()
    {
        // A column span of 16383 or more means every column of the row is selected. For example,
        // columns 0..16383 give 16383.
        return m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1 >= 16383;
    }

    public boolean IsWholeCols()
    {
        // A row span of 65535 or more means every row of the column is selected. For example, rows
        // 0..65535 give 65535.
        return m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1 >= 65535;
    }

    boolean IsPartRows()
    {
        return m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1 == 0 ;
    }

    boolean IsPartCols()
    {
        return m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1 == 0 ;
    }

    public boolean IsProtectSheet()
    {
        // The sheet info is re-read from the engine on every call, so it reflects protection
        // changes made since the last query. IsFreezeSheet reads the cached copy instead and is
        // only as fresh as the last call here.
        m_sSheetInfo = mEvInterface.EV().getSheetInfo();
        mEvInterface.IGetSheetInfo( m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex() );
        return m_sSheetInfo.bProtectSheet!=0 ? true : false;
    }

    boolean IsFreezeSheet()
    {
        return m_sSheetInfo.bFreeze !=0 ? true : false;
    }

    public boolean IsSheetEditMode()
    {
        return m_nEditMode != 0;
    }

    /**
     * m_nEditMode holds bit flags: 1 is view, 4 is field editing, 8 is in-cell editing, and 0x10
     * is function selection. Zero means no editing mode at all.
     */
    public boolean IsEditInFieldMode()
    {
        return (m_nEditMode & 4) != 0;
    }

    public boolean IsEditInCellMode()
    {
        return (m_nEditMode & 8) != 0;
    }

    public boolean IsSelectionFunctionMode()
    {
        return (m_nEditMode & 0x10) != 0;
    }

    boolean IsEditViewMode()
    {
        return (m_nEditMode & 1) != 0;
    }

    public void OnInsertDeleteCell( int insDel )
    {
        // Whole-column and whole-row selections insert or delete directly with count 1. Any other
        // range opens SheetInsertCells so the user can pick a direction.
        if( IsWholeCols() ) {
            // 전체 열 선택
            mEvInterface.ISheetInsertColumns(insDel, 1, 0);
        }
        else if( IsWholeRows() ) {
            // 전체 행 선택
            mEvInterface.ISheetInsertRows(insDel, 1, 0);
        }
        else {
            int ntype = 0;
            // insDel 0 maps to type 19 and insDel 1 maps to type 14. Any other value sends type 0.
            if (insDel == 0) {
                ntype = 19;
            }else if (insDel == 1) {
                ntype = 14;
            }
            Intent InsertCellIntent = new Intent(this, SheetInsertCells.class);
            InsertCellIntent.putExtra("type", ntype);
            startActivity(InsertCellIntent);
        }

    }

    public void OnInsertFunction()
    {
        Intent functionIntent = new Intent(this, SheetInsertFunctionList.class);
        startActivityForResult(functionIntent, 0);
    }

    public void OnFormatHeight()
    {
        // A height of 0 or less is passed as an empty string, so the input screen opens blank
        // rather than showing 0. OnFormatWidth works the same way.
        if( m_sCellInfo.wRowHeight > 0 )
            m_strInputValue = String.valueOf(m_sCellInfo.wRowHeight);
        else
            m_strInputValue = "";

        Intent InputField;
        if(!MyApplication.getIsPad()){
        	InputField = new Intent(this, CommonNumerInputActivity.class);
        }else{
        	InputField = new Intent(this, CommonNumerInputActivityForPad.class);
        }
        InputField.putExtra("key_filed_type", 5);
        InputField.putExtra("key_filed_get_value", m_strInputValue);
        startActivity(InputField);
    }

    public void OnFormatWidth()
    {
        if( m_sCellInfo.wColWidth > 0 )
            m_strInputValue = String.valueOf(m_sCellInfo.wColWidth);
        else
            m_strInputValue = "";

        Intent InputField;
        if(!MyApplication.getIsPad()){
        	InputField = new Intent(this, CommonNumerInputActivity.class);
        }else{
        	InputField = new Intent(this, CommonNumerInputActivityForPad.class);
        }
        InputField.putExtra("key_filed_type", 6);
        InputField.putExtra("key_filed_get_value", m_strInputValue);
        startActivity(InputField);
    }

    public void sheetSort()
    {
        Intent sortIntent = new Intent(this, SheetSort.class);
        startActivity(sortIntent);
    }

    public void sheetFilter()
    {
        mEvInterface.ISheetFilter();
        if( !mEvInterface.ISheetFilterIsRunning() )
        {
            getScreenView().OnSheetAutoFilterIndexCellRect( null, null, 0 ); // 필터 종료
            getScreenView().drawAllContents();
        }
    }

    public void ManageSheet()
    {
        Intent manageSheetIntent = new Intent(this, SheetManageSheet.class);
        manageSheetIntent.putExtra("manage_sheet", 100);
        startActivityForResult(manageSheetIntent, 100);
    }

    public void OnEVSheetFuction( int eSheetFormatType, int nParam1, int nParam2 )
    {
        // An open managed dialog is dismissed first so that the engine command below does not act
        // behind it.
        if( DialogManager.instance().isShowing() )
            DialogManager.instance().onDismiss();

        switch(eSheetFormatType)
        {
        case 768:
        case 769: {
                mEvInterface.ISheetSetAlignment(nParam1, nParam2);
            }
            break;
        case 770:
            // Only number formats 0..8 are re-applied. Any other value in m_sFormatInfo is skipped
            // without an engine call.
            if(m_sFormatInfo.wFormat >= 0 && m_sFormatInfo.wFormat <= 8) {
                mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces, m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency, m_sFormatInfo.wNegative, m_sFormatInfo.wDate, m_sFormatInfo.wTime, m_sFormatInfo.wFraction, true);
            }
            break;
        case 771:
            // The function index is limited to 0..4. Values outside that range are ignored.
            if( nParam1>=0 && nParam1<=4 )
                mEvInterface.ISheetFunction(nParam1);
            break;
        case 772:
            mEvInterface.ISheetRecalculate();
            break;
        case 773:
            mEvInterface.ISheetEdit(nParam1, null, 0, 0, 0, 0);
            break;
        case 774:
            mEvInterface.ISheetFixFrame();
            break;
        case 776:
            mEvInterface.ISheetProtection();
            break;
        case 778:
            mEvInterface.ISheetInsertRows( nParam1, nParam2, 0 );
            break;
        case 779:
            mEvInterface.ISheetInsertColumns( nParam1, nParam2, 0 );
            break;
        case 780:
        case 781:
            mEvInterface.ISheetShowHideRowCol(nParam1, nParam2, 0);
            break;
        case 782:
        	mEvInterface.ISheetSetRowColSize( 0, nParam1, 0 );
        	break;
        case 783:
        	mEvInterface.ISheetSetRowColSize( 1, nParam1, 0 );
        	break;
        case 791:
            // A plain, non-empty cell whose type is not 256 may lose content when merged, so
            // confirmation dialog 35 is shown first. In every other case the merge runs at once.
            if( !IsMergeCells() && !IsEmptyCell() && mEvInterface.IGetCellType() != 256 )
                OnShowDialog(35);
            else
                mEvInterface.ISheetMerge();
            break;
        default: break;
        }
    }

    /**
     * Re-requesting the dialog that is already recorded as open does not show it again; it only
     * clears the record, so the next request for that id shows normally. Id 35 is exempt and is
     * always shown, because onPrepareDialog removes it each time.
     */
    protected void OnShowDialog(int id)
    {
        // We just ignore dialog showing request when same dialog is showed before
        if( m_nDialogType != 0 && m_nDialogType == id && id != 35 )
            m_nDialogType = 0;
        else
            showDialog(id);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args)
    {
        Dialog dialog = null;

        switch(id)
        {
        case 35:
            dialog = (AlertDialog)onCreateMsgPopup(id);
            break;
        case 36:
            dialog = DlgFactory.getInstance().createSheetProgressDlg(this);
            break;
        default:
            dialog = super.onCreateDialog(id, args);
            break;
        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);

        switch( id )
        {
        case 35:
            // Recorded so that OnShowDialog can tell a repeat request for this dialog; the OK
            // handler clears it again.
            m_nDialogType = id;
            if( mListPopup != null && mListPopup.isShowing() )
                mListPopup.dismiss();
            // You must call removeDialog(id) normally,
            // or onCreateDialog is not called on second showDialog
            removeDialog(id);
            break;
        default: break;
        }
    }

    private AlertDialog onCreateMsgPopup(int nType)
    {
        m_nPopupType = nType;

        int nMsgId = 0;

        switch(nType)
        {
        case 35:
            nMsgId = CMR.string.dm_merge_cells_msg;
            break;
        default:
            break;
        }

        mMsgPopup = new AlertDialog.Builder(this)
            .setMessage( nMsgId )
            .setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    m_nDialogType = 0;

                    switch(m_nPopupType)
                    {
                    case 35:
                        mEvInterface.ISheetMerge();
                        break;
                    default: break;
                    }
                }
            } )
            .setNegativeButton( CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            } )
            .create();
        mMsgPopup.setCanceledOnTouchOutside(false);
        return mMsgPopup;
    }

    @Override
    protected void TemplateDocumetMode() {
        // Clears the record of partially loaded pages so a template opens with no pages counted as
        // loaded. It then goes through the base NewDocumentMode, not TemplateDocumetMode.
        mLoadedSheetPages = null;
        super.NewDocumentMode();
    }

    @Override
    protected void NewDocumentMode() {
        // A new document has nothing left to load, so it is marked complete before the base setup
        // runs.
        mbLoadComplete = true;
        mLoadedSheetPages = null;
        super.NewDocumentMode();
    }




    /**
     * Every page the engine reports is appended, and duplicates are kept. The progress dialog 36
     * is closed only when the reported page equals mRequestSheetPage.
     */
    @Override
    public void OnSheetPartialLoad( int EEV_SHEET_LOAD_PAGE ) {
        if(mLoadedSheetPages==null)
            mLoadedSheetPages = new ArrayList<Integer>();

        mLoadedSheetPages.add(EEV_SHEET_LOAD_PAGE);

        // dismissDialog can throw if dialog 36 was never shown or was already removed. The failure
        // is logged and the exception is not passed on.
        if( mRequestSheetPage == EEV_SHEET_LOAD_PAGE )
        {
            // dismissDialog can throw when the dialog was removed before
            try{
                dismissDialog( 36 );
            }catch(Exception e){
                CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 36");
            }
        }
    }

    public int getNumberFormat(){
    	return m_sFormatInfo!=null?m_sFormatInfo.wFormat:0;
    }

    public void OnSheetNumbers(int which)
    {
        // The format info is refreshed from the engine before wFormat is overwritten.
        // OnEVSheetFuction(770) then re-applies the fresh decimals, currency and other fields
        // together with the new format.
        m_sFormatInfo = mEvInterface.IGetFormatInfo();
        int ntype = 0;

        switch(which)
        {
        case 0:
        case 8:
            // Formats 0 and 8 need no options, so they are applied directly and the toolbar
            // selection is synced to match. Formats 1..7 open a picker whose result comes back
            // under request code 50.
            m_sFormatInfo.wFormat = which;
            OnEVSheetFuction( 770, 0, 0 );

            if( MyApplication.getIsPad() ) {
                if( (mMainActionBar != null) && (mMainActionBar.getPanelMainPad() != null) && (mMainActionBar.getPanelMainPad().getCellNumber() != null) ) {
                    mMainActionBar.getPanelMainPad().getCellNumber().setNumberSelection(which);}
            } else {
                if( (mMainActionBar != null) && (mMainActionBar.getPanelMainPhone() != null) && (mMainActionBar.getPanelMainPhone().getCellNumber() != null) ) {
                    mMainActionBar.getPanelMainPhone().getCellNumber().setNumberSelection(which);
                }
            }
            break;
        case 1:
            mNumberType = which;
            m_strInputValue = String.valueOf( m_sFormatInfo.wDecimalPlaces);
            ntype = 1;
            Intent numberIntent = new Intent(this, SheetNumberList.class);
            numberIntent.putExtra("number_type", ntype);
            startActivityForResult(numberIntent, 50);
            break;
        case 2:
            mNumberType = which;
            m_strInputValue = String.valueOf( m_sFormatInfo.wDecimalPlaces);
            ntype = 2;
            Intent curIntent = new Intent(this, SheetNumberListCurrency.class);
            curIntent.putExtra("number_type", ntype);
            startActivityForResult(curIntent, 50);
            break;
        case 3:
            mNumberType = which;
            ntype = 3;
            Intent dateIntent = new Intent(this, SheetNumberListDate.class);
            dateIntent.putExtra("number_type", ntype);
            startActivityForResult(dateIntent, 50);
            break;
        case 4:
            mNumberType = which;
            ntype = 4;
            Intent timeIntent = new Intent(this, SheetNumberListDate.class);
            timeIntent.putExtra("number_type", ntype);
            startActivityForResult(timeIntent, 50);
            break;
        case 5:
            mNumberType = which;
            m_strInputValue = String.valueOf( m_sFormatInfo.wDecimalPlaces);
            ntype = 5;
            Intent perIntent = new Intent(this, SheetNumberList.class);
            perIntent.putExtra("number_type", ntype);
            startActivityForResult(perIntent, 50);
            break;
        case 6:
            mNumberType = which;
            ntype = 6;
            Intent fraIntent = new Intent(this, SheetNumberListDate.class);
            fraIntent.putExtra("number_type", ntype);
            startActivityForResult(fraIntent, 50);
            break;
        case 7:
            mNumberType = which;
            m_strInputValue = String.valueOf( m_sFormatInfo.wDecimalPlaces);
            ntype = 7;
            Intent sciIntent = new Intent(this, SheetNumberList.class);
            sciIntent.putExtra("number_type", ntype);
            startActivityForResult(sciIntent, 50);
            break;
            default:
            	break;
        }
    }
    
    @Override
    public void onClick( View v )
    {
    }

	@Override
	public void OnSheetFunction(int SHEET_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR,
			int EEV_SHEET_FUNCTION_ERROR_CODE) {

        if( SHEET_EDITOR_STATUS == 16) {
            // An error is reported only when both the error and its code are positive. The message
            // is then posted through mEventHandler, and onBackPressed leaves the current input.
            if( EEV_SHEET_FUNCTION_ERROR > 0 && EEV_SHEET_FUNCTION_ERROR_CODE > 0 )
            {
                m_nErrMsgId = CMR.string.dm_msg_invalid_formula;
                mEventHandler.sendEmptyMessage(m_nErrMsgId);
                onBackPressed();
            }
        }
        else {
            // When neither edit box holds focus, the cell overlay is hidden and the mode falls
            // back to view (1).
            if( mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused() ) {
                setEditMode(4);
            } else {
                mSheetCell.setVisibility(View.GONE);
                setEditMode(1);
            }
        }
	}

    @Deprecated
	@Override
	public void OnSheetEdit(int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT)
	{
	}

	@Override
	public void OnSheetProtection( int EEV_SHEET_EDITOR_RESULT )
	{
	    switch( EEV_SHEET_EDITOR_RESULT ){
        // Result -5 means the sheet is locked and shows the protection message. Result 0 is
        // success and stays silent. Any other result shows the generic toast.
        case -5 :
        {
            m_nErrMsgId = CMR.string.dm_sheet_lock_protect;
            mEventHandler.sendEmptyMessage(m_nErrMsgId);
            break;
        }
        case 0 :
            break;
        default :
            ShowToast();
            break;
	    }
	}

	@Override
	public void OnSheetMemoNavigate(int EV_SHEET_EDITOR_STATUS)
	{
	    if( EV_SHEET_EDITOR_STATUS == 1 )
	        ShowMemo();
	}

    @Override
    public void OnSheetSort(int EEV_SHEET_EDITOR_RESULT)
    {
    }
}
