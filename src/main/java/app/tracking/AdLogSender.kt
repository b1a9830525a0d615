package app.tracking

import com.renrito.network.api.data.ad.Tracker

/**
 * Ad Honey Log 전송
 */
interface AdLogSender {

    /**
     * ADHONEY 로그를 전송한다.
     *
     * @param tracker Ad Honey 트래킹
     * @param deferred true 일 경우 전송하지 않고 callback 으로 [TrackerCache] 를 넘긴다.
     */
    fun sendAdImpLog(tracker: Tracker?, deferred: Boolean = false, callback: ((TrackerCache) -> Unit)? = null)

    /**
     * ADHONEY 로그를 전송한다.
     *
     * @param url 로그 URL
     * @param timeout 로그 제한시간
     * @param params URL 패러매터
     * @param deferred true 일 경우 전송하지 않고 callback 으로 [TrackerCache] 를 넘긴다.
     */
    fun sendAdLog(
        url: String?,
        timeout: Int?,
        params: Map<String, String> = emptyMap<String, String>(),
        deferred: Boolean = false,
        callback: ((TrackerCache) -> Unit)? = null,
    )
}
