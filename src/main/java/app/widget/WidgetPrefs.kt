package app.widget

import android.content.Context
import app.login.AppLoginManager as AuthHelper
import preference.PreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 위젯 관련 Pref_Key 값을 사용하는 함수를 정의한다.
 */
interface WidgetPrefs {
    /**
     * 바로가기 위젯 구성 정보(bg_alpha) 저장
     * @param bgAlpha 배경 투명도
     */
    fun saveBGAlphaToPref(context: Context, appWidgetId: Int, bgAlpha: Int) {
        saveValueToIntMapPref( context, "PREF_KEY_WIDGET_CONFIG_BG_ALPHA", appWidgetId, bgAlpha)
    }

    /**
     * 바로가기 위젯 구성 정보(bg_alpha) 불러오기
     */
    fun loadBGAlphaFromPref(context: Context, appWidgetId: Int) : Int? {
        return loadValueFromIntMapPref(context, "PREF_KEY_WIDGET_CONFIG_BG_ALPHA", appWidgetId)
    }

    /**
     * 최저가 다이어트 위젯 - 최근 갱신한 timestamp 저장
     */
    fun saveRecentTimeStampToPref(context: Context, appWidgetId: Int, timeStamp: String) {
        // The key carries the widget id, e.g. "PREF_KEY_RECENT_TIMESTAMP_7", so each widget keeps
        // its own timestamp.
        PreferenceHelper(context).edit().putString("PREF_KEY_RECENT_TIMESTAMP_$appWidgetId", timeStamp).apply()
    }

    /**
     * 최저가 다이어트 위젯 - 최근 갱신한 timestamp 불러오기
     */
    fun loadRecentTimeStampFromPref(context: Context, appWidgetId: Int) : String {
        return PreferenceHelper(context).getString("PREF_KEY_RECENT_TIMESTAMP_$appWidgetId", "") ?: ""
    }

    /**
     * 최저가 다이어트 위젯 - 네트워크 연결 상태 저장
     */
    fun saveNetworkStatusToPref(context: Context, networkStatus: Int) {
        // One key is shared by all widgets, unlike the per-id keys above.
        PreferenceHelper(context).edit().putInt("PREF_KEY_WIDGET_BEST_DEAL_NET_STATE", networkStatus).apply()
    }

    /**
     * 위젯 구성 정보(Int, Map) 저장
     * @param prefKey :Pref_Key
     * @param appWidgetId map 의 key
     * @param value map 형식으로 저장할 value
     */
    fun saveValueToIntMapPref(context: Context, prefKey: String, appWidgetId: Int, value: Int) {
        val dataMap = PreferenceHelper(context).getString(prefKey, "")
        // An empty or missing string means nothing has been saved yet, so we start from an empty
        // map instead of parsing.
        val map: MutableMap<Int, Int?> = if (dataMap.isNullOrEmpty()) {
            mutableMapOf()
        } else {
            // Gson writes the Int keys as JSON strings, e.g. {"3":80,"5":120}; the TypeToken turns
            // them back into Int keys so lookups by appWidgetId match.
            Gson().fromJson<MutableMap<Int, Int?>>(dataMap, object : TypeToken<MutableMap<Int, Int?>>() {}.type)
        }
        map[appWidgetId] = value
        // Each save rewrites the whole map under prefKey, so entries for other widget ids are kept
        // and only this id's value is replaced.
        PreferenceHelper(context).edit().putString(prefKey, Gson().toJson(map)).apply()
    }

    /**
     * 위젯 구성 정보(Int, Map) 불러오기
     */
    fun loadValueFromIntMapPref(context: Context, prefKey: String, appWidgetId: Int) : Int? {
        var value: Int? = null

        val dataMap = PreferenceHelper(context).getString(prefKey, "")
        if(!dataMap.isNullOrEmpty()) {
            val map = Gson().fromJson<Map<Int, Int?>>(dataMap, object : TypeToken<Map<Int, Int?>>() {}.type)
            // Returns null both when the id was never saved and when the stored value is null.
            if(map.containsKey(appWidgetId)){
                value = map[appWidgetId]
            }
        }
        return value
    }

    /**
     * 위젯 구성 정보(String, Map) 저장
     * @param prefKey :Pref_Key
     * @param id map 의 key
     * @param mapValue map 형식으로 저장할 value
     */
    fun saveValueToStrMapPref(context: Context, prefKey: String, id: Int, mapValue: String) {
        val dataMap = PreferenceHelper(context).getString(prefKey, "")
        val map: MutableMap<Int, String?> = if (dataMap.isNullOrEmpty()) {
            mutableMapOf()
        } else {
            Gson().fromJson<MutableMap<Int, String?>>(dataMap, object : TypeToken<MutableMap<Int, String?>>() {}.type)
        }
        map[id] = mapValue
        PreferenceHelper(context).edit().putString(prefKey, Gson().toJson(map)).apply()
    }

    /**
     * 위젯 구성 정보(String, Map) 불러오기
     */
    fun loadValueFromStrMapPref(context: Context, prefKey: String, id: Int) : String? {
        var value: String? = null

        val dataMap = PreferenceHelper(context).getString(prefKey, "")
        if(!dataMap.isNullOrEmpty()) {
            val map = Gson().fromJson<Map<Int, String?>>(dataMap, object : TypeToken<Map<Int, String?>>() {}.type)
            if(map.containsKey(id)){
                value = map[id]
            }
        }
        return value
    }

    /**
     * 위젯 ID에 대응하는 로그인 M_ID 저장
     */
    fun saveLoginMidToPref(context: Context, mid: String, appWidgetId: Int) {
        PreferenceHelper(context).edit().putString("PREF_KEY_LOGIN_M_ID_$appWidgetId", mid).apply()
    }

    /**
     * 현재 로그인 M_ID 불러오기
     */
    fun getLoginMidFromWMP(context: Context): String {
        // Returns "" when no member id is available.
        return AuthHelper.getInstance().getMemberId(context) ?: ""
    }

    /**
     * @param appWidgetId
     * @return [ Boolean ] 자동로그인 상태이고 Pref 저장된 mID 와 local 로그인 ID가 다른 경우 return true
     */
    fun isChangedLoginInfoFromPref(context: Context, appWidgetId: Int): Boolean {
        val isAutoLogin = AuthHelper.getInstance().isAutoLoginInfo(context)
        val isId = AuthHelper.getInstance().getMemberId(context) ?: ""
        val widMid = PreferenceHelper(context).getString("PREF_KEY_LOGIN_M_ID_$appWidgetId", "") ?: ""
        // A missing stored id reads as "", so a logged-in user with no saved id counts as changed;
        // without auto login this is always false.
        return isAutoLogin && isId != widMid
    }

    /**
     * @return [ Boolean ] 자동로그인 정보가 있으면 return true
     */
    fun isAutoLogin(context: Context): Boolean {
        return AuthHelper.getInstance().isAutoLoginInfo(context)
    }
}
