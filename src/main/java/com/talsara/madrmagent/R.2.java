package com.talsara.madrmagent;

/**
 * Resource identifiers of the application, grouped by resource type.
 */
public final class R {
    public static final class color {

        public static final int po_listitem_2_btn_text_color2=0x7f0500bc;

        public static final int po_listitem_chartfontsize_text_color=0x7f0500b8;


        public static final int po_listitem_checkbox_text_color=0x7f0500b7;


        public static final int po_main_background=0x7f0500bf;


        public static final int po_main_background2=0x7f0500c0;


        public static final int po_main_shadow_color=0x7f0500bd;


        public static final int po_main_shadow_color2=0x7f0500be;


        public static final int po_main_text_color=0x7f0500c1;


        public static final int po_main_text_color2=0x7f0500c2;


        public static final int po_main_text_color3=0x7f0500c3;


        public static final int po_main_text_color4=0x7f0500c4;


        public static final int po_main_text_color5=0x7f0500c5;


        public static final int po_market_color_picker_button_shdow_color=0x7f0500df;


        public static final int po_page_layout_activity_checked_shadow_color=0x7f0500e8;


        public static final int po_page_layout_activity_unchecked_shadow_color=0x7f0500e9;


        public static final int po_page_layout_radio_button_pressed_shadow_color=0x7f0500e2;


        public static final int po_page_layout_radio_button_unpressed_shadow_color=0x7f0500e3;


        public static final int po_page_zoom_info_text_color=0x7f0500c6;


        public static final int po_page_zoom_info_text_color2=0x7f0500c7;


        public static final int po_page_zoom_info_text_color3=0x7f0500c8;


        public static final int po_panel_dictionary_search_text_color=0x7f0500c9;


        public static final int po_panel_dictionary_search_text_color2=0x7f0500ca;


        public static final int po_panel_text_button_shadow_color=0x7f0500e5;


        public static final int po_popup_menu_window_shadow_color=0x7f0500e4;


        public static final int po_product_about_info=0x7f0500b5;


        public static final int po_product_about_version=0x7f0500b4;


        public static final int po_resize_image_text_color=0x7f0500cb;


        public static final int po_setting_dialog_size_text=0x7f0500b6;


        public static final int po_sheet_function_itemdetail_text_color=0x7f0500cf;


        public static final int po_sheet_numbers_list_background=0x7f0500d3;


        public static final int po_sheet_numbers_list_text_color=0x7f0500d4;


        public static final int po_sheet_selected_function_list_child_divider=0x7f0500d1;


        public static final int po_sheet_selected_function_list_text_color=0x7f0500d0;


        public static final int po_sheet_sort_list_background=0x7f0500d2;


        public static final int po_sheet_tab_button_edit_text_color=0x7f0500d5;


        public static final int po_slide_dragndroplistview_background=0x7f0500d6;


        public static final int po_slide_page=0x7f0500d7;


        public static final int po_slide_page_shadow=0x7f0500d8;


        public static final int po_slide_show_background=0x7f0500d9;


        public static final int po_slide_show_external_display_shadow_color=0x7f0500db;


        public static final int po_slide_show_external_display_text_color=0x7f0500da;


        public static final int po_slide_show_external_display_text_color2=0x7f0500dc;


        public static final int po_slide_show_external_display_text_color3=0x7f0500dd;


        public static final int po_slide_show_settings_listitem_text_color=0x7f0500de;


        public static final int po_word_pagelayout_shadow_color=0x7f0500cd;


        public static final int po_word_pagelayout_shadow_color2=0x7f0500ce;


        public static final int po_word_pagelayout_text_color=0x7f0500cc;


        public static final int popuptoast_btn_text=0x7f050194;

        public static final int popuptoast_btn_text_default=0x7f050122;

        public static final int popuptoast_btn_text_disabled=0x7f050120;

        public static final int popuptoast_btn_text_selected=0x7f050121;

        public static final int print_btn_line=0x7f050180;


        public static final int sheet_autofilter_text=0x7f050195;

        public static final int sheet_autofilter_text_default=0x7f050106;

        public static final int sheet_autofilter_text_focused=0x7f050103;

        public static final int sheet_autofilter_text_pressed=0x7f050105;

        public static final int sheet_autofilter_text_selected=0x7f050104;

        public static final int sheet_contextmenu_text=0x7f050196;

        public static final int sheet_contextmenu_text_default=0x7f050125;

        public static final int sheet_contextmenu_text_focused=0x7f050123;

        public static final int sheet_contextmenu_text_selected=0x7f050124;

        public static final int sheet_function_okbtn_text=0x7f050197;

        public static final int sheet_function_okbtn_text_default=0x7f050109;

        public static final int sheet_function_okbtn_text_disabled=0x7f050107;

        public static final int sheet_function_okbtn_text_pressed=0x7f050108;

        public static final int sheet_insertcell_text=0x7f050198;

        public static final int sheet_insertcell_text_default=0x7f05010d;

        public static final int sheet_insertcell_text_focused=0x7f05010a;

        public static final int sheet_insertcell_text_pressed=0x7f05010c;

        public static final int sheet_insertcell_text_selected=0x7f05010b;

        public static final int sheet_numbers_currency_text=0x7f050199;

        public static final int sheet_numbers_currency_text_default=0x7f050111;

        public static final int sheet_numbers_currency_text_focused=0x7f05010e;

        public static final int sheet_numbers_currency_text_pressed=0x7f050110;

        public static final int sheet_numbers_currency_text_red=0x7f05019a;

        public static final int sheet_numbers_currency_text_red_default=0x7f050129;

        public static final int sheet_numbers_currency_text_red_focused=0x7f050126;

        public static final int sheet_numbers_currency_text_red_pressed=0x7f050128;

        public static final int sheet_numbers_currency_text_red_selected=0x7f050127;

        public static final int sheet_numbers_currency_text_selected=0x7f05010f;

        public static final int sheet_sort_text=0x7f05019b;

        public static final int sheet_sort_text_default=0x7f050116;

        public static final int sheet_sort_text_disabled=0x7f050112;

        public static final int sheet_sort_text_focused=0x7f050113;

        public static final int sheet_sort_text_pressed=0x7f050115;

        public static final int sheet_sort_text_selected=0x7f050114;


        public static final int sheet_tab_text=0x7f05019c;

        public static final int sheet_tab_text_default=0x7f05011a;

        public static final int sheet_tab_text_pressed=0x7f050117;

        public static final int sheet_tab_text_selected=0x7f050119;

        public static final int sheet_tab_text_selected_pressed=0x7f050118;

        public static final int strong_highlight_text_color=0x7f05012e;


        public static final int strong_reference_text_color=0x7f05012f;


        public static final int sut_title_text_color=0x7f05012d;


        public static final int te_choosefolder_listbackground=0x7f050165;


        public static final int te_choosefolder_listcolorhint=0x7f050164;


        public static final int te_choosefolder_listdivider=0x7f050163;


        public static final int te_choosefolder_tvlist=0x7f050162;

        public static final int te_dropdown_color=0x7f05019d;

        public static final int te_dropdown_disabled=0x7f050149;

        public static final int te_dropdown_normal=0x7f05014a;

        public static final int te_dropdown_pressed=0x7f050148;

        public static final int te_dropdown_selected=0x7f050147;

        public static final int te_encodinglist_row_tv=0x7f050161;

        public static final int te_find_options_tv=0x7f05015b;

        public static final int te_folderdate_color=0x7f05019e;

        public static final int te_folderdate_normal=0x7f05014d;

        public static final int te_folderdate_pressed=0x7f05014e;

        public static final int te_foldername_color=0x7f05019f;

        public static final int te_foldername_normal=0x7f05014b;

        public static final int te_foldername_pressed=0x7f05014c;

        public static final int te_menu_divider=0x7f05016c;

        public static final int te_preference_encoding=0x7f0501a0;

        public static final int te_preference_encoding_normal=0x7f050144;

        public static final int te_preference_encoding_pressed=0x7f050143;

        public static final int te_preference_encoding_selected=0x7f050142;

        public static final int te_preferences_background=0x7f050169;

        public static final int te_preferences_btntitle=0x7f05015e;

        public static final int te_preferences_lvscroll=0x7f050160;

        public static final int te_preferences_tvscroll=0x7f05015f;

        public static final int te_preferences_tvtitle=0x7f05015d;

        public static final int te_replace_all_text_disabled=0x7f05014f;

        public static final int te_replace_all_text_normal=0x7f050151;

        public static final int te_replace_all_text_pressed=0x7f050150;

        public static final int te_replace_options_tv=0x7f05015c;

        public static final int te_save_as_background=0x7f05016a;

        public static final int te_save_as_btntitle=0x7f050158;

        public static final int te_save_as_editcolorhint=0x7f05015a;

        public static final int te_save_as_tvscrollview=0x7f050159;

        public static final int te_save_as_tvtitle=0x7f050157;

        public static final int te_textcolor_black=0x7f050168;

        public static final int te_textcolor_lightgray=0x7f050166;

        public static final int te_textcolor_yellow=0x7f050167;

        public static final int te_textmain_background=0x7f050155;

        public static final int te_textmain_buttoncolor=0x7f050154;

        public static final int te_textmain_editctrltextcolor=0x7f050156;

        public static final int te_textmain_text_color=0x7f05016b;

        public static final int te_textmain_textcolorhint=0x7f050153;

        public static final int te_textmain_titlecolor=0x7f050152;

        public static final int te_toastpopup_fontcolor=0x7f0501a1;

        public static final int te_toastpopup_fontcolor_disabled=0x7f050145;

        public static final int te_toastpopup_fontcolor_normal=0x7f050146;

        public static final int title1_text_color=0x7f05012b;


        public static final int title2_text_color=0x7f05012c;


        public static final int toc_item_text=0x7f050134;


        public static final int toggle_button_disable=0x7f050178;


        public static final int toggle_button_normal=0x7f050177;


        public static final int toggle_button_pressed=0x7f050176;


        public static final int toggle_button_selected_disable=0x7f050179;


        public static final int toggle_four_button_disable=0x7f05017f;

        public static final int toggle_four_button_normal=0x7f05017d;

        public static final int toggle_four_button_select=0x7f05017e;

        public static final int transform_info_shadow_color=0x7f050137;

        public static final int transform_info_text_color=0x7f050136;


        public static final int transparent=0x7f050000;


        public static final int wheel_button_text_text_color=0x7f050138;


        public static final int window_title_text_color=0x7f050139;
    }
    public static final class dimen {

        public static final int cloud_service_list_height=0x7f07002d;

        public static final int cloud_service_list_width=0x7f07002c;

        public static final int colorpicker_height=0x7f070029;

        public static final int colorpicker_small_dialog_width=0x7f070028;


        public static final int common_preference_dialog_height=0x7f070023;


        public static final int common_preference_dialog_height_pad=0x7f070025;


        public static final int common_preference_dialog_width=0x7f070022;


        public static final int common_preference_dialog_width_pad=0x7f070024;

        public static final int foldertree_minwidth_pad=0x7f07002a;

        public static final int insert_table_dialog_height=0x7f070027;


        public static final int insert_table_dialog_width=0x7f070026;


        public static final int iss_button_r_margin=0x7f070008;


        public static final int iss_h=0x7f070001;


        public static final int iss_line_gap=0x7f070005;


        public static final int iss_line_gap_half=0x7f070006;


        public static final int iss_line_lmargin=0x7f070003;


        public static final int iss_line_rmargin=0x7f070004;


        public static final int iss_line_tmargin=0x7f070002;


        public static final int iss_seperator_h=0x7f070007;


        public static final int iss_w=0x7f070000;


        public static final int keypad_text_size=0x7f070021;


        public static final int panel_button_height=0x7f070019;


        public static final int panel_button_text_size=0x7f070018;


        public static final int panel_height_between_next_title=0x7f07001b;


        public static final int panel_list_button_height=0x7f070017;

        public static final int panel_list_button_margin_top=0x7f070015;


        public static final int panel_list_button_width=0x7f070016;


        public static final int panel_list_sheet_button_height=0x7f07001f;


        public static final int panel_list_sheet_button_margin_left=0x7f07001d;


        public static final int panel_list_sheet_button_width=0x7f07001e;


        public static final int panel_list_sheet_button_width_land=0x7f070020;


        public static final int panel_slide_button_width=0x7f07001c;


        public static final int panel_wheel_height=0x7f07001a;


        public static final int pl_button_gap=0x7f07000f;


        public static final int pl_button_h=0x7f07000a;


        public static final int pl_button_right_margin=0x7f07000b;


        public static final int pl_button_w=0x7f070009;


        public static final int pl_custom_text_size=0x7f070012;


        public static final int pl_left_margin=0x7f07000c;


        public static final int pl_right_margin=0x7f07000d;


        public static final int pl_size_text_size=0x7f070013;


        public static final int pl_title_left_margin=0x7f070014;


        public static final int pl_title_text_bottm_margin=0x7f070011;


        public static final int pl_title_text_size=0x7f070010;


        public static final int pl_top_margin=0x7f07000e;


        public static final int product_info_land_height=0x7f07002e;


        public static final int sortby_dialog_height=0x7f07002b;
    }
    public static final class drawable {

        public static final int about_bg_landscape=0x7f020000;

        public static final int about_bg_portrait=0x7f020001;

        public static final int about_privenex_logo_normal=0x7f020002;

        public static final int about_privenex_logo_pressed=0x7f020003;

        public static final int about_polaris_logo=0x7f020004;

        public static final int actionbar_bg=0x7f020005;

        public static final int actionbar_button=0x7f020006;

        public static final int actionbar_find=0x7f020007;

        public static final int actionbar_ico_check=0x7f020008;

        public static final int actionbar_insert=0x7f020009;

        public static final int actionbar_menu=0x7f02000a;

        public static final int actionbar_print=0x7f02000b;

        public static final int actionbar_print_button=0x7f02000c;

        public static final int actionbar_print_option=0x7f02000d;

        public static final int actionbar_printer_add=0x7f02000e;

        public static final int actionbar_printer_reflash=0x7f02000f;

        public static final int actionbar_property=0x7f020010;

        public static final int actionbar_redo=0x7f020011;

        public static final int actionbar_save=0x7f020012;

        public static final int actionbar_search=0x7f020013;

        public static final int actionbar_slideshow=0x7f020014;

        public static final int actionbar_text_button=0x7f020015;

        public static final int actionbar_title_print=0x7f020016;

        public static final int actionbar_title_print_pressed=0x7f020017;

        public static final int actionbar_toc=0x7f020018;

        public static final int actionbar_undo=0x7f020019;

        public static final int actionbar_user_menu=0x7f02001a;

        public static final int actionbar_zoom=0x7f02001b;

        public static final int agentlogo=0x7f02001c;

        public static final int bg_landscape_registration=0x7f02001d;

        public static final int bg_pressed=0x7f02001e;

        public static final int bg_pressed_disable=0x7f02001f;

        public static final int bookclip_del_selector=0x7f020020;

        public static final int bottom_btn_bg=0x7f020021;

        public static final int bottom_btn_bg_sheet=0x7f020022;

        public static final int bottom_ico_backspace_normal=0x7f020023;

        public static final int bottom_ico_backspace_pressed=0x7f020024;

        public static final int bottom_ico_comma_normal=0x7f020025;

        public static final int bottom_ico_comma_pressed=0x7f020026;

        public static final int bottom_ico_divide_normal=0x7f020027;

        public static final int bottom_ico_divide_pressed=0x7f020028;

        public static final int bottom_ico_minus_normal=0x7f020029;

        public static final int bottom_ico_minus_pressed=0x7f02002a;

        public static final int bottom_ico_multiplication_normal=0x7f02002b;

        public static final int bottom_ico_multiplication_pressed=0x7f02002c;

        public static final int bottom_ico_plus_normal=0x7f02002d;

        public static final int bottom_ico_plus_pressed=0x7f02002e;

        public static final int bottom_menu_bg=0x7f02002f;

        public static final int bottom_menu_normal=0x7f020030;

        public static final int bottom_menu_pressed=0x7f020031;

        public static final int bottom_menubar_print_selector=0x7f020032;

        public static final int bottom_menubar_selector=0x7f020033;

        public static final int bottom_menubar_text_selector=0x7f020034;

        public static final int btn_bottom_disable=0x7f020035;


        public static final int btn_bottom_normal=0x7f020036;


        public static final int btn_check=0x7f020037;


        public static final int btn_check_filemanage_off=0x7f020038;


        public static final int btn_check_filemanage_on=0x7f020039;


        public static final int btn_check_off=0x7f02003a;


        public static final int btn_check_off_disable=0x7f02003b;


        public static final int btn_check_off_disable_focused=0x7f02003c;


        public static final int btn_check_off_pressed=0x7f02003d;


        public static final int btn_check_off_pressed_print=0x7f02003e;


        public static final int btn_check_off_print=0x7f02003f;


        public static final int btn_check_off_selected=0x7f020040;


        public static final int btn_check_on=0x7f020041;


        public static final int btn_check_on_disable=0x7f020042;


        public static final int btn_check_on_disable_focused=0x7f020043;


        public static final int btn_check_on_pressed=0x7f020044;


        public static final int btn_check_on_pressed_print=0x7f020045;


        public static final int btn_check_on_print=0x7f020046;


        public static final int btn_check_on_selected=0x7f020047;


        public static final int btn_close_normal=0x7f020048;


        public static final int btn_close_pressed=0x7f020049;


        public static final int btn_close_selected=0x7f02004a;


        public static final int btn_cloud_normal=0x7f02004b;


        public static final int btn_default=0x7f02004c;


        public static final int btn_default_01_disable=0x7f02004d;


        public static final int btn_default_01_normal=0x7f02004e;


        public static final int btn_default_disable=0x7f02004f;


        public static final int btn_default_disabled=0x7f020050;


        public static final int btn_default_normal=0x7f020051;


        public static final int btn_default_normal_l=0x7f020052;


        public static final int btn_default_normal_m=0x7f020053;


        public static final int btn_default_normal_print=0x7f020054;


        public static final int btn_default_normal_r=0x7f020055;


        public static final int btn_default_pressed=0x7f020056;


        public static final int btn_default_selected=0x7f020057;


        public static final int btn_default_sheet=0x7f020058;


        public static final int btn_default_sheet_normal=0x7f020059;


        public static final int btn_default_sheet_pressed=0x7f02005a;


        public static final int btn_delete=0x7f02005b;


        public static final int btn_dictionary_full=0x7f02005c;


        public static final int btn_dictionary_normal=0x7f02005d;


        public static final int btn_dictionary_setting=0x7f02005e;


        public static final int btn_fx_disable=0x7f02005f;


        public static final int btn_fx_normal=0x7f020060;


        public static final int btn_fx_ok_disable=0x7f020061;


        public static final int btn_fx_ok_normal=0x7f020062;


        public static final int btn_fx_ok_pressed=0x7f020063;


        public static final int btn_fx_pressed=0x7f020064;


        public static final int btn_fx_return_disable=0x7f020065;


        public static final int btn_fx_return_normal=0x7f020066;


        public static final int btn_fx_return_pressed=0x7f020067;


        public static final int btn_input_ok=0x7f020068;


        public static final int btn_input_return=0x7f020069;


        public static final int btn_insertshape_pressed=0x7f02006a;


        public static final int btn_insertshape_selected=0x7f02006b;


        public static final int btn_marker_normal=0x7f02006c;


        public static final int btn_popup_bg=0x7f02006d;


        public static final int btn_preview_next_normal=0x7f02006e;


        public static final int btn_preview_next_pressed=0x7f02006f;


        public static final int btn_preview_previous_normal=0x7f020070;


        public static final int btn_preview_previous_pressed=0x7f020071;


        public static final int btn_printinfo_disabled=0x7f020072;


        public static final int btn_printinfo_normal=0x7f020073;


        public static final int btn_printinfo_pressed=0x7f020074;


        public static final int btn_register_agree=0x7f020075;


        public static final int btn_register_disagree=0x7f020076;


        public static final int btn_register_normal=0x7f020077;


        public static final int btn_toggle_left_normal=0x7f020078;


        public static final int btn_toggle_left_normal_disabled=0x7f020079;


        public static final int btn_toggle_left_selected=0x7f02007a;


        public static final int btn_toggle_left_selected_disabled=0x7f02007b;


        public static final int btn_toggle_right_normal=0x7f02007c;


        public static final int btn_toggle_right_normal_disabled=0x7f02007d;


        public static final int btn_toggle_right_selected=0x7f02007e;


        public static final int btn_toggle_right_selected_disabled=0x7f02007f;


        public static final int button_dialogbottom=0x7f020080;


        public static final int chart_01=0x7f020081;


        public static final int chart_02=0x7f020082;


        public static final int chart_03=0x7f020083;


        public static final int chart_04=0x7f020084;


        public static final int chart_2dimension_btn=0x7f020085;


        public static final int chart_3dimension_btn=0x7f020086;


        public static final int chart_grideview_list_selector=0x7f020087;


        public static final int chart_style_btn=0x7f020088;


        public static final int chart_textview_selector=0x7f020089;


        public static final int chart_type01_icon=0x7f02008a;


        public static final int chart_type02_icon=0x7f02008b;


        public static final int chart_type03_icon=0x7f02008c;


        public static final int chart_type04_icon=0x7f02008d;


        public static final int chart_type05_icon=0x7f02008e;


        public static final int chart_type06_icon=0x7f02008f;


        public static final int chart_type07_icon=0x7f020090;


        public static final int chart_type08_icon=0x7f020091;


        public static final int chart_type09_icon=0x7f020092;


        public static final int chart_type10_icon=0x7f020093;


        public static final int chart_type11_icon=0x7f020094;


        public static final int chart_type12_icon=0x7f020095;


        public static final int chart_type13_icon=0x7f020096;


        public static final int chart_type14_icon=0x7f020097;


        public static final int chart_type15_icon=0x7f020098;


        public static final int chart_type16_icon=0x7f020099;


        public static final int chart_type17_icon=0x7f02009a;


        public static final int chart_type18_icon=0x7f02009b;


        public static final int ci=0x7f02009c;


        public static final int ci_talsara=0x7f02009d;


        public static final int cm_bottom_button_bg=0x7f02009e;


        public static final int cm_check_normal=0x7f02009f;


        public static final int cm_check_select=0x7f0200a0;


        public static final int cm_cloud_btn_add_account=0x7f0200a1;


        public static final int cm_edit_text_bg=0x7f0200a2;


        public static final int cm_image_button_bg=0x7f0200a3;


        public static final int cm_list_item_selected=0x7f0200a4;


        public static final int cm_list_item_selector=0x7f0200a5;


        public static final int cm_title_button_bg=0x7f0200a6;


        public static final int cm_title_text_bg=0x7f0200a7;


        public static final int color_palette_color_outline=0x7f0200a8;


        public static final int color_palette_color_transparent=0x7f0200a9;


        public static final int color_palette_pressed=0x7f0200aa;


        public static final int color_palette_selected=0x7f0200ab;


        public static final int colorpicker_color_bg=0x7f0200ac;


        public static final int colorpicker_color_veiw=0x7f0200ad;


        public static final int colorpicker_hue_point_land_normal=0x7f0200ae;


        public static final int colorpicker_hue_point_land_pressed=0x7f0200af;


        public static final int colorpicker_hue_point_normal=0x7f0200b0;


        public static final int colorpicker_hue_point_pressed=0x7f0200b1;


        public static final int colorpicker_hue_point_selector=0x7f0200b2;


        public static final int colorpicker_point_normal=0x7f0200b3;


        public static final int colorpicker_point_pressed=0x7f0200b4;


        public static final int colorpicker_point_selector=0x7f0200b5;


        public static final int colorsel_radiobtn_selector=0x7f0200b6;


        public static final int colorsel_transparent_radiobtn_selector=0x7f0200b7;


        public static final int common_checkbox_selector=0x7f0200b8;


        public static final int common_default_btn=0x7f0200b9;


        public static final int common_default_btn_bg=0x7f0200ba;
     }
}
