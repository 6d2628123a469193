/*
 * Runs one print job at a time as a chain of main-looper messages. StartPrintJob opens the driver,
 * builds the side order and posts MSG_NEXT with index 0. printSide fetches that sheet side's page
 * images and starts a worker, which renders and sends them and then posts MSG_NEXT with the next
 * index. After the last side, a worker sends the job end and posts MSG_DONE, and closeJob reports
 * through the exit callback. Worker failures come back as message codes, which handleMessage turns
 * into warnings.
 */
package com.eg.anprint.PrtManage;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eg.android.NetSearch.SNMP;
import com.eg.android.prtdrv.PrtDrv;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

/**
 * Print job manager: asks the document for its pages, turns them into printer data through PrtDrv
 * and sends that to a network printer (AppSocket) or a USB printer (UsbPrinter); SNMP finds
 * printers and reads their status. Job steps run on the main looper, page output on worker threads.
 */
public class PrtManage {
	public interface prtManageExitCallBack {
		void onManageExit(int nErrorCode, int nPageCount);
	}

	public interface prtManageDlgCallBack {
		void onLoadingDlgDismiss();
		void onLoadingDlgShow(int option, int nTotalPage, int nTotalBytes);
		void replacePaperDlgShow(Handler sender, boolean bFinishing);
	}

	public interface prtManageWarningCallBack {
		void onManageWarning(int errCode);
	}

	public static class PrinterStatus {
		public int status;      // PrinterManager.IPrinterStatus
		public int errorStatus; // PrinterManager.IPrinterErrorStatus, 0 when none
		PrinterStatus(int status, int errorStatus) {
			this.status = status;
			this.errorStatus = errorStatus;
		}
	}

	public class PrtJobInfo {
		public String ip;
		public String makeModel;
		public byte printEmulator = PrtDrv.PCL6;
		public int[] pageArray;
		public byte colorMode = PrtDrv.COLOR_MODE;
		public byte quality = PrtDrv.HIGH_QUALITY;
		public int copy = 1;
		public byte pageSize = PrtDrv.A4;
		public boolean isCollate;
		public byte nUp = PrtDrv.ONE_UP;
		public byte nup_order;
		public byte nup_orientation;
		public byte nup_border;
		public byte mirror;
		public byte duplexMode;
		public byte duplexOrder;
		public byte picAutoFit;
		public byte alignmentMode;
		public String watermarkPNGFile;
		public int watermarkFactor;
		public byte inputSrcMode;
		public DocRequireInterface mRequireCallback;
		// background on the first page only; isPrintFirstPage stays true until that page is out
		public boolean isFirstPage;
		public boolean isPrintFirstPage;
		public OutputStream pcl3GuiCollateStream;
		public int printPageNum;
		public final PrtSequence sequence = new PrtSequence(this);
	}

	/** Order of the sheet sides of a job; manual duplex prints the fronts, turns the paper, then the backs. */
	public class PrtSequence {
		public final PrtJobInfo parent;
		int[] order;
		/**
		 * Index into order at which printSide stops so the paper can be turned; -1 means no stop.
		 */
		int pauseAt = -1;

		PrtSequence(PrtJobInfo parent) {
			this.parent = parent;
		}

		/**
		 * Fills order with side indices. Plain jobs go 0, 1, 2 and on; manual duplex lists the
		 * even sides, then the odd ones. For example, 5 sides with manual duplex give order
		 * {0,2,4,1,3} and pauseAt 3.
		 */
		void build(int sides, boolean manualDuplex) {
			order = new int[sides];
			int n = 0;
			for (int s = 0; s < sides; s += manualDuplex ? 2 : 1)
				order[n++] = s;
			// A single side needs no turn, so pauseAt stays -1.
			if (manualDuplex && sides > 1) {
				pauseAt = n;
				for (int s = 1; s < sides; s += 2)
					order[n++] = s;
			} else {
				pauseAt = -1;
			}
		}
	}

	/**
	 * Tells write to put header.prt in front of the next data it sends. StartPrintJob sets it for
	 * each job and a successful write clears it. Being static, it is shared by every PrtManage.
	 */
	public static boolean isHeader = false;

	private static final int JAR_VERSION = 1;
	private static final int MSG_NEXT = 1;
	private static final int MSG_DONE = 3;

	private final Context mContext;
	private final String TEMP_DIR;
	private final prtManageExitCallBack mExit;
	private final prtManageDlgCallBack mDlg;
	private final prtManageWarningCallBack mWarning;
	private final PrtDrv mPrtDrv = new PrtDrv();
	private SNMP mSnmp;
	private AppSocket mSocket;
	private UsbPrinter mUsbPrinter;
	private boolean mUseUsb = false;

	private PrtJobInfo mJob;
	private int mTotal;
	private int mSidePages;
	private int mPrinted;
	private int mLastError;
	private volatile boolean mCancel;

	/**
	 * Runs on the main looper, so job state changes made here and in printSide happen on one
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NEXT:
				// A nonzero arg1 means a side was just sent, so its page count is added before the
				// next side; the first MSG_NEXT carries 0.
				if (msg.arg1 > 0)
					mPrinted += mSidePages;
				printSide(msg.arg1);
				break;
			case MSG_DONE:
				closeJob(0);
				break;
			case 2:  // driver could not render the page
				warn(1);
				break;
			case 10: // cancelled, or arg1 1: write failed
				if (msg.arg1 == 1)
					warn(9);
				else
					closeJob(-1);
				break;
			case 11: // driver error
				warn(2);
				break;
			case 20: // network printer unreachable
				if (mJob != null)
					warn(7);
				break;
			case 21: // USB printer search result: 12 found, 11 not found
				warn(msg.arg1);
				break;
			case 22: // USB printer gives no answer
				if (mJob != null)
					warn(11);
				break;
			default:
				break;
			}
		}
	};

	public PrtManage(Context context, String path, prtManageExitCallBack exit, prtManageDlgCallBack dlg, prtManageWarningCallBack warning) {
		mContext = context;
		// Adds a trailing slash when missing, because file names such as header.prt are appended
		// to this path directly.
		TEMP_DIR = path.endsWith("/") ? path : path + "/";
		mExit = exit;
		mDlg = dlg;
		mWarning = warning;
	}

	public int getCurrentJARVersion() {
		return JAR_VERSION;
	}

	/**
	 * Sizes the array from File.length and loops until it is full or the stream ends; any
	 * exception gives an empty array.
	 */
	public static byte[] getBytesFromFile(String path) {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
			int pos = 0, n;
			while (pos < data.length && (n = in.read(data, pos, data.length - pos)) > 0)
				pos += n;
		} catch (Exception e) {
			return new byte[0];
		}
		return data;
	}

	public void setUseUsbPrinter(boolean use) {
		mUseUsb = use;
	}

	public boolean isUseUsbPrinter() {
		return mUseUsb;
	}

	/** Looks for an attached USB printer; the result comes back as warning 12 (found) or 11. */
	public void connUsbPrinter() {
		// Takes the first device that has an interface of the printer class; with no such device,
		// or no USB service, warning 10 is raised.
		UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
		if (manager != null) {
			for (UsbDevice device : manager.getDeviceList().values()) {
				for (int i = 0; i < device.getInterfaceCount(); i++) {
					if (device.getInterface(i).getInterfaceClass() == UsbPrinter.PRINTER_INTERFACE_CLASS) {
						mUsbPrinter = new UsbPrinter(mContext, mHandler, manager, device);
						return;
					}
				}
			}
		}
		warn(10);
	}

	public boolean openUsbPrinter() {
		return mUsbPrinter != null && mUsbPrinter.isUSBPrinterFound() && mUsbPrinter.isOpen();
	}

	public void softresetUsbPrinter() {
		if (mUsbPrinter != null && mUsbPrinter.isOpen())
			mUsbPrinter.softresetUSBPrinter();
	}

	public byte getUsbPrinterEmulator() {
		return mUsbPrinter == null ? -1 : mUsbPrinter.getPrinterEmulator();
	}

	public String getUsbPrinterMakeModel() {
		return mUsbPrinter == null ? null : mUsbPrinter.getMakeModel();
	}

	private SNMP snmp() {
		if (mSnmp == null)
			mSnmp = new SNMP();
		return mSnmp;
	}

	private static String host(String ip) {
		int colon = ip.indexOf(':');
		return colon < 0 ? ip : ip.substring(0, colon);
	}

	private void fill(Printer printer, int i, String ip, String name, String model) {
		String host = host(ip);
		printer.ip[i] = ip;
		printer.sysName[i] = name;
		printer.makeModel[i] = model;
		printer.isColorSupported[i] = snmp().isColorSupported(host);
		// Selects PCL6 only when SNMP reports PCL language support; any other answer selects
		// PCL3GUI.
		printer.emulator[i] = snmp().isPCLSupported(host) == SNMP.CUPS_TC_langPCL ? PrtDrv.PCL6 : PrtDrv.PCL3GUI;
	}

	/** Blocks until the SNMP search ends; run it off the main thread. */
	public Printer SearchAllPrinter() {
		// A negative count from FindNetPrinter gives an empty Printer. An index whose info is null
		// keeps null names and zero flags.
		int count = Math.max(0, snmp().FindNetPrinter());
		Printer printer = new Printer(count);
		for (int i = 0; i < count; i++) {
			SNMP.EGPRINTERINFO info = snmp().GetPrinterInfo(i);
			if (info != null)
				fill(printer, i, info.ip, info.sysName, info.MakeModel);
		}
		return printer;
	}

	/** Null when no printer answers at that address ("host" or "host:port"). */
	public Printer SearchSpecificPrinter(String ip) {
		String name = snmp().GetSystemName(host(ip));
		if (name == null)
			return null;
		Printer printer = new Printer(1);
		fill(printer, 0, ip, name, snmp().GetMakeModel(host(ip)));
		return printer;
	}

	public void SearchCancel() {
		snmp().SearchCancel();
	}

	public PrinterStatus getPrinterStatus(String ip) {
		SNMP.EGPRINTERSTS sts = snmp().GetPrinterStatus(host(ip));
		return sts == null ? null : new PrinterStatus(sts.prnStatus, sts.prnDetectedErrorState);
	}

	/**
	 * Opens the driver and starts sending pages; the end is reported through the exit callback.
	 * False when a job runs, the job has no pages or the driver cannot open.
	 */
	public boolean StartPrintJob(PrtJobInfo job) {
		// Only one job runs at a time; mJob stays set until closeJob clears it.
		if (mJob != null || job.mRequireCallback == null)
			return false;
		if (mUseUsb && (mUsbPrinter == null || !mUsbPrinter.isUSBPrinterFound())) {
			warn(10);
			return false;
		}
		// The page count is needed before the driver opens, because DrvOpenPrintDevice takes it as
		// an argument.
		int total = job.mRequireCallback.RequireDocTotalPageNumberCallback(job.pageArray, job.nup_orientation);
		if (total <= 0) {
			warn(8);
			return false;
		}
		new File(TEMP_DIR).mkdirs();
		if (!mPrtDrv.DrvOpenPrintDevice(job.colorMode, job.printEmulator, job.quality, job.mirror, job.copy, job.duplexMode,
				TEMP_DIR + "header.prt", job.watermarkPNGFile, job.watermarkFactor, null, (byte) 0, 0, TEMP_DIR, total,
				job.picAutoFit, job.makeModel, job.nup_orientation, job.alignmentMode, job.inputSrcMode)) {
			warn(4);
			return false;
		}
		if (job.nUp > 1)
			mPrtDrv.DrvSetNupParameters(job.nUp, job.nup_order, job.nup_border, job.nup_orientation);
		// Sheet sides are the pages grouped nUp at a time, rounded up: 7 pages at 2-up give 4
		// sides, the last with one page. An nUp of 0 counts as 1.
		int nUp = Math.max(1, (int) job.nUp);
		job.sequence.build((total + nUp - 1) / nUp, job.duplexMode == PrtDrv.DUPLEX_MANUAL);
		job.isPrintFirstPage = true;
		isHeader = true;
		// Job state is set only after every check has passed, so a false return leaves no job
		// registered.
		mJob = job;
		mTotal = total;
		mPrinted = 0;
		mLastError = 0;
		mCancel = false;
		if (mUseUsb) {
			mUsbPrinter.setUsed(true);
			mUsbPrinter.setDestoryFlag(false);
		}
		mDlg.onLoadingDlgShow(0, total, 0);
		// The first side is printed later from the handler, not within this call.
		mHandler.obtainMessage(MSG_NEXT, 0, 0).sendToTarget();
		return true;
	}

	public void ExitPrintJob() {
		mCancel = true;
		if (mUsbPrinter != null)
			mUsbPrinter.setDestoryFlag(true);
		// Reports the last warning code if one was raised; otherwise it reports -1.
		closeJob(mLastError != 0 ? mLastError : -1);
	}

	private void warn(int code) {
		mLastError = code;
		mWarning.onManageWarning(code);
	}

	/**
	 * Handles one step of the job by index into sequence.order. At pauseAt it shows the paper-turn
	 * dialog and retries the same index when that dialog's handler gets any message. Past the end
	 * it finishes the job. Otherwise it collects the side's page files on the main thread and
	 * starts the output. A cleared job or mCancel ends the chain.
	 */
	private void printSide(final int idx) {
		final PrtJobInfo job = mJob;
		if (job == null || mCancel)
			return;
		final PrtSequence seq = job.sequence;
		if (idx == seq.pauseAt) {
			// Cleared first so that the retry after the dialog prints the side instead of pausing
			// again.
			seq.pauseAt = -1;
			mDlg.replacePaperDlgShow(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					printSide(idx);
				}
			}, false);
			return;
		}
		if (idx >= seq.order.length) {
			new Thread(new Runnable() {
				public void run() {
					endJob();
					mHandler.sendEmptyMessage(MSG_DONE);
				}
			}).start();
			return;
		}
		int nUp = Math.max(1, (int) job.nUp);
		// Converts a side number to pages: at 2-up, side 3 covers pages 6 and 7, and the last side
		// is capped at mTotal.
		int first = seq.order[idx] * nUp;
		int last = Math.min(mTotal, first + nUp);
		int dpi = resolution(job.quality);
		final String[] paths = new String[last - first];
		for (int page = first; page < last; page++) {
			String path = job.mRequireCallback.RequirePrintDataCallback(job.pageArray, job.nup_orientation, page, imageSize(job, dpi), dpi);
			// A missing page file raises warning 3 and returns without posting a next step.
			if (path == null || !new File(path).exists()) {
				warn(3);
				return;
			}
			paths[page - first] = path;
		}
		// Saved so that MSG_NEXT can add these pages to mPrinted once the side has been sent.
		mSidePages = paths.length;
		// One-based side number, which sendSide reads to decide on back-side rotation.
		job.printPageNum = seq.order[idx] + 1;
		if (mUseUsb) {
			mUsbPrinter.setParams(paths, job, TEMP_DIR, mPrtDrv, MSG_NEXT, idx + 1, mHandler);
			mUsbPrinter.startPrintingThread();
		} else {
			new Thread(new Runnable() {
				public void run() {
					sendSide(job, paths, idx + 1);
				}
			}).start();
		}
	}

	/**
	 * Maps quality to dots per inch; high quality and any unlisted value use 200.
	 */
	private static int resolution(byte quality) {
		switch (quality) {
		case PrtDrv.DRAFT_QUALITY: return 100;
		case PrtDrv.RES300_QUALITY: return 300;
		case PrtDrv.RES600_QUALITY: return 600;
		default: return 200;
		}
	}

	/**
	 * Converts the paper size from millimetres to pixels; for example, a 210 mm width at 200 dpi
	 * gives round(1653.5) = 1654. A pageSize beyond the table uses entry 0, and landscape swaps
	 * width and height.
	 */
	private int[] imageSize(PrtJobInfo job, int dpi) {
		PrtDrv.PageSize mm = mPrtDrv.DefaultPhysicalSize[job.pageSize < mPrtDrv.DefaultPhysicalSize.length ? job.pageSize : 0];
		int w = Math.round(mm.width * dpi / 25.4f), h = Math.round(mm.height * dpi / 25.4f);
		return job.nup_orientation == PrtDrv.NUP_LANDSCAPE ? new int[] { h, w } : new int[] { w, h };
	}

	// worker thread: renders one sheet side and sends it to the network printer, as UsbPrinter.print does for USB
	private void sendSide(PrtJobInfo job, String[] paths, int next) {
		String contentFile = TEMP_DIR + "content.prt";
		byte background = 1;
		// The background goes on every side, except once the first page is out in a job whose
		// isFirstPage limits it to that page.
		if (job.isFirstPage && !job.isPrintFirstPage)
			background = 0;
		job.isPrintFirstPage = false;
		byte rotate = (byte) (job.printEmulator != 4 && job.duplexMode == 2 && job.duplexOrder == 1 && job.printPageNum % 2 == 0 ? 1 : 0);
		int ret = mPrtDrv.DrvOutputPage(paths, paths.length, job.copy, contentFile, job.pageSize, background, rotate);
		// A cancel reported by the driver ends this side without a message; an unknown error
		// becomes message 11 and any other failure message 2.
		if (ret != PrtDrv.OK) {
			if (ret == PrtDrv.UNKNOWN_ERROR)
				mHandler.sendEmptyMessage(11);
			else if (ret != PrtDrv.CANCEL_PRINTING)
				mHandler.obtainMessage(2, -22, 0).sendToTarget();
			return;
		}
		if (!connect(job.ip)) {
			mHandler.sendEmptyMessage(20);
			return;
		}
		int copies = job.copy;
		// Sends the rendered data once when collating with a nonzero emulator or when the emulator
		// is 2; otherwise it sends once per copy. Setting mCancel stops the loop between copies.
		if ((job.isCollate && job.printEmulator != 0) || job.printEmulator == 2)
			copies = 1;
		byte[] data = getBytesFromFile(contentFile);
		for (int i = 0; i < copies && !mCancel; i++) {
			if (!write(data)) {
				mHandler.obtainMessage(10, 1, 0).sendToTarget();
				return;
			}
		}
		// Posting the next index continues the chain on the main looper; each early return above
		// ends the chain without one.
		mHandler.obtainMessage(MSG_NEXT, next, 0).sendToTarget();
	}

	private boolean connect(String ip) {
		// Reuses the socket that is still open across the sides of a job; closeJob closes it.
		if (mSocket != null && !mSocket.isClosed())
			return true;
		mSocket = new AppSocket(mHandler);
		int colon = ip.indexOf(':');
		if (colon >= 0)
			mSocket.setport(Integer.parseInt(ip.substring(colon + 1)));
		return mSocket.Connect(host(ip), AppSocket.CONNECT_TIMEOUT) == AppSocket.OK;
	}

	private boolean write(byte[] data) {
		// The first successful write of a job carries header.prt in front of the data. If that
		// write fails, the flag stays set and the next write sends the header again.
		if (isHeader) {
			byte[] header = getBytesFromFile(TEMP_DIR + "header.prt");
			byte[] all = new byte[header.length + data.length];
			System.arraycopy(header, 0, all, 0, header.length);
			System.arraycopy(data, 0, all, header.length, data.length);
			data = all;
		}
		boolean ok = mUseUsb ? mUsbPrinter.writeData(data, data.length, true)
				: mSocket.WriteData(data, 0, data.length) == AppSocket.OK;
		if (ok)
			isHeader = false;
		return ok;
	}

	// worker thread: closes the driver and sends the job's end
	private void endJob() {
		// Closing the driver produces end.prt, which is then sent through write like any other
		// data.
		mPrtDrv.DrvClosePrintDevice(TEMP_DIR + "end.prt");
		write(getBytesFromFile(TEMP_DIR + "end.prt"));
	}

	/**
	 * Clears mJob first, so a late MSG_NEXT from a worker finds no job and stops. The driver is
	 * closed here only for nonzero codes; a normal finish already closed it in endJob. The socket
	 * is then closed and err is reported with the pages counted so far.
	 */
	private void closeJob(int err) {
		PrtJobInfo job = mJob;
		mJob = null;
		if (job != null && err != 0)
			mPrtDrv.DrvClosePrintDevice(TEMP_DIR + "end.prt");
		if (mSocket != null)
			mSocket.Close();
		if (mUsbPrinter != null && mUseUsb)
			mUsbPrinter.setUsed(false);
		mDlg.onLoadingDlgDismiss();
		mExit.onManageExit(err, mPrinted);
		mLastError = 0;
	}
}
