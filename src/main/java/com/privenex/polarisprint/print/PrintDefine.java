/*
 * Request code constants 101 to 104, each a distinct value so results can be told apart.
 */
package com.privenex.polarisprint.print;

public interface PrintDefine {
	
	// Request code
	public static final int REQUEST_ADD_PRINTER = 101;
	public static final int REQUEST_SELECT_PRINTER = 102;
	public static final int REQUEST_PRINT_SETTING = 103;
	public static final int REQUEST_PRINT_START = 104;
}
