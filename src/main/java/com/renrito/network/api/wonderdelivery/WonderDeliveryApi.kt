package com.renrito.network.api.wonderdelivery

import j6.b_2
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url
import ug.e0_2

/**
 * The caller passes the full URL; queryMap entries are sent as query parameters.
 */
interface WonderDeliveryApi {

    @GET
    fun getWonderDeliveryList(
        @Url
        url: String,

        @QueryMap
        queryMap: MutableMap<String, String>
    ): b_2<e0_2>
}
