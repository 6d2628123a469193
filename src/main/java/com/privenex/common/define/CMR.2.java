package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Each field copies a resource ID from the app's generated R class, so code in this common package
 * can name resources through CMR without importing the app's R directly.
 */
public final class CMR {

	/**
	 * These are resource IDs, not pixel sizes. Resolve them through Resources, for example
	 * getDimensionPixelSize, before using them as lengths.
	 */
	public static final class dimen {

		/**
		 * The fields are static but not final, so each is copied once when CMR is first
		 * initialized. Any later assignment changes the value for every reader.
		 */
		public static int colorpicker_height                   = R.dimen.colorpicker_height;
		public static int colorpicker_small_dialog_width       = R.dimen.colorpicker_small_dialog_width;

		public static int common_preference_dialog_width                       = R.dimen.common_preference_dialog_width;
		public static int common_preference_dialog_height                      = R.dimen.common_preference_dialog_height;
		
		/**
		 * The _pad entries are separate resources from the plain width and height above. Whichever
		 * code reads them chooses between the two; nothing here does.
		 */
		public static int common_preference_dialog_width_pad                       = R.dimen.common_preference_dialog_width_pad;
		public static int common_preference_dialog_height_pad                      = R.dimen.common_preference_dialog_height_pad;
		
		public static int insert_table_dialog_width                       = R.dimen.insert_table_dialog_width;
		public static int insert_table_dialog_height                      = R.dimen.insert_table_dialog_height;
		
		public static int cloud_service_list_width             = R.dimen.cloud_service_list_width;
		public static int cloud_service_list_height            = R.dimen.cloud_service_list_height;
		
		public static int iss_w = R.dimen.iss_w;
		public static int iss_h = R.dimen.iss_h;
		
		public static int iss_line_gap = R.dimen.iss_line_gap;
		/**
		 * iss_line_gap_half is its own resource and is not computed from iss_line_gap. Changing
		 * one value in the resources leaves the other as it was.
		 */
		public static int iss_line_gap_half = R.dimen.iss_line_gap_half;
		
		public static int iss_line_lmargin = R.dimen.iss_line_lmargin;
		public static int iss_line_rmargin = R.dimen.iss_line_rmargin;
		public static int iss_line_tmargin = R.dimen.iss_line_tmargin;
		
		public static int iss_button_r_margin = R.dimen.iss_button_r_margin;
		
		public static int iss_seperator_h = R.dimen.iss_seperator_h;
		public static int foldertree_minwidth_pad = R.dimen.foldertree_minwidth_pad;
		
		public static int keypad_text_size = R.dimen.keypad_text_size;
		
		public static int panel_button_text_size = R.dimen.panel_button_text_size;
		public static int panel_button_height = R.dimen.panel_button_height;
		
		public static int panel_list_sheet_button_height = R.dimen.panel_list_sheet_button_height;
		/**
		 * The _land width is a separate resource from panel_list_sheet_button_width below.
		 * Updating only one of them leaves the two orientations out of step.
		 */
		public static int panel_list_sheet_button_width_land = R.dimen.panel_list_sheet_button_width_land;
		public static int panel_list_sheet_button_width = R.dimen.panel_list_sheet_button_width;
		public static int panel_list_sheet_button_margin_left = R.dimen.panel_list_sheet_button_margin_left;
		
		public static int panel_list_button_width = R.dimen.panel_list_button_width;
		public static int panel_list_button_height = R.dimen.panel_list_button_height;
		public static int panel_list_button_margin_top = R.dimen.panel_list_button_margin_top;
		
		public static int panel_height_between_next_title = R.dimen.panel_height_between_next_title;
		
		public static int panel_wheel_height = R.dimen.panel_wheel_height;
		
		public static int sortby_dialog_height = R.dimen.sortby_dialog_height;
		
		public static int product_info_land_height		= R.dimen.product_info_land_height;
		
		public static int panel_slide_button_width                = R.dimen.panel_slide_button_width;
		
		public static int pl_button_w = R.dimen.pl_button_w;
		public static int pl_button_h = R.dimen.pl_button_h;
		public static int pl_button_gap = R.dimen.pl_button_gap;
		public static int pl_button_right_margin = R.dimen.pl_button_right_margin;
		
		public static int pl_top_margin = R.dimen.pl_top_margin;
		public static int pl_left_margin = R.dimen.pl_left_margin;
		public static int pl_right_margin = R.dimen.pl_right_margin;
		public static int pl_title_text_size = R.dimen.pl_title_text_size;
		
		public static int pl_custom_text_size = R.dimen.pl_custom_text_size;
		
		public static int pl_size_text_size = R.dimen.pl_size_text_size;
		
		/**
		 * The field name has to match the resource name exactly, including its spelling, or the R
		 * reference will not resolve.
		 */
		public static int pl_title_text_bottm_margin = R.dimen.pl_title_text_bottm_margin;
		public static int pl_title_left_margin = R.dimen.pl_title_left_margin;
		

	}

	/**
	 * Drawable resource IDs, for use wherever a drawable resource ID is accepted, such as
	 * setImageResource or setBackgroundResource.
	 */
	public static final class drawable {		
		public static int common_searchbar_textfield = R.drawable.common_searchbar_textfield;

		public static int common_inputbox_img = R.drawable.common_inputbox_img;

		public static int actionbar_bg = R.drawable.actionbar_bg;
		public static int actionbar_button = R.drawable.actionbar_button;
		public static int actionbar_save = R.drawable.actionbar_save;
		public static int actionbar_search = R.drawable.actionbar_search;
		public static int actionbar_insert = R.drawable.actionbar_insert;
		public static int actionbar_find = R.drawable.actionbar_find;
		public static int actionbar_property = R.drawable.actionbar_property;
		public static int actionbar_menu = R.drawable.actionbar_menu;
		public static int actionbar_zoom = R.drawable.actionbar_zoom;
		public static int actionbar_toc = R.drawable.actionbar_toc;

		public static int actionbar_ico_check = R.drawable.actionbar_ico_check;
		public static int actionbar_undo = R.drawable.actionbar_undo;
		public static int actionbar_redo = R.drawable.actionbar_redo;
		public static int actionbar_printer_add = R.drawable.actionbar_printer_add;
		/**
		 * Keeps the resource's spelling as it stands; this field cannot be renamed without also
		 * renaming the drawable.
		 */
		public static int actionbar_printer_reflash = R.drawable.actionbar_printer_reflash;
		public static int actionbar_print_button = R.drawable.actionbar_print_button;
		public static int actionbar_print_option	= R.drawable.actionbar_print_option;
		
		public static int actionbar_title_print	= R.drawable.actionbar_title_print;
		public static int actionbar_title_print_pressed = R.drawable.actionbar_title_print_pressed;
		public static int actionbar_slideshow		= R.drawable.actionbar_slideshow;
		public static int actionbar_text_button		= R.drawable.actionbar_text_button;
		
		public static int color_palette_color_outline = R.drawable.color_palette_color_outline;
		public static int color_palette_color_transparent = R.drawable.color_palette_color_transparent;
		public static int color_palette_pressed = R.drawable.color_palette_pressed;
		public static int color_palette_selected = R.drawable.color_palette_selected;
		public static int colorpicker_color_bg = R.drawable.colorpicker_color_bg;
		/**
		 * Keeps the resource's spelling as it stands; the name on the right must match the
		 * drawable file name.
		 */
		public static int colorpicker_color_veiw = R.drawable.colorpicker_color_veiw;
		public static int colorpicker_hue_point_selector = R.drawable.colorpicker_hue_point_selector;
		public static int colorpicker_hue_point_land_pressed = R.drawable.colorpicker_hue_point_land_pressed;
		public static int colorpicker_hue_point_land_normal = R.drawable.colorpicker_hue_point_land_normal;
		public static int colorpicker_hue_point_pressed = R.drawable.colorpicker_hue_point_pressed;
		public static int colorpicker_hue_point_normal = R.drawable.colorpicker_hue_point_normal;
		public static int colorpicker_point_selector = R.drawable.colorpicker_point_selector;
		public static int colorpicker_point_pressed = R.drawable.colorpicker_point_pressed;
		public static int colorpicker_point_normal = R.drawable.colorpicker_point_normal;

		public static int btn_close_normal = R.drawable.btn_close_normal;
		public static int btn_close_pressed = R.drawable.btn_close_pressed;
		public static int btn_close_selected = R.drawable.btn_close_selected;
		/**
		 * btn_default_disabled and btn_default_disable below are two distinct resources. Swapping
		 * one for the other changes which image is shown.
		 */
		public static int btn_default_disabled = R.drawable.btn_default_disabled;
		public static int btn_default_normal = R.drawable.btn_default_normal;
		public static int btn_default_pressed = R.drawable.btn_default_pressed;
		public static int btn_default_selected = R.drawable.btn_default_selected;
		public static int btn_default_disable = R.drawable.btn_default_disable;
		public static int btn_delete = R.drawable.btn_delete;
		
		/**
		 * This is a separate resource from the btn_default_normal, _pressed and _selected entries
		 * above, not a name that groups them.
		 */
		public static int btn_default = R.drawable.btn_default;
		
		public static int btn_fx_normal = R.drawable.btn_fx_normal;
		public static int btn_fx_pressed = R.drawable.btn_fx_pressed;
		public static int btn_fx_disable = R.drawable.btn_fx_disable;
		
		public static int btn_fx_ok_normal = R.drawable.btn_fx_ok_normal;
		public static int btn_fx_ok_pressed = R.drawable.btn_fx_ok_pressed;
		public static int btn_fx_ok_disable = R.drawable.btn_fx_ok_disable;
		public static int btn_fx_return_normal = R.drawable.btn_fx_return_normal;
		public static int btn_fx_return_pressed = R.drawable.btn_fx_return_pressed;
		public static int btn_fx_return_disable = R.drawable.btn_fx_return_disable;

		public static int btn_input_ok = R.drawable.btn_input_ok;
		public static int btn_input_return = R.drawable.btn_input_return;

		public static int btn_register_normal = R.drawable.btn_register_normal;
		public static int btn_register_agree = R.drawable.btn_register_agree;
		public static int btn_register_disagree = R.drawable.btn_register_disagree;
		
		public static int btn_dictionary_normal = R.drawable.btn_dictionary_normal;
		public static int btn_dictionary_full = R.drawable.btn_dictionary_full;
		public static int btn_dictionary_setting = R.drawable.btn_dictionary_setting;	
		public static int btn_insertshape_pressed = R.drawable.btn_insertshape_pressed;	
		public static int btn_insertshape_selected = R.drawable.btn_insertshape_selected;	
		
		public static int bg_landscape_registration = R.drawable.bg_landscape_registration;
		public static int bg_pressed = R.drawable.bg_pressed;
		public static int bg_pressed_disable = R.drawable.bg_pressed_disable;
		

		/**
		 * btn_check and its _off and _on variants are each separate drawables. Pick the one that
		 * matches how the caller sets the check state.
		 */
		public static int btn_check = R.drawable.btn_check;
		public static int btn_check_off = R.drawable.btn_check_off;
		public static int btn_check_on = R.drawable.btn_check_on;
		/**
		 * The _print variants are separate images from the plain check drawables, so changing one
		 * set does not change the other.
		 */
		public static int btn_check_off_print = R.drawable.btn_check_off_print;
		public static int btn_check_on_print = R.drawable.btn_check_on_print;		
		public static int btn_check_off_selected = R.drawable.btn_check_off_selected;
		public static int btn_check_on_selected = R.drawable.btn_check_on_selected;		
		public static int btn_check_off_pressed = R.drawable.btn_check_off_pressed;		
		public static int btn_check_on_pressed = R.drawable.btn_check_on_pressed;	
		public static int btn_check_off_pressed_print = R.drawable.btn_check_off_pressed_print;		
		public static int btn_check_on_pressed_print = R.drawable.btn_check_on_pressed_print;	
		public static int btn_check_off_disable = R.drawable.btn_check_off_disable;	
		public static int btn_check_on_disable = R.drawable.btn_check_on_disable;	
		public static int btn_check_off_disable_focused = R.drawable.btn_check_off_disable_focused;	
		public static int btn_check_on_disable_focused = R.drawable.btn_check_on_disable_focused;	
		public static int btn_check_filemanage_off = R.drawable.btn_check_filemanage_off;
		public static int btn_check_filemanage_on = R.drawable.btn_check_filemanage_on;
				
		public static int btn_toggle_left_normal = R.drawable.btn_toggle_left_normal;	
		public static int btn_toggle_left_selected = R.drawable.btn_toggle_left_selected;	
		public static int btn_toggle_left_normal_disabled = R.drawable.btn_toggle_left_normal_disabled;	
		public static int btn_toggle_left_selected_disabled = R.drawable.btn_toggle_left_selected_disabled;	
		public static int btn_toggle_right_normal = R.drawable.btn_toggle_right_normal;	
		public static int btn_toggle_right_selected = R.drawable.btn_toggle_right_selected;	
		public static int btn_toggle_right_normal_disabled = R.drawable.btn_toggle_right_normal_disabled;	
		public static int btn_toggle_right_selected_disabled = R.drawable.btn_toggle_right_selected_disabled;
		
		public static int btn_bottom_normal = R.drawable.btn_bottom_normal;			
		public static int btn_bottom_disable = R.drawable.btn_bottom_disable;		
		
		public static int bottom_btn_bg = R.drawable.bottom_btn_bg;
		public static int bottom_btn_bg_sheet = R.drawable.bottom_btn_bg_sheet;
		
		public static int btn_default_sheet_normal = R.drawable.btn_default_sheet_normal;
		public static int btn_default_sheet_pressed = R.drawable.btn_default_sheet_pressed;
		/**
		 * This is separate from btn_default_sheet_normal and btn_default_sheet_pressed above; each
		 * ID refers to its own drawable.
		 */
		public static int btn_default_sheet = R.drawable.btn_default_sheet;

		public static int bottom_menu_normal = R.drawable.bottom_menu_normal;	
		public static int bottom_menu_pressed = R.drawable.bottom_menu_pressed;
		public static int bottom_menu_bg = R.drawable.bottom_menu_bg;

		public static int bottom_menubar_selector = R.drawable.bottom_menubar_selector;
		public static int bottom_menubar_print_selector = R.drawable.bottom_menubar_print_selector;
		public static int bottom_menubar_text_selector = R.drawable.bottom_menubar_text_selector;

		public static int bottom_ico_divide_normal = R.drawable.bottom_ico_divide_normal;
		public static int bottom_ico_plus_normal = R.drawable.bottom_ico_plus_normal;
		public static int bottom_ico_multiplication_normal = R.drawable.bottom_ico_multiplication_normal;
		public static int bottom_ico_minus_normal = R.drawable.bottom_ico_minus_normal;
		public static int bottom_ico_backspace_normal = R.drawable.bottom_ico_backspace_normal;		
		public static int bottom_ico_comma_normal = R.drawable.bottom_ico_comma_normal;

		/**
		 * These are separate drawables from the _normal set above. Code that switches between
		 * pressed and normal has to use both fields of each pair.
		 */
		public static int bottom_ico_divide_pressed = R.drawable.bottom_ico_divide_pressed;
		public static int bottom_ico_plus_pressed = R.drawable.bottom_ico_plus_pressed;
		public static int bottom_ico_multiplication_pressed = R.drawable.bottom_ico_multiplication_pressed;
		public static int bottom_ico_minus_pressed = R.drawable.bottom_ico_minus_pressed;
		public static int bottom_ico_backspace_pressed = R.drawable.bottom_ico_backspace_pressed;		
		public static int bottom_ico_comma_pressed = R.drawable.bottom_ico_comma_pressed;		

		public static int context_btn = R.drawable.context_btn;
		public static int context_btn_normal = R.drawable.context_btn_normal;
		public static int context_btn_bg = R.drawable.context_btn_bg;

		public static int dict_ico_full_normal = R.drawable.dict_ico_full_normal;
		public static int dict_ico_full_pressed = R.drawable.dict_ico_full_pressed;

		public static int dict_ico_setting_normal = R.drawable.dict_ico_setting_normal;
		public static int dict_ico_setting_pressed = R.drawable.dict_ico_setting_pressed;

		public static int dict_ico_before_normal = R.drawable.dict_ico_before_normal;
		public static int dict_ico_before_pressed = R.drawable.dict_ico_before_pressed;
		
		public static int btn_printinfo_disabled = R.drawable.btn_printinfo_disabled;
		public static int btn_printinfo_normal = R.drawable.btn_printinfo_normal;
		public static int btn_printinfo_pressed = R.drawable.btn_printinfo_pressed;
		public static int btn_popup_bg = R.drawable.btn_popup_bg;

		public static int btn_marker_normal = R.drawable.btn_marker_normal;
		
		public static int common_selected_list	= R.drawable.common_selected_list;

		public static int duplex_empty_selector = R.drawable.duplex_empty_selector;

		public static int bookclip_del_selector = R.drawable.bookclip_del_selector; 
		
		public static int file_bg_page_preview_apk = R.drawable.file_bg_page_preview_apk;
		public static int file_bg_page_preview_contact = R.drawable.file_bg_page_preview_contact;
		public static int file_bg_page_preview_folder = R.drawable.file_bg_page_preview_folder;
		public static int file_bg_page_preview_html = R.drawable.file_bg_page_preview_html;
		public static int file_bg_page_preview_landscape = R.drawable.file_bg_page_preview_landscape;
		public static int file_bg_page_preview_movie = R.drawable.file_bg_page_preview_movie;
		public static int file_bg_page_preview_music = R.drawable.file_bg_page_preview_music;
		public static int file_bg_page_preview_portrait = R.drawable.file_bg_page_preview_portrait;
		public static int file_bg_page_preview_undefined = R.drawable.file_bg_page_preview_undefined;
		public static int file_bg_page_preview_zip = R.drawable.file_bg_page_preview_zip;
		
		public static int dict_bg = R.drawable.dict_bg;
		public static int dict_shadow = R.drawable.dict_shadow;
		public static int dict_line = R.drawable.dict_line;

		public static int about_bg_landscape				= R.drawable.about_bg_landscape;
		public static int about_bg_portrait				= R.drawable.about_bg_portrait;
		public static int about_privenex_logo_normal		= R.drawable.about_privenex_logo_normal;
		public static int about_privenex_logo_pressed	= R.drawable.about_privenex_logo_pressed;
		public static int about_polaris_logo				= R.drawable.about_polaris_logo;
		
		public static int editbox_textcolor_selector = R.drawable.editbox_textcolor_selector;
		public static int edittext_selector = R.drawable.edittext_selector;
		
		public static int colorsel_radiobtn_selector = R.drawable.colorsel_radiobtn_selector;
		public static int colorsel_transparent_radiobtn_selector = R.drawable.colorsel_transparent_radiobtn_selector;
		
		public static int find_next = R.drawable.find_next;
		public static int find_next_normal = R.drawable.find_next_normal;
		public static int find_next_pressed = R.drawable.find_next_pressed;		
		public static int find_next_disable = R.drawable.find_next_disable;
		
		public static int find_prev = R.drawable.find_prev;
		public static int find_prev_normal = R.drawable.find_prev_normal;
		public static int find_prev_pressed = R.drawable.find_prev_pressed;
		public static int find_prev_disable = R.drawable.find_prev_disable;
		
		public static int find_replace = R.drawable.find_replace;
		public static int find_replace_normal = R.drawable.find_replace_normal;
		public static int find_replace_pressed = R.drawable.find_replace_pressed;
		public static int find_replace_disable = R.drawable.find_replace_disable;
		
		public static int findnreplace_ico_normal = R.drawable.findnreplace_ico_normal;
		public static int findnreplace_ico_pressed = R.drawable.findnreplace_ico_pressed;
		
		public static int find_ico_normal = R.drawable.find_ico_normal;
		public static int find_ico_pressed = R.drawable.find_ico_pressed;
		
		public static int filelist_bg = R.drawable.filelist_bg;
		public static int filemanager_bg_landscape = R.drawable.filemanager_bg_landscape;
		public static int filemanager_bg_portrait = R.drawable.filemanager_bg_portrait;
		
		public static int common_default_btn_bg = R.drawable.common_default_btn_bg;
		public static int common_default_btn_bg_darker = R.drawable.common_default_btn_bg_darker;
		
		/**
		 * The left, center and right pieces are three separate resources, so a change to one
		 * image's size does not carry over to the others.
		 */
		public static int common_select_btn01_center = R.drawable.common_select_btn01_center;
		public static int common_select_btn01_left = R.drawable.common_select_btn01_left;
		public static int common_select_btn01_right = R.drawable.common_select_btn01_right;
		public static int common_select_btn02 = R.drawable.common_select_btn02;
		public static int common_select_btn03 = R.drawable.common_select_btn03;
		
		public static int default_btn_selector = R.drawable.default_btn_selector;
		public static int default_btn_text_selector = R.drawable.default_btn_text_selector;
		
		public static int common_default_btn_marquee = R.drawable.common_default_btn_marquee;
		/**
		 * These chart_NN entries are separate drawables from the chart_typeNN_icon entries below.
		 */
		public static int chart_01 = R.drawable.chart_01;
		public static int chart_02 = R.drawable.chart_02;
		public static int chart_03 = R.drawable.chart_03;
		public static int chart_04 = R.drawable.chart_04;
		
		/**
		 * The numbering from 01 to 18 is part of each resource name. This class does not map the
		 * numbers to chart kinds.
		 */
		public static int chart_type01_icon = R.drawable.chart_type01_icon;
		public static int chart_type02_icon = R.drawable.chart_type02_icon;
		public static int chart_type03_icon = R.drawable.chart_type03_icon;
		public static int chart_type04_icon = R.drawable.chart_type04_icon;
		public static int chart_type05_icon = R.drawable.chart_type05_icon;
		public static int chart_type06_icon = R.drawable.chart_type06_icon;
		public static int chart_type07_icon = R.drawable.chart_type07_icon;
		public static int chart_type08_icon = R.drawable.chart_type08_icon;
		public static int chart_type09_icon = R.drawable.chart_type09_icon;
		public static int chart_type10_icon = R.drawable.chart_type10_icon;
		public static int chart_type11_icon = R.drawable.chart_type11_icon;
		public static int chart_type12_icon = R.drawable.chart_type12_icon;
		public static int chart_type13_icon = R.drawable.chart_type13_icon;
		public static int chart_type14_icon = R.drawable.chart_type14_icon;
		public static int chart_type15_icon = R.drawable.chart_type15_icon;
		public static int chart_type16_icon = R.drawable.chart_type16_icon;
		public static int chart_type17_icon = R.drawable.chart_type17_icon;
		public static int chart_type18_icon = R.drawable.chart_type18_icon;
		
		public static int chart_style_btn = R.drawable.chart_style_btn;
		public static int chart_2dimension_btn = R.drawable.chart_2dimension_btn;
		public static int chart_3dimension_btn = R.drawable.chart_3dimension_btn;
		
		public static int chart_textview_selector = R.drawable.chart_textview_selector;
		public static int chart_grideview_list_selector = R.drawable.chart_grideview_list_selector;
		
		public static int filemanager_context_menu_line = R.drawable.filemanager_context_menu_line;
		public static int filemanager_context_menu_pressed = R.drawable.filemanager_context_menu_pressed;
		public static int filemanager_context_menu_normal = R.drawable.filemanager_context_menu_normal;
		
		public static int cm_cloud_btn_add_account = R.drawable.cm_cloud_btn_add_account;
		public static int btn_cloud_normal = R.drawable.btn_cloud_normal;
		
		
		public static int file_loading_bi = R.drawable.file_loading_bi;		
		public static int file_loading_bg = R.drawable.file_loading_bg;
		
		public static int btn_preview_previous_normal = R.drawable.btn_preview_previous_normal;
		public static int btn_preview_previous_pressed = R.drawable.btn_preview_previous_pressed;
		public static int btn_preview_next_normal = R.drawable.btn_preview_next_normal;
		public static int btn_preview_next_pressed = R.drawable.btn_preview_next_pressed;
		
		public static int button_dialogbottom	= R.drawable.button_dialogbottom;
		
		public static int cm_edit_text_bg = R.drawable.cm_edit_text_bg;
		
		public static int cm_check_normal = R.drawable.cm_check_normal;
		public static int cm_check_select = R.drawable.cm_check_select;
		
		public static int cm_list_item_selected = R.drawable.cm_list_item_selected;
		public static int cm_list_item_selector = R.drawable.cm_list_item_selector;

		public static int cm_title_text_bg = R.drawable.cm_title_text_bg;
		
		public static int btn_default_01_normal = R.drawable.btn_default_01_normal;
		public static int btn_default_01_disable = R.drawable.btn_default_01_disable;
		
		public static int cm_title_button_bg = R.drawable.cm_title_button_bg;
		public static int common_default_btn = R.drawable.common_default_btn;
		
		public static int common_checkbox_selector = R.drawable.common_checkbox_selector;
		
		/**
		 * The _l, _m and _r entries are three distinct drawables, kept separate from
		 * btn_default_normal above.
		 */
		public static int btn_default_normal_l = R.drawable.btn_default_normal_l;
		public static int btn_default_normal_m = R.drawable.btn_default_normal_m;
		public static int btn_default_normal_r = R.drawable.btn_default_normal_r;
		
		/**
		 * The land and port variants are separate resources, and nothing in this class chooses
		 * between them.
		 */
		public static int fm_actionbar_newfolder_land = R.drawable.fm_actionbar_newfolder_land;
		public static int fm_actionbar_newfolder_port = R.drawable.fm_actionbar_newfolder_port;
		
		public static int fm_actionbar_notice = R.drawable.fm_actionbar_notice;
		public static int fm_actionbar_ok = R.drawable.fm_actionbar_ok;
		
		public static int btn_default_normal_print = R.drawable.btn_default_normal_print;
		
		public static int cm_image_button_bg = R.drawable.cm_image_button_bg;
		
		public static int cm_bottom_button_bg = R.drawable.cm_bottom_button_bg;
		
	}
}

/*end class CMR*/
