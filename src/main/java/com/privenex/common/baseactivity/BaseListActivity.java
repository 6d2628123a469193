/*
 * Records orientation and locale type in onCreate. On each configuration change it calls
 * onChangeScreen or onLocaleChange only when that value differs, so other configuration changes go
 * unreported.
 */
package com.privenex.common.baseactivity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.util.Utils;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.porting.activity.PLListActivity;

/**
 * List screen of the BaseActivity family: a rotation goes to onChangeScreen and a new locale to
 * onLocaleChange, with the action title bar kept in step.
 */
public class BaseListActivity extends PLListActivity {
	protected ActionTitleBar mActionTitleBar = null;

	private int m_nOrientation = 0;
	private int m_nLocaleType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Configuration config = getResources().getConfiguration();
		m_nOrientation = config.orientation;
		m_nLocaleType = Utils.getLocaleType(config.locale);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			onChangeScreen(m_nOrientation);
		}
		// Compares the type returned by Utils.getLocaleType, so two locales that map to the same
		// type do not trigger onLocaleChange.
		int nLocale = Utils.getLocaleType(newConfig.locale);
		if (m_nLocaleType != nLocale) {
			m_nLocaleType = nLocale;
			onLocaleChange(nLocale);
		}
	}

	/**
	 * An override that does not call super leaves the action title bar at its old height after a
	 * rotation.
	 */
	public void onChangeScreen(int nType) {
		if (mActionTitleBar != null)
			mActionTitleBar.changeActionTitleBarHeight(nType);
	}

	public void onLocaleChange(int nLocale) {
		if (mActionTitleBar != null)
			mActionTitleBar.onLocaleChanged();
	}
}
