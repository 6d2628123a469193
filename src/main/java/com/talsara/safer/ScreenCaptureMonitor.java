/*
 * Detects running apps whose service class name or task package name appears in a blacklist read
 * from the app-private file MCS_config, and reports them to a Handler as 1041 with a map from
 * matched name to app label, or 1042 when nothing matches. The context constructor loads the list;
 * start stores the handler, runs a first scan that sends a message and marks the monitor active so
 * checkActiveApps can rescan without messaging. The class also holds static helpers used by the
 * other monitors: sendMessage posts a code to a handler, and writeLog appends timestamped lines to
 * a daily file on external storage.
 */
package com.talsara.safer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ScreenCaptureMonitor {
	/**
	 * Filled only by the context constructor; the no-argument constructor leaves it and context
	 * null.
	 */
	private ArrayList<String> blacklist = null;

	private Context context = null;
	private Handler handler = null;

	// 1041: blacklisted app running, 1042: none running
	private int state = 1041;

	private boolean active = false;

	ScreenCaptureMonitor() {
	}

	public static void sendMessage(final Handler handler, final int what,
			final Object object) {
		// The object travels as Message.obj; the handler is not checked, so callers must pass a
		// non-null one.
		final Message message = new Message();
		message.what = what;
		message.obj = object;
		handler.sendMessage(message);
	}

	ScreenCaptureMonitor(final Context mContext) {
		this.context = mContext;
		this.blacklist = new ArrayList<String>();
		loadBlacklist();
	}

	final boolean start(final Context mContext, final Handler mHandler) {
		// Replaces the context given at construction; later scans use it for ActivityManager and
		// PackageManager lookups.
		this.context = mContext;
		this.handler = mHandler;

		// Scans with messaging on, so the handler receives 1041 or 1042 before start returns.
		if (scanRunningApps(true)) {
			this.state = 1041;
		} else {
			this.state = 1042;
		}
		active = true;
		return true;
	}

	static void writeLog(final String appName, final String log) {
		/*
		 * need to declare
		 * 
		 * <uses-permission android:name=
		 * "android.permission.WRITE_EXTERNAL_STORAGE" />
		 */
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.d("writeLog", "sdcard is not available");
		} else {
			final String dateDirectory = new StringBuilder("kk:mm:ss").toString();
			final String timeStamp = (String) DateFormat.format(dateDirectory,
					Calendar.getInstance());
			final StringBuilder logMessage = new StringBuilder(timeStamp)
					.append(" ").append(log);

			StringBuilder pathBuilder = new StringBuilder(Environment
					.getExternalStorageDirectory().getPath());
			// Logs go under external storage in mcs/<appName>/, one file per calendar day named
			// with the date followed by _error.log.
			pathBuilder.append("/mcs/").append(appName).append("/");
			final String logPath = pathBuilder.toString();
			pathBuilder.setLength(0);

			final File path = new File(logPath);
			// Old files are pruned only when the directory already existed; if it cannot be
			// created, the line is dropped.
			if (!path.exists()) {
				if (!path.mkdirs()) {
					return;
				}
			} else {
				deleteOldFiles(path);
			}

			final String fileName = new StringBuilder("yyyyMMdd").toString();
			final String fileStamp = (String) DateFormat.format(fileName,
					Calendar.getInstance());
			final StringBuilder pathStamp = new StringBuilder(fileStamp);
			pathStamp.append("_error.log");
			final File logFile = new File(new StringBuilder(logPath).append(
					pathStamp).toString());

			try {
				final BufferedWriter builder = new BufferedWriter(
						new FileWriter(logFile, true));
				builder.write(logMessage.toString());
				builder.newLine();
				builder.flush();
				builder.close();
			} catch (IOException e) {
			}
		}
	}

	final void stop() {
		active = false;
	}

	final boolean isActive() {
		return active;
	}

	final boolean checkActiveApps() {
		// When inactive it returns false without scanning; when active it scans without sending a
		// message.
		if (active)
			return scanRunningApps(false);
		return false;
	}

	private int refreshState() {
		// Same scan and codes as start, but the code is also returned.
		if (scanRunningApps(true)) {
			state = 1041;
		} else {
			state = 1042;
		}
		return state;
	}

	// deletes log files older than one day
	private static void deleteOldFiles(final File path) {
		File[] files = path.listFiles();
		if (files != null) {

		} else {
			return;
		}
		for (final File file : files) {
			// The cutoff is 1000*60*60*24 = 86,400,000 ms; lastModified returns 0 for an
			// unreadable entry, so such entries also qualify, and failed deletes are ignored.
			if (file.lastModified()
					+ (1000L * 60 * 60 * 24) < System
						.currentTimeMillis())
				file.delete();
		}
	}

	private boolean scanRunningApps(final boolean sendMessage) {
		// constant
		final int MAX_RETRY = 200;
		// Keyed by matched name, so a package found in several tasks appears once.
		final HashMap<String, String> map = new HashMap<String, String>();
		final ActivityManager activityMgr = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// scan RunningServices
		final List<ActivityManager.RunningServiceInfo> serviceList = activityMgr
				.getRunningServices(MAX_RETRY);
		for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
			// Services match by full component class name and tasks by the package of their top
			// activity, so a blacklist entry matches only the form it is written in.
			final String service = serviceInfo.service.getClassName();
			final StringBuilder message = new StringBuilder(
					"RunningService  : ");
			message.append(service);
			if (blacklist.contains(service)) {
				// getAppName looks the name up as a package; when a service class name is not also
				// an installed package, a log line is written and the label is "(unknown)".
				map.put(service, getAppName(service));
			}
		}

		// scan RunningTasks
		final List<ActivityManager.RunningTaskInfo> taskList = activityMgr
				.getRunningTasks(MAX_RETRY);
		for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
			final String task = taskInfo.topActivity.getPackageName();
			final StringBuilder message = new StringBuilder(
					"RunningTasks  : ");
			message.append(task);
			if (blacklist.contains(task)) {
				map.put(task, getAppName(task));
			}
		}

		// send message
		if (sendMessage) {
			if (map.isEmpty()) {
				sendMessage(handler,
						1042,
						null);
			} else {
				sendMessage(handler,
						1041,
						map);
			}
		}

		return map.isEmpty() ? false : true;
	}

	private String getAppName(final String packageName) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			final String err = "getAppName:NameNotFoundException: " + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorScreenCaptureApp:getAppName NameNotFoundException: "+e.getMessage());
		}
		return (String) ((applicationInfo != null) ? packageManager
				.getApplicationLabel(applicationInfo) : "(unknown)");
	}

	private boolean loadBlacklist() {
		try {
			final FileInputStream mFile = context
					.openFileInput("MCS_config");
			// The file is read with one read call into a buffer sized by available(), then decoded
			// with the platform default charset.
			final int lens = mFile.available();

			final String sizeMsg = "setAppBlackList: list size : " + lens;

			byte[] buffer = new byte[lens];
			mFile.read(buffer);
			mFile.close();

			final String readLine = new String(buffer);

			// e.g. jappslist = { "app_blacklist" : ["abc.def", "hgi.jkl"] }
			final String name = "app_blacklist";
			final JSONObject jappslist = new JSONObject(readLine);
			final JSONArray jarray = jappslist.getJSONArray(name);

			// Entries are appended in array order and duplicates are kept, which does not change
			// the contains checks.
			for (int i = 0; i < jarray.length(); i++) {
				final String nameMsg = "package name: " + jarray.getString(i);
				blacklist.add(jarray.getString(i));
			}

			// A missing file, bad JSON or read error returns false, leaving any entries already
			// appended before the failure.
			return true;
		} catch (final FileNotFoundException e) {
			final String err = "setAppBlackListFromAsset:FileNotFoundException" + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorScreenCaptureApp:setAppBlackListFromAsset FileNotFoundException: "+e.getMessage());
		} catch (final JSONException e) {
			final String err = "setAppBlackListFromAsset:JSONException" + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorScreenCaptureApp:setAppBlackListFromAsset IOException: "+e.getMessage());
		} catch (final IOException e) {
			final String err = "setAppBlackListFromAsset:IOException" + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorScreenCaptureApp:setAppBlackListFromAsset IOException: "+e.getMessage());
		}

		return false;
	}

	private void clearBlacklist() {
		try {
			// A null list, as after the no-argument constructor, is caught here and logged instead
			// of propagating.
			blacklist.clear();
		} catch (NullPointerException e) {
			final String err = "clearList:NullPointerException" + e.getMessage();
			ScreenCaptureMonitor.writeLog(context.getPackageName(), "MonitorScreenCaptureApp:clearList NullPointerException: "+e.getMessage());
		}
	}
}
