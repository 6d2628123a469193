package com.privenex.polarisprint.print;

import com.privenex.polarisprint.db.PrinterDBManager;
import com.privenex.polarisprint.print.printer.PrinterItem;
import com.privenex.polarisprint.print.printer.PrinterManager;
import com.privenex.polarisprint.print.setting.PrintSetting;
import com.privenex.porting.activity.PLActivity;

import java.util.ArrayList;

/**
 * Base of the print screens: the selected printer and the saved print settings of a job.
 */
public class PrintActivity extends PLActivity {

	/** Paper width and height in millimetres, in PrinterManager.PageSizeMode order. */
	public interface PaperSize {
		int[] PRINT_PAPER_A4 = { 210, 297 };
		int[] PRINT_PAPER_A3 = { 297, 420 };
		int[] PRINT_PAPER_A5 = { 148, 210 };
		int[] PRINT_PAPER_LETTER = { 216, 279 };
		int[] PRINT_PAPER_LEGAL = { 216, 356 };
		int[] PRINT_PAPER_B5 = { 182, 257 };
		int[] PRINT_PAPER_EXECUTIVE = { 184, 267 };
		int[] PRINT_PAPER_PIC3 = { 89, 127 };
		int[] PRINT_PAPER_PIC4 = { 102, 152 };
		int[] PRINT_PAPER_PIC5 = { 127, 178 };
		int[] PRINT_PAPER_PIC7 = { 178, 228 };
	}

	/** The printer marked selected in the printer list, or null. */
	protected PrinterItem getSelectedPrinter() {
		ArrayList<PrinterItem> list = new ArrayList<PrinterItem>();
		PrinterDBManager.getInstance(this).reflashPrinterList(list);
		for (PrinterItem item : list) {
			if (item.isSelected())
				return item;
		}
		return null;
	}

	/** Copies the saved print settings into the job; the defaults are those of initializeSettings. */
	protected void applySettings(PrinterManager pm) {
		PrintSetting s = PrintSetting.getInstance();
		pm.setPageSize(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_PAPER_SIZE, 0));
		pm.setPaperOrientation(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_PAPER_ORIENTATION, 0));
		pm.setColorMode(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_COLOR_MODE, 1));
		pm.setQuality(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_QUALITY, 2));
		pm.setNumberOfCopyPrint(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_PAGE_COUNT, 1));
		pm.setCollate(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_COLLATE, 0) == 1);
		pm.setNup(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_N_UP_COUNT, 0));
		pm.setNupOrder(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_N_UP_TYPE, 0));
		pm.setNupBorder(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_BORDER, 0));
		pm.setMirrorMode(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_MIRROR, 0));
		pm.setDuplexMode(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_DUPLEX, 0));
		pm.setDuplexOrder(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_DUPLEX_MODE, 0));
		pm.setAutoFit(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_SIZE_HANDLING, 0));
	}
}
