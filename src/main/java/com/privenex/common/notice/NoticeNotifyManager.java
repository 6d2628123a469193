package com.privenex.common.notice;

import android.content.Context;

/**
 * Keeps what the last notice check brought (the help page address) in the app's preferences.
 */
public class NoticeNotifyManager {
	private static final String PREFERENCE_FILE_NAME = "polaris:preferences_notice";
	private static final String KEY_HELP_URL = "key_help_url";

	public static void setNoticeItem(Context context, NoticeItem item) {
		context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_HELP_URL, item.getUserGuideUrl()).commit();
	}

	/** The help page the notice server named, or null when none is known. */
	public static String getHelpUrl(Context context) {
		String url = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).getString(KEY_HELP_URL, null);
		return (url == null || url.trim().length() == 0) ? null : url.trim();
	}
}
