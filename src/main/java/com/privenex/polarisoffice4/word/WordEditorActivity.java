/*
 * Runs the word-processor editor screen on top of the shared base editor, and turns engine
 * callbacks and action-bar events into work on the memo panel, text-to-speech, bookmarks, page
 * layout and reflow. Engine messages come in through ActivityMsgProc and action-bar clicks through
 * OnActionBarEvent, and any code neither one handles goes to the superclass. Text-to-speech keeps
 * one helper in mEvTextToSpeechHelper. Play creates it and stop sets it back to null, and a null
 * helper is how the back key and message 12 know speech is off. Memo state is kept in two places:
 * the mbScreenMemo flag for the on-screen setting, and the visibility of the memo panel, which
 * show and hide change together with the view's action mode.
 */
package com.privenex.polarisoffice4.word;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.porting.EvTextToSpeechHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.DlgFactory;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;

import java.util.List;

public class WordEditorActivity extends EvBaseEditorActivity implements EvListener.WordEditorListener, E.EV_BOOKMARK_EDITOR_MODE
{
	/*************************************************************************
	 * Constants
	 *************************************************************************/
	public static final int STOP_TEXT_TO_SPEECH = 1;
	/**
	 * Message codes read from msg.what by mHandler; they queue a stop or a pause to run later
	 * instead of inside the calling callback.
	 */
	public static final int PAUSE_TEXT_TO_SPEECH = 2;

	/*************************************************************************
	 * Variable
	 *************************************************************************/
	private EvTextToSpeechHelper mEvTextToSpeechHelper = null;	// TTS
	/**
	 * True while the engine is in web mode and false in print mode; onReflowText flips this flag
	 * and the engine mode together, and message 12 checks it before stopping speech.
	 */
	private boolean             mReflowText = false;    // Reflow
	/**
	 * Set once the keyboard has been forced up for a newly opened document, so message 5 changes
	 * the input mode no more than once per activity.
	 */
	private boolean             mShowImeOfNewDocument = false;

	// Memo View
	private boolean mbScreenMemo = false;
	/**
	 * The memo panel's isShown state is the only thing onHideMemoView checks to decide whether
	 * there is anything to hide.
	 */
	private LinearLayout mMemo_view = null;
	private ImageButton mPrevBtn = null;
	private ImageButton mNextBtn = null;

	/**
	 * Taken from the speech helper when speech stops, because the helper reference is dropped at
	 * that point; onStop still needs it to dismiss a dialog left showing.
	 */
	private AlertDialog m_oDialog = null;
 
	/*************************************************************************
	 * Activity methods
	 *************************************************************************/

	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		// Android requires window features to be requested before setContentView, and throws
		// otherwise, so this call has to come first.
		getWindow().requestFeature( Window.FEATURE_NO_TITLE );
			
		setContentView( CMR.layout.po4_main );
		
		// mView is only used after this call returns.
		super.onCreate( savedInstanceState );

        // set context menu to the main view
		mView.setOnCreateContextMenuListener(this);

		// Open type 1 gets a resizing window with the keyboard shown; OnLoadComplete and message 5
		// also act only for this open type.
		if( mView.GetOpenType() == 1 )
		{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
										|WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}

		mMemo_view 	    = (LinearLayout)findViewById(CMR.id.memo_view);
		mPrevBtn        = (ImageButton)findViewById(CMR.id.memo_prev_btn);
		mNextBtn        = (ImageButton)findViewById(CMR.id.memo_next_btn);
        
		// Both memo arrows share one listener, which tells them apart by view id.
		mPrevBtn.setOnClickListener(btnClickListener);
		mNextBtn.setOnClickListener(btnClickListener);

		setNfcCallback();
		
		// view 에 포커스를 준다
		mView.requestFocus();
		mView.requestFocusFromTouch();
        
	}	 
	
	@Override
    protected void onDestroy() 
	{
		mMemo_view  = null;
		mPrevBtn        = null;
		mNextBtn        = null;

		super.onDestroy();
    }
	
	@Override
	public void OnLoadComplete() 
	{
		super.OnLoadComplete();
		if( mView.GetOpenType() == 1 )
		{
			// After the base load work finishes, a document with open type 1 in a right-to-left
			// locale gets a paragraph attribute set through the mask call.
			int mLocaleCode = Utils.getCurrentLocaleType( this.getResources() );
			if( Utils.isCountryUseRtoL( mLocaleCode ) )
			{
				mEvInterface.ISetParaAttributeMask( 1048576, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, true );
			}
		}
	}
	
// Event Listener
	@Override
	public void setEvListener()
	{
		// Registers this activity in the first three listener slots and leaves the other four
		// empty.
		mEvInterface.ISetListener( this, this, this, null, null, null, null );
	}
	
	@Override
	protected void NewDocumentMode()
	{
	}

	@Override
	public void onLocaleChange( int nLocale )
	{
		super.onLocaleChange( nLocale );
	}
	
	@Override
	public void OnObjectPoints( EV.EDITOR_OBJECT_POINTARRAY param )
	{
		super.OnObjectPoints( param );
		
	}
	
	@Override
	public void OnTextToSpeachString( String strTTS ) 
	{
		if ( mEvTextToSpeechHelper != null ) 
		{
			mEvTextToSpeechHelper.speechString( strTTS );
			// The null string is still passed to the helper first; the stop is then queued on
			// mHandler, so onStopTextToSpeech runs after this callback returns instead of inside
			// it.
			if ( strTTS == null ) 
			{
				mHandler.sendEmptyMessage( STOP_TEXT_TO_SPEECH );
			}
		}
	}

	@Override
	public void OnInsertTableMode() {}

	@Override
	public void OnIMEInsertMode() {}

	@Override
	public void OnWordCellInsertMode() {}

	@Override
	public void OnWordCellDeleteMode() {}

	@Override
	public void OnWordInsertStringMode() {}

	@Override
	public void OnWordOneSelectCellMode() {}

	@Override
	public void OnWordMultiSelectCellMode() {}

	@Override
	public void OnWordPageLayout() {}
	
	@Override
	public void OnWordMemoViewMode( String strMemo, int nExistDirection ) 
	{
		// Each button follows its own bit. For example, 0x180000 enables both buttons, while
		// 0x80000 alone enables only the previous button and disables next.
		if((nExistDirection & 0x80000) == 0x80000)	// previous memo exists
		{
			mPrevBtn.setEnabled(true);
		}
		else
		{
			mPrevBtn.setEnabled(false);
		}
		
		if((nExistDirection & 0x100000) == 0x100000)	// next memo exists
		{
			mNextBtn.setEnabled(true);
		}
		else
		{
			mNextBtn.setEnabled(false);
		}
		
		TextView oView = (TextView)findViewById(CMR.id.memo_text);
		oView.setText( strMemo );
	}


	/*************************************************************************
	 * Context Menu
	 *************************************************************************/

	@Override
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
		super.onCreateContextMenu(menu, v, menuInfo);
    }

	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		return super.onContextItemSelected( item );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult( requestCode, resultCode, data );
		
		// Results are handled only on RESULT_OK. Code 8 matches the request made by
		// onInsertBookmarkActivity. Any other code, such as the 34 from page layout, is left to
		// super.onActivityResult, which runs first.
		if( resultCode == RESULT_OK )
		{
			switch( requestCode )
			{
				case 5:
					ImmManager.showDisposableIme(this);
					break;
				case 8:
					onResultInsertBookmarkActivity( data );
					break;
				default:
					break;
			}	
		}else if( requestCode == 18 ){
			
			// When request 18 ends without RESULT_OK, the main action bar is shown again.
			mMainActionBar.show();
		}
	}

	/*************************************************************************
	 * Running methods
	 *************************************************************************/
	
    private void onInsertBookmarkActivity()
    {
    	Intent bookmarkIntent = new Intent( this, BookmarkActivity.class );
    	startActivityForResult( bookmarkIntent, 8 );
    }

    private void onPageLayoutActivity()
    {
    	Intent columnsIntent;
		if( !MyApplication.getIsPad() )
		{
    		columnsIntent = new Intent( this, PageLayoutActivity.class );
		}
		else
		{
			columnsIntent = new Intent( this, PageLayoutActivityForPad.class );
		}
		// This class has no case for code 34, so its result is handled only by the superclass.
		startActivityForResult( columnsIntent, 34 );
    }
    
    private void onResultInsertBookmarkActivity( Intent data )
    {
    	// Missing extras give -1 and null. Only mode 1 reaches the engine, and other modes are
    	// ignored. The name key has to match, letter for letter, the one the bookmark screen
    	// writes.
    	int bookmarkMode = data.getIntExtra( "BOOKMARKMODE", -1 );
    	String strBookmark = data.getStringExtra( "BOOKMAKRNAME" );

    	switch( bookmarkMode )
    	{
    		case 1:
    			mEvInterface.IBookmarkEditor( bookmarkMode, strBookmark );
    			break;
    		default:
    			break;
    	}
    }

    private void onReflowText() {
        // Each call switches between print mode and web mode and keeps mReflowText in step with
        // the engine.
        if(mReflowText) {
            mReflowText = false;
            mEvInterface.ISetPrintMode();
        } else {
            mReflowText = true;
            mEvInterface.ISetWebMode();
        }
    }

    public boolean getReflowText() {
        return mReflowText;
    }
    
    public EvTextToSpeechHelper getEvTextToSpeechHelper() {
    	return mEvTextToSpeechHelper;
    }

    public Boolean hasComments() {
        return mEvInterface.IHasDocComments();
    }

    /**
     * Used as the first argument of ISetMemoView: 0 switches the on-screen memo setting, 1
     * switches memo content display, and 2 steps to a neighbouring memo.
     */
    private final int MEMO_SETTING_MODE    = 0;
    private final int MEMO_CONTENT_MODE    = 1;
    private final int MEMO_DIRECTION_MODE = 2;
    
    public void onSetMemoSetting()
    {
	   // Flips mbScreenMemo and sends the new state as 1 for on or 0 for off.
	   if(mbScreenMemo)
	   {
		   mEvInterface.ISetMemoView(MEMO_SETTING_MODE, 0, 0);
		   mbScreenMemo = false;
	   }else{
		   mEvInterface.ISetMemoView(MEMO_SETTING_MODE, 1, 0);
		   mbScreenMemo = true;
	   }
    }

    private void onShowMemoView() {
        // Works as a toggle. If the panel was showing, onHideMemoView closes it and returns true,
        // so nothing is reopened; otherwise the panel is shown in action mode 2.
        if(!onHideMemoView()) {
            mMemo_view.setVisibility(View.VISIBLE);
            mView.setActionMode( 2 );
            mEvInterface.ISetMemoView(MEMO_CONTENT_MODE, 1, 0);
        }
    }

    private boolean onHideMemoView() {
        // Returns true only when the panel was actually hidden; onBackPressed relies on a false
        // result to fall through to the default back behaviour.
        boolean hidden = true;
        if(mMemo_view.isShown()) {
            mView.setActionMode( 0 );
            mMemo_view.setVisibility(View.GONE);
            mEvInterface.ISetMemoView(MEMO_CONTENT_MODE, 0, 0);
        } else {
            hidden = false;
        }
        return hidden;
    }

    private void onPlayTextToSpeech() {
    	
    	// On SDK levels above 13, enabled spoken-feedback services are checked. If TalkBack is
    	// among them, a toast is shown and the method returns before any helper is created.
    	if( Build.VERSION.SDK_INT > 13 )
    	{
        	String TalkBackSettingStr = "com.google.android.marvin.talkback/.TalkBackService";
        	
        	AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        	List<AccessibilityServiceInfo> asList = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        	
        	for(int i = 0; i < asList.size(); i++) {
        		AccessibilityServiceInfo asInfo = asList.get(i);
        		
        		// TTS cannot run while TalkBack is enabled
        		if( asInfo.getId().equals(TalkBackSettingStr) )
        		{
        			Toast.makeText( getApplicationContext(), getString( CMR.string.toastpopup_TTS_Talkback_error ), Toast.LENGTH_LONG).show();
        			return;
        		}
        	}
    	}
    	
    	
        // An existing helper is reused, but initialize runs on every play.
        if(mEvTextToSpeechHelper == null)
        	mEvTextToSpeechHelper = new EvTextToSpeechHelper(this);
        
        mEvTextToSpeechHelper.initialize();
        
        int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;
        // Caret modes other than 1, 2 and 3 get a caret mark from the engine before speech starts.
        if( (nCaretMode != 1) && (nCaretMode != 3) &&	(nCaretMode != 2) ) {
         	mEvInterface.ICaretMark(4, 0);
        }
        
        // Speech mode replaces the main action bar with the title bar, set to event 7 and the TTS
        // title, and puts the view into action mode 3.
        mMainActionBar.hide();
        mActionTitleBar.setEvent(7);
        mActionTitleBar.setTitle(CMR.string.dm_tts);
        mActionTitleBar.show();
        
        mView.setActionMode( 3 );
    }

    public void onStopTextToSpeech()
    {
        // Can be called when no helper exists. Setting the helper to null here is what marks
        // speech as off for onBackPressed and message 12.
        if (mEvTextToSpeechHelper != null)
        {
            mEvTextToSpeechHelper.finalizeSpeech();
            m_oDialog = mEvTextToSpeechHelper.getDialog();
            mEvTextToSpeechHelper = null;
        }
        
        hideActionTitleBar();
        
        // In portrait the main action bar comes back. In landscape it stays hidden unless both
        // SHOW_LAND_ACTIONBAR and the pad check are true.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
    		if( mMainActionBar != null )
    			mMainActionBar.show();
        	
        }else{
    		if((!CMModelDefine.B.SHOW_LAND_ACTIONBAR() || !MyApplication.getIsPad() ) && mMainActionBar != null )
    		{
    			mMainActionBar.hide();
    		}
        }
        
        mView.setActionMode( 0 );
    }
    
    public void onPauseTextToSpeech() 
    {
    	if ( mEvTextToSpeechHelper != null ) 
    	{
    		mEvTextToSpeechHelper.stopSpeech();
    	}
    }
    
    private void onPauseTTS() 
    {
    	if ( mEvTextToSpeechHelper != null ) 
    	{
    		mEvTextToSpeechHelper.pause();
    	}
    	
    	// The helper is paused first, and then a PAUSE message is queued; when mHandler handles
    	// it, onPauseTextToSpeech calls stopSpeech.
    	mHandler.sendEmptyMessage( PAUSE_TEXT_TO_SPEECH );
    }
    
    private void onResumeTTS() 
    {
    	if ( mEvTextToSpeechHelper != null ) 
    	{
    		mEvTextToSpeechHelper.resume();
    	}
    }
    
    private void onForwardTTS() 
    {
    	if ( mEvTextToSpeechHelper != null ) 
    	{
        	mEvTextToSpeechHelper.forward();
    	}
    }
    
//-------------------------------------------------------
    
	 private View.OnClickListener btnClickListener = new View.OnClickListener() 
	 {
		
		@Override
		public void onClick( View v ) 
		{
			// Both arrows send direction mode with a last argument of 0 for previous or 1 for
			// next; the engine then reports the new memo through OnWordMemoViewMode.
			if ( v.getId() == CMR.id.memo_prev_btn ) 
			{
				mEvInterface.ISetMemoView(MEMO_DIRECTION_MODE, 0, 0);
				
			} 
			else if ( v.getId() == CMR.id.memo_next_btn ) 
			{
				mEvInterface.ISetMemoView(MEMO_DIRECTION_MODE, 0, 1);
			}		
		}
	};
	
	/**
	 * Created with no Looper argument, so it uses the looper of the thread that builds the
	 * activity and runs the queued stop and pause requests there.
	 */
	private Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage( Message msg ) 
		{
			if ( msg.what == STOP_TEXT_TO_SPEECH ) 
			{
				onStopTextToSpeech();
			} 
			else if ( msg.what == PAUSE_TEXT_TO_SPEECH ) 
			{
				onPauseTextToSpeech();
			}
		}
	};

	@Override
	public int ActivityMsgProc(int nMsg, int lParam, int wParam, int extParam,
			int reserved, Object etcObj) 
	{
		// Every case that breaks returns 1. Only the default returns the superclass value. Cases
		// 15, 42 and 49 never call the superclass.
		switch( nMsg )
		{
			
		case	3:
			// The superclass sees message 3 only when the zoom popup was showing and has just been
			// hidden.
			if ( mMainActionBar != null ) {
				if(mMainActionBar.mPopupZoom.isShown()) {
					mMainActionBar.mPopupZoom.hide();
					super.ActivityMsgProc( nMsg, lParam, wParam, extParam, reserved, etcObj );
				}
			}
			
			if (CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(this)) 
			{				
				// The first message creates the dictionary panel and gives it the action bar
				// height; later messages restart its service instead.
				if (m_DictionaryPanel == null) 
				{
					m_DictionaryPanel = new DictionaryPanelMain(this);
					
					if( mMainActionBar != null )
					{
						m_DictionaryPanel.setActionbarHeight(mMainActionBar.getHeight());
					}
					
				} 
				else 
				{
					m_DictionaryPanel.startService(this);
				}
			}
			
			break;
		case 5:
		{
			// show the IME once for a new document when the visible frame shrinks
			Rect rect = new Rect();
			// If the visible frame's bottom differs from the display height, for example because
			// the keyboard covers part of the screen, a new document sets input mode 531 once. The
			// superclass is still called every time.
			getWindow().getDecorView().getWindowVisibleDisplayFrame( rect );
			Display display = ((WindowManager)getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay();
			if( mView.GetOpenType() == 1 && !mShowImeOfNewDocument && rect.bottom != display.getHeight() )
			{
				mShowImeOfNewDocument = true;
				getWindow().setSoftInputMode( 531 );
			}
			super.ActivityMsgProc( nMsg, lParam, wParam, extParam, reserved, etcObj );
			break;
		}
		case 9:			
			// When a panel is open, hiding it also tells the screen view that the keyboard is
			// taking the panel's place.
			if ( mMainActionBar != null && mMainActionBar.hidePanel())
			{
				getScreenView().setChangekeyboradtoPanel( true );
			}	
			if ( mMainActionBar != null ) {
				mMainActionBar.dismissInlinePopupMenu();
			}
			super.ActivityMsgProc( nMsg, lParam, wParam, extParam, reserved, etcObj );
			break;
		case 12:
			// Speech is stopped only when all three hold: a helper exists, reflow is on, and the
			// helper has finished initializing.
			if( mEvTextToSpeechHelper != null && mReflowText && mEvTextToSpeechHelper.isInit() )
			{
				onStopTextToSpeech();
			}
			super.ActivityMsgProc( nMsg, lParam, wParam, extParam, reserved, etcObj );
			break;
		case 15:
			onShowMemoView();
			break;
		case 42:
			onPlayTextToSpeech();
			break;
		case 49:
			// Moves focus unless the orientation is 2. Free-draw mode focuses the title bar, crop
			// mode focuses the title bar button, and otherwise the main action bar takes focus,
			// except in find-replace mode; the inner breaks leave the switch and return 1.
			if( getOrientation() != 2 )
			{
				if( isFreeDrawMode() )
				{
					mActionTitleBar.setFocus();
					mView.requestLayout();
					mView.clearFocus();
					break;
				}
				if( !isFindReplaceMode() )
				{
					if( isCropMode() )
					{
						if( mActionTitleBar.getButton() != null )
						{
							mActionTitleBar.getButton().requestFocus();
						}
						break;
					}
					if( mMainActionBar != null )
					{
						mView.requestLayout();
						mView.clearFocus();
						mMainActionBar.setFocus( true );
					}
				}
			}
			break;
		default :
		{
			return super.ActivityMsgProc( nMsg, lParam, wParam, extParam, reserved, etcObj );
		}
		}
		
		return 1;
	}

	@Override
	public void onBackPressed() 
	{
		// The back key works in order of priority: stop speech, then close an inline popup, then
		// close the memo panel, and only then the default back behaviour. Closing a popup while
		// the object control type is 3 or 0 brings the keyboard back.
		if( mEvTextToSpeechHelper != null ) 
		{
			onStopTextToSpeech();
		} 
		else if ( getMainActionBar().dismissInlinePopupMenu() ) 
		{
			if ( mView.GetObjCtrlType() == 3 || mView.GetObjCtrlType() == 0 ) 
			{
				mView.onShowIme( true );
			}
		} 
		else if ( !onHideMemoView() ) 
		{
			super.onBackPressed();
		}
		
	}
	
	@Override
	protected void onPause()
	{		
		super.onPause();
	}
	
	@Override
	protected void onStop() 
	{
		// Dismisses the dialog kept from the last speech stop, if it is still showing.
		if ( m_oDialog != null && m_oDialog.isShowing() ) 
		{
			m_oDialog.dismiss();
		}

		super.onStop();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onClickActionBar() {
		super.onClickActionBar();
		// Any click on the action bar also closes the memo panel after the base handling runs.
		onHideMemoView();	// close memo view 		
	}

	@Override
	public void OnActionBarEvent(int eEventType)
	{
		// The zoom popup is closed on every action-bar event before dispatch.
		if( mMainActionBar != null )
		{
			if(mMainActionBar.mPopupZoom.isShown())
			{
				mMainActionBar.mPopupZoom.hide();
			}
		}
		
		// Codes 7 and 65 start and stop speech, 8 toggles the memo setting, 9 opens page layout,
		// 52 opens bookmarks, 56 toggles reflow, and 6 sets view mode 1; anything else goes to the
		// superclass.
		switch (eEventType) {
			case 6:
				mEvInterface.ISetViewMode( 1 );
				
				break;
			case 7: 
			{
				onPlayTextToSpeech();
				break;
			}
			case 8: 
			{
				onSetMemoSetting();
				break;
			}
			case 9: 
			{
				onPageLayoutActivity();
                break;
			}
			case 65: 
			{
				onStopTextToSpeech();
				break;
			}
			case 52: 
			{
				onInsertBookmarkActivity();
				break;
			}
			case 56:
				onReflowText();
				break;

			default:
				super.OnActionBarEvent(eEventType);
				break;
		}	
	}	


    /*************************************************************************
     * Nfc
     *************************************************************************/

	private void setNfcCallback() {
	}

	@Override
	public void OnPaperLayoutMode()
	{
		// This Handler binds to the looper of the calling thread, and progress 43 is dismissed
		// about 1000 ms after the paper layout callback.
		Handler delay = new Handler();
		
		Runnable runsn = new Runnable()
		{
			@Override
			public void run() 
			{
				DlgFactory.getInstance().dismisProgress(WordEditorActivity.this, 43);
			}
		};
		
		delay.postDelayed(runsn, 1000);
	}
}
