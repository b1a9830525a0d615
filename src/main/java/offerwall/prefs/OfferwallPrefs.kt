/*
 * Wraps a private SharedPreferences file with typed write helpers and JSON-backed lists. put,
 * remove and clear commit synchronously and return whether the write succeeded. The two lists are
 * stored as Gson JSON under fixed keys, so each getter returns an empty list until its setter has
 * run.
 */
package offerwall.prefs

import android.content.Context
import android.content.SharedPreferences
import co.vellezo.offerwall.data.PubAppConfig
import co.vellezo.offerwall.data.Tag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val PREFS_FILENAME = "co.vellezo.offerwall.prefs"

val Context.pref: SharedPreferences
        get() = getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

fun SharedPreferences.put(key: String, any: Any?): Boolean {
    val edit = edit()
    // Any other type, null included, matches no branch, so commit runs with no change and its
    // result is still returned.
    when (any) {
        is String -> edit.putString(key, any)
        is Int -> edit.putInt(key, any)
        is Boolean -> edit.putBoolean(key, any)
        is Float -> edit.putFloat(key, any)
        is Long -> edit.putLong(key, any)
    }
    return edit.commit()
}

fun SharedPreferences.remove(key: String) = edit().remove(key).commit()

fun SharedPreferences.clear() = edit().clear().commit()

val SharedPreferences.isPubAppConfigUpdateRequired: Boolean
        get() = getBoolean("pub_app_config_update_required", false)

val SharedPreferences.pubAppConfig: List<PubAppConfig>
        get() {
            val type: Type = TypeToken.getParameterized(List::class.java, PubAppConfig::class.java).type
            // A missing key falls back to the JSON text "[]", which parses to an empty list.
            return Gson().fromJson(getString("pub_app_configs", "[]"), type)
        }

fun SharedPreferences.setPubAppConfigs(configs: List<PubAppConfig>): Boolean {
    return put("pub_app_configs", Gson().toJson(configs))
}

val SharedPreferences.tagList: List<Tag>
        get() {
            val type: Type = TypeToken.getParameterized(List::class.java, Tag::class.java).type
            return Gson().fromJson(getString("tag_list", "[]"), type)
        }

fun SharedPreferences.setTagList(tags: List<Tag>): Boolean {
    return put("tag_list", Gson().toJson(tags))
}
