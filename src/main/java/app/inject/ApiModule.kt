/*
 * Builds Retrofit service proxies for sixteen API interfaces, one function per interface, each
 * from the Retrofit instance the passed RetrofitProvider returns. Each function is scoped with
 * javax.inject @Singleton, so a container that honours that scope calls it once and shares the
 * proxy. The functions do not depend on one another and may be called in any order. A proxy does
 * no network work until one of its methods is invoked.
 */
package app.inject

import abtest.ABTestApi
import app.ads.AdApi
import app.affiliate.AffiliateService
import app.analytics.WidgetApi
import app.network.retrofit.RetrofitProvider
import api.MyPageApi
import api.Review3RegisterApi
import api.Review3WriteApi
import category.api.CategoryService
import category.api.NpCategoryService
import com.renrito.review3.common.ReviewServiceApi
import javax.inject.Singleton
import network.api.RequestLogService
import ranking.api.RankingApi
import recentlyviewed.api.RecentlyViewedApi
import recentlyviewed.api.RecentlyViewedStoreApi
import sticker.api.StickerApi
import wish.api.WishApi

object ApiModule {

    @Singleton
    fun provideReviewRegisterApi(retrofit: RetrofitProvider): Review3RegisterApi {
        // Retrofit.create throws IllegalArgumentException if the class is not an interface. Method
        // annotations are parsed on first use unless eager validation is enabled.
        return retrofit.getRetrofit().create(Review3RegisterApi::class.java)
    }

    /**
     * Returns Review3WriteApi, which is separate from Review3RegisterApi and ReviewServiceApi. Each is
     * created independently.
     */
    @Singleton
    fun provideReview2Api(retrofit: RetrofitProvider): Review3WriteApi {
        return retrofit.getRetrofit().create(Review3WriteApi::class.java)
    }

    @Singleton
    fun provideABTestApi(retrofit: RetrofitProvider): ABTestApi {
        return retrofit.getRetrofit().create(ABTestApi::class.java)
    }

    @Singleton
    fun provideStickerApi(retrofit: RetrofitProvider): StickerApi {
        return retrofit.getRetrofit().create(StickerApi::class.java)
    }

    /**
     * Returns ReviewServiceApi. Review3WriteApi comes from provideReview2Api and
     * Review3RegisterApi from provideReviewRegisterApi.
     */
    @Singleton
    fun provideReview3Api(retrofit: RetrofitProvider): ReviewServiceApi {
        return retrofit.getRetrofit().create(ReviewServiceApi::class.java)
    }

    @Singleton
    fun provideRankingApi(retrofit: RetrofitProvider): RankingApi {
        return retrofit.getRetrofit().create(RankingApi::class.java)
    }

    /**
     * Supplies RequestLogService from the network.api package under the name provideCustomLogApi.
     */
    @Singleton
    fun provideCustomLogApi(retrofit: RetrofitProvider): RequestLogService {
        return retrofit.getRetrofit().create(RequestLogService::class.java)
    }

    @Singleton
    fun provideAdApi(retrofit: RetrofitProvider): AdApi {
        // Ad logs go to the URL passed at each call, so this base URL only matters when that URL
        // is relative.
        return retrofit.getRetrofit().create(AdApi::class.java)
    }

    @Singleton
    fun provideRecentlyViewedApi(retrofit: RetrofitProvider): RecentlyViewedApi {
        return retrofit.getRetrofit().create(RecentlyViewedApi::class.java)
    }

    @Singleton
    fun provideRecentlyViewedApiForSerialization(retrofit: RetrofitProvider): RecentlyViewedStoreApi {
        // RecentlyViewedStoreApi is a separate proxy from RecentlyViewedApi, though both use the
        // same provider.
        return retrofit.getRetrofit().create(RecentlyViewedStoreApi::class.java)
    }

    @Singleton
    fun provideWishApi(retrofit: RetrofitProvider): WishApi {
        return retrofit.getRetrofit().create(WishApi::class.java)
    }

    @Singleton
    fun provideMyPageApi(retrofit: RetrofitProvider): MyPageApi {
        return retrofit.getRetrofit().create(MyPageApi::class.java)
    }

    @Singleton
    fun provideCategoryMainApi(retrofit: RetrofitProvider): CategoryService {
        return retrofit.getRetrofit().create(CategoryService::class.java)
    }

    @Singleton
    fun provideNpCategoryApi(retrofit: RetrofitProvider): NpCategoryService {
        return retrofit.getRetrofit().create(NpCategoryService::class.java)
    }

    @Singleton
    fun provideIntroApi(retrofit: RetrofitProvider): AffiliateService {
        // Supplies AffiliateService under the name provideIntroApi.
        return retrofit.getRetrofit().create(AffiliateService::class.java)
    }

    @Singleton
    fun provideWidgetApi(retrofit: RetrofitProvider): WidgetApi {
        // WidgetApi comes from the app.analytics package but is built from the same provider as
        // the others.
        return retrofit.getRetrofit().create(WidgetApi::class.java)
    }
}
