/*
 * Gives the app one shared entry point to the printer database: getInstance lazily builds a single
 * manager around a PrinterDBAPI, and every other method passes its call straight to that object
 * and returns its result unchanged. Callers must go through getInstance first, since the
 * constructor is private.
 */
package com.privenex.polarisprint.db;

import android.content.Context;

import com.privenex.polarisprint.print.printer.PrinterItem;
import com.privenex.polarisprint.print.printer.PrinterNotSupportItem;

import java.util.ArrayList;

public class PrinterDBManager {
	/**
	 * The field is volatile so that the double-checked lock in getInstance hands other threads a
	 * fully built object.
	 */
	private static volatile PrinterDBManager mPrinterDBManager = null;
	private PrinterDBAPI mPrinterDBAPI = null;
	
	
	private PrinterDBManager(Context context) {
		mPrinterDBAPI = new PrinterDBAPI(context);
	}
	
	/**
	 * Only the Context from the first call is used; later calls ignore their argument and return
	 * the same instance.
	 */
	public static PrinterDBManager getInstance(Context context) {	
		if ( mPrinterDBManager == null ) {
			synchronized(PrinterDBManager.class) {
				if ( mPrinterDBManager == null ) {
					mPrinterDBManager = new PrinterDBManager(context);
				}
			}
		} 
		return mPrinterDBManager;
    }
	
	public boolean isEmpty() {
		return mPrinterDBAPI.isEmpty();
	}

	public int getPrinterCount() {
		return mPrinterDBAPI.getPrinterCount();
	}
	
	public PrinterItem getPrinterItem(int index) {
		return mPrinterDBAPI.getPrinterItem(index);
	}
	
	public void reflashPrinterList(ArrayList<PrinterItem> printerList) {
		mPrinterDBAPI.reflashPrinterList(printerList);
	}
	
	public void insertPrinterItemToDB(PrinterItem printer) {
		mPrinterDBAPI.InsertPrinterItemToDB(printer);
	}
	
	public void deletePrinter(PrinterItem printer) {
		mPrinterDBAPI.deletePrinter(printer);
	}

	public void deleteAll() {
		mPrinterDBAPI.deleteAll();
	}

	public void InsertNotSupportPrinterItemToDB(PrinterNotSupportItem item) {
		mPrinterDBAPI.InsertNotSupportPrinterItemToDB(item);
	}

	public boolean isSupported(PrinterItem printer) {
		return mPrinterDBAPI.isSupported(printer);
	}
	
	public boolean isDuplicate(PrinterItem printer){
		return mPrinterDBAPI.isDuplicate(printer);
	}
}
