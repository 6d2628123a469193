/*
 * Defines four consecutive message codes, 2000 through 2003, for the start, error, finish and
 * progress steps of license processing.
 */
package com.privenex.office.license;

public class POLicenseMessage {

	public static final int LICENSE_MESSAGE_START = 2000;
	public static final int LICENSE_MESSAGE_ERROR = 2001;
	public static final int LICENSE_MESSAGE_FINISH= 2002;
	public static final int LICENSE_MESSAGE_PROCESS= 2003;

}
