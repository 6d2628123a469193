/*
 * Constants for opening an external dictionary application through an intent. They give its
 * package, activity and service class names, the extra keys for the search word, its id, the
 * dictionary type and display mode, and integer codes for dictionary types.
 */
package com.privenex.polarisoffice4.common;

public class DictionaryData {
	public static final int DICTYPE_ENGKOR = 0;
	public static final int DICTYPE_KORENG = 1;
	public static final int DICTYPE_MANTOU_KORTOSIMP	= 0xD00;
	public static final int DICTYPE_MANTOU_SIMPTOKOR	= 0xD01;
	public static final int DICTYPE_OXFORD_FLTRP_ENG_CHN	= 0x516;
	public static final int DICTYPE_OXFORD_FLTRP_CHN_ENG	= 0x517;
	
	public static final String PACKAGE = "com.sec.android.EDictionary";
	public static final String ACTIVITY_CLASS = "com.sec.android.EDictionary.DioDictActivity";
	public static final String SERVICE_CLASS = "com.sec.android.EDictionary.service.DioDictService";
	public static final String INTENT_EXTRA_WORD_NAME = "search_word";
	public static final String INTENT_EXTRA_WORD_SUID = "search_suid";
	public static final String INTENT_EXTRA_DICTIONARY_NAME = "dic_type";
	/**
	 * INTENT_MODE_VALUE is the value meant for the INTENT_MODE_NAME extra key.
	 */
	public static final String INTENT_MODE_NAME = "display_mode";
	public static final String INTENT_MODE_VALUE = "display_mode_view";
}
