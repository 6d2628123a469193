/*
 * Groups device-specific storage and cloud settings as static nested classes inside an interface.
 * ExternalSD exposes index-aligned tables of mount paths, icons and optional title strings for
 * removable storage, gated by a project-level switch, and SDCardList maps a folder name to an
 * icon. DeviceCloud keeps static mutable state (two availability flags, account values and a sync
 * root path) that is filled from incoming intents and cleared by its reset methods. It also builds
 * the broadcasts sent to the cloud agent. SdDetectHelper checks whether a file is the mounted
 * primary external storage directory. Both use flags start false, so a checkDeviceCloud overload
 * must run before useDeviceCloud or useDeviceSyncCloud can report true.
 */
package com.privenex.filemanager.porting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.porting.PLProject;
import com.privenex.porting.file.PLFile;

public interface DeviceConfig
{
    // Device 외장 SD Support 정보
    class ExternalSD
    {
        /**
         * Index-aligned with EXTERNAL_FOLDER_ICON and EXTERNAL_FOLDER_NAME, so index i names the
         * same folder in all three tables; an entry added to one table must be added at the same
         * position in the others.
         */
        private static final String[]   EXTERNAL_FOLDER_PATH = {
            "/mnt/external_sd",
            "/Removable/MicroSD",
            "/mnt/extSdCard",
            "/mnt/sdcard2",
            "/mnt/extstorage",
            "/mnt/private",
        };
        
        private static final int[]      EXTERNAL_FOLDER_ICON = {
            CMR.drawable.ico_file_sdcard,
            CMR.drawable.ico_file_sdcard,
            CMR.drawable.ico_file_sdcard,
            CMR.drawable.ico_file_sdcard,
            CMR.drawable.ico_file_sdcard,
            CMR.drawable.ico_file_sdcard,
        };
        
        /**
         * A zero entry means the folder has no title string resource, and getFolderName returns
         * null for it; only the last path has a title here.
         */
        private static final int[]      EXTERNAL_FOLDER_NAME = {
            0,
            0,
            0,
            0,
            0,
            CMR.string.po_title_security_box,
        };
        
        /**
         * Returns false only when PLProject.COMPANY_2 is GOOD; every other value falls through the
         * switch to true.
         */
        public static boolean useExternalSD()
        {
            switch(PLProject.COMPANY_2)
            {
            case GOOD: return false;
            }
            return true;
        }
        
        /**
         * Caps the count at the shorter of the path and icon tables, so a loop over 0 to count-1
         * stays inside both getFolderPath and getFolderIcon. With six paths and six icons this
         * gives 6, or 0 when useExternalSD is false. The name table is left out because
         * getFolderName checks its own bounds.
         */
        public static int getCount()
        {
            if(useExternalSD() == false)
                return 0;
            
            int nCount = EXTERNAL_FOLDER_PATH.length;
            if(nCount > EXTERNAL_FOLDER_ICON.length)
                nCount = EXTERNAL_FOLDER_ICON.length;
            
            return nCount;
        }
        
        /**
         * Returns null for an index at or past the table length; only the upper bound is checked,
         * so callers pass indices from 0.
         */
        public static String getFolderPath(int nIndex)
        {
            if(nIndex < EXTERNAL_FOLDER_PATH.length)
                return EXTERNAL_FOLDER_PATH[nIndex];
            
            return null;
        }
        
        /**
         * Returns null both for an index past the table and for a zero entry, otherwise the string
         * for that resource id; e.g. index 0 gives null and index 5 gives the security-box title.
         */
        public static String getFolderName(Resources rs, int nIndex)
        {
            if(nIndex >= EXTERNAL_FOLDER_NAME.length)
                return null;
            
            if(EXTERNAL_FOLDER_NAME[nIndex] == 0)
                return null;
            
            return rs.getString(EXTERNAL_FOLDER_NAME[nIndex]);
        }
        
        /**
         * Decodes a new Bitmap from the resource on each call, and returns null when the index is
         * past the icon table.
         */
        public static Bitmap getFolderIcon(Resources rs, int nIndex)
        {
            if(nIndex < EXTERNAL_FOLDER_ICON.length)
                return BitmapFactory.decodeResource(rs, EXTERNAL_FOLDER_ICON[nIndex]);
            
            return null;
        }
    }
    
    // SDCard List 정보
    class SDCardList
    {
        /**
         * Bounds the lookup loop in getSDCardIcon, so it must not exceed the length of either
         * table below.
         */
        public static final int     MAX_SDCARD_COUNT        = 1;
        
        public static final int[]   SDCARD_FOLDER_ICON      =   {
            CMR.drawable.ico_file_sdcard  // external_sd
        };
        public static final String[]SDCARD_FOLDER_NAME      =   {
            "external_sd",
        };
        
        /**
         * Linear, case-sensitive search: "external_sd" yields the SD card icon, while
         * "External_SD" or any unlisted name yields null. A null strFolderName also gives null,
         * because equals is called on the table entry.
         */
        public static Bitmap getSDCardIcon(Resources rs, String strFolderName)
        {
            Bitmap bm = null;
            for(int i = 0; i < MAX_SDCARD_COUNT; i++)
            {
                if(SDCARD_FOLDER_NAME[i].equals(strFolderName) == true)
                {
                    bm = BitmapFactory.decodeResource(rs, SDCARD_FOLDER_ICON[i]);
                    break;
                }
            }
            return bm;
        }
    }
    
    // Device Cloud Support 정보
    class DeviceCloud
    {
        /**
         * Every action and extra-key name below is built by appending to this package name, and
         * both checkDeviceCloud overloads require this package to be installed.
         */
        static final String CLOUD_AGENT_PACKAGE                     = "com.sec.android.cloudagent";

        // Dropbox
        static final String CLOUD_AGENT_ACTION_REQUEST_TOKEN        = CLOUD_AGENT_PACKAGE + ".ACTION_REQUEST_TOKEN";
        static final String CLOUD_AGENT_ACTION_RESPONSE_TOKEN       = CLOUD_AGENT_PACKAGE + ".ACTION_RESPONSE_TOKEN";
        static final String CLOUD_AGENT_ACTION_LOG_IN               = CLOUD_AGENT_PACKAGE + ".ACTION_ACCOUNT_SIGNED_IN";
        static final String CLOUD_AGENT_ACTION_LOG_OUT              = CLOUD_AGENT_PACKAGE + ".ACTION_ACCOUNT_SIGNED_OUT";
        static final String CLOUD_AGENT_ACTION_REQUEST_SIGN_IN      = CLOUD_AGENT_PACKAGE + ".ACTION_REQUEST_SIGNIN";

        static final String CLOUD_ACTION_REQUEST_DOCSYNC_PATH       = CLOUD_AGENT_PACKAGE + ".ACTION_REQUEST_DOCSYNC_PATH";
        static final String CLOUD_ACTION_RESPONSE_DOCSYNC_PATH      = CLOUD_AGENT_PACKAGE + ".ACTION_RESPONSE_DOCSYNC_PATH";
        /**
         * Extra keys that setDeviceCloudAccount reads from an account intent.
         */
        static final String CLOUD_AGENT_TOKEN_KEY                   = CLOUD_AGENT_PACKAGE + ".dropbox.credential.tokenkey";
        static final String CLOUD_AGENT_TOKEN_SECRET                = CLOUD_AGENT_PACKAGE + ".dropbox.credential.tokensecret";
        static final String CLOUD_AGENT_ACCOUNT_NAME                = CLOUD_AGENT_PACKAGE + ".dropbox.credential.name";
        /**
         * Extra that setDeviceCloudPath reads as the sync root.
         */
        static final String CLOUD_EXTRA_SYNC_PATH                   = "docSyncPath";

        /**
         * Action broadcast by sendDeviceCloudOperation, which carries one of the CLOUD_FILE_*
         * names below as a boolean extra key.
         */
        static final String CLOUD_FILE_ACTION                       = CLOUD_AGENT_PACKAGE + ".FILE_ACTION";
        static final String CLOUD_EXTRA_FILE_TYPE                   = "doc";
        static final String CLOUD_EXTRA_SOURCE_PATH                 = "sourcePath";
        static final String CLOUD_EXTRA_DESTINATION_PATH            = "destinationPath";

        // Dropbox Key
        public static final String CLOUD_AGENT_DROPBOX_KEY          = "YOUR_DROPBOX_APP_KEY";
        public static final String CLOUD_AGENT_DROPBOX_SECRET       = "YOUR_DROPBOX_APP_SECRET";
        
        /**
         * checkDeviceCloud(Context, String) enables the cloud only when the version it is given
         * equals this string exactly.
         */
        public static final String CLOUD_AGENT_DROPBOX_VERSION      = "1.2";
        
        public static final String CLOUD_URL_SIGNUP_DROPBOX         = "https://www.dropbox.com";
        public static final String CLOUD_URL_SIGNUP_BOXNET          = "https://www.box.com";
        public static final String CLOUD_URL_SIGNUP_GOOGLE          = "https://accounts.google.com";
        
        public static final String CLOUD_URL_TERMS_DROPBOX          = "https://www.dropbox.com/terms";
        public static final String CLOUD_URL_TERMS_BOXNET           = "https://www.box.com/static/html/terms.html";
        public static final String CLOUD_URL_TERMS_GOOGLE           = "http://www.google.com/policies/terms";
        
        // Cloud FILE_ACTION type
        public static final String CLOUD_FILE_CREATED               = "FILE_CREATED";
        public static final String CLOUD_FILE_OPENED                = "FILE_OPENED";
        public static final String CLOUD_FILE_SAVED                 = "FILE_SAVED";
        public static final String CLOUD_FILE_DELETED               = "FILE_DELETED";
        public static final String CLOUD_FILE_RENAMED               = "FILE_RENAMED";
        public static final String CLOUD_FILE_CLOSED                = "FILE_CLOSED";

        /**
         * Sync root from setDeviceCloudPath; sendDeviceCloudOperation reports only files below it,
         * and resetDeviceCloudAccount sets it back to null.
         */
        public static String m_strDefaultPath                       = null; // Home directory
        /**
         * Both flags start false and change only through the two checkDeviceCloud overloads and
         * resetDeviceCloud.
         */
        static boolean m_bUseDeviceSyncCloud                              = false;
        static boolean m_bUseDeviceCloud                            = false;

        /**
         * Set together by setDeviceCloudAccount and cleared together by resetDeviceCloudAccount.
         */
        static String m_strTokenKey = null;
        static String m_strTokenSecret = null;
        static String m_strUserName = null;
        public static boolean useDeviceCloud()
        {
            return m_bUseDeviceCloud;
        }
        
        public static boolean useDeviceSyncCloud()
        {
            return m_bUseDeviceSyncCloud;
        }
        
        /**
         * Sets m_bUseDeviceCloud true only when the model flag allows it, strVersion equals
         * CLOUD_AGENT_DROPBOX_VERSION and the agent package is installed. For example, "1.2" with
         * the agent installed gives true, while null, "1.3" or a missing agent give false. Any
         * false result also clears the stored account and path.
         */
        public static void checkDeviceCloud(Context context, String strVersion)
        {
            if(CMModelDefine.SAMSUNG.USE_DEVICE_CLOUD() == false)
            {
                m_bUseDeviceCloud = false;
                resetDeviceCloudAccount();
            }
            else
            {
                if(strVersion == null)
                    m_bUseDeviceCloud = false;
                else if(strVersion.equals(CLOUD_AGENT_DROPBOX_VERSION) == true)
                {
                    if(Utils.isInstalled(context, CLOUD_AGENT_PACKAGE) == true)
                        m_bUseDeviceCloud = true;
                    else
                        m_bUseDeviceCloud = false;
                }
                else
                    m_bUseDeviceCloud = false;
                
                if(m_bUseDeviceCloud == false)
                    resetDeviceCloudAccount();
            }
        }
        
        /**
         * Follows the same pattern for m_bUseDeviceSyncCloud, but with no version check: the
         * result is true only when CMModelDefine.B.USE_GOOGLE_DRIVE() is true and the agent
         * package is installed. Any false result clears the account and path, and
         * m_bUseDeviceCloud is never touched.
         */
        public static void checkDeviceCloud(Context context)
        {
            if(CMModelDefine.B.USE_GOOGLE_DRIVE() == false)
            {
                m_bUseDeviceSyncCloud = false;
                resetDeviceCloudAccount();
            }
            else
            {
                if(Utils.isInstalled(context, CLOUD_AGENT_PACKAGE) == true) {
                	m_bUseDeviceSyncCloud = true;
                } else {
                	m_bUseDeviceSyncCloud = false;
                }
                
                if(m_bUseDeviceSyncCloud == false)
                    resetDeviceCloudAccount();
            }
        }
        
        public static String getServiceName()
        {
            return "Dropbox";
        }
        
        /**
         * Reply action paired with the CLOUD_AGENT_ACTION_REQUEST_TOKEN broadcast that
         * requestDeviceCloudAccount sends.
         */
        public static String getActionName()
        {
            return CLOUD_AGENT_ACTION_RESPONSE_TOKEN;
        }
        
        public static String getLoginActionName()
        {
            return CLOUD_AGENT_ACTION_LOG_IN;
        }
        
        public static String getLogoutActionName()
        {
            return CLOUD_AGENT_ACTION_LOG_OUT;
        }
        
        public static String getRequestSignInAction()
        {
            return CLOUD_AGENT_ACTION_REQUEST_SIGN_IN;
        }
        
        /**
         * Reply action paired with the request that requestDeviceCloudPath sends.
         */
        public static String getPathActionName()
        {
            return CLOUD_ACTION_RESPONSE_DOCSYNC_PATH;
        }
        
        /**
         * Clears the stored account and path first, so the getters see null until a reply is
         * applied. It then broadcasts the token request, with this app's package name in the
         * "packageName" extra.
         */
        public static void requestDeviceCloudAccount(Context context)
        {
            resetDeviceCloudAccount();
            Intent intent = new Intent(CLOUD_AGENT_ACTION_REQUEST_TOKEN);
            intent.putExtra("packageName", context.getPackageName());
            context.sendBroadcast(intent);
        }
        
        /**
         * Clears the account values as well as the path before broadcasting; the request carries
         * no extras.
         */
        public static void requestDeviceCloudPath(Context context)
        {
            resetDeviceCloudAccount();
            Intent intent = new Intent(CLOUD_ACTION_REQUEST_DOCSYNC_PATH);
            context.sendBroadcast(intent);
        }
        
        /**
         * Sends nothing unless strSrcPath lies strictly below m_strDefaultPath. Because "/" is
         * appended, a root of "/docs" does not match "/docs2/a", and the root itself does not
         * match either. strAction is used as a boolean extra key, and the destination path is
         * attached only for CLOUD_FILE_RENAMED.
         */
        public static void sendDeviceCloudOperation(Context context, String strAction, String strSrcPath, String strDestPath)
        {
            if(strSrcPath.startsWith(m_strDefaultPath + "/") == false)
                return;
            
            Intent intent = new Intent(CLOUD_FILE_ACTION);
            intent.putExtra(strAction, true);
            intent.putExtra(CLOUD_EXTRA_FILE_TYPE, "document");
            intent.putExtra(CLOUD_EXTRA_SOURCE_PATH, strSrcPath);
            if(strAction.equals(CLOUD_FILE_RENAMED) == true)
                intent.putExtra(CLOUD_EXTRA_DESTINATION_PATH, strDestPath);
            context.sendBroadcast(intent);
        }
        
        /**
         * Copies the three account extras only when the "storageVender" int extra is 1. Any other
         * value, or a missing extra (which reads as 0), leaves the earlier values as they were.
         */
        public static void setDeviceCloudAccount(Intent intent)
        {
            if(intent.getIntExtra("storageVender", 0) == 1)   /*STORAGE_VENDOR_DROPBOX*/
            {
                m_strTokenKey = intent.getStringExtra(CLOUD_AGENT_TOKEN_KEY);
                m_strTokenSecret = intent.getStringExtra(CLOUD_AGENT_TOKEN_SECRET);
                m_strUserName = intent.getStringExtra(CLOUD_AGENT_ACCOUNT_NAME);
            }
        }
        
        /**
         * Overwrites the sync root with the extra, which becomes null when the intent lacks it.
         */
        public static void setDeviceCloudPath(Intent intent)
        {
            m_strDefaultPath = intent.getStringExtra(CLOUD_EXTRA_SYNC_PATH);
        }
        
        public static String getDeviceCloudPath()
        {
            return m_strDefaultPath;
        }
        
        /**
         * Turns off both flags and then clears the account and path; resetDeviceCloudAccount alone
         * leaves the flags as they are.
         */
        public static void resetDeviceCloud()
        {
            m_bUseDeviceCloud = false;
            m_bUseDeviceSyncCloud = false;
            resetDeviceCloudAccount();
        }
        
        /**
         * Clears the path as well as the account, so getDeviceCloudPath returns null until
         * setDeviceCloudPath runs again.
         */
        public static void resetDeviceCloudAccount()
        {
            m_strTokenKey = null;
            m_strTokenSecret = null;
            m_strUserName = null;
            m_strDefaultPath = null;
        }
    }
    
    class SdDetectHelper
    {
        /**
         * Returns true when the file's absolute path equals the primary external storage directory
         * and that storage is mounted. If a call in the try block throws NoSuchMethodError, it
         * instead requires lastModified() to be 0 and strName to match that directory, ignoring
         * case. Every other case gives false.
         */
        public static boolean isSdCardDirectory(PLFile file, String strName)
        {
            try
            {
                if(Environment.getExternalStorageDirectory().toString().compareTo(file.getAbsolutePath()) == 0)
                {
                    if(Environment.getExternalStorageState().compareTo(Environment.MEDIA_MOUNTED) == 0)
                        return true;
                }
            }
            catch (NoSuchMethodError e)
            {
                if(file.lastModified() == 0 
                    && (strName.compareToIgnoreCase(Environment.getExternalStorageDirectory().toString()) == 0))
                {
                    return true;
                }
            }
            
            return false;
        }
    }
}
