/*
 * Parallel arrays of Wikipedia language codes and their native display names, where the same index
 * in both arrays names the same language.
 */
package com.privenex.polarisoffice4.common;

public class WikipediaData
{	// wikipedia Language
	public static String[]	m_DicLanDefine 	=	new String[]{	"en", "ko", "de", "ru", "es", "it", "zh", "cs","th", "pt", "fr", "ja", "pl" 				};
	public static String[]	m_DicLanString	=	new String[]{	"English", "한국어", "Deutsch", "Русский", "español", "italiano", "中文", "Česky", "ไทย", "Português", "Français", "日本語", "Polski"	};
}
