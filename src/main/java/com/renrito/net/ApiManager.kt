package com.renrito.net

import android.content.Context
import api.call.WebCookieJar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrito.network.DataStorage
import log.Logger
import okhttp3.CookieJar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared settings of the Retrofit clients that RetrofitFactory builds: the cookie jar, the headers
 * sent with every request (user agent, Mo-Lab, ...), the 401 listeners, and the A/B test variants
 * the server reports in its x-wmp-abtest header. The Application calls initialize once.
 */
class ApiManager private constructor() {

    /** Told when a response comes back 401, with that response's headers. */
    interface OnUnauthorizedListener {
        fun onUnauthorized(headers: Map<String, String>)
    }

    /** The x-wmp-abtest header: a JSON object of test number to variant, e.g. {"166":"B"}. */
    class AbTestData {
        /** One change of the variants, handed to the A/B test listener with the new map. */
        data class ABTestLog(val before: Map<String, String>, val after: Map<String, String>)
    }

    /** Responses kept by @StoreResponse under its key. */
    object ObjectStore {
        private val objects = ConcurrentHashMap<String, Any>()

        fun setObject(key: String, value: Any) {
            objects[key] = value
        }
    }

    /** The caches of CacheRequest. */
    object Storages {
        val main = DataStorage()
        val category = DataStorage()
    }

    var initialized = false
        private set
    var cookie: CookieJar? = null
        private set
    val defaultHeader: MutableMap<String, String> = ConcurrentHashMap()
    val responseListener: MutableList<OnUnauthorizedListener> = CopyOnWriteArrayList()
    val abTestMap = ConcurrentHashMap<String, String>()
    private var abTestChangedListener: ((ConcurrentHashMap<String, String>, AbTestData.ABTestLog) -> Any?)? = null

    /** The app's version name, sent by HeaderInterceptor's CallFlags parameters. */
    var appVersion: String = ""
        private set

    /**
     * The last x-wmp-abtest header. A value that parses to other variants than the current ones
     * replaces them and tells the A/B test listener.
     */
    var aBTestMap: String? = null
        @JvmName("getABTestHeader") get
        @JvmName("setABTestHeader") set(value) {
            field = value
            if (value.isNullOrEmpty()) return
            val variants: Map<String, String> = try {
                Gson().fromJson(value, object : TypeToken<Map<String, String>>() {}.type) ?: return
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                return
            }
            synchronized(abTestMap) {
                if (variants == abTestMap) return
                val before = HashMap(abTestMap)
                abTestMap.putAll(variants)
                abTestMap.keys.retainAll(variants.keys)
                abTestChangedListener?.invoke(abTestMap, AbTestData.ABTestLog(before, HashMap(abTestMap)))
            }
        }

    fun initialize(context: Context, userAgent: String?) {
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        cookie = WebCookieJar()
        addDefaultHeader("User-Agent", userAgent)
        initialized = true
    }

    /** A null value is not sent. */
    fun addDefaultHeader(key: String, value: String?) {
        if (value != null) defaultHeader[key] = value
    }

    fun addResponseListener(listener: OnUnauthorizedListener) {
        responseListener.add(listener)
    }

    fun setAbTestChangedListener(listener: (ConcurrentHashMap<String, String>, AbTestData.ABTestLog) -> Any?) {
        abTestChangedListener = listener
    }

    fun getABTestMap(): ConcurrentHashMap<String, String> = abTestMap

    fun getABTestValue(key: String, defaultValue: String?): String? = abTestMap[key] ?: defaultValue

    fun getABTestJson(): String = Gson().toJson(abTestMap)

    companion object {
        @JvmField
        val instance = ApiManager()

        @JvmStatic
        fun getInstance(): ApiManager = instance
    }
}
