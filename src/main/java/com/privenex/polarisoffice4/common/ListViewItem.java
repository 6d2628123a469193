/*
 * Holds an image resource id and a text label for one list row.
 */
package com.privenex.polarisoffice4.common;

public class ListViewItem {
	
	private int mListImage;
	private String mListText;
	public ListViewItem(int ResourceId, String text){
		mListImage = ResourceId;
		mListText = text;
	}
	
}
