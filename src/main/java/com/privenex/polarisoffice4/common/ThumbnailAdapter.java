/*
 * Grid adapter over a growing list of thumbnail bitmaps. SetBitmap appends to the list, and
 * getView shows the bitmap at each position in a fixed-size, center-cropped ImageView, reusing the
 * convert view when one is given.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.common.util.CMLog;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<Bitmap> mThumbsDataList;
	private final String LOG_CAT = "ThumnailAdapter";
	
	public ThumbnailAdapter(Context c)
	{
		mContext = c;
		mThumbsDataList = new ArrayList<Bitmap>();
	}
	
	@Override
	public int getCount()
	{
		return mThumbsDataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the bitmap.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	public void SetBitmap(Bitmap bitmap)
	{
		mThumbsDataList.add(bitmap);
	}
	
	public Bitmap GetLastBitmap()
	{
		// Throws IndexOutOfBoundsException when no bitmap has been added.
		return mThumbsDataList.get(mThumbsDataList.size() - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView;
		if (convertView == null)
		{
			imageView = new ImageView(mContext);
			// Size and padding are raw pixel values, not scaled for screen density.
			imageView.setLayoutParams(new AbsListView.LayoutParams(147, 207));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(7, 8, 7, 8);
		}
		else
		{
			imageView = (ImageView) convertView;
		}
		CMLog.d(LOG_CAT, "imageView Position = " + position);
		imageView.setImageBitmap(mThumbsDataList.get(position));
		return imageView;
	}
	
}
