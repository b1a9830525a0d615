/*
 * Sends the offerwall's logic requests through a LogicService bound to
 * OfferwallSdk.serverInfo.logicUrl: configs, tags, placements, ad detail, impressions,
 * participation and opt-out. Each method builds its arguments, calls the service and composes the
 * shared transformer. Requests therefore subscribe on the IO scheduler and deliver results on the
 * Android main thread. POST bodies are JSON built from OfferwallSdk.params.toHashSmall() plus
 * session values. The service is created in init and replaced by reInit, which has to run again
 * after logicUrl changes.
 */
package offerwall.api

import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Response
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.PlacementList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.TagList
import network.ApiClient
import offerwall.OfferwallSdk
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.Observable

internal object LogicApi : BannerListAction() {
    private lateinit var service: LogicService
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun getJSON(): MediaType {
        return jsonMediaType
    }

    init {
        reInit()
    }

    /**
     * Only calls made after this use the new base URL; Observables obtained earlier keep the old
     * service.
     */
    fun reInit() {
        service = ApiClient.create(LogicService::class.java, OfferwallSdk.serverInfo.logicUrl)
    }

    fun getConfigs(): Observable<PubAppConfigList> {
        return service
            .getPubAppConfigs()
            .compose(transformerIoMainThread())
    }

    fun getTagList(): Observable<TagList> {
        return service
            .getTagList()
            .compose(transformerIoMainThread())
    }

    fun getPlacementList(): Observable<Response<PlacementList>> {
        return service
            .getPlacementList()
            .compose(transformerIoMainThread())
    }


    fun getDetailAd(adId: Int, from: String): Observable<Ad> {
        // "is_click" is set only when the detail is opened from the ad list
        val now = if (from == "ad_list") "1" else "0"
        return service
            .getDetailAd(adId, from, now)
            .compose(transformerIoMainThread())
    }

    /**
     * The body is the params map plus the session's request_id, with the given ads in list order
     * under "ads". An empty list still sends an empty array.
     */
    fun impression(ads: List<JSONObject>): Observable<Unit> {
        val body = OfferwallSdk
        val params = body.params.toHashSmall()
        val json = JSONObject(params)
        json.put("request_id", body.session.requestId)
        val adsArray = JSONArray()
        ads.forEach {
            adsArray.put(it)
        }
        json.put("ads", adsArray)
        val requestBody = RequestBody.create(jsonMediaType, json.toString())
        return service
            .impression(requestBody)
            .compose(transformerIoMainThread())
    }

    fun participate(adId: Int): Observable<Participate> {
        val body = OfferwallSdk
        val params = body.params.toHashSmall()
        val json = JSONObject(params)
        // Session entries overwrite params of the same name. Entries whose value is null are
        // skipped, so a param with that name is kept.
        body.session.toHash().forEach {
            if (it.value != null) {
                json.put(it.key, it.value)
            }
        }
        val requestBody = RequestBody.create(jsonMediaType, json.toString())
        return service
            .participate(adId, requestBody)
            .compose(transformerIoMainThread())
    }

    /**
     * Builds the same body as participate and posts it to the ad's opt-out path.
     */
    fun optout(adId: Int): Observable<Unit> {
        val body = OfferwallSdk
        val params = body.params.toHashSmall()
        val json = JSONObject(params)
        body.session.toHash().forEach {
            if (it.value != null) {
                json.put(it.key, it.value)
            }
        }
        val requestBody = RequestBody.create(jsonMediaType, json.toString())
        return service
            .optout(adId, requestBody)
            .compose(transformerIoMainThread())
    }
}
