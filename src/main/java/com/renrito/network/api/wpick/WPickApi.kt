/*
 * Retrofit declaration of the wpick endpoints. Every method takes its address at call time through
 * @Url, and most take query params through @QueryMap, so callers build both. Methods returning
 * Single of ResponseBody leave JSON parsing to the caller, as ApiWpickList.onApiSuccess does,
 * while the typed ones rely on Retrofit's converter. getBrandBanner5List is a suspend call
 * returning Response, so the caller can check the HTTP status itself.
 */
package com.renrito.network.api.wpick

import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import com.renrito.network.api.data.wpick.BrandBanner5List
import com.renrito.network.api.data.wpick.BrandMallId
import com.renrito.network.api.data.wpick.PartnerMallId
import com.renrito.network.api.data.wpick.PopularSearchData
import com.renrito.network.api.data.wpick.ThemeBannerRequest
import com.renrito.network.api.data.wpick.TimeSpecialDeals
import com.renrito.network.api.data.wpick.TrendAiPlusData
import com.renrito.network.api.data.wpick.TrendData
import com.renrito.network.api.data.wpick.UserWishStore
import com.renrito.network.api.data.wpick.WPickReviewData
import com.renrito.network.api.data.wpick.WPickStoreAiPlus
import com.renrito.network.api.data.wpick.WPickStoreListData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WPickApi {

    @GET
    fun getWPickList(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>

    @GET
    fun getWPickReview(@Url url: String): Single<WPickReviewData>

    /**
     * The header value is whatever the timeout argument holds; ApiWpickList passes its depth here.
     */
    @GET
    fun getPersonalDealList(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>,
        @Header("x-#timeout") timeout: Int
    ): Single<ResponseBody>

    @GET
    fun getTrendKeyword(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Single<TrendData>

    @GET
    fun getTrendAiPlus(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Single<TrendAiPlusData>

    @GET
    fun getUserWishStoreList(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>

    @GET
    fun getHotKeywords(
        @Url url: String
    ): Single<PopularSearchData>

    @GET
    fun getTimeSpecialBanner(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Single<TimeSpecialDeals>

    /**
     * Returning Response means a non-2xx status does not throw, so the caller checks isSuccessful
     * and reads body() itself.
     */
    @GET
    suspend fun getBrandBanner5List(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): Response<BrandBanner5List>

    /**
     * The body object is serialized by Retrofit's converter, and the raw answer is left to the
     * caller.
     */
    @POST
    fun setPartnerMallStoreWish(
        @Url url: String,
        @Body body: PartnerMallId,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>


    @POST
    fun setBrandMallStoreWish(
        @Url url: String,
        @Body body: BrandMallId,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>

    @POST
    fun partnerMallStoreCouponDownload(
        @Url url: String,
        @Body body: PartnerMallId,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>

    /**
     * Sent as a POST with the UserWishStore as its body; ApiWpickList maps the raw answer to
     * WPickListWishStore.
     */
    @POST
    fun getWishStoreList(
        @Url url: String,
        @Body body: UserWishStore,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>

    @POST
    fun getWishStoreAiPlus(
        @Url url: String,
        @Body body: UserWishStore,
        @QueryMap queryMap: Map<String, String>
    ): Single<WPickStoreAiPlus>

    @POST
    fun getWishStorePopupList(
        @Url url: String,
        @Body body: UserWishStore,
        @QueryMap queryMap: Map<String, String>
    ): Single<WPickStoreListData>

    @POST
    fun getThemeBanner(
        @Url url: String,
        @Body body: ThemeBannerRequest,
        @QueryMap queryMap: Map<String, String>
    ): Single<ResponseBody>

}
