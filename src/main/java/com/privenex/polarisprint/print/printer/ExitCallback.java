/*
 * Forwards the print library's exit callback, with its error code and page count, to the delegate
 * from setCallback, and drops it when none is set.
 */
package com.privenex.polarisprint.print.printer;

import com.eg.anprint.PrtManage.PrtManage;

public class ExitCallback implements PrtManage.prtManageExitCallBack{
	PrtManage.prtManageExitCallBack callBack = null;
	public ExitCallback()
	{
		
	}
	
	public  void setCallback (PrtManage.prtManageExitCallBack cb)
	{
		callBack = cb;
	}
	
	public void onManageExit(int nErrorCode, int nPageCount)
	{
		if (callBack != null)
			callBack.onManageExit(nErrorCode,nPageCount);
	}
}
