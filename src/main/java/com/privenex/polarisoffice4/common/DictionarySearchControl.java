/*
 * Looks up a word in an external dictionary service and hands the result to a UI Handler. The
 * service wrapper, the cached typeface and the current dictionary type are static, so every
 * instance shares them and each constructor replaces the wrapper. getInstance keeps one instance
 * and asks for a bind on every call. A search clears the old result, loads the service's
 * dictionary list into m_DicList if it is empty, and reconciles the saved dictionary type in the
 * pref_dict preferences with that list. It then picks a type, queries, and posts message 1
 * (found), 0 (no match) or -1 (no dictionary) to m_Handler, after which callers read getKeyword,
 * getMeaning and getword.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;
import android.widget.Toast;

import com.cylazo.diodict3.phone.service.WrapperIDioDictService;
import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

public class DictionarySearchControl{
	private static final String LOG_CAT					= "DictionarySearchControl";
	private static final boolean DEBUG_EXTRACT	        	= false;
	
	private static final boolean USE_SHORTEN_MEANING 	= true;
	public static final int DICTIONARY_DB_LANGUAGE_COUNT = 4;
	public static final String PREFERENCE_DICTIONARY	= "pref_dict";
	/**
	 * The chosen dictionary type is saved under this key; 0 is written when the service lists no
	 * dictionaries.
	 */
	public static final String PREFERENCE_DIC_TYPE		= "dic_type";
	private static DictionarySearchControl instance=null;
	private Context m_Context;
	private Handler m_Handler 		 = null;
	private String m_Keyword 		 = null;
	private Spanned m_DicKeyword 	 = null;
	private Spanned m_Meaning		 = null;
	/**
	 * Font for the current dictionary type, shared by all instances; setFont applies it only once
	 * it is non-null.
	 */
	private static Typeface mTypeface= null;
	
	private int mDicType		   	 = 0x00000000;
	/**
	 * mSearchType and the three mean-related fields below are passed as they are to searchWord and
	 * getMeaning; no code here assigns them, so they stay 0.
	 */
	private int mSearchType		 	 = 0x00000000;
	private int mMeanType		 	 = 0x00000000;
	private int mContentsType	 	 = 0x00000000;
	private int mMeanKinds		 	 = 0x00000000;
//default type
	private static int mCurDicType 	 = 0x00000B04;
	
	/**
	 * One wrapper shared by every instance; null until a constructor or bindService creates it,
	 * and null again after stopDictionaryService.
	 */
	private static WrapperIDioDictService	mDioDictService = null;
	private ArrayList<String> mWordList 	        = new ArrayList<String>();
	private boolean mIsTxt 					= false;
	
	/**
	 * Set when a constructor requests a bind and cleared when the connection callback runs.
	 */
	private static boolean isBinding	 = false;
	/**
	 * Runs when a binding attempt finishes; on success it reloads the typeface with a reset, so a
	 * font from an earlier connection is not kept when the current dictionary has none.
	 */
	private static WrapperIDioDictService.RunnableCallback mInitCallback = new WrapperIDioDictService.RunnableCallback()	{
		@Override
		public void run(boolean isConnected) {
			isBinding = false;
			if(isConnected)	{
				prepareTypeface(true);
			}
		}
	};
	
	/**
	 * Stores the UI context and the result handler and binds the shared service if it is not bound
	 * yet; the dictionary lists keep their field initializers.
	 */
	public DictionarySearchControl(Context context, Handler handler)	{
		this.m_Context = context;
		this.m_Handler = handler;
		try {
			mDioDictService = new WrapperIDioDictService(m_Context, m_Context.getPackageName(), mInitCallback);
		} catch (NullPointerException ex) {
		}
		
		if (mDioDictService.isServiceBinded() == false) {
			mDioDictService.bindservice();
			isBinding = true;
		}
	}
	
	/**
	 * Same as above but also sets the word to look up; a null keyword falls back to the engine's
	 * current marked text.
	 */
	public DictionarySearchControl(Context context, Handler handler, String keyword) {
		this.m_Context = context;
		this.m_Handler = handler;
		this.m_Keyword = keyword;
		if (m_Keyword == null)
			m_Keyword = EvInterface.getInterface().IGetMarkString();
		try {
			mDioDictService = new WrapperIDioDictService(m_Context, m_Context.getPackageName(), mInitCallback);
		} catch (NullPointerException ex) {
		}
		
		if (mDioDictService.isServiceBinded() == false) {
			mDioDictService.bindservice();
			isBinding = true;
		}
	}
	
	public void setTxt(boolean txt) {
		mIsTxt = txt;
	}
	
	private boolean isGetDB = false;
	/**
	 * Clearing first leaves m_DicInfo with only the single entry readDB adds, and the search
	 * methods take their default type from that first entry.
	 */
	public void readDictionaryDB() {
		m_DicInfo.clear();
		readDB(m_DicInfo);
	}
	
	/**
	 * Appends exactly one entry that holds only the saved type, or 0 if none was saved; its name
	 * stays unset.
	 */
	public void readDB(ArrayList<DictionaryInfo> info) {
		SharedPreferences pref = m_Context.getSharedPreferences (PREFERENCE_DICTIONARY , Context.MODE_PRIVATE);
		DictionaryInfo newDic = new DictionaryInfo();
		newDic.dicType = pref.getInt(PREFERENCE_DIC_TYPE, 0);
		info.add(newDic);
	}
	
	public ArrayList<DictionaryInfo> getDicInfo() {
		return m_DicInfo;
	}
	
	/**
	 * The first call builds the instance with that context, and later calls keep it (setContext
	 * changes it). Each call still runs bindService, which recreates the wrapper if
	 * stopDictionaryService dropped it.
	 */
	public static DictionarySearchControl getInstance(Context context) {
		if(instance==null) {
			instance=new DictionarySearchControl(context);
		}
		bindService(context);
		
		return instance;
	}
	
	/**
	 * Unlike the constructors, this checks the wrapper for null before binding and does not set
	 * isBinding.
	 */
	private static void bindService(Context context) {
		if(mDioDictService==null) {
			try {
				mDioDictService = new WrapperIDioDictService(context, context.getPackageName(), mInitCallback);
			} catch (NullPointerException ex) {
			}
		}
		if(mDioDictService!=null && !mDioDictService.isServiceBinded()) {
			mDioDictService.bindservice();
		}
	}
	public DictionarySearchControl(Context context) {
		isGetDB = false;
		m_Context = context;
		try {
			mDioDictService = new WrapperIDioDictService(m_Context, m_Context.getPackageName(), mInitCallback);
		} catch (NullPointerException ex) {
		}
		
		if (mDioDictService.isServiceBinded() == false) {
			mDioDictService.bindservice();
			isBinding = true;
		}
		m_DicInfo = new ArrayList<DictionaryInfo>();
		m_DicList = new ArrayList<DictionaryInfo>();
	}
	
	public void setContext(Context context) {
		this.m_Context = context;
	}
	
	public void setHandler(Handler handler) {
		this.m_Handler = handler;
	}
	
	/**
	 * Searches for the marked text, or for PDF the keyword set earlier. The list must be loaded
	 * before initDB so the saved type is checked against real entries, and the installed check
	 * after it decides between searching and reporting -1. The type comes from the first m_DicInfo
	 * entry and is overridden by info when given; with neither, the previous static type is
	 * reused.
	 */
	public void setSearch(DictionaryInfo info, boolean isPdf) {
		resetData();
		if (isPdf == false)
			m_Keyword = EvInterface.getInterface().IGetMarkString();
		if (mDioDictService == null) {
			sendNotInstalledMessage();
			Toast.makeText(m_Context.getApplicationContext(), CMR.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
			return;
		} else {
			prepareTypeface(false);
		}
		
		// An empty keyword only shows a toast; no handler message is sent.
		if (m_Keyword.length() <= 0) {
			Toast.makeText(m_Context.getApplicationContext(), CMR.string.cm_btn_select, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (isDicInstalled() == false)
			getDBListName();
		
		initDB();
		if(isDicInstalled() == false) {
			sendNotInstalledMessage();
			Toast.makeText(m_Context.getApplicationContext(), CMR.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if(m_DicInfo != null && m_DicInfo.size() > 0) {
			mCurDicType = m_DicInfo.get(0).dicType;
		}
		
		if (info != null) {
			mCurDicType = info.dicType;
		}
		
		// A hit counts only if the service's headword contains the typed word, both trimmed input
		// and headword lowercased. Typing " Run" gives "run", which matches the headword
		// "Running"; a headword "Ran" goes to setSearchFail.
		if (mDioDictService.searchWord(m_Keyword.trim(), mCurDicType, mSearchType)) {
			String rKeyword = mDioDictService.getKeyword();
			rKeyword = rKeyword.toLowerCase();
			m_Keyword = m_Keyword.trim().toLowerCase();
			if (rKeyword != null && rKeyword.contains(m_Keyword) == true) {
				// The returned word becomes the service's headword, replacing the lowercased
				// input.
				m_Keyword = mDioDictService.getKeyword();
				
				int dicType = mDioDictService.getDicType();
				String keyword = mDioDictService.getKeyword(mDioDictService.getKeywordPosition());
				int suid = mDioDictService.getSuid(mDioDictService.getKeywordPosition());
				
				// Loads the meaning for the entry at the service's current keyword position; index
				// 0 is then stored as the headword and index 1 as the meaning, both cast to
				// Spanned.
				mDioDictService.getMeaning(keyword, suid, dicType, mMeanType, mContentsType, mMeanKinds, true);
				
				m_DicKeyword = (Spanned)mDioDictService.getMeaning(0);
				m_Meaning = (Spanned)mDioDictService.getMeaning(1);
				
				m_Handler.sendMessage(m_Handler.obtainMessage(1));				
			}
			else
				setSearchFail();
		}
		else {
			// No result: the meaning becomes the no-match text with the keyword inserted, and
			// message 0 is sent.
			m_Meaning = Html.fromHtml(String.format(m_Context.getString(CMR.string.fm_msg_no_search_key), m_Keyword));
			m_Handler.sendMessage(m_Handler.obtainMessage(0));/*검색 데이터가 없거나 잘못된 상황 */
		}
	}
	
	/**
	 * Same outcome as a failed searchWord: no-match text plus message 0.
	 */
	private void setSearchFail(){
		m_Meaning = Html.fromHtml(String.format(m_Context.getString(CMR.string.fm_msg_no_search_key), m_Keyword));
		m_Handler.sendMessage(m_Handler.obtainMessage(0));/*검색 데이터가 없거나 잘못된 상황 */
	}
	
	/**
	 * Same flow as setSearch with the given word. Returns false only on the early exits (no
	 * service, empty word, no dictionary) and true otherwise, even when nothing is found, so
	 * callers must still check the handler message.
	 */
	public boolean setKeywordSearch(String s, DictionaryInfo info) {
		boolean bRet = true;
		resetData();
		m_Keyword = s;
		
		if (mDioDictService == null) {
			sendNotInstalledMessage();
			Toast.makeText(m_Context.getApplicationContext(), CMR.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
			return false;
		} else {
			prepareTypeface(false);
		}
		
		if (m_Keyword.length() <= 0) {
			Toast.makeText(m_Context.getApplicationContext(), CMR.string.cm_btn_select, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (isDicInstalled() == false)
			getDBListName();
		
		initDB();
		if(isDicInstalled() == false) {
			sendNotInstalledMessage();
			Toast.makeText(m_Context.getApplicationContext(), CMR.string.string_toast_no_installed_dictionay, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(m_DicInfo != null && m_DicInfo.size() > 0) {
			mCurDicType = m_DicInfo.get(0).dicType;
		}
		
		if (info != null) {
			mCurDicType = info.dicType;
		}
		
		if (mDioDictService.searchWord(m_Keyword.trim(), mCurDicType, mSearchType)) {
			String rKeyword = mDioDictService.getKeyword();
			rKeyword = rKeyword.toLowerCase();
			m_Keyword = m_Keyword.trim().toLowerCase();
			if (rKeyword != null && rKeyword.contains(m_Keyword) == true) {
				m_Keyword = mDioDictService.getKeyword();
				
				int dicType = mDioDictService.getDicType();
				String keyword = mDioDictService.getKeyword(mDioDictService.getKeywordPosition());
				int suid = mDioDictService.getSuid(mDioDictService.getKeywordPosition());
				
				mDioDictService.getMeaning(keyword, suid, dicType, mMeanType, mContentsType, mMeanKinds, true);
				
				m_DicKeyword = (Spanned)mDioDictService.getMeaning(0);
				m_Meaning = (Spanned)mDioDictService.getMeaning(1);
				
				m_Handler.sendMessage(m_Handler.obtainMessage(1));				
			}
			else
				setSearchFail();
		}
		else {
			m_Meaning = Html.fromHtml(String.format(m_Context.getString(CMR.string.fm_msg_no_search_key), m_Keyword));
			m_Handler.sendMessage(m_Handler.obtainMessage(0));/*검색 데이터가 없거나 잘못된 상황 */
		}
		
		return bRet;
	}
	
	/**
	 * Both fields keep their current font until the service has supplied one.
	 */
	public void setFont(TextView keywordField, TextView meanField)	{
		if(mTypeface != null) {
			keywordField.setTypeface(mTypeface);
			meanField.setTypeface(mTypeface);
		}
	}
	
	/**
	 * Runs first in each search, so an aborted or failed search never leaves an old headword or
	 * meaning readable.
	 */
	private void resetData() {
		m_Meaning = null;
		m_DicKeyword = null;
	}
	
	public String getword() {
		return m_Keyword;
	}
	
	public Spanned getKeyword() {
		return m_DicKeyword;
	}
	
	public Spanned getMeaning() {
		return m_Meaning;
	}
	
	private void sendNotInstalledMessage() {
		m_Handler.sendMessage(m_Handler.obtainMessage(-1));
	}
	
	/**
	 * Unbinds before destroying the wrapper; once it is null, later searches report -1 until
	 * bindService or a constructor creates a new one.
	 */
	public void stopDictionaryService() {
		if(mDioDictService != null)	{
			mDioDictService.unbindService();
			mDioDictService.onDestroy();
			mDioDictService =null;
		}
	}
	
	/**
	 * Loads the font for the current dictionary type from the path the service reports. With
	 * isReset the old font is dropped first; otherwise a null path, or a file that fails to load,
	 * leaves the previous font in place. Exceptions from createFromFile are swallowed.
	 */
	private static void prepareTypeface(boolean isReset) {
		if(isReset && mTypeface != null)
			mTypeface = null;
		
		String fontPath = mDioDictService.getFontPath(mCurDicType);
		
		if(fontPath != null) {
			try{
				mTypeface = Typeface.createFromFile(fontPath);
			} catch(Exception e) {}
		}
	}
	
	/**
	 * Fills m_DicList only when the list request succeeds; an already filled list is left
	 * unchanged by getDictionaryList.
	 */
	public void getDBListName () {
		if (mDioDictService.reqDBList()) {
			CharSequence[] dicList = mDioDictService.getDBListName(true);
			getDictionaryList(dicList);
		}
	}
	
	public int getAvaliableDBType(int dbIndex) {
		return mDioDictService.getAvaliableDBType(dbIndex);
	}
	
	public void saveSeletedDictionary(int dicType) {
		SharedPreferences pref = m_Context.getSharedPreferences (PREFERENCE_DICTIONARY , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREFERENCE_DIC_TYPE, dicType);
		editor.commit();
	}
	
	public boolean isBindedService() {
		if(mDioDictService != null && mDioDictService.isServiceBinded()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Refresh path: m_DicList is cleared first because getDictionaryList refuses to add to a
	 * non-empty list.
	 */
	public void getDicListNSortFromCylazo() {
		if(mDioDictService != null) {
			if (mDioDictService.reqDBList()) {
				CharSequence[] dicList = mDioDictService.getDBListName(true);
				resetDioDicList();
				getDictionaryList(dicList);
			}
		}
	}

	/**
	 * Names come out in m_DicList order, which is the order the service listed them; nothing is
	 * reordered here.
	 */
	public CharSequence[] getSortedAllList() {
		int dicLength = m_DicList.size();
		CharSequence[] cs = new CharSequence[dicLength];
		for(int i=0; i<m_DicList.size(); i++) {
			CharSequence dicName = m_DicList.get(i).dicName;
			cs[i] = dicName;
		}
		return cs;
	}
	
	public void initDB() {
		inputInitData();
	}
	
	/**
	 * Makes the saved type match m_DicList. An empty list saves 0, and a saved 0 becomes the first
	 * entry's type, as does a saved type missing from the list. With list types 5 and 7, a saved 7
	 * stays and a saved 9 becomes 5.
	 */
	public void inputInitData() {
		SharedPreferences pref = m_Context.getSharedPreferences (PREFERENCE_DICTIONARY , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		int type = 0;
		type = pref.getInt(PREFERENCE_DIC_TYPE, 0);
		if (m_DicList == null || m_DicList.size() < 1) {
			editor.putInt(PREFERENCE_DIC_TYPE, 0);

		} else if (type == 0) {
			editor.putInt(PREFERENCE_DIC_TYPE, m_DicList.get(0).dicType);
		} else {
			if (!isExistDicDB(type))
				editor.putInt(PREFERENCE_DIC_TYPE, m_DicList.get(0).dicType);
		}
		
		editor.commit();
	}
	
	private boolean isExistDicDB(int type) {
		for (int i=0; i < m_DicList.size(); i++) {
			if (m_DicList.get(i).dicType == type)
				return true;
		}
		return false;
	}
	
	/**
	 * m_DicInfo holds the saved choice (see readDB), and m_DicList holds every dictionary the
	 * service reported.
	 */
	private ArrayList<DictionaryInfo> m_DicInfo = new ArrayList<DictionaryInfo>();
	private ArrayList<DictionaryInfo> m_DicList = new ArrayList<DictionaryInfo>();
	public ArrayList<DictionaryInfo> getDicList() {
		return m_DicList;
	}
	
	private void resetDioDicList() {
		m_DicList.clear();
	}
	
	/**
	 * Pairs each name with the type the service gives for the same index, so name i and type i
	 * must describe the same database. Does nothing when list is null or m_DicList is already
	 * filled.
	 */
	private void getDictionaryList(CharSequence[] list) {
		if (list == null || m_DicList == null)
			return;
		else if (m_DicList.size() > 0)
			return;
		
		for (int i=0; i<list.length; i++)
			insertList(list[i], getAvaliableDBType(i));
		isGetDB = true;
	}
	
	private void insertList(CharSequence list, int dbType) {
		DictionaryInfo dicInfo = new DictionaryInfo();
		dicInfo.dicName = list.toString();
		dicInfo.dicType = dbType;
		m_DicList.add(dicInfo);
	}
	
	/**
	 * Returns the entry at nIndex after recording that index in it, or null when nIndex is past
	 * the end.
	 */
	public DictionaryInfo getUserSelectDictionary(int nIndex) {
		DictionaryInfo dicInfo = null;
		int nTotalDic = m_DicList.size();
		if (nTotalDic > nIndex) {
			m_DicList.get(nIndex).index = nIndex;
			dicInfo = m_DicList.get(nIndex);
		}
		return dicInfo;
	}
	/**
	 * Installed means the service reported at least one dictionary.
	 */
	private boolean isDicInstalled() {
		if(m_DicList != null && m_DicList.size() > 0)
			return true;
		
		return false;
	}
}
