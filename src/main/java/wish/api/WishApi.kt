/*
 * This Retrofit service handles wish lists. Each call takes the full request URL through @Url and
 * suspends until the response is converted to the given type. Brand and store lists post a
 * WishDataReq body, while catalog and deal lists send a query map.
 */
package wish.api

import com.renrito.history.wish.data.RemoveWishReq
import com.renrito.history.wish.data.WishBrandList
import com.renrito.history.wish.data.WishCatalogData
import com.renrito.history.wish.data.WishDataReq
import com.renrito.history.wish.data.WishDeal
import com.renrito.history.wish.data.WishResultRes
import com.renrito.history.wish.data.WishStore
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WishApi {
	@POST
	suspend fun getWishBrandList(@Url url: String, @Body body: WishDataReq): WishBrandList

	@GET
	suspend fun getWishCatalogList(@Url url: String, @QueryMap query: Map<String, String>): WishCatalogData

	@GET
	suspend fun getWishDealList(@Url url: String, @QueryMap query: Map<String, String>): WishDeal

	@POST
	suspend fun getWishStoreList(@Url url: String, @Body body: WishDataReq): WishStore

	/**
	 * The request goes out as POST, and the header carries DELETE by default. Each wishNoList
	 * entry becomes its own query parameter, so [a, b] sends wishNoList=a&wishNoList=b.
	 */
	@POST
	suspend fun requestRemoveComparePriceWish(@Url url: String, @Query("wishNoList") wishNoList: List<String>, @Header("x-#wmpMethod") method: String = "DELETE"): WishResultRes

	@POST
	suspend fun requestRemoveWish(@Url url: String, @Body body: RemoveWishReq): WishResultRes
}
