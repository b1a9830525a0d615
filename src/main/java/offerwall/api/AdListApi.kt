/*
 * Fetches the ad list and the placements through a LogicService bound to serverInfo.logicListUrl.
 * Requests subscribe on the IO scheduler and results arrive on the Android main thread as full
 * Retrofit Responses. The service is made at init and rebuilt by reInit when that URL changes.
 */
package offerwall.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Response
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.PlacementList
import network.ApiClient
import offerwall.OfferwallSdk
import io.reactivex.Observable

internal object AdListApi : BannerListAction() {
    private lateinit var service: LogicService
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun getJSON(): MediaType {
        return jsonMediaType
    }

    init {
        reInit()
    }

    fun reInit() {
        service = ApiClient.create(LogicService::class.java, OfferwallSdk.serverInfo.logicListUrl)
    }

    fun getAdList(from: String): Observable<Response<AdList>> {
        return service
            .getAdList(from)
            .compose(transformerIoMainThread())
    }

    fun getPlacementList(): Observable<Response<PlacementList>> {
        return service
            .getPlacementList()
            .compose(transformerIoMainThread())
    }
}
