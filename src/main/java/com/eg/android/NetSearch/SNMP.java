/*
 * Wraps a native SNMP library that finds printers on the network and queries one printer by IP
 * address. The static initializer loads libsnmp.so the first time the class is used and only logs
 * if that fails, so the class still loads but each native method then throws UnsatisfiedLinkError
 * when called. Results come back as plain strings and ints, or as the small holder classes below,
 * which the native code fills in.
 */
package com.eg.android.NetSearch;

import android.util.Log;

public class SNMP {
	
	// Marker technology values and PCL language flag
	public static final int CUPS_TC_langPCL		= 1;
	public static final int electrophotographicLED	= 3;
	public static final int electrophotographicLaser = 4;
	public static final int electrophotographicOther = 5;
	public static final int inkjetAqueous		= 12;
	public static final int inkjetSolid			= 13;
	public static final int inkjetOther			= 14;
	
	private static final String LOG_TAG = "SNMP Module";

	static {
		try {
			Log.i(LOG_TAG, "Loading libsnmp.so...");
			System.loadLibrary("snmp");
		} catch (UnsatisfiedLinkError ule) {
			Log.d(LOG_TAG, "Failed to load libsnmp.so", ule);		
		}
	}
	
	/**
	 * The holder classes are non-static inner classes, so native code that constructs one must
	 * pass an SNMP instance as the hidden first constructor argument.
	 */
	public class EGPRINTERSTS{
		public int prnStatus;
		public int prnDetectedErrorState;
		public EGPRINTERSTS(int sts, int error){
			prnStatus = sts;
			prnDetectedErrorState = error;
		}
	}
	public class EGPRINTERINFO{
		// Printer info filled in by the native SNMP search
		public  String ip;
		public  String sysName;
		public  String sysDescrition;
		public  String MakeModel;
		public  String deviceId; 
		public  String deviceLocation; 
		public EGPRINTERINFO(String s_ip, String s_sysName, String s_Description, String s_model, String s_deviceId, String s_deviceLocation){
			ip = s_ip;
			sysName = s_sysName;
			sysDescrition = s_Description;
			MakeModel = s_model;
			deviceId = s_deviceId;
			deviceLocation = s_deviceLocation;
		}
	}
	
	public class EGPort9100Info{
		public int enable;
		public int port;
		public EGPort9100Info(int i_enable, int portNo)
		{
			enable =i_enable; port = portNo;
		}
	}
	
	public native int FindNetPrinter();

    public native EGPRINTERINFO GetPrinterInfo(int index);
    
    public native String GetSystemDescription(String ip);
    
    public native String GetSystemName(String ip);
    
    public native String GetDeviceID(String ip);
	
    public native String GetDeviceLocation(String ip);
	
	public native String GetMakeModel(String ip);
	
	public native EGPort9100Info get9100PortInfo(String ip);
	
	public native EGPRINTERSTS GetPrinterStatus(String ip);
	
	public native int GetMarkerTechSupported(String ip);
	
	public native int isColorSupported(String ip);
	
	public native int isDuplexSupported(String ip);
	
	public native int isPCLSupported(String ip);
	
	public native void SearchCancel();
  }
