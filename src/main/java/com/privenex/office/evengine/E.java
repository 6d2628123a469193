/*
 * Each group is nested in one outer interface, so it is implicitly public and static, and a class
 * can implement E.EV_STATUS alone without implementing E. The groups are empty: implementing one
 * adds a type and nothing else. Adding a constant to a group would put it in scope, unqualified,
 * in every class that implements that group.
 */
package com.privenex.office.evengine;

/**
 * Engine constant groups. The code passes the engine's numbers as literals, so each group is only
 * the marker interface its users implement.
 */
public interface E
{
	interface EDVA_PAGE_INFO_TYPE {}
	interface EEV_SHEET_ADVANCED_CELL_TYPE {}
	interface EV_BOOKMARK_EDITOR_MODE {}
	interface EV_BORDER_STYLE {}
	interface EV_BORDER_TYPE {}
	interface EV_BULLETNUMBER_TYPE {}
	interface EV_BULLET_NUMBERING {}
	interface EV_CARET_DIRECTION_TYPE {}
	interface EV_CARET_MARK {}
	interface EV_CELL_DELETE_MODE {}
	interface EV_CELL_INSERT_DELETE {}
	interface EV_CELL_INSERT_MODE {}
	interface EV_CHART_BAR_TYPE {}
	interface EV_CHAR_INPUT {}
	interface EV_CLIPBOARD_MODE {}
	interface EV_DOCEXTENSION_TYPE {}
	/**
	 * EV_DOCTYPE and EV_DOC_TYPE are two separate empty types; implementing one does not implement
	 * the other.
	 */
	interface EV_DOCTYPE {}
	interface EV_DOC_TYPE {}
	interface EV_EDIT_CURSOR_MODE {}
	interface EV_EDIT_OBJECT_BASE_TYPE {}
	interface EV_EDIT_OBJECT_POINT_TYPE {}
	interface EV_EDIT_OBJECT_TYPE {}
	interface EV_ERROR_CODE {}
	interface EV_EVENT_SET_ERROR_VALUE {}
	interface EV_FRAME_ALIGN_TYPE {}
	interface EV_GUI_EVENT {}
	interface EV_HID_ACTION {}
	interface EV_IMAGE_MASK {}
	interface EV_KEY_TYPE {}
	interface EV_LINE_ARROW_TYPE {}
	interface EV_LINE_THICK {}
	interface EV_LINK_TYPE {}
	interface EV_MASK_ATT {}
	interface EV_MOVE_TYPE {}
	interface EV_OBJECT_EDITING_TYPE {}
	interface EV_PARAGRAPH_ALIGN {}
	interface EV_PARAGRAPH_MASK {}
	interface EV_PEN_MODE {}
	interface EV_PROTECT_INFO {}
	interface EV_REDO_UNDO {}
	interface EV_REPLACE_TYPE {}
	interface EV_RES_STRING_ID {}
	interface EV_ROTATE_TYPE {}
	interface EV_SCREENMODE_TYPE {}
	interface EV_SCROLL_COMMAND_TYPE {}
	interface EV_SCROLL_FACTOR_TYPE {}
	interface EV_SEARCH_TYPE {}
	interface EV_SELECT_CELL_MODE {}
	interface EV_SHADOW_STYLE {}
	interface EV_SHEERT_CHART_DIMENSIONS {}
	interface EV_SHEET_CELL_TYPE {}
	interface EV_SHEET_CHART_AXIS {}
	interface EV_SHEET_CHART_FONTLIST_TYPE {}
	interface EV_SHEET_CHART_FONT_SIZE {}
	interface EV_SHEET_CHART_LEGEND {}
	interface EV_SHEET_CHART_SERIES {}
	interface EV_SHEET_CHART_STYLE {}
	interface EV_SHEET_CHART_TYPE {}
	interface EV_SHEET_CLEAR {}
	interface EV_SHEET_COMMENT_EDIT {}
	interface EV_SHEET_CURRENCY {}
	interface EV_SHEET_EDIT {}
	interface EV_SHEET_EDITOR_STATUS {}
	interface EV_SHEET_FIND_REPLACE {}
	interface EV_SHEET_FORMAT {}
	interface EV_SHEET_FUNCTION {}
	interface EV_SHEET_INSERT_CELL {}
	interface EV_SHEET_NEGATIVE {}
	interface EV_SHEET_SHPW_ROWCOL {}
	interface EV_SLIDESHOW_PLAY_TYPE {}
	interface EV_SLIDE_TEMPLATE_TYPE {}
	interface EV_STATUS {}
	interface EV_TEXTMARK_DIRECTION_TYPE {}
	/**
	 * EV_VIEWMODE_TYPE and EV_VIEW_MODE are likewise distinct types.
	 */
	interface EV_VIEWMODE_TYPE {}
	interface EV_VIEW_MODE {}
	interface EV_VKEYS {}
	interface EV_WORD_CELL_EQUAL_WIDTH_HEIGHT {}
	interface EV_WORD_CELL_MERGE_SEP {}
	interface EV_ZOOM_TYPE {}
}
