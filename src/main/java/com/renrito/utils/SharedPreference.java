/*
 * A Preference subclass holding one key constant, plus a static helper that returns the default
 * SharedPreferences for any given Context.
 */
package com.renrito.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

public class SharedPreference extends Preference {
	public static final String CHECKED_TUTORIAL_SCROLL_POPUPVIEW_VERSION = "CHECKED_TUTORIAL_SCROLL_POPUPVIEW_VERSION";
	public SharedPreference(Context context) {
		super(context);
	}
	
	public static SharedPreferences getPrefer(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

}
