package com.privenex.polarisoffice4.text.main;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardListener;
import com.privenex.filemanager.database.recent.RecentFileManager;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.polarisoffice4.text.manager.TTSManager;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import java.util.ArrayList;

public class TextEditorActivity extends PLActivity
									implements View.OnClickListener, View.OnTouchListener, SdCardListener, TEConstant.Size, TEConstant.Type, TEConstant.StringReference, TEConstant.Path, TEConstant.Flag, EvBaseE.PopupDialogEventType
{

	private static ArrayList<String> m_currentOpenPathList = null;

	/**
	 * Registers a path as open; returns true if it was already registered (nothing is added then),
	 * false if this call added it. Synchronized so concurrent callers cannot both see the path as
	 * absent.
	 */
	public static synchronized boolean addOpenPath(String path) {
		if(m_currentOpenPathList == null)
			m_currentOpenPathList = new ArrayList<String>();
		
		if(m_currentOpenPathList.contains(path)) return true;
		
		m_currentOpenPathList.add(path);
		return false;
	}

	/**
	 * Renames an open path in place of the old one. Does nothing if the list was never created or
	 * the original path is not in it. Not synchronized, unlike addOpenPath.
	 */
	public static void updateOpenPathList(String originalPath, String destPath) {
		
		if(null != m_currentOpenPathList)
		{
			if(m_currentOpenPathList.contains(originalPath))
			{
				// remove(Object) drops only the first match; addOpenPath never adds a duplicate,
				// so one entry is enough.
				m_currentOpenPathList.remove(originalPath);
				m_currentOpenPathList.add(destPath);
				
			}
		}
		
	}
	
	
	
	private TTSManager m_TTSmanager;
	private EditCtrl m_EditText;
	private EditText m_edtFind;
	private EditText m_edtReplace;
	private EditText m_edtReplaceFind;
	private FrameLayout m_flScrollPos;
	private ImageButton m_ibScrollThumb;
	private ImageView m_btnMenu;
	
	private boolean m_bFind_MachCase;
	private boolean m_bFind_MachWholeWord;
	private ArrayList<String> m_AvailableCharsetList;
	private TextEditorKeyController mKeyContoller;
	private DictionaryPanelMain m_DictionaryPanel;
	
	private int m_nReplaceCnt;
	private int m_nOrientation;
	private boolean m_bIsEncrypted;
	
	
	private String mSelectedUserOptionMenu;

	private Handler m_Handler;

	private Handler m_ScrollThumbHandler;
	private Runnable m_ScrollThumbThread;
	/**
	 * Shows the scroll thumb and (re)starts a 2000 ms timer to hide it. Any pending hide is
	 * cancelled first, so each call pushes the hide back by the full delay.
	 */
	public void setScrollThumbTimer()
	{
		int nDelay = 2000;

		if(m_ScrollThumbThread == null)
		{
			m_ScrollThumbThread = new Runnable() {
				public void run() {
					// Keep the thumb visible while the user is holding it.
					if(!m_ibScrollThumb.isPressed())
						hideScrollThumb();
				
				}
			};
		}

		if(m_ScrollThumbHandler == null)
			m_ScrollThumbHandler = new Handler();
		else
			m_ScrollThumbHandler.removeCallbacks(m_ScrollThumbThread);
		
		showScrollThumb();
		m_ScrollThumbHandler.postDelayed(m_ScrollThumbThread, nDelay);
	}

	public void showScrollThumb()
	{
		m_flScrollPos.setVisibility(View.VISIBLE);
		m_ibScrollThumb.setVisibility(View.VISIBLE);
	}

	public void hideScrollThumb()
	{
		m_flScrollPos.setVisibility(View.GONE);
		m_ibScrollThumb.setVisibility(View.GONE);
	}

	public void setMenuButtonSelected(boolean flag)
	{
		m_btnMenu.setSelected(flag);
	}

	public EditCtrl getEditCtrl()
	{
		return m_EditText;
	}
	
	public TTSManager getTTSManager()
	{
		return m_TTSmanager;
	}

	public ArrayList<String> getCharsetList()
	{
		return m_AvailableCharsetList;
	}
	
	
	@Override
	public void isSdCardAction(String nowAction)
	{
		// On unmount, close the editor only when the file is no longer writable and was not opened
		// from memory.
		if(nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED))
		{
			if( !InterfaceManager.getInstance().isMemoryOpen())
			{
				PLFile file = new PLFile(m_strFilePath);
				if(!file.canWrite())
				finish();
			}
		}
	}
	/**
	 * Saves the document: the constructor runs on the UI thread (shows the dialog, makes the
	 * backup, calls saveFile), then run() does the heavy save off the UI thread and posts the
	 * follow-up work back through m_Handler.
	 */
	private class SaveProgress extends Thread
	{
		private ProgressDialog pd = null;
		private boolean delete = false;

		SaveProgress(boolean bDelete)
		{
			delete = bDelete;

			pd = new ProgressDialog(TextEditorActivity.this);
			// The thumbnail is inserted only once the dialog is dismissed, i.e. after the posted
			// completion runnable.
			pd.setOnDismissListener(new DialogInterface.OnDismissListener() {														
				@Override
				public void onDismiss(DialogInterface dialog) {					
					insertThumbnail();
				}
			});
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_saving));
			pd.show();

			// A new file has nothing on disk yet to back up, so the backup step is skipped.
			if(!m_EditText.isNewFile())
				makeBackupFile();
			
			saveFile(m_strFilePath);
			
			m_EditText.setLoadingProgress(true);
		}

		@Override
		public void run()
		{
			// Encrypted documents are bracketed by start/finish broadcasts around the save so
			// listeners know the file is being rewritten.
			if(m_bIsEncrypted)
				onSaveDocBroadcast(true);
			
			m_EditText.saveProcess(m_strFilePath, true, delete);
		
			if(m_bIsEncrypted)
				onSaveDocBroadcast(false);
			// UI updates must run on the handler's thread, not this worker thread.
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					pd.dismiss();


					setShowMode(1);
					m_EditText.setLoadingProgress(false);

					RecentFileManager.getInstance().InsertFileInfoToDB(TextEditorActivity.this, m_strFilePath);




					onMediaDBBroadCast(m_strFilePath);

					
					// When saving as part of closing, the activity finishes here; a pending user
					// menu is still run after that.
					if(delete)
						finish();
					
					// A menu choice deferred until the save completes is run once and then
					// cleared.
					if(mSelectedUserOptionMenu != null){
						runUserOptionMenu(mSelectedUserOptionMenu);
						mSelectedUserOptionMenu = null;
					}
				}
			});
		}
	}

	/**
	 * The intent carries the current path, the thumbnail path as "key_origin_path", and the
	 * "key_encrypt_file" extra from the launching intent.
	 */
	public void onSaveDocBroadcast(boolean isStart)
	{
		Intent intent = null;
		
		if(isStart)
			intent = new Intent("com.privenex.polarisoffice.entbiz.ACTION_SAVE_START");
		else
			intent = new Intent("com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH");
		
		intent.putExtra("key_file_path", m_strFilePath);
		intent.putExtra("key_origin_path", m_strThumbnail);
		
		String init_key = this.getIntent().getStringExtra("key_encrypt_file");
		intent.putExtra("key_init_origin_path", init_key);
		sendBroadcast(intent);
	}
		
	private void makeBackupFile()
	{
		// Backups are made only when preference 12 is on and the document is not opened from
		// memory.
		boolean bVal = RuntimeConfig.getInstance().getBooleanPreference(this, 12, false);

		if(!bVal || InterfaceManager.getInstance().isMemoryOpen()) return;
		
		PLFile sourceFile = new PLFile(m_strFilePath);
		
		int nIndex = m_strFilePath.lastIndexOf('.');
		String strBakFileName;

		// keep a short extension after "_backup.", otherwise append ".bak"
		if(nIndex > 0 && nIndex > m_strFilePath.length()-6 && nIndex != m_strFilePath.length()-1)
		{
			String strTitle = m_strFilePath.substring(0, nIndex);
			String strExt = m_strFilePath.substring(nIndex+1);
			strBakFileName = strTitle + "_backup." + strExt;
		}else{
			strBakFileName = m_strFilePath + ".bak";
		}

		PLFile desFile = new PLFile(strBakFileName);

		copyFile(sourceFile, desFile);
		
		if(DeviceConfig.DeviceCloud.useDeviceSyncCloud())
		{
			if(DeviceConfig.DeviceCloud.getDeviceCloudPath() != null && desFile.getAbsolutePath().startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
				DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", desFile.getAbsolutePath(), "");
		}
	}
	
	private boolean copyFile(PLFile sourceFile, PLFile desFile)
	{
		boolean bResult = false;
		
		bResult = PLFile.copyFile(sourceFile, desFile);
		
		
		
		// The media-database broadcast is sent only on a successful copy and only on API 11 or
		// later.
		if(bResult)
			if(Build.VERSION.SDK_INT >= 11)
				onMediaDBBroadCast(desFile.toString());
		
		return bResult;
	}
	
	public void sendDictionaryMessage(String keyword)
	{
		if( m_DictionaryPanel != null && m_DictionaryPanel.isShown() == true )
		{
			m_DictionaryPanel.setSearchKeyword(keyword);
		}
	}

	private void setNfcCallback()
	{
		if(!CMModelDefine.SAMSUNG.USE_SBEAM()) return;
	}
	

	public boolean isShownDictionaryPanel()
	{
		if(m_DictionaryPanel != null && m_DictionaryPanel.isShown())
			return true;

		return false;
	}

	private String m_strThumbnail;
	
	public String getMarkedString()
	{
		return m_EditText.getMarkedString();
	}
	
	private String m_strFilePath;

	public void setActionbarFocus()
	{
		// In landscape the action bar gets focus only on models that show it there.
		if(m_nOrientation == Configuration.ORIENTATION_LANDSCAPE && !CMModelDefine.B.SHOW_LAND_ACTIONBAR())
			return;
		
		mKeyContoller.setActionBarFocus(true);
		m_btnMenu.requestFocusFromTouch();		
	}

	public String getOpenFilePath()
	{
		return m_strFilePath;
	}

	public void onPasteSamsungClipboard(String pasteStr)
	{
		m_EditText.afterSamsungPaste(pasteStr);
	}


	/**
	 * Theme values 0 to 2 select a paper skin; any other value leaves the background unchanged.
	 */
	public void setBackgroundTheme(int theme)
	{
		View back = (View)findViewById(CMR.id.te_textmain_edtCtrl_background);
		switch(theme)
		{
			case 0:
				back.setBackgroundResource(CMR.drawable.texteditor_paper_skin_yellow);
				break;
			case 1:
				back.setBackgroundResource(CMR.drawable.texteditor_paper_skin_lightgrey);
				break;
			case 2:
				back.setBackgroundResource(CMR.drawable.texteditor_paper_skin_black);
				break;
		}
	}

	/**
	 * Read-only mode keeps the soft keyboard hidden and the cursor off; edit mode resizes the
	 * window for the keyboard and shows it.
	 */
	public void setViewerMode(boolean bEdit)
	{
		if(!bEdit)
		{
			setViewMode(1);
			
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			m_EditText.setCursorVisible(false);
		}
		else
		{
			setViewMode(0);
			int result = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
			getWindow().setSoftInputMode(result);
		}
	}

	private class BufferProgress extends Thread
	{
		private ProgressDialog pd = null;

		BufferProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_loading));
			pd.show();
			m_EditText.setLoadingProgress(true);
		}

		@Override
		public void run()
		{
			m_EditText.loadBuffer();

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					pd.dismiss();
					m_EditText.setLoadingProgress(false);
				}
			});
		}
	}	
	
	/**
	 * Mode 0 finds forward and mode 1 backward in the find field; mode 2 finds forward in the
	 * replace dialog's find field. Other modes leave nOffset at -1.
	 */
	private class FindProgress extends Thread
	{
		private ProgressDialog pd = null;
		private int nOffset = -1;
		private int nMode;

		FindProgress(int mode)
		{
			nMode = mode;
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_searching));
			pd.show();
			m_EditText.setLoadingProgress(true);
			m_EditText.requestFocus();
			m_EditText.hideSoftKeyboard();
				
		}

		@Override
		public void run()
		{
			switch(nMode)
			{
				case 0:
					nOffset = findNextText(m_edtFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, true);
					break;
				case 1:
					nOffset = findPreText(m_edtFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, false);
					break;
				case 2:
					nOffset = findNextText(m_edtReplaceFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, true);
					break;
			}

			// Switch to the block that holds the match before the view is updated.
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					if(m_EditText.getCurBlock() != m_nFindBlock)
						m_EditText.loadBlock(m_nFindBlock, false);
				}
			});

			// The 500 ms delay lets the block load posted just above settle before the match is
			// shown and the dialog closed.
			m_Handler.postDelayed(new Runnable()
			{
				public void run()
				{
					switch(nMode)
					{
						case 0:

							findNextViewProcess(m_edtFind.getText().toString(), nOffset, true);
							break;
						case 1:

							findPrevViewProcess(m_edtFind.getText().toString(), nOffset);
							break;
						case 2:
							findNextViewProcess(m_edtReplaceFind.getText().toString(), nOffset, true);
							break;

						default:
							break;
					}

					pd.dismiss();
					m_EditText.setLoadingProgress(false);
				}
			}, 500);
		}
	}	
	
	private int m_nFindBlock;
	private int m_nFindBeginPos;

	private class ReplaceAllProgress extends Thread
	{
		private ProgressDialog pd = null;

		ReplaceAllProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_replacemode));
			pd.show();
			m_EditText.setLoadingProgress(true);
			m_EditText.requestFocus();
		}

		@Override
		public void run()
		{
			replaceAllText(m_edtReplaceFind.getText().toString(),
							m_edtReplace.getText().toString(),
							m_bFind_MachCase, m_bFind_MachWholeWord);

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					try
					{
						// At 100 or more replacements, the editor stays at the last match position
						// and a max-replacement toast is shown; otherwise it returns to block 1
						// and reports the count, with 0 meaning nothing was found.
						if ( m_nReplaceCnt >= 100 )
						{
							m_EditText.loadBlock( m_nFindBlock, false );
							m_EditText.setSelection( m_nFindBeginPos );
							Toast.makeText( getApplicationContext(), CMR.string.te_maxreplacement, Toast.LENGTH_SHORT ).show( );
						}
						else
						{
							m_EditText.loadBlock(1, false);
							if (m_nReplaceCnt == 0) {
								Toast.makeText(getApplicationContext(), getResources().getString(CMR.string.dm_result_search_fail), Toast.LENGTH_SHORT).show();
							}
							else{
								String resultmsg = String.format(getResources().getString(CMR.string.te_replacementcompleted), m_nReplaceCnt);
								Toast.makeText(getApplicationContext(), resultmsg, Toast.LENGTH_SHORT).show();
							}
						}
					}
					catch(IndexOutOfBoundsException e)
					{
						;
					}
					pd.dismiss();
					m_EditText.setLoadingProgress(false);
				}
			});
		}
	}	
	
	
	/**
	 * Replaces the current match on the UI thread in the constructor, then searches for the next
	 * match off-thread and shows it.
	 */
	private class ReplaceProgress extends Thread
	{
		private ProgressDialog pd = null;
		private int nOffset = -1;

		ReplaceProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_replacemode));
			pd.show();

			m_EditText.requestFocus();
			m_EditText.hideSoftKeyboard();
			replaceText(m_edtReplaceFind.getText().toString(),
						m_edtReplace.getText().toString(),
						m_bFind_MachCase, m_bFind_MachWholeWord);

			m_EditText.setLoadingProgress(true);
		}

		@Override
		public void run()
		{
			nOffset = findNextText(m_edtReplaceFind.getText().toString(), m_bFind_MachCase, m_bFind_MachWholeWord, true);

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					if(m_EditText.getCurBlock() != m_nFindBlock)
						m_EditText.loadBlock(m_nFindBlock, false);
				}
			});
			// Posted after the block-load runnable, so the handler runs it once the right block is
			// loaded.
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					replaceViewProcess(m_edtReplaceFind.getText().toString(), nOffset, false);

					pd.dismiss();
					m_EditText.setLoadingProgress(false);

				}
			});
		}
	}
	
	private class ScreenReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {

			if (!intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				intent.getAction().equals(Intent.ACTION_SCREEN_ON);
			}
		}

	}
}
