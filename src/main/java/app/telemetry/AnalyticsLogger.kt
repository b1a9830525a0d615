/*
 * Wraps firebase.config.AnalyticsLogger, turning login data and user uids into user properties and
 * building event bundles before sending them. When withEventKey is true, fixed device and
 * deviceCategory entries go into the bundle first, so caller-supplied entries with the same key
 * replace them.
 */
package app.telemetry

import android.content.Context
import android.os.Bundle

import app.login.AppLoginManager

object AnalyticsLogger {

    const val SCREEN_NAME = "screen_name"
    const val LINK_TYPE = "linkType"
    const val LINK_VALUE = "linkValue"

    fun init(context: Context) {
        firebase.config.AnalyticsLogger.init(context)
    }

    fun setLoginInfo(context: Context) {
        val appData = AppLoginManager.getInstance().loginInfoData
        // A failure while reading sex or birth yields null instead of throwing; birth keeps only
        // its first four characters, so a shorter birth value fails substring and becomes null.
        val gender: String? = runCatching { appData?.data?.sex?.toString() }.getOrNull()
        val birth: String? = runCatching { appData?.data?.birth?.substring(0, 4) }.getOrNull()
        firebase.config.AnalyticsLogger.setUserProperty(context = context,
            userPropertiesMap = hashMapOf("member_grade" to appData?.data?.membershipGrade,
                "member_gender" to gender, "member_age" to birth)
        )
    }

    fun setRandomId(context: Context, userUid: String?) {
        // Buckets the user into 0..99 by uid; unparsable uids fall back to 0.
        val randomId = runCatching { (userUid?.toLong() ?: 0L) % 100 }.getOrNull() ?: 0L
        // For uid "12345" this stores "45", always as a string.
        firebase.config.AnalyticsLogger.setUserProperty(context = context,
            userPropertiesMap = hashMapOf("random_id" to "$randomId"))
    }

    fun setUserProperty(context: Context? = null,
                        userPropertyKey: String? = null, userPropertiesMap: Map<String, String?>? = null) {
        firebase.config.AnalyticsLogger.setUserProperty(context, userPropertyKey, userPropertiesMap)
    }

    fun sendLog(context: Context? = null, key: String, bundle: Bundle? = null,
                withEventKey: Boolean = true) {
        val newBundle = Bundle()
        if (withEventKey) {
            newBundle.putString("device", "APP")
            newBundle.putString("deviceCategory", "Mobile_App")
        }
        bundle?.let {
            // Copied after the device fields, so a caller bundle holding "device" overrides "APP".
            newBundle.putAll(it)
        }
        firebase.config.AnalyticsLogger.sendLogEvent(context, key, newBundle)
    }

    fun sendLog(context: Context? = null, key: String, bundleKey: String, bundleValue: String,
                withEventKey: Boolean = true) {
        val bundle = Bundle()
        if (withEventKey) {
            bundle.putString("device", "APP")
            bundle.putString("deviceCategory", "Mobile_App")
        }
        bundle.putString(bundleKey, bundleValue)
        // Passing the same withEventKey means the device fields are written into the new bundle
        // and then copied over again with identical values from this bundle.
        sendLog(context = context, key = key, bundle = bundle, withEventKey = withEventKey)
    }


}
