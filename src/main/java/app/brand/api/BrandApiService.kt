package app.brand.api

import X7.M_2
import cb.t_2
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
import parser.ResponseParser
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BrandApiService {
    /**
     * The toParseClass here should match the type inside t_2 in the return type. A new endpoint
     * should keep that pairing and use CommonResponse as the error class, as every method here
     * does.
     */
    @GET
    @ResponseParser(toParseClass = HomeVO::class, toErrorParseClass = CommonResponse::class)
    fun getHome(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<HomeVO>>

    @GET
    @ResponseParser(toParseClass = CategoriesVO::class, toErrorParseClass = CommonResponse::class)
    fun getCategories(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<CategoriesVO>>

    @GET
    @ResponseParser(toParseClass = TodayBrandVO::class, toErrorParseClass = CommonResponse::class)
    fun getTodayBrands(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<TodayBrandVO>>

    @GET
    @ResponseParser(toParseClass = RecommendBrandVO::class, toErrorParseClass = CommonResponse::class)
    fun getRecommendBrand(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<RecommendBrandVO>>

    @GET
    @ResponseParser(toParseClass = RankingVO::class, toErrorParseClass = CommonResponse::class)
    fun getRanking(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<RankingVO>>

    @GET
    @ResponseParser(toParseClass = BrandVO::class, toErrorParseClass = CommonResponse::class)
    fun getBrands(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<BrandVO>>

    @GET
    @ResponseParser(toParseClass = BrandPromotionVO::class, toErrorParseClass = CommonResponse::class)
    fun getBrandPromotion(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<BrandPromotionVO>>

    @GET
    @ResponseParser(toParseClass = NoBrandPromotionVO::class, toErrorParseClass = CommonResponse::class)
    fun getNoBrandPromotion(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<NoBrandPromotionVO>>

    @GET
    @ResponseParser(toParseClass = NewProductsVO::class, toErrorParseClass = CommonResponse::class)
    fun getNewProducts(@Url url: String?, @QueryMap queryMap: Map<String?, String?>): M_2<t_2<NewProductsVO>>
}
