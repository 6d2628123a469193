/*
 * Opens a document handed over by a view intent and chooses how to show it. A path that exists on
 * disk is used as given; any other URI is copied into a cache file whose extension comes from the
 * MIME type. MaCipherFile then decides whether the file is protected: protected files go to the
 * file manager when logged in, or to the agent activity otherwise. Unprotected files go to the
 * agent when the fixed CCF data file is missing, or else open through OfficeAPI. When that viewer
 * returns, the whole cache directory is emptied.
 */
package com.talsara.madrmagent;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.privenex.polarisoffice4.api.OfficeAPI;
import com.talsara.mdslogin.MDSLogin;
import com.talsara.mobiledocsafer.MaCipherFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class MSR_ActivityLauncher extends ListActivity {
	
	/**
	 * Shared helper that supplies temp file names, viewer registration, decryption and cache
	 * cleanup.
	 */
	SampleMain samplemain = new SampleMain(); 
	/**
	 * Starts as the URI path and is replaced by the temp copy's path when that path is not a file
	 * on disk.
	 */
	private String m_FilePath;
	/**
	 * Root of the cache directory, emptied as a whole once the viewer returns.
	 */
	private String SampleTemp;
	/**
	 * Ties the OfficeAPI viewer's result back to the cleanup branch in onActivityResult.
	 */
	private static final int REQUEST_CODE = 100;
	/**
	 * Folder inside the cache directory for copies of shared documents, apart from the files
	 * decrypted into the cache directory itself.
	 */
	private String TempHome;
	private int m_nSecurityMode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Its login status decides below whether a protected file goes to the file manager or to
		// the agent.
		MDSLogin mdslogin = new MDSLogin(getFilesDir().toString());
		
		SampleTemp = getCacheDir().toString();
		TempHome = SampleTemp + "/MSR";
				
		Intent intent = getIntent();
		
		File tempdir = new File(TempHome);
		// The folder must exist before a temp copy is written into it, or opening the output
		// stream would fail.
		if (tempdir.exists() == false)
			tempdir.mkdir();
		
		// getAction() can be null for an explicit launch, so the comparison starts from the constant.
		if (Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			Uri uri = intent.getData();
			m_FilePath = uri.getPath();
			
			Log.i("DBGOUT","m_FilePath = " + m_FilePath);
			
			// Content URIs without a real file are copied into a temp file first
			if(!new File(m_FilePath).exists()) {
				String Ext;
				Log.i("DBGOUT","1111");
				// Falls back from the intent's type to the resolver's type and then to an empty
				// string, so the comparisons below never call equals on null; for example, no
				// intent type plus a resolver type of "application/pdf" gives ".pdf".
				String type = intent.getType();
				if (type == null)
					type = getContentResolver().getType(uri);
				if (type == null)
					type = "";
				Log.i("DBGOUT","intent.getType() = " + intent.getType());
				
				if(type.equals("application/hwp"))
					Ext = ".hwp";
				else if(type.equals("text/plain"))
					Ext = ".txt";
				else if(type.equals("application/rtf"))
					Ext = ".rtf";
				else if(type.equals("application/msword"))
					Ext = ".doc";
				else if(type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document") || type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.template"))
					Ext = ".docx";
				else if(type.equals("application/vnd.ms-excel"))
					Ext = ".xls";
				else if(type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") || type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.template"))
					Ext = ".xlsx";
				else if(type.equals("application/vnd.ms-powerpoint"))
					Ext = ".ppt";
				else if(type.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation") || type.equals("application/vnd.openxmlformats-officedocument.presentationml.slideshow")
						|| type.equals("application/vnd.openxmlformats-officedocument.presentationml.template"))
					Ext = ".pptx";
				else if(type.equals("application/pdf"))
					Ext = ".pdf";
				else if(type.equals("image/jpeg"))
					Ext = ".jpg";
				else if(type.equals("image/bmp"))
					Ext = ".bmp";
				else if(type.equals("image/png"))
					Ext = ".png";
				else if(type.equals("image/*"))
					Ext = ".jpg";
				else
					Ext = ".txt";
				
				Log.i("DBGOUT","222");
				ContentResolver contentResolver = this.getContentResolver(); 
				InputStream FileInput;
				try 
				{    
					// If the stream cannot be opened, the catch below only logs, and m_FilePath
					// keeps the original URI path.
					FileInput = contentResolver.openInputStream(uri);                        
					Log.i("DBGOUT",FileInput.getClass().getName());
					Log.i("DBGOUT","uri = " + uri);
					
					m_FilePath = samplemain.decideFileName(Ext, TempHome);
					
					OutputStream fos = new FileOutputStream(m_FilePath);
					Log.i("DBGOUT","333");
					
					// Copies in 1024-byte chunks, writing only the count read each time, because
					// the last read is usually short; read returns -1 at the end.
					byte[] buffer = new byte[1024];
					
					int count;    
					
					while ((count = FileInput.read(buffer)) != -1) {    
						fos.write(buffer, 0, count);
					}
					Log.i("DBGOUT","-1");
					FileInput.close();  
					fos.close();
				} 
				catch (FileNotFoundException e) 
				{
					e.printStackTrace();    
				} 
				catch (IOException e) 
				{
					e.printStackTrace();                
				}          
			}
			
			// Maps the locale to the code that MaCipherFile expects: ko_KR gives 1, en_US gives 2,
			// and any other locale gives 0.
			Locale clsLocale = getResources().getConfiguration().locale;
			int iLocal = 0;
			if (clsLocale.toString().equals("ko_KR"))
				iLocal = 1;
			else if (clsLocale.toString().equals("en_US"))
				iLocal = 2;

			MaCipherFile t_cipherFile = new MaCipherFile();
			t_cipherFile.SetLocale(iLocal);
			
			
			if(t_cipherFile.IsDRMFile(m_FilePath)) {
				
				// A status of 1 counts as logged in.
				if (mdslogin.GetLoginStatus() == 1){
					Intent intent_FM = new Intent(getApplicationContext(), MSR_FileManager.class);
					// Mode 4 is the same number the agent assigns to the "ActivityLauncher"
					// launcher value.
					intent_FM.putExtra("Thinkfree",4);
					intent_FM.putExtra("ENCFilePath", m_FilePath);
					startActivity(intent_FM);
				}
				else{
					Intent intent_MDS = new Intent(this, com.talsara.madrmagent.MaDRMAgentActivity.class);
					intent_MDS.putExtra("Launcher", "ActivityLauncher"); 
					intent_MDS.putExtra("ENCFilePath", m_FilePath);
					startActivity(intent_MDS);
				}
				// Leaves the back stack once either screen is started, since the protected file is
				// handled there.
				finish();
			}
			else{
				// Without the CCF data file, the agent is started first so that it can run its CCF
				// screen.
				File f = new File("/data/data/com.talsara.madrmagent/files/MDSFixedCCF.dat"); 
				if(f.exists() == false){
					Intent intent_MDS = new Intent(this, com.talsara.madrmagent.MaDRMAgentActivity.class);
					intent_MDS.putExtra("Launcher", "ActivityLauncher");
					intent_MDS.putExtra("ENCFilePath", m_FilePath);
					startActivity(intent_MDS);
				}
				else{
						// The viewer interface is registered before the document is opened; the
						// result comes back with REQUEST_CODE.
						samplemain.registerSDKInterface();
						OfficeAPI.OpenDocument(this, m_FilePath, REQUEST_CODE);
				}
			}
		}
	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
		 super.onActivityResult(requestCode, resultCode, data);
		 Log.i("DBGOUT2","onActivityResult() Call?");

		 switch(requestCode)
		 {
		 case REQUEST_CODE:
		 {

			 Log.i("DBGOUT2","SampleTemp" + SampleTemp);

			 // Emptying the cache directory also removes the copies in TempHome.
			 samplemain.DeleteDirinFiles(SampleTemp);
			 finish();

		 }
		 }
	 }

	/**
	 * Builds the target as TempFilePath plus the original file name, for example "/x/a.doc" with
	 * "/c" gives "/c/a.doc". It then lets samplemain decrypt into it and closes this activity.
	 */
	public void DecryptFileinDirect(String OriginalFilePath,String TempFilePath){
		String SampleTemp = TempFilePath;
		
		String m_strTempFileName = SampleTemp + "/" + new File(OriginalFilePath).getName();
		Log.i("DBGOUT2","browseTo () -> DecryptFileOpen2() Call");
		samplemain.DecryptFileOpen2(this, getApplicationContext(), OriginalFilePath, m_strTempFileName);

		finish();
	}
}
