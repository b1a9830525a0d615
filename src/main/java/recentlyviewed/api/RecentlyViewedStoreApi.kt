package recentlyviewed.api

import X7.M_2
import com.renrito.recently.data.RecentlyViewedStoreData
import com.renrito.recently.data.req.RecentlyViewedFavorReqData
import com.renrito.recently.data.req.RecentlyViewedStoreReqData
import com.renrito.recently.data.res.RecentlyViewedFavorRemoveResData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * These calls are not suspend functions. Each returns an M_2 right away, unlike the suspend calls
 * in RecentlyViewedApi.
 */
interface RecentlyViewedStoreApi {
    /**
     * This call and getRecentlyViewedStore share RecentlyViewedStoreReqData, so only the url tells
     * them apart.
     */
    @POST
    fun updateFavorStore(
        @Url url: String,
        @Body reqData: RecentlyViewedStoreReqData?
    ): M_2<RecentlyViewedFavorRemoveResData?>?

    @POST
    fun getFavorStore(
        @Url url: String,
        @Body reqData: RecentlyViewedFavorReqData?
    ): M_2<RecentlyViewedStoreData?>?

    @POST
    fun getRecentlyViewedStore(
        @Url url: String,
        @Body reqData: RecentlyViewedStoreReqData?
    ): M_2<RecentlyViewedStoreData?>?
}
