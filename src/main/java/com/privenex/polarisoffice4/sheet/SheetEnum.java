/*
 * Holds integer codes 0 to 10 for the sheet function categories, from all functions and recently
 * used ones through financial, math, date and time, statistical, lookup, database, text, logical
 * and info, as constants in a nested interface.
 */
package com.privenex.polarisoffice4.sheet;

public interface SheetEnum
{
	public static interface SHEET_FUNCTION_LIST 
	{
		public static final int SHEET_FUNCTION_ALL = 0;
		public static final int SHEET_FUNCTION_RECENT = 1;
		public static final int SHEET_FUNCTION_FINANTIAL = 2;
		public static final int SHEET_FUNCTION_MATH = 3;
		public static final int SHEET_FUNCTION_DATE_TIME = 4;
		public static final int SHEET_FUNCTION_STATISTICAL = 5;			
		public static final int SHEET_FUNCTION_LOOKUP = 6;
		public static final int SHEET_FUNCTION_DATABASE = 7;
		public static final int SHEET_FUNCTION_TEXT = 8;
		public static final int SHEET_FUNCTION_LOGICAL = 9;	
		public static final int SHEET_FUNCTION_INFO = 10;
	}	
}
