/*
 * Relays the print library's dialog callbacks to a delegate set through setCallback. Until a
 * delegate is set, or after it is set to null, each callback is silently dropped; arguments pass
 * through unchanged.
 */
package com.privenex.polarisprint.print.printer;

import android.os.Handler;

import com.eg.anprint.PrtManage.PrtManage;

public class DlgCallback implements PrtManage.prtManageDlgCallBack {
	PrtManage.prtManageDlgCallBack callBack = null;
	public  void setCallback (PrtManage.prtManageDlgCallBack cb)
	{
		callBack = cb;
	}
	
	public void onLoadingDlgDismiss() {
		if (callBack != null)
			callBack.onLoadingDlgDismiss();
	}
	
	public void onLoadingDlgShow(int option, int nTotalPage, int nTotalBytes) {
		if (callBack != null)
			callBack.onLoadingDlgShow(option, nTotalPage, nTotalBytes);
	}
	
	public void replacePaperDlgShow(Handler sender, boolean bFinishing) {
		if (callBack != null)
			callBack.replacePaperDlgShow(sender, bFinishing);
	}
}
