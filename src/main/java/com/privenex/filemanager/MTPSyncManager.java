/*
 * Keeps the platform media scanner and a FileDataBase in step with file operations done by the
 * app, all through static state shared by every caller. The scan side registers one reusable
 * receiver for scanner started and finished broadcasts, tracks whether a scan is running, and
 * starts a full scan by broadcasting a mount of external storage. The database side is reference
 * counted: createDataBaseInstance must run before any update method or operateScan(int), which use
 * its database and context, and each caller pairs it with releaseDataBaseInstance. Each update
 * method first checks on disk that the operation has already happened, then records it in the
 * database or, for a media file, asks the scanner to scan it.
 */
package com.privenex.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.privenex.filemanager.database.FileDataBase;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.porting.file.PLFile;

/**
 * All members are static, so every activity and thread shares one scan registration, one scan flag
 * and one database instance.
 */
public class MTPSyncManager
{
    /**
     * Modes for operateScan. USE_THREAD_LOCK makes the receiver block on the scan-started event
     * until the scan-finished event arrives, except on the main thread, which delivers that event.
     */
    public class SyncOperationMode
    {
        public static final int NOT_USE_THREAD_LOCK = 0;
        public static final int USE_THREAD_LOCK = 1;
    }
    
    /**
     * Result codes returned by the scan methods; operateScan and the registration methods return
     * different subsets.
     */
    public class SyncScanResult
    {
        public static final int FAIL = 0;
        public static final int SUCCESS = 1;
        public static final int RECEIVER_ALREADY_REGISTERED = 2;
        public static final int RECEIVER_ALREADY_URREGISTERED = 3;
        public static final int INVALID_CONTEXT = 4;
        public static final int NOT_REGISTERED_RECEIVER = 5;
        public static final int ON_SYNCHRONIZING = 6;
    }
    
    /**
     * Result codes returned by the database methods.
     */
    public class SyncDBResult
    {
        public static final int FAIL = 0;   
        public static final int SUCCESS = 1;
        public static final int ON_SCANNING = 2;
        public static final int FAIL_TO_GET_DB = 3;
        public static final int INVALID_CONTEXT = 4;
        public static final int NOT_CREATE_FDB_INSTANCE = 5;
        public static final int FILE_NOT_EXIST = 6;
        public static final int FILE_EXIST = 7;
    }
    
    /**
     * Read by the receiver on both the started and the finished broadcast; setSyncOperationMode
     * changes it only while no scan is running, so both broadcasts of one scan see the same mode.
     */
    private static int m_nSyncOperationMode = SyncOperationMode.NOT_USE_THREAD_LOCK;
    
    /**
     * Non-null exactly while the receiver is registered; it also serves as the monitor for the
     * wait and notify in the receiver.
     */
    private static Context m_oScanContext  = null;
    private static BroadcastReceiver m_oMediaScanReceiver = null;
    
    /**
     * Set on the started broadcast and cleared on the finished one or on unregistering; while
     * true, operateScan, registration and mode changes are refused with ON_SYNCHRONIZING.
     */
    private static boolean isMediaBeingScanned = false;
    /**
     * When true, the finished broadcast unregisters the receiver, making the registration last for
     * one scan.
     */
    private static boolean m_bUnregisterAfterSync = false;
    
    /**
     * Counts createDataBaseInstance calls. releaseDataBaseInstance decrements it and clears state
     * once the count drops below 1.
     */
    private static int refCount = 0;
    
    /**
     * Created by the first createDataBaseInstance; its context is kept in m_oDBContext for
     * scanFile and operateScan(int).
     */
    private static FileDataBase m_oFileDataBase = null;
    private static Context m_oDBContext = null;
    
    static MediaScannerConnection m_oMSC = null;
	
	/**
	 * Checks in order: scan running gives ON_SYNCHRONIZING, null context gives INVALID_CONTEXT,
	 * the same context already registered gives RECEIVER_ALREADY_REGISTERED, and a different
	 * registered context is unregistered first so only one registration exists at a time.
	 */
	private static int registerMediaScanReceiver(Context a_oContext, boolean a_bUnregisterAfterSync)
	{
        int nResult = SyncScanResult.FAIL;
        
        if (MTPSyncManager.isMediaBeingScanned == true)
        {
            nResult = SyncScanResult.ON_SYNCHRONIZING;
            
        }
        else if (a_oContext == null)
        {
            nResult = SyncScanResult.INVALID_CONTEXT;
        }
        else 
        {
            if (m_oScanContext != null && m_oScanContext.equals(a_oContext) == false)
            {
                unregisterMediaScanReceiver();
            }
            else if (m_oScanContext != null && m_oScanContext.equals(a_oContext) == true)
            {
                // Returning here keeps the earlier m_bUnregisterAfterSync value; the new argument
                // is not applied.
                return SyncScanResult.RECEIVER_ALREADY_REGISTERED;
            }
            
            MTPSyncManager.m_oScanContext = a_oContext;
            MTPSyncManager.m_bUnregisterAfterSync = a_bUnregisterAfterSync;
            
            if (m_oMediaScanReceiver == null)
            {
                // The receiver object is built once and reused for later registrations, so its
                // bWait field persists between scans.
                m_oMediaScanReceiver = new BroadcastReceiver()
                {
                	private boolean bWait = false;
                    
                	@Override
                    public void onReceive(Context context, Intent intent) 
                    {
                        if(intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED))
                        {
                            MTPSyncManager.isMediaBeingScanned = true;
                            
                            // 스레드 잠금 모드에서는 스캔이 끝날 때까지 대기한다. The main thread does not
                            // wait: the FINISHED broadcast that ends the wait comes on it too.
                            if (m_nSyncOperationMode == SyncOperationMode.USE_THREAD_LOCK && Looper.myLooper() != Looper.getMainLooper())
                            {
                                try
                                {
                                    // The while loop rechecks bWait, so a wakeup that is not
                                    // caused by the finished broadcast goes back to waiting.
                                    synchronized(m_oScanContext)
                                    {
                                        bWait = true;
                                        while (bWait) m_oScanContext.wait();
                                    }
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else if(intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED))
                        {
                            // Only in thread-lock mode can a thread be waiting, so notify is sent
                            // only then, under the same monitor used for the wait.
                            if (m_nSyncOperationMode == SyncOperationMode.USE_THREAD_LOCK)
                            {
                                synchronized(m_oScanContext)
                                {
                                    bWait = false;
                                    m_oScanContext.notify();
                                }
                            }
                            
                            // unregisterMSReceiver also clears isMediaBeingScanned; otherwise the
                            // flag is cleared here and the receiver stays registered for the next
                            // scan.
                            if (MTPSyncManager.m_bUnregisterAfterSync == true)
                            {
                                unregisterMSReceiver();
                            }
                            else
                            {
                                MTPSyncManager.isMediaBeingScanned = false;
                            }
                        }
                    }
                };
            }
            
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
            intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
            intentFilter.addDataScheme("file");
            
            m_oScanContext.registerReceiver(m_oMediaScanReceiver, intentFilter);
            nResult = SyncScanResult.SUCCESS;
        }
		
        return nResult;
	}
	
	/**
	 * Returns SUCCESS when a registration existed and was removed, RECEIVER_ALREADY_URREGISTERED
	 * when none existed.
	 */
	public static int unregisterMediaScanReceiver()
	{
	    int nResult = SyncScanResult.FAIL;
	    
	    if (m_oScanContext != null)
	    {
	    	unregisterMSReceiver();
	        nResult = SyncScanResult.SUCCESS;
	    }
	    else
	    {
	        nResult = SyncScanResult.RECEIVER_ALREADY_URREGISTERED;
	    }
	    
	    return nResult;
	}
	
	/**
	 * Requires a non-null m_oScanContext; it resets the registration, the unregister-after-sync
	 * flag and the scan flag together.
	 */
	private static void unregisterMSReceiver()
	{
		m_oScanContext.unregisterReceiver(m_oMediaScanReceiver);
    	m_oScanContext = null;
    	m_bUnregisterAfterSync = false;
        MTPSyncManager.isMediaBeingScanned = false;
	}
	
    /**
     * Refused while a scan runs, so a waiting thread is released under the same mode in which it
     * started waiting.
     */
    private static int setSyncOperationMode(int a_nSyncOperationMode)
	{
	    int nResult = SyncScanResult.FAIL;
	    
	    if (MTPSyncManager.isMediaBeingScanned == true)
	    {
	        nResult = SyncScanResult.ON_SYNCHRONIZING;
	    }
	    else
	    {
	        MTPSyncManager.m_nSyncOperationMode = a_nSyncOperationMode;
	        nResult = SyncScanResult.SUCCESS;
	    }
	    
	    return nResult;
	}
	
	/**
	 * Media 파일을 동기화한다.
	 * @param a_oContext 스캔 리시버를 등록할 컨텍스트
	 * @param a_nSyncOperationMode 동기화 동작 모드 (SyncOperationMode)
	 * @return 성공 또는 실패
	 */
	public static int operateScan(Context a_oContext, int a_nSyncOperationMode)
	{
	    // Success is judged only by m_oScanContext being non-null after registration; the return
	    // codes of setSyncOperationMode and registerMediaScanReceiver are not checked, so an
	    // existing registration on the same context still leads to a broadcast.
	    int nResult = SyncScanResult.SUCCESS;
	    
	    if (MTPSyncManager.isMediaBeingScanned == true)
	    {
	        nResult = SyncScanResult.ON_SYNCHRONIZING;
	    }
	    else if(a_oContext == null)
	    {
	        nResult = SyncScanResult.INVALID_CONTEXT;
	    }
	    else
	    {
	        setSyncOperationMode(a_nSyncOperationMode);
	        
	        registerMediaScanReceiver(a_oContext, true);
	        if( m_oScanContext != null )
	        {
	        	m_oScanContext.sendBroadcast
        			(new Intent(Intent.ACTION_MEDIA_MOUNTED, 
        					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	        }
	        else
	        {
	        	nResult = SyncScanResult.FAIL;
	        }
	    }	    
	    return nResult;
	}
	
	/**
	 * Same as the other overload, but registers on the context stored by createDataBaseInstance,
	 * so it returns INVALID_CONTEXT until that has been called.
	 */
	public static int operateScan(int a_nSyncOperationMode)
	{
	    int nResult = SyncScanResult.SUCCESS;
	    
	    if (MTPSyncManager.isMediaBeingScanned == true)
	    {
	        nResult = SyncScanResult.ON_SYNCHRONIZING;
	    }
	    else if(m_oDBContext == null)
	    {
	        nResult = SyncScanResult.INVALID_CONTEXT;
	    }
	    else
	    {
	        setSyncOperationMode(a_nSyncOperationMode);
	        
	        registerMediaScanReceiver(m_oDBContext, true);
	        if( m_oScanContext != null)
	        {
	        	m_oScanContext.sendBroadcast
        			(new Intent(Intent.ACTION_MEDIA_MOUNTED, 
        					Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	        }
	        else
	        {
	        	nResult = SyncScanResult.FAIL;
	        }
	    }	    
	    return nResult;
	}
	
	/**
	 * Only the first call creates the database and stores its context; later calls with any
	 * context only raise refCount. A null context returns INVALID_CONTEXT without counting.
	 */
	public static int createDataBaseInstance(Context a_oContext)
	{
        int nResult = SyncDBResult.SUCCESS;
        
        if(a_oContext == null)
        {
        	nResult = SyncDBResult.INVALID_CONTEXT;
        }
        else
        {
            if (m_oFileDataBase == null)
            {
                m_oDBContext = a_oContext;
                m_oFileDataBase = new FileDataBase(a_oContext);
                if (m_oFileDataBase == null)
                {
                    return SyncDBResult.FAIL_TO_GET_DB;
                }
            }
            
            refCount++;
        }
        
        return nResult;
	}
	
    /**
     * Example: two creates then two releases count 2, 1, 0 and clear the database on the second; a
     * release with no create takes the count to -1, clears state and resets it to 0.
     */
    public static int releaseDataBaseInstance()
    {
        refCount--;
        if(refCount < 1)
        {
        	m_oDBContext = null;
            m_oFileDataBase = null;
            refCount = 0;
        }
        
        return SyncDBResult.SUCCESS;
    }
    
    /**
     * 생성한 파일을 데이터베이스에 등록하거나, 미디어 파일이면 Scan한다.
     * @param a_strPathIncludesName(필요) 새로 생성한 파일의 경로 및 이름
     * @return 성공 또는 실패
     */
    public static int updateFileCreated(String a_strPathIncludesName)
    {
    	// Checks in order: no database, null path, file missing on disk; only an existing file is
    	// recorded.
    	int nResult = SyncDBResult.SUCCESS;
    	
    	if(m_oFileDataBase == null)
        {
    		nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
        }
        else if (a_strPathIncludesName == null)
        {
        	nResult = SyncDBResult.FAIL;
        }
        else
        {
        	PLFile oFile = new PLFile(a_strPathIncludesName);
	        if(oFile.exists() == false)
	        {
	            nResult = SyncDBResult.FILE_NOT_EXIST;
	        }
	        else
	        {
		        FileListItem oFileItem = new FileListItem();
		        oFileItem.setName( a_strPathIncludesName );
		        String strPathIncludesName = a_strPathIncludesName;
		        
	            // Media files go to the scanner instead of the database; SUCCESS is returned in
	            // both cases.
	            boolean isMediaFile = m_oFileDataBase.isMediaFile( strPathIncludesName );
	            
	            if (isMediaFile)
	            {
	            	scanFile(strPathIncludesName);
	            }
	            else
	            {
	            	m_oFileDataBase.InsertFileDatabase(a_strPathIncludesName);
	            }
	            
	        }
        }
        
        return nResult;
    }
    
    /**
     * 생성한 폴더를 데이터베이스에 등록한다.
     * @param a_strPathIncludesName(필요) 새로 생성한 폴더의 경로 및 이름
     * @return 성공 또는 실패
     */
    public static int updateFolderCreated(String a_strPathIncludesName)
    {
    	int nResult = SyncDBResult.SUCCESS;
    	
    	if(m_oFileDataBase == null)
        {
    		nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
        }
        else if (a_strPathIncludesName == null)
        {
        	nResult = SyncDBResult.FAIL;
        }
        else
        {
        	// The folder must already exist on disk; otherwise FILE_NOT_EXIST is returned and
        	// nothing is recorded.
        	PLFile oFile = new PLFile(a_strPathIncludesName);
	        if(oFile.exists() == false)
	        {
	            nResult = SyncDBResult.FILE_NOT_EXIST;
	        }
	        else
	        {
	        	m_oFileDataBase.InsertFolderDatabase(a_strPathIncludesName);
	        }
        }
        
        return nResult;
    }
    
    /**
     * Must be called after the deletion: a path that still exists returns FILE_EXIST and the
     * database entry is kept.
     */
    public static int updateItemDeleted(String a_strPathIncludesName)
    {
    	int nResult = SyncDBResult.SUCCESS;
    	
    	if(m_oFileDataBase == null)
        {
    		nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
        }
        else if(a_strPathIncludesName == null)
        {
        	nResult = SyncDBResult.FAIL;
        }
    	else
    	{
	    	PLFile oFile = new PLFile(a_strPathIncludesName);
	    	if(oFile.exists() == true)
	    	{
	    		nResult = SyncDBResult.FILE_EXIST;
	    	}
	    	else
	    	{
	    		m_oFileDataBase.DeleteFileDatabase(a_strPathIncludesName);
	    	}
    	}
    	
        return nResult;
    }
    
    /**
     * Both source and destination must exist on disk, so call it after the copy has completed.
     */
    public static int updateItemCopied(String a_strSrcPathIncludesName, String a_strDestPathIncludesName)
    {
    	int nResult = SyncDBResult.SUCCESS;
    	
    	if(m_oFileDataBase == null)
        {
    		nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
        }
        else if(a_strSrcPathIncludesName == null)
        {
        	nResult = SyncDBResult.FAIL;
        }
    	else
    	{
    		PLFile oSrcFile = new PLFile(a_strSrcPathIncludesName);
			if(oSrcFile.exists() == false)
			{
				nResult = SyncDBResult.FILE_NOT_EXIST;
			}
			else if(a_strDestPathIncludesName == null)
			{
				nResult = SyncDBResult.FAIL;
			}
			else
			{
	    		PLFile oDstFile = new PLFile(a_strDestPathIncludesName);
				if(oDstFile.exists() == false)
				{
					nResult = SyncDBResult.FILE_NOT_EXIST;
				}
				else
				{
					m_oFileDataBase.CopyFileDatabase(a_strSrcPathIncludesName, a_strDestPathIncludesName);
				}
			}
    	}
    	
        return nResult;
    };
    
    /**
     * Must be called after the move: the source must be gone and the destination present, or
     * FILE_EXIST or FILE_NOT_EXIST is returned.
     */
    public static int updateItemMoved(String a_strSrcPathIncludesName, String a_strDestPathIncludesName)
    {
    	int nResult = SyncDBResult.SUCCESS;
    	
    	if(m_oFileDataBase == null)
        {
    		nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
        }
        else if(a_strSrcPathIncludesName == null)
        {
        	nResult = SyncDBResult.FAIL;
        }
    	else
    	{
    		PLFile osSrcFile = new PLFile(a_strSrcPathIncludesName);
			if(osSrcFile.exists() == true)
			{
				nResult = SyncDBResult.FILE_EXIST;
			}
			else if(a_strDestPathIncludesName == null)
			{
				nResult = SyncDBResult.FAIL;
			}
			else
			{
				PLFile oDstFile = new PLFile(a_strDestPathIncludesName);
				if(oDstFile.exists() == false)
				{
					nResult = SyncDBResult.FILE_NOT_EXIST;
				}
				else
				{
					m_oFileDataBase.MoveFileDatabase(a_strSrcPathIncludesName, a_strDestPathIncludesName);
				}
			}
    	}
    	
        return nResult;
    };
    
    /**
     * Same disk checks as a move: the old path must be gone and the new one present before the
     * database is updated.
     */
    public static int updateItemRenamed(String a_strSrcPathIncludesName, String a_strDestPathIncludesName)
    {
    	int nResult = SyncDBResult.SUCCESS;
    	
        if(m_oFileDataBase == null)
        {
        	nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
        }
        else if(a_strSrcPathIncludesName == null)
        {
        	nResult = SyncDBResult.FAIL;
        }
    	else
    	{
    		PLFile oSrcFile = new PLFile(a_strSrcPathIncludesName);
			if(oSrcFile.exists() == true)
			{
				nResult = SyncDBResult.FILE_EXIST;
			}
			else if(a_strDestPathIncludesName == null)
			{
				nResult = SyncDBResult.FAIL;
			}
			else
			{
	    		PLFile oDstFile = new PLFile(a_strDestPathIncludesName);
				if(oDstFile.exists() == false)
				{
					nResult = SyncDBResult.FILE_NOT_EXIST;
				}
				else
				{
					m_oFileDataBase.RenameFileDatabase(a_strSrcPathIncludesName, a_strDestPathIncludesName);
				}
			}
    	}
    	
        return nResult;
    };
    
    /**
     * A downloaded file is handled as a newly created file, with the same checks and results.
     */
    public static int updateItemDownloaded(String a_strPathIncludesName)
    {
        return updateFileCreated(a_strPathIncludesName);
    };
    
    private static void scanFile(final String a_strFilePath)
    {
    	if (m_oDBContext != null)
    	{
    		m_oDBContext.sendBroadcast
			(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
	        		Uri.parse("file://" + a_strFilePath))
			);
			
    	}
    }
}
