/*
 * Lists the sheet number-format names from a string array. A tap passes the row position straight
 * to the activity's OnSheetNumbers. The highlighted row tracks the activity's getNumberFormat
 * through the adapter's selection index, refreshed by cmdUI. The list object is shared with the
 * adapter, so Add_list refills it in place.
 */
package com.privenex.polarisoffice4.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;

import java.util.ArrayList;

public class EditPanelCellNumber extends EditPanelContentBase implements LocaleChangeListener {
	private ListView mPNumbersList = null;
	/**
	 * The adapter keeps this same instance, so refills made by Add_list appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<String> arrlist_number = new ArrayList<String>();
	String[] items = null;
	private NumbersListAdapter adapter = null;
	/** Owning sheet editor activity */
	private SheetEditorActivity m_oActivity;
	
	
	public EditPanelCellNumber(EvBaseViewerActivity ebva) {
		super(ebva, CMR.layout.panel_edit_cell_number);
		// ebva must be a SheetEditorActivity, or the cast throws ClassCastException.
		m_oActivity = (SheetEditorActivity)ebva;
		initUI();
	}
	
	public void initUI() {
		mPNumbersList = (ListView)findViewById(CMR.id.panelNumberList);
		Add_list();
		// Add_list must fill the list first, and the adapter must exist before setNumberSelection,
		// which dereferences it.
		adapter = new NumbersListAdapter(m_oActivity, arrlist_number);
		setNumberSelection(m_oActivity.getNumberFormat());
		mPNumbersList.setAdapter(adapter);
		mPNumbersList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The row position is used directly as the format index.
				m_oActivity.OnSheetNumbers(position);
			}
		});
	}
	
	public void setNumberSelection(int index){
		adapter.setNumberSelection(index);
	}
	
	public void renewNumberType(){
		setNumberSelection(m_oActivity.getNumberFormat());
	}

	/**
	 * Reloads the number format names from resources.
	 * */
	public void Add_list() {
		
		items = null;
		// Clearing first keeps repeated calls from duplicating entries.
		arrlist_number.clear();
		
		items = m_oActivity.getResources().getStringArray(CMR.array.numbers);
		
		int len = items.length;
		for(int i=0; i<len; i++){
			arrlist_number.add(items[i]);
		}
	}

	public void setData() {

	}

	public void updateUI(int type) {

	}

	@Override
	public void cmdUI() {
		renewNumberType();
	}
	
	// Reloads the list items and refreshes the adapter.
	public void refreshAdapter() {
		// Does nothing before initUI has created the adapter.
		if(adapter != null){
			Add_list();
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onLocaleChanged(){
		super.onLocaleChanged();
	}
	
	private class NumbersListAdapter  extends BaseAdapter{
		private LayoutInflater m_oInflater;
		private ArrayList<String> m_oListItem = new ArrayList<String>();
		
		TextView m_tvItem 	= null;
		ImageView m_imgIcon = null;
		/**
		 * Starts at 0, so row 0 is highlighted until a selection is set.
		 */
		int m_SelectionIndex = 0;
		
		/**
		 * The row last drawn as selected, kept so setNumberSelection can restore its background.
		 */
		private View mChangedView = null;

		public NumbersListAdapter(Context c, ArrayList<String> alist){
			m_oInflater = LayoutInflater.from(c);
			m_oListItem = alist;
		}
		
		@Override
		public int getCount() {
			return m_oListItem.size();
		}

		@Override
		public Object getItem(int position) {
			return (m_oListItem.size() == 0) ? null : m_oListItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder hd = new Holder();
			// A new row is inflated on each call; convertView is not reused.
			View view = m_oInflater.inflate(CMR.layout.edit_panel_sheet_cell_number_item, null);
			
			hd.txt_numbersList = (TextView)view.findViewById(CMR.id.panel_txt_numbersList);
			hd.img_numbersList = (ImageView)view.findViewById(CMR.id.panel_img_numbersList);
			view.setTag(hd);
			hd.txt_numbersList.setText(  (String)getItem(position) );
			
		    // Rows 0 and 8 hide the icon and get the top and bottom selectors; other rows keep the
		    // layout's default background.
		    if( position == 0 || position == 8 )
		    {
				hd.img_numbersList.setVisibility(View.GONE);
				
				if( position == 0 )
				{
					view.setBackgroundResource(CMR.drawable.panel_list_top_selector);
				}
				else
				{
					view.setBackgroundResource(CMR.drawable.panel_list_bottom_selector);
				}
		    }
		    else
		    {
		    	hd.img_numbersList.setVisibility(View.VISIBLE);
		    }
		    
			// The selected row gets a top, bottom or middle selected background, with bottom
			// meaning getCount()-1.
			if( position == m_SelectionIndex )
			{
				if( position == 0 )
				{
					view.setBackgroundResource(CMR.drawable.panel_list_top_selected);
				}
			    else if( position == getCount()-1 )
			    {
					view.setBackgroundResource(CMR.drawable.panel_list_bottom_selected);
			    }
			    else
			    {
			    	view.setBackgroundResource(CMR.drawable.panel_list_middle_selected);
			    }
				mChangedView = view;
			}
			
			return view;
		}
		
		private void setNormalBackground(View view, int index)
		{
			if( view != null )
			{
				if( index  == 0 )
				{
					view.setBackgroundResource(CMR.drawable.panel_list_top_selector);
				}
			    else if (  index == (getCount()-1) )
			    {	
					view.setBackgroundResource(CMR.drawable.panel_list_bottom_selector);
			    }
			    else
			    {
			    	view.setBackgroundResource(CMR.drawable.panel_list_middle_selector);
			    }
			}
			
		}
	    
		public void setNumberSelection(int index)
		{
			// An unchanged index does nothing; otherwise the old row is restored before the
			// redraw.
			if( m_SelectionIndex != index )
			{
				setNormalBackground(mChangedView, m_SelectionIndex);
				
				m_SelectionIndex = index;
				
				notifyDataSetChanged();
			}
		}

	}
	
	private class Holder{
		TextView   txt_numbersList;
		ImageView  img_numbersList;
	}
}
