package com.privenex.polarisprint.print;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.anprint.PrtManage.DocRequireInterface;
import com.eg.anprint.PrtManage.PrtManage;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisprint.print.printer.PrinterItem;
import com.privenex.polarisprint.print.printer.PrinterListActivity;
import com.privenex.polarisprint.print.printer.PrinterManager;
import com.privenex.polarisprint.print.setting.PrintSetting;
import com.privenex.polarisprint.print.setting.PrintSettingAdvancedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the rendered pages of the range the editor hands over ("key_print_page_range", "doc_type"),
 * and prints them on the selected printer through PrinterManager.
 */
public class PrintPreviewActivity extends PrintActivity implements DocRequireInterface,
		PrtManage.prtManageExitCallBack, PrtManage.prtManageDlgCallBack {

	/** Set when the print settings were reset; the screen then reloads its pages. */
	public static boolean initialization = false;

	private int[] mPageRange;
	private int mDocType;
	private final ArrayList<String> mPages = new ArrayList<String>();
	private int mCurPage = 0;
	private ImageView mPreview;
	private TextView mPageText;
	private TextView mPrinterName;
	private ProgressDialog mProgress;

	protected int getLayoutId() {
		return CMR.layout.print_preview;
	}

	protected boolean takeInitialization() {
		boolean init = initialization;
		initialization = false;
		return init;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		mPageRange = getIntent().getIntArrayExtra("key_print_page_range");
		mDocType = getIntent().getIntExtra("doc_type", 0);
		PrinterManager.createPrintDir(this);

		ActionTitleBar titleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 3, 81);
		titleBar.setTitle(CMR.string.str_print_preview);
		titleBar.show();
		mPreview = (ImageView) findViewById(CMR.id.print_ico);
		mPageText = (TextView) findViewById(CMR.id.tv_progress);
		mPrinterName = (TextView) findViewById(CMR.id.tv_printer_name);
		mPreview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPage(mCurPage + 1 < mPages.size() ? mCurPage + 1 : 0);
			}
		});
		findViewById(CMR.id.btn_printer_list).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(PrintPreviewActivity.this, PrinterListActivity.class), PrintDefine.REQUEST_SELECT_PRINTER);
			}
		});
		findViewById(CMR.id.btn_chg_setting).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(PrintPreviewActivity.this, PrintSettingAdvancedActivity.class), PrintDefine.REQUEST_PRINT_SETTING);
			}
		});
		takeInitialization();
		loadPages(true);
		showPrinter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (takeInitialization())
			loadPages(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PrintDefine.REQUEST_SELECT_PRINTER)
			showPrinter();
	}

	/** Title bar (event 81): refresh reloads the pages, the back button closes, the others print. */
	public void actionTitleBarButtonClick(View v) {
		if (v.getId() == CMR.id.common_actionbar_image_button_reflash)
			loadPages(mDocType != 12);
		else if (v.getId() == CMR.id.common_actionbar_image_button)
			finish();
		else
			startPrint();
	}

	/** Page images lie in PRINT_DIR_PATH in page order; the text editor writes them before it starts this screen. */
	private void loadPages(boolean render) {
		File dir = new File(PrinterManager.PRINT_DIR_PATH);
		if (render && mDocType != 12 && mPageRange != null && mPageRange.length > 0) {
			File[] old = dir.listFiles();
			for (int i = 0; old != null && i < old.length; i++)
				old[i].delete();
			EvInterface.getInterface().ISetPrint(mPageRange[0], mPageRange[mPageRange.length - 1], 1,
					PrinterManager.PRINT_DIR_PATH, PrintSetting.getInstance().getIntPreference(this, PrintSetting.PreferenceKey.PRINT_PAPER_ORIENTATION, 0));
		}
		mPages.clear();
		String[] names = dir.list();
		if (names != null) {
			Arrays.sort(names);
			for (String name : names) {
				if (!name.endsWith(".prt"))
					mPages.add(new File(dir, name).getPath());
			}
		}
		showPage(0);
	}

	private void showPage(int page) {
		mCurPage = page;
		if (page < mPages.size())
			mPreview.setImageBitmap(BitmapFactory.decodeFile(mPages.get(page)));
		mPageText.setText(Math.min(page + 1, mPages.size()) + "/" + mPages.size());
	}

	private void showPrinter() {
		PrinterItem printer = getSelectedPrinter();
		mPrinterName.setText(printer == null ? getString(CMR.string.str_error_no_printer_info) : printer.getSysName());
	}

	private void startPrint() {
		PrinterItem printer = getSelectedPrinter();
		if (printer == null) {
			Toast.makeText(this, CMR.string.str_error_no_printer_info, Toast.LENGTH_SHORT).show();
			return;
		}
		PrinterManager pm = PrinterManager.getInstance();
		pm.createPrtManage(this, PrinterManager.PRINT_DIR_PATH);
		pm.setRequireCallback(this);
		pm.setExitCallback(this);
		pm.setDlgCallback(this);
		applySettings(pm);
		pm.setPageArray(mPageRange);
		if (printer.getUSBPrinter()) {
			// the USB printer answers with warning 12, on which WarningCallback starts the job
			PrinterManager.isOpenUsbPrinter = false;
			pm.connUsbPrinter();
			return;
		}
		pm.setPrinterEmulator(pm.getPrinterEmulator(printer.getUSBEmulator()));
		pm.setUseUsbPrinter(false);
		pm.setPrinterIp(printer.getIp());
		if (!pm.startPrintJob())
			Toast.makeText(this, CMR.string.str_print_error_initial, Toast.LENGTH_SHORT).show();
	}

	@Override
	public int RequireDocTotalPageNumberCallback(int[] pageArray, int paperOrientation) {
		return mPages.size();
	}

	@Override
	public String RequirePrintDataCallback(int[] pageArray, int paperOrientation, int pageID, int[] imageSize, int printResolution) {
		return pageID < mPages.size() ? mPages.get(pageID) : null;
	}

	@Override
	public void onManageExit(final int nErrorCode, int nPageCount) {
		if (nErrorCode == 0) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onLoadingDlgShow(int option, int nTotalPage, int nTotalBytes) {
		mProgress = ProgressDialog.show(this, getString(CMR.string.dm_print), getString(CMR.string.dm_progress_printing), true, true,
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						PrinterManager.isUserCancel = true;
						PrinterManager.getInstance().exitPrintJob();
					}
				});
	}

	@Override
	public void onLoadingDlgDismiss() {
		if (mProgress != null && mProgress.isShowing())
			mProgress.dismiss();
	}

	@Override
	public void replacePaperDlgShow(final Handler sender, boolean bFinishing) {
		new AlertDialog.Builder(this).setMessage(CMR.string.str_print_replace_paper).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sender.sendEmptyMessage(0);
					}
				}).show();
	}
}
