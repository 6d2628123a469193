/*
 * Holds per-build constants and feature switches as static fields and static methods that mostly
 * return fixed values, grouped into nested classes by result type: boolean switches (B, SAMSUNG,
 * HOME, Cylazo), integers (I) and strings (S). A few top-level helpers classify file extensions
 * and MIME types by scanning fixed arrays case-insensitively. Nothing is instantiated, and there
 * is no shared mutable state except Cylazo's two private flags. Some switches vary by device
 * through the Utils vendor checks and need a Context for that.
 */
package com.privenex.common.define;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.util.Utils;

public class CMModelDefine {
	public static final String PACKAGE_NAME = "com.privenex.polarisoffice.entbiz";
	public static final String CUSTOM_BOOKMARK_PATH = "";
	/**
	 * Evaluated once, when the class is first loaded, so later changes to what
	 * B2BConfig.getTempPath() returns are not reflected here.
	 */
	public static final String CUSTOM_TEMP_PATH = B2BConfig.getTempPath();

	public static final String SCHEME_RECENT			= "polaris_office_recent://";
	public static final String SCHEME_FAVORITE			= "polaris_office_favorite://";

	public static boolean isIRAN(Context context) {
		return false;
	}

	public static boolean isChina(Context context) {
		return false;
	}

	/**
	 * Returns true only when ext matches one of the eight listed extensions, ignoring case. For
	 * example, "PPSX" gives true and "docx" gives false. ext must be non-null, because
	 * equalsIgnoreCase is called on it.
	 */
	public static boolean isSupportDocument(String ext) {
		boolean result = true;
		String[] documentList = {"dot", "dotx", "xlt", "xltx", "pot", "potx", "pps", "ppsx"};
		for(int i=0;i<documentList.length;i++) {
			if(ext.equalsIgnoreCase(documentList[i])) {				
				return result;
			}
		}
		result = false;
		return result;
	}
	
	/**
	 * Looks up ext in extList and returns the entry at the same index in typeList. For example,
	 * "MKV" matches index 2 and yields "video/mkv". Any unmatched extension returns null, and ext
	 * must be non-null.
	 */
	public static String getExtraMimeType(String ext) {
		String mimeType = null;
		String[] extList = {"mp2", "aac", "mkv", "flv", "snb", "3gp", "imy", "3ga", "vts"};
		String[] typeList = {"audio/mpeg", "audio/x-aac", "video/mkv", "video/flv", "application/snb", "video/3gp", "audio/imelody", "audio/3ga", "text/x-vtodo" };
		// Bounding the loop by the shorter array keeps the index valid in both arrays even if
		// their lengths ever differ.
		int nCount = Math.min(extList.length, typeList.length);
		
		for(int i=0;i<nCount;i++) {
			if (ext.equalsIgnoreCase(extList[i])){
				return typeList[i];
			}
		}
		
		return mimeType;
	}
	/**
	 * A null MIME type skips the scan and gives false. Matching ignores case, so "VIDEO/FLV"
	 * counts as a match.
	 */
	public static boolean isParticularFile(String fileMimeType){
		try{
			if (fileMimeType != null){
				String[] particularFileMimeTypeList = {"audio/x-pn-realaudio", "video/flv", "video/x-msvideo"};
				int nCount = particularFileMimeTypeList.length;
				
				for(int i=0;i<nCount;i++) {
					if (fileMimeType.equalsIgnoreCase(particularFileMimeTypeList[i])){
						return true;
					}
				}
			}			
		}catch(Exception e){
			return false;
		}
		return false;
	}
	
	/**
	 * On API 11 and above this returns the MediaStore files URI for the "external" volume. Below
	 * that it returns null, so callers must handle null.
	 */
	public static Uri getDocumentURI(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			return MediaStore.Files.getContentUri("external");	
		}else{
			return null;
		}
	}
	
	/**
	 * Any non-null type string gives true, whatever its content. Only null gives false.
	 */
	public static boolean isDocumentsFile(String type){
		
		if (type != null){
			return true;
		}
		
		return false;
	}

	/**
	 * Copies the platform constant for Jelly Bean, API level 16.
	 */
	public static final int VERSION_CODE_JELLY_BEAN = Build.VERSION_CODES.JELLY_BEAN;	
	
	/**
	 * Boolean feature switches, read by calling the method.
	 */
	static public class B{
		public static final boolean SAVE_2007(){ 				return true;}
		public static final boolean HAS_EDITOR(){ 				return true;}
		public static final boolean USE_PRINT(){				return true;}
		public static final boolean USE_ONLINE_UPDATE(){		return false; }		
		public static final boolean USE_LIVE_UPDATE(){			return false;}		
		public static final boolean USE_EMAIL_DATABASE(){		return false;}
		public static final boolean USE_EMAIL_FILTER(){			return true;}
		public static final boolean USE_AUDIO_ONESHOT(){		return false;}		
		public static final boolean USE_BUBBLE_POPUP(){			return false;}	
		public static final boolean USE_DEFAULT_FORMAT(){		return false;}		
		/**
		 * The only switch in B whose result can vary at runtime; it returns whatever
		 * Utils.isSamsungVender reports for the given context.
		 */
		public static final boolean USE_SETTING_AUTOFIT(Context context){return Utils.isSamsungVender(context);}	
		public static final boolean USE_STANDARD_UI(){			return true;}		
		public static final boolean USE_FILE_MANAGER(){			return true;}
		public static final boolean USE_WEB_LOAD(){				return true;}
		public static final boolean USE_FINISH_BACKKEY(){		return true;}
		public static final boolean USE_EXTERNAL_DISPLAY(Context context){return false;}	
		public static final boolean USE_EXIF_INFO(){		    return true;}	
		public static final boolean SHOW_LAND_ACTIONBAR(){	    return true;}	
		public static final boolean SHOW_LAND_INDICATOR(){		return true;}
		public static final boolean SHOW_SUCCESS_RESULT(){		return false;}
		public static final boolean SHOW_RESUME_KEYPAD(){		return false;}
		public static final boolean SHOW_FILE_PATH(){			return false;}	
		public static final boolean SHOW_FILE_LIST_DIALOG(){	return false;}	
		public static final boolean USE_FUNCTION_POPUP(){		return true;}	
		public static final boolean USE_TAB_VIEW_LIST(){		return true;}
		public static final boolean USE_TWO_LINE_EDIT(){		return true;}				
	    public static final boolean USE_MULTI_LINE_VIEW(){	    return false;}
		public static final boolean USE_SHEET_TITLE_NAME(){	    return false;}	
		public static final boolean USE_HYPERLINK() 		{ 	return false; }
		public static final boolean USE_LOW_STORAGE_CHECK() {	return false; }
		public static final boolean USE_VERSION_CHECK() 	{ 	return false; }
		public static final boolean USE_SMALL_TRANSACTION() { 	return false; }
		
		public static final boolean USE_HOVERING(Context context) { return false; }
		public static final boolean USE_GOOGLE_DRIVE()	 	{ 	return false; }

	}
	
	static public class SAMSUNG{
		public static final boolean IS_KOREA(){		return false; }
		public static final boolean USE_LONG_PRESS(){	return true; }
		/**
		 * Enabled from API level 14 upward.
		 */
		public static final boolean USE_SBEAM(){ return Build.VERSION.SDK_INT >= 14; }
		public static final boolean USE_DEVICE_CLOUD(){ return false; }
	}
	
	/**
	 * Fixed integer limits and settings, exposed as methods.
	 */
	static public class I{
		public static final int REGISTER_TYPE(){			return 2;	}
		
		public static final int MAX_RECENT_COUNT(){			return 20; }
		public static final int MAX_FILE_LENGTH(){			return 60; }
		public static final int MIN_FAST_SCROLL_COUNT() {	return 2;}		
	}

	public static class S{
		public static final String RECV_INTENT_FIND_BY_POS(){ 		return "0"; }
		public static final String SEND_INTENT_FIND_BY_POS(){ 		return "0";	}	
		public static final String DEFAULT_CHAR_SET(){				return "UTF-8";	}	
	}
	
	/**
	 * USE_BROWSER and USE_ALLTYPES are complements: for any context exactly one of them is true,
	 * decided by Utils.isLGVender.
	 */
	static public class HOME{
		public static final boolean USE_BROWSER(Context context){		return !Utils.isLGVender(context);}
		public static final boolean USE_CLOUDS(Context context){		return false;}		
		public static final boolean USE_ALLTYPES(Context context){		return Utils.isLGVender(context);}		
		public static final boolean USE_TYPES(Context context){			return true;}
		public static final boolean USE_FAVORITE(Context context){		return true;}
	}
	
	static public class Cylazo
	{
		public static final boolean USE_DICTIONARY_SEARCH(Context context)		{ return false; }
		
		/**
		 * These flags are private and start as false, and the only code that writes them,
		 * initialize(), sets them back to false.
		 */
		private static boolean m_initialized = false;
		private static boolean m_installed = false;
		
		public static void initialize()
		{
			m_initialized = false;
			m_installed = false;
		}
		
		public static boolean isSendTextFileAsExtraText(Context context){
			return false;
		}
		
		public static String getExtraTextKey()				{ return "isSendToText"; }
		public static String getExtraAppName()				{ return "fromAppName"; }
	}
}
