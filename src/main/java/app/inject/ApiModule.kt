package app.inject

import abtest.ABTestApi
import app.ads.AdApi
import app.affiliate.IntroApi
import app.analytics.WidgetApi
import app.network.retrofit.RetrofitProvider
import api.MyPageApi
import api.ReviewApi
import api.ReviewRegisterApi
import category.api.CategoryMainApi
import category.api.NpCategoryApi
import com.renrito.review3.common.ReviewServiceApi
import javax.inject.Singleton
import network.api.CustomLogApi
import ranking.api.RankingApi
import recentlyviewed.api.RecentlyViewedApi
import recentlyviewed.api.SerializationRecentlyViewed
import sticker.api.StickerApi
import wish.api.WishApi

/**
 * Every provider builds its interface from the one retrofit held by RetrofitProvider. All these
 * APIs therefore share its base URL, HTTP client and converters, and changing that instance
 * affects every one of them.
 */
object ApiModule {

    @Singleton
    fun provideReviewRegisterApi(retrofit: RetrofitProvider): ReviewRegisterApi {
        return retrofit.retrofit.create(ReviewRegisterApi::class.java)
    }

    /**
     * Returns ReviewApi, which is separate from ReviewRegisterApi and ReviewServiceApi. Each is
     * created independently.
     */
    @Singleton
    fun provideReview2Api(retrofit: RetrofitProvider): ReviewApi {
        return retrofit.retrofit.create(ReviewApi::class.java)
    }

    @Singleton
    fun provideABTestApi(retrofit: RetrofitProvider): ABTestApi {
        return retrofit.retrofit.create(ABTestApi::class.java)
    }

    @Singleton
    fun provideStickerApi(retrofit: RetrofitProvider): StickerApi {
        return retrofit.retrofit.create(StickerApi::class.java)
    }

    @Singleton
    fun provideReview3Api(retrofit: RetrofitProvider): ReviewServiceApi {
        return retrofit.retrofit.create(ReviewServiceApi::class.java)
    }

    @Singleton
    fun provideRankingApi(retrofit: RetrofitProvider): RankingApi {
        return retrofit.retrofit.create(RankingApi::class.java)
    }

    @Singleton
    fun provideCustomLogApi(retrofit: RetrofitProvider): CustomLogApi {
        return retrofit.retrofit.create(CustomLogApi::class.java)
    }

    @Singleton
    fun provideAdApi(retrofit: RetrofitProvider): AdApi {
        return retrofit.retrofit.create(AdApi::class.java)
    }

    @Singleton
    fun provideRecentlyViewedApi(retrofit: RetrofitProvider): RecentlyViewedApi {
        return retrofit.retrofit.create(RecentlyViewedApi::class.java)
    }

    /**
     * This is a separate interface from RecentlyViewedApi, so it gets its own proxy even though
     * both come from the same retrofit.
     */
    @Singleton
    fun provideRecentlyViewedApiForSerialization(retrofit: RetrofitProvider): SerializationRecentlyViewed {
        return retrofit.retrofit.create(SerializationRecentlyViewed::class.java)
    }

    @Singleton
    fun provideWishApi(retrofit: RetrofitProvider): WishApi {
        return retrofit.retrofit.create(WishApi::class.java)
    }

    @Singleton
    fun provideMyPageApi(retrofit: RetrofitProvider): MyPageApi {
        return retrofit.retrofit.create(MyPageApi::class.java)
    }

    @Singleton
    fun provideCategoryMainApi(retrofit: RetrofitProvider): CategoryMainApi {
        return retrofit.retrofit.create(CategoryMainApi::class.java)
    }

    @Singleton
    fun provideNpCategoryApi(retrofit: RetrofitProvider): NpCategoryApi {
        return retrofit.retrofit.create(NpCategoryApi::class.java)
    }

    @Singleton
    fun provideIntroApi(retrofit: RetrofitProvider): IntroApi {
        return retrofit.retrofit.create(IntroApi::class.java)
    }

    @Singleton
    fun provideWidgetApi(retrofit: RetrofitProvider): WidgetApi {
        return retrofit.retrofit.create(WidgetApi::class.java)
    }
}
