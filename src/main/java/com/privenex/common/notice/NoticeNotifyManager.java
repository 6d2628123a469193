package com.privenex.common.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.OfficeWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Shows what the last notice check brought: each current notice not shown before as a notification
 * that opens the notice page, and keeps the help page address in the app's preferences.
 */
public class NoticeNotifyManager {
	private static final String PREFERENCE_FILE_NAME = "polaris:preferences_notice";
	private static final String KEY_HELP_URL = "key_help_url";
	private static final String KEY_SHOWN_NOTICES = "key_shown_notices";

	public static void setNoticeItem(Context context, NoticeItem item) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		// Copied because the set that SharedPreferences returns must not be changed in place.
		Set<String> shown = new HashSet<String>(pref.getStringSet(KEY_SHOWN_NOTICES, new HashSet<String>()));
		// Locale.US keeps the digits ASCII, so the text comparison with the limit dates holds.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each notice is shown once. It is skipped when its limit date is before today or its ID
		// is already in the shown set. A limit date equal to today is still shown.
		for (String[] notice : item.getNoticeList()) {
			// { ID, create date, limit date }: the dates read yyyy-MM-dd, so they compare as text
			if (notice[2].compareTo(today) < 0 || !shown.add(notice[0]))
				continue;
			Intent intent = new Intent(context, OfficeWebView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("key_web_url", item.getNoticeUrl());
			// The ID's hash is both the request code and the notification id, so each notice gets
			// its own pending intent. Two IDs with the same hash replace each other.
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(CMR.drawable.ico_menu_info)
					.setContentTitle(context.getString(CMR.string.app_title))
					.setContentIntent(PendingIntent.getActivity(context, notice[0].hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT))
					.setAutoCancel(true).build();
			nm.notify(PREFERENCE_FILE_NAME, notice[0].hashCode(), notification);
		}
		// commit writes synchronously, so the shown IDs are stored before this returns. A null
		// help address removes the stored one.
		pref.edit().putString(KEY_HELP_URL, item.getUserGuideUrl()).putStringSet(KEY_SHOWN_NOTICES, shown).commit();
	}

	/** The help page the notice server named, or null when none is known. */
	public static String getHelpUrl(Context context) {
		String url = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE).getString(KEY_HELP_URL, null);
		// A blank or all-whitespace address counts as none; the address returned is trimmed.
		return (url == null || url.trim().length() == 0) ? null : url.trim();
	}
}
