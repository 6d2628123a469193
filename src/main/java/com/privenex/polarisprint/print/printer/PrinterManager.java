/*
 * Keeps one shared print session around the external PrtManage library. createPrtManage builds the
 * PrtManage, its PrtJobInfo and four callback wrappers. After that, the set* methods turn the UI
 * constants declared here into the job info's fields, and startPrintJob hands that job info to the
 * library. Each setter and getter first checks for a missing PrtManage or job info and then does
 * nothing or returns a default, so calls made before createPrtManage are dropped. The callback
 * setters reach only the wrappers made by the latest createPrtManage, so delegates must be set
 * after it.
 */
package com.privenex.polarisprint.print.printer;

import android.content.Context;

import com.eg.anprint.PrtManage.DocRequireInterface;
import com.eg.anprint.PrtManage.Printer;
import com.eg.anprint.PrtManage.PrtManage;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;

/**
 * Normally reached through getInstance; the public static fields are shared apart from any
 * instance.
 */
public class PrinterManager {

	private static final String TAG = PrinterManager.class.getSimpleName();
	
	/**
	 * Null until createPrintDir runs; after that it holds the directory FileUtils.makeDirectory
	 * returned for the print folder name.
	 */
	public static String PRINT_DIR_PATH = null;

	/**
	 * Result of the last openUsbPrinter call in setUseUsbPrinter; it is left unchanged when USB
	 * use is switched off.
	 */
	public static boolean isOpenUsbPrinter = false;
	public static boolean isPrintPreview = false;
	public static int PrintPreviewCount = 0;
	public static boolean isUserCancel = false;
		
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile PrinterManager mPrintMgr = null;
	
	/**
	 * This field and mPrtJobInfo stay null until createPrtManage; almost every method below checks
	 * them before acting.
	 */
	private PrtManage mPrtManage = null;
	private PrtManage.PrtJobInfo mPrtJobInfo = null;
	
	/**
	 * These wrappers are handed to the library once per createPrtManage; the set*Callback methods
	 * swap the delegate inside them instead of rebuilding PrtManage.
	 */
	private RequireCallback mRequireCallback = null;
	private ExitCallback mExitCallback = null;
	private DlgCallback mDlgCallback = null;
	private WarningCallback mWarningCallback = null;
	
	public interface IntentKey {
        String FILE_NAME = "key_filename";
        String PAGE_COUNT = "key_page_count";
        String TYPE = "key_file_type";
        String DIRECT = "key_is_landscape";
    }
	
	/**
	 * UI page size indexes; setPageSize passes each one through unchanged as the library's
	 * pageSize code.
	 */
	public interface PageSizeMode {
		int A4 = 0;
		int A3 = 1;
		int A5 = 2;
		int LETTER = 3;
		int LEGAL = 4;
		int B5 = 5;
		int EXECUTIVE = 6;
		int PIC_3 = 7;
		int PIC_4 = 8;
		int PIC_5 = 9;
		int PIC_7 = 10;
	}

	/**
	 * UI quality indexes; setQuality maps them to different library codes, e.g. DPI_600 (3)
	 * becomes 5 and DPI_200 (1) becomes 2.
	 */
	public interface QualityMode {
		int DPI_100 = 0;
		int DPI_200 = 1;
		int DPI_300 = 2;
		int DPI_600 = 3;
	}

	public interface ColorMode {
		int GRAY = 0;
		int COLOR = 1;
	}
	
	public interface SwitchMode {
		int OFF = 0;
		int ON = 1;
	}

	public interface AutoFitMode {
		int NONE_FIT = 0;
		int AUTO_FIT = 1;
		int BEST_FIT = 2;
	}
	
	public interface AlignmentMode {
		int NORMAL = 0;
		int CENTER = 1;
	}
	
	public interface DuplexMode {
		int DUPLEX_OFF = 0;
		int DUPLEX_MANUAL = 1;
		int DUPLEX_AUTO = 2;
	}
	
	public interface DuplexOrderMode {
		int DUPLEX_LEFT = 0;
		int DUPLEX_UP = 1;
		int DUPLEX_BOOKLET_LEFT = 2;
		int DUPLEX_BOOKLET_RIGHT = 3;
	}

	/**
	 * Indexes, not counts: setNup turns FOUR_UP (2) into nUp = 4 and EIGHT_UP (3) into nUp = 8.
	 */
	public interface NupMode {
		int ONE_UP = 0;
		int TWO_UP = 1;
		int FOUR_UP = 2;
		int EIGHT_UP = 3;
	}
		
	public interface NupOrderMode {
		int NUP_TO_RIGHT_TO_DOWN = 0;
		int NUP_TO_DOWN_TO_RIGHT = 1;
		int NUP_TO_LEFT_TO_DOWN = 2;
		int NUP_TO_DOWN_TO_LEFT = 3;
	}
	
	public interface PaperOrientationMode {
		int PORTRAIT = 0;
		int LANDSCAPE = 1;
	}
	
	public interface EmulatorLanguage {
		int UNKNOWN	= 0;
		int PCL6	= 1;
		int PCL3GUI	= 2;
		int ESCPR	= 3;
		int GDIL	= 4;
		int PCL5	= 5;
		int SPL	    = 6;
		int BJRASTER	= 7;
		int ESCPR2	= 8;
		int HPGDI	    = 9;
		int BROTHERGDI	    = 10;
		int HPACL	    = 11;
		int SPL3	    = 12;
	}
	
	public interface IPrinterStatus {
		int OTHER = 1;
		int UNKNOWN = 2;
		int IDLE = 3;
		int PRINTING = 4;
		int WARMUP = 5;
	}
	
	public interface IPrinterErrorStatus {
		int OVERDUE_PREVENT_MAINT = 1;
		int INPUT_TRAY_EMPTY      = 2;
		int OUTPUT_FULL           = 3;
		int OUTPUTNEAR_FULL       = 4;
		int MAKER_SUPPLY_MISSING  = 5;
		int OUTPUT_TRAY_MISSING   = 6;
		int INPUT_TRAY_MISSING    = 7;
		int SERVICE_REQUESTED     = 8;
		int OFFLINE               = 9;
		int JAMMED                = 10;
		int DOOR_OPEN             = 11;
		int NO_TONER              = 12;
		int LOW_TONER             = 13;
		int NO_PAPER              = 14;
		int LOW_PAPER             = 15;
	}
	
	public interface PrintFilePath {
		final String PRINT_DIR_NAME = "polarisPrint";
	}
	
	/**
	 * Stores the path in PRINT_DIR_PATH as well as returning it.
	 */
	public static String createPrintDir(Context context){
		PRINT_DIR_PATH = FileUtils.makeDirectory(PrintFilePath.PRINT_DIR_NAME, false, context);
		return PRINT_DIR_PATH;
	}

	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two threads
	 * that both passed the first check from each creating one.
	 */
	public static PrinterManager getInstance() {
		if (mPrintMgr == null) {
			synchronized (PrinterManager.class) {
				if (mPrintMgr == null)
					mPrintMgr = new PrinterManager();
			}
		}
		return mPrintMgr;
	}

	/**
	 * Must run before any setter has effect. Each call builds new wrappers, a new PrtManage and a
	 * fresh PrtJobInfo, so earlier job settings and callback delegates are dropped and must be set
	 * again.
	 */
	public PrtManage createPrtManage(Context context, String path) {
		CMLog.i(TAG, "createPrtManage");
			mRequireCallback = new RequireCallback();
			mExitCallback = new ExitCallback();
			mDlgCallback = new DlgCallback();
			mWarningCallback = new WarningCallback(context);
			
			mPrtManage = new PrtManage(context, path, mExitCallback, mDlgCallback, mWarningCallback);
			// PrtJobInfo is an inner class of PrtManage, so it has to be created from this
			// PrtManage instance.
			mPrtJobInfo = mPrtManage.new PrtJobInfo();
			// The require wrapper travels inside the job info rather than through the PrtManage
			// constructor, so it reaches the library with startPrintJob.
			mPrtJobInfo.mRequireCallback = mRequireCallback;
		
		return mPrtManage;
	}	
	
	public PrinterManager() { };
	
	
	/**
	 * Recreates the job info only when a PrtManage exists; before createPrtManage this returns
	 * null.
	 */
	public PrtManage.PrtJobInfo getPrtJobInfo() {
		if(mPrtManage != null) {
			if(mPrtJobInfo == null) {			
				mPrtJobInfo = mPrtManage.new PrtJobInfo();			
			}	
		}
		
		return mPrtJobInfo;
	}
	
	/**
	 * Has no effect before createPrtManage, because the wrapper is still null; the same holds for
	 * the three setters below.
	 */
	public void setRequireCallback(DocRequireInterface callBack) {
		if (mRequireCallback != null) {
			mRequireCallback.setCallback(callBack);
		}
	}
	
	public void setExitCallback(PrtManage.prtManageExitCallBack exiCallBack) {
		if (mExitCallback != null) {
			mExitCallback.setCallback(exiCallBack);
		}
	}
	
	public void setDlgCallback(PrtManage.prtManageDlgCallBack dlgCallback){
		if (mDlgCallback != null) {
			mDlgCallback.setCallback(dlgCallback);
		}
	}
	
	public void setWarningCallback(PrtManage.prtManageWarningCallBack warningCallback){
		if (mWarningCallback != null) {
			mWarningCallback.setCallback(warningCallback);
		}
	}
	

	/**
	 * The library sees this address through the job info passed to startPrintJob; it is ignored
	 * before createPrtManage.
	 */
	public void setPrinterIp(String ip) {
		if(mPrtJobInfo != null) {
			mPrtJobInfo.ip = ip;
		}
	}

	public String getPrinterIp() {
		String ip = "";
		if(mPrtJobInfo != null) {
			ip = mPrtJobInfo.ip;	
		}		
		return ip;
	}
	
	// Maps the UI emulator index to the library's emulator code
	public void setPrinterEmulator(int mode) {
		// Unknown indexes leave printEmulator as it was. Indexes 0 and 1 both store 2; index 3
		// stores 6 and index 12 stores 14.
		if(mPrtJobInfo != null) {
			switch(mode) {
			case 0:
				mPrtJobInfo.printEmulator = 2;
				break;
				
			case 1:
				mPrtJobInfo.printEmulator = 2;
				break;
				
			case 2:
				mPrtJobInfo.printEmulator = 0;
				break;					
				
			case 3:
				mPrtJobInfo.printEmulator = 6;
				break;
				
			case 4:
				mPrtJobInfo.printEmulator = 5;
				break;
				
			case 5:
				mPrtJobInfo.printEmulator = 1;
				break;					
				
			case 6:
				mPrtJobInfo.printEmulator = 7;
				break;
				
			case 7:
				mPrtJobInfo.printEmulator = 8;
				break;					
				
			case 8:
				mPrtJobInfo.printEmulator = 10;
				break;
				
			case 9:
				mPrtJobInfo.printEmulator = 11;
				break;
				
			case 10:
				mPrtJobInfo.printEmulator = 12;
				break;					
				
			case 11:
				mPrtJobInfo.printEmulator = 13;
				break;
				
			case 12:
				mPrtJobInfo.printEmulator = 14;
				break;					
				
			default:
				break;
			}
		}		
	}		
	
	/**
	 * Returns the stored library code, not the UI index, and 0 when there is no job info;
	 * getPrinterEmulator(byte) converts a code back.
	 */
	public byte getPrinterEmulator() {
		byte emulator = 0;

		if(mPrtJobInfo != null) {
			emulator = mPrtJobInfo.printEmulator;	
		}		
			
		return emulator;
	}	
	
	// Converts a library emulator code back to the index used by setPrinterEmulator
	public byte getPrinterEmulator(byte mode) {
		// -1 marks a code with no UI index (3, 4, 9 and anything above 14) and is also returned
		// whenever job info is missing. Because indexes 0 and 1 both store 2, code 2 maps back to
		// 1; code 6 maps back to 3.
		byte ret = -1;

		if(mPrtJobInfo != null) {
			switch(mode) {
			case 0:
				ret = 2;
				break;
				
			case 1:
				ret = 5;
				break;
				
			case 2:
				ret = 1;
				break;
				
			case 5:
				ret = 4;
				break;
				
			case 6:
				ret = 3;
				break;
				
			case 7:
				ret = 6;
				break;
				
			case 8:
				ret = 7;
				break;
				
			case 10:
				ret = 8;
				break;
				
			case 11:
				ret = 9;
				break;
				
			case 12:
				ret = 10;
				break;
				
			case 13:
				ret = 11;
				break;
				
			case 14:
				ret = 12;
				break;
				
			default:
				break;
		}
		}		
			
		return ret;
	}
	
	
	/**
	 * The array reference is stored as given, so later changes by the caller to the same array are
	 * seen by the job.
	 */
	public void setPageArray(int[] nPage) {
		if(mPrtJobInfo != null) {			
			mPrtJobInfo.pageArray = nPage;
		}		
	}	

	public int[] getPageArray() {
		int[] nPage = null;
		if(mPrtJobInfo != null) {
			nPage = mPrtJobInfo.pageArray;
		}
			
		return nPage;
	}	
	
	/*
	 * Color mode (GRAY: 0, COLOR: 1)
	 */
	public void setColorMode(int mode) {
		// Values other than GRAY and COLOR leave colorMode unchanged.
		if(mPrtJobInfo != null) {
			switch(mode) {
			case ColorMode.GRAY:
				mPrtJobInfo.colorMode = 0;
				break;
				
			case ColorMode.COLOR:
				mPrtJobInfo.colorMode = 1;
				break;					
				
			default:
				break;
			}
		}		
	}
	
	public byte getColorMode() {
		// Defaults to SwitchMode.OFF (0), which equals ColorMode.GRAY, when there is no job info.
		byte colorMode = SwitchMode.OFF;
		
		if(mPrtJobInfo != null) {
			colorMode = mPrtJobInfo.colorMode;	
		}			
			
		return colorMode;
	}
	
	public void setQuality(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case QualityMode.DPI_100:
				mPrtJobInfo.quality = 0;
				break;
				
			case QualityMode.DPI_200:
				mPrtJobInfo.quality = 2;
				break;	
				
			case QualityMode.DPI_300:
				mPrtJobInfo.quality = 3;
				break;
				
			case QualityMode.DPI_600:
				mPrtJobInfo.quality = 5;
				break;
				
			default:
				// Unlike the other setters, an unknown index falls back to the DPI_200 code 2
				// instead of being ignored.
				mPrtJobInfo.quality = 2;
				break;
			}
		}	
	}		
	
	public byte getQuality() {
		byte quality = 0;
		
		if(mPrtJobInfo != null) {
			quality = mPrtJobInfo.quality;	
		}			
			
		return quality;
	}
	
	
	public void setNumberOfCopyPrint(int cpVal) {
		// No range check; zero or negative counts go to the library as given.
		if(mPrtJobInfo != null) {
			mPrtJobInfo.copy = cpVal;
		}		
	}
		
	public int getCopy() {
		int copy = 0;		
		if(mPrtJobInfo != null) {
			copy = mPrtJobInfo.copy;	
		}			
			
		return copy;
	}
	
	
	public void setPageSize(int mode) {
		// Identity mapping; values outside 0 to 10 are ignored and keep the previous size.
		if(mPrtJobInfo != null) {
			switch(mode) {
			case PageSizeMode.A4:
				mPrtJobInfo.pageSize = 0;
				break;
				
			case PageSizeMode.A3:
				mPrtJobInfo.pageSize = 1;
				break;	
				
			case PageSizeMode.A5:
				mPrtJobInfo.pageSize = 2;
				break;
				
			case PageSizeMode.LETTER:
				mPrtJobInfo.pageSize = 3;
				break;	
				
			case PageSizeMode.LEGAL:
				mPrtJobInfo.pageSize = 4;
				break;	
			
			case PageSizeMode.B5:
				mPrtJobInfo.pageSize = 5;
				break;						
				
			case PageSizeMode.EXECUTIVE:
				mPrtJobInfo.pageSize = 6;
				break;		
				
			case PageSizeMode.PIC_3:
				mPrtJobInfo.pageSize = 7;
				break;
				
			case PageSizeMode.PIC_4:
				mPrtJobInfo.pageSize = 8;
				break;
				
			case PageSizeMode.PIC_5:
				mPrtJobInfo.pageSize = 9;
				break;
					
			case PageSizeMode.PIC_7:
				mPrtJobInfo.pageSize = 10;
				break;								
				
			default:
				break;
			}
		}		
	}
	
	public byte getPageSize() {
		byte page = 0;		
		if(mPrtJobInfo != null) {
			page = mPrtJobInfo.pageSize;	
		}			
			
		return page;
	}
	
	/*
	 * Collation (false: no collation, true: collation)
	 */
	public void setCollate(boolean set) {
		if(mPrtJobInfo != null) {
			mPrtJobInfo.isCollate = set;
		}		
	}	
		
	
	public void setNup(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case NupMode.ONE_UP:
				mPrtJobInfo.nUp = 1;
				break;
				
			case NupMode.TWO_UP:
				mPrtJobInfo.nUp = 2;
				break;	
				
			case NupMode.FOUR_UP:
				mPrtJobInfo.nUp = 4;
				break;
				
			case NupMode.EIGHT_UP:
				mPrtJobInfo.nUp = 8;
				break;						
				
			default:
				break;
			}
		}		
	}	
	
	public void setNupOrder(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case NupOrderMode.NUP_TO_RIGHT_TO_DOWN:
				mPrtJobInfo.nup_order = 0;
				break;
				
			case NupOrderMode.NUP_TO_DOWN_TO_RIGHT:
				mPrtJobInfo.nup_order = 1;
				break;				
				
			case NupOrderMode.NUP_TO_LEFT_TO_DOWN:
				mPrtJobInfo.nup_order = 2;
				break;
				
			case NupOrderMode.NUP_TO_DOWN_TO_LEFT:
				mPrtJobInfo.nup_order = 3;
				break;											
				
			default:
				break;
			}
		}		
	}	
	
	/**
	 * The orientation is kept in the N-up orientation field, which dump logs as PaperOrientation.
	 */
	public void setPaperOrientation(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case PaperOrientationMode.LANDSCAPE:
				mPrtJobInfo.nup_orientation = 1;
				break;
				
			case PaperOrientationMode.PORTRAIT:
				mPrtJobInfo.nup_orientation = 0;
				break;				
							
			default:
				break;
			}
		}		
	}
	
	/**
	 * Unlike setNup, ON and OFF pass straight through as 1 and 0; other values are ignored.
	 */
	public void setNupBorder(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case SwitchMode.OFF:
				mPrtJobInfo.nup_border = 0;
				break;
				
			case SwitchMode.ON:
				mPrtJobInfo.nup_border = 1;	
				break;				
							
			default:
				break;
			}
		}		
	}
	
	public void setMirrorMode(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case SwitchMode.OFF:
				mPrtJobInfo.mirror = 0;
				break;
				
			case SwitchMode.ON:
				mPrtJobInfo.mirror = 1;	
				break;				
							
			default:
				break;
			}
		}		
	}
	
	public void setDuplexMode(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case DuplexMode.DUPLEX_OFF:
				mPrtJobInfo.duplexMode = 0;
				break;
				
			case DuplexMode.DUPLEX_MANUAL:
				mPrtJobInfo.duplexMode = 1;
				break;				
				
			case DuplexMode.DUPLEX_AUTO:
				mPrtJobInfo.duplexMode = 2;
				break;									
				
			default:
				break;
			}
		}		
	}
	
	public void setDuplexOrder(int mode) {
		if(mPrtJobInfo != null) {			
			switch(mode) {
			case DuplexOrderMode.DUPLEX_LEFT:
				mPrtJobInfo.duplexOrder = 0;
				break;
				
			case DuplexOrderMode.DUPLEX_UP:
				mPrtJobInfo.duplexOrder = 1;
				break;				
				
			case DuplexOrderMode.DUPLEX_BOOKLET_LEFT:
				mPrtJobInfo.duplexOrder = 2;
				break;	
				
			case DuplexOrderMode.DUPLEX_BOOKLET_RIGHT:
				mPrtJobInfo.duplexOrder = 3;
				break;											
				
			default:
				break;
			}
		}		
	}
	
	public void setAutoFit(int mode) {
		if(mPrtJobInfo != null) {					
			switch(mode) {
			case AutoFitMode.NONE_FIT:
				mPrtJobInfo.picAutoFit = 0;
				break;				
				
			case AutoFitMode.AUTO_FIT:
				mPrtJobInfo.picAutoFit = 1;
				break;	
				
			case AutoFitMode.BEST_FIT:
				mPrtJobInfo.picAutoFit = 2;
				break;														
				
			default:
				break;
			}
		}		
	}
	
	public void setAlignmentMode(int mode) {
		if(mPrtJobInfo != null) {
			switch(mode) {
			case AlignmentMode.NORMAL:
				mPrtJobInfo.alignmentMode = 0;
				break;				
				
			case AlignmentMode.CENTER:
				mPrtJobInfo.alignmentMode = 1;
				break;								
				
			default:
				break;
			}
		}		
	}
	
	public void setWatermarkPNGFile(String path) {
		if(mPrtJobInfo != null){
			mPrtJobInfo.watermarkPNGFile = path;
		}
	}
	
	/**
	 * Stored as given, with no clamp to 0 to 100.
	 */
	public void setWatermarkTransparency(int percent){
		if(mPrtJobInfo != null){
			mPrtJobInfo.watermarkFactor = percent;
		}
	}	

	/*
	 * Set true for using a USB printer
	 */
	public boolean setUseUsbPrinter(boolean UsbPrinter) {		
		CMLog.i(TAG, "call setUseUsbPrinter : " + UsbPrinter);		
		
		// Order matters: the library is switched to USB first, then the printer is soft reset, its
		// emulator and make/model overwrite the job's values (replacing any setPrinterEmulator
		// choice), and only then is it opened. Passing false just informs the library and returns
		// the previous isOpenUsbPrinter value.
		if( mPrtManage != null ) {
			mPrtManage.setUseUsbPrinter(UsbPrinter);					
			if( UsbPrinter == true ) {
				if( mPrtJobInfo != null ) {
					mPrtManage.softresetUsbPrinter();
					mPrtJobInfo.printEmulator = mPrtManage.getUsbPrinterEmulator();
					mPrtJobInfo.makeModel = mPrtManage.getUsbPrinterMakeModel();					
				}
				isOpenUsbPrinter = mPrtManage.openUsbPrinter();
			}
			
		}			
		CMLog.i(TAG, "isOpenUsbPrinter : " + isOpenUsbPrinter);
		return isOpenUsbPrinter;
	}
		
	
	/**
	 * Asks the library each time rather than reading the makeModel that setUseUsbPrinter copied
	 * into the job.
	 */
	public String getUsbPrinterMakeModel() {
		String usbPrinterMakeModel = "";
		
		if( mPrtManage != null ) {
			usbPrinterMakeModel = mPrtManage.getUsbPrinterMakeModel();			
		}	
		
		CMLog.i(TAG, "usbPrinterMakeModel : " + usbPrinterMakeModel);
		return usbPrinterMakeModel;
	}
		
	
	public byte getUsbPrinterEmulator() {
		// -1 when there is no PrtManage, which keeps it apart from library codes such as 0.
		byte usbPrinterEmulator = -1;
			
		if( mPrtManage != null ) {
			usbPrinterEmulator = mPrtManage.getUsbPrinterEmulator();			
		}
		
		CMLog.i(TAG, "usbPrinterEmulator : " + usbPrinterEmulator);
		return usbPrinterEmulator;
	}		
	
	/**
	 * Returns false without calling the library when either PrtManage or the job info is missing;
	 * otherwise returns the library's own result.
	 */
	public boolean startPrintJob() {
		boolean bIsStartPrint = false;
		
		CMLog.i(TAG, "call!!.. startPrintJob mPrtManage:" + mPrtManage+ "mPrtJobInfo :"+mPrtJobInfo);
		
		if(mPrtManage != null && mPrtJobInfo != null) {
			CMLog.i(TAG, "call!!.. startPrintJob");			
			
			bIsStartPrint = mPrtManage.StartPrintJob(mPrtJobInfo);			
		}	
		
		return bIsStartPrint;
	}
	
	/**
	 * Only requests the stop; the log text expects completion to come through the exit callback
	 * set with setExitCallback.
	 */
	public void exitPrintJob() {		
		if(mPrtManage != null) {
			CMLog.i(TAG, "call!!.. ExitPrintJob wait exitCallback");
			mPrtManage.ExitPrintJob();
		}
	}		
	
	public Printer searchAllPrinter() {
		Printer printer = null;				
		CMLog.i(TAG, "call!!.. SearchAllPrinter");
		
		if(mPrtManage != null) {
			printer = mPrtManage.SearchAllPrinter();
		}	
				
		return printer;
	}
	
	/**
	 * The address goes straight to the library and does not update the job info's ip; returns null
	 * without a PrtManage.
	 */
	public Printer searchSpecificPrinter(String ip) {
		Printer printer = null;
		
		if(mPrtManage != null) {
			printer = mPrtManage.SearchSpecificPrinter(ip);
			CMLog.i(TAG, "call!!.. SearchSpecificPrinter : " + ip);
		}
			
		return printer;
	}
				
	public void searchCancel() {			
		if(mPrtManage != null) {
			mPrtManage.SearchCancel();
			CMLog.i(TAG, "call!!.. SearchCancel");
		}		
	}
	
	public void connUsbPrinter() {			
		if( mPrtManage != null ) {
			CMLog.i(TAG, "call!!.. connUsbPrinter");
			mPrtManage.connUsbPrinter();			
		}		
	}
			
	
	/**
	 * Queries the given address regardless of the job info's ip; null without a PrtManage.
	 */
	public PrtManage.PrinterStatus getPrinterStatus(String ip) {
		PrtManage.PrinterStatus printStatus = null;
		
		if(mPrtManage != null) {						
			printStatus = mPrtManage.getPrinterStatus(ip);	
			CMLog.i(TAG, "call!!.. getPrinterStatus : " + ip);
		}
		
		return printStatus;
	}
	
	
	public int getJarVersion() {
		int version = 0;
		
		if(mPrtManage != null) {						
			version = mPrtManage.getCurrentJARVersion();
		}	
		
		CMLog.i(TAG, "JarVersion : " + version);
		return version;
	}
	
	/**
	 * Stored raw, without the index mapping the other setters apply.
	 */
	public void setInputSrcMode(byte mode) {
		if(mPrtJobInfo != null) {
			mPrtJobInfo.inputSrcMode = mode;
		}
	}
	
	/**
	 * Requires createPrtManage to have run, since it reads both fields without null checks; it
	 * logs stored library codes, not UI indexes.
	 */
	public void dump() {
		CMLog.i(TAG, "========== printer setting start ==========");

		CMLog.i(TAG, "Printer Ip : " + mPrtJobInfo.ip);
		CMLog.i(TAG, "Printer Emulator : " + mPrtJobInfo.printEmulator);
		CMLog.i(TAG, "Printer Usb : " + mPrtManage.isUseUsbPrinter());

		CMLog.i(TAG, "Printer PageSize : " + mPrtJobInfo.pageSize);
		CMLog.i(TAG, "Printer ColorMode : " + mPrtJobInfo.colorMode);
		CMLog.i(TAG, "Printer Quality : " + mPrtJobInfo.quality);
		CMLog.i(TAG, "Printer NumberOfCopyPrint : " + mPrtJobInfo.copy);

		CMLog.i(TAG, "Printer PaperOrientation : " + mPrtJobInfo.nup_orientation);

		CMLog.i(TAG, "Printer AutoFit : " + mPrtJobInfo.picAutoFit);
		CMLog.i(TAG, "Printer AlignmentMode : " + mPrtJobInfo.alignmentMode);
		
		CMLog.i(TAG, "Printer DuplexMode : " + mPrtJobInfo.duplexMode);
		CMLog.i(TAG, "Printer DuplexOrder : " + mPrtJobInfo.duplexOrder);
		
		CMLog.i(TAG, "Printer WatermarkPNGFile : " + mPrtJobInfo.watermarkPNGFile);
		CMLog.i(TAG, "Printer WatermarkTransparency : " + mPrtJobInfo.watermarkFactor);

		CMLog.i(TAG, "Printer Collate : " + mPrtJobInfo.isCollate);

		CMLog.i(TAG, "Printer N-up : " + mPrtJobInfo.nUp);
		CMLog.i(TAG, "Printer N-upOrder : " + mPrtJobInfo.nup_order);
		CMLog.i(TAG, "Printer N-upBorder : " + mPrtJobInfo.nup_border);
		CMLog.i(TAG, "Printer MirrorMode : " + mPrtJobInfo.mirror);
		CMLog.i(TAG, "Printer inputSrcMode : " + mPrtJobInfo.inputSrcMode);
				
		CMLog.i(TAG, "========== printer setting end ==========");
	}	
}
