package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Indirection layer over the resource class imported above. Common code reads resource ids through
 * CMR instead of naming that R directly, so the one import line is the only place here that fixes
 * which package's resources are used.
 */
public final class CMR {

	/**
	 * Each field holds the id of a string resource, not the text itself. Resolve it with a
	 * Context, for example getString(CMR.string.str_print_title). Passing the raw int where a
	 * CharSequence is expected would show the number instead of the text.
	 */
	public static final class string {
		/**
		 * The fields are public static but not final, so each is copied from R.string when this
		 * nested class is first initialized. Because they are not compile-time constants, the
		 * compiler cannot inline them into callers, and they cannot be used as case labels in a
		 * switch. Any code may also reassign one, and every later reader would then see the new
		 * id.
		 */
		public static int str_file_selected = R.string.str_file_selected;
		/**
		 * The field name keeps the resource's spelling exactly. Renaming the field without
		 * renaming the resource, or the reverse, breaks compilation of this line.
		 */
		public static int str_max_seleted = R.string.str_max_seleted;
		public static int str_print_preview_creating = R.string.str_print_preview_creating;
		/**
		 * The numbered print error ids run from 1 to 15 and are not consecutive integers in any
		 * guaranteed way. Map an error number to a field explicitly rather than by adding an
		 * offset to str_prt_err_msg_1.
		 */
		public static int str_prt_err_msg_1 = R.string.str_prt_err_msg_1;
		public static int str_prt_err_msg_2 = R.string.str_prt_err_msg_2;
		public static int str_prt_err_msg_3 = R.string.str_prt_err_msg_3;
		public static int str_prt_err_msg_4 = R.string.str_prt_err_msg_4;
		public static int str_prt_err_msg_5 = R.string.str_prt_err_msg_5;
		public static int str_prt_err_msg_6 = R.string.str_prt_err_msg_6;
		public static int str_prt_err_msg_7 = R.string.str_prt_err_msg_7;
		public static int str_prt_err_msg_8 = R.string.str_prt_err_msg_8;
		public static int str_prt_err_msg_9 = R.string.str_prt_err_msg_9;
		public static int str_prt_err_msg_10 = R.string.str_prt_err_msg_10;
		public static int str_prt_err_msg_11 = R.string.str_prt_err_msg_11;
		public static int str_prt_err_msg_12 = R.string.str_prt_err_msg_12;
		public static int str_prt_err_msg_13 = R.string.str_prt_err_msg_13;
		public static int str_prt_err_msg_14 = R.string.str_prt_err_msg_14;
		public static int str_prt_err_msg_15 = R.string.str_prt_err_msg_15;
		/**
		 * The wait, default and null variants sit apart from the numbered series. Code choosing a
		 * message by number needs its own fallback for a value outside 1 to 15.
		 */
		public static int str_prt_err_msg_wait = R.string.str_prt_err_msg_wait;
		/**
		 * Status messages 1 to 5 plus a null variant form a separate series from the error
		 * messages. Keep the two series apart when choosing a message for a printer state.
		 */
		public static int str_prt_stat_msg_null = R.string.str_prt_stat_msg_null;
		public static int str_prt_stat_msg_1 = R.string.str_prt_stat_msg_1;
		public static int str_prt_stat_msg_2 = R.string.str_prt_stat_msg_2;
		public static int str_prt_stat_msg_3 = R.string.str_prt_stat_msg_3;
		public static int str_prt_stat_msg_4 = R.string.str_prt_stat_msg_4;
		public static int str_prt_stat_msg_5 = R.string.str_prt_stat_msg_5;
		public static int str_prt_err_msg_default = R.string.str_prt_err_msg_default;
		public static int str_prt_err_msg_null = R.string.str_prt_err_msg_null;
		public static int str_prt_conn_checking = R.string.str_prt_conn_checking;
		public static int str_printing_document = R.string.str_printing_document;
		public static int str_printer_status = R.string.str_printer_status;
		/**
		 * One id for each printer error state shown to the user, including the ok state. Adding a
		 * state needs a new resource and a new field here.
		 */
		public static int str_printer_err_status_ok = R.string.str_printer_err_status_ok;
		public static int str_printer_err_status_jammed = R.string.str_printer_err_status_jammed;
		public static int str_printer_err_status_dooropen = R.string.str_printer_err_status_dooropen;
		public static int str_printer_err_status_notoner = R.string.str_printer_err_status_notoner;
		public static int str_printer_err_status_nopaper = R.string.str_printer_err_status_nopaper;
		public static int str_printer_err_status_makersupplymissing = R.string.str_printer_err_status_makersupplymissing;
		public static int str_printer_err_status_outputtraymissing = R.string.str_printer_err_status_outputtraymissing;
		public static int str_printer_err_status_inputtraymissing = R.string.str_printer_err_status_inputtraymissing;
		public static int str_printer_err_status_inputtrayempty = R.string.str_printer_err_status_inputtrayempty;
		public static int str_printer_add = R.string.str_printer_add;
		public static int str_printer_list = R.string.str_printer_list;
		public static int str_prt_del_msg = R.string.str_prt_del_msg;
		public static int str_no_smemo_app = R.string.str_no_smemo_app;
		public static int str_prt_del_selection = R.string.str_prt_del_selection;
		public static int str_prt_del_select_msg = R.string.str_prt_del_select_msg;
		public static int str_print_replace_paper = R.string.str_print_replace_paper;
		public static int str_mem_out_msg = R.string.str_mem_out_msg;
		public static int str_error_no_printer_info = R.string.str_error_no_printer_info;
		public static int str_menu_add_printer = R.string.str_menu_add_printer;
		public static int str_print_printer_info = R.string.str_print_printer_info;
		public static int str_print_view_printer_list = R.string.str_print_view_printer_list;
		public static int str_print_printer_info_sysname = R.string.str_print_printer_info_sysname;
		public static int str_print_printer_info_description = R.string.str_print_printer_info_description;
		public static int str_print_printer_info_ip = R.string.str_print_printer_info_ip;
		public static int str_print_printer_info_emulator = R.string.str_print_printer_info_emulator;
		public static int str_print_printer_info_color_supported = R.string.str_print_printer_info_color_supported;
		public static int str_print_printer_info_usb_printer = R.string.str_print_printer_info_usb_printer;
		public static int str_printer_not_supported = R.string.str_printer_not_supported;
		public static int str_print_title = R.string.str_print_title;
		public static int str_print_add_printer_title = R.string.str_print_add_printer_title;
		public static int str_print_cancel = R.string.str_print_cancel;
		public static int str_print_preview = R.string.str_print_preview;
		public static int str_print_progress = R.string.str_print_progress;
		public static int str_print_err_no_watermark_file = R.string.str_print_err_no_watermark_file;
		public static int str_table_header_name = R.string.str_table_header_name;
		public static int str_table_header_phone_number = R.string.str_table_header_phone_number;
		public static int str_table_header_to = R.string.str_table_header_to;
		public static int str_table_header_photo = R.string.str_table_header_photo;
		public static int str_table_header_body = R.string.str_table_header_body;
		public static int str_table_header_sent_date = R.string.str_table_header_sent_date;
		public static int str_table_header_content = R.string.str_table_header_content;
		public static int str_table_header_sender = R.string.str_table_header_sender;
		public static int str_table_header_subject = R.string.str_table_header_subject;
		public static int str_table_header_event_name = R.string.str_table_header_event_name;
		public static int str_table_header_start_date = R.string.str_table_header_start_date;
		public static int str_table_header_end_date = R.string.str_table_header_end_date;
		public static int str_table_header_event_location = R.string.str_table_header_event_location;
		public static int str_table_header_event_description = R.string.str_table_header_event_description;
		public static int str_table_header_event_repetition = R.string.str_table_header_event_repetition;
		public static int str_table_header_information = R.string.str_table_header_information;
		public static int str_polarisprint = R.string.str_polarisprint;
		public static int str_print_duplex_empty = R.string.str_print_duplex_empty;
		public static int str_print_select_printer_title = R.string.str_print_select_printer_title;
		public static int str_print_setting_printer = R.string.str_print_setting_printer;
		public static int str_print_setting_printer_none = R.string.str_print_setting_printer_none;
		public static int str_print_setting_select_printer = R.string.str_print_setting_select_printer;
		public static int str_print_setting_print_range = R.string.str_print_setting_print_range;
		public static int str_print_setting_print_range_all = R.string.str_print_setting_print_range_all;
		public static int str_print_setting_print_range_pages = R.string.str_print_setting_print_range_pages;
		/**
		 * Print range input and its error messages are spread over several ids below. Any check on
		 * page ranges that reports a failure should take its message from these fields.
		 */
		public static int str_print_range_input = R.string.str_print_range_input;
		public static int str_print_setting_print_range_error = R.string.str_print_setting_print_range_error;
		public static int str_error_input_print_range = R.string.str_error_input_print_range;
		public static int str_print_setting_watermark_usage = R.string.str_print_setting_watermark_usage;
		public static int str_print_setting_watermark_content = R.string.str_print_setting_watermark_content;
		/**
		 * The font size, transparency and angle settings each have a label id and a current value
		 * id. The current value strings may be format strings, so confirm their placeholders in
		 * the resource before formatting.
		 */
		public static int str_print_setting_watermark_font_size = R.string.str_print_setting_watermark_font_size;
		public static int str_print_setting_watermark_font_unit = R.string.str_print_setting_watermark_font_unit;
		public static int str_print_setting_watermark_cur_fontsize = R.string.str_print_setting_watermark_cur_fontsize;
		public static int str_print_setting_watermark_font_transparency = R.string.str_print_setting_watermark_font_transparency;
		public static int str_print_setting_watermark_cur_transparency = R.string.str_print_setting_watermark_cur_transparency;
		public static int str_print_setting_watermark_font_angle = R.string.str_print_setting_watermark_font_angle;
		public static int str_print_setting_watermark_cur_angle = R.string.str_print_setting_watermark_cur_angle;
		public static int str_print_setting_print_page_count = R.string.str_print_setting_print_page_count;
		public static int str_print_setting_print_count_unit = R.string.str_print_setting_print_count_unit;
		public static int str_print_setting_print_collate = R.string.str_print_setting_print_collate;
		public static int str_print_setting_general_page_size = R.string.str_print_setting_general_page_size;
		public static int str_print_setting_general_orientation = R.string.str_print_setting_general_orientation;
		public static int str_print_setting_general_orientation_portrait = R.string.str_print_setting_general_orientation_portrait;
		public static int str_print_setting_general_orientation_landscape = R.string.str_print_setting_general_orientation_landscape;
		public static int str_print_setting_general_color_mode = R.string.str_print_setting_general_color_mode;
		public static int str_print_setting_general_color_mode_color = R.string.str_print_setting_general_color_mode_color;
		public static int str_print_setting_general_color_mode_gray = R.string.str_print_setting_general_color_mode_gray;
		public static int str_print_setting_general_quality_mode = R.string.str_print_setting_general_quality_mode;
		public static int str_print_setting_general_quality_mode_low = R.string.str_print_setting_general_quality_mode_low;
		public static int str_print_setting_general_quality_mode_middle = R.string.str_print_setting_general_quality_mode_middle;
		public static int str_print_setting_general_quality_mode_high = R.string.str_print_setting_general_quality_mode_high;
		public static int str_print_setting_general_quality_mode_high_very = R.string.str_print_setting_general_quality_mode_high_very;
		public static int str_print_setting_general_set_default = R.string.str_print_setting_general_set_default;
		public static int str_print_setting_advanced_duplex = R.string.str_print_setting_advanced_duplex;
		public static int str_print_setting_advanced_duplex_mode = R.string.str_print_setting_advanced_duplex_mode;
		public static int str_print_setting_advanced_mirror = R.string.str_print_setting_advanced_mirror;
		public static int str_print_setting_advanced_nup_count = R.string.str_print_setting_advanced_nup_count;
		public static int str_print_setting_advanced_nup_order = R.string.str_print_setting_advanced_nup_order;
		public static int str_print_setting_advanced_page_border = R.string.str_print_setting_advanced_page_border;
		public static int str_print_setting_advanced_size_handling = R.string.str_print_setting_advanced_size_handling;
		public static int str_print_setting_advanced_size_handling_original = R.string.str_print_setting_advanced_size_handling_original;
		public static int str_print_setting_advanced_size_handling_auto_fit = R.string.str_print_setting_advanced_size_handling_auto_fit;
		public static int str_print_setting_advanced_size_handling_best_fit = R.string.str_print_setting_advanced_size_handling_best_fit;
		public static int str_print_setting_title = R.string.str_print_setting_title;
		public static int str_print_setting_tab_general = R.string.str_print_setting_tab_general;
		public static int str_print_setting_tab_advanced = R.string.str_print_setting_tab_advanced;
		public static int str_print_setting_tab_watermark = R.string.str_print_setting_tab_watermark;
		public static int str_print_add_printer = R.string.str_print_add_printer;
		public static int str_print_add_printer_auto_fail = R.string.str_print_add_printer_auto_fail;
		public static int str_print_add_printer_auto_wifi = R.string.str_print_add_printer_auto_wifi;
		public static int str_print_add_printer_auto_wifi_fail = R.string.str_print_add_printer_auto_wifi_fail;
		public static int str_print_add_printer_auto_title = R.string.str_print_add_printer_auto_title;
		public static int str_print_add_printer_complete_installation = R.string.str_print_add_printer_complete_installation;
		public static int str_print_add_printer_delete_item = R.string.str_print_add_printer_delete_item;
		public static int str_print_add_printer_failed_installation = R.string.str_print_add_printer_failed_installation;
		public static int str_print_add_printer_manual_fail = R.string.str_print_add_printer_manual_fail;
		public static int str_print_add_printer_manual_ip = R.string.str_print_add_printer_manual_ip;
		public static int str_print_add_printer_manual_ip_ip = R.string.str_print_add_printer_manual_ip_ip;
		public static int str_print_add_printer_manual_ip_port = R.string.str_print_add_printer_manual_ip_port;
		public static int str_print_add_printer_manual_ip_title = R.string.str_print_add_printer_manual_ip_title;
		public static int str_print_add_printer_manual_title = R.string.str_print_add_printer_manual_title;
		public static int str_print_add_printer_progress_installation = R.string.str_print_add_printer_progress_installation;
		public static int str_print_add_printer_progress_search = R.string.str_print_add_printer_progress_search;
		public static int str_print_add_printer_usb = R.string.str_print_add_printer_usb;
		public static int str_print_add_printer_usb_connection_error = R.string.str_print_add_printer_usb_connection_error;
		public static int str_print_add_printer_usb_connection_popup = R.string.str_print_add_printer_usb_connection_popup;
		public static int str_print_add_printer_usb_notification = R.string.str_print_add_printer_usb_notification;
		public static int str_print_error_file_not_exist = R.string.str_print_error_file_not_exist;
		public static int str_print_error_render_page = R.string.str_print_error_render_page;
		public static int str_print_error_print_range = R.string.str_print_error_print_range;
		public static int str_print_error_finish_printing = R.string.str_print_error_finish_printing;
		public static int str_print_error_write_data = R.string.str_print_error_write_data;
		public static int str_print_error_initial = R.string.str_print_error_initial;
		public static int str_print_error_usb = R.string.str_print_error_usb;
		public static int str_print_error_usb_search_fail = R.string.str_print_error_usb_search_fail;
		public static int str_print_error_usb_connect_fail = R.string.str_print_error_usb_connect_fail;
		/**
		 * Error text for a watermark font size outside the allowed range. This class stores only
		 * the id, so the range itself is enforced elsewhere.
		 */
		public static int str_print_setting_watermark_font_size_error = R.string.str_print_setting_watermark_font_size_error;
		/**
		 * The field and the resource share the same spelling, so it must be kept as is for the
		 * reference to resolve.
		 */
		public static int str_print_error_limit_versioin = R.string.str_print_error_limit_versioin;
		public static int str_print_error_render_illegal = R.string.str_print_error_render_illegal;

		/**
		 * The tab alignment differs from the fields around it but has no effect. The value is
		 * still the resource id, read at class initialization like the rest.
		 */
		public static int str_print_usb_printer_duplicated					= R.string.str_print_usb_printer_duplicated;
		public static int str_print_usb_printer_connected					= R.string.str_print_usb_printer_connected;
		public static int str_print_error_ip_connect = R.string.str_print_error_ip_connect;
		public static int str_print_error_usb_may_disconnect = R.string.str_print_error_usb_may_disconnect;

		/**
		 * The string_ prefixed ids below belong to general editor and file manager screens, not to
		 * printing. They go through the same class, so the same rules about initialization and
		 * reassignment apply to them.
		 */
		public static int string_main_choose_cloud = R.string.string_main_choose_cloud;

		public static int string_indicate_write_doc_password = R.string.string_indicate_write_doc_password;

		public static int string_common_slide_on = R.string.string_common_slide_on;
		public static int string_common_listcontrol_footer = R.string.string_common_listcontrol_footer;
		public static int string_download_local_storage = R.string.string_download_local_storage;
		public static int string_download_sd_storage = R.string.string_download_sd_storage;
		public static int string_filesave_nosave = R.string.string_filesave_nosave;
		public static int string_filesave_local_storage = R.string.string_filesave_local_storage;
		public static int string_editor_multiselection_mode = R.string.string_editor_multiselection_mode;
		public static int string_editor_cropping_mode = R.string.string_editor_cropping_mode;
		public static int string_contextmenu_object_ungroup = R.string.string_contextmenu_object_ungroup;
		public static int string_filemanager_actionbar_selected_item = R.string.string_filemanager_actionbar_selected_item;
		public static int string_contextmenu_object_format_paste = R.string.string_contextmenu_object_format_paste;
		public static int string_contextmenu_object_format_copy = R.string.string_contextmenu_object_format_copy;
		public static int string_contextmenu_object_paste_value = R.string.string_contextmenu_object_paste_value;
		public static int string_contextmenu_object_select_all_cells = R.string.string_contextmenu_object_select_all_cells;
		public static int string_contextmenu_object_autoFit_columns_width = R.string.string_contextmenu_object_autoFit_columns_width;
		public static int string_contextmenu_object_distribute_columns = R.string.string_contextmenu_object_distribute_columns;
		public static int string_contextmenu_object_hide_memo = R.string.string_contextmenu_object_hide_memo;
		public static int string_contextmenu_object_view_memo = R.string.string_contextmenu_object_view_memo;
		public static int string_contextmenu_object_data_sheet = R.string.string_contextmenu_object_data_sheet;
		public static int string_contextmenu_object_filter = R.string.string_contextmenu_object_filter;
		public static int string_contextmenu_object_mask = R.string.string_contextmenu_object_mask;
		public static int string_common_context_object_line_style_straight = R.string.string_common_context_object_line_style_straight;
		public static int string_common_context_object_line_style_dotted = R.string.string_common_context_object_line_style_dotted;
		public static int string_common_context_object_line_style_dotted_long = R.string.string_common_context_object_line_style_dotted_long;
		public static int string_common_context_object_line_style_dotted_1 = R.string.string_common_context_object_line_style_dotted_1;
		public static int string_contextmenu_object_addcontact = R.string.string_contextmenu_object_addcontact;
		public static int string_contextmenu_object_call = R.string.string_contextmenu_object_call;
		public static int string_contextmenu_object_share = R.string.string_contextmenu_object_share;
		public static int string_google_dic_not_found = R.string.string_google_dic_not_found;
		public static int string_contextmenu_object_wikipedia = R.string.string_contextmenu_object_wikipedia;
		public static int string_filemanager_zip_file_extract_message = R.string.string_filemanager_zip_file_extract_message;
		public static int string_filemanager_extract_file_valid_password = R.string.string_filemanager_extract_file_valid_password;
		public static int string_filemanager_favorite_zip_file_open = R.string.string_filemanager_favorite_zip_file_open;
		public static int string_filemanager_extract_preview = R.string.string_filemanager_extract_preview;
		public static int string_pages_input_label = R.string.string_pages_input_label;
		public static int string_insert_draw_freefrom_line = R.string.string_insert_draw_freefrom_line;
		public static int string_common_property_multiple = R.string.string_common_property_multiple;
		public static int string_autofilter_order_lefttoright = R.string.string_autofilter_order_lefttoright;
		public static int string_autofilter_order_righttoleft = R.string.string_autofilter_order_righttoleft;
		public static int string_dialog_sort_thirdkey = R.string.string_dialog_sort_thirdkey;
		public static int string_inlinepopup_selectcell = R.string.string_inlinepopup_selectcell;
		public static int string_file_property_system = R.string.string_file_property_system;
		public static int string_common_property_multiple_location = R.string.string_common_property_multiple_location;
		public static int string_contextmenu_object_select_rows = R.string.string_contextmenu_object_select_rows;
		public static int string_contextmenu_object_select_columns = R.string.string_contextmenu_object_select_columns;
		public static int string_object_multi_select = R.string.string_object_multi_select;
		public static int string_contextmenu_object_unhide_rows = R.string.string_contextmenu_object_unhide_rows;
		public static int string_contextmenu_object_distribute_rows = R.string.string_contextmenu_object_distribute_rows;
		public static int string_contextmenu_object_unhide_columns = R.string.string_contextmenu_object_unhide_columns;
		public static int string_contextmenu_object_remove_hyperlink = R.string.string_contextmenu_object_remove_hyperlink;
		public static int string_contextmenu_object_run_hyperlink = R.string.string_contextmenu_object_run_hyperlink;
		public static int string_filemanager_list_title_file_browser = R.string.string_filemanager_list_title_file_browser;
		public static int string_filemanager_choose_template = R.string.string_filemanager_choose_template;
		public static int string_localfilelist_mainmenu_help = R.string.string_localfilelist_mainmenu_help;
		public static int string_filemanager_contextmenu_property_attribute = R.string.string_filemanager_contextmenu_property_attribute;
		public static int string_filemanager_documenttype = R.string.string_filemanager_documenttype;
		public static int string_mainmenu_preference = R.string.string_mainmenu_preference;
		public static int string_filemanager_setting_clear_recentfile_text = R.string.string_filemanager_setting_clear_recentfile_text;
		public static int string_filemanager_setting_update_leading_registration = R.string.string_filemanager_setting_update_leading_registration;
		public static int string_filemanager_setting_update_continous_download = R.string.string_filemanager_setting_update_continous_download;
		public static int string_filemanager_setting_about_content = R.string.string_filemanager_setting_about_content;
		public static int string_filemanager_user_name = R.string.string_filemanager_user_name;
		public static int string_filemanager_setting_create_backup_file_text = R.string.string_filemanager_setting_create_backup_file_text;
		public static int string_panel_font_effect = R.string.string_panel_font_effect;
		public static int string_panel_direction_rotate90 = R.string.string_panel_direction_rotate90;
		public static int string_panel_direction_stacked_ltr = R.string.string_panel_direction_stacked_ltr;
		public static int string_panel_direction_stacked_rtl = R.string.string_panel_direction_stacked_rtl;
		public static int string_panel_asian_270 = R.string.string_panel_asian_270;
		public static int string_panel_direction_directionality = R.string.string_panel_direction_directionality;
		public static int string_panel_font_color_picker = R.string.string_panel_font_color_picker;
		public static int string_panel_font_highlighter = R.string.string_panel_font_highlighter;
		public static int string_panel_font_color_no_recent_color = R.string.string_panel_font_color_no_recent_color;
		public static int string_filemanager_drag_shadow_title = R.string.string_filemanager_drag_shadow_title;
		public static int string_panel_align_text_align = R.string.string_panel_align_text_align;
		public static int string_panel_align_text_control = R.string.string_panel_align_text_control;
		public static int string_panel_align_text_control_wrap_text = R.string.string_panel_align_text_control_wrap_text;
		public static int string_panel_chart_axis = R.string.string_panel_chart_axis;
		public static int string_panel_chart_axis_label = R.string.string_panel_chart_axis_label;
		public static int string_panel_chart_label = R.string.string_panel_chart_label;
		public static int string_panel_chart_axis_data_label = R.string.string_panel_chart_axis_data_label;
		public static int string_panel_chart_initial_value = R.string.string_panel_chart_initial_value;
		public static int string_panel_chart_axis_line = R.string.string_panel_chart_axis_line;
		public static int string_panel_edit_disabled = R.string.string_panel_edit_disabled;
		public static int string_filemanager_removeaccount_msg = R.string.string_filemanager_removeaccount_msg;
		public static int string_accountlist_keyboard_error_invalid_char = R.string.string_accountlist_keyboard_error_invalid_char;
		public static int string_accountlist_account_email_error_invalidaddress = R.string.string_accountlist_account_email_error_invalidaddress;
		public static int string_accountlist_account_email_error_empty_password = R.string.string_accountlist_account_email_error_empty_password;
		/**
		 * The field and the resource share the same spelling, so it must be kept as is for the
		 * reference to resolve.
		 */
		public static int string_accountlist_account_email_error_empty_urser_name = R.string.string_accountlist_account_email_error_empty_urser_name;
		public static int string_dictionary_search_fail = R.string.string_dictionary_search_fail;
		public static int string_error_browser_unknown_common = R.string.string_error_browser_unknown_common;
		public static int string_error_send_sms = R.string.string_error_send_sms;
	}
}
