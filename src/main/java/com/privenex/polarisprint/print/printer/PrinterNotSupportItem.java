package com.privenex.polarisprint.print.printer;

/**
 * One entry of the unsupported-printer list: a device id and the emulator it cannot be driven with.
 */
public class PrinterNotSupportItem {
	private String device_id = "";
	private String emulator = "";

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getEmulator() {
		return emulator;
	}

	public void setEmulator(String emulator) {
		this.emulator = emulator;
	}
}
