/*
 * Adapts a list of SettingItem rows to a list view with two kinds of rows: category titles and
 * selectable items. Item rows take their check state and part of their summary from stored
 * preferences read at bind time, not from fields of the item. A tap on a check box only sends the
 * item's id to the handler, so the stored value has to change elsewhere, and the list has to be
 * bound again before the box shows the new state.
 */
package com.privenex.polarisoffice4.setting;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;

import java.util.ArrayList;

/**
 * Rows of SettingActivity. Check boxes show the stored preference of their item; a tap on a box
 * sends the item's id to the activity's handler, which toggles the preference.
 */
public class SettingAdapter extends BaseAdapter {

	private Context mContext;
	private Handler mHandler;
	/**
	 * The list holds titles and items mixed, in display order.
	 */
	private ArrayList<SettingItem> mList = new ArrayList<SettingItem>();

	public SettingAdapter(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	/**
	 * The adapter keeps the caller's list itself, not a copy.
	 */
	public void setList(ArrayList<SettingItem> list) { mList = list; }

	/**
	 * Returns the first non-title item with this id. Titles are skipped even when their id
	 * matches, and null is returned when no item matches.
	 */
	public SettingItem getItemById(int nId) {
		for (SettingItem item : mList)
			if (!item.m_IsTitle && item.m_nId == nId)
				return item;
		return null;
	}

	public int getCount() { return mList.size(); }
	public Object getItem(int position) { return mList.get(position); }
	public long getItemId(int position) { return position; }
	/**
	 * Two view types keep title rows and item rows from being recycled into each other; getView
	 * relies on this when it reuses convertView by the row's kind.
	 */
	@Override public int getViewTypeCount() { return 2; }
	@Override public int getItemViewType(int position) { return mList.get(position).m_IsTitle ? 0 : 1; }
	/**
	 * Title rows cannot be selected or clicked.
	 */
	@Override public boolean isEnabled(int position) { return !mList.get(position).m_IsTitle; }

	public View getView(int position, View convertView, ViewGroup parent) {
		final SettingItem item = mList.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		if (item.m_IsTitle) {
			if (convertView == null)
				convertView = inflater.inflate(CMR.layout.cm_settings_title_bar, parent, false);
			((TextView) convertView.findViewById(CMR.id.settings_item_title)).setText(item.m_nTitleId);
			return convertView;
		}
		if (convertView == null)
			convertView = inflater.inflate(CMR.layout.cm_settings_item, parent, false);
		TextView title = (TextView) convertView.findViewById(CMR.id.settings_item_text);
		TextView summary = (TextView) convertView.findViewById(CMR.id.settings_item_sub_title);
		CheckBox check = (CheckBox) convertView.findViewById(CMR.id.settings_item_check);
		title.setText(item.m_nTitleId);
		title.setEnabled(item.m_bIsEnable);
		summary.setEnabled(item.m_bIsEnable);
		// The stored preference is -1 when no value has been saved.
		int nFormat = RuntimeConfig.getInstance().getIntPreference(mContext, 11, -1);
		// A fixed summary takes precedence. Otherwise the default-format item shows the 2003 text
		// when the stored value is 0 and the 2007 text for any other value of 0 or more. Every
		// other case gets an empty summary.
		if (item.m_nSummary != 0)
			summary.setText(item.m_nSummary);
		else if (item.m_nId == SettingActivity.SETTING_DEFAULT_FORMAT && nFormat >= 0)
			summary.setText(nFormat == 0 ? CMR.string.cm_setting_default_format_2003 : CMR.string.cm_setting_default_format_2007);
		else
			summary.setText("");
		// An empty summary is hidden, so the title row does not leave an empty line below it.
		summary.setVisibility(summary.getText().length() > 0 ? View.VISIBLE : View.GONE);
		check.setVisibility(item.m_nCheckShow);
		check.setEnabled(item.m_bIsEnable);
		// A focusable child inside a list row keeps the row itself from receiving item clicks, so
		// the box is made non-focusable.
		check.setFocusable(false);
		check.setChecked(isChecked(item.m_nId));
		// The listener is set again on each bind because recycled views may belong to another
		// item; the message's what field is the item id.
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mHandler.sendEmptyMessage(item.m_nId);
			}
		});
		return convertView;
	}

	/**
	 * Each known id reads its own preference with its own default: backup off, display-file on,
	 * auto-fit on. Any other id counts as unchecked.
	 */
	private boolean isChecked(int nId) {
		RuntimeConfig config = RuntimeConfig.getInstance();
		switch (nId) {
		case SettingActivity.SETTING_CREATE_BACKUP: return config.getBooleanPreference(mContext, 12, false);
		case SettingActivity.SETTING_DISPLAY_FILE: return config.getBooleanPreference(mContext, 13, true);
		case SettingActivity.SETTING_AUTO_FIT: return config.getBooleanPreference(mContext, 14, true);
		}
		return false;
	}
}
