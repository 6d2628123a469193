/*
 * Builds the app's progress and notice dialogs from one shared factory object, whose inner dialog
 * classes need it as their outer instance. Only the open-document dialog is remembered, so
 * isShowOpenProgressDlg reports on the most recent one. Cancelling a progress dialog acts on its
 * work: the open dialog finishes its activity, the search dialog stops the engine's search, and
 * the save and page-layout dialogs call the engine's cancel. The protection notices are builders
 * with a message and an OK button, and AlertConfirm shows a similar notice from any thread by
 * posting to the UI thread.
 */
package com.privenex.polarisoffice4.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class DlgFactory	implements EvBaseE.PopupDialogEventType{
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	protected static DlgFactory mDlgFactory = null;
	private Dialog mOpenProgressDlg = null;
	
	private DlgFactory() {}
	
	public final static DlgFactory getInstance() {
		
		if(mDlgFactory == null)
			mDlgFactory = new DlgFactory();
		
		return mDlgFactory;
	}
	
	/**
	 * The build configuration chooses between a standard progress dialog with title and message
	 * and a title-less layout-based one. The result replaces any earlier stored dialog, and the
	 * caller must show it.
	 */
	public Dialog createOpenProgressDlg(final PLActivity activity, String title) {
		
		if (!B2BConfig.useBIOpenProgressDlg())
			mOpenProgressDlg = new OpenProgressDlg(activity, title);
		else
			mOpenProgressDlg = new OpenBIDlg(activity, title);

		return mOpenProgressDlg;
	}
	/**
	 * False when no open dialog was created yet or the last one created is not on screen.
	 */
	public boolean isShowOpenProgressDlg() {
		if (mOpenProgressDlg != null && mOpenProgressDlg.isShowing()) {
			return true;
		} else {
			return false;
		}

	}
	public SearchProgressDlg createSearchProgressDlg( final PLActivity activity )	{
		
		SearchProgressDlg dlg = new SearchProgressDlg( activity );
		return dlg;
	}
	
	public SaveProgressDlg createSaveProgressDlg( final PLActivity activity )	{
		
		SaveProgressDlg dlg = new SaveProgressDlg( activity );
		return dlg;
	}
	
	public SheetProgressDlg createSheetProgressDlg( final PLActivity activity )	{
		
		SheetProgressDlg dlg = new SheetProgressDlg( activity );
		return dlg;
	}
	
	/**
	 * All four protection notices share this shape: the builder's dialog is created unshown and
	 * ignores touches outside it, so it closes through the OK button or back.
	 */
	public AlertDialog createProtectReadOnlyFileDlg(PLActivity activity) {
		
		AlertDialog dlg = new ProtectReadOnlyFileDlg(activity).create();
		dlg.setCanceledOnTouchOutside( false );
		return dlg;
	}
	
	public AlertDialog createProtectWritePasswordDlg(PLActivity activity) {
		
		AlertDialog dlg = new ProtectWritePasswordDlg(activity).create();
		dlg.setCanceledOnTouchOutside( false );
		return dlg;
	}
	
	public AlertDialog createProtectReadPasswordDlg(PLActivity activity) {
		
		AlertDialog dlg = new ProtectReadPasswordDlg(activity).create();
		dlg.setCanceledOnTouchOutside( false );
		return dlg;
	}
	
	public AlertDialog createProtectEditProtectDlg(PLActivity activity) {
		
		AlertDialog dlg = new ProtectEditProtectDlg(activity).create();
		dlg.setCanceledOnTouchOutside( false );
		return dlg;
	}
	
	public PageLayoutProgressDlg createPageLayoutProgressDlg( final PLActivity activity )	{
		
		PageLayoutProgressDlg dlg = new PageLayoutProgressDlg( activity );
		return dlg;
	}
	
	/**
	 * Removes a managed dialog by id; an IllegalArgumentException from removeDialog is swallowed,
	 * so the caller carries on.
	 */
	public void dismisProgress( final PLActivity activity, int dlgId ) {
		
		try	{
			activity.removeDialog( dlgId );
		} catch (IllegalArgumentException e) {}
	}
	
	/**
	 * Back cancels it, and cancelling finishes the activity that is opening the document; outside
	 * touches do nothing.
	 */
	public class OpenProgressDlg extends ProgressDialog	{
	
		PLActivity mActivity;
		OpenProgressDlg( final PLActivity activity, String title )	{
			super( activity );
			mActivity = activity;				
			this.setMessage(activity.getResources().getString(CMR.string.dm_progress_loading));
			this.setTitle(title);
			this.setIndeterminate(true);
			this.setCancelable(true);
			this.setCanceledOnTouchOutside(false);	
			this.setOnCancelListener(new DialogInterface.OnCancelListener() {			
				@Override
				public void onCancel(DialogInterface dialog) {		
					mActivity.finish();
				}
			});		
		}
	}
	
	/**
	 * Shows a title-less layout on a transparent background instead of a progress dialog.
	 * requestWindowFeature has to come before setContentView, because Android rejects feature
	 * requests once content is added. It sets no cancel listener.
	 */
	public class OpenBIDlg extends Dialog {	
		PLActivity mActivity;
		OpenBIDlg( final PLActivity activity, String title )	{
			super( activity );
			mActivity = activity;	
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			setContentView(CMR.layout.fm_file_loading);
		}
	}
	
	/**
	 * Cancelling stops the engine search and, when the activity is a viewer, also tells it to
	 * cancel its find.
	 */
	public class SearchProgressDlg extends ProgressDialog	{
		SearchProgressDlg( final PLActivity activity )	{
			super( activity );
			this.setMessage(activity.getResources().getString(CMR.string.dm_progress_searching));
			this.setIndeterminate(true);
			this.setCancelable(true);
			this.setCanceledOnTouchOutside(false);	
			this.setOnCancelListener(new DialogInterface.OnCancelListener() {			
				@Override
				public void onCancel(DialogInterface dialog) {		
					EvInterface.getInterface().ISearchStop();
					if (activity instanceof EvBaseViewerActivity)
						((EvBaseViewerActivity) activity).CancelFind();
				}
			});		
		}
	}
	
	/**
	 * Cancelling asks the engine to abort through ICancel; outside touches are ignored.
	 */
	public class SaveProgressDlg extends ProgressDialog	{
		SaveProgressDlg( final PLActivity activity )	{
			super( activity );
			this.setMessage(activity.getResources().getString(CMR.string.dm_progress_saving));
			this.setCancelable(true);
			this.setCanceledOnTouchOutside(false);	
			this.setOnCancelListener(new DialogInterface.OnCancelListener() {			
				@Override
				public void onCancel(DialogInterface dialog) {		
					EvInterface.getInterface().ICancel();				
				}
			});		
		}
	}
	
	/**
	 * A bare spinner sized to wrap its content, on a transparent, title-less window; it has no
	 * cancel listener.
	 */
	public class SheetProgressDlg extends Dialog	{
		
		public SheetProgressDlg( final PLActivity activity )	{
			
			super( activity );
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			addContentView(new ProgressBar(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	
	public class ProtectReadOnlyFileDlg extends AlertDialog.Builder	{

		public ProtectReadOnlyFileDlg(PLActivity activity) {

			super( activity );
			this.setMessage( CMR.string.string_indicate_write_doc_password );
			this.setPositiveButton( CMR.string.cm_btn_ok, null );
		}
	}
	
	public class ProtectWritePasswordDlg extends AlertDialog.Builder	{

		public ProtectWritePasswordDlg( PLActivity activity) {
			
			super( activity );
			this.setMessage( CMR.string.dm_sheet_write_protect );
			this.setPositiveButton( CMR.string.cm_btn_ok, null );
		}
	}
	
	public class ProtectReadPasswordDlg extends AlertDialog.Builder	{
		
		public ProtectReadPasswordDlg( PLActivity activity) {
			
			super( activity );
			this.setMessage( CMR.string.dm_sheet_read_protect );
			this.setPositiveButton( CMR.string.cm_btn_ok, null );
		}
	}
	
	public class ProtectEditProtectDlg extends AlertDialog.Builder	{
		
		public ProtectEditProtectDlg( PLActivity activity ) {
			
			super( activity );
			this.setMessage( CMR.string.dm_document_edit_protect );
			this.setPositiveButton( CMR.string.cm_btn_ok, null );
		}
	}
	
	/**
	 * Shown while the page layout changes; cancelling calls the same engine cancel as the save
	 * dialog.
	 */
	public class PageLayoutProgressDlg extends ProgressDialog	{
		
		PageLayoutProgressDlg( final PLActivity activity )	{
			
			super( activity );
			this.setTitle(activity.getResources().getString(CMR.string.dm_page_layout));
			this.setMessage(activity.getResources().getString(CMR.string.dm_change_page_layout));
			this.setCancelable(true);
			this.setCanceledOnTouchOutside(false);	
			this.setOnCancelListener(new DialogInterface.OnCancelListener() {			
				@Override
				public void onCancel(DialogInterface dialog) {		
					EvInterface.getInterface().ICancel();				
				}
			});		
		}
	}
	
	// UI 스레드에서 확인 알림 대화상자를 띄움
	 public void AlertConfirm(PLActivity activity, final String content) {
			// The dialog is built and shown inside the runnable, so all dialog work happens on the
			// UI thread even when AlertConfirm is called from a worker thread; the activity serves
			// as the dialog's context.
			class MyRunnable implements Runnable {
				Context mContext;
				String mContent;

				MyRunnable(Context context, String content) {
					mContext = context;
					mContent = content;
				}

				@Override
				public void run() {
					AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
					ab.setMessage(mContent);
					ab.setPositiveButton(mContext.getResources().getString(CMR.string.cm_btn_ok), null);
					final Dialog dlgAlert = ab.create();
					// Outside touches are ignored, so only OK or back closes the notice.
					dlgAlert.setCanceledOnTouchOutside(false);
					dlgAlert.show();
				}
			}
			activity.runOnUiThread(new MyRunnable(activity, content));
		}
}
