// Stand-in of the device's media provider ("media" files table) as a legacy-storage app sees it: _data may be written.
package com.privenex.filemanager.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class DeviceMediaProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER, format INTEGER,"
        + " parent INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT, title TEXT, bucket_id INTEGER,"
        + " bucket_display_name TEXT, _display_name TEXT, media_type INTEGER)");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    return db.query("files", projection, selection, args, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return ContentUris.withAppendedId(uri, db.insert("files", null, values));
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return db.update("files", values, selection, args);
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return db.delete("files", selection, args);
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
