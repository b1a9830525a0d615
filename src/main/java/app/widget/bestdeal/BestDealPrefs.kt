package app.widget.bestdeal

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.widget.WidgetPrefs
import com.renrito.widget.bestdealtype.net.WidgetBestDealData
import preference.PreferenceHelper
interface BestDealPrefs : WidgetPrefs {

    /**초이스 상품 리스트 */
    fun loadDealListFromPref(context: Context): List<WidgetBestDealData> {
        val list = PreferenceHelper(context).getString("PREF_KEY_WIDGET_BEST_DEAL_LIST", "").let {
            // Nothing stored yet yields an empty list without calling Gson.
            if (it.isNullOrEmpty()) {
                return emptyList()
            }
            val type = object : TypeToken<List<WidgetBestDealData>>() {}.type
            Gson().fromJson<List<WidgetBestDealData>>(it, type)
        }

        return list
    }

    /**초이스 상품 리스트 */
    fun saveDealListToPref(context: Context, dealList: List<WidgetBestDealData>) {
        PreferenceHelper(context).edit().putString("PREF_KEY_WIDGET_BEST_DEAL_LIST", Gson().toJson(dealList)).apply()
    }

    /**초이스 상품 리스트 */
    fun clearDealListToPref(context: Context) {
        PreferenceHelper(context).edit().remove("PREF_KEY_WIDGET_BEST_DEAL_LIST").apply()
    }

    /** ----------------------------------------------------------------------------------------
     *  Best Deal (initialize url)
     * */
    /**초기화 url 응답 json pref 에 저장하기 */
    fun saveInitResponseJson(context: Context, jsonStr: String) {
        PreferenceHelper(context).edit().putString("PREF_KEY_WIDGET_BEST_INIT_RESPONSE_JSON", jsonStr).apply()
    }

    /**초기화 url 응답 json pref 에서 불러오기 */
    fun loadInitResponseJson(context: Context): String {
        return PreferenceHelper(context).getString("PREF_KEY_WIDGET_BEST_INIT_RESPONSE_JSON", "")!!
    }
    /** ------------------------------------------------------------------------------------- */

    /**
     * Best Deal (list url)
     * */
    /**Best deal 목록 응답 json pref 에서 불러오기 */
    fun loadBestDealResponseJson(context: Context): String {
        return PreferenceHelper(context).getString("PREF_KEY_WIDGET_BEST_DEAL_RESPONSE_JSON", "")!!
    }

    /**Best deal 목록 응답 json pref 에 저장하기 */
    fun saveBestDealResponseJson(context: Context, jsonStr: String) {
        PreferenceHelper(context).edit().putString("PREF_KEY_WIDGET_BEST_DEAL_RESPONSE_JSON", jsonStr).apply()
    }

    /** Best Deal *** 특정 갯수만큼 이동 */
    fun loadDealShowStartIndexFromPref(context: Context, className: String, widgetId: Int): Int? {
        // One map per className, keyed by widgetId.
        return loadValueFromIntMapPref(context, "PREF_KEY_WIDGET_NOW_SHOWN_DEAL_START_INDEX_" + className, widgetId)
    }
    /** Best Deal *** 특정 갯수만큼 이동 */
    fun saveDealShowStartIndexToPref(context: Context, className: String, widgetId: Int, value: Int) {
        saveValueToIntMapPref(context, "PREF_KEY_WIDGET_NOW_SHOWN_DEAL_START_INDEX_" + className, widgetId, value)
    }
    /** Best Deal *** 특정 갯수만큼 이동 */
    fun clearBestDealStartShowIndexPref(context: Context, className: String) {
        // Blanks the whole map stored under this className, clearing the index for every widget of
        // that class at once; resetBestDealStartShowIndexPref resets a single widget.
        PreferenceHelper(context).edit().putString("PREF_KEY_WIDGET_NOW_SHOWN_DEAL_START_INDEX_" + className, "").apply()
    }
    /** Best Deal 이동: 특정 갯수만큼 +시키고 바뀔 값 리턴 */
    fun increaseBestDealStartShowIndex(context: Context, className: String, widgetId: Int, increaseCount: Int, maxCount: Int): Int? {
        // A widget with no stored index starts from 0.
        val currIndex = loadDealShowStartIndexFromPref(context, className, widgetId) ?: 0
        val newIndex = currIndex + increaseCount
        // The index only advances while it stays below maxCount; otherwise nothing is saved and
        // null is returned. With start 4, step 4, max 10: 8 is saved, then the next call gives 12,
        // returns null and leaves 8.
        return if (newIndex < maxCount) {
            saveDealShowStartIndexToPref(context, className, widgetId, newIndex)
            newIndex
        } else {
            null
        }
    }
    /** Best Deal 이동: 특정 갯수만큼 -시키고 바뀔 값 리턴 */
    fun decreaseBestDealStartShowIndex(context: Context, className: String, widgetId: Int, decreaseCount: Int): Int? {
        val currIndex = loadDealShowStartIndexFromPref(context, className, widgetId) ?: 0
        val newIndex = currIndex - decreaseCount
        // Going below zero saves nothing and returns null, so the stored index never turns
        // negative; e.g. 2 minus 4 returns null and keeps 2.
        return if (newIndex >= 0) {
            saveDealShowStartIndexToPref(context, className, widgetId, newIndex)
            newIndex
        } else {
            null
        }
    }
    /**Best Deal **** 현재 보여지는 아이템의 특정 갯수만큼 이동을 리셋시켜주기*/
    fun resetBestDealStartShowIndexPref(context: Context, className: String, widgetId: Int) {
        saveDealShowStartIndexToPref(context, className, widgetId, 0)
    }
}
