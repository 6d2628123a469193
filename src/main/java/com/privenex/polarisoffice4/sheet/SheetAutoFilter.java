/*
 * Shows a screen of autofilter choices for one sheet column and sends the chosen filter or sort to
 * the engine through EvInterface. The launching intent supplies the item strings, the focused
 * column index and per-item flags. Entries 1 and 2 of the item and checked arrays are the
 * ascending and descending sort entries. The sort button changes those two checked flags through a
 * handler. The action bar button or a list tap then applies any chosen sort before finishing, and
 * a list tap also sends the tapped filter value.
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
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;

import java.util.ArrayList;

public class SheetAutoFilter extends BaseActivity implements EvBaseE.PopupDialogEventType, EvBaseE.EV_ACTIONBAR_EVENT
{
    private EvInterface mEvInterface = null;
    private CommonImageButton mSortByBtn = null;
    private ListView list_filter = null;
    private ArrayList<String> arraylist_filter = null;
    private ArrayList<Integer> arraylist_source = null;
    private sheetFilterAdapter adapter_filter = null;
    String[] m_sfilter_list_item = null;
    boolean[] m_baCheckedItem;
    boolean[] m_baFixedItem;
    int m_nTotalCount = 0;
    int m_nFocusedIndex = 0;
    /**
     * These serve both as the indexes of the sort entries in the item and checked arrays and as
     * the handler's button codes.
     */
    int FILTER_ASC = 1;
    int FILTER_DES = 2;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(CMR.layout.sheet_autofillter_list);

        addActionBar();

    	mEvInterface = EvInterface.getInterface();

    	// Extras are read before startInit and makeListView because both of them index
    	// m_baCheckedItem or m_sfilter_list_item. The checked array needs at least three entries.
    	Bundle extras = getIntent().getExtras();
    	if( extras != null )
    	{
    		m_nTotalCount = extras.getInt("filter_count");
    		m_sfilter_list_item = extras.getStringArray("filter_objArr");
    		m_nFocusedIndex = extras.getInt("filter_focusedIndex");
    		m_baFixedItem = extras.getBooleanArray("filter_fixedItem");
    		m_baCheckedItem = extras.getBooleanArray("filter_checkedItem");
    	}

    	startInit();

    	makeListView();
    }

    private void addActionBar()
    {
        if( mActionTitleBar == null )
            mActionTitleBar = new ActionTitleBar( this, CMR.id.actiontitlebar_layout, 1, 38 );
        mActionTitleBar.setTitle(CMR.string.dm_filter);
        if( mActionTitleBar.isShow() == false )
            mActionTitleBar.show();
    }

    public void actionTitleBarButtonClick()
    {
        doButton();
        finish();
    }

    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only flips the two sort flags. Nothing reaches the engine until doButton runs.
            int nButtonIndex = msg.arg1;
            if( nButtonIndex == FILTER_ASC )
            {
                m_baCheckedItem[1] = true;
                m_baCheckedItem[2] = false;
            }
            else if( nButtonIndex == FILTER_DES )
            {
                m_baCheckedItem[1] = false;
                m_baCheckedItem[2] = true;
            }
        }
    };

    public void doButton()
    {
        // Ascending wins if both flags are set. With neither set, no sort command is sent.
        if( m_baCheckedItem[FILTER_ASC] )
            mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[FILTER_ASC]);
        else if( m_baCheckedItem[FILTER_DES] )
            mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[FILTER_DES]);
    }

    public void startInit()
    {
    	list_filter = (ListView)findViewById(CMR.id.sheetFilterList);

        mSortByBtn = (CommonImageButton)findViewById(CMR.id.btn_filter_sortby);
        mSortByBtn.initImage(CMR.layout.common_title_radio_button_02_full_wide, 2, true, CMR.array.drawable_sort_by );
        mSortByBtn.addHandler(mHandler, 0);

        // Restores the button's selection from the incoming flags: position 0 for ascending, 1 for
        // descending, and none otherwise.
        if( m_baCheckedItem[FILTER_ASC] )
        	mSortByBtn.setSelection(0);
        else if( m_baCheckedItem[FILTER_DES] )
        	mSortByBtn.setSelection(1);
        else
        	mSortByBtn.clearSelection();
    }

    // Make ListView
    public void makeListView()
    {
		makelistitem();

		adapter_filter = new sheetFilterAdapter( this, arraylist_filter);
		list_filter.setAdapter( adapter_filter );
		list_filter.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// A tap applies any pending sort first, then the filter, and then closes the
				// screen.
				doButton();

				// Position 0 sends its raw item with a second argument of 1. The other rows send
				// the displayed text with 0. makelistitem never drops index 0, so row 0 always
				// shows item 0.
				if( position == 0 )
					mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 1, m_sfilter_list_item[position] );
				else
					mEvInterface.ISheetFilterCommand(m_nFocusedIndex, 0, arraylist_filter.get(position) );

				finish();
			}
		});
    }

    private class Holder
    {
    	TextView txt_filter_item;
    }

    private class sheetFilterAdapter extends BaseAdapter
	{
    	private LayoutInflater m_oInflater;
		private ArrayList<String> m_oListItem = new ArrayList<String>();

		public sheetFilterAdapter( Context context, ArrayList<String> alist)
		{
			m_oInflater = LayoutInflater.from(context);
			m_oListItem = alist;
		}

		@Override
		public int getCount()
		{
			return m_oListItem.size();
		}

		@Override
		public Object getItem(int position)
		{
			return m_oListItem.size() == 0? null:m_oListItem.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder hd;
			if(convertView==null)
			{
				hd = new Holder();
				convertView = m_oInflater.inflate(CMR.layout.sheet_sort_detaillist_item, null);
				hd.txt_filter_item = (TextView)convertView.findViewById(CMR.id.text_sort_detail);
				convertView.setTag(hd);
			}
			else
			{
				hd = (Holder)convertView.getTag();
			}

			// Highlighting follows the checked flag of the row's source index, for new and
			// recycled views alike.
			if(m_baCheckedItem[arraylist_source.get(position)])
			{
				convertView.setBackgroundResource( CMR.drawable.list_selected );
			}
			else
			{
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
			hd.txt_filter_item.setText( (String)getItem(position) );
			return convertView;
		}

	}

    public void makelistitem()
    {
    	int count     = m_sfilter_list_item.length;
    	int nListCount = 0; 
    	arraylist_filter = new ArrayList<String>();
    	arraylist_source = new ArrayList<Integer>();
    	for( int nRow = 0; nRow < count; nRow++ )
    	{
    		// Drops a sort entry only when its text reads Ascending or Descending, ignoring case.
    		// The continue also skips the source index add, so arraylist_source[i] stays the
    		// original index of arraylist_filter[i]. For example, the items All, Ascending,
    		// Descending, Apple give the rows All and Apple with sources 0 and 3.
    		if(nRow==FILTER_ASC && m_sfilter_list_item[nRow].compareToIgnoreCase("Ascending") == 0 )
    			continue;
    		else if(nRow==FILTER_DES && m_sfilter_list_item[nRow].compareToIgnoreCase("Descending") == 0 )
    			continue;
    		else
    			arraylist_filter.add(nListCount, m_sfilter_list_item[nRow]);
    		arraylist_source.add(nRow);
    		nListCount++;
    	}
    }

    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    }

	@Override
	public void onLocaleChange( int nLocale )
	{
		// Sets the title string again so it follows the new locale.
		mActionTitleBar.setTitle(CMR.string.dm_filter);
	}
}
