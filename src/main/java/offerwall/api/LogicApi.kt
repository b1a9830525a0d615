package offerwall.api

import Ja.D_2
import Ja.y_2
import cb.t_2
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.PlacementList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.TagList
import network.ApiClient
import offerwall.OfferwallSdk
import org.json.JSONArray
import org.json.JSONObject
import v7.B_2

internal object LogicApi : BannerListAction() {
    /**
     * Set by reInit when the object first initialises. Later reInit calls replace it, but streams
     * already returned keep using the previous service.
     */
    private lateinit var service: LogicService
    /**
     * PostbackApi reuses this media type through getJSON.
     */
    private val jsonMediaType = y_2.parse("application/json; charset=utf-8")

    fun getJSON(): y_2 {
        return jsonMediaType
    }

    init {
        reInit()
    }

    /**
     * Call this after serverInfo.logicUrl changes. Otherwise the URL read at first initialisation
     * stays in use.
     */
    fun reInit() {
        service = ApiClient.create(LogicService::class.java, OfferwallSdk.serverInfo.logicUrl)
    }

    fun getConfigs(): B_2<PubAppConfigList> {
        return service
            .getPubAppConfigs()
            .compose(transformerIoMainThread())
    }

    fun getTagList(): B_2<TagList> {
        return service
            .getTagList()
            .compose(transformerIoMainThread())
    }

    fun getPlacementList(): B_2<t_2<PlacementList>> {
        return service
            .getPlacementList()
            .compose(transformerIoMainThread())
    }


    fun getDetailAd(adId: Int, from: String): B_2<Ad> {
        // "is_click" is set only when the detail is opened from the ad list
        val now = if (from == "ad_list") "1" else "0"
        return service
            .getDetailAd(adId, from, now)
            .compose(transformerIoMainThread())
    }

    fun impression(ads: List<JSONObject>): B_2<Unit> {
        val body = OfferwallSdk
        val params = body.params.toHashSmall()
        val json = JSONObject(params)
        // This is put after params, so it replaces any params entry named request_id.
        json.put("request_id", body.session.requestId)
        val adsArray = JSONArray()
        ads.forEach {
            // Ads are added in list order, and an empty list sends an empty array.
            adsArray.put(it)
        }
        json.put("ads", adsArray)
        val requestBody = D_2.create(jsonMediaType, json.toString())
        return service
            .impression(requestBody)
            .compose(transformerIoMainThread())
    }

    fun participate(adId: Int): B_2<Participate> {
        val body = OfferwallSdk
        val params = body.params.toHashSmall()
        val json = JSONObject(params)
        body.session.toHash().forEach {
            // Null session values are skipped, so they add no key and do not remove a same-named
            // key copied from params, as put with null would. Non-null values override params.
            if (it.value != null) {
                json.put(it.key, it.value)
            }
        }
        val requestBody = D_2.create(jsonMediaType, json.toString())
        return service
            .participate(adId, requestBody)
            .compose(transformerIoMainThread())
    }

    fun optout(adId: Int): B_2<Unit> {
        val body = OfferwallSdk
        val params = body.params.toHashSmall()
        val json = JSONObject(params)
        body.session.toHash().forEach {
            if (it.value != null) {
                json.put(it.key, it.value)
            }
        }
        val requestBody = D_2.create(jsonMediaType, json.toString())
        return service
            .optout(adId, requestBody)
            .compose(transformerIoMainThread())
    }
}
