package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Holds the nested resource-reference classes (string, style and styleable)
 * that map names to the generated R constants.
 */
public final class CMR {

	/**
	 * Each field copies its value from R when this nested class is first loaded. The fields are
	 * static but not final, so they are not compile-time constants. Callers that use them read the
	 * current value at run time rather than having a number built into their own code.
	 */
	public static final class style
	{
		/**
		 * The fields can be reassigned, and any assignment changes the style every later caller
		 * gets. Only the R initialiser sets them here, so a new entry must copy the R.style field
		 * with the same name. Otherwise a name here would point to a different style than its name
		 * says.
		 */
		public static int ChartPanelBlackText = R.style.ChartPanelBlackText;
		public static int Context = R.style.Context;
		public static int ContextButton = R.style.ContextButton;
		public static int ContextNoTitle = R.style.ContextNoTitle;
		public static int ContextSpinner = R.style.ContextSpinner;
		public static int Dialog = R.style.Dialog;
		public static int DialogWithoutFooter = R.style.DialogWithoutFooter;
		public static int Keypad = R.style.Keypad;
		public static int NormalTextStyle = R.style.NormalTextStyle;
		public static int PanelAnchorTitle = R.style.PanelAnchorTitle;
		public static int PanelButtonText = R.style.PanelButtonText;
		public static int PanelListSheetBlackText = R.style.PanelListSheetBlackText;
		public static int PanelListSheetRedText = R.style.PanelListSheetRedText;
		public static int PanelListText = R.style.PanelListText;
		public static int PanelListTextLong = R.style.PanelListTextLong;
		public static int PolarisDialog = R.style.PolarisDialog;
		public static int PolarisNoTitleBar = R.style.PolarisNoTitleBar;
		public static int StrongHighlight = R.style.StrongHighlight;
		public static int StrongReference = R.style.StrongReference;
		public static int SutTitle = R.style.SutTitle;
		public static int Theme_DocMaster = R.style.Theme_DocMaster;
		public static int Title1 = R.style.Title1;
		public static int Title2 = R.style.Title2;
		public static int ToogleButtonText = R.style.ToogleButtonText;
		public static int ToogleButtonTextLeft = R.style.ToogleButtonTextLeft;
		public static int ToogleButtonTextRight = R.style.ToogleButtonTextRight;
		public static int ToogleButtonTextWaterMark = R.style.ToogleButtonTextWaterMark;
	}

	/**
	 * Unlike the other nested classes, this one holds literal numbers rather than values copied
	 * from R. Its contents therefore do not follow changes to R, and must be edited by hand to
	 * stay in step with the attributes they refer to.
	 */
	public static final class styleable
	{
		/**
		 * Positions into fourButton. Entry N must equal the array index of the attribute it names,
		 * so fourButton[fourButton_resId_N] picks that attribute. These four fields are final
		 * compile-time constants, so callers build the numbers 0 to 3 into their own code.
		 * Changing one means rebuilding every class that uses it.
		 */
		public static final int fourButton_resId_0 = 0;
		public static final int fourButton_resId_1 = 1;
		public static final int fourButton_resId_2 = 2;
		public static final int fourButton_resId_3 = 3;
		
		/**
		 * Attribute ids in index order, matching fourButton_resId_0 to fourButton_resId_3. The
		 * array has exactly four entries, so any index outside 0 to 3 throws
		 * ArrayIndexOutOfBoundsException. Reordering the entries without renumbering the resId
		 * fields would make each lookup return the wrong attribute. The reference is final but the
		 * elements are not, so a write to any element is seen by every user of the array.
		 */
		public static final int[] fourButton = {
			2130771968,
			2130771969,
			2130771970,
			2130771971
		};
		
	}

	/**
	 * String resource ids copied from R at class load, on the same terms as the style fields. They
	 * are non-final static ints, so they are read at run time and can be reassigned. Each entry
	 * must copy the R.string field with its own name, or a lookup through this class would show a
	 * different text than the field name says.
	 */
	public final static class string
	{
		/**
		 * The field names repeat the R.string names exactly, including their spelling. Renaming
		 * one side without the other breaks the copy here at compile time.
		 */
		public static int str_msg_overwrite  = R.string.str_msg_overwrite;
		public static int string_progress_recalculating = R.string.string_progress_recalculating;
		public static int string_panel_font_relief = R.string.string_panel_font_relief;
		public static int string_panel_font_textfont = R.string.string_panel_font_textfont;
		public static int string_panel_format_adjust = R.string.string_panel_format_adjust;
		public static int string_panel_format_arrange = R.string.string_panel_format_arrange;
		public static int string_panel_format_arrange_align = R.string.string_panel_format_arrange_align;
		public static int string_panel_format_arrange_order = R.string.string_panel_format_arrange_order;
		public static int string_panel_format_arrange_textwrapping = R.string.string_panel_format_arrange_textwrapping;
		public static int string_panel_format_brightness = R.string.string_panel_format_brightness;
		public static int string_panel_format_contrast = R.string.string_panel_format_contrast;
		public static int string_panel_format_fill = R.string.string_panel_format_fill;
		public static int string_panel_format_line_arrow_end = R.string.string_panel_format_line_arrow_end;
		public static int string_panel_format_line_arrow_start = R.string.string_panel_format_line_arrow_start;
		public static int string_panel_format_opacity = R.string.string_panel_format_opacity;
		public static int string_panel_format_reset = R.string.string_panel_format_reset;
		public static int string_panel_list_restarting_numbering = R.string.string_panel_list_restarting_numbering;
		public static int string_panel_paragraph_list = R.string.string_panel_paragraph_list;
		public static int string_panel_spacing_after = R.string.string_panel_spacing_after;
		public static int string_panel_spacing_before = R.string.string_panel_spacing_before;
		public static int string_panel_spacing_unit	  = R.string.string_panel_spacing_unit;
		public static int string_panel_style_shape = R.string.string_panel_style_shape;
		public static int string_panel_style_strong_highlight = R.string.string_panel_style_strong_highlight;
		public static int string_panel_style_strong_reference = R.string.string_panel_style_strong_reference;
		public static int string_panel_style_subtitle = R.string.string_panel_style_subtitle;
		public static int string_panel_style_textstyle = R.string.string_panel_style_textstyle;
		public static int string_send_editor_error = R.string.string_send_editor_error;
		public static int string_progress_recalculation_completed = R.string.string_progress_recalculation_completed;
		public static int string_progress_recalculation_failed = R.string.string_progress_recalculation_failed;
		public static int string_read_only_document = R.string.string_read_only_document;
		public static int string_search_file_no_result = R.string.string_search_file_no_result;
		public static int string_search_result_dialog_title = R.string.string_search_result_dialog_title;
		public static int string_setting_update_fail = R.string.string_setting_update_fail;
		public static int string_shape_textinput_guide = R.string.string_shape_textinput_guide;
		public static int string_slide_datasheet_datasheet = R.string.string_slide_datasheet_datasheet;
		public static int string_slide_datasheet_return = R.string.string_slide_datasheet_return;
		public static int string_slide_menu_single_slide_view = R.string.string_slide_menu_single_slide_view;
		public static int string_slide_subtitle_text= R.string.string_slide_subtitle_text;
		public static int string_slide_subtoolbar_slideshow_content	= R.string.string_slide_subtoolbar_slideshow_content;
		public static int string_slide_textbox_text = R.string.string_slide_textbox_text;
		public static int string_slide_title_text = R.string.string_slide_title_text;
		public static int string_subtitle_copy_files = R.string.string_subtitle_copy_files;
		public static int string_subtitle_move_files = R.string.string_subtitle_move_files;
		public static int string_texteditor_pref_background = R.string.string_texteditor_pref_background;
		public static int string_texteditor_pref_encoding = R.string.string_texteditor_pref_encoding;
		public static int string_texteditor_preference_theme = R.string.string_texteditor_preference_theme;
		public static int string_title_tableofcontents = R.string.string_title_tableofcontents;
		/**
		 * The name keeps the spelling of the R.string field it copies, so it cannot be corrected
		 * here alone.
		 */
		public static int string_toast_no_installed_dictionay = R.string.string_toast_no_installed_dictionay;
		public static int string_toast_submenu_insert_above = R.string.string_toast_submenu_insert_above;
		public static int string_toast_submenu_insert_below = R.string.string_toast_submenu_insert_below;
		public static int string_toast_submenu_insert_left = R.string.string_toast_submenu_insert_left;
		public static int string_toast_submenu_insert_right = R.string.string_toast_submenu_insert_right;
		public static int string_toast_submenu_replace_gallary = R.string.string_toast_submenu_replace_gallary;
		/**
		 * The name matches the R.string field exactly, so any change must be made on both sides
		 * together.
		 */
		public static int string_uicustom_input_ketpad_title_common = R.string.string_uicustom_input_ketpad_title_common;
		public static int string_viewer_mainmenu_annotation = R.string.string_viewer_mainmenu_annotation;
		public static int string_viewer_mainmenu_reflowtext = R.string.string_viewer_mainmenu_reflowtext;
		public static int string_text_editor_encoding_auto_detect = R.string.string_text_editor_encoding_auto_detect;
		public static int string_text_editor_replace_all_again = R.string.string_text_editor_replace_all_again;
		 public static int string_word_edit_protected  = R.string.string_word_edit_protected;
		
		public static int string_word_contextmenu_table_not_split_cell  = R.string.string_word_contextmenu_table_not_split_cell;
		public static int string_word_insert_freeform_line		= R.string.string_word_insert_freeform_line;

		  public static int string_word_page_layout_applying  = R.string.string_word_page_layout_applying;
		  public static int string_word_menu_pdf_export  = R.string.string_word_menu_pdf_export;
		  public static int string_word_menu_full_width_view  = R.string.string_word_menu_full_width_view;
		  public static int string_word_radio_custom  = R.string.string_word_radio_custom;

		  public static int string_sheet_subtoolbar_insert_chart_larger = R.string.string_sheet_subtoolbar_insert_chart_larger;
		  public static int string_sheet_subtoolbar_insert_chart_large  = R.string.string_sheet_subtoolbar_insert_chart_large;
		  public static int string_sheet_subtoolbar_insert_chart_small = R.string.string_sheet_subtoolbar_insert_chart_small;
		  public static int string_sheet_subtoolbar_insert_chart_smaller = R.string.string_sheet_subtoolbar_insert_chart_smaller;
		  public static int string_sheet_subtoolbar_insert_chart_pie = R.string.string_sheet_subtoolbar_insert_chart_pie;
		  public static int string_sheet_subtoolbar_insert_chart_bar = R.string.string_sheet_subtoolbar_insert_chart_bar;
		  
		  public static int string_sort_orientation_toptobottom = R.string.string_sort_orientation_toptobottom;
		
		// pdf 관련 전달용 string
		public static int string_viewer_reflow  = R.string.string_viewer_reflow;

		public static int string_wikipedia_no_info	= R.string.string_wikipedia_no_info;

		// printing 관련 다이얼로그용 string
		public static int string_viewer_print_print_range = R.string.string_viewer_print_print_range;
		
		/**
		 * Template titles come in groups: a blank entry, then spreadsheet, presentation and
		 * word-processing templates. Code that lists templates by kind must take new entries from
		 * the matching group.
		 */
		public static int template_blank	= R.string.template_blank;
		
		public static int template_xls_account_book	= R.string.template_xls_account_book;
		public static int template_xls_attendance_book	= R.string.template_xls_attendance_book;
		public static int template_xls_chart	= R.string.template_xls_chart;
		public static int template_xls_meeting_announcement	= R.string.template_xls_meeting_announcement;
		public static int template_xls_report	= R.string.template_xls_report;
		
		public static int template_ppt_album	= R.string.template_ppt_album;
		public static int template_ppt_business1	= R.string.template_ppt_business1;
		public static int template_ppt_business2	= R.string.template_ppt_business2;
		public static int template_ppt_hierarchy	= R.string.template_ppt_hierarchy;
		public static int template_ppt_process	= R.string.template_ppt_process;
		
		public static int template_doc_letter	= R.string.template_doc_letter;
		public static int template_doc_manual	= R.string.template_doc_manual;
		public static int template_doc_official_document	= R.string.template_doc_official_document;
		public static int template_doc_report	= R.string.template_doc_report;
		public static int template_doc_resume	= R.string.template_doc_resume;

		/**
		 * The te_ entries are text-editor strings for menus, dialogs, find and replace options,
		 * encodings and save-as fields. Each still copies the R.string field with the same name.
		 */
		public static int te_progressdialog = R.string.te_progressdialog;
		public static int te_notsupport_editing = R.string.te_notsupport_editing;
		public static int te_menuHelp = R.string.te_menuHelp;
		public static int te_menuDone = R.string.te_menuDone;
		public static int te_menuInfo = R.string.te_menuInfo;
		public static int te_menuSettings = R.string.te_menuSettings;
		public static int te_menuSave = R.string.te_menuSave;
		public static int te_menuSaveAs = R.string.te_menuSaveAs;
		public static int te_menuTTS = R.string.te_menuTTS;
		public static int te_tts = R.string.te_tts;
		public static int te_tts_not_found_tts_engine = R.string.te_tts_not_found_tts_engine;
		public static int te_findtextisempty = R.string.te_findtextisempty;
		public static int te_replaceall = R.string.te_replaceall;
		public static int te_replacementcompleted = R.string.te_replacementcompleted;
		public static int te_maxreplacement = R.string.te_maxreplacement;

		public static int te_findop_matchcase = R.string.te_findop_matchcase;
		public static int te_findop_matchwholeword = R.string.te_findop_matchwholeword;
		public static int te_findop_replacemode = R.string.te_findop_replacemode;
		public static int te_findop_findmode = R.string.te_findop_findmode;
		/**
		 * The four numbered encoding labels have no other meaning in their names. Code that picks
		 * one by position depends on this 1 to 4 order.
		 */
		public static int te_encoding1 = R.string.te_encoding1;
		public static int te_encoding2 = R.string.te_encoding2;
		public static int te_encoding3 = R.string.te_encoding3;
		public static int te_encoding4 = R.string.te_encoding4;
		public static int te_progressdialog_title_undo = R.string.te_progressdialog_title_undo;
		public static int te_progressdialog_title_redo = R.string.te_progressdialog_title_redo;
		public static int te_progressdialog_title_pasting = R.string.te_progressdialog_title_pasting;
		public static int te_progressdialog_title_findmode = R.string.te_progressdialog_title_findmode;
		public static int te_progressdialog_title_replacemode = R.string.te_progressdialog_title_replacemode;
		public static int te_dlgSavingError = R.string.te_dlgSavingError;
		public static int te_dlgYes = R.string.te_dlgYes;
		public static int te_dlgNo = R.string.te_dlgNo;
		public static int te_dlgContinue = R.string.te_dlgContinue;
		public static int te_dlgOverwrite = R.string.te_dlgOverwrite;
		public static int te_dlgAccessDenied = R.string.te_dlgAccessDenied;
		public static int te_dlgAccessDeniedSDcard = R.string.te_dlgAccessDeniedSDcard;
		public static int te_label = R.string.te_label;

		public static int te_preferences_Encoding = R.string.te_preferences_Encoding;

		public static int te_chooseFolderSelect = R.string.te_chooseFolderSelect;
		public static int te_dlgFileOpen = R.string.te_dlgFileOpen;
		public static int te_chooseFolderTitle = R.string.te_chooseFolderTitle;
		public static int te_dlgRename = R.string.te_dlgRename;
		public static int te_dlgCreate = R.string.te_dlgCreate;
		public static int te_dlgFileSave = R.string.te_dlgFileSave;
		public static int te_dlgNewName = R.string.te_dlgNewName;
		public static int te_dlgRenameFile = R.string.te_dlgRenameFile;
		public static int te_dlgFolderName = R.string.te_dlgFolderName;
		public static int te_dlgCreateDirectory = R.string.te_dlgCreateDirectory;
		public static int te_dlgDefaultPath = R.string.te_dlgDefaultPath;
		public static int te_more_popup_google_search = R.string.te_more_popup_google_search;
		public static int te_more_popup_wiki_search = R.string.te_more_popup_wiki_search;
		public static int te_more_popup_dictionary_search = R.string.te_more_popup_dictionary_search;
		public static int te_more_popup_share = R.string.te_more_popup_share;

		public static int te_toastpopup_cut = R.string.te_toastpopup_cut;
		public static int te_toastpopup_copy = R.string.te_toastpopup_copy;
		public static int te_toastpopup_paste = R.string.te_toastpopup_paste;
		public static int te_toastpopup_delete = R.string.te_toastpopup_delete;
		public static int te_toastpopup_more = R.string.te_toastpopup_more;

		/**
		 * Font size labels. Only 8, 9, 10, 12 and 16 pt exist, so code that offers sizes cannot
		 * ask for any other value here.
		 */
		public static int te_font_8pt = R.string.te_font_8pt;
		public static int te_font_9pt = R.string.te_font_9pt;
		public static int te_font_10pt = R.string.te_font_10pt;
		public static int te_font_12pt = R.string.te_font_12pt;
		public static int te_font_16pt = R.string.te_font_16pt;

		public static int top_border_btn = R.string.top_border_btn;
		public static int top_align_btn = R.string.top_align_btn;

		public static int te_dlgError = R.string.te_dlgError;
		public static int te_dlgUnableCreateDir = R.string.te_dlgUnableCreateDir;
		public static int te_dlgUnableRenameFile = R.string.te_dlgUnableRenameFile;
		public static int te_dlgUnableDeleteDir = R.string.te_dlgUnableDeleteDir;
		public static int te_dlgDeleteFile = R.string.te_dlgDeleteFile;
		public static int te_dlgUnableDeleteFile = R.string.te_dlgUnableDeleteFile;

		public static int te_saveAsTitle = R.string.te_saveAsTitle;
		public static int te_saveAsFolderPath = R.string.te_saveAsFolderPath;
		public static int te_saveAsFileName = R.string.te_saveAsFileName;
		public static int te_saveAsExt = R.string.te_saveAsExt;
		public static int te_saveAsBtn = R.string.te_saveAsBtn;

		public static int te_preferences = R.string.te_preferences;
		public static int te_preferences_fontsize = R.string.te_preferences_fontsize;
		public static int te_preferences_theme = R.string.te_preferences_theme;

		public static int toastpopup_space_available  = R.string.toastpopup_space_available;
		public static int toastpopup_space_for_sync  = R.string.toastpopup_space_for_sync;
		public static int toastpopup_doubletap_shape  = R.string.toastpopup_doubletap_shape;
		public static int toastpopup_doubletap_chart  = R.string.toastpopup_doubletap_chart;
		public static int toastpopup_multi_select  = R.string.toastpopup_multi_select;
		public static int toastpopup_single_select  = R.string.toastpopup_single_select;
		public static int toastpopup_shapedrawing_info  = R.string.toastpopup_shapedrawing_info;
		public static int toastpopup_wifi_connect  = R.string.toastpopup_wifi_connect;
		public static int toastpopup_wifi_disconnect = R.string.toastpopup_wifi_disconnect;

		public static int toastpopup_TTS_Initialize_error  = R.string.toastpopup_TTS_Initialize_error;
		public static int toastpopup_TTS_Talkback_error  = R.string.toastpopup_TTS_Talkback_error;

		/**
		 * Zoom labels from 25 to 400. Only the listed steps exist, so code mapping a zoom
		 * percentage to a label must stay within these nine values.
		 */
		public static int zoom25_submenu = R.string.zoom25_submenu;
		public static int zoom50_submenu= R.string.zoom50_submenu;
		public static int zoom75_submenu= R.string.zoom75_submenu;
		public static int zoom100_submenu= R.string.zoom100_submenu;
		public static int zoom125_submenu= R.string.zoom125_submenu;
		public static int zoom150_submenu= R.string.zoom150_submenu;
		public static int zoom200_submenu= R.string.zoom200_submenu;
		public static int zoom300_submenu= R.string.zoom300_submenu;
		public static int zoom400_submenu= R.string.zoom400_submenu;
	}

}
