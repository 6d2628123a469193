/*
 * Folder picker built on the base file-list activity: after creation it reads an internal mode
 * from the launching intent, and only mode 13 sets up a screen; any other mode finishes at once.
 * In mode 13 the user browses from a given folder, or from the root of storage type 1, and the
 * title button returns the current folder to the caller. Tapping a file instead returns that
 * file's URI. New folders are made through an input dialog whose result refreshes the list. An SD
 * card receiver keeps the list and screen state in step with mount changes, and all methods share
 * the inherited path, depth and storage-type fields.
 */
package com.privenex.polarisoffice4.dialog;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.PLProject;
import com.privenex.porting.file.PLFile;

public class FileSelectActivity extends FileBaseActivity implements SdCardListener{

    /**
     * Reports media mount and unmount broadcasts back to isSdCardAction through the listener; it
     * is created and registered in onCreate and unregistered in onDestroy when non-null.
     */
    public SdCardEvent m_oReceiver = null;
    /**
     * Set only when the mode is non-zero; on unmount the screen closes if this file no longer
     * exists.
     */
    private String m_strOriginFile = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle); // 베이스액티비티에 넘겨 준다.

        // Registration happens before the mode check, so even a screen that finishes straight away
        // holds a receiver, which onDestroy then releases.
        m_oReceiver = new SdCardEvent();
        m_oReceiver.setSdListener(this);
    	registerReceiver(m_oReceiver, getSdcardIntentFilter());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras(); // 인텐트에 저장된 key 값으로 엑티비티 밖에서 전달한 값(벨류)를 꺼낸다.
        String mimeType = null;

        // 선택 파일 모드 확인
        if (extras != null) {
            m_nInternalMode = extras.getInt("key_interanl_mode", 0); // 값이 없으면 기본값은 0 이다.
        } else {
            // With no extras the mode stays 0, so the switch below finishes the activity even when
            // an image mime type chose a filter.
            m_nInternalMode = 0;

            // ACTION_GET_CONTENT로 실행된 경우
            mimeType = intent.getType(); // Intent에서 전송된 데이터의 type정보를 반환한다.
            if( mimeType != null ) // mimeType가 있다면,
            {
                if( mimeType.compareToIgnoreCase("image/*") == 0) // mimeType 에 문자열비교해서 같으면 0;
                {
                    m_nFilterType = 2;
                    m_oFileFilter = new FileListFilter(this, m_nFilterType);
                }
            }
        }

        if( m_nInternalMode != 0)
            m_strOriginFile = intent.getStringExtra("key_current_file");

        // Only mode 13 is handled; every other value closes the screen without setting a result.
        switch(m_nInternalMode)
        {
            case 13:
            {
                String strPath = intent.getStringExtra("key_current_folder");
                // A null or empty folder falls back to the root of storage type 1.
                if( strPath==null || strPath.length()==0)
                    strPath = getRootPath(1);
                setCurPath(strPath, true);

                m_btnTitleMenuNewFolder.setVisibility(View.VISIBLE);
                m_nFilterType = 1;
                m_oFileFilter = null;

                // This runs only inside case 13, so the three resource ids are always set here.
                switch (m_nInternalMode) {
                    case 13:
                        m_nTitleId = CMR.string.po_title_save;
                        m_nButtonId = CMR.string.cm_btn_select;
                        m_nInfoId = CMR.string.po_info_save;
                        break;
                }

                if(m_nTitleId > 0){
                    m_tvTitle.setVisibility(View.VISIBLE);
                    m_tvTitle.setText(m_nTitleId);
                }
                m_layoutTitleBar.setVisibility(View.VISIBLE);

                if(m_nButtonId > 0){
                    setButtonTextSize();
                    m_btnTitle.setText(m_nButtonId);
                    m_btnTitle.setVisibility(View.VISIBLE);
                    // Title button clicks go to onButtonClick, which returns the current folder.
                    m_btnTitle.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            onButtonClick( v );
                        }
                    });
                }

                if(m_nInfoId > 0){
                    m_layoutInfo.setVisibility(View.VISIBLE);
                    setInfoText();
                }

                m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
                // Sizes the title bar for the current orientation and then fits the button text,
                // so it must come after the button text id is set.
                onOrientationChanged();
                break;
            }
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if(null != m_oReceiver)
            unregisterReceiver(m_oReceiver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) { // 키눌렸을 때
        boolean bReturn = true;

        // While the list cannot be updated, every key-up is consumed, Back included.
        if(!isUpdatable()){
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Closes without setResult, so a caller waiting for a result gets RESULT_CANCELED.
                finish();
                break;

            case KeyEvent.KEYCODE_SEARCH:
                break;

            default:
                bReturn = super.onKeyUp(keyCode, event);
                break;
        }
        return bReturn;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Saves the tapped row index and its top offset per folder depth so the list position can
        // be restored on return.
        m_oMapItemIdx.put(m_nCurDepth, position);
        m_oMapItemTop.put(m_nCurDepth, v.getTop());

        FileListItem item = getFileItem(position);
        // A missing item becomes a non-folder placeholder with an empty name, so it takes the file
        // branch below.
        if(null == item){
            item = new FileListItem();
            item.isFolder = false;
            item.type = m_nStorageType;
            item.name = "";
        }

        if( false == item.isFolder )
        {
            String strPath = item.getAbsolutePath();
            Intent result = new Intent();
            PLFile file = new PLFile(strPath);
            // The caller receives the picked file as a file: URI in the result data.
            result.setData(Uri.fromFile(file));

            setResult(RESULT_OK, result);
            finish();
        }
        else
        {
            super.onListItemClick(l, v, position, id);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {  // 액션바 메뉴를 만들기 전에 호출된다. 이 콜백에 있는 메뉴를 조작하여 runtime 에 원하는 item 으로 Update 할 수 있다.
        int nPosition = 0;

        // Stores the first visible row's position and offset for the current depth before the menu
        // is rebuilt.
        View itemView = m_lvFileList.getChildAt(0); // 해당 뷰에 자식뷰를 불러온다.
        if(itemView!=null){
            FileListItem item = (FileListItem)itemView.getTag(CMR.integer.tag_file_item);

            nPosition = m_oFileAdapter.getPosition(item);
            m_oMapItemIdx.put(m_nCurDepth, nPosition);
            m_oMapItemTop.put(m_nCurDepth, itemView.getTop());
        }

        super.onPrepareOptionsMenu(menu);
        // Clears whatever the base class added, so this menu holds only the item below.
        menu.clear();

        // The new-folder item (id 1) appears only on storage type 1, and not at the local root.
        if(m_nStorageType == 1 && !m_strCurPath.equals(LOCAL_ROOT_PATH)){
            menu.add(Menu.NONE, 1, Menu.NONE, CMR.string.po_menu_item_new_folder).setIcon(CMR.drawable.ico_menu_newfolder);	// 신규 폴더 생성
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // 사용자가 option 영역의 Item 을 클릭하면 호출 됩니다.
        boolean bReturn = false;

        switch(item.getItemId())
        {
            case 1:	// 신규 폴더
            {
                bReturn = true;
                onNewFolder();
                break;
            }
            default:
                bReturn = super.onOptionsItemSelected(item);
                break;
        }

        return bReturn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode)
        {
            // Request code used by onNewFolder for the input dialog.
            case 4136:
            {
                if(resultCode == RESULT_OK)
                {
                    String strPath = data.getStringExtra("path");

                    // On API 11 and later the new path is passed to the media database update
                    // before the list reloads.
                    if(Build.VERSION.SDK_INT >= 11) {
                        onMediaDBUpdate(strPath, strPath, 1);
                    }
                    onUpdateList();
                }
            }
            break;
        }
    }

    @Override
    public void onButtonClick(View target) {
        // Ignores taps while buttons are disabled and then disables them, so a double tap cannot
        // send two results.
        if(!Utils.isButtonEnable())
            return;

        Utils.setButtonDisable();

        Intent result = new Intent();

        if(target.getId() == CMR.id.cm_title_button)
        {
            switch( m_nInternalMode )
            {
                case 13:
                {
                    // The chosen folder is the one being browsed, returned under key_new_folder.
                    result.putExtra("key_new_folder", m_strCurPath);
                    break;
                }
            }
            setResult(RESULT_OK, result);
            finish(); // 엑티비티 끝
        }else if( target.getId() == CMR.id.title_menu_new_folder){
            // new folder dialog open
            onNewFolder();
        }else{
            super.onButtonClick( target);
        }
    }

    @Override
    public void onLocaleChanged(int nLocale) {
        m_nLocaleCode = nLocale;

        // Re-applies all texts from their resource ids so they follow the new locale; the button
        // size is refitted before its text is reset.
        m_tvTitle.setText(m_nTitleId);

        if(m_nButtonId > 0){
            setButtonTextSize();
            m_btnTitle.setText(m_nButtonId);
        }

        if(m_nInfoId > 0)
            setInfoText();

        super.onLocaleChanged(nLocale);
    }

    @Override
    public void onOrientationChanged() {
        m_nOrientation = getResources().getConfiguration().orientation;

        Utils.setScreenMode(getWindow(), m_nOrientation);

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) m_layoutTitle.getLayoutParams();

        if (m_nOrientation == Configuration.ORIENTATION_PORTRAIT) { // 세로가 더 길면
            // Portrait uses a 44dp title bar and larger fonts; landscape uses 36.67dp and smaller
            // ones.
            layoutParam.height = Utils.dipToPixel(this, 44.f);
            m_layoutTitle.setLayoutParams(layoutParam);
            m_layoutTitle.setBackgroundResource(CMR.drawable.title_bg_logo);
            m_tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            m_btnTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
            m_btnTitleMenuNewFolder.setBackgroundResource(CMR.drawable.fm_actionbar_newfolder_port);
        }else{

            layoutParam.height = Utils.dipToPixel(this, 36.67f);
            m_layoutTitle.setLayoutParams(layoutParam);
            m_layoutTitle.setBackgroundResource(CMR.drawable.title_bg_land_logo);
            m_tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
            m_btnTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            m_btnTitleMenuNewFolder.setBackgroundResource(CMR.drawable.fm_actionbar_newfolder_land);
        }
        // Runs after the fixed sizes are applied, so long button text can still be shrunk.
        setButtonTextSize();
    }

    @Override
    public void setButtonState()
    {
        // With no SD card, the select button is disabled while browsing local storage.
        if( !FileUtils.isSdcard() )
        {
            if( isLocalStorage() )
                m_btnTitle.setEnabled(false);
            else
                m_btnTitle.setEnabled(true);
        }
        else
            m_btnTitle.setEnabled(true);

        // At the storage root with external SD in use and no user root folder, folder creation is
        // hidden and the root cannot be selected.
        if (DeviceConfig.ExternalSD.useExternalSD() && m_strCurPath.equals(getRootPath(m_nStorageType))) {
            if(InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath == null) {
                m_btnTitleMenuNewFolder.setVisibility(View.GONE);
                if (m_btnTitle.isEnabled()) {
                    m_btnTitle.setEnabled(false);
                }
            }
        } else {
            switch (m_nInternalMode) {
                case 13:
                    m_btnTitleMenuNewFolder.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }

        // Subclass states are set first, then the base class applies its own.
        super.setButtonState();
    }

    @Override
    public void updateScreen() {
        // Info text and button states are refreshed for the current folder before the base class
        // redraws.
        setInfoText();
        setButtonState();
        super.updateScreen();
    }

    // 버튼 글자가 버튼 폭을 넘으면 글자 크기를 줄인다.
    private void setButtonTextSize(){
        if(m_nButtonId <= 0)
            return;

        String strText = getString(m_nButtonId);
        float fWidth[] = new float[strText.length()];
        int iTextWidth = 0;

        // Adds up the glyph widths; each += truncates to int, so the total can be a few pixels
        // under the real width.
        int nCount = m_btnTitle.getPaint().getTextWidths(strText, fWidth);
        for(int i=0;i<nCount;i++)
            iTextWidth += fWidth[i];

        int iMaxButtonWidth = Utils.dipToPixel(this, 74.f);
        if(iTextWidth >= iMaxButtonWidth){
            // More than five characters (6 × 13.33 = 79.98 > 74) scales the size proportionally;
            // shorter text drops to a fixed 13.33sp.
            if(nCount * 13.33f > 74.f)
            {
                float fSize = m_btnTitle.getTextSize();
                // Example: 40px text measuring 300px, with a 222px limit (74dp at density 3),
                // becomes 40 × 220 / 300 ≈ 29.3px.
                m_btnTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (fSize * (iMaxButtonWidth-2)) / iTextWidth);
            }
            else
                m_btnTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33f);
        }
    }

    private void onNewFolder()
    {
        // Storage other than type 1 needs a network connection before the dialog opens.
        if( m_nStorageType!=1 && !Utils.isNetworkConnected(this)) {
            onToastMessage( getString(CMR.string.cm_err_network_connect) );
        } else {
            // Action type 0 and the current path go to the input dialog; its OK result is handled
            // in onActivityResult under 4136.
            Intent intent = new Intent(this, FileManagerInputDialog.class);
            intent.putExtra("key_action_type", 0);
            intent.putExtra("key_file_path", m_strCurPath);
            startActivityForResult(intent, 4136);
        }
    }

    private void setInfoText(){
        if(m_nInfoId == 0){
            m_tvInfo.setVisibility(View.GONE);
        }else {
            // With external SD and no user root folder, the root shows a blank info line and other
            // folders show the SD card name when one is found.
            if (DeviceConfig.ExternalSD.useExternalSD() && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath == null) {
                if (m_strCurPath.equals(getRootPath(m_nStorageType))) {
                    m_tvInfo.setText("");
                    return;
                } else {
                    String sdCardName = getSDCardName(m_strCurPath);
                    if (sdCardName != null) {
                        m_tvInfo.setText(String.format(getString(m_nInfoId), sdCardName));
                        return;
                    }
                }
            }

            String strCurFolderName = null;
            // For the B2B root the whole path is shown instead of its last segment.
            if (PLProject.COMPANY_2 == B2BConfig.COMPANY.GOOD && m_strCurPath.equals(CMDefine.OfficeDefaultPath.B2B_ROOT_PATH)) {
                strCurFolderName = m_strCurPath;
            }else {
                // Uses the last path segment, so "/storage/emulated/0/Docs" shows "Docs"; a path
                // whose only slash is at index 0, or with no slash at all, shows "/".
                int nIndex = m_strCurPath.lastIndexOf("/");
                if (nIndex <= 0)
                    strCurFolderName = "/";
                else strCurFolderName = m_strCurPath.substring(nIndex + 1);
            }
            m_tvInfo.setText(String.format(getString(m_nInfoId), strCurFolderName));
        }
    }

    public IntentFilter getSdcardIntentFilter() {
        IntentFilter sdcardFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)   ;
        // Media broadcasts carry a file: URI, so without this data scheme the filter would not
        // match them.
        sdcardFilter.addDataScheme("file");

        return sdcardFilter;
    }

    @Override
    public void isSdCardAction(String nowAction) {
        // Only storage type 1 reacts: on unmount the screen closes if the original file is gone,
        // and returns to its initial state if the current folder is gone; the list then reloads
        // for either action.
        if(m_nStorageType == 1)
        {
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(nowAction)) {
                if (null != m_strOriginFile && m_strOriginFile.length() != 0) {
                    PLFile fileEntry = new PLFile(m_strOriginFile);
                    if (!fileEntry.exists()) {
                        finish();
                        return;
                    }
                }
                PLFile fileEntry = new PLFile(m_strCurPath);
                if (!fileEntry.exists()) {
                    initState();
                }
            }
            onUpdateList();
        }
    }

    public boolean isInRootPath()
    {
        // Always compares against the root of storage type 1, whatever storage type is being
        // browsed.
        return m_strCurPath.equals(getRootPath(1));
    }
}
