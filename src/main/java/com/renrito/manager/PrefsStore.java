/*
 * Static helpers that read and write named keys in the app's default SharedPreferences: event
 * date, id and type, the special-event banner id and date, and a suggested email. Each setter
 * writes with commit(), so the write is synchronous. Some setters then read the value back and
 * report whether it matches. The login check does not use preferences; it asks the login manager
 * and treats a non-member session as logged out.
 */
package com.renrito.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.login.AppLoginManager;

public final class PrefsStore {

	/**
	 * Returns an empty string when no event date has been stored.
	 */
	public static String getPref_eventDate(Context context) {
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		return stting.getString("eventDate", "");
	}

	public static boolean setPref_eventDate(Context context, String curDay) {
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;

		editor = setting.edit();
		editor.putString("eventDate", curDay);
		// commit() writes synchronously, so the read-back below sees the value that was stored.
		editor.commit();

		// Returns true when the stored value equals curDay, for example "20240101" stored and read
		// back gives true; a null curDay throws NullPointerException here after the write.
		return curDay.equals(setting.getString("eventDate", ""));
	}

	public static String getPref_specialEventBannerDate(Context context) {
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		return stting.getString("specialEventBannerDate", "");
	}

	/**
	 * Unlike the other getters, the fallback comes from the caller: data is returned when no email
	 * has been stored.
	 */
	public static String getPref_SuggestEmail(Context context, String data){
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		return stting.getString("SuggestEmail", data);
	}

	public static String getPref_specialEventBannerId(Context context) {
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		return stting.getString("specialEventBannerId", "");
	}
	
	public static void setPref_specialEventBannerId(Context context, final String curDay) {
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = stting.edit();
		edit.putString("specialEventBannerId", curDay);
		edit.commit();
	}
	
	/**
	 * Stores the id and returns whether reading it back gives the same value.
	 */
	public static boolean setPref_eventId(Context context, int eventId) {
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;

		editor = setting.edit();
		editor.putInt("eventId", eventId);
		editor.commit();

		// 0 is also the read default, so storing 0 returns true even when the key is absent.
		return eventId == setting.getInt("eventId", 0);
	}

	public static int getPref_eventId(Context context) {
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		return stting.getInt("eventId", 0);
	}

    public static boolean setPref_eventType(Context context, int eventType) {
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;

		editor = setting.edit();
		editor.putInt("eventType", eventType);
		editor.commit();

		// Same read-back check as setPref_eventId; getPref_eventType also returns 0 when the key
		// is unset.
		return eventType == setting.getInt("eventType", 0);
	}

    public static void setPref_SuggestEmail(Context context, final String email) {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = setting.edit();

        editor.putString("SuggestEmail", email);
        editor.commit();
    }

    public static boolean setPref_specialEventBannerDate(Context context, String date) {
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor;

		editor = setting.edit();
		editor.putString("specialEventBannerDate", date);
		editor.commit();

		// A null date throws NullPointerException on this comparison.
		return date.equals(setting.getString("specialEventBannerDate", ""));
	}

	public static int getPref_eventType(Context context) {
		SharedPreferences stting = PreferenceManager.getDefaultSharedPreferences(context);
		return stting.getInt("eventType", 0);
	}

	public static boolean getPref_IsLogin(Context context) {
		// 비회원 로그인 상태인 경우에는 로그인 상태가 아님
		if(AppLoginManager.getInstance().isNonmemberLoggedIn()) {
			return false;
		} else {
		    return AppLoginManager.getInstance().isLogin(context);	
		}
	}
}
