package com.privenex.polarisoffice4.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.common.ExEditText;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

import java.util.ArrayList;
import java.util.TreeMap;

public class SheetEditorActivity extends EvBaseEditorActivity implements
		EvListener.SheetEditorListener, View.OnClickListener, E.EV_SHEET_EDIT,
		E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS,
		E.EV_SHEET_CELL_TYPE, E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE,
		E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION,
		E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL, E.EV_SHEERT_CHART_DIMENSIONS,
		E.EV_SHEET_COMMENT_EDIT, SheetEnum.SHEET_FUNCTION_LIST, E.EV_SCROLL_COMMAND_TYPE,
		E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EEV_SHEET_ADVANCED_CELL_TYPE
{

	// ////////////////////////////////// Variables ///////////////////////////////
	// Function
	private ExEditText mMainFunctionEditText;
	private ExEditText mCellInlineEdit;
	private ImageButton mFunctionButton;
	private Button mFunctionSaveButton;
	private Button mFunctionSaveOkButton;
	
	private int mStartSelPosition;
	private int mEndSelPosition;
	private String mCellText;

	private boolean m_bFunctionProcessing;
	
	private String mUndoEditTextData;
	
	boolean m_baCheckedItem[];

	TextView mTxtView;
	
	// ///////////////////////////////////////////////////
	// / AutoFilter
	// ///////////////////////////////////////////////////

	PopupWindow mAutoFilterPopup;

	// ///////////////////////////////////////////////////
	// / Function
	// ///////////////////////////////////////////////////

	PopupWindow mFunctionPopup;

	private int m_nSortType;
	private ArrayList<TreeMap<String, String>> list;
	private ArrayList<TreeMap<String, String>> matches;
	private ArrayList<TreeMap<String, String>> recent_list;
	private ExpandableListView lv;
	private FuncExpandableListAdapter ap1, ap2;

	private EditText mEt_funtion;
	
	private String[] upList;
	private String[] downList;
	private String[] detailList;
	
	private RecentFunctionDBManager mRecentFunctionManager;
	
	private ArrayList<String> arraylist_filter;
	
	private CommonImageButton mSortByBtn;
	
	String[] m_sfilter_list_item;
	
	int m_nTotalCount;
	int FILTER_ASC;
	int FILTER_DES;
	
	Button[] fiterBtn;
	
	Handler mAutoFilterHandler;

	View.OnClickListener mClick_filter;

	PopupWindow.OnDismissListener mDismissListener;

	public void makeAutoFilterPopup()
	{
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupListView = inflater.inflate( CMR.layout.sheet_autofilter_popup, null);
		
		int nListCount = 0;

		arraylist_filter = new ArrayList<String>();
		// Sized two smaller than m_nTotalCount because the Ascending and Descending entries are
		// meant to be skipped. If either index holds other text, that entry is copied too and the
		// array overflows.
		boolean CheckedItem_inlist[] = new boolean[m_nTotalCount - 2];
		// Copies every filter entry except the sort entries into arraylist_filter, with its
		// checked state packed at the same index in CheckedItem_inlist.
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

		// The popup height is counted in rows: at least 3, at most 8 in portrait or 5 in
		// landscape. Longer lists scroll inside the fixed height.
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

		// The sort entries are not listed as buttons, so their checked state is shown on the
		// two-way sort selector instead. Ascending takes priority when both are checked.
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
		
		// Height is the row count times the row height, plus the button strip and a small pixel
		// offset. For example, 5 rows at 36.67dp plus 40dp gives about 223dp before the offset.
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
	 * Builds one button per filter entry, each followed by a thin divider line. The tag and id are
	 * both the list index, which mClick_filter can read back.
	 */
	public void makeDynamicFilterList(LinearLayout autoFilter_listView, boolean[] CheckedItem_inlist){
		clearButtonArray();
		fiterBtn = new Button[arraylist_filter.size()];

		for (int i = 0; i < arraylist_filter.size(); i++)
		{
			fiterBtn[i] = new Button(this);
			fiterBtn[i].setTag(i);
			fiterBtn[i].setOnClickListener(mClick_filter);
			fiterBtn[i].setId(i);
			fiterBtn[i].setText(arraylist_filter.get(i));
			// Only the first row gets the top-rounded selector background.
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

		// When the first entry is checked, only that button is shown selected and every other
		// check is ignored. Otherwise each button mirrors its own checked state.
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
	 * Drops the references to the previous buttons before a new array replaces them. The views
	 * themselves are not removed from any layout here.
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
	
	/**
	 * Makes the selection exclusive: every button is cleared, then only the clicked view is marked
	 * selected.
	 */
	public void updateFilterListSelection(View view){
		for (int i = 0; i < fiterBtn.length; i++) {
			fiterBtn[i].setSelected(false);
    	}
		
		view.setSelected(true);
	}
	
	/**
	 * Shows the list of function categories. The clicked position becomes m_nSortType, which
	 * onMakeSelectedList uses to pick the category.
	 */
	public void makeFunctionPopup() {
		
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupListView = inflater.inflate(
				CMR.layout.sheet_function_popup, null);
		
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
				// The category popup is dismissed before mFunctionPopup is reassigned to the
				// function-list popup, so the reference always points at the visible popup.
				mFunctionPopup.dismiss();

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
			
		// Fixed heights keep the category list inside the screen in each orientation.
		if(this.getOrientation() == Configuration.ORIENTATION_LANDSCAPE)
			height = Utils.dipToPixel(SheetEditorActivity.this, 291.33f);
		else
			height = Utils.dipToPixel(SheetEditorActivity.this, 424.0f);
		
		mFunctionPopup.setHeight(height);
		mFunctionPopup.showAsDropDown(mFunctionButton, 0, -20);
		mFunctionPopup.update();
	}

	/**
	 * Shows the functions of the chosen category, with a search box that filters the list. Picking
	 * a function writes its opening formula into the main edit text.
	 */
	public void makeSelectedFunctionPopup() {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupListView = inflater.inflate(
				CMR.layout.sheet_selected_function_list, null);

		lv = (ExpandableListView) popupListView.findViewById(CMR.id.ListFunction);

		mEt_funtion = (EditText) popupListView.findViewById(CMR.id.EditFunction);

		mTxtView = (TextView) popupListView.findViewById(CMR.id.TextNoItem);

		// list, matches and recent_list must already be non-null here, and their adapters are
		// notified so they don't show stale rows while the lists are refilled.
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
				// Each keystroke replaces matches with a new search result. ap2 still wraps the
				// list it was built with, so this is only reflected when getMatches updates that
				// same list.
				matches = getMatches(s.toString());

				if (matches != null)
					lv.setAdapter(ap2);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mRecentFunctionManager = new RecentFunctionDBManager(this);

		onMakeSelectedList();

		// Category 1 shows the recent functions, and every other category shows the full list
		// built from resources.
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
				// Reads the clicked row from matches, whichever adapter is showing. This works
				// because onMakeSelectedList fills matches in parallel with the displayed list.
				String strTitle = matches.get(groupPosition).get("title");
				String strDef = matches.get(groupPosition).get("definition");
				String strDetail = matches.get(groupPosition).get("detail");
				
				// Stores the function in the recent table only once.
				if(!mRecentFunctionManager.IsDuplication(matches.get(groupPosition)))
					mRecentFunctionManager.writeRecentFunctionTable(strTitle,strDef, strDetail);				
				
				mFunctionPopup.dismiss();
				String strFunction;
				// Functions whose definition shows an empty argument list get the closing
				// parenthesis right away. For example, "=NOW()", versus "=SUM(" left open for
				// arguments.
				if( IsNoParaFunction(strDef) )
					strFunction = "=" + strTitle + "()";
				else
					strFunction = "=" + strTitle + "(";

				int idx = strFunction.length();
				
				mMainFunctionEditText.setText(strFunction);
				mMainFunctionEditText.requestFocus();
				mEvInterface.ISheetFocus();
				// Places the caret at the end of the inserted text. setSelection can throw if the
				// text was changed, so the error is logged instead of crashing.
				mEndSelPosition = mStartSelPosition = idx;
				setEditMode(16);
				
				try{
					mMainFunctionEditText.setSelection(mStartSelPosition,
							mEndSelPosition);
				}catch (Exception e) {
					CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
				}
				
				mCellText = strFunction;
				
				// Swaps the save button for the confirm button, so the inserted formula can be
				// committed.
				mFunctionSaveButton.setVisibility(View.GONE);
				mFunctionSaveOkButton.setVisibility(View.VISIBLE);
				
				return true;
			}
		});

		lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Keeps at most one group expanded, so the function details open like an
				// accordion.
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
	
	/**
	 * True when the character right after the first '(' is ')'. The definition must contain '('
	 * followed by at least one character, or charAt throws.
	 */
	private boolean IsNoParaFunction(String strDef) {
		int idx = strDef.indexOf('(');
		idx++;
		boolean bNoPara = false;
		if( strDef.charAt(idx) == ')' )
			bNoPara = true;
		
		return bNoPara;
	}
	
	/**
	 * Editing counts as active while either text field has focus or a function entry is still
	 * pending.
	 */
	public boolean IsEditing(){
		return mMainFunctionEditText.isFocused() || mCellInlineEdit.isFocused() || m_bFunctionProcessing;
	}
	
	/**
	 * Saves the focused field's text for a later redo, then clears both fields. A pending function
	 * entry is cancelled through ICharInput.
	 */
	public void SupportUndoEditText(){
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
	
/**
 * Restores the saved text into both fields with the caret at the end. This must follow
 * SupportUndoEditText, or mUndoEditTextData is null.
 */
public void SupportRedoEditText(){
		
		mCellInlineEdit.setText(mUndoEditTextData);
		mMainFunctionEditText.setText(mUndoEditTextData);
		
		try{
			mCellInlineEdit.setSelection(mUndoEditTextData.length(),mUndoEditTextData.length());
			mMainFunctionEditText.setSelection(mUndoEditTextData.length(),mUndoEditTextData.length());
		}catch (Exception e) {
			CMLog.e("SheetEditorActivity", "Error occured : " + e.getMessage());
		}	
	}
	
	/**
	 * Clears the autofilter index marks and redraws, but only when no filter operation is running
	 * in the engine.
	 */
	public void SupportUndoAutofilter(){
		if(!mEvInterface.ISheetFilterIsRunning()){
			getScreenView().OnSheetAutoFilterIndexCellRect(null, null, 0);
			getScreenView().drawAllContents();
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	// Function
	// ////////////////////////////////////////////////////////////////////////

	public void onMakeSelectedList(){
	
		Resources res = getResources();
		
		if(list != null)
			list.clear();
		if(matches != null)
			matches.clear();
		
		// upList, downList and detailList are parallel arrays: index i gives a function's title,
		// definition and detail. Each category's three resources must have equal lengths.
		switch (m_nSortType) {
		case 0: // All
			upList = res.getStringArray(CMR.array.all);
			downList = res.getStringArray(CMR.array.sub_all);
			detailList = res.getStringArray(CMR.array.detail_all);
			break;
		case 1: // Recent List			
			// The recent functions are read twice so that recent_list and matches are separate
			// lists with the same content.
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
		
		// For categories other than 1, each map is added to both list and matches, so searching
		// and clicking start from the full category.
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
			// The "no item" text is shown only for an empty recent list. This uses mTxtView, so
			// the popup views must be inflated before this call.
			if((recent_list.isEmpty()) || (matches.isEmpty())){
				mTxtView.setVisibility(View.VISIBLE);
			} else {
				mTxtView.setVisibility(View.GONE);				
			}			
		}
	}
}
