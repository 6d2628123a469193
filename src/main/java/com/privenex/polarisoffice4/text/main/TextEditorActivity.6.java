package com.privenex.polarisoffice4.text.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.dialog.FileSyncActivity;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.control.EditOptionMenu;
import com.privenex.polarisoffice4.text.manager.PrintManager;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.polarisoffice4.text.manager.TTSManager;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.config.PLConfig;
import com.privenex.porting.file.PLFile;

public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener, SdCardListener,
		TEConstant.Size, TEConstant.Type, TEConstant.StringReference, TEConstant.Path, TEConstant.Flag, EvBaseE.PopupDialogEventType
{
	private EditCtrl m_EditText;

	private LinearLayout m_llActionBar;
	
	private EditOptionMenu m_optionMenu;
	    

	private PrintManager m_printmanager;
	private TTSManager m_TTSmanager;

	private String m_strThumbnail;
	private String m_strFilePath;
	
	private int		m_nFindBeginPos;
	private int		m_nFindBlock;
	private int     m_nReplaceCnt;
    
    private int m_printresult;
   
    private int 	m_saveBehavior;
	
	private AlertDialog	m_alertDialog;
	private Handler		m_Handler;
	private boolean m_bPrintstop = false;
	private boolean m_bSaved = false;
	
	private int 		m_nScrollThumbPos;
	private boolean m_bIsEncrypted;
	
	private String m_dbFilepath;
	private int m_dbServicetype;
	private boolean m_bIsDropboxAccount;
	private String m_dbStorageId;
	
	private String mSelectedUserOptionMenu;

	private Handler m_Qshandler;
	private Runnable m_Qsrunnable;
	private FrameLayout m_flScrollPos;
	private ImageButton m_ibScrollThumb;
	private int m_nQsEditHeight;
	private int m_nQsPos;
	private ScrollView m_svEdit;
	private View m_viewInScroll;
	private DictionaryPanelMain m_DictionaryPanel;
	private int m_sizequickthumbsize;
	
	/**
	 * Rebuilds the edit buffer off the UI thread behind a modal progress dialog. The dialog is
	 * dismissed through m_Handler because it must be closed on the UI thread.
	 */
	private class BufferProgress extends Thread{
		private ProgressDialog pd = null;
		BufferProgress()
		{
			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_loading));
    		pd.show();
    		// The loading flag stops onTouch from starting a second loader while this one runs.
    		m_EditText.setLoadingProgress(true);
		}
		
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
	 * A block number past the last block puts the cursor at the end of the last block. A selection
	 * past the block length is clamped to that length.
	 */
	private void setPreSelection(int nBlock, int nSelection)
	{
		if(nBlock  > m_EditText.getBlockCount())
		{
			m_EditText.loadBlock(m_EditText.getBlockCount(), false);
			m_EditText.setSelection(m_EditText.length());
		}
		else
		{
			if(m_EditText.getCurBlock() != nBlock)
				m_EditText.loadBlock(nBlock, false);
			
			if(nSelection > m_EditText.length())
				m_EditText.setSelection(m_EditText.length());
			else
				m_EditText.setSelection(nSelection);
		}
	}
	
	/**
	 * Finds the next match at or after m_nFindBeginPos in m_nFindBlock. It returns the offset
	 * within the block buffer, or -1 when nothing is found through the last block.
	 */
	public synchronized int replaceFindText(String strFind, boolean bMatchCase, boolean bWholeWord)
	{
		int nBlock = m_nFindBlock;
		
		String strText = m_EditText.getBlockBufferText(m_nFindBlock);
		
		int nOffset = m_nFindBeginPos;
		if(!bMatchCase)
		{
			strFind = strFind.toLowerCase();
			strText = strText.toLowerCase();
		}
		if(bWholeWord == true)
			nOffset = findWholeWordIndex(strText, strFind, nOffset);
		else
			nOffset = strText.indexOf(strFind, nOffset);
    	
		// The loop moves forward one block at a time until a match is found or the last block has
		// been searched.
		while(nOffset == -1 && nBlock != m_EditText.getBlockCount())
		{
			strText = m_EditText.getBlockBufferText(++nBlock);
			
			// Each block after the first is searched from offset 3000, so matches in its leading
			// 3000 characters are skipped; the block buffer appears to overlap the previous block
			// by that amount.
			nOffset = 3000;
			if(!bMatchCase)
			{
				strFind = strFind.toLowerCase();
				strText = strText.toLowerCase();
			}
			if(bWholeWord == true)
				nOffset = findWholeWordIndex(strText, strFind, nOffset);
			else
				nOffset = strText.indexOf(strFind, nOffset);
		}
		
		// A result past 3000 means the match lies in the second half of the buffer, so it belongs
		// to the next block. In block 1 the offset is left as is; later blocks subtract 3000 once
		// the offset reaches 6000. Example: block 2, offset 6500 becomes block 3, offset 3500.
		if( nBlock == 1 )
		{
			if( nOffset >= 3000 )
			{
				nBlock += 1;
			}
		}
		else
		{
			if( nOffset >= (2*3000) )
			{
				nOffset = nOffset - 3000;
				nBlock += 1;
			}
		}
		// The block holding the match is stored so replaceAllText can pass it to replaceSubBuffer;
		// -1 is returned when no later block has a match.
		m_nFindBlock = nBlock;
		return nOffset;
	}
	
	public synchronized void replaceAllText(String strFind, String strReplace, boolean bMatchCase, boolean bWholeWord)
	{
		// A count below 100 means the previous call finished, so the search starts again from the
		// top. At 100 the previous call stopped at its cap, and this call carries on from where it
		// stopped.
		if( m_nReplaceCnt < 100 )
		{
			m_nFindBlock = 1;
			m_nFindBeginPos = 0;
		}
		
		int nOffset = 0;
		
		m_nReplaceCnt = 0;
		
		// All replacements made in this call are grouped so that one undo reverts them together.
		m_EditText.setUndoOneAction(true);
		
		while(true)
		{
			nOffset = replaceFindText(strFind, bMatchCase, bWholeWord);
			// At most 100 replacements are made per call; the user runs Replace All again to
			// continue past that.
			if(nOffset == -1 || m_nReplaceCnt >= 100)
				break;
			m_nReplaceCnt++;
			// The offset is taken modulo 3000 to get the position inside the block. Example: 3500
			// becomes 500.
			m_EditText.replaceSubBuffer(m_nFindBlock,
					nOffset%3000,
	                nOffset%3000 + strFind.length(), 
	                strFind, 
	                strReplace);
			
			// The next search starts just past the inserted text, so the replacement is not
			// matched again when it contains the search string.
			m_nFindBeginPos = strReplace.length() + nOffset;
		}
		
		m_EditText.setUndoOneAction(false);
	}
	
	public void actionBarVisible(boolean m_b)
	{
		if(m_b == true)
			m_llActionBar.setVisibility(View.VISIBLE);
		else
			m_llActionBar.setVisibility(View.GONE);
	}
	
		public void showSaveActivity(int saveMode)
		{
			int contentType = 8;
			int mode = contentType;
			Intent saveAsIntent = new Intent(TextEditorActivity.this, TextSaveActivity.class);
			// By default the current thumbnail path is offered as the save target. When that
			// directory is not savable, the file name is moved under the configured root path.
			String savePath = new String(m_strThumbnail);
			
			if(PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT )
			{
				// Check Point 경우 SavableDirectory 정책을 사용하지 않음
			}
			else
			{
				if (FileUtils.isSavableDirectory(m_strThumbnail) == false)
				{
					String LOCAL_ROOT_PATH = B2BConfig.getRootPath();
						
					savePath = LOCAL_ROOT_PATH + "/" + FileUtils.getFileName(m_strThumbnail);
					
				}
			}
			saveAsIntent.putExtra("key_filename", 12);
			saveAsIntent.putExtra("key_current_file", savePath);
			saveAsIntent.putExtra("key_content_mode", mode);
			saveAsIntent.putExtra("key_save_mode", saveMode);
			startActivityForResult(saveAsIntent, 12);
		}
		
		private void saveAtDropbox(String savePath)
		{
			Intent saveAsIntent = new Intent(TextEditorActivity.this, FileSyncActivity.class);
			saveAsIntent.putExtra("key_current_file", savePath);
			saveAsIntent.putExtra("key_sync_file_path", m_dbFilepath);
			saveAsIntent.putExtra("key_sync_service_type", m_dbServicetype);
			saveAsIntent.putExtra("key_sync_storage_id", m_dbStorageId);
			startActivityForResult(saveAsIntent, 12);
		}
		
    private void onSave(){
    	// Unsaved files, encrypted files, and documents opened from memory go through the Save As
    	// screen, except for the Dell build. Everything else is saved in place.
    	if(!m_bSaved && !m_bIsEncrypted && (PLProject.COMPANY_2 == B2BConfig.COMPANY.Dell || !InterfaceManager.getInstance().isMemoryOpen()))
    	{
    		showSaveActivity(0);
    	}
    	else
    	{
    		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT)
    		{
    			boolean success =false;
    			// If no save-file interface is registered, the file is treated as absent and saved
    			// without the overwrite prompt.
    			if( InterfaceManager.getInstance().getSdkInterface().mISaveFile != null )
    				success = InterfaceManager.getInstance().getSdkInterface().mISaveFile.isFileExist(m_strFilePath);
    			
    			if(success)
    			{
    				B2BUtil.showOverwriteDlg(this, m_strFilePath, new Runnable() {
						public void run() {
							saveDocument();
						}
					});
    			}
    			else
    			{
    				saveDocument();	
    			}
    		}
    		else
    		{
    				saveDocument();
    		}
    	}
    }
    
    private void saveDocument()
    {
    	// Behavior 1 passes true to SaveProgress and behavior 0 passes false. Any other value
    	// skips the save but still sends the cloud and Dropbox notifications.
    	switch (m_saveBehavior) {
		case 0:
			new SaveProgress(false).start();
			break;
		case 1:
			new SaveProgress(true).start();
			break;
		default:
			break;
		}
    	
    	if(DeviceConfig.DeviceCloud.useDeviceSyncCloud() && DeviceConfig.DeviceCloud.getDeviceCloudPath() != null && m_strFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()))
			DeviceConfig.DeviceCloud.sendDeviceCloudOperation(TextEditorActivity.this, "FILE_SAVED", m_strFilePath, "");
    	
    	DropboxAccountSave();
    }
    
    private void DropboxAccountSave(){
		if(m_bIsDropboxAccount){
			saveAtDropbox(m_strFilePath);
		}
	}
    
    
    private void onMediaDBBroadCast(String fileName){
		Context context=getApplicationContext(); 
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+fileName)));
		
		//폳아리 DB를 갱신해준다. 
		RuntimeConfig.getInstance().setTypeUpdate(this, 8, true);
	}
    
	public void onClick(View v)
	{
		if( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(this) )
        {
			if(m_DictionaryPanel != null)
			{
					m_EditText.moveUpEditCtrl(false);
		        	m_DictionaryPanel.hidePanel();
			}
        }
		
		if(v.getId() == CMR.id.btnSave)
		{
			m_EditText.hideSoftKeyboard();
			
			
			m_saveBehavior = 0;
			onSave();
		}
		else if(v.getId() == CMR.id.btnUndo)
		{
			new UndoRedoProgress(true).start();
		}
		else if(v.getId() == CMR.id.btnRedo)
		{
			new UndoRedoProgress(false).start();
		}

		else if(v.getId() == CMR.id.btnFind)
		{
			setShowMode(2);
		}
		else if(v.getId() == CMR.id.btnProperties)
		{
			showPreferences();
		}
		else if(v.getId() == CMR.id.btnMenu || v.getId() == CMR.id.btnUserMenu) {
			int popupMode = (v.getId() == CMR.id.btnMenu) ? EditOptionMenu.POPUP_MODE_MENU : EditOptionMenu.POPUP_MODE_USER_MENU;
			new ImmManager(TextEditorActivity.this).hideForcedIme();
			final int mode = popupMode;
			// The popup is delayed 300 ms so the keyboard has time to hide before the menu is laid
			// out.
			Handler postHandelr = new Handler();
			postHandelr.postDelayed(new Runnable() {
				public void run() {
					m_optionMenu.optionPopupwindow(mode);
				}
			}, 300);
		}
		
		// Find
		else if(v.getId() == CMR.id.btnFindOption)
		{
			showFindOption();
		}
		else if(v.getId() == CMR.id.btnFindPrevFind)
		{
			new FindProgress(1).start();
		}
		else if(v.getId() == CMR.id.btnFindNextFind)
		{
			new FindProgress(0).start();
		}

		// Replace
		else if(v.getId() == CMR.id.btnReplaceOption)
		{
			showReplaceOption();
		}
		else if(v.getId() == CMR.id.btnReplaceNextFind)
		{
			new FindProgress(2).start();
		}
		else if(v.getId() == CMR.id.btnReplace)
		{
			new ReplaceProgress().start();
		}
		else if(v.getId() == CMR.id.btnReplaceAll)
		{
			new ReplaceAllProgress().start();
		}
		else if(v.getId()== CMR.id.btnDone)
		{
			m_TTSmanager.doneTTS();
			
			if(getViewMode() == 0)
				m_EditText.setCursorVisible(true);
			
		}
	}
    

	
	
	/**
	 * Builds the page list 1..m_printresult. Example: 3 gives {1,2,3}. A result of 0 gives an
	 * empty array.
	 */
	private int[] getPrintRange()
	{
		int i=1;
		int nEnd = m_printresult;
		
		CMLog.e("", "TextEditorActivity m_printresult : "+m_printresult);
		
		int[] nRange = new int[nEnd];
		int nindex = 0;
		while(i <=nEnd)
		{
			nRange[nindex++] = i++;
		}
		
		return nRange;
	}
	
	
public void onPrint()
{
	m_optionMenu.dismissPopupWindow();
	onPrintPopup();

    final Thread printThread = new Thread(){
    	
		public void run() 
		{
			
			// The manager is created only when none exists. Cancelling sets it to null, so the
			// next print starts fresh.
			if(m_printmanager == null)
			{
				m_printmanager = new PrintManager(m_EditText, 1);
				m_bPrintstop = false;
			}
			
			m_printresult = m_printmanager.print();
			
			//Handler for ensure the code is running on UI thread!
			m_Handler.post(new Runnable() {
				
				public void run() {
			 		// A result of -1 or a user cancel closes the dialog without sending a print
			 		// intent.
			 		if(m_printresult == -1 || m_bPrintstop == true)
					{
						if(m_bPrintstop == true)
						{
							m_printmanager = null;
							m_alertDialog.dismiss();
						}
						else
						{
							m_printmanager = null;
							m_alertDialog.dismiss();
						}
					}
					else
					{
						m_alertDialog.dismiss();
						Intent intent = PLConfig.getPrintIntent(getApplicationContext());
						if( intent != null )
						{
                            intent.putExtra("doc_type", 12);
							intent.putExtra("key_print_page_range", getPrintRange());
							startActivity(intent);
						}
					}
				}
			});
     	}
	};
	printThread.start();
 }    
	
public void onPrintPopup()
{
	LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	View v = vi.inflate(CMR.layout.download_progress_popup, null);

	TextView msg= (TextView) v.findViewById(CMR.id.tv_printing);
	msg.setText(getResources().getString(CMR.string.dm_progress_printing));
	
	m_alertDialog = new AlertDialog.Builder(this)
	    .setTitle(getResources().getString(CMR.string.dm_print_option))
	    .setView(v)
	    .setNegativeButton(getText(CMR.string.cm_btn_cancel), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	
	        	m_bPrintstop = true;
	        	m_printmanager = null;
	        }
	    })
	    .create();
	//Disables dismissing the dialog when touching outside it.
	m_alertDialog.setCanceledOnTouchOutside(false);
	
	// The cancel listener is attached after show(); it covers the back and power keys, which
	// bypass the negative button.
	m_alertDialog.show();
	
	/** Added for handle the OnCancelListener event ( back key & power key. ) **/
	m_alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		
		public void onCancel(DialogInterface arg0) {
			
			m_bPrintstop = true;
			m_printmanager = null;
		}
	});
}

public boolean getPrintStopFlag()
{
	return m_bPrintstop;
}

public void setPrintStopFlag(boolean flag)
{
	m_bPrintstop = flag;
}	
	
	/**
	 * The spacer view is resized to the full scroll height first, so that scrollTo can reach
	 * positions computed by calcScrollPos.
	 */
	public void adjustEditScroll(int nScroll)
	{
		LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams)m_viewInScroll.getLayoutParams();
		m_EditText.calcScrollHeight();
		llLp.height = m_EditText.getScrollHeight();

		m_viewInScroll.setLayoutParams(llLp);

	m_EditText.calcScrollPos(nScroll);
        
        int nPos = m_EditText.getScrollPos();
        // A position of -1 means there is nothing to scroll to, and the thumb is left where it is.
        if(nPos != -1)
        {
            m_svEdit.scrollTo( 0, nPos );
            moveThumbByScroll();
        }
	}
	
	public void optionPopupItemEvent(int event)
	{
		m_optionMenu.dismissPopupWindow();
		
		switch(event)
		{
		case 0:
			m_saveBehavior = 0;
			onSave();
			break;
		case 1:
			showSaveActivity(1);
			break;
		case 2:
			m_TTSmanager.onTTS();
			m_EditText.setCursorVisible(false);
			break;
		case 3:
				if(m_EditText.isChanged())	showDialog(28);
				else	onPrint();
			break;
		case 4:
				onSendFilePath();
			break;
		case 5:
		case 6:
			break;
		case 8:
			if(m_EditText.isChanged())
			{
				// edit 상태
				showDialog(32);	
			}else
			{
				// read 상태
				B2BUtil.shareFile(this,m_strFilePath);
			}
			break;
		default:
			// Events 4096 to 4127 map to the user option menu entries by index.
			if(event >= 4096 && event < 4096+32) {
				int userMenuIndex = (event - 4096);
				processUserOptionMenu((String)InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList().get(userMenuIndex));
			}
			break;
		}
	}
	
	private void processUserOptionMenu(final String menu) {
		if(m_EditText.isChanged()){
			// When the document has unsaved changes, the selected menu is remembered before onSave
			// so it can run after the save completes.
			if(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getAutoSaveFlag()) {
				// auto save
				mSelectedUserOptionMenu = menu;
		        onSave();
			}else{
				// not auto save
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getSaveConfirmMessage(menu));
				builder.setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSelectedUserOptionMenu = menu;
						dialog.dismiss();
						onSave();
					}
					
				});
				builder.setNegativeButton(CMR.string.cm_btn_no, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						runUserOptionMenu(menu);
					}
					
				});
				builder.create().show();
			}
		}else{
			runUserOptionMenu(menu);
		}
	}
	
	public void runUserOptionMenu(String menu) {
		InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.onClickOptionMenu(this,menu,m_strFilePath);	
	}
	
	private void onSendFilePath()
	{
		PLFile f =new PLFile(m_strFilePath);
		Uri uri = Uri.fromFile(f);

		int idx_exe = m_strFilePath.lastIndexOf('.');
		String temp = m_strFilePath.substring(idx_exe + 1);
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		String temp2 = temp.toLowerCase();
		// Four-letter extensions ending in x are shortened for the MIME lookup, for example docx
		// becomes doc. An unknown type falls back to application/ plus the extension.
		if(temp2.length() == 4 && temp2.charAt(3) == 'x')
			temp2 = temp2.substring(0, 3);
		String mimeType = FileUtils.getMimeTypeFromExtension(temp2);
		if(mimeType == null)
			mimeType = "application/"+ temp.toLowerCase();
		intent.setType(mimeType);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		CharSequence title = getString(CMR.string.po_menu_title_send);
		Intent wrapperIntent = Intent.createChooser(intent, title);
		startActivity(wrapperIntent);
		
	}	
	
	public boolean onTouch(View v, MotionEvent event)
	{
		int y = (int) event.getY();
		
		if(v.getId() == CMR.id.ibScrollThumb)
		{
			// While the buffer is stale, thumb drags only start a reload and are otherwise
			// ignored.
			if(m_EditText.getBufferChanged() == true)
			{
				if(m_EditText.getLoadingProgress() == false)
					new BufferProgress().start();
			}
			else
			{
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					asyncLoading();
					
					v.setPressed(true);
					m_nScrollThumbPos = y;
					break;
				case MotionEvent.ACTION_MOVE:
					asyncLoading();
					
					if(!v.isPressed())
						v.setPressed(true);
					m_nQsPos  = v.getTop() + y - m_nScrollThumbPos;

					// The thumb top is clamped so the whole thumb stays within the visible edit
					// area.
					if(m_nQsPos < 0)
						m_nQsPos = 0;
					
					m_nQsEditHeight = m_EditText.getHeight() - m_EditText.getViewOffset();
					
					if(m_nQsPos + m_sizequickthumbsize > m_nQsEditHeight)
						m_nQsPos  = m_nQsEditHeight - m_sizequickthumbsize;
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_flScrollPos.getLayoutParams();
					params.height = m_nQsPos;
					m_flScrollPos.setLayoutParams(params);
					break;
				case MotionEvent.ACTION_UP:
					// The ACTION_UP case falls through to default; this has no effect because
					// default only breaks.
					m_EditText.scrollByThumb(m_nQsPos, m_nQsEditHeight - m_sizequickthumbsize);
					setScrollThumbTimer();
				default:
					break;
				}
			}
		}
		// Returning false lets the view still handle the touch itself, such as its pressed state.
		return false;
	}
	
	private void asyncLoading()
	{
		if(m_Qsrunnable == null)
			m_Qsrunnable = new Runnable()
	    	{
			public void run() 
			{
				if(m_ibScrollThumb.isPressed())
					m_EditText.scrollByThumb(m_nQsPos, m_nQsEditHeight - m_sizequickthumbsize);
			}
	    	};
	   
	    	// Any pending scroll from an earlier event is removed so that only the newest thumb
	    	// position is applied.
	    	if(m_Qshandler == null)
	    		m_Qshandler  = new Handler();
	    	else
	    		m_Qshandler.removeCallbacks(m_Qsrunnable);
	    	
	   
	    	showScrollThumb();
	    	m_Qshandler.post(m_Qsrunnable);
	}
	
	private void moveThumbByScroll()
	{
		int nEditHeight = m_EditText.getHeight() - m_EditText.getViewOffset();
		int nOffset =  m_EditText.getVerticalScrollThumbSize();
	
		// The ratio is the scroll position over the scrollable range. It is mapped onto the track
		// height minus the thumb size, then clamped at the bottom.
		float nRatio = (float)m_EditText.getScrollPos() / (m_EditText.getScrollHeight() - nOffset);
		
		int nScrollPos = (int)((nEditHeight - m_sizequickthumbsize) * nRatio);
		
		if(m_sizequickthumbsize+nScrollPos > nEditHeight)
		{
			nScrollPos = nEditHeight - m_sizequickthumbsize;
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_flScrollPos.getLayoutParams();
		params.height = nScrollPos;
		m_flScrollPos.setLayoutParams(params);
		
	}
	
	
}
