/*
 * Backs a slide-thumbnail list with an in-memory item list and one selected index, building rows
 * from the layout and three view ids passed to initResources, which must run before the first
 * getView. Each edit operation (insert, duplicate, delete, drop, clear) changes the list, and
 * usually the selection, then calls notifyDataSetChanged so the bound list redraws. getView
 * highlights the row at the selected index and labels every row with its one-based position. The
 * mbChangedDataSet flag is set by getView when it draws the selected row and is otherwise only
 * read or written through its accessors.
 */
package com.privenex.polarisoffice4.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;

import java.util.ArrayList;
import java.util.List;

public final class SlideDragNDropAdapter extends BaseAdapter {
	
	private final String LOG_CAT = "SlideDragNDropAdapter";
	private LayoutInflater mInflater = null;
	/**
	 * List order is display order, so a list index is both the row position and the item id
	 * returned by getItemId.
	 */
	private List<SlideDragNDropListItem> mSlideDragNDropList = new ArrayList<SlideDragNDropListItem>();
	/**
	 * getView reads three ids in order: the row container, the thumbnail image and the page-number
	 * text.
	 */
	private int[] mIds;
	private int mLayout;
	/**
	 * Not clamped by setSelectedPosition or onClear, so it can refer to an index past the list
	 * end.
	 */
	private int mSelectedPosition = 0;
	private boolean mbChangedDataSet = true;
	
	static class ViewHolder {
		LinearLayout mSlide;
		ImageView mImage;
		TextView mPageNum;
	}

	public SlideDragNDropAdapter(Context context) {
		initContext(context);
	};
	
	private void initContext(Context context){
		mInflater = LayoutInflater.from(context);
	};

	public void initResources(int resId, int[] ids){
		mIds = ids;
		mLayout = resId;
	};
   
	@Override
    public int getCount() {
        return  mSlideDragNDropList.size();
    }

    @Override
    public SlideDragNDropListItem getItem(int index) {
		// Returns null for an out-of-range index; getItemImage and changeListItems use the result
		// directly, so callers must pass 0..getCount()-1.
		if (index >= 0 && index < mSlideDragNDropList.size()) {
			return mSlideDragNDropList.get(index);
		} else {
			return null;
		}
	}
    
    @Override
    public long getItemId(int index) {
        return index;
    }
    
    public Bitmap getItemImage(int index){
    	
    	SlideDragNDropListItem item = getItem(index);    	
    	return item.getImage();
    };
    
    public void changeListItems(int index, Boolean bExist, Bitmap bmp){

    	SlideDragNDropListItem item = getItem(index);
    	item.setExistImage(bExist);
    	item.setImage(bmp);
    };
    
    public int getSelectedPosition(){
    	
    	return mSelectedPosition;
    };
    
    public void setSelectedPosition(int Position, boolean keepReference){
    	// With keepReference false the field changes without a redraw, and the new highlight
    	// appears only on the next redraw.
    	if (keepReference && mSelectedPosition != Position) {
			notifyDataSetChanged();
			CMLog.d(LOG_CAT, "setSelectedPosition - notifyDataSetChanged");
		}
    	mSelectedPosition = Position;

    };
    
    public void setChangedDataSet(boolean bChanged) {
		mbChangedDataSet = bChanged;
	}

	public boolean isChangedDataSet() {
		return mbChangedDataSet;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
		ViewHolder holder;
		
		// A new row is inflated once and its three children are cached in the tag; recycled rows
		// reuse the cached holder.
		if (convertView == null) {
            
			convertView = mInflater.inflate(mLayout, null);
			holder = new ViewHolder();
				
			holder.mSlide = (LinearLayout)convertView.findViewById(mIds[0]);
			holder.mImage = (ImageView)convertView.findViewById(mIds[1]);
			holder.mPageNum = (TextView)convertView.findViewById(mIds[2]);
				
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		SlideDragNDropListItem item = getItem(position);
		if(position == mSelectedPosition) {
			holder.mSlide.setBackgroundResource(CMR.drawable.slide_thumbnail_thumbbg_landscape_selected);
			mbChangedDataSet = true;
		}
		else {
			holder.mSlide.setBackgroundResource(CMR.drawable.slide_thumbnail_thumbbg_landscape_normal);
		}
		
		holder.mImage.setImageBitmap(item.getImage());
		// Pages are numbered from one, so position 0 shows "1".
		holder.mPageNum.setText(Integer.toString(position + 1));
		
		return convertView;
    }  
	
	public void onAdd(SlideDragNDropListItem item) {
		mSlideDragNDropList.add(item);
	}
	
	public void onInsert() {
		// Adds an empty placeholder right after the selection and selects it; e.g. 5 items with
		// selection 2 gives a new item at 3, selection 3, size 6. Requires selection + 1 <= size,
		// otherwise ArrayList.add throws.
		mSlideDragNDropList.add(mSelectedPosition + 1, new SlideDragNDropListItem(false, null));
		mSelectedPosition ++;
		notifyDataSetChanged();
		CMLog.d(LOG_CAT, "onInsert - notifyDataSetChanged");
	}
	public void onInsertAtLocation(int pos) {
		mSlideDragNDropList.add(pos, new SlideDragNDropListItem(false, null));
		mSelectedPosition = pos;
		notifyDataSetChanged();
		CMLog.d(LOG_CAT, "onInsertAtLocation - notifyDataSetChanged");
	}
	
	public int onDuplicate() {
		// The placeholder goes after the selection, which stays on the original, so the returned
		// index is the original and the copy is at that index + 1.
		mSlideDragNDropList.add(mSelectedPosition + 1, new SlideDragNDropListItem(false, null));
		notifyDataSetChanged();
		CMLog.d(LOG_CAT, "onDuplicate - notifyDataSetChanged");
		return mSelectedPosition;
	}
	public int onDelete() {

		int iPosition = -1;
		// The selection keeps its index, which now holds the following item, unless the removed
		// item was last; e.g. 3 items with selection 2 leaves 2 items and selection 1. Removing
		// the only item leaves selection -1. Returns the removed index, or -1 if nothing was
		// removed.
		if (mSelectedPosition >= 0 && mSelectedPosition < mSlideDragNDropList.size()) {
            iPosition = mSelectedPosition;
			mSlideDragNDropList.remove(iPosition);
			if (iPosition >= mSlideDragNDropList.size())
				mSelectedPosition = iPosition - 1;
			notifyDataSetChanged();
			CMLog.d(LOG_CAT, "onDelete - notifyDataSetChanged");
		}
		return iPosition;
	}
	public int onDeleteAtLocation(int pos) {
		
		int iPosition = -1;
		// Out-of-range positions change nothing and return -1; e.g. selection 3 with pos 1 removed
		// becomes selection 2.
		if (pos >= 0 && pos < mSlideDragNDropList.size()) {
			iPosition = pos;
			mSlideDragNDropList.remove(pos);
			// The selection shifts down when an earlier index is removed, and is pulled back when
			// the removed index was the last one, even if pos differs from the current selection.
			if (pos < mSelectedPosition)
				mSelectedPosition--;
			else if (pos >= mSlideDragNDropList.size())
				mSelectedPosition = pos - 1;
			notifyDataSetChanged();
			CMLog.d(LOG_CAT, "onDeleteAtLocation - notifyDataSetChanged");
		}
		return iPosition;
	}
	
	public void onDrop(int start, int end)
	{
		// end is an index into the list after the removal; e.g. [A,B,C,D,E] with start 1 and end 3
		// gives [A,C,D,B,E], and the selection follows the moved item to 3.
		SlideDragNDropListItem item = getItem(start);
		mSlideDragNDropList.remove(start);
		mSlideDragNDropList.add(end, item);
		
		mSelectedPosition = end;
		notifyDataSetChanged();
		CMLog.d(LOG_CAT, "onDrop - notifyDataSetChanged");
	};
    
    public void onClear(){

    	// The selection index is not reset here.
    	mSlideDragNDropList.clear();
    	notifyDataSetChanged();
		CMLog.d(LOG_CAT, "onClear - notifyDataSetChanged");
    };
}
