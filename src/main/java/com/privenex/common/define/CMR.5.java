package com.privenex.common.define;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Holds the nested drawable class that maps drawable resource ids from R.drawable.
 */
public final class CMR {

	
	/**
	 * Each field copies a drawable id out of R.drawable when this class is first initialized, so
	 * code reading CMR gets the same int the resource system gave R. The fields are neither final
	 * nor compile-time constants, so they cannot appear as case labels in a switch statement. Any
	 * code may also reassign them at run time, which changes what later readers of CMR see but
	 * never changes R itself.
	 */
	public static final class drawable {

		/**
		 * The value read here depends only on R.drawable, never on another field in this class, so
		 * the declaration order inside this class carries no meaning. Renaming or deleting a
		 * drawable resource stops this line from compiling rather than failing later at run time.
		 */
		public static int panel_icon_pressed              		= R.drawable.panel_icon_pressed;
		public static int panel_icon_selected              		= R.drawable.panel_icon_selected;
		
		/**
		 * This pair belongs with the direction group further down. Its selector is declared
		 * separately as panel_icon_direction_07_selector, and that selector name puts an
		 * underscore before the number while these two names do not.
		 */
		public static int panel_icon_direction07_pressed  		= R.drawable.panel_icon_direction07_pressed;
		public static int panel_icon_direction07_normal    	    = R.drawable.panel_icon_direction07_normal;
		
		/**
		 * Each font entry from here on is a triple of normal, pressed and selector ids. A caller
		 * choosing among the three needs all of them to resolve in R, or this class will not
		 * compile.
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
		
		/**
		 * The name is used exactly as the resource is named in R.drawable. Changing the spelling
		 * here without changing the resource breaks the build.
		 */
		public static int panel_icon_font_text_thaoma_normal    			 			= R.drawable.panel_icon_font_text_thaoma_normal;
		public static int panel_icon_font_text_thaoma_pressed								= R.drawable.panel_icon_font_text_thaoma_pressed;
		public static int panel_icon_font_text_thaoma_selector          			= R.drawable.panel_icon_font_text_thaoma_selector;
		
		public static int panel_icon_font_text_times_normal    			 				= R.drawable.panel_icon_font_text_times_normal;
		public static int panel_icon_font_text_times_pressed								= R.drawable.panel_icon_font_text_times_pressed;
		public static int panel_icon_font_text_times_selector          			= R.drawable.panel_icon_font_text_times_selector;
		
		public static int panel_icon_font_text_verdana_normal    			 				= R.drawable.panel_icon_font_text_verdana_normal;
		public static int panel_icon_font_text_verdana_pressed								= R.drawable.panel_icon_font_text_verdana_pressed;
		public static int panel_icon_font_text_verdana_selector          			= R.drawable.panel_icon_font_text_verdana_selector;
		
		public static int panel_icon_font_text_hangul_batang_normal    			= R.drawable.panel_icon_font_text_hangul_batang_normal;
		/**
		 * This name must match the R.drawable entry character for character, so it keeps the
		 * resource's spelling as it stands. The sibling dotum and gulim entries below use the
		 * pressed suffix instead.
		 */
		public static int panel_icon_font_text_hangul_batang_presseed				= R.drawable.panel_icon_font_text_hangul_batang_presseed;
		public static int panel_icon_font_text_hangul_batang_selector         = R.drawable.panel_icon_font_text_hangul_batang_selector;
		
		public static int panel_icon_font_text_hangul_dotum_normal    			= R.drawable.panel_icon_font_text_hangul_dotum_normal;
		public static int panel_icon_font_text_hangul_dotum_pressed			 	= R.drawable.panel_icon_font_text_hangul_dotum_pressed;
		public static int panel_icon_font_text_hangul_dotum_selector        	= R.drawable.panel_icon_font_text_hangul_dotum_selector;
		
		public static int panel_icon_font_text_hangul_gulim_normal    			= R.drawable.panel_icon_font_text_hangul_gulim_normal;
		public static int panel_icon_font_text_hangul_gulim_pressed			 	= R.drawable.panel_icon_font_text_hangul_gulim_pressed;
		public static int panel_icon_font_text_hangul_gulim_selector        	= R.drawable.panel_icon_font_text_hangul_gulim_selector;
		
		/**
		 * The font size entries come only as normal and pressed pairs, with no selector field.
		 * Keep the numbering from 01 to 05 in step with the resources.
		 */
		public static int panel_icon_fontsize01_normal    			 								= R.drawable.panel_icon_fontsize01_normal;
		public static int panel_icon_fontsize01_pressed											= R.drawable.panel_icon_fontsize01_pressed;
		
		public static int panel_icon_fontsize02_normal    			 								= R.drawable.panel_icon_fontsize02_normal;
		public static int panel_icon_fontsize02_pressed							     	= R.drawable.panel_icon_fontsize02_pressed;
		
		public static int panel_icon_fontsize03_normal    			 								= R.drawable.panel_icon_fontsize03_normal;
        public static int panel_icon_fontsize03_pressed                                            = R.drawable.panel_icon_fontsize03_pressed;
		
		public static int panel_icon_fontsize04_normal    			 								= R.drawable.panel_icon_fontsize04_normal;
        public static int panel_icon_fontsize04_pressed                                           = R.drawable.panel_icon_fontsize04_pressed;
        
        public static int panel_icon_fontsize05_normal    			 								= R.drawable.panel_icon_fontsize05_normal;
		public static int panel_icon_fontsize05_pressed											= R.drawable.panel_icon_fontsize05_pressed;
		
		/**
		 * This is a single id with no pressed or selector variant.
		 */
		public static int panel_icon_fontsize_wheelscroll									= R.drawable.panel_icon_fontsize_wheelscroll;
		
		/**
		 * The shape effect ids are plain drawables numbered 01 to 09, with no state variants in
		 * this class.
		 */
		public static int panel_icon_shape_effect01				 									= R.drawable.panel_icon_shape_effect01;
		public static int panel_icon_shape_effect02				 									= R.drawable.panel_icon_shape_effect02;
		public static int panel_icon_shape_effect03				 									= R.drawable.panel_icon_shape_effect03;
		public static int panel_icon_shape_effect04				 									= R.drawable.panel_icon_shape_effect04;
		public static int panel_icon_shape_effect05				 									= R.drawable.panel_icon_shape_effect05;
		public static int panel_icon_shape_effect06				 									= R.drawable.panel_icon_shape_effect06;
		public static int panel_icon_shape_effect07				 									= R.drawable.panel_icon_shape_effect07;
		public static int panel_icon_shape_effect08				 									= R.drawable.panel_icon_shape_effect08;
		public static int panel_icon_shape_effect09				 									= R.drawable.panel_icon_shape_effect09;
		
		/**
		 * The font effect entries run from 01 to 10. Each one has normal, pressed and selector
		 * ids.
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
		 * The line style entries run from 01 to 06 as normal, pressed and selector triples.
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
		 * Only selector ids are exposed for the order icons. Any state handling lives inside those
		 * drawables rather than in separate fields here.
		 */
		public static int panel_icon_order_01_selector				 					= R.drawable.panel_icon_order_01_selector;
		public static int panel_icon_order_02_selector				 					= R.drawable.panel_icon_order_02_selector;
		public static int panel_icon_order_03_selector				 					= R.drawable.panel_icon_order_03_selector;
		public static int panel_icon_order_04_selector				 					= R.drawable.panel_icon_order_04_selector;
		
		/**
		 * The legend selectors are numbered from 0, unlike most other groups, which start at 01.
		 */
		public static int panel_icon_legends_0_selector                                  = R.drawable.panel_icon_legends_0_selector;
		public static int panel_icon_legends_1_selector				 					= R.drawable.panel_icon_legends_1_selector;
		public static int panel_icon_legends_2_selector				 					= R.drawable.panel_icon_legends_2_selector;
		public static int panel_icon_legends_3_selector				 					= R.drawable.panel_icon_legends_3_selector;
		public static int panel_icon_legends_4_selector				 					= R.drawable.panel_icon_legends_4_selector;
		
		
		/**
		 * The shape style ids are plain drawables numbered 01 to 18.
		 */
		public static int panel_icon_shape_style_01													= R.drawable.panel_icon_shape_style_01;
		public static int panel_icon_shape_style_02													= R.drawable.panel_icon_shape_style_02;
		public static int panel_icon_shape_style_03													= R.drawable.panel_icon_shape_style_03;
		public static int panel_icon_shape_style_04													= R.drawable.panel_icon_shape_style_04;
		public static int panel_icon_shape_style_05													= R.drawable.panel_icon_shape_style_05;
		public static int panel_icon_shape_style_06													= R.drawable.panel_icon_shape_style_06;
		public static int panel_icon_shape_style_07													= R.drawable.panel_icon_shape_style_07;
		public static int panel_icon_shape_style_08													= R.drawable.panel_icon_shape_style_08;
		public static int panel_icon_shape_style_09													= R.drawable.panel_icon_shape_style_09;
		public static int panel_icon_shape_style_10													= R.drawable.panel_icon_shape_style_10;
		public static int panel_icon_shape_style_11													= R.drawable.panel_icon_shape_style_11;
		public static int panel_icon_shape_style_12													= R.drawable.panel_icon_shape_style_12;
		public static int panel_icon_shape_style_13													= R.drawable.panel_icon_shape_style_13;
		public static int panel_icon_shape_style_14													= R.drawable.panel_icon_shape_style_14;
		public static int panel_icon_shape_style_15													= R.drawable.panel_icon_shape_style_15;
		public static int panel_icon_shape_style_16													= R.drawable.panel_icon_shape_style_16;
		public static int panel_icon_shape_style_17													= R.drawable.panel_icon_shape_style_17;
		public static int panel_icon_shape_style_18													= R.drawable.panel_icon_shape_style_18;
		
		/**
		 * The line width entries run from 01 to 03 as normal, pressed and selector triples.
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
		 * This group is the "none" entry, given as a normal, pressed and selector triple.
		 */
		public static int panel_icon_none_normal													= R.drawable.panel_icon_none_normal;
		public static int panel_icon_none_pressed													= R.drawable.panel_icon_none_pressed;
		public static int panel_icon_none_selector													= R.drawable.panel_icon_none_selector;
		
		/**
		 * The normal and pressed names write the number straight after the word direction, while
		 * the selector names put an underscore before it. Both forms must match R.drawable
		 * exactly.
		 */
		public static int panel_icon_direction01_normal    											= R.drawable.panel_icon_direction01_normal;
		public static int panel_icon_direction01_pressed    										= R.drawable.panel_icon_direction01_pressed;
		public static int panel_icon_direction_01_selector											= R.drawable.panel_icon_direction_01_selector;
		
		public static int panel_icon_direction02_normal    											= R.drawable.panel_icon_direction02_normal;
		public static int panel_icon_direction02_pressed    										= R.drawable.panel_icon_direction02_pressed;
		public static int panel_icon_direction_02_selector											= R.drawable.panel_icon_direction_02_selector;
		
		public static int panel_icon_direction03_normal    											= R.drawable.panel_icon_direction03_normal;
		public static int panel_icon_direction03_pressed    										= R.drawable.panel_icon_direction03_pressed;
		public static int panel_icon_direction_03_selector											= R.drawable.panel_icon_direction_03_selector;
		
		public static int panel_icon_direction04_normal    											= R.drawable.panel_icon_direction04_normal;
		public static int panel_icon_direction04_pressed    										= R.drawable.panel_icon_direction04_pressed;
		public static int panel_icon_direction_04_selector											= R.drawable.panel_icon_direction_04_selector;
		
		public static int panel_icon_direction05_normal    											= R.drawable.panel_icon_direction05_normal;
		public static int panel_icon_direction05_pressed    										= R.drawable.panel_icon_direction05_pressed;
		public static int panel_icon_direction_05_selector											= R.drawable.panel_icon_direction_05_selector;
		
		public static int panel_icon_direction06_normal    											= R.drawable.panel_icon_direction06_normal;
		public static int panel_icon_direction06_pressed    										= R.drawable.panel_icon_direction06_pressed;
		public static int panel_icon_direction_06_selector											= R.drawable.panel_icon_direction_06_selector;
		
		/**
		 * Only the selector is declared here. The normal and pressed ids for this entry appear
		 * near the top of the class.
		 */
		public static int panel_icon_direction_07_selector											= R.drawable.panel_icon_direction_07_selector;
		
		/**
		 * The numbering entries run from 01 to 05 as normal, pressed and selector triples.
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
		 * The table border entries 01 to 07 each have normal, pressed and selector ids.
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

		/**
		 * Entry 08 exposes only normal and pressed ids in this class.
		 */
		public static int panel_icon_table_border08_normal											= R.drawable.panel_icon_table_border08_normal;
		public static int panel_icon_table_border08_pressed											= R.drawable.panel_icon_table_border08_pressed;
		
		/**
		 * The indent entries run from 01 to 02 as normal, pressed and selector triples.
		 */
		public static int panel_icon_indent_01_normal    											= R.drawable.panel_icon_indent_01_normal;
		public static int panel_icon_indent_01_pressed    											= R.drawable.panel_icon_indent_01_pressed;
		public static int panel_icon_indent_01_selector												= R.drawable.panel_icon_indent_01_selector;
		
		public static int panel_icon_indent_02_normal    											= R.drawable.panel_icon_indent_02_normal;
		public static int panel_icon_indent_02_pressed    											= R.drawable.panel_icon_indent_02_pressed;
		public static int panel_icon_indent_02_selector												= R.drawable.panel_icon_indent_02_selector;
		
		/**
		 * The data label line ids start at 02 in this class and come only as normal and pressed
		 * pairs.
		 */
		public static int panel_icon_datalabel_line_02_normal										= R.drawable.panel_icon_datalabel_line_02_normal;
		public static int panel_icon_datalabel_line_02_pressed										= R.drawable.panel_icon_datalabel_line_02_pressed;
		
		public static int panel_icon_datalabel_line_03_normal										= R.drawable.panel_icon_datalabel_line_03_normal;
		public static int panel_icon_datalabel_line_03_pressed										= R.drawable.panel_icon_datalabel_line_03_pressed;
		
		public static int panel_icon_datalabel_line_04_normal										= R.drawable.panel_icon_datalabel_line_04_normal;
		public static int panel_icon_datalabel_line_04_pressed										= R.drawable.panel_icon_datalabel_line_04_pressed;
		
		public static int panel_icon_datalabel_line_05_normal										= R.drawable.panel_icon_datalabel_line_05_normal;
		public static int panel_icon_datalabel_line_05_pressed										= R.drawable.panel_icon_datalabel_line_05_pressed;
		
		/**
		 * The data label vertical bar ids run from 01 to 04 as normal and pressed pairs, with no
		 * selector field.
		 */
		public static int panel_icon_datalabel_verticalbar_01_normal								= R.drawable.panel_icon_datalabel_verticalbar_01_normal;
		public static int panel_icon_datalabel_verticalbar_01_pressed								= R.drawable.panel_icon_datalabel_verticalbar_01_pressed;
		
		public static int panel_icon_datalabel_verticalbar_02_normal								= R.drawable.panel_icon_datalabel_verticalbar_02_normal;
		public static int panel_icon_datalabel_verticalbar_02_pressed								= R.drawable.panel_icon_datalabel_verticalbar_02_pressed;
		
		public static int panel_icon_datalabel_verticalbar_03_normal								= R.drawable.panel_icon_datalabel_verticalbar_03_normal;
		public static int panel_icon_datalabel_verticalbar_03_pressed								= R.drawable.panel_icon_datalabel_verticalbar_03_pressed;
		
		public static int panel_icon_datalabel_verticalbar_04_normal								= R.drawable.panel_icon_datalabel_verticalbar_04_normal;
		public static int panel_icon_datalabel_verticalbar_04_pressed								= R.drawable.panel_icon_datalabel_verticalbar_04_pressed;
	
	
	} 
		
}
