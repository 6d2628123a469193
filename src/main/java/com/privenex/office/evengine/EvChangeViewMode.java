/*
 * Stores a view-mode change as a task: the constructor captures the mode, size and draw flag, and
 * doTask later passes them unchanged to the native engine.
 */
package com.privenex.office.evengine;

class EvChangeViewMode extends EvTaskObj {

	int		EEV_VIEW_MODE;
	int		nWidth;
	int		nHeight;
	int		bDraw;

	EvChangeViewMode(EvNative Native, int a_EEV_VIEW_MODE, int a_nWidth,int a_nHeight, int a_bDraw) {
		super(Native);
		EEV_VIEW_MODE = a_EEV_VIEW_MODE;
		nWidth = a_nWidth;
		nHeight = a_nHeight;
		bDraw = a_bDraw;
	}

	@Override
	void doTask() {
		Native.IChangeViewMode(EEV_VIEW_MODE, nWidth,nHeight, bDraw);
	}
}
