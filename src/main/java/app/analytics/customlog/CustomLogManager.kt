/*
 * Keeps process-wide state for custom analytics logs and turns queued log items into JSON
 * payloads. init fills in the app info and sets enabled; until then, or after a failure,
 * getDataSet, getInfo and getHeaders return null and cache does nothing. The device id arrives
 * later through AdIdListener, so getInfo leaves it out until that callback runs. cache keeps the
 * referer and funnel from items already sent, so later items and batches carry them: getHeaders
 * turns the referer into a Referer header, and getDataSet adds the funnel to each data set. The
 * other helpers map deal and landing types to fixed type names, format timestamps and build
 * index-ordered lists.
 */
package app.analytics.customlog

import android.content.Context
import android.net.Uri
import app.ad.id.AdIdExtractor
import app.ad.id.AppUtils
import app.json.isNotEmpty
import log.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renrito.data.Deal
import com.renrito.data.Event
import com.renrito.data.NPLink
import com.renrito.network.api.data.ad.Landing
import com.renrito.network.api.data.category.Link
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

object CustomLogManager {
    /**
     * Gate for every builder below; only init sets it true, and init or getInfo set it back to
     * false when they throw.
     */
    private var enabled = false
    private var service = ""
    private var platform = ""
    private var os = ""
    /**
     * Stays empty until AdIdListener receives an id; getInfo skips it while it is empty.
     */
    private var deviceId = ""
    private var appVersion = ""
    /**
     * Written only by cache and read only by getHeaders.
     */
    private var referer: String? = null

    /** 딥링크  */
    var deepLinkUri: String? = null

    /** 테스트 중인 AB 맵  */
    var abTestMap = ""

    /** AB 테스트 로그  */
    var abTestLog = ""

    /** 앱 실행 시점  */
    var appLaunch = "direct"

    /**
     * Written by cache from items that are already sent, then attached to every later data set by
     * getDataSet.
     */
    var funnel: String? = null

    fun init(context: Context) {
        try {
            service = TrackingCodes.getService(context)
            platform = "APP"
            os = "ANDROID"
            appVersion = AppUtils.getVersion(context)
            // enabled is set before the ad id lookup, so if extractAdId throws, the catch turns
            // the manager off again even though the app info is already filled in.
            enabled = true

            AdIdExtractor.extractAdId(context, AdIdListener())
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            enabled = false
        }
    }

    /**
     * 캐싱이 필요한 로그는 전역 변수에 저장
     *
     * @param customLogItem 커스텀 로그 아이템
     */
    fun cache(customLogItem: CustomLogItem) {
        if (!enabled) {
            return
        }

        try {
            if (customLogItem.caching.referer) {
                // A request with a null requestUrl also overwrites the stored referer, so
                // getHeaders then sends no Referer header.
                customLogItem.request?.let { referer = it.requestUrl }
            }

            if (customLogItem.caching.funnel) {
                customLogItem.code?.let { code ->
                    if (!code.page.isNullOrEmpty() && !code.slot.isNullOrEmpty() && !code.action.isNullOrEmpty() && code.action != "I") {
                        // With page "main", slot "banner" and action "C", this gives the service,
                        // then "APP", then "main-banner-C", all joined by dashes.
                        funnel = "$service-${platform}-${code.page}-${code.slot}-${code.action}";
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Only landing type 5 depends on category and sub type: for example category 4 with
     * dealSubType 1 gives "PROD", while category 4 with any sub type other than 0 or 1 gives null.
     * Types 1 and 3 map to fixed names, and every other type gives null.
     */
    fun getAdVideoNpType(landing: Landing, category: Int, dealSubType: Int): String? {
        return if (landing.type == 5) {
            when {
                category == 0 -> "LIVE_DEAL"
                category == 4 && dealSubType == 0 -> "DEAL"
                category == 4 && dealSubType == 1 -> "PROD"
                category == 6 -> "TOUR"
                category == 5 -> "TICKET"
                else -> null
            }
        } else if (landing.type == 1) {
            "NONE"
        } else if (landing.type == 3) {
            "EVENT"
        } else {
            null
        }
    }

    /**
     * 커스텀 로그 json 생성
     *
     * @param customLogItem 커스텀 로그 아이템
     * @return 커스텀 로그 json
     */
    fun getDataSet(customLogItem: CustomLogItem): JsonObject? {
        if (!enabled) {
            return null
        }
        try {
            val dataSet = JsonObject()
            dataSet.addProperty("regTime", customLogItem.regTime)

            // A null code adds no page, slot or action. If a code is present, each of the three
            // must be non-empty, or requireMandatory throws, the catch below returns null, and the
            // whole item is dropped.
            customLogItem.code?.let { code ->

                val page = code.page
                requireMandatory(page)
                dataSet.addProperty("page", page)

                val slot = code.slot
                requireMandatory(slot)
                dataSet.addProperty("slot", slot)

                val action = code.action
                requireMandatory(action)
                dataSet.addProperty("action", action)
            }


            // Each section goes into extend only if it ends up with content, and extend is added
            // to the data set only if at least one section was added.
            customLogItem.extend.let { extend ->
                JsonObject().let { extendJsonObj ->
                    extend.extendParam.let { extendParam ->
                        extendParam.params.forEach { addJsonProperty(extendJsonObj, it.key, it.value) }
                    }

                    // Each collection item becomes one object even when none of its params pass
                    // addJsonProperty, so the array can hold empty objects and still count as
                    // non-empty.
                    extend.collectionsParam.let { collections ->
                        JsonArray().let { collectionsJsonArr ->
                            collections.forEach { collectionItem ->
                                JsonObject().let { child ->
                                    collectionItem.params.forEach { addJsonProperty(child, it.key, it.value) }
                                    collectionsJsonArr.add(child)
                                }
                            }
                            collectionsJsonArr.isNotEmpty {
                                extendJsonObj.add("collections", collectionsJsonArr)
                            }
                        }
                    }

                    extend.filtersParam.let { filtersParam ->
                        JsonObject().let { filtersJsonObj ->
                            filtersParam.params.forEach { addJsonProperty(filtersJsonObj, it.key, it.value) }
                            filtersJsonObj.isNotEmpty {
                                extendJsonObj.add("filters", filtersJsonObj)
                            }
                        }
                    }

                    // Categories follow the same rule as collections: one object for each item,
                    // added even when it is empty.
                    extend.categoriesParam.let { categories ->
                        JsonArray().let { categoriesJsonArr ->
                            categories.forEach { categoryItem ->
                                JsonObject().let { child ->
                                    categoryItem.params.forEach { addJsonProperty(child, it.key, it.value) }
                                    categoriesJsonArr.add(child)
                                }
                            }
                            categoriesJsonArr.isNotEmpty {
                                extendJsonObj.add("categories", categoriesJsonArr)
                            }
                        }
                    }

                    extend.custom.let { custom ->
                        JsonArray().let { customJsonArr ->
                            custom.forEach { customItem -> customJsonArr.add(customItem) }
                            customJsonArr.isNotEmpty {
                                extendJsonObj.add("custom", customJsonArr)
                            }
                        }
                    }

                    extendJsonObj.isNotEmpty {
                        dataSet.add("extend", extendJsonObj)
                    }
                }
            }

            // The "ab" object is added to every data set, whatever its contents: the current
            // abTestMap, plus a one-element custom array holding abTestLog.
            JsonObject().let { jsonAbTest ->
                jsonAbTest.addProperty("abtest", abTestMap)
                JsonArray().let {
                    it.add(abTestLog)
                    jsonAbTest.add("custom", it)
                }
                dataSet.add("ab", jsonAbTest)
            }

            // When a referer object is present, its value is required; if it is empty, the item is
            // dropped the same way as a missing page, slot or action.
            customLogItem.referer?.let { referer ->
                val refererStr = referer.referer
                requireMandatory(refererStr)
                dataSet.addProperty("referer", refererStr)
            }

            customLogItem.request?.let { request ->
                request.requestUrl?.let { requestUrl ->
                    if (requestUrl.isNotEmpty()) {
                        Uri.parse(request.requestUrl)?.let { uri ->
                            if (uri.host != null) {
                                dataSet.addProperty("host", uri.host)
                            }
                            if (uri.path != null && uri.encodedQuery != null) {
                                dataSet.addProperty("pageUrl", "${uri.path}?${uri.encodedQuery}")
                            }
                        }
                    }
                }
            }

            // This funnel comes from items cached before this one; the queue helper calls
            // getDataSet before cache, so an item's own funnel appears only on later items.
            if (!funnel.isNullOrEmpty()) {
                dataSet.addProperty("funnel", funnel!!);
            }

            return dataSet
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            return null
        }
    }

    /**
     * 딜 타입
     */
    fun getDealNpType(dealInfo: Any?): String? {
        var dealType: String? = null
        if (dealInfo is NPLink) {
            dealType = dealInfo.type
        } else if (dealInfo is Event) {
            dealType = dealInfo.npType
        } else if (dealInfo is Link) {
            // A Link is wrapped in an Event and checked again, so its type comes from that Event's
            // npType.
            return getDealNpType(Event(dealInfo))
        } else if (dealInfo is Deal) {
            dealType = dealInfo.dealType
        } else if (dealInfo is String) {
            // Any other input type, and null, leaves dealType null, which the check below turns
            // into a null result.
            dealType = dealInfo
        }

        // A type is returned only if it is one of the listed names. Otherwise the result is null.
        return if (dealType.isNullOrEmpty() ||
            !(dealType.equals("LIVE_DEAL") || dealType.equals("DEAL")
                    || dealType.equals("PROD") || dealType.equals("TOUR")
                    || dealType.equals("TICKET") || dealType.equals("CATALOG")
                    || dealType.equals("TOTAL_CATALOG"))
        ) {
            null
        } else dealType
    }

    /**
     * referer 반환(커스텀 로그용)
     *
     * @return referer
     */
    fun getHeaders(): HashMap<String, String>? {
        // When no referer is stored, this returns an empty map rather than null; the queue helper
        // then leaves the request headers unset.
        if (!enabled) {
            return null
        }
        return try {
            val map: HashMap<String, String> = HashMap()
            if (!referer.isNullOrEmpty()) {
                map["Referer"] = referer!!
            }
            map
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            null
        }
    }

    /**
     * 커스텀 로그에 포함될 info 생성
     *
     * @return 앱 정보
     */
    fun getInfo(): JsonObject? {
        // An exception here disables the manager, so every later builder call returns null until
        // init runs again.
        if (!enabled) {
            return null
        }
        return try {
            val info = JsonObject()
            info.addProperty("service", service)
            info.addProperty("platform", platform)
            info.addProperty("os", os)
            // deviceId is left out until the ad id callback has stored a non-empty id.
            if (deviceId.length > 0) {
                info.addProperty("deviceId", deviceId)
            }
            info.addProperty("appVersion", appVersion)
            info
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            enabled = false
            null
        }
    }

    /**
     * A new formatter is built on each call, using the device's default time zone and locale. With
     * no argument it formats the current time, and on failure it returns an empty string.
     */
    fun getRegTime(regTime: Long? = null): String {
        return try {
            if (regTime != null) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(Date(regTime))
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(Date())
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            ""
        }
    }

    /**
     * 키 번호를 인덱스로 하는 리스트 생성(빈 자리는 빈 문자열)
     */
    fun makeCustom(map: HashMap<Int, String>): ArrayList<Any> {
        // Keys become list positions, and gaps are filled with "": {1:"a", 3:"c"} gives ["", "a",
        // "", "c"]. The map must be non-empty, and its keys must be non-negative, for the
        // largest-key lookup and the indexing to work.
        val keySet = map.keys
        val keyArray = keySet.toIntArray()
        keyArray.sort()
        val maxTagNumber = keyArray[map.size - 1]
        val customAnalytics = ArrayList<Any>(Collections.nCopies(maxTagNumber + 1, ""))
        for (key in keyArray) {
            customAnalytics[key] = map[key] ?: ""
        }
        return customAnalytics
    }

    class AdIdListener : AdIdExtractor.AdIdListener {
        override fun onAdId(deviceId: String?) {
            // A null id is stored as an empty string, which getInfo treats as no device id.
            CustomLogManager.deviceId = deviceId.orEmpty()
        }
    }

    /**
     * Keys that are empty are skipped. Only Number, String and ArrayList values are written, and
     * other value types are dropped without notice. Inside a list, only Number and String elements
     * are kept, and a list left empty is not added.
     */
    private fun addJsonProperty(jsonObject: JsonObject, key: String, value: Any?) {
        if (key.isNotEmpty()) {
            when (value) {
                is Number -> jsonObject.addProperty(key, value)
                is String -> jsonObject.addProperty(key, value)
                is ArrayList<*> -> {
                    val jsonArray = JsonArray()
                    for (n in value) {
                        if (n != null) {
                            if (n is Number) {
                                jsonArray.add(n)
                            } else if (n is String) {
                                jsonArray.add(n)
                            }
                        }
                    }
                    if (jsonArray.size() > 0) {
                        jsonObject.add(key, jsonArray)
                    }
                }
            }
        }
    }

    /**
     * The exception does not reach the caller of getDataSet: its catch logs the error and returns
     * null for the whole item.
     */
    private fun requireMandatory(value: String?) {
        if (value.isNullOrEmpty()) {
            throw IllegalStateException("MandatoryParam is NullOrEmpty")
        }
    }
}
