/*
 * Holds one result row: the keyword, its meaning text and its suid, plus styled Spanned versions
 * of the keyword and the meaning for display. Unlike the other classes here, it has no Parcel
 * support. Every field starts as null or 0 until a setter is called.
 */
package com.cylazo.diodict3.phone.service;

import android.text.Spanned;

public class SearchResult {

    private String keyword;
    private String mean;
    private int suid;
    
    /**
     * The Spanned fields are set apart from the plain strings, so nothing keeps the two versions
     * in step.
     */
    private Spanned keywordSpanned;
    private Spanned meanSpanned;

    public String getKeyword() {
	return keyword;
    }

    public void setKeyword(String keyword) {
	this.keyword = keyword;
    }

    public String getMean() {
	return mean;
    }

    public void setMean(String mean) {
	this.mean = mean;
    }

    public int getSuid() {
	return suid;
    }

    public void setSuid(int suid) {
	this.suid = suid;
    }

    /**
     * @return the keywordSpanned
     */
    public Spanned getKeywordSpanned()
    {
	return keywordSpanned;
    }

    /**
     * @param keywordSpanned the keywordSpanned to set
     */
    public void setKeywordSpanned(Spanned keywordSpanned)
    {
	this.keywordSpanned = keywordSpanned;
    }

    /**
     * @return the meanSpanned
     */
    public Spanned getMeanSpanned()
    {
	return meanSpanned;
    }

    /**
     * @param meanSpanned the meanSpanned to set
     */
    public void setMeanSpanned(Spanned meanSpanned)
    {
	this.meanSpanned = meanSpanned;
    }
}
