/*
 * Reads and writes the printer list and the not-supported-printer list in the SQLite database that
 * PrinterDBHelper opens in the constructor. Printers rows are read by column position into
 * PrinterItem objects, so the index constants in PrinterDBHelper must match the table's column
 * order. InsertPrinterItemToDB chooses insert or update through isDuplicate. insertPrinter,
 * updatePrinter and deletePrinter repeat each local write through the ContentResolver at
 * CONTENT_URI, using the same values or WHERE clause. The query and write methods catch their own
 * exceptions, print the stack trace and return false, 0 or null as applicable.
 */
package com.privenex.polarisprint.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.privenex.common.util.CMLog;
import com.privenex.polarisprint.print.printer.PrinterItem;
import com.privenex.polarisprint.print.printer.PrinterNotSupportItem;

import java.util.ArrayList;

class PrinterDBAPI {

    private static String TAG = PrinterDBAPI.class.getSimpleName();

    public static final String AUTHORITY = "com.privenex.office.polarisprint.printer";
    /**
     * Target of the ContentResolver insert, update and delete calls that mirror local writes to
     * Printers.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    PrinterDBHelper mPrinterDBHelper = null;
    SQLiteDatabase mSQLiteDatabase = null;

    Context mContext = null;

    public PrinterDBAPI(Context context) {
        mContext = context;
        mPrinterDBHelper = new PrinterDBHelper(context);
        // The one database handle is opened here, and every query and write below goes through it.
        mSQLiteDatabase = mPrinterDBHelper.getReadableDatabase();
    }

    // SQL 문자열 리터럴로 안전하게 감싼다. (null 은 "null" 문자열로 취급)
    private static String quote(String value) {
        // sqlEscapeString wraps the text in single quotes and doubles any inner quote, so O'Neil
        // becomes 'O''Neil'. A null value therefore matches only the stored text null, never SQL
        // NULL.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns true only when a query of all rows yields none. A failed query leaves the result
     * false.
     */
    public boolean isEmpty() {
        boolean bIsEmpty = false;
        Cursor cursor = null;

        try {

            cursor = mSQLiteDatabase.rawQuery("SELECT *  FROM " + PrinterDBHelper.PRINTER_TABLE_NAME, null);
            if (cursor.getCount() == 0) {
                bIsEmpty = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }

        CMLog.i(TAG, "isEmpty : " + bIsEmpty);
        return bIsEmpty;
    }

    public int getPrinterCount() {
        int iRet = 0;
        Cursor cursor = null;

        try {
            cursor = mSQLiteDatabase.rawQuery("SELECT COUNT(*) FROM " + PrinterDBHelper.PRINTER_TABLE_NAME, null);

            if (cursor.moveToFirst()) {
                iRet = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        CMLog.i(TAG, "getPrinterCount : " + iRet);
        return iRet;
    }

    /**
     * Returns null when no row has this _id or when the query fails. Unlike reflashPrinterList, it
     * leaves the USB device id unset.
     */
    public PrinterItem getPrinterItem(int nID) {

        PrinterItem oPrinterItem = null;
        Cursor cursor = null;

        try {
            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + PrinterDBHelper.PRINTER_TABLE_NAME + " WHERE _id=" + nID, null);

            if (cursor.moveToFirst()) {
                oPrinterItem = new PrinterItem();
                oPrinterItem.setId(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_PKEY));
                oPrinterItem.setSysName(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_NAME));
                oPrinterItem.setIp(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_IP));
                oPrinterItem.setIsColorSupported(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_COLOR_SUPPORTED));
                oPrinterItem.setIsEmulatorSupported(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_EMUL_SUPPORTED));
                oPrinterItem.setDescription(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_DESCRIPTION));
                // The flag is stored as an integer, and only the value 1 reads as true.
                oPrinterItem.setUSBPrinter(1 == (cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_USB_PRINTER)));
                // The cast keeps only the low 8 bits of the stored integer.
                oPrinterItem.setUSBEmulator((byte) cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_USB_EMULATOR));
                oPrinterItem.setSelected(1 == (cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_SELECTED)));
                oPrinterItem.setMac(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_MAC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }

        CMLog.i(TAG, "getPrinterItem : " + oPrinterItem);

        return oPrinterItem;
    }

    /**
     * Fills the caller's list in place after clearing it. If reading fails partway, the list holds
     * the rows read so far. A null list returns early, before the final log line.
     */
    public void reflashPrinterList(ArrayList<PrinterItem> oPrinterList) {

        Cursor cursor = null;

        try {
            if (oPrinterList == null) {
                CMLog.i(TAG, "list is null");
                return;
            }

            oPrinterList.clear();

            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + PrinterDBHelper.PRINTER_TABLE_NAME, null);

            while (cursor.moveToNext()) {
                PrinterItem oPrinterItem = new PrinterItem();

                oPrinterItem.setId(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_PKEY));
                oPrinterItem.setSysName(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_NAME));
                oPrinterItem.setIp(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_IP));
                oPrinterItem.setIsColorSupported(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_COLOR_SUPPORTED));
                oPrinterItem.setIsEmulatorSupported(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_EMUL_SUPPORTED));
                oPrinterItem.setDescription(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_DESCRIPTION));
                oPrinterItem.setUSBPrinter(1 == (cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_USB_PRINTER)));
                oPrinterItem.setUSBEmulator((byte) cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_USB_EMULATOR));
                oPrinterItem.setSelected(1 == (cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELDIDX_SELECTED)));
                oPrinterItem.setMac(cursor.getString(PrinterDBHelper.PRINTER_DB_FIELDIDX_MAC));
                // The USB device id is read only for USB printers. Other rows get -1, the same
                // value insertPrinter and updatePrinter store for them.
                if (oPrinterItem.getUSBPrinter()) {
                    oPrinterItem.setUsbDeviceId(cursor.getInt(PrinterDBHelper.PRINTER_DB_FIELD_USB_DEVICE_ID));
                } else {
                    oPrinterItem.setUsbDeviceId(-1);
                }

                oPrinterList.add(oPrinterItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        CMLog.i(TAG, "getPrinterList : " + oPrinterList.size());
    }

    /******************************************************************************* 
    * @brief       : 중복 프린터가 있는지 알아보기 위해 DB 에서 해당 데이터를 쿼리한다.
    *                USB 프린터와 Network 프린터로 나누어 판단하여 처리한다.
    * @return      : 중복이면 true
    *******************************************************************************/
    public boolean isDuplicate(PrinterItem oPrinterItem) {
        // A null item, or any query failure, is caught below and reported as not a duplicate.
        boolean bDuplicate = false;
        Cursor cursor = null;

        try {

            /** 선택될 프린터가 USB 프린터라면 description 필드가 같으면서 usb_device_id 가 같은 값이 이미 있는지 쿼리하여서 있으면 duplicate 처리 한다.*/
            if (oPrinterItem.getUSBPrinter()) {
                cursor = mSQLiteDatabase
                    .rawQuery("SELECT * FROM " + PrinterDBHelper.PRINTER_TABLE_NAME + " WHERE description=" + quote(oPrinterItem.getDescription()) + " AND usb_device_id="
                                  + oPrinterItem.getUsbDeviceId(), null);
            }
 
            /** 선택될 프린터가 USB 프린터가 아니라면  sysname 필드가 같으면서 ip 필드가 같은 값이 이미 있는지 쿼리하여서 있으면 duplicate 처리 한다.*/
            else {
                cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + PrinterDBHelper.PRINTER_TABLE_NAME + " WHERE sysname=" + quote(oPrinterItem.getSysName()) + " AND ip="
                                                      + quote(oPrinterItem.getIp()), null);
            }

            if (cursor.moveToFirst()) {
                bDuplicate = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }

        CMLog.i(TAG, "isDuplicate : " + bDuplicate);

        return bDuplicate;
    }

    /**
     * Together with isDuplicate this acts as an upsert. USB printers are matched by description
     * and USB device id, and others by sysname and ip.
     */
    public void InsertPrinterItemToDB(PrinterItem oPrinterItem) {

        if (!isDuplicate(oPrinterItem)) {
            insertPrinter(oPrinterItem);
        } else {
            updatePrinter(oPrinterItem);
        }
    }

    private void insertPrinter(PrinterItem oPrinterItem) {
        try {
            // sysName 이 없으면 description 을 이름으로 사용한다.
            String strTempName = oPrinterItem.getSysName();
            ContentValues cvPut = new ContentValues();

            if ((strTempName == null) || (strTempName.equals(""))) {
                cvPut.put(PrinterColumn.PRINTER_DB_FIELD_NAME, oPrinterItem.getDescription());
            } else {
                cvPut.put(PrinterColumn.PRINTER_DB_FIELD_NAME, oPrinterItem.getSysName());
            }
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_IP, oPrinterItem.getIp());
            // The column is declared INTEGER, but the value is stored as whatever type
            // isColorSupported returns.
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_COLOR_SUPPORTED, oPrinterItem.isColorSupported());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_EMUL_SUPPORTED, oPrinterItem.isEmulatorSupported());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_DESCRIPTION, oPrinterItem.getDescription());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_USB_PRINTER, oPrinterItem.getUSBPrinter() ? 1 : 0);
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_USB_EMULATOR, (int) oPrinterItem.getUSBEmulator());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_SELECTED, oPrinterItem.isSelected() ? 1 : 0);
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_MAC, oPrinterItem.getMac());
            // Non-USB printers always store -1 here, whatever id the item carries.
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_USB_DEVICE_ID, oPrinterItem.getUSBPrinter() ? oPrinterItem.getUsbDeviceId() : -1);

            // insert returns -1 on failure. Only a successful local insert is repeated through the
            // ContentResolver, with the same values.
            long lRet = mSQLiteDatabase.insert(PrinterDBHelper.PRINTER_TABLE_NAME, null, cvPut);

            if (lRet != -1) {
                ContentResolver cResolver = mContext.getContentResolver();

                cResolver.insert(PrinterDBAPI.CONTENT_URI, cvPut);
                CMLog.i(TAG, "insert success!");
            } else {
                CMLog.i(TAG, "insert fail!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row to update is found by name, and also by ip when the item has a sysName. This is not
     * the description and USB id that isDuplicate uses for USB printers. An empty sysName matches
     * rows whose stored name is the description, with no ip condition.
     */
    private void updatePrinter(PrinterItem oPrinterItem) {

        try {

            String whereClause;
            String strTempName = oPrinterItem.getSysName();
            ContentValues cvPut = new ContentValues();

            if ((strTempName == null) || (strTempName.equals(""))) {
                whereClause = PrinterColumn.PRINTER_DB_FIELD_NAME + "=" + quote(oPrinterItem.getDescription());
            } else {
                whereClause = PrinterColumn.PRINTER_DB_FIELD_NAME + "=" + quote(oPrinterItem.getSysName()) + " AND " + PrinterColumn.PRINTER_DB_FIELD_IP + "="
                                  + quote(oPrinterItem.getIp());
            }

            // The same name fallback as insertPrinter, so a row written with the description as
            // its name is found again by this where clause.
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_NAME, ((strTempName == null) || (strTempName.equals(""))) ? oPrinterItem.getDescription() : oPrinterItem.getSysName());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_IP, oPrinterItem.getIp());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_COLOR_SUPPORTED, oPrinterItem.isColorSupported());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_EMUL_SUPPORTED, oPrinterItem.isEmulatorSupported());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_DESCRIPTION, oPrinterItem.getDescription());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_USB_PRINTER, oPrinterItem.getUSBPrinter() ? 1 : 0);
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_USB_EMULATOR, (int) oPrinterItem.getUSBEmulator());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_SELECTED, oPrinterItem.isSelected() ? 1 : 0);
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_MAC, oPrinterItem.getMac());
            cvPut.put(PrinterColumn.PRINTER_DB_FIELD_USB_DEVICE_ID, oPrinterItem.getUSBPrinter() ? oPrinterItem.getUsbDeviceId() : -1);
            
            // update returns the number of rows changed, which is 0 when nothing matched. So the
            // branch below runs whenever no exception was thrown.
            int isRet = mSQLiteDatabase.update(PrinterDBHelper.PRINTER_TABLE_NAME, cvPut, whereClause, null);

            if (isRet != -1) {
                ContentResolver cResolver = mContext.getContentResolver();

                cResolver.update(PrinterDBAPI.CONTENT_URI, cvPut, whereClause, null);
                CMLog.i(TAG, "update success!");
            } else {
                CMLog.i(TAG, "update fail!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Table 의 특정항목을 삭제한다.
    public void deletePrinter(PrinterItem oPrinterItem) {

        try {
            // Rows are matched on sysname and ip, and the same clause is passed to the
            // ContentResolver delete.
            String whereClause = PrinterColumn.PRINTER_DB_FIELD_NAME + "=" + quote(oPrinterItem.getSysName()) + " AND " + PrinterColumn.PRINTER_DB_FIELD_IP + "="
                                     + quote(oPrinterItem.getIp());
            int isRet = mSQLiteDatabase.delete(PrinterDBHelper.PRINTER_TABLE_NAME, whereClause, null);

            if (isRet != -1) {
                ContentResolver cResolver = mContext.getContentResolver();

                cResolver.delete(PrinterDBAPI.CONTENT_URI, whereClause, null);
                CMLog.i(TAG, "delete success!");
            } else {
                CMLog.i(TAG, "delete fail!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Table 전체를 삭제한다.
    public void deleteAll() {

        try {
            // Empties only the Printers table. This is not repeated through the ContentResolver,
            // and not_support_printer is left as it is.
            mSQLiteDatabase.execSQL("DELETE FROM " + PrinterDBHelper.PRINTER_TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void InsertNotSupportPrinterItemToDB(PrinterNotSupportItem oPrinterItem) {

        try {
            // An entry whose device_id is already stored is skipped, even if its emulator differs.
            // These rows are written only locally.
            if (!isDuplicate(oPrinterItem)) {
                ContentValues cvPut = new ContentValues();

                cvPut.put(PrinterColumn.PRINTER_DB_FIELD_DEVIDE_ID, oPrinterItem.getDevice_id());
                cvPut.put(PrinterColumn.PRINTER_DB_FIELD_EMULATOR, oPrinterItem.getEmulator());

                long lRet = mSQLiteDatabase.insert(PrinterDBHelper.NOT_SUPPORT_PRINTER_TABLE_NAME, null, cvPut);

                if (lRet != -1) {
                    CMLog.i(TAG, "insert success!");
                } else {
                    CMLog.i(TAG, "insert fail!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //해당 프린터가 지원되는 기종이면 true 아니면 false 를 반환한다.
    public boolean isSupported(PrinterItem oPrinterItem) {
        boolean bDuplicate = false;
        Cursor cursor = null;

        try {
            // The emulator is written as a double-quoted number such as "1". SQLite reads that as
            // a string literal when no column has that name, so it compares as text with the TEXT
            // emulator column. The sysName is matched against device_id.
            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + PrinterDBHelper.NOT_SUPPORT_PRINTER_TABLE_NAME + " WHERE " + PrinterColumn.PRINTER_DB_FIELD_DEVIDE_ID
                                                  + "=" + quote(oPrinterItem.getSysName()) + " AND " + PrinterColumn.PRINTER_DB_FIELD_EMULATOR + "=\"" + (int) oPrinterItem.bEmulator + "\"",
                                              null);

            // A matching row means the printer is listed as not supported, so false is returned.
            // No match gives true, and a failed query gives false.
            if (cursor.moveToFirst()) {
                bDuplicate = false;
            } else {
                bDuplicate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }

        CMLog.i(TAG, "isSupported : " + bDuplicate);

        return bDuplicate;
    }

    //해당 프린터가 이미 등록되어 있으면 true 아니면 false 를 반환한다.
    public boolean isDuplicate(PrinterNotSupportItem oPrinterItem) {
        boolean bDuplicate = false;
        Cursor cursor = null;

        try {
            // Only device_id is checked. isSupported, by contrast, also matches the emulator.
            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + PrinterDBHelper.NOT_SUPPORT_PRINTER_TABLE_NAME + " WHERE " + PrinterColumn.PRINTER_DB_FIELD_DEVIDE_ID
                                                  + "=" + quote(oPrinterItem.getDevice_id()), null);

            if (cursor.moveToFirst()) {
                bDuplicate = true;
            } else {
                bDuplicate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((cursor != null) && (!cursor.isClosed())) {
                cursor.close();
            }
        }

        CMLog.i(TAG, "isDuplicate : " + bDuplicate);

        return bDuplicate;
    }

}
