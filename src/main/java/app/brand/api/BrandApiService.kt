/*
 * Declares Retrofit GET endpoints for brand screens, each returning an RxJava Single that emits
 * the whole Retrofit Response wrapping one VO type, so callers can read status and headers as well
 * as the body. No method carries a fixed path: the full URL comes in per call through @Url, and
 * every query parameter comes through @QueryMap. Each method pairs a ParseResponse annotation
 * naming its body class with CommonResponse as the error class.
 */
package app.brand.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import com.renrito.apis.CommonResponse
import com.renrito.network.api.data.wstyle.BrandPromotionVO
import com.renrito.network.api.data.wstyle.BrandVO
import com.renrito.network.api.data.wstyle.CategoriesVO
import com.renrito.network.api.data.wstyle.HomeVO
import com.renrito.network.api.data.wstyle.NewProductsVO
import com.renrito.network.api.data.wstyle.NoBrandPromotionVO
import com.renrito.network.api.data.wstyle.RankingVO
import com.renrito.network.api.data.wstyle.RecommendBrandVO
import com.renrito.network.api.data.wstyle.TodayBrandVO
import api.annotation.ParseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BrandApiService {
    /**
     * The toParseClass here should match the type inside Response in the return type. A new endpoint
     * should keep that pairing and use CommonResponse as the error class, as every method here
     * does.
     */
    @GET
    @ParseResponse(toParseClass = HomeVO::class, toErrorParseClass = CommonResponse::class)
    fun getHome(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<HomeVO>>

    @GET
    @ParseResponse(toParseClass = CategoriesVO::class, toErrorParseClass = CommonResponse::class)
    fun getCategories(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<CategoriesVO>>

    @GET
    @ParseResponse(toParseClass = TodayBrandVO::class, toErrorParseClass = CommonResponse::class)
    fun getTodayBrands(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<TodayBrandVO>>

    @GET
    @ParseResponse(toParseClass = RecommendBrandVO::class, toErrorParseClass = CommonResponse::class)
    fun getRecommendBrand(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<RecommendBrandVO>>

    @GET
    @ParseResponse(toParseClass = RankingVO::class, toErrorParseClass = CommonResponse::class)
    fun getRanking(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<RankingVO>>

    @GET
    @ParseResponse(toParseClass = BrandVO::class, toErrorParseClass = CommonResponse::class)
    fun getBrands(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<BrandVO>>

    /**
     * getBrandPromotion and getNoBrandPromotion have the same signature shape and differ only in
     * the declared body class; which one fits a given URL is decided by the caller, not by any
     * path here.
     */
    @GET
    @ParseResponse(toParseClass = BrandPromotionVO::class, toErrorParseClass = CommonResponse::class)
    fun getBrandPromotion(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<BrandPromotionVO>>

    @GET
    @ParseResponse(toParseClass = NoBrandPromotionVO::class, toErrorParseClass = CommonResponse::class)
    fun getNoBrandPromotion(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<NoBrandPromotionVO>>

    @GET
    @ParseResponse(toParseClass = NewProductsVO::class, toErrorParseClass = CommonResponse::class)
    fun getNewProducts(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): Single<Response<NewProductsVO>>
}
