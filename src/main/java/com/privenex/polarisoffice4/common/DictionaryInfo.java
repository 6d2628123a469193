/*
 * A plain holder for one dictionary's index, names, language, descriptions and type code.
 */
package com.privenex.polarisoffice4.common;

public class DictionaryInfo{
	public int index;
	public String dicName;
	public String dicNameSummary;
	public String dicLang;
	public String dicWhat;
	public String dicWhatSummary;
	public int dicType;
}
