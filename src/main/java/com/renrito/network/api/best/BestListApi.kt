/*
 * Retrofit suspend GET calls hit a caller-supplied full URL with a query map and return the raw
 * JsonObject response.
 */
package com.renrito.network.api.best

import com.google.gson.JsonObject

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BestListApi {
    @GET
    suspend fun getBestList(@Url url:String, @QueryMap queryMap: Map<String, String>): Response<JsonObject>

    /**
     * Same request, plus the timeout value sent as a header.
     */
    @GET
    suspend fun getBestAiPlus(@Url url:String, @QueryMap queryMap: Map<String, String>, @Header("x-#timeout") timeout:Long): Response<JsonObject>
}
