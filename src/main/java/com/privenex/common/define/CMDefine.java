/*
 * Shared constants, grouped into nested classes by topic: request and result codes, content, media
 * and sort types, preference and usage-event ids, locale codes, file-system paths, and the string
 * keys and action names passed between screens and broadcasts. Most members are static final
 * literals, so the compiler copies each value into every caller, and changing one means rebuilding
 * every class that uses it. Only the three path fields that call B2BConfig are computed at run
 * time, each once, when its holder class is first initialized. MimeInfo is the one type that is
 * instantiated; its constructor fills defaults from MediaType and builds a file Uri from the given
 * name.
 */
package com.privenex.common.define;

import android.net.Uri;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.porting.file.PLFile;

public class CMDefine
{
	/**
	 * Mutable per-file record. All fields are public, and callers write them directly after
	 * construction; the constructor fills only fileName and fileUri from its argument.
	 */
	public static class MimeInfo
	{
		public int		id;
		public int		mediaType;
		public String	fileName;
		public Uri		fileUri;
		public Uri		mediaUri;
		public Uri		contentUri;
		public String	mimeType;
		
		/**
		 * Defaults: id -1, MediaType.OTHER, null mediaUri and contentUri, and an empty mimeType.
		 * Callers overwrite these once they know the real values.
		 */
		public MimeInfo(String strName)
		{
			id = -1;
			fileName = strName;
			mediaType = MediaType.OTHER;
			// Uri.fromFile accepts a java.io.File, so PLFile has to be a File subclass for this to
			// compile. The result is a file-scheme Uri for the path.
			fileUri = Uri.fromFile(new PLFile(fileName));
			mediaUri = null;
			contentUri = null;
			// Starts as an empty string rather than null, so string methods can be called on it
			// until a caller replaces the value.
			mimeType = "";
		}
	};

	/**
	 * ConfigEnv is an inner class, not a static one, but compile-time constant fields are allowed
	 * in inner classes. Callers read them as CMDefine.ConfigEnv.X without any enclosing instance;
	 * the same holds for the other non-static holders below.
	 */
	public class ConfigEnv
	{
		public static final boolean DM_DEF_LOCALE_UKENG		= true;
		public static final boolean DM_LOCALE_GLOVAL		= true;
	}
	
	public static class B2BPath
	{
		/**
		 * These are not compile-time constants. Each is read from B2BConfig once, when B2BPath is
		 * first touched, and keeps that value even if B2BConfig would later return something else.
		 */
		public static final String CLIPBOARD_PATH 			= B2BConfig.getClipboardPath();
		public static final String LICENSE_PATH 			= B2BConfig.getLicensePath();		
	}

	public static class OfficeDefaultPath
	{
		/**
		 * Every path here is a separate literal, not built from another field. Changing
		 * OFFICE_ROOT_PATH therefore does not move BOOKMARK_PATH or TEMP_PATH; each must be edited
		 * on its own.
		 */
		public static final String SDROOT_PATH 				= "/mnt/sdcard/";		
		public static final String OFFICE_ROOT_PATH 		= "/mnt/sdcard/.polarisOffice/";
		public static final String PACKAGE_DIR_NAME 		= "polarisPackage";
		/**
		 * This path sits directly under SDROOT_PATH, not under OFFICE_ROOT_PATH as the bookmark
		 * and temp paths do.
		 */
		public static final String PACKAGE_PATH 			= "/mnt/sdcard/.polarisPackage";		
		public static final String BOOKMARK_DIR_NAME 		= "polarisBookmark";
		/**
		 * BOOKMARK_PATH and TEMP_PATH have no trailing slash, unlike the root and internal paths.
		 * Callers must insert a separator before appending a file name.
		 */
		public static final String BOOKMARK_PATH 			= "/mnt/sdcard/.polarisOffice/polarisBookmark";
		public static final String TEMP_DIR_NAME 			= "polarisTemp";
		public static final String TEMP_PATH 				= "/mnt/sdcard/.polarisOffice/polarisTemp";
		/**
		 * Only a directory name is defined for print output; no full print path exists among these
		 * fields.
		 */
		public static final String PRINT_DIR_NAME 			= "polarisPrint";
		/**
		 * The internal download and thumbnail paths end with a slash, so a file name can be
		 * appended directly.
		 */
		public static final String INTERNAL_DOWNLOAD_PATH 	= "/data/data/com.privenex.polarisoffice.entbiz/download/";
		public static final String INTERNAL_THUMBNAIL_PATH 	= "/data/data/com.privenex.polarisoffice.entbiz/thumbnails/";
		/**
		 * Reading this field initializes OfficeDefaultPath and calls B2BConfig.getRootPath().
		 * Reading any of the literal fields above is inlined by the compiler and triggers neither.
		 */
		public static final String B2B_ROOT_PATH 			= B2BConfig.getRootPath();
	}

	public class Action
	{
		/**
		 * Action strings are matched by exact text wherever they are sent or received. They use
		 * the same package-style prefix as the BroadcastMessage actions.
		 */
		public static final String ADD_ACCOUNT				= "com.privenex.polarisoffice.entbiz.ADD_ACCOUNT";
		public static final String CLOSE					= "com.privenex.polarisoffice.entbiz.CLOSE";		
		public static final String DEACTIVE					= "com.privenex.polarisoffice.entbiz.DEACTIVE";		
	}
	
	public class RegisterType
	{	
		public static final int NONE						= 0;
		public static final int USER_EMAIL					= 1;
		public static final int USER_PATTERN				= 2;
	}
	
	public class BaseRequest
	{
		/**
		 * In decimal these are 256, 512, 768 and 4096, leaving a wide gap between DM and PO.
		 */
		public static final int CM							= 0x00100;
		public static final int FM							= 0x00200;
		public static final int DM							= 0x00300;
		public static final int PO							= 0x01000;
	}
	
	public class BaseResult
	{
		/**
		 * These equal the BaseRequest values one for one, so the number alone does not show
		 * whether a code is a request or a result.
		 */
		public static final int CM							= 0x00100;
		public static final int FM							= 0x00200;
		public static final int DM							= 0x00300;
		public static final int PO							= 0x01000;		
	}
	
	// ContentType : NONE을 제외한 type은 Common으로 들어온 Document를 내부적으로 열기위한 값(CM -> PO)
	public class ContentType
	{
		/**
		 * Value 9 is not defined, so the range from NONE up to ALL is not contiguous. A loop from
		 * DOC to ALL would pass through an unnamed 9.
		 */
		public static final int NONE						= 0;
		public static final int DOC							= 1;
		public static final int PPT							= 2;
		public static final int XLS							= 3;
		
		public static final int DOCX						= 4;
		public static final int PPTX						= 5;
		public static final int XLSX						= 6;
		public static final int PDF							= 7;
		public static final int TXT							= 8;
		
		public static final int IMG							= 10;
		public static final int ALL							= 11;
	}

	public class MediaType
	{
		/**
		 * MimeInfo starts every record at OTHER (0) until a caller sets a real type.
		 */
		public static final int OTHER						= 0;
		public static final int IMAGE						= 1;
		public static final int AUDIO						= 2;
		public static final int VIDEO						= 3;
		public static final int DOCUMENTS					= 4;
	}

	public class ContentMode
	{
		/**
		 * These numbers overlap TextSaveMode but mean different things: ContentMode.SAVE_AS is 0,
		 * while TextSaveMode.SAVE_AS is 1. Passing one where the other is expected silently
		 * selects the wrong mode.
		 */
		public static final int SAVE_AS						= 0;
		public static final int SAVE_AS_NEW					= 1;
	}
	
	public class Preference
	{
		/**
		 * Ids are grouped by tens digit: 1x for last-used state, 1x from 11 for document options,
		 * 2x for text view, 3x to 7x for sorting, 8x for sync and license, and 9x for
		 * dictionaries. All values are distinct.
		 */
		public static final int LAST_TAB					=  1;
		public static final int LAST_TYPE					=  2;
		public static final int LAST_PATH					=  3;
		public static final int LAST_SPLITBAR_POSITION		=  4;
		public static final int LAST_SPLITBAR_VISIBLE		=  5;
		
		public static final int DEFAULT_FORMAT				= 11;
		public static final int CREATE_BACKUP				= 12;	
		public static final int SHOW_EXT					= 13;
		public static final int AUTO_FIT					= 14;
		
		public static final int TEXT_FONT_SIZE				= 21;
		public static final int TEXT_THEME					= 22;
		public static final int TEXT_ENCODING				= 23;
		
		// 정렬 타입
		public static final int SORT_FIELD_BROWSER			= 31;
		/**
		 * Each SORT_FIELD id matches one of the suffix groups that follow: BROWSER in 4x, ALLTYPES
		 * in 5x, TYPES in 6x and FAVORITE in 7x. Only the FAVORITE group has a RECENT entry, and
		 * the BROWSER group has no PATH entry.
		 */
		public static final int SORT_FIELD_ALLTYPES			= 32;
		public static final int SORT_FIELD_TYPES			= 33;
		public static final int SORT_FIELD_FAVORITE			= 34;
		
		public static final int SORT_NAME_BROWSER			= 41;
		public static final int SORT_DATE_BROWSER			= 42;
		public static final int SORT_SIZE_BROWSER			= 43;
		public static final int SORT_TYPE_BROWSER			= 44;
		
		public static final int SORT_NAME_ALLTYPES			= 51;
		public static final int SORT_DATE_ALLTYPES			= 52;
		public static final int SORT_SIZE_ALLTYPES			= 53;
		public static final int SORT_PATH_ALLTYPES			= 54;
		public static final int SORT_TYPE_ALLTYPES			= 55;
		
		public static final int SORT_NAME_TYPES				= 61;
		public static final int SORT_DATE_TYPES				= 62;
		public static final int SORT_SIZE_TYPES				= 63;
		public static final int SORT_PATH_TYPES				= 64;
		public static final int SORT_TYPE_TYPES				= 65;
		
		public static final int SORT_RECENT_FAVORITE		= 71;
		public static final int SORT_NAME_FAVORITE			= 72;
		public static final int SORT_DATE_FAVORITE			= 73;
		public static final int SORT_SIZE_FAVORITE			= 74;
		public static final int SORT_PATH_FAVORITE			= 75;
		public static final int SORT_TYPE_FAVORITE			= 76;
		
		/**
		 * Sync and license ids share the 8x band, so new sync ids cannot use 84 or 85.
		 */
		public static final int SYNC_USE					= 80;
		public static final int SYNC_PERIOD					= 81;
		public static final int SYNC_WIFI_ONLY				= 82;
		public static final int SYNC_MAX_SIZE				= 83;
		
		public static final int LICENSE_SHOWED				= 84;
		public static final int LICENSE_AGREE				= 85;
		
		public static final int DICTIONARY_KO				= 90;
		public static final int DICTIONARY_EN				= 91;
		public static final int DICTIONARY_ZH				= 92;
		public static final int DICTIONARY_JA				= 93;
	}
	
	// Internal Executable SDK Command Type
	public class InternalCmdType
	{
		/**
		 * NONE is 0 and the command types count up from 1. DM_INTCMD_NO_POLARIS is the only
		 * negative value, which keeps it apart from every command.
		 */
		public static final int DM_INTCMD_NONE				= 0;
		public static final int DM_INTCMD_NEWDOC			= 1;
		public static final int DM_INTCMD_TEMPLATE			= 2;
	
		public static final int DM_INTCMD_NO_POLARIS		= -1;
		/**
		 * DM_CMD_KEYSTR is a key string under which a command value is stored, not a command value
		 * itself.
		 */
		public static final String DM_CMD_KEYSTR			= "INTCMD";
	}
	
	public class Format
	{
		/**
		 * Only two format values exist; any other integer matches neither.
		 */
		public static final int OFFICE_2003					= 0;
		public static final int OFFICE_2007					= 1;
	}	
	
	public class Dictionary
	{
		/**
		 * The tens digit gives the source language: 0x for KO, 1x for EN, 2x for ZH and 3x for JA.
		 * For example, EN_JA is 13, which falls in the EN band.
		 */
		public static final int KO_KO						= 0;
		public static final int KO_EN						= 1;
		public static final int KO_ZH						= 2;
		public static final int KO_JA						= 3;
		/**
		 * Each bare language alias points at the first entry of its band. For example, KO is KO_KO
		 * (0) and EN is EN_KO (10).
		 */
		public static final int KO							= KO_KO;	
		
		public static final int ZH_KO						= 20;
		public static final int ZH_EN						= 21;
		public static final int ZH							= ZH_KO;
		
		public static final int EN_KO						= 10;
		public static final int EN_EN						= 11;
		public static final int EN_ZH						= 12;
		public static final int EN_JA						= 13;
		public static final int EN							= EN_KO;
		
		/**
		 * The ones digit is not a shared target code. JA_JA is 32 while KO_JA and EN_JA end in 3,
		 * and ZH_EN is 21 while KO_EN and EN_EN end in 1, so the target language cannot be taken
		 * from value % 10.
		 */
		public static final int JA_KO						= 30;
		public static final int JA_EN						= 31;
		public static final int JA_JA						= 32;
		public static final int JA							= JA_KO;	
	}
	
	public class SecurityMode
	{
		/**
		 * NONE is 0, so a missing int value that defaults to zero reads as NONE.
		 */
		public static final int NONE 						= 0;
		public static final int READ_ONLY 					= 1;
		public static final int EDIT_ONLY 					= 2;
	}
	
	/**
	 * These keys only name values. The sending and receiving sides must use the same literal
	 * string, so changing a value here breaks any stored or in-flight data that used the old text.
	 */
	public class ExtraKey
	{
		// File Information
		public static final String OPEN_FILE 				= "key_filename";				// Common에서 실행시키는 파일('Doc' 객체)
		public static final String PPS_FILE 				= "key_pps_file";				// '실행중 add', 즉 attach page에서 add할 파일('File' 객체)
		public static final String CURRENT_FILE 			= "key_current_file";			// 현재 열린파일('File'객체)
		public static final String NEW_FILE 				= "key_new_file";				// 새로만들 파일('native_File' 객체)
		public static final String ENCRYPT_FILE 			= "key_encrypt_file";			// 암호설정할 파일('native_File' 객체)
		public static final String TEMPLATE_FILE 			= "key_template_file";			// 템플릿파일(문자열)
		
		public static final String NEW_PPT_TEMPLATE 		= "key_ppt_template";			// Passing new PPT template type (0 = .potx, 1 = .pot)
		public static final String SYNC_FILE_PATH 			= "key_sync_file_path";			// sync에서 보낸 file String(full path).. attach page에서 쓴다.
		public static final String PPS_FILE_PATH 			= "key_pps_file_path";			// common에서 파일을 add하고 add path를 받기 위해서 사용함..
		
		public static final String IS_ENCRYPTED 			= "key_is_encrypted";
		public static final String CONTENT_TYPE 			= "key_content_type";			// Doc object의 ContentType
		public static final String CONTENT_MODE 			= "key_content_mode";			// Doc object의 ContentMode
		public static final String VERSION_NO 				= "key_version";				// Doc object의 VersionNo
		public static final String SYNC_SERVIER_TYPE 		= "key_sync_service_type";		// Doc object의 SyncServiceType
		public static final String SYNC_STORAGE_ID 			= "key_sync_storage_id";		// Doc object의 SyncStorageId
		
		public static final String INTERNAL_MODE 			= "key_interanl_mode";			// IntentSvc를 통해 실행됐다면 IntentSvc.INTENT_ACTION_VIEW, 내부적으로 호출됐다면 -1;
		public static final String TXT_SAVE_MODE			= "key_save_mode";
		public static final String SECURITY_MODE 			= "key_security_mode";			// 실행파일의 SecurityMode 정보('Document 저장', '암호설정 창'에서 사용)
		public static final String SAVE_MENU_TYPE 			= "key_save_menu";
	}
	
	public class common_inputNumber{
		
		/**
		 * TITLE_TEXT, INPUT_FIELDHINT, FILED_TYPE, FILED_GET_VALUE and FILED_SET_VALUE have
		 * exactly the same strings in common_inputKey. In a single key-value map they address the
		 * same entry.
		 */
		public static final	String	TITLE_TEXT		= "key_title_text";
		public static final	String	INPUT_FIELDHINT	= "key_input_filedhint";
		public static final	String	FILED_TYPE		= "key_filed_type";
		public static final	String	FILED_MAX		= "key_filed_max";
		public static final	String	FILED_GET_VALUE	= "key_filed_get_value";
		public static final	String	FILED_SET_VALUE	= "key_filed_set_value"; 		
		
	}
	
	public class common_inputKey{
		
		public static final	String	TITLE_TEXT			= "key_title_text";
		public static final	String	INPUT_FIELDHINT		= "key_input_filedhint";
		public static final	String	FILED_TYPE			= "key_filed_type";
		/**
		 * Only common_inputKey defines a list-value key; common_inputNumber has no counterpart.
		 */
		public static final	String	FILED_GET_LISTVALUE	= "key_filed_get_listvalue";
		public static final	String	FILED_GET_VALUE		= "key_filed_get_value";
		public static final	String	FILED_SET_VALUE		= "key_filed_set_value";		
		
	}
	
	public class common_wheelButton{
		
		/**
		 * MIN and MAX are separate keys, so the sender supplies the range bounds next to VALUE. No
		 * check here ties VALUE to that range.
		 */
		public static final	String	TITLE_ID				= "key_title_id";
		public static final	String	WHEEL_TYPE				= "key_wheel_type";
		public static final	String	DATA_TYPE				= "key_data_type";
		public static final	String	VALUE					= "key_value";
		public static final	String	MIN						= "key_min";
		public static final	String	MAX						= "key_max";
		
	}
	
	public class bundle_key{
	
		/**
		 * bundle_key.FILE_PATH is "bundle_key_filename", while BroadcastExtra.FILE_PATH is
		 * "key_file_path". The two constants share a name but are not interchangeable.
		 */
		public static final	String	SDK_INTERFACE_ID		= "bundle_key_Isdk_id";
		public static final	String	CMD_TYPE				= "bundle_key_cmdtype";	
		public static final	String	FILE_PATH				= "bundle_key_filename";	
	
	}	
	  

	public class BroadcastExtra
	{
		/**
		 * These are keys for extra data carried with the BroadcastMessage actions below, under the
		 * same exact-match rule as other key strings.
		 */
		public static final String ERROR					= "key_error";	
		public static final String FILE_PATH				= "key_file_path";
		public static final String INIT_ORIGIN_PATH			= "key_init_origin_path";
		public static final String ORIGIN_PATH				= "key_origin_path";
	}
	
	public class BroadcastMessage
	{
		/**
		 * Background and foreground, and save start and save finish, come as pairs of action
		 * strings; a receiver matches each by its full text.
		 */
		public static final String ACTION_BACKGROUND		= "com.privenex.polarisoffice.entbiz.ACTION_BACKGROUND";
		public static final String ACTION_FOREGROUND		= "com.privenex.polarisoffice.entbiz.ACTION_FOREGROUND";
		public static final String ACTION_SAVE_START		= "com.privenex.polarisoffice.entbiz.ACTION_SAVE_START";
		public static final String ACTION_SAVE_FINISH		= "com.privenex.polarisoffice.entbiz.ACTION_SAVE_FINISH";
	}
	
	public class LocaleStr
	{
		/**
		 * Codes use the form language or language_country, as in "en" and "en_US", matching how a
		 * java.util.Locale prints as a string.
		 */
		public static final String DML_STR_US_ENGLISH			= "en_US";
		/**
		 * UK English is the bare "en" with no country part, while US English is "en_US".
		 */
		public static final String DML_STR_UK_ENGLISH			= "en";
		public static final String DML_STR_KOREAN				= "ko";
		public static final String DML_STR_CHINESE				= "zh";
		public static final String DML_STR_S_CHINESE			= "zh_CN";
		public static final String DML_STR_T_CHINESE_TW			= "zh_TW";
		public static final String DML_STR_T_CHINESE_HK			= "zh_HK";
		public static final String DML_STR_JAPANESE				= "ja";
		public static final String DML_STR_FRENCH				= "fr";
		public static final String DML_STR_FRENCH_BELGIUM		= "fr_BE";
		public static final String DML_STR_FRENCH_SWITZERLAND	= "fr_CH";
		public static final String DML_STR_ITALIAN				= "it";
		public static final String DML_STR_ITALIAN_SWITZERLAND	= "it_CH";
		public static final String DML_STR_GERMAN				= "de";
		public static final String DML_STR_GERMAN_SWITZERLAND	= "de_CH";
		public static final String DML_STR_SPANISH				= "es";
		public static final String DML_STR_CZECH				= "cs";
		public static final String DML_STR_DUTCH				= "nl";
		public static final String DML_STR_DUTCH_BELGIUM		= "nl_BE";
		public static final String DML_STR_FINNISH				= "fi";
		public static final String DML_STR_SLOVAK				= "sk";
		public static final String DML_STR_TURKISH				= "tr";
		public static final String DML_STR_URDU					= "ur";
		public static final String DML_STR_FARSI				= "fa";
		public static final String DML_STR_HUNGARIAN			= "hu";
		public static final String DML_STR_SWEDISH				= "sv";
		public static final String DML_STR_PORTUGUESE			= "pt";
		public static final String DML_STR_BRAZILIAN_PORTUGUESE	= "pt_BR";
		public static final String DML_STR_RUSSIAN				= "ru";
		public static final String DML_STR_RUSSIAN_ISRAEL		= "ru_IL";
		public static final String DML_STR_ARABIC				= "ar";
		public static final String DML_STR_BULGARIAN			= "bg";
		public static final String DML_STR_DANISH				= "da";
		public static final String DML_STR_GREEK				= "el_GR";
		public static final String DML_STR_POLISH				= "pl";
		public static final String DML_STR_ROMANIAN				= "ro";
		public static final String DML_STR_SERBIAN				= "sr";
		public static final String DML_STR_SLOVENIAN			= "sl";
		public static final String DML_STR_NORWEGIAN			= "no";
		public static final String DML_STR_MACEDONIAN_FYROM		= "mk";
		public static final String DML_STR_ENGLISH_AUSTRAILIA	= "en_AU";
		public static final String DML_STR_ENGLISH_CANADA		= "en_CA";
		public static final String DML_STR_ENGLISH_IRELAND		= "en_IE";
		public static final String DML_STR_CANADIAN_FRENCH		= "fr_CA";
		public static final String DML_STR_CROATIAN				= "hr";
		public static final String DML_STR_ICELANDIC			= "is";
		/**
		 * Hebrew appears twice, as "iw" here and "he" in DML_STR_HEBREW2. Older java.util.Locale
		 * behavior reports Hebrew as "iw", so both forms can be met.
		 */
		public static final String DML_STR_HEBREW				= "iw";
		public static final String DML_STR_SPANISH_MEXICO		= "es_MX";
		
		/**
		 * Indonesian likewise has the older "in" and the newer "id" form.
		 */
		public static final String DML_STR_INDONESIA			= "in";
		public static final String DML_STR_INDONESIA_1			= "id";
		public static final String DML_STR_ESTONIAN				= "et";
		public static final String DML_STR_THAI					= "th";
		public static final String DML_STR_HEBREW2				= "he";
		public static final String DML_STR_VIETNAMESE			= "vi";
		public static final String DML_STR_LATVIAN				= "lv";
		public static final String DML_STR_LITHUANIAN			= "lt";
		public static final String DML_STR_KAZAKHSTAN			= "kk";
		public static final String DML_STR_MALAY				= "ms";
		
		public static final String DML_STR_SPANISH_SA			= "es_SA";
		public static final String DML_STR_UKRAINIAN 			= "uk";
	}
	
	public class LocaleType{
		/**
		 * Values run without gaps from 0 to 57 (58 entries), so they can index an array of size
		 * 58. Their order differs from LocaleStr, and no pairing between the two classes is
		 * defined here.
		 */
		public static final int DM_UK_ENGLISH				= 0;
		public static final int DM_KOREAN					= 1;		
		public static final int DM_BULGARIAN				= 2;
		public static final int DM_CROATIAN					= 3;
		public static final int DM_CZECH					= 4;
		public static final int DM_DANISH					= 5;
		public static final int DM_DUTCH					= 6;
		public static final int DM_FINNISH					= 7;
		public static final int DM_FRENCH					= 8;
		public static final int DM_GERMAN					= 9;
		public static final int DM_GREEK					= 10;
		public static final int DM_HUNGARIAN				= 11;
		public static final int DM_ICELANDIC				= 12;
		public static final int DM_ITALIAN					= 13;
		public static final int DM_MACEDONIAN_FYROM			= 14;
		public static final int DM_NORWEGIAN				= 15;
		public static final int DM_POLISH					= 16;
		public static final int DM_PORTUGUESE				= 17;
		public static final int DM_ROMANIAN					= 18;
		public static final int DM_SERBIAN					= 19;
		public static final int DM_SLOVAK					= 20;
		public static final int DM_SLOVENIAN				= 21;
		public static final int DM_SPANISH					= 22;
		public static final int DM_SWEDISH					= 23;
		public static final int DM_TURKISH					= 24;
		public static final int DM_RUSSIAN					= 25;
		public static final int DM_ARABIC					= 26;
		public static final int DM_HEBREW					= 27;
		public static final int DM_S_CHINESE				= 28;
		public static final int DM_T_CHINESE_TW				= 29;
		public static final int DM_T_CHINESE_HK				= 30;
		public static final int DM_BRAZILIAN_PORTUGUESE		= 31;
		public static final int DM_SPANISH_MEXICO			= 32;
		public static final int DM_CANADIAN_FRENCH			= 33;
		public static final int DM_US_ENGLISH				= 34;
		public static final int DM_DUTCH_BELGIUM			= 35;
		public static final int DM_ENGLISH_AUSTRAILIA		= 36;
		public static final int DM_ENGLISH_CANADA			= 37;
		public static final int DM_ENGLISH_IRELAND			= 38;
		public static final int DM_FRENCH_SWITZERLAND		= 39;
		public static final int DM_FRENCH_BELGIUM			= 40;
		public static final int DM_GERMAN_SWITZERLAND		= 41;
		public static final int DM_ITALIAN_SWITZERLAND		= 42;
		public static final int DM_RUSSIAN_ISRAEL			= 43;
		public static final int DM_JAPANESE					= 44;
		public static final int DM_KAZAKHSTAN				= 45;
		public static final int DM_LITHUANIAN				= 46;
		public static final int DM_LATVIAN					= 47;
		public static final int DM_ESTONIAN					= 48;
		public static final int DM_VIETNAMESE				= 49;
		public static final int DM_HEBREW2					= 50;
		public static final int DM_THAI						= 51;		
		public static final int DM_INDONESIA				= 52;
		public static final int DM_MALAY					= 53;
		public static final int DM_FARSI					= 54;
		public static final int DM_UKRAINIAN				= 55;
		public static final int DM_SPANISH_SA				= 56;
		public static final int DM_URDU						= 57;
	}
	
	public class Service
	{
		/**
		 * This is the single service identifier defined here.
		 */
		public static final String ROOT					= "ROOT";
	}	

	public class PopupLayout
	{
		/**
		 * Phone and pad popups use fixed widths of 280 and 400; the unit is not stated here.
		 */
		public static final int PHONE_WIDTH		= 280;
		public static final int PAD_WIDTH		= 400;
		
	}
	
	public class Sort
	{
		/**
		 * These generic sort keys differ from the Preference sort ids, and the two cannot be
		 * converted by arithmetic. For example, Preference.SORT_TYPE_BROWSER is 44, while
		 * Sort.TYPE is 5.
		 */
		public static final int NONE			= 0;
		public static final int NAME			= 1;
		public static final int DATE			= 2;
		public static final int SIZE			= 3;
		public static final int PATH			= 4;
		public static final int TYPE			= 5;	
		public static final int RECENT			= 6;
	}
	
	public class TextSaveMode
	{
		/**
		 * SAVE is 0 and SAVE_AS is 1, the reverse of the ContentMode numbering for SAVE_AS.
		 */
		public static final int SAVE			= 0;
		public static final int SAVE_AS			= 1;
	}
	
	public class PrintListType
	{
		/**
		 * NONE is 0, and the four list kinds take 1 to 4.
		 */
		public static final int LIST_TYPE_NONE = 0;
		public static final int LIST_TYPE_CONTACTS = 1;
		public static final int LIST_TYPE_MESSAGES = 2;
		public static final int LIST_TYPE_SCHEDULES = 3;
		public static final int LIST_TYPE_EMAILS = 4;	
	}
	public class MaxLength
	{
		/**
		 * These are upper length limits for the named inputs; the checks that apply them are not
		 * part of this class.
		 */
		public static final int NAME			= 30;
		public static final int PASSWORD		= 50;
		public static final int EMAIL			= 128;
		public static final int FIND_TEXT		= 40;
	}
	
	public class PrtDrv
	{
		/**
		 * Declared as byte, so they fit byte fields or parameters without a cast.
		 */
		public static final byte NONE_FIT		= 0;
		public static final byte AUTO_FIT		= 1;
		public static final byte BEST_FIT		= 2;	
	}
	
	/**
	 * Event ids run without gaps from 1001 to 1079, well above every Preference id (at most 93),
	 * so the two sets never share a value.
	 */
	public class PreferenceUserPattern
	{
		public static final int EXEC_DIRECTLY				= 1001;
		public static final int EXEC_INDIRECTLY				= 1002;
		
		/**
		 * From 1003, each format gets a block of five in a fixed order: CREATE_ALL, OPEN_ALL,
		 * OPEN_FAILED, SAVE_ALL, SAVE_FAILED. Block k starts at 1003 + 5k, counting DOC03 as 0
		 * through ETC as 12.
		 */
		public static final int DOC03_CREATE_ALL			= 1003;
		public static final int DOC03_OPEN_ALL				= 1004;
		public static final int DOC03_OPEN_FAILED			= 1005;
		public static final int DOC03_SAVE_ALL				= 1006;
		public static final int DOC03_SAVE_FAILED			= 1007;
		
		public static final int DOC07_CREATE_ALL			= 1008;
		public static final int DOC07_OPEN_ALL				= 1009;
		public static final int DOC07_OPEN_FAILED			= 1010;
		public static final int DOC07_SAVE_ALL				= 1011;
		public static final int DOC07_SAVE_FAILED			= 1012;
		
		public static final int DOC10_CREATE_ALL			= 1013;
		public static final int DOC10_OPEN_ALL				= 1014;
		public static final int DOC10_OPEN_FAILED			= 1015;
		public static final int DOC10_SAVE_ALL				= 1016;
		public static final int DOC10_SAVE_FAILED			= 1017;
		
		public static final int PPT03_CREATE_ALL			= 1018;
		public static final int PPT03_OPEN_ALL				= 1019;
		public static final int PPT03_OPEN_FAILED			= 1020;
		public static final int PPT03_SAVE_ALL				= 1021;
		public static final int PPT03_SAVE_FAILED			= 1022;
		
		public static final int PPT07_CREATE_ALL			= 1023;
		public static final int PPT07_OPEN_ALL				= 1024;
		public static final int PPT07_OPEN_FAILED			= 1025;
		public static final int PPT07_SAVE_ALL				= 1026;
		public static final int PPT07_SAVE_FAILED			= 1027;
		
		public static final int PPT10_CREATE_ALL			= 1028;
		public static final int PPT10_OPEN_ALL				= 1029;
		public static final int PPT10_OPEN_FAILED			= 1030;
		public static final int PPT10_SAVE_ALL				= 1031;
		public static final int PPT10_SAVE_FAILED			= 1032;
		
		public static final int XLS03_CREATE_ALL			= 1033;
		public static final int XLS03_OPEN_ALL				= 1034;
		public static final int XLS03_OPEN_FAILED			= 1035;
		public static final int XLS03_SAVE_ALL				= 1036;
		public static final int XLS03_SAVE_FAILED			= 1037;
		
		/**
		 * Worked example: XLS07 is block 7, so it starts at 1003 + 35 = 1038, and SAVE_FAILED is
		 * 1038 + 4 = 1042.
		 */
		public static final int XLS07_CREATE_ALL			= 1038;
		public static final int XLS07_OPEN_ALL				= 1039;
		public static final int XLS07_OPEN_FAILED			= 1040;
		public static final int XLS07_SAVE_ALL				= 1041;
		public static final int XLS07_SAVE_FAILED			= 1042;
		
		public static final int XLS10_CREATE_ALL			= 1043;
		public static final int XLS10_OPEN_ALL				= 1044;
		public static final int XLS10_OPEN_FAILED			= 1045;
		public static final int XLS10_SAVE_ALL				= 1046;
		public static final int XLS10_SAVE_FAILED			= 1047;
		
		
		public static final int PDF_CREATE_ALL				= 1048;
		public static final int PDF_OPEN_ALL				= 1049;
		public static final int PDF_OPEN_FAILED				= 1050;
		public static final int PDF_SAVE_ALL				= 1051;
		public static final int PDF_SAVE_FAILED				= 1052;
		
		public static final int TXT_CREATE_ALL				= 1053;
		public static final int TXT_OPEN_ALL				= 1054;
		public static final int TXT_OPEN_FAILED				= 1055;
		public static final int TXT_SAVE_ALL				= 1056;
		public static final int TXT_SAVE_FAILED				= 1057;

		public static final int HWP_CREATE_ALL				= 1058;
		public static final int HWP_OPEN_ALL				= 1059;
		public static final int HWP_OPEN_FAILED				= 1060;
		public static final int HWP_SAVE_ALL				= 1061;
		public static final int HWP_SAVE_FAILED				= 1062;

		/**
		 * ETC is the last five-slot block (k = 12, 1063 to 1067). Entries after it take single
		 * values.
		 */
		public static final int ETC_CREATE_ALL				= 1063;
		public static final int ETC_OPEN_ALL				= 1064;
		public static final int ETC_OPEN_FAILED				= 1065;
		public static final int ETC_SAVE_ALL				= 1066;
		public static final int ETC_SAVE_FAILED				= 1067;
		
		/**
		 * These three are open-only events with one value each, so they break the five-slot
		 * pattern.
		 */
		public static final int MP3_OPEN_ALL				= 1068;		
		public static final int AVI_OPEN_ALL				= 1069;
		public static final int APK_OPEN_ALL				= 1070;
		
		public static final int PRINT_ALL					= 1071;
		public static final int PRINT_FAILED				= 1072;
		
		public static final int MGT_FILE					= 1073;

		/**
		 * The five cloud connection ids are consecutive, 1074 to 1078.
		 */
		public static final int CLOUD01_CONN				= 1074;
		public static final int CLOUD02_CONN				= 1075;
		public static final int CLOUD03_CONN				= 1076;
		public static final int CLOUD04_CONN				= 1077;
		public static final int CLOUD05_CONN				= 1078;
		/**
		 * END_FAILED is currently the highest id. A new event placed after it keeps the range
		 * contiguous, while a new five-slot block inserted earlier would force renumbering
		 * everything that follows it.
		 */
		public static final int END_FAILED					= 1079;
		
				
	}
}
