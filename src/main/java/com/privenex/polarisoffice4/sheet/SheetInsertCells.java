/*
 * Shows a dialog list of cell operations, chosen by the "type" extra: 14 for insert, 19 for
 * delete, 18 for clear. onCreate reads the type, loads the matching strings and title through
 * updateListItem, and fills InsertCellAdapter, which pairs each row's text with an icon picked by
 * type and position. Tapping a row turns its position into an engine call and closes the dialog;
 * the cancel button only closes it. onLocaleChange reloads the strings for the same type and
 * refreshes the adapter in place.
 */
package com.privenex.polarisoffice4.sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseListActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;
import java.util.List;

public class SheetInsertCells extends BaseListActivity implements
	EvBaseE.PopupDialogEventType, E.EV_MOVE_TYPE, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_CLEAR 
{
	
	private Button				mBtnCancel 			= null;
	private String[]			mStringItems;
	private int 				mPopupListType; 	// 팝업창 타입 저장용
	private InsertCellAdapter 	mInsertCellAdapter = null;
	
	private EvInterface			mEvInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.sheet_insertcells_list);
		
		mEvInterface = EvInterface.getInterface();
		
		// intent로 부터 dialog type값 가져오기
		Bundle b = getIntent().getExtras();
		// dialog type 받기
		mPopupListType = b.getInt("type");
		
		// 취소버튼
		mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);
		mBtnCancel.setOnClickListener(mDialogCloseListener);
		
		// dip값이 320 이상이면 상관없지만 320이하인 경우 작은 사이즈 폭을 지정해 준다
		if (Utils.getWidthDip(this) > 320)
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		else		
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Must run before addList, because this is the call that fills mStringItems.
		updateListItem();
		
		// The adapter needs the type as well as the strings, because it chooses each row's icon
		// from both.
		mInsertCellAdapter = new InsertCellAdapter(this,mPopupListType);
		mInsertCellAdapter.addList(mStringItems);
		
		setListAdapter(mInsertCellAdapter);
		
		
		// 14: insert cells, 19: delete cells, 18: clear
		if(mPopupListType == 14) 
		{
			setTitle(CMR.string.dm_insert_cells); 
		} 
		else if(mPopupListType == 19)
		{
			setTitle(CMR.string.dm_delete_cells); 
		}
		else if(mPopupListType == 18)
		{
			setTitle(CMR.string.dm_clear); 
		}
	}
	
	View.OnClickListener mDialogCloseListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			finish();
		}
	};
	
	private void updateListItem()
	{
		switch (mPopupListType) {
		case 14:
			setTitle(CMR.string.dm_insert_cells);
			mStringItems 	= getResources().getStringArray(CMR.array.insertcells);
			break;
		case 18:
			setTitle(CMR.string.dm_clear);
			mStringItems 	= getResources().getStringArray(CMR.array.clear);
			break;
		case 19:
			setTitle(CMR.string.dm_delete_cells);
			mStringItems	= getResources().getStringArray(CMR.array.delete_cell);
			break;
		default:
			break;
		}
	}
	
	// 리스트 항목 선택시
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		// -1 means no engine call is made.
		int nEvent = -1;
		
		switch(mPopupListType)
		{
		// Insert positions 0 to 3 go unchanged to the engine with 1 as the first argument. Delete
		// sends the same codes with 0. The order follows the icons in getView: right, down, above,
		// left for insert, and left, up, row, column for delete.
		case 14:
			switch(position)
			{
				case 0: nEvent = 0; break;
				case 1: nEvent = 1; break;
				case 2: nEvent = 2; break;
				case 3: nEvent = 3; break;
			}
		
			// Any position past 3 leaves nEvent at -1, so the dialog only closes.
			if(nEvent != -1)
			{
				mEvInterface.ISheetInsertCell(1, nEvent);
			}
			break;
		case 19:
			switch(position)
			{
				case 0: nEvent = 0; break;
				case 1: nEvent = 1; break;
				case 2: nEvent = 2; break;
				case 3: nEvent = 3; break;
			}
		
			if(nEvent != -1)
			{
				mEvInterface.ISheetInsertCell(0, nEvent);
			}
			break;
		case 18:
			
			// Clear positions are remapped rather than passed through. Position 0 (all) sends 2,
			// position 1 (contents) sends 0, and position 2 (formats) sends 1. Each of these cases
			// finishes and returns by itself.
			switch(position)
			{
				case 0:
					mEvInterface.ISheetClear(2);
					finish();
					return;
				case 1:
					mEvInterface.ISheetClear(0);
					finish();
					return;
				case 2:
					mEvInterface.ISheetClear(1);
					finish();
					return;
			}
			
			break;
		}
		
		// Reached by insert, by delete and by any unmatched clear position, so every tap closes
		// the dialog.
		finish();
	}

	/**
	 * Keeps its own list of strings. addList appends to it, updateList replaces it, and getView
	 * sets the row text plus an icon chosen by mListType and position.
	 */
	private class InsertCellAdapter extends BaseAdapter 
	{
		private LayoutInflater 	mInflater;
		private List<String> 	mListItem;
		private int				mListType;
		
		public InsertCellAdapter(Context a_context,int a_listType)
		{
			mInflater 	= LayoutInflater.from(a_context);
			mListType   = a_listType;
			
			// init list
			mListItem 	= new ArrayList<String>();
		}
		
		@Override
		public int getCount() 
		{
			return this.mListItem.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			// Returns null only when the list is empty.
			return this.mListItem.size() == 0 ? null : this.mListItem.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder viewHolder;
			// A row is inflated and its two views are cached in a ViewHolder tag only when no
			// recycled view is offered. Recycled rows reuse the cached views.
			if (convertView == null) 
			{
				convertView = mInflater.inflate( CMR.layout.sheet_insertcell_item, null);
				viewHolder = new ViewHolder();
				
				viewHolder.txt_sheet_insertcells= (TextView) convertView.findViewById(CMR.id.txt_sheet_insertcells);
				viewHolder.img_sheet_insertcells= (ImageView) convertView.findViewById(CMR.id.img_sheet_insertcells);
				convertView.setTag(viewHolder);
			} 
			else 
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// The icon is set again on every call, because a recycled view still carries the
			// background of the row it last showed.
			switch(mListType)
			{
				case 14:
					switch(position)
					{
						case 0:
							Drawable d2 = getResources().getDrawable(CMR.drawable.sheet_insertcells_right_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d2);
							break;
						case 1:
							Drawable d1 = getResources().getDrawable(CMR.drawable.sheet_insertcells_down_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d1);
							break;
						case 2:
							Drawable d3 = getResources().getDrawable(CMR.drawable.sheet_insertcells_above_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d3);
							break;
						case 3:
							Drawable d4 = getResources().getDrawable(CMR.drawable.sheet_insertcells_left_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d4);
							break;
					}
					break;
				case 19:
					switch(position)
					{
						case 0:
							Drawable d2 = getResources().getDrawable(CMR.drawable.sheet_deletecells_left_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d2);
							break;
						case 1:
							Drawable d1 = getResources().getDrawable(CMR.drawable.sheet_deletecells_up_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d1);
							break;
						case 2:
							Drawable d3 = getResources().getDrawable(CMR.drawable.sheet_deletecells_row_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d3);
							break;
						case 3:
							Drawable d4 = getResources().getDrawable(CMR.drawable.sheet_deletecells_column_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d4);
							break;
					}
					break;
				case 18:
					switch(position)
					{
						case 0:
							Drawable d1 = getResources().getDrawable(CMR.drawable.sheet_clearcell_all_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d1);
							break;
						case 1:
							Drawable d2 = getResources().getDrawable(CMR.drawable.sheet_clearcell_contents_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d2);
							break;
						case 2:
							Drawable d3 = getResources().getDrawable(CMR.drawable.sheet_clearcell_formats_selector);
							viewHolder.img_sheet_insertcells.setBackgroundDrawable(d3);
							break;
					}
					break;
			}

			viewHolder.txt_sheet_insertcells.setText((String) getItem(position));
			
			return convertView;
		}

		private class ViewHolder 
		{
			TextView 		txt_sheet_insertcells;
			ImageView 		img_sheet_insertcells;
		}

		/**
		 * Appends without clearing, so calling it twice would list every item twice.
		 */
		public void addList(String[] items) 
		{
			for (int i = 0; i < items.length; i++)
				this.mListItem.add(items[i]);
		}
		
		// 리스트 업데이트
		public void updateList(String[] a_items) 
		{
			// Clears first, so a reload replaces the items instead of adding to them.
			this.mListItem.clear();
			for (String strItem : a_items)
			{
				this.mListItem.add(strItem);
			}
		}
	}

	/**
	 * Runs updateListItem again, which resets the title and rereads the string array in the new
	 * locale. It then swaps the adapter's items and calls notifyDataSetChanged so the visible rows
	 * are redrawn.
	 */
	@Override
	public void onLocaleChange(int a_locale)
	{
		updateListItem();
		mInsertCellAdapter.updateList(mStringItems);
		mInsertCellAdapter.notifyDataSetChanged();
	}
}
