package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

// The nested menu and string holder classes mirror resource identifiers from R into static int fields.
public final class CMR {
	/**
	 * Each nested class is initialized separately, on the first read of one of its own fields, so
	 * touching CMR.menu does not load the string identifiers.
	 */
	public static final class menu {
		/**
		 * These fields are static but not final, so they are not compile-time constants: they
		 * cannot be used as switch case labels, and any code can reassign them at run time.
		 */
		public static int image_contextmenu = R.menu.image_contextmenu;
		public static int image_slide_contextmenu = R.menu.image_slide_contextmenu;
		public static int line_contextmenu = R.menu.line_contextmenu;
		public static int line_slide_contextmenu = R.menu.line_slide_contextmenu;
		public static int linemarking_contextmenu = R.menu.linemarking_contextmenu;
		/**
		 * Field names mirror the R names exactly, including their casing and prefixes. A new field
		 * must reuse the resource's name so lookups through this class and through R stay
		 * interchangeable.
		 */
		public static int po_fm_context_menu = R.menu.po_fm_context_menu;
		public static int print_actionbar_menu = R.menu.print_actionbar_menu;
		public static int printer_actionbar_menu = R.menu.printer_actionbar_menu;
		public static int sheet_name_context_menu = R.menu.sheet_name_context_menu;
		public static int slide_list_context_menu = R.menu.slide_list_context_menu;
		public static int table_contextmenu = R.menu.table_contextmenu;
		public static int table_slide_contextmenu = R.menu.table_slide_contextmenu;
		public static int view_menu = R.menu.view_menu;
	};
	/**
	 * Holds string resource identifiers, not the text itself. Callers still resolve them through a
	 * Context or Resources object, which applies the current locale.
	 */
	public static final class string {
		/**
		 * Like every field here, this holds an identifier; the URL text is read from resources
		 * when a caller resolves it.
		 */
		public static int SubUpdateURL = R.string.SubUpdateURL;
		public static int UpdateURL = R.string.UpdateURL;
		public static int activity_page_layout_page_layout = R.string.activity_page_layout_page_layout;
		public static int app_name = R.string.app_name;
		public static int app_title = R.string.app_title;
		public static int bookclip_add_button = R.string.bookclip_add_button;
		public static int bottom_align_btn = R.string.bottom_align_btn;
		public static int bottom_border_btn = R.string.bottom_border_btn;
		public static int btn_search = R.string.btn_search;
		public static int bullet0_btn = R.string.bullet0_btn;
		public static int bullet1_btn = R.string.bullet1_btn;
		public static int bullet2_btn = R.string.bullet2_btn;
		public static int bullet3_btn = R.string.bullet3_btn;
		public static int bullet4_btn = R.string.bullet4_btn;
		public static int bullet5_btn = R.string.bullet5_btn;
		public static int center_align_btn = R.string.center_align_btn;
		public static int change_style = R.string.change_style;
		public static int cm_account_add = R.string.cm_account_add;
		public static int cm_account_delete = R.string.cm_account_delete;
		public static int cm_account_edit = R.string.cm_account_edit;
		public static int cm_account_email = R.string.cm_account_email;
		public static int cm_account_manage_title = R.string.cm_account_manage_title;
		public static int cm_account_no_title = R.string.cm_account_no_title;
		public static int cm_account_password = R.string.cm_account_password;
		public static int cm_account_select_service = R.string.cm_account_select_service;
		public static int cm_account_service = R.string.cm_account_service;
		public static int cm_account_setting_title = R.string.cm_account_setting_title;
		public static int cm_btn_add = R.string.cm_btn_add;
		public static int cm_btn_agree = R.string.cm_btn_agree;
		public static int cm_btn_cancel = R.string.cm_btn_cancel;
		public static int cm_btn_copy = R.string.cm_btn_copy;
		public static int cm_btn_copy_to_sync = R.string.cm_btn_copy_to_sync;
		public static int cm_btn_delete = R.string.cm_btn_delete;
		public static int cm_btn_disagree = R.string.cm_btn_disagree;
		public static int cm_btn_done = R.string.cm_btn_done;
		public static int cm_btn_download = R.string.cm_btn_download;
		public static int cm_btn_extract = R.string.cm_btn_extract;
		public static int cm_btn_later = R.string.cm_btn_later;
		public static int cm_btn_move = R.string.cm_btn_move;
		public static int cm_btn_new_folder = R.string.cm_btn_new_folder;
		public static int cm_btn_no = R.string.cm_btn_no;
		public static int cm_btn_ok = R.string.cm_btn_ok;
		public static int cm_btn_preview = R.string.cm_btn_preview;
		public static int cm_btn_register = R.string.cm_btn_register;
		public static int cm_btn_save = R.string.cm_btn_save;
		public static int cm_btn_select = R.string.cm_btn_select;
		public static int cm_btn_sign_up = R.string.cm_btn_sign_up;
		public static int cm_btn_skip = R.string.cm_btn_skip;
		public static int cm_btn_upload = R.string.cm_btn_upload;
		public static int cm_btn_yes = R.string.cm_btn_yes;
		/**
		 * The default file name entries cover each document kind separately. A new kind needs its
		 * own string resource and a matching field here.
		 */
		public static int cm_default_file_name_doc = R.string.cm_default_file_name_doc;
		public static int cm_default_file_name_ppt = R.string.cm_default_file_name_ppt;
		public static int cm_default_file_name_txt = R.string.cm_default_file_name_txt;
		public static int cm_default_file_name_xls = R.string.cm_default_file_name_xls;
		public static int cm_default_folder_name = R.string.cm_default_folder_name;
		/**
		 * The dictionary summaries come in source and target pairs, such as en_ko or zh_ja. Adding
		 * a language means adding one entry per pairing on both sides.
		 */
		public static int cm_dictionary_chinese = R.string.cm_dictionary_chinese;
		public static int cm_dictionary_en_en_summary = R.string.cm_dictionary_en_en_summary;
		public static int cm_dictionary_en_ja_summary = R.string.cm_dictionary_en_ja_summary;
		public static int cm_dictionary_en_ko_summary = R.string.cm_dictionary_en_ko_summary;
		public static int cm_dictionary_en_zh_summary = R.string.cm_dictionary_en_zh_summary;
		public static int cm_dictionary_english = R.string.cm_dictionary_english;
		public static int cm_dictionary_ja_en_summary = R.string.cm_dictionary_ja_en_summary;
		public static int cm_dictionary_ja_ja_summary = R.string.cm_dictionary_ja_ja_summary;
		public static int cm_dictionary_ja_ko_summary = R.string.cm_dictionary_ja_ko_summary;
		public static int cm_dictionary_ja_zh_summary = R.string.cm_dictionary_ja_zh_summary;
		public static int cm_dictionary_japanese = R.string.cm_dictionary_japanese;
		public static int cm_dictionary_ko_en_summary = R.string.cm_dictionary_ko_en_summary;
		public static int cm_dictionary_ko_ja_summary = R.string.cm_dictionary_ko_ja_summary;
		public static int cm_dictionary_ko_ko_summary = R.string.cm_dictionary_ko_ko_summary;
		public static int cm_dictionary_ko_zh_summary = R.string.cm_dictionary_ko_zh_summary;
		public static int cm_dictionary_korea = R.string.cm_dictionary_korea;
		public static int cm_dictionary_no_dict_summary = R.string.cm_dictionary_no_dict_summary;
		public static int cm_dictionary_setting_title = R.string.cm_dictionary_setting_title;
		public static int cm_dictionary_zh_en_summary = R.string.cm_dictionary_zh_en_summary;
		public static int cm_dictionary_zh_ja_summary = R.string.cm_dictionary_zh_ja_summary;
		public static int cm_dictionary_zh_ko_summary = R.string.cm_dictionary_zh_ko_summary;
		public static int cm_dictionary_zh_zh_summary = R.string.cm_dictionary_zh_zh_summary;
		/**
		 * The error entries hold message identifiers only. No status code or exception is mapped
		 * to them in this class, so that mapping has to be kept wherever they are chosen.
		 */
		public static int cm_err_account_authorization_expire = R.string.cm_err_account_authorization_expire;
		public static int cm_err_account_password_over = R.string.cm_err_account_password_over;
		public static int cm_err_already_exist_userid = R.string.cm_err_already_exist_userid;
		public static int cm_err_apk_invalid = R.string.cm_err_apk_invalid;
		public static int cm_err_bad_request = R.string.cm_err_bad_request;
		public static int cm_err_drm_forward_locked = R.string.cm_err_drm_forward_locked;
		public static int cm_err_drm_license_expired = R.string.cm_err_drm_license_expired;
		public static int cm_err_file_write = R.string.cm_err_file_write;
		public static int cm_err_invalid_cert = R.string.cm_err_invalid_cert;
		public static int cm_err_invalid_email = R.string.cm_err_invalid_email;
		public static int cm_err_invalid_password = R.string.cm_err_invalid_password;
		public static int cm_err_max_account_exceed = R.string.cm_err_max_account_exceed;
		public static int cm_err_network_connect = R.string.cm_err_network_connect;
		public static int cm_err_network_fail = R.string.cm_err_network_fail;
		public static int cm_err_network_retry = R.string.cm_err_network_retry;
		public static int cm_err_path_not_found = R.string.cm_err_path_not_found;
		public static int cm_err_range = R.string.cm_err_range;
		public static int cm_err_regist_email = R.string.cm_err_regist_email;
		public static int cm_err_regist_email_exist = R.string.cm_err_regist_email_exist;
		public static int cm_err_regist_email_over = R.string.cm_err_regist_email_over;
		public static int cm_err_regist_email_type = R.string.cm_err_regist_email_type;
		public static int cm_err_regist_email_value = R.string.cm_err_regist_email_value;
		public static int cm_err_regist_network = R.string.cm_err_regist_network;
		public static int cm_err_regist_server = R.string.cm_err_regist_server;
		public static int cm_err_regist_unknown = R.string.cm_err_regist_unknown;
		public static int cm_err_regist_username = R.string.cm_err_regist_username;
		public static int cm_err_regist_username_over = R.string.cm_err_regist_username_over;
		public static int cm_err_upload_limit = R.string.cm_err_upload_limit;
		public static int cm_err_zoom_level = R.string.cm_err_zoom_level;
		public static int cm_hint_confirm_password = R.string.cm_hint_confirm_password;
		public static int cm_hint_email = R.string.cm_hint_email;
		public static int cm_hint_email_s = R.string.cm_hint_email_s;
		public static int cm_hint_filename = R.string.cm_hint_filename;
		public static int cm_hint_privenex_email_s = R.string.cm_hint_privenex_email_s;
		public static int cm_hint_name = R.string.cm_hint_name;
		public static int cm_hint_name_s = R.string.cm_hint_name_s;
		public static int cm_hint_password = R.string.cm_hint_password;
		public static int cm_hint_password_s = R.string.cm_hint_password_s;
		public static int cm_privenex_homepage = R.string.cm_privenex_homepage;
		public static int cm_license_agreement_title = R.string.cm_license_agreement_title;
		public static int cm_msg_about_info = R.string.cm_msg_about_info;
		public static int cm_msg_available_new_version_notification = R.string.cm_msg_available_new_version_notification;
		/**
		 * This name is spelled exactly as the resource is spelled; correcting it here alone would
		 * fail to compile against R.
		 */
		public static int cm_msg_available_new_version_pupup = R.string.cm_msg_available_new_version_pupup;
		public static int cm_msg_delete_account = R.string.cm_msg_delete_account;
		public static int cm_msg_delete_completed = R.string.cm_msg_delete_completed;
		public static int cm_msg_delete_file = R.string.cm_msg_delete_file;
		public static int cm_msg_delete_files = R.string.cm_msg_delete_files;
		public static int cm_msg_delete_folder = R.string.cm_msg_delete_folder;
		public static int cm_msg_enter_account = R.string.cm_msg_enter_account;
		public static int cm_msg_enter_email = R.string.cm_msg_enter_email;
		public static int cm_msg_enter_password = R.string.cm_msg_enter_password;
		public static int cm_msg_error_continue_anyway = R.string.cm_msg_error_continue_anyway;
		public static int cm_msg_install = R.string.cm_msg_install;
		public static int cm_msg_install_update = R.string.cm_msg_install_update;
		public static int cm_msg_latest_ver = R.string.cm_msg_latest_ver;
		public static int cm_msg_license_agreement = R.string.cm_msg_license_agreement;
		public static int cm_msg_multiple_close_only = R.string.cm_msg_multiple_close_only;
		public static int cm_msg_multiple_close_with_save = R.string.cm_msg_multiple_close_with_save;
		public static int cm_msg_overwrite = R.string.cm_msg_overwrite;
		public static int cm_msg_regist_account = R.string.cm_msg_regist_account;
		public static int cm_msg_regist_info = R.string.cm_msg_regist_info;
		public static int cm_msg_regist_info1 = R.string.cm_msg_regist_info1;
		public static int cm_msg_regist_info2 = R.string.cm_msg_regist_info2;
		public static int cm_msg_regist_not_show = R.string.cm_msg_regist_not_show;
		public static int cm_msg_regist_progress = R.string.cm_msg_regist_progress;
		public static int cm_msg_saved_error = R.string.cm_msg_saved_error;
		public static int cm_msg_saved_successfully = R.string.cm_msg_saved_successfully;
		/**
		 * This name must match R character for character, so renaming it means renaming the
		 * resource as well.
		 */
		public static int cm_msg_sdcard_unmonted = R.string.cm_msg_sdcard_unmonted;
		public static int cm_msg_update_progress = R.string.cm_msg_update_progress;
		public static int cm_not_enough_memory = R.string.cm_not_enough_memory;
		public static int cm_notification_title = R.string.cm_notification_title;
		public static int cm_register_fail_title = R.string.cm_register_fail_title;
		public static int cm_register_register_progress = R.string.cm_register_register_progress;
		public static int cm_register_title = R.string.cm_register_title;
		public static int cm_setting_about = R.string.cm_setting_about;
		public static int cm_setting_account = R.string.cm_setting_account;
		public static int cm_setting_account_summary = R.string.cm_setting_account_summary;
		public static int cm_setting_auto_fit = R.string.cm_setting_auto_fit;
		public static int cm_setting_auto_fit_summary = R.string.cm_setting_auto_fit_summary;
		public static int cm_setting_category_application = R.string.cm_setting_category_application;
		public static int cm_setting_category_general = R.string.cm_setting_category_general;
		public static int cm_setting_category_sync = R.string.cm_setting_category_sync;
		public static int cm_setting_clear_recent = R.string.cm_setting_clear_recent;
		public static int cm_setting_clear_recent_summary = R.string.cm_setting_clear_recent_summary;
		public static int cm_setting_create_backup = R.string.cm_setting_create_backup;
		public static int cm_setting_create_backup_summary = R.string.cm_setting_create_backup_summary;
		public static int cm_setting_custom_zoom = R.string.cm_setting_custom_zoom;
		public static int cm_setting_default_format = R.string.cm_setting_default_format;
		/**
		 * The 2003 and 2007 entries are two labels for the default format setting. Keep them
		 * together with the cm_setting_default_format field above.
		 */
		public static int cm_setting_default_format_2003 = R.string.cm_setting_default_format_2003;
		public static int cm_setting_default_format_2007 = R.string.cm_setting_default_format_2007;
		public static int cm_setting_dictionary = R.string.cm_setting_dictionary;
		public static int cm_setting_dictionary_summary = R.string.cm_setting_dictionary_summary;
		public static int cm_setting_display_file = R.string.cm_setting_display_file;
		public static int cm_setting_enter_zoom_level = R.string.cm_setting_enter_zoom_level;
		public static int cm_setting_eula = R.string.cm_setting_eula;
		public static int cm_setting_eula_summary = R.string.cm_setting_eula_summary;
		public static int cm_setting_live_update_check = R.string.cm_setting_live_update_check;
		public static int cm_setting_open_source = R.string.cm_setting_open_source;
		public static int cm_setting_open_source_summary = R.string.cm_setting_open_source_summary;
		public static int cm_setting_pivot_lock = R.string.cm_setting_pivot_lock;
		public static int cm_setting_show_ext = R.string.cm_setting_show_ext;
		public static int cm_setting_show_ext_summary = R.string.cm_setting_show_ext_summary;
		public static int cm_setting_sync_cycle = R.string.cm_setting_sync_cycle;
		public static int cm_setting_sync_cycle_manual = R.string.cm_setting_sync_cycle_manual;
		public static int cm_setting_sync_cycle_summary = R.string.cm_setting_sync_cycle_summary;
		public static int cm_setting_sync_mode = R.string.cm_setting_sync_mode;
		public static int cm_setting_sync_mode_summary = R.string.cm_setting_sync_mode_summary;
		public static int cm_setting_sync_size = R.string.cm_setting_sync_size;
		public static int cm_setting_sync_size_summary = R.string.cm_setting_sync_size_summary;
		public static int cm_setting_sync_use = R.string.cm_setting_sync_use;
		public static int cm_setting_sync_use_summary = R.string.cm_setting_sync_use_summary;
		public static int cm_setting_title = R.string.cm_setting_title;
		public static int cm_setting_title_about = R.string.cm_setting_title_about;
		public static int cm_setting_update = R.string.cm_setting_update;
		public static int cm_setting_update_progress = R.string.cm_setting_update_progress;
		public static int cm_setting_update_summary = R.string.cm_setting_update_summary;
		public static int copy_has_done = R.string.copy_has_done;
		public static int cut_has_done = R.string.cut_has_done;
		public static int dialog_copymove_progress_waiting = R.string.dialog_copymove_progress_waiting;
		public static int dialog_custom_margin = R.string.dialog_custom_margin;
		public static int dialog_page_layout_help = R.string.dialog_page_layout_help;
		public static int dialog_page_layout_margin_bottom = R.string.dialog_page_layout_margin_bottom;
		public static int dialog_page_layout_margin_top = R.string.dialog_page_layout_margin_top;
		public static int dialog_page_layout_margins = R.string.dialog_page_layout_margins;
		public static int dialog_page_layout_orientation = R.string.dialog_page_layout_orientation;
		public static int dialog_rotate_flip_vertical = R.string.dialog_rotate_flip_vertical;
		public static int dm_2d_chart = R.string.dm_2d_chart;
		public static int dm_3d_chart = R.string.dm_3d_chart;
		public static int dm_PDFBookmark_title = R.string.dm_PDFBookmark_title;
		public static int dm_Recent = R.string.dm_Recent;
		public static int dm_Wrap_text = R.string.dm_Wrap_text;
		public static int dm_add_contact = R.string.dm_add_contact;
		public static int dm_add_hyperlink = R.string.dm_add_hyperlink;
		public static int dm_add_sheet = R.string.dm_add_sheet;
		public static int dm_add_shortcut = R.string.dm_add_shortcut;
		public static int dm_adjust = R.string.dm_adjust;
		public static int dm_align = R.string.dm_align;
		public static int dm_alignment = R.string.dm_alignment;
		public static int dm_all = R.string.dm_all;
		public static int dm_all_pages = R.string.dm_all_pages;
		public static int dm_annotation_off = R.string.dm_annotation_off;
		public static int dm_annotation_on = R.string.dm_annotation_on;
		public static int dm_apply_to = R.string.dm_apply_to;
		public static int dm_arrange = R.string.dm_arrange;
		public static int dm_arrange_order = R.string.dm_arrange_order;
		public static int dm_arrange_wrap = R.string.dm_arrange_wrap;
		public static int dm_arrow = R.string.dm_arrow;
		public static int dm_arrow_type_end = R.string.dm_arrow_type_end;
		public static int dm_arrow_type_start = R.string.dm_arrow_type_start;
		public static int dm_attribute = R.string.dm_attribute;
		public static int dm_auto_fit_column_width = R.string.dm_auto_fit_column_width;
		public static int dm_auto_fit_row_height = R.string.dm_auto_fit_row_height;
		public static int dm_autofit_columns_width = R.string.dm_autofit_columns_width;
		public static int dm_autofit_rows_height = R.string.dm_autofit_rows_height;
		public static int dm_axis = R.string.dm_axis;
		public static int dm_backcolor = R.string.dm_backcolor;
		public static int dm_backward = R.string.dm_backward;
		public static int dm_bar_chart = R.string.dm_bar_chart;
		public static int dm_book_mark_exists = R.string.dm_book_mark_exists;
		public static int dm_bookclip = R.string.dm_bookclip;
		public static int dm_bookclip_duplicate = R.string.dm_bookclip_duplicate;
		public static int dm_bookclip_new = R.string.dm_bookclip_new;
		public static int dm_bookclip_overflow = R.string.dm_bookclip_overflow;
		public static int dm_bookclip_overwrite = R.string.dm_bookclip_overwrite;
		public static int dm_bookmark = R.string.dm_bookmark;
		public static int dm_border = R.string.dm_border;
		public static int dm_border_style = R.string.dm_border_style;
		public static int dm_border_style_medium = R.string.dm_border_style_medium;
		/**
		 * This spelling matches the resource name in R and must change in both places together.
		 */
		public static int dm_border_style_noraml = R.string.dm_border_style_noraml;
		public static int dm_border_style_thin = R.string.dm_border_style_thin;
		public static int dm_bordercolor = R.string.dm_bordercolor;
		public static int dm_borders = R.string.dm_borders;
		public static int dm_borderstyle = R.string.dm_borderstyle;
		public static int dm_bottom = R.string.dm_bottom;
		public static int dm_brightness = R.string.dm_brightness;
		public static int dm_bullet_list = R.string.dm_bullet_list;
		public static int dm_bullet_numbering = R.string.dm_bullet_numbering;
		public static int dm_bullets = R.string.dm_bullets;
		public static int dm_bullets_numbering = R.string.dm_bullets_numbering;
		public static int dm_call = R.string.dm_call;
		public static int dm_camera = R.string.dm_camera;
		public static int dm_cannot_modified_encrypt_sheet = R.string.dm_cannot_modified_encrypt_sheet;
		public static int dm_cannot_modified_over_memory_sheet = R.string.dm_cannot_modified_over_memory_sheet;
		public static int dm_cannot_modified_protect_sheet = R.string.dm_cannot_modified_protect_sheet;
		public static int dm_cell = R.string.dm_cell;
		public static int dm_cells = R.string.dm_cells;
		public static int dm_change_page_layout = R.string.dm_change_page_layout;
		/**
		 * The entries are not strictly alphabetical here, so search by name rather than relying on
		 * the ordering to find or place a field.
		 */
		public static int dm_change_style = R.string.dm_change_style;
		public static int dm_change_edit_mode = R.string.dm_change_edit_mode;
		public static int dm_change_view_mode = R.string.dm_change_view_mode;
		public static int dm_chart = R.string.dm_chart;
		public static int dm_chart_data_label = R.string.dm_chart_data_label;
		/**
		 * The five chart font size labels are numbered from 1 to 5. Adding a sixth needs both a
		 * new resource and a new field here.
		 */
		public static int dm_chart_font_size1 = R.string.dm_chart_font_size1;
		public static int dm_chart_font_size2 = R.string.dm_chart_font_size2;
		public static int dm_chart_font_size3 = R.string.dm_chart_font_size3;
		public static int dm_chart_font_size4 = R.string.dm_chart_font_size4;
		public static int dm_chart_font_size5 = R.string.dm_chart_font_size5;
		public static int dm_chart_layout = R.string.dm_chart_layout;
		public static int dm_chart_layout_axis_title = R.string.dm_chart_layout_axis_title;
		public static int dm_chart_layout_label = R.string.dm_chart_layout_label;
		public static int dm_chart_layout_title = R.string.dm_chart_layout_title;
		public static int dm_chart_legend = R.string.dm_chart_legend;
		public static int dm_chart_no_legend = R.string.dm_chart_no_legend;
		/**
		 * The negative number format labels pair with the dm_chart_number_negative entry; keep
		 * them grouped when editing.
		 */
		public static int dm_chart_number_neg1 = R.string.dm_chart_number_neg1;
		public static int dm_chart_number_neg2 = R.string.dm_chart_number_neg2;
		public static int dm_chart_number_negative = R.string.dm_chart_number_negative;
		public static int dm_chart_number_places = R.string.dm_chart_number_places;
		public static int dm_chart_number_value = R.string.dm_chart_number_value;
		public static int dm_chart_on_bottom = R.string.dm_chart_on_bottom;
		public static int dm_chart_on_left = R.string.dm_chart_on_left;
		public static int dm_chart_on_right = R.string.dm_chart_on_right;
		public static int dm_chart_on_top = R.string.dm_chart_on_top;
		/**
		 * The Hide and Show suffixes are capitalized as they are in R, so the casing here has to
		 * stay exactly as it is.
		 */
		public static int dm_chart_slidebtn_text_Hide = R.string.dm_chart_slidebtn_text_Hide;
		public static int dm_chart_slidebtn_text_Show = R.string.dm_chart_slidebtn_text_Show;
	};
	
	
}
