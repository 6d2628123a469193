package com.privenex.polarisoffice4.setting;

import android.view.View;

/**
 * One row of the settings list: a category title, or an item with a summary and, when
 * m_nCheckShow is View.VISIBLE, a check box.
 */
public class SettingItem {
	public boolean m_IsTitle = false;
	/**
	 * -1 means no id; title rows are never matched by id.
	 */
	public int m_nId = -1;
	public int m_nTitleId = 0;
	/**
	 * A string resource id; 0 means no fixed summary.
	 */
	public int m_nSummary = 0;
	public int m_nCheckShow = View.GONE;
	public boolean m_bIsEnable = true;
}
