/*
 * Shows the app's settings as a list of header, toggle and action rows, and runs an in-app update
 * from that list. The row list is rebuilt on each resume from build flags, the app form and a
 * vendor check. A tap on an enabled row flips a boolean preference in RuntimeConfig, opens a
 * dialog, or starts another activity. An update request binds UpdateService through onUpdateApk,
 * and the service reports back by broadcast; UpdateReceiver turns each action into a result code,
 * and onStopService unbinds and shows a message, retries on the secondary URL, or opens the
 * installer. A result that arrives while the screen is paused is held in m_Service_Status and
 * handled on the next resume.
 */
package com.privenex.polarisoffice4.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.update.UpdateService;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.polarisoffice4.OfficeProductInfo;
import com.privenex.polarisoffice4.OfficeWebView;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

import java.util.ArrayList;

/**
 * Update-flow state lives in fields because dialogs, the service callback, both receivers and the
 * progress thread all read and write it.
 */
public class SettingActivity extends PLActivity {
	
	/**
	 * Row ids kept in SettingItem.m_nId and switched on in the click listener; 0 to 3 are also
	 * cases of m_oEventHandler, so new message codes must not reuse these values.
	 */
	public static final int SETTING_DEFAULT_FORMAT	=	0;
	public static final int SETTING_CREATE_BACKUP	=	1;
	public static final int SETTING_DISPLAY_FILE	=	2;
	public static final int SETTING_AUTO_FIT		=	3;
	public static final int SETTING_CLEAR_RECENT	=	4;
	public static final int SETTING_UPDATE			=	20;
	public static final int SETTING_ABOUT			=	21;
	public static final int SETTING_EULA			=	22;
	public static final int SETTING_OPEN_SOURCE		=	23;
	
	/**
	 * Ids for showDialog; all but POPUP_NEED_UPDATE are dropped in onPrepareDialog, so those
	 * dialogs are rebuilt on every showing.
	 */
	private static final int POPUP_MSG				=	200;
	private static final int POPUP_UPDATE			=	400;
	private static final int POPUP_UPDATE_OK_CANCEL	=	500;
	private static final int POPUP_CANCELED			=	600;
	private static final int POPUP_CLEAR_RECENT		=	700;
	private static final int POPUP_START_DOWNLOAD	=	900;
	private static final int POPUP_NEED_UPDATE		=	1000;
	
	/**
	 * Result codes for onStopService; UpdateReceiver maps one broadcast action to each, except
	 * DOWNLOAD_CANCEL, which comes from user cancels and onDestroy.
	 */
	private static final int DOWNLOAD_SUCCESS			= 30;
	private static final int DOWNLOAD_CANCEL			= 31;
	private static final int DOWNLOAD_LATEST_VERSION	= 32;
	private static final int DOWNLOAD_CONNECTION_ERROR	= 33;
	private static final int DOWNLOAD_NETWORK_ERROR		= 34;
	private static final int DOWNLOAD_FILE_WRITE_ERROR	= 35;
	private static final int DOWNLOAD_CONFIRM_ERROR		= 36;
	
	/**
	 * Handler message that closes mSyncProgress if it is showing and then refreshes the list.
	 */
	private static final int SYNC_SETTING_COMPLETE		= 40;
	
	/**
	 * Posted 100 ms after the progress popup is requested, so the service is bound after the
	 * showDialog call has run.
	 */
	private static final int UPDATE_START = 100;
	
	/**
	 * Sent to the service as CURRENT_VER; stays null when the launching intent has no extras.
	 */
	private	String				m_strVersionCode = null;
	/**
	 * String resource id that the POPUP_MSG and POPUP_UPDATE_OK_CANCEL builders read when they
	 * build; set it before calling showDialog, and the locale handler reads it again to relabel.
	 */
	private	int					mPopupMsg		 = 0;
	/**
	 * String resource id for POPUP_CANCELED, read the same way as mPopupMsg.
	 */
	private	int					mCancelMsg		 = 0;
	
	/**
	 * Locale type last applied; onConfigurationChanged compares against it to decide whether to
	 * relabel.
	 */
	public	int					m_nLocaleCode	 	= 0;
	public	int					m_nOrientation;
	
	/**
	 * Set by makeOfficeDir just before install and joined directly to m_strFileName in onInstall,
	 * with no separator added.
	 */
	private String mTempPath = "";
	
	private CloseReceiver mCloseReceiver;
	
	/**
	 * Non-null only between onServiceConnected and the next unbind; onStopService uses it to tell
	 * whether a bind is live and needs unbinding.
	 */
	private UpdateService		updateBinder;
	private UpdateReceiver 		mUpdateReceiver;
	
	private ListView			m_lvSettingList;
	private SettingAdapter 		m_oSettingAdapter;	// Adapter
	
	private AlertDialog			mPopupDialog 			= null;
	private AlertDialog			mProgressDialog			= null;
	private AlertDialog			mPopupUpdateDialog		= null;
	private AlertDialog			mCancelDialog			= null;
	private AlertDialog			mFormatDialog			= null;
	private AlertDialog			mClearDialog			= null;
	private AlertDialog			mPopupNeedUpdateDialog	= null;
	private AlertDialog			mDownloadDialog			= null;
	private ProgressDialog		mSyncProgress			= null;
	
	/**
	 * Once the user accepts in POPUP_NEED_UPDATE, later update-available broadcasts go straight to
	 * the download dialog; building POPUP_CANCELED resets it.
	 */
	private boolean				m_isDownloadAccept = false;
	/**
	 * Loop condition of the progress thread; clearing it in a cancel handler, onStopService or
	 * onDestroy ends that thread within about 200 ms.
	 */
	private boolean				m_isDownloading = false;
	
	/**
	 * Selects m_strSubUpdateURL in onUpdateApk; once true, a further network error shows the
	 * failure message instead of retrying.
	 */
	private boolean				mIsSubUpdate = false;
	
	/**
	 * Extra key under which the download-complete broadcast carries the downloaded file name.
	 */
	public static final String APK_FILE_NAME_FOR_INSTALL = "APKFileNameForInstall";
	private String m_strFileName = null;
	
	private TextView			m_tvUpdateMsg = null;
	private String				m_strUpdateURL;
	private String				m_strSubUpdateURL = null;

	private	Handler				m_oEventHandler		= null;
	private Thread				m_progressUpdate = null;
	
	/**
	 * Lets onStopService tell whether it may touch dialogs now or must hold the result until
	 * onResume.
	 */
	private boolean				m_bPause = false;
	
	/**
	 * -1 means no result is waiting; any other value is a result code held while paused.
	 */
	private int			m_Service_Status = -1;
	
	/**
	 * Shared by POPUP_UPDATE and POPUP_START_DOWNLOAD; the progress thread looks up its views in
	 * whichever layout was inflated last.
	 */
	private View				m_oView = null;
	
	/**
	 * Set when the user cancels the progress popup, so a late latest-version result or network
	 * error shows nothing and starts no retry.
	 */
	private boolean				m_IsUpdatedCanceled = false;
	
	private RuntimeConfig m_oConfig = RuntimeConfig.getInstance();
	
	/**
	 * The click handler indexes this list by adapter position, so rows here and in the adapter
	 * must stay in the same order.
	 */
	private ArrayList<SettingItem> m_oSettingList = new ArrayList<SettingItem>();
	/**
	 * Every non-header row copies this flag into m_bIsEnable, so when it is false all rows ignore
	 * taps.
	 */
	private boolean				m_bInternalMode = false;
	
    private ServiceConnection mConnection = new ServiceConnection()
	{
    	@Override
		public void onServiceConnected(ComponentName className,
				IBinder service) {
    		// The cast holds only for the binder UpdateService returns; the reference becomes
    		// usable only after this asynchronous callback.
    		updateBinder = ((UpdateService.UpdateBinder)service).getService();
    		CMLog.d("SETTING_ACTIVITY", "onServiceConnected()");
    		return;
    	}
    	@Override
		public void onServiceDisconnected(ComponentName className) {
    		CMLog.d("SETTING_ACTIVITY", "onServiceDisconnected()");
    		updateBinder = null;
    	}
    };
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		Bundle extras = i.getExtras();
		if (extras != null) {
			m_strVersionCode = extras.getString("key_version");
			// The key string must match the sender's spelling exactly, or the flag stays false and
			// every row is disabled.
			m_bInternalMode = extras.getBoolean("key_interanl_mode", false);
		}
	
		// Another component can end this screen by sending this action; CloseReceiver handles it.
		IntentFilter  closefilter    = new  IntentFilter ();
		closefilter.addAction("com.privenex.polarisoffice.entbiz.CLOSE");
		
		mCloseReceiver   = new CloseReceiver ();
		registerReceiver(mCloseReceiver, closefilter);

		m_strUpdateURL = getResources().getString(CMR.string.UpdateURL);
		m_strSubUpdateURL = getResources().getString(CMR.string.SubUpdateURL);
		
		IntentFilter updatefilter = new IntentFilter();
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_DOWNLOAD_COMPLETE");            // DOWNLOAD COMPLETE.
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_DISABLE_CONFIRM_VERSION");      // DISABLE CONFIRM NEW VERSION FILE
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_LATEST_VERSION");               // LATEST VERSION.
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_CONNECTION_ERROR");             // CONNECTION ERROR.
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_NETWORK_ERROR");                // NETWORK ERROR.
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_FILE_WRITE_ERROR");             // FILE_WRITE_ERROR
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_USER_CANCEL");                  // USER_CANCEL
		updatefilter.addAction("com.privenex.polarisoffice.entbiz.ACTION_UPDATE_AVAILABE");              // UPDATE AVAILABLE
		
		mUpdateReceiver = new UpdateReceiver();
		// The overload with an export flag exists from API 33; older versions use the two-argument
		// form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(mUpdateReceiver, updatefilter, Context.RECEIVER_NOT_EXPORTED);	// only this app's UpdateService reports to it
		else
			registerReceiver(mUpdateReceiver, updatefilter);
    
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(CMR.layout.cm_settings);

        m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
        // Records the current orientation so onConfigurationChanged can detect a change.
        onOrientationChanged();
        
		// Created on the UI thread, so every message it handles runs there and may touch views and
		// dialogs.
		m_oEventHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case SETTING_CREATE_BACKUP:
					setCreateBackup();
					break;
				case SETTING_DISPLAY_FILE:
					setDisplayExt();
					break;
				case SETTING_AUTO_FIT:
					setAutoFit();
					break;
				// Binds the update service after the delay posted from the click handler.
				case UPDATE_START:
				{
					onUpdateApk(m_strVersionCode);
				} break;
				case SYNC_SETTING_COMPLETE:
					if( mSyncProgress != null && mSyncProgress.isShowing() ) {
						mSyncProgress.dismiss();
					}
					m_oSettingAdapter.notifyDataSetChanged();
					break;
				case SETTING_DEFAULT_FORMAT:
					m_oSettingAdapter.notifyDataSetChanged();
					break;
				}
			}
		};
		
		//******************************************************************
		// UI & Display
		//******************************************************************
		TextView tvTitle = (TextView) findViewById(CMR.id.cm_setting_title);
		tvTitle.setText(CMR.string.cm_setting_title);
		
		m_lvSettingList = (ListView)findViewById(CMR.id.cm_setting_list);    		
		// The adapter gets the handler, so toggles it reports arrive through the same cases as
		// list taps.
		m_oSettingAdapter = new SettingAdapter(this, m_oEventHandler);
		
		m_lvSettingList.setAdapter(m_oSettingAdapter);
		m_lvSettingList.setOnItemClickListener(m_oSettingClickListener);
		m_lvSettingList.setSelector(getResources().getDrawable(CMR.drawable.cm_list_item_selector));
		m_lvSettingList.setDivider(null);
    }
    
    @Override
	public void onPause() {
		m_bPause = true;
		
		super.onPause();
	}
    
    @Override
	public void onResume() {
		m_bPause = false;
		// Handles a result held back while paused, then marks nothing pending with -1.
		if(m_Service_Status != -1) {				
			onStopService(m_Service_Status);
			m_Service_Status = -1;
		}
		// Rebuilt on every resume so the clear-recent row's enabled state follows the current
		// history.
		setSettingList();
		m_oSettingAdapter.notifyDataSetChanged();
		super.onResume();
	}
    
    @Override
	public void onDestroy() {		
		// Pairs with the registrations in onCreate; both receivers stay live for the whole life of
		// the activity.
		unregisterReceiver(mCloseReceiver);
		unregisterReceiver(mUpdateReceiver);
		// Clearing this first ends the progress thread before the service is unbound.
		m_isDownloading = false;
		onStopService(DOWNLOAD_CANCEL);

		super.onDestroy();
	}

	/**
	 * Builds the rows in display order. When the app form is SDK, the whole general section is
	 * left out and the list starts at the application header; for example, SDK form with online
	 * update and the vendor check false gives application header, update, about and open source.
	 */
	private void setSettingList()
	{		
		m_oSettingList.clear();
		
		SettingItem settingItem;
		
		// Header rows set only m_IsTitle and a title id; their m_bIsEnable is never set here, so
		// taps on them are governed by SettingItem's default.
		if( B2BConfig.getAppForm() != B2BConfig.APP.SDK ) 
		{
			settingItem = new SettingItem();
			settingItem.m_IsTitle = true;
			settingItem.m_nTitleId = CMR.string.cm_setting_category_general;
			m_oSettingList.add( settingItem );

			
			// Default format and backup rows appear only when the build has an editor; default
			// format also needs its own flag.
			if(CMModelDefine.B.HAS_EDITOR())
			{
				if( CMModelDefine.B.USE_DEFAULT_FORMAT() )
				{
					settingItem = new SettingItem();
					settingItem.m_nId = SETTING_DEFAULT_FORMAT;
					settingItem.m_nTitleId = CMR.string.cm_setting_default_format;
					settingItem.m_bIsEnable = m_bInternalMode;
					m_oSettingList.add(settingItem);
				}
				
				settingItem = new SettingItem();
				settingItem.m_nId = SETTING_CREATE_BACKUP;
				settingItem.m_nTitleId = CMR.string.cm_setting_create_backup;
				settingItem.m_nSummary = CMR.string.cm_setting_create_backup_summary;
				settingItem.m_nCheckShow = 0;
				settingItem.m_bIsEnable = m_bInternalMode;
				m_oSettingList.add(settingItem);
			}

			if( CMModelDefine.B.USE_FILE_MANAGER() )
			{
				settingItem = new SettingItem();
				settingItem.m_nId = SETTING_DISPLAY_FILE;
				settingItem.m_nTitleId = CMR.string.cm_setting_show_ext;
				settingItem.m_nSummary = CMR.string.cm_setting_show_ext_summary;
				settingItem.m_nCheckShow = 0;
				settingItem.m_bIsEnable = m_bInternalMode;
				m_oSettingList.add(settingItem);
			}
			
			if( CMModelDefine.B.USE_SETTING_AUTOFIT(this) )
		    {
				settingItem = new SettingItem();
				settingItem.m_nId = SETTING_AUTO_FIT;
				settingItem.m_nTitleId = CMR.string.cm_setting_auto_fit;
				settingItem.m_nSummary = CMR.string.cm_setting_auto_fit_summary;
				settingItem.m_nCheckShow = 0;
				settingItem.m_bIsEnable = m_bInternalMode;
				m_oSettingList.add(settingItem);
		    }
	
			settingItem = new SettingItem();
			settingItem.m_nId = SETTING_CLEAR_RECENT;
			settingItem.m_nTitleId = CMR.string.cm_setting_clear_recent;
			settingItem.m_nSummary = CMR.string.cm_setting_clear_recent_summary;
			
			// Disabled while there is no recent history to clear
			if (RecentFileManager.getInstance().isEmpty(this))
				settingItem.m_bIsEnable = false;
			else
				settingItem.m_bIsEnable = m_bInternalMode;

			m_oSettingList.add(settingItem);
		}
		
		settingItem = new SettingItem();
		settingItem.m_IsTitle = true;
		settingItem.m_nTitleId = CMR.string.cm_setting_category_application;
		m_oSettingList.add(settingItem);	
		
		
		if( CMModelDefine.B.USE_ONLINE_UPDATE() )
	    {
			settingItem = new SettingItem();
			settingItem.m_nId = SETTING_UPDATE;
			settingItem.m_nTitleId = CMR.string.cm_setting_update;
			settingItem.m_nSummary = CMR.string.cm_setting_update_summary;
			settingItem.m_bIsEnable = m_bInternalMode;			
			m_oSettingList.add(settingItem);
	    }
		
		settingItem = new SettingItem();
		settingItem.m_nId = SETTING_ABOUT;
		settingItem.m_nTitleId = CMR.string.cm_setting_about;
		settingItem.m_bIsEnable = m_bInternalMode;
		m_oSettingList.add(settingItem);
		
		// The vendor check hides both the EULA and the open-source rows; EULA is further hidden in
		// SDK form.
		if( !Utils.isPanasonicVender(this)) 
		{
			if( B2BConfig.getAppForm() != B2BConfig.APP.SDK ) 
			{
				settingItem = new SettingItem();
				settingItem.m_nId = SETTING_EULA;
				settingItem.m_nTitleId = CMR.string.cm_setting_eula;
				settingItem.m_nSummary = CMR.string.cm_setting_eula_summary;
				settingItem.m_bIsEnable = m_bInternalMode;
				m_oSettingList.add(settingItem);
			}
			
			settingItem = new SettingItem();
			settingItem.m_nId = SETTING_OPEN_SOURCE;
			settingItem.m_nTitleId = CMR.string.cm_setting_open_source;
			settingItem.m_nSummary = CMR.string.cm_setting_open_source_summary;
			settingItem.m_bIsEnable = m_bInternalMode;
			m_oSettingList.add(settingItem);
		}
		
		// Hands the same list object to the adapter, which the click handler then indexes by
		// position.
		m_oSettingAdapter.setList(m_oSettingList);
		
	}
	
	private AdapterView.OnItemClickListener m_oSettingClickListener = new AdapterView.OnItemClickListener() 
	{
		@Override
		public void 
		onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// Position maps straight to the list index, including header rows.
			SettingItem item = m_oSettingList.get(position);
			if( true == item.m_bIsEnable )
			{
				switch( item.m_nId ) 
				{
					case SETTING_DEFAULT_FORMAT:
						
						String[] formatString;
						
						// Index 0 is the 2003 entry and index 1 the 2007 entry; the tapped index
						// is stored as is, so this order defines the stored value.
						formatString = new String[]{getString(CMR.string.cm_setting_default_format_2003), 
										      getString(CMR.string.cm_setting_default_format_2007)};
													
						mFormatDialog = new AlertDialog.Builder(SettingActivity.this)
											.setTitle(CMR.string.po_dlg_title_default_format)
											.setItems(formatString,new DialogInterface.OnClickListener(){
												@Override
												public void onClick(DialogInterface dialog, int which) 													
												{
													 // default format preference
													 m_oConfig.setIntPreference(SettingActivity.this, 11, which);											
													 // Refreshes through the handler so the list redraws
													 // after the choice is saved.
													 m_oEventHandler.sendEmptyMessage(SETTING_DEFAULT_FORMAT);
												}				
											}).create();
						
						mFormatDialog.setCanceledOnTouchOutside(false);
						mFormatDialog.show();
						break;						 
					case SETTING_CREATE_BACKUP:
						setCreateBackup();
						break;
					case SETTING_DISPLAY_FILE:
						setDisplayExt();
						break;
					case SETTING_AUTO_FIT:
						setAutoFit();
						break;
					case SETTING_CLEAR_RECENT:
						showDialog(POPUP_CLEAR_RECENT);
						break;
					case SETTING_UPDATE:
					{								
						// Checks connectivity before showing the progress popup, so an offline tap
						// only gets the network error message.
						if (Utils.isNetworkConnected(SettingActivity.this)) {
							
							// Clears a cancel left over from an earlier attempt, otherwise the
							// latest-version message and retry would stay suppressed.
							m_IsUpdatedCanceled = false;
							showDialog(POPUP_UPDATE);
							m_oEventHandler.sendEmptyMessageDelayed(UPDATE_START, 100);
						}
						else {
							 mPopupMsg = CMR.string.cm_err_network_connect;
							 showDialog(POPUP_MSG);
							 
						}			
					} break;
					case SETTING_ABOUT:
						onAbout();
						break;
					case SETTING_EULA:
						onEULA();
						break;
					case SETTING_OPEN_SOURCE:
						onOpenSource();
						break;
				}
				// Runs after every enabled tap so toggle rows redraw with the new preference
				// value.
				m_oSettingAdapter.notifyDataSetChanged();
			}
		}
	};
	
    //******************************************************************
    // Below are functions related to UI&Event handling
    //******************************************************************
    
	@Override 
	public void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		switch (id) {
		case POPUP_MSG:
		case POPUP_UPDATE:
		case POPUP_UPDATE_OK_CANCEL:
		case POPUP_CANCELED:
		case POPUP_CLEAR_RECENT:
		case POPUP_START_DOWNLOAD:
		
			// Dropping the managed copy makes the next showDialog call onCreateDialog again, so
			// each showing is built from the current message fields.
			removeDialog(id); 
			break;
		default:
			super.onPrepareDialog(id, dialog, bundle);
			break;
		}
	}
	
	@Override
	public Dialog onCreateDialog (int id, Bundle bundle)
	{
		Dialog dialog = null;

		// While a message, progress, update-confirm or cancel dialog is showing, no new dialog is
		// built and null is returned, so that showDialog call shows nothing.
		if( (mPopupDialog         == null || mPopupDialog.isShowing() == false)
				&& (mProgressDialog   == null || mProgressDialog.isShowing() == false)
				&& (mPopupUpdateDialog    == null || mPopupUpdateDialog.isShowing() == false)
				&& (mCancelDialog     == null || mCancelDialog.isShowing() == false) )
		{
			{
				switch (id) {
				case POPUP_MSG:
					mPopupDialog = null;
					{
						mPopupDialog = new AlertDialog.Builder(this)
						.setTitle(CMR.string.app_title)
						.setMessage(mPopupMsg)
						.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {}
						}).
						create();
						mPopupDialog.setCanceledOnTouchOutside(false);
						dialog = mPopupDialog;
					}
					break;
				case POPUP_UPDATE:

					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The inflated view and its text field are kept so the locale handler can
					// relabel a live progress popup.
					m_oView = inflater.inflate(CMR.layout.cm_update_progress_popup, null);
					m_tvUpdateMsg = (TextView)m_oView.findViewById(CMR.id.tv_updateing);

					// progress bar
					mProgressDialog = new AlertDialog.Builder(this)
					.setTitle(CMR.string.app_title)
					.setView(m_oView)
					.setNegativeButton(getText(CMR.string.cm_btn_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							m_IsUpdatedCanceled = true;
							
							// onStopService has to run before showDialog(POPUP_CANCELED): it
							// dismisses mProgressDialog, which would otherwise still be showing
							// and trip the guard at the top of onCreateDialog.
							onStopService(DOWNLOAD_CANCEL);
							
							mCancelMsg = CMR.string.fm_err_canceled_by_user;
							showDialog(POPUP_CANCELED);
						}
					}).
					setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							boolean isConsume = false;
							// Back and centre keys cancel the same way as the button; search is
							// consumed so it does nothing, and other keys return false for default
							// handling.
							switch( keyCode ) {
							case KeyEvent.KEYCODE_BACK:
							case KeyEvent.KEYCODE_DPAD_CENTER:
								m_IsUpdatedCanceled = true;
								
								onStopService(DOWNLOAD_CANCEL);
								mCancelMsg = CMR.string.fm_err_canceled_by_user;
								showDialog(POPUP_CANCELED);
								break;
							case KeyEvent.KEYCODE_SEARCH:
								isConsume = true;
								break;
							}
							return isConsume;
						}
					}).
					create();
					mProgressDialog.setCanceledOnTouchOutside(false);
					dialog = mProgressDialog;

					break;
				case POPUP_UPDATE_OK_CANCEL:
					mPopupUpdateDialog = new AlertDialog.Builder(this)
					.setTitle(CMR.string.app_title)
					.setMessage(mPopupMsg)
					.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Switches to the secondary URL and binds the service again.
							mIsSubUpdate = true;
							onUpdateApk(m_strVersionCode);
						}
					})
					.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {}
					}).
					create();
					mPopupUpdateDialog.setCanceledOnTouchOutside(false);
					dialog = mPopupUpdateDialog;
					break;

				case POPUP_CANCELED:
					mCancelDialog = null;
					mCancelDialog = new AlertDialog.Builder(this)
					.setTitle(CMR.string.app_title)
					.setMessage(mCancelMsg)
					.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {}
					}).
					create();
					mCancelDialog.setCanceledOnTouchOutside(false);
				 
					dialog = mCancelDialog;
					// Any cancel clears an earlier download acceptance, so the next
					// update-available result asks again.
					m_isDownloadAccept = false;
					break;
					
				case POPUP_CLEAR_RECENT:
					mClearDialog = null;
					{		
						mClearDialog = new AlertDialog.Builder(SettingActivity.this)
						.setTitle(CMR.string.po_dlg_title_clear_history)
						.setMessage(CMR.string.po_msg_clear_history)
						.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								
								// Deletes the history, then disables the row in the adapter's copy
								// so it greys out at once without a rebuild.
								RecentFileManager.getInstance().deleteAll(SettingActivity.this);
								
								// Returns null when the row is absent, as it is in SDK form.
								SettingItem clearRecent = m_oSettingAdapter.getItemById(SETTING_CLEAR_RECENT);
								if (clearRecent != null)
									clearRecent.m_bIsEnable = false;
									
								m_oSettingAdapter.notifyDataSetChanged();
							}
						}).
						setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) { }
						}).
						create();
						mClearDialog.setCanceledOnTouchOutside(false);
						
						dialog =  mClearDialog;
					}
					break;

				case POPUP_START_DOWNLOAD:

					inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					m_oView = inflater.inflate(CMR.layout.po_common_progress_dialog, null);

					// A download dialog still showing from an earlier attempt is closed before it
					// is replaced.
					if(mDownloadDialog != null && mDownloadDialog.isShowing()) {
						mDownloadDialog.dismiss();
					}
					
					mDownloadDialog = new AlertDialog.Builder(this)
					.setTitle(CMR.string.app_title)
					.setView(m_oView)
					.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
							onStopService(DOWNLOAD_CANCEL);
							m_isDownloading = false;
							mCancelMsg = CMR.string.fm_err_canceled_by_user;
							showDialog(POPUP_CANCELED);
						}
					}).
					setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							boolean isConsume = false;
							switch( keyCode ) {
							case KeyEvent.KEYCODE_BACK:
							case KeyEvent.KEYCODE_DPAD_CENTER:
								onStopService(DOWNLOAD_CANCEL);
								m_isDownloading = false;
								mCancelMsg = CMR.string.fm_err_canceled_by_user;
								showDialog(POPUP_CANCELED);
								break;
							case KeyEvent.KEYCODE_SEARCH:
								isConsume = true;
								break;
							}
							return isConsume;
						}
					}).
					create();
					mDownloadDialog.setCanceledOnTouchOutside(false);
					// Starts the download in the bound service before the thread below polls its
					// progress.
					updateBinder.downloadProcess();
					
					// Worker thread that polls the service every 200 ms and posts the view updates
					// to the UI thread, since views may only be changed there.
					m_progressUpdate = new Thread(null, new Runnable() {						
						@Override
						public void run() {
							CMLog.d("DOWNLOAD_TRHEAD", "Thread Start!, UpdateBinder : " + updateBinder.toString());
							
							final ProgressBar progressBar = (ProgressBar)m_oView.findViewById(CMR.id.po_progress_bar);
							final TextView txtProgressCount = (TextView)m_oView.findViewById(CMR.id.po_progress_count);
							final TextView txtProgressPercent = (TextView)m_oView.findViewById(CMR.id.po_progress_percent);
							
							progressBar.post(new Runnable() {
								@Override
								public void run() {
									// A maximum of 1000 gives the bar per-mille steps, matching
									// the times-1000 scaling below.
									progressBar.setMax(1000);
									progressBar.setVisibility(View.VISIBLE);
									
									TextView txtProgressMessage = (TextView)m_oView.findViewById(CMR.id.po_progress_message);
									txtProgressMessage.setText(CMR.string.fm_msg_progress_web_download);
									
									m_oView.findViewById(CMR.id.po_progress_circle).setVisibility(View.GONE);
									
									txtProgressCount.setVisibility(View.VISIBLE);
									txtProgressPercent.setVisibility(View.VISIBLE);
								}
							});
							
							// Set inside the thread, after the setup post, so the loop below runs
							// until a cancel or onStopService clears it.
							m_isDownloading = true;
							
							final Runnable thread_txtProgressCount = new Runnable() {
							
								@Override
								public void run() {
									if (updateBinder != null) {
										double nCurMB = updateBinder.getAPKCurMByte();
										double nTotalMB = updateBinder.getAPKTotalMByte();
																				
										TextView txtProgressCount = (TextView)m_oView.findViewById(CMR.id.po_progress_count);
										// Plain double concatenation; for example 1.5 of 12.0
										// shows as "1.5MB / 12.0MB".
										txtProgressCount.setText(nCurMB + "MB / " + nTotalMB + "MB");
									}
								}
							};
							
							final Runnable thread_txtProgressPercent = new Runnable() {	
								@Override
								public void run() {
									if (updateBinder != null) {
										double nCurMB = updateBinder.getAPKCurMByte();
										double nTotalMB = updateBinder.getAPKTotalMByte();
										
										// Skips the update while the total is still 0, which would
										// otherwise divide by zero; the text keeps its old value.
										if( nTotalMB != 0 )
										{
											// Truncates toward zero: 3.0 of 12.0 MB gives 0.25
											// times 100, so 25%, and 11.99 of 12.0 gives 99%, not
											// 100%.
											int nPercent = (int)((nCurMB / nTotalMB) * 100);
											
											TextView txtProgressPercent = (TextView)m_oView.findViewById(CMR.id.po_progress_percent);
											txtProgressPercent.setText(nPercent + "%");
										}
									}
								}
							};
							
							final Runnable thread_txtProgressBar = new Runnable() {
							
								@Override
								public void run() {
									if (updateBinder != null) {
										double nCurMB = updateBinder.getAPKCurMByte();
										double nTotalMB = updateBinder.getAPKTotalMByte();
									
										if( nTotalMB != 0 )
										{
											// Same ratio scaled to the bar's 1000 maximum: 3.0 of
											// 12.0 gives 250, a quarter-full bar.
											int nPercent = (int)((nCurMB / nTotalMB) * 1000);
											
											ProgressBar progressBar = (ProgressBar)m_oView.findViewById(CMR.id.po_progress_bar);
											progressBar.setProgress(nPercent);
										}
									}
								}
							};
														
							while (m_isDownloading) {
								
								txtProgressCount.post(thread_txtProgressCount);
								txtProgressPercent.post(thread_txtProgressPercent);
								progressBar.post(thread_txtProgressBar);
								
								try {
									// An interrupt is swallowed; the loop ends only when
									// m_isDownloading is cleared.
									Thread.sleep(200);
								} catch (Exception e) {
								}
							}
						}
					} , "progressDownload");

					m_progressUpdate.start();             
					
					dialog = mDownloadDialog;
					break;

				case POPUP_NEED_UPDATE:
					mPopupNeedUpdateDialog = new AlertDialog.Builder(this)
					.setTitle(CMR.string.app_title)
					.setMessage(CMR.string.cm_msg_available_new_version_pupup)
					.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Remembers the acceptance and opens the download dialog, which starts
							// the download and the progress thread.
							m_isDownloadAccept = true;
							showDialog(POPUP_START_DOWNLOAD);
						}
					})
					.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
							// Declining unbinds the service and stops any progress loop before the
							// cancel message is shown.
							onStopService(DOWNLOAD_CANCEL);
							
							m_isDownloading = false;
							mCancelMsg = CMR.string.fm_err_canceled_by_user;
							showDialog(POPUP_CANCELED);
						}
					}).
					create();
					mPopupNeedUpdateDialog.setCanceledOnTouchOutside(false);
					dialog = mPopupNeedUpdateDialog;
					break;
				default:
					break;
				}
			}
		}

		// Null when the guard blocked creation or the id is unknown.
		return dialog;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back finishes the screen on key release with RESULT_OK and an empty intent; the
		// superclass still gets the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent oIntent = new Intent();		
			setResult(RESULT_OK, oIntent);
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}
	
	
	//******************************************************************
	// Configuration related functions
	//******************************************************************
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int nLocale = Utils.getLocaleType(newConfig.locale);
		// Relabelling runs only when the locale type actually changed.
		if( m_nLocaleCode != nLocale ) {
			onLocaleChanged(nLocale);
		} 	
		if( m_nOrientation != newConfig.orientation ) {			
			onOrientationChanged();
		}
		
		super.onConfigurationChanged(newConfig);
	}
	private void onLocaleChanged(int nLocale) {
		// Dialogs already built keep the strings they were created with, so each one is set again
		// from its resource id; the clear dialog is relabelled even when it is not showing.
		m_nLocaleCode = nLocale;

		if (mClearDialog != null) {
			mClearDialog.setTitle(CMR.string.po_dlg_title_clear_history);
			mClearDialog.setMessage(getString(CMR.string.po_msg_clear_history));
			mClearDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(CMR.string.cm_btn_ok);
			mClearDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(CMR.string.cm_btn_cancel);
		}
		
		if( mPopupDialog != null && mPopupDialog.isShowing() ) {
			mPopupDialog.setTitle(CMR.string.app_title);
			mPopupDialog.setMessage(getString(mPopupMsg));
			mPopupDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(CMR.string.cm_btn_ok);
		}

		if( mProgressDialog != null && mProgressDialog.isShowing() ) {
			m_tvUpdateMsg.setText(CMR.string.cm_msg_update_progress);
			mProgressDialog.setTitle(CMR.string.app_title);
			mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(CMR.string.cm_btn_cancel);
		}
		if( mPopupUpdateDialog != null && mPopupUpdateDialog.isShowing() ) {
			mPopupUpdateDialog.setTitle(CMR.string.app_title);
			mPopupUpdateDialog.setMessage(getString(mPopupMsg));
			mPopupUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(CMR.string.cm_btn_ok);
			mPopupUpdateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(CMR.string.cm_btn_cancel);
		}
		if( mCancelDialog != null && mCancelDialog.isShowing() ) {
			mCancelDialog.setTitle(CMR.string.app_title);
			mCancelDialog.setMessage(getString(mCancelMsg));
			mCancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(CMR.string.cm_btn_ok);
		}
		if( mDownloadDialog != null && mDownloadDialog.isShowing() ) {
			mDownloadDialog.setTitle(CMR.string.app_title);
			mDownloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(CMR.string.cm_btn_cancel);
		}

		//******************************************************************
		// UI & Display
		//******************************************************************
		
		TextView tvTitle = (TextView) findViewById(CMR.id.cm_setting_title);
		tvTitle.setText(CMR.string.cm_setting_title);
		
		m_oSettingAdapter.notifyDataSetChanged();	
	}

    private void onOrientationChanged() {
		// Read from the resources rather than a passed Configuration, so it reflects the
		// configuration in effect at call time.
		m_nOrientation = getResources().getConfiguration().orientation;
		Utils.setScreenMode(getWindow(), m_nOrientation);
	}
	
	//******************************************************************
    // Setting menu click event Handlers
	//******************************************************************    
	private void setCreateBackup()
	{
		// backup preference
		boolean bBackUp = m_oConfig.getBooleanPreference(this, 12, false);
		// Flips the stored value with a default of false, so the first tap on a fresh install
		// writes true.
		m_oConfig.setBooleanPreference(this, 12, !bBackUp);
	}
	private void setDisplayExt()
	{
		// show file extension preference
		boolean bShowExt = m_oConfig.getBooleanPreference(this, 13, true);
		// Default true here, so the first tap on a fresh install writes false.
		m_oConfig.setBooleanPreference(this, 13, !bShowExt);	
	}
	
	private void setAutoFit()
	{
		// auto fit preference
		boolean bAutoFit = m_oConfig.getBooleanPreference(this, 14, true);
		// Default true, so the first tap on a fresh install writes false.
		m_oConfig.setBooleanPreference(this, 14, !bAutoFit);
	}
	//******************************************************************
	// Update Related
	//******************************************************************
	
	public boolean onUpdateApk(String p_strVersionCode)
	{
		// Returns true when a bind was requested; the service result comes later by broadcast.
		boolean result = false;
		
		boolean mobile = false;
		boolean wifi   = false;
		
		//****************************************************
		// 3G & WiFi Network Check
		//****************************************************	
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either a connected mobile or a connected Wi-Fi network is enough; a null NetworkInfo
		// counts as not connected.
		NetworkInfo mobileNw = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNw   = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		if (mobileNw != null &&mobileNw.isConnected())
			mobile = true; 
		if (wifiNw != null && wifiNw.isConnected())
			wifi = true;
	
		if (mobile || wifi) 
		{
			Intent i = new Intent(this, UpdateService.class);
			// The primary URL is used until mIsSubUpdate has been set by a retry or by OK in
			// POPUP_UPDATE_OK_CANCEL.
			if(mIsSubUpdate)
				i.putExtra("DOWNLOAD_URL", m_strSubUpdateURL);
			else
				i.putExtra("DOWNLOAD_URL", m_strUpdateURL);
			i.putExtra("CURRENT_VER", p_strVersionCode);
			// BIND_AUTO_CREATE starts the service if needed; updateBinder is filled in later, in
			// onServiceConnected.
			bindService(i, mConnection, Context.BIND_AUTO_CREATE);
			result = true;
		}
		else
		{            
			// With no network this is handled like a connection error, so the user sees the
			// network message.
			onStopService(DOWNLOAD_CONNECTION_ERROR);
		}
		
		return result;
	}
	
	/**
	 * Single exit point for every update result: it unbinds if bound, then either holds the code
	 * while paused or closes the update dialogs and acts on the code. Always returns true.
	 */
	public boolean onStopService(int nResult)
	{
		if (updateBinder != null)
		{
		    // Clears the service's mThreadStatus flag before unbinding, then drops the reference
		    // so a second call does not unbind again.
		    updateBinder.mThreadStatus = false;
		    unbindService(mConnection);
		    updateBinder = null;		    
		}
		
		if(m_bPause)
			m_Service_Status = nResult;
		else 
		{
			// Results are acted on only once the progress popup has been created at least once;
			// before that, a code only unbinds.
			if(mProgressDialog != null)		
			{		
				if(mProgressDialog.isShowing())
				{
					mProgressDialog.dismiss();
				}
				
				if(mDownloadDialog != null && mDownloadDialog.isShowing()) {
					mDownloadDialog.dismiss();
				}
				
				if(mPopupNeedUpdateDialog != null && mPopupNeedUpdateDialog.isShowing()) {
					mPopupNeedUpdateDialog.dismiss();
				}
				
				if (m_isDownloading) {
					m_isDownloading = false;
				}	
				
				switch( nResult ) {				
				case DOWNLOAD_SUCCESS:

					// makeOfficeDir must run first because it sets mTempPath, which onInstall
					// prefixes to the file name.
					makeOfficeDir();
					
					if (m_strFileName != null) {
						onInstall(mTempPath + m_strFileName);
					}
					
					break;
				case DOWNLOAD_LATEST_VERSION:
				{	
					if (!m_IsUpdatedCanceled)
					{
						mPopupMsg = CMR.string.cm_msg_latest_ver;
						showDialog(POPUP_MSG);
					}
				} break;
				case DOWNLOAD_CONNECTION_ERROR:
				{	mPopupMsg = CMR.string.cm_err_network_connect;
					showDialog(POPUP_MSG);
				} break;
				case DOWNLOAD_NETWORK_ERROR:
					// First network failure on the primary URL, without a cancel, retries once on
					// the secondary URL; a failure with mIsSubUpdate already true shows the
					// failure message. So primary fails, then secondary fails, gives one retry and
					// then the error.
					if (!mIsSubUpdate) {
						if (!m_IsUpdatedCanceled) {
							mPopupMsg = CMR.string.cm_err_network_retry;
							mIsSubUpdate = true;
							showDialog(POPUP_UPDATE);
							onUpdateApk(m_strVersionCode);
						}						
					} else {
						mPopupMsg = CMR.string.cm_err_network_fail;
						showDialog(POPUP_MSG);
					}					
					break;
				case DOWNLOAD_FILE_WRITE_ERROR:
					mPopupMsg = CMR.string.cm_err_file_write;
					showDialog(POPUP_MSG);
					break;
				// Cancel and confirm errors only close the dialogs and show no message.
				case DOWNLOAD_CANCEL:
					break;
				case DOWNLOAD_CONFIRM_ERROR:
					break;
				}
			}
		}

		return true;
	}
	
	public void onInstall(String strLocalName)
	{
		PLFile fileSrc   = new PLFile(strLocalName);
		try {
         
            Intent intent =new Intent(Intent.ACTION_VIEW);
            // A file URI with the APK MIME type is sent to whatever app handles installs; any
            // exception from startActivity is swallowed, so a failure shows nothing.
            intent.setDataAndType(Uri.fromFile(fileSrc),"application/vnd.android.package-archive");
            
            startActivity(intent);
        } catch (Exception e){}
	}
	
	private void onAbout() {
		// In SDK form the About row does nothing.
		if( B2BConfig.getAppForm() != B2BConfig.APP.SDK )
		{
			Intent intent = new Intent(this, OfficeProductInfo.class);
			startActivity(intent);
		}
	}
	
	private void onEULA() {

		String strEULA = getString( CMR.string.po_url_eula );
		
		Intent	intent = new Intent( this, OfficeWebView.class );
		// The title goes as a resource id (int extra) and the URL as a string; the keys must match
		// what the web view activity reads.
		intent.putExtra( "key_web_title", CMR.string.po_web_title_eula );
		intent.putExtra( "key_web_url", strEULA );
		startActivity( intent );
		
	}
	
	private void onOpenSource() {
		Intent	intent = new Intent( this, OfficeWebView.class );
		intent.putExtra( "key_web_title", CMR.string.po_web_title_open_source );
		intent.putExtra( "key_web_url", getString(CMR.string.po_url_open_source) );
		startActivity( intent );
	}
	
    //******************************************************************
    // Broadcast Receiver
    //******************************************************************
    public class CloseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Cancels the open dialogs and finishes the screen; a download in progress is stopped
			// before its dialog closes.
			if (action != null && action.equals("com.privenex.polarisoffice.entbiz.CLOSE")) 
			{
				if(mPopupDialog != null && mPopupDialog.isShowing()) 
				{
					mPopupDialog.cancel();
				}
				if(mProgressDialog != null && mProgressDialog.isShowing())
				{					
					// Unbinds the service before cancelling the popup, so no later result targets
					// a closed dialog.
					onStopService(DOWNLOAD_CANCEL);
					mProgressDialog.cancel();
				}
				if(mPopupUpdateDialog != null && mPopupUpdateDialog.isShowing())
				{
					mPopupUpdateDialog.cancel();
				}
				finish();
			}
		}
	}
    
    public class UpdateReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent)
    	{
    		String action = intent.getAction();
    		if (action != null)
    		{
    			CMLog.d("SETTING_ACTIVITY", "BroadCast Intent Action : " + action);
    			if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_DOWNLOAD_COMPLETE")) {
    				Bundle bundle = intent.getExtras();                            
    				// The name is stored before onStopService(DOWNLOAD_SUCCESS), which reads it to
    				// build the install path.
    				m_strFileName = bundle.getString(APK_FILE_NAME_FOR_INSTALL);
    				onStopService(DOWNLOAD_SUCCESS);
    			} else if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_LATEST_VERSION")) {                    
    				onStopService(DOWNLOAD_LATEST_VERSION);
    			} else if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_DISABLE_CONFIRM_VERSION")) {
    				onStopService(DOWNLOAD_CONFIRM_ERROR);
    			} else if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_CONNECTION_ERROR")) {                                    
    				onStopService(DOWNLOAD_CONNECTION_ERROR);
    			} else if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_NETWORK_ERROR")) {
    				onStopService(DOWNLOAD_NETWORK_ERROR);
    			} else if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_FILE_WRITE_ERROR")) {
    				onStopService(DOWNLOAD_FILE_WRITE_ERROR);
    			} else if (action.equals("com.privenex.polarisoffice.entbiz.ACTION_UPDATE_AVAILABE")) {
    				// Update available: the checking popup closes, then the NEW_VERSION extra
    				// decides between asking the user and reporting the latest version.
    				if (mProgressDialog.isShowing()) {
    					mProgressDialog.dismiss();
    				}
    				
    				if (intent.hasExtra("NEW_VERSION")) {
    					// Skips the question when the user already accepted in this flow and goes
    					// straight to the download dialog.
    					if (m_isDownloadAccept)
    						showDialog(POPUP_START_DOWNLOAD);
    					else
    						showDialog(POPUP_NEED_UPDATE);
    					    					
    				} 
    				else  {
    					onStopService(DOWNLOAD_LATEST_VERSION);
        			}
    				  				
    			}
    		}
    		else {
    			// An intent with no action is treated as already up to date.
    			onStopService(DOWNLOAD_LATEST_VERSION);
    		}
    	}
    }
    
	/**
	 * Creates the fixed root folder on external storage that the temp directory lives under.
	 */
	protected void makeRootDir() {
		String sRootPath = "/mnt/sdcard/.polarisOffice/";
		if (sRootPath.length() > 0) {
			FileUtils.makeDirectory(sRootPath, true, this);
		}
	}
	protected void makeOfficeDir( ) {

		// Cleared first; mTempPath holds no usable path until createCustomPath returns below.
		mTempPath = null;

		makeRootDir();
		// The returned path becomes the prefix onInstall joins to the downloaded file name.
		mTempPath = FileUtils.createCustomPath(CMModelDefine.CUSTOM_TEMP_PATH, "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this);
	}

}
