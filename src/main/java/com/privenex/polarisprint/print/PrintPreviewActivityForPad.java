package com.privenex.polarisprint.print;

import com.privenex.common.define.CMR;

/**
 * The print preview in the tablet layout.
 */
public class PrintPreviewActivityForPad extends PrintPreviewActivity {

	public static boolean initialization = false;

	@Override
	protected int getLayoutId() {
		return CMR.layout.print_preview_pad;
	}

	@Override
	protected boolean takeInitialization() {
		boolean init = initialization;
		initialization = false;
		return init;
	}
}
