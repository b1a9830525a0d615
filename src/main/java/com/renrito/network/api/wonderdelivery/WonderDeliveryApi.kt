/*
 * Retrofit interface that sends a GET to a caller-supplied URL with arbitrary query parameters and
 * returns the raw response body.
 */
package com.renrito.network.api.wonderdelivery

import com.renrito.net.ApiCall
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.ResponseBody

interface WonderDeliveryApi {

    @GET
    fun getWonderDeliveryList(
        @Url
        url: String,

        @QueryMap
        queryMap: MutableMap<String, String>
    ): ApiCall<ResponseBody>
}
