/*
 * Logs events and sets the user id and properties on Firebase Analytics. init must run first to
 * assign the lateinit instance; otherwise later calls throw inside runCatching and nothing is
 * logged. Every call swallows failures.
 */
package firebase.config

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsLogger {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun init(context: Context) {
        runCatching {
            firebaseAnalytics = Firebase.analytics
        }
    }

    fun sendLogEvent(
        context: Context? = null,
        key: String,
        bundle: Bundle
    ) {
        runCatching {
            firebaseAnalytics.logEvent(key, bundle)
        }
    }

    fun setUserProperty(
        context: Context? = null,
        userId: String? = null,
        userPropertiesMap: Map<String, String?>? = null
    ) {
        runCatching {
            // A null or empty userId leaves the current user id unchanged; the properties are still
            // applied.
            if (userId.isNullOrEmpty().not()) {
                firebaseAnalytics.setUserId(userId)
            }

            // A null map sets no properties, and each entry's value is passed through even when it
            // is null.
            userPropertiesMap?.forEach {
                firebaseAnalytics.setUserProperty(it.key, it.value)
            }
        }
    }
}
