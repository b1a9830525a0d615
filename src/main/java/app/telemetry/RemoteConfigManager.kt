/*
 * Fronts firebase.config.RemoteConfigHelper for remote config fetching and typed reads, keeping
 * the fetch interval and a serialized copy of all values in EncryptedPrefs. fetchAndActivate reads
 * the interval stored by setFetchInterval and falls back to FETCH_INTERVAL when none is stored or
 * the read throws. getAllToJsonString converts every config value to its string form, encodes the
 * map as one JSON object and can URL-encode it.
 */
package app.telemetry

import android.app.Activity
import android.content.Context

import app.securestore.EncryptedPrefs
import app.util5.StringUtils

import java.net.URLEncoder

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object RemoteConfigManager {

    const val FETCH_TIMEOUT: Long = 3000
    const val FETCH_INTERVAL: Long = 21600

    fun init(context: Context) {
        firebase.config.RemoteConfigHelper.init(context)
    }

    fun getFetchInterval(): Long {
        return runCatching {
            EncryptedPrefs.getInstance().getLong("FbRemoteConfigFetchInterval", defaultValue = FETCH_INTERVAL) }.getOrDefault(FETCH_INTERVAL)
    }

    fun setFetchInterval(value: Long) {
        EncryptedPrefs.getInstance().setLong("FbRemoteConfigFetchInterval", value)
    }

    fun getToken(context: Context? = null, success: ((token: String?) -> Unit)? = null) {
        firebase.config.RemoteConfigHelper.getToken(context, success)
    }

    fun fetchAndActivate(activity: Activity,
                         completion: ((Boolean, String?) -> Unit)? = null) {
        firebase.config.RemoteConfigHelper.fetchAndActivate(activity, getFetchInterval(), completion)
    }

    fun getString(context: Context?, key: String): String? {
        return firebase.config.RemoteConfigHelper.getString(context, key)
    }

    fun getBoolean(context: Context?, key: String): Boolean? {
        return firebase.config.RemoteConfigHelper.getBoolean(context, key)
    }

    fun getLong(context: Context?, key: String): Long? {
        return firebase.config.RemoteConfigHelper.getLong(context, key)
    }

    fun getDouble(context: Context?, key: String): Double? {
        return firebase.config.RemoteConfigHelper.getDouble(context, key)
    }

    fun getAll(context: Context?) = firebase.config.RemoteConfigHelper.getAll(context)

    fun getAllToJsonString(context: Context?, isSaveToLocal: Boolean = true, isUrlEncode: Boolean = true): String {
        var json: String? = null
        // A null or empty map leaves json null, which selects the fallback branches below.
        getAll(context)?.takeIf { it.isNotEmpty() }?.let { valueMap ->
            runCatching {
                val jsonString = Json.encodeToString(
                    valueMap.mapValues { entryValue -> entryValue.value.asString() })
                json = if (isUrlEncode) {
                    // For example {"a":"1"} becomes %7B%22a%22%3A%221%22%7D.
                    URLEncoder.encode(jsonString, "utf-8")
                }
                else jsonString
            }
        }
        // A freshly built value is stored; otherwise the last stored one is returned.
        return if (StringUtils.isNotNullEmpty(json)) {
            if (isSaveToLocal) EncryptedPrefs.getInstance().setString("FbRemoteConfigAbJson", json)
            json ?: ""
        }
        else if (isSaveToLocal) {
            // A stored copy is returned only when saving is enabled; with saving off and nothing
            // built, the result is an empty string.
            EncryptedPrefs.getInstance().getString("FbRemoteConfigAbJson", "") ?: ""
        }
        else json ?: ""
    }


}
