/*
 * Wraps Firebase Remote Config and Installations. init registers in-app defaults, the getters read
 * the current values, getToken fetches an installation token, and fetchAndActivate sets a minimum
 * fetch interval before fetching. fetchAndActivate reports its result through
 * FetchCompleteListener. Apart from getToken, every call runs inside runCatching, so the getters
 * return null instead of throwing when Firebase fails.
 */
package firebase.config

import android.app.Activity
import android.content.Context
import app.resources2.ResourceIds
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object RemoteConfigHelper {

    /**
     * Default minimum fetch interval: 21600 seconds is six hours.
     */
    const val FETCH_INTERVAL: Long = 21600

    fun init(context: Context) {
        runCatching {
            Firebase.remoteConfig.setDefaultsAsync(
                ResourceIds.remote_config_defaults
            )
        }
    }

    fun getToken(context: Context? = null, callback: ((String?) -> Unit)? = null) {
        FirebaseInstallations
            .getInstance()
            .getToken(false)
            .addOnCompleteListener {
                // A failed task or a missing result delivers null to the callback.
                callback?.invoke(if (it.isSuccessful) it.result?.token else null)
            }
    }

    fun getAll(
        context: Context? = null
    ): MutableMap<String, FirebaseRemoteConfigValue>? {
        kotlin.runCatching {
            // runCatching is inline, so this return exits getAll directly. The return null below
            // is reached only when the call threw.
            return Firebase.remoteConfig.all
        }

        return null
    }

    fun getString(context: Context? = null, key: String): String? {
        kotlin.runCatching {
            return Firebase.remoteConfig.getString(key)
        }

        return null
    }

    fun getLong(context: Context? = null, key: String): Long? {
        kotlin.runCatching {
            return Firebase.remoteConfig.getLong(key)
        }

        return null
    }

    fun getDouble(context: Context? = null, key: String): Double? {
        kotlin.runCatching {
            return Firebase.remoteConfig.getDouble(key)
        }

        return null
    }


    fun getBoolean(context: Context? = null, key: String): Boolean? {
        kotlin.runCatching {
            return Firebase.remoteConfig.getBoolean(key)
        }

        return null
    }

    fun fetchAndActivate(
        activity: Activity,
        fetchIntervalInSeconds: Long = FETCH_INTERVAL,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        runCatching {
            val remoteConfig = Firebase.remoteConfig

            remoteConfig.setConfigSettingsAsync(
                remoteConfigSettings {
                    // Fetches made sooner than this many seconds after the last one may be served
                    // from cache.
                    minimumFetchIntervalInSeconds = fetchIntervalInSeconds
                }
            )

            // Scoping the listener to the activity removes it when the activity stops.
            remoteConfig.fetchAndActivate().addOnCompleteListener(
                activity,
                FetchCompleteListener(
                    activity = activity,
                    fetchIntervalInSeconds = fetchIntervalInSeconds,
                    callback = callback
                )
            )
        }
    }
}
