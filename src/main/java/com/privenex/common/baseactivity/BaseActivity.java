package com.privenex.common.baseactivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

/**
 * Base of the office screens: follows configuration changes and hands a rotation to
 * onChangeScreen (1 portrait, 2 landscape) and a new locale to onLocaleChange; keeps the screen's
 * action title bar in step with both. Listens for media actions once a subclass registers an
 * SdCardEvent with getSdcardIntentFilter().
 */
public class BaseActivity extends PLActivity implements SdCardListener {
	protected ActionTitleBar mActionTitleBar = null;
	protected int m_nSWdp = 0;

	/**
	 * Seeded in onCreate, so the callbacks fire only on a real change. The platform calls
	 * onConfigurationChanged only for changes the manifest declares as handled.
	 */
	private int m_nOrientation = 0;
	private int m_nLocaleType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Configuration config = getResources().getConfiguration();
		m_nOrientation = config.orientation;
		m_nLocaleType = Utils.getLocaleType(config.locale);
		m_nSWdp = config.smallestScreenWidthDp;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Refreshed on every change, whether or not the orientation changed.
		m_nSWdp = newConfig.smallestScreenWidthDp;
		if (m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			onChangeScreen(m_nOrientation);
		}
		int nLocale = Utils.getLocaleType(newConfig.locale);
		if (m_nLocaleType != nLocale) {
			m_nLocaleType = nLocale;
			onLocaleChange(nLocale);
		}
	}

	public int getOrientation() {
		return m_nOrientation;
	}

	/**
	 * A subclass that overrides this should call super to keep the title bar height in step.
	 */
	public void onChangeScreen(int nType) {
		if (mActionTitleBar != null)
			mActionTitleBar.changeActionTitleBarHeight(nType);
	}

	public void onLocaleChange(int nLocale) {
		if (mActionTitleBar != null)
			mActionTitleBar.onLocaleChanged();
	}

	/**
	 * Media broadcasts carry a file: URI. A filter without that data scheme would match none of
	 * them.
	 */
	public IntentFilter getSdcardIntentFilter() {
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		intentFilter.addDataScheme("file");
		return intentFilter;
	}

	/**
	 * Empty here; subclasses react to the media action.
	 */
	public void isSdCardAction(String nowAction) {
	}

	/** After the settings screen: applies the auto-fit choice to the open document at once. */
	protected void setResultFromSettingActivity() {
		// Key 14 is auto fit, and it counts as on until it is set.
		if (CMModelDefine.B.USE_SETTING_AUTOFIT(this) && RuntimeConfig.getInstance().getBooleanPreference(this, 14, true))
			EvInterface.getInterface().ISetViewMode(4);
	}
}
