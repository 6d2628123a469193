/*
 * Plain holder for one PDF bookmark entry that copies fields to and from the engine's
 * PDF_BOOKMARK_LIST_ITEM. setItem copies in from an engine item; getItem asks the engine for an
 * item object and fills it from these fields. The copy matters because the tree views refill one
 * engine item in a loop for several nodes, and each node keeps its own values here.
 */
package com.privenex.polarisoffice4.viewer;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public class PDFBookmarkElement {

	public int font_style;
	public int nURLLen;
	public String szURL;
	public int BookmarkType;
	public int nTitleLen;

	public String szTitle;
	/**
	 * Sized for three floats in the constructor; setItem and getItem read and write indices 0 to 2
	 * only.
	 */
	public float color[];
	public long item;
	public boolean HasKids;
	
	public PDFBookmarkElement() {
		font_style = 0;
		nURLLen = 0;
		BookmarkType = 0;
		nTitleLen = 0;
		item = 0;
		HasKids = false;
		color = new float[3];
	}
	
	public void setItem( EV.PDF_BOOKMARK_LIST_ITEM tocitem ) {
		this.item = tocitem.item;
		this.nTitleLen = tocitem.nTitleLen;
		this.szTitle = tocitem.szTitle;
		this.HasKids = tocitem.HasKids;
		this.BookmarkType = tocitem.BookmarkType;
		this.nURLLen = tocitem.nURLLen;
		this.szURL = tocitem.szURL;
		this.color[0] = tocitem.color[0];
		this.color[1] = tocitem.color[1];
		this.color[2] = tocitem.color[2];
		this.font_style = tocitem.font_style;
	}
	
	public EV.PDF_BOOKMARK_LIST_ITEM getItem() {
		EV.PDF_BOOKMARK_LIST_ITEM ret = EvInterface.getInterface().EV().getPdfBookmarkListItem();
	
		ret.item = this.item;
		ret.nTitleLen = this.nTitleLen;
		ret.szTitle = this.szTitle;
		ret.HasKids = this.HasKids;
		ret.BookmarkType = this.BookmarkType;
		ret.nURLLen = this.nURLLen;
		ret.szURL = this.szURL;
		ret.color[0] = this.color[0];
		ret.color[1] = this.color[1];
		ret.color[2] = this.color[2];
		ret.font_style = this.font_style;
		
		return ret;
	}
}
