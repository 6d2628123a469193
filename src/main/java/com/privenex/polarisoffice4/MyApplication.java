/*
 * Application entry point that prepares the storage list at process start and keeps static
 * references to the active viewer, the active text editor and a tablet flag for other screens to
 * read. onCreate fills the storage list with the default entries and then each configured external
 * SD folder that exists. It runs the B2B start hook and starts the notice service, calling the
 * framework onCreate last. clearApplicationCache recursively deletes files under a directory,
 * defaulting to the app cache folder.
 */
package com.privenex.polarisoffice4;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.privenex.common.b2b.B2BAction;
import com.privenex.common.notice.NoticeService;
import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.porting.file.PLFile;

public class MyApplication extends Application
{
    /**
     * Static references survive across activities; they stay set until another activity replaces
     * them through the setters.
     */
    public static EvBaseViewerActivity m_oCurrentActivity = null;
    public static TextEditorActivity m_oCurrentTextEditor = null;
    public static boolean m_bIsPad = false;
    
    /**
     * Deletes every file below the directory but leaves the directories themselves in place, so an
     * empty folder tree remains.
     */
    public static void clearApplicationCache(Context context, PLFile directory)
    {
        // A null argument means start at the app's cache directory; recursive calls always pass a
        // real child directory.
        if(directory == null)
            directory = new PLFile(context.getCacheDir().getAbsolutePath());

        PLFile[] children = directory.listFiles();
        // Any exception, including one from a null listing, is caught and ends work at this level
        // only; parent levels continue with their other children.
        try
        {
            for(int i=0; i<children.length; i++)
            {
                if(children[i].isDirectory())
                    clearApplicationCache(context, children[i]);
                else 
                    children[i].delete();
            }
        }
        catch(Exception e)
        {
        }
    }
    
    @Override
    public void onCreate()
    {
    	FileUtils.initStorageList();
    	// Only existing folders are added; for example, with two configured SD folders where only
    	// index 1 exists, just that path is appended after the default entries from
    	// initStorageList.
    	if (DeviceConfig.ExternalSD.useExternalSD()) {
    		for (int ii=0; ii<DeviceConfig.ExternalSD.getCount(); ++ii) {
            	PLFile f = new PLFile(DeviceConfig.ExternalSD.getFolderPath(ii));
            	if ( f.exists() )
                	FileUtils.m_oStorageList.add(f.getAbsolutePath());
    		}
    	}
    	
    	B2BAction.ApplicationOnCreate(this);
    	startService(new Intent(this, NoticeService.class));
    	
    	super.onCreate();
    }
    
    public static void setCurrentViewer(EvBaseViewerActivity a_oViewer)
    {
        m_oCurrentActivity = a_oViewer;
    }
    
    public static void setCurrentTextEditor(TextEditorActivity a_oEditor)
    {
        m_oCurrentTextEditor = a_oEditor;
    }
    
    public static EvBaseViewerActivity getCurrentViewer()
    {
        return m_oCurrentActivity;
    }
    
    public static TextEditorActivity getTextEditor()
    {
        return m_oCurrentTextEditor;
    }
    
    public static void setIsPad(boolean a_bIsPad)
    {
        m_bIsPad = a_bIsPad;
    }
    
    public static boolean getIsPad()
    {
        return m_bIsPad;
    }
}
