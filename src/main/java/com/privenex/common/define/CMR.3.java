package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/*
 * The nested drawable class maps drawable resource names to the R.drawable ids used by the application.
 */
public final class CMR {

	/**
	 * Every field is a static int that is not final, so none is a compile-time constant. Java
	 * therefore cannot use them as switch case labels, and the compiler does not inline them into
	 * calling classes. Each value is read from R.drawable once, when this nested class is
	 * initialised, and stays until something reassigns it.
	 */
	public static final class drawable {
		/**
		 * The numbered basic shape entries start at 14 here, and only the selector is mapped for
		 * 14. Callers that build a range of shape icons must not expect normal and pressed entries
		 * for 14.
		 */
		public static int ico_shape_basic_14_selector			= R.drawable.ico_shape_basic_14_selector;
		public static int ico_shape_basic_15_normal				= R.drawable.ico_shape_basic_15_normal;
		public static int ico_shape_basic_15_pressed			= R.drawable.ico_shape_basic_15_pressed;
		/**
		 * From 15 to 25, each basic shape number has a normal, pressed and selector entry. A new
		 * number added to this set needs all three fields, or callers that pick one state by name
		 * will find no field.
		 */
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
		 * The explanation, flow, line and star_banner groups follow the same three-field pattern
		 * per number. Numbers are zero-padded to two digits, so entry 1 is _01, not _1.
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
		 * The star_banner group runs from 01 to 13 with no gaps in the numbers.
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
		 * The slidelayout icons have only normal and pressed entries and no selector. Code that
		 * switches their state has to choose between the two ids itself.
		 */
		public static int ico_slidelayout_01_normal				= R.drawable.ico_slidelayout_01_normal;
		public static int ico_slidelayout_01_pressed			= R.drawable.ico_slidelayout_01_pressed;
		public static int ico_slidelayout_02_normal				= R.drawable.ico_slidelayout_02_normal;
		public static int ico_slidelayout_02_pressed			= R.drawable.ico_slidelayout_02_pressed;
		public static int ico_slidelayout_03_normal				= R.drawable.ico_slidelayout_03_normal;
		public static int ico_slidelayout_03_pressed			= R.drawable.ico_slidelayout_03_pressed;
		public static int ico_slidelayout_04_normal				= R.drawable.ico_slidelayout_04_normal;
		public static int ico_slidelayout_04_pressed			= R.drawable.ico_slidelayout_04_pressed;
		public static int ico_slidelayout_05_normal				= R.drawable.ico_slidelayout_05_normal;
		public static int ico_slidelayout_05_pressed			= R.drawable.ico_slidelayout_05_pressed;
		public static int ico_slidelayout_06_normal				= R.drawable.ico_slidelayout_06_normal;
		public static int ico_slidelayout_06_pressed			= R.drawable.ico_slidelayout_06_pressed;
		public static int ico_slidelayout_07_normal				= R.drawable.ico_slidelayout_07_normal;
		public static int ico_slidelayout_07_pressed			= R.drawable.ico_slidelayout_07_pressed;
		public static int ico_slidelayout_08_normal				= R.drawable.ico_slidelayout_08_normal;
		public static int ico_slidelayout_08_pressed			= R.drawable.ico_slidelayout_08_pressed;
		/**
		 * The chart and shape style icons have one image per entry and no normal, pressed or
		 * selector variants.
		 */
		public static int ico_style_chart_01				= R.drawable.ico_style_chart_01;
		public static int ico_style_chart_02				= R.drawable.ico_style_chart_02;
		public static int ico_style_chart_03				= R.drawable.ico_style_chart_03;
		public static int ico_style_chart_04				= R.drawable.ico_style_chart_04;
		public static int ico_style_chart_05				= R.drawable.ico_style_chart_05;
		public static int ico_style_chart_06				= R.drawable.ico_style_chart_06;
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
		/**
		 * The table style entries go back to the three-field pattern, numbered 01 to 06.
		 */
		public static int ico_style_table_01_normal			= R.drawable.ico_style_table_01_normal;
		public static int ico_style_table_01_pressed		= R.drawable.ico_style_table_01_pressed;
		public static int ico_style_table_01_selector		= R.drawable.ico_style_table_01_selector;
		public static int ico_style_table_02_normal			= R.drawable.ico_style_table_02_normal;
		public static int ico_style_table_02_pressed		= R.drawable.ico_style_table_02_pressed;
		public static int ico_style_table_02_selector		= R.drawable.ico_style_table_02_selector;
		public static int ico_style_table_03_normal			= R.drawable.ico_style_table_03_normal;
		public static int ico_style_table_03_pressed		= R.drawable.ico_style_table_03_pressed;
		public static int ico_style_table_03_selector		= R.drawable.ico_style_table_03_selector;
		public static int ico_style_table_04_normal			= R.drawable.ico_style_table_04_normal;
		public static int ico_style_table_04_pressed		= R.drawable.ico_style_table_04_pressed;
		public static int ico_style_table_04_selector		= R.drawable.ico_style_table_04_selector;
		public static int ico_style_table_05_normal			= R.drawable.ico_style_table_05_normal;
		public static int ico_style_table_05_pressed		= R.drawable.ico_style_table_05_pressed;
		public static int ico_style_table_05_selector		= R.drawable.ico_style_table_05_selector;
		public static int ico_style_table_06_normal			= R.drawable.ico_style_table_06_normal;
		public static int ico_style_table_06_pressed		= R.drawable.ico_style_table_06_pressed;
		public static int ico_style_table_06_selector		= R.drawable.ico_style_table_06_selector;
		/**
		 * icon_panel_arrange has no trailing label, unlike the rest of the panel icon block.
		 */
		public static int icon_panel_arrange				= R.drawable.icon_panel_arrange;			
		public static int icon_panel_adjustment				= R.drawable.icon_panel_adjustment;																//adjustment
		public static int icon_panel_axis					= R.drawable.icon_panel_axis;																		//axis	
		public static int icon_panel_border					= R.drawable.icon_panel_border;																	//border
		public static int icon_panel_chart_style			= R.drawable.icon_panel_chart_style;													//chart style
		public static int icon_panel_direction				= R.drawable.icon_panel_direction;														//direction
		public static int icon_panel_effect					= R.drawable.icon_panel_effect;																	//effect
		public static int icon_panel_fill					= R.drawable.icon_panel_fill;																		//fill
		public static int icon_panel_label					= R.drawable.icon_panel_label;																	//label
		public static int icon_panel_line					= R.drawable.icon_panel_line;																		//line
		public static int icon_panel_linestyle				= R.drawable.icon_panel_linestyle;														//line style
		public static int icon_panel_numbers				= R.drawable.icon_panel_numbers;														//numbers
		public static int icon_panel_position				= R.drawable.icon_panel_position;														//position
		public static int icon_panel_shape					= R.drawable.icon_panel_shape;																		//shape
		public static int icon_panel_table					= R.drawable.icon_panel_table;																		//table
		public static int icon_panel_text					= R.drawable.icon_panel_text;																		//text
		public static int icon_panel_type					= R.drawable.icon_panel_type;																		//type
		public static int icon_panel_align_border			= R.drawable.icon_panel_align_border;																//Align Border
		public static int icon_panel_alignment				= R.drawable.icon_panel_alignment;																	//alignment
		public static int icon_panel_font_color				= R.drawable.icon_panel_font_color;																	//font color
		public static int icon_panel_font_size				= R.drawable.icon_panel_font_size;																	//font size
		public static int icon_panel_format_effect			= R.drawable.icon_panel_format_effect;																//format effect
		/**
		 * The trailing label here is spelled differently from the field name. Go by the field
		 * name, not the label.
		 */
		public static int icon_panel_highlighter			= R.drawable.icon_panel_highlighter;																	//highligter
		public static int icon_panel_text_align				= R.drawable.icon_panel_text_align;																//text align
		public static int icon_panel_text_control			= R.drawable.icon_panel_text_control;																//text control
		public static int icon_panel_text_font				= R.drawable.icon_panel_text_font;																	//text font
		public static int icon_panel_spacing				= R.drawable.icon_panel_spacing;																	//spacing
		/**
		 * The trailing label on this line is not in English. The field itself maps the list panel
		 * icon like its neighbours.
		 */
		public static int icon_panel_list					= R.drawable.icon_panel_list;																		// 리스트
		public static int icon_panel_indent					= R.drawable.icon_panel_indent;																	// indent

		//Keypad
		public static int keypad_blank											= R.drawable.keypad_blank;
		/**
		 * The delete key icon has normal, pressed and selector entries, while keypad_blank has
		 * only one image.
		 */
		public static int keypad_ico_delete_normal								= R.drawable.keypad_ico_delete_normal;
		public static int keypad_ico_delete_pressed								= R.drawable.keypad_ico_delete_pressed;
		public static int keypad_ico_delete_selector							= R.drawable.keypad_ico_delete_selector;
		/**
		 * keypad_normal, keypad_pressed and keypad_selector are the plain key backgrounds.
		 * keypad_textcolor_selector is kept apart from them, as its name refers to text colour
		 * rather than a background.
		 */
		public static int keypad_normal											= R.drawable.keypad_normal;
		public static int keypad_pressed											= R.drawable.keypad_pressed;
		public static int keypad_selector										= R.drawable.keypad_selector;
		public static int keypad_textcolor_selector								= R.drawable.keypad_textcolor_selector;

		/**
		 * The marker thickness progress and thumb are mapped only as selectors. No separate normal
		 * or pressed ids are exposed for them.
		 */
		public static int marker_thickness_progress_selector				= R.drawable.marker_thickness_progress_selector;
		public static int marker_thickness_thumb_selector					= R.drawable.marker_thickness_thumb_selector;		
		public static int marker_colorpicker_text							= R.drawable.marker_colorpicker_text;

		/**
		 * launcher is mapped here like any other drawable. Changing it changes only what code
		 * reading this field gets; any icon declared elsewhere is not affected.
		 */
		public static int launcher						= R.drawable.launcher;
		public static int line_landscape				= R.drawable.line_landscape;
		public static int list_check					= R.drawable.list_check;
		/**
		 * list_check is the plain image and list_check_selector the state-dependent one. Pass the
		 * selector where the view's state should change the image.
		 */
		public static int list_check_selector			= R.drawable.list_check_selector;
		
		/**
		 * list_pressed, list_selected and list_filemanage_selected are separate ids. Code that
		 * marks a row as selected or pressed must use the matching one.
		 */
		public static int list_pressed	= R.drawable.list_pressed;
		public static int list_filemanage_selected 			= R.drawable.list_filemanage_selected;
		public static int list_selected	= R.drawable.list_selected;
		public static int list_selector_sheet 					= R.drawable.list_selector_sheet;
		
		// bookmark
		public static int list_bookmark					= R.drawable.list_bookmark;
		// function info
		public static int list_functioninfo			= R.drawable.list_functioninfo;
		
		//insert cell textcolor selector
		public static int insert_cell_textcolor_selector			= R.drawable.insert_cell_textcolor_selector;

		/**
		 * The marker button comes as one selector for the middle and one each for the left and
		 * right ends.
		 */
		public static int marker_btn_selector	= R.drawable.marker_btn_selector;
		public static int marker_btn_left_selector	= R.drawable.marker_btn_left_selector;
		public static int marker_btn_right_selector	= R.drawable.marker_btn_right_selector;

		//Sticky Memo			
		public static int memo_ico_prev_normal					= R.drawable.memo_ico_prev_normal;
		/**
		 * The memo previous and next icons have only normal and pressed entries. Code that wants a
		 * press effect has to swap between them itself.
		 */
		public static int memo_ico_prev_pressed					= R.drawable.memo_ico_prev_pressed;
		public static int memo_ico_next_normal					= R.drawable.memo_ico_next_normal;
		public static int memo_ico_next_pressed					= R.drawable.memo_ico_next_pressed;
		public static int memo_bg								= R.drawable.memo_bg;
		
		/**
		 * inline_bg is the background. The inline_pressed_* entries below are split by position
		 * (top, middle, bottom).
		 */
		public static int inline_bg 			= R.drawable.inline_bg;
		
		/**
		 * Each position has a plain and a _sel id, so top, middle and bottom rows can each take
		 * their own pressed or selected image.
		 */
		public static int inline_pressed_bottom =	R.drawable.inline_pressed_bottom;
		public static int inline_pressed_bottom_sel =	R.drawable.inline_pressed_bottom_sel;
		public static int inline_pressed_middle = R.drawable.inline_pressed_middle;
		public static int inline_pressed_middle_sel = R.drawable.inline_pressed_middle_sel;
		public static int inline_pressed_top =	R.drawable.inline_pressed_top;
		public static int inline_pressed_top_sel =	R.drawable.inline_pressed_top_sel;
		/**
		 * inline_line is separate from the pressed backgrounds and is mapped alone.
		 */
		public static int inline_line 			= R.drawable.inline_line;
		
		//삽입(도형) 팝업 Btn on/off color
		public static int insert_shape_btn_selector = R.drawable.insert_shape_btn_selector;
		/**
		 * img_no_toc is the image whose name marks the case where there is no table of contents.
		 */
		public static int img_no_toc			= R.drawable.img_no_toc;
		/**
		 * The table preview has a separate landscape id. Code that picks by orientation must
		 * choose between this field and the _land one.
		 */
		public static int insert_table_preview		= R.drawable.insert_table_preview;
		public static int insert_table_preview_land		= R.drawable.insert_table_preview_land;
		// divider
		public static int img_divider			= R.drawable.img_divider;
		// 외장 메모리가 없을때
		public static int img_no_sdcard			= R.drawable.img_no_sdcard;
		/**
		 * information_text_bg is a single background id with no state variants.
		 */
		public static int information_text_bg					= R.drawable.information_text_bg;
		
		/**
		 * menu_check_button and menu_ico_delete are single ids with no pressed or selector
		 * variants mapped here.
		 */
		public static int menu_check_button 				= R.drawable.menu_check_button;
		public static int menu_ico_delete					= R.drawable.menu_ico_delete;
	}
}
