/*
 * Loops over every row of LAYOUTS, inflating the named layout from CMR.layout inside a PLActivity.
 * It then looks each listed id up in the inflated tree and checks it with Class.isInstance against
 * the class that viewClass resolves. Problems are collected as text lines and reported together in
 * one assertion, so a single run lists every broken layout. Rows that list no ids only check that
 * the layout inflates.
 */
package com.privenex.common.define;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.porting.activity.PLActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every layout the office code inflates or sets and checks that each id the code looks up
 * in it is there, of the class the code casts it to. Row: layout name, then id:Class pairs
 * ("~." = com.privenex.polarisoffice4., "#." = com.privenex., other names are android views; short names
 * as in ALIAS).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /**
     * Rows are split on single spaces, so names and class tokens must not contain spaces. An id
     * token of the form android:name:Class reads the id from android.R.id and the class from the
     * last part. Any other token is id:Class looked up in CMR.id. A name repeated in a row is
     * simply checked twice.
     */
    private static final String[] LAYOUTS = {
        "actionbar actionbar_text:T actionbar_undo_redo_layout:L actionbar_undo:IB actionbar_redo:IB "
            + "actionbar_center_layout:L actionbar_save:IB actionbar_find_image:IB actionbar_zoom_image:IB "
            + "actionbar_slideshow_image:IB actionbar_insert_image:IB actionbar_property_image:IB "
            + "actionbar_print_image:IB actionbar_user_menu_image:IB actionbar_menu_image:IB actionbar_bottom_color:L",
        "actionbar_done common_actionbar_layout:L common_actionbar_image_button:IB common_actionbar_title:T "
            + "common_actionbar_text_button:B action_titlebar_bottom_color:L",
        "actionbar_done_print common_actionbar_layout:L common_actionbar_image_button:IB "
            + "common_actionbar_image:IV common_actionbar_title:T common_actionbar_image_button_reflash:IB "
            + "common_actionbar_image_button_print:IB title_menu_option:IB common_actionbar_text_button:B "
            + "action_titlebar_bottom_color:L",
        "actionbar_popup actionList:ListView",
        "bookclip actiontitlebar_layout:L bookclip_edit:E bookclip_add_button:IB BookClipListView:ListView",
        "chart_data data_sheet_title:T data_sheet_cellinfo:T editText1:E btnOk:IB "
            + "scrollChartView:~.common.ScrollView2 TableGrid:TableLayout activie_done_button:B",
        "chart_grid_item chart_frame:F chart_image:IV",
        "chart_grid_list relative_chart_style:R ImgChartStyle:IV grid_chart_main_list:R grid_chart_list:GridView "
            + "grid_chart_list_land:GridView grid_chart_top_style:R grid_chart_style_list:GridView "
            + "grid_chart_style_list_land:GridView button_layout:L btn_cancel:B",
        "cm_base_web_view cm_title_text:T cm_title_progress:ProgressBar cm_base_web_view:WebView",
        "cm_dummy_view",
        "cm_settings cm_setting_title:T cm_setting_list:ListView",
        "cm_settings_item settings_item_text:T settings_item_sub_title:T settings_item_check:CheckBox",
        "cm_settings_title_bar settings_item_title:T",
        "cm_update_progress_popup tv_updateing:T",
        "common_colorpicker colorpicker_main:~.common.ColorPickerMainView "
            + "colorpicker_hue:~.common.ColorPickerHueView colorpicker_color:~.common.ColorPickerColorView "
            + "colorpicker_red_inputfield:E colorpicker_green_inputfield:E colorpicker_blue_inputfield:E btn_confirm:B "
            + "btn_cancel:B",
        "common_colorpicker_wide colorpicker_main:~.common.ColorPickerMainView "
            + "colorpicker_hue:~.common.ColorPickerHueView colorpicker_color:~.common.ColorPickerColorView "
            + "colorpicker_red_inputfield:E colorpicker_green_inputfield:E colorpicker_blue_inputfield:E btn_confirm:B "
            + "btn_cancel:B",
        "common_inputfield actiontitlebar_layout:L common_inputfield:E",
        "common_panel_color_layout recent_color_area:L recent_color_group:RadioGroup "
            + "recent_color_0:~.panel.kit.CommonColorRadioButton recent_color_1:~.panel.kit.CommonColorRadioButton "
            + "recent_color_2:~.panel.kit.CommonColorRadioButton recent_color_3:~.panel.kit.CommonColorRadioButton "
            + "recent_color_4:~.panel.kit.CommonColorRadioButton recent_color_5:~.panel.kit.CommonColorRadioButton "
            + "RadioGroup0:RadioGroup CommonColorRadioButton0:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton1:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton2:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton3:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton4:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton5:~.panel.kit.CommonColorRadioButton RadioGroup1:RadioGroup "
            + "CommonColorRadioButton6:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton7:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton8:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton9:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton10:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton11:~.panel.kit.CommonColorRadioButton RadioGroup2:RadioGroup "
            + "CommonColorRadioButton12:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton13:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton14:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton15:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton16:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton17:~.panel.kit.CommonColorRadioButton RadioGroup3:RadioGroup "
            + "CommonColorRadioButton18:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton19:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton20:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton21:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton22:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton23:~.panel.kit.CommonColorRadioButton RadioGroup4:RadioGroup "
            + "CommonColorRadioButton24:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton25:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton26:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton27:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton28:~.panel.kit.CommonColorRadioButton "
            + "CommonColorRadioButton29:~.panel.kit.CommonColorRadioButton button_color_picker:B",
        "common_radio_button_02_fit_to_panel button_01:IB button_02:IB",
        "common_radio_button_02_fit_to_panel_title title:T button_01:IB button_02:IB",
        "common_radio_button_02_narrow button_01:IB button_02:IB",
        "common_radio_button_02_seperated button_01:IB button_02:IB",
        "common_radio_button_02_wide_filter button_01:IB button_02:IB",
        "common_radio_button_03_narrow button_01:IB button_02:IB button_03:IB",
        "common_radio_button_03_narrow_title title:T button_01:IB button_02:IB button_03:IB",
        "common_radio_button_03_wide_image button_01:IB button_02:IB button_03:IB",
        "common_radio_button_03_widewide_title button_01:IB button_02:IB button_03:IB",
        "common_radio_button_04 button_01:IB button_02:IB button_03:IB button_04:IB",
        "common_radio_button_04_fonteffect button_01:IB button_02:IB button_03:IB button_04:IB",
        "common_radio_button_04_title title:T button_01:IB button_02:IB button_03:IB button_04:IB",
        "common_radio_button_05 button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB",
        "common_radio_button_05_fonteffect button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB",
        "common_radio_button_05_title title:T button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB",
        "common_radio_button_06 button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB button_06:IB",
        "common_radio_button_06_title title:T button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB "
            + "button_06:IB",
        "common_text_button_02_wide button_01:~.panel.kit.PanelTextButton button_02:~.panel.kit.PanelTextButton",
        "common_text_button_05 title:T button_01:~.panel.kit.PanelTextButton "
            + "button_02:~.panel.kit.PanelTextButton button_03:~.panel.kit.PanelTextButton "
            + "button_04:~.panel.kit.PanelTextButton button_05:~.panel.kit.PanelTextButton",
        "common_title_radio_button_02_full_wide button_01:IB button_02:IB",
        "download_progress_popup tv_printing:T",
        "edit_panel_common_font_effect fontSizeEffect_1:~.panel.kit.CommonImageButton "
            + "fontSizeEffect_2:~.panel.kit.CommonImageButton fontSizeEffect_3:~.panel.kit.CommonImageButton",
        "edit_panel_common_font_size fontSizeButton_1:~.panel.kit.CommonTextButton "
            + "fontSizeButton_2:~.panel.kit.CommonTextButton fontSizeSpin:~.common.WheelButton",
        "edit_panel_common_list_chart_font_size button_01:B button_02:B button_03:B button_04:B button_05:B",
        "edit_panel_common_list_dash title:T button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB",
        "edit_panel_common_list_dir_ppt button_01:B button_02:B",
        "edit_panel_common_list_dir_pptx button_01:B button_02:B button_03:B button_04:B button_05:B button_06:B",
        "edit_panel_common_list_dir_word button_01:B button_02:B button_03:B button_04:B button_05:B",
        "edit_panel_common_list_font_face button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB "
            + "button_06:IB button_07:IB button_08:IB",
        "edit_panel_common_list_font_style button_01:B button_02:B button_03:B button_04:B button_05:B "
            + "button_06:B",
        "edit_panel_common_list_line_style button_01:IB button_02:IB button_03:IB button_04:IB button_05:IB "
            + "button_06:IB",
        "edit_panel_common_list_sheet_date button_01:B button_02:B button_03:B button_04:B button_05:B "
            + "button_06:B button_07:B button_08:B button_09:B",
        "edit_panel_common_list_sheet_fraction button_01:B button_02:B button_03:B button_04:B button_05:B "
            + "button_06:B button_07:B button_08:B button_09:B",
        "edit_panel_common_list_sheet_negative button_01:B button_02:B button_03:B button_04:B button_05:B",
        "edit_panel_common_list_sheet_sort button_01:B button_02:B",
        "edit_panel_common_list_sheet_symbol button_01:B button_02:B button_03:B button_04:B button_05:B "
            + "button_06:B button_07:B",
        "edit_panel_common_list_sheet_time button_01:B button_02:B button_03:B button_04:B",
        "edit_panel_kit_arrange arrange_order:~.panel.kit.CommonImageButton "
            + "arrange_textwrapping:~.panel.kit.CommonImageButton object_Align_01:~.panel.kit.CommonImageButton "
            + "object_Align_02:~.panel.kit.CommonImageButton",
        "edit_panel_kit_indent fontParaIndent01:~.panel.kit.CommonImageButton panel_text_para_left_pt:T "
            + "fontParaIndent02:~.common.WheelButton panel_layer_para_right:L panel_text_para_right_pt:T "
            + "fontParaIndent03:~.common.WheelButton panel_text_para_firstline_pt:T "
            + "fontParaIndent04:~.common.WheelButton",
        "edit_panel_kit_list fontparalist:T ibtnNone:IB fontParaListBullet:~.panel.kit.CommonImageButton "
            + "fontParaListNumbering:~.panel.kit.CommonImageButton fontParaList_renumber_text:T "
            + "fontParaList_renumber:CheckBox",
        "edit_panel_kit_spacing panel_text_para_before_pt:T fontParaSpacing_before:~.common.WheelButton "
            + "panel_text_para_after_pt:T fontParaSpacing_after:~.common.WheelButton line_spacing_uint_textview:T "
            + "slide_btn_spacing:~.common.slideButtonEx fontParaSpacing_linespacing:~.common.WheelButton",
        "edit_panel_sheet_cell_number_item panel_img_numbersList:IV panel_txt_numbersList:T",
        "fm_export_pdf actiontitlebar_layout:L action_titlebar_bottom_color:L saveas_filename:T "
            + "saveas_editicon:IV saveas_editname:E saveas_editformat:T saveas_location:T saveas_folder:B btn_confirm:B "
            + "btn_cancel:B",
        "fm_file_info fm_information_port:L fm_info_port_thumb:L fm_info_port_thumb_img:IV fm_info_port_icon:IV "
            + "fm_info_port_name:T fm_info_port_type_title:T fm_info_port_type_text:T fm_info_port_location_title:T "
            + "fm_info_port_location_text:T fm_info_port_size:L fm_info_port_size_title:T fm_info_port_size_text:T "
            + "fm_info_port_size_progress:ProgressBar fm_info_port_contents:L fm_info_port_contents_title:T "
            + "fm_info_port_contents_text:T fm_info_port_contents_progress:ProgressBar fm_info_port_modified_title:T "
            + "fm_info_port_modified_text:T fm_info_port_attributes:L fm_info_port_attributes_title:T "
            + "fm_info_port_attributes_text:T fm_information_land:L fm_info_land_thumb:L fm_info_land_thumb_img:IV "
            + "fm_info_land_icon:IV fm_info_land_name:T fm_info_land_type_title:T fm_info_land_type_text:T "
            + "fm_info_land_location_title:T fm_info_land_location_text:T fm_info_land_size:L fm_info_land_size_title:T "
            + "fm_info_land_size_text:T fm_info_land_size_progress:ProgressBar fm_info_land_contents:L "
            + "fm_info_land_contents_title:T fm_info_land_contents_text:T fm_info_land_contents_progress:ProgressBar "
            + "fm_info_land_modified_title:T fm_info_land_modified_text:T fm_info_land_attributes:L "
            + "fm_info_land_attributes_title:T fm_info_land_attributes_text:T",
        "fm_file_item file_layout_bg:L file_item_icon:IV file_item_sub_icon:IV file_item_name:T file_item_path:T "
            + "file_item_time:T file_item_size:T",
        "fm_file_list file_ll_root:L file_ll_title:L cm_title_bar:L cm_title_text:T cm_title_button:B "
            + "title_menu_new_folder:IB cm_title_line:L file_ll_info:L file_info_text:T file_fl_filelist:F "
            + "file_list:ListView file_ll_empty:L file_empty_image:IV file_empty_text:T file_fl_index:F "
            + "file_index_icon:IV file_index_type:T file_index_folder:T file_index_file:T file_scroll_button:IB "
            + "file_fl_progress:F",
        "fm_file_loading",
        "fm_saveas_dialog actiontitlebar_layout:L action_titlebar_bottom_color:L ScrollView01:ScrollView "
            + "saveas_background:L saveas_filename:T saveas_editicon:IV saveas_editname:E saveas_editformat:T "
            + "saveas_location:T saveas_folder:B btn_confirm:B btn_cancel:B",
        "fm_template_grid cm_title_bar:L cm_title_text:T fm_template_layout:L fm_template_grid:GridView "
            + "fm_template_grid_slide:GridView",
        "fm_template_item fm_template_thumbnail:IV fm_template_blank:T fm_template_name:T",
        "fm_template_item_slide fm_template_thumbnail:IV fm_template_blank:T fm_template_name:T",
        "input_number actiontitlebar_layout:L edit_num:E",
        "input_number_pad edit_num:E btn_confirm:B btn_cancel:B",
        "insert_hyperlink insert_hyperlink_layer01:L insert_hyperlink_layer01_text:T "
            + "insert_hyperlink_layer01_edittext:E insert_hyperlink_layer02_text:T insert_hyperlink_layer02_edittext:E "
            + "btn_confirm:B btn_cancel:B",
        "insert_image android:list:ListView",
        "insert_image_list_item insert_image_list_item_icon:IV insert_image_list_item_tv:T",
        "insert_image_pad android:list:ListView",
        "insert_shape_grid_list actiontitlebar_layout:L insert_shape_change_style:R ImgShapeStyle:IV "
            + "grid_shape_main_list:L grid_shape_insert_01:GridView grid_shape_insert_02:GridView "
            + "grid_shape_insert_03:GridView grid_shape_insert_04:GridView grid_shape_insert_05:GridView "
            + "grid_shape_insert_06:GridView grid_shape_insert_land_01:GridView grid_shape_insert_land_02:GridView "
            + "grid_shape_insert_land_03:GridView grid_shape_insert_land_04:GridView grid_shape_insert_land_05:GridView "
            + "grid_shape_insert_land_06:GridView grid_shape_style:R grid_shape_style_list:GridView "
            + "grid_shape_style_land:GridView",
        "insert_shape_grid_list_pad actiontitlebar_layout:L insert_shape_change_style:R ImgShapeStyle:IV "
            + "grid_shape_main_list:L grid_shape_insert_01:GridView grid_shape_insert_02:GridView "
            + "grid_shape_insert_03:GridView grid_shape_insert_04:GridView grid_shape_insert_05:GridView "
            + "grid_shape_insert_06:GridView grid_shape_insert_land_01:GridView grid_shape_insert_land_02:GridView "
            + "grid_shape_insert_land_03:GridView grid_shape_insert_land_04:GridView grid_shape_insert_land_05:GridView "
            + "grid_shape_insert_land_06:GridView grid_shape_style:R grid_shape_style_list:GridView "
            + "grid_shape_style_land:GridView btn_cancel:B",
        "insert_shape_item shape_frame:F shape_image:IV",
        "insert_shape_style_item shape_frame:F shape_image:IV",
        "insert_table actiontitlebar_layout:L inserttable_layer:L "
            + "InsertTable_Word_DrawView:~.common.InsertTableDrawView InsertTable_Word_Cols:~.common.WheelButton "
            + "InsertTable_Word_Rows:~.common.WheelButton Insert_Style_Btn:IB changestyle_layer:L btn_style1:IB "
            + "btn_style2:IB btn_style3:IB btn_style4:IB btn_style5:IB btn_style6:IB",
        "insert_table_land actiontitlebar_layout:L inserttable_layer:L "
            + "InsertTable_Word_DrawView:~.common.InsertTableDrawView InsertTable_Word_Cols:~.common.WheelButton "
            + "InsertTable_Word_Rows:~.common.WheelButton Insert_Style_Btn:IB changestyle_layer:L btn_style1:IB "
            + "btn_style2:IB btn_style3:IB btn_style4:IB btn_style5:IB btn_style6:IB",
        "insert_table_pad inserttable_layer:L InsertTable_Word_DrawView:~.common.InsertTableDrawView "
            + "InsertTable_Word_Cols:~.common.WheelButton InsertTable_Word_Rows:~.common.WheelButton "
            + "Insert_Style_Btn:IB changestyle_layer:L btn_style1:IB btn_style2:IB btn_style3:IB btn_style4:IB "
            + "btn_style5:IB btn_style6:IB button_layout:L btn_confirm:B btn_cancel:B",
        "listitem_1_btn ListItemText1:T RightButton:~.common.ListImgRightButton",
        "listitem_1_checkbox ListItemText1:T CheckBox01:CheckBox",
        "listitem_1_color ColorItemText5:T ListItemColor2:~.common.ColorView",
        "listitem_1_icon ListItemIcon1:IV ListItemText1:T",
        "listitem_1_imageview ListItemImageView:IV",
        "listitem_2_btn ListItemText1:T ListItemText2:T RightButton:IB",
        "listitem_2_icon ListItemIcon1:IV ListItemText1:T",
        "marker_options marker_preview:~.common.marker.MarkerPreviewImageView marker_thickness:SeekBar "
            + "marker_pen_type:IV marker_highlighter_type:IV marker_color01:~.common.marker.MarkerColorImageView "
            + "marker_color02:~.common.marker.MarkerColorImageView marker_color03:~.common.marker.MarkerColorImageView "
            + "marker_color04:~.common.marker.MarkerColorImageView marker_color05:~.common.marker.MarkerColorImageView "
            + "marker_color06:~.common.marker.MarkerColorImageView marker_color07:~.common.marker.MarkerColorImageView "
            + "marker_color08:~.common.marker.MarkerColorImageView marker_color09:~.common.marker.MarkerColorImageView "
            + "marker_color10:~.common.marker.MarkerColorImageView marker_color11:~.common.marker.MarkerColorImageView "
            + "marker_color12:~.common.marker.MarkerColorImageView "
            + "marker_btn_color_picker:~.common.marker.MarkerColorPickerButton",
        "marker_options_small marker_preview:~.common.marker.MarkerPreviewImageView marker_thickness:SeekBar "
            + "marker_pen_type:IV marker_highlighter_type:IV marker_color01:~.common.marker.MarkerColorImageView "
            + "marker_color02:~.common.marker.MarkerColorImageView marker_color03:~.common.marker.MarkerColorImageView "
            + "marker_color04:~.common.marker.MarkerColorImageView marker_color05:~.common.marker.MarkerColorImageView "
            + "marker_color06:~.common.marker.MarkerColorImageView marker_color07:~.common.marker.MarkerColorImageView "
            + "marker_color08:~.common.marker.MarkerColorImageView marker_color09:~.common.marker.MarkerColorImageView "
            + "marker_color10:~.common.marker.MarkerColorImageView marker_color11:~.common.marker.MarkerColorImageView "
            + "marker_color12:~.common.marker.MarkerColorImageView "
            + "marker_btn_color_picker:~.common.marker.MarkerColorPickerButton",
        "page_zoom_info page_info:L current_page:T total_page:T zoom_percent:T",
        "panel_dictionary_search frame_dic_search:F msg:T btn_chg_setting:B btn_chg_size:B saved:T "
            + "no_result_frame:F no_result_text:T",
        "panel_dictionary_search_land frame_dic_search:F msg:T btn_chg_setting:B btn_chg_size:B saved:T "
            + "no_result_frame:F no_result_text:T",
        "panel_edit_cell_align panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_sheet_text_alignment:T btn_horizontal_align:~.panel.kit.CommonImageButton "
            + "btn_vertical_align:~.panel.kit.CommonImageButton anchor_sheet_text_control:T form_title_wrap_text:T "
            + "slide_btn_wrap_text:~.common.slideButtonEx",
        "panel_edit_cell_number panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panelNumberList:ListView "
            + "panel_edit_scroll_view:~.panel.EditPanelBodyScrollView",
        "panel_edit_chart_format panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "chart_format_border:L anchor_chart_format_border:T form_border:T slide_btn_border:~.common.slideButtonEx "
            + "chart_format_text:L anchor_chart_format_font:T chartfonttext:~.panel.kit.CommonPanelList "
            + "chart_format_textsize:L anchor_chart_format_fontsize:T chartfontsize_std:~.panel.kit.CommonPanelList "
            + "chartfontsize:~.panel.kit.CommonImageButton chart_format_numbers:L anchor_chart_format_numbers:T "
            + "form_number:T slide_btn_number_value:~.common.slideButtonEx form_number_places:T "
            + "chart_spin_decimalplaces:~.common.WheelButton form_number_negative:T chart_btn_neganum1:B "
            + "chart_btn_neganum2:B chart_format_arrange:L anchor_chart_format_arrange:T "
            + "btnchartorder:~.panel.kit.CommonImageButton",
        "panel_edit_chart_layout panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_chart_layout_label:T chart_layout_label:T btnchartlegend:~.panel.kit.CommonImageButton "
            + "form_dataaxis_1:L slide_text_label:B slide_btn_label:~.common.slideButtonEx chart_layout_x_axis_title:T "
            + "slide_text_label_x:B slide_btn_label_x:~.common.slideButtonEx form_yaxis_y_title:T slide_text_label_y:B "
            + "slide_btn_label_y:~.common.slideButtonEx form_dataaxis_2:R slide_btn_datalabel:~.common.slideButtonEx "
            + "chart_layout_axis:L anchor_chart_layout_axis:T btnchartaxis:~.panel.kit.CommonImageButton form_xaxis:L "
            + "form_yaxis:L form_axislabel:L chart_xy_axis_label_title:T slide_btn_axis_label:~.common.slideButtonEx "
            + "form_axisline:L chart_xy_axis_line_title:T slide_btn_axis_line:~.common.slideButtonEx",
        "panel_edit_chart_style panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_chart_style:T BtnChartType1:IB BtnChartType2:IB BtnChartType3:IB BtnChartType4:IB "
            + "BtnChartType5:IB BtnChartType6:IB",
        "panel_edit_chart_type panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_chart_type:T ico_insert_chart_01:IB ico_insert_chart_02:IB ico_insert_chart_03:IB "
            + "ico_insert_chart_04:IB ico_insert_chart_05:IB ico_insert_chart_06:IB ico_insert_chart_07:IB "
            + "ico_insert_chart_08:IB ico_insert_chart_09:IB ico_insert_chart_10:IB ico_insert_chart_11:IB "
            + "ico_insert_chart_12:IB ico_insert_chart_13:IB ico_insert_chart_14:IB ico_insert_chart_15:IB "
            + "ico_insert_chart_16:IB ico_insert_chart_17:IB ico_insert_chart_18:IB",
        "panel_edit_font panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_word_text_fontsize:T fontSizeButton:~.panel.kit.FontSizeButton anchor_word_text_fontcolor:T "
            + "fontColorSelection:~.panel.kit.CommonPanelColor anchor_word_text_fonteffect:T "
            + "fontEffectButton:~.panel.kit.FontEffectButton anchor_word_text_fontface:T "
            + "fontfaceListView:~.panel.kit.CommonPanelList anchor_word_text_fonthighlight:T "
            + "fontBGColorSelection:~.panel.kit.CommonPanelColor",
        "panel_edit_group_arrange panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_arrange_order:T object_order:~.panel.kit.CommonImageButton text_wrapping_layout:L "
            + "text_wrapping:~.panel.kit.CommonImageButton",
        "panel_edit_image_format panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_image_adjust:T panel_text_brightness:T imageFormatAdjust01:~.common.WheelButton "
            + "panel_text_contrast:T imageFormatAdjust02:~.common.WheelButton imageFormatAdjust_reset_image:B "
            + "anchor_image_effect:T btn_style1:IB btn_style2:IB btn_style3:IB btn_style4:IB btn_style5:IB "
            + "btn_style6:IB btn_style7:IB btn_style8:IB btn_style9:IB anchor_image_line:T "
            + "image_line_color:~.panel.kit.CommonPanelColor image_line_width:~.panel.kit.CommonImageButton "
            + "anchor_image_arrange:T imageFormatArrange:~.panel.kit.PanelKitArrange",
        "panel_edit_line_style panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_line_style:T lineStyleList:~.panel.kit.CommonPanelList",
        "panel_edit_main panel_main_root:L panel_main_head:RadioGroup panel_head_item1:RB panel_head_item2:RB "
            + "panel_head_item3:RB panel_head_item4:RB panel_main_body:F",
        "panel_edit_multi_arrange panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_align:T object_Align_01:~.panel.kit.CommonImageButton "
            + "object_Align_02:~.panel.kit.CommonImageButton object_Align_03:~.panel.kit.CommonImageButton",
        "panel_edit_para panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_word_text_alignment:T fontParaAlign01:~.panel.kit.CommonImageButton "
            + "fontParaAlign02:~.panel.kit.CommonImageButton anchor_word_text_spacing:T "
            + "panelSpacing:~.panel.kit.PanelKitSpacing anchor_word_text_list:T panelList:~.panel.kit.PanelKitList "
            + "anchor_word_text_indent:T panelindent:~.panel.kit.PanelKitIndent anchor_text_direction:T "
            + "textdirection01:~.panel.kit.CommonImageButton textdirection01_std:~.panel.kit.CommonPanelList "
            + "textdirection02:~.panel.kit.CommonImageButton",
        "panel_edit_shape_format panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_fill:T fontColorSelection:~.panel.kit.CommonPanelColor anchor_line:T "
            + "image_line_color:~.panel.kit.CommonPanelColor image_line_width:~.panel.kit.CommonImageButton "
            + "dashListView:~.panel.kit.CommonImageButton dashListView_std:~.panel.kit.CommonPanelList "
            + "arrow_type_start:~.panel.kit.CommonImageButton arrow_type_end:~.panel.kit.CommonImageButton "
            + "anchor_effect:T btn_style1:IB btn_style2:IB btn_style3:IB btn_style4:IB btn_style5:IB btn_style6:IB "
            + "btn_style7:IB btn_style8:IB btn_style9:IB anchor_arrange:T "
            + "imageFormatArrange:~.panel.kit.PanelKitArrange",
        "panel_edit_shape_style panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_shape_style:T btn_style1:IB btn_style2:IB btn_style3:IB btn_style4:IB btn_style5:IB btn_style6:IB "
            + "btn_style7:IB btn_style8:IB btn_style9:IB btn_style10:IB btn_style11:IB btn_style12:IB btn_style13:IB "
            + "btn_style14:IB btn_style15:IB btn_style16:IB btn_style17:IB btn_style18:IB",
        "panel_edit_style panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_word_text_style:T fontStyleList:~.panel.kit.CommonPanelList",
        "panel_edit_table_format panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_fill:T fontColorSelection:~.panel.kit.CommonPanelColor anchor_line:T "
            + "image_line_color:~.panel.kit.CommonPanelColor image_line_width:~.panel.kit.CommonImageButton "
            + "dashListView:~.panel.kit.CommonImageButton anchor_border:T table_border01:~.panel.kit.CommonImageButton "
            + "table_border02:~.panel.kit.CommonImageButton table_border03:~.panel.kit.CommonImageButton "
            + "anchor_arrange:T FormatArrange01:~.panel.kit.CommonImageButton",
        "panel_edit_table_style panel_edit_left_item1:RB panel_edit_left_item2:RB panel_edit_left_item3:RB "
            + "panel_edit_left_item4:RB panel_edit_left_item5:RB panel_edit_scroll_view:~.panel.EditPanelBodyScrollView "
            + "anchor_table_style:T btn_style1:IB btn_style2:IB btn_style3:IB btn_style4:IB btn_style5:IB btn_style6:IB",
        "password actiontitlebar_layout:L password_textview:T password_edittext:E incorrect_text:T",
        "po4_main mainLayout:L titleBar:L titleTextView:T main_actionbar_layout:L actiontitlebar_layout:L "
            + "find_bar:L find_edit:E find_match_button:IB find_prev_button:IB find_next_button:IB replace_bar:L "
            + "replace_src_edit:E replace_match_button:IB next_btn:IB replace_dst_edit:E replace_btn:IB "
            + "replaceall_btn:B sheet_function_menu:L sheet_function_button:IB sheetCellEdit:L "
            + "sheet_function_edit:~.common.ExEditText sheetSubCellEdit:L sheet_empty_edit:~.common.ExEditText "
            + "sheet_function_save_button:B sheet_function_save_ok_button:B docViewLayoutParent:L docViewLayoutLeft:R "
            + "docViewLayout:R EvBaseView:#.office.baseframe.EvBaseView userWaterMarkImageView:IV "
            + "sheet_cell_inline_edit:~.common.ExEditText pageinfo:F transform_info:F transform_info_sheet:F "
            + "memo_view:L memo_prev_btn:IB memo_text:T memo_next_btn:IB "
            + "freedraw_marker_option:~.common.marker.MarkerOptionsView edit_panel_main_dummy:F edit_panel_main:F "
            + "main_right_panel:F slide_note:L slide_note_text:T slide_note_edittext:E freedraw_bar:L "
            + "freedraw_marker:~.common.marker.MarkerModeImageView freedraw_panning:IV freedraw_eraser:IV "
            + "freedraw_eraserall:IV sheet_tab_scroll:HorizontalScrollView sheet_tab:L main_bottom_panel:F "
            + "dic_search_panel:F",
        "po_common_input_dialog po_common_message:T po_common_edit:E po_error_message:T btn_confirm:B "
            + "btn_cancel:B",
        "po_common_progress_dialog po_progress_message:T po_progress_circle:ProgressBar "
            + "po_progress_bar:ProgressBar po_progress_count:T po_progress_percent:T",
        "po_product_info_landscape iv_about_privenex_logo:IV cm_setting_title:T tv_about_version:T",
        "po_product_info_portrait cm_setting_title:T iv_about_privenex_logo:IV tv_about_version:T",
        "popup_zoom_bottom_layout button1:B button2:B",
        "popup_zoom_layout popup_zoom_relative:R popup_zoom_linear:~.common.PopupZoomLayout zoom_btn_plus:IB "
            + "linearLayout1:L zoom_pos_dummy:F zoom_upslide:IV zoom_thumb:IB zoom_btn_minus:IB",
        "resize_image",
        "resize_image_pad resize_width_edittext:E resize_height_edittext:E keep_ratio:CheckBox key1:B key2:B "
            + "key3:B key4:B key5:B key6:B key7:B key8:B key9:B button_empty:B key0:B button_del:B btn_confirm:B "
            + "btn_cancel:B",
        "rotate actiontitlebar_layout:L rotate_type_01:IB rotate_type_02:IB rotate_type_03:IB rotate_type_04:IB "
            + "rotate_type_05:IB edit_degree:E key1:B key2:B key3:B key4:B key5:B key6:B key7:B key8:B key9:B key0:B "
            + "button_del:B",
        "search_case_window ListSearchOption:ListView ListSearchOptionButton:B",
        "sheet_autofillter_list actiontitlebar_layout:L btn_filter_sortby:~.panel.kit.CommonImageButton "
            + "sheetFilterList:ListView",
        "sheet_autofilter_popup btn_filter_sortby:~.panel.kit.CommonImageButton sheet_autofilter_popup_list:L",
        "sheet_function_4operation_popup btn_addition:IB btn_subtraction:IB btn_multiplication:IB btn_division:IB "
            + "btn_comma:IB btn_backspace:IB",
        "sheet_function_item TextFunctionTitle:T TextFunctionDef:T "
            + "icon_DetailFunction:~.common.ListImgRightButton",
        "sheet_function_itemdetail TextFunctionDetail:T",
        "sheet_function_popup sheet_function_popup_list:ListView",
        "sheet_inputfield actiontitlebar_layout:L sheet_inputfield:E edit_name:E",
        "sheet_insertcell_item img_sheet_insertcells:IV txt_sheet_insertcells:T",
        "sheet_insertcells_list android:list:ListView btn_cancel:B",
        "sheet_list_popup tv_sheet_list_popup:T",
        "sheet_managesheet_addsheet_btn btn_addsheet:B",
        "sheet_managesheet_contextbutton btn_renamesheet:B btn_deletesheet:B",
        "sheet_managesheet_list list_hold_icon:IV text_sheet_name:T",
        "sheet_numbers_list id_sheet_number_list:L text_decimalplaces:T spin_decimalplaces:~.common.WheelButton "
            + "sheet_list_layer:L text_seperator:T check_seperator:CheckBox txt_nagative:T "
            + "sheetNumberList:~.panel.kit.CommonPanelList button_layout:L btn_confirm:B btn_cancel:B",
        "sheet_numbers_list_currency id_sheet_number_list_currency:L text_decimalplaces_currency:T "
            + "spin_decimalplaces_currency:~.common.WheelButton txt_symbol:T "
            + "sheetNumberSymbolList:~.panel.kit.CommonPanelList txt_nagative_currency:T "
            + "sheetNumberList_currency:~.panel.kit.CommonPanelList button_layout:L btn_confirm:B btn_cancel:B",
        "sheet_numbers_list_date id_sheet_number_list_date:L sheetNumberList:~.panel.kit.CommonPanelList "
            + "button_layout:L btn_confirm:B btn_cancel:B",
        "sheet_selected_function_list EditFunction:E TextNoItem:T ListFunction:ExpandableListView",
        "sheet_sort_detaillist_item text_sort_detail:T",
        "sheet_sort_item text_orientationList_item:T",
        "sheet_sort_list actiontitlebar_layout:L ScrollSheetSort:ScrollView "
            + "sheetOrientationList:~.panel.kit.CommonPanelList btn_sort_key1:B "
            + "btn_sort_by1:~.panel.kit.CommonImageButton btn_sort_key2:B btn_sort_by2:~.panel.kit.CommonImageButton "
            + "btn_sort_key3:B btn_sort_by3:~.panel.kit.CommonImageButton sheetSortList:ListView",
        "sheet_tab_addbtn",
        "sheet_tab_button",
        "sheet_tab_button_edit edt_sheet_tap_rename:E btn_sheet_tap_ok:B",
        "slide_dragndroplistview actiontitlebar_layout:L "
            + "android:list:#.common.control.dragndroplist.DragNDropListView",
        "slide_layout_landscape actiontitlebar_layout:L slide_layout_template01:~.ppt.SlideLayoutImageView "
            + "slide_layout_template02:~.ppt.SlideLayoutImageView slide_layout_template03:~.ppt.SlideLayoutImageView "
            + "slide_layout_template04:~.ppt.SlideLayoutImageView slide_layout_template05:~.ppt.SlideLayoutImageView "
            + "slide_layout_template06:~.ppt.SlideLayoutImageView slide_layout_template07:~.ppt.SlideLayoutImageView "
            + "slide_layout_template08:~.ppt.SlideLayoutImageView",
        "slide_layout_popup_landscape slide_layout_template01:~.ppt.SlideLayoutImageView "
            + "slide_layout_template02:~.ppt.SlideLayoutImageView slide_layout_template03:~.ppt.SlideLayoutImageView "
            + "slide_layout_template04:~.ppt.SlideLayoutImageView slide_layout_template05:~.ppt.SlideLayoutImageView "
            + "slide_layout_template06:~.ppt.SlideLayoutImageView slide_layout_template07:~.ppt.SlideLayoutImageView "
            + "slide_layout_template08:~.ppt.SlideLayoutImageView",
        "slide_layout_popup_portrait slide_layout_template01:~.ppt.SlideLayoutImageView "
            + "slide_layout_template02:~.ppt.SlideLayoutImageView slide_layout_template03:~.ppt.SlideLayoutImageView "
            + "slide_layout_template04:~.ppt.SlideLayoutImageView slide_layout_template05:~.ppt.SlideLayoutImageView "
            + "slide_layout_template06:~.ppt.SlideLayoutImageView slide_layout_template07:~.ppt.SlideLayoutImageView "
            + "slide_layout_template08:~.ppt.SlideLayoutImageView",
        "slide_layout_portrait actiontitlebar_layout:L slide_layout_template01:~.ppt.SlideLayoutImageView "
            + "slide_layout_template02:~.ppt.SlideLayoutImageView slide_layout_template03:~.ppt.SlideLayoutImageView "
            + "slide_layout_template04:~.ppt.SlideLayoutImageView slide_layout_template05:~.ppt.SlideLayoutImageView "
            + "slide_layout_template06:~.ppt.SlideLayoutImageView slide_layout_template07:~.ppt.SlideLayoutImageView "
            + "slide_layout_template08:~.ppt.SlideLayoutImageView",
        "slide_listitem slide_listitem:L slide_listitem_image:IV slide_listitem_pagenum:T",
        "slide_manage_landscape slide_manage_list:ListView slide_manage_indicator:View "
            + "slide_manage_add:IB",
        "slide_manage_portrait slide_manage_list:ListView slide_manage_indicator:View "
            + "slide_manage_add:IB",
        "slide_show slide_show_image:~.ppt.SlideShowSurfaceView "
            + "slide_show_pointer_draw:~.ppt.SlidePointerDrawView slide_show_mode:~.common.marker.MarkerModeImageView "
            + "slide_show_settings:IV slide_show_eraser:IV slide_show_eraserall:IV slide_show_page_prev:IV "
            + "slide_show_page_next:IV slide_show_close:IV slide_show_mode_option:L slide_show_mode_slide:IV "
            + "slide_show_mode_pointer:IV slide_show_mode_marker:IV slide_show_pointer_option:L "
            + "slide_show_pointer_color01:~.common.marker.MarkerColorImageView "
            + "slide_show_pointer_color02:~.common.marker.MarkerColorImageView "
            + "slide_show_pointer_color03:~.common.marker.MarkerColorImageView "
            + "slide_show_pointer_color04:~.common.marker.MarkerColorImageView "
            + "slide_show_pointer_color05:~.common.marker.MarkerColorImageView "
            + "slide_show_marker_option:~.common.marker.MarkerOptionsView",
        "split_cell split_cell_columns_edittext:E split_cell_rows_edittext:E key1:B key2:B key3:B key4:B key5:B "
            + "key6:B key7:B key8:B key9:B key0:B button_del:B btn_confirm:B btn_cancel:B",
        "table_insert_cells_item table_insert_cell_image:IV table_insert_cell_text:T",
        "table_insert_cells_list android:list:ListView btn_cancel:B",
        "te_actionbar_popup actionList:ListView",
        "te_encodinglist_row tvEncodingItem:T",
        "te_find_options llMatchCase:L chkMatchCase:CheckBox tvMatchCase:T llMatchWholeWord:L "
            + "chkMatchWholeWord:CheckBox tvMatchWholeWord:T btnReplaceMode:B",
        "te_morepopup tvmoreTTS:T tvShare:T tvGoogleSearch:T tvWikiSearch:T tvDictionarySearch:T",
        "te_preferences tvTitle:T btnDone:B svPreferences:ScrollView tv_te_Preference_fontsize:T btnFontSize8:B "
            + "btnFontSize9:B btnFontSize10:B btnFontSize12:B btnFontSize16:B tv_te_preferences_theme:T "
            + "ivLightGrayTheme:IV ivYellowTheme:IV ivBlackTheme:IV tv_te_preferences_Encoding:T lvEncoding:ListView",
        "te_replace_options llMatchCase:L chkMatchCase:CheckBox tvMatchCase:T llMatchWholeWord:L "
            + "chkMatchWholeWord:CheckBox tvMatchWholeWord:T btnFindMode:B",
        "te_textmain llActionBar:L tvTitle:T btnSave:IV btnUndo:IV btnRedo:IV btnFind:IV btnProperties:IV "
            + "btnUserMenu:IV btnMenu:IV llFind:L btnFindOption:IB edtFind:E btnFindPrevFind:IB btnFindNextFind:IB "
            + "llReplace:L btnReplaceOption:IB edtReplaceFind:E btnReplaceNextFind:IB edtReplace:E btnReplace:IB "
            + "btnReplaceAll:B llTTS:L tvTitle:T btnDone:B te_textmain_edtCtrl_background:View "
            + "po4_edtTextEdit:~.text.control.EditCtrl userWaterMarkImageView:IV svEdit:ScrollView flScrollPos:F "
            + "ibScrollThumb:IB dic_search_panel:F",
        "te_toastpopup ivCut:IV tvCut:T ivCopy:IV tvCopy:T ivPaste:IV tvPaste:T tvMore:T",
        "toc_tree_node_view toc_item_indicator:L toc_item_indiator_icon_top:IV toc_item_indiator_icon_bottom:IV "
            + "expand_icon_background:IV expand_icon:IV toc_item_title:T tree_item_childlist:L",
        "toc_treeview actiontitlebar_layout:L toc_tree_view:~.viewer.PDFBookmarkTreeView no_toc_img:IV "
            + "no_toc_text:T",
        "transform_info_layout transform_info_text1:T transform_info_mid:T transform_info_text2:T",
        "wheel_button sb_prev:IB sb_gallery:~.common.WheelScroll wheel_view:~.common.WheelView sb_next:IB",
        "word_pagelayout actiontitlebar_layout:L pagelayout_layer:L word_pagelayout_margins:T "
            + "pagelayout_margins_default:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_narrow:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_wide:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_custom:~.common.PageLayoutRadioButton word_pagelayout_size:T rg_size:RadioGroup "
            + "pagelayout_size_letter:~.common.PageLayoutRadioButton pagelayout_size_a3:~.common.PageLayoutRadioButton "
            + "pagelayout_size_a4:~.common.PageLayoutRadioButton pagelayout_size_a5:~.common.PageLayoutRadioButton "
            + "word_pagelayout_orientation:T rg_orientation:RadioGroup "
            + "pagelayout_orientation_vertical:~.common.PageLayoutRadioButton "
            + "pagelayout_orientation_horizontal:~.common.PageLayoutRadioButton word_pagelayout_column:T "
            + "rg_column:RadioGroup pagelayout_columns_1:~.common.PageLayoutRadioButton "
            + "pagelayout_columns_2:~.common.PageLayoutRadioButton pagelayout_columns_3:~.common.PageLayoutRadioButton "
            + "word_pagelayout_help:T rg_button:RadioGroup pagelayout_button_current_page:RB "
            + "pagelayout_button_all_page:RB pagelayout_custom_layer:L pagelayout_custom_top_text:T "
            + "pagelayout_custom_top_spin:~.common.WheelButton pagelayout_custom_bottom_text:T "
            + "pagelayout_custom_bottom_spin:~.common.WheelButton pagelayout_custom_left_text:T "
            + "pagelayout_custom_left_spin:~.common.WheelButton pagelayout_custom_right_text:T "
            + "pagelayout_custom_right_spin:~.common.WheelButton",
        "word_pagelayout_land actiontitlebar_layout:L pagelayout_layer:L word_pagelayout_margins:T "
            + "pagelayout_margins_default:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_narrow:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_wide:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_custom:~.common.PageLayoutRadioButton word_pagelayout_size:T rg_size:RadioGroup "
            + "pagelayout_size_letter:~.common.PageLayoutRadioButton pagelayout_size_a3:~.common.PageLayoutRadioButton "
            + "pagelayout_size_a4:~.common.PageLayoutRadioButton pagelayout_size_a5:~.common.PageLayoutRadioButton "
            + "word_pagelayout_orientation:T rg_orientation:RadioGroup "
            + "pagelayout_orientation_vertical:~.common.PageLayoutRadioButton "
            + "pagelayout_orientation_horizontal:~.common.PageLayoutRadioButton word_pagelayout_column:T "
            + "rg_column:RadioGroup pagelayout_columns_1:~.common.PageLayoutRadioButton "
            + "pagelayout_columns_2:~.common.PageLayoutRadioButton pagelayout_columns_3:~.common.PageLayoutRadioButton "
            + "word_pagelayout_help:T rg_button:RadioGroup pagelayout_button_current_page:RB "
            + "pagelayout_button_all_page:RB pagelayout_custom_layer:L pagelayout_custom_top_text:T "
            + "pagelayout_custom_top_spin:~.common.WheelButton pagelayout_custom_bottom_text:T "
            + "pagelayout_custom_bottom_spin:~.common.WheelButton pagelayout_custom_left_text:T "
            + "pagelayout_custom_left_spin:~.common.WheelButton pagelayout_custom_right_text:T "
            + "pagelayout_custom_right_spin:~.common.WheelButton",
        "word_pagelayout_pad pagelayout_layer:L word_pagelayout_margins:T "
            + "pagelayout_margins_default:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_narrow:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_wide:~.common.PageLayoutRadioButton "
            + "pagelayout_margins_custom:~.common.PageLayoutRadioButton word_pagelayout_size:T rg_size:RadioGroup "
            + "pagelayout_size_letter:~.common.PageLayoutRadioButton pagelayout_size_a3:~.common.PageLayoutRadioButton "
            + "pagelayout_size_a4:~.common.PageLayoutRadioButton pagelayout_size_a5:~.common.PageLayoutRadioButton "
            + "word_pagelayout_orientation:T rg_orientation:RadioGroup "
            + "pagelayout_orientation_vertical:~.common.PageLayoutRadioButton "
            + "pagelayout_orientation_horizontal:~.common.PageLayoutRadioButton word_pagelayout_column:T "
            + "rg_column:RadioGroup pagelayout_columns_1:~.common.PageLayoutRadioButton "
            + "pagelayout_columns_2:~.common.PageLayoutRadioButton pagelayout_columns_3:~.common.PageLayoutRadioButton "
            + "word_pagelayout_help:T rg_button:RadioGroup pagelayout_button_current_page:RB "
            + "pagelayout_button_all_page:RB pagelayout_custom_layer:L pagelayout_custom_top_text:T "
            + "pagelayout_custom_top_spin:~.common.WheelButton pagelayout_custom_bottom_text:T "
            + "pagelayout_custom_bottom_spin:~.common.WheelButton pagelayout_custom_left_text:T "
            + "pagelayout_custom_left_spin:~.common.WheelButton pagelayout_custom_right_text:T "
            + "pagelayout_custom_right_spin:~.common.WheelButton btn_confirm:B btn_cancel:B",
    };

    /**
     * Even indexes hold the short name and the next index its full class name. viewClass replaces
     * as it walks without stopping, so no full name may equal an alias listed after it.
     */
    private static final String[] ALIAS = {"T", "TextView", "B", "Button", "IB", "ImageButton", "IV", "ImageView",
        "L", "LinearLayout", "F", "FrameLayout", "R", "RelativeLayout", "E", "EditText", "RB", "RadioButton"};

    /**
     * Passes only when no row adds a fault. The failure message lists every fault, one per line.
     */
    @Test
    public void everyLayoutHoldsTheViewsTheCodeLooksUp() throws Exception {
        Activity activity = Robolectric.buildActivity(PLActivity.class).setup().get(); // the panels need a PLActivity
        // Inflating with the activity's inflater gives custom views that need a PLActivity context
        // the one they expect.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Collected rather than asserted one by one, so one failing layout does not hide the
        // others.
        List<String> faults = new ArrayList<>();
        for (String row : LAYOUTS) {
            // t[0] is the layout field name; the remaining tokens are the id checks.
            String[] t = row.split(" ");
            View root;
            try {
                // The layout id is read by reflection from a static int field. The throwaway
                // FrameLayout supplies parent layout params, while false keeps the view from being
                // attached to it.
                root = inflater.inflate(CMR.layout.class.getField(t[0]).getInt(null), new FrameLayout(activity), false);
            } catch (Throwable e) {
                while (e.getCause() != null) e = e.getCause();
                // An inflation error is unwrapped to its innermost cause, so the fault line names
                // the exception actually thrown. The layout's id checks are then skipped.
                faults.add(t[0] + ": " + e);
                continue;
            }
            // The id lookups below are not inside a try. An id name absent from CMR.id or
            // android.R.id throws NoSuchFieldException and stops the whole test instead of
            // becoming a fault.
            for (int i = 1; i < t.length; i++) {
                String[] p = t[i].split(":");
                // Example: "android:list:ListView" splits into three parts, reads
                // android.R.id.list and expects ListView. "btn_ok:IB" reads CMR.id.btn_ok.
                int id = p[0].equals("android") ? android.R.id.class.getField(p[1]).getInt(null)
                        : CMR.id.class.getField(p[0]).getInt(null);
                View v = root.findViewById(id);
                // The class is always the last part, which works for both two- and three-part
                // tokens.
                Class<?> c = viewClass(p[p.length - 1]);
                // isInstance also accepts subclasses. For instance, an ImageButton passes an IV
                // check and a RadioGroup passes an L check, since RadioGroup extends LinearLayout.
                if (v == null || !c.isInstance(v))
                    faults.add(t[0] + ": " + t[i] + " is " + (v == null ? "missing" : v.getClass().getName()));
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Turns a class token into a Class in three steps. First an alias is expanded, for example IB
     * becomes ImageButton. Then a "~." or "#." prefix is swapped for its package. Otherwise each
     * listed framework package is tried in turn.
     */
    private static Class<?> viewClass(String name) throws ClassNotFoundException {
        for (int i = 0; i < ALIAS.length; i += 2)
            if (ALIAS[i].equals(name)) name = ALIAS[i + 1];
        // Example: "~.common.WheelButton" loads com.privenex.polarisoffice4.common.WheelButton.
        if (name.startsWith("~.")) return Class.forName("com.privenex.polarisoffice4." + name.substring(2));
        if (name.startsWith("#.")) return Class.forName("com.privenex." + name.substring(2));
        // Tried in this order. TextView resolves in android.widget, View falls through to
        // android.view, and WebView to android.webkit.
        for (String pkg : new String[] {"android.widget.", "android.view.", "android.webkit."}) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        // Thrown only after all three packages fail. The test method declares Exception, so this
        // surfaces as a test error.
        throw new ClassNotFoundException(name);
    }
}
