/*
 * Wraps a remote dictionary service reached through the IDioDictService binder interface, turning
 * its calls into search, meaning, speech, provider-item and database-list requests for an app.
 * bindservice checks that the service package is installed and requests an asynchronous bind. The
 * m_connection callbacks then set mService and the bound flag and report the result through
 * RunnableCallback. Most request methods first check isActiveService, refill cached request
 * objects (mSearchInfo, mMeanInfo, mConfigBitmap) and store the service's answer in fields that
 * the plain getters read later, so a search or meaning request must come before those getters. A
 * service return of 2 means success, and an exception passed to printExceptionLog unbinds the
 * service.
 */
package com.cylazo.diodict3.phone.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrapperIDioDictService {
	private static final String TAG = "WrapperIDioDictService";
	/**
	 * Static, so enableDebugMessage switches debug logging for every instance at once.
	 */
	private static boolean DEBUG = false;
	
	private Context mContext = null;
	private IDioDictService mService = null;
	/**
	 * Filled by requestProviderItem; each map is read by the keys "DictType", "keyword", "suid"
	 * and "bookmark".
	 */
	private List<Map> mProviderTableItem = null;
	/**
	 * Target for meaning images: it must be created by setBitmapConfiguration before any image
	 * request, and a successful request replaces it with the bitmap the service returns.
	 */
	private Bitmap mBitmap = null;
	private RunnableCallback mCallback = null;
	/**
	 * Last dictionary type chosen by changeDicType or reported by searchWord; 2820 is also the
	 * type the image requests use when a caller passes -1.
	 */
	private int mDicType = 2820;
	private String mSerial;
	/**
	 * Set only in onServiceConnected, while mIsBindRequested is set once bindService accepts the
	 * request; unbindService unbinds if either is true.
	 */
	private boolean mIsServiceBinded = false;
	private boolean mIsBindRequested = false;
	private List<Map> mAvailableDBList = null;
	/**
	 * Keyed by each entry's db_type and rebuilt by makeDBHashMap; changeDicType uses only its
	 * keys, so it stays empty until reqDBList succeeds.
	 */
	private HashMap<Integer, DbInfo> mDBListMap = new HashMap();
	
	/**
	 * These request and result objects are reused from call to call rather than rebuilt, and
	 * recycleObject releases them.
	 */
	private ExConfigBitmap mConfigBitmap = null;
	private ExSearchInfo mSearchInfo = null;
	private ExMeanInfo mMeanInfo = null;
	private ExSearchResult mSearchResult = null;
	private ExMeanResult mMeanResult = null;
	/**
	 * setMeanInfo copies this flag into every mean request as the summary setting.
	 */
	private boolean mIsImportantMeaning = false;
	
	private class DbInfo {
		private int source_lang;
		private int target_lang;
		private String db_name;
		private String lang_name;
		
		public DbInfo(int sLang, int tLang, String dbName, String LangName) {
			this.source_lang = sLang;
			this.target_lang = tLang;
			this.db_name = dbName;
			this.lang_name = LangName;
		}
	}
	
	/**
	 * Gets true after a connection and false after a disconnection; requestProviderItem also runs
	 * a separate instance with true when items arrive.
	 */
	public interface RunnableCallback{
		public void run(boolean isBind);
	}
	
	/**
	 * Does not bind; a caller must call bindservice and wait for the callback before making
	 * requests.
	 */
	public WrapperIDioDictService(Context context, String serial, RunnableCallback callback) {
		this.mContext = context;
		this.mCallback = callback;
		// the package name is used as the serial, the argument is ignored
		this.mSerial = this.mContext.getPackageName();
		if(DEBUG) Log.i(TAG, "mSerial = " + mSerial);
	}
	
	/**
	 * Drops the context, service and callback but does not unbind. unbindService does nothing once
	 * mContext is null, so it has to run before this.
	 */
	public void onDestroy() {
		recyleBitmap();
		recycleObject();
	}
	
	private void recycleObject() {
		if (mConfigBitmap != null) { mConfigBitmap.recycle(); mConfigBitmap = null; }
		if (mSearchInfo != null) { mSearchInfo.recycle(); mSearchInfo = null; }
		if (mMeanInfo != null) { mMeanInfo.recycle(); mMeanInfo = null; }
		if (mSearchResult != null) { mSearchResult.recycle(); mSearchResult = null; }
		if (mMeanResult != null) { mMeanResult.recycle(); mMeanResult = null; }
		if (mProviderTableItem != null) { mProviderTableItem.clear(); mProviderTableItem = null; }
		if (mAvailableDBList != null) { mAvailableDBList.clear(); mAvailableDBList = null; }
		
		mContext = null;
		mService = null;
		mCallback = null;
	}
	
	/**
	 * Needs both the bound flag and a live binder, so a dead service process reads as inactive
	 * even before onServiceDisconnected clears the flag.
	 */
	private boolean isActiveService() {
		if( mIsServiceBinded && (mService != null)) {
			IBinder b = mService.asBinder();
			if (b != null && b.isBinderAlive() ) {
				return true;
			}
		}
		return false;
	}
	
	private void recyleBitmap() {
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}
	
	public boolean isServiceBinded() {
		return isActiveService();
	}
	
	/**
	 * Returns true only when the package is found and bindService accepts the request. The
	 * connection itself arrives later, and requests made before then see an inactive service and
	 * return their defaults.
	 */
	public boolean bindservice() {
		boolean isResult = false;
		
		// find the installed dictionary package  
		if (!chkPackage(mContext, "com.cylazo.diodict3.service")) {
			Log.e(TAG, "DioDict3 Service package not installed!!");
			isResult = false;
		}else{
			// bind
			Intent intent = new Intent();
			// Explicit component name, so the bind targets exactly that package and class.
			intent.setClassName("com.cylazo.diodict3.service", "com.cylazo.diodict3.phone.service.DioDictService");

			if (mContext != null) {
				isResult = mContext.bindService(intent, m_connection, Context.BIND_AUTO_CREATE);
				if (isResult) {
					mIsBindRequested = true;
					if(DEBUG) Log.d(TAG, "bind request success!");
				}else {
					if(DEBUG) Log.d(TAG, "bind request failed!");
				}
			}
		}
		
		return isResult;
	}
	
	/**
	 * getPackageInfo throws when the package is absent. Any exception, including one from a null
	 * context, gives false.
	 */
	private boolean chkPackage(Context context, String strPackageName) {
		PackageInfo pi;
		try
		{
			pi = context.getPackageManager().getPackageInfo(strPackageName, 0);
			if(pi!=null) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}
	
	
	/**
	 * Android throws IllegalArgumentException when the connection is not registered. Both flags
	 * are cleared even if unbinding failed, so a later bindservice starts from a clean state.
	 */
	public void unbindService() {
		if(mContext != null) {
			if (mIsServiceBinded || mIsBindRequested) {
				try{
					mContext.unbindService(m_connection);
				}catch(IllegalArgumentException e){
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			mIsServiceBinded = false;
			mIsBindRequested = false;
		}
	}
	
	private ServiceConnection m_connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Turns the raw binder into the typed interface before any call is made through it.
			mService = IDioDictService.Stub.asInterface(service);
			if(mService != null) {
				mIsServiceBinded = true;
				
				if(DEBUG) Log.d(TAG, "Service Connected!");
			}
			
			// Runs before the callback, so the version is logged before the caller learns of the
			// connection.
			getApiVersion();
			
			if(mCallback != null) {
				mCallback.run(true);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Only the flag is cleared and mService is kept; isActiveService still reports false
			// because it checks the flag first.
			mIsServiceBinded = false;
			
			if(DEBUG) Log.d(TAG, "Service disconnected!");
			
			if(mCallback != null) {
				mCallback.run(false);
			}
		}
	};
	
	public void enableDebugMessage(boolean isEnable) {
		DEBUG = isEnable;
	}
	
	/**
	 * A null version makes it ask reqLastError, where 0 is logged as unsupported and a negative
	 * value as an error; it changes no state.
	 */
	private void getApiVersion() {
		if(isActiveService()) {
			try {
				String str = mService.reqApiVersion();
				if (DEBUG) {
					String strError = "";
					if(str == null) {
						int result = mService.reqLastError();
						
						if(result == 0) {
							strError = "API Not-supported";
						}else if(result < 0) {
							strError = "Error Return";
						}
					}
					Log.d(TAG, strError);
				}
				if(str != null ) {
					Log.d(TAG, "Service Version : "+str);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}else {
			if(DEBUG) Log.d(TAG, "Service not active");
		}
	}
	
	/**
	 * A positive result is the open API level, 0 means unsupported and a negative value an error;
	 * the result is only logged.
	 */
	private void requestOpenApiLevel() {
		if(isActiveService()) {
			try{
				int result = mService.reqOpenApiLevel(mSerial);
				if (DEBUG) {
					String strError = "";
					if(result == 0) {
						strError = "API Not-supported";
					}else if(result < 0) {
						strError = "Error Return";
					}else {
						strError = "Open API Level :  " + result;
					}
					Log.d(TAG, strError);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}else {
			if(DEBUG) Log.d(TAG, "Service not active");
		}
	}
	
	/**
	 * Keeps the bitmap when the size matches and otherwise recycles it before allocating. For
	 * example, 480x800 followed by 480x800 reuses it, while a later 720x1280 replaces it. The size
	 * check applies to whatever bitmap the service last returned.
	 */
	public void setBitmapConfiguration(int width, int height) {
		if(mBitmap == null) {
			mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}else {
			if((mBitmap.getWidth() != width) || (mBitmap.getHeight() != height)) {
				recyleBitmap();
				mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
		}
	}
	
	/**
	 * Passing suid -1, as the search paths do, makes it a fresh keyword search rather than a
	 * lookup of a known entry.
	 */
	private void setSearchInfo(int DictType, String keyword, int suid) {
		if(mSearchInfo == null) {
			mSearchInfo = new ExSearchInfo(DictType, keyword, suid);
		}else {
			mSearchInfo.setSearchInfo(DictType, keyword, suid);
		}
	}
	
	private void setConfigBitmap(int width, int height) {
		if(mConfigBitmap == null) {
			mConfigBitmap = new ExConfigBitmap(width, height);
		}else {
			mConfigBitmap.setSize(width, height);
		}
	}
	
	private void setMeanInfo(int DictType, String keyword, int suid) {
		if(mMeanInfo == null) {
			mMeanInfo = new ExMeanInfo(DictType, keyword, suid);
		}else {
			mMeanInfo.setMeanInfo(DictType, keyword, suid);
		}
		mMeanInfo.setSummary(mIsImportantMeaning);
	}
	
	public void setImportantMeaning(boolean flag) {
		mIsImportantMeaning = flag;
	}
	
	/**
	 * Two-step lookup: it searches the keyword and then renders the first hit's keyword, suid and
	 * type through the overload below. It fails when the type is not enabled or nothing is found.
	 */
	public boolean getMeaningImage(String keyword, int dicType ) {
		boolean result = false;
		
		if(checkDBTypeAvailable(dicType) && isActiveService()) {
			mDicType = changeDicType(dicType, keyword);
			setSearchInfo(mDicType, keyword, -1);
			try {
				mSearchResult = mService.reqSearchWord(mSerial, mSearchInfo);
				if(mSearchResult != null) {
					result = getMeaningImage(mSearchResult.getKeyword(), mSearchResult.getSuid(), mSearchResult.getDicType());
				}
			}catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Sends the bitmap size as config, requires setConfig to answer 2, requests the meaning,
	 * requires reqLastError to be 2, then asks the service to draw into mBitmap. A suid of -1
	 * means no entry and returns false at once.
	 */
	public boolean getMeaningImage(String keyword, int Suid, int DicType) {
		boolean result = false;
		
		if (DicType == -1) DicType = 2820;
		
		if (Suid != -1 && isActiveService()) {
			if (mBitmap == null) return false;
			try
			{
				setConfigBitmap(mBitmap.getWidth(), mBitmap.getHeight());
				if (mService.setConfig(mConfigBitmap) == 2) {
					setMeanInfo(DicType, keyword, Suid);

					mMeanResult = mService.reqMeaning(mSerial, mMeanInfo);	
					if (mMeanResult == null) return false;
					
					int iReqResult = mService.reqLastError();
					if (iReqResult != 2) {
						return false;
					}
					try
					{
						Bitmap bitmap = mService.reqMeaningBitmap(mSerial, mBitmap);
						if(bitmap != null) {
							mBitmap = bitmap;
							
							result = true;
						}
					}
					catch (Exception e)
					{
						// This inner catch logs whatever the DEBUG setting and keeps the binding,
						// unlike printExceptionLog.
						Log.e(TAG, (new Throwable()).getStackTrace()[0].getClassName() + ": " + (new Throwable()).getStackTrace()[0].getMethodName() + ": " + (new Throwable()).getStackTrace()[0].getLineNumber() + ": Exception: e = " + e);
					}
				}
			}
			catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return result;
	}
	
	/**
	 * Same sequence as the public image overload, but it also sets the content and display mode
	 * and does not check reqLastError after reqMeaning.
	 */
	private boolean reqMeaningImage(String keyword, int Suid, int DicType, int meanType, int mMeanKinds) {
		boolean result = false;
		
		if (DicType == -1) DicType = 2820;
		
		if (Suid != -1 && isActiveService()) {
			if (mBitmap == null) return false;
			try
			{
				setConfigBitmap(mBitmap.getWidth(), mBitmap.getHeight());
				if (mService.setConfig(mConfigBitmap) == 2) {
					setMeanInfo(DicType, keyword, Suid);
					mMeanInfo.setContainContent(meanType);
					
					mMeanInfo.setDisplayMode(mMeanKinds);
					
					mMeanResult = mService.reqMeaning(mSerial, mMeanInfo);
					if (mMeanResult == null) return false;
					
					Bitmap bitmap = mService.reqMeaningBitmap(mSerial, mBitmap);
					if(bitmap != null) {
						mBitmap = bitmap;
						
						result = true;
					}
				}
			}
			catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return result;
	}
	
	/**
	 * May be the service's bitmap; setBitmapConfiguration with a new size or onDestroy recycles
	 * it, so callers must not keep it past those calls.
	 */
	public Bitmap getResultBitmap() {
		 return mBitmap;
	 }
	
	public List<Map> getProviderTableItem() {
		return mProviderTableItem;
	}
	
	/**
	 * This and the getters below read the last stored search result, falling back to "", -1, false
	 * or null when no search has succeeded.
	 */
	public String getKeyword() {
		return (mSearchResult != null) ? mSearchResult.getKeyword() : "";
	}
	
	public int getSuid() {
		 return (mSearchResult != null) ? mSearchResult.getSuid() : -1;
	}
	
	public int getDicType() {
		 return (mSearchResult != null) ? mSearchResult.getDicType() : mDicType;
	}
	
	/**
	 * The index versions do not check ranges, so an index outside getWordList's size throws.
	 */
	public String getKeyword(int index) {
		return (mSearchResult != null) ? mSearchResult.getSearchWordList().get(index) : "";
	}
	
	public int getSuid(int index) {
		 return (mSearchResult != null) ? mSearchResult.getSuidList()[index] : -1;
	}
	
	public boolean isExactMatch() {
		 return (mSearchResult != null) ? mSearchResult.isExactMatch() : false;
	}
	
	public ArrayList<String> getWordList() {
		 return (mSearchResult != null) ? (ArrayList<String>)mSearchResult.getSearchWordList() : null;
	}
	
	private int[] getSuidList() {
		 return (mSearchResult != null) ? mSearchResult.getSuidList() : null;
	}
	
	public int getKeywordPosition() {
		 return (mSearchResult != null) ? mSearchResult.getKeywordPos() : -1;
	}

	/**
	 * Uses mDicType, so the answer follows whichever type the last search or type choice left
	 * there.
	 */
	public String getFontPath() {
		String fontPath = null;
		
		if(isActiveService()) {
			try {
				return mService.reqFontPath(mSerial, mDicType);
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return fontPath;
	}
	
	public String getFontPath(int dicType) {
		String fontPath = null;
		
		if(isActiveService()) {
			try {
				return mService.reqFontPath(mSerial, dicType);
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return fontPath;
	}
	
	/**
	 * A what of 0 returns the headword and any other value returns the meaning text. It returns
	 * null unless reqLastError reports 2.
	 */
	private CharSequence getMeaning(String keyword, int suid, int dictType, int what) {
		CharSequence result = null;
		
		if(isActiveService()) {
			setMeanInfo(dictType, keyword, suid);
			try {
				mMeanResult = mService.reqMeaning(mSerial, mMeanInfo);
				if(mMeanResult != null) {
					int iReqResult = mService.reqLastError();
					if (iReqResult != 2) {
						return null;
					}
					result = what == 0 ? mMeanResult.getKeyword() : mMeanResult.getMeaning();
				}
			}
			catch (Exception e)
			{
				printExceptionLog(e);
			}
		}
		
		return result;
	}
	
	/**
	 * A meanType or meanKinds of -1 skips its setter and leaves whatever setMeanInfo left in the
	 * reused mMeanInfo. The result text stays in mMeanResult for getMeaning(int).
	 */
	private boolean reqMeaning(String keyword, int suid, int dictType, int meanType, int meanKinds) {
		boolean result = false;
		
		if(isActiveService()) {
			setMeanInfo(dictType, keyword, suid);
			if(meanType != -1) {
				mMeanInfo.setContainContent(meanType);
			}
			if (meanKinds != -1) {
				mMeanInfo.setDisplayMode(meanKinds);
			}
			try {
				mMeanResult = mService.reqMeaning(mSerial, mMeanInfo);
				if(mMeanResult != null) {
					int iReqResult = mService.reqLastError();
				 	if (iReqResult != 2) {
						return false;
					}
					
					result = true;
				}
			}
			catch (Exception e)
			{
				printExceptionLog(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Reads the result stored by the last meaning request; it asks the service for its last error
	 * again and returns null unless that is 2.
	 */
	public CharSequence getMeaning(int what) {
		try {
			if(mMeanResult != null) {
				int iReqResult = mService.reqLastError();
				if (iReqResult != 2) {
					return null;
				}
				return what == 0 ? mMeanResult.getKeyword() : mMeanResult.getMeaning();
			}
		}
		catch (Exception e)
		{
			printExceptionLog(e);
		}
		
		return null;
	}
	
	/**
	 * Searches first and then fetches the meaning of the first hit, with what picking headword or
	 * meaning as in the overload above.
	 */
	private CharSequence getMeaning(String keyword, int dicType, int what) {
		CharSequence result = null;
		
		if(isActiveService() && checkDBTypeAvailable(dicType)) {
			mSearchResult = requestSearchWord(keyword, dicType);

			if(mSearchResult != null) {
				result = getMeaning(mSearchResult.getKeyword(), mSearchResult.getSuid(), mSearchResult.getDicType(), what);
			}
		}
		
		return result;
	}
	
	/**
	 * Picks the type through changeDicType, which also updates mDicType, then sends a fresh search
	 * with suid -1.
	 */
	private ExSearchResult requestSearchWord(String keyword, int dicType) {
		if(isActiveService()) {
			mDicType = changeDicType(dicType, keyword);
			setSearchInfo(mDicType, keyword, -1);
			try {
				return mService.reqSearchWord(mSerial, mSearchInfo);
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return null;
	}
	
	/**
	 * The result is stored in mSearchResult before the error check, so the getters see it even
	 * when this returns false.
	 */
	private boolean getWordList(String keyword, int dicType) {
		boolean result = false;
		if(checkDBTypeAvailable(dicType)) {
			mSearchResult = requestSearchWord(keyword, dicType);
			
			if(isActiveService()) {
				try {
					if(mSearchResult != null) {
						int iReqResult = mService.reqLastError();
						if (iReqResult != 2) {
							return false;
						}
						
						result = true;
					}
				} catch (Exception e) {
					printExceptionLog(e);
				}
			}
		}
		return result;
	}
	
	/**
	 * On success the items replace mProviderTableItem and the given callback, not mCallback, runs
	 * with true.
	 */
	public boolean requestProviderItem(int nOffset, RunnableCallback callback) {
		if(isActiveService()) {
			try {
				mProviderTableItem = mService.reqProviderItem(mSerial, nOffset, 3);
				if(mProviderTableItem != null) {
					if(callback != null ) {
						callback.run(true);
					}
					
					return true;
				}else {
					int result = mService.reqLastError();
					printError(result);
			 	}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	public boolean isExistProviderItem() {
		if((mProviderTableItem == null) || (mProviderTableItem.size() <= 0)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * An index out of range throws from List.get outside the try. A missing or wrong-typed value
	 * fails the cast or unboxing inside the try and gives -1; the keyword and bookmark getters
	 * below fall back to null and false the same way.
	 */
	public int getProviderItemDicType(int index) {
		if(mProviderTableItem != null) {
			HashMap hm = (HashMap)mProviderTableItem.get(index);
			try {
				return (Integer) (hm.get("DictType"));
			}catch(Exception e) {
			}
		}
		return -1;
	}
	
	public String getProviderItemKeyword(int index) {
		if(mProviderTableItem != null) {
			HashMap hm = (HashMap)mProviderTableItem.get(index);
			try {
				return (String)(hm.get("keyword"));
			}catch(Exception e) {
			}
		}
		return null;
	}
	
	public int getProviderItemSuid(int index) {
		if(mProviderTableItem != null) {
			HashMap hm = (HashMap)mProviderTableItem.get(index);
			try {
				return (Integer) (hm.get("suid"));
			}catch(Exception e) {
			}
		}
		return -1;
	}
	
	public boolean getProviderItemBookmark(int index) {
		if(mProviderTableItem != null) {
			HashMap hm = (HashMap)mProviderTableItem.get(index);
			try {
				return (Boolean) (hm.get("bookmark"));
			}catch(Exception e) {
			}
		}
		return false;
	}
	
	/**
	 * Status codes: -2 not initialized, -1 invalid parameter, 0 unsupported, 1 failed, 2
	 * succeeded; anything else is logged as unknown.
	 */
	private void printError(int result) {
		if(DEBUG) {
			String strError = "";
			if(result == -2) {
				strError = "Service not initialization";
			}else if(result == 0) {
				strError = "API Not-supported";
			}else if(result == -1) {
				strError = "INVALID_PARAMETER";
			}else if(result == 1) {
				strError = "Request FAILED";
			}else if(result == 2) {
				strError = "Request Succeed";
			}else {
				strError = "Unknown(" + ")" + result;
			}
			Log.d(TAG, strError);
		}
	}
	
	/**
	 * True only when the service answers 2 for this type; an inactive service or an exception
	 * gives false.
	 */
	private boolean checkDBTypeAvailable(int dicType) {
		if(isActiveService()) {
			try {
				if(mService.reqIsDBEnable(mSerial, dicType) == 2) {
					return true;
				}
			} catch(Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	public int getDeaultDicType() {
		return mDicType; 
	}
	
	/**
	 * The search type is changed only when it differs from the option already held. On success
	 * mDicType takes the type the service reports, which can differ from the one requested.
	 */
	public boolean searchWord(String keyword, int dicType, int option) {
		
		if(isActiveService()) {
			mDicType = changeDicType(dicType, keyword);
			setSearchInfo(mDicType, keyword, -1);
			
			if (mSearchInfo.getSearchType() != option) {
				mSearchInfo.setSearchType(option);
			}
			
			try {
				mSearchResult = mService.reqSearchWord(mSerial, mSearchInfo);
				if(mSearchResult != null) {	
					mDicType = mSearchResult.getDicType();
					return true;
				}
				
				int result = mService.reqLastError();
				printError(result);
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return false;
	}
	
	public boolean getMeaning(String keyword, int suid, int dicType, int MeanType, int ContentsType, int MeanKinds) {
		return getMeaning(keyword, suid, dicType, MeanType, ContentsType, MeanKinds, false);
	}
	
	/**
	 * MeanKinds is mapped through getDisplayMode, and isVariation adds bit 0x200. For example,
	 * MeanKinds 3 with isVariation gives 4 | 0x200 = 0x204. A MeanType of 0 takes the text path
	 * and any other value the image path, with ContentsType passed along as the content setting.
	 */
	public boolean getMeaning(String keyword, int suid, int dicType, int MeanType, int ContentsType, int MeanKinds, boolean isVariation) {
		
		boolean resultFlag = false;
		
		if(isActiveService()) {
			MeanKinds = getDisplayMode(MeanKinds);
			if (isVariation)
			{
				MeanKinds |= 0x200;
			}
			resultFlag = MeanType == 0 ? reqMeaning(keyword, suid, dicType, ContentsType, MeanKinds) : reqMeaningImage(keyword, suid, dicType, ContentsType, MeanKinds);
		}
		
		return resultFlag;
	}
	
	public CharSequence getIntroduceDownloadMsg() {
		if(isActiveService()) {
			try {
				// The service gets the screen-size class so it can return a message fitted to the
				// device.
				boolean isPad = isPadDevice();
				return mService.reqIntroduceDownloadMsg(mSerial, isPad);
			}catch(Exception e) {
				printExceptionLog(e);
			}
		}
		return null;
	}
	
	/**
	 * Maps 0 to 15, 1 to 1, 2 to 2 and 3 to 4; any other value also gives 15.
	 */
	private int getDisplayMode(int stringKinds) {
		int result = 15;
		
		switch (stringKinds)
		{
			case 0: result = 15; break;
			case 1: result = 1; break;
			case 2: result = 2; break;
			case 3: result = 4; break;
		}
		return result;
	}
	
	/**
	 * A null answer is returned as is after its error is logged. The activity-name method below
	 * works the same way.
	 */
	public String getDictionaryPackageName() {
		if(isActiveService()) {
			try {
				String pkg = mService.reqApplicationPackageName(mSerial);
				if(pkg == null) {
					int nError = mService.reqLastError();
					printError(nError);
				}
				
				return pkg;
			}catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return null;
	}
	
	public String getDictionaryActivityName() {
		if(isActiveService()) {
			try {
				String pkg = mService.reqApplicationActivityName(mSerial);
				if(pkg == null) {
					int nError = mService.reqLastError();
					printError(nError);
				}
				
				return pkg;
			}catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return null;
	}
	
	/**
	 * On success it rebuilds mDBListMap, which is what lets changeDicType accept the listed types.
	 */
	public boolean reqDBList() {
		if(isActiveService()) {
			try {
				mAvailableDBList = mService.reqAvailableDBList(mSerial);
				if(mAvailableDBList != null) {
					makeDBHashMap();
					return true;
				}else {
					int nError = mService.reqLastError();
					printError(nError);
				}
			}catch(Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	/**
	 * A duplicate db_type keeps the last entry. A missing numeric key throws on unboxing here,
	 * which reaches reqDBList's catch and unbinds.
	 */
	private void makeDBHashMap() {
		if(mDBListMap != null) {
			mDBListMap.clear();
		}
		
		if (mAvailableDBList != null) {
			int size = mAvailableDBList.size();
			Log.e(TAG, "size = " +  size + "\n");			
			for (int i=0; i<size; i++) {
				HashMap<String, Object> items = (HashMap<String, Object>)mAvailableDBList.get(i);
				DbInfo dbInfo = new DbInfo((Integer)items.get("language_code_source"), (Integer)items.get("language_code_target"), (String)items.get("db_name"), (String)items.get("language_name"));
				mDBListMap.put((Integer)items.get("db_type"), dbInfo);
			}
		}
	}
	
	public int getDBListSize() {
		return mAvailableDBList != null ? mAvailableDBList.size() : 0;
	}
	
	/**
	 * Each name is db_name, or "db_name/language_name" when containLanguageName is set; it returns
	 * null if no list is loaded.
	 */
	public CharSequence[] getDBListName(boolean containLanguageName) {
		CharSequence[] dictNames = null;
		
		if(mAvailableDBList != null) {
			StringBuilder DbName;
			
			int size = getDBListSize();
			dictNames = new CharSequence[size];
			for(int i=0; i<size; i++) {
				HashMap<String, Object> items = (HashMap<String, Object>)mAvailableDBList.get(i);
				DbName = new StringBuilder((String) items.get("db_name"));
				if (containLanguageName) DbName.append("/" + (String) items.get("language_name")) ;
				dictNames[i] = DbName.toString();
			}
		}
		return dictNames;
	}
	
	
	/**
	 * Dumps each entry's name, language, type and language codes to the error log.
	 */
	private void printDBList() {
		if (mAvailableDBList != null) {
			int size = mAvailableDBList.size();
			Log.e(TAG, "size = " +  size + "\n");
			for (int i=0; i<size; i++) {
				HashMap<String, Object> items = (HashMap<String, Object>)mAvailableDBList.get(i);
				String dbName   = (String)items.get("db_name");
				String langName = (String)items.get("language_name");
				int dbType = (Integer)items.get("db_type");
				int srcLang = (Integer)items.get("language_code_source");
				int trgLang = (Integer)items.get("language_code_target");
				Log.e(TAG, "dbName = " +  dbName + "\n" +
							          "langName = " +  langName + "\n" +
							          "dbType=" +  dbType + "\n" +
							          "srcLang=" +  srcLang + "\n" +
							          "trgLang=" +  trgLang);
			}
		}
	}
	
	/**
	 * An index out of range throws; a missing or wrong-typed value gives null.
	 */
	public String getAvailableDBName(int index) {
		if(mAvailableDBList != null) {
			HashMap hm = (HashMap)mAvailableDBList.get(index);
			try {
				return (String) (hm.get("db_name"));
			}catch(Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Returns 45 when no list is loaded or the value is missing, and the target-language getter
	 * below does the same.
	 */
	public int getAvailableDBSourceLanguage(int index) {
		if(mAvailableDBList != null) {
			HashMap hm = (HashMap)mAvailableDBList.get(index);
			try {
				return (Integer) (hm.get("language_code_source"));
			}catch(Exception e) {
			}
		}
		return 45;
	}
	
	public int getAvailableDBTargetLanguage(int index) {
		if(mAvailableDBList != null) {
			HashMap hm = (HashMap)mAvailableDBList.get(index);
			try {
				return (Integer) (hm.get("language_code_target"));
			}catch(Exception e) {
			}
		}
		return 45;
	}
	
	/**
	 * Returns the db_type of the first entry whose source and target codes both match. Entries
	 * with missing values are skipped, and no match gives -1.
	 */
	public int getAvailableDBType(int sourceLang, int targerLang)
	{
		if(mAvailableDBList != null) {
			for (int i=0; i < mAvailableDBList.size(); i++) {
				HashMap hm = (HashMap)mAvailableDBList.get(i);
				try {
					int srcLang = (Integer) (hm.get("language_code_source"));
					int trgLang = (Integer) (hm.get("language_code_target"));
					int dictType= (Integer) (hm.get("db_type"));
					if(sourceLang == srcLang && targerLang == trgLang) {
						return dictType;
					}					
				}catch(Exception e) {
				}				
				
			}
		}
		return -1;
	}
	
	public String getAvailableDBLanguageName(int index) {
		if(mAvailableDBList != null) {
			HashMap hm = (HashMap)mAvailableDBList.get(index);
			try {
				return (String) (hm.get("language_name"));
			}catch(Exception e) {
			}
		}
		return null;
	}
	
	public int getAvaliableDBType(int index) {
		if(mAvailableDBList != null) {
			HashMap hm = (HashMap)mAvailableDBList.get(index);
			try {
				return (Integer) (hm.get("db_type"));
			}catch(Exception e) {
			}
		}
		return -1;
	}
	
	/**
	 * The speech request carries the chosen type and the given suid; only a result of 2 counts as
	 * success.
	 */
	public boolean requestSpeech(String keyword, int suid, int dictType, int option) {
		
		if(isActiveService()) {
			mDicType = changeDicType(dictType, keyword);
			setSearchInfo(mDicType, keyword, suid);
			try {
				int result = mService.reqSpeech(mSerial, mSearchInfo, option);
				if(result == 2) {
					return true;
				}else {
					printError(result);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	/**
	 * Same pattern as requestSpeech, with option and offset passed through to the service
	 * unchanged.
	 */
	public boolean requestProvideItemOperation(String query, int suid, int dictType, int option, int offset) {
		if(isActiveService()) {
			mDicType = changeDicType(dictType, query);
			setSearchInfo(mDicType, query, suid);
			
			try {
				int result = mService.reqProviderItemOperation(mSerial, option, offset, mSearchInfo);
				if(result == 2) {
					return true;
				}else {
					printError(result);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	/**
	 * Only the offset is sent; success is a result of 2.
	 */
	public boolean requestProvideDataOperation(int offset) {
		if(isActiveService()) {
			try {
				int result = mService.reqProviderDataOperation(mSerial, offset);
				if(result == 2) {
					return true;
				}else {
					printError(result);
				}
			}catch (Exception e) {
				printExceptionLog(e);
			}
		}
		
		return false;
	}
	
	/**
	 * Asks the service to show its own meaning dialog for the entry; success is a result of 2.
	 */
	public boolean requestMeanDialog(String query, int suid, int dictType) {
		if(isActiveService()) {
			mDicType = changeDicType(dictType, query);
			setSearchInfo(mDicType, query, suid);
			
			try {
				int result = mService.reqMeanDialog(mSerial, mSearchInfo);
				if(result == 2) {
					return true;
				}else {
					printError(result);
				}
			} catch (Exception e) {
				printExceptionLog(e);
			}
		}
		return false;
	}
	
	// keeps an available dictionary type, otherwise picks one from the script of the word
	private int changeDicType(int dictType, String word) {
		// For example, an unlisted type with "apple" gives 2820, with "한국" gives 2819 and with
		// "123" gives -1. Before reqDBList every type takes this script check.
		if (mDBListMap != null && mDBListMap.containsKey(dictType) == true) { 
			return dictType;
		}
		

		if(isEnglish(word)) {
			return 2820;
		} 
		else if(isKorean(word)){
			return 2819;
		}

		return -1;
	}
	
	/**
	 * True as soon as any one character is an ASCII letter or a Latin-1 letter (skipping × and ÷).
	 * Mixed words such as "a한" therefore count as English, which changeDicType checks first. A
	 * null word throws.
	 */
	private boolean isEnglish(String word) {
		int wordLen = word.length();
		for( int i=0 ; i < wordLen; i++) {
			if(('a' <= word.charAt(i) && word.charAt(i) <= 'z')
					|| ('A' <= word.charAt(i) && word.charAt(i) <= 'Z')
					|| ('\u00c0' <= word.charAt(i) && word.charAt(i) <= '\u00f6')
					|| ('\u00f8' <= word.charAt(i) && word.charAt(i) <= '\u00ff')) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like isEnglish but limited to ASCII letters.
	 */
	private boolean isLatin(String word) {
		int wordLen = word.length();
		for( int i=0 ; i < wordLen; i++) {
			if(('a' <= word.charAt(i) && word.charAt(i) <= 'z')
					|| ('A' <= word.charAt(i) && word.charAt(i) <= 'Z')) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True as soon as any character is a Hangul syllable or a Hangul compatibility jamo.
	 */
	private boolean isKorean(String word) {
		int wordLen = word.length();
		for( int i=0 ; i < wordLen; i++) {
			if('\uac00' <= word.charAt(i) && word.charAt(i) <= '\uD7A3'
					|| '\u3131' <= word.charAt(i) && word.charAt(i) <= '\u318E') {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Every caller's failure ends the binding, so later requests see an inactive service until
	 * bindservice is called again.
	 */
	private void printExceptionLog(Exception e) {
		if (DEBUG) {
			Log.e(TAG, (new Throwable()).getStackTrace()[0].getClassName() + ": " + (new Throwable()).getStackTrace()[0].getMethodName() + ": " + (new Throwable()).getStackTrace()[0].getLineNumber() + ": Exception: e = " + e);
		}
		unbindService();
	}
	
	/**
	 * Counts both large and xlarge screen layouts as pads. Only API levels above 10 are checked,
	 * and a null context gives false.
	 */
	boolean isPadDevice() {
		if( (Build.VERSION.SDK_INT > 10) && (mContext != null) ) {
			boolean isPad = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE); //tablet
			boolean isPhabletPad = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
			if (isPad || isPhabletPad) {
				return true;
			}
		}
		
		return false;
	}
}
