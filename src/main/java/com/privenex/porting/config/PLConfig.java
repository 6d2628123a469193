/*
 * Static switches read by UI code: whether copy and paste applies, which print preview screen to
 * open, and a viewer flag fixed at false.
 */
package com.privenex.porting.config;

import android.content.Context;
import android.content.Intent;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisprint.print.PrintPreviewActivity;
import com.privenex.polarisprint.print.PrintPreviewActivityForPad;

public class PLConfig {

	// 복사&붙이기 지원 여부 -> UI 에 따른 기능 및 View 사용 자제
	public static boolean getConfigKeyCopyPasteOn()
	{
		// Returns the inverse of the user config flag bCopyPaste, so it is true when that flag is
		// false.
		return !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bCopyPaste;
	}

	/**
	 * Returns null when printing is off, so callers must check the result before starting it;
	 * otherwise MyApplication.getIsPad() picks the tablet or the phone preview.
	 */
	public static Intent getPrintIntent(Context deskActivity) {
		Intent intent = null;
		if (B2BConfig.isPrintEnable()) {
			if(MyApplication.getIsPad())
				intent = new Intent(deskActivity, PrintPreviewActivityForPad.class);
			else
				intent = new Intent(deskActivity, PrintPreviewActivity.class);
		}

		return intent;
	}

	public static boolean isGoodViewer(){
		return false;
	}
}
