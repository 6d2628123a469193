/*
 * Named integer command codes for the edit panels, nested in CMD and grouped by tens: font,
 * paragraph, indent, image, line and fill, cell and table, arrangement, chart (80s) and object
 * placement (90s). The groups are declared slightly out of numeric order, but no two constants
 * share a value.
 */
package com.privenex.polarisoffice4.panel;

public interface EP {
	
	public interface CMD {
		/**
		 * A negative value, outside every group's range, so it cannot collide with a real command.
		 */
		public static final int CMD_INIT = -1;

		/**
		 * Font codes use 0 to 7 and paragraph codes 10 to 15, leaving gaps before the next group.
		 */
		public static final int FONT_SIZE = 0;
		public static final int FONT_COLOR = 1;
		public static final int FONT_FACE = 2;
		public static final int FONT_BG = 3;

		public static final int FONT_STYLE = 4;		
		public static final int FONT_EFFECT = 5;
		public static final int FONT_POSITION = 6;
		public static final int FONT_EFFECT_STYLE = 7;

		public static final int PARA_ALIGN = 10;
		public static final int PARA_EFFECT_1 = 11;
		public static final int PARA_EFFECT_2 = 12;
		public static final int PARA_SP = 13;
		public static final int PARA_BF = 14;
		public static final int PARA_AF = 15;
		
		public static final int PARA_INDENT_FL = 20;
		public static final int PARA_INDENT_RIGHT = 21;
		public static final int PARA_INDENT_LEFT = 22;
		public static final int PARA_INDENT 	 = 23;
		public static final int PARA_BIDI		 = 24;
		public static final int PARA_TEXT_FLOW	 = 25;
		
		public static final int IMAGE_BRIGHT = 30;
		public static final int IMAGE_CONTRAST = 31;
		public static final int IMAGE_RESET = 32;
		public static final int SHADOW_STYLE = 33;
		
		public static final int LINE_WIDTH = 40;
		public static final int LINE_DASH  = 41;
		public static final int LINE_COLOR = 42;
		public static final int LINE_START = 43;
		public static final int LINE_END   = 44;

		public static final int FILL  = 45;		
		public static final int SHAPE_STYLE  = 46;		
		
		public static final int CELL_PROPERTY = 50;
		public static final int CELL_FILL = 51;
		public static final int TABLE_STYLE = 52;
		
		public static final int GROUP_ARRANGE = 60;
		public static final int LINE_STYLE = 61;
		public static final int MULTI_ARRANGE = 62;

		public static final int TEXT_WRAP = 90;
		public static final int OBJECT_POS = 91;
		public static final int MOBJECT_VALIGN = 92;
		public static final int MOBJECT_HALIGN = 93;
		public static final int MOBJECT_DALIGN = 94;
		
		/**
		 * The chart codes (80 to 86) are declared after the 90s group but sit below it
		 * numerically.
		 */
		public static final int CHART_CHART = 80;
		public static final int CHART_FORMAT = 81;
		public static final int CHART_FONT = 82;
		public static final int CHART_TITLE = 83;
		public static final int CHART_DATA_LABEL = 84;
		public static final int CHART_LAYOUT = 85;
		public static final int CHART_STYLE = 86;
	}
	
}
