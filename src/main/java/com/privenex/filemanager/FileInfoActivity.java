/*
 * Shows a properties screen for one file or folder: name, type, location, size, folder contents,
 * last-modified date, a read-only attribute and a preview image, laid out twice in portrait and
 * landscape panels of which only one is visible. onCreate rebuilds the item from intent extras,
 * fills the fields in setLocalInfo, binds views in initView and renders them through updateInfo.
 * Folder totals and thumbnails are computed on worker threads started from ContentsHandler. The
 * workers write into the activity's fields and post messages back so the views are refreshed on
 * the main thread. A media-unmount receiver closes the screen once the shown file no longer
 * exists.
 */
package com.privenex.filemanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.database.ThumbnailManager;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileListIcon;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.manager.IconManager;
import com.privenex.filemanager.porting.DRM;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

public class FileInfoActivity extends PLActivity implements SdCardListener
{
    
    /**
     * Message.what codes for ContentsHandler; setLocalInfo posts the GET codes, the worker threads
     * post the CHANGE and END codes.
     */
    static final int INFO_ACTION_CHANGE_CONTENTS        = 0;
    static final int INFO_ACTION_END_CONTENTS           = 1;
    static final int INFO_ACTION_GET_CONTENTS_LOCAL     = 2;
    static final int INFO_ACTION_CHANGE_THUMBNAIL       = 4;
    static final int INFO_ACTION_GET_THUMBNAIL          = 5;
    
    /**
     * Last orientation applied to the panels, compared in onConfigurationChanged so the panels are
     * only switched when it really differs.
     */
    private int m_nOrientation;
    /**
     * Locale type the title labels were last set for; a different value in onConfigurationChanged
     * triggers onLocaleChanged.
     */
    private int m_nLocaleType;
    
    /**
     * Stays null when onCreate finishes early, which is why onDestroy checks it before
     * unregistering.
     */
    private SdCardEvent m_oSDReceiver = null;
    
    // Intent Data.
    private int m_nStorageType;
    /**
     * Held as Object but only ever assigned a FileListItem, from the serialized extra or built
     * from a path; callers cast it back.
     */
    private Object m_oFileItem = null;
    
    // File Data.
    private Bitmap m_bitmapThumb = null;
    /**
     * Icon bitmap from FileListIcon, set once in setLocalInfo and shown by updateInfo; unlike
     * m_bitmapThumb it is not recycled in onDestroy.
     */
    private Bitmap m_bitmapIcon = null;
    private String m_strFileName = null;
    /**
     * String resource id of the type label, or 0 when none was found; updateInfo also uses it to
     * choose the preview background.
     */
    private int m_nTypeId = 0;
    private String m_strLocation = null;
    /**
     * Byte size: a file's length, or for a folder the running sum built by the worker thread in
     * getLocalSubfolders.
     */
    private long m_nContentsSize = 0;
    /**
     * Running totals added to by getLocalSubfolders across all nesting levels, read by
     * onChangeCount on the main thread.
     */
    private int m_nContentsFolder = 0;
    private int m_nContentsFile = 0;
    private long m_nLastModified = 0;
    /**
     * String resource id for the attributes row; setLocalInfo only ever sets the read-only id, and
     * 0 hides the row.
     */
    private int m_nAttributesId = 0;
    
    /**
     * Set by setLocalInfo before initView reads them; isFolder decides whether the contents row is
     * kept.
     */
    private boolean isFolder = false;
    private boolean isNoSize = false;
    
    private LinearLayout m_layoutPort;
    private LinearLayout m_layoutPortThumb;
    private ImageView m_ivPortThumb;
    private ImageView m_ivPortIcon;
    private TextView m_tvPortName;
    private TextView m_tvPortType;
    private TextView m_tvPortLocation;
    private TextView m_tvPortSize;
    private TextView m_tvPortContents;
    private TextView m_tvPortAttributes;
    private TextView m_tvPortModified;
    
    private LinearLayout m_layoutPortSize;
    private LinearLayout m_layoutPortContents;
    private LinearLayout m_layoutPortAttributes;
    private TextView m_tvPortTitleType;
    private TextView m_tvPortTitleLocation;
    private TextView m_tvPortTitleSize;
    private TextView m_tvPortTitleContents;
    private TextView m_tvPortTitleAttributes;
    private TextView m_tvPortTitleModified;
    private ProgressBar m_pbPortProgressSize;
    private ProgressBar m_pbPortProgressContents;
    
    private LinearLayout m_layoutLand;
    private LinearLayout m_layoutLandThumb;
    private ImageView m_ivLandThumb;
    private ImageView m_ivLandIcon;
    private TextView m_tvLandName;
    private TextView m_tvLandType;
    private TextView m_tvLandLocation;
    private TextView m_tvLandSize;
    private TextView m_tvLandContents;
    private TextView m_tvLandAttributes;
    private TextView m_tvLandModified;
    
    private LinearLayout m_layoutLandSize;
    private LinearLayout m_layoutLandContents;
    private LinearLayout m_layoutLandAttributes;
    private TextView m_tvLandTitleType;
    private TextView m_tvLandTitleLocation;
    private TextView m_tvLandTitleSize;
    private TextView m_tvLandTitleContents;
    private TextView m_tvLandTitleAttributes;
    private TextView m_tvLandTitleModified;
    private ProgressBar m_pbLandProgressSize;
    private ProgressBar m_pbLandProgressContents;
    
    /**
     * Created with the activity, so it delivers on the thread that built the activity; the workers
     * post to it to get view updates onto that thread.
     */
    private ContentsHandler m_oInfoHandler = new ContentsHandler();
    
    /**
     * Order matters: the item must be decoded before the null check, setLocalInfo must run before
     * initView because initView reads isFolder, and onOrientationChanged and updateInfo need the
     * views initView looked up. The messages posted inside setLocalInfo are delayed 500 ms, and in
     * any case cannot be handled before onCreate returns, so the views exist when they arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(CMR.layout.fm_file_info);
        
        initFromExtra();
        
        if(m_oFileItem == null)
        {
            finish();
            return;
        }
        
        // Sd Card
        m_oSDReceiver = new SdCardEvent();
        m_oSDReceiver.setSdListener(this);
        this.registerReceiver(m_oSDReceiver, getSdcardIntentFilter());
        
        // 데이터 초기화.
        setLocalInfo((FileListItem)m_oFileItem);

        // View 초기화.
        initView();
        
        // 초기 스크린 상태 설정.
        m_nLocaleType = Utils.getCurrentLocaleType(getResources());
        onOrientationChanged();
        updateInfo();
    }

    
    /**
     * Re-formats the stored timestamp on each resume, so the date text always reflects
     * FileUtils.getDateString's current output for it.
     */
    public void onResume()
    {
        super.onResume();
        m_tvPortModified.setText(FileUtils.getDateString(this, m_nLastModified));
        m_tvLandModified.setText(FileUtils.getDateString(this, m_nLastModified));
    }
    
    /**
     * The receiver is unregistered only if onCreate got far enough to register it. The thumbnail
     * bitmap is recycled after super.onDestroy; a worker still running could reassign
     * m_bitmapThumb, but ContentsHandler ignores messages once the activity is finishing.
     */
    @Override
    protected void onDestroy()
    { 
        if(m_oSDReceiver != null)
            this.unregisterReceiver(m_oSDReceiver);

        System.gc();
        
        super.onDestroy();
        
        // 리소스 해지 - 필요없을 까?
        if(m_bitmapThumb != null)
        {
            m_bitmapThumb.recycle();
            m_bitmapThumb = null;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    public void onConfigurationChanged (Configuration _newConfig)
    {   
        // 화면방향 변경.
        if(m_nOrientation != _newConfig.orientation)
        {
            // Reads the orientation from the current resources rather than from _newConfig and
            // switches the visible panel.
            onOrientationChanged();
        }
        
        // 지역 변경.
        int nLocale = Utils.getLocaleType(_newConfig.locale);
        // Only on a real locale change are the title labels reset and updateInfo re-run, so
        // resource-based values such as the type label are re-read in the new language.
        if(nLocale != m_nLocaleType)
        {
            onLocaleChanged(nLocale);
            updateInfo();
        }
        super.onConfigurationChanged(_newConfig);
    }
    
    /**
     * Stores the new orientation first so the next configuration change compares against it;
     * portrait shows the portrait panel, any other value shows the landscape one.
     */
    private void onOrientationChanged()
    {
        m_nOrientation = getResources().getConfiguration().orientation;
        Utils.setScreenMode(getWindow(), m_nOrientation);
        if(m_nOrientation == Configuration.ORIENTATION_PORTRAIT)
        {
            m_layoutPort.setVisibility(View.VISIBLE);
            m_layoutLand.setVisibility(View.GONE);
        }
        else
        {
            m_layoutPort.setVisibility(View.GONE);
            m_layoutLand.setVisibility(View.VISIBLE);
        }
    }
    
    /*
     * Locale.
     */
    private void onLocaleChanged(int nLocale)
    {
        // Every label is set on both panels, because the hidden panel must already be correct when
        // the orientation flips.
        m_nLocaleType = nLocale;
        setTitle(CMR.string.fm_title_information);
        m_tvPortTitleType.setText(CMR.string.fm_property_item_type);
        m_tvPortTitleLocation.setText(CMR.string.fm_property_item_location);
        m_tvPortTitleSize.setText(CMR.string.fm_property_item_size);
        m_tvPortTitleContents.setText(CMR.string.fm_property_item_contents);
        m_tvPortTitleModified.setText(CMR.string.fm_property_item_modified);
        m_tvPortTitleAttributes.setText(CMR.string.fm_property_item_attributes);
        m_tvLandTitleType.setText(CMR.string.fm_property_item_type);
        m_tvLandTitleLocation.setText(CMR.string.fm_property_item_location);
        m_tvLandTitleSize.setText(CMR.string.fm_property_item_size);
        m_tvLandTitleContents.setText(CMR.string.fm_property_item_contents);
        m_tvLandTitleModified.setText(CMR.string.fm_property_item_modified);
        m_tvLandTitleAttributes.setText(CMR.string.fm_property_item_attributes);
    }
    
    // 썸네일.
    private void onChangeThumbnail()
    {
        // Runs on the main thread after the worker posts INFO_ACTION_CHANGE_THUMBNAIL; when no
        // thumbnail was produced it does nothing and the type background set by updateInfo stays.
        // Taller-than-wide bitmaps get the portrait frame; wide or square ones get the landscape
        // frame with width and height swapped. Every dip value goes through dipToPixel, so the
        // image sits at the same place in the frame on any screen density.
        if(m_bitmapThumb != null)
        {
            int nX, nY, nCX, nCY;
            
            // 비율.
            if(m_bitmapThumb.getWidth() < m_bitmapThumb.getHeight())
            {
                nX = Utils.dipToPixel(this, 42.67f);
                nY = Utils.dipToPixel(this, 10.67f);
                nCX = Utils.dipToPixel(this, 154.67f);
                nCY = Utils.dipToPixel(this, 212f);
                m_layoutPortThumb.setBackgroundResource(CMR.drawable.file_bg_page_preview_portrait);
                m_layoutLandThumb.setBackgroundResource(CMR.drawable.file_bg_page_preview_portrait);
            }
            else
            {
                nX = Utils.dipToPixel(this, 14f);
                nY = Utils.dipToPixel(this, 42.67f);
                nCX = Utils.dipToPixel(this, 212f);
                nCY = Utils.dipToPixel(this, 154.67f);
                m_layoutPortThumb.setBackgroundResource(CMR.drawable.file_bg_page_preview_landscape);
                m_layoutLandThumb.setBackgroundResource(CMR.drawable.file_bg_page_preview_landscape);
            }
            
            // 위치.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) m_ivPortThumb.getLayoutParams();
            layoutParam.leftMargin = nX;
            layoutParam.topMargin = nY;
            layoutParam.width = nCX;
            layoutParam.height = nCY;
            m_ivPortThumb.setLayoutParams(layoutParam);    
            
            layoutParam = (LinearLayout.LayoutParams) m_ivLandThumb.getLayoutParams();
            layoutParam.leftMargin = nX;
            layoutParam.topMargin = nY;
            layoutParam.width = nCX;
            layoutParam.height = nCY;
            m_ivLandThumb.setLayoutParams(layoutParam);    

            m_ivPortThumb.setImageBitmap(m_bitmapThumb);
            m_ivLandThumb.setImageBitmap(m_bitmapThumb);
        }
    }
    
    // Size
    private void onChangeSize()
    {
        // Called from updateInfo and repeatedly from the handler while a folder is being measured,
        // so the size grows on screen as files are summed.
        m_tvPortSize.setText(FileUtils.getSizeString(m_nContentsSize));
        m_tvLandSize.setText(FileUtils.getSizeString(m_nContentsSize));
    }
    
    // Count
    private void onChangeCount()
    {
        // Builds text like "Folder : 3 / File : 12" from the two label resources and the current
        // totals; it runs for files too, where both counts stay 0 and the row is hidden by
        // initView.
        String strCount = getString(CMR.string.fm_property_contents_folder);
        strCount += " : ";
        strCount += m_nContentsFolder;
        
        strCount += " / ";
        
        strCount += getString(CMR.string.fm_property_contents_file);
        strCount += " : ";
        strCount += m_nContentsFile;
        
        m_tvPortContents.setText(strCount);
        m_tvLandContents.setText(strCount);
    }

    /*
     * Intent Data 초기화.
     */
    private void initFromExtra()
    {
        // When the storage-type extra is missing the default is 1, the value the rest of the
        // screen treats as local storage.
        Intent intent = getIntent();
        
        // Storage type.
        m_nStorageType = intent.getIntExtra("key_storage_type", 1);
        
        // The item arrives as Java-serialized bytes; any stream or class-lookup failure leaves
        // m_oFileItem null so the path-based fallback below can still build one.
        byte[] baFileItem = getIntent().getByteArrayExtra("key_file_item");
        if(baFileItem != null)
        {
            // byte []to Object.
            ByteArrayInputStream bis=new ByteArrayInputStream(baFileItem);
            try
            { 
                ObjectInputStream ois=new ObjectInputStream(bis);
                // Both storage types decode the same way, into a FileListItem.
                if(m_nStorageType == 1)
                {
                    m_oFileItem = (FileListItem)ois.readObject();
                }                    
                else
                {
                    m_oFileItem = (FileListItem)ois.readObject();
                }
                ois.close();
            }
            catch (StreamCorruptedException e)
            {
                m_oFileItem = null;
            }
            catch (IOException e)
            {
                m_oFileItem = null;
            }
            catch (ClassNotFoundException e)
            {
                m_oFileItem = null;
            }
        }
        
        // 현재 폴더의 파일 정보.
        if(m_oFileItem == null)
        {
            // File 정보.
            String strFileName = intent.getStringExtra("key_current_file");
            // Fallback when no usable serialized item came in: a file-path extra is turned into a
            // minimal FileListItem. If neither source yields an item, onCreate finishes the
            // activity.
            if(strFileName != null)
            {
                PLFile file = new PLFile(strFileName);
                if(file != null && file.exists())
                {
                    FileListItem fileItem = new FileListItem();
                    fileItem.isFolder = file.isDirectory();
                    
                    // The built item gets type 1, the parent directory as its path and the file's
                    // own length and modification time.
                    fileItem.type = 1;
                    fileItem.path = file.getParent();
                    fileItem.setName(file.getName());
                    fileItem.size = file.length();
                    fileItem.updateTime = file.lastModified();
                    m_oFileItem = (Object)fileItem;
                }
            }
        }
    }
    
    /*
     * 데이터 초기화.
     */
    private void setLocalInfo(FileListItem item)
    {
        // Fills the display fields from the item and queues exactly one background job: folder
        // totals for a folder, thumbnail loading for a file.
        m_strFileName = item.getFullFileName();
        m_strLocation = item.getPath();
        // Thumbnail or icon.
        FileListIcon fileIcon = new FileListIcon(getApplicationContext());
        if(item.isFolder == true)    // Folder.
        {
            isFolder = true;
            // 폴더 아이콘.
            m_bitmapIcon = fileIcon.getFolderIcon(m_strFileName);
            // 폴더 타입.
            m_nTypeId = CMR.string.fm_property_type_folder; 
            
            // The folder's own size is not taken from item.size; it starts at 0 and is summed from
            // its contents by the GET_CONTENTS_LOCAL job.
            Message message = m_oInfoHandler.obtainMessage(INFO_ACTION_GET_CONTENTS_LOCAL, item);
            m_oInfoHandler.sendMessageDelayed(message, 500);
        }
        else    // File.
        {
            // The extension test runs first, so the DRM query on the actual file is only made for
            // extensions that can carry DRM; a result above 0 selects the DRM icon and type.
            if(DRM.isDRMExt(item.ext) == true && DRM.getInstance().isDRM(item.getAbsolutePath(), this) > 0)
            {
                // DRM 아이콘.
                m_bitmapIcon = fileIcon.getDRMFileIcon(DRM.getInstance(), item);
                // 파일 타입.
                m_nTypeId = fileIcon.getDRMFileType(DRM.getInstance(), item);
            }
            else
            {
                // 파일 아이콘.
                m_bitmapIcon = fileIcon.getFileIcon(item);
                // 파일 타입.
                m_nTypeId = fileIcon.getTypeByFileExt(item.ext);                
            }
            m_nContentsSize = item.size; 
            
            // Delayed like the folder job; the item travels in msg.obj to the handler, which
            // starts the loading thread.
            Message message = m_oInfoHandler.obtainMessage(INFO_ACTION_GET_THUMBNAIL, item);
            m_oInfoHandler.sendMessageDelayed(message, 500);   
        }
        
        // 최근 수정일.
        m_nLastModified = item.updateTime;
        
        // 파일 속성.
        PLFile file = new PLFile(item.getAbsolutePath());
        // Only a non-writable file gets an attribute; writable files leave the id at 0 and
        // updateInfo hides the row.
        if(file.canWrite() == false)
            m_nAttributesId = CMR.string.fm_property_attr_readonly;
    }
    
    /**
     * Runs on a worker thread and only writes m_bitmapThumb; the caller then posts
     * INFO_ACTION_CHANGE_THUMBNAIL so onChangeThumbnail can show it. Supported document formats
     * read the stored thumbnail, other image files are decoded directly, and anything else leaves
     * m_bitmapThumb null.
     */
    private void getThumbnail(FileListItem item)
    {
        // 지원되는 포맷의 파일 인가?
        String extension = item.ext;
        if(FileUtils.isSupported(extension) == true)
        {
            // DB에서 썸네일을 얻는다.
            PLFile file = new PLFile(item.getAbsolutePath());
            m_bitmapThumb = ThumbnailManager.getInstance(FileInfoActivity.this).getThumbnail(FileInfoActivity.this, file);
            
            // DB에 썸네일이 없으면 더미 이미지로...
            if(m_bitmapThumb == null)
            {
                // With no stored thumbnail, a placeholder is chosen by document category: the type
                // 2 and type 3 checks, then "txt", and the last placeholder for everything else.
                if(FileUtils.isDocumentType(2, extension))
                    m_bitmapThumb = BitmapFactory.decodeResource(getResources(), CMR.drawable.home_thumbnail_dummybg_slide);
                else if(FileUtils.isDocumentType(3, extension))
                    m_bitmapThumb = BitmapFactory.decodeResource(getResources(), CMR.drawable.home_thumbnail_dummybg_sheet);
                else if("txt".equalsIgnoreCase(extension))
                    m_bitmapThumb = BitmapFactory.decodeResource(getResources(), CMR.drawable.home_thumbnail_dummybg_txt);
                else
                    m_bitmapThumb = BitmapFactory.decodeResource(getResources(), CMR.drawable.home_thumbnail_dummybg_wordpdf);
            }
        }
        else if(IconManager.getInstance(FileInfoActivity.this).isImageExt(item.ext))
        {
            BitmapFactory.Options options = new BitmapFactory.Options(); 
            
            // Images over 2000 pixels in either dimension are subsampled. Example: 4500 x 3000
            // gives 4500 / 2000 = 2 by integer division, so inSampleSize is 4; 2500 x 1800 gives
            // 1, so inSampleSize is 2. Images within 2000 x 2000 decode at full size.
            if( Utils.getBitmapOfWidth( item.getAbsolutePath()) > 2000 || Utils.getBitmapOfHeight(item.getAbsolutePath()) > 2000)
            {
                int resizeRate  = Math.max(Utils.getBitmapOfWidth( item.getAbsolutePath()), Utils.getBitmapOfHeight(item.getAbsolutePath())) / 2000;
                options.inSampleSize = resizeRate * 2;
                options.inPurgeable = true;
            }
            // A reusable 16 KB scratch buffer for the decoder.
            options.inTempStorage = new byte[16 * 1024];
            
            try {
                // If decoding runs out of memory the thumbnail stays unset, and the user is told
                // through a toast.
                m_bitmapThumb = BitmapFactory.decodeFile(item.getAbsolutePath(), options);
            } catch ( OutOfMemoryError e ) {
                
                // Toasts must be shown from a thread with a looper, so the message is posted to
                // the UI thread from this worker.
                runOnUiThread( new Runnable() { public void run() { Toast.makeText( getApplicationContext(), getResources().getString( CMR.string.cm_not_enough_memory), Toast.LENGTH_LONG).show(); } });
                
            }
            
        }
    }
    
    
    /*
     * View 초기화.
     */
    private void initView()
    {
        // Title.
        setTitle(CMR.string.fm_title_information);
        
        // Port.
        m_layoutPort = (LinearLayout)findViewById(CMR.id.fm_information_port);
        
        // Land.
        m_layoutLand = (LinearLayout)findViewById(CMR.id.fm_information_land);
        
        // Layout
        m_layoutPortSize = (LinearLayout)findViewById(CMR.id.fm_info_port_size);
        // Both panels' views are looked up once here and kept in fields; every later update writes
        // to both, so the panels stay in step whichever one is visible.
        m_layoutPortContents = (LinearLayout)findViewById(CMR.id.fm_info_port_contents);
        m_layoutPortAttributes = (LinearLayout)findViewById(CMR.id.fm_info_port_attributes);        
        
        m_layoutLandSize = (LinearLayout)findViewById(CMR.id.fm_info_land_size);
        m_layoutLandContents = (LinearLayout)findViewById(CMR.id.fm_info_land_contents);
        m_layoutLandAttributes = (LinearLayout)findViewById(CMR.id.fm_info_land_attributes);
        
        // Port 4개.
        m_layoutPortThumb = (LinearLayout)findViewById(CMR.id.fm_info_port_thumb);
        m_ivPortThumb = (ImageView)findViewById(CMR.id.fm_info_port_thumb_img);
        m_ivPortIcon = (ImageView)findViewById(CMR.id.fm_info_port_icon);
        m_tvPortName = (TextView)findViewById(CMR.id.fm_info_port_name);
        
        m_tvPortTitleType = (TextView)findViewById(CMR.id.fm_info_port_type_title);
        m_tvPortTitleLocation = (TextView)findViewById(CMR.id.fm_info_port_location_title);
        m_tvPortTitleSize = (TextView)findViewById(CMR.id.fm_info_port_size_title);        
        m_tvPortTitleContents = (TextView)findViewById(CMR.id.fm_info_port_contents_title);
        m_tvPortTitleModified = (TextView)findViewById(CMR.id.fm_info_port_modified_title);
        m_tvPortTitleAttributes = (TextView)findViewById(CMR.id.fm_info_port_attributes_title);
        
        m_tvPortType = (TextView)findViewById(CMR.id.fm_info_port_type_text);
        m_tvPortLocation = (TextView)findViewById(CMR.id.fm_info_port_location_text);
        m_tvPortSize = (TextView)findViewById(CMR.id.fm_info_port_size_text);
        m_tvPortContents = (TextView)findViewById(CMR.id.fm_info_port_contents_text);
        m_tvPortModified = (TextView)findViewById(CMR.id.fm_info_port_modified_text);
        m_tvPortAttributes = (TextView)findViewById(CMR.id.fm_info_port_attributes_text);
        
        // Land 4개.
        m_layoutLandThumb= (LinearLayout)findViewById(CMR.id.fm_info_land_thumb);
        m_ivLandThumb = (ImageView)findViewById(CMR.id.fm_info_land_thumb_img);
        m_ivLandIcon = (ImageView)findViewById(CMR.id.fm_info_land_icon);
        m_tvLandName = (TextView)findViewById(CMR.id.fm_info_land_name);
        
        m_tvLandTitleType = (TextView)findViewById(CMR.id.fm_info_land_type_title);
        m_tvLandTitleLocation = (TextView)findViewById(CMR.id.fm_info_land_location_title);
        m_tvLandTitleSize = (TextView)findViewById(CMR.id.fm_info_land_size_title);        
        m_tvLandTitleContents = (TextView)findViewById(CMR.id.fm_info_land_contents_title);
        m_tvLandTitleModified = (TextView)findViewById(CMR.id.fm_info_land_modified_title);
        m_tvLandTitleAttributes = (TextView)findViewById(CMR.id.fm_info_land_attributes_title);
        
        m_tvLandType = (TextView)findViewById(CMR.id.fm_info_land_type_text);
        m_tvLandLocation = (TextView)findViewById(CMR.id.fm_info_land_location_text);
        m_tvLandSize = (TextView)findViewById(CMR.id.fm_info_land_size_text);
        m_tvLandContents = (TextView)findViewById(CMR.id.fm_info_land_contents_text);
        m_tvLandModified = (TextView)findViewById(CMR.id.fm_info_land_modified_text);
        m_tvLandAttributes = (TextView)findViewById(CMR.id.fm_info_land_attributes_text);
        
        m_pbPortProgressSize = (ProgressBar)findViewById(CMR.id.fm_info_port_size_progress);
        m_pbLandProgressSize = (ProgressBar)findViewById(CMR.id.fm_info_land_size_progress);
        m_pbPortProgressContents = (ProgressBar)findViewById(CMR.id.fm_info_port_contents_progress);
        m_pbLandProgressContents = (ProgressBar)findViewById(CMR.id.fm_info_land_contents_progress);
        
        // The contents row only makes sense for folders; isFolder was set by setLocalInfo before
        // this runs.
        if(isFolder == false)
        {
            m_layoutPortContents.setVisibility(View.GONE);
            m_layoutLandContents.setVisibility(View.GONE);
        }
        
        // isNoSize is false unless set elsewhere, so by default the size row stays.
        if(isNoSize == true)
        {
            m_layoutPortSize.setVisibility(View.GONE);
            m_layoutLandSize.setVisibility(View.GONE);
        }
        
        // 로컬 저장소가 아니면 Attributes 안보임.
        if(m_nStorageType != 1)
        {
            // For storage types other than 1 the attributes row is hidden here, though updateInfo
            // later shows it again whenever m_nAttributesId is non-zero.
            m_layoutPortAttributes.setVisibility(View.GONE);
            m_layoutLandAttributes.setVisibility(View.GONE);
        }
    }
    
    /*
     * View 업데이트.
     */
    private void updateInfo()
    {
        // 썸네일 여부.
        int nThumbId = 0;
        // Maps the type label id to a preview background. Example: a type of fm_property_type_zip
        // selects the zip preview; a type not listed keeps nThumbId at 0 and the layout background
        // is left as is. A loaded thumbnail later replaces this background in onChangeThumbnail.
        if(m_nTypeId == CMR.string.fm_property_type_folder) // 폴더 타입 폴더.
        {
            nThumbId  = CMR.drawable.file_bg_page_preview_folder;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_audio) // 오디오 타입.
        {
            nThumbId = CMR.drawable.file_bg_page_preview_music;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_unknown)   // Unknown 타입.
        {
            nThumbId = CMR.drawable.file_bg_page_preview_undefined;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_video) // Video 타입.
        {
            nThumbId = CMR.drawable.file_bg_page_preview_movie;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_app)   // App 타입.
        {
            nThumbId = CMR.drawable.file_bg_page_preview_apk;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_vcard) // VCARD 타입.
        {
            nThumbId = CMR.drawable.file_bg_page_preview_contact;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_html) // HTML 타입.
        {
            nThumbId = CMR.drawable.file_bg_page_preview_html;
        }
        else if(m_nTypeId == CMR.string.fm_property_type_zip) // Zip 타입.
        {
              nThumbId = CMR.drawable.file_bg_page_preview_zip;
         }
        else if(   m_nTypeId == CMR.string.fm_property_type_doc
                || m_nTypeId == CMR.string.fm_property_type_docx
                || m_nTypeId == CMR.string.fm_property_type_text
                || m_nTypeId == CMR.string.fm_property_type_pdf)
        {
            nThumbId = CMR.drawable.file_bg_page_preview_portrait;
        }
        
        if(nThumbId > 0)
        {
            m_layoutPortThumb.setBackgroundResource(nThumbId);
            m_layoutLandThumb.setBackgroundResource(nThumbId);
        }
        
        // 아이콘.
        if(m_bitmapIcon != null)
        {
            m_ivPortIcon.setImageBitmap(m_bitmapIcon);
            m_ivLandIcon.setImageBitmap(m_bitmapIcon);
        }
        
        // 파일 이름.
        if(m_strFileName != null)
        {
            m_tvPortName.setText(m_strFileName);
            m_tvLandName.setText(m_strFileName);
            // Selecting the name views lets a TextView set to marquee ellipsizing scroll long
            // names.
            m_tvPortName.setSelected(true);
            m_tvLandName.setSelected(true);
        }
        
        // 파일 타입.
        if(m_nTypeId > 0)
        {
            // m_nTypeId is a resource id, so this uses the setText overload that looks up the
            // string in the current locale.
            m_tvPortType.setText(m_nTypeId);
            m_tvLandType.setText(m_nTypeId);
        }
        
        // 경로.
        if(m_strLocation == null || m_strLocation.length() == 0)
            m_strLocation = "/";
        // A null or empty location was replaced by "/" just above, so the field is never blank.
        m_tvPortLocation.setText(m_strLocation);
        m_tvLandLocation.setText(m_strLocation);
        
        // 파일 크기.
        onChangeSize();
        // These read the current totals, which are still 0 for a folder until the worker posts its
        // first update.
        onChangeCount();
        
        // 최근 수정일.
        m_tvPortModified.setText(FileUtils.getDateString(this, m_nLastModified));
        m_tvLandModified.setText(FileUtils.getDateString(this, m_nLastModified));
        
        // 파일 속성.
        if(m_nAttributesId > 0)
        {
            // Runs after initView, so whether the row shows depends on m_nAttributesId alone.
            m_layoutPortAttributes.setVisibility(View.VISIBLE);
            m_layoutLandAttributes.setVisibility(View.VISIBLE);
            
            m_tvPortAttributes.setText(m_nAttributesId);
            m_tvLandAttributes.setText(m_nAttributesId);
        }
        else
        {
            m_layoutPortAttributes.setVisibility(View.GONE);
            m_layoutLandAttributes.setVisibility(View.GONE);
        }
    }
    
    /*
     * Local Contents.
     */
    private void getLocalSubfolders(PLFile folder)
    {
        // 폴더와 파일 따로
        PLFile[] subFolders = folder.listFiles(new FileFilter() {
            // Names starting with '.' are skipped, so hidden folders and everything inside them
            // add nothing to any total.
            public boolean accept(File pathname) {
                PLFile cmpath = new PLFile(pathname.getAbsolutePath());
                return cmpath.getName().charAt(0) == '.' ? false : cmpath.isDirectory();
            }
        });
        
        PLFile[] subFiles = folder.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                PLFile cmpath = new PLFile(pathname.getAbsolutePath());
                return cmpath.getName().charAt(0) == '.' ? false : !cmpath.isDirectory();
            }
        });
        
        // Totals for this level only; they are added to the shared fields and then reused as
        // countdown indexes for the loops below.
        int nContentsFolder = 0;
        int nContentsFile = 0;
        
        if(subFolders != null)
            nContentsFolder = subFolders.length;
        
        if(subFiles != null)
            nContentsFile = subFiles.length;

        // Adds to the running totals instead of replacing them, because this method recurses into
        // every non-hidden subfolder. Example: a folder holding two subfolders with three files
        // each ends with 2 folders and 6 files.
        m_nContentsFolder += nContentsFolder;
        m_nContentsFile += nContentsFile;
        
        // 카운트 업데이트.
        m_oInfoHandler.sendEmptyMessage(INFO_ACTION_CHANGE_CONTENTS);
        
        // 하위 파일.
        while(nContentsFile > 0)
        {
            // Walks the file array backwards from the last entry, adding each length to the shared
            // size and posting a refresh after every file.
            m_nContentsSize += subFiles[--nContentsFile].length();
            // 사이즈 업데이트.
            m_oInfoHandler.sendEmptyMessage(INFO_ACTION_CHANGE_CONTENTS);
        }
        
        // 하위 폴더.
        while(nContentsFolder > 0)
        {
            // Depth-first recursion on the same worker thread; the caller posts
            // INFO_ACTION_END_CONTENTS only after the whole tree is done.
            getLocalSubfolders(subFolders[--nContentsFolder]);
        }
    }
    
    /*
     * Content Handler.
     */
    private class ContentsHandler extends Handler
    {
        /**
         * Every message is handled on the handler's thread, so view changes happen only here,
         * never on the workers.
         */
        public  ContentsHandler()
        {    }
        
        /*
         * (non-Javadoc)
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        public void handleMessage(Message msg)
        {
            // Once the activity is finishing, queued updates are dropped rather than touching
            // views or recycled bitmaps.
            if(isFinishing() == true)
                return;
            
            switch(msg.what)
            {
                // Re-renders size and counts from the shared fields; with one message per file,
                // many refreshes can queue up for a large folder.
                case INFO_ACTION_CHANGE_CONTENTS : // 카운트 업데이트.
                {
                    onChangeSize();
                    onChangeCount();
                    break;
                }
                // Hides all four spinners once the whole folder tree has been walked.
                case INFO_ACTION_END_CONTENTS:  // 계산 끝.
                {
                    m_pbPortProgressSize.setVisibility(View.GONE);
                    m_pbLandProgressSize.setVisibility(View.GONE);
                    m_pbPortProgressContents.setVisibility(View.GONE);
                    m_pbLandProgressContents.setVisibility(View.GONE);
                    break;
                }
                case INFO_ACTION_GET_CONTENTS_LOCAL: // 로컬 정보 계산.
                {
                    // The spinners are shown before the walk starts, and the recursive walk runs
                    // on a new thread so the screen stays responsive.
                    final FileListItem localItem = (FileListItem)msg.obj;
                    if(localItem != null)
                    {
                        m_pbPortProgressSize.setVisibility(View.VISIBLE);
                        m_pbLandProgressSize.setVisibility(View.VISIBLE);
                        m_pbPortProgressContents.setVisibility(View.VISIBLE);
                        m_pbLandProgressContents.setVisibility(View.VISIBLE);
                        new Thread(new Runnable()
                        {
                            public void run()
                            {
                                PLFile folder = new PLFile(localItem.getAbsolutePath());
                                getLocalSubfolders(folder);
                                // Sent from the worker after the last recursive call returns,
                                // marking the end of the count.
                                m_oInfoHandler.sendEmptyMessage(INFO_ACTION_END_CONTENTS);
                            }
                        }).start();
                    }
                    break;
                }
                case INFO_ACTION_CHANGE_THUMBNAIL:  // Thumbnail 업데이트.
                {
                    onChangeThumbnail();
                    break;
                }
                case INFO_ACTION_GET_THUMBNAIL: // Thumbnail 로드.
                {
                    // Thumbnail decoding and database reads go to a new thread; the result is
                    // handed back via INFO_ACTION_CHANGE_THUMBNAIL.
                    final FileListItem thumbnailItem = (FileListItem)msg.obj;
                    if(thumbnailItem != null)
                    {
                        new Thread(new Runnable()
                        {
                            public void run()
                            {
                                getThumbnail(thumbnailItem);
                                // Posted even when no thumbnail was produced; onChangeThumbnail
                                // then does nothing.
                                m_oInfoHandler.sendEmptyMessage(INFO_ACTION_CHANGE_THUMBNAIL);
                            }
                        }).start();                    
                    }
                    break;
                }
            }
        }
    }   // ContentHandler

    // SD Card Broadcast 처리위해 filter 설정
    private IntentFilter getSdcardIntentFilter()
    {
        // Media-unmount broadcasts carry file: URIs, and a filter with no data scheme would not
        // match intents that have data, so the scheme is added.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED); 
        intentFilter.addDataScheme("file");

        return intentFilter;
    }

    /**
     * Called by SdCardEvent for each delivered broadcast. For storage type 1 it checks whether the
     * shown item still exists and closes the screen if it is gone; other storage types are left
     * open.
     */
    @Override
    public void isSdCardAction(String nowAction)
    {
        // 로컬 파일이 더 이상 없으면 종료.
        if(m_nStorageType == 1)
        {
            FileListItem item = (FileListItem)m_oFileItem;
            PLFile file = new PLFile(item.getAbsolutePath());
            if(!file.exists())
                finish();
        }
    }    
}
