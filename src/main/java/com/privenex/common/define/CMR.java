package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/*
 * The nested color class maps color resource identifiers from R.color
 * to static int fields.
 */
public final class CMR {
	/**
	 * Each field holds a resource identifier, not a color value. Callers must resolve it through
	 * the platform's Resources before drawing, and passing the raw int where a color is expected
	 * gives a wrong color, not an error.
	 */
	static public final class color {
		/**
		 * The fields are static but not final, so they are not compile-time constants. They cannot
		 * be used as switch case labels, and any code that assigns one changes it for every later
		 * reader in the process.
		 */
		public static int po_resize_image_text_color = R.color.po_resize_image_text_color;
		public static int po_main_shadow_color = R.color.po_main_shadow_color;
		public static int po_main_text_color = R.color.po_main_text_color;
		public static int po_product_about_version = R.color.po_product_about_version;
		public static int po_popup_menu_window_shadow_color = R.color.po_popup_menu_window_shadow_color;
		public static int po_main_background = R.color.po_main_background;
		public static int po_main_shadow_color2 = R.color.po_main_shadow_color2;
		public static int po_main_text_color2 = R.color.po_main_text_color2;
		public static int po_main_background2 = R.color.po_main_background2;
		public static int po_setting_dialog_size_text = R.color.po_setting_dialog_size_text;
		public static int po_listitem_2_btn_text_color = R.color.po_listitem_2_btn_text_color;
		public static int po_listitem_2_btn_text_color2 = R.color.po_listitem_2_btn_text_color2;
		public static int po_listitem_1_btn_background = R.color.po_listitem_1_btn_background;
		public static int po_listitem_1_icon_text_color = R.color.po_listitem_1_icon_text_color;
		public static int po_product_about_info = R.color.po_product_about_info;
		public static int po_slide_show_external_display_shadow_color = R.color.po_slide_show_external_display_shadow_color;
		public static int po_slide_show_external_display_text_color = R.color.po_slide_show_external_display_text_color;
		public static int po_slide_show_external_display_text_color2 = R.color.po_slide_show_external_display_text_color2;
		public static int po_page_zoom_info_text_color = R.color.po_page_zoom_info_text_color;
		public static int po_page_zoom_info_text_color2 = R.color.po_page_zoom_info_text_color2;
		public static int po_slide_show_external_display_text_color3 = R.color.po_slide_show_external_display_text_color3;
		public static int po_page_zoom_info_text_color3 = R.color.po_page_zoom_info_text_color3;
		public static int po_word_pagelayout_shadow_color = R.color.po_word_pagelayout_shadow_color;
		public static int po_word_pagelayout_shadow_color2 = R.color.po_word_pagelayout_shadow_color2;
		public static int po_word_pagelayout_text_color = R.color.po_word_pagelayout_text_color;
		public static int po_slide_show_settings_listitem_text_color = R.color.po_slide_show_settings_listitem_text_color;
		public static int po_market_color_picker_button_shdow_color = R.color.po_market_color_picker_button_shdow_color;
		public static int po_main_text_color3 = R.color.po_main_text_color3;
		public static int po_slide_dragndroplistview_background = R.color.po_slide_dragndroplistview_background;
		public static int po_sheet_selected_function_list_child_divider = R.color.po_sheet_selected_function_list_child_divider;
		public static int po_sheet_function_itemdetail_text_color = R.color.po_sheet_function_itemdetail_text_color;
		public static int po_panel_text_button_shadow_color = R.color.po_panel_text_button_shadow_color;
		public static int po_sheet_selected_function_list_text_color = R.color.po_sheet_selected_function_list_text_color;
		public static int po_sheet_sort_list_background = R.color.po_sheet_sort_list_background;
		public static int po_sheet_numbers_list_background = R.color.po_sheet_numbers_list_background;
		public static int po_sheet_numbers_list_text_color = R.color.po_sheet_numbers_list_text_color;
		public static int po_main_text_color4 = R.color.po_main_text_color4;
		public static int po_main_text_color5 = R.color.po_main_text_color5;
		public static int po_sheet_tab_button_edit_text_color = R.color.po_sheet_tab_button_edit_text_color;
		public static int po_page_layout_radio_button_pressed_shadow_color = R.color.po_page_layout_radio_button_pressed_shadow_color;
		public static int po_page_layout_radio_button_unpressed_shadow_color = R.color.po_page_layout_radio_button_unpressed_shadow_color;
		public static int po_page_layout_activity_checked_shadow_color = R.color.po_page_layout_activity_checked_shadow_color;
		public static int po_page_layout_activity_unchecked_shadow_color = R.color.po_page_layout_activity_unchecked_shadow_color;
		public static int po_panel_dictionary_search_text_color = R.color.po_panel_dictionary_search_text_color;
		public static int po_panel_dictionary_search_text_color2 = R.color.po_panel_dictionary_search_text_color2;
		public static int po_listitem_chartfontsize_text_color = R.color.po_listitem_chartfontsize_text_color;
		public static int po_listitem_checkbox_text_color = R.color.po_listitem_checkbox_text_color;
		public static int po_chart_data_activity_shadow_color = R.color.po_chart_data_activity_shadow_color;
		public static int po_common_numer_input_activity_shadow_color = R.color.po_common_numer_input_activity_shadow_color;
		/**
		 * Groups ending in _default, _pressed, _selected, _focused, _checked or _disabled sit next
		 * to a base entry of the same prefix. Keep new state variants beside their base entry so
		 * the set for one widget can be read in one place.
		 */
		public static int panel_default_text=R.color.panel_default_text;
		public static int panel_list_text_color=R.color.panel_list_text_color;
		public static int panel_list_seperate=R.color.panel_list_seperate;
		public static int panel_list_red_text_color=R.color.panel_list_red_text_color;
		public static int panel_list_red_text_color_default=R.color.panel_list_red_text_color_default;
		public static int panel_list_red_text_color_pressed=R.color.panel_list_red_text_color_pressed;
		public static int panel_list_font5_text_color=R.color.panel_list_font5_text_color;
		public static int panel_list_font5_text_color_default=R.color.panel_list_font5_text_color_default;
		public static int panel_list_font5_text_color_pressed=R.color.panel_list_font5_text_color_pressed;
		public static int panel_list_font6_text_color=R.color.panel_list_font6_text_color;
		public static int panel_list_font6_text_color_default=R.color.panel_list_font6_text_color_default;
		public static int panel_list_font6_text_color_pressed=R.color.panel_list_font6_text_color_pressed;
		public static int panel_list_black_text_color=R.color.panel_list_black_text_color;
		public static int panel_list_black_text_color_default=R.color.panel_list_black_text_color_default;
		public static int panel_list_black_text_color_pressed=R.color.panel_list_black_text_color_pressed;
		public static int panel_list_text_color_default=R.color.panel_list_text_color_default;
		public static int panel_list_text_color_pressed=R.color.panel_list_text_color_pressed;
		public static int panel_button_text_color=R.color.panel_button_text_color;
		public static int panel_button_text_shadow_color=R.color.panel_button_text_shadow_color;
		public static int panel_button_text_color_default=R.color.panel_button_text_color_default;
		public static int panel_button_text_color_pressed=R.color.panel_button_text_color_pressed;
		public static int panel_button_text_color_selected=R.color.panel_button_text_color_selected;
		public static int panel_button_text_color_focused=R.color.panel_button_text_color_focused;
		public static int panel_sheet_numbers_text=R.color.panel_sheet_numbers_text;
		public static int panel_sheet_numbers_text_default=R.color.panel_sheet_numbers_text_default;
		public static int panel_sheet_numbers_text_pressed=R.color.panel_sheet_numbers_text_pressed;
		public static int panel_sheet_numbers_text_selected=R.color.panel_sheet_numbers_text_selected;
		public static int panel_sheet_numbers_text_focused=R.color.panel_sheet_numbers_text_focused;
		public static int panel_tab_color_selector=R.color.panel_tab_color_selector;
		public static int panel_tab_color_selector_default=R.color.panel_tab_color_selector_default;
		public static int panel_tab_color_selector_pressed=R.color.panel_tab_color_selector_pressed;
		public static int panel_tab_color_selector_selected=R.color.panel_tab_color_selector_selected;
		public static int panel_tab_color_selector_checked=R.color.panel_tab_color_selector_checked;
		public static int panel_tab_color_selector_focused=R.color.panel_tab_color_selector_focused;
		public static int panel_anchor_title_text_color=R.color.panel_anchor_title_text_color;
		public static int panel_anchor_title_shadow_color=R.color.panel_anchor_title_shadow_color;
		public static int panel_tab_shadow_color_selector=R.color.panel_tab_shadow_color_selector;
		public static int panel_tab_shadow_color_selector_default=R.color.panel_tab_shadow_color_selector_default;
		public static int panel_tab_shadow_color_selector_checked=R.color.panel_tab_shadow_color_selector_checked;
		/**
		 * The keypad entries are spread across this list rather than kept together. Search by
		 * prefix before adding a duplicate mapping for the same resource.
		 */
		public static int keypad_textcolor_selector_default=R.color.keypad_textcolor_selector_default;
		public static int keypad_textcolor_selector_pressed=R.color.keypad_textcolor_selector_pressed;
		public static int keypad_background=R.color.keypad_background;
		public static int more_toast_color_selector_default=R.color.more_toast_color_selector_default;
		public static int more_toast_color_selector_pressed=R.color.more_toast_color_selector_pressed;
		public static int more_toast_color_selector_focused=R.color.more_toast_color_selector_focused;
		public static int keypad_shadow_color=R.color.keypad_shadow_color;
		public static int te_textmain_background=R.color.te_textmain_background;
		public static int te_textmain_buttoncolor=R.color.te_textmain_buttoncolor;
		public static int te_textmain_text_color=R.color.te_textmain_text_color;
		public static int te_textmain_editctrltextcolor=R.color.te_textmain_editctrltextcolor;
		public static int te_textmain_textcolorhint=R.color.te_textmain_textcolorhint;
		public static int te_textmain_titlecolor=R.color.te_textmain_titlecolor;
		public static int te_choosefolder_listbackground=R.color.te_choosefolder_listbackground;
		public static int te_choosefolder_listcolorhint=R.color.te_choosefolder_listcolorhint;
		public static int te_choosefolder_listdivider=R.color.te_choosefolder_listdivider;
		public static int te_choosefolder_tvlist=R.color.te_choosefolder_tvlist;
		public static int te_save_as_tvscrollview=R.color.te_save_as_tvscrollview;
		public static int te_save_as_tvtitle=R.color.te_save_as_tvtitle;
		public static int te_save_as_btntitle=R.color.te_save_as_btntitle;
		public static int te_save_as_editcolorhint=R.color.te_save_as_editcolorhint;
		public static int te_save_as_background=R.color.te_save_as_background;
		public static int te_preference_encoding=R.color.te_preference_encoding;
		public static int te_preference_encoding_normal=R.color.te_preference_encoding_normal;
		public static int te_preference_encoding_pressed=R.color.te_preference_encoding_pressed;
		public static int te_preference_encoding_selected=R.color.te_preference_encoding_selected;
		public static int te_preferences_background=R.color.te_preferences_background;
		public static int te_preferences_tvtitle=R.color.te_preferences_tvtitle;
		public static int te_preferences_btntitle=R.color.te_preferences_btntitle;
		public static int te_preferences_tvscroll=R.color.te_preferences_tvscroll;
		public static int te_preferences_lvscroll=R.color.te_preferences_lvscroll;
		public static int te_dropdown_color=R.color.te_dropdown_color;
		public static int te_dropdown_disabled=R.color.te_dropdown_disabled;
		public static int te_dropdown_normal=R.color.te_dropdown_normal;
		public static int te_dropdown_pressed=R.color.te_dropdown_pressed;
		public static int te_dropdown_selected=R.color.te_dropdown_selected;
		public static int te_foldername_color=R.color.te_foldername_color;
		public static int te_foldername_normal=R.color.te_foldername_normal;
		public static int te_foldername_pressed=R.color.te_foldername_pressed;
		public static int te_folderdate_color=R.color.te_folderdate_color;
		public static int te_folderdate_normal=R.color.te_folderdate_normal;
		public static int te_folderdate_pressed=R.color.te_folderdate_pressed;
		public static int title1_text_color=R.color.title1_text_color;
		public static int title2_text_color=R.color.title2_text_color;
		public static int strong_reference_text_color=R.color.strong_reference_text_color;
		public static int strong_highlight_text_color=R.color.strong_highlight_text_color;
		public static int toc_item_text=R.color.toc_item_text;
		/**
		 * This field is named after a resource and holds only that resource's identifier. Whether
		 * the color is actually see-through depends on how the resource is defined, which this
		 * class does not control.
		 */
		public static int transparent=R.color.transparent;
		public static int popuptoast_btn_text=R.color.popuptoast_btn_text;
		public static int popuptoast_btn_text_selected=R.color.popuptoast_btn_text_selected;
		public static int popuptoast_btn_text_default=R.color.popuptoast_btn_text_default;
		public static int popuptoast_btn_text_disabled=R.color.popuptoast_btn_text_disabled;
		public static int sut_title_text_color=R.color.sut_title_text_color;
		public static int wheel_button_text_text_color=R.color.wheel_button_text_text_color;
		public static int print_btn_line=R.color.print_btn_line;
		public static int window_title_text_color=R.color.window_title_text_color;
		public static int te_textcolor_black=R.color.te_textcolor_black;
		public static int te_textcolor_lightgray=R.color.te_textcolor_lightgray;
		public static int te_textcolor_yellow=R.color.te_textcolor_yellow;
		public static int te_replace_options_tv=R.color.te_replace_options_tv;
		public static int te_find_options_tv=R.color.te_find_options_tv;
		public static int te_menu_divider=R.color.te_menu_divider;
		public static int te_replace_all_text_disabled=R.color.te_replace_all_text_disabled;
		public static int te_replace_all_text_normal=R.color.te_replace_all_text_normal;
		public static int te_replace_all_text_pressed=R.color.te_replace_all_text_pressed;
		public static int te_toastpopup_fontcolor_normal=R.color.te_toastpopup_fontcolor_normal;
		public static int te_toastpopup_fontcolor=R.color.te_toastpopup_fontcolor;
		public static int te_toastpopup_fontcolor_disabled=R.color.te_toastpopup_fontcolor_disabled;
		public static int te_encodinglist_row_tv=R.color.te_encodinglist_row_tv;
		public static int insert_cell_textcolor_selector_pressed=R.color.insert_cell_textcolor_selector_pressed;
		public static int sheet_numbers_currency_text=R.color.sheet_numbers_currency_text;
		public static int sheet_numbers_currency_text_default=R.color.sheet_numbers_currency_text_default;
		public static int sheet_numbers_currency_text_pressed=R.color.sheet_numbers_currency_text_pressed;
		public static int sheet_numbers_currency_text_selected=R.color.sheet_numbers_currency_text_selected;
		public static int sheet_numbers_currency_text_focused=R.color.sheet_numbers_currency_text_focused;
		public static int sheet_numbers_currency_text_red=R.color.sheet_numbers_currency_text_red;
		public static int sheet_numbers_currency_text_red_default=R.color.sheet_numbers_currency_text_red_default;
		public static int sheet_numbers_currency_text_red_pressed=R.color.sheet_numbers_currency_text_red_pressed;
		public static int sheet_numbers_currency_text_red_selected=R.color.sheet_numbers_currency_text_red_selected;
		public static int sheet_numbers_currency_text_red_focused=R.color.sheet_numbers_currency_text_red_focused;
		public static int sheet_autofilter_text=R.color.sheet_autofilter_text;
		public static int sheet_autofilter_text_default=R.color.sheet_autofilter_text_default;
		public static int sheet_autofilter_text_pressed=R.color.sheet_autofilter_text_pressed;
		public static int sheet_autofilter_text_selected=R.color.sheet_autofilter_text_selected;
		public static int sheet_autofilter_text_focused=R.color.sheet_autofilter_text_focused;
		public static int sheet_sort_text=R.color.sheet_sort_text;
		public static int sheet_sort_text_default=R.color.sheet_sort_text_default;
		public static int sheet_sort_text_disabled=R.color.sheet_sort_text_disabled;
		public static int sheet_sort_text_pressed=R.color.sheet_sort_text_pressed;
		public static int sheet_sort_text_selected=R.color.sheet_sort_text_selected;
		public static int sheet_sort_text_focused=R.color.sheet_sort_text_focused;
		/**
		 * The marker entries run from 01 to 12 with zero-padded names. Code that builds the list
		 * of markers by position would need this field order and count kept, with a new marker
		 * added as 13 at the end.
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
		 * The marker color picker text has only default and pressed states here. Unlike the groups
		 * above, there is no base entry for this prefix.
		 */
		public static int marker_colorpicker_text_default=R.color.marker_colorpicker_text_default;
		public static int marker_colorpicker_text_pressed=R.color.marker_colorpicker_text_pressed;
		
		public static int sheet_contextmenu_text=R.color.sheet_contextmenu_text;
		public static int sheet_contextmenu_text_default=R.color.sheet_contextmenu_text_default;
		public static int sheet_contextmenu_text_selected=R.color.sheet_contextmenu_text_selected;
		public static int sheet_contextmenu_text_focused=R.color.sheet_contextmenu_text_focused;
		public static int sheet_function_okbtn_text=R.color.sheet_function_okbtn_text;
		public static int sheet_function_okbtn_text_default=R.color.sheet_function_okbtn_text_default;
		public static int sheet_function_okbtn_text_pressed=R.color.sheet_function_okbtn_text_pressed;
		public static int sheet_function_okbtn_text_disabled=R.color.sheet_function_okbtn_text_disabled;
		public static int sheet_insertcell_text=R.color.sheet_insertcell_text;
		public static int sheet_insertcell_text_default=R.color.sheet_insertcell_text_default;
		public static int sheet_insertcell_text_pressed=R.color.sheet_insertcell_text_pressed;
		public static int sheet_insertcell_text_focused=R.color.sheet_insertcell_text_focused;
		public static int sheet_insertcell_text_selected=R.color.sheet_insertcell_text_selected;
		public static int sheet_tab_text=R.color.sheet_tab_text;
		public static int sheet_tab_text_default=R.color.sheet_tab_text_default;
		public static int sheet_tab_text_pressed=R.color.sheet_tab_text_pressed;
		/**
		 * The combined selected_pressed state sits between pressed and selected. Keep it when
		 * reordering, because it is a separate resource from either single state.
		 */
		public static int sheet_tab_text_selected_pressed=R.color.sheet_tab_text_selected_pressed;
		public static int sheet_tab_text_selected=R.color.sheet_tab_text_selected;
		public static int pagelayout_text_color=R.color.pagelayout_text_color;
		public static int pagelayout_text_color_selected=R.color.pagelayout_text_color_selected;
		public static int pagelayout_text_color_pressed=R.color.pagelayout_text_color_pressed;
		public static int pagelayout_text_color_focused=R.color.pagelayout_text_color_focused;
		public static int pagelayout_text_color_default=R.color.pagelayout_text_color_default;
		public static int pagelayout_text_color_checked=R.color.pagelayout_text_color_checked;

		public static int normal_text_style_text_color=R.color.normal_text_style_text_color;
		
		/**
		 * The toggle entries use disable and select rather than the disabled and selected spelling
		 * used elsewhere. Match the resource names exactly when adding new states.
		 */
		public static int toggle_button_normal=R.color.toggle_button_normal;
		public static int toggle_button_disable=R.color.toggle_button_disable;
		public static int toggle_button_pressed=R.color.toggle_button_pressed;
		public static int toggle_button_selected_disable=R.color.toggle_button_selected_disable;
		/**
		 * The four-button toggle group has no pressed entry, unlike the toggle group above it.
		 */
		public static int toggle_four_button_normal=R.color.toggle_four_button_normal;
		public static int toggle_four_button_disable=R.color.toggle_four_button_disable;
		public static int toggle_four_button_select=R.color.toggle_four_button_select;
		
		/**
		 * The transform info text and its shadow are kept as a pair. A text color without its
		 * matching shadow entry would leave callers reaching straight into R.color for the other
		 * half.
		 */
		public static int transform_info_text_color = R.color.transform_info_text_color;
		public static int transform_info_shadow_color = R.color.transform_info_shadow_color;
		
		/**
		 * The slide show background mapping is separate from po_main_background and
		 * po_main_background2. These are different resources even if they currently resolve to the
		 * same color.
		 */
		public static int po_slide_show_background = R.color.po_slide_show_background;
		
		public static int po_slide_page = R.color.po_slide_page;
		public static int po_slide_page_shadow = R.color.po_slide_page_shadow;
		
		/**
		 * The po_edit entries share a prefix with the edit panel entries that follow, but they map
		 * distinct resources. Check the exact name before reusing one for another widget.
		 */
		public static int po_edit_text = R.color.po_edit_text;
		public static int po_edit_slidebutton_left = R.color.po_edit_slidebutton_left;
		public static int po_edit_slidebutton_right = R.color.po_edit_slidebutton_right;
		public static int po_edit_slidebutton_shadow = R.color.po_edit_slidebutton_shadow;
		
		/**
		 * The checked and unchecked shadow colors are two resources, not one selector. A caller
		 * switching between states must pick the matching identifier itself.
		 */
		public static int po_edit_panel_main_checked_shadow_color = R.color.po_edit_panel_main_checked_shadow_color;
		public static int po_edit_panel_main_unchecked_shadow_color = R.color.po_edit_panel_main_unchecked_shadow_color;

    }
}
