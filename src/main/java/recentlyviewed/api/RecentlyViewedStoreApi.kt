/*
 * Declares Retrofit POST calls that update and read favorite stores and read recently viewed
 * stores, each sent to a URL the caller passes in full. A Retrofit Single makes its request when
 * it is subscribed to, so nothing is sent before that, and each new subscription sends the request
 * again.
 */
package recentlyviewed.api

import io.reactivex.rxjava3.core.Single
import com.renrito.recently.data.RecentlyViewedStoreData
import com.renrito.recently.data.req.RecentlyViewedFavorReqData
import com.renrito.recently.data.req.RecentlyViewedStoreReqData
import com.renrito.recently.data.res.RecentlyViewedFavorRemoveResData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * These calls are not suspend functions. Each returns a Single right away, unlike the suspend calls
 * in RecentlyViewedApi.
 */
interface RecentlyViewedStoreApi {
    @POST
    fun updateFavorStore(
        @Url url: String,
        @Body reqData: RecentlyViewedStoreReqData?
    ): Single<RecentlyViewedFavorRemoveResData>

    @POST
    fun getFavorStore(
        @Url url: String,
        @Body reqData: RecentlyViewedFavorReqData?
    ): Single<RecentlyViewedStoreData>

    /**
     * Takes the same request type as updateFavorStore and returns the same result type as
     * getFavorStore.
     */
    @POST
    fun getRecentlyViewedStore(
        @Url url: String,
        @Body reqData: RecentlyViewedStoreReqData?
    ): Single<RecentlyViewedStoreData>
}
