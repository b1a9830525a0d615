/*
 * Retrofit service that sends a GET to a full URL given per call, with params added as query
 * parameters.
 */
package com.renrito.network.api.eventdeallist

import okhttp3.ResponseBody
import com.renrito.net.ApiCall
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface EventDeallistApi
{
    @GET
    fun getEventDealList(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): ApiCall<ResponseBody>
}
