/*
 * Holds process-wide state shared between the launcher and the document screens, through one
 * lazily created instance returned by getInstance. The launcher stores the open type here, and the
 * SDK interface object decides which optional features are active and which secure-file reader is
 * used. getOnReadISecureFileIMP picks the reader from the open type: a locally built reader for
 * templates, or the SDK's own reader otherwise. releaseInstance drops the instance, so the next
 * getInstance builds a new one with a new default SdkInterface.
 */
package com.privenex.polarisoffice4;

import com.privenex.polarisoffice4.api.interfaces.ISecureFile;
import com.privenex.polarisoffice4.api.interfaces.NomalISecureFileIMP;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;

public class InterfaceManager
{
	/**
	 * Created on the first getInstance call and cleared by releaseInstance; no locking is done
	 * around creation.
	 */
	private static InterfaceManager sThis;
	
	/**
	 * Set by the launcher before it starts a document screen; 2 selects the template reader in
	 * getOnReadISecureFileIMP.
	 */
	public int					mOpenType = -1;
	private ISecureFile			mNomalISecureFileIMP;
	private String				mPackageName = null;
	public String				mSaveAsPath = null;
	
	private SdkInterface		mSdkInterface;
	
	/**
	 * Stays 0 until setSdkInterface runs, then holds the millisecond clock at that call, so it
	 * changes each time a new interface is set.
	 */
	private long                mSdkInterfaceId;
	
	
	private InterfaceManager()
	{
		mOpenType = 0;
        mSdkInterfaceId = 0;
        mSdkInterface = new SdkInterface();
	}
	
	public static InterfaceManager getInstance()
	{
		if(sThis == null)
			sThis = new InterfaceManager();
		
		return sThis;
	}
	
	public static void releaseInstance() 
	{
	    if (sThis != null) {
	        // The SDK reference is cleared before the instance is dropped, so a caller still
	        // holding the old instance cannot reach the released interface through it.
	        sThis.mSdkInterface = null;
	    }
	    
		sThis = null;
	}
	
	public void setSdkInterface(SdkInterface sdkInterface)
	{ 
		mSdkInterface		= sdkInterface; 
		mSdkInterfaceId     = System.currentTimeMillis();
	}

	public long getSdkInterfaceId()	{	return mSdkInterfaceId;	}
	public SdkInterface getSdkInterface()	{	return mSdkInterface;	}
	
    /**
     * These feature checks all dereference mSdkInterface, so they rely on it being set, as it is
     * after construction or setSdkInterface with a non-null value.
     */
    public boolean useUserWaterMark()
	{ 
		return (mSdkInterface.mIUserWaterMark != null); 
	}
	
    public boolean useOfficeResume()
    { 
        return (mSdkInterface.mIOfficeResume != null); 
    }
    
	public boolean isMemoryOpen()
	{
		return (mSdkInterface.mISecureFile != null);
	}
	
	public ISecureFile getOnReadISecureFileIMP()
	{
	    ISecureFile iSecureFile = null;
	    
	    // template open type
	    if ( mOpenType == 2 ) {
	        // The template reader is built once and reused on later calls while this instance
	        // lives.
	        if ( mNomalISecureFileIMP == null ) {
	            mNomalISecureFileIMP = new NomalISecureFileIMP();
	        }
	        iSecureFile = mNomalISecureFileIMP;
	    } else {
	        // May return null when the SDK supplies no secure file; isMemoryOpen reports the same
	        // condition.
	        iSecureFile = mSdkInterface.mISecureFile;
	    }
	    
		return iSecureFile;
	}
	
	public void setPackageName(String strPackage)
	{
		mPackageName = strPackage;
	}
	public String getPackageName()
	{
		return mPackageName;
	}
}
