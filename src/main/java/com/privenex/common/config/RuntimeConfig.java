package com.privenex.common.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The office settings, kept in the app's shared preferences so they last between runs. Keys are
 * numbers: 11 default format, 12 backup, 13 show extension, 14 auto fit, 21 text font size,
 * 22 text background, 23 text encoding, 31 file list sort field.
 */
public class RuntimeConfig {
	/**
	 * This file name locates the saved settings; renaming it loses them.
	 */
	private static final String PREFERENCE_FILE_NAME = "polaris:preferences_runtime_config";

	private static RuntimeConfig sInstance = null;

	/**
	 * Lazily created under a lock. The instance keeps no state; every read goes to the preferences
	 * file of the given context.
	 */
	public static synchronized RuntimeConfig getInstance() {
		if (sInstance == null)
			sInstance = new RuntimeConfig();
		return sInstance;
	}

	private SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
	}

	public int getIntPreference(Context context, int nKey, int nDefaultValue) {
		// Stored key is "key_" plus the number: 14 gives "key_14". Int and boolean values share
		// these names, and reading one with the other type's getter throws a ClassCastException.
		return getPreferences(context).getInt("key_" + nKey, nDefaultValue);
	}

	public void setIntPreference(Context context, int nKey, int nValue) {
		// commit writes to disk before returning, blocking the caller until then.
		getPreferences(context).edit().putInt("key_" + nKey, nValue).commit();
	}

	public boolean getBooleanPreference(Context context, int nKey, boolean bDefaultValue) {
		return getPreferences(context).getBoolean("key_" + nKey, bDefaultValue);
	}

	public void setBooleanPreference(Context context, int nKey, boolean bValue) {
		getPreferences(context).edit().putBoolean("key_" + nKey, bValue).commit();
	}

	/** Sort direction kept per sort field of a sort key; ascending until set otherwise. */
	public boolean isAscending(Context context, int nKey, int nField) {
		// Key 31, field 2 gives "key_31_ascending_2".
		return getPreferences(context).getBoolean("key_" + nKey + "_ascending_" + nField, true);
	}

	/** Marks that the file database of a document type must be refreshed. */
	public void setTypeUpdate(Context context, int nType, boolean bUpdate) {
		getPreferences(context).edit().putBoolean("key_type_update_" + nType, bUpdate).commit();
	}
}
