/*
 * Wraps one Google Analytics Tracker held for the whole process. init must run first: the setters,
 * getCid and the send methods all go through the tracker field and do nothing while it is null.
 * setUserId, setLaunchInfo, setABTestInfo and setNetworkInfo store values on the tracker itself,
 * so those values ride along on every later hit. sendEvent, sendView, sendInstallReferrer and
 * sendCampaign each build and send a single hit. Every method that does work wraps it in a try
 * that logs any Exception through Logger, so exceptions do not reach the caller.
 */
package app.analytics3

import android.app.Activity
import android.content.Context
import android.net.Uri
import log.Logger
import app.resources2.InstallReferrerState
import app.text.TextUtils2
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

object AnalyticsTracker {
    const val TAG = "GaManager"

    /**
     * Custom dimension index numbers. sendEvent and sendView treat the integer keys of a hit's
     * dimensions map as exactly such indices.
     */
    const val GA_LOG_DIMENSION_INDEX = 51
    const val GA_LOG_DIMENSION_52 = 52
    const val GA_LOG_DIMENSION_CATEGORY_NAME = 53
    const val GA_LOG_DIMENSION_CATEGORY_ID = 54
    const val GA_LOG_DIMENSION_BANNER_NO = 55
    const val GA_LOG_DIMENSION_SEARCH_CHANGED_KEYWORD = 57
    const val GA_LOG_DIMENSION_LINK_TYPE = 59
    const val GA_LOG_DIMENSION_LINK_VALUE = 60
    const val GA_LOG_DIMENSION_SEARCH_TYPE = 62
    const val GA_LOG_DIMENSION_VALUE_ARRAY = 63
    const val GA_LOG_DIMENSION_BRAND_NAME = 65
    const val GA_LOG_DIMENSION_LINK_ALT = 66
    const val GA_LOG_DIMENSION_BRAND_TYPE = 68
    const val GA_LOG_DIMENSION_KEYWORD = 69
    const val GA_LOG_DIMENSION_KEYWORD_RANK = 70
    const val GA_LOG_DIMENSION_AD_VIDEO_PLAYER = 74
    const val GA_LOG_DIMENSION_REVIEW_DEAL_VALUE = 101
    const val GA_LOG_DIMENSION_REVIEW_DEAL_TYPE = 102 // 딜 타입


    /**
     * Separator that setABTestInfo places between its bracketed entries.
     */
    const val GA_LOG_SEPARATOR_EVENT_LABEL = "_"

    /**
     * Null until init succeeds. The setters and send methods do nothing in that state, and getCid
     * returns an empty string.
     */
    private var tracker: Tracker? = null
    /**
     * Captured once, when the object is first touched. sendInstallReferrer sends it as the hit
     * time (&ht), in epoch milliseconds.
     */
    private val startTime = System.currentTimeMillis()

    fun init(context: Context, defaultTrackerId: String) {
        try {
            // With dry run off, hits are really sent; with it on, the library would drop them.
            GoogleAnalytics.getInstance(context).setDryRun(false)
            tracker = GoogleAnalytics.getInstance(context).newTracker(defaultTrackerId).apply {
                enableAdvertisingIdCollection(true)
                // 1 * 60 * 5 = 300 seconds, so a session ends after five minutes without hits.
                setSessionTimeout(1 * 60L * 5L)
                // Screen views are then sent only by explicit calls such as sendView, not on each
                // Activity start.
                enableAutoActivityTracking(false)
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun activityOnStart(context: Context?) {
        try {
            // Non-Activity contexts, null included, are ignored, since reportActivityStart takes
            // an Activity.
            if (context is Activity) {
                GoogleAnalytics.getInstance(context).reportActivityStart(context)
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun activityOnStop(context: Context?) {
        try {
            if (context is Activity) {
                GoogleAnalytics.getInstance(context).reportActivityStop(context)
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Stores the id both as the user id parameter (&uid) and as custom dimension 23, and the name
     * as dimension 1. A null value becomes an empty string, and the values stay on the tracker for
     * all later hits.
     */
    fun setUserId(context: Context?, userId: String?, userName: String?) {
        try {
            tracker?.let {
                it.set("&uid", userId ?: "")
                it.set("&cd23", userId ?: "")
                it.set("&cd1", userName ?: "")
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Puts the two values into custom dimensions 31 and 32 on the tracker, with null as an empty
     * string, so every later hit carries them.
     */
    fun setLaunchInfo(context: Context?, launchInfo31: String?, launchInfo32: String?) {
        try {
            tracker?.let {
                it.set("&cd31", launchInfo31 ?: "")
                it.set("&cd32", launchInfo32 ?: "")
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun setABTestInfo(abTestInfo: Map<String, String>?) {
        try {
            tracker?.let {
                // A null or empty map leaves any earlier dimension 49 value in place.
                if (abTestInfo != null && abTestInfo.isNotEmpty()) {
                    // "[key:value]" entries joined by "_"
                    val abTestString = abTestInfo.keys.fold("") { acc, key ->
                        (if (acc.isNotEmpty()) "$acc$GA_LOG_SEPARATOR_EVENT_LABEL" else acc) +
                            "[" + (key ?: "") + ":" + (abTestInfo[key] ?: "") + "]"
                    }

                    // Example: {a=1, b=2} folds to "[a:1]_[b:2]", following the map's key order.
                    it.set("&cd49", abTestString)
                }
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun setNetworkInfo(context: Context?, networkInfo: String?) {
        try {
            tracker?.let {
                // Null or empty info leaves dimension 9 unchanged; "&cd" + 9 forms the key "&cd9".
                if (!(networkInfo == null || networkInfo.isEmpty())) {
                    it.set("&cd" + 9, networkInfo ?: "")
                }
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun getCid(context: Context?): String = try {
        // Reads the client id parameter, or returns an empty string before init or when it is
        // absent.
        tracker?.get("&cid") ?: ""
    }
    catch (e: Exception) {
        Logger.printStackTrace(e)
        ""
    }

    fun sendEvent(context: Context?, gaModel: Hit2.EventHit) {
        try {
            tracker?.apply {
                // Sets each dimension whose value is non-empty, using its map key as the index.
                // Example: {51="x", 52=""} sets only slot 51, so slot 52 is left out of this hit.
                val eventInfo = gaModel.dimensions.keys.fold(HitBuilders.EventBuilder()) { event, dimen ->
                    gaModel.dimensions[dimen]?.let { if (it.isNotEmpty()) event.setCustomDimension(dimen, it) }
                    event
                }
                    .setCategory(TextUtils2.addTexts(gaModel.categories, "/"))
                    .setAction(TextUtils2.addTexts(gaModel.actions, " / "))
                    .setLabel(TextUtils2.addTexts(gaModel.labels, "_"))
                val info = eventInfo.build()
                send(info)
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun initDebugToast(context: Context?) {}

    fun sendView(context: Context?, gaModel: Hit2.ViewHit) {
        try {
            tracker?.apply {
                // The screen name goes on the tracker, not on the hit, so later events carry it
                // too until another sendView or sendCampaign replaces it. Names are passed to
                // TextUtils2.addTexts with " - ".
                setScreenName(TextUtils2.addTexts(gaModel.names, " - "))
                val viewInfo = gaModel.dimensions.keys.fold(HitBuilders.ScreenViewBuilder()) { view, dimen ->
                    gaModel.dimensions[dimen]?.let { if (it.isNotEmpty()) view.setCustomDimension(dimen, it) }
                    view
                }.build()
                send(viewInfo)
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun sendInstallReferrer(context: Context?, referrerUrl: String) {
        try {
            // Referrers with no "utm" anywhere are skipped, as are all calls made before init.
            if (tracker == null || !referrerUrl.contains("utm")) {
                return
            }
            // The leading "?" makes the raw referrer parse as a query string. Example:
            // "utm_source=a&utm_medium=b" yields utm_source a and utm_medium b.
            val uri = Uri.parse("?$referrerUrl") ?: return
            // Besides the campaign fields, the hit carries a fixed &cd value and the hit time
            // taken from startTime.
            val viewInfo = HitBuilders.ScreenViewBuilder()
                .apply {
                    // Each utm_* parameter present maps to its campaign field (source, medium,
                    // name, keyword, content). Absent parameters are left unset.
                    uri.getQueryParameter("utm_source")?.also { set("&cs", it) }
                    uri.getQueryParameter("utm_medium")?.also { set("&cm", it) }
                    uri.getQueryParameter("utm_campaign")?.also { set("&cn", it) }
                    uri.getQueryParameter("utm_term")?.also { set("&ck", it) }
                    uri.getQueryParameter("utm_content")?.also { set("&cc", it) }
                    set("&cd", "PlayInstallReferrer")
                    set("&ht", startTime.toString())
                }
                .build()
            tracker?.send(viewInfo)
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun sendCampaign(context: Context?, campaignUrl: String?) {
        try {
            // Skipped while InstallReferrerState.isInstallReferrer is true. Otherwise the
            // tracker's screen name becomes "appStartLogGA" and stays for later hits, and a null
            // URL is passed as an empty string.
            if (!InstallReferrerState.isInstallReferrer) {
                tracker?.apply {
                    setScreenName("appStartLogGA")
                    val viewInfo = HitBuilders.ScreenViewBuilder()
                        .setCampaignParamsFromUrl(campaignUrl ?: "")
                        .build()
                    send(viewInfo)
                }
            }
        }
        catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

}
