/*
 * Runs as an invisible relay between OfficeAPI callers and the editor activities. onCreate either
 * starts a license check, whose outcome comes back to mHandler as message 2002, or goes straight
 * to processIntent. processIntent copies the launch extras into fields; a new document may first
 * detour through the template list (request 4156) before processOpen chooses an editor by
 * lowercase extension, forwards the fields and launches it under request 4116. When the editor
 * returns, processEnd finishes this activity with RESULT_OK, so the caller's result arrives only
 * after editing ends. The fields carry the paths and open type across these asynchronous steps.
 */
package com.privenex.polarisoffice4.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.TemplateListActivity;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.license.OfficeLicenseManager;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.privenex.polarisoffice4.ppt.PPTMainActivity;
import com.privenex.polarisoffice4.ppt.SlideLayoutActivity;
import com.privenex.polarisoffice4.ppt.SlideShowActivity;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.viewer.PDFViewerActivity;
import com.privenex.polarisoffice4.viewer.ViewerActivity;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

public class OfficeLauncher extends PLActivity
{
	public static final String LOG_CAT = "OfficeLauncher";
	
	private String mNewFilePath = null;
	private String mOpenFilePath = null;
	private String mOriginFilePath = null;
	/**
	 * Stays -1 until processIntent reads INTCMD: 1 means new, 2 means template, and any other
	 * value means open.
	 */
	private int mOpenType = -1;
	private boolean mIsEncrypted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		printInterface();
		
		// requestWindowFeature has to come before setContentView, and the transparent background
		// keeps this relay activity from being seen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(CMR.layout.cm_dummy_view);
		
		InterfaceManager.getInstance().setPackageName(getPackageName());
		
		// A license check runs only when a CID is configured and B2BConfig enables checking; its
		// result is delivered to mHandler rather than returned here.
		if (InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strCID != null
				&& B2BConfig.useLicenseCheck() == true)
		{
			OfficeLicenseManager chkLicense = new OfficeLicenseManager(this, mHandler);
			chkLicense.getLicense();
		}
		else
		{
			processIntent();
		}
	}
	
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// For message 2002, arg1 -1 means consult the stored key: a null key shows the failure
			// dialog, otherwise getLicenseValue replaces retValue. Values 4 and 5 show error
			// dialogs that finish on OK; any other value, for example -1 followed by a stored
			// value of 0, proceeds to processIntent.
			switch (msg.what)
			{
				// 라이선스 확인 결과
				case 2002:
					int retValue = msg.arg1;
					if (retValue == -1)
					{
						String retKey = OfficeLicenseManager.getLicenseKey();
						if (retKey == null)
						{
							showAlertDialog(CMR.string.license_fail);
							return;
						}
						retValue = OfficeLicenseManager.getLicenseValue();
					}
					switch (retValue)
					{
						case 4:
							showAlertDialog(CMR.string.license_error);
							break;
						case 5:
							showAlertDialog(CMR.string.license_network_error);
							break;
						default:
							processIntent();
					}
					break;
			}
		}
	};
	
	private void processIntent()
	{
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		if(extras != null)
		{
			mNewFilePath = extras.getString("key_new_file"); 
			mIsEncrypted = extras.getBoolean("key_is_encrypted", false);
			
			// This changes the shared InterfaceManager config rather than a local copy, so
			// copy-paste stays off for whatever later reads it.
			if (mIsEncrypted == true)
			{
				InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bCopyPaste = false;
			}
			
			mOriginFilePath = extras.getString("key_encrypt_file");
		}
		
		// A missing INTCMD gives -1, which falls through to the default open branch.
		mOpenType = intent.getIntExtra("INTCMD", -1);

		switch (mOpenType)
		{
			case 1:
				processNew(extras);
				break;

			case 2:
				// 템플릿 파일 열기.
				mOpenFilePath = extras.getString("key_template_file");
				// A template path is opened as type 2, which also keeps it out of the recent-files
				// list in processOpen.
				processOpen(null);
				break;

			default:
				mOpenFilePath = extras.getString("key_filename");
				processOpen(extras);
				break;
		}

		CMLog.d(LOG_CAT, "PolarisOffice4.0 version " + getString(CMR.string.engine_version));
	}
	
	protected void processNew(Bundle extras)
	{
		// A null path or a name without a dot ends the launcher without RESULT_OK.
		if (mNewFilePath == null)
		{
			processEnd(false);
			return;
		}

		int nIndex = mNewFilePath.lastIndexOf('.');

		// 확장자 추출이 안됬다면 오류처리.
		if (nIndex < 0)
		{
			processEnd(false);
			return;
		}

		switch (FileUtils.getTypeByFileName(mNewFilePath))
		{
			// File types 4, 5 and 6 go to the template picker, told the content type and the new
			// file's parent folder; any other type opens the new path directly with mOpenType
			// still 1.
			case 4:
			case 5:
			case 6:
			{
				Intent intent = new Intent(this, TemplateListActivity.class);
				intent.putExtra("key_content_type", FileUtils.getTypeByFileName(mNewFilePath));
				intent.putExtra("key_current_folder", new PLFile(mNewFilePath).getParent());
				startActivityForResult(intent, 4156);
			}
			break;

			default:
				mOpenFilePath = mNewFilePath;
				processOpen(extras);
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			// Any return from the editor counts as success, whatever its resultCode.
			case 4116:
				processEnd(true);
				break;
			case 4156:

				// -1 is RESULT_OK; a cancelled picker or one that returns no data ends without a
				// result.
				if (resultCode != -1 || data == null)
				{
					processEnd(false);
					break;
				}

				// 템플릿 선택 결과 처리.
				mOpenFilePath = data.getStringExtra("key_template_file");
				
				// An empty or absent template choice falls back to creating the blank new file as
				// type 1; a chosen template is opened as type 2.
				if (mOpenFilePath == null || mOpenFilePath.length() == 0)
				{
					mOpenFilePath = mNewFilePath;
					mOpenType = 1;
				}
				else 
					mOpenType = 2;
				
				processOpen(getIntent().getExtras());

				break;
			default:
				break;
		}
	}
	
	protected void processOpen(Bundle extras)
	{
		// A null path returns early, with nothing launched and the activity left running.
		if (mOpenFilePath == null)
			return;

		// The open type is published on the singleton before the editor starts.
		InterfaceManager.getInstance().mOpenType = mOpenType;

		int nIndex = mOpenFilePath.lastIndexOf('.');

		// 확장자 추출이 안됬다면 오류처리.
		if (nIndex < 0)
		{
			processEnd(false);
			return;
		}

		// The substring keeps the dot, so "Report.DOCX" becomes ".docx" after lowercasing.
		String strExt = mOpenFilePath.substring(nIndex);
		strExt = strExt.toLowerCase(); // 확장자는 항상 소문자로 비교한다.

		// TXT 파일은 텍스트 에디터의 열린 목록에 추가하고, 그 외는 엔진의 열린 파일 목록을 확인한다.
		if (strExt.equals(".txt") || strExt.equals(".asc"))
			TextEditorActivity.addOpenPath(mOpenFilePath);
		else
			EvInterface.getInterface().CheckOpenedFileList(mOpenFilePath);
		
		Intent intent = null;

		if (strExt.compareTo(".doc") == 0 || strExt.compareTo(".docx") == 0 || strExt.compareTo(".dot") == 0 || strExt.compareTo(".dotx") == 0)
		{
			intent = new Intent(this, WordEditorActivity.class);
		}
		else if (strExt.compareTo(".ppt") == 0 || strExt.compareTo(".pptx") == 0 || strExt.compareTo(".pot") == 0 || strExt.compareTo(".potx") == 0)
		{
			// New presentations start in the slide layout picker; existing ones open in the main
			// presentation editor.
			if (mOpenType == 1)
			{
				intent = new Intent(this, SlideLayoutActivity.class);
			}
			else
			{
				intent = new Intent(this, PPTMainActivity.class);
			}
		}
		else if (strExt.compareTo(".pps") == 0 || strExt.compareTo(".ppsx") == 0)
		{
			// Show files go straight to the slide show, which also receives the path under its own
			// keys.
			intent = new Intent(this, SlideShowActivity.class);
			intent.putExtra("key_pps_file", true);
			intent.putExtra("key_pps_file_path", mOpenFilePath);
		}
		else if (strExt.compareTo(".xls") == 0 || strExt.compareTo(".xlsx") == 0 || strExt.compareTo(".xlt") == 0 || strExt.compareTo(".xltx") == 0 || strExt.compareTo(".csv") == 0)
		{
			intent = new Intent(this, SheetEditorActivity.class);
		}
		else if (strExt.compareTo(".pdf") == 0)
		{
			intent = new Intent(this, PDFViewerActivity.class);
		}
		else if (strExt.equals(".txt") || strExt.equals(".asc"))
		{
			intent = new Intent(this, TextEditorActivity.class);
		}
		else
		{
			// Any extension not matched above opens in the generic viewer.
			intent = new Intent(this, ViewerActivity.class);
		}
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// All launch state is forwarded, so the editor sees the same command, paths and encryption
		// flag the launcher received.
		intent.putExtra("INTCMD", mOpenType);
		intent.putExtra("key_filename", mOpenFilePath);
		intent.putExtra("key_new_file", mNewFilePath); 
		intent.putExtra("key_is_encrypted", mIsEncrypted);
		intent.putExtra("key_encrypt_file", mOriginFilePath);

		// Request 4116 is what onActivityResult maps to processEnd(true).
		startActivityForResult(intent,	4116);

		// Home용 Recent 파일 DB 업데이트.
		if (mOpenType != 2 && !mOpenFilePath.startsWith("/mnt/sdcard/.polarisOffice/"))
		{
			RecentFileManager recent = RecentFileManager.getInstance();
			recent.InsertFileInfoToDB(this, mOpenFilePath);
		}
	}

	protected void processEnd(boolean bResult)
	{
		Intent resultIntent = new Intent();
		// Without bResult no result is set, so the caller sees the default cancelled result.
		if (bResult)
			setResult(-1, resultIntent);
		finish();
		// Called right after finish so the closing transition shows no animation.
		overridePendingTransition(0, 0);
	}
	
	/**
	 * Alert dialog.
	 * 
	 * @param stringId the string id
	 */
	public void showAlertDialog(int stringId)
	{
		// Cannot be dismissed by an outside touch; OK finishes the activity without setting a
		// result.
		AlertDialog dlg = new AlertDialog.Builder(this)
 		.setTitle(CMR.string.app_name)
		.setMessage(stringId)
		.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				finish();
			}
		})
		.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	private void printInterface()
	{
		// Runs first in onCreate and logs the registered SDK configuration; config fields are
		// printed only when a user config exists, followed by one line for each callback that is
		// registered.
		SdkInterface intf = InterfaceManager.getInstance().getSdkInterface();
		CMLog.sdk("---------- sdk config ---------");
		if(intf.mIUserConfig != null)
		{
			CMLog.sdk("key:"+intf.mIUserConfig.strCID+
					"\nbCopyPaste:"+intf.mIUserConfig.bCopyPaste+
					"\nbExportToPdf:"+intf.mIUserConfig.bExportToPdf+
					"\nbReadOnly:"+intf.mIUserConfig.bReadOnly+
					"\nbSave:"+intf.mIUserConfig.bSave+
					"\nbSaveAs:"+intf.mIUserConfig.bShare+
					"\nbWebSearch:"+intf.mIUserConfig.bWebSearch+"\n");
		}
		
		if(intf.mISecureFile != null)
		{
			CMLog.sdk("resister ISecureFile");
		}
		if(intf.mIActivityEvent != null)
		{
			CMLog.sdk("resister IActivityEvent");
		}
		if(intf.mIOfficeResume != null)
		{
			CMLog.sdk("resister IOfficeResume");
		}
		if(intf.mIUserWaterMark != null)
		{
			CMLog.sdk("resister IUserWaterMark");
		}
		
		CMLog.sdk("---------- sdk config ---------");

	}
}
