/*
 * Runs the PDF viewer screen on top of the shared base viewer activity and registers itself as the
 * engine's PDF listener. Actions that need the selected text (share, web search, Wikipedia,
 * dictionary) first store a target in mMoreMenu and ask the engine to copy. The engine then calls
 * OnEditCopyCut, which sends the text to the stored target. Annotation browsing keeps a
 * prev/current/next window of AnnotItem slots, which the engine fills through callbacks, and
 * printAnnot shows the current one in a memo panel while shrinking the engine's screen. Save and
 * save-as show progress dialog 11 and report completion through messageHandler, using a worker
 * thread where the engine or a file copy does the work.
 */
package com.privenex.polarisoffice4.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.baseframe.porting.EvClipboardHelper;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.common.DlgFactory;
import com.privenex.polarisoffice4.common.SaveAsActivity;
import com.privenex.polarisoffice4.common.WikipediaData;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.porting.file.PLFile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PDFViewerActivity extends EvBaseViewerActivity implements EvListener.PdfViewerListener
{
	/**
	 * Each nonzero value names the action that OnEditCopyCut runs with the copied text. NO_MORE
	 * makes the callback behave as a plain cut, copy or paste.
	 */
	private static final int NO_MORE = 0;
	private static final int MORE_TTS = 1;
	private static final int MORE_SHARE = 2;
	private static final int MORE_GOOGLE_SEARCH = 3;
	private static final int MORE_WIKI_SEARCH = 4;
	private static final int MORE_DIC_SEARCH = 5;
	private static final int MORE_DIC_SEARCH_CONTINUALLY = 6;

	/**
	 * Pending target for the next OnEditCopyCut call. The run* methods set it, and most branches
	 * reset it to NO_MORE once the text has been used.
	 */
	private int mMoreMenu;

	protected Menu mMenu = null;

	/**
	 * Reflow state, flipped by OnReflowText just before onReflow is called and exposed through
	 * getReflowText.
	 */
	private Boolean mReflowText = false;

	private TextView mAnnotText = null;
	private ImageButton mAnnotNextBtn = null;
	private ImageButton mAnnotPrevBtn = null;
	/**
	 * Annotation display state, toggled by OnAnnotationEvent and passed on to the engine each time
	 * it changes.
	 */
	private Boolean mAnnotShow = false;

	/**
	 * Sliding window of annotations around the one on screen. Engine callbacks overwrite these
	 * objects in place, hideAnnot and onBackPressed set them to null, and the OnReceive* callbacks
	 * shift values between them.
	 */
	private AnnotItem prevItem = null, currItem = null, nextItem = null;

	private boolean bHasText = false;
	private boolean bLoadHasText = false;
	/**
	 * Set by OnTotalLoadComplete. hasAnnots returns false until it is true.
	 */
	boolean mbTotalLoadComplete = false;

	/**
	 * Set by setDoubleTab only while the dictionary panel is shown. runDictionarySearchContinue
	 * clears it again, so each double tap allows at most one continued lookup.
	 */
	private boolean mbIsdoubleTab = false;

	/**
	 * Mutable record of one annotation's page, index, type, bounds and text, in the form the
	 * engine reports them.
	 */
	class AnnotItem
	{
		public int nPageNum;
		public int nIndex;
		public int nType;
		public RectF rect;
		public String	pText;

		public AnnotItem()
		{
			// The rectangle is created once so the OnSet* callbacks can write its four fields
			// directly.
			rect = new RectF();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content view is set, so this call comes
		// before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(CMR.layout.po4_main);
		
		super.onCreate(savedInstanceState);
		
		mView.setOnCreateContextMenuListener(this);
		
		mClipBoard = new EvClipboardHelper( this );
		
		mMoreMenu = NO_MORE;
		
		// Keeps the soft keyboard hidden when the screen opens and resizes the window when the
		// keyboard does appear.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
		        							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		setNfcCallback();
		
	}
	
	@Override
	protected void onDestroy()
	{
		// Clearing mClipBoard also turns off OnEditCopyCut and every run* entry point, since each
		// of them checks it for null.
		if( mClipBoard != null )
		{
			mClipBoard.thisFinalize();
			mClipBoard = null;
		}
		
		mMoreMenu = 0;
		
		super.onDestroy();
	}
	
	@Override
	protected void onStart()
	{
		// A memo panel still open from before is closed, which also gives the engine back the full
		// view size.
		if(mAnnotation != null && mAnnotation.getVisibility() == View.VISIBLE)
			hideAnnot();

		setDvfsLockIntent();
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		releaseDvfsLockIntent();

		super.onStop();
	}

	@Override
	public void setEvListener()
	{
		// Registers this activity in two of the listener slots; the other slots are passed as
		// null.
		mEvInterface.ISetListener( this, null, null, null, null, this, null );
	}
	
	@Override
	public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu( menu, v, menuInfo );

	}
	
	@Override
	public boolean onContextItemSelected( MenuItem item )
	{
		return super.onContextItemSelected( item );
	}
	
	@Override
	public void onLocaleChange( int nLocale ) 
	{
		// The menu is rebuilt in the new locale only when it currently shows items. The edit-mode
		// item is disabled again because inflating resets it.
		if( mMenu != null && mMenu.hasVisibleItems() )
		{
			mMenu.clear();
			getMenuInflater().inflate( CMR.menu.view_menu, mMenu );
			
			mMenu.findItem( CMR.id.change_to_edit_mode ).setEnabled( false );
		}
		super.onLocaleChange( nLocale );
	}
	
	/**
	 * Chooses the text for the pending action. copyMsg wins over cutMsg when both are non-null, so
	 * cutMsg "abc" with copyMsg "" gives "", which then falls back to the find-bar text. A null
	 * find string ends the call.
	 */
	@Override
	public void OnEditCopyCut(int caller, int type, String cutMsg, String copyMsg, int mode) {
		
		if(mClipBoard == null)
			return;

		String TempText = "";
		
		if( cutMsg != null )
		{
			TempText = cutMsg;
		}
		
		if( copyMsg != null )
		{
			TempText = copyMsg;
		}
		if( TempText.length() == 0 )
		{
			if(mFindBar != null && mFindBar.isShown())
			{
				TempText = getFindString();
			}
	
			if(TempText == null)
				return;
			
			if( TempText.length() == 0 )
			{
				// A lone space stands for an empty selection. The continued dictionary case reads
				// it as a request to close the panel rather than to search.
				TempText = " ";
			}
		}
		
		Intent it;
				
		switch( mMoreMenu )
		{
			case MORE_SHARE:
				mMoreMenu = NO_MORE;
				// Share sends the text as plain text through a chooser. The EXTRA_TEXT check
				// always passes here, because TempText has at least one character by this point.
				it = new Intent( android.content.Intent.ACTION_SEND );
				it.setType("text/plain");
				
				if( TempText != null && TempText.length() > 0 )
					it.putExtra( android.content.Intent.EXTRA_TEXT, TempText );
				
				startActivity( Intent.createChooser( it, getApplicationContext().getResources().getString( CMR.string.popup_str_share ) ) );
				break;
			case MORE_GOOGLE_SEARCH:
				mMoreMenu = NO_MORE;
				// A web search intent carries the text as the standard search query extra.
				it = new Intent( "android.intent.action.WEB_SEARCH" );
				it.putExtra( SearchManager.QUERY, TempText );
				
				startActivity( it );
				break;
			case MORE_WIKI_SEARCH:
				mMoreMenu = NO_MORE;
				showWikipediaLangDialog(TempText);
				break;
			case MORE_DIC_SEARCH:
			{
				mMoreMenu = NO_MORE;
				// Message 888 passes the text to messageHandler. The continued dictionary case
				// below sends the same message.
				Message msg = new Message();
				msg.what = 888;
				msg.obj = TempText;
				messageHandler.sendMessage( msg );
				break;
			}
			case MORE_DIC_SEARCH_CONTINUALLY:
				// On an empty selection the panel is hidden and mMoreMenu stays
				// MORE_DIC_SEARCH_CONTINUALLY.
				if(TempText != null && TempText.equals(" "))
				{
					if(m_DictionaryPanel != null && m_DictionaryPanel.isShown())
						m_DictionaryPanel.hidePanel();
				}
				else
				{
					if(TempText != null && TempText.length() > 0)
					{
						mMoreMenu = NO_MORE;
						Message msg = new Message();
						msg.what = 888;
						msg.obj = TempText;
						messageHandler.sendMessage( msg );
					}
				}
				break;
			default:
			{
				// Only mode 0 (cut) and mode 2 (paste) show a toast. Paste returns here, while
				// every other mode goes on to the clipboard helper.
				switch( mode ) 
				{
					case 0:		// cut
						Toast.makeText( getApplicationContext(),
							getResources().getString( CMR.string.cut_has_done ),
							Toast.LENGTH_SHORT ).show();
							
						break;
						
					case 2:		// paste: the clipboard is not updated
						Toast.makeText( getApplicationContext(),
							getResources().getString( CMR.string.paste_has_done ),
							Toast.LENGTH_SHORT ).show();
							
						return;
						
					default:
						break;
				}

				// The chosen text goes in as the third argument. The untouched copyMsg is still
				// passed as the fourth.
				mClipBoard.OnEditCopyCut( caller, type, TempText, copyMsg );
				break;
			}
		}
	}
	
	
	public void runShare()
	{
		if( mClipBoard != null )
		{
			mMoreMenu = MORE_SHARE;
			// All run* entry points start the same engine copy request and differ only in the
			// mMoreMenu value that OnEditCopyCut reads when the text arrives. They do nothing
			// while mClipBoard is null, for example after onDestroy.
			mEvInterface.IEditDocument( 1, 0, null );
		}
	}
	public void runGoogleSearch()
	{
		if( mClipBoard != null )
		{
			mMoreMenu = MORE_GOOGLE_SEARCH;
			mEvInterface.IEditDocument( 1, 0, null );
		}
	}
	
	public void runWikipediaSearch() {
		if( mClipBoard != null )
		{
			mMoreMenu = MORE_WIKI_SEARCH;
			mEvInterface.IEditDocument( 1, 0, null );
		}		
	}
	public void runDictionarySearch()
	{
		if( mClipBoard != null )
		{
			mMoreMenu = MORE_DIC_SEARCH;
			mEvInterface.IEditDocument( 1, 0, null );
		}
	}
	
	@Override
	public void OnDrawBitmap(int nCallId,int bShowAutomap)
	{
		super.OnDrawBitmap(nCallId, bShowAutomap);
	}
	public void runDictionarySearchContinue()
	{
		// 사전 팝업윈도우가 보여지고 있는 상태에서 DoubleTap 이 발생한 경우만 사전 검색을 하도록 수정
		if( mClipBoard != null )
		{
			// Both conditions are needed: a double tap recorded earlier and a dictionary panel
			// that is still on screen.
			if(mbIsdoubleTab && isShownDictionaryPanel())
			{
				mbIsdoubleTab = false;
				mMoreMenu = MORE_DIC_SEARCH_CONTINUALLY;
				mEvInterface.IEditDocument( 1, 0, null );
			}
		}
	}
	/**
	 * Records a double tap only while the dictionary panel is visible. Taps with the panel hidden
	 * leave the flag unchanged.
	 */
	public void setDoubleTab(){
		if( m_DictionaryPanel != null && m_DictionaryPanel.isShown() )
			mbIsdoubleTab = true;
	}
	public void onBookmarkMenu()
	{
		Intent PdfBookmarkIntent = new Intent( this, PDFBookmarkActivity.class );
		startActivity( PdfBookmarkIntent );
	}

	public Boolean getReflowText(){return mReflowText; }

	public Boolean getAnnotShow(){return  mAnnotShow; }

	/**
	 * Asks the engine only after the whole document has loaded. Before that it answers false
	 * without calling the engine.
	 */
	public Boolean hasAnnots() { return mbTotalLoadComplete ? mEvInterface.IHasPDFAnnots() : false; }

	/**
	 * Returns true in every case; neither bHasText nor bLoadHasText is read here.
	 */
	public Boolean hasText() {
		return true;
	}

    @Override
    public void OnActionBarEvent(int eEventType)
    {
        switch( eEventType )
        {
            case 1:		// save
            {
                onSave();
            }
                break;

            case 3:		// save as
            {
                Log.e("", "eEV_ACTIONBAR_SAVEAS_EVENT!!");
                OnSaveAsActivity();
            }
                break;

			case 56:	// reflow
				OnReflowText();
				break;

            // Event codes other than 1, 3 and 56 go to the base activity.
            default:
		super.OnActionBarEvent(eEventType);
		break;
        }
    }

    /**
     * Checks whether the target file already exists, using the SDK save interface when one is set,
     * and asks for overwrite confirmation first. Without that interface, overwrite stays false and
     * saving starts at once.
     */
    private void onSave()
    {
        boolean overwrite = false;

        if(InterfaceManager.getInstance().getSdkInterface().mISaveFile != null)
        {
            overwrite = InterfaceManager.getInstance().getSdkInterface().mISaveFile.isFileExist( mstrOpenFilePath );
        }

        if(overwrite)
        {
            B2BUtil.showOverwriteDlg(this, mstrOpenFilePath, new Runnable() {
                @Override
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

    /**
     * Progress dialog 11 is shown before any work starts. A memory-opened document is written by
     * the engine on a worker thread, and the completion message follows that write. Otherwise only
     * the completion message is sent, with no write.
     */
    private void saveDocument()
    {
        showDialog( 11 );

        if( InterfaceManager.getInstance().isMemoryOpen() )
        {
            new Thread(new Runnable() {

                @Override
                public void run() {

                    mEvInterface.ISaveMFile( mstrOpenFilePath, false );
                    messageHandler.sendMessage( fillMsg( 3, dialogId, 11, null, 0 ) );

                }
            }).start();
        }
        else
        {
            messageHandler.sendMessage( fillMsg( 3, dialogId, 11, null, 0 ) );
        }
    }

    /**
     * Always runs on a worker thread. A memory-opened document is saved-as by the engine;
     * otherwise the file is copied. When saveAsPath equals the open path nothing is copied, and
     * only the completion message for dialog 11 is sent.
     */
    private void saveAsDocument( final String saveAsPath )
    {
        showDialog( 11 );
        new Thread(new Runnable() {

            @Override
            public void run() {

                if( InterfaceManager.getInstance().isMemoryOpen() )
                {
                    mEvInterface.ISaveAsMFile( mstrOpenFilePath, saveAsPath, false );
                }
                else
                {
                    if( mstrOpenFilePath.equals( saveAsPath ) == false )
                        PLFile.copyFile( new PLFile( mstrOpenFilePath ), new PLFile( saveAsPath ) );
                }

                messageHandler.sendMessage( fillMsg( 3, dialogId, 11, null, 0 ) );

            }
        }).start();
    }

    /**
     * Request code 12 is what onActivityResult matches to start saveAsDocument with the returned
     * path. Content mode 7 is passed to SaveAsActivity unchanged.
     */
    public void OnSaveAsActivity()
    {
        int contentMode = 7;

        Intent saveAsIntent = new Intent(this, SaveAsActivity.class);

        saveAsIntent.putExtra( "key_filename", mDocExtensionType );
        saveAsIntent.putExtra( "key_current_file", mstrOpenFilePath );
        saveAsIntent.putExtra( "key_content_mode", contentMode );
        startActivityForResult(saveAsIntent, 12);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        Dialog dialog = null;

        switch (id) {

            case 11 :	// save progress
                // Dialog id 11 is the save progress dialog shown by saveDocument and
                // saveAsDocument. Every other id is left to the base class.
                dialog = DlgFactory.getInstance().createSaveProgressDlg( this );
                break;

            default :
                dialog = super.onCreateDialog( id, args );
                break;
        }
        return dialog;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results return early, so data is read only on RESULT_OK.
        if( resultCode != Activity.RESULT_OK )
            return;

        switch(requestCode)
        {
            case 12 :	// save as
                String saveAsPath = data.getStringExtra( "key_new_file" );
                saveAsDocument( saveAsPath );
                break;

            default :
                break;
        }
	}

	/**
	 * Flips mReflowText before calling onReflow in either branch, so onReflow always sees the new
	 * value.
	 */
	private void OnReflowText()
	{
		if(mReflowText == true)
		{
			mReflowText = false;
			onReflow();
		}
		else
		{
			mReflowText = true;
			onReflow();
		}
	}
	/**
	 * The new state is sent to the engine first. Turning annotations off also closes the memo
	 * panel.
	 */
	public void OnAnnotationEvent()
	{
		mAnnotShow = !mAnnotShow;
		mEvInterface.IAnnotationShow(mAnnotShow);

		if(!mAnnotShow)
			hideAnnot();
	}

	/**
	 * Stores the previous annotation in the reused prevItem and finds the prev button on first
	 * use. Page number 0 disables the button; any other page enables it.
	 */
	@Override
	public void OnSetPrevAnnot(int nPageNum, int nIndex, int nType, float left, float top, float right, float bottom, String strString) {

		if(prevItem == null)
			prevItem = new AnnotItem();
		prevItem.nPageNum = nPageNum;
		prevItem.nIndex = nIndex;
		prevItem.nType = nType;
		prevItem.rect.left = left;
		prevItem.rect.right = right;
		prevItem.rect.top = top;
		prevItem.rect.bottom = bottom;
		prevItem.pText = strString;
		
		if(mAnnotPrevBtn == null)
			mAnnotPrevBtn = (ImageButton)findViewById(CMR.id.memo_prev_btn);
		if(nPageNum == 0)
			mAnnotPrevBtn.setEnabled(false);
		else
			mAnnotPrevBtn.setEnabled(true);
	}

	/**
	 * Stores the annotation now on screen. printAnnot reads its text, and it is the source that
	 * the OnReceive* callbacks shift from.
	 */
	@Override
	public void OnSetCurrAnnot(int nPageNum, int nIndex, int nType, float left, float top, float right, float bottom, String strString) 
	{
		
		if(currItem == null)
			currItem = new AnnotItem();
		currItem.nPageNum = nPageNum;
		currItem.nIndex =  nIndex;
		currItem.nType = nType;
		currItem.rect.left = left;
		currItem.rect.right = right;
		currItem.rect.top = top;
		currItem.rect.bottom = bottom;
		currItem.pText = strString;
	}

	/**
	 * Same as OnSetPrevAnnot but for the next slot and the next button. Page 0 disables the next
	 * button.
	 */
	@Override
	public void OnSetNextAnnot(int nPageNum, int nIndex, int nType, float left, float top, float right, float bottom, String strString) 
	{
		if(nextItem == null)
			nextItem = new AnnotItem();
		nextItem.nPageNum = nPageNum;
		nextItem.nIndex = nIndex;
		nextItem.nType = nType;
		nextItem.rect.left = left;
		nextItem.rect.right = right;
		nextItem.rect.top = top;
		nextItem.rect.bottom = bottom;
		nextItem.pText = strString;
		
		if(mAnnotNextBtn == null)
			mAnnotNextBtn = (ImageButton)findViewById(CMR.id.memo_next_btn);
		if(nPageNum == 0)
			mAnnotNextBtn.setEnabled(false);
		else
			mAnnotNextBtn.setEnabled(true);
	}

	/**
	 * On the first display after a hide, finds the memo views and attaches the click listener to
	 * the prev and next buttons. Those buttons are looked up by OnSetPrevAnnot and OnSetNextAnnot,
	 * so both must have run first.
	 */
	@Override
	public void printAnnot()
	{
		if(mAnnotation == null)
		{
			mAnnotation = (LinearLayout)findViewById(CMR.id.memo_view);
			mAnnotText = (TextView)findViewById(CMR.id.memo_text);

			mAnnotPrevBtn.setOnClickListener(btnClickListener);
			mAnnotNextBtn.setOnClickListener(btnClickListener);
		}

		mAnnotText.setText(currItem.pText);

		mAnnotation.setVisibility(View.VISIBLE);
		// The engine screen shrinks by the panel size; the "- +" is a minus followed by a unary
		// plus. Example: a 1080x1920 view with a 300x400 panel gives 780x1520.
		mEvInterface.IChangeScreen(0, findViewById(CMR.id.EvBaseView).getWidth()-  + mAnnotation.getWidth() , findViewById(CMR.id.EvBaseView).getHeight()- mAnnotation.getHeight());

		mAnnotation.invalidate();
		mView.invalidate();
		// Mode 0 asks the engine to move to the current annotation once the panel and the screen
		// size are set.
		mEvInterface.IGotoAnnotation(0, currItem.nType, currItem.nPageNum, currItem.nIndex, currItem.rect.left, currItem.rect.top, currItem.rect.right, currItem.rect.bottom);
	}

	/**
	 * Dropping mAnnotation makes the next printAnnot look up the views and attach listeners again.
	 * Mode 3 is sent to the engine before the full view size is restored.
	 */
	public void hideAnnot()
	{
		if(mAnnotation != null && mAnnotation.getVisibility() == View.VISIBLE)
		{
			mAnnotation.setVisibility(View.GONE);
			prevItem = null;
			currItem = null;
			nextItem = null;
			mAnnotation = null;

			mEvInterface.IGotoAnnotation(3, 0, 0, 0, 0, 0, 0, 0);
			mEvInterface.IChangeScreen(0, findViewById(CMR.id.EvBaseView).getWidth(), findViewById(CMR.id.EvBaseView).getHeight());
		}
	}

	/**
	 * Shifts the window back one step: current moves to next, previous moves to current, and the
	 * received annotation becomes the new previous. The order matters, since each call overwrites
	 * the slot that the following call reads.
	 */
	@Override
	public void OnReceivePrevAnnot(int nPageNum, int nIndex, int nType, String strString, float left, float top, float right, float bottom) {
		OnSetNextAnnot(currItem.nPageNum, currItem.nIndex, currItem.nType, currItem.rect.left, currItem.rect.top, currItem.rect.right, currItem.rect.bottom, currItem.pText);
		OnSetCurrAnnot(prevItem.nPageNum, prevItem.nIndex, prevItem.nType, prevItem.rect.left, prevItem.rect.top, prevItem.rect.right, prevItem.rect.bottom, prevItem.pText);
		OnSetPrevAnnot(nPageNum, nIndex, nType, left, top, right, bottom, strString);

		if(nPageNum == 0)
			mAnnotPrevBtn.setEnabled(false);
		else
			mAnnotPrevBtn.setEnabled(true);

		printAnnot();
	}

	/**
	 * Shifts the window forward: current moves to previous, next moves to current, and the
	 * received annotation becomes the new next. Then the panel is redrawn through printAnnot.
	 */
	@Override
	public void OnReceiveNextAnnot(int nPageNum, int nIndex, int nType, String strString, float left, float top, float right, float bottom)
	{
		OnSetPrevAnnot(currItem.nPageNum, currItem.nIndex, currItem.nType, currItem.rect.left, currItem.rect.top, currItem.rect.right, currItem.rect.bottom, currItem.pText);
		OnSetCurrAnnot(nextItem.nPageNum, nextItem.nIndex, nextItem.nType, nextItem.rect.left, nextItem.rect.top, nextItem.rect.right, nextItem.rect.bottom, nextItem.pText);
		OnSetNextAnnot(nPageNum, nIndex, nType, left, top, right, bottom, strString);

		if(nPageNum == 0)
			mAnnotNextBtn.setEnabled(false);
		else
			mAnnotNextBtn.setEnabled(true);

		printAnnot();
	}

	/**
	 * Mode 1 is sent for the prev button and mode 2 for the next button, each with the stored item
	 * of that side.
	 */
	private View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == CMR.id.memo_prev_btn)
			{
				mEvInterface.IGotoAnnotation(1, prevItem.nType, prevItem.nPageNum, prevItem.nIndex,
						prevItem.rect.left,prevItem.rect.top, prevItem.rect.right, prevItem.rect.bottom);
			}
			else if(v.getId() == CMR.id.memo_next_btn)
			{
				mEvInterface.IGotoAnnotation(2, nextItem.nType, nextItem.nPageNum, nextItem.nIndex,
						nextItem.rect.left, nextItem.rect.top, nextItem.rect.right, nextItem.rect.bottom);
			}
		}
	};

	@Override
	public void OnPDFHyperLink( String strString )
	{		
		if( B2BConfig.useRunHyperlink() )
		{
			if( strString.startsWith( "http://" ) )
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData( Uri.parse(strString) );
				startActivity( intent );
			}
			else if( strString.startsWith("mailto:") )
			{
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData( Uri.parse(strString) );
				startActivity( intent );
			}
		}
	}
	
	@Override
	public int ActivityMsgProc(int what, int arg1, int arg2, int arg3, int arg4, Object obj)
	{
		switch( what )
		{
			// Message 3 is handled here and not passed to the base class. Every message, handled
			// or not, returns 1.
			case 3:		// view prepared
				if( mMainActionBar != null && mMainActionBar.mPopupZoom.isShown() )
					mMainActionBar.mPopupZoom.hide();
				
				if( CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH( this ) )
				{
					// The dictionary panel is created once, the first time the view is prepared on
					// a model that supports dictionary search.
					if(m_DictionaryPanel == null)
						m_DictionaryPanel = new DictionaryPanelMain(this);
					if( mMainActionBar != null )
					{
						m_DictionaryPanel.setActionbarHeight( mMainActionBar.getHeight() );
					}
				}

				if(mAnnotation != null && mAnnotation.getVisibility() == View.VISIBLE)
					hideAnnot();
				break;
				
			case 9:		// activate
				if( mMainActionBar != null )
				{
					// When hidePanel reports that a panel was hidden, the screen view is told that
					// the keyboard changed to a panel.
					if( mMainActionBar.hidePanel() )
						getScreenView().setChangekeyboradtoPanel( true );
					mMainActionBar.dismissInlinePopupMenu();
				}
				
				if( m_DictionaryPanel != null )
					m_DictionaryPanel.hidePanel();
				super.ActivityMsgProc( what, arg1,arg2,arg3,arg4,obj );
				break;
				
			default:
				super.ActivityMsgProc( what, arg1,arg2,arg3,arg4,obj );
				break;
		}
		
		return 1;
	}
	
    @Override
    public void onBackPressed()
    {
		// Each press closes one layer, in this order: the device-specific main panel, the zoom
		// popup, the memo panel. Only when none is open does the base back handling run.
		if( getMainActionBar() != null )
			getMainActionBar().dismissInlinePopupMenu();

		if( MyApplication.getIsPad() )
    	{
	        if( mMainActionBar.getPanelMainPad() != null && mMainActionBar.getPanelMainPad().isShown() )
	        	mMainActionBar.getPanelMainPad().hidePanel();
	        else
	        {
	        	if(getMainActionBar().mPopupZoom.isShown())
	        		getMainActionBar().mPopupZoom.hide();
				else if(mAnnotation != null && mAnnotation.getVisibility() == View.VISIBLE)
				{
					// Unlike hideAnnot, this path restores the screen size without sending mode 3
					// to the engine.
					mAnnotation.setVisibility(View.GONE);
					prevItem = null;
					currItem = null;
					nextItem = null;
					mAnnotation = null;

					mEvInterface.IChangeScreen(0, findViewById(CMR.id.EvBaseView).getWidth(), findViewById(CMR.id.EvBaseView).getHeight());

				}
	        	else
	        		super.onBackPressed();
	        }
    	}
    	else
    	{
	        if( mMainActionBar.getPanelMainPhone() != null && mMainActionBar.getPanelMainPhone().isShown() )
	        	mMainActionBar.getPanelMainPhone().hidePanel();
	        else
	        {
	        	if(getMainActionBar().mPopupZoom.isShown())
	        		getMainActionBar().mPopupZoom.hide();
				else if(mAnnotation != null && mAnnotation.getVisibility() == View.VISIBLE)
				{
					mAnnotation.setVisibility(View.GONE);
					prevItem = null;
					currItem = null;
					nextItem = null;
					mAnnotation = null;

					mEvInterface.IChangeScreen(0, findViewById(CMR.id.EvBaseView).getWidth(), findViewById(CMR.id.EvBaseView).getHeight());

				}
	        	else
	        	{
	        		super.onBackPressed();
	        	}
	        }
    	}
    }
    
    private void setNfcCallback()
	{
	}
    // 화면 회전시 호출
   	@Override
   	public void onConfigurationChanged(Configuration newConfig) 
   	{
   		// Popups are dismissed after the base class has applied the new configuration.
   		super.onConfigurationChanged( newConfig );
   		
   		dismissPopupWindow( );
   		
   		// The clipboard helper is released on rotation and created again at once, so copy-based
   		// actions and run* calls keep working.
   		if( mClipBoard != null )
   		{
   			mClipBoard.thisFinalize();
   			mClipBoard = new EvClipboardHelper( this );
   		}
   		
   		// The dictionary panel is told about the new configuration too, when it exists.
   		if( m_DictionaryPanel != null )
   			m_DictionaryPanel.onConfigurationChanged( newConfig );
   	}

	private void setDvfsLockIntent()
	{
	}

	private void releaseDvfsLockIntent() 
	{
	}

	/**
	 * The search URL is built as this prefix, then the language code, then the infix, then the
	 * URL-encoded text.
	 */
	private static final String Dictionary_URL_prefix_wiki = "http://";
	private static final String Dictionary_URL_infix_wiki = ".wikipedia.org/wiki/?search=";
	/**
	 * Lists the language names from WikipediaData. The tapped index picks the matching entry in
	 * m_DicLanDefine, which is used as the language code. Touches outside the dialog do not close
	 * it.
	 */
	private void showWikipediaLangDialog(final String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(CMR.string.dm_select_language);
		
		builder.setItems(WikipediaData.m_DicLanString, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
		      runWikipediaSearch(text, WikipediaData.m_DicLanDefine[which]);		
		      m_WikiDialog.dismiss();
			}
		});
		
		m_WikiDialog = builder.create();
		m_WikiDialog.setCanceledOnTouchOutside(false);
		m_WikiDialog.show();
	}
	
	/**
	 * Kept as a field so the item click handler can dismiss the dialog after starting the search.
	 */
	private AlertDialog m_WikiDialog = null;
	
	/**
	 * A null locale defaults to "en", and null text does nothing. URLEncoder turns spaces into
	 * "+", which are then changed to "%20": "new york" becomes "new%20york".
	 */
	public void runWikipediaSearch( String TempText, String locale ) {
			
		String LookupUrl = null;
		if(null == locale) {
			locale = "en";
		}
		
		if( TempText != null ) {
			try {
				LookupUrl = Dictionary_URL_prefix_wiki+ locale + Dictionary_URL_infix_wiki + URLEncoder.encode(TempText, "UTF-8");
				LookupUrl = LookupUrl.replaceAll("\\+", "%20");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			Uri uri = Uri.parse(LookupUrl);
			Intent it  = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
	}


	@Override
	public void OnTotalLoadComplete() {
		// The flag is set before the base class handles load completion, so hasAnnots already
		// consults the engine during that call.
		mbTotalLoadComplete = true;
		super.OnTotalLoadComplete();
	}
}
