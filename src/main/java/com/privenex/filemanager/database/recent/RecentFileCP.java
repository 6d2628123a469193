/*
 * Exposes the recent-document list as a read-only content provider whose rows use the live-folder
 * column layout. A query on CONTENT_URI asks RecentFileManager for the current list and turns each
 * item into one row. Each row carries a description built from date and size, an icon resource
 * chosen by file extension, and an intent string made of RECENT_SCHEME plus the absolute path.
 * getFileAbsPathFromScheme undoes that prefix, and insert, update and delete change nothing.
 */
package com.privenex.filemanager.database.recent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.LiveFolders;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.file.FileListIcon;
import com.privenex.filemanager.file.FileListItem;

import java.util.ArrayList;

public class RecentFileCP extends ContentProvider {

	static final String AUTHROTY = "com.privenex.polarisoffice.entbiz";
	static final Uri CONTENT_URI = Uri.parse("content://" + AUTHROTY + "/recent_files");
	
	static final String MIME_TYPE_MULTI_RECENT_FILES = "vnd.privenex.cursor.dir/recent_files";
	static final String MIME_TYPE_SINGLE_RECENT_FILE = "vnd.privenex.cursor.item/recent_file";
	
	static final int ALL_RECENT_FILES = 1;
	static final int ONE_RECENT_FILE = 2;
	
	static final String RECENT_SCHEME = "polaris_office_recent://";
	
	static final UriMatcher matcher;
	
	SQLiteDatabase mDB;
	
	//정적 초기화를 한다.
	static{
		// Maps the two path patterns to codes; getType relies on it, while query compares the full
		// URI string instead.
		matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(AUTHROTY, "/recent_files", ALL_RECENT_FILES);
		matcher.addURI(AUTHROTY, "/recent_file/*", ONE_RECENT_FILE);
	}
	
	/**
	 * Removes every occurrence of RECENT_SCHEME from the string, so RECENT_SCHEME + "/docs/a.doc"
	 * gives "/docs/a.doc"; a string without the scheme yields null, and a null argument throws.
	 */
	public static String getFileAbsPathFromScheme(String aDocViewScheme)
	{
		String ret = null;
		if(aDocViewScheme.contains(RECENT_SCHEME))
			ret = aDocViewScheme.replace(RECENT_SCHEME, "");		
		return ret;
	}
	
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return (matcher.match(uri) == ALL_RECENT_FILES) ? MIME_TYPE_MULTI_RECENT_FILES : ((matcher.match(uri) == ONE_RECENT_FILE) ? MIME_TYPE_SINGLE_RECENT_FILE : null);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] sRequiredColumnNames = {
				LiveFolders._ID,
				LiveFolders.NAME,
				LiveFolders.DESCRIPTION,
				LiveFolders.ICON_PACKAGE,
				LiveFolders.ICON_RESOURCE,
				LiveFolders.INTENT
			     };
		
		MatrixCursor liveFolderCursor = new MatrixCursor(sRequiredColumnNames);
		try {

			ArrayList<FileListItem> fileItemList = null;
					
			FileListIcon fIcon = new FileListIcon(getContext());
			Object[] columnValues = null;

			// Only the exact CONTENT_URI string fills rows; any other URI gets an empty cursor
			// that still has the six columns.
			if (uri.toString().equals(CONTENT_URI.toString()))	// 최근문서
			{
				columnValues = new Object[6];
				
				fileItemList = RecentFileManager.getInstance().getRecentFiles(getContext());

				for (FileListItem tempItem : fileItemList) {
					columnValues[0] = tempItem.recentPkey;
					columnValues[1] = tempItem.getFullFileName();
					columnValues[2] = FileUtils.getDateString(getContext(), tempItem.updateTime) + ", " + FileUtils.getSizeString(tempItem.size);
					columnValues[3] = getContext().getPackageName();
					columnValues[4] = fIcon.getResByFileExt(tempItem.ext);
					// The prefixed path forms the row's intent column, which
					// getFileAbsPathFromScheme turns back into the plain path.
					columnValues[5] = RECENT_SCHEME + tempItem.getAbsolutePath();
					liveFolderCursor.addRow(columnValues);
				}
			}
			
			liveFolderCursor.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return liveFolderCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
