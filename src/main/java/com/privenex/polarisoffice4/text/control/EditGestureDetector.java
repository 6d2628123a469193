/*
 * Turns touch gestures on the editor control into caret moves, selection handle drags, fling
 * scrolling, soft keyboard changes and popup display. Each callback reads the editor's state and
 * the parent activity's show and view modes, then calls back into the editor. These states include
 * the selection bounds, which selection handle is held, and whether the keyboard and cursor are
 * visible. onDown stops a running fling and sets m_bAfterFling, so the next confirmed single tap
 * is swallowed instead of moving the caret. Show modes 2 and 3 and the full-screen dictionary
 * panel block most gestures.
 */
package com.privenex.polarisoffice4.text.control;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.text.manager.TEConstant;

public class EditGestureDetector extends GestureDetector.SimpleOnGestureListener implements TEConstant.Type, TEConstant.Size, TEConstant.Flag {
    

    EditCtrl m_Edit = null;
    /**
     * Set only when a touch lands during a running fling; the next onSingleTapConfirmed clears it
     * and does nothing else.
     */
    private boolean m_bAfterFling = false;

    public EditGestureDetector(EditCtrl aEdit) {
        m_Edit = aEdit;
    }
    
    @Override
    public boolean onDown(MotionEvent evt) {
        // A down counts as a fling stop only if the fling has not finished yet.
        if(!m_Edit.isFlingFinished()) {
            m_Edit.stopFling();
            m_bAfterFling = true;
        }
        return false;
    }    

    @Override
    public boolean onSingleTapUp(MotionEvent evt) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The popup and soft keyboard are closed and the keyboard-shown flag cleared before the
        // flick starts.
        m_Edit.dismissPopup();
        m_Edit.hideSoftKeyboard();
        m_Edit.setShowSoftKeyBoard(false);
        // Only vertical velocity is used, negated and truncated: a velocityY of -3000.7 px/s is
        // passed as 3000.
        m_Edit.flickProcess((int)-velocityY);
        return true;
    }    

    @Override
    public boolean onSingleTapConfirmed(MotionEvent evt) {
        boolean bEvent = false;
        // This tap only stopped a fling, so it is consumed without moving the caret.
        if(m_bAfterFling) {
            m_bAfterFling = false;
            bEvent = false;
        } else {
            // In show modes 2 or 3, or with the dictionary panel full-screen, the tap is reported
            // as handled and nothing changes.
            if(((TextEditorActivity) m_Edit.getActParent()).getShowMode() == 2 || ((TextEditorActivity) m_Edit.getActParent()).getShowMode() == 3 || m_Edit.isDictionaryPanelFullMode()){
                bEvent = true;
                return bEvent;
            } else  if(m_Edit.getSelectEnd() - m_Edit.getSelectBegin() > 0) {
                m_Edit.hideDictionaryPanel();
                // Selection이 있는 상태에서 좌/우 터치시 기능수행
                if(m_Edit.isFitTouchSelectionStart((int)evt.getX(), (int)evt.getY())||m_Edit.isFitTouchSelectionEnd((int)evt.getX(), (int)evt.getY())){
                    m_Edit.setToastPopupState(0);
                    m_Edit.showToastPopup(evt.getX(), evt.getY());
                    bEvent = false;
                    return bEvent;
                } else if(((TextEditorActivity) m_Edit.getActParent()).getViewMode() == 1 || ((TextEditorActivity) m_Edit.getActParent()).getViewMode() == 2) {
                    m_Edit.setSelection(m_Edit.getTouchOffset((int)evt.getX(), (int)evt.getY()));
                    bEvent = false;
                    return bEvent;
                }
            }            
            // View modes 1 and 2 do nothing more here. Other modes move the caret to the tap and
            // then act on the keyboard. With the keyboard up and the cursor shown, the popup opens
            // in state 1; with the cursor hidden, the cursor is only revealed. With the keyboard
            // down, it is raised.
            if(((TextEditorActivity) m_Edit.getActParent()).getViewMode() == 1 || ((TextEditorActivity) m_Edit.getActParent()).getViewMode() == 2) {
                bEvent = false;
            } else {
                m_Edit.setSelection(m_Edit.getTouchOffset((int) evt.getX(), (int) evt.getY()));
                if(m_Edit.isShowSoftKey()) {// -> Keyboard가 이미 올라와 있는 상태
                    if(m_Edit.isShowCursor()) {
                        m_Edit.setToastPopupState(1);
                        m_Edit.showToastPopup(evt.getX(), evt.getY());
                        if(!m_Edit.isTexteditorInstance())
                            m_Edit.clearFocus();
                    }else {
                        m_Edit.setShowCursor(true);
                        m_Edit.invalidate();
                    }
                } else {
                    m_Edit.showSoftKeyboard();
                }
                bEvent = false;
            }
        }
        return bEvent;
    }    
    
    @Override
    public boolean onDoubleTap(MotionEvent evt) {
        // Show mode 4 is also blocked here, unlike in the single-tap check.
        if(((TextEditorActivity) m_Edit.getActParent()).getShowMode() == 2 || ((TextEditorActivity) m_Edit.getActParent()).getShowMode() == 3 || ((TextEditorActivity) m_Edit.getActParent()).getShowMode() == 4 || m_Edit.isDictionaryPanelFullMode()){
            return true;
        }
        
        // After selecting the word at the touch point, an empty result gets popup state 1, as for
        // a bare caret, and a non-empty one gets state 0.
        m_Edit.setSelectWord((int)evt.getX(), (int)evt.getY());
        
        if (m_Edit.getSelectEnd() == m_Edit.getSelectBegin()) {
        	m_Edit.setToastPopupState(1);
        } else {
        	m_Edit.setToastPopupState(0);
        }

        
        // The selected text, taken between the Android selection offsets, is sent to the
        // dictionary only when it is non-empty.
        if(m_Edit.getText().toString().substring(m_Edit.getSelectionStart(), m_Edit.getSelectionEnd())!=null&&m_Edit.getText().toString().substring(m_Edit.getSelectionStart(), m_Edit.getSelectionEnd()).length()>0){
            String keyword = m_Edit.getText().toString().substring(m_Edit.getSelectionStart(), m_Edit.getSelectionEnd());
	        m_Edit.sendDictionaryMessage(keyword);
        }
        
        
        
        return true;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e){    
        // Only the release of the second tap is handled; by then onDoubleTap has already selected
        // the word, so the popup is shown at the release point when that selection is non-empty.
        if(e.getAction() == MotionEvent.ACTION_UP){
            final int mode = ((TextEditorActivity) m_Edit.getActParent()).getShowMode();
            if(mode == 2 || mode == 3 || m_Edit.isDictionaryPanelFullMode()){
                return false;
            }
            final int type = ((TextEditorActivity) m_Edit.getActParent()).getViewMode();
            if(type == 2) {// -> 이 뷰 모드에서는 더블터치 처리를 하지 않는다.
                return false;
            }     
            
            if(m_Edit.getSelectEnd()-m_Edit.getSelectBegin()!=0)
            m_Edit.showToastPopup(e.getX(), e.getY());
        }
        return false;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The scrolling flag is set before the mode checks, so it is set even when the gesture is
        // then ignored.
        m_Edit.setIsScrolling(true);
        int nStart;
        int nEnd;
        
        if (((TextEditorActivity)m_Edit.getActParent()).getShowMode() == 2 || m_Edit.isDictionaryPanelFullMode()){
            return true;
        }
        
        // With a non-empty selection, the drag moves whichever handle is held and leaves the other
        // end fixed.
        if(m_Edit.getSelectEnd()-m_Edit.getSelectBegin() > 0) {
            nStart = m_Edit.getSelectBegin();
            nEnd = m_Edit.getSelectEnd();
            if(m_Edit.isSelStartDown()) {
                // The finger Y is shifted by 21 px plus half a line height before mapping to an
                // offset. The shift is upward when the selection start is on the first line and
                // downward otherwise; for a 40 px line height the shift is 41 px.
                if (m_Edit.getLayout().getLineForOffset(m_Edit.getSelectBegin()) == 0){
                    nStart = m_Edit.getTouchOffset((int)e2.getX(), (int)e2.getY()-21-m_Edit.getLineHeight()/2);
                }else{
                    nStart = m_Edit.getTouchOffset((int)e2.getX(), (int)e2.getY()+21+m_Edit.getLineHeight()/2);
                }
                // The start may not reach the end: with the end at 10, dragging the start to 12
                // gives a start of 9, and selDownChange is called.
                if(nStart >= nEnd) {
                    nStart = nEnd-1;
                    m_Edit.selDownChange();
                }
                m_Edit.setSelection(nStart, nEnd);
            } else if(m_Edit.isSelEndDown()) {
                Rect rect = new Rect();
                m_Edit.getDrawingRect(rect);
                // For the end handle, the shift is downward only when all of the following hold:
                // the selection end is on the last or second-to-last line, the text has more than
                // one line, and the view is scrolled away from the top. getDrawingRect's top
                // equals the scroll Y. Otherwise the shift is upward.
                if ((m_Edit.getLayout().getLineForOffset(m_Edit.getSelectionEnd()) == m_Edit.getLineCount()-1 || 
                        m_Edit.getLayout().getLineForOffset(m_Edit.getSelectionEnd()) == m_Edit.getLineCount()-2) &&
                        m_Edit.getLineCount() != 1 && rect.top != 0){
                    nEnd = m_Edit.getTouchOffset((int)e2.getX(), (int)e2.getY()+21+m_Edit.getLineHeight()/2);
                }else{
                    nEnd = m_Edit.getTouchOffset((int)e2.getX(), (int)e2.getY()-21-m_Edit.getLineHeight()/2);
                }
                // The end is kept at least one past the start, and selDownChange is called when it
                // is clamped.
                if(nEnd <= nStart) {
                    nEnd = nStart+1;
                    m_Edit.selDownChange();
                }
                m_Edit.setSelection(nStart, nEnd);
            }
        } else {
            // With no selection, only a held end handle moves the caret, using the same offset
            // rule keyed on the caret's line.
            nStart = m_Edit.getSelectBegin();
            if(m_Edit.isSelEndDown()) {
                Rect rect = new Rect();
                m_Edit.getDrawingRect(rect);
                if ((m_Edit.getLayout().getLineForOffset(nStart) == m_Edit.getLineCount()-1 || 
                        m_Edit.getLayout().getLineForOffset(nStart) == m_Edit.getLineCount()-2) &&
                        m_Edit.getLineCount() != 1 && rect.top != 0){
                    nStart = m_Edit.getTouchOffset((int)e2.getX(), (int)e2.getY()+21+m_Edit.getLineHeight()/2);
                }else{
                    nStart = m_Edit.getTouchOffset((int)e2.getX(), (int)e2.getY()-21-m_Edit.getLineHeight()/2);
                }
                m_Edit.setSelection(nStart);
            }
        }    
        // Auto-scroll while a handle of a non-empty selection is dragged. A finger within 90 px of
        // the view's bottom edge in screen coordinates scrolls down one line, unless the end is on
        // the last line. Within 90 px of the top, it scrolls up one line only if a full line of
        // scroll remains. At scroll Y 30 with 40 px lines, nothing scrolls.
        Rect cursorArea = new Rect();
        Rect visibleArea = new Rect();
        m_Edit.getGlobalVisibleRect(cursorArea);
        if (m_Edit.getSelectEnd() != m_Edit.getSelectBegin()
                && (m_Edit.isSelEndDown() || m_Edit.isSelStartDown())) {
		    if (e2.getRawY() > cursorArea.bottom - 90 && m_Edit.getLayout().getLineForOffset(m_Edit.getSelectEnd()) != m_Edit.getLineCount()-1) {
		        m_Edit.scrollBy(0, m_Edit.getLineHeight());
		    } else if (e2.getRawY() < cursorArea.top + 90 ) {
		        m_Edit.getDrawingRect(visibleArea);
		        if(visibleArea.top-m_Edit.getLineHeight()>=0){
		            m_Edit.scrollBy(0, -m_Edit.getLineHeight());
		        }
		    }
        } 
        return false;
    }
}
