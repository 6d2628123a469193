/*
 * Passes the library's two page-data requests to a delegate that can be replaced at any time, and
 * returns 0 pages or a null file path while none is set.
 */
package com.privenex.polarisprint.print.printer;

import com.eg.anprint.PrtManage.DocRequireInterface;

public class RequireCallback implements DocRequireInterface  {
	
	/**
	 * Package-visible and null until setCallback is called.
	 */
	DocRequireInterface callBack = null;
	
	public void setCallback(DocRequireInterface callBack) {
		this.callBack = callBack;
	}

	@Override
	public int RequireDocTotalPageNumberCallback(int[] pageArray, int paperOrientation) {
		int total = 0;
		if(callBack != null)
			total = callBack.RequireDocTotalPageNumberCallback(pageArray, paperOrientation);
		return total;
	}

	@Override
	public String RequirePrintDataCallback(int[] pageArray, int paperOrientation, int pageID, int[] imageSize, int printResolution) {
		String filePath = null;
		if(callBack != null)
			filePath = callBack.RequirePrintDataCallback(pageArray, paperOrientation, pageID, imageSize, printResolution);
		return filePath;
	}
}
