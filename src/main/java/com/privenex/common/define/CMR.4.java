package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/*
 * Holds the nested drawable holder, which maps drawable identifiers from the R resources
 * to static int fields.
 */
public final class CMR {

    /**
     * Every field copies its value from R.drawable once, when this class is first initialized, so
     * code that reads a field always sees the resource ID that was current at that moment.
     */
    public static final class drawable { //drawable 리소스 ID...
        /**
         * A disabled-state icon is listed for delete only. The other menu icons below use the _n
         * suffix, so a caller that wants another state must reference its entry in R.drawable
         * directly.
         */
        public static int menu_ico_delete_disable = R.drawable.menu_ico_delete_disable;
        public static int menu_ico_fittopage = R.drawable.menu_ico_fittopage;
        public static int menu_ico_fittowidth = R.drawable.menu_ico_fittowidth;
        public static int menu_icon_bookclip_n = R.drawable.menu_icon_bookclip_n;
        public static int menu_icon_edit_n = R.drawable.menu_icon_edit_n;
        public static int menu_icon_find_n = R.drawable.menu_icon_find_n;
        public static int menu_icon_reflowtext_n = R.drawable.menu_icon_reflowtext_n;
        public static int menu_icon_zoom_n = R.drawable.menu_icon_zoom_n;

        /**
         * These background entries are independent IDs. menubar_bg, menubar_bg_normal and
         * menubar_bg_pressed are three separate resources, and changing one of them here does not
         * change the other two.
         */
        public static int panel_bg = R.drawable.panel_bg;
        public static int panel_dark_bg = R.drawable.panel_dark_bg;
        public static int panel_bg_full = R.drawable.panel_bg_full;
        public static int option_bg = R.drawable.option_bg;
        public static int menubar_bg = R.drawable.menubar_bg;
        public static int menubar_bg_normal = R.drawable.menubar_bg_normal;
        public static int menubar_bg_pressed = R.drawable.menubar_bg_pressed;
        public static int objectinfo_bg = R.drawable.objectinfo_bg;

        /**
         * These page-layout selectors come as numbered sets: three column options, three margin
         * presets plus a custom one, two orientations, and two paper sizes. Code that maps a
         * choice to one of these fields depends on that count and order.
         */
        public static int pagelayout_column_01_selectible_radiobtn_selector = R.drawable.pagelayout_column_01_selectible_radiobtn_selector;
        public static int pagelayout_column_02_selectible_radiobtn_selector = R.drawable.pagelayout_column_02_selectible_radiobtn_selector;
        public static int pagelayout_column_03_selectible_radiobtn_selector = R.drawable.pagelayout_column_03_selectible_radiobtn_selector;
        public static int pagelayout_margins_01_selectible_radiobtn_selector = R.drawable.pagelayout_margins_01_selectible_radiobtn_selector;
        public static int pagelayout_margins_02_selectible_radiobtn_selector = R.drawable.pagelayout_margins_02_selectible_radiobtn_selector;
        public static int pagelayout_margins_03_selectible_radiobtn_selector = R.drawable.pagelayout_margins_03_selectible_radiobtn_selector;
        public static int pagelayout_margins_custom_selectible_radiobtn_selector = R.drawable.pagelayout_margins_custom_selectible_radiobtn_selector;
        public static int pagelayout_orientation_01_selectible_radiobtn_selector = R.drawable.pagelayout_orientation_01_selectible_radiobtn_selector;
        public static int pagelayout_orientation_02_selectible_radiobtn_selector = R.drawable.pagelayout_orientation_02_selectible_radiobtn_selector;
        public static int pagelayout_size_a345_selectible_radiobtn_selector = R.drawable.pagelayout_size_a345_selectible_radiobtn_selector;
        public static int pagelayout_size_letter_selectible_radiobtn_selector = R.drawable.pagelayout_size_letter_selectible_radiobtn_selector;

        /**
         * More_popup_btn_selector is listed next to its normal and pressed drawables. Reassigning
         * only the selector field leaves the two state fields pointing at the old resources.
         */
        public static int panel_chart_btn_selector = R.drawable.panel_chart_btn_selector;
        public static int panel_dash_list_selector = R.drawable.panel_dash_list_selector;
        public static int more_popup_btn_selector = R.drawable.more_popup_btn_selector;
        public static int more_popup_btn_normal = R.drawable.more_popup_btn_normal;
        public static int more_popup_btn_pressed = R.drawable.more_popup_btn_pressed;
        public static int more_toast_color_selector = R.drawable.more_toast_color_selector;

        /**
         * Number_list_selector has separate top and bottom variants. Callers that pick one by an
         * item's position in a list rely on all three fields being present.
         */
        public static int number_list_selector = R.drawable.number_list_selector;
        public static int number_list_selector_top = R.drawable.number_list_selector_top;
        public static int number_list_selector_bottom = R.drawable.number_list_selector_bottom;

        /**
         * The align icons run from 01 to 08 in both the normal and pressed sets. A caller that
         * builds an index into these sets expects the same numbering in each.
         */
        public static int panel_icon_align_01_normal = R.drawable.panel_icon_align_01_normal;
        public static int panel_icon_align_02_normal = R.drawable.panel_icon_align_02_normal;
        public static int panel_icon_align_03_normal = R.drawable.panel_icon_align_03_normal;
        public static int panel_icon_align_04_normal = R.drawable.panel_icon_align_04_normal;
        public static int panel_icon_align_05_normal = R.drawable.panel_icon_align_05_normal;
        public static int panel_icon_align_06_normal = R.drawable.panel_icon_align_06_normal;
        public static int panel_icon_align_07_normal = R.drawable.panel_icon_align_07_normal;
        public static int panel_icon_align_08_normal = R.drawable.panel_icon_align_08_normal;

        /**
         * The pressed set mirrors the normal set one for one. For example,
         * panel_icon_align_03_normal pairs with panel_icon_align_03_pressed.
         */
        public static int panel_icon_align_01_pressed = R.drawable.panel_icon_align_01_pressed;
        public static int panel_icon_align_02_pressed = R.drawable.panel_icon_align_02_pressed;
        public static int panel_icon_align_03_pressed = R.drawable.panel_icon_align_03_pressed;
        public static int panel_icon_align_04_pressed = R.drawable.panel_icon_align_04_pressed;
        public static int panel_icon_align_05_pressed = R.drawable.panel_icon_align_05_pressed;
        public static int panel_icon_align_06_pressed = R.drawable.panel_icon_align_06_pressed;
        public static int panel_icon_align_07_pressed = R.drawable.panel_icon_align_07_pressed;
        public static int panel_icon_align_08_pressed = R.drawable.panel_icon_align_08_pressed;

        //Panel_Style : Dash-Color
        public static int panel_icon2_dash01_normal = R.drawable.panel_icon2_dash01_normal;
        /**
         * Each dash style from 01 to 05 comes in three forms: normal, pressed and selector. The
         * set continues the panel_icon2 numbering started on the line above.
         */
        public static int panel_icon2_dash02_normal = R.drawable.panel_icon2_dash02_normal;
        public static int panel_icon2_dash03_normal = R.drawable.panel_icon2_dash03_normal;
        public static int panel_icon2_dash04_normal = R.drawable.panel_icon2_dash04_normal;
        public static int panel_icon2_dash05_normal = R.drawable.panel_icon2_dash05_normal;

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
         * This panel_icon_dash group is a separate set of resources from panel_icon2_dash. Both
         * sets use numbers 01 to 05, but the IDs are different.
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
         * The arrange-order icons run from 01 to 04 in each of the normal, pressed and selector
         * forms.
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
         * The arrange-align entries exist only as selectors, numbered 01 to 08. No normal or
         * pressed fields for them are listed in this class.
         */
        public static int panel_icon_arrange_align_01_selector = R.drawable.panel_icon_arrange_align_01_selector;
        public static int panel_icon_arrange_align_02_selector = R.drawable.panel_icon_arrange_align_02_selector;
        public static int panel_icon_arrange_align_03_selector = R.drawable.panel_icon_arrange_align_03_selector;
        public static int panel_icon_arrange_align_04_selector = R.drawable.panel_icon_arrange_align_04_selector;
        public static int panel_icon_arrange_align_05_selector = R.drawable.panel_icon_arrange_align_05_selector;
        public static int panel_icon_arrange_align_06_selector = R.drawable.panel_icon_arrange_align_06_selector;
        public static int panel_icon_arrange_align_07_selector = R.drawable.panel_icon_arrange_align_07_selector;
        public static int panel_icon_arrange_align_08_selector = R.drawable.panel_icon_arrange_align_08_selector;

        /**
         * The axis selectors start with one shared entry marked 0. After it, the line icons run 1
         * to 5, the circle icons 1 to 4 and the bar icons 1 to 4, so each chart kind has its own
         * count.
         */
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
         * The alignment icons run from 01 to 07, one fewer than the align set above, in all three
         * forms.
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
         * The bullet icons run from 01 to 05 in the normal, pressed and selector forms.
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
         * Only style 01 of the chart style icons is listed. The chart legend icons run from 01 to
         * 04 in normal and pressed forms, with no selector.
         */
        public static int panel_icon_chart_style_01 = R.drawable.panel_icon_chart_style_01;
        public static int panel_icon_chart_legends01_normal = R.drawable.panel_icon_chart_legends01_normal;
        public static int panel_icon_chart_legends02_normal = R.drawable.panel_icon_chart_legends02_normal;
        public static int panel_icon_chart_legends03_normal = R.drawable.panel_icon_chart_legends03_normal;
        public static int panel_icon_chart_legends04_normal = R.drawable.panel_icon_chart_legends04_normal;

        public static int panel_icon_chart_legends01_pressed = R.drawable.panel_icon_chart_legends01_pressed;
        public static int panel_icon_chart_legends02_pressed = R.drawable.panel_icon_chart_legends02_pressed;
        public static int panel_icon_chart_legends03_pressed = R.drawable.panel_icon_chart_legends03_pressed;
        public static int panel_icon_chart_legends04_pressed = R.drawable.panel_icon_chart_legends04_pressed;

        /**
         * The font size icons are keyed by name rather than by number. Their field order here is
         * small, smaller, large, larger, medium, so it does not follow size order.
         */
        public static int panel_icon_chart_fontsize_small = R.drawable.panel_icon_chart_fontsize_small;
        public static int panel_icon_chart_fontsize_smaller = R.drawable.panel_icon_chart_fontsize_smaller;
        public static int panel_icon_chart_fontsize_large = R.drawable.panel_icon_chart_fontsize_large;
        public static int panel_icon_chart_fontsize_larger = R.drawable.panel_icon_chart_fontsize_larger;
        public static int panel_icon_chart_fontsize_medium = R.drawable.panel_icon_chart_fontsize_medium;

        /**
         * The end arrow types run from 01 to 05, each with normal, pressed and selector forms,
         * grouped by form.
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
         * The start arrow types use the same 01 to 05 layout as the end arrow types. Code that
         * handles both ends can pair them by number.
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
         * The text wrapping icons run from 01 to 05 in normal and pressed forms only. No selector
         * fields are listed for them.
         */
        public static int panel_icon_arrange_text_wrapping01_normal = R.drawable.panel_icon_arrange_text_wrapping01_normal;
        public static int panel_icon_arrange_text_wrapping02_normal = R.drawable.panel_icon_arrange_text_wrapping02_normal;
        public static int panel_icon_arrange_text_wrapping03_normal = R.drawable.panel_icon_arrange_text_wrapping03_normal;
        public static int panel_icon_arrange_text_wrapping04_normal = R.drawable.panel_icon_arrange_text_wrapping04_normal;
        public static int panel_icon_arrange_text_wrapping05_normal = R.drawable.panel_icon_arrange_text_wrapping05_normal;
        public static int panel_icon_arrange_text_wrapping01_pressed = R.drawable.panel_icon_arrange_text_wrapping01_pressed;
        public static int panel_icon_arrange_text_wrapping02_pressed = R.drawable.panel_icon_arrange_text_wrapping02_pressed;
        public static int panel_icon_arrange_text_wrapping03_pressed = R.drawable.panel_icon_arrange_text_wrapping03_pressed;
        public static int panel_icon_arrange_text_wrapping04_pressed = R.drawable.panel_icon_arrange_text_wrapping04_pressed;
        public static int panel_icon_arrange_text_wrapping05_pressed = R.drawable.panel_icon_arrange_text_wrapping05_pressed;

        /**
         * The circle data label icons run from 01 to 04 in normal and pressed forms.
         */
        public static int panel_icon_datalabel_circle_01_normal = R.drawable.panel_icon_datalabel_circle_01_normal;
        public static int panel_icon_datalabel_circle_02_normal = R.drawable.panel_icon_datalabel_circle_02_normal;
        public static int panel_icon_datalabel_circle_03_normal = R.drawable.panel_icon_datalabel_circle_03_normal;
        public static int panel_icon_datalabel_circle_04_normal = R.drawable.panel_icon_datalabel_circle_04_normal;
        public static int panel_icon_datalabel_circle_01_pressed = R.drawable.panel_icon_datalabel_circle_01_pressed;
        public static int panel_icon_datalabel_circle_02_pressed = R.drawable.panel_icon_datalabel_circle_02_pressed;
        public static int panel_icon_datalabel_circle_03_pressed = R.drawable.panel_icon_datalabel_circle_03_pressed;
        public static int panel_icon_datalabel_circle_04_pressed = R.drawable.panel_icon_datalabel_circle_04_pressed;

        /**
         * Line data label icons are listed for number 01 only, in normal and pressed forms.
         */
        public static int panel_icon_datalabel_line_01_normal = R.drawable.panel_icon_datalabel_line_01_normal;
        public static int panel_icon_datalabel_line_01_pressed = R.drawable.panel_icon_datalabel_line_01_pressed;
    }

}
