/*
 * Builds one custom log record. The fields start from defaults, and regTime comes from
 * CustomLogManager when the item is created. The methods then fill the record in place: they add
 * key/value pairs to the extend maps, set cache flags and set a page/slot/action code, a referer
 * and a request URL.
 */
package app.analytics.customlog

import app.util5.isNotEmpty

data class CustomLogItem(
    var regTime: String = CustomLogManager.getRegTime(),
    var code: LogCode? = null,
    var extend: Extend = Extend(),
    var referer: Referer? = null,
    var request: Request? = null,
    var caching: CachingInfo = CachingInfo()
) {

    fun addExtend(key: String, value: Any) {
        isNotEmpty(key) {
            extend.extendParam.params[it] = value
        }
    }

    /**
     * Each non-empty map becomes one new ExtendParam appended to collectionsParam, so two calls
     * add two entries. Pairs with a null or empty key are dropped, so a map whose keys are all
     * empty still appends an empty entry.
     */
    fun addExtendCollection(collection: HashMap<String, Any>) {
        if (collection.isNotEmpty()) {
            extend.collectionsParam.add(
                ExtendParam().apply {
                    collection.forEach { (key, value) ->
                        if (!key.isNullOrEmpty()) {
                            params[key] = value
                        }
                    }
                }
            )
        }
    }

    fun addExtendFilter(key: String, value: Any) {
        isNotEmpty(key) {
            extend.filtersParam.params[it] = value
        }
    }

    /**
     * Both flags are overwritten on every call, so a flag left out resets to false. For example,
     * setCache(funnel = true) turns referer caching off.
     */
    fun setCache(referer: Boolean = false, funnel: Boolean = false){
        caching.referer = referer
        caching.funnel = funnel
    }

    /**
     * Replaces any earlier code with a new LogCode filled by LogCodeHelper.
     */
    fun setCode(page: String, slot: String, action: String) {
        val logCode = LogCode()
        LogCodeHelper.setPageSlotAction(logCode, page, slot, action)
        code = logCode
    }

    /**
     * An empty string leaves any earlier referer in place instead of clearing it, and
     * setRequestUrl behaves the same way.
     */
    fun setReferer(referer: String) {
        if (referer.isNotEmpty()) {
            this.referer = Referer().apply {
                this.referer = referer
            }
        }
    }

    fun setRequestUrl(requestUrl: String) {
        if (requestUrl.isNotEmpty()) {
            this.request = Request().apply {
                this.requestUrl = requestUrl
            }
        }
    }
}
