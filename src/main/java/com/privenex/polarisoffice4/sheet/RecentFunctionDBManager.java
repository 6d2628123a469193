/*
 * Stores recently used sheet functions in a SQLite table, one row per use holding a title,
 * definition and detail text. Writing inserts a row, and reading returns every row as a map keyed
 * title, definition and detail. The duplicate check reads the whole table and compares maps. Each
 * public read or write opens the database through the inner helper and closes it in a finally
 * block, so no connection stays open between calls.
 */
package com.privenex.polarisoffice4.sheet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.common.util.CMLog;

import java.util.ArrayList;
import java.util.TreeMap;

public class RecentFunctionDBManager
{
	private RecentFunctionDBHelper mRecentFunctionDBHelper		= null;

	/**
	 * Leaves the helper null. Reads and writes then throw inside their try blocks, so reads return
	 * an empty list and writes return false.
	 */
	public RecentFunctionDBManager( )
	{
	}

	public RecentFunctionDBManager( Context context )
	{
		mRecentFunctionDBHelper  = new RecentFunctionDBHelper(context);
	}
	
	public boolean writeRecentFunctionTable(String strTitle,String strDef,String strDetail)
	{
		boolean isUpdate = false;
		SQLiteDatabase recentDB;
		try
		{
			recentDB = mRecentFunctionDBHelper.getWritableDatabase();
			String Title = strTitle;
			String Def = strDef;
			String Detail = strDetail;
			
			ContentValues row = new ContentValues();
			row.put( RecentFunctionDBHelper.RECENT_FUNTION_DB_FIELD_TITLE, Title );
			row.put( RecentFunctionDBHelper.RECENT_FUNTION_DB_FIELD_DEFINITION, Def );			
			row.put( RecentFunctionDBHelper.RECENT_FUNTION_DB_FIELD_DETAIL, Detail );			
			
			long result = 0;
			try
			{
				// SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, so
				// only a non-negative result counts as written. Nothing enforces uniqueness, so
				// writing the same function twice adds two rows.
				result = recentDB.insert( RecentFunctionDBHelper.RECENT_FUNCTION_TABLE_NAME, null, row);
				if ( result > -1 )
				{
					isUpdate = true;
				}						
			}
			catch ( Exception e)
			{
				// If insert threw, result still holds its initial 0 when it is logged.
				CMLog.d( "INSERT_RESULT",Long.toString(result) );
			}						
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// DB CLOSE
			if ( mRecentFunctionDBHelper != null )
			{
				mRecentFunctionDBHelper.close();
			}
		}
		return isUpdate;
	}

	public ArrayList<TreeMap<String, String>> readRecentFunctions()
	{	
		ArrayList<TreeMap<String, String>> recentFunctionList = new ArrayList<TreeMap<String, String>>();
		recentFunctionList.clear();
		
		Cursor cursor = null;
		SQLiteDatabase recentDB;
		
		try
		{
			recentDB = mRecentFunctionDBHelper.getReadableDatabase();
	
			// The column order here fixes the indexes 0, 1 and 2 read below. There is no ORDER BY
			// clause, so the row order is not pinned down here.
			cursor = recentDB.rawQuery("SELECT "+ RecentFunctionDBHelper.RECENT_FUNTION_DB_FIELD_TITLE + ", " + RecentFunctionDBHelper.RECENT_FUNTION_DB_FIELD_DEFINITION + ", "+ RecentFunctionDBHelper.RECENT_FUNTION_DB_FIELD_DETAIL +" FROM " + RecentFunctionDBHelper.RECENT_FUNCTION_TABLE_NAME, null );
		
			while (cursor.moveToNext() == true)
			{
				
				String Title = cursor.getString(0);
				String Def = cursor.getString(1);
				String Detail = cursor.getString(2);
				
				TreeMap<String, String> recentFunctionItem = new TreeMap<String, String>();
					// The map keys match the column names, so a caller can build a search map with
					// the same three keys for IsDuplication.
					recentFunctionItem.put("title", Title);
					recentFunctionItem.put("definition", Def);
					recentFunctionItem.put("detail", Detail);
					
				recentFunctionList.add(recentFunctionItem);						
			}				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// CURSOR CLOSE
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
				
			// DB CLOSE
			if ( mRecentFunctionDBHelper != null )
			{
				mRecentFunctionDBHelper.close();
			}
		}
		
		return recentFunctionList;
	}
	
	public boolean IsDuplication( TreeMap<String, String> search_object )
	{	
		ArrayList<TreeMap<String, String>> recentFunctionList = readRecentFunctions();
		// Map equality compares every entry, so a match needs the same three keys with equal
		// values, nulls included. A map with extra or missing keys never matches. Each call
		// rereads the full table.
		return recentFunctionList.contains(search_object);
	}
	
	public class RecentFunctionDBHelper extends SQLiteOpenHelper 
	{
		public static final String RECENT_FILE_DB_FIELD_DRM_TYPE	= "drm_type";

		public static final int RECENT_FILE_DB_FIELDIDX_PKEY			= 0;		
		public static final int RECENT_FILE_DB_FIELDIDX_NAME			= 1;
		public static final int RECENT_FILE_DB_FIELDIDX_PATH			= 2;
		public static final int RECENT_FILE_DB_FIELDIDX_SIZE			= 3;
		public static final int RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED	= 4;
		public static final int RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED	= 5;	
		public static final int RECENT_FILE_DB_FIELDIDX_DRM_TYPE		= 6;
		
		public static final String RECENT_FUNCTION_DB_FIELD_PKEY			= "_id";
		public static final String RECENT_FUNTION_DB_FIELD_TITLE			= "title";
		public static final String RECENT_FUNTION_DB_FIELD_DEFINITION	= "definition";
		public static final String RECENT_FUNTION_DB_FIELD_DETAIL		= "detail";		

		public static final String RECENT_FUNCTION_DB_NAME 				= "PORecentFunctions.db";
		public static final int RECENT_FUNCTION_DB_VERSION 				= 1;
		public static final String RECENT_FUNCTION_TABLE_NAME 			= "RecentFunctions";
		
		public RecentFunctionDBHelper(Context context)
		{
			super(context,	RECENT_FUNCTION_DB_NAME, null, RECENT_FUNCTION_DB_VERSION);			
		}
		
		public void onCreate(SQLiteDatabase db)
		{
			// The autoincrement _id key keeps rows distinct even when title, definition and detail
			// all repeat.
			db.execSQL("CREATE TABLE " + RECENT_FUNCTION_TABLE_NAME +"(" + RECENT_FUNCTION_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," + RECENT_FUNTION_DB_FIELD_TITLE + " TEXT," + RECENT_FUNTION_DB_FIELD_DEFINITION + " TEXT," + RECENT_FUNTION_DB_FIELD_DETAIL + " TEXT);");					
		}
		
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// A version change drops the table, discarding every stored entry, and then recreates
			// it empty.
			db.execSQL("DROP TABLE IF EXISTS " + RECENT_FUNCTION_TABLE_NAME);
			onCreate(db);
		}
	}
}
