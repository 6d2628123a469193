package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/** Resource Manager for each Application */

public final class CMR {
	
	
	/**
	 * Drawable resource ids, one field for each R.drawable entry of the same name. Each field must
	 * name an existing R.drawable entry, or this file stops compiling.
	 */
	public static final class drawable {
		/**
		 * These fields are static but not final, so they are not compile-time constants. They
		 * cannot be used as switch case labels or annotation values, and any code may reassign
		 * them at run time, which changes the id for every caller.
		 */
		public static int texteditor_btn_quick_scroll_normal = R.drawable.texteditor_btn_quick_scroll_normal;
		public static int texteditor_btn_quick_scroll_pressed = R.drawable.texteditor_btn_quick_scroll_pressed;
		public static int texteditor_btn_properties_normal = R.drawable.texteditor_btn_properties_normal;
		public static int texteditor_btn_properties_pressed = R.drawable.texteditor_btn_properties_pressed;
		public static int texteditor_find_prev_disable = R.drawable.texteditor_find_prev_disable;
		public static int texteditor_find_prev_normal = R.drawable.texteditor_find_prev_normal;
		public static int texteditor_find_prev_selected = R.drawable.texteditor_find_prev_selected;
		public static int texteditor_find_next_disable = R.drawable.texteditor_find_next_disable;
		public static int texteditor_find_next_normal = R.drawable.texteditor_find_next_normal;
		public static int texteditor_find_next_selected = R.drawable.texteditor_find_next_selected;
		public static int texteditor_find_replace_disable = R.drawable.texteditor_find_replace_disable;
		public static int texteditor_find_replace_normal = R.drawable.texteditor_find_replace_normal;
		public static int texteditor_find_replace_selected = R.drawable.texteditor_find_replace_selected;		
		public static int texteditor_title = R.drawable.texteditor_title;
		public static int texteditor_search_bg = R.drawable.texteditor_search_bg;
		public static int texteditor_search_bg2 = R.drawable.texteditor_search_bg2;
		public static int texteditor_subtitle_bg = R.drawable.texteditor_subtitle_bg;
		
		public static int texteditor_more_popup_btn_n = R.drawable.texteditor_more_popup_btn_n;
		public static int texteditor_more_popup_btn_p = R.drawable.texteditor_more_popup_btn_p;
		public static int texteditor_popover_bg_04 = R.drawable.texteditor_popover_bg_04;
		public static int texteditor_popover_list_focus = R.drawable.texteditor_popover_list_focus;
		
		public static int texteditor_popuptoast_bg = R.drawable.texteditor_popuptoast_bg;
		/**
		 * The six up/down and left/center/right backgrounds, and the three selected variants below
		 * them, belong together as one text selection popup set. Add or remove them as a group.
		 */
		public static int texteditor_popuptoast_bg_up_left = R.drawable.texteditor_popuptoast_bg_up_left;	// Text Selection
		public static int texteditor_popuptoast_bg_up_center = R.drawable.texteditor_popuptoast_bg_up_center;	// Text Selection
		public static int texteditor_popuptoast_bg_up_right = R.drawable.texteditor_popuptoast_bg_up_right;	// Text Selection
		public static int texteditor_popuptoast_bg_down_left = R.drawable.texteditor_popuptoast_bg_down_left;	// Text Selection
		public static int texteditor_popuptoast_bg_down_center = R.drawable.texteditor_popuptoast_bg_down_center;	// Text Selection
		public static int texteditor_popuptoast_bg_down_right = R.drawable.texteditor_popuptoast_bg_down_right;	// Text Selection
		public static int texteditor_popuptoast_left_selected = R.drawable.texteditor_popuptoast_left_selected;	// Text Selection
		public static int texteditor_popuptoast_right_selected = R.drawable.texteditor_popuptoast_right_selected;	// Text Selection
		public static int texteditor_popuptoast_center_selected = R.drawable.texteditor_popuptoast_center_selected;	// Text Selection
		public static int texteditor_popuptoast_line = R.drawable.texteditor_popuptoast_line;


		/**
		 * These two fields share a prefix with the sub-list drawables further down but are
		 * separate resources; keep them apart when renaming.
		 */
		public static int texteditor_list_selected = R.drawable.texteditor_list_selected;	// ToC Markup
		public static int texteditor_list_pressed = R.drawable.texteditor_list_pressed;	// ToC Markup
		
		
		/**
		 * The panel buttons come as left, center and right sets. The center set uses "disable" and
		 * the side sets use "disabled", so copy each field name exactly when adding a state.
		 */
		public static int texteditor_panel_btn_left_normal = R.drawable.texteditor_panel_btn_left_normal;
		public static int texteditor_panel_btn_left_disabled = R.drawable.texteditor_panel_btn_left_disabled;
		public static int texteditor_panel_btn_left_selected = R.drawable.texteditor_panel_btn_left_selected;
		public static int texteditor_panel_btn_center_normal = R.drawable.texteditor_panel_btn_center_normal;
		public static int texteditor_panel_btn_center_disable = R.drawable.texteditor_panel_btn_center_disable;
		public static int texteditor_panel_btn_center_pressed = R.drawable.texteditor_panel_btn_center_pressed;
		public static int texteditor_panel_btn_center_selected = R.drawable.texteditor_panel_btn_center_selected;
		public static int texteditor_panel_btn_right_normal = R.drawable.texteditor_panel_btn_right_normal;
		public static int texteditor_panel_btn_right_disabled = R.drawable.texteditor_panel_btn_right_disabled;
		public static int texteditor_panel_btn_right_pressed = R.drawable.texteditor_panel_btn_right_pressed;
		public static int texteditor_panel_btn_right_selected = R.drawable.texteditor_panel_btn_right_selected;
		
		/**
		 * The theme swatches and the paper skins below share the same colour suffixes. A new theme
		 * colour needs an entry in both groups.
		 */
		public static int texteditor_preferences_theme_black = R.drawable.texteditor_preferences_theme_black;
		public static int texteditor_preferences_theme_lightgrey = R.drawable.texteditor_preferences_theme_lightgrey;
		public static int texteditor_preferences_theme_yellow = R.drawable.texteditor_preferences_theme_yellow;
		public static int texteditor_preferences_theme_pressed = R.drawable.texteditor_preferences_theme_pressed;
		public static int texteditor_preferences_theme_selected = R.drawable.texteditor_preferences_theme_selected;
		
		public static int texteditor_paper_skin_black = R.drawable.texteditor_paper_skin_black;
		public static int texteditor_paper_skin_lightgrey = R.drawable.texteditor_paper_skin_lightgrey;
		public static int texteditor_paper_skin_yellow = R.drawable.texteditor_paper_skin_yellow;
		
		/**
		 * These texteditor selection handles have the same names as the general touch_txtselection
		 * entries further down, with an extra prefix. They are distinct resources, so changing one
		 * group does not change the other.
		 */
		public static int texteditor_touch_txtselection_bar = R.drawable.texteditor_touch_txtselection_bar;
		public static int texteditor_touch_txtselection_bottom_normal = R.drawable.texteditor_touch_txtselection_bottom_normal;
		public static int texteditor_touch_txtselection_center_bottom_normal = R.drawable.texteditor_touch_txtselection_center_bottom_normal;
		public static int texteditor_touch_txtselection_top_normal = R.drawable.texteditor_touch_txtselection_top_normal;
		public static int texteditor_touch_txtselection_bottom_pressed = R.drawable.texteditor_touch_txtselection_bottom_pressed;
		public static int texteditor_touch_txtselection_center_bottom_pressed = R.drawable.texteditor_touch_txtselection_center_bottom_pressed;
		public static int texteditor_touch_txtselection_top_pressed = R.drawable.texteditor_touch_txtselection_top_pressed;
		
		public static int texteditor_inline_bg = R.drawable.texteditor_inline_bg;
		public static int texteditor_inline_pressed_top = R.drawable.texteditor_inline_pressed_top;
		public static int texteditor_inline_pressed_middle = R.drawable.texteditor_inline_pressed_middle;
		public static int texteditor_inline_pressed_bottom = R.drawable.texteditor_inline_pressed_bottom;
		public static int texteditor_inline_line = R.drawable.texteditor_inline_line;
		
		public static int texteditor_sub_list_bg = R.drawable.texteditor_sub_list_bg;
		public static int texteditor_sub_list_pressed = R.drawable.texteditor_sub_list_pressed;
		public static int texteditor_sub_list_select = R.drawable.texteditor_sub_list_select;
		public static int texteditor_sub_list_select_top = R.drawable.texteditor_sub_list_select_top;
		public static int texteditor_sub_list_select_middle = R.drawable.texteditor_sub_list_select_middle;
		public static int texteditor_sub_list_select_bottom = R.drawable.texteditor_sub_list_select_bottom;
		public static int texteditor_option_popover_bg = R.drawable.texteditor_option_popover_bg;	
		
		public static int texteditor_btn_undo_normal = R.drawable.texteditor_btn_undo_normal;
		public static int texteditor_btn_undo_pressed = R.drawable.texteditor_btn_undo_pressed;
		public static int texteditor_btn_undo_focused = R.drawable.texteditor_btn_undo_focused;
		public static int texteditor_btn_undo_disable = R.drawable.texteditor_btn_undo_disable;
		public static int texteditor_btn_redo_normal = R.drawable.texteditor_btn_redo_normal;
		public static int texteditor_btn_redo_pressed = R.drawable.texteditor_btn_redo_pressed;
		public static int texteditor_btn_redo_focused = R.drawable.texteditor_btn_redo_focused;
		public static int texteditor_btn_redo_disable = R.drawable.texteditor_btn_redo_disable;
		public static int texteditor_btn_save_normal = R.drawable.texteditor_btn_save_normal;
		public static int texteditor_btn_save_pressed = R.drawable.texteditor_btn_save_pressed;
		public static int texteditor_btn_save_focused = R.drawable.texteditor_btn_save_focused;
		public static int texteditor_btn_save_disable = R.drawable.texteditor_btn_save_disable;
		
		public static int texteditor_find_ico_normal = R.drawable.texteditor_find_ico_normal;
		public static int texteditor_find_ico_pressed = R.drawable.texteditor_find_ico_pressed;
		public static int texteditor_findnreplace_ico_normal = R.drawable.texteditor_findnreplace_ico_normal;
		public static int texteditor_findnreplace_ico_pressed = R.drawable.texteditor_findnreplace_ico_pressed;
		
		public static int texteditor_textfield_normal = R.drawable.texteditor_textfield_normal;

		public static int texteditor_textfield_pressed = R.drawable.texteditor_textfield_pressed;
		public static int texteditor_textfield_selected = R.drawable.texteditor_textfield_selected;
		public static int texteditor_textfield_disabled = R.drawable.texteditor_textfield_disabled;
	
		public static int title_boundary = R.drawable.title_boundary;
		public static int title_bg_logo = R.drawable.title_bg_logo;
		public static int title_btn_normal = R.drawable.title_btn_normal;
		public static int title_btn_pressed = R.drawable.title_btn_pressed;
		public static int title_dropdown_normal = R.drawable.title_dropdown_normal;
		public static int title_dropdown_pressed = R.drawable.title_dropdown_pressed;
		public static int title_dropdown_selected = R.drawable.title_dropdown_selected;
		public static int title_bar_portrait = R.drawable.title_bar_portrait;
		public static int textfield_normal = R.drawable.textfield_normal;
		
		public static int textfield_pressed = R.drawable.textfield_pressed;
		public static int textfield_selected = R.drawable.textfield_selected;
		public static int textfield_disabled = R.drawable.textfield_disabled;
	
		//-----------------------buttons------------------------------------	
		public static int title_print_disabled = R.drawable.title_print_disabled;		
		public static int title_print_normal = R.drawable.title_print_normal;
		public static int title_print_pressed = R.drawable.title_print_pressed;
		public static int title_print_backup_selector = R.drawable.title_print_backup_selector;
		public static int toggle_button_selector = R.drawable.toggle_button_selector;
		public static int toggle_button_selector_01 = R.drawable.toggle_button_selector_01;
		public static int toggle_button_selector_02 = R.drawable.toggle_button_selector_02;
		public static int toggle_button_selector_03 = R.drawable.toggle_button_selector_03;
		
		public static int toggle_button_left_selector = R.drawable.toggle_button_left_selector;
		public static int toggle_button_right_selector = R.drawable.toggle_button_right_selector;
		public static int toggle_button_right_select_and_disable_selector = R.drawable.toggle_button_right_select_and_disable_selector;
		public static int toggle_button_left_select_and_disable_selector = R.drawable.toggle_button_left_select_and_disable_selector;
		
		public static int toggle_button_disable_selector = R.drawable.toggle_button_disable_selector;
		
		public static int toggle_button_text_disable_selector = R.drawable.toggle_button_text_disable_selector;
		public static int toggle_button_text_selector = R.drawable.toggle_button_text_selector;
		
		public static int toggle_four_button_text_selector = R.drawable.toggle_four_button_text_selector;
		
		/**
		 * The extra spaces before the equals signs only line up the columns and have no effect.
		 */
		public static int wheel_btn_center			 = R.drawable.wheel_btn_center;
		public static int wheel_btn_center_focus	 = R.drawable.wheel_btn_center_focus;
		public static int wheel_btn_right_normal	 = R.drawable.wheel_btn_right_normal;
		public static int wheel_btn_right_pressed	 = R.drawable.wheel_btn_right_pressed;
		public static int wheel_btn_left_normal		 = R.drawable.wheel_btn_left_normal;
		public static int wheel_btn_left_pressed	 = R.drawable.wheel_btn_left_pressed;
		
		public static int title_ico_ok_normal = R.drawable.title_ico_ok_normal;
		public static int title_ico_ok_pressed = R.drawable.title_ico_ok_pressed;
		public static int title_ico_ok_disabled = R.drawable.title_ico_ok_disabled;
		public static int title_ico_undo_normal = R.drawable.title_ico_undo_normal;
		public static int title_ico_undo_pressed = R.drawable.title_ico_undo_pressed;
		public static int title_ico_undo_disable = R.drawable.title_ico_undo_disable;
		public static int title_ico_redo_normal = R.drawable.title_ico_redo_normal;
		public static int title_ico_redo_pressed = R.drawable.title_ico_redo_pressed;
		public static int title_ico_redo_disable = R.drawable.title_ico_redo_disable;
		public static int title_ico_save_normal = R.drawable.title_ico_save_normal;
		public static int title_ico_save_pressed = R.drawable.title_ico_save_pressed;
		public static int title_ico_save_disable = R.drawable.title_ico_save_disable;
		
		public static int title_ico_toc_normal	 = R.drawable.title_ico_toc_normal;
		public static int title_ico_toc_pressed	 = R.drawable.title_ico_toc_pressed;
		public static int title_ico_toc_disable	 = R.drawable.title_ico_toc_disable;
		public static int title_ico_toc_selected = R.drawable.title_ico_toc_selected;
		
		public static int title_ico_more_normal		= R.drawable.title_ico_more_normal;
		public static int title_ico_more_pressed	= R.drawable.title_ico_more_pressed;
		public static int title_ico_more_disable	= R.drawable.title_ico_more_disable;
		public static int title_ico_more_selected	= R.drawable.title_ico_more_selected;
		
		public static int title_ico_option_normal = R.drawable.title_ico_option_normal;
		public static int title_ico_option_pressed = R.drawable.title_ico_option_pressed;
		// Default option menu
		public static int title_ico_zoom_normal = R.drawable.title_ico_zoom_normal;
		public static int title_ico_zoom_pressed = R.drawable.title_ico_zoom_pressed;
		public static int title_ico_find_normal = R.drawable.title_ico_find_normal;
		public static int title_ico_find_pressed = R.drawable.title_ico_find_pressed;
		public static int title_ico_find_disable = R.drawable.title_ico_find_disable;
		public static int title_ico_find_selected = R.drawable.title_ico_find_selected;
		public static int title_ico_showpaly_normal = R.drawable.title_ico_showpaly_normal;
		public static int title_ico_showpaly_pressed = R.drawable.title_ico_showpaly_pressed;	
		
		public static int title_ico_insert_normal = R.drawable.title_ico_insert_normal;
		public static int title_ico_insert_pressed = R.drawable.title_ico_insert_pressed;
		public static int title_ico_insert_disable = R.drawable.title_ico_insert_disable;
		public static int title_ico_insert_selected = R.drawable.title_ico_insert_selected;
		
		public static int title_ico_properties_normal = R.drawable.title_ico_properties_normal;
		public static int title_ico_properties_pressed = R.drawable.title_ico_properties_pressed;
		public static int title_ico_properties_disable = R.drawable.title_ico_properties_disable;
		public static int title_ico_properties_selected = R.drawable.title_ico_properties_selected;
		
		
		//-----------------------------icons for ListView------------
		public static int title_ico_newfolder_normal = R.drawable.title_ico_newfolder_normal;
		public static int title_ico_newfolder_pressed = R.drawable.title_ico_newfolder_pressed;
		
		public static int title_ico_newfolder_landscape_normal = R.drawable.title_ico_newfolder_landscape_normal;
		public static int title_ico_newfolder_landscape_pressed = R.drawable.title_ico_newfolder_landscape_pressed;
		
		public static int title_print_add = R.drawable.title_print_add;
		public static int title_print_add_normal = R.drawable.title_print_add_normal;
		public static int title_print_add_pressed = R.drawable.title_print_add_pressed;
		
		
		public static int toc_tree_line_middle = R.drawable.toc_tree_line_middle;
		public static int toc_tree_line_end = R.drawable.toc_tree_line_end;
		public static int toc_btn_opened_normal = R.drawable.toc_btn_opened_normal;
		public static int toc_btn_opened_pressed = R.drawable.toc_btn_opened_pressed;		
		public static int toc_btn_closed_normal = R.drawable.toc_btn_closed_normal;
		public static int toc_btn_closed_pressed = R.drawable.toc_btn_closed_pressed;		
		public static int toc_ico_text = R.drawable.toc_ico_text;
		
		public static int title_replace_normal = R.drawable.title_replace_normal;
		public static int title_replace_pressed = R.drawable.title_replace_pressed;		
		
		public static int title_bg = R.drawable.title_bg;
		public static int title_bg_etc = R.drawable.title_bg_etc;
		public static int title_bg_print = R.drawable.title_bg_print;
		public static int title_bg_land_logo = R.drawable.title_bg_land_logo;
		// banner
		public static int titlesub_bg = R.drawable.titlesub_bg;
		public static int transform_bg = R.drawable.transform_bg;
		
		
		public static int zoom_bg = R.drawable.zoom_bg;
		
		public static int zoom_slider_minus = R.drawable.zoom_slider_minus;
		public static int zoom_slider_plus = R.drawable.zoom_slider_plus;
		public static int zoom_slider_bg = R.drawable.zoom_slider_bg;
		
		/**
		 * The trailing comments on the zoom and touch entries are short labels in the file's own
		 * language for each control, kept beside the field they describe.
		 */
		public static int zoom_slider_minus_normal = R.drawable.zoom_slider_minus_normal;	// 축소
		public static int zoom_slider_minus_pressed = R.drawable.zoom_slider_minus_pressed;	// 축소
		public static int zoom_slider_plus_normal = R.drawable.zoom_slider_plus_normal;		// 확대
		public static int zoom_slider_plus_pressed = R.drawable.zoom_slider_plus_pressed;	// 확대
		public static int zoom_slider_on = R.drawable.zoom_slider_on;						// on
		public static int zoom_slider_off = R.drawable.zoom_slider_off;						// off
		public static int zoom_slash = R.drawable.zoom_slash;
		
		public static int title_line_common = R.drawable.title_line_common;
		public static int title_line_word = R.drawable.title_line_word;
		public static int title_line_sheet = R.drawable.title_line_sheet;
		public static int title_line_slide = R.drawable.title_line_slide;
		
		public static int touch_rotation_normal = R.drawable.touch_rotation_normal;				// 회전
		public static int touch_rotation_pressed = R.drawable.touch_rotation_pressed;			// 회전
		public static int touch_autofill_normal = R.drawable.touch_autofill_normal;				// 화면맞춤
		public static int touch_autofill_pressed = R.drawable.touch_autofill_pressed;			// 화면맞춤
		
		public static int touch_scale_normal = R.drawable.touch_scale_normal;					// 양방향
		public static int touch_scale_pressed = R.drawable.touch_scale_pressed;					// 양방향
		public static int touch_scale_oneway_normal = R.drawable.touch_scale_oneway_normal;		// 가로세로 고정
		public static int touch_scale_oneway_pressed = R.drawable.touch_scale_oneway_pressed;	// 가로세로 고정
		
	    /**
	     * General-purpose selection handle drawables. The shape of each field name follows its
	     * R.drawable entry, including the unusual spelling of right_top_pressedl, so existing
	     * callers must use the names exactly as written.
	     */
	    public static int touch_txtselection_bar = R.drawable.touch_txtselection_bar;
	    public static int touch_txtselection_bottom_normal = R.drawable.touch_txtselection_bottom_normal;
	    public static int touch_txtselection_center_bottom_normal = R.drawable.touch_txtselection_center_bottom_normal;
	    public static int touch_txtselection_top_normal = R.drawable.touch_txtselection_top_normal;
	    public static int touch_txtselection_bottom_pressed = R.drawable.touch_txtselection_bottom_pressed;
	    public static int touch_txtselection_center_bottom_pressed = R.drawable.touch_txtselection_center_bottom_pressed;
	    public static int touch_txtselection_top_pressed = R.drawable.touch_txtselection_top_pressed;
	    
	    public static int touch_txtselection_right_top_normal = R.drawable.touch_txtselection_right_top_normal;
	    public static int touch_txtselection_right_bottom_normal = R.drawable.touch_txtselection_right_bottom_normal;
	    public static int touch_txtselection_left_top_normal = R.drawable.touch_txtselection_left_top_normal;
	    public static int touch_txtselection_left_bottom_normal = R.drawable.touch_txtselection_left_bottom_normal;
	    public static int touch_txtselection_right_top_pressedl = R.drawable.touch_txtselection_right_top_pressedl;
	    public static int touch_txtselection_right_bottom_pressed = R.drawable.touch_txtselection_right_bottom_pressed;
	    public static int touch_txtselection_left_top_pressed = R.drawable.touch_txtselection_left_top_pressed;
	    public static int touch_txtselection_left_bottom_pressed = R.drawable.touch_txtselection_left_bottom_pressed;
	    
	    public static int touch_txtselection_center_right_normal = R.drawable.touch_txtselection_center_right_normal;
	    public static int touch_txtselection_center_right_pressed = R.drawable.touch_txtselection_center_right_pressed;
	    
	    public static int touch_txtselection_center_left_normal = R.drawable.touch_txtselection_center_left_normal;
	    public static int touch_txtselection_center_left_pressed = R.drawable.touch_txtselection_center_left_pressed;
	    
	    
	    public static int touch_txtselection_start_bottom_normal = R.drawable.touch_txtselection_start_bottom_normal;
	    public static int touch_txtselection_start_bottom_pressed = R.drawable.touch_txtselection_start_bottom_pressed;
	}
	
	/**
	 * View ids from R.id, mirrored the same way as the drawables. Like those, these fields are not
	 * constant expressions, so a switch on a view id has to use R.id directly or an if/else chain
	 * over these fields.
	 */
	public static final class id {	
		
		/**
		 * The numbered chart type and colour button ids are separate resources, not a range. Do
		 * not compute one from another by adding an offset, because generated ids need not be
		 * contiguous or ordered.
		 */
		public static int BtnChartType1 = R.id.BtnChartType1;
		public static int BtnChartType2 = R.id.BtnChartType2;
		public static int BtnChartType3 = R.id.BtnChartType3;
		public static int BtnChartType4 = R.id.BtnChartType4;
		public static int BtnChartType5 = R.id.BtnChartType5;
		public static int BtnChartType6 = R.id.BtnChartType6;
		public static int BtnChartType7 = R.id.BtnChartType7;
		public static int BtnChartType8 = R.id.BtnChartType8;
		public static int BtnChartType9 = R.id.BtnChartType9;
		
		public static int BtnChartType10 = R.id.BtnChartType10;
		public static int BtnChartType11 = R.id.BtnChartType11;
		public static int BtnChartType12 = R.id.BtnChartType12;
		public static int BtnChartType13 = R.id.BtnChartType13;
		public static int BtnChartType14 = R.id.BtnChartType14;
		public static int BtnChartType15 = R.id.BtnChartType15;
		public static int BtnChartType16 = R.id.BtnChartType16;
		public static int BtnChartType17 = R.id.BtnChartType17;
		public static int BtnChartType18 = R.id.BtnChartType18;
		
				
		/**
		 * These colour button fields are listed in string order (0, 1, 10, 11 and so on), not in
		 * numeric order. Code that walks them must name each field and must not depend on where it
		 * sits in this list.
		 */
		public static int CommonColorRadioButton0 = R.id.CommonColorRadioButton0;
		public static int CommonColorRadioButton1 = R.id.CommonColorRadioButton1;
		public static int CommonColorRadioButton10 = R.id.CommonColorRadioButton10;
		public static int CommonColorRadioButton11 = R.id.CommonColorRadioButton11;
		public static int CommonColorRadioButton12 = R.id.CommonColorRadioButton12;
		public static int CommonColorRadioButton13 = R.id.CommonColorRadioButton13;
		public static int CommonColorRadioButton14 = R.id.CommonColorRadioButton14;
		public static int CommonColorRadioButton15 = R.id.CommonColorRadioButton15;
		
		public static int CheckBox01 = R.id.CheckBox01;
		
		public static int BookClipListView = R.id.BookClipListView;
		
		public static int BtnChartStyle_MoveIcon = R.id.BtnChartStyle_MoveIcon;
		
		public static int ColorItemText5 = R.id.ColorItemText5;
		
	}			
	
}
