/*
 * Lets the user pick up to three sort keys, meaning columns or rows of the engine's current sort
 * range, each with a sort type, and then asks the engine to sort. onCreate fills the range from
 * the engine, restores any saved choices and builds the screen through startInit; MakeKeyData
 * turns the range into labels. The key buttons swap the main scroll view for a key list, and
 * onBackPressed swaps it back. Two Handlers receive choices from the orientation list and the type
 * buttons. The action bar button passes the shared m_nSortByRows, m_nKey and m_nSortKey arrays to
 * ISheetSort and closes the screen.
 */
package com.privenex.polarisoffice4.sheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;

import java.util.ArrayList;

public class SheetSort extends BaseActivity implements EvBaseE.PopupDialogEventType, EvBaseE.EV_ACTIONBAR_EVENT{
	
	private EvInterface				mEvInterface = null;
	/**
	 * Filled by IGetSortRange in onCreate before startInit runs, because MakeKeyData reads its row
	 * and column bounds.
	 */
	EV.RANGE						mRange = null;
	
	// TODO > 변수명 정리
	public static final int PRIMARY_KEY		= 0;
	/**
	 * Also serves as the Message.what code that the secondary type button sends to mHandler01.
	 */
	public static final int SECONDARY_KEY	= 1;
	public static final int FINAL_KEY		= 2;
	
	/**
	 * Message.what code for the orientation list in mHandler; it and KEY_LIST also select the row
	 * layout in sheetSortAdapter.
	 */
	public static final int ORIENTATION_LIST 	= 3;
	public static final int KEY_LIST 			= 4;
	
	/**
	 * Selected orientation position: 0 builds column labels in MakeKeyData, and any other value
	 * builds row labels.
	 */
	private int 		m_nSortByRows = 0;
	/**
	 * Type chosen for each key slot, as the image button's 1-based selection minus one; a value of
	 * 1 makes actionTitleBarButtonClick negate that slot's key.
	 */
	private int[] 		m_nSortKey = new int[3];
	private int			m_nCurrentTypeIndex = 0;
	
	/**
	 * Each entry is a position in items_sortby, where 0 is the "none" entry and 1 is the first
	 * column or row of the range; the default uses the first one as the primary key and leaves the
	 * others unset.
	 */
	private int[] 		m_nKey = {1, 0, 0};
	private int 		m_nCurrentKeyIndex = 0;
	/**
	 * Slot (PRIMARY_KEY, SECONDARY_KEY or FINAL_KEY) whose key list is open; read by the adapter's
	 * isEnabled and by the item click handler.
	 */
	private int			save_position = 0;
	
	private ArrayList<String> 	arraylist_orderby = null;
	
	String[] 			typeItems =  null;
	String[] 			items_sortby = null;
	LinearLayout m_linear_sort_order = null;
	LinearLayout m_linear_sort_orientation = null;
	private CommonImageButton[] mSortByBtn	= new CommonImageButton[3];
	private Button[] mSortKeyBtn =new Button[3];
	
	private ScrollView	scrollV_sort_main = null;
	private CommonPanelList	list_orientation = null;
	
	private ListView		list_sortDetail = null;
	private sheetSortAdapter	adapter_sortDetail = null;
	
	EV.SHEET_INFO				m_sSheetInfo = null;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(CMR.layout.sheet_sort_list);
		
		addActionBar();
		
		mEvInterface = EvInterface.getInterface();

		mRange = mEvInterface.EV().getRange();
		// Must run before startInit, whose MakeKeyData call sizes the key labels from this range.
		mEvInterface.IGetSortRange( mRange, 0);

		// Restored values are applied before startInit so that the labels and button texts reflect
		// them; m_nSortByRows is only overwritten when nonzero because 0 is already its default.
		if (savedInstanceState != null) {
			if(savedInstanceState.getInt("m_nSortByRows") != 0)
				m_nSortByRows = savedInstanceState.getInt("m_nSortByRows");
			if(savedInstanceState.getIntArray("m_nKey") != null)
				m_nKey = savedInstanceState.getIntArray("m_nKey");
			if(savedInstanceState.getIntArray("m_nSortKey") != null)
				m_nSortKey = savedInstanceState.getIntArray("m_nSortKey");
		} 
		
		startInit();
		
		// Type buttons exist only after startInit, so their saved selections are applied here.
		if(savedInstanceState != null) {
			mSortByBtn[PRIMARY_KEY].setSelection(m_nSortKey[PRIMARY_KEY]);
			mSortByBtn[SECONDARY_KEY].setSelection(m_nSortKey[SECONDARY_KEY]);
			mSortByBtn[FINAL_KEY].setSelection(m_nSortKey[FINAL_KEY]);		
		} 
		makeListView();	
	}
	
	@Override
	protected void onSaveInstanceState( Bundle outState ){
		super.onSaveInstanceState(outState);		
		outState.putInt("m_nSortByRows", m_nSortByRows);
		outState.putIntArray("m_nKey", m_nKey);
		outState.putIntArray("m_nSortKey", m_nSortKey);
	}
	
	private void addActionBar() {
		if ( mActionTitleBar == null ){			
			mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1, 37);
		}			
		
		mActionTitleBar.setTitle(CMR.string.dm_sort);
		
		if(mActionTitleBar.isShow() != true)
			mActionTitleBar.show();
	}

	/**
	 * The sign carries the type: with keys {3,0,0} and the primary type 1, the engine gets 3
	 * negated. A key of 0 stays 0 either way. The orientation is inverted, so position 0 sends 1.
	 * The negation changes m_nKey in place, which is safe only because the activity finishes right
	 * after.
	 */
	public void actionTitleBarButtonClick() {
		if ( m_nSortKey[PRIMARY_KEY] == 1 )
			m_nKey[PRIMARY_KEY] = -m_nKey[PRIMARY_KEY];
		if ( m_nSortKey[SECONDARY_KEY] == 1 )
			m_nKey[SECONDARY_KEY] = -m_nKey[SECONDARY_KEY];
		if ( m_nSortKey[FINAL_KEY] == 1 )
			m_nKey[FINAL_KEY] = -m_nKey[FINAL_KEY];

		mEvInterface.ISheetSort( (m_nSortByRows > 0 ? 0 : 1), m_nKey[PRIMARY_KEY], m_nKey[SECONDARY_KEY], m_nKey[FINAL_KEY] );

		finish();
	}
	
	/**
	 * Loads the current sheet's info from the engine into the shared SHEET_INFO object; a positive
	 * bArabic flag makes startInit use the right-to-left direction labels.
	 */
	public boolean checkRTLDoc (){
		m_sSheetInfo = mEvInterface.EV().getSheetInfo();
		mEvInterface.IGetSheetInfo(m_sSheetInfo, mEvInterface.IGetCurrentSheetIndex());
		if ( m_sSheetInfo.bArabic > 0 )
			return true;
		
		return false;
	}
	
	/**
	 * Looks up every view, wires both Handlers and the key button listener, and shows the main
	 * scroll view with the key list hidden. Button texts index items_sortby by m_nKey, so the keys
	 * must be valid positions for the current orientation.
	 */
	public void startInit (){
		
		scrollV_sort_main = (ScrollView) findViewById(CMR.id.ScrollSheetSort);
		list_sortDetail = (ListView)findViewById(CMR.id.sheetSortList);
		list_orientation = (CommonPanelList)findViewById(CMR.id.sheetOrientationList);
		
		
		if(checkRTLDoc() == true) 
			list_orientation.initializeTextArray(CMR.layout.edit_panel_common_list_sheet_sort, 2, CMR.array.sort_direction_rtl);
		else 
			list_orientation.initializeTextArray(CMR.layout.edit_panel_common_list_sheet_sort, 2, CMR.array.sort_direction);
		
		
		list_orientation.addHandler(mHandler, ORIENTATION_LIST);
		
		list_orientation.setSelection(m_nSortByRows);
		
		scrollV_sort_main.setVisibility(View.VISIBLE);
		list_sortDetail.setVisibility(View.GONE);
		
		typeItems =  getResources().getStringArray(CMR.array.sort_type);
		items_sortby = MakeKeyData();
		
		
		mSortByBtn[PRIMARY_KEY] = (CommonImageButton)findViewById(CMR.id.btn_sort_by1);
		mSortByBtn[PRIMARY_KEY].initImage(CMR.layout.common_radio_button_02_fit_to_panel, 2, true, CMR.array.drawable_sort_by);
		mSortByBtn[PRIMARY_KEY].addHandler(mHandler01, PRIMARY_KEY);
		
		mSortByBtn[SECONDARY_KEY] = (CommonImageButton)findViewById(CMR.id.btn_sort_by2);
		mSortByBtn[SECONDARY_KEY].initImage(CMR.layout.common_radio_button_02_fit_to_panel, 2, true, CMR.array.drawable_sort_by);
		mSortByBtn[SECONDARY_KEY].addHandler(mHandler01, SECONDARY_KEY);
		
		mSortByBtn[FINAL_KEY] = (CommonImageButton)findViewById(CMR.id.btn_sort_by3);
		mSortByBtn[FINAL_KEY].initImage(CMR.layout.common_radio_button_02_fit_to_panel, 2, true, CMR.array.drawable_sort_by);
		mSortByBtn[FINAL_KEY].addHandler(mHandler01, FINAL_KEY);
		
		mSortKeyBtn[PRIMARY_KEY] = (Button)findViewById(CMR.id.btn_sort_key1);
		mSortKeyBtn[SECONDARY_KEY] = (Button)findViewById(CMR.id.btn_sort_key2);
		mSortKeyBtn[FINAL_KEY] = (Button)findViewById(CMR.id.btn_sort_key3);

		mSortKeyBtn[PRIMARY_KEY].setOnClickListener(onclick_keybtn);
		mSortKeyBtn[SECONDARY_KEY].setOnClickListener(onclick_keybtn);
		mSortKeyBtn[FINAL_KEY].setOnClickListener(onclick_keybtn);
		
		mSortKeyBtn[PRIMARY_KEY].setText(items_sortby[m_nKey[PRIMARY_KEY]]);
		mSortKeyBtn[SECONDARY_KEY].setText(items_sortby[m_nKey[SECONDARY_KEY]]);
		mSortKeyBtn[FINAL_KEY].setText(items_sortby[m_nKey[FINAL_KEY]]);
		
	}

	public void makeListView() {
		list_orientation.setSelection(m_nSortByRows);
	}
	
	/**
	 * Resets to the defaults given at the field; called whenever the key list is rebuilt for a
	 * different orientation, since old positions may not exist in the new list.
	 */
	private void init_mnKey() {
		m_nKey[0] = 1; // primarykey setting
		m_nKey[1] = 0;	// none
		m_nKey[2] = 0;	// none
	}
	
	/**
	 * Copies the labels into a new ArrayList, which becomes the backing list of the key adapter.
	 */
	public void makelistitem(String[] aitems_sortby) {
		int count = aitems_sortby.length;
		arraylist_orderby = new ArrayList<String>();
		for(int i = 0; i < count; i++){
			arraylist_orderby.add(i, aitems_sortby[i]);
		}
	}

	/**
	 * Position 0 is always the "none" label, followed by one label per column or row in the range.
	 * Columns use 0-based letters, and rows are shown 1-based because nStart adds one. If the
	 * range has no columns or rows, the keys are reset and the returned array holds no labels.
	 */
	public String[] MakeKeyData()
	{
		char[] strC1 = new char[10];
		int i = 0, nCount = 0, nStart = 0, nEnd = 0, nRC = 0, j = 0, nItem = 0;
		
		if ( m_nSortByRows == PRIMARY_KEY ) {
			nCount = mRange.nCol2 - mRange.nCol1 + 1;
			nStart = mRange.nCol1;
			nEnd = mRange.nCol2;
		}
		else {
			nCount = mRange.nRow2 - mRange.nRow1 + 1;
			nStart = mRange.nRow1 + 1;
			nEnd = mRange.nRow2 + 1;
		}

		String[] items = new String[nCount+1];
		if ( nCount > 0 ) {
			items[i] = getResources().getString(CMR.string.dm_none);
			i++;

			for ( nRC=nStart; nRC<=nEnd; nRC++, i++ ) {
				if ( m_nSortByRows == PRIMARY_KEY ) {
					// build the column name (A, B, ..., Z, AA, ...) from the last letter backwards
					j = 0;
					nItem = nRC;
					// Letters are built from the last one backwards: for column 27, 27 % 26 gives
					// 'B'. Then 27 / 26 - 1 = 0 shifts 'B' right and writes 'A' in front, giving
					// "AB". The next step yields -1 and ends the loop.
					strC1[0] = (char) (nItem % 26 + 65);
					while ((nItem = nItem / 26 - 1) >= 0) {
						for (int k = j; k >= 0; k--)
							strC1[k + 1] = strC1[k];
						strC1[0] = (char) (nItem % 26 + 65);
						j++;
					}
					
					items[i] = new String(getResources().getString(CMR.string.dm_column) + " " + new String(strC1).trim());
				}
				else {
					items[i] = new String(getResources().getString(CMR.string.dm_row) + " " + Integer.toString(nRC));
				}
			}
		}
		else {
			init_mnKey();
		}
		return items;
	}
	
	@Override
	public void onBackPressed(){
		if ( scrollV_sort_main.getVisibility() == View.GONE 
				&& list_sortDetail.getVisibility() == View.VISIBLE ){
			scrollV_sort_main.setVisibility(View.VISIBLE);
			list_sortDetail.setVisibility(View.GONE);
			mSortKeyBtn[PRIMARY_KEY].setText(items_sortby[m_nKey[PRIMARY_KEY]]);
			mSortKeyBtn[SECONDARY_KEY].setText(items_sortby[m_nKey[SECONDARY_KEY]]);
			mSortKeyBtn[FINAL_KEY].setText(items_sortby[m_nKey[FINAL_KEY]]);
			mActionTitleBar.setTitle(CMR.string.dm_sort);
			
			if ( mActionTitleBar.getButton().isEnabled() != true ){
				mActionTitleBar.getButton().setEnabled(true);
			}
			if ( mActionTitleBar.getButton().getVisibility() == View.GONE ){
				mActionTitleBar.getButton().setVisibility(View.VISIBLE);
			}
			if(mActionTitleBar.isShow() != true)
				mActionTitleBar.show();
			
		}
		else
			super.onBackPressed();
	}
	

	
	/**
	 * Adapter for both list kinds, with type choosing the row layout; selectedPosition draws the
	 * highlight, and -1 means no row is highlighted.
	 */
	private class sheetSortAdapter extends BaseAdapter {	
		private ArrayList<String> m_oListItem 	= new ArrayList<String>();
		private LayoutInflater m_oInflater;
		int selectedPosition = -1;

		int type;
		public sheetSortAdapter(Context c, ArrayList<String> alist, int atype){
			m_oInflater = LayoutInflater.from(c);
			m_oListItem = alist;
			type = atype;
		}
		@Override
		public int getCount() {
			return m_oListItem.size();
		}
		@Override
		public Object getItem(int position) {
			return m_oListItem.size() == 0 ? null :m_oListItem.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		public void setSelectedPosition(int aselectedPosition){
			selectedPosition = aselectedPosition;
			notifyDataSetChanged();
		}
		@Override
		public boolean isEnabled(int position) {
			if ( type == KEY_LIST ) {
				switch ( save_position ){
				case PRIMARY_KEY:
					if ( position == m_nKey[SECONDARY_KEY] || position == m_nKey[FINAL_KEY]){
						if ( position > 0 )
							return false;
					}
					break;
				case SECONDARY_KEY:
					if ( position == m_nKey[PRIMARY_KEY] || (position == m_nKey[FINAL_KEY] && position > 0) ){
						return false;
					}
					break;
				case FINAL_KEY:
					if ( position == m_nKey[PRIMARY_KEY] || (position == m_nKey[SECONDARY_KEY] && position > 0) ){
						return false;
					}
					break;
				}
			}
			
			return super.isEnabled(position);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Text colour depends on whether the standard UI flag is set and on isEnabled, so
			// taken keys look greyed out.
			final int disabledContentTextColor = CMModelDefine.B.USE_STANDARD_UI() ? 0xFFBBC1CC	: 0xFF797F81;
			final int enabledContentTextColor = CMModelDefine.B.USE_STANDARD_UI() ? 0xFF333A48 : 0xFFFFFFFF;
			Holder hd = null;
			switch(type){
			case ORIENTATION_LIST:
				// Recycled rows keep their Holder in the view tag; only the TextView for this list
				// type is filled.
				if (convertView == null) {
					hd = new Holder();
					convertView = m_oInflater.inflate(CMR.layout.sheet_sort_item, null);
					hd.txt_orientation = (TextView) convertView.findViewById(CMR.id.text_orientationList_item);
					convertView.setTag(hd);
				} else {
					hd = (Holder)(convertView.getTag());
				}
				if(isEnabled(position) == true)
					hd.txt_orientation.setTextColor(enabledContentTextColor);
				else
					hd.txt_orientation.setTextColor(disabledContentTextColor);
				
				hd.txt_orientation.setText((String) getItem(position));
				
				if ( selectedPosition == position ){
					convertView.setBackgroundResource(CMR.drawable.form_list_selected);
				}
				else {
					convertView.setBackgroundColor(Color.TRANSPARENT);
				}
				
				break;
			case KEY_LIST:
				if (convertView == null) {
					hd = new Holder();
					convertView = m_oInflater.inflate(CMR.layout.sheet_sort_detaillist_item, null);
					hd.txt_sortkey = (TextView) convertView.findViewById(CMR.id.text_sort_detail);
					convertView.setTag(hd);
				} else {
					hd = (Holder)(convertView.getTag());
				}
				if(isEnabled(position) == true)
					hd.txt_sortkey.setTextColor(enabledContentTextColor);
				else
					hd.txt_sortkey.setTextColor(disabledContentTextColor);
				
				hd.txt_sortkey.setText((String) getItem(position));
				
				if ( selectedPosition == position ){
					convertView.setBackgroundResource(CMR.drawable.list_selected);
				}
				else {
					convertView.setBackgroundColor(Color.TRANSPARENT);
				}
				break;
				
			}
			
			return convertView;
		}
				
	}
	
	private class Holder {
		TextView txt_orientation = null;
		TextView txt_sortkey = null;
	}

	Handler mHandler01 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// CommonImageButton reports a 1-based selection in arg1 and its slot in what; the
			// stored type is 0-based.
			int index = msg.arg1 - 1;
			
			switch ( msg.what )
			{
			case PRIMARY_KEY:
				m_nSortKey[PRIMARY_KEY] = index;
				break;
			case SECONDARY_KEY:
				m_nSortKey[SECONDARY_KEY] = index;				
				break;
			case FINAL_KEY:
				m_nSortKey[FINAL_KEY] = index;
				break;
			}
		}
	};
	
	Handler	mHandler = new Handler () {		
		@Override
		public void handleMessage(Message msg)
		{
			// The orientation list reports a 1-based position in arg1.
			int position = msg.arg1 - 1;
			
			switch ( msg.what )
			{
			case ORIENTATION_LIST:  // orientation 리스트
				// A new orientation changes how many labels exist and what they mean, so the
				// labels are rebuilt and the keys reset before the button texts are indexed.
				if ( m_nSortByRows != position ){
					m_nSortByRows = position;
					items_sortby = MakeKeyData();
					init_mnKey();
					mSortKeyBtn[PRIMARY_KEY].setText(items_sortby[m_nKey[PRIMARY_KEY]]);
					mSortKeyBtn[SECONDARY_KEY].setText(items_sortby[m_nKey[SECONDARY_KEY]]);
					mSortKeyBtn[FINAL_KEY].setText(items_sortby[m_nKey[FINAL_KEY]]);
				}
				break;

			default:
				break;
			}
		}
	};
	
	View.OnClickListener onclick_keybtn = new View.OnClickListener () {		
		@Override
		public void onClick(View v) {
			// Records the slot being edited and shows its type name on the button. It also
			// disables the action button, so no sort can start while a key is being chosen.
			if ( v.getId() == CMR.id.btn_sort_key1 )
			{
				m_nCurrentKeyIndex = m_nKey[PRIMARY_KEY];
				save_position = PRIMARY_KEY;
				m_nCurrentTypeIndex = m_nSortKey[PRIMARY_KEY];
				mSortKeyBtn[PRIMARY_KEY].setText(typeItems[m_nCurrentTypeIndex].toString());
				mActionTitleBar.setTitle(CMR.string.dm_sheet_select_primary_key);
				mActionTitleBar.getButton().setEnabled(false);
			}
			else if ( v.getId() == CMR.id.btn_sort_key2 )
			{
				m_nCurrentKeyIndex = m_nKey[SECONDARY_KEY];
				save_position = SECONDARY_KEY;
				m_nCurrentTypeIndex = m_nSortKey[SECONDARY_KEY];
				mSortKeyBtn[SECONDARY_KEY].setText(typeItems[m_nCurrentTypeIndex].toString());
				mActionTitleBar.setTitle(CMR.string.dm_sheet_select_secondary_key);
				mActionTitleBar.getButton().setEnabled(false);
			}
			else if ( v.getId() == CMR.id.btn_sort_key3 ) {
				m_nCurrentKeyIndex = m_nKey[FINAL_KEY];
				save_position = FINAL_KEY;
				m_nCurrentTypeIndex = m_nSortKey[FINAL_KEY];
				mSortKeyBtn[FINAL_KEY].setText(typeItems[m_nCurrentTypeIndex].toString());
				mActionTitleBar.setTitle(CMR.string.dm_sheet_select_final_key);
				mActionTitleBar.getButton().setEnabled(false);
			}
			
			// Only opens the key list when the main view is showing, so a repeated click does not
			// rebuild the adapter.
			if ( scrollV_sort_main.getVisibility() == View.VISIBLE 
					&&	list_sortDetail.getVisibility() == View.GONE){
				scrollV_sort_main.setVisibility(View.GONE);
				list_sortDetail.setVisibility(View.VISIBLE);
				
				items_sortby = MakeKeyData();
				makelistitem(items_sortby);
				
				adapter_sortDetail = new sheetSortAdapter(SheetSort.this, arraylist_orderby, KEY_LIST);
				list_sortDetail.setAdapter(adapter_sortDetail);
				
				adapter_sortDetail.setSelectedPosition(m_nKey[save_position]);
					
				// A tap stores the position as the slot's key and then reuses onBackPressed to go
				// back to the main view with refreshed labels.
				list_sortDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				    @Override
				    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				        m_nCurrentKeyIndex = position;
				        m_nKey[save_position] = m_nCurrentKeyIndex;
				        adapter_sortDetail.setSelectedPosition(position);				         
				        onBackPressed();
				    }
				});
			}
		}
	};

	@Override
	public void onLocaleChange(int nLocale) {
		mActionTitleBar.setTitle(CMR.string.dm_sort);
	}
}
