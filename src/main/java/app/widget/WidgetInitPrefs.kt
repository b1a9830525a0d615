/*
 * Default interface methods store widget setup values through PreferenceHelper: two API URLs
 * shared by every widget, which read back as an empty string when never saved, and one end time
 * per widget. The end time's key adds the widget id to a fixed prefix, so each widget has its own
 * timer.
 */
package app.widget

import android.content.Context
import preference.PreferenceHelper
interface WidgetInitPrefs {

	fun loadInitBestDealApiUrl(context: Context): String {
		return PreferenceHelper(context).getString("PREF_KEY_WIDGET_BEST_DEAL_API", "")
	}

	fun saveInitBestDealApiUrl(context: Context, bestDealAPiUrl: String) {
		PreferenceHelper(context).edit().putString("PREF_KEY_WIDGET_BEST_DEAL_API", bestDealAPiUrl).apply()
	}


	fun loadInitOrderCountApiUrl(context: Context): String {
		return PreferenceHelper(context).getString("PREF_KEY_WIDGET_ORDER_COUNT_API", "")
	}

	fun saveInitOrderCountApiUrl(context: Context, orderCountAPiUrl: String) {
		PreferenceHelper(context).edit().putString("PREF_KEY_WIDGET_ORDER_COUNT_API", orderCountAPiUrl).apply()
	}

	fun loadInitApiCallEndTime(context: Context, widgetId: Int): Long {
		// This uses the same key as save and reset, and gives 0 when nothing is stored, which is
		// the same value reset writes.
		return PreferenceHelper(context).getLong("PREF_KEY_WIDGET_INIT_API_CALL_TIMEBestDealTypeWidgetProvider" + widgetId, 0)
	}

	// Stores the end time as an absolute timestamp in milliseconds
	fun saveInitApiCallEndTime(context: Context, widgetId: Int, seconds: Long) {
		// Seconds become milliseconds from now, so seconds = 60 stores currentTimeMillis() +
		// 60000.
		val time = System.currentTimeMillis() + (seconds * 1000)
		PreferenceHelper(context).edit().putLong("PREF_KEY_WIDGET_INIT_API_CALL_TIMEBestDealTypeWidgetProvider" + widgetId, time).apply()
	}

	fun resetInitApiCallEndTime(context: Context, widgetId: Int) {
		PreferenceHelper(context).edit().putLong("PREF_KEY_WIDGET_INIT_API_CALL_TIMEBestDealTypeWidgetProvider" + widgetId, 0).apply()
	}
}
