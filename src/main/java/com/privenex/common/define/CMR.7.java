package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Holds resource ids under names that code outside this package can reference without importing
 * the app's own R class. Every value is copied from R when this class is first initialized, so
 * code that reads these fields sees whatever R held at that moment.
 */
public final class CMR {

    /**
     * Mirrors R.id field by field, and each field here keeps the same name as the R.id entry it
     * copies. To add an id, declare it in a layout or resource file so R.id gains the entry, then
     * add a line here with the same name. A name that R.id lacks stops compilation of this class
     * rather than failing at run time.
     */
    public static final class id {
        /**
         * These fields are static and not final, so they are not compile-time constants. They
         * cannot be used as case labels in a switch statement, and callers must compare them with
         * if/else instead. Any assignment to one of them changes the id every later reader sees,
         * across the whole process.
         */
        public static int ListSearchOptionButton = R.id.ListSearchOptionButton;
        public static int Insert_Style_Btn = R.id.Insert_Style_Btn;
        public static int ImgShapeStyle = R.id.ImgShapeStyle;
        public static int ImgChartStyle = R.id.ImgChartStyle;
        public static int TextFunctionDetail = R.id.TextFunctionDetail;
        public static int InsertTable_Word_Cols = R.id.InsertTable_Word_Cols;
        public static int InsertTable_Word_Rows = R.id.InsertTable_Word_Rows;
        public static int InsertTable_Word_DrawView = R.id.InsertTable_Word_DrawView;

        public static int LayoutChartSyle = R.id.LayoutChartSyle;
        public static int LayoutChart = R.id.LayoutChart;

        public static int ListItemImageView = R.id.ListItemImageView;
        public static int ListItemText1 = R.id.ListItemText1;
        public static int ListItemText2 = R.id.ListItemText2;
        public static int ListItemColor2 = R.id.ListItemColor2;
        public static int ScrollChartInfo = R.id.ScrollChartInfo;
        public static int TextNoItem = R.id.TextNoItem;
        public static int ListItemIcon1 = R.id.ListItemIcon1;
        public static int TextFunctionTitle = R.id.TextFunctionTitle;
        public static int TextFunctionDef = R.id.TextFunctionDef;
        public static int TableGrid = R.id.TableGrid;
        public static int ScrollSheetSort = R.id.ScrollSheetSort;
        /**
         * The radio button ids in this group are copied one by one, so no numbering pattern among
         * them is implied here. Code that loops over them must list the fields explicitly and not
         * compute names or values from a number.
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
        public static int EditFunction = R.id.EditFunction;
        public static int buttonWidget = R.id.buttonWidget;
        public static int HoriBtnChartType1 = R.id.HoriBtnChartType1;
        public static int HoriBtnChartType2 = R.id.HoriBtnChartType2;
        public static int HoriBtnChartType3 = R.id.HoriBtnChartType3;
        public static int HoriBtnChartType4 = R.id.HoriBtnChartType4;
        public static int ListFunction = R.id.ListFunction;
        /**
         * Each id resolves to a view only inside the layout that declares it. A findViewById call
         * on a different view hierarchy returns null rather than another group's view.
         */
        public static int RadioGroup0 = R.id.RadioGroup0;
        public static int RadioGroup1 = R.id.RadioGroup1;
        public static int RadioGroup2 = R.id.RadioGroup2;
        public static int RadioGroup3 = R.id.RadioGroup3;
        public static int RadioGroup4 = R.id.RadioGroup4;
        /**
         * Values come from the R class generated by the Android build, so they can change from one
         * build to the next. Store them or compare them only within a single run, never in saved
         * files or preferences.
         */
        public static int EvBaseViewLayout = R.id.EvBaseViewLayout;
        public static int EvBaseView = R.id.EvBaseView;
        public static int ListSearchOption = R.id.ListSearchOption;
        public static int RightButton = R.id.RightButton;
        public static int FormatArrange01 = R.id.FormatArrange01;
        public static int RInputBar = R.id.RInputBar;
        public static int ScrollChartStyle = R.id.ScrollChartStyle;
        public static int RelativeLayout1 = R.id.RelativeLayout1;
        public static int LinearLayout1 = R.id.LinearLayout1;
        public static int LinearLayout01 = R.id.LinearLayout01;
        public static int LinearLayout02 = R.id.LinearLayout02;
        public static int ScrollView01 = R.id.ScrollView01;
        public static int View1 = R.id.View1;
        public static int edit_name = R.id.edit_name;
        public static int edit_num = R.id.edit_num;
        public static int actionbar_zoom_image = R.id.actionbar_zoom_image;
        public static int editdegreelayout = R.id.editdegreelayout;
        public static int action_titlebar_bottom_color = R.id.action_titlebar_bottom_color;
        public static int actionList = R.id.actionList;
        public static int actionbar_insert_layout = R.id.actionbar_insert_layout;
        public static int effect_stylebg = R.id.effect_stylebg;
        public static int data_sheet_title = R.id.data_sheet_title;
        public static int data_sheet_cellinfo = R.id.data_sheet_cellinfo;
        public static int current_page = R.id.current_page;
        public static int change_to_edit_mode = R.id.change_to_edit_mode;
        public static int btnFindMode = R.id.btnFindMode;
        public static int autofilterLayout = R.id.autofilterLayout;
        public static int column_text = R.id.column_text;
        public static int button_del = R.id.button_del;
        public static int check_select_all = R.id.check_select_all;
        public static int check_seperator = R.id.check_seperator;
        public static int endView = R.id.endView;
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
        public static int doc_pagelayout = R.id.doc_pagelayout;
        public static int docViewLayoutRight = R.id.docViewLayoutRight;
        public static int docViewLayoutParent = R.id.docViewLayoutParent;
        public static int docViewLayout = R.id.docViewLayout;
        public static int docViewLayoutLeft = R.id.docViewLayoutLeft;
        public static int chart_format_arrange = R.id.chart_format_arrange;
        public static int chart_format_border = R.id.chart_format_border;
        public static int chart_format_numbers = R.id.chart_format_numbers;
        public static int chart_format_text = R.id.chart_format_text;
        public static int chart_format_textsize = R.id.chart_format_textsize;
        public static int chartfontsize_std = R.id.chartfontsize_std;
        public static int chartfontsize = R.id.chartfontsize;
        public static int changestyle_layer = R.id.changestyle_layer;
        public static int anchor_word_text_style = R.id.anchor_word_text_style;
        public static int chartfonttext = R.id.chartfonttext;
        public static int button_layout = R.id.button_layout;
        public static int LayoutTypeFirst = R.id.LayoutTypeFirst;
        public static int LayoutTypeFirstHorizontal = R.id.LayoutTypeFirstHorizontal;
        public static int LayoutTypeSecond = R.id.LayoutTypeSecond;
        public static int LayoutTypeThird = R.id.LayoutTypeThird;
        public static int LayoutTypefifth = R.id.LayoutTypefifth;
        public static int LayoutTypefourth = R.id.LayoutTypefourth;
        public static int LayoutTypesixth = R.id.LayoutTypesixth;
        public static int button_color_picker = R.id.button_color_picker;
        public static int cm_setting_list = R.id.cm_setting_list;
        public static int cm_base_web_view = R.id.cm_base_web_view;
        public static int cm_title_progress = R.id.cm_title_progress;
        public static int cm_title_bar = R.id.cm_title_bar;
        public static int cm_title_button = R.id.cm_title_button;
        public static int cm_title_line = R.id.cm_title_line;
        public static int cm_title_text = R.id.cm_title_text;
        public static int cm_title_menu_button = R.id.cm_title_menu_button;
        public static int cm_setting_title = R.id.cm_setting_title;
        public static int colorpicker_main = R.id.colorpicker_main;
        public static int colorpicker_rgb = R.id.colorpicker_rgb;
        public static int colorpicker_red_inputfield = R.id.colorpicker_red_inputfield;
        public static int colorpicker_green_inputfield = R.id.colorpicker_green_inputfield;
        public static int colorpicker_blue_inputfield = R.id.colorpicker_blue_inputfield;
        public static int colorpicker_color = R.id.colorpicker_color;
        public static int colorpicker_colorvalue = R.id.colorpicker_colorvalue;
        public static int common_inputfield = R.id.common_inputfield;
        /**
         * The colour picker ids are copied individually, and this class does not tie them
         * together. Any layout that uses one of them must declare it itself.
         */
        public static int colorpicker_hue = R.id.colorpicker_hue;
        public static int common_actionbar_image_button_reflash = R.id.common_actionbar_image_button_reflash;
        public static int common_actionbar_image_button_print = R.id.common_actionbar_image_button_print;
        public static int content_fl_index = R.id.content_fl_index;        
        public static int content_list_layout = R.id.content_list_layout;
        public static int content_scroll_button = R.id.content_scroll_button;
        public static int content_ll_root = R.id.content_ll_root;
        public static int content_index_icon = R.id.content_index_icon;
        public static int content_index_content = R.id.content_index_content;
        public static int content_index_type = R.id.content_index_type;
        public static int btnFind = R.id.btnFind;
        public static int btnReplace = R.id.btnReplace;
        public static int edit_panel_main_dummy = R.id.edit_panel_main_dummy;
        public static int edit_panel_main = R.id.edit_panel_main;
        public static int btnFontSize8 = R.id.btnFontSize8;
        public static int btnFontSize9 = R.id.btnFontSize9;
        public static int btnFontSize10 = R.id.btnFontSize10;
        public static int btnFontSize12 = R.id.btnFontSize12;
        public static int btnFontSize16 = R.id.btnFontSize16;
        public static int btn_backspace = R.id.btn_backspace;
        public static int edt_sheet_tap_layout = R.id.edt_sheet_tap_layout;
        public static int edt_sheet_tap_rename = R.id.edt_sheet_tap_rename;
        public static int btn_sheet_tap_ok = R.id.btn_sheet_tap_ok;
        public static int content_list = R.id.content_list;
        public static int add_printer = R.id.add_printer;
        public static int del_printer = R.id.del_printer;
        public static int chart_image = R.id.chart_image;
        public static int content_ll_btn = R.id.content_ll_btn;
        public static int content_ll_empty = R.id.content_ll_empty;
        public static int content_empty_image = R.id.content_empty_image;
        public static int content_empty_text = R.id.content_empty_text;
        public static int btn_vertical_align = R.id.btn_vertical_align;
        public static int btn_horizontal_align = R.id.btn_horizontal_align;
        public static int btnchartaxis = R.id.btnchartaxis;
        public static int btnchartorder = R.id.btnchartorder;
        public static int btnchartlegend = R.id.btnchartlegend;
        public static int btn_chart_2D = R.id.btn_chart_2D;
        public static int btn_chart_3D = R.id.btn_chart_3D;
        public static int btn_chartstyle1 = R.id.btn_chartstyle1;
        public static int btn_chartstyle2 = R.id.btn_chartstyle2;
        public static int btn_chartstyle3 = R.id.btn_chartstyle3;
        public static int btn_chartstyle4 = R.id.btn_chartstyle4;
        public static int btn_chartstyle5 = R.id.btn_chartstyle5;
        public static int btn_chartstyle6 = R.id.btn_chartstyle6;
        public static int chart_frame = R.id.chart_frame;
        public static int btn_delete = R.id.btn_delete;
        public static int btn_renamesheet = R.id.btn_renamesheet;
        public static int btn_deletesheet = R.id.btn_deletesheet;
        public static int btn_filter_sortby = R.id.btn_filter_sortby;
        public static int btn_sort_by1 = R.id.btn_sort_by1;
        public static int btn_sort_by2 = R.id.btn_sort_by2;
        public static int btn_sort_by3 = R.id.btn_sort_by3;
        public static int btn_sort_key1 = R.id.btn_sort_key1;
        public static int btn_sort_key2 = R.id.btn_sort_key2;
        public static int btn_sort_key3 = R.id.btn_sort_key3;
        public static int et_print_range_stop = R.id.et_print_range_stop;
        public static int et_print_range_start = R.id.et_print_range_start;
        public static int ctb_nup_count = R.id.ctb_nup_count;
        public static int cib_nup_order = R.id.cib_nup_order;
        public static int cib_duplex_mode = R.id.cib_duplex_mode;
        public static int et_printer_ip1 = R.id.et_printer_ip1;
        public static int btn_size_handling = R.id.btn_size_handling;
        public static int btn_print_quality = R.id.btn_print_quality;
        public static int btn_paper_size = R.id.btn_paper_size;
        public static int btn_print = R.id.btn_print;
        public static int btn_print_cancel = R.id.btn_print_cancel;
        public static int btn_chg_setting = R.id.btn_chg_setting;
        public static int btn_chg_size = R.id.btn_chg_size;
        public static int btn_cancel = R.id.btn_cancel;
        public static int btn_save = R.id.btn_save;
        public static int btn_confirm = R.id.btn_confirm;
        public static int btnUndo = R.id.btnUndo;
        public static int btnRedo = R.id.btnRedo;
        public static int actionbar_undo_redo_layout = R.id.actionbar_undo_redo_layout;
        public static int btnMenu = R.id.btnMenu;
        public static int btnUserMenu = R.id.btnUserMenu;
        public static int btnOk = R.id.btnOk;
        public static int btnSave = R.id.btnSave;
        public static int btnProperties = R.id.btnProperties;  
        public static int common_actionbar_layout = R.id.common_actionbar_layout;
        public static int common_actionbar_title = R.id.common_actionbar_title;
        public static int common_actionbar_image_button = R.id.common_actionbar_image_button;
        public static int common_actionbar_image = R.id.common_actionbar_image;        
        public static int common_actionbar_text_button = R.id.common_actionbar_text_button; 
        public static int btn_printer_info = R.id.btn_printer_info;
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
        public static int po4_edtTextEdit = R.id.po4_edtTextEdit;
        public static int btnDone = R.id.btnDone;
        public static int button_text_01 = R.id.button_text_01;
        public static int button_text_02 = R.id.button_text_02;
        public static int button_text_03 = R.id.button_text_03;
        public static int button_text_04 = R.id.button_text_04;
        public static int button_text_05 = R.id.button_text_05;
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
        public static int btn_addition = R.id.btn_addition;
        public static int btn_subtraction = R.id.btn_subtraction;
        public static int btn_multiplication = R.id.btn_multiplication;
        public static int btn_division = R.id.btn_division;
        public static int btn_set_default = R.id.btn_set_default;
        public static int activie_done_button = R.id.activie_done_button;        
        /**
         * Generic names such as this one are copied exactly as R.id spells them. Renaming the
         * field here without renaming the resource breaks this line at compile time, and renaming
         * only the resource breaks it the same way.
         */
        public static int button1 = R.id.button1;
        public static int et_inputvalue = R.id.et_inputvalue;
        public static int btn_comma = R.id.btn_comma;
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
        public static int chart_xy_axis_label_title = R.id.chart_xy_axis_label_title;
        public static int chart_xy_axis_line_title = R.id.chart_xy_axis_line_title;        
        public static int chart_layout_axis = R.id.chart_layout_axis;
        public static int chart_layout_label = R.id.chart_layout_label;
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
        public static int arrange_order = R.id.arrange_order;
        public static int arrange_textwrapping = R.id.arrange_textwrapping;
        public static int arrow_type_end = R.id.arrow_type_end;
        public static int arrow_type_start = R.id.arrow_type_start;
        
        public static int angle_buton_image = R.id.angle_buton_image;
        public static int editText1 = R.id.editText1;
        public static int edit_degree = R.id.edit_degree;
        public static int button2 = R.id.button2;
        
        public static int chart_spin_decimalplaces = R.id.chart_spin_decimalplaces;
        
        public static int anchor_arrange = R.id.anchor_arrange;
        
        public static int chart_btn_neganum1 = R.id.chart_btn_neganum1;
        public static int chart_btn_neganum2 = R.id.chart_btn_neganum2;
        
        public static int chart_layout_x_axis_title = R.id.chart_layout_x_axis_title;
        
        public static int dashListView = R.id.dashListView;
        public static int dashListView_std = R.id.dashListView_std;
        
        public static int backward_contextmenu = R.id.backward_contextmenu;
        public static int delete_contextmenu = R.id.delete_contextmenu;
        public static int dictionary_contextmenu = R.id.dictionary_contextmenu;
        public static int edittext_contextmenu = R.id.edittext_contextmenu;
        public static int dic_search_panel = R.id.dic_search_panel;
        
        public static int bookclip_add_button = R.id.bookclip_add_button;
        public static int bookclip_edit = R.id.bookclip_edit;
        public static int boolclip_viewmenu = R.id.boolclip_viewmenu;
            
    	/**
    	 * These fields follow the same copy-from-R rule as the ones above. Their different
    	 * indentation has no effect on behaviour.
    	 */
    	public static int cb_delete =  R.id.cb_delete;
    	public static int cb_print_border =  R.id.cb_print_border;
    	public static int cb_print_mirror =  R.id.cb_print_mirror;
    	public static int cb_print_both_side =  R.id.cb_print_both_side;
    	public static int cb_collate =  R.id.cb_collate;
    }
}
