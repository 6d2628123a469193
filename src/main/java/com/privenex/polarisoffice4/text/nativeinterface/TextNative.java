/*
 * Declares the three native print entry points and loads their two libraries when constructed;
 * TextInterface creates one per instance and passes itself in as the back reference.
 */
package com.privenex.polarisoffice4.text.nativeinterface;

/*
 * 텍스트 출력 라이브러리의 Native API 를 선언해 놓은 클래스.
 */
public class TextNative {

	private static String LIB_PRINT_NAME 	    = "polaristextprint";
	
	private TextInterface    mInterface				= null;
	
	TextNative(TextInterface a_interface) {
		System.loadLibrary("EX_Engine");
		System.loadLibrary(LIB_PRINT_NAME);
		assert(mInterface == null);
		mInterface = a_interface;
	}
	
	native boolean ISetInitializeInfo(String pPrinterFontPath, int iPointSize ,int iPageSize);
	native int IMakeImage(String iText);
	native boolean IStopPrint();
}
