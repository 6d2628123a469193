package com.privenex.polarisoffice4.sheet;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.polarisoffice4.common.ListImgRightButton;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

import java.util.ArrayList;
import java.util.TreeMap;

/*
 * Spreadsheet editor activity: cell and formula editing, function popups
 * and auto-filter handling.
 */
public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_SHEET_COMMENT_EDIT, SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EEV_SHEET_ADVANCED_CELL_TYPE {
	
	/**
	 * The platform line separator is appended to emulate Enter, and onTextChanged detects it by
	 * its last character '\n'.
	 */
	private static final String endl = System.getProperty("line.separator");
	
	private final String LOG_CAT = "SheetEditorActivity";
	
	boolean[] m_baCheckedItem;
	
	protected LinearLayout mSheetFunctionMenu = null;	
	protected LinearLayout mSheetCell = null;
	protected LinearLayout mSheetSubCell = null;
	private ExEditText mCellInlineEdit;
	private ExEditText mMainFunctionEditText;
	private EditText mDefEditText = null;
	private EditText mEtInputValue = null;
	private Button mFunctionSaveButton = null;
	private Button mFunctionSaveOkButton = null;
	private ImageButton mFunctionButton = null;
	
	private TextView	mTvCheckBox		= null;
	private TextView	mTvSymbol		= null;

	private TextView	mTxtDecimal		= null;
	private TextView	mTxtNagativeNum	= null;

	private AlertDialog mNumbersPopup = null;
	private AlertDialog mListPopup = null;

	private Toast mToast = null;
	 
	InputMethodManager mImm = null;
	
	// Information caches;
	EV.SHEET_CELL_INFO m_sCellInfo = null; 
	EV.SHEET_FORMAT_INFO m_sFormatInfo = null; 
	EV.SHEET_INFO m_sSheetInfo = null;
	
	private int m_nPopupType = 0;
	private int m_nPopupListType = 0;
	private int m_nErrMsgId = 0;
	private int mStartSelPosition =  0;
	private int mEndSelPosition = 0;
	int m_nEditMode = 0;
	int m_nLocaleCode = 0;
	int m_nDialogType = 0;
	long m_nEditStatus = 0;
	private String mCellText = "";
	private String m_strInputValue = "";
	private String strSystemTime = null;
	private String strSystemDate = null;
	private AlertDialog mMsgPopup;
	ListView mListView;
	TextView mTxtView;
	PopupWindow mPopup;
	PopupWindow mFunctionPopup;
	PopupWindow mAutoFilterPopup;
	View popupview;
	LinearLayout linear;
	protected LinearLayout linear_memo_view = null;
	Spannable espan;
		
	/**
	 * Argument highlight palette; the colouring code indexes it modulo 7, so its length must stay
	 * 7 or the modulus must change with it.
	 */
	private int m_nFormulaColorTable[] = { 0xFF0048FF, 0xFF008200, 0xFF9C00CE, 0xFF840000, 0xFF00CF31, 0xFFFF6500, 0xFFCE009C };
	private boolean m_bFunctionProcessing = false;
	private boolean m_bFilterPopup = false;	
	TextView txt_memo = null;
	ImageButton btn_memo_prev = null;
	ImageButton btn_memo_next = null;
	protected boolean m_bSheetFormatMerge = true;
	protected String m_strSheetFormatMerge = null;
	private boolean m_bDeleteBackSpace = false;
	private ArrayList<TreeMap<String,String>> list = new ArrayList<TreeMap<String,String>>();
	private ArrayList<TreeMap<String,String>> matches = new ArrayList<TreeMap<String,String>>();
	private ArrayList<TreeMap<String,String>> recent_list = new ArrayList<TreeMap<String,String>>();
	private ExpandableListView lv = null;
	private FuncExpandableListAdapter ap1 = null;
	private FuncExpandableListAdapter ap2 = null;
	private int m_nSortType = -1;
	
	private EditText mEt_funtion = null;
	private String[] upList = null;
	private String[] downList = null;  
	private String[] detailList = null;
	
	private RecentFunctionDBManager mRecentFunctionManager = null;
	boolean mbFormulaInputByInternalProcess = false;
	
	private SheetTabBar m_oSheetbar = null;
	
	private String mUndoEditTextData = null;
	
	private boolean m_bIsProcessingEnterKey = true;
	private boolean m_bCheckEnterKeyTextChanged = false;
	private boolean m_bExitFunctionProcessing = false;
	
	
	private ArrayList<String> arraylist_filter = null;
	private CommonImageButton mSortByBtn = null;
	String[] m_sfilter_list_item = null;
	int m_nTotalCount = 0;
	int m_nFocusedIndex = 0;
	int FILTER_ASC	 = 1;
	int FILTER_DES	 = 2;
	
	Button[] fiterBtn = null;
	
	private int mRequestSheetPage = -1;
	
	Handler mAutoFilterHandler = new Handler() {
		public void handleMessage(Message msg) {
			int nButtonIndex = msg.arg1;			
			if(nButtonIndex == FILTER_ASC) {
				m_baCheckedItem[1] = true;
				m_baCheckedItem[2] = false;
			} else if(nButtonIndex == FILTER_DES) {
				m_baCheckedItem[1] = false;
				m_baCheckedItem[2] = true;
			}
			
			// Indices 1 and 2 of m_baCheckedItem and m_sfilter_list_item hold the ascending and
			// descending sort entries (FILTER_ASC/FILTER_DES); the filter command is sent with
			// mode 1 for these.
			if(m_baCheckedItem[FILTER_ASC]) {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[FILTER_ASC]);
			} else if(m_baCheckedItem[FILTER_DES]) {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[FILTER_DES]);
			}
			mAutoFilterPopup.dismiss();
			
			// Index 0 is the select-all entry. When it is unchecked, each checked value from index
			// 3 on is sent one by one with mode 0.
			if(! m_baCheckedItem[0]) {
				for (int i = 3; i < m_baCheckedItem.length; i++) {
					if(m_baCheckedItem[i] == true) {
						mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 0, m_sfilter_list_item[i]);
					}
				}
			}
		}
	};
	
	Handler mEventHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle msgBundle = msg.getData();
			int nReplaceCount = 0;
			switch(msg.what)
			{
             case 1:
            	{
            		CMLog.d(LOG_CAT, "messageHandler CloseDialog");
            		int nCode = msgBundle.getInt(searchResultCode);        		
            					
            		// Only result code 51 triggers a replace; nReplaceCount is always 0 here.
            		if ( nCode == 51 )
            		{
            			ReplaceText(nReplaceCount);
            		}
                }
		        break;
			 
            case 256:
            	CheckMenu();
				break;
				
			default:
				// For any other message code, a toast is shown only if an error id was set. An
				// invalid formula then re-selects the saved range so the user sees the offending
				// part.
				if( m_nErrMsgId > 0 ) {
					onToastMessage(msg.what);
					
					if( m_nErrMsgId == CMR.string.dm_msg_invalid_formula && mMainFunctionEditText.isFocused() ) {
						onChangeImm(false);
						try {
							mMainFunctionEditText.setSelection(mStartSelPosition, mEndSelPosition);
						}catch (Exception e) {
							CMLog.e(LOG_CAT, "Error occured : "+e.getMessage());
						}
					}
				}	
				break;
			}		
		}
	};
	
	View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			if( hasFocus == true ){
				// Entering focus while the cell already holds a formula switches into function
				// mode, which also disables undo/redo.
				if ( GetFunctionStatus() && !m_bFunctionProcessing ){
					m_bFunctionProcessing = true;
					getMainActionBar().setUndoRedoButton(false, false);
				}			
				
				if(m_bFunctionProcessing){
					mFunctionSaveButton.setVisibility(View.GONE);
					mFunctionSaveOkButton.setVisibility(View.VISIBLE);
					mEventHandler.sendEmptyMessage(256);
				}
				else{
					getMainActionBar().setUndoRedoButton(false, false);
				}
				
				if( v.getId() == CMR.id.sheet_cell_inline_edit ){
					allMenuDisableforFunctionMode();
					
					if(!IsSelectionFunctionMode()) {
						setEditMode(8);
					}
					
					mEvInterface.ISheetFocus();
					
					// The selection is restored only when both ends are positive, so a saved caret
					// at 0 is never reapplied.
					if(mEndSelPosition > 0 && mStartSelPosition > 0 && mEndSelPosition >= mStartSelPosition){
						try{
							mCellInlineEdit.setSelection(mStartSelPosition, mEndSelPosition);
						}catch (Exception e) {
							CMLog.e(LOG_CAT, "Error occured : "+e.getMessage());
						}
					}
					
					if(mPopup.isShowing()) {
						mPopup.dismiss();
					}
				
					getMainActionBar().hidePanel();				// in case the panel menu is open
					getMainActionBar().dismissInlinePopupMenu();
					
				}
				else if( v.getId() == CMR.id.sheet_function_edit ){
					allMenuDisableforFunctionMode();
										
					if(!m_bFunctionProcessing){

						if( !IsEditInCellMode() ){
							makeCellEdit(false);
						}
						setEditMode(4);
					}				
					
					if(mPopup.isShowing()) {
						mPopup.dismiss();
					}
					
					getMainActionBar().hidePanel();
					getMainActionBar().dismissInlinePopupMenu();
					
					mEvInterface.ISheetFocus();
					
					if(mEndSelPosition > 0 && mStartSelPosition > 0 && mEndSelPosition >= mStartSelPosition){
						try{
							mMainFunctionEditText.setSelection(mStartSelPosition, mEndSelPosition);
						}catch (Exception e) {
							CMLog.e(LOG_CAT, "Error occured : "+e.getMessage());
						}
					}
					
					mEvInterface.ICharInput();
				}
			}
			else
			{	
				if( v.getId() == CMR.id.sheet_cell_inline_edit ) {
					// The selection is saved on focus loss so it can be restored when focus
					// returns and by the Enter and IME handlers.
					mStartSelPosition = mCellInlineEdit.getSelectionStart();
					mEndSelPosition = mCellInlineEdit.getSelectionEnd();
					if( m_bFunctionProcessing ){
						mEvInterface.ICharInput();
					}
					else
					{
						allMenuEnableforNormalMode();
					}
				}
				else if( v.getId() == CMR.id.sheet_function_edit ) {
					mStartSelPosition = mMainFunctionEditText.getSelectionStart();
					mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
					if( m_bFunctionProcessing ){
						mEvInterface.ICharInput();
					}
					
					if(!m_bFunctionProcessing){
						allMenuEnableforNormalMode();
					}
				}
				
				// Only when the last character before the saved caret is not ')' (an argument is
				// still open) is the keyboard hidden and the operator popup shown. Both conditions
				// are checked before charAt, so the index is never -1, but the saved position must
				// still fit the current text.
				if( GetFunctionStatus() && mEndSelPosition > 0 && mMainFunctionEditText.getText().toString().charAt(mEndSelPosition -1) != ')' ) {
					mImm.hideSoftInputFromWindow(mMainFunctionEditText.getWindowToken(), 0);
					if(!mPopup.isShowing()) {
						mPopup.setWidth(getWindowManager().getDefaultDisplay().getWidth());
						mPopup.showAtLocation(mSheetFunctionMenu, Gravity.BOTTOM, 0, 0);
					}
				}
			}
			
			changeMainFunctionEditMaxLines();
			
			if( v.getId() == CMR.id.sheet_function_edit ){
				mCellText = mMainFunctionEditText.getText().toString();
			}
		}
	};
	
	TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				
				if( IsEditInFieldMode() ) {
					mCellText = mMainFunctionEditText.getText().toString();
					mStartSelPosition = mMainFunctionEditText.getSelectionStart();
					mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
				}
				else if( mCellInlineEdit.isFocused() ) {
					mCellText = mCellInlineEdit.getText().toString();
					mStartSelPosition = mCellInlineEdit.getSelectionStart();
					mEndSelPosition = mCellInlineEdit.getSelectionEnd();
				}
				
				mSheetCell.setVisibility(View.GONE);
				mEvInterface.ISheetInputField(0);
				setEditMode(1);
			}
			
			return false;
		}
	};
	
	TextWatcher mTextListener = new TextWatcher() {
		
		public void afterTextChanged(Editable s) {
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			// Fires when the single leading '=' is about to be deleted, i.e. the text stops being
			// a formula. Function mode is torn down here, and m_bExitFunctionProcessing makes
			// onTextChanged send one more ICharInput after the change lands.
			if(s.length() > 0 && s.charAt(0) == '=' && start == 0 && after == 0 && count == 1 ) {
				mStartSelPosition = mEndSelPosition = 0;
				m_bFunctionProcessing = false;
				m_bDeleteBackSpace = false;
				m_bExitFunctionProcessing = true;							
				if(mPopup.isShowing()) {
					mPopup.dismiss();
				}
				setEditMode(4);
			}
			
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// A trailing newline typed as one character is treated as Enter. The two flags stop
			// the echo: copying text into the other editor re-enters this listener, and
			// m_bCheckEnterKeyTextChanged blocks a second commit in that nested call.
			if(s.length() > 0 && s.charAt(s.length()-1) == '\n' && count == 1)
			{
				if ( m_bIsProcessingEnterKey && ! m_bCheckEnterKeyTextChanged )
				{
					m_bIsProcessingEnterKey = false;
					m_bCheckEnterKeyTextChanged = true;
					
					if( m_bFunctionProcessing )
					{
						onChangeImm(false);
						mEvInterface.ISheetInputField(0);
						mView.requestFocus();
						m_bFunctionProcessing = false;
						mFunctionSaveOkButton.setVisibility(View.GONE);
						mFunctionSaveButton.setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
						mSheetCell.setVisibility(View.GONE);
					}
					else
					{
						if ( mCellInlineEdit.isFocused() )
						{		
							mCellText = mCellInlineEdit.getText().toString();
							mStartSelPosition = mCellInlineEdit.getSelectionStart();
							mEndSelPosition = mCellInlineEdit.getSelectionEnd();
							mEvInterface.ISheetInputField(0);
							mCellInlineEdit.requestFocus();
							mEvInterface.ISheetFocus();
						}
						else if ( IsEditInFieldMode() )
						{
							mCellText = mMainFunctionEditText.getText().toString();
							mStartSelPosition = mMainFunctionEditText.getSelectionStart();
							mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
							mEvInterface.ISheetInputField(0);
							mMainFunctionEditText.requestFocus();
							mEvInterface.ISheetFocus();
						}
						else
						{
							try{
								mMainFunctionEditText.setSelection(0, 0);
								
							}catch (Exception e) {
								CMLog.e(LOG_CAT, "Error occured : "+e.getMessage());
							}
							mMainFunctionEditText.requestFocus();
							mEvInterface.ISheetFocus();
							setEditMode(4);
						}

						getMainActionBar().setUndoRedoButton(false, false);
					}		
				}
				else
				{
					m_bIsProcessingEnterKey = true;
				}
			}
			else if ( mMainFunctionEditText.getText().toString().compareTo(mCellInlineEdit.getText().toString()) != 0 && ! m_bCheckEnterKeyTextChanged )
			{
				getMainActionBar().setUndoRedoButton(true, false);
				
				if ( mCellInlineEdit.isFocused() )
				{
					// Set before setText so the nested onTextChanged on the other editor skips
					// this branch; cleared again right after.
					m_bCheckEnterKeyTextChanged = true;
					mMainFunctionEditText.setText(mCellInlineEdit.getText().toString());
					mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());
					mCellInlineEdit.requestFocus();
					m_bCheckEnterKeyTextChanged = false;
					
					// Text inserted by internal code sets mbFormulaInputByInternalProcess so the
					// saved caret is not moved to the end of the insertion. The flag is cleared
					// further down, after the ICharInput it suppresses.
					if ( !mbFormulaInputByInternalProcess ){
						mStartSelPosition = start + count;
						mEndSelPosition = start + count;
					}
				}
				else if ( mMainFunctionEditText.isFocused() )
				{
					m_bCheckEnterKeyTextChanged = true;
					mCellInlineEdit.setText(mMainFunctionEditText.getText().toString());
					mCellInlineEdit.setSelection(mCellInlineEdit.getText().length());
					mMainFunctionEditText.requestFocus();
					m_bCheckEnterKeyTextChanged = false;
					
					if ( !mbFormulaInputByInternalProcess ){
						mStartSelPosition = start + count;
						mEndSelPosition = start + count;
					}
				}
				
				if(GetFunctionStatus())
				{
					if( ( mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused() ) && !m_bFunctionProcessing ) {
						m_bFunctionProcessing = true;					
					}
					
					if(m_bFunctionProcessing){
						mFunctionSaveButton.setVisibility(View.GONE);
						mFunctionSaveOkButton.setVisibility(View.VISIBLE);
						mEventHandler.sendEmptyMessage(256);
					}	
					
					espan = mMainFunctionEditText.getText();  
					
					// Color each formula argument between separators with a rotating palette
					int StartIndex = 0;
					int EndIndex = 0;
					int ColorIndex = 0;
					int TextLength = mMainFunctionEditText.getText().toString().length();
					int TempIndex = mMainFunctionEditText.getText().toString().indexOf('(');
					// indexOf never returns length(), so the second test is always true; only -1
					// leads to the else branch.
					if( TempIndex != -1 && TempIndex != mMainFunctionEditText.getText().toString().length() )
					{
						StartIndex = TempIndex + 1;
						EndIndex = FunctionColorIndex(StartIndex);
						while (StartIndex < TextLength){
							if(EndIndex == -1){
								EndIndex = TextLength;
								if( mMainFunctionEditText.getText().toString().indexOf(')') != -1 )
								{
									// A ')' index can never equal TextLength, so this decrement
									// never runs and the last run goes to the end of the text.
									if( mMainFunctionEditText.getText().toString().indexOf(')') == TextLength )
										EndIndex--;
								}
								if(StartIndex != EndIndex)
									espan.setSpan(new ForegroundColorSpan(m_nFormulaColorTable[ColorIndex%7]), StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								break;
							}
							if(StartIndex < EndIndex) {
								espan.setSpan(new ForegroundColorSpan(m_nFormulaColorTable[ColorIndex%7]), StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								ColorIndex++;							
							}
							StartIndex = EndIndex + 1;
							EndIndex = FunctionColorIndex(StartIndex);
						}
					}
					else
					{
						// With no '(' (for example "=A1+B2"), colouring starts at 1 to skip the
						// leading '='.
						StartIndex = 1;
						EndIndex = FunctionColorIndex(StartIndex);
						while (StartIndex < TextLength){
							if(EndIndex == -1){
								EndIndex = TextLength;
								if(StartIndex != EndIndex)
									espan.setSpan(new ForegroundColorSpan(m_nFormulaColorTable[ColorIndex%7]), StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								break;
							}
							if(StartIndex < EndIndex) {
								espan.setSpan(new ForegroundColorSpan(m_nFormulaColorTable[ColorIndex%7]), StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								ColorIndex++;							
							}
							StartIndex = EndIndex + 1;
							EndIndex = FunctionColorIndex(StartIndex);
						}
					}
					
					// After a backspace in function mode the caret is re-read from the focused
					// editor, because start+count above does not describe a deletion. With no
					// editor focused it falls back to the end of the text.
					if ( m_bDeleteBackSpace )
					{
						if ( mCellInlineEdit.isFocused() )
						{
							mStartSelPosition = mCellInlineEdit.getSelectionStart();
							mEndSelPosition = mCellInlineEdit.getSelectionEnd();
						}
						else if ( mMainFunctionEditText.isFocused() )
						{
							mStartSelPosition = mMainFunctionEditText.getSelectionStart();
							mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
						}
						else
						{
							mStartSelPosition = mMainFunctionEditText.getText().length();
							mEndSelPosition = mMainFunctionEditText.getText().length();
						}
						
						m_bDeleteBackSpace = false;
					}
					
					if( !mbFormulaInputByInternalProcess )
						mEvInterface.ICharInput();
					else
						mbFormulaInputByInternalProcess = false;
				}
				else
				{
					mFunctionSaveOkButton.setVisibility(View.GONE);
					mFunctionSaveButton.setVisibility(View.VISIBLE);
					mEventHandler.sendEmptyMessage(256);
				}
			}
			

			
			// Both enter-key flags are reset at the end of every change, so the guards only last
			// for one edit.
			m_bCheckEnterKeyTextChanged = false;
			m_bIsProcessingEnterKey = true;
			
			if ( m_bExitFunctionProcessing )
			{
				mEvInterface.ICharInput();
				m_bExitFunctionProcessing = false;
			}
		}
	};
	
	ExEditText.OnKeyPreImeListener mKeyPreImeListener = new ExEditText.OnKeyPreImeListener() {		
		@Override
		public boolean onKeyPreIme(int keyCode, KeyEvent event) {
			boolean bConsume = false;
			
			// Key events before the IME are consumed only outside selection-function mode.
			// Otherwise they fall through so range picking keeps working.
			if( !IsSelectionFunctionMode() ) {
				onChangeImm(false);				
				mView.requestFocus();
				
				mCellText = mMainFunctionEditText.getText().toString();
				if( keyCode == KeyEvent.KEYCODE_BACK ) {
					// Back discards the saved caret and hands the field back with code 1. The
					// landscape sheet tab bar is shown again.
					mEndSelPosition = mStartSelPosition = 0;
					
					mEvInterface.ISheetInputField(1);
					if(mPopup.isShowing()) {
						mPopup.dismiss();
					}
					if( getOrientation() == Configuration.ORIENTATION_LANDSCAPE )
						m_oSheetbar.show(true);
					
					if ( m_bFunctionProcessing )
					{
						onBackPressed();						
					}
				}
				else if ( keyCode == KeyEvent.KEYCODE_MENU )
				{
					if ( mCellInlineEdit.isFocused() )
					{
						mStartSelPosition = mCellInlineEdit.getSelectionStart();
						mEndSelPosition = mCellInlineEdit.getSelectionEnd();
					}
					
					if ( mMainFunctionEditText.isFocused() )
					{
						mStartSelPosition = mMainFunctionEditText.getSelectionStart();
						mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
					}
					
					// Menu keeps the current selection and passes code 6 to the engine.
					mEvInterface.ISheetInputField(6);
				}
				setEditMode(1);
				mSheetCell.setVisibility(View.GONE);
				bConsume = true;
			}
			return bConsume;
		}
	};
	
	View.OnClickListener mClickListener_cellEdit = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setEditMode(8);
		}
	};
	
	View.OnClickListener mClickListener_funcEdit = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setEditMode(4);
		}
	};
	
	View.OnClickListener mClickListener_funcButton = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if( CMModelDefine.B.USE_FUNCTION_POPUP() ) {
				makeFunctionPopup();	
			} else {
				Intent functionIntent = new Intent(SheetEditorActivity.this, SheetInsertFunctionList.class);
				startActivityForResult(functionIntent, 0);
			}
		}
	};
		
	View.OnClickListener mClickListener_funcSaveBtn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if ( mMainFunctionEditText.isFocused() )
			{
				// Clearing the flag first means the appended line separator commits the edit in
				// onTextChanged instead of being ignored.
				m_bIsProcessingEnterKey = false;
				mMainFunctionEditText.append(endl);
			}
			else if ( mCellInlineEdit.isFocused() )
			{
				m_bIsProcessingEnterKey = false;
				mCellInlineEdit.append(endl);	
			}
			
		}
	};
	
	View.OnClickListener mClickListener_funcSaveOkBtn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if( IsEditInFieldMode() ) {
				mCellText = mMainFunctionEditText.getText().toString();	
			}
			
			onChangeImm(false);
			mView.requestFocus();				
			mEvInterface.ISheetInputField(0);	
			if(mPopup.isShowing()) {
				mPopup.dismiss();
			}
			m_bFunctionProcessing = false;
			mFunctionSaveOkButton.setVisibility(View.GONE);
			mFunctionSaveButton.setVisibility(View.VISIBLE);
			mEventHandler.sendEmptyMessage(256);
			mSheetCell.setVisibility(View.GONE);
		}
	};
	
	View.OnClickListener mClickListener_memo = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(v.getId() == CMR.id.memo_next_btn){
				mEvInterface.IGetNextCommentText();	
			}
			else if(v.getId() == CMR.id.memo_prev_btn){
				mEvInterface.IGetPrevCommentText();	
			}
		}
	};

	
	View.OnKeyListener keylistener_enter = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			 switch(event.getAction()) {
			    case KeyEvent.ACTION_DOWN:
			       switch(keyCode) {
			       case KeyEvent.KEYCODE_ENTER :
			    	   // The flag is cleared so a newline that the IME also inserts is not handled
			    	   // as a second Enter. Returning true consumes the key.
			    	   m_bIsProcessingEnterKey = false;
			    	  
			    	   if( m_bFunctionProcessing ) {
			    		   onChangeImm(false);
			    		   mEvInterface.ISheetInputField(0);
			    		   mView.requestFocus();
			    		   m_bFunctionProcessing = false;
			    		   mFunctionSaveOkButton.setVisibility(View.GONE);
			    		   mFunctionSaveButton.setVisibility(View.VISIBLE);
			    		   mEventHandler.sendEmptyMessage(256);
			    		   mSheetCell.setVisibility(View.GONE);
			    	   } 
			    	   else {
			    		   if ( mCellInlineEdit.isFocused() ) {
			    			   mCellText = mCellInlineEdit.getText().toString();
			    			   mStartSelPosition = mCellInlineEdit.getSelectionStart();
			    			   mEndSelPosition = mCellInlineEdit.getSelectionEnd();
			    			   mEvInterface.ISheetInputField(0);
			    			   mCellInlineEdit.requestFocus();
			    			   mEvInterface.ISheetFocus();
			    		   }
			    		   else if ( IsEditInFieldMode() ) {
			    			   mCellText = mMainFunctionEditText.getText().toString();
			    			   mStartSelPosition = mMainFunctionEditText.getSelectionStart();
			    			   mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
			    			   mEvInterface.ISheetInputField(0);
			    			   mMainFunctionEditText.requestFocus();
			    			   mEvInterface.ISheetFocus();
			    		   }
			    		   else {
			    			   try{
			    				   mMainFunctionEditText.setSelection(0, 0);
			    				   
			    			   }catch (Exception e) {
			    				   CMLog.e(LOG_CAT, "Error occured : "+e.getMessage());
			    			   }
			    			   mMainFunctionEditText.requestFocus();
			    			   mEvInterface.ISheetFocus();
			    			   setEditMode(4);
			    		   }
			    		   getMainActionBar().setUndoRedoButton(false, false);
			    	   }
			    	   
			    	   if (mPopup.isShowing()){
			    		   mPopup.dismiss();
			    	   }
			    	   
			    	   return true;
			       case KeyEvent.KEYCODE_DEL :
			    	   if( m_bFunctionProcessing ){
			    		    // This only marks that a deletion happened; onTextChanged re-reads the
			    		    // caret afterwards.
			    		    m_bDeleteBackSpace = true;
			    	   }
			    	   break;
			       }
			    }
			    return false;
		}
	};
	
	View.OnClickListener mClickListener_4operation = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
            if(v.getId() == CMR.id.btn_addition)
            {
                // The caret is saved as length+1, the position just after the operator being
                // appended.
                mStartSelPosition = mMainFunctionEditText.getText().length() + 1;
                mEndSelPosition = mMainFunctionEditText.getText().length() + 1;
                mMainFunctionEditText.append("+");
                mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());
            }
            else if(v.getId() == CMR.id.btn_subtraction)
            {
                mStartSelPosition = mMainFunctionEditText.getText().length() + 1;
                mEndSelPosition = mMainFunctionEditText.getText().length() + 1;
            	mMainFunctionEditText.append("-");
                mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());
            }
            else if(v.getId() == CMR.id.btn_multiplication)
            {
                mStartSelPosition = mMainFunctionEditText.getText().length() + 1;
                mEndSelPosition = mMainFunctionEditText.getText().length() + 1;
            	mMainFunctionEditText.append("*");
                mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());
            }
            else if(v.getId() == CMR.id.btn_division)
            {
                mStartSelPosition = mMainFunctionEditText.getText().length() + 1;
                mEndSelPosition = mMainFunctionEditText.getText().length() + 1;
            	mMainFunctionEditText.append("/");
                mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());

            }
            else if(v.getId() == CMR.id.btn_comma)
            {
                mStartSelPosition = mMainFunctionEditText.getText().length() + 1;
                mEndSelPosition = mMainFunctionEditText.getText().length() + 1;
            	mMainFunctionEditText.append(",");
                mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());
            }
            else if(v.getId() == CMR.id.btn_backspace)
            {
            	int nEnd = mMainFunctionEditText.getText().length();
            	int nStart = mMainFunctionEditText.getText().length() - 1;
            	// On empty text both bounds are 0, so delete() removes nothing and does not throw.
            	if ( nStart < 0 )
            		nStart = 0;
            	
            	m_bDeleteBackSpace = true;
                mMainFunctionEditText.getText().delete(nStart, nEnd);
            }                        
            mImm.hideSoftInputFromWindow(mMainFunctionEditText.getWindowToken(), 0);
		}
	};	
 

	private final int CHANGE_CELL_NUMBER_TYPE = 50;
	private int mNumberType = 0;	

	View.OnClickListener mClick_filter = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag must be an Integer; row 0 is sent as a command with mode 1, and other rows
			// send their value with mode 0.
			int index = (Integer)view.getTag();
			
			updateFilterListSelection(view);
		
			if(index == 0) {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[index]);
			} else {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 0, (String)arraylist_filter.get(index));
			}
			
			mAutoFilterPopup.dismiss();
		}
	};
	
	PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			// Clearing the reference on dismiss lets the next popup request build a fresh one.
			mFunctionPopup = null;
			m_bFilterPopup = false;
		}
	};

	private class GroupHolder {
		TextView TextFunctionTitle;
		TextView TextFunctionDef;
		ListImgRightButton RightBtn;
		int groupPosition;
		boolean isExpanded;
	}
	
	View.OnClickListener onclick_rightbtn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == CMR.id.icon_DetailFunction){
				GroupHolder gh = (GroupHolder) v.getTag();
				int pos = gh.groupPosition;
				// isExpanded is read from the holder, so the holder must be updated whenever the
				// group state changes or the button will toggle the wrong way.
				boolean expand = gh.isExpanded;
				if(expand)
					lv.collapseGroup(pos);
				else 
					lv.expandGroup(pos);
			}
		}
	};	
}
