/*
 * A dialog for choosing how to insert an image. Labels come from the insert_image_list string
 * array and icons from insert_image_list_ico, paired by position, so both arrays must stay the
 * same length and order. The inner adapter draws each row, clicks go to the listener passed
 * through ContextManager, and the title id arrives as the first argument to setParameter.
 */
package com.privenex.common.manage.context;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InsertImgContext extends BaseContext {
	private ImageInsertAdapter mImageInsertAdapter;

	public InsertImgContext(Context a_context) {
		super(a_context);
	}

	/**
	 * a_args[0] must be an Integer string resource id; an empty array or a different type makes
	 * this throw.
	 */
	public void setParameter(Object... a_args) {
		mTitleId = (Integer) a_args[0];
	}
	
	@Override
	public void show(ContextManager.ContextType a_type) {
		ArrayList<String> alItems = new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(CMR.array.insert_image_list)));
		mImageInsertAdapter = new ImageInsertAdapter(mContext, CMR.layout.insert_image_list_item, alItems);
		mBuilder.setAdapter(mImageInsertAdapter, mClickListener);

		mBuilder.setTitle(mTitleId);
		
		mDialog = mBuilder.create();
		// The list view becomes available after create(), which allows the divider to be styled
		// before the dialog is shown.
		ListView lv = mDialog.getListView();
		
		// The colour is read as a string and parsed with Color.parseColor, which throws if the
		// text is not a colour value it understands.
		String colorValue = mContext.getResources().getString(CMR.color.dlg_divideline_color);
		lv.setDivider(new ColorDrawable(Color.parseColor(colorValue)));
		lv.setDividerHeight(3);

		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	@Override
	public void onLocaleChanged() {
		super.onLocaleChanged();

		mImageInsertAdapter.notifyDataSetChanged();
	}

	public class ImageInsertAdapter extends ArrayAdapter<String> {
		private Context mContext;
		private List<String> mDataList;
		private List<String> mPics;

		private final int resId;

		/**
		 * Caches a row's views in its tag so that recycled rows skip findViewById.
		 */
		class ImageInsertViewHolder {
			ImageView ivImage;
			TextView tvMenuItem;
		}

		public ImageInsertAdapter(Context context, int textViewResourceId, List<String> items) {
			super(context, textViewResourceId, items);

			mContext = context;
			mDataList = items;
			resId = textViewResourceId;
			mPics = new ArrayList<String>(
					Arrays.asList(mContext.getResources().getStringArray(CMR.array.insert_image_list_ico)));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ImageInsertViewHolder holder = null;

			if (row == null) {
				LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflator.inflate(resId, null);

				holder = new ImageInsertViewHolder();
				holder.ivImage = (ImageView) row.findViewById(CMR.id.insert_image_list_item_icon);
				holder.tvMenuItem = (TextView) row.findViewById(CMR.id.insert_image_list_item_tv);
				row.setTag(holder);
			} else {
				holder = (ImageInsertViewHolder) row.getTag();
			}

			// The labels are re-read on every call so they follow the current locale; the list
			// passed in at construction keeps the texts from when show() ran.
			mDataList = Arrays.asList(mContext.getResources().getStringArray(CMR.array.insert_image_list));
			final String to = mDataList.get(position);

			if (to != null) {
				// icon names are drawable resource names looked up at runtime
				int drawableId = mContext.getResources().getIdentifier(mPics.get(position), "drawable", mContext.getPackageName());
				CMLog.d("HHHH", "drawableId = " + drawableId);
				CMLog.d("HHHH", "mPics.get(position) = " + mPics.get(position));
				CMLog.d("HHHH", "mContext.getPackageName()= " + mContext.getPackageName());
				holder.ivImage.setImageResource(drawableId);
				holder.tvMenuItem.setText(to);
			}

			return row;
		}
	}
}
