/*
 * Keeps a SQLite history of opened documents, one row per folder and file name, and serves it most
 * recently accessed first. InsertFileInfoToDB looks the file up by folder and name, then inserts a
 * new row or refreshes the existing one's size and timestamps. getRecentFiles and updateDB first
 * trim the table to the newest MAX_KEEPING_FILE_COUNT rows, then walk it, skipping or purging rows
 * whose file no longer exists. Each method opens its own helper and closes it in finally, and
 * errors are printed or swallowed instead of thrown.
 */
package com.privenex.filemanager.database.recent;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.provider.LiveFolders;

import com.privenex.common.database.ThumbnailManager;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.porting.file.PLFile;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentFileManager {
	
	static private final String RFM_LOGTAG = "RecentFileMgr";
	/**
	 * Both limits take the same MAX_RECENT_COUNT() value: keeping bounds the stored rows, while
	 * providing bounds how many existing files a walk collects before it stops.
	 */
	static private final int MAX_PROVIDING_FILE_COUNT = CMModelDefine.I.MAX_RECENT_COUNT();
	static private final int MAX_KEEPING_FILE_COUNT = CMModelDefine.I.MAX_RECENT_COUNT();
	
	/**
	 * Sentinels returned by checkDuplicateFile; AUTOINCREMENT keys are positive, so neither can
	 * clash with a real _id.
	 */
	static private final int DUPLICATE_CHECK_ERROR = -2;
	static private final int DUPLICATE_CHECK_NOTDUP = -1;
	
	/**
	 * Inner helper that creates the single table; each FIELDIDX constant must follow the column
	 * order in onCreate, because reads after SELECT * fetch values by position.
	 */
	public class RecentFileDBHelper extends SQLiteOpenHelper {

		public static final String RECENT_FILE_TABLE_NAME = "RecentFiles";
		
        public static final int RECENT_FILE_DB_VERSION = 1;
        public static final String RECENT_FILE_DB_NAME = "PrivenexRecentFiles.db";
        
        public static final String RECENT_FILE_DB_FIELD_PKEY = "_id";
        public static final String RECENT_FILE_DB_FIELD_NAME = "filename";
        public static final String RECENT_FILE_DB_FIELD_PATH = "path";
        public static final String RECENT_FILE_DB_FIELD_SIZE = "size";
        public static final String RECENT_FILE_DB_FIELD_DATE_MODIFIED = "last_modified";
        public static final String RECENT_FILE_DB_FIELD_DATE_ACCESSED = "last_accessed";
        public static final String RECENT_FILE_DB_FIELD_DRM_TYPE = "drm_type";
        
        public static final int RECENT_FILE_DB_FIELDIDX_PKEY = 0;
        public static final int RECENT_FILE_DB_FIELDIDX_NAME = 1;
        public static final int RECENT_FILE_DB_FIELDIDX_PATH = 2;
        public static final int RECENT_FILE_DB_FIELDIDX_SIZE = 3;
        public static final int RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED = 4;
        public static final int RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED = 5;
        public static final int RECENT_FILE_DB_FIELDIDX_DRM_TYPE = 6;
        
        public RecentFileDBHelper(Context aCtx) {
            super(aCtx, RECENT_FILE_DB_NAME, null, RECENT_FILE_DB_VERSION);
            
        }
        
		@Override
		public void onCreate(SQLiteDatabase db) {
			// _id is AUTOINCREMENT, which insertFile relies on by passing null; path holds the
			// parent folder without a trailing slash, and filename holds the last path part.
			db.execSQL("CREATE TABLE " + RECENT_FILE_TABLE_NAME + "(" +
                       RECENT_FILE_DB_FIELD_PKEY  + " INTEGER PRIMARY KEY AUTOINCREMENT," +
						RECENT_FILE_DB_FIELD_NAME + " TEXT," +
						RECENT_FILE_DB_FIELD_PATH + " TEXT," +
						RECENT_FILE_DB_FIELD_SIZE + " LONG," +
						RECENT_FILE_DB_FIELD_DATE_MODIFIED + " LONG," +
						RECENT_FILE_DB_FIELD_DATE_ACCESSED + " LONG," +
						RECENT_FILE_DB_FIELD_DRM_TYPE + " INTEGER" +
						");");	
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			 // Any version change drops the table, so all stored history is lost before the table
			 // is recreated.
			 db.execSQL("DROP TABLE IF EXISTS " + RECENT_FILE_TABLE_NAME);
	         
	         // Create tables again
	         onCreate(db);
		}
	}
	
	/** 
	 * field variable 
	 * 싱글턴 방식
	 **/
	private static volatile RecentFileManager mRecentFileManager = null;	
	/**
	 * Maps live-folder column names to aliased SQL expressions over this table, e.g. _ID to "_id
	 * AS _id"; DESCRIPTION maps to the raw modification time.
	 */
	private static final HashMap<String, String> LIVE_FOLDER_PROJECTION_MAP;
	
	static {
		LIVE_FOLDER_PROJECTION_MAP = new HashMap<String, String>();
        LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders._ID, RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + " AS " + LiveFolders._ID );
        LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders.NAME, RecentFileDBHelper.RECENT_FILE_DB_FIELD_NAME + " AS " + LiveFolders.NAME);
        LIVE_FOLDER_PROJECTION_MAP.put(LiveFolders.DESCRIPTION, RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_MODIFIED + " AS " + LiveFolders.DESCRIPTION);
	}

	
	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the locked second check stops two threads from each creating one.
	 */
	public static RecentFileManager getInstance() {		
		if ( mRecentFileManager == null ) {
			synchronized ( RecentFileManager.class ) {
				if ( mRecentFileManager == null ) {
					mRecentFileManager = new RecentFileManager();
				}
			}
		}
		
		return mRecentFileManager;
	}
	
	/**
	 * Reports true unless at least one stored row still points to an existing file; scanning stops
	 * at the first such file, and on any exception the result stays true.
	 */
	public boolean isEmpty(Context aCtx)
	{
		boolean isEmpty = true;
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		Cursor cursor = null;
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getReadableDatabase();
			cursor = recentDB.rawQuery("SELECT * " +
										"  FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME +
										"  ORDER BY " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + " DESC", null );
			
			FileListItem fileItem = new FileListItem();
			while (cursor.moveToNext()) {
				fileItem = new FileListItem();
				
				fileItem.path = cursor.getString(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PATH);
				fileItem.name = cursor.getString(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_NAME);
				
				// 삭제된 파일에 대한 처리
				PLFile targetFile = new PLFile(fileItem.getAbsolutePath());
				if (targetFile.exists()) {
					isEmpty = false;
					break;
				}
			}
		} catch (Exception e) {
		}  finally {
			// Closing both the cursor and the helper in finally releases the connection even when
			// the scan breaks early or fails.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
		
		return isEmpty;
	}
	
	/**
	 * Builds the list shown to the user. Trimming runs first, so the table never holds more than
	 * the keep limit. Rows are then read newest access first, rows whose file is gone are skipped
	 * without deletion, and reading stops at the provide limit. Example with a limit of 10 and 15
	 * rows: shrinking leaves 10, and if 2 of those files were deleted, 8 items are returned.
	 */
	public ArrayList<FileListItem> getRecentFiles(Context aCtx) {
		ArrayList<FileListItem> recentFileList = new ArrayList<FileListItem>();
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		Cursor cursor = null;
		
		try {
			// 최근문서는 최대 개수까지만 보관하도록 한다.
			shrinkRecentDB(aCtx);
			
			SQLiteDatabase recentDB = recentDBHelper.getReadableDatabase();
			cursor = recentDB.rawQuery("SELECT * " +
					" FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME +
					" ORDER BY " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + " DESC", null );
			
			FileListItem fileItem = null;
			int nProvidedFileCount = 0;
			
			while ( cursor.moveToNext() ) {
				int pKey = cursor.getInt( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY );
				String filename = cursor.getString( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_NAME );
				String path = cursor.getString( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PATH );
				long size = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_SIZE );
				long lastModifiedDate = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED );
				long lastAccessedDate = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED );
				int drmType = cursor.getInt( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DRM_TYPE );
			
				fileItem = makeFileItem( pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType );
				
				// 삭제된 파일에 대한 처리
				PLFile targetFile = new PLFile(fileItem.getAbsolutePath());
				if (targetFile.exists()) {
					recentFileList.add(fileItem);
					nProvidedFileCount++;
				}
				
				// The counter grows only for existing files, so missing ones do not use up a slot.
				if ( nProvidedFileCount == MAX_PROVIDING_FILE_COUNT ) {
					break;
				}	
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}  finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
		
		return recentFileList;
	}
	
	/**
	 * Deletes every row whose _id is not among the MAX_KEEPING_FILE_COUNT most recently accessed
	 * ones; for example, 12 rows with a limit of 10 lose the 2 with the oldest last_accessed.
	 */
	private void shrinkRecentDB(Context aCtx){
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getWritableDatabase();

			//DB양을 줄이기 위해 최근 최대 개수를 넘는 항목은 DB에서 삭제한다.
			recentDB.execSQL("DELETE FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + 
							 " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + " NOT IN ( " +
							 "SELECT " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + 
							 "   FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME +
							 "  ORDER BY " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + " DESC " +
							 " LIMIT " + MAX_KEEPING_FILE_COUNT + ")");			
			
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			if (recentDBHelper != null)
				recentDBHelper.close();
		}

	}
	
	/**
	 * Looks a row up by its _id, as held in FileListItem.recentPkey; returns null if no row
	 * matches or the query fails, and does not check that the file still exists.
	 */
	public FileListItem getRecentFile(Context aCtx, int aIdx) {
		FileListItem fileItem = null;
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		Cursor cursor = null;
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getReadableDatabase();
			cursor = recentDB.rawQuery("SELECT * " +
					" FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME +
					" WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + "=" + aIdx, null );
			
			if ( cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				int pKey = cursor.getInt( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY );
				String filename = cursor.getString( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_NAME );
				String path = cursor.getString( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PATH );
				long size = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_SIZE );
				long lastModifiedDate = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED );
				long lastAccessedDate = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED );
				int drmType = cursor.getInt( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DRM_TYPE );
			
				fileItem = makeFileItem( pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType );
			}
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
		
		return fileItem;
	}

	/**
	 * Splits the stored name at its last dot: "report.v2.docx" gives name "report.v2" and ext
	 * "docx", while a name without a dot leaves ext null. A null file name throws here, which ends
	 * the caller's scan in its catch block.
	 */
	private FileListItem makeFileItem(int aPKey, String aFilename, 
			String aPath, long aSize, long aLastModifiedDate, long aLastAccessedDate, int aDrmType) {
		FileListItem fileItem = new FileListItem();
		fileItem.recentPkey = aPKey;
		fileItem.type = 1;
		fileItem.isFolder = false;
		
		fileItem.path = aPath;
		int prevExtIdx = aFilename.lastIndexOf(".");
		if( prevExtIdx == -1 ){
			fileItem.name = aFilename;
			fileItem.ext = null;
		}else{
			fileItem.name = aFilename.substring(0, prevExtIdx);
			fileItem.ext = aFilename.substring(prevExtIdx+1);
		}
		fileItem.size = aSize;
		fileItem.updateTime = aLastModifiedDate;
		fileItem.accessTime = aLastAccessedDate;
				
		return fileItem;
	}
	
	/**
	 * Records that a file was opened. A lookup error is only logged, an unseen file gets a new
	 * row, and a known one gets its row refreshed, so one folder-and-name pair keeps one row.
	 */
	public void InsertFileInfoToDB(Context aCtx, String fileAbsolutePath) {
		PLFile targetFile = new PLFile(fileAbsolutePath);
		int dupIdx = checkDuplicateFile(aCtx, targetFile);
		if (dupIdx == DUPLICATE_CHECK_ERROR) {
			CMLog.e(RFM_LOGTAG, "checkDuplicateFile error");
		} else {
			if (dupIdx == DUPLICATE_CHECK_NOTDUP) {
				insertFile(aCtx, targetFile);
			} else {
				updateFile(aCtx, targetFile, dupIdx);
			}
		}		
	}

	/**
	 * Walks rows newest first, as getRecentFiles does, but purges rows whose file is gone, both
	 * from this table and from the thumbnail store. Purging happens only while external storage is
	 * mounted, since an unmounted volume makes every file look missing. The walk ends once the
	 * provide limit of existing files is counted, so older rows past that point are not checked.
	 */
	public void updateDB(Context aCtx) {
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		Cursor cursor = null;
		
		try {
			shrinkRecentDB(aCtx);			
			
			SQLiteDatabase recentDB = recentDBHelper.getReadableDatabase();
			cursor = recentDB.rawQuery("SELECT * " +
					" FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME +
					" ORDER BY " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_DATE_ACCESSED + " DESC", null );
			
			FileListItem fileItem = null;
			int nProvidedFileCount = 0;
			
			while ( cursor.moveToNext() ) {
				int pKey = cursor.getInt( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY );
				String filename = cursor.getString( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_NAME );
				String path = cursor.getString( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PATH );
				long size = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_SIZE );
				long lastModifiedDate = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED );
				long lastAccessedDate = cursor.getLong( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED );
				int drmType = cursor.getInt( RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DRM_TYPE );
			
				fileItem = makeFileItem( pKey, filename, path, size, lastModifiedDate, lastAccessedDate, drmType );
				
				// 삭제된 파일에 대한 처리
				PLFile targetFile = new PLFile(fileItem.getAbsolutePath());
				if (targetFile.exists()) {					
					nProvidedFileCount++;
				} else {
					if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ){ // 마운트 되었을 경우
						deleteFile(aCtx, fileItem.getAbsolutePath());
						
						// Thumbnail DB 에서도 삭제
						ThumbnailManager.getInstance(aCtx).deleteFile(fileItem.getAbsolutePath());
					}
				}
				
				if ( nProvidedFileCount == MAX_PROVIDING_FILE_COUNT ) {
					break;
				}	
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}  finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
	}
	
	/**
	 * Splits the full path at its last slash, finds the matching row and deletes it by _id;
	 * nothing happens when no row matches or the lookup fails.
	 */
	public void deleteFile(Context aCtx, String aTargetFileFullPath) {
		int dupRet = checkDuplicateFile(aCtx, aTargetFileFullPath);

		if (dupRet != DUPLICATE_CHECK_NOTDUP && dupRet != DUPLICATE_CHECK_ERROR) {
			RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
			
			try {
				SQLiteDatabase recentDB = recentDBHelper.getWritableDatabase();

				recentDB.execSQL("DELETE FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + 
							 " WHERE " + RecentFileDBHelper.RECENT_FILE_DB_FIELD_PKEY + "=" + dupRet);
			} catch (Exception e) { 
				e.printStackTrace();
			} finally {
				if (recentDBHelper != null)
					recentDBHelper.close();
			}
		}
	}
	
	/**
	 * Clears every row; SQLite keeps the AUTOINCREMENT counter, so later keys do not restart.
	 */
	public void deleteAll(Context aCtx) {
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
			
		try {
			SQLiteDatabase recentDB = recentDBHelper.getWritableDatabase();

			recentDB.execSQL("DELETE FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
	}
	
	private void insertFile(Context aCtx, PLFile targetFile) {
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getWritableDatabase();
			
			// 최근 문서 DB에 저장한는 부분(LRU)
			
			String filename = "";
			String path = "";
			long size = 0;
			long lastModifiedDate = 0;
			long lastAccessedDate = 0;
			int drmType = 0;
			
			filename = targetFile.getName();
			path = targetFile.getPath();
			// Keeps only the parent folder: "/docs/a.doc" stores path "/docs" and filename
			// "a.doc". A path with no slash throws here, and nothing is inserted.
			path = path.substring(0, path.lastIndexOf("/"));
			
			size = targetFile.length();
			lastModifiedDate = targetFile.lastModified();
			// System time in milliseconds; ordering by this column is what makes every read
			// most-recent-first.
			lastAccessedDate = System.currentTimeMillis();
			
			// null lets SQLite assign _id, and the six values must follow the column order in
			// onCreate. The values are bound, so quotes in names are stored as they are.
			recentDB.execSQL("INSERT INTO " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + 
						" VALUES ( null, ?, ?, ?, ?, ?, ?);",
						new Object[] { filename, path, size, lastModifiedDate, lastAccessedDate, drmType });
		}  catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
	}

	/**
	 * Refreshes size, times and drm_type of row aTargetIdx; name and path stay, since the row was
	 * matched on them. last_accessed becomes now, which moves the row to the front of every
	 * newest-first read.
	 */
	private void updateFile(Context aCtx, PLFile aTargetFile, int aTargetIdx) {
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getWritableDatabase();
			
			long size = 0;
			long lastModifiedDate = 0;
			long lastAccessedDate = 0;
			int drmType = 0;
			
			size = aTargetFile.length();
			lastModifiedDate = aTargetFile.lastModified();
			lastAccessedDate = System.currentTimeMillis();
			
			recentDB.execSQL("UPDATE " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + 
						 "   SET size=" + size + 
						 ", last_modified=" + lastModifiedDate + 
						 ", last_accessed=" + lastAccessedDate +
						 ", drm_type=" + drmType +
						 " WHERE _id=" + aTargetIdx);
		}  catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
	}
	
	/**
	 * Returns the _id of the row with the file's parent folder and name, DUPLICATE_CHECK_NOTDUP
	 * when none exists, or DUPLICATE_CHECK_ERROR when the query or path split throws; if several
	 * rows match, the first one returned is used.
	 */
	private int checkDuplicateFile(Context aCtx, PLFile aTargetFile) {
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		Cursor cursor = null;
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getReadableDatabase();
			String path = aTargetFile.getPath();
			path = path.substring(0, path.lastIndexOf("/"));
			
			cursor = recentDB.rawQuery("SELECT * " +
					" FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + 
					" WHERE path=? " + 
					"   AND filename=?", new String[] { path, aTargetFile.getName() } );
			
			if ( cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				return cursor.getInt(0);
			} else {
				return DUPLICATE_CHECK_NOTDUP;	// 중복아님.
			}
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
		
		return DUPLICATE_CHECK_ERROR;
	}
	
	/**
	 * Same lookup from a full path string: "/docs/a.doc" splits into "/docs" and "a.doc", and a
	 * string without a slash throws on substring and yields DUPLICATE_CHECK_ERROR.
	 */
	private int checkDuplicateFile(Context aCtx, String aTargetFileFullPath) {
		RecentFileDBHelper recentDBHelper = new RecentFileDBHelper(aCtx);
		Cursor cursor = null;
		
		try {
			SQLiteDatabase recentDB = recentDBHelper.getReadableDatabase();
			int slashIdx = aTargetFileFullPath.lastIndexOf("/");
			String path = aTargetFileFullPath.substring(0, slashIdx);
			String name = aTargetFileFullPath.substring(slashIdx+1, aTargetFileFullPath.length());
			
			cursor = recentDB.rawQuery("SELECT * " +
					" FROM " + RecentFileDBHelper.RECENT_FILE_TABLE_NAME + 
					" WHERE path=? " + 
					"   AND filename=?", new String[] { path, name } );
			
			if ( cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				return cursor.getInt(0);
			} else {
				return DUPLICATE_CHECK_NOTDUP;	// 중복아님.
			}
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			if (recentDBHelper != null)
				recentDBHelper.close();
		}
		
		return DUPLICATE_CHECK_ERROR;
	}
}
