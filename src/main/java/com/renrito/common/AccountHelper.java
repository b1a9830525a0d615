package com.renrito.common;

import android.content.Context;

import preference.PreferenceHelper;

/**
 * The signed-in account's value, kept in memory and in the app's preferences so that code running
 * before any screen (such as a broadcast receiver) can load it with init.
 */
public final class AccountHelper {
    private static final String PREF_ACCOUNT_VALUE = "PREF_ACCOUNT_VALUE";
    private static String value;

    private AccountHelper() {
    }

    public static void init(Context context) {
        value = PreferenceHelper.getPrefer(context).getString(PREF_ACCOUNT_VALUE, null);
    }

    /** The value, or "" for none when orEmpty is true (null otherwise). */
    public static String getValue(boolean orEmpty) {
        return value == null && orEmpty ? "" : value;
    }

    /** Stores the value; null forgets it. */
    public static void setValue(Context context, String newValue) {
        value = newValue;
        PreferenceHelper.getPrefer(context).edit().putString(PREF_ACCOUNT_VALUE, newValue).apply();
    }
}
