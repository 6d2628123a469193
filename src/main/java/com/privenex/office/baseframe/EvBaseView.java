/*
 * Shows a document rendered by the EvInterface engine on a SurfaceView, and passes touch, key and
 * IME input to a gesture processor chosen by edit mode and document extension type. setInit stores
 * the file settings and picks the processor. The first surfaceChanged then sets up the engine
 * properties and opens or creates the document, and later calls only pass size changes on. Drawing
 * copies the engine bitmap from getBitmap onto a locked canvas, then lets the processor draw over
 * it. For IME support, mEditable holds a short copy of the text around the engine caret, and
 * EvChangeWatcher sends its edits and highlight spans back to the engine. The flags mbKeyProc,
 * mbForceClear and mbEditableClear decide when that copy is rebuilt.
 */
package com.privenex.office.baseframe;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.gestureproc.EvBaseGestureProc;
import com.privenex.office.baseframe.gestureproc.EvGestureCallback;
import com.privenex.office.baseframe.gestureproc.EvObjectProc;
import com.privenex.office.baseframe.gestureproc.EvPDFGestureProc;
import com.privenex.office.baseframe.gestureproc.EvPptGestureProc;
import com.privenex.office.baseframe.gestureproc.EvSheetGestureProc;
import com.privenex.office.baseframe.gestureproc.EvSheetViewGestureProc;
import com.privenex.office.baseframe.gestureproc.EvViewGestureProc;
import com.privenex.office.baseframe.gestureproc.EvWordGestureProc;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.activity.PLActivity;

public class EvBaseView extends SurfaceView implements 
SurfaceHolder.Callback, E.EV_DOCTYPE, E.EV_GUI_EVENT, E.EDVA_PAGE_INFO_TYPE, E.EV_DOCEXTENSION_TYPE
{

	/**
	 * Message code that getBitmap posts when the size it is asked for differs from the last
	 * recorded surface size; mHandler then passes the stored size to the gesture processor.
	 */
	protected static final int SCREEN_SIZE_MISMATCH = 0;
	private final String LOG_CAT = "EvBaseView"; 
	/**
	 * Number of characters initEditable asks the engine for on each side of the caret, through
	 * getInitBufferSize.
	 */
	private final int BUFFER_SIZE = 100;
	/**
	 * False until the first surfaceChanged, which opens the document and sets it true; later calls
	 * only resize, unless setSurfaceCreated(false) resets it.
	 */
	protected boolean bSurfaceCreated = false;
	protected Renderer mRenderThread;
	protected int 		        mEvEditModeType		= 0;
	protected String			mFilePath 			= null;
	protected String 			mTempPath 			= null;
	protected String 			mBookMarkPath 		= null;
	protected int				mOpenType			= 0;
	protected int 				m_eNewTemplatePPT 	= 0;
	/**
	 * Set only by the second and later surfaceChanged calls, so both stay 0 after the first call
	 * opens the document.
	 */
	protected int				mWidth				= 0;
	protected int		        mHeight				= 0;
	protected boolean			mbPrint				= false;
	protected boolean			mbForceClear		= false;
	
	protected SurfaceHolder     mSurfaceHolder;
	protected Bitmap            mBitmap             = null;
	protected Bitmap            mPrintResultBitmap  = null;
	protected Canvas            mCanvas;
	
	public EvBaseGestureProc	mGestureProc = null;
	/**
	 * Passed to the gesture processor on every draw and then reset to 0xffff, so any other value
	 * set here applies to one draw only.
	 */
	public int					mCallBackID  = 0xffff;
	final static boolean 		USE_RENDER_THREAD = false;
	//IME
	protected Editable  mEditable       = null;
	protected EvInputConnection mIc     = null;
	protected EvChangeWatcher mChangeWatcher = null;
	protected KeyListener mInput        = null;
	
	/**
	 * Recomputed from checkComposing on each text change; true while the IME holds a composing
	 * region in mEditable.
	 */
	protected boolean mbComposing       = true;
	protected CharSequence mCompText    = null;
	protected int mCompLen              = 0;
	/**
	 * Set around programmatic rewrites of mEditable so the watcher's onTextChanged skips
	 * forwarding that change; onTextChanged itself clears it when it sees the flag.
	 */
	protected boolean mbEditableClear   = false;
	/**
	 * Set by onKeyDown and cleared by key-up handling or by IME text calls; together with
	 * mbForceClear it tells onTextChanged to rebuild the mirror after a key press.
	 */
	public    boolean mbKeyProc         = false;
	protected boolean mbChangekeyboardtoPanel = false;
	
	/**
	 * Filled by EvChangeWatcher.onSpanRemoved when a BackgroundColorSpan goes away, and used up by
	 * the next beforeTextChanged.
	 */
	protected boolean mbRemoveBColor    = false;
	protected int mRemoveBColorS        = 0;
	protected int mRemoveBColorE        = 0;
	
	/**
	 * Set when a highlight ending at position 1 is deleted with the caret at 0; the next change
	 * with the caret past 0 clears the engine highlight and resets it.
	 */
	protected boolean mbDeletedFirstPos = false;
	
	InputMethodState mInputMethodState;
	protected int mInterfaceHandleAddress = 0;
	/**
	 * Starts true, so surfaceChanged calls IInitialize only after setIsinit(false).
	 */
	protected boolean isInit = true;
	static final boolean DEBUG_EXTRACT = false;
	/**
	 * Private command sent to the input method by updateCaretPos.
	 */
	final String CMD_IME_ACTION_INIT_COMPOSING = "imeAction:initComposing";
	
	
	public EvBaseView(Context context) {
		this(context, null);
	}
	
	public EvBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Registers for surface callbacks and makes the view focusable, so it can get key events and
	 * an IME connection. It starts mEditable empty with the caret at 0 and uses a key listener
	 * that capitalizes sentences. setChangeWatcher must run after both exist, since it spans them
	 * over the text.
	 */
	public EvBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		EvUtil.setInputMethodManager(null);
		
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		bSurfaceCreated = false;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setLongClickable(true);
		
		if(mEditable == null) {
            mEditable = Editable.Factory.getInstance().newEditable("");
            Selection.setSelection(mEditable, 0);
        }
		mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
		setChangeWatcher();
	}
	
	/**
	 * Removes any EvChangeWatcher spans already on mEditable, so only the single mChangeWatcher
	 * instance stays attached. It is then spanned INCLUSIVE_INCLUSIVE over the whole text, so the
	 * span grows with inserted text and keeps getting change callbacks. The priority of 100 puts
	 * it ahead of lower-priority watchers. mInput is also spanned over the text, so the key
	 * listener in use follows this buffer; clearEditable calls this again after swapping mInput.
	 */
	public void setChangeWatcher() {
	    
	    int textLength = mEditable.length();
	    if (mEditable instanceof Spannable) {
	        Spannable sp = (Spannable) mEditable;
            EvChangeWatcher[] watcher = sp.getSpans(0, sp.length(), EvChangeWatcher.class);
            int count = watcher.length;
            
            for (int i=0; i < count; i++) {
                sp.removeSpan(watcher[i]);
            }
            
            if(mChangeWatcher == null)
                mChangeWatcher = new EvChangeWatcher();
            
	        sp.setSpan(mChangeWatcher, 0, textLength, 
	                Spannable.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
	        
	        if (mInput != null) {
                sp.setSpan(mInput, 0, textLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
	    }
	}
	
	/**
	 * Must run before the surface first changes, because surfaceChanged reads the path, open type
	 * and template values stored here. The activity must also implement EvGestureCallback, or the
	 * cast throws ClassCastException.
	 */
	public void setInit(
			PLActivity activity, 
			int mode_type, 
			String openFilePath, 
			int docExtType, 
			int OpenType, 
			int aNewTemplatePPT, 
			String tempPath, 
			String bookMarkPath)
    {
        mFilePath           = openFilePath;
        mTempPath           = tempPath;
        mBookMarkPath       = bookMarkPath;
        mOpenType           = OpenType;
        m_eNewTemplatePPT   = aNewTemplatePPT;
        
        setModeType(activity, (EvGestureCallback) activity, docExtType, mode_type);
    }

    public void  setPrintMode(boolean bPrint) {
    	mbPrint = bPrint;
    }
    
    public boolean isPrintMode() {
    	return mbPrint;
    }
    
    public void setChangekeyboradtoPanel(boolean bChange) {
    	mbChangekeyboardtoPanel = bChange;
    }
    
    public final KeyListener getKeyListener() {
        return mInput;
    }
    
    /**
     * Returns false even when the processor handled the item.
     */
    public boolean onTextContextMenuItem(int id) {

        if (null != mGestureProc) {
            mGestureProc.onTextContextMenuItem(id);
        }
        return false;
    }

	/**
	 * Any previous processor is finalized and the editable rebuilt before the new one is assigned.
	 * Because clearEditable runs first, its selection update still reaches the old processor.
	 * Modes 1, 2 and 3 choose the word, sheet and presentation processors. Any other mode uses
	 * docExtType: 5, 20 or 38 gives EvSheetViewGestureProc, 6 gives EvPDFGestureProc, and anything
	 * else gives EvViewGestureProc. For example, mode 0 with docExtType 6 gives EvPDFGestureProc.
	 */
	public void setModeType(
			PLActivity activity, 
			EvGestureCallback callbackListener, 
			int docExtType, 
			int mode_type)
	{
		mEvEditModeType = mode_type;
		
		if(mGestureProc!=null) { 
			mGestureProc.Gesturefinalize();
			clearEditable();
		}

		switch (mode_type) {
        case 1:
            mGestureProc = new EvWordGestureProc(activity, this, callbackListener );
            break;
        case 2:
            mGestureProc = new EvSheetGestureProc(activity, this, callbackListener);
            break;
        case 3:
            mGestureProc = new EvPptGestureProc(activity, this, callbackListener);
            break;
        default:
            if (docExtType == 5 || docExtType == 20 || docExtType == 38)
                mGestureProc = new EvSheetViewGestureProc(activity, this, callbackListener);
            else if (docExtType == 6)
                mGestureProc = new EvPDFGestureProc(activity,this, callbackListener);
            else
                mGestureProc = new EvViewGestureProc(activity , this, callbackListener);
            break;
	    }
	}
	
	/**
	 * Stops the page-info timer while the processor still exists, then recycles both bitmaps and
	 * finalizes the processor. After this, methods that use mGestureProc without a null check
	 * throw NullPointerException.
	 */
	public void destory() {
		killPageInfo();
        
        if(mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if(mPrintResultBitmap != null) {
            mPrintResultBitmap.recycle();
            mPrintResultBitmap = null;
        }
		if(mGestureProc!=null) {
			mGestureProc.Gesturefinalize();
			mGestureProc = null;
		}
	}
	
	/**
	 * Bound to the looper of the thread that built the view, so a mismatch found in getBitmap is
	 * handled later on that thread. The size guard skips it while either size is still 0, for
	 * example before a second surfaceChanged.
	 */
	protected final Handler mHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case SCREEN_SIZE_MISMATCH:
	                if( mWidth != 0 && mHeight != 0 && mGestureProc != null )
	                    mGestureProc.OnSurfaceChanged(mWidth, mHeight);
	                break;
	        }
	        super.handleMessage(msg);
	    }
	};
	
	/**
	 * Reuses mBitmap only when its size matches exactly; otherwise it recycles the old bitmap and
	 * makes a new RGB_565 one at 2 bytes per pixel. For example, 1080x1920 needs 1080*1920*2 =
	 * 4,147,200 bytes. Returns null, with a low-memory toast, when either size is 0 or less or the
	 * allocation throws OutOfMemoryError.
	 */
	public Bitmap getBitmap(int aScreenWidth, int aScreenHeight) {
		if(mBitmap != null && mBitmap.getWidth() == aScreenWidth && mBitmap.getHeight() == aScreenHeight){
			//do nothing
		}
		else
		{
			// mWidth and mHeight stay 0 until a later surfaceChanged, so the first allocation
			// always posts this message; the handler then ignores it.
			if(mWidth != aScreenWidth || mHeight != aScreenHeight) {
				mHandler.sendEmptyMessage(SCREEN_SIZE_MISMATCH);
			}
			
			if(mBitmap != null) {
				mBitmap.recycle();
				mBitmap = null;
			}
			try {
				if(aScreenWidth > 0 && aScreenHeight > 0) {
	        	    mBitmap = Bitmap.createBitmap(aScreenWidth, aScreenHeight, Bitmap.Config.RGB_565);
				}
            } catch (OutOfMemoryError e) {
            	mBitmap = null;
            } finally {
            	
                // Also runs for sizes of 0 or less, because mBitmap is still null then, so the
                // same toast is shown.
                if(mBitmap == null) {
                    Toast.makeText(getContext().getApplicationContext(), getResources().getText(CMR.string.cm_not_enough_memory), Toast.LENGTH_SHORT).show();    
                }
            }
		}
		return mBitmap;
	}
	
	/**
	 * Same reuse and recycle rule as getBitmap for the print buffer, but with no positive-size
	 * check and no mismatch message.
	 */
	public Bitmap getPrintBitmap(int aScreenWidth, int aScreenHeight) {
        if(mPrintResultBitmap != null && mPrintResultBitmap.getWidth() == aScreenWidth && mPrintResultBitmap.getHeight() == aScreenHeight){
            //do nothing
        }
        else{
    		if(mPrintResultBitmap != null) {
    			mPrintResultBitmap.recycle();
    			mPrintResultBitmap = null;
    		} 
    		try {
        	    mPrintResultBitmap = Bitmap.createBitmap(aScreenWidth, aScreenHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
            	mPrintResultBitmap = null;
            } finally {
            	
                if(mPrintResultBitmap == null) {
                    Toast.makeText(getContext().getApplicationContext(), getResources().getText(CMR.string.cm_not_enough_memory), Toast.LENGTH_SHORT).show();    
                }
            }
        }
		return mPrintResultBitmap;
	}
	
   /**
    * Locks on the holder, the same lock Renderer uses, so the two never draw at once. lockCanvas
    * returns null when the surface is not ready; nothing is drawn then and nothing is posted. The
    * canvas is posted in finally even if onDraw fails partway.
    */
   public void drawAllContents() {
        
        Canvas canvas = null;
        
        try {
            synchronized(mSurfaceHolder) {
                canvas = mSurfaceHolder.lockCanvas();
                if(canvas != null)
                    onDraw(canvas);
            }
        } catch(NullPointerException e) {
            
        } finally {
           if(canvas != null)
               mSurfaceHolder.unlockCanvasAndPost(canvas); 
        }
    }
   
 	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) {
		if ( mGestureProc != null )
			mGestureProc.OnObjectPoints(param);
	}
	
	/**
	 * With no processor these getters give neutral values: 0 here, null for the size and -1 for
	 * the index. GetRectInfo, GetMultiInfo and GetObjectProc have no such guard and need a
	 * processor.
	 */
	public int GetObjCtrlType() {
		return ( mGestureProc != null ) ? mGestureProc.GetObjCtrlType() : 0;
	}
	
	public EvObjectProc.OBJECT_RECT_INFO GetRectInfo() {
		return mGestureProc.GetRectInfo();
	}
	
	public EvObjectProc.OBJECT_MULTI_INFO GetMultiInfo() {
		return mGestureProc.GetMultiInfo();
	}
	
	public EvObjectProc GetObjectProc(){
		return mGestureProc.GetObjectProc();
	}
		
	public Point GetObjCtrlSize() {
		return ( mGestureProc != null ) ? mGestureProc.GetObjCtrlSize() : null;
	}
	
	public int GetObjCtrlSelIndex() {
		return ( mGestureProc != null ) ? mGestureProc.GetObjCtrlSelIndex() : -1;
	}
	
	public int GetOpenType() {
		return mOpenType;
	}
	
	public void SetOpenType( int a_iOpenType ) {
		mOpenType = a_iOpenType;
	}
	
	public void	OnSheetAutoFilterIndexCellRect(int[] a_aRect, int[] a_aClipRect, int a_nClipCount)
	{
		if ( mGestureProc != null )
			mGestureProc.OnSheetAutoFilterIndexCellRect(a_aRect, a_aClipRect, a_nClipCount);
	}
	
	
	/**
	 * Copies the engine bitmap at the origin, restarts the page-info timer, then lets the
	 * processor draw overlays on the same canvas. A null mBitmap or canvas throws
	 * NullPointerException, which is caught silently, so nothing is drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			canvas.drawBitmap(mBitmap, 0, 0, null);
			setPageInfoTimer();
			if ( mGestureProc != null )
				mGestureProc.onDraw(canvas, mBitmap);
		} catch (NullPointerException e) {
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Each press sets mbKeyProc and clears mbForceClear. Up, down and Enter set mbForceClear and
	 * then go on to the general path, so onKeyUp rebuilds the mirror after the engine moves the
	 * caret. For Delete with an empty mirror or the caret at 0, there is nothing to delete locally
	 * and the processor gets the key. With "ab" and the caret at 2, the key listener deletes 'b'
	 * and the watcher forwards the change.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(!isEnabled()) {
			return super.onKeyDown(keyCode, event);
		}
		
		setKeyProc(true);
		setForceClear(false);
		
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				setForceClear(true);
				break;
			case KeyEvent.KEYCODE_ENTER:
				setForceClear(true);
				break;
			case KeyEvent.KEYCODE_DEL:
				final int nBefore = Selection.getSelectionEnd(getEditableText());
				if(getEditableText().length() <= 0 || nBefore <= 0) {
				    
				    if (mGestureProc != null) {
                        return mGestureProc.onKeyDown(keyCode, event);
                    }
				    else{
    					return super.onKeyDown(keyCode, event);
    				}
				}
					
				// delete 
				if(null != mInput && 
				        mInput.onKeyDown(this, getEditableText(), keyCode, event)) {
				    return true;
				}
				return super.onKeyDown(keyCode, event);

			}  
		}
		
		boolean bResult = true;
		
		// When the key listener takes the key, it has already edited mEditable and the watcher
		// forwards the edit. Only left Alt and Shift also go to the processor, so it can follow
		// modifier state. Keys the listener does not take go to the processor, or to SurfaceView
		// when there is none.
		if(null != mInput && 
		        mInput.onKeyDown(this, getEditableText(), keyCode, event)) {
		    if( mGestureProc != null ) {
		        switch (keyCode) {
                case KeyEvent.KEYCODE_ALT_LEFT:
                case KeyEvent.KEYCODE_SHIFT_LEFT:
                    mGestureProc.onKeyDown(keyCode, event);
                    break;
                }
            }
		} else {
		    bResult = ( mGestureProc != null ) ? mGestureProc.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
		}
		
		return bResult;
	}

	/**
	 * A Delete release goes to the key listener while the mirror holds text, and to the processor
	 * when it is empty. This path returns without resetting mbKeyProc.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		boolean bResult = true;
		
		if(!isEnabled()) {
			return super.onKeyUp(keyCode, event);
		}
				
		if(event.getAction() == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DEL:
				if(getEditableText().length() > 0) {
					if(mInput != null && mInput.onKeyUp(this, getEditableText(), keyCode, event))
						return true;
				} else {
				    
				    if(mGestureProc != null){
	                    mGestureProc.onKeyUp(keyCode, event);
	                }
				}
				return super.onKeyUp(keyCode, event);
			}
		}
		
		if(mInput != null && mInput.onKeyUp(this, getEditableText(), keyCode, event)) {
		    if( mGestureProc != null ) {
	            switch (keyCode) {
	            case KeyEvent.KEYCODE_ALT_LEFT:
	            case KeyEvent.KEYCODE_SHIFT_LEFT:
	                mGestureProc.onKeyUp(keyCode, event);
	                break;
	            }
	        }
		} else {
		    // Keys the listener did not take go to the processor. If key-down set mbForceClear
		    // (arrows or Enter), the mirror is rebuilt around the new engine caret; both flags are
		    // then reset.
		    if(mGestureProc != null) {
                mGestureProc.onKeyUp(keyCode, event);
            }
		    
            if(isForceClear() == true )      
                clearEditable();            
            setKeyProc(false);
            setForceClear(false);
            
            bResult = super.onKeyUp(keyCode, event);
		}
		
		return bResult;
	}

	/**
	 * Returning true lets an input method attach to this SurfaceView as if it were a text field.
	 */
	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}
	
	/**
	 * Keeps one EvInputConnection and one InputMethodState for the view's lifetime. Since ICS the
	 * options turn off fullscreen and extract mode; before ICS they ask for ASCII instead. The
	 * initial selection comes from mEditable, so the IME starts in step with the mirror.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs){
		
		if(null == mIc) {
		    mIc = new EvInputConnection(this);
		}
		
		if( null == mInputMethodState) {
            mInputMethodState = new InputMethodState();
        }
		
		if(Utils.isICS()) {
		    outAttrs.imeOptions |= (EditorInfo.IME_ACTION_NONE 
		            | EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI 
		            | EditorInfo.IME_FLAG_NO_FULLSCREEN);
		}
		else
            outAttrs.imeOptions |= (EditorInfo.IME_ACTION_NONE 
                    | EditorInfo.IME_FLAG_FORCE_ASCII | EditorInfo.IME_FLAG_NO_ENTER_ACTION 
                    | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		
		outAttrs.inputType = (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		outAttrs.initialSelStart = Selection.getSelectionStart(mEditable);
		outAttrs.initialSelEnd = Selection.getSelectionEnd(mEditable);
		return mIc;
	}
	
	public InputConnection getInputConnection() {
	    return mIc;
	}
	
	public void onShowIme(boolean bShow) {
	    
	    if(mGestureProc != null) {
	        mGestureProc.onShowIme(bShow);
	    }
	}
	
	/**
	 * Resets the batch-edit depth to 0 before asking the processor to update the caret with both
	 * flags true; endBatchEdit passes false, false instead.
	 */
	public void updateCaretPos() {
	    
	    ensureEndedBatchEdit();
	    
	    if(mGestureProc != null) {
            mGestureProc.updateCaretPos(true, true);
        }
	    
	    // On Samsung devices, tell the IME to reset its composing state.
        
        if(Utils.isSamsungVender(getContext())) {
            InputMethodManager Imm = EvUtil.getInputMethodManager(getContext().getApplicationContext());
            
            if(Imm != null) {
                Imm.sendAppPrivateCommand(this, CMD_IME_ACTION_INIT_COMPOSING, null);
            }
        }
	}
	
	/**
	 * Only counts nesting, and does nothing before onCreateInputConnection creates the state.
	 * Always returns true.
	 */
	public boolean beginBatchEdit() {
	    if(mInputMethodState != null)
	        mInputMethodState.mBatchEditNesting++;
	    return true;
	}
	
	/**
	 * Decrements with no floor at zero; ensureEndedBatchEdit and updateCaretPos put the count back
	 * to 0.
	 */
	public boolean endBatchEdit() {
	    
	    if(mInputMethodState != null)
	        mInputMethodState.mBatchEditNesting--;
	    
	    if(mGestureProc != null) {
	        mGestureProc.updateCaretPos(false, false);
	    }
	    return true;
	}
	
	public boolean finishComposingText() {
		return ( mGestureProc != null ) ? mGestureProc.finishComposingText() : false;
	}
	
	/**
	 * Makes the IME reconnect through onCreateInputConnection, so it picks up the current
	 * selection of mEditable.
	 */
	public void restartInput() {
        
        InputMethodManager Imm = EvUtil.getInputMethodManager(getContext().getApplicationContext());
        
        if (Imm != null ) {
            Imm.restartInput(this);
        } 
    }
	
	/**
	 * Ignores its arguments; it only marks the next change as coming from the IME rather than a
	 * key, so onTextChanged does not treat it as a forced clear. commitText does the same.
	 */
	public void setComposingText(CharSequence text, int nlen) {
		setKeyProc(false);
		setForceClear(false);
	}
	
	public void commitText(CharSequence text, int nlen) {
		setKeyProc(false);
		setForceClear(false);
	}

	public boolean isKeyProc() {
		return mbKeyProc;
	}
	
	public boolean isForceClear() {
		return mbForceClear;
	}
	
	public boolean isComposing() {
		return mbComposing;
	}
	
	public boolean isEditableClear() {
		return mbEditableClear;
	}
	
	public Editable getEditableText() {
		return mEditable;
	}
	
	public int getInitBufferSize() {
	    return BUFFER_SIZE;
	}
	
	public void setPrevText(CharSequence text) {
	    
        if(mGestureProc != null) {
            mGestureProc.setPrevText(text);
        }
    }
	
	/**
	 * The clear flag is set before replace so the watcher does not forward this rewrite as user
	 * input.
	 */
	public void setEditableText(CharSequence text) {
		setEditableClear(true);
		mEditable.replace(0, mEditable.length(), text);
		setEditableClear(false);
	}
	
	/**
	 * Scans from the end for the last tab (code point 9) and keeps only the text after it.
	 * "ab\tcd" gives "cd", "ab\t" gives "", and a string with no tab is returned whole.
	 */
	public CharSequence getBNormalizeString(CharSequence str) {
        
        String tstr1 = str.toString();
        String tstr2 = tstr1;
        int len = tstr1.length();
        
        if(len == 0) {
            return "";
        }
        
        final int t = len -1;
        for (int i = t; i >= 0; i--) {
            if (tstr1.codePointAt(i) == 9) {
                if (i == t) {
                    tstr2 = "";
                }
                else {
                    tstr2 = tstr1.substring(i+1, tstr1.length());
                }
                break;
            }
        }
        return tstr2;
    }
	
	/**
	 * Finds the first tab and cuts the text before it, also dropping the character just before the
	 * tab, or two characters if that one is a period. "abc\tz" gives "ab", and "xy.\tz" gives "x".
	 * A tab at index 0 leaves the string whole, and a tab as the last character gives "". One
	 * trailing newline (10) is then removed, so "ab\n" gives "ab".
	 */
	public CharSequence getANormalizeString(CharSequence str) {
        String tstr1 = str.toString();
        String tstr2 = tstr1;
        int len = tstr1.length();
        
        if (len == 0) {
            return "";
        }
        
        final int t = len -1;
        for (int i = 0; i <= t; i++) {
            if (tstr1.codePointAt(i) == 9) {
                if (i == t) {
                    tstr2 = "";
                }
                else if (i > 0) {
                    if (tstr1.codePointAt(i-1) == '.' && i > 1) {
                        tstr2 = tstr1.substring(0, i-2);
                    }
                    else {
                        tstr2 = tstr1.substring(0, i-1);
                    }
                }
                break;
            }
        }
        
        if (tstr2.length() > 0) {
            if (tstr2.codePointAt(tstr2.length() - 1) == 10) {
                tstr2 = tstr2.substring(0, tstr2.length() - 1);
            }
        }
        return tstr2;
    }
	
	public void setKeyProc(boolean bKeyProc) {
		mbKeyProc = bKeyProc;
	}
	
	public void setForceClear(boolean bForceClear) {
		mbForceClear = bForceClear;
	}

	public void setComposing(boolean bComposing) {
		mbComposing = bComposing;
	}
	/**
	 * Attached to mEditable as a span by setChangeWatcher. It turns IME highlight spans
	 * (BackgroundColorSpan) into ISetCompBackColor calls and sends text changes to the gesture
	 * processor.
	 */
	private class EvChangeWatcher implements TextWatcher, SpanWatcher {
	    
	    public void onSpanAdded(Spannable buf, Object what, int s, int e) {
        }
    
        public void onSpanRemoved(Spannable buf, Object what, int s, int e) {
            
            if (what instanceof BackgroundColorSpan) {
                mbRemoveBColor = true;
                mRemoveBColorS = s;
                mRemoveBColorE = e;
            }
        }

        public void onSpanChanged(Spannable buf, Object what, int start, int end, int st, int en) {
        }
        
        /**
         * t is the caret end. After a highlight was removed, the last argument is its end minus 1,
         * but it becomes -1 whenever the caret or that value is above 0. So a highlight ending at
         * 1 with the caret at 0 sends 0, and if that edit also shrinks the text, mbDeletedFirstPos
         * is set. The later branches cover a one-for-one replacement at position 0, sending 0 with
         * the caret at 0 and -1 with the caret at 1.
         */
        public void beforeTextChanged(CharSequence buffer, int start, int before, int after) {
            
            EvInterface evInterface = EvInterface.getInterface();
            int t = Selection.getSelectionEnd(buffer);
            if (mbRemoveBColor) {
                mbRemoveBColor = false;

                int tt = mRemoveBColorE - 1;
                if(t > 0 || tt > 0) {
                    tt = -1;
                }

                if (t == 0&&tt == 0&&before>after) {
                    mbDeletedFirstPos = true;
                }
                evInterface.ISetCompBackColor(mRemoveBColorS, 
                        mRemoveBColorE, 0, 0, 
                        -1, -1, 0, 0, tt);
            }
            else if (t > 0 && mbDeletedFirstPos) {
                mbDeletedFirstPos = false;
                evInterface.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 0, -1);
            }
            else if (mbDeletedFirstPos == false) {
                if (t == 0&&start == 0&&before == 1&&after == 1) {
                    evInterface.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 0, 0);
                }
                else if (t == 1&&start == 0&&before == 1&&after == 1) {
                    evInterface.ISetCompBackColor(0, 0, 0, 0, -1, -1, 0, 0, -1);
                }
            }
        }
        /**
         * Collects the start, end and color of every highlight span. Exactly two are sent as a
         * pair; exactly one is sent with the second range 0,0 and color -1; any other count sends
         * nothing. The caret end is the last argument in both cases.
         */
        public void onTextChanged(CharSequence text, int start, int before, int after) {
            
            int[] vs;
            int[] ve;
            int[] vc;
            if (text instanceof Spannable) {
                BackgroundColorSpan bspans[];
                Spannable sp = (Spannable) text;
                bspans = sp.getSpans(0, sp.length(), BackgroundColorSpan.class);
                int count = bspans.length;
                vs = new int[count];
                ve = new int[count];
                vc = new int[count];
                
                for (int i=0; i < count; i++) {
                    
                    vs[i] = sp.getSpanStart(bspans[i]);
                    ve[i] = sp.getSpanEnd(bspans[i]);
                    vc[i] = bspans[i].getBackgroundColor();
                }
                
                int t = Selection.getSelectionEnd(sp);
                EvInterface evInterface = EvInterface.getInterface();
                if(count == 2) {
                    evInterface.ISetCompBackColor(vs[0], ve[0], 
                            vs[1], ve[1], vc[0], vc[1], 1, 0, t);
                }
                else if (count == 1) {
                    evInterface.ISetCompBackColor(vs[0], ve[0], 
                            0, 0, vc[0], -1, 1, 0, t);
                }
            }
            
            setComposing(checkComposing());
            
            // Skipped for programmatic rewrites. Otherwise the processor gets the change, and the
            // mirror is rebuilt when it is empty or longer than 500 characters, once composing has
            // ended or a force-clear key is in progress. For example, a commit that makes it 501
            // characters reloads up to 100 characters on each side of the caret.
            if(isEditableClear() == false) {
            	if(mGestureProc != null) {
                    mGestureProc.onTextChanged(mbComposing, text, start, before, after);
                }
                
                if((isComposing() == false) || (isKeyProc() == true && isForceClear() == true)) {
                    int t = getEditableText().length();
                    if((t == 0) || (t > 500)) {
                    	    clearEditable();
                    }
                }
            }
            else
                setEditableClear(false);
        }

        public void afterTextChanged(Editable buffer) {
        }
	}
	
	/**
	 * 0 until onCreateInputConnection creates the state.
	 */
	public int getBatchEditNesting() {
	    return (mInputMethodState != null) ? mInputMethodState.mBatchEditNesting : 0;
    }
    
    public void ensureEndedBatchEdit() {
        if( mInputMethodState != null)
            mInputMethodState.mBatchEditNesting = 0;
    }
    
	public void setEditableClear(boolean bClear) {
		mbEditableClear = bClear;
	}
	
	/**
	 * Loads up to BUFFER_SIZE characters on each side of the engine caret. The before-part is
	 * trimmed to after its last tab, the after-part to before its first tab, and the two are
	 * joined with the caret between them. For example, before "ab\tcd" and after "ef" give "cdef"
	 * with the caret at 2. The clear flag keeps the watcher from echoing this load back to the
	 * engine.
	 */
	public void initEditable() {
		EvInterface evInterface = EvInterface.getInterface();
		String strBefore =  evInterface.IGetCaretBeforeString(getInitBufferSize());
		String strAfter  = evInterface.IGetCaretAfterString(getInitBufferSize());
		String strContent = "";
		if(strBefore!=null && strBefore.length() > 0) {
			strBefore =	getBNormalizeString(strBefore).toString();
			strContent = strBefore;
		}
		if(strAfter!=null && strAfter.length() > 0) {
			strAfter = getANormalizeString(strAfter).toString();
			strContent += strAfter;
		}

		setEditableClear(true);
        if(strContent.length() > 0) {
        	mEditable.replace(0, mEditable.length(), strContent);
			// strBefore may still be null here when only the after-text was returned; the caret
			// then goes to the start.
			Selection.setSelection(mEditable, strBefore != null ? strBefore.length() : 0);
		}
		else {
			mEditable.clear();
			Selection.setSelection(mEditable, 0);
		}
		
		// Tells the processor where the caret sits in the rebuilt mirror.
		if( mGestureProc != null ) {
            mGestureProc.onUpdateSelection(Selection.getSelectionEnd(mEditable));
        }
		setEditableClear(false);
	}
		
	/**
	 * Reads the two characters before the engine caret, then wipes both the text and the key
	 * listener's input state from mEditable. Auto-capitalization stays on only at a line start or
	 * when nothing precedes the caret, so "a\n" gives SENTENCES and "ab" gives NONE. The watcher
	 * and the new listener are then spanned again, and initEditable reloads the text and turns the
	 * clear flag off.
	 */
	public void clearEditable() {
	    
		EvInterface evInterface = EvInterface.getInterface();
		
		String strBefore = evInterface.IGetCaretBeforeString(2);
		setEditableClear(true);
        
        TextKeyListener.clear(mEditable);
        
        if(strBefore != null && strBefore.length() > 0) {
            if (strBefore.charAt(strBefore.length() - 1) != '\n'){
                mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE);
            }
            else {
                mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
            }
        }
        else {
            mInput = TextKeyListener.getInstance(false, TextKeyListener.Capitalize.SENTENCES);
        }
        
        setChangeWatcher();
        
        initEditable();
	}
	
	/**
	 * getComposingSpanEnd gives -1 when no composing region exists, so any end of 0 or more counts
	 * as composing.
	 */
	public boolean checkComposing() {
        // current composing region check
	    Editable editable = getEditableText();
        int nCompEndPos = EvInputConnection.getComposingSpanEnd(editable);
        if(nCompEndPos > -1) {
            return true;
        } else {
            return false;
        }
    }
	
	/**
	 * Draws the view in a loop about every 10 ms while the running flag is set, using the same
	 * holder lock as drawAllContents. A null canvas from lockCanvas ends up in onDraw's
	 * NullPointerException catch.
	 */
	class Renderer extends Thread {
        private SurfaceHolder _surfaceHolder;
        private EvBaseView _view;
        private boolean _run = false;

        Renderer(SurfaceHolder surfaceHolder, EvBaseView view) {
            _surfaceHolder = surfaceHolder;
            _view = view;
        }

        public void setRunning(boolean run) {
            _run = run;
        }

        @Override
        public void run() {
            Canvas c;
            while (_run) {
                c = null;
                try {
                    c = _surfaceHolder.lockCanvas(null);
                    synchronized (_surfaceHolder) {
                        _view.onDraw(c);
                    }
                } finally {
                    if (c != null) {
                        _surfaceHolder.unlockCanvasAndPost(c);
                    }
                }
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
	
	public void cancelGesture() {
		if( mGestureProc != null )
			mGestureProc.cancelGesture();
	}
	
	public void openDocEx(String password) {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
        }
        Utils.getCurrentLocaleType(getResources());
    }
	
	/**
	 * The first call sets the engine properties: no page edge, colors from resources, and 20
	 * thumbnail pages for extension type 6 or 100 otherwise. It then opens the document with the
	 * orientation flag (1 for landscape) and the locale. Read-only mode adds 1024 to the load
	 * flags. Open type 1 creates a new document, type 2 opens with 0x20 added (1056 when
	 * read-only) and notifies the processor of a template, and any other type opens plainly.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		EvInterface evInterface = null;
		if(bSurfaceCreated == false) {
			bSurfaceCreated = true;
			CMLog.d(LOG_CAT, "surfaceChanged width=" + width + " height=" + height);
			evInterface = EvInterface.getInterface();
			// isInit starts true, so the engine is initialized here only after setIsinit(false).
			if(isInit == false)
			{
			    evInterface.IInitialize(width, height);
			    isInit = true; 
			}
			EV.PROPERTIES properties = evInterface.IGetProperties();
			properties.byPageEdgeWidth  = 0;
			
			Resources resources = getResources();
		    properties.dwBgColor		= resources.getColor(CMR.color.doc_bg_color);
		    properties.dwEdgeColor		= resources.getColor(CMR.color.doc_edge_color);
		    properties.dwOutlineColor	= resources.getColor(CMR.color.doc_outline_color); 
			
			if(6 == evInterface.getDocFileExtentionType(mFilePath)){
			    properties.nMakeThumbnailPages = 20;
			} else{
			    properties.nMakeThumbnailPages = 100;
			}

			evInterface.ISetProperties(properties);
			
			int bLandScape = 0;
			
			if(resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bLandScape = 1;
            } else {
                bLandScape = 0;
            }
            
            int locale = Utils.getCurrentLocaleType(getResources());
            
            int load_type_or = 0;

            if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
                load_type_or = 1024;
            }
            
            if(mOpenType == 1) {
                evInterface.INewDocument(
                        mFilePath,
                        width,
                        height, 
                        32,
                        m_eNewTemplatePPT,
                        locale,
                        bLandScape,
                        mTempPath, 
                        mBookMarkPath);
                if(mGestureProc != null) {
                    mGestureProc.OnNewDocument();
                }                   
            } else if (mOpenType == 2) {
                evInterface.IOpen(
                        mFilePath,
                        width,
                        height,
                        load_type_or | 0x20,
                        locale,
                        bLandScape,
                        mTempPath,
                        mBookMarkPath);
                if(mGestureProc != null) {
                    mGestureProc.OnTemplateDocument();
                }   
            } else {
                evInterface.IOpen(
                        mFilePath,
                        width,
                        height,
                        load_type_or,
                        locale,
                        bLandScape,
                        mTempPath,
                        mBookMarkPath);
            }
		} else {
			CMLog.d(LOG_CAT, "surfaceChanged width=" + width + " height=" + height);
			// Since the first call leaves mWidth and mHeight at 0, a second call at the same size
			// still records it and notifies the processor.
			if(mWidth != width || mHeight != height) {
				mWidth = width;
				mHeight = height;
				
				if(mGestureProc!=null) {
					mGestureProc.OnSurfaceChanged(width, height);
				}
			}
		}
		
		// Runs after both branches; when the engine reports a caret, it is handed to the object
		// processor. GetObjectProc needs a non-null mGestureProc here.
		evInterface = EvInterface.getInterface();
		EV.CARET_INFO ci = evInterface.IGetCaretInfo_Editor();
		if(ci.bCaret == 1) {
			if( GetObjectProc() != null )
				GetObjectProc().setCaretInfo(ci);
		}
		
		drawAllContents();
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		CMLog.d(LOG_CAT, "surfaceCreated");
	}

   /**
    * Stops the page-info timer but leaves bSurfaceCreated set, so a recreated surface goes to the
    * resize branch unless setSurfaceCreated(false) is called.
    */
   @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CMLog.d(LOG_CAT, "surfaceDestroyed");
        killPageInfo();
    }

   public void setActionMode(int aMode) {
       if(mGestureProc != null) {
           mGestureProc.setActionMode(aMode);
       }
   }
   
   public int getActionMode() {
       if(mGestureProc != null) {
           return mGestureProc.getActionMode();
       }
       
       return 0;
   }

   public void OnLoadComplete()
   {
       if(mGestureProc != null) {
           mGestureProc.OnLoadComplete();
       }
   }
   
    public void setPageInfoTimer() {
        if(mGestureProc != null) {
            mGestureProc.setPageInfoTimer(mCallBackID);
        }
        mCallBackID = 0xffff;
    }
    
    private void killPageInfo() {
        if(mGestureProc != null) {
            mGestureProc.killPageInfoTimer();
        }
    }
    
     public void setPageInfoText() {
        if(mGestureProc != null){
            mGestureProc.setPageInfoText();
        }
     }
     
     public void setInterfaceHandleAddress(int address){
         mInterfaceHandleAddress = address;
     }
     public int getInterfaceHandleAddress(){
         return mInterfaceHandleAddress;
     }
     public void setIsinit(boolean init)
     {
         isInit = init;
     }
     public boolean onBackPressed(){
         return mGestureProc != null ? mGestureProc.onBackPressed() : false;
     }

    /**
     * Needs onCreateInputConnection to have run first, since mIc is created there;
     * getDisableTextInput needs the same.
     */
    public void setDisableTextInput(boolean set) {
        mIc.setDisableTextInput(set);
    }

    public boolean getDisableTextInput() {
        return mIc.getDisableTextInput();
    }
    public void setSurfaceCreated(boolean isCreated){
    	bSurfaceCreated = isCreated;
    }
    
    /**
     * Holds only the IME batch-edit depth; created lazily by onCreateInputConnection.
     */
    class InputMethodState {
        int mBatchEditNesting;
    }

}
