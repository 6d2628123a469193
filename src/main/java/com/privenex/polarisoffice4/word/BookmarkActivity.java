/*
 * Shows a dialog-sized window that lists the document's bookmarks from the editor engine and lets
 * the user add one under a suggested unique name, delete one after confirming, or pick one to hand
 * back to the caller. initBookmark rebuilds mSrcListItem from the engine and fills the name box.
 * Each add, delete and locale change clears the list, calls it again and then notifies the
 * adapter. The list is sorted after each rebuild, so adapter positions and the delete handler's
 * mBtnPos index that sorted order. mbClick is shared by the add button, the delete handler and the
 * dialogs, and blocks a second action until the current one ends.
 */
package com.privenex.polarisoffice4.word;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseSwitchableActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice4.common.EditInputFilter;
import com.privenex.polarisoffice4.common.MultiAdapter;
import com.privenex.polarisoffice4.common.MultiListItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookmarkActivity extends BaseSwitchableActivity implements E.EV_EDIT_CURSOR_MODE, E.EV_BOOKMARK_EDITOR_MODE {

    private final String LOG_CAT = "BookmarkActivity";

    private EvInterface mEvInterface = null;
    private EditText mAddBookmarkEdit = null;
    private MultiAdapter mAdapter = null;
    private ImageButton mAddBtn = null;
    /**
     * Index into the sorted mSrcListItem of the row whose delete icon was pressed; it is read
     * again when the confirmation is accepted and when the locale changes while that dialog is
     * open.
     */
    private int mBtnPos = 0;
    /**
     * True while an add is running or a delete confirmation is open; the add click and the delete
     * handler ignore input while it is set, and every dialog exit path resets it to false.
     */
    private boolean mbClick = false;
    private EditInputFilter m_oInputFilter = null;
    private AlertDialog m_AlertDialog = null;
    private AlertDialog m_ExistAlertDialog = null;
    /**
     * Backing list handed to mAdapter; it is cleared and refilled in place, so the adapter keeps
     * reading the same list object.
     */
    ArrayList<MultiListItem> mSrcListItem = null;

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The guard stops a second add from starting once AddBookmark has sent the name to the
            // engine and is about to finish.
            if( v.getId() == CMR.id.bookclip_add_button ) {
                if(mbClick == false)
                    AddBookmark();
                CMLog.d(LOG_CAT, "bookmark_add_button");
            }
        }
    };

    @Override
    protected void onDestroy() {

        // The list is emptied before the reference is dropped, so the adapter holds no stale items
        // during teardown.
        if( mSrcListItem != null ) {
            mSrcListItem.clear();
            mSrcListItem = null;
        }

        m_oInputFilter = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(CMR.layout.bookclip);
        View titlebar = findViewById(CMR.id.actiontitlebar_layout);
        titlebar.setVisibility(View.GONE);
        
        this.setTitle(CMR.string.dm_bookmark);
        
        // Screens wider than 320 dip get the wider preference-dialog size; narrower ones get the
        // small size. The same value is used for both width and height, which gives a square
        // window.
        if( Utils.getWidthDip(this) > 320)
        	this.getWindow().setLayout(this.getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), this.getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width));
        else
        	this.getWindow().setLayout(this.getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), this.getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width));
        
        this.mSrcListItem = new ArrayList<MultiListItem>();
        this.mEvInterface = EvInterface.getInterface();

        this.mAddBookmarkEdit = (EditText)findViewById(CMR.id.bookclip_edit);
        this.m_oInputFilter = new EditInputFilter(this.getApplicationContext());
        // Bookmark names typed by the user are capped at 40 characters by the filter set below.
        this.m_oInputFilter.setMaxLength(40);
        this.mAddBookmarkEdit.setFilters(this.m_oInputFilter.getFilters());

        this.mAddBtn = (ImageButton)findViewById(CMR.id.bookclip_add_button);
        this.mAddBtn.setOnClickListener(mClickListener);

        int curMode = mEvInterface.IGetCaretInfo_Editor().bCaret;

        // caret, text selection or object selection
        boolean bCaretOrTxtSelect = (curMode == 1) || (curMode == 2) || (curMode == 3);
        // Outside those modes both controls stay disabled and no TextWatcher is attached, so the
        // window can only jump to or delete existing bookmarks.
        if(bCaretOrTxtSelect == false) {
            this.mAddBtn.setEnabled(false);
            this.mAddBtn.setFocusable(false);
            this.mAddBookmarkEdit.setEnabled(false);
            this.mAddBookmarkEdit.setFocusable(false);
        } else {
        	this.mAddBtn.setEnabled(true);
        	this.mAddBookmarkEdit.setEnabled(true);
            this.mAddBookmarkEdit.addTextChangedListener(bookmarkTextWatcher);
        }

        // Fills mSrcListItem and the suggested name before the adapter wraps the list, so the
        // first layout already shows the sorted bookmarks.
        this.initBookmark();

        ListView listView = (ListView)this.findViewById(CMR.id.BookClipListView);
        this.mAdapter = new MultiAdapter(this, this.mSrcListItem, this.messageHandler);
        listView.setAdapter(this.mAdapter);
        listView.setDividerHeight(1);

        this.getResources().getDrawable(CMR.drawable.popover_middle_pressed);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The keyboard is hidden before finishing so it does not stay up over the
                // document.
                EvUtil.hideIme(getBaseContext(), mAddBookmarkEdit.getWindowToken());

                MultiListItem tempItem = mSrcListItem.get(position);
                CMLog.d(LOG_CAT, "List Click position  = "+position+"String = "+tempItem.getText1());

                // Reuses the launching intent as the result; the caller gets mode 1 and the tapped
                // row's name under the BOOKMAKRNAME key.
                Intent intent = getIntent();
                // link go = 1
                intent.putExtra("BOOKMARKMODE", 1);
                intent.putExtra("BOOKMAKRNAME", tempItem.getText1());
                BookmarkActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initBookmark() { // get bookmark info and initalize bookmark

        String strTemp = this.getResources().getString(CMR.string.dm_bookmark);
        // The engine is asked for the count first, and each bookmark name is then fetched by index
        // from 0 up to that count.
        int nRet = this.mEvInterface.IGetBookmarkCount_Editor();

        CMLog.d(LOG_CAT, "GetBookmark nRet = "+nRet);
        if(nRet > 0) {
            for(int i = 0; i < nRet; i++) {
                String strBookmark = this.mEvInterface.IGetBookmarkInfo_Editor(i);

                // Each row shows the bookmark name with the delete icon on its right.
                MultiListItem tempItem = new MultiListItem(5, strBookmark, CMR.drawable.ico_delete,
                                                getResources().getColor(CMR.drawable.editbox_textcolor_selector));

                this.mSrcListItem.add(tempItem);
            }

            String temp = new String();
            // Suggests the localized base name plus the first free two-digit number after the
            // current count. For example, with 3 bookmarks it tries base+"04", then "05", then
            // "06". If all of these exist, strTemp keeps the bare base name.
            for(int k=1; k<(nRet+1); k++) {
                temp = strTemp + String.format("%02d", this.mSrcListItem.size()+k);
                if(this.initBookmarkName(temp)) {
                    strTemp = temp;
                    break;
                }
            }
        } else
            strTemp += String.format("%02d", 1);

        this.mAddBookmarkEdit.setText(strTemp);
        this.mAddBookmarkEdit.setSelection(strTemp.length());
        // Sorting runs last, so every caller of initBookmark leaves the list in collator order for
        // the adapter.
        Collections.sort(this.mSrcListItem, sDisplayNameComparator);
    }

    /**
     * Returns true only when no listed bookmark equals str exactly; this check is case-sensitive,
     * unlike the duplicate check in AddBookmark.
     */
    private boolean initBookmarkName(String str) {

        boolean bRet = true;

        for( int i=0; i<this.mSrcListItem.size(); i++) {
            MultiListItem tempItem = this.mSrcListItem.get(i);

            if(tempItem.getText1().compareTo(str) == 0) {
                bRet = false;
                break;
            }
        }

        return bRet;
    }

    /**
     * Locale-aware ordering by displayed name; the Collator uses the default locale at the time
     * the class is loaded.
     */
    private static final Comparator<MultiListItem> sDisplayNameComparator = new Comparator<MultiListItem>() {
        private final Collator   collator = Collator.getInstance();

        @Override
        public int compare(MultiListItem map1, MultiListItem map2) {
            return collator.compare(map1.getText1(), map2.getText1());
        }
    };

    private void AddBookmark() { // get added bookmark name and send it to the engine

        String strAddBookmark = this.mAddBookmarkEdit.getText().toString();
        CMLog.d(LOG_CAT, "AddBookmark return =" +strAddBookmark );

        // A name that matches an existing one while ignoring case is refused, and nothing is sent
        // to the engine.
        for( int i=0; i<this.mSrcListItem.size(); i++) {
            MultiListItem tempItem = this.mSrcListItem.get(i);
            if(tempItem.getText1().equalsIgnoreCase(strAddBookmark)) { // if bookmark is exists, show dialog

                AlertDialog.Builder bookMarkDialog = new AlertDialog.Builder(this);
                bookMarkDialog.setTitle("");
                bookMarkDialog.setMessage(CMR.string.dm_book_mark_exists);

                this.m_ExistAlertDialog = bookMarkDialog
                        .setPositiveButton(CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mbClick = false;
                                dialog.dismiss();
                            }
                        }).create();
                this.m_ExistAlertDialog.setCanceledOnTouchOutside(false);
                this.m_ExistAlertDialog.show();

                // Cleared at once so the user can edit the name and tap add again after closing
                // the notice.
                this.mbClick = false;

                return;
            }
        }

        // Set before the engine call so a repeated tap cannot insert the same name twice before
        // finish() takes effect.
        this.mbClick = true;
        //insert = 0
        this.mEvInterface.IBookmarkEditor(0, strAddBookmark);

        // The list is rebuilt so it reflects the engine's new state until the window closes.
        this.mSrcListItem.clear();
        this.initBookmark();

        this.mAdapter.notifyDataSetChanged();

        Toast.makeText(this.getApplicationContext(), this.getResources().getString(CMR.string.dm_result_bookmarkaddd), Toast.LENGTH_SHORT).show();

        this.finish();
    }

    private final Handler messageHandler = new Handler() { // handler of delete button on the right side of listview

        @Override
        public void handleMessage(Message msg)
        {

            Bundle bundle = msg.getData();
            // Only messages flagged as coming from the right-hand button are handled; any other
            // message, or one arriving while mbClick is set, is ignored.
            boolean bRightBtn = bundle.getBoolean("LIST_RIGHT_BTN", false);

            if(mbClick == false && bRightBtn == true) {
                mBtnPos = bundle.getInt("BUTTON_POS", -1);

                // A missing BUTTON_POS arrives as -1 and is dropped before mbClick is set, so no
                // dialog opens.
                if(mBtnPos < 0)
                    return;

                mbClick = true;
                MultiListItem tempItem = mSrcListItem.get(mBtnPos);
                String strMessage = getResources().getString(CMR.string.dm_msg_confirm_delete_bookmark);
                strMessage = String.format(strMessage, tempItem.getText1());
                AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);
                builder.setTitle("");
                builder.setMessage(strMessage);
                // Consumes the search and menu keys while the confirmation is open; other keys
                // pass through, so the back key cancels the dialog and onCancel resets mbClick.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                    boolean bRet = false;
                        if((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_MENU))
                            bRet = true;
                        return bRet;
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mbClick = false;
                    }
                });

                m_AlertDialog = builder.setPositiveButton(CMR.string.cm_btn_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CMLog.d(LOG_CAT, "messageHandler  BtnPos= "+mBtnPos);

                            // The list is re-read at mBtnPos here, so the delete uses whatever row
                            // sits at that index when Yes is pressed.
                            if(	mSrcListItem.get(mBtnPos) != null )  {

                                 //delete = 2
                                 mEvInterface.IBookmarkEditor(2, mSrcListItem.get(mBtnPos).getText1());
                                 mSrcListItem.clear();
                                 // After the engine deletes the bookmark, the list and the
                                 // suggested name are rebuilt, so a freed number can be offered
                                 // again.
                                 initBookmark();

                                 mAdapter.notifyDataSetChanged();
                            }

                            mbClick = false;
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(CMR.string.cm_btn_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mbClick = false;
                            dialog.dismiss();
                        }
                    }).create();

                m_AlertDialog.setCanceledOnTouchOutside(false);
                m_AlertDialog.show();
            }
        }
    };

    /**
     * The add button is enabled only while the trimmed text is non-empty; for example, a name of
     * only spaces disables it.
     */
    TextWatcher bookmarkTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
			
            String strBookmark = mAddBookmarkEdit.getText().toString().trim();

            mAddBtn.setEnabled(true);
            if(strBookmark.length() <= 0)
                mAddBtn.setEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void onLocaleChange( int nLocale ) {

        this.setTitle(CMR.string.dm_bookmark);

        // The list is rebuilt so the suggested name uses the base string for the new locale.
        this.mSrcListItem.clear();
        this.mAdapter.notifyDataSetChanged();
        this.initBookmark();
        this.mAdapter.notifyDataSetChanged();

        // An open delete confirmation is rewritten in place with the new locale's strings, using
        // the row at mBtnPos in the rebuilt list.
        if(m_AlertDialog != null && m_AlertDialog.isShowing()) {

            MultiListItem tempItem = this.mSrcListItem.get(mBtnPos);
            String strMessage = this.getResources().getString(CMR.string.dm_msg_confirm_delete_bookmark);
            strMessage = String.format(strMessage, tempItem.getText1());

            this.m_AlertDialog.setMessage(strMessage);
            this.m_AlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(CMR.string.cm_btn_yes);
            this.m_AlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(CMR.string.cm_btn_no);
        }

        if(this.m_ExistAlertDialog != null && this.m_ExistAlertDialog.isShowing()) {
            this.m_ExistAlertDialog.setMessage(this.getString(CMR.string.dm_book_mark_exists));
            this.m_ExistAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(CMR.string.cm_btn_ok);
        }
    }
}
