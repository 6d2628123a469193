/*
 * Keeps the frequently used print options in one shared preferences file. A singleton's map turns
 * integer ids 2001 to 2025 into the file's string keys. Callers get the instance, may write every
 * default with initializeSettings, then read and write single values through typed getters and
 * setters. Unknown ids make setters do nothing and getters return the caller's default. One method
 * packs ids 2001 to 2020 into a single string, and another increments an int value in place.
 */
package com.privenex.polarisprint.print.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.privenex.polarisprint.print.PrintPreviewActivity;
import com.privenex.polarisprint.print.PrintPreviewActivityForPad;

import java.util.HashMap;

/**
 *  자주쓰는 서식 프리퍼런스.
 */
public class PrintSetting {
	//File명과 Key Map 정의
	
	// 자주쓰는 서식 설정정보 파일이름
	private static final String PREFERENCE_PRINT_SETTING_FILE_NAME = "polaris:preferences_print_setting";
	
	// 인쇄범위
	private static final String PREFERENCE_PRINT_RANGE = "key_print_range";
	
	// 페이지 번호
	private static final String PREFERENCE_PRINT_PAGE_COUNT = "key_print_page_count";
	
	// 순서대로 출력
	private static final String PREFERENCE_PRINT_COLLATE = "key_print_collate";
	
	// 용지 크기
	private static final String PREFERENCE_PRINT_PAPER_SIZE = "key_paper_size";
	
	// 용지 방향
	private static final String PREFERENCE_PRINT_PAPER_ORIENTATION = "key_paper_orientation";

	// 색상 모드
	private static final String PREFERENCE_PRINT_COLOR_MODE = "key_print_color_mode";
	
	// 품질
	private static final String PREFERENCE_PRINT_QUALITY = "key_print_quality";	
	
	// N-Up
	private static final String PREFERENCE_PRINT_N_UP_COUNT = "key_print_nup_count";
	
	// N-Up 유형
	private static final String PREFERENCE_PRINT_N_UP_TYPE = "key_print_nup_type";
	
	// 양면 출력
	private static final String PREFERENCE_PRINT_DUPLEX = "key_print_both_side";
	
	// 양면 출력 방향
	private static final String PREFERENCE_PRINT_DUPLEX_MODE = "key_print_duplex_mode";
	
	// 좌우바꾸기
	private static final String PREFERENCE_PRINT_MIRROR = "key_print_mirror";
	
	// 테두리 인쇄
	private static final String PREFERENCE_PRINT_BORDER = "key_print_border";
	
	// 크기 조정
	private static final String PREFERENCE_PRINT_SIZE_HANDLING = "key_print_size";
	
	// 워터마크 적용 여부
	private static final String PREFERENCE_PRINT_USE_WATERMARK = "key_use_watermark";
	
	// 워터마크 string
	private static final String PREFERENCE_PRINT_WATERMARK_STR = "key_watermark_content";
	
	// 워터마크 크기
	private static final String PREFERENCE_PRINT_WATERMARK_SIZE = "key_watermark_size";
	
	// 워터마크 color
	private static final String PREFERENCE_PRINT_WATERMARK_COLOR = "key_watermark_color";
	
	// 워터마크 roate
	private static final String PREFERENCE_PRINT_WATERMARK_ROTATE = "key_watermark_roate_angle";
	
	// 워터마크 투명도
	private static final String PREFERENCE_PRINT_WATERMARK_TRANS = "key_watermark_transparency";
	
	// 배경 이미지 경로 값
	private static final String PREFERENCE_PRINT_BACKGROUND_PNG_PATH = "key_background_path";
	
	// 배경 이미지 투명도 값
	private static final String PREFERENCE_PRINT_BACKGROUND_ALPHA = "key_background_alpha";
	
	// 배경 이미지 크기 조정
	private static final String PREFERENCE_PRINT_BACKGROUND_FITTO = "key_background_fitto";

	// 배경 이미지 첫번째 페이지만 사용
	private static final String PREFERENCE_PRINT_BACKGROUND_FIRST_PAGE = "key_background_firstpage";

	// 배경 이미지 적용 여부
	private static final String PRINT_BACKGROUND_PNG_USE = "key_background_use";

	/**
	 * Ids run consecutively from 2001. The string dump walks them by offset from PRINT_RANGE, so
	 * renumbering or inserting an id changes which entries it visits.
	 */
	public interface PreferenceKey
	{
		public int PRINT_RANGE                   = 2001;
		public int PRINT_PAGE_COUNT              = 2002;
		public int PRINT_COLLATE                 = 2003;
		public int PRINT_PAPER_SIZE              = 2004;
		public int PRINT_PAPER_ORIENTATION       = 2005;
		public int PRINT_COLOR_MODE              = 2006;
		public int PRINT_QUALITY                 = 2007;
		public int PRINT_N_UP_COUNT              = 2008;
		public int PRINT_N_UP_TYPE               = 2009;
		public int PRINT_DUPLEX                  = 2010;
		public int PRINT_DUPLEX_MODE             = 2011;
		public int PRINT_MIRROR                  = 2012;
		public int PRINT_BORDER                  = 2013;
		public int PRINT_SIZE_HANDLING           = 2014;
		public int PRINT_USE_WATERMARK           = 2015;
		public int PRINT_WATERMARK_STR           = 2016;
		public int PRINT_WATERMARK_SIZE          = 2017;
		public int PRINT_WATERMARK_COLOR         = 2018;
		public int PRINT_WATERMARK_ROTATE        = 2019;
		public int PRINT_WATERMARK_TRANS         = 2020;
		public int PRINT_BACKGROUND_PNG_PATH     = 2021;
		public int PRINT_BACKGROUND_ALPHA        = 2022;
		public int PRINT_BACKGROUND_FITTO        = 2023;
		public int PRINT_BACKGROUND_FIRST_PAGE   = 2024;
		public int PRINT_BACKGROUND_PNG_USE  = 2025;
	}
	
	// 인쇄설정 map
	private HashMap<Integer, String> m_oIntPrintSettingKeyMap = null;
	
	// set preference key
	private PrintSetting() {
		// Each id maps to exactly one key. The value type behind a key is fixed only by what
		// initializeSettings and callers write, and each getter must match that type.
		m_oIntPrintSettingKeyMap = new HashMap<Integer, String>();
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_RANGE, PREFERENCE_PRINT_RANGE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_PAGE_COUNT, PREFERENCE_PRINT_PAGE_COUNT );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_COLLATE, PREFERENCE_PRINT_COLLATE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_PAPER_SIZE, PREFERENCE_PRINT_PAPER_SIZE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_PAPER_ORIENTATION, PREFERENCE_PRINT_PAPER_ORIENTATION );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_COLOR_MODE, PREFERENCE_PRINT_COLOR_MODE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_QUALITY, PREFERENCE_PRINT_QUALITY );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_N_UP_COUNT, PREFERENCE_PRINT_N_UP_COUNT );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_N_UP_TYPE, PREFERENCE_PRINT_N_UP_TYPE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_DUPLEX, PREFERENCE_PRINT_DUPLEX );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_DUPLEX_MODE, PREFERENCE_PRINT_DUPLEX_MODE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_MIRROR, PREFERENCE_PRINT_MIRROR );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_BORDER, PREFERENCE_PRINT_BORDER );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_SIZE_HANDLING, PREFERENCE_PRINT_SIZE_HANDLING );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_USE_WATERMARK, PREFERENCE_PRINT_USE_WATERMARK );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_WATERMARK_STR, PREFERENCE_PRINT_WATERMARK_STR );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_WATERMARK_SIZE, PREFERENCE_PRINT_WATERMARK_SIZE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_WATERMARK_COLOR, PREFERENCE_PRINT_WATERMARK_COLOR );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_WATERMARK_ROTATE, PREFERENCE_PRINT_WATERMARK_ROTATE );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_WATERMARK_TRANS, PREFERENCE_PRINT_WATERMARK_TRANS );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_BACKGROUND_PNG_PATH, PREFERENCE_PRINT_BACKGROUND_PNG_PATH );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_BACKGROUND_ALPHA, PREFERENCE_PRINT_BACKGROUND_ALPHA );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_BACKGROUND_FITTO, PREFERENCE_PRINT_BACKGROUND_FITTO );
		m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_BACKGROUND_FIRST_PAGE, PREFERENCE_PRINT_BACKGROUND_FIRST_PAGE );
        m_oIntPrintSettingKeyMap.put( PreferenceKey.PRINT_BACKGROUND_PNG_USE, PRINT_BACKGROUND_PNG_USE );
	}

	private static PrintSetting instance = null;
	public static PrintSetting getInstance()
	{
		// Built on the first call and kept for the process, so the key map is created once and
		// shared.
		if ( null == instance )
			instance = new PrintSetting();
		return instance;
	}
	/**
	 * 자주쓰는 서식 최초 초기화 여부
	 */
	public static boolean ONLY_INIT = true;
	/**
	 * 자주쓰는 서식 초기값 설정.
	 * @param _context
	 */
	public void initializeSettings(Context _context){
		// 자주 쓰는 서식 초기값 설정
   		SharedPreferences.Editor prefEditor = ( _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
				Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)).edit();
		
		// Writes every default through one editor and commits synchronously, overwriting saved
		// choices. Page count starts at 1, color mode at 1, quality at 2, and most other int
		// options at 0.
		prefEditor.putInt(PREFERENCE_PRINT_RANGE, 0);
		prefEditor.putInt(PREFERENCE_PRINT_PAGE_COUNT, 1); // 1
		prefEditor.putInt(PREFERENCE_PRINT_COLLATE, 0);
		prefEditor.putInt(PREFERENCE_PRINT_PAPER_SIZE, 0);
		prefEditor.putInt(PREFERENCE_PRINT_PAPER_ORIENTATION, 0);
		prefEditor.putInt(PREFERENCE_PRINT_COLOR_MODE, 1);
		prefEditor.putInt(PREFERENCE_PRINT_QUALITY, 2);
		prefEditor.putInt(PREFERENCE_PRINT_N_UP_COUNT, 0);
		prefEditor.putInt(PREFERENCE_PRINT_N_UP_TYPE, 0);
		prefEditor.putInt(PREFERENCE_PRINT_DUPLEX, 0);
		prefEditor.putInt(PREFERENCE_PRINT_DUPLEX_MODE, 0);
		prefEditor.putInt(PREFERENCE_PRINT_MIRROR, 0);
		prefEditor.putInt(PREFERENCE_PRINT_BORDER, 0);
		prefEditor.putInt(PREFERENCE_PRINT_SIZE_HANDLING, 0);
		prefEditor.putInt(PREFERENCE_PRINT_USE_WATERMARK, 0);
		prefEditor.putString(PREFERENCE_PRINT_WATERMARK_STR, "CONFIDENTIAL"); 
		prefEditor.putInt(PREFERENCE_PRINT_WATERMARK_SIZE, 80);
		prefEditor.putInt(PREFERENCE_PRINT_WATERMARK_COLOR, Color.RED); // red
		prefEditor.putInt(PREFERENCE_PRINT_WATERMARK_ROTATE, 320);
		prefEditor.putInt(PREFERENCE_PRINT_WATERMARK_TRANS, 50);
		// Putting null removes the key, so later reads of the background path return the caller's
		// default.
		prefEditor.putString(PREFERENCE_PRINT_BACKGROUND_PNG_PATH, null);
		prefEditor.putInt(PREFERENCE_PRINT_BACKGROUND_ALPHA, 50);
		// These three background values are stored as booleans and must be read with
		// getIsPreference. Reading them with getIntPreference throws ClassCastException.
		prefEditor.putBoolean(PREFERENCE_PRINT_BACKGROUND_FITTO, false);
		prefEditor.putBoolean(PREFERENCE_PRINT_BACKGROUND_FIRST_PAGE, false);
		prefEditor.putBoolean(PRINT_BACKGROUND_PNG_USE, false);
		prefEditor.commit();
		
		// Raised after the synchronous commit, so the defaults are already stored when either
		// preview activity sees the flag.
		PrintPreviewActivity.initialization = true;
		PrintPreviewActivityForPad.initialization = true;
	}
	
	/**
	 *  int preference key, value
	 */
	public void setIntPreference(Context _context, int nPreferenceKey, int nValue)
	{
		SharedPreferences.Editor upeditor;
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			// MODE_PRIVATE is 0, so the combined mode equals MODE_MULTI_PROCESS, which makes
			// Android recheck the file for writes from other processes.
			upeditor = ( _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)).edit();
			
			upeditor.putInt( top4Key, nValue );
			
			// commit finishes the write before returning, so a getter called right after sees the
			// new value.
			upeditor.commit();
		}
	}
	
	/**
	 *  String preference key, value
	 */
	public void setStringPreference(Context _context, int nPreferenceKey, String strValue)
	{
		SharedPreferences.Editor upeditor;
		// Same id lookup as the int setter. Passing a null strValue removes the key instead of
		// storing null.
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			upeditor = ( _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)).edit();
			
			upeditor.putString( top4Key, strValue );
			
			upeditor.commit();
		}
	}
	
	/**
	 *  Boolean preference key, value
	 */
	public void setBooleanPreference(Context _context, int nPreferenceKey, boolean bValue)
	{
		SharedPreferences.Editor upeditor;
		// Use only for keys read back with getIsPreference, such as the background fit, first-page
		// and use flags.
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			upeditor = ( _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)).edit();
			
			upeditor.putBoolean( top4Key, bValue );
			
			upeditor.commit();
		}
	}
	
	/**
	 *  int preference key, value
	 */
	public int getIntPreference(Context _context, int nPreferenceKey, int nDefaultValue)
	{
		SharedPreferences oPreference;
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			oPreference = _context.getSharedPreferences( PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
			// Returns nDefaultValue for a key never written. A key holding a boolean or string
			// throws ClassCastException instead.
			return oPreference.getInt( top4Key , nDefaultValue );
		}
		return nDefaultValue;
	}
	
	/**
	 *  String preference key, value
	 */
	public String getStringPreference(Context _context, int nPreferenceKey, String sDefaultValue)
	{
		SharedPreferences oPreference;
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			oPreference = _context.getSharedPreferences( PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
			// For PRINT_BACKGROUND_PNG_PATH right after initializeSettings, the key is absent, so
			// sDefaultValue is returned.
			return oPreference.getString( top4Key , sDefaultValue );
		}
		return sDefaultValue;
	}
	
	/**
	 *  Boolean preference key, value
	 */
	public boolean getIsPreference(Context _context, int nPreferenceKey, boolean bDefaultValue)
	{
		SharedPreferences oPreference;
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			oPreference = _context.getSharedPreferences( PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
			// Int-backed options such as PRINT_MIRROR must not be read here, since getBoolean on
			// an int value throws ClassCastException.
			return oPreference.getBoolean( top4Key , bDefaultValue );
		}
		return bDefaultValue;
	}
	
	/**
	 *  자주쓰는 서식 프리퍼런스 회수
	 */
	public String getIntPreference(Context _context)
	{
		String tempvalue="";
		String tempkey;
		String listString="";
		SharedPreferences getPreference;
		getPreference = _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
				Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
		// i runs 0 to 19, so only ids 2001 to 2020 are visited, and the five background entries
		// 2021 to 2025 never appear.
		for ( int i = 0; i < 20; i++ )
		{
			// Adding i to PRINT_RANGE gives the id. For example, i = 15 gives 2016, the watermark
			// text.
			tempkey = m_oIntPrintSettingKeyMap.get( i + PreferenceKey.PRINT_RANGE );
			if ( tempkey != null )
			{
				// The watermark text at 2016 is stored as a string, so it is read with getString.
				if ( i + PreferenceKey.PRINT_RANGE == PreferenceKey.PRINT_WATERMARK_STR )
					tempvalue = getPreference.getString(tempkey, "");
				else
					tempvalue = Integer.toString(getPreference.getInt(tempkey, 0));
				// Entries take the form value/key; so after initializeSettings the string starts
				// 0/key_print_range;1/key_print_page_count;0/key_print_collate; and the red
				// watermark color shows as -65536.
				listString += tempvalue + "/" + tempkey + ";"; // Key와 value를 같이 보냄.
			}
		}
		return listString;
	}
	
	/**
	 *  프리퍼런스 횟수 증가
	 */
	public boolean AddCountIntPreference(Context _context, int nPreferenceKey)
	{
		SharedPreferences oPreference;
		SharedPreferences.Editor oPreferences;
		String top4Key = m_oIntPrintSettingKeyMap.get( nPreferenceKey );
		if ( top4Key != null )
		{
			oPreference = _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
			// A missing value counts as 0, so the first call stores 1. At Integer.MAX_VALUE the
			// increment wraps to Integer.MIN_VALUE.
			int mcount = oPreference.getInt(top4Key, 0);
			mcount++;
			// A second preferences lookup supplies the editor. The read above and this write are
			// separate steps.
			oPreferences = ( _context.getSharedPreferences(PREFERENCE_PRINT_SETTING_FILE_NAME,
					Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)).edit();
			oPreferences.putInt(top4Key, mcount);
			oPreferences.commit();

			// True means the id was known and the incremented value was committed; an unknown id
			// returns false and writes nothing.
			return true;
		}
		return false;
	}
}
