/*
 * Posts a JSON body holding only click_key, subscribing on IO and delivering on the main thread.
 * The service is built lazily from serverInfo.postbackUrl on first postback and is never rebuilt.
 */
package offerwall.api

import okhttp3.RequestBody
import network.ApiClient
import offerwall.OfferwallSdk
import org.json.JSONObject
import io.reactivex.Observable

internal object PostbackApi : BannerListAction() {

    private val serviceHolder = kotlin.lazy {
        ApiClient.create(
            PostbackService::class.java,
            OfferwallSdk.serverInfo.postbackUrl
        )
    }

    fun postback(clickKey: String): Observable<Unit> {
        val json = JSONObject()
        json.put("click_key", clickKey)

        val requestBody = RequestBody.create(LogicApi.getJSON(), json.toString())

        return serviceHolder
            .value
            .postback(requestBody)
            .compose(transformerIoMainThread())
    }
}
