/*
 * Connects an input method to the document editor view. IME calls edit the view's Editable through
 * BaseInputConnection and are also passed on: composing and committed text go to the view together
 * with the current composing length, and some calls go to the engine interface. Deletions that
 * reach past the locally held text are sent to the engine as a character count through
 * ICharInsert. setComposingText and commitText do nothing while text input is disabled through
 * setDisableTextInput. Batch edits, extracted text and caps mode are answered by the view or the
 * engine rather than by the base class alone.
 */
package com.privenex.office.baseframe;

import android.text.Editable;
import android.text.Selection;
import android.text.method.KeyListener;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * <p> Input connection for the document editor view. </p>
 */
public class EvInputConnection extends BaseInputConnection
{
    private static final String TAG = "EvInputConnection";		//$NON-NLS-1$
    private static final boolean DEBUG = false;

    private final EvBaseView mTextView;
    /**
     * When true, setComposingText and commitText return true without touching the view or the
     * Editable.
     */
    private boolean mDisableInputTextMode = false; 
    /**
     * Same values as the InputType cap flags, so reqModes from the IME can be tested against these
     * constants directly.
     */
    public static final int CAP_MODE_CHARACTERS = 0x1000;
	public static final int CAP_MODE_WORDS = 0x2000;
	public static final int CAP_MODE_SENTENCES = 0x4000;
    
    public EvInputConnection(EvBaseView textview) {
        // Passing true makes the base class act as a full editor, so its editing methods work on
        // the Editable returned by getEditable.
        super(textview, true);
        mTextView = textview;
    }

    /**
     * @brief Get Editable
     * 
     */
    @Override
    public Editable getEditable() {
    	if (DEBUG)
    		CMLog.d(TAG, "getEditable");
        EvBaseView tv = mTextView;    
        if (tv != null) {
            // The base class's own editing and text queries operate on whatever Editable is
            // returned here.
            Editable  ed = tv.getEditableText();
            return ed;
        }
        return null;
    }    

    @Override
    public boolean performEditorAction(int editorAction) {
    	if (DEBUG)
    		CMLog.d(TAG, "performEditorAction");
    	return super.performEditorAction(editorAction);
    }
    
    @Override
    public boolean reportFullscreenMode(boolean enabled) {
    	if (DEBUG)
    		CMLog.d(TAG, "reportFullscreenMode");
    	return super.reportFullscreenMode(enabled);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
    	if (DEBUG)
    		CMLog.d(TAG, "setComposingRegion");
        // The view is told the text of the new region before the base class marks it. Offsets may
        // arrive reversed or out of range, so an ordered, clipped copy is used for the lookup
        // while the base class gets the raw values. For example, start 9 and end 2 on 5 characters
        // give the region 2..5.
        Editable content = getEditable();
        if (content != null) {
            int a = start;
            int b = end;
            
            if (a > b) {
                int tmp = a;
                a = b;
                b = tmp;
            }
            
            // Clip the end points to be within the content bounds.
            int length = content.length();
            if (a < 0) a = 0;
            if (b < 0) b = 0;
            if (a > length) a = length;
            if (b > length) b = length;
            
            CharSequence region =  content.subSequence(a, b);
	    
            mTextView.setPrevText(region);
        }
        return super.setComposingRegion(start, end);
    }


    /**
     * @brief delete spaning charactors
     * 
     */
    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
    	if (DEBUG)
    		CMLog.d(TAG, "deleteSurroundingText");
        // Opened here and closed at the end, so the view sees the local deletions and re-composing
        // below as one batch.
        beginBatchEdit();
        
        Editable content = getEditable();
        if (content == null) {
        	return false;
        }
        
        String composing = "";		//$NON-NLS-1$
        
        int rLen = 0, lLen = 0;
        // a..b becomes the selection widened to cover any composing span, so composing text counts
        // as lying at the cursor.
        int a = Selection.getSelectionStart(content);
        int b = Selection.getSelectionEnd(content);
        int baseSelectLen = 0;
        
        if (a > b) {
        	int tmp = a;
        	a = b;
        	b = tmp;
        }
        
        int composingStart = BaseInputConnection.getComposingSpanStart(content);
        int composingEnd = BaseInputConnection.getComposingSpanEnd(content);
        if (composingEnd < composingStart) {
            int tmp = composingStart;
            composingStart = composingEnd;
            composingEnd = tmp;
        }
		if ((composingStart != -1) && (composingEnd != -1)) {
            if (composingStart < a)
            	a = composingStart;
            if (composingEnd > b)
            	b = composingEnd;
		}
        
        // With a purely left-hand delete, the composing text is committed first and is set again
        // as composing text after the deletion.
        if ((rightLength == 0) && (composingStart != -1) && (composingEnd != -1)) {
        	composing = content.subSequence(composingStart, composingEnd).toString();
        	commitText(composing, 1);
        }
		
        if (leftLength > 0) {
        	lLen = leftLength;
        	EvInterface evInterface = EvInterface.getInterface();
        	
        	if(content.length() > 0) {
        		// Example: cursor a=b=5, no composing text, leftLength 8. start is -3, so 5
        		// characters (0..5) are deleted locally, baseSelectLen becomes 5, and the
        		// remaining 3 are sent to the engine below.
        		int start = a - lLen;
        		int unclippedStart = start;
        		if (start < 0) {
        			lLen = a - 0;
        			start = 0;
        		}
        		
        		// With composing text the deletion runs through b, so the composing span goes too.
        		// Otherwise only the text before a is removed, and that shift is kept in
        		// baseSelectLen for the right-hand delete.
        		if (composing.length() > 0 ) {
                	content.delete(start, b);
                } else {
                	content.delete(start, a);
                	baseSelectLen += (a - start);
                }
        		// characters before the local text are deleted by the engine
        		if (unclippedStart < 0) {
        			lLen = Math.abs(unclippedStart);
        			evInterface.ICharInsert(2, 8, lLen);
        		}
        		
        		
        		if (composing.length() > 0 )
		  			setComposingText(composing, 1);
        	} else {
        		// With no local text, the whole left count goes to the engine.
        		evInterface.ICharInsert(2, 8, lLen);
        	}
	    }
	    if (rightLength > 0) {
	    	rLen = rightLength;
	    	EvInterface evInterface = EvInterface.getInterface();
	    	if(content.length() > 0) {
	    		// b is moved back by what the left delete removed before it, and any part of
	    		// rightLength past the end of the local text goes to the engine. For example,
	    		// shifted b=4, length 6 and rightLength 5 give end 9, which clips to 6: 2
	    		// characters are deleted locally and 3 are sent.
	    		int end = (b - baseSelectLen) + rLen;
	    		rLen = 0;
	    		if (end > content.length()){
	        		rLen = end - content.length();
	        		end = content.length();
	        	}
	    		content.delete(b - baseSelectLen, end);
	    		if (rLen > 0)
	    			evInterface.ICharInsert(2, 46, rLen);
	    	} else {
        		// With no local text, rLen still holds rightLength, so all of it goes to the
        		// engine.
        		evInterface.ICharInsert(2, 46, rLen);
	    	}
        	
	    }
        endBatchEdit();
        return true;
    }
    
	@Override
	public boolean beginBatchEdit() {
		if (DEBUG)
			CMLog.d(TAG, "beginBatchEdit");
		// Batch state is kept by the view, not by the base class.
		return mTextView.beginBatchEdit();
	}

	@Override
	public boolean endBatchEdit() {
		if (DEBUG)
			CMLog.d(TAG, "endBatchEdit");
		return mTextView.endBatchEdit();
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
    	if (DEBUG)
    		CMLog.d(TAG, "getExtractedText");
        // Returns null only when there is no view. Otherwise the result is at least an empty
        // ExtractedText with selection 0..0.
        ExtractedText it = null;
        if ((mTextView != null)) {
	    it = new ExtractedText();
	    it.flags = 0;  
	    it.partialStartOffset = -1;
	    it.partialEndOffset = -1;
	    it.startOffset = 0;
	    it.text = "";		//$NON-NLS-1$
	    it.selectionStart = 0;
	    it.selectionEnd = 0;
	    	
	    Editable content = mTextView.getEditableText();
	    String text = content.toString();
	    int selectionLen = 0;
	    EV.BWP_OP_INFO info_BWP = null;
    	
	    // Edit mode types 1 and 3 ask the engine for BWP operation info. When that info exists and
	    // the separate mark string is non-empty, the mark string replaces the Editable's text.
	    if ((mTextView.mEvEditModeType == 1) || (mTextView.mEvEditModeType == 3))
	    	info_BWP = EvInterface.getInterface().IGetBWPOpInfo_Editor();
	    if (info_BWP != null) {
			String check = EvInterface.getInterface().IGetSeparateMarkString_Editor();
			
			if (check != null && check.length() > 0) {
				// The last character is dropped from the text, but the selection spans the full
				// string length from 0. A 4-character mark string gives 3 characters of text and
				// selection 0..4.
				text = check.substring(0, (check.length()-1));
				selectionLen = check.length(); 
			}
    	} 
	    	
	    // Empty text returns the default object, so the IME sees no text and a caret at 0.
	    if(text.length() == 0)
	    	return it;
	    
	    it.text = text;
	    if (selectionLen > 0) {
	    	it.selectionStart = 0;
	    	it.selectionEnd = it.selectionStart+selectionLen;
	    } else {
	    	it.selectionStart = Selection.getSelectionStart(content);
	    	it.selectionEnd = Selection.getSelectionEnd(content);
	    }
    	}
        return it;
    }
  

    @Override
    public boolean setSelection(int start, int end) {
        if (DEBUG)
            CMLog.d(TAG, "setSelection");
        
        // Negative offsets are ignored and reported as handled.
        if (start < 0 || end < 0)
            return true;
        
        return super.setSelection(start, end);
    }
    
    @Override
    public int getCursorCapsMode(int reqModes) {
    	if (DEBUG)
    		CMLog.d(TAG, "getCursorCapsMode");
        // Character caps is returned whenever it is requested. A word or sentence request yields
        // CAP_MODE_WORDS only when the engine reports a sentence start, and CAP_MODE_SENTENCES is
        // never returned. For example, reqModes 0x5000 at a sentence start returns 0x3000.
        int retModes = 0;
        
        if((reqModes & EvInputConnection.CAP_MODE_CHARACTERS) != 0) {
        	retModes |= EvInputConnection.CAP_MODE_CHARACTERS;
        }
        
        if((reqModes & (EvInputConnection.CAP_MODE_WORDS | EvInputConnection.CAP_MODE_SENTENCES)) != 0)  {
	        EvInterface evInterface = EvInterface.getInterface();
	        
	        if(evInterface.IsStartOfSentence_Editor() == 1) {
	        	retModes |= EvInputConnection.CAP_MODE_WORDS;
	        }
        }
        return retModes;
    }
    @Override
    public boolean finishComposingText() {    	
    	if (DEBUG)
    		CMLog.d(TAG, "finishComposingText");
    	// The base class clears its composing span first, then the view finishes its own
    	// composition.
    	boolean bRet = super.finishComposingText();
    	mTextView.finishComposingText();
    	return bRet;
    }
    
    @Override
    public boolean commitCompletion(CompletionInfo text) {
    	// do nothing..
    	
    	if (DEBUG)
    		CMLog.d(TAG, "commitCompletion");
    	// Returns false without applying the completion.
    	return false;
    }
    
       
    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {    	
    	if (DEBUG)
    		CMLog.d(TAG, "getTextBeforeCursor");
    	CharSequence ret;
    	
        Editable content = getEditable();
        // An empty Editable is initialised through the view before the base class reads from it.
        if (content.length() > 0) {
        	ret = super.getTextBeforeCursor(length, flags);
        } else {
        	mTextView.initEditable();
        	ret = super.getTextBeforeCursor(length, flags);
        }
        return ret;
    }
    
    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
    	if (DEBUG)
    		CMLog.d(TAG, "getTextAfterCursor");
    	
    	return super.getTextAfterCursor(length, flags);
    }
    
    /**
     * Returns the length of text that the next composing or commit call replaces. That is the
     * composing span if one exists, otherwise the selection, with negative offsets clamped to 0
     * and the ends ordered. For example, no span with selection 7..3 gives 4, and no span with no
     * selection (-1, -1) gives 0.
     */
    public int calcComposingLen() {
    	if (DEBUG)
    		CMLog.d(TAG, "calcComposingLen");
    	int composingStart = 0, composingEnd = 0;	
    	int ret = 0;
    	
        Editable content = getEditable();
        if (content == null)
        	return 0;
        
        composingStart = BaseInputConnection.getComposingSpanStart(content);
        composingEnd = BaseInputConnection.getComposingSpanEnd(content);
        if (composingEnd < composingStart) {
            int tmp = composingStart;
            composingStart = composingEnd;
            composingEnd = tmp;
        }
        // The composing span getters return -1 when no composing span is set.
        if ((composingStart == -1) || (composingEnd == -1)) {
        	composingStart = Selection.getSelectionStart(content); 
    		composingEnd = Selection.getSelectionEnd(content);
        }
        if (composingStart < 0)
        	composingStart = 0;
    	if (composingEnd < 0)
    		composingEnd = 0;
    	
    	if (composingEnd < composingStart) {
            int tmp = composingStart;
            composingStart = composingEnd;
            composingEnd = tmp;
        }
    	
    	ret = composingEnd - composingStart;
    	
    	if (DEBUG)
    		CMLog.d(TAG, "return->" + ret);
    	return ret;
    }
    
    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
    	if (DEBUG)
    		CMLog.d(TAG, "setComposingText - mDisableInputTextMode=" + mDisableInputTextMode);
    	
    	// While input is disabled the call reports success, but neither the view nor the Editable
    	// changes.
    	if (mDisableInputTextMode == true)
    		return true;
    	
    	Editable content = mTextView.getEditableText();
    	String bText = content.toString();
    	int composingLen = 0;

    	// Measured before super.setComposingText, which replaces the composing span and would
    	// change this length.
    	composingLen = calcComposingLen();
		mTextView.setComposingText(text, composingLen);
    	
    	if (DEBUG)
    		CMLog.d(TAG, "(setComposingText) :: newCursorPosition = " + newCursorPosition + " composingString= " + text + " beforeText="+ bText);

    	return super.setComposingText(text, newCursorPosition);    	
    }
    
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
    	if (DEBUG)
    		CMLog.d(TAG, "commitText - mDisableInputTextMode=" + mDisableInputTextMode);
    	
    	if (mDisableInputTextMode == true)
    		return true;
    	
    	Editable content = mTextView.getEditableText();
    	String bText = content.toString();
    	int composingLen = 0;

    	// Measured before super.commitText, which replaces the composing span with the committed
    	// text.
    	composingLen = calcComposingLen();
		mTextView.commitText(text, composingLen);
    	
    	if (DEBUG)
    		CMLog.d(TAG, "(commitText) :: newCursorPosition = " + newCursorPosition + " commitString= " + text + " beforeText="+ bText);

    	return super.commitText(text, newCursorPosition);    	
    }
    
    @Override
    public boolean clearMetaKeyStates(int states) {
    	if (DEBUG)
    		CMLog.d(TAG, "clearMetaKeyStates");
        Editable content = getEditable();
        if (content == null) {
        	return false;
        }

        // Meta state is cleared through the view's key listener. With no listener, the call still
        // returns true.
        KeyListener kl = mTextView.getKeyListener();
        if (kl != null) {
            try {
                kl.clearMetaKeyState(mTextView, content, states);
            } catch (AbstractMethodError e) {
                // The listener does not implement this method.
            }
        }

        return true;
    }
    
    @Override
    public boolean performContextMenuAction(int id) {
	if (DEBUG) CMLog.d(TAG, "performContextMenuAction");
	
	// Context menu ids are handled by the view, and the call always reports true.
	if (mTextView != null)
	    mTextView.onTextContextMenuItem(id);

	return true;
    }
    
    /**
     * Controls whether setComposingText and commitText are ignored.
     */
    public void setDisableTextInput (boolean set) {
    	mDisableInputTextMode = set;
    }
    
    public boolean getDisableTextInput () {
    	return mDisableInputTextMode;
    }
    
}
