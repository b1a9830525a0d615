/*
 * Declares the logic server's REST endpoints as a Retrofit interface. Paths are relative to the
 * base URL the caller creates it with, so AdListApi and LogicApi share it over different URLs. The
 * placements and ad-list GETs return Response to expose HTTP status and headers; the rest yield
 * only the decoded body. POST bodies arrive as ready-made JSON RequestBody values.
 */
package offerwall.api

import okhttp3.RequestBody
import retrofit2.Response
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.PlacementList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.TagList
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LogicService {
    @GET("api/pub_app_configs")
    fun getPubAppConfigs(): Observable<PubAppConfigList>

    @GET("api/tags")
    fun getTagList(): Observable<TagList>

    @GET("api/placements")
    fun getPlacementList(): Observable<Response<PlacementList>>

    @GET("api/ads")
    fun getAdList(@Query("from") from: String): Observable<Response<AdList>>

    /**
     * For example, id 42 opened from ad_list requests api/ads/42?from=ad_list&is_click=1.
     */
    @GET("api/ads/{id}")
    fun getDetailAd(@Path("id") id: Int, @Query("from") from: String, @Query("is_click") isClick: String): Observable<Ad>

    @POST("api/ads/impression")
    fun impression(@Body requestBody: RequestBody): Observable<Unit>

    @POST("api/ads/{id}/participate")
    fun participate(@Path("id") id: Int, @Body requestBody: RequestBody): Observable<Participate>

    @POST("api/ads/{id}/optout")
    fun optout(@Path("id") id: Int, @Body requestBody: RequestBody): Observable<Unit>
}
