/*
 * Turns the print manager's numeric warning codes into user feedback and job control. If a
 * delegate callback is set, each code goes to it unchanged. Otherwise the code picks a localized
 * message and may cancel the rendering engine. For the USB case it may instead start the job or
 * ask the user. Messages appear as a Toast and a notification unless the user cancelled, and the
 * job is then ended for every code except 5 and 12.
 */
package com.privenex.polarisprint.print.printer;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.eg.anprint.PrtManage.PrtManage;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisprint.db.PrinterDBManager;
import com.privenex.polarisprint.print.NotificationConfirm;

import java.util.ArrayList;

public class WarningCallback implements PrtManage.prtManageWarningCallBack {
    private static String TAG = WarningCallback.class.getSimpleName();
	private Context mContext = null;
	
	/**
	 * When non-null, every code is forwarded here and all local handling is skipped, including
	 * exitPrintJob.
	 */
	PrtManage.prtManageWarningCallBack callBack = null;
	
	/**
	 * The context supplies strings, the notification service and the code 12 AlertDialog, which
	 * needs a context able to show windows, such as an Activity.
	 */
	public WarningCallback(Context context) {
		mContext = context;
	}
	
	public void setCallback(PrtManage.prtManageWarningCallBack callBack) {
		this.callBack = callBack;
	}
	
	@Override
	public void onManageWarning(int errCode) {
		if ( callBack != null )
			callBack.onManageWarning(errCode);
		else {
			String errMsg = null;
			// Codes 1, 2, 7, 8 and 9 also cancel the engine. Codes 3 to 6, 10 and 11 only set the
			// message. Any unlisted code leaves errMsg null, so nothing is shown, but the job is
			// still exited below.
			switch ( errCode ) {
			case 1:
				errMsg = mContext.getString(CMR.string.str_print_error_render_page);
				EvInterface.getInterface().ICancel();
				break;
			case 2:
				errMsg = mContext.getString(CMR.string.str_print_error_render_illegal);
				EvInterface.getInterface().ICancel();
				break;
			case 3:
				errMsg = mContext.getString(CMR.string.str_print_error_file_not_exist);
				break;
			case 4:
				errMsg = mContext.getString(CMR.string.str_print_error_initial);
				break;
			case 5:
				errMsg = mContext.getString(CMR.string.str_print_error_finish_printing);
				break;
			case 6:
				errMsg = mContext.getString(CMR.string.str_print_error_limit_versioin);
				break;
			case 7:
				errMsg = mContext.getString(CMR.string.str_print_error_ip_connect);
				EvInterface.getInterface().ICancel();
				break;
			case 8:
				errMsg = mContext.getString(CMR.string.str_print_error_print_range);
				EvInterface.getInterface().ICancel();
				break;
			case 9:
				errMsg = mContext.getString(CMR.string.str_print_error_write_data);
				EvInterface.getInterface().ICancel();
				break;
			case 10:
				errMsg = mContext.getString(CMR.string.str_print_error_usb_search_fail);
				break;
			case 11:
				errMsg = mContext.getString(CMR.string.str_print_error_usb_connect_fail);
				break;
			case 12:
			    // Code 12 acts only while the USB printer is not open and a selected printer
			    // exists; otherwise it just logs.
			    if ( !PrinterManager.isOpenUsbPrinter ) {
                    PrinterItem printer = getSeletedPrinter();
                    if ( printer != null ) {
                        String name = printer.getDescription();
                        
                        // On a description mismatch, a non-cancelable dialog's OK exits the job,
                        // and the break skips the log line. On a match, USB use is switched on and
                        // the job started.
                        if( !name.equals(PrinterManager.getInstance().getUsbPrinterMakeModel()) ) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(CMR.string.dm_print_option);
                            builder.setMessage(CMR.string.str_print_error_usb);
                            builder.setCancelable(false);
                            builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PrinterManager.getInstance().exitPrintJob();
                                }
                            });
                            builder.create();
                            builder.show();
                            break;
                        } else {
                            PrinterManager.getInstance().setUseUsbPrinter(true);
                            PrinterManager.getInstance().startPrintJob();
                        }
                    }
                }
			    CMLog.e(TAG, "connect usb!!");
				break;
			}
			
			// Example: code 7 sets the IP connection message and cancels the engine, shows a Toast
			// and a notification unless the user cancelled, then exitPrintJob runs.
			if ( errMsg != null && !PrinterManager.isUserCancel ) {
				// 프린터 에러 메세지를 Toast 형태로 표시한다.
				Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show();
				// Notification으로도 표시한다.
				NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(CMR.drawable.popup_ico_printing, errMsg, System.currentTimeMillis());
				PendingIntent intent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, NotificationConfirm.class), 0);
				notification.setLatestEventInfo(mContext, mContext.getString(CMR.string.dm_print_option), errMsg, intent);
				// The fixed id 1234 makes each new warning replace the previous notification.
				nm.notify(1234, notification);
			}
			
			// The flag is consumed here, so it silences only one warning.
			if ( PrinterManager.isUserCancel )
				PrinterManager.isUserCancel = false;
			
			CMLog.e(TAG, "onManageWarning errMsg : " + errMsg);
			CMLog.e(TAG, "onManageWarning errCode : " + errCode);
			
		    if (errCode != 12 && errCode != 5)
		    {
		        PrinterManager.getInstance().exitPrintJob();
		    }
		}
	}
	
	private PrinterItem getSeletedPrinter() {
		ArrayList<PrinterItem> list = new ArrayList<PrinterItem>();
		// Fills a fresh list from the printer database. If several entries are selected, the last
		// wins; none selected or an empty list yields null.
		PrinterDBManager.getInstance(mContext).reflashPrinterList(list);
		
		PrinterItem printer = null;
		for ( int i = 0 ; i < list.size() ; i++ ) {
			PrinterItem item = list.get(i);
			if ( item.isSelected() )
				printer = item; 
		}
		
		return printer;
	}
}
