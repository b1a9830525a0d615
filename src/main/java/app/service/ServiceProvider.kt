/*
 * Provides one Retrofit-backed client per backend interface, each exposed as a property of a
 * single object. Each property is built on first access by Kotlin's lazy delegate, which
 * synchronizes by default so concurrent first callers share one instance. Later reads return the
 * cached instance, and an initializer that throws runs again on the next access. Clients are built
 * through RetrofitFactory.create, serializationRetrofitBuilder, or defaultRetrofitBuilder with an
 * explicit Gson converter. That choice decides how bodies are converted, so each interface must
 * stay paired with the converter its models are written for.
 */
package app.service

import abtest.ABTestApi
import api.MyPageApi
import api.Review3RegisterApi
import api.Review3WriteApi
import app.ads.AdApi
import app.affiliate.AffiliateService
import app.analytics.WidgetApi
import app.brand.api.BrandApiService
import category.api.CategoryService
import category.api.NpCategoryService
import com.google.gson.GsonBuilder
import com.renrito.net.RetrofitFactory
import com.renrito.review3.common.ReviewServiceApi
import network.api.RequestLogService
import ranking.api.RankingApi
import recentlyviewed.api.RecentlyViewedApi
import recentlyviewed.api.RecentlyViewedStoreApi
import retrofit2.converter.gson.GsonConverterFactory
import sticker.api.StickerApi
import wish.api.WishApi

/**
 * API 서비스를 RetrofitFactory로 생성하여 지연 초기화로 제공하는 싱글톤 객체입니다.
 */
object ServiceProvider {
    /**
     * Uses the serialization builder, while recently below uses Gson, so the two recently-viewed
     * interfaces parse bodies differently.
     */
    val recentlyViewed: RecentlyViewedApi by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(RecentlyViewedApi::class.java)
    }

    /**
     * GsonConverterFactory.create() with no argument uses a default Gson, which leaves null fields
     * out of request bodies, unlike reviewRegister.
     */
    val recently: RecentlyViewedStoreApi by lazy {
        RetrofitFactory.defaultRetrofitBuilder(
            converterFactory = GsonConverterFactory.create()
        )
            .build()
            .create(RecentlyViewedStoreApi::class.java)
    }

    /**
     * Built by RetrofitFactory.create with no options given here, as are cl, abTest, ranking, ad,
     * wstyle and intro.
     */
    val review: Review3WriteApi by lazy {
        RetrofitFactory.create(Review3WriteApi::class.java)
    }

    val myPage: MyPageApi by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(MyPageApi::class.java)
    }
    val review3: ReviewServiceApi by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(ReviewServiceApi::class.java)
    }

    val widget: WidgetApi by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(WidgetApi::class.java)
    }


    /**
     * reviewRegister 리뷰 등록용 Retrofit wrapping Api (null 값도 직렬화)
     */
    val reviewRegister: Review3RegisterApi by lazy {
        RetrofitFactory.defaultRetrofitBuilder(
            converterFactory = GsonConverterFactory.create(GsonBuilder().serializeNulls().create())
        )
            .build()
            .create(Review3RegisterApi::class.java)
    }

    val cl: RequestLogService by lazy {
        RetrofitFactory.create(RequestLogService::class.java)
    }

    val sticker: StickerApi by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(StickerApi::class.java)
    }

    val wish: WishApi by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(WishApi::class.java)
    }


    /**
     * abTest
     */
    val abTest: ABTestApi by lazy {
        RetrofitFactory.create(ABTestApi::class.java)
    }

    /**
     * ranking
     */
    val ranking: RankingApi by lazy {
        RetrofitFactory.create(RankingApi::class.java)
    }

    /**
     * category
     */
    val category: NpCategoryService by lazy {
        RetrofitFactory.serializationRetrofitBuilder()
            .build()
            .create(NpCategoryService::class.java)
    }

    /**
     * Covers the same category area as category above but converts bodies with Gson instead of the
     * serialization builder, so the two interfaces are not interchangeable.
     */
    val categoryMain: CategoryService by lazy {
        RetrofitFactory.defaultRetrofitBuilder(
            converterFactory = GsonConverterFactory.create()
        )
            .build()
            .create(CategoryService::class.java)
    }
    
    /**
     * ad
     */
    val ad: AdApi by lazy {
        RetrofitFactory.create(AdApi::class.java)
    }
    
    /**
     * WStyle
     */
    val wstyle: BrandApiService by lazy {
        RetrofitFactory.create(BrandApiService::class.java)
    }

    
    /**
     * Intro
     */
    val intro: AffiliateService by lazy {
        RetrofitFactory.create(AffiliateService::class.java)
    }

}
