/*
 * Collects the name and folder for a PDF export of the current document and returns the chosen
 * path to the caller as the "key_new_file" extra with RESULT_OK. onCreate reads the source file
 * and a packed mode/type value from the intent, fills the name field and folder button, and
 * registers SD-card and close broadcast receivers that onDestroy releases. The confirm button, the
 * Enter key and the text watcher all lead to checkFile, which rejects names that already exist as
 * PDFs in the chosen folder. When the B2B check-point setting equals COMPANY_2, the folder cannot
 * be changed and an existing file can be overwritten after a dialog. The folder picker reports
 * back through onActivityResult.
 */
package com.privenex.polarisoffice4.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.define.FMDefine;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.FileError;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.E;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.dialog.FileSelectActivity;
import com.privenex.porting.PLProject;
import com.privenex.porting.file.PLFile;

import java.io.File;

public class ExportToPdf extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT, E.EV_DOCEXTENSION_TYPE
{
	private int m_nLocaleCode;
	private FileInputFilter m_oInputFilter = null;
	
	private SdCardEvent m_oSDReceiver = null;
	/**
	 * Holds the export target: path is the folder, name is the base name without extension, and
	 * ext comes from the document type.
	 */
	private FileListItem m_oItem = new FileListItem();		// Current File Item
	
	/**
	 * Source document path kept for the folder picker and checked again when the SD card is
	 * unmounted.
	 */
	private String m_strOriginFile;
	private int m_nType;
	private int m_nOrientation	= 0;
	private int m_nOrgOrientation	= 0;
	private int m_nMode;
	
	private IntentFilter m_oCloseFilter = null;
	private CloseActionReceiver m_oCloseReceiver = null;
	
	private AlertTextWatcher m_oTextWatcher = null;
	
	private TextView		mExtentionType = null;
	private ImageView		mEditIcon = null;
	private LinearLayout 	mBottomColor = null;
	private EditText 		m_etFileName = null;
	
	/**
	 * Every path through this method calls super.onCreate before returning, including the early
	 * exits that cancel and finish.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		setContentView( CMR.layout.fm_export_pdf );
		
		LinearLayout toolbar = (LinearLayout)findViewById(CMR.id.actiontitlebar_layout);
		toolbar.setVisibility(View.GONE);
		
		//액티비티 타이틀 설정
		setTitle(CMR.string.dm_export_to_pdf);		
		
		m_nLocaleCode 		= Utils.getCurrentLocaleType(getResources());
		
		m_nOrientation = getResources().getConfiguration().orientation;
		m_nOrgOrientation = m_nOrientation;
		Utils.setScreenMode( getWindow(), m_nOrientation );
		
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
 		getWindow().setLayout(display.getWidth(), display.getHeight());
 		
 		setLayout();
			
		m_oItem.type = 1;
		
		Intent intent = getIntent();
		intent.getIntExtra("key_filename", 0);
		
		mExtentionType = (TextView)findViewById(CMR.id.saveas_editformat);
		mEditIcon      = (ImageView)findViewById(CMR.id.saveas_editicon);
		mBottomColor   = (LinearLayout)findViewById(CMR.id.action_titlebar_bottom_color); 
		
		mExtentionType.setText("." + getResources().getString(CMR.string.dm_type_pdf));
		
		int nOption = intent.getIntExtra("key_content_mode", 0);
		
		// The extra packs two values: the quotient by 65536 is the mode and the remainder is the
		// document type, so 65541 gives mode 1 and type 5.
		m_nMode = nOption / 65536;
		m_nType = nOption % 65536;
		
		String curFile = intent.getStringExtra("key_current_file");
		// "/sdcard/doc/report.docx" splits into folder "/sdcard/doc" and name "report". A path
		// without '/' keeps the whole string as the name and uses B2B_ROOT_PATH as the folder;
		// only the slash case truncates the name to MAX_FILENAME_LENGTH.
		int index = curFile.lastIndexOf('/');
		if( index >= 0 )
		{
			m_oItem.path = curFile.substring( 0, index );
			curFile = curFile.substring( index + 1 );
			
			if( curFile.length() > FMDefine.MAX_FILENAME_LENGTH )
				curFile = curFile.substring( 0, FMDefine.MAX_FILENAME_LENGTH );
		}
		else
		{
			m_oItem.path = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
		}
		
		index = curFile.lastIndexOf('.');
		if( index >= 0 )
			m_oItem.name = curFile.substring( 0, index );
		else
			m_oItem.name = curFile;

		m_oItem.ext = FileUtils.getFileExtension( m_nType, false );
		
		// A type that FileUtils cannot map to an extension ends the activity with RESULT_CANCELED
		// before any receiver is registered.
		if( m_oItem.ext == null ) 
		{
			super.onCreate( savedInstanceState );
			setResult( RESULT_CANCELED );
			finish();
		}
		else
		{
			// Mode 0 remembers the item's absolute path as the origin and mode 1 its getPath()
			// value; any other mode cancels.
			if( m_nMode == 0 )
			{
				m_strOriginFile = m_oItem.getAbsolutePath();
			}
			else if( m_nMode == 1 )		
			{
				m_strOriginFile = m_oItem.getPath();
			}
			else
			{
				super.onCreate( savedInstanceState );
				setResult( RESULT_CANCELED );
				finish();
				return;
			}
			
			m_oSDReceiver = new SdCardEvent();
			m_oSDReceiver.setSdListener( this ); 
			
			// Registered only on the success path, which is why onDestroy checks for null before
			// unregistering.
			registerReceiver( m_oSDReceiver, getSdcardIntentFilter() );
			
			m_oCloseReceiver = new CloseActionReceiver();
			m_oCloseFilter = new IntentFilter();
			m_oCloseFilter.addAction("com.privenex.polarisoffice.entbiz.CLOSE");
			registerReceiver(m_oCloseReceiver, m_oCloseFilter);
			
			m_etFileName = (EditText)findViewById(CMR.id.saveas_editname);
			m_etFileName.setHighlightColor(getResources().getColor(CMR.color.cm_edit_text_highlight));
			m_etFileName.setText(m_oItem.name);
			// Selects the whole prefilled name so typing replaces it.
			m_etFileName.setSelection(0, m_oItem.name.length());
			m_etFileName.setOnClickListener(mEditTextClick);
			m_etFileName.setOnKeyListener(mEditTextKeyListener);
			
			m_oInputFilter = new FileInputFilter( this );
	    	m_etFileName.setFilters(m_oInputFilter.getFilters());

			Button btnConfirm = (Button)findViewById(CMR.id.btn_confirm);
			Button btnCancel = (Button)findViewById(CMR.id.btn_cancel);
			final Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
			
			btnConfirm.setOnClickListener(mActionBarButtonListener);
			btnCancel.setOnClickListener(mDialogCloseListener);
			
			btnFolder.setText(m_oItem.path);
			btnFolder.setOnClickListener( new View.OnClickListener()	{
			    public void onClick ( View arg0 ) {
			    	Intent folderSelect = new Intent( ExportToPdf.this, FileSelectActivity.class );
			    	folderSelect.putExtra( "key_current_file", m_strOriginFile );
			    	folderSelect.putExtra( "key_current_folder", m_oItem.getPath() );
			    	folderSelect.putExtra( "key_interanl_mode", 13 );
			    	
			    	startActivityForResult( folderSelect, 1 );
			    }
			} );
			
			// This setting pins the export to the source folder by hiding the folder button and
			// its label.
			if( B2BConfig.COMPANY.CHECK_POINT == PLProject.COMPANY_2 )
			{
				btnFolder.setVisibility( View.INVISIBLE );
				findViewById(CMR.id.saveas_location).setVisibility( View.INVISIBLE );
			}
	    	
			AlertTextWatcher m_oTextWatcher = new AlertTextWatcher(btnConfirm);
	    	m_etFileName.addTextChangedListener(m_oTextWatcher);
	    	
	    	checkFile( m_etFileName.getText().toString() );
	    	
	    	// Shows the keyboard as soon as the dialog appears and keeps the layout from resizing
	    	// when it opens.
	    	getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING );
			
			super.onCreate( savedInstanceState );
		}
	}

	
	// Layout 설정
	private void setLayout()
	{
		if( Utils.getWidthDip(this) > 320 )
		{
			// 기본 폭으로 불러옴. 
			getWindow().setLayout( getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), 
								   getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width) );
		}
		else
		{
    	    getWindow().setLayout( getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width),
    	        				   getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width) );
		}
	}
	
    /**
     * Confirm handler. When the check-point setting equals COMPANY_2, it tests for an existing
     * target through the SDK save interface when the document is opened from memory, and through
     * the file system otherwise. It then asks before overwriting. All other cases go to
     * actionTitleBarButtonClick.
     */
    View.OnClickListener mActionBarButtonListener = new View.OnClickListener() 
    {
		public void onClick(View v) 
		{
			if( B2BConfig.COMPANY.CHECK_POINT == PLProject.COMPANY_2 )
			{
				EditText et = (EditText)findViewById(CMR.id.saveas_editname);
				
				// Uses the trimmed name, so "  report " becomes "<folder>/report.pdf".
				final String filePath = m_oItem.getPath() + "/" + et.getText().toString().trim() + ".pdf";
				boolean isExist = false;
				if(InterfaceManager.getInstance().isMemoryOpen())
				{
					if (InterfaceManager.getInstance().getSdkInterface().mISaveFile != null) {
						isExist = InterfaceManager.getInstance().getSdkInterface().mISaveFile.isFileExist(filePath);
					}
				}
				else
				{
					File dstFile = new File(filePath);
					isExist = dstFile.exists();
				}
				
				if (isExist)
				{
					B2BUtil.showOverwriteDlg(ExportToPdf.this, filePath, new Runnable()
					{
						public void run()
						{
							returnResult(filePath);
						}
					});
				}
				else
				{
					returnResult(filePath);
				}
			}
			else
			{
				actionTitleBarButtonClick();
			}
		}
	};
	
    View.OnClickListener mDialogCloseListener = new View.OnClickListener() 
    {
		public void onClick(View v) 
		{
			finish();
		}
	};
	
	private Toast m_ToastMsg = null;
	
	View.OnClickListener mEditTextClick = new View.OnClickListener() 
	{
		public void onClick(View view) 
		{
			((EditText)view).setTextColor(Color.BLACK);
		}
	};
	
	View.OnKeyListener mEditTextKeyListener = new View.OnKeyListener() 
	{
    	@Override
    	public boolean onKey( View view, int keyCode, KeyEvent event) 
    	{
    		switch(keyCode) 
    		{
				case KeyEvent.KEYCODE_ENTER:
					actionTitleBarButtonClick();
					break;
    		}
    		
    		return false;
    	}
	};
	
	/**
	 * Exports only when no PDF with the trimmed name exists in the current folder. Otherwise it
	 * shows error -3 and stays open.
	 */
	public void actionTitleBarButtonClick() 
	{
		EditText et = (EditText)findViewById(CMR.id.saveas_editname);
		
		if( checkFile( et.getText().toString().trim() ) )
		{
			et.removeTextChangedListener(m_oTextWatcher);
			
			final String filepath = m_oItem.getPath() + "/" + et.getText().toString().trim() + ".pdf";
			returnResult(filepath);
		}
		else
		{	// File 이름이 중복되거나 유효하지 않은 경우처리
			onToastMessage(-3);
		}
	}
	
	/**
	 * Hands the full PDF path back to the caller. Finishing is posted 50 ms later instead of
	 * called directly, so the keyboard hide request is issued while the activity is still showing.
	 */
	private void returnResult(String filepath)
	{
		EditText et = (EditText)findViewById(CMR.id.saveas_editname);
		
		Intent result = new Intent();
		result.putExtra("key_new_file", filepath);									
		setResult(RESULT_OK, result);
		
		EvUtil.hideIme(this, et.getWindowToken());
		
		Handler delay = new Handler(); 
		delay.postDelayed(new Runnable() {
			public void run() {
				ExportToPdf.this.finish();
			}
		}, 50);
	}
		
	/**
	 * On unmount, closes if the source document is gone. If the source is still there but the
	 * chosen folder has vanished, it falls back to the external storage root and updates the
	 * folder button.
	 */
	@Override
	public void isSdCardAction(String nowAction)
	{
		if( nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED) ) {
			PLFile file = new PLFile(m_strOriginFile);
			if( !file.exists() )
				finish();
			else {	
				PLFile folderFile = new PLFile( m_oItem.getPath() );
				if( !folderFile.exists() )
				{
					m_oItem.path = Environment.getExternalStorageDirectory().toString();
					Button btnFolder = (Button)findViewById(CMR.id.saveas_folder); 
					btnFolder.setText( m_oItem.path );
				}
			}
		}
	}
	
	@Override
	public void onLocaleChange(int nLocale) 
	{
	}

	@Override
	public IntentFilter getSdcardIntentFilter() 
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction( Intent.ACTION_MEDIA_UNMOUNTED );
		// Media broadcasts carry a file: data URI, so the filter needs this scheme or the unmount
		// action never matches.
		intentFilter.addDataScheme("file");
		return intentFilter;
	}

	/**
	 * Reuses one Toast so that repeated errors replace the message shown instead of queueing new
	 * toasts.
	 */
	public void onToastMessage(int err)
	{
		String errMsg = FileError.getErrorMessage(this, err);
		if(m_ToastMsg == null) {
			m_ToastMsg = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
		} else {
			m_ToastMsg.setText(errMsg);
		}
		
		m_ToastMsg.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );
		m_ToastMsg.show();
	}
	
	/**
	 * Enables the confirm button only for a usable name. A blank or all-space name disables it
	 * silently, and a name starting with '.' shows error -9. The dot check runs on the untrimmed
	 * text, so " .a" passes it.
	 */
	private class AlertTextWatcher implements TextWatcher
	{
		private Button button;
		
		public AlertTextWatcher(Button button)
		{
			this.button = button;
		}
		
		public void afterTextChanged(Editable s){}

		public void beforeTextChanged(CharSequence s, int start, int count, int after){}

		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{
			String value = s.toString();
			
			int nLen = value.trim().length();
			// File 명의 첫번째 char 이 '.' 일 경우 처리
			if ( nLen == 0 )
			{
				button.setEnabled(false);
			}
			else if ( s.charAt(0) == '.' )
			{
				onToastMessage(-9);
				button.setEnabled(false);
			}
			else if ( B2BConfig.COMPANY.CHECK_POINT == PLProject.COMPANY_2 || checkFile(value) )
			{
				button.setEnabled(true);
			}
			else
			{	// File 이름이 중복되거나 유효하지 않은 경우처리
				onToastMessage(-3);
				button.setEnabled(false);
			}
		}		
	}
	
	// 중복이름 체크
	private boolean checkFile( String newName )
	{
		PLFile file = new PLFile( m_oItem.getPath() + "/" + newName + "." + "pdf" );

		return !file.exists();
	}
	

	// 화면을 벗어날 때 키보드를 숨김
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// getCurrentFocus can be null when no view has focus; the resulting NullPointerException
		// is caught and logged.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
        	imm.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
		} catch(NullPointerException e) {
			CMLog.e("ExportToPdf", "null point");
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if (m_oSDReceiver != null)
			unregisterReceiver( m_oSDReceiver );
		if (m_oCloseReceiver != null)
			unregisterReceiver(m_oCloseReceiver);
		
		super.onDestroy();
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The request code is not checked, so any RESULT_OK result is read as a folder choice
		// carrying "key_new_folder".
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK)
		{
			Button btnFolder = (Button)findViewById( CMR.id.saveas_folder ); 
			btnFolder.setText( data.getStringExtra("key_new_folder") );
			// The new folder is read back from the button text, so the label and m_oItem.path
			// always hold the same string.
			m_oItem.path = (String) btnFolder.getText();
			EditText et = (EditText)findViewById(CMR.id.saveas_editname);
			checkFile( et.getText().toString() );
		}
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// This method handles orientation and locale changes itself. The views keep their old
		// text, so a locale change resets the title, labels and hint by hand.
		final int nlocale = Utils.getLocaleType(newConfig.locale);
		
		if(m_nOrientation != newConfig.orientation)
		{
			// Port -> Land, Land -> Port
			m_nOrientation = newConfig.orientation;
			Utils.setScreenMode(getWindow(), m_nOrientation);
		}
		
		if(m_nLocaleCode != nlocale)
		{
			m_nLocaleCode = nlocale;			
			//액티비티 타이틀 설정
			setTitle(CMR.string.dm_export_to_pdf);		
			
			TextView tv = (TextView) findViewById(CMR.id.saveas_filename);
 	 		tv.setText(CMR.string.cm_hint_filename);
 	 		TextView tv2 = (TextView) findViewById(CMR.id.saveas_location);
 	 		tv2.setText(CMR.string.fm_saveas_location);
 	 		EditText et = (EditText) findViewById(CMR.id.saveas_editname);
 	 		et.setHint(CMR.string.cm_hint_filename);
		}
 	 
		super.onConfigurationChanged(newConfig);
	}	
	
	
	/**
	 * Closes this screen when the enterprise CLOSE broadcast registered in onCreate arrives. Null
	 * actions are ignored.
	 */
	public class CloseActionReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(action != null)
			{
				if(action.equals("com.privenex.polarisoffice.entbiz.CLOSE"))
				{
					ExportToPdf.this.finish();
				}
			}
		}
	}	
}
