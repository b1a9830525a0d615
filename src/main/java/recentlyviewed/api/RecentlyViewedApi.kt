/*
 * Declares the Retrofit calls used to load recently viewed deals, catalog details, store and brand
 * info, two recommendation lists and wish states, and to add or remove wishes for catalogs, deals,
 * brands and stores. Every call is a suspend POST whose target URL the caller passes in full
 * through @Url, with a nullable body and a nullable parsed response. The two catalog wish calls
 * still go out as POST but carry a method name in the x-#wmpMethod header: PUT by default for
 * adding and DELETE for removing.
 */
package recentlyviewed.api

import com.renrito.history.recently.data.RecentlyViewedCatalogReq
import com.renrito.history.recently.data.RecentlyViewedCatalogRes
import com.renrito.history.recently.data.RecentlyViewedDeal
import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.history.recently.data.RecentlyViewedRecommendReq
import com.renrito.history.recently.data.RecentlyViewedStoreInfo
import com.renrito.history.recently.data.RecentlyViewedStoreInfoReq
import com.renrito.history.recently.data.RecentlyViewedWishBrandReq
import com.renrito.history.recently.data.RecentlyViewedWishCatalogReq
import com.renrito.history.recently.data.RecentlyViewedWishDealReq
import com.renrito.history.recently.data.RecentlyViewedWishExistsReq
import com.renrito.history.recently.data.RecentlyViewedWishExistsRes
import com.renrito.history.recently.data.RecentlyViewedWishRes
import com.renrito.history.recently.data.RecentlyViewedWishStoreReq
import com.renrito.history.recently.data.RecentlyWithViewedRecommend
import com.renrito.recently.data.req.RecentlyViewedReqData
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface RecentlyViewedApi {
    // 전체 본 상품 목록 정보 가져오기
    @POST
    suspend fun getRecentlyViewedDealInfoList(@Url url: String, @Body body: RecentlyViewedReqData?): RecentlyViewedDeal?

    // 본 상품 목록 중 상품 ID기준으로 상품 추가 정보 반환
    @POST
    suspend fun getRecentlyViewedCatalogInfoList(
        @Url url: String,
        @Body reqData: RecentlyViewedCatalogReq?
    ): RecentlyViewedCatalogRes?

    @POST
    suspend fun getRecentlyViewedStoreAndBrandInfoList(
        @Url url: String,
        @Body list: List<RecentlyViewedStoreInfoReq>?
    ): RecentlyViewedStoreInfo?

    // 추천상품 1번
    @POST
    suspend fun getRecentlyViewedRecommendList(@Url url: String, @Body reqData: RecentlyViewedRecommendReq?): RecentlyViewedRecommend?

    // 추천상품 2번
    @POST
    suspend fun getRecentlyWithViewedRecommendList(
        @Url url: String,
        @Body reqData: RecentlyViewedRecommendReq?
    ): RecentlyWithViewedRecommend?

    // 위시 상태값 호출 API
    @POST
    suspend fun getWishList(
        @Url url: String,
        @Body reqData: RecentlyViewedWishExistsReq?
    ): RecentlyViewedWishExistsRes?

    @POST
    suspend fun applyWishCatalog(
        @Url url: String,
        @Body reqData: RecentlyViewedWishCatalogReq?,
        @Header("x-#wmpMethod") method: String = "PUT"
    ): RecentlyViewedWishRes?

    @POST
    suspend fun applyWishCatalogDelete(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "DELETE"
    ): RecentlyViewedWishRes?

    @POST
    suspend fun applyWishDeal(
        @Url url: String,
        @Body reqData: RecentlyViewedWishDealReq?
    ): RecentlyViewedWishRes?

    @POST
    suspend fun applyWishBrand(
        @Url url: String,
        @Body reqData: RecentlyViewedWishBrandReq?
    ): RecentlyViewedWishRes?

    @POST
    suspend fun applyWishStore(
        @Url url: String,
        @Body reqData: RecentlyViewedWishStoreReq?
    ): RecentlyViewedWishRes?
}
