package com.eg.anprint.PrtManage;

/**
 * Printers found by a search, one index per printer across the arrays.
 */
public class Printer {
	// HBPL models that the FX GDI emulator drives
	public static final String[] FXGDI_SUP_NAME = {
		"DocuPrint P205 b", "DocuPrint M205 b", "DocuPrint M205 f", "DocuPrint M205 fw",
		"DocuPrint CP105 b", "DocuPrint CP205", "DocuPrint CM205 b"
	};

	public int printerCount;
	public String[] ip;
	public String[] sysName;
	public String[] makeModel;
	public int[] isColorSupported;
	public byte[] emulator;

	/**
	 * Every array has count entries, and entry i of each describes the same printer. An entry the
	 * search could not fill stays null or 0.
	 */
	Printer(int count) {
		printerCount = count;
		ip = new String[count];
		sysName = new String[count];
		makeModel = new String[count];
		isColorSupported = new int[count];
		emulator = new byte[count];
	}
}
