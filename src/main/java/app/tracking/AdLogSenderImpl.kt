/*
 * Builds log-type strings, strips link hosts and spaces, and sends ad click and impression
 * tracking requests. Every send path first requires a non-empty URL and a timeout above zero. The
 * Tracker-based methods pass the tracker's URL and timeout on to sendAdLog. sendAdLog then either
 * enqueues a request through ServiceProvider.ad.sendAdLog or, when deferred, wraps the URL,
 * timeout and params in a TrackerCache and hands it to the callback. The object keeps no state
 * between calls.
 */
package app.tracking

import app.service.ServiceProvider
import app.util5.isNotNullEmpty
import com.renrito.data.NPLink
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.ad.Tracker

object AdLogSenderImpl : AdLogSender {

    /**
     * Example: mode 5, tabCategory 4, tabDepth 2 gives "5_4_2"; mode 5 with tabCategory 3 gives
     * "5_3"; any other mode gives just the mode, such as "3".
     */
    fun getLegacyType(mode: Int, tabCategory: Int, tabDepth: Int): String {
        val sb = StringBuilder()
        sb.append(mode.toString())
        if (mode == 5) {
            sb.append("_$tabCategory")
            if (tabCategory == 4) {
                sb.append("_$tabDepth")
            }
        }

        return sb.toString()
    }


    /** sub 가 4 또는 6 이면 type 뒤에 "_" 로 sub(, third) 를 이어붙인다. */
    fun addModeDepth(type: String?, sub: Int, third: Int): String {
        var typeTmp = type
        // Each branch turns a null type into "", so the result is never null; type "A" with sub 4
        // and third 1 gives "A_4_1", with sub 6 gives "A_6", otherwise stays "A".
        when (sub) {
            4 -> {
                if (typeTmp == null) {
                    typeTmp = ""
                }
                typeTmp += "_$sub"
                typeTmp += "_$third"
            }

            6 -> {
                if (typeTmp == null) {
                    typeTmp = ""
                }
                typeTmp += "_$sub"
            }

            else -> if (typeTmp == null) {
                typeTmp = ""
            }
        }

        return typeTmp!!
    }

    /** 현재 NPLink의 value문자열에서 host를 제외한 값을 구한다. */
    fun getRawLinkValue(link: NPLink?): String = when (link?.type) {
        "EVENT" -> {
            // For EVENT links the configured event URL is cut out of the value; if delivery.urls
            // is null, let yields null and the trailing ?: makes the result "" instead of the raw
            // value.
            ApiWizard.getInstance().appInitInfo.delivery.urls?.let {
                (link?.value ?: "").replace(it.event ?: "", "")
            }
        }

        "EXHIBIT" -> {
            // Same as EVENT but removes the promotion URL.
            ApiWizard.getInstance().appInitInfo.delivery.urls?.let {
                (link?.value ?: "").replace(it.promotion ?: "", "")
            }
        }

        else -> link?.value
    } ?: ""

    /** 공백 제거하는 메소드 */
    fun getBlankless(value: String?): String {
        var valueTmp = ""
        // Only literal spaces are removed, not tabs or newlines; null or empty input returns "".
        if (!value.isNullOrEmpty()) valueTmp = value.replace(" ", "")
        return valueTmp
    }

    /**
     * Ad Honey
     * 광고 클릭 로그 전송
     */
    fun sendAdClickLog(tracker: Tracker?) {
        // A null timeout counts as 0, so the click log is skipped; sendAdLog repeats the same
        // check.
        if (tracker?.adClickUrl.isNotNullEmpty() && (tracker?.timeout ?: 0) > 0) {
            sendAdLog(
                url = tracker!!.adClickUrl!!,
                timeout = tracker?.timeout,
            )
        }
    }

    /**
     * Ad Honey
     * 광고 노출 로그 전송
     */
    fun sendAdImpLog(tracker: Tracker?) {
        // This overload always sends immediately and has no deferral or callback.
        if (tracker?.adImpressionUrl.isNotNullEmpty() && (tracker?.timeout ?: 0) > 0) {
            sendAdLog(
                url = tracker!!.adImpressionUrl!!,
                timeout = tracker.timeout,
            )
        }
    }

    /**
     * When the URL or timeout check fails, nothing is sent and the callback is never called.
     */
    override fun sendAdImpLog(
        tracker: Tracker?,
        deferred: Boolean,
        callback: ((TrackerCache) -> Unit)?,
    ) {
        if (tracker?.adImpressionUrl.isNotNullEmpty() && (tracker?.timeout ?: 0) > 0) {
            sendAdLog(
                url = tracker!!.adImpressionUrl!!,
                timeout = tracker.timeout,
                deferred = deferred,
                callback = callback,
            )
        }
    }

    /**
     * Ad Honey - AD 로그 전송
     */
    fun sendAdLog(
        url: String?,
        timeout: Int?,
        params: Map<String, String> = emptyMap<String, String>(),
    ) {
        // The request is only enqueued; nothing here reads its outcome.
        if (url.isNotNullEmpty() && (timeout ?: 0) > 0) {
            ServiceProvider.ad.sendAdLog(
                url = url,
                timeout = timeout!!,
                queryMap = params,
            ).enqueue()
        }
    }

    override fun sendAdLog(
        url: String?,
        timeout: Int?,
        params: Map<String, String>,
        deferred: Boolean,
        callback: ((TrackerCache) -> Unit)?,
    ) {
        if (url.isNotNullEmpty() && (timeout ?: 0) > 0) {
            // With deferred set and a null callback, nothing is sent and nothing is cached.
            if (deferred) {
                callback?.let {
                    // The Tracker holds only url and timeout; params travel beside it in
                    // TrackerCache.
                    val tracker = Tracker().apply {
                        this.url = url
                        // timeout cannot be null here because the guard required it to be above
                        // zero.
                        this.timeout = timeout!!
                    }
                    callback(TrackerCache(tracker, params))
                }
            } else {
                ServiceProvider.ad.sendAdLog(
                    url = url,
                    timeout = timeout!!,
                    queryMap = params,
                ).enqueue()
            }
        }
    }
}
