package com.eg.anprint.PrtManage;

/**
 * Supplies a job's pages: the page count, then the rendered image file of each page.
 */
public interface DocRequireInterface {
	/**
	 * A result of 0 or less makes StartPrintJob refuse the job.
	 */
	int RequireDocTotalPageNumberCallback(int[] pageArray, int paperOrientation);

	/**
	 * pageID is zero-based. A null path or a missing file stops the side with warning 3.
	 */
	String RequirePrintDataCallback(int[] pageArray, int paperOrientation, int pageID, int[] imageSize, int printResolution);
}
