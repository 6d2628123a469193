/*
 * Holds the constants shared across the app's screens: request codes for starting dialogs, result
 * codes sent back from them, menu item ids, confirmation dialog kinds, input action kinds, list
 * types, and the key names for Intent extras. The nested classes hold only static final fields, so
 * they work together purely by convention: a sender puts values under ExtraKey names and the
 * receiver reads them back with the same constants, as FileManagerInputDialog does for
 * DIALOG_TYPE, FILE_PATH, FILE_NAME and the extension keys. Every field is a compile-time
 * constant, so Java copies its value into each class that uses it, and changing one means
 * rebuilding those users.
 */
package com.privenex.polarisoffice4.define;

public interface PODefine
{
	/**
	 * Request codes are offsets from one base, grouped in blocks of ten per screen area; for
	 * example DIALOG_MAIN_BROWSER is 0x1000 + 10, which is 4106. All values in this class differ,
	 * so a new code needs an offset that is not already taken.
	 */
	public static class Request
	{
		/**
		 * Private, so other code sees only the derived codes and never this base on its own.
		 */
		private static final int PORequest = 0x1000;

		// Dialogs
		public static final int DIALOG_SHOW_LOGO = PORequest + 0;
		public static final int DIALOG_USER_REGIST = PORequest + 1;
		public static final int DIALOG_ADD_ACCOUNT = PORequest + 2;
			
		public static final int DIALOG_MAIN_BROWSER = PORequest + 10;
		public static final int DIALOG_MAIN_CLOUDS = PORequest + 11;
		public static final int DIALOG_MAIN_TYPES = PORequest + 12;
		public static final int DIALOG_MAIN_ALLTYPES = PORequest + 13;
		public static final int DIALOG_MAIN_FAVORITE = PORequest + 14;

		public static final int DIALOG_OPEN_DOCUMENT = PORequest + 20;
		public static final int DIALOG_OPEN_SETTINGS = PORequest + 21;
		public static final int DIALOG_OPEN_EXTRACT = PORequest + 22;
		public static final int DIALOG_OPEN_SEARCH = PORequest + 23;

		public static final int DIALOG_MANAGE_FILES = PORequest + 30;
		public static final int DIALOG_COPY_FOLDER = PORequest + 31;
		/**
		 * Offsets in this block are not in declaration order (DOWNLOAD is 33, MOVE is 32), so
		 * check the numbers rather than the listing before adding a code.
		 */
		public static final int DIALOG_DOWNLOAD_FOLDER = PORequest + 33;
		public static final int DIALOG_MOVE_FOLDER = PORequest + 32;
		public static final int DIALOG_UPLOAD_FILE = PORequest + 34;
		
		public static final int DIALOG_CREATE_FOLDER = PORequest + 40;
		public static final int DIALOG_RENAME_FILE = PORequest + 41;
		public static final int DIALOG_INPUT_PASSWORD = PORequest + 42;
		
		public static final int DIALOG_MENU_NEW_FORM = PORequest + 50;
		public static final int DIALOG_MENU_SORTBY = PORequest + 51;
		public static final int DIALOG_MENU_CHARSET = PORequest + 52;
		
		/**
		 * INSTALL_SERVICE uses offset 70 although it is listed before TEMPLATE_LIST at 60.
		 */
		public static final int DIALOG_INSTALL_SERVICE = PORequest + 70;
		public static final int DIALOG_TEMPLATE_LIST = PORequest + 60;
	}

	/**
	 * Result codes start from the same 0x1000 base as Request, so RESULT_MOVE_STORAGE and
	 * DIALOG_SHOW_LOGO are both 4096; a number only identifies an entry together with whether it
	 * is used as a request code or as a result code.
	 */
	public static class Result
	{
		private static final int POResult = 0x1000;

		// Main
		public static final int RESULT_MOVE_STORAGE = POResult + 0;

		public static final int RESULT_FILE_SYNC_OK = POResult + 2;
		public static final int RESULT_FILE_SYNC_CANCEL = POResult + 3;
		public static final int RESULT_FILE_SYNC_FAIL = POResult + 4;
		public static final int RESULT_ADD_DEVICE_CLOUD = POResult + 5;
		
		public static final int RESULT_GOTO_FOLDER = POResult + 1;
	}

	///////////////////////////////////////////////////////////////
	// Menu Ids...
	//////////////////////////////////////////////////////////////
	public static class MenuId
	{
		/**
		 * NONE is -1 so it cannot clash with any real id, all of which are 0 or more; DialogType,
		 * ActionType and Type follow the same convention.
		 */
		public static final int NONE = -1;

		// Main
		public static final int NEW_FORM = 0;
		public static final int NEW_FOLDER = 1;
		public static final int SEARCH_FILE = 2;
		public static final int MANAGE_FILE = 3;
		public static final int UPLOAD = 4;
		public static final int REFRESH = 5;
		public static final int SORTBY = 6;

		public static final int HELP = 7;
		public static final int SETTINGS = 8;

		// Dialog - Newform
		public static final int NEW_DOC = 20;
		public static final int NEW_DOCX = 21;
		public static final int NEW_XLS = 22;
		public static final int NEW_XLSX = 23;
		public static final int NEW_PPT = 24;
		public static final int NEW_PPTX = 25;
		public static final int NEW_TEXT = 26;
		public static final int NEW_TEMPLATE = 27;

		public static final int NEW_ACCOUNT = 28;
		
		public static final int SORT_NAME = 30;
		public static final int SORT_DATE = 31;
		public static final int SORT_SIZE = 32;
		public static final int SORT_PATH = 33;
		public static final int SORT_TYPE = 34;
		public static final int SORT_RECENT = 35;

		public static final int SEARCH_DOC = 40;
		public static final int SEARCH_XLS = 41;
		public static final int SEARCH_PPT = 42;
		public static final int SEARCH_PDF = 43;
		public static final int SEARCH_TXT = 44;

		// Dialog - Open
		public static final int SYNC_FOLDER = 9;
		public static final int SYNC_CANCEL = 10;

		// Dialog - OpenExtract
		public static final int CHANGE_CHARSET = 50;

		// Popup - manage file
		public static final int MOVE_STORAGE = 60;
		public static final int MOVE_LOCAL = 61;
		public static final int MOVE_CLOUD = 62;
		public static final int MOVE_ALLTYPES = 63;
		public static final int MOVE_TYPES = 64;
		public static final int MOVE_FAVORITE = 65;

		// Common
		public static final int SELECT_ALL = 91;
		public static final int UNSELECT_ALL = 92;

		public static final int MENU_MORE = 99;
	}

	public static class DialogType
	{
		public static final int NONE = -1;

		public static final int DELETE_FILE = 0;
		public static final int CLEAR_HISTORY = 1;
		public static final int DELETE_FAVORITE = 2;
		public static final int REMOVE_ACCOUNT = 3;

		public static final int SELVAS_SYNC = 4;
	}

	/**
	 * FileManagerInputDialog reads one of these from the extra named by ExtraKey.DIALOG_TYPE,
	 * defaulting to NONE, and acts only on CREATE_FOLDER; the other values pass through its
	 * switches unhandled.
	 */
	public static class ActionType
	{
		public static final int NONE = -1;

		public static final int CREATE_FOLDER = 0;
		public static final int RENAME_FOLDER = 1;
		public static final int RENAME_FILE = 2;
		public static final int UNZIP_INPUT_PASSWORD = 3;
	}

	public static class Type
	{
		public static final int NONE = -1;

		public static final int RECENT = 0;
		public static final int BROWSER = 1;
		public static final int CLOUDS = 2;
		public static final int ALLTYPES = 3;
		public static final int TYPES = 4;
		public static final int FAVORITE = 5;
		public static final int TEMPLATE = 6;
		public static final int WIDGET = 7;
	}

	/**
	 * Only string equality matters here: a value put under one of these keys can be read back only
	 * with the same key, so sender and receiver must both use these constants.
	 */
	public static class ExtraKey
	{
		public static final String IS_ROOT = "key_is_root";
		public static final String IS_ACCOUNT = "key_is_account";
		public static final String CURRENT_TAB = "key_current_tab";
		public static final String FOR_SEARCH = "key_for_search";
		
		public static final String MENU_ID = "key_menu_id";
		public static final String TAB_INDEX = "key_tab_index";
		public static final String LIST_TYPE = "key_list_type";
		public static final String STORAGE_TYPE = "key_storage_type";
		public static final String STORAGE_FILE = "key_storage_file";
		public static final String STORAGE_PATH = "key_storage_path";
		
		public static final String FILELIST_ITEM = "key_filelist_item";
		public static final String FILE_EXT = "key_file_ext";
		public static final String FILE_NAME = "key_file_name";
		public static final String FILE_PATH = "key_file_path";
		/**
		 * The constant is named DIALOG_TYPE but its string is key_action_type, and
		 * FileManagerInputDialog stores an ActionType value under it.
		 */
		public static final String DIALOG_TYPE = "key_action_type";
		
		public static final String ACCOUNT_ID = "key_account_id";
		public static final String ACCOUNT_TOKEN1 = "key_account_token1";
		public static final String ACCOUNT_TOKEN2 = "key_account_token2";
		
		public static final String FILE_ID = "key_file_id";
		public static final String FILE_WEBEXT = "key_file_web_ext";
		public static final String SERVICE_TYPE = "key_service_type";
		
		public static final String SEARCH_TYPE = "key_search_type";
		public static final String SEARCH_KEY = "key_search_key";
		public static final String SEARCH_PATH = "key_search_path";
		public static final String ZIP_FILE = "key_zip_file";
		public static final String ZIP_MOVE = "key_zip_move";
		public static final String ZIP_CHARSET = "key_zip_charset";

		public static final String WEB_URL = "key_web_url";
		public static final String WEB_TITLE = "key_web_title";
		public static final String SHOW_TIME = "key_show_time";
	}

}
