package com.privenex.polarisoffice4.common;

/**
 * Implemented by objects that must react to a change of locale.
 */
public interface LocaleChangeListener {
	
	/**
	 * Locale 이 변경되면 발생.
	 */
	public void onLocaleChanged();
}
