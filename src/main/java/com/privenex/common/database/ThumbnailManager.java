/*
 * Caches document thumbnails in a local SQLite table, keyed by a file's folder and file name, with
 * the file's last-modified time stored beside the encoded image bytes. One shared instance created
 * by getInstance(Context) builds the static helper that every other method uses, so getInstance
 * must run before any other call. Each operation opens the database, runs its query and closes the
 * helper in finally, so nested calls such as insertFile calling setThumbnailData open and close it
 * again. InsertFileInfoToDB looks the file up with checkDuplicateFile, inserts or refreshes its
 * row, then stores the blob. isModified compares the stored timestamp with the file's current one.
 */
package com.privenex.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.porting.file.PLFile;

public class ThumbnailManager {

	/**
	 * Sentinel results of checkDuplicateFile; they are negative so they cannot collide with an
	 * AUTOINCREMENT primary key, which is positive.
	 */
	private static final int DUPLICATE_CHECK_ERROR = -2;
	private static final int DUPLICATE_CHECK_NOTDUP = -1;
	private static final String RFM_LOGTAG = "ThumbnailMgr";
	/**
	 * 멤버 변수 정의 */
	private static volatile ThumbnailManager mThumbnailManager = null;
	/**
	 * Static, but assigned only in the private constructor, so it is set by the first getInstance
	 * call and stays null if only the public no-argument constructor is used.
	 */
	private static ThumbnailDBHelper mThumbnailDBHelper = null;

	/**
	 * Local DB Helper */
	public class ThumbnailDBHelper extends SQLiteOpenHelper {

		/**
		 * THUMBNAIL Table Schema 정의 */
		public static final int THUMBNAIL_DB_VERSION = 1;
		public static final String THUMBNAIL_DB_NAME = "DocMasterThumbnails.db";
		public static final String THUMBNAIL_TABLE_NAME = "Thumbnails";
		public static final String THUMBNAIL_DB_FIELD_PKEY = "_id";
		public static final String THUMBNAIL_DB_FIELD_NAME = "filename";
		public static final String THUMBNAIL_DB_FIELD_PATH = "path";
		public static final String THUMBNAIL_DB_FIELD_DATE_MODIFIED = "last_modified";
		public static final String THUMBNAIL_DB_FIELD_THUMBNAIL_DATA = "thumbnail_data";	// Thumbnail data 저장 필드
		/**
		 * These indexes must follow the column order in onCreate, because every query uses SELECT
		 * * and reads columns by position; reordering one side alone makes getBlob and getLong
		 * read the wrong column.
		 */
		public static final int THUMBNAIL_DB_FIELDIDX_PKEY = 0;
		public static final int THUMBNAIL_DB_FIELDIDX_NAME = 1;
		public static final int THUMBNAIL_DB_FIELDIDX_PATH = 2;
		public static final int THUMBNAIL_DB_FIELDIDX_DATE_MODIFIED = 3;
		public static final int THUMBNAIL_DB_FIELDIDX_THUMBNAIL_DATA = 4;

		public ThumbnailDBHelper(Context aCtx) {
			// Raising THUMBNAIL_DB_VERSION makes onUpgrade run, which discards every cached
			// thumbnail.
			super(aCtx, THUMBNAIL_DB_NAME, null, THUMBNAIL_DB_VERSION);
		}

		/**
		 * 데이터베이스 생성 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// The folder (without the trailing slash) and the file name are stored in separate
			// columns, and every lookup matches on both.
			db.execSQL("CREATE TABLE " + THUMBNAIL_TABLE_NAME + "(" +
					THUMBNAIL_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT," + 
					THUMBNAIL_DB_FIELD_NAME + " TEXT," +
					THUMBNAIL_DB_FIELD_PATH + " TEXT," +
					THUMBNAIL_DB_FIELD_DATE_MODIFIED + " LONG," +
					THUMBNAIL_DB_FIELD_THUMBNAIL_DATA + " BLOB);");
		}

		/**
		 * Local DB Version이 올라갈 때 호출 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Drops the thumbnail table, and onCreate then creates it again.
			db.execSQL("DROP TABLE IF EXISTS " + THUMBNAIL_TABLE_NAME);
			onCreate(db);
		}
	}

	/**
	 * 기본 Constructor
	 */
	public ThumbnailManager() {
	}

	/**
	 * Constructor - Context 받기
	 * @param aCtx
	 */
	private ThumbnailManager(Context aCtx) {
		mThumbnailDBHelper = new ThumbnailDBHelper(aCtx);
	}

	/**
	 * getInstance
	 * @param aCtx
	 * @return mThumbnailManager
	 */
	public static ThumbnailManager getInstance(Context aCtx) {
		// Double-checked locking: the volatile field makes a fully built instance visible to other
		// threads. Only the first caller's Context is used; later contexts are ignored.
		if(mThumbnailManager == null) {
			synchronized (ThumbnailManager.class) {
				if(mThumbnailManager == null) {
					mThumbnailManager = new ThumbnailManager(aCtx);
				}
			}
		}
		return mThumbnailManager;
	}

	/**
	 * Thumbnail stored for the given file
	 * @param aTargetFile
	 * @return thumbnail bitmap, or null if none is stored
	 */
	public Bitmap getThumbnail(final Context aCtx, final PLFile aTargetFile) {

		Bitmap bitmap = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mThumbnailDBHelper.getReadableDatabase();
			String folder = aTargetFile.getPath();
			// Cuts at the last slash to get the folder, the same way insertFile stores it, so the
			// lookup matches: "/docs/report.pdf" gives "/docs". A path with no slash makes
			// substring throw, which is caught and yields null.
			folder = folder.substring(0, folder.lastIndexOf("/"));
			cursor = db.rawQuery("SELECT * FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " WHERE " + 
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PATH + "=?" + 
					"   AND " + ThumbnailDBHelper.THUMBNAIL_DB_FIELD_NAME + "=?",
					new String[] { folder, aTargetFile.getName() });

			// Local DB에 Thumbnails 이미지가 존재할 떄만 가져옴
			if(cursor.getCount() > 0) {
				// Only the first matching row is read; InsertFileInfoToDB updates an existing row
				// instead of adding a second one.
				cursor.moveToFirst();
				byte[] data = cursor.getBlob(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_THUMBNAIL_DATA);
				// 이미지가 존재한다면.
				bitmap = ConvertBLOB2Bitmap(aCtx, data);
			}
		} catch(Exception e) {
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
		// Null when there is no row, the blob is still null, decoding ran out of memory, or any
		// exception was swallowed above.
		return bitmap;
	}

	/**
	 * 
	 * @return false if any recorded file still exists, otherwise true
	 */
	public boolean isEmpty() {

		Cursor cursor = null;

		try {
			SQLiteDatabase db = mThumbnailDBHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * "+ 
								 "  FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME, null);

			// 기록된 파일 중 하나라도 존재하면 false
			while(cursor.moveToNext()) {
				ThumbnailItem item = new ThumbnailItem();
				item.path = cursor.getString(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_PATH);
				// ext stays "", so getAbsolutePath joins path and the stored name, which already
				// includes its extension: path "/docs", name "a.pdf" gives "/docs/a.pdf". A file
				// at the root is stored with path "", which yields "/a.pdf".
				item.name = cursor.getString(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_NAME);

				if(new PLFile(item.getAbsolutePath()).exists() != false)
					return false;
			}
		} catch(Exception e) {

		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
		return true;
	}

	/**
	 * Modified file 판단
	 * @param aFileAbsolutePath
	 * @return 수정 파일 판단 (not in DB or changed : true)
	 */
	public boolean isModified(String aFileAbsolutePath) {

		PLFile targetFile = new PLFile(aFileAbsolutePath);
		Cursor cursor = null;

		try {
			SQLiteDatabase db = mThumbnailDBHelper.getReadableDatabase();
			String folder = targetFile.getPath();
			folder = folder.substring(0, folder.lastIndexOf("/"));
			cursor = db.rawQuery("SELECT * FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " WHERE " + 
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PATH + "=?" + 
					"   AND " + ThumbnailDBHelper.THUMBNAIL_DB_FIELD_NAME + "=?",
					new String[] { folder, targetFile.getName() });
			
			// Returns true when the file has no row or its timestamp differs (stored 1000, file
			// now 2000). It returns false only on an exact match or an exception.
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				long nLastModified = cursor.getLong(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_DATE_MODIFIED);
				
				if(targetFile.lastModified() == nLastModified){
					CMLog.w("ThumbnailManager", "EQUAL!!!");
					return false;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			// A failed lookup is reported as unmodified, so the caller keeps the cached thumbnail.
			return false;
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
		CMLog.w("ThumbnailManager", "MODIFIED!!!");
		return true;
	}

	/**
	 * BLOB Format에서 Bitmap 형식으로 변환하는 Method
	 * @param imageBLOB
	 * @return
	 */
	public Bitmap ConvertBLOB2Bitmap(final Context aCtx, byte[] imageBLOB) {

		Bitmap decodedImage = null;

		// A row can hold a null blob between the INSERT in insertFile and the later
		// setThumbnailData call.
		if(imageBLOB == null) {
			decodedImage = null;
			return decodedImage;
		}

		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// Asks the decoder for pixel memory the system may reclaim under memory pressure.
			option.inPurgeable = true;
			decodedImage = BitmapFactory.decodeByteArray(imageBLOB, 0, imageBLOB.length, option);
		} catch(OutOfMemoryError e) {
			// Running out of memory shows a toast and returns null instead of letting the error
			// propagate.
			Toast.makeText(aCtx.getApplicationContext(), aCtx.getResources().getString(CMR.string.cm_not_enough_memory), Toast.LENGTH_LONG).show();
		}

		return decodedImage;
	}

	public ThumbnailItem getThumbnailItem(final Context aCtx, int aIdx) {
		ThumbnailItem item = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mThumbnailDBHelper.getReadableDatabase();
			// aIdx is an int, so it is concatenated into the SQL rather than bound.
			cursor = db.rawQuery("SELECT * FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " WHERE " + 
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PKEY + "=" + aIdx, null);

			// Local DB에 Thumbnails 이미지가 존재할 떄만 가져옴.
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				int nIdx = cursor.getInt(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_PKEY);
				String strFileName = cursor.getString(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_NAME);
				String strFilePath = cursor.getString(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_PATH);
				long  nDateModified = cursor.getLong(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_DATE_MODIFIED);
				byte[] data = cursor.getBlob(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_THUMBNAIL_DATA);
				// 이미지가 존재한다면.
				Bitmap bitmap = ConvertBLOB2Bitmap(aCtx, data);
				
				item = makeThumbnailItem(nIdx, strFileName, strFilePath, nDateModified, bitmap);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}		
		
		return item;
	}
	
	private ThumbnailItem makeThumbnailItem(int aPKey, String aFilename, String aPath, long aLastModifiedDate, Bitmap aThumbnail) {
		ThumbnailItem item = new ThumbnailItem();
		item.path = aPath;
		
		// Splits at the last dot with no length limit, unlike ThumbnailItem.setName:
		// "archive.backup" becomes "archive" and "backup". With no dot, ext is null, and
		// getFullFileName then returns the name alone.
		int prevExtIdx = aFilename.lastIndexOf(".");
		if(prevExtIdx == -1) {
			item.name = aFilename;
			item.ext = null;
		}
		else {
			item.name = aFilename.substring(0, prevExtIdx);
			item.ext = aFilename.substring(prevExtIdx + 1);
		}
		item.updateTime = aLastModifiedDate;
		item.thumbnail = aThumbnail;
		
		return item;
	}
	
	/**
	 * 현재 문서 정보를 DB에 저장시켜주는 함수
	 * @param aFileAbsolutePath
	 */
	public void InsertFileInfoToDB(String aFileAbsolutePath, byte[] aThumbnail) {

		PLFile targetFile = new PLFile(aFileAbsolutePath);

		// A positive result is the existing row's primary key, so the row is updated in place
		// rather than duplicated.
		int dupIdx = checkDuplicateFile(targetFile);
		if(dupIdx == DUPLICATE_CHECK_ERROR) {
			// Nothing is written when the lookup failed.
			CMLog.e(RFM_LOGTAG, "checkDuplicateFile error");
		}
		else if(dupIdx == DUPLICATE_CHECK_NOTDUP){
			insertFile(targetFile, aThumbnail);
		}
		else {
			updateFile(targetFile, aThumbnail, dupIdx);
		}
	}

	public void deleteFile(String aTargetFileFullPath) {
		// Uses the String overload, which splits the full path itself at the last slash instead of
		// going through PLFile.
		int dupRet = checkDuplicateFile(aTargetFileFullPath);
		// There is nothing to delete when no row matches or the lookup failed.
		if(dupRet == DUPLICATE_CHECK_ERROR || dupRet == DUPLICATE_CHECK_NOTDUP)
			return;
		
		try {
			SQLiteDatabase db = mThumbnailDBHelper.getWritableDatabase();
			String query = "DELETE FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " WHERE " +
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PKEY + "=" + dupRet;
			db.execSQL(query);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
	}
	
	/**
	 * Removes every row but keeps the table.
	 */
	public void deleteAll() {
		try {
			SQLiteDatabase db = mThumbnailDBHelper.getWritableDatabase();
			String query = "DELETE FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME;
			db.execSQL(query);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
	}
	
	/**
	 * insert terminal file to DB
	 * @param aTargetFile
	 * @param aThumbnail
	 */
	private void insertFile(PLFile aTargetFile, byte[] aThumbnail) {

		try {
			SQLiteDatabase db = mThumbnailDBHelper.getWritableDatabase();
			String fileName = aTargetFile.getName();

			String path = aTargetFile.getPath();
			path = path.substring(0, path.lastIndexOf("/"));

			long lastModifiedDate = aTargetFile.lastModified();

			// The null id lets AUTOINCREMENT assign the key, and the thumbnail column starts as
			// NULL. The timestamp is a long concatenated into the SQL, while the name and folder
			// are bound as parameters.
			String query = "INSERT INTO " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " VALUES " +
					"( null" + ", " +
					"?" + ", " +
					"?" + ", " +
					lastModifiedDate + ", " +
					null + ");"; 			// thumbnail data 차후 업데이트
			db.execSQL(query, new Object[] { fileName, path });
			
			// Thumbnail Data Update
			setThumbnailData(aTargetFile, aThumbnail);

		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
	}

	/**
	 * update document info
	 * @param aTargetFile
	 * @param aThumbnail
	 * @param aTargetIdx PK of terminal file record
	 */
	private void updateFile(PLFile aTargetFile, byte[] aThumbnail, int aTargetIdx) {

		try {
			SQLiteDatabase db = mThumbnailDBHelper.getWritableDatabase();
			long lastModifiedDate = aTargetFile.lastModified();

			// Only the timestamp is changed here; the image bytes are replaced by
			// setThumbnailData.
			String query = "UPDATE " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + "  SET " +
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_DATE_MODIFIED + "=" + lastModifiedDate + " " + 
					"WHERE " + ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PKEY + "=" + aTargetIdx;
			db.execSQL(query);

			// Thumbnail Data Update
			CMLog.d("ThumbnailManager", "Before setThumbnailData");
			setThumbnailData(aTargetFile, aThumbnail);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
	}

	/**
	 * Thumbnail Data를 DB에 저장시켜주는 Method
	 * @param aTargetFile
	 * @param aThumbnail
	 */
	public void setThumbnailData(PLFile aTargetFile, byte[] aThumbnail) {
		
		String path = aTargetFile.getPath();
		// Same last-slash folder split as insertFile, so the WHERE clause matches the stored row.
		path = path.substring(0, path.lastIndexOf("/"));
		String filename = aTargetFile.getName();

		try {
			SQLiteDatabase db = mThumbnailDBHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(ThumbnailDBHelper.THUMBNAIL_DB_FIELD_THUMBNAIL_DATA, aThumbnail);
			// Updates every row with this folder and name; it changes nothing if no row exists
			// yet.
			db.update(ThumbnailDBHelper.THUMBNAIL_TABLE_NAME, cv, 
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PATH + " = ?"
					+ " AND " 
					+ ThumbnailDBHelper.THUMBNAIL_DB_FIELD_NAME + " = ?"
					, new String[] { path, filename });
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}
	}

	/**
	 * check for document duplication
	 * @param aTargetFile
	 * @return -1 : doesn't exist file(not duplicated), -2 : error Over 0 : target file's pk 
	 */
	private int checkDuplicateFile(PLFile aTargetFile) {

		Cursor cursor = null;

		try {
			SQLiteDatabase db = mThumbnailDBHelper.getReadableDatabase();
			String folder = aTargetFile.getPath();
			folder = folder.substring(0, folder.lastIndexOf("/"));
			cursor = db.rawQuery("SELECT * FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " WHERE " + 
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PATH + "=?" + 
					"   AND " + ThumbnailDBHelper.THUMBNAIL_DB_FIELD_NAME + "=?",
					new String[] { folder, aTargetFile.getName() });

			if(cursor.getCount() <= 0) {
				return DUPLICATE_CHECK_NOTDUP;
			}else {
				// Returns the key of the first matching row.
				cursor.moveToFirst();
				int pk = cursor.getInt(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_PKEY);
				return pk;
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}

		// Reached only when an exception was caught, since both branches above return.
		return DUPLICATE_CHECK_ERROR;
	}
	
	
	private int checkDuplicateFile(String aTargetFileFullPath){
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mThumbnailDBHelper.getReadableDatabase();
			int slashIdx = aTargetFileFullPath.lastIndexOf("/");
			// "/docs/a.pdf" splits into folder "/docs" and name "a.pdf". A string with no slash
			// gives index -1, so the folder substring throws and the method returns
			// DUPLICATE_CHECK_ERROR.
			String path = aTargetFileFullPath.substring(0, slashIdx);
			String name = aTargetFileFullPath.substring(slashIdx + 1, aTargetFileFullPath.length());
			cursor = db.rawQuery("SELECT * FROM " + ThumbnailDBHelper.THUMBNAIL_TABLE_NAME + " WHERE " + 
					ThumbnailDBHelper.THUMBNAIL_DB_FIELD_PATH + "=?" + 
					"   AND " + ThumbnailDBHelper.THUMBNAIL_DB_FIELD_NAME + "=?",
					new String[] { path, name });

			if(cursor.getCount() <= 0) {
				return DUPLICATE_CHECK_NOTDUP;
			}else {
				cursor.moveToFirst();
				int pk = cursor.getInt(ThumbnailDBHelper.THUMBNAIL_DB_FIELDIDX_PKEY);
				return pk;
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
			if(mThumbnailDBHelper != null){
				mThumbnailDBHelper.close();
			}
		}

		return DUPLICATE_CHECK_ERROR;
	}
}
