/*
 * Lets the user pick a spreadsheet function in two steps within a single activity. onCreate shows
 * the category list. A tap on a category calls showFunctions, which swaps in the function layout,
 * loads the category's functions into mList and connects the search box. Each key typed runs
 * filter, which rebuilds mMatches and a new adapter from it. A tap on a match records it among the
 * recent functions when it is not there yet, returns its title and closes the activity.
 */
package com.privenex.polarisoffice4.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Full-screen function picker (phone form of the function popup): a category list, then the
 * category's functions with a search box. The picked function's title is returned in a Bundle
 * under Intent.EXTRA_INTENT as "functionTitle".
 */
public class SheetInsertFunctionList extends BaseActivity {

	/**
	 * Each map holds a function's "title", "definition" and "detail".
	 */
	private ArrayList<TreeMap<String, String>> mList = new ArrayList<TreeMap<String, String>>();
	/**
	 * Group positions in the list view index this list, so the click handler depends on filter
	 * keeping the two in step.
	 */
	private ArrayList<TreeMap<String, String>> mMatches = new ArrayList<TreeMap<String, String>>();
	private RecentFunctionDBManager mRecentFunctionManager = null;
	private ExpandableListView mListView = null;
	private TextView mTxtNoItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CMR.layout.sheet_function_popup);
		setTitle(CMR.string.dm_insert_function);
		mRecentFunctionManager = new RecentFunctionDBManager(this);

		ListView categories = (ListView) findViewById(CMR.id.sheet_function_popup_list);
		// A category's position in this string array selects its row in the table inside
		// showFunctions.
		categories.setAdapter(new ArrayAdapter<String>(this, CMR.layout.sheet_list_popup, CMR.id.tv_sheet_list_popup,
				getResources().getStringArray(CMR.array.function)));
		categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showFunctions(position);
			}
		});
	}

	/** Category 1 is the recent functions; the others come from their title/definition/detail arrays. */
	private void showFunctions(int nCategory) {
		// Replacing the layout removes the category list, so this method runs at most once per
		// activity.
		setContentView(CMR.layout.sheet_selected_function_list);
		mListView = (ExpandableListView) findViewById(CMR.id.ListFunction);
		mTxtNoItem = (TextView) findViewById(CMR.id.TextNoItem);

		// One row per category, holding the array ids for titles, definitions and details. Row 1
		// is null because that category holds the recent functions. The definition and detail
		// arrays must be at least as long as the titles array, since they are read by the same
		// index.
		int[][] arrays = {
			{ CMR.array.all, CMR.array.sub_all, CMR.array.detail_all }, null,
			{ CMR.array.finantial, CMR.array.sub_finantial, CMR.array.detail_finantial },
			{ CMR.array.math, CMR.array.sub_math, CMR.array.detail_math },
			{ CMR.array.date_time, CMR.array.sub_date_time, CMR.array.detail_date_time },
			{ CMR.array.statistical, CMR.array.sub_statistical, CMR.array.detail_statistical },
			{ CMR.array.lookup, CMR.array.sub_lookup, CMR.array.detail_lookup },
			{ CMR.array.database, CMR.array.sub_database, CMR.array.detail_database },
			{ CMR.array.text, CMR.array.sub_text, CMR.array.detail_text },
			{ CMR.array.logical, CMR.array.sub_logical, CMR.array.detail_logical },
			{ CMR.array.info, CMR.array.sub_info, CMR.array.detail_info } };
		// Positions past the end of the table also fall back to the recent functions.
		if (nCategory == 1 || nCategory >= arrays.length) {
			mList = mRecentFunctionManager.readRecentFunctions();
		} else {
			// Row entries are read in a fixed order: 0 is titles, 1 is definitions, 2 is details.
			String[] titles = getResources().getStringArray(arrays[nCategory][0]);
			String[] defs = getResources().getStringArray(arrays[nCategory][1]);
			String[] details = getResources().getStringArray(arrays[nCategory][2]);
			for (int i = 0; i < titles.length; i++) {
				TreeMap<String, String> map = new TreeMap<String, String>();
				map.put("title", titles[i]);
				map.put("definition", defs[i]);
				map.put("detail", details[i]);
				mList.add(map);
			}
		}

		((EditText) findViewById(CMR.id.EditFunction)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void onTextChanged(CharSequence s, int start, int before, int count) { filter(s.toString()); }
			public void afterTextChanged(Editable s) { }
		});
		// A tap on a group picks the function. Returning true marks the click as handled, so the
		// activity closes instead of letting the group expand.
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				TreeMap<String, String> function = mMatches.get(groupPosition);
				// The duplicate check keeps the recent list from storing the same function twice.
				if (!mRecentFunctionManager.IsDuplication(function))
					mRecentFunctionManager.writeRecentFunctionTable(function.get("title"), function.get("definition"), function.get("detail"));
				Bundle b = new Bundle();
				b.putString("functionTitle", function.get("title"));
				setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, b));
				finish();
				return true;
			}
		});
		// An empty key matches every title, because indexOf("") is 0, so the whole category is
		// shown at first.
		filter("");
	}

	/** Keeps the functions whose title starts with the key, ignoring case, as the function popup does. */
	private void filter(String strKey) {
		// A new list is created on each call rather than cleared, so the previous adapter keeps
		// its own list.
		mMatches = new ArrayList<TreeMap<String, String>>();
		List<List<TreeMap<String, String>>> children = new ArrayList<List<TreeMap<String, String>>>();
		for (TreeMap<String, String> function : mList) {
			String strTitle = function.get("title");
			// Keeps titles that begin with the key. The lowercase test makes the match ignore
			// case: key "su" matches "SUM" because "sum".indexOf("su") is 0, and "ABS" is dropped.
			if (strTitle.toLowerCase().indexOf(strKey.toLowerCase()) == 0 || strTitle.indexOf(strKey) == 0) {
				mMatches.add(function);
				// Each group gets a single child, the same function, so expanding a group would
				// show its detail text.
				List<TreeMap<String, String>> child = new ArrayList<TreeMap<String, String>>();
				child.add(function);
				children.add(child);
			}
		}
		// The no-item text appears only when no title matches the key.
		mTxtNoItem.setVisibility(mMatches.isEmpty() ? View.VISIBLE : View.GONE);
		mListView.setAdapter(new SimpleExpandableListAdapter(this,
				mMatches, CMR.layout.sheet_function_item, new String[] { "title", "definition" },
				new int[] { CMR.id.TextFunctionTitle, CMR.id.TextFunctionDef },
				children, CMR.layout.sheet_function_itemdetail, new String[] { "detail" },
				new int[] { CMR.id.TextFunctionDetail }));
	}
}
