/*
 * Copies Android-generated resource identifiers from the app's R class into public static int
 * fields. The fields are grouped in nested classes named after resource types, so other code can
 * write CMR.drawable.x or CMR.id.y instead of going to R directly. Each nested class is a separate
 * class, initialized the first time one of its non-constant fields is read; its fields are then
 * assigned in textual order from the matching R class, and nothing else runs. Because these fields
 * are not final, callers read them at run time rather than inlining them, the fields cannot be
 * switch case labels, and any code may overwrite them. The styleable class differs: its index
 * fields are compile-time constants and its array holds integer literals. The style class is
 * empty.
 */
package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/*
 * The nested color class maps color resource identifiers from R.color
 * to static int fields.
 */
public final class CMR {
	/**
	 * The values here are color resource IDs, not ARGB colors, so they must be resolved before
	 * drawing. Use Resources.getColor or ContextCompat.getColor for a single color, or
	 * getColorStateList for a state list. Passing an ID straight to TextView.setTextColor(int) or
	 * View.setBackgroundColor(int) makes the ID's own bits act as alpha, red, green and blue. The
	 * result is some arbitrary color rather than an error.
	 */
	static public final class color {
		/**
		 * Eight shadow color IDs start here. The integer class holds po_shadow_dy_ fields whose
		 * names follow the same pattern, but no code in this file links the two groups. A caller
		 * that draws a shadow fetches the color and the offset separately, each through its own
		 * Resources call.
		 */
		public static int po_popup_menu_window_shadow_color = R.color.po_popup_menu_window_shadow_color;
		public static int po_market_color_picker_button_shdow_color = R.color.po_market_color_picker_button_shdow_color;
		public static int po_panel_text_button_shadow_color = R.color.po_panel_text_button_shadow_color;
		public static int po_page_layout_radio_button_pressed_shadow_color = R.color.po_page_layout_radio_button_pressed_shadow_color;
		public static int po_page_layout_radio_button_unpressed_shadow_color = R.color.po_page_layout_radio_button_unpressed_shadow_color;
		public static int po_page_layout_activity_checked_shadow_color = R.color.po_page_layout_activity_checked_shadow_color;
		public static int po_page_layout_activity_unchecked_shadow_color = R.color.po_page_layout_activity_unchecked_shadow_color;
		public static int po_chart_data_activity_shadow_color = R.color.po_chart_data_activity_shadow_color;
		/**
		 * Six tab color IDs start here: the plain selector and five fields suffixed default,
		 * pressed, selected, checked and focused. They are unrelated ints as far as this class
		 * goes. If the plain one names a state-list resource, getColorStateList resolves it with
		 * its states, while getColor returns only the list's default color.
		 */
		public static int panel_tab_color_selector=R.color.panel_tab_color_selector;
		public static int panel_tab_color_selector_default=R.color.panel_tab_color_selector_default;
		public static int panel_tab_color_selector_pressed=R.color.panel_tab_color_selector_pressed;
		public static int panel_tab_color_selector_selected=R.color.panel_tab_color_selector_selected;
		public static int panel_tab_color_selector_checked=R.color.panel_tab_color_selector_checked;
		public static int panel_tab_color_selector_focused=R.color.panel_tab_color_selector_focused;
		/**
		 * Four text-editor folder-chooser colors and four save-as colors follow. Each holds its
		 * own copied R.color entry, and nothing here is computed from another field.
		 */
		public static int te_choosefolder_listbackground=R.color.te_choosefolder_listbackground;
		public static int te_choosefolder_listcolorhint=R.color.te_choosefolder_listcolorhint;
		public static int te_choosefolder_listdivider=R.color.te_choosefolder_listdivider;
		public static int te_choosefolder_tvlist=R.color.te_choosefolder_tvlist;
		public static int te_save_as_tvscrollview=R.color.te_save_as_tvscrollview;
		public static int te_save_as_tvtitle=R.color.te_save_as_tvtitle;
		public static int te_save_as_btntitle=R.color.te_save_as_btntitle;
		public static int te_save_as_editcolorhint=R.color.te_save_as_editcolorhint;
		/**
		 * The encoding preference color comes in four flavours: unsuffixed, normal, pressed and
		 * selected. Callers pick one by name; no state logic lives in this class.
		 */
		public static int te_preference_encoding=R.color.te_preference_encoding;
		public static int te_preference_encoding_normal=R.color.te_preference_encoding_normal;
		public static int te_preference_encoding_pressed=R.color.te_preference_encoding_pressed;
		public static int te_preference_encoding_selected=R.color.te_preference_encoding_selected;
		public static int te_dropdown_color=R.color.te_dropdown_color;
		public static int te_foldername_color=R.color.te_foldername_color;
		public static int te_folderdate_color=R.color.te_folderdate_color;
		/**
		 * Four popup-toast button text colors start here. A lookup of an ID that the installed
		 * resources do not contain throws Resources.NotFoundException at resolve time, not when
		 * this class initializes.
		 */
		public static int popuptoast_btn_text=R.color.popuptoast_btn_text;
		public static int popuptoast_btn_text_selected=R.color.popuptoast_btn_text_selected;
		public static int popuptoast_btn_text_default=R.color.popuptoast_btn_text_default;
		public static int popuptoast_btn_text_disabled=R.color.popuptoast_btn_text_disabled;
		/**
		 * Three editor text colors follow, named black, lightgray and yellow. They are separate
		 * IDs, so switching themes means choosing among three fields in calling code.
		 */
		public static int te_textcolor_black=R.color.te_textcolor_black;
		public static int te_textcolor_lightgray=R.color.te_textcolor_lightgray;
		public static int te_textcolor_yellow=R.color.te_textcolor_yellow;
		/**
		 * Five autofilter text colors start here: unsuffixed, default, pressed, selected and
		 * focused, each copied from R.color under the same name.
		 */
		public static int sheet_autofilter_text=R.color.sheet_autofilter_text;
		public static int sheet_autofilter_text_default=R.color.sheet_autofilter_text_default;
		public static int sheet_autofilter_text_pressed=R.color.sheet_autofilter_text_pressed;
		public static int sheet_autofilter_text_selected=R.color.sheet_autofilter_text_selected;
		public static int sheet_autofilter_text_focused=R.color.sheet_autofilter_text_focused;
		/**
		 * Twelve marker colors, 01 through 12. The id class has fields with the same twelve names,
		 * but they copy R.id entries, not R.color ones. So CMR.color.marker_color05 and
		 * CMR.id.marker_color05 are different ints, and only the first is valid for getColor. Only
		 * the second is valid for findViewById.
		 */
		public static int marker_color01=R.color.marker_color01;
		public static int marker_color02=R.color.marker_color02;
		public static int marker_color03=R.color.marker_color03;
		public static int marker_color04=R.color.marker_color04;
		public static int marker_color05=R.color.marker_color05;
		public static int marker_color06=R.color.marker_color06;
		public static int marker_color07=R.color.marker_color07;
		public static int marker_color08=R.color.marker_color08;
		public static int marker_color09=R.color.marker_color09;
		public static int marker_color10=R.color.marker_color10;
		public static int marker_color11=R.color.marker_color11;
		public static int marker_color12=R.color.marker_color12;
		
		
		/**
		 * Four sheet tab text colors: unsuffixed, default, pressed and selected.
		 */
		public static int sheet_tab_text=R.color.sheet_tab_text;
		public static int sheet_tab_text_default=R.color.sheet_tab_text_default;
		public static int sheet_tab_text_pressed=R.color.sheet_tab_text_pressed;
		public static int sheet_tab_text_selected=R.color.sheet_tab_text_selected;

		/**
		 * The remaining color IDs are unrelated singles. actionbar_text also appears in the id
		 * class, where it copies R.id.actionbar_text. The nested class a caller names decides
		 * which of the two ints it gets.
		 */
		public static int po_edit_panel_main_checked_shadow_color = R.color.po_edit_panel_main_checked_shadow_color;
		public static int po_edit_panel_main_unchecked_shadow_color = R.color.po_edit_panel_main_unchecked_shadow_color;
		public static int actionbar_shadow = R.color.actionbar_shadow;
		public static int actionbar_text = R.color.actionbar_text;
		public static int cm_edit_text_highlight = R.color.cm_edit_text_highlight;
		public static int cm_list_item_info = R.color.cm_list_item_info;
		public static int cm_list_item_name = R.color.cm_list_item_name;
		public static int cm_title_text_shadow = R.color.cm_title_text_shadow;
		/**
		 * color_white is an ID like the rest. To paint white with it, resolve it first, for
		 * example view.setBackgroundColor(ContextCompat.getColor(ctx, CMR.color.color_white)).
		 * Passing CMR.color.color_white directly paints whatever color the ID's bits form.
		 */
		public static int color_white = R.color.color_white;
		public static int colorpalette_01 = R.color.colorpalette_01;
		public static int common_edit_panel_divider2 = R.color.common_edit_panel_divider2;
		public static int dlg_bg_color = R.color.dlg_bg_color;
		public static int dlg_divideline_color = R.color.dlg_divideline_color;
		public static int doc_bg_color = R.color.doc_bg_color;
		public static int doc_edge_color = R.color.doc_edge_color;
		public static int doc_outline_color = R.color.doc_outline_color;
		public static int fm_file_item_name_search = R.color.fm_file_item_name_search;
		public static int fm_file_item_up = R.color.fm_file_item_up;
		public static int fm_template_file_blank = R.color.fm_template_file_blank;
		public static int fm_template_file_name = R.color.fm_template_file_name;
	}


	/**
	 * Dimension resource IDs, which hold no pixel sizes themselves. getDimension returns a float
	 * in pixels, and a value declared as 48dp on a screen with density 2.0 comes back as 96.
	 * getDimensionPixelSize rounds, so 10.6 px gives 11; getDimensionPixelOffset truncates the
	 * same value to 10.
	 */
	public static final class dimen {

		/**
		 * Two color-picker sizes: a height and a width for a small dialog.
		 */
		public static int colorpicker_height                   = R.dimen.colorpicker_height;
		public static int colorpicker_small_dialog_width       = R.dimen.colorpicker_small_dialog_width;

		/**
		 * The preference dialog has a width and height pair here and a second pair with a _pad
		 * suffix below. Nothing in this class chooses between them by device, so the caller must
		 * pick one pair and use it for both axes.
		 */
		public static int common_preference_dialog_width                       = R.dimen.common_preference_dialog_width;
		public static int common_preference_dialog_height                      = R.dimen.common_preference_dialog_height;
		
		public static int common_preference_dialog_width_pad                       = R.dimen.common_preference_dialog_width_pad;
		public static int common_preference_dialog_height_pad                      = R.dimen.common_preference_dialog_height_pad;
		
		/**
		 * Width and height IDs for the insert-table dialog; like the pairs above, each needs its
		 * own resolve call.
		 */
		public static int insert_table_dialog_width                       = R.dimen.insert_table_dialog_width;
		public static int insert_table_dialog_height                      = R.dimen.insert_table_dialog_height;
		
	}


	/**
	 * Drawable resource IDs, used with ImageView.setImageResource, View.setBackgroundResource or
	 * ContextCompat.getDrawable. If R.drawable's fields are compile-time constants, javac folds
	 * their values into this class when it is compiled. Otherwise they are read from R when this
	 * class initializes. In both cases callers read this class's field at run time, because it is
	 * not final.
	 */
	public static final class drawable {		

		/**
		 * Action bar icons start here: search and table of contents, then four printer actions and
		 * a print title. They are single IDs with no state variants in this class.
		 */
		public static int actionbar_search = R.drawable.actionbar_search;
		public static int actionbar_toc = R.drawable.actionbar_toc;

		public static int actionbar_printer_add = R.drawable.actionbar_printer_add;
		public static int actionbar_printer_reflash = R.drawable.actionbar_printer_reflash;
		public static int actionbar_print_button = R.drawable.actionbar_print_button;
		public static int actionbar_print_option	= R.drawable.actionbar_print_option;
		
		public static int actionbar_title_print	= R.drawable.actionbar_title_print;
		
		/**
		 * Color palette outline and transparent swatch, then color-picker markers. The hue marker
		 * has four variants (landscape pressed and normal, plain pressed and normal); the point
		 * marker has two.
		 */
		public static int color_palette_color_outline = R.drawable.color_palette_color_outline;
		public static int color_palette_color_transparent = R.drawable.color_palette_color_transparent;
		public static int colorpicker_hue_point_land_pressed = R.drawable.colorpicker_hue_point_land_pressed;
		public static int colorpicker_hue_point_land_normal = R.drawable.colorpicker_hue_point_land_normal;
		public static int colorpicker_hue_point_pressed = R.drawable.colorpicker_hue_point_pressed;
		public static int colorpicker_hue_point_normal = R.drawable.colorpicker_hue_point_normal;
		public static int colorpicker_point_pressed = R.drawable.colorpicker_point_pressed;
		public static int colorpicker_point_normal = R.drawable.colorpicker_point_normal;

		
		/**
		 * Two dictionary button images, normal and full; which one applies is decided by the
		 * caller.
		 */
		public static int btn_dictionary_normal = R.drawable.btn_dictionary_normal;
		public static int btn_dictionary_full = R.drawable.btn_dictionary_full;
		

		/**
		 * Single check-button drawable; the ico_check field further down copies a different R
		 * entry.
		 */
		public static int btn_check = R.drawable.btn_check;
				

		/**
		 * Ten preview backgrounds, one per file category named in the suffix. There is no mapping
		 * from file type to field here, so the code that picks a background must name the field
		 * itself.
		 */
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
		
		/**
		 * editbox_textcolor_selector is kept in the drawable class, so it copies
		 * R.drawable.editbox_textcolor_selector, not an R.color entry.
		 */
		public static int editbox_textcolor_selector = R.drawable.editbox_textcolor_selector;
		
		/**
		 * Landscape and portrait backgrounds for the file manager. Nothing here reads the
		 * orientation, so the caller decides which one to set.
		 */
		public static int filemanager_bg_landscape = R.drawable.filemanager_bg_landscape;
		public static int filemanager_bg_portrait = R.drawable.filemanager_bg_portrait;
		
		/**
		 * Eighteen chart-type icons, numbered 01 through 18 with two-digit suffixes. To pick one
		 * by a number, a caller needs its own table, for example an int[] of these fields where
		 * position 0 holds chart_type01_icon and position 17 holds chart_type18_icon.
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
		
		/**
		 * Single chart-style button and chart text-view selector drawables.
		 */
		public static int chart_style_btn = R.drawable.chart_style_btn;
		
		public static int chart_textview_selector = R.drawable.chart_textview_selector;
		
		
		/**
		 * List-item selected and selector drawables for the cm_ screens; the panel_list_ and
		 * form_list_ drawables further down are separate entries.
		 */
		public static int cm_list_item_selected = R.drawable.cm_list_item_selected;
		public static int cm_list_item_selector = R.drawable.cm_list_item_selector;

		/**
		 * New-folder action bar icons in a _land and a _port variant. As with the backgrounds
		 * above, this class does not choose between them.
		 */
		public static int fm_actionbar_newfolder_land = R.drawable.fm_actionbar_newfolder_land;
		public static int fm_actionbar_newfolder_port = R.drawable.fm_actionbar_newfolder_port;
		

		/**
		 * Basic shape icons start at 14, and 14 has only a selector. Numbers 15 through 25 each
		 * have normal, pressed and selector fields, so this run holds 34 fields. A reference to
		 * any number below 14 fails to compile.
		 */
		public static int ico_shape_basic_14_selector			= R.drawable.ico_shape_basic_14_selector;
		public static int ico_shape_basic_15_normal				= R.drawable.ico_shape_basic_15_normal;
		public static int ico_shape_basic_15_pressed			= R.drawable.ico_shape_basic_15_pressed;
		public static int ico_shape_basic_15_selector			= R.drawable.ico_shape_basic_15_selector;
		public static int ico_shape_basic_16_normal				= R.drawable.ico_shape_basic_16_normal;
		public static int ico_shape_basic_16_pressed			= R.drawable.ico_shape_basic_16_pressed;
		public static int ico_shape_basic_16_selector			= R.drawable.ico_shape_basic_16_selector;
		public static int ico_shape_basic_17_normal				= R.drawable.ico_shape_basic_17_normal;
		public static int ico_shape_basic_17_pressed			= R.drawable.ico_shape_basic_17_pressed;
		public static int ico_shape_basic_17_selector			= R.drawable.ico_shape_basic_17_selector;
		public static int ico_shape_basic_18_normal				= R.drawable.ico_shape_basic_18_normal;
		public static int ico_shape_basic_18_pressed			= R.drawable.ico_shape_basic_18_pressed;
		public static int ico_shape_basic_18_selector			= R.drawable.ico_shape_basic_18_selector;
		public static int ico_shape_basic_19_normal				= R.drawable.ico_shape_basic_19_normal;
		public static int ico_shape_basic_19_pressed			= R.drawable.ico_shape_basic_19_pressed;
		public static int ico_shape_basic_19_selector			= R.drawable.ico_shape_basic_19_selector;
		public static int ico_shape_basic_20_normal				= R.drawable.ico_shape_basic_20_normal;
		public static int ico_shape_basic_20_pressed			= R.drawable.ico_shape_basic_20_pressed;
		public static int ico_shape_basic_20_selector			= R.drawable.ico_shape_basic_20_selector;
		public static int ico_shape_basic_21_normal				= R.drawable.ico_shape_basic_21_normal;
		public static int ico_shape_basic_21_pressed			= R.drawable.ico_shape_basic_21_pressed;
		public static int ico_shape_basic_21_selector			= R.drawable.ico_shape_basic_21_selector;
		public static int ico_shape_basic_22_normal				= R.drawable.ico_shape_basic_22_normal;
		public static int ico_shape_basic_22_pressed			= R.drawable.ico_shape_basic_22_pressed;
		public static int ico_shape_basic_22_selector			= R.drawable.ico_shape_basic_22_selector;
		public static int ico_shape_basic_23_normal				= R.drawable.ico_shape_basic_23_normal;
		public static int ico_shape_basic_23_pressed			= R.drawable.ico_shape_basic_23_pressed;
		public static int ico_shape_basic_23_selector			= R.drawable.ico_shape_basic_23_selector;
		public static int ico_shape_basic_24_normal				= R.drawable.ico_shape_basic_24_normal;
		public static int ico_shape_basic_24_pressed			= R.drawable.ico_shape_basic_24_pressed;
		public static int ico_shape_basic_24_selector			= R.drawable.ico_shape_basic_24_selector;
		public static int ico_shape_basic_25_normal				= R.drawable.ico_shape_basic_25_normal;
		public static int ico_shape_basic_25_pressed			= R.drawable.ico_shape_basic_25_pressed;
		public static int ico_shape_basic_25_selector			= R.drawable.ico_shape_basic_25_selector;
		/**
		 * Three explanation shapes, 01 to 03, each as a normal, pressed and selector triple.
		 */
		public static int ico_shape_explanation_01_normal		= R.drawable.ico_shape_explanation_01_normal;
		public static int ico_shape_explanation_01_pressed		= R.drawable.ico_shape_explanation_01_pressed;
		public static int ico_shape_explanation_01_selector		= R.drawable.ico_shape_explanation_01_selector;
		public static int ico_shape_explanation_02_normal		= R.drawable.ico_shape_explanation_02_normal;
		public static int ico_shape_explanation_02_pressed		= R.drawable.ico_shape_explanation_02_pressed;
		public static int ico_shape_explanation_02_selector		= R.drawable.ico_shape_explanation_02_selector;
		public static int ico_shape_explanation_03_normal		= R.drawable.ico_shape_explanation_03_normal;
		public static int ico_shape_explanation_03_pressed		= R.drawable.ico_shape_explanation_03_pressed;
		public static int ico_shape_explanation_03_selector		= R.drawable.ico_shape_explanation_03_selector;
		/**
		 * Ten flow shapes, 01 to 10, again as normal, pressed and selector triples: 30 fields in
		 * all.
		 */
		public static int ico_shape_flow_01_normal				= R.drawable.ico_shape_flow_01_normal;
		public static int ico_shape_flow_01_pressed				= R.drawable.ico_shape_flow_01_pressed;
		public static int ico_shape_flow_01_selector			= R.drawable.ico_shape_flow_01_selector;
		public static int ico_shape_flow_02_normal				= R.drawable.ico_shape_flow_02_normal;
		public static int ico_shape_flow_02_pressed				= R.drawable.ico_shape_flow_02_pressed;
		public static int ico_shape_flow_02_selector			= R.drawable.ico_shape_flow_02_selector;
		public static int ico_shape_flow_03_normal				= R.drawable.ico_shape_flow_03_normal;
		public static int ico_shape_flow_03_pressed				= R.drawable.ico_shape_flow_03_pressed;
		public static int ico_shape_flow_03_selector			= R.drawable.ico_shape_flow_03_selector;
		public static int ico_shape_flow_04_normal				= R.drawable.ico_shape_flow_04_normal;
		public static int ico_shape_flow_04_pressed				= R.drawable.ico_shape_flow_04_pressed;
		public static int ico_shape_flow_04_selector			= R.drawable.ico_shape_flow_04_selector;
		public static int ico_shape_flow_05_normal				= R.drawable.ico_shape_flow_05_normal;
		public static int ico_shape_flow_05_pressed				= R.drawable.ico_shape_flow_05_pressed;
		public static int ico_shape_flow_05_selector			= R.drawable.ico_shape_flow_05_selector;
		public static int ico_shape_flow_06_normal				= R.drawable.ico_shape_flow_06_normal;
		public static int ico_shape_flow_06_pressed				= R.drawable.ico_shape_flow_06_pressed;
		public static int ico_shape_flow_06_selector			= R.drawable.ico_shape_flow_06_selector;
		public static int ico_shape_flow_07_normal				= R.drawable.ico_shape_flow_07_normal;
		public static int ico_shape_flow_07_pressed				= R.drawable.ico_shape_flow_07_pressed;
		public static int ico_shape_flow_07_selector			= R.drawable.ico_shape_flow_07_selector;
		public static int ico_shape_flow_08_normal				= R.drawable.ico_shape_flow_08_normal;
		public static int ico_shape_flow_08_pressed				= R.drawable.ico_shape_flow_08_pressed;
		public static int ico_shape_flow_08_selector			= R.drawable.ico_shape_flow_08_selector;
		public static int ico_shape_flow_09_normal				= R.drawable.ico_shape_flow_09_normal;
		public static int ico_shape_flow_09_pressed				= R.drawable.ico_shape_flow_09_pressed;
		public static int ico_shape_flow_09_selector			= R.drawable.ico_shape_flow_09_selector;
		public static int ico_shape_flow_10_normal				= R.drawable.ico_shape_flow_10_normal;
		public static int ico_shape_flow_10_pressed				= R.drawable.ico_shape_flow_10_pressed;
		public static int ico_shape_flow_10_selector			= R.drawable.ico_shape_flow_10_selector;
		/**
		 * Three line shapes in the same triple layout.
		 */
		public static int ico_shape_line_01_normal				= R.drawable.ico_shape_line_01_normal;
		public static int ico_shape_line_01_pressed				= R.drawable.ico_shape_line_01_pressed;
		public static int ico_shape_line_01_selector			= R.drawable.ico_shape_line_01_selector;
		public static int ico_shape_line_02_normal				= R.drawable.ico_shape_line_02_normal;
		public static int ico_shape_line_02_pressed				= R.drawable.ico_shape_line_02_pressed;
		public static int ico_shape_line_02_selector			= R.drawable.ico_shape_line_02_selector;
		public static int ico_shape_line_03_normal				= R.drawable.ico_shape_line_03_normal;
		public static int ico_shape_line_03_pressed				= R.drawable.ico_shape_line_03_pressed;
		public static int ico_shape_line_03_selector			= R.drawable.ico_shape_line_03_selector;
		/**
		 * Thirteen star-and-banner shapes, 01 to 13, each with normal, pressed and selector
		 * fields, giving 39 in all.
		 */
		public static int ico_shape_star_banner_01_normal		= R.drawable.ico_shape_star_banner_01_normal;
		public static int ico_shape_star_banner_01_pressed		= R.drawable.ico_shape_star_banner_01_pressed;
		public static int ico_shape_star_banner_01_selector		= R.drawable.ico_shape_star_banner_01_selector;
		public static int ico_shape_star_banner_02_normal		= R.drawable.ico_shape_star_banner_02_normal;
		public static int ico_shape_star_banner_02_pressed		= R.drawable.ico_shape_star_banner_02_pressed;
		public static int ico_shape_star_banner_02_selector		= R.drawable.ico_shape_star_banner_02_selector;
		public static int ico_shape_star_banner_03_normal		= R.drawable.ico_shape_star_banner_03_normal;
		public static int ico_shape_star_banner_03_pressed		= R.drawable.ico_shape_star_banner_03_pressed;
		public static int ico_shape_star_banner_03_selector		= R.drawable.ico_shape_star_banner_03_selector;
		public static int ico_shape_star_banner_04_normal		= R.drawable.ico_shape_star_banner_04_normal;
		public static int ico_shape_star_banner_04_pressed		= R.drawable.ico_shape_star_banner_04_pressed;
		public static int ico_shape_star_banner_04_selector		= R.drawable.ico_shape_star_banner_04_selector;
		public static int ico_shape_star_banner_05_normal		= R.drawable.ico_shape_star_banner_05_normal;
		public static int ico_shape_star_banner_05_pressed		= R.drawable.ico_shape_star_banner_05_pressed;
		public static int ico_shape_star_banner_05_selector		= R.drawable.ico_shape_star_banner_05_selector;
		public static int ico_shape_star_banner_06_normal		= R.drawable.ico_shape_star_banner_06_normal;
		public static int ico_shape_star_banner_06_pressed		= R.drawable.ico_shape_star_banner_06_pressed;
		public static int ico_shape_star_banner_06_selector		= R.drawable.ico_shape_star_banner_06_selector;
		public static int ico_shape_star_banner_07_normal		= R.drawable.ico_shape_star_banner_07_normal;
		public static int ico_shape_star_banner_07_pressed		= R.drawable.ico_shape_star_banner_07_pressed;
		public static int ico_shape_star_banner_07_selector		= R.drawable.ico_shape_star_banner_07_selector;
		public static int ico_shape_star_banner_08_normal		= R.drawable.ico_shape_star_banner_08_normal;
		public static int ico_shape_star_banner_08_pressed		= R.drawable.ico_shape_star_banner_08_pressed;
		public static int ico_shape_star_banner_08_selector		= R.drawable.ico_shape_star_banner_08_selector;
		public static int ico_shape_star_banner_09_normal		= R.drawable.ico_shape_star_banner_09_normal;
		public static int ico_shape_star_banner_09_pressed		= R.drawable.ico_shape_star_banner_09_pressed;
		public static int ico_shape_star_banner_09_selector		= R.drawable.ico_shape_star_banner_09_selector;
		public static int ico_shape_star_banner_10_normal		= R.drawable.ico_shape_star_banner_10_normal;
		public static int ico_shape_star_banner_10_pressed		= R.drawable.ico_shape_star_banner_10_pressed;
		public static int ico_shape_star_banner_10_selector		= R.drawable.ico_shape_star_banner_10_selector;
		public static int ico_shape_star_banner_11_normal		= R.drawable.ico_shape_star_banner_11_normal;
		public static int ico_shape_star_banner_11_pressed		= R.drawable.ico_shape_star_banner_11_pressed;
		public static int ico_shape_star_banner_11_selector		= R.drawable.ico_shape_star_banner_11_selector;
		public static int ico_shape_star_banner_12_normal		= R.drawable.ico_shape_star_banner_12_normal;
		public static int ico_shape_star_banner_12_pressed		= R.drawable.ico_shape_star_banner_12_pressed;
		public static int ico_shape_star_banner_12_selector		= R.drawable.ico_shape_star_banner_12_selector;
		public static int ico_shape_star_banner_13_normal		= R.drawable.ico_shape_star_banner_13_normal;
		public static int ico_shape_star_banner_13_pressed		= R.drawable.ico_shape_star_banner_13_pressed;
		public static int ico_shape_star_banner_13_selector		= R.drawable.ico_shape_star_banner_13_selector;
		/**
		 * Eighteen style-shape icons, 01 to 18, with no state variants. The separate
		 * ico_insert_shape_style_ fields further down also run from 01 to 18 but copy different R
		 * entries.
		 */
		public static int ico_style_shape_01				= R.drawable.ico_style_shape_01;
		public static int ico_style_shape_02				= R.drawable.ico_style_shape_02;
		public static int ico_style_shape_03				= R.drawable.ico_style_shape_03;
		public static int ico_style_shape_04				= R.drawable.ico_style_shape_04;
		public static int ico_style_shape_05				= R.drawable.ico_style_shape_05;
		public static int ico_style_shape_06				= R.drawable.ico_style_shape_06;
		public static int ico_style_shape_07				= R.drawable.ico_style_shape_07;
		public static int ico_style_shape_08				= R.drawable.ico_style_shape_08;
		public static int ico_style_shape_09				= R.drawable.ico_style_shape_09;
		public static int ico_style_shape_10				= R.drawable.ico_style_shape_10;
		public static int ico_style_shape_11				= R.drawable.ico_style_shape_11;
		public static int ico_style_shape_12				= R.drawable.ico_style_shape_12;
		public static int ico_style_shape_13				= R.drawable.ico_style_shape_13;
		public static int ico_style_shape_14				= R.drawable.ico_style_shape_14;
		public static int ico_style_shape_15				= R.drawable.ico_style_shape_15;
		public static int ico_style_shape_16				= R.drawable.ico_style_shape_16;
		public static int ico_style_shape_17				= R.drawable.ico_style_shape_17;
		public static int ico_style_shape_18				= R.drawable.ico_style_shape_18;
		public static int icon_panel_alignment				= R.drawable.icon_panel_alignment;																	//alignment

		/**
		 * Single list check selector and list-selected drawables.
		 */
		public static int list_check_selector			= R.drawable.list_check_selector;
		
		public static int list_selected	= R.drawable.list_selected;
		
		/**
		 * Inline background, then three pressed-state slices named bottom, middle and top, and a
		 * separator line. Each slice is its own ID, so a caller drawing a list picks the slice by
		 * item position itself.
		 */
		public static int inline_bg 			= R.drawable.inline_bg;
		
		public static int inline_pressed_bottom_sel =	R.drawable.inline_pressed_bottom_sel;
		public static int inline_pressed_middle_sel = R.drawable.inline_pressed_middle_sel;
		public static int inline_pressed_top_sel =	R.drawable.inline_pressed_top_sel;
		public static int inline_line 			= R.drawable.inline_line;
		
		/**
		 * Empty-table-of-contents image; with the divider and no-sdcard images below it, these are
		 * standalone IDs.
		 */
		public static int img_no_toc			= R.drawable.img_no_toc;
		// divider
		public static int img_divider			= R.drawable.img_divider;
		// 외장 메모리가 없을때
		public static int img_no_sdcard			= R.drawable.img_no_sdcard;
		
		/**
		 * Single menu check button drawable.
		 */
		public static int menu_check_button 				= R.drawable.menu_check_button;

    /**
     * Every field copies its value from R.drawable once, when this class is first initialized, so
     * code that reads a field always sees the resource ID that was current at that moment.
     */
 //drawable 리소스 ID...

        public static int number_list_selector = R.drawable.number_list_selector;
        public static int number_list_selector_top = R.drawable.number_list_selector_top;

        //Panel_Style : Dash-Color
        public static int panel_icon2_dash01_normal = R.drawable.panel_icon2_dash01_normal;
        public static int panel_icon2_dash02_normal = R.drawable.panel_icon2_dash02_normal;
        public static int panel_icon2_dash03_normal = R.drawable.panel_icon2_dash03_normal;
        public static int panel_icon2_dash04_normal = R.drawable.panel_icon2_dash04_normal;
        public static int panel_icon2_dash05_normal = R.drawable.panel_icon2_dash05_normal;

        /**
         * This dash set is grouped by state rather than by number: five normal IDs, then five
         * pressed, then five selector, with the same 01–05 suffixes lining up across the three
         * blocks.
         */
        public static int panel_icon2_dash01_pressed = R.drawable.panel_icon2_dash01_pressed;
        public static int panel_icon2_dash02_pressed = R.drawable.panel_icon2_dash02_pressed;
        public static int panel_icon2_dash03_pressed = R.drawable.panel_icon2_dash03_pressed;
        public static int panel_icon2_dash04_pressed = R.drawable.panel_icon2_dash04_pressed;
        public static int panel_icon2_dash05_pressed = R.drawable.panel_icon2_dash05_pressed;

        public static int panel_icon2_dash01_selector = R.drawable.panel_icon2_dash01_selector;
        public static int panel_icon2_dash02_selector = R.drawable.panel_icon2_dash02_selector;
        public static int panel_icon2_dash03_selector = R.drawable.panel_icon2_dash03_selector;
        public static int panel_icon2_dash04_selector = R.drawable.panel_icon2_dash04_selector;
        public static int panel_icon2_dash05_selector = R.drawable.panel_icon2_dash05_selector;

        /**
         * A second dash set, without the 2 in its name, repeats the same 15-field layout.
         * panel_icon_dash03_selector and panel_icon2_dash03_selector copy different R entries, so
         * the two sets are not interchangeable.
         */
        public static int panel_icon_dash01_normal = R.drawable.panel_icon_dash01_normal;
        public static int panel_icon_dash02_normal = R.drawable.panel_icon_dash02_normal;
        public static int panel_icon_dash03_normal = R.drawable.panel_icon_dash03_normal;
        public static int panel_icon_dash04_normal = R.drawable.panel_icon_dash04_normal;
        public static int panel_icon_dash05_normal = R.drawable.panel_icon_dash05_normal;

        public static int panel_icon_dash01_pressed = R.drawable.panel_icon_dash01_pressed;
        public static int panel_icon_dash02_pressed = R.drawable.panel_icon_dash02_pressed;
        public static int panel_icon_dash03_pressed = R.drawable.panel_icon_dash03_pressed;
        public static int panel_icon_dash04_pressed = R.drawable.panel_icon_dash04_pressed;
        public static int panel_icon_dash05_pressed = R.drawable.panel_icon_dash05_pressed;

        public static int panel_icon_dash01_selector = R.drawable.panel_icon_dash01_selector;
        public static int panel_icon_dash02_selector = R.drawable.panel_icon_dash02_selector;
        public static int panel_icon_dash03_selector = R.drawable.panel_icon_dash03_selector;
        public static int panel_icon_dash04_selector = R.drawable.panel_icon_dash04_selector;
        public static int panel_icon_dash05_selector = R.drawable.panel_icon_dash05_selector;

        /**
         * Arrange-order icons 01 to 04, again laid out state by state: normal, then pressed, then
         * selector.
         */
        public static int panel_icon_arrange_order01_normal = R.drawable.panel_icon_arrange_order01_normal;
        public static int panel_icon_arrange_order02_normal = R.drawable.panel_icon_arrange_order02_normal;
        public static int panel_icon_arrange_order03_normal = R.drawable.panel_icon_arrange_order03_normal;
        public static int panel_icon_arrange_order04_normal = R.drawable.panel_icon_arrange_order04_normal;

        public static int panel_icon_arrange_order01_pressed = R.drawable.panel_icon_arrange_order01_pressed;
        public static int panel_icon_arrange_order02_pressed = R.drawable.panel_icon_arrange_order02_pressed;
        public static int panel_icon_arrange_order03_pressed = R.drawable.panel_icon_arrange_order03_pressed;
        public static int panel_icon_arrange_order04_pressed = R.drawable.panel_icon_arrange_order04_pressed;

        public static int panel_icon_arrange_order01_selector = R.drawable.panel_icon_arrange_order01_selector;
        public static int panel_icon_arrange_order02_selector = R.drawable.panel_icon_arrange_order02_selector;
        public static int panel_icon_arrange_order03_selector = R.drawable.panel_icon_arrange_order03_selector;
        public static int panel_icon_arrange_order04_selector = R.drawable.panel_icon_arrange_order04_selector;

        /**
         * Eight alignment selectors, 01 to 08, with no separate normal or pressed fields in this
         * class.
         */
        public static int panel_icon_arrange_align_01_selector = R.drawable.panel_icon_arrange_align_01_selector;
        public static int panel_icon_arrange_align_02_selector = R.drawable.panel_icon_arrange_align_02_selector;
        public static int panel_icon_arrange_align_03_selector = R.drawable.panel_icon_arrange_align_03_selector;
        public static int panel_icon_arrange_align_04_selector = R.drawable.panel_icon_arrange_align_04_selector;
        public static int panel_icon_arrange_align_05_selector = R.drawable.panel_icon_arrange_align_05_selector;
        public static int panel_icon_arrange_align_06_selector = R.drawable.panel_icon_arrange_align_06_selector;
        public static int panel_icon_arrange_align_07_selector = R.drawable.panel_icon_arrange_align_07_selector;
        public static int panel_icon_arrange_align_08_selector = R.drawable.panel_icon_arrange_align_08_selector;

        public static int panel_icon_axis_common_0_selector = R.drawable.panel_icon_axis_common_0_selector;
        public static int panel_icon_axis_line_1_selector = R.drawable.panel_icon_axis_line_1_selector;
        public static int panel_icon_axis_line_2_selector = R.drawable.panel_icon_axis_line_2_selector;
        public static int panel_icon_axis_line_3_selector = R.drawable.panel_icon_axis_line_3_selector;
        public static int panel_icon_axis_line_4_selector = R.drawable.panel_icon_axis_line_4_selector;
        public static int panel_icon_axis_line_5_selector = R.drawable.panel_icon_axis_line_5_selector;
        public static int panel_icon_axis_circle_1_selector = R.drawable.panel_icon_axis_circle_1_selector;
        public static int panel_icon_axis_circle_2_selector = R.drawable.panel_icon_axis_circle_2_selector;
        public static int panel_icon_axis_circle_3_selector = R.drawable.panel_icon_axis_circle_3_selector;
        public static int panel_icon_axis_circle_4_selector = R.drawable.panel_icon_axis_circle_4_selector;
        public static int panel_icon_axis_bar_1_selector = R.drawable.panel_icon_axis_bar_1_selector;
        public static int panel_icon_axis_bar_2_selector = R.drawable.panel_icon_axis_bar_2_selector;
        public static int panel_icon_axis_bar_3_selector = R.drawable.panel_icon_axis_bar_3_selector;
        public static int panel_icon_axis_bar_4_selector = R.drawable.panel_icon_axis_bar_4_selector;

        /**
         * Seven paragraph alignment icons in three state blocks of 01 to 07.
         */
        public static int panel_icon_alignment_01_normal = R.drawable.panel_icon_alignment_01_normal;
        public static int panel_icon_alignment_02_normal = R.drawable.panel_icon_alignment_02_normal;
        public static int panel_icon_alignment_03_normal = R.drawable.panel_icon_alignment_03_normal;
        public static int panel_icon_alignment_04_normal = R.drawable.panel_icon_alignment_04_normal;
        public static int panel_icon_alignment_05_normal = R.drawable.panel_icon_alignment_05_normal;
        public static int panel_icon_alignment_06_normal = R.drawable.panel_icon_alignment_06_normal;
        public static int panel_icon_alignment_07_normal = R.drawable.panel_icon_alignment_07_normal;

        public static int panel_icon_alignment_01_pressed = R.drawable.panel_icon_alignment_01_pressed;
        public static int panel_icon_alignment_02_pressed = R.drawable.panel_icon_alignment_02_pressed;
        public static int panel_icon_alignment_03_pressed = R.drawable.panel_icon_alignment_03_pressed;
        public static int panel_icon_alignment_04_pressed = R.drawable.panel_icon_alignment_04_pressed;
        public static int panel_icon_alignment_05_pressed = R.drawable.panel_icon_alignment_05_pressed;
        public static int panel_icon_alignment_06_pressed = R.drawable.panel_icon_alignment_06_pressed;
        public static int panel_icon_alignment_07_pressed = R.drawable.panel_icon_alignment_07_pressed;

        public static int panel_icon_alignment_01_selector = R.drawable.panel_icon_alignment_01_selector;
        public static int panel_icon_alignment_02_selector = R.drawable.panel_icon_alignment_02_selector;
        public static int panel_icon_alignment_03_selector = R.drawable.panel_icon_alignment_03_selector;
        public static int panel_icon_alignment_04_selector = R.drawable.panel_icon_alignment_04_selector;
        public static int panel_icon_alignment_05_selector = R.drawable.panel_icon_alignment_05_selector;
        public static int panel_icon_alignment_06_selector = R.drawable.panel_icon_alignment_06_selector;
        public static int panel_icon_alignment_07_selector = R.drawable.panel_icon_alignment_07_selector;

        /**
         * Five bullet icons in three state blocks of 01 to 05.
         */
        public static int panel_icon_bullet01_normal = R.drawable.panel_icon_bullet01_normal;
        public static int panel_icon_bullet02_normal = R.drawable.panel_icon_bullet02_normal;
        public static int panel_icon_bullet03_normal = R.drawable.panel_icon_bullet03_normal;
        public static int panel_icon_bullet04_normal = R.drawable.panel_icon_bullet04_normal;
        public static int panel_icon_bullet05_normal = R.drawable.panel_icon_bullet05_normal;

        public static int panel_icon_bullet01_pressed = R.drawable.panel_icon_bullet01_pressed;
        public static int panel_icon_bullet02_pressed = R.drawable.panel_icon_bullet02_pressed;
        public static int panel_icon_bullet03_pressed = R.drawable.panel_icon_bullet03_pressed;
        public static int panel_icon_bullet04_pressed = R.drawable.panel_icon_bullet04_pressed;
        public static int panel_icon_bullet05_pressed = R.drawable.panel_icon_bullet05_pressed;

        public static int panel_icon_bullet01_selector = R.drawable.panel_icon_bullet01_selector;
        public static int panel_icon_bullet02_selector = R.drawable.panel_icon_bullet02_selector;
        public static int panel_icon_bullet03_selector = R.drawable.panel_icon_bullet03_selector;
        public static int panel_icon_bullet04_selector = R.drawable.panel_icon_bullet04_selector;
        public static int panel_icon_bullet05_selector = R.drawable.panel_icon_bullet05_selector;

        /**
         * Five chart font-size icons, declared in the order small, smaller, large, larger, medium.
         * The order of declaration carries no meaning; a caller listing them by size must arrange
         * them itself.
         */
        public static int panel_icon_chart_fontsize_small = R.drawable.panel_icon_chart_fontsize_small;
        public static int panel_icon_chart_fontsize_smaller = R.drawable.panel_icon_chart_fontsize_smaller;
        public static int panel_icon_chart_fontsize_large = R.drawable.panel_icon_chart_fontsize_large;
        public static int panel_icon_chart_fontsize_larger = R.drawable.panel_icon_chart_fontsize_larger;
        public static int panel_icon_chart_fontsize_medium = R.drawable.panel_icon_chart_fontsize_medium;

        /**
         * Arrow end types 01 to 05, written as five normal, five pressed and five selector fields.
         */
        public static int panel_icon_arrowtype_end01_normal = R.drawable.panel_icon_arrowtype_end01_normal;
        public static int panel_icon_arrowtype_end02_normal = R.drawable.panel_icon_arrowtype_end02_normal;
        public static int panel_icon_arrowtype_end03_normal = R.drawable.panel_icon_arrowtype_end03_normal;
        public static int panel_icon_arrowtype_end04_normal = R.drawable.panel_icon_arrowtype_end04_normal;
        public static int panel_icon_arrowtype_end05_normal = R.drawable.panel_icon_arrowtype_end05_normal;
        public static int panel_icon_arrowtype_end01_pressed = R.drawable.panel_icon_arrowtype_end01_pressed;
        public static int panel_icon_arrowtype_end02_pressed = R.drawable.panel_icon_arrowtype_end02_pressed;
        public static int panel_icon_arrowtype_end03_pressed = R.drawable.panel_icon_arrowtype_end03_pressed;
        public static int panel_icon_arrowtype_end04_pressed = R.drawable.panel_icon_arrowtype_end04_pressed;
        public static int panel_icon_arrowtype_end05_pressed = R.drawable.panel_icon_arrowtype_end05_pressed;
        public static int panel_icon_arrowtype_end01_selector = R.drawable.panel_icon_arrowtype_end01_selector;
        public static int panel_icon_arrowtype_end02_selector = R.drawable.panel_icon_arrowtype_end02_selector;
        public static int panel_icon_arrowtype_end03_selector = R.drawable.panel_icon_arrowtype_end03_selector;
        public static int panel_icon_arrowtype_end04_selector = R.drawable.panel_icon_arrowtype_end04_selector;
        public static int panel_icon_arrowtype_end05_selector = R.drawable.panel_icon_arrowtype_end05_selector;

        /**
         * Arrow start types mirror the end types: 01 to 05 in the same three state blocks.
         */
        public static int panel_icon_arrowtype_start01_normal = R.drawable.panel_icon_arrowtype_start01_normal;
        public static int panel_icon_arrowtype_start02_normal = R.drawable.panel_icon_arrowtype_start02_normal;
        public static int panel_icon_arrowtype_start03_normal = R.drawable.panel_icon_arrowtype_start03_normal;
        public static int panel_icon_arrowtype_start04_normal = R.drawable.panel_icon_arrowtype_start04_normal;
        public static int panel_icon_arrowtype_start05_normal = R.drawable.panel_icon_arrowtype_start05_normal;
        public static int panel_icon_arrowtype_start01_pressed = R.drawable.panel_icon_arrowtype_start01_pressed;
        public static int panel_icon_arrowtype_start02_pressed = R.drawable.panel_icon_arrowtype_start02_pressed;
        public static int panel_icon_arrowtype_start03_pressed = R.drawable.panel_icon_arrowtype_start03_pressed;
        public static int panel_icon_arrowtype_start04_pressed = R.drawable.panel_icon_arrowtype_start04_pressed;
        public static int panel_icon_arrowtype_start05_pressed = R.drawable.panel_icon_arrowtype_start05_pressed;
        public static int panel_icon_arrowtype_start01_selector = R.drawable.panel_icon_arrowtype_start01_selector;
        public static int panel_icon_arrowtype_start02_selector = R.drawable.panel_icon_arrowtype_start02_selector;
        public static int panel_icon_arrowtype_start03_selector = R.drawable.panel_icon_arrowtype_start03_selector;
        public static int panel_icon_arrowtype_start04_selector = R.drawable.panel_icon_arrowtype_start04_selector;
        public static int panel_icon_arrowtype_start05_selector = R.drawable.panel_icon_arrowtype_start05_selector;

        /**
         * Five text-wrapping icons, normal state only; there are no pressed or selector fields for
         * them here.
         */
        public static int panel_icon_arrange_text_wrapping01_normal = R.drawable.panel_icon_arrange_text_wrapping01_normal;
        public static int panel_icon_arrange_text_wrapping02_normal = R.drawable.panel_icon_arrange_text_wrapping02_normal;
        public static int panel_icon_arrange_text_wrapping03_normal = R.drawable.panel_icon_arrange_text_wrapping03_normal;
        public static int panel_icon_arrange_text_wrapping04_normal = R.drawable.panel_icon_arrange_text_wrapping04_normal;
        public static int panel_icon_arrange_text_wrapping05_normal = R.drawable.panel_icon_arrange_text_wrapping05_normal;

	


		/**
		 * Font-name icons, as normal, pressed and selector triples for eight names, arial through
		 * verdana. Each triple copies three R entries with the matching suffixes.
		 */
		public static int panel_icon_font_text_arial_normal    			 			= R.drawable.panel_icon_font_text_arial_normal;
		public static int panel_icon_font_text_arial_pressed	    						= R.drawable.panel_icon_font_text_arial_pressed;
		public static int panel_icon_font_text_arial_selector          			= R.drawable.panel_icon_font_text_arial_selector;
		
		public static int panel_icon_font_text_batang_normal    			 			= R.drawable.panel_icon_font_text_batang_normal;
		public static int panel_icon_font_text_batang_pressed   							= R.drawable.panel_icon_font_text_batang_pressed;
		public static int panel_icon_font_text_batang_selector          			= R.drawable.panel_icon_font_text_batang_selector;
		
		public static int panel_icon_font_text_courier_normal    			 		= R.drawable.panel_icon_font_text_courier_normal;
		public static int panel_icon_font_text_courier_pressed   							= R.drawable.panel_icon_font_text_courier_pressed;
		public static int panel_icon_font_text_courier_selector          			= R.drawable.panel_icon_font_text_courier_selector;
		
		public static int panel_icon_font_text_dotum_normal    			 				= R.drawable.panel_icon_font_text_dotum_normal;
		public static int panel_icon_font_text_dotum_pressed    						= R.drawable.panel_icon_font_text_dotum_pressed;
		public static int panel_icon_font_text_dotum_selector          			= R.drawable.panel_icon_font_text_dotum_selector;
		
		public static int panel_icon_font_text_gulim_normal    			 				= R.drawable.panel_icon_font_text_gulim_normal;
		public static int panel_icon_font_text_gulim_pressed    						= R.drawable.panel_icon_font_text_gulim_pressed;
		public static int panel_icon_font_text_gulim_selector          				= R.drawable.panel_icon_font_text_gulim_selector;
		
		public static int panel_icon_font_text_thaoma_normal    			 			= R.drawable.panel_icon_font_text_thaoma_normal;
		public static int panel_icon_font_text_thaoma_pressed								= R.drawable.panel_icon_font_text_thaoma_pressed;
		public static int panel_icon_font_text_thaoma_selector          			= R.drawable.panel_icon_font_text_thaoma_selector;
		
		public static int panel_icon_font_text_times_normal    			 				= R.drawable.panel_icon_font_text_times_normal;
		public static int panel_icon_font_text_times_pressed								= R.drawable.panel_icon_font_text_times_pressed;
		public static int panel_icon_font_text_times_selector          			= R.drawable.panel_icon_font_text_times_selector;
		
		public static int panel_icon_font_text_verdana_normal    			 				= R.drawable.panel_icon_font_text_verdana_normal;
		public static int panel_icon_font_text_verdana_pressed								= R.drawable.panel_icon_font_text_verdana_pressed;
		public static int panel_icon_font_text_verdana_selector          			= R.drawable.panel_icon_font_text_verdana_selector;
		
		/**
		 * The panel_icon_font_text_hangul_batang entry has only normal and selector fields, while
		 * the two hangul entries after it also have pressed.
		 */
		public static int panel_icon_font_text_hangul_batang_normal    			= R.drawable.panel_icon_font_text_hangul_batang_normal;
		public static int panel_icon_font_text_hangul_batang_selector         = R.drawable.panel_icon_font_text_hangul_batang_selector;
		
		public static int panel_icon_font_text_hangul_dotum_normal    			= R.drawable.panel_icon_font_text_hangul_dotum_normal;
		public static int panel_icon_font_text_hangul_dotum_pressed			 	= R.drawable.panel_icon_font_text_hangul_dotum_pressed;
		public static int panel_icon_font_text_hangul_dotum_selector        	= R.drawable.panel_icon_font_text_hangul_dotum_selector;
		
		public static int panel_icon_font_text_hangul_gulim_normal    			= R.drawable.panel_icon_font_text_hangul_gulim_normal;
		public static int panel_icon_font_text_hangul_gulim_pressed			 	= R.drawable.panel_icon_font_text_hangul_gulim_pressed;
		public static int panel_icon_font_text_hangul_gulim_selector        	= R.drawable.panel_icon_font_text_hangul_gulim_selector;
		
		/**
		 * Ten font-effect icons, 01 to 10, each as a normal, pressed and selector triple.
		 */
		public static int panel_icon_font_effect01_normal				 				= R.drawable.panel_icon_font_effect01_normal;
		public static int panel_icon_font_effect01_pressed			 					= R.drawable.panel_icon_font_effect01_pressed;
		public static int panel_icon_font_effect01_selector			 					= R.drawable.panel_icon_font_effect01_selector;
			
		public static int panel_icon_font_effect02_normal				 				= R.drawable.panel_icon_font_effect02_normal;
		public static int panel_icon_font_effect02_pressed			 					= R.drawable.panel_icon_font_effect02_pressed;
		public static int panel_icon_font_effect02_selector			 					= R.drawable.panel_icon_font_effect02_selector;
			
		public static int panel_icon_font_effect03_normal				 				= R.drawable.panel_icon_font_effect03_normal;
		public static int panel_icon_font_effect03_pressed			 					= R.drawable.panel_icon_font_effect03_pressed;
		public static int panel_icon_font_effect03_selector			 					= R.drawable.panel_icon_font_effect03_selector;
			
		public static int panel_icon_font_effect04_normal				 				= R.drawable.panel_icon_font_effect04_normal;
		public static int panel_icon_font_effect04_pressed			 					= R.drawable.panel_icon_font_effect04_pressed;
		public static int panel_icon_font_effect04_selector			 					= R.drawable.panel_icon_font_effect04_selector;
			
		public static int panel_icon_font_effect05_normal				 				= R.drawable.panel_icon_font_effect05_normal;
		public static int panel_icon_font_effect05_pressed			 					= R.drawable.panel_icon_font_effect05_pressed;
		public static int panel_icon_font_effect05_selector			 					= R.drawable.panel_icon_font_effect05_selector;
			
		public static int panel_icon_font_effect06_normal				 				= R.drawable.panel_icon_font_effect06_normal;
		public static int panel_icon_font_effect06_pressed			 					= R.drawable.panel_icon_font_effect06_pressed;
		public static int panel_icon_font_effect06_selector			 					= R.drawable.panel_icon_font_effect06_selector;
			
		public static int panel_icon_font_effect07_normal				 				= R.drawable.panel_icon_font_effect07_normal;
		public static int panel_icon_font_effect07_pressed			 					= R.drawable.panel_icon_font_effect07_pressed;
		public static int panel_icon_font_effect07_selector			 					= R.drawable.panel_icon_font_effect07_selector;
			
		public static int panel_icon_font_effect08_normal				 				= R.drawable.panel_icon_font_effect08_normal;
		public static int panel_icon_font_effect08_pressed			 					= R.drawable.panel_icon_font_effect08_pressed;
		public static int panel_icon_font_effect08_selector			 					= R.drawable.panel_icon_font_effect08_selector;
			
		public static int panel_icon_font_effect09_normal				 				= R.drawable.panel_icon_font_effect09_normal;
		public static int panel_icon_font_effect09_pressed			 					= R.drawable.panel_icon_font_effect09_pressed;
		public static int panel_icon_font_effect09_selector			 					= R.drawable.panel_icon_font_effect09_selector;
			
		public static int panel_icon_font_effect10_normal				 				= R.drawable.panel_icon_font_effect10_normal;
		public static int panel_icon_font_effect10_pressed			 					= R.drawable.panel_icon_font_effect10_pressed;
		public static int panel_icon_font_effect10_selector			 					= R.drawable.panel_icon_font_effect10_selector;
		
		/**
		 * Six line-style icons, 01 to 06, in the same triple layout.
		 */
		public static int panel_icon_style_line_01_normal				 				= R.drawable.panel_icon_style_line_01_normal;
		public static int panel_icon_style_line_01_pressed			 					= R.drawable.panel_icon_style_line_01_pressed;
		public static int panel_icon_style_line_01_selector			 					= R.drawable.panel_icon_style_line_01_selector;
			
		public static int panel_icon_style_line_02_normal				 				= R.drawable.panel_icon_style_line_02_normal;
		public static int panel_icon_style_line_02_pressed			 					= R.drawable.panel_icon_style_line_02_pressed;
		public static int panel_icon_style_line_02_selector			 					= R.drawable.panel_icon_style_line_02_selector;
			
		public static int panel_icon_style_line_03_normal				 				= R.drawable.panel_icon_style_line_03_normal;
		public static int panel_icon_style_line_03_pressed			 					= R.drawable.panel_icon_style_line_03_pressed;
		public static int panel_icon_style_line_03_selector			 					= R.drawable.panel_icon_style_line_03_selector;
			
		public static int panel_icon_style_line_04_normal				 				= R.drawable.panel_icon_style_line_04_normal;
		public static int panel_icon_style_line_04_pressed			 					= R.drawable.panel_icon_style_line_04_pressed;
		public static int panel_icon_style_line_04_selector			 					= R.drawable.panel_icon_style_line_04_selector;
			
		public static int panel_icon_style_line_05_normal				 				= R.drawable.panel_icon_style_line_05_normal;
		public static int panel_icon_style_line_05_pressed			 					= R.drawable.panel_icon_style_line_05_pressed;
		public static int panel_icon_style_line_05_selector			 					= R.drawable.panel_icon_style_line_05_selector;
			
		public static int panel_icon_style_line_06_normal				 				= R.drawable.panel_icon_style_line_06_normal;
		public static int panel_icon_style_line_06_pressed			 					= R.drawable.panel_icon_style_line_06_pressed;
		public static int panel_icon_style_line_06_selector			 					= R.drawable.panel_icon_style_line_06_selector;
			
		/**
		 * Four order selectors, 01 to 04, with no other states.
		 */
		public static int panel_icon_order_01_selector				 					= R.drawable.panel_icon_order_01_selector;
		public static int panel_icon_order_02_selector				 					= R.drawable.panel_icon_order_02_selector;
		public static int panel_icon_order_03_selector				 					= R.drawable.panel_icon_order_03_selector;
		public static int panel_icon_order_04_selector				 					= R.drawable.panel_icon_order_04_selector;
		
		/**
		 * Legend selectors are numbered 0 to 4, starting at 0, unlike the 01-based order selectors
		 * just above. An index i from 0 maps straight to panel_icon_legends_i_selector, with no
		 * offset.
		 */
		public static int panel_icon_legends_0_selector                                  = R.drawable.panel_icon_legends_0_selector;
		public static int panel_icon_legends_1_selector				 					= R.drawable.panel_icon_legends_1_selector;
		public static int panel_icon_legends_2_selector				 					= R.drawable.panel_icon_legends_2_selector;
		public static int panel_icon_legends_3_selector				 					= R.drawable.panel_icon_legends_3_selector;
		public static int panel_icon_legends_4_selector				 					= R.drawable.panel_icon_legends_4_selector;
		
		
		/**
		 * Three line widths, 01 to 03, each with normal, pressed and selector fields.
		 */
		public static int panel_icon_line_width01_normal											= R.drawable.panel_icon_line_width01_normal;
		public static int panel_icon_line_width01_pressed											= R.drawable.panel_icon_line_width01_pressed;
		public static int panel_icon_line_width01_selector											= R.drawable.panel_icon_line_width01_selector;
		
		public static int panel_icon_line_width02_normal											= R.drawable.panel_icon_line_width02_normal;
		public static int panel_icon_line_width02_pressed											= R.drawable.panel_icon_line_width02_pressed;
		public static int panel_icon_line_width02_selector											= R.drawable.panel_icon_line_width02_selector;
		
		public static int panel_icon_line_width03_normal											= R.drawable.panel_icon_line_width03_normal;
		public static int panel_icon_line_width03_pressed											= R.drawable.panel_icon_line_width03_pressed;
		public static int panel_icon_line_width03_selector											= R.drawable.panel_icon_line_width03_selector;
		
		/**
		 * Seven text-direction selectors, 01 to 07, with no other states.
		 */
		public static int panel_icon_direction_01_selector											= R.drawable.panel_icon_direction_01_selector;
		
		public static int panel_icon_direction_02_selector											= R.drawable.panel_icon_direction_02_selector;
		
		public static int panel_icon_direction_03_selector											= R.drawable.panel_icon_direction_03_selector;
		
		public static int panel_icon_direction_04_selector											= R.drawable.panel_icon_direction_04_selector;
		
		public static int panel_icon_direction_05_selector											= R.drawable.panel_icon_direction_05_selector;
		
		public static int panel_icon_direction_06_selector											= R.drawable.panel_icon_direction_06_selector;
		
		public static int panel_icon_direction_07_selector											= R.drawable.panel_icon_direction_07_selector;
		
		/**
		 * Five numbering icons, 01 to 05, as state triples.
		 */
		public static int panel_icon_numbering01_normal    											= R.drawable.panel_icon_numbering01_normal;
		public static int panel_icon_numbering01_pressed    										= R.drawable.panel_icon_numbering01_pressed;
		public static int panel_icon_numbering01_selector											= R.drawable.panel_icon_numbering01_selector;
		
		public static int panel_icon_numbering02_normal    											= R.drawable.panel_icon_numbering02_normal;
		public static int panel_icon_numbering02_pressed    										= R.drawable.panel_icon_numbering02_pressed;
		public static int panel_icon_numbering02_selector											= R.drawable.panel_icon_numbering02_selector;
		
		public static int panel_icon_numbering03_normal    											= R.drawable.panel_icon_numbering03_normal;
		public static int panel_icon_numbering03_pressed    										= R.drawable.panel_icon_numbering03_pressed;
		public static int panel_icon_numbering03_selector											= R.drawable.panel_icon_numbering03_selector;
		
		public static int panel_icon_numbering04_normal    											= R.drawable.panel_icon_numbering04_normal;
		public static int panel_icon_numbering04_pressed    										= R.drawable.panel_icon_numbering04_pressed;
		public static int panel_icon_numbering04_selector											= R.drawable.panel_icon_numbering04_selector;
		
		public static int panel_icon_numbering05_normal    											= R.drawable.panel_icon_numbering05_normal;
		public static int panel_icon_numbering05_pressed    										= R.drawable.panel_icon_numbering05_pressed;
		public static int panel_icon_numbering05_selector											= R.drawable.panel_icon_numbering05_selector;
		
		/**
		 * Seven table-border icons as full triples, followed by border08, which has only a normal
		 * field.
		 */
		public static int panel_icon_table_border01_normal											= R.drawable.panel_icon_table_border01_normal;
		public static int panel_icon_table_border01_pressed											= R.drawable.panel_icon_table_border01_pressed;
		public static int panel_icon_table_border01_selector										= R.drawable.panel_icon_table_border01_selector;
		
		public static int panel_icon_table_border02_normal											= R.drawable.panel_icon_table_border02_normal;
		public static int panel_icon_table_border02_pressed											= R.drawable.panel_icon_table_border02_pressed;
		public static int panel_icon_table_border02_selector										= R.drawable.panel_icon_table_border02_selector;
		
		public static int panel_icon_table_border03_normal											= R.drawable.panel_icon_table_border03_normal;
		public static int panel_icon_table_border03_pressed											= R.drawable.panel_icon_table_border03_pressed;
		public static int panel_icon_table_border03_selector										= R.drawable.panel_icon_table_border03_selector;
		
		public static int panel_icon_table_border04_normal											= R.drawable.panel_icon_table_border04_normal;
		public static int panel_icon_table_border04_pressed											= R.drawable.panel_icon_table_border04_pressed;
		public static int panel_icon_table_border04_selector										= R.drawable.panel_icon_table_border04_selector;
		
		public static int panel_icon_table_border05_normal											= R.drawable.panel_icon_table_border05_normal;
		public static int panel_icon_table_border05_pressed											= R.drawable.panel_icon_table_border05_pressed;
		public static int panel_icon_table_border05_selector										= R.drawable.panel_icon_table_border05_selector;
		
		public static int panel_icon_table_border06_normal											= R.drawable.panel_icon_table_border06_normal;
		public static int panel_icon_table_border06_pressed											= R.drawable.panel_icon_table_border06_pressed;
		public static int panel_icon_table_border06_selector										= R.drawable.panel_icon_table_border06_selector;
		
		public static int panel_icon_table_border07_normal											= R.drawable.panel_icon_table_border07_normal;
		public static int panel_icon_table_border07_pressed											= R.drawable.panel_icon_table_border07_pressed;
		public static int panel_icon_table_border07_selector										= R.drawable.panel_icon_table_border07_selector;

		public static int panel_icon_table_border08_normal											= R.drawable.panel_icon_table_border08_normal;
		
		/**
		 * Two indent icons, each with normal, pressed and selector fields.
		 */
		public static int panel_icon_indent_01_normal    											= R.drawable.panel_icon_indent_01_normal;
		public static int panel_icon_indent_01_pressed    											= R.drawable.panel_icon_indent_01_pressed;
		public static int panel_icon_indent_01_selector												= R.drawable.panel_icon_indent_01_selector;
		
		public static int panel_icon_indent_02_normal    											= R.drawable.panel_icon_indent_02_normal;
		public static int panel_icon_indent_02_pressed    											= R.drawable.panel_icon_indent_02_pressed;
		public static int panel_icon_indent_02_selector												= R.drawable.panel_icon_indent_02_selector;
		
	
	

		/**
		 * Text-editor title and subtitle backgrounds, separate from the title_bg_ drawables
		 * further down.
		 */
		public static int texteditor_title = R.drawable.texteditor_title;
		public static int texteditor_subtitle_bg = R.drawable.texteditor_subtitle_bg;
		
		/**
		 * Text-editor popup-toast backgrounds: one plain, six for the up and down positions at
		 * left, center and right, then three selected-state pieces.
		 */
		public static int texteditor_popuptoast_bg = R.drawable.texteditor_popuptoast_bg;
		public static int texteditor_popuptoast_bg_up_left = R.drawable.texteditor_popuptoast_bg_up_left;	// Text Selection
		public static int texteditor_popuptoast_bg_up_center = R.drawable.texteditor_popuptoast_bg_up_center;	// Text Selection
		public static int texteditor_popuptoast_bg_up_right = R.drawable.texteditor_popuptoast_bg_up_right;	// Text Selection
		public static int texteditor_popuptoast_bg_down_left = R.drawable.texteditor_popuptoast_bg_down_left;	// Text Selection
		public static int texteditor_popuptoast_bg_down_center = R.drawable.texteditor_popuptoast_bg_down_center;	// Text Selection
		public static int texteditor_popuptoast_bg_down_right = R.drawable.texteditor_popuptoast_bg_down_right;	// Text Selection
		public static int texteditor_popuptoast_left_selected = R.drawable.texteditor_popuptoast_left_selected;	// Text Selection
		public static int texteditor_popuptoast_right_selected = R.drawable.texteditor_popuptoast_right_selected;	// Text Selection
		public static int texteditor_popuptoast_center_selected = R.drawable.texteditor_popuptoast_center_selected;	// Text Selection


		
		/**
		 * Three editor theme swatches, black, lightgrey and yellow, followed by three paper skins
		 * with the same three suffixes. The caller keeps swatch and skin in step by picking
		 * matching suffixes.
		 */
		public static int texteditor_preferences_theme_black = R.drawable.texteditor_preferences_theme_black;
		public static int texteditor_preferences_theme_lightgrey = R.drawable.texteditor_preferences_theme_lightgrey;
		public static int texteditor_preferences_theme_yellow = R.drawable.texteditor_preferences_theme_yellow;
		
		public static int texteditor_paper_skin_black = R.drawable.texteditor_paper_skin_black;
		public static int texteditor_paper_skin_lightgrey = R.drawable.texteditor_paper_skin_lightgrey;
		public static int texteditor_paper_skin_yellow = R.drawable.texteditor_paper_skin_yellow;
		
		/**
		 * Text-editor selection handles: a bar, then bottom, center-bottom and top handles, each
		 * with a normal and a pressed field.
		 */
		public static int texteditor_touch_txtselection_bar = R.drawable.texteditor_touch_txtselection_bar;
		public static int texteditor_touch_txtselection_bottom_normal = R.drawable.texteditor_touch_txtselection_bottom_normal;
		public static int texteditor_touch_txtselection_center_bottom_normal = R.drawable.texteditor_touch_txtselection_center_bottom_normal;
		public static int texteditor_touch_txtselection_top_normal = R.drawable.texteditor_touch_txtselection_top_normal;
		public static int texteditor_touch_txtselection_bottom_pressed = R.drawable.texteditor_touch_txtselection_bottom_pressed;
		public static int texteditor_touch_txtselection_center_bottom_pressed = R.drawable.texteditor_touch_txtselection_center_bottom_pressed;
		public static int texteditor_touch_txtselection_top_pressed = R.drawable.texteditor_touch_txtselection_top_pressed;
		
		/**
		 * Single inline background, option popover background and title logo for the text editor
		 * screens.
		 */
		public static int texteditor_inline_bg = R.drawable.texteditor_inline_bg;
		
		public static int texteditor_option_popover_bg = R.drawable.texteditor_option_popover_bg;	
		
		public static int title_bg_logo = R.drawable.title_bg_logo;
		
		
		//-----------------------------icons for ListView------------
		
		
		public static int toc_tree_line_middle = R.drawable.toc_tree_line_middle;
		/**
		 * Table-of-contents tree pieces: middle and end lines, open and closed buttons with normal
		 * and pressed states, and a text icon.
		 */
		public static int toc_tree_line_end = R.drawable.toc_tree_line_end;
		public static int toc_btn_opened_normal = R.drawable.toc_btn_opened_normal;
		public static int toc_btn_opened_pressed = R.drawable.toc_btn_opened_pressed;		
		public static int toc_btn_closed_normal = R.drawable.toc_btn_closed_normal;
		public static int toc_btn_closed_pressed = R.drawable.toc_btn_closed_pressed;		
		public static int toc_ico_text = R.drawable.toc_ico_text;
		
		/**
		 * The land variant of the title logo is a separate field; nothing here switches between it
		 * and title_bg_logo.
		 */
		public static int title_bg_land_logo = R.drawable.title_bg_land_logo;
		
		
		
		/**
		 * Four title underlines: a common one and one each for the word, sheet and slide editors.
		 */
		public static int title_line_common = R.drawable.title_line_common;
		public static int title_line_word = R.drawable.title_line_word;
		public static int title_line_sheet = R.drawable.title_line_sheet;
		public static int title_line_slide = R.drawable.title_line_slide;
		
		/**
		 * Rotation and autofill handles, each with a normal and a pressed field.
		 */
		public static int touch_rotation_normal = R.drawable.touch_rotation_normal;				// 회전
		public static int touch_rotation_pressed = R.drawable.touch_rotation_pressed;			// 회전
		public static int touch_autofill_normal = R.drawable.touch_autofill_normal;				// 화면맞춤
		public static int touch_autofill_pressed = R.drawable.touch_autofill_pressed;			// 화면맞춤
		
		public static int touch_scale_normal = R.drawable.touch_scale_normal;					// 양방향
		public static int touch_scale_pressed = R.drawable.touch_scale_pressed;					// 양방향
		public static int touch_scale_oneway_normal = R.drawable.touch_scale_oneway_normal;		// 가로세로 고정
		public static int touch_scale_oneway_pressed = R.drawable.touch_scale_oneway_pressed;	// 가로세로 고정
		
	    /**
	     * Document text-selection handles: the same six bottom, center-bottom and top
	     * normal/pressed fields as the text-editor set above, but copying different R entries and
	     * without a bar.
	     */
	    public static int touch_txtselection_bottom_normal = R.drawable.touch_txtselection_bottom_normal;
	    public static int touch_txtselection_center_bottom_normal = R.drawable.touch_txtselection_center_bottom_normal;
	    public static int touch_txtselection_top_normal = R.drawable.touch_txtselection_top_normal;
	    public static int touch_txtselection_bottom_pressed = R.drawable.touch_txtselection_bottom_pressed;
	    public static int touch_txtselection_center_bottom_pressed = R.drawable.touch_txtselection_center_bottom_pressed;
	    public static int touch_txtselection_top_pressed = R.drawable.touch_txtselection_top_pressed;
	    
	    /**
	     * Corner handles: right-top, right-bottom, left-top and left-bottom, normal then pressed.
	     * The right-top pressed field is named touch_txtselection_right_top_pressedl, so a name
	     * ending in _pressed will not find it.
	     */
	    public static int touch_txtselection_right_top_normal = R.drawable.touch_txtselection_right_top_normal;
	    public static int touch_txtselection_right_bottom_normal = R.drawable.touch_txtselection_right_bottom_normal;
	    public static int touch_txtselection_left_top_normal = R.drawable.touch_txtselection_left_top_normal;
	    public static int touch_txtselection_left_bottom_normal = R.drawable.touch_txtselection_left_bottom_normal;
	    public static int touch_txtselection_right_top_pressedl = R.drawable.touch_txtselection_right_top_pressedl;
	    public static int touch_txtselection_right_bottom_pressed = R.drawable.touch_txtselection_right_bottom_pressed;
	    public static int touch_txtselection_left_top_pressed = R.drawable.touch_txtselection_left_top_pressed;
	    public static int touch_txtselection_left_bottom_pressed = R.drawable.touch_txtselection_left_bottom_pressed;
	    
	    /**
	     * Center-right and center-left handles, each with normal and pressed fields, then a
	     * start-bottom pair.
	     */
	    public static int touch_txtselection_center_right_normal = R.drawable.touch_txtselection_center_right_normal;
	    public static int touch_txtselection_center_right_pressed = R.drawable.touch_txtselection_center_right_pressed;
	    
	    public static int touch_txtselection_center_left_normal = R.drawable.touch_txtselection_center_left_normal;
	    public static int touch_txtselection_center_left_pressed = R.drawable.touch_txtselection_center_left_pressed;
	    
	    
	    public static int touch_txtselection_start_bottom_normal = R.drawable.touch_txtselection_start_bottom_normal;
	    public static int touch_txtselection_start_bottom_pressed = R.drawable.touch_txtselection_start_bottom_pressed;
		/**
		 * Template thumbnails: five docx, five pptx and five xlsx, plus blanks. The pptx and xlsx
		 * sets have their own blank field, while the unsuffixed fm_template_blank stands in for
		 * the remaining one. The id class also has a fm_template_blank that copies R.id instead.
		 */
		public static int fm_template_blank = R.drawable.fm_template_blank;
		public static int fm_template_docx_01 = R.drawable.fm_template_docx_01;
		public static int fm_template_docx_02 = R.drawable.fm_template_docx_02;
		public static int fm_template_docx_03 = R.drawable.fm_template_docx_03;
		public static int fm_template_docx_04 = R.drawable.fm_template_docx_04;
		public static int fm_template_docx_05 = R.drawable.fm_template_docx_05;
		public static int fm_template_pptx_01 = R.drawable.fm_template_pptx_01;
		public static int fm_template_pptx_02 = R.drawable.fm_template_pptx_02;
		public static int fm_template_pptx_03 = R.drawable.fm_template_pptx_03;
		public static int fm_template_pptx_04 = R.drawable.fm_template_pptx_04;
		public static int fm_template_pptx_05 = R.drawable.fm_template_pptx_05;
		public static int fm_template_pptx_blank = R.drawable.fm_template_pptx_blank;
		public static int fm_template_xlsx_01 = R.drawable.fm_template_xlsx_01;
		public static int fm_template_xlsx_02 = R.drawable.fm_template_xlsx_02;
		public static int fm_template_xlsx_03 = R.drawable.fm_template_xlsx_03;
		public static int fm_template_xlsx_04 = R.drawable.fm_template_xlsx_04;
		public static int fm_template_xlsx_05 = R.drawable.fm_template_xlsx_05;
		public static int fm_template_xlsx_blank = R.drawable.fm_template_xlsx_blank;
		/**
		 * Single form-list selected drawable, then four home thumbnail placeholders named sheet,
		 * slide, txt and wordpdf.
		 */
		public static int form_list_selected = R.drawable.form_list_selected;
		public static int home_thumbnail_dummybg_sheet = R.drawable.home_thumbnail_dummybg_sheet;
		public static int home_thumbnail_dummybg_slide = R.drawable.home_thumbnail_dummybg_slide;
		public static int home_thumbnail_dummybg_txt = R.drawable.home_thumbnail_dummybg_txt;
		public static int home_thumbnail_dummybg_wordpdf = R.drawable.home_thumbnail_dummybg_wordpdf;
		/**
		 * Check and delete icons, then the file-type icons. No extension-to-icon mapping exists in
		 * this class; such a lookup must be written by the caller, with ico_file_unknown available
		 * as the fallback field.
		 */
		public static int ico_check = R.drawable.ico_check;
		public static int ico_delete = R.drawable.ico_delete;
		public static int ico_file_apkexe = R.drawable.ico_file_apkexe;
		public static int ico_file_contact = R.drawable.ico_file_contact;
		public static int ico_file_csv = R.drawable.ico_file_csv;
		public static int ico_file_doc = R.drawable.ico_file_doc;
		public static int ico_file_docx = R.drawable.ico_file_docx;
		public static int ico_file_drm_n = R.drawable.ico_file_drm_n;
		public static int ico_file_drm_p = R.drawable.ico_file_drm_p;
		public static int ico_file_folder_nosub = R.drawable.ico_file_folder_nosub;
		public static int ico_file_folder_toupper = R.drawable.ico_file_folder_toupper;
		public static int ico_file_html = R.drawable.ico_file_html;
		public static int ico_file_hwp = R.drawable.ico_file_hwp;
		public static int ico_file_image = R.drawable.ico_file_image;
		public static int ico_file_movie = R.drawable.ico_file_movie;
		public static int ico_file_pdf = R.drawable.ico_file_pdf;
		public static int ico_file_pps = R.drawable.ico_file_pps;
		public static int ico_file_ppt = R.drawable.ico_file_ppt;
		public static int ico_file_pptx = R.drawable.ico_file_pptx;
		public static int ico_file_rtf = R.drawable.ico_file_rtf;
		public static int ico_file_sdcard = R.drawable.ico_file_sdcard;
		public static int ico_file_shortcut = R.drawable.ico_file_shortcut;
		public static int ico_file_sound = R.drawable.ico_file_sound;
		public static int ico_file_txt = R.drawable.ico_file_txt;
		public static int ico_file_unknown = R.drawable.ico_file_unknown;
		public static int ico_file_vcs = R.drawable.ico_file_vcs;
		public static int ico_file_vnt = R.drawable.ico_file_vnt;
		public static int ico_file_vts = R.drawable.ico_file_vts;
		public static int ico_file_xls = R.drawable.ico_file_xls;
		public static int ico_file_xlsx = R.drawable.ico_file_xlsx;
		public static int ico_file_xml = R.drawable.ico_file_xml;
		public static int ico_file_zip = R.drawable.ico_file_zip;
		/**
		 * Index icons for a file and a folder.
		 */
		public static int ico_index_file = R.drawable.ico_index_file;
		public static int ico_index_folder = R.drawable.ico_index_folder;
		/**
		 * Six chart-style icons, 01 to 06, with no state variants.
		 */
		public static int ico_insert_chart_style_01 = R.drawable.ico_insert_chart_style_01;
		public static int ico_insert_chart_style_02 = R.drawable.ico_insert_chart_style_02;
		public static int ico_insert_chart_style_03 = R.drawable.ico_insert_chart_style_03;
		public static int ico_insert_chart_style_04 = R.drawable.ico_insert_chart_style_04;
		public static int ico_insert_chart_style_05 = R.drawable.ico_insert_chart_style_05;
		public static int ico_insert_chart_style_06 = R.drawable.ico_insert_chart_style_06;
		/**
		 * Eighteen insert-shape style icons, 01 to 18.
		 */
		public static int ico_insert_shape_style_01 = R.drawable.ico_insert_shape_style_01;
		public static int ico_insert_shape_style_02 = R.drawable.ico_insert_shape_style_02;
		public static int ico_insert_shape_style_03 = R.drawable.ico_insert_shape_style_03;
		public static int ico_insert_shape_style_04 = R.drawable.ico_insert_shape_style_04;
		public static int ico_insert_shape_style_05 = R.drawable.ico_insert_shape_style_05;
		public static int ico_insert_shape_style_06 = R.drawable.ico_insert_shape_style_06;
		public static int ico_insert_shape_style_07 = R.drawable.ico_insert_shape_style_07;
		public static int ico_insert_shape_style_08 = R.drawable.ico_insert_shape_style_08;
		public static int ico_insert_shape_style_09 = R.drawable.ico_insert_shape_style_09;
		public static int ico_insert_shape_style_10 = R.drawable.ico_insert_shape_style_10;
		public static int ico_insert_shape_style_11 = R.drawable.ico_insert_shape_style_11;
		public static int ico_insert_shape_style_12 = R.drawable.ico_insert_shape_style_12;
		public static int ico_insert_shape_style_13 = R.drawable.ico_insert_shape_style_13;
		public static int ico_insert_shape_style_14 = R.drawable.ico_insert_shape_style_14;
		public static int ico_insert_shape_style_15 = R.drawable.ico_insert_shape_style_15;
		public static int ico_insert_shape_style_16 = R.drawable.ico_insert_shape_style_16;
		public static int ico_insert_shape_style_17 = R.drawable.ico_insert_shape_style_17;
		public static int ico_insert_shape_style_18 = R.drawable.ico_insert_shape_style_18;
		/**
		 * Six table-style selectors, 01 to 06, then four insert-cell selectors named above, below,
		 * left and right.
		 */
		public static int ico_insert_table_style_01_selector = R.drawable.ico_insert_table_style_01_selector;
		public static int ico_insert_table_style_02_selector = R.drawable.ico_insert_table_style_02_selector;
		public static int ico_insert_table_style_03_selector = R.drawable.ico_insert_table_style_03_selector;
		public static int ico_insert_table_style_04_selector = R.drawable.ico_insert_table_style_04_selector;
		public static int ico_insert_table_style_05_selector = R.drawable.ico_insert_table_style_05_selector;
		public static int ico_insert_table_style_06_selector = R.drawable.ico_insert_table_style_06_selector;
		public static int ico_insertcell_above_selector = R.drawable.ico_insertcell_above_selector;
		public static int ico_insertcell_below_selector = R.drawable.ico_insertcell_below_selector;
		public static int ico_insertcell_left_selector = R.drawable.ico_insertcell_left_selector;
		public static int ico_insertcell_right_selector = R.drawable.ico_insertcell_right_selector;
		/**
		 * Hold icon, then four menu icons named help, info, newfolder and settings.
		 */
		public static int ico_list_hold = R.drawable.ico_list_hold;
		public static int ico_menu_help = R.drawable.ico_menu_help;
		public static int ico_menu_info = R.drawable.ico_menu_info;
		public static int ico_menu_newfolder = R.drawable.ico_menu_newfolder;
		public static int ico_menu_settings = R.drawable.ico_menu_settings;
		/**
		 * Panel list pieces for top, middle and bottom positions, each with a selected and a
		 * selector field, then a panel shadow.
		 */
		public static int panel_list_bottom_selected = R.drawable.panel_list_bottom_selected;
		public static int panel_list_bottom_selector = R.drawable.panel_list_bottom_selector;
		public static int panel_list_middle_selected = R.drawable.panel_list_middle_selected;
		public static int panel_list_middle_selector = R.drawable.panel_list_middle_selector;
		public static int panel_list_top_selected = R.drawable.panel_list_top_selected;
		public static int panel_list_top_selector = R.drawable.panel_list_top_selector;
		public static int panel_shadow = R.drawable.panel_shadow;
		/**
		 * Panel tab pieces for center, left and right selectors, plus a single-tab drawable for
		 * the case where a row has only one tab.
		 */
		public static int panel_tab_center_selector = R.drawable.panel_tab_center_selector;
		public static int panel_tab_left_selector = R.drawable.panel_tab_left_selector;
		public static int panel_tab_right_selector = R.drawable.panel_tab_right_selector;
		public static int panel_tab_single = R.drawable.panel_tab_single;
		/**
		 * Five pointer colors (blue, green, purple, red, yellow), each with normal and onetouch
		 * images. The slideshow_mode_pointer_ selectors below cover the same five colors, while
		 * the id class numbers its pointer buttons 01 to 05. No code here maps those numbers to
		 * colors.
		 */
		public static int pointer_blue_normal = R.drawable.pointer_blue_normal;
		public static int pointer_blue_onetouch = R.drawable.pointer_blue_onetouch;
		public static int pointer_green_normal = R.drawable.pointer_green_normal;
		public static int pointer_green_onetouch = R.drawable.pointer_green_onetouch;
		public static int pointer_purple_normal = R.drawable.pointer_purple_normal;
		public static int pointer_purple_onetouch = R.drawable.pointer_purple_onetouch;
		public static int pointer_red_normal = R.drawable.pointer_red_normal;
		public static int pointer_red_onetouch = R.drawable.pointer_red_onetouch;
		public static int pointer_yellow_normal = R.drawable.pointer_yellow_normal;
		public static int pointer_yellow_onetouch = R.drawable.pointer_yellow_onetouch;
		/**
		 * Popover backgrounds are numbered 01, 02, 03 and 06, followed by filter and functions
		 * variants. Referring to 04 or 05 will not compile.
		 */
		public static int popover_bg_01 = R.drawable.popover_bg_01;
		public static int popover_bg_02 = R.drawable.popover_bg_02;
		public static int popover_bg_03 = R.drawable.popover_bg_03;
		public static int popover_bg_06 = R.drawable.popover_bg_06;
		public static int popover_bg_filter = R.drawable.popover_bg_filter;
		public static int popover_bg_functions = R.drawable.popover_bg_functions;
		/**
		 * Popover menu icons for the insert actions; most carry a _normal suffix but have no
		 * pressed partner in this class.
		 */
		public static int popover_ico_bookmark = R.drawable.popover_ico_bookmark;
		public static int popover_ico_camera_normal = R.drawable.popover_ico_camera_normal;
		public static int popover_ico_chart_normal = R.drawable.popover_ico_chart_normal;
		public static int popover_ico_freeformline_normal = R.drawable.popover_ico_freeformline_normal;
		public static int popover_ico_hyperlink = R.drawable.popover_ico_hyperlink;
		public static int popover_ico_image_normal = R.drawable.popover_ico_image_normal;
		public static int popover_ico_insertcells_normal = R.drawable.popover_ico_insertcells_normal;
		public static int popover_ico_insertcolumn_normal = R.drawable.popover_ico_insertcolumn_normal;
		public static int popover_ico_insertrow_normal = R.drawable.popover_ico_insertrow_normal;
		public static int popover_ico_shape_normal = R.drawable.popover_ico_shape_normal;
		public static int popover_ico_table_normal = R.drawable.popover_ico_table_normal;
		public static int popover_ico_textbox_normal = R.drawable.popover_ico_textbox_normal;
		public static int popover_middle_pressed = R.drawable.popover_middle_pressed;
		/**
		 * Printing icon for popups.
		 */
		public static int popup_ico_printing = R.drawable.popup_ico_printing;
		/**
		 * Generic popup-toast pieces: plain background, down and up positions at center, left and
		 * right, three *_selected_sel pieces, a line, and a plain selected_sel. The suffixes
		 * differ from the texteditor_popuptoast_ set, so the two sets cannot be swapped by
		 * changing only the prefix.
		 */
		public static int popuptoast_bg = R.drawable.popuptoast_bg;
		public static int popuptoast_bg_down_center = R.drawable.popuptoast_bg_down_center;
		public static int popuptoast_bg_down_left = R.drawable.popuptoast_bg_down_left;
		public static int popuptoast_bg_down_right = R.drawable.popuptoast_bg_down_right;
		public static int popuptoast_bg_up_center = R.drawable.popuptoast_bg_up_center;
		public static int popuptoast_bg_up_left = R.drawable.popuptoast_bg_up_left;
		public static int popuptoast_bg_up_right = R.drawable.popuptoast_bg_up_right;
		public static int popuptoast_center_selected_sel = R.drawable.popuptoast_center_selected_sel;
		public static int popuptoast_left_selected_sel = R.drawable.popuptoast_left_selected_sel;
		public static int popuptoast_line = R.drawable.popuptoast_line;
		public static int popuptoast_right_selected_sel = R.drawable.popuptoast_right_selected_sel;
		public static int popuptoast_selected_sel = R.drawable.popuptoast_selected_sel;
		/**
		 * Quick-scroll thumb in normal and pressed states.
		 */
		public static int quick_scroll_normal = R.drawable.quick_scroll_normal;
		public static int quick_scroll_pressed = R.drawable.quick_scroll_pressed;
		/**
		 * Sheet editor drawables start here: column bar background and filter-more button states.
		 */
		public static int sheet_base_column_bar_bg = R.drawable.sheet_base_column_bar_bg;
		public static int sheet_btn_filter_more_normal = R.drawable.sheet_btn_filter_more_normal;
		public static int sheet_btn_filter_more_pressed = R.drawable.sheet_btn_filter_more_pressed;
		/**
		 * Three clear-cell selectors named all, contents and formats, then four delete-cell
		 * selectors named column, left, row and up.
		 */
		public static int sheet_clearcell_all_selector = R.drawable.sheet_clearcell_all_selector;
		public static int sheet_clearcell_contents_selector = R.drawable.sheet_clearcell_contents_selector;
		public static int sheet_clearcell_formats_selector = R.drawable.sheet_clearcell_formats_selector;
		public static int sheet_deletecells_column_selector = R.drawable.sheet_deletecells_column_selector;
		public static int sheet_deletecells_left_selector = R.drawable.sheet_deletecells_left_selector;
		public static int sheet_deletecells_row_selector = R.drawable.sheet_deletecells_row_selector;
		public static int sheet_deletecells_up_selector = R.drawable.sheet_deletecells_up_selector;
		/**
		 * Function detail open and close images, then row height and column width handles, each in
		 * normal and pressed states.
		 */
		public static int sheet_function_detail_close = R.drawable.sheet_function_detail_close;
		public static int sheet_function_detail_open = R.drawable.sheet_function_detail_open;
		public static int sheet_height_normal = R.drawable.sheet_height_normal;
		public static int sheet_height_pressed = R.drawable.sheet_height_pressed;
		/**
		 * Insert-cell selectors named above, down, left and right. The ico_insertcell_ set earlier
		 * uses below instead of down and copies different R entries.
		 */
		public static int sheet_insertcells_above_selector = R.drawable.sheet_insertcells_above_selector;
		public static int sheet_insertcells_down_selector = R.drawable.sheet_insertcells_down_selector;
		public static int sheet_insertcells_left_selector = R.drawable.sheet_insertcells_left_selector;
		public static int sheet_insertcells_right_selector = R.drawable.sheet_insertcells_right_selector;
		public static int sheet_width_normal = R.drawable.sheet_width_normal;
		public static int sheet_width_pressed = R.drawable.sheet_width_pressed;
		/**
		 * Slide color view in three states (plain, pressed, selected), a slide icon, and landscape
		 * thumbnail backgrounds in normal and selected states.
		 */
		public static int slide_color_veiw = R.drawable.slide_color_veiw;
		public static int slide_color_veiw_pressed = R.drawable.slide_color_veiw_pressed;
		public static int slide_color_veiw_selected = R.drawable.slide_color_veiw_selected;
		public static int slide_ico_slide_normal = R.drawable.slide_ico_slide_normal;
		public static int slide_thumbnail_thumbbg_landscape_normal = R.drawable.slide_thumbnail_thumbbg_landscape_normal;
		public static int slide_thumbnail_thumbbg_landscape_selected = R.drawable.slide_thumbnail_thumbbg_landscape_selected;
		/**
		 * Slideshow mode selectors: highlighter, pen, five pointer colors and a select-right
		 * control.
		 */
		public static int slideshow_mode_highlighter_selector = R.drawable.slideshow_mode_highlighter_selector;
		public static int slideshow_mode_pen_selector = R.drawable.slideshow_mode_pen_selector;
		public static int slideshow_mode_pointer_blue_selector = R.drawable.slideshow_mode_pointer_blue_selector;
		public static int slideshow_mode_pointer_green_selector = R.drawable.slideshow_mode_pointer_green_selector;
		public static int slideshow_mode_pointer_purple_selector = R.drawable.slideshow_mode_pointer_purple_selector;
		public static int slideshow_mode_pointer_red_selector = R.drawable.slideshow_mode_pointer_red_selector;
		public static int slideshow_mode_pointer_yellow_selector = R.drawable.slideshow_mode_pointer_yellow_selector;
		public static int slideshow_mode_select_right_selector = R.drawable.slideshow_mode_select_right_selector;
		/**
		 * Text-editor buttons, list and option-list drawables, with top and bottom variants for
		 * the selected option list.
		 */
		public static int te_btn = R.drawable.te_btn;
		public static int te_btn_dropdown = R.drawable.te_btn_dropdown;
		public static int te_btn_newfolder = R.drawable.te_btn_newfolder;
		public static int te_btn_quick_scroll = R.drawable.te_btn_quick_scroll;
		public static int te_list = R.drawable.te_list;
		public static int te_option_selected_list = R.drawable.te_option_selected_list;
		public static int te_option_selected_list_bottom = R.drawable.te_option_selected_list_bottom;
		public static int te_option_selected_list_top = R.drawable.te_option_selected_list_top;
	}

	
	/**
	 * View IDs, for findViewById and for comparing with View.getId() in click handlers.
	 * findViewById returns null when the inflated hierarchy has no view with that ID. Because
	 * these fields are not final, `case CMR.id.btnOk:` does not compile; handlers that branch on
	 * them must use if/else comparisons.
	 */
	public static final class id {	
		
		/**
		 * Six chart-type button IDs, 1 to 6, without zero padding.
		 */
		public static int BtnChartType1 = R.id.BtnChartType1;
		public static int BtnChartType2 = R.id.BtnChartType2;
		public static int BtnChartType3 = R.id.BtnChartType3;
		public static int BtnChartType4 = R.id.BtnChartType4;
		public static int BtnChartType5 = R.id.BtnChartType5;
		public static int BtnChartType6 = R.id.BtnChartType6;
		
				
		/**
		 * Common color radio buttons 0, 1 and 10 to 15 are declared here; 2 to 9 and 16 to 29 come
		 * further down. Together they cover indices 0 through 29 exactly once each, 30 fields in
		 * all.
		 */
		public static int CommonColorRadioButton0 = R.id.CommonColorRadioButton0;
		public static int CommonColorRadioButton1 = R.id.CommonColorRadioButton1;
		public static int CommonColorRadioButton10 = R.id.CommonColorRadioButton10;
		public static int CommonColorRadioButton11 = R.id.CommonColorRadioButton11;
		public static int CommonColorRadioButton12 = R.id.CommonColorRadioButton12;
		public static int CommonColorRadioButton13 = R.id.CommonColorRadioButton13;
		public static int CommonColorRadioButton14 = R.id.CommonColorRadioButton14;
		public static int CommonColorRadioButton15 = R.id.CommonColorRadioButton15;
		
		/**
		 * Single checkbox, bookmark-clip list and color text IDs, each copied from R.id under the
		 * same name.
		 */
		public static int CheckBox01 = R.id.CheckBox01;
		
		public static int BookClipListView = R.id.BookClipListView;
		
		public static int ColorItemText5 = R.id.ColorItemText5;


        /**
         * Search option button, insert-style button and style image views, then the function
         * detail text.
         */
        public static int ListSearchOptionButton = R.id.ListSearchOptionButton;
        public static int Insert_Style_Btn = R.id.Insert_Style_Btn;
        public static int ImgShapeStyle = R.id.ImgShapeStyle;
        public static int ImgChartStyle = R.id.ImgChartStyle;
        public static int TextFunctionDetail = R.id.TextFunctionDetail;
        /**
         * Column count, row count and drawing view IDs for the word-processor insert-table screen.
         */
        public static int InsertTable_Word_Cols = R.id.InsertTable_Word_Cols;
        public static int InsertTable_Word_Rows = R.id.InsertTable_Word_Rows;
        public static int InsertTable_Word_DrawView = R.id.InsertTable_Word_DrawView;

        /**
         * IDs for views inside generic list rows: an image, two texts, a color swatch, an icon,
         * and a no-item text for the empty case.
         */
        public static int ListItemImageView = R.id.ListItemImageView;
        public static int ListItemText1 = R.id.ListItemText1;
        public static int ListItemText2 = R.id.ListItemText2;
        public static int ListItemColor2 = R.id.ListItemColor2;
        public static int TextNoItem = R.id.TextNoItem;
        public static int ListItemIcon1 = R.id.ListItemIcon1;
        /**
         * Function title and definition texts, the table grid, and the sheet sort scroll
         * container.
         */
        public static int TextFunctionTitle = R.id.TextFunctionTitle;
        public static int TextFunctionDef = R.id.TextFunctionDef;
        public static int TableGrid = R.id.TableGrid;
        public static int ScrollSheetSort = R.id.ScrollSheetSort;
        /**
         * The rest of the common color radio buttons: 2 through 9, then 16 through 29.
         */
        public static int CommonColorRadioButton2 = R.id.CommonColorRadioButton2;
        public static int CommonColorRadioButton3 = R.id.CommonColorRadioButton3;
        public static int CommonColorRadioButton4 = R.id.CommonColorRadioButton4;
        public static int CommonColorRadioButton5 = R.id.CommonColorRadioButton5;
        public static int CommonColorRadioButton6 = R.id.CommonColorRadioButton6;
        public static int CommonColorRadioButton7 = R.id.CommonColorRadioButton7;
        public static int CommonColorRadioButton8 = R.id.CommonColorRadioButton8;
        public static int CommonColorRadioButton9 = R.id.CommonColorRadioButton9;
        public static int CommonColorRadioButton16 = R.id.CommonColorRadioButton16;
        public static int CommonColorRadioButton17 = R.id.CommonColorRadioButton17;
        public static int CommonColorRadioButton18 = R.id.CommonColorRadioButton18;
        public static int CommonColorRadioButton19 = R.id.CommonColorRadioButton19;
        public static int CommonColorRadioButton20 = R.id.CommonColorRadioButton20;
        public static int CommonColorRadioButton21 = R.id.CommonColorRadioButton21;
        public static int CommonColorRadioButton22 = R.id.CommonColorRadioButton22;
        public static int CommonColorRadioButton23 = R.id.CommonColorRadioButton23;
        public static int CommonColorRadioButton24 = R.id.CommonColorRadioButton24;
        public static int CommonColorRadioButton25 = R.id.CommonColorRadioButton25;
        public static int CommonColorRadioButton26 = R.id.CommonColorRadioButton26;
        public static int CommonColorRadioButton27 = R.id.CommonColorRadioButton27;
        public static int CommonColorRadioButton28 = R.id.CommonColorRadioButton28;
        public static int CommonColorRadioButton29 = R.id.CommonColorRadioButton29;
        /**
         * Function edit and list IDs, then five radio groups numbered 0 to 4.
         */
        public static int EditFunction = R.id.EditFunction;
        public static int ListFunction = R.id.ListFunction;
        public static int RadioGroup0 = R.id.RadioGroup0;
        public static int RadioGroup1 = R.id.RadioGroup1;
        public static int RadioGroup2 = R.id.RadioGroup2;
        public static int RadioGroup3 = R.id.RadioGroup3;
        public static int RadioGroup4 = R.id.RadioGroup4;
        /**
         * Base view, search option list, right button, arrange format and scroll container IDs.
         */
        public static int EvBaseView = R.id.EvBaseView;
        public static int ListSearchOption = R.id.ListSearchOption;
        public static int RightButton = R.id.RightButton;
        public static int FormatArrange01 = R.id.FormatArrange01;
        public static int ScrollView01 = R.id.ScrollView01;
        /**
         * Name and number edit fields, zoom image, title-bar color strip, action list, and data
         * sheet title and cell-info IDs.
         */
        public static int edit_name = R.id.edit_name;
        public static int edit_num = R.id.edit_num;
        public static int actionbar_zoom_image = R.id.actionbar_zoom_image;
        public static int action_titlebar_bottom_color = R.id.action_titlebar_bottom_color;
        public static int actionList = R.id.actionList;
        public static int data_sheet_title = R.id.data_sheet_title;
        public static int data_sheet_cellinfo = R.id.data_sheet_cellinfo;
        /**
         * Current-page text and edit-mode switch. The find and replace controls follow, with one
         * set of find buttons and one of replace buttons.
         */
        public static int current_page = R.id.current_page;
        public static int change_to_edit_mode = R.id.change_to_edit_mode;
        public static int btnFindMode = R.id.btnFindMode;
        public static int button_del = R.id.button_del;
        public static int check_seperator = R.id.check_seperator;
        public static int edtFind = R.id.edtFind;
        public static int chkMatchCase = R.id.chkMatchCase;
        public static int chkMatchWholeWord = R.id.chkMatchWholeWord;
        public static int btnFindPrevFind = R.id.btnFindPrevFind;
        public static int btnFindNextFind = R.id.btnFindNextFind;
        public static int btnFindOption = R.id.btnFindOption;
        public static int edtReplace = R.id.edtReplace;
        public static int edtReplaceFind = R.id.edtReplaceFind;
        public static int btnReplaceMode = R.id.btnReplaceMode;
        public static int btnReplaceNextFind = R.id.btnReplaceNextFind;
        public static int btnReplaceOption = R.id.btnReplaceOption;
        public static int btnReplaceAll = R.id.btnReplaceAll;
        /**
         * Three document view containers: parent, main and left.
         */
        public static int docViewLayoutParent = R.id.docViewLayoutParent;
        public static int docViewLayout = R.id.docViewLayout;
        public static int docViewLayoutLeft = R.id.docViewLayoutLeft;
        /**
         * Chart format sections (arrange, border, numbers, text, text size), then chart font-size
         * views with a _std variant.
         */
        public static int chart_format_arrange = R.id.chart_format_arrange;
        public static int chart_format_border = R.id.chart_format_border;
        public static int chart_format_numbers = R.id.chart_format_numbers;
        public static int chart_format_text = R.id.chart_format_text;
        public static int chart_format_textsize = R.id.chart_format_textsize;
        public static int chartfontsize_std = R.id.chartfontsize_std;
        public static int chartfontsize = R.id.chartfontsize;
        /**
         * Style layer, text-style anchor, chart font text, button layout and color-picker button.
         */
        public static int changestyle_layer = R.id.changestyle_layer;
        public static int anchor_word_text_style = R.id.anchor_word_text_style;
        public static int chartfonttext = R.id.chartfonttext;
        public static int button_layout = R.id.button_layout;
        public static int button_color_picker = R.id.button_color_picker;
        /**
         * Settings list, web view and title-bar parts for the cm_ screens. cm_base_web_view also
         * exists in the layout class, where it copies R.layout instead.
         */
        public static int cm_setting_list = R.id.cm_setting_list;
        public static int cm_base_web_view = R.id.cm_base_web_view;
        public static int cm_title_progress = R.id.cm_title_progress;
        public static int cm_title_bar = R.id.cm_title_bar;
        public static int cm_title_button = R.id.cm_title_button;
        public static int cm_title_line = R.id.cm_title_line;
        public static int cm_title_text = R.id.cm_title_text;
        public static int cm_setting_title = R.id.cm_setting_title;
        /**
         * Color-picker views: main area, red, green and blue input fields, the color area and the
         * hue bar, plus a shared input field. common_inputfield also appears in the layout class,
         * with a different value.
         */
        public static int colorpicker_main = R.id.colorpicker_main;
        public static int colorpicker_red_inputfield = R.id.colorpicker_red_inputfield;
        public static int colorpicker_green_inputfield = R.id.colorpicker_green_inputfield;
        public static int colorpicker_blue_inputfield = R.id.colorpicker_blue_inputfield;
        public static int colorpicker_color = R.id.colorpicker_color;
        public static int common_inputfield = R.id.common_inputfield;
        public static int colorpicker_hue = R.id.colorpicker_hue;
        /**
         * Refresh and print buttons in the common action bar, then find and replace toggles.
         */
        public static int common_actionbar_image_button_reflash = R.id.common_actionbar_image_button_reflash;
        public static int common_actionbar_image_button_print = R.id.common_actionbar_image_button_print;
        public static int btnFind = R.id.btnFind;
        public static int btnReplace = R.id.btnReplace;
        /**
         * Edit panel main view and its dummy, then font-size buttons for 8, 9, 10, 12 and 16;
         * there are no 11 or 14 fields.
         */
        public static int edit_panel_main_dummy = R.id.edit_panel_main_dummy;
        public static int edit_panel_main = R.id.edit_panel_main;
        public static int btnFontSize8 = R.id.btnFontSize8;
        public static int btnFontSize9 = R.id.btnFontSize9;
        public static int btnFontSize10 = R.id.btnFontSize10;
        public static int btnFontSize12 = R.id.btnFontSize12;
        public static int btnFontSize16 = R.id.btnFontSize16;
        /**
         * Backspace key, then the sheet-tab rename layout, edit field and OK button.
         */
        public static int btn_backspace = R.id.btn_backspace;
        public static int edt_sheet_tap_layout = R.id.edt_sheet_tap_layout;
        public static int edt_sheet_tap_rename = R.id.edt_sheet_tap_rename;
        public static int btn_sheet_tap_ok = R.id.btn_sheet_tap_ok;
        /**
         * Add-printer and delete-printer controls, then chart image and alignment buttons.
         */
        public static int add_printer = R.id.add_printer;
        public static int del_printer = R.id.del_printer;
        public static int chart_image = R.id.chart_image;
        public static int btn_vertical_align = R.id.btn_vertical_align;
        public static int btn_horizontal_align = R.id.btn_horizontal_align;
        /**
         * Chart axis, order and legend buttons, chart frame, and rename and delete sheet buttons.
         */
        public static int btnchartaxis = R.id.btnchartaxis;
        public static int btnchartorder = R.id.btnchartorder;
        public static int btnchartlegend = R.id.btnchartlegend;
        public static int chart_frame = R.id.chart_frame;
        public static int btn_renamesheet = R.id.btn_renamesheet;
        public static int btn_deletesheet = R.id.btn_deletesheet;
        /**
         * Filter sort button, then three sort-by and three sort-key buttons numbered 1 to 3.
         */
        public static int btn_filter_sortby = R.id.btn_filter_sortby;
        public static int btn_sort_by1 = R.id.btn_sort_by1;
        public static int btn_sort_by2 = R.id.btn_sort_by2;
        public static int btn_sort_by3 = R.id.btn_sort_by3;
        public static int btn_sort_key1 = R.id.btn_sort_key1;
        public static int btn_sort_key2 = R.id.btn_sort_key2;
        public static int btn_sort_key3 = R.id.btn_sort_key3;
        /**
         * Print option controls: n-up count, printer IP field, size handling, quality, paper size,
         * and change-setting and change-size buttons.
         */
        public static int ctb_nup_count = R.id.ctb_nup_count;
        public static int et_printer_ip1 = R.id.et_printer_ip1;
        public static int btn_size_handling = R.id.btn_size_handling;
        public static int btn_print_quality = R.id.btn_print_quality;
        public static int btn_paper_size = R.id.btn_paper_size;
        public static int btn_chg_setting = R.id.btn_chg_setting;
        public static int btn_chg_size = R.id.btn_chg_size;
        /**
         * Cancel and confirm, undo and redo with their layout, menu and user-menu buttons, then
         * OK, save and properties.
         */
        public static int btn_cancel = R.id.btn_cancel;
        public static int btn_confirm = R.id.btn_confirm;
        public static int btnUndo = R.id.btnUndo;
        public static int btnRedo = R.id.btnRedo;
        public static int actionbar_undo_redo_layout = R.id.actionbar_undo_redo_layout;
        public static int btnMenu = R.id.btnMenu;
        public static int btnUserMenu = R.id.btnUserMenu;
        public static int btnOk = R.id.btnOk;
        public static int btnSave = R.id.btnSave;
        public static int btnProperties = R.id.btnProperties;  
        /**
         * Common action bar views: layout, title, image button, image and text button.
         */
        public static int common_actionbar_layout = R.id.common_actionbar_layout;
        public static int common_actionbar_title = R.id.common_actionbar_title;
        public static int common_actionbar_image_button = R.id.common_actionbar_image_button;
        public static int common_actionbar_image = R.id.common_actionbar_image;        
        public static int common_actionbar_text_button = R.id.common_actionbar_text_button; 
        /**
         * Printer list button and action bar images for print, slideshow, insert, redo, undo,
         * save, properties, user menu, menu and find. actionbar_text here is the view ID, not the
         * color field of the same name.
         */
        public static int btn_printer_list = R.id.btn_printer_list;
        public static int actionbar_text = R.id.actionbar_text;
        public static int actionbar_print_image = R.id.actionbar_print_image;
        public static int actionbar_slideshow_image = R.id.actionbar_slideshow_image;
        public static int actionbar_insert_image = R.id.actionbar_insert_image;
        public static int actionbar_redo = R.id.actionbar_redo;
        public static int actionbar_undo = R.id.actionbar_undo;
        public static int actionbar_save = R.id.actionbar_save;
        public static int actionbar_property_image = R.id.actionbar_property_image;
        public static int actionbar_user_menu_image = R.id.actionbar_user_menu_image;
        public static int actionbar_menu_image = R.id.actionbar_menu_image;
        public static int actionbar_center_layout = R.id.actionbar_center_layout;
        public static int actionbar_bottom_color = R.id.actionbar_bottom_color;
        public static int actiontitlebar_layout = R.id.actiontitlebar_layout;   
        public static int actionbar_find_image = R.id.actionbar_find_image;
        /**
         * Text edit field and done button, then keypad buttons 01 to 09 and an empty one.
         */
        public static int po4_edtTextEdit = R.id.po4_edtTextEdit;
        public static int btnDone = R.id.btnDone;
        public static int button_01 = R.id.button_01;
        public static int button_02 = R.id.button_02;
        public static int button_03 = R.id.button_03;
        public static int button_04 = R.id.button_04;
        public static int button_05 = R.id.button_05;
        public static int button_06 = R.id.button_06;
        public static int button_07 = R.id.button_07;
        public static int button_08 = R.id.button_08;
        public static int button_09 = R.id.button_09;
        public static int button_empty = R.id.button_empty;
        /**
         * Arithmetic keys for add, subtract, multiply and divide, a done button, a generic button1
         * and a comma key.
         */
        public static int btn_addition = R.id.btn_addition;
        public static int btn_subtraction = R.id.btn_subtraction;
        public static int btn_multiplication = R.id.btn_multiplication;
        public static int btn_division = R.id.btn_division;
        public static int activie_done_button = R.id.activie_done_button;        
        public static int button1 = R.id.button1;
        public static int btn_comma = R.id.btn_comma;
        /**
         * Add-sheet button, then eighteen style buttons, 1 to 18, without zero padding.
         */
        public static int btn_addsheet = R.id.btn_addsheet;
        public static int btn_style1 = R.id.btn_style1;
        public static int btn_style2 = R.id.btn_style2;
        public static int btn_style3 = R.id.btn_style3;
        public static int btn_style4 = R.id.btn_style4;
        public static int btn_style5 = R.id.btn_style5;
        public static int btn_style6 = R.id.btn_style6;
        public static int btn_style7 = R.id.btn_style7;
        public static int btn_style8 = R.id.btn_style8;
        public static int btn_style9 = R.id.btn_style9;
        public static int btn_style10 = R.id.btn_style10;
        public static int btn_style11 = R.id.btn_style11;
        public static int btn_style12 = R.id.btn_style12;
        public static int btn_style13 = R.id.btn_style13;
        public static int btn_style14 = R.id.btn_style14;
        public static int btn_style15 = R.id.btn_style15;
        public static int btn_style16 = R.id.btn_style16;
        public static int btn_style17 = R.id.btn_style17;
        public static int btn_style18 = R.id.btn_style18;
        /**
         * Chart axis label and line titles and chart layout sections.
         */
        public static int chart_xy_axis_label_title = R.id.chart_xy_axis_label_title;
        public static int chart_xy_axis_line_title = R.id.chart_xy_axis_line_title;        
        public static int chart_layout_axis = R.id.chart_layout_axis;
        public static int chart_layout_label = R.id.chart_layout_label;
        /**
         * Anchor views for the panel sections: shape, table and chart styles, fill, line, effect,
         * text and paragraph settings, chart layout and format, image adjust, arrange and
         * direction. They are plain IDs; anchoring logic lives in the code that reads them.
         */
        public static int anchor_shape_style = R.id.anchor_shape_style;        
        public static int anchor_table_style = R.id.anchor_table_style;
        public static int anchor_chart_style = R.id.anchor_chart_style;        
        public static int anchor_fill = R.id.anchor_fill;
        public static int anchor_line = R.id.anchor_line;        
        public static int anchor_line_style = R.id.anchor_line_style;
        public static int anchor_effect = R.id.anchor_effect;
        public static int anchor_word_text_list = R.id.anchor_word_text_list;
        public static int anchor_word_text_indent = R.id.anchor_word_text_indent;        
        public static int anchor_word_text_spacing = R.id.anchor_word_text_spacing;        
        public static int anchor_chart_layout_axis = R.id.anchor_chart_layout_axis;        
        public static int anchor_chart_layout_label = R.id.anchor_chart_layout_label;        
        public static int anchor_chart_type = R.id.anchor_chart_type;    
        public static int anchor_chart_format_font = R.id.anchor_chart_format_font;
        public static int anchor_chart_format_fontsize = R.id.anchor_chart_format_fontsize;
        public static int anchor_chart_format_arrange = R.id.anchor_chart_format_arrange;
        public static int anchor_chart_format_numbers = R.id.anchor_chart_format_numbers;
        public static int anchor_chart_format_border = R.id.anchor_chart_format_border;
        public static int anchor_border = R.id.anchor_border;
        public static int anchor_word_text_fontface = R.id.anchor_word_text_fontface;
        public static int anchor_word_text_fontsize = R.id.anchor_word_text_fontsize;
        public static int anchor_word_text_fontcolor = R.id.anchor_word_text_fontcolor;
        public static int anchor_word_text_fonthighlight = R.id.anchor_word_text_fonthighlight;
        public static int anchor_word_text_fonteffect = R.id.anchor_word_text_fonteffect;
        public static int anchor_word_text_alignment = R.id.anchor_word_text_alignment;
        public static int anchor_sheet_text_alignment = R.id.anchor_sheet_text_alignment;
        public static int anchor_sheet_text_control = R.id.anchor_sheet_text_control;
        public static int anchor_image_adjust = R.id.anchor_image_adjust;
        public static int anchor_image_line = R.id.anchor_image_line;        
        public static int anchor_image_effect = R.id.anchor_image_effect;
        public static int anchor_image_arrange = R.id.anchor_image_arrange;
        public static int anchor_text_direction = R.id.anchor_text_direction;
        public static int anchor_align = R.id.anchor_align;
        public static int anchor_arrange_order = R.id.anchor_arrange_order;
        /**
         * Arrange order and text-wrapping views, then end and start arrow-type views.
         */
        public static int arrange_order = R.id.arrange_order;
        public static int arrange_textwrapping = R.id.arrange_textwrapping;
        public static int arrow_type_end = R.id.arrow_type_end;
        public static int arrow_type_start = R.id.arrow_type_start;
        
        /**
         * Generic edit text, degree entry and second button.
         */
        public static int editText1 = R.id.editText1;
        public static int edit_degree = R.id.edit_degree;
        public static int button2 = R.id.button2;
        
        /**
         * Chart decimal-places spinner, arrange anchor and two negative-number buttons.
         */
        public static int chart_spin_decimalplaces = R.id.chart_spin_decimalplaces;
        
        public static int anchor_arrange = R.id.anchor_arrange;
        
        public static int chart_btn_neganum1 = R.id.chart_btn_neganum1;
        public static int chart_btn_neganum2 = R.id.chart_btn_neganum2;
        
        /**
         * Chart x-axis title layout, then the dash list view with its _std variant.
         */
        public static int chart_layout_x_axis_title = R.id.chart_layout_x_axis_title;
        
        public static int dashListView = R.id.dashListView;
        public static int dashListView_std = R.id.dashListView_std;
        
        /**
         * Context menu entries for backward and delete, and the dictionary search panel.
         */
        public static int backward_contextmenu = R.id.backward_contextmenu;
        public static int delete_contextmenu = R.id.delete_contextmenu;
        public static int dic_search_panel = R.id.dic_search_panel;
        
        /**
         * Bookmark-clip add, edit and view-menu IDs.
         */
        public static int bookclip_add_button = R.id.bookclip_add_button;
        public static int bookclip_edit = R.id.bookclip_edit;
        public static int boolclip_viewmenu = R.id.boolclip_viewmenu;
            
    	/**
    	 * Print checkboxes for border, mirror, both sides and collate.
    	 */
    	public static int cb_print_border =  R.id.cb_print_border;
    	public static int cb_print_mirror =  R.id.cb_print_mirror;
    	public static int cb_print_both_side =  R.id.cb_print_both_side;
    	public static int cb_collate =  R.id.cb_collate;

 
    	/**
    	 * Page-layout custom margin views. Top has a spin and a text here, right has its text
    	 * here, and the right spin, bottom pair and left pair are declared further down. Margin
    	 * presets, orientations and sizes follow.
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
    	/**
    	 * Paragraph panel lists and spacing, then five left edit items, 1 to 5, and a scroll view.
    	 */
    	public static int panelList = R.id.panelList;
    	public static int panelNumberList = R.id.panelNumberList;
    	public static int panelSpacing = R.id.panelSpacing;
    	public static int panel_edit_left_item1 = R.id.panel_edit_left_item1;
    	public static int panel_edit_left_item2 = R.id.panel_edit_left_item2;
    	public static int panel_edit_left_item3 = R.id.panel_edit_left_item3;
    	public static int panel_edit_left_item4 = R.id.panel_edit_left_item4;
    	public static int panel_edit_left_item5 = R.id.panel_edit_left_item5;
    	public static int panel_edit_scroll_view = R.id.panel_edit_scroll_view;
    	/**
    	 * Four panel head items, 1 to 4. The number and image list views and the main head, body
    	 * and root containers follow.
    	 */
    	public static int panel_head_item1 = R.id.panel_head_item1;
    	public static int panel_head_item2 = R.id.panel_head_item2;
    	public static int panel_head_item3= R.id.panel_head_item3;
    	public static int panel_head_item4 = R.id.panel_head_item4;
    	public static int panel_img_numbersList = R.id.panel_img_numbersList;
    	public static int panel_layer_para_right = R.id.panel_layer_para_right;
    	public static int panel_main_body = R.id.panel_main_body;
    	public static int panel_main_head = R.id.panel_main_head;
    	public static int panel_main_root = R.id.panel_main_root;
    	/**
    	 * Image brightness and contrast texts, then paragraph spacing texts for after, before,
    	 * first line, left and right.
    	 */
    	public static int panel_text_brightness = R.id.panel_text_brightness;
    	public static int panel_text_contrast = R.id.panel_text_contrast;
    	public static int panel_text_para_after_pt = R.id.panel_text_para_after_pt;
    	public static int panel_text_para_before_pt = R.id.panel_text_para_before_pt;
    	public static int panel_text_para_firstline_pt = R.id.panel_text_para_firstline_pt;
    	public static int panel_text_para_left_pt = R.id.panel_text_para_left_pt;
    	public static int panel_text_para_right_pt = R.id.panel_text_para_right_pt;
    	public static int panel_txt_numbersList = R.id.panel_txt_numbersList;
    	public static int panelindent = R.id.panelindent;
    	/**
    	 * Password entry and label, then common dialog and progress views.
    	 */
    	public static int password_edittext = R.id.password_edittext;
    	public static int password_textview = R.id.password_textview;
    	public static int po_common_edit = R.id.po_common_edit;
    	public static int po_common_message = R.id.po_common_message;
    	public static int po_error_message = R.id.po_error_message;
    	public static int po_progress_bar = R.id.po_progress_bar;
    	public static int po_progress_circle = R.id.po_progress_circle;
    	public static int po_progress_count = R.id.po_progress_count;
    	public static int po_progress_message = R.id.po_progress_message;
    	public static int po_progress_percent = R.id.po_progress_percent;
    	/**
    	 * Zoom popup containers and the print preview root.
    	 */
    	public static int popup_zoom_linear = R.id.popup_zoom_linear;
    	public static int popup_zoom_relative = R.id.popup_zoom_relative;
    	public static int preview_ll_root = R.id.preview_ll_root;
    	/**
    	 * Print range and page controls: all, current, page range edit, start and end pages, icon,
    	 * and the printer list. printer_list also exists in the layout class with a different
    	 * value.
    	 */
    	public static int print_all = R.id.print_all;
    	public static int print_current = R.id.print_current;
    	public static int print_edit_layout = R.id.print_edit_layout;
    	public static int print_end_page = R.id.print_end_page;
    	public static int print_ico = R.id.print_ico;
    	public static int print_page = R.id.print_page;
    	public static int print_start_page = R.id.print_start_page;
    	public static int printer_list = R.id.printer_list;
    	/**
    	 * Six recent-color slots, 0 to 5, and their area and group containers.
    	 */
    	public static int recent_color_0 = R.id.recent_color_0;
    	public static int recent_color_1 = R.id.recent_color_1;
    	public static int recent_color_2 = R.id.recent_color_2;
    	public static int recent_color_3 = R.id.recent_color_3;
    	public static int recent_color_4 = R.id.recent_color_4;
    	public static int recent_color_5 = R.id.recent_color_5;
    	public static int recent_color_area = R.id.recent_color_area;
    	public static int recent_color_group = R.id.recent_color_group;
    	/**
    	 * Reflow view menu, chart style layout, and the find-and-replace bar with its source and
    	 * destination edits, match option and buttons.
    	 */
    	public static int reflowtext_viewmenu = R.id.reflowtext_viewmenu;
    	public static int relative_chart_style = R.id.relative_chart_style;
    	public static int replace_bar = R.id.replace_bar;
    	public static int replace_btn = R.id.replace_btn;
    	public static int replace_dst_edit = R.id.replace_dst_edit;
    	public static int replace_match_button = R.id.replace_match_button;
    	public static int replace_src_edit = R.id.replace_src_edit;
    	public static int replaceall_btn = R.id.replaceall_btn;
    	/**
    	 * Resize context menu with width and height edits.
    	 */
    	public static int resize_contextmenu = R.id.resize_contextmenu;
    	public static int resize_height_edittext = R.id.resize_height_edittext;
    	public static int resize_width_edittext = R.id.resize_width_edittext;
    	/**
    	 * Radio groups for buttons, columns, orientation and size, then five rotation types, 01 to
    	 * 05.
    	 */
    	public static int rg_button = R.id.rg_button;
    	public static int rg_column = R.id.rg_column;
    	public static int rg_orientation = R.id.rg_orientation;
    	public static int rg_size = R.id.rg_size;
    	public static int rotate_type_01 = R.id.rotate_type_01;
    	public static int rotate_type_02 = R.id.rotate_type_02;
    	public static int rotate_type_03 = R.id.rotate_type_03;
    	public static int rotate_type_04 = R.id.rotate_type_04;
    	public static int rotate_type_05 = R.id.rotate_type_05;
    	/**
    	 * Save-as dialog views: background, format, icon, name, file name, folder and location,
    	 * plus a saved indicator.
    	 */
    	public static int saveas_background = R.id.saveas_background;
    	public static int saveas_editformat = R.id.saveas_editformat;
    	public static int saveas_editicon = R.id.saveas_editicon;
    	public static int saveas_editname = R.id.saveas_editname;
    	public static int saveas_filename = R.id.saveas_filename;
    	public static int saveas_folder = R.id.saveas_folder;
    	public static int saveas_location = R.id.saveas_location;
    	public static int saved = R.id.saved;
    	/**
    	 * Slide gallery with next and previous controls, chart scroll view, and view-menu entries
    	 * for send file and settings.
    	 */
    	public static int sb_gallery = R.id.sb_gallery;
    	public static int sb_next = R.id.sb_next;
    	public static int sb_prev = R.id.sb_prev;
    	public static int scrollChartView = R.id.scrollChartView;
    	public static int sendfile_viewmenu = R.id.sendfile_viewmenu;
    	public static int setting_viewmenu = R.id.setting_viewmenu;
    	/**
    	 * Settings row parts: check, subtitle, text and title.
    	 */
    	public static int settings_item_check = R.id.settings_item_check;
    	public static int settings_item_sub_title = R.id.settings_item_sub_title;
    	public static int settings_item_text = R.id.settings_item_text;
    	public static int settings_item_title = R.id.settings_item_title;
    	/**
    	 * Shape frame and image, then sheet cell edits and lists for filter, number, currency,
    	 * symbol, orientation and sort.
    	 */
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
    	/**
    	 * Sheet popup lists, inline edit, context delete and rename, empty edit, and function
    	 * controls.
    	 */
    	public static int sheet_autofilter_popup_list = R.id.sheet_autofilter_popup_list;
    	public static int sheet_cell_inline_edit = R.id.sheet_cell_inline_edit;
    	public static int sheet_context_delete = R.id.sheet_context_delete;
    	public static int sheet_context_rename = R.id.sheet_context_rename;
    	public static int sheet_empty_edit = R.id.sheet_empty_edit;
    	public static int sheet_function_button = R.id.sheet_function_button;
    	public static int sheet_function_edit = R.id.sheet_function_edit;
    	public static int sheet_function_menu = R.id.sheet_function_menu;
    	public static int sheet_function_popup_list = R.id.sheet_function_popup_list;
    	public static int sheet_function_save_button = R.id.sheet_function_save_button;
    	public static int sheet_function_save_ok_button = R.id.sheet_function_save_ok_button;
    	/**
    	 * Sheet input field, list layer and tab scroll IDs. sheet_inputfield also appears in the
    	 * layout class, with a different value.
    	 */
    	public static int sheet_inputfield = R.id.sheet_inputfield;
    	public static int sheet_list_layer = R.id.sheet_list_layer;
    	public static int sheet_tab = R.id.sheet_tab;
    	public static int sheet_tab_scroll = R.id.sheet_tab_scroll;
    	/**
    	 * Slide chart toggle buttons for axis, border, data label, label, number value, spacing
    	 * and wrap.
    	 */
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
    	 * Eight slide layout templates, 01 to 08.
    	 */
    	public static int slide_layout_template01 = R.id.slide_layout_template01;
    	public static int slide_layout_template02 = R.id.slide_layout_template02;
    	public static int slide_layout_template03 = R.id.slide_layout_template03;
    	public static int slide_layout_template04 = R.id.slide_layout_template04;
    	public static int slide_layout_template05 = R.id.slide_layout_template05;
    	public static int slide_layout_template06 = R.id.slide_layout_template06;
    	public static int slide_layout_template07 = R.id.slide_layout_template07;
    	public static int slide_layout_template08 = R.id.slide_layout_template08;
    	/**
    	 * Slide list item parts (image and page number), slide manager controls, and note views.
    	 */
    	public static int slide_listitem = R.id.slide_listitem;
    	public static int slide_listitem_image = R.id.slide_listitem_image;
    	public static int slide_listitem_pagenum = R.id.slide_listitem_pagenum;
    	public static int slide_manage_add = R.id.slide_manage_add;
    	public static int slide_manage_indicator = R.id.slide_manage_indicator;
    	public static int slide_manage_list = R.id.slide_manage_list;
    	public static int slide_note = R.id.slide_note;
    	public static int slide_note_edittext = R.id.slide_note_edittext;
    	public static int slide_note_text = R.id.slide_note_text;
    	/**
    	 * Slideshow controls: close, erasers, image, marker and mode options, and page navigation.
    	 */
    	public static int slide_show_close = R.id.slide_show_close;
    	public static int slide_show_eraser = R.id.slide_show_eraser;
    	public static int slide_show_eraserall = R.id.slide_show_eraserall;
    	public static int slide_show_image = R.id.slide_show_image;
    	public static int slide_show_marker_option = R.id.slide_show_marker_option;
    	public static int slide_show_mode = R.id.slide_show_mode;
    	public static int slide_show_mode_marker = R.id.slide_show_mode_marker;
    	public static int slide_show_mode_option = R.id.slide_show_mode_option;
    	public static int slide_show_mode_pointer = R.id.slide_show_mode_pointer;
    	public static int slide_show_mode_slide = R.id.slide_show_mode_slide;
    	public static int slide_show_page_next = R.id.slide_show_page_next;
    	public static int slide_show_page_prev = R.id.slide_show_page_prev;
    	/**
    	 * Five pointer color buttons, 01 to 05, then pointer draw and option controls and
    	 * slideshow settings.
    	 */
    	public static int slide_show_pointer_color01 = R.id.slide_show_pointer_color01;
    	public static int slide_show_pointer_color02 = R.id.slide_show_pointer_color02;
    	public static int slide_show_pointer_color03 = R.id.slide_show_pointer_color03;
    	public static int slide_show_pointer_color04 = R.id.slide_show_pointer_color04;
    	public static int slide_show_pointer_color05 = R.id.slide_show_pointer_color05;
    	public static int slide_show_pointer_draw = R.id.slide_show_pointer_draw;
    	public static int slide_show_pointer_option = R.id.slide_show_pointer_option;
    	public static int slide_show_settings = R.id.slide_show_settings;
    	/**
    	 * Chart label texts, then decimal-places spinners with currency variants and split-cell
    	 * row and column edits.
    	 */
    	public static int slide_text_label = R.id.slide_text_label;
    	public static int slide_text_label_x = R.id.slide_text_label_x;
    	public static int slide_text_label_y = R.id.slide_text_label_y;
    	public static int spin_decimalplaces = R.id.spin_decimalplaces;
    	public static int spin_decimalplaces_currency = R.id.spin_decimalplaces_currency;
    	public static int split_cell_columns_edittext = R.id.split_cell_columns_edittext;
    	public static int split_cell_rows_edittext = R.id.split_cell_rows_edittext;
    	/**
    	 * Scroll views for edit and preferences, and the paper orientation switch.
    	 */
    	public static int svEdit = R.id.svEdit;
    	public static int svPreferences = R.id.svPreferences;
    	public static int sw_paper_orientation = R.id.sw_paper_orientation;
    	/**
    	 * Three table-border views, 01 to 03, then insert-cell image and text.
    	 */
    	public static int table_border01 = R.id.table_border01;
    	public static int table_border02 = R.id.table_border02;
    	public static int table_border03 = R.id.table_border03;
    	public static int table_insert_cell_image = R.id.table_insert_cell_image;
    	public static int table_insert_cell_text = R.id.table_insert_cell_text;
    	/**
    	 * Editor background, decimal and sort texts, sheet name, and text wrapping with its
    	 * layout.
    	 */
    	public static int te_textmain_edtCtrl_background = R.id.te_textmain_edtCtrl_background;
    	public static int text_decimalplaces = R.id.text_decimalplaces;
    	public static int text_decimalplaces_currency = R.id.text_decimalplaces_currency;
    	public static int text_orientationList_item = R.id.text_orientationList_item;
    	public static int text_seperator = R.id.text_seperator;
    	public static int text_sheet_name = R.id.text_sheet_name;
    	public static int text_sort_detail = R.id.text_sort_detail;
    	public static int text_wrapping = R.id.text_wrapping;
    	public static int text_wrapping_layout = R.id.text_wrapping_layout;
    	/**
    	 * Text-direction views: 01 with a _std variant, then 02.
    	 */
    	public static int textdirection01 = R.id.textdirection01;
    	public static int textdirection01_std = R.id.textdirection01_std;
    	public static int textdirection02 = R.id.textdirection02;
    	/**
    	 * Title views and the new-folder and option title menu entries.
    	 */
    	public static int title = R.id.title;
    	public static int titleBar = R.id.titleBar;
    	public static int titleTextView = R.id.titleTextView;
    	public static int title_menu_new_folder = R.id.title_menu_new_folder;
    	public static int title_menu_option = R.id.title_menu_option;
    	/**
    	 * Table-of-contents row parts and the tree view, then total page and transform info texts.
    	 */
    	public static int toc_item_indiator_icon_bottom = R.id.toc_item_indiator_icon_bottom;
    	public static int toc_item_indiator_icon_top = R.id.toc_item_indiator_icon_top;
    	public static int toc_item_indicator = R.id.toc_item_indicator;
    	public static int toc_item_title = R.id.toc_item_title;
    	public static int toc_tree_view = R.id.toc_tree_view;
    	public static int total_page = R.id.total_page;
    	public static int transform_info = R.id.transform_info;
    	public static int transform_info_mid = R.id.transform_info_mid;
    	public static int transform_info_sheet = R.id.transform_info_sheet;
    	public static int transform_info_text1 = R.id.transform_info_text1;
    	public static int transform_info_text2 = R.id.transform_info_text2;
    	/**
    	 * Tree child list, TTS view menu, and text-selection popup entries for copy, cut, search,
    	 * share and more.
    	 */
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
    	/**
    	 * About-version text and print status texts, then progress and sheet-list popup texts.
    	 */
    	public static int tv_about_version = R.id.tv_about_version;
    	public static int tv_print_color_mode = R.id.tv_print_color_mode;
    	public static int tv_print_copies = R.id.tv_print_copies;
    	public static int tv_printer_ip = R.id.tv_printer_ip;
    	public static int tv_printer_name = R.id.tv_printer_name;
    	public static int tv_printing = R.id.tv_printing;
    	public static int tv_progress = R.id.tv_progress;
    	public static int tv_sheet_list_popup = R.id.tv_sheet_list_popup;
    	/**
    	 * Editor preference texts for font size, encoding and theme, then update and TTS entries.
    	 */
    	public static int tv_te_Preference_fontsize = R.id.tv_te_Preference_fontsize;
    	public static int tv_te_preferences_Encoding = R.id.tv_te_preferences_Encoding;
    	public static int tv_te_preferences_theme = R.id.tv_te_preferences_theme;
    	public static int tv_updateing = R.id.tv_updateing;
    	public static int tvmoreTTS = R.id.tvmoreTTS;
    	/**
    	 * Negative-number and symbol texts, sheet insert-cells text, watermark image, wheel view,
    	 * and page-layout column and help views.
    	 */
    	public static int txt_nagative = R.id.txt_nagative;
    	public static int txt_nagative_currency = R.id.txt_nagative_currency;
    	public static int txt_sheet_insertcells = R.id.txt_sheet_insertcells;
    	public static int txt_symbol = R.id.txt_symbol;
    	public static int userWaterMarkImageView = R.id.userWaterMarkImageView;
    	public static int wheel_view = R.id.wheel_view;
    	public static int word_pagelayout_column = R.id.word_pagelayout_column;
    	public static int word_pagelayout_help = R.id.word_pagelayout_help;
		/**
		 * File list views start here: expand icons, the empty state, list containers and the index
		 * views.
		 */
		public static int expand_icon = R.id.expand_icon;
		public static int expand_icon_background = R.id.expand_icon_background;
		public static int file_empty_image = R.id.file_empty_image;
		public static int file_empty_text = R.id.file_empty_text;
		public static int file_fl_filelist = R.id.file_fl_filelist;
		public static int file_fl_index = R.id.file_fl_index;
		public static int file_fl_progress = R.id.file_fl_progress;
		public static int file_index_file = R.id.file_index_file;
		public static int file_index_folder = R.id.file_index_folder;
		public static int file_index_icon = R.id.file_index_icon;
		public static int file_index_type = R.id.file_index_type;
		/**
		 * File row parts: icon, name, path, size, sub icon and time, then the list backgrounds and
		 * containers.
		 */
		public static int file_info_text = R.id.file_info_text;
		public static int file_item_icon = R.id.file_item_icon;
		public static int file_item_name = R.id.file_item_name;
		public static int file_item_path = R.id.file_item_path;
		public static int file_item_size = R.id.file_item_size;
		public static int file_item_sub_icon = R.id.file_item_sub_icon;
		public static int file_item_time = R.id.file_item_time;
		public static int file_layout_bg = R.id.file_layout_bg;
		public static int file_list = R.id.file_list;
		public static int file_ll_empty = R.id.file_ll_empty;
		public static int file_ll_info = R.id.file_ll_info;
		public static int file_ll_root = R.id.file_ll_root;
		public static int file_ll_title = R.id.file_ll_title;
		public static int file_scroll_button = R.id.file_scroll_button;
		/**
		 * Find bar views, a scroll position frame, and the file information panel.
		 */
		public static int find_bar = R.id.find_bar;
		public static int find_edit = R.id.find_edit;
		public static int find_match_button = R.id.find_match_button;
		public static int find_next_button = R.id.find_next_button;
		public static int find_prev_button = R.id.find_prev_button;
		public static int flScrollPos = R.id.flScrollPos;
		/**
		 * Landscape file-information views. The port set below repeats the same 21 suffixes with
		 * _port_ in place of _land_; nothing here selects one set over the other.
		 */
		public static int fm_info_land_attributes = R.id.fm_info_land_attributes;
		public static int fm_info_land_attributes_text = R.id.fm_info_land_attributes_text;
		public static int fm_info_land_attributes_title = R.id.fm_info_land_attributes_title;
		public static int fm_info_land_contents = R.id.fm_info_land_contents;
		public static int fm_info_land_contents_progress = R.id.fm_info_land_contents_progress;
		public static int fm_info_land_contents_text = R.id.fm_info_land_contents_text;
		public static int fm_info_land_contents_title = R.id.fm_info_land_contents_title;
		public static int fm_info_land_icon = R.id.fm_info_land_icon;
		public static int fm_info_land_location_text = R.id.fm_info_land_location_text;
		public static int fm_info_land_location_title = R.id.fm_info_land_location_title;
		public static int fm_info_land_modified_text = R.id.fm_info_land_modified_text;
		public static int fm_info_land_modified_title = R.id.fm_info_land_modified_title;
		public static int fm_info_land_name = R.id.fm_info_land_name;
		public static int fm_info_land_size = R.id.fm_info_land_size;
		public static int fm_info_land_size_progress = R.id.fm_info_land_size_progress;
		public static int fm_info_land_size_text = R.id.fm_info_land_size_text;
		public static int fm_info_land_size_title = R.id.fm_info_land_size_title;
		public static int fm_info_land_thumb = R.id.fm_info_land_thumb;
		public static int fm_info_land_thumb_img = R.id.fm_info_land_thumb_img;
		public static int fm_info_land_type_text = R.id.fm_info_land_type_text;
		public static int fm_info_land_type_title = R.id.fm_info_land_type_title;
		/**
		 * Portrait file-information views, matching the landscape set one for one.
		 */
		public static int fm_info_port_attributes = R.id.fm_info_port_attributes;
		public static int fm_info_port_attributes_text = R.id.fm_info_port_attributes_text;
		public static int fm_info_port_attributes_title = R.id.fm_info_port_attributes_title;
		public static int fm_info_port_contents = R.id.fm_info_port_contents;
		public static int fm_info_port_contents_progress = R.id.fm_info_port_contents_progress;
		public static int fm_info_port_contents_text = R.id.fm_info_port_contents_text;
		public static int fm_info_port_contents_title = R.id.fm_info_port_contents_title;
		public static int fm_info_port_icon = R.id.fm_info_port_icon;
		public static int fm_info_port_location_text = R.id.fm_info_port_location_text;
		public static int fm_info_port_location_title = R.id.fm_info_port_location_title;
		public static int fm_info_port_modified_text = R.id.fm_info_port_modified_text;
		public static int fm_info_port_modified_title = R.id.fm_info_port_modified_title;
		public static int fm_info_port_name = R.id.fm_info_port_name;
		public static int fm_info_port_size = R.id.fm_info_port_size;
		public static int fm_info_port_size_progress = R.id.fm_info_port_size_progress;
		public static int fm_info_port_size_text = R.id.fm_info_port_size_text;
		public static int fm_info_port_size_title = R.id.fm_info_port_size_title;
		public static int fm_info_port_thumb = R.id.fm_info_port_thumb;
		public static int fm_info_port_thumb_img = R.id.fm_info_port_thumb_img;
		public static int fm_info_port_type_text = R.id.fm_info_port_type_text;
		public static int fm_info_port_type_title = R.id.fm_info_port_type_title;
		/**
		 * The two information containers, then template views. This fm_template_blank copies R.id,
		 * not the R.drawable entry of the same name.
		 */
		public static int fm_information_land = R.id.fm_information_land;
		public static int fm_information_port = R.id.fm_information_port;
		public static int fm_template_blank = R.id.fm_template_blank;
		public static int fm_template_grid = R.id.fm_template_grid;
		public static int fm_template_grid_slide = R.id.fm_template_grid_slide;
		public static int fm_template_layout = R.id.fm_template_layout;
		public static int fm_template_name = R.id.fm_template_name;
		public static int fm_template_thumbnail = R.id.fm_template_thumbnail;
		/**
		 * Font and paragraph controls: colors, effect, alignment, four indent buttons, list
		 * styles, renumbering and spacing.
		 */
		public static int fontBGColorSelection = R.id.fontBGColorSelection;
		public static int fontColorSelection = R.id.fontColorSelection;
		public static int fontEffectButton = R.id.fontEffectButton;
		public static int fontParaAlign01 = R.id.fontParaAlign01;
		public static int fontParaAlign02 = R.id.fontParaAlign02;
		public static int fontParaIndent01 = R.id.fontParaIndent01;
		public static int fontParaIndent02 = R.id.fontParaIndent02;
		public static int fontParaIndent03 = R.id.fontParaIndent03;
		public static int fontParaIndent04 = R.id.fontParaIndent04;
		public static int fontParaListBullet = R.id.fontParaListBullet;
		public static int fontParaListNumbering = R.id.fontParaListNumbering;
		public static int fontParaList_renumber = R.id.fontParaList_renumber;
		public static int fontParaList_renumber_text = R.id.fontParaList_renumber_text;
		public static int fontParaSpacing_after = R.id.fontParaSpacing_after;
		public static int fontParaSpacing_before = R.id.fontParaSpacing_before;
		public static int fontParaSpacing_linespacing = R.id.fontParaSpacing_linespacing;
		/**
		 * Font size buttons and effects, size spinner, style and face lists, and the paragraph
		 * list.
		 */
		public static int fontSizeButton = R.id.fontSizeButton;
		public static int fontSizeButton_1 = R.id.fontSizeButton_1;
		public static int fontSizeButton_2 = R.id.fontSizeButton_2;
		public static int fontSizeEffect_1 = R.id.fontSizeEffect_1;
		public static int fontSizeEffect_2 = R.id.fontSizeEffect_2;
		public static int fontSizeEffect_3 = R.id.fontSizeEffect_3;
		public static int fontSizeSpin = R.id.fontSizeSpin;
		public static int fontStyleList = R.id.fontStyleList;
		public static int fontfaceListView = R.id.fontfaceListView;
		public static int fontparalist = R.id.fontparalist;
		/**
		 * Chart form sections: axis label and line, border, two data axes, number formats, wrap,
		 * and the x and y axes.
		 */
		public static int form_axislabel = R.id.form_axislabel;
		public static int form_axisline = R.id.form_axisline;
		public static int form_border = R.id.form_border;
		public static int form_dataaxis_1 = R.id.form_dataaxis_1;
		public static int form_dataaxis_2 = R.id.form_dataaxis_2;
		public static int form_number = R.id.form_number;
		public static int form_number_negative = R.id.form_number_negative;
		public static int form_number_places = R.id.form_number_places;
		public static int form_title_wrap_text = R.id.form_title_wrap_text;
		public static int form_xaxis = R.id.form_xaxis;
		public static int form_yaxis = R.id.form_yaxis;
		public static int form_yaxis_y_title = R.id.form_yaxis_y_title;
		/**
		 * Forward context menu entry, dictionary search frame, and freehand drawing bar controls.
		 */
		public static int forward_contextmenu = R.id.forward_contextmenu;
		public static int frame_dic_search = R.id.frame_dic_search;
		public static int freedraw_bar = R.id.freedraw_bar;
		public static int freedraw_eraser = R.id.freedraw_eraser;
		public static int freedraw_eraserall = R.id.freedraw_eraserall;
		public static int freedraw_marker = R.id.freedraw_marker;
		public static int freedraw_marker_option = R.id.freedraw_marker_option;
		public static int freedraw_panning = R.id.freedraw_panning;
		/**
		 * Chart grid lists with landscape variants, then six shape insert grids, 01 to 06, and six
		 * landscape ones.
		 */
		public static int grid_chart_list = R.id.grid_chart_list;
		public static int grid_chart_list_land = R.id.grid_chart_list_land;
		public static int grid_chart_main_list = R.id.grid_chart_main_list;
		public static int grid_chart_style_list = R.id.grid_chart_style_list;
		public static int grid_chart_style_list_land = R.id.grid_chart_style_list_land;
		public static int grid_chart_top_style = R.id.grid_chart_top_style;
		public static int grid_shape_insert_01 = R.id.grid_shape_insert_01;
		public static int grid_shape_insert_02 = R.id.grid_shape_insert_02;
		public static int grid_shape_insert_03 = R.id.grid_shape_insert_03;
		public static int grid_shape_insert_04 = R.id.grid_shape_insert_04;
		public static int grid_shape_insert_05 = R.id.grid_shape_insert_05;
		public static int grid_shape_insert_06 = R.id.grid_shape_insert_06;
		public static int grid_shape_insert_land_01 = R.id.grid_shape_insert_land_01;
		public static int grid_shape_insert_land_02 = R.id.grid_shape_insert_land_02;
		public static int grid_shape_insert_land_03 = R.id.grid_shape_insert_land_03;
		public static int grid_shape_insert_land_04 = R.id.grid_shape_insert_land_04;
		public static int grid_shape_insert_land_05 = R.id.grid_shape_insert_land_05;
		public static int grid_shape_insert_land_06 = R.id.grid_shape_insert_land_06;
		/**
		 * Shape grid and style lists with their landscape variants, scroll thumb, and a none
		 * button.
		 */
		public static int grid_shape_main_list = R.id.grid_shape_main_list;
		public static int grid_shape_style = R.id.grid_shape_style;
		public static int grid_shape_style_land = R.id.grid_shape_style_land;
		public static int grid_shape_style_list = R.id.grid_shape_style_list;
		public static int ibScrollThumb = R.id.ibScrollThumb;
		public static int ibtnNone = R.id.ibtnNone;
		/**
		 * Eighteen insert-chart IDs, 01 to 18; they are view IDs, not the ico_insert_chart_style_
		 * drawables.
		 */
		public static int ico_insert_chart_01 = R.id.ico_insert_chart_01;
		public static int ico_insert_chart_02 = R.id.ico_insert_chart_02;
		public static int ico_insert_chart_03 = R.id.ico_insert_chart_03;
		public static int ico_insert_chart_04 = R.id.ico_insert_chart_04;
		public static int ico_insert_chart_05 = R.id.ico_insert_chart_05;
		public static int ico_insert_chart_06 = R.id.ico_insert_chart_06;
		public static int ico_insert_chart_07 = R.id.ico_insert_chart_07;
		public static int ico_insert_chart_08 = R.id.ico_insert_chart_08;
		public static int ico_insert_chart_09 = R.id.ico_insert_chart_09;
		public static int ico_insert_chart_10 = R.id.ico_insert_chart_10;
		public static int ico_insert_chart_11 = R.id.ico_insert_chart_11;
		public static int ico_insert_chart_12 = R.id.ico_insert_chart_12;
		public static int ico_insert_chart_13 = R.id.ico_insert_chart_13;
		public static int ico_insert_chart_14 = R.id.ico_insert_chart_14;
		public static int ico_insert_chart_15 = R.id.ico_insert_chart_15;
		public static int ico_insert_chart_16 = R.id.ico_insert_chart_16;
		public static int ico_insert_chart_17 = R.id.ico_insert_chart_17;
		public static int ico_insert_chart_18 = R.id.ico_insert_chart_18;
		/**
		 * Detail function icon and the three sheet number list views: plain, currency and date.
		 */
		public static int icon_DetailFunction = R.id.icon_DetailFunction;
		public static int id_sheet_number_list = R.id.id_sheet_number_list;
		public static int id_sheet_number_list_currency = R.id.id_sheet_number_list_currency;
		public static int id_sheet_number_list_date = R.id.id_sheet_number_list_date;
		/**
		 * Image adjust controls and reset, arrange, line color and width, and sheet insert-cells
		 * image.
		 */
		public static int imageFormatAdjust01 = R.id.imageFormatAdjust01;
		public static int imageFormatAdjust02 = R.id.imageFormatAdjust02;
		public static int imageFormatAdjust_reset_image = R.id.imageFormatAdjust_reset_image;
		public static int imageFormatArrange = R.id.imageFormatArrange;
		public static int image_line_color = R.id.image_line_color;
		public static int image_line_width = R.id.image_line_width;
		public static int img_sheet_insertcells = R.id.img_sheet_insertcells;
		/**
		 * Incorrect-input text, hyperlink dialog fields, and insert image list row parts.
		 */
		public static int incorrect_text = R.id.incorrect_text;
		public static int insert_hyperlink_layer01 = R.id.insert_hyperlink_layer01;
		public static int insert_hyperlink_layer01_edittext = R.id.insert_hyperlink_layer01_edittext;
		public static int insert_hyperlink_layer01_text = R.id.insert_hyperlink_layer01_text;
		public static int insert_hyperlink_layer02_edittext = R.id.insert_hyperlink_layer02_edittext;
		public static int insert_hyperlink_layer02_text = R.id.insert_hyperlink_layer02_text;
		public static int insert_image_list_item_icon = R.id.insert_image_list_item_icon;
		public static int insert_image_list_item_tv = R.id.insert_image_list_item_tv;
		/**
		 * Shape style change, insert-table layer, and theme and clipboard image views.
		 */
		public static int insert_shape_change_style = R.id.insert_shape_change_style;
		public static int inserttable_layer = R.id.inserttable_layer;
		public static int ivBlackTheme = R.id.ivBlackTheme;
		public static int ivCopy = R.id.ivCopy;
		public static int ivCut = R.id.ivCut;
		public static int ivLightGrayTheme = R.id.ivLightGrayTheme;
		public static int ivPaste = R.id.ivPaste;
		public static int ivYellowTheme = R.id.ivYellowTheme;
		/**
		 * About logo, keep-ratio check, and ten number keys, key0 to key9.
		 */
		public static int iv_about_privenex_logo = R.id.iv_about_privenex_logo;
		public static int keep_ratio = R.id.keep_ratio;
		public static int key0 = R.id.key0;
		public static int key1 = R.id.key1;
		public static int key2 = R.id.key2;
		public static int key3 = R.id.key3;
		public static int key4 = R.id.key4;
		public static int key5 = R.id.key5;
		public static int key6 = R.id.key6;
		public static int key7 = R.id.key7;
		public static int key8 = R.id.key8;
		public static int key9 = R.id.key9;
		/**
		 * Line style list, spacing unit text, a linear layout and the list hold icon.
		 */
		public static int lineStyleList = R.id.lineStyleList;
		public static int line_spacing_uint_textview = R.id.line_spacing_uint_textview;
		public static int linearLayout1 = R.id.linearLayout1;
		public static int list_hold_icon = R.id.list_hold_icon;
		/**
		 * Action bar and find, match-case, whole-word, replace and TTS containers, plus the
		 * encoding list.
		 */
		public static int llActionBar = R.id.llActionBar;
		public static int llFind = R.id.llFind;
		public static int llMatchCase = R.id.llMatchCase;
		public static int llMatchWholeWord = R.id.llMatchWholeWord;
		public static int llReplace = R.id.llReplace;
		public static int llTTS = R.id.llTTS;
		public static int lvEncoding = R.id.lvEncoding;
		/**
		 * Main layout, action bar and the bottom and right panels.
		 */
		public static int mainLayout = R.id.mainLayout;
		public static int main_actionbar_layout = R.id.main_actionbar_layout;
		public static int main_bottom_panel = R.id.main_bottom_panel;
		public static int main_right_panel = R.id.main_right_panel;
		/**
		 * Marker color button and twelve marker swatches, 01 to 12, which share names with the
		 * color fields but hold view IDs. Highlighter and pen type, preview and thickness follow.
		 */
		public static int marker_btn_color_picker = R.id.marker_btn_color_picker;
		public static int marker_color01 = R.id.marker_color01;
		public static int marker_color02 = R.id.marker_color02;
		public static int marker_color03 = R.id.marker_color03;
		public static int marker_color04 = R.id.marker_color04;
		public static int marker_color05 = R.id.marker_color05;
		public static int marker_color06 = R.id.marker_color06;
		public static int marker_color07 = R.id.marker_color07;
		public static int marker_color08 = R.id.marker_color08;
		public static int marker_color09 = R.id.marker_color09;
		public static int marker_color10 = R.id.marker_color10;
		public static int marker_color11 = R.id.marker_color11;
		public static int marker_color12 = R.id.marker_color12;
		public static int marker_highlighter_type = R.id.marker_highlighter_type;
		public static int marker_pen_type = R.id.marker_pen_type;
		public static int marker_preview = R.id.marker_preview;
		public static int marker_thickness = R.id.marker_thickness;
		/**
		 * Memo navigation and views, message, next button and no-result texts.
		 */
		public static int memo_next_btn = R.id.memo_next_btn;
		public static int memo_prev_btn = R.id.memo_prev_btn;
		public static int memo_text = R.id.memo_text;
		public static int memo_view = R.id.memo_view;
		public static int msg = R.id.msg;
		public static int next_btn = R.id.next_btn;
		public static int no_result_frame = R.id.no_result_frame;
		public static int no_result_text = R.id.no_result_text;
		/**
		 * No-TOC image and text, three object align views, 01 to 03, and object order.
		 */
		public static int no_toc_img = R.id.no_toc_img;
		public static int no_toc_text = R.id.no_toc_text;
		public static int object_Align_01 = R.id.object_Align_01;
		public static int object_Align_02 = R.id.object_Align_02;
		public static int object_Align_03 = R.id.object_Align_03;
		public static int object_order = R.id.object_order;
		/**
		 * Page info views and the rest of the page-layout controls, including the right, bottom
		 * and left margin spinners.
		 */
		public static int page_info = R.id.page_info;
		public static int pageinfo = R.id.pageinfo;
		public static int pagelayout_button_all_page = R.id.pagelayout_button_all_page;
		public static int pagelayout_button_current_page = R.id.pagelayout_button_current_page;
		public static int pagelayout_columns_1 = R.id.pagelayout_columns_1;
		public static int pagelayout_columns_2 = R.id.pagelayout_columns_2;
		public static int pagelayout_columns_3 = R.id.pagelayout_columns_3;
		public static int pagelayout_custom_bottom_spin = R.id.pagelayout_custom_bottom_spin;
		public static int pagelayout_custom_bottom_text = R.id.pagelayout_custom_bottom_text;
		public static int pagelayout_custom_layer = R.id.pagelayout_custom_layer;
		public static int pagelayout_custom_left_spin = R.id.pagelayout_custom_left_spin;
		public static int pagelayout_custom_left_text = R.id.pagelayout_custom_left_text;
		public static int pagelayout_custom_right_spin = R.id.pagelayout_custom_right_spin;
		/**
		 * Word page-layout margin, orientation and size views, then the zoom controls: minus,
		 * plus, percent, dummy position, thumb and slide.
		 */
		public static int word_pagelayout_margins = R.id.word_pagelayout_margins;
		public static int word_pagelayout_orientation = R.id.word_pagelayout_orientation;
		public static int word_pagelayout_size = R.id.word_pagelayout_size;
		public static int zoom_btn_minus = R.id.zoom_btn_minus;
		public static int zoom_btn_plus = R.id.zoom_btn_plus;
		public static int zoom_percent = R.id.zoom_percent;
		public static int zoom_pos_dummy = R.id.zoom_pos_dummy;
		public static int zoom_thumb = R.id.zoom_thumb;
		public static int zoom_upslide = R.id.zoom_upslide;
	}

	/**
	 * Menu resource IDs, used as MenuInflater.inflate(CMR.menu.view_menu, menu). Inflating adds
	 * the items to the menu passed in, so inflating twice into the same menu adds them twice.
	 */
	public static final class menu {
		public static int image_slide_contextmenu = R.menu.image_slide_contextmenu;
		public static int line_slide_contextmenu = R.menu.line_slide_contextmenu;
		public static int printer_actionbar_menu = R.menu.printer_actionbar_menu;
		public static int table_slide_contextmenu = R.menu.table_slide_contextmenu;
		public static int view_menu = R.menu.view_menu;
	}

	/**
	 * String resource IDs, not text. TextView.setText(int), Context.getString and
	 * Toast.makeText(context, int, duration) resolve them. Writing "" + CMR.string.dm_save or
	 * passing the ID where a CharSequence is expected shows the ID's digits instead of the text.
	 * If a string contains format specifiers, supply the values through getString(id, args).
	 */
	public static final class string {
		/**
		 * These two IDs and app_name and app_title are read like any other string; what they hold
		 * lives in the string resources.
		 */
		public static int SubUpdateURL = R.string.SubUpdateURL;
		public static int UpdateURL = R.string.UpdateURL;
		public static int app_name = R.string.app_name;
		public static int app_title = R.string.app_title;
		public static int change_style = R.string.change_style;
		/**
		 * Common button labels: cancel, done, new folder, no, OK, save, select and yes.
		 */
		public static int cm_btn_cancel = R.string.cm_btn_cancel;
		public static int cm_btn_done = R.string.cm_btn_done;
		public static int cm_btn_new_folder = R.string.cm_btn_new_folder;
		public static int cm_btn_no = R.string.cm_btn_no;
		public static int cm_btn_ok = R.string.cm_btn_ok;
		public static int cm_btn_save = R.string.cm_btn_save;
		public static int cm_btn_select = R.string.cm_btn_select;
		public static int cm_btn_yes = R.string.cm_btn_yes;
		/**
		 * Default file names for four document kinds and a default folder name.
		 */
		public static int cm_default_file_name_doc = R.string.cm_default_file_name_doc;
		public static int cm_default_file_name_ppt = R.string.cm_default_file_name_ppt;
		public static int cm_default_file_name_txt = R.string.cm_default_file_name_txt;
		public static int cm_default_file_name_xls = R.string.cm_default_file_name_xls;
		public static int cm_default_folder_name = R.string.cm_default_folder_name;
		/**
		 * Error messages for forward-locked files, write failures, network connection, failure and
		 * retry, and email registration.
		 */
		public static int cm_err_drm_forward_locked = R.string.cm_err_drm_forward_locked;
		public static int cm_err_file_write = R.string.cm_err_file_write;
		public static int cm_err_network_connect = R.string.cm_err_network_connect;
		public static int cm_err_network_fail = R.string.cm_err_network_fail;
		public static int cm_err_network_retry = R.string.cm_err_network_retry;
		public static int cm_err_regist_email_over = R.string.cm_err_regist_email_over;
		public static int cm_err_regist_email_value = R.string.cm_err_regist_email_value;
		/**
		 * Filename and password hints, then the homepage string.
		 */
		public static int cm_hint_filename = R.string.cm_hint_filename;
		public static int cm_hint_password = R.string.cm_hint_password;
		public static int cm_privenex_homepage = R.string.cm_privenex_homepage;
		/**
		 * Messages for a new version, continue-anyway, latest version, closing several documents,
		 * save results, unmounted storage and update progress.
		 */
		public static int cm_msg_available_new_version_pupup = R.string.cm_msg_available_new_version_pupup;
		public static int cm_msg_error_continue_anyway = R.string.cm_msg_error_continue_anyway;
		public static int cm_msg_latest_ver = R.string.cm_msg_latest_ver;
		public static int cm_msg_multiple_close_only = R.string.cm_msg_multiple_close_only;
		public static int cm_msg_multiple_close_with_save = R.string.cm_msg_multiple_close_with_save;
		public static int cm_msg_saved_error = R.string.cm_msg_saved_error;
		public static int cm_msg_saved_successfully = R.string.cm_msg_saved_successfully;
		public static int cm_msg_sdcard_unmonted = R.string.cm_msg_sdcard_unmonted;
		public static int cm_msg_update_progress = R.string.cm_msg_update_progress;
		/**
		 * Low-memory message, then settings titles and summaries in pairs. A title such as
		 * cm_setting_auto_fit and its summary cm_setting_auto_fit_summary are separate IDs that
		 * the caller sets on separate views.
		 */
		public static int cm_not_enough_memory = R.string.cm_not_enough_memory;
		public static int cm_setting_about = R.string.cm_setting_about;
		public static int cm_setting_auto_fit = R.string.cm_setting_auto_fit;
		public static int cm_setting_auto_fit_summary = R.string.cm_setting_auto_fit_summary;
		public static int cm_setting_category_application = R.string.cm_setting_category_application;
		public static int cm_setting_category_general = R.string.cm_setting_category_general;
		public static int cm_setting_clear_recent = R.string.cm_setting_clear_recent;
		public static int cm_setting_clear_recent_summary = R.string.cm_setting_clear_recent_summary;
		public static int cm_setting_create_backup = R.string.cm_setting_create_backup;
		public static int cm_setting_create_backup_summary = R.string.cm_setting_create_backup_summary;
		public static int cm_setting_default_format = R.string.cm_setting_default_format;
		public static int cm_setting_default_format_2003 = R.string.cm_setting_default_format_2003;
		public static int cm_setting_default_format_2007 = R.string.cm_setting_default_format_2007;
		public static int cm_setting_eula = R.string.cm_setting_eula;
		public static int cm_setting_eula_summary = R.string.cm_setting_eula_summary;
		public static int cm_setting_open_source = R.string.cm_setting_open_source;
		public static int cm_setting_open_source_summary = R.string.cm_setting_open_source_summary;
		public static int cm_setting_show_ext = R.string.cm_setting_show_ext;
		public static int cm_setting_show_ext_summary = R.string.cm_setting_show_ext_summary;
		public static int cm_setting_title = R.string.cm_setting_title;
		public static int cm_setting_update = R.string.cm_setting_update;
		public static int cm_setting_update_summary = R.string.cm_setting_update_summary;
		/**
		 * Confirmation texts after copy and cut; paste_has_done sits further down.
		 */
		public static int copy_has_done = R.string.copy_has_done;
		public static int cut_has_done = R.string.cut_has_done;
		/**
		 * Document-editor strings with the dm_ prefix, listed in rough alphabetical order up to
		 * dm_rename. The block resumes at dm_replace after the printer and text-editor groups.
		 */
		public static int dm_PDFBookmark_title = R.string.dm_PDFBookmark_title;
		public static int dm_Wrap_text = R.string.dm_Wrap_text;
		public static int dm_add_contact = R.string.dm_add_contact;
		public static int dm_add_sheet = R.string.dm_add_sheet;
		public static int dm_adjust = R.string.dm_adjust;
		public static int dm_align = R.string.dm_align;
		public static int dm_alignment = R.string.dm_alignment;
		public static int dm_all_pages = R.string.dm_all_pages;
		public static int dm_annotation_off = R.string.dm_annotation_off;
		public static int dm_annotation_on = R.string.dm_annotation_on;
		public static int dm_arrange = R.string.dm_arrange;
		public static int dm_arrange_order = R.string.dm_arrange_order;
		public static int dm_arrange_wrap = R.string.dm_arrange_wrap;
		public static int dm_arrow_type_end = R.string.dm_arrow_type_end;
		public static int dm_arrow_type_start = R.string.dm_arrow_type_start;
		public static int dm_autofit_columns_width = R.string.dm_autofit_columns_width;
		public static int dm_autofit_rows_height = R.string.dm_autofit_rows_height;
		public static int dm_axis = R.string.dm_axis;
		public static int dm_book_mark_exists = R.string.dm_book_mark_exists;
		public static int dm_bookmark = R.string.dm_bookmark;
		public static int dm_border = R.string.dm_border;
		public static int dm_bottom = R.string.dm_bottom;
		public static int dm_brightness = R.string.dm_brightness;
		public static int dm_bullets_numbering = R.string.dm_bullets_numbering;
		public static int dm_call = R.string.dm_call;
		public static int dm_camera = R.string.dm_camera;
		public static int dm_cannot_modified_encrypt_sheet = R.string.dm_cannot_modified_encrypt_sheet;
		public static int dm_cannot_modified_over_memory_sheet = R.string.dm_cannot_modified_over_memory_sheet;
		public static int dm_cannot_modified_protect_sheet = R.string.dm_cannot_modified_protect_sheet;
		public static int dm_cell = R.string.dm_cell;
		public static int dm_change_page_layout = R.string.dm_change_page_layout;
		public static int dm_change_style = R.string.dm_change_style;
		public static int dm_change_edit_mode = R.string.dm_change_edit_mode;
		public static int dm_change_view_mode = R.string.dm_change_view_mode;
		public static int dm_chart = R.string.dm_chart;
		public static int dm_chart_data_label = R.string.dm_chart_data_label;
		public static int dm_chart_layout = R.string.dm_chart_layout;
		public static int dm_chart_layout_axis_title = R.string.dm_chart_layout_axis_title;
		public static int dm_chart_layout_label = R.string.dm_chart_layout_label;
		public static int dm_chart_layout_title = R.string.dm_chart_layout_title;
		public static int dm_chart_legend = R.string.dm_chart_legend;
		public static int dm_chart_number_places = R.string.dm_chart_number_places;
		public static int dm_chart_number_value = R.string.dm_chart_number_value;
		public static int dm_chart_slidebtn_text_Hide = R.string.dm_chart_slidebtn_text_Hide;
		public static int dm_chart_slidebtn_text_Show = R.string.dm_chart_slidebtn_text_Show;


		/**
		 * More dm_ strings, some written with a trailing space before the semicolon; the spacing
		 * does not affect their values.
		 */
		public static int dm_chart_style = R.string.dm_chart_style ; 
		public static int dm_chart_type = R.string.dm_chart_type ; 
		public static int dm_chart_x_axis=R.string.dm_chart_x_axis ; 
		public static int dm_chart_xy_axis_label=R.string.dm_chart_xy_axis_label ; 
		public static int dm_chart_xy_axis_line=R.string.dm_chart_xy_axis_line ; 
		public static int dm_chart_y_axis=R.string.dm_chart_y_axis ; 
		public static int dm_clear=R.string.dm_clear ; 
		public static int dm_close=R.string.dm_close ; 
		public static int dm_color_limit=R.string.dm_color_limit ; 
		public static int dm_color_picker = R.string.dm_color_picker; 
		public static int dm_column=R.string.dm_column; 
		public static int dm_column_width = R.string.dm_column_width; 
		public static int dm_column_width_error = R.string.dm_column_width_error; 
		public static int dm_contrast=R.string.dm_contrast ;
		public static int dm_current_page = R.string.dm_current_page;
		public static int dm_custom = R.string.dm_custom;
		public static int dm_custom_margins = R.string.dm_custom_margins; 
		public static int dm_dash=R.string.dm_dash ; 
		public static int dm_data_sheet=R.string.dm_data_sheet ; 
		public static int dm_decimal_places=R.string.dm_decimal_places ; 
		public static int dm_decimal_places_error = R.string.dm_decimal_places_error; 
		public static int dm_degree_limit = R.string.dm_degree_limit; 
		public static int dm_delete=R.string.dm_delete ; 
		public static int dm_delete_cells=R.string.dm_delete_cells ; 
		public static int dm_dictionary_search = R.string.dm_dictionary_search;
		public static int dm_discard = R.string.dm_discard;
		public static int dm_distribute_columns=R.string.dm_distribute_columns ; 
		public static int dm_distribute_rows = R.string.dm_distribute_rows;
		public static int dm_document_edit_protect = R.string.dm_document_edit_protect;
		public static int dm_done=R.string.dm_done ; 
		public static int dm_duplicate_slide=R.string.dm_duplicate_slide ; 
		public static int dm_edit_hyperlink = R.string.dm_edit_hyperlink; 
		public static int dm_edittext_maxlength=R.string.dm_edittext_maxlength ; 
		public static int dm_effect=R.string.dm_effect; 
		public static int dm_enter_after_spacing = R.string.dm_enter_after_spacing; 
		public static int dm_enter_before_spacing = R.string.dm_enter_before_spacing;
		public static int dm_enter_bottom=R.string.dm_enter_bottom ; 
		public static int dm_enter_brightness=R.string.dm_enter_brightness ; 
		public static int dm_enter_col=R.string.dm_enter_col ; 
		public static int dm_enter_contrast=R.string.dm_enter_contrast ; 
		public static int dm_enter_decimal_places=R.string.dm_enter_decimal_places ; 
		public static int dm_enter_first_line = R.string.dm_enter_first_line;
		public static int dm_enter_font_size=R.string.dm_enter_font_size ; 
		public static int dm_enter_left=R.string.dm_enter_left ; 
		public static int dm_enter_left_indent=R.string.dm_enter_left_indent; 
		public static int dm_enter_line_spacing=R.string.dm_enter_line_spacing ; 
		public static int dm_enter_right=R.string.dm_enter_right ; 
		public static int dm_enter_right_indent=R.string.dm_enter_right_indent; 
		public static int dm_enter_row=R.string.dm_enter_row ; 
		public static int dm_enter_top=R.string.dm_enter_top ; 
		/**
		 * Page, export, open-error, fill, filter, find and fit strings.
		 */
		public static int dm_err_page_value = R.string.dm_err_page_value;
		public static int dm_export_to_pdf= R.string.dm_export_to_pdf;
		public static int dm_file_open_err=R.string.dm_file_open_err ;
		public static int dm_file_open_err_unsupport_file=R.string.dm_file_open_err_unsupport_file; 
		public static int dm_fill = R.string.dm_fill;
		public static int dm_filter = R.string.dm_filter;
		public static int dm_find_mode = R.string.dm_find_mode;
		public static int dm_find_replace=R.string.dm_find_replace ; 
		public static int dm_fit_page=R.string.dm_fit_page ; 
		public static int dm_fit_slide=R.string.dm_fit_slide ; 
		public static int dm_fit_width_height=R.string.dm_fit_width_height ; 
		public static int dm_fittowidth=R.string.dm_fittowidth;
		/**
		 * Font and format strings, including the number format names.
		 */
		public static int dm_font=R.string.dm_font ; 
		public static int dm_font_color=R.string.dm_font_color ; 
		public static int dm_font_face=R.string.dm_font_face ; 
		public static int dm_font_size=R.string.dm_font_size; 
		public static int dm_font_size_error_sheet=R.string.dm_font_size_error_sheet ; 
		public static int dm_format=R.string.dm_format ; 
		public static int dm_format_copy=R.string.dm_format_copy ; 
		public static int dm_format_currency=R.string.dm_format_currency ; 
		public static int dm_format_date=R.string.dm_format_date; 
		public static int dm_format_number2=R.string.dm_format_number2 ; 
		public static int dm_format_number=R.string.dm_format_number ; 
		public static int dm_format_paste=R.string.dm_format_paste ; 
		public static int dm_format_percentage=R.string.dm_format_percentage ; 
		public static int dm_format_scientific=R.string.dm_format_scientific ; 
		public static int dm_format_time=R.string.dm_format_time ; 
		/**
		 * Fraction through list strings: freeze, search, group, hide, highlight, hyperlink, image,
		 * indent, insert and label.
		 */
		public static int dm_fraction=R.string.dm_fraction ; 
		public static int dm_freedraw=R.string.dm_freedraw ; 
		public static int dm_freeze=R.string.dm_freeze ; 
		public static int dm_full_width_view_off=R.string.dm_full_width_view_off; 
		public static int dm_google_search=R.string.dm_google_search; 
		public static int dm_group=R.string.dm_group ; 
		public static int dm_hide_columns=R.string.dm_hide_columns ; 
		public static int dm_hide_rows=R.string.dm_hide_rows; 
		public static int dm_highlight=R.string.dm_highlight ; 
		public static int dm_horizontal=R.string.dm_horizontal ;
		public static int dm_hyperlink=R.string.dm_hyperlink ; 
		public static int dm_image=R.string.dm_image ; 
		public static int dm_incorrect_hyperlink=R.string.dm_incorrect_hyperlink ; 
		public static int dm_indent=R.string.dm_indent ; 
		public static int dm_insert=R.string.dm_insert ; 
		public static int dm_insert_cell=R.string.dm_insert_cell ; 
		public static int dm_insert_cells=R.string.dm_insert_cells ; 
		public static int dm_insert_chart=R.string.dm_insert_chart ; 
		public static int dm_insert_column = R.string.dm_insert_column ; 
		public static int dm_insert_function=R.string.dm_insert_function ; 
		public static int dm_insert_hyperlink=R.string.dm_insert_hyperlink ; 
		public static int dm_insert_image=R.string.dm_insert_image ; 
		public static int dm_insert_row = R.string.dm_insert_row; 
		public static int dm_insert_shape = R.string.dm_insert_shape; 
		public static int dm_insert_textbox=R.string.dm_insert_textbox ; 
		public static int dm_inserthyperdlg_url=R.string.dm_inserthyperdlg_url; 
		public static int dm_inserthyperdlg_word=R.string.dm_inserthyperdlg_word ; 
		public static int dm_keep_ratio=R.string.dm_keep_ratio; 
		public static int dm_label=R.string.dm_label ; 
		public static int dm_left=R.string.dm_left ; 
		public static int dm_line=R.string.dm_line ; 
		public static int dm_list=R.string.dm_list ; 
		/**
		 * Column, sheet, slide, mask, memo, merge, color and confirmation strings.
		 */
		public static int dm_lose_column_information=R.string.dm_lose_column_information ; 
		public static int dm_manage_sheet=R.string.dm_manage_sheet ; 
		public static int dm_manage_slide=R.string.dm_manage_slide ; 
		public static int dm_mask=R.string.dm_mask; 
		public static int dm_memo=R.string.dm_memo ; 
		public static int dm_merge=R.string.dm_merge ; 
		public static int dm_merge_cells=R.string.dm_merge_cells; 
		public static int dm_merge_cells_msg=R.string.dm_merge_cells_msg ; 
		public static int dm_more_colors=R.string.dm_more_colors; 
		public static int dm_msg_confirm_delete=R.string.dm_msg_confirm_delete ; 
		public static int dm_msg_confirm_delete_bookmark=R.string.dm_msg_confirm_delete_bookmark ; 
		public static int dm_msg_insert_table = R.string.dm_msg_insert_table; 
		/**
		 * Formula, selection, TOC, object, number, open-error and page-layout strings.
		 */
		public static int dm_msg_invalid_formula=R.string.dm_msg_invalid_formula ; 
		public static int dm_multi_selection=R.string.dm_multi_selection; 
		public static int dm_no_TOC_item=R.string.dm_no_TOC_item; 
		public static int dm_no_object=R.string.dm_no_object ; 
		public static int dm_none=R.string.dm_none ; 
		public static int dm_number=R.string.dm_number ; 
		public static int dm_number_1000_seperator=R.string.dm_number_1000_seperator ; 
		public static int dm_number_negative_numbers=R.string.dm_number_negative_numbers ; 
		public static int dm_number_symbol=R.string.dm_number_symbol; 
		public static int dm_open_document_truncated=R.string.dm_open_document_truncated; 
		public static int dm_open_err_memory=R.string.dm_open_err_memory ; 
		public static int dm_open_password_error=R.string.dm_open_password_error ; 
		public static int dm_page_layout=R.string.dm_page_layout ; 
		/**
		 * Paragraph spacing strings in points and percent, then paste and PDF export.
		 */
		public static int dm_para_after_pt=R.string.dm_para_after_pt ; 
		public static int dm_para_before_pt=R.string.dm_para_before_pt ; 
		public static int dm_para_fristline_pt=R.string.dm_para_fristline_pt ; 
		public static int dm_para_left_pt=R.string.dm_para_left_pt ; 
		public static int dm_para_line_spacing_percent=R.string.dm_para_line_spacing_percent ; 
		public static int dm_para_line_spacing_pt=R.string.dm_para_line_spacing_pt ; 
		public static int dm_para_right_pt=R.string.dm_para_right_pt ; 
		public static int dm_paragraph=R.string.dm_paragraph ; 
		public static int dm_paste_format=R.string.dm_paste_format; 
		public static int dm_paste_value=R.string.dm_paste_value ; 
		public static int dm_pdf_export=R.string.dm_pdf_export; 
		/**
		 * Print strings: range choices and current sheet or slide.
		 */
		public static int dm_print = R.string.dm_print; 
		public static int dm_print_all=R.string.dm_print_all ; 
		public static int dm_print_current=R.string.dm_print_current ; 
		public static int dm_print_current_sheet=R.string.dm_print_current_sheet ; 
		public static int dm_print_current_slide=R.string.dm_print_current_slide ; 
		public static int dm_print_option = R.string.dm_print_option; 
		public static int dm_print_pages=R.string.dm_print_pages ; 
		public static int dm_print_range=R.string.dm_print_range ; 
		/**
		 * Progress strings for loading, printing, saving and searching, then protect, recalculate,
		 * reflow, hyperlink removal and rename.
		 */
		public static int dm_progress_loading=R.string.dm_progress_loading; 
		public static int dm_progress_print_notice=R.string.dm_progress_print_notice; 
		public static int dm_progress_print_prev=R.string.dm_progress_print_prev ; 
		public static int dm_progress_printing=R.string.dm_progress_printing ; 
		public static int dm_progress_saving=R.string.dm_progress_saving ; 
		public static int dm_progress_searching=R.string.dm_progress_searching; 
		public static int dm_protect_sheet=R.string.dm_protect_sheet; 
		public static int dm_recalculate=R.string.dm_recalculate ; 
		public static int dm_recalculation_complete=R.string.dm_recalculation_complete; 
		public static int dm_reflow_text=R.string.dm_reflow_text ; 
		public static int dm_remove_hyperlink=R.string.dm_remove_hyperlink; 
		public static int dm_rename=R.string.dm_rename ;


		/**
		 * Printer and print-setting strings, split into general and advanced options.
		 */
		public static int str_printer_list = R.string.str_printer_list;
		public static int str_print_replace_paper = R.string.str_print_replace_paper;
		public static int str_error_no_printer_info = R.string.str_error_no_printer_info;
		public static int str_menu_add_printer = R.string.str_menu_add_printer;
		public static int str_print_preview = R.string.str_print_preview;
		public static int str_print_setting_select_printer = R.string.str_print_setting_select_printer;
		public static int str_print_setting_print_page_count = R.string.str_print_setting_print_page_count;
		public static int str_print_setting_print_collate = R.string.str_print_setting_print_collate;
		public static int str_print_setting_general_page_size = R.string.str_print_setting_general_page_size;
		public static int str_print_setting_general_orientation = R.string.str_print_setting_general_orientation;
		public static int str_print_setting_general_color_mode = R.string.str_print_setting_general_color_mode;
		public static int str_print_setting_general_quality_mode = R.string.str_print_setting_general_quality_mode;
		public static int str_print_setting_advanced_duplex = R.string.str_print_setting_advanced_duplex;
		public static int str_print_setting_advanced_mirror = R.string.str_print_setting_advanced_mirror;
		public static int str_print_setting_advanced_nup_count = R.string.str_print_setting_advanced_nup_count;
		public static int str_print_setting_advanced_page_border = R.string.str_print_setting_advanced_page_border;
		public static int str_print_setting_advanced_size_handling = R.string.str_print_setting_advanced_size_handling;
		public static int str_print_setting_title = R.string.str_print_setting_title;
		/**
		 * Add-printer dialog strings, followed by print error messages for missing files,
		 * rendering, range, finishing, writing, initialization, USB, version and IP connection.
		 */
		public static int str_print_add_printer_delete_item = R.string.str_print_add_printer_delete_item;
		public static int str_print_add_printer_manual_fail = R.string.str_print_add_printer_manual_fail;
		public static int str_print_add_printer_manual_ip = R.string.str_print_add_printer_manual_ip;
		public static int str_print_add_printer_manual_ip_ip = R.string.str_print_add_printer_manual_ip_ip;
		public static int str_print_add_printer_manual_ip_title = R.string.str_print_add_printer_manual_ip_title;
		public static int str_print_error_file_not_exist = R.string.str_print_error_file_not_exist;
		public static int str_print_error_render_page = R.string.str_print_error_render_page;
		public static int str_print_error_print_range = R.string.str_print_error_print_range;
		public static int str_print_error_finish_printing = R.string.str_print_error_finish_printing;
		public static int str_print_error_write_data = R.string.str_print_error_write_data;
		public static int str_print_error_initial = R.string.str_print_error_initial;
		public static int str_print_error_usb = R.string.str_print_error_usb;
		public static int str_print_error_usb_search_fail = R.string.str_print_error_usb_search_fail;
		public static int str_print_error_usb_connect_fail = R.string.str_print_error_usb_connect_fail;
		public static int str_print_error_limit_versioin = R.string.str_print_error_limit_versioin;
		public static int str_print_error_render_illegal = R.string.str_print_error_render_illegal;

		public static int str_print_error_ip_connect = R.string.str_print_error_ip_connect;


		/**
		 * Password prompt, overwrite message, missing-dictionary toast and custom radio label.
		 */
		public static int string_indicate_write_doc_password = R.string.string_indicate_write_doc_password;


		public static int str_msg_overwrite  = R.string.str_msg_overwrite;
		public static int string_toast_no_installed_dictionay = R.string.string_toast_no_installed_dictionay;
		
		  public static int string_word_radio_custom  = R.string.string_word_radio_custom;

		/**
		 * Template names: one blank, five for xls, five for ppt and five for doc. The fm_template_
		 * drawables are numbered 01 to 05, while these are named, so matching a name to a
		 * thumbnail is left to the caller.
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
		 * Text-editor strings: editing not supported, menu items, TTS, and replace results.
		 */
		public static int te_notsupport_editing = R.string.te_notsupport_editing;
		public static int te_menuHelp = R.string.te_menuHelp;
		public static int te_menuDone = R.string.te_menuDone;
		public static int te_menuInfo = R.string.te_menuInfo;
		public static int te_menuSettings = R.string.te_menuSettings;
		public static int te_menuSave = R.string.te_menuSave;
		public static int te_menuSaveAs = R.string.te_menuSaveAs;
		public static int te_tts = R.string.te_tts;
		public static int te_tts_not_found_tts_engine = R.string.te_tts_not_found_tts_engine;
		public static int te_replaceall = R.string.te_replaceall;
		public static int te_replacementcompleted = R.string.te_replacementcompleted;
		public static int te_maxreplacement = R.string.te_maxreplacement;

		/**
		 * Find options, progress dialog titles for undo, redo, paste and replace, and
		 * access-denied messages.
		 */
		public static int te_findop_matchcase = R.string.te_findop_matchcase;
		public static int te_findop_matchwholeword = R.string.te_findop_matchwholeword;
		public static int te_findop_replacemode = R.string.te_findop_replacemode;
		public static int te_findop_findmode = R.string.te_findop_findmode;
		public static int te_progressdialog_title_undo = R.string.te_progressdialog_title_undo;
		public static int te_progressdialog_title_redo = R.string.te_progressdialog_title_redo;
		public static int te_progressdialog_title_pasting = R.string.te_progressdialog_title_pasting;
		public static int te_progressdialog_title_replacemode = R.string.te_progressdialog_title_replacemode;
		public static int te_dlgAccessDenied = R.string.te_dlgAccessDenied;
		public static int te_dlgAccessDeniedSDcard = R.string.te_dlgAccessDeniedSDcard;

		/**
		 * Encoding preference, default path, and the more-popup search and share entries.
		 */
		public static int te_preferences_Encoding = R.string.te_preferences_Encoding;

		public static int te_dlgDefaultPath = R.string.te_dlgDefaultPath;
		public static int te_more_popup_google_search = R.string.te_more_popup_google_search;
		public static int te_more_popup_wiki_search = R.string.te_more_popup_wiki_search;
		public static int te_more_popup_dictionary_search = R.string.te_more_popup_dictionary_search;
		public static int te_more_popup_share = R.string.te_more_popup_share;

		/**
		 * Text-selection popup labels for cut, copy, paste and more.
		 */
		public static int te_toastpopup_cut = R.string.te_toastpopup_cut;
		public static int te_toastpopup_copy = R.string.te_toastpopup_copy;
		public static int te_toastpopup_paste = R.string.te_toastpopup_paste;
		public static int te_toastpopup_more = R.string.te_toastpopup_more;

		/**
		 * Five font-size labels, matching the five btnFontSize view IDs: 8, 9, 10, 12 and 16.
		 */
		public static int te_font_8pt = R.string.te_font_8pt;
		public static int te_font_9pt = R.string.te_font_9pt;
		public static int te_font_10pt = R.string.te_font_10pt;
		public static int te_font_12pt = R.string.te_font_12pt;
		public static int te_font_16pt = R.string.te_font_16pt;

		/**
		 * Text-editor preference titles for the preferences screen, font size and theme.
		 */
		public static int te_preferences = R.string.te_preferences;
		public static int te_preferences_fontsize = R.string.te_preferences_fontsize;
		public static int te_preferences_theme = R.string.te_preferences_theme;

		/**
		 * Toast texts for double-tapping a shape or chart, selection modes, shape drawing and
		 * Wi-Fi state.
		 */
		public static int toastpopup_doubletap_shape  = R.string.toastpopup_doubletap_shape;
		public static int toastpopup_doubletap_chart  = R.string.toastpopup_doubletap_chart;
		public static int toastpopup_multi_select  = R.string.toastpopup_multi_select;
		public static int toastpopup_single_select  = R.string.toastpopup_single_select;
		public static int toastpopup_shapedrawing_info  = R.string.toastpopup_shapedrawing_info;
		public static int toastpopup_wifi_connect  = R.string.toastpopup_wifi_connect;
		public static int toastpopup_wifi_disconnect = R.string.toastpopup_wifi_disconnect;

		/**
		 * TTS initialization and talkback error toasts.
		 */
		public static int toastpopup_TTS_Initialize_error  = R.string.toastpopup_TTS_Initialize_error;
		public static int toastpopup_TTS_Talkback_error  = R.string.toastpopup_TTS_Talkback_error;

		/**
		 * The dm_ block continues from dm_replace in alphabetical order.
		 */
		public static int dm_replace = R.string.dm_replace;
		public static int dm_replace_image = R.string.dm_replace_image;
		public static int dm_replace_mode = R.string.dm_replace_mode;
		public static int dm_replaceall = R.string.dm_replaceall;
		public static int dm_replaceall_exceed_limit = R.string.dm_replaceall_exceed_limit;
		public static int dm_replaceall_limit = R.string.dm_replaceall_limit;
		public static int dm_replacedlg_find = R.string.dm_replacedlg_find;
		public static int dm_replacedlg_find_text = R.string.dm_replacedlg_find_text;
		public static int dm_replacedlg_replacewith = R.string.dm_replacedlg_replacewith;
		public static int dm_reset_image_effect = R.string.dm_reset_image_effect;
		public static int dm_resize = R.string.dm_resize;
		public static int dm_restart_numbering = R.string.dm_restart_numbering;
		public static int dm_result_allreplace = R.string.dm_result_allreplace;
		public static int dm_result_bookmarkaddd = R.string.dm_result_bookmarkaddd;
		public static int dm_result_search_end = R.string.dm_result_search_end;
		public static int dm_result_search_fail = R.string.dm_result_search_fail;
		public static int dm_right = R.string.dm_right;
		public static int dm_rotate = R.string.dm_rotate;
		public static int dm_row = R.string.dm_row;
		public static int dm_row_height = R.string.dm_row_height;
		public static int dm_row_height_error = R.string.dm_row_height_error;
		public static int dm_run_hyperlink = R.string.dm_run_hyperlink;
		public static int dm_save = R.string.dm_save;
		public static int dm_save_as = R.string.dm_save_as;
		public static int dm_save_changes_conform = R.string.dm_save_changes_conform;
		public static int dm_save_officex_to_office = R.string.dm_save_officex_to_office;
		public static int dm_save_sendfile = R.string.dm_save_sendfile;
		/**
		 * Search dialog options, then selection, send, shape, share and sheet strings, including
		 * three sort-key prompts.
		 */
		public static int dm_searchdlg_matchcase = R.string.dm_searchdlg_matchcase;
		public static int dm_searchdlg_wholecell = R.string.dm_searchdlg_wholecell;
		public static int dm_searchdlg_wholeword = R.string.dm_searchdlg_wholeword;
		public static int dm_select_all_cells = R.string.dm_select_all_cells;
		public static int dm_select_cells = R.string.dm_select_cells;
		public static int dm_select_columns = R.string.dm_select_columns;
		public static int dm_select_language = R.string.dm_select_language;
		public static int dm_select_rows = R.string.dm_select_rows;
		public static int dm_send_file = R.string.dm_send_file;
		public static int dm_shape = R.string.dm_shape;
		public static int dm_shape_drawing = R.string.dm_shape_drawing;
		public static int dm_share = R.string.dm_share;
		public static int dm_sheet_choose_a_chart_type = R.string.dm_sheet_choose_a_chart_type;
		public static int dm_sheet_lock_protect = R.string.dm_sheet_lock_protect;
		public static int dm_sheet_protected = R.string.dm_sheet_protected;
		public static int dm_sheet_read_protect = R.string.dm_sheet_read_protect;
		public static int dm_sheet_select_final_key = R.string.dm_sheet_select_final_key;
		public static int dm_sheet_select_primary_key = R.string.dm_sheet_select_primary_key;
		public static int dm_sheet_select_secondary_key = R.string.dm_sheet_select_secondary_key;
		public static int dm_sheet_unprotected = R.string.dm_sheet_unprotected;
		public static int dm_sheet_write_protect = R.string.dm_sheet_write_protect;
		/**
		 * Shortcut, slide and slideshow strings, then SMS, sort, spacing, split, storage and
		 * table.
		 */
		public static int dm_shortcut_not_found = R.string.dm_shortcut_not_found;
		public static int dm_single_slide_view_on = R.string.dm_single_slide_view_on;
		public static int dm_slide = R.string.dm_slide;
		public static int dm_slide_delete = R.string.dm_slide_delete;
		public static int dm_slide_layout = R.string.dm_slide_layout;
		public static int dm_slide_show = R.string.dm_slide_show;
		public static int dm_slide_show_draw_conform = R.string.dm_slide_show_draw_conform;
		public static int dm_sms = R.string.dm_sms;
		public static int dm_sort = R.string.dm_sort;
		public static int dm_spacing = R.string.dm_spacing;
		public static int dm_split = R.string.dm_split;
		public static int dm_split_cells = R.string.dm_split_cells;
		public static int dm_storage_not_enough = R.string.dm_storage_not_enough;
		public static int dm_table = R.string.dm_table;
		public static int dm_table_insert = R.string.dm_table_insert;
		/**
		 * Text and direction, top and style tab, TTS, then eight dm_type_ labels, one per file
		 * extension.
		 */
		public static int dm_text = R.string.dm_text;
		public static int dm_text_direction = R.string.dm_text_direction;
		public static int dm_top = R.string.dm_top;
		public static int dm_toptab_style = R.string.dm_toptab_style;
		public static int dm_tts = R.string.dm_tts;
		public static int dm_type_doc = R.string.dm_type_doc;
		public static int dm_type_docx = R.string.dm_type_docx;
		public static int dm_type_pdf = R.string.dm_type_pdf;
		public static int dm_type_ppt = R.string.dm_type_ppt;
		public static int dm_type_pptx = R.string.dm_type_pptx;
		public static int dm_type_txt = R.string.dm_type_txt;
		public static int dm_type_xls = R.string.dm_type_xls;
		public static int dm_type_xlsx = R.string.dm_type_xlsx;
		/**
		 * Group, hide and unit strings, value-field errors, view options, width, search and
		 * page-layout labels, and zoom.
		 */
		public static int dm_ungroup = R.string.dm_ungroup;
		public static int dm_unhide_columns = R.string.dm_unhide_columns;
		public static int dm_unhide_rows = R.string.dm_unhide_rows;
		public static int dm_unit_percent = R.string.dm_unit_percent;
		public static int dm_unit_pt = R.string.dm_unit_pt;
		public static int dm_value_field_err = R.string.dm_value_field_err;
		public static int dm_value_field_err_float = R.string.dm_value_field_err_float;
		public static int dm_vertical = R.string.dm_vertical;
		public static int dm_view_sheet_list = R.string.dm_view_sheet_list;
		public static int dm_view_slide_note = R.string.dm_view_slide_note;
		public static int dm_width = R.string.dm_width;
		public static int dm_wikipedia_search = R.string.dm_wikipedia_search;
		public static int dm_word_columns = R.string.dm_word_columns;
		public static int dm_word_pagelayout_column = R.string.dm_word_pagelayout_column;
		public static int dm_word_pagelayout_help = R.string.dm_word_pagelayout_help;
		public static int dm_word_pagelayout_margins = R.string.dm_word_pagelayout_margins;
		public static int dm_word_pagelayout_orientation = R.string.dm_word_pagelayout_orientation;
		public static int dm_word_pagelayout_size = R.string.dm_word_pagelayout_size;
		public static int dm_zoom = R.string.dm_zoom;
		/**
		 * Engine version string, then file-manager error messages.
		 */
		public static int engine_version = R.string.engine_version;
		public static int fm_err_already_exist = R.string.fm_err_already_exist;
		public static int fm_err_canceled_by_user = R.string.fm_err_canceled_by_user;
		public static int fm_err_delete_hidden_file = R.string.fm_err_delete_hidden_file;
		public static int fm_err_extract_password = R.string.fm_err_extract_password;
		public static int fm_err_insufficient_memory = R.string.fm_err_insufficient_memory;
		public static int fm_err_invalid_filelength = R.string.fm_err_invalid_filelength;
		public static int fm_err_invalid_filename = R.string.fm_err_invalid_filename;
		public static int fm_err_move_hidden_file = R.string.fm_err_move_hidden_file;
		public static int fm_err_recursive_folder = R.string.fm_err_recursive_folder;
		public static int fm_err_same_folder = R.string.fm_err_same_folder;
		public static int fm_err_src_not_defined = R.string.fm_err_src_not_defined;
		public static int fm_err_src_removed = R.string.fm_err_src_removed;
		public static int fm_err_unknown = R.string.fm_err_unknown;
		public static int fm_err_viewmode_password = R.string.fm_err_viewmode_password;
		public static int fm_err_webstorage_busy = R.string.fm_err_webstorage_busy;
		/**
		 * File-manager notices and progress messages.
		 */
		public static int fm_msg_blank = R.string.fm_msg_blank;
		public static int fm_msg_no_items = R.string.fm_msg_no_items;
		public static int fm_msg_no_sdcard = R.string.fm_msg_no_sdcard;
		public static int fm_msg_no_search_key = R.string.fm_msg_no_search_key;
		public static int fm_msg_progress_progress = R.string.fm_msg_progress_progress;
		public static int fm_msg_progress_web_download = R.string.fm_msg_progress_web_download;
		/**
		 * File property labels: attributes, contents, item labels, then one type label for each
		 * supported kind, ending with zip.
		 */
		public static int fm_property_attr_readonly = R.string.fm_property_attr_readonly;
		public static int fm_property_contents_file = R.string.fm_property_contents_file;
		public static int fm_property_contents_folder = R.string.fm_property_contents_folder;
		public static int fm_property_item_attributes = R.string.fm_property_item_attributes;
		public static int fm_property_item_contents = R.string.fm_property_item_contents;
		public static int fm_property_item_location = R.string.fm_property_item_location;
		public static int fm_property_item_modified = R.string.fm_property_item_modified;
		public static int fm_property_item_size = R.string.fm_property_item_size;
		public static int fm_property_item_type = R.string.fm_property_item_type;
		public static int fm_property_type_app = R.string.fm_property_type_app;
		public static int fm_property_type_audio = R.string.fm_property_type_audio;
		public static int fm_property_type_csv = R.string.fm_property_type_csv;
		public static int fm_property_type_doc = R.string.fm_property_type_doc;
		public static int fm_property_type_docx = R.string.fm_property_type_docx;
		public static int fm_property_type_folder = R.string.fm_property_type_folder;
		public static int fm_property_type_html = R.string.fm_property_type_html;
		public static int fm_property_type_hwp = R.string.fm_property_type_hwp;
		public static int fm_property_type_image = R.string.fm_property_type_image;
		public static int fm_property_type_pdf = R.string.fm_property_type_pdf;
		public static int fm_property_type_pps = R.string.fm_property_type_pps;
		public static int fm_property_type_ppsx = R.string.fm_property_type_ppsx;
		public static int fm_property_type_ppt = R.string.fm_property_type_ppt;
		public static int fm_property_type_pptx = R.string.fm_property_type_pptx;
		public static int fm_property_type_rtf = R.string.fm_property_type_rtf;
		public static int fm_property_type_text = R.string.fm_property_type_text;
		public static int fm_property_type_unknown = R.string.fm_property_type_unknown;
		public static int fm_property_type_vcard = R.string.fm_property_type_vcard;
		public static int fm_property_type_vcs = R.string.fm_property_type_vcs;
		public static int fm_property_type_video = R.string.fm_property_type_video;
		public static int fm_property_type_xls = R.string.fm_property_type_xls;
		public static int fm_property_type_xlsx = R.string.fm_property_type_xlsx;
		public static int fm_property_type_xml = R.string.fm_property_type_xml;
		public static int fm_property_type_zip = R.string.fm_property_type_zip;
		/**
		 * Save-as and information titles, vendor, and license check results.
		 */
		public static int fm_saveas_location = R.string.fm_saveas_location;
		public static int fm_saveas_title = R.string.fm_saveas_title;
		public static int fm_title_information = R.string.fm_title_information;
		public static int fm_title_template = R.string.fm_title_template;
		public static int javaui_vendor = R.string.javaui_vendor;
		public static int license_checking = R.string.license_checking;
		public static int license_error = R.string.license_error;
		public static int license_fail = R.string.license_fail;
		public static int license_network_error = R.string.license_network_error;
		/**
		 * Selection limit message, then po_ strings for already-open documents, dictionary
		 * selection, dialog titles, folder errors and saving.
		 */
		public static int multi_selection_limit_message = R.string.multi_selection_limit_message;
		public static int paste_has_done = R.string.paste_has_done;
		public static int pn_protect_document_information = R.string.pn_protect_document_information;
		public static int po_already_open = R.string.po_already_open;
		public static int po_dictinoary_select_title = R.string.po_dictinoary_select_title;
		public static int po_dlg_title_clear_history = R.string.po_dlg_title_clear_history;
		public static int po_dlg_title_default_format = R.string.po_dlg_title_default_format;
		public static int po_dlg_title_new_folder = R.string.po_dlg_title_new_folder;
		public static int po_err_folder_already_exists = R.string.po_err_folder_already_exists;
		public static int po_info_save = R.string.po_info_save;
		/**
		 * Menu items for a new folder and send, history clearing and folder-name prompts, and
		 * placeholder texts for a new presentation.
		 */
		public static int po_menu_item_new_folder = R.string.po_menu_item_new_folder;
		public static int po_menu_item_send = R.string.po_menu_item_send;
		public static int po_menu_title_send = R.string.po_menu_title_send;
		public static int po_msg_clear_history = R.string.po_msg_clear_history;
		public static int po_msg_enter_folder_name = R.string.po_msg_enter_folder_name;
		public static int po_new_ppt_add_subtitle = R.string.po_new_ppt_add_subtitle;
		public static int po_new_ppt_add_text = R.string.po_new_ppt_add_text;
		public static int po_new_ppt_add_title = R.string.po_new_ppt_add_title;
		/**
		 * Save and security titles, then three po_url_ strings paired with three po_web_title_
		 * strings; each pair is two independent IDs.
		 */
		public static int po_title_save = R.string.po_title_save;
		public static int po_title_security_box = R.string.po_title_security_box;
		public static int po_url_eula = R.string.po_url_eula;
		public static int po_url_help = R.string.po_url_help;
		public static int po_url_open_source = R.string.po_url_open_source;
		public static int po_web_title_eula = R.string.po_web_title_eula;
		public static int po_web_title_help = R.string.po_web_title_help;
		public static int po_web_title_open_source = R.string.po_web_title_open_source;
		/**
		 * Context popup labels for copy, cut, delete, delete columns and rows, memo, more, paste,
		 * select and share.
		 */
		public static int popup_str_copy = R.string.popup_str_copy;
		public static int popup_str_cut = R.string.popup_str_cut;
		public static int popup_str_delete = R.string.popup_str_delete;
		public static int popup_str_delete_columns = R.string.popup_str_delete_columns;
		public static int popup_str_delete_rows = R.string.popup_str_delete_rows;
		public static int popup_str_memo = R.string.popup_str_memo;
		public static int popup_str_more = R.string.popup_str_more;
		public static int popup_str_paste = R.string.popup_str_paste;
		public static int popup_str_select_cell = R.string.popup_str_select_cell;
		public static int popup_str_share = R.string.popup_str_share;
		/**
		 * Sheet-name error and the sk_ send menu labels.
		 */
		public static int sheetname_error_msg = R.string.sheetname_error_msg;
		public static int sk_menu_item_send = R.string.sk_menu_item_send;
		public static int sk_menu_title_send = R.string.sk_menu_title_send;
	}


	/**
	 * This class declares no fields, so any reference of the form CMR.style.name fails to compile.
	 */
	public static final class style
	{
	}


	/**
	 * Unlike the other nested classes, this one copies nothing from R. Its entries are declared
	 * final and given literal values, so they stay the same when R is regenerated.
	 */
	public static final class styleable
	{
		/**
		 * Positions 0 to 3 into fourButton, so fourButton[fourButton_resId_2] reads the third
		 * literal. These are compile-time constants: callers get them inlined, reading them does
		 * not initialize this class, and changing one requires recompiling its callers. With
		 * Android's obtainStyledAttributes, index i of the returned TypedArray corresponds to
		 * entry i of the array passed in.
		 */
		public static final int fourButton_resId_0 = 0;
		public static final int fourButton_resId_1 = 1;
		public static final int fourButton_resId_2 = 2;
		public static final int fourButton_resId_3 = 3;
		
		/**
		 * The array reference is final, but its four elements are not; an assignment such as
		 * fourButton[0] = x compiles and changes what every later reader sees. The literals must
		 * keep the order that the index constants above assume.
		 */
		public static final int[] fourButton = {
			2130771968,
			2130771969,
			2130771970,
			2130771971
		};
	}

	/**
	 * Layout resource IDs, used with Activity.setContentView or LayoutInflater.inflate(id, parent,
	 * attachToRoot). With a non-null parent and attachToRoot false, the parent's layout params
	 * apply but the view is not added.
	 */
	public static final class layout {
		/**
		 * Action bar layouts: the plain bar, done variants (one with print), and a popup.
		 */
		public static int actionbar = R.layout.actionbar;
		public static int actionbar_done = R.layout.actionbar_done;
		public static int actionbar_done_print = R.layout.actionbar_done_print;
		public static int actionbar_popup = R.layout.actionbar_popup;
		/**
		 * Bookmark-clip, chart data and chart grid layouts, then the cm_ dummy, settings and
		 * update popup layouts.
		 */
		public static int bookclip = R.layout.bookclip;
		public static int chart_data = R.layout.chart_data;
		public static int chart_grid_item = R.layout.chart_grid_item;
		public static int chart_grid_list = R.layout.chart_grid_list;
		public static int cm_dummy_view = R.layout.cm_dummy_view;
		public static int cm_settings = R.layout.cm_settings;
		public static int cm_update_progress_popup = R.layout.cm_update_progress_popup;
		/**
		 * Color-picker layouts in a regular and a wide form, then the shared input field and color
		 * panel.
		 */
		public static int common_colorpicker = R.layout.common_colorpicker;
		public static int common_colorpicker_wide = R.layout.common_colorpicker_wide;
		public static int common_inputfield = R.layout.common_inputfield;
		public static int common_panel_color_layout = R.layout.common_panel_color_layout;
		/**
		 * Radio-button row layouts named by button count, 02 to 06, with width and title variants.
		 * Choosing a row layout for a given number of options is done by name in the calling code.
		 */
		public static int common_radio_button_02_fit_to_panel = R.layout.common_radio_button_02_fit_to_panel;
		public static int common_radio_button_02_fit_to_panel_title = R.layout.common_radio_button_02_fit_to_panel_title;
		public static int common_radio_button_02_narrow = R.layout.common_radio_button_02_narrow;
		public static int common_radio_button_02_seperated = R.layout.common_radio_button_02_seperated;
		public static int common_radio_button_02_wide_filter = R.layout.common_radio_button_02_wide_filter;
		public static int common_radio_button_03_narrow = R.layout.common_radio_button_03_narrow;
		public static int common_radio_button_03_narrow_title = R.layout.common_radio_button_03_narrow_title;
		public static int common_radio_button_03_wide_image = R.layout.common_radio_button_03_wide_image;
		public static int common_radio_button_03_widewide_title = R.layout.common_radio_button_03_widewide_title;
		public static int common_radio_button_04 = R.layout.common_radio_button_04;
		public static int common_radio_button_04_fonteffect = R.layout.common_radio_button_04_fonteffect;
		public static int common_radio_button_04_title = R.layout.common_radio_button_04_title;
		public static int common_radio_button_05 = R.layout.common_radio_button_05;
		public static int common_radio_button_05_fonteffect = R.layout.common_radio_button_05_fonteffect;
		public static int common_radio_button_05_title = R.layout.common_radio_button_05_title;
		public static int common_radio_button_06 = R.layout.common_radio_button_06;
		public static int common_radio_button_06_title = R.layout.common_radio_button_06_title;
		/**
		 * Text-button rows, a full-width titled radio row, and the download progress popup.
		 */
		public static int common_text_button_02_wide = R.layout.common_text_button_02_wide;
		public static int common_text_button_05 = R.layout.common_text_button_05;
		public static int common_title_radio_button_02_full_wide = R.layout.common_title_radio_button_02_full_wide;
		public static int download_progress_popup = R.layout.download_progress_popup;
		/**
		 * Edit-panel building blocks: font effect and size, and common lists for chart font size,
		 * dash, direction (ppt, pptx and word variants), font face and style, line style, and the
		 * sheet number formats.
		 */
		public static int edit_panel_common_font_effect = R.layout.edit_panel_common_font_effect;
		public static int edit_panel_common_font_size = R.layout.edit_panel_common_font_size;
		public static int edit_panel_common_list_chart_font_size = R.layout.edit_panel_common_list_chart_font_size;
		public static int edit_panel_common_list_dash = R.layout.edit_panel_common_list_dash;
		public static int edit_panel_common_list_dir_ppt = R.layout.edit_panel_common_list_dir_ppt;
		public static int edit_panel_common_list_dir_pptx = R.layout.edit_panel_common_list_dir_pptx;
		public static int edit_panel_common_list_dir_word = R.layout.edit_panel_common_list_dir_word;
		public static int edit_panel_common_list_font_face = R.layout.edit_panel_common_list_font_face;
		public static int edit_panel_common_list_font_style = R.layout.edit_panel_common_list_font_style;
		public static int edit_panel_common_list_line_style = R.layout.edit_panel_common_list_line_style;
		public static int edit_panel_common_list_sheet_date = R.layout.edit_panel_common_list_sheet_date;
		public static int edit_panel_common_list_sheet_fraction = R.layout.edit_panel_common_list_sheet_fraction;
		public static int edit_panel_common_list_sheet_negative = R.layout.edit_panel_common_list_sheet_negative;
		public static int edit_panel_common_list_sheet_sort = R.layout.edit_panel_common_list_sheet_sort;
		public static int edit_panel_common_list_sheet_symbol = R.layout.edit_panel_common_list_sheet_symbol;
		public static int edit_panel_common_list_sheet_time = R.layout.edit_panel_common_list_sheet_time;
		/**
		 * Edit-panel kits for arrange, indent, list and spacing, and the sheet cell number item.
		 */
		public static int edit_panel_kit_arrange = R.layout.edit_panel_kit_arrange;
		public static int edit_panel_kit_indent = R.layout.edit_panel_kit_indent;
		public static int edit_panel_kit_list = R.layout.edit_panel_kit_list;
		public static int edit_panel_kit_spacing = R.layout.edit_panel_kit_spacing;
		public static int edit_panel_sheet_cell_number_item = R.layout.edit_panel_sheet_cell_number_item;
		/**
		 * File-manager layouts: PDF export, file info, item, list, loading, save-as dialog and
		 * template grid items.
		 */
		public static int fm_export_pdf = R.layout.fm_export_pdf;
		public static int fm_file_info = R.layout.fm_file_info;
		public static int fm_file_item = R.layout.fm_file_item;
		public static int fm_file_list = R.layout.fm_file_list;
		public static int fm_file_loading = R.layout.fm_file_loading;
		public static int fm_saveas_dialog = R.layout.fm_saveas_dialog;
		public static int fm_template_grid = R.layout.fm_template_grid;
		public static int fm_template_item = R.layout.fm_template_item;
		public static int fm_template_item_slide = R.layout.fm_template_item_slide;
		/**
		 * Number input layouts, the second with a _pad suffix. Like the other suffixed pairs,
		 * nothing here chooses between them.
		 */
		public static int input_number = R.layout.input_number;
		public static int input_number_pad = R.layout.input_number_pad;
		/**
		 * Hyperlink dialog and insert image and shape layouts, with a _pad variant for the shape
		 * grid.
		 */
		public static int insert_hyperlink = R.layout.insert_hyperlink;
		public static int insert_image_list_item = R.layout.insert_image_list_item;
		public static int insert_shape_grid_list = R.layout.insert_shape_grid_list;
		public static int insert_shape_grid_list_pad = R.layout.insert_shape_grid_list_pad;
		public static int insert_shape_item = R.layout.insert_shape_item;
		public static int insert_shape_style_item = R.layout.insert_shape_style_item;
		/**
		 * Insert-table layouts in three forms: plain, _land and _pad. The caller picks one; this
		 * class holds the three IDs side by side.
		 */
		public static int insert_table = R.layout.insert_table;
		public static int insert_table_land = R.layout.insert_table_land;
		public static int insert_table_pad = R.layout.insert_table_pad;
		/**
		 * List-row layouts with one or two elements, named by the kind of element they hold.
		 */
		public static int listitem_1_btn = R.layout.listitem_1_btn;
		public static int listitem_1_checkbox = R.layout.listitem_1_checkbox;
		public static int listitem_1_color = R.layout.listitem_1_color;
		public static int listitem_1_icon = R.layout.listitem_1_icon;
		public static int listitem_1_imageview = R.layout.listitem_1_imageview;
		public static int listitem_2_btn = R.layout.listitem_2_btn;
		public static int listitem_2_icon = R.layout.listitem_2_icon;
		/**
		 * Marker options in normal and small forms, then page zoom info and dictionary search,
		 * with a _land variant.
		 */
		public static int marker_options = R.layout.marker_options;
		public static int marker_options_small = R.layout.marker_options_small;
		public static int page_zoom_info = R.layout.page_zoom_info;
		public static int panel_dictionary_search = R.layout.panel_dictionary_search;
		public static int panel_dictionary_search_land = R.layout.panel_dictionary_search_land;
		/**
		 * Edit-panel screens for cells, charts, fonts, arrange, image and shape format, line
		 * style, paragraph, style and tables.
		 */
		public static int panel_edit_cell_align = R.layout.panel_edit_cell_align;
		public static int panel_edit_cell_number = R.layout.panel_edit_cell_number;
		public static int panel_edit_chart_format = R.layout.panel_edit_chart_format;
		public static int panel_edit_chart_layout = R.layout.panel_edit_chart_layout;
		public static int panel_edit_chart_style = R.layout.panel_edit_chart_style;
		public static int panel_edit_chart_type = R.layout.panel_edit_chart_type;
		public static int panel_edit_font = R.layout.panel_edit_font;
		public static int panel_edit_group_arrange = R.layout.panel_edit_group_arrange;
		public static int panel_edit_image_format = R.layout.panel_edit_image_format;
		public static int panel_edit_line_style = R.layout.panel_edit_line_style;
		public static int panel_edit_main = R.layout.panel_edit_main;
		public static int panel_edit_multi_arrange = R.layout.panel_edit_multi_arrange;
		public static int panel_edit_para = R.layout.panel_edit_para;
		public static int panel_edit_shape_format = R.layout.panel_edit_shape_format;
		public static int panel_edit_shape_style = R.layout.panel_edit_shape_style;
		public static int panel_edit_style = R.layout.panel_edit_style;
		public static int panel_edit_table_format = R.layout.panel_edit_table_format;
		public static int panel_edit_table_style = R.layout.panel_edit_table_style;
		/**
		 * Password dialog, main editor, common input and progress dialogs, and product info for
		 * landscape and portrait.
		 */
		public static int password = R.layout.password;
		public static int po4_main = R.layout.po4_main;
		public static int po_common_input_dialog = R.layout.po_common_input_dialog;
		public static int po_common_progress_dialog = R.layout.po_common_progress_dialog;
		public static int po_product_info_landscape = R.layout.po_product_info_landscape;
		public static int po_product_info_portrait = R.layout.po_product_info_portrait;
		/**
		 * Zoom popup layouts, print popup and progress, image resize and rotation dialogs.
		 */
		public static int popup_zoom_bottom_layout = R.layout.popup_zoom_bottom_layout;
		public static int popup_zoom_layout = R.layout.popup_zoom_layout;
		public static int print_popup = R.layout.print_popup;
		public static int print_progress_popup = R.layout.print_progress_popup;
		public static int resize_image_pad = R.layout.resize_image_pad;
		public static int rotate = R.layout.rotate;
		/**
		 * Search-case window, then sheet popups for autofilter, functions and input, and sheet
		 * management.
		 */
		public static int search_case_window = R.layout.search_case_window;
		public static int sheet_autofillter_list = R.layout.sheet_autofillter_list;
		public static int sheet_autofilter_popup = R.layout.sheet_autofilter_popup;
		public static int sheet_function_4operation_popup = R.layout.sheet_function_4operation_popup;
		public static int sheet_function_item = R.layout.sheet_function_item;
		public static int sheet_function_itemdetail = R.layout.sheet_function_itemdetail;
		public static int sheet_function_popup = R.layout.sheet_function_popup;
		public static int sheet_inputfield = R.layout.sheet_inputfield;
		public static int sheet_insertcell_item = R.layout.sheet_insertcell_item;
		public static int sheet_insertcells_list = R.layout.sheet_insertcells_list;
		public static int sheet_list_popup = R.layout.sheet_list_popup;
		public static int sheet_managesheet_addsheet_btn = R.layout.sheet_managesheet_addsheet_btn;
		public static int sheet_managesheet_contextbutton = R.layout.sheet_managesheet_contextbutton;
		public static int sheet_managesheet_list = R.layout.sheet_managesheet_list;
		/**
		 * Sheet number lists (plain, currency, date), selected functions and sort layouts.
		 */
		public static int sheet_numbers_list = R.layout.sheet_numbers_list;
		public static int sheet_numbers_list_currency = R.layout.sheet_numbers_list_currency;
		public static int sheet_numbers_list_date = R.layout.sheet_numbers_list_date;
		public static int sheet_selected_function_list = R.layout.sheet_selected_function_list;
		public static int sheet_sort_detaillist_item = R.layout.sheet_sort_detaillist_item;
		public static int sheet_sort_item = R.layout.sheet_sort_item;
		public static int sheet_sort_list = R.layout.sheet_sort_list;
		/**
		 * Slide layouts: drag-and-drop list, layout pickers and managers in landscape and
		 * portrait, list item and slideshow.
		 */
		public static int slide_dragndroplistview = R.layout.slide_dragndroplistview;
		public static int slide_layout_landscape = R.layout.slide_layout_landscape;
		public static int slide_layout_popup_landscape = R.layout.slide_layout_popup_landscape;
		public static int slide_layout_popup_portrait = R.layout.slide_layout_popup_portrait;
		public static int slide_layout_portrait = R.layout.slide_layout_portrait;
		public static int slide_listitem = R.layout.slide_listitem;
		public static int slide_manage_landscape = R.layout.slide_manage_landscape;
		public static int slide_manage_portrait = R.layout.slide_manage_portrait;
		public static int slide_show = R.layout.slide_show;
		/**
		 * Split-cell and table insert-cells layouts.
		 */
		public static int split_cell = R.layout.split_cell;
		public static int table_insert_cells_item = R.layout.table_insert_cells_item;
		public static int table_insert_cells_list = R.layout.table_insert_cells_list;
		/**
		 * Text-editor layouts: action bar popup, encoding row, find and replace options, more
		 * popup, preferences, main screen and toast popup.
		 */
		public static int te_actionbar_popup = R.layout.te_actionbar_popup;
		public static int te_encodinglist_row = R.layout.te_encodinglist_row;
		public static int te_find_options = R.layout.te_find_options;
		public static int te_morepopup = R.layout.te_morepopup;
		public static int te_preferences = R.layout.te_preferences;
		public static int te_replace_options = R.layout.te_replace_options;
		public static int te_textmain = R.layout.te_textmain;
		public static int te_toastpopup = R.layout.te_toastpopup;
		/**
		 * Table-of-contents tree node and tree view, transform info, wheel button, and word page
		 * layout in plain, _land and _pad forms.
		 */
		public static int toc_tree_node_view = R.layout.toc_tree_node_view;
		public static int toc_treeview = R.layout.toc_treeview;
		public static int transform_info_layout = R.layout.transform_info_layout;
		public static int wheel_button = R.layout.wheel_button;
		public static int word_pagelayout = R.layout.word_pagelayout;
		public static int word_pagelayout_land = R.layout.word_pagelayout_land;
		public static int word_pagelayout_pad = R.layout.word_pagelayout_pad;
		/**
		 * This cm_base_web_view is the layout ID; the id class's field of the same name names a
		 * view inside a layout, and the two are not interchangeable.
		 */
		public static int cm_base_web_view = R.layout.cm_base_web_view;
		/**
		 * Sheet tab layouts for the add button, normal button and edit button.
		 */
		public static int sheet_tab_addbtn = R.layout.sheet_tab_addbtn;
		public static int sheet_tab_button = R.layout.sheet_tab_button;
		public static int sheet_tab_button_edit = R.layout.sheet_tab_button_edit;
		/**
		 * Print layouts: manual add dialog, printer row, preview and advanced settings, each with
		 * a _pad variant where present, and the printer list.
		 */
		public static int alertdialog_add_print_manual = R.layout.alertdialog_add_print_manual;
		public static int listitem_printer = R.layout.listitem_printer;
		public static int print_preview = R.layout.print_preview;
		public static int print_preview_pad = R.layout.print_preview_pad;
		public static int print_setting_advanced = R.layout.print_setting_advanced;
		public static int print_setting_advanced_pad = R.layout.print_setting_advanced_pad;
		public static int printer_list = R.layout.printer_list;
		public static int printer_list_pad = R.layout.printer_list_pad;
		/**
		 * Settings row and title bar, insert image with a _pad variant, and image resize.
		 */
		public static int cm_settings_item = R.layout.cm_settings_item;
		public static int cm_settings_title_bar = R.layout.cm_settings_title_bar;
		public static int insert_image = R.layout.insert_image;
		public static int insert_image_pad = R.layout.insert_image_pad;
		public static int resize_image = R.layout.resize_image;
	}

	/**
	 * Integer resource IDs; Resources.getInteger(id) returns the stored value. Using the field
	 * itself as a number, for example as a pixel offset, would apply the ID instead of the value.
	 */
	public static final class integer {
		public static int cm_shadow_dy_actionbar = R.integer.cm_shadow_dy_actionbar;
		public static int cm_shadow_dy_title = R.integer.cm_shadow_dy_title;
		public static int dm_hyperlink_max = R.integer.dm_hyperlink_max;
		public static int po_shadow_dy_chart_data_activity = R.integer.po_shadow_dy_chart_data_activity;
		public static int po_shadow_dy_edit_panel_main = R.integer.po_shadow_dy_edit_panel_main;
		public static int po_shadow_dy_market_color_picker_button = R.integer.po_shadow_dy_market_color_picker_button;
		public static int po_shadow_dy_page_layout_activity_checked = R.integer.po_shadow_dy_page_layout_activity_checked;
		public static int po_shadow_dy_page_layout_activity_unchecked = R.integer.po_shadow_dy_page_layout_activity_unchecked;
		public static int po_shadow_dy_page_layout_radio_button_pressed = R.integer.po_shadow_dy_page_layout_radio_button_pressed;
		public static int po_shadow_dy_page_layout_radio_button_unpressed = R.integer.po_shadow_dy_page_layout_radio_button_unpressed;
		public static int po_shadow_dy_panel_text_button = R.integer.po_shadow_dy_panel_text_button;
		public static int po_shadow_dy_popup_item = R.integer.po_shadow_dy_popup_item;
		public static int po_shadow_dy_popup_menu_window = R.integer.po_shadow_dy_popup_menu_window;
		/**
		 * tag_file_item is an integer resource ID like the others in this class, and its value is
		 * whatever R.integer holds for it.
		 */
		public static int tag_file_item = R.integer.tag_file_item;
	}

	/**
	 * Array resource IDs. Resolve them with the Resources getter that matches how each array is
	 * declared: getStringArray, getIntArray, or obtainTypedArray for arrays of references. A
	 * TypedArray from obtainTypedArray should be recycled after use.
	 */
	public static final class array {
		/**
		 * Function-category arrays come in three families of ten, sharing the suffixes all,
		 * database, date_time, finantial, info, logical, lookup, math, statistical and text. They
		 * are the plain names here, plus the detail_ and sub_ prefixed sets. Matching a category
		 * across families is done by suffix in the caller.
		 */
		public static int all = R.array.all;
		/**
		 * Line style and arrow type arrays, chart axis labels, arrange order and font sizes, and
		 * chart grid lists.
		 */
		public static int array_line_style = R.array.array_line_style;
		public static int array_type_end = R.array.array_type_end;
		public static int array_type_start = R.array.array_type_start;
		public static int axis_circle_datalabel = R.array.axis_circle_datalabel;
		public static int chart_arrange_order = R.array.chart_arrange_order;
		public static int chart_font_size = R.array.chart_font_size;
		public static int chart_font_size_list = R.array.chart_font_size_list;
		public static int chart_grid_list = R.array.chart_grid_list;
		public static int chart_style_grid_list = R.array.chart_style_grid_list;
		public static int chartlegends = R.array.chartlegends;
		/**
		 * Clear, date, delete-cell and select-cell arrays; date and time have their own arrays
		 * apart from date_time.
		 */
		public static int clear = R.array.clear;
		public static int database = R.array.database;
		public static int date = R.array.date;
		public static int date_time = R.array.date_time;
		public static int delete_cell = R.array.delete_cell;
		public static int deletecell_list = R.array.deletecell_list;
		public static int detail_all = R.array.detail_all;
		public static int detail_database = R.array.detail_database;
		public static int detail_date_time = R.array.detail_date_time;
		public static int detail_finantial = R.array.detail_finantial;
		public static int detail_info = R.array.detail_info;
		public static int detail_logical = R.array.detail_logical;
		public static int detail_lookup = R.array.detail_lookup;
		public static int detail_math = R.array.detail_math;
		public static int detail_statistical = R.array.detail_statistical;
		public static int detail_text = R.array.detail_text;
		/**
		 * Sort-by drawable list, then color lists for edit panels and sheet panels, each in a
		 * regular and a _notransparent form.
		 */
		public static int drawable_sort_by = R.array.drawable_sort_by;
		public static int edit_panel_color_list = R.array.edit_panel_color_list;
		public static int edit_panel_color_list_notransparent = R.array.edit_panel_color_list_notransparent;
		public static int excel_panel_color_list = R.array.excel_panel_color_list;
		public static int excel_panel_color_list_notransparent = R.array.excel_panel_color_list_notransparent;
		public static int finantial = R.array.finantial;
		/**
		 * Font style, font effect and font face arrays, with separate ppt, sheet and ko variants
		 * where named.
		 */
		public static int font_style = R.array.font_style;
		public static int fonteffect_01 = R.array.fonteffect_01;
		public static int fonteffect_02 = R.array.fonteffect_02;
		public static int fonteffect_03 = R.array.fonteffect_03;
		public static int fonteffect_ppt_01 = R.array.fonteffect_ppt_01;
		public static int fonteffect_sheet_01 = R.array.fonteffect_sheet_01;
		public static int fontfacelist = R.array.fontfacelist;
		public static int fontfacelist_ko = R.array.fontfacelist_ko;
		/**
		 * Paragraph alignment and font size lists, with _std variants for the first size list and
		 * the dash format.
		 */
		public static int fontpara_align_01 = R.array.fontpara_align_01;
		public static int fontpara_align_02 = R.array.fontpara_align_02;
		public static int fontsize_list_01 = R.array.fontsize_list_01;
		public static int fontsize_list_01_std = R.array.fontsize_list_01_std;
		public static int fontsize_list_02 = R.array.fontsize_list_02;
		public static int format_dash = R.array.format_dash;
		public static int format_dash_std = R.array.format_dash_std;
		public static int fraction = R.array.fraction;
		public static int function = R.array.function;
		/**
		 * Image arrange and line width arrays, indent arrows, insert-cell and insert-image lists,
		 * and the number format arrays.
		 */
		public static int imageformat_arrange_01 = R.array.imageformat_arrange_01;
		public static int imageformat_arrange_02 = R.array.imageformat_arrange_02;
		public static int imageformat_line_width = R.array.imageformat_line_width;
		public static int indent_arrow = R.array.indent_arrow;
		public static int info = R.array.info;
		public static int insert_cells_table = R.array.insert_cells_table;
		public static int insert_image_list = R.array.insert_image_list;
		public static int insert_image_list_ico = R.array.insert_image_list_ico;
		public static int insertcells = R.array.insertcells;
		public static int logical = R.array.logical;
		public static int lookup = R.array.lookup;
		public static int math = R.array.math;
		public static int negative = R.array.negative;
		public static int numbers = R.array.numbers;
		/**
		 * Icon arrays for the three object align views and object order, then text-direction
		 * arrays for ppt and pptx with _std variants.
		 */
		public static int object_Align_01_icons = R.array.object_Align_01_icons;
		public static int object_Align_02_icons = R.array.object_Align_02_icons;
		public static int object_Align_03_icons = R.array.object_Align_03_icons;
		public static int object_order_icons = R.array.object_order_icons;
		public static int ppt_text_direction = R.array.ppt_text_direction;
		public static int ppt_text_direction_std = R.array.ppt_text_direction_std;
		public static int pptx_text_direction = R.array.pptx_text_direction;
		public static int pptx_text_direction_std = R.array.pptx_text_direction_std;
		/**
		 * Shape grid lists for six shape families and the style grid, then sheet alignment and
		 * data-label arrays for bar, circle and line axes.
		 */
		public static int selectcell_list = R.array.selectcell_list;
		public static int shape_grid_list_arrow = R.array.shape_grid_list_arrow;
		public static int shape_grid_list_basic = R.array.shape_grid_list_basic;
		public static int shape_grid_list_explanation = R.array.shape_grid_list_explanation;
		public static int shape_grid_list_flow = R.array.shape_grid_list_flow;
		public static int shape_grid_list_line = R.array.shape_grid_list_line;
		public static int shape_grid_list_star_banner = R.array.shape_grid_list_star_banner;
		public static int shape_style_grid_list = R.array.shape_style_grid_list;
		public static int sheet_align_01 = R.array.sheet_align_01;
		public static int sheet_axis_bar_cluster_datalabel = R.array.sheet_axis_bar_cluster_datalabel;
		public static int sheet_axis_bar_stacked_datalabel = R.array.sheet_axis_bar_stacked_datalabel;
		public static int sheet_axis_circle_datalabel = R.array.sheet_axis_circle_datalabel;
		public static int sheet_axis_line_datalabel = R.array.sheet_axis_line_datalabel;
		/**
		 * Sort direction arrays, including a _rtl variant, and sort type; this class does not
		 * choose the _rtl one by layout direction.
		 */
		public static int sort_direction = R.array.sort_direction;
		public static int sort_direction_rtl = R.array.sort_direction_rtl;
		public static int sort_type = R.array.sort_type;
		public static int statistical = R.array.statistical;
		public static int sub_all = R.array.sub_all;
		public static int sub_database = R.array.sub_database;
		public static int sub_date_time = R.array.sub_date_time;
		public static int sub_finantial = R.array.sub_finantial;
		public static int sub_info = R.array.sub_info;
		public static int sub_logical = R.array.sub_logical;
		public static int sub_lookup = R.array.sub_lookup;
		public static int sub_math = R.array.sub_math;
		public static int sub_statistical = R.array.sub_statistical;
		public static int sub_text = R.array.sub_text;
		/**
		 * Symbol strings and table border arrays, with a sheet variant for the third.
		 */
		public static int symbol_str = R.array.symbol_str;
		public static int table_border_01 = R.array.table_border_01;
		public static int table_border_02 = R.array.table_border_02;
		public static int table_border_03 = R.array.table_border_03;
		public static int table_border_03_sheet = R.array.table_border_03_sheet;
		/**
		 * Text, direction, bullet, numbering, wrapping icons and time arrays, then word
		 * text-direction arrays, plain and _std.
		 */
		public static int text = R.array.text;
		public static int text_direction = R.array.text_direction;
		public static int text_para_bullet = R.array.text_para_bullet;
		public static int text_para_numbering = R.array.text_para_numbering;
		public static int text_wrapping_icons = R.array.text_wrapping_icons;
		public static int time = R.array.time;
		public static int word_text_direction = R.array.word_text_direction;
		public static int word_text_direction_std = R.array.word_text_direction_std;
	}
}
