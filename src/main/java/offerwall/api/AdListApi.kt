package offerwall.api

import Ja.y_2
import cb.t_2
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.PlacementList
import network.ApiClient
import offerwall.OfferwallSdk
import v7.B_2

/**
 * This uses the same LogicService interface as LogicApi, but with its own instance bound to
 * logicListUrl.
 */
internal object AdListApi : BannerListAction() {
    private lateinit var service: LogicService
    private val jsonMediaType = y_2.parse("application/json; charset=utf-8")

    fun getJSON(): y_2 {
        return jsonMediaType
    }

    init {
        reInit()
    }

    /**
     * Call this after serverInfo.logicListUrl changes. The init block reads it only once, when the
     * object is first used.
     */
    fun reInit() {
        service = ApiClient.create(LogicService::class.java, OfferwallSdk.serverInfo.logicListUrl)
    }

    fun getAdList(from: String): B_2<t_2<AdList>> {
        return service
            .getAdList(from)
            .compose(transformerIoMainThread())
    }

    fun getPlacementList(): B_2<t_2<PlacementList>> {
        return service
            .getPlacementList()
            .compose(transformerIoMainThread())
    }
}
