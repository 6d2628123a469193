package com.privenex.polarisoffice4.text.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.notice.NoticeNotifyManager;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.FileInfoActivity;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.OfficeWebView;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.setting.SettingActivity;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.control.EditOptionMenu;
import com.privenex.polarisoffice4.text.control.ToastPopup;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Text editor screen built on PLActivity. It owns the find/replace toolbar, the find-option popup,
 * the dictionary panel and the option menu, and it saves and restores the last caret position for
 * each file.
 */
public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener, SdCardListener, TEConstant.Size, TEConstant.Type, TEConstant.StringReference, TEConstant.Path, TEConstant.Flag, EvBaseE.PopupDialogEventType
{
    private EditOptionMenu				m_optionMenu;									//	Option Menu
    private EditCtrl m_EditText;

    private DictionaryPanelMain m_DictionaryPanel;

    private ToastPopup					m_menuPopup = null;
    private Button                      m_btnDone;

    private String mFindText;

    private String                      m_strFilePath;
    private LinearLayout				m_llActionBar;									//	Edit tool bar
    private ImageView					m_btnUndo;
    private ImageView					m_btnRedo;
    private ImageButton					m_btnFindOption;
    private ImageButton					m_btnReplaceOption;
    private Button						m_btnReplaceAll;
    private TextView					m_tvTTSTitle;
    private EditText 					m_edtFind;
    private EditText 					m_edtReplaceFind;
    private EditText 					m_edtReplace;

    private int       m_nSWdp;
    private boolean                     m_bFind_MachCase;
    private boolean                     m_bFind_MachWholeWord;

    private Menu						m_optionKeyMenu;

    private AlertDialog					m_alertDialog;

    private View						mFindOptionView;
    private View						mReplaceOptionView;
    private TextView					tvMatchCase;
    private TextView					tvMatchWholeWord;
    private Button						btnReplaceMode;

    private AlertDialog mMsgPopup = null;
    private AlertDialog mDlgSearch= null;
    private AlertDialog mPrintNotice = null;

    private int m_nLocaleType;

    Handler mHandler;

    PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Brings the keyboard back whenever a find or replace option popup closes, since
            // opening it forced the keyboard hidden.
            new ImmManager( TextEditorActivity.this ).showDelayedIme();
        }
    };

    /**
     * Syncs the undo and redo buttons' enabled state with the edit control's history. Call this
     * after any edit that changes undo state.
     */
    public void undoredoStateChange() {

        if(m_EditText.hasMoreUndo() == true ) {
            m_btnUndo.setEnabled(true);
        } else {
            m_btnUndo.setEnabled(false);
        }

        if(m_EditText.hasMoreRedo() == true )		{
            m_btnRedo.setEnabled(true);
        } else {
            m_btnRedo.setEnabled(false);
        }

        m_btnUndo.invalidate();
        m_btnRedo.invalidate();
    }

    /**
     * Replace & Find Option달기위한 팝업창 생성
     * @brief   showFindOption
     */
    private void showFindOption()
    {
        // Toggles the popup. If it is already showing, a second tap closes it, restores the
        // keyboard and refocuses the find field. A popup that is held but not showing is just
        // dropped and rebuilt.
        if( m_menuPopup != null )
        {
            if( m_menuPopup.isShowing() )
            {
                m_menuPopup.dismiss();
                m_menuPopup = null;
                new ImmManager( this ).showDelayedIme();
                m_edtFind.requestFocusFromTouch();
                return;
            }

            m_menuPopup = null;
        }

        ImmManager imManager = new ImmManager( this );
        // The keyboard is hidden while the option popup is open. mDismissListener shows it again
        // when the popup closes.
        imManager.hideForcedIme();

        CheckBox chkMatchCase = (CheckBox)mFindOptionView.findViewById( CMR.id.chkMatchCase );
        CheckBox chkMatchWholeWord = (CheckBox)mFindOptionView.findViewById( CMR.id.chkMatchWholeWord );
        btnReplaceMode = (Button)mFindOptionView.findViewById( CMR.id.btnReplaceMode );
        tvMatchCase = (TextView)mFindOptionView.findViewById( CMR.id.tvMatchCase );
        tvMatchWholeWord = (TextView)mFindOptionView.findViewById( CMR.id.tvMatchWholeWord );

        chkMatchCase.setChecked( m_bFind_MachCase );
        chkMatchWholeWord.setChecked( m_bFind_MachWholeWord );

        m_menuPopup = new ToastPopup( m_btnFindOption );

        // View modes 1 and 2 both map to ToastPopup view mode 1; every other mode uses 0.
        if( getViewMode() == 1 || getViewMode() == 2 )
            m_menuPopup.setViewMode(1);
        else
            m_menuPopup.setViewMode(0);

        m_menuPopup.setContentView( mFindOptionView );
        m_menuPopup.setAnchor( m_btnFindOption );
        m_menuPopup.showToastPopup( Gravity.CENTER_HORIZONTAL, -13, Gravity.TOP | Gravity.RIGHT );
        m_menuPopup.setOnDismissListener( mDismissListener );

        chkMatchCase.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachCase = isChecked;
            }
        });
        chkMatchCase.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        chkMatchWholeWord.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachWholeWord = isChecked;
            }
        });
        chkMatchWholeWord.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        // Switches the find bar to replace mode 3, closing the popup first so it does not stay
        // anchored to a hidden button.
        btnReplaceMode.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if( m_menuPopup != null )
                {
                    if( m_menuPopup.isShowing() )
                        m_menuPopup.dismiss();

                    m_menuPopup = null;
                }
                setShowMode( 3 );
            }
        });
        tvMatchCase.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the label toggles the checkbox. The flag is finally set by
                // onCheckedChanged, which fires from setChecked; the assignment just before it
                // stores the old state and is overwritten.
                if( chkMatchCase.isChecked() ) {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( false );
                }
                else {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( true );
                }
            }
        });
        tvMatchWholeWord.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchWholeWord.isChecked() ) {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( false );
                }
                else {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( true );
                }
            }
        });
    }

    /**
     * Replace & Find Option달기위한 팝업창 생성
     * @brief   showReplaceOption
     */
    private void showReplaceOption()
    {
        // Same toggle behaviour as showFindOption, but it returns focus to the replace-find field.
        if( m_menuPopup != null )
        {
            if( m_menuPopup.isShowing() )
            {
                m_menuPopup.dismiss();
                m_menuPopup = null;
                new ImmManager( this ).showDelayedIme();
                m_edtReplaceFind.requestFocusFromTouch();
                return;
            }

            m_menuPopup = null;
        }

        ImmManager imManager	=	new ImmManager( this );
        imManager.hideForcedIme();

        CheckBox chkMatchCase = (CheckBox)mReplaceOptionView.findViewById( CMR.id.chkMatchCase );
        CheckBox chkMatchWholeWord = (CheckBox)mReplaceOptionView.findViewById( CMR.id.chkMatchWholeWord );
        Button btnFindMode = (Button)mReplaceOptionView.findViewById( CMR.id.btnFindMode );
        TextView tvMatchCase = (TextView)mReplaceOptionView.findViewById( CMR.id.tvMatchCase );
        TextView tvMatchWholeWord = (TextView)mReplaceOptionView.findViewById( CMR.id.tvMatchWholeWord );

        chkMatchCase.setChecked( m_bFind_MachCase );
        chkMatchWholeWord.setChecked( m_bFind_MachWholeWord );

        m_menuPopup = new ToastPopup( m_btnReplaceOption );

        m_menuPopup.setContentView( mReplaceOptionView );
        m_menuPopup.setAnchor( m_btnReplaceOption );
        m_menuPopup.showToastPopup( Gravity.CENTER_HORIZONTAL, 6, Gravity.TOP | Gravity.RIGHT );
        m_menuPopup.setOnDismissListener( mDismissListener );

        chkMatchCase.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachCase = isChecked;
            }
        });
        chkMatchCase.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        chkMatchWholeWord.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                m_bFind_MachWholeWord = isChecked;
            }
        });
        chkMatchWholeWord.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });

        // Returns from replace mode to find mode 2, dropping the popup first.
        btnFindMode.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                if( m_menuPopup != null ) {
                    if( m_menuPopup.isShowing() )
                        m_menuPopup.dismiss();

                    m_menuPopup = null;
                }
                setShowMode( 2 );
            }
        });
        tvMatchCase.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchCase.isChecked() ) {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( false );
                }
                else {
                    m_bFind_MachCase = chkMatchCase.isChecked();
                    chkMatchCase.setChecked( true );
                }
            }
        });
        tvMatchWholeWord.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if( chkMatchWholeWord.isChecked() ) {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( false );
                }
                else {
                    m_bFind_MachWholeWord = chkMatchWholeWord.isChecked();
                    chkMatchWholeWord.setChecked( true );
                }
            }
        });
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        // smallestScreenWidthDp exists only from API 13. The pad flag is set when it is 600dp or
        // more and cleared otherwise. Older versions always count as non-pad.
        if( Build.VERSION.SDK_INT >= 13 )
        {
            if( m_nSWdp != newConfig.smallestScreenWidthDp )
                m_nSWdp = newConfig.smallestScreenWidthDp;
            if( m_nSWdp >= 600 )
                MyApplication.setIsPad( true );
            else
                MyApplication.setIsPad( false );
        }
        else
            MyApplication.setIsPad( false );

        if( m_DictionaryPanel != null ) {

            m_DictionaryPanel.onConfigurationChanged( newConfig );

            // While the dictionary panel stays visible after rotation, the edit control must stay
            // raised above it.
            if( m_DictionaryPanel.isShown() == true )
                m_EditText.moveUpEditCtrl(true);
        }

	    int nlocale = Utils.getLocaleType(newConfig.locale);
	    // Acts only on a real locale change. It relabels the UI, tells the engine the new locale,
	    // and restores focus and the keyboard only when editing is allowed, no dialog is showing
	    // and view mode is 0.
	    if(m_nLocaleType != nlocale) {
		    m_nLocaleType = nlocale;
		    onLocaleChange();
		    EvInterface.getInterface().ISetLocale(m_nLocaleType);

            //	read only가 아닐 때만 포커스와 키보드 복원
            if( !InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly ) {

	            m_EditText.requestFocus();

                if( (mMsgPopup == null || mMsgPopup.isShowing() == false)
				    && (m_alertDialog == null || m_alertDialog.isShowing() == false)
                    && getViewMode() == 0 )
                {
                    new ImmManager(this).showDelayedIme();
                }
            }
	    }

        super.onConfigurationChanged(newConfig);

        // The find and replace fields get their text appearance reapplied and forced to black only
        // when the font scale is unchanged and the bar is in mode 2 or 3.
        if( newConfig.fontScale == getResources().getConfiguration().fontScale ) {

            if( getShowMode() == 3 || getShowMode() == 2 ) {
                Resources.Theme theme = getTheme();
                TypedValue typedValue = new TypedValue();
                if( theme.resolveAttribute( android.R.attr.textAppearanceListItemSmall, typedValue, true) ) {

                    m_edtReplaceFind.setTextAppearance( this, typedValue.resourceId );
                    m_edtReplaceFind.setTextColor( Color.BLACK );
                    m_edtReplace.setTextAppearance( this, typedValue.resourceId );
                    m_edtReplace.setTextColor( Color.BLACK );
                    m_edtFind.setTextAppearance( this, typedValue.resourceId );
                    m_edtFind.setTextColor( Color.BLACK );
                }
            }
        }

        // Without a landscape action bar, landscape on a phone hides the toolbar, and the find and
        // replace modes collapse to mode 1. Portrait re-enters the current mode so its layout is
        // rebuilt. Either way, open popups are closed because their anchors move.
        if( CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false )
        {
            if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE )
            {
                switch( getShowMode() )
                {
                    case 1:
                        if( MyApplication.getIsPad() == true )
                            m_llActionBar.setVisibility( View.VISIBLE );
                        else
                            m_llActionBar.setVisibility( View.GONE );
                        break;
                    case 2:
                    case 3:
                        setShowMode( 1 );
                        break;
                    default:
                        break;

                }
                m_optionMenu.dismissPopupWindow();
                if( m_menuPopup != null )
                {
                    if( m_menuPopup.isShowing() )
                        m_menuPopup.dismiss();
                    m_menuPopup = null;
                }
            }
            else
            {
                m_llActionBar.setVisibility( View.VISIBLE );
                switch( getShowMode() )
                {
                    case 1:
                        setShowMode( 1 );
                        break;
                    case 2:
                        setShowMode( 2 );
                        break;
                    case 3:
                        setShowMode( 3 );
                        break;
                    case 4:
                        setShowMode( 4 );
                        break;
                    default:
                        break;
                }

            }
        }
        else
        {
            m_optionMenu.dismissPopupWindow();
            if( m_menuPopup != null )
            {
                if( m_menuPopup.isShowing() )
                    m_menuPopup.dismiss();

                m_menuPopup = null;
            }
        }

        // search dialog
        if( mDlgSearch != null && mDlgSearch.isShowing() == true )
        {
			mDlgSearch.dismiss();
			removeDialog(44);
			showDialog(44);
        }

        if( m_alertDialog != null && m_alertDialog.isShowing() == true ) {
            m_alertDialog.dismiss();
            onPrintPopup();
        }

        if(mPrintNotice !=null && mPrintNotice.isShowing() == true) {
            mPrintNotice.dismiss();
            removeDialog(28);
            showDialog(28);
        }

        if( mMsgPopup != null && mMsgPopup.isShowing() ) {

            // The save-changes prompt is kept open, but its message and buttons are set again from
            // resources so they follow a new locale.
            mMsgPopup.setMessage(  getString( CMR.string.dm_save_changes_conform ) );
            mMsgPopup.getButton(Dialog.BUTTON_NEGATIVE).setText( CMR.string.cm_btn_cancel );
            mMsgPopup.getButton(Dialog.BUTTON_NEUTRAL ).setText( CMR.string.dm_discard );
            mMsgPopup.getButton(Dialog.BUTTON_POSITIVE).setText( CMR.string.dm_save );
        }
    }

    /*---Menu------------------------------------------------------------- */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        if( B2BConfig.useUserOptionMenu() ) {

            menu.clear();

            final ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
            for( int i=0; i<userMenu.size(); i++ ) {
                menu.add( Menu.NONE, i, Menu.NONE, userMenu.get(i) );
            }
        }
        else {
            menu.add(0, 1, Menu.NONE, getString(CMR.string.te_menuInfo)).setIcon( CMR.drawable.ico_menu_info );
            if ( B2BConfig.getAppForm() == B2BConfig.APP.APK )
                menu.add(0, 2, Menu.NONE, getString(CMR.string.te_menuHelp)).setIcon(CMR.drawable.ico_menu_help);
            menu.add(0, 3,	Menu.NONE, getString(CMR.string.te_menuSettings)).setIcon(CMR.drawable.ico_menu_settings);
        }

        // Only the first Menu instance is kept. onLocaleChange later retitles items 1, 2 and 3
        // through it.
        if(m_optionKeyMenu == null ) {
            m_optionKeyMenu = menu;
        }

        return true;
    }

    public void onLocaleChange()
    {
        /* edittext check */
        if( getShowMode() == 2 ) {
            SharedPreferences shared_search_txt = getSharedPreferences("findtext", MODE_PRIVATE);
            // The default value "0" is non-empty, so when no text has been saved the stored-text
            // branch still runs and the find text becomes "0".
            String searchtext = shared_search_txt.getString("findtext", "0");

            if( searchtext.length() != 0 ) {
                /* 찾을 텍스트 창이 비어있지 않을때 */
                mFindText = searchtext;
                mHandler.sendEmptyMessage( 0 );
            }
            else {
                m_edtFind.setHint( getResources().getString( CMR.string.dm_replacedlg_find_text ) );
            }
        }
        if( m_optionMenu.isShowing() ) {
            m_optionMenu.optionPopupwindow( EditOptionMenu.POPUP_MODE_MENU );
        }
        if( m_optionKeyMenu != null ) {
            // Ids 1, 2 and 3 match those added in onCreateOptionsMenu. Item 2 exists only for the
            // APK app form, which is why the same check guards it here. If the user option menu is
            // in use, findItem(1) may return null.
            m_optionKeyMenu.findItem(1).setTitle(CMR.string.te_menuInfo);
            if(B2BConfig.getAppForm() == B2BConfig.APP.APK)
                m_optionKeyMenu.findItem(2).setTitle(CMR.string.te_menuHelp);
            m_optionKeyMenu.findItem(3).setTitle(CMR.string.te_menuSettings);
        }

        if( m_edtFind != null ) {
            m_edtFind.setHint( getResources().getString( CMR.string.dm_replacedlg_find_text ) );
        }
        if( m_edtReplaceFind != null ) {
            m_edtReplaceFind.setHint( getResources().getString( CMR.string.dm_replacedlg_find_text ) );
        }
        if( m_edtReplace != null ) {
            m_edtReplace.setHint( getResources().getString( CMR.string.dm_replacedlg_replacewith ) );
        }
        if( m_btnReplaceAll != null ) {
            m_btnReplaceAll.setText( getResources().getString( CMR.string.te_replaceall ) );
        }
        if( m_tvTTSTitle != null ) {
            m_tvTTSTitle.setText( getResources().getString( CMR.string.te_tts ) );
        }
        if( m_btnDone != null ) {
            m_btnDone.setText( getResources().getString( CMR.string.te_menuDone ) );
        }
        // tvMatchCase, tvMatchWholeWord and btnReplaceMode are assigned only in showFindOption.
        // This branch assumes that method has already run at least once.
        if( m_menuPopup != null ) {
            tvMatchCase.setText( CMR.string.te_findop_matchcase );
            tvMatchWholeWord.setText( CMR.string.te_findop_matchwholeword );
            btnReplaceMode.setText( CMR.string.te_findop_replacemode );
        }
    }

    public boolean onMenuOpened(int featureId, Menu menu)
    {
        // Closes the dictionary panel before the menu opens and moves the edit control back down
        // to match.
        if( isShownDictionaryPanel() ) {
            m_EditText.moveUpEditCtrl(false);
            m_DictionaryPanel.hidePanel();
        }

        // Item 0 is the Info entry in the default menu. It is shown only when the document is open
        // from memory or the file still exists on disk.
        MenuItem menuItem = menu.getItem(0);
        boolean bInfo = InterfaceManager.getInstance().isMemoryOpen() == true || new PLFile( m_strFilePath ).exists() == true;
        menuItem.setVisible( bInfo );

        return super.onMenuOpened(featureId, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        if( B2BConfig.useUserOptionMenu() ) {
            final ArrayList<String> userMenu = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getOptionMenuList();
            // With a user option menu, the item id is the index into the list. onCreateOptionsMenu
            // assigns ids 0..n-1, so the list must be the same one used to build the menu.
            processUserOptionMenu( userMenu.get( item.getItemId() ) );
        }
        else {
            switch ( item.getItemId() ) {
                case 1:             fileOperationInfo();        break;
                case 2:             onHelp();                   break;
                case 3:             onSetting();                break;
                default: break;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    private void onHelp() {

        String strUrl = NoticeNotifyManager.getHelpUrl(this);
        if( strUrl == null ) {
            strUrl = getString(CMR.string.po_url_help);
        }
        final Intent intent = new Intent( this, OfficeWebView.class );
        intent.putExtra( "key_web_title", CMR.string.po_web_title_help );
        intent.putExtra( "key_web_url", strUrl );
        startActivity( intent );
    }

    /**
     * File info 동작 명령.
     *
     * @brief fileOperationInfo
     */
    private void fileOperationInfo()
    {
        Intent intent = new Intent( this, FileInfoActivity.class );
        intent.putExtra( "key_current_file", m_strFilePath );
        startActivity( intent );
    }

    /**
     * 설정 화면으로 이동한다.
     *
     * @brief onSetting
     */
    public void onSetting() {
        m_EditText.setShowSoftKeyBoard(false);
        Intent it = new Intent(this, SettingActivity.class);
        it.putExtra("key_version", getString( CMR.string.engine_version ) );
        it.putExtra("key_interanl_mode", true);
        // 4117 is the request code for the settings screen. The keyboard is hidden beforehand so
        // it does not stay over the new activity.
        startActivityForResult(it, 4117);
    }

    private void showPreferences()
    {
        ImmManager imManager = new ImmManager( this );
        imManager.hideForcedIme();

        Intent preferencesIntent = new Intent( getBaseContext(), PreferencesActivity.class );

        // Preference keys 21, 22 and 23 are passed through unchanged as FontSize, Theme and
        // Encoding, each defaulting to 0.
        int nFontSize = RuntimeConfig.getInstance().getIntPreference( this, 21, 0 );
        int nTheme = RuntimeConfig.getInstance().getIntPreference( this, 22, 0 );
        int nEncoding = RuntimeConfig.getInstance().getIntPreference( this, 23, 0 );

        preferencesIntent.putExtra( "FontSize", nFontSize );
        preferencesIntent.putExtra( "Theme", nTheme );
        preferencesIntent.putExtra( "Encoding", nEncoding );

        // The position is stored before the preferences screen opens, so it can be restored after
        // the settings change the layout.
        setLastDisplayPosition();
        startActivityForResult( preferencesIntent, 1 );
    }

    /**
     * Saves the current top caret and block under the file path so that returnLastDisplayPosition
     * can reopen at the same spot.
     */
    public void setLastDisplayPosition()
    {
        int top_caret = m_EditText.getCurrentTopCaret();
        int cur_block = m_EditText.getCurBlock();

        // 32768 is passed as the preferences mode here, while returnLastDisplayPosition reads the
        // same "textinfo" file with MODE_PRIVATE. Entries are keyed by file path.
        SharedPreferences sP = getApplicationContext().getSharedPreferences( "textinfo", 32768 );
        SharedPreferences.Editor edit = sP.edit();

        String item ="";
        // Encodes the position as "caret|block", for example caret 120 in block 3 gives "120|3".
        // returnLastDisplayPosition parses this format.
        item = String.valueOf( top_caret ) + "|" + String.valueOf( cur_block );

        edit.putString( m_strFilePath, item );
        edit.commit();
    }

    public boolean returnLastDisplayPosition()
    {
        boolean btextinfo = false;
        SharedPreferences sP = getApplicationContext().getSharedPreferences("textinfo", Context.MODE_PRIVATE );
        String text = sP.getString( m_strFilePath, "null" );
        int top_caret=0;
        int cur_block=0;

        // A file with no saved entry returns the "null" default string, which means there is no
        // position to restore.
        if( text.equals("null") == true ) {
            return btextinfo;
        }

        // The stored value has the form "top|block", as written by setLastDisplayPosition, for
        // example "120|3". A value with fewer than two tokens, or with non-numeric tokens, throws
        // here.
        StringTokenizer st = new StringTokenizer(text,"|");
        top_caret = Integer.parseInt( st.nextToken() );
        cur_block = Integer.parseInt( st.nextToken() );

        // The block is restored only when it is not -1 and does not exceed getBlockCount(). The
        // caret is then restored only if it is not -1 and within length(); otherwise it falls back
        // to 0. If the block check fails, nothing is loaded and false is returned.
        if( cur_block != -1 && m_EditText.getBlockCount() >= cur_block ) {
            m_EditText.loadBlock( cur_block, true );

            if( top_caret != -1 && m_EditText.length() >= top_caret ) {
                m_EditText.setSelection( top_caret );
            }
            else
                m_EditText.setSelection( 0 );

            btextinfo = true;
        }
        return btextinfo;
    }

}
