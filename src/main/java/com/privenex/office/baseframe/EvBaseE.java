/*
 * Declares integer identifiers that tell events apart, grouped by kind: activity request and
 * result codes, wheel button kinds, action bar events, action bar button kinds and popup dialog
 * kinds. Nothing here runs; each value matters only when compared with others of the same group,
 * so within a group every number must stay distinct. As member types of an interface, all five
 * nested interfaces are implicitly public and static, and their fields implicitly public, static
 * and final.
 */
package com.privenex.office.baseframe;

/**
 * A class implementing this interface can name each nested group without qualifying it by EvBaseE.
 */
public interface EvBaseE
{
/**
 * 기본 Activity로 부터 Intent Result를 받기 및 Event 생성 관련 ID Value 선언
 */
	public interface BaseActivityEventType
	{
		/**
		 * REQUEST and RESULT codes share one sequence running from 6 to 35 with no gaps or
		 * repeats; a new code taking 36 can't be confused with any existing one.
		 */
		public static final int MSG_REQUEST_THUMBNAIL_ACTIVITY   	= 6;
		 
		public static final int MSG_REQUEST_VIEWER_BOOKCLIP   		= 7;
		public static final int MSG_RESULT_BOOKMARK_ACTIVITY   		= 8;
		
		public static final int MSG_RESULT_SLIDE_LAYOUT_ACTIVITY   = 9;
		public static final int MSG_RESULT_SLIDE_LIST_ACTIVITY   	= 10;
		public static final int MSG_RESULT_SLIDE_SHOW_ACTIVITY   	= 11;

		public static final int MSG_RESULT_SAVEAS_ACTIVITY   		= 12;
		public static final int MSG_RESULT_SETTING_ACTIVITY   		= 13;
		public static final int MSG_RESULT_CAMERA_ACTIVITY   		= 14;
		public static final int MSG_RESULT_PRINT_ACTIVITY   = 15;

		public static final int MSG_RESULT_TTS_ACTIVITY   = 16;
		public static final int MSG_RESULT_INSERT_GALLERY_ACTIVITY   = 17;

		public static final int MSG_RESULT_INSERT_CAMERA_ACTIVITY   = 18;

		// Insert Google Image Search Activity
		public static final int MSG_RESULT_INSERT_GOOGLE_IMAGE_SEARCH_ACTIVITY   = 19;
		
		public static final int MSG_RESULT_INSERTHYPERLINK_ACTIVITY   	= 20;
		public static final int MSG_RESULT_COLORPICKER_ACTIVITY   		= 21;

		public static final int MSG_RESULT_COMMON_INPUTFIELD_ACTIVITY   	= 22;
		public static final int MSG_RESULT_INSERT_CHART_ACTIVITY   	= 23;
		public static final int MSG_RESULT_CHART_DATA_ACTIVITY   	= 24;
		
		public static final int MSG_RESULT_SPLIT_CELL_ACTIVITY   	= 25;
		
		public static final int MSG_RESULT_PDFBOOKMARK_ACTIVITY   	= 26;
		
		public static final int MSG_RESULT_RESIZE_OBJECT   	= 27;
		public static final int MSG_RESULT_ROTATE_OBJECT   	= 28;
		public static final int MSG_RESULT_PDF_EXPORT_ACTIVITY   	= 29;
		public static final int MSG_RESULT_PASSWORD_ACTIVITY   	= 30;
		public static final int MSG_RESULT_WHEEL_BUTTON_ACTIVITY   	= 31;
		public static final int MSG_RESULT_MANUAL_RESIZE   	= 32;
		public static final int MSG_RESULT_SHAPE_INSERT_ACTIVITY   	= 33;
		public static final int MSG_RESULT_PAGE_LAYOUT_ACTIVITY   	= 34;
		public static final int MSG_RESULT_INSERT_GALLERY_ACTIVITY_CUSTOM   	= 35;
	}
	
/**
 * Wheel Button 종류 ID Value 선언
 */
	public interface EV_WHEEL_BUTTON_TYPE
	{
		/**
		 * Kinds run from 0 to 15 with no gaps or repeats, so a new kind takes 16.
		 */
		public static final int eEV_TABLE_COL                   = 0;
		public static final int eEV_TABLE_ROW                   = 1;
		
		public static final int eEV_CUSTOM_TOP			   		= 2;
		public static final int eEV_CUSTOM_BOTTOM				= 3;
		public static final int eEV_CUSTOM_LEFT                 = 4;
		public static final int eEV_CUSTOM_RIGHT                = 5;

		public static final int eEV_SHEET_NUMBER_DECIMAL_PLACES	= 6;
		public static final int eEV_PANEL_FONT_SIZE				= 7;

		public static final int eEV_WHEEL_LINE_SPACING			= 8;
		public static final int eEV_WHEEL_PARA_BEFORE			= 9;
		public static final int eEV_WHEEL_PARA_AFTER			= 10;
		public static final int eEV_WHEEL_PARA_LEFT				= 11;
		public static final int eEV_WHEEL_PARA_RIGHT			= 12;
		public static final int eEV_WHEEL_PARA_FIRST_LINE		= 13;
		public static final int eEV_WHEEL_IMAGE_BRIGHT			= 14;
		public static final int eEV_WHEEL_IMAGE_CONTRAST		= 15;

	}	
	
	/**
	 * Package-private, so these event IDs are only visible inside com.privenex.office.baseframe
	 * and to implementers.
	 */
	interface EV_ACTIONBAR_EVENT
	{
		/**
		 * Zoom takes 5, filling the gap between 4 and 6 even though it is declared first; only the
		 * values carry meaning, not the order of declaration.
		 */
		public static final int eEV_ACTIONBAR_ZOOM_EVENT			= 5;

		//button event
		public static final int eEV_ACTIONBAR_SAVE_EVENT			= 1;
		public static final int eEV_ACTIONBAR_PDF_EVENT				= 2;
		public static final int eEV_ACTIONBAR_SAVEAS_EVENT		 	= 3;
		public static final int eEV_ACTIONBAR_FIND_REPLACE_EVENT 	= 4;
		public static final int eEV_ACTIONBAR_FULL_WIDTH_EVENT 		= 6;  
		public static final int eEV_ACTIONBAR_TTS_EVENT 			= 7;
		public static final int eEV_ACTIONBAR_MEMO_EVENT 			= 8;
		public static final int eEV_ACTIONBAR_PAGE_LAYOUT_EVENT		= 9;  
		public static final int eEV_ACTIONBAR_SHAPE_EVENT			= 17;
		/**
		 * Hyperlink takes 16 though declared after shape at 17; together with the lines below they
		 * cover 16 to 25 without repeats.
		 */
		public static final int eEV_ACTIONBAR_HYPERLINK_EVENT		= 16;
		public static final int eEV_ACTIONBAR_TABLE_EVENT			= 18;  
		public static final int eEV_ACTIONBAR_CHART_EVENT			= 19;  
		public static final int eEV_ACTIONBAR_COLUMNS_EVENT			= 20;  
		public static final int eEV_ACTIONBAR_ROW_EVENT				= 21;  
		public static final int eEV_ACTIONBAR_CELL_EVENT			= 22;  
		public static final int eEV_ACTIONBAR_GALLERY_EVENT 		= 23;
		public static final int eEV_ACTIONBAR_CAMERA_EVENT 			= 24;
		public static final int eEV_ACTIONBAR_TEXTBOX_EVENT 		= 25;
		/**
		 * Declared out of order (66, 65, 64, 67 onward), these cover 64 to 73 without gaps.
		 */
		public static final int eEV_ACTIONBAR_SHEET_INPUT_EVENT		= 66;
		public static final int eEV_ACTIONBAR_TTS_STOP_EVENT		= 65 ;
		public static final int eEV_ACTIONBAR_RESIZE_IMAGE_EVENT 	= 64 ;
		public static final int eEV_ACTIONBAR_ROTATE_IMAGE_EVENT 	= 67 ;
		public static final int eEV_ACTIONBAR_MASK_EVENT 	= 68 ;
		public static final int eEV_ACTIONBAR_MASK_END_EVENT 	= 69 ;
		public static final int eEV_ACTIONBAR_PASSWORD_EVENT	= 70 ;
		public static final int eEV_ACTIONBAR_COMMON_NUMBER_INPUT_EVENT	= 71 ;
		
		public static final int eEV_ACTIONBAR_NUMBERS_LIST_DATE_EVENT		= 72;
		public static final int eEV_ACTIONBAR_SHAPE_DRWAING_EVENT      = 73;
	
		/**
		 * Print events fill 81 to 89; 80 is unused, and share at 96 stands apart from every other
		 * value.
		 */
		public static final int eEV_ACTIONBAR_PRINT_EVENT  			= 81 ;
		 
		public static final int eEV_ACTIONBAR_MULTI_SELECTION_EVENT     = 82 ;
		public static final int eEV_ACTIONBAR_MULTI_SELECTION_END_EVENT = 83 ;
		public static final int eEV_ACTIONBAR_FREEDRAW_END_EVENT 	= 84 ;
		public static final int eEV_ACTIONBAR_INSERT_SLIDE_EVENT	= 85 ;
		public static final int eEV_ACTIONBAR_SAVE_FOR_SHORTCUT_EVENT = 86 ;
		public static final int eEV_ACTIONBAR_PRINTSETTING_EVENT	= 87 ;
		public static final int eEV_ACTIONBAR_PRINTER_EVENT			= 88 ;
		public static final int eEV_ACTIONBAR_CHANGE_MODE_EVENT		= 89;
		public static final int eEV_ACTIONBAR_SHARE_EVENT			= 96;
		
		/**
		 * Sheet and slide events fill 32 to 41, though declared after values up to 96.
		 */
		public static final int eEV_ACTIONBAR_ADD_SHEET_EVENT 			= 32;
		public static final int eEV_ACTIONBAR_MANAGE_SHEET_EVENT        = 33;
		public static final int eEV_ACTIONBAR_PROTECT_SHEET_EVENT		= 34;
		public static final int eEV_ACTIONBAR_FREEZE_FRAME_EVENT		= 35;
		public static final int eEV_ACTIONBAR_RECALCULATION_EVENT		= 36;
		public static final int eEV_ACTIONBAR_SORT_EVENT		        = 37;
		public static final int eEV_ACTIONBAR_FILTER_EVENT		        = 38;
		public static final int eEV_ACTIONBAR_SLIDESHOW_EVENT           = 39;
		public static final int eEV_ACTIONBAR_MANAGE_SLIDE_EVENT        = 40;
		public static final int eEV_ACTIONBAR_SINGLE_SLIDE_VIEW_OFF_EVENT        = 41;
		public static final int eEV_ACTIONBAR_BOOKMARK_EVENT  		= 52; 
		public static final int eEV_ACTIONBAR_ANNOTATION_EVENT		  	= 53;
		/**
		 * The 48 to 57 cluster is spread over these lines out of order, with 55 declared before
		 * 54.
		 */
		public static final int eEV_ACTIONBAR_SINGLE_SLIDE_NOTE_EVENT	= 48;
		public static final int eEV_ACTIONBAR_FREEDRAW_EVENT 	= 49;
		public static final int eEV_ACTIONBAR_COMMON_INPUT_EVENT 	= 50 ;
		public static final int eEV_ACTIONBAR_COLOR_PINCKER_EVENT	= 51;

		public static final int eEV_ACTIONBAR_NUMBERS_LIST_CURRENCY_EVENT = 55;
		public static final int eEV_ACTIONBAR_NUMBERS_LIST_EVENT 		= 54;
		public static final int eEV_ACTIONBAR_REFLOW_EVENT 				= 56;
		public static final int eEV_ACTIONBAR_SPLIT_EVENT	= 57;

		/**
		 * Far above the highest fixed event, 96: a value such as 4096 + 3 = 4099 cannot match any
		 * fixed event here.
		 */
		public static final int eEV_ACTIONBAR_USER_OPTION_MENU_0   = 4096;
		/**
		 * Evaluates to 4096 + 32 = 4128, 32 above the base.
		 */
		public static final int eEV_ACTIONBAR_USER_OPTION_MENU_MAX = eEV_ACTIONBAR_USER_OPTION_MENU_0 + 32;

	}	

	interface EV_ACTIONBAR_TYPE
	{
		/**
		 * Kinds run from 0 to 7 with no gaps; NONE takes 0, which is also the default value of an
		 * uninitialised int field.
		 */
		public static final int eEV_ACTIONBAR_BUTTON_NONE = 0;
		public static final int eEV_ACTIONBAR_BUTTON_TEXT = 1;
		public static final int eEV_ACTIONBAR_BUTTON_BUTTON = 2;
		public static final int eEV_ACTIONBAR_BUTTON_ICON = 3;
		public static final int eEV_ACTIONBAR_BUTTON_BACKUP = 4;
		public static final int eEV_ACTIONBAR_BUTTON_PRINT	 = 5;
		public static final int eEV_ACTIONBAR_BUTTON_PRINTER_SETTING = 6;
		public static final int eEV_ACTIONBAR_BUTTON_ADD_PRINTER = 7;
		
	}	
	
	interface PopupDialogEventType
	{
		/**
		 * Kinds run from 0 to 48 with no gaps or repeats, so a new kind takes 49; POPUP_NONE
		 * shares 0 with an int field's default value.
		 */
		public static final int POPUP_NONE 				= 0;		
		public static final int POPUP_NUMBER_NUMBERS 		= 1;
		public static final int POPUP_NUMBER_CURRENCY 	= 2;
		public static final int POPUP_NUMBER_PERCENT 		= 3;
		public static final int POPUP_NUMBER_SCIENTIFIC = 4;
		public static final int POPUP_ROW_HEIGHT		= 5;
		public static final int POPUP_COLUMN_WIDTH      = 6;
		public static final int POPUP_FONT_SIZE      = 7;

		public static final int POPUP_OTHERS_FONT_SIZE	= 8;
		/**
		 * Progress popups sit at 9, 10, 11, 26, 27, 43 and 45, not in one range, so a test for any
		 * progress popup has to name each value.
		 */
		public static final int POPUP_DIALOG_OPEN_PROGRESS = 9;
		public static final int POPUP_DIALOG_SEARCH_PROGRESS =10;
		public static final int POPUP_DIALOG_SAVE_PROGRESS	=11;
	
		public static final int POPUP_ZOOM_LIST				=12;
		public static final int POPUP_NUMBERS_LIST			= 13;

		public static final int POPUP_INSERT_CELL_LIST		= 14;
		public static final int POPUP_DATE_LIST     		= 15;
		public static final int POPUP_TIME_LIST			= 16;
		public static final int POPUP_FRACTION_LIST		= 17;
		public static final int POPUP_CLEAR_LIST			= 18;
		public static final int POPUP_DELETE_CELL_LIST		= 19;
		public static final int POPUP_DECIMAL_LIST		= 20;

		public static final int POPUP_SORT_TYPE_LIST_3 = 21;
		public static final int POPUP_SORT_DIRECTION_LIST = 22;
		public static final int POPUP_CHART_LEGEND			= 23;
		/**
		 * The two save confirmations, 24 and 25, differ only by value, so a handler must compare
		 * against the exact constant to tell them apart.
		 */
		public static final int POPUP_SAVE_CONFIRM		 	= 24;
		public static final int POPUP_2003_SAVE_CONFIRM	 	= 25;
		public static final int POPUP_DIALOG_PRINT_PROGRESS = 26;
		public static final int POPUP_DIALOG_PRINT_PREV_PROGRESS = 27;
		public static final int POPUP_DIALOG_PRINT_NOTICE = 28;
		public static final int POPUP_TTS_SELECT_LANGUAGE = 29;
		public static final int POPUP_PRINT_RANGE = 30;

		public static final int POPUP_LOSE_COLUMN_INFO = 31;

		public static final int POPUP_DIALOG_SENDFILE = 32;

		public static final int POPUP_INSERT_IMAGE = 33;
		public static final int POPUP_SHEET_RENAME = 34;
		public static final int POPUP_SHEET_MERGE_CELL = 35;
		public static final int POPUP_SHEET_LOAD_COMPLETE = 36;
		public static final int POPUP_SLIDE_SHOW_DRAW_CONFORM = 37;
		public static final int POPUP_SLIDE_SHOW_SETTINGS = 38;
		/**
		 * Write-only and read-only password prompts take 39 and 40, separate from the
		 * read-only-file and edit-protect kinds at 47 and 48.
		 */
		public static final int POPUP_PROTECT_WRITE_PASSWORD_ONLY = 39;
		public static final int POPUP_PROTECT_READ_PASSWORD_ONLY = 40;
		public static final int POPUP_NFC_PARTITIAL_SAVED = 41;
		public static final int POPUP_NFC_NOT_SAVED = 42;
		public static final int POPUP_PAGE_LAYOUT_PROGRESS = 43;
		public static final int POPUP_DIALOG_SEARCH 	= 44;
		public static final int POPUP_DOWNLOAD_PROGRESS 	= 45;
		public static final int POPUP_DIALOG_ERROR		= 46;
		public static final int POPUP_PROTECT_READ_ONLY_FILE = 47;
		public static final int POPUP_PROTECT_EDIT_PROTECT = 48;
	}	

}
