package com.renrito.network.api.promotion

import com.renrito.net.ApiCall

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

import okhttp3.ResponseBody

/**
 * 프로모션 메인 화면
 */
interface PromotionApi {
    /**
     * 프로모션메인 결과 데이터
     */
    @GET
    fun getPromotionList(@Url url: String, @QueryMap queryMap: Map<String, String>): ApiCall<ResponseBody>
}
