/*
 * Shared constant groups for the file manager: limits, mode and type codes, result codes, intent
 * extra keys, handler states, operation ids, popup ids and request codes. The nested classes are
 * not static, but their fields are compile-time static constants, so code reads them as
 * FMDefine.Result.SUCCESS with no instance. Values repeat across groups, so an int alone does not
 * show which group it came from.
 */
package com.privenex.filemanager.define;

import com.privenex.common.define.CMModelDefine;

public class FMDefine
{
	/**
	 * Set by a method call during class initialization, so unlike the other limits it is not a
	 * compile-time constant and cannot be used as a switch case label. FileInputFilter starts its
	 * length limit from this value.
	 */
	public static final int MAX_FILENAME_LENGTH 	= CMModelDefine.I.MAX_FILE_LENGTH();
	public static final int MAX_EXTENSION_LENGTH 	= 5;
	
	public static final int PROGRESS_FILE_COUNT 	=   400;
	public static final int BROADCAST_DATA_COUNT 	=   200;
	public static final int BROADCAST_SCAN_COUNT 	=   400;
	
	/**
	 * SELECT is 5 while the other types are 0 to 2, so code must not treat these values as a dense
	 * 0-based index.
	 */
	public class Type
	{
		public static final int ROOT 			= 0;
		public static final int LOCAL 			= 1;
		public static final int WEBSTORAGE 		= 2;
		public static final int SELECT			= 5;
	}
	
	public class SelectMode
	{
		public static final int NONE 			= 0;
		public static final int ALL 			= 1;
		public static final int FILE 			= 2;
	}
	
	public class InternalMode
	{
		public static final int NONE 			= 0;
		
		public static final int FILE_NORMAL 	= 1;
		public static final int FILE_RECENT 	= 2;
		public static final int FILE_SEARCH 	= 3;
		public static final int FILE_FAVORITE 	= 4;
		public static final int FILE_MANAGE 	= 5;
		
		public static final int FILE_COPY 		= 11;
		public static final int FILE_MOVE 		= 12;
		public static final int FILE_SAVE 		= 13;
		public static final int FILE_UPLOAD 	= 14;
		public static final int FILE_DOWNLOAD 	= 15;
	}
	
	public class Unit
	{
		/**
		 * NONE is 1 so that multiplying by it leaves a byte count unchanged.
		 */
		public static final int NONE 			= 1;
		public static final int KB 				= 1024;
		public static final int MB 				= KB * KB;
		/**
		 * GB is 1073741824, which still fits in an int, but any int product past it overflows (2 *
		 * GB gives a negative int), so widen to long before scaling further.
		 */
		public static final int GB 				= MB * KB;
	}
	
	public class CopyMode
	{
		public static final int NONE 			= 0;
		public static final int COPY 			= 1;
		public static final int MOVE 			= 2;
	}
	
	public class DownloadMode
	{
		/**
		 * Unlike the other NONE values, this one is -1 and DOWNLOAD is 0, so an int field left at
		 * its default of 0 reads as DOWNLOAD, not NONE.
		 */
		public static final int NONE 			= -1;
		public static final int DOWNLOAD 		=  0;
		public static final int WEBLOAD 		=  1;
	}
	
	public class DeleteMode
	{
		public static final int NONE 			= 0;
		public static final int DELETE 			= 1;
		public static final int MOVE 			= 2;
	}
	
	public class MediaDBAction
	{
		public static final int NONE 			= 0;
		public static final int INSERT 			= 1;
		public static final int DELETE 			= 2;
		public static final int UPDATE 			= 3;
	}
	
	public class ListType
	{
		public static final int NORMAL 			= 0;
		public static final int RECENT 			= 1;
		public static final int FAVORITE 		= 2;
		public static final int SEARCH 			= 3;
	}
	
	public class SearchType
	{
		public static final int SEARCH_KEY 		= 0;
		public static final int SEARCH_DOC 		= 1;
		public static final int SEARCH_XLS 		= 2;
		public static final int SEARCH_PPT 		= 3;
		public static final int SEARCH_PDF 		= 4;
		public static final int SEARCH_TXT 		= 5;
		public static final int SEARCH_ALL 		= 6;
	}
	
	public class FilterType
	{
		public static final int ALL 			= 0;
		public static final int FOLDER 			= 1;
		public static final int IMAGE 			= 2;
		public static final int SUPPORT 		= 3;
	}
	
	public class DrmRightState 
    {
        /**
         * NOT_DRM is -1 and INVALID is 0, so a default-initialized int means INVALID rather than
         * not-DRM.
         */
        public static final int NOT_DRM      = -1;
        public static final int INVALID      = 0;
        public static final int VALID        = 1;
    }
	
	public class Charset
	{
		/**
		 * These are charset names held as strings and resolved by name wherever they are used to
		 * encode or decode text.
		 */
		public static final String ENG 			= "UTF-8";
		public static final String KOR 			= "windows-949";
		public static final String JPN 			= "Shift-JIS";
	}
	
	public class Result
	{
		/**
		 * SUCCESS is 0, every FAIL_ code is negative and every PROGRESS_ code is positive, so the
		 * sign of a result separates failure, success and progress.
		 */
		public static final int SUCCESS 					= 0;
		
		public static final int FAIL_UNKNOWN 				= -1;
		public static final int FAIL_SAMEDIR 				= -2;
		public static final int FAIL_ALREADY_EXIST 			= -3;
		public static final int FAIL_SRC_NOT_EXIST 			= -4;
		public static final int FAIL_SRC_NOT_DEFINED 		= -5;
		public static final int FAIL_INVALID_OPERATION 		= -6;
		public static final int FAIL_USER_CANCELED 			= -7;
		public static final int FAIL_NETWORK_ERROR 			= -8;
		
		public static final int FAIL_INVALID_FILENAME 		= -9;
		public static final int FAIL_INVALID_FILELENGTH 	= -10;
		public static final int FAIL_RECURSIVE_FOLDER 		= -11;
		public static final int FAIL_INSUFFICIENT_MEMORY 	= -12;
		public static final int FAIL_WEBSTORAGE_BUSY 		= -13;
		
		public static final int FAIL_RENAME_ERROR 			= -14;
		public static final int FAIL_HIDDEN_DELETE_FILE 	= -15;
		public static final int FAIL_HIDDEN_MOVE_FILE 		= -16;
		public static final int FAIL_INVALID_ACCOUNT 		= -17;
		public static final int FAIL_FOLDER_NOT_EMPTY 		= -18;
		public static final int FAIL_UPLOAD_BAD_REQUEST 	= -19;
		public static final int FAIL_UPLOAD_LIMIT 			= -20;
		public static final int FAIL_NOT_FOUND_PATH 		= -21;

		public static final int PROGRESS_INIT 				= 1;
		public static final int PROGRESS_UNIT 				= 2;
		public static final int PROGRESS_IN 				= 3;
		public static final int PROGRESS_OUT 				= 4;
		public static final int PROGRESS_END 				= 5;
	}

	public class ExtraKey
	{
		/**
		 * Each key matches only by its exact text, so the code that puts a value and the code that
		 * reads it back must use the same constant; editing a string here changes the key for
		 * both.
		 */
		public static final String SERVICE_ID 				= "key_service_id";
		public static final String SERVICE_TYPE 			= "key_service_type";
		public static final String INTERNAL_MODE 			= "key_interanl_mode";

		public static final String LOGIN_ID 				= "key_signup_id";
		public static final String LOGIN_PASSWORD 			= "key_login_password";
		public static final String STORAGE_TYPE 			= "key_storage_type";

		public static final String CURRENT_PATH 			= "key_current_folder";
		public static final String CURRENT_FILE 			= "key_current_file";
		public static final String NEW_FOLDER 				= "key_new_folder";
		public static final String RENAME_FOLDER 			= "key_rename_folder";

		public static final String SELECT_FILES 			= "key_select_files";
		public static final String FILE_ITEM 				= "key_file_item";
	}
	
	/**
	 * PROG_START through PROG_END share the numbers 1 to 5 with Result.PROGRESS_INIT through
	 * PROGRESS_END, but the two are separate groups.
	 */
	public class HandlerState
	{
		public static final int INIT_STATE 					= 0;
		
		public static final int PROG_START 					= 1;
		public static final int PROG_UNIT 					= 2;
		public static final int PROG_INC 					= 3;
		public static final int PROG_VAL	 				= 4;
		public static final int PROG_END 					= 5;
		
		public static final int PROG_SUCCESS 				= 6;
		public static final int PROG_CANCEL 				= 7;
		public static final int PROG_FAIL 					= 8;
		
		public static final int FILE_DONE 					= 9;
		public static final int GOTO_FOLDER 				= 10;
	}

	public class Operation
	{
		public static final int COPY 						= 0;
		public static final int MOVE 						= 1;
		public static final int DELETE 						= 2;
		public static final int RENAME 						= 3;

		public static final int LOGIN 						= 10;
		public static final int UPLOAD 						= 11;
		public static final int DOWNLOAD 					= 12;
		
		public static final int SEARCH 						= 20;
		public static final int SEARCH_PATH 				= 21;
	}
	
	/**
	 * Has no effect, since every field in this class is a static constant.
	 */
	public FMDefine()
	{
		// do nothing 
	}
	
	public class Popup
	{
		public static final int POPUP_UNZIP_PREVIEW			= 100;
		public static final int POPUP_UNZIP_OVERWRITE		= 101;
		
		public static final int POPUP_PASTE_OVERWRITE_COPY 	= 200;
		public static final int POPUP_PASTE_OVERWRITE_MOVE 	= 201;

		public static final int POPUP_DOWNLOAD_WEBFILE 		= 300;
		public static final int POPUP_DOWNLOAD_OVERWRITE 	= 301;
		public static final int POPUP_UPLOAD_OVERWRITE 		= 302;
	}
	
	public class Request
	{
		/**
		 * Private base kept out of the public set, so the request codes run from 257 to 260.
		 */
		private static final int FMRequest 					= 256;
		public static final int DIALOG_ADD_WEBSTORAGE 		= FMRequest + 1;
		public static final int DIALOG_ADD_ACCOUNT 			= FMRequest + 2;
		public static final int DIALOG_SELECT_CLOUD 		= FMRequest + 3;
		public static final int DIALOG_SIGN_UP 				= FMRequest + 4;
	}
}
