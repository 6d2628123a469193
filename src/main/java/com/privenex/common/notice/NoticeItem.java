/*
 * Holds the notice data in memory: four page addresses that are set one by one, an attribute list
 * filled by index, and the notices, each kept as a three-string array.
 */
package com.privenex.common.notice;

import java.util.ArrayList;

/**
 * The notice information read from the notice server's file: links and the list of notices.
 */
public class NoticeItem {
	private final ArrayList<String> m_arrNoticeAttribute = new ArrayList<String>();
	private final ArrayList<String[]> m_listNotice = new ArrayList<String[]>();
	private String m_strFAQUrl = null;
	private String m_strUserGuideUrl = null;
	private String m_strNoticeUrl = null;
	private String m_strMainUrl = null;

	/**
	 * Pads the list with nulls up to the index, so set never fails on a gap. On an empty list,
	 * index 2 adds three nulls and then stores the value at position 2. A negative index throws
	 * from set.
	 */
	public void setArrNotice_Attribute(String value, int index) {
		while (m_arrNoticeAttribute.size() <= index)
			m_arrNoticeAttribute.add(null);
		m_arrNoticeAttribute.set(index, value);
	}

	/**
	 * Keeps the notices in call order and does not merge duplicates.
	 */
	public void addNoticeList(String id, String createDate, String limitDate) {
		m_listNotice.add(new String[] { id, createDate, limitDate });
	}

	public void setFAQUrl(String url) { m_strFAQUrl = url; }
	public void setUserGuideUrl(String url) { m_strUserGuideUrl = url; }
	public void setNoticeUrl(String url) { m_strNoticeUrl = url; }
	public void setMainUrl(String url) { m_strMainUrl = url; }

	public String getUserGuideUrl() { return m_strUserGuideUrl; }
	public String getNoticeUrl() { return m_strNoticeUrl; }
	/** The notices, each { ID, create date, limit date }. */
	public ArrayList<String[]> getNoticeList() { return m_listNotice; }
}
