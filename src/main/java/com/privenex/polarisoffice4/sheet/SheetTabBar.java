package com.privenex.polarisoffice4.sheet;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EV;

/**
 * Sheet tabs below the grid: a tap moves to the sheet, a long press opens rename/delete, the last
 * button inserts a sheet. Handler message -530 scrolls to the end, -532 to the current tab.
 */
public class SheetTabBar {

	private SheetEditorActivity mActivity;
	private HorizontalScrollView mScroll = null;
	private LinearLayout mTabs = null;
	private PopupWindow mTabPopupMenu = null;
	private boolean mbEndOfInsertSheet = false;
	private boolean mbMovedSheet = false;
	private boolean mbTabEditMode = false;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mScroll == null)
				return;
			if (msg.what == -530) {
				mScroll.fullScroll(View.FOCUS_RIGHT);
			} else if (msg.what == -532) {
				View tab = mTabs.getChildAt(mActivity.mEvInterface.IGetCurrentSheetIndex());
				if (tab != null)
					mScroll.smoothScrollTo(tab.getLeft(), 0);
			}
		}
	};

	public SheetTabBar(SheetEditorActivity a_activity) {
		mActivity = a_activity;
	}

	public void createView() {
		mScroll = (HorizontalScrollView) mActivity.findViewById(CMR.id.sheet_tab_scroll);
		mTabs = (LinearLayout) mActivity.findViewById(CMR.id.sheet_tab);
	}

	public void show(boolean a_bShow) {
		mScroll.setVisibility(a_bShow ? View.VISIBLE : View.GONE);
	}

	/** Rebuilds the tabs from the engine's sheet list; this also ends a tab rename. */
	public void constructSheetbar() {
		mbTabEditMode = false;
		mTabs.removeAllViews();
		LayoutInflater inflater = mActivity.getLayoutInflater();
		String[] names = mActivity.mEvInterface.IGetSheetNameList();
		int nCurrent = mActivity.mEvInterface.IGetCurrentSheetIndex();
		for (int i = 0; names != null && i < names.length; i++) {
			TextView tab = (TextView) inflater.inflate(CMR.layout.sheet_tab_button, mTabs, false);
			tab.setText(names[i]);
			tab.setSelected(i == nCurrent);
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(mTabClick);
			tab.setOnLongClickListener(mTabLongClick);
			mTabs.addView(tab);
		}
		View add = inflater.inflate(CMR.layout.sheet_tab_addbtn, mTabs, false);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mbEndOfInsertSheet = true;
				mActivity.mEvInterface.ISheetEdit(0, null, 0, 0, 0, 0);
			}
		});
		mTabs.addView(add);
	}

	private View.OnClickListener mTabClick = new View.OnClickListener() {
		public void onClick(View v) {
			int nIndex = (Integer) v.getTag();
			if (nIndex == mActivity.mEvInterface.IGetCurrentSheetIndex())
				return;
			mbMovedSheet = true;
			// The engine takes one-based sheet numbers.
			mActivity.mEvInterface.IMovePage(6, nIndex + 1);
			constructSheetbar();
		}
	};

	private View.OnLongClickListener mTabLongClick = new View.OnLongClickListener() {
		public boolean onLongClick(final View v) {
			final int nIndex = (Integer) v.getTag();
			EV.SHEET_INFO info = mActivity.mEvInterface.EV().getSheetInfo();
			mActivity.mEvInterface.IGetSheetInfo(info, nIndex);
			if (info.bProtectSheet > 0)
				return true;
			LinearLayout menu = new LinearLayout(mActivity);
			menu.setOrientation(LinearLayout.VERTICAL);
			menu.addView(menuItem(CMR.id.sheet_context_rename, CMR.string.dm_rename, nIndex));
			if (mTabs.getChildCount() > 2)	// the last sheet cannot be deleted
				menu.addView(menuItem(CMR.id.sheet_context_delete, CMR.string.dm_delete, nIndex));
			mTabPopupMenu = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mTabPopupMenu.setOutsideTouchable(true);
			mTabPopupMenu.showAsDropDown(v);
			return true;
		}
	};

	private TextView menuItem(final int a_nId, int a_nText, final int a_nIndex) {
		TextView item = new TextView(mActivity);
		item.setId(a_nId);
		item.setText(a_nText);
		item.setPadding(24, 16, 24, 16);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mTabPopupMenu.dismiss();
				if (a_nId == CMR.id.sheet_context_rename) {
					startRename(a_nIndex);
				} else {
					mActivity.mEvInterface.ISheetEdit(2, null, a_nIndex, 0, 0, 0);
					constructSheetbar();
				}
			}
		});
		return item;
	}

	/**
	 * Swaps the tab for an edit field; OK renames the sheet, and is enabled, as in the manage-sheets
	 * screen, only for a name that no sheet has. Any rebuild cancels.
	 */
	private void startRename(final int a_nIndex) {
		TextView tab = (TextView) mTabs.getChildAt(a_nIndex);
		View edit = mActivity.getLayoutInflater().inflate(CMR.layout.sheet_tab_button_edit, mTabs, false);
		final EditText name = (EditText) edit.findViewById(CMR.id.edt_sheet_tap_rename);
		final Button ok = (Button) edit.findViewById(CMR.id.btn_sheet_tap_ok);
		final java.util.List<String> names = java.util.Arrays.asList(mActivity.mEvInterface.IGetSheetNameList());
		name.addTextChangedListener(new android.text.TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ok.setEnabled(s.length() > 0 && !names.contains(s.toString()));
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(android.text.Editable s) {}
		});
		name.setText(tab.getText());
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String strName = name.getText().toString();
				if (strName.length() > 0)
					mActivity.mEvInterface.ISheetEdit(3, strName, a_nIndex, 0, 0, 0);
				constructSheetbar();
			}
		});
		mTabs.removeViewAt(a_nIndex);
		mTabs.addView(edit, a_nIndex);
		mbTabEditMode = true;
		name.requestFocus();
	}

	public PopupWindow getTabPopupMenu() { return mTabPopupMenu; }
	public Handler getHandler() { return mHandler; }
	public boolean IsSheetTabEditMode() { return mbTabEditMode; }
	public boolean getbEndOfInsertSheet() { return mbEndOfInsertSheet; }
	public void setbEndOfInsertSheet(boolean a_bEnd) { mbEndOfInsertSheet = a_bEnd; }
	public boolean isMovedSheet() { return mbMovedSheet; }
	public void setIsMovedSheet(boolean a_bMoved) { mbMovedSheet = a_bMoved; }
}
