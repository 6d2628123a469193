/*
 * Drives a USB printer-class device through Android's USB host API. The constructor picks the
 * printer interface and its OUT endpoint, opens and claims it, and reads the device ID string,
 * reporting the result to the given handler with message 21. Make/model, a numeric emulator code
 * and PDF support are then parsed from that ID on demand. A print run is configured with setParams
 * and started with startPrintingThread. print renders pages through the driver into a file and
 * streams it via writeData, which stages bytes in a 4096-byte buffer and flushes them in
 * max-packet-size chunks, reporting progress and outcome to the handler from setParams.
 */
package com.eg.anprint.PrtManage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eg.android.prtdrv.PrtDrv;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UsbPrinter {
	/**
	 * Class 7, subclass 1 is the USB printer interface class; the constructor takes the first
	 * interface matching both values.
	 */
	public static final int PRINTER_INTERFACE_CLASS = 7;
	public static final int PRINTER_INTERFACE_SUBCLASS = 1;
	
	public static final int REQUEST = 0;   // D6-D5==00, D4-D0==00000
	public static final int VALUE = 1; // config index
	
	// USB printer class specific request
	public static final int SRREQUEST = 2;	// soft-reset
	public static final int SRVALUE = 0;
	
	// correct value for lower part, 0 for upper part
	public static final int REQUEST_TYPE = 0xA1;  	// UT_READ | UT_CLASS | UT_INTERFACE;
	public static final int REQUEST_GETSTATUS = 1;
	
	// HOST --> Printer
	public static final int SOFTRESET = 0x21;		// 0x21	
	
	/**
	 * After more than this many failed bulk attempts on one chunk, flushTransferBufferDataToUSB
	 * polls port status and then restarts its count.
	 */
	private static final int REWIRITE_COUNT = 10;
	/**
	 * Milliseconds allowed for each status, soft-reset and bulk transfer.
	 */
	private static final int TIMEOUT = 3000;
	
	private Context mContext;
	private UsbManager mUsbManager;
	private UsbDevice mUsbDevice;
	private UsbInterface mUsbInterface;
	private UsbDeviceConnection mConnection;
	private UsbEndpoint mEndpointOut;
	private String deviceID;
	
	private boolean isUsed = false;
	/**
	 * Set once claimInterface succeeds in isOpen and cleared only by close(true);
	 * flushTransferBufferDataToUSB stops retrying when it is false.
	 */
	private boolean claimFlag = false;
	
	/*
	 * Size of one bulk transfer chunk, taken from the max packet size
	 * of the OUT endpoint.
	 */
	private int transferSize = 0;
	/**
	 * Staging buffer for writeData; when full it is drained in transferSize chunks, so with a
	 * 64-byte max packet size a full buffer goes out as 64 bulk transfers.
	 */
	private byte[] usbTransferBuffer = new byte[4096];
	// What data length is in usbTransferBuffer?
	private int transferBufferDataLength = 0;
	
	private String[] pageArray;	
	private PrtManage.PrtJobInfo curPrtJob;
	private String TEMP_DIR;
	private PrtDrv printDriver;
	private int nextProcedure;
	private int proParam;
	private Handler mHandler;
	
	/**
	 * Cancellation flag, checked between file reads in print and between bulk retries; setParams
	 * clears it and a failed write sets it.
	 */
	private boolean isDestory = false;
	private boolean isUSBPrinterFound = false;
	private boolean isWriteDataFail = false;	
	
	/**
	 * Message 21 is posted with arg1 12 when the ID read succeeds, and with arg1 11 when the
	 * device cannot be opened and claimed or the read throws.
	 */
	public UsbPrinter(Context context, Handler handler, UsbManager usbManager, UsbDevice usbDevice){
		mContext = context;
		mUsbManager = usbManager;
		mUsbDevice = usbDevice;
        int count = mUsbDevice.getInterfaceCount();
        UsbInterface intf = null;
        for (int i = 0; i < count; i++) {
            intf = mUsbDevice.getInterface(i);
            int interfaceClass = intf.getInterfaceClass();
            int interfaceSubClass = intf.getInterfaceSubclass();
            if (interfaceClass == PRINTER_INTERFACE_CLASS && interfaceSubClass == PRINTER_INTERFACE_SUBCLASS) {
            	mUsbInterface = intf;
                break;
            }
        }
        
        if (mUsbInterface != null) {
        	int endpointCount = mUsbInterface.getEndpointCount();
            for (int i = 0; i < endpointCount; i++) {
            	UsbEndpoint epoint = mUsbInterface.getEndpoint(i);
                if (epoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                	mEndpointOut = epoint;
                	// Only the first OUT endpoint is used and its max packet size fixes the chunk
                	// length; if none exists transferSize stays 0 and writeData refuses to write.
                	transferSize = mEndpointOut.getMaxPacketSize();
                	transferBufferDataLength = 0;
                	break;
                }
            }
        }
        
        Message msg = handler.obtainMessage(21);
        open(true);
        if (isOpen()) {
        	try {
        		byte[] bArray = new byte[512];
				int index = 0;
				if (mUsbInterface != null) {
					int id = mUsbInterface.getId();
					// wIndex carries the interface number in its high byte, so interface 0 gives 0
					// and interface 1 gives 256.
					index = 256 * (id & 0x00FF);
				}
				int response = mConnection.controlTransfer(REQUEST_TYPE,
						REQUEST, //request=0
						VALUE,   //value=1 config index
						index,	 //bInterfaceNumber
						bArray, bArray.length, 3000 /*ms*/); 

				if (response >= 0) {
					// The first two bytes are the length of the ID string.
					// First byte is MSB, and 2nd byte is LSB. So the size
					// is MSB*256+LSB. First and second byte are not
					// counted as part of the length here.
					
					String msb = Integer.toHexString(bArray[0] & 0xff);
					String lsb = String.format("%02x", bArray[1] & 0xff);
					// msb is unpadded hex and lsb is padded to two digits, so the concatenation
					// equals MSB*256+LSB; bytes 0x01 and 0x2C give "1"+"2c", which parses to 300.
					int size = Integer.parseInt(msb + lsb, 16);
	    			// The cap keeps offset 2 plus the length inside the 512-byte array.
	    			if ( size > 500) {
	    				size = 500;
	    			}
	    			deviceID = new String(bArray, 2 , size);    			
	    			Log.d("UsbPrinter", "deviceID[ " + deviceID + " ]");
	    			isUSBPrinterFound = true;
	    			msg.arg1 = 12;
	    			handler.sendMessage(msg);	    			
				}
			} catch (Exception e) {
				isUSBPrinterFound = false;
				e.printStackTrace();  
				msg.arg1 = 11;
				handler.sendMessage(msg);
			} finally {
				// On success close(false) leaves the connection open and the interface claimed for
				// printing; on failure the interface is released and the connection closed.
				if(isUSBPrinterFound){
					close(false);
				}else{
					close(true);
				}
			}
        } else {
        	isUSBPrinterFound = false;
        	msg.arg1 = 11;
			handler.sendMessage(msg);  	
        }
	 }

	/**
	 * Must run before startPrintingThread, since print dereferences every value stored here; it
	 * also clears an earlier cancellation.
	 */
	public void setParams(String[] pageArray, PrtManage.PrtJobInfo curPrtJob, String TEMP_DIR,
			PrtDrv printDriver, int nextProcedure, int proParam,
			Handler mHandler){
		this.pageArray = pageArray;
		this.curPrtJob = curPrtJob;
		this.TEMP_DIR = TEMP_DIR;
		this.printDriver = printDriver;
		this.nextProcedure = nextProcedure;
		this.proParam = proParam;
		this.mHandler = mHandler;
		this.isDestory = false;
	}
	
	public boolean isUSBPrinterFound(){
		return this.isUSBPrinterFound;
	}
	
	public boolean isUsed() {
		return isUsed;
	}
	
	/**
	 * Releasing use only calls close(false), so the connection and claim stay in place.
	 */
	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
		if(!isUsed){
			close(false);
		}
	}
	
	public void setDestoryFlag(boolean isDestory){
		this.isDestory = isDestory;			
	}
	
	/**
	 * Returns -1 when no code applies. The command field (CMD: preferred, else COMMAND SET:) up to
	 * the next ';' is upper-cased and tested in a fixed order, so the first matching branch wins;
	 * "CMD:PJL,PCLXL,PCL;" yields 2 although PCL also appears.
	 */
	public byte getPrinterEmulator(){
		byte emulator = -1; 
		
		if (	
				(deviceID != null) &&
				(deviceID.length() >= 2)
			) {
			String make_model = getMakeModel();
			int  p1 = deviceID.indexOf("CMD:");
			// Without any command field, only the Photosmart and Officejet Pro names give 0.
			if (p1 == -1) {
				p1 = deviceID.indexOf("COMMAND SET:");
				if(p1 == -1){
					if( deviceID.contains("Photosmart") || 
						deviceID.contains("Officejet Pro")				
					){
						emulator = 0;
					}
					return emulator; 
				}				
			}
			
			String lang1; 
			// The skipped prefix must match the key located above: CMD: is four characters and
			// COMMAND SET: twelve.
			if(deviceID.indexOf("CMD:") != -1){
				lang1 = deviceID.substring(p1 + 4);
			} else {
				lang1 = deviceID.substring(p1 + 12);
			}
			
			int  p2 = lang1.indexOf(";");
			if (p2 == -1) return emulator;
			
			lang1 = lang1.substring(0, p2).toUpperCase();
			
			if((lang1.indexOf("PCL6") != - 1) ||
			   (lang1.indexOf("PCLXL") != -1) ||
			   (lang1.indexOf("PCL 6") != - 1) ||
			   (lang1.indexOf("PCL XL") != -1)
			   ){
				emulator = 2;
		    } else if ( lang1.indexOf("PCL3") != -1 ) {
				emulator = 0;
		    } else if ( (lang1.indexOf("PCL5E") != - 1) ||
		    			(lang1.indexOf("PCL,") != - 1)) {
		    	// A bare "PCL," token, as in "PCL,PJL", maps to 0 for Photosmart or Deskjet IDs;
		    	// any PCL5E token, or any other model, maps to 1.
		    	if ( (lang1.indexOf("PCL5E") == -1) && 
		    			(deviceID.contains("Photosmart") || deviceID.contains("Deskjet"))) {
		    		emulator = 0;
		    		return emulator;
		    	}
		    	emulator = 1;
			} else if ( lang1.indexOf("ESCPR") != -1 ) {
				emulator = 6;
		    } else if ( lang1.indexOf("HBPL") != - 1 ) {
		    	// A listed name matches either the exact make/model or a substring of the whole
		    	// ID; with no match this branch ends at -1 without trying later branches.
		    	for (String name : Printer.FXGDI_SUP_NAME) { // printers supported by the FX GDI driver
					if (name.equals(make_model) || deviceID.contains(name)) {
						emulator = 5;
						return emulator;
					}
				}
				emulator = -1;
			}  else if ( lang1.indexOf("SPL") != - 1 ) {
		    	// These tests scan the whole ID, not just the command field, so an SPL7 mention
		    	// anywhere forces 7.
		    	if ( (deviceID.contains("SPL3") ||
		    		  deviceID.contains("SPL5"))  &&
		    		 !deviceID.contains("SPLC")   && 
		    		 !deviceID.contains("SPL7")   && 
		    		 !deviceID.contains("SPL-C")
		    	   ) {
		    			emulator = 14;
		    	} else {
		    			emulator = 7;
		    	}
		    } else if ( lang1.indexOf("BJRASTER") != -1 ) {
		    	emulator = 8;
		    } else if ( lang1.indexOf("ESCPL2") != -1 ) {
		    	emulator = 10;
		    } else if ( lang1.indexOf("ZJS") != -1 ) {
		    	emulator = 11;
		    } else if (
		    		make_model != null && make_model.contains("Photosmart")
		    		) {
		    	emulator = 0;
		    }else if(deviceID.contains("Brother") && lang1.indexOf("HBP") != -1){
		    	emulator = 12;
		    } else if (deviceID.contains("HP LaserJet") && lang1.indexOf("ACL") != -1) {  
		    	emulator = 13;
		    } else if (deviceID.contains("Photosmart") || deviceID.contains("Officejet")) {
		    	emulator = 0;
			}				
		}		
		return emulator;
	}		
	
	/**
	 * Returns the value of MDL:, else DESCRIPTION:, else MODEL:, up to the next ';' or the end;
	 * null when the ID is shorter than two characters or has none of these keys. Matching is
	 * case-sensitive.
	 */
	public String getMakeModel() {
		String makeModel = null;
		
		if ((deviceID == null) || (deviceID.length() < 2)) {
			return null;
		}
				
		int p1 = deviceID.indexOf("MDL:");
		if(p1 == -1){
			p1 = deviceID.indexOf("DESCRIPTION:");
			if(p1 == -1){
				p1 = deviceID.indexOf("MODEL:");
				if(p1 == -1){
					return null;
				}
			}
		}
		
		// Re-tests the keys in the same priority order so the skipped length (4, 12 or 6) matches
		// the key p1 points at.
		if(deviceID.indexOf("MDL:") != -1){
			makeModel = deviceID.substring(p1 + 4);	
		} else if(deviceID.indexOf("DESCRIPTION:") != -1){
			makeModel = deviceID.substring(p1 + 12);	
		} else {
			makeModel = deviceID.substring(p1 + 6);
		}
		
		int p2 = makeModel.indexOf(";");
		if (p2 == -1){
			return makeModel;
		} else {
			return makeModel.substring(0, p2);
		}
	}
	
	/**
	 * Only the CMD: field counts, and PDF must appear there all upper or all lower case, so "Pdf"
	 * is not recognised.
	 */
	public boolean isPDFDirect() {
		if (	
				(deviceID != null) &&
				(deviceID.length() >= 2)
			) {
			int  p1 = deviceID.indexOf("CMD:");
			if (p1 == -1) return false;
			String lang1 = deviceID.substring(p1 + 4);
			int  p2 = lang1.indexOf(";");
			if (p2 == -1) return false;
			lang1 = lang1.substring(0, p2);
			if ((lang1.indexOf("PDF") != -1) || (lang1.indexOf("pdf") != -1)) {
				return true;
			}
			return false;
		}
		return false;
	}	
	
	/**
	 * this method should only be invoked after invocation of "isOpen()" method.
	 */
	public byte getUSBPrinterStatus(){
		// 3 is also returned when no printer interface is set or the control transfer fails;
		// mConnection is used without a null check.
		byte status = 3;	// no answer from the printer
		if (mUsbInterface != null) {
			byte[] bArray = new byte[1];
			int index = 0;
			int id = mUsbInterface.getId();
			index = 256 * (id & 0x00FF);
			int response = mConnection.controlTransfer(REQUEST_TYPE,
					REQUEST_GETSTATUS, 
					0,  // normal printer status
					index,	 
					bArray, 1, TIMEOUT); 

			if (response >= 0) {
				// Paper-out (0x20) takes priority over 0x04, so a byte with both bits set reports
				// 1.
				if((bArray[0] & 0x20) == 0x20){
					status = 1;	// paper out
				} else if((bArray[0] & 0x04) == 0x04){
					status = 0;
				} else{
					status = 2;
				}
			}
		}		
		return status; 
	}
	
	public void softresetUSBPrinter(){
		if (mUsbInterface != null) {
			byte[] bArray = new byte[1];
			int index = 0;
			int id = mUsbInterface.getId();
			index = 256 * (id & 0x00FF);
			// Host-to-device class request to the interface, with no data stage.
			mConnection.controlTransfer(SOFTRESET,//UT_WRITE | UT_CLASS | UT_INTERFACE, 
					SRREQUEST, // bRequest	// 2
					SRVALUE,   // wValue =0
					index,	   // index
					bArray, 0, TIMEOUT); 
		}		
	}
	
	/**
	 * this method should only be open before invocation of "print()"
	 */
	public boolean isOpen(){
		// Claims lazily with force true, detaching any kernel driver; a failed claim leaves
		// claimFlag false so the next call tries again.
		if(mUsbInterface != null && mConnection != null){
			if(!claimFlag){
				claimFlag = mConnection.claimInterface(mUsbInterface, true);
				if(claimFlag){
					return true;
				}
			} else {
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * With false no device is opened; the result only tells whether a connection already exists.
	 */
	public boolean open(boolean isRealOpen){
		if(isRealOpen){
			mConnection = mUsbManager.openDevice(mUsbDevice);
		}		
		return mConnection != null;
	}
	
	/**
	 * A real close also clears mUsbInterface, which only the constructor assigns, so afterwards
	 * isOpen and writeData fail and status reads return 3 for this object; close(false) changes
	 * nothing.
	 */
	public void close(boolean isRealClose){
		if(isRealClose){
			if(mUsbInterface != null && mConnection != null){
				// The interface is released once, and the connection is closed whether or not
				// that release succeeds.
				mConnection.releaseInterface(mUsbInterface);
				mConnection.close();
			}
			mUsbInterface = null;
			mConnection = null;
			claimFlag = false;		
		}		
	}

	
	/**
	 * Each call starts its own thread running print, so setParams must be done beforehand.
	 */
	public void startPrintingThread(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				print();
			}
		}).start();				
	}
	
	/**
	 * Drains the staging buffer from its start in transferSize chunks. transferBufferDataLength is
	 * reduced before each chunk is sent, so after a false return it no longer counts unsent bytes;
	 * print resets it to zero on failure.
	 */
	public boolean flushTransferBufferDataToUSB(){
		int response = -1;
		byte[] segment = new byte[transferSize];
		int pos = 0;
		int trys = 0;
		int realWriteLen = 0;
		while (transferBufferDataLength > 0) {
	
			if (transferBufferDataLength > transferSize) { 
				realWriteLen = transferSize; 
				transferBufferDataLength -= transferSize; 
			} else { 
				realWriteLen = transferBufferDataLength; 
				transferBufferDataLength = 0; 
			}

			if ((usbTransferBuffer.length -pos)  < realWriteLen) { 
				return false; 
			}
			System.arraycopy(usbTransferBuffer, pos, segment, 0, realWriteLen);
			pos += realWriteLen;

			response = -1;
			trys = 0;
			// Retries a chunk until a positive byte count, leaving only when the claim is gone,
			// the job is cancelled or the connection is null. After 11 failures status is polled,
			// message 22 is sent if the printer gives no answer, and the count restarts, so
			// polling recurs every 11 failures.
			while (response <= 0) {
				if  (trys > REWIRITE_COUNT) {
					if(getUSBPrinterStatus() == 3){
						mHandler.sendEmptyMessage(22);
					}
					
					trys = 0;  // re-fresh it after 10-times. so it will try in all life time
				}				
				if(!claimFlag || isDestory || mConnection == null){
					return false;
				}
				response = mConnection.bulkTransfer(
						mEndpointOut, segment, realWriteLen, TIMEOUT);
				trys++;
			}
			if(response <= 0){
				return false;
			}

		}
		return true;
	}

	/**
	 * Appends wLen bytes of pData, flushing whenever the buffer fills: with 3000 bytes staged and
	 * wLen 2000, 1096 bytes fill it, it is flushed, and 904 are staged. With isFlush false up to
	 * 4095 bytes can stay staged. Fails without writing if there is no OUT endpoint, no claim, or
	 * transferSize is 0.
	 */
	public boolean writeData(byte[] pData, int wLen, boolean isFlush) {
		boolean isWriteSuccess = false;
		int sendlen = 0;

		if (mEndpointOut == null || !isOpen() || transferSize == 0) {
			isWriteSuccess = false;
		} else {
			int pos = 0;
			while (wLen > 0) {
				if ((usbTransferBuffer.length - transferBufferDataLength) < wLen) {
					sendlen = usbTransferBuffer.length - transferBufferDataLength;
					wLen -= usbTransferBuffer.length - transferBufferDataLength;
				} else {
					sendlen = wLen;
					wLen = 0;
				}

				System.arraycopy(pData, pos, usbTransferBuffer, transferBufferDataLength, sendlen);
				pos += sendlen;
				transferBufferDataLength += sendlen;

				if (transferBufferDataLength == usbTransferBuffer.length) {
					if (!flushTransferBufferDataToUSB()) {
						return false;
					}
				}
			}
			isWriteSuccess = true;
			if (isFlush && (transferBufferDataLength != 0)) {
				if (flushTransferBufferDataToUSB()) {
					isWriteSuccess = true;
				} else {
					isWriteSuccess = false;
				}
			}
		}
		return isWriteSuccess;
	}	
	
	/**
	 * Renders pageArray into TEMP_DIR + "content.prt", so TEMP_DIR must end with a separator, then
	 * streams that file once per copy, reporting progress (12), driver errors (11 or 2),
	 * cancellation or write failure (10) or success (nextProcedure with proParam).
	 */
	private void print(){
		boolean isLimitVersion = false;
		
		String contentFile = new StringBuilder(String.valueOf(TEMP_DIR))
				.append("content.prt").toString();
		
		// For n-up sheets only the first image's bounds are decoded: width not above height gives
		// orientation 0, otherwise 1.
		if(pageArray.length != 1){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pageArray[0], options);
			
			byte nupOrient;
			if(options.outWidth <= options.outHeight){
				nupOrient = 0;
			} else {
				nupOrient = 1;
			}
			printDriver.DrvSetNupParameters(curPrtJob.nUp, curPrtJob.nup_order, curPrtJob.nup_border, nupOrient);
		}
		
		int ret;
		
		byte rotate = 0;

		// rotate becomes 1 for even page numbers under duplexMode 2 and duplexOrder 1, except with
		// emulator 4.
		if (	(curPrtJob.printEmulator != 4) &&
				(curPrtJob.duplexMode == 2) && 
				(curPrtJob.duplexOrder == 1) &&
				(curPrtJob.sequence.parent.printPageNum % 2 == 0)) {	// this is back page
			rotate = 1;
		}		
		
		// The sixth driver argument is 0 only when isFirstPage is set and isPrintFirstPage is not;
		// when both are set it passes 1 and clears isPrintFirstPage.
		if(curPrtJob.isFirstPage){
			if(!curPrtJob.isPrintFirstPage){
				ret = printDriver.DrvOutputPage(pageArray, pageArray.length, 
						curPrtJob.copy, contentFile, curPrtJob.pageSize, (byte)0, rotate);
			} else {
				ret = printDriver.DrvOutputPage(pageArray, pageArray.length, 
						curPrtJob.copy, contentFile, curPrtJob.pageSize, (byte)1, rotate);
				curPrtJob.isPrintFirstPage = false;  
			}			
		} else {
			ret = printDriver.DrvOutputPage(pageArray, pageArray.length, 
					curPrtJob.copy, contentFile, curPrtJob.pageSize, (byte)1, rotate);
		}
		
		// A nonzero driver result ends the run before any USB write: 13 sends message 11, 12 sends
		// nothing, and any other code sends 2 with arg1 -22; the final message below is not sent.
		if(ret != 0){		
			transferBufferDataLength = 0;		
			if(ret == 13){
				Message msg = new Message();
    			msg.what = 11;
    			mHandler.sendMessage(msg);
			} else if(ret != 12){
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = -22;
				msg.obj = null; 
    			mHandler.sendMessage(msg);
			}
			return;
		}
		
		File file = new File(contentFile);
		int size = (int) file.length();
		int copies = curPrtJob.copy;
		// Collated jobs send the file once unless the emulator is 0, and emulator 2 always sends
		// it once. size is scaled by copies so percent spans all copies: a 10000-byte file sent 3
		// times gives 30000, and the first 4096-byte read reports 13.
		if(curPrtJob.isCollate){
			if(curPrtJob.printEmulator != 0){
				copies = 1;
			}
		}
		if(copies > 1 && curPrtJob.printEmulator == 2){
			copies = 1;
		}
		
		size *= copies;
		
		int writeBytes = 0;
		byte[] buf = new byte[4 * 1024]; 
		InputStream in; 
		int numRead = 0;
		
		try {
			for (int i = 0; i < copies; i++) {
				if(isDestory){
					// job cancelled: do not send the remaining copies
					transferBufferDataLength = 0;
					break;
				}
				
				in = new FileInputStream(file);
				while ((numRead = in.read(buf)) > 0) {
					
					// This break only leaves the read loop; the copy loop then sees isDestory and
					// stops too.
					if(isDestory){
						transferBufferDataLength = 0;
						break;
					}
					
					boolean isOK = true;
					// PrtManage.isHeader is shared static state: header.prt is prepended to the
					// first chunk and the flag is cleared only once that write succeeds.
					// writeBytes counts file bytes only, matching size.
					if(PrtManage.isHeader){
						byte[] header = PrtManage.getBytesFromFile(new StringBuilder(String
								.valueOf(TEMP_DIR)).append("header.prt").toString());
						byte[] tmp = new byte[header.length + numRead];
						System.arraycopy(header, 0, tmp, 0, header.length);
						System.arraycopy(buf, 0, tmp, header.length, numRead);
						
						if(isOK = writeData(tmp, header.length + numRead, false)){
							PrtManage.isHeader = false;
						}
					} else {
						isOK = writeData(buf, numRead, false);						
					}					
					
					if(isOK){
						writeBytes += numRead;							
					} else {
						isDestory = true;
						isWriteDataFail = true;
						transferBufferDataLength = 0;
						break;
					}
					
					Message msg = new Message();
					msg.what = 12;
					float percent = ((float)writeBytes/(float)size)*100;
					msg.arg1 = (int)percent;			
					// Progress is never reported below 1.
					if(msg.arg1 < 1){
						msg.arg1 = 1;
					}
					mHandler.sendMessage(msg);
					
					// also copy the data into the PCL3GUI collate stream
					if(curPrtJob.pcl3GuiCollateStream != null){
						try {
							curPrtJob.pcl3GuiCollateStream.write(buf, 0, numRead);
						} catch (Exception e) {
							e.printStackTrace();
		    			}
					}										
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// One final message is sent here: 10 for cancellation or write failure, with arg1 1
			// marking a failed USB write, otherwise nextProcedure with proParam.
			if(!isLimitVersion){
				if(isDestory || isWriteDataFail){
					transferBufferDataLength = 0;
					Message msg = new Message();
	    			msg.what = 10;
	    			if(isWriteDataFail){
	    				msg.arg1 = 1;
	    				isWriteDataFail = false; 
	    			}
	    			mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
	    			msg.what = nextProcedure;
	    			msg.arg1 = proParam;
	    			mHandler.sendMessage(msg);
				}				
			}			
		}
	}
}
