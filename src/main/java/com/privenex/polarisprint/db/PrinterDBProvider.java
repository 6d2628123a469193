/*
 * Exposes the Printers SQLite table through a ContentProvider: onCreate opens one database handle
 * from PrinterDBHelper, and query, insert, update and delete all run on the Printers table through
 * that handle, whatever Uri is passed in. Each method catches its own exceptions and logs the
 * outcome, and the write methods notify observers through the ContentResolver.
 */
package com.privenex.polarisprint.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.privenex.common.util.CMLog;

public class PrinterDBProvider extends ContentProvider {
	
	private static String TAG = PrinterDBProvider.class.getSimpleName();
	
	/**
	 * This is the base for the row Uris that insert returns; the new row id is appended as the
	 * last path segment, so row 5 ends in /5.
	 */
	static final Uri CONTENT_URI = Uri.parse( "content://" + "com.privenex.polarisprint" +"/printer");
	PrinterDBHelper mPrinterDBHelper = null;
	SQLiteDatabase mSQLiteDatabase = null;
	
	@Override
	public boolean onCreate() {
		mPrinterDBHelper = new PrinterDBHelper(getContext());
		mSQLiteDatabase = mPrinterDBHelper.getReadableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The cursor stays null if the query throws, so callers must handle a null Cursor.
		Cursor c = null;
		try {
			c = mSQLiteDatabase.query("Printers", projection, selection, selectionArgs, null, null, sortOrder);
		} catch (Exception e) {
			e.printStackTrace();
		}

		CMLog.i(TAG, "query result : " + c);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.polarisprint.cursor.item/printers";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri _uri = null;
		try {
			long _id = mSQLiteDatabase.insert("Printers", null, values);
			CMLog.i(TAG, "insert result : " + _id);
			// SQLite insert returns -1 on failure, so only a positive id yields a Uri and a change
			// notification; otherwise null is returned.
			if ( _id > 0 ) {
				_uri = ContentUris.withAppendedId(CONTENT_URI, _id);
	            getContext().getContentResolver().notifyChange(_uri, null);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return _uri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		try {
			count = mSQLiteDatabase.update("Printers", values, selection, selectionArgs);
			// Observers of the caller's Uri are notified even when no rows matched, as long as the
			// update did not throw.
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CMLog.i(TAG, "update result : " + count);
		return count;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		try {
			count = mSQLiteDatabase.delete("Printers", selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CMLog.i(TAG, "delete result : " + count);
		return count;
	}
}
