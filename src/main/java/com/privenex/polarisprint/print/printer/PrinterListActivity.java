package com.privenex.polarisprint.print.printer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.anprint.PrtManage.Printer;
import com.eg.anprint.PrtManage.PrtManage;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisprint.component.XMLParser;
import com.privenex.polarisprint.db.PrinterDBManager;
import com.privenex.polarisprint.print.setting.Config;
import com.privenex.porting.activity.PLActivity;

import java.util.ArrayList;

/**
 * The saved printers: choose the one to print on, search the network and the USB port for more, add
 * one by address, delete one. Hands back RESULT_OK once a printer is chosen.
 */
public class PrinterListActivity extends PLActivity {
	private static boolean sNotSupportLoaded = false;

	private final ArrayList<PrinterItem> mPrinters = new ArrayList<PrinterItem>();
	private ArrayAdapter<PrinterItem> mAdapter;
	private boolean mUsbFound; // the running search found a USB printer

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyApplication.getIsPad() ? CMR.layout.printer_list_pad : CMR.layout.printer_list);
		ActionTitleBar titleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 3, 88);
		titleBar.setTitle(CMR.string.str_printer_list);
		titleBar.show();
		loadNotSupportList();

		mAdapter = new ArrayAdapter<PrinterItem>(this, CMR.layout.listitem_printer, CMR.id.tv_printer_name, mPrinters) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				PrinterItem item = getItem(position);
				((TextView) v.findViewById(CMR.id.tv_printer_name)).setText((item.isSelected() ? "* " : "") + item.getSysName());
				((TextView) v.findViewById(CMR.id.tv_printer_ip)).setText(item.getUSBPrinter() ? item.getDescription() : item.getIp());
				return v;
			}
		};
		ListView list = (ListView) findViewById(CMR.id.printer_list);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(mPrinters.get(position));
			}
		});
		refresh();
	}

	// the not_support_printer.xml asset lists the printers the drivers cannot drive
	private void loadNotSupportList() {
		if (sNotSupportLoaded)
			return;
		try {
			XMLParser parser = XMLParser.getInstance();
			for (PrinterNotSupportItem item : parser.pullParserFromXML(parser.getXMLFileFromAssets(this)))
				PrinterDBManager.getInstance(this).InsertNotSupportPrinterItemToDB(item);
			sNotSupportLoaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refresh() {
		PrinterDBManager.getInstance(this).reflashPrinterList(mPrinters);
		mAdapter.notifyDataSetChanged();
	}

	private void select(PrinterItem chosen) {
		for (PrinterItem item : mPrinters) {
			if (item.isSelected() != (item == chosen)) {
				item.setSelected(item == chosen);
				PrinterDBManager.getInstance(this).insertPrinterItemToDB(item);
			}
		}
		setResult(RESULT_OK);
		finish();
	}

	/** Title bar (event 88): refresh searches the network and the USB port, the other buttons close. */
	public void actionTitleBarButtonClick(View v) {
		if (v.getId() == CMR.id.common_actionbar_image_button_reflash)
			search(null);
		else
			finish();
	}

	// Searches off the main thread (all printers, USB too, when ip is null) and saves the supported ones found.
	private void search(final String ip) {
		mUsbFound = false;
		PrinterManager pm = PrinterManager.getInstance();
		if (pm.getPrtJobInfo() == null)
			pm.createPrtManage(this, PrinterManager.createPrintDir(this));
		if (ip == null) {
			// an attached USB printer answers with warning 12 (found), as at print time
			pm.setWarningCallback(new PrtManage.prtManageWarningCallBack() {
				public void onManageWarning(int errCode) {
					if (errCode == 12)
						saveUsb();
				}
			});
			pm.connUsbPrinter();
		}
		new Thread(new Runnable() {
			public void run() {
				PrinterManager pm = PrinterManager.getInstance();
				final Printer found = ip == null ? pm.searchAllPrinter() : pm.searchSpecificPrinter(ip);
				runOnUiThread(new Runnable() {
					public void run() {
						save(found);
					}
				});
			}
		}).start();
	}

	private void save(Printer found) {
		if (found == null || found.printerCount == 0) {
			if (!mUsbFound)
				Toast.makeText(this, CMR.string.str_print_add_printer_manual_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		for (int i = 0; i < found.printerCount; i++) {
			PrinterItem item = new PrinterItem();
			item.setSysName(found.sysName[i]);
			item.setIp(found.ip[i]);
			item.setDescription(found.makeModel[i]);
			item.setIsColorSupported(found.isColorSupported[i]);
			item.setUSBEmulator(found.emulator[i]);
			if (PrinterDBManager.getInstance(this).isSupported(item))
				PrinterDBManager.getInstance(this).insertPrinterItemToDB(item);
			else
				Config.setNotSupportPrinter(true);
		}
		refresh();
	}

	private void saveUsb() {
		mUsbFound = true;
		PrinterManager pm = PrinterManager.getInstance();
		PrinterItem item = new PrinterItem();
		item.setSysName(pm.getUsbPrinterMakeModel());
		item.setDescription(pm.getUsbPrinterMakeModel());
		item.setUSBEmulator(pm.getUsbPrinterEmulator());
		item.setUSBPrinter(true);
		if (PrinterDBManager.getInstance(this).isSupported(item))
			PrinterDBManager.getInstance(this).insertPrinterItemToDB(item);
		else
			Config.setNotSupportPrinter(true);
		refresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(CMR.menu.printer_actionbar_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == CMR.id.add_printer) {
			final View v = getLayoutInflater().inflate(CMR.layout.alertdialog_add_print_manual, null);
			new AlertDialog.Builder(this).setTitle(CMR.string.str_print_add_printer_manual_ip_title).setView(v)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							search(((EditText) v.findViewById(CMR.id.et_printer_ip1)).getText().toString().trim());
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
			return true;
		}
		if (item.getItemId() == CMR.id.del_printer) {
			for (PrinterItem printer : mPrinters) {
				if (printer.isSelected())
					PrinterDBManager.getInstance(this).deletePrinter(printer);
			}
			refresh();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
