/*
 * Holds one printer's details as a plain data object: network fields such as IP and MAC, USB
 * fields, capability flags, selection and deleted marks, and status text. Most fields are public
 * and also have setters and getters, so direct writes skip the setters; only getMac adds logic.
 */
package com.privenex.polarisprint.print.printer;

public class PrinterItem {
	/**
	 * This field is private with no initializer, so it starts false until setDeleted is called.
	 */
	private boolean bDeleted;
	private String mac = "";
	
	public int nId = 0;
	public String strSysName = "";
	public String strIp = "";
	/**
	 * Capability flags are stored and returned as int, not boolean; isColorSupported and
	 * isEmulatorSupported hand back the raw number.
	 */
	public int nIsColorSupported = 0;
	public int nIsEmulatorSupported = 0;
	public String strDescription = "";
	public boolean bUSBPrinter = false;
	public byte bEmulator = 0;
	public boolean bSelected = false;
	public String strStatus = "";
	public String strErrStatus = "";
	/**
	 * The USB device id starts at -1 until setUsbDeviceId is called.
	 */
	private int usbDeviceId = -1;
		
	public String getStrErrStatus() {
		return strErrStatus;
	}

	public void setStrErrStatus(String strErrStatus) {
		this.strErrStatus = strErrStatus;
	}

	public String getStrStatus() {
		return strStatus;
	}

	public void setStrStatus(String strStatus) {
		this.strStatus = strStatus;
	}
	
	

	public void setId(int nId) {
		this.nId = nId;
	}

	public void setSysName(String strSysName) {
		this.strSysName = strSysName;
	}

	public void setIp(String strIp) {
		this.strIp = strIp;
	}

	public void setIsColorSupported(int nIsColorSupported) {
		this.nIsColorSupported = nIsColorSupported;
	}

	public void setIsEmulatorSupported(int nIsEmulatorSupported) {
		this.nIsEmulatorSupported = nIsEmulatorSupported;
	}

	public void setDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	public void setUSBPrinter(boolean e) {
		this.bUSBPrinter = e;
	}

	public void setUSBEmulator(byte e) {
		this.bEmulator = e;
	}

	public void setSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}

	public int getId() {
		return nId;
	}
	
	public String getSysName() {
		return strSysName;
	}

	public String getIp() {
		return strIp;
	}

	public int isColorSupported() {
		return nIsColorSupported;
	}

	public int isEmulatorSupported() {
		return nIsEmulatorSupported;
	}

	public String getDescription() {
		return strDescription;
	}

	public boolean getUSBPrinter() {
		return bUSBPrinter;
	}

	public byte getUSBEmulator() {
		return bEmulator;
	}

	public boolean isSelected() {
		return bSelected;
	}

	public boolean isDeleted() {
		return bDeleted;
	}

	public void setDeleted(boolean bDeleted) {
		this.bDeleted = bDeleted;
	}	
	
	public String getMac() {
		// setMac accepts null, so a null is turned into an empty string and stored, which lets
		// callers use the result without a null check.
		if (mac == null)
			mac = "";
		return mac;
	}
	
	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getUsbDeviceId() {
		return usbDeviceId;
	}

	public void setUsbDeviceId(int usbDeviceId) {
		this.usbDeviceId = usbDeviceId;
	}
	
}
