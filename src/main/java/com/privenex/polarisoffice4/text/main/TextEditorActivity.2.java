package com.privenex.polarisoffice4.text.main;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.text.CharsetDetector;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.util.InputLengthFilter;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.control.EditOptionMenu;
import com.privenex.polarisoffice4.text.manager.PrintManager;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.polarisoffice4.text.manager.TTSManager;
import com.privenex.polarisprint.print.printer.PrinterManager;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Text Editor Base UI Class
 * 
 */
public class TextEditorActivity extends PLActivity 
								implements  TEConstant.Size, TEConstant.Type,
											TEConstant.StringReference, TEConstant.Path,
											TEConstant.Flag, View.OnClickListener, EvBaseE.PopupDialogEventType,
											View.OnTouchListener, SdCardListener
{
	private LinearLayout		m_llActionBar;
	private LinearLayout		m_llFind;
	private LinearLayout		m_llReplace;
	public ImageView			m_btnUserMenu;
	private EditCtrl			m_EditText;
	private EditOptionMenu		m_optionMenu;
	private View				m_viewInScroll;
			
	private ImageView			m_btnSave;
	private ImageView			m_btnUndo;
	private ImageView			m_btnRedo;
	private ImageView			m_btnFind;	
	private ImageView			m_btnProperties;
	private ImageView			m_btnMenu;
	
	private ImageButton			m_btnFindOption;	 
	private ImageButton			m_btnFindPrevFind;
	private ImageButton			m_btnFindNextFind;
	
	private ImageButton			m_btnReplaceOption;
	private ImageButton			m_btnReplaceNextFind;
	private ImageButton			m_btnReplace;	
	private Button				m_btnReplaceAll;	
	private Button				m_btnDone;
	
	private EditText			m_edtFind;
	private EditText			m_edtReplaceFind;
	private EditText			m_edtReplace;	
	
	private ScrollView			m_svEdit;
	private ImageButton			m_ibScrollThumb;
	private FrameLayout			m_flScrollPos;
	
	private TextView			m_tvTitle;
	
	// Encoding
	private ArrayList<String>	m_AvailableCharsetList;
	private int					m_nEncoding;
	
	// UI 상태 관련
	private int					m_nShowMode;
	private boolean				m_bEdtFindText;
	private boolean				m_bEdtReplaceFindText;
	private boolean				m_bEdtReplaceText;
	
	private Handler				m_Handler;
	
	private AlertDialog			m_alertDialog;
	
	private boolean				m_bBeforeChange;

	// Search option View
	private View				mFindOptionView;
	private View				mReplaceOptionView;
	
	private AlertDialog			mMsgPopup;
	
	protected String			m_strPrintPath;
	
	private boolean				m_bIsDropboxAccount;
	private String				m_dbFilepath;
	private int					m_dbServicetype;
	private String				m_dbStorageId;
	
	// Dictionary Panel
	private DictionaryPanelMain	m_DictionaryPanel;
	
	//TTS 
	private LinearLayout		m_llTTS;
	private TextView			m_tvTTSTitle;
	private TTSManager			m_TTSmanager;
	
	// file open
	private String				m_strFilePath;
	private PrintManager		m_printmanager;
	
	private SdCardEvent			m_oSDReceiver;
	
	private boolean				m_bIsEncrypted;
	private String				m_strThumbnail;
	private String 				m_strEncryptedClipboard;

	View.OnTouchListener		mFindTouchListener;

	
	/**
	 * Setting action bar's event and EditCtrl related events sync(UI<-->EdtText)
	 */
	private void setEventListener()
	{
		m_EditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				undoredoStateChange();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Deletions only (count > after) that fall entirely inside the current block
				// selection are reported here, before the text changes; m_bBeforeChange then makes
				// onTextChanged report just the inserted part, so the removed range is not
				// reported twice.
				if ( m_EditText.getEnableInsert() == true )
				{
					if( count > after)
					{						
						if( m_EditText.getBlockStartOffset() <= start && (start+count) <= m_EditText.getBlockEndOffset())
						{
							m_bBeforeChange = true;
							try {
								m_EditText.changedText(s, start, count, 0);
							} catch(IndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// When beforeTextChanged already reported the removal, only the insertion is
				// passed on (removed count 0), and the flag is always cleared in finally so the
				// next edit takes the normal path even if changedText throws.
				if(m_bBeforeChange)
				{
					try {
						m_EditText.changedText(s, start, 0, count);
					} catch(StringIndexOutOfBoundsException e) {
						e.printStackTrace();
					} finally {
						m_bBeforeChange = false;
					}
				} else {
					// Ordinary edit: removed and inserted lengths go to changedText in one call.
					try {
						m_EditText.changedText(s, start, before, count);
					} catch(StringIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
        }); 
        
        m_edtReplaceFind.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if( s.length() != 0 )
					m_bEdtReplaceFindText = true;
				else
					m_bEdtReplaceFindText = false;
			}
			
			@Override
			public void afterTextChanged(Editable s) {				
				
				// Replace and Replace All need both the search text and the replacement text; Find
				// Next needs only the search text, so it is enabled alone when the replacement box
				// is empty.
				if ( m_bEdtReplaceFindText && m_bEdtReplaceText )
				{					
					m_btnReplace.setEnabled(true);
					m_btnReplaceAll.setEnabled(true);
					m_btnReplaceNextFind.setEnabled(true);
					m_btnReplaceAll.setSelected(true);
				}
				else if( m_bEdtReplaceFindText && !m_bEdtReplaceText )
				{
					m_btnReplaceNextFind.setEnabled(true);
				}
				else 
				{
					m_btnReplace.setEnabled(false);
					m_btnReplaceAll.setEnabled(false);
					m_btnReplaceNextFind.setEnabled(false);
					m_btnReplaceAll.setSelected(false);
				}				
			}
		});
        
        m_edtReplace.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if( s.length() != 0 )
					m_bEdtReplaceText = true;
				else
					m_bEdtReplaceText = false;
			}
			
			@Override
			public void afterTextChanged(Editable s) {				
				
				// The replacement watcher leaves Find Next alone, because that button depends only
				// on the search text.
				if ( m_bEdtReplaceFindText && m_bEdtReplaceText )
				{					
					m_btnReplace.setEnabled(true);
					m_btnReplaceAll.setEnabled(true);
					m_btnReplaceAll.setSelected(true);
				}
				else 
				{
					m_btnReplace.setEnabled(false);
					m_btnReplaceAll.setEnabled(false);
					m_btnReplaceAll.setSelected(false);
				}				
			}
		});
        
        m_edtFind.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if( s.length() != 0 )
					m_bEdtFindText = true;
				else
					m_bEdtFindText = false;
			}
			
			@Override
			public void afterTextChanged(Editable s) {				
				
				// Previous and Next are enabled and focusable only while the find box holds text,
				// matching their initial disabled state set in initControls.
				if ( m_bEdtFindText )
				{	
					m_btnFindPrevFind.setEnabled(true);
					m_btnFindPrevFind.setFocusable(true);
					m_btnFindNextFind.setEnabled(true);
					m_btnFindNextFind.setFocusable(true);
				}
				else 
				{
					m_btnFindPrevFind.setEnabled(false);
					m_btnFindPrevFind.setFocusable(false);
					m_btnFindNextFind.setEnabled(false);
					m_btnFindNextFind.setFocusable(false);
				}				
			}
		});
		
        // m_btnSave is looked up only without the standard UI, so the listener must be set under
        // the same condition or it would be set on null.
        if(!CMModelDefine.B.USE_STANDARD_UI()) 
        {
        	m_btnSave.setOnClickListener(this);
        }
		
		m_btnUndo.setOnClickListener(this);
		m_btnRedo.setOnClickListener(this);
		m_btnFind.setOnClickListener(this);
		m_btnProperties.setOnClickListener(this);
		
		m_btnMenu.setOnClickListener(this);
		m_btnUserMenu.setOnClickListener(this);
		
		m_btnFindOption.setOnClickListener(this);
		m_btnFindPrevFind.setOnClickListener(this);
		m_btnFindNextFind.setOnClickListener(this);
		
		m_btnReplaceOption.setOnClickListener(this);
		m_btnReplaceNextFind.setOnClickListener(this);
		m_btnReplace.setOnClickListener(this);
		m_btnReplaceAll.setOnClickListener(this);
		m_btnDone.setOnClickListener(this);
		
		m_ibScrollThumb.setOnTouchListener(this);

		m_oSDReceiver = new SdCardEvent();
		m_oSDReceiver.setSdListener(this);
		
		// The receiver registered here needs a matching unregisterReceiver when the activity ends,
		// or the activity leaks.
		registerReceiver(m_oSDReceiver, getSdcardIntentFilter());
		
		m_llActionBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Change tracking stays off for 2000 ms after a touch on the action bar, then is
				// switched back on.
				long nDelayTime = 2000;
				if (m_DictionaryPanel != null && m_DictionaryPanel.isShown())
				{
					m_EditText.moveUpEditCtrl(false);
					m_DictionaryPanel.hidePanel();
				}
				// Tracking is suspended only when there is undo or redo history; the Timer thread
				// cannot touch views, so the restore is posted to m_Handler to run on the UI
				// thread.
				if (m_EditText.hasAnyUndoRedo() ) 
				{
					// Suspend change tracking briefly, then restore it
					m_EditText.setChanged(false);
					Timer idelTimer = new Timer();
					idelTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							m_Handler.post(new Runnable() {
								@Override
								public void run() {
									m_EditText.setChanged(true);
								}
							});
						}
					}, nDelayTime);

				}
				// Returning false leaves the touch unconsumed, so the action bar buttons still get
				// their clicks.
				return false;
			}
		});
	}
	
	private void initControls() {
		m_llActionBar		= (LinearLayout)findViewById(CMR.id.llActionBar);
		m_llFind			= (LinearLayout)findViewById(CMR.id.llFind);
		m_llReplace			= (LinearLayout)findViewById(CMR.id.llReplace);
		m_llTTS				= (LinearLayout)findViewById(CMR.id.llTTS);
		m_EditText			= (EditCtrl)findViewById(CMR.id.po4_edtTextEdit);
		// initialize and newInfo must run before anything else uses m_EditText, including the
		// dictionary panel setup below.
		m_EditText.initialize(this);
		m_EditText.newInfo();
				
		// Dictionary Panel		
		if (CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(this))
		{
			m_DictionaryPanel = m_EditText.setActivityForDicSearch(this);
			m_DictionaryPanel.setActionbarHeight(m_DictionaryPanel.dipToPx(42.67f));
		}
		
		m_tvTitle			= (TextView)findViewById(CMR.id.tvTitle);
		m_tvTTSTitle		= (TextView)m_llTTS.findViewById(CMR.id.tvTitle);
		
		if(!CMModelDefine.B.USE_STANDARD_UI()) {
			m_btnSave		= (ImageView)findViewById(CMR.id.btnSave);
		}
		m_btnUndo			= (ImageView)findViewById(CMR.id.btnUndo);
		m_btnRedo			= (ImageView)findViewById(CMR.id.btnRedo);
		// Redo starts disabled because a freshly opened file has no redo history.
		m_btnRedo.setEnabled(false);
		
		m_btnFind			= (ImageView)findViewById(CMR.id.btnFind);
		
		m_btnProperties		= (ImageView)findViewById(CMR.id.btnProperties);
		m_btnMenu			= (ImageView)findViewById(CMR.id.btnMenu);
		m_btnUserMenu	    = (ImageView)findViewById(CMR.id.btnUserMenu);
		
		m_btnFindOption		= (ImageButton)findViewById(CMR.id.btnFindOption);
		
		m_edtFind			= (EditText)findViewById(CMR.id.edtFind);
		m_btnFindPrevFind	= (ImageButton)findViewById(CMR.id.btnFindPrevFind);
		m_btnFindPrevFind.setEnabled(false);
		m_btnFindPrevFind.setFocusable(false);
		m_btnFindNextFind	= (ImageButton)findViewById(CMR.id.btnFindNextFind);
		m_btnFindNextFind.setEnabled(false);
		m_btnFindNextFind.setFocusable(false);
		
		m_btnReplaceOption	= (ImageButton)findViewById(CMR.id.btnReplaceOption);
		
		m_edtReplaceFind	= (EditText)findViewById(CMR.id.edtReplaceFind);
		m_btnReplaceNextFind= (ImageButton)findViewById(CMR.id.btnReplaceNextFind);
		m_btnReplaceNextFind.setEnabled(false);
		m_btnReplace		= (ImageButton)findViewById(CMR.id.btnReplace);
		m_btnReplace.setEnabled(false);
		m_edtReplace		= (EditText)findViewById(CMR.id.edtReplace);
		m_btnReplaceAll		= (Button)findViewById(CMR.id.btnReplaceAll);
		m_btnReplaceAll.setEnabled(false);
		
		// All three find and replace boxes share one filter that limits input to 40 characters.
		InputLengthFilter oInputFilter = new InputLengthFilter(this, 40);
		m_edtFind.setFilters(oInputFilter.getFilters());
		m_edtReplaceFind.setFilters(oInputFilter.getFilters());
		m_edtReplace.setFilters(oInputFilter.getFilters());
		
		// mFindTouchListener is read at this point, so it must already be assigned before
		// initControls runs or the boxes get a null listener.
		m_edtFind.setOnTouchListener(mFindTouchListener);
		m_edtReplaceFind.setOnTouchListener(mFindTouchListener);
		m_edtReplace.setOnTouchListener(mFindTouchListener);
		
		m_btnDone			= (Button)findViewById(CMR.id.btnDone);
		
		m_svEdit			= (ScrollView)findViewById(CMR.id.svEdit);
		
		FrameLayout.LayoutParams lpScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout llScroll = new LinearLayout(this);
		llScroll.setLayoutParams(lpScroll);
		
		m_svEdit.addView(llScroll);
		
		// This 8 px wide view gives the ScrollView content to scroll; its height is changed
		// elsewhere to match the text. The color has no alpha byte, so it is fully transparent.
		m_viewInScroll = new View(this);
		m_viewInScroll.setBackgroundColor(0xF3F3F3);
		LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(8, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_viewInScroll.setLayoutParams(lpView);
		
		llScroll.addView(m_viewInScroll);
		
		m_optionMenu		= new EditOptionMenu(this);
		m_flScrollPos		= (FrameLayout)findViewById(CMR.id.flScrollPos);
		m_ibScrollThumb		= (ImageButton)findViewById(CMR.id.ibScrollThumb);
		
		m_Handler = new Handler();
		m_strPrintPath = PrinterManager.createPrintDir(this);				
		m_printmanager = new PrintManager(m_EditText, 1);	
		m_TTSmanager = new TTSManager(this);
		
		LayoutInflater Inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		mFindOptionView			= Inflator.inflate(CMR.layout.te_find_options, null);
		mReplaceOptionView		= Inflator.inflate(CMR.layout.te_replace_options, null);
		
		if(B2BConfig.useUserOptionMenu())
			m_btnUserMenu.setVisibility(View.VISIBLE);
	}
	
	private void loadAvailableCharsetList() {
		m_AvailableCharsetList = new ArrayList<String>();
		
		//지원하는 모든 Charset List 중에서 해당 기기에서 사용가능한 것만 필터링해서 가져오기 위함
		String[] encodingItems = CharsetDetector.getAllDetectableCharsets();
		
		for ( int i = 0; i < encodingItems.length; i++ )
		{	
			//isSupported는 해당 기기에서 사용가능한지를 확인할 수 있다.
			if( Charset.isSupported(encodingItems[i]) )
				m_AvailableCharsetList.add(encodingItems[i]);
		}
	}
	
	private void setValueFromIntent() {
		Intent actvitiyIntent = getIntent();

		m_strFilePath = actvitiyIntent.getStringExtra("key_filename");
		m_bIsEncrypted = actvitiyIntent.getBooleanExtra("key_is_encrypted", false);
		if(m_bIsEncrypted) {
			m_strThumbnail = actvitiyIntent.getStringExtra("key_encrypt_file");
		}
		// Without an encrypted-file extra, or with an empty one, the thumbnail path falls back to
		// the file path itself.
		if(m_strThumbnail == null || m_strThumbnail.length() == 0)
			m_strThumbnail = m_strFilePath;
		
		long nLength = 0;
		IUserConfig userConfig = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;

		// Read-only configuration opens in mode 1 with the keyboard hidden, and the file size is
		// never checked.
		if(userConfig.bReadOnly){
			setViewMode(1);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			m_EditText.setCursorVisible(false);
		}
		else
		{	
			// With memory open the size comes from the secure file interface rather than from the
			// file system.
			if ( InterfaceManager.getInstance().isMemoryOpen() )
				nLength =InterfaceManager.getInstance().getSdkInterface().mISecureFile.length(m_strFilePath);
			else
			{
				nLength = new PLFile(m_strFilePath).length();
			}

			// 10MB 이상은 편집할 수 없는 모드로 연다
			if ( nLength > 10485760L )
			{	
				setViewMode(2);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String strMessage = getResources().getString(CMR.string.te_notsupport_editing);
				String strTxtSize = String.valueOf(10);
				strMessage = String.format(strMessage, strTxtSize);
				builder.setMessage(strMessage);
				
				builder.setPositiveButton(getResources().getString(CMR.string.cm_btn_done), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						m_EditText.setCursorVisible(false);						
					}
				});
				
				AlertDialog alert = builder.create();
				// The dialog cannot be cancelled, so the only way out is the button, which hides
				// the keyboard and cursor.
				alert.setCancelable(false);
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
			else
			{
				setViewMode(0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		}
		
		m_dbFilepath = actvitiyIntent.getStringExtra("key_sync_file_path");
		m_dbServicetype = actvitiyIntent.getIntExtra("key_sync_service_type", -99);
		m_dbStorageId = actvitiyIntent.getStringExtra("key_sync_storage_id");
		// A sync file path marks this as a synced account; the service type defaults to -99 when
		// it is missing.
		if (m_dbFilepath != null) m_bIsDropboxAccount = true;
		
		// openFile runs last, after the view mode and sync fields are set.
		openFile(m_strFilePath);
	}
	
    private void loadEditConfig() {
		// Preference keys 21, 22 and 23 hold font size, background and encoding; this company
		// build uses different defaults.
		int nDefaultTextSize	= PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ? 2 : 0;
		int nDefaultBackground	= PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT ? 1 : 0;	
		int nFontSize	= RuntimeConfig.getInstance().getIntPreference(this, 21, nDefaultTextSize);
		int nBackground	= RuntimeConfig.getInstance().getIntPreference(this, 22, nDefaultBackground);
		m_nEncoding		= RuntimeConfig.getInstance().getIntPreference(this, 23, 0);
		
		m_EditText.setFontSize(nFontSize);
		m_EditText.setFontColor(nBackground);

		// The chosen values are written back so the defaults are stored on the first run.
		RuntimeConfig.getInstance().setIntPreference(this, 21, nFontSize);
		RuntimeConfig.getInstance().setIntPreference(this, 22, nBackground);

		m_EditText.setBackgroundTheme(nBackground);
		setBackgroundTheme(nBackground);
    }

	@Override
	protected void onStop() {
        if (m_TTSmanager != null)
        	m_TTSmanager.onDismissDialog();
		super.onStop();
	}

	@Override
	protected void onResume() 
	{
		// A pending encrypted clipboard is dropped once the editor has text; otherwise it is
		// pushed into the editor.
		if (m_EditText != null && m_strEncryptedClipboard != null)
		{
			if (m_EditText.hasText())
				m_strEncryptedClipboard = null;
			else
				m_EditText.setClipboardText(m_strEncryptedClipboard);
		}
		if( m_nShowMode == 2 )
			m_edtFind.requestFocus();
		else if( m_nShowMode == 3 )
			m_edtReplaceFind.requestFocus();
		
		// The keyboard state is changed only when no message popup or alert is showing, so a
		// dialog keeps its focus.
		if ((mMsgPopup == null || mMsgPopup.isShowing() == false) && 
			(m_alertDialog == null || m_alertDialog.isShowing() == false)) 
		{
			if ( ((m_EditText.hasFocus() || m_edtFind.hasFocus() || m_edtReplaceFind.hasFocus() ) && (m_llTTS.getVisibility()!= View.VISIBLE) && getViewMode() == 0 && !isShownDictionaryPanel()))
			{
				new ImmManager(this).showDelayedIme();
			}
			else if( getViewMode() != 0 )
				new ImmManager(this).hideForcedIme();
		}
	
		if( m_EditText != null )
			m_EditText.setPaused(false);
		
		// The SDK interface check runs after super.onResume, and on a mismatch the activity
		// finishes.
		super.onResume();

		if(B2BConfig.getAppForm() == B2BConfig.APP.SDK)
			if(checkSdkInterface() == false){
				Log.e("EvUI", "[TextEditorActivity OnResume SdkInterfaceId not match finish!!!");
				finish();
			}
	}
	
	private IntentFilter getSdcardIntentFilter()
	{
		IntentFilter oFilter = new IntentFilter();
		
		oFilter.addAction("android.intent.action.MEDIA_MOUNTED");	
		oFilter.addAction("android.intent.action.MEDIA_SHARED");
		oFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		
		oFilter.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
		oFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
		oFilter.addAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		
		oFilter.addAction("android.intent.action.MEDIA_EJECT");
		oFilter.addAction("android.intent.action.MEDIA_NOFS");
		oFilter.addAction("android.intent.action.MEDIA_REMOVED");
		
		// Media broadcasts carry a file: URI, so without this data scheme the filter would match
		// none of them.
		oFilter.addDataScheme("file");
		
		return oFilter;
	}
}
