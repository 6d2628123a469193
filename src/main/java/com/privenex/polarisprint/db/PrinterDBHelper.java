/*
 * Opens PolarisPrint.db through SQLiteOpenHelper and defines its two tables: Printers, for saved
 * printers, and not_support_printer, for device-id and emulator pairs. The index constants give
 * each column's position in the rows of a SELECT *, and PrinterDBAPI relies on them to read rows
 * by position. onUpgrade rebuilds the schema by dropping both tables and calling onCreate.
 */
package com.privenex.polarisprint.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.common.util.CMLog;

class PrinterDBHelper extends SQLiteOpenHelper {
	private static String TAG = PrinterDBHelper.class.getSimpleName();
	
	public static final String PRINTER_DB_NAME = "PolarisPrint.db";
	public static final int PRINTER_DB_VERSION = 1;
	public static final String PRINTER_TABLE_NAME = "Printers";
	public static final String NOT_SUPPORT_PRINTER_TABLE_NAME = "not_support_printer";

	/**
	 * These positions must follow the column order in onCreate. For example, mac is the tenth
	 * column created, so its index is 9.
	 */
	public static final int PRINTER_DB_FIELDIDX_PKEY = 0;
	public static final int PRINTER_DB_FIELDIDX_NAME = PRINTER_DB_FIELDIDX_PKEY + 1;
	public static final int PRINTER_DB_FIELDIDX_IP = PRINTER_DB_FIELDIDX_PKEY + 2;
	public static final int PRINTER_DB_FIELDIDX_COLOR_SUPPORTED = PRINTER_DB_FIELDIDX_PKEY + 3;
	public static final int PRINTER_DB_FIELDIDX_EMUL_SUPPORTED = PRINTER_DB_FIELDIDX_PKEY + 4;
	public static final int PRINTER_DB_FIELDIDX_DESCRIPTION = PRINTER_DB_FIELDIDX_PKEY + 5;
		
	public static final int PRINTER_DB_FIELDIDX_USB_PRINTER = 6;
	public static final int PRINTER_DB_FIELDIDX_USB_EMULATOR = 7;
	public static final int PRINTER_DB_FIELDIDX_SELECTED = 8;
	public static final int PRINTER_DB_FIELDIDX_MAC = 9;
	public static final int PRINTER_DB_FIELD_USB_DEVICE_ID = 10;
	
	/**
	 * Positions within not_support_printer rows, where index 0 is _id.
	 */
	public static final int PRINTER_DB_FIELDIDX_DEVICE_ID = 1;
	public static final int PRINTER_DB_FIELDIDX_EMULATOR = 2;
	
	public PrinterDBHelper(Context context) {
		// SQLiteOpenHelper opens or creates the file only when a database is first requested, not
		// in this constructor.
		super(context, PRINTER_DB_NAME, null, PRINTER_DB_VERSION);
		
		CMLog.i(TAG, "PrinterDBHelper version : " + PRINTER_DB_VERSION);
	}

	/**
	 * SQLiteOpenHelper runs this only when the database file does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + PRINTER_TABLE_NAME
							   + "("
							   + PrinterColumn.PRINTER_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
							   + PrinterColumn.PRINTER_DB_FIELD_NAME + " TEXT,"
							   + PrinterColumn.PRINTER_DB_FIELD_IP + " TEXT,"
							   + PrinterColumn.PRINTER_DB_FIELD_COLOR_SUPPORTED + " INTEGER,"
							   + PrinterColumn.PRINTER_DB_FIELD_EMUL_SUPPORTED + " INTEGER,"
							   + PrinterColumn.PRINTER_DB_FIELD_DESCRIPTION + " TEXT,"
							   + PrinterColumn.PRINTER_DB_FIELD_USB_PRINTER + " INTEGER,"
							   + PrinterColumn.PRINTER_DB_FIELD_USB_EMULATOR + " INTEGER,"
							   + PrinterColumn.PRINTER_DB_FIELD_SELECTED + " INTEGER,"							   
							   + PrinterColumn.PRINTER_DB_FIELD_MAC + " TEXT,"
							   + PrinterColumn.PRINTER_DB_FIELD_USB_DEVICE_ID + " INTEGER"
							   + ");");
		
		db.execSQL("CREATE TABLE " + NOT_SUPPORT_PRINTER_TABLE_NAME
							   + "("
							   + PrinterColumn.PRINTER_DB_FIELD_PKEY + " INTEGER PRIMARY KEY AUTOINCREMENT,"
							   + PrinterColumn.PRINTER_DB_FIELD_DEVIDE_ID + " TEXT,"
							   + PrinterColumn.PRINTER_DB_FIELD_EMULATOR + " TEXT"
							   + ");");
		
	}

	/**
	 * Runs when the stored version is lower than PRINTER_DB_VERSION, so raising that number
	 * discards every saved printer and not-supported entry.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This drops Printers and not_support_printer, and onCreate then creates them again.
		db.execSQL("DROP TABLE IF EXISTS " + PRINTER_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + NOT_SUPPORT_PRINTER_TABLE_NAME);
		onCreate(db);
	}

}
