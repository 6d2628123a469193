package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/*
 * The nested class holds integer constants copied from the resource identifiers of the R.id class.
 */
public final class CMR{

    /**
     * Each field copies the matching R.id value once, when this nested class is first initialized.
     * The fields are neither final nor compile-time constants, so they cannot serve as case labels
     * in a switch statement; compare them with if/else instead. Any code can also reassign them,
     * and every later lookup through CMR.id would then see the new value rather than the R.id one.
     */
    public final static class id{ 
    	/**
    	 * Field names repeat the R.id names exactly, so a resource id renamed in a layout must be
    	 * renamed on the right-hand side here as well, or this line no longer compiles.
    	 */
    	public static int pagelayout_custom_right_text = R.id.pagelayout_custom_right_text;
    	public static int pagelayout_custom_top_spin = R.id.pagelayout_custom_top_spin ;
    	public static int pagelayout_custom_top_text = R.id.pagelayout_custom_top_text ;
    	public static int pagelayout_layer = R.id.pagelayout_layer ;
    	public static int pagelayout_margins_custom = R.id.pagelayout_margins_custom;
    	public static int pagelayout_margins_default = R.id.pagelayout_margins_default;
    	public static int pagelayout_margins_narrow = R.id.pagelayout_margins_narrow;
    	public static int pagelayout_margins_wide = R.id.pagelayout_margins_wide;
    	public static int pagelayout_orientation_horizontal = R.id.pagelayout_orientation_horizontal;
    	public static int pagelayout_orientation_vertical = R.id.pagelayout_orientation_vertical;
    	public static int pagelayout_size_a3 = R.id.pagelayout_size_a3;
    	public static int pagelayout_size_a4 = R.id.pagelayout_size_a4;
    	public static int pagelayout_size_a5 = R.id.pagelayout_size_a5;
    	public static int pagelayout_size_letter = R.id.pagelayout_size_letter;
    	public static int panelList = R.id.panelList;
    	public static int panelNumberList = R.id.panelNumberList;
    	public static int panelSpacing = R.id.panelSpacing;
    	public static int panel_edit_body_root = R.id.panel_edit_body_root;
    	public static int panel_edit_content_linear = R.id.panel_edit_content_linear;
    	public static int panel_edit_left = R.id.panel_edit_left;
    	/**
    	 * The numbered item ids are separate generated resource ids. Their numeric values are not
    	 * guaranteed to be consecutive or ordered, so loop over the fields by name rather than
    	 * adding an offset to the first one.
    	 */
    	public static int panel_edit_left_item1 = R.id.panel_edit_left_item1;
    	public static int panel_edit_left_item2 = R.id.panel_edit_left_item2;
    	public static int panel_edit_left_item3 = R.id.panel_edit_left_item3;
    	public static int panel_edit_left_item4 = R.id.panel_edit_left_item4;
    	public static int panel_edit_left_item5 = R.id.panel_edit_left_item5;
    	public static int panel_edit_scroll_view = R.id.panel_edit_scroll_view;
    	public static int panel_head_item1 = R.id.panel_head_item1;
    	public static int panel_head_item2 = R.id.panel_head_item2;
    	public static int panel_head_item3= R.id.panel_head_item3;
    	public static int panel_head_item4 = R.id.panel_head_item4;
    	public static int panel_img_numbersList = R.id.panel_img_numbersList;
    	public static int panel_layer_para_right = R.id.panel_layer_para_right;
    	public static int panel_main_body = R.id.panel_main_body;
    	public static int panel_main_head = R.id.panel_main_head;
    	public static int panel_main_root = R.id.panel_main_root;
    	public static int panel_text_brightness = R.id.panel_text_brightness;
    	public static int panel_text_contrast = R.id.panel_text_contrast;
    	public static int panel_text_para_after_pt = R.id.panel_text_para_after_pt;
    	public static int panel_text_para_before_pt = R.id.panel_text_para_before_pt;
    	public static int panel_text_para_firstline_pt = R.id.panel_text_para_firstline_pt;
    	public static int panel_text_para_left_pt = R.id.panel_text_para_left_pt;
    	public static int panel_text_para_right_pt = R.id.panel_text_para_right_pt;
    	public static int panel_txt_numbersList = R.id.panel_txt_numbersList;
    	public static int panelindent = R.id.panelindent;
    	public static int paper_orientation_layout = R.id.paper_orientation_layout;
    	public static int password_edittext = R.id.password_edittext;
    	public static int password_textview = R.id.password_textview;
    	public static int pb_progress = R.id.pb_progress;
    	public static int po_common_edit = R.id.po_common_edit;
    	public static int po_common_message = R.id.po_common_message;
    	public static int po_error_message = R.id.po_error_message;
    	public static int po_progress_bar = R.id.po_progress_bar;
    	public static int po_progress_circle = R.id.po_progress_circle;
    	public static int po_progress_count = R.id.po_progress_count;
    	public static int po_progress_message = R.id.po_progress_message;
    	public static int po_progress_percent = R.id.po_progress_percent;
    	public static int popup_zoom_linear = R.id.popup_zoom_linear;
    	public static int popup_zoom_relative = R.id.popup_zoom_relative;
    	public static int preview_ll_root = R.id.preview_ll_root;
    	public static int print = R.id.print;
    	public static int print_all = R.id.print_all;
    	public static int print_check_fit_to_page = R.id.print_check_fit_to_page;
    	public static int print_current = R.id.print_current;
    	public static int print_edit_layout = R.id.print_edit_layout;
    	public static int print_end_page = R.id.print_end_page;
    	public static int print_ico = R.id.print_ico;
    	public static int print_page = R.id.print_page;
    	public static int print_start_page = R.id.print_start_page;
    	public static int printer_delete_layout = R.id.printer_delete_layout;
    	public static int printer_list = R.id.printer_list;
    	public static int quality_layout = R.id.quality_layout;
    	/**
    	 * The six recent-color ids, 0 through 5, are independent values. Code that needs them in
    	 * order should list them explicitly rather than computing recent_color_0 + i.
    	 */
    	public static int recent_color_0 = R.id.recent_color_0;
    	public static int recent_color_1 = R.id.recent_color_1;
    	public static int recent_color_2 = R.id.recent_color_2;
    	public static int recent_color_3 = R.id.recent_color_3;
    	public static int recent_color_4 = R.id.recent_color_4;
    	public static int recent_color_5 = R.id.recent_color_5;
    	public static int recent_color_area = R.id.recent_color_area;
    	public static int recent_color_group = R.id.recent_color_group;
    	public static int reflowtext_viewmenu = R.id.reflowtext_viewmenu;
    	public static int relativeLayout1 = R.id.relativeLayout1;
    	public static int relative_chart_style = R.id.relative_chart_style;
    	public static int relative_seperator = R.id.relative_seperator;
    	public static int replace_bar = R.id.replace_bar;
    	public static int replace_btn = R.id.replace_btn;
    	public static int replace_dst_edit = R.id.replace_dst_edit;
    	public static int replace_match_button = R.id.replace_match_button;
    	public static int replace_src_edit = R.id.replace_src_edit;
    	public static int replaceall_btn = R.id.replaceall_btn;
    	public static int resize_contextmenu = R.id.resize_contextmenu;
    	public static int resize_height_edittext = R.id.resize_height_edittext;
    	public static int resize_height_text = R.id.resize_height_text;
    	public static int resize_layout_01 = R.id.resize_layout_01;
    	public static int resize_layout_02 = R.id.resize_layout_02;
    	public static int resize_width_edittext = R.id.resize_width_edittext;
    	public static int resize_width_text = R.id.resize_width_text;
    	public static int rg_button = R.id.rg_button;
    	public static int rg_column = R.id.rg_column;
    	public static int rg_margin = R.id.rg_margin;
    	public static int rg_orientation = R.id.rg_orientation;
    	public static int rg_size = R.id.rg_size;
    	/**
    	 * The rotate_type ids 01 through 05 are separate resource ids, and their order here does
    	 * not fix their numeric order.
    	 */
    	public static int rotate_type_01 = R.id.rotate_type_01;
    	public static int rotate_type_02 = R.id.rotate_type_02;
    	public static int rotate_type_03 = R.id.rotate_type_03;
    	public static int rotate_type_04 = R.id.rotate_type_04;
    	public static int rotate_type_05 = R.id.rotate_type_05;
    	public static int row_text = R.id.row_text;
    	public static int saveas_background = R.id.saveas_background;
    	public static int saveas_editformat = R.id.saveas_editformat;
    	public static int saveas_editicon = R.id.saveas_editicon;
    	public static int saveas_editname = R.id.saveas_editname;
    	public static int saveas_filename = R.id.saveas_filename;
    	public static int saveas_folder = R.id.saveas_folder;
    	public static int saveas_location = R.id.saveas_location;
    	public static int saved = R.id.saved;
    	public static int sb_gallery = R.id.sb_gallery;
    	public static int sb_gallery_layout = R.id.sb_gallery_layout;
    	public static int sb_next = R.id.sb_next;
    	public static int sb_prev = R.id.sb_prev;
    	public static int scrl = R.id.scrl;
    	public static int scrollChartView = R.id.scrollChartView;
    	public static int scrollViewPanel = R.id.scrollViewPanel;
    	public static int scrollViewPanelAlignment = R.id.scrollViewPanelAlignment;
    	public static int scrollViewPanelChartLayout = R.id.scrollViewPanelChartLayout;
    	public static int scrollview = R.id.scrollview;
    	public static int sendfile_viewmenu = R.id.sendfile_viewmenu;
    	public static int separate_line_01 = R.id.separate_line_01;
    	public static int setting_viewmenu = R.id.setting_viewmenu;
    	public static int settings_item_check = R.id.settings_item_check;
    	public static int settings_item_disable = R.id.settings_item_disable;
    	public static int settings_item_divider = R.id.settings_item_divider;
    	public static int settings_item_selected = R.id.settings_item_selected;
    	public static int settings_item_sub_title = R.id.settings_item_sub_title;
    	public static int settings_item_text = R.id.settings_item_text;
    	public static int settings_item_title = R.id.settings_item_title;
    	public static int shape_frame = R.id.shape_frame;
    	public static int shape_image = R.id.shape_image;
    	public static int sheetCellEdit = R.id.sheetCellEdit;
    	public static int sheetFilterList = R.id.sheetFilterList;
    	public static int sheetNumberList = R.id.sheetNumberList;
    	public static int sheetNumberList_currency = R.id.sheetNumberList_currency;
    	public static int sheetNumberSymbolList = R.id.sheetNumberSymbolList;
    	public static int sheetOrientationList = R.id.sheetOrientationList;
    	public static int sheetSortList = R.id.sheetSortList;
    	public static int sheetSubCellEdit = R.id.sheetSubCellEdit;
    	public static int sheet_autofilter_listitem = R.id.sheet_autofilter_listitem;
    	public static int sheet_autofilter_popup_list = R.id.sheet_autofilter_popup_list;
    	public static int sheet_autofilter_scroll = R.id.sheet_autofilter_scroll;
    	public static int sheet_cell_inline_edit = R.id.sheet_cell_inline_edit;
    	public static int sheet_context_delete = R.id.sheet_context_delete;
    	public static int sheet_context_rename = R.id.sheet_context_rename;
    	public static int sheet_empty_edit = R.id.sheet_empty_edit;
    	public static int sheet_function_button = R.id.sheet_function_button;
    	public static int sheet_function_edit = R.id.sheet_function_edit;
    	public static int sheet_function_edit_def = R.id.sheet_function_edit_def;
    	public static int sheet_function_menu = R.id.sheet_function_menu;
    	public static int sheet_function_popup_list = R.id.sheet_function_popup_list;
    	public static int sheet_function_save_button = R.id.sheet_function_save_button;
    	public static int sheet_function_save_ok_button = R.id.sheet_function_save_ok_button;
    	public static int sheet_inputfield = R.id.sheet_inputfield;
    	public static int sheet_list_layer = R.id.sheet_list_layer;
    	public static int sheet_tab = R.id.sheet_tab;
    	public static int sheet_tab_indicator = R.id.sheet_tab_indicator;
    	public static int sheet_tab_scroll = R.id.sheet_tab_scroll;
    	public static int slideContentLayout = R.id.slideContentLayout;
    	public static int slideContentLayout2 = R.id.slideContentLayout2;
    	public static int slideHandle = R.id.slideHandle;
    	public static int slide_btn_axis_label = R.id.slide_btn_axis_label;
    	public static int slide_btn_axis_line = R.id.slide_btn_axis_line;
    	public static int slide_btn_border = R.id.slide_btn_border;
    	public static int slide_btn_datalabel = R.id.slide_btn_datalabel;
    	public static int slide_btn_label = R.id.slide_btn_label;
    	public static int slide_btn_label_x = R.id.slide_btn_label_x;
    	public static int slide_btn_label_y = R.id.slide_btn_label_y;
    	public static int slide_btn_number_value = R.id.slide_btn_number_value;
    	public static int slide_btn_spacing = R.id.slide_btn_spacing;
    	public static int slide_btn_wrap_text = R.id.slide_btn_wrap_text;
    	/**
    	 * The template ids 01 through 08 are independent resource ids; map a template index to an
    	 * id with an explicit table, not arithmetic.
    	 */
    	public static int slide_layout_template01 = R.id.slide_layout_template01;
    	public static int slide_layout_template02 = R.id.slide_layout_template02;
    	public static int slide_layout_template03 = R.id.slide_layout_template03;
    	public static int slide_layout_template04 = R.id.slide_layout_template04;
    	public static int slide_layout_template05 = R.id.slide_layout_template05;
    	public static int slide_layout_template06 = R.id.slide_layout_template06;
    	public static int slide_layout_template07 = R.id.slide_layout_template07;
    	public static int slide_layout_template08 = R.id.slide_layout_template08;
    	public static int slide_list_context_delete = R.id.slide_list_context_delete;
    	public static int slide_listitem = R.id.slide_listitem;
    	public static int slide_listitem_image = R.id.slide_listitem_image;
    	public static int slide_listitem_pagenum = R.id.slide_listitem_pagenum;
    	public static int slide_manage_add = R.id.slide_manage_add;
    	public static int slide_manage_indicator = R.id.slide_manage_indicator;
    	public static int slide_manage_list = R.id.slide_manage_list;
    	public static int slide_note = R.id.slide_note;
    	public static int slide_note_edittext = R.id.slide_note_edittext;
    	public static int slide_note_text = R.id.slide_note_text;
    	public static int slide_show_close = R.id.slide_show_close;
    	public static int slide_show_controller = R.id.slide_show_controller;
    	public static int slide_show_controller_first = R.id.slide_show_controller_first;
    	public static int slide_show_controller_last = R.id.slide_show_controller_last;
    	public static int slide_show_controller_tvout = R.id.slide_show_controller_tvout;
    	public static int slide_show_eraser = R.id.slide_show_eraser;
    	public static int slide_show_eraserall = R.id.slide_show_eraserall;
    	public static int slide_show_external_image = R.id.slide_show_external_image;
    	public static int slide_show_image = R.id.slide_show_image;
    	public static int slide_show_marker_option = R.id.slide_show_marker_option;
    	public static int slide_show_mode = R.id.slide_show_mode;
    	public static int slide_show_mode_marker = R.id.slide_show_mode_marker;
    	public static int slide_show_mode_option = R.id.slide_show_mode_option;
    	public static int slide_show_mode_pointer = R.id.slide_show_mode_pointer;
    	public static int slide_show_mode_slide = R.id.slide_show_mode_slide;
    	public static int slide_show_note = R.id.slide_show_note;
    	public static int slide_show_note_close = R.id.slide_show_note_close;
    	public static int slide_show_note_edittext = R.id.slide_show_note_edittext;
    	public static int slide_show_option = R.id.slide_show_option;
    	public static int slide_show_page_next = R.id.slide_show_page_next;
    	public static int slide_show_page_prev = R.id.slide_show_page_prev;
    	/**
    	 * The pointer color ids 01 through 05 are separate values with no guaranteed spacing
    	 * between them.
    	 */
    	public static int slide_show_pointer_color01 = R.id.slide_show_pointer_color01;
    	public static int slide_show_pointer_color02 = R.id.slide_show_pointer_color02;
    	public static int slide_show_pointer_color03 = R.id.slide_show_pointer_color03;
    	public static int slide_show_pointer_color04 = R.id.slide_show_pointer_color04;
    	public static int slide_show_pointer_color05 = R.id.slide_show_pointer_color05;
    	public static int slide_show_pointer_draw = R.id.slide_show_pointer_draw;
    	public static int slide_show_pointer_option = R.id.slide_show_pointer_option;
    	public static int slide_show_settings = R.id.slide_show_settings;
    	public static int slide_show_settings_listitem_image = R.id.slide_show_settings_listitem_image;
    	public static int slide_show_settings_listitem_radiobtn = R.id.slide_show_settings_listitem_radiobtn;
    	public static int slide_show_settings_listitem_text = R.id.slide_show_settings_listitem_text;
    	public static int slide_show_slide = R.id.slide_show_slide;
    	public static int slide_text_label = R.id.slide_text_label;
    	public static int slide_text_label_x = R.id.slide_text_label_x;
    	public static int slide_text_label_y = R.id.slide_text_label_y;
    	/**
    	 * This name must stay spelled exactly as the resource id it reads, because the right-hand
    	 * side resolves by that name.
    	 */
    	public static int slush_imge = R.id.slush_imge;
    	public static int spin_decimalplaces = R.id.spin_decimalplaces;
    	public static int spin_decimalplaces_currency = R.id.spin_decimalplaces_currency;
    	public static int split_cell_columns = R.id.split_cell_columns;
    	public static int split_cell_columns_edittext = R.id.split_cell_columns_edittext;
    	public static int split_cell_columns_text = R.id.split_cell_columns_text;
    	public static int split_cell_rows = R.id.split_cell_rows;
    	public static int split_cell_rows_edittext = R.id.split_cell_rows_edittext;
    	public static int split_cell_rows_text = R.id.split_cell_rows_text;
    	public static int svEdit = R.id.svEdit;
    	public static int svPreferences = R.id.svPreferences;
    	public static int sw_color_mode = R.id.sw_color_mode;
    	public static int sw_paper_orientation = R.id.sw_paper_orientation;
    	public static int tabLayout = R.id.tabLayout;
    	public static int table_border01 = R.id.table_border01;
    	public static int table_border02 = R.id.table_border02;
    	public static int table_border03 = R.id.table_border03;
    	public static int table_insert_cell_image = R.id.table_insert_cell_image;
    	public static int table_insert_cell_text = R.id.table_insert_cell_text;
    	public static int te_textmain_edtCtrl_background = R.id.te_textmain_edtCtrl_background;
    	public static int text_decimalplaces = R.id.text_decimalplaces;
    	public static int text_decimalplaces_currency = R.id.text_decimalplaces_currency;
    	public static int text_orientationList_item = R.id.text_orientationList_item;
    	public static int text_seperator = R.id.text_seperator;
    	public static int text_sheet_name = R.id.text_sheet_name;
    	public static int text_sort_detail = R.id.text_sort_detail;
    	public static int text_title = R.id.text_title;
    	public static int text_wrapping = R.id.text_wrapping;
    	public static int text_wrapping_layout = R.id.text_wrapping_layout;
    	public static int textdirection01 = R.id.textdirection01;
    	public static int textdirection01_std = R.id.textdirection01_std;
    	public static int textdirection02 = R.id.textdirection02;
    	public static int title = R.id.title;
    	public static int titleBar = R.id.titleBar;
    	public static int titleMemo = R.id.titleMemo;
    	public static int titleTextView = R.id.titleTextView;
    	public static int title_menu_new_folder = R.id.title_menu_new_folder;
    	public static int title_menu_option = R.id.title_menu_option;
    	public static int title_notice = R.id.title_notice;
    	public static int titletext = R.id.titletext;
    	/**
    	 * Both the field name and the R.id name carry this spelling, and the two must stay
    	 * identical for the line to compile.
    	 */
    	public static int toc_item_indiator_icon_bottom = R.id.toc_item_indiator_icon_bottom;
    	public static int toc_item_indiator_icon_top = R.id.toc_item_indiator_icon_top;
    	public static int toc_item_indicator = R.id.toc_item_indicator;
    	public static int toc_item_title = R.id.toc_item_title;
    	public static int toc_tree_view = R.id.toc_tree_view;
    	public static int total_page = R.id.total_page;
    	public static int trans_buton_image = R.id.trans_buton_image;
    	public static int transform_info = R.id.transform_info;
    	public static int transform_info_mid = R.id.transform_info_mid;
    	public static int transform_info_sheet = R.id.transform_info_sheet;
    	public static int transform_info_text1 = R.id.transform_info_text1;
    	public static int transform_info_text2 = R.id.transform_info_text2;
    	public static int tree_item_childlist = R.id.tree_item_childlist;
    	public static int tts_viewmenu = R.id.tts_viewmenu;
    	public static int tvCopy = R.id.tvCopy;
    	public static int tvCut = R.id.tvCut;
    	public static int tvDictionarySearch = R.id.tvDictionarySearch;
    	public static int tvEncodingItem = R.id.tvEncodingItem;
    	public static int tvGoogleSearch = R.id.tvGoogleSearch;
    	public static int tvMatchCase = R.id.tvMatchCase;
    	public static int tvMatchWholeWord = R.id.tvMatchWholeWord;
    	public static int tvMore = R.id.tvMore;
    	public static int tvPaste = R.id.tvPaste;
    	public static int tvShare = R.id.tvShare;
    	public static int tvTitle = R.id.tvTitle;
    	public static int tvWikiSearch = R.id.tvWikiSearch;
    	public static int tv_about_info = R.id.tv_about_info;
    	public static int tv_about_version = R.id.tv_about_version;
    	public static int tv_collate = R.id.tv_collate;
    	public static int tv_duplex_mode = R.id.tv_duplex_mode;
    	public static int tv_item = R.id.tv_item;
    	public static int tv_item2 = R.id.tv_item2;
    	public static int tv_loading = R.id.tv_loading;
    	public static int tv_message = R.id.tv_message;
    	public static int tv_nup_count = R.id.tv_nup_count;
    	public static int tv_nup_order = R.id.tv_nup_order;
    	public static int tv_paper_orientation = R.id.tv_paper_orientation;
    	public static int tv_print_border = R.id.tv_print_border;
    	public static int tv_print_both_side = R.id.tv_print_both_side;
    	public static int tv_print_color_mode = R.id.tv_print_color_mode;
    	public static int tv_print_copies = R.id.tv_print_copies;
    	public static int tv_print_mirror = R.id.tv_print_mirror;
    	public static int tv_print_paper_size = R.id.tv_print_paper_size;
    	public static int tv_print_quality = R.id.tv_print_quality;
    	public static int tv_printer_color_supported = R.id.tv_printer_color_supported;
    	public static int tv_printer_delete_select = R.id.tv_printer_delete_select;
    	public static int tv_printer_description = R.id.tv_printer_description;
    	public static int tv_printer_emulator = R.id.tv_printer_emulator;
    	public static int tv_printer_ip = R.id.tv_printer_ip;
    	public static int tv_printer_list_title = R.id.tv_printer_list_title;
    	public static int tv_printer_name = R.id.tv_printer_name;
    	public static int tv_printer_status = R.id.tv_printer_status;
    	public static int tv_printer_title = R.id.tv_printer_title;
    	public static int tv_printer_usb = R.id.tv_printer_usb;
    	public static int tv_printing = R.id.tv_printing;
    	public static int tv_progress = R.id.tv_progress;
    	public static int tv_select_all = R.id.tv_select_all;
    	public static int tv_sheet_list_popup = R.id.tv_sheet_list_popup;
    	public static int tv_size_handling = R.id.tv_size_handling;
    	public static int tv_static = R.id.tv_static;
    	public static int tv_te_Preference_fontsize = R.id.tv_te_Preference_fontsize;
    	public static int tv_te_preferences_Encoding = R.id.tv_te_preferences_Encoding;
    	public static int tv_te_preferences_theme = R.id.tv_te_preferences_theme;
    	public static int tv_updateing = R.id.tv_updateing;
    	public static int tvmoreTTS = R.id.tvmoreTTS;
    	/**
    	 * This name is kept identical to its R.id counterpart; correcting the spelling means
    	 * changing the resource id and every layout that declares it.
    	 */
    	public static int txt_nagative = R.id.txt_nagative;
    	public static int txt_nagative_currency = R.id.txt_nagative_currency;
    	public static int txt_numbersList = R.id.txt_numbersList;
    	public static int txt_sheet_insertcells = R.id.txt_sheet_insertcells;
    	public static int txt_symbol = R.id.txt_symbol;
    	public static int used_only_listview = R.id.used_only_listview;
    	public static int userWaterMarkImageView = R.id.userWaterMarkImageView;
    	/**
    	 * The view1 to view6 ids are distinct generated values, and nothing here ties one
    	 * numerically to the next.
    	 */
    	public static int view1 = R.id.view1;
    	public static int view2 = R.id.view2;
    	public static int view3 = R.id.view3;
    	public static int view4 = R.id.view4;
    	public static int view5 = R.id.view5;
    	public static int view6 = R.id.view6;
    	public static int wheel_btn = R.id.wheel_btn;
    	public static int wheel_line = R.id.wheel_line;
    	public static int wheel_view = R.id.wheel_view;
    	public static int word_pagelayout_column = R.id.word_pagelayout_column;
    	public static int word_pagelayout_help = R.id.word_pagelayout_help;
    	
    }

}
