/*
 * Runs a small dialog-style activity that asks for a name and, for the create-folder action (the
 * only action type its code handles), makes that folder inside the directory passed in the
 * launching Intent. onCreate calls initFromExtra to read the action, parent path, name and
 * extension, set the title and message, and pick an unused default name through decideFolderName,
 * then installs a length filter and EditWatcher. EditWatcher revalidates every edit through
 * isExist and toggles the confirm button. A confirm tap runs createFolder, which returns the new
 * path with RESULT_OK or shows an error toast before the activity finishes.
 */
package com.privenex.polarisoffice4.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.define.FMDefine;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.filemanager.porting.DeviceConfig.DeviceCloud;
import com.privenex.filemanager.porting.FileError;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.define.PODefine.ActionType;
import com.privenex.polarisoffice4.define.PODefine.ExtraKey;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.memory.PLStatFs;

public class FileManagerInputDialog extends PLActivity
{
	private String tag = "FileManagerInputDialog";
	
	private SdCardEvent m_oSDReceiver = null;
	
	/**
	 * Read from the launch extra; -1 equals ActionType.NONE, and every switch in this class has a
	 * branch only for CREATE_FOLDER, so any other value leaves the dialog without a title, message
	 * or action.
	 */
	private int m_nActionType = -1;
	private String m_strFilePath = null;
	private String m_strFileName = null;
	/**
	 * Taken from FILE_EXT, or from FILE_WEBEXT when FILE_EXT is absent; isExist appends it only
	 * when the preference it checks is off.
	 */
	private String m_strFileExt = null;

	private int m_nLocale;
	private int m_nOrientation;
	private int m_nMaxLength = FMDefine.MAX_FILENAME_LENGTH;

	// Edit
	private TextView m_tvMessage = null;
	private EditText m_etEdit = null;
	private TextView m_tvError = null;
	/**
	 * String resource id of the current validation error, with 0 meaning none;
	 * onConfigurationChanged reapplies it so the text follows a locale change. It keeps its last
	 * value after the name becomes valid again.
	 */
	private int m_nErrorMessageId = 0;
	
	private AlertDialog m_oConfirmDialog = null; 
	private int m_nDialogTitleId = 0; 
	private int m_nDialogMessageId = 0; 
	
	private Toast m_oToastMsg = null;
	
	private Button mBtnConfirm = null;
	private Button mBtnCancel = null;
	
	// ImmManager
	private ImmManager m_oImmManager = null;
	
	////////////////////////////////////////////////////////////
	// Button Click Listener
	////////////////////////////////////////////////////////////
	
	
	private OnClickListener m_oButtonListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Utils.isButtonEnable gates the tap, and setButtonDisable is called before the action
			// runs; no code in this class calls a matching enable.
			if ( Utils.isButtonEnable() )
			{
				Utils.setButtonDisable();
				switch (m_nActionType)
				{
					case ActionType.CREATE_FOLDER:
						createFolder();	break;
				}
					
			}
		}
	};
    
    /**
     * Besides enabling the confirm button, this swaps its text shadow: radius 1 with a vertical
     * offset taken from resources when enabled, radius 0 when disabled.
     */
    private void setButtonEnabled(boolean isEnable) {
		if ( mBtnConfirm != null ) {
        	mBtnConfirm.setEnabled(isEnable);
        	
        	if ( isEnable ) {
        		mBtnConfirm.setShadowLayer(1, 0.0f, getResources().getInteger(CMR.integer.cm_shadow_dy_title), getResources().getColor(CMR.color.cm_title_text_shadow));
        	} else {
        		mBtnConfirm.setShadowLayer(0, 0.0f, 0.0f, getResources().getColor(CMR.color.cm_title_text_shadow));
        	}
		}
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(CMR.layout.po_common_input_dialog);
        
        mBtnConfirm = (Button) findViewById(CMR.id.btn_confirm);
        mBtnCancel = (Button) findViewById(CMR.id.btn_cancel);
        mBtnConfirm.setOnClickListener(m_oButtonListener);
        mBtnCancel.setOnClickListener(mDialogCloseListener);
        
        m_nLocale = Utils.getCurrentLocaleType(getResources());
        mBtnConfirm.setVisibility(View.VISIBLE);
        
        m_etEdit = (EditText) findViewById(CMR.id.po_common_edit);
    	m_etEdit.setHighlightColor(getResources().getColor(CMR.color.cm_edit_text_highlight));
        m_tvMessage = (TextView) findViewById(CMR.id.po_common_message);
        m_tvError = (TextView) findViewById(CMR.id.po_error_message);
        
        // ImmManager
        m_oImmManager = new ImmManager(FileManagerInputDialog.this);
        
        // initFromExtra returns false only when there is no launch Intent, and in that case the
        // activity finishes before any filter, watcher or layout is set up.
        if (!initFromExtra())
        {
        	finish();
        }
        else
        {       	
	        // The filter and the watcher are attached after initFromExtra has set the starting
	        // text, so that text is neither filtered nor validated; for this reason initFromExtra
	        // shortens an over-long name itself.
	        FileInputFilter inputFilter = new FileInputFilter(this);
	        inputFilter.setMaxLength(m_nMaxLength);
	        m_etEdit.setFilters(inputFilter.getFilters());
	        
	        EditWatcher watcher = new EditWatcher();
	        m_etEdit.addTextChangedListener(watcher);
	
	        setLayout();
	        
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	   		
	        onOrientationChanged();
        }
    }
	
	private void setLayout()
	{
		if ( Utils.getWidthDip(this) > 320 )
		{
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), LayoutParams.WRAP_CONTENT);
		} 
		else
		{
			getWindow().setLayout(getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), LayoutParams.WRAP_CONTENT);
		}
		
	}
	
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
    	if (m_oSDReceiver != null)
    		this.unregisterReceiver(m_oSDReceiver);
    	
        super.onDestroy();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    /**
     * Turns a numeric FileError code into its message text and shows it as a toast.
     */
    public void onErrorMessage(int nError)
    {
    	String sError = FileError.getErrorMessage(this, nError);
    	
    	onToastMessage(sError);
    }
    
    public void onToastMessage(String msg)
    {
    	if (m_oToastMsg == null)
    	{
    		m_oToastMsg = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
    	}
    	else
    	{
    		m_oToastMsg.setText(msg);
    		
    	}
    	m_oToastMsg.show();
    }
    
    @Override
    public void onConfigurationChanged(Configuration _newConfig)
    {
		// Strings are reapplied only when the locale type actually changes; for CREATE_FOLDER the
		// field is reset to the default new-folder text and selected, which replaces whatever name
		// was typed or chosen by decideFolderName.
		int nlocale = Utils.getLocaleType(_newConfig.locale);
		if (m_nLocale != nlocale)
		{
			m_nLocale = nlocale;
			
			if (m_nErrorMessageId > 0)
				m_tvError.setText(m_nErrorMessageId);
			
			switch (m_nActionType)
			{

				case ActionType.CREATE_FOLDER:
					setTitle(CMR.string.po_dlg_title_new_folder);
					m_tvMessage.setText(CMR.string.po_msg_enter_folder_name);
					m_etEdit.setText(CMR.string.cm_btn_new_folder);
					m_etEdit.selectAll();
					break;					
			}
			
			if (m_oConfirmDialog != null && m_oConfirmDialog.isShowing())
    		{
    			m_oConfirmDialog.setTitle(m_nDialogTitleId);
    			m_oConfirmDialog.setMessage(getString(m_nDialogMessageId));
    			m_oConfirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(CMR.string.cm_btn_yes);
    			m_oConfirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(CMR.string.cm_btn_no);    			
    		}
		}
		
		if (m_nOrientation != _newConfig.orientation)
		{
			onOrientationChanged();
		}
    	
    	super.onConfigurationChanged(_newConfig);
    }
    
    private void onOrientationChanged()
    {
    	// Reads the orientation from the current resources rather than from the new Configuration,
    	// and stores it as the baseline for the next change.
    	m_nOrientation = getResources().getConfiguration().orientation;

		Utils.setScreenMode(getWindow(), m_nOrientation);
		
		// Show the keyboard for the edit field except in portrait
		if (m_nOrientation != Configuration.ORIENTATION_PORTRAIT)
		{
			m_etEdit.requestFocus();
			m_oImmManager.showDelayedIme();
		}
    }
    
    ////////////////////////////////////////////////////////////////////
	// SD Card Receiver Method
	////////////////////////////////////////////////////////////////////
    
	public IntentFilter getSdcardIntentFilter()
	{
		// Media broadcasts carry a file: URI, and a filter with no data scheme matches only
		// intents without data, so addDataScheme is needed for this filter to match.
		IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);	    
	    intentFilter.addDataScheme("file");
	    
	    return intentFilter;
	}
	
	public void isSdCardAction(String nowAction)
	{
		// On unmount the dialog closes if the parent directory no longer exists, since no folder
		// could be created there.
		if ( nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED))
		{
			String strFileName = null;
			switch (m_nActionType)
			{
	
				case ActionType.CREATE_FOLDER:
					strFileName = m_strFilePath;
					break;					
			}
			
			PLFile oFile = new PLFile(strFileName);
			if (!oFile.exists())
			{
				finish();
			}
		}
	}
	
	private boolean initFromExtra()
	{
		boolean bResult = false;
		
		Intent intent = getIntent();
		if (intent != null)
		{
			m_nActionType = intent.getIntExtra(ExtraKey.DIALOG_TYPE, ActionType.NONE);
			m_strFilePath = intent.getStringExtra(ExtraKey.FILE_PATH);
			m_strFileName = intent.getStringExtra(ExtraKey.FILE_NAME);
			if (intent.getStringExtra(ExtraKey.FILE_EXT) != null)
			{
				m_strFileExt = intent.getStringExtra(ExtraKey.FILE_EXT);
			}
			else
			{
				m_strFileExt = intent.getStringExtra(ExtraKey.FILE_WEBEXT);
			}
			
			switch (m_nActionType)
			{
				case ActionType.CREATE_FOLDER:
					setTitle(CMR.string.po_dlg_title_new_folder);
					setButtonEnabled(true);
					m_tvMessage.setText(CMR.string.po_msg_enter_folder_name);
					// With no name supplied, an unused default name in the parent directory is
					// chosen, so the first suggestion does not clash with an existing entry.
					if (m_strFileName == null || m_strFileName.length() == 0)
					{
						m_strFileName = decideFolderName(m_strFilePath);
					}
					m_etEdit.setText(m_strFileName);
					m_nErrorMessageId = CMR.string.po_err_folder_already_exists;
					break;					
			}
			
			if (m_nErrorMessageId > 0)
				m_tvError.setText(m_nErrorMessageId);
			
			// Cut an over-long initial name down to the maximum length
			if (m_etEdit.getText().length() > m_nMaxLength)
			{
				String orgFilename = m_etEdit.getText().toString();

				if(orgFilename != null){
					m_etEdit.setText(orgFilename.subSequence(0, m_nMaxLength));
					m_etEdit.setSelection(0, m_nMaxLength);
				}
			}
			else if (m_strFileName != null)
				m_etEdit.setSelection(0, m_strFileName.length());
			
			bResult = true;
		}

		return bResult;
	}
    
    /**
     * Returns the default folder name if it is free in strPath, otherwise the name with the lowest
     * free suffix from (1) upward. With a default name of Folder and both Folder and Folder(1)
     * present, it checks Folder(1), then Folder(2), and returns Folder(2). Only the name is
     * returned, not the full path, and the loop ends only at the first free suffix.
     */
    public String decideFolderName(String strPath)
    {
    	StringBuilder strNewFileName = new StringBuilder();
    	
    	String strDefaultFolderName = new String(getString(CMR.string.cm_default_folder_name));
    	strNewFileName.append(strDefaultFolderName);
    	String strParentPath = strPath;

		if(strParentPath.equals("/") != true)
			strParentPath += "/";

		if(new PLFile(strParentPath+strNewFileName.toString()).exists() == false)
			return strDefaultFolderName;

		//1 부터 시작
		int i= 1;
		strNewFileName.append("(");
		strNewFileName.append(String.format("%d", i));
		strNewFileName.append(")");
		i ++;
		
		//while문으로 적당한 파일명을 찾을 수 있도록 함
		while(new PLFile(strParentPath+strNewFileName.toString()).exists()){
			strNewFileName = new StringBuilder();
			strNewFileName.append(strDefaultFolderName);
			strNewFileName.append("(");
			strNewFileName.append(String.format("%d", i));
			strNewFileName.append(")");
			i ++;
		}

		return strNewFileName.toString();
    }
 
	/**
	 * Builds the parent path plus the trimmed input, optionally with .ext, and checks whether it
	 * exists. A null m_strFilePath throws inside the try, and the catch turns that into false.
	 */
	private boolean isExist(String strInput)
	{
		// File Extension
		boolean bExist = false;	
		try
		{
			String strFilePath = m_strFilePath;
			if (strFilePath.equals("/"))
				strFilePath += strInput;
			else
				strFilePath += ("/" + strInput);

			// Reads boolean preference 13 with default true; the extension is added to the checked
			// path only when it is false.
			if ( !RuntimeConfig.getInstance().getBooleanPreference(this, 13, true) ) 	
			{
				if (m_strFileExt != null &&m_strFileExt.length() > 0)
				{
					strFilePath += ("." + m_strFileExt);
				}
			}
			
			CMLog.w(tag," [isExist] - FileNamePath: "+ strFilePath);
						
			PLFile oNewFile = new PLFile(strFilePath);
			bExist = oNewFile.exists();
		}
		catch (NullPointerException e)
		{
		}
		
		return bExist;
	}
	
	/**
	 * Joins the parent path and the trimmed edit text, then tries mkdir. An empty name or an
	 * existing target returns without finishing, the latter with an error toast; a successful
	 * mkdir and a failed one both end by finishing.
	 */
	private void createFolder(){
		String strParentPath; 
		if( m_strFilePath.compareTo("/") == 0) { 
			strParentPath = m_strFilePath;
		} else { 
			strParentPath = m_strFilePath + "/"; 
		} 
		String item = m_etEdit.getText().toString().trim(); 
		if(item == null || item.length() == 0) {
			return;
		}else { 
			strParentPath += item;
		} 
		
		if( new PLFile(strParentPath).exists() ){ 
			// file already exists
			onErrorMessage(-3); 
			return; 
		} else { 
			Intent intent = new Intent(); 
			PLFile oFile = new PLFile(strParentPath);
			if( oFile.mkdir())
			{
				// Device Cloud인 경우 폴더 생성 성공시 처리
				if ( DeviceCloud.useDeviceSyncCloud() && (DeviceCloud.getDeviceCloudPath() != null) && strParentPath.startsWith(DeviceCloud.getDeviceCloudPath()))
				{
					DeviceCloud.sendDeviceCloudOperation( FileManagerInputDialog.this , "FILE_CREATED", strParentPath, "");
				}
				intent.putExtra("path", oFile.getAbsolutePath()); 
				setResult(RESULT_OK, intent);
			} else { 
				// After a failed mkdir, the parent's free blocks choose the message: 0 available
				// blocks, or a parent that PLStatFs rejects, gives code -12, and anything else
				// gives -1. When PLStatFs throws, -12 is shown twice, once in the catch and once
				// by the check below.
				long lLeftover = 0;
				
				try {
					PLStatFs fs = new PLStatFs(oFile.getParent());
					lLeftover = fs.getAvailableBlocks();
				} catch (IllegalArgumentException e) {
					onErrorMessage(-12);
					lLeftover = 0;
				}

				// no free space left, otherwise a general creation failure
				if(lLeftover == 0)
					onErrorMessage(-12);
				else
					onErrorMessage(-1);
			} 
			finish(); 
		} 
	}
	
	////////////////////////////////////////////////////////////
	// Edit TextWatcher
	////////////////////////////////////////////////////////////

	private class EditWatcher implements TextWatcher
	{
		public EditWatcher()
		{
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// An empty name hides the error and disables confirm. Otherwise a leading dot, then an
			// existing name, each show an error and disable confirm, and a name that passes both
			// hides the error and enables confirm. For example " .x" trims to ".x" and fails the
			// dot check.
			String strNewName = s.toString().trim();
			if (strNewName.length() == 0)
			{
				m_nErrorMessageId = 0;
				m_tvError.setVisibility(View.GONE);
				setButtonEnabled(false);
			}
			else
			{
				// Error Check
				if (strNewName.charAt(0) == '.')
				{
					switch (m_nActionType)
					{
						case ActionType.CREATE_FOLDER:
							m_nErrorMessageId = CMR.string.fm_err_invalid_filename;
							break;					
					}
					
					// The message is shown only when the action type set an id; for other action
					// types the id stays 0 and the check falls through to the next one.
					if (m_nErrorMessageId > 0)
					{
						m_tvError.setText(m_nErrorMessageId);
						m_tvError.setVisibility(View.VISIBLE);
						setButtonEnabled(false);
						return;
					}
				}
					
				if (isExist(strNewName))
				{
					switch (m_nActionType)
					{		
						case ActionType.CREATE_FOLDER:
							m_nErrorMessageId = CMR.string.po_err_folder_already_exists;
							break;					
					}
					
					if (m_nErrorMessageId > 0)
					{
						m_tvError.setText(m_nErrorMessageId);
						m_tvError.setVisibility(View.VISIBLE);
						setButtonEnabled(false);
						return;
					}
				}
				
				// OK!!!
				m_tvError.setVisibility(View.GONE);
				setButtonEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}
	
	
    /**
     * Cancel finishes without setResult, so the caller gets Android's default RESULT_CANCELED and
     * no path.
     */
    OnClickListener mDialogCloseListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
