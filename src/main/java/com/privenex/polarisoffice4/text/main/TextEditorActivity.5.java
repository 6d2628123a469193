package com.privenex.polarisoffice4.text.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.control.ToastPopup;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;

public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener, SdCardListener,
        TEConstant.Size, TEConstant.Type, TEConstant.StringReference, TEConstant.Path, TEConstant.Flag, EvBaseE.PopupDialogEventType
{
    private int             m_DlgMsgId;
    private int             m_nShowMode;


    private boolean m_bFindDirect;
    private boolean m_bFindWhole;
    private boolean m_bFindMatchCase;

    private int m_nFindCurrentPos;
    private int m_nFindFirstPos;
    private int m_nFindBeginPos;
    private int m_nFindBlock;
    private int m_nFindBeginBlock;
    private boolean m_bFindSuccess;
    private String m_strFind;
    private int m_nReplaceCnt;

    // Window View
    private LinearLayout	m_llActionBar;

    private ImageView	m_btnSave;

    private TextView	m_tvTitle;

    private ImageView	m_btnUndo;
    private ImageView	m_btnRedo;

    private LinearLayout	m_llTTS;

    private LinearLayout	m_llFind;
    private LinearLayout	m_llReplace;

    private ImageButton	m_btnFindPrevFind;
    private ImageButton	m_btnFindNextFind;
    private ImageButton	m_btnReplaceNextFind;

    private EditText		m_edtFind;
    private EditText		m_edtReplaceFind;
    private EditText		m_edtReplace;

    private Handler m_Handler;

    // Window View - Text Edit
    private EditCtrl			m_EditText;

    // Window View - Menu
    private ToastPopup	m_menuPopup;

    public void setShowMode(int nShowMode)
    {

        // Modes: 1 normal editing, 2 find bar, 3 replace bar, 4 the bar shown by m_llTTS. The mode
        // is stored last, so the m_nShowMode check below still sees the previous mode.
        switch( nShowMode )
        {
            case 1:
                if( m_menuPopup != null)
                {
                    if(m_menuPopup.isShowing()){
                        m_menuPopup.dismiss();
                    }
                    m_menuPopup = null;
                }

                // 체크포인트 읽기모드에서는 커서 표시 안함.
                if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT &&
                        InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly == false ) {
                    this.m_EditText.setCursorVisible(false);
                } else {
                    this.m_EditText.setCursorVisible(!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly);
                }

                // In landscape, every bar is hidden unless the model allows the action bar.
                if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        !CMModelDefine.B.SHOW_LAND_ACTIONBAR() )
                {
                    m_llActionBar.setVisibility(View.GONE);
                    m_llFind.setVisibility(View.GONE);
                    m_edtFind.setVisibility(View.GONE);
                    m_llReplace.setVisibility(View.GONE);
                    m_edtReplaceFind.setVisibility(View.GONE);
                    m_edtReplace.setVisibility(View.GONE);
                    m_llTTS.setVisibility(View.GONE);

                }
                else
                {
                    m_llActionBar.setVisibility(View.VISIBLE);
                    m_llFind.setVisibility(View.GONE);
                    m_edtFind.setVisibility(View.GONE);
                    m_llReplace.setVisibility(View.GONE);
                    m_edtReplaceFind.setVisibility(View.GONE);
                    m_edtReplace.setVisibility(View.GONE);
                    m_tvTitle.setVisibility(View.VISIBLE);
                    if(!CMModelDefine.B.USE_STANDARD_UI()){
                        m_btnSave.setVisibility(View.GONE);
                    }
                    m_btnUndo.setVisibility(View.GONE);
                    m_btnRedo.setVisibility(View.GONE);
                    m_llTTS.setVisibility(View.GONE);
                    // Leaving find or replace collapses the selection to its end, so the last hit
                    // does not stay selected.
                    if( m_nShowMode == 2 || m_nShowMode == 3 )
                    {
                        m_EditText.setSelection( m_EditText.getSelectEnd() );
                    }

                    // View modes 1 and 2 keep the read-only action bar.
                    if( getViewMode() == 1 ||
                            getViewMode() == 2 )
                    {

                    }
                    else if (m_EditText.isChanged())
                    {
                        m_llActionBar.setVisibility(View.VISIBLE);
                        m_llFind.setVisibility(View.GONE);
                        m_edtFind.setVisibility(View.GONE);
                        m_llReplace.setVisibility(View.GONE);
                        m_edtReplaceFind.setVisibility(View.GONE);
                        m_edtReplace.setVisibility(View.GONE);
                        m_tvTitle.setVisibility(View.GONE);
                        if(!CMModelDefine.B.USE_STANDARD_UI()){
                            m_btnSave.setVisibility(View.GONE);
                        }
                        m_btnUndo.setVisibility(View.VISIBLE);
                        m_btnRedo.setVisibility(View.VISIBLE);
                        m_llTTS.setVisibility(View.GONE);

                        m_edtFind.setText("");
                        m_edtReplaceFind.setText("");
                        m_edtReplace.setText("");
                    }
                }
                break;

            case 2:
                ImmManager immManger = new ImmManager( this );
                m_EditText.setSelection(m_EditText.getCurrentTopCaret());
                m_EditText.setCursorVisible(false);
                m_llActionBar.setVisibility(View.GONE);
                m_llFind.setVisibility(View.VISIBLE);
                m_edtFind.setVisibility(View.VISIBLE);
                m_llReplace.setVisibility(View.GONE);
                m_edtReplaceFind.setVisibility(View.GONE);
                m_edtReplace.setVisibility(View.GONE);
                m_llTTS.setVisibility(View.GONE);
                m_EditText.hideSoftKeyboard();
                // The find field keeps the term typed in the replace bar. Clearing m_strFind
                // forces the next search to start fresh.
                m_edtFind.setText(m_edtReplaceFind.getText().toString());
                m_strFind = "";
                m_edtFind.requestFocus();
                immManger.showDelayedIme();
                break;

            case 3:
                immManger = new ImmManager( this );
                m_EditText.setCursorVisible(false);
                m_llActionBar.setVisibility(View.GONE);
                m_llFind.setVisibility(View.GONE);
                m_edtFind.setVisibility(View.GONE);
                m_llReplace.setVisibility(View.VISIBLE);
                m_edtReplaceFind.setVisibility(View.VISIBLE);
                m_edtReplace.setVisibility(View.VISIBLE);
                m_llTTS.setVisibility(View.GONE);
                m_EditText.hideSoftKeyboard();
                // Moves the term over from the find bar. The replace counter starts again at 0.
                m_edtReplaceFind.setText(m_edtFind.getText().toString());
                m_nReplaceCnt = 0;
                m_edtFind.setText("");
                m_edtReplace.setText("");
                m_edtReplaceFind.requestFocus();
                immManger.showDelayedIme();
                break;
            case 4:
                m_llActionBar.setVisibility(View.GONE);
                m_llFind.setVisibility(View.GONE);
                m_edtFind.setVisibility(View.GONE);
                m_llReplace.setVisibility(View.GONE);
                m_edtReplaceFind.setVisibility(View.GONE);
                m_edtReplace.setVisibility(View.GONE);
                m_llTTS.setVisibility(View.VISIBLE);
                m_EditText.hideSoftKeyboard();

                break;
        }

        m_nShowMode = nShowMode;
    }

    private int findWholeWordIndex(String text, String find, int caret)
    {
        int index;

        if( find.length() > 0 && caret >= 0 )
        {
            // A caret at or past the end is clamped to the last char, so indexOf still searches
            // the final position.
            index = text.indexOf(find, caret >= text.length()? text.length()-1:caret);
            if( index != -1 )
            {
                if( isMatchWholeWord(text, find.length(), index) == false )
                {
                    for( ;index != -1; )
                    {
                        // Stops once the last char has been tried, so no search starts past the
                        // end of the text.
                        if( index >= text.length()-1 )
                            return -1;
                        index = text.indexOf(find, index+1);
                        if( index == -1 )
                            break;
                        if( isMatchWholeWord(text, find.length(), index) == true )
                            break;
                    }
                }
            }

            return index;
        }
        else
        {
            return -1;
        }
    }

    private int findWholeWordLastIndex(String text, String find, int caret)
    {
        int index;

        if( find.length() > 0 && caret >= 0 )
        {
            index = text.lastIndexOf(find, caret >= text.length()? text.length()-1:caret);
            if( index != -1 )
            {
                if(isMatchWholeWord(text, find.length(), index) == false)
                {
                    for(;index != -1;)
                    {
                        // Stops at index 0, since no earlier start is possible.
                        if( index <= 0 )
                            return -1;
                        index = text.lastIndexOf(find, index-1);
                        if( index == -1 )
                            break;
                        if( isMatchWholeWord(text, find.length(), index) == true)
                            break;
                    }
                }
            }

            return index;
        }
        else
        {
            return -1;
        }
    }

    private boolean isMatchWholeWord(String text, int find_len, int index)
    {
        boolean l = false;
        boolean r = false;

        // A match needs a non-letter/digit, or the text edge, on both sides. "cat" in "a cat."
        // matches, in "cats" it does not.
        if( index >= 0 && index <= text.length() - find_len )
        {
            if( index == 0 )
                l = true;
            else
            {
                if( Character.isLetterOrDigit(text.charAt(index-1)) == false )
                {
                    l = true;
                }
            }

            if( index == text.length() -find_len )
                r = true;
            else
            {
                if( Character.isLetterOrDigit(text.charAt(index+find_len)) == false )
                {
                    r = true;
                }
            }

            if( l && r )
                return true;
            else
                return false;
        }
        else
        {
            return false;
        }
    }

    public synchronized int findNextText(String find, boolean matchcase, boolean wholeword, boolean direct)
    {
        int block = -1;
        String text = m_EditText.getText().toString();
        int selend = m_EditText.getSelectEnd();
        String s = text.substring(m_EditText.getSelectBegin(), m_EditText.getSelectEnd());
        // A selection that does not equal the search term (case ignored) is not a previous hit.
        // The search then starts at the selection's beginning, so the selected text is searched
        // too.
        if( s.length() != 0 )
        {
            if( s.compareToIgnoreCase(find) != 0 )
                selend = m_EditText.getSelectBegin();
        }
        // Any change of term, case, whole-word or direction restarts the search from the caret.
        // The wrap-detection state is then reset to -1.
        if( find.compareTo(m_strFind) != 0 || matchcase != m_bFindMatchCase || wholeword != m_bFindWhole || m_bFindDirect != direct )
        {
            m_bFindDirect = direct;
            m_strFind = find;
            m_bFindMatchCase = matchcase;
            m_bFindWhole = wholeword;

            m_nFindBeginPos = selend;
            m_nFindBeginBlock = m_EditText.getCurBlock();
            m_nFindFirstPos = -1;
            m_nFindCurrentPos = -1;
            m_nFindBlock = -1;
        }
        else
        {
            // Continuing a search: it resumes from the last hit. If that hit is in a block other
            // than the loaded one, it reads that block's buffer instead.
            if( m_nFindBlock > 0 && m_nFindCurrentPos > 0 )
            {
                if( m_nFindBlock != m_EditText.getCurBlock() )
                {
                    block = m_nFindBlock;
                    text = m_EditText.getBlockBufferText(block);
                    // In replace mode, moving off the last hit means the text was replaced. It
                    // then backs up by the term length, clamped at 0, so text right after the
                    // replacement is not skipped.
                    if( m_nShowMode == 3 && selend != m_nFindCurrentPos )
                    {
                        selend = m_nFindCurrentPos - find.length();
                        if( selend < 0 )
                            selend = 0;
                    }
                    else
                    {
                        selend = m_nFindCurrentPos;
                    }
                }
                else
                    selend = m_nFindCurrentPos;
            }
        }

        int index = -1;
        String s1 = null;
        String s2 = null;

        if( !matchcase )
        {
            s1 = find.toLowerCase();
            s2 = text.toLowerCase();
        }
        else
        {
            s1 = find;
            s2 = text;
        }

        if( wholeword )
            index = findWholeWordIndex(s2, s1, selend);
        else
            index = s2.indexOf(s1, selend);

        {
            if( block < 0 )
                block = m_EditText.getCurBlock();
            // Walks blocks forward, wrapping from the last block to block 1. It stops once it
            // reaches the block where the search began, even with no hit, so a missing string
            // cannot loop forever.
            for(;index == -1;)
            {
                if( block != m_EditText.getBlockCount() )
                {
                    ++block;
                    text = m_EditText.getBlockBufferText(block);
                }
                else
                {
                    block = 1;
                    text = m_EditText.getBlockBufferText(block);
                }

                // Block 1 is searched from its start. Other blocks start at 3000, which skips the
                // first 3000 chars of their buffer; these appear to be covered by the previous
                // block's search.
                if( block == 1 )
                    selend = 0;
                else
                    selend = 3000;
                if( !matchcase )
                {
                    s1 = find.toLowerCase();
                    s2 = text.toLowerCase();
                }
                else
                {
                    s1 = find;
                    s2 = text;
                }

                if( wholeword )
                    index = findWholeWordIndex(s2, s1, selend);
                else
                    index = s2.indexOf(s1, selend);

                if( m_nFindBeginBlock == block )
                    break;
            }
        }

        {
            // Block 1 is searched alone, but other block buffers seem to span two 3000-char
            // blocks. A hit past 3000 in block 1, or past 6000 elsewhere, lies in the next block.
            // For block 4, index 6500 becomes block 5, index 3500.
            if( block == 1 )
            {
                if( index > 3000 )
                {
                    block++;
                }
            }
            else
            {
                if( index > 6000 )
                {
                    block++;
                    index -= 3000;
                }
            }
        }

        if( index == -1 )
        {
            m_bFindSuccess = false;
            m_nFindBlock = m_EditText.getCurBlock();
        }
        else
        {
            // The next forward search resumes just after this hit. Hit at 100 for "abc" gives
            // resume position 103.
            m_nFindCurrentPos = index + s1.length();
            m_nFindBlock = block;
        }
        return index;
    }

    public synchronized void findNextViewProcess(String find, int index, boolean showmessage)
    {
        // No hit: report "end" only if something was found before, otherwise "fail". Then restore
        // the block and caret from where the search began.
        if( index == -1 )
        {
            m_btnFindNextFind.setEnabled(false);
            {
                if( m_bFindSuccess )
                {
                    if( showmessage )
                    {
                        m_DlgMsgId = CMR.string.dm_result_search_end;
                        showDialog( 44 );
                    }
                }
                else
                {
                    m_DlgMsgId = CMR.string.dm_result_search_fail;
                    showDialog( 44 );
                }
                if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                    m_EditText.loadBlock(m_nFindBeginBlock, false);
                m_EditText.setSelection(m_nFindBeginPos);
                m_bFindSuccess = false;
            }
        }
        else
        {
            // Absolute offset of the hit, assuming every block before the current one holds 3000
            // chars, less the current block's start offset. Block 3, start offset 0, index 120
            // gives 6120. It is compared with m_nFindFirstPos to detect that the search has
            // wrapped back to its first hit.
            int position = (m_EditText.getCurBlock() - 1) * 3000 - m_EditText.getBlockStartOffset() + index;
            // Back at the first hit, so every occurrence has been visited. It reports the end and
            // returns to the start position.
            if( m_bFindSuccess && position == m_nFindFirstPos && showmessage )
            {
                m_DlgMsgId = CMR.string.dm_result_search_end;
                showDialog( 44 );
                if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                    m_EditText.loadBlock(m_nFindBeginBlock, false);
                m_EditText.setSelection(m_nFindBeginPos);
                m_bFindSuccess = false;
            }
            else
            {
                if( m_nFindFirstPos == -1 )
                    m_nFindFirstPos = position;
                m_EditText.setSelection(index, index+find.length());
                m_bFindSuccess = true;
                // For find cursor postion
                // 찾았을 때 toast popup 보여줌.
                // offset 은 화면의 어디에 popup 을 표시할 지 정함.
                m_EditText.setToastPopupState(2);
                // Delayed 300 ms, so the popup is shown after the new selection is laid out, and
                // the cursor stays hidden.
                m_Handler.postDelayed(new Runnable() {
                    public void run() {
                        m_EditText.showToastPopup(0, 0);
                        m_EditText.setCursorVisible(false);
                    }
                }, 300);
            }
        }
    }

    public synchronized int findPreText(String find, boolean matchcase, boolean wholeword, boolean direct)
    {
        int block = -1;
        int index = -1;
        String text = m_EditText.getText().toString();
        if( text.length() > 0 )
        {
            int selend = m_EditText.getSelectBegin() - 1;
            String s = text.substring(m_EditText.getSelectBegin(), m_EditText.getSelectEnd());
            if( s.length() != 0 )
            {
                if( s.compareToIgnoreCase(find) != 0 )
                    selend = m_EditText.getSelectEnd();
            }
            if( find.compareTo(m_strFind) != 0 || matchcase != m_bFindMatchCase || wholeword != m_bFindWhole || m_bFindDirect != direct )
            {
                m_bFindDirect = direct;
                m_strFind = find;
                m_bFindMatchCase = matchcase;
                m_bFindWhole = wholeword;

                m_nFindBeginPos = selend + 1;
                m_nFindBeginBlock = m_EditText.getCurBlock();
                m_nFindFirstPos = -1;
                m_nFindCurrentPos = -1;
                m_nFindBlock = -1;
            }
            else
            {
                if( m_nFindBlock > 0 && m_nFindCurrentPos > 0 )
                {
                    if( m_nFindBlock != m_EditText.getCurBlock() )
                    {
                        block = m_nFindBlock;
                        text = m_EditText.getBlockBufferText(block);
                    }
                    selend = m_nFindCurrentPos;
                }
            }

            String s1 = null;
            String s2 = null;
            if( !matchcase )
            {
                s1 = find.toLowerCase();
                s2 = text.toLowerCase();
            }
            else
            {
                s1 = find;
                s2 = text;
            }

            if( wholeword )
                index = findWholeWordLastIndex(s2, s1, selend);
            else
                index = s2.lastIndexOf(s1, selend);

            if( block < 0 )
                block = m_EditText.getCurBlock();
            // Walks blocks backward, wrapping from block 1 to the last block. It stops at the
            // starting block, as the forward search does.
            for(;index == -1;)
            {
                if( block != 1 )
                {
                    --block;
                    text = m_EditText.getBlockBufferText(block);
                }
                else
                {
                    block = m_EditText.getBlockCount();
                    text = m_EditText.getBlockBufferText(block);
                }
                // The last block is searched from its end. Earlier blocks are searched from 6000,
                // the end of their two-block buffer.
                if( block == m_EditText.getBlockCount() )
                    selend = (int)text.length();
                else
                    selend = 6000;

                if( !matchcase )
                {
                    s1 = find.toLowerCase();
                    s2 = text.toLowerCase();
                }
                else
                {
                    s1 = find;
                    s2 = text;
                }

                if( wholeword )
                    index = findWholeWordLastIndex(s2, s1, selend);
                else
                    index = s2.lastIndexOf(s1, selend);

                if( m_nFindBeginBlock == block )
                    break;
            }

            if( index == -1 )
            {
                m_bFindSuccess = false;
                m_nFindBlock = m_EditText.getCurBlock();
            }
            else
            {
                // Inverse of the forward fix-up. In a later block, a hit ending within the first
                // 3000 chars belongs to the previous block, and its index moves up by 3000 unless
                // that previous block is block 1.
                if( block > 1 &&
                        index + s1.length() <= 3000 )
                {
                    block--;
                    if( block > 1 )
                        index += 3000;
                }
                // The next backward search starts one char before this hit, so the same match is
                // not found again.
                m_nFindCurrentPos = index - 1;
                m_nFindBlock = block;
            }
        }

        return index;
    }

    public synchronized void findPrevViewProcess(String find, int index)
    {
        if( index == -1 )
        {
            m_btnFindPrevFind.setEnabled(false);
            m_btnFindPrevFind.setFocusable(false);
            if( m_bFindSuccess )
            {
				m_DlgMsgId = CMR.string.dm_result_search_end;
				showDialog( 44 );
            }
            else
            {
                m_DlgMsgId = CMR.string.dm_result_search_fail;
                showDialog( 44 );
            }
            if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                m_EditText.loadBlock(m_nFindBeginBlock, false);
            m_EditText.setSelection(m_nFindBeginPos);
            m_bFindSuccess = false;
        }
        else
        {
            int position = (m_EditText.getCurBlock() - 1) * 3000 - m_EditText.getBlockStartOffset() + index;
            if( m_bFindSuccess && position == m_nFindFirstPos )
            {
                m_DlgMsgId = CMR.string.dm_result_search_end;
                showDialog( 44 );
                if( m_EditText.getCurBlock() != m_nFindBeginBlock )
                    m_EditText.loadBlock(m_nFindBeginBlock, false);
                // Restores the caret only when the start position is within the current text and
                // above 0.
                if( m_EditText.length() >= m_nFindBeginPos && m_nFindBeginPos > 0 )
                    m_EditText.setSelection(m_nFindBeginPos);
                m_bFindSuccess = false;
            }
            else
            {
                if( m_nFindFirstPos == -1 )
                    m_nFindFirstPos = position;
                m_EditText.setSelection(index, index+find.length());
                m_bFindSuccess = true;
                // For find cursor position
                // 찾았을 때 toast popup 보여줌.
                // offset 은 화면의 어디에 popup 을 표시할 지 정함.
                m_EditText.setToastPopupState(2);
                m_Handler.postDelayed(new Runnable() {
                    public void run() {
                        m_EditText.showToastPopup(0, 0);
                        m_EditText.setCursorVisible(false);
                    }
                }, 300);
            }
        }
    }

    /**
     * Replaces only if the current selection equals the search term, case folded unless matchcase.
     * Delete and insert are recorded as one undo step.
     */
    public synchronized void replaceText(String find, String repl, boolean matchcase, boolean wholeword)
    {
        int start = m_EditText.getSelectBegin();
        int end = m_EditText.getSelectEnd();

        String text = m_EditText.getText().toString();
        text = text.substring(start, end);
        if( matchcase == false )
        {
            find = find.toLowerCase();
            text = text.toLowerCase();
        }

        if( text.equals( find ))
        {
            m_EditText.setUndoOneAction(true);
            m_EditText.getText().delete(start, end);
            m_EditText.getText().insert(start, repl);
            m_EditText.setUndoOneAction(false);
            m_EditText.setChanged(true);
        }
    }

    public synchronized void replaceViewProcess(String find, int index, boolean showmessage )
    {

        if( index == -1 )
        {
            m_btnReplaceNextFind.setEnabled(false);
            if( m_bFindSuccess )
            {
                if (showmessage)
                {
                    new AlertDialog.Builder( this )
                            .setMessage( CMR.string.dm_result_search_end )
                            .setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    m_btnReplaceNextFind.setEnabled(true);
                                }
                            } )
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // Key code 4 is the Back key. Re-enable the button so replace
                                    // can run again after the dialog closes.
                                    if( keyCode == 4 )
                                    {	dialog.dismiss();
                                        m_btnReplaceNextFind.setEnabled(true);
                                    }
                                    return false;
                                }
                            } )
                            .create().show();
                }
            }
            else
            {
                int	stringID;
                // This vendor gets the "end" message even when nothing was found.
                if( Utils.isPanasonicVender(this) )
                {
                    stringID = CMR.string.dm_result_search_end;
                }
                else
                {
                    stringID = CMR.string.dm_result_search_fail;
                }

                new AlertDialog.Builder( this )
                        .setMessage( stringID )
                        .setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                m_btnReplaceNextFind.setEnabled(true);
                            }
                        } )
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if( keyCode == 4 )
                                {	dialog.dismiss();
                                    m_btnReplaceNextFind.setEnabled(true);
                                }
                                return false;
                            }
                        } )
                        .create().show();

            }


            // Returns to the block and caret where the search began.
            setPreSelection(m_nFindBeginBlock, m_nFindBeginPos);
            m_bFindSuccess = false;
        }
        else
        {
            m_EditText.setSelection(index, index+find.length());
            m_bFindSuccess = true;
        }
    }
}
