/*
 * Runs spreadsheet editing on top of the engine interface mEvInterface. Two text fields, the
 * inline editor laid over the active cell and the main formula bar, share one text watcher, focus
 * listener, key listener and pre-IME listener. These copy text between the fields, colour formula
 * arguments, and start, commit (ISheetInputField(0)) or cancel (ISheetInputField(1)) input. Engine
 * callbacks such as OnDrawBitmap, OnSheetFocus, OnSheetInputField and OnSetFormulaFieldText
 * refresh the cached cell, format and sheet info and move the inline editor. Nearly every handler
 * reads or rewrites the m_nEditMode bit set, and mStartSelPosition/mEndSelPosition carry the caret
 * between the fields and the engine. Popups for arithmetic keys, function categories with search
 * and recent history, and auto-filter lists are built on demand, and hardware keys are routed
 * through a nested controller.
 */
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
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.porting.PLProject;
import android.app.Dialog;
import android.content.DialogInterface;
import com.privenex.common.manage.dialog.DialogManager;
import com.privenex.polarisoffice4.common.CommonNumerInputActivity;
import com.privenex.polarisoffice4.common.CommonNumerInputActivityForPad;
import com.privenex.polarisoffice4.common.DlgFactory;
import android.text.format.DateFormat;
import com.privenex.office.actionbar.MainActionBar;
import java.util.Date;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Display;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.InterfaceManager;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

/*
 * Spreadsheet editor activity: cell and formula editing, function popups
 * and auto-filter handling.
 */
public class SheetEditorActivity extends EvBaseEditorActivity implements EvListener.SheetEditorListener, View.OnClickListener, E.EV_SHEET_EDIT, E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS, E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS, E.EV_SHEET_COMMENT_EDIT, SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EEV_SHEET_ADVANCED_CELL_TYPE {
	
	/**
	 * Line separator that the save button appends to the focused field. On Android it is the
	 * single character "\n", which matches the trailing-newline test in
	 * mTextListener.onTextChanged that checks for exactly one inserted character.
	 */
	private static final String endl = System.getProperty("line.separator");
	
	private final String LOG_CAT = "SheetEditorActivity";
	
	/**
	 * Flags handed over by OnSheetAutoFilterMenu; this field holds the engine's array itself, not
	 * a copy. Index 0 and the FILTER_ASC/FILTER_DES slots (1 and 2) are read by
	 * mAutoFilterHandler, and slots from 3 up mark the value items re-sent as filter commands.
	 * makeAutoFilterPopup reads it to preselect buttons.
	 */
	boolean[] m_baCheckedItem;
	
	/** Main layout */
	protected LinearLayout mSheetFunctionMenu = null;	
	protected LinearLayout mSheetCell = null;
	protected LinearLayout mSheetSubCell = null;
	/**
	 * Inline editor laid over the active cell. Its text is copied both ways with
	 * mMainFunctionEditText by mTextListener, and makeCellRect and cellInlineEditStyle size and
	 * style it from the cached cell and format info.
	 */
	private ExEditText mCellInlineEdit;
	/**
	 * Formula bar. GetFunctionStatus and FunctionColorIndex read their text from this field, and
	 * the operator popup appends to it.
	 */
	private ExEditText mMainFunctionEditText;
	private EditText mDefEditText = null;
	private EditText mEtInputValue = null;
	/** 함수 저장 버튼 */
	private Button mFunctionSaveButton = null;
	/**
	 * Shown in place of mFunctionSaveButton while m_bFunctionProcessing is set. Every place that
	 * enters or leaves that state swaps the two buttons' visibility together.
	 */
	private Button mFunctionSaveOkButton = null;
	/** 함수 버튼 */
	private ImageButton mFunctionButton = null;
	
	/**
	 * Labels inside the number-format popup; onLocaleChange sets their text again when the
	 * language changes while the popup is open.
	 */
	private TextView	mTvCheckBox		= null;
	private TextView	mTvSymbol		= null;

	private TextView	mTxtDecimal		= null;
	private TextView	mTxtNagativeNum	= null;

	/**
	 * Kept so onLocaleChange can relabel the number popup or reopen the list popup when the
	 * language changes.
	 */
	private AlertDialog mNumbersPopup = null;
	private AlertDialog mListPopup = null;

	/**
	 * Created once and reused, so each later message replaces the text of the same toast.
	 */
	private Toast mToast = null;
	 
	/** Input Methon Mgr */
	InputMethodManager mImm = null;
	
	// Information caches;
	EV.SHEET_CELL_INFO m_sCellInfo = null; 
	/**
	 * Format of the current cell. OnDrawBitmap, OnSheetNumbers and GetFunctionStatus overwrite it
	 * from the engine. IsMergeCells, IsHiddenRow/Col, IsEmptyCell and the inline editor's styling
	 * read it.
	 */
	EV.SHEET_FORMAT_INFO m_sFormatInfo = null; 
	EV.SHEET_INFO m_sSheetInfo = null;
	
	/**
	 * Dialog id passed to onCreateMsgPopup; the positive button checks it to decide what to run,
	 * and onLocaleChange uses values 1 and 2 to pick the number popup's title.
	 */
	private int m_nPopupType = 0;	// 숫자 팝업 종류
	/**
	 * Dialog id that onLocaleChange reopens with showDialog after dismissing an open list popup.
	 */
	private int m_nPopupListType = 0;	// 다시 띄울 목록 팝업 id
	/**
	 * String resource id of the pending error message. It is set just before posting a handler
	 * message whose what equals the same id, and the handler shows a toast only while it is above
	 * zero.
	 */
	private int m_nErrMsgId = 0;
	/**
	 * Saved selection in whichever field was last edited. The focus, key and text listeners update
	 * it, OnGetFormulaFieldSelection reports it to the engine, and OnSetFormulaFieldSelection
	 * writes it back.
	 */
	private int mStartSelPosition =  0;
	private int mEndSelPosition = 0;
	/**
	 * Bit set of edit states. Bit 1 is tested by IsEditViewMode, 4 by IsEditInFieldMode, 8 by
	 * IsEditInCellMode and 0x10 by IsSelectionFunctionMode. setEditMode replaces the whole value,
	 * so at most the bit just written is set.
	 */
	int m_nEditMode = 0;
	int m_nLocaleCode = 0;
	int m_nDialogType = 0;
	long m_nEditStatus = 0;
	/**
	 * Last text taken from one of the two fields. makeCellEdit copies it into the inline editor,
	 * and OnGetFormulaFieldText refreshes it before handing it to the engine.
	 */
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
	 * Seven opaque ARGB colours. Formula arguments are coloured in turn, using the argument's
	 * index modulo 7, so the eighth argument reuses the first colour.
	 */
	private int m_nFormulaColorTable[] = { 0xFF0048FF, 0xFF008200, 0xFF9C00CE, 0xFF840000, 0xFF00CF31, 0xFFFF6500, 0xFFCE009C };
	/**
	 * True while the formula bar or inline editor holds a formula being edited. It swaps the save
	 * buttons, disables menus and routes Enter to a full commit; back, Enter, save-ok and deleting
	 * the leading '=' clear it.
	 */
	private boolean m_bFunctionProcessing = false;
	/**
	 * Set when the engine asks for the auto-filter menu; mDismissListener clears it when any popup
	 * using that listener closes.
	 */
	private boolean m_bFilterPopup = false;	
	TextView txt_memo = null;
	ImageButton btn_memo_prev = null;
	ImageButton btn_memo_next = null;
	//Merge
	protected boolean m_bSheetFormatMerge = true;
	protected String m_strSheetFormatMerge = null;
	/**
	 * Set by a Delete key or the popup's backspace while a formula is edited. The next formula
	 * text change reads it, re-reads the caret from the focused field and clears it.
	 */
	private boolean m_bDeleteBackSpace = false;
	/**
	 * Entries of the chosen function category, each a map with "title", "definition" and "detail"
	 * keys; ap1 shows it unless the recent list was chosen.
	 */
	private ArrayList<TreeMap<String,String>> list = new ArrayList<TreeMap<String,String>>();
	private ArrayList<TreeMap<String,String>> matches = new ArrayList<TreeMap<String,String>>();
	/**
	 * Recently used functions read from RecentFunctionDBManager; ap1 shows it when m_nSortType is
	 * 1.
	 */
	private ArrayList<TreeMap<String,String>> recent_list = new ArrayList<TreeMap<String,String>>();
	private ExpandableListView lv = null;
	/**
	 * ap1 shows the whole category and ap2 shows the search result in matches; the search field's
	 * watcher swaps the list view to ap2.
	 */
	private FuncExpandableListAdapter ap1 = null;
	private FuncExpandableListAdapter ap2 = null;
	/**
	 * Position picked in the category popup and used to choose a resource array in
	 * onMakeSelectedList. 1 selects the recent list, and -1 means nothing has been picked yet.
	 */
	private int m_nSortType = -1;
	
	private EditText mEt_funtion = null;
	/**
	 * Parallel arrays from one category: index i of each holds title, short definition and detail
	 * text of the same function.
	 */
	private String[] upList = null;
	private String[] downList = null;  
	private String[] detailList = null;
	
	/**
	 * Created again on each opening of the selected-function popup; group clicks write picked
	 * functions to it unless IsDuplication finds them already stored.
	 */
	private RecentFunctionDBManager mRecentFunctionManager = null;
	// Set when the formula text is filled in by the engine rather than typed by the user.
	boolean mbFormulaInputByInternalProcess = false;
	
	/** Sheet Tab Bar */
	private SheetTabBar m_oSheetbar = null;
	
	/**
	 * Text saved by SupportUndoEditText and restored into both fields by SupportRedoEditText.
	 */
	private String mUndoEditTextData = null;
	
	/**
	 * Cleared by keylistener_enter when it has already handled Enter. The text watcher then does
	 * not treat the following newline as a second Enter; every onTextChanged call sets it back to
	 * true at its end.
	 */
	private boolean m_bIsProcessingEnterKey = true;
	/**
	 * Guard set while the text watcher copies text into the other field. The nested onTextChanged
	 * raised by that setText then neither mirrors nor handles Enter.
	 */
	private boolean m_bCheckEnterKeyTextChanged = false;
	/**
	 * Set when beforeTextChanged sees the leading '=' being deleted; onTextChanged then sends one
	 * ICharInput and clears it.
	 */
	private boolean m_bExitFunctionProcessing = false;
	
	
	/**
	 * Filter entries shown as buttons, taken from m_sfilter_list_item without the
	 * ascending/descending sort entries. Button tags index this list, not the engine's array.
	 */
	private ArrayList<String> arraylist_filter = null;
	private CommonImageButton mSortByBtn = null;
	/**
	 * Filter entries as sent by the engine, indexed the same way as m_baCheckedItem.
	 * m_nFocusedIndex is the index passed back with every filter command.
	 */
	String[] m_sfilter_list_item = null;
	int m_nTotalCount = 0;
	int m_nFocusedIndex = 0;
	/**
	 * Positions of the ascending and descending entries in the engine's filter arrays. They are
	 * also the arg1 values the sort-by button posts to mAutoFilterHandler.
	 */
	int FILTER_ASC	 = 1;
	int FILTER_DES	 = 2;
	
	/**
	 * One button per visible filter entry, rebuilt by makeDynamicFilterList each time the filter
	 * popup opens.
	 */
	Button[] fiterBtn = null;
	
	/**
	 * Sheet page the UI waits for; OnSheetPartialLoad dismisses the progress dialog 36 once this
	 * page reports as loaded.
	 */
	private int mRequestSheetPage = -1;
	
	/**
	 * Receives a message from the sort-by button, with the chosen direction in arg1.
	 */
	Handler mAutoFilterHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Example: arg1 1 marks ascending and clears descending, so the first branch below
			// sends filter command 1 with the ascending entry's text.
			int nButtonIndex = msg.arg1;			
			if(nButtonIndex == FILTER_ASC) {
				m_baCheckedItem[1] = true;
				m_baCheckedItem[2] = false;
			} else if(nButtonIndex == FILTER_DES) {
				m_baCheckedItem[1] = false;
				m_baCheckedItem[2] = true;
			}
			
			// Applies the chosen sort first; when neither flag is set, as for an arg1 that matches
			// neither constant with both flags clear, no sort command is sent.
			if(m_baCheckedItem[FILTER_ASC]) {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[FILTER_ASC]);
			} else if(m_baCheckedItem[FILTER_DES]) {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[FILTER_DES]);
			}
			// The popup closes before the value items are sent again, so dismissing it does not
			// depend on how many items are checked.
			mAutoFilterPopup.dismiss();
			
			// When flag 0 is clear, each checked value item from index 3 up is sent again with
			// command 0. This keeps the value selection alongside the new sort.
			if(! m_baCheckedItem[0]) {
				for (int i = 3; i < m_baCheckedItem.length; i++) {
					if(m_baCheckedItem[i] == true) {
						mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 0, m_sfilter_list_item[i]);
					}
				}
			}
		}
	};
	
	/**
	 * Main-thread handler. what 1 carries a replace result, 256 asks for CheckMenu, and any other
	 * what is treated as a string resource id for a toast.
	 */
	Handler mEventHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle msgBundle = msg.getData();
			// Always passed to ReplaceText as 0 here.
			int nReplaceCount = 0;
			switch(msg.what)
			{
             case 1:
            	{
            		CMLog.d(LOG_CAT, "messageHandler CloseDialog");
            		// OnSearchMode stores 51 under this key with fillMsg; only that code triggers
            		// ReplaceText.
            		int nCode = msgBundle.getInt(searchResultCode);        		
            					
            		if ( nCode == 51 )
            		{
            			ReplaceText(nReplaceCount);
            		}
                }
		        break;
			 
            // Posting 256 instead of calling CheckMenu directly runs the menu refresh after the
            // current listener or callback has returned.
            case 256:
            	CheckMenu();
				break;
				
			default:
				// The message's what is the resource id itself. Example: OnSheetProtection posts
				// dm_sheet_lock_protect after storing it in m_nErrMsgId, so the toast shows that
				// string.
				if( m_nErrMsgId > 0 ) {
					onToastMessage(msg.what);
					
					// For an invalid formula with the formula bar focused, hides the keyboard and
					// selects again the range saved before the error. An out-of-range selection is
					// logged and ignored.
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
	
	/**
	 * Shared by both fields. Gaining focus prepares formula or cell editing; losing focus saves
	 * the caret and may show the arithmetic popup. Both fields end by recomputing the formula
	 * bar's line count.
	 */
	View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			if( hasFocus == true ){
				// A formula found on focus starts formula editing. Undo and redo are turned off
				// while it lasts.
				if ( GetFunctionStatus() && !m_bFunctionProcessing ){
					m_bFunctionProcessing = true;
					getMainActionBar().setUndoRedoButton(false, false);
				}			
				
				// Posting 256 makes CheckMenu run with m_bFunctionProcessing already set, so it
				// hides the sheet bar and disables the menus.
				if(m_bFunctionProcessing){
					mFunctionSaveButton.setVisibility(View.GONE);
					mFunctionSaveOkButton.setVisibility(View.VISIBLE);
					mEventHandler.sendEmptyMessage(256);
				}
				else{
					getMainActionBar().setUndoRedoButton(false, false);
				}
				
				// Inline editor focused: menus are disabled and mode 8 is set, unless a function
				// is being picked by selecting cells, where mode 0x10 must stay.
				if( v.getId() == CMR.id.sheet_cell_inline_edit ){
					allMenuDisableforFunctionMode();
					
					if(!IsSelectionFunctionMode()) {
						setEditMode(8);
					}
					
					mEvInterface.ISheetFocus();
					
					// The saved selection is restored only when both ends are above 0, so a caret
					// at position 0 is left where the field put it. setSelection can throw for a
					// range past the text, which is logged.
					if(mEndSelPosition > 0 && mStartSelPosition > 0 && mEndSelPosition >= mStartSelPosition){
						try{
							mCellInlineEdit.setSelection(mStartSelPosition, mEndSelPosition);
						}catch (Exception e) {
							CMLog.e(LOG_CAT, "Error occured : "+e.getMessage());
						}
					}
					
					// The arithmetic popup is only for the formula bar and is closed when editing
					// moves into the cell.
					if(mPopup.isShowing()) {
						mPopup.dismiss();
					}
				
					getMainActionBar().hidePanel();				// in case the panel menu is open
					getMainActionBar().dismissInlinePopupMenu();
					
				}
				else if( v.getId() == CMR.id.sheet_function_edit ){
					allMenuDisableforFunctionMode();
										
					// When not already editing a formula, fills the inline editor from mCellText
					// if in-cell mode is not set, then switches to field mode 4.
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
					
					// ISheetFocus comes after the panels close and before the selection is
					// restored; the final ICharInput tells the engine about the formula bar's
					// current text.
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
				// Losing focus saves the field's selection, so a later focus or the engine's
				// OnGetFormulaFieldSelection finds the caret where the user left it.
				if( v.getId() == CMR.id.sheet_cell_inline_edit ) {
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
					// During formula editing the engine is told about the text again; outside it,
					// menus go back to normal.
					if( m_bFunctionProcessing ){
						mEvInterface.ICharInput();
					}
					
					if(!m_bFunctionProcessing){
						allMenuEnableforNormalMode();
					}
				}
				
				// If the text is still a formula and the character before the caret is not ')',
				// the keyboard is hidden and the operator popup opens at full screen width along
				// the bottom. Example: "=SUM(A1" with the caret at 7 shows it; "=SUM(A1)" with the
				// caret at 8 does not.
				if( GetFunctionStatus() && mEndSelPosition > 0 && mMainFunctionEditText.getText().toString().charAt(mEndSelPosition -1) != ')' ) {
					mImm.hideSoftInputFromWindow(mMainFunctionEditText.getWindowToken(), 0);
					if(!mPopup.isShowing()) {
						mPopup.setWidth(getWindowManager().getDefaultDisplay().getWidth());
						mPopup.showAtLocation(mSheetFunctionMenu, Gravity.BOTTOM, 0, 0);
					}
				}
			}
			
			// The line limit depends on the edit mode that this focus change may have set, so it
			// is recomputed after the mode update.
			changeMainFunctionEditMaxLines();
			
			if( v.getId() == CMR.id.sheet_function_edit ){
				mCellText = mMainFunctionEditText.getText().toString();
			}
		}
	};
	
	/**
	 * Handles the keyboard's Done action for both fields.
	 */
	TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			// Done commits: the text and selection are saved from the field being edited, the cell
			// overlay is hidden and the input goes to the engine with ISheetInputField(0), then
			// mode 1.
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
			
			// Returning false lets the platform's own Done handling also run.
			return false;
		}
	};
	
	/**
	 * One watcher attached to both fields. It keeps their text equal, detects Enter as a trailing
	 * newline, detects the removal of the leading '=', and colours formula arguments in the
	 * formula bar.
	 */
	TextWatcher mTextListener = new TextWatcher() {
		
		public void afterTextChanged(Editable s) {
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			// True only when exactly one character at index 0, which is '=', is being removed with
			// nothing inserted, as when backspacing the '=' of "=A1". Formula editing then stops
			// and field mode 4 is set. The engine is told after the change lands, through
			// m_bExitFunctionProcessing.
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

		// Runs for both fields and again, nested, when this method calls setText on the other
		// field.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// A single inserted character that ends the text with a newline is treated as Enter.
			if(s.length() > 0 && s.charAt(s.length()-1) == '\n' && count == 1)
			{
				// Enter is handled here only when keylistener_enter has not already handled it and
				// no mirror copy is in progress; both flags are set first so nested calls skip it.
				if ( m_bIsProcessingEnterKey && ! m_bCheckEnterKeyTextChanged )
				{
					m_bIsProcessingEnterKey = false;
					m_bCheckEnterKeyTextChanged = true;
					
					// While editing a formula, Enter commits it: the keyboard hides, the engine
					// gets ISheetInputField(0), focus returns to the sheet view and the save
					// buttons swap back.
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
						// Plain cell text: the value is committed but focus stays in the same
						// field with ISheetFocus. This lets the engine move to the next cell while
						// the user keeps typing.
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
							// Same commit for the formula bar when field mode is set.
							mCellText = mMainFunctionEditText.getText().toString();
							mStartSelPosition = mMainFunctionEditText.getSelectionStart();
							mEndSelPosition = mMainFunctionEditText.getSelectionEnd();
							mEvInterface.ISheetInputField(0);
							mMainFunctionEditText.requestFocus();
							mEvInterface.ISheetFocus();
						}
						else
						{
							// Neither field is in an edit state: the formula bar takes focus with
							// the caret at 0 and mode 4.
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
					// Enter was already handled elsewhere, so the flag is rearmed and this newline
					// is ignored.
					m_bIsProcessingEnterKey = true;
				}
			}
			else if ( mMainFunctionEditText.getText().toString().compareTo(mCellInlineEdit.getText().toString()) != 0 && ! m_bCheckEnterKeyTextChanged )
			{
				getMainActionBar().setUndoRedoButton(true, false);
				
				if ( mCellInlineEdit.isFocused() )
				{
					// The guard is raised around setText so the nested watcher call for the other
					// field does not copy back. The typing field asks for focus again afterwards.
					m_bCheckEnterKeyTextChanged = true;
					mMainFunctionEditText.setText(mCellInlineEdit.getText().toString());
					mMainFunctionEditText.setSelection(mMainFunctionEditText.getText().length());
					mCellInlineEdit.requestFocus();
					m_bCheckEnterKeyTextChanged = false;
					
					// The caret is saved as just after the inserted text unless the engine set the
					// text. Example: typing one character at index 3 gives start 3 and count 1, so
					// both positions become 4.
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
				
				// Formula text: keeps formula editing on while either field is focused and colours
				// the arguments.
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
					
					// Spans are placed straight on the formula bar's Editable, so they show
					// without another setText.
					espan = mMainFunctionEditText.getText();  
					
					// Color each formula argument between separators with a rotating palette
					int StartIndex = 0;
					int EndIndex = 0;
					int ColorIndex = 0;
					int TextLength = mMainFunctionEditText.getText().toString().length();
					// Arguments start after the first '('. Example "=SUM(A1,B2)": '(' is at 4, so
					// colouring starts at 5. FunctionColorIndex(5) returns the ',' at 7, so "A1"
					// gets colour 0. The next start is 8, the ')' at 10 ends "B2" with colour 1,
					// and the loop stops when the start reaches length 11.
					int TempIndex = mMainFunctionEditText.getText().toString().indexOf('(');
					if( TempIndex != -1 && TempIndex != mMainFunctionEditText.getText().toString().length() )
					{
						StartIndex = TempIndex + 1;
						EndIndex = FunctionColorIndex(StartIndex);
						// Each pass colours the text up to the next operator, comma or ')'. A run
						// of two separators in a row gives an empty range, which is skipped
						// without using up a colour.
						while (StartIndex < TextLength){
							if(EndIndex == -1){
								EndIndex = TextLength;
								if( mMainFunctionEditText.getText().toString().indexOf(')') != -1 )
								{
									if( mMainFunctionEditText.getText().toString().indexOf(')') == TextLength )
										EndIndex--;
								}
								// With no separator left, the rest of the text up to its length is
								// coloured, unless nothing remains.
								if(StartIndex != EndIndex)
									espan.setSpan(new ForegroundColorSpan(m_nFormulaColorTable[ColorIndex%7]), StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								break;
							}
							if(StartIndex < EndIndex) {
								espan.setSpan(new ForegroundColorSpan(m_nFormulaColorTable[ColorIndex%7]), StartIndex, EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								ColorIndex++;							
							}
							// Scanning continues one past the separator, so the separator itself
							// is never coloured.
							StartIndex = EndIndex + 1;
							EndIndex = FunctionColorIndex(StartIndex);
						}
					}
					else
					{
						// Without a '(' colouring starts after the leading '='. Example "=A1+B1":
						// "A1" at [1,3) gets colour 0. The next start is 4, no separator follows,
						// and "B1" at [4,6) gets colour 1.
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
					
					// After a backspace the caret is read again from the focused field, or set to
					// the end of the formula bar text when neither field has focus.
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
					
					// Typed text is sent to the engine with ICharInput. Text that
					// OnSetFormulaFieldText wrote is not echoed back; this consumes its one-shot
					// flag instead.
					if( !mbFormulaInputByInternalProcess )
						mEvInterface.ICharInput();
					else
						mbFormulaInputByInternalProcess = false;
				}
				else
				{
					// Non-formula text: the normal save button comes back and the menus are
					// refreshed.
					mFunctionSaveOkButton.setVisibility(View.GONE);
					mFunctionSaveButton.setVisibility(View.VISIBLE);
					mEventHandler.sendEmptyMessage(256);
				}
			}
			

			
			// Both Enter flags are reset at the end of every call, so the next edit starts from
			// the default state.
			m_bCheckEnterKeyTextChanged = false;
			m_bIsProcessingEnterKey = true;
			
			// Sends the notice deferred by beforeTextChanged when the leading '=' was deleted.
			if ( m_bExitFunctionProcessing )
			{
				mEvInterface.ICharInput();
				m_bExitFunctionProcessing = false;
			}
		}
	};
	
	/**
	 * Sees keys before the keyboard on both fields. Outside function-selection mode, any key that
	 * reaches it ends field editing and is consumed; in that mode it returns false and the field
	 * handles the key.
	 */
	ExEditText.OnKeyPreImeListener mKeyPreImeListener = new ExEditText.OnKeyPreImeListener() {		
		@Override
		public boolean onKeyPreIme(int keyCode, KeyEvent event) {
			boolean bConsume = false;
			
			// The keyboard hides and focus moves to the sheet view before the text is saved, so
			// the saved text is the last one the user saw.
			if( !IsSelectionFunctionMode() ) {
				onChangeImm(false);				
				mView.requestFocus();
				
				mCellText = mMainFunctionEditText.getText().toString();
				// Back cancels: the engine gets ISheetInputField(1) with the caret reset to 0, and
				// the operator popup closes. In landscape the sheet bar comes back.
				if( keyCode == KeyEvent.KEYCODE_BACK ) {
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
					// Menu saves the selection of the focused field, checking the formula bar last
					// so it wins, before sending ISheetInputField(6).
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
					
					mEvInterface.ISheetInputField(6);
				}
				// Any key that reaches this point returns to mode 1 and hides the cell overlay.
				setEditMode(1);
				mSheetCell.setVisibility(View.GONE);
				bConsume = true;
			}
			return bConsume;
		}
	};
	
	/**
	 * Tapping the inline editor sets in-cell mode 8; tapping the formula bar below sets field mode
	 * 4.
	 */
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
	
	/**
	 * Opens function selection: an in-window popup when the model flag asks for it, otherwise
	 * SheetInsertFunctionList with request code 0. onActivityResult case 0 takes the result.
	 */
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
			
			// Only the focused field receives the separator; with neither field focused the click
			// does nothing.
			if ( mMainFunctionEditText.isFocused() )
			{
				// Setting the flag first means the appended line separator commits the edit in
				// onTextChanged instead of being ignored.
				m_bIsProcessingEnterKey = true;
				mMainFunctionEditText.append(endl);
			}
			else if ( mCellInlineEdit.isFocused() )
			{
				m_bIsProcessingEnterKey = true;
				mCellInlineEdit.append(endl);	
			}
			
		}
	};
	
	/**
	 * Commits a formula that is being edited: the text is saved in field mode, the keyboard hides,
	 * focus goes to the sheet view, ISheetInputField(0) is sent, and the buttons and menus go back
	 * to normal.
	 */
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
	
	/**
	 * Moves to the next or previous cell comment; the engine answers through OnSheetMemoNavigate,
	 * which shows the text.
	 */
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

	
	/**
	 * Key listener on both fields. Enter on key down commits or keeps editing and is consumed;
	 * Delete only marks a backspace during formula editing.
	 */
	View.OnKeyListener keylistener_enter = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			 switch(event.getAction()) {
			    case KeyEvent.ACTION_DOWN:
			       switch(keyCode) {
			       // Clearing the flag first makes the text watcher ignore a newline that this
			       // same Enter might still insert.
			       case KeyEvent.KEYCODE_ENTER :
			    	   m_bIsProcessingEnterKey = false;
			    	  
			    	   // Same commit path as the text watcher's Enter while a formula is edited.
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
			    		   // For plain text the value is committed and focus stays in the field,
			    		   // so typing can go on in the next cell.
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
			    	   
			    	   // The arithmetic popup always closes on Enter.
			    	   if (mPopup.isShowing()){
			    		   mPopup.dismiss();
			    	   }
			    	   
			    	   return true;
			       // Marks a backspace only during formula editing; the key is not consumed, so
			       // the field still deletes the character.
			       case KeyEvent.KEYCODE_DEL :
			    	   if( m_bFunctionProcessing ){
			    		    m_bDeleteBackSpace = true;
			    	   }
			    	   break;
			       }
			    }
			    return false;
		}
	};
	
	/**
	 * Buttons of the arithmetic popup. Each appends one character to the end of the formula bar
	 * and moves its caret there. The saved positions are computed before the append as length + 1,
	 * which equals the new length. Example: "=A1" has length 3, so after "+" both positions are 4.
	 */
	View.OnClickListener mClickListener_4operation = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
            if(v.getId() == CMR.id.btn_addition)
            {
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
            	// Backspace removes the last character; on empty text nStart is clamped to 0, so
            	// delete(0, 0) removes nothing.
            	int nEnd = mMainFunctionEditText.getText().length();
            	int nStart = mMainFunctionEditText.getText().length() - 1;
            	if ( nStart < 0 )
            		nStart = 0;
            	
            	m_bDeleteBackSpace = true;
                mMainFunctionEditText.getText().delete(nStart, nEnd);
            }                        
            // The keyboard stays hidden after any popup button, so the popup is not covered.
            mImm.hideSoftInputFromWindow(mMainFunctionEditText.getWindowToken(), 0);
		}
	};	
 

	/**
	 * Same value as the literal request code 50 used when starting the number-format pickers and
	 * checked in onActivityResult.
	 */
	private final int CHANGE_CELL_NUMBER_TYPE = 50;
	/**
	 * Category last chosen in OnSheetNumbers for the cases that open a picker.
	 */
	private int mNumberType = 0;	

	/**
	 * Click on a filter button. The tag is the button's index in arraylist_filter.
	 */
	View.OnClickListener mClick_filter = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Example: when the ascending and descending entries were left out of the list, tag 1
			// names the engine entry at index 3, so the command sends the entry text, not an
			// engine index.
			int index = (Integer)view.getTag();
			
			updateFilterListSelection(view);
		
			// The first entry is sent with command 1 and the engine's own text; any other entry is
			// sent with command 0 and its shown text.
			if(index == 0) {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[index]);
			} else {
				mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 0, arraylist_filter.get(index));
			}
			
			mAutoFilterPopup.dismiss();
		}
	};
	
	/**
	 * Shared by the function and filter popups. Clearing mFunctionPopup lets
	 * onConfigurationChanged's null test skip a closed popup; the filter flag clears too.
	 */
	PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			mFunctionPopup = null;
			m_bFilterPopup = false;
		}
	};

	/**
	 * Caches the views of one function row. It is also set as the tag of the row's detail button,
	 * so onclick_rightbtn knows the group and whether it is open.
	 */
	private class GroupHolder {
		TextView TextFunctionTitle;
		TextView TextFunctionDef;
		ListImgRightButton RightBtn;
		int groupPosition;
		boolean isExpanded;
	}
	
	/**
	 * Opens or collapses the group whose position and state the button's holder recorded at its
	 * last bind.
	 */
	View.OnClickListener onclick_rightbtn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == CMR.id.icon_DetailFunction){
				GroupHolder gh = (GroupHolder) v.getTag();
				int pos = gh.groupPosition;
				boolean expand = gh.isExpanded;
				if(expand)
					lv.collapseGroup(pos);
				else 
					lv.expandGroup(pos);
			}
		}
	};
	/**
	 * Routes hardware keys; its constructor attaches listeners to the action bar buttons.
	 */
	private SheetBtKeyController mBtKeyContoller;
	/**
	 * Hidden by BtnFxKeyEvent and BtnReturnKeyEvent when arrow keys leave those buttons.
	 */
	private ExEditText mEtMainFuctionEmpty;
	/**
	 * 1-based numbers of sheets already loaded. null means loading is complete or reset, and
	 * isSheetPageLoaded then answers true for any page.
	 */
	private ArrayList<Integer>mLoadedSheetPages;

	/**
	 * Hides the keyboard for mEtInputValue when the input method is active.
	 */
	@Override
	public void onPause()
	{
		// IMM 숨겨 놓자.
		if( mImm != null && mImm.isActive() == true && mEtInputValue != null )
			mImm.hideSoftInputFromWindow(mEtInputValue.getWindowToken(), 0);

		// When the B2B configuration turns copy and paste off, the clipboard is emptied on pause.
		if( mClipBoard != null &&  B2BConfig.getCopyPasteOff()	)
			mClipBoard.setText(null);
		
		super.onPause();
	}

	/**
	 * Builds the view references, attaches the shared listeners to both fields and creates the
	 * operator popup.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The platform requires requestFeature before the content view is set, so this line comes
		// first.
		getWindow().requestFeature( Window.FEATURE_NO_TITLE );
		setContentView( CMR.layout.po4_main );
		super.onCreate( savedInstanceState );

		// Saved so onLocaleChange can tell a real change from the current locale.
		m_nLocaleCode = Utils.getCurrentLocaleType( getResources() );

		mSheetFunctionMenu = (LinearLayout)findViewById(CMR.id.sheet_function_menu);

		// 기능 목록
		mFunctionButton = (ImageButton)findViewById(CMR.id.sheet_function_button);
		mFunctionSaveButton = (Button)findViewById(CMR.id.sheet_function_save_button);
		mFunctionSaveOkButton = (Button)findViewById(CMR.id.sheet_function_save_ok_button);

		// edittext
		mSheetCell = (LinearLayout)findViewById(CMR.id.sheetCellEdit);
		mSheetSubCell = (LinearLayout)findViewById(CMR.id.sheetSubCellEdit);
		mCellInlineEdit = (ExEditText)findViewById(CMR.id.sheet_cell_inline_edit);

		mMainFunctionEditText = (ExEditText)findViewById(CMR.id.sheet_function_edit);
		// The formula bar may wrap, but starts one line high; changeMainFunctionEditMaxLines later
		// raises its limit.
		mMainFunctionEditText.setSingleLine(false);
		mMainFunctionEditText.setLines(1);

		mEtMainFuctionEmpty = (ExEditText)findViewById(CMR.id.sheet_empty_edit);

		{
			linear_memo_view= (LinearLayout)findViewById(CMR.id.memo_view);
			txt_memo= (TextView)findViewById(CMR.id.memo_text);
			btn_memo_next = (ImageButton)findViewById(CMR.id.memo_next_btn);
			btn_memo_prev= (ImageButton)findViewById(CMR.id.memo_prev_btn);
			btn_memo_next.setOnClickListener(mClickListener_memo);
			btn_memo_prev.setOnClickListener(mClickListener_memo);
		}

		// Where the model flag enables long press, a long press on either field first gives it
		// focus; returning false keeps the default long-press handling.
		if( CMModelDefine.SAMSUNG.USE_LONG_PRESS() )
		{
			View.OnLongClickListener mLongClickListenr = new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					if( v.getId() == CMR.id.sheet_cell_inline_edit )
					{
						mCellInlineEdit.requestFocus();
					}
					else if( v.getId() == CMR.id.sheet_function_edit )
					{
						mMainFunctionEditText.requestFocus();
					}
					return false;
				}
			};

			mCellInlineEdit.setOnLongClickListener(mLongClickListenr);
			mMainFunctionEditText.setOnLongClickListener(mLongClickListenr);
		}

		// Both fields get the same listeners, so every path into or out of editing works on the
		// same flags and selection fields.
		mCellInlineEdit.setOnKeyPreImeListener(mKeyPreImeListener);
		mMainFunctionEditText.setOnKeyPreImeListener(mKeyPreImeListener);

		//포커스 변경 이벤트를 같이 사용하기 위해서 mainFunctionEdit 이벤트에 같이 사용한다.
		mCellInlineEdit.setOnFocusChangeListener(mFocusChangeListener);
		mMainFunctionEditText.setOnFocusChangeListener(mFocusChangeListener);

		mCellInlineEdit.setOnEditorActionListener(mEditorActionListener);
		mMainFunctionEditText.setOnEditorActionListener(mEditorActionListener);

		mCellInlineEdit.addTextChangedListener(mTextListener);
		mMainFunctionEditText.addTextChangedListener(mTextListener);

		mMainFunctionEditText.setOnKeyListener(keylistener_enter);
		mCellInlineEdit.setOnKeyListener(keylistener_enter);

		mCellInlineEdit.setOnClickListener(mClickListener_cellEdit);
		mMainFunctionEditText.setOnClickListener(mClickListener_funcEdit);

		// The controller's constructor calls getMainActionBar(), so the action bar must exist by
		// this point.
		mBtKeyContoller = new SheetBtKeyController();
		mFunctionButton.setOnClickListener( mClickListener_funcButton );
		mFunctionButton.setOnKeyListener( mBtKeyContoller.getBtKeyListener() );
		mFunctionSaveButton.setOnClickListener( mClickListener_funcSaveBtn );
		mFunctionSaveButton.setOnKeyListener( mBtKeyContoller.getBtKeyListener() );
		mFunctionSaveOkButton.setOnClickListener( mClickListener_funcSaveOkBtn );
		// mPopup must be built here, before any focus change, because mFocusChangeListener calls
		// mPopup.isShowing() without a null test.
		popupwindow_4operation();

		// Registers this activity for the sheet view's context menu.
		mView.setOnCreateContextMenuListener(this);

		// 레이아웃 변경시 사이즈 설정
		onLayoutChange();

		// NFC Callback
		setNfcCallback();

		// For document extension type 38 the editing menus are disabled as soon as the activity is
		// created.
		if( getDocExtensionType() == 38 )
			menuDisable();

		// For one B2B company setting, copying text out of both fields is blocked.
		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.Softcamp )
		{
			B2BUtil.disableEditTextCopy( mMainFunctionEditText );
			B2BUtil.disableEditTextCopy( mCellInlineEdit );
		}
	}


	/***************************************************************************
	* 4operation popup 생성 +,-,*,/,쉼표,백스페이스
	***************************************************************************/
	public void popupwindow_4operation()
	{
		/** 4 operation popup */
		linear =(LinearLayout)findViewById(CMR.id.mainLayout);

		// Builds the arithmetic popup with its six buttons. Not being focusable, the popup leaves
		// focus and key input in the formula bar; its width is set to the screen width each time
		// it is shown.
		popupview = View.inflate(this, CMR.layout.sheet_function_4operation_popup,null);
		mPopup = new PopupWindow(popupview);
		mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ImageButton btn_addtion = (ImageButton) popupview.findViewById(CMR.id.btn_addition);
		btn_addtion.setOnClickListener(mClickListener_4operation);
		ImageButton btn_subtration = (ImageButton) popupview.findViewById(CMR.id.btn_subtraction);
		btn_subtration.setOnClickListener(mClickListener_4operation);
		ImageButton btn_multiplication = (ImageButton) popupview.findViewById(CMR.id.btn_multiplication);
		btn_multiplication.setOnClickListener(mClickListener_4operation);
		ImageButton btn_division = (ImageButton) popupview.findViewById(CMR.id.btn_division);
		btn_division.setOnClickListener(mClickListener_4operation);
		ImageButton btn_comma = (ImageButton) popupview.findViewById(CMR.id.btn_comma);
		btn_comma.setOnClickListener(mClickListener_4operation);
		ImageButton btn_backspace = (ImageButton)popupview.findViewById(CMR.id.btn_backspace);
		btn_backspace.setOnClickListener(mClickListener_4operation);

		mPopup.setFocusable(false);
		mPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/*****************************************************
	 * Descriptions : Menu  활성화 및 비활성화 설정.
	 ****************************************************/
	public void CheckMenu()
	{

		// Enables or disables menus from fresh sheet info. Unprotected with no cell selected
		// disables them. During formula editing the sheet bar hides and menus are disabled.
		// Otherwise the sheet bar shows unless a panel is open, and menus are enabled only when no
		// field has focus and the document type is not 38. A protected sheet goes through
		// sheetProtect.
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		mEvInterface.IGetSheetInfo(m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex());

		// protect 상태가 아니고,
		if( IsProtectSheet() == false )
		{
			if ( IsCellSelected() == false )	// 셀 선택 상태가 아니면 메뉴만 닫아주자
			{
				menuDisable();
			}
			else
			{
				if( m_bFunctionProcessing == true )
				{
					m_oSheetbar.show( false );
					allMenuDisableforFunctionMode();
				}
				else
				{
					if ( MyApplication.getIsPad() )
					{
						if ( getMainActionBar().getPanelMainPad().isShown() == false )
							m_oSheetbar.show( true );
					}
					else
					{
						if ( getMainActionBar().getPanelMainPhone().isShown() == false )
							m_oSheetbar.show( true );
					}

					if (getMainActionBar().mPassWordActivity)
						getMainActionBar().sheetProtect();
					else if (mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused())
					{
					}
					else
					{
						if( getDocExtensionType() != 38)
							menuEnable();
					}
				}
			}
		}
		else
		{
			if ( IsProtectSheet() == true )
			{
				getMainActionBar().sheetProtect();
			}
			else
			{
				menuDisable();
			}
		}
	}

	/*****************************************************
	 * Descriptions : Memo Check
	 ****************************************************/
	public boolean IsMemo()
	{
		// A comment exists when the engine returns any non-null text, even an empty one.
		String memo_content = mEvInterface.IGetCommentText();

		if(memo_content != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/*****************************************************
	 * Descriptions : Memo View
	 ****************************************************/
	public void ShowMemo()
	{
		// Shows the memo strip with the current comment, or clears and hides it when there is
		// none.
		String memo_content = mEvInterface.IGetCommentText();

		if(memo_content != null)
		{
			linear_memo_view.setVisibility(View.VISIBLE);
			txt_memo.setText(memo_content);
		}
		else
		{
			txt_memo.setText(null);
			linear_memo_view.setVisibility(View.GONE);
		}
	}

	/*****************************************************
	 * Descriptions : Memo View Hide
	 ****************************************************/
	@Override
	public void HideMemo()
	{
		txt_memo.setText(null);
		linear_memo_view.setVisibility(View.GONE);
	}

	@Override
	public boolean isShowMemo()
	{
			// The memo strip's visibility is the only state onBackPressed checks to decide whether
			// to close it.
			return linear_memo_view.getVisibility() == View.VISIBLE;
	}

	/*****************************************************
	 * Descriptions : 	Fuction에 관련하여 nIndex 이후 처음 나오는 연산자 위치를 리턴 해준다.
	 * 					없으면 -1 을 리턴한다.
	 ****************************************************/
	public int FunctionColorIndex(int nIndex)
	{
		// Returns the smallest index at or after nIndex of '+', '-', '*', '/', ',' or ')' in the
		// formula bar, or -1 if none. Each test keeps the new position only when there is no
		// result yet, or when the new position exists and is earlier. Example: "=A1*B2+C3" from 1
		// has '+' at 6 and '*' at 3, so 3 is returned.
		int nResultIndex = -1;
		int nTempIndex = 0;

		nResultIndex = mMainFunctionEditText.getText().toString().indexOf('+',nIndex);

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf('-', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1))
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf('*', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1) )
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf('/', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1) )
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf(',', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1) )
			nResultIndex = nTempIndex;

		nTempIndex = mMainFunctionEditText.getText().toString().indexOf(')', nIndex);

		if(nResultIndex == -1 || (nResultIndex > nTempIndex && nTempIndex != -1))
			nResultIndex = nTempIndex;

		return nResultIndex;
	}

	/*****************************************************
	 * Descriptions : 	IMM 상태를 간편하게 변경하는 함수
	 ****************************************************/
	public void onChangeImm(boolean showStatus)
	{
		// Fetches the input method manager on first use. It then shows or hides the keyboard for
		// whichever field has focus; when neither has focus the call does nothing.
		if( mImm == null )
			mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		boolean bBTKConnectionState = false;

		if( mCellInlineEdit.isFocused() == true )
		{
			if( showStatus == true && bBTKConnectionState == false )
				mImm.showSoftInput( mCellInlineEdit, 0 );
			else
				mImm.hideSoftInputFromWindow( mCellInlineEdit.getWindowToken(), 0 );
		}
		else if( mMainFunctionEditText.isFocused() == true )
		{
			if( showStatus == true && bBTKConnectionState == false )
				mImm.showSoftInput( mMainFunctionEditText, 0 );
			else
				mImm.hideSoftInputFromWindow( mMainFunctionEditText.getWindowToken(), 0 );
		}
	}

	/**
	 * Rebuilds popups for the new size. The function popup is closed, not rebuilt. An open filter
	 * popup is built again, so its row cap follows the new orientation. An open operator popup
	 * comes back at the new screen width.
	 */
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );

		if( mFunctionPopup != null )
			mFunctionPopup.dismiss();

		if(mAutoFilterPopup != null && mAutoFilterPopup.isShowing() )
		{
			mAutoFilterPopup.dismiss();
			makeAutoFilterPopup();
		}

		if( mPopup != null && mPopup.isShowing() == true )
		{
			mPopup.dismiss();
			mPopup.setWidth( getWindowManager().getDefaultDisplay().getWidth() );
			mPopup.showAtLocation( mSheetFunctionMenu, Gravity.BOTTOM, 0, 0 );
		}

		if(m_oSheetbar != null && m_oSheetbar.getTabPopupMenu() != null && m_oSheetbar.getTabPopupMenu().isShowing() == true)
			m_oSheetbar.getTabPopupMenu().dismiss();

		// While a field is being edited the sheet bar shows only in portrait.
		if( mMainFunctionEditText.isFocused() == true  || mCellInlineEdit.isFocused() == true )
			m_oSheetbar.show( getOrientation() != Configuration.ORIENTATION_LANDSCAPE ? true : false );

		if(MyApplication.getIsPad()) {
			if( (getMainActionBar() != null && getMainActionBar().getPanelMainPad() != null) && getMainActionBar().getPanelMainPad().getCellNumber() != null )
				getMainActionBar().getPanelMainPad().getCellNumber().refreshAdapter();
		} else {
			if( (getMainActionBar() != null && getMainActionBar().getPanelMainPhone() != null) && getMainActionBar().getPanelMainPhone().getCellNumber() != null )
				getMainActionBar().getPanelMainPhone().getCellNumber().refreshAdapter();
		}

		// Unless the find or replace bar is showing, the function menu comes back and margins are
		// recomputed; message -532 then goes to the sheet bar's handler.
		if( (mFindBar == null || mFindBar.getVisibility() != View.VISIBLE) && (mReplaceBar == null || mReplaceBar.getVisibility() != View.VISIBLE) )
		{
			functionMenuShow(true);
			onLayoutChange();
		}

		if( m_oSheetbar != null )
			m_oSheetbar.getHandler().sendEmptyMessage( -532 );
	}

	/*****************************************************
	 * Descriptions :   오리엔테이션에 따라 함수 입력창과 transform 정보 영역의 위쪽 여백을 설정한다.
	 ****************************************************/
	public void onLayoutChange()
	{
		// Sets top margins in dp: 47 for the formula bar and 50 for the transform area in
		// portrait, and in landscape on a pad whose action bar shows there. In other landscape
		// cases they are 0 and 3.
		int nMainFunctionMarginTop = 0;
		int nTransFormMarginTop = 0;
		
		if(getOrientation() == Configuration.ORIENTATION_LANDSCAPE )
		{
			if(CMModelDefine.B.SHOW_LAND_ACTIONBAR() && MyApplication.getIsPad()) // 가로 모드시 액션바가  보인다면 y 좌표를 조금 이동한다.
			{
				nMainFunctionMarginTop 	= Utils.dipToPixel(this,47);
				nTransFormMarginTop 	= Utils.dipToPixel(this,50);
			}
			else
			{
				nMainFunctionMarginTop 	= 0;
				nTransFormMarginTop = Utils.dipToPixel( this, 3 );
			}
		}
		else // 세로 모드시 y 좌표를 조금 이동한다.
		{
			nMainFunctionMarginTop	= Utils.dipToPixel(this,47);
			nTransFormMarginTop = Utils.dipToPixel( this, 50 );
		}
		
		// 레이아웃에 변경되는 값을 설정해준다.		
		LinearLayout.LayoutParams linearLayoutParam = (LinearLayout.LayoutParams)mMainFunctionEditText.getLayoutParams();
		linearLayoutParam.topMargin = nMainFunctionMarginTop;
		
		mMainFunctionEditText.setLayoutParams(linearLayoutParam);
		
		FrameLayout mTransformInfoLayout = (FrameLayout)findViewById( CMR.id.transform_info_sheet );				
		RelativeLayout.LayoutParams relativeLayoutParam = (RelativeLayout.LayoutParams)mTransformInfoLayout.getLayoutParams();
		relativeLayoutParam.topMargin = nTransFormMarginTop;
		
		mTransformInfoLayout.setLayoutParams(relativeLayoutParam);
		
		changeMainFunctionEditMaxLines();
	}

	/*****************************************************
	 * Descriptions : 오리엔테이션에 따른, Edit 에 보여지는 Line 을 설정해준다.
	 ****************************************************/	
	public void changeMainFunctionEditMaxLines()
	{		
		// In field mode the bar gets 4 lines only when the two-line flag is on and the screen is
		// portrait; outside field mode the multi-line flag gives 4. Every other case keeps 1.
		int nLines = 1;
		
		// 1. Edit in Field mode
		if( IsEditInFieldMode() == true )
		{
			if (CMModelDefine.B.USE_TWO_LINE_EDIT() == true )
			{				
				 // 2. Orientation
				if( getOrientation() == Configuration.ORIENTATION_PORTRAIT )
					nLines = 4;
			} 
		}
		else
		{
			if( CMModelDefine.B.USE_MULTI_LINE_VIEW() == true ) // 2.2 view mode
				nLines = 4;
		}

		mMainFunctionEditText.setMaxLines( nLines );
	}

	/********** popup dialog **********/
	@Override
	public void onLocaleChange( int nLocale )
	{
		// Runs only when the locale really changed. The open number popup is relabelled in place;
		// an open list popup is dismissed and shown again with showDialog, so it is rebuilt with
		// the new strings.
		if( m_nLocaleCode != nLocale )
		{
			m_nLocaleCode = nLocale;

			int nTitleId = 0;

			if( mNumbersPopup != null && mNumbersPopup.isShowing() == true )
			{
				switch(m_nPopupType)
				{
				case 1:
					// <title>
					nTitleId = CMR.string.dm_format_number2;
					mTvCheckBox.setText( CMR.string.dm_number_1000_seperator );
					break;
				case 2:
					nTitleId = CMR.string.dm_format_currency;
					mTvSymbol.setText( CMR.string.dm_number_symbol );
					break;
				}

				mNumbersPopup.setTitle( nTitleId );
				mTxtDecimal.setText( CMR.string.dm_decimal_places );
				mTxtNagativeNum.setText( CMR.string.dm_number_negative_numbers );
				mNumbersPopup.getButton( AlertDialog.BUTTON_POSITIVE ).setText( CMR.string.cm_btn_ok );
				mNumbersPopup.getButton( AlertDialog.BUTTON_NEGATIVE ).setText( CMR.string.cm_btn_cancel );
			}

			if( mListPopup != null && mListPopup.isShowing() == true )
			{
				// 열려 있는 목록 팝업은 닫고 다시 띄운다.
				mListPopup.dismiss();
				showDialog( m_nPopupListType );
			}
		}

		super.onLocaleChange( nLocale );
	}


	/**
	 * Builds the sheet bar when tab view lists are used, shows the function menu and records the
	 * current sheet as loaded. Example: current index 0 is stored as 1.
	 */
	@Override
	public void OnLoadComplete()
	{
		if( CMModelDefine.B.USE_TAB_VIEW_LIST() )
			initSheetBar();

		functionMenuShow(true);

		//시트 로딩 후, 로딩된 시트의 정보를 저장한다.
		if (mLoadedSheetPages == null)
			{mLoadedSheetPages = new ArrayList<Integer>();}
		int loadedSheetNumber = mEvInterface.IGetCurrentSheetIndex() + 1;
		mLoadedSheetPages.add(loadedSheetNumber);	}

	/**
	 * null marks every sheet as loaded. Dialogs 9 and 36 are dismissed, and the exception thrown
	 * when one is not showing is only logged.
	 */
	@Override
	public void OnTotalLoadComplete()
	{
		mLoadedSheetPages=null;
		try {dismissDialog(9);} catch (Exception e){CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 9");}
		try {dismissDialog(36);} catch (Exception e){CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 36");}

		super.OnTotalLoadComplete();
		m_oSheetbar.constructSheetbar();
	}

	/**
	 * The sheet bar is created and rebuilt after restore, since its view is not part of the saved
	 * state handled by the superclass.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		initSheetBar();
		m_oSheetbar.constructSheetbar();
	}

	/**
	 * An engine notice resets the loaded-sheet list to "all loaded" and rebuilds the tabs before
	 * dropping progress dialog 36.
	 */
	@Override
	public void OnCoreNotify( int nNotifyCode )
	{
		super.OnCoreNotify( nNotifyCode );

		mLoadedSheetPages = null;
		m_oSheetbar.constructSheetbar();
		try {dismissDialog(36);} catch (Exception e){CMLog.w("SheetEditorActivity", "Can't dismissdialog : index : 36");}
	}

    protected void initSheetBar()
    {
        // Creates the tab bar only once; later calls only show it.
        if( m_oSheetbar == null )
        {
            m_oSheetbar = new SheetTabBar(this);
            m_oSheetbar.createView();
        }

        m_oSheetbar.show(true);
    }

    public void setEditMode(int a_nMode)
    {
        // Replaces every bit at once; callers that need several states cannot combine them through
        // this method.
        m_nEditMode = a_nMode;
    }

    @Override
    public void setEvListener()
    {
        // Registers this activity in three of the engine's listener slots and leaves the others
        // null.
        mEvInterface.ISetListener(this, this, null, null, this, null, null);
    }

    public boolean IsMergeCells()
    {
        // Merged when bit 0x20 of dwCellType is set. -1 is excluded because with all bits set it
        // would pass every flag test; the same rule holds for the hidden row and column tests
        // below.
        return ((m_sFormatInfo.dwCellType & 0x0020)!=0 && m_sFormatInfo.dwCellType != -1 ) ? true : false;
    }

    boolean IsSingleMergeCell()
    {
        // A merged cell whose selection covers one row and one column.
        return IsMergeCells() && m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1==0 && m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1==0;
    }

    boolean IsSingleCell()
    {
        // nCol1 of -1 means nothing is selected. Otherwise the selection counts as one cell when
        // it is 1x1, or when it equals the active range exactly, as a merged block does.
        if(m_sCellInfo.tSelectedRange.nCol1 == -1 )
            return false;
        return (m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1==0 && m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1==0) ||
                ( m_sCellInfo.tActiveRange.nRow1 == m_sCellInfo.tSelectedRange.nRow1 && m_sCellInfo.tActiveRange.nRow2 == m_sCellInfo.tSelectedRange.nRow2 &&
                        m_sCellInfo.tActiveRange.nCol1 == m_sCellInfo.tSelectedRange.nCol1 && m_sCellInfo.tActiveRange.nCol2 == m_sCellInfo.tSelectedRange.nCol2);
    }

    public boolean IsCellSelected()
    {
        // Same -1 rule as IsSingleCell; with no cell info yet it returns false.
        if ( m_sCellInfo != null )
            return m_sCellInfo.tSelectedRange.nCol1 != -1;
        else
            return false;
    }

    boolean IsEmptyCell()
    {
        // dwCellType 0 means an empty cell; -1 is not treated as empty.
        return m_sFormatInfo.dwCellType == 0 ;
    }

    public boolean IsHiddenRow()
    {
        // Bit 0x40 marks a hidden row and bit 0x80 a hidden column, with the same -1 exclusion as
        // IsMergeCells.
        return ((m_sFormatInfo.dwCellType & 0x0040)!=0 && m_sFormatInfo.dwCellType != -1 ) ? true : false;
    }

    public boolean IsHiddenCol()
    {
        return ((m_sFormatInfo.dwCellType & 0x0080)!=0 && m_sFormatInfo.dwCellType != -1 ) ? true : false;
    }

    public boolean IsWholeRows()
    {
        // Whole rows are selected when the column span reaches 16383. Example: columns 0 to 16383
        // give 16383.
        return m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1 >= 16383;
    }

    public boolean IsWholeCols()
    {
        // Whole columns are selected when the row span reaches 65535.
        return m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1 >= 65535;
    }

    boolean IsPartRows()
    {
        // Selection within a single row; IsPartCols below is the same test for a single column.
        return m_sCellInfo.tSelectedRange.nRow2-m_sCellInfo.tSelectedRange.nRow1 == 0 ;
    }

    boolean IsPartCols()
    {
        return m_sCellInfo.tSelectedRange.nCol2-m_sCellInfo.tSelectedRange.nCol1 == 0 ;
    }

    public boolean IsProtectSheet()
    {
        // Fetches sheet info again on every call and stores it in m_sSheetInfo, so later reads of
        // that cache see the current protection.
        m_sSheetInfo = mEvInterface.EV().getSheetInfo();
        mEvInterface.IGetSheetInfo( m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex() );
        return m_sSheetInfo.bProtectSheet!=0 ? true : false;
    }

    boolean IsFreezeSheet()
    {
        // Reads the cache without fetching, so it is only as recent as the last refresh.
        return m_sSheetInfo.bFreeze !=0 ? true : false;
    }

    public boolean IsSheetEditMode()
    {
        // True for any set bit, including the view bit 1.
        return m_nEditMode != 0;
    }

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
        // Whole columns are checked first, so a selection that is both whole rows and whole
        // columns inserts or deletes columns.
        if( IsWholeCols() ) {
            // 전체 열 선택
            mEvInterface.ISheetInsertColumns(insDel, 1, 0);
        }
        else if( IsWholeRows() ) {
            // 전체 행 선택
            mEvInterface.ISheetInsertRows(insDel, 1, 0);
        }
        else {
            // insDel 0 opens the cell dialog with type 19 and 1 with type 14; any other value
            // sends type 0.
            int ntype = 0;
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

    /**
     * Result comes back through onActivityResult with request code 0, the same path as the
     * function button.
     */
    public void OnInsertFunction()
    {
        Intent functionIntent = new Intent(this, SheetInsertFunctionList.class);
        startActivityForResult(functionIntent, 0);
    }

    public void OnFormatHeight()
    {
        // Current row height is prefilled when positive, otherwise the field is empty. The number
        // input screen gets field type 5; OnFormatWidth below sends 6 with the column width.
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

    /**
     * Opens the sort screen without a result code.
     */
    public void sheetSort()
    {
        Intent sortIntent = new Intent(this, SheetSort.class);
        startActivity(sortIntent);
    }

    public void sheetFilter()
    {
        // Switches the filter on or off; when it is no longer running, the drawn filter buttons
        // are cleared and the view is redrawn.
        mEvInterface.ISheetFilter();
        if( !mEvInterface.ISheetFilterIsRunning() )
        {
            getScreenView().OnSheetAutoFilterIndexCellRect( null, null, 0 ); // 필터 종료
            getScreenView().drawAllContents();
        }
    }

    public void ManageSheet()
    {
        // Request code 100 makes onActivityResult update protection state and rebuild the tabs.
        Intent manageSheetIntent = new Intent(this, SheetManageSheet.class);
        manageSheetIntent.putExtra("manage_sheet", 100);
        startActivityForResult(manageSheetIntent, 100);
    }

    public void OnEVSheetFuction( int eSheetFormatType, int nParam1, int nParam2 )
    {
        // Any dialog open in DialogManager is closed before the sheet command runs.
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
            // Reapplies the cached format only when wFormat is between 0 and 8, passing every
            // other cached field unchanged.
            if(m_sFormatInfo.wFormat >= 0 && m_sFormatInfo.wFormat <= 8) {
                mEvInterface.ISheetFormat(m_sFormatInfo.wFormat, m_sFormatInfo.wDecimalPlaces, m_sFormatInfo.bSeparate, m_sFormatInfo.wCurrency, m_sFormatInfo.wNegative, m_sFormatInfo.wDate, m_sFormatInfo.wTime, m_sFormatInfo.wFraction, true);
            }
            break;
        case 771:
            // Only function values 0 to 4 are sent; others are ignored.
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
            // Merging a cell that is not already merged, not empty and whose type is not 256 first
            // asks for confirmation through dialog 35. Otherwise the merge or split runs directly.
            if( !IsMergeCells() && !IsEmptyCell() && mEvInterface.IGetCellType() != 256 )
                OnShowDialog(35);
            else
                mEvInterface.ISheetMerge();
            break;
        default: break;
        }
    }

    /**
     * Shows dialog id unless it equals the recorded m_nDialogType. In that case the record is
     * cleared and this one request is skipped; id 35 is always shown.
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

        // Dialog 35 is the merge confirmation and 36 the progress dialog; other ids go to the
        // superclass.
        switch(id)
        {
        case 35:
            dialog = onCreateMsgPopup(id);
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
        // Records 35 as the open dialog and closes any list popup beneath it.
        case 35:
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
        // The type is saved in a field because the button listener below runs later and reads it
        // from there.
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
                // Confirming clears the recorded dialog type, so the next OnShowDialog call shows
                // it again, and merges for type 35.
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
        // Touches outside do not close the confirmation; only the two buttons do.
        mMsgPopup.setCanceledOnTouchOutside(false);
        return mMsgPopup;
    }

    @Override
    protected void TemplateDocumetMode() {
        // Resets the loaded-sheet list and runs the superclass new-document handling.
        mLoadedSheetPages = null;
        super.NewDocumentMode();
    }

    @Override
    protected void NewDocumentMode() {
        // A new document is treated as already loaded, and every sheet counts as present.
        mbLoadComplete = true;
        mLoadedSheetPages = null;
        super.NewDocumentMode();
    }




    @Override
    public void OnSheetPartialLoad( int EEV_SHEET_LOAD_PAGE ) {
        // Records each loaded page. When it is the page requested through requestSheetPageIndex,
        // progress dialog 36 is dismissed.
        if(mLoadedSheetPages==null)
            mLoadedSheetPages = new ArrayList<Integer>();

        mLoadedSheetPages.add(EEV_SHEET_LOAD_PAGE);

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
    	// 0 when no format info has been cached yet.
    	return m_sFormatInfo!=null?m_sFormatInfo.wFormat:0;
    }

    public void OnSheetNumbers(int which)
    {
        // Takes fresh format info, then either applies a simple format at once or opens a picker
        // with request code 50.
        m_sFormatInfo = mEvInterface.IGetFormatInfo();
        int ntype = 0;

        switch(which)
        {
        // Categories 0 and 8 need no options: the format is set and applied through
        // OnEVSheetFuction(770), and the panel's number list is updated.
        case 0:
        case 8:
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
        // Categories 1, 2, 5 and 7 prefill the decimal places before opening their picker; 3, 4
        // and 6 open the date-style picker without it.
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
    
    /**
     * Required by View.OnClickListener; clicks are handled by the dedicated listeners set in
     * onCreate.
     */
    @Override
    public void onClick( View v )
    {
    }

	@Override
	public void OnSheetFunction(int SHEET_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR,
			int EEV_SHEET_FUNCTION_ERROR_CODE) {

        // Status 16 with both error values above 0 shows the invalid-formula toast through the
        // handler and cancels the edit through onBackPressed.
        if( SHEET_EDITOR_STATUS == 16) {
            if( EEV_SHEET_FUNCTION_ERROR > 0 && EEV_SHEET_FUNCTION_ERROR_CODE > 0 )
            {
                m_nErrMsgId = CMR.string.dm_msg_invalid_formula;
                mEventHandler.sendEmptyMessage(m_nErrMsgId);
                onBackPressed();
            }
        }
        else {
            // Other statuses keep field mode while a field has focus, or close the overlay and
            // return to mode 1.
            if( mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused() ) {
                setEditMode(4);
            } else {
                mSheetCell.setVisibility(View.GONE);
                setEditMode(1);
            }
        }
	}

    /**
     * Marked deprecated and left empty.
     */
    @Deprecated
	@Override
	public void OnSheetEdit(int EEV_SHEET_EDIT, int EEV_SHEET_EDITOR_RESULT)
	{
	}

	@Override
	public void OnSheetProtection( int EEV_SHEET_EDITOR_RESULT )
	{
	    // -5 shows the protected-sheet message, 0 shows nothing, and any other result shows the
	    // sheet name with its protection state.
	    switch( EEV_SHEET_EDITOR_RESULT ){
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
	    // Only status 1 shows the comment the engine moved to.
	    if( EV_SHEET_EDITOR_STATUS == 1 )
	        ShowMemo();
	}

    @Override
    public void OnSheetSort(int EEV_SHEET_EDITOR_RESULT)
    {
    }
	/**
	 * Fixed-item flags handed over by OnSheetAutoFilterMenu.
	 */
	boolean[] m_baFixedItem;
	
	
	@Override
	public void OnDrawBitmap(int nInvalidateID, int bShowAutomap)
	{
		// Each group of invalidate ids refreshes a different set of caches before the base class
		// handles the redraw.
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
			// This group fully resets editing: mode 1, all three caches and the edit status
			// refreshed, the keyboard hidden unless the sheet is protected, the menus refreshed
			// and the tabs rebuilt.
			setEditMode(1);
			m_nEditStatus = mEvInterface.IGetEditStauts_Editor();
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo(m_sSheetInfo , mEvInterface.IGetCurrentSheetIndex());
			if(IsProtectSheet() == false) {
				onChangeImm(false);
			}
			mEventHandler.sendEmptyMessage(256);
			m_oSheetbar.constructSheetbar();
			// An insert just finished sends -530 to the sheet bar; a moved sheet sends -532. Each
			// flag is cleared first, so the message goes once.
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
			// Moves of the cell refresh the caches and reposition the inline editor;
			// moveCellInlineEdit does nothing while neither field has focus.
			m_sCellInfo = mEvInterface.IGetCellInfo();
			m_sFormatInfo = mEvInterface.IGetFormatInfo();
			m_sSheetInfo = mEvInterface.EV().getSheetInfo();
			mEvInterface.IGetSheetInfo(m_sSheetInfo , mEvInterface.IGetCurrentSheetIndex());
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
		// During function selection the formula bar takes focus back after this redraw.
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
			// Only 776 also hides the keyboard when unprotected and rebuilds the tabs; 774 and 775
			// only refresh status and sheet info.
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
	 * Called when the engine focuses a cell for editing. The editor's gravity follows the cell's
	 * alignment. Horizontal 265, 266 and 267 map to left, centre and right, and vertical 269, 270
	 * and 271 map to top, centre and bottom. Any other pair keeps the previous gravity.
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

		// Restyles the inline editor and copies mCellText into it, without changing the mode or
		// focus.
		makeCellEdit(false);

		// In-cell mode only needs the keyboard.
		if(IsEditInCellMode() == true)
		{
			onChangeImm(true);
		}
		else
		{
			// Otherwise function selection turns into field mode. The formula bar is reset to its
			// single-line start before its limit is recomputed; then the inline editor is placed
			// and its saved selection restored.
			if(IsSelectionFunctionMode())
				setEditMode(4);
			
			mMainFunctionEditText.setSingleLine(false);
			mMainFunctionEditText.setLines(1);
			changeMainFunctionEditMaxLines();
			onChangeImm(true);
			
			moveCellInlineEdit();

			if( mCellInlineEdit.isFocused() )
			{
				onSetEditSelection(mCellInlineEdit);
			}
		}
	}

	@Override
	public void OnSheetInputField(int nStatus, int nCommand)
	{
		// Only status 1 is handled. The formula bar's caret is first reset to 0, and an
		// out-of-range exception is logged.
		if(nStatus == 1)
		{
			try {
				mMainFunctionEditText.setSelection(0, 0);
			} catch (Exception e) {
				CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
			}

			// Commands 1 and 6 close the overlay and return to mode 1. Any other command keeps the
			// keyboard hidden during function selection, or sets field mode. Everything but 1 also
			// asks the engine to recalculate.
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

	@Override
	public String OnGetSystemTime(int nHour, int nMinute, double dSecond)
	{
		// Starts from the current date and sets the hour, minute and second, then formats with the
		// user's time format. Seconds are truncated: 7.9 becomes 7.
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

	@Override
	public String OnGetSystemDate(int nYear, int nMonth, int nDay)
	{
		// Date's deprecated setters count years from 1900 and months from 0, so the engine's month
		// 1 becomes 0.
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
		// Reads whichever field has focus, the formula bar otherwise. getText().toString() does
		// not give null, so the else branch below is not reached.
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
			// Marks the next formula text change as coming from the engine, so the watcher neither
			// echoes it with ICharInput nor overwrites the saved caret. null clears both fields.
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
		// Returns the saved selection, not the live one, so the engine sees the position saved at
		// the last focus change, key or text event.
		int cellPostion[] = new int[] { mStartSelPosition, mEndSelPosition };
		return cellPostion;
	}

	@Override
	public void OnSetFormulaFieldSelection(int startPos, int endPos)
	{
		// Negative positions are clamped to 0 before being saved.
		if(startPos < 0 ) startPos = 0;
		if(endPos < 0 ) endPos = 0;
		
		mStartSelPosition = startPos;
		mEndSelPosition = endPos;

		// Applied to the formula bar when it has focus or during function selection, otherwise to
		// a focused inline editor.
		try
		{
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
			// A range past the text end throws, and the saved selection falls back to 0. Example:
			// startPos 8 on text of length 5 leaves both at 0.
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
		// Only status 0 with the filter no longer running clears the drawn filter buttons and
		// redraws.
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
		// Keeps the engine's arrays and index for the handlers, marks the filter popup active and
		// builds it.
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
		// Cell rectangles for filter buttons are forwarded only while the filter runs.
		if(mEvInterface.ISheetFilterIsRunning())
			getScreenView().OnSheetAutoFilterIndexCellRect(a_aRect, a_aClipRect, a_nClipCount);
	}

	@Override
	public void OnSheetOutOfMemory() 
	{
		// Switches the action bar to its password style and shows the memory message as a short
		// toast.
		getMainActionBar().setPassWordStyle();
		String message = getResources().getString(CMR.string.dm_cannot_modified_over_memory_sheet);
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void OnSheetDynamicLoading_Start(int a_nSheetIndex) 
	{
		// Progress dialog 9 shows while a sheet loads dynamically and is removed when its painting
		// starts.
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
		// The tabs are rebuilt once the loaded sheet starts to paint.
		m_oSheetbar.constructSheetbar();
	}
	
 	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
 	{
 		super.onActivityResult(requestCode, resultCode, data);
 		switch (requestCode)
 		{
 		// Request 0 returns a function title. Example: "SUM" becomes "=SUM(" of length 5, so the
 		// caret goes to 5, just after '('. Mode 16 is then set so cell picks can fill the
 		// arguments.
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
 					mMainFunctionEditText.requestFocus();
 					mEvInterface.ISheetFocus();
 					
 					mEndSelPosition = idx;
 					mStartSelPosition = idx;
 					
 					// Focus and ISheetFocus come before setText so the text lands in an active
 					// formula field.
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
		// Request 50: the number panel's selection is refreshed from the format the picker
		// applied.
		case 50:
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
		// Request 100: protection state is re-evaluated for the sheet now shown, then the tabs are
		// rebuilt.
		case 100:
			afterMoveSheet();
			m_oSheetbar.constructSheetbar();
			break;
		default: 
			break;	
 		}
 	}
	
	public void afterMoveSheet(){
		// Switches the action bar between protected and unprotected state for the current sheet.
		if(IsProtectSheet()){
			getMainActionBar().sheetProtect();
		}else{
			getMainActionBar().sheetUnProtect();
		}
	}
	
	
	@Override
	public void onBackPressed()
	{
		// Each press closes one layer, in order: an open panel, an inline popup menu, the memo,
		// the replace bar, then any edit in progress.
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
			// Cancels editing: mode 1, focus to the sheet view and ISheetInputField(1). The sheet
			// bar comes back in landscape, the save buttons swap back and the operator popup
			// closes.
			setEditMode(1);

			mView.requestFocus();	
			mCellText = mMainFunctionEditText.getText().toString();
			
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
			// With nothing being edited, an open operator popup is closed first.
			if(mPopup.isShowing()){
				mPopup.dismiss();
			}else{
				// Menus are enabled again only for an unprotected sheet outside document type 38
				// and object control type 5.
				if(!IsProtectSheet() && getDocExtensionType() != 38 && getScreenView().GetObjCtrlType() != 5){
					allMenuEnableforNormalMode();
				}
				
				// In tab edit mode the tabs are rebuilt instead of leaving the activity.
				if(m_oSheetbar.IsSheetTabEditMode())
					m_oSheetbar.constructSheetbar();
				else
					super.onBackPressed();
			}
		}
	}

	
	public void DisableCurrentSheetStatus()
	{
		// Hides the keyboard and the zoom popup, then ends any edit with ISheetInputField(6) and
		// focus on the sheet view.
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
			mEvInterface.ISheetInputField(6);
			mSheetCell.setVisibility(View.GONE);
		}
		
		
	}
	
	public boolean IsCanMergeCell()
	{
		// Sets the menu label and enabled flag for merge. A merged cell gets the split label and
		// is enabled. Otherwise the merge label is used, enabled only when several cells are
		// selected.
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
		// Reads the cached sheet info without refreshing it.
		return m_sSheetInfo.bFreeze >0 ? true : false;
	}
	
	public boolean IsA1Selected()
	{
		// The local variable hides the cache field, so this check reads fresh info and leaves
		// m_sCellInfo unchanged.
		EV.SHEET_CELL_INFO m_sCellInfo = mEvInterface.IGetCellInfo();
		
		return (m_sCellInfo.tActiveRange.nRow1 == 0 && m_sCellInfo.tActiveRange.nCol1 == 0) ? true : false; 
	}
	
	public boolean IsCanSort(){
		// Sort needs a non-empty cell and a selection of more than one cell.
		return !IsEmptyCell() && IsCellSelected()&&!IsSingleCell();
	}
	
	private void allMenuDisableforFunctionMode() { 
		// Each control is changed only when its state differs.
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
		// In normal mode the function button is enabled only for a single-cell selection.
		if(!mFunctionButton.isEnabled()){
			boolean bUseFunction = ( IsSingleCell());
			mFunctionButton.setEnabled(bUseFunction);			
		}
	}

	public void menuDisable(){
		// Disables editing controls. The property button then depends on the selected object: type
		// 8 keeps it enabled only for an unprotected sheet, any other non-zero type disables it,
		// and type 0 leaves it as is.
		mFunctionButton.setEnabled(false);
		mFunctionSaveButton.setEnabled(false);
		mFunctionSaveOkButton.setEnabled(false);
		mMainFunctionEditText.setEnabled(false);
		getMainActionBar().getActionBarInsert().setEnabled(false);
		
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
		// Enables all editing controls; the function button only when a single cell is selected.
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
		// While the search bar shows, every message is ignored and reported as handled with 1.
		if( isShowSearchBar() )
			return ret;

		switch (what) {
		// Request to start cell editing. One B2B setting ignores it outside edit mode. Closing the
		// replace bar consumes it with 0.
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
			// On an editable sheet a cell edit starts, unless a function is being picked or the
			// operator popup is open. In landscape the sheet bar hides and the editor is placed
			// over the cell.
			if(!IsProtectSheet() && !getMainActionBar().mPassWordActivity) {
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
		// Leaves editing. During function selection the selected text is kept; otherwise mode 1 is
		// set and the inline text saved. The overlay then hides, the sheet bar returns in
		// landscape and the base class handles the message.
		case 3:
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
			// Only handled when the view bit is set or a function is being picked. The mode
			// becomes 16 or 2 before the event goes to the engine as IHIDAction(4).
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
			// Key messages return the controller's result instead of the default 1.
			ret = sheetKeyProc(arg1, (KeyEvent)obj);
			break;
		default:
			ret = super.ActivityMsgProc(what, arg1, arg2, arg3, arg4, obj);
			break;
		}
		return ret;
	}
	
	/**
	 * Routes key-down events to sheetKeyDownProc and every other action to sheetKeyUpProc.
	 */
	protected int sheetKeyProc(int a_keyCode, KeyEvent a_keyEvent){
		
		if ( a_keyEvent.getAction() == KeyEvent.ACTION_DOWN )
			return mBtKeyContoller.sheetKeyDownProc(a_keyCode, a_keyEvent);
		else
			return mBtKeyContoller.sheetKeyUpProc(a_keyCode, a_keyEvent);
	}

	private void OnSheetHyperlinkClick( EV.SHEET_HYPERLINK_INFO linkInfo )
	{
		// The part before '!' is taken as the sheet name. Example: "Sheet2!A1" gives "Sheet2".
		String[] sheetInfo = linkInfo.szHyperLinkText.split("!");
		String sheetName = sheetInfo[0];
		int moveIndex = -1;
		String[] pPageList = mEvInterface.IGetSheetNameList();
		if(pPageList != null && pPageList[0] != null) {
			// Target numbers are 1-based; with duplicate names the last match wins.
			for(int i=0; i<pPageList.length; i++) {
				if(pPageList[i].equals( sheetName ) ) {
					moveIndex = i + 1;
				}
			}
		}else
			return;
		
		// An unknown name is only logged. A move is requested only when the target differs from
		// the current sheet, whose 0-based index is raised by 1 for the comparison. Example: names
		// ["Sheet1","Sheet2"] at index 0 move to 2.
		if(moveIndex == -1) {
			CMLog.w("SheetEditorActivity", "sheet move fail, sheet name ["+sheetName+"] is not exist");
		}else if(moveIndex != mEvInterface.IGetCurrentSheetIndex() + 1 ) {
			mEvInterface.IMovePage(6, moveIndex);
		}
	}

	protected void makeCellEdit(Boolean isCell)
	{
		// Styles and fills the inline editor from mCellText. With isCell true it also enters mode
		// 8, takes focus unless the formula bar has it, and copies the text into the formula bar.
		cellInlineEditStyle();
		mCellInlineEdit.setText(mCellText);
		if(isCell)
		{
			setEditMode( 8 );
			if(mMainFunctionEditText.isFocused() == false){
				mCellInlineEdit.requestFocus();
			}
			mMainFunctionEditText.setText(mCellText);
		}
	}

	protected void cellInlineEditStyle()
	{
		// Skipped before any cell info has been cached.
		if(m_sCellInfo == null || mCellInlineEdit == null)
			return;
		try {
			// 1. 셀정보를 얻는다.
			m_sCellInfo = mEvInterface.IGetCellInfo();

			// Paint & Background init
			mCellInlineEdit.setPaintFlags(0);		
			// Paint flags are reset first so bold, underline or strikeout of the last cell do not
			// carry over. Input is capped at 1024 characters.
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
			// A flag value above 0 turns on its effect. For italic, 0 resets the typeface to
			// normal, and a negative value keeps the previous typeface.
			if( m_sFormatInfo.bUnderLine > 0 )
				mCellInlineEdit.setPaintFlags( mCellInlineEdit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
			if( m_sFormatInfo.bStrikeout > 0 )
				mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			
			// Set Smooth Font
			mCellInlineEdit.setPaintFlags( mCellInlineEdit.getPaintFlags() | Paint.ANTI_ALIAS_FLAG );

			// Set Font Color
			mCellInlineEdit.setTextColor(m_sFormatInfo.dwFontColor);
			// Fill colour 0 is shown as white; any other value is used as the background colour
			// directly.
			if( m_sFormatInfo.dwFillColor == 0 )
				mCellInlineEdit.setBackgroundColor(Color.WHITE);
			else
				mCellInlineEdit.setBackgroundColor(m_sFormatInfo.dwFillColor);	
			
			// Make CellRect
			makeCellRect();
			
			// Fixed inner padding in pixels, set after the size has been computed.
			mCellInlineEdit.setPadding(5, 0, 0, 1);			
			
		} catch ( NullPointerException e) {
			CMLog.w("SheetEditorActivity", "NullPointerException");
			e.printStackTrace();
		}		
	}
	
	protected void makeCellRect(){
		Display display = ( (WindowManager)getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay();
		
		// Text size scales with zoom. Example: font size 10 at zoom 100 gives 10*2*100/100 - 2 =
		// 18.
		int zoomRatio = mEvInterface.IGetConfig().nZoomRatio;
		float nFontSize = m_sFormatInfo.nFontSize * 2 * zoomRatio / 100 - 2;
		mCellInlineEdit.setTextSize(nFontSize);
		
		// Size is the active range plus 2 horizontally and 5 vertically. When the edit text runs
		// past the cell's right edge, that wider range sets the width.
		int nWidth = m_sCellInfo.tActiveRange.nRight - m_sCellInfo.tActiveRange.nLeft + 2;
		int nHeight = m_sCellInfo.tActiveRange.nBottom - m_sCellInfo.tActiveRange.nTop  + 5;
		
		if ( m_sCellInfo.tEditTextRange.nRight > m_sCellInfo.tActiveRange.nRight ){
			nWidth = m_sCellInfo.tEditTextRange.nRight - m_sCellInfo.tEditTextRange.nLeft + 2;
		}
		
		// Negative sizes from an off-screen range are clamped to 0.
		if ( nWidth < 0 )
			nWidth = 0;
		if ( nHeight < 0) 
			nHeight = 0;
		
		mCellInlineEdit.setMaxHeight( nHeight );
		// The editor may grow up to the right edge of the screen, measured from the cell's left.
		mCellInlineEdit.setMaxWidth ( display.getWidth() - m_sCellInfo.tActiveRange.nLeft + 2); 
		mCellInlineEdit.setWidth( nWidth );
		mCellInlineEdit.setHeight( nHeight );
		
		mCellInlineEdit.setSingleLine( false );
		// Visible lines are height / (font + zoom/10). Example: height 45 with font 18 at zoom 100
		// gives 45/28 = 1. A zero divisor throws ArithmeticException, and the limit falls back to
		// 1.
		int nTextSize = (int)nFontSize + zoomRatio / 10; 
		int nRealWidth = 0;
		
		try{
			nRealWidth = nHeight / nTextSize ; 	
		}catch(ArithmeticException e){
			nRealWidth = 0;
		}
		mCellInlineEdit.setMaxLines( nRealWidth > 0 ? nRealWidth : 1);
	}	
	

	private void moveCellInlineEdit()
	{
		
		// Only moves the editor while one of the fields has focus.
		if(mCellInlineEdit.isFocused() ==  true || mMainFunctionEditText.isFocused() ==  true)
		{
			// 1. 셀 정보를 얻는다.
			m_sCellInfo = mEvInterface.IGetCellInfo();
			makeCellRect();

			int subLeft, subTop = 0;
			// When the active range lies more than 1 pixel from both top and left edges, the edit
			// text range gives the origin; otherwise the selected range does.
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
			
			// The overlay is moved up and left by the 4-pixel standard padding when the origin is
			// larger. Example: 120 becomes 116, while 3 stays 3.
			int padLeft = getStdCellPadding();
			mSheetCell.setPadding(subLeft > padLeft  ? subLeft - padLeft : subLeft,
					subTop > padLeft ? subTop - padLeft : subTop,
							0, 0);
			
			padLeft = getSubCellPadding();
			mSheetSubCell.setPadding(padLeft, padLeft, padLeft, padLeft);

			// The overlay becomes visible only after the 300 ms delay, and only if a field still
			// has focus then.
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
		// Result 51 is a replace: the count is stored and message 1 with code 51 is posted, so
		// mEventHandler calls ReplaceText.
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
		// Reuses one toast, centred, for every message.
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
		// Hides the function menu while the find dialog is open.
		functionMenuShow(false);
	}
	
	public void functionMenuShow(boolean bShow)
	{
		// Read-only configuration hides the menu. Under one B2B company setting the edit-mode flag
		// alone decides, overriding both the request and read-only.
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

		// Visibility is changed only when it differs, for both the menu and the formula bar.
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
		// Negative saved positions leave the selection untouched. An end past the text is clamped
		// to the text length, and other range errors reset both positions to 0.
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
		
		// Refreshes the format cache as a side effect. Text is a formula when it starts with '='
		// and the cell's format is not 8. Example: "=A1" with format 0 is true, the same text with
		// format 8 is false, and empty text is false.
		m_sFormatInfo = mEvInterface.IGetFormatInfo();
		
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
	
	public boolean isSheetPageLoaded( int aReqPage ) {
		// null counts every page as loaded, so callers do not wait.
		if ( mLoadedSheetPages == null )
			return true;
		
		return mLoadedSheetPages.contains( aReqPage );
	}
	
	public void requestSheetPageIndex( int aReqPage ) {
		// OnSheetPartialLoad compares each loaded page against this value.
		mRequestSheetPage = aReqPage;
	}
	
	public EV.SHEET_INFO getCurrentSheetInfo() {
		// Fills a fresh sheet info object for the current sheet without touching the m_sSheetInfo
		// cache.
		int currentSheetIndex = mEvInterface.IGetCurrentSheetIndex();
		EV.SHEET_INFO sheetInfo = mEvInterface.EV().getSheetInfo();
		mEvInterface.IGetSheetInfo(sheetInfo, currentSheetIndex);
		return sheetInfo;
	}
	
	public void ShowToast(){
		String strToast = "";
		int CurrentSheetNum = mEvInterface.IGetConfig().nCurPage;
		String pPageList[] = mEvInterface.IGetSheetNameList();
		// nCurPage is 1-based, so page 1 reads name index 0.
		strToast += pPageList[(CurrentSheetNum-1)];
		strToast += " ";
		if(IsProtectSheet() == true)
			strToast += getResources().getString(CMR.string.dm_sheet_protected);
		else
			strToast += getResources().getString(CMR.string.dm_sheet_unprotected);
		
		Toast.makeText(getApplicationContext(), strToast, Toast.LENGTH_SHORT).show();
	}

	public void makeAutoFilterPopup()
	{
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupListView = inflater.inflate( CMR.layout.sheet_autofilter_popup, null);
		
		int nListCount = 0;

		// Copies the engine's filter items, leaving out index 1 when it is "Ascending" and index 2
		// when it is "Descending" (case ignored). The checked flags are copied so they stay in
		// step with the shown items.
		arraylist_filter = new ArrayList<String>();
		boolean CheckedItem_inlist[] = new boolean[m_nTotalCount - 2];
		for (int i = 0; i < m_nTotalCount; i++) {
			if (((i == FILTER_ASC)
					&& (m_sfilter_list_item[i]
							.compareToIgnoreCase("Ascending") == 0))
					|| ((i == FILTER_DES)
							&& (m_sfilter_list_item[i]
									.compareToIgnoreCase("Descending") == 0))) {
				continue;
			} else {
				arraylist_filter.add(nListCount, m_sfilter_list_item[i]);
				CheckedItem_inlist[nListCount] = m_baCheckedItem[i];
				nListCount++;
			}
		}

		// Rows shown are at least 3 and at most 8 in portrait or 5 in landscape. Example: 10 items
		// in portrait show 8 rows, and the list scrolls for the rest.
		if (nListCount < 3) {
			nListCount = 3;
		}

		if (this.getOrientation() == Configuration.ORIENTATION_PORTRAIT
				&& (nListCount > 8)) {
			nListCount = 8;
		}

		if (this.getOrientation() == Configuration.ORIENTATION_LANDSCAPE
				&& (nListCount > 5)) {
			nListCount = 5;
		}
				
		mSortByBtn = (CommonImageButton) popupListView
				.findViewById(CMR.id.btn_filter_sortby);
		mSortByBtn.initImage(CMR.layout.common_radio_button_02_wide_filter, 2, true,
				CMR.array.drawable_sort_by);
		mSortByBtn.addHandler(mAutoFilterHandler, 0);

		// The sort-by button starts on ascending, descending or no choice, from the engine's
		// flags.
		if(m_baCheckedItem[FILTER_ASC]){
			mSortByBtn.setSelection(0);
		} else if(m_baCheckedItem[FILTER_DES]){
			mSortByBtn.setSelection(1);
		} else {
			mSortByBtn.clearSelection();
		}

		LinearLayout autoFilter_listView = (LinearLayout) popupListView.findViewById(CMR.id.sheet_autofilter_popup_list);
		makeDynamicFilterList(autoFilter_listView, CheckedItem_inlist);
		
		int listHeight = Utils.dipToPixel(SheetEditorActivity.this, 36.67f);
		int btnHeight = Utils.dipToPixel(SheetEditorActivity.this, 40.0f);
		int popupwidth = Utils.dipToPixel(SheetEditorActivity.this, 228.0f);
		int offset= 6;
		
		// Popup height is rows * 36.67 dp plus 40 dp for the buttons plus 6 px.
		mAutoFilterPopup = new PopupWindow(popupListView, popupwidth, (nListCount * listHeight) + btnHeight + offset );
		mAutoFilterPopup.setBackgroundDrawable(getResources().getDrawable(CMR.drawable.popover_bg_filter));
		mAutoFilterPopup.setFocusable(true);
		mAutoFilterPopup.setTouchable(true);
		mAutoFilterPopup.setOutsideTouchable(true);
		mAutoFilterPopup.setOnDismissListener(mDismissListener);
		mAutoFilterPopup.showAtLocation(getScreenView(), Gravity.CENTER, 0, 0);
		mAutoFilterPopup.update();
	}

	/**
	 * Builds one button and one divider per shown entry and selects buttons from the copied flags.
	 */
	public void makeDynamicFilterList(LinearLayout autoFilter_listView, boolean[] CheckedItem_inlist){
		clearButtonArray();
		fiterBtn = new Button[arraylist_filter.size()];

		for (int i = 0; i < arraylist_filter.size(); i++)
		{
			fiterBtn[i] = new Button(this);
			// The tag is the list index that mClick_filter reads back.
			fiterBtn[i].setTag(i);
			fiterBtn[i].setOnClickListener(mClick_filter);
			fiterBtn[i].setId(i);
			fiterBtn[i].setText(arraylist_filter.get(i));
			if(i == 0){
				fiterBtn[i].setBackgroundDrawable(getResources().getDrawable(CMR.drawable.number_list_selector_top));
			} else {
				fiterBtn[i].setBackgroundDrawable(getResources().getDrawable(CMR.drawable.number_list_selector));
			}
			fiterBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33f);
			fiterBtn[i].setTextColor(getResources().getColorStateList(CMR.color.sheet_autofilter_text));
			fiterBtn[i].setSingleLine();
			fiterBtn[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			int paddingLeft = Utils.dipToPixel(SheetEditorActivity.this, 8.67f);			
			fiterBtn[i].setPadding(paddingLeft, 0, 0, 0);
			
			int height = Utils.dipToPixel(SheetEditorActivity.this, 36.0f);
			ViewGroup.LayoutParams oListItemParams = new ViewGroup.LayoutParams(
					LayoutParams.FILL_PARENT, height);
			fiterBtn[i].setLayoutParams(oListItemParams);
			autoFilter_listView.addView(fiterBtn[i]);
			
			ImageView filterLine = new ImageView(this);
			height = Utils.dipToPixel(SheetEditorActivity.this, 0.67f);
			ViewGroup.LayoutParams oLineParams = new ViewGroup.LayoutParams(
					LayoutParams.FILL_PARENT, height);
			filterLine.setLayoutParams(oLineParams);
			filterLine.setImageResource(CMR.color.common_edit_panel_divider2);
			autoFilter_listView.addView(filterLine);
		}

		// When the first shown entry is checked, only it is selected; otherwise each button
		// follows its own flag.
		if(CheckedItem_inlist[0]){
			for(int i = 0 ; i < CheckedItem_inlist.length; i++)
				fiterBtn[i].setSelected(false);
			fiterBtn[0].setSelected(true);
		}else{
			for(int i = 0 ; i < CheckedItem_inlist.length ; i++){
				if(CheckedItem_inlist[i]){ 
					fiterBtn[i].setSelected(true);
				} else {
					fiterBtn[i].setSelected(false);
				}
			}
		}

	}

	/**
	 * Drops the references to the previous buttons before a new array is made.
	 */
	public void clearButtonArray(){
		if(fiterBtn != null){
			for(int i = 0 ; i< fiterBtn.length ; i++){
				if(fiterBtn[i] != null){
					fiterBtn[i] = null;
				}
			}
		}
	}
	
	public void updateFilterListSelection(View view){
		// Clears every button's selection and selects only the one clicked.
		for (int i = 0; i < fiterBtn.length; i++) {
			fiterBtn[i].setSelected(false);
    	}
		
		view.setSelected(true);
	}
	
	public void makeFunctionPopup() {
		
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupListView = inflater.inflate(
				CMR.layout.sheet_function_popup, null);
		
		// Shows the category names from the function array resource.
		String[] upList = getResources().getStringArray(CMR.array.function);

		int count = upList.length;
		ArrayList<String> list = new ArrayList<String>();

		for (int i = 0; i < count; i++) {
			list.add(i, upList[i]);
		}
		
		FunctionListAdapter adapter = new FunctionListAdapter(popupListView.getContext(), list);

		ListView listView = (ListView) popupListView.findViewById(CMR.id.sheet_function_popup_list);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mFunctionPopup.dismiss();

				// The picked position becomes the category index used by onMakeSelectedList.
				m_nSortType = position;

				makeSelectedFunctionPopup();
			}
		});

		mFunctionPopup = new PopupWindow(popupListView);
		mFunctionPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mFunctionPopup.setBackgroundDrawable(getResources().getDrawable(
				CMR.drawable.popover_bg_functions));
		mFunctionPopup.setFocusable(true);
		mFunctionPopup.setTouchable(true);
		mFunctionPopup.setOutsideTouchable(true);
		mFunctionPopup.setOnDismissListener(mDismissListener);
		
		int height;
			
		// Height is 291.33 dp in landscape and 424 dp in portrait.
		if(this.getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
			height = Utils.dipToPixel(SheetEditorActivity.this, 291.33f);
		else
			height = Utils.dipToPixel(SheetEditorActivity.this, 424.0f);
		
		mFunctionPopup.setHeight(height);
		// Placed under the function button, 20 pixels up.
		mFunctionPopup.showAsDropDown(mFunctionButton, 0, -20);
		mFunctionPopup.update();
	}

	public void makeSelectedFunctionPopup() {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupListView = inflater.inflate(
				CMR.layout.sheet_selected_function_list, null);

		lv = (ExpandableListView) popupListView.findViewById(CMR.id.ListFunction);

		mEt_funtion = (EditText) popupListView.findViewById(CMR.id.EditFunction);

		mTxtView = (TextView) popupListView.findViewById(CMR.id.TextNoItem);

		// Old lists are cleared and any existing adapters are told, before new ones are built.
		list.clear();
		matches.clear();
		recent_list.clear();
		if(ap1 != null)
			ap1.notifyDataSetChanged();
		if(ap2 != null)
			ap2.notifyDataSetChanged();
		
		mEt_funtion.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change runs the search again. getMatches refills the same matches list and
				// returns it, so ap2 shows the new result once set on the list.
				matches = getMatches(s.toString());

				if (matches != null)
					lv.setAdapter(ap2);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Opens the recent-function store before onMakeSelectedList, which reads from it for the
		// recent category.
		mRecentFunctionManager = new RecentFunctionDBManager(this);

		onMakeSelectedList();

		// The recent category shows recent_list; every other category shows list.
		if(m_nSortType == 1)
			ap1 = new FuncExpandableListAdapter(this, recent_list);
		else 
			ap1 = new FuncExpandableListAdapter(this, list);
		
		ap2 = new FuncExpandableListAdapter(this, matches);
		
		lv.setGroupIndicator(null);
		lv.setAdapter(ap1);

		lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Rows are read from matches. Until a search narrows it, matches holds the same
				// entries in the same order as the list ap1 shows, so a group position fits either
				// adapter.
				String strTitle = matches.get(groupPosition).get("title");
				String strDef = matches.get(groupPosition).get("definition");
				String strDetail = matches.get(groupPosition).get("detail");
				
				// The picked function is stored as recent unless an equal entry exists.
				if(!mRecentFunctionManager.IsDuplication(matches.get(groupPosition)))
					mRecentFunctionManager.writeRecentFunctionTable(strTitle,strDef, strDetail);				
				
				mFunctionPopup.dismiss();
				String strFunction;
				// A function whose definition has nothing between its parentheses is inserted
				// closed. Example: "=NOW()" instead of "=NOW(". Otherwise the caret sits after '('
				// so arguments can be typed or picked.
				if( IsNoParaFunction(strDef) )
					strFunction = "=" + strTitle + "()";
				else
					strFunction = "=" + strTitle + "(";

				int idx = strFunction.length();
				
				mMainFunctionEditText.setText(strFunction);
				mMainFunctionEditText.requestFocus();
				mEvInterface.ISheetFocus();
				mEndSelPosition = mStartSelPosition = idx;
				// Mode 16 lets later cell picks fill in the arguments; the save-ok button replaces
				// the save button.
				setEditMode(16);
				
				try{
					mMainFunctionEditText.setSelection(mStartSelPosition,
							mEndSelPosition);
				}catch (Exception e) {
					CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
				}
				
				mCellText = strFunction;
				
				mFunctionSaveButton.setVisibility(View.GONE);
				mFunctionSaveOkButton.setVisibility(View.VISIBLE);
				
				return true;
			}
		});

		// Opening one group collapses every other, so at most one detail shows.
		lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				int count = lv.getExpandableListAdapter().getGroupCount();

				for(int i = 0 ; i < count ; i++){
					if (i != groupPosition) {
						lv.collapseGroup(i);
					}
				
				}
			}		});

		mFunctionPopup = new PopupWindow(popupListView);
		mFunctionPopup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mFunctionPopup.setBackgroundDrawable(getResources().getDrawable(
				CMR.drawable.popover_bg_functions));
		mFunctionPopup.setFocusable(true);
		mFunctionPopup.setTouchable(true);
		mFunctionPopup.setOutsideTouchable(true);
		mFunctionPopup.setOnDismissListener(mDismissListener);
		mFunctionPopup.showAsDropDown(mFunctionButton, 0, -20);
		mFunctionPopup.update();
	}
	
	private boolean IsNoParaFunction(String strDef) {
		// True when the character right after the first '(' is ')'. Example: "NOW()" gives true
		// and "SUM(number1,...)" gives false.
		int idx = strDef.indexOf('(');
		idx++;
		boolean bNoPara = false;
		if( strDef.charAt(idx) == ')' )
			bNoPara = true;
		
		return bNoPara;
	}
	
	public boolean IsEditing(){
		// Editing counts as either field focused or a formula in progress.
		return mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused() || m_bFunctionProcessing;
	}
	
	public void SupportUndoEditText(){
		// Saves the focused field's text and clears both fields. A formula in progress is ended
		// with an ICharInput that reports the now empty text.
		if (mCellInlineEdit.isFocused())
			mUndoEditTextData = mCellInlineEdit.getText().toString();
		else
		{
			mUndoEditTextData = mMainFunctionEditText.getText().toString();
			mMainFunctionEditText.requestFocus();
		}
		
		mCellInlineEdit.setText("");
		mMainFunctionEditText.setText("");

		if ( m_bFunctionProcessing )
		{
			mEvInterface.ICharInput();
			m_bFunctionProcessing = false;
		}
	}
	
public void SupportRedoEditText(){
		
		// Puts the saved text into both fields and moves both carets to its end.
		mCellInlineEdit.setText(mUndoEditTextData);
		mMainFunctionEditText.setText(mUndoEditTextData);
		
		try{
			mCellInlineEdit.setSelection(mUndoEditTextData.length(),mUndoEditTextData.length());
			mMainFunctionEditText.setSelection(mUndoEditTextData.length(),mUndoEditTextData.length());
		}catch (Exception e) {
			CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
		}	
	}
	
	public void SupportUndoAutofilter(){
		// Clears filter button drawings after an undo that turned the filter off.
		if(!mEvInterface.ISheetFilterIsRunning()){
			getScreenView().OnSheetAutoFilterIndexCellRect(null, null, 0);
			getScreenView().drawAllContents();
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	// Function
	// ////////////////////////////////////////////////////////////////////////

	public void onMakeSelectedList(){
	
		// Fills list and matches with the same maps for the chosen category, from three parallel
		// resource arrays. For the recent category, both recent_list and matches are read from the
		// store instead.
		Resources res = getResources();
		
		if(list != null)
			list.clear();
		if(matches != null)
			matches.clear();
		
		switch (m_nSortType) {
		case 0: // All
			upList = res.getStringArray(CMR.array.all);
			downList = res.getStringArray(CMR.array.sub_all);
			detailList = res.getStringArray(CMR.array.detail_all);
			break;
		case 1: // Recent List			
			recent_list = mRecentFunctionManager.readRecentFunctions();
			matches = mRecentFunctionManager.readRecentFunctions();
			break;
		case 2: // Financial
			upList = res.getStringArray(CMR.array.finantial);
			downList = res.getStringArray(CMR.array.sub_finantial);
			detailList = res.getStringArray(CMR.array.detail_finantial);
			break;
		case 3: // Math & Trigonometry
			upList = res.getStringArray(CMR.array.math);
			downList = res.getStringArray(CMR.array.sub_math);
			detailList = res.getStringArray(CMR.array.detail_math);
			break;
		case 4: // Date & Time
			upList = res.getStringArray(CMR.array.date_time);
			downList = res.getStringArray(CMR.array.sub_date_time);
			detailList = res.getStringArray(CMR.array.detail_date_time);
			break;
		case 5: // Statistical
			upList = res.getStringArray(CMR.array.statistical);
			downList = res.getStringArray(CMR.array.sub_statistical);
			detailList = res.getStringArray(CMR.array.detail_statistical);
			break;
		case 6: // Lookup & Reference
			upList = res.getStringArray(CMR.array.lookup);
			downList = res.getStringArray(CMR.array.sub_lookup);
			detailList = res.getStringArray(CMR.array.detail_lookup);
			break;
		case 7: // Database
			upList = res.getStringArray(CMR.array.database);
			downList = res.getStringArray(CMR.array.sub_database);
			detailList = res.getStringArray(CMR.array.detail_database);
			break;
		case 8: // Text
			upList = res.getStringArray(CMR.array.text);
			downList = res.getStringArray(CMR.array.sub_text);
			detailList = res.getStringArray(CMR.array.detail_text);
			break;
		case 9: // Logical
			upList = res.getStringArray(CMR.array.logical);
			downList = res.getStringArray(CMR.array.sub_logical);
			detailList = res.getStringArray(CMR.array.detail_logical);
			break;
		case 10: // Information
			upList = res.getStringArray(CMR.array.info);
			downList = res.getStringArray(CMR.array.sub_info);
			detailList = res.getStringArray(CMR.array.detail_info);
			break;
		default:
			break;
		}
		
		// Entry i is built from index i of the three arrays, with the keys "title", "definition"
		// and "detail".
		if(m_nSortType != 1){
			int count = upList.length;
			
			for(int i = 0 ; i < count ; i++){
				TreeMap<String, String> map = new TreeMap<String, String>();
				map.put("title", upList[i]);
				map.put("definition", downList[i]);
				map.put("detail", detailList[i]);
				list.add(map);
				matches.add(map);				
			}
		} else{
			// The recent category shows the "no item" text when nothing is stored.
			if((recent_list.isEmpty()) || (matches.isEmpty())){
				mTxtView.setVisibility(View.VISIBLE);
			} else {
				mTxtView.setVisibility(View.GONE);				
			}			
		}
	}
   
   	private class ChildHolder {		
   		TextView TextFunctionDetail;
	}

	/**
	 * Container that moveCellInlineEdit pads and shows over the cell.
	 */
	public LinearLayout getSheetCell() { return mSheetCell; }

    public ArrayList<TreeMap<String, String>> getMatches(String key)
    {
        matches.clear();
        // An empty key restores the whole category or recent list. Any other key keeps titles that
        // start with it, ignoring case. Example: "su" keeps "SUM" and "SUMIF" but not "DSUM".
        if ( key.equals("") ) {
            if ( m_nSortType == 1)
                 matches.addAll(recent_list);
            else  for(int i =0; i<list.size(); i++){
                     matches.add(i, list.get(i));
            }
            return matches;
        } else {
        	boolean isExistFunction = false;
            if(m_nSortType == 1) {
                for (int i = 0; i < recent_list.size(); i++) {
                    String strTitle = recent_list.get(i).get("title");
                    if (  (strTitle.toLowerCase().indexOf(key.toLowerCase()) == 0) || (strTitle.indexOf(key) == 0) ) {
                    	matches.add(recent_list.get(i));
                    	isExistFunction = true;
                    }
                }
            } else {
                // Positions in upList match positions in list, since both were filled in the same
                // loop.
                for (int i = 0; i < upList.length; i++)
                    if ( (upList[i].toLowerCase().indexOf(key.toLowerCase()) == 0) ||  (upList[i].indexOf(key)== 0) ){
                    	matches.add(list.get(i));
                    	isExistFunction = true;
                    }
            }

            // The "no item" text shows when nothing matched.
            if(isExistFunction == true) {
            	mTxtView.setVisibility(View.GONE);
            } else {
            	mTxtView.setVisibility(View.VISIBLE);
            }

            return matches;
        }
    }
	private void setNfcCallback() {
	}
	
	/**
	 * Delay before the overlay shows is 300 ms. Padding is 4 px for the overlay and 2 px around
	 * the inner cell.
	 */
	private int getDelayTime() { return 300; };

	// 기본 패딩값
	private int getStdCellPadding() { return 4; };
	// 초기 뜨는 문자와 문자와 문자 사이의 갭
	private int getSubCellPadding() { return 2; };

	/************************************************************************/
	/* SheetFunction																					*/
	/************************************************************************/

	private class FunctionListAdapter extends BaseAdapter
    {
        /**
         * Adapter for the category popup; rows are plain text views.
         */
        private ArrayList<String> m_oListItem = new ArrayList<String>();
  		private LayoutInflater 	m_oInflater;
  		TextView 				m_tvItem = null;

    	public FunctionListAdapter(Context context, ArrayList<String> ar) {
    		m_oInflater = LayoutInflater.from(context);
            m_oListItem = ar;
        }

		@Override
		public int 		getCount() 		{ return m_oListItem.size();};
		@Override
		public Object 	getItem(int position)  	{ return (m_oListItem.size() == 0 ) ? null : m_oListItem.get(position); }
		@Override
		public long 	getItemId(int position) { return position; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
		  	   if (convertView == null) {
		  		   convertView = m_oInflater.inflate(CMR.layout.sheet_list_popup, null);
		  	   }

	  	   // The text view is looked up again for each row, even on recycled views.
	  	   m_tvItem = (TextView)convertView.findViewById(CMR.id.tv_sheet_list_popup);

	  	   m_tvItem.setText((String)getItem(position));
	  	   m_tvItem.setPadding(0, 0, 0, 5);

	  	   return convertView;
		}
    }

	public class FuncExpandableListAdapter extends BaseExpandableListAdapter
    {
		ArrayList<TreeMap<String, String>>	arSrc;
		LayoutInflater 				inflater;
		Drawable d1;
		Drawable d2;
		
		/**
		 * Adapter for function rows. Each group has exactly one child holding the detail text. d1
		 * marks an open group and d2 a closed one.
		 */
		public FuncExpandableListAdapter(Context c, ArrayList<TreeMap<String, String>> sl)
		{
			super();
			inflater = getLayoutInflater();
			arSrc 	 = sl;
			d1 = getResources().getDrawable(CMR.drawable.sheet_function_detail_open);
			d2 = getResources().getDrawable(CMR.drawable.sheet_function_detail_close);
		}

		/**
		 * The child is the group's own map, so its "detail" value fills the child row.
		 */
		public Object 	getChild(int groupPosition, int childPosition) 	{ return arSrc.get(groupPosition); }
		public long 	getChildId(int groupPosition, int childPosition) { return childPosition; }
		public int 		getChildrenCount(int groupPosition) { return 1; }
		
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			ChildHolder ch;
			if (convertView == null) {
				    convertView = 	inflater.inflate(CMR.layout.sheet_function_itemdetail, parent, false);
			        ch 		     =  new ChildHolder();
			        ch.TextFunctionDetail = (TextView) convertView.findViewById(CMR.id.TextFunctionDetail);
				
			        convertView.setTag(ch);
				}
			else {
				ch = (ChildHolder)convertView.getTag();
				}
			ch.TextFunctionDetail.setText(arSrc.get(groupPosition).get("detail"));
            return convertView;
		}

		public Object 	getGroup(int groupPosition) 	{ return arSrc.get(groupPosition); }
        public int 		getGroupCount() 				{ return arSrc.size(); }
        public long 	getGroupId(int groupPosition) 	{ return groupPosition; }

        public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
        public boolean hasStableIds() 															{ return true; }

        /**
         * Binds title and definition and picks the arrow drawable by expansion state.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            GroupHolder gh;
           /*
            * inflater 로 xml 파일을 읽어들여 View 객체로 만든다.
            * 속도 향상을 위해 참조 객체를 사용한다.
		    */
		   if (convertView == null) {
               convertView = inflater.inflate(CMR.layout.sheet_function_item, parent, false);
			   gh 		   = new GroupHolder();
			   gh.TextFunctionTitle = (TextView)convertView.findViewById(CMR.id.TextFunctionTitle);
			   gh.TextFunctionDef   = (TextView)convertView.findViewById(CMR.id.TextFunctionDef);
			   gh.RightBtn   = (ListImgRightButton)convertView.findViewById(CMR.id.icon_DetailFunction);
			   gh.RightBtn.setOnClickListener(onclick_rightbtn);
               
               convertView.setTag(gh);
		   }
		   else {
               gh = (GroupHolder)convertView.getTag();
           }
		   gh.TextFunctionTitle.setText(arSrc.get(groupPosition).get("title"));
		   gh.TextFunctionDef.setText(arSrc.get(groupPosition).get("definition"));
		   if( isExpanded ) {
			   gh.RightBtn.setBackgroundDrawable(d1);
		   }
		   else {
			   gh.RightBtn.setBackgroundDrawable(d2);
		   }
           
           /*화살표표시*/
           gh.groupPosition = groupPosition;
           // The holder records the position and state at each bind. The right button carries the
           // holder as its tag so onclick_rightbtn can toggle the group.
           gh.isExpanded = isExpanded;
           gh.RightBtn.setTag(gh);
           gh.RightBtn.setClickable(false);
           gh.RightBtn.setFocusable(false);
           
           return convertView;
        }
	};

	private class SheetBtKeyController {

		/**
		 * Routes arrow keys between the function button, save button and action bar buttons, and
		 * handles sheet-level keys passed in by ActivityMsgProc.
		 */
		public SheetBtKeyController() {
			ImageButton ibActionInsert = getMainActionBar().getActionBarInsert();
			ibActionInsert.setOnKeyListener(onBtKeyListener);
			ImageButton ibActionMenu = getMainActionBar().getActionBarMenu();
			ibActionMenu.setOnKeyListener(onBtKeyListener);
			ImageButton ibActionProperty = getMainActionBar().getActionBarProperty();
			ibActionProperty.setOnKeyListener(onBtKeyListener);
		}

		private View.OnKeyListener onBtKeyListener = new View.OnKeyListener() {

			@Override
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event) {

				boolean bResult = false;

				// Key down picks a handler for the view and then dispatches; key up handles only
				// left and right.
				if ( a_event.getAction() == KeyEvent.ACTION_DOWN ) {
					bResult = onKeyDown( a_view, a_keyCode, a_event );
				} else if ( a_event.getAction() == KeyEvent.ACTION_UP ) {
					bResult = onKeyUp( a_keyCode, a_event );
				}

				return bResult;
			}

			private boolean onKeyDown(View a_view, int a_keyCode, KeyEvent a_event) {

				boolean bShift = false;
				boolean bCtrl = false;

				if ( (a_event.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON )
				{
					bShift = true;
				}

				if ( (a_event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON )
				{
					bCtrl = true;
				}

				// The handler depends on the view that got the key; a view without a matching id
				// keeps the previous handler.
				setKeyEventOwner( a_view );

				boolean bResult = false;

				if ( mBtKeyable == null ) {
					return bResult;
				}

				switch( a_keyCode ) {
					case KeyEvent.KEYCODE_DPAD_UP :
						bResult = mBtKeyable.onKeyUp();
						break;

					case KeyEvent.KEYCODE_DPAD_DOWN :
						// Ctrl+Down sends focus back to the sheet view instead of going to the
						// handler.
						if( bCtrl ) {
							mView.requestFocus();
							break;
						}
						bResult = mBtKeyable.onKeyDown();
						break;

					case KeyEvent.KEYCODE_DPAD_RIGHT :
						bResult = mBtKeyable.onKeyRight();
						break;

					case KeyEvent.KEYCODE_DPAD_LEFT :
						bResult = mBtKeyable.onKeyLeft();
						break;

					// Soft-right before Ice Cream Sandwich, and F2 from it on, return focus to the
					// sheet view.
					case KeyEvent.KEYCODE_SOFT_RIGHT :
						if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
							mView.requestFocus();
						}
						break;

					case KeyEvent.KEYCODE_F2 :
						if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
							mView.requestFocus();
						}
						break;
				}

				return bResult;
			}

			private boolean onKeyUp(int a_keyCode, KeyEvent a_event) {

				boolean bResult = false;

				// Releasing left or right hides the keyboard and cancels input with
				// ISheetInputField(1).
				switch ( a_keyCode ) {
					case KeyEvent.KEYCODE_DPAD_LEFT :
					case KeyEvent.KEYCODE_DPAD_RIGHT :
						mImm.hideSoftInputFromWindow(mMainFunctionEditText.getWindowToken(), 0);
						mEvInterface.ISheetInputField(1);
						bResult = true;
						break;
				}

				return bResult;
			};
		};

		private class BtKeyable {

			/**
			 * Default handlers do not consume the key.
			 */
			protected boolean onKeyUp() {
				return false;
			}

			protected boolean onKeyDown() {
				return false;
			}

			protected boolean onKeyRight() {
				return false;
			}

			protected boolean onKeyLeft() {
				return false;
			}
		}

		/**
		 * For the function button: down is consumed, and up or right hides the empty edit field
		 * and lets focus move.
		 */
		private class BtnFxKeyEvent extends BtKeyable {

			@Override
			public boolean onKeyUp() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}

			@Override
			public boolean onKeyDown() {
				return true;
			}

			@Override
			public boolean onKeyRight() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}
		}

		/**
		 * For the save button: down is consumed, and up or left hides the empty edit field and
		 * lets focus move.
		 */
		private class BtnReturnKeyEvent extends BtKeyable {

			@Override
			public boolean onKeyUp() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}

			@Override
			public boolean onKeyDown() {
				return true;
			}

			@Override
			public boolean onKeyLeft() {
				mEtMainFuctionEmpty.setVisibility(View.INVISIBLE);
				return false;
			}
		}

		private class BtnInsertKeyEvent extends BtKeyable {

			@Override
			public boolean onKeyDown() {
				// From the insert button, down moves focus to the save button.
				mFunctionSaveButton.requestFocus();
				return true;
			}

			@Override
			public boolean onKeyLeft() {
				return false;
			}
		}

		/**
		 * null until the first key down on a known view; onKeyDown returns false while it is null.
		 */
		private BtKeyable mBtKeyable;
		public View.OnKeyListener getBtKeyListener() {
			return onBtKeyListener;
		}

		public int sheetKeyDownProc(int a_keyCode, KeyEvent a_keyEvent) {

			// 1 means handled and 0 means not handled; unknown keys fall to the default branch and
			// return 0.
			int nResult = 1;

			boolean bShift = false;
			boolean bCtrl = false;

			if ( (a_keyEvent.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON )
			{
				bShift = true;
			}

			if ( (a_keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON )
			{
				bCtrl = true;
			}

			switch ( a_keyCode ) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Plain arrows scroll by 40 in view mode, with directions down 1, up 0, left
					// 2, right 3. With Shift or Ctrl they move the caret instead.
					if( !bShift && !bCtrl ) {
						if(IsEditViewMode()) mEvInterface.IScroll(1, 40, 0, 0, 0);
						break;
					}
					mEvInterface.ICaretMove(1, bShift, bCtrl);
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					// Ctrl+Up moves focus to the function button.
					if( bCtrl ) {
						mFunctionButton.requestFocusFromTouch();
					}
					else if( bShift ) {
						mEvInterface.ICaretMove(0, bShift, bCtrl);
					}
					else if(IsEditViewMode()) mEvInterface.IScroll(0, 40, 0, 0, 0);
					break;

				case KeyEvent.KEYCODE_DPAD_LEFT:
					if( !bShift && !bCtrl ) {
						if(IsEditViewMode()) mEvInterface.IScroll(2, 40, 0, 0, 0);
						break;
					}
					mEvInterface.ICaretMove(2, bShift, bCtrl);
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if( !bShift && !bCtrl ) {
						if(IsEditViewMode()) mEvInterface.IScroll(3, 40, 0, 0, 0);
						break;
					}
					mEvInterface.ICaretMove(3, bShift, bCtrl);
					break;

				// Escape acts as back; Ctrl+Escape opens the options menu.
				case KeyEvent.KEYCODE_ESCAPE:
					if(!bCtrl) {
						onBackPressed();
					} else {
						openOptionsMenu();
					}

					break;

				case KeyEvent.KEYCODE_PAGE_UP:
				{
					// Sheet numbers are 1-based: index 2 is number 3, so Page Up moves to 2 and
					// Page Down to 4. The tabs are rebuilt after each move.
					int nSheetIndex = mEvInterface.IGetCurrentSheetIndex() + 1;
					mEvInterface.IMovePage( 6, nSheetIndex -1 );
					m_oSheetbar.constructSheetbar();
					break;
				}

				case KeyEvent.KEYCODE_PAGE_DOWN:
				{
					int nSheetIndex = mEvInterface.IGetCurrentSheetIndex() + 1;
					mEvInterface.IMovePage( 6, nSheetIndex + 1);
					m_oSheetbar.constructSheetbar();
					break;
				}

				case KeyEvent.KEYCODE_SOFT_RIGHT:
					if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
						mFunctionButton.requestFocusFromTouch();
					}
					break;

				case KeyEvent.KEYCODE_F2 :
					if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
						mFunctionButton.requestFocusFromTouch();
					}
					break;

				case KeyEvent.KEYCODE_ENTER:
					/** 소프트키보드에서 엔터키 버튼으로 셀 선택 모드를 실행하지 않음 */
					if ( a_keyEvent.getDeviceId() != 0 ) {
						// Replace Bar를 열린 상태라면 바를 먼저 닫음 ( 아이템 선택취소 )
						if(ReplaceBarClose()) {
							// Enter from a physical keyboard first closes an open replace bar and
							// returns 0. Otherwise it starts cell editing, unless the sheet is
							// protected or a function is being picked.
							nResult = 0;
							break;
						}
						
						/** 보호된 시트면 셀 선택모드 실행하지 않음 */
						if( IsProtectSheet() ) {
							m_nErrMsgId	= CMR.string.dm_cannot_modified_protect_sheet;
							mEventHandler.sendEmptyMessage(m_nErrMsgId);
							break;
						}
						
						/** 함수선택 중이면 셀 선택모드 실행하지 않음 */
						if( IsSelectionFunctionMode() ) break;	
						
						/** 셀 선택 */
						makeCellEdit(true);
					}
					break;

				default:
					nResult = 0;
					break;
			}
			return nResult;
		}

		public int sheetKeyUpProc(int a_keyCode, KeyEvent a_keyEvent) {

			// Only Ctrl with C, X, Y or Z is handled on key up; each goes to processShortCut and
			// returns 1.
			int nResult = 0;
			boolean bCtrl = false;

			if ( (a_keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON )
			{
				bCtrl = true;
			}

			if(bCtrl) {
				switch ( a_keyCode ) {
					case KeyEvent.KEYCODE_C:
					case KeyEvent.KEYCODE_X:
					case KeyEvent.KEYCODE_Y:
					case KeyEvent.KEYCODE_Z:
						processShortCut(a_keyEvent);
						nResult = 1;
						break;
				}
			}
			return nResult;
		}

		/**
		 * a_view에 따라 이벤트를 담당하는 객체를 결정한다.
		 * @param a_view
		 */
		private void setKeyEventOwner( View a_view ) {

			int viewId = a_view.getId();

			// Picks the handler for the function button, the save button or the action bar insert
			// button.
			if( viewId == CMR.id.sheet_function_button )
				mBtKeyable = new BtnFxKeyEvent();
			else if( viewId == CMR.id.sheet_function_save_button )
				mBtKeyable = new BtnReturnKeyEvent();
			else if ( viewId == CMR.id.actionbar_insert_image )
				mBtKeyable = new BtnInsertKeyEvent();
		}
	}	
}
