/*
 * Lists the office documents in a folder on external storage, lets the user create plain or
 * encrypted documents, and opens them in the office SDK. The current job lives in shared fields
 * that must be set before openDocument runs: m_strOriginFileName (the visible file), m_strFileName
 * (the path actually opened), m_bEncrypt and m_bNewAction. An encrypted file is copied into the
 * cache directory on a worker thread, decrypted in place when m_oHandler receives the open
 * message, and then opened with edit and save rights taken from MaCipherFile. When the SDK
 * broadcasts that a save has finished, mFileSaveReceiver re-encrypts the working copy and copies
 * it back over the origin. SDK activity callbacks also drive SAFER on resume and pause.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.polarisoffice4.api.OfficeAPI;
import com.privenex.polarisoffice4.api.interfaces.IActivityEvent;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.talsara.mobiledocsafer.MaCipherFile;
import com.talsara.safer.SAFER;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class SampleMain extends Activity
{
	/**
	 * Worker-thread result codes that copyFile posts to m_oHandler; only ENCRYPT_MESSAGE_OPEN has
	 * a case in its switch.
	 */
	private static final int ENCRYPT_MESSAGE_START 		= 0; 
	private static final int ENCRYPT_MESSAGE_PROGRESS 	= 1; 
	private static final int ENCRYPT_MESSAGE_SUCCESS 	= 2; 
	private static final int ENCRYPT_MESSAGE_FAILURE 	= 3; 
	private static final int ENCRYPT_MESSAGE_CANCEL 	= 4;
	private static final int ENCRYPT_MESSAGE_OPEN 		= 5;
	private static final int ENCRYPT_MESSAGE_MAKELIST 	= 6;

	/**
	 * Item ids added in onCreateContextMenu and matched in onContextItemSelected.
	 */
	private static final int MENU_OPEN 			= 0;
	private static final int MENU_OPEN_ENCRYPT 	= 1;
	
	/**
	 * Computed once when the class loads; makeList lists this folder and decideFileName names new
	 * documents inside it.
	 */
	private static final String SampleHome = Environment.getExternalStorageDirectory().toString() + "/test";
	/**
	 * Set to the cache directory in onCreate and replaced by DecryptFileOpen2; setFileName builds
	 * working paths here, and a failed decryption empties it.
	 */
	private String SampleTemp;
	/**
	 * Both are 1 for plain files and come from cipherfile for encrypted ones; a value of 0 makes
	 * registerSDKInterface turn off saving or force read-only.
	 */
	private int CanEdit = 0;
	private int CanSave = 0;
    /**
     * Gates every SAFER call in the SDK activity callbacks.
     */
    private boolean	UseSecurityScreenCature			= true;
    /**
     * Replaced on each qualifying onResume callback, so it is bound to the most recently resumed
     * SDK activity.
     */
    public MyHandler handler;
    public SAFER m_safer = null;
    

	/**
	 * Static extension of the last opened origin file, the text after its last dot.
	 */
	public static String open_ext;
	/**
	 * Shared cipher object; m_oHandler swaps in a fresh instance on every message, so openDocument
	 * then uses that instance.
	 */
	MaCipherFile cipherfile = new MaCipherFile();

	private static final int REQUEST_CODE 			= 100;
	private static final int REQUEST_LUNCHER_CODE 	= 101;

	/**
	 * Request code passed to every OfficeAPI open or new call; the constructors set it.
	 */
	int iRequestCode = REQUEST_CODE;
	private ListView 		m_lvFileList 	= null;
	private SampleAdapter 	m_oAdapter 		= null;
	/**
	 * Row that was long-pressed, captured in onCreateContextMenu for onContextItemSelected.
	 */
	private ListItem 		m_oContextItem 	= null;
	
	/**
	 * True only for documents created from selectType; it picks NewDocument over OpenDocument, and
	 * in the receiver it picks the encryption mode and the change test.
	 */
	private boolean 		m_bNewAction;
	private boolean 		m_bEncrypt 		= false;
	/**
	 * The file the user sees; m_strFileName is the copy the SDK actually edits, a cache-directory
	 * path for encrypted files and the same path for plain ones.
	 */
	private String 			m_strOriginFileName;
	private String 			m_strFileName;
	/**
	 * Target that encrypt copies the re-encrypted working file back to; the save receiver sets it
	 * to the origin path.
	 */
	public String 			m_strSaveAsFileName;

	private int 			m_nSecurityMode = 0;
	
    /**
     * Reacts to the SDK's save broadcasts; only the finish action does work, and only while
     * m_bEncrypt is true.
     */
    private BroadcastReceiver mFileSaveReceiver = new BroadcastReceiver() {

		@Override
        public void onReceive( Context context, Intent intent)
        {
			Log.i("DBGOUT2", "BroadcastReceiver OnReceive Call");
        	
            String strAction = intent.getAction();
            
            if(strAction.equals("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START"))
            {
            }
            else if(strAction.equals("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH"))
            {
    			if(m_bEncrypt)
    			{
    				// The intent extras overwrite the cached paths, so encryption targets the
    				// paths the SDK reports for the saved file.
    				m_strFileName 		= intent.getStringExtra("key_file_path");
    				m_strOriginFileName = intent.getStringExtra("key_origin_path");
    				m_strSaveAsFileName = m_strOriginFileName;
    				
    				Log.i("DBGOUT2", "m_strFileName = " + m_strFileName);
    				Log.i("DBGOUT2", "m_strOriginFileName = + " + m_strOriginFileName);
    				
    		        File enc_file = new File(m_strFileName);
    		        File org_file = new File(m_strOriginFileName);
    		        
    		        // A new document has no origin to compare with, so any existing working file
    		        // is encrypted. For an opened file, copyFile gave the working copy the
    		        // origin's modification time, so an unchanged time means nothing was saved and
    		        // no encryption runs.
    		        if( m_bNewAction )
    		        {
    		        	if(enc_file.exists())
    		        		encrypt(m_bNewAction);
    		        }
    		        else
    		        {
    		            if(enc_file.exists() && enc_file.lastModified() != org_file.lastModified()) 
    		            	encrypt(m_bNewAction);	       
    		        }
    			}
            }
            
        }
    };
	/**
	 * Receives copyFile's messages on the thread that built the activity. On the open message it
	 * decrypts the working copy and either opens it or sends the user to the login screen.
	 */
	private Handler m_oHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{ 
			cipherfile = new MaCipherFile();

			Log.i("DBGOUT2", "handleMessage Call = " + msg.what);
			
			switch( msg.what)
			{
				case ENCRYPT_MESSAGE_OPEN:
				{
					int 	nbRet;
					Log.i("DBGOUT2", "Handler()  ENCRYPT_MESSAGE_OPEN");
					
					// The working copy is opened for reading and closed at once before the
					// in-place decryption; the handle is not used further.
					int handle = cipherfile.OpenFile( m_strFileName, cipherfile.READ );
					
					cipherfile.CloseFile(handle);
	    			// Returns 0 on success or cipherfile's last error code; on failure a toast has
	    			// already been shown and SampleTemp emptied.
	    			nbRet = DecryptFileInPlace();
	    			
	    			if(nbRet ==0)
	    			{
	    				openDocument();
	    			}
	    			// these DRM errors need the user to log in again
	    			else if(nbRet == 1073750026 ||
	    					nbRet == 1073750025)
	    			{
						// Uses MSR_FileManager.MSRActivity when that static is set, otherwise this
						// activity, and passes the origin path under "ENCFilePath".
						Activity activity = MSR_FileManager.MSRActivity != null ? MSR_FileManager.MSRActivity : SampleMain.this;

						Intent i = new Intent(activity, MaDRMLoginActivity.class);
						i.putExtra("Local",0x00);
				    	i.putExtra("Thinkfree",4);
				    	i.putExtra("ENCFilePath", m_strOriginFileName);
	   					activity.startActivity(i);
	    			}
				} break;
			}
		}
	};

    /**
     * Holds its activity only through a WeakReference, so a queued message does not keep the
     * activity alive. registerSDKInterface passes instances to SAFER.getInstance. Each numeric
     * code maps to a short toast, and unknown codes are only logged.
     */
    public static class MyHandler extends Handler {
    	WeakReference<Activity> mMainActivity;
    	MyHandler( Activity activity) {
    		mMainActivity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void handleMessage(Message msg) {
    		Activity activity = mMainActivity.get();
    		// Codes are tested in order and the first matching branch wins.
    		if (msg.what == 1002) {
    			Toast.makeText(activity, "Wifi를 종료합니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1001) {
    			Toast.makeText(activity, "허가되지 않은 Wifi에 접속되었습니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1052) {
    			Toast.makeText(activity, "Bluetooth를 종료합니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1051) {
    			Toast.makeText(activity, "Bluetooth 연결이 허가되지 않았습니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1031) {
    			Toast.makeText(activity, "에뮬레이터에서 사용이 불가합니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1011) {
    			Toast.makeText(activity, "외부기기 출력이 불가합니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1032) {
    			Toast.makeText(activity, "루팅된 단말에서 사용이 불가합니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1041) {    				
    			// msg.obj is expected to map keys to display names; each entry adds a line "name :
    			// key\r\n", so {"a.b":"App"} yields "App : a.b" followed by the closing text.
    			StringBuilder builder = new StringBuilder();
    			HashMap<String, String> appList = null;
    			if (msg.obj instanceof  HashMap<?, ?>) {
    				appList = (HashMap<String, String>) msg.obj;
    			}
    			Iterator<String> iter = appList.keySet().iterator();
    			while(iter.hasNext()) {
    				String key = iter.next();
    				String name = appList.get(key);
    				builder.append(name+" : "+key+"\r\n");
    			}

    			Toast.makeText(activity, builder.toString()+"스크린캡쳐 앱이 발견되었습니다.", Toast.LENGTH_SHORT).show();

    			return;
    		}
    		else if ( msg.what == 1011 ){
    			Toast.makeText(activity, "USB 연결이 감지 되었습니다.", Toast.LENGTH_SHORT).show();
    		}
    		else if (msg.what == 1061 || msg.what == 1071) {
    		}
    		else if ( msg.what == 1074 ){
    			Toast.makeText(activity, "최신버전의 라이브러리를 사용해 주세요.", Toast.LENGTH_SHORT).show();
    		}
    		else if ( msg.what == 1073 ){
    			Toast.makeText(activity, "지원하지 않는 단말입니다.", Toast.LENGTH_SHORT).show();
    		}
    		else {
    			// Any code not listed above is logged under the "Received Message" tag.
    			Log.d("Received Message", "message : "+msg.what);
    		}
    	}
    }

	/**
	 * Android creates activities through this no-argument constructor, so REQUEST_CODE is the code
	 * normally used.
	 */
	public SampleMain() {
		iRequestCode = REQUEST_CODE;
	}
	
	/**
	 * Only code that constructs the class directly can use this to pick another request code.
	 */
	public SampleMain(int RequestCode) {
		iRequestCode = RequestCode;
	 }
	
	private ProgressDialog 	m_oProgress 	= null;
	/**
	 * Reset at the start of each copyFile and read by the worker after every chunk it writes.
	 */
	private boolean 		m_bCancel 		= false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talsara_main);
        
		// The app's cache directory holds decrypted working copies and is created if it is
		// missing.
		SampleTemp = getCacheDir().toString();
		File file = new File(SampleTemp);
		
		if(!file.exists())
			file.mkdirs();
		
		m_oAdapter	= new SampleAdapter();
		m_lvFileList = (ListView)findViewById(R.id.talsara_list);
		m_lvFileList.setAdapter(m_oAdapter);
		// Registering the list makes a long-press on a row build the context menu.
		registerForContextMenu(m_lvFileList);
		
        // Registered here and unregistered in onDestroy, so save broadcasts are seen for the
        // activity's whole lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START");
        filter.addAction("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH");
        registerReceiver(mFileSaveReceiver, filter);
		
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// The cast holds because only the file list is registered for a context menu; getItem
		// returns null for a position outside the list.
		m_oContextItem = (ListItem)m_oAdapter.getItem(((AdapterContextMenuInfo)menuInfo).position);
		menu.add(0, MENU_OPEN, 0, R.string.talsara_menu_open);
		menu.add(0, MENU_OPEN_ENCRYPT, 0, R.string.talsara_menu_open_encrypt);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		// Both menu entries open existing files, so the document is never treated as new.
		m_bNewAction = false;
		switch(item.getItemId()) 
		{
		case MENU_OPEN:
			// openDocument and the decrypt/encrypt error toasts use m_preActivity, so it must be
			// set before either path runs.
			m_preActivity = this;
			if(cipherfile.IsDRMFile(m_oContextItem.filePath)) // a DRM file is decrypted first, as "Open encrypted" does
			{
				// Maps the file to a cache-directory working path; DecryptFileOpen then copies it
				// there, and m_oHandler decrypts and opens it.
				setFileName(m_oContextItem.filePath);
				DecryptFileOpen();
				return true;
			}
			// A plain file is opened where it lies, so both names point to the same path.
			m_strOriginFileName = m_strFileName = m_oContextItem.filePath;
			openDocument();
			return true;
		case MENU_OPEN_ENCRYPT:
			m_preActivity = this;
			// "Open encrypted" always runs the decryption path without checking IsDRMFile.
			setFileName(m_oContextItem.filePath);
			DecryptFileOpen();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onResume() 
	{
		// Rebuilt on every resume, so files saved while the editor was in front appear when the
		// user returns.
		makeList();
		super.onResume();
	}
	
	@Override
	public void onDestroy() 
	{
		unregisterForContextMenu(m_lvFileList);
		unregisterReceiver(mFileSaveReceiver);
		super.onDestroy();
	}

	/**
	 * Sets m_bEncrypt before the type dialog, because the dialog's callback reads it.
	 */
	public void onButtonClick(View v) 
	{
		switch(v.getId()) 
		{
		case R.id.talsara_new:
			m_bEncrypt = false;
			selectType();
			break;
		case R.id.talsara_new_encrypt:
			m_bEncrypt = true;
			selectType();
			break;
		}
	}
	
	private void selectType() 
	{
		String[] items = new String[] 
		{ 
				"Word(doc)", 
				"Word(docx)", 
				"Sheet(xls)", 
				"Sheet(xlsx)", 
				"Slide(ppt)", 
				"Slide(pptx)", 
				"Text" 
		};
		AlertDialog.Builder builder = new AlertDialog.Builder( this);
	
		// The chosen row index, 0 to 6, maps to the extension in the same order as items.
		AlertDialog dialog = builder.setTitle("Select Document").setItems(items, new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				String strExt = null;
				
				// Must be true before openDocument so the SDK creates a document instead of
				// opening one.
				m_bNewAction = true;
				
				switch(which) 
				{
					case 0:
						strExt = ".doc";
						break;
					case 1:
						strExt = ".docx";
						break;
					case 2:
						strExt = ".xls";
						break;
					case 3:
						strExt = ".xlsx";
						break;
					case 4:
						strExt = ".ppt";
						break;
					case 5:
						strExt = ".pptx";
						break;
					case 6:
						strExt = ".txt";
						break;
				}
				
				if( strExt != null )
				{
					// For example, if "Untitled 0.docx" already exists in SampleHome, this returns
					// the path ending in "Untitled 1.docx".
					m_strFileName = decideFileName(strExt, SampleHome);
					
					// Encrypted: the origin is the SampleHome path and the working file is a cache
					// copy with the same name. Plain: both names are the same path.
					if( m_bEncrypt)
						setFileName(m_strFileName);
					else
						m_strOriginFileName = m_strFileName;
					
					openDocument();
				}
			}
		}).create();
		dialog.show();
	}
	

	/**
	 * Requires m_strOriginFileName, m_strFileName and m_bNewAction to be set, plus m_preActivity
	 * when an existing encrypted file is opened.
	 */
	public void openDocument() 
	{
		Log.i("DBGOUT2", "openDocument() Call");
		
		m_bEncrypt = new File(m_strOriginFileName).exists() ? cipherfile.IsDRMFile(m_strOriginFileName) : m_bEncrypt; // a new document keeps the user's choice
		
		// For "/x/report.docx" this gives "docx"; a name without a dot gives -1 and therefore the
		// whole name.
		int pos 	= m_strOriginFileName.lastIndexOf(".");
		open_ext 	= m_strOriginFileName.substring(pos + 1);

		// CanEdit and CanSave must be set before registerSDKInterface, which reads them.
		if(m_bEncrypt)
		{
			CanEdit = cipherfile.CanEditFile(m_strOriginFileName);
			
			CanSave = cipherfile.CanSaveFile(m_strOriginFileName);
		}
		else
		{
			CanEdit = 1;
			
			CanSave = 1;
		}
		
		// Re-registered before every open so the SDK configuration matches this document's rights.
		registerSDKInterface();

		if (!m_bEncrypt) 
		{
			Log.i("DBGOUT2", "openDocument() Call" + m_strFileName);
			// Plain documents use the single-path calls. Encrypted ones also pass the origin path,
			// and an existing encrypted file is opened from m_preActivity.
			if( m_bNewAction) 
				OfficeAPI.NewDocument( this, m_strFileName, iRequestCode);
			else
				OfficeAPI.OpenDocument( this, m_strFileName, iRequestCode);
		} 
		else 
		{
			Log.i("DBGOUT2", "openDocument() EncFile Open Call!~!" + m_strFileName + " | " +m_strOriginFileName);
			
			if( m_bNewAction) 
				OfficeAPI.NewDocument( this, m_strFileName, m_strOriginFileName, iRequestCode);
			else
				OfficeAPI.OpenDocument( m_preActivity, m_strFileName, m_strOriginFileName, iRequestCode);
		}
	}

	/**
	 * Rebuilds the list from SampleHome's top level only, skipping folders, hidden files, names
	 * without a dot and unsupported extensions. If the folder is missing or cannot be listed, the
	 * adapter is just cleared.
	 */
	private void makeList() 
	{
		m_oAdapter.clear();
		
		File home = new File(SampleHome);

		if(home != null && home.exists()) 
		{
			File[] files = home.listFiles();

			if (files == null) 
				return;

			for(File file : files) 
			{
				if(file.isDirectory()) 
					continue;
				
				if(file.isHidden()) 
					continue;
				
				// The extension is taken after the last dot, so "a.tar.txt" gives "txt".
				int idx = file.getName().lastIndexOf('.');
				
				if(idx < 0)
					continue;

				String ext = file.getName().substring(idx+1);
				
				if(isSupported(ext)) 
				{
					ListItem item = new ListItem();
					item.filePath = file.getAbsolutePath();
					item.fileName = file.getName();
					item.fileDate = file.lastModified();
					item.fileSize = file.length();
					
					m_oAdapter.addItem(item);
				}
			}
			m_oAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Formats the time in milliseconds with the device's short date format.
	 */
	private String getDateString(long date) 
	{
		java.text.DateFormat format = android.text.format.DateFormat.getDateFormat(this);
		Date dateTime = new Date(date);
		return format.format(dateTime);
	}
	
	/**
	 * Picks the largest unit the size reaches and keeps about three significant digits. Examples:
	 * 500 gives "500Bytes", 1536 gives "1.50KB", 15728640 gives "15.0MB" and 153600 gives "150KB".
	 * A negative size returns null.
	 */
	private String getSizeString(long size) 
	{
		final String strGiga = "GB";
		final String strMega = "MB";
		final String strKilo = "KB";
		final String strBytes = "Bytes";
		final float nGiga = 1073741824f;
		final float nMega = 1048576f;
		final float nKilo = 1024f;
		float nUnitSize;
		int n1MAdjustKB = -1;
		String strUnit = strBytes;
		String strSize = null;
		
		if( size < 0 ) 
			return strSize;
		
		if( size >= nGiga) 
		{
			strUnit = strGiga;
			nUnitSize = size / nGiga;
		}
		else if( size >= nMega) 
		{
			strUnit = strMega;
			nUnitSize = size / nMega;
		}
		else if( size >= nKilo) 
		{
			strUnit = strKilo;
			nUnitSize = size / nKilo;
		}
		else 
			nUnitSize = size;
		
		// The digit count of the whole part sets the decimals: 1 digit gives two, 2 digits give
		// one, and 3 or more (or bytes, left at -1) give none.
		if(size >= nKilo)
			n1MAdjustKB = Integer.toString((int)nUnitSize).length();
		
		switch( n1MAdjustKB) 
		{
			case 1:
				// String.format uses the default locale, so the decimal separator may be a comma.
				strSize = String.format("%.2f%s", nUnitSize, strUnit);
				break;
			case 2:
				strSize = String.format("%.1f%s", nUnitSize, strUnit);
				break;
			case -1:
			default:
				strSize = String.format("%d%s", (int)nUnitSize, strUnit);
				break;
		}
		return strSize;
	}

	/**
	 * Compares case-insensitively through toLowerCase; makeList uses it, and it accepts more types
	 * than selectType can create.
	 */
	public boolean isSupported(String ext) 
	{
		String strExt = ext.toLowerCase();
		return strExt != null && strExt.length() != 0 &&
				( strExt.compareTo( "doc") == 0 || strExt.compareTo( "docx") == 0
				|| strExt.compareTo( "ppt") == 0 || strExt.compareTo( "pptx") == 0
				|| strExt.compareTo( "pps") == 0 || strExt.compareTo( "ppsx") == 0
				|| strExt.compareTo( "xls") == 0 || strExt.compareTo( "xlsx") == 0                                      
				|| strExt.compareTo( "csv") == 0                                      
				|| strExt.compareTo( "rtf") == 0 || strExt.compareTo( "hwp") == 0
				|| strExt.compareTo( "pdf") == 0                                      
				|| strExt.compareTo( "txt") == 0 || strExt.compareTo( "asc") == 0 
				);
	}
	
	/**
	 * Tries "Untitled 0", then "Untitled 1" and so on until a name is free. The extension must
	 * include its dot, and the returned path is absolute.
	 */
	public String decideFileName(String extension, String path) {
		String DEFAULT_NAME = "Untitled";
		int i = 0;
		File f = new File(path, new String(DEFAULT_NAME + " " + "0" + extension));
		while (f.exists()) 
		{
			f = new File(path, new String(DEFAULT_NAME + " " + String.valueOf(++i) + extension));
		}
		return f.getAbsolutePath();
	}	
	
	/**
	 * Copies on a new thread in 4096-byte chunks, posting START with the total size, PROGRESS with
	 * the running byte count and finally the result code. With isOpen it also posts the open
	 * message and copies the source's modification time onto the target.
	 */
	private void copyFile(final String sourceFileName, final String targetFileName, final boolean isOpen) 
	{
		Log.i("DBGOUT2", "copyFile() Call" + sourceFileName+ "|||" + targetFileName);

		m_bCancel = false;
		new Thread(new Runnable() 
		{
			public void run() 
			{
				File sFile = new File(sourceFileName);
				File tFile = new File(targetFileName);
				FileInputStream inputStream = null;
				FileOutputStream outputStream = null;
				int result = ENCRYPT_MESSAGE_FAILURE;
				
				try 
				{
					// The total is passed as arg1 of the start message.
					int totalSize = (int)sFile.length();
					int currentSize = 0;
					
					m_oHandler.sendMessage(m_oHandler.obtainMessage(ENCRYPT_MESSAGE_START, totalSize,0));

					inputStream = new FileInputStream(sFile);
					outputStream = new FileOutputStream(tFile);
					
					byte[] buffer = new byte[4096];
					int readSize = 0;

					while ((readSize = inputStream.read(buffer, 0, buffer.length)) != -1) 
					{
						outputStream.write(buffer,0,readSize);
						currentSize += readSize;
						m_oHandler.sendMessage(m_oHandler.obtainMessage(ENCRYPT_MESSAGE_PROGRESS, currentSize, 0));

						// Cancel is checked after each chunk is written, so a cancelled copy
						// leaves a partly written target.
						if(m_bCancel) 
						{
							result = ENCRYPT_MESSAGE_CANCEL;
							break;
						}
					}
					Log.i("DBGOUT2", "2222222222");
					
					if(result != ENCRYPT_MESSAGE_CANCEL) 
					{
						result = ENCRYPT_MESSAGE_SUCCESS;
						
						if(isOpen)
						{
							Log.i("DBGOUT2", "3333");
							m_oHandler.sendEmptyMessage(ENCRYPT_MESSAGE_OPEN);
						}
						else
						{
							Log.i("DBGOUT2", "4444");
						}
					}
						
					
				} 
				catch (FileNotFoundException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				finally 
				{
					try 
					{
						if(inputStream != null) 
							inputStream.close();
					
						if(outputStream != null) 
							outputStream.close();
						
						// The matching time is what lets mFileSaveReceiver tell an unsaved working
						// copy from a saved one.
						if(isOpen)
							tFile.setLastModified(sFile.lastModified());
						
						// Always posted, so the handler receives FAILURE when an exception ended
						// the copy.
						m_oHandler.sendEmptyMessage(result);
						
					} catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * For "/sdcard/test/a.docx" the working path is SampleTemp + "/a.docx"; same-named files from
	 * different folders share one working path.
	 */
	private void setFileName(String fileName) 
	{
		m_strOriginFileName 	= fileName;
		m_strFileName 			= SampleTemp + "/" + new File(m_strOriginFileName).getName();
	}

	public void setEncFileName(String fileName) 
	{
		m_strFileName = fileName;
	}

	/**
	 * Encrypts the working file in place; for an existing document it then copies the result to
	 * m_strSaveAsFileName with isOpen false, so no open message is sent and no time is copied.
	 */
	public void encrypt(boolean bNew) 
	{
		Log.i("DBGOUT2", "Encrypt() Call");
		
		startProgress( "Encrypting..." );

		if( EncryptFileInPlace(bNew))
			if (!bNew) 
				copyFile( m_strFileName, m_strSaveAsFileName, false);
	}

	/**
	 * Requires setFileName to have run first; copies the origin into the cache, and the handler
	 * then decrypts and opens it.
	 */
	public void DecryptFileOpen() 
	{
		Log.i("DBGOUT2", "Decrypt() Call");
		m_bEncrypt = true;
		startProgress( "Decrypting...");
		copyFile( m_strOriginFileName, m_strFileName, true);
	}
	
	
	private Activity m_preActivity = null;
	/**
	 * Only stored here; nothing shown reads it.
	 */
	private Context m_preContext = null;
	
	/**
	 * Lets a caller supply its own activity and working path. SampleTemp becomes that path's
	 * parent, so a failed decryption empties that folder.
	 */
	public void DecryptFileOpen2(Activity preActivity, Context context, String strOriginalFilePath, String strTempFilePath) 
	{
		Log.i("DBGOUT2", "DecryptFileOpen2() Call");
		
		m_bEncrypt = true;
		
		m_preActivity	= preActivity;
		m_preContext 	= context;
		
		Log.i("DBGOUT2", "SampleMain() Call (" + SampleTemp + ")");
		
		m_strOriginFileName = strOriginalFilePath;
		
		File tempfile 	= new File(strTempFilePath);
		SampleTemp 		= tempfile.getParent();
		
			
		m_strFileName = strTempFilePath;
		
		startProgress( "Decrypting...");
		copyFile( m_strOriginFileName, m_strFileName, true);
	}
	


	private int DecryptFileInPlace() 
	{
		int nErr = 0;
		
		Log.i("DBGOUT2", "Decrypt()DecryptFileInPlace" + m_strFileName);

		if (cipherfile.DecryptFileInPlace(m_strFileName)) 
		{
			Log.i("DBGOUT2", "Decrypt() Success");
		} 
		else 
		{
			nErr = cipherfile.GetLastError();
			
			Log.i("DBGOUT2", "Decrypt() Fail (" + nErr + ")");
			
			String strErrorMsg = cipherfile.GetErrorMsg(nErr);
			
			// m_preActivity must be set, since the toast is built from it.
			Toast.makeText(m_preActivity, strErrorMsg, Toast.LENGTH_SHORT).show();
			
			// Deletes every file below SampleTemp recursively but leaves the directories in place.
			DeleteDirinFiles(SampleTemp);
		}
		return nErr;
	}

	private boolean EncryptFileInPlace(boolean bNew) 
	{
		boolean bRet = false;
		// A local instance shadows the shared cipherfile field.
		MaCipherFile cipherfile = new MaCipherFile();
		
		Log.i("DBGOUT2", "EncryptFileInPlace() EncryptFileInPlace" + m_strFileName);

		// A new document has no origin, so an empty string is passed; otherwise the origin path
		// goes along with the working file.
		if(bNew) 
			bRet = cipherfile.EncryptFileInPlaceFromFile(m_strFileName, "");
		else
			bRet = cipherfile.EncryptFileInPlaceFromFile(m_strFileName, m_strOriginFileName);
		
		if (bRet) 
		{
			Log.i("DBGOUT2", "Encrypt() Success");
		} 
		else 
		{
			Log.i("DBGOUT2", "Encrypt() Fail");
			
			int nErr = cipherfile.GetLastError();
			
			// this error code is treated as success
			if (nErr == 1073741856)
				bRet = true;
			else 
			{
				String strErrorMsg = cipherfile.GetErrorMsg(nErr);
				
				Toast.makeText(m_preActivity, strErrorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		return bRet;
	}

	private void startProgress(String strMsg) 
	{
	}	
	
	private void stopProgress(int what) 
	{
	}
	
	/**
	 * Copies one byte per read and write; an IOException is only printed.
	 */
	public static void fileCopy(String inFileName, String outFileName) 
	{
		try 
		{
			FileInputStream in = new FileInputStream(inFileName);
			FileOutputStream out = new FileOutputStream(outFileName);

			int c;
			while ((c = in.read()) != -1) 
			{
				out.write(c);
			}

			in.close();
			out.close();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * fileDate is the modification time in milliseconds and fileSize is the length in bytes, both
	 * from File.
	 */
	public class ListItem 
	{
		public long 	fileDate;
		public long 	fileSize;
		public String 	fileName;
		public String 	filePath;
	}
	
	/**
	 * Backs the file list; makeList clears and refills m_oFileList and then notifies the view.
	 */
	public class SampleAdapter extends BaseAdapter 
	{
		private LayoutInflater 			m_oInflater 	= LayoutInflater.from(SampleMain.this);
		private ArrayList<ListItem> 	m_oFileList 	= new ArrayList<ListItem>();

		public int getCount() 
		{
			return m_oFileList.size();
		}

		/**
		 * Returns null for any position at or past the end instead of throwing.
		 */
		public Object getItem(int position) 
		{
			if( m_oFileList.size() == 0)
				return null;
			
			if( m_oFileList.size() <= position)
				return null;
			
			return m_oFileList.get(position);
		}

		public long getItemId(int position) 
		{
			return position;
		}

		/**
		 * Reuses a recycled row through its ViewHolder tag, inflating and caching the child views
		 * only for a new row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder vh = null;
			if (convertView == null) 
			{
				convertView = m_oInflater.inflate(R.layout.talsara_item, null);
				vh = new ViewHolder();
				vh.m_ivFileIcon = (ImageView)convertView.findViewById(R.id.talsara_item_thumbnail);
				vh.m_tvFileName = (TextView)convertView.findViewById(R.id.talsara_item_name);
				vh.m_tvFileDate = (TextView)convertView.findViewById(R.id.talsara_item_date);
				vh.m_tvFileSize = (TextView)convertView.findViewById(R.id.talsara_item_size);
				convertView.setTag(vh);
			} 
			else 
				vh = (ViewHolder) convertView.getTag();
			
			ListItem item = (ListItem)getItem(position);
			if(item == null) 
				convertView = null;
			else {
				// Stores the item under a keyed tag, separate from the ViewHolder kept in the
				// plain tag.
				convertView.setTag(R.integer.tag_file_item, item);
				vh.m_ivFileIcon.setImageBitmap(OfficeAPI.getThumbnail(SampleMain.this, item.filePath));
				vh.m_tvFileName.setText(item.fileName);
				vh.m_tvFileDate.setText(getDateString(item.fileDate));
				vh.m_tvFileSize.setText(getSizeString(item.fileSize));
				
				vh.m_tvFileName.setTextColor(Color.WHITE);
				vh.m_tvFileDate.setTextColor(Color.WHITE);
				vh.m_tvFileSize.setTextColor(Color.WHITE);
			}
			return convertView;
		}

		public void addItem(ListItem item) 
		{
			m_oFileList.add(item);
		}

		public void clear() 
		{
			m_oFileList.clear();
		}

		public class ViewHolder 
		{
			ImageView m_ivFileIcon;
			TextView m_tvFileName;
			TextView m_tvFileDate;
			TextView m_tvFileSize;
		}
	}
	
	/**
	 * Recurses into subfolders and deletes files only, so the folder tree itself remains.
	 */
	void DeleteDirinFiles(String strPath)
	{
		Log.i("DBGOUT2", "DeleteDirinFiles() Call [" + strPath + "]");	
		
		File deleteDir = new File(strPath);

		File[] fileList = deleteDir.listFiles();

		for (File childFile : fileList) 
		{
			if (childFile.isDirectory()) 
				DeleteDirinFiles(childFile.getAbsolutePath());
			else 
				childFile.delete();
		}
	}	
	
	/**
	 * Builds a fresh SdkInterface with a watermark provider, activity callbacks and rights flags,
	 * then registers it. openDocument calls it after CanEdit and CanSave are known.
	 */
	public void registerSDKInterface()
	{
		Log.i("DBGOUT2", "registerSDKInterface Call");

		SdkInterface sdk 				= new SdkInterface();
		sdk.mIUserWaterMark 			= new SampleIUserWaterMarkIMP(MSR_FileManager.MSRActivity != null ? MSR_FileManager.MSRActivity : this);	
		sdk.mIActivityEvent 			= new IActivityEvent(){
			@Override
			public void onCreate(Activity activity) {
				Log.i("DBGOUT3", "onCreate:"+activity.getClass().getName());
				
				Log.i("DBGOUT3", "onCreate: end");
			}
            public void onResume(Activity activity) {
            	Log.i("DBGOUT3", "onResume:"+activity.getClass().getName());
            	
            	// Every SDK activity except OfficeLauncher, matched by class name, gets a new
            	// MyHandler and SAFER instance on resume; the resume event is sent only once
            	// m_safer is non-null.
            	if(UseSecurityScreenCature && activity.getClass().getName().toString().compareTo("com.privenex.polarisoffice4.api.OfficeLauncher") != 0)
            	{
            		Log.i("DBGOUT3", "MCS onResume Called1");
					handler = new MyHandler( activity);
					m_safer = SAFER.getInstance( activity, handler, true);
            	}
            	else
            		Log.i("DBGOUT3", "MCS Not Called1");
            		
            	if(UseSecurityScreenCature && m_safer != null && activity.getClass().getName().toString().compareTo("com.privenex.polarisoffice4.api.OfficeLauncher") != 0)
            	{
            		Log.i("DBGOUT3", "MCS onResume Called2");
            		m_safer.setEvent( SAFER.APPLICATION_EVENT.APP_RESUME );
            	}
            	else
            		Log.i("DBGOUT3", "MCS Not Called2");
            	
            	Log.i("DBGOUT3", "onResume: end");
            }
            public void onPause(Activity activity) {
            	Log.i("DBGOUT3", "onPause:"+activity.getClass().getName());
            	
            	// The pause event is sent under the same conditions as the resume event.
            	if(UseSecurityScreenCature && m_safer != null && activity.getClass().getName().toString().compareTo("com.privenex.polarisoffice4.api.OfficeLauncher") != 0)
            	{
            		Log.i("DBGOUT3", "MCS Called onPause");
            		m_safer.setEvent( SAFER.APPLICATION_EVENT.APP_PAUSE );
            	}
            	else
            		Log.i("DBGOUT3", "MCS Not Called");
            	
            	Log.i("DBGOUT3", "onPause: end");
            }
        };
		
         sdk.mIUserConfig.strCID 			= "YOUR-POLARIS-OFFICE-CID";

		// Encrypted documents lose copy and paste; bReadOnly set here is overridden further down
		// when CanEdit is 0.
		if(m_bEncrypt) 
		{
			sdk.mIUserConfig.bCopyPaste = false;
			sdk.mIUserConfig.bReadOnly = false;
		}
		
		 // Only a value of exactly 0 turns off save, save-as and PDF export; plain files always
		 // have 1.
		 if (CanSave == 0) {
			 sdk.mIUserConfig.bSave = false;
			 sdk.mIUserConfig.bSaveAs = false;
			 sdk.mIUserConfig.bExportToPdf = false;
		 }
		 
		 if (CanEdit == 0) {
			 sdk.mIUserConfig.bReadOnly = true;
		 }
	            
		OfficeAPI.registerSdkInterface(sdk);
	}
}
